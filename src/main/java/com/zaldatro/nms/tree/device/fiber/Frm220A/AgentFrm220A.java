/*
 * Represents one FRM220A agent in the device tree: it keeps its cards in a flat array addressed by
 * slot and side, fills and changes that array through addCard, removeCard and updateCard, and
 * builds the agent's Swing configuration view. Lookups by slot and side, by location text and by
 * the panel tabs all use one numbering, side 1 for the local unit and 2 to 5 for the remote ones,
 * giving index = (slot - 1) * 5 + (side - 1). getConfigurationPanel asks getConfigPanels for one
 * tab per feature, and only the tab chosen by tabIndex is filled, with its option chosen by
 * tabSubIndex. The page found in that tab is then handed to the function bar below the tabs.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.client.alarm.AlarmHistory_Device;
import com.zaldatro.nms.client.parameter.Parameter_FRM220A;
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
import com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX.Function;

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

public class AgentFrm220A extends AgentNode {
	
	public AgentFrm220A(NMSAgentImpl serverAgent) {
		super(serverAgent);
		
		// Five sides per slot make the 100 entries cover slots 1 to 20; slot 21 side 1 would
		// already need index 100, which is past the end.
		equipChildren = new SlotFrm220A[100];
	}
	
	/**
	 * Nothing is built up front and no check is made here; entries appear as cards are reported
	 * through addCard.
	 */
	@Override
	protected void createEquipChildren() {
	}

	@Override
	protected boolean checkEquipChildren() {
		return false;
	}

	// ============================================

	@Override
	public void addCard(NMSCard[] cards) {
		// Each reported card is created from its type and stored at its slot/side index, replacing
		// any card already there, with empty firmware or alias strings stored as null. Example:
		// slot 2, side 3 gives (2 - 1) * 5 + 2 = 7.
		for (int i = 0, length = cards.length; i < length; i++) {
			NMSCard card = cards[i];
			int index = (card.slot - 1) * 5 + (card.side - 1);
			CardType_FRM220A type = ((NMSCardImpl) card).toType_FRM220A();
			String firmware = (card.firmware.length() == 0) ? null : card.firmware;
			String alias = (card.alias.length() == 0) ? null : card.alias;
			
			equipChildren[index] = createCard(card.slot, card.side,
					type, firmware, alias, card.model);
		}
	}
	
	@Override
	public void removeCard(NMSCard[] cards) {
		// Uses the same index as addCard, so slot and side must match the values the card was
		// added with.
		for (int i = 0, length = cards.length; i < length; i++) {
			NMSCard card = cards[i];
			int index = (card.slot - 1) * 5 + (card.side - 1);

			remove(equipChildren[index]);
		}
	}
	
	@Override
	public void updateCard(NMSCard[] cards) {
		for (int i = 0, length = cards.length; i < length; i++) {
			NMSCard card = cards[i];
			int index = (card.slot - 1) * 5 + (card.side - 1);

			// Positions with no card are skipped, and only the alias is refreshed; an empty alias
			// becomes null as in addCard.
			if (equipChildren[index] != null) {
				String alias = (card.alias.length() == 0) ? null
						: card.alias;

				((SlotFrm220A) equipChildren[index]).update(alias);
			}
		}
	}
	
	private SlotFrm220A createCard(int slot, int side,
			CardType_FRM220A type, String firmware, String alias, int model) {
		// Only CARD_1000EASX gets its own node class; every other type, UNKNOWN included, becomes
		// CardFrm220A_Unsupport.
		switch (type) {
		case CARD_1000EASX:
			return new CardFrm220A_1000EASX(this, slot,
					side, type, firmware, alias, model);

		default:
			return new CardFrm220A_Unsupport(this, slot,
					side, type, firmware, alias, model);
		}
	}

	/**
	 * Returns null for an empty position; the index formula must stay in step with addCard.
	 */
	public SlotFrm220A getCard(int slot, int side) {
		int index = (slot - 1) * 5 + (side - 1);
		
		return (SlotFrm220A) equipChildren[index];
	}
	
	public String getCardModelName(int slot, int side) {
		SlotFrm220A card = getCard(slot, side);
		// Null covers both an empty position and a card of UNKNOWN type; otherwise the type's
		// display name is returned.
		if (card == null || card.getCardType() == CardType_FRM220A.UNKNOWN) {
			return null;
		} else {
			return card.getCardType().getName();
		}
	}
	
	public int getCardModel(int slot, int side) {
		SlotFrm220A card = getCard(slot, side);
		
		// -1 marks an empty position.
		if (card == null) {
			return -1;
		} else {
			return card.getModel();
		}
	}
	
	// ============================================

	@Override
	public DeviceNode getEquipByLocation(String location) {
		// Both stay -1 when not found in the location; with no slot or side the id names the agent.
		int slot = -1;
		int side = -1;
		
		// The location is a space-separated list of title:value tokens, and titles are matched
		// ignoring case except for the remote prefix. A rack token is accepted and ignored, the
		// slot token supplies the number, a local title sets side 1 and a remote title sets side 2
		// or higher.
		for (String text: location.split(" ")) {
			String[] parts = text.split(":");
			String title = parts[0];
			String value = (parts.length >= 2) ? parts[1] : null;
			
			if (title.equalsIgnoreCase(Language.Rack)) {
			} else if (title.equalsIgnoreCase(Language.Slot)) {
				slot = Integer.parseInt(value);
			} else if (title.equalsIgnoreCase(Language.Local)) {
				side = 1;
			} else if (title.startsWith(Language.Remote)) {
				if (title.equalsIgnoreCase(Language.Remote)) {
					side = 2;
				} else {
					// A title made of the remote text plus a letter picks the remote by that
					// letter: ending in 'C' gives 2 + (67 - 65) = 4, the same side as Remote C in
					// the panel tab. Because tokens are split on spaces, the letter must follow
					// the remote text with no space between.
					side = 2 + (title.charAt(title.length() - 1) - 65);
					// Last letter minus 'A': 'A' = 0
				}
			}
		}
		
		// Example: dbId 7 with slot 3 and the local title gives "7:10"; if either part is missing
		// the id is just "7" and the agent itself is looked up.
		String id = "" + serverAgent.dbId;
		if (slot != -1 && side != -1) {
			id = id + ":" + ((slot - 1) * 5 + (side - 1));
		}

		return getEquipment(id);
	}

	// ============================================

	@Override
	public JPanel getConfigurationPanel() {
		// A disconnected agent gets no view; callers receive null.
		if (!isConnected()) {
			return null;
		}
		
		// Title
		JPanel panTitle = new Page_Title(agentNode.serverAgent.dbId,
				agentNode.serverAgent.deviceType);
		
		// TabPane
		JTabbedPane tabPane = new JTabbedPane();
		for (MibConfigPanel panel: getConfigPanels()) {
			tabPane.add(panel.getName(),
					new JScrollPane(panel));
		}
		tabPane.addChangeListener(new TabPaneChangeListener());
		
		// A stored tab index past the last tab is ignored and the pane keeps its default
		// selection.
		if (tabIndex < tabPane.getComponentCount()) {
			tabPane.setSelectedIndex(tabIndex);
		}

		MibConfigPagePanel2 panConfig = null;
		// Reaches through the selected tab's scroll pane to its MibConfigPanel and takes the first
		// MibConfigPagePanel2 among its configuration panel's children; panConfig stays null when
		// that tab holds another kind of page or only the no-property label.
		for (Component comp: ((MibConfigPanel)
				((JScrollPane) tabPane.getSelectedComponent()).
					getViewport().getComponent(0)).getConfigurationPanel().
						getComponents()) {
			if (comp instanceof MibConfigPagePanel2) {
				panConfig = (MibConfigPagePanel2) comp;
				break;
			}
		}
		
		// Function
		MibFunctionPanel2 panFunction = new Function(agentNode.serverAgent.dbId,
				agentNode.serverAgent.deviceType, panConfig);
		
		// Panel
		JPanel panel = new JPanel(new GridBagLayout());
		// One column: the title row stretches in width only, the tab pane takes all spare height,
		// and the function row keeps its natural height; both of the last two sit 5 pixels below
		// the row above.
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0f;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		
		panel.add(panTitle, gc);
		
		gc.weighty = 1.0f;
		gc.insets = new Insets(5, 0, 0, 0);
		panel.add(tabPane, gc);
		
		gc.weighty = 0.0f;
		panel.add(panFunction, gc);
		
		return panel;
	}
	
	private MibConfigPanel[] getConfigPanels() {
		int device = agentNode.serverAgent.dbId;
		
		// Names
		ArrayList<String> lsNames = new ArrayList<String>();
		{
			// Each name's position here is the tab index that tabIndex refers to, so reordering
			// this list changes which tab a stored index opens; the same names are matched below
			// to choose the page.
			lsNames.add(Language.Panel);
			
			lsNames.add(Language.Information);
			lsNames.add(Language.Monitor1);
			lsNames.add(Language.Alarm1);
			lsNames.add(Language.Alias);
			lsNames.add(Language.Port2);
			lsNames.add(Language.RateLimiters);
			lsNames.add(Language.StormControl);
			lsNames.add(Language.Aggregation);
			lsNames.add(Language.LACP);
			lsNames.add(Language.SPanningTree);
			lsNames.add(Language.MACTable);
			lsNames.add(Language.VLAN1);

			lsNames.add(Language.QoS);
			lsNames.add(Language.Mirror);
		}
		
		// Panels
		ArrayList<MibConfigPanel> lsPanels = new ArrayList<MibConfigPanel>();
		// Every name gets a MibConfigPanel, but only the one at tabIndex is filled; the other tabs
		// are returned without content.
		for (int i = 0; i < lsNames.size(); i++) {
			String name = lsNames.get(i);
			MibConfigPanel panel = new MibConfigPanel(
					serverAgent.dbId, name);
			lsPanels.add(panel);
			
			if (i != tabIndex) { // Only the selected tab gets its content
				continue;
			}
			
			String[] options = null;
			JPanel panPage = null;
			try {
				if (name.equals(Language.Panel)) {
					// Option order maps to side numbers: Local is side 1, Remote A to D are sides
					// 2 to 5.
					options = new String[] {
							Language.Local,
							Language.Remote + " A",
							Language.Remote + " B",
							Language.Remote + " C",
							Language.Remote + " D",
					};
					// tabSubIndex is shared by every tab with options, so it must be below this
					// tab's option count; an index past the end throws into the catch below and
					// leaves panPage null.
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
				}
				
				else if (name.equals(Language.Information)) {
					panPage = new Page_Information(device, name);
				}
				else if (name.equals(Language.Monitor1)) {
					panPage = new Page_Monitor(device, name);
				}
				else if (name.equals(Language.Alarm1)) {
					panPage = new Page_Alarm(device, name);
				}
				else if (name.equals(Language.Alias)) {
					options = new String[] {
							Language.Local,
							Language.Remote + " A",
							Language.Remote + " B",
							Language.Remote + " C",
							Language.Remote + " D",
					};
					String option = options[tabSubIndex];
					
					// Sub-pages are titled "tab > option", for example the alias tab name, " > ",
					// then the Remote B option text.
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
				}
				else if (name.equals(Language.Port2)) {
					options = new String[] {
							"Configuration",
							"Taffic",
							"SFP",
					};
					String option = options[tabSubIndex];
					
					String name1 = String.format("%s > %s", name, option);
					if (option.equals("Configuration")) {
						panPage = new Page_Port_Configuration(device, name1);
					} else if (option.equals("Taffic")) {
						panPage = new Page_Port_Traffic(device, name1);
					} else if (option.equals("SFP")) {
						panPage = new Page_Port_Sfp(device, name1);
					}
				}
				else if (name.equals(Language.RateLimiters)) {
					panPage = new Page_RateLimit(device, name);
				}
				else if (name.equals(Language.StormControl)) {
					panPage = new Page_StormControl(device, name);
				}
				else if (name.equals(Language.Aggregation)) {
					panPage = new Page_Aggregation(device, name);
				}
				else if (name.equals(Language.LACP)) {
					options = new String[] {
							"Configuration",
							"System Status",
							"Port Status",
							"Statistics",
					};
					String option = options[tabSubIndex];
					
					String name1 = String.format("%s > %s", name, option);
					if (option.equals("Configuration")) {
						panPage = new Page_LACP_Configuration(device, name1);
					} else if (option.equals("System Status")) {
						panPage = new Page_LACP_System(device, name1);
					} else if (option.equals("Port Status")) {
						panPage = new Page_LACP_Port(device, name1);
					} else if (option.equals("Statistics")) {
						panPage = new Page_LACP_Statistics(device, name1);
					}
				}
				else if (name.equals(Language.SPanningTree)) {
					options = new String[] {
							"System Configuration",
							"Port Configuration",
							"Bridge Status",
							"Port Status",
							"RSTP Statistics",
					};
					String option = options[tabSubIndex];
					
					String name1 = String.format("%s > %s", name, option);
					if (option.equals("System Configuration")) {
						panPage = new Page_STP_System_Configuration(device, name1);
					} else if (option.equals("Port Configuration")) {
						panPage = new Page_STP_Port_Configuration(device, name1);
					} else if (option.equals("Bridge Status")) {
						panPage = new Page_STP_Bridge(device, name1);
					} else if (option.equals("Port Status")) {
						panPage = new Page_STP_Port(device, name1);
					} else if (option.equals("RSTP Statistics")) {
						panPage = new Page_STP_Statistics(device, name1);
					}
				}
				else if (name.equals(Language.MACTable)) {
					options = new String[] {
							"Configuration",
							"MAC Table",
					};
					String option = options[tabSubIndex];
					
					String name1 = String.format("%s > %s", name, option);
					if (option.equals("Configuration")) {
						panPage = new Page_MAC_Configuration(device, name1);
					} else if (option.equals("MAC Table")) {
						panPage = new Page_MAC_Address(device, name1);
					}
				}
				else if (name.equals(Language.VLAN1)) {
					options = new String[] {
							"Membership",
							"Configuration",
					};
					String option = options[tabSubIndex];
					
					String name1 = String.format("%s > %s", name, option);
					if (option.equals("Membership")) {
						panPage = new Page_VLAN_Membership(device, name1);
					} else if (option.equals("Configuration")) {
						panPage = new Page_VLAN_Configuration(device, name1);
					}
				}
				else if (name.equals(Language.Mirror)) {
					panPage = new Page_Mirror(device, name);
				}
				else if (name.equals(Language.QoS)) {
					options = new String[] {
							"Configuration",
							"Statistics",
					};
					String option = options[tabSubIndex];
					
					String name1 = String.format("%s > %s", name, option);
					if (option.equals("Configuration")) {
						panPage = new Page_QoS_Configuration(device, name1);
					} else if (option.equals("Statistics")) {
						panPage = new Page_QoS_Statistics(device, name1);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			MibConfigPanel.OptionPanel panOption = null;
			// Only tabs with sub-options get an option bar, preset to tabSubIndex, with a listener
			// for a new choice.
			if (options != null) {
				panOption = panel.getOptionPanel(options,
						tabSubIndex);
				panOption.addIndexChangeListener(new OptionPanelListenter());
			}
			
			JPanel panConfig = panel.getConfigurationPanel();

			GridBagConstraints gc = panel.getDefaultGridBagConstraints();
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			if (panOption != null) {
				panConfig.add(panOption, gc);
			}
			
			// Without a page the message label takes the spare height; with one, trailing glue
			// takes it so the page stays at the top.
			if (panPage == null) {
				gc.fill = GridBagConstraints.BOTH;
				gc.weighty = 1.0f;
				
				panConfig.add(new JLabel(Language.MsgNoProperty,
						JLabel.CENTER), gc);
			} else {
				panConfig.add(panPage, gc);

				gc.weighty = 1.0f;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panConfig.add(Box.createGlue(), gc);
			}
		}
		
		// The array keeps the order of lsNames, which getConfigurationPanel uses as tab order.
		return lsPanels.toArray(new MibConfigPanel[0]);
	}
	
	/**
	 * Active alarms, alarm history and parameters are each shown by a generic panel given this
	 * agent.
	 */
	@Override
	public JPanel getAlarmActivePanel() {
		return new AlarmActive_Device(this);
	}

	@Override
	public JPanel getAlarmPanel() {
		return new AlarmHistory_Device(this);
	}
	
	@Override
	public JPanel getParameterPanel() {
		return new Parameter_FRM220A(this);
	}
}
