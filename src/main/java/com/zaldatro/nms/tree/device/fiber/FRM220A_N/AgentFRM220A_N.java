/*
 * Models one FRM220A_N agent in the device tree. Its card nodes sit in a fixed array at index
 * (slot-1)*5+(side-1), and server batches of NMSCard add, remove or update entries at that index.
 * getEquipByLocation turns a location string into the same index to look up equipment.
 * getConfigurationPanel stacks a title, a tabbed pane and a function panel; getConfigPanels fills
 * only the tab at tabIndex, using tabSubIndex to pick a sub-page. tabIndex and tabSubIndex are
 * inherited fields shared by both methods, and the tab pane and option panels get listeners
 * registered on them.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N;

import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.client.alarm.AlarmHistory_FRM220A_N;
import com.zaldatro.nms.client.parameter.Parameter_FRM220A_N;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSCard;
import com.zaldatro.nms.corba.servant.NMSCardImpl;
import com.zaldatro.nms.device.FRM220A_N.CardType_FRM220A;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.Page_Aggregate_LACP_Port_Statistics;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.Page_Aggregate_LACP_System_Status;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.Page_MACTable_Address;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.Page_Port_Traffic;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.Page_STP_Bridge_Settings;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.Page_STP_CIST_Ports;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.Page_STP_MSTI_Priorities;
import com.zaldatro.nms.tree.device.fiber.Frm220A_N.Page_Aggregation_Static;
import com.zaldatro.nms.tree.device.fiber.Frm220A_N.Page_Alias;
import com.zaldatro.nms.tree.device.fiber.Frm220A_N.Page_IP;
import com.zaldatro.nms.tree.device.fiber.Frm220A_N.Page_LACP_Configuration;
import com.zaldatro.nms.tree.device.fiber.Frm220A_N.Page_LACP_Port;
import com.zaldatro.nms.tree.device.fiber.Frm220A_N.Page_Monitor;
import com.zaldatro.nms.tree.device.fiber.Frm220A_N.Page_NTP;
import com.zaldatro.nms.tree.device.fiber.Frm220A_N.Page_STP_Port_Statistics;
import com.zaldatro.nms.tree.device.fiber.Frm220A_N.Page_STP_Port_Status;
import com.zaldatro.nms.tree.device.fiber.Frm220A_N.Page_System_Configuration;
import com.zaldatro.nms.tree.device.fiber.Frm220A_N.Page_Time;
import com.zaldatro.nms.tree.device.fiber.Frm220A_N.Page_Title;
import com.zaldatro.nms.tree.device.fiber.Frm220A_N.Page_UPnP;
import com.zaldatro.nms.tree.device.fiber.Frm220A_N.Page_VLANs_Membership;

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

/**
 * Agent node for an FRM220A chassis whose cards are stored in a flat array, five sides per slot.
 */
public class AgentFRM220A_N extends AgentNode {
	// The switch has 28 ports (24 copper and 4 SFP); the port pages shared with the 2000EAS list them all.
	private static final int PORTS = 28;

	/**
	 * equipChildren is replaced after the superclass constructor returns, so the array used by
	 * every card method below is this fixed-size one.
	 */
	public AgentFRM220A_N(NMSAgentImpl serverAgent) {
		super(serverAgent);
		// 100 entries allow 20 slots of five sides each; the slot/side formula below depends on
		// this size.
		equipChildren = new Slot[100];
	}
	
	/**
	 * Consulted only when the Port > Configuration page is built.
	 */
	protected boolean is10GUpLink() {
		// Only device type 107 has 10G uplinks, which changes the port configuration page.
		if (serverAgent.deviceType == 107) {
			return true;
		}
		
		return false;
	}

	/**
	 * Does nothing here; in this class, card nodes are created only through addCard.
	 */
	@Override
	protected void createEquipChildren() {
	}

	@Override
	protected boolean checkEquipChildren() {
		return false;
	}

