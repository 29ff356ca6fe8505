package com.adventnet.snmp.snmp2;

import java.io.IOException;
import java.net.SocketException;

/**
 * The protocol-independent package protected class to handle transport/
 * socket layer. The abstract class allows protocol independent operations on
 * the various domains supported by the package.
 *
 */
abstract class TransportSocket {
    /**
     * Domain id for the IP transport domain.
     */
    private final static int IPDOMAIN = 1;

    private final static String invalidProtocol =
	"Invalid transport protocol";

    abstract void close();
    abstract int getLocalPort();

    abstract int getSoTimeout() throws SocketException;
    abstract void setSoTimeout(int timeout) throws SocketException;

    abstract void receive(TransportPacket p) throws IOException;
    abstract void send(TransportPacket p) throws IOException;

    /**
     * Static get instance method to get an instance of TransportSocket with
     * the local port set to zero.
     */
    static TransportSocket getInstance(int domain) throws SocketException {
	// Port 0 leaves the choice of local port to the system.
	return getInstance(domain, 0);
    }

    /**
     * Static get instance method to get an instance of TransportSocket.
     */
    static TransportSocket getInstance (int domain, int port)
	throws SocketException {
	return getInstance(domain, port, null);
    }

    /**
     * Static get instance method to get an instance of TransportSocket.
     */
    static TransportSocket getInstance (int domain, int port, 
					TransportAddress addr)
	throws SocketException {
	// Only domain 1 (IP) is supported. Any other domain throws SocketException with the "Invalid
	// transport protocol" message.
	if (domain == IPDOMAIN) {
	    return new IpTSocket(port, addr);
	} else {
	    throw new SocketException(invalidProtocol);
	}
    }
}
