/*
 * Holds one encoded request with its version, request id, command, send and expiry times, retry
 * count and destination, plus a client to call back and a message id that are both set after
 * construction.
 */
package com.adventnet.snmp.snmp2;

class SimplePDU 
{

long time_sent;
long time_expires;
int command;
int reqid;
int retries;
int version;

byte [] data;
String remoteHost;
int remotePort;
/**
 * Set only through setMsgID, so it reads 0 until that is called.
 */
int msgId;
SnmpClient caller;

TransportAddress transportAddress;
ProtocolOptions protocolOptions = null;

/**
 * The destination comes only from protocolOptions here, so remoteHost, remotePort and
 * transportAddress stay unset.
 */
public SimplePDU(int version,int packid,int command,long time_sent,long time_expires, int retries, byte [] data, ProtocolOptions protocolOptions)
{
	this.version=version;
	this.command=command;
	this.reqid = packid;
	this.time_sent = time_sent;
	this.retries = retries;
	this.time_expires = time_expires;
	this.data=data;
	this.protocolOptions = protocolOptions;
}

/**
 * The destination comes from host, port and transport address here, so protocolOptions stays null.
 */
public SimplePDU(int version,int packid,int command,long time_sent,long time_expires, int retries, byte [] data, 
    String remoteHost, int remotePort, TransportAddress t)
{
	this.command=command;
	this.reqid = packid;
	this.time_sent = time_sent;
	this.retries = retries;
	this.time_expires = time_expires;
	this.data=data;
	this.remoteHost=remoteHost;
	this.remotePort=remotePort;
	this.transportAddress=t;
	this.version=version;
}

public SnmpClient getCallBack()
{
    return caller;
}

public int getMsgID()   {
    return msgId;
}

public void setCallBack(SnmpClient cb)
{
    this.caller=cb;
}

public void setMsgID(int msgId)
{
    this.msgId=msgId;
}
}
