/*
 * Builds a site's tree label as localized "Local" or "Remote" by its side, before passing the node
 * on to the base class.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01APlus;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

public class SiteDescriptionFMUX01APlus extends TreeNodeDescription
{
	@Override
	public void updateAlarmStatus(AlarmNode alarmNode)
	{			
		SiteFMUX01APlus siteNode = (SiteFMUX01APlus)alarmNode;
		
		int siteID = siteNode.getSide();
		String site = (siteID == 0) ? Language.Local + "" : Language.Remote  + "";
		this.text = site ;
	
		// Appends the first alarm message, when there is one, after a colon.
		if(alarmNode.getFirstAlarmEventMsg() != null)
		{
			text += ": " + alarmNode.getFirstAlarmEventMsg() ;
		}
		
		super.updateAlarmStatus(siteNode);
	}

	
}
