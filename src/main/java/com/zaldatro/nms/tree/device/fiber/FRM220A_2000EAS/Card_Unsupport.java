/*
 * A slot for a card that adds nothing to Slot; it only passes its side, type, firmware, hardware
 * and alias to it.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.device.FRM220A_2000EAS.CardType_2000EAS;
import com.zaldatro.nms.tree.device.DeviceNode;

public class Card_Unsupport extends Slot {

	public Card_Unsupport(DeviceNode parent, int side, CardType_2000EAS type, String firmware, String hardware, String alias) {
		super(parent, side, type, firmware, hardware, alias);
	}

}
