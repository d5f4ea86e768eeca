package com.norrenix.acromics.blast;

/**
 * The columns a BlastHit reads, each with its label on the "# Fields:" line of blastp -outfmt 7.
 */
public enum BlastHitHeaderEnum {
	TARGET("subject acc.ver"),
	TSTART("s. start"),
	TEND("s. end"),
	LENGTH("alignment length"),
	IDENTITY("% identity"),
	MISMATCH("mismatches"),
	EVALUE("evalue"),
	BIT("bit score");

	public final String name;

	BlastHitHeaderEnum(String aName) {
		this.name = aName;
	}
}
