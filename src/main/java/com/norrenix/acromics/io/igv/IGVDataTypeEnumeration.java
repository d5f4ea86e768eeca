/*
 * Enumerates seven categories of genomic data, such as copy number, expression and methylation.
 */
package com.norrenix.acromics.io.igv;

public enum IGVDataTypeEnumeration {
	COPY_NUMBER,
	GENE_EXPRESSION,
	CHIP,
	DNA_METHYLATION,
	ALLELE_SPECIFIC_COPY_NUMBER,
	LOH,
	RNAI
}
