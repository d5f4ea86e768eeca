/*
 * Checked exception with a message and an optional wrapped cause, for errors in this package.
 */
package com.norrenix.acromics.rcaller;

public class RCallerException extends Exception
{

    public RCallerException(String message)
    {
        super(message);
    }

    public RCallerException(String message, Throwable aThrowable)
    {
        super(message, aThrowable);
    }

}
