// Stand-in for the management transport's log hook (com.adventnet.management.transport.LogInterface), written from its callers.
package com.adventnet.management.transport;

/**
 * Where a transport writes its debug, error and normal output lines.
 */
public interface LogInterface
{
    void dbg(String s);

    void err(String s);

    void out(String s);
}
