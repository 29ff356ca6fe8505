// Stand-in for the SNMP API's object identifier type (com.adventnet.snmp.snmp2.SnmpOID), written from its callers.
package com.adventnet.snmp.snmp2;

import java.util.StringTokenizer;

/**
 * An SNMP OBJECT IDENTIFIER. A dotted string that does not start with "." is taken relative to
 * SnmpAPI.Standard_Prefix (".1.3.6.1.2.1."), so "11" is .1.3.6.1.2.1.11; toString() gives the
 * dotted form with a leading dot. A malformed string leaves value null.
 */
public class SnmpOID extends SnmpVar
{
    int[] value;

    SnmpOID()
    {
        Type = 6;
    }

    public SnmpOID(String s)
    {
        Type = 6;
        value = parse(s);
    }

    public SnmpOID(int[] oid)
    {
        Type = 6;
        if (oid != null)
            value = oid.clone();
    }

    static SnmpOID newInstance(int[] oid)
    {
        SnmpOID o = new SnmpOID();
        o.value = oid;
        return o;
    }

    static int[] parse(String s)
    {
        if (s == null)
            return null;
        s = s.trim();
        if (s.length() == 0)
            return null;
        if (!s.startsWith("."))
            s = SnmpAPI.Standard_Prefix + s;
        StringTokenizer st = new StringTokenizer(s, ".", true);
        int[] tmp = new int[s.length()];
        int n = 0;
        boolean dot = false;
        try {
            while (st.hasMoreTokens()) {
                String t = st.nextToken();
                if (t.equals(".")) {
                    if (dot)
                        return null;
                    dot = true;
                    continue;
                }
                dot = false;
                long l = Long.parseLong(t);
                if (l < 0 || l > 0xFFFFFFFFL)
                    return null;
                tmp[n++] = (int) l;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        if (n == 0 || dot)
            return null;
        int[] r = new int[n];
        System.arraycopy(tmp, 0, r, 0, n);
        return r;
    }

    int encode(byte[] buf, int index) throws ArrayIndexOutOfBoundsException
    {
        int[] v = (value == null) ? new int[0] : value;
        return ASNTypes.encodeOid(buf, index, v, v.length, 6);
    }

    public boolean equals(Object o)
    {
        return (o instanceof SnmpOID) && java.util.Arrays.equals(value, ((SnmpOID) o).value);
    }

    public boolean equals(SnmpOID o)
    {
        return equals((Object) o);
    }

    public int hashCode()
    {
        return java.util.Arrays.hashCode(value);
    }

    public Object getVarObject()
    {
        return toValue();
    }

    public int[] toIntArray()
    {
        return value;
    }

    public byte[] toBytes()
    {
        return ASNTypes.encodeVariable(this);
    }

    public String toString()
    {
        if (value == null)
            return "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < value.length; i++)
            sb.append('.').append(value[i] & 0xFFFFFFFFL);
        return sb.toString();
    }

    public String toTagString()
    {
        return "Object ID: " + toString();
    }

    public Object toValue()
    {
        return value;
    }
}
