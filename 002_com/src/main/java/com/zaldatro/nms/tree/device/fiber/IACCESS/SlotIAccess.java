/*
 * Represents one card slot of an IACCESS device as a tree node, keeping the slot number, side,
 * card, name and model passed to the constructor. SlotDescriptionIAccess builds the node's label
 * from getSlotText, getName and isUnsupported. getConfigurationPanel stacks a card title, a tab
 * pane built from getConfigPanels and a function panel from getFunctionPanel. In this class those
 * two hooks return no tabs and no function panel. Instances of CardIAccess_Unsupport are flagged
 * as unsupported and get no configuration panel.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.device.CardIAccess;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibConfigPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class SlotIAccess extends com.zaldatro.nms.tree.device.DeviceNode
{
	private int slot;		// slot number
	private int side; 			// side, 1 - local, 2 - remote (remote A with multiple remotes), 3 - remote B, 4 - remote C, 5 - remote D
	private CardIAccess.Card card;		// The card of this slot
	private String name;	// The name of this slot
	private int model;		// The model of this slot
	
	/**
	 * A slot has no equipment children: nothing is created and the check always reports false.
	 */
	@Override
	protected void createEquipChildren()
	{
		
	}

	@Override
	protected boolean checkEquipChildren()
	{
		return false;
	}

	public SlotIAccess(DeviceNode parent, int slot, int side, CardIAccess.Card card, String name, int model)
	{
		super(parent, 0);
		
		this.slot = slot;
		this.side = side;
		this.card = card;
		this.name = name;
		this.model = model;
	}
	
	@Override
	protected void initNode()
	{
		// Installs the description that turns this node's slot text, name and unsupported flag
		// into its tree label.
		super.initNode(new SlotDescriptionIAccess());
	}
	
	@Override
	public int getRack()
	{
		return 0;                             
	}
	
	@Override
	public int getSlot()
	{
		return slot;
	}
	
	@Override
	public int getSide()
	{
		return side;
	}
	
	public int getModel()
	{
		return model;
	}
	
	/**
	 * Maps a side code to its display name. Side 2 gets the suffix A only when the card has
	 * several remotes. Codes outside 1 to 5 return null.
	 */
	public static String getSideName(int side, boolean isMultiRemotes)
	{
		switch (side)
		{
		case 1:
			return Language.Local;
		case 2:
			return isMultiRemotes ? Language.Remote + "A" : Language.Remote;
		case 3:
			return Language.Remote + "B";
		case 4:
			return Language.Remote + "C";
		case 5:
			return Language.Remote + "D";
		default:
			return null;
		}
	}
	
	public String getSlotText()
	{
		// For example, slot 3 on side 1 gives the Slot word, the number 3 and the Local word.
		return String.format("%s %d %s", Language.Slot, slot, getSideName(side, CardIAccess.isMultiRemotes(card)));
	}
	
	public String getIndex()
	{
		// The index has the form "0.slot.side", starting with the same 0 that getRack returns;
		// slot 3 on side 2 gives "0.3.2".
		return "0." + slot + "." + side;
	}
	
	public String getName()
	{
		return name;
	}
	
	public boolean isUnsupported()
	{
		return this instanceof CardIAccess_Unsupport;
	}
	
	/**
	 * Returns no tabs here; getConfigurationPanel builds one tab for each panel this returns for
	 * the slot index.
	 */
	public MibConfigPanel[] getConfigPanels(String index)
	{
		return new MibConfigPanel[0];
	}
	
	protected JPanel getFunctionPanel(int device, int type, int side, String index, MibConfigPagePanel2 panel)
	{
		return null;
	}
	
	@Override
	public JPanel getConfigurationPanel()
	{
		// Unsupported cards get no configuration view at all.
		if (this instanceof CardIAccess_Unsupport)
		{
			return null;
		}
		String index = getIndex();
		JPanel panTitle = new Page_Title_Card(agentNode.serverAgent.dbId, slot, side, card, name);
		JTabbedPane tabPane = new JTabbedPane();
		for (MibConfigPanel panel : getConfigPanels(index))
		{
			tabPane.add(panel.getName(), new JScrollPane(panel));
		}
		tabPane.addChangeListener(new DeviceNode.TabPaneChangeListener());
		// The previously selected tab index is restored only if it falls within the tabs just
		// built.
		if (tabIndex < tabPane.getComponentCount())
		{
			tabPane.setSelectedIndex(tabIndex);
		}
		
		MibConfigPagePanel2 panConfig = null;
		// The selected tab holds a scroll pane whose view is the MibConfigPanel. The first
		// MibConfigPagePanel2 among its children is passed to getFunctionPanel, or null if there
		// is none.
		JScrollPane scrollPane = (JScrollPane)tabPane.getSelectedComponent();
		MibConfigPanel mibPanel = (MibConfigPanel)scrollPane.getViewport().getComponent(0);
		JPanel cfgPanel = mibPanel.getConfigurationPanel();
		for (Component comp : cfgPanel.getComponents())
		{
			if (comp instanceof MibConfigPagePanel2)
			{
				panConfig = (MibConfigPagePanel2)comp;
				break;
			}
		}
		JPanel panFunction = getFunctionPanel(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType, side, index, panConfig);
		
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		
		gc.weightx = 1;
        // With REMAINDER, each add starts a new row: title, then tabs, then function panel.
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(panTitle, gc);
        
		// Only the tab pane gets vertical weight, so it takes the spare height. Its 5-pixel top
		// inset separates it from the title.
		gc.weighty = 1;
		gc.insets = new Insets(5, 0, 0, 0);
		panel.add(tabPane, gc);
		
		gc.weighty = 0;
		panel.add(panFunction, gc);
		
		return panel;
	}
}
