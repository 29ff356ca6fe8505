/*
 * Tree node for one card slot of an FRM220R4 chassis, either directly under a site node or nested
 * under another slot as a remote-link sub-slot. Rack, site, slot and remote-link ids are worked
 * out by walking up the parent chain. The agent node is then queried with those ids for card type,
 * MIB OID prefix and suffix, and active state. checkEquipChildren keeps nested remote-link
 * children in step with what the agent reports, and paintLedIcon draws the card's LEDs.
 * getNodeToolPanel builds the Swing setup panel, while subclasses supply the LED names, icons,
 * property tabs and function panel.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220R4;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220R4.CardType;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;

public abstract class SlotFRM220R4 extends DeviceNode {
	private CardType cardType;

	public SlotFRM220R4(DeviceNode parentNode, int slotId, int remoteLinkId,
			CardType cardType) {
		// A nested slot passes its remote-link id to the superclass and a top-level slot passes
		// its slot id; the id getters below read equipId on that basis.
		super(parentNode, parentNode instanceof SlotFRM220R4 ? remoteLinkId
				: slotId);
		this.cardType = cardType;
	}

	public int getRackId() {
		EmsTreeNode parent = getParent();

		if (parent instanceof SlotFRM220R4) {
			return ((SlotFRM220R4) parent).getRackId();
		} else {
			return ((SiteFRM220R4) getParent()).getRackId();
		}
	}

	public int getSiteId() {
		EmsTreeNode parent = getParent();

		if (parent instanceof SlotFRM220R4) {
			return ((SlotFRM220R4) parent).getSiteId();
		} else {
			return ((SiteFRM220R4) parent).getSiteId();
		}
	}

	public int getSlotId() {
		EmsTreeNode parent = getParent();

		// A nested slot reports its parent's slot number; a top-level slot adds one to equipId, so
		// equipId 2 gives slot 3.
		if (parent instanceof SlotFRM220R4) {
			return ((SlotFRM220R4) parent).getSlotId();
		} else {
			return equipId + 1;
		}
	}

	public int getRemoteLinkId() {
		EmsTreeNode parent = getParent();

		// A nested slot returns equipId, the remote-link index; -1 marks a top-level slot.
		if (parent instanceof SlotFRM220R4) {
			return equipId;
		} else {
			return -1;
		}
	}

	public CardType getCardType() {
		return cardType;
	}

	public boolean isRemoteLinkSlot() {
		if (getRemoteLinkId() >= 0) {
			return true;
		} else {
			return false;
		}
	}

	public boolean hasChildRemoteLinkSlots() {
		// True only for a top-level slot at site 1 that currently has children, which makes
		// getNodeToolPanel show the tabbed per-link panel.
		if ((getSiteId() == 1) && (getRemoteLinkId() == -1)
				&& (getChildCount() > 0)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isRackStackMaster() {
		if (isRackStack()) {
			// The stack master is the slot on rack 0, and only when the chassis is stacked.
			if (getRackId() == 0) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public boolean isRackStack() {
		try {
			// More than one chassis counts as a stack; a missing or non-numeric value ends in the
			// catch and counts as not stacked.
			if (Integer.parseInt(agentNode.getMibPropertyValue("chassisNo.0")) > 1) {
				return true;
			} else {
				return false;
			}
		} catch (Exception ex) {
			return false;
		}
	}

	protected void initNode() {
		super.initNode(new SlotDescriptionFRM220R4());
	}

	protected void createEquipChildren() {
		int siteId = getSiteId();
		// Only top-level slots at site 1 get a four-entry child array, one entry per possible
		// remote link.
		if ((siteId == 1) && (getRemoteLinkId() == -1)) {
			equipChildren = new SlotFRM220R4[4];
		}
	}

	protected void checkEquipChildren(EmsTreeModel treeModel) {
		int rackNo = getRackId();
		int siteId = getSiteId();
		int slotNo = getSlotId();
		AgentFRM220R4 agentNode1 = (AgentFRM220R4) agentNode;

		// Local-site slots and nested slots never hold remote-link children, so nothing is synced
		// for them.
		if (siteId == 0) {
			return;
		} else if (isRemoteLinkSlot()) {
			return;
		}

		boolean needUpdate = false;

		// With more than one local link, each index is checked against the agent's card type. A
		// child whose type changed is removed, and a non-empty position without a child gets one
		// from createCardSlot. An Empty position loses its child.
		if (((AgentFRM220R4) agentNode).getCardLocalLinkNum(rackNo, slotNo) > 1) {
			for (int i = 0; i < equipChildren.length; i++) {
				CardType type = ((AgentFRM220R4) agentNode).getCardType(rackNo,
						siteId, slotNo, i);
				if (equipChildren[i] != null) {
					if (type != ((SlotFRM220R4) equipChildren[i]).getCardType()) {
						remove(equipChildren[i]);
						needUpdate = true;
					}
				}

				if (type != CardType.Empty) {
					if (equipChildren[i] == null) {
						equipChildren[i] = agentNode1.createCardSlot(this,
								slotNo, i);
						needUpdate = true;
					}
				} else {
					if (equipChildren[i] != null) {
						remove(equipChildren[i]);
						needUpdate = true;
					}
				}
			}
		} else {
			// With at most one local link, every nested child is removed.
			for (int i = 0; i < equipChildren.length; i++) {
				if (equipChildren[i] != null) {
					remove(equipChildren[i]);
					needUpdate = true;
				}
			}
		}

		// The tree model is notified once, after all changes, and only if something was added or
		// removed.
		if (needUpdate) {
			treeModel.nodeStructureChanged(this);
		}
	}

	protected void paintLedIcon(Graphics g, int x, int y, int xGap, int yGap,
			int titleYGap, boolean bLegacyLed) {
		// A colour of -1 selects the boolean getLedIcon variant in the full overload.
		paintLedIcon(g, x, y, xGap, yGap, titleYGap, bLegacyLed, -1);
	}

	protected void paintLedIcon(Graphics g, int x, int y, int xGap, int yGap,
			int titleYGap, int nLedColor) {
		paintLedIcon(g, x, y, xGap, yGap, titleYGap, false, nLedColor);
	}

	protected void paintLedIcon(Graphics g, int x, int y, int xGap, int yGap,
			int titleYGap, boolean bLegacyLed, int nLedColor) {
		int rackNo = getRackId();
		int siteId = getSiteId();
		int slotNo = getSlotId();
		int remoteNo = getRemoteLinkId();
		String cardRoot = ((AgentFRM220R4) agentNode).getCardOidPrefix(rackNo,
				siteId, slotNo, remoteNo);
		String cardIndex = ((AgentFRM220R4) agentNode).getCardOidSuffix(rackNo,
				siteId, slotNo, remoteNo);
		int newX = x;
		int newY = y;
		ImageIcon ledIcon = null;

		// Each NEXT_GROUP entry moves x right by getLedNextGroupPositionX and sets y to y - yGap.
		// The next LED adds yGap back, so each group starts at y. For example, with y=10 and
		// yGap=15, newY becomes -5 and the next LED is drawn at 10. The first entry gets no gap.
		LED_NAME LEDNames[] = getLedNames();
		for (int i = 0; i < LEDNames.length; i++) {
			LED_NAME ledName = LEDNames[i];
			if (ledName == LED_NAME.NEXT_GROUP) {
				newX += getLedNextGroupPositionX();
				newY = y - yGap;
			} else {
				boolean cardActive = ((AgentFRM220R4) agentNode).getCardActive(
						rackNo, siteId, slotNo, remoteNo);
				// An inactive card shows every LED black, whatever its state.
				if (cardActive) {
					if (nLedColor == -1) {
						ledIcon = getLedIcon(cardRoot, cardIndex, ledName,
								bLegacyLed);
					} else {
						ledIcon = getLedIcon(cardRoot, cardIndex, ledName,
								nLedColor);
					}
				} else {
					ledIcon = LedPanel.LED_BLACK;
				}
				g.drawImage(ledIcon.getImage(), newX, newY = newY
						+ (i == 0 ? 0 : yGap), ledIcon.getImageObserver());
				// The label sits xGap to the right of the icon and titleYGap below its top.
				g.drawString(ledName.toString(), newX + xGap, newY + titleYGap);
			}
		}
	}

	protected abstract LED_NAME[] getLedNames();

	protected int getLedNextGroupPositionX() {
		return 80;
	}

	protected abstract ImageIcon getLedIcon(String root, String index,
			LED_NAME ledName, boolean bBlinkLed);

	/**
	 * paintLedIcon dereferences the returned icon, so a subclass that passes a colour must
	 * override this.
	 */
	protected ImageIcon getLedIcon(String root, String index, LED_NAME ledName,
			int nLedColor) {
		return null;
	}

	protected abstract Vector<MibConfigPanel> getPropertiesPanels(
			String cardRoot, String cardIndex);

	protected abstract MibFunctionPanel getFunctionPanel(String cardRoot,
			String cardIndex);

	public JPanel getNodeToolPanel() {
		// A site-1 slot with remote-link children shows one tab per child instead of its own card
		// panel.
		if (hasChildRemoteLinkSlots()) {
			return getMultiRemoteLinkSlotPanel();
		}

		int rackNo = getRackId();
		int siteId = getSiteId();
		int slotNo = getSlotId();
		int remoteNo = getRemoteLinkId();

		CardType type = ((AgentFRM220R4) agentNode).getCardType(rackNo,
				siteId, slotNo, remoteNo);
		String cardRoot = ((AgentFRM220R4) agentNode).getCardOidPrefix(rackNo,
				siteId, slotNo, remoteNo);
		String cardIndex = ((AgentFRM220R4) agentNode).getCardOidSuffix(rackNo,
				siteId, slotNo, remoteNo);
		// Unsupported and Empty cards get no panel; the method returns null for them.
		if (type != CardType.Unsupported && type != CardType.Empty) {
			JPanel panLed = null;
			switch (type) {
			case CARD_TP:
				panLed = new LedPanelFRM220R4(this, 100);
				break;
			default:
				panLed = new LedPanelFRM220R4(this);
			}

			// *********** Card Version Information ***********
			Vector<String[][]> vtTitleNames = new Vector<String[][]>();
			String titleFormNames[][] = { { Language.Name3,
					agentNode.getMibPropertyValue("Name") },
					{ Language.Rack, String.valueOf(rackNo) },
					{ Language.Slot, String.valueOf(slotNo) },
					{ Language.Site, siteId == 0 ? Language.Local : Language.Remote } };
			vtTitleNames.add(titleFormNames);

			// Slot 1 takes its version rows from agent-wide values, and only at the local site;
			// its serial number is fixed to "None".
			if (slotNo == 1) // nmc, the first card(slot 1) of nmsu is nmc
			{
				if (siteId == 0) {
					titleFormNames = new String[][] {
							{
									Language.HWVersion,
									agentNode.getMibPropertyValue("iHardWareVersion.0") },
							{
									Language.FWVersion,
									agentNode
											.getMibPropertyValue("iSoftWareVersion.0") },
							{ Language.SerialNumber, "None" } };
					vtTitleNames.add(titleFormNames);
				}
			} else {
				// The reassigned prefix also reaches getPropertiesPanels and getFunctionPanel
				// below, not only the version OIDs.
				if (cardRoot.equals("fCWDM")) {
					cardRoot = "cwdm";
				}

				// Version OIDs are prefix plus field plus suffix, e.g. cardRoot + "HWVer" +
				// cardIndex.
				titleFormNames = new String[][] {
						{
								Language.HWVersion,
								agentNode.getMibPropertyValue(cardRoot + "HWVer"
										+ cardIndex) },
						{
								Language.FWVersion,
								agentNode.getMibPropertyValue(cardRoot + "FWVer"
										+ cardIndex) },
						{
								Language.CPLDVersion,
								agentNode
										.getMibPropertyValue(cardRoot
												+ "CPLDVer" + cardIndex) },
						{
								Language.FPGAVersion,
								agentNode
										.getMibPropertyValue(cardRoot
												+ "FPGAVer" + cardIndex) } };
				vtTitleNames.add(titleFormNames);
			}
			JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

			// *********** Card Property ***********
			Vector<MibConfigPanel> vtPropertyPanels = getPropertiesPanels(
					cardRoot, cardIndex);

			JTabbedPane tabPane = new JTabbedPane();
			for (MibConfigPanel panProperty : vtPropertyPanels) {
				// For NMC R4 cards, checkMenuListDepth runs on each property panel before it is
				// wrapped as a tab.
				switch (getCardType()) {
				case CARD_NMC_R4:
					panProperty.checkMenuListDepth();
					break;
				}

				tabPane.add(panProperty.getName(), new JScrollPane(
						panProperty));
			}
			tabPane.addChangeListener(new TabPaneChangeListener());

			// *********** Card Function ***********
			MibFunctionPanel panFunction = getFunctionPanel(cardRoot, cardIndex);
			// The function panel gets the tab pane it works with.
			panFunction.setTabPane(tabPane);

			// *********** Card Setup Panel ***********
			String cardTitle = Language.Slot + " " + slotNo;
			// Site 0, rack 1, slot 3 gives "aliasLocal.1.3". A non-empty alias turns the title
			// into "Slot 3 [alias]".
			String aliasOid = (siteId == 0 ? "aliasLocal" : "aliasRemote")
					+ "." + rackNo + "." + slotNo;
			String cardAlias = agentNode.getMibPropertyValue(aliasOid);
			if (cardAlias != null && !cardAlias.equals("")) {
				cardTitle += " [" + cardAlias + "]";
			}

			// tabIndex reselects the earlier tab, but only while it is still a valid index for the
			// rebuilt pane.
			if (tabIndex < tabPane.getComponentCount()) {
				tabPane.setSelectedIndex(tabIndex);
			}
			JPanel panTool = new JPanel(new GridBagLayout());
			panTool.setBorder(UIFormatter.getTitleBorder(cardTitle, TitledBorder.LEFT));

			// The LED panel spans two rows at the left, and each later component ends its row.
			// Only the tab pane gets vertical weight, so it takes any extra height.
			GridBagConstraints cs = new GridBagConstraints();
			cs.anchor = GridBagConstraints.WEST;
			cs.fill = GridBagConstraints.BOTH;
			cs.gridwidth = 1;
			cs.gridheight = 2;
			panTool.add(panLed, cs);

			cs.weightx = 1;
			cs.gridheight = 1;
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panTool.add(panTitle, cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panTool.add(new JScrollPane(panFunction,
					JScrollPane.VERTICAL_SCROLLBAR_NEVER,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panTool.add(Box.createVerticalStrut(5), cs);
			cs.weighty = 1;
			panTool.add(tabPane, cs);

			return panTool;
		} else {
			return null;
		}
	}

	private JPanel getMultiRemoteLinkSlotPanel() {
		JTabbedPane tabPane = new JTabbedPane();
		int childCount = getChildCount();

		for (int i = 0; i < childCount; i++) {
			SlotFRM220R4 slotNode = (SlotFRM220R4) getChildAt(i);
			// Link id 0 gives tab suffix 'A', 1 gives 'B', and so on.
			String tabName = Language.Remote
					+ ((char) ('A' + slotNode.getRemoteLinkId()));

			// Each child builds its own full card panel through getNodeToolPanel.
			tabPane.add(tabName, slotNode.getNodeToolPanel());
		}

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(tabPane);

		return panel;
	}
}
