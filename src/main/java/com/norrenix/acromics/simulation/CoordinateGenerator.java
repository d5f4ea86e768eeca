package com.norrenix.acromics.simulation;

import java.util.Random;

/**
 * Draws random regions on the chromosomes "1" to "22" of GRCh37.
 */
public class CoordinateGenerator {
  // chromosome 21, the shortest of them, has 48,129,895 bases
  private static final int SHORTEST_CHROMOSOME_LENGTH = 48129895;
  private Random iRandom = new Random();

  /**
   * The 1-based start keeps the whole span inside the shortest chromosome.
   */
  public CoordinateWrapper generateCoordinate(int aSpan) {
    String lChromosome = String.valueOf(iRandom.nextInt(22) + 1);
    int lIndex = iRandom.nextInt(SHORTEST_CHROMOSOME_LENGTH - aSpan + 1) + 1;
    return new CoordinateWrapper(lChromosome, lIndex, aSpan);
  }
}
