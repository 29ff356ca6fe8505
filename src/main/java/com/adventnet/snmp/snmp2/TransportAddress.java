package com.adventnet.snmp.snmp2;

import java.net.UnknownHostException;

/**
 * Protocol-independent representation of transport external address for protocol
 * domains supported by this package. 
 *
 */
abstract class TransportAddress {

    /**
     * Domain Identifier for the IP domain
     */
    final static int IPDOMAIN = 1;
    
    abstract int getDomainId();
    abstract String getDomainName();
    abstract Object getProtocolAddress();

    abstract byte[] getAddress();
    public abstract String toString();

    /** 
     * Factory method to get the address of the host with the specified domain
     *  and name
     * @return TransportAddress
     */

    static TransportAddress getByName(int domain, String name)
	throws UnknownHostException {
	
	// Only the IP domain (1) is supported. Any other domain throws IllegalArgumentException.
	if ( domain == IPDOMAIN) {
	    return IpTAddress.getByName(name);
	} else {
	    throw new IllegalArgumentException("Invalid protocol");
	}
    }

}
