/*
 * Forms the abstract base for linked sequence objects. Each carries an ID, a lazily created map of
 * string attributes, five sets of references to related sequences and one RegionSlice. The
 * reference getters return the live sets, so callers can modify them directly. Subclasses must
 * supply transformCoordinate.
 */
package com.norrenix.acromics.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.log4j.Logger;

public abstract class GTPESequence {

	private static Logger logger = Logger.getLogger(GTPESequence.class);

	private HashMap<String, String> iAttributes;

	/**
	 * HashSet membership relies on the elements' equals and hashCode, so adding the same reference
	 * again has no effect.
	 */
	private HashSet<GTPESequence> iExonRefs = new HashSet<GTPESequence>();

	private HashSet<GTPESequence> iGeneRefs = new HashSet<GTPESequence>();

	private HashSet<GTPESequence> iRegionRefs = new HashSet<GTPESequence>();

	private HashSet<GTPESequence> iTranscriptRefs = new HashSet<GTPESequence>();

	private HashSet<GTPESequence> iTranslationRefs = new HashSet<GTPESequence>();

	private RegionSlice iRegionSlice;

	private String iID = "";

	public GTPESequence(String aID) {

		iID = aID;
	}

	public HashSet<GTPESequence> getExonRefs() {
		return iExonRefs;
	}

	public HashSet<GTPESequence> getGeneRefs() {
		return iGeneRefs;
	}

	public String getID() {

		return iID;
	}

	public HashSet<GTPESequence> getRegionRefs() {

		return iRegionRefs;
	}

	public RegionSlice getRegionSlice() {

		return iRegionSlice;
	}

	public HashSet<GTPESequence> getTranscriptRefs() {
		return iTranscriptRefs;
	}

	public HashSet<GTPESequence> getTranslationRefs() {
		return iTranslationRefs;
	}

	public void addExonRef(Exon aExon) {

		iExonRefs.add(aExon);
	}

	public void addGeneRef(Gene aGene) {

		iGeneRefs.add(aGene);
	}

	public void addTranscriptRef(Transcript aTranscript) {

		iTranscriptRefs.add(aTranscript);
	}

	public void addTranslationRef(Translation aTranslation) {

		iTranslationRefs.add(aTranslation);
	}

	/**
	 * Returns the value of the attribute for a given key, or null if no attributes were set.
	 */
	public String getAttribute(String aKey) {

		// The map is created only by the first putAttribute, so until then every key reads as
		// null.
		if (iAttributes == null) {

			return null;
		}
		return iAttributes.get(aKey);
	}

	/**
	 * Puts the attribute aAttribute in the hashmap iAttributes.
	 */
	public void putAttribute(String aKey, String aAttribute) {

		if (iAttributes == null) {

			iAttributes = new HashMap<String, String>();
		}

		// put returns the previous value, which is what lets an overwrite be detected and logged
		// at debug level.
		Object lResult = iAttributes.put(aKey, aAttribute);
		if (lResult != null) {

			logger.debug("Overwriting attribute " + aKey + "!!\tOld Value:" + lResult.toString() + "\tNew Value:"
					+ aAttribute);
		}
	}

	/**
	 * Transforms a Coordinate object to another type of coordinate.
	 */
	public abstract ArrayList<Coordinate> transformCoordinate(Coordinate aCoordinate);

	public void setRegionRef(RegionSlice aRegionSlice) {

		this.iRegionSlice = aRegionSlice;
	}

	public void setID(String aID) {

		iID = aID;
	}
}
