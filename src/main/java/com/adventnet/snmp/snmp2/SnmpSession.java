package com.adventnet.snmp.snmp2;

import com.adventnet.management.transport.TransportException;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * An SnmpSession handles the sending of SnmpPDUs to an agent/peer and waits
 * for responses from the same.
 * An SnmpSession can also handle traps/events that are sent by other peers.
 *<p>
 * <b> An SnmpSession is associated with a single SnmpAPI and hence an SnmpSession's
 * method must be used only after an SnmpAPI has been successfully created.</b>
 *<p>
 * A typical usage of an SnmpSession would be something like
 *
 *<pre>
 * SnmpAPI s = new SnmpAPI();
 * SnmpSession session = new SnmpSession(s);
 * session.setPeername("localhost");
 * session.open();
 * SnmpOID oid = new SnmpOID("1.3.6.1.2.1.1.2.0");
 * SnmpPDU pdu = new SnmpPDU();
 * pdu.setCommand((byte) -96);
 * pdu.addNull(oid);
 * SnmpPDU res = session.syncSend(pdu);
 * ...
 * ...
 *</pre>
 *
 *@see SnmpClient
 *@see SnmpPDU
 *@see SnmpAPI
 */
public class SnmpSession extends Thread implements Serializable {

    /**
     * send copies this into any PDU whose msgVersion is still 0. A PDU cannot ask for version 0 on
     * a session set to another version.
     */
    int version = 0;

    /**
    * Sets the version for this session
    */
    public void setVersion(int version) {
        this.version = version;
    }
    /**
    * Returns the version of this session
    */
    public int getVersion() {
        return version;
    }

    /**
     * When true, received PDUs and timeout notices go to an SnmpCallback thread instead of being
     * handled on the receive thread.
     */
    boolean CALLBACK_THREAD = false;

    public void setCallbackthread(boolean truth) {
        CALLBACK_THREAD = truth;
    }

    String community = "public";
    String writeCommunity;
    int retries;

    /**
    * Sets the community string that this session uses for get, getNext
    * getBulkReq etc. If not set, "public" is used as the community string.
    */
    public void setCommunity(String s) {
        community = s;
    }

    /**
    * Returns the community string for this session
    */
    public String getCommunity() {
        return community;
    }

    /**
    * Sets the community string that this session uses for set and
    * set Informs etc. If not set, no separate write community is applied.
    */
    public void setWriteCommunity(String s) {
        writeCommunity = s;
    }

    /**
    * Returns the community string for this session used for set operations
    */
    public String getWriteCommunity() {
        return writeCommunity;
    }

    /**
    * Sets the number of attempts the session will try before reporting a timeout
    * when it fails to get a response for a sent PDU.
    <P>
    The default retry count is 0
    @see #send(SnmpPDU)
    @see #syncSend(SnmpPDU)
    */
    public void setRetries(int i) {
        retries = i;
    }

    /**
    * Gets the number of attempts the session will try for a sent PDU
    * when it fails to get a response.
    */
    public int getRetries() {
        return retries;
    }
    /**
    * Sets the protocol used by the SAS client in applets.
    * If 0, it is read from the applet's PROTOCOL parameter when the session is opened.
    */

    static int sasProtocol = 0;
    /**
     * Static, so it is shared by all sessions. Once set, here or from the PROTOCOL applet
     * parameter, later sessions reuse it.
     */
    public void setSASProtocol(int protocol) {
        sasProtocol = protocol;
    }
    /**
    * Returns the protocol used by the SAS client in applets.
    */
    public int getSASProtocol() {
        return sasProtocol;
    }

    int timeout = 5000;
    byte[] userName;
    byte[] contextName;

    /**
    * Sets the timeout value for the session when synchronous sends are
    * used.
    <P>
    The default timeout value is 5000 milli sec
    */
    public void setTimeout(int i) {
        timeout = i;
    }

    /**
    * Gets the timeout value for the session.
    <P>
    The default timeout value is 5000 milli sec
    */
    public int getTimeout() {
        return timeout;
    }

    /**
    * Sets the userName used in message processing for this session.
    */
    public void setUserName(byte [] uName) {
        userName = uName;
    }

    /**
    * UserName of this session.
    */
    public byte [] getUserName() {
        return userName;
    }

    /**
    * Sets the context name used in message processing for this session.
    */
    public void setContextName(byte[] cName) {
        contextName = cName;
    }

    /**
    * ContextName of this session.
    */
    public byte[] getContextName() {
        return contextName;
    }

    boolean isTrapAuthEnabled = false;

    /**
    * Sets whether SNMPv3 traps failing authentication are dropped (true)
    * or still processed (false).
    */
    public void setTrapAuthEnable(boolean enable) {
        isTrapAuthEnabled = enable;
    }

    /**
    * Returns true if SNMPv3 traps failing authentication are dropped.
    */
    public boolean isTrapAuthEnable(){
        return isTrapAuthEnabled;
    }

    int packetBufferSize = 64000;
    /**
    * Returns the packet buffer size used for receiving responses or trap packets.
    */
    public int getPacketBufferSize() {
        return packetBufferSize;
    }

    /**
    * Sets the maximum number of bytes that can be received by this SnmpSession.
    * Values of 8000 or less are ignored. The default value is 64000 bytes.
    */
    public void setPacketBufferSize(int bsize) {
        if (bsize > 8000)
            packetBufferSize = bsize;
    }

    String peername;
    /**
    * Returns the remote peer name for this session
    */
    public String getPeername() {
        return peername;
    }

    /**
    * Sets the peer name for this session
    */
    public void setPeername(String name) {
        peername = name;
    }

    int remote_port;
    public int getRemotePort() {
        return remote_port;
    }

    public void setRemotePort(int port) {
        remote_port = port;
    }

    /**
    * Sets a session parameter that allows to receive any REPORT PDUs sent
    * by a SNMPv3 agent.
    */
    boolean report_reportPDU = false;
    public void setReport(boolean rep) {
        report_reportPDU = rep;
    }

    /**
    * Set to True if REPORT PDUs are to be returned else False.
    */
    public boolean getReport() {
        return report_reportPDU;
    }

    String local_addrs[ ];
    /**
    * Gets the IP addresses which will be used to create the SnmpSession.
    */
    public String[ ] getLocalAddresses() {
        return local_addrs;
    }

    /**
    * Sets the local IP addresses on to which the SnmpSession must be
    * created. This option can be used to create a session which listens
    * on a particular network interface on a multinetworked machine.
    <P>
    Addresses that cannot be resolved are skipped.
    */
    public void setLocalAddresses(String addr[ ]) {
        local_addrs = addr;
    }

    int local_port;
    /**
    * Gets the local port number which will be used to create the
    * SnmpSession. If this is not set, it is 0.
    */
    public int getLocalPort() {
        return local_port;
    }

    /**
    * Sets the local port on to which the SnmpSession will be created.
    * If 0, a free port is chosen when the session is opened.
    */
    public void setLocalPort(int port) {
        local_port = port;
    }

    private boolean receiverStart = false;

    /**
     * Static and shared. open(Applet) advances it past ports that fail to bind, so later sessions
     * start from the last port tried.
     */
    static int startLocalPort = 6000;

    public int getStartLocalPort() {
        return startLocalPort;
    }

    public void setStartLocalPort(int st) {
        startLocalPort = st;
    }
    int encodeBufferSize = 1000;
    SASClient sasclient;
    Vector clients;

    public SASClient getSASClient() {
        return sasclient;
    }


    public Vector getSnmpClients() {
        return clients;
    }

    public int getSnmpClientsSize() {
        if (clients != null)
            return clients.size();
        else
            return 0;
    }

    public void addSnmpClient(SnmpClient client) {
        // There is no duplicate check, so a client added twice is called twice per packet.
        if (clients == null) clients = new Vector();
        clients.addElement(client);
    }

    public void removeSnmpClient(SnmpClient client) {
        if (clients == null) return;
        clients.removeElement(client);
    }

    /**
    * This option can be used to set a SnmpSession parameter for the timeout
    * for socket.receive() method. User should input the time
    * in milliseconds. Usually this timeout occurs to detect API thread termination.
    socketTimeout : timeout for socket.receive ;
    socketDelay : delay in milli sec between socket.receive calls ;
    */
    int socketTimeout = 250;
    int socketDelay;
    private String cachedPeername;
    private TransportAddress cachedTransportAddress;
    public void setSocketParms(int tmout, int dly) {
        // A timeout of 25 ms or less, or a delay of 500 ms or less, is ignored. socketTimeout
        // bounds how long after close() the receive loop notices closeSocket.
        if (tmout > 25)
            socketTimeout = tmout;
        if (dly > 500)
            socketDelay = dly;
    }


