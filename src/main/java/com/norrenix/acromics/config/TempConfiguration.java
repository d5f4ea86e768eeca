package com.norrenix.acromics.config;

import java.io.File;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

/**
 * This class will read the configuration for some temporary files.
 *
 */
public class TempConfiguration {
    
    private static PropertiesConfiguration config;
    
    static {
        try {
            config = new PropertiesConfiguration("config/tmp.properties");
        } catch (ConfigurationException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Retrieve the folder for temporary files which is defined in tmp.properties.
     * 
     * @return The tmp folder in which to put temporary files.
     */
    public static File getTempFolder()
    {
        // A missing tmp.dir key makes toString throw a NullPointerException. The folder is neither
        // checked nor created.
        String lTempFolder = config.getProperty("tmp.dir").toString();
        
        return new File(lTempFolder);
    }
    
    /**
     * Retrieve the folder for temporary files that will be accesible via tomcat, which is defined in tmp.properties.
     * 
     * @return The tmp folder of webroot of tomcat in which to put temporary files to be downloaded from the browser.
     */
    public static File getTempWebFolder()
    {
        // The same rules as getTempFolder apply, but the value is read from tmp.web.dir.
        String lTempFolder = config.getProperty("tmp.web.dir").toString();
        
        return new File(lTempFolder);
    }
}
