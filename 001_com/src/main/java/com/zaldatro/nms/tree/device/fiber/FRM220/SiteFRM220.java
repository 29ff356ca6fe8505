/*
 * Site node under an FRM220 rack, with one slot child per chassis slot reported by the agent.
 * checkEquipChildren brings those children in line with the agent's card types. It removes nodes
 * whose card type changed, creates or removes nodes depending on Tree.BriefMode, and sends a
 * single nodeStructureChanged to the tree model. Site 0 is shown as Local and any other site as
 * Remote. The LED flash frequency depends on which card types are present.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SiteFRM220 extends DeviceNode {

	public SiteFRM220(DeviceNode parentNode, int siteID) {
		super(parentNode, siteID);
	}

	public int getRackId() {
		return ((RackFRM220) this.getParent()).getRackId();
	}

	public int getSiteId() {
		return equipId;
	}

	protected void initNode() {
		super.initNode(new SiteDescriptionFRM220());
	}

	protected void createEquipChildren() {
		// The array length comes from the agent's slot count. Slot ids passed to the agent are
		// index + 1.
		equipChildren = new SlotFRM220[((AgentFRM220) agentNode).getChassisSlotNum()];
	}

	protected void checkEquipChildren(EmsTreeModel treeModel) {
		int rackId = getRackId(), siteId = getSiteId();
		AgentFRM220 agentNode = (AgentFRM220) this.agentNode;

		boolean isStructureChanged = false;
		for (int slotId = 0; slotId < equipChildren.length; slotId++) {
			// if exist card
			if (equipChildren[slotId] != null && !((SlotFRM220) equipChildren[slotId]).hasChildRemoteLinkSlots()) {
				EmsAgentFRM220.CardType cardType = agentNode.getCardType(rackId, siteId, slotId + 1, -1 );
				if (cardType != ((SlotFRM220) equipChildren[slotId]).getCardType()) {
					this.remove(equipChildren[slotId]);
					isStructureChanged = true;
				}
			}

			// In brief mode, slot 1 exists only at the local site (siteId 0). The other slots
			// follow the card type at site 0 of this rack: a node is created when the type is not
			// Empty and removed when it is Empty.
			if (ClientFrame.getPropSettingBoolean("Tree.BriefMode")) {
				if (slotId == 0) {
					// slot 1 in local site
					if (siteId == 0 && equipChildren[0] == null) {
						equipChildren[0] = agentNode.createCardSlot(this, slotId + 1);
						isStructureChanged = true;
					}
				} else {
					// get a card
					EmsAgentFRM220.CardType cardType = agentNode.getCardType(rackId, 0, slotId + 1, -1 );
					if (cardType != EmsAgentFRM220.CardType.Empty) {
						if (equipChildren[slotId] == null) {
							equipChildren[slotId] = agentNode.createCardSlot(this, slotId + 1);
							isStructureChanged = true;
						}
					} else {
						if (equipChildren[slotId] != null) {
							this.remove(equipChildren[slotId]);
							isStructureChanged = true;
						}
					}
				}
			} else {
				// Outside brief mode, every slot gets a node except slot 1 at site 1.
				if (equipChildren[slotId] == null && !(slotId == 0 && siteId == 1)) {
					equipChildren[slotId] = agentNode.createCardSlot(this, slotId + 1);
					isStructureChanged = true;
				}
			}
		}
		// The tree model is notified once, after all slots have been checked.
		if (isStructureChanged)
			treeModel.nodeStructureChanged(this);
	}

	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() {
		return null;
	}

	/**
	 * Returns 100 if any slot holds a CARD_16G_3R card, otherwise 800. More types can be added to
	 * the vector.
	 */
	public int checkLedFlashFrequency() {
		// support FRM_CARD_16G_3R in this site
		Vector<EmsAgentFRM220.CardType> vt100msCards = new Vector<EmsAgentFRM220.CardType>();
		vt100msCards.add(EmsAgentFRM220.CardType.CARD_16G_3R);
		for (SlotFRM220 slotNode : (SlotFRM220[]) getEquipChildren()) {
			if (slotNode != null && vt100msCards.contains(slotNode.getCardType()))
				return 100;
		}
		return 800;
	}

	public JPanel getNodeToolPanel() {
		int rackId = getRackId(), siteId = getSiteId();

		// panTitle
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		// The site row reads Local when equipId is 0 and Remote otherwise.
		String[][] title1 = new String[][] { { Language.Name3, agentNode.getMibPropertyValue("Name") },
				{ Language.IP, agentNode.serverAgent.ipAddress }, { Language.Rack, rackId + "" },
				{ Language.Site, (equipId == 0 ? Language.Local : Language.Remote) } };
		vtTitleNames.add(title1);

		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		// panLed
		JPanel panLed = new LedPanelFRM220(this);

		// panC
		JPanel panC = new JPanel(new BorderLayout());
		panC.add(panLed, BorderLayout.WEST);

		// panSite
		JPanel panSite = new JPanel(new BorderLayout());
		panSite.add(panTitle, BorderLayout.NORTH);
		panSite.add(panC, BorderLayout.CENTER);

		// panTool
		JPanel panTool = new JPanel(new BorderLayout());
		// The border names the rack id followed by the Local or Remote text, for example rack 2 at
		// site 0 gives Rack + " 2 " + Local.
		String borderName = Language.Rack + " " + rackId + " " + (siteId == 0 ? Language.Local : Language.Remote);
		panTool.setBorder(BorderFactory.createTitledBorder(borderName));
		panTool.add(new JScrollPane(panSite));

		return panTool;
	}
}
