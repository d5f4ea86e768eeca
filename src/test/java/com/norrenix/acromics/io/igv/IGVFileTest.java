/*
 * Checks that IGVFile writes a tab-separated table: a header of chromosome, start, end, feature
 * and one attr_N column per attribute index, then rows sorted by chromosome and then by start.
 * Also checks that IGVEntryComparator rejects anything that is not an IGVEntry and ignores the ID
 * and the attributes when ordering.
 */
package com.norrenix.acromics.io.igv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.norrenix.acromics.comparator.IGVEntryComparator;
import com.norrenix.acromics.exception.AcromicsException;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IGVFileTest {

	@Rule
	public TemporaryFolder iFolder = new TemporaryFolder();

	/**
	 * Each entry spans ten positions, start..start+9, with the score as attribute 0 and a fixed
	 * "x" as attribute 1.
	 */
	private static IGVEntry entry(String aID, int aChromosome, int aStart, String aScore) {
		IGVEntry lEntry = new IGVEntry(aID, aChromosome, aStart, aStart + 9);
		lEntry.addAttribute(0, aScore);
		lEntry.addAttribute(1, "x");
		return lEntry;
	}

	@Test
	public void entriesAreWrittenSortedByChromosomeThenStart() throws Exception {
		IGVFile lFile = new IGVFile();
		lFile.addEntry(entry("c", 10, 5, "0.3"));
		lFile.addEntry(entry("b", 2, 50, "0.2"));
		lFile.addEntry(entry("a", 2, 10, "0.1"));
		File lOut = iFolder.newFile();
		lFile.write(lOut);

		// Chromosome 10 comes after 2, so chromosomes are ordered as numbers; as text, "10" would
		// sort first.
		assertEquals(List.of("chromosome\tstart\tend\tfeature\tattr_0\tattr_1",
				"2\t10\t19\ta\t0.1\tx",
				"2\t50\t59\tb\t0.2\tx",
				"10\t5\t14\tc\t0.3\tx"), Files.readAllLines(lOut.toPath()));
	}

	@Test
	public void theComparatorTakesOnlyEntries() {
		try {
			new IGVEntryComparator().compare("a", new IGVEntry("b", 1, 1, 2));
			fail();
		} catch (AcromicsException e) {
			// not an IGVEntry
		}
	}

	@Test
	public void entriesAtTheSamePlaceCompareEqual() {
		IGVEntryComparator lComparator = new IGVEntryComparator();
		// The same chromosome and start give 0 in both directions, even with different IDs and
		// scores.
		assertEquals(0, lComparator.compare(entry("a", 2, 10, "0.1"), entry("b", 2, 10, "0.2")));
		assertEquals(0, lComparator.compare(entry("b", 2, 10, "0.2"), entry("a", 2, 10, "0.1")));
	}
}
