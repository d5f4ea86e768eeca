package com.norrenix.acromics.model;

import com.norrenix.acromics.comparator.ExonComparator;
import com.norrenix.acromics.exception.AcromicsException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * First guess for the translation class.
 * The basic coordinate here is amino acid coordinates.
 */
public class Translation extends GTPESequence {

	private static Comparator lExonComparator = new ExonComparator();
	private static Logger logger = Logger.getLogger(Translation.class);
	/**
	 * A Translation should be a translation of an ORF.
	 * 
	 * @param aID
	 */
	public Translation(String aID) {
		super(aID);
	}
	
	/**
	 * Only amino acid input is transformed. Nucleic acid input returns null, and any other type
	 * throws AcromicsException.
	 */
	@Override
	public ArrayList<Coordinate> transformCoordinate(Coordinate aCoordinate) {
		ArrayList<Coordinate> lCoordinates = null;
		
		if(aCoordinate.getCoordinateTypeEnum() == CoordinateTypeEnum.AMINO_ACID){
			// Transform to cDNA coordinates
			lCoordinates = transformToNucleotide(aCoordinate);
		} else if (aCoordinate.getCoordinateTypeEnum() == CoordinateTypeEnum.NUCLEIC_ACID){
			lCoordinates = null;
		} else {
			throw new AcromicsException("Not yet implemented!!");
		}
		
		return lCoordinates;
	}

	/**
	 * This method transforms the amino acid coordinate
	 * to the corresponding nucleotide coordinate.
	 * 
	 * Note that nucleotide positions are returned,
	 * so no gaps are returned.
	 * 
	 * @param aCoordinate
	 * @return
	 */
	private ArrayList<Coordinate> transformToNucleotide(Coordinate aCoordinate) {
		ArrayList<Coordinate> lIntroducedCoordinates = null;
		
		// The exons come from a HashSet, so their order in the list below is not defined.
		HashSet<GTPESequence> lExonRefs = getExonRefs();
		
		/* 
		 * lExonRefsList is filled with the exons
		 * that are linked to this translation.
		 */
		List<Object> lExonRefsList = Arrays.asList(lExonRefs.toArray());
		
		ExonBinder lExonBinder = new ExonBinder(lExonRefsList);

		// Converts 1-based inclusive residues to 0-based inclusive nucleotide indices, three per
		// codon. Residues 2..4 give indices 3..11, and residue 1 alone gives 0..2.
		int lStartLocationIndex = (aCoordinate.getStart() - 1) * 3;
		int lEndLocationIndex = (aCoordinate.getEnd() * 3) - 1;
				
		lIntroducedCoordinates = lExonBinder.getLocations(lStartLocationIndex, lEndLocationIndex);
		
		return lIntroducedCoordinates;
	}
}
