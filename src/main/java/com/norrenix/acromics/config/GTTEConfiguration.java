/*
 * Loads config/gtte.properties once into a static configuration and returns the gtte.dir value as
 * a string.
 */
package com.norrenix.acromics.config;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

/**
 * The GeneTranscriptTranslationEnsemblDB (GTTE) configuration file.
 *
 */
public class GTTEConfiguration {
    
    private static PropertiesConfiguration config;
    
    static {
        try {
            config = new PropertiesConfiguration("config/gtte.properties");
        } catch (ConfigurationException e) {
            e.printStackTrace();
        }
    }
    
    public static String getGTTEDirectory() {
        // The gtte.dir key must be present, because a missing key gives null here before toString.
        return config.getProperty("gtte.dir").toString();
    }
    
}
