/*
 * Builds the configuration panel for one WAN interface, 1 or 2, of the device. It covers the
 * physical interface, the operation mode, VLAN tagging and, for WAN 2 in failover mode, a seamless
 * flag. The outer class registers every WAN1 and WAN2 MIB parameter before the inner ConfigPanel
 * binds its Mib widgets to the ones for this WAN. ModeListener and TagListener keep the enabled
 * and visible states in step with the selections. ConfigPanel's checkInput validates the VLAN
 * value, and its getInput flags parameters that should not be configured and returns the extra
 * Failover and Apply parameters.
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

public class Page_WAN_Interface extends MibConfigPagePanel2
{
	/**
	 * WAN number this page edits, used to build every per-WAN parameter name; for example, 2 gives
	 * phyInterfacePhysicalInterfaceWAN2OperationMode.
	 */
	private int wan;

	public Page_WAN_Interface(int deviceId, int wan, String apply)
	{
		super(deviceId, apply);
		// Must be set before ConfigPanel is created below, because its constructor reads wan to
		// pick the parameter names and the title.
		this.wan = wan;
		setApplyDelay(60);
		// Both WANs' parameters are registered whatever wan is, because getInfOptions reads the
		// other WAN's PhysicalInterface value and the seamless box always binds to WAN2Seamless.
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
				"phyInterfacePhysicalInterfaceWAN2Seamless.0" });

		JPanel panConfig = new ConfigPanel();

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);
	}

	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			super();

			JLabel labTitle = new TableTitleLabel("Interface Configuration WAN " + wan);
			JLabel labInf = new TableHeaderLabelLeading("Physical Interface");
			JLabel labMode = new TableHeaderLabelLeading("Operation Mode");
			JLabel labTag = new TableHeaderLabelLeading("VLAN Tagging");

			// Offers only the interfaces that the other WAN does not hold; see getInfOptions.
			JComboBox<OptionItem> cboxInf = new MibComboBox(
					"phyInterfacePhysicalInterfaceWAN" + wan + "PhysicalInterface", "0",
					labInf.getText(), getInfOptions());
			JComboBox<OptionItem> cboxMode = new MibComboBox(
					"phyInterfacePhysicalInterfaceWAN" + wan + "OperationMode", "0",
					labMode.getText(), new OptionItem[] { new OptionItem("0", "Disable"),
							new OptionItem("1", "Always on"), new OptionItem("2", "Failover") });
			// Bound to the WAN2 parameter on either page; it starts hidden, and only ModeListener
			// shows it.
			JCheckBox ckboxSeamless = new MibCheckBox(
					"phyInterfacePhysicalInterfaceWAN2Seamless", "0", null,
					BooleanItem.BOOL_1_0, "Seamless");
			JCheckBox ckboxTag = new MibCheckBoxLeading(
					"phyInterfacePhysicalInterfaceWAN" + wan + "VlanTagEnable", "0",
					labTag.getText(), BooleanItem.BOOL_1_0);
			JTextField txtVlan = new MibTextFieldLeading(
					"phyInterfacePhysicalInterfaceWAN" + wan + "VlanTagvalue", "0",
					labTag.getText());

			// WAN 1's operation mode is shown but cannot be edited; getInput also flags it
			// unconfigurable.
			if (wan == 1)
				cboxMode.setEnabled(false);

			ckboxSeamless.setVisible(false);
			// For WAN 2 with a loaded mode, the listener is attached and then run once with a
			// synthetic SELECTED event for the current item. This makes the enabled and visible
			// states match the loaded mode before the user changes anything.
			if ((wan == 2)
					&& (getMibParameter("phyInterfacePhysicalInterfaceWAN" + wan
							+ "OperationMode", "0") != null))
			{
				cboxMode.addItemListener(new ModeListener(cboxInf, ckboxSeamless, ckboxTag,
						txtVlan));
				cboxMode.getItemListeners()[0]
						.itemStateChanged(new ItemEvent(cboxMode, -1,
								cboxMode.getSelectedItem(), ItemEvent.SELECTED));
			}

			// Same pattern for tagging. The state passed reflects the loaded checkbox, so an
			// unticked box disables the VLAN field and resets it to 1 at once.
			if (getMibParameter("phyInterfacePhysicalInterfaceWAN" + wan + "VlanTagEnable",
					"0") != null)
			{
				ckboxTag.addItemListener(new TagListener(txtVlan));
				ckboxTag.getItemListeners()[0].itemStateChanged(new ItemEvent(ckboxTag,
						-1, null, ckboxTag.isSelected() ? ItemEvent.SELECTED
								: ItemEvent.DESELECTED));
			}

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);

			gc.gridwidth = 1;
			this.add(labInf, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cboxInf, gc);
			gc.gridwidth = 1;
			this.add(labMode, gc);
			// The mode combo spans two columns so that the seamless checkbox and the trailing glue
			// fit on its row.
			gc.gridwidth = 2;
			this.add(cboxMode, gc);
			gc.gridwidth = 1;
			this.add(ckboxSeamless, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(Box.createGlue(), gc);

			gc.gridwidth = 1;
			this.add(labTag, gc);
			this.add(ckboxTag, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtVlan, gc);
		}

		/**
		 * Starts from both interfaces, 0 (Ethernet) and 5 (SFP), and removes the value the other
		 * WAN uses so the two WANs are never offered the same one. For example, on WAN 2 with WAN
		 * 1 at 0, only SFP remains. Returns null if the other WAN's parameter was not loaded.
		 */
		private OptionItem[] getInfOptions()
		{
			ArrayList<String> lsInfs = new ArrayList<>();
			lsInfs.add("0");
			lsInfs.add("5");

			for (int i = 1; i <= 2; i++)
			{
				if (i != wan)
				{
					MibParameter inf = getMibParameter(
							"phyInterfacePhysicalInterfaceWAN" + i + "PhysicalInterface", "0");
					if (inf == null)
						return null;
					// remove(Object) drops the matching string; a value outside the list leaves it
					// unchanged.
					lsInfs.remove(inf.getValue());
				}
			}

			ArrayList<OptionItem> lsOptions = new ArrayList<>();
			for (String inf : lsInfs)
			{
				if (inf.equals("0"))
				{
					lsOptions.add(new OptionItem(inf, "Ethernet"));
				} else if (inf.equals("5"))
				{
					lsOptions.add(new OptionItem(inf, "SFP"));
				}
			}
			return lsOptions.toArray(new OptionItem[0]);
		}

		@Override
		protected boolean checkInput()
		{
			// The VLAN value must be non-empty and then lie between 1 and 4095; the range check
			// runs only after the empty check passes.
			Parameter paramVlan = getParameter("phyInterfacePhysicalInterfaceWAN" + wan
					+ "VlanTagvalue", "0");
			String vlan = paramVlan.getValue();
			if (InputChecker.checkStringEmpty(this.getRootPane(), paramVlan.getLabel(), vlan)
					&& InputChecker.checkNumberRange(this.getRootPane(), paramVlan.getLabel(),
							vlan, 1, 4095))
			{
				return true;
			}
			return false;
		}

		@Override
		protected Parameter[] getInput()
		{
			// inf1 comes from the page's parameter and inf2 from the loaded MIB parameter. When
			// the mode is Disable (0) or the two are equal, the interface parameter is flagged
			// unconfigurable.
			String inf1 = getParameter("phyInterfacePhysicalInterfaceWAN" + wan
					+ "PhysicalInterface", "0").getValue();
			String inf2 = getMibParameter("phyInterfacePhysicalInterfaceWAN" + wan
					+ "PhysicalInterface", "0").getValue();
			String mode = getParameter("phyInterfacePhysicalInterfaceWAN" + wan
					+ "OperationMode", "0").getValue();

			if (mode.equals("0") || inf1.equals(inf2))
			{
				getParameter("phyInterfacePhysicalInterfaceWAN" + wan
						+ "PhysicalInterface", "0").setConfiguable(false);
			}

			if (wan == 1)
			{
				getParameter("phyInterfacePhysicalInterfaceWAN1OperationMode", "0")
						.setConfiguable(false);
			}

			ArrayList<Parameter> params = new ArrayList<Parameter>();

			// Failover mode (2) adds WAN2Failover=1, and every call adds this WAN's Apply=1.
			if (mode.equals("2"))
				params
						.add(new Parameter("phyInterfacePhysicalInterfaceWAN2Failover", "0", "1"));

			params.add(new Parameter("phyInterfacePhysicalInterfaceWAN" + wan + "Apply", "0",
					"1"));
			return params.toArray(new Parameter[0]);
		}
	}

	private class ModeListener implements ItemListener
	{
		private JComboBox<OptionItem> inf;
		private JCheckBox seamless;
		private JCheckBox tag;
		private JTextField vlan;

		public ModeListener(JComboBox<OptionItem> inf, JCheckBox seamless, JCheckBox tag,
				JTextField vlan)
		{
			this.inf = inf;
			this.seamless = seamless;
			this.tag = tag;
			this.vlan = vlan;
		}

		@Override
		public void itemStateChanged(ItemEvent e)
		{
			// Only SELECTED events act. The item is the chosen OptionItem, whose id 0 means
			// Disable and 2 means Failover.
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				boolean disable = ((OptionItem) e.getItem()).id.equals("0");
				boolean failover = ((OptionItem) e.getItem()).id.equals("2");

				inf.setEnabled(!disable);
				tag.setEnabled(!disable);
				vlan.setEnabled(!disable);

				// Overrides the line above: the VLAN field needs both a mode other than Disable
				// and tagging ticked.
				vlan.setEnabled(!disable && tag.isSelected());
				seamless.setVisible(failover);

				((MibComboBox) inf).updateParameter();
			}
		}
	}

	private class TagListener implements ItemListener
	{
		private JTextField vlan;

		public TagListener(JTextField vlan)
		{
			this.vlan = vlan;
		}

		@Override
		public void itemStateChanged(ItemEvent e)
		{
			boolean enabled = e.getStateChange() == ItemEvent.SELECTED;
			vlan.setEnabled(enabled);
			// Deselecting resets the VLAN text to 1, which keeps it inside checkInput's 1 to 4095
			// range while tagging is off.
			if (!enabled)
			{
				vlan.setText("1");
			}
		}
	}
}
