/*
 * Represents one side of a card slot in an FRM220A-style chassis as a device tree node, supplying
 * its label, index string and Swing panels. getConfigurationPanel stacks an optional card title, a
 * tab pane built from getConfigPanels, and a function panel from getFunctionPanel. Here
 * getConfigPanels returns no tabs and getFunctionPanel returns null, so both are overridable
 * hooks. The function panel is given the page panel of whichever tab is selected.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_N;

import com.zaldatro.nms.client.alarm.AlarmActive_FRM220A_N;
import com.zaldatro.nms.client.alarm.AlarmHistory_FRM220A_N;
import com.zaldatro.nms.device.CardFrm220A;
import com.zaldatro.nms.device.CardFrm220A.Card;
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

public  class SlotFrm220A_N  extends DeviceNode{
	private int          slot;
	private int          side;
	private Card   card;
	private String       name;
	private String       alias;
	private int          model;
	
	@Override protected void createEquipChildren() {
		
	}
	
	@Override
	protected boolean checkEquipChildren() {
		
		return false;
	}
	
	/**
	 * The node is created with rack 0, matching getRack and the leading "0." of getIndex.
	 */
	public SlotFrm220A_N(DeviceNode parent, int slot, int side, Card card, String name, String firmware, String alias, int model) {
		super(parent, 0);
		this.slot     = slot;
		this.side     = side;
		this.card     = card;
		this.name     = name;
		this.alias    = alias;
		this.model    = model;
	}
	
	@Override protected void initNode() {
		super.initNode(new SlotDescriptionFrm220A_N());
	}
	
	public int getRack() {
		return 0;
	}
	
	public int getSlot() {
		return slot;
	}
	
	public int getSide() {
		return side;
	}
	
	
	public int getModel() {
		return model;
	}
	
	/**
	 * Side 1 is local and sides 2 to 5 are remotes. Side 2 gets the suffix "A" only on a
	 * multi-remote card, so side 2 reads Remote+"A" there but plain Remote otherwise, while side 3
	 * always reads Remote+"B". Any other side yields null.
	 */
	public static String getSideName(int side, boolean isMultiRemotes) {
		switch (side) {
		case 1 : return Language.Local;
		case 2 : return isMultiRemotes ? Language.Remote+"A" : Language.Remote;
		case 3 : return Language.Remote+"B";
		case 4 : return Language.Remote+"C";
		case 5 : return Language.Remote+"D";
		}
		return null;
	}
	
	public String getText() {
		// For slot 4 on side 1 with a name and alias "x", this gives the Slot word, "4", the Local
		// word, then ": " plus the simple name and " [x]". A null side name prints as "null".
		String txt = String.format("%s %d %s", Language.Slot, slot, getSideName(side, CardFrm220A.isMultiRemotes(card)));
		if (name != null) txt += ": " + getSimpleName();
		if (alias != null) txt += " [" + alias + "]";
		if (isUnsupported()) {
			txt += ", " + Language.CardUnsupported;
		}
		return txt;
	}
	
	public String getIndex() {
		// For example, slot 4 on side 2 gives "0.4.2". The same index is passed to getConfigPanels
		// and getFunctionPanel.
		return "0." + slot + "." + side;
	}
	public String getSimpleName() {
		if (name == null) return null;
		return CardFrm220A.getSimpleName(name);
	}
	public void update(String alias) {
		this.alias = alias;
	}
	public boolean isUnsupported() {
		return this instanceof CardFrm220A_Unsupport ;
	}
	
	public MibConfigPanel[] getConfigPanels(String index) {

		return new MibConfigPanel[0];
	}
	
	protected JPanel getFunctionPanel(int device, int type, int side, String index, MibConfigPagePanel2 parent) {
		return null;
	}
	
	@Override public JPanel getConfigurationPanel() {
		// Unsupported cards show no configuration panel.
		if      (this instanceof CardFrm220A_Unsupport) return null;
		
		String index = this.getIndex();
		JPanel panTitle = this.getTitle();
		
		JTabbedPane tabPane = new JTabbedPane();
		for (MibConfigPanel panel: this.getConfigPanels(index)) {
			tabPane.add( panel.getName(), new JScrollPane(panel));
		}
		tabPane.addChangeListener(new TabPaneChangeListener());
		// Reselects the tab last recorded in tabIndex, but only if that index still exists.
		// Otherwise the tab pane keeps its default selection.
		if (tabIndex < tabPane.getComponentCount()) {
			tabPane.setSelectedIndex(tabIndex);
		}
		// find the page panel of the selected tab to hand to the function panel
		MibConfigPagePanel2 panConfig = null;
		// Unwraps the selected tab from its scroll pane to the MibConfigPanel added above, then
		// scans that panel's configuration panel for its first MibConfigPagePanel2. If none is
		// found, null is passed on.
		for (Component comp: ((MibConfigPanel)((JScrollPane)tabPane.getSelectedComponent()).getViewport().getComponent(0)).getConfigurationPanel().getComponents()) {
			if (comp instanceof MibConfigPagePanel2) {
				panConfig = (MibConfigPagePanel2)comp;
				break;
			}
		}
		
		JPanel panFunction = this.getFunctionPanel(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType, side, index, panConfig);
		
		// REMAINDER puts each child on its own full-width row. Only the tab pane gets vertical
		// weight, so it absorbs extra height. The 5-pixel top inset also applies to the function
		// panel.
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor  = GridBagConstraints.WEST;
		gc.fill    = GridBagConstraints.BOTH;
		gc.weightx = 1;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		if (panTitle != null) panel.add(panTitle, gc);
		gc.weighty = 1;
		gc.insets = new Insets(5, 0, 0, 0);
		panel.add(tabPane, gc);
		gc.weighty = 0;
		panel.add(panFunction, gc);
		
		return panel;
	}
	
	private JPanel getTitle() {
		// Only the three listed card types get a title. For any other card this returns null, and
		// the panel is then laid out without a title.
		switch (card) {
		case CARD_1000EASX   :
		case CARD_TT_GSA_M1  : return new Page_CardTitle_1000EASX(agentNode.serverAgent.dbId, slot, side, card, name);
		case CARD_2000EAS_4F :  return new Page_CardTitle_2000EAS(agentNode.serverAgent.dbId, slot, side, card, name);
		}
		return null;
	}
	
	
	
	/**
	 * Both alarm panels receive this node so they can scope their alarms to it.
	 */
	@Override public JPanel getAlarmActivePanel() {
		return new AlarmActive_FRM220A_N(this);
	}
	
	@Override public JPanel getAlarmPanel() {
		return new AlarmHistory_FRM220A_N(this);
	}
}
