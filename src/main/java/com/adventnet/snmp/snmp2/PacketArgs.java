/*
 * Groups a transport packet with its session and PDU for handing on together.
 */
package com.adventnet.snmp.snmp2;

class PacketArgs 
{

	TransportPacket packet;
	SnmpSession session;
	SnmpPDU pdu;

	public PacketArgs( TransportPacket packet, SnmpSession session, SnmpPDU pdu ) {
		this.packet = packet;
		this.session = session;
		this.pdu = pdu;
	}

}
