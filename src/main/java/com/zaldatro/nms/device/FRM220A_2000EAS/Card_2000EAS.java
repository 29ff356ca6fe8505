/*
 * Holds the identity strings of one card on one side of a device and hands every MIB read,
 * alarm-setting lookup and alarm-event creation to the owning agent. Subclasses implement alarm to
 * turn current MIB values into events appended to the caller's vector. update refreshes the
 * identity strings after a poll and reports whether any compared field changed.
 */
package com.zaldatro.nms.device.FRM220A_2000EAS;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.snmp.MibParameter;

import java.util.Vector;

public abstract class Card_2000EAS {
	/**
	 * Owning agent; every MIB and alarm helper below delegates to it, and getDeviceFirmware reads
	 * the agent's firmware rather than this card's firmware field.
	 */
	private NMSAgentImpl agent;
	
	public int side;
	public CardType_2000EAS type;
	public String hardware,firmware,serial,alias;
	
	public Card_2000EAS(NMSAgentImpl agent, int side, CardType_2000EAS type, String hardware,String firmware,String serial,String alias) {
		this.agent = agent;
		this.side = side;
		this.type = type;
		this.hardware = hardware;
		this.firmware = firmware;
		this.serial = serial;
		this.alias = alias;
	}
	
	public int getModel() {
		return type.getModel();
	}
	
	public boolean isUnsupport() {
		if(type == CardType_2000EAS.UNKNOWN)
			return true;
		else
			return false;
	}
	
	public String getDeviceFirmware() {
		return agent.firmware;
	}
	
	public MibParameter getMibParameter(String name,String index) {
		return agent.getMibParameter(name, index);
	}
	
	public boolean getMibParamBoolean(String name,String index,String value) {
		return agent.isMibParameter(name, index, value);
	}
	
	public boolean getMibParamBoolean(String name,String index,String[] values) {
		return agent.isMibParameter(name, index, values);
	}
	
	public NMSDeviceAlarmImpl getAlarm(int rack, int slot, int side, int type, int sub) {
		return agent.getAlarm(rack, slot, side, type, sub);
	}
	
	protected void addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			Language.LangObject severity, String location,
			Language.LangObject message) {
		agent.addAlarmEvent(vtAlarmEvents, severity, location, message);
	}
	
	public void addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			Language.LangObject severity, String location,
			Language.LangObject formattedMessage, Object ... pattens) {
		agent.addAlarmEvent(vtAlarmEvents, severity, location, formattedMessage, pattens);
	}
	
	// 返回true表示board变化
	public boolean update(String hardware,String firmware,String serial,String alias) {
		// Nulls are compared as empty strings, so a switch from null to "" is not a change; serial
		// is stored but never compared, so a new serial alone returns false.
		String oldAlias = this.alias == null ? "" : this.alias;
		String newAlias = alias == null ? "" : alias;
		String oldFirmware = this.firmware == null ? "" : this.firmware;
		String newFirmware = firmware == null ? "" : firmware;
		String oldHardware = this.hardware == null ? "" : this.hardware;
		String newHardware = hardware == null ? "" : hardware;
		boolean isChange = false;
		if (!oldAlias.equals(newAlias) || !oldFirmware.equals(newFirmware)
				|| !oldHardware.equals(newHardware)) {
			isChange = true;
		}
		// All four fields are overwritten, nulls included, whether or not a change was detected.
		this.hardware = hardware;
		this.firmware = firmware;
		this.serial = serial;
		this.alias = alias;
		return isChange;
	}
	
	/**
	 * Implementations append events to vtAlarms; side is passed in separately from the card's own
	 * side field.
	 */
	public abstract void alarm(Vector<NMSAlarmEventImpl> vtAlarms,int side, String location);
}
