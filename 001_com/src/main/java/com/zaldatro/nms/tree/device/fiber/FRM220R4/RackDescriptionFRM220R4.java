/*
 * Supplies the tree icon and label for a rack node: the localized rack word plus the rack id,
 * followed by the node's first alarm message after a colon when one exists.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220R4;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

public class RackDescriptionFRM220R4 extends TreeNodeDescription
{
	@Override
	protected void setTreeIcon()
	{
		String pathClose = "images/theme/default/TreeNode/Rack.gif";
		String pathOpen  = "images/theme/default/TreeNode/Rack.gif";
		String pathLeaf  = "images/theme/default/TreeNode/Rack.gif";
		setTreeIcon(pathOpen, pathClose, pathLeaf);
	}
	
	@Override
	public void updateAlarmStatus(AlarmNode alarmNode)
	{
		RackFRM220R4 rackNode = (RackFRM220R4) alarmNode;
		int rackID = rackNode.getRackId();
		// The label is rebuilt on each call, so an alarm message that has cleared is dropped.
		nodeText = Language.Rack + " " + rackID;
		
		if(rackNode.getFirstAlarmEventMsg() != null)
		{
			nodeText += ":" + rackNode.getFirstAlarmEventMsg();
		}
		
		super.updateAlarmStatus(alarmNode);
	}
}
