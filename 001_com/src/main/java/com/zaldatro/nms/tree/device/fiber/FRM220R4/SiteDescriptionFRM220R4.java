/*
 * Supplies the tree icon and label for a site node: site id 0 shows as local and any other id as
 * remote, followed by the first alarm message when one exists.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220R4;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

public class SiteDescriptionFRM220R4 extends TreeNodeDescription
{
	@Override
	protected void setTreeIcon()
	{
		String pathClose = "images/theme/default/TreeNode/Site.gif";
		String pathOpen  = "images/theme/default/TreeNode/Site.gif";
		String pathLeaf  = "images/theme/default/TreeNode/Site.gif";
		setTreeIcon(pathOpen, pathClose, pathLeaf);
	}
	
	@Override
	public void updateAlarmStatus(AlarmNode alarmNode)
	{
		SiteFRM220R4 siteNode = (SiteFRM220R4) alarmNode;
		int siteID = siteNode.getSiteId();
		String siteName;
		if(siteID == 0)
		{
			siteName = Language.Local;
		}
		else
		{
			siteName = Language.Remote;
		}
		nodeText = siteName;
		if(siteNode.getFirstAlarmEventMsg() != null)
		{
			// The separator here is a colon and a space, while the rack label uses a bare colon.
			nodeText += ": " + siteNode.getFirstAlarmEventMsg();
		}
		
		super.updateAlarmStatus(siteNode);
	}
}
