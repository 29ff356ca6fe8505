// Stand-in for the SNMP beans' result listener interface (com.adventnet.snmp.beans.ResultListener), written from its callers.
package com.adventnet.snmp.beans;

import java.util.EventListener;

/**
 * Told of each response a request bean or poller gets: always the whole event, then for a
 * single-varbind response its value as a number or as a string.
 */
public interface ResultListener extends EventListener
{
    void setResult(ResultEvent e);

    void setNumericResult(long value);

    void setStringResult(String value);
}
