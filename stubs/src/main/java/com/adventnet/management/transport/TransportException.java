// Stand-in for the management transport's exception (com.adventnet.management.transport.TransportException), written from its callers.
package com.adventnet.management.transport;

/**
 * A failure of a management transport (open, read, write or close).
 */
public class TransportException extends Exception
{
    public TransportException(String message)
    {
        super(message);
    }
}
