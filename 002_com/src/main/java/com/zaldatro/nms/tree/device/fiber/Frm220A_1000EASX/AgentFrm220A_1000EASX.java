/*
 * Builds the agent node for a 1000EASX device, which holds up to three cards indexed by side.
 * addCard, removeCard and updateCard apply server card lists to the equipChildren array, and
 * createCard picks a supported or unsupported node for each card type. getEquipByLocation turns a
 * location string into an equipment id, and getConfigurationPanel combines a title, tabs from
 * getConfigPanels and a Function panel built on the selected page. The performance and alarm
 * methods each return a new 1000EASX or device panel for this node.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.client.alarm.AlarmHistory_1000EASX;
import com.zaldatro.nms.client.performance.Performance_1000EASX;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSCard;
import com.zaldatro.nms.corba.servant.NMSCardImpl;
import com.zaldatro.nms.device.Card1000EASX;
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
import javax.swing.SwingConstants;

public class AgentFrm220A_1000EASX extends AgentNode
{
	public AgentFrm220A_1000EASX(NMSAgentImpl serverAgent)
	{
		super(serverAgent);
		
		// Three positions, one per side from 1 to 3; every card method reads or writes position
		// side - 1.
		equipChildren = new Slot[3];
	}

	@Override
	protected void createEquipChildren(){ }

	@Override
	protected boolean checkEquipChildren()
	{
		return false;
	}

	@Override
	public void addCard(NMSCard[] cards)
	{
		for (NMSCard card : cards)
		{
			// Side 1 goes to index 0 and side 3 to index 2; a side outside 1 to 3 throws
			// ArrayIndexOutOfBoundsException. A card reported again for the same side replaces the
			// existing node.
			int index = card.side - 1;
			Card1000EASX.Card cardType = ((NMSCardImpl)card).toCard1000EASX();
			// Empty strings from the server are stored as null, so the nodes can treat a missing
			// name, firmware or alias the same way.
			String name = card.name.length() == 0 ? null : card.name;
			String firmware = card.firmware.length() == 0 ? null : card.firmware;
			String alias = card.alias.length() == 0 ? null : card.alias;
			equipChildren[index] = createCard(card.side, cardType, name, firmware, alias, card.model);
		}
	}

	@Override
	public void removeCard(NMSCard[] cards)
	{
		for (NMSCard card : cards)
		{
			int index = card.side - 1;
			equipChildren[index] = null;			
		}
	}

	@Override
	public void updateCard(NMSCard[] cards)
	{
		for (NMSCard card : cards)
		{
			int index = card.side - 1;
			// Alias updates for a side with no card are ignored, and nothing but the alias is
			// changed.
			if (equipChildren[index] != null)
			{
				String alias = card.alias.length() == 0 ? null : card.alias;
				((Slot)equipChildren[index]).update(alias);
			}
		}
	}

	private Slot createCard(int side, Card1000EASX.Card card, String name, String firmware, String alias, int model)
	{
		// Only CARD_1000EASX gets a functional node; every other card type becomes a
		// Card_Unsupport, so it still appears in the tree.
		switch (card)
		{
		case CARD_1000EASX: return new Card_1000EASX(this, side, card, name, firmware, alias, model);
		default: return new Card_Unsupport(this, side, card, name, firmware, alias, model);
		}
	}
	
	public Slot getCard(int side)
	{
		int index = side - 1;		
		return (Slot)equipChildren[index];
	}

	public String getCardName(int side)
	{
		Slot card = getCard(side);
		if (card == null)
			return null;
		return card.getSimpleName();
	}

	public int getCardModel(int side)
	{
		Slot card = getCard(side);
		// -1 signals that the side has no card.
		if (card == null)
			return -1;
		return card.getModel();
	}
	
	@Override
	public DeviceNode getEquipByLocation(String location)
	{
		int side = -1;
		// Only the first space-separated word counts, compared case-insensitively. For dbId 7, a
		// location starting "RemoteA" gives side 2 and id "7:1", while an unrecognized word leaves
		// the side at -1 and looks up the agent itself as "7".
		String[] ss = location.split(" ");
		String name = ss[0];
		if (name.equalsIgnoreCase(Language.Local))	side = 1;		
		else if (name.equalsIgnoreCase(Language.RemoteA))		side = 2;
		else if (name.equalsIgnoreCase(Language.RemoteB))		side = 3;
		
		String id = serverAgent.dbId + "";
		if (side != -1)
		{
			id += ":" + (side - 1);
		}
		
		return getEquipment(id);
	}
	
	@Override
	public JPanel getConfigurationPanel()
	{
		if (! isConnected())
			return null;
		
		JPanel panTitle = new Page_Title(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType);
		
		JTabbedPane tabPane = new JTabbedPane();
		for (MibConfigPanel panel : getConfigPanels())
			tabPane.add(panel.getName(), new JScrollPane(panel));		
		tabPane.addChangeListener(new TabPaneChangeListener());
		if (tabIndex < tabPane.getComponentCount())
			tabPane.setSelectedIndex(tabIndex);
		
		MibConfigPagePanel2 panConfig = null;
		for (Component comp : ((MibConfigPanel)((JScrollPane)tabPane.getSelectedComponent()).getViewport().getComponent(0)).getConfigurationPanel().getComponents())
			if (comp instanceof MibConfigPagePanel2)
			{
				panConfig = (MibConfigPagePanel2)comp;
				break;
			}
		
		// The function panel gets the config page found in the selected tab, or null when none was
		// found.
		MibFunctionPanel2 panFunction = new Function(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType, panConfig);
		
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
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
		
		return panel;
	}
	
	private MibConfigPanel[] getConfigPanels()
	{
		int device = agentNode.serverAgent.dbId;
		
		ArrayList<String> lsNames = new ArrayList<String>();
		lsNames.add("Panel");
		lsNames.add("Alias");
		lsNames.add("Date/Time");
		lsNames.add("Alarm");
		lsNames.add("MAC Table");
		
		ArrayList<MibConfigPanel> lsPanels = new ArrayList<MibConfigPanel>();
		// The agent always has these five tabs, but only the tab at tabIndex receives page
		// content; the others are added as empty MibConfigPanel shells.
		for (int i = 0; i < lsNames.size(); i++)
		{
			String name = lsNames.get(i);
				
			MibConfigPanel panel = new MibConfigPanel(serverAgent.dbId, name);
			lsPanels.add(panel);
			
			if (i == tabIndex)
			{
				JPanel panPage = null;
				try
				{
					if (name.equals("Panel"))			panPage = new Page_Panel(device);
					else if (name.equals("Alias"))		panPage = new Page_Alias(device, name);
					else if (name.equals("Date/Time"))	panPage = new Page_Date(device, name);
					else if (name.equals("Alarm"))		panPage = new Page_Alarm(device, name);
					else if (name.equals("MAC Table"))	panPage = new Page_MAC(device, name);
				}
				catch (Exception e)
				{
					// A failing page constructor is only printed, which leaves panPage null and
					// shows the no-property label instead.
					e.printStackTrace();
				}
				
				JPanel panConfig = panel.getConfigurationPanel();
				GridBagConstraints gc = panel.getDefaultGridBagConstraints();
				
				gc.gridwidth = GridBagConstraints.REMAINDER;
				// The label is stretched to fill the page; a real page is instead followed by a
				// weighted glue row that keeps it at the top.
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
}
