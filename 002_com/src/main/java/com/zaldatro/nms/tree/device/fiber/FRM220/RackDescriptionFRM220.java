/*
 * Builds a rack node's tree label: each alarm-status update sets the text to the rack word plus
 * the node's rack number, then applies the base alarm status.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

public class RackDescriptionFRM220 extends TreeNodeDescription {			
	
	public void updateAlarmStatus(AlarmNode alarmNode) {
		RackFRM220 node = (RackFRM220)alarmNode;
		text = Language.Rack + " " + node.getRack();
		super.updateAlarmStatus(alarmNode);
	}
}
