/*
 * Flattens exons, ordered by ExonComparator, into one list holding every position of each
 * region-slice range. getLocations maps a span of indexes in that list back to runs of consecutive
 * positions, splitting wherever a gap occurs.
 */
package com.norrenix.acromics.model;

import com.norrenix.acromics.comparator.ExonComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

public class ExonBinder {
	
	private ArrayList<Integer> iLocations = new ArrayList<Integer>();
		
	public ExonBinder(Collection aExons){		
				
		// first sort the exons with the ExonComparator
		TreeSet<Exon> lExonTreeSet = new TreeSet<Exon>(new ExonComparator());
		// The raw Collection must hold only Exons; exons the comparator ranks equal keep only one
		// copy in the set.
		lExonTreeSet.addAll(aExons);
		
		Iterator<Exon> lIterator = lExonTreeSet.iterator();
		
		while(lIterator.hasNext()){		
			
			Exon lCurrentExon = lIterator.next();
			
			// Each exon must already have a region-slice coordinate, or this dereference fails.
			int lStart = lCurrentExon.getRegionSliceCoordinate().getStart();
			int lEnd = lCurrentExon.getRegionSliceCoordinate().getEnd();			
			
			// Both ends are inclusive: exons at 10-12 and 20-21 give [10, 11, 12, 20, 21].
			for (int i = lStart; i <= lEnd; i++) {
								
				iLocations.add(i);
			}
		}
	}
	
	/**
	 * Both indexes are inclusive, and aEndLocationIndex must be below the list size. For the list
	 * above, (1, 3) yields 11-12 and then 20-20, because 12+1 is not 20.
	 */
	public ArrayList<Coordinate> getLocations(int aStartLocationIndex, int aEndLocationIndex){
		
		ArrayList<Coordinate> lResult = new ArrayList<Coordinate>();
		
		int lRunningStart = iLocations.get(aStartLocationIndex);
		int i = aStartLocationIndex;
		for (; i < aEndLocationIndex; i++) {
								
			if (iLocations.get(i) + 1 != iLocations.get(i+1) ){					
				
				lResult.add(new Coordinate(lRunningStart, iLocations.get(i), CoordinateTypeEnum.NUCLEIC_ACID));
				
				// set the new starting point!!
				lRunningStart = iLocations.get(i+1);				
			}	
		}
		
		// adding the last
		lResult.add(new Coordinate(lRunningStart, iLocations.get(i), CoordinateTypeEnum.NUCLEIC_ACID));
		return lResult;
	}
}
