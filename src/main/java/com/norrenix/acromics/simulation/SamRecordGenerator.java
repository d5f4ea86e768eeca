/*
 * Produces simulated aligned SAMRecords. Each region gets a random span, a random base sequence
 * and a record count, and next cuts reads of fixed length from that sequence until the count
 * triggers a new region.
 */
package com.norrenix.acromics.simulation;

import java.util.Random;

import net.sf.samtools.SAMFileHeader;
import net.sf.samtools.SAMRecord;

import org.apache.log4j.Logger;

public class SamRecordGenerator {
  private static Logger logger = Logger.getLogger(SamRecordGenerator.class);

  private CoordinateGenerator iCoordinateGenerator = new CoordinateGenerator();
  private NAGenerator iNAGenerator = new NAGenerator();
  private int iReadLength;
  private SAMFileHeader iSAMFileHeader;
  private int iMainCounter = 0;

  private int iDensityCounter = 0;

  private CoordinateWrapper iCurrentCoordinate;
  private String iCurrentNASequence = "";

  private int iCurrentSpan = 0;
  private int iCurrentDensity = 0;

  private Random randomDensity = new Random();
  private Random randomSpan = new Random();
  private Random randomFragment = new Random();

  public SamRecordGenerator(SAMFileHeader aSAMFileHeader, int aReadLength) {
    iSAMFileHeader = aSAMFileHeader;
    iReadLength = aReadLength;

    //first call
    resetRegion();
  }

  public SAMRecord next() {
    //count before next
    doCount();

    SAMRecord lSAMRecord = new SAMRecord(iSAMFileHeader);

    // The index lies between 0 and span minus read length minus one, so the read fits; because
    // span can be as small as 100, a read length of 100 or more can make nextInt throw.
    int index = randomFragment.nextInt(iCurrentSpan - iReadLength);
    lSAMRecord.setReadString(iCurrentNASequence.substring(index, index + iReadLength));
    lSAMRecord.setCigarString(iReadLength + "M");
    lSAMRecord.setReadName("sim-" + iMainCounter);
    // The alignment start is the region start plus the offset, which matches where the read was
    // cut from the sequence.
    lSAMRecord.setAlignmentStart(iCurrentCoordinate.getStart() + index);
    // reference index is zero-based, chromosome names start at 1
    lSAMRecord.setReferenceIndex(Integer.parseInt(iCurrentCoordinate.getChromosome()) -1);
    return lSAMRecord;
  }

  /**
   * Counts the generated records, swaps to a new region once the current density is reached and prints progress.
   */
  private void doCount() {
    iMainCounter++;
    iDensityCounter++;
    // The swap happens before the record is built, so a region with density 4 serves three
    // records, and a region with density 0 or 1 serves none.
    if (iDensityCounter >= iCurrentDensity) {
      iDensityCounter = 0;

      //Swap to a new region
      resetRegion();
    }

    // Prints a dot every 10000 records, with a line break after each 100000.
    if (iMainCounter%10000==0) {
      System.out.print(".");
    }

    if (iMainCounter%100000==0) {
      System.out.println(".");
    }
  }



  private void resetRegion() {
    // Span ranges from 100 to 1099, and density ranges from 0 to 361.
    iCurrentSpan = randomSpan.nextInt(1000) + 100;
    // density is the square of a random value below 20
    iCurrentDensity = (int) Math.pow(randomDensity.nextInt(20), 2);

    iCurrentCoordinate = iCoordinateGenerator.generateCoordinate(iCurrentSpan);
    iCurrentNASequence = iNAGenerator.generateRead(iCurrentSpan);
  }

  @Override
  public String toString() {
    return "SamRecordGenerator{" +
            "iDensityCounter=" + iDensityCounter +
            ", iMainCounter=" + iMainCounter +
            ", iCurrentSpan=" + iCurrentSpan +
            ", iCurrentDensity=" + iCurrentDensity +
            ", iCurrentCoordinate=" + iCurrentCoordinate +
            '}';
  }
}
