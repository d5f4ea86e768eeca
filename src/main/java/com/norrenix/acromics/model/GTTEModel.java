package com.norrenix.acromics.model;

import com.norrenix.acromics.exception.AcromicsException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Builds linked gene, transcript, translation, exon and region slice objects from one
 * tab-separated GTTE file. Lines starting with '#' are version comments, the first line after a
 * run of comments is the header, and every other non-empty line is a data row.
 */
public class GTTEModel {

	Logger logger = Logger.getLogger(GTTEModel.class);
	
	/**
	 * One entry per comment line, in file order.
	 */
	private ArrayList<GTPEVersion> iVersions = new ArrayList<GTPEVersion>(1);
	
	private ContentLineParser iContentLineParser = null;
	
	/**
	 * Objects are keyed by stable ID, and slices by region name, so a repeated ID in a later row
	 * reuses the first object instead of creating a new one.
	 */
	private HashMap<String, Exon> iExonMap = new HashMap<String, Exon>();
	private HashMap<String, Gene> iGeneMap = new HashMap<String, Gene>();
	private HashMap<String, Integer> iHeaderMap;
	private HashMap<String, RegionSlice> iSliceMap = new HashMap<String, RegionSlice>();
	private HashMap<String, Transcript> iTranscriptMap = new HashMap<String, Transcript>();
	private HashMap<String, Translation> iTranslationMap = new HashMap<String, Translation>();
	
	/**
	 * The header and the data rows are both split with this, so column indices line up.
	 */
	private String sep = "\t";

	/**
	 * The constructor. Reads in a GTTE file.
	 * @param aFileName
	 */
	public GTTEModel(String aFileName) {
		logger.debug("Creating a new GTTEModel for '" + aFileName + "'");
		// Open the file.
		try (BufferedReader br = new BufferedReader(new FileReader(aFileName))) {
			
			boolean lastLineIsComment = false;
			
			String line;
			// A failure to open or read the file is logged and thrown as an
			// UncheckedIOException. An AcromicsException or
			// NumberFormatException from a comment or data row is not caught and leaves the
			// constructor.
			while ((line = br.readLine()) != null) {
				
				/* First we need to check the comments,
				 * because those should start with a '#' sign.
				 * After the comment lines, the real data kicks in */
				if(line.startsWith("#")){
					lastLineIsComment = true;
					parseCommentLine(line);
				}
				else {
					/* If the last line was a comment,
					 * we are in the headerline, and we should
					 * store it in a HashMap.
					 * If it is not a header line (and no comment),
					 * we are in the data lines. The data lines are
					 * being processed by the ContentLineParser
					 * and stored in the proper maps.
					 */ 
					if(lastLineIsComment){
						// Any line right after a comment is taken as the header, even an empty
						// one.
						lastLineIsComment = false;
						String[] lHeaders = line.split(sep);
						// A later comment block followed by a header replaces this map, and the
						// parser is made anew so that it reads the column indices of this header.
						iHeaderMap = new HashMap<String, Integer>();
						iContentLineParser = null;
						
						// Map the headers from the GTTE files to the columns where they occur
						for (int i = 0; i < lHeaders.length; i++) {
							String lHeader = lHeaders[i];
							iHeaderMap.put(lHeader, i);
						}
					} 
					else if(!line.equals("")) {
						// Created lazily on the first data row because its field initializers read
						// iHeaderMap. A data row before any header leaves iHeaderMap null and
						// throws NullPointerException.
						if(iContentLineParser == null){
							iContentLineParser = new ContentLineParser();
						}
						
						iContentLineParser.parseContentLine(line);
					}
				}
			}
		} catch (FileNotFoundException e) {
			logger.error("GTTEModel could not be created for file " + aFileName + "!!", e);
			throw new UncheckedIOException(e);
		} catch (IOException e) {
			logger.error("IOException while creating the GTTEModel!!", e);
			throw new UncheckedIOException(e);
		}
	}
	
	/**
	 * Expects '#<coordinate type>:<database name>:<version>'. For example '#a:b:12' gives type
	 * 'a', database 'b' and version 12. Any other field count throws AcromicsException.
	 * String.split drops trailing empty fields, so '#a:b:' counts as two fields. A non-numeric
	 * version throws NumberFormatException.
	 */
	private void parseCommentLine(String aCurrentLine) {
	    /* Strip of the '#' sign */
		aCurrentLine = aCurrentLine.substring(1);
		
		/* Split the comments on ':', which should be the delimiter
		 * for this kind of comments. */
		String[] lCommentStrings = aCurrentLine.split(":");
		
		if(lCommentStrings.length !=3){
			throw new AcromicsException("The GTPE comments are not formatted as expected!!");
		}
		
		String lCoordinateType = lCommentStrings[0];
		String lDatabaseName = lCommentStrings[1];
		
		/* The version is interpreted as an int. */
		int lVersion = Integer.parseInt(lCommentStrings[2]);
		GTPEVersion lGTPEVersion = new GTPEVersion(lCoordinateType, lDatabaseName, lVersion);
		iVersions.add(lGTPEVersion);
	}
	
