/*
 * Rack node whose own id is the rack number. It always holds exactly two SiteFRM220 children,
 * sides 0 and 1, and creates whichever is missing when the children are checked. Its configuration
 * panel stacks both site panels vertically, with 20-pixel gaps, inside a scroll pane.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.tree.device.DeviceNode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class RackFRM220 extends DeviceNode {

	public RackFRM220(DeviceNode parentNode, int rackID) {
		super(parentNode, rackID);
	}
	
	public int getRack(){
		return equipId;
	}
	
	protected void initNode(){
		super.initNode(new RackDescriptionFRM220());
	}
	
	protected void createEquipChildren() {
		// The size is fixed at two entries, local and remote.
		equipChildren = new SiteFRM220[2];	
	}
	
	protected boolean checkEquipChildren() {
		boolean isStructureChanged = false;
		
		for(int i = 0; i < equipChildren.length; i++){
			// Only missing sides are created, so existing site nodes are kept across checks.
			if(equipChildren[i] == null){
				equipChildren[i] = new SiteFRM220(this, i);
				isStructureChanged = true;
			}
		}
		
		return isStructureChanged;
	}
	
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() {
		return null;
	}
	
	@Override
	public JPanel getConfigurationPanel() {
		int rackId = getRack();
	
		JPanel panSite = new JPanel();
		panSite.setLayout(new BoxLayout(panSite, BoxLayout.Y_AXIS));
		
		for(int siteId = 0; siteId <= 1; siteId++){
			// The site is reached through the agent's child at index rackId, not through this
			// node's own array, so rack numbers must match child positions.
			SiteFRM220 siteNode = (SiteFRM220) agentNode.getEquipChildren()[rackId].getEquipChildren()[siteId];
			panSite.add(siteNode.getConfigurationPanel());	
			panSite.add(Box.createRigidArea(new Dimension(0,20)));
		}
		
		JPanel panTool = new JPanel(new BorderLayout());
		panTool.add(new JScrollPane(panSite));

		return panTool;
	}
}
