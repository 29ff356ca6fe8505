/*
 * Builds the tree label and icon for an agent node. The constructor shows name, IP address and a
 * loading marker. updateAlarmStatus later rebuilds the label from the MIB Name value and the IP,
 * adds a status suffix, and then hands on to the superclass.
 */
package com.zaldatro.nms.tree.device;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

public class AgentDescription
				     extends TreeNodeDescription
{
    private static final String ImagePath = "images/theme/default/TreeNode/Agent.gif";
	public AgentDescription(AgentNode agentNode)
	{
		 String agentName = agentNode.serverAgent.name;
		 String ip =  agentNode.serverAgent.ipAddress;
		 nodeText = agentName + ", " + ip + ", " +  Language.Loading +"..." ;

	}
	/**
	 * Passes one image for all three icon states, so the icon does not change with node state.
	 */
	protected void  setTreeIcon()
	{
		setTreeIcon(ImagePath, ImagePath, ImagePath);
	}
	@Override
	public void updateAlarmStatus(AlarmNode nodeObject)
	{
		AgentNode agentNode = (AgentNode)nodeObject;
		Object  obj = agentNode.getMibPropertyValue("Name");
		// A missing Name value is concatenated as the text null. The loading marker from the
		// constructor is dropped here.
		nodeText =  obj  + ", " + agentNode.serverAgent.ipAddress;
		if(agentNode.isConnected()) {
			// only these device types show their first alarm message in the tree
			switch(agentNode.serverAgent.deviceType) {
				case 34:
				case 35:
				case 36:
				case 37:
				case 46:
				case 48:
				case 49:
				case 72:
				case 73:
				case 75:
				case 76:
				case 77:
				case 78:
				case 79:
				case 84:
				case 85:
				case 90:
				case 91:
				case 92:
				case 93:
				case 94:
				case 95:
				{
					String errString = agentNode.getFirstAlarmEventMsg();
					if(errString != null){
						nodeText += ", " + errString;
					}
					break;
				}
			}
		} else {
			nodeText += ", " + Language.Disconnect;
		}
		// Runs after nodeText is final so the superclass sees the rebuilt label.
		super.updateAlarmStatus(nodeObject);
	}
}
