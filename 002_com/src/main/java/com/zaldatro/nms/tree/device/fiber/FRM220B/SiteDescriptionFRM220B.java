/*
 * Builds the tree label for an FRM220B site node: Local when the node's side is 0, Remote for any
 * other side, followed by ": " and the first alarm message when one exists.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220B;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

public class SiteDescriptionFRM220B extends TreeNodeDescription {
	// update text
	@Override
	public void updateAlarmStatus(AlarmNode alarmNode) {
		SiteFRM220B siteNode = (SiteFRM220B) alarmNode;

		int siteID = siteNode.getSide();
		String siteName = (siteID == 0) ? (new StringBuilder(
				String.valueOf(Language.Local)).toString())
				: (new StringBuilder(String.valueOf(Language.Remote)))
						.toString();
		// Assigning rather than appending drops any alarm suffix left from the previous update.
		text = siteName;

		if (siteNode.getFirstAlarmEventMsg() != null) {
			text += ": " + siteNode.getFirstAlarmEventMsg();
		}

		super.updateAlarmStatus(siteNode);
	}
}
