/*
 * Keeps named SAM headers in a map; they are decoded from text blocks with SAMTextHeaderCodec and
 * re-encoded on request. The default constructor fills the map from the file given by
 * CoreConfiguration.getDefaultSAMHeaders, while the boolean constructor can skip that. load parses
 * a stream of #name lines, each followed by @ header lines, and stores each block through add.
 */
package com.norrenix.acromics.sam;

import com.norrenix.acromics.config.CoreConfiguration;
import com.norrenix.acromics.exception.AcromicsException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.HashMap;

import net.sf.samtools.SAMFileHeader;
import net.sf.samtools.SAMTextHeaderCodec;
import net.sf.samtools.util.StringLineReader;

import org.apache.log4j.Logger;

public class SAMFileHeaderManager
{
    private static Logger logger = Logger.getLogger(SAMFileHeaderManager.class);
    private SAMTextHeaderCodec codec = new SAMTextHeaderCodec();
    /**
     * Maps a header identifier to its decoded header; a later add with the same identifier
     * replaces the earlier entry.
     */
    private HashMap<String, SAMFileHeader> map = new HashMap<String, SAMFileHeader>();

    public static final String DEFAULT = "default-nochr";

    public SAMFileHeaderManager()
    {
        this(true);
    }

    public SAMFileHeaderManager(boolean loadDefaults)
    {
        if (loadDefaults)
        {
            loadDefaults();
        }
    }

    public void loadDefaults()
    {
        try
        {

            File lDefaultSAMHeaders = CoreConfiguration.getDefaultSAMHeaders();
            try (InputStream lInputStream = new FileInputStream(lDefaultSAMHeaders))
            {
                load(lInputStream);
            }

        }
        catch (IOException e)
        {
            // An IOException, such as a missing defaults file, is only printed, leaving the map
            // with whatever was loaded before the failure.
            e.printStackTrace();
        }

    }


    public void load(InputStream is)
            throws IOException
    {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String line ="";
        String lCurrentID = null;
        StringBuffer lCurrentHeader = null;


        while ((line = br.readLine()) != null)
        {
            if (line.equals(""))
            {
                continue;
            }
            // A # line closes the previous block and starts a new one named by the rest of the
            // line, so "#hg19" gives identifier hg19.
            if (line.charAt(0) == '#')
            {
                if (lCurrentID!=null && lCurrentHeader!=null)
                {
                    add(lCurrentID, lCurrentHeader.toString());
                }
                lCurrentID = line.substring(1);
                lCurrentHeader = new StringBuffer();
            }
            else if (line.charAt(0) == '@')
            {
                lCurrentHeader.append(line);
                lCurrentHeader.append("\n");
            }
            else
            {
                // Any line starting with neither # nor @ stops loading, and blocks stored before
                // it stay in the map.
                throw new AcromicsException("Unexpected line while loading SAMFileHeaders from!!\nline:\t"+line);
            }
        }
        // The last block has no following # line, so it is stored here after the loop.
        if (lCurrentID!=null && lCurrentHeader!=null)
        {
            add(lCurrentID, lCurrentHeader.toString());
        }

    }

    public SAMFileHeader add(String aSAMFileHeaderIdentifier, String aSAMHeader)
    {
        // The identifier is also handed to the codec as the source name; the return value is the
        // header previously stored under it, or null.
        SAMFileHeader lSAMFileHeader = codec.decode(new StringLineReader(aSAMHeader), aSAMFileHeaderIdentifier);

        return map.put(aSAMFileHeaderIdentifier, lSAMFileHeader);
    }

    public SAMFileHeader add(String aSAMFileHeaderIdentifier, SAMFileHeader aSAMHeader)
    {
        return map.put(aSAMFileHeaderIdentifier, aSAMHeader);
    }

    public SAMFileHeader get(String aSAMFileHeaderIdentifier)
    {
        return map.get(aSAMFileHeaderIdentifier);
    }

    public String getEncoded(String aSAMFileHeaderIdentifier)
    {
        SAMFileHeader lSAMFileHeader = get(aSAMFileHeaderIdentifier);

        StringWriter writer = new StringWriter();
        codec.encode(writer, lSAMFileHeader);
        return writer.toString();

    }


}
