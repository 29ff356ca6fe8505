/*
 * Tree node for an FRM220A card of this model that adds nothing to SlotFrm220A, passing every
 * constructor argument straight through.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.device.FRM220A_N.CardType_FRM220A;
import com.zaldatro.nms.tree.device.DeviceNode;

public class CardFrm220A_10G extends SlotFrm220A {
	
	public CardFrm220A_10G(DeviceNode parent, int slot,
			int side, CardType_FRM220A type, String firmware,
			String alias, int model) {
		super(parent, slot, side, type, firmware, alias, model);
	}
	
}
