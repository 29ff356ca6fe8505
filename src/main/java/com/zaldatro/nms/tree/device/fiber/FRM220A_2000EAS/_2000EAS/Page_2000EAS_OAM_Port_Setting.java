/*
 * Builds an OAM settings page for one card. The constructor registers MIB parameters for every
 * port, then stacks three panels. A port table shows each port's OAM flags, a combo box chooses
 * the OAM port, and a link-event table edits window and threshold values for that one port. The
 * chosen port is read once, from the card's OAM_PORT property, when the page is built. The combo
 * box writes changes back to that property through the card's listener. The event panel and its
 * input check are keyed by index1, which is fixed at construction.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS;

import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.Card_2000EAS;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_2000EAS_OAM_Port_Setting extends MibConfigPagePanel2 {
	/**
	 * Card that supplies the port count and the OAM_PORT property, and owns the listener class
	 * used by the port selector.
	 */
	private Card_2000EAS card;

	/**
	 * Port number as text, from the card's OAM_PORT property, or "1" when the property is unset;
	 * used as the initial selection in ButtonPanel.
	 */
	private String port;
	/**
	 * Card index plus the selected port, such as "3.2" for index "3" and port 2; it keys all six
	 * link-event parameters.
	 */
	private String index1;
	private int ports;

	private ButtonPanel panButton;

	public Page_2000EAS_OAM_Port_Setting(Card_2000EAS card, int device, String index, String name) {
		super(device, name);
		port = card.getProperty(DeviceNode.Property.OAM_PORT, "1");
		this.card = card;
		// index1 must be set before EventPanel is created, because its fields and checkInput read
		// it.
		index1 = index + "." + port;
		ports = card.getPorts();

		// Per-port parameters are registered for ports 1..ports, while the six event parameters
		// are registered only for index1; with 4 ports that makes 24 + 6 = 30 names.
		ArrayList<String> ls = new ArrayList<>();
		for (int i = 1; i <= ports; i++) {
			ls.add("i2000easOAMEnable." + index + "." + i);
			ls.add("i2000easOAMMode." + index + "." + i);
			ls.add("i2000easLoopback." + index + "." + i);
			ls.add("i2000easLinkMonitor." + index + "." + i);
			ls.add("i2000easMIBRetrieval." + index + "." + i);
			ls.add("i2000easLoopbackOp." + index + "." + i);
		}
		ls.add("i2000easOAMEFEWindow." + index1);
		ls.add("i2000easOAMEFEThreshold." + index1);
		ls.add("i2000easOAMSPEEWindow." + index1);
		ls.add("i2000easOAMSPEEThreshold." + index1);
		ls.add("i2000easOAMSSEWindow." + index1);
		ls.add("i2000easOAMSSEThreshold." + index1);
		// Registration must happen before the panels are built, since ConfigPanel enumerates the
		// registered indexes of i2000easOAMEnable to create its rows.
		addMibParameters(ls.toArray(new String[0]));

		JPanel panConfig = new ConfigPanel();
		panButton = new ButtonPanel();
		JPanel panEvent = new EventPanel();

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER puts each panel on its own row, so the three panels stack vertically.
		gc.gridwidth = GridBagConstraints.REMAINDER;

		add(panConfig, gc);
		add(panButton, gc);
		add(panEvent, gc);
	}

	/**
	 * 配置面板：用于设置端口
	 */
	private class ConfigPanel extends TablePanel {
		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel("Port Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labEnable = new TableHeaderLabel("OAM");
			JLabel labMode = new TableHeaderLabel("Mode");
			JLabel labSupport = new TableHeaderLabel("Support");

			JLabel labLoopback1 = new TableHeaderLabel("Loopback");
			JLabel labMonitor = new TableHeaderLabel("Link Monitor");
			JLabel labMib = new TableHeaderLabel("MIB Retrieval");
			JLabel labLoopback2 = new TableHeaderLabel("Loopback");

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			// Port, OAM and Mode headers span two rows, so the sub-headers beneath Support fit
			// beside them.
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labPort, gc);
			add(labEnable, gc);
			add(labMode, gc);

			// Support spans three columns, over the Loopback, Link Monitor and MIB Retrieval
			// sub-headers that are placed on row 2.
			gc.gridwidth = 3;
			gc.gridheight = 1;
			add(labSupport, gc);

			// This second Loopback header takes the last column and both header rows; it is the
			// loopback-operation column.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			gc.gridheight = 2;
			add(labLoopback2, gc);

			// The three sub-headers start at grid position (3, 2), directly under Support; each
			// data row then advances gridy from 2, so the first port lands on row 3.
			gc.gridy = 2;
			gc.gridx = 3;

			gc.gridwidth = 1;
			gc.gridheight = 1;
			add(labLoopback1, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			add(labMonitor, gc);
			add(labMib, gc);

			for (String index : getMibParamIndexes("i2000easOAMEnable")) {
				// Takes the second dot-separated part of the index as the port number; for index
				// "3.2" this gives 2.
				int port = Integer.parseInt(index.split("\\.")[1]);
				JTextField txtPort = new TableLabelTextField(port + "");
				JCheckBox ckEnable = new MibCheckBox("i2000easOAMEnable", index, null, BooleanItem.BOOL_2_1);
				JComboBox<OptionItem> cbMode = new MibComboBox("i2000easOAMMode", index, null, new OptionItem[] {
						new OptionItem("1", "Passive"),
						new OptionItem("2", "Active") });

				JCheckBox ckLoopback1 = new MibCheckBox("i2000easLoopback", index, null, BooleanItem.BOOL_2_1);
				JCheckBox ckMonitor = new MibCheckBox("i2000easLinkMonitor", index, null, BooleanItem.BOOL_2_1);
				JCheckBox ckMib = new MibCheckBox("i2000easMIBRetrieval", index, null, BooleanItem.BOOL_2_1);
				JCheckBox ckLoopback2 = new MibCheckBox("i2000easLoopbackOp", index, null, BooleanItem.BOOL_2_1);

				gc.gridy++;
				gc.gridx = 0;
				add(txtPort, gc);
				gc.gridx = GridBagConstraints.RELATIVE;
				add(ckEnable, gc);
				add(cbMode, gc);

				add(ckLoopback1, gc);
				add(ckMonitor, gc);
				add(ckMib, gc);
				add(ckLoopback2, gc);

				// OAM enable, mode and loopback operation are shown but cannot be edited here; the
				// other three checkboxes stay editable.
				ckEnable.setEnabled(false);
				cbMode.setEnabled(false);
				ckLoopback2.setEnabled(false);
			}
		}
	}

	/**
	 * 按钮面板：用于选择OAM端口
	 */
	private class ButtonPanel extends JPanel {
		private ButtonPanel() {
			JLabel labPort = new JLabel("Port:");
			JComboBox<OptionItem> cbPorts = new JComboBox<>();

			// Options run from Port 1 to Port ports, and each option's value is the port number as
			// text.
			for (int i = 1; i <= ports; i++) {
				cbPorts.addItem(new OptionItem(i + "", "Port " + i));
			}
			setComboBoxSelection(cbPorts, port);
			// Selecting a port passes the change to the card's listener for the OAM_PORT property;
			// this page's index1 does not change.
			cbPorts.addItemListener(card.new PropertyItemListener(DeviceNode.Property.OAM_PORT));

			add(labPort);
			add(cbPorts);
		}
	}

	/**
	 * 事件面板：用于设置OAM事件阈值
	 */
	private class EventPanel extends TablePanel {
		public EventPanel() {
			JLabel labTitle = new TableTitleLabel("Link Event Configuration");
			JLabel labName = new TableHeaderLabel("Event Name");
			JLabel labWindow = new TableHeaderLabel("Error Window");
			JLabel labThreshold = new TableHeaderLabel("Error Threshold");

			JTextField txtFrame = new TableLabelTextFieldLeading("Error Frame");
			JTextField txtPeriod = new TableLabelTextFieldLeading("Symbol Period Error");
			JTextField txtSecond = new TableLabelTextFieldLeading("Seconds Summary");

			// The third argument joins the row and column captions, for example "Error Frame Error
			// Window".
			JTextField txtWindowFrame = new MibTextField("i2000easOAMEFEWindow", index1,
					txtFrame.getText() + " " + labWindow.getText());
			JTextField txtThresholdFrame = new MibTextField("i2000easOAMEFEThreshold", index1,
					txtFrame.getText() + " " + labThreshold.getText());
			JTextField txtWindowPeriod = new MibTextField("i2000easOAMSPEEWindow", index1,
					txtPeriod.getText() + " " + labWindow.getText());
			JTextField txtThresholdPeriod = new MibTextField("i2000easOAMSPEEThreshold", index1,
					txtPeriod.getText() + " " + labThreshold.getText());
			JTextField txtWindowSecond = new MibTextField("i2000easOAMSSEWindow", index1,
					txtSecond.getText() + " " + labWindow.getText());
			JTextField txtThresholdSecond = new MibTextField("i2000easOAMSSEThreshold", index1,
					txtSecond.getText() + " " + labThreshold.getText());

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// The title spans the full width; each later row fills its first two cells with width
			// 1, and its threshold cell takes the rest of the row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			gc.gridwidth = 1;
			add(labName, gc);
			add(labWindow, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labThreshold, gc);

			gc.gridwidth = 1;
			add(txtFrame, gc);
			add(txtWindowFrame, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtThresholdFrame, gc);

			gc.gridwidth = 1;
			add(txtPeriod, gc);
			add(txtWindowPeriod, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtThresholdPeriod, gc);

			gc.gridwidth = 1;
			add(txtSecond, gc);
			add(txtWindowSecond, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtThresholdSecond, gc);

		}

		/**
		 * 输入检查
		 */
		@Override
		protected boolean checkInput() {
			// All six parameters are looked up under index1, so only the selected port's event
			// settings are checked.
			Parameter paramWindowFrame = getParameter("i2000easOAMEFEWindow", index1);
			Parameter paramThresholdFrame = getParameter("i2000easOAMEFEThreshold", index1);
			Parameter paramWindowPeriod = getParameter("i2000easOAMSPEEWindow", index1);
			Parameter paramThresholdPeriod = getParameter("i2000easOAMSPEEThreshold", index1);
			Parameter paramWindowSecond = getParameter("i2000easOAMSSEWindow", index1);
			Parameter paramThresholdSecond = getParameter("i2000easOAMSSEThreshold", index1);

			// Checks run in display order and stop at the first failure. Because of the
			// short-circuit, the range check runs only when the value is not empty. The
			// error-frame window must be 1 to 60.
			if (!InputChecker.checkStringEmpty(getRootPane(), paramWindowFrame.getLabel(), paramWindowFrame.getValue())
					|| !InputChecker.checkNumberRange(getRootPane(), paramWindowFrame.getLabel(),
							paramWindowFrame.getValue(), 1, 60)) {
				return false;
			}
			// Thresholds need only a minimum of 0; no upper bound is checked.
			if (!InputChecker.checkStringEmpty(getRootPane(), paramThresholdFrame.getLabel(),
					paramThresholdFrame.getValue())
					|| !InputChecker.checkNumberMin(getRootPane(), paramThresholdFrame.getLabel(),
							paramThresholdFrame.getValue(), 0)) {
				return false;
			}
			if (!InputChecker.checkStringEmpty(getRootPane(), paramWindowPeriod.getLabel(), paramWindowPeriod.getValue())
					|| !InputChecker.checkNumberRange(getRootPane(), paramWindowPeriod.getLabel(),
							paramWindowPeriod.getValue(), 1, 60)) {
				return false;
			}
			if (!InputChecker.checkStringEmpty(getRootPane(), paramThresholdPeriod.getLabel(),
					paramThresholdPeriod.getValue())
					|| !InputChecker.checkNumberMin(getRootPane(), paramThresholdPeriod.getLabel(),
							paramThresholdPeriod.getValue(), 0)) {
				return false;
			}
			// The seconds-summary window uses a wider range, 10 to 900, so a value of 5 is
			// rejected here even though it would pass the 1 to 60 windows above.
			if (!InputChecker.checkStringEmpty(getRootPane(), paramWindowSecond.getLabel(),
					paramWindowSecond.getValue())
					|| !InputChecker.checkNumberRange(getRootPane(), paramWindowSecond.getLabel(),
							paramWindowSecond.getValue(), 10, 900)) {
				return false;
			}
			if (!InputChecker.checkStringEmpty(getRootPane(), paramThresholdSecond.getLabel(),
					paramThresholdSecond.getValue())
					|| !InputChecker.checkNumberMin(getRootPane(), paramThresholdSecond.getLabel(),
							paramThresholdSecond.getValue(), 0)) {
				return false;
			}
			// Returns true only when all six fields pass their empty and numeric checks.
			return true;
		}

	}

}
