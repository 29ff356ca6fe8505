/*
 * Edits one WAN port's physical interface, operation mode and VLAN tagging. WAN2 also has a hidden
 * Seamless option that appears in Failover mode. The constructor sets an apply delay, registers
 * the parameters of both WANs and builds the panel. The panel attaches item listeners that enable,
 * disable or hide widgets, and calls each one once by hand so the form matches the loaded values.
 * checkInput requires a VLAN id from 1 to 4095. getInput marks settings that must not be sent as
 * not configurable, then adds an Apply trigger and, in Failover mode, a failover trigger.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_WAN_Interface extends MibConfigPagePanel2 {

	/**
	 * Port number spliced into every parameter name; only WAN1 and WAN2 names are registered.
	 */
	private int wan;

	public Page_WAN_Interface(int device, int wan, String name) {
		super(device, name);

		this.wan = wan;

		// Behavior
		setApplyDelay(40);

		// MIB parameters

		addMibParameters(new String[] {
				"phyInterfacePhysicalInterfaceWAN1PhysicalInterface",
				"phyInterfacePhysicalInterfaceWAN1OperationMode.0",
				"phyInterfacePhysicalInterfaceWAN1VlanTagEnable.0",
				"phyInterfacePhysicalInterfaceWAN1VlanTagvalue.0",

				"phyInterfacePhysicalInterfaceWAN2PhysicalInterface",
				"phyInterfacePhysicalInterfaceWAN2OperationMode.0",
				"phyInterfacePhysicalInterfaceWAN2VlanTagEnable.0",
				"phyInterfacePhysicalInterfaceWAN2VlanTagvalue.0",
				"phyInterfacePhysicalInterfaceWAN2Failover.0",
				"phyInterfacePhysicalInterfaceWAN2Seamless.0", });

		// GUI components

		JPanel panConfig = new ConfigPanel();

		// GUI layout

		setLayout(new GridBagLayout());

		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);

		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}

	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {
			super();

			// Components

			JLabel labTitle = new TableTitleLabel("Interface Configuration "
					+ "WAN " + wan);
			JLabel labInf = new TableHeaderLabelLeading("Physical Interface");
			JLabel labMode = new TableHeaderLabelLeading("Operation Mode");
			JLabel labTag = new TableHeaderLabelLeading("VLAN Tagging");

			// The options list comes from getInfOptions and excludes the interface held by the
			// other WAN.
			JComboBox<OptionItem> cboxInf = new MibComboBox(
					"phyInterfacePhysicalInterfaceWAN" + wan
							+ "PhysicalInterface", "0", labInf.getText(),
					getInfOptions());

			JComboBox<OptionItem> cboxMode = new MibComboBox(
					"phyInterfacePhysicalInterfaceWAN" + wan + "OperationMode",
					"0", labMode.getText(), new OptionItem[] {
							new OptionItem("0", "Disable"),
							new OptionItem("1", "Always on"),
							new OptionItem("2", "Failover") });

			// Always bound to the WAN2 name; it stays hidden unless the WAN2 ModeListener shows
			// it.
			JCheckBox ckboxSeamless = new MibCheckBox(
					"phyInterfacePhysicalInterfaceWAN2Seamless", "0", null,
					BooleanItem.BOOL_1_0, "Seamless");

			JCheckBox ckboxTag = new MibCheckBoxLeading(
					"phyInterfacePhysicalInterfaceWAN" + wan + "VlanTagEnable",
					"0", labTag.getText(), BooleanItem.BOOL_1_0);

			// Shares the VLAN Tagging label, so validation messages for the id use that text.
			JTextField txtVlan = new MibTextFieldLeading(
					"phyInterfacePhysicalInterfaceWAN" + wan + "VlanTagvalue",
					"0", labTag.getText());

			// Initialization

			if (wan == 1) { // Operation mode is fixed for WAN1.

				// WAN1's mode is also kept out of the sent values in getInput.
				cboxMode.setEnabled(false);
			}

			ckboxSeamless.setVisible(false);

			if (wan == 2
					&& getMibParameter(
							"phyInterfacePhysicalInterfaceWAN" + wan
									+ "OperationMode", "0") != null) {
				cboxMode.addItemListener(new ModeListener(cboxInf,
						ckboxSeamless, ckboxTag, txtVlan));
				// Calls the first registered listener with a synthetic SELECTED event for the
				// current item, so the enabled and visible states match the loaded mode before any
				// user change.
				cboxMode.getItemListeners()[0]
						.itemStateChanged(new ItemEvent(cboxMode,
								-1, cboxMode
										.getSelectedItem(),
								ItemEvent.SELECTED));
			}

			if (getMibParameter(
					"phyInterfacePhysicalInterfaceWAN" + wan + "VlanTagEnable",
					"0") != null) {
				ckboxTag.addItemListener(new TagListener(txtVlan));
				// A DESELECTED event here also resets the VLAN field to "1".
				ckboxTag.getItemListeners()[0]
						.itemStateChanged(new ItemEvent(ckboxTag,
								-1, null,
								ckboxTag.isSelected() ? ItemEvent.SELECTED
										: ItemEvent.DESELECTED));
			}

			// Layout

			setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			gc.gridwidth = 1;
			add(labInf, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxInf, gc);

			gc.gridwidth = 1;
			add(labMode, gc);

			// The mode box takes two cells, Seamless the third, and glue closes the row.
			gc.gridwidth = 2;
			add(cboxMode, gc);

			gc.gridwidth = 1;
			add(ckboxSeamless, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);

			gc.gridwidth = 1;
			add(labTag, gc);
			add(ckboxTag, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtVlan, gc);
		}

		/**
		 * Starts from Ethernet "0" and SFP "5" and removes the value held by the other WAN. For
		 * example, on WAN1 with WAN2 on "5", only Ethernet remains. A value matching neither
		 * leaves both options. Returns null if the other WAN's interface was not loaded.
		 */
		private OptionItem[] getInfOptions() {
			ArrayList<String> lsInfs = new ArrayList<String>();

			lsInfs.add("0");// Ethernet
			lsInfs.add("5");// SFP

			for (int i = 1; i <= 2; i++) {
				if (i != wan) {
					MibParameter inf = getMibParameter(
							"phyInterfacePhysicalInterfaceWAN" + i
									+ "PhysicalInterface", "0");

					if (inf == null) {
						return null;
					}

					lsInfs.remove(inf.getValue());
				}
			}

			ArrayList<OptionItem> lsOptions = new ArrayList<OptionItem>();
			for (String inf : lsInfs) {
				if (inf.equals("0")) {
					lsOptions.add(new OptionItem(inf, "Ethernet"));
				} else if (inf.equals("5")) {
					lsOptions.add(new OptionItem(inf, "SFP"));
				}
			}
			return lsOptions.toArray(new OptionItem[0]);
		}

		@Override
		protected boolean checkInput() {
			Parameter paramVlan = getParameter("phyInterfacePhysicalInterfaceWAN"
					+ wan + "VlanTagvalue", "0");
			String vlan = paramVlan.getValue();
			if (InputChecker.checkStringEmpty(getRootPane(),
					paramVlan.getLabel(), vlan)
					&& InputChecker.checkNumberRange(getRootPane(),
							paramVlan.getLabel(), vlan, 1, 4095)) {
				return true;
			}
			return false;
		}

		@Override
		protected Parameter[] getInput() {
			// inf1 is the edited value and inf2 the value loaded from the device; the interface is
			// not sent when the mode is Disable or the value is unchanged.
			String inf1 = getParameter("phyInterfacePhysicalInterfaceWAN"
					+ wan + "PhysicalInterface", "0").getValue();

			String inf2 = getMibParameter(
					"phyInterfacePhysicalInterfaceWAN" + wan
							+ "PhysicalInterface", "0").getValue();
			String mode = getParameter("phyInterfacePhysicalInterfaceWAN"
					+ wan + "OperationMode", "0").getValue();
			if (mode.equals("0") || inf1.equals(inf2)) {
				getParameter("phyInterfacePhysicalInterfaceWAN" + wan
						+ "PhysicalInterface", "0").setConfiguable(false);
			}
			if (wan == 1) {
				getParameter("phyInterfacePhysicalInterfaceWAN1OperationMode",
						"0").setConfiguable(false);
			}

			ArrayList<Parameter> ls = new ArrayList<>();
			// Mode "2" (Failover) adds a WAN2 failover trigger set to "1".
			if (mode.equals("2")) {
				ls.add(new Parameter(
						"phyInterfacePhysicalInterfaceWAN2Failover", "0", "1"));
			}
			// Every apply ends with this port's Apply parameter set to "1".
			ls.add(new Parameter("phyInterfacePhysicalInterfaceWAN" + wan
					+ "Apply", "0", "1"));
			return ls.toArray(new Parameter[0]);
		}
	}

	/**
	 * Acts only on SELECTED events: Disable greys out the interface, tag and VLAN controls, and
	 * only Failover shows Seamless.
	 */
	private class ModeListener implements ItemListener {

		private JComboBox<OptionItem> inf;
		private JCheckBox seamless;
		private JCheckBox tag;
		private JTextField vlan;

		public ModeListener(JComboBox<OptionItem> inf, JCheckBox seamless,
				JCheckBox tag, JTextField vlan) {

			this.inf = inf;
			this.seamless = seamless;
			this.tag = tag;
			this.vlan = vlan;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				boolean disable = ((OptionItem) e.getItem()).id.equals("0");
				boolean failover = ((OptionItem) e.getItem()).id.equals("2");

				inf.setEnabled(!disable);
				tag.setEnabled(!disable);
				vlan.setEnabled(!disable);

				// Overrides the previous line: for example, mode 1 with tagging unchecked leaves
				// the VLAN field disabled.
				vlan.setEnabled(!disable && tag.isSelected());
				seamless.setVisible(failover);

				((MibComboBox) inf).updateParameter();
			}
		}
	}

	/**
	 * Checking the box enables the VLAN field; unchecking disables it and writes "1" so
	 * checkInput's range check still passes.
	 */
	private class TagListener implements ItemListener {

		private JTextField vlan;

		public TagListener(JTextField vlan) {

			this.vlan = vlan;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			boolean enabled = e.getStateChange() == ItemEvent.SELECTED;

			vlan.setEnabled(enabled);

			if (!enabled) {
				vlan.setText("1");
			}
		}
	}
}
