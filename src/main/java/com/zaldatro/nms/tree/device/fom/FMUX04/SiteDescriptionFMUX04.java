/*
 * Builds the tree label for one side of the multiplexer. It starts with Local or Remote, then adds
 * the E1/T1 mode and phone hook state read from the agent's LED MIB values. The first alarm
 * message comes next, and the superclass update runs last.
 */
package com.zaldatro.nms.tree.device.fom.FMUX04;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

public class SiteDescriptionFMUX04 extends TreeNodeDescription {

	public SiteDescriptionFMUX04() {

	}

	public void updateAlarmStatus(AlarmNode alarmNode) {

		SiteFMUX04 siteNode = (SiteFMUX04) alarmNode;
		int siteID = siteNode.getSide();
		String site = siteID == 0 ? Language.Local + "" : Language.Remote + "";
		String siteName = siteID == 0 ? "local" : "remote";

		text = site;
		String ledStatus = "";
		// The parent must be an AgentFMUX04; the key is the side prefix plus "LedE1T1Mode".
		ledStatus = ((AgentFMUX04) alarmNode.getParent()).getMibPropertyValue(siteName
				+ "LedE1T1Mode");
		if (!ledStatus.equals("")) {
			// A value starting with "green" means E1, one starting with "Off" means T1, and any
			// other value adds nothing.
			if (ledStatus.startsWith("green")) {
				text += ": " + Language.E1Mode;
			} else if (ledStatus.startsWith("Off")) {
				text += ": " + Language.T1Mode;
			}
		}

		ledStatus = ((AgentFMUX04) alarmNode.getParent()).getMibPropertyValue(siteName
				+ "LedPhoneActive");
		if (ledStatus != "") {
			// An exact "green" is checked before the green-flash case, so a steady green reads as
			// off-hook connected and a flashing green as ringing.
			if (ledStatus.equalsIgnoreCase("off")) {
				text += ": " + Language.OnHook;
			} else if (ledStatus.equalsIgnoreCase("green")) {
				text += ": " + Language.OffHook + "(" + Language.Connected
						+ ")";
			} else if (ledStatus.startsWith("green")
					&& ledStatus.endsWith("flash")) {
				text += ": " + Language.RingRing;
			}
		}

		if (siteNode.getFirstAlarmEventMsg() != null) {
			text += ": " + siteNode.getFirstAlarmEventMsg();
		}
		super.updateAlarmStatus(siteNode);
	}

}
