/*
 * Builds the MAC table page for a 28-port switch, with panels for aging, per-port learning mode
 * and static MAC entries, plus an Add button. The constructor registers the MIB parameter names
 * with the base class first, and the sub-panels then read current values and indexes by those
 * names while they are built. The aging panel only validates input. The learning and static panels
 * turn widget state back into parameters through getInput. Static entries are added through the
 * button's dialog action and removed through the static panel's delete checkboxes.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.MacHelper;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class Page_MAC_Configuration extends MibConfigPagePanel2 {

	/**
	 * Kept as a field so AgingListener can reach the aging panel and re-apply its lock.
	 */
	private AgingPanel panAging;

	public Page_MAC_Configuration(int device, String name) {
		super(device, name);

		// Scalar aging values use instance 0, learning mode has one instance per port (0.1 to
		// 0.28), and the three static-table columns are registered by name only.
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("gswDisableAutoAging.0");
		ls.add("gswAgingTime.0");
		for (int i = 1; i <= 28; i++) {
			ls.add("macPortLearningMode.0." + i);
		}
		ls.add("macStaticMacVlanID");
		ls.add("macStaticMacAddress");
		ls.add("macStaticMacPortMembers");
		super.addMibParameters(ls.toArray(new String[0]));

		this.panAging = new AgingPanel();
		JPanel panLearning = new LearningPanel();
		JPanel panStatic = new StaticPanel();
		JButton btAdd = new AddButton("Add", name);

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		// REMAINDER stacks each panel on its own row, and the bottom inset of 10 separates them.
		this.add(panAging, gc);
		this.add(panLearning, gc);
		this.add(panStatic, gc);
		this.add(btAdd, gc);
	}

	/**
	 * Re-runs the aging lock on every checkbox change, so checking the box immediately zeroes and
	 * disables the time field.
	 */
	private class AgingListener implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			panAging.setAging();
		}
	}

	private class AgingPanel extends TablePanel {

		private JCheckBox ckAging;
		private JTextField txtTime;

		public AgingPanel() {
			JLabel labTitle = new TableTitleLabel("Aging Configuration");
			JLabel labAging = new TableHeaderLabelLeading("Disable Automatic Aging");
			JLabel labTime = new TableHeaderLabelLeading("Aging Time");
			JLabel labSec = new TableLabel("Seconds");
			// Bound to gswDisableAutoAging.0, so a selected box means automatic aging is disabled.
			this.ckAging = new MibCheckBoxLeading("gswDisableAutoAging", "0", null,
					MibConfigPagePanel2.BooleanItem.TRUTHVLAUE);
			this.txtTime = new MibTextFieldLeading("gswAgingTime", "0", labTime.getText());
			// Applied once before the listener is attached, so a device that already has aging
			// disabled opens with the time field locked at 0.
			this.setAging();

			this.ckAging.addItemListener(new AgingListener());
			// The width is set through the outer page's helper, so the method name is qualified
			// with Page_MAC_Configuration.this.
			Page_MAC_Configuration.this.setPrefferedWidth(this.txtTime, 80);

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labAging, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(this.ckAging, gc);
			gc.gridwidth = 1;
			this.add(labTime, gc);
			this.add(this.txtTime, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labSec, gc);
		}

		// With automatic aging disabled the aging time is forced to 0 and locked
		private void setAging() {
			if (this.ckAging.isSelected()) {
				this.txtTime.setText("0");
				this.txtTime.setEnabled(false);
			} else {
				// Re-enabling leaves the forced 0 in the field, so the user must type a value
				// within 10 to 1000000 before checkInput will accept it.
				this.txtTime.setEnabled(true);
			}
		}

		@Override
		public boolean checkInput() {
			Parameter paramTime = getParameter("gswAgingTime", "0");
			if (this.txtTime.isEnabled()) {
				if (!InputChecker.checkStringEmpty(this.getRootPane(), paramTime.getLabel(), paramTime.getValue())
						|| !InputChecker.checkNumberRange(this.getRootPane(), paramTime.getLabel(), paramTime.getValue(),
								10, 1000000)) {
					return false;
				}
			}
			return true;
		}
	}

	private class LearningPanel extends TablePanel {

		public LearningPanel() {
			// One button group per port so only one learning mode can be selected per port
			ButtonGroup[] bgroups = new ButtonGroup[28];
			// Index port-1 holds the group for that port's column, so the Auto, Disable and Secure
			// buttons in one column exclude each other.
			for (int i = 0; i < bgroups.length; i++) {
				bgroups[i] = new ButtonGroup();
			}

			JLabel labTitle = new TableTitleLabel("MAC Table Learning");
			JLabel labMember = new TableHeaderLabel("Port Members");

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			this.add(labMember, gc);

			gc.gridwidth = 1;
			this.add(new TableHeaderLabel(""), gc);
			// Header row: a blank corner cell above the mode names, then ports 1 to 28. The last
			// cell takes REMAINDER so the next component starts a new row.
			for (int i = 1; i <= 28; i++) {
				gc.gridwidth = (i == 28) ? GridBagConstraints.REMAINDER : 1;
				this.add(new TableHeaderLabel(i + ""), gc);
			}

			// Row i is learning mode i as stored in the MIB, with 1 for Auto, 2 for Disable and 3
			// for Secure.
			for (int i = 1; i <= 3; i++) {
				JTextField txtMode = new TableLabelTextField(new String[] { "Auto", "Disable", "Secure" }[i - 1]);
				gc.gridwidth = 1;
				this.add(txtMode, gc);

				for (String index : getMibParamIndexes("macPortLearningMode")) {
					// The index has the form 0.N, so "0.5" gives port 5.
					int port = Integer.parseInt(index.split("\\.")[1]);
					// The radio instance encodes mode.port, so "2.5" is Disable on port 5, and
					// getInput splits it back apart.
					JRadioButton btPort = new ParamRadioButton("port", i + "." + port, null);
					bgroups[port - 1].add(btPort);
					// Selects the button whose row number matches the port's current MIB value. If
					// none matches, the column is left empty.
					btPort.setSelected(isMode(index, i));
					gc.gridwidth = (port == 28) ? GridBagConstraints.REMAINDER : 1;
					this.add(btPort, gc);
				}
			}
		}

		/**
		 * Compares the stored value as text with the mode number and returns false when the
		 * parameter is absent.
		 */
		private boolean isMode(String index, int mode) {
			MibParameter paramMode = getMibParameter("macPortLearningMode", index);
			if (paramMode == null) {
				return false;
			}
			return paramMode.getValue().equals(mode + "");
		}

		@Override
		protected Parameter[] getInput() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			for (String index : getParamIndexes("port")) {
				String instance[] = index.split("\\.");
				int mode = Integer.parseInt(instance[0]);
				int port = Integer.parseInt(instance[1]);
				if (getParameter("port", index).getBooleanTrueFalse()) {
					ls.add(new Parameter("macPortLearningMode", "0." + port, mode + ""));
				}
			}
			return ls.toArray(new Parameter[0]);
		}
	}

	private class StaticPanel extends TablePanel {

		public StaticPanel() {
			JLabel labTitle = new TableTitleLabel("Static MAC Table Configuration");
			JLabel labMember = new TableHeaderLabel("Port Members");
			JLabel labDelete = new TableHeaderLabel("Delete");
			JLabel labVlan = new TableHeaderLabel("VLAN ID");
			JLabel labMac = new TableHeaderLabel("MAC Address");

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);

			// The blank header spans the delete, VLAN and MAC columns, so "Port Members" sits over
			// the 28 port columns.
			gc.gridwidth = 3;
			this.add(new TableHeaderLabel(""), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labMember, gc);

			gc.gridwidth = 1;
			this.add(labDelete, gc);
			this.add(labVlan, gc);
			this.add(labMac, gc);
			for (int i = 1; i <= 28; i++) {
				gc.gridwidth = (i == 28) ? GridBagConstraints.REMAINDER : 1;
				this.add(new TableHeaderLabel(i + ""), gc);
			}

			// One table row is built per existing static entry, keyed by its macStaticMacVlanID
			// index.
			for (String index : getMibParamIndexes("macStaticMacVlanID")) {
				List<Integer> lsMembers = Arrays.asList(getMembers(index));
				JCheckBox ckboxDelete = new ParamCheckBox("delete", index, null);
				JTextField txtVlan = new MibLabelTextField("macStaticMacVlanID", index);
				JTextField txtMac = new TableLabelTextFieldLeading(getMac(index));

				gc.gridwidth = 1;
				this.add(ckboxDelete, gc);
				this.add(txtVlan, gc);
				this.add(txtMac, gc);

				for (int port = 1; port <= 28; port++) {
					// The checkbox instance is the entry index plus the port, so "0.3.12" is port
					// 12 of entry 0.3. It starts checked when the port is in the entry's member
					// bitmap.
					JCheckBox ckPort = new ParamCheckBox("port1", index + "." + port, null,
							lsMembers.contains(Integer.valueOf(port)));
					gc.gridwidth = (port == 28) ? GridBagConstraints.REMAINDER : 1;
					this.add(ckPort, gc);
				}
			}
		}

		/**
		 * Returns an empty array when the parameter is missing or its value is "None"; otherwise
		 * BitHelper expands the stored member value into port numbers.
		 */
		private Integer[] getMembers(String index) {
			MibParameter paraMemebers = getMibParameter("macStaticMacPortMembers", index);
			if (paraMemebers == null) {
				return new Integer[0];
			}
			String member = paraMemebers.getValue();
			return BitHelper.toBitArray(member.equals("None") ? "" : member);
		}

		/**
		 * Returns null when the entry has no address parameter; otherwise the address bytes are
		 * formatted as text.
		 */
		private String getMac(String index) {
			MibParameter param = getMibParameter("macStaticMacAddress", index);
			if (param == null) {
				return null;
			}
			return MacHelper.toAddress(param.getBytes());
		}

		@Override
		protected Parameter[] getInput() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			for (String index : getParamIndexes("delete")) {
				if (!getParameter("delete", index).getBooleanTrueFalse()) {
					String list = "";
					for (int port = 1; port <= 28; port++) {
						if (getParameter("port1", index + "." + port).getBooleanTrueFalse()) {
							// Builds a comma list: ports 1, 3 and 12 give "1,3,12". With no ports
							// checked the value is "None", the same text getMembers treats as
							// empty.
							list += (list.length() == 0) ? "" : ",";
							list += port;
						}
					}
					ls.add(new Parameter("macStaticMacPortMembers", index, list.length() == 0 ? "None" : list));
				}
			}

			for (String index : getParamIndexes("delete")) {
				// Takes N from the index 0.N and rebuilds "0.N" to look up that entry's address
				// and VLAN.
				String instance = index.split("\\.")[1];
				if (getParameter("delete", index).getBooleanTrueFalse()) {
					String mac = getMac("0." + instance);
					String vlan = getMibParameter("macStaticMacVlanID", "0." + instance).getValue();
					// The delete value is the address and VLAN separated by a space, the same form
					// gswAddStaticMAC uses.
					ls.add(new Parameter("gswDeleteStaticMAC", "0", mac + " " + vlan));
				}
			}
			return ls.toArray(new Parameter[0]);
		}
	}

	private class AddButton extends MibButton {

		public AddButton(String text, String name) {
			super(text, false);
		}

		@Override
		public Parameter[] getActions() {
			JLabel labVlan = new JLabel("VLAN ID:");
			JLabel labMac = new JLabel("MAC Address:");
			JTextField txtVlan = new JTextField(20);
			JTextField txtMac = new JTextField(20);
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 2, 1, 2);
			gc.gridwidth = 1;
			panel.add(labVlan, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtVlan, gc);
			gc.gridwidth = 1;
			panel.add(labMac, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtMac, gc);

			// Keep showing the dialog until the input is valid or the user cancels
			while (UIMessage.showDialogOkCanel(this.getRootPane(), this.getText(), panel)) {
				// The VLAN must be present and between 1 and 4095.
				if (!InputChecker.checkStringEmpty(this.getRootPane(), labVlan.getText(), txtVlan.getText())
						|| !InputChecker.checkNumberRange(this.getRootPane(), labVlan.getText(), txtVlan.getText(), 1,
								4095)) {
					continue;
				}
				if (!InputChecker.checkStringEmpty(this.getRootPane(), labMac.getText(), txtMac.getText())
						|| !InputChecker.checkMacAddress(this.getRootPane(), labMac.getText(), txtMac.getText())) {
					continue;
				}
				if (!checkMac(txtVlan.getText(), txtMac.getText())) {
					String msg = String.format("%s\n%s", Language.Msg265,
							"Vlan " + txtVlan.getText() + " MAC " + txtMac.getText());
					UIMessage.showErrorMsg(this.getRootPane(), msg);
					continue;
				}

				String vlan = txtVlan.getText();
				String mac = txtMac.getText();
				ArrayList<Parameter> ls = new ArrayList<Parameter>();
				// Sends the address and VLAN separated by a space to gswAddStaticMAC instance 0.
				ls.add(new Parameter("gswAddStaticMAC", "0", mac + " " + vlan));
				return ls.toArray(new Parameter[0]);
			}
			return new Parameter[0];
		}

		// Returns false if the VLAN/MAC pair already exists in the static table
		private boolean checkMac(String vlan1, String mac) {
			for (String index : getMibParamIndexes("macStaticMacVlanID")) {
				String vlan2 = getMibParameter("macStaticMacVlanID", index).getValue();
				byte bytes[] = getMibParameter("macStaticMacAddress", index).getBytes();
				// Addresses are compared as bytes, so text that differs only in formatting but
				// parses to the same bytes still counts as a duplicate.
				if (vlan1.equals(vlan2) && Arrays.equals(MacHelper.toBytes(mac), bytes)) {
					return false;
				}
			}
			return true;
		}
	}
}
