/*
 * Treats a file path as a table of PTG entries and parses the whole file in the constructor. The
 * first line is either a '#' header, whose labels assertHeaders checks, or a data row from which
 * column names are built. Every later line becomes a PTGEntry. getAttributes returns the column
 * names after the first two.
 */
package com.norrenix.acromics.io.ptg;

import com.norrenix.acromics.exception.AcromicsException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class PTGFile extends File {

	/**
	 * Public and static because PTGEntry splits each line with the same delimiters.
	 */
	public static Pattern pattern = Pattern.compile("[,;\t]");
	
	private List<PTGEntry> iPTGEntries = new ArrayList<PTGEntry>();
	private List<String> iHeaders = new ArrayList<String>();
	
	public PTGFile(String pathname) {
		
		super(pathname);
		parse();
	}

	private void parse() {
		
		try (BufferedReader br = new BufferedReader(new FileReader(this))) {
			String line;
			
			int lineCounter = 0;
			while ((line = br.readLine()) != null) {
				
				lineCounter++;
				
				// the first line is different, since it can have a header!!
				if (lineCounter == 1){
					
					if (line.startsWith("#")){
						
						// starting character # denotes a header line
						line = line.substring(1);
						
						// Replaces the initial ArrayList with a fixed-size list built from the
						// header labels.
						iHeaders = Arrays.asList(pattern.split(line));
						
						// check for the labels of the headers
						assertHeaders();
					}
					else{

						// determines the number of columns
						int lNumberOfColumns = pattern.split(line).length;
						
						// For example, "p1" yields one column and is rejected here before any
						// entry is built.
						if (lNumberOfColumns < 2){
							
							throw new AcromicsException("PTGFile must have at least two variables!! <ID><SEQUENCE>");
						}
						
						iHeaders.add(0, "id");
						iHeaders.add(1, "sequences");
						
						// adding additional attribute columns
						for (int i = 2; i < lNumberOfColumns; i++) {
						
							// Numbering starts at 1 here: a 4-column line gives id, sequences,
							// attr_1, attr_2.
							iHeaders.add(i, "attr_" + (i-1));
						}

						// without a header the first line is already an entry
						iPTGEntries.add(new PTGEntry(line));
					}					
					
				}
				else{
										
					// Each data line, blank ones included, must split into at least two fields, or
					// PTGEntry throws.
					iPTGEntries.add(new PTGEntry(line));
				}
						
			}
			
		} catch (IOException e) {

			// The constructor calls parse, so read failures surface as unchecked exceptions from
			// new PTGFile.
			throw new UncheckedIOException(e);
		}
	}
	
	private void assertHeaders(){
		
		if (!"id".equals(iHeaders.get(0))){
			
			throw new AcromicsException("First column of .ptg file should be labeled 'id'!!");
		}
		
		if (!"sequence".equals(iHeaders.get(1))){
			
			throw new AcromicsException("Second column of .ptg file should be labeled 'sequence'!!");
		}		
	}
	
	public List<PTGEntry> getPTGEntries() {
		return iPTGEntries;
	}

	public List<String> getAttributes(){
		
		// For 4 headers this returns the 2 names after the first two; an empty file leaves no
		// headers, giving -2 and therefore null.
		int lNumberOfAttributes = iHeaders.size() - 2;
		if (lNumberOfAttributes > 0){
			
			return iHeaders.subList(2, 2 + lNumberOfAttributes);
		}
		else{
			
			return null;
		}
	}
}
