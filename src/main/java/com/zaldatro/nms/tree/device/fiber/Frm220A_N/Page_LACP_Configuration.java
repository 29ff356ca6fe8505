/*
 * Builds the LACP settings page for 28 ports, with one table row per port for enable flag, key
 * mode and value, role, timeout and priority. The constructor also registers 14 aggregation member
 * bitmaps (iAggrMemberPort). These have no widgets, but validation and input collection read them
 * to find ports already in an aggregation group. The key column pairs a non-MIB "key" combo
 * (Auto/Specific) with the iLacpKey field, and a per-row KeyListener keeps that field emptied and
 * disabled while Auto is chosen. checkInput rejects enabling LACP on a group member and
 * range-checks key and priority. getInput writes "0" for an empty key and marks member ports'
 * parameters as not configurable.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_N;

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
	 * Kept as a field so KeyListener instances can call its setKey.
	 */
	private ConfigPanel panConfig;

	public Page_LACP_Configuration(int device, String pageName) {
		super(device, pageName);
		
		ArrayList<String> ls = new ArrayList<String>();
		for (int i=1; i<=28; i++) {
			ls.add("iLacpPortEnabled."+i);
			ls.add("iLacpKey."+i);
			ls.add("iLacpRole."+i);
			ls.add("iLacpTimeout."+i);
			ls.add("iLacpPriority."+i);
		}
		for (int i=1; i<=14; i++) {
			ls.add("iAggrMemberPort."+i);
		}
		
		addMibParameters(ls.toArray(new String[]{}));
		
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
			gc.gridwidth = 2;
			add(labKey, gc);
			gc.gridwidth = 1;
			add(labRole, gc);
			add(labTimeout, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labPrior, gc);
			
			// One row per index registered for iLacpPortEnabled; that index string is both the
			// port label and the index for every other per-port parameter.
			for (String index : getMibParamIndexes("iLacpPortEnabled")) {
				String portName = "Port "+index;
				JTextField txtPort = new TableLabelTextField(index);
				JCheckBox ckLacp = new MibCheckBox("iLacpPortEnabled", index, 
						portName+" "+labLacp.getText(), 
						BooleanItem.TRUTHVLAUE);
				// The starting mode comes from the current iLacpKey value tested against "0": a
				// true result selects Auto, anything else Specific.
				JComboBox<String> cbKey = new ParamComboBox("key", index, null, new String[]{"Auto", "Specific"}, 
						getMibParamBoolean("iLacpKey", index, "0") ? "Auto" : "Specific");
				JTextField txtKey = new MibTextFieldLeading("iLacpKey", index, 
						portName+" "+labKey.getText());
				JComboBox<OptionItem> cbRole = new MibComboBox("iLacpRole", index, null, new OptionItem[]{
						new OptionItem("2", "Passive"),
						new OptionItem("1", "Active")});
				JComboBox<OptionItem> cbTimeout = new MibComboBox("iLacpTimeout", index, null, new OptionItem[]{
						new OptionItem("2", "Fast"),
						new OptionItem("1", "Slow")});
				JTextField txtPrior = new MibTextFieldLeading("iLacpPriority", index, 
						portName+" "+labPrior.getText());
				// Applied once by hand because the item listener only reacts to later selection
				// changes.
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
		 * Auto empties and disables the field; Specific only re-enables it, so a key cleared
		 * earlier stays empty until the user types one.
		 */
		private void setKey(String key, JTextField field) {
			if (key.equals("Auto")) {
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
				// "key" is the Auto/Specific combo registered by ParamComboBox, not a MIB object;
				// its value is the selected text.
				Parameter paramKeyType = getParameter("key", index);
				Parameter paramKey = getParameter("iLacpKey", index);
				Parameter paramPrior = getParameter("iLacpPriority", index);
				
				String keyType = paramKeyType.getValue();
				
				// Each of the 14 bitmaps is expanded by BitHelper.toBitArray into port numbers.
				// For example, if port "5" is enabled and group 2's list contains 5, the Msg257
				// error names that port's LACP label and validation stops.
				if (paramEnable.getBooleanTruthValue()) {
					// LACP cannot be enabled on a port that belongs to an aggregation group
					for (int aggrIndex=1; aggrIndex<=14; aggrIndex++) {
						List<Integer> ls = Arrays.asList(BitHelper.toBitArray(getMibParameter(
								"iAggrMemberPort", aggrIndex+"").getValue()));
						if (ls.contains(Integer.parseInt(index))) {
							String msg = String.format("%s\n%s",
									Language.Msg257, paramEnable.getLabel());
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						}
					}
				}
				// Only Specific needs a key, which must be non-empty and between 1 and 65535; in
				// Auto the field was emptied by setKey, so it is skipped.
				if (keyType.equals("Specific")) {
					if (!(InputChecker.checkStringEmpty(getRootPane(), paramKey.getLabel(), paramKey.getValue())
							&& InputChecker.checkNumberRange(getRootPane(), paramKey.getLabel(), paramKey.getValue(), 1, 65535))) {
						return false;
					}
				}
				// Priority is checked for every port, enabled or not, with the same 1 to 65535
				// range.
				if (!(InputChecker.checkStringEmpty(getRootPane(), paramPrior.getLabel(), paramPrior.getValue())
						&& InputChecker.checkNumberRange(getRootPane(), paramPrior.getLabel(), paramPrior.getValue(), 1, 65535))) {
					return false;
				}
			}
			return true;
		}

		@Override
		protected Parameter[] getInput() {
			for (String index : getParamIndexes("iLacpPortEnabled")) {
				Parameter paramEnable = getParameter("iLacpPortEnabled", index);
				Parameter paramKey = getParameter("iLacpKey", index);
				Parameter paramRole = getParameter("iLacpRole", index);
				Parameter paramTimeout = getParameter("iLacpTimeout", index);
				Parameter paramPrior = getParameter("iLacpPriority", index);
				
				String key = paramKey.getValue();
				// An empty key, which is what Auto leaves behind, is written as "0", the same
				// value the Auto test compares against when the page is built.
				if (key.length() == 0) {
					paramKey.setValue("0");
				}
				
				// A port found in any of the 14 groups has all five of its LACP parameters marked
				// not configurable; nothing in this loop sets them back to configurable.
				for (int aggrIndex=1; aggrIndex<=14; aggrIndex++) {
					List<Integer> ls = Arrays.asList(BitHelper.toBitArray(getMibParameter(
							"iAggrMemberPort", aggrIndex+"").getValue()));
					if (ls.contains(Integer.parseInt(index))) {
						paramEnable.setConfiguable(false);
						paramKey.setConfiguable(false);
						paramRole.setConfiguable(false);
						paramTimeout.setConfiguable(false);
						paramPrior.setConfiguable(false);
					}
				}
			}
			// The work here is done by changing the page's Parameter objects in place; the
			// returned array is empty.
			return new Parameter[0];
		}
	}
	
	/**
	 * One listener per row, bound to that row's key field; only SELECTED events are handled, so
	 * the deselect event of the old item is ignored.
	 */
	private class KeyListener implements ItemListener {
		private JTextField key;
		
		public KeyListener(JTextField key) {
			this.key = key;
		}
		
		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				panConfig.setKey((String) e.getItem(), this.key);
			}
		}
	}
}
