/*
 * Formats a FASTA header as length, sequence and ID joined by colons; ID "P1" with "MKT" gives
 * ">3:MKT:P1".
 */
package com.norrenix.acromics.blast;

public class BlastPInputHeader {
	String iID;
	String iSequence;

	public BlastPInputHeader(String aID, String aSequence) {
		this.iID = aID;
		this.iSequence = aSequence;
	}

	public String toString(){
		return ">" + iSequence.length() +":" + this.iSequence + ":" + this.iID;
	}
	
}
