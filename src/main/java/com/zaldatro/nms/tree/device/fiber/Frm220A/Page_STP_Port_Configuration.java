/*
 * Builds an STP port settings page for one device. The constructor registers the aggregated-port
 * names under index "0" and five names per port for ports 1 to 28 under index "0.n", then stacks
 * an aggregate table above a per-port table. Each table pairs a MIB-bound path cost field with a
 * page-side "mode" combo under the same index, and PathCostListener clears and disables the field
 * when "Auto" is picked. Before saving, checkInput rejects a "Specific" cost that is empty or
 * outside 1 to 200000000, and getInput turns any empty cost into "0".
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * STP port configuration page for the aggregated ports and the physical ports.
 */
public class Page_STP_Port_Configuration extends MibConfigPagePanel2
{
	public Page_STP_Port_Configuration(int device, String name) {
		super(device, name);

		// Names take the form name.index; for port 7 the loop adds stpEnable.0.7 through
		// stpP2PConf.0.7, giving 140 port entries plus the 3 aggregate ones.
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("gswAggrPortEnable.0");
		ls.add("gswAggrPortPathCost.0");
		ls.add("gswAggrPortPriority.0");
		for (int i = 1; i <= 28; i++)
		{
			ls.add("stpEnable.0." + i);
			ls.add("stpPathCostConf.0." + i);
			ls.add("stpPriorityConf.0." + i);
			ls.add("stpEdgeConf.0." + i);
			ls.add("stpP2PConf.0." + i);
		}
		this.addMibParameters(ls.toArray(new String[0]));

		JPanel panAggregate = new AggregatePanel();
		JPanel panPort = new PortPanel();

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER ends the row after each table, so the aggregate table sits above the port
		// table with a 10-pixel gap below each.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panAggregate, gc);
		this.add(panPort, gc);

	}
	/**
	 * Builds the 16 priority choices, where entry n pairs "n" with 16 × (n − 1): "1" goes with
	 * "0", "9" with "128" and "16" with "240". A new array is built on each call, once per combo
	 * box.
	 */
	private OptionItem[] getPriority()
	{
		ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
		ls.add(new OptionItem("1", "0"));
		ls.add(new OptionItem("2", "16"));
		ls.add(new OptionItem("3", "32"));
		ls.add(new OptionItem("4", "48"));
		ls.add(new OptionItem("5", "64"));
		ls.add(new OptionItem("6", "80"));
		ls.add(new OptionItem("7", "96"));
		ls.add(new OptionItem("8", "112"));
		ls.add(new OptionItem("9", "128"));
		ls.add(new OptionItem("10", "144"));
		ls.add(new OptionItem("11", "160"));
		ls.add(new OptionItem("12", "176"));
		ls.add(new OptionItem("13", "192"));
		ls.add(new OptionItem("14", "208"));
		ls.add(new OptionItem("15", "224"));
		ls.add(new OptionItem("16", "240"));
		return ls.toArray(new OptionItem[0]);
	}
	private class AggregatePanel extends TablePanel
	{
		public AggregatePanel()
		{
			super();
			JLabel labTitle = new TableTitleLabel("Aggregated Ports Configuration");
			JLabel labRSTP = new TableHeaderLabel("RSTP Enabled");
			JLabel labCost = new TableHeaderLabel("Path Cost");
			JLabel labPrior = new TableHeaderLabel("Priority");

			JCheckBox ckEnable = new MibCheckBox("gswAggrPortEnable", "0", null, BooleanItem.BOOL_2_1);
			// "mode" is not among the registered MIB names; it is a page-side parameter under
			// index "0" that checkInput reads to decide whether the cost must be validated.
			JComboBox<String> cbCost = new ParamComboBox("mode", "0", null, new String[] { "Auto", "Specific" });
			JTextField txtCost = new MibTextFieldLeading("gswAggrPortPathCost", "0", labCost.getText());
			JComboBox<OptionItem> cbPrior = new MibComboBox("gswAggrPortPriority", "0", null, getPriority());

			// The initial mode comes from the stored cost. When getMibParamBoolean returns true
			// for it against "0", the field starts empty and disabled under the default "Auto";
			// otherwise "Specific" is selected so the stored cost stays editable. The listener is
			// attached afterwards, so only later user changes go through it.
			if (getMibParamBoolean("gswAggrPortPathCost", "0", "0") == true) {
				txtCost.setText("");
				txtCost.setEnabled(false);
			} else {
				cbCost.setSelectedIndex(1);
			}
			cbCost.addItemListener(new PathCostListener(txtCost));

			setPrefferedWidth(txtCost, 80);

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			// Header labels span two grid rows, and Path Cost spans two columns so it sits over
			// both the mode combo and the cost field.
			gc.gridheight = 2;
			this.add(labRSTP, gc);
			gc.gridwidth = 2;
			this.add(labCost, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labPrior, gc);

			gc.gridwidth = 1;
			this.add(ckEnable, gc);
			this.add(cbCost, gc);
			this.add(txtCost, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cbPrior, gc);

		}

		@Override
		public boolean checkInput()
		{
			Parameter paramMode = getParameter("mode", "0");
			Parameter paramCost = getParameter("gswAggrPortPathCost", "0");
			String mode = paramMode.getValue();

			// Only a "Specific" cost is checked: it must be non-empty, then a number from 1 to
			// 200000000. The range check runs only if the empty check passes, and either failure
			// stops the save with false. An "Auto" cost, which the listener blanked, is accepted
			// here.
			if (mode.equals("Specific")) {
				if (!InputChecker.checkStringEmpty(getRootPane(), paramCost.getLabel(), paramCost.getValue())
						|| !InputChecker.checkNumberRange(getRootPane(), paramCost.getLabel(), paramCost.getValue(), 1, 200000000))
					return false;
			}

			return true;
		}

