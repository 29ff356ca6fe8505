// Stand-in for the SNMP beans' data exception (com.adventnet.snmp.beans.DataException), written from its callers.
package com.adventnet.snmp.beans;

/**
 * Thrown by the beans for bad input (OIDs, values, trap types) and for error or empty responses.
 */
public class DataException extends Exception
{
    public DataException(String message)
    {
        super(message);
    }
}
