/*
 * Concrete history whose constructor replaces the base's null fields with empty strings and an
 * empty array.
 */
package com.zaldatro.nms.corba.servant;

public class NMSAlarmHistoryImpl extends NMSAlarmHistory {
	
	public NMSAlarmHistoryImpl() {
		this.begin = "";
		this.end = "";
		this.alarms = new NMSAlarmLog[0];
	}
	
}
