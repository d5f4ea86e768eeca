/*
 * Builds a GTTEModel from a tab-separated file holding a "#" comment line, a header row and one
 * row per exon. Checks the gene, transcript, translation, exon and slice objects it links
 * together, and the error for a comment line with too few fields. Also checks how a translation
 * maps an amino-acid range back to genomic runs across an exon boundary.
 */
package com.norrenix.acromics.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norrenix.acromics.comparator.ExonComparator;
import com.norrenix.acromics.exception.AcromicsException;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GTTEModelTest {

	/**
	 * Sixteen column names; row() fills them in this order.
	 */
	private static final String HEADER = String.join("\t", "gene_stable_id", "transcript_stable_id",
			"translation_stable_id", "exon_stable_id", "exon_start", "exon_end", "exon_strand", "exon_cdna_start",
			"exon_cdna_end", "exon_cdna_coding_start", "exon_cdna_coding_end", "exon_match_start", "exon_match_end",
			"slice_seq_region_name", "slice_start", "slice_end");

	@Rule
	public TemporaryFolder iFolder = new TemporaryFolder();

	/**
	 * Every row belongs to gene G1, transcript T1 and translation P1 on slice 7 (1..1000), strand
	 * 1. The cDNA end and the coding range are derived from the exon length: for 200..211 with
	 * cDNA start 13, the cDNA span is 13..24.
	 */
	private static String row(String aExon, int aStart, int aEnd, int acDNAStart, int aMatchStart, int aMatchEnd) {
		return String.join("\t", "G1", "T1", "P1", aExon, "" + aStart, "" + aEnd, "1", "" + acDNAStart,
				"" + (acDNAStart + aEnd - aStart), "" + acDNAStart, "" + (acDNAStart + aEnd - aStart), "" + aMatchStart,
				"" + aMatchEnd, "7", "1", "1000") + "\n";
	}

	/**
	 * One gene, transcript and translation over exon E1 (100..111) and exon E2 (200..211) on slice 7.
	 */
	private GTTEModel model(String aComment) throws Exception {
		File lFile = iFolder.newFile();
		// E2 is written before E1, so the mapping test below relies on the model putting the exons
		// in order itself.
		Files.writeString(lFile.toPath(), aComment + "\n" + HEADER + "\n" + row("E2", 200, 211, 13, 5, 8)
				+ row("E1", 100, 111, 1, 1, 4));
		return new GTTEModel(lFile.getPath());
	}

	@Test
	public void aGTTEFileGivesLinkedObjects() throws Exception {
		GTTEModel lModel = model("#aa:ensembl:64");
		Gene lGene = lModel.getGene("G1");
		Transcript lTranscript = lModel.getTranscript("T1");
		Translation lTranslation = lModel.getTranslation("P1");
		Exon lExon = lModel.getExon("E2");
		RegionSlice lSlice = lModel.getSlice("7");

		assertEquals(1000, lSlice.getCoordinate().getEnd());
		assertSame(lSlice, lExon.getRegionSlice());
		assertSame(lSlice, lGene.getRegionSlice());
		assertEquals(200, lExon.getRegionSliceCoordinate().getStart());
		assertEquals(211, lExon.getRegionSliceCoordinate().getEnd());
		assertEquals(13, lExon.getcDNACoordinate().getStart());
		assertEquals(24, lExon.getcDNACoordinate().getEnd());
		// exon_match_start..exon_match_end, 5..8 for E2, becomes an amino-acid coordinate on the
		// translation.
		assertEquals(CoordinateTypeEnum.AMINO_ACID, lExon.getTranslationCoordinate().getCoordinateTypeEnum());
		assertEquals(8, lExon.getTranslationCoordinate().getEnd());

		// Both exons belong to P1, so the translation links to both, and the links are checked
		// from each side.
		assertEquals(Set.of(lModel.getExon("E1"), lExon), lTranslation.getExonRefs());
		assertEquals(Set.of(lTranscript), lGene.getTranscriptRefs());
		assertEquals(Set.of(lGene), lTranslation.getGeneRefs());
		assertEquals(Set.of(lTranslation), lExon.getTranslationRefs());
		assertEquals(Set.of(lTranslation), lTranscript.getTranslationRefs());
	}

	@Test
	public void aCommentNeedsThreeFields() throws Exception {
		try {
			// Two colon-separated fields instead of three make the constructor throw.
			model("#aa:ensembl");
			fail();
		} catch (AcromicsException e) {
			assertEquals("The GTPE comments are not formatted as expected!!", e.getMessage());
		}
	}

	@Test
	public void aminoAcidsAcrossTheExonBoundaryGiveTwoNucleotideRuns() throws Exception {
		Translation lTranslation = model("#aa:ensembl:64").getTranslation("P1");

		// residues 3..6 are the last six bases of E1 and the first six of E2
		List<Coordinate> lRuns = lTranslation.transformCoordinate(new Coordinate(3, 6, CoordinateTypeEnum.AMINO_ACID));
		// E1 covers bases 100..111 for residues 1..4, and E2 covers 200..211 for residues 5..8.
		// Residue 3 starts at 100 + 3*2 = 106, and residue 6 ends at 200 + 3*2 - 1 = 205.
		List<String> lTexts = new ArrayList<String>();
		for (Coordinate lRun : lRuns) {
			assertEquals(CoordinateTypeEnum.NUCLEIC_ACID, lRun.getCoordinateTypeEnum());
			lTexts.add(lRun.getStart() + "-" + lRun.getEnd());
		}
		assertEquals(List.of("106-111", "200-205"), lTexts);

		// A nucleic-acid coordinate is not transformed and gives null, not an exception.
		assertNull(lTranslation.transformCoordinate(new Coordinate(1, 3, CoordinateTypeEnum.NUCLEIC_ACID)));
	}

	@Test
	public void theExonComparatorTakesOnlyExons() {
		try {
			// The message has to name Gene, the type of the argument that was rejected.
			new ExonComparator().compare(new Gene("G1"), new Exon("E1"));
			fail();
		} catch (AcromicsException e) {
			assertTrue(e.getMessage().contains("Gene"));
		}
	}
}
