package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.tree.device.DeviceNode;

/**
 * class CardFRM220_GFOM08<br>
 * 
 * The GFOM-08 card: the same "gfom" MIB objects and pages as the GFOM-04, with the eight E1
 * channels its card type reports.
 */
public class CardFRM220_GFOM08 extends CardFRM220_GFOM04 {

	/**
	 * Everything comes from CardFRM220_GFOM04; only the card type differs.
	 */
	public CardFRM220_GFOM08(DeviceNode parentNode, int rack, int slot, EmsAgent_FRM220.Card cardType) {
		super(parentNode, rack, slot, cardType);
	}
}
