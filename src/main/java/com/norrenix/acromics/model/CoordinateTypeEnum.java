/*
 * Tells whether a Coordinate counts nucleic-acid bases or amino-acid residues.
 */
package com.norrenix.acromics.model;

public enum CoordinateTypeEnum {

	NUCLEIC_ACID, AMINO_ACID;
}
