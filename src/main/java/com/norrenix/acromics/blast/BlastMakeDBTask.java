/*
 * Builds and runs a makeblastdb command that turns a FASTA file into a protein BLAST database,
 * optionally naming the output database path.
 */
package com.norrenix.acromics.blast;

import com.norrenix.acromics.process.Command;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.log4j.Logger;

public class BlastMakeDBTask extends BlastTask {
	
	private static Logger logger = Logger.getLogger(BlastMakeDBTask.class);
	private File iDatabase = null;
	private File iOutput = null;
	
	public BlastMakeDBTask(File aDatabase){
		this.iDatabase = aDatabase;
	}
	
	public BlastMakeDBTask(File aDatabase, File aOutput){
		this.iDatabase = aDatabase;
		this.iOutput = aOutput;
	}

	
	/**
	 * Runs makeblastdb synchronously; arguments are joined by single spaces into one command line.
	 * An IOException is thrown on as an UncheckedIOException.
	 */
	public void run()  {
		try {
			StringBuffer sb = new StringBuffer();
			// iPathToBlast is put in front as is, so it must end with a separator;
			// "/opt/blast/bin/" with no output gives "/opt/blast/bin/makeblastdb -in
			// /data/db.fasta -dbtype prot".
			sb.append(iPathToBlast).append("makeblastdb")
				.append(" ").append("-in ").append(iDatabase.getCanonicalPath());
			sb.append(" -dbtype prot");

			// Without -out, makeblastdb names the database after the input file.
			if(iOutput != null){
				sb.append(" ").append("-out ").append(iOutput.getCanonicalPath());
			}
			
			String lBlastpCommand = sb.toString();
			Command.run(lBlastpCommand);
		}catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
