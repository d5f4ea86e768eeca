/*
 * Sorts IGVEntry objects by chromosome number first and then, within one chromosome, by start
 * position, both ascending. Entries with the same chromosome and start compare as equal. Passing
 * anything but two IGVEntry objects makes compare throw an AcromicsException.
 */
package com.norrenix.acromics.comparator;

import com.norrenix.acromics.exception.AcromicsException;
import com.norrenix.acromics.io.igv.IGVEntry;

import java.util.Comparator;

/**
 * Comparator for sorting the chromosome entries from and IGVFeatureReader.
 *
 */
public class IGVEntryComparator implements Comparator {
    
    @Override
    public int compare(Object o1, Object o2)
    {
        int lResult = 0;
        
        if (o1 instanceof IGVEntry && o2 instanceof IGVEntry)
        {
            IGVEntry lIGVEntry1 = (IGVEntry) o1;
            IGVEntry lIGVEntry2 = (IGVEntry) o2;

            int lChromosome1 = lIGVEntry1.getChromosome();
            int lChromosome2 = lIGVEntry2.getChromosome();

            // The start only decides when the chromosomes match. For example, chromosome 2 at
            // start 50 sorts before chromosome 2 at start 900, and chromosome 1 at start 900 sorts
            // before both.
            if (lChromosome1 == lChromosome2)
            {
                int lIGVEntryStart1 = lIGVEntry1.getStart();
                int lIGVEntryStart2 = lIGVEntry2.getStart();

                if (lIGVEntryStart1 < lIGVEntryStart2)
                {
                    lResult = -1;
                }
                else if (lIGVEntryStart1 > lIGVEntryStart2)
                {
                    lResult = 1;
                }
            }
            else if (lChromosome1 < lChromosome2)
            {
                lResult = -1;
            }
            else
            {
                lResult = 1;
            }
        }
        else
        {
            throw new AcromicsException("IGVEntryComparator cannot compare " + o1.getClass().getName() + " instances!!");
        }
        
        return lResult;
    }
    
}
