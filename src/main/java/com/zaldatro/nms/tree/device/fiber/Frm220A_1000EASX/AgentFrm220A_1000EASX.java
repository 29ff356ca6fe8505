/*
 * Agent tree node for an FRM220A-1000EASX device, keeping its cards in a three-element
 * equipChildren array indexed by side minus one. addCard, removeCard and updateCard apply card
 * lists from the server to that array, and createCard picks Card_1000EASX or Card_Unsupport by
 * card type; getCard, getCardModelName and getCardModel read it back. getConfigurationPanel builds
 * the device page from a title, a tab pane of five MibConfigPanel tabs from getConfigPanels (only
 * the tab at tabIndex gets page content) and a Function panel bound to the page found in the
 * selected tab. The remaining overrides supply this device's performance, active alarm, alarm
 * history and parameter panels.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.client.alarm.AlarmHistory_1000EASX;
import com.zaldatro.nms.client.parameter.Parameter_1000EASX;
import com.zaldatro.nms.client.performance.Performance_1000EASX;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSCard;
import com.zaldatro.nms.corba.servant.NMSCardImpl;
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

public class AgentFrm220A_1000EASX extends AgentNode
{
	public AgentFrm220A_1000EASX(NMSAgentImpl serverAgent)
	{
		super(serverAgent);

		// Three entries for sides 1 to 3, stored at indices 0 to 2.
		equipChildren = new Slot[3];
	}

	@Override
	protected void createEquipChildren()
	{ }

	@Override
	protected boolean checkEquipChildren()
	{ return false; }

	@Override
	public void addCard(NMSCard[] cards)
	{
		for (NMSCard card : cards)
		{
			// Side 1 maps to index 0; sides outside 1 to 3 fall outside the array.
			int index = card.side - 1;
			com.zaldatro.nms.device.Card_1000EASX.Card cardType = ((NMSCardImpl) card).toType_1000EASX();
			// Empty firmware and alias strings are passed on as null, not as "".
			String firmware = card.firmware.length() == 0 ? null : card.firmware;
			String alias = card.alias.length() == 0 ? null : card.alias;

			// Any node already at this side is replaced by the new one.
			equipChildren[index] = createCard(card.side, cardType, firmware, alias, card.model);
		}
	}

	@Override
	public void removeCard(NMSCard[] cards)
	{
		for (NMSCard card : cards)
		{
			int index = card.side - 1;
			// Removes the node at each listed side from the tree.
			remove(equipChildren[index]);
		}
	}

	@Override
	public void updateCard(NMSCard[] cards)
	{
		for (NMSCard card : cards)
		{
			int index = card.side - 1;
			// Only sides that already hold a node are updated; cards for empty sides are ignored.
			if (equipChildren[index] != null)
			{
				String alias = card.alias.length() == 0 ? null : card.alias;

				((Slot) equipChildren[index]).update(alias);
			}
		}
	}

	/**
	 * CARD_1000EASX becomes a Card_1000EASX node; every other card type, UNKNOWN included, becomes
	 * a Card_Unsupport node.
	 */
	private Slot createCard(int side, com.zaldatro.nms.device.Card_1000EASX.Card card, String firmware, String alias, int model)
	{
		switch (card)
		{
			case CARD_1000EASX: return new Card_1000EASX(this, side, card, firmware, alias, model);
			default: return new Card_Unsupport(this, side, card, firmware, alias, model);
		}
	}

	/**
	 * Returns null when no card is stored for that side.
	 */
	public Slot getCard(int side)
	{
		int index = side - 1;
		return (Slot) equipChildren[index];
	}

	public String getCardModelName(int side)
	{
		Slot card = getCard(side);
		// Gives null both for an empty side and for a card whose type is UNKNOWN.
		return card != null && card.getCardType() != com.zaldatro.nms.device.Card_1000EASX.Card.UNKNOWN ? card.getModelName() : null;
	}

	public int getCardModel(int side)
	{
		Slot card = getCard(side);
		// Gives -1 when no card is present at that side.
		return card == null ? -1 : card.getModel();
	}

	@Override
	public DeviceNode getEquipByLocation(String location)
	{
		int side = -1;
		// Only the first space-separated word is matched, without regard to case: Local gives side
		// 1, RemoteA side 2, RemoteB side 3.
		String name = location.split(" ")[0];
		if (name.equalsIgnoreCase(Language.Local))
		{
			side = 1;
		}
		else if (name.equalsIgnoreCase(Language.RemoteA))
		{
			side = 2;
		}
		else if (name.equalsIgnoreCase(Language.RemoteB))
		{
			side = 3;
		}

		String id = serverAgent.dbId + "";
		if (side != -1)
		{
			// With dbId 7, "RemoteA ..." gives id "7:1"; an unmatched first word leaves the plain
			// id "7".
			id += ":" + (side - 1);
		}

		return getEquipment(id);
	}

	@Override
	public JPanel getConfigurationPanel()
	{
		// A disconnected agent gets no configuration panel.
		if (!isConnected())
		{
			return null;
		}

		JPanel panTitle = new Page_Title(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType);
		JTabbedPane tabPane = new JTabbedPane();

		for (MibConfigPanel panel : getConfigPanels())
		{
			tabPane.add(panel.getName(), new JScrollPane(panel));
		}
		tabPane.addChangeListener(new TabPaneChangeListener());
		// The remembered tab index is applied only when it is within the number of tabs just
		// added.
		if (tabIndex < tabPane.getComponentCount())
		{
			tabPane.setSelectedIndex(tabIndex);
		}

		//获取MibConfigPanel中的MibConfigPagePanel2
		MibConfigPagePanel2 panConfig = null;
		// Walks from the selected tab's scroll pane to its MibConfigPanel and keeps the first
		// MibConfigPagePanel2 among that panel's configuration components, or null if there is
		// none.
		for (Component comp : ((MibConfigPanel)((JScrollPane)tabPane.getSelectedComponent()).getViewport().getComponent(0)).getConfigurationPanel().getComponents())
		{
			if (comp instanceof MibConfigPagePanel2)
			{
				panConfig = (MibConfigPagePanel2)comp;
				break;
			}
		}
		// Function is given the page found above so it works with the page in the selected tab.
		MibFunctionPanel2 panFunction = new Function(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType, panConfig);

		//主界面
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0;
		gc.gridwidth = GridBagConstraints.REMAINDER;

		panel.add(panTitle, gc);
		// Only the tab pane has vertical weight, so extra height goes to the tabs and none to the
		// title or function rows.
		gc.weighty = 1.0;
		gc.insets = new Insets(5, 0, 0, 0);
		panel.add(tabPane, gc);
		gc.weighty = 0.0;
		panel.add(panFunction, gc);

		return panel;
	}

	private MibConfigPanel[] getConfigPanels()
	{
		int device = agentNode.serverAgent.dbId;

		ArrayList<String> lsNames = new ArrayList<String>();
		// The list order is the tab order, and a name's position is what gets compared with
		// tabIndex below.
		lsNames.add("Panel");
		lsNames.add("Alias");
		lsNames.add("Date/Time");
		lsNames.add("Alarm");
		lsNames.add("MAC Table");

		ArrayList<MibConfigPanel> lsPanels = new ArrayList<MibConfigPanel>();
		for (int i = 0; i < lsNames.size(); i++)
		{
			String name = lsNames.get(i);
			MibConfigPanel panel = new MibConfigPanel(serverAgent.dbId, name);
			lsPanels.add(panel);
			// Only the tab at tabIndex gets page content; the other tabs are added with nothing
			// inside them.
			if (i == tabIndex)
			{
				JPanel panPage = null;
				try
				{
					if (name.equals("Panel"))
					{
						panPage = new Page_Panel(device);
					}
					else if (name.equals("Alias"))
					{
						panPage = new Page_Alias(device, name);
					}
					else if (name.equals("Date/Time"))
					{
						panPage = new Page_Date(device, name);
					}
					else if (name.equals("Alarm"))
					{
						panPage = new Page_Alarm(device, name);
					}
					else if (name.equals("MAC Table"))
					{
						panPage = new Page_MAC(device, name);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				JPanel panConfig = panel.getConfigurationPanel();
				GridBagConstraints gc = panel.getDefaultGridBagConstraints();
				gc.gridwidth = GridBagConstraints.REMAINDER;

				if (panPage == null)
				{
					// The message fills the whole area and is centered both ways.
					gc.fill = GridBagConstraints.BOTH;
					gc.weighty = 1.0;
					panConfig.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER), gc);
				}
				else
				{
					panConfig.add(panPage, gc);
					gc.weighty = 1.0;
					gc.gridwidth = GridBagConstraints.REMAINDER;
					// The glue takes the extra vertical space, so the page stays at its natural
					// height at the top.
					panConfig.add(Box.createGlue(), gc);
				}
			}
		}

		return lsPanels.toArray(new MibConfigPanel[0]);
	}

	@Override
	public JPanel getPerformancePanel()
	{
		return new Performance_1000EASX(this);
	}

	@Override
	public JPanel getAlarmActivePanel()
	{
		return new AlarmActive_Device(this);
	}

	@Override
	public JPanel getAlarmPanel()
	{
		return new AlarmHistory_1000EASX(this);
	}

	@Override
	public JPanel getParameterPanel()
	{
		return new Parameter_1000EASX(this);
	}
}
