/*
 * Finds and changes where Rscript lives by choosing one of three property keys from the name of
 * the running operating system. Both methods test os.name against the prefixes Windows, Mac and
 * Linux in that order, so the getter and the setter agree on which key belongs to this machine.
 * The settings come from config/rcaller.properties, loaded once into a static configuration that
 * every caller shares.
 */
package com.norrenix.acromics.config;

import com.norrenix.acromics.rcaller.RCallerException;

import java.io.File;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.log4j.Logger;

/**
 * This class handles the configuration of the RCaller System.
 *
 */
public class RCallerConfiguration {
    
    private static Logger logger = Logger.getLogger(RCallerConfiguration.class);
    
    private static PropertiesConfiguration config = null;
    private static File iWorkSpace = null;
    /**
     * Property keys for the Rscript path, one for each supported operating system.
     */
    public static final String LOCATION_MAC = "mac.location.rscript";
    public static final String LOCATION_WINDOWS = "win.location.rscript";
    public static final String LOCATION_LINUX = "linux.location.rscript";
    
    static {
        try {
            config = new PropertiesConfiguration("config/rcaller.properties");
        } catch (ConfigurationException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * This method will return the actual location of Rscript on the current machine.
     * 
     * @return The location of Rscript, as described in the properties file.
     */
    public static String getRscriptLocation()
    {
        // For example, "Mac OS X" matches the Mac prefix and reads mac.location.rscript, while
        // "Windows 10" reads win.location.rscript.
        String OS = System.getProperty("os.name");
        
        if (OS.startsWith("Windows"))
        {
            return config.getString(LOCATION_WINDOWS);
        }
        else if (OS.startsWith("Mac"))
        {
            return config.getString(LOCATION_MAC);
        }
        else if (OS.startsWith("Linux"))
        {
            return config.getString(LOCATION_LINUX);
        }
        else
        {
            try {
                // The exception is thrown and caught at once, so it is logged with its stack trace
                // and the caller gets null instead of an exception.
                throw new RCallerException("There is no RScript location defined for this operating system ('" + OS + "')");
            } catch (RCallerException e) {
                logger.error(e.getMessage(), e);
            }
        }
        
        return null;
    }
    
    public static String setRscriptLocation(String aRscriptLocation)
    {
        String OS = System.getProperty("os.name");
        
        if (OS.startsWith("Windows"))
        {
            config.setProperty(LOCATION_WINDOWS, aRscriptLocation);
        }
        else if (OS.startsWith("Mac"))
        {
            config.setProperty(LOCATION_MAC, aRscriptLocation);
        }
        else if (OS.startsWith("Linux"))
        {
            config.setProperty(LOCATION_LINUX, aRscriptLocation);
        }
        else
        {
            try {
                throw new RCallerException("There is no RScript location defined for this operating system ('" + OS + "')");
            } catch (RCallerException e) {
                logger.error(e.getMessage(), e);
            }
        }
        
        // Every branch reaches this line, so the result is null even after a successful update.
        return null;
    }

    public static void main(String[] args)
    {
        System.out.println(getRscriptLocation());
        // Calls the setter between two reads, showing that the next lookup in the same run returns
        // the new value.
        setRscriptLocation("test_new_locations");
        System.out.println(getRscriptLocation());
    }
    
}
