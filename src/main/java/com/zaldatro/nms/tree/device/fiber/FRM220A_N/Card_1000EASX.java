/*
 * Builds the Swing views for one 1000EASX card slot: a title page, a function panel, and a fixed
 * row of eleven configuration tabs. getConfigPanels makes one MibConfigPanel per tab name, but
 * only the tab at the inherited tabIndex gets its page built and placed inside it. The other tabs
 * are returned empty, so moving to another tab needs a new call to getConfigPanels. Each page
 * receives the agent's database id, the card side, the caller's index and the tab name, which is
 * also its title.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N;

import com.zaldatro.nms.device.FRM220A_N.CardType_FRM220A;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX.Function_1000EASX;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX.Page_1000EASX_Counter;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX.Page_1000EASX_Device;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX.Page_1000EASX_Fiber;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX.Page_1000EASX_Loop;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX.Page_1000EASX_Sfp;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX.Page_1000EASX_Storm;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX.Page_1000EASX_System;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX.Page_1000EASX_Title;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX.Page_1000EASX_Utp;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX.Page_1000EASX_Vlan;

import java.awt.GridBagConstraints;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Card_1000EASX extends Slot {

	public Card_1000EASX(DeviceNode parent, int slot, int side,
			CardType_FRM220A card, String firmware, String hardware,
			String cpld, String fpga, String alias, int model) {
		super(parent, slot, side, card, firmware, hardware, cpld, fpga, alias,
				model);
	}

	@Override
	protected JPanel getFunctionPanel(int device, int type, int side,
			String index, MibConfigPagePanel2 panel) {
		// The side argument is passed through here, unlike the 2000EAS function panel, which drops
		// it.
		return new Function_1000EASX(device, type, side, index, panel);
	}

	@Override
	protected JPanel getTitle(int device, int slot, int side,
			CardType_FRM220A type, String firmware, String hardware,
			String cpld, String fpga) {
		return new Page_1000EASX_Title(device, slot, side, type, firmware, hardware,
				cpld, fpga);
	}


	@Override
	public MibConfigPanel[] getConfigPanels(final String index) {
		// The order of this list fixes each tab's position, and tabIndex selects by position:
		// tabIndex 4 selects Language.Device and builds Page_1000EASX_Device.
		ArrayList<String> lsNames = new ArrayList<String>();
		lsNames.add(Language.Fiber + " 1");
		lsNames.add(Language.Fiber + " 2");
		lsNames.add(Language.UTP + " 3");
		lsNames.add(Language.UTP + " 4");
		lsNames.add(Language.Device);
		lsNames.add(Language.System1);
		lsNames.add("1Q VLAN");
		lsNames.add(Language.StormControl);
		lsNames.add(Language.LoopProtection);
		lsNames.add(Language.Counters);
		lsNames.add(Language.SFP);
		ArrayList<MibConfigPanel> lsPanels = new ArrayList<MibConfigPanel>();
		for (int i = 0; i < lsNames.size(); i++) {
			String name = lsNames.get(i);
			MibConfigPanel panel = new MibConfigPanel(agentNode.serverAgent.dbId,
					name);
			lsPanels.add(panel);
			// Only the selected tab is filled. If tabIndex falls outside 0 to 10, every returned
			// panel stays empty.
			if (i == tabIndex) {
				JPanel panPage = null;
				try {
					// Pages are chosen by comparing names, so the strings here must match the list
					// above exactly. The fiber pages get port numbers 1 and 2, and the UTP pages
					// get 3 and 4, matching their tab labels.
					if (name.equals(Language.Fiber + " 1")) 
						panPage = new Page_1000EASX_Fiber(agentNode.serverAgent.dbId, getSide(),
								index, 1, name);
					else if (name.equals(Language.Fiber + " 2")) 
						panPage = new Page_1000EASX_Fiber(agentNode.serverAgent.dbId, getSide(),
								index, 2, name);
					else if (name.equals(Language.UTP + " 3")) 
						panPage = new Page_1000EASX_Utp(agentNode.serverAgent.dbId, getSide(), index, 3, name);
					else if (name.equals(Language.UTP + " 4")) 
						panPage = new Page_1000EASX_Utp(agentNode.serverAgent.dbId, getSide(), index, 4, name);
					else if (name.equals(Language.Device))
						panPage = new Page_1000EASX_Device(agentNode.serverAgent.dbId, getSide(), index, name);
					else if (name.equals(Language.System1))
						panPage = new Page_1000EASX_System(agentNode.serverAgent.dbId, getSide(), index, name);
					else if (name.equals("1Q VLAN"))
						panPage = new Page_1000EASX_Vlan(agentNode.serverAgent.dbId, getSide(), index, name);
					else if (name.equals(Language.StormControl))
						panPage = new Page_1000EASX_Storm(agentNode.serverAgent.dbId, getSide(), index, name);
					else if (name.equals(Language.LoopProtection))
						panPage = new Page_1000EASX_Loop(agentNode.serverAgent.dbId, getSide(), index, name);
					else if (name.equals(Language.Counters))
						panPage = new Page_1000EASX_Counter(agentNode.serverAgent.dbId, getSide(), index, name);
					else if (name.equals(Language.SFP))
						panPage = new Page_1000EASX_Sfp(agentNode.serverAgent.dbId, getSide(), index, name);
				} catch (Exception e) {
					// A page constructor that throws leaves panPage null, so the tab shows the
					// no-property label instead of failing.
					e.printStackTrace();
				}
				JPanel panConfig = panel.getConfigurationPanel();
				GridBagConstraints gc = panel.getDefaultGridBagConstraints();
				gc.gridwidth = GridBagConstraints.REMAINDER;
				// With no page, the centered message takes all remaining space in both directions.
				if (panPage == null) {
					gc.fill = GridBagConstraints.BOTH;
					gc.weighty = 1.0;
					panConfig.add(new JLabel(Language.MsgNoProperty,
							SwingConstants.CENTER), gc);
				} else {
					// The page goes in first at its natural height, then glue with weighty 1.0
					// takes the spare vertical space, keeping the page at the top.
					panConfig.add(panPage, gc);
					gc.weighty = 1.0;
					gc.gridwidth = GridBagConstraints.REMAINDER;
					panConfig.add(Box.createGlue(), gc);
				}
			}
		}
		// All eleven panels are returned, including the unfilled ones.
		return lsPanels.toArray(new MibConfigPanel[0]);
	}

}
