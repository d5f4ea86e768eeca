/*
 * Exposes BLAST settings read from config/blast.properties: the binary path, the database folders,
 * the output folder and the evalue, word size and matrix run parameters. The properties are loaded
 * once into a static configuration when the class is first initialised. Every instance therefore
 * reads and writes the same values, and a setter's change is seen by any later getter on any
 * instance. Path getters wrap the stored string in a File.
 */
package com.norrenix.acromics.config;

import java.io.File;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

/**
 * This class holds the Blast configuration.
 *
 */
public class BlastConfiguration {

    /**
     * Shared by all instances. If loading fails it stays null, and every getter and setter then
     * fails on use.
     */
    private static PropertiesConfiguration config = null;
    
    static {
        try {
            config = new PropertiesConfiguration("config/blast.properties");
        } catch (ConfigurationException e) {
            // The failure is only printed, so class initialisation still completes.
            e.printStackTrace();
        }
    }
    
    public File getBinpath() {
        // The File is built from the raw string, and nothing checks that it exists.
        return new File(config.getString("blast.bin.path"));
    }

    public void setBinpath(String abinpath) {
        config.setProperty("blast.bin.path", abinpath);
    }

    public File getDatabasepath() {
        return new File(config.getString("blast.database.path"));
    }

    public void setDatabasepath(String adatabasepath) {
        config.setProperty("blast.database.path", adatabasepath);
    }

    public File getBlastdatabasepath() {
        return new File(config.getString("blast.database.path.blast"));
    }

    public void setBlastdatabasepath(String ablastdatabasepath) {
        config.setProperty("blast.database.path.blast", ablastdatabasepath);
    }

    public File getFastadatabasepath() {
        return new File(config.getString("blast.database.path.fasta"));
    }

    public void setFastadatabasepath(String afastadatabasepath) {
        config.setProperty("blast.database.path.fasta", afastadatabasepath);
    }

    /**
     * Read as an int, so the stored evalue must be a whole number.
     */
    public int getEvalueparameter() {
        return config.getInt("blast.p.run.parameter.evalue");
    }

    public void setEvalueparameter(int aevalueparameter) {
        config.setProperty("blast.p.run.parameter.evalue", aevalueparameter);
    }
    
    public int getWordsizeparameter() {
        return config.getInt("blast.p.run.parameter.word_size");
    }

    public void setWordsizeparameter(int awordsizeparameter) {
        config.setProperty("blast.p.run.parameter.word_size", awordsizeparameter);
    }
    
    public String getSubstitutionmatrixparameter() {
        return config.getString("blast.p.run.parameter.matrix");
    }

    public void setSubstitutionmatrixparameter(String asubstitutionmatrixparameter) {
        config.setProperty("blast.p.run.parameter.matrix", asubstitutionmatrixparameter);
    }

    public File getOutputFolder() {
        return new File(config.getString("blast.outputfolder"));
    }

    public void setOutputFolder(String aoutputfolderpath) {
        config.setProperty("blast.outputfolder", aoutputfolderpath);
    }
}
