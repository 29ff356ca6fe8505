// Stand-in for the management transport factory interface (com.adventnet.management.transport.TransportProvider), written from its callers.
package com.adventnet.management.transport;

/**
 * A transport: initialised with its arguments, it opens sessions to a peer (client) or from a
 * peer (server).
 */
public interface TransportProvider
{
    void init(Object[] args) throws TransportException;

    SessionTransportProvider open(String[] args) throws TransportException;

    void close() throws TransportException;

    void setLogInterface(LogInterface log);
}
