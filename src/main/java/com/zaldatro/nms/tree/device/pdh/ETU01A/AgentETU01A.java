/*
 * Agent-level tree node for an ETU01A device that holds up to two SiteETU01A children, local at
 * index 0 and remote at index 1. checkEquipChildren keeps those children in line with the agent's
 * "frame" MIB value. getEquipByLocation maps an alarm location string to a child's structure id,
 * and the alarm getters pass this node to the device alarm panels.
 */
package com.zaldatro.nms.tree.device.pdh.ETU01A;

import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.client.alarm.AlarmHistory_Device;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;

import javax.swing.JPanel;

public class AgentETU01A extends AgentNode
{
	public AgentETU01A(NMSAgentImpl serverAgent) {
		super(serverAgent);
	}


	protected void createEquipChildren()
	{
		equipChildren = new SiteETU01A[2];
	}
	

	protected boolean checkEquipChildren()
	{
		boolean isStructureChanged = false;
		
		String frame = agentNode.getMibPropertyValue("frame");
		// Any frame value other than "unframe" (case-insensitive) fills both empty slots. Unframed
		// mode keeps only the local site and removes the remote one, and true is returned when
		// anything changed.
		if (!frame.equalsIgnoreCase("unframe")) {
			for (int i = 0; i < equipChildren.length; i++){
				if (equipChildren[i] == null) {
					equipChildren[i] = new SiteETU01A(this, i);
					isStructureChanged = true;
				}
			}
		}
		else {
			if (equipChildren[0] == null) {
				equipChildren[0] = new SiteETU01A(this, 0);
				isStructureChanged = true;
			}
			if (equipChildren[1] != null) {
				remove(equipChildren[1]);
				isStructureChanged = true;
			}
		}

		return isStructureChanged;
	}


	public DeviceNode getEquipByLocation(String location)
	{
		int siteId = -1;

		// Each space-separated token is split at ':' and its first part is matched to the local or
		// remote name, and a later match overwrites an earlier one. With dbId 7 and a Remote token
		// the id is "7:1"; with no match it is just "7".
		for (String equipment : location.split(" ")) {
			String[] equipParts = equipment.split(":");
			String equipName = equipParts[0];

			if (equipName.equalsIgnoreCase(Language.Local)) {
				siteId = 0;
			}
			else if (equipName.equalsIgnoreCase(Language.Remote)) {
				siteId = 1;
			}
		}

		String equipStructureId = serverAgent.dbId + "";
		equipStructureId += (siteId != -1) ? ":" + siteId : "";
		
		return getEquipment(equipStructureId);
	}


	public JPanel getAlarmActivePanel() {
		return new AlarmActive_Device(this);
	}
	
	public JPanel getAlarmPanel() {
		return new AlarmHistory_Device(this);
	}
}
