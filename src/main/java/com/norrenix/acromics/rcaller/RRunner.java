package com.norrenix.acromics.rcaller;

import java.util.Observable;

import org.apache.log4j.Logger;

import rcaller.RCaller;

/**
 * Runs the code of one RSource through an RCaller shared by all instances, for use on a thread;
 * failures are logged and passed to observers as the exception.
 */
public class RRunner extends Observable implements Runnable
{
    private static Logger logger = Logger.getLogger(RRunner.class);

    private RSource iRSource;

    private static RCaller caller = new RCaller();

    private boolean boolErrorStream = true;
    private boolean boolOutputStream = true;

    public RRunner(RSource aRSource)
    {
        iRSource = aRSource;
    }

    @Override
    public void run()
    {
        try
        {
            String code = iRSource.getCode();
            caller.RunRCode(code, boolErrorStream, boolOutputStream);
        }
        catch (Exception e)
        {
            logger.error(e.getMessage(), e);
            // Observable only notifies after setChanged, so observers would otherwise miss the
            // error.
            setChanged();
            notifyObservers(e);
        }
    }
}
