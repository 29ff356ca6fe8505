// Stand-in for the SNMP API's NSAP type (com.adventnet.snmp.snmp2.SnmpNsap), written from its callers.
package com.adventnet.snmp.snmp2;

/**
 * The SNMP NSAP type (tag 69): an octet string.
 */
public class SnmpNsap extends SnmpVar
{
    byte[] byteValue = new byte[0];

    SnmpNsap()
    {
        Type = 69;
    }

    public SnmpNsap(String s)
    {
        Type = 69;
        if (s != null)
            byteValue = s.getBytes();
    }

    public SnmpNsap(byte[] bytes)
    {
        Type = 69;
        if (bytes != null)
            byteValue = bytes.clone();
    }

    static SnmpVar newInstance(byte[] bytes)
    {
        SnmpNsap p = new SnmpNsap();
        p.byteValue = bytes;
        return p;
    }

    int encode(byte[] buf, int cursor) throws ArrayIndexOutOfBoundsException
    {
        return ASNTypes.encodeOctets(buf, cursor, byteValue, 0, byteValue.length, 69);
    }

    public Object getVarObject()
    {
        return toValue();
    }

    public byte[] toBytes()
    {
        return byteValue.clone();
    }

    public String toString()
    {
        return new String(byteValue);
    }

    public String toTagString()
    {
        return "NSAP: " + toString();
    }

    public Object toValue()
    {
        return toBytes();
    }
}
