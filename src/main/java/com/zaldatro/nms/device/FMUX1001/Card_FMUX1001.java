/*
 * Holds the inventory of one card (side index, type, hardware, firmware, CPLD and FPGA versions,
 * serial, alias) and forwards MIB reads, alarm lookups and alarm-event creation to the owning
 * agent. Subclasses implement alarm, which reads the card's parameters through these helpers and
 * appends events to the caller's vector. update refreshes the inventory after a re-poll and
 * reports whether anything visible changed.
 */
package com.zaldatro.nms.device.FMUX1001;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.snmp.MibParameter;

import java.util.Vector;

public abstract class Card_FMUX1001 {
	/** 板卡类型  */
	public CardType_FMUX1001 type;
	
	/** 对应底层SIDE索引  */
	public int side;
	
	/** 硬件版本  */
	public String hardware;
	
	/** 软件版本  */
	public String firmware;
	
	/** 序列号  */
	public String serial;
	
	/** CPLD版本  */
	public String cpld;
	
	/** FPGA版本  */
	public String fpga;
	
	/** 板卡中文别名名称  */
	public String alias;

	/** 父对象  */
	private NMSAgentImpl agent;
	
	/**
	 * The agent must not be null, because the MIB, alarm and firmware helpers below all
	 * dereference it.
	 */
	public Card_FMUX1001(NMSAgentImpl agent, int side, CardType_FMUX1001 type, String hardwarc, String firmware, String cpld, String fpga, String serial, String alias) {
		this.agent = agent;
		this.side = side;
		this.type = type;
		this.hardware = hardwarc;
		this.firmware = firmware;
		this.cpld = cpld;
		this.fpga = fpga;
		this.serial = serial;
		this.alias = alias;
	}
	
	public int getModel() {
		return type.getModel();
	}
	
	/**
	 * True only for UNKNOWN, the type that toType returns for rejected or unrecognized codes.
	 */
	public boolean isUnsupport() {
		if(type == CardType_FMUX1001.UNKNOWN) return true;

		return false;
	}
	
	public String getDeviceFirmware() {
		return agent.firmware;
	}
	
	public MibParameter getMibParameter(String code, String index) {
		return agent.getMibParameter(code, index);
	}
	
	public boolean getMibParamBoolean(String code, String index, String value) {
		return agent.isMibParameter(code, index, value);
	}
	
	public boolean getMibParamBoolean(String code, String index, String[] values) {
		return agent.isMibParameter(code, index, values);
	}
	
	public NMSDeviceAlarmImpl getAlarm(int rack, int slot, int side, int type, int idx) {
		return agent.getAlarm(rack, slot, side, type, idx);
	}
	
	protected void addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents, Language.LangObject serverity, String occurLocation, Language.LangObject message) {
		agent.addAlarmEvent(vtAlarmEvents, serverity, occurLocation, message);
	}
	
	/**
	 * The trailing arguments are handed on together with the message so the agent can fill its
	 * placeholders, e.g. a port number.
	 */
	public void addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents, Language.LangObject serverity, String occurLocation, Language.LangObject formattedMessage, Object... pattens) {
		agent.addAlarmEvent(vtAlarmEvents, serverity, occurLocation, formattedMessage, pattens);
	}
	
	/***
	 * 在SIDE板卡数据被修改(重新采集)
	 * @param hardware
	 * @param firmware
	 * @param cpld
	 * @param fpga
	 * @param serial
	 * @param alias
	 */
	public boolean update(String hardware, String firmware, String cpld, String fpga, String serial, String alias) {
		// Nulls are read as empty strings only for the comparison, so a change from null to an
		// empty string does not count as an update.
		String oldAlias = this.alias == null ? "" : this.alias;
		String newAlias = alias == null ? "" : alias;
		
		String oldFirmware = this.firmware == null ? "" : this.firmware;
		String newFirmware = firmware == null ? "" : firmware;
		
		String oldHardware = this.hardware == null ? "" : this.hardware;
		String newHardware = hardware == null ? "" : hardware;
		
		String oldCpld = this.cpld == null ? "" : this.cpld;
		String newCpld = cpld == null ? "" : cpld;
		
		String oldFpga = this.fpga == null ? "" : this.fpga;
		String newFpga = fpga == null ? "" : fpga;
		
		boolean isUpdated = false;
		
		// Serial takes no part in the comparison, so a change to the serial alone is stored but
		// returns false.
		if(!oldAlias.equals(newAlias) ||
		   !oldFirmware.equals(newFirmware) ||
		   !oldHardware.equals(newHardware) ||
		   !oldCpld.equals(newCpld) ||
		   !oldFpga.equals(newFpga)) {
			isUpdated = true;
		}
		
		// The fields are overwritten whether or not anything changed, and the raw arguments are
		// stored, nulls included.
		this.hardware = hardware;
		this.firmware = firmware;
		this.cpld = cpld;
		this.fpga = fpga;
		this.serial = serial;
		this.alias = alias;
		
		return isUpdated;
	}
	
	/**
	 * Implementations append one event per active alarm to vtAlarms; cardNum is the zero-based
	 * side index.
	 */
	public abstract void alarm(Vector<NMSAlarmEventImpl> vtAlarms, int cardNum, String deviceName) ;
}
