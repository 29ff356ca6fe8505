/*
 * Carries SNMP packets over TCP through a static table of sockets keyed by host name plus port,
 * shared by every instance and by the listening thread. open starts the listener once and may
 * connect to the remote side; write reuses or creates the socket for the packet's destination;
 * read polls each stored socket in turn; close empties the table.
 */
package com.adventnet.snmp.snmp2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Tcp Transport Implementor
 */

public class TcpTransportImpl implements SnmpTransportProvider
{
	InputStream is;
	int bytesRead = -1;
	static Socket localSocket = null;
	Socket lastAccessedSocket;
	static TcpReceiver serverImpl = null;
	public TcpTransportImpl()
	{
		// The table is created by the first instance; the listener adds accepted sockets to it, so
		// an instance must exist before connections arrive.
		if (ht == null)
		{
			ht = new Hashtable();
		}
	}
	static Hashtable ht = null;   
	
	public void open(ProtocolOptions opt) throws IOException
	{
		// Only one listener runs per process, started only when a local port is given; later opens
		// with another local port start none.
		if (serverImpl == null && ((TcpProtocolOptionsImpl)opt).getLocalPort() != 0)
		{
			serverImpl = new TcpReceiver(((TcpProtocolOptionsImpl)opt).getLocalPort());
			serverImpl.start();
		}
		
		// A remote port of 0 opens a listen-only session with no outgoing connection.
		if (((TcpProtocolOptionsImpl)opt).getRemotePort() != 0)
		{
			localSocket = new Socket (((TcpProtocolOptionsImpl)opt).getRemoteHost(),
			((TcpProtocolOptionsImpl)opt).getRemotePort());
			String k = new StringBuffer(String.valueOf(((TcpProtocolOptionsImpl)opt).getRemoteHost())).
			append(((TcpProtocolOptionsImpl)opt).getRemotePort()).toString();
			ht.put (k, localSocket);
		}
	}
	
	public int read(SnmpTransportPacket packet) throws IOException
	{
		
		Enumeration en = ht.elements();
		while (true)
		{
			if (en.hasMoreElements())
			{
				lastAccessedSocket = (Socket)en.nextElement();
				packet.setProtocolOptions (
				new TcpProtocolOptionsImpl(lastAccessedSocket.getInetAddress().getHostName(),
											lastAccessedSocket.getPort(),
											lastAccessedSocket.getLocalPort(),
											lastAccessedSocket.getLocalAddress().getHostName()));
				// A read that waits 2000 ms throws a timeout, an IOException, so the loop moves on
				// to the next socket.
				lastAccessedSocket.setSoTimeout(2000);

				is = lastAccessedSocket.getInputStream();
				if (is != null)
				{
					try
					{
						Thread.sleep (50);
						// Reaching end of stream means the peer closed, so the socket is removed
						// from the table and closed.
						bytesRead = is.read(packet.protocolData);
						if (bytesRead == -1)
						{
							ht.values().remove(lastAccessedSocket);
							lastAccessedSocket.close();
							continue;
						}
					}
					catch(IOException io)
					{
						// try the next socket
						continue;
					}
					catch(InterruptedException e){}
					catch (NullPointerException np)
					{
						continue;
					}
				}
				// A socket that reaches end of stream is removed and the next one is read. When the
				// table runs out of sockets, -1 is returned.
				return bytesRead;
			}
			else
			{
				break;
			}
		}
		// -1 is returned when no socket in the table yields data.
		return -1;
	}
	
	public void write(SnmpTransportPacket packet) throws IOException
	{
		Socket tmpSock = null;
		OutputStream os = null;
		
		String k = new StringBuffer(String.valueOf(((TcpProtocolOptionsImpl)packet.protocolOptions).getRemoteHost())).
		append(((TcpProtocolOptionsImpl)packet.protocolOptions).getRemotePort()).toString();
		
		// A failed write removes and closes the cached socket and rethrows, so the next write to
		// that destination connects afresh.
		if (ht.containsKey(k))
		{
			tmpSock = (Socket)ht.get(k);
			try
			{
				os = tmpSock.getOutputStream();
				if (os != null)
				{
					os.write (packet.getProtocolData());
					return;
				}
			}
			catch (IOException e)
			{
				ht.remove(k);
				tmpSock.close();
				throw e;
			}
		}
		else
		{
			// A new connection is stored in the table so that later reads and writes reuse it.
			tmpSock = new Socket(((TcpProtocolOptionsImpl)packet.protocolOptions).getRemoteHost(),
			((TcpProtocolOptionsImpl)packet.protocolOptions).getRemotePort());
			ht.put (k, tmpSock);
			os = tmpSock.getOutputStream();
			if (os != null)
			os.write (packet.getProtocolData());
		}
	}
	
	public void close() throws IOException
	{
		if (localSocket != null)
		{
			localSocket.close();
			ht.values().remove(localSocket);
			localSocket = null;
		}
		if (lastAccessedSocket != null)
		{
			lastAccessedSocket.close();
			ht.values().remove(lastAccessedSocket);
			lastAccessedSocket = null;
		}
		// The cached and accepted sockets left in the static table are closed and removed too, as
		// the listener that accepted them is closed below.
		Enumeration en = ht.elements();
		while (en.hasMoreElements())
		{
			((Socket)en.nextElement()).close();
		}
		ht.clear();
		if(serverImpl != null)
		{
			serverImpl.close();
			serverImpl = null;
		}
	}
	
	/**
	 * Accepted sockets are keyed by peer host name and port; when that key is already present the
	 * earlier socket stays stored, but the new one still becomes localSocket.
	 */
	static void addToSocketList (Socket s)
	{
		String k=null;
		localSocket = s;
		k = new StringBuffer(String.valueOf(localSocket.getInetAddress().getHostName())).
		append(localSocket.getPort()).toString();
		if(!ht.containsKey(k))
		{
			ht.put(k, localSocket);
		}
	}
}