    /**
     * Protocol constant for plain IP transport; this is the default.
     */
    public static final int IP = 1;

    /**
     * This constant should be used as the protocol
     * if the TRANSPORT_PROVIDER is used for transactions.
     */
    public static final int TRANSPORT_PROVIDER = 2;

    /**
     * This field can be used to set the protocol
     * which in turn signifies the provider used for transactions.
     */
    int protocol = SnmpSession.IP;

    /**
     * sets the protocol to be used for transactions in this session
     */
    public void setProtocol(int protocol){
        this.protocol = protocol;
    }

    /**
     * returns the protocol used
     */
    public int getProtocol(){
        return protocol;
    }

    private String errStr; // holds error string

    boolean autoInformResponse = true; // determines whether received inform requests are answered automatically

    ProtocolOptions protocolOptions;

    /**
     * Sets whether a response is sent automatically for a received
     * Inform request PDU after it is handed over to the callback
     * methods of SnmpClient.
     * default value is true
     * @param truth true or false
     */
    public void setAutoInformResponse(boolean truth){
        this.autoInformResponse = truth;
    }

    /**
     * Returns whether a response is sent automatically for a received
     * Inform request PDU after it is handed over to the callback
     * methods of SnmpClient.
     * default value is true
     * @return  truth true or false
     */
    public boolean isSetAutoInformResponse(){
        return autoInformResponse;
    }
    /**
     * Create an SnmpSession object with an SnmpAPI object already created
     * Example:
     *<pre>
     * SnmpAPI api = new SnmpAPI();
     * SnmpSession session = new SnmpSession(api);
     *</pre>
     */
    public SnmpSession(SnmpAPI a) {
        API = a;
        // an API not yet started is started here, as new SnmpAPI() alone does not
        synchronized (API) {
            if (!API.isAlive() && API.reqID <= 0)
                API.start();
        }
        // Blocks, with no time limit, until the API thread has set reqID to a positive value.
        while (API.reqID <= 0) {
            try { Thread.sleep(50); } catch(InterruptedException e) { }
        }
        if (API.DEBUG)
            System.out.println("\nRELEASE : "+ API.getVersionString()+"\n");
    }
    /**
    * Get the SnmpAPI instance that this session is attached to.
    */
    public SnmpAPI getSnmpAPI() { return API; }

    /**
    * Registers the session with the API and runs the receiver.
    */
    public void run() {
        // The session joins sessionList only once its thread is running.
        API.sessionList.addElement(this);
        receiver();
    }

    /**
    * Opens this session for use in an applet, connecting through SAS
    * when it is available and falling back to a local socket otherwise.
    */
    public void open(Applet applet) throws SnmpException {
        if (GCJ_FLAG != 0){
            throw new SnmpException("Applet not supported");
        }
        if (sasProtocol == 0) {
            // A non-numeric PROTOCOL parameter makes parseInt throw NumberFormatException out of
            // open.
            if (applet.getParameter("PROTOCOL") != null)
            sasProtocol = Integer.parseInt(applet.getParameter("PROTOCOL"));
            else sasProtocol = 1;
        }
        try {
            sasclient = new SASClient(applet, API.DEBUG, sasProtocol);
        }catch (SnmpException e) {
            sasclient = null;
        }
        // Applets default to the loopback address, which here only forms part of the group key.
        if (local_addrs == null) {
              local_addrs = new String[1];
            local_addrs[0] = "127.0.0.1";
        }

        // With a connected SAS client no local socket is opened. Traffic goes through SAS, and
        // open returns without waiting for the receiver.
        if (sasclient != null && sasclient.connected == true) {
            if (API.DEBUG)
                API.debugPrintMedium("Connected to remote socket on applet host.");
            sasclient.open(local_port);
            Object keyobj = API.getGroupKey(local_addrs[local_addrs.length - 1], local_port);
            group = new SnmpGroup();
            API.addElement(keyobj, group);
            start();
            return;
        }
        sasclient = null;
        while (true) {
            try {
                // Port 0 takes any free port. Under the ActiveX Scripting Host it asks for
                // startLocalPort instead, which is raised by one after each SocketException until
                // a bind works. A fixed port that fails to bind throws.
                if (local_port == 0 ) {
                    boolean handleHotJava = false;
                    try {
                        if ((System.getProperty("browser", "")).equals("ActiveX Scripting Host"))
                            handleHotJava = true;
                    } catch(Exception ex) { }
                    if (handleHotJava)
                        sock = TransportSocket.getInstance(protocol, startLocalPort);
                    else
                        sock = TransportSocket.getInstance(protocol);
                    local_port = sock.getLocalPort();
                    break;
                }
                sock = TransportSocket.getInstance(protocol, local_port);
                break;
            } catch (SocketException e) {
                if (API.DEBUG) debugPrint(e.toString());
                if (local_port != 0)
                    throw new SnmpException(e.toString());
                startLocalPort++;
            }
        }
        Object keyobj = API.getGroupKey(local_addrs[local_addrs.length - 1], local_port);
        group = new SnmpGroup();
        API.addElement(keyobj, group);
        // If this were left true, the receive loop would close the socket at its first timeout.
        closeSocket = false;
        start();
    }
    /**
    * Open an SnmpSession for sending and receiving packets.
    * Use this if intending to use the SnmpSession object only in a Java Application
    * program or FrontEnd.
    */
    public void open() throws SnmpException {

        if ( protocol == SnmpSession.IP ){
            try {
            if (local_addrs != null) {
                // Each resolvable address is bound in turn, so sock ends up as the last one that
                // bound. Unresolvable addresses are only logged.
                for(int i=0; i < local_addrs.length; i++){//for INetAddr below
                  try {
                    sock = TransportSocket.getInstance(protocol, local_port,
                            TransportAddress.getByName(protocol,local_addrs[i]));
                  } catch(UnknownHostException ex) {
                      API.debugPrintHigh("Cannot bind to address: "+
                                          local_addrs[i] + " : " + ex);
                      continue;
                  }
                }//for INetAddr
                if (sock == null)
                    throw new SnmpException("Cannot bind to any of the local addresses");
            } else if (local_port == 0) {
                  // The real free port is read back, so local_port and the group key match it.
                  sock = TransportSocket.getInstance(protocol);
                  local_port = sock.getLocalPort();
            } else {
                sock = TransportSocket.getInstance(protocol, local_port);
            }
          }//try block for multinet if IP == protocol
          catch (SocketException e) {
                if (API.DEBUG)
                    debugPrint(e.toString());
                throw new SnmpException(e.toString());
          }
        }else { //other than IP protocol
            // load and open the configured transport provider
                try {
                    // Errors loading the provider are only printed. The null check below turns
                    // them into an SnmpException.
                    initTransportProvider();
                } catch (Exception e){
                    System.err.println("Caught:"+e.getMessage());
                }

                if ( transportProvider == null ){
                    API.debugPrintHigh("Transport provider not configured.");
                    throw new SnmpException("Transport provider not configured");
                }
                // A failure to open the provider is printed but not thrown, so the receiver is
                // still started.
                try {
                    transportProvider.open(protocolOptions);
                } catch (Exception e) {
                    System.err.println("Error in open : "+e.getMessage());
                }

        }

        // Without configured addresses, the group key uses the host's own address, or loopback if
        // that cannot be resolved.
        if( local_addrs == null){
            try {
                local_addrs = new String[1];
                local_addrs[0] = InetAddress.getLocalHost().getHostAddress();
            } catch(UnknownHostException ex) {
                local_addrs[ 0 ] = "127.0.0.1";
            }
        }

        // The group is keyed by the last local address and the port. close removes it with the
        // same pair.
        Object keyobj = API.getGroupKey(local_addrs[local_addrs.length-1],local_port);
        group = new SnmpGroup();
        API.addElement(keyobj, group);
        start();
        // Spins until the receive thread sets receiverStart just before its first receive.
        while (receiverStart == false)
            Thread.yield();
    }

    boolean closeSocket = false;

    /**
    * Stops the SnmpReceiver thread and closes the socket held by the session
    */
    public void close() {
        API.sessionList.removeElement(this);
        // The receive loop checks this after each socket timeout. The socket is therefore closed
        // by that thread up to socketTimeout ms later, not here.
        closeSocket = true;
        if (sasclient != null) {
            sasclient.close();
        }

        if ( snmpcallback != null){
            snmpcallback.close();
            snmpcallback = null;
        }

        receiverStart = false;

        if (local_addrs != null)
            API.removeElement(local_addrs[local_addrs.length - 1], local_port);

        // for closing the handle connection for the provider
        try{
          // transportProvider is used only by sessions whose protocol is not IP.
          if (protocol != IP){
            transportProvider.close();
          }
        } catch (IOException ex){
            API.debugPrintHigh( ex.getMessage() );
        }

    }


