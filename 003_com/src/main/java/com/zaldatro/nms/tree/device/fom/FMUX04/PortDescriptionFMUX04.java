/*
 * Builds the tree label and text colour for one port node from the agent's port-type map and MIB
 * values. Port ID 0 is the optical port, shown as Optical 1. Any other ID is a numbered port,
 * which can also show a MIB alias and a termination type. The label is finished before it is
 * passed to the superclass alarm update.
 */
package com.zaldatro.nms.tree.device.fom.FMUX04;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;
import com.zaldatro.nms.tree.device.AgentNode;

import java.awt.Color;
import java.util.HashMap;

public class PortDescriptionFMUX04 extends TreeNodeDescription {

	/**
	 * Sets one port image for the open, closed and leaf states.
	 */
	public PortDescriptionFMUX04(PortFMUX04 portNode) {
		super();
		setTreeIcon(portNode);
	}

	private void setTreeIcon(PortFMUX04 portNode) {
		String pathClose = "images/theme/default/TreeNode/Port.gif";
		String pathOpen = "images/theme/default/TreeNode/Port.gif";
		String pathLeaf = "images/theme/default/TreeNode/Port.gif";

		setTreeIcon(pathOpen, pathClose, pathLeaf);
	}

	@Override
	public void updateAlarmStatus(AlarmNode nodeObject) {
		PortFMUX04 portNode = (PortFMUX04) nodeObject;
		AgentNode agentNode = portNode.getAgentNode();
		int siteID = portNode.getSiteId();
		int portID = portNode.getPortId();
		// Site 0 uses the prefix "local" and any other site uses "remote". The prefix keys both
		// the port-type map and the MIB property names.
		String siteName = (siteID == 0) ? "local" : "remote";

		String terminationTypeStatus = "";
		HashMap<String, String> hmPortTypes = ((AgentFMUX04) agentNode)
				.getPortTypes();
		String cardName = "";
		// The optical port looks up, for example, "localOptical 1". Remote port 2 looks up
		// "remotePort 2". A "NoCard" entry becomes Language.Empty, which later greys the label.
		if (portID == 0) {
			cardName = hmPortTypes.get(siteName + "Optical 1");
			if (cardName.equalsIgnoreCase("NoCard")) {
				cardName = Language.Empty;
			}
		} else {
			cardName = hmPortTypes.get(siteName + "Port " + portID);
			if (cardName.equalsIgnoreCase("NoCard")) {
				cardName = Language.Empty;
			} else {
				// The termination type is read only for a numbered port that holds a card.
				terminationTypeStatus = agentNode
						.getMibPropertyValue(siteName + "TerminationType");
			}
		}
		if (portID == 0) {
			// Port 0 is shown to the user as number 1, so its text becomes Optical 1.
			this.nodeText = Language.Optical + " " + (portID + 1);
		} else {
			this.nodeText = Language.Port + " " + portID;
		}

		if (portID == 0) {
			this.nodeText += ": " + cardName;
		} else {
			this.nodeText += ": " + cardName;
			// 获取端口别名
			int indexID = portID; // 接口别名MIB索引号
			String oidAlias = "";
			// The alias OID joins the site and the port, so remote port 3 reads "aliasRemote.0.3".
			// The alias is added in brackets only when it is non-empty.
			if (siteID == 0) {
				oidAlias = "aliasLocal.0." + indexID;
			} else {
				oidAlias = "aliasRemote.0." + indexID;
			}
			String aliasName = agentNode.getMibPropertyValue(oidAlias);
			if (aliasName != null && !aliasName.equals("")) {
				this.nodeText += "[" + aliasName + "]";
			}
		}

		// An empty slot is drawn light grey. Otherwise the colour is set to null, which clears any
		// grey left from an earlier update.
		if (cardName.equalsIgnoreCase(Language.Empty)) {
			textNonSelectionColor = Color.LIGHT_GRAY;
		} else {
			textNonSelectionColor = null;
			// The termination type is read for every numbered port with a card, but it is shown
			// only on port 1.
			if (portID == 1 && !terminationTypeStatus.equals("")) {
				this.nodeText += ": " + terminationTypeStatus;
			}
		}

		// 接口最高级告警级别文本显示
		String alarmMsg = portNode.getFirstAlarmEventMsg();
		if (alarmMsg != null) {
			this.nodeText += ": " + alarmMsg;
		}

		// 接口最高级测试时异常级别文本显示
		if (portNode.isTest()) {
			String TestingMsg = portNode.getFisrtTestingAlarmMsg();
			if (TestingMsg != null) {
				// 测试异常与告警文本不同时才追加
				if (!TestingMsg.equals(alarmMsg)) {
					this.nodeText += TestingMsg;
				}
			}
		}

		// Runs last, so the superclass sees the finished nodeText.
		super.updateAlarmStatus(nodeObject);

	}

}
