// Stand-in for the utilities' config parameter holder (com.adventnet.utils.ParseHolder), written from its callers.
package com.adventnet.utils;

/**
 * One <param name=... value=...> of a file ParseConfig reads.
 */
public class ParseHolder
{
    public String propertyName;
    public String value;

    public ParseHolder(String propertyName, String value)
    {
        this.propertyName = propertyName;
        this.value = value;
    }
}
