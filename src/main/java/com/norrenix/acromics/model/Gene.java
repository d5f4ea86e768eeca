/*
 * Gene object keyed by its stable gene ID in GTTEModel; coordinate transformation is not
 * supported.
 */
package com.norrenix.acromics.model;

import com.norrenix.acromics.exception.AcromicsException;

import java.util.ArrayList;

/**
 * First guess for the gene class.
 */
public class Gene extends GTPESequence {

	public Gene(String aID) {
		super(aID);
	}

	/**
	 * Always throws, so callers never get a coordinate list.
	 */
	@Override
	public ArrayList<Coordinate> transformCoordinate(Coordinate aCoordinate) {
		throw new AcromicsException("Not yet implemented!!");
	}

}
