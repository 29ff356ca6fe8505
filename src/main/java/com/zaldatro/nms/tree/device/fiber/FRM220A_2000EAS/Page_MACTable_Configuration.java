/*
 * Builds a Swing page for the device's MAC address table from MIB values loaded by the base page.
 * The page has three table panels and an Add button. The aging panel edits the auto-aging flag and
 * the aging time. The learning panel turns each port's selected radio button into a learning-mode
 * value. The static panel turns each row's checkboxes into a comma-separated member list or a
 * delete request. The Add button asks for a VLAN and a MAC and returns an add request, and the
 * shared ports count sizes every per-port column and parameter.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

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

@SuppressWarnings("serial")
public class Page_MACTable_Configuration extends MibConfigPagePanel2 {
	private int ports;
	private ConfigPanel panConfig;
	private StaticPanel panStatic;

	public Page_MACTable_Configuration(AgentFRM220A_2000EAS agent, int device, String name) {
		super(device, name);
		// The port count is read first because it sizes the parameter list below and the columns
		// of every panel.
		this.ports = agent.getPorts();
		//set mib parameters
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("iDisableAutoAging.0");
		ls.add("iAgingTime.0");
		// One learning-mode parameter per port, so with 4 ports this registers iPortLearningMode.1
		// through iPortLearningMode.4.
		for (int i = 1; i <= ports; i++)
			ls.add("iPortLearningMode." + i);
		// Registered without an index; the static panel later reads its rows through
		// getMibParamIndexes and splits each index into a VLAN part and a MAC part.
		ls.add("iStaticMacPortMembers");
		this.addMibParameters(ls.toArray(new String[0]));
		
		panConfig = new ConfigPanel();
		JPanel panLearning = new LearningPanel();
		panStatic = new StaticPanel();
		JButton btAdd = new AddButton("Add", name);
		
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER ends the row after each component, so the three panels and the button stack
		// vertically.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);
		this.add(panLearning, gc);
		this.add(panStatic, gc);
		this.add(btAdd, gc);
	}
	
	private class ConfigPanel extends TablePanel {
		private JCheckBox ckboxAging;
		private JTextField txtTime;
		
		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel("Aging Configuration");
			JLabel labAging = new TableHeaderLabelLeading("Disable Automatic Aging");
			JLabel labTime = new TableHeaderLabelLeading("Aging Time");
			JTextField labSec = new TableLabelTextField("Seconds");
			ckboxAging = new MibCheckBoxLeading("iDisableAutoAging", "0", null, BooleanItem.TRUTHVLAUE);
			txtTime = new MibTextFieldLeading("iAgingTime", "0", labTime.getText());
			ckboxAging.addItemListener(new AgingListener());
			// Called once here so the time field's enabled state and text match the loaded
			// checkbox before any user change.
			setAging();
			
			setPrefferedWidth(txtTime, 80);
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1,1,1,1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labAging, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(ckboxAging, gc);
			gc.gridwidth = 1;
			this.add(labTime, gc);
			this.add(txtTime, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labSec, gc);
		}
		
		/**
		 * Checking the box blanks and disables the time field; unchecking refills it from the
		 * loaded MIB value, not from any earlier typed text.
		 */
		private void setAging() {
			if (ckboxAging.isSelected()) {
				txtTime.setEnabled(false);
				txtTime.setText("");
			} else {
				txtTime.setEnabled(true);
				MibParameter param = getMibParameter("iAgingTime", "0");
				if (param != null) {
					String value = param.getValue();
					// an aging time of 0 is shown as the default of 10 seconds
					txtTime.setText(value.equals("0")? "10" : value);
				}
			}
		}
		
		public boolean checkInput() {
			Parameter paramAging = getParameter("iDisableAutoAging", "0");
			Parameter paramTime = getParameter("iAgingTime", "0");
			// The time is validated only while aging is enabled; a blank field fails the empty
			// check before the range check of 10 to 1000000 is run.
			if (!paramAging.getBooleanTruthValue()) {
				if (!InputChecker.checkStringEmpty(getRootPane(), paramTime.getLabel(), paramTime.getValue()))
					return false;
				if (!InputChecker.checkNumberRange(getRootPane(), paramTime.getLabel(), paramTime.getValue(), 10, 1000000))
					return false;
			}
			return true;
		}

		protected Parameter[] getInput() {
			Parameter paramAging = getParameter("iDisableAutoAging", "0");
			Parameter paramTime = getParameter("iAgingTime", "0");
			// When aging is disabled the blank time parameter is flagged as not configurable; the
			// panel itself contributes no extra parameters.
			if (paramAging.getBooleanTruthValue()) {
				paramTime.setConfiguable(false);
			}
			return new Parameter[0];
		}
	}
	
	private class LearningPanel extends TablePanel {
		
		public LearningPanel() {
			String[] indexes = getMibParamIndexes("iPortLearningMode");
			// One ButtonGroup per port keeps the three mode buttons in a port's column mutually
			// exclusive; port 1 uses group 0.
			ButtonGroup[] bgroups = new ButtonGroup[ports];
			for (int i = 0; i < ports; i++)
				bgroups[i] = new ButtonGroup();
			
			JLabel labTitle = new TableTitleLabel("MAC Table Learning");
			JLabel labMember = new TableHeaderLabel("Port Members");
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1,1,1,1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			this.add(labTitle, gc);
			this.add(labMember, gc);
			gc.gridwidth = 1;
			this.add(new TableHeaderLabel(""), gc);
			
			for (int i = 1; i <= ports; i++) {
				gc.gridwidth = i == ports? GridBagConstraints.REMAINDER : 1;
				this.add(new TableHeaderLabel(i+""), gc);
			}
			
			// Row number i is the MIB value of the mode, so Auto is 1, Disable is 2 and Secure is
			// 3. Each button's index is mode.port, so "2.3" is Disable on port 3, and it starts
			// selected when that port's mode equals i.
			for (int i = 1; i <= 3; i++) {
				JTextField txtMode = new TableLabelTextField(new String[] {"Auto", "Disable", "Secure"}[i-1]);
				gc.gridwidth = 1;
				this.add(txtMode, gc);
				for (String index : indexes) {
					int port = Integer.parseInt(index);
					JRadioButton btPort = new ParamRadioButton("port", i+"."+port, null);
					// Relies on the learning-mode indexes being port numbers from 1 to ports,
					// since the index picks the ButtonGroup.
					bgroups[port-1].add(btPort);
					btPort.setSelected(getMibParamBoolean("iPortLearningMode", index, i+""));
					gc.gridwidth = (port == ports? GridBagConstraints.REMAINDER : 1);
					this.add(btPort, gc);
				}
			}
		}

		/**
		 * For each port, emits only the selected mode. For example, if button "3.2" is selected,
		 * iPortLearningMode.2 gets "3"; a port with no selection produces nothing.
		 */
		protected Parameter[] getInput() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			for (int i = 1; i <= 3; i++)
				for (String index : getMibParamIndexes("iPortLearningMode")) {
					int port = Integer.parseInt(index);
					boolean selected = getParameter("port", i+"."+port).getBooleanTrueFalse();
					if (selected)
						ls.add(new Parameter("iPortLearningMode", index, i+""));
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
			gc.insets = new Insets(1,1,1,1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			this.add(labTitle, gc);
			// The blank label spans the Delete, VLAN and MAC columns so "Port Members" sits above
			// the port columns.
			gc.gridwidth = 3;
			add(new TableHeaderLabel(""), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labMember, gc);
			
			gc.gridwidth = 1;
			this.add(labDelete, gc);
			this.add(labVlan, gc);
			this.add(labMac, gc);
			for (int i = 1; i <= ports; i++) {
				gc.gridwidth = i == ports? GridBagConstraints.REMAINDER : 1;
				add(new TableHeaderLabel(i+""), gc);
			}
			
			for (String index : getMibParamIndexes("iStaticMacPortMembers")) {
				// The split limit of 2 keeps everything after the first dot as the MAC part, which
				// MacHelper.toAddress converts for display.
				String vlan = index.split("\\.", 2)[0];
				String mac = MacHelper.toAddress(index.split("\\.", 2)[1]);
				String macName = "Vlan " + vlan + ", " + mac;
				// Boxed into a List so contains(i) can test each port number directly.
				List<Integer> lsMembers = Arrays.asList(getMembers(index));
				
				JCheckBox ckboxDelete = new ParamCheckBox("delete", index, macName);
				JTextField txtVlan = new ParamLabelTextField("vlan", index, vlan);
				JTextField txtMac = new ParamLabelTextFieldLeading("mac", index, mac);
				
				gc.gridwidth = 1;
				this.add(ckboxDelete, gc);
				this.add(txtVlan, gc);
				this.add(txtMac, gc);
				
				for (int i = 1; i <= ports; i++) {
					// Each port checkbox is indexed by the row index plus the port number, which
					// is how getInput finds it again.
					JCheckBox ckboxPort = new ParamCheckBox("port", index+"."+i, macName, lsMembers.contains(i));
					
					gc.gridwidth = i == ports? GridBagConstraints.REMAINDER : 1;
					this.add(ckboxPort, gc);
				}
			}
		}
		
		/**
		 * Returns no ports when the row has no parameter or its value is "None"; otherwise
		 * BitHelper.toBitArray decodes the value into port numbers.
		 */
		private Integer[] getMembers(String index) {
			MibParameter param = getMibParameter("iStaticMacPortMembers", index);
			if (param == null || param.getValue().equals("None"))
				return new Integer[0];
			else
				return BitHelper.toBitArray(param.getValue());
		}

		protected Parameter[] getInput() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			// Iterating the delete checkboxes visits each static row exactly once.
			for (String index : getParamIndexes("delete")) {
				String vlan = index.split("\\.", 2)[0];
				String mac = MacHelper.toAddress(index.split("\\.", 2)[1]);
				boolean delete = getParameter("delete", index).getBooleanTrueFalse();
				if (!delete) {
					String list = "";
					// Builds the member list in port order, so ports 1 and 3 checked gives "1,3",
					// and no ports gives "None", the same marker getMembers reads.
					for (int i = 1; i<= ports; i++) {
						boolean port = getParameter("port", index+"."+i).getBooleanTrueFalse();
						if (port)
							list = list + (list.length() == 0? "" : ",") + i;
					}
					ls.add(new Parameter("iStaticMacPortMembers", index, list.length() == 0? "None" : list));
				} else {
					// A deleted row sends only iDeleteStaticMAC.0 with the displayed MAC and the
					// VLAN separated by a space; its membership is not sent.
					ls.add(new Parameter("iDeleteStaticMAC", "0", mac+" "+vlan));
				}
			}
			return ls.toArray(new Parameter[0]);
		}
	}
	
	private class AgingListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			// Every check or uncheck of the aging box re-runs setAging on the aging panel.
			panConfig.setAging();
		}
	}
	
	private class AddButton extends MibButton {
		
		public AddButton(String text, String name) {
			super(text, true);
		}

		public Parameter[] getActions() {
			JLabel labVlan = new JLabel("VLAN ID:");
			JLabel labMac = new JLabel("MAC Address:");
			JTextField txtVlan = new JTextField(20);
			JTextField txtMac = new JTextField(20);
			
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1,2,1,2);
			gc.gridwidth = 1;
			panel.add(labVlan, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtVlan, gc);
			gc.gridwidth = 1;
			panel.add(labMac, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtMac, gc);
			
			// The dialog reopens after any failed check, keeping the typed text because the same
			// fields are reused. It returns only on valid input or cancel.
			while (UIMessage.showDialogOkCanel(getRootPane(), getText(), panel)) {
				if (!InputChecker.checkStringEmpty(getRootPane(), labVlan.getText(), txtVlan.getText()))
					continue;
				// VLAN IDs are accepted only in the range 1 to 4095 checked by InputChecker.
				if (!InputChecker.checkNumberRange(getRootPane(), labVlan.getText(), txtVlan.getText(), 1, 4095))
					continue;
				if (!InputChecker.checkStringEmpty(getRootPane(), labMac.getText(), txtMac.getText()))
					continue;
				if (!InputChecker.checkMacAddress(getRootPane(), labMac.getText(), txtMac.getText()))
					continue;
				// A duplicate is detected by looking up an existing row's "vlan" parameter under
				// the same VLAN.integer-MAC index form used by the table rows. When a duplicate is
				// found, an error is shown and the dialog reopens.
				if (getParameter("vlan", txtVlan.getText()+"."+MacHelper.toIntegerAddress(txtMac.getText())) != null) {
					String msg = String.format("%s\n%s", Language.Msg265, "Vlan "+txtVlan.getText()+" MAC "+txtMac.getText());
					UIMessage.showErrorMsg(getRootPane(), msg);
				} else {
					String vlan = txtVlan.getText();
					String mac = txtMac.getText();
					ArrayList<Parameter> ls = new ArrayList<Parameter>();
					// A successful entry yields a single request on iAddStaticMAC.0 whose value is
					// the MAC and the VLAN separated by a space.
					ls.add(new Parameter("iAddStaticMAC", "0", mac+" "+vlan));
					return ls.toArray(new Parameter[0]);
				}
			}
			// Cancelling returns an empty array, so no action is sent.
			return new Parameter[0];
		}
		
	}
}
