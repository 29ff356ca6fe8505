/*
 * Builds the tree label and colour for one tributary channel. It takes the card type for the
 * channel's site and port from the agent's port-type map and queries the MIB values that card type
 * supports. It appends line settings, data rate or hook status, then the alias, the first alarm
 * and any testing message, before calling the base class.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01APlus;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;
import com.zaldatro.nms.tree.device.AgentNode;

import java.awt.Color;
import java.util.HashMap;

public class ChanDescriptionFMUX01APlus extends TreeNodeDescription
{	
	@Override
	public void updateAlarmStatus(AlarmNode alarmNode)
	{
		ChanFMUX01APlus chanNode = (ChanFMUX01APlus)alarmNode;
		AgentNode agentNode = chanNode.getAgentNode();
		int siteID = chanNode.getSide();
		int portID = chanNode.getPortId();
		int chanID = chanNode.getChanId();
		int mibSiteID = 1 + siteID;
		// Tree ports 2 to 5 map to MIB tributary slots 1 to 4, and the zero-based channel becomes
		// one-based. Local port 3, channel index 1 gives the suffix .1.2.2.
		int mibPortID = portID - 1;
		int mibChanID = 1 + chanID;

		String siteName = (chanNode.getSide()==0) ? "local" : "remote";
				
		// 重新定义名称(本地/远端通道号)
		this.text = Language.Channel + " " +
				mibChanID; 
		
		// 更新基本信息： 服务模式-线路类型-线路编码
		HashMap<String, String> hmPortTypes = ((AgentFMUX01APlus)agentNode).getPortTypes();
		String portName = siteName + portID;
		// This key is filled by AgentFMUX01APlus.checkEquipChildren, so that poll must have run
		// before this update.
		String cardName = hmPortTypes.get(portName);

		String suffix = "." + mibSiteID +"."+ mibPortID +"."+ mibChanID;
		String serviceMode = "";
		String lineType = "";
		String lineCode = "";
		String dataRate = "";
		String hookStatus = "";
		if (cardName.contains("E1"))
		{
			serviceMode = agentNode.getMibPropertyValue("entE1ConfigServiceMode" + suffix);	
			lineType = agentNode.getMibPropertyValue("entE1ConfigLineType" + suffix);	
			lineCode = agentNode.getMibPropertyValue("entE1ConfigLineCoding" + suffix);	
		}
			
		else if (cardName.contains("T1"))
		{
			serviceMode = agentNode.getMibPropertyValue("entT1ConfigServiceMode" + suffix);	
			lineType = agentNode.getMibPropertyValue("entT1ConfigLineType" + suffix);	
			lineCode = agentNode.getMibPropertyValue("entT1ConfigLineCoding" + suffix);	
		}
		else if (cardName.contains("V35") || cardName.contains("RS530") ||
				cardName.contains("X21"))
		{
			serviceMode = agentNode.getMibPropertyValue("entV35ConfigServiceMode" + suffix);	
			dataRate = agentNode.getMibPropertyValue("entV35DateRate" + suffix);	
		}
		else if (cardName.contains("RS232"))
		{
			serviceMode = agentNode.getMibPropertyValue("entRs232ServiceMode" + suffix);	
		}
		else if (cardName.contains("FXO") || cardName.contains("FXS"))
		{
			serviceMode = agentNode.getMibPropertyValue("entFxoFxsServiceMode" + suffix);	
			
			// 根据site、port、chanID定位到ifIndex
			// local ifIndex: 13 + 4*(portID - 1) + (chanID - 1)
			// remote ifIndex: 13 + 4*(portID - 1) + (chanID - 1) + 24
			
			int ifPortID = 0;
			if (siteID == 0)
			{
				// Local port 3, channel index 1 (mibPortID 2, mibChanID 2) gives 13 + 4 + 1 = 18;
				// the remote twin is 18 + 24 = 42.
				ifPortID = 13 + 4*(mibPortID - 1) + (mibChanID - 1);
			}
			else
			{
				ifPortID = 13 + 4*(mibPortID - 1) + (mibChanID - 1) + 24;
			}
			
			hookStatus = agentNode.getMibPropertyValue("entFxoFxsStateStatus." + ifPortID);
		}
		
		
		if (serviceMode.equalsIgnoreCase("servMode-InService"))
		{
			textNonSelectionColor = null;
			
			// Within this method, only E1/T1 cards set lineType and lineCode, only V35/RS530/X21
			// cards set dataRate, and only FXO/FXS cards set hookStatus. The else-if chain adds at
			// most one detail.
			if (lineType != "" && lineCode != "")		// 电口模块
			{
				if (lineType.startsWith("dsx1"))
					lineType = lineType.replace("dsx1", "");
				else if (lineType.startsWith("dsx2"))
					lineType = lineType.replace("dsx2", "");
				
				if (lineCode.startsWith("dsx1"))
					lineCode = lineCode.replace("dsx1", "");
				
				this.text += ": " + lineType + "-" + lineCode;
			}
			else if (dataRate != "")		// 同异步模块
			{
				if (dataRate.startsWith("rate"))
					dataRate = dataRate.replace("rate", "Rate");
				this.text += ": " + dataRate;
			}
			else if (hookStatus != "")	// FXO/FXS模块
			{
				this.text += ": " + hookStatus;
			}
			
		}
		else					//不在线
		{
			// Any mode other than servMode-InService, including an empty value, greys the label
			// and skips the detail.
			textNonSelectionColor = Color.LIGHT_GRAY;
		}
		
		// 更新别名
		int indexID = 1 + 5 * (mibPortID - 1) + mibChanID;
		String oidAlias = (siteID==0) ? "aliasLocal.0."+indexID : "aliasRemote.0."+indexID;
		String aliasName = agentNode.getMibPropertyValue(oidAlias);
		if (aliasName!=null && !aliasName.equals(""))
			this.text += "[" + aliasName + "]";
						
		// 更新警告
		String alarmMsg = chanNode.getFirstAlarmEventMsg();
		if (alarmMsg != null)
			this.text += ": " + alarmMsg;
		
		// 更新测试Test信息
		if (chanNode.isTest())
		{
			String TestingMsg = chanNode.getFisrtTestingAlarmMsg();
			// The testing message is skipped when it equals the alarm message already shown, and
			// it is appended without a separator.
			if (TestingMsg != null && !TestingMsg.equals(alarmMsg))
				this.text += TestingMsg;
		}
		
		super.updateAlarmStatus(alarmNode);
	}	
}