		@Override
		protected Parameter[] getInput()
		{
			Parameter paramCost = getParameter("gswAggrPortPathCost", "0");
			// A blank cost, as left by "Auto", is written back as "0" on the shared parameter, the
			// same value the constructor tests to start in "Auto" mode. The method itself returns
			// an empty array.
			if (paramCost.getValue().length() == 0) {
				paramCost.setValue("0");
			}

			return new Parameter[0];
		}

	}
	private class PortPanel extends TablePanel
	{
		public PortPanel()
		{
			super();
			JLabel labTitle = new TableTitleLabel("Physical Ports Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labEnable = new TableHeaderLabel("RSTP Enabled");
			JLabel labCost = new TableHeaderLabel("Path Cost");
			JLabel labPrior = new TableHeaderLabel("Priority");
			JLabel labEdge = new TableHeaderLabel("Edge");
			JLabel labPoint = new TableHeaderLabel("Point-to-Point");

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			gc.gridheight = 2;
			this.add(labPort, gc);
			this.add(labEnable, gc);
			gc.gridwidth = 2;
			this.add(labCost, gc);
			gc.gridwidth = 1;
			this.add(labPrior, gc);
			this.add(labEdge, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labPoint, gc);

			// One row per stpEnable index. An index such as "0.12" splits on the dot to port "12",
			// which labels the row and names the cost field "Port 12 Path Cost" for checkInput
			// messages.
			for (String index : getMibParamIndexes("stpEnable")) {
				String port = index.split("\\.")[1];
				String portName = "Port " + port;
				JTextField txtPort = new TableLabelTextField(port);
				JCheckBox ckEnable = new MibCheckBox("stpEnable", index, null, BooleanItem.BOOL_2_1);
				// Each row's mode combo uses that row's index, so checkInput and the listener act
				// on each port independently.
				JComboBox<String> cbCost = new ParamComboBox("mode", index, null, new String[] { "Auto", "Specific" });
				JTextField txtCost = new MibTextFieldTrailing("stpPathCostConf", index, portName + " " + labCost.getText());
				JComboBox<OptionItem> cbPrior = new MibComboBox("stpPriorityConf", index, null, getPriority());
				JCheckBox ckEdge = new MibCheckBox("stpEdgeConf", index, null, BooleanItem.BOOL_2_1);
				JComboBox<OptionItem> cbPoint = new MibComboBox("stpP2PConf", index, null, new OptionItem[] {
						new OptionItem("1", "Forced True"),
						new OptionItem("2", "Forced False"),
						new OptionItem("3", "Auto") });

				if (getMibParamBoolean("stpPathCostConf", index, "0") == true) {
					txtCost.setText("");
					txtCost.setEnabled(false);
				} else {
					cbCost.setSelectedIndex(1);
				}
				cbCost.addItemListener(new PathCostListener(txtCost));

				setPrefferedWidth(txtCost, 80);

				gc.gridwidth = 1;
				this.add(txtPort, gc);
				this.add(ckEnable, gc);
				this.add(cbCost, gc);
				this.add(txtCost, gc);
				this.add(cbPrior, gc);
				this.add(ckEdge, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(cbPoint, gc);
			}

		}

		@Override
		public boolean checkInput()
		{
			// Same rule as the aggregate table, applied per port; the first invalid port stops the
			// loop and returns false.
			for (String index : getMibParamIndexes("stpEnable")) {
				Parameter paramMode = getParameter("mode", index);
				Parameter paramCost = getParameter("stpPathCostConf", index);
				String mode = paramMode.getValue();

				if (mode.equals("Specific")) {
					if (!InputChecker.checkStringEmpty(getRootPane(), paramCost.getLabel(), paramCost.getValue())
							|| !InputChecker.checkNumberRange(getRootPane(), paramCost.getLabel(), paramCost.getValue(), 1, 200000000))
						return false;
				}
			}
			return true;
		}

		@Override
		protected Parameter[] getInput()
		{
			// Blank costs become "0" for every port row, matching the aggregate table.
			for (String index : getMibParamIndexes("stpEnable")) {
				Parameter paramCost = getParameter("stpPathCostConf", index);
				if (paramCost.getValue().length() == 0) {
					paramCost.setValue("0");
				}
			}

			return new Parameter[0];
		}
	}

	/**
	 * Ties one mode combo to its cost field; each table row, and the aggregate row, gets its own
	 * instance.
	 */
	private class PathCostListener implements ItemListener
	{
		private JTextField pathCost;

		public PathCostListener(JTextField pathCost)
		{
			this.pathCost = pathCost;
		}

		@Override
		public void itemStateChanged(ItemEvent e)
		{
			// A combo fires a DESELECTED event for the old item too, so only the newly selected
			// item is acted on. Switching back to "Specific" enables the field but leaves it
			// empty, so a cost must be typed before checkInput passes.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				if (e.getItem().equals("Auto")) {
					pathCost.setText("");
					pathCost.setEnabled(false);
				} else {
					pathCost.setEnabled(true);
				}
			}

		}

	}

}
