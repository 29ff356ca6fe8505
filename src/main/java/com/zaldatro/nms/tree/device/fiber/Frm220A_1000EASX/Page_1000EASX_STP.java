/*
 * Builds the Spanning Tree page for one device as four stacked tables and a reset button, each
 * cell bound to a MIB object named by a base name, the suffix, and an instance index. The
 * constructor first registers every object name with the base class and then builds the panels.
 * The two status panels read the STP enable value and each port's bridge-port value once, when
 * they are built, and show either MIB-bound fields or "---" placeholders. The two configuration
 * panels override checkInput to check their text entries, and they stop at the first entry that
 * fails.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_1000EASX_STP extends MibConfigPagePanel2 {
	// 分层信息
	private String suffix;
	/**
	 * 生成编辑面板
	 */
	public Page_1000EASX_STP(int device, int side, String suffix, String title) {
		super(device, title);
		// This must be assigned before the inner panels below are created, because their
		// constructors build names from suffix.
		this.suffix = suffix;
		
		// Mib参数
		ArrayList<String> ls = new ArrayList<String>();
		// 桥状态
		ls.add("advanceFunctions" + suffix + ".0");		// STP使能
		ls.add("bridgeID" + suffix + ".0");
		ls.add("designatedRootID" + suffix + ".0");
		ls.add("rootPort" + suffix + ".0");
		ls.add("rootPathCost" + suffix + ".0");
		ls.add("maxAge" + suffix + ".0");
		ls.add("helloTime" + suffix + ".0");
		ls.add("forwardDelayTime" + suffix + ".0");
		// 端口状态
		for(int i = 1; i <= 4; i++) {
			ls.add("portID" + suffix + "." + i);
			ls.add("portState" + suffix + "." + i);
			ls.add("pathCost" + suffix + "." + i);
			ls.add("designatedBridge" + suffix + "." + i);
			ls.add("designatedPort" + suffix + "." + i);
			
			ls.add("isBridgePort" + suffix + "." + i);			// 设置：是否桥端口
			ls.add("portPrioritySetting" + suffix + "." + i);	// 设置：端口优先级
			ls.add("portPathCostSetting" + suffix + "." + i);	// 设置： 端口路径花费
		}
		// 桥配置
		ls.add("bridgePrioritySetting" + suffix + "." + 0);		// 设置：桥优先级
		ls.add("bridgeMaxAgeSetting" + suffix + "." + 0);		// 设置：最大老化时间
		ls.add("bridgeHelloTimeSetting" + suffix + "." + 0);	// 设置：Hello 时间
		ls.add("bridgeForwardDelaySetting" + suffix + "." + 0);	// 设置：转发延时
		// Registered before the panels are built, which look these names up while they are being
		// constructed.
		this.addMibParameters(ls.toArray(new String[0]));
		
		/* 面板布局 */
		
		// 中间层
		JPanel panBridge = new BridgePanel();
		JPanel panPort = new PortPanel();
		JPanel panBridgeConfig = new BridgeConfigPanel();
		JPanel panPortConfig = new PortConfigPanel();
		
		// Bound to the reset object at instance "0" with the extra argument "1". It is added last,
		// so it sits below the four tables.
		JButton btReset = new MibButton("resetSTPParamter" + suffix, "0", "1", "Reset Parameters");
		
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER ends the row after every child, so the four panels and the button stack in one
		// column, with a 10-pixel gap below each.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		
		this.add(panBridge, gc);
		this.add(panPort, gc);
		this.add(panBridgeConfig, gc);
		this.add(panPortConfig, gc);
		
		this.add(btReset, gc);
	}
	
	/**
	 * 桥状态面板
	 *
	 */
	private class BridgePanel extends TablePanel {
		public BridgePanel() {
			// The STP state is read once here. Whether the row shows live fields or placeholders
			// is fixed when the panel is created.
			boolean stpOn = isStp();
			
			JLabel labTitle = new TableTitleLabel("Bridge Status");
			
			JLabel labStp = new TableHeaderLabel("STP");
			JLabel labId = new TableHeaderLabel("Bridge ID");
			JLabel labRoot = new TableHeaderLabel("Designated Root");
			JLabel labPort = new TableHeaderLabel("Root Port");
			JLabel labCost = new TableHeaderLabel("Root Path Cost");
			JLabel labAge = new TableHeaderLabel("Max Age");
			JLabel labHello = new TableHeaderLabel("Hello Time");
			JLabel labForward = new TableHeaderLabel("Forward Delay");
			
			// The STP cell is plain text derived from stpOn rather than a MIB-bound field.
			JTextField txtStp = new TableLabelTextField(stpOn ? "ON" : "OFF");
			JTextField txtId = stpOn ? new MibLabelTextField("bridgeID" + suffix, "0") : new TableLabelTextField("---");
			JTextField txtRoot = stpOn ? new MibLabelTextField("designatedRootID" + suffix, "0") : new TableLabelTextField("---");
			JTextField txtPort = stpOn ? new MibLabelTextField("rootPort" + suffix, "0") : new TableLabelTextField("---");
			JTextField txtCost = stpOn ? new MibLabelTextField("rootPathCost" + suffix, "0") : new TableLabelTextField("---");
			JTextField txtAge = stpOn ? new MibLabelTextField("maxAge" + suffix, "0") : new TableLabelTextField("---");
			JTextField txtHello = stpOn ? new MibLabelTextField("helloTime" + suffix, "0") : new TableLabelTextField("---");
			JTextField txtForward = stpOn ? new MibLabelTextField("forwardDelayTime" + suffix, "0") : new TableLabelTextField("---");
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// The title fills a whole row. Seven headers at width 1, then an eighth with
			// REMAINDER, form an eight-column grid, and the value row repeats the same pattern.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			this.add(labTitle, gc);
			
			gc.gridwidth = 1;
			
			this.add(labStp, gc);
			this.add(labId, gc);
			this.add(labRoot, gc);
			this.add(labPort, gc);
			this.add(labCost, gc);
			this.add(labAge, gc);
			this.add(labHello, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			this.add(labForward, gc);
			
			gc.gridwidth = 1;
			
			this.add(txtStp, gc);
			this.add(txtId, gc);
			this.add(txtRoot, gc);
			this.add(txtPort, gc);
			this.add(txtCost, gc);
			this.add(txtAge, gc);
			this.add(txtHello, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			this.add(txtForward, gc);
		}
		
		private boolean isStp() {
			// The value set {"9", "11"} for advanceFunctions at instance 0 is what counts as STP
			// on. PortPanel.isStp uses the same set, so change both together.
			return getMibParamBoolean("advanceFunctions" + suffix, "0", new String[] {"9", "11"});
		}
	}
	
	/**
	 * 端口状态面板
	 *
	 */
	private class PortPanel extends TablePanel {
		public PortPanel() {
			JLabel labTitle = new TableTitleLabel("Port Status");
			
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labBridge = new TableHeaderLabel("Bridge Port");
			JLabel labId = new TableHeaderLabel("Port ID");
			JLabel labState = new TableHeaderLabel("Port State");
			JLabel labCost = new TableHeaderLabel("Path Cost");
			JLabel labDesBridge = new TableHeaderLabel("Designated Bridge");
			JLabel labDesPort = new TableHeaderLabel("Designated Port");
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			// Six headers at width 1 and "Designated Port" with REMAINDER make a seven-column grid
			// that each port row below fills in the same order.
			this.add(labTitle, gc);
			
			gc.gridwidth = 1;
			
			this.add(labPort, gc);
			this.add(labBridge, gc);
			this.add(labId, gc);
			this.add(labState, gc);
			this.add(labCost, gc);
			this.add(labDesBridge, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			this.add(labDesPort, gc);
			
			for(int i = 1; i <= 4; i++) {
				// 是否启用STP
				boolean stpOn = isStp(i);
				
				// 端口数据
				JTextField txtPort = new TableLabelTextField(i + "");
				// The bridge-port column is always MIB-bound, whatever the STP state, and it maps
				// the codes "1" and "2" to No and Yes.
				JTextField txtBridge = new MibLabelTextField("isBridgePort" + suffix, i + "",
						new OptionItem[] {new OptionItem("1", "No"), new OptionItem("2", "Yes")});
				JTextField txtId = stpOn ? new MibLabelTextFieldLeading("portID" + suffix, i + "") : new TableLabelTextField("---");
				JTextField txtState = stpOn ? new MibLabelTextFieldLeading("portState" + suffix, i + "") : new TableLabelTextField("---");
				JTextField txtCost = stpOn ? new MibLabelTextFieldLeading("pathCost" + suffix, i + "") : new TableLabelTextField("---");
				JTextField txtDesBridge = stpOn ? new MibLabelTextFieldLeading("designatedBridge" + suffix, i + "") : new TableLabelTextField("---");
				JTextField txtDesPort = stpOn ? new MibLabelTextFieldLeading("designatedPort" + suffix, i + "") : new TableLabelTextField("---");
				
				// gridwidth is reset on every pass because the last cell of the previous row left
				// it at REMAINDER.
				gc.gridwidth = 1;
				
				this.add(txtPort, gc);
				this.add(txtBridge, gc);
				this.add(txtId, gc);
				this.add(txtState, gc);
				this.add(txtCost, gc);
				this.add(txtDesBridge, gc);
				
				gc.gridwidth = GridBagConstraints.REMAINDER;
				
				this.add(txtDesPort, gc);
			}
		}
		
		/**
		 * This is true only when STP is on for the whole bridge and this port's isBridgePort value
		 * is "2". If either is false, the port row shows placeholders.
		 */
		private boolean isStp(int port) {
			boolean stp = getMibParamBoolean("advanceFunctions" + suffix, "0", new String[] {"9", "11"});
			boolean bridge = getMibParamBoolean("isBridgePort" + suffix, port + "", "2");
			
			if(stp && bridge) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	/**
	 * 桥配置面板
	 *
	 */
	private class BridgeConfigPanel extends TablePanel {
		public BridgeConfigPanel() {
			JLabel labTitle = new TableTitleLabel("Bridge Configuration");
			
			JLabel labPriority = new TableHeaderLabelLeading("Bridge Priority");
			JLabel labMaxAge = new TableHeaderLabelLeading("Maximum Age Time");
			JLabel labHello = new TableHeaderLabelLeading("Hello Time");
			JLabel labForward = new TableHeaderLabelLeading("Forward Delay Time");
			
			// No label is given. The items come from getPriority below.
			JComboBox<OptionItem> cbPriority = new MibComboBox("bridgePrioritySetting" + suffix, "0", null, getPriority());
			// The header text is the third argument. checkInput later passes Parameter.getLabel()
			// with the value to InputChecker.
			JTextField txtMaxAge = new MibTextFieldLeading("bridgeMaxAgeSetting" + suffix, "0", labMaxAge.getText());
			JTextField txtHello = new MibTextFieldLeading("bridgeHelloTimeSetting" + suffix, "0", labHello.getText());
			JTextField txtForward = new MibTextFieldLeading("bridgeForwardDelaySetting" + suffix, "0", labForward.getText());
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			this.add(labTitle, gc);
			
			gc.gridwidth = 1;
			
			this.add(labPriority, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cbPriority, gc);
			
			gc.gridwidth = 1;
			this.add(labMaxAge, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtMaxAge, gc);
			
			gc.gridwidth = 1;
			this.add(labHello, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtHello, gc);
			
			gc.gridwidth = 1;
			this.add(labForward, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtForward, gc);
		}
		
		/**
		 * Like the ("1", "No") pairs, each item pairs a code with a text. Index i gives code i+1
		 * and text 4096*i, so code 1 pairs with 0, code 3 with 8192, and code 16 with 61440.
		 */
		private OptionItem[] getPriority() {
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			for(int i = 0; i <= 15; i++) {
				ls.add(new OptionItem((i + 1) + "", (4096 * i) + ""));
			}
			return ls.toArray(new OptionItem[0]);
		}

		/**
		 * The fields are checked in display order: max age must be 6 to 40, hello time 1 to 10,
		 * and forward delay 4 to 30. Each field is first checked for being non-empty and then for
		 * its range, and the first failure returns false, so later fields are not checked.
		 */
		@Override
		protected boolean checkInput() {			
			Parameter paramMaxAge = getParameter("bridgeMaxAgeSetting" + suffix, "0");
			Parameter paramHello = getParameter("bridgeHelloTimeSetting" + suffix, "0");
			Parameter paramForward = getParameter("bridgeForwardDelaySetting" + suffix, "0");
			
			if(!InputChecker.checkStringEmpty(getRootPane(), paramMaxAge.getLabel(), paramMaxAge.getValue())) {
				return false;
			}
			// A passing range check falls through to the next field.
			if(InputChecker.checkNumberRange(getRootPane(), paramMaxAge.getLabel(), paramMaxAge.getValue(), 6, 40)) {
				
			} else {
				return false;
			}
			
			if(!InputChecker.checkStringEmpty(getRootPane(), paramHello.getLabel(), paramHello.getValue())) {
				return false;
			}
			if(InputChecker.checkNumberRange(getRootPane(), paramHello.getLabel(), paramHello.getValue(), 1, 10)) {
				
			} else {
				return false;
			}
			
			if(!InputChecker.checkStringEmpty(getRootPane(), paramForward.getLabel(), paramForward.getValue())) {
				return false;
			}
			if(InputChecker.checkNumberRange(getRootPane(), paramForward.getLabel(), paramForward.getValue(), 4, 30)) {
				
			} else {
				return false;
			}
			
			return true;
		}
	}
	
	/**
	 * 端口配置面板
	 *
	 */
	private class PortConfigPanel extends TablePanel {
		public PortConfigPanel() {
			JLabel labTitle = new TableTitleLabel("Port Configuration");
			
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labBridge = new TableHeaderLabel("Bridge Port");
			JLabel labPriority = new TableHeaderLabel("Port Priority");
			JLabel labCost = new TableHeaderLabel("Path Cost");
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			this.add(labTitle, gc);
			
			gc.gridwidth = 1;
			
			this.add(labPort, gc);
			this.add(labBridge, gc);
			this.add(labPriority, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labCost, gc);
			
			// One row per port: the port number as text, then combo boxes for bridge port and
			// priority, then a path-cost text field that ends the row.
			for(int i = 1; i <= 4; i++) {
				JTextField txtPort = new TableLabelTextField(i + "");
				// Uses the same isBridgePort object that PortPanel shows read-only, so both tables
				// show the same value.
				JComboBox<OptionItem> cbBridge = new MibComboBox("isBridgePort" + suffix, i + "", null,			// 无标签
						new OptionItem[] {new OptionItem("1", "No"), new OptionItem("2", "Yes")});
				JComboBox<OptionItem> cbPriority = new MibComboBox("portPrioritySetting" + suffix, i + "",	null,	// 无标签
						getPriority());
				// The label includes the port number, for example "Port 3 Path Cost". All four
				// fields share one header, so this is the only thing in each label that tells the
				// ports apart.
				JTextField txtCost = new MibTextFieldLeading("portPathCostSetting" + suffix, i + "", "Port " + i + " " + labCost.getText());
				
				gc.gridwidth = 1;
				
				this.add(txtPort, gc);
				this.add(cbBridge, gc);
				this.add(cbPriority, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtCost, gc);
			}
		}
		
		/**
		 * This scale is finer than the bridge scale: index i gives code i+1 and text 16*i, so code
		 * 1 pairs with 0 and code 16 with 240. The method shares its name with the one in
		 * BridgeConfigPanel but belongs to this panel.
		 */
		private OptionItem[] getPriority() {
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			for(int i = 0; i <= 15; i++) {
				ls.add(new OptionItem((i + 1) + "", (16 * i) + ""));
			}
			return ls.toArray(new OptionItem[0]);
		}

		/**
		 * Each port's path cost must be non-empty and between 0 and 200000000. Ports are checked
		 * from 1 to 4, and the first failure returns false without checking the rest.
		 */
		@Override
		protected boolean checkInput() {
			for(int i = 1; i <= 4; i++) {
				Parameter paramCost = getParameter("portPathCostSetting" + suffix, i + "");
				
				if(!InputChecker.checkStringEmpty(getRootPane(), paramCost.getLabel(), paramCost.getValue())) {
					return false;
				}
				if(InputChecker.checkNumberRange(getRootPane(), paramCost.getLabel(), paramCost.getValue(), 0, 200000000)) {
					
				} else {
					return false;
				}
			}
			
			return true;
		}
	}
}
