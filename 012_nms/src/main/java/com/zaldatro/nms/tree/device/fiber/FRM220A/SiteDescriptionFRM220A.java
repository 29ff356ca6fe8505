package com.zaldatro.nms.tree.device.fiber.FRM220A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

public class SiteDescriptionFRM220A extends TreeNodeDescription {
	// update text
	@Override
	public void updateAlarmStatus(AlarmNode alarmNode) {
		// Site 0 is labelled local and any other site remote; the alarm message, when present, is
		// appended after a colon before the base class applies the alarm status.
		SiteFRM220A siteNode = (SiteFRM220A) alarmNode;

		text = (siteNode.getSiteId() == 0) ? Language.Local : Language.Remote;

		if (siteNode.getFirstAlarmEventMsg() != null) {
			text += ": " + siteNode.getFirstAlarmEventMsg();
		}

		super.updateAlarmStatus(siteNode);
	}
}
