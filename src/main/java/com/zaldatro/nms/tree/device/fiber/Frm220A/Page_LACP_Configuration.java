/*
 * Edits per-port LACP settings for ports 1–28: the enable flag, the key and the role. It also
 * reads the seven aggregation member values so that ports in an aggregation group stay out of
 * LACP. The constructor registers every name before building ConfigPanel, which creates one row
 * per lacpEnabledConf index. Each row pairs the key field with an Auto/Specific combo, and its
 * KeyListener clears and disables the field for Auto. checkInput validates each row. getInput
 * rewrites an empty key to "0" and marks the rows of aggregated ports as not configurable.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_LACP_Configuration extends MibConfigPagePanel2 {

	public Page_LACP_Configuration(int deviceIndex, String displayName) {
		super(deviceIndex, displayName);

		ArrayList<String> ls = new ArrayList<String>();
		// Ports 1..28 each get three objects with index "0.<port>", while aggregation groups 1..7
		// are indexed "0.<group>".
		for (int i = 1; i <= 28; i++) {
			ls.add("lacpEnabledConf.0." + i);
			ls.add("lacpKeyConf.0." + i);
			ls.add("lacpRoleConf.0." + i);
		}
		for (int i = 1; i <= 7; i++) {
			ls.add("aggrMemberPort.0." + i);
		}
		this.addMibParameters(ls.toArray(new String[0]));

		JPanel panConfig = new ConfigPanel();

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);
	}

	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {
			super();

			JLabel labTitle = new TableTitleLabel("LACP Port Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labLacp = new TableHeaderLabel("LACP");
			JLabel labKey = new TableHeaderLabel("Key");
			JLabel labRole = new TableHeaderLabel("Role");
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);

			gc.gridwidth = 1;
			this.add(labPort, gc);
			this.add(labLacp, gc);
			// The Key header spans two columns so that it sits over both the Auto/Specific combo
			// and the key text field of each row.
			gc.gridwidth = 2;
			this.add(labKey, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labRole, gc);

			for (String index : getMibParamIndexes("lacpEnabledConf")) {
				// Indexes have the form "0.<port>", so element 1 is the port number; for example
				// "0.12" gives "12" and the row name "Port 12".
				String port = index.split("\\.")[1];
				String portName = "Port " + port;

				JTextField txtPort = new TableLabelTextField(port);
				JCheckBox ckLacp = new MibCheckBox("lacpEnabledConf", index, portName + " " + labLacp.getText(),
						BooleanItem.TRUTHVLAUE);
				// "mode" is not among the registered MIB names; checkInput reads this choice back
				// through getParameter("mode", index).
				JComboBox<String> cbKey = new ParamComboBox("mode", index, null,
						new String[] { "Auto", "Specific" });
				JTextField txtKey = new MibTextFieldLeading("lacpKeyConf", index, portName + " " + labKey.getText());

				JComboBox<OptionItem> cbRole = new MibComboBox("lacpRoleConf", index, null, new OptionItem[] { new OptionItem("1", "Passive"),
						new OptionItem("2", "Active") });

				// A key of 0 means the key is assigned automatically
				if (getMibParamBoolean("lacpKeyConf", index, "0")) {
					txtKey.setText("");
					txtKey.setEnabled(false);
				} else {
					// A non-zero stored key selects Specific and leaves the field enabled with the
					// device's key in it.
					cbKey.setSelectedIndex(1);
				}

				// The listener is attached after the initial selection is set, so that setup does
				// not trigger it.
				cbKey.addItemListener(new KeyListener(txtKey));
				setPrefferedWidth(txtKey, 80);

				gc.gridwidth = 1;
				this.add(txtPort, gc);
				this.add(ckLacp, gc);
				this.add(cbKey, gc);
				this.add(txtKey, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(cbRole, gc);
			}

		}

		@Override
		public boolean checkInput() {
			// Stops at the first failing port, after showing a message, and rejects the whole
			// form.
			for (String index : Page_LACP_Configuration.this.getParamIndexes("lacpEnabledConf")) {
				int port = Integer.parseInt(index.split("\\.")[1]);

				Parameter paramEnable = getParameter("lacpEnabledConf", index);
				Parameter paramMode = getParameter("mode", index);
				Parameter paramKey = getParameter("lacpKeyConf", index);

				String mode = paramMode.getValue();

				// LACP cannot be enabled on a port that is a member of an aggregation group
				if (paramEnable.getBooleanTruthValue()) {
					// For an enabled port, the port number is looked up in the list that
					// BitHelper.toBitArray derives from each of the seven groups' aggrMemberPort
					// values; a match in any group fails the check.
					for (int i = 1; i <= 7; i++) {
						List<Integer> ls = Arrays
								.asList(BitHelper.toBitArray(getMibParameter("aggrMemberPort", "0." + i).getValue()));
						if (ls.contains(port)) {
							String msg = String.format("%s\n%s", Language.Msg257, paramEnable.getLabel());
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						}
					}
				}

				// Only Specific rows need a key, which must be non-empty and within 1–65535, so
				// "0" or "70000" is rejected. Auto rows skip this check because their field is
				// empty.
				if (mode.equals("Specific")) {
					if (!InputChecker.checkStringEmpty(getRootPane(), paramKey.getLabel(), paramKey.getValue())) {
						return false;
					}
					if (!InputChecker.checkNumberRange(getRootPane(), paramKey.getLabel(), paramKey.getValue(),
							1, 65535)) {
						return false;
					}
				}
			}

			return true;
		}

		@Override
		protected Parameter[] getInput() {
			// Adjusts the existing parameter objects in place and returns an empty array rather
			// than building a new list.
			for (String index : Page_LACP_Configuration.this.getParamIndexes("lacpEnabledConf")) {
				int port = Integer.parseInt(index.split("\\.")[1]);

				Parameter paramEnable = getParameter("lacpEnabledConf", index);
				Parameter paramKey = getParameter("lacpKeyConf", index); // 1-65535
				Parameter paramRole = getParameter("lacpRoleConf", index);

				// An empty key is sent as 0 (automatic key)
				String key = paramKey.getValue();
				// Auto mode leaves the field empty, either at construction or through KeyListener,
				// so this is how Auto turns into key 0.
				if (key.length() == 0) {
					paramKey.setValue("0");
				}

				// Ports that belong to an aggregation group are not configured
				for (int i = 1; i <= 7; i++) {
					List<Integer> ls = Arrays
							.asList(BitHelper.toBitArray(getMibParameter("aggrMemberPort", "0." + i).getValue()));
					if (ls.contains(port)) {
						// All three parameters of a member port are flagged, not just the enable
						// flag.
						paramEnable.setConfiguable(false);
						paramKey.setConfiguable(false);
						paramRole.setConfiguable(false);
					}
				}

			}
			return new Parameter[0];
		}

	}

	/**
	 * Reacts only to SELECTED events, ignoring the DESELECTED event that a combo box also fires
	 * for the previous item. Switching from Auto to Specific re-enables an empty field, so a key
	 * must be typed before checkInput accepts the row.
	 */
	private class KeyListener implements ItemListener {
		private JTextField key;

		public KeyListener(JTextField key) {
			this.key = key;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				if (e.getItem().equals("Auto")) {
					key.setText("");
					key.setEnabled(false);
				} else {
					key.setEnabled(true);

				}
			}
		}
	}

}
