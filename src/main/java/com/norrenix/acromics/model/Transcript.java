/*
 * Transcript object keyed by its stable transcript ID in GTTEModel; its coordinate transformation
 * always throws an AcromicsException.
 */
package com.norrenix.acromics.model;

import com.norrenix.acromics.exception.AcromicsException;

import java.util.ArrayList;

public class Transcript extends GTPESequence {

	public Transcript(String aID) {
		super(aID);
	}

	@Override
	public ArrayList<Coordinate> transformCoordinate(Coordinate aCoordinate) {
		// TODO: add a transformation
		throw new AcromicsException("Not yet implemented!!");
	}

}
