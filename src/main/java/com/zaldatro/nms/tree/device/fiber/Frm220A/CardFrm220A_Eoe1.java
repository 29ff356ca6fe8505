/*
 * Slot node type that passes the parent node, slot, side, card type, firmware, alias and model
 * unchanged to SlotFrm220A and adds nothing else.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.device.FRM220A_N.CardType_FRM220A;
import com.zaldatro.nms.tree.device.DeviceNode;

public class CardFrm220A_Eoe1 extends SlotFrm220A {
	public CardFrm220A_Eoe1(DeviceNode parent, int slot, int side, CardType_FRM220A type, String firmware,
			String alias, int model) {
		super(parent, slot, side, type, firmware, alias, model);
	}
}
