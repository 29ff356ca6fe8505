/*
 * Rack-level tree node holding a single site child, which checkEquipChildren creates with site id
 * 0. The rack id is the equipId given to the constructor. The tool panel stacks that site's panel
 * inside a scroll pane.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220R4;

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

@SuppressWarnings("serial")
public class RackFRM220R4 extends DeviceNode
{
	public RackFRM220R4(DeviceNode parentNode, int rackID)
	{
		super(parentNode, rackID);
	}
	
	@Override
	public int getRackId()
	{
		return equipId;
	}
	
	@Override
	protected void initNode()
	{
		super.initNode(new RackDescriptionFRM220R4());
	}

	@Override
	protected void createEquipChildren()
	{
		// The array has room for one site only, so the rack never gets a remote site child.
		equipChildren = new SiteFRM220R4[1];
	}
	
	@Override
	protected void checkEquipChildren(EmsTreeModel treeModel)
	{
		boolean isStructureChanged = false;
		
		for(int i = 0; i < equipChildren.length; i++)
		{
			if(equipChildren[i] == null)
			{
				equipChildren[i] = new SiteFRM220R4(this, i);
				isStructureChanged = true;
			}
		}
		
		if(isStructureChanged)
		{
			// The model is notified only when a site was newly created, so repeated checks fire no
			// event.
			treeModel.nodeStructureChanged(this);
		}
	}

	@Override
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent()
	{
		return null;
	}
	
	@Override
	public JPanel getNodeToolPanel()
	{
		int rackId = getRackId(); 
		JPanel panSite = new JPanel();
		panSite.setLayout(new BoxLayout(panSite, BoxLayout.Y_AXIS));
		for(int siteId = 0; siteId < 1; siteId++)
		{
			// Reaches the site through the agent's rack array at index rackId, not through this
			// node's own children, so this rack must sit at that index.
			SiteFRM220R4 siteNode = (SiteFRM220R4) agentNode.getEquipChildren()[rackId].getEquipChildren()[siteId];
			panSite.add(siteNode.getNodeToolPanel());
			panSite.add(Box.createRigidArea(new Dimension(0, 20)));
		}
		
		JPanel panTool = new JPanel(new BorderLayout());
		panTool.add(new JScrollPane(panSite));
		
		return panTool;
	}
}