	/**
	 * Each card's string fields must be non-null, since length() is called on each. A card already
	 * stored at the same index is overwritten in the array without being removed from the tree by
	 * this method.
	 */
	@Override
	public void addCard(NMSCard[] cards) {
		for (NMSCard card : cards) {
			// The cast means every incoming card must be an NMSCardImpl, otherwise a
			// ClassCastException ends the loop and later cards in the batch are not added.
			CardType_FRM220A type = ((NMSCardImpl)card).toType_FRM220A();
			// Empty strings from the server become null so that absent values are told apart
			// downstream.
			String firmware = (card.firmware.length() == 0) ? null : card.firmware;
			String hardware = (card.hardware.length() == 0) ? null : card.hardware;
			String cpld = (card.cpld.length() == 0) ? null : card.cpld;
			String fpga = (card.fpga.length() == 0) ? null : card.fpga;
			String alias = (card.alias.length() == 0) ? null : card.alias;
			// Side 1 is local and sides 2..5 are remotes; for example slot 3, side 2 gives
			// (3-1)*5+1 = 11. A slot or side out of range throws ArrayIndexOutOfBoundsException.
			int index = ((card.slot - 1) * 5 + (card.side - 1));
			// Replaces whatever entry was at this index, including one left behind by removeCard.
			equipChildren[index] = createCard(card.slot, card.side, type, firmware, hardware, cpld, fpga, alias, card.model);
		}
	}

	/**
	 * Uses the same index formula as addCard, so a slot or side outside the array's range throws
	 * before anything is removed.
	 */
	@Override
	public void removeCard(NMSCard[] cards) {
		for (NMSCard card : cards) {
			int index = ((card.slot - 1) * 5 + (card.side - 1));
			// Only the tree node is removed; the array entry keeps its reference until addCard
			// replaces it.
			remove(equipChildren[index]);
		}
	}

	/**
	 * Only the string fields are refreshed in place; type and model are not passed to update, so
	 * they keep the values from when the node was created.
	 */
	@Override
	public void updateCard(NMSCard[] cards) {
		for (NMSCard card : cards) {
			int index = ((card.slot - 1) * 5 + (card.side - 1));
			// Updates for positions with no card are ignored.
			if (equipChildren[index] != null) {
				String firmware = (card.firmware.length() == 0) ? null : card.firmware;
				String hardware = (card.hardware.length() == 0) ? null : card.hardware;
				String cpld = (card.cpld.length() == 0) ? null : card.cpld;
				String fpga = (card.fpga.length() == 0) ? null : card.fpga;
				String alias = (card.alias.length() == 0) ? null : card.alias;
				((Slot)equipChildren[index]).update(firmware, hardware, cpld, fpga, alias);
			}
		}
	}

	/**
	 * The three 2000EAS variants share one node class, which gets the exact type so it can still
	 * tell them apart. Putting default first does not change which case matches.
	 */
	private Slot createCard(int slot, int side, CardType_FRM220A type, String firmware, String hardware, String cpld, String fpga, String alias, int model) {
		Slot card = null;
		switch (type) {
		// Any card type not listed falls back to Card_Unsupport, so createCard never returns null.
		default:
			card = new Card_Unsupport(this, slot, side, type, firmware, hardware, cpld, fpga, alias, model);
			break;
		case CARD_1000EASX:
			card = new Card_1000EASX(this, slot, side, type, firmware, hardware, cpld, fpga, alias, model);
			break;
		case CARD_2000EAS_1:
		case CARD_2000EAS_2:
		case CARD_2000EAS_4F:
			card = new Card_2000EAS(this, slot, side, type, firmware, hardware, cpld, fpga, alias, model);
			break;
		}
		return card;
	}

	/**
	 * Returns null for an empty position. Slots 1..20 with sides 1..5 stay within 0..99; for
	 * example, slot 20, side 5 gives 19*5+4 = 99, and anything beyond that throws.
	 */
	public Slot getCard(int slot, int side) {
		int index = ((slot - 1) * 5 + (side - 1));
		return (Slot) equipChildren[index];
	}

	public String getCardModelName(int slot, int side) {
		Slot card = getCard(slot, side);
		// UNKNOWN cards report no model name, just as empty slots do.
		if (card == null || card.getCardType() == CardType_FRM220A.UNKNOWN) {
			return null;
		} else {
			return card.getCardType().getName();
		}
	}

	/**
	 * Returns -1 when no card occupies the position, otherwise the card's own model.
	 */
	public int getCardModel(int slot, int side) {
		Slot card = getCard(slot, side);
		if (card == null) {
			return -1;
		} else {
			return card.getModel();
		}
	}

