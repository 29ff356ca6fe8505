/*
 * Represents one managed device in the tree. Its device type code (104, 105 or 106) fixes the
 * port, fiber and aggregation-group counts, and `equipChildren` holds one `Slot` per fiber side.
 * Card add, remove and update calls arrive as `NMSCard` arrays, each addressed by its side number
 * minus one. `getConfigurationPanel` stacks a title, a tab pane and a function panel. The tabs
 * come from `getConfigPanels`, which fills only the tab at the shared `tabIndex`, choosing its
 * page from `tabSubIndex` and the firmware version. The other panel getters each build a new
 * client panel around this node.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.client.alarm.AlarmHistory_2000EAS;
import com.zaldatro.nms.client.parameter.Parameter_2000EAS;
import com.zaldatro.nms.client.performance.Performance_2000EAS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_2000EAS;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSCard;
import com.zaldatro.nms.corba.servant.NMSCardImpl;
import com.zaldatro.nms.device.FRM220A_2000EAS.CardType_2000EAS;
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

public class AgentFRM220A_2000EAS extends AgentNode {

	public AgentFRM220A_2000EAS(NMSAgentImpl serverAgent) {
		super(serverAgent);
		
		// Sized from `getFibers()`, so valid sides run from 1 to the fiber count. This reads
		// `serverAgent.deviceType`, so it must follow `super`. An unrecognised device type yields
		// an empty array, and any card index then throws `ArrayIndexOutOfBoundsException`.
		this.equipChildren = new Slot[getFibers()];
	}
	
	/**
	 * Total port count per device type: types 104 and 105 have 5 ports, type 106 has 3, and any
	 * other type returns 0.
	 */
	public int getPorts() {
		switch (serverAgent.deviceType) {
		case 104:
			return 5;
		case 105:
			return 5;
		case 106:
			return 3;
		}
		return 0;
	}
	
	/**
	 * Also the number of card slots created in the constructor, e.g. type 105 gets two slots, for
	 * sides 1 and 2.
	 */
	public int getFibers() {
		switch (serverAgent.deviceType) {
		case 104:
			return 4;
		case 105:
			return 2;
		case 106:
			return 1;
		}
		return 0;
	}
	
	/**
	 * Fiber ports are the lowest-numbered ones, up to `getFibers()`. Type 104 checks only an upper
	 * bound of 4, while type 106 accepts only port 1. For example, type 105 reports port 2 as
	 * fiber and port 3 as not.
	 */
	public boolean isFiber(int port) {
		switch (serverAgent.deviceType) {
		case 104:
			return (port <= 4) ? true : false;
		case 105:
			return (port <= 2) ? true : false;
		case 106:
			return (port == 1) ? true : false;
		}
		return false;
	}
	
	/**
	 * Aggregation group count: 2 for types 104 and 105, 1 for type 106, and 0 for any other type.
	 */
	public int getAggregateGroups() {
		switch (serverAgent.deviceType) {
		case 104:
			return 2;
		case 105:
			return 2;
		case 106:
			return 1;
		}
		return 0;
	}
	
	/**
	 * Slots are filled only through `addCard`, so nothing is created here.
	 */
	protected void createEquipChildren() {
	}

	/**
	 * Always reports false, with no inspection of the slots.
	 */
	protected boolean checkEquipChildren() {
		return false;
	}

	@Override
	public void addCard(NMSCard[] cards) {
		// Each card's 1-based side selects the array index. An existing slot at that index is
		// overwritten without being detached first.
		for (NMSCard card : cards) {
			int index = card.side - 1;
			// Assumes every incoming `NMSCard` is an `NMSCardImpl`; any other implementation
			// throws `ClassCastException`.
			CardType_2000EAS cardType = ((NMSCardImpl) card).toType_2000EAS();
			// Empty firmware, hardware or alias strings become null, so the slot receives null
			// rather than "".
			String firmware = (card.firmware.length() == 0) ? null : card.firmware;
			String hardware = (card.hardware.length() == 0) ? null : card.hardware;
			String alias = (card.alias.length() == 0) ? null : card.alias;
			// `createCard` never returns null, so every side reported here ends up with a slot
			// object.
			this.equipChildren[index] = createCard(card.side, cardType, firmware, hardware, alias);
		}
	}

	@Override
	public void removeCard(NMSCard[] cards) {
		// Detaches the slot at the card's index via `remove`. The array entry is not cleared, so
		// `getCard(side)` still returns that slot until `addCard` overwrites it.
		for (NMSCard card : cards) {
			int index = card.side - 1;
			this.remove(this.equipChildren[index]);
		}
	}

	@Override
	public void updateCard(NMSCard[] cards) {
		for (NMSCard card : cards) {
			int index = card.side - 1;
			if (this.equipChildren[index] != null) {
				String firmware = (card.firmware.length() == 0) ? null : card.firmware;
				String hardware = (card.hardware.length() == 0) ? null : card.hardware;
				String alias = (card.alias.length() == 0) ? null : card.alias;
				((Slot) this.equipChildren[index]).update(firmware, hardware, alias);
			}
		}
	}
	
	/**
	 * Only the three listed card types get a `Card_2000EAS`. Every other type, including
	 * `UNKNOWN`, gets a `Card_Unsupport`, so the side still shows a node.
	 */
	private Slot createCard(int side, CardType_2000EAS cardType, String firmware, String hardware, String alias) {
		switch (cardType) {
		case CARD_2000EAS_1:
		case CARD_2000EAS_2:
		case CARD_2000EAS_4F:
			return new Card_2000EAS(this, side, cardType, firmware, hardware, alias);
		default :
			return new Card_Unsupport(this, side, cardType, firmware, hardware, alias);
		}
	}
	
	/**
	 * `side` is 1-based; a side of 0 or above the fiber count throws
	 * `ArrayIndexOutOfBoundsException`.
	 */
	public Slot getCard(int side) {
		int index = side - 1;
		return (Slot)equipChildren[index];
	}
	
	/**
	 * Returns null both for an empty slot and for a slot whose card type is `UNKNOWN`, so callers
	 * cannot tell these apart.
	 */
	public String getCardModelName(int side) {
		Slot card = getCard(side);
		if (card == null || card.getCardType() == CardType_2000EAS.UNKNOWN) {
			return null;
		} else {
			return card.getCardType().getName();
		}
	}

	/**
	 * Returns -1 when the side has no slot; otherwise returns the slot's own model value.
	 */
	public int getCardModel(int side) {
		Slot card = getCard(side);
		if (card == null) {
			return -1;
		} else {
			return card.getModel();
		}
	}

	/**
	 * Only the first space-separated word of `location` is matched, case-insensitively. `Remote`
	 * and `RemoteA` both map to side 1. The lookup key is the device `dbId` alone, or `dbId:index`
	 * for a slot. For example, with `dbId` 7 and location "RemoteB x", the side is 2 and the key
	 * is "7:1"; an unrecognised first word gives "7", the device itself.
	 */
	public DeviceNode getEquipByLocation(String location) {
		int side = -1;
		String name = location.split(" ")[0];
		if (name.equalsIgnoreCase(Language.Remote) || name.equalsIgnoreCase(Language.RemoteA)) side = 1;
		else if (name.equalsIgnoreCase(Language.RemoteB)) side = 2;
		else if (name.equalsIgnoreCase(Language.RemoteC)) side = 3;
		else if (name.equalsIgnoreCase(Language.RemoteD)) side = 4;
		
		String id = String.valueOf(serverAgent.dbId);
		if (side != -1) id += ":" + (side - 1);
		
		return getEquipment(id);
	}
	
	/**
	 * Returns null while the agent is disconnected. The shared `tabIndex` and `tabSubIndex` fields
	 * decide which tab and sub-option get real content.
	 */
	public JPanel getConfigurationPanel() {
		if (!isConnected()) return null;

		JPanel panTitle = new Page_Title(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType);
		
		// Tab pane
		JTabbedPane tabPane = new JTabbedPane();
		MibConfigPanel[] configPanels = getConfigPanels();
		for (MibConfigPanel panel : configPanels) {
			tabPane.add(panel.getName(), new JScrollPane(panel));
		}
		tabPane.addChangeListener(new TabPaneChangeListener());
		// The bounds check keeps a stale `tabIndex` from throwing. When it is out of range, the
		// pane keeps its first tab selected.
		if (tabIndex < tabPane.getComponentCount()) tabPane.setSelectedIndex(tabIndex);
		
		// Function panel
		MibConfigPagePanel2 panConfig = null;
		// Unwraps the selected tab's scroll pane to reach its `MibConfigPanel`. Only the tab at
		// `tabIndex` was populated, and if no child is a `MibConfigPagePanel2`, `panConfig` stays
		// null and is passed on as null.
		JPanel panel = ((MibConfigPanel) ((JScrollPane) tabPane.getSelectedComponent()).getViewport().getComponent(0)).getConfigurationPanel();
		for (Component comp : panel.getComponents()) {
			if (comp instanceof MibConfigPagePanel2) {
				panConfig = (MibConfigPagePanel2)comp;
				break;
			}
		}
		// The function panel is bound to the page of the tab selected when the panel is built.
		MibFunctionPanel2 panFunction = new Function(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType, panConfig);
		
		// Generate panel
		panel = new JPanel(new GridBagLayout());
		// Each component takes a full row. The title gets no extra height, the tab pane absorbs
		// all vertical slack, and the function panel sits below it with a 5-pixel top inset; that
		// inset, set before the tab pane, carries over to the function panel.
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1;	gc.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(panTitle, gc);
		gc.weighty = 1; gc.insets = new Insets(5, 0, 0, 0);
		panel.add(tabPane, gc);
		gc.weighty = 0;
		panel.add(panFunction, gc);
		return panel;
	}
	
	/**
	 * Builds one `MibConfigPanel` per name, in a fixed order that `tabIndex` indexes, so
	 * reordering the names changes which tab an index opens. Every panel gets its tab name, but
	 * only the current tab receives an option bar and a page.
	 */
	private MibConfigPanel[] getConfigPanels() {
		int device = agentNode.serverAgent.dbId;
		
		ArrayList<String> lsNames = new ArrayList<String>();
		lsNames.add("Panel");
		lsNames.add("Alias");
		lsNames.add("Log");
		lsNames.add("System");
		lsNames.add("Port");
		lsNames.add("Aggregation");
		lsNames.add("Link OAM");
		lsNames.add("Loop Protection");
		lsNames.add("Spanning Tree");
		lsNames.add("MAC Table");
		lsNames.add("VLANs");
		lsNames.add("QoS");
		ArrayList<MibConfigPanel> lsPanels = new ArrayList<MibConfigPanel>();
		for (int i = 0; i < lsNames.size(); i ++) {
			String name = lsNames.get(i);
			MibConfigPanel panel = new MibConfigPanel(serverAgent.dbId, name);
			lsPanels.add(panel);
			
			if (i == tabIndex) {	// Only generate panel at current tab
				String[] options = null;
				JPanel panPage = null;
				try {
					if (name.equals("Panel")) {
						panPage = new Page_Panel((AgentFRM220A_2000EAS) agentNode, device);
					} else if (name.equals("Alias")) {
						panPage = new Page_Alias((AgentFRM220A_2000EAS) agentNode, device, name);
					} else if (name.equals("Log")) {
						panPage = new Page_Log(device, name);
					} else if (name.equals("System")) {
						options = new String[] { "Information", "IP", "NTP", "Time" };
						// `tabSubIndex` is one value shared by all tabs. If it exceeds the current
						// tab's option count, the array access throws, and the catch below leaves
						// `panPage` null.
						String option = options[tabSubIndex];
						String name1 = String.format("%s > %s", name, option);
						if (option.equals("Information")) {
							panPage = new Page_System_Information(device, name1);
						} else if (option.equals("IP")) {
							panPage = new Page_System_IP(device, name1);
						} else if (option.equals("NTP")) {
							panPage = new Page_System_NTP(device, name1);
						} else if (option.equals("Time")) {
							panPage = new Page_System_Time(device, name1);
						}
					} else if (name.equals("Port")) {
						options = new String[] { "Configuration", "Traffic", "SFP" };
						String option = options[tabSubIndex];
						String name1 = String.format("%s > %s", name, option);
						if (option.equals("Configuration")) {
							// Versions are checked newest first, so a firmware at or above
							// `VERSION_1007` gets the 1007 page even though it also passes the
							// 1004 check. Older firmware falls back to this package's page.
							if ((getVersion().compareTo(EmsAgent_FRM220A_2000EAS.VERSION_1007)) >= 0) {
								panPage = new com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_1007.Page_Port_Configuration((AgentFRM220A_2000EAS) agentNode, device, name1);
							} else if ((getVersion().compareTo(EmsAgent_FRM220A_2000EAS.VERSION_1004)) >= 0) {
								panPage = new com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_1004.Page_Port_Configuration((AgentFRM220A_2000EAS) agentNode, device, name1);
							} else {
								panPage = new Page_Port_Configuration((AgentFRM220A_2000EAS) agentNode, device, name1);
							}
						} else if (option.equals("Traffic")) {
							panPage = new Page_Port_Traffic((AgentFRM220A_2000EAS) agentNode, device, name1);
						} else if (option.equals("SFP")) {
							panPage = new Page_Port_Sfp((AgentFRM220A_2000EAS) agentNode, device, name1);
						}
					} else if (name.equals("Aggregation")) {
						options = new String[] { "Static", "LACP", "System Status", "Port Status", "Port Statistics" };
						String option = options[tabSubIndex];
						String name1 = String.format("%s > %s", name, option);
						if (option.equals("Static")) {
							panPage = new Page_Aggregate_Static((AgentFRM220A_2000EAS) agentNode, device, name1);
						} else if (option.equals("LACP")) {
							panPage = new Page_Aggregate_LACP_Configuration((AgentFRM220A_2000EAS) agentNode, device, name1);
						} else if (option.equals("System Status")) {
							panPage = new Page_Aggregate_LACP_System_Status(device, name1);
						} else if (option.equals("Port Status")) {
							panPage = new Page_Aggregate_LACP_Port_Status((AgentFRM220A_2000EAS) agentNode, device, name1);
						} else if (option.equals("Port Statistics")) {
							panPage = new Page_Aggregate_LACP_Port_Statistics((AgentFRM220A_2000EAS) agentNode, device, name1);
						}
					} else if (name.equals("Link OAM")) {
						options = new String[] { "Port Settings", "Event Settings", "Port Statistics", "Port Status" };
						String option = options[tabSubIndex];
						String name1 = String.format("%s > %s", name, option);
						if (option.equals("Port Settings")) {
							panPage = new Page_OAM_Port_Setting((AgentFRM220A_2000EAS) agentNode, device, name1);
						} else if (option.equals("Event Settings")) {
							panPage = new Page_OAM_Event_Setting((AgentFRM220A_2000EAS) agentNode, device, name1);
						} else if (option.equals("Port Statistics")) {
							panPage = new Page_OAM_Port_Statistics((AgentFRM220A_2000EAS) agentNode, device, name1);
						} else if (option.equals("Port Status")) {
							panPage = new Page_OAM_Port_Status((AgentFRM220A_2000EAS) agentNode, device, name1);
						}
					} else if (name.equals("Loop Protection")) {
						options = new String[] { "Configuration", "Status" };
						String option = options[tabSubIndex];
						String name1 = String.format("%s > %s", name, option);
						if (option.equals("Configuration")) {
							panPage = new Page_LoopProtect_Configuration((AgentFRM220A_2000EAS) agentNode, device, name1);
						} else if (option.equals("Status")) {
							panPage = new Page_LoopProtect_Status((AgentFRM220A_2000EAS) agentNode, device, name1);
						}
					} else if (name.equals("Spanning Tree")) {
						options = new String[] { "Bridge Settings", "MSTI Mapping", "MSTI Priorities", "CIST Ports", "MSTI Ports",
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
							panPage = new Page_STP_CIST_Ports((AgentFRM220A_2000EAS) agentNode, device, name1);
						} else if (option.equals("MSTI Ports")) {
							panPage = new Page_STP_MSTI_Ports((AgentFRM220A_2000EAS) agentNode, device, name1);
						} else if (option.equals("Bridge Status")) {
							panPage = new Page_STP_Bridge_Status(device, name1);
						} else if (option.equals("Port Status")) {
							panPage = new Page_STP_Port_Status((AgentFRM220A_2000EAS) agentNode, device, name1);
						} else if (option.equals("Port Statistics")) {
							panPage = new Page_STP_Port_Statistics((AgentFRM220A_2000EAS) agentNode, device, name1);
						}
					} else if (name.equals("MAC Table")) {
						options = new String[] { "Configuration", "MAC Address Table" };
						String option = options[tabSubIndex];
						String name1 = String.format("%s > %s", name, option);
						if (option.equals("Configuration")) {
							// Same newest-first choice as for port configuration, with only one
							// versioned alternative.
							if ((getVersion().compareTo(EmsAgent_FRM220A_2000EAS.VERSION_1007)) >= 0) {
								panPage = new com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_1007.Page_MACTable_Configuration((AgentFRM220A_2000EAS) agentNode, device, name1);
							} else {
								panPage = new Page_MACTable_Configuration((AgentFRM220A_2000EAS) agentNode, device, name1);
							}
						} else if (option.equals("MAC Address Table")) {
							panPage = new Page_MACTable_Address((AgentFRM220A_2000EAS) agentNode, device, name1);
						}
					} else if (name.equals("VLANs")) {
						options = new String[] { "Configuration", "Membership" };
						String option = options[tabSubIndex];
						String name1 = String.format("%s > %s", name, option);
						if (option.equals("Configuration")) {
							// Three tiers: at or above `VERSION_1007a`, then at or above
							// `VERSION_1007`, otherwise this package's page.
							if ((getVersion().compareTo(EmsAgent_FRM220A_2000EAS.VERSION_1007a)) >= 0) {
								panPage = new com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_1007a.Page_VLANs_Configuration((AgentFRM220A_2000EAS) agentNode, device, name1);
							} else if ((getVersion().compareTo(EmsAgent_FRM220A_2000EAS.VERSION_1007)) >= 0) {
								panPage = new com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_1007.Page_VLANs_Configuration((AgentFRM220A_2000EAS) agentNode, device, name1);
							} else {
								panPage = new Page_VLANs_Configuration((AgentFRM220A_2000EAS) agentNode, device, name1);
							}
						} else if (option.equals("Membership")) {
							panPage = new Page_VLANs_Membership((AgentFRM220A_2000EAS) agentNode, device, name1);
						}
					} else if (name.equals("QoS")) {
						options = new String[] { "Ingress Shaping", "Ingress Policing", "Storm Control" };
						String option = options[tabSubIndex];
						String name1 = String.format("%s > %s", name, option);
						if (option.equals("Ingress Shaping")) {
							panPage = new Page_QoS_Ingress_Shaping((AgentFRM220A_2000EAS) agentNode, device, name1);
						} else if (option.equals("Ingress Policing")) {
							panPage = new Page_QoS_Ingress_Policing((AgentFRM220A_2000EAS) agentNode, device, name1);
						} else if (option.equals("Storm Control")) {
							panPage = new Page_QoS_Storm_Control(device, name1);
						}
					}
				} catch (Exception e) {
					// Any exception while building a page is only printed, and `panPage` stays
					// null, so the tab shows the no-property message instead.
					e.printStackTrace();
				}

				MibConfigPanel.OptionPanel panOption = null;
				// `options` remains null for the Panel, Alias and Log tabs, so those tabs get no
				// option bar. Changes to the option index are reported through
				// `DeviceNode.OptionPanelListenter`.
				if (options != null) {
					panOption = panel.getOptionPanel(options, tabSubIndex);
					panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
				}
				
				JPanel panConfig = panel.getConfigurationPanel();
				GridBagConstraints gc = panel.getDefaultGridBagConstraints();
				gc.gridwidth = GridBagConstraints.REMAINDER;
				if (panOption != null) panConfig.add(panOption, gc);
				// With no page, the centred message label takes all remaining space.
				if (panPage == null) {
					gc.fill = GridBagConstraints.BOTH;
					gc.weighty = 1;
					panConfig.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER), gc);
				}
				else {
					panConfig.add(panPage, gc);
					// The glue absorbs leftover height so the page stays pinned to the top of the
					// tab.
					gc.weighty = 1; gc.gridwidth = GridBagConstraints.REMAINDER;
					panConfig.add(Box.createGlue(), gc);
				}
			}
		}
		// Returns all twelve panels in name order, whether or not they were populated.
		return lsPanels.toArray(new MibConfigPanel[0]);
	}

	/**
	 * A new panel is built on each call, with this node passed in as its source.
	 */
	public JPanel getPerformancePanel() {
		return new Performance_2000EAS(this);
	}
	
	public JPanel getAlarmActivePanel() {
		return new AlarmActive_Device(this);
	}
	
	public JPanel getAlarmPanel() {
		return new AlarmHistory_2000EAS(this);
	}

	public JPanel getParameterPanel() {
		return new Parameter_2000EAS(this);
	}
}
