/*
 * Runs a listening thread that accepts TCP connections in an endless loop and hands each one to
 * the transport's shared socket table, where reads pick it up. The listener closes through
 * close().
 */
package com.adventnet.snmp.snmp2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

class TcpReceiver extends Thread
{
  ServerSocket servSock;
  
  public  TcpReceiver(int port) throws IOException
  {
    servSock = new ServerSocket(port);
  }

  public  TcpReceiver(int port, String localHost) throws IOException
  {
    InetAddress localAddress = null;
    // An unknown local host leaves the address null, so the server socket listens on all local
    // addresses; a backlog of 0 uses the default queue length.
    try{
      localAddress = InetAddress.getByName(localHost);
    }catch(UnknownHostException une){
      //Use wild card then
    }
    servSock = new ServerSocket(port,0,localAddress);
  }
  
  public void run()
  {
    while (true)
      {
	Socket socket = null;
        // A failed accept is ignored and the loop keeps waiting for the next connection.
        try
	    {
		socket = servSock.accept();
	    }
	catch (IOException e)
	    {
	    }
	if (socket != null)
	    {
		TcpTransportImpl.addToSocketList (socket);
	    }
      }
  }
  
  public void close()throws IOException
  {
    if (servSock != null)
    {
      servSock.close();
      servSock = null;
    }
  }
  
}
