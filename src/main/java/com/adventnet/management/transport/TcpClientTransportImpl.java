/*
 * Opens a client TCP connection to a server whose port number is published in a small HTML file.
 * init resolves that file against the applet's document base, reads it and parses the port from
 * its "name: port" line; with no code base, host and port come from the HOST and PORT applet
 * parameters instead. open wraps the connected socket in a TcpSessionTransportImpl, so init must
 * run first.
 */
package com.adventnet.management.transport;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.net.URL;

public class TcpClientTransportImpl implements TransportProvider {
   Socket sock = null;
   String filename = null;

    public void close() throws TransportException{
	if(sock != null) {
            try {
	        sock.close();   		    
            } catch (IOException ioe) {
   	        throw new TransportException(ioe.toString());
	    }	
	    sock=null;
	}
    } 

    public void init(Object args[]) throws TransportException{
        String host = null;
	int port = 0;
        // Arguments are positional: the applet, an optional prefix joined directly before the file
        // name, and a file name whose last five characters readPort strips.
        Applet applet = (Applet)args[0];
	String host_name = (String)args[1];
	URL url = null;
	URL codeBase = applet.getCodeBase(); 
	filename  = (String)args[2];
	if(codeBase != null)
  	{
	 	host =codeBase.getHost();
		// An empty code base host falls back to localhost as the socket host.
		if(host.equals("")) 
			host = "localhost";
		if(host_name != null)
		{
			try {
				url = new URL(applet.getDocumentBase(),host_name+filename);
			} catch(Exception e) {
				throw new TransportException(e.toString());
			}
                	port = readPort(url); 	
		}			
		else
		{
			try {
				url = new URL(applet.getDocumentBase(),filename);
				// Any exception here, including a failed read or an unparsable port, leads to the
				// root-path retry below, whose own failures propagate.
				port = readPort(url);
                	}catch(Exception ee) {
				// fall back to the file at the root of the document host
				try {
				url = new URL((applet.getDocumentBase()).getProtocol(),(applet.getDocumentBase()).getHost(),(applet.getDocumentBase()).getPort(),"/"+filename);			
			} catch(Exception eee) {
				throw new TransportException(eee.toString());
			}
				port = readPort(url);
			}
		}
 	}
	else
	{
		host = applet.getParameter("HOST");
		port = Integer.parseInt(applet.getParameter("PORT"));
	}
	// A repeated init keeps the existing connection, though filename is still replaced.
	if(sock == null) {
        try {
	        sock = new Socket(host,port);
        } catch(Exception e) {
        	throw new TransportException(e.toString());
    		}
	}
    }
	
    public void setLogInterface(LogInterface log1)
    {
    }

    public SessionTransportProvider open(String args[]) throws TransportException {
	return new TcpSessionTransportImpl(sock);      
    }

    private int readPort(URL url) throws TransportException{
       BufferedReader it=null; 		
       String line;
       String Buffer=null;
       StringBuffer fileBuffer = new StringBuffer();
	try {
		InputStreamReader rx = new InputStreamReader(url.openStream());
       		it = new BufferedReader(rx);
       		while( (line=it.readLine()) != null )
       		{
	       		fileBuffer.append(line+"\n");
       		}
		Buffer = fileBuffer.toString();
	} catch(IOException ioe) {
		throw new TransportException(ioe.toString());
	}

	int fname_len  = filename.length();
	// Drops the last five characters, so "port.html" gives "port".
	String fname = (filename.substring(0,fname_len-5));
        int begXvalIdx = Buffer.indexOf(fname+": ");
        int endXvalIdx = Buffer.indexOf("\n</HTML>");
        // With content "...\nport: 4000\n</HTML>", the substring starts just past "port:", ends
        // before "\n</HTML>", and " 4000" trims to 4000.
        return Integer.parseInt(Buffer.substring(begXvalIdx+fname.length()+1, endXvalIdx).trim());

    }

}
