package com.norrenix.acromics.blast;

import java.util.HashMap;

/**
 * The column layout of one query's hits, read from the "# Fields:" line that blastp -outfmt 7
 * writes before them.
 */
public class BlastQuery {
	private HashMap<String, Integer> iHeaderMap = new HashMap<String, Integer>();

	/**
	 * Maps each comma-separated label after "# Fields:" to its 0-based column.
	 */
	public BlastQuery(String aFieldsLine) {
		String lFields = aFieldsLine.substring(aFieldsLine.indexOf(':') + 1).trim();
		String[] lLabels = lFields.split(", ");
		for (int i = 0; i < lLabels.length; i++) {
			iHeaderMap.put(lLabels[i], i);
		}
	}

	public HashMap<String, Integer> getHeaderMap() {
		return iHeaderMap;
	}
}
