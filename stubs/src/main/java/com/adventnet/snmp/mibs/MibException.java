// Stand-in for the MIB loader's exception (com.adventnet.snmp.mibs.MibException), written from its callers.
package com.adventnet.snmp.mibs;

/**
 * A MIB file that cannot be found, read or parsed, or a module name that does not match.
 */
public class MibException extends Exception
{
    public MibException(String message)
    {
        super(message);
    }
}
