/*
 * Builds the configuration tabs for one 2000EAS card slot and fills only the selected tab with a
 * page. getConfigPanels makes an ordered list of tab names and creates an empty MibConfigPanel for
 * each name. For the tab at tabIndex it picks a page class by the tab name and by the agent's
 * firmware version. For tabs that have sub-options it also uses tabSubIndex. Port counts,
 * aggregation-group counts and fiber checks come from the card type given to the constructor, and
 * the function panel is a Function_2000EAS.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_2000EAS;
import com.zaldatro.nms.device.FRM220A_2000EAS.CardType_2000EAS;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS.Function_2000EAS;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS.Page_2000EAS_Aggregation;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS.Page_2000EAS_LoopProtect;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS.Page_2000EAS_OAM_Port_Setting;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS.Page_2000EAS_OAM_Port_Status;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS.Page_2000EAS_QoS;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS.Page_2000EAS_STP_Bridge_Settings;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS.Page_2000EAS_STP_Bridge_Status;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS.Page_2000EAS_STP_CIST_Ports;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS.Page_2000EAS_STP_MSTI_Mapping;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS.Page_2000EAS_STP_MSTI_Ports;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS.Page_2000EAS_STP_MSTI_Priorities;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS.Page_2000EAS_STP_Port_Statistics;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS.Page_2000EAS_STP_Port_Status;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS.Page_2000EAS_Sfp;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS.Page_2000EAS_System;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_1007._2000EAS.Page_2000EAS_Device;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_1007._2000EAS.Page_2000EAS_Port;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_1007a._2000EAS.Page_2000EAS_VLAN;

import java.awt.GridBagConstraints;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Card_2000EAS extends Slot {
	public Card_2000EAS(DeviceNode parent, int side, CardType_2000EAS type, String firmware, String hardware, String alias) {
		super(parent, side, type, firmware, hardware, alias);
	}
	/**
	 * Delegates to the card type passed to the constructor, as do the two methods below.
	 */
	public int getPorts() {
		return getCardType().getPorts();
	}
	public int getAggregateGroups() {
		return getCardType().getAggregateGroups();
	}
	public boolean isFiber(int port) {
		return getCardType().isFiber(port);
	}
	@Override
	protected JPanel getFunctionPanel(int device, int type, int side, MibConfigPagePanel2 parent) {
		return new Function_2000EAS(device, type, side, parent);
	}
	@Override
	public MibConfigPanel[] getConfigPanels() {
		// Every panel and page gets the database id of the agent's server. The side is turned into
		// a string because the page constructors take it as text.
		int dbId = agentNode.serverAgent.dbId;
		String side = getSide() + "";
		// Tabs appear in the order of this list, and tabIndex is a position in it. Adding or
		// removing an entry shifts every later tab.
		ArrayList<String> lsNames = new ArrayList<String>();
		lsNames.add(Language.System1);
		lsNames.add(Language.Port2);
		// device
		if (agentNode.getVersion().compareTo(EmsAgent_FRM220A_2000EAS.VERSION_1007) >= 0) {
			lsNames.add("Device");
		}
		lsNames.add(Language.Aggregation);
		lsNames.add("Link OAM");
		lsNames.add(Language.LoopProtection);
		lsNames.add("Spanning Tree");
		lsNames.add("VLAN");
		lsNames.add(Language.SFP);
		lsNames.add("QoS");
		ArrayList<MibConfigPanel> lsPanels = new ArrayList<MibConfigPanel>();
		// Every name gets a MibConfigPanel so the tab strip is complete. Only the selected one is
		// filled, so pages for the other tabs are never built.
		for (int i=0; i<lsNames.size(); i++) {
			String name = lsNames.get(i);
			MibConfigPanel panel = new MibConfigPanel(dbId, name);
			lsPanels.add(panel);
			if (i == tabIndex) {
				// options stays null for tabs without sub-pages. When it is set, it also produces
				// the option selector added below.
				String[] options = null;
				JPanel panPage = null;
				try {
					if (name.equals(Language.System1)) {
						panPage = new Page_2000EAS_System(dbId, side, name);
					} else if (name.equals(Language.Port2)) {
						// Versions are tested from newest to oldest, so the newest page class
						// whose minimum version the agent meets is chosen. Agents older than
						// VERSION_1004 fall back to the page in the base package.
						if (agentNode.getVersion().compareTo(EmsAgent_FRM220A_2000EAS.VERSION_1007) >= 0) {
							panPage = new Page_2000EAS_Port(this,dbId, side, name);
						} else if (agentNode.getVersion().compareTo(EmsAgent_FRM220A_2000EAS.VERSION_1004) >= 0) {
							panPage = new com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_1004._2000EAS.Page_2000EAS_Port(this,dbId, side, name);
						} else {
							panPage = new com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS.Page_2000EAS_Port(this,dbId, side, name);
						}
					} else if (name.equals("Device")) {
						panPage = new Page_2000EAS_Device(this, dbId, side, name);
					} else if (name.equals(Language.Aggregation)) {
						panPage = new Page_2000EAS_Aggregation(this,dbId, side, name);
					} else if (name.equals("Link OAM")) {
						// The label at tabSubIndex picks the sub-page and forms its title; for
						// example, index 1 gives "Link OAM > Port Status".
						options = new String[] {"Port Settings", "Port Status"};
						String option = options[tabSubIndex];
						String name1 = String.format("%s > %s", name, option);
						if (option.equals("Port Settings")) {
							panPage = new Page_2000EAS_OAM_Port_Setting(this, dbId, side, name1);
						} else if (option.equals("Port Status")) {
							panPage = new Page_2000EAS_OAM_Port_Status(this, dbId, side, name1);
						}
					}else if (name.equals(Language.LoopProtection)) {
						panPage = new Page_2000EAS_LoopProtect(this,dbId, side, name);
					} else if (name.equals("Spanning Tree")) {
						// Same scheme as Link OAM: each label here must match an equals test
						// below, or that sub-index gets no page and shows the no-property message.
						options = new String[] { "Bridge Settings", "MSTI Mapping", "MSTI Priorities", "CIST Ports", "MSTI Ports", "Bridge Status", "Port Status", "Port Statistics"};
						String option = options[tabSubIndex];
						String name1 = String.format("%s > %s", name, option);
						if (option.equals("Bridge Settings")) {
							panPage = new Page_2000EAS_STP_Bridge_Settings(dbId, side, name1);
						} else if (option.equals("MSTI Mapping")) {
							panPage = new Page_2000EAS_STP_MSTI_Mapping(dbId, side, name1);
						}else if (option.equals("MSTI Priorities")) {
							panPage = new Page_2000EAS_STP_MSTI_Priorities(dbId, side, name1);
						}else if (option.equals("CIST Ports")) {
							panPage = new Page_2000EAS_STP_CIST_Ports(this, dbId, side, name1);
						} else if (option.equals("MSTI Ports")) {
							panPage = new Page_2000EAS_STP_MSTI_Ports(this, dbId, side, name1);
						} else if (option.equals("Bridge Status")) {
							panPage = new Page_2000EAS_STP_Bridge_Status(dbId, side, name1);
						} else if (option.equals("Port Status")) {
							panPage = new Page_2000EAS_STP_Port_Status(this, dbId, side, name1);
						} else if (option.equals("Port Statistics")) {
							panPage = new Page_2000EAS_STP_Port_Statistics(this, dbId, side, name1);
						}
					} else if (name.equals("VLAN")) {
						// Same newest-first choice as Port: VERSION_1007a is checked before
						// VERSION_1007, and older agents get the base package page.
						if (agentNode.getVersion().compareTo(EmsAgent_FRM220A_2000EAS.VERSION_1007a) >= 0) {
							panPage = new Page_2000EAS_VLAN(this, dbId, side, name);
						} else if (agentNode.getVersion().compareTo(EmsAgent_FRM220A_2000EAS.VERSION_1007) >= 0) {
							panPage = new com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_1007._2000EAS.Page_2000EAS_VLAN(this, dbId, side, name);
						} else {
							panPage = new com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS.Page_2000EAS_VLAN(this, dbId, side, name);
						}
					} else if (name.equals(Language.SFP)) {
						panPage = new Page_2000EAS_Sfp(this, dbId, side, name);
					} else if (name.equals("QoS")) {
						panPage = new Page_2000EAS_QoS(this, dbId, side, name);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The option selector is added first, on its own row, so it sits above the page.
				// Changes of sub-index are reported to an OptionPanelListenter.
				MibConfigPanel.OptionPanel panOption = null;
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
				// With no page, the message label fills all remaining space and is centred. With a
				// page, a glue row with weighty 1 takes the spare height so the page stays at the
				// top.
				if (panPage == null) {
					gc.fill = GridBagConstraints.BOTH;
					gc.weighty = 1.0;
					panConfig.add(new JLabel(Language.MsgNoProperty,JLabel.CENTER), gc);
				} else {
					panConfig.add(panPage, gc);
					gc.weighty = 1;
					gc.gridwidth = GridBagConstraints.REMAINDER;
					panConfig.add(Box.createGlue(), gc);
				}
			}
		}
		// Returns one panel per tab name, filled or not, in list order.
		return lsPanels.toArray(new MibConfigPanel[0]);
	}
}
