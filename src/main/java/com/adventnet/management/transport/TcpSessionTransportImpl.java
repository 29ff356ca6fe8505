/*
 * Frames byte messages over one connected socket: each message is a four-byte big-endian length
 * followed by that many bytes. Both the client and server transports hand their sockets here. The
 * output stream is buffered, so write flushes after every frame to put it on the wire at once.
 */
package com.adventnet.management.transport;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

public class TcpSessionTransportImpl implements SessionTransportProvider {
    Socket socket = null;	
    DataOutputStream out = null;
    DataInputStream in = null;
	
    public TcpSessionTransportImpl(Socket socket) {
        this.socket=socket;
    	try {
	        in = new DataInputStream(new BufferedInputStream(this.socket.getInputStream()));
   	        out = new DataOutputStream(new BufferedOutputStream(this.socket.getOutputStream()));
    	} catch(IOException ex) { }
	}

    public int close() throws TransportException{
	if(socket != null) {
            try {
	        socket.close();
            // The socket is cleared only after a successful close; on failure -1 is returned and
            // the reference kept.
            socket = null;
            } catch (IOException ioe) {
		ioe.printStackTrace();	


			return -1;
   		    }	
        }
		return 0;
    }

    public InetAddress getAddress() {
        return socket.getInetAddress();
        }

    public int getPort() {
        // Reports the local port, while getAddress reports the remote address.
        return socket.getLocalPort();
    }

    public int open(String args[]) throws TransportException {
	// Nothing to do: the socket is already connected when the constructor runs.
	return 0;
    }

    public byte[]  read() throws TransportException {
    byte[] inBuf = null;
    int  payloadlen = 0;
    	try {
	    payloadlen = in.readInt();
	        // A negative length is rejected before any buffer is allocated.
	        if (payloadlen < 0) {
	            throw new TransportException("Invalid payload length: " + payloadlen);
	        }
	        inBuf = readPayload(payloadlen);
        	} catch (IOException ioe) {
            throw new TransportException(ioe.toString());
    	}
	 return inBuf;
    }

    private byte[] readPayload(int payloadlen) throws IOException {
        // Chunks are capped at 8192 bytes so a large declared length does not allocate that much
        // up front; a length of 20000 takes at least three reads, and a length of 0 skips the loop
        // and returns an empty array.
        int chunkSize = Math.min(payloadlen, 8192);
        ByteArrayOutputStream payload = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = payloadlen;
        while (remaining > 0) {
            int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
            // End of stream before the full payload arrives becomes an EOFException, which read
            // turns into a TransportException.
            if (n < 0) {
                throw new EOFException();
            }
            payload.write(chunk, 0, n);
            remaining -= n;
        }
        return payload.toByteArray();
    }

    public  int write(byte [] buf, int len) throws TransportException {

	try {
	        // The length prefix matches the readInt in read, and only the first len bytes of buf
	        // are sent.
	        out.writeInt(len);
            out.write(buf, 0, len);
            out.flush();
        		} catch (IOException ioe) {
		ioe.toString();
		// Write failures are reported as -1 rather than thrown.
		return -1;
    	}
	return 0;
    }

}
