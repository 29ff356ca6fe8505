/*
 * A card that hands all its construction data to the base card, and whose alarm pass adds nothing
 * to the alarm vector.
 */
package com.zaldatro.nms.device.FRM220A_2000EAS;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;

import java.util.Vector;

public class Card_Unknown extends Card_2000EAS {

	public Card_Unknown(NMSAgentImpl agent, int side, CardType_2000EAS cardType, String version_H, String version_S, String serial, String alias) {
		super(agent, side, cardType, version_H, version_S, serial, alias);
	}

	/**
	 * Empty override: vtAlarms is left unchanged for any side or loc.
	 */
	@Override
	public void alarm(Vector<NMSAlarmEventImpl> vtAlarms, int side, String loc) {
	}
}
