package com.norrenix.acromics.filter;

import java.io.File;
import java.io.FilenameFilter;

/**
 * This class is a filter that can be used to identify images based on their file extension.
 *
 */
public class ImageFileNameFilter implements FilenameFilter {
    
    /**
     * Accepts names ending in .png, .jpg or .jpeg in any letter case. The directory argument plays
     * no part in the decision.
     */
    @Override
    public boolean accept(File aFile, String s) {
        if (s.toLowerCase().endsWith(".png"))
        {
            return true;
        }
        else if (s.toLowerCase().endsWith(".jpg"))
        {
            return true;
        }
        else if (s.toLowerCase().endsWith(".jpeg"))
        {
            return true;
        }
        
        return false;
    }
    
}
