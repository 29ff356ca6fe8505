/*
 * Slot used for every card type other than CARD_FMUX1001; it adds nothing to what Slot provides.
 */
package com.zaldatro.nms.tree.device.fom.FMUX1001;

import com.zaldatro.nms.device.FMUX1001.CardType_FMUX1001;
import com.zaldatro.nms.tree.device.DeviceNode;

public class Card_Unsupport extends Slot {
	public Card_Unsupport(DeviceNode parent, CardType_FMUX1001 type, int side, String firmware, String hardware, String cpld, String fpga, String alias) {
		super(parent, type, side, firmware, hardware, cpld, fpga, alias);
	}
}
