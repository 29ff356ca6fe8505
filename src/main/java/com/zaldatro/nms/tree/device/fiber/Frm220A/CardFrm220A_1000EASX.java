/*
 * Builds the configuration tabs and the function bar for one 1000EASX card on an FRM220A chassis.
 * The constructor hands every argument to SlotFrm220A, and this class keeps no fields of its own.
 * getConfigPanels makes one MibConfigPanel per tab name but fills only the tab whose position
 * equals the inherited tabIndex. Every page it builds gets the agent's dbId, this card's side from
 * getSide() and the index string passed in.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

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
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX.Page_1000EASX_Utp;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX.Page_1000EASX_Vlan;

import java.awt.GridBagConstraints;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Node for a 1000EASX card, with its own configuration tabs and function bar.
 */
public class CardFrm220A_1000EASX extends SlotFrm220A {

	public CardFrm220A_1000EASX(DeviceNode parent, int slot,
			int side, CardType_FRM220A type, String firmware,
			String alias, int model) {
		// Firmware and alias may arrive as null, because AgentFrm220A.addCard turns empty strings
		// into null before calling this constructor.
		super(parent, slot, side, type, firmware, alias, model);
		
	}
	
	@Override
	protected JPanel getFunctionPanel(int device, int type, int side, String index, MibConfigPagePanel2 panel) {
		// A new function bar is made on each call, and device, type, side, index and the page
		// panel are passed through unchanged.
		return new Function_1000EASX(device, type, side, index, panel);
	}
	
	/**
	 * Only the tab at tabIndex gets content; the name order below sets the tab indices.
	 */
	@Override
	public MibConfigPanel[] getConfigPanels(String index) {
		// Names
		ArrayList<String> lsNames = new ArrayList<String>();
		{
			// The numbers are port numbers passed to the page: fibers are 1 and 2, UTP ports 3 and
			// 4.
			lsNames.add(Language.Fiber + " 1");
			lsNames.add(Language.Fiber + " 2");
			lsNames.add(Language.UTP + " 3");
			lsNames.add(Language.UTP + " 4");
			lsNames.add(Language.Device);
			lsNames.add(Language.System1);
			// This name is a literal rather than a Language value, so the equals check further
			// down must use the same literal or the tab gets no page.
			lsNames.add("1Q VLAN");
			lsNames.add(Language.StormControl);
			lsNames.add(Language.LoopProtection);
			lsNames.add(Language.Counters);
			lsNames.add(Language.SFP);
		}
		
		ArrayList<MibConfigPanel> lsPanels = new ArrayList<MibConfigPanel>();
		for (int i = 0; i < lsNames.size(); i++) {
			String name1 = lsNames.get(i);
			// A panel is made for every name, even unselected ones, so the returned array always
			// has eleven entries in name order and each position matches a tabIndex value.
			MibConfigPanel panel = new MibConfigPanel(
					agentNode.serverAgent.dbId, name1);
			lsPanels.add(panel);
			
			// A tabIndex of 11 or more matches no position, so all eleven panels come back empty.
			if (i == tabIndex) { // Only the selected tab gets its content
				JPanel panPage = null;
				
				try {
					// Fiber pages get port 1 or 2 and UTP pages get port 3 or 4, while the other
					// pages take no port number.
					if (name1.equals(Language.Fiber + " 1")) {
						panPage = new Page_1000EASX_Fiber(
								agentNode.serverAgent.dbId, getSide(),
								index, 1, name1);
					}
					
					else if (name1.equals(Language.Fiber + " 2")) {
						panPage = new Page_1000EASX_Fiber(
								agentNode.serverAgent.dbId, getSide(),
								index, 2, name1);
					}
					
					else if (name1.equals(Language.UTP + " 3")) {
						panPage = new Page_1000EASX_Utp(
								agentNode.serverAgent.dbId, getSide(),
								index, 3, name1);
					}
					
					else if (name1.equals(Language.UTP + " 4")) {
						panPage = new Page_1000EASX_Utp(
								agentNode.serverAgent.dbId, getSide(),
								index, 4, name1);
					}
					
					else if (name1.equals(Language.Device)) {
						panPage = new Page_1000EASX_Device(
								agentNode.serverAgent.dbId, getSide(),
								index, name1);
					}
					
					else if (name1.equals(Language.System1)) {
						panPage = new Page_1000EASX_System(
								agentNode.serverAgent.dbId, getSide(),
								index, name1);
					}
					
					else if (name1.equals("1Q VLAN")) {
						panPage = new Page_1000EASX_Vlan(
								agentNode.serverAgent.dbId, getSide(),
								index, name1);
					}

					else if (name1.equals(Language.StormControl)) {
						panPage = new Page_1000EASX_Storm(
								agentNode.serverAgent.dbId, getSide(),
								index, name1);
					}

					else if (name1.equals(Language.LoopProtection)) {
						panPage = new Page_1000EASX_Loop(
								agentNode.serverAgent.dbId, getSide(),
								index, name1);
					}

					else if (name1.equals(Language.Counters)) {
						panPage = new Page_1000EASX_Counter(
								agentNode.serverAgent.dbId, getSide(),
								index, name1);
					}

					else if (name1.equals(Language.SFP)) {
						panPage = new Page_1000EASX_Sfp(
								agentNode.serverAgent.dbId, getSide(),
								index, name1);
					}
				} catch (Exception e) {
					// A page constructor that throws leaves panPage null, so this tab shows the
					// no-property message and the other panels are still returned.
					e.printStackTrace();
				}
				
				JPanel panConfig = panel.getConfigurationPanel();

				GridBagConstraints gc = panel.getDefaultGridBagConstraints();
				// REMAINDER ends the row, so each component added to panConfig sits on its own
				// row.
				gc.gridwidth = GridBagConstraints.REMAINDER;
				
				// The label fills the space when there is no page; otherwise glue keeps the page
				// at the top.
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
		}
		
		// A zero-length array argument makes toArray allocate a new MibConfigPanel array of the
		// list's size.
		return lsPanels.toArray(new MibConfigPanel[0]);
	}
}
