/*
 * Substitutes placeholders of the form @@@key@@@ in text lines with values from a Properties map,
 * which add can extend after construction.
 */
package com.norrenix.acromics.rcaller;

import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;

public class RFilter
{
    private Properties iProperties;
    public static final String token="@@@";

    public RFilter(Properties aProperties)
    {
        iProperties = aProperties;
        if (iProperties==null)
        {
            iProperties = new Properties();
        }
    }

    public RFilter()
    {
        iProperties = new Properties();
    }

    public String filter(String line)
    {
        // Lines without the token skip the key loop and are returned unchanged.
        if (line.indexOf(token) >= 0)
        {
            String lRunningValue = "";
            String lRunningKey = "";
            Set lKeys = iProperties.keySet();
            for (Object lKey : lKeys)
            {
                lRunningKey = lKey.toString();
                lRunningValue = iProperties.getProperty(lRunningKey);

                // Each key is used as a regex pattern, and the value is quoted so $ and \ in it
                // stay literal; with key x set to 5, "a @@@x@@@" becomes "a 5".
                String lReplaceValue = token + lRunningKey + token;
                line = line.replaceAll(lReplaceValue, Matcher.quoteReplacement(lRunningValue));
            }
        }
        return line;
    }

    public void add(String aKey, String aValue)
    {
        iProperties.put(aKey, aValue);
    }

    public String get(String aKey)
    {
        return iProperties.get(aKey).toString();
    }

}
