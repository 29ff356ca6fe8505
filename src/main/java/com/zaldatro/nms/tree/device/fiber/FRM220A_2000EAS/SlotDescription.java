/*
 * Sets a slot's tree label from Slot.getText and greys unsupported cards before the base class
 * applies alarm status; a null color keeps the default.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

/**
 * 用于槽位 Slot 的树节点显示
 */
public class SlotDescription extends TreeNodeDescription {

	@Override
	public void updateAlarmStatus(AlarmNode node) {
		Slot slot = (Slot) node;
		text = slot.getText();
		textNonSelectionColor = (slot.isUnsupported()) ? Color.LIGHT_GRAY : null;
		super.updateAlarmStatus(node);
	}
	
}
