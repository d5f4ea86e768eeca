/*
 * Checks that SamRecordGenerator makes numbered, fully matched reads of the requested length that
 * stay on the 22 autosomes of the default header. Also checks that NAGenerator keeps the last read
 * length it was given and counts each read.
 */
package com.norrenix.acromics.simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norrenix.acromics.sam.SAMFileHeaderManager;

import net.sf.samtools.SAMFileHeader;
import net.sf.samtools.SAMRecord;

import org.junit.Test;

public class SamRecordGeneratorTest {

	@Test
	public void recordsAreSimulatedReadsInsideTheAutosomes() {
		SAMFileHeader lHeader = new SAMFileHeaderManager().get(SAMFileHeaderManager.DEFAULT);
		SamRecordGenerator lGenerator = new SamRecordGenerator(lHeader, 32);

		// A thousand draws make it likely that a read on the wrong reference or past a chromosome
		// end would show up.
		for (int i = 1; i <= 1000; i++) {
			SAMRecord lRecord = lGenerator.next();
			assertEquals("sim-" + i, lRecord.getReadName());
			assertTrue(lRecord.getReadString().matches("[ACGT]{32}"));
			assertEquals("32M", lRecord.getCigarString());

			int lReference = lRecord.getReferenceIndex();
			// Reference indexes 0..21 are the sequences named 1..22, so each name is the index
			// plus one.
			assertTrue(lReference >= 0 && lReference < 22);
			assertEquals(String.valueOf(lReference + 1), lRecord.getReferenceName());
			assertTrue(lRecord.getAlignmentStart() >= 1);
			assertTrue(lRecord.getAlignmentEnd() <= lHeader.getSequence(lReference).getSequenceLength());
		}
	}

	@Test
	public void readsKeepTheirNewLength() {
		NAGenerator lGenerator = new NAGenerator();
		assertTrue(lGenerator.generateRead(50).matches("[ACGT]{50}"));
		// With no length given, the generator reuses the 50 from the call before, and both calls
		// are counted.
		assertTrue(lGenerator.generateRead().matches("[ACGT]{50}"));
		assertEquals(2, lGenerator.getCount());
	}
}
