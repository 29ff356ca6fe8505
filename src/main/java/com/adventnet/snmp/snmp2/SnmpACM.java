package com.adventnet.snmp.snmp2;

/**
 * Access control hook. An implementation decides whether a request PDU may reach an OID.
 */
public abstract class SnmpACM
{

	/**
	 * Checks if ACM is used
	 */ 
	public abstract boolean isAcmUsed();

	/**
	 * Sets the flag which decides whether ACM is used.
	 */
	public abstract void setAcmUsed( boolean acmUsed);

/**
 * Decides whether the given request PDU may access the given OID.
 *
 * @return 0 if access is allowed, otherwise a value indicating the error.
 */
	public abstract int isAccessAllowed( SnmpPDU pdu,SnmpOID baseOID);

}
