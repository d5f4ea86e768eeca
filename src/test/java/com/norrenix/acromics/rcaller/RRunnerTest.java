/*
 * Runs RRunner end to end through the real Rscript. A script file becomes an RSource, an RFilter
 * fills its @@@name@@@ placeholders, and RRunner runs the result and passes failures to its
 * Observers. A good run leaves the observed argument null, and a failing script delivers an
 * Exception. RSource.getCode drops blank lines and lines starting with "#", but keeps indented
 * ones.
 */
package com.norrenix.acromics.rcaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Observable;
import java.util.Observer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs R script templates through the real Rscript.
 */
public class RRunnerTest {

	@Rule
	public TemporaryFolder iFolder = new TemporaryFolder();

	/**
	 * The last argument any observer received; JUnit makes a new instance for each test, so it
	 * starts at null every time.
	 */
	private Object iNotice;

	private RRunner runner(String aScript, RFilter aFilter) throws Exception {
		File lScript = iFolder.newFile("script.R");
		Files.writeString(lScript.toPath(), aScript);
		RSource lSource = new RSource(lScript);
		lSource.filter(aFilter);
		RRunner lRunner = new RRunner(lSource);
		lRunner.addObserver(new Observer() {
			public void update(Observable aObservable, Object aArgument) {
				iNotice = aArgument;
			}
		});
		return lRunner;
	}

	@Test
	public void aFilledTemplateRunsThroughRscript() throws Exception {
		File lResult = new File(iFolder.getRoot(), "result.txt");
		RFilter lFilter = new RFilter();
		lFilter.add("value", "21");
		lFilter.add("out", lResult.getPath());

		// @@@value@@@ becomes 21 and @@@out@@@ the result path, so R writes 21 * 2 = 42.
		RRunner lRunner = runner("# doubles a value\nx <- @@@value@@@ * 2\n\nwriteLines(as.character(x), \"@@@out@@@\")\n", lFilter);
		lRunner.run();

		assertNull(iNotice);
		assertEquals("42\n", Files.readString(lResult.toPath()));
	}

	@Test
	public void getCodeDropsBlankAndCommentLines() throws Exception {
		File lScript = iFolder.newFile("code.R");
		Files.writeString(lScript.toPath(), "# comment\nx <- 1\n\n  # indented\nprint(x)\n");
		// Only lines whose first character is "#" are dropped, so the indented comment stays.
		assertEquals("x <- 1\n  # indented\nprint(x)\n", new RSource(lScript).getCode());
	}

	@Test
	public void aFailingScriptNotifiesTheObservers() throws Exception {
		// stop() makes the script fail; the failure reaches the observer as an Exception instead
		// of being thrown from run().
		runner("stop(\"x\")\n", new RFilter(null)).run();
		assertTrue(iNotice instanceof Exception);
	}
}
