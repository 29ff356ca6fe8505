/*
 * Holds one logged-in client's identity, host and the NMSWorker serving it, and turns it into a
 * table row whose last cell is the number of minutes online since the session object was built.
 */
package com.zaldatro.nms.server;

import com.zaldatro.nms.servant.NMSWorker;

import java.util.Vector;

public class ClientSession {

	public String   username;
	public String   id;
	public String   host;
	public long     timestamp;		//首次登录时间
	public NMSWorker worker;
	
    public ClientSession(String username, String id, String host, NMSWorker worker) {

    	this.username = username;
    	this.id = id; 
    	this.host = host;
    	this.timestamp = System.currentTimeMillis();
    	this.worker = worker; 
    }

	public Vector<Object> toDataVector(int index) {
		
		Vector<Object> vtData = new Vector<Object>();
		
		vtData.add(index); 
		vtData.add(username);
		vtData.add(host);
		
		// Integer division truncates, so 150000 ms elapsed gives 2.
		long onlineMinutes = (System.currentTimeMillis() - timestamp) / 60000;
		vtData.add((new Long(onlineMinutes)));
		
		return vtData; 
	}
}
