/*
 * Parses one delimited line into an ID, a sequence and any remaining tokens as attributes.
 * Equality and hashing use the ID alone.
 */
package com.norrenix.acromics.io.ptg;

import java.util.Arrays;
import java.util.List;

public class PTGEntry {
	private List<String> iAttributes = null;
	private String iID = null;
	private String iSequence = null;
	
	public PTGEntry(String aLine) {
		
		// The pattern splits on comma, semicolon or tab, and trailing empty fields are dropped. A
		// line needs at least two fields, or tokens[1] throws ArrayIndexOutOfBoundsException.
		String[] tokens = PTGFile.pattern.split(aLine);		
		iID = tokens[0];
		iSequence = tokens[1];
				
		// For "p1,ACGT,x,y" there are 4 tokens, giving 2 attributes, [x, y]; with exactly two
		// tokens iAttributes stays null.
		int lAttributeCount = tokens.length - 2;
		if (lAttributeCount > 0){
			
			// A view over a fixed-size array-backed list, so adding or removing attributes throws
			// UnsupportedOperationException.
			iAttributes = Arrays.asList(tokens).subList(2, 2 + lAttributeCount);
		}
	}
	
	public List<String> getAttributes(){
		
		return iAttributes;
	}
	
	public String getID(){
		
		return iID;
	}
	
	public String getSequence(){
		
		return iSequence;
	}

	 @Override
     public boolean equals( final Object obj ) {
		 
		 System.out.println("using ptgentry equals method");
         // Two entries with the same ID are equal even if their sequences differ; a non-PTGEntry
         // argument falls back to Object identity.
         if ( obj instanceof PTGEntry ) {
            
        	 final PTGEntry lObj = (PTGEntry) obj;
             
             if ( lObj.getID().equals( getID() ) ) {                              
                 return true;                
             }
             return false;
         }
         return super.equals( obj );
     }

	 /**
	  * Taken from the ID alone, like equals.
	  */
	 @Override
	 public int hashCode() {
		 return getID().hashCode();
	 }
}
