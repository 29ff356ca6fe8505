// Stand-in for the SNMP beans' property change event (com.adventnet.snmp.beans.SnmpPropertyChangeEvent), written from its callers.
package com.adventnet.snmp.beans;

import java.util.EventObject;

/**
 * Which SNMP property of a bean changed (one of the constants) and its new value.
 */
public class SnmpPropertyChangeEvent extends EventObject
{
    public static final int HOSTNAME = 1;
    public static final int PORT = 2;
    public static final int COMMUNITY = 3;
    public static final int WRITECOMMUNITY = 4;
    public static final int TIMEOUT = 5;
    public static final int RETRIES = 6;
    public static final int OBJECTID = 7;
    public static final int VERSION = 8;
    public static final int MAXREPETITIONS = 9;
    public static final int NONREPEATERS = 10;
    public static final int CONTEXTNAME = 11;
    public static final int CONTEXTID = 12;
    public static final int PRINCIPAL = 13;
    public static final int AUTHPROTOCOL = 14;
    public static final int AUTHPASSWORD = 15;
    public static final int PRIVPASSWORD = 16;

    int type;
    Object value;

    public SnmpPropertyChangeEvent(Object source, int type, Object value)
    {
        super(source);
        this.type = type;
        this.value = value;
    }

    public int getType()
    {
        return type;
    }

    public Object getValue()
    {
        return value;
    }
}
