// Stand-in for the SNMP beans' request event (com.adventnet.snmp.beans.RequestEvent), written from its callers.
package com.adventnet.snmp.beans;

import java.util.EventObject;

import com.adventnet.snmp.snmp2.SnmpVar;

/**
 * A request for a RequestListener: the PDU type (-96 get, -95 get-next, -93 set, -91 get-bulk),
 * the OIDs, the values of a set (as strings or as SnmpVars), and the listener the result goes to.
 */
public class RequestEvent extends EventObject
{
    public int reqid;
    public int requestType;
    public String[] objectNames;
    public String[] values;
    public SnmpVar[] vars;
    public ResultListener dest;

    public RequestEvent(Object source, int requestType, String[] objectNames, ResultListener dest)
    {
        super(source);
        this.requestType = requestType;
        this.objectNames = objectNames;
        this.dest = dest;
    }
}
