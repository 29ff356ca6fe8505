/*
 * Sends and receives UDP datagrams for the transport layer, unwrapping each TransportPacket into
 * its DatagramPacket.
 */
package com.adventnet.snmp.snmp2;

import java.io.IOException;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

/**
 * UDP transport socket backed by a DatagramSocket.
 */
class IpTSocket extends TransportSocket
	implements Serializable
{

	/**
	 * Transient, so a deserialized or no-arg instance holds no socket until one is assigned.
	 */
	transient DatagramSocket sock;

	/**
	 * Creates a socket without an underlying datagram socket.
	 */
	IpTSocket() {}

	IpTSocket( int port, TransportAddress ip ) throws SocketException {
		// Binds to the given local address when supplied, otherwise to the wildcard address.
		if( ip != null ) {
			sock = new DatagramSocket(port, (InetAddress)ip.getProtocolAddress());
		}
		else {
			sock = new DatagramSocket(port);
		}
	}

	void close() {
		sock.close();
	}

	int getLocalPort() {
		return sock.getLocalPort();
	}

	/**
	 * Receive and timeout calls share the instance lock, so a timeout change waits for a blocked
	 * receive; send does not take it.
	 */
	synchronized int getSoTimeout() throws SocketException {
		return sock.getSoTimeout();
	}

	synchronized void receive( TransportPacket packet )
		throws IOException
	{
		sock.receive((DatagramPacket)packet.getProtocolPacket());
	}

	void send( TransportPacket packet )
		throws IOException
	{
		sock.send((DatagramPacket)packet.getProtocolPacket());
	}

	synchronized void setSoTimeout( int timeout ) throws SocketException {
		sock.setSoTimeout(timeout);
	}

}
