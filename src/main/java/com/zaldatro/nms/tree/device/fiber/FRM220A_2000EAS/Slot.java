/*
 * Base tree node for a card in one slot, holding its side, card type, firmware, hardware and
 * alias, and building the panels shown for the node. getConfigurationPanel stacks a title row, one
 * tab per MibConfigPanel from getConfigPanels, and a function row from getFunctionPanel.
 * getFunctionPanel is handed the first MibConfigPagePanel2 of the selected tab. Subclasses supply
 * both through overrides; the defaults here give no tabs and no function panel. Performance and
 * alarm panels are built directly from this slot.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.client.alarm.AlarmActive_2000EAS;
import com.zaldatro.nms.client.alarm.AlarmHistory_2000EAS;
import com.zaldatro.nms.client.performance.Performance_2000EAS;
import com.zaldatro.nms.device.FRM220A_2000EAS.CardType_2000EAS;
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

public abstract class Slot extends DeviceNode {
	
	/**
	 * Side number; getSideName maps 1 to 4 to a remote label and returns null for any other value.
	 */
	private int side;
	private CardType_2000EAS type;
	private String name;
	private String firmware;
	private String hardware;
	private String alias;

	public Slot(DeviceNode parent, int side, CardType_2000EAS type, String firmware, String hardware, String alias) {
		super(parent, 0);
		this.side = side;
		this.type = type;
		// The short name is fixed from the type at construction, and update does not change it.
		this.name = type.getShortName();
		this.firmware = firmware;
		this.hardware = hardware;
		this.alias = alias;
	}

	@Override
	protected void initNode() {
		super.initNode(new SlotDescription());
	}

	/**
	 * Slots create no equipment children and report none when checked.
	 */
	@Override
	protected void createEquipChildren() {
	}

	@Override
	protected boolean checkEquipChildren() {
		return false;
	}
	
	@Override
	public int getSide() {
		return side;
	}
	
	public String getSideName() {
		switch (side) {
		case 1:
			// A single-fiber card on side 1 shows the bare remote label; otherwise the side letter
			// is appended, so side 2 gives the remote label plus B.
			return (type.getFibers() == 1) ? Language.Remote : Language.Remote+"A";
		case 2:
			return Language.Remote+"B";
		case 3:
			return Language.Remote+"C";
		case 4:
			return Language.Remote+"D";
		default:
			return null;
		}
	}
	
	public CardType_2000EAS getCardType() {
		return type;
	}
	
	public int getModel() {
		return type.getModel();
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Builds the side name, then appends ": name" and " [alias]" when those are set.
	 */
	public String getText() {
		String txt = getSideName();
		if (name != null) {
			txt += ": "+name;
		}
		if (alias != null) {
			txt += " ["+alias+"]";
		}
		return txt;
	}

	public boolean isUnsupported() {
		return (this instanceof Card_Unsupport);
	}
	
	public void update(String firmware, String hardware, String alias) {
		this.hardware = hardware;
		this.firmware = firmware;
		this.alias = alias;
	}

	public MibConfigPanel[] getConfigPanels() {
		return new MibConfigPanel[]{};
	}
	
	protected JPanel getFunctionPanel(int agentId, int agentType, int side, MibConfigPagePanel2 panel) {
		return null;
	}

	@Override
	public JPanel getConfigurationPanel() {
		// Unsupported cards get no configuration page.
		if (this instanceof Card_Unsupport)
			return null;
		
		// 页面第一行的面板
		JPanel panTitle = new Page_Title_Card(this, agentNode.serverAgent.dbId, type.getName(), firmware, hardware);
		
		// 页面第二行的面板，为JTabbedPane，其中加入该卡的所配置页面
		JTabbedPane tabPane = new JTabbedPane();
		for (MibConfigPanel panel : getConfigPanels()) {
			tabPane.add(panel.getName(), new JScrollPane(panel));
		}
		
		tabPane.addChangeListener(new TabPaneChangeListener());
		// Selects tabIndex only when it is a valid position among the tabs just added.
		if (tabIndex < tabPane.getComponentCount()) {
			tabPane.setSelectedIndex(tabIndex);
		}

		MibConfigPagePanel2 panConfig = null;
		// Reaches the selected tab's MibConfigPanel through its scroll pane viewport and takes the
		// first MibConfigPagePanel2 among its configuration panel's components. panConfig stays
		// null when there is none.
		for (Component comp : ((MibConfigPanel)((JScrollPane)tabPane.getSelectedComponent())
				.getViewport().getComponent(0)).getConfigurationPanel().getComponents()) {
			if (comp instanceof MibConfigPagePanel2) {
				panConfig = (MibConfigPagePanel2) comp;
				break;
			}
		}
		
		// 页面第三行的面板
		JPanel panFunction = getFunctionPanel(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType, side, panConfig);
		
		// 按照这三个面板的顺序放入一个JPanel中，作为函数的返回值
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(panTitle, gc);
		// Only the tab row takes extra vertical space. The title and function rows keep their
		// preferred height, and the tab and function rows get a 5-pixel top gap.
		gc.weighty = 1.0;
		gc.insets = new Insets(5, 0, 0, 0);
		panel.add(tabPane, gc);
		gc.weighty = 0.0;
		panel.add(panFunction, gc);
		
		return panel;
	}

	@Override
	public JPanel getPerformancePanel() {
		return new Performance_2000EAS(this);
	}
	
	@Override
	public JPanel getAlarmActivePanel() {
		return new AlarmActive_2000EAS(this);
	}

	@Override
	public JPanel getAlarmPanel() {
		return new AlarmHistory_2000EAS(this);
	}
	
}
