/*
 * Card for unsupported or unrecognized types: it keeps the inventory held by the base class, but
 * its alarm method adds no events and leaves vtAlarms unchanged.
 */
package com.zaldatro.nms.device.FMUX1001;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;

import java.util.Vector;

public class Card_FMUX1001_Unknown extends Card_FMUX1001{
	
	public Card_FMUX1001_Unknown(NMSAgentImpl agent, int side, CardType_FMUX1001 type, String hardware, String firmware, String cpld, String fpga, String serial, String alias) {
		super(agent, side, type, hardware, firmware, cpld, fpga, serial, alias);
	}
	
	@Override
	public void alarm(Vector<NMSAlarmEventImpl> vtAlarms, int cardNum, String deviceName) {
		
	}
}
