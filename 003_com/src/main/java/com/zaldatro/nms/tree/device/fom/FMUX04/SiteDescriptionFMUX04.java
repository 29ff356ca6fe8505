/*
 * Builds a site node's label from its side (Local or Remote), its E1/T1 mode, its phone hook state
 * and its first alarm message. The mode and hook state are read as LED MIB values from the parent
 * agent. The finished label is then passed to the superclass alarm update.
 */
package com.zaldatro.nms.tree.device.fom.FMUX04;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

public class SiteDescriptionFMUX04 extends TreeNodeDescription {

	@Override
	protected void setTreeIcon() {
		// Uses one site image for all three tree states.
		String pathClose = "images/theme/default/TreeNode/SiteFMUX04.gif";
		String pathOpen = "images/theme/default/TreeNode/SiteFMUX04.gif";
		String pathLeaf = "images/theme/default/TreeNode/SiteFMUX04.gif";
		setTreeIcon(pathOpen, pathClose, pathLeaf);
	}

	@Override
	public void updateAlarmStatus(AlarmNode alarmNode) {
		SiteFMUX04 siteNode = (SiteFMUX04) alarmNode;

		int siteID = siteNode.getSiteId();
		// Site 0 is shown as Local and any other site as Remote. The lowercase prefix keys the MIB
		// names.
		String site = (siteID == 0) ? Language.Local + ""
				: Language.Remote + "";
		String siteName = (siteID == 0) ? "local" : "remote";

		this.nodeText = site;

		String ledStatus = "";
		// The parent is cast, so a site must sit directly under an AgentFMUX04.
		ledStatus = ((AgentFMUX04) alarmNode.getParent())
				.getMibPropertyValue(siteName + "LedE1T1Mode");
		if (!ledStatus.equals("")) {
			// A value starting with "green" adds E1Mode and one starting with "Off" adds T1Mode.
			// Other non-empty values add nothing.
			if (ledStatus.startsWith("green")) {
				this.nodeText += ": "
						+ Language.E1Mode;
			} else if (ledStatus.startsWith("Off")) {
				this.nodeText += ": "
						+ Language.T1Mode;
			}
		}

		ledStatus = ((AgentFMUX04) alarmNode.getParent())
				.getMibPropertyValue(siteName + "LedPhoneActive");
		if (ledStatus != "") {
			// "off" means on-hook and exactly "green" means off-hook and connected. A green value
			// ending in "flash" means ringing.
			if (ledStatus.equalsIgnoreCase("off")) {
				this.nodeText += ": "
						+ Language.OnHook;
			} else if (ledStatus.equalsIgnoreCase("green")) {
				this.nodeText += ": "
						+ Language.OffHook + "("
						+ Language.Connected + ")";
			} else if (ledStatus.startsWith("green")
					&& ledStatus.endsWith("flash")) {
				this.nodeText += ": "
						+ Language.RingRing;
			}
		}

		// Each part is joined with ": ", giving labels such as Local: E1Mode: OnHook followed by
		// the alarm text.
		if (siteNode.getFirstAlarmEventMsg() != null) {
			this.nodeText += ": " + siteNode.getFirstAlarmEventMsg();
		}

		super.updateAlarmStatus(siteNode);
	}

}