	@Override
	public DeviceNode getEquipByLocation(String location) {
		// Both start at -1, meaning the location string did not supply them.
		int slot = -1;
		int side = -1;
		// Tokens are separated by spaces and each has the form name or name:id. For example, a
		// slot token with id 3 and a remote name ending in B give slot 3 and side 3, so the lookup
		// id is dbId followed by :12.
		for (String item : location.split(" ")) {
			String[] es = item.split(":");
			String name = es[0];
			String id = es.length >= 2 ? es[1] : null;
			// Rack tokens are accepted but add nothing to the id.
			if (name.equalsIgnoreCase(Language.Rack)) {
			} else if (name.equalsIgnoreCase(Language.Slot)) {
				// Integer.parseInt throws NumberFormatException if the slot token has no id after
				// the colon or the id is not numeric.
				slot = Integer.parseInt(id);
			} else if (name.equalsIgnoreCase(Language.Local)) {
				side = 1;
			} else if (name.startsWith(Language.Remote)) {
				if (name.equalsIgnoreCase(Language.Remote)) {
					side = 2;
				} else {
					// Names like "RemoteB" map by their last letter: A→2, B→3, so side 3 for B.
					side = (2 + (name.charAt(name.length() - 1) - 'A'));
				}
			}
		}

		// The id always starts with the agent's dbId; the index suffix is appended only when both
		// slot and side were found.
		String id = new StringBuilder().append(serverAgent.dbId).toString();
		// Without a slot or side the agent's own id is looked up; otherwise "dbId:index" uses
		// the same slot/side formula as the array.
		if (slot != -1 && side != -1) {
			id = new StringBuilder().append(id).append(":").append(((slot - 1) * 5 + (side - 1))).toString();
		}
		return getEquipment(id);
	}

	@Override
	public JPanel getConfigurationPanel() {
		// Callers get null rather than a panel while the agent is disconnected.
		if (!isConnected()) {
			return null;
		}

		// create trivial objects
		JPanel panTitle = new Page_Title(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType);
		JTabbedPane tabPane = new JTabbedPane();
		MibConfigPanel[] configPanels = getConfigPanels();

		// assemble tab pane
		for (MibConfigPanel panel : configPanels) {
			// Each tab is wrapped in a scroll pane. The lookup below relies on this when it casts
			// the selected component to JScrollPane and takes viewport child 0.
			tabPane.add(panel.getName(), new JScrollPane(panel));
		}
		// The listener is attached before setSelectedIndex, so that call notifies it whenever
		// tabIndex is not 0.
		tabPane.addChangeListener(new TabPaneChangeListener());
		
		// A remembered tab index beyond the tabs now present is ignored and the default tab is
		// kept.
		if (tabIndex < tabPane.getComponentCount()) {
			tabPane.setSelectedIndex(tabIndex);
		}

		// If tabIndex is 13 or more, getConfigPanels fills no tab and the first tab stays selected
		// but empty, so panConfig remains null.
		MibConfigPagePanel2 panConfig = null;
		// Only the selected tab has a built page, so the function panel is bound to that page;
		// panConfig stays null if the page is not a MibConfigPagePanel2.
		for (Component comp : ((MibConfigPanel)((JScrollPane)tabPane.getSelectedComponent()).getViewport().getComponent(0)).getConfigurationPanel().getComponents()) {
			if (comp instanceof MibConfigPagePanel2) {
				panConfig = (MibConfigPagePanel2)comp;
				break;
			}
		}
		
		// The function panel is created even when panConfig is null.
		MibFunctionPanel2 panFunction = new Function(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType, panConfig);

		// assemble configuration panel
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1;
		// REMAINDER makes each added component end its row, so the title, tabs and function panel
		// stack vertically.
		gc.gridwidth = GridBagConstraints.REMAINDER;

		panel.add(panTitle, gc);

		// Only the tab pane gets vertical weight, so extra height goes to it while the title and
		// function rows keep their preferred heights.
		gc.weighty = 1;
		gc.insets = new Insets(5, 0, 0, 0);
		panel.add(tabPane, gc);

		gc.weighty = 0;
		panel.add(panFunction, gc);

		return panel;
	}

