/*
 * Labels a site node Local when its side is 0 and Remote otherwise, then hands off to the base
 * alarm-status update.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

public class SiteDescriptionFRM220 extends TreeNodeDescription {
	
	public void updateAlarmStatus(AlarmNode alarmNode) {
		SiteFRM220 node = (SiteFRM220)alarmNode;
		text = node.getSide() == 0 ? Language.Local : Language.Remote;
		super.updateAlarmStatus(node);
	}
}
