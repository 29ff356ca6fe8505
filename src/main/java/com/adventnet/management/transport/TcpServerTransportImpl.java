/*
 * Listens on a TCP server socket and publishes its port for clients. init opens the ServerSocket,
 * then writes an HTML file holding a "name: port" line in the format
 * TcpClientTransportImpl.readPort parses. init logs through the LogInterface, so setLogInterface
 * must be called before it. open blocks in accept and wraps each accepted connection in its own
 * TcpSessionTransportImpl.
 */
package com.adventnet.management.transport;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class TcpServerTransportImpl implements TransportProvider {

    ServerSocket servSock = null;
    LogInterface log = null;
    boolean DEBUG = false;

    public void close() throws TransportException{
	if(servSock != null) {
            try {
	        servSock.close();   		    
            } catch (IOException ioe) 
            {
   				throw new TransportException(ioe.toString());
		    }	
	    servSock = null;
	}
    }

	public void init(Object args[]) throws TransportException{
		
		if (servSock == null) 
		{  		
			try 
			{
				 // args[0] is the port and args[1] the backlog; port 0 lets the system choose, and
				 // getLocalPort below reports the chosen one.
				 servSock = new ServerSocket(Integer.parseInt((String)args[0]),Integer.parseInt((String)args[1]));
			}
			catch (IOException ioe) 
			{
				throw new TransportException(ioe.toString());
			}
		}
		
		String logDir = "";
		
		if (args[2] != null)
		{
			logDir = args[2].toString();
		}

		String portNumberFile = (String)args[3];

		// DEBUG only changes when args[4] reads as "true" in any case; args[4] must not be null.
		if (Boolean.valueOf(args[4].toString()))
			DEBUG = Boolean.valueOf(args[4].toString());
		
		if (DEBUG)
			log.dbg("Saving Port number to file: " + portNumberFile);
		try 
		{
			File fPort;
			if (!logDir.equals(""))
				fPort = new File(logDir+"/"+portNumberFile);
			else
				fPort = new File(portNumberFile);
			
			// An unwritable existing file is only logged here; the stream opened below then fails
			// and the catch logs again.
			if(fPort.exists() && !fPort.canWrite())
			{
				log.err("Cannot open file for writing: " + portNumberFile);
			} 
			
			FileOutputStream out = new FileOutputStream(fPort);
			DataOutputStream os = new DataOutputStream(out);
			StringBuffer portNumberBuffer = new StringBuffer();
			// Same five-character strip as the client, so "port.html" yields the key "port".
			String fname = portNumberFile.substring(0,portNumberFile.length()-5);
			portNumberBuffer.append("<HTML><HEAD><TITLE>"+portNumberFile+"</TITLE>\n");
			portNumberBuffer.append("<META HTTP-EQUIV=Pragma CONTENT=no-cache></HEAD>\n");
			// The file thus ends with, for example, "port: 4000\n</HTML>", which the client parses
			// back to 4000.
			portNumberBuffer.append(fname+": "+String.valueOf(servSock.getLocalPort()));
			portNumberBuffer.append("\n</HTML>");
			os.writeBytes(portNumberBuffer.toString());
			out.close();
			log.out("Server Started on port: " + String.valueOf(servSock.getLocalPort()));
		} 
		catch (Exception e) 
		{
			// A failure to publish the port is logged, not thrown, so the server socket stays
			// open.
			log.err("Cannot write to: " + portNumberFile + " " + e.getMessage());
		}
	}
	
    public SessionTransportProvider open(String args[]) throws TransportException {
	  Socket sock=null;
	  try {
	        sock = servSock.accept();
	  }catch (IOException ioe) 
	  {
   		throw new TransportException(ioe.toString());
        }
	  return new TcpSessionTransportImpl(sock);
    }

	public void setLogInterface(LogInterface log1)
	{
		log=log1;
	}

}
