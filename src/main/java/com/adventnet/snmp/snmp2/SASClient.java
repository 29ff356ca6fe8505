package com.adventnet.snmp.snmp2;

import com.adventnet.management.transport.SessionTransportProvider;
import com.adventnet.management.transport.TcpClientTransportImpl;
import com.adventnet.management.transport.TransportException;
import com.adventnet.management.transport.TransportProvider;

import java.applet.Applet;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.Observable;
import java.util.Properties;

/**
 * This is the SAS Client Object that can be used in Applets to overcome the 
 * security violations to do normal SNMP communications. This used to allow
 * synchronous SNMP communications as an applet of limited security
 * permissions does not have ability to open a UDP port. Also host name 
 * lookups can be done.
 */
public class SASClient extends Observable implements Serializable, Runnable {

URL url = null;
Properties props = null;
ServletCommunication msg = null;
/**
 * The protocol type : TCP or HTTP
 */
public static final int TCP_PROTOCOL  = 1;
public static final int HTTP_PROTOCOL = 2;
int protocol = TCP_PROTOCOL; 

Applet app=null;
private boolean debug = false;
boolean connected=false;

SessionTransportProvider sock=null;


// SAS TYPES

//Server offset
static final int SAS_INVALID_TYPE=-1;
static final int SAS_OPEN=1;
static final int SAS_SEND=2;
static final int SAS_RECEIVED=3;
static final int SAS_CLOSE=4;
static final int SAS_SAVE=5;
static final int SAS_ERROR=6;
static final int SAS_APPEND=7;
static final int SAS_DELETE_FILE=8;
static final int SAS_CREATE_DIR=9;
static final int SAS_DELETE_DIR=10;
static final int SAS_CLIENT_CALL=11;
static final int SAS_CLIENT_RESPONSE=12;
static final int SAS_ALIVE = 13;
static final int SAS_TRAP_REQUEST=14;
static final int SAS_NAME_LOOKUP=15;
static final int SAS_ADDRESS_LOOKUP=16;
static final int SAS_ASYNC_RESPONSE = 17;
static final int SAS_VALID_TYPES = 17;

// HTTP requests offset
static final int HTTP_OPEN = 31;
static final int HTTP_SEND = 32;
static final int HTTP_RECEIVED = 33;
static final int HTTP_CLOSE = 34;
static final int HTTP_SAVE = 35;
static final int HTTP_ERROR = 36;
static final int HTTP_APPEND = 37;
static final int HTTP_DELETE_FILE = 38;
static final int HTTP_CREATE_DIR = 39;
static final int HTTP_DELETE_DIR = 40;
static final int HTTP_CLIENT_CALL = 41;
static final int HTTP_CLIENT_RESPONSE = 42;
static final int HTTP_ALIVE = 43;
static final int HTTP_TRAP_REQUEST = 44;
static final int HTTP_NAME_LOOKUP = 45;
static final int HTTP_ADDRESS_LOOKUP = 46;
static final int HTTP_ASYNC_RESPONSE = 47;
	
/**
 * holder for SAS msgs 
 */
int port;
int len;
byte[] data;
String remoteHost;
String remoteHostName;

// Asyncronous receiver thread
private Thread sasClientThread = null;

private String addr;
private String host;
boolean closeSocket=false;
boolean gotResponse=true;
byte[] callData;
int CALL_TIMEOUT=60;

boolean gotUserResponse=false;
byte[] userRcvData;
int user_req_type=-1;

/**
 * Transport provider used for the SAS connection
 */
TransportProvider  provider = null;

/**
 * Creates a SAS client using the host from which the applet was spawned.
 * The SAS port should be set in the applet parameter list as with key 
 * SAS_PORT_DIR the path to the html file containing the value. The format
 * of the html file is as follows<br>
 * <PRE>
 * <APPLET code="HelloWorld" codebase="myapplets" width="200" height="200"> 
 * <PARAM name="SAS_PORT_DIR" value="SASClient.html">
 * </APPLET>
 * </PRE>
 * where contents of SASCLient.html is <br>
 * <PRE>
 * <HTML>
 * <HEAD><TITLE>Contains information on SAS port</TITLE></HEAD>
 * <BODY>
 * Regitered SAS port<P>
 * 4600
 * </BODY></HTML>
 * </PRE>
 * @param myself the applet that creates this sasClient
 * @exception <code>SnmpException</code> incase of any errors
 */
public SASClient(Applet myself, boolean dbg) throws SnmpException {
  this( myself, dbg, TCP_PROTOCOL);
}

public SASClient(Applet myself, boolean dbg,int p) throws SnmpException { 
  app=myself;
  debug = dbg;
  protocol = p;
  try {
    if(protocol == TCP_PROTOCOL)
   {
	// set transport layer
	String tProvider  = myself.getParameter("TRANSPORT_PROVIDER");
    setTransportProvider(tProvider); // sets  provider objects
	String[] hname=null;
    String sasPortDir=myself.getParameter("SAS_PORT_DIR");
    Object [] params = {myself, sasPortDir, "SASPort.html"};
    provider.init(params);
    sock=provider.open(hname);
   }
   else if( protocol == HTTP_PROTOCOL)
   { 
      // Over HTTP there is no socket, only the applet codebase port, and 8080 is used when the URL
      // gives none.
      port = myself.getCodeBase().getPort();
      if( port == -1)    port = 8080;
   }
  }
  catch( Exception e) {
      System.err.println("Error: Connecting to Applet Host : "+e);
      throw new SnmpException("Error: Connecting to Applet Host : "+e);
  }
  // Set only when the constructor does not throw, so it does not prove the transport is still
  // alive afterwards.
  connected=true;
}

/**
 * Appends data to a file at the applet host.
 * This will work only if the applet host is running SAS.
 * @param filename name of the file to which to be appended.
 * @param databuf data bytes to be appended to the file.
 * @exception <code>IOException</code> if there is a connection problem.
 * @exception <code>TransportException</code> if there is a connection 
 * problem.
 */
public synchronized void appendFile(String filename,byte[] databuf) 
    throws TransportException,IOException {
  if( protocol == TCP_PROTOCOL)
  {
    Object lock= null;
    byte[] req=convertIntToByteArray(SAS_APPEND);
    sock.write(req,req.length);
    byte[] filebuf=filename.getBytes();
    sock.write(filebuf,filebuf.length);
    int size=databuf.length;
    sock.write(databuf,size);
  }
  if( protocol == HTTP_PROTOCOL)
  {
    url = new URL(app.getCodeBase(),
                 "/HttpSnmpGW");
    props=new Properties();
    props.put("request",String.valueOf(HTTP_APPEND));
    // Over HTTP, file names are resolved under a local "HTTPUsers" directory and sent as an
    // absolute path.
    File f=new File("HTTPUsers" + File.separator + filename);
    props.put("filename",f.getAbsolutePath()); 
    int size=databuf.length;
    props.put("length",String.valueOf(size));
    props.put("data",new String(databuf));

    msg = new ServletCommunication(url);
    try {
      msg.sendPostMessage(props);
    }
    catch ( Exception e) {
      throw new IOException("Error appending file : "+e);
    }
  }
}

/**
 * client call will block until response is come
 */
public synchronized byte[] clientCall(byte[] data) {
  gotResponse=false;
  callData=null;
  try {
    Object lock=null;
    byte[] reqtype=convertIntToByteArray(SAS_CLIENT_CALL);
    sock.write(reqtype,reqtype.length);
    
    int len=data.length;
    sock.write(data,len);
  }
  catch (TransportException e) {
    System.err.println("IO error: "+e.toString());
    return null;
  }
  int loopcount=0;
  while(!gotResponse) {
    try {
      Thread.sleep(50);
      if(loopcount++>(CALL_TIMEOUT*20)) {
        System.err.println("Client Call Timeout.");
        return null;
      }
    } catch (Exception e) {}
  }
  return callData;
}

/**
 * Close the connection to the remote SNMP agent.  All open sockets to remote hosts will be also closed.
 */
synchronized void close() {
  if( protocol == TCP_PROTOCOL)
  {
    try {
      Object lock= null;
      byte[] req=convertIntToByteArray(SAS_CLOSE);
      sock.write(req,req.length);
    } catch(TransportException e) {}
  }
  closeSocket=true;
  int i=-1;
  try {
    sock.close();
  }catch(Exception e) {
    System.err.println("Exception closing socket "+e);
  }
}

/**
 * Big-endian decode of any number of bytes; for example {0,0,0x11,0x94} gives 4500. More than four
 * bytes shift the high ones out, and an empty array gives 0.
 */
int convertByteArrayToInt(byte[] rval)throws IOException {
  int lenBytes=rval.length;
  int loadx=0;
  for (int index=0;index<lenBytes;index++) {
    loadx=loadx | (rval[index] & 0xFF);
    if (index!=lenBytes-1)
      loadx=loadx << 8;
  }
  return loadx;
}

/**
 * Big-endian 4-byte encode, the inverse of convertByteArrayToInt; for example 4500 gives
 * {0,0,0x11,0x94}.
 */
byte[] convertIntToByteArray(int rval) {
  byte[] res=new byte[4];
  res[0]=(byte)((rval >>>24) & 0xFF);
  res[1]=(byte)((rval >>>16) & 0xFF);
  res[2]=(byte)((rval >>>8) & 0xFF);
  res[3]=(byte)(rval & 0xFF);
  return res;
}

/**
 * Create a directory at the applet host running SAS.
 * @param filename name of the directory to be created
 * @exception <code>IOException</code> if there is a connection problem.
 * @exception <code>TransportException</code> if there is a connection
 * problem.
 */
public synchronized void createDir(String filename)
    throws TransportException,IOException {
  if( protocol == TCP_PROTOCOL)
  {
    Object lock= null;
    byte[] req=convertIntToByteArray(SAS_CREATE_DIR);
    sock.write(req,req.length);
    byte[] filebuf=filename.getBytes();
    sock.write(filebuf,filebuf.length);
  }
  else if( protocol == HTTP_PROTOCOL)
  {
    url = new URL(app.getCodeBase(),
                 "/HttpSnmpGW");
    props=new Properties();
    props.put("request",String.valueOf(HTTP_CREATE_DIR));
    File f=new File("HTTPUsers" + File.separator + filename);
    props.put("directory",f.getAbsolutePath());

    msg = new ServletCommunication(url);
    try {
      msg.sendPostMessage(props);
    }
    catch ( Exception e) {
      throw new IOException("Error creating directory : "+e);
    }
  }
}

/**
 * Delete the directory requested, only if the directory is empty.
 * @param filename name of the directory to be deleted.
 * @exception <code>TransportException</code> if there is a connection 
 * problem.
 * @exception <code>IOException</code> if there is a connection problem.
 */
public synchronized void deleteDir(String filename)
    throws TransportException,IOException {
  if( protocol == TCP_PROTOCOL)
  {
    Object lock= null;
    byte[] req=convertIntToByteArray(SAS_DELETE_DIR);
    sock.write(req,req.length);
    byte[] filebuf=filename.getBytes();
    sock.write(filebuf,filebuf.length);
  }
  else if( protocol == HTTP_PROTOCOL)
  {
    url = new URL(app.getCodeBase(),
                 "/HttpSnmpGW");
    props=new Properties();
    props.put("request",String.valueOf(HTTP_DELETE_DIR));
    File f=new File("HTTPUsers" + File.separator + filename);
    props.put("directory",f.getAbsolutePath());

    msg = new ServletCommunication(url);
    try {
      msg.sendPostMessage(props);
    }
    catch ( Exception e) {
      throw new IOException("Error deleting directory : "+e);
    }
  }
}

/**
 * Delete the file requested
 * @param filename name of the file to be deleted
 * @exception <code>TransportException</code> if there is a connection 
 * problem.
 * @exception <code>IOException</code> if there is a connection problem.
 */
public synchronized void deleteFile(String filename)
    throws TransportException,IOException {
  if( protocol == TCP_PROTOCOL)
  {
    Object lock= null;
    byte[] req=convertIntToByteArray(SAS_DELETE_FILE);
    sock.write(req,req.length);
    byte[] filebuf=filename.getBytes();
    sock.write(filebuf,filebuf.length);
  }
  else if( protocol == HTTP_PROTOCOL)
  {
    url = new URL(app.getCodeBase(),
                 "/HttpSnmpGW");
    props=new Properties();
    props.put("request",String.valueOf(HTTP_DELETE_FILE));
    File f=new File("HTTPUsers" + File.separator + filename);
    props.put("filename",f.getAbsolutePath());

    msg = new ServletCommunication(url);
    try {
      msg.sendPostMessage(props);
    }
    catch ( Exception e) {
      throw new IOException("Error deleting file : "+e);
    }
  }
}

/**
 * Resolve the host name. 
 * @param hostname name of the host whose IP address to be returned.
 * @param waitfor timeout in milliseconds for the response
 * @return IP address of the hostname, <I><B>null</B></I> if name cannot be 
 * resolved or if a timeout has occured
 * @exception <code>TransportException</code> if there is a connection 
 * problem.
 */
public synchronized String getHostAddress(String hostname,int waitfor) 
    throws TransportException {
  
  // A zero timeout means 2000 ms. The answer is picked up from the addr field, which the receive
  // thread sets.
  if(waitfor==0) {
    waitfor=2000;
  }

  if(hostname==null) return null;
  long startwait=System.currentTimeMillis();

  // A non-null host tells receive() that a name lookup is pending; on timeout it is cleared so a
  // late reply gets discarded.
  host=hostname;

  Object lock=null;
  byte[] req=convertIntToByteArray(SAS_NAME_LOOKUP);
  sock.write(req,req.length);

  byte[] hostbuf=hostname.getBytes();
  sock.write(hostbuf,hostbuf.length);
  while (true) {
    if(addr!=null) {
      synchronized(host)  {
        String ret=addr;
        addr=null;
        host=null;
        if(ret.equals("NULL")) return null;
        return ret;
      }
    }
    try {
      Thread.sleep(20);
    } catch (Exception e) {}
    // check timer        
    if((System.currentTimeMillis()-startwait)>waitfor) {
      addr=null;
      host=null;
      return null;
    }
  }
}

/**
 * Resolve the IP address to hostname
 * @param ipAddress IP address whose hostname is to be returned.
 * @param waitfor timeout in milliseconds for getting the response
 * @return host name of the IP address <I><B>null</B></I> if the name 
 * cannot be resolved or if a timeout has occured.
 * @exception <code>TransportException</code> if there is a connection 
 * problem.
 */
public synchronized String getHostName(String ipAddress,int waitfor) 
    throws TransportException {
  if(ipAddress==null) return null;
  if(waitfor==0) {
    waitfor=2000;
  }
  long startwait=System.currentTimeMillis();
  Object lock=null;
  byte[] req=convertIntToByteArray(SAS_ADDRESS_LOOKUP);
  sock.write(req,req.length);

  byte[] ipbuf=ipAddress.getBytes();
  sock.write(ipbuf,ipbuf.length);
  // A non-null addr marks a pending address lookup; the receive thread sets host to deliver the
  // answer.
  addr=ipAddress;
  while (true) {
    if(host!=null) {
      synchronized(addr) {
        String ret=host;
        addr=null;
        host=null;
        if(ret.equals("NULL")) return null;
        return ret;
      }
    }
    try {
      Thread.sleep(20);
    } catch (Exception e) {}
    // check timer        
    if((System.currentTimeMillis()-startwait)>waitfor) {
      addr=null;
      host=null;
      return null;
    }
  }
}
/**
 * Returns the max SASType known to SNMPv2Support currently.
 * @return maxType of known SASType
 */
public int getMaxSasTypes() {
   return SAS_VALID_TYPES;
}

/**
 * Returns true if the socket is connected to the Applet host.
 * @return true if socket is connected to the Applet host, false otherwise.
 */
public boolean isConnected() {
  return connected;
}

/**
 * Indicates that the user defines the asyncSendCallback with these types
 * @param type  maxType of sasType
 * @return true if the type is <= SAS_VALID_TYPES false otherwise
*/
public boolean isKnownSASType(int type)
{
  // Any type up to SAS_VALID_TYPES, negatives included, counts as built-in.
  if (type <= SAS_VALID_TYPES)
    return true;
  return false;
}

void open(int port) {
  if( protocol == TCP_PROTOCOL)
  {
    try {

      Object lock=null;
      byte[] reqtype=convertIntToByteArray(SAS_OPEN);
      sock.write(reqtype,reqtype.length);

      lock=null;
      byte[] data=convertIntToByteArray(port);
      sock.write(data,data.length);
    } catch(Exception e) {
      if(debug) {
        System.err.println("Error opening socket at applet host.");
      }
    }
  }
}



void receive() throws SnmpException, TransportException,IOException {
  Object lock=null;

  int type=-1;
  while (true) {
    try {
  if( protocol == TCP_PROTOCOL)
  {
      // Each TCP message starts with a 4-byte big-endian type code; keep-alive frames carry
      // nothing more and are skipped.
      type=convertByteArrayToInt(sock.read());
      if(type==SAS_ALIVE) continue;
      // Hands the reply to a thread polling in clientCall, which reads callData only after
      // gotResponse turns true, so callData must be set first.
      if(type==SAS_CLIENT_RESPONSE) {
        callData=sock.read();
        gotResponse=true;
      } else if(type==SAS_ASYNC_RESPONSE) {
        lock=null;
        byte[] data=sock.read();
        setChanged();
        notifyObservers(data);
      } else if(type==user_req_type) {
        userRcvData=sock.read();
        gotUserResponse=true;
        user_req_type=-1;
      } else  switch(type) {
        case SAS_RECEIVED:
          lock=null;
          byte[] data=sock.read();
          remoteHost=new String(data);

          lock=null;
          byte[] portBuf=sock.read();
          port=convertByteArrayToInt(portBuf);

          lock=null;
          this.data=sock.read();
         return;
        case SAS_ERROR:
          lock=null;
          byte[] err=sock.read();
          System.err.println("SAS error message : "+new String(err,"8859_1"));
          break;
        case SAS_NAME_LOOKUP:
          // No lookup is waiting (host was cleared or timed out), so both frames are still read to
          // keep the stream aligned, then discarded.
          if(host==null) {
            lock=null;
            byte[] dbuf=sock.read();
            String ip=new String(dbuf);
            lock=null;
            dbuf=sock.read();
            String hName=new String(dbuf);
            addr=null;
            host=null;
          } else {
            lock=null;
            byte[] dbuf=sock.read();
            String ip=new String(dbuf);

            lock=null;
            dbuf=sock.read();
            host=new String(dbuf);
            addr=ip;
          }
          break;
        case SAS_ADDRESS_LOOKUP:
          // Same framing as a name lookup: two frames are always consumed, and kept only if
          // getHostName is still waiting with addr set.
          if(addr==null) {
            lock=null;
            byte[] dbuf=sock.read();
            String ip=new String(dbuf);

            lock=null;
            dbuf=sock.read();
            String hName=new String(dbuf);

            addr=null;
            host=null;
          } else {
            lock=null;
            byte[] dbuf=sock.read();
            addr=new String(dbuf);

            lock=null;
            dbuf=sock.read();
            host=new String(dbuf);
          }
          break;
        default:
          throw new SnmpException("Receive error");
      }
  } // end if TCP
  else if( protocol == HTTP_PROTOCOL)
  {
    DataInputStream is=null;
    String mesg=null;
    try {
      // Polls the gateway until it returns a first line; that line itself is ignored, and the next
      // four lines hold host, port, byte count and payload.
      while( mesg == null)
      {
        url = new URL(app.getCodeBase(),"/HttpSnmpGW");
        msg = new ServletCommunication(url);
        InputStream issr=null;
        try {
           issr=msg.sendGetMessage();
        }
        catch( IOException ie) { 
           ie.printStackTrace(); 
        }
        is = new DataInputStream (new BufferedInputStream(issr));
        mesg=is.readLine();
      }
      remoteHost=is.readLine();
      port=Integer.parseInt(is.readLine());
      len=Integer.parseInt(is.readLine());
      data = readBytes(is, len);
      return;
    } catch( Exception ex) { ex.printStackTrace(); }
  }  
    }
    catch(IOException e) {
      // close() sets closeSocket before closing, so a read failure after a deliberate close is
      // reported as a plain IOException instead of a transport error.
      if(closeSocket) throw new IOException("Socket terminated");
      if(debug)
        System.err.println("Error communicating with SAS Server. ");
      throw new TransportException("Receive Error "+
                                   e.getMessage());
    }
  }

}



/**
 * Reads exactly length bytes in chunks of at most 8192, so a large declared length does not
 * reserve memory up front; a short stream throws EOFException.
 */
private static byte[] readBytes(DataInputStream in, int length)
    throws IOException {
  if (length < 0) {
    throw new IOException("Invalid data length: " + length);
  }
  ByteArrayOutputStream out =
      new ByteArrayOutputStream(Math.min(length, 8192));
  byte[] buf = new byte[8192];
  int remaining = length;
  while (remaining > 0) {
    int n = in.read(buf, 0, Math.min(buf.length, remaining));
    if (n < 0) throw new EOFException();
    out.write(buf, 0, n);
    remaining -= n;
  }
  return out.toByteArray();
}

/**
 * Request traps at this host.  Allows an SNMP manager to receive traps 
 * directly at an applet host
 * @param port port which to be used to receece traps, in UDP or RPC
 * @exception <code>IOException</code> if there is a connection problem.
 * @exception <code>TransportException</code> if there is a connection 
 * problem.
 */
public synchronized void reqTraps(int port) throws IOException, 
		TransportException {
  if( protocol == TCP_PROTOCOL)
  { 
     Object  lock= null;
     byte[] req=convertIntToByteArray(SAS_TRAP_REQUEST);
     sock.write(req,req.length);
     byte[]  dbuf=convertIntToByteArray(port);
     sock.write(dbuf,dbuf.length);
  }
  else if( protocol == HTTP_PROTOCOL)
  {
    url = new URL(app.getCodeBase(),
                 "/HttpSnmpGW");
    props=new Properties();
    props.put("request",String.valueOf(HTTP_TRAP_REQUEST));
    props.put("port",String.valueOf(port));

    msg = new ServletCommunication(url);
    try {
      msg.sendPostMessage(props);
    }
    catch ( Exception e) {
      throw new IOException("Error requesting traps : "+e);
    }
  }

}


public void run() {
  try {
    receive();
  } catch (Exception e) {
    System.err.println(e.getMessage());
  }
}

/**
 * Save data to a file at the applet host.
 * @param filename name of the file to which the data is to be saved.
 * @param databuf data bytes to be saved to the file.
 * @exception <code>IOException</code> if there is a connection problem.
 * @exception <code>TransportException</code> if there is a connection 
 * problem.
 */
public synchronized void saveFile(String filename,byte[] databuf) 
    throws TransportException,IOException {
  if( protocol == TCP_PROTOCOL)
  {
    Object lock= null;
    byte[] req=convertIntToByteArray(SAS_SAVE);
    sock.write(req,req.length);
    byte[] filebuf=filename.getBytes();
    sock.write(filebuf,filebuf.length);
    int size=databuf.length;
    sock.write(databuf,size);
  }
  else if( protocol == HTTP_PROTOCOL)
  {
   url = new URL(app.getCodeBase(),
                 "/HttpSnmpGW");
   props=new Properties();
   props.put("request",String.valueOf(HTTP_SAVE));
   String fname=new String("HTTPUsers" + File.separator + filename);
   File f=new File(fname);
   String absPath=f.getAbsolutePath();

   props.put("filename", absPath);
   props.put("length", String.valueOf(databuf.length)); 
   props.put("data", new String(databuf));
   msg =   new ServletCommunication(url);
    
   try {
      msg.sendPostMessage(props);
   }
   catch ( Exception e) {
      throw new IOException("Error saving file : "+e);
   }
  }


}

/**
 * Send data over UDP or RPC to the remote SNMP agent.
 * This will work only if the applet host is running SAS.
 * @param rhost the remote host IP address or name to which the data is to
 * be sent.
 * @param rport the port number at the remote host to which the data is to 
 * be sent.
 * @param buff the data to be sent
 * @exception <code>IOException</code> if there is a connection problem.
 * @exception <code>TransportException</code> if there is a connection 
 * problem.
 */
synchronized void send(String rhost,int rport,byte [] buff) throws
		IOException, TransportException {
 
  if( protocol == TCP_PROTOCOL)
  {

    Object lock= null;
    byte[] reqtype=convertIntToByteArray(SAS_SEND);
    sock.write(reqtype,reqtype.length);

    lock=null;
    byte[] rhost1=rhost.getBytes();
    sock.write(rhost1,rhost1.length);

    lock=null;
    byte[] rport1=convertIntToByteArray(rport);
    sock.write(rport1,rport1.length);

    int size=buff.length;
    lock=null;
    sock.write(buff,size);
  }
  else if( protocol == HTTP_PROTOCOL)
  {
     url = new URL(app.getCodeBase(),
                   "/HttpSnmpGW");
     props=new Properties();
     props.put("request",String.valueOf(HTTP_SEND));
     props.put("hostname",rhost);
     props.put("port",String.valueOf(rport));
     props.put("length",String.valueOf(buff.length));
     props.put("data",new String(buff)); 
     msg = new ServletCommunication(url);
     msg.sendPostMessage(props);
   } 
}

/**
 * Sets the transport provider object
 * @param className name of the transport provider class, or null for the default
 */
void setTransportProvider(String className) throws Exception {
  // A class that cannot be loaded or is of the wrong type falls back to TcpClientTransportImpl
  // instead of failing.
  if (className == null) {
    provider = new TcpClientTransportImpl();
    SnmpAPI.debugPrintHigh("Setting transport provider to default.");
    return;
  } else {
    try {
        provider = (TransportProvider)(Class.forName(className).newInstance()); 
        SnmpAPI.debugPrintHigh("Setting SAS transport provider to: "+ className ); 
    } catch (Exception ex) {
       System.err.println("Invalid SAS transport provider: "+ ex.getMessage());
       provider = new TcpClientTransportImpl();
       System.out.println("Setting transport provider to default.");
    }
  }
}
/**
 * Start SASClient until stoped.
 */
public void start() {
     // Starts at most one receive thread; stop() clears it so that start() can create a new one.
     if (sasClientThread == null) {
        sasClientThread = new Thread(this, "SASClient");
        sasClientThread.start();
     }
}


/**
 * stop SASClient.
 */
public void stop() {
    sasClientThread=null;
    this.close();
}

/**
 * this is user defined sasCallback
 * @param type this SAS type should be > SAS_VALID_TYPES
 * @param data byteArray data that is to be send to sasSend
 * @return byteArray for data recieved from sasRecieved
*/
public synchronized byte[] userSyncSend(int type,byte[] data) {
  if (isKnownSASType(type)) {
     System.err.println("User should use unknown SAS type as userType (> SAS_VALID_TYPES)");
     return null;
  }
  // The response type is recorded before the request is written, so the receive thread recognises
  // the reply; it is reset to -1 once the reply arrives.
  gotUserResponse=false;
  userRcvData=null;
  user_req_type=type;
  try {
    Object lock=null;
    byte[] reqtype=convertIntToByteArray(type);
    sock.write(reqtype,reqtype.length);

    int len=data.length;
    sock.write(data,len);
  }
  catch (Exception e) {
    System.err.println("IO error: "+e);
    return null;
  }
  int loopcount=0;
  while(!gotUserResponse) {
    try {
      Thread.sleep(50);
      if(loopcount++>(CALL_TIMEOUT*20)) {
        System.err.println("Client Call Timeout.");
        return null;
      }
    } catch (Exception e) {}
  }
  user_req_type=-1;
  return userRcvData;
}
}
