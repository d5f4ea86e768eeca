/*
 * Holds one genomic feature row: an ID, a numeric chromosome, and start and end positions. It also
 * keeps an ordered list of string attribute columns that IGVFile writes after the four fixed
 * fields.
 */
package com.norrenix.acromics.io.igv;

import java.util.ArrayList;

public class IGVEntry {	
	private ArrayList<String> iAttributes = new ArrayList<String>(5);
	private int iChromosome = -1;
	private int iEnd = -1;
	private String iID = null;
	private int iStart = -1;
	
	public IGVEntry(String aID, int aChromosome, int aStart, int aEnd) {

		this.iChromosome = aChromosome;
		this.iID = aID;
		this.iStart = aStart;
		this.iEnd = aEnd;
	}

	/**
	 * Autoboxes the int field, so it never returns null; an unset chromosome comes back as -1.
	 */
	public Integer getChromosome(){
		
		return iChromosome;
	}

	
	public int getEnd() {
		
		return iEnd;
	}

	public String getID() {
		
		return iID;
	}

	
	public int getStart() {
		
		return iStart;
	}
	
	/**
	 * Inserts and shifts any later attributes right; aIndex must lie between 0 and the current
	 * size or an IndexOutOfBoundsException is thrown.
	 */
	public void addAttribute(int aIndex, String aValue){
		
		iAttributes.add(aIndex, aValue);
	}
	
	public String getAttribute(int aIndex){
		
		return iAttributes.get(aIndex);
	}
	
	public int getNumerOfAttributes(){
		
		return iAttributes.size();
	}
	
	/**
	 * Replaces only an existing position; it cannot grow the list.
	 */
	public void setAttribute(int aIndex, String aValue){
		
		iAttributes.set(aIndex, aValue);
	}	
}
