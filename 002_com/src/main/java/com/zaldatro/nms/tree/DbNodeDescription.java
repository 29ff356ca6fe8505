/*
 * Builds the label and colors of a database tree entry: trees above 1 get a generic icon, and each
 * alarm update shows the node name plus either a not-polling note or the polled agent's IP
 * address.
 */
package com.zaldatro.nms.tree;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;

import java.awt.Color;

@SuppressWarnings("serial")
public class DbNodeDescription extends TreeNodeDescription{

	public DbNodeDescription(int treeId) {
		if (treeId > 1){
			setIcon("images/theme/default/TreeNode/generic.gif");
		}
	}

	public void updateAlarmStatus(AlarmNode node) {
		String txt = node.getIdentity().getName();
		Color color = null;
		// Type 1 entries keep the bare name. Text and color are assigned before the superclass
		// update runs, which then adds the alarm colors.
		if(node.getType() != 1) {
			AgentNode agent = AgentNode.getPolledAgentNode(node.getId());
			if(agent == null) {
				txt += " (" + Language.NotPolling + ")";
				if(node.getTree() > 1) 
					color = Color.LIGHT_GRAY;
			} else {
				txt += ", " + agent.serverAgent.ipAddress;
			}
		}
		text = txt;
		textNonSelectionColor = color;
		super.updateAlarmStatus(node);
	}

}
