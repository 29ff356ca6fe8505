/*
 * Sets a rack node's tree label to the rack name and number, adding the first alarm message after
 * a colon when there is one.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220R4;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

public class RackDescriptionFRM220R4 extends TreeNodeDescription
{
	public void updateAlarmStatus(AlarmNode alarmNode)
	{
		RackFRM220R4 rackNode = (RackFRM220R4)alarmNode;
		int rackID = rackNode.getRack();

		this.text = (Language.Rack + " " + rackID);
		if (rackNode.getFirstAlarmEventMsg() != null)
			this.text += ":" + rackNode.getFirstAlarmEventMsg();
		super.updateAlarmStatus(alarmNode);
  }
}
