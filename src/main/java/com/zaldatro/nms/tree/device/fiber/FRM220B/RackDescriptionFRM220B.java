/*
 * Builds a rack's tree label from the localized rack word and the rack id, adds ':' and the first
 * alarm message when there is one, then passes to the base alarm update.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220B;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

public class RackDescriptionFRM220B extends TreeNodeDescription
{
	public void updateAlarmStatus(AlarmNode alarmNode)
	{
		// The cast assumes the node is a RackFRM220B; any other AlarmNode throws
		// ClassCastException here.
		RackFRM220B rackNode = (RackFRM220B)alarmNode;

		this.text = (Language.Rack + " " + rackNode.getRackId());
		if (rackNode.getFirstAlarmEventMsg() != null)
			this.text += ":" + rackNode.getFirstAlarmEventMsg();
		super.updateAlarmStatus(alarmNode);
	}
}
