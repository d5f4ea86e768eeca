package com.norrenix.acromics.blast;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.log4j.Logger;

/**
 * All Task enabling the use of the Blast program series
 * should extend this abstract blast task. This way any
 * configuration options can be easily centralised.
 */
public abstract class BlastTask implements Runnable {

	//statics
	public static PropertiesConfiguration config;
	/**
	 * Loaded once per class, from a relative path.
	 */
	private static Logger logger = Logger.getLogger(BlastTask.class);
	static
	{
		try {
			config = new PropertiesConfiguration("config/blast.properties");
		} catch (ConfigurationException e) {
			// On failure config stays null and every subclass constructor then throws
			// NullPointerException.
			e.printStackTrace();
		}
	}
	
	protected String iPathToBlast = null;
	
	public BlastTask(){
		// String.valueOf turns a missing property into "null", which then prefixes every command.
		iPathToBlast = String.valueOf(config.getProperty("blast.bin.path"));
		
	}
	
	public abstract void run();

}
