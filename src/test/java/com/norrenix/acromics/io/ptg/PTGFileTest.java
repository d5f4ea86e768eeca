/*
 * Checks how PTGFile reads a file. A first line that starts with "#" is a header: its first two
 * labels must be id and sequence, and any further labels name the attributes. Without a header the
 * first line is already an entry, and the extra columns are named attr_1, attr_2 and so on. Bad
 * first lines raise AcromicsException, and a missing file raises UncheckedIOException.
 */
package com.norrenix.acromics.io.ptg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.norrenix.acromics.exception.AcromicsException;

import java.io.File;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PTGFileTest {

	@Rule
	public TemporaryFolder iFolder = new TemporaryFolder();

	private PTGFile read(String aContent) throws Exception {
		File lFile = iFolder.newFile();
		Files.writeString(lFile.toPath(), aContent);
		return new PTGFile(lFile.getPath());
	}

	@Test
	public void aFileWithAHeaderNamesItsAttributes() throws Exception {
		// Commas and semicolons both work as separators, even in one file. P2 has no third column,
		// so its attributes are null rather than an empty list.
		PTGFile lFile = read("#id,sequence,organism\nP1,MKV,human\nP2;MSE\n");

		assertEquals(List.of("organism"), lFile.getAttributes());
		List<PTGEntry> lEntries = lFile.getPTGEntries();
		assertEquals(2, lEntries.size());
		assertEquals("P1", lEntries.get(0).getID());
		assertEquals("MKV", lEntries.get(0).getSequence());
		assertEquals(List.of("human"), lEntries.get(0).getAttributes());
		assertEquals("MSE", lEntries.get(1).getSequence());
		assertNull(lEntries.get(1).getAttributes());
	}

	@Test
	public void aFileWithoutAHeaderStartsWithAnEntry() throws Exception {
		PTGFile lFile = read("P1\tMKV\thuman\t9606\nP2\tMSE\tmouse\t10090\n");

		// Without a header the extra columns are numbered from 1 after id and sequence, so human
		// is attr_1 and 9606 is attr_2.
		assertEquals(List.of("attr_1", "attr_2"), lFile.getAttributes());
		assertEquals(2, lFile.getPTGEntries().size());
		assertEquals(List.of("human", "9606"), lFile.getPTGEntries().get(0).getAttributes());
	}

	@Test
	public void badFirstLinesFail() throws Exception {
		String[][] lCases = {
				{ "#name,sequence\n", "First column of .ptg file should be labeled 'id'!!" },
				{ "#id,seq\n", "Second column of .ptg file should be labeled 'sequence'!!" },
				{ "P1\n", "PTGFile must have at least two variables!! <ID><SEQUENCE>" } };
		// A lone column without a header fails on the column count, since there is no header to
		// check for id.
		for (String[] lCase : lCases) {
			try {
				read(lCase[0]);
				fail(lCase[0]);
			} catch (AcromicsException e) {
				assertEquals(lCase[1], e.getMessage());
			}
		}
	}

	@Test
	public void aMissingFileFails() {
		try {
			// No file of this name is ever created in the temporary folder.
			new PTGFile(new File(iFolder.getRoot(), "missing.ptg").getPath());
			fail();
		} catch (UncheckedIOException e) {
			// no such file
		}
	}
}
