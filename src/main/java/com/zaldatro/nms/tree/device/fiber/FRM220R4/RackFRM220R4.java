/*
 * Models one FRM220R4 rack as a tree node that always holds one site, and builds that site's
 * configuration view for the rack.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220R4;

import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.tree.device.DeviceNode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class RackFRM220R4 extends DeviceNode
{
	public RackFRM220R4(DeviceNode parentNode, int rackID)
	{
		super(parentNode, rackID);
	}

	/**
	 * Racks reuse the equipment id as their rack number.
	 */
	public int getRack()
         { return this.equipId; }

	protected void initNode()
	{
		super.initNode(new RackDescriptionFRM220R4());
  }

	protected void createEquipChildren()
  {
    // A rack always has exactly one site.
    this.equipChildren = new SiteFRM220R4[1];
  }

	/**
	 * Only creates the site when it is missing and never removes it, so the result is true only on
	 * the first pass.
	 */
	protected boolean checkEquipChildren()
	{
	  boolean isStructureChanged = false;

    for (int i = 0; i < this.equipChildren.length; i++) {
			if (this.equipChildren[i] == null) {
				this.equipChildren[i] = new SiteFRM220R4(this, i);
        isStructureChanged = true;
      }
		}

    return isStructureChanged;
	}

	/**
	 * Returns null, so no alarm events are produced at rack level.
	 */
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() {
    return null;
  }

	public JPanel getConfigurationPanel()
  {
    int rackId = getRack();

    JPanel panSite = new JPanel();
    panSite.setLayout(new BoxLayout(panSite, 1));

    for (int siteId = 0; siteId < 1; siteId++) {
      // Finds its site through the agent's rack array at this rack's number, not through its own
      // children.
      SiteFRM220R4 siteNode = (SiteFRM220R4)this.agentNode.getEquipChildren()[rackId].getEquipChildren()[siteId];

      panSite.add(siteNode.getConfigurationPanel());
      panSite.add(Box.createRigidArea(new Dimension(0, 20)));
    }

    JPanel panTool = new JPanel(new BorderLayout());
    panTool.add(new JScrollPane(panSite));
    return panTool;
  }
}
