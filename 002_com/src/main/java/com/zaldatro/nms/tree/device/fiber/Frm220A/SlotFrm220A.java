/*
 * Builds the tree node for one card at a given slot and side of an FRM220A chassis, with a rack
 * that is always 0. getText and getIndex turn the slot, side, card name and alias into a display
 * label and an index string. getConfigurationPanel stacks a title page, a tab per panel from
 * getConfigPanels and an optional panel from getFunctionPanel. The base versions of those two
 * methods return no tabs and no function panel, so subclasses supply them. update changes only the
 * alias; the other fields stay as passed to the constructor.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.device.CardFrm220A;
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

public class SlotFrm220A extends DeviceNode
{
	private int slot;
	private int side;
	private CardFrm220A.Card card;
	private String name;
	private String alias;
	private int model;
	
	@Override
	protected void createEquipChildren(){ }

	@Override
	protected boolean checkEquipChildren()
	{
		return false;
	}

	public SlotFrm220A(DeviceNode parent, int slot, int side, CardFrm220A.Card card, String name, String firmware, String alias, int model)
	{
		super(parent, 0);
		this.slot = slot;
		this.side = side;
		this.card = card;
		this.name = name;
		this.alias = alias;
		this.model = model;
	}
	
	@Override
	protected void initNode()
	{
		super.initNode(new SlotDescriptionFrm220A());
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
	 * Maps side 1 to the local label and sides 2 to 5 to remote labels, giving null for any other
	 * value. Side 2 gets an "A" suffix only when the card has multiple remotes; for example, side
	 * 3 always yields Remote followed by "B".
	 */
	public static String getSideName(int side, boolean isMultiRemotes)
	{
		switch (side)
		{
		case 1:	return Language.Local;
		case 2:	return isMultiRemotes ? (Language.Remote + "A") : Language.Remote;
		case 3:	return Language.Remote + "B";
		case 4:	return Language.Remote + "C";
		case 5:	return Language.Remote + "D";
		}
		return null;
	}

	public String getText()
	{
		// The label starts as Slot, the slot number and the side name, then adds ": " and the
		// simple card name, then the alias in brackets, then the unsupported marker, each only
		// when it applies. For example, slot 2, side 1 with no name or alias gives just the Slot
		// label, "2" and the Local label.
		String txt = String.format("%s %d %s", Language.Slot, slot, getSideName(side, CardFrm220A.isMultiRemotes(card)));
		if (name != null)
			txt += ": " + getSimpleName();
		if (alias != null)
			txt += " [" + alias + "]";
		if (isUnsupported())
			txt += ", " + Language.CardUnsupported;
		return txt;
	}
	
	public String getIndex()
	{
		// Rack is always 0 here, so slot 4, side 2 gives "0.4.2"; this string is passed to the
		// config panels and the function panel.
		return "0." + slot + "." + side;
	}
	
	public String getSimpleName()
	{
		if (name == null)
			return null;
		return CardFrm220A.getSimpleName(name);
	}
	
	public void update(String alias)
	{
		this.alias = alias;
	}
	
	public boolean isUnsupported()
	{
		return this instanceof CardFrm220A_Unsupport;
	}
	
	public MibConfigPanel[] getConfigPanels(String index)
	{
		return new MibConfigPanel[] {};
	}	
	
	protected JPanel getFunctionPanel(int device, int type, int side, String index, MibConfigPagePanel2 panel)
	{
		return null;
	}
	
	@Override
	public JPanel getConfigurationPanel()
	{
		if (this instanceof CardFrm220A_Unsupport)
			return null;
		
		String index = getIndex();
		
		JPanel panTitle = new Page_Title_Card(agentNode.serverAgent.dbId, slot, side, card, name);
		
		JTabbedPane tabPane = new JTabbedPane();
		for (MibConfigPanel panel : getConfigPanels(index))
			tabPane.add(panel.getName(), new JScrollPane(panel));
		tabPane.addChangeListener(new TabPaneChangeListener());
		// A remembered tab position is reapplied only if this card has at least that many tabs.
		if (tabIndex < tabPane.getComponentCount())
			tabPane.setSelectedIndex(tabIndex);
		
		MibConfigPagePanel2 panConfig = null;
		// Looks inside the selected tab's scroll pane for the first MibConfigPagePanel2 so the
		// function panel can act on it; panConfig stays null if none is found.
		for (Component comp : ((MibConfigPanel)((JScrollPane)tabPane.getSelectedComponent()).getViewport().getComponent(0)).getConfigurationPanel().getComponents())
			if (comp instanceof MibConfigPagePanel2)
			{
				panConfig = (MibConfigPagePanel2)comp;
				break;
			}

		JPanel panFunction = getFunctionPanel(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType, side, index, panConfig);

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
		// Subclasses that return null from getFunctionPanel get only the title and the tabs.
		if (panFunction != null)
		{
			panel.add(panFunction, gc);
		}
		
		return panel;
	}
}
