/*
 * Runs blastp against a protein database. The query is either a ready FASTA file or a temporary
 * FASTA file written from PTG entries or from an ID-to-sequence map. Constructors that take a
 * makeblastdb flag build the database before they return, after the query file is written. run()
 * puts together one command line from fixed options and from values in the shared blast
 * configuration, then hands it to Command.run.
 */
package com.norrenix.acromics.blast;

import com.norrenix.acromics.config.TempConfiguration;
import com.norrenix.acromics.io.ptg.PTGEntry;
import com.norrenix.acromics.io.ptg.PTGFile;
import com.norrenix.acromics.process.Command;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class BlastPTask extends BlastTask {
	
	private static Logger logger = Logger.getLogger(BlastPTask.class);
	private File iDatabase;
	/**
	 * Holds either the caller's file or the temporary FASTA file written by a constructor.
	 */
	private File iInput;
	private File iOutput;
	
	public BlastPTask(File aDatabase, File aInput, File aOutput){
		this.iDatabase = aDatabase;
		this.iInput = aInput;
		this.iOutput = aOutput;
	}
	
	/**
	 * If writing the temporary input fails, the error is logged and thrown as an UncheckedIOException.
	 */
	public BlastPTask(File aDatabase, PTGFile aInput, File aOutput){
		this.iDatabase = aDatabase;
		try {
			this.iInput = processPTGFileToBlastPInput(aInput);
		} catch (IOException e) {
			logger.error("Failed to create BlastPInput from the given PTGFile!!", e);
			throw new UncheckedIOException(e);
		}
		this.iOutput = aOutput;
	}

	private File processPTGFileToBlastPInput(PTGFile aPTGFile) throws IOException{
		String lFileName = "blastp_input_" + System.currentTimeMillis();
		// the name is made unique, so tasks built in the same millisecond keep their own queries
		File lBlastPInput = File.createTempFile(lFileName + "_", "", TempConfiguration.getTempFolder());
		// Each entry becomes two lines, the BlastPInputHeader line and the raw sequence, so the
		// sequence appears in the header and again on the next line. Entries are written in the
		// order getPTGEntries() returns them.
		try (BufferedWriter bw = new BufferedWriter(new FileWriter(lBlastPInput))) {
			List<PTGEntry> lPTGEntries = aPTGFile.getPTGEntries();
			
			for (PTGEntry lPTGEntry : lPTGEntries) {
				String lFastaHeader = new BlastPInputHeader(lPTGEntry.getID(), lPTGEntry.getSequence()).toString();
				String lSequence = lPTGEntry.getSequence();
				bw.append(lFastaHeader);
				bw.newLine();
				bw.append(lSequence);
				bw.newLine();
			}
			bw.flush();
		}
		return lBlastPInput;
	}
	
	/**
	 * Keys and values of the raw map are cast to String, so any other type throws
	 * ClassCastException while the file is written. Queries are written in the HashMap's iteration
	 * order, which is unspecified.
	 */
	public BlastPTask(File aDatabase, HashMap aInput, File aOutput, boolean aRunMakeBlastDB){
		this.iDatabase = aDatabase;
		try {
			this.iInput = processHashMapToBlastPInput(aInput);
		} catch (IOException e) {
			logger.error("Failed to create BlastPInput from the given PTGFile!!", e);
			throw new UncheckedIOException(e);
		}
		this.iOutput = aOutput;
		
		//also run makeblastdb if specified
		if(aRunMakeBlastDB){
			BlastTask lTask = new BlastMakeDBTask(aDatabase);
			lTask.run();
		}
	}
	
	private File processHashMapToBlastPInput(HashMap aInput) throws IOException{
		String lFileName = "blastp_input_" + System.currentTimeMillis();
		// the name is made unique, so tasks built in the same millisecond keep their own queries
		File lBlastPInput = File.createTempFile(lFileName + "_", "", TempConfiguration.getTempFolder());
		try (BufferedWriter bw = new BufferedWriter(new FileWriter(lBlastPInput))) {
			
			Iterator lInputIterator = aInput.keySet().iterator();
			while (lInputIterator.hasNext()) {
				String lID = (String) lInputIterator.next();
				String lSequence = (String) aInput.get(lID);
				
				String lFastaHeader = new BlastPInputHeader(lID, lSequence).toString();
				bw.append(lFastaHeader);
				bw.newLine();
				bw.append(lSequence);
				bw.newLine();
			}
			bw.flush();
		}
		return lBlastPInput;
	}
	
	public BlastPTask(File aDatabase, boolean runMakeBlastDB, PTGFile aInput, File aOutput){
		// Delegating writes the query file first and runs makeblastdb afterwards, the same order
		// as the map constructor.
		this(aDatabase, aInput, aOutput);
		
		if(runMakeBlastDB)	{
			BlastTask lTask = new BlastMakeDBTask(aDatabase);
			lTask.run();
		}
	}

	
	public void run()  {
		try {
			StringBuffer sb = new StringBuffer();
			sb.append(iPathToBlast).append("blastp");
			// Canonical paths keep the command independent of the directory blastp is started in.
			sb.append(" -db " + iDatabase.getCanonicalPath());
			sb.append(" -query " + iInput.getCanonicalPath());
			sb.append(" -out " + iOutput.getCanonicalPath());
			
			// Ungapped alignment, no composition-based statistics and a culling limit of 10 are
			// fixed here and can't be changed through the configuration.
			sb.append(" -ungapped -comp_based_stats F");
			sb.append(" -culling_limit 10");
			
			
			// Output format, e-value cutoff, word size, scoring matrix and SEG filtering come from
			// the configuration loaded once by BlastTask, so every task uses the same settings.
			sb.append(" -outfmt " + config.getProperty("blast.p.run.parameter.format"));
			sb.append(" -evalue " + config.getProperty("blast.p.run.parameter.evalue"));
			sb.append(" -word_size " + config.getProperty("blast.p.run.parameter.word_size"));
			sb.append(" -matrix " + config.getProperty("blast.p.run.parameter.matrix"));
			sb.append(" -seg " + config.getProperty("blast.p.run.parameter.seg"));
			
			String lBlastpCommand = sb.toString();
			Command.run(lBlastpCommand);
		}catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
