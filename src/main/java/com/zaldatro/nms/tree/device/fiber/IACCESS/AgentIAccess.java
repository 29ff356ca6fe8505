/*
 * Tree node for an IAccess agent that holds its cards in a fixed array of 100 entries. A card at
 * slot s and side d sits at (s - 1) * 5 + (d - 1), so slots 1 to 20 with sides 1 to 5 each get a
 * distinct entry. addCard and removeCard turn server card records into that index, createCard
 * picks the card subclass by type, and getCard, getCardName and getCardModel read the array back.
 * getEquipByLocation parses a location text into slot and side to build an equipment key. The
 * configuration view, shown only while connected, stacks a title, a tab pane from getConfigPanels
 * and a Function panel.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.client.alarm.AlarmHistory_Device;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSCard;
import com.zaldatro.nms.corba.servant.NMSCardImpl;
import com.zaldatro.nms.device.Card_IAccess;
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

public class AgentIAccess extends AgentNode 
{
	private static final int CARD_MAX = 100;

	public AgentIAccess(NMSAgentImpl agent)
	{
		super(agent);
		
		// Sized for 20 slots of five sides each; an index beyond 99 throws
		// ArrayIndexOutOfBoundsException.
		equipChildren = new SlotIAccess[CARD_MAX];
	}
	
	/**
	 * The array is filled from server card lists through addCard, not here, and the check always
	 * reports false.
	 */
	@Override
	protected void createEquipChildren() {
		
	}

	@Override
	protected boolean checkEquipChildren() {
		return false;
	}

	@Override
	public void addCard(NMSCard[] cards)
	{
		for (NMSCard card : cards)
		{
			// Slot 3, side 2 gives 2 * 5 + 1 = 11; a later card with the same slot and side
			// replaces the earlier node.
			int id = (card.slot - 1) * 5 + (card.side - 1);
			// The record must be an NMSCardImpl; otherwise the cast throws ClassCastException.
			Card_IAccess.Card type = ((NMSCardImpl) card).toType_IAccess();
			// An empty card name is stored as null.
			String name = (card.name.length() == 0) ? null : card.name;

			equipChildren[id] = createCard(card.slot, card.side, type, name, card.model);
		}
	}

	@Override
	public void removeCard(NMSCard[] cards)
	{
		for (NMSCard card : cards)
		{
			// Uses the same index as addCard to find the node handed to the inherited remove.
			int id = (card.slot - 1) * 5 + (card.side - 1);
			remove(equipChildren[id]);
		}
	}

	private SlotIAccess createCard(int slot, int side, Card_IAccess.Card type, String name, int model)
	{
		// Any type without its own case becomes CardIAccess_Unsupport, so every reported card
		// still gets a node.
		switch (type)
		{
		case CARD_12G_TP:
			return new CardIAccess_12G_TP(this, slot, side, type, name,model);
		case CARD_DMUX16SP:
			return new CardIAccess_DMUX16SP(this, slot, side, type, name,model);
		default:
			return new CardIAccess_Unsupport(this, slot, side, type, name,model);
		}
	}

	public SlotIAccess getCard(int slot, int side)
	{
		// Returns null when no card was added at that position.
		int id = (slot - 1) * 5 + (side - 1);
		return (SlotIAccess)equipChildren[id];
	}

	public String getCardName(int slot, int side)
	{
		SlotIAccess child = getCard(slot, side);
		if (child == null)
			return null;

		return child.getName();
	}
	
	public int getCardModel(int slot, int side)
	{
		SlotIAccess child = getCard(slot, side);
		// -1 marks a missing card.
		if (child == null){return -1;}
		return child.getModel();
	}

	
	@Override
	public DeviceNode getEquipByLocation(String location)
	{
		int slot = -1;
		int side = -1;
		
		// Tokens are separated by spaces, each written as name or name:id. A slot token without an
		// id reaches Integer.parseInt(null) and throws NumberFormatException.
		for (String item : location.split(" "))
		{
			String[] fields = item.split(":");
			String name = fields[0];
			String id = (fields.length >= 2) ? fields[1] : null;
			
			if (name.equalsIgnoreCase(Language.Rack))
			{
				// rack is ignored
			}
			else if (name.equalsIgnoreCase(Language.Slot))
			{
				slot  = Integer.parseInt(id);
			}
			else if (name.equalsIgnoreCase(Language.Local))
			{
				side = 1;
			}
			else if (name.startsWith(Language.Remote))
			{
				if (name.equalsIgnoreCase(Language.Remote))
				{
					side = 2;
				}
				else
				{
					// A remote name with a trailing letter counts from A, so a B suffix gives side
					// 2 + 1 = 3.
					side = 2 + (name.charAt(name.length() - 1) - 'A');
				}
			}
		}
		
		String dbId = "" + serverAgent.dbId;
		
		// For example, a slot token with id 4 and a remote-B token give dbId:17, since (4 - 1) * 5
		// + (3 - 1) = 17.
		if (slot != -1 && side != -1)
		{
			// Same slot/side index as the equipment array; without a side token the key stays the
			// agent id alone.
			dbId += ":" + ((slot - 1) * 5 + (side - 1));
		}
		
		return getEquipment(dbId);
	}

    @Override
    public JPanel getConfigurationPanel()
    {
        // Returns no view while the agent is disconnected.
        if (!isConnected())
            return null;

        JPanel panTitle = new Page_Title(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType);
        
        JTabbedPane tabPane = new JTabbedPane();
        for (MibConfigPanel panel : getConfigPanels())
        {
            tabPane.add(panel.getName(), new JScrollPane(panel));
        }
        tabPane.addChangeListener(new TabPaneChangeListener());
        // Keeps the inherited tabIndex only if it names an existing tab.
        if (tabIndex < tabPane.getComponentCount())
            tabPane.setSelectedIndex(tabIndex);
        
        MibConfigPagePanel2 configPanel = null;
        // Finds the first MibConfigPagePanel2 in the selected tab's page, which the Function panel
        // receives; it stays null when there is none.
        for (Component component : ((MibConfigPanel)((JScrollPane)tabPane.getSelectedComponent()).getViewport().getComponent(0)).getConfigurationPanel().getComponents())
        {
        	if (component instanceof MibConfigPagePanel2)
        	{
        		configPanel = (MibConfigPagePanel2)component;
        		break;
        	}
        }
        
        MibFunctionPanel2 panFunction = new Function(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType, configPanel);
        
        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.weightx = 1.0;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(panTitle, gc);
        
        // The tab pane takes all spare height below a 5 pixel gap, while the title and function
        // rows keep their preferred height.
        gc.weighty = 1.0;
        gc.insets = new Insets(5, 0, 0, 0);
        panel.add(tabPane, gc);
        
        gc.weighty = 0.0;
        panel.add(panFunction, gc);
        
		return panel;
    }
    
    /**
     * Builds one MibConfigPanel per tab name so every tab title shows, but fills only the panel at
     * tabIndex. For that panel, tabSubIndex picks an entry of the tab's options list and so the
     * page class, titled like "System > IP".
     */
    private MibConfigPanel[] getConfigPanels()
    {
        int device = agentNode.serverAgent.dbId;
        
        ArrayList<String> lsNames = new ArrayList<String>();
        lsNames.add("Panel");
        lsNames.add("Chassis");
        lsNames.add("System");
        lsNames.add("Port");
        lsNames.add("Loop Protection");
        lsNames.add("MAC Table");
        
        ArrayList<MibConfigPanel> lsPanels = new ArrayList<MibConfigPanel>();
        for (int i = 0; i < lsNames.size(); i++)
        {
        	String name = lsNames.get(i);
        	
            MibConfigPanel panel = new MibConfigPanel(serverAgent.dbId, name);
            lsPanels.add(panel);
            if (i == tabIndex)
            {
            	String[] options = null;
            	JPanel panPage = null;
            	try
            	{
            		if (name.equals("Panel"))
                	{
            			// The Panel tab has no options, so it gets no option bar.
            			panPage = new Page_Panel(this, 1);
                	}
                	else if (name.equals("Chassis"))
                	{
                		options = new String[] { "Monitor", "Alarm", "Card Log" };
                		// A tabSubIndex outside the options list throws inside the try. The catch
                		// prints it and panPage stays null, so the no-property label is shown. The
                		// option bar is still added because options was already set.
                		String option = options[tabSubIndex];
                		String name1 = String.format("%s > %s", name, option);
                		if (option.equals("Monitor"))
                			panPage = new Page_Chassis_Monitor(device, name1);
                		else if (option.equals("Alarm"))
                			panPage = new Page_Alarm(device, name1);
                		else if (option.equals("Card Log"))
                			panPage = new Page_Card_Log(device, name1);
                	}
                	else if (name.equals("System"))
                	{
                		options = new String[] { "Configuration", "Information", "IP", "SNTP", "Time", "Login" };
                		String option = options[tabSubIndex];
                		String name1 = String.format("%s > %s", name, option);
                		if (option.equals("Configuration"))
                			panPage = new Page_System_Configuration(device, name1);
                		else if (option.equals("Information"))
	            			panPage = new Page_System_Information(device, name1);
	                	else if (option.equals("IP"))
	            			panPage = new Page_IP(device, name1);
	                	else if (option.equals("SNTP"))
	            			panPage = new Page_SNTP(device, name1);
	                	else if (option.equals("Time"))
	            			panPage = new Page_Time(device, name1);
	                	else if (option.equals("Login"))
	            			panPage = new Page_Login(device, name1);
                	}
                	else if (name.equals("Port"))
                	{
                		options = new String[] { "Configuration", "Traffic", "SFP" };
                		String option = options[tabSubIndex];
                		String name1 = String.format("%s > %s", name, option);
                		if (option.equals("Configuration"))
                			panPage = new Page_Port_Configuration(device, name1);
                		else if (option.equals("Traffic"))
	            			panPage = new Page_Port_Traffic(device, name1);
	                	else if (option.equals("SFP"))
	            			panPage = new Page_Port_Sfp(device, name1);
                	}
                	else if (name.equals("Loop Protection"))
                	{
                		options = new String[] { "Configuration", "Status" };
                		String option = options[tabSubIndex];
                		String name1 = String.format("%s > %s", name, option);
                		if (option.equals("Configuration"))
                			panPage = new Page_Loop_Configuration(device, name1);
                		else if (option.equals("Status"))
	            			panPage = new Page_Loop_Status(device, name1);
                	}
                	else if (name.equals("MAC Table"))
                	{
                		options = new String[] { "Configuration", "MAC Address Table" };
                		String option = options[tabSubIndex];
                		String name1 = String.format("%s > %s", name, option);
                		if (option.equals("Configuration"))
                			panPage = new Page_MACTable_Configuration(device, name1);
                		else if (option.equals("MAC Address Table"))
	            			panPage = new Page_MACTable_Address(device, name1);
                	}
            	}
            	catch (Exception e)
            	{
            		e.printStackTrace();
            	}
            	
            	MibConfigPanel.OptionPanel panOption = null;
            	// Only tabs with an options list get an option bar, placed as a full-width row
            	// above the page.
            	if (options != null)
                {
                    panOption = panel.getOptionPanel(options, tabSubIndex);
                    panOption.addIndexChangeListener(new OptionPanelListenter());
                }
            	
            	JPanel panConfig = panel.getConfigurationPanel();
                GridBagConstraints gc = panel.getDefaultGridBagConstraints();
                gc.gridwidth = GridBagConstraints.REMAINDER;
                if (panOption != null)
                    panConfig.add(panOption, gc);
                
                // Without a page, a centered no-property label takes the remaining height; with
                // one, weighted glue below keeps the page at the top.
                if (panPage == null)
                {
                    gc.fill = GridBagConstraints.BOTH;
                    gc.weighty = 1.0;
                    panConfig.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER), gc);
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
	public JPanel getAlarmActivePanel() {
		return new AlarmActive_Device(this);
	}
	@Override
	public JPanel getAlarmPanel() {
		return new AlarmHistory_Device(this);
	}
}
