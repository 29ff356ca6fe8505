/*
 * Holds the remote and local endpoints for a TCP session, which the TCP transport reads when it
 * opens connections and writes packets. The session id joins host and port, the same key the
 * transport uses for its socket table.
 */
package com.adventnet.snmp.snmp2;

/**
 * Protocol Options to be used in case of Tcp
 */

public class TcpProtocolOptionsImpl implements ProtocolOptions
{
  
  String remoteHost;
  int remotePort;
  int localPort;
  String localAddress;
  String key;
  
  public TcpProtocolOptionsImpl(String rh,int rp, int lp)
  {
    this.remoteHost = rh;
    this.remotePort = rp;
    this.localPort = lp;
    // Only this constructor sets the key: host "agent" with port 161 gives "agent161", and a null
    // host gives "null161".
    this.key = new StringBuffer(String.valueOf(rh)).append(rp).toString(); 
  }
  
  /**
   * Leaves the key null, so getSessionId returns null for options built here.
   */
  TcpProtocolOptionsImpl(String rh, int rp, int lp, String lhost)
  {
    this.remoteHost = rh;
    this.remotePort = rp;
    this.localPort = lp;
    this.localAddress = lhost; 
  }
  
  public String getRemoteHost()
  {
    return remoteHost;
  }
  
  public int getRemotePort()
  {
    return remotePort;
  }
  
  public int getLocalPort()
  {
    return localPort;
  }
  
  public String getLocalAddress()
  {
    return localAddress;
  }

  public String getSessionId()
  {
    return key;
  }
}
