/*
 * Models a two-sided device agent whose card nodes sit in equipChildren, one per side. addCard,
 * updateCard and removeCard take card records and use each card's side directly as the array
 * index. Empty version and alias strings become null before they reach a slot. getEquipByLocation
 * turns a location's first word into a side and then into an equipment id. getConfigurationPanel
 * stacks a title, the tabbed config pages built by getConfigPanels and a function bar that is tied
 * to the selected page's MibConfigPagePanel2.
 */
package com.zaldatro.nms.tree.device.fom.FMUX1001;

import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.client.alarm.AlarmHistory_FMUX1001;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSCard;
import com.zaldatro.nms.corba.servant.NMSCardImpl;
import com.zaldatro.nms.device.FMUX1001.CardType_FMUX1001;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel2;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class AgentFMUX1001 extends AgentNode {

	public AgentFMUX1001(NMSAgentImpl serverAgent) {
		super(serverAgent);

		// Two entries, indexed by card side; getEquipByLocation ties side 0 to the local name and
		// side 1 to the remote name.
		equipChildren = new Slot[2];
	}

	@Override
	protected void createEquipChildren() {

	}

	@Override
	protected boolean checkEquipChildren() {
		return false;
	}

	@Override
	public void addCard(NMSCard[] cards) {
		for (NMSCard card : cards) {
			// The side is used unchecked as the array index, so it must be 0 or 1.
			int index = card.side;

			CardType_FMUX1001 type = ((NMSCardImpl) card).toType_FMUX1001();

			// Blank strings are passed on as null, so a slot gets no value rather than an empty
			// one.
			String firmware = card.firmware.length() == 0 ? null : card.firmware;
			String hardware = card.hardware.length() == 0 ? null : card.hardware;
			String cpld = card.cpld.length() == 0 ? null : card.cpld;
			String fpga = card.fpga.length() == 0 ? null : card.fpga;
			String alias = card.alias.length() == 0 ? null : card.alias;

			// An existing slot on the same side is overwritten by the new one.
			equipChildren[index] = createCard(type, card.side, firmware, hardware, cpld, fpga, alias);
		}
	}

	@Override
	public void removeCard(NMSCard[] cards) {
		for (NMSCard card : cards) {
			int index = card.side;

			remove(equipChildren[index]);
		}
	}

	@Override
	public void updateCard(NMSCard[] cards) {
		for (NMSCard card : cards) {
			int index = card.side;

			// Sides with no slot are skipped. Only firmware, hardware and alias are refreshed;
			// CPLD and FPGA keep the values given when the card was added.
			if (equipChildren[index] != null) {
				String firmware = card.firmware.length() == 0 ? null : card.firmware;
				String hardware = card.hardware.length() == 0 ? null : card.hardware;
				String alias = card.alias.length() == 0 ? null : card.alias;

				((Slot) equipChildren[index]).update(firmware, hardware, alias);
			}
		}
	}

	private Slot createCard(CardType_FMUX1001 card, int side, String firmware, String hardware, String cpld, String fpga, String alias) {
		// Only CARD_FMUX1001 gets the dedicated page set; every other type, UNKNOWN included,
		// becomes a Card_Unsupport.
		switch (card) {
		case CARD_FMUX1001:
			return new Card_FMUX1001(this, card, side, firmware, hardware, cpld, fpga, alias);
		default:
			return new Card_Unsupport(this, card, side, firmware, hardware, cpld, fpga, alias);
		}
	}

	public Slot getCard(int side) {
		return (Slot) equipChildren[side];
	}

	public String getCardModelName(int side) {
		Slot card = getCard(side);
		// Null covers both an empty side and a card whose type is UNKNOWN.
		if ((card != null) && (card.getCardType() != CardType_FMUX1001.UNKNOWN)) {
			return card.getCardType().getName();
		} else {
			return null;
		}
	}

	public int getCardModel(int side) {
		Slot card = getCard(side);
		// -1 marks an empty side.
		return card == null ? -1 : card.getModel();
	}

	@Override
	public DeviceNode getEquipByLocation(String location) {
		int side = -1;

		// Example: if the first word matches Language.Remote, side is 1 and a dbId of 7 gives the
		// id "7:1". A word matching neither name leaves side at -1, and the bare agent id "7" is
		// looked up.
		String name = location.split(" ")[0];

		if (name.equalsIgnoreCase(Language.Local)) {
			side = 0;
		} else if (name.equalsIgnoreCase(Language.Remote)) {
			side = 1;
		}

		String id = serverAgent.dbId + "";
		if (side != -1) {
			id += ":" + side;
		}

		return getEquipment(id);
	}

	@Override
	public JPanel getConfigurationPanel() {
		// Callers get null while the agent is disconnected.
		if (!isConnected()) {
			return null;
		}

		JPanel panTitle = new Page_Title(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType);

		JTabbedPane tabPane = new JTabbedPane();
		for (MibConfigPanel panel : getConfigPanels()) {
			tabPane.add(panel.getName(), new JScrollPane(panel));
		}
		tabPane.addChangeListener(new TabPaneChangeListener());
		// The remembered tab is restored only when that many tabs exist; otherwise the first tab
		// stays selected.
		if (tabIndex < tabPane.getComponentCount()) {
			tabPane.setSelectedIndex(tabIndex);
		}

		MibConfigPagePanel2 panConfig = null;
		// This unwraps the selected tab's scroll pane to its MibConfigPanel. It then takes the
		// first MibConfigPagePanel2 directly inside that panel's configuration panel, and
		// panConfig stays null when there is none.
		loop: for (Component comp : ((MibConfigPanel) ((JScrollPane) tabPane.getSelectedComponent()).getViewport().getComponent(0)).getConfigurationPanel()
				.getComponents()) {
			if (comp instanceof MibConfigPagePanel2) {
				panConfig = (MibConfigPagePanel2) comp;
				break loop;
			}
		}

		MibFunctionPanel2 panFunction = new Function(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType, panConfig);

		JPanel panel = new JPanel(new GridBagLayout());

		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(panTitle, gc);

		// The tab area takes all spare height with a 5-pixel gap above. The function bar is reset
		// to weighty 0 so it keeps its natural height, and it keeps that same inset.
		gc.weighty = 1;
		gc.insets = new Insets(5, 0, 0, 0);
		panel.add(tabPane, gc);

		gc.weighty = 0;
		panel.add(panFunction, gc);

		return panel;
	}

	private MibConfigPanel[] getConfigPanels() {
		int device = agentNode.serverAgent.dbId;
		// Only the tab at tabIndex gets page content; the other tabs stay empty panels that carry
		// only their name.
		int index = tabIndex;

		ArrayList<String> lsNames = new ArrayList<String>();

		lsNames.add("Panel");

		ArrayList<MibConfigPanel> lsPanels = new ArrayList<MibConfigPanel>();
		for (int i = 0; i < lsNames.size(); i++) {
			String name = lsNames.get(i);

			MibConfigPanel panel = new MibConfigPanel(serverAgent.dbId, name);
			lsPanels.add(panel);

			if (i == index) {
				JPanel panPage = null;
				try {
					if (name.equals("Panel")) {
						panPage = new Page_Panel((AgentFMUX1001) agentNode, device);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				JPanel panConfig = panel.getConfigurationPanel();

				GridBagConstraints gc = panel.getDefaultGridBagConstraints();
				gc.gridwidth = GridBagConstraints.REMAINDER;

				if (panPage == null) {
					gc.fill = GridBagConstraints.BOTH;
					gc.weighty = 1;
					panConfig.add(new JLabel(Language.MsgNoProperty, SwingConstants.CENTER), gc);
				} else {
					panConfig.add(panPage, gc);
					// Glue below the page takes the remaining height, which keeps the page at the
					// top.
					gc.weighty = 1;
					gc.gridwidth = GridBagConstraints.REMAINDER;
					panConfig.add(Box.createGlue(), gc);
				}
			}
		}

		return lsPanels.toArray(new MibConfigPanel[0]);
	}

	@Override
	public JPanel getAlarmActivePanel() {
		return new AlarmActive_Device(this);
	}

	@Override
	public JPanel getAlarmPanel() {
		return new AlarmHistory_FMUX1001(this);
	}

}
