/*
 * Represents one FRM220A agent in the device tree and builds its panels. It keeps up to ten rack
 * children in step with the agent's snmpHWVer.N values and turns location strings into
 * colon-joined structure IDs for equipment lookup. Its tool panel holds a single alarm tab. Card
 * queries are forwarded to the server-side EmsAgentFRM220A, and createCardSlot uses the card type
 * it reports to choose the card node class that site nodes place into their slots.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220A;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class AgentFRM220A extends AgentNode {
	protected static final int PROPERTY_KEY_macTablePage = 0;
	protected static final int PROPERTY_KEY_vlanTablePage = 1;
	protected static final int PROPERTY_KEY_qcl = 2;

	public AgentFRM220A(NMSAgentImpl serverAgent) {
		super(serverAgent);
	}

	protected void createEquipChildren() {
		// Fixed capacity of ten racks; checkEquipChildren uses the array index as the rack ID when
		// it reads snmpHWVer.N and when it creates racks.
		this.equipChildren = new RackFRM220A[10];
	}

	protected void checkEquipChildren(EmsTreeModel treeModel) {
		boolean isStructureChanged = false;
		// A rack is wanted exactly when its snmpHWVer value is non-empty. A missing or empty value
		// removes an existing child, and a present value creates a rack only where the entry is
		// still null. The tree model is notified once, after the loop, if anything changed.
		for (int i = 0; i < this.equipChildren.length; i++) {
			String snmpHWVer = getMibPropertyValue("snmpHWVer." + i);
			if ((snmpHWVer == null) || (snmpHWVer.equals(""))) {
				if (this.equipChildren[i] != null) {
					remove(this.equipChildren[i]);
					isStructureChanged = true;
				}
			} else if (this.equipChildren[i] == null) {
				this.equipChildren[i] = new RackFRM220A(this, i);
				isStructureChanged = true;
			}
		}
		if (isStructureChanged) {
			treeModel.nodeStructureChanged(this);
		}
	}

	/**
	 * Each space-separated token has the form name or name:id. The rack ID is kept as given, the
	 * slot ID is shifted from one-based to zero-based, Local sets site 0 and any name starting
	 * with Remote sets site 1. A rack or slot token without an id makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public DeviceNode getEquipByLocation(String location) {
		int rackID = -1;
		int siteID = -1;
		int slotID = -1;
		int remoteLineID = -1;
		for (String equipment : location.split(" ")) {
			String[] equipParts = equipment.split(":");
			String equipName = equipParts[0];
			String equipID = equipParts.length >= 2 ? equipParts[1] : null;
			if (equipName.equalsIgnoreCase(Language.Rack)) {
				rackID = Integer.parseInt(equipID);
			} else if (equipName.equalsIgnoreCase(Language.Slot)) {
				slotID = Integer.parseInt(equipID) - 1;
			} else if (equipName.equalsIgnoreCase(Language.Local)) {
				siteID = 0;
			} else if (equipName.startsWith(Language.Remote)) {
				siteID = 1;
				// A bare Remote name leaves remoteLineID at -1, so the key addresses the remote
				// site itself rather than one of its links.
				if (!equipName.equalsIgnoreCase(Language.Remote)) {
					// trailing letter of the remote name selects the remote link (A = 0)
					remoteLineID = equipName.charAt(equipName.length() - 1) - 'A';
				}
			}
		}
		// Fields left at -1 are omitted, and the key order is always rack, site, slot, remote line
		// whatever the token order. For example, rack id 1, slot id 3 and a remote name ending in
		// B give the database ID followed by :1:1:2:1.
		String equipStructureID = this.serverAgent.dbId + "" + (rackID != -1 ? ":" + rackID : "") + (siteID != -1 ? new StringBuilder(":").append(siteID).toString() : "") + (slotID != -1 ? new StringBuilder(":").append(slotID).toString() : "") + (remoteLineID != -1 ? new StringBuilder(":").append(remoteLineID).toString() : "");

		return getEquipment(equipStructureID);
	}

	public JPanel getNodeToolPanel() {
		// A disconnected agent gets no tool panel, and callers receive null.
		if (getMibPropertyValue("Connect").equalsIgnoreCase("disconnected")) {
			return null;
		}
		Vector<String[][]> vtTitleNames = new Vector();
		String[][] title1 = { { Language.Name3, getMibPropertyValue("Name") }, { Language.IP, this.serverAgent.ipAddress } };

		vtTitleNames.add(title1);

		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		Vector<MibConfigPanel> vtPropertyPanels = new Vector();
		vtPropertyPanels.add(getPropPanelAlarm(Language.Alarm1));

		JTabbedPane tabPane = new JTabbedPane();
		for (JPanel panProps : vtPropertyPanels) {
			tabPane.add(panProps.getName(), new JScrollPane(panProps));
		}
		tabPane.addChangeListener(new DeviceNode.TabPaneChangeListener());

		MibFunctionPanel panFunction = new MibFunctionPanel(new Vector());
		panFunction.setTabPane(tabPane);

		// Restores the previously selected tab; the guard ignores an index beyond this node's tab
		// count.
		if (this.tabIndex < tabPane.getComponentCount()) {
			tabPane.setSelectedIndex(this.tabIndex);
		}

		JPanel panAgent = new JPanel(new GridBagLayout());
		panAgent.setBorder(UIFormatter.getTitleBorder(this.serverAgent.name, 1));

		GridBagConstraints cs = new GridBagConstraints();
		// 17 is GridBagConstraints.WEST, fill 1 is BOTH and gridwidth 0 is REMAINDER, so each
		// component takes a full row. Only the tab pane gets vertical weight, so it absorbs extra
		// height.
		cs.anchor = 17;
		cs.fill = 1;
		cs.weightx = 1.0D;
		cs.gridwidth = 0;
		panAgent.add(panTitle, cs);
		cs.gridwidth = 0;
		panAgent.add(panFunction, cs);
		cs.gridwidth = 0;
		panAgent.add(Box.createVerticalStrut(5), cs);
		cs.weighty = 1.0D;
		panAgent.add(tabPane, cs);

		return panAgent;
	}

	/**
	 * Builds the alarm tab: a status row with both alarm status fields, then setting groups for
	 * alarms 1 and 2. Each group holds the alarm's mode plus check boxes for chassis, local and
	 * remote conditions. All of these are read with OID suffix .1 or .2, so the same property
	 * names serve both alarms.
	 */
	private MibConfigPanel getPropPanelAlarm(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		// FlowLayout alignment 3 is LEADING, with no gaps between the two status forms.
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(3, 0, 0));

		panStatus.add(this.agentNode.getMibProperty("alarm1Status", "", "").getMibForm());
		panStatus.add(this.agentNode.getMibProperty("alarm2Status", "", "").getMibForm());

		JPanel panDefine1 = panel.new ConfigPanel(Language.AlarmSetting + " 1", new GridBagLayout());
		JPanel panDefine2 = panel.new ConfigPanel(Language.AlarmSetting + " 2", new GridBagLayout());

		for (int i = 1; i <= 2; i++) {
			String oidIndex = "." + i;

			JPanel panSetting = panel.new ConfigPanel(new GridLayout(0, 1));
			// Unlike the check boxes, the mode property is looked up through the %s name pattern
			// with the alarm number as argument, not through an OID suffix.
			panSetting.add(this.agentNode.getMibProperty("alarm%sMode", null, null, new Object[] { Integer.valueOf(i) }, null).getMibForm(false, false));

			JPanel panChassis = panel.new ConfigPanel(new GridLayout(0, 2, 5, 0));
			panChassis.setBorder(BorderFactory.createEtchedBorder());
			panChassis.setBackground(UIFormatter.COLOR_PANEL);

			panChassis.add(this.agentNode.getMibProperty("userDefinePower1", "", oidIndex).getMibCheckBoxColor(4));
			panChassis.add(this.agentNode.getMibProperty("userDefinePower2", "", oidIndex).getMibCheckBoxColor(4));
			panChassis.add(this.agentNode.getMibProperty("userDefineFan1", "", oidIndex).getMibCheckBoxColor(4));
			panChassis.add(this.agentNode.getMibProperty("userDefineFan2", "", oidIndex).getMibCheckBoxColor(4));

			JPanel panLocal = panel.new ConfigPanel(new GridLayout(0, 2, 5, 0));
			panLocal.setBorder(BorderFactory.createEtchedBorder());
			panLocal.setBackground(UIFormatter.COLOR_PANEL);

			panLocal.add(this.agentNode.getMibProperty("userDefineUtpLocal", "", oidIndex).getMibCheckBoxColor(4));
			panLocal.add(this.agentNode.getMibProperty("userDefineFxLocal", "", oidIndex).getMibCheckBoxColor(4));
			panLocal.add(this.agentNode.getMibProperty("userDefineFefLocal", "", oidIndex).getMibCheckBoxColor(4));
			panLocal.add(this.agentNode.getMibProperty("userDefineRemotePwrLocal", "", oidIndex).getMibCheckBoxColor(4));

			JPanel panRemote = panel.new ConfigPanel(new GridLayout(0, 2, 5, 0));
			panRemote.setBorder(BorderFactory.createEtchedBorder());
			panRemote.setBackground(UIFormatter.COLOR_PANEL);

			panRemote.add(this.agentNode.getMibProperty("userDefineUtpRemote", "", oidIndex).getMibCheckBoxColor(4));
			panRemote.add(this.agentNode.getMibProperty("userDefineFxRemote", "", oidIndex).getMibCheckBoxColor(4));

			// Both groups are filled by the same loop body; the alarm number decides which titled
			// panel receives the rows.
			JPanel panDefine = i == 1 ? panDefine1 : panDefine2;
			GridBagConstraints consts = new GridBagConstraints();
			// 18 is NORTHWEST; switching gridwidth between 1 and REMAINDER puts each label and its
			// check-box panel on one row.
			consts.anchor = 18;
			consts.gridwidth = 0;
			panDefine.add(panSetting, consts);
			panDefine.add(Box.createVerticalStrut(10), consts);

			consts.fill = 1;
			consts.weightx = 1.0D;
			consts.weighty = 1.0D;
			consts.ipady = 20;
			consts.gridwidth = 1;
			panDefine.add(UIFormatter.getLabel(Language.Chassis, 2), consts);
			consts.gridwidth = 0;
			panDefine.add(panChassis, consts);

			consts.gridwidth = 1;
			panDefine.add(UIFormatter.getLabel(Language.Local, 2), consts);
			consts.gridwidth = 0;
			panDefine.add(panLocal, consts);

			consts.gridwidth = 1;
			panDefine.add(UIFormatter.getLabel(Language.Remote, 2), consts);
			consts.gridwidth = 0;
			panDefine.add(panRemote, consts);
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		consts.gridwidth = 0;
		panConfig.add(panStatus, consts);

		// Alarm setting 1 takes gridwidth 1 so that setting 2 sits beside it on the same row. The
		// final glue takes the leftover height and keeps the content at the top.
		consts.gridwidth = 1;
		panConfig.add(panDefine1, consts);
		consts.gridwidth = 0;
		panConfig.add(panDefine2, consts);

		consts.weighty = 1.0D;
		consts.gridwidth = 0;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * These card queries cast serverAgent to EmsAgentFRM220A and forward the call, passing this
	 * node to all but getCardOidSuffix; a different agent type fails with ClassCastException.
	 */
	public EmsAgentFRM220A.CardType getCardType(int rack, int site, int slot, int remoteLine) {
		return ((EmsAgentFRM220A) this.serverAgent).getCardType(rack, site, slot, remoteLine, this);
	}

	public String getCardOidPrefix(int rack, int site, int slot, int remoteLine) {
		return ((EmsAgentFRM220A) this.serverAgent).getCardOidPrefix(rack, site, slot, remoteLine, this);
	}

	public String getCardOidSuffix(int rack, int site, int slot, int remoteLine) {
		return ((EmsAgentFRM220A) this.serverAgent).getCardOidSuffix(rack, site, slot, remoteLine);
	}

	public boolean getCardActive(int rack, int site, int slot, int remoteLine) {
		return ((EmsAgentFRM220A) this.serverAgent).getCardActive(rack, site, slot, remoteLine, this);
	}

	public int getCardLocalLinkNum(int rack, int slot) {
		return ((EmsAgentFRM220A) this.serverAgent).getCardLocalLinkNum(rack, slot, this);
	}

	public String getCardName(int rack, int site, int slot, int remoteLine) {
		// Reads cardName at the card's OID suffix. A missing, empty or Empty value becomes the
		// localized Empty text. Otherwise the trimmed name loses every FRM220A- occurrence, so
		// FRM220A-EOE1 is shown as EOE1.
		String cardName = this.agentNode.getMibPropertyValue("cardName" + getCardOidSuffix(rack, site, slot, remoteLine));
		if ((cardName == null) || (cardName.equals(""))) {
			return Language.Empty;
		}
		cardName = cardName.trim();
		if (cardName.equalsIgnoreCase("Empty")) {
			return Language.Empty;
		}
		return cardName.replace("FRM220A-", "");
	}

	public String getCardAlias(int rack, int side, int slot, int remoteLine) {
		return ((EmsAgentFRM220A) this.serverAgent).getCardAlias(rack, side, slot, remoteLine, this);
	}

	/**
	 * Slot IDs here are one-based; -1 means the slot itself rather than a remote link on it.
	 */
	public SlotFRM220A createCardSlot(DeviceNode deviceNode, int slotID) {
		return createCardSlot(deviceNode, slotID, -1);
	}

	/**
	 * Chooses the card node class from the reported card type and passes the zero-based index
	 * slotID - 1 to every constructor.
	 */
	public SlotFRM220A createCardSlot(DeviceNode deviceNode, int slotID, int remoteLineID) {
		int rackID = deviceNode.getRackId();
		int siteID = deviceNode.getSiteId();
		AgentFRM220A agentNode = (AgentFRM220A) this.agentNode;
		EmsAgentFRM220A.CardType cardType = agentNode.getCardType(rackID, siteID, slotID, remoteLineID);
		int linkNum = agentNode.getCardLocalLinkNum(rackID, slotID);
		// On the remote site, a slot whose local card has more than one link becomes a generic
		// CardFRM220A_Other node. When a specific remote line is given, it goes through the type
		// switch as usual.
		if ((linkNum > 1) && (siteID == 1) && (remoteLineID == -1)) {
			return new CardFRM220A_Other(deviceNode, slotID - 1, remoteLineID, cardType);
		}
		switch (cardType) {
		case CARD_EOE1:
			return new CardFRM220A_Eoe1(deviceNode, slotID - 1, remoteLineID, cardType);
		case CARD_EOE1G:
			return new CardFRM220A_Eoe1G(deviceNode, slotID - 1, remoteLineID, cardType);
		case CARD_4E1ET100T:
		case CARD_4E1ET100S:
		case CARD_5E1ET100T:
		case CARD_5E1ET100S:
		case CARD_8E1ET100T:
		case CARD_8E1ET100S:
		case CARD_16E1ET100T:
		case CARD_16E1ET100S:
			return new CardFRM220A_4_5_8_16E1ET100(deviceNode, slotID - 1, remoteLineID, cardType);
		case CARD_FSW103:
			return new CardFRM220A_FSW103(deviceNode, slotID - 1, remoteLineID, cardType);
		case CARD_1002ES:
			return new CardFRM220A_1002ES(deviceNode, slotID - 1, remoteLineID, cardType);
		case CARD_1000EASX:
			return new CardFRM220A_1000EASX(deviceNode, slotID - 1, remoteLineID, cardType);
		case CARD_10G_SX:
		case CARD_10G_XX:
		case CARD_10G_SXX:
			return new CardFRM220A_10G(deviceNode, slotID - 1, remoteLineID, cardType);
		}
		// Types without a case, including Empty, fall back to the generic card node.
		return new CardFRM220A_Other(deviceNode, slotID - 1, remoteLineID, cardType);
	}
}
