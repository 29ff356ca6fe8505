/*
 * Builds the tree label of a SlotIAccess node: its slot text, then its name if present, then an
 * unsupported note, with unsupported slots drawn light grey. The base class then applies the alarm
 * status.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SlotDescriptionIAccess extends TreeNodeDescription
{
	@Override
	public void updateAlarmStatus(AlarmNode node)
	{
		SlotIAccess slot = (SlotIAccess)node;
		String txt = slot.getSlotText();
		if (slot.getName() != null)
		{
			txt += ": " + slot.getName();
		}
		if (slot.isUnsupported())
		{
			txt += ", " + Language.CardUnsupported;
		}
		text = txt;
		textNonSelectionColor = slot.isUnsupported() ? Color.LIGHT_GRAY : null;
		
		super.updateAlarmStatus(node);
	}
}
