/*
 * Represents one agent of a slotted device in the tree and keeps its cards in a flat array
 * addressed by slot and side. addCard and removeCard fill and clear that array. getCard and
 * getEquipByLocation compute the same index from a slot and a side, and createCard picks the node
 * class from the card type. getNodeToolPanel stacks a title, a tab pane from getConfigPanels and a
 * function panel. Only the tab at tabIndex, with sub-page tabSubIndex, gets content, and the
 * function panel receives the first MibConfigPagePanel2 found on the selected tab.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSCard;
import com.zaldatro.nms.corba.servant.NMSCardImpl;
import com.zaldatro.nms.device.CardIAccess;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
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

public class AgentIAccess extends AgentNode {

	public AgentIAccess(NMSAgentImpl agent) {
		super(agent);
		// The position index is (slot - 1) * 5 + (side - 1), so each slot owns five consecutive
		// entries. The 100 entries cover slots 1 to 20; for example, slot 3 side 2 lands at index
		// 11.
		equipChildren = new SlotIAccess[10 * 10];
	}

	/**
	 * No cards are created here; entries appear only through addCard.
	 */
	@Override
	protected void createEquipChildren() {
	}

	@Override
	protected void checkEquipChildren(EmsTreeModel tree) {
	}

	@Override
	public void addCard(NMSCard[] cards) {
		for (NMSCard card : cards) {
			// Replaces any card already at this position, and stores an empty card name as null.
			int index = (card.slot - 1) * 5 + (card.side - 1);
			CardIAccess.Card type = ((NMSCardImpl) card).toCardIAccess();
			String name = card.name.length() == 0 ? null : card.name;
			equipChildren[index] = createCard(card.slot, card.side, type, name, card.model);
		}
	}

	@Override
	public void removeCard(NMSCard[] cards) {
		// Clears the position whether or not a card was there.
		for (NMSCard card : cards) {
			int index = (card.slot - 1) * 5 + (card.side - 1);
			equipChildren[index] = null;
		}
	}

	private SlotIAccess createCard(int slot, int side, CardIAccess.Card type, String name, int model) {
		// Types without a dedicated class still get a node of the unsupported kind, so every added
		// card gets an entry.
		switch (type) {
		case CARD_12G_TP:
			return new CardIAccess_12G_TP(this, slot, side, type, name, model);
		case CARD_DMUX16SP:
			return new CardIAccess_DMUX16SP(this, slot, side, type, name, model);
		default:
			return new CardIAccess_Unsupport(this, slot, side, type, name, model);
		}
	}

	public SlotIAccess getCard(int slot, int side) {
		// Returns null for a position with no card. A slot and side outside the 100-entry range
		// throw ArrayIndexOutOfBoundsException.
		int index = (slot - 1) * 5 + (side - 1);
		return (SlotIAccess) equipChildren[index];
	}

	@Override
	public DeviceNode getEquipByLocation(String location) {
		int slot = -1;
		int side = -1;

		// A location is a list of space-separated tokens of the form type:number. Rack tokens and
		// unrecognised tokens are skipped. Slot sets the slot from its number, Local means side 1,
		// and a token equal to Language.Remote means side 2.
		String[] as = location.split(" ");
		for (String a : as) {
			String[] aa = a.split(":");
			String type = aa[0];
			String number = null;
			if (aa.length >= 2) {
				number = aa[1];
			}

			if (type.equalsIgnoreCase(Language.Rack)) {
				continue;
			} else if (type.equalsIgnoreCase(Language.Slot)) {
				slot = Integer.parseInt(number);
				continue;
			} else if (type.equalsIgnoreCase(Language.Local)) {
				side = 1;
				continue;
			} else if (type.startsWith(Language.Remote)) {
				if (type.equalsIgnoreCase(Language.Remote)) {
					side = 2;
				} else {
					// A Remote token with a trailing letter counts from A, since 65 is the
					// character code of A. So A gives side 2 and B gives side 3.
					side = 2 + ((int) type.charAt(type.length() - 1) - 65);
				}
				continue;
			}
		}

		// The lookup id is the agent's dbId, with ":index" appended when a slot and a side were
		// found, using the same index formula as the card array.
		String id = new StringBuilder().append(serverAgent.dbId).toString();
		// Without both a slot and a side, the plain dbId is used as the lookup id. With Slot:3 and
		// the remote letter B (side 3), the appended suffix is :12.
		if (slot != -1 && side != -1) {
			id = new StringBuilder().append(id).append(":").append((slot - 1) * 5 + (side - 1)).toString();
		}
		return getEquipment(id);
	}

	@Override
	public JPanel getNodeToolPanel() {
		// A disconnected agent gets no tool panel.
		if (!isConnected()) {
			return null;
		}

		/** Title */
		JPanel panTitle = new Page_Title(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType);

		/** Agent Configuration */
		JTabbedPane tabPane = new JTabbedPane();
		for (MibConfigPanel panel : getConfigPanels()) {
			tabPane.add(panel.getName(), new JScrollPane(panel));
		}
		tabPane.addChangeListener(new TabPaneChangeListener());
		// Restores the last selected tab only if it still exists.
		if (tabIndex < tabPane.getComponentCount()) {
			tabPane.setSelectedIndex(tabIndex);
		}
		MibConfigPagePanel2 panConfig = null;
		{
			// Each tab was added as a JScrollPane wrapping a MibConfigPanel, so the viewport's
			// first child is cast back to reach the selected tab's components. panConfig stays
			// null when that tab holds no MibConfigPagePanel2, for example when it is a tab that
			// getConfigPanels left empty.
			Component[] comps = ((MibConfigPanel) ((JScrollPane) tabPane.getSelectedComponent()).getViewport().getComponent(0))
					.getConfigurationPanel().getComponents();
			for (Component c : comps) {
				if (c instanceof MibConfigPagePanel2) {
					panConfig = (MibConfigPagePanel2) c;
					break;
				}
			}
		}

		/** MibFunctionPanel */
		MibFunctionPanel2 panFunction = new Function(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType, panConfig);

		JPanel panel = new JPanel(new GridBagLayout());
		{
			GridBagConstraints gc = new GridBagConstraints();
			// Only the tab pane has weighty 1.0, so it takes all extra vertical space while the
			// title and function panel keep their height. The inset puts 5 pixels above both the
			// tabs and the function panel.
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.weightx = 1.0;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(panTitle, gc);
			gc.weighty = 1.0;
			gc.insets = new Insets(5, 0, 0, 0);
			panel.add(tabPane, gc);
			gc.weighty = 0.0;
			panel.add(panFunction, gc);
		}
		return panel;
	}

	/** 返回系统配置页面数组 */
	private MibConfigPanel[] getConfigPanels() {
		// Always returns six panels in this name order, which is the order tabIndex counts. Only
		// the panel at tabIndex gets an option bar and a page; the other panels stay empty.
		int device = agentNode.serverAgent.dbId;

		ArrayList<String> lsNames = new ArrayList<String>();
		lsNames.add("Panel");
		lsNames.add("Chassis");
		lsNames.add("System");
		lsNames.add("Port");
		lsNames.add("Loop Protection");
		lsNames.add("MAC Table");
		ArrayList<MibConfigPanel> lsPanels = new ArrayList<MibConfigPanel>();

		for (int i = 0; i < lsNames.size(); i++) {
			String name = lsNames.get(i);
			MibConfigPanel panel = new MibConfigPanel(serverAgent.dbId, name);
			lsPanels.add(panel);
			if (i != tabIndex) {
				continue;
			}

			String[] options = null;
			JPanel panPage = null;
			try {
				// Panel has no sub-pages, so options stays null and no option bar is shown. Every
				// other name lists its sub-pages, tabSubIndex picks one, and the page is named in
				// the form System > SNTP.
				if (name.equals("Panel")) {
					panPage = new Page_Panel(this, 1);
				} else if (name.equals("Chassis")) {
					options = new String[] { "Monitor", "Alarm", "Card Log" };
					// tabSubIndex must be within this list's length. Otherwise the lookup throws,
					// the exception is caught below, and the tab shows the placeholder.
					String option = options[tabSubIndex];
					String pageName = String.format("%s > %s", name, option);
					if (option.equals("Monitor")) {
						panPage = new Page_Chassis_Monitor(device, pageName);
					} else if (option.equals("Alarm")) {
						panPage = new Page_Alarm(device, pageName);
					} else if (option.equals("Card Log")) {
						panPage = new Page_Card_Log(device, pageName);
					}
				} else if (name.equals("System")) {
					options = new String[] { "Configuration", "Information", "IP", "SNTP", "Time", "Login" };
					String option = options[tabSubIndex];
					String pageName = String.format("%s > %s", name, option);
					if (option.equals("Configuration")) {
						panPage = new Page_System_Configuration(device, pageName);
					} else if (option.equals("Information")) {
						panPage = new Page_System_Information(device, pageName);
					} else if (option.equals("IP")) {
						panPage = new Page_IP(device, pageName);
					} else if (option.equals("SNTP")) {
						panPage = new Page_SNTP(device, pageName);
					} else if (option.equals("Time")) {
						panPage = new Page_Time(device, pageName);
					} else if (option.equals("Login")) {
						panPage = new Page_Login(device, pageName);
					}
				} else if (name.equals("Port")) {
					options = new String[] { "Configuration", "Traffic", "SFP" };
					String option = options[tabSubIndex];
					String pageName = String.format("%s > %s", name, option);
					if (option.equals("Configuration")) {
						panPage = new Page_Port_Configuration(device, pageName);
					} else if (option.equals("Traffic")) {
						panPage = new Page_Port_Traffic(device, pageName);
					} else if (option.equals("SFP")) {
						panPage = new Page_Port_Sfp(device, pageName);
					}
				} else if (name.equals("Loop Protection")) {
					options = new String[] { "Configuration", "Status" };
					String option = options[tabSubIndex];
					String pageName = String.format("%s > %s", name, option);
					if (option.equals("Configuration")) {
						panPage = new Page_Loop_Configuration(device, pageName);
					} else if (option.equals("Status")) {
						panPage = new Page_Loop_Status(device, pageName);
					}
				} else if (name.equals("MAC Table")) {
					options = new String[] { "Configuration", "MAC Address Table" };
					String option = options[tabSubIndex];
					String pageName = String.format("%s > %s", name, option);
					if (option.equals("Configuration")) {
						panPage = new Page_MACTable_Configuration(device, pageName);
					} else if (option.equals("MAC Address Table")) {
						panPage = new Page_MACTable_Address(device, pageName);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			MibConfigPanel.OptionPanel panOption = null;
			// The option bar is added only when there are options; it opens at tabSubIndex and
			// gets the index-change listener.
			if (options != null) {
				panOption = panel.getOptionPanel(options, tabSubIndex);
				panOption.addIndexChangeListener(new OptionPanelListenter());
			}

			JPanel panConfig = panel.getConfigurationPanel();
			GridBagConstraints gc = panel.getDefaultGridBagConstraints();
			gc.gridwidth = GridBagConstraints.REMAINDER;

			if (panOption != null) {
				panConfig.add(panOption, gc);
			}

			// The placeholder message fills the whole area. A real page keeps its own height, and
			// trailing glue with weighty 1.0 takes the leftover space below it.
			if (panPage == null) {
				gc.fill = GridBagConstraints.BOTH;
				gc.weighty = 1.0;
				panConfig.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER), gc);
			} else {
				panConfig.add(panPage, gc);
				gc.weighty = 1.0;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panConfig.add(Box.createGlue(), gc);
			}
		}

		return lsPanels.toArray(new MibConfigPanel[0]);
	}
}
