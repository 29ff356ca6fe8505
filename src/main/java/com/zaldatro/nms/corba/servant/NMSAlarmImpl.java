/*
 * Concrete NMSAlarm that adds no state and only a no-argument constructor.
 */
package com.zaldatro.nms.corba.servant;

public class NMSAlarmImpl extends NMSAlarm {

	public NMSAlarmImpl() {
	}
}
