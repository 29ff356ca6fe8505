// Stand-in for the SNMP API's OPAQUE type (com.adventnet.snmp.snmp2.SnmpOpaque), written from its callers.
package com.adventnet.snmp.snmp2;

/**
 * The SNMP OPAQUE type (tag 68): an octet string.
 */
public class SnmpOpaque extends SnmpVar
{
    byte[] byteValue = new byte[0];

    SnmpOpaque()
    {
        Type = 68;
    }

    public SnmpOpaque(String s)
    {
        Type = 68;
        if (s != null)
            byteValue = s.getBytes();
    }

    public SnmpOpaque(byte[] bytes)
    {
        Type = 68;
        if (bytes != null)
            byteValue = bytes.clone();
    }

    static SnmpVar newInstance(byte[] bytes)
    {
        SnmpOpaque p = new SnmpOpaque();
        p.byteValue = bytes;
        return p;
    }

    int encode(byte[] buf, int cursor) throws ArrayIndexOutOfBoundsException
    {
        return ASNTypes.encodeOctets(buf, cursor, byteValue, 0, byteValue.length, 68);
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
        return "OPAQUE: " + toString();
    }

    public Object toValue()
    {
        return toBytes();
    }
}
