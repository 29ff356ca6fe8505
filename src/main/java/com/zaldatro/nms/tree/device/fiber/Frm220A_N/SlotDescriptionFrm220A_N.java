/*
 * Before the base class applies alarm status, sets the tree label to the slot's text and shows
 * unsupported cards in light gray.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_N;

import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SlotDescriptionFrm220A_N extends TreeNodeDescription {
	@Override
	public void updateAlarmStatus(AlarmNode node) {
		SlotFrm220A_N slot = (SlotFrm220A_N) node;
		text = slot.getText();
		textNonSelectionColor = slot.isUnsupported() ? Color.LIGHT_GRAY : null;
		super.updateAlarmStatus(node);
	}
}
