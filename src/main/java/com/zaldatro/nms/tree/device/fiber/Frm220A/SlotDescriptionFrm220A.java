/*
 * Sets a slot tree node's label from the slot's text, greys the label out when the slot reports
 * itself unsupported, and then applies the base alarm styling.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SlotDescriptionFrm220A extends TreeNodeDescription {
	
	@Override
	public void updateAlarmStatus(AlarmNode node) {
		SlotFrm220A slot = (SlotFrm220A)node;
		
		text = slot.getText();
		textNonSelectionColor = slot.isUnsupported() ? Color.LIGHT_GRAY : null;
		
		super.updateAlarmStatus(node);
	}
}
