/*
 * Tree node for one card slot, identified by slot and side. getText builds the label that
 * SlotDescriptionFrm220A_N displays, and getIndex gives the "0.slot.side" index passed to the
 * configuration panels. getConfigurationPanel stacks a title, tabs from getConfigPanels, and a
 * function panel built with the selected page. Here getConfigPanels gives no tabs and
 * getFunctionPanel gives null, so subclasses supply both. Nodes of the CardFrm220A_Unsupport type
 * get no configuration panel and a gray label.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_N;

import com.zaldatro.nms.client.alarm.AlarmActive_FRM220A_N;
import com.zaldatro.nms.client.alarm.AlarmHistory_FRM220A_N;
import com.zaldatro.nms.device.CardFrm220A;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibConfigPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Define the general description of a slot
 */
public class SlotFrm220A_N extends DeviceNode {
	private int slot;
	/**
	 * Side 1 is local and sides 2 to 5 are remotes, as named by getSideName.
	 */
	private int side;
	private CardFrm220A.Card card;
	private String name;
	private String alias;
	private int model;

	/**
	 * Slot nodes create no equipment children, and checkEquipChildren always reports false.
	 */
	protected void createEquipChildren() {
	}

	protected boolean checkEquipChildren() {
		return false;
	}
	
	/**
	 * Constructor
	 * @param parent - the parent tree node
	 * @param slot   - the value of slot
	 * @param side   - the value of side
	 * @param card   - the type declared of the card
	 * @param name   - the type actually of the card
	 * @param firmware - the firmware version of the card
	 * @param alias    - the alias of the card
	 * @param model    - the model of the card
	 */
	public SlotFrm220A_N(DeviceNode parent, int slot, int side, CardFrm220A.Card card, String name, String firmware, String alias, int model) {
		super(parent, 0);
		this.slot = slot;
		this.side = side;
		this.card = card;
		this.name = name;
		this.alias = alias;
		this.model = model;
	}
	
	protected void initNode() {
		// The description object calls getText and isUnsupported each time alarm status is
		// updated.
		super.initNode(new SlotDescriptionFrm220A_N());
	}
	
	public int getRack() {
		// Always 0, matching the leading "0." of getIndex.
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
	
	public static String getSideName(int side, boolean isMultiRemotes) {
		// Side 2 is the plain remote name, or remote "A" when the card has multiple remotes. Sides
		// 3 to 5 get B to D, and any other side gives null.
		switch (side) {
		case 1:
			return Language.Local;
		case 2:
			return isMultiRemotes? (Language.Remote + "A") : Language.Remote;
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

	public String getText() {
		// Any unknown side name comes out as "null" here. The name, alias and unsupported parts
		// are appended only when they apply.
		String txt = String.format("%s %d %s", Language.Slot, slot, getSideName(side, CardFrm220A.isMultiRemotes(card)));
		if (name != null) {
			txt += ": " + getSimpleName();
		}
		if (alias != null) {
			txt += " [" + alias + "]";
		}
		if (isUnsupported()) {
			txt += ", " + Language.CardUnsupported;
		}
		return txt;
	}

	public String getIndex() {
		// For example, slot 3 on side 2 gives "0.3.2".
		return "0." + slot + "." + side;
	}

	public String getSimpleName() {
		if (name == null) {
			return null;
		} else {
			return CardFrm220A.getSimpleName(name);
		}
	}
	
	public void update(String alias) {
		this.alias = alias;
	}
	
	public boolean isUnsupported() {
		// Decided by runtime type, not by a stored flag.
		return this instanceof CardFrm220A_Unsupport;
	}
	
	public MibConfigPanel[] getConfigPanels(String index) {
		return new MibConfigPanel[] {};
	}
	
	protected JPanel getFunctionPanel(int dbId, int deviceType, int side, String index, MibConfigPagePanel2 panConfig) {
		return null;
	}
	
	public JPanel getConfigurationPanel() {
		if (this instanceof CardFrm220A_Unsupport) {
			return null;
		}
		
		String index = getIndex();
		JPanel panTitle = new Page_Title_Card(agentNode.serverAgent.dbId, slot, side, card, name);
		
		JTabbedPane tabPane = new JTabbedPane();
		for (MibConfigPanel panel : getConfigPanels(index)) {
			tabPane.add(panel.getName(), new JScrollPane(panel));
		}
		tabPane.addChangeListener(new TabPaneChangeListener());
		// Reselects the previously chosen tab only when that position still exists.
		if (tabIndex < tabPane.getComponentCount()) {
			tabPane.setSelectedIndex(tabIndex);
		}
		
		MibConfigPagePanel2 panConfig = null;
		// getConfigPanels must return at least one panel here, since the selected tab is cast and
		// dereferenced. Only direct children of the tab's configuration panel are searched for the
		// page, and panConfig stays null if none is found.
		JScrollPane scrollPane = (JScrollPane)tabPane.getSelectedComponent();
		Container panCurrent = ((MibConfigPanel)scrollPane.getViewport().getComponent(0)).getConfigurationPanel();
		for (Component comp : panCurrent.getComponents()) {
			if (comp instanceof MibConfigPagePanel2) {
				panConfig = (MibConfigPagePanel2)comp;
				break;
			}
		}
		JPanel panFunction = getFunctionPanel(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType, side, index, panConfig);
		
		JPanel panel = new JPanel(new GridBagLayout());
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		
		// The title sits on top, the tabs take all extra height (weighty 1), and the function
		// panel below gets none.
		panel.add(panTitle, gc);
		gc.weighty = 1;
		gc.insets = new Insets(5, 0, 0, 0);
		panel.add(tabPane, gc);
		gc.weighty = 0;
		panel.add(panFunction, gc);
		
		return panel;
	}

	public JPanel getAlarmActivePanel() {
		// Both alarm panels are built for this slot node.
		return new AlarmActive_FRM220A_N(this);
	}

	public JPanel getAlarmPanel() {
		return new AlarmHistory_FRM220A_N(this);
	}
}
