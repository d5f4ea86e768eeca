/*
 * Tests the BLAST wrappers against the real makeblastdb and blastp on a two-protein database
 * written fresh for each test. BlastMakeDBTask builds the index files. BlastPTask takes its
 * queries from a FASTA file, a PTGFile or an id-to-sequence map and writes blastp -outfmt 7
 * output. readHits parses that output back into BlastHit objects through the BlastQuery of each "#
 * Fields:" line. Each test gets its own TemporaryFolder and the @Before method rewrites the
 * database there, so tests share no files and can run in any order.
 */
package com.norrenix.acromics.blast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norrenix.acromics.io.ptg.PTGFile;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the real makeblastdb and blastp of BLAST+ on two small proteins.
 */
public class BlastTest {

	/**
	 * The tests expect exactly one hit per query, so these two sequences must stay too unlike each
	 * other for a query taken from one to hit the other.
	 */
	private static final String FASTA = ">P1\nMKTAYIAKQRQISFVKSHFSRQLEERLGLIEVQAPILSRVGDGTQDNLSGAEKAVQVKVKALPDAQ\n"
			+ ">P2\nMSEKYIVTWDMLQIHARKLASRLMPSEQWKGIIAVSRGGLVPGALLARELGIRHVDTVCISSYDH\n";
	// P2 6..35 with one residue changed, and P1 8..32
	private static final String QUERY_P2 = "IVTWDMLQIHARKLASRWMPSEQWKGIIAV";
	/**
	 * 25 residues long, matching the "25:" that starts the PTG and map query names checked in
	 * blastpFindsTheQueriesOfEachInput.
	 */
	private static final String QUERY_P1 = "KQRQISFVKSHFSRQLEERLGLIEV";

	@Rule
	public TemporaryFolder iFolder = new TemporaryFolder();
	private File iDatabase;

	@Before
	public void writeDatabase() throws Exception {
		// Written before every test so that makeblastdb in any test finds the FASTA; its index
		// files land beside it in the same temporary folder.
		iDatabase = write("proteins.fasta", FASTA);
	}

	/**
	 * Creates or overwrites the file in this test's temporary folder as UTF-8 and returns it, so
	 * it can go straight to a task or a PTGFile.
	 */
	private File write(String aName, String aContent) throws Exception {
		File lFile = new File(iFolder.getRoot(), aName);
		Files.writeString(lFile.toPath(), aContent);
		return lFile;
	}

	/**
	 * Reads the hits of a blastp -outfmt 7 file, each under the BlastQuery of its "# Fields:" line.
	 */
	private List<BlastHit> readHits(File aHits) throws Exception {
		List<BlastHit> lHits = new ArrayList<BlastHit>();
		BlastQuery lQuery = null;
		for (String line : Files.readAllLines(aHits.toPath())) {
			if (line.startsWith("# Fields:")) {
				// Each Fields line replaces the layout, so every hit is read with the columns of
				// the query it follows; a hit line before any Fields line would be given a null
				// BlastQuery.
				lQuery = new BlastQuery(line);
			} else if (!line.startsWith("#")) {
				// Every other "#" line, "# Query:" included, is dropped here, so the returned hits
				// carry no query name.
				lHits.add(new BlastHit(line, lQuery));
			}
		}
		return lHits;
	}

	@Test
	public void makeblastdbBuildsAProteinDatabase() throws Exception {
		// Without a name, the database is named after the whole FASTA file name, so the index file
		// is proteins.fasta.pin.
		new BlastMakeDBTask(iDatabase).run();
		assertTrue(new File(iFolder.getRoot(), "proteins.fasta.pin").isFile());

		// With a base name given, the index files take that name instead, here named.pin in the
		// same folder.
		new BlastMakeDBTask(iDatabase, new File(iFolder.getRoot(), "named")).run();
		assertTrue(new File(iFolder.getRoot(), "named.pin").isFile());
	}

