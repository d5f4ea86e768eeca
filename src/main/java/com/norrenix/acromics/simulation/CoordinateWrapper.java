/*
 * Pairs a chromosome name, kept as the ID of a RegionSlice, with a nucleic-acid Coordinate that
 * spans from index to index plus length.
 */
package com.norrenix.acromics.simulation;

import com.norrenix.acromics.model.Coordinate;
import com.norrenix.acromics.model.CoordinateTypeEnum;
import com.norrenix.acromics.model.RegionSlice;

public class CoordinateWrapper {
  private Coordinate iCoordinate;
  private RegionSlice iRegionSlice;

  public CoordinateWrapper(String aChromosome, int aIndex, int aLength) {
    // The slice bounds are fixed at -1, and only its ID is used here.
    iRegionSlice = new RegionSlice(aChromosome, -1, -1);
    iCoordinate = new Coordinate(aIndex, aIndex + aLength, CoordinateTypeEnum.NUCLEIC_ACID);

  }

  public String getChromosome() {
    return iRegionSlice.getID();
  }

  public int getStart() {
    return iCoordinate.getStart();
  }

  public int getEnd() {
    return iCoordinate.getEnd();
  }

  public int getLength() {
    return iCoordinate.getEnd() - iCoordinate.getStart();
  }

  public void setChromosome(String aChromosome) {
    iRegionSlice.setID(aChromosome);
  }

  /**
   * Only the start moves, so the length changes: index 10 with length 5 gives end 15, and
   * setIndex(12) then leaves a length of 3.
   */
  public void setIndex(int aIndex) {
    iCoordinate.setStart(aIndex);
  }

  @Override
  public String toString() {
    return "CoordinateWrapper{" +
            "iChromosome='" + getChromosome() + '\'' +
            ", index=" + getStart() +
            ", length=" + getLength() +
            '}';
  }
}
