/*
 * Holds one connected client's name, id, host, login time and worker, plus a bounded queue of
 * pending events that the client drains in a single call.
 */
package com.zaldatro.nms.server;

import com.zaldatro.nms.servant.NMSClientEvent;
import com.zaldatro.nms.servant.NMSWorker;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * A class indicate client session information
 */
public class ClientSession {
	public String username;
	public String id;
	public String host;
	public long timestamp;
	public NMSWorker worker;
	
	public static class Comparator implements java.util.Comparator<ClientSession>{
		/**
		 * Earlier login time sorts first.
		 */
		public int compare(final ClientSession arg0,final ClientSession arg1){
			return arg0.timestamp > arg1.timestamp ? 1 : -1;
		}
	}
	
	/**
	 * Already a synchronized list, but the methods below also lock it so that check-then-add and
	 * copy-then-clear happen as single steps.
	 */
	private List<NMSClientEvent> vtEvents = Collections.synchronizedList(new Vector<NMSClientEvent>());
	
	public ClientSession(final String username,final String id,final String host,final NMSWorker worker){
		this.username = username;
		this.id = id;
		this.host = host;
		this.timestamp = System.currentTimeMillis();
		this.worker = worker;
	}
	
	public Vector<Object> toDataVector(){
		Vector<Object> vtData = new Vector<Object>();
		vtData.add(username);
		vtData.add(host);
		// Whole minutes since creation by integer division; 119999 ms gives 1.
		vtData.add((System.currentTimeMillis()-timestamp)/60000);
		
		return vtData;
	}
	
	public void addEvent(final NMSClientEvent event){
		synchronized(vtEvents){
			int size = vtEvents.size();
			// An event without data whose type matches the last queued one is dropped, collapsing
			// repeated bare notifications.
			if(event.data==null && size>0){
				NMSClientEvent lastEvent = vtEvents.get(size-1);
				if(event.type == lastEvent.type)
					return;
			}
			// Drops the oldest entry once more than 100 are queued, so the queue holds at most 101
			// events.
			if(size>100)
				vtEvents.remove(0);
			vtEvents.add(event);
		}
	}
	
	public NMSClientEvent[] getEvents(){
		NMSClientEvent[] events = null;
		synchronized(vtEvents){
			// Copy and clear under one lock so no event is lost or handed out twice.
			events = vtEvents.toArray(new NMSClientEvent[0]);
			vtEvents.clear();
		}
		return events;
	}
}
