/*
 * Builds an LACP settings table with one row per port: enable flag, key mode with key value, role,
 * timeout and priority. The constructor registers the five LACP objects for ports 1 to 5, plus the
 * membership of two static aggregation groups, which the page reads but never writes. ConfigPanel
 * keeps each key field in step with its Auto/Specific selector through KeyListener. Its checkInput
 * and getInput consult the stored group membership: grouped ports cannot have LACP turned on, and
 * their LACP values are marked not configurable.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_4F;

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

public class Page_LACP_Configuration extends MibConfigPagePanel2 {

	/**
	 * Held so KeyListener can reach setKey; it stays null until the ConfigPanel constructor
	 * returns.
	 */
	private ConfigPanel panConfig;
	
	public Page_LACP_Configuration(int device, String name) {
		super(device, name);
		
		ArrayList<String> ls = new ArrayList<String>();
		
		for (int i = 1; i  <= 5; i ++) {
			ls.add("iLacpPortEnabled." + i);
			ls.add("iLacpKey." + i);
			ls.add("iLacpRole." + i);
			ls.add("iLacpTimeout." + i);
			ls.add("iLacpPriority." + i);
		}
		
		// Membership of groups 1 and 2, read only to find ports that belong to a static group.
		for (int i = 1; i <= 2; i ++) {
			ls.add("iAggrMemberPort." + i);
		}
		
		addMibParameters(ls.toArray(new String[0]));
		
		panConfig = new ConfigPanel();
			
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
			// The Key header spans two columns, sitting over both the Auto/Specific selector and
			// the key text field.
			gc.gridwidth = 2;
			add(labKey, gc);
			gc.gridwidth = 1;
			add(labRole, gc);
			add(labTimeout, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labPrior, gc);
			
			
			for (String index: getMibParamIndexes("iLacpPortEnabled")) {
			
				String portName = "Port " + index;
				
				JTextField txtPort = new TableLabelTextField(index);
				JCheckBox ckLacp = new MibCheckBox("iLacpPortEnabled", index, portName + " " + labLacp.getText(), BooleanItem.TRUTHVLAUE);
				// The selector is a form-only parameter named key. It starts on Auto when
				// getMibParamBoolean tests the stored key against 0, and on Specific otherwise.
				JComboBox<String> cbKey = new ParamComboBox("key", index, null, new String[] {"Auto", "Specific"}, getMibParamBoolean("iLacpKey", index, "0") ? "Auto" : "Specific");
				JTextField txtKey = new MibTextFieldLeading("iLacpKey", index, portName + " " + labKey.getText());
				JComboBox<OptionItem> cbRole = new MibComboBox("iLacpRole", index, null, 
						new OptionItem[] {new OptionItem("2", "Passive"), new OptionItem("1", "Active")});
				JComboBox<OptionItem> cbTimeout = new MibComboBox("iLacpTimeout", index, null, 
						new OptionItem[] {new OptionItem("2", "Fast"), new OptionItem("1", "Slow")});
				JTextField txtPrior = new MibTextFieldLeading("iLacpPriority", index, portName + " " + labPrior.getText());
				
				// Called directly because panConfig is still null during this constructor; the
				// listener added next only handles later selection changes.
				setKey((String)cbKey.getSelectedItem(), txtKey);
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
		 * Auto clears and disables the key field, and getInput later turns that empty text into 0.
		 * Specific only re-enables the field, keeping any text already in it.
		 */
		private void setKey(String selected, JTextField keyField) {
			if (selected.equals("Auto")) {
				keyField.setText("");
				keyField.setEnabled(false);
			} else {
				keyField.setEnabled(true);
			}
		}
		
		/**
		 * Validates every port row and stops at the first error shown.
		 */
		@Override
		public boolean checkInput() {
			
			Parameter paramEnable;
			Parameter paramKeyType;
			Parameter paramKeyValue;
			Parameter paramPrior;
			
			for (String index: getParamIndexes("iLacpPortEnabled")) {
				paramEnable = getParameter("iLacpPortEnabled", index);
				paramKeyType =  getParameter("key", index);
				paramKeyValue = getParameter("iLacpKey", index);
				paramPrior = getParameter("iLacpPriority", index);
				
				String keyType = paramKeyType.getValue();
				
				if (paramEnable.getBooleanTruthValue()) {
					
					// Membership comes from the stored MIB values, not from the aggregation page's
					// form. An enabled port listed in either group is rejected with Msg257 and the
					// port's LACP label.
					for (int i = 1; i <= 2; i ++) {
						List<Integer> ls = Arrays.asList(BitHelper.toBitArray(getMibParameter("iAggrMemberPort", i + "").getValue())); 
						
						if (ls.contains(Integer.parseInt(index))) {
							
							String msg = String.format("%s\n%s", Language.Msg257, paramEnable.getLabel()); 
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						}
					}
				}
				
				// The key value is checked only in Specific mode and must be non-empty and within
				// 1 to 65535. Auto rows skip this, since their field is empty.
				if (keyType.equals("Specific")) {
					if (!InputChecker.checkStringEmpty(getRootPane(), paramKeyValue.getLabel(), paramKeyValue.getValue()) ||
							!InputChecker.checkNumberRange(getRootPane(), paramKeyValue.getLabel(), paramKeyValue.getValue(), 1, 65535)) {
						return false;
					}
				}
				
				// Priority is checked on every row, enabled or not, using the same 1 to 65535
				// range.
				if (!InputChecker.checkStringEmpty(getRootPane(), paramPrior.getLabel(), paramPrior.getValue()) ||
						!InputChecker.checkNumberRange(getRootPane(), paramPrior.getLabel(), paramPrior.getValue(), 1, 65535)) {
					return false;
				}
			}
			
			return true;
		}
		/**
		 * Adjusts the existing per-port parameters in place and returns an empty array, adding no
		 * writes of its own.
		 */
		@Override
		protected Parameter[] getInput() {
			
			Parameter paramEnable;
			Parameter paramKey;
			Parameter paramRole;
			Parameter paramTimeout;
			Parameter paramPrior;
			
			for (String index: getParamIndexes("iLacpPortEnabled")) {
				paramEnable = getParameter("iLacpPortEnabled", index);
				paramKey = getParameter("iLacpKey", index);
				paramRole = getParameter("iLacpRole", index);
				paramTimeout = getParameter("iLacpTimeout", index);
				paramPrior = getParameter("iLacpPriority", index);
				
				String key = paramKey.getValue();
				
				// An empty key, as left by Auto, is stored as 0, the value the constructor reads
				// back as Auto.
				if (key.length() == 0) {
					paramKey.setValue("0");
				}
				
				// All five LACP parameters of a port listed in either group are marked not
				// configurable.
				for (int i = 1; i <= 2; i ++) {
					List<Integer> ls = Arrays.asList(BitHelper.toBitArray(getMibParameter("iAggrMemberPort", i + "").getValue())); 
					
					if (ls.contains(Integer.parseInt(index))) {
						paramEnable.setConfiguable(false);
						paramKey.setConfiguable(false);
						paramRole.setConfiguable(false);
						paramTimeout.setConfiguable(false);
						paramPrior.setConfiguable(false);
					}
				}
			}
			
			return new Parameter[0];
		}
	}
	
	/**
	 * Forwards each newly selected key mode to setKey for the one text field this listener was
	 * built with. Deselection events are ignored, so each change triggers a single update.
	 */
	private class KeyListener implements ItemListener {
		
		private JTextField key;
		
		public KeyListener(JTextField key) {
			this.key = key;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				panConfig.setKey((String)e.getItem(), key);
			}
		}
		
	}
}
