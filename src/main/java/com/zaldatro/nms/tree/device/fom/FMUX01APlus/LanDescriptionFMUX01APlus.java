/*
 * Builds the tree label and colour for one trunk Ethernet port of a site. LAN numbers 1 and 2 show
 * as digits, and 3 shows as "M", the management port. When the port is in service and linked,
 * speed and duplex are appended, followed by alarm and testing messages.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01APlus;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;
import com.zaldatro.nms.tree.device.AgentNode;

import java.awt.Color;

public class LanDescriptionFMUX01APlus extends TreeNodeDescription
{	
	@Override
	public void updateAlarmStatus(AlarmNode alarmNode)
	{
		LanFMUX01APlus lanNode = (LanFMUX01APlus)alarmNode;
		AgentNode agentNode = lanNode.getAgentNode();
		int siteID = lanNode.getSide();
		int lanID = lanNode.getLanId();
		int mibSiteID = 1 + siteID;
		int mibLanID = 1 + lanID;
		
		
		// The text is reset each call; lanId 2 becomes mibLanID 3 and is labelled "M".
		this.text = Language.LanPort + " " +
		  (mibLanID==3 ? "M" : mibLanID);

		// 更新基本信息： 服务模式
		String suffix = "." + mibSiteID +"."+ mibLanID;
		String serviceMode = agentNode.getMibPropertyValue("entTkEtherServiceMode" + suffix);
		if (serviceMode.equalsIgnoreCase("servMode-InService"))
		{
			textNonSelectionColor = null;

			if (mibLanID == 3)
				this.text += ": "+Language.Management;
			String Link = agentNode.getMibPropertyValue("entTrunkEthernetLink" + suffix);
			String speed = agentNode.getMibPropertyValue("entTrunkEthernetSpeed" + suffix);
			String duplex = agentNode.getMibPropertyValue("entTrunkEthernetDuplex" + suffix);
			
			// Speed and duplex appear only while the link reads link-Connect. Their
			// "speed-"/"duplex-" prefixes are stripped and the rest upper-cased, joined as
			// SPEED-DUPLEX.
			if(Link.equalsIgnoreCase("link-Connect") && speed != "" && duplex != "")
			{	
				if (speed.startsWith("speed-"))
					speed = speed.replace("speed-", "").toUpperCase();
				if (duplex.startsWith("duplex-"))
					duplex = duplex.replace("duplex-", "").toUpperCase();
				this.text += ": " + speed + "-" + duplex;
			}
			
		}
		else					//不在线
		{
			// Any other mode, including an empty value, greys the label and skips the link
			// details.
			textNonSelectionColor = Color.LIGHT_GRAY;
		}
		
		// 更新警告
		String alarmMsg = lanNode.getFirstAlarmEventMsg();
		if (alarmMsg != null)
			this.text += ": " + alarmMsg;
		
		// 更新测试Test信息
		if (lanNode.isTest())
		{
			String TestingMsg = lanNode.getFisrtTestingAlarmMsg();
			// The testing message is skipped when it equals the alarm message, and it is appended
			// without a separator.
			if (TestingMsg != null && !TestingMsg.equals(alarmMsg))
				this.text += TestingMsg;
		}

		super.updateAlarmStatus(alarmNode);
	}	
}
