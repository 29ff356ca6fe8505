/*
 * Base for the cards of an FRM220A chassis. It holds a card's slot, side, type, version strings
 * and alias, and passes MIB reads, alarm configuration lookups and alarm event creation to the
 * agent given at construction. Subclasses implement alarm() on top of these helpers.
 */
package com.zaldatro.nms.device.FRM220A_N;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.snmp.MibParameter;

import java.util.Vector;

public abstract class Card_FRM220A{

	private NMSAgentImpl agent;
	
	public int slot;
	public int side;
	public CardType_FRM220A type;
	public String firmware;
	public String hardware;
	public String cpld;
	public String fpga;
	public String alias;
	public int model;

	public Card_FRM220A(NMSAgentImpl agent, int slot,int side,CardType_FRM220A type, String firmware, String hardware, String cpld, String fpga,String alias) {
		super();
		this.agent = agent;
		this.slot = slot;
		this.side = side;
		this.type = type;
		this.firmware = firmware;
		this.hardware = hardware;
		this.cpld = cpld;
		this.fpga = fpga;
		this.alias = alias;
		// The model is fixed from the type here, and update() changes neither type nor model.
		this.model = type.getModel();
	}

	public boolean update(String firmware, String hardware, String cpld, String fpga,String alias) {
		// Null and empty text count as equal on both sides, so going from null to "" reports no
		// change and keeps the stored null. The method stores all five strings and returns true
		// whenever at least one differs.
		if ((this.firmware==null?"":this.firmware).equals(firmware==null?"":firmware) && (this.hardware==null?"":this.hardware).equals(hardware==null?"":hardware)
				&& (this.cpld==null?"":this.cpld).equals(cpld==null?"":cpld) && (this.fpga==null?"":this.fpga).equals(fpga==null?"":fpga)
				&& (this.alias==null?"":this.alias).equals(alias==null?"":alias))	{
			return false;
		}
		this.firmware = firmware;
		this.hardware = hardware;
		this.cpld = cpld;
		this.fpga = fpga;
		this.alias = alias;
		return true;
	}

	/**
	 * Returns the agent's firmware, not this card's firmware field, so subclasses choose their
	 * alarm logic by the agent-level version.
	 */
	public String getDeviceFirmware(){
		return agent.firmware;
	}
	
	public MibParameter getMibParameter(String parameter, String index) {
		return agent.getMibParameter(parameter, index);
	}

	public boolean getMibParamBoolean(String parameter, String index,String value){
		return agent.isMibParameter(parameter, index, value);
	}
	
	/**
	 * Passes a set of accepted values to the agent, as the speed-mode checks do with "2" to "7".
	 */
	public boolean getMibParamBoolean(String parameter, String index,String[] values){
		return agent.isMibParameter(parameter, index, values);
	}
	
	public NMSDeviceAlarmImpl getAlarm(int rackId,int slotId,int cardId,int type,int index){
		return agent.getAlarm(rackId,slotId,cardId, type, index);
	}
	
	public void addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents, Language.LangObject severity, String location, Language.LangObject message) {
		agent.addAlarmEvent(vtAlarmEvents, severity, location, message);
	}
	
	public void addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents, Language.LangObject severity, String location, Language.LangObject formattedMessage, Object... pattens) {
		agent.addAlarmEvent(vtAlarmEvents, severity, location, formattedMessage, pattens);
	}
	
	abstract public void alarm(Vector<NMSAlarmEventImpl> vtAlarms, int rackId, int slotId, int cardId, String cardLocation);
}
