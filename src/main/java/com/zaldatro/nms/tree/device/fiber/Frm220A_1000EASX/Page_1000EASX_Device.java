/*
 * Builds a Swing page that edits one device's settings through named management parameters. The
 * constructor first registers every parameter name, then stacks four table panels and two warning
 * labels. Each control is bound to a parameter by its name plus the suffix and an index. The side
 * value decides whether the IP address, netmask and gateway rows exist. Choosing an advanced
 * function in the combo box shows or hides the redundancy mode row, and checkInput validates the
 * address fields and the OAMPDU size.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_1000EASX_Device extends MibConfigPagePanel2
{
	/**
	 * Used only in side > 1 tests, which add the IP, netmask and gateway parameters, rows and
	 * checks; any value of 1 or less leaves all three out.
	 */
	private int side;
	/**
	 * Inserted between each base name and its index, so suffix "X" turns macLearning into
	 * "macLearningX.0".
	 */
	private String suffix;
	/**
	 * Kept as a field so AdvanceListener can reach ConfigPanel.setFunction when the selection
	 * changes.
	 */
	private ConfigPanel panConfig;

	public Page_1000EASX_Device(int device, int side, String suffix,
			String stcDeviceName)
	{
		super(device, stcDeviceName);
		this.side = side;
		this.suffix = suffix;
		// Each entry is base name + suffix + "." + index, and the index must match the one given
		// to the control bound to it.
		ArrayList<String> ls = new ArrayList<String>();
		// Must agree with the side tests in ConfigPanel's layout and in checkInput, because the IP
		// controls and their checks depend on the same condition.
		if (side > 1)
		{
			ls.add("deviceIP" + suffix + ".0");
			ls.add("deviceNetmask" + suffix + ".0");
			ls.add("deviceGateway" + suffix + ".0");
		}
		ls.add("macLearning" + suffix + ".0");
		ls.add("pauseFrame" + suffix + ".0");
		ls.add("advanceFunctions" + suffix + ".0");
		ls.add("redundancyMode" + suffix + ".0");
		ls.add("remoteTLPT" + suffix + ".0");
		ls.add("fhrMode" + suffix + ".0");
		ls.add("upnp" + suffix + ".0");
		ls.add("oamMaxSize" + suffix + ".0");
		ls.add("qosPriorityMode" + suffix + ".0");
		// Index 5 matches the "Default Port5 CoS" combo box, which is created with index "5".
		ls.add("defaultPortCos" + suffix + ".5");
		// Eight entries, indices 0 to 7, one for each combo box that TagPanel creates.
		for (int i = 0; i <= 7; i++)
		{
			ls.add("class" + suffix + "." + i);
		}
		ls.add("portVLAN" + suffix + ".0");
		ls.add("x1vlangroup" + suffix + ".0");
		ls.add("x2vlangroup" + suffix + ".0");
		ls.add("utp1vlangroup" + suffix + ".0");
		ls.add("utp2vlangroup" + suffix + ".0");
		ls.add("backpanelvlangroup" + suffix + ".0");
		ls.add("managementportgroup" + suffix + ".0");
		// Registered before any panel is built, because ConfigPanel's constructor calls
		// getMibParameter for advanceFunctions.
		addMibParameters(ls.toArray(new String[0]));
		panConfig = new ConfigPanel();
		JPanel panTag = new TagPanel();
		JPanel panVlan1 = new Vlan1Panel();
		JPanel panVlan2 = new Vlan2Panel();
		JLabel labVlan1 = new JLabel(
				"<HTML><FONT color='red'>The Port VLAN feature is unavailable in:");
		JLabel labVlan2 = new JLabel(
				"<HTML><FONT color='red'>Port Trunk,Port Mirror,Redundancy, Static 802.1Q VLAN & Redundancy,Q-in-Q VLAN & Redundancy,STP and Loopback.");

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		// Every panel gets a 10-pixel gap below it, and REMAINDER puts each one on its own row.
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;

		add(panConfig, gc);
		add(panTag, gc);
		add(panVlan1, gc);
		add(panVlan2, gc);
		// The two warning labels sit directly under each other with no gap.
		gc.insets.bottom = 0;
		add(labVlan1, gc);
		add(labVlan2, gc);
	}

	/**
	 * Two-column table of device settings; only the redundancy row changes visibility after
	 * construction.
	 */
	private class ConfigPanel extends TablePanel
	{
		private JLabel labRedundancy;
		private JComboBox<OptionItem> cbRedundancy;

		public ConfigPanel()
		{
			super();
			JLabel labTitle = new TableTitleLabel("Device Status and Configuration");
			JLabel labIp = new TableHeaderLabelLeading("IP Address");
			JLabel labMask = new TableHeaderLabelLeading("Netmask");
			JLabel labGateway = new TableHeaderLabelLeading("Default Gateway");
			JLabel labMac = new TableHeaderLabelLeading("MAC Learning Function");
			JLabel labPause = new TableHeaderLabelLeading("Pause Frame");
			JLabel labAdvance = new TableHeaderLabelLeading("Advanced Functions");
			labRedundancy = new TableHeaderLabelLeading("Redundancy Mode");
			JLabel labPdu = new TableHeaderLabelLeading("Maximum OAMPDUs Size");
			JLabel labTlpt = new TableHeaderLabelLeading("Remote TLPT");
			JLabel labReset = new TableHeaderLabelLeading("Accept Remote H/W Reset");
			JLabel labUPnP = new TableHeaderLabelLeading("UPnP");
			JLabel labQos = new TableHeaderLabelLeading("QoS Priority Mode");
			JLabel labCos = new TableHeaderLabelLeading("Default Port5 CoS");
			JTextField txtIp = new MibTextFieldLeading("deviceIP" + suffix, "0",
					labIp.getText());
			JTextField txtMask = new MibTextFieldLeading("deviceNetmask" + suffix,
					"0", labMask.getText());
			JTextField txtGateway = new MibTextFieldLeading("deviceGateway" + suffix,
					"0", labGateway.getText());
			JComboBox<OptionItem> cbMac = new MibComboBox("macLearning" + suffix,
					"0", null, new OptionItem[] { new OptionItem("0", "Disable"),
							new OptionItem("1", "Enable") });
			JComboBox<OptionItem> cbPause = new MibComboBox("pauseFrame" + suffix,
					"0", null, new OptionItem[] { new OptionItem("0", "Disable"),
							new OptionItem("1", "Enable") });
			// Ids 4, 7 and 10 are the options that include port 1/2 redundancy, and setFunction
			// tests for exactly those ids.
			JComboBox<OptionItem> cbAdvance = new MibComboBox("advanceFunctions"
					+ suffix, "0", null, new OptionItem[] {
					new OptionItem("1", "Normal"),
					new OptionItem("2", "Port 1 and Port 2 Trunk Bandwidth 2G"),
					new OptionItem("3", "Port 1 to Port 2 Mirror"),
					new OptionItem("4", "Port 1 and Port 2 Redundancy"),
					new OptionItem("5", "Static 802.1Q VLAN"),
					new OptionItem("6", "Q-in-Q VLAN"),
					new OptionItem("7", "Static 802.1Q VLAN & Port 1/2 Redundancy"),
					new OptionItem("8", "802.1Q VLAN Trunk"),
					new OptionItem("9", "Spanning Tree protocol"),
					new OptionItem("10", "Q-in-Q VLAN & Port 1/2 Redundancy"),
					new OptionItem("11", "STP & Static 802.1Q VLAN") });
			cbRedundancy = new MibComboBox("redundancyMode" + suffix, "0", null, new OptionItem[] {
					new OptionItem("0", "Auto"), new OptionItem("1", "Manual Fiber1"),
					new OptionItem("2", "Manual Fiber2"),
					new OptionItem("3", "No reverse"),
					new OptionItem("4", "Link budget") });
			JComboBox<OptionItem> cbTlpt = new MibComboBox("remoteTLPT" + suffix,
					"0", null, new OptionItem[] { new OptionItem("0", "Disable"),
							new OptionItem("1", "RemoteA  Transparent Link Pass Through"),
							new OptionItem("2", "RemoteB Transparent Link Pass Through"),
							new OptionItem("3", "RemoteA+B Transparent Link Pass Through"),
							new OptionItem("4", "RemoteA/3:B/4 Transparent Link Pass Through") });
			JComboBox<OptionItem> cbReset = new MibComboBox("fhrMode" + suffix, "0",
					null, new OptionItem[] { new OptionItem("0", "Disable"),
							new OptionItem("1", "Enable") });
			// Unlike the other Disable/Enable boxes, UPnP uses ids 1 and 2 rather than 0 and 1.
			JComboBox<OptionItem> cbUpnp = new MibComboBox("upnp" + suffix, "0",
					null, new OptionItem[] { new OptionItem("1", "Disable"),
							new OptionItem("2", "Enable") });
			JTextField txtPdu = new MibTextFieldLeading("oamMaxSize" + suffix, "0",
					labPdu.getText());
			JComboBox<OptionItem> cbQos = new MibComboBox("qosPriorityMode" + suffix,
					"0", null, new OptionItem[] { new OptionItem("1", "Weighted"),
							new OptionItem("2", "Strict") });
			// Bound at index "5", and its eight choices come from getCos.
			JComboBox<OptionItem> cbCos = new MibComboBox("defaultPortCos" + suffix,
					"5", labCos.getText(), getCos());
			// Has to run after labRedundancy and cbRedundancy are assigned, since
			// setFunction(String) uses both; it sets their starting visibility from the stored
			// value.
			setFunction();

			// Added after the first setFunction call, so later changes reach setFunction through
			// the listener.
			cbAdvance.addItemListener(new AdvanceListener());
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;

			add(labTitle, gc);
			if (side > 1)
			{
				// Each row is a label with gridwidth 1 followed by a control with REMAINDER, which
				// ends the row and gives two columns.
				gc.gridwidth = 1;
				add(labIp, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtIp, gc);
				gc.gridwidth = 1;
				add(labMask, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtMask, gc);
				gc.gridwidth = 1;
				add(labGateway, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtGateway, gc);
			}
			gc.gridwidth = 1;
			add(labMac, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbMac, gc);
			gc.gridwidth = 1;
			add(labPause, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbPause, gc);
			gc.gridwidth = 1;
			add(labAdvance, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbAdvance, gc);
			gc.gridwidth = 1;
			add(labRedundancy, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbRedundancy, gc);
			gc.gridwidth = 1;
			add(labTlpt, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbTlpt, gc);
			gc.gridwidth = 1;
			add(labReset, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbReset, gc);
			gc.gridwidth = 1;
			add(labUPnP, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbUpnp, gc);
			gc.gridwidth = 1;
			add(labPdu, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtPdu, gc);
			gc.gridwidth = 1;
			add(labQos, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbQos, gc);
			gc.gridwidth = 1;
			add(labCos, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbCos, gc);
		}

		/**
		 * Returns eight items whose id and text are both the digits "0" to "7".
		 */
		private OptionItem[] getCos()
		{
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			for (int i = 0; i <= 7; i++)
			{
				ls.add(new OptionItem(i + "", i + ""));
			}
			return ls.toArray(new OptionItem[0]);
		}

		/**
		 * If advanceFunctions has no parameter, it returns without changing anything, so the
		 * redundancy label and box keep Swing's default visible state.
		 */
		private void setFunction()
		{
			MibParameter param = getMibParameter("advanceFunctions" + suffix, "0");
			if (param == null) {
				return;
			}
			setFunction(param.getValue());
		}

		/**
		 * Shows the redundancy row only for ids "4", "7" and "10". For example, "7" shows it and
		 * "5" hides it.
		 */
		private void setFunction(String function)
		{
			boolean redundancy = function.equals("4") || function.equals("7")
					|| function.equals("10");
			labRedundancy.setVisible(redundancy);
			cbRedundancy.setVisible(redundancy);
		}

		/**
		 * Stops at the first failed check and returns false; || short-circuits, so the address
		 * checks run only after the empty-string check passes.
		 */
		protected boolean checkInput()
		{
			Parameter paramIp = getParameter("deviceIP" + suffix, "0");
			Parameter paramMask = getParameter("deviceNetmask" + suffix, "0");
			Parameter paramGateway = getParameter("deviceGateway" + suffix, "0");
			Parameter paramPdu = getParameter("oamMaxSize" + suffix, "0");

			if (side > 1)
			{
				// In order: IP must be non-empty and a valid address, netmask only non-empty, and
				// gateway non-empty and a valid address.
				if (!InputChecker.checkStringEmpty(getRootPane(), paramIp.getLabel(), paramIp.getValue())
						|| !InputChecker.checkIpAddress(getRootPane(), paramIp.getLabel(), paramIp.getValue())) {
					return false;
				}
				if (!InputChecker.checkStringEmpty(getRootPane(), paramMask.getLabel(), paramMask.getValue())) {
					return false;
				}
				if (!InputChecker.checkStringEmpty(getRootPane(),paramGateway.getLabel(), paramGateway.getValue())
						|| !InputChecker.checkIpAddress(getRootPane(), paramGateway.getLabel(), paramGateway.getValue())) {
					return false;
				}
			}

			if (!InputChecker.checkStringEmpty(getRootPane(), paramPdu.getLabel(), paramPdu.getValue())) {
				return false;
			}
			// The OAMPDU size is checked for being non-empty first, then the bounds 60 and 1518
			// are passed to checkNumberRange.
			if (!InputChecker.checkNumberRange(getRootPane(), paramPdu.getLabel(),
					paramPdu.getValue(), 60, 1518))
			{
				return false;
			}

			return true;
		}
	}

	/**
	 * Header row "Tag CoS" with labels 0 to 7, then a "Class" row of eight combo boxes, each bound
	 * to class+suffix at its column index and offering classes 0 to 3.
	 */
	private class TagPanel extends TablePanel
	{
		public TagPanel()
		{
			super();
			JLabel labTitle = new TableTitleLabel("Tag's Class of Service(CoS) Mapping to Internal Classify (The 3 is Highest)");
			JLabel labTag = new TableHeaderLabelLeading("Tag CoS");

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;

			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labTag, gc);
			for (int i = 0; i <= 7; i++)
			{
				JLabel labId = new TableHeaderLabel(i + "");
				setPrefferedWidth(labId, 50);
				// Only the eighth cell uses REMAINDER, so each loop fills exactly one row.
				gc.gridwidth = (i == 7) ? GridBagConstraints.REMAINDER : 1;
				add(labId, gc);
			}
			gc.gridwidth = 1;
			add(new TableLabelTextField("Class"), gc);
			for (int i = 0; i <= 7; i++)
			{
				JComboBox<OptionItem> cbTag = new MibComboBox("class" + suffix, i
						+ "", null,
						new OptionItem[] { new OptionItem("0", "0"),
								new OptionItem("1", "1"), new OptionItem("2", "2"),
								new OptionItem("3", "3") });
				gc.gridwidth = (i == 7) ? GridBagConstraints.REMAINDER : 1;
				add(cbTag, gc);
			}
		}
	}

	/**
	 * One row with a single Enable/Disable box for portVLAN+suffix at index 0.
	 */
	private class Vlan1Panel extends TablePanel
	{
		public Vlan1Panel()
		{
			super();
			JLabel labTitle = new TableTitleLabel("Port VLAN Configuration");
			JLabel labVlan = new TableHeaderLabelLeading("Port VLAN");
			JComboBox<OptionItem> cbVlan = new MibComboBox("portVLAN" + suffix, "0",
					null, new OptionItem[] { new OptionItem("0", "Disable"),
							new OptionItem("1", "Enable") });

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;

			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labVlan, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbVlan, gc);
		}
	}

	/**
	 * Header row of ports 1 to 5 and Management, then a "Group" row with one combo box per port
	 * and one for management, in that column order.
	 */
	private class Vlan2Panel extends TablePanel
	{
		public Vlan2Panel()
		{
			super();
			JLabel labTag = new TableHeaderLabelLeading("Port");
			JLabel labManage = new TableHeaderLabelLeading("Management");
			JComboBox<OptionItem> cbPort1 = new MibComboBox("x1vlangroup"
					+ suffix, "0", null, getGroup("1"));
			JComboBox<OptionItem> cbPort2 = new MibComboBox("x2vlangroup"
					+ suffix, "0", null, getGroup("2"));
			JComboBox<OptionItem> cbPort3 = new MibComboBox("utp1vlangroup"
					+ suffix, "0", null, getGroup("3"));
			JComboBox<OptionItem> cbPort4 = new MibComboBox("utp2vlangroup"
					+ suffix, "0", null, getGroup("4"));
			JComboBox<OptionItem> cbPort5 = new MibComboBox(
					"backpanelvlangroup" + suffix, "0", null, getGroup("5"));
			JComboBox<OptionItem> cbManage = new MibComboBox(
					"managementportgroup" + suffix, "0", null, getGroup("m"));

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = 1;

			add(labTag, gc);
			for (int i = 1; i <= 5; i++)
			{
				JLabel labId = new TableHeaderLabel(i + "");
				setPrefferedWidth(labId, 50);
				add(labId, gc);
			}
			// Management is the last header cell, so REMAINDER here ends the first row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labManage, gc);
			gc.gridwidth = 1;

			add(new TableLabelTextField("Group"), gc);
			add(cbPort1, gc);
			add(cbPort2, gc);
			add(cbPort3, gc);
			add(cbPort4, gc);
			add(cbPort5, gc);
			add(cbManage, gc);
		}

		/**
		 * Every port gets A (id 0) and B (id 1); only port "5" and "m" also get A+B (id 2). For
		 * example, getGroup("3") returns two items and getGroup("m") returns three.
		 */
		private OptionItem[] getGroup(String port)
		{
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem("0", "A"));
			ls.add(new OptionItem("1", "B"));
			if (port.equals("5") || port.equals("m")) {
				ls.add(new OptionItem("2", "A+B"));
			}
			return ls.toArray(new OptionItem[0]);
		}
	}

	/**
	 * Changing a JComboBox selection fires DESELECTED for the old item and then SELECTED for the
	 * new one. Only SELECTED is handled, so the redundancy row follows the new choice's id.
	 */
	private class AdvanceListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED) {
				panConfig.setFunction(((OptionItem) e.getItem()).id);
			}
		}
	}
}
