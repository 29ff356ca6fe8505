/*
 * Tree node for one card in an FRM220A chassis, identified by slot and side and holding the card
 * type, short name, alias and model. getText builds the node's label, getIndex gives the
 * "0.slot.side" MIB index, and getSideName turns a side number into the label that Page_Title_Card
 * also shows. getConfigurationPanel stacks a Page_Title_Card heading, a tab pane filled from
 * getConfigPanels and an optional panel from getFunctionPanel. At this level getConfigPanels
 * returns an empty array and getFunctionPanel returns null.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.device.FRM220A_N.CardType_FRM220A;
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
	private CardType_FRM220A type;
	private String name;
	private String alias;
	private int model;

	/**
	 * The card node has no equipment children: nothing is created and the check reports false.
	 */
	@Override
	protected void createEquipChildren()
	{ }

	@Override
	protected boolean checkEquipChildren()
	{ return false; }

	public SlotFrm220A(DeviceNode parent, int slot, int side, CardType_FRM220A type, String firmware, String alias, int model)
	{
		super(parent, 0);

		this.slot = slot;
		this.side = side;
		this.type = type;
		// The label name is taken from the card type's short name rather than passed in; alias may
		// be null.
		this.name = type.getShortName();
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
	{ return 0; }

	@Override
	public int getSlot()
	{ return slot; }

	@Override
	public int getSide()
	{ return side; }

	public CardType_FRM220A getCardType()
	{ return type; }

	public int getModel()
	{ return model; }

	/**
	 * Side 1 is local, 2 is plain remote or remote "A" when the card has several remotes, and 3 to
	 * 5 are remotes "B" to "D"; any other number gives null, so getSideName(2, false) returns
	 * Language.Remote alone.
	 */
	public static String getSideName(int side, boolean isMultiRemotes)
	{
		switch (side)
		{
		case 1: return Language.Local;
		case 2: return isMultiRemotes ? Language.Remote + "A" : Language.Remote;
		case 3: return Language.Remote + "B";
		case 4: return Language.Remote + "C";
		case 5: return Language.Remote + "D";
		default: return null;
		}
	}

	public String getText()
	{
		// For slot 3, side 1, short name N and alias A, the label is the slot word, "3", the local
		// word, then ": N [A]"; a null name or alias drops its part, and unsupported cards get the
		// unsupported note appended.
		String txt = String.format("%s %d %s", Language.Slot, slot, getSideName(side, type.isMultiRemotes()));
		if (name != null)
		{
			txt += ": " + name;
		}
		if (alias != null)
		{
			txt += " [" + alias + "]";
		}
		if (isUnsupported())
		{
			txt += ", " + Language.CardUnsupported;
		}
		return txt;
	}

	/**
	 * Same "0.slot.side" form as the index Page_Title_Card builds, so both refer to the same MIB
	 * rows.
	 */
	public String getIndex()
	{ return "0." + slot + "." + side; }

	/**
	 * Only the alias changes; getText picks up the new value the next time it is called.
	 */
	public void update(String alias)
	{
		this.alias = alias;
	}

	/**
	 * A card counts as unsupported only when this node is a CardFrm220A_Unsupport instance.
	 */
	public boolean isUnsupported()
	{ return this instanceof CardFrm220A_Unsupport; }

	public MibConfigPanel[] getConfigPanels(String index)
	{ return new MibConfigPanel[0]; }

	protected JPanel getFunctionPanel(int device, int deviceType, int cardSide, String index, MibConfigPagePanel2 mpc)
	{ return null; }

	@Override
	public JPanel getConfigurationPanel()
	{
		// Unsupported cards get no configuration panel at all.
		if (this instanceof CardFrm220A_Unsupport)
		{
			return null;
		}

		String index = getIndex();
		JPanel panTitle = new Page_Title_Card(agentNode.serverAgent.dbId, slot, side, type);
		JTabbedPane tabPane = new JTabbedPane();

		for (MibConfigPanel panel : getConfigPanels(index))
		{
			tabPane.add(panel.getName(), new JScrollPane(panel));
		}
		tabPane.addChangeListener(new TabPaneChangeListener());
		// The remembered tab index is applied only when it is within the number of tabs just
		// added, so a larger index leaves the default selection.
		if (tabIndex < tabPane.getComponentCount())
		{
			tabPane.setSelectedIndex(tabIndex);
		}

		//获取MibConfigPanel中的MibConfigPagePanel2
		MibConfigPagePanel2 panConfig = null;
		// Walks from the selected tab's scroll pane to the MibConfigPanel in its viewport, then
		// through that panel's configuration components, and keeps the first MibConfigPagePanel2
		// found (or null) to hand to getFunctionPanel.
		for (Component comp : ((MibConfigPanel)((JScrollPane)tabPane.getSelectedComponent()).getViewport().getComponent(0)).getConfigurationPanel().getComponents())
		{
			if (comp instanceof MibConfigPagePanel2)
			{
				panConfig = (MibConfigPagePanel2)comp;
				break;
			}
		}
		JPanel panFunction = getFunctionPanel(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType, side, index, panConfig);

		//主界面
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0;
		gc.gridwidth = GridBagConstraints.REMAINDER;

		panel.add(panTitle, gc);
		// Only the tab pane has vertical weight, so extra height goes to the tabs; the 5-pixel top
		// inset set here also stays in place for the function panel.
		gc.weighty = 1.0;
		gc.insets = new Insets(5, 0, 0, 0);
		panel.add(tabPane, gc);
		gc.weighty = 0.0;
		// getFunctionPanel returns null by default, in which case no function panel is added.
		if (panFunction != null)
		{
			panel.add(panFunction, gc);
		}

		return panel;
	}
}