    /**
    * Sends a PDU to the peername and port specified in the pdu, over the
    * socket associated with this SnmpSession.
    This is the basic send method and is used directly only if users intend to create
    their own PDUs.
    This method will not wait for the response for this sent PDU.
    *<p>
    * This method returns a unique request id by which the response for the
    * sent pdu can be obtained, after the response is got in the form SnmpPDU

    * the following will be the scenario in which it will through SnmpException
    * 1. any error in encoding the pdu
    * 2. no remote address specified
    * 3. IO error in the socket operations
    * 4. Unknown Host
    * 5. Any security exception
    */
    public int send(SnmpPDU pdu) throws SnmpException {

        SnmpTransportPacket packet = null;
        if (pdu.msg.msgVersion == 0)
            pdu.msg.msgVersion = version;

        pdu.setDebug(API.DEBUG);
        // responses (-94) and reports (-88) keep their request id
        if (pdu.command != -94 &&
            pdu.command != -88 &&
            pdu.reqid == 0)
            pdu.reqid = API.genReqID();

        if ( pdu.transportAddress != null){ // if transportAddr is already present

            // SAS takes the destination as a host string, so it is derived from the PDU's address.
            if ( sasclient != null ){
                pdu.remoteHost = SnmpIpAddress.netbToString(pdu.address.getAddress());
            }

        }  // if transport address is specified in pdu
        else {
            // For IP, the destination must come either from the PDU or from the session peername.
            if (protocol == SnmpSession.IP &&
                    pdu.remoteHost == null &&
                    peername == null) {
                SnmpAPI.debugPrintLow("Remote address is not specified.");
                throw new SnmpException("No remote IP address specified.");
            }
            if (sasclient == null) {
                try {
                    if (protocol == SnmpSession.IP) {

                        // The session peer is resolved once and reused while peername is the same
                        // String object. A PDU with its own remoteHost is resolved on every send.
                        if (pdu.remoteHost == null){
                            pdu.remoteHost = peername;

                            // if cached peer name changed, set the new transport address
                            if ( cachedPeername != peername ) {
                                cachedTransportAddress = TransportAddress.getByName(protocol, peername);
                            }
                            pdu.transportAddress = cachedTransportAddress;
                            cachedPeername = peername;
                        }else {
                            pdu.setTransportAddress(
                                        TransportAddress.getByName(protocol,pdu.remoteHost));
                        }
                    } else { // protocol other than IP
                        packet = new SnmpTransportPacket();
                        // protocol options can be set from PDU as well as from session
                        // if not set from pdu, uses that of sessions
                        if (pdu.getProtocolOptions() == null ){
                            pdu.setProtocolOptions( getProtocolOptions() );
                        }
                    }
                } catch (UnknownHostException exp) {
                    API.debugPrintHigh("UnknownHostException : "+exp);
                    throw new SnmpException("Session Remote Host Unknown.");
                } catch (SecurityException exp) {
                    API.debugPrintHigh("session.send : SecurityException " +
                                       " while connecting to remote host: "+ exp);
                    throw new SnmpException("Security Exception connecting to remote host");
                }

            } else {
                if (pdu.remoteHost == null)
                    pdu.remoteHost = peername;
            }
        }// for specify target address.

        // Values already on the PDU win. The session community and write community fill in only
        // unset ones.
        if (pdu.msg.community == null)
            pdu.msg.community = community;
        if (pdu.getWriteCommunity() == null && writeCommunity != null)
            pdu.setWriteCommunity(writeCommunity);

        if ( protocol == SnmpSession.IP ){
         // A remote_port of 0 means the API's standard SNMP port. It is stored on the session, so
         // later sends reuse it.
         if (remote_port == 0) remote_port = API.SNMP_PORT;
         if (pdu.remotePort == 0) pdu.remotePort = remote_port;
        }

        // A PDU timeout or retry count of 0 takes the session value, so 0 cannot be chosen per
        // PDU.
        if (pdu.timeout == 0) pdu.timeout = timeout;
        if (pdu.retries == 0) pdu.retries = retries;

        // SNMPv3 messages go through security processing before they are encoded.
        if (pdu.msg.msgVersion == 3) {
            ((Snmp3Message)pdu.msg).processMessage(this);
        }

        // this check is present so that if the pdu is decoded from data
        // and if we do not want to change or add or delete from the vb list
        // then we can directly send the data decoded previously.
        if (pdu.msg.alwaysEncode || pdu.asnParser.data == null) {
            if (!pdu.encode(this)) {
                API.debugPrintHigh("session.send: Unable to encode PDU "+pdu.getEncodeError());
                throw new SnmpException("Unable to encode PDU."+pdu.getEncodeError());
            }
        }

        if (API.DEBUG) {
            if ( protocol == SnmpSession.IP ){
                if ( pdu.getVersion() != 3)
                    debugPrint("Sent Type:"+pdu.command+" Request ID:"+pdu.reqid+" to "+ pdu.getRemoteHost() +
                            "  : "+ pdu.remotePort +"\n"+"DATA\n"+printOctets(pdu.asnParser.data,
                            pdu.asnParser.data.length));
                else
                    debugPrint("Sent Type:"+pdu.command+" Message ID:"+((Snmp3Message)pdu.getMsg()).getMsgID()+" to "+ pdu.getRemoteHost() +
                            "  : "+ pdu.remotePort +"\n"+"DATA\n"+printOctets(pdu.asnParser.data,
                            pdu.asnParser.data.length));
            } else { // for other protocols
               debugPrint("\nSent Type:\n"+
                            printOctets(pdu.asnParser.data, pdu.asnParser.data.length));
           }
        }

        // get, getnext, getbulk, inform and set requests expect a response
        if (pdu.command == -96 ||
        pdu.command == -95 ||
        pdu.command == -91 ||
        pdu.command == -90 ||
        pdu.command == -93) {

          // this is not used by protocols other than ip
          if ( protocol == SnmpSession.IP ) {
          // Destinations ending in .255 or .0 are treated as broadcast. With the session's default
          // timeout they expire after 120000 ms: a PDU sent at t expires at t+120000 instead of
          // t+5000. A PDU with its own timeout keeps that timeout.
          InetAddress inetAddress = pdu.getAddress();
          if (inetAddress != null) {
            String hostString = inetAddress.getHostAddress();
            if (hostString != null &&
                        (hostString.endsWith(".255") ||
                        hostString.endsWith(".0"))) {
              pdu.time_sent = System.currentTimeMillis();
              if (pdu.timeout == timeout) {
                pdu.time_expires = pdu.time_sent + 120000;
              } else {
                pdu.time_expires = pdu.time_sent + pdu.timeout;
              }
            } else {
              pdu.time_sent = System.currentTimeMillis();
              pdu.time_expires = pdu.time_sent + pdu.timeout;
            }
          } else {
            pdu.time_sent = System.currentTimeMillis();
            pdu.time_expires = pdu.time_sent + pdu.timeout;
          }
        }
        else {
            // for protocols other than ip
            pdu.time_sent = System.currentTimeMillis();
            pdu.time_expires = pdu.time_sent + pdu.timeout;
        }

        // Only request commands are queued, as a compact record. The encoded bytes are kept only
        // while retries remain, so monitorRequests can resend them.
        SimplePDU pduCompact = null;

        if ( protocol == SnmpSession.IP ){
        pduCompact = new SimplePDU(pdu.getVersion(), pdu.reqid, pdu.command,
                                          pdu.time_sent,
                                          pdu.time_expires,
                                          pdu.retries,
                                          (pdu.retries > 0) ? pdu.asnParser.data: null, // for request retryouts packet is retained
                                          pdu.remoteHost,pdu.remotePort,pdu.transportAddress);
        }
        else {
            pduCompact = new SimplePDU(pdu.getVersion(), pdu.reqid, pdu.command,
                                          pdu.time_sent,
                                          pdu.time_expires,
                                          pdu.retries,
                                          (pdu.retries > 0) ? pdu.asnParser.data: null, // for request retryouts packet is retained
                                          pdu.getProtocolOptions()
                                        );
        }
            // v3 requests are matched by message ID, all others by request ID.
            if (pdu.getVersion() == 3)
                pduCompact.setMsgID(((Snmp3Message)pdu.getMsg()).getMsgID());
            if (pdu.callBackClient != null)
                pduCompact.setCallBack(pdu.callBackClient);
            enQ(requestList, pduCompact);

            API.debugPrintLow("\n Placed PDU in request queue.");
        }
        if (group != null)
            group.processOutPackets(pdu);
        try {

            if (sasclient != null) {
                try {
                    sasclient.send(pdu.remoteHost, pdu.remotePort, pdu.asnParser.data);
                } catch(TransportException ex) {
                    throw new SnmpException("Error in sending pdu : "+ex.getMessage());
                }
            } else {
            try {
                if ( protocol == SnmpSession.IP )
                   sock.send(TransportPacket.getInstance(protocol,pdu.asnParser.data,
                                           pdu.asnParser.data.length,pdu.transportAddress,
                                           pdu.remotePort)
                             );
                else {
                    packet.setProtocolData(pdu.asnParser.data);
                    packet.setProtocolOptions(pdu.getProtocolOptions());
                    transportProvider.write(packet);
                }
            } catch(Exception exp) {
                    API.debugPrintMedium("session.send: error while sending "+exp);
                    throw new IOException("Send Error: "+exp); // this is for socket
            }
          }
        } catch (IOException e) {
          API.debugPrintMedium("session.send: IO error while sending "+e);
          throw new SnmpException("IO error sending PDU." + e);
        }
        // Callers match responses with this value: the message ID for v3, the request ID
        // otherwise.
        if (pdu.getVersion() == 3)
            return ((Snmp3Message)pdu.getMsg()).getMsgID();
        else
            return pdu.reqid;
    }

