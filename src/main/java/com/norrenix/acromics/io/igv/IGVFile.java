/*
 * Collects IGVEntry rows and writes them as a tab-separated table. write sorts the shared list in
 * place with IGVEntryComparator, writes the header, then writes one line per entry. The number of
 * attribute columns comes from the first entry after sorting, and it governs both the header and
 * every row.
 */
package com.norrenix.acromics.io.igv;

import com.norrenix.acromics.comparator.IGVEntryComparator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.log4j.Logger;

public class IGVFile {
	
	private static Logger logger = Logger.getLogger(IGVFile.class);
	
	private ArrayList<IGVEntry> iEntries = new ArrayList<IGVEntry>();
	private String iString;


	public void addEntry(IGVEntry aIGVEntry) {		
			
		iEntries.add(aIGVEntry);
	}
	
	public void addEntry(String aID, int aChromosome, int aStart, int aEnd){
		
		IGVEntry lIGVEntry = new IGVEntry(aID,aChromosome,aStart,aEnd);
		iEntries.add(lIGVEntry);				
	}
		
	public String getTest(){
		iString = "String";
		return iString;
	}

	public void write(File aFile) throws IOException{
		
		logger.debug("Writing " + iEntries.size() + " IGVEntries into " + aFile.getName());
		
		IGVEntryComparator lComparator = new IGVEntryComparator();
		// Sorting mutates iEntries itself, so the list stays in sorted order after write returns.
		Collections.sort(iEntries, lComparator);

		try (BufferedWriter bw = new BufferedWriter(new FileWriter(aFile))) {
			writeHeader(bw);		
			
			for (int i = 0; i < iEntries.size(); i++) {
			
				IGVEntry lIGVEntry = iEntries.get(i);
				writeEntry(bw,lIGVEntry);
			}
			bw.flush();
		}
		logger.debug("Finished writing IGVFile " + aFile.getCanonicalPath());		
	}

	private void writeHeader(BufferedWriter aBw)
			throws IOException {
		
		String lHeader = getHeader();
		aBw.write(lHeader);
		aBw.newLine();
	}

	protected String getHeader() {		
				 
		StringBuilder sb = new StringBuilder();
		
		sb.append("chromosome").append("\t").append("start").append("\t").append("end").append("\t")
		  .append("feature");
		
		// Reads the first entry, so write needs at least one entry. With two attributes the header
		// is "chromosome start end feature attr_0 attr_1", tab-separated.
		if (iEntries.get(0).getNumerOfAttributes() > 0){
		
			int lNumerOfAttributes = iEntries.get(0).getNumerOfAttributes();
			
			for (int i = 0; i < lNumerOfAttributes; i++) {
			
				sb.append("\t").append("attr_").append(i);
			}
		}
		return sb.toString();
	}

	private void writeEntry(BufferedWriter aBw, IGVEntry aIGVEntry) throws IOException {

		StringBuilder sb = new StringBuilder();
		sb.append(aIGVEntry.getChromosome())
		  .append("\t")
		  .append(aIGVEntry.getStart())
		  .append("\t")
		  .append(aIGVEntry.getEnd())
		  .append("\t")
		  .append(aIGVEntry.getID());
		
		if (iEntries.get(0).getNumerOfAttributes() > 0){
		
			int lNumerOfAttributes = iEntries.get(0).getNumerOfAttributes();
			
			// Every entry must have at least as many attributes as the first one, or getAttribute
			// throws; any attributes beyond that count are not written.
			for (int j = 0; j < lNumerOfAttributes; j++) {
			
				sb.append("\t").append(aIGVEntry.getAttribute(j));
			}
		}
	    aBw.write(sb.toString());
	    aBw.newLine();		
	}

}
