// Stand-in for the SNMP API's Counter32 type (com.adventnet.snmp.snmp2.SnmpCounter), written from its callers.
package com.adventnet.snmp.snmp2;

/**
 * The SNMP Counter (Counter32, tag 65) type: an unsigned 32-bit value held in a long.
 */
public class SnmpCounter extends SnmpUnsignedInt
{
    public SnmpCounter(long value)
    {
        super(value);
        Type = 65;
    }

    int encode(byte[] octet, int index) throws ArrayIndexOutOfBoundsException
    {
        return ASNTypes.encodeUInt(octet, index, (int) value, 65);
    }

    public String toTagString()
    {
        return "COUNTER: " + Long.toString(value);
    }
}
