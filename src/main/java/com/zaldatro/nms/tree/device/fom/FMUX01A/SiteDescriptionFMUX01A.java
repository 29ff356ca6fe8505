/*
 * Sets a site node's tree text to Local or Remote by its side, appends the first alarm message
 * after a colon when one exists, then passes the node to the base update.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

public class SiteDescriptionFMUX01A extends TreeNodeDescription {
	public void updateAlarmStatus(AlarmNode alarmNode){
		SiteFMUX01A siteNode=(SiteFMUX01A)alarmNode;
		int siteID=siteNode.getSide();
		
		String site = (siteID==0) ? (Language.Local+""):(Language.Remote+"");
		this.text=site;
		if(alarmNode.getFirstAlarmEventMsg()!=null)
			this.text+=": "+alarmNode.getFirstAlarmEventMsg();
		super.updateAlarmStatus(siteNode);
	}
}
