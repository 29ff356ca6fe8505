/*
 * Draws a Slot in the tree by copying the slot's label and greying out unsupported cards, then
 * running the base alarm-status update.
 */
package com.zaldatro.nms.tree.device.fom.FMUX1001;

import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SlotDescription extends TreeNodeDescription 
{
    public SlotDescription() 
    {
    }

    @Override
    public void updateAlarmStatus(AlarmNode node) 
    {
    	// The cast requires every node handled by this description to be a Slot.
    	Slot slot = (Slot)node;
        text = slot.getText();
        // Unsupported cards are drawn in light gray; other cards get null here instead of a set
        // colour.
        textNonSelectionColor = slot.isUnsupported() ? Color.LIGHT_GRAY : null;
        super.updateAlarmStatus(node);
    }
}
