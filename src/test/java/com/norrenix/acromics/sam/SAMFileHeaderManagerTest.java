/*
 * Checks SAMFileHeaderManager, which keeps SAMFileHeaders by name. The no-argument constructor
 * provides a DEFAULT header of 25 sequences, whose getEncoded text can be added back under a new
 * name. load reads a stream in which each "#name" line starts a header and the "@" lines after it
 * fill that header.
 */
package com.norrenix.acromics.sam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.norrenix.acromics.exception.AcromicsException;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import net.sf.samtools.SAMFileHeader;
import net.sf.samtools.SAMSequenceRecord;

import org.junit.Test;

public class SAMFileHeaderManagerTest {

	private static List<String> names(SAMFileHeader aHeader) {
		List<String> lNames = new ArrayList<String>();
		for (SAMSequenceRecord lRecord : aHeader.getSequenceDictionary().getSequences()) {
			lNames.add(lRecord.getSequenceName());
		}
		return lNames;
	}

	@Test
	public void theDefaultHeaderIsLoadedAndEncoded() {
		SAMFileHeaderManager lManager = new SAMFileHeaderManager();
		SAMFileHeader lHeader = lManager.get(SAMFileHeaderManager.DEFAULT);

		List<String> lNames = names(lHeader);
		assertEquals(25, lNames.size());
		assertEquals("1", lNames.get(0));
		// Index 21 holds "22" because the names start with "1" at index 0.
		assertEquals("22", lNames.get(21));
		assertEquals(List.of("X", "Y", "MT"), lNames.subList(22, 25));
		assertEquals(48129895, lHeader.getSequence("21").getSequenceLength());

		SAMFileHeaderManager lCopy = new SAMFileHeaderManager(false);
		// Encoding DEFAULT and adding that text to a second manager must give the same sequence
		// names, in the same order.
		lCopy.add("copy", lManager.getEncoded(SAMFileHeaderManager.DEFAULT));
		assertEquals(lNames, names(lCopy.get("copy")));
	}

	@Test
	public void oneStreamKeepsItsHeadersApart() throws Exception {
		SAMFileHeaderManager lManager = new SAMFileHeaderManager(false);
		// "#a" and "#b" name two headers, and each @SQ line goes to the header named last; the
		// blank line between them causes no error.
		lManager.load(new ByteArrayInputStream(("#a\n@HD\tVN:1.0\n@SQ\tSN:chr1\tLN:100\n\n"
				+ "#b\n@SQ\tSN:chr2\tLN:200\n@SQ\tSN:chr3\tLN:300\n").getBytes()));

		assertEquals(List.of("chr1"), names(lManager.get("a")));
		assertEquals(List.of("chr2", "chr3"), names(lManager.get("b")));
	}

	@Test
	public void aLineOutsideAHeaderFails() throws Exception {
		try {
			// "SQ" lacks the "@", so the line is neither a header name nor a header record.
			new SAMFileHeaderManager(false).load(new ByteArrayInputStream("#a\nSQ\tSN:1\tLN:1\n".getBytes()));
			fail();
		} catch (AcromicsException e) {
			// neither '#' nor '@'
		}
	}
}