	/**
	 * Getter for an exon of the given ID.
	 * @param aExonID
	 * @return
	 */
	public Exon getExon(String aExonID) {
		return iExonMap.get(aExonID);
	}

	/**
	 * Getter for a gene of the given ID.
	 * @param aGeneID
	 * @return
	 */
	public Gene getGene(String aGeneID) {
		return iGeneMap.get(aGeneID);
	}
	
	/**
	 * Getter for a region slice of the given ID.
	 * @param aSliceID
	 * @return
	 */
	public RegionSlice getSlice(String aSliceID) {
		return iSliceMap.get(aSliceID);
	}

	/**
	 * Getter for a transcript of the given ID.
	 * @param aTranscriptID
	 * @return
	 */
	public Transcript getTranscript(String aTranscriptID) {
		return iTranscriptMap.get(aTranscriptID);
	}
	
	/**
	 * Getter for a translation of the given ID.
	 * @param aTranslationID
	 * @return
	 */
	public Translation getTranslation(String aTranslationID) {
		return iTranslationMap.get(aTranslationID);
	}
	
	/**
	 * Turns each data row into shared model objects and links them. One instance serves all rows
	 * under one header.
	 */
	private class ContentLineParser {

		/**
		 * Each lookup unboxes to int, so a header missing any of these names throws
		 * NullPointerException when the parser is created. Rows are split with String.split, which
		 * drops trailing empty columns, so a row shorter than the highest index here throws
		 * ArrayIndexOutOfBoundsException.
		 */
		private int indexExoncDNACodingEnd 		= iHeaderMap.get("exon_cdna_coding_end");
		private int indexExoncDNACodingStart	= iHeaderMap.get("exon_cdna_coding_start");
		private int indexExoncDNAEnd 			= iHeaderMap.get("exon_cdna_end");
		private int indexExoncDNAStart 			= iHeaderMap.get("exon_cdna_start");
		private int indexExonEnd 				= iHeaderMap.get("exon_end");
		private int indexExonMatchEnd			= iHeaderMap.get("exon_match_end");
		private int indexExonMatchStart 		= iHeaderMap.get("exon_match_start");
		private int indexExonStart 				= iHeaderMap.get("exon_start");
		private int indexSliceRegionEnd 		= iHeaderMap.get("slice_end");
		private int indexSliceRegionName 		= iHeaderMap.get("slice_seq_region_name");
		private int indexSliceRegionStart 		= iHeaderMap.get("slice_start");
		private int indexStableExonID 			= iHeaderMap.get("exon_stable_id");
		private int indexStableGeneID 			= iHeaderMap.get("gene_stable_id");
		private int indexStableTranscriptID 	= iHeaderMap.get("transcript_stable_id");
		private int indexStableTranslationID 	= iHeaderMap.get("translation_stable_id");
		private int indexStrand					= iHeaderMap.get("exon_strand");

		public ContentLineParser() {
			super();
		}
		
		/**
		 * Needs the slice already resolved, which is why the row handler resolves the region slice
		 * before the exon. Coordinates are set on every row, so for an exon ID that appears on
		 * several rows the values of the last row win.
		 */
		private Exon processExon(String[] aSplit, RegionSlice aRegionSlice) {
			// First create the exon if it does not exist
			String lStableExonID = aSplit[indexStableExonID];
			if (iExonMap.get(lStableExonID) == null) {
				Exon lExon = new Exon(lStableExonID);
				
				iExonMap.put(lStableExonID, lExon);
			}
			
			Exon lExon = iExonMap.get(lStableExonID);
			
			// Process exon
			int lExoncDNAStart = Integer.parseInt(aSplit[indexExoncDNAStart]);
			int lExoncDNAEnd = Integer.parseInt(aSplit[indexExoncDNAEnd]);
			
			//cDNA is a synonym for nucleic acid notation
			Coordinate lcDNACoordinate = new Coordinate(lExoncDNAStart, lExoncDNAEnd, CoordinateTypeEnum.NUCLEIC_ACID);
			lExon.setcDNACoordinate(lcDNACoordinate);
			
			// Not clear yet what this variable will be used for...
			int lExonTranslationStart = Integer.parseInt(aSplit[indexExonMatchStart]);
			int lExonTranslationEnd = Integer.parseInt(aSplit[indexExonMatchEnd]);
						          //TODO make sure that an AMINO_ACID coordinate is really what we want
			Coordinate lTranslationCoordinate = new Coordinate(lExonTranslationStart, lExonTranslationEnd, CoordinateTypeEnum.AMINO_ACID);
			lExon.setTranslationCoordinate(lTranslationCoordinate);
			
			int lRegionStart = Integer.parseInt(aSplit[indexExonStart]);
			int lRegionEnd = Integer.parseInt(aSplit[indexExonEnd]);
			
			Coordinate lRegionSliceCoordinate = new Coordinate(lRegionStart, lRegionEnd, CoordinateTypeEnum.NUCLEIC_ACID);
			lExon.setRegionSliceCoordinate(lRegionSliceCoordinate, aRegionSlice);

			return lExon;
		}

