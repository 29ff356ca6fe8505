/*
 * Placeholder for card types with no specific handling: it builds only the shared card state, and
 * its alarm() adds nothing to the vector.
 */
package com.zaldatro.nms.device.FRM220A_N;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;

import java.util.Vector;

public class Card_Unknown extends Card_FRM220A {

	public Card_Unknown(NMSAgentImpl agent, int slot, int side, CardType_FRM220A type,
			String firmware, String hardware, String cpld, String fpga, String alias) {
		super(agent, slot, side, type, firmware, hardware, cpld, fpga, alias);
	}

	@Override
	public void alarm(Vector<NMSAlarmEventImpl> vtAlarms, int rackId, int slotId,
			int cardId, String cardLocation) {
		//未知板卡无相应告警
	}

}
