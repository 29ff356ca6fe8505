/*
 * A concrete NMSOIDMonitoredEvent whose constructors set every string field to an empty string
 * instead of the base class's null. It prints as its OID number, name and value.
 */
package com.zaldatro.nms.corba.servant;

public class NMSOIDMonitoredEventImpl extends NMSOIDMonitoredEvent {
	
	public NMSOIDMonitoredEventImpl() {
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
	 * Only the OID fields and timestamp come from the caller; the other ids are 0 and the other
	 * strings are empty.
	 */
	public NMSOIDMonitoredEventImpl(String oidNum, String oidName, String oidValue,
			int timestamp) {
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
	 * For oidNum "a", oidName "b" and oidValue "c" this gives "a, b, c"; a null field appears as
	 * "null".
	 */
	public String toString() {
		return oidNum + ", " + oidName + ", " + oidValue;
	}
}
