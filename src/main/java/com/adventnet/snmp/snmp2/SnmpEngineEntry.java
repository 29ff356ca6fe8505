/*
 * Holds what is known about one SNMPv3 engine: its engine ID, boots and time. An entry is keyed
 * either by a resolved remote host and port or, for a transport-provider entry, by an engine name.
 * The transportProvider flag, set by the chosen constructor, decides which of these getHashKey,
 * hashCode, copy and both discovery methods use. discoverEngineID blocks for the reply and stores
 * the engine ID from its security data, while sendDiscoverMsg only sends and returns the request
 * id. Engine time is kept as the last reported value plus the local clock reading at which it was
 * set, so getEngineTime advances it between updates.
 */
package com.adventnet.snmp.snmp2;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class SnmpEngineEntry  implements Serializable
{
    String remoteHost;
    int remotePort;
    String engineName=null;
    boolean transportProvider=false;
    byte engineID[];
    private int engineTime;
    private int lastReceivedEngineTime;
    /**
     * Zero means setEngineTime has not been called, and getEngineTime then returns 0.
     */
    private long localTime=0;
    private int engineBoots;

    SnmpEngineEntry()
    {
    }

    public SnmpEngineEntry(String engineName)
    {
        transportProvider=true;
        this.engineName=engineName;
        // Starts with an empty, non-null engine ID until discovery or setEngineID fills it.
        engineID=new byte[0];
    }

    public SnmpEngineEntry(String remoteHost,int remotePort)
    {
        try
        {
            // Storing the literal address makes getHashKey match the key getKey builds, since
            // getKey resolves the same way; if resolution fails, the name is kept as given.
            this.remoteHost=InetAddress.getByName(remoteHost).getHostAddress();
        }
        catch(UnknownHostException e)
        {
            this.remoteHost=remoteHost;
        }
        catch(SecurityException e)
        {
            this.remoteHost=remoteHost;
        }
        this.remotePort=remotePort;
        engineID=new byte[0];
    }

    public SnmpEngineEntry copy()
    {
        // The no-argument constructor leaves engineID null, so it stays null unless the source has
        // one; cloning keeps the two entries from sharing one array.
        SnmpEngineEntry entry=new SnmpEngineEntry();
        if(!transportProvider)
        {
            entry.remoteHost=remoteHost;
            entry.remotePort=remotePort;
        }
        else
        {
            entry.transportProvider=true;
            entry.engineName=engineName;
        }
        if(engineID!=null)
        {
            entry.engineID=engineID.clone();
        }
        entry.engineTime = engineTime;
        entry.lastReceivedEngineTime = lastReceivedEngineTime;
        entry.localTime = localTime;
        entry.engineBoots = engineBoots;

        return entry;
    }

    public synchronized void discoverEngineID(SnmpSession session)
    {
        // The session's report flag is forced true for this exchange and restored on both the
        // failure and the success path, so the caller's setting survives.
        boolean report_reportPDU=session.report_reportPDU;
        session.report_reportPDU=true;
        SnmpPDU responsePDU=null;
        SnmpMessage msg=null;
        msg=new Snmp3Message();
        msg.setMsgVersion(3);
        if(!transportProvider)
        {
            msg.pdu.setRemoteHost(remoteHost);
            msg.pdu.setRemotePort(remotePort);
        }
        else
        {
            msg.pdu.setProtocolOptions(session.getProtocolOptions());
        }
        // GET request with the USM security model
        msg.pdu.setCommand((byte) -96);
	msg.pdu.setSecurityModel(3);
        try
        {
            responsePDU=session.syncSend(msg.pdu);
        }
        catch(SnmpException e)
        {
            session.report_reportPDU=report_reportPDU;
            return;
        }
        // A null response leaves the current engine ID unchanged.
        if(responsePDU!=null)
        {
            engineID=((Snmp3Message)responsePDU.msg).security.getEngineID();
        }
        session.report_reportPDU=report_reportPDU;

    }

    public int getEngineBoots()
    {
        return engineBoots;
    }

    public byte[] getEngineID()
    {
        return engineID;
    }

    public int getEngineTime()
    {
        if(localTime==0)
        {
            return 0;
        }
        // Adds the whole seconds elapsed since setEngineTime: set to 100 and read 2500 ms later,
        // it gives 100 + 2 = 102.
        return ((int)((System.currentTimeMillis() - localTime)/(1000))+engineTime);
    }

    Object getHashKey()
    {
        if(!transportProvider)
        {
            return getKey(remoteHost,remotePort);
        }
        else
        {
            return getKey(engineName);
        }
    }

    static Object getKey(String host)
    {
        String rhost = host;
        return rhost;
    }

    static Object getKey(String host,int port)
    {
        String rhost = host;
        try
        {
            rhost = InetAddress.getByName(host).getHostAddress();
        }
        catch(UnknownHostException e){}
        catch(SecurityException e){}

        StringBuffer buffer=new StringBuffer(rhost);
        buffer.append("##");
        buffer.append(new Integer(port).toString());
        return buffer.toString();
    }

    public int getLatestReceived()
    {
        return lastReceivedEngineTime;
    }

    public String getRemoteHost()
    {
        return remoteHost;
    }

    public int getRemotePort()
    {
        return remotePort;
    }

    int hash(String indexHost)
    {
        return indexHost.hashCode();
    }

    static int hash(String host,int port)
    {
        StringBuffer buffer=new StringBuffer(host);
        buffer.append(port);
        return buffer.toString().hashCode();
    }

    public int hashCode()
    {
        if(!transportProvider)
        {
            return hash(remoteHost,remotePort);
        }
        else
        {
            return hash(engineName);
        }
    }

    public synchronized int sendDiscoverMsg(SnmpSession session)
    {
        boolean report_reportPDU = session.report_reportPDU;
        // Unlike discoverEngineID, this sets the report flag false while sending, then restores
        // it.
        session.report_reportPDU = false;
        SnmpMessage msg = null;
        msg = new Snmp3Message();
        msg.setMsgVersion(3);
        if(!transportProvider)
        {
            msg.pdu.setRemoteHost(remoteHost);
            msg.pdu.setRemotePort(remotePort);
        }
        else
        {
            msg.pdu.setProtocolOptions(session.getProtocolOptions());
        }
        // GET request with the USM security model
        msg.pdu.setCommand((byte) -96);
	msg.pdu.setSecurityModel(3);
        int reqid;
        try
        {
            // Returns the request id at once without waiting for a reply; a send failure yields
            // -1.
            reqid=session.send(msg.pdu);
        }
        catch(SnmpException e)
        {
            session.report_reportPDU = report_reportPDU;
            return -1;
        }
        session.report_reportPDU = report_reportPDU;
        return reqid;
    }

    public void setEngineBoots(int boots)
    {
        engineBoots=boots;
    }

    public void setEngineID(byte[] engineID)
    {
        this.engineID=engineID;
    }

    public void setEngineTime(int value)
    {
        engineTime=value;
        // Recording the local clock here is what lets getEngineTime advance the stored value.
        localTime=System.currentTimeMillis();
    }

    public void setLatestReceived(int latestReceivedTime)
    {
        lastReceivedEngineTime=latestReceivedTime;
    }
}
