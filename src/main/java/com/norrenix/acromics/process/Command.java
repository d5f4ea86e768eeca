package com.norrenix.acromics.process;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

/**
 * Runs one external program synchronously. The words of the command line are separated by single
 * spaces; the program's output goes to the log.
 */
public class Command {

	private static Logger logger = Logger.getLogger(Command.class);

	public static void run(String aCommand) throws IOException {
		logger.debug("Running '" + aCommand + "'");
		ProcessBuilder lProcessBuilder = new ProcessBuilder(aCommand.split(" "));
		lProcessBuilder.redirectErrorStream(true);
		Process lProcess = lProcessBuilder.start();

		BufferedReader br = new BufferedReader(new InputStreamReader(lProcess.getInputStream()));
		String line;
		while ((line = br.readLine()) != null) {
			logger.info(line);
		}
		br.close();

		try {
			int lExitCode = lProcess.waitFor();
			if (lExitCode != 0) {
				logger.error("'" + aCommand + "' ended with exit code " + lExitCode + "!!");
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IOException("Interrupted while waiting for '" + aCommand + "'!!", e);
		}
	}
}
