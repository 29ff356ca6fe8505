package com.zaldatro.nms.tree.device.fiber.FRM220B;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220B;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Site node under a rack. equipId is the side: 0 for local, 1 for remote. Children are card slots,
 * one per chassis slot.
 */
public class SiteFRM220B extends DeviceNode {
	public SiteFRM220B(DeviceNode parentNode, int siteID) {
		super(parentNode, siteID);
	}

	@Override
	public int getRack() {
		return ((RackFRM220B) getParent()).getRack();
	}

	@Override
	public int getSide() {
		return equipId;
	}

	public int getSiteId() {
		return equipId;
	}

	@Override
	protected void initNode() {
		super.initNode(new SiteDescriptionFRM220B());
	}

	@Override
	protected void createEquipChildren() {
		// Sized from the agent's chassis slot count, so index i holds slot i + 1.
		equipChildren = new SlotFRM220B[((AgentFRM220B) agentNode)
				.getChassisSlotNum()];
	}

	/**
	 * If the card property had been changed, then remove the origin card and
	 * create a new card. If equipment in the empty slot is updated or removed,
	 * create or remove the card <br>
	 * @return true if structure is changed
	 */
	@Override
	protected boolean checkEquipChildren() {
		int rackId = getRack();
		int siteId = getSide();
		AgentFRM220B agentNode = (AgentFRM220B) this.agentNode;
		boolean isStructureChanged = false;

		// Slot ids sent to the agent are 1-based, while the array index is 0-based.
		for (int slotId = 0; slotId < equipChildren.length; slotId++) {
			// slots holding remote link slots are checked by themselves, so
			// ignore them
			if (equipChildren[slotId] != null
					&& (!((SlotFRM220B) equipChildren[slotId])
							.hasChildRemoteLinkSlots())) {

				// check the exist card
				EmsAgent_FRM220B.Card cardType = agentNode.getCardType(rackId,
						siteId, slotId + 1, -1);
				// A changed card type drops the old node. In non-brief mode it is recreated later
				// in the same pass, because its array entry is then null.
				if (cardType != ((SlotFRM220B) equipChildren[slotId])
						.getCardType()) {
					// remove exist card
					this.remove(equipChildren[slotId]);
					isStructureChanged = true;
				}
			}

			// In brief mode, a remote slot is shown only when the local slot with the same number
			// holds a card, since the lookup always uses side 0.
			if (ClientFrame.getPropSettingBoolean("Tree.BriefMode") == true) {
				// slot 1
				if (slotId == 0) {
					// local site create new card
					if (siteId == 0 && equipChildren[0] == null) {
						// Slot 1 is created only for the local site. The remote site never gets a
						// slot 1 in brief mode.
						equipChildren[0] = agentNode.createCardSlot(this,
								slotId + 1);
						isStructureChanged = true;
					}
				}
				// other slots
				else {
					EmsAgent_FRM220B.Card cardTypeLocal = agentNode.getCardType(
							rackId, 0, slotId + 1, -1);
					if (cardTypeLocal != EmsAgent_FRM220B.Card.Empty) {
						// local slot has a card, create it
						if (equipChildren[slotId] == null) {
							equipChildren[slotId] = agentNode.createCardSlot(
									this, slotId + 1);
							isStructureChanged = true;
						}
					} else {
						// local slot is empty, remove it
						if (equipChildren[slotId] != null) {
							this.remove(equipChildren[slotId]);
							isStructureChanged = true;
						}
					}
				}
			} else {
				// slot 1 only in local site

				if (equipChildren[slotId] == null
						&& !(slotId == 0 && siteId == 1)) {
					// Outside brief mode every slot is created, whether or not a card is present,
					// except slot 1 on the remote site.
					equipChildren[slotId] = agentNode.createCardSlot(this,
							slotId + 1);
					isStructureChanged = true;
				}
			}
		}
		// True when any slot was added or removed, so the caller can refresh the tree.
		return isStructureChanged;
	}

	@Override
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() {
		return null;
	}

	/**
	 * Get show panel for this equipment node.
	 * 
	 * @return The show panel.
	 */
	public JPanel getConfigurationPanel() {
		// The site label is built from getSide() here and from equipId in the title rows, and
		// these are the same value.
		int rackId = getRack();
		int siteId = getSide();

		// ///////////////////////////////////
		// create title panel
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		String[][] title1 = {
				{
						Language.Name3,
						DeviceNode.getUIShortName(agentNode
								.getMibPropertyValue("Name")) },
				{ Language.IP, agentNode.serverAgent.ipAddress },
				{ Language.Rack, (new StringBuilder(String.valueOf(getRack())))
						.toString() },
				{ Language.Site,
						(equipId == 0) ? (Language.Local) : (Language.Remote) } };
		vtTitleNames.add(title1);
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		// ///////////////////////////////////
		// create led icon panel
		JPanel panLed = new LedPanelFRM220B(this);

		// ///////////////////////////////////
		// create site panel (title + led)
		JPanel panSite = new JPanel(new BorderLayout());
		panSite.add(panTitle, BorderLayout.NORTH);
		panSite.add(panLed, BorderLayout.CENTER);

		// ///////////////////////////////////
		// create tool panel (site)
		JPanel panTool = new JPanel(new BorderLayout());
		String borderName = (new StringBuilder(String.valueOf(Language.Rack)))
				.append(" ").append(rackId).append(" ").append(
						siteId == 0 ? Language.Local : Language.Remote)
				.toString();
		panTool.setBorder(BorderFactory.createTitledBorder(borderName));
		panTool.add(new JScrollPane(panSite));

		return panTool;
	}
}
