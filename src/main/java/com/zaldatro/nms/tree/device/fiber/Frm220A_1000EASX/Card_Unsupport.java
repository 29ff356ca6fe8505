/*
 * Slot node that adds nothing of its own, forwarding its arguments with the card's short name as
 * the display name.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.device.Card_1000EASX;
import com.zaldatro.nms.device.Card_1000EASX.Card;
import com.zaldatro.nms.tree.device.DeviceNode;

public class Card_Unsupport extends Slot {

    public Card_Unsupport(DeviceNode parent, int side, Card card, String firmware, String alias, int model) {
        super(parent, side, card, Card_1000EASX.getShortName(card), firmware, alias, model);
    }
}