    /**
    * Sends a request PDU and waits for the response.
    */
    public SnmpPDU syncSend(SnmpPDU pdu) throws SnmpException {
        // The deadline covers the first wait plus each doubled retry wait, matching
        // monitorRequests. For example, timeout 5000 and retries 2 give 5000+10000+20000, so
        // now+35000.
        int currentRetries = (pdu.retries == 0) ? retries : pdu.retries;
        long currentTimeout = (pdu.timeout == 0) ? timeout : pdu.timeout;
        long var = System.currentTimeMillis() + currentTimeout;
        for (int j = 1; j <= currentRetries; j++) {
            currentTimeout += currentTimeout;
            var += currentTimeout;
        }

        int reqID = 0;

        reqID = send(pdu);
        int status = 0;
        while (true) {
            // Read again on each pass, since send assigns the id.
            reqID = pdu.reqid;
            if (pdu.getVersion() == 3) {
                reqID = ((Snmp3Message)pdu.getMsg()).getMsgID();
            }
             status = checkSyncResponse(reqID);
             // -1 means the id was found in timeouts: retries ran out, the response was trimmed,
             // or the reply failed to decode.
             if (status == -1)
                 return null;
             else if (status > 0)
                 return (SnmpPDU)deQ(responseList, reqID);
             // The extra second covers the last wait inside checkSyncResponse.
             if (System.currentTimeMillis() > var + 1000) break;
         }
         API.debugPrintMedium("SyncSend request Failed: "+reqID);
        return null;
    }
    /**
     * Returns 1 when a response for reqid is queued and -1 when it timed out. Otherwise it waits
     * up to a second for a notify from enQ or deQ and returns 0.
     */
    synchronized int checkSyncResponse(int reqid) throws SnmpException{
        int ids[] = checkResponses();
        if (ids != null) {
            for (int j = 0; j < ids.length; j++) {
                if (reqid == ids[j])
                    return 1;
            }
        }
        if (checkTimeout(reqid))
            return -1;
        try {
            this.wait(1000);
        } catch(InterruptedException e) { }
        return 0;
    }

    public SnmpVar get(String oidstr) throws SnmpException {
        SnmpOID oid = new SnmpOID(oidstr);
        // A null toValue marks an OID string that did not parse.
        if (oid.toValue() == null) {
            API.debugPrintMedium("Specified OID : "+oidstr+" is invalid");
            throw new SnmpException("Invalid OID String: "+oidstr);
        }
        return(snmpRequest((byte) -96,oid,null));
    }

    /**
    * Issues a Snmp GetRequest for the OID specified. Internally, this method
    * calls syncSend to send and get the response. This method can be used to
    * implement a synchronous get. The API's Thread should not be calling this
    * method since that would cause the thread to block.
    */
    public SnmpVar get(SnmpOID oid) throws SnmpException {
        return(snmpRequest((byte) -96,oid,null));
    }

    public SnmpVar getnext(String oidstr) throws SnmpException {
        SnmpOID oid = new SnmpOID(oidstr);
        if (oid.toValue() == null) {
            API.debugPrintMedium("Specified OID : "+oidstr+" is invalid");
            throw new SnmpException("Invalid OID String: "+oidstr);
        }
        return(snmpRequest((byte) -95,oid,null));
    }

    public SnmpVar getnext(SnmpOID oid) throws SnmpException {
        return(snmpRequest((byte) -95,oid,null));
    }

    public SnmpVar set(String oidstr, String value, byte type) throws SnmpException {
        SnmpOID oid = new SnmpOID(oidstr);
        if (oid.toValue() == null) {
            API.debugPrintMedium("Specified OID : "+oidstr+" is invalid");
            throw new SnmpException("Invalid OID String: "+oidstr);
        }
        return(snmpRequest((byte) -93,oid,SnmpVar.createVariable(value,type)));
    }

    public SnmpVar set(SnmpOID oid,SnmpVar var) throws SnmpException {
      return(snmpRequest((byte) -93,oid,var));
    }

    /**
     * Sends a SET for the given varbinds. Each varbind the agent reports as
     * erroneous is removed and the rest are sent again.
     * Returns a hashtable with keys as error varbind index and value as the
     * error status, or null if no response was received.
     */
    public Hashtable partialSet(SnmpOID[] oids, SnmpVar[] vars) throws SnmpException {
        if (oids == null || vars == null) throw new SnmpException("Null value for OIDs or Vars");
        if (oids.length != vars.length) throw new SnmpException("Incorrect no of OIDs and Vars");

        Hashtable errorTable = new Hashtable();
        SnmpPDU pdu = new SnmpPDU();
        for (int i = 0, j = oids.length; i < j; i++){
            pdu.addVariableBinding(new SnmpVarBind(oids[i],vars[i]));
        }
        pdu.setCommand((byte) -93);
        SnmpPDU result = null;
        // For V3
        if ( version == 3) {
            if ( userName != null){
                pdu.setUserName(userName);
            }
        }

        int numSent = 0;
        int errIndex = 0;

        // Each pass resends only the remaining varbinds with cleared error fields, until the agent
        // accepts them all or the list is empty.
        while (pdu.getVariableBindings().size() != 0) {
        pdu.setReqid(0);

        // reset the error fields before resending the remaining varbinds
        pdu.setErrindex(0);
        pdu.setErrstat(0);

        result = syncSend(pdu);
        if (result == null){
            return null;
        } else if (result.getErrstat() == 0) {//ok
            break;
        } else {
            errIndex = result.getErrindex();
            // An errindex of 0 with a nonzero status names no varbind to drop. The loop stops, and
            // the table holds only the earlier errors.
            if (errIndex == 0) {
            break;
            } else {
            pdu.setErrindex(result.getErrindex());
            pdu.fix(); //remove offending varbind
            // Keys map back to the original positions. For example, with 5 varbinds, errindex 2
            // gives key 1 and that varbind is removed; then errindex 3 of the remaining 4 gives
            // key 3+1-1=3.
            errorTable.put(new Integer(errIndex + numSent - 1), new Integer(result.getErrstat()));
            numSent++;
            }
        }
        }
        return errorTable;
    }


    SnmpVar snmpRequest(byte cmd, SnmpOID oid,SnmpVar var) throws SnmpException {

          SnmpPDU pdu = new SnmpPDU();
        pdu.command = cmd ;
        // A SET carries the value. Other requests carry a NULL value for the OID.
        if (cmd == -93) {
          SnmpVarBind sb = new SnmpVarBind();
          sb.oid = oid;
          sb.variable = var;
          pdu.variables.addElement(sb);
        }else {
            pdu.addNull(oid);
        }
        SnmpPDU result = null;
        SnmpVar ret = null;
        if ((result = syncSend(pdu)) == null)
            return null;
        // Version 0 responses report errors only through errstat. Versions 1 and 3 also check the
        // error index of the first varbind.
        if (result.msg.msgVersion == 0) {
            if (result.errstat == 0) {
                try {
                         ret = ((SnmpVarBind)result.variables.firstElement()).variable;
                }
                catch(NoSuchElementException e) {
                    API.debugPrintMedium("No elements in varbind. Returning null");
                        return null;
                }
            }
            else {
                API.debugPrintMedium("Response had a non-zero errorStatus value : "+result.errstat+". "+
                             "ErrorString is "+SnmpException.exceptionString((byte)result.errstat));
                throw new SnmpException(SnmpException.exceptionString((byte)result.errstat));
            }
        }
        else if (result.msg.msgVersion == 1 || result.msg.msgVersion == 3) {
            if (result.errstat == 0) {
                int errIndex = 0;
                SnmpVarBind vb = (SnmpVarBind)result.variables.firstElement();
                if ((errIndex = vb.varbindErrindex) == 0) {
                    ret = vb.variable;
                }
                else {
                    API.debugPrintMedium("Response from the agent had a non-zero errorIndex value : "+errIndex+". Exception"+
                                 " string is "+SnmpException.exceptionString((byte)errIndex));
                    throw new SnmpException(SnmpException.exceptionString((byte)errIndex));
                }
            }
            else {
                    API.debugPrintMedium("Response had a non-zero errorStatus value : "+result.errstat+". "+
                             "ErrorString is "+SnmpException.exceptionString((byte)result.errstat));
                throw new SnmpException(SnmpException.exceptionString((byte)result.errstat));
            }
        }
        return ret;
    }


