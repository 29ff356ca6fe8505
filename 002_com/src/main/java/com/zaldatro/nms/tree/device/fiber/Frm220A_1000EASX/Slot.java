/*
 * Tree node for one card slot on a given side of the link: side 1 is local, 2 is remote A and 3 is
 * remote B. It builds the tree label from the side name, the shortened card name, an optional
 * alias and an unsupported marker; SlotDescription reads that label. Its configuration view stacks
 * a title panel, a tab pane and a function panel. The tabs come from getConfigPanels and the
 * function panel from getFunctionPanel, which are hooks that return nothing here and are filled in
 * by subclasses. The performance and alarm panels are each built around this node.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.client.alarm.AlarmActive_1000EASX;
import com.zaldatro.nms.client.alarm.AlarmHistory_1000EASX;
import com.zaldatro.nms.client.performance.Performance_1000EASX;
import com.zaldatro.nms.device.Card1000EASX;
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

public class Slot extends DeviceNode {

	private int side;
	private String name;
	private String alias;
	private int model;

	public Slot(DeviceNode parent, int side, Card1000EASX.Card card, String name, String firmware, String alias,
			int model) {
		super(parent, 0);

		this.side = side;
		this.name = name;
		this.alias = alias;
		this.model = model;
	}

	@Override
	protected void createEquipChildren() {
	}

	@Override
	protected boolean checkEquipChildren() {
		return false;
	}

	@Override
	protected void initNode() {
		super.initNode(new SlotDescription());
	}

	@Override
	public int getSide() {
		return side;
	}

	/**
	 * Maps side 1, 2 and 3 to a display name, with "A" or "B" appended for the two remote sides;
	 * any other value gives null.
	 */
	public static String getSideName(int side) {
		switch (side) {
		case 1:
			return Language.Local;
		case 2:
			return Language.Remote + "A";
		case 3:
			return Language.Remote + "B";
		default:
			break;
		}
		return null;
	}

	public int getModel() {
		return model;
	}

	public String getSimpleName() {
		return Card1000EASX.getSimpleName(name);
	}

	/**
	 * Builds the label in stages. For example, side 1 with alias "Core" on a supported card gives
	 * the local name, then ": " and the short card name, then " [Core]".
	 */
	public String getText() {
		String txt = getSideName(side);
		if (name != null) {
			txt += ": " + getSimpleName();
		}
		if (alias != null) {
			txt = txt + " [" + alias + "]";
		}
		if (isUnsupported()) {
			txt += ", " + Language.CardUnsupported;
		}
		return txt;
	}

	/**
	 * Only stores the alias; the visible label changes when SlotDescription next calls getText.
	 */
	public void update(String alias) {
		this.alias = alias;
	}

	/**
	 * Gives the side-specific ending of MIB object names; for example, side 2 turns "cardFWVer"
	 * into "cardFWVerRemoteA".
	 */
	private static String getMibSuffix(int side) {
		switch (side) {
		case 1:
			return "Local";
		case 2:
			return "RemoteA";
		case 3:
			return "RemoteB";
		default:
			break;
		}
		return null;
	}

	public boolean isUnsupported() {
		return this instanceof Card_Unsupport;
	}

	/**
	 * Subclasses return their tabs here; each panel's getName becomes the tab title.
	 */
	public MibConfigPanel[] getConfigPanels(String suffix) {
		return new MibConfigPanel[0];
	}

	/**
	 * Receives the first MibConfigPagePanel2 found in the selected tab, or null if there is none;
	 * the panel returned here goes below the tabs.
	 */
	protected JPanel getFunctionPanel(int dbId, int type, int side, String suffix, MibConfigPagePanel2 panConfig) {
		return null;
	}

	@Override
	public JPanel getConfigurationPanel() {
		// Unsupported cards get no configuration view.
		if (this instanceof Card_Unsupport) {
			return null;
		}

		String suffix = getMibSuffix(side);
		JPanel panTitle = new Page_Title_Card(agentNode.serverAgent.dbId, side, name, suffix);

		JTabbedPane tabPane = new JTabbedPane();
		for (MibConfigPanel panel : getConfigPanels(suffix)) {
			tabPane.add(panel.getName(), new JScrollPane(panel));
		}
		tabPane.addChangeListener(new TabPaneChangeListener());

		// set last view tab index
		if (tabIndex < tabPane.getComponentCount()) {
			tabPane.setSelectedIndex(tabIndex);
		}

		MibConfigPagePanel2 panConfig = null;
		// Each tab is a JScrollPane around a MibConfigPanel, so viewport child 0 is that panel.
		JScrollPane scro = (JScrollPane) tabPane.getSelectedComponent();
		MibConfigPanel panSelected = (MibConfigPanel) scro.getViewport().getComponent(0);
		for (Component comp : panSelected.getConfigurationPanel().getComponents()) {
			if (comp instanceof MibConfigPagePanel2) {
				panConfig = (MibConfigPagePanel2) comp;
				break;
			}
		}
		JPanel panFunction = getFunctionPanel(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType, side,
				suffix, panConfig);

		// Layout: the title spans the full width with no vertical weight; the tabs take all extra
		// height with a 5-pixel top gap; the function panel sits below with weight 0 and keeps the
		// same insets.
		JPanel panel = new JPanel(new GridBagLayout());

		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(panTitle, gc);
		gc.weighty = 1;
		gc.insets = new Insets(5, 0, 0, 0);
		panel.add(tabPane, gc);
		gc.weighty = 0;
		panel.add(panFunction, gc);

		return panel;
	}

	@Override
	public JPanel getPerformancePanel() {
		return new Performance_1000EASX(this);
	}

	@Override
	public JPanel getAlarmActivePanel() {
		return new AlarmActive_1000EASX(this);
	}

	@Override
	public JPanel getAlarmPanel() {
		return new AlarmHistory_1000EASX(this);
	}
}
