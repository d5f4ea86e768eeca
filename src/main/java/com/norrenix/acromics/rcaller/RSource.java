/*
 * Holds an R script as a list of lines read from a file. filter rewrites those lines in place with
 * an RFilter, and getCode joins the remaining lines into runnable code, so filtering must happen
 * before getCode to take effect.
 */
package com.norrenix.acromics.rcaller;

import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class RSource
{

    private static Logger logger = Logger.getLogger(RSource.class);
    private ArrayList<String> iContent = null;

    public RSource(File aFile)
    {
        try
        {
            // Reads with the platform default charset. An IOException is logged and thrown on as an
            // UncheckedIOException.
            List<String> lineList = Files.readLines(aFile, Charset.defaultCharset());
            iContent = new ArrayList<String>(lineList);
        }
        catch (IOException e)
        {
            logger.error(e.getMessage(), e);
            throw new UncheckedIOException(e);
        }
    }

    public String getCode()
    {
        StringBuffer sb = new StringBuffer();
        for (String line : iContent)
        {
            // Blank lines and lines whose first character is # are dropped, while an indented
            // comment line is kept.
            if (line.length() > 0 && line.charAt(0) != '#')
            {
                sb.append(line);
                sb.append("\n");
            }

        }

        return sb.toString();
    }

    public void filter(RFilter aFilter)
    {
        String oldLine = null;
        String filteredLine = null;
        for (int i = 0; i < iContent.size(); i++)
        {
            oldLine = iContent.get(i);
            filteredLine = aFilter.filter(oldLine);
            // Each line is replaced in place, so repeated filter calls apply cumulatively.
            iContent.set(i, filteredLine);
        }
    }
}