	/**
	 * Builds one tab per name but fills only the tab at tabIndex, which keeps unselected pages
	 * from being built.
	 */
	private MibConfigPanel[] getConfigPanels() {
		int device = agentNode.serverAgent.dbId;

		// The order of this list is the tab order, and tabIndex counts into it; inserting a name
		// shifts the index of every later tab.
		ArrayList<String> lsNames = new ArrayList<String>();
		lsNames.add("Panel");
		lsNames.add("Alias");
		lsNames.add("Monitor");
		lsNames.add("Alarm");
		lsNames.add("Log");
		lsNames.add("System");
		lsNames.add("Port");
		lsNames.add("Aggregation");
		lsNames.add("Spanning Tree");
		lsNames.add("MAC Table");
		lsNames.add("VLANs");
		lsNames.add("Mirroring");
		lsNames.add("UPnP");

		ArrayList<MibConfigPanel> lsPanels = new ArrayList<MibConfigPanel>();
		for (int i = 0; i < lsNames.size(); ++i) {
			String name = lsNames.get(i);
			MibConfigPanel panel = new MibConfigPanel(serverAgent.dbId, name);
			lsPanels.add(panel);

			// Tabs other than the current one stay empty shells.
			if (i != tabIndex) {
				continue;
			}

			// options stays null for the single-page tabs (Monitor, Alarm, Log, Mirroring, UPnP),
			// which then get no option panel.
			String[] options = null;
			JPanel panPage = null;
			// Any exception while building a page, including tabSubIndex being out of range for
			// the tab's options, is printed here. panPage then stays null and the tab shows the
			// no-property message.
			try {
				if (name.equals("Panel")) {
					// The order of the options sets the side number: Local is 1 and Remote A..D
					// are 2..5. tabSubIndex indexes this array, so it must be in range for the
					// tab.
					options = new String[] { Language.Local, Language.Remote + " A", Language.Remote + " B", Language.Remote + " C", Language.Remote + " D" };
					String option = options[tabSubIndex];
					if (option.equals(Language.Local)) {
						panPage = new Page_Panel(device, 1);
					} else if (option.equals(Language.Remote + " A")) {
						panPage = new Page_Panel(device, 2);
					} else if (option.equals(Language.Remote + " B")) {
						panPage = new Page_Panel(device, 3);
					} else if (option.equals(Language.Remote + " C")) {
						panPage = new Page_Panel(device, 4);
					} else if (option.equals(Language.Remote + " D")) {
						panPage = new Page_Panel(device, 5);
					}
				} else if (name.equals(Language.Alias)) {
					options = new String[] { Language.Local, Language.Remote + " A", Language.Remote + " B", Language.Remote + " C", Language.Remote + " D" };
					String option = options[tabSubIndex];
					String name1 = String.format("%s > %s", name, option);
					if (option.equals(Language.Local)) {
						panPage = new Page_Alias(device, 1, name1);
					} else if (option.equals(Language.Remote + " A")) {
						panPage = new Page_Alias(device, 2, name1);
					} else if (option.equals(Language.Remote + " B")) {
						panPage = new Page_Alias(device, 3, name1);
					} else if (option.equals(Language.Remote + " C")) {
						panPage = new Page_Alias(device, 4, name1);
					} else if (option.equals(Language.Remote + " D")) {
						panPage = new Page_Alias(device, 5, name1);
					}
				} else if (name.equals("Monitor")) {
					panPage = new Page_Monitor(device, name);
				} else if (name.equals("Alarm")) {
					panPage = new Page_Alarm(device, name);
				} else if (name.equals("Log")) {
					panPage = new Page_Log(device, name);
				} else if (name.equals("System")) {
					options = new String[] { "Configuration", "Information", "IP", "NTP", "Time" };
					String option = options[tabSubIndex];
					// name1 joins the tab and the sub-option; for example, tabSubIndex 3 gives
					// System > NTP.
					String name1 = String.format("%s > %s", name, option);
					if (option.equals("Configuration")) {
						panPage = new Page_System_Configuration(device, name1);
					} else if (option.equals("Information")) {
						panPage = new Page_System_Information(device, name1);
					} else if (option.equals("IP")) {
						panPage = new Page_IP(device, name1);
					} else if (option.equals("NTP")) {
						panPage = new Page_NTP(device, name1);
					} else if (option.equals("Time")) {
						panPage = new Page_Time(device, name1);
					}
				} else if (name.equals("Port")) {
					// tabSubIndex is one value read by whichever tab is selected. The Port tab has
					// three options, so a value of 3 or more throws inside the try and leaves the
					// page empty.
					options = new String[] { "Configuration", "Traffic", "SFP" };
					String option = options[tabSubIndex];
					String name1 = String.format("%s > %s", name, option);
					if (option.equals("Configuration")) {
						panPage = new Page_Port_Configuration(device, is10GUpLink(), name1);
					} else if (option.equals("Traffic")) {
						// PORTS sizes the per-port pages that are shared with the 2000EAS tree.
						panPage = new Page_Port_Traffic(device, PORTS, name1);
					} else if (option.equals("SFP")) {
						panPage = new Page_Port_Sfp(device, name1);
					}
				} else if (name.equals("Aggregation")) {
					options = new String[] { "Static", "LACP", "System Status", "Port Status", "Port Statistics" };
					String option = options[tabSubIndex];
					String name1 = String.format("%s > %s", name, option);
					if (option.equals("Static")) {
						panPage = new Page_Aggregation_Static(device, name1);
					} else if (option.equals("LACP")) {
						panPage = new Page_LACP_Configuration(device, name1);
					} else if (option.equals("System Status")) {
						panPage = new Page_Aggregate_LACP_System_Status(device, name1);
					} else if (option.equals("Port Status")) {
						panPage = new Page_LACP_Port(device, name1);
					} else if (option.equals("Port Statistics")) {
						panPage = new Page_Aggregate_LACP_Port_Statistics(device, PORTS, name1);
					}
				} else if (name.equals("Spanning Tree")) {
					options = new String[] { "Bridge Settings", "MSTI Mapping", "MSTI Priorities",
							"CIST Ports", "MSTI Ports",
							"Bridge Status", "Port Status", "Port Statistics" };
					String option = options[tabSubIndex];
					String name1 = String.format("%s > %s", name, option);
					if (option.equals("Bridge Settings")) {
						panPage = new Page_STP_Bridge_Settings(device, name1);
					} else if (option.equals("MSTI Mapping")) {
						panPage = new Page_STP_MSTI_Mapping(device, name1);
					} else if (option.equals("MSTI Priorities")) {
						panPage = new Page_STP_MSTI_Priorities(device, name1);
					} else if (option.equals("CIST Ports")) {
						panPage = new Page_STP_CIST_Ports(device, PORTS, name1);
					} else if (option.equals("MSTI Ports")) {
						// This page receives the agent node itself instead of a port count.
						panPage = new Page_STP_MSTI_Ports(device, agentNode, name1);
					} else if (option.equals("Bridge Status")) {
						panPage = new Page_STP_Bridge_Status(device, name1);
					} else if (option.equals("Port Status")) {
						panPage = new Page_STP_Port_Status(device, name1);
					} else if (option.equals("Port Statistics")) {
						panPage = new Page_STP_Port_Statistics(device, name1);
					}
				} else if (name.equals("MAC Table")) {
					options = new String[] { "Configuration", "MAC Address Table" };
					String option = options[tabSubIndex];
					String name1 = String.format("%s > %s", name, option);
					if (option.equals("Configuration")) {
						panPage = new Page_MACTable_Configuration(device, name1);
					} else if (option.equals("MAC Address Table")) {
						panPage = new Page_MACTable_Address(device, PORTS, name1);
					}
				} else if (name.equals("VLANs")) {
					options = new String[] { "Configuration", "Membership" };
					String option = options[tabSubIndex];
					String name1 = String.format("%s > %s", name, option);
					if (option.equals("Configuration")) {
						panPage = new Page_VLANs_Configuration(device, name1);
					} else if (option.equals("Membership")) {
						panPage = new Page_VLANs_Membership(device, name1);
					}
				} else if (name.equals("Mirroring")) {
					panPage = new Page_Mirror(device, name);
				} else if (name.equals("UPnP")) {
					panPage = new Page_UPnP(device, name);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			MibConfigPanel.OptionPanel panOption = null;
			if (options != null) {
				// The option panel gets the same options and current tabSubIndex, so the choice it
				// shows matches the page built above.
				panOption = panel.getOptionPanel(options, tabSubIndex);
				panOption.addIndexChangeListener(new OptionPanelListenter());
			}

			JPanel panConfig = panel.getConfigurationPanel();
			GridBagConstraints gc = panel.getDefaultGridBagConstraints();

			gc.gridwidth = GridBagConstraints.REMAINDER;

			// The option selector, when present, takes its own row above the page.
			if (panOption != null) {
				panConfig.add(panOption, gc);
			}

			// With no page, the centred label takes the vertical weight so it sits in the middle
			// of the free space.
			if (panPage == null) {
				gc.fill = GridBagConstraints.BOTH;
				gc.weighty = 1.0;
				panConfig.add(new JLabel(Language.MsgNoProperty, SwingConstants.CENTER), gc);
			} else {
				panConfig.add(panPage, gc);

				// Trailing glue takes up the spare height so the page stays at the top.
				gc.weighty = 1.0;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panConfig.add(Box.createGlue(), gc);
			}
		}

		// The array has one panel per name in list order, so tab positions match the indices used
		// for tabIndex.
		return lsPanels.toArray(new MibConfigPanel[0]);
	}

	/**
	 * The alarm and parameter panels are built fresh on each call around this node, with no
	 * connection check, unlike getConfigurationPanel.
	 */
	@Override
	public JPanel getAlarmActivePanel() {
		return new AlarmActive_Device(this);
	}

	@Override
	public JPanel getAlarmPanel() {
		return new AlarmHistory_FRM220A_N(this);
	}

	@Override
	public JPanel getParameterPanel() {
		return new Parameter_FRM220A_N(this);
	}
}
