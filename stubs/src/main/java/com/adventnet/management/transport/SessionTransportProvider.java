// Stand-in for the management transport session interface (com.adventnet.management.transport.SessionTransportProvider), written from its callers.
package com.adventnet.management.transport;

/**
 * One open connection of a transport: reads and writes whole messages.
 */
public interface SessionTransportProvider
{
    int open(String[] args) throws TransportException;

    byte[] read() throws TransportException;

    int write(byte[] buf, int len) throws TransportException;

    int close() throws TransportException;
}
