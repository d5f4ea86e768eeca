/*
 * Checks the configuration classes against the values set up for the tests: BLAST defaults, the
 * species list and the database files found for a species, the workspace and temp folders, and the
 * Rscript location. Many of these values live in static state shared by every instance. Each test
 * that changes one therefore puts the old value back in a finally block, so that tests run later,
 * in any order, still see the defaults.
 */
package com.norrenix.acromics.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norrenix.acromics.blast.BlastTask;
import com.norrenix.acromics.exception.AcromicsException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.junit.Test;

public class ConfigurationTest {

	@Test
	public void blastSettingsAreReadAndSharedBetweenInstances() {
		BlastConfiguration lConfiguration = new BlastConfiguration();
		assertEquals(new File("/usr/bin"), lConfiguration.getBinpath());
		assertEquals(10, lConfiguration.getEvalueparameter());
		assertEquals(3, lConfiguration.getWordsizeparameter());
		assertEquals("BLOSUM62", lConfiguration.getSubstitutionmatrixparameter());
		// BlastTask keeps the blastp output format in its static config; 7 is the commented table
		// that BlastTest parses.
		assertEquals("7", BlastTask.config.getString("blast.p.run.parameter.format"));

		// A value set on one instance shows through a new instance, so it is held in shared state,
		// and the finally puts 10 back.
		lConfiguration.setEvalueparameter(1);
		try {
			assertEquals(1, new BlastConfiguration().getEvalueparameter());
		} finally {
			lConfiguration.setEvalueparameter(10);
		}
	}

	@Test
	public void speciesDatabasesAreFoundUnderTheConfiguredFolders() throws Exception {
		assertEquals(Arrays.asList("human", "mouse"), SpeciesConfiguration.getSpecies());

		// Built by plain string concatenation, so the configured FASTA path has to end with a
		// separator for the file to fall inside the species folder.
		File lFasta = new File(BlastTask.config.getString("blast.database.path.fasta") + "human/human.fasta");
		File lGTTE = new File(GTTEConfiguration.getGTTEDirectory(), "human.gtte");
		// Only human's files are created, so the mouse lookups in
		// aListedSpeciesWithoutItsDatabaseFileFails still find nothing.
		lFasta.getParentFile().mkdirs();
		lGTTE.getParentFile().mkdirs();
		lFasta.createNewFile();
		lGTTE.createNewFile();

		// Compared as absolute files, so a configured path that is relative to the working
		// directory still matches.
		assertEquals(lFasta.getAbsoluteFile(), SpeciesConfiguration.getBlastPDatabase("human").getAbsoluteFile());
		assertEquals(lGTTE.getAbsoluteFile(), SpeciesConfiguration.getGTTEFile("human").getAbsoluteFile());
	}

	@Test
	public void oneListedSpeciesIsAListOfOne() throws Exception {
		// Reaches SpeciesConfiguration's private static PropertiesConfiguration through
		// reflection, so the species entry can be swapped for one value and the original put back
		// afterwards.
		Field lField = SpeciesConfiguration.class.getDeclaredField("config");
		lField.setAccessible(true);
		PropertiesConfiguration lConfig = (PropertiesConfiguration) lField.get(null);
		Object lSpecies = lConfig.getProperty("available.species");
		// A single value, not a list, must still come back as a list of one.
		lConfig.setProperty("available.species", "human");
		try {
			assertEquals(Arrays.asList("human"), SpeciesConfiguration.getSpecies());
		} finally {
			lConfig.setProperty("available.species", lSpecies);
		}
	}

	@Test
	public void aListedSpeciesWithoutItsDatabaseFileFails() {
		// mouse is a listed species but its files are never created, so both lookups throw, naming
		// the missing file.
		try {
			SpeciesConfiguration.getBlastPDatabase("mouse");
			fail();
		} catch (AcromicsException e) {
			assertEquals("Cound not find the BlastP database 'mouse.fasta'!!", e.getMessage());
		}
		try {
			SpeciesConfiguration.getGTTEFile("mouse");
			fail();
		} catch (AcromicsException e) {
			assertEquals("Cound not find the GTTE database 'mouse.gtte'!!", e.getMessage());
		}
	}

	@Test
	public void coreAndTempSettings() {
		assertEquals(new File("workspace"), CoreConfiguration.getWorkSpace());
		// setWorkSpace returns the previous value, here the default, and the call after the check
		// puts that default back.
		assertEquals("workspace", CoreConfiguration.setWorkSpace("other"));
		assertEquals(new File("other"), CoreConfiguration.getWorkSpace());
		CoreConfiguration.setWorkSpace("workspace");

		assertTrue(CoreConfiguration.getDefaultSAMHeaders().isFile());
		assertEquals(new File("/tmp"), TempConfiguration.getTempFolder());
		assertEquals(new File("/tmp"), TempConfiguration.getTempWebFolder());
	}

	@Test
	public void mainPrintsTheRscriptLocationThenTheNewOne() {
		// System.out is swapped for a buffer and restored in finally even if main throws. main
		// also changes the Rscript location, so that is reset in the same finally.
		PrintStream lOut = System.out;
		ByteArrayOutputStream lBuffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(lBuffer, true));
		try {
			RCallerConfiguration.main(new String[0]);
		} finally {
			System.setOut(lOut);
			RCallerConfiguration.setRscriptLocation("/usr/bin/Rscript");
		}
		assertEquals("/usr/bin/Rscript\ntest_new_locations\n", lBuffer.toString());
	}

	@Test
	public void anUnknownOperatingSystemHasNoRscriptLocation() {
		String lOS = System.getProperty("os.name");
		// getRscriptLocation chooses by os.name and gives null for a name it does not know; the
		// real name is restored in finally.
		System.setProperty("os.name", "Plan 9");
		try {
			assertNull(RCallerConfiguration.getRscriptLocation());
		} finally {
			System.setProperty("os.name", lOS);
		}
	}
}
