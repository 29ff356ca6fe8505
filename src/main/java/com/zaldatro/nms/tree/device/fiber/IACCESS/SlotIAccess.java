/*
 * Represents one IAccess card position as a device tree node, keyed by slot and side with the rack
 * fixed at 0, and builds its configuration view. getConfigurationPanel stacks three parts: a
 * Page_Title_Card heading, a tab pane of the panels from getConfigPanels, and the panel from
 * getFunctionPanel. This base class supplies no tabs, no function panel and no equipment children.
 * getSideName is static so the title page labels sides the same way.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.device.Card_IAccess;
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

public class SlotIAccess extends DeviceNode
{
	private int slot, side;
	private Card_IAccess.Card card;
	private String name;
	private int model;

	protected void createEquipChildren()
	{
	}

	protected boolean checkEquipChildren()
	{
		return false;
	}

	public SlotIAccess(DeviceNode parent, int slot, int side, Card_IAccess.Card card, String name, int model)
	{
		super(parent, 0);
		this.slot = slot;
		this.side = side;
		this.card = card;
		this.name = name;
		this.model = model;
	}

	protected void initNode()
	{
		super.initNode(new SlotDescriptionIAccess());
	}

	public int getRack()
	{
		return 0;
	}

	public int getSlot()
	{
		return slot;
	}

	public int getSide()
	{
		return side;
	}

	public int getModel()
	{
		return model;
	}

	/**
	 * Side 1 is local and sides 3 to 5 are remotes B to D. Side 2 is plain remote unless the card
	 * has several remotes, in which case it is remote A. Any other side gives null.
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
			break;
		}
		return null;
	}

	public String getSlotText()
	{
		return String.format("%s %d %s", new Object[] { Language.Slot, Integer.valueOf(slot), getSideName(side, Card_IAccess.isMultiRemotes(card)) });
	}

	/**
	 * Same "0.slot.side" form that Page_Title_Card builds, e.g. slot 3 side 2 gives "0.3.2".
	 */
	public String getIndex()
	{
		return new StringBuilder().append("0.").append(slot).append('.').append(side).toString();
	}

	public String getName()
	{
		return name;
	}

	public boolean isUnsupported()
	{
		return this instanceof CardIAccess_Unsupport;
	}

	public MibConfigPanel[] getConfigPanels(String index)
	{
		return new MibConfigPanel[0];
	}

	protected JPanel getFunctionPanel(int device, int type, int side, String index, MibConfigPagePanel2 panel)
	{
		return null;
	}

	public JPanel getConfigurationPanel()
	{
		if ((this instanceof CardIAccess_Unsupport)) {
			return null;
		}
		String index = getIndex();
		JPanel panTitle = new Page_Title_Card(agentNode.serverAgent.dbId, slot, side, card, name);

		JTabbedPane tabPane = new JTabbedPane();
		for (MibConfigPanel panel : getConfigPanels(index))
			tabPane.add(panel.getName(), new JScrollPane(panel));
		tabPane.addChangeListener(new DeviceNode.TabPaneChangeListener());
		// Restores the earlier tab only if that position still exists in the new tab pane.
		if (tabIndex < tabPane.getComponentCount()) {
			tabPane.setSelectedIndex(tabIndex);
		}
		// The function panel works on the first page panel of the selected tab
		MibConfigPagePanel2 panConfig = null;
		// Expects a selected tab whose scroll pane view is a MibConfigPanel, so at least one
		// config panel must exist. panConfig stays null when no component of that panel is a page
		// panel.
		for (Component comp : ((MibConfigPanel)((JScrollPane)tabPane.getSelectedComponent()).getViewport().getComponent(0)).getConfigurationPanel().getComponents()) {
			if ((comp instanceof MibConfigPagePanel2))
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
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(panTitle, gc);
		// Only the tab pane gets vertical weight, so it absorbs extra height while the title and
		// function panel keep their preferred size.
		gc.weighty = 1;
		gc.insets = new Insets(5, 0, 0, 0);
		panel.add(tabPane, gc);
		gc.weighty = 0;
		panel.add(panFunction, gc);
		return panel;
	}
}
