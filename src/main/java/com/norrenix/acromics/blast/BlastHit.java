/*
 * Parses one tab-separated BLAST result line into a hit tied to its parent query. The constructor
 * splits the line into columns. init() then reads each field at the column index that the parent
 * query's header map gives for a BlastHitHeaderEnum name, so the map must hold every name init()
 * asks for. Numeric columns are parsed while the hit is built, so a malformed line fails in the
 * constructor.
 */
package com.norrenix.acromics.blast;

import java.util.HashMap;

public class BlastHit {
	private BlastQuery iParentQuery;
	private double iIdentity = 0.0;
	private HashMap<String, Integer> iHeaderMap = null;
	private int iLength = 0;
	private String iEValue = "NA";
	private int iTargetEnd = 0;
	private int iTargetStart = 0;
	private int iNumberOfMismatches = -1;
	private Object[] iValues;
	private String iTargetID = null;
	private Double iBitScore;
	
	
	/**
	 * The header map comes from the parent query. A name missing from it makes the index lookup
	 * unbox null and throw a NullPointerException. A line with too few columns throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public BlastHit(String aValues, BlastQuery aParentQuery){
		this.iParentQuery = aParentQuery;
		if(this.iHeaderMap == null){
			this.iHeaderMap = aParentQuery.getHeaderMap();
		}
		this.iValues = aValues.split("\t");
		this.init();
	}
	
	private void init(){
		// Fields are read by column name, so column order only has to agree with the query's map;
		// with target mapped to 1, the line q1 TAB P99 TAB 87.5 gives target ID P99.
		this.setTargetID(iValues[this.iHeaderMap.get(BlastHitHeaderEnum.TARGET.name)].toString());
		
		this.setTargetStart(Integer.parseInt(iValues[this.iHeaderMap.get(BlastHitHeaderEnum.TSTART.name)].toString()));
		this.setTargetEnd(Integer.parseInt(iValues[this.iHeaderMap.get(BlastHitHeaderEnum.TEND.name)].toString()));
		this.setLength(Integer.parseInt(iValues[this.iHeaderMap.get(BlastHitHeaderEnum.LENGTH.name)].toString()));
		this.setIdentity(Double.parseDouble(iValues[this.iHeaderMap.get(BlastHitHeaderEnum.IDENTITY.name)].toString()));
		this.setNumberOfMismatches(Integer.parseInt(iValues[this.iHeaderMap.get(BlastHitHeaderEnum.MISMATCH.name)].toString()));
		// The e-value is kept as the raw column text, not parsed into a number.
		this.setEValue(iValues[this.iHeaderMap.get(BlastHitHeaderEnum.EVALUE.name)].toString());
		this.setBitScore(Double.parseDouble(iValues[this.iHeaderMap.get(BlastHitHeaderEnum.BIT.name)].toString()));
	}

	private void setBitScore(Double aBitScore) {
		this.iBitScore = aBitScore;
	}	
	
	public double getIdentity() {
		return iIdentity;
	}

	public void setIdentity(double aIdentity) {
		this.iIdentity = aIdentity;
	}

	public int getLength() {
		return iLength;
	}

	public void setLength(int aLength) {
		this.iLength = aLength;
	}

	public BlastQuery getParentQuery() {
		return iParentQuery;
	}

	public int getTargetEnd() {
		return iTargetEnd;
	}

	public void setTargetEnd(int aTargetEnd) {
		this.iTargetEnd = aTargetEnd;
	}

	public String getTargetID() {
		return iTargetID;
	}

	public void setTargetID(String aTargetID) {
		this.iTargetID = aTargetID;
	}

	public int getTargetStart() {
		return iTargetStart;
	}

	public void setTargetStart(int aTargetStart) {
		this.iTargetStart = aTargetStart;
	}

	public int getNumberOfMismatches() {
		return iNumberOfMismatches;
	}

	public void setNumberOfMismatches(int aNumberOfMismatches) {
		this.iNumberOfMismatches = aNumberOfMismatches;
	}

	public String getEValue() {
		return iEValue;
	}

	public void setEValue(String aEValue) {
		this.iEValue = aEValue;
	}

	public Double getBitScore() {
		return iBitScore;
	}
	
	
}
