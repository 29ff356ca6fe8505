/*
 * Sets the tree icon of an FMUX01A port node and recomputes its display text and text color from
 * the agent's port-type map and MIB values. Ports 0 and 1 are optical and show a working, standby,
 * unlinked or disabled state. Higher ports are card slots and show the card name plus an optional
 * alias. Alarm and testing messages are appended, and the base-class update runs last.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;
import com.zaldatro.nms.tree.device.AgentNode;

import java.awt.Color;
import java.util.HashMap;

public class PortDescriptionFMUX01A extends TreeNodeDescription {	
	public PortDescriptionFMUX01A(PortFMUX01A portNode) {
		setTreeIcon(portNode);
	}
	
	private void setTreeIcon(PortFMUX01A portNode){
		String pathClose = "images/theme/default/TreeNode/Port.gif";  
		String pathOpen  = "images/theme/default/TreeNode/Port.gif";  
		String pathLeaf  = "images/theme/default/TreeNode/Port.gif";
		// Ports 0 and 1 are the optical ports and get the optical icon for all three states.
		if (portNode.getPortId() == 0 || portNode.getPortId() == 1){
			pathClose = "images/theme/default/TreeNode/Opti.gif";  
			pathOpen  = "images/theme/default/TreeNode/Opti.gif";
			pathLeaf  = "images/theme/default/TreeNode/Opti.gif";  
		}
		setTreeIcon(pathOpen, pathClose, pathLeaf);
	}	
	
	@Override
	public void updateAlarmStatus(AlarmNode nodeObject) {
		PortFMUX01A portNode = (PortFMUX01A)nodeObject;		
		AgentNode agentNode = portNode.getAgentNode();
		int siteID = portNode.getSiteId();
		int portID = portNode.getPortId();
		String siteName = siteID == 0 ? "local" : "remote";
		String workingStatus = null;
		//Get name of TDM board
		HashMap<String, String> hmPortTypes = ((AgentFMUX01A)agentNode).getPortTypes();
		String cardName = null;
		// For the optical map entry, "Opti 1" only counts as fitted for port 0 and "Opti 2" only
		// for port 1; anything else is shown as empty.
		if (portID < 2){//Optical Board
			cardName = hmPortTypes.get(siteName + "Opti");
			if (cardName.equalsIgnoreCase("NoCard") || 
					(cardName.equalsIgnoreCase("Opti 1")&& portID != 0) ||
					(cardName.equalsIgnoreCase("Opti 2")&& portID != 1)){//None
				cardName = Language.Empty;
			}else {
				String portActive = null;
				if (portID == 0){//Optical-1
					portActive = agentNode.getMibPropertyValue(siteName + "_Optical-1");
				}else {//Optical-2
					portActive = agentNode.getMibPropertyValue(siteName + "_Optical-2");
				}
				//The optical port must be enabled to report a working status
				if (portActive.equalsIgnoreCase("optical-1_Off") || portActive.equalsIgnoreCase("optical-2_Disable")){//Optical ?-Off
					workingStatus = Language.AlarmMsg13_FMUX01A;
				}else {//Optical-? Enable
					workingStatus = agentNode.getMibPropertyValue(siteName + "_Optical_Active");
					if (workingStatus.startsWith("None_Optical")) {//None
						workingStatus = Language.Unlink;
					} else if (portID == 0 && workingStatus.startsWith("Optical_1")
							|| portID == 1 && workingStatus.startsWith("Optical_2")) {
						workingStatus = Language.Working;
					} else {
						workingStatus = Language.Standby;
					}
				}
			}
		}else {//Ports Board
			// Card slots are numbered from 1 in the map, so port id 2 reads "Port 1".
			cardName = hmPortTypes.get(siteName + "Port " + (portID -1));
			if (cardName.equalsIgnoreCase("NoCard")){//None
				cardName = Language.Empty;
			}
		}
		// The text is grayed out for an empty slot or a disabled optical port; setting it to null
		// restores the default color.
		if (cardName.equalsIgnoreCase(Language.Empty) ||
				workingStatus != null && workingStatus.equalsIgnoreCase(Language.AlarmMsg13_FMUX01A)) {//Optical ?-Off			
			textNonSelectionColor = java.awt.Color.LIGHT_GRAY;
		} else {//Enable
			textNonSelectionColor = null;
		}		
		//getNodeText
		if (portID < 2){//optical ?:???
			// Optical ports are shown numbered from 1, so id 0 reads as optical 1.
			this.nodeText = Language.Optical + " " + (portID + 1);
		}else {//Port ?:???[name]
			this.nodeText = Language.Port + " " + (portID -1);
		}

		//optical 1:???
		if (portID < 2){
			this.nodeText += ": " + (cardName.equalsIgnoreCase(Language.Empty) ? cardName : workingStatus);
		}else {//Port [name] ???
			this.nodeText += ": " + cardName;
			//portID[2-9] -> indexID[1,6,11,16,21,26,31,36]			
			//add alias to item of Ports
			int indexID = (portID -2) * 5 + 1;
			String oidAlias = siteID == 0 ? "aliasLocal.0." + indexID : "aliasRemote.0." + indexID;
			//alias to Port?
			String aliasName = agentNode.getMibPropertyValue(oidAlias);			
			if(aliasName != null && !aliasName.equals("")){
				nodeText += "[" + aliasName + "]";
			}
		}
		String alarmMsg = portNode.getFirstAlarmEventMsg();
		if (alarmMsg != null){	
			nodeText += ": " + alarmMsg;			
		}
		if (portNode.isTest()) {//Need test?
			String TestingMsg = portNode.getFisrtTestingAlarmMsg();
			// The testing message is appended directly, with no separator, and only when it
			// differs from the alarm message already shown.
			if (TestingMsg != null && !TestingMsg.equals(alarmMsg)){				
				nodeText += TestingMsg;
			}			
		}

		// The base update must run after nodeText and the color have been set.
		super.updateAlarmStatus(nodeObject);//The last function
	}	
}
