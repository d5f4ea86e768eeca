package com.norrenix.acromics.config;

import com.norrenix.acromics.blast.BlastTask;
import com.norrenix.acromics.exception.AcromicsException;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.ConfigurationUtils;
import org.apache.commons.configuration.PropertiesConfiguration;

public class SpeciesConfiguration {
    
    private static PropertiesConfiguration config;
    
    static {
        try {
            config = new PropertiesConfiguration("config/species.properties");
        } catch (ConfigurationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
    
    /**
     * This method will return a list of the supported species.
     * 
     * @return The list of supported species.
     */
    public static ArrayList getSpecies() {
        // getList gives a list for one value as well as for several.
        return new ArrayList(config.getList("available.species"));
    }
    
    /**
     * Retrieve the file for the amino acid sequence BLAST as reference database.
     * 
     * @param aSpecies The species for which to return the blastP database.
     * @return The File of the blastP database.
     */
    public static File getBlastPDatabase(String aSpecies)
    {
        // The classpath is tried first, then the fasta folder from the BLAST configuration plus
        // the species subfolder. If neither yields a file, an AcromicsException is thrown.
        String lDatabaseName = String.valueOf(config.getProperty("database.blastp." + aSpecies));
        URL lResource = ClassLoader.getSystemClassLoader().getResource(lDatabaseName);
        File lDatabase = null;
        
        if (lResource != null)
        {
            // A classpath hit is used as is, with no check that the path exists on disk.
            lDatabase = ConfigurationUtils.fileFromURL(lResource);
        }
        else
        {
            String lProperty = (String) BlastTask.config.getProperty("blast.database.path.fasta");
            // No separator is added before the species, so blast.database.path.fasta must end with
            // one. For example, "/data/fasta/" and "human" give "/data/fasta/human/" plus the file
            // name.
            lDatabase = new File(lProperty + aSpecies + "/" + lDatabaseName);
            
            
            if (!lDatabase.exists())
            {
                lDatabase = null;
            }
        }
        
        if (lDatabase == null)
        {
            throw new AcromicsException("Cound not find the BlastP database '" + lDatabaseName + "'!!");
        }
        
        return lDatabase;
    }
    
    /**
     * Retrieve the GTTE database file for the given species.
     * 
     * @param aSpecies The species for which to return the GTTE database.
     * @return The File of the GTTE database.
     */
    public static File getGTTEFile(String aSpecies)
    {
        // This is the same lookup as for BlastP, but the fallback is gtte.dir with a slash always
        // inserted and no species subfolder.
        String lDatabaseName = String.valueOf(config.getProperty("database.ensembl.gtte."+aSpecies));
        URL lResource = ClassLoader.getSystemClassLoader().getResource(lDatabaseName);
        File lFile = null;
        
        if (lResource != null)
        {
            lFile = ConfigurationUtils.fileFromURL(lResource);
        }
        else
        {
            String lProperty = GTTEConfiguration.getGTTEDirectory();
            lFile = new File(lProperty + "/" + lDatabaseName);

            if (!lFile.exists())
            {
                lFile = null;
            }
        }
        
        if (lFile == null)
        {
            throw new AcromicsException("Cound not find the GTTE database '" + lDatabaseName + "'!!");
        }
        
        return lFile;
    }
    
}
