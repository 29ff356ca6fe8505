/*
 * Concrete OID event that the default factory creates; its constructors replace the inherited null
 * string defaults with empty strings and zero the ints.
 */
package com.zaldatro.nms.servant;

public class NMSOIDMonitoredEventImpl extends NMSOIDMonitoredEvent {
	
	public NMSOIDMonitoredEventImpl() {
		super();
		this.dbId = 0;
 		this.profileId = 0;
 		this.profileName = "";
 		this.interval = 0;

 		this.agentDbId = 0;
 		this.agentIP = "";
 		this.agentName = "";

 		this.oidNum = "";
 		this.oidName = "";
 		this.remark = "";
 		this.oidValue = "";

 		this.timestamp = 0;
	}
	
 	/**
 	 * Fills only the OID number, name, value and timestamp; the profile, agent and dbId fields
 	 * stay zero or empty.
 	 */
 	public NMSOIDMonitoredEventImpl(String oidNum, String oidName, String oidValue, int timestamp) {
		super();
		this.dbId = 0;
 		this.profileId = 0;
 		this.profileName = "";
 		this.interval = 0;

 		this.agentDbId = 0;
 		this.agentIP = "";
 		this.agentName = "";

 		this.oidNum = oidNum;
 		this.oidName = oidName;
 		this.remark = "";
 		this.oidValue = oidValue;

 		this.timestamp = timestamp;
	}
 	
 	/**
 	 * With oidNum "1.2", oidName "x" and oidValue "5" this returns "1.2, x, 5"; a null field
 	 * prints as "null".
 	 */
 	public String toString() {
 		String str = oidNum + ", " + oidName + ", " + oidValue;
 		return str;
 	}



}
