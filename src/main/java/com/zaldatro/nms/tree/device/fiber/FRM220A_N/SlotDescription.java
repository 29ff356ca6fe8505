/*
 * Refreshes a slot's tree label from its Slot node, greying the text for unsupported slots, then
 * hands off to the shared alarm-status update.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N;

import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SlotDescription extends TreeNodeDescription {

	@Override
	public void updateAlarmStatus(AlarmNode node) {
		Slot slot = (Slot) node;
		this.text = slot.getText();
		textNonSelectionColor = slot.isUnsupported() ? Color.LIGHT_GRAY : null;
		super.updateAlarmStatus(node);
	}

}
