/*
 * Builds the tree label and colour for one FMUX01A channel node, working from the node's side,
 * port and channel and the agent's MIB values. When the channel's service is on, the label
 * includes the line code or data rate; otherwise it is greyed. It then appends any alias, the
 * first alarm message and a distinct testing message before handing off to the superclass.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;
import com.zaldatro.nms.tree.device.AgentNode;

import java.awt.Color;
import java.util.HashMap;

public class ChanDescriptionFMUX01A extends TreeNodeDescription {

    public ChanDescriptionFMUX01A() {
        setIcon("images/theme/default/TreeNode/Slot.gif");
    }

    @Override
    public void updateAlarmStatus(AlarmNode alarmNode) {
        // Assumes the node is a ChanFMUX01A and its agent an AgentFMUX01A; anything else fails the
        // casts.
        ChanFMUX01A chanNode = (ChanFMUX01A) alarmNode;
        AgentNode agentNode = chanNode.getAgentNode();

		// 接口板，端口，通道id
		int siteID = chanNode.getSide();
		// Port id is shifted down by one before being used in the type key, OID names and alias
		// index.
		int portID = chanNode.getPortId() - 1;
		int chanID = chanNode.getChanId();

        String siteName = (chanNode.getSide()==0)? "local" : "remote";

		// Index 0 is empty so channel ids 1–4 map to letters a–d; an id outside 0–4 throws.
		String[] chanNames = {"", "a", "b", "c", "d"};

		// 通道
        text = Language.Channel + " " + chanNames[chanID].toUpperCase();


		HashMap<String, String> hmPortTypes = ((AgentFMUX01A)agentNode).getPortTypes();
        String serviceStatus = "";
        String lineStatus = "";

        // A port type must exist for this side and port, since startsWith is called on the result
        // without a null check.
        String cardName = hmPortTypes.get(siteName + "Port " + portID);
		// E1/T1
        if(cardName.startsWith("E1") || cardName.startsWith("T1")) {
			String oidChan = siteName + "_p" + portID + "ch" + chanNames[chanID] + "_e1t1_Service";

            serviceStatus = agentNode.getMibPropertyValue(oidChan);
			//以线路码方式来显示：hdb3/ami
			oidChan = siteName + "_p" + portID + "ch" + chanNames[chanID] + "_e1t1_Line-Code";

            lineStatus = agentNode.getMibPropertyValue(oidChan);
        }
		else if(cardName.startsWith("V.35") || cardName.startsWith("RS-530") || cardName.startsWith("HS-530") || cardName.startsWith("RS-232"))
		{
		        String oidChan = siteName + "_p" + portID + "ch" + chanNames[chanID] + "_data-comm_Service";

	            serviceStatus = agentNode.getMibPropertyValue(oidChan);
	            oidChan = siteName + "_p" + portID + "ch" + chanNames[chanID] + "_data-comm_Data-Rate";

	            lineStatus = agentNode.getMibPropertyValue(oidChan);
		}
		else if(cardName.startsWith("LAN"))
		{

		}
		else if(cardName.startsWith("NoCard"))
		{

		}

		// LAN and NoCard ports leave serviceStatus empty, so they always fall to the grey branch.
		if(serviceStatus.equalsIgnoreCase("service_On"))
		{//当通道时钟关闭，即：只有当通道时钟打开时，端口对应的通道才显示为黑色。

			//修改通道颜色
            textNonSelectionColor = null;
			//通道附加显示
			if(lineStatus !="")
			{
				// Prefixes are rewritten for display, e.g. "line-code_hdb3" becomes "hdb3" and
				// "data-rate_X" becomes "Rate-X".
				if(lineStatus.startsWith("line-code"))
				{
					lineStatus = lineStatus.replace("line-code_", "");
				}
				else if(lineStatus.startsWith("data-rate"))
				{
					lineStatus = lineStatus.replace("data-rate_","Rate-");
				}
				text += ": " + lineStatus;
			}
		}
		else
		{//把端口对应的通道用hide的颜色显示
            textNonSelectionColor = Color.LIGHT_GRAY;
		}

		//通道的别名
		int indexID = (portID-1)*5+1+chanID;
		String oidAlias = "";

		// Side 0 is the local end; any other value uses the remote alias table.
		if(siteID == 0)
		{
			oidAlias = "aliasLocal.0." + indexID;
		}
		else
		{
			oidAlias = "aliasRemote.0." + indexID;
		}

		String aliasName = agentNode.getMibPropertyValue(oidAlias);

		//如果有设置别名（不为空和“”），则显示
		if(aliasName != null && !aliasName.equals(""))
		{
			text += "[" + aliasName  + "]";
		}

		//告警信息
		String alarmMsg = chanNode.getFirstAlarmEventMsg();
		if(alarmMsg != null)
		{
			text += ": " + alarmMsg;
		}

		//测试信息
		if(chanNode.isTest())
		{
			// The testing message is appended only when it differs from the alarm message, and
			// with no separator.
			String TestingMsg = chanNode.getFisrtTestingAlarmMsg();
			if(TestingMsg!=null && !TestingMsg.equals(alarmMsg))
				text += TestingMsg;
		}

        // Called last so the base class sees the finished text and colour.
        super.updateAlarmStatus(alarmNode);
    }
}
