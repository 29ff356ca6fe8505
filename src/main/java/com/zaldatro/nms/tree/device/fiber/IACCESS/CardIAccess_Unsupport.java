/*
 * Card node for card types that have no dedicated class; it adds nothing to SlotIAccess and only
 * forwards its constructor arguments.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.device.Card_IAccess;
import com.zaldatro.nms.tree.device.DeviceNode;

public class CardIAccess_Unsupport extends SlotIAccess {

    public CardIAccess_Unsupport(DeviceNode parent, int slot, int side, Card_IAccess.Card type, String name, int model)
    {
        super(parent, slot, side, type, name, model);
    }


}
