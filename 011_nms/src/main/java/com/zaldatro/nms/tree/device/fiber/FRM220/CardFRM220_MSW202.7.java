package com.zaldatro.nms.tree.device.fiber.FRM220;

/**
 * Adds no members; all behavior comes from SlotFRM220 unchanged.
 */
public class CardFRM220_MSW202 extends SlotFRM220 {

}
