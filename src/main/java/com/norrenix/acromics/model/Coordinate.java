/*
 * Holds a mutable start and end position tagged with whether they count nucleotides or amino
 * acids. Nothing checks that start is at most end.
 */
package com.norrenix.acromics.model;

public class Coordinate {

	/**
	 * These fields are package-private, so other model classes can change them without going
	 * through the setters.
	 */
	int end = -1;
	int start = -1;

	private CoordinateTypeEnum iCoordinateTypeEnum;
		
	public Coordinate(int aStart, int aEnd, CoordinateTypeEnum aCoordinateTypeEnum){
		
		start = aStart;
		end = aEnd;
		iCoordinateTypeEnum = aCoordinateTypeEnum;
	}
	
	public CoordinateTypeEnum getCoordinateTypeEnum(){
		
		return iCoordinateTypeEnum;
	}

	public int getEnd() {	

		return end;
	}

	public int getStart() {

		return start;
	}

	public void setEnd(int aEnd) {

		this.end = aEnd;
	}

	public void setStart(int aStart) {

		this.start = aStart;
	}

}