	@Test
	public void blastpFindsTheQueriesOfEachInput() throws Exception {
		File lFastaOut = iFolder.newFile();
		File lPTGOut = iFolder.newFile();
		File lMapOut = iFolder.newFile();
		File lBuildFirstOut = iFolder.newFile();
		PTGFile lPTGFile = new PTGFile(write("queries.ptg", "#id,sequence\nq1," + QUERY_P1 + "\n").getPath());
		HashMap<String, String> lMap = new HashMap<String, String>();
		lMap.put("q1", QUERY_P1);

		// the last two constructors build the database themselves
		new BlastPTask(iDatabase, lMap, lMapOut, true).run();
		// This constructor takes true before the PTG file, while the map constructor takes it
		// last.
		new BlastPTask(iDatabase, true, lPTGFile, lBuildFirstOut).run();
		// The two calls below build no database, so they depend on the index made by the two calls
		// above and must run after them.
		new BlastPTask(iDatabase, lPTGFile, lPTGOut).run();
		new BlastPTask(iDatabase, write("query.fasta", ">q2\n" + QUERY_P2 + "\n"), lFastaOut).run();

		// A FASTA query keeps its header name, while PTG and map queries are named
		// length:sequence:id, as the loop below checks.
		assertTrue(Files.readString(lFastaOut.toPath()).contains("# Query: q2\n"));
		for (File lOut : new File[] { lPTGOut, lMapOut, lBuildFirstOut }) {
			assertTrue(Files.readString(lOut.toPath()).contains("# Query: 25:" + QUERY_P1 + ":q1\n"));
			List<BlastHit> lHits = readHits(lOut);
			// QUERY_P1 is an unchanged stretch of P1, so each of the three files should hold one
			// hit, against P1.
			assertEquals(1, lHits.size());
			assertEquals("P1", lHits.get(0).getTargetID());
		}
	}

	@Test
	public void tasksBuiltTogetherKeepTheirOwnQueries() throws Exception {
		new BlastMakeDBTask(iDatabase).run();
		List<File> lOuts = new ArrayList<File>();
		List<BlastPTask> lTasks = new ArrayList<BlastPTask>();
		for (String lQuery : new String[] { QUERY_P1, QUERY_P2 }) {
			HashMap<String, String> lMap = new HashMap<String, String>();
			lMap.put("q", lQuery);
			lOuts.add(iFolder.newFile());
			// false builds no database, since it was built once at the start of the test.
			lTasks.add(new BlastPTask(iDatabase, lMap, lOuts.get(lOuts.size() - 1), false));
		}
		// Both tasks were constructed before either runs, so a task that shared its query map or
		// output file with another instance would put the wrong query into one of the files.
		lTasks.forEach(BlastPTask::run);

		assertEquals("P1", readHits(lOuts.get(0)).get(0).getTargetID());
		assertEquals("P2", readHits(lOuts.get(1)).get(0).getTargetID());
	}

	@Test
	public void hitsAreReadFromTheirColumns() throws Exception {
		new BlastMakeDBTask(iDatabase).run();
		File lOut = iFolder.newFile();
		new BlastPTask(iDatabase, write("query.fasta", ">q2\n" + QUERY_P2 + "\n"), lOut).run();

		List<BlastHit> lHits = readHits(lOut);
		assertEquals(1, lHits.size());
		BlastHit lHit = lHits.get(0);
		// Takes the first non-comment line of the raw output and splits it on tabs. In blastp's
		// default column order, index 10 is the evalue and index 11 is the bit score.
		String[] lColumns = Files.readAllLines(lOut.toPath()).stream().filter(l -> !l.startsWith("#"))
				.findFirst().get().split("\t");
		assertEquals("P2", lHit.getTargetID());
		// QUERY_P2 is P2 residues 6..35, so the alignment is 30 long. The one changed residue
		// gives 1 mismatch and 29/30 = 96.667% identity.
		assertEquals(6, lHit.getTargetStart());
		assertEquals(35, lHit.getTargetEnd());
		assertEquals(30, lHit.getLength());
		assertEquals(96.667, lHit.getIdentity(), 0.001);
		assertEquals(1, lHit.getNumberOfMismatches());
		// The e-value is compared as text, so it stays exactly as blastp printed it, while the bit
		// score is parsed to a double.
		assertEquals(lColumns[10], lHit.getEValue());
		assertEquals(Double.parseDouble(lColumns[11]), lHit.getBitScore(), 0.0);
		assertTrue(Double.parseDouble(lHit.getEValue()) < 1e-10);
	}

	@Test
	public void hitLinesMustMatchTheirFieldsLine() {
		BlastQuery lQuery = new BlastQuery("# Fields: query acc.ver, subject acc.ver, % identity, alignment length, "
				+ "mismatches, gap opens, q. start, q. end, s. start, s. end, evalue, bit score");
		try {
			// This layout puts "s. start" at index 8, but the line has only four columns, so
			// reading it runs past the end of the split line.
			new BlastHit("q1\tP1\t100.000\t25", lQuery);
			fail();
		} catch (ArrayIndexOutOfBoundsException e) {
			// too few columns
		}
		// These three columns do match this three-label layout, so the failure comes from a label
		// the hit needs being absent, not from a short line.
		try {
			new BlastHit("q1\tP1\t100.000", new BlastQuery("# Fields: query acc.ver, subject acc.ver, % identity"));
			fail();
		} catch (NullPointerException e) {
			// no "s. start" label
		}
	}
}
