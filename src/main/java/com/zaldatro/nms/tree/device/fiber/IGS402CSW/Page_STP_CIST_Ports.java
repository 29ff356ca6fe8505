/*
 * Builds a Swing page for a device's CIST spanning-tree port settings. The constructor registers
 * MIB parameter names for one aggregate entry and for each port, then stacks an aggregate table
 * above a per-port table. Each table row binds its widgets to those parameters by name and index.
 * An "Auto"/"Specific" combo box in each row drives the enabled state and text of that row's
 * path-cost field through a shared listener class. Each table's checkInput returns false when a
 * specific path cost is empty or outside 1 to 200000000.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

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

@SuppressWarnings("serial")
public class Page_STP_CIST_Ports extends MibConfigPagePanel2 {

	/**
	 * Registration runs before the panels are built, because the panels read values and row
	 * indexes for these names.
	 */
	public Page_STP_CIST_Ports(int deviceId, int portCount, String pageName) {
		super(deviceId, pageName);

		ArrayList<String> ls = new ArrayList<String>();

		ls.add("MstpConfigAggrParamsEnable.0");
		ls.add("MstpConfigAggrParamsAdminEdgePort.0");
		ls.add("MstpConfigAggrParamsAdminAutoEdgePort.0");
		ls.add("MstpConfigAggrParamsRestrictedRole.0");
		ls.add("MstpConfigAggrParamsRestrictedTcn.0");
		ls.add("MstpConfigAggrParamsBpduGuard.0");
		ls.add("MstpConfigAggrParamsAdminPointToPointMAC.0");

		ls.add("MstpConfigMstiAggrParamAdminPathCost.0");
		ls.add("MstpConfigMstiAggrParamAdminPortPriority.0");

		// With portCount 0 only the aggregate names are registered. Each port index is "1000" plus
		// the port number padded to three digits, so i = 5 gives "1000005". The two MSTI names add
		// ".0", giving "1000005.0".
		for (int i = 1; i <= portCount; i++) {
			ls.add("MstpConfigCistInterfaceParamEnable." + String.format("1000%03d", i));
			ls.add("MstpConfigCistInterfaceParamAdminEdgePort." + String.format("1000%03d", i));
			ls.add("MstpConfigCistInterfaceParamAdminAutoEdgePort." + String.format("1000%03d", i));
			ls.add("MstpConfigCistInterfaceParamRestrictedRole." + String.format("1000%03d", i));
			ls.add("MstpConfigCistInterfaceParamRestrictedTcn." + String.format("1000%03d", i));
			ls.add("MstpConfigCistInterfaceParamBpduGuard." + String.format("1000%03d", i));
			ls.add("MstpConfigCistInterfaceParamAdminPointToPointMAC." + String.format("1000%03d", i));

			ls.add("MstpConfigMstiInterfaceParamAdminPathCost." + String.format("1000%03d.0", i));
			ls.add("MstpConfigMstiInterfaceParamAdminPortPriority." + String.format("1000%03d.0", i));
		}
		
		this.addMibParameters(ls.toArray(new String[0]));
		
		JPanel panAggregate = new AggregatePanel();
		JPanel panPort = new PortPanel();

		// A REMAINDER gridwidth puts each panel on its own row, and the bottom inset leaves a
		// 10-pixel gap below each one.
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;

		add(panAggregate, gc);
		add(panPort, gc);
	}

	/**
	 * Returns sixteen priority choices from 0 to 240 in steps of 16, each using the same string as
	 * value and label. For example, j = 15 gives "240". Each call builds a fresh array, so every
	 * combo box gets its own items.
	 */
	private OptionItem[] getPriorityOptions() {
		ArrayList<OptionItem> ls = new ArrayList<OptionItem>();

		for (int j = 0; j < 16; j++) {
			ls.add(new OptionItem("" + j * 16, "" + j * 16));
		}

		return ls.toArray(new OptionItem[0]);
	}

	/**
	 * Table holding the single aggregate row, bound to index "0" of the aggregate parameter names.
	 */
	private class AggregatePanel extends TablePanel {

		public AggregatePanel() {
			// 绘制标题栏
			JLabel labTitle = new TableTitleLabel("CIST Aggregated Port Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labEnable = new TableHeaderLabel("STP Enabled");
			JLabel labCost = new TableHeaderLabel("Path Cost");
			JLabel labPrior = new TableHeaderLabel("Priority");
			JLabel labAdmin = new TableHeaderLabel("Admin Edge");
			JLabel labAuto = new TableHeaderLabel("Auto Edge");
			JLabel labRestrict = new TableHeaderLabel("Restricted");
			JLabel labRole = new TableHeaderLabel("Role");
			JLabel labTcn = new TableHeaderLabel("TCN");
			JLabel labGuard = new TableHeaderLabel("BPDU Guard");
			JLabel labPoint = new TableHeaderLabel("Point-to-Point");

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;

			add(labTitle, gc);

			// The header spans two grid rows. Most labels are two rows tall. Path Cost covers two
			// columns, for the mode selector and the number field. Restricted covers two columns
			// in the first header row only.
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labPort, gc);
			add(labEnable, gc);
			gc.gridwidth = 2;
			add(labCost, gc);
			gc.gridwidth = 1;
			add(labPrior, gc);
			add(labAdmin, gc);
			add(labAuto, gc);
			gc.gridwidth = 2;
			gc.gridheight = 1;
			add(labRestrict, gc);
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labGuard, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labPoint, gc);

			// Role and TCN go under Restricted. Columns run Port 0, STP Enabled 1, Path Cost 2-3,
			// Priority 4, Admin Edge 5, Auto Edge 6, Restricted 7-8, so Role is at column 7 and
			// TCN follows at 8.
			gc.gridy = 2;
			gc.gridx = 7;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			add(labRole, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			add(labTcn, gc);
			// A RELATIVE gridy sends the control row below the two header rows.
			gc.gridy = GridBagConstraints.RELATIVE;

			String index = "0";
			String portName = "Aggregate Port";

			// 绘制控件
			JTextField txtPort = new TableLabelTextField("--");
			JCheckBox ckboxEnable = new MibCheckBox("MstpConfigAggrParamsEnable", index, portName + " " + labEnable.getText(), BooleanItem.TRUTHVLAUE);
			// The mode selector is keyed "cost", a name that is not among the registered MIB
			// names. Its initial item comes from the stored path cost.
			JComboBox<String> cboxCost = new ParamComboBox("cost", index, labCost.getText(), new String[] { "Auto", "Specific" }, getCostItem());
			JTextField txtCost = new MibTextFieldTrailing("MstpConfigMstiAggrParamAdminPathCost", index, portName + " " + labCost.getText());
			JComboBox<OptionItem> cboxPrior = new MibComboBox("MstpConfigMstiAggrParamAdminPortPriority", index, portName + " " + labPrior.getText(), getPriorityOptions());
			JComboBox<OptionItem> cboxAdmin = new MibComboBox("MstpConfigAggrParamsAdminEdgePort", index, portName + " " + labAdmin.getText(), new OptionItem[] {
					new OptionItem("1", "Edge"), new OptionItem("2", "Non-Edge") });
			JCheckBox ckboxAuto = new MibCheckBox("MstpConfigAggrParamsAdminAutoEdgePort", index, labAuto.getText(), BooleanItem.TRUTHVLAUE);
			JCheckBox ckboxRole = new MibCheckBox("MstpConfigAggrParamsRestrictedRole", index, labRole.getText(), BooleanItem.TRUTHVLAUE);
			JCheckBox ckboxTcn = new MibCheckBox("MstpConfigAggrParamsRestrictedTcn", index, labTcn.getText(), BooleanItem.TRUTHVLAUE);
			JCheckBox ckboxGuard = new MibCheckBox("MstpConfigAggrParamsBpduGuard", index, labGuard.getText(), BooleanItem.TRUTHVLAUE);
			JComboBox<OptionItem> cboxPoint = new MibComboBox("MstpConfigAggrParamsAdminPointToPointMAC", index, portName + " " + labPoint.getText(),
					new OptionItem[] { new OptionItem("0", "Forced True"), new OptionItem("1", "Forced False"), new OptionItem("2", "Auto") });

			cboxCost.addItemListener(new PathCostListener(txtCost));
			// A synthetic SELECTED event with the current item is fired once. This makes the cost
			// field start disabled and showing "0" when "Auto" is chosen.
			cboxCost.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxCost, -1, cboxCost.getSelectedItem(), ItemEvent.SELECTED));

			setPrefferedWidth(txtCost, 80);

			// 绘制控件
			gc.gridwidth = 1;
			add(txtPort, gc);
			add(ckboxEnable, gc);
			add(cboxCost, gc);
			add(txtCost, gc);
			add(cboxPrior, gc);
			add(cboxAdmin, gc);
			add(ckboxAuto, gc);
			add(ckboxRole, gc);
			add(ckboxTcn, gc);
			add(ckboxGuard, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxPoint, gc);
		}

		/**
		 * A stored cost of "0" maps to "Auto" and any other value maps to "Specific". The method
		 * returns null when no such parameter is found.
		 */
		private String getCostItem() {
			MibParameter paramCost = getMibParameter("MstpConfigMstiAggrParamAdminPathCost", "0");
			if (paramCost == null) {
				return null;
			}
			String cost = paramCost.getValue();
			return ((cost.equals("0")) ? "Auto" : "Specific");
		}

		@Override
		public boolean checkInput() {
			Parameter paramCost1 = getParameter("cost", "0");
			Parameter paramCost2 = getParameter("MstpConfigMstiAggrParamAdminPathCost", "0");
			String cost1 = paramCost1.getValue();
			String cost2 = paramCost2.getValue();

			if (cost1.equals("Specific")) {
				if (InputChecker.checkStringEmpty(getRootPane(), paramCost2.getLabel(), cost2)) {
					if (!InputChecker.checkNumberRange(getRootPane(), paramCost2.getLabel(), cost2, 1, 200000000)) {
						return false;
					}
				} else {
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * Table with one row per index of the per-port enable parameter, in the order
	 * getMibParamIndexes returns them.
	 */
	private class PortPanel extends TablePanel {

		public PortPanel() {
			// 绘制标题栏
			JLabel labTitle = new TableTitleLabel("CIST Normal Port Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labEnable = new TableHeaderLabel("STP Enabled");
			JLabel labCost = new TableHeaderLabel("Path Cost");
			JLabel labPrior = new TableHeaderLabel("Priority");
			JLabel labAdmin = new TableHeaderLabel("Admin Edge");
			JLabel labAuto = new TableHeaderLabel("Auto Edge");
			JLabel labRestrict = new TableHeaderLabel("Restricted");
			JLabel labRole = new TableHeaderLabel("Role");
			JLabel labTcn = new TableHeaderLabel("TCN");
			JLabel labGuard = new TableHeaderLabel("BPDU Guard");
			JLabel labPoint = new TableHeaderLabel("Point-to-Point");

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;

			add(labTitle, gc);

			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labPort, gc);
			add(labEnable, gc);
			gc.gridwidth = 2;
			add(labCost, gc);
			gc.gridwidth = 1;
			add(labPrior, gc);
			add(labAdmin, gc);
			add(labAuto, gc);
			gc.gridwidth = 2;
			gc.gridheight = 1;
			add(labRestrict, gc);
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labGuard, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labPoint, gc);

			gc.gridy = 2;
			gc.gridx = 7;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			add(labRole, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			add(labTcn, gc);
			gc.gridy = GridBagConstraints.RELATIVE;

			for (String index : getMibParamIndexes("MstpConfigCistInterfaceParamEnable")) {
				// The port number is the index modulo 1000. For example, "1000005" gives port 5.
				int port = Integer.parseInt(index) % 1000;
				String portName = "Port " + port;
				// 绘制控件
				JTextField txtPort = new TableLabelTextField(port + " " + (port == 5 || port == 6 ? " (SFP)" : ""));
				JCheckBox ckboxEnable = new MibCheckBox("MstpConfigCistInterfaceParamEnable", index, portName + " " + labEnable.getText(), BooleanItem.TRUTHVLAUE);
				// The "cost" selector uses the plain port index, while the MSTI cost and priority
				// use index + ".0", matching the names registered in the constructor.
				JComboBox<String> cboxCost = new ParamComboBox("cost", index, labCost.getText(), new String[] { "Auto", "Specific" }, getCostItem(index + ".0"));
				JTextField txtCost = new MibTextFieldTrailing("MstpConfigMstiInterfaceParamAdminPathCost", index + ".0", portName + " " + labCost.getText());
				JComboBox<OptionItem> cboxPrior = new MibComboBox("MstpConfigMstiInterfaceParamAdminPortPriority", index + ".0", portName + " " + labPrior.getText(),
						getPriorityOptions());
				JComboBox<OptionItem> cboxAdmin = new MibComboBox("MstpConfigCistInterfaceParamAdminEdgePort", index, portName + " " + labAdmin.getText(), new OptionItem[] {
						new OptionItem("1", "Edge"), new OptionItem("2", "Non-Edge") });
				JCheckBox ckboxAuto = new MibCheckBox("MstpConfigCistInterfaceParamAdminAutoEdgePort", index, labAuto.getText(), BooleanItem.TRUTHVLAUE);
				JCheckBox ckboxRole = new MibCheckBox("MstpConfigCistInterfaceParamRestrictedRole", index, labRole.getText(), BooleanItem.TRUTHVLAUE);
				JCheckBox ckboxTcn = new MibCheckBox("MstpConfigCistInterfaceParamRestrictedTcn", index, labTcn.getText(), BooleanItem.TRUTHVLAUE);
				JCheckBox ckboxGuard = new MibCheckBox("MstpConfigCistInterfaceParamBpduGuard", index, labGuard.getText(), BooleanItem.TRUTHVLAUE);
				JComboBox<OptionItem> cboxPoint = new MibComboBox("MstpConfigCistInterfaceParamAdminPointToPointMAC", index, portName + " " + labPoint.getText(),
						new OptionItem[] { new OptionItem("0", "Forced True"), new OptionItem("1", "Forced False"), new OptionItem("2", "Auto") });

				cboxCost.addItemListener(new PathCostListener(txtCost));
				// This fires the same synthetic event as in the aggregate row, so each port's cost
				// field starts in the state that matches its stored mode.
				cboxCost.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxCost, -1, cboxCost.getSelectedItem(), ItemEvent.SELECTED));

				setPrefferedWidth(txtCost, 80);

				// 绘制控件
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(ckboxEnable, gc);
				add(cboxCost, gc);
				add(txtCost, gc);
				add(cboxPrior, gc);
				add(cboxAdmin, gc);
				add(ckboxAuto, gc);
				add(ckboxRole, gc);
				add(ckboxTcn, gc);
				add(ckboxGuard, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(cboxPoint, gc);
			}
		}

		private String getCostItem(String index) {
			MibParameter paramCost = getMibParameter("MstpConfigMstiInterfaceParamAdminPathCost", index);
			if (paramCost == null) {
				return null;
			}
			String cost = paramCost.getValue();
			return ((cost.equals("0")) ? "Auto" : "Specific");
		}

		public boolean checkInput() {
			// Rows are checked in index order, and the first failing row ends the check with
			// false. Each row follows the same rules as the aggregate table's check.
			for (String index : getParamIndexes("MstpConfigCistInterfaceParamEnable")) {
				Parameter paramCost1 = getParameter("cost", index);
				Parameter paramCost2 = getParameter("MstpConfigMstiInterfaceParamAdminPathCost", index + ".0");
				String cost1 = paramCost1.getValue();
				String cost2 = paramCost2.getValue();

				if (cost1.equals("Specific")) {
					if (InputChecker.checkStringEmpty(getRootPane(), paramCost2.getLabel(), cost2)) {
						if (!InputChecker.checkNumberRange(getRootPane(), paramCost2.getLabel(), cost2, 1, 200000000)) {
							return false;
						}
					} else {
						return false;
					}
				}
			}
			return true;
		}
	}

	/**
	 * Keeps a path-cost text field in step with its "Auto"/"Specific" selector. One instance is
	 * created per table row.
	 */
	private class PathCostListener implements ItemListener {
		private JTextField pathCost;

		public PathCostListener(JTextField pathCost) {
			this.pathCost = pathCost;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			// Only SELECTED events act, so the DESELECTED event for the previous item is ignored.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// "Auto" disables the field and writes "0". Switching to "Specific" only
				// re-enables the field, so the "0" stays until the user edits it, and checkInput
				// rejects "0" as outside the range.
				if (e.getItem().equals("Auto")) {
					pathCost.setEnabled(false);
					pathCost.setText("0");
				} else {
					pathCost.setEnabled(true);
				}
			}
		}
	}
}
