/*
 * Tracks one connected client's user, host, start time and worker, plus a bounded event queue that
 * addEvent fills and getEvents drains.
 */
package com.zaldatro.nms.server;

import com.zaldatro.nms.corba.servant.NMSClientEvent;
import com.zaldatro.nms.corba.servant.NMSWorker;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class ClientSession {
	public static class Comparator implements java.util.Comparator<ClientSession>{
		@Override
		public int compare(ClientSession o1, ClientSession o2) {
			// Never returns 0, so sessions sort by ascending creation time and equal timestamps
			// have no stable order.
			return (o1.timestamp > o2.timestamp) ? 1 : -1;
		}
	}
	
	public String username;
	public String id;
	public String host;
	public long timestamp;
	public NMSWorker worker;
	
	private List<NMSClientEvent> vtEvents = Collections.synchronizedList(new Vector<NMSClientEvent>());
	
	public ClientSession(String username, String id, String host, NMSWorker worker){
		this.username = username;
		this.id = id;
		this.host = host;
		this.timestamp = System.currentTimeMillis();
		this.worker = worker;
	}
	
	public Vector<Object> toDataVector(){
		Vector<Object> vtData = new Vector<Object>();
		vtData.add(this.username);
		vtData.add(this.host);
		// Whole minutes since creation; e.g. 150000 ms gives 2.
		vtData.add(Long.valueOf((System.currentTimeMillis() - this.timestamp) / (1000 * 60)));
		return vtData;
	}
	
	public void addEvent(NMSClientEvent event){
		synchronized(vtEvents){
			int size = vtEvents.size();
			// A data-less event whose type matches the last queued one is dropped, collapsing
			// repeats.
			if (event.data == null && size > 0){
				NMSClientEvent lastEvent = vtEvents.get(size - 1);
				if (event.type == lastEvent.type)
					return;
			}
			
			// Checked before adding, so the queue holds at most 101 events, oldest dropped first.
			if (size > 100) 
				vtEvents.remove(0);
			vtEvents.add(event);
		} 
	}
	
	public NMSClientEvent[] getEvents(){
		NMSClientEvent[] events = null;
		synchronized(vtEvents){
			// Copy and clear share one lock, so no event added between them is lost.
			events = vtEvents.toArray(new NMSClientEvent[0]);
			vtEvents.clear();
		}
		return events;
	}
}
