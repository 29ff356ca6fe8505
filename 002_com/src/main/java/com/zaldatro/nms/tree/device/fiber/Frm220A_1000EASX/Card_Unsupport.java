/*
 * A card node that has no config tabs or function panel of its own; createCard uses it for every
 * non-1000EASX card type.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.device.Card1000EASX;
import com.zaldatro.nms.tree.device.DeviceNode;

public class Card_Unsupport extends Slot
{
	public Card_Unsupport(DeviceNode parent, int side, Card1000EASX.Card card, String name, String firmware, String alias, int model)
	{
		super(parent, side, card, name, firmware, alias, model);
	}
}
