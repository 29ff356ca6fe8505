package com.zaldatro.nms.tree.device.fiber.FRM220B;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220B;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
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

/**
 * Slot node in the tree. Slot children may be remote link slots.
 * 
 */
public abstract class SlotFRM220B extends DeviceNode {
	/**
	 * Card type recorded when the node was created. A mismatch with the agent's current type
	 * causes the node to be rebuilt.
	 */
	private EmsAgent_FRM220B.Card cardType;

	public SlotFRM220B(DeviceNode parentNode, int slotId, int remoteLinkId,
			EmsAgent_FRM220B.Card cardType) {
		// For a remote link child, equipId holds the link id. For a slot under a site, it holds
		// the 0-based slot index.
		super(parentNode, (parentNode instanceof SlotFRM220B) ? remoteLinkId
				: slotId);
		this.cardType = cardType;
	}

	public int getRack() {
		EmsTreeNode parent = getParent();

		// Rack, side and slot are inherited from the parent slot when this node is a remote link.
		// Otherwise they come from the site.
		return (parent instanceof SlotFRM220B) ? ((SlotFRM220B) parent)
				.getRack() : ((SiteFRM220B) getParent()).getRack();
	}

	public int getSide() {
		EmsTreeNode parent = getParent();

		return (parent instanceof SlotFRM220B) ? ((SlotFRM220B) parent)
				.getSide() : ((SiteFRM220B) parent).getSide();
	}

	public int getSlot() {
		EmsTreeNode parent = getParent();

		return (parent instanceof SlotFRM220B) ? ((SlotFRM220B) parent)
				.getSlot() : (equipId + 1);
	}

	public int getRemoteLinkId() {
		EmsTreeNode parent = getParent();
		// Returns -1 for an ordinary slot and 0 to 3 for a remote link child.
		return (parent instanceof SlotFRM220B) ? equipId : -1;
	}

	public EmsAgent_FRM220B.Card getCardType() {
		return cardType;
	}

	public boolean isRemoteLinkSlot() {
		return getRemoteLinkId() >= 0 ? true : false;
	}

	/**
	 * @return if it's a slot which is remote site and contains multi remote
	 *         link slots.
	 */
	public boolean hasChildRemoteLinkSlots() {
		// True only for a remote-side, non-link slot that currently has child links. Once all of
		// its children are removed, it is treated as a plain slot again.
		return getSide() == 1 && getRemoteLinkId() == -1 && getChildCount() > 0 ? true
				: false;
	}

	@Override
	protected void initNode() {
		super.initNode(new SlotDescriptionFRM220B());
	}

	@Override
	protected void createEquipChildren() {
		// remote site slot creates remote link slots
		int siteId = getSide();
		if (siteId == 1 && getRemoteLinkId() == -1) {
			// Only remote-side parent slots get an array, with 4 link positions. Other slots leave
			// equipChildren unset, and checkEquipChildren returns early for them.
			equipChildren = new SlotFRM220B[4];
		}
	}

	/**
	 * If the card property had been changed, then remove the origin card and
	 * create a new card. <br>
	 * If the card property have changed while children have been created, then
	 * remove all origin children and recreate. <br>
	 * 
	 */
	@Override
	protected boolean checkEquipChildren() {
		int rackId = getRack();
		int siteId = getSide();
		int slotId = getSlot();
		AgentFRM220B agentNode = (AgentFRM220B) this.agentNode;

		// local site, check nothing
		if (siteId == 0) {
			return false;
		}

		// remote link slot, check nothing
		if (isRemoteLinkSlot()) {
			return false;
		}

		boolean isStructureChanged = false;
		// Link children are kept only while the agent reports more than one local link for the
		// slot. Otherwise any existing children are removed.
		if (agentNode.getCardLocalLinkNum(rackId, slotId) > 1) {
			// remote site's slots have child : RemoteLinkSlot
			for (int remoteLinkId = 0; remoteLinkId < equipChildren.length; remoteLinkId++) {

				// get type
				EmsAgent_FRM220B.Card cardType = agentNode.getCardType(rackId,
						siteId, slotId, remoteLinkId);
				// A changed type removes the node first. If the new type is not Empty, the node is
				// recreated in the same pass.
				if (equipChildren[remoteLinkId] != null
						&& (cardType != ((SlotFRM220B) equipChildren[remoteLinkId])
								.getCardType())) {
					// remove exist card
					this.remove(equipChildren[remoteLinkId]);
					isStructureChanged = true;
				}

				// add new card
				if (cardType != EmsAgent_FRM220B.Card.Empty) {
					if (equipChildren[remoteLinkId] == null) {
						equipChildren[remoteLinkId] = agentNode
								.createCardSlot(this, slotId, remoteLinkId);
						isStructureChanged = true;
					}
				} else {
					// type is empty
					if (equipChildren[remoteLinkId] != null) {
						this.remove(equipChildren[remoteLinkId]);
						isStructureChanged = true;
					}
				}
			}
			return isStructureChanged;
		} else {
			// remote site's slots have no child
			for (int remoteLinkId = 0; remoteLinkId < equipChildren.length; remoteLinkId++) {
				if (equipChildren[remoteLinkId] != null) {
					this.remove(equipChildren[remoteLinkId]);
					isStructureChanged = true;
				}
			}
			return isStructureChanged;
		}
	}

