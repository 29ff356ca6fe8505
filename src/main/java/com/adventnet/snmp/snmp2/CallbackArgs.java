package com.adventnet.snmp.snmp2;

/**
 * Holds the client, session, PDU and request id that are
 * handed on together for callback processing.
 */

class CallbackArgs {

    SnmpClient	client;
    SnmpSession	session;
    SnmpPDU	pdu;
    /**
     * Identifies the request these arguments belong to.
     */
    int		reqid;

    /**
        * Constructor CallbackArgs.
        * @param     client    SnmpClient
        * @param     session   SnmpSession
        * @param     pdu       SnmpPDU
        * @param     reqid     int
        */
    public CallbackArgs (SnmpClient client, SnmpSession session, SnmpPDU pdu,
	int reqid) {
	// References are stored as given, with no null checks or copies.
	this.client = client;
	this.session = session;
	this.pdu = pdu;
	this.reqid = reqid;
    }

}
