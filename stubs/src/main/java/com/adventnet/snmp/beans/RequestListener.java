// Stand-in for the SNMP beans' request listener interface (com.adventnet.snmp.beans.RequestListener), written from its callers.
package com.adventnet.snmp.beans;

import java.util.EventListener;

/**
 * Takes requests described by RequestEvents; returns the request id, -1 if none was sent.
 */
public interface RequestListener extends EventListener
{
    int addRequest(RequestEvent event);
}
