// Stand-in for the SNMP API's proxy helpers (com.adventnet.snmp.snmp2.SnmpProxyModule), written from its callers.
package com.adventnet.snmp.snmp2;

/**
 * Helpers of the proxy and target tables: ordering of octet-string names and tag-list checks.
 */
public class SnmpProxyModule
{
    /** Orders octet strings by length, then byte by byte (unsigned); null sorts first. */
    public static int compareTo(byte[] a, byte[] b)
    {
        if (a == null || b == null)
            return (a == null ? 0 : 1) - (b == null ? 0 : 1);
        if (a.length != b.length)
            return a.length - b.length;
        for (int i = 0; i < a.length; i++) {
            int d = (a[i] & 0xff) - (b[i] & 0xff);
            if (d != 0)
                return d;
        }
        return 0;
    }

    /** A SnmpTagValue: at most 255 octets and no space, tab, carriage return or line feed. */
    public static boolean validateTagValue(byte[] tag)
    {
        if (tag == null || tag.length > 255)
            return false;
        for (int i = 0; i < tag.length; i++)
            if (tag[i] == ' ' || tag[i] == '\t' || tag[i] == '\r' || tag[i] == '\n')
                return false;
        return true;
    }
}
