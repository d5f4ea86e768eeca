/*
 * Records a coordinate type name, a database name and a version number, all fixed at construction.
 * The "NA" and -1 initial values are replaced by the only constructor.
 */
package com.norrenix.acromics.model;

public class GTPEVersion {
	private int iVersion = -1;
	private String iCoordinateType = "NA";
	private String iDatabaseName = "NA";
	
	public GTPEVersion(String aCoordinateType, String aDatabaseName, int aVersion){
		
		iDatabaseName = aDatabaseName;
		iCoordinateType = aCoordinateType;
		iVersion = aVersion;
	}

	public String getCoordinateType() {
		return iCoordinateType;
	}

	public String getDatabaseName() {
		return iDatabaseName;
	}

	public int getVersion() {
		return iVersion;
	}	
}
