/*
 * Wraps an InetAddress as an IP-domain transport address with domain id 1, exposing it as the
 * protocol address, raw bytes and text.
 */
package com.adventnet.snmp.snmp2;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * IP transport address wrapping an InetAddress.
 */
class IpTAddress extends TransportAddress
	implements Serializable
{

	private static final String inetDomainName = "IP";
	private InetAddress address;
	private static Integer lock = new Integer(2);

	IpTAddress(InetAddress ip) {
		this.address = ip;
	}

	String getDomainName() {
		return inetDomainName;
	}

	int getDomainId() {
		return 1;
	}

	Object getProtocolAddress() {
		return address;
	}

	byte[] getAddress() {
		return address.getAddress();
	}

	public String toString() {
		return address.toString();
	}

	static IpTAddress getByName( String hostname ) throws UnknownHostException {
		// One shared static lock makes concurrent host lookups run one at a time.
		synchronized( lock ) {
			return new IpTAddress(InetAddress.getByName(hostname));
		}
	}

}
