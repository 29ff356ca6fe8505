package com.zaldatro.nms.tree.device.fiber.Frm220A_N;

import com.zaldatro.nms.device.CardFrm220A;
import com.zaldatro.nms.tree.device.DeviceNode;

/**
 * Tree node for a card type with no dedicated class; SlotFrm220A_N shows it as unsupported and
 * gives it no configuration page, so the constructor only passes every argument through.
 */
public class CardFrm220A_Unsupport extends SlotFrm220A_N {
	/**
	 * All eight arguments reach SlotFrm220A_N in the same order, so a change to that constructor
	 * must be made here too.
	 */
	public CardFrm220A_Unsupport(DeviceNode parent, int slot, int side, CardFrm220A.Card card, String name,
			String firmware, String alias, int model) {
		super(parent, slot, side, card, name, firmware, alias, model);
	}
}
