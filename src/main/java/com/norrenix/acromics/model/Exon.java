/*
 * Specialises GTPESequence for an exon and adds three optional coordinates: cDNA, translation and
 * region slice. Each stays null until its setter is called. The region-slice coordinate and its
 * RegionSlice are set together, and getRegionSlice returns this exon's own field rather than the
 * one setRegionRef stores in the superclass.
 */
package com.norrenix.acromics.model;

import com.norrenix.acromics.exception.AcromicsException;

import java.util.ArrayList;

public class Exon extends GTPESequence{	
		
	private Coordinate icDNACoordinate = null;
	private Coordinate iRegionSliceCoordinate = null;	
	private Coordinate iTranslationCoordinate = null;
	
	private RegionSlice iRegionSlice = null;
		
	public Exon(String aID){
		
		super(aID);
	}
	
	public Coordinate getRegionSliceCoordinate(){
		
		return iRegionSliceCoordinate;
	}
	
	public Coordinate getTranslationCoordinate(){
		
		return iTranslationCoordinate;
	}

	public void setTranslationCoordinate(Coordinate aTranslationCoordinate) {
		iTranslationCoordinate = aTranslationCoordinate;
	}

	public Coordinate getcDNACoordinate(){
		
		return icDNACoordinate;
	}

	/**
	 * Setting both together keeps the coordinate and the slice it refers to consistent.
	 */
	public void setRegionSliceCoordinate(Coordinate aRegionSliceCoordinate, RegionSlice aRegionSlice) {
		iRegionSliceCoordinate = aRegionSliceCoordinate;
		iRegionSlice = aRegionSlice;
	}
	
	@Override
	public
	RegionSlice getRegionSlice(){
		
		return iRegionSlice;
	}

	public void setcDNACoordinate(Coordinate aCDNACoordinate) {
		icDNACoordinate = aCDNACoordinate;
	}	
	
	@Override
	public ArrayList<Coordinate> transformCoordinate(Coordinate aCoordinate){
		
		throw new AcromicsException("Not yet implemented!!");
	}
}
