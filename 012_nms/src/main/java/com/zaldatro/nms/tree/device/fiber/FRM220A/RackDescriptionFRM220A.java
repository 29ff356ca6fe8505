package com.zaldatro.nms.tree.device.fiber.FRM220A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

public class RackDescriptionFRM220A extends TreeNodeDescription
{
	public void updateAlarmStatus(AlarmNode alarmNode)
	{
		RackFRM220A rackNode = (RackFRM220A)alarmNode;
		int rackID = rackNode.getRackId();

		// The label is rebuilt from scratch on each update, so an alarm message from a previous
		// update is dropped.
		this.text = (Language.Rack + " " + rackID);
		if (rackNode.getFirstAlarmEventMsg() != null)
			this.text += ":" + rackNode.getFirstAlarmEventMsg();
		super.updateAlarmStatus(alarmNode);
	}
}
