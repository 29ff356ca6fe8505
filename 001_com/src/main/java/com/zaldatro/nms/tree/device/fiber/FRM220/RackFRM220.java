/*
 * Rack node in the FRM220 tree with exactly two site children, ids 0 and 1, created when the
 * children are checked. Its tool panel stacks both sites' tool panels vertically with 20-pixel
 * gaps, inside a scroll pane. It raises no alarm events of its own.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.tree.EmsTreeModel;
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

	public int getRack() {
		return equipId;
	}

	protected void initNode() {
		super.initNode(new RackDescriptionFRM220());
	}

	protected void createEquipChildren() {
		// Allocates two empty entries; checkEquipChildren fills them.
		equipChildren = new SiteFRM220[2];
	}

	/**
	 * Creates only the entries that are still null, and returns true if any was created.
	 */
	protected boolean checkEquipChildren() {
		boolean isStructureChanged = false;
		for (int siteId = 0; siteId < equipChildren.length; siteId++) {
			if (equipChildren[siteId] == null) {
				equipChildren[siteId] = new SiteFRM220(this, siteId);
				isStructureChanged = true;
			}
		}
		return isStructureChanged;
	}

	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() {
		return null;
	}

	public JPanel getNodeToolPanel() {
		int rackId = getRack();

		JPanel panSite = new JPanel();
		panSite.setLayout(new BoxLayout(panSite, BoxLayout.Y_AXIS));

		for (int siteId = 0; siteId <= 1; siteId++) {
			// Finds the sites through the agent's rack array indexed by this rack's id, not
			// through this node's own children.
			SiteFRM220 siteNode = (SiteFRM220) agentNode.getEquipChildren()[rackId].getEquipChildren()[siteId];
			panSite.add(siteNode.getNodeToolPanel());
			panSite.add(Box.createRigidArea(new Dimension(0, 20)));
		}

		JPanel panTool = new JPanel(new BorderLayout());
		panTool.add(new JScrollPane(panSite));

		return panTool;
	}
}
