/*
 * Builds the tree label for one ETU01A site from the agent's MIB values and the site's current
 * alarms, then passes the node on to the base description.
 */
package com.zaldatro.nms.tree.device.pdh.ETU01A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

public class SiteDescriptionETU01A extends TreeNodeDescription
{
	public void updateAlarmStatus(AlarmNode alarmNode)
	{
		SiteETU01A siteNode = (SiteETU01A)alarmNode;
		int siteId = siteNode.getSide();
		text = (siteId == 0) ? Language.Local : Language.Remote;
		
		// The alias is read from "aliasLocal.0.1" or "aliasRemote.0.1" and is shown in brackets
		// only when it is non-empty.
		String propName = (siteId == 0) ? "aliasLocal" : "aliasRemote";
		propName += ".0.1";
		String alias = siteNode.getAgentNode().getMibPropertyValue(propName);
		if (alias != null && !alias.equals(""))
			text += " [" + alias + "]";

		String siteName = (siteId == 0) ? "" : "remote-";
		String frameMode = siteNode.getAgentNode().getMibPropertyValue(siteName + "frame").toUpperCase();
		String lineCode = siteNode.getAgentNode().getMibPropertyValue(siteName + "lineCode").toUpperCase();
		// The remote side reads "remote-"-prefixed frame and line code and leaves them out while
		// the agent's signalLossStatus is on.
		if (siteId == 0)
			text += ": " + frameMode + ", " + lineCode;
		else {
			String ledSigLoss = siteNode.getAgentNode().getMibPropertyValue("signalLossStatus");
			if (!ledSigLoss.equalsIgnoreCase("oN"))
				text += ": " + frameMode + ", " + lineCode;
		}

		String alarmMsg = siteNode.getFirstAlarmEventMsg();
		if (alarmMsg != null)
			text += ": " + alarmMsg;

		// The testing message is appended only when it differs from the first alarm message, so
		// the same text is not shown twice.
		if (siteNode.isTest()) {
			String TestingMsg = siteNode.getFisrtTestingAlarmMsg();
			if (TestingMsg != null && !TestingMsg.equals(alarmMsg))
				text += TestingMsg;
		}

		super.updateAlarmStatus(siteNode);
	}
}
