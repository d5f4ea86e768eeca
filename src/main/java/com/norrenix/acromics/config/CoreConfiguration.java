package com.norrenix.acromics.config;

import com.google.common.io.Resources;

import java.io.File;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.ConfigurationUtils;
import org.apache.commons.configuration.PropertiesConfiguration;

/**
 * Here the project specific parameters are stored and read. One can change a
 * working directories etc. It can be accessed through the style: <code>
 * File lWorkSpace = CoreConfiguration.getWorkSpace();</code>
 *
 */
public class CoreConfiguration {

    /**
     * This is loaded once, when the class initialises; if loading fails the class cannot be used.
     */
    private static PropertiesConfiguration config = null;
    private static File iWorkSpace = null;

    static {
        try {
            config = new PropertiesConfiguration("config/acromics-core.properties");
        } catch (ConfigurationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Get the actual workspace (project) folder.
     *
     * @return The File pointing to the workspace folder.
     */
    public static File getWorkSpace() {
        return new File(config.getString("dir.workspace"));
    }
    
    /**
     * The file name from sam.headers.default is looked up as a classpath resource under config/.
     * Guava's Resources.getResource throws IllegalArgumentException when it is absent.
     */
    public static File getDefaultSAMHeaders() {
        String lFileName = config.getString("sam.headers.default");
        return ConfigurationUtils.fileFromURL(Resources.getResource("config/" + lFileName));
    }
    
    /**
     * Set the new workspace directory and return the old one.
     *
     * @param aWorkSpace The (project) workspace to be set.
     * @return The previous (project) workspace..
     */
    public static String setWorkSpace(String aWorkSpace) {

        // The old path is read before the property is overwritten, so the caller gets the previous
        // workspace back.
        String lOldWorkSpace = getWorkSpace().getPath();

        config.setProperty("dir.workspace", aWorkSpace);

        return lOldWorkSpace;
    }
    
}
