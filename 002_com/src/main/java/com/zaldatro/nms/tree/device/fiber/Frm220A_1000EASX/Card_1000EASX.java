/*
 * Provides the node for a supported 1000EASX card, whose configuration is split into eleven tabs
 * for ports, device settings, switching features, counters and SFP. getConfigPanels creates every
 * tab but builds a page only for the tab at tabIndex, passing the device id, this card's side and
 * the suffix. getFunctionPanel attaches a Function_1000EASX to the same side and suffix.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.device.Card1000EASX;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibConfigPanel;

import java.awt.GridBagConstraints;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Card_1000EASX extends Slot
{
	public Card_1000EASX(DeviceNode parent, int side, Card1000EASX.Card card, String name, String firmware, String alias, int model)
	{
		super(parent, side, card, name, firmware, alias, model);
	}
	
	@Override
	protected JPanel getFunctionPanel(int device, int type, int side, String suffix, MibConfigPagePanel2 panel)
	{
		// The type, side and suffix passed by the caller are handed to the function panel
		// unchanged.
		return new Function_1000EASX(device, type, side, suffix, panel);
	}	
		
	@Override
	public MibConfigPanel[] getConfigPanels(String suffix)
	{
		// The position of each name in this list is the tab index compared with tabIndex, so
		// reordering it changes which page a saved tab position opens.
		ArrayList<String> lsNames = new ArrayList<String>();
		lsNames.add(Language.Fiber + " 1");
		lsNames.add(Language.Fiber + " 2");
		lsNames.add(Language.UTP + " 3");
		lsNames.add(Language.UTP + " 4");
		lsNames.add(Language.Device);
		lsNames.add("STP");
		lsNames.add("1Q VLAN");
		lsNames.add(Language.StormControl);
		lsNames.add(Language.LoopProtection);
		lsNames.add(Language.Counters);
		lsNames.add(Language.SFP);
		
		ArrayList<MibConfigPanel> lsPanels = new ArrayList<MibConfigPanel>();
		for (int i = 0; i < lsNames.size(); i++)
		{
			String name = lsNames.get(i);
				
			MibConfigPanel panel = new MibConfigPanel(agentNode.serverAgent.dbId, name);
			lsPanels.add(panel);
			
			// Pages are built only for the selected tab; the other tabs stay empty here.
			if (i == tabIndex)
			{
				JPanel panPage = null;
				try
				{
					// Port numbers inside each page restart at 1, so tab "Fiber 2" uses fiber port
					// 2, while "UTP 3" and "UTP 4" use UTP ports 1 and 2.
					if (name.equals(Language.Fiber + " 1"))
						panPage = new Page_1000EASX_Fiber(agentNode.serverAgent.dbId, getSide(), 1, suffix, name);
					else if (name.equals(Language.Fiber + " 2"))
						panPage = new Page_1000EASX_Fiber(agentNode.serverAgent.dbId, getSide(), 2, suffix, name);
					else if (name.equals(Language.UTP + " 3"))
						panPage = new Page_1000EASX_Utp(agentNode.serverAgent.dbId, getSide(), 1, suffix, name);
					else if (name.equals(Language.UTP + " 4"))
						panPage = new Page_1000EASX_Utp(agentNode.serverAgent.dbId, getSide(), 2, suffix, name);					
					else if (name.equals(Language.Device))
						panPage = new Page_1000EASX_Device(agentNode.serverAgent.dbId, getSide(), suffix, name);
					else if (name.equals("STP"))
						panPage = new Page_1000EASX_STP(agentNode.serverAgent.dbId, getSide(), suffix, name);
					else if (name.equals("1Q VLAN"))
						panPage = new Page_1000EASX_Vlan(agentNode.serverAgent.dbId, getSide(), suffix, name);
					else if (name.equals(Language.StormControl))
						panPage = new Page_1000EASX_Storm(agentNode.serverAgent.dbId, getSide(), suffix, name);
					else if (name.equals(Language.LoopProtection))
						panPage = new Page_1000EASX_Loop(agentNode.serverAgent.dbId, getSide(), suffix, name);
					else if (name.equals(Language.Counters))
						panPage = new Page_1000EASX_Counter(agentNode.serverAgent.dbId, getSide(), suffix, name);
					else if (name.equals(Language.SFP))
						panPage = new Page_1000EASX_Sfp(agentNode.serverAgent.dbId, getSide(), suffix, name);
				}
				catch (Exception e)
				{
					// On a failed page build, panPage stays null and the tab shows the no-property
					// label.
					e.printStackTrace();
				}
				
				JPanel panConfig = panel.getConfigurationPanel();
				GridBagConstraints gc = panel.getDefaultGridBagConstraints();
				
				gc.gridwidth = GridBagConstraints.REMAINDER;
				if (panPage == null)
				{
					gc.fill = GridBagConstraints.BOTH;
					gc.weighty = 1.0;					
					panConfig.add(new JLabel(Language.MsgNoProperty, SwingConstants.CENTER), gc);
				}
				else
				{
					panConfig.add(panPage, gc);
					gc.weighty = 1.0;
					gc.gridwidth = GridBagConstraints.REMAINDER;
					// The weighted glue takes the spare height so the page stays at the top of the
					// scroll view.
					panConfig.add(Box.createGlue(), gc);
				}				
			}
		}
		
		return lsPanels.toArray(new MibConfigPanel[0]);
	}
}
