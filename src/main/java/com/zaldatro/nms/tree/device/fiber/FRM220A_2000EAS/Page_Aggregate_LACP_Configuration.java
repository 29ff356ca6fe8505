/*
 * Shows and checks the LACP settings of every port of a 2000EAS agent. The constructor registers
 * five per-port MIB parameters for ports 1 up to the agent's port count, plus one member-port
 * parameter per aggregation group, then adds a ConfigPanel table. Each table row has a key-mode
 * combo that enables or clears the key field through KeyListener and setKey. Before writing,
 * checkInput rejects LACP on ports already in an aggregation group and rejects out-of-range keys
 * or priorities. getInput adjusts the registered parameters in place.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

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
import javax.swing.JTextField;

public class Page_Aggregate_LACP_Configuration extends MibConfigPagePanel2 {
	private ConfigPanel panConfig;
	/**
	 * Aggregation group count, read by checkInput and getInput to scan every iAggrMemberPort.N
	 * parameter.
	 */
	private int groups;
	public Page_Aggregate_LACP_Configuration(AgentFRM220A_2000EAS agent, int device, String name) {
		super(device, name);
		int ports = agent.getPorts();
		groups = agent.getAggregateGroups();
		ArrayList<String> ls = new ArrayList<String>();
		for (int i = 1; i<=ports; i++) {
			ls.add("iLacpPortEnabled." + i);
			ls.add("iLacpKey." + i);
			ls.add("iLacpRole." + i);
			ls.add("iLacpTimeout." + i);
			ls.add("iLacpPriority." + i);
		}
		for (int i = 1; i <= groups; i++) {
			ls.add("iAggrMemberPort." + i);
		}
		addMibParameters(ls.toArray(new String[0]));
		// ConfigPanel is created after addMibParameters because its rows come from
		// getMibParamIndexes on the registered iLacpPortEnabled names.
		panConfig = new ConfigPanel();
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}
	
	private class KeyListener implements ItemListener {
		private JTextField key;
		public KeyListener(JTextField key) {
			this.key = key;
		}
		@Override
		public void itemStateChanged(ItemEvent e) {
			// A combo change fires DESELECTED for the old item and SELECTED for the new one.
			// Reacting only to SELECTED applies setKey once, with the new choice.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				panConfig.setKey((String) e.getItem(), key);
			}
		}
	}
	private class ConfigPanel extends TablePanel {
		public ConfigPanel() {
			super();
			JLabel labTitle = new TableTitleLabel("LACP Port Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labLacp = new TableHeaderLabel("LACP");
			JLabel labKey = new TableHeaderLabel("Key");
			JLabel labRole = new TableHeaderLabel("Role");
			JLabel labTimeout = new TableHeaderLabel("Timeout");
			JLabel labPrior = new TableHeaderLabel("Priority");
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labPort, gc);
			add(labLacp, gc);
			// Key spans two columns so it heads both the mode combo and the key text field in each
			// row.
			gc.gridwidth = 2;
			add(labKey, gc);
			gc.gridwidth = 1;
			add(labRole, gc);
			add(labTimeout, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labPrior, gc);
			for (String index : getMibParamIndexes("iLacpPortEnabled")) {
				String portName = "Port " + index;
				JTextField txtPort = new TableLabelTextField(index);
				JCheckBox ckLacp = new MibCheckBox("iLacpPortEnabled", index, portName + " " +labLacp.getText(), BooleanItem.TRUTHVLAUE);
				// "key" is a local parameter, not a MIB object. Auto is preselected when
				// getMibParamBoolean on iLacpKey against "0" is true; otherwise Specific is.
				JComboBox<String> cbKey = new ParamComboBox("key", index, null, new String[] { "Auto", "Specific"}, getMibParamBoolean("iLacpKey", index, "0") ? "Auto" : "Specific");
				JTextField txtKey = new MibTextFieldLeading("iLacpKey", index, portName + " " + labKey.getText());
				JComboBox<OptionItem> cbRole = new MibComboBox("iLacpRole", index, null, new OptionItem[] {new OptionItem("2", "Passive"), new OptionItem("1", "Active")});
				JComboBox<OptionItem> cbTimeout = new MibComboBox("iLacpTimeout", index, null, new OptionItem[] {new OptionItem("2", "Fast"), new OptionItem("1", "Slow")});
				JTextField txtPrior = new MibTextFieldLeading("iLacpPriority", index, portName + " " + labPrior.getText());
				// Applies the initial mode before the listener is attached, so a port that starts
				// on Auto shows an empty, disabled key field.
				setKey((String) cbKey.getSelectedItem(), txtKey);
				cbKey.addItemListener(new KeyListener(txtKey));
				setPrefferedWidth(txtKey, 80);
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(ckLacp, gc);
				add(cbKey, gc);
				add(txtKey, gc);
				add(cbRole, gc);
				add(cbTimeout, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtPrior, gc);
			}
		}
		/**
		 * Auto clears and disables the field, and getInput later sends that empty value as 0.
		 * Specific only re-enables the field, so after switching from Auto the user must type a
		 * key again.
		 */
		private void setKey(String selected, JTextField field) {
			if (selected.equals("Auto")) {
				field.setText("");
				field.setEnabled(false);
			} else {
				field.setEnabled(true);
			}
		}
		@Override
		public boolean checkInput() {
			for (String index : getParamIndexes("iLacpPortEnabled")) {
				Parameter paramEnable = getParameter("iLacpPortEnabled", index);
				Parameter paramKey1 = getParameter("key", index);
				Parameter paramKey2 = getParameter("iLacpKey", index);
				Parameter paramPrior = getParameter("iLacpPriority", index);
				String key1 = paramKey1.getValue();
				// Checks each enabled port against every group's member list. For example, with
				// port index "3" and group 2 listing 3, the error names that port's LACP box and
				// checking stops.
				if (paramEnable.getBooleanTruthValue()) {
					for (int group=1;group <= groups; group++) {
						List<Integer> ls = Arrays.asList(BitHelper.toBitArray(getMibParameter("iAggrMemberPort", group + "").getValue()));
						if (ls.contains(Integer.parseInt(index))) {
							String msg = String.format("%s\n%s", Language.Msg257, paramEnable.getLabel());
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						}
					}
				}
				// A Specific key must be non-empty and within 1 to 65535. Auto keys are not
				// checked because their field is blank.
				if (key1.equals("Specific")) {
					if (!InputChecker.checkStringEmpty(getRootPane(), paramKey2.getLabel(), paramKey2.getValue())
							|| !InputChecker.checkNumberRange(getRootPane(), paramKey2.getLabel(), paramKey2.getValue(), 1, 65535)) {
						return false;
					}
				}
				// Priority is checked on every port, whether LACP is enabled or not. The first
				// failing port ends the check, so later ports are not examined.
				if (!InputChecker.checkStringEmpty(getRootPane(), paramPrior.getLabel(), paramPrior.getValue())
						|| !InputChecker.checkNumberRange(getRootPane(), paramPrior.getLabel(), paramPrior.getValue(), 1, 65535)) {
					return false;
				}
			}
			return true;
		}

		@Override
		protected Parameter[] getInput() {
			// Here group membership blocks writing for a port whatever its LACP setting.
			// checkInput, by contrast, only objects when LACP is enabled.
			for (String index : getParamIndexes("iLacpPortEnabled")) {
				Parameter paramEnable = getParameter("iLacpPortEnabled", index);
				Parameter paramKey = getParameter("iLacpKey", index);
				Parameter paramRole = getParameter("iLacpRole", index);
				Parameter paramTimeout = getParameter("iLacpTimeout", index);
				Parameter paramPrior = getParameter("iLacpPriority", index);
				String key = paramKey.getValue();
				// an empty key field (automatic key) is sent as 0
				if (key.length() == 0) {
					paramKey.setValue("0");
				}

				// ports that belong to an aggregation group are not written
				for (int group = 1; group <= groups; group++) {
					List<Integer> ls = Arrays.asList(BitHelper.toBitArray(getMibParameter("iAggrMemberPort", group + "").getValue()));
					if (ls.contains(Integer.parseInt(index))) {
						paramEnable.setConfiguable(false);
						paramKey.setConfiguable(false);
						paramRole.setConfiguable(false);
						paramTimeout.setConfiguable(false);
						paramPrior.setConfiguable(false);
					}
				}
			}
			return new Parameter[] {};
		}

	}

}
