/*
 * Builds a configuration page for a switch's MAC forwarding table with three stacked sections:
 * global aging time, per-port learning mode, and a grid of static entries, followed by an Add
 * button. The constructor registers the MIB parameter names first, and each inner panel then reads
 * values and indexes through getMibParameter and getMibParamIndexes while building its widgets.
 * Each panel turns widget state back into Parameter objects through checkInput or getInput. The
 * Add button asks the static panel to collect a new entry in a dialog and turn it into row-editor
 * parameters.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.mib.Mib_IGS402CSW;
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

public class Page_MACTable_Configuration extends MibConfigPagePanel2 {

	/**
	 * Kept as a field so that AddButton.getActions can reach getActionAdd on the static panel.
	 */
	private StaticPanel panStatic;

	/**
	 * Create the panel.
	 */
	public Page_MACTable_Configuration(int device, int ports, String name) {
		super(device, name);

		// Get parameters
		ArrayList<String> ls = new ArrayList<String>();
		// Learn-mode indexes are "1000" plus a three-digit port number, so port 5 gives "1000005";
		// the panels recover the port with index % 1000, which gives 5.
		ls.add("MacConfigFdbGlobalAgeTime.0");
		for (int i = 1; i <= ports; i++) {
			ls.add(
					"MacConfigPortLearnLearnMode." +
					String.format("1000%03d", i));
		}
		ls.add("MacConfigFdbPortList");
		// Registration must come before the panels are created, because their constructors query
		// these parameters.
		addMibParameters(ls.toArray(new String[0]));
		
		// Create panels
		JPanel panConfig = new ConfigPanel();
		JPanel panLearning = new LearningPanel();
		panStatic = new StaticPanel();
		JButton btAdd = new AddButton("Add", name);
		
		// Layout
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER ends the row after each component, so the four parts stack vertically.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
		add(panLearning, gc);
		add(panStatic, gc);
		add(btAdd, gc);
	}

	// Panel for aging configuration

	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {
			super();

			// Create components

			JLabel labTitle = new TableTitleLabel("Aging Configuration");

			JLabel labAging = new TableHeaderLabelLeading("Disable Automatic Aging");
			JLabel labTime = new TableHeaderLabelLeading("Aging Time");
			JTextField labSec = new TableLabelTextField("Seconds");
			// Starts checked when isAging reports a stored age time of "0".
			JCheckBox ckboxAging = new ParamCheckBoxLeading(
					"aging", "0", labAging.getText(), isAging());
			JTextField txtTime = new MibTextFieldLeading("MacConfigFdbGlobalAgeTime", "0", labTime.getText());

			ckboxAging.addItemListener(new AgingListener(txtTime));
			// Fires the listener once by hand with a synthetic event so the time field's enabled
			// state matches the initial checkbox; otherwise the field would stay editable while
			// the box starts checked.
			ckboxAging.getItemListeners()[0].itemStateChanged(new ItemEvent(
					ckboxAging, -1,
					null,
					ckboxAging.isSelected() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
			setPrefferedWidth(txtTime, 80);

			// Layout

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();

			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = 0;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labAging, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckboxAging, gc);
			gc.gridwidth = 1;
			add(labTime, gc);
			add(txtTime, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labSec, gc);
		}

		/**
		 * True only when the stored age time is exactly "0"; a missing parameter gives false, so
		 * the box starts unchecked.
		 */
		private boolean isAging() {
			MibParameter paramTime = getMibParameter("MacConfigFdbGlobalAgeTime", "0");
			if (paramTime == null) {
				return false;
			}
			String time = paramTime.getValue();
			return time.equals("0");
		}

		@Override
		public boolean checkInput() {
			Parameter paramAging = getParameter("aging", "0");
			Parameter paramTime = getParameter("MacConfigFdbGlobalAgeTime", "0");

			boolean aging = paramAging.getBooleanTrueFalse();
			String time = paramTime.getValue();
			// The time is checked only when the box is unchecked: it must be non-empty and between
			// 10 and 1000000, so "5" is rejected and "300" passes. When checked, the listener has
			// already set the field to "0".
			if (!aging && !(
						InputChecker.checkStringEmpty(getRootPane(), paramTime.getLabel(), time) &&
						InputChecker.checkNumberRange(getRootPane(), paramTime.getLabel(), time, 10, 1000000))) {
				return false;
			}
			return true;
		}
	}

	private class AgingListener implements ItemListener {

		private JTextField time;

		public AgingListener(JTextField time) {
			this.time = time;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			// Selecting locks the field at "0"; deselecting re-enables it but keeps the "0", which
			// checkInput rejects until a value of at least 10 is entered.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				time.setEnabled(false);
				time.setText("0");
			} else {
				time.setEnabled(true);
			}
		}
	}

	private class LearningPanel extends TablePanel {
		public LearningPanel() {
			super();

			// Get data

			// MacConfigPortLearnLearnMode
			String[] indexes = getMibParamIndexes("MacConfigPortLearnLearnMode");
			// The port count comes from the number of learn-mode indexes, not from the
			// constructor's ports argument.
			int ports = indexes.length;

			// Create components

			ButtonGroup bgroups[] = new ButtonGroup[ports];
			for (int i = 0; i < ports; i++) {
				bgroups[i] = new ButtonGroup();
			}
			
			JLabel labTitle = new TableTitleLabel("MAC Table Learning");
			JLabel labMember = new TableHeaderLabel("Port Members");

			// Layout

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();

			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = 0;
			add(labTitle, gc);
			add(labMember, gc);
			gc.gridwidth = 1;
			add(new TableHeaderLabel(""), gc);
			for (int i = 1; i <= ports; i++) {
				gc.gridwidth = (i == ports) ? GridBagConstraints.REMAINDER : 1;
				add(new TableHeaderLabel(i + ""), gc);
			}
			// Rows 0, 1 and 2 are Auto, Disable and Secure; the row number i is both compared with
			// the stored value and written back as the mode.
			for (int i = 0; i < 3; i++) {
				JTextField txtMode = new TableLabelTextField(new String[]{"Auto", "Disable", "Secure"}[i]);
				gc.gridwidth = 1;
				add(txtMode, gc);
				for (String index : indexes) {
					int port = Integer.parseInt(index) % 1000;
					// The key is "mode.port", so Secure on port 3 is "2.3".
					JRadioButton btPort = new ParamRadioButton("port", i + "." + port, null);
					bgroups[port - 1].add(btPort);
					btPort.setSelected(isMode(index, i));
					gc.gridwidth = (port == ports) ?
							GridBagConstraints.REMAINDER : 1;
					add(btPort, gc);
				}
			}
		}

		private boolean isMode(String index, int mode) {
			MibParameter paramMode = getMibParameter("MacConfigPortLearnLearnMode", index);
			if (paramMode == null) {
				return false;
			}
			// A port matches a mode when its stored value equals the mode number as text; other
			// values leave all three buttons unselected.
			return paramMode.getValue().equals(mode + "");
		}

		@Override
		protected Parameter[] getInput() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			
			// Emits one parameter for each selected button; a port with nothing selected is left
			// out of the result.
			for (int i = 0; i < 3; i++) {
				for (String index : getMibParamIndexes("MacConfigPortLearnLearnMode")) {
					int port = Integer.parseInt(index) % 1000;
					boolean mode = getParameter("port", i + "." + port).getBooleanTrueFalse();
					if (mode) {
						ls.add(new Parameter("MacConfigPortLearnLearnMode", index, i + ""));
					}
				}
			}
			
			return ls.toArray(new Parameter[0]);
		}

	}

	// Panel for static MAC address table

	private class StaticPanel extends TablePanel {

		public StaticPanel() {
			super();

			// Get data

			// MacConfigPortLearnLearnMode
			String[] indexes = getMibParamIndexes("MacConfigPortLearnLearnMode");
			int ports = indexes.length;

			// Create components

			JLabel labTitle = new TableTitleLabel("Static MAC Table Configuration");
			JLabel labMember = new TableHeaderLabel("Port Members");
			JLabel labDelete = new TableHeaderLabel("Delete");
			JLabel labVlan = new TableHeaderLabel("VLAN ID");
			JLabel labMac = new TableHeaderLabel("MAC Address");

			// Layout

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();

			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = 0;
			add(labTitle, gc);
			// The blank header spans the Delete, VLAN ID and MAC Address columns, so "Port
			// Members" lines up over the port columns.
			gc.gridwidth = 3;
			add(new TableHeaderLabel(""), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labMember, gc);
			gc.gridwidth = 1;
			add(labDelete, gc);
			add(labVlan, gc);
			add(labMac, gc);
			for (int i = 1; i <= ports; i++) {
				gc.gridwidth = (i == ports) ? GridBagConstraints.REMAINDER : 1;
				add(new TableHeaderLabel(i + ""), gc);
			}

			// Each static index has the form "vlan.rest". Splitting with a limit of 2 cuts only at
			// the first dot, so any dots later in the MAC part stay intact for
			// MacHelper.toAddress.
			for (String index : getMibParamIndexes("MacConfigFdbPortList")) {
				String macName;
				String vlan, mac;
				List<Integer> lsMembers;

				vlan = index.split("\\.", 2)[0];
				mac = MacHelper.toAddress(index.split("\\.", 2)[1]);
				macName = "Vlan " + vlan + ", " + mac;
				lsMembers = Arrays.asList(getMembers(index));

				JCheckBox ckboxDelete = new ParamCheckBox("delete", index, macName);
				JTextField txtVlan = new ParamLabelTextField("vlan", index, vlan);
				JTextField txtMac = new ParamLabelTextFieldLeading("mac", index, mac);
				gc.gridwidth = 1;
				add(ckboxDelete, gc);
				add(txtVlan, gc);
				add(txtMac, gc);
				for (int j = 1; j <= ports; j++) {
					// A port box's key is "index.j", and it starts checked when port j is in the
					// decoded member list.
					JCheckBox ckboxPort = new ParamCheckBox(
							"port", index + "." + j, macName, lsMembers.contains(j));
					gc.gridwidth = (j == ports) ?
							GridBagConstraints.REMAINDER : 1;
					add(ckboxPort, gc);
				}
			}
		}

		/**
		 * Decodes the stored port-list bytes with getCTCPortList and BitHelper.toBitArray into
		 * port numbers; a missing parameter gives an empty array, so all port boxes start
		 * unchecked.
		 */
		private Integer[] getMembers(String index) {
			MibParameter paraMemebers = null;
			paraMemebers = getMibParameter("MacConfigFdbPortList", index);
			if (paraMemebers == null) {
				return new Integer[0];
			}
			String members = Mib_IGS402CSW.getCTCPortList(paraMemebers.getBytes());
			return BitHelper.toBitArray(members);
		}

		@Override
		protected Parameter[] getInput() {
			String[] indexes = getMibParamIndexes("MacConfigPortLearnLearnMode");
			int ports = indexes.length;
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			
			// A row marked for delete produces MacConfigFdbAction "1". Any other row rebuilds its
			// comma-separated member list, so ports 1 and 3 give "1,3", sent both as text and
			// encoded by toCTCPortList. A row with no ports checked sends "".
			for (String index : getParamIndexes("delete")) {
				boolean delete = getParameter("delete", index).getBooleanTrueFalse();
				if (!delete) {
					String list = "";
					for (int j = 1; j <= ports; j++) {
						boolean port = getParameter("port", index + "." + j).getBooleanTrueFalse();
						if (port) {
							list += ((list.length() == 0) ? "": ",") + j;
						}
					}
					ls.add(new Parameter("MacConfigFdbPortList", index, list, Mib_IGS402CSW.toCTCPortList(list)));
				} else {
					ls.add(new Parameter("MacConfigFdbAction", index, "1"));
				}
			}
			
			return ls.toArray(new Parameter[0]);
		}

		/**
		 * Reopens the dialog after every invalid entry until valid input is given or the user
		 * cancels; cancelling returns an empty array.
		 */
		private Parameter[] getActionAdd(String text) {
			String[] indexes = getMibParamIndexes("MacConfigPortLearnLearnMode");
			int ports = indexes.length;
			
			JLabel labVlan = new JLabel("VLAN ID:");
			JLabel labMac = new JLabel("MAC Address:");
			JLabel labMemeber = new JLabel("Port Member:");
			JTextField txtVlan = new JTextField(20);
			JTextField txtMac = new JTextField(20);
			JTextField txtMember = new JTextField(20);
			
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
			gc.gridwidth = 1;
			panel.add(labMemeber, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtMember, gc);
			
			while (UIMessage.showDialogOkCanel(getRootPane(), text, panel)) {
				// The checks run in order: VLAN non-empty and within 1 to 4095, MAC non-empty and
				// well formed, members non-empty and within 1 to the port count. Any failure
				// reopens the dialog.
				if (!InputChecker.checkStringEmpty(getRootPane(), labVlan.getText(), txtVlan.getText()) ||	// Fail to check vlan id
					!InputChecker.checkNumberRange(getRootPane(), labVlan.getText(), txtVlan.getText(), 1, 4095) ||
					!InputChecker.checkStringEmpty(getRootPane(), labMac.getText(), txtMac.getText()) ||	// Fail to check mac address
					!InputChecker.checkMacAddress(getRootPane(), labMac.getText(), txtMac.getText()) ||
					!InputChecker.checkStringEmpty(getRootPane(), labMemeber.getText(), txtMember.getText()) ||	// Fail to check member list
					!InputChecker.checkBitListRange(getRootPane(), labMemeber.getText(), txtMember.getText(), 1, ports))
				{
					continue;
				}
				// Static rows register "vlan" parameters keyed by VLAN plus the MAC's integer
				// form, so a hit here means the entry already exists; Msg265 is shown with the
				// entry and the dialog reopens.
				if (getParameter("vlan", txtVlan.getText() + "." + MacHelper.toIntegerAddress(txtMac.getText())) != null) {
					String msg = String.format("%s\n%s", Language.Msg265, "Vlan " + txtVlan.getText() + " MAC " + txtMac.getText());
					UIMessage.showErrorMsg(getRootPane(), msg);
					continue;
				}
				String vlan = txtVlan.getText();
				String mac = txtMac.getText();
				String member = txtMember.getText();
				ArrayList<Parameter> ls = new ArrayList<Parameter>();
				// Every row-editor value goes to index "0". The action is added twice, "3" and
				// then "2", and the list keeps that order.
				ls.add(new Parameter("MacConfigFdbTableRowEditorVlanId", "0", vlan));
				ls.add(new Parameter("MacConfigFdbTableRowEditorMacAddress", "0", mac, MacHelper.toBytes(mac)));
				ls.add(new Parameter("MacConfigFdbTableRowEditorPortList", "0", member, Mib_IGS402CSW.toCTCPortList(member)));
				ls.add(new Parameter("MacConfigFdbTableRowEditorAction", "0", "3"));
				ls.add(new Parameter("MacConfigFdbTableRowEditorAction", "0", "2"));
				return ls.toArray(new Parameter[0]);
			}
			return new Parameter[0];
		}

	}
	
	/**
	 * Supplies the page's row-editor actions by delegating to the static panel.
	 */
	private class AddButton extends MibRowEditorButton {

		public AddButton(String text, String name) {
			super(text);
		}
		
		@Override
		public Parameter[] getActions() {
			// Passes the button's own label, "Add", as the text for the entry dialog.
			return panStatic.getActionAdd(getText());
		}
		
	}

}