	/**
	 * Paint Led in the table.
	 * 
	 * @param g
	 *            Graphics object.
	 * @param axisX
	 *            Start x-axis of the icon.
	 * @param axisY
	 *            Start y-axis of the icon.
	 * @param gapX
	 *            Gap between icon and string in x-axis.
	 * @param gapY
	 *            Gap between icons in y-axis.
	 * @param tuneY
	 *            Adjust string y-axis.
	 * @param isFlashLed
	 *            Current LED status is Flash or Normal.
	 */
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX,
			int gapY, int tuneY, boolean isFlashLed) {
		int rackId = getRack();
		int siteId = getSide();
		int slotId = getSlot();
		int remoteLinkId = getRemoteLinkId();

		// The prefix and suffix pick out this card's MIB entries and are passed to getLedIcon.
		String oidPrefix = ((AgentFRM220B) agentNode).getCardOidPrefix(rackId,
				siteId, slotId, remoteLinkId);
		String oidSuffix = ((AgentFRM220B) agentNode).getCardOidSuffix(rackId,
				siteId, slotId, remoteLinkId);

		int startX = axisX;
		int startY = axisY;

		LedPanel.LED_NAME[] ledNames = getLedNames();
		for (int i = 0; i < ledNames.length; i++) {
			LedPanel.LED_NAME ledName = ledNames[i];
			if (ledName == LedPanel.LED_NAME.NEXT_GROUP) {
				// NEXT_GROUP starts a new column 80 pixels to the right by default. startY is set
				// back by one gap so the next LED lands at axisY.
				startX += getLedNextGroupPositionX();
				startY = axisY - gapY;
			} else {
				boolean isCardActive = ((AgentFRM220B) agentNode)
						.getCardActive(rackId, siteId, slotId, remoteLinkId);
				// An inactive card shows every LED as black.
				ImageIcon icon = isCardActive ? getLedIcon(oidPrefix,
						oidSuffix, ledName, isFlashLed)
						: LedPanel.LED_BLACK;
				g.drawImage(icon.getImage(), startX,
						(startY += (i == 0 ? 0 : gapY)), icon
								.getImageObserver());
				g.drawString(ledName.toString(), startX + gapX, (startY + tuneY));
			}
		}
	}

	/**
	 * LED names of the card. NEXT_GROUP starts the next column in the LED
	 * panel.
	 */
	protected abstract LedPanel.LED_NAME[] getLedNames();

	protected int getLedNextGroupPositionX() {
		return 80;
	}

	protected abstract ImageIcon getLedIcon(String oidPrefix, String oidSuffix,
			LedPanel.LED_NAME ledName, boolean isFlashLed);

	/**
	 * Get card property panels.
	 */
	protected abstract Vector<MibConfigPanel> getPropertiesPanels(
			String oidPrefix, String oidSuffix);

	/** Get card function panel. */
	protected abstract MibFunctionPanel getFunctionPanel(String oidPrefix,
			String oidSuffix);

	/**
	 * if it's a slot which is remote site and contains multi remote link
	 * slots, call getMultiRemoteLinkSlotPanel().
	 */
	public JPanel getConfigurationPanel() {
		// A parent of remote links shows its children's panels as tabs instead of a panel of its
		// own.
		if (hasChildRemoteLinkSlots()) {
			return getMultiRemoteLinkSlotPanel();
		}

		int rackId = getRack();
		int siteId = getSide();
		int slotId = getSlot();
		int remoteLinkId = getRemoteLinkId();
		int chassisSlotNum = ((AgentFRM220B) agentNode).getChassisSlotNum();
		EmsAgent_FRM220B.Card cardType = ((AgentFRM220B) agentNode)
				.getCardType(rackId, siteId, slotId, remoteLinkId);
		String oidPrefix = ((AgentFRM220B) agentNode).getCardOidPrefix(rackId,
				siteId, slotId, remoteLinkId);
		String oidSuffix = ((AgentFRM220B) agentNode).getCardOidSuffix(rackId,
				siteId, slotId, remoteLinkId);

		// Returns null for unsupported or empty cards. Callers must handle the missing panel.
		if (cardType != EmsAgent_FRM220B.Card.Unsupported
				&& cardType != EmsAgent_FRM220B.Card.Empty) {
			// led panel
			JPanel panLed = new LedPanelFRM220B(this);
			// ///////////////////////////////////////////////////////
			// create title panel
			Vector<String[][]> vtTitleNames = new Vector<String[][]>();
			String[][] title2 = {
					{ Language.Name3,
							agentNode.getMibPropertyValue("Name") },
					{ Language.Rack, (new StringBuilder()).append(rackId)
							.toString() },
					{ Language.Slot, (new StringBuilder()).append(slotId)
							.toString() },
					{ Language.Site,
							(siteId == 0) ? (Language.Local) : (Language.Remote) } };
			vtTitleNames.add(title2);

			// add chassis info
			if (slotId == 1) {
				if (siteId == 0) {
					// An 8-slot chassis reads the version properties with a "CH08" suffix added.
					// The serial number always uses the plain suffix.
					String oidSuffixChassis = (chassisSlotNum == 8) ? ("CH08" + oidSuffix)
							: oidSuffix;
					// chassis hw & fw version
					String[][] title3 = {
							{
									Language.HWVersion,
									agentNode
											.getMibPropertyValue("f220bsnmpHWVer"
													+ oidSuffixChassis) },
							{
									Language.FWVersion,
									agentNode
											.getMibPropertyValue("f220bsnmpFWVer"
													+ oidSuffixChassis) },
							// serial number
							{
									Language.SerialNumber,
									agentNode
											.getMibPropertyValue("serialNo"
													+ oidSuffix) } };
					vtTitleNames.add(title3);
				}
			} else {
				// card hw & fw version
				String[][] title3 = {
						{
								Language.HWVersion,
								agentNode.getMibPropertyValue(oidPrefix
										+ "CardHWVer" + oidSuffix) },
						{
								Language.FWVersion,
								agentNode.getMibPropertyValue(oidPrefix
										+ "CardFWVer" + oidSuffix) },
						{
								Language.CPLDVersion,
								agentNode.getMibPropertyValue(oidPrefix
										+ "CardCPLDVer" + oidSuffix) },
						{
								Language.FPGAVersion,
								agentNode.getMibPropertyValue(oidPrefix
										+ "CardFPGAVer" + oidSuffix) } };
				vtTitleNames.add(title3);
			}
			// create title configuration panel from string
			JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

			// ///////////////////////////////////////////////////////
			// create property panels with scroll panel
			Vector<MibConfigPanel> vtPropertyPanels = getPropertiesPanels(
					oidPrefix, oidSuffix);
			JTabbedPane tabPane = new JTabbedPane();
			for (JPanel panProperty : vtPropertyPanels) {
				tabPane.add(panProperty.getName(), new JScrollPane(panProperty));
			}
			tabPane.addChangeListener(new TabPaneChangeListener());

			// ///////////////////////////////////////////////////////
			// create function panel
			MibFunctionPanel panFunction = getFunctionPanel(oidPrefix,
					oidSuffix);
			// Passes the tab pane to the function panel.
			panFunction.setTabPane(tabPane);

			// create tool panel (led + title + function + property panels)
			String title = (new StringBuilder(String.valueOf(Language.Slot)))
					.append(" ").append(slotId).toString();
			// The alias key has the form "aliasLocal.<rack>.<slot>" or
			// "aliasRemote.<rack>.<slot>". An empty alias is not shown in the title.
			String propName = ((siteId == 0) ? "aliasLocal" : "aliasRemote")
					+ "." + rackId + "." + slotId;
			String alias = agentNode.getMibPropertyValue(propName);
			if (alias != null && !alias.equals("")) {
				title += " [" + alias + "]";
			}
			// select the last selected tab
			if (tabIndex < tabPane.getComponentCount()) {
				tabPane.setSelectedIndex(tabIndex);
			}

			JPanel panTool = new JPanel(new GridBagLayout());
			panTool.setBorder(UIFormatter.getTitleBorder(title,
					TitledBorder.LEFT));

			GridBagConstraints cs = new GridBagConstraints();
			cs.anchor = GridBagConstraints.WEST;
			cs.fill = GridBagConstraints.BOTH;
			cs.gridwidth = 1;
			// The LED panel spans two rows on the left. Title, function, spacer and tabs are each
			// placed on their own row to the right, and only the tab row grows vertically.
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
		}

		// unsupported or empty card
		return null;
	}

	/**
	 * get the panel which contains multi remote link children slot panels.
	 */
	private JPanel getMultiRemoteLinkSlotPanel() {
		JTabbedPane tabPane = new JTabbedPane();
		for (int i = 0; i < getChildCount(); i++) {
			SlotFRM220B slotNode = (SlotFRM220B) getChildAt(i);
			// Each tab is named after its link letter, such as Remote A. A child whose card is
			// empty or unsupported contributes a null panel.
			String tabName = Language.Remote
					+ (char) ('A' + slotNode.getRemoteLinkId());
			tabPane.add(tabName, slotNode.getConfigurationPanel());
		}
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(tabPane);
		return panel;
	}
}
