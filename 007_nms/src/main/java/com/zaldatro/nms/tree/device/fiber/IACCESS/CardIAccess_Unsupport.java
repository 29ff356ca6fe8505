/*
 * Card node that adds nothing to SlotIAccess: it passes every constructor argument unchanged to
 * the superclass and overrides no method.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.device.CardIAccess;
import com.zaldatro.nms.tree.device.DeviceNode;

public class CardIAccess_Unsupport extends SlotIAccess
{

  public CardIAccess_Unsupport(DeviceNode parent, int group, int slot, CardIAccess.Card card, String cardType, int cardModel)
  {
    super(parent, group, slot, card, cardType, cardModel);
  }
}
