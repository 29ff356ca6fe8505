/*
 * Builds the tree label for a rack node from the rack label, a space and the rack id, adds a colon
 * and the first alarm message when present, then lets the base class finish the alarm update.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

public class RackDescriptionFRM220 extends TreeNodeDescription
{
	public RackDescriptionFRM220()
	{
		super();
		setIcon("images/theme/default/TreeNode/Rack.gif");
	}
	
	@Override
	public void updateAlarmStatus( AlarmNode node )
	{
		RackFRM220 rackNode = (RackFRM220)node;
		int rackId = rackNode.getRackId();
		this.text = Language.Rack + " " + rackId;
		if(rackNode.getFirstAlarmEventMsg()!=null) this.text += ":" + rackNode.getFirstAlarmEventMsg() ;
		super.updateAlarmStatus(node);
	}

}
