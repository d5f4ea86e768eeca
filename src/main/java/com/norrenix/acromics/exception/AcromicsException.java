package com.norrenix.acromics.exception;

import org.apache.log4j.Logger;

/**
 * This class is the exception for all Acromics specific exceptions..
 *
 */
public class AcromicsException extends RuntimeException {
    /**
     * Each constructor logs the new exception at error level with its stack trace, even if a
     * caller later catches it.
     */
    private static Logger logger = Logger.getLogger(AcromicsException.class);
    
    /**
     * This method is the constructor of the object.
     */
    public AcromicsException()
    {
        logger.error("Threw AcromicsException for non-described reason.", this);
    }
    
    /**
     * This method is the constructor of the object.
     * 
     * @param message The msg to print.
     */
    public AcromicsException(String message)
    {
        super(message);
        
        logger.error(message, this);
    }
}
