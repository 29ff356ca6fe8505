/*
 * Models a 2000EAS card slot in its three variants (4F, 2 and 1), answering port, fiber and
 * aggregation-group counts from the card type. It builds the title, function panel and
 * configuration tabs, where some tabs and page classes depend on the agent's firmware version.
 * getConfigPanels fills only the tab at the inherited tabIndex. Tabs with sub-pages (Link OAM and
 * Spanning Tree) also use tabSubIndex to pick the sub-page and to add an option selector above it.
 * Many pages receive this card instance, so they can query the count methods here.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_N;
import com.zaldatro.nms.device.FRM220A_N.CardType_FRM220A;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS.Function_2000EAS;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS.Page_2000EAS_Aggregation;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS.Page_2000EAS_LoopProtect;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS.Page_2000EAS_OAM_Setting;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS.Page_2000EAS_OAM_Status;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS.Page_2000EAS_QoS;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS.Page_2000EAS_STP_Bridge_Settings;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS.Page_2000EAS_STP_Bridge_Status;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS.Page_2000EAS_STP_CIST_Ports;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS.Page_2000EAS_STP_MSTI_Mapping;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS.Page_2000EAS_STP_MSTI_Ports;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS.Page_2000EAS_STP_MSTI_Priorities;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS.Page_2000EAS_STP_Port_Statistics;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS.Page_2000EAS_STP_Port_Status;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS.Page_2000EAS_Sfp;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS.Page_2000EAS_System;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS.Page_2000EAS_Title;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N_2011._2000EAS.Page_2000EAS_Device;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N_2011._2000EAS.Page_2000EAS_Port;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N_2011a._2000EAS.Page_2000EAS_VLAN;

import java.awt.GridBagConstraints;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Card_2000EAS extends Slot {

	/**
	 * Gives the total port count per variant: 5 for 4F, 5 for 2, 3 for 1, and 0 for any other card
	 * type.
	 */
	public int getPorts() {
		switch (getCardType()) {
		case CARD_2000EAS_4F:
			return 5;
		case CARD_2000EAS_2:
			return 5;
		case CARD_2000EAS_1:
			return 3;
		default:
			return 0;
		}
	}

	/**
	 * Gives how many of those ports are fiber: 4, 2 or 1, and 0 for other types. The fiber ports
	 * are the lowest-numbered ones, as isFiber shows.
	 */
	public int getFibers() {
		switch (getCardType()) {
		case CARD_2000EAS_4F:
			return 4;
		case CARD_2000EAS_2:
			return 2;
		case CARD_2000EAS_1:
			return 1;
		default:
			return 0;
		}
	}
	
	/**
	 * Port numbering starts the fibers at 1. On a 2 variant, ports 1 and 2 are fiber and ports 3
	 * to 5 are not. On a 1 variant, only port 1 is fiber.
	 */
	public boolean isFiber(int port) {
		switch (getCardType()) {
		case CARD_2000EAS_4F:
			if (port <= 4)
				return true;
			else
				return false;
		case CARD_2000EAS_2:
			if (port <= 2)
				return true;
			else
				return false;
		case CARD_2000EAS_1:
			if (port == 1)
				return true;
			else
				return false;
		default:
			return false;
		}
	}
	
	/**
	 * Gives 2 aggregation groups for 4F and 2, 1 for the 1 variant, and 0 otherwise.
	 */
	public int getAggregateGroups() {
		switch (getCardType()) {
		case CARD_2000EAS_4F:
			return 2;
		case CARD_2000EAS_2:
			return 2;
		case CARD_2000EAS_1:
			return 1;
		default:
			return 0;
		}
	}

	public Card_2000EAS(DeviceNode agent, int slot, int side,
			CardType_FRM220A type, String firmware, String hardware,
			String cpld, String fpga, String alias, int model) {
		super(agent, slot, side, type, firmware, hardware, cpld, fpga, alias,
				model);
	}

	@Override
	protected JPanel getFunctionPanel(int device, int type, int side,
			String index, MibConfigPagePanel2 panel) {
		// The side argument is not passed to Function_2000EAS.
		return new Function_2000EAS(device, type, index, panel);
	}

	@Override
	protected JPanel getTitle(int device, int slot, int side,
			CardType_FRM220A type, String firmware, String hardware,
			String cpld, String fpga) {
		return new Page_2000EAS_Title(device, slot, side, type, firmware, hardware,
				cpld, fpga);
	}

	@Override
	public MibConfigPanel[] getConfigPanels(final String index) {
		// The agent's database id is read once and shared by every panel and page built below.
		final int device = agentNode.serverAgent.dbId;
		// initialize table names
		ArrayList<String> lsNames = new ArrayList<String>();
		lsNames.add(Language.System1);
		lsNames.add(Language.Port2);
		if (agentNode.getVersion().compareTo(EmsAgent_FRM220A_N.VERSION_2011) >= 0)
			lsNames.add("Device");
		lsNames.add(Language.Aggregation);
		lsNames.add("Link OAM");
		lsNames.add(Language.LoopProtection);
		lsNames.add("Spanning Tree");
		lsNames.add("VLAN");
		lsNames.add(Language.DD1);
		lsNames.add("QoS");
		// create panels
		ArrayList<MibConfigPanel> lsPanels = new ArrayList<MibConfigPanel>();
		for (int i = 0; i < lsNames.size(); i++) {
			final String name = lsNames.get(i);
			MibConfigPanel panel = new MibConfigPanel(device, name);
			lsPanels.add(panel);
			if (i == tabIndex) {
				// fill page panel
				String[] options = null;
				JPanel panPage = null;
				try {
					if (name.equals(Language.System1)) 
						panPage = new Page_2000EAS_System(device,  
								index, name);
					else if (name.equals(Language.Port2)) {
						// VERSION_2011 or later uses the Port page imported from the 2011 package.
						// Older agents use the class from this card's own package, written with
						// its full name.
						if (agentNode.getVersion().compareTo(EmsAgent_FRM220A_N.VERSION_2011) >= 0)
							panPage = new Page_2000EAS_Port(Card_2000EAS.this,  
									device, index, name);
						else
							panPage = new com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS.Page_2000EAS_Port(Card_2000EAS.this,  
									device, index, name);
					} else if (name.equals("Device"))
						panPage = new Page_2000EAS_Device(Card_2000EAS.this, device, index, name);
					else if (name.equals(Language.Aggregation)) {
						panPage = new Page_2000EAS_Aggregation(Card_2000EAS.this, device, index, name);
					} else if (name.equals("Link OAM")) {
						options = new String[] {
								"Port Settings", "Port Status" };
						// tabSubIndex must be a valid index into options (0 to 1 here, 0 to 7 for
						// Spanning Tree). If it is not, the lookup throws, the catch below reports
						// it, and no page is shown.
						String option = options[tabSubIndex];
						String name1 = String.format("%s > %s", name, option);
						// The settings page gets the plain tab name, while the status page gets
						// the combined title, for example "Link OAM > Port Status".
						if (option.equals("Port Settings"))
							panPage = new Page_2000EAS_OAM_Setting(Card_2000EAS.this, device, index, name);
						else if (option.equals("Port Status"))
							panPage = new Page_2000EAS_OAM_Status(Card_2000EAS.this, device, index, name1);
					}
					else if (name.equals(Language.LoopProtection)) {
						panPage = new Page_2000EAS_LoopProtect(Card_2000EAS.this, device, index, name);
					} else if (name.equals("Spanning Tree")) {
						options = new String[] {"Bridge Settings", "MSTI Mapping", "MSTI Priorities", 
								"CIST Ports", "MSTI Ports", "Bridge Status", 
								"Port Status", "Port Statistics" };
						String option = options[tabSubIndex];
						String name1 = String.format("%s > %s", name, option);
						if (option.equals("Bridge Settings"))
							panPage = new Page_2000EAS_STP_Bridge_Settings(device, index, name1);
						else if (option.equals("MSTI Mapping"))
							panPage = new Page_2000EAS_STP_MSTI_Mapping(device, index, name1);
						else if (option.equals("MSTI Priorities"))
							panPage = new Page_2000EAS_STP_MSTI_Priorities(device, index, name1);
						else if (option.equals("CIST Ports"))
							panPage = new Page_2000EAS_STP_CIST_Ports(Card_2000EAS.this, device, index, name1);
						else if (option.equals("MSTI Ports"))
							panPage = new Page_2000EAS_STP_MSTI_Ports(Card_2000EAS.this, device,  agentNode, index, name1);
						else if (option.equals("Bridge Status"))
							panPage = new Page_2000EAS_STP_Bridge_Status(device, index, name1);
						else if (option.equals("Port Status"))
							panPage = new Page_2000EAS_STP_Port_Status(Card_2000EAS.this, device, index, name1);
						else if (option.equals("Port Statistics"))
							panPage = new Page_2000EAS_STP_Port_Statistics(Card_2000EAS.this, device, index, name1);
					} else if (name.equals("VLAN")) {
						// The version checks run newest first, so an agent that meets the
						// VERSION_2011a test never reaches the VERSION_2011 branch. Each tier uses
						// the VLAN page from the package of that version, falling back to this
						// package's class.
						if (agentNode.getVersion().compareTo(EmsAgent_FRM220A_N.VERSION_2011a) >= 0) {
							panPage = new Page_2000EAS_VLAN(Card_2000EAS.this, device, 
									index, name);
						} else if (agentNode.getVersion().compareTo(EmsAgent_FRM220A_N.VERSION_2011) >= 0) {
							panPage = new com.zaldatro.nms.tree.device.fiber.FRM220A_N_2011._2000EAS.Page_2000EAS_VLAN(Card_2000EAS.this, device, 
									index, name);
						} else {
							panPage = new com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS.Page_2000EAS_VLAN(Card_2000EAS.this, device, 
									index, name);
						}
					} else if (name.equals(Language.DD1)) {
						panPage = new Page_2000EAS_Sfp(Card_2000EAS.this, device, index, name);
					} else if (name.equals("QoS")) {
						panPage = new Page_2000EAS_QoS(Card_2000EAS.this, device, index, name);
					}
				} catch (Exception e) {
					// Any failure while building a page leaves panPage null, so the tab shows the
					// no-property label.
					e.printStackTrace();
				}
				MibConfigPanel.OptionPanel panOption = null;
				if (options != null) {
					// The selector opens on the current tabSubIndex, and the listener attached
					// next reacts when the user picks another sub-page.
					panOption = panel.getOptionPanel(options, tabSubIndex);
					panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
				}
				JPanel panConfig = panel.getConfigurationPanel();
				GridBagConstraints gc = panel.getDefaultGridBagConstraints();
				gc.gridwidth = GridBagConstraints.REMAINDER;
				// The selector spans the full row above the page, so it stays visible even when
				// the page could not be built.
				if (panOption != null)
					panConfig.add(panOption, gc);
				if (panPage == null) {
					gc.fill = GridBagConstraints.BOTH;
					gc.weighty = 1.0;
					panConfig.add(new JLabel(Language.MsgNoProperty,
							SwingConstants.CENTER), gc);
				} else {
					// The page sits at the top, and the glue with weighty 1.0 below it takes the
					// spare vertical space.
					panConfig.add(panPage, gc);
					gc.weighty = 1.0;
					gc.gridwidth = GridBagConstraints.REMAINDER;
					panConfig.add(Box.createGlue(), gc);
				}
			}
		}
		// Every tab's panel is returned, but only the one at tabIndex has content.
		return lsPanels.toArray(new MibConfigPanel[0]);
	}

}
