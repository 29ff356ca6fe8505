/*
 * Tree node for one rack that keeps up to 14 slot children, indexed by slot id. checkEquipChildren
 * syncs these children with the agent's card table. It removes a slot whose card type changed and
 * creates missing slots through the agent. In brief mode it removes or skips slots with no card.
 * It reports whether the tree structure changed, and getConfigurationPanel builds the rack's title
 * and LED view.
 */
package com.zaldatro.nms.tree.device.pdh.ERMMUXPLUS;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ERMMUXPLUS.CardType;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.fiber.FRM220.RackDescriptionFRM220;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class RackERMMUXPLUS extends DeviceNode {

	public RackERMMUXPLUS(DeviceNode parentNode, int rackId) {
		super(parentNode, rackId);

	}

	public int getRack() {
		return equipId;
	}

	@Override
	protected void initNode() {
		super.initNode(new RackDescriptionFRM220());
	}

	@Override
	protected void createEquipChildren() {
		// The array has a fixed size of 14, and slot ids 0 to 13 index it directly.
		equipChildren = new SlotERMMUXPLUS[14];
	}

	protected boolean checkEquipChildren() {

		int rackId = getRack();

		AgentERMMUXPLUS agentNode = (AgentERMMUXPLUS) this.agentNode;
		boolean isStructureChanged = false;
		for (int slotId = 0; slotId < equipChildren.length; slotId++) {
			// Remove the child node if the card in this slot has changed
			if (equipChildren[slotId] != null) {
				// A card swap is detected by comparing the agent's current type with the type
				// cached in the slot node.
				CardType cardType = agentNode.getCardType(rackId, 0, slotId);
				if (cardType != ((SlotERMMUXPLUS) equipChildren[slotId])
						.getCardType()) {
					remove(equipChildren[slotId]);
					isStructureChanged = true;
				}
			}

			// In brief mode, only slots that hold a card get nodes, and a node for a slot that is
			// now empty is removed. Otherwise, any slot without a node gets one, including empty
			// slots.
			if (ClientFrame.getPropSettingBoolean("Tree.BriefMode")) {
				CardType cardType = agentNode.getCardType(rackId, 0, slotId);
				if (cardType != CardType.Empty) {
					if (equipChildren[slotId] == null) {
						equipChildren[slotId] = agentNode.createCardSlot(this,
								slotId);
						isStructureChanged = true;
					}
				} else {
					if (equipChildren[slotId] != null) {
						remove(equipChildren[slotId]);
						isStructureChanged = true;
					}
				}

			} else {
				if (equipChildren[slotId] == null) {
					equipChildren[slotId] = agentNode.createCardSlot(this,
							slotId);
					isStructureChanged = true;
				}
			}
		}
		// True if any slot node was created or removed during this pass.
		return isStructureChanged;
	}

	@Override
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() {
		// The rack reports no alarm events of its own.
		return null;
	}

	/**
	 * Shows the name, agent IP and rack number above the rack's LED panel, inside a scroll pane
	 * whose titled border shows the rack number.
	 */
	public JPanel getConfigurationPanel() {
		int rackId = getRack();

		Vector<String[][]> vtTitleNames = new Vector<String[][]>();

		String[][] title1 =
		{
				{ Language.Name3,
						 agentNode.getMibPropertyValue("Name") },
				{ Language.IP,
						 agentNode.serverAgent.ipAddress },
				{ Language.Rack,
								String.valueOf(getRack()) }
		};
		vtTitleNames.add(title1);

		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);
		JPanel panLed = new LedPanelERMMUXPLUS(this);
		JPanel panSite = new JPanel(new BorderLayout());
		panSite.add(panTitle, BorderLayout.NORTH);
		panSite.add(panLed, BorderLayout.CENTER);

		JPanel panTool = new JPanel(new BorderLayout());
		StringBuilder borderName = new StringBuilder(String.valueOf(Language.Rack));
		borderName.append(" ").append(rackId);
		panTool.setBorder(BorderFactory.createTitledBorder(borderName
				.toString()));
		panTool.add(new JScrollPane(panSite));
		return panTool;
	}

}
