package com.zaldatro.nms.tree;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;

import java.awt.Color;

/**
 * Logical tree node description,Comprising text and images for GUI component when painting the node.
 * GUI tree node uses this class to describe how to do the rendering for this node.
 */
public class NmsDBNodeDescription extends TreeNodeDescription
{

	public NmsDBNodeDescription(AlarmNode dBNode,String nodeText,int nodeDBId,int nodeDBTypeId){
		super();
		this.text = nodeText;
		String openIcon;
		String closeIcon;
		String leafIcon;
		//>Default node icon
		openIcon = "images/theme/default/TreeNode/Agent.gif";
		closeIcon = "images/theme/default/TreeNode/Agent.gif";
		leafIcon = "images/theme/default/TreeNode/Agent.gif";
		// Type 1 uses the Generic icon; type 2 keeps the default icon and gets no polling suffix.
		if(nodeDBTypeId == 1){
			openIcon="images/theme/default/TreeNode/Generic.gif";
			closeIcon="images/theme/default/TreeNode/Generic.gif";
			leafIcon="images/theme/default/TreeNode/Generic.gif";
		}
		else if(nodeDBTypeId != 2){
			// 判断agent状态是否正在轮询中，如果没有则更换颜色
			AgentNode agentNode = AgentNode.getPolledAgentNode(nodeDBId);
			if(agentNode == null)
			{
				// 没轮询，更换颜色
				this.text += ", ("+Language.NotPolling+")";
				textNonSelectionColor = Color.LIGHT_GRAY;
			}
			else
			{
				// 显示agent ip
				String IP = agentNode.serverAgent.ipAddress;
				this.text += ", "+IP;
			}
		}
		//>Set tree icons
		setIcon(leafIcon);
	}
	public void setIconTree(){
		String openIcon;
		String closeIcon;
		String leafIcon;
		openIcon="images/theme/default/ToolBar/Tree.gif";
		closeIcon="images/theme/default/ToolBar/Tree.gif";
		leafIcon="images/theme/default/ToolBar/Tree.gif";
		setIcon(leafIcon);
	}
	@Override
	public void updateAlarmStatus(AlarmNode nodeObject)
	{
		// The text is set again from the identity name, so a suffix added in the constructor is
		// lost.
		text = nodeObject.getIdentity().getName();
		super.updateAlarmStatus(nodeObject);
	}
}
