/*
 * Builds a database tree node's label from its name. Nodes whose type is not 1 also get their
 * polled agent's IP address or a not-polling note, and unpolled ones in trees above 1 get gray
 * text.
 */
package com.zaldatro.nms.tree;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;

import java.awt.Color;

public class DbNodeDescription extends TreeNodeDescription{

	public DbNodeDescription(int treeId, int id, int type, String text) {
		this.text = text;
		String path = null;
		// Only trees numbered above 1 get the generic icon path; all others pass null to setIcon.
		if(treeId > 1){
			path = "images/theme/default/TreeNode/" + "generic.gif";
		}
		setIcon(path);
	}
	
	@Override
	public void updateAlarmStatus(AlarmNode node){
		String txt = node.getIdentity().getName();
		Color color = null;
		if(node.getType() != 1){
			AgentNode agent = AgentNode.getPolledAgentNode(node.getId());
			if(agent == null){
				txt += " (" + Language.NotPolling + ")";
				if(node.getTree() > 1){
					color = Color.LIGHT_GRAY;
				}
			}else{
				txt += ", " + agent.serverAgent.ipAddress;
			}
		}
		this.text = txt;
		this.textNonSelectionColor = color;
		super.updateAlarmStatus(node);
	}
}
