/*
 * Sorts Exon objects by the start of their region slice coordinate, in ascending order. Two exons
 * with the same start compare as equal. Any argument that is not an Exon makes compare throw an
 * AcromicsException.
 */
package com.norrenix.acromics.comparator;

import com.norrenix.acromics.exception.AcromicsException;
import com.norrenix.acromics.model.Exon;

import java.util.Comparator;

/**
 * This comparator compares exons for sorting.
 *
 */
public class ExonComparator implements Comparator {
    
    @Override
    public int compare(Object o1, Object o2)
    {
        int lResult = 0;
        
        if (o1 instanceof Exon && o2 instanceof Exon)
        {
            Exon lExon1 = (Exon) o1;
            Exon lExon2 = (Exon) o2;

            int lExon1Start = lExon1.getRegionSliceCoordinate().getStart();
            int lExon2Start = lExon2.getRegionSliceCoordinate().getStart();

            // Compares the starts directly rather than subtracting them, so very large or negative
            // starts cannot overflow.
            if (lExon1Start < lExon2Start)
            {
                lResult = -1;
            }
            else if (lExon1Start > lExon2Start)
            {
                lResult = 1;
            }
        }
        else
        {
            throw new AcromicsException("ExonComparator cannot compare " + o1.getClass().getName() + " instances!!");
        }
        
        return lResult;
    }
    
}
