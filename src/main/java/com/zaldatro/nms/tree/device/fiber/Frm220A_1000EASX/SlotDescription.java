/*
 * Refreshes a slot's tree label from Slot.getText on every alarm status update and grays out
 * unsupported cards.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SlotDescription extends TreeNodeDescription {

	@Override
	public void updateAlarmStatus(AlarmNode node) {

		Slot slot = (Slot) node;

		text = slot.getText();

		textNonSelectionColor = slot.isUnsupported() ? Color.LIGHT_GRAY : null;

		super.updateAlarmStatus(node);
	}
}