    /**
     * Set by monitorRequests when a request runs out of retries, so that deQ removes a broadcast
     * request it would otherwise keep. Cleared on each removal.
     */
    private boolean TIMED_OUT = false;
    /**
    * Receive a response.
    */
    public SnmpPDU receive(int id) {
        Thread.yield();
        return (SnmpPDU) deQ(responseList, id);
    }
    /**
    * Check if the PDU was timed out or any error occured while processing it.
    */
    public boolean checkTimeout(int id) {
    // A matched id is removed, so each timeout is reported once.
    Enumeration e = timeouts.elements();
        while (e.hasMoreElements()) {
            Integer i;
            if (id == (i = (Integer) e.nextElement()).intValue()) {
                timeouts.removeElement(i);
                return true;
            }
        }
        return false;
    }
    /**
    * Peek in the queue.
    */
    public synchronized int[ ] checkResponses() {
        int len = responseList.size();
        if (len == 0)
            return null;
        int ids[ ] = new int[len];
        for (int i = 0; i < ids.length; i++) {
            SnmpPDU pdu = (SnmpPDU) responseList.elementAt(i);
            if (pdu != null) {
                ids[i] = pdu.reqid;
                if (pdu.getVersion() == 3)
                    ids[i] = ((Snmp3Message)pdu.getMsg()).getMsgID();
            }
        }
        return ids;
    }
    synchronized void enQ(Vector list, SnmpPDU pkt) {
        list.addElement(pkt);
        notifyAll();
    }
    /*
    * Enq the simple compact pdu
    */
    synchronized void enQ(Vector list, SimplePDU pkt) {
        list.addElement(pkt);
        notifyAll();
    }
    /**
     * An id of 0 matches the first SnmpPDU in the list. SimplePDU entries match only on their own
     * id.
     */
    synchronized Object deQ(Vector list, int id) {
    if (list == null)
        return null;
    int size = list.size();
    for (int i = 0; i < size; i++) {
        try {
            Object obj = list.elementAt(i);
            if (obj instanceof SimplePDU) {
                SimplePDU pkt = (SimplePDU)obj;
                String target = null;
                if (sasclient == null) {
                    TransportAddress addr = pkt.transportAddress;
                    if ( addr != null ){
                        target = ((InetAddress)addr.getProtocolAddress()).getHostAddress();
                    }
                }
                // For IP without SAS, the entry is removed only if its target is known and either
                // does not end in .255 or .0, or TIMED_OUT is set. A broadcast request therefore
                // stays queued and keeps matching further replies. The other paths always remove
                // it.
                if (pkt.version == 3) {
                    if (pkt.getMsgID() == id) {
                          if ( protocol == SnmpSession.IP ){
                              if (sasclient == null) {
                                  if (target != null &&
                                      (!(target.endsWith(".255") || target.endsWith(".0")) ||
                                       TIMED_OUT)) {
                                      list.removeElement(pkt);
                                      TIMED_OUT = false;
                                  }
                              } else {
                                  list.removeElement(pkt);
                                  TIMED_OUT = false;
                              }
                          } else { // if protocol is other than IP
                              list.removeElement(pkt);
                              TIMED_OUT = false;
                          }
                        notifyAll();
                        return pkt;
                    }
                } else {
                    if (pkt.reqid == id) {
                          if ( protocol == SnmpSession.IP ){
                              if (sasclient == null) {
                                  if (target != null &&
                                      (!(target.endsWith(".255") || target.endsWith(".0")) ||
                                       TIMED_OUT)) {
                                      list.removeElement(pkt);
                                      TIMED_OUT = false;
                                  }
                              } else {
                                  list.removeElement(pkt);
                                  TIMED_OUT = false;
                              }
                          }
                          else { // if protocol is other than IP
                              list.removeElement(pkt);
                              TIMED_OUT = false;
                          }
                        notifyAll();
                        return pkt;
                    }
                }
            }
            else {
                SnmpPDU pkt = (SnmpPDU)obj;
                if (pkt.getVersion() == 3) {
                    if (id == 0 || ((Snmp3Message)pkt.getMsg()).getMsgID() == id)
                    {
                        list.removeElement(pkt);
                        notifyAll();
                        return pkt;
                    }
                } else {
                    if (id == 0 || pkt.reqid == id)
                    {
                        list.removeElement(pkt);
                        notifyAll();
                        return pkt;
                    }
                }
            }
        }catch (ArrayIndexOutOfBoundsException e) {
            //ignore this exception
        }
    }
    return null;
    }
    /**
    * Monitors the requestQueue and sees if any of the outstanding request PDUs
    * have timed out without getting a response from the peer.
    <P>
    If so, resends the PDU.
    Each time a resend occurs, the timeout value for the wait is doubled.
    */
    synchronized void monitorRequests() {
        // size is read once. deQ calls below shrink the list, so later elementAt calls can throw;
        // the catch skips them, and those entries wait for the next call.
        int size = requestList.size();
        for (int i = 0; i < size; i++) {
            try {
                SimplePDU pkt = (SimplePDU)requestList.elementAt(i);
                if (System.currentTimeMillis() > pkt.time_expires) {
                    // Out of retries: the request is dropped and its id goes into timeouts for
                    // syncSend and checkTimeout. Every client is then called back with a null PDU.
                    if (pkt.retries <= 0) {
                        TIMED_OUT = true;
                        if (pkt.version == 3)
                            deQ(requestList, pkt.getMsgID());
                        else
                            deQ(requestList, pkt.reqid);
                        // timeouts holds at most TIMEOUT_QUEUE_SIZE ids (50 by default), and the
                        // oldest is dropped first.
                        if (timeouts.size() >= TIMEOUT_QUEUE_SIZE) timeouts.removeElementAt(0);
                        if (pkt.version == 3) //msgid
                            timeouts.addElement(new Integer(pkt.getMsgID()));
                        else //reqid
                            timeouts.addElement(new Integer(pkt.reqid));

                        if (clients != null) {
                            Enumeration e = clients.elements();
                            while (e.hasMoreElements()) {
                                SnmpClient client = (SnmpClient) e.nextElement();
                                if (CALLBACK_THREAD) {
                                    if (snmpcallback == null) {
                                        snmpcallback = new SnmpCallback();
                                        snmpcallback.start();
                                    }
                                    if (pkt.version == 3)
                                        snmpcallback.enQ(client,this, null,pkt.getMsgID());
                                    else
                                        snmpcallback.enQ(client,this, null,pkt.reqid);
                                } else {
                                    if (pkt.version == 3)
                                        client.callback(this, null, pkt.getMsgID());
                                    else
                                        client.callback(this, null, pkt.reqid);
                                }
                            }
                        }
                        if (API.DEBUG) {
                            if ( protocol == SnmpSession.IP ){
                                String addr = pkt.remoteHost;
                                if (addr == null)
                                    addr = pkt.transportAddress.toString();
                                debugPrint("Timed out: no more retries to " +
                                               addr +"  : "+
                                               pkt.remotePort +
                                               "  ReqID: "+
                                               pkt.reqid);
                            } else { // for other protocols
                                debugPrint("Timed out: no more retries to ");
                            }
                        }
                    }
                    else {
                        // With retries left, the retained bytes are resent. A send failure is only
                        // logged, and the retry still counts.
                        pkt.retries--;
                        try {
                            if (sasclient != null) {
                                try {
                                    sasclient.send(pkt.remoteHost, pkt.remotePort, pkt.data);
                                }catch(TransportException e) {
                                    System.out.println("Error in sending : "+e.toString());
                                }
                            } else {
                            try {
                               if (protocol == SnmpSession.IP)
                                   sock.send(TransportPacket.getInstance(protocol,pkt.data,
                                                pkt.data.length,pkt.transportAddress,
                                                pkt.remotePort));
                            else {
                                  SnmpTransportPacket p = new SnmpTransportPacket();
                                  p.setProtocolOptions(pkt.protocolOptions);
                                  p.setProtocolData(pkt.data);
                                  transportProvider.write(p);
                            }
                            } catch ( Exception exp) {
                                API.debugPrintHigh("IO Exception while retransmitting the PDU "+exp);
                                throw new IOException("Send Error : "+exp);
                        }
                          }
                        } catch (IOException e) {
                            if (sasclient != null) {
                              API.debugPrintHigh("IO error resending to " + pkt.remoteHost +
                                                 "  : "+ Integer.toString(pkt.remotePort));
                            } else if ( protocol == SnmpSession.IP ){
                                  API.debugPrintHigh("IO error resending to "+ pkt.transportAddress.toString() +
                                                     "  : "+ Integer.toString(pkt.remotePort));
                            } else{ // other protocols
                                API.debugPrintHigh("IO error message being resent");
                            }
                        }
                        if (API.DEBUG) {
                            if (protocol == SnmpSession.IP){
                                if (sasclient == null) {
                                    debugPrint("Timed out: Resent to " + pkt.transportAddress.toString() +
                                            "  : "+ pkt.remotePort);
                                } else {
                                    debugPrint("Timed out: Resent to " + pkt.remoteHost +
                                            "  : "+ pkt.remotePort);
                                }
                                if (pkt.version == 3)
                                    debugPrint(" MsgID: "+ pkt.getMsgID());
                                else
                                    debugPrint(" ReqID: "+ pkt.reqid);
                            } else {
                                debugPrint("Timed out : Resending");
                            }
                        }
                        // Each resend doubles the wait. A 5000 ms window is followed by 10000 ms,
                        // then 20000 ms.
                        long timediff = pkt.time_expires - pkt.time_sent;
                        // restart the clock from now and double the wait
                        pkt.time_sent = System.currentTimeMillis();
                        pkt.time_expires = pkt.time_sent + (2 * timediff);
                    }
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                //ignore this exception
            }
        }
        // responseList is capped at RESP_QUEUE_SIZE (100 by default). The oldest unclaimed
        // entries, traps included, are dropped, and their ids go into timeouts so a waiting
        // syncSend returns null.
        int adjSize = responseList.size() - RESP_QUEUE_SIZE;
        for (int i = 0; i < adjSize; i++) {
            SnmpPDU pkt = (SnmpPDU) deQ(responseList, 0);
            if (timeouts.size() >= TIMEOUT_QUEUE_SIZE)
                timeouts.removeElementAt(0);
            if (pkt.getVersion() == 3)
                timeouts.addElement(new Integer(((Snmp3Message)pkt.getMsg()).getMsgID()));
            else
                timeouts.addElement(new Integer(pkt.reqid));
        }
    }
    Vector requestList = new Vector();
    Vector responseList = new Vector();
    Vector timeouts = new Vector();
    SnmpGroup group;
    SnmpAPI API;
    private TransportSocket sock; // this socket is used by this session
    private TransportAddress address;
    /**
     * Per-session copies of the static sizes read when the class loads.
     */
    int RESP_QUEUE_SIZE = RSP_Q_SIZE;
    int TIMEOUT_QUEUE_SIZE = TIMEOUT_Q_SIZE;
    SnmpCallback snmpcallback;
    /**
    * Runs the receive loop for the transport used by this session.
    */
    private void receiver() {
        API.debugPrintLow("Starting Receiver on this session");
        // The buffer is sized once here, so a later setPacketBufferSize does not affect this
        // running session.
        byte rxBuf[] = new byte[packetBufferSize];
        TransportPacket packet = null;
        // checks for the protocol
        if( protocol == SnmpSession.IP ){
            if ( sock  != null ){
                try{
                    // The socket timeout makes receive return periodically so the loop can see
                    // closeSocket. If it cannot be set, the receiver thread ends.
                    sock.setSoTimeout(socketTimeout);

                }catch ( Exception e ){
                    API.debugPrintMedium("Failed set timeout : "+e.getMessage());
                    return;
                }
            }

            if (GCJ_FLAG != 0){ // if gcj compile
                try{
                    TransportAddress anyAddress = TransportAddress.getByName(protocol,"0.0.0.0");
                    packet = TransportPacket.getInstance(protocol, rxBuf,
                                                           packetBufferSize,
                                                           anyAddress,
                                                           0);
                } catch (Exception exp){
                    System.err.println(exp);
                }
            }else{
                packet = TransportPacket.getInstance(protocol,
                                                rxBuf, packetBufferSize);
            }

            receiveFromIP(rxBuf,packet);

        }else{// protocol is other than IP
            receiveFromTransportProvider(rxBuf);

        }
    }
    boolean authenticationFailed = false;

    /**
    * Processes the received data.
    * 1. Decode
    * 2. Match Request IDs and service appropriately
    * 3. Store unmatchable messages (traps) in response group.
    */
    void processPacket(TransportPacket packet, SnmpPDU pdu) {
        int dataLength = pdu.asnParser.data.length;
        int reqid = pdu.reqid;
        if (pdu.getVersion() == 3) {
            reqid = ((Snmp3Message)pdu.getMsg()).getMsgID();
        }
        if (group != null)
            group.snmpInPkts++;
        // Only IP without SAS has a transportAddress to derive the host from.
        if (sasclient == null && protocol == SnmpSession.IP) {
            pdu.remoteHost = SnmpIpAddress.netbToString(pdu.transportAddress.getAddress());
        }
        if (API.DEBUG) {
            String s = printOctets(pdu.asnParser.data, dataLength);
            if ( protocol == SnmpSession.IP ){
                debugPrint("Packet from: " + pdu.remoteHost + "  : " + pdu.remotePort + "\n" +
                        "DATA:\n" + s + "\n");
            }
            else // for other protocols data only
               debugPrint("\nReceived Packet\n" +s);
        }
        try {
            if (!pdu.decode()) {
                if (group != null)
                    group.snmpInASNParseErrs++;
                API.debugPrintHigh("Unable to decode PDU.");
                // Recording the id lets a syncSend waiting for it return null instead of waiting
                // out its deadline.
                synchronized(timeouts) {
                    if (reqid != 0)
                        timeouts.addElement(new Integer(reqid));
                }
                pdu = null;
            }
        } catch(SnmpException e) {
            if (group != null)
                group.snmpInASNParseErrs++;
            API.debugPrintHigh("Error decoding Packet: " + e);
            synchronized(timeouts) {
                if (reqid != 0)
                    timeouts.addElement(new Integer(reqid));
            }
            pdu = null;
        }

        if (pdu != null && API.DEBUG) {
            // debug for the reqid or msgid whichever is available on basis of versioin
            if (pdu.getVersion() == 3) {
                reqid = ((Snmp3Message)pdu.getMsg()).getMsgID();
                debugPrint("packet msgID: "+reqid);
            } else {
                debugPrint("Packet ReqID: "+reqid);
            }
        }
        if (pdu!= null && group != null) {
            group.processInErrors(pdu);
            group.processInCommands(pdu);
        }

        //Authenticate
        if (pdu!=null && pdu.getVersion() == 3) {
            // On an authentication error the PDU is dropped. The exceptions are a v2 trap (-89)
            // with trap authentication off, and a PDU marked authentication-failed while clients
            // exist; the latter is passed on so clients can decide, as
            // SnmpTrapReceiver.authenticate does.
            int errStatus = pdu.msg.authenticate(this);
            boolean authenticationFailed = ((Snmp3Message)pdu.getMsg()).isAuthenticationFailed();
            if (errStatus!= 0 ) {
                // v2 traps (-89) are kept unless trap authentication is enabled
                if (!(pdu.getCommand() == -89 &&
                      !isTrapAuthEnable())) {
                    if (!authenticationFailed)
                        return;
                    else if (authenticationFailed && clients==null)
                        return;
                }
            }
        }

        // A response to a request sent with a callback client goes only to that client. If the
        // callback returns false, the PDU is queued for receive.
        if (pdu != null && pdu.callBackClient != null) {
            if (pdu.callBackClient.callback(this, pdu, reqid))
                return;
            else {
                enQ(responseList, pdu);
                return;
            }
        }

        if (clients != null) {
        Enumeration e = clients.elements();
        while(e.hasMoreElements()) {
            SnmpClient client = (SnmpClient) e.nextElement();
            if (pdu!= null) {

                // Each client may reject the PDU. The first client whose callback returns true
                // stops delivery to later clients and keeps the PDU off responseList.
                if (pdu.msg.authenticate(this,client)) {
                    boolean handled = client.callback(this, pdu, reqid);
                    // The received PDU itself is turned into the response and sent back. send
                    // keeps its request id because the command is now -94, and clients still
                    // holding the PDU will see the changed command.
                    if (pdu.getCommand() == -90) {
                        if(isSetAutoInformResponse()) { //change only if needed
                            // answer the inform request with a response PDU
                            pdu.setCommand((byte) -94);
                            pdu.setErrstat(0);
                            pdu.setErrindex(0);
                            try{
                                send(pdu);
                            } catch (Exception ex) { // if any exception occur during send, shall not propagate
                                API.debugPrintHigh("Error in sending response for INFORM_REQ PDU\n");
                            }
                        }
                    }

                    if (handled)
                        return;
                }
            } else {
                // PDU decoding has failed; report it with a null PDU
                client.callback(this, null, reqid);
            }
           }
        }

        // Unclaimed PDUs, including traps that every client passed on, are queued here.
        // monitorRequests trims the oldest past RESP_QUEUE_SIZE.
        if (pdu!= null)
            enQ(responseList, pdu);
        return;
    }
    /**
     * Method to print byte array in hex.
     *
     */
    String printOctets(byte data[],int length) {
        StringBuffer sb = new StringBuffer();
        int count = 0;

        if ( data.length < length){
            length = data.length;
        }

        // Two-digit hex, 20 bytes per line: count wraps to 1 at the 21st byte. For example, 45
        // bytes print as lines of 20, 20 and 5.
        for(int i=0;i<length;i++) {
            if (count++ > 19) {
                count = 1;
                sb.append("\n");
            }
            String s = Integer.toString(ASNTypes.byteToInt(data[i]),16);
            if (s.length() < 2)
                s = "0"+s;
            sb.append(s+" ");
        }
        return sb.toString();
    }

    /**
    * Method to print debug messages.
    */
    void debugPrint(String s) {
        if (!API.DEBUG)
            return;
        // With clients registered, debug text goes to every client instead of the API log.
        if (clients != null && clients.size() > 0) {
            Enumeration e = clients.elements();
            while (e.hasMoreElements()) {
                SnmpClient client = (SnmpClient)e.nextElement();
                client.debugPrint(s);
            }
        }
        else {
            API.debugPrintHigh(s);
        }
    }

    private static int RSP_Q_SIZE;
    private static int TIMEOUT_Q_SIZE;

    // non-zero when built with gcj (GCJ_COMPILE property); default is 0
    private static byte GCJ_FLAG;
    static {
        RSP_Q_SIZE = 100;
        TIMEOUT_Q_SIZE = 50;
        // Properties are parsed in order. A non-numeric value keeps its own default and the
        // defaults of all later ones; a bad RESPONSE_QUEUE_SIZE leaves TIMEOUT_QUEUE_SIZE at 50
        // and GCJ_FLAG at 0.
        try {
            RSP_Q_SIZE = Integer.parseInt(SnmpProperties.getProperty("RESPONSE_QUEUE_SIZE", new Integer(RSP_Q_SIZE).toString()));
            TIMEOUT_Q_SIZE = Integer.parseInt(SnmpProperties.getProperty("TIMEOUT_QUEUE_SIZE", new Integer(TIMEOUT_Q_SIZE).toString()));
            GCJ_FLAG =  Byte.parseByte(SnmpProperties.getProperty("GCJ_COMPILE", new Byte(GCJ_FLAG).toString()));
        } catch (NumberFormatException e) {
            SnmpAPI.debugPrintHigh("Exception while assigning data from  SnmpProperties :Not a number " + e);
        }
    }

    SnmpTransportProvider transportProvider ;

    /**
    * receives from IP transport protocol.
    * @param buffer packetBuffer
    * @param packet TransportPacket for receiving the data.
    *
    */

    void receiveFromIP( byte[] buffer , TransportPacket packet ){

        while (true) {
            // Busy-waits until open has set a socket or a SAS client.
            if (sock == null && sasclient == null) {
                    Thread.yield();
                    continue;
            }
            try {
              if (sasclient != null) {
                  try {
                     sasclient.receive();
                  }  catch(TransportException e) {
                      API.debugPrintLow("Receive error: Aborting session receiver");
                      sasclient.close();
                      return;
                  }
              }
              else {
                receiverStart = true;
                while (true) {
                  try {
                      sock.receive(packet);
                      break;
                   } catch(InterruptedIOException e) {
                       // closeSocket is checked at each socket timeout. Otherwise the loop sleeps
                       // socketDelay ms (0 unless set) and receives again.
                       if (closeSocket == true) {
                         sock.close();
                         return;
                       }
                       try {
                         Thread.currentThread().sleep(socketDelay);
                       } catch(InterruptedException e1) { }
                   }
                }
              }
            } catch (IOException e) {
              if (sasclient == null) {
                if (closeSocket) {
                  return;
                }
                // After a failed receive on an empty packet, the packet's buffer, length and
                // address are reset before retrying.
                if (packet.getLength() == 0) {
                  packet.setData(buffer);
                  packet.setLength(buffer.length);
                  if (GCJ_FLAG == 0) {
                    packet.setAddress(null);
                  }
                }
                continue;
              }
              else {
                  API.debugPrintLow("Receive error: Aborting session receiver");
                  sasclient.close();
                  return;
              }
            } catch (SnmpException e) {
              API.debugPrintLow("Receive error: Ignoring the Received message and starting receiver again");
                continue;
            }
            if (closeSocket)  {
                sock.close();
                return;
            }

            SnmpPDU pdu =null;
            int dataLength =0; // keeps the length of the data that needs to be grabbed from the buffers.
            try{
            if (sasclient != null) {
              if (sasclient.data == null) {
                API.debugPrintHigh("Data is null");
                  return;
              }

              pdu= new Snmp3Message(sasclient.data).pdu;
              pdu.time_received = System.currentTimeMillis();

              SimplePDU simpleRequest = null;

              if (pdu.getVersion() == 3)
                  simpleRequest = (SimplePDU)deQ(requestList,((Snmp3Message)pdu.getMsg()).getMsgID());
              else
                  simpleRequest = (SimplePDU)deQ(requestList,pdu.reqid);

              if (simpleRequest!= null) {
                  pdu.time_sent = simpleRequest.time_sent;
                  // A reply to a v1/v2c SET (version 1 or lower) is marked for write-community
                  // validation when a write community is configured.
                  if (simpleRequest.command == -93 &&
                      simpleRequest.version <=1 && writeCommunity != null)
                      pdu.useWriteValidate = true;
              }else if ( pdu.command == -94){ // unmatched response
                  // A response with no pending request is dropped before any client sees it. Other
                  // unmatched PDUs, such as traps, go on.
                  continue;
              }
                pdu.setRemoteHost(sasclient.remoteHost);
              pdu.remotePort = sasclient.port;
              dataLength = sasclient.data.length;
            }else{ //udp protocol
              dataLength = packet.getLength();
              // A zero-length datagram is skipped after the packet is reset.
              if (dataLength == 0) {
                  packet.setData(buffer);
                  packet.setLength(buffer.length);
                  if (GCJ_FLAG == 0) packet.setAddress(null);
                  continue;
              }

              // The bytes are copied out because buffer is handed back to the packet below for the
              // next receive.
              byte data[]= new byte[dataLength];
              System.arraycopy(packet.getData(),0,data,0,dataLength);
              pdu= new Snmp3Message(data).pdu;
              pdu.time_received = System.currentTimeMillis();
              pdu.transportAddress = packet.getAddress();
              pdu.remotePort = packet.getPort();
              // reset the data in trans pkt
              packet.setData(buffer);
              packet.setLength(buffer.length);
              if( GCJ_FLAG == 0 ) packet.setAddress(null);

              SimplePDU simpleRequest = null;

              if ( pdu.getVersion() == 3 )
                  simpleRequest = (SimplePDU)deQ(requestList,((Snmp3Message)pdu.getMsg()).getMsgID());
              else
                  simpleRequest = (SimplePDU)deQ(requestList,pdu.reqid);

              if (simpleRequest!= null) {
                  // Only the non-SAS path carries the request's callback client over to its
                  // response.
                  pdu.callBackClient = simpleRequest.getCallBack();
                  pdu.time_sent = simpleRequest.time_sent;
                  if (simpleRequest.command == -93 &&
                      simpleRequest.version <=1 && writeCommunity != null)
                      pdu.useWriteValidate = true;
              }else if ( pdu.command == -94){ // if reqid is not present in the request list then continue.
                  continue;
              }
            }

            } catch(SnmpException ex) {
            API.debugPrintHigh("Exception while constructing message after receiving PDU. Dropping this PDU "+ex);
            // A bad version is told apart from other parse errors by the exception text. Changing
            // that message changes which counter is raised.
            if (ex.toString().startsWith("com.adventnet.snmp.snmp2.SnmpException: Parse Error: Wrong SNMP Version:")){
              if (group != null)
                group.snmpInBadVersions++;
            }else{
               if (group != null)
                group.snmpInASNParseErrs++;
            }

            packet.setData(buffer);  // Continue receiving despite exception.
            packet.setLength(buffer.length);
            if( GCJ_FLAG == 0 ) packet.setAddress(null);

            continue; // continue receiving

          }
          // With CALLBACK_THREAD set, processing moves to the SnmpCallback thread, so client
          // callbacks run off the receive loop.
          if (CALLBACK_THREAD) {
                if (snmpcallback == null) {
                    snmpcallback = new SnmpCallback();
                    snmpcallback.start();
                }
                snmpcallback.enQ(null, this, pdu);
                continue;
         }

         processPacket(null, pdu);

         } // while

    }

    /**
    * receives from other Transports. Presently receives from TRANSPORT_PROVIDER
    * @param buffer packetBuffer
    *
    */
    void receiveFromTransportProvider(byte[] buffer){
        byte rxBuf[] = new byte[packetBufferSize];
        SnmpTransportPacket packet = new SnmpTransportPacket(null,rxBuf);
        int dataLength = 0; // result of the last read
        while (true) {
            if ( transportProvider == null && sasclient == null) {
                Thread.yield();
                continue;
            }

            try {
              if (sasclient != null) {
                  try {
                     sasclient.receive();
                  }  catch(TransportException e) {
                      API.debugPrintLow("Receive error: Aborting session receiver");
                      sasclient.close();
                      return;
                  }
              }
              else {
                receiverStart = true;
                while (true) {
                  try {
                      dataLength = transportProvider.read(packet);
                      break;
                   } catch(Exception e) {
                       if (closeSocket == true) {
                         try {
                            transportProvider.close();
                            return;
                         } catch ( Exception ex ){
                             System.err.println("Error in closing the socket : "+ex.getMessage());
                         }
                       }
                       try {
                         Thread.currentThread().sleep(socketDelay);
                       } catch(InterruptedException e1) { }
                   }
                }
              }
            } catch (IOException e) {
              if (sasclient == null) {
                if (closeSocket) {
                  return;
                }
                if (dataLength == 0) {
                  packet.setProtocolData(buffer);
                }
                continue;
              }
              else {
                  API.debugPrintLow("Receive error: Aborting session receiver");
                  sasclient.close();
                  return;
              }
            } catch (SnmpException e) {
              API.debugPrintLow("Receive error: Ignoring the Received message and starting receiver again");
                continue;
            }
            // If closing the provider throws, the error is printed and the packet is still
            // processed.
            if (closeSocket)  {
                try{
                    transportProvider.close();
                    return;
                } catch ( Exception ex ){
                    System.err.println("Error in closing the socket : "+ex.getMessage());
                }
            }

            SnmpPDU pdu =null;
            int length = 0; // keeps the length of the data that needs to be grabbed from the buffers.
            try{
            if (sasclient != null) {
              if (sasclient.data == null) {
                API.debugPrintHigh("Data is null");
                  return;
              }

              pdu= new Snmp3Message(sasclient.data).pdu;
              pdu.time_received = System.currentTimeMillis();

              SimplePDU simpleRequest = null;

              if (pdu.getVersion() == 3)
                  simpleRequest = (SimplePDU)deQ(requestList,((Snmp3Message)pdu.getMsg()).getMsgID());
              else
                  simpleRequest = (SimplePDU)deQ(requestList,pdu.reqid);

              if (simpleRequest!= null) {

                  pdu.time_sent = simpleRequest.time_sent;
                  if (simpleRequest.command == -93 &&
                      simpleRequest.version <=1 && writeCommunity != null)
                      pdu.useWriteValidate = true;

              }else if ( pdu.command == -94){ // unmatched response
                  continue;
              }
              pdu.setRemoteHost(sasclient.remoteHost);
              pdu.remotePort = sasclient.port;
              length = sasclient.data.length;

            }else{
              // A read result of -1 leaves length at 0, so the packet is reset and nothing is
              // processed.
              if (dataLength != -1){
                length = dataLength;
              }
              if (length == 0) {
                  packet.setProtocolData(buffer);
                  continue;
              }

              byte data[]= new byte[length];
              // The bytes are copied out because buffer is handed back to the packet for the next
              // read.
              System.arraycopy(packet.getProtocolData(),0,data,0,length);
              pdu= new Snmp3Message(data).pdu;
              pdu.time_received = System.currentTimeMillis();
              pdu.setProtocolOptions( packet.getProtocolOptions() );

              // reset the data in trans pkt
              packet.setProtocolData(buffer);
              SimplePDU simpleRequest = null ;

              if( pdu.getVersion() == 3 )
                  simpleRequest = (SimplePDU)deQ(requestList,((Snmp3Message)pdu.getMsg()).getMsgID());
              else
                  simpleRequest = (SimplePDU)deQ(requestList,pdu.reqid);

              if (simpleRequest!= null) {
                  pdu.callBackClient = simpleRequest.getCallBack();
                  pdu.time_sent = simpleRequest.time_sent;
                  if (simpleRequest.command == -93 &&
                      simpleRequest.version <=1 && writeCommunity != null)
                      pdu.useWriteValidate = true;
              }else if ( pdu.command == -94){ // if reqid is not present in the request list then continue.
                  continue;
              }

            }

            } catch(SnmpException ex) {
            API.debugPrintHigh("Exception while constructing message after receiving PDU. Dropping this PDU "+ex);
            if (ex.toString().startsWith("com.adventnet.snmp.snmp2.SnmpException: Parse Error: Wrong SNMP Version:")){
              if (group != null)
                group.snmpInBadVersions++;
            }else{
               if (group != null)
                group.snmpInASNParseErrs++;
            }

            packet.setProtocolData(buffer); // Continue receiving despite exception.
            continue; // continue receiving

          }
          if (CALLBACK_THREAD) {
                if (snmpcallback == null) {
                    snmpcallback = new SnmpCallback();
                    snmpcallback.start();
                }
                snmpcallback.enQ(null, this, pdu);
                continue;
         }

         processPacket(null, pdu);

        } // while
    }


   String transportProviderFileName = "/snmpTransport.config";

    /**
    * Reads the first class name from the transport configuration resource
    * and instantiates it as the transport provider.
    */
    void initTransportProvider() throws Exception {

    String className = null;
    String Temp = null;

    API.debugPrintHigh("In initTransportProvider()");
    URL url = this.getClass().getResource(transportProviderFileName);
    if(url == null) {
        API.debugPrintHigh("Unable to find TransportConfigFile"+transportProviderFileName);
        return ;
    }
    try {
        BufferedReader bufferReader = new BufferedReader(new InputStreamReader((url.openStream())));
        boolean more=true;
        while ( more ){
        try{
            Temp = bufferReader.readLine();
        }catch ( Exception e) {
            API.debugPrintHigh("cannot read file"+transportProviderFileName);
            return;
        }
        if ( Temp == null)
                break;
        // Blank lines and lines starting with # are skipped. The first whitespace-separated token
        // of the first other line is the class name.
        if((Temp.trim().startsWith(" "))||(Temp.trim().equals(""))||(Temp.trim().startsWith("#"))) {
            continue;
        }
        if ( (more = (Temp!=null)) == true){
            StringTokenizer t = new StringTokenizer(Temp);
            className = t.nextToken();
                break;
                }
        }
        // The class needs a public no-argument constructor. Any failure, including a file with no
        // class line, leaves transportProvider null and is only logged.
        transportProvider = (SnmpTransportProvider)Class.forName(className).newInstance();
    } catch (Exception e) {
        API.debugPrintHigh("Invalid File Name ");
        return;
    }

    }

    /**
     * sets the ProtocolOptions of the SnmpSession
     */
    public void setProtocolOptions( ProtocolOptions options){
        protocolOptions = options;
        // UDP options name the peer of this session
        if (options instanceof UDPProtocolOptions) {
            // These replace any peername and remote_port set earlier on the session.
            peername = ((UDPProtocolOptions)options).getRemoteHost();
            remote_port = ((UDPProtocolOptions)options).getRemotePort();
        }
    }

    /**
     * returns the protocolOptions of the SnmpSession
     */
    public ProtocolOptions getProtocolOptions( ){
        return protocolOptions;
    }
}
