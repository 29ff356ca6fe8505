/*
 * Builds the tree label for a site node: the Local label for site id 0 and the Remote label for
 * any other id, followed by the first alarm message when there is one. The base class then
 * finishes the alarm update.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

public class SiteDescriptionFRM220 extends TreeNodeDescription
{

	public SiteDescriptionFRM220()
	{
		super();
		setIcon("images/theme/default/TreeNode/Site.gif");
	}
	
	@Override
	public void updateAlarmStatus( AlarmNode node )
	{
		SiteFRM220 siteNode = (SiteFRM220)node;
		
		int siteID = siteNode.getSiteId();
		String side = siteID==0 ? Language.Local : Language.Remote;
		this.text = side;
		if(siteNode.getFirstAlarmEventMsg()!=null) this.text += ": " + siteNode.getFirstAlarmEventMsg() ;
		super.updateAlarmStatus(siteNode);
	}
}