		private Gene processGene(String[] aSplit) {
			// First create the gene if it does not exist
			String lStableGeneID = aSplit[indexStableGeneID];
			if (iGeneMap.get(lStableGeneID) == null) {
				Gene lGene = new Gene(lStableGeneID);
				
				iGeneMap.put(lStableGeneID, lGene);
			}
			
			Gene lGene = iGeneMap.get(lStableGeneID);
			
			return lGene;
		}

		/**
		 * Start and end are read only from the first row with a given region name. Later rows with
		 * other values are ignored.
		 */
		private RegionSlice processRegionSlice(String[] aSplit) {
			// First create the region slice if it does not exist
			String lSliceRegionName = aSplit[indexSliceRegionName];
			if (iSliceMap.get(lSliceRegionName) == null) {
				int lSliceRegionStart = Integer.parseInt(aSplit[indexSliceRegionStart]);
				int lSliceRegionEnd = Integer.parseInt(aSplit[indexSliceRegionEnd]);
				
			    RegionSlice lRegionSlice = new RegionSlice(lSliceRegionName, lSliceRegionStart, lSliceRegionEnd);
				
				iSliceMap.put(lSliceRegionName, lRegionSlice);
			}
			
			RegionSlice lRegionSlice = iSliceMap.get(lSliceRegionName);
			
			return lRegionSlice;
		}
		
		private Transcript processTranscript(String[] aSplit) {
			// First create the transcript if it does not exist
			String lStableTranscriptID = aSplit[indexStableTranscriptID];
			if (iTranscriptMap.get(lStableTranscriptID) == null) {
				Transcript lTranscript = new Transcript(lStableTranscriptID);
				
				iTranscriptMap.put(lStableTranscriptID, lTranscript);
			}
			
			Transcript lTranscript = iTranscriptMap.get(lStableTranscriptID);
			
			return lTranscript;
		}
		
		private Translation processTranslation(String[] aSplit) {
			// First create the translation if it does not exist
			String lStableTranslationID = aSplit[indexStableTranslationID];
			if (iTranslationMap.get(lStableTranslationID) == null) {
				Translation lTranslation = new Translation(lStableTranslationID);
				
				iTranslationMap.put(lStableTranslationID, lTranslation);
			}
			
			Translation lTranslation = iTranslationMap.get(lStableTranslationID);
			
			return lTranslation;
		}
		
		/**
		 * Links every object of the row to the other four in both directions, so a lookup from any
		 * of them reaches the rest.
		 */
		private void addCrossReferences(Gene aGene, Transcript aTranscript, Translation aTranslation, RegionSlice aRegionSlice, Exon aExon) {
			// Add the cross references to the gene
			aGene.addTranslationRef(aTranslation);
			aGene.addTranscriptRef(aTranscript);
			aGene.addExonRef(aExon);
			aGene.setRegionRef(aRegionSlice);
			
			// Add the cross references to the transcript
			aTranscript.addGeneRef(aGene);
			aTranscript.addTranslationRef(aTranslation);
			aTranscript.addExonRef(aExon);
			aTranscript.setRegionRef(aRegionSlice);
			
			// Add the cross references to the translation
			aTranslation.addGeneRef(aGene);
			aTranslation.addExonRef(aExon);
			aTranslation.setRegionRef(aRegionSlice);
			aTranslation.addTranscriptRef(aTranscript);
			
			// Add the cross references to the exon
			aExon.addGeneRef(aGene);
			aExon.addTranslationRef(aTranslation);
			aExon.setRegionRef(aRegionSlice);
			aExon.addTranscriptRef(aTranscript);
		}

		/**
		 * The content line should be a data line
		 * (It should not be a comment/header line)
		 * @param aLine
		 */
		public void parseContentLine(String aLine) {
			
			// Split the line on tabs
			String[] lSplit = aLine.split(sep);
			
			/* Sketch of the algorithm:
			 * First scan for gene matches in the geneMap.
			 * If the gene ID occurs in the map, add the gene form the map;
			 * otherwise create a new gene instance and add it to the
			 * map.
			 * Do the same thing for transcript, translation, exon and
			 * region slice.
			 * Then add all cross references accordingly. */
			
			// Gene
			Gene lGene = processGene(lSplit);
			
			// Transcript
			Transcript lTranscript = processTranscript(lSplit);
			
			// Translation
			Translation lTranslation = processTranslation(lSplit);
			
			// Region Slice
			RegionSlice lRegionSlice = processRegionSlice(lSplit);
								
			// Exon
			Exon lExon = processExon(lSplit, lRegionSlice);
			
			// Add cross references to the appropriate sequences
			addCrossReferences(lGene, lTranscript, lTranslation, lRegionSlice, lExon);
		}
	}
}
