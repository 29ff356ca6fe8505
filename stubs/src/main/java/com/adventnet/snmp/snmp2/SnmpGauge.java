// Stand-in for the SNMP API's Gauge32 type (com.adventnet.snmp.snmp2.SnmpGauge), written from its callers.
package com.adventnet.snmp.snmp2;

/**
 * The SNMP Gauge (Gauge32, tag 66) type: an unsigned 32-bit value held in a long.
 */
public class SnmpGauge extends SnmpUnsignedInt
{
    public SnmpGauge(long value)
    {
        super(value);
        Type = 66;
    }

    public String toTagString()
    {
        return "GAUGE: " + Long.toString(value);
    }
}
