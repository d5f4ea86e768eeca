/*
 * Builds random DNA strings by drawing A, T, G or C uniformly for each position, and counts how
 * many reads it has produced.
 */
package com.norrenix.acromics.simulation;

import java.util.Random;

public class NAGenerator {
  private static char[] NA = {'A','T','G','C'};
  private Random iRandomNA;
  private int iReadLength;
  private int iGenerateCount = 0;

  public NAGenerator(int aReadLength) {
    iReadLength = aReadLength;
    iRandomNA = new Random();
  }

  public NAGenerator() {
    this(32);
  }

  public String generateRead() {
    String lRead = "";
    for (int i=0;i<iReadLength;i++) {
      lRead += NA[iRandomNA.nextInt(4)];
    }
    iGenerateCount++;
    return lRead;
  }

  /**
   * The new length is also kept for later calls to generateRead().
   */
  public String generateRead(int aReadLength) {
    iReadLength = aReadLength;
    return generateRead();

  }

  public int getReadLength() {
    return iReadLength;
  }

  public int getCount() {
    return iGenerateCount;
  }
}
