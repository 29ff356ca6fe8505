/*
 * Builds template alarm entries for the CORBA value type NMSTemplateAlarm. Both argument
 * constructors fill the inherited fields and mark the entry enabled. The display helpers pass type
 * names and severity labels on to NMSDeviceAlarmImpl's static lookups.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.language.Language;

@SuppressWarnings("serial")
public class NMSTemplateAlarmImpl extends NMSTemplateAlarm {
	public NMSTemplateAlarmImpl() {
	}
	public NMSTemplateAlarmImpl(int tId, int side, int type,int idx, int severity) {
		this.id = tId;
		this.side = side;
		this.type = type;
		this.idx = idx;
		// Without a parameter argument, param is set to an empty string rather than left
		// unassigned.
		this.param = "";
		this.severity = severity;
		this.isEnable = true;
	}
	public NMSTemplateAlarmImpl(int tId, int side, int type, int idx,String par,
		int severity) {
		this.id = tId;
		this.side = side;
		this.type = type;
		this.idx = idx;
		this.param = par;
		this.severity = severity;
		this.isEnable = true;
	}
	/**
	 * The output leaves out param, so two entries that differ only in param print alike.
	 */
	public String toString(){
		return id+","+side+","+type+","+idx+","+severity+","+isEnable;
	}
	public String getName() {
        return NMSDeviceAlarmImpl.getName(type);
	}
	public Language.LangObject getServerityObject() {
		return NMSDeviceAlarmImpl.getServerityObject(severity);
	}
}
