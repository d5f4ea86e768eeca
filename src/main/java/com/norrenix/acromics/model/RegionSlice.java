/*
 * Named region slice holding one nucleic-acid coordinate; GTTEModel builds it once per slice name,
 * from the first row's start and end.
 */
package com.norrenix.acromics.model;

import com.norrenix.acromics.exception.AcromicsException;

import java.util.ArrayList;

public class RegionSlice extends GTPESequence {

	private Coordinate iCoordinate = null;
	
	public RegionSlice(String aID, int aStart, int aEnd) {
		super(aID);
		
		iCoordinate = new Coordinate(aStart, aEnd, CoordinateTypeEnum.NUCLEIC_ACID);
	}
	
	public Coordinate getCoordinate() {
		return iCoordinate;
	}

	/**
	 * Always throws; no transformation exists.
	 */
	@Override
	public ArrayList<Coordinate> transformCoordinate(Coordinate aCoordinate) {
		throw new AcromicsException("Not yet implemented!!");
	}

}
