/*
 * Builds a configuration page for link aggregation on one card slot: which address and port fields
 * feed the aggregation hash, which ports belong to each static group, and per-port LACP settings,
 * followed by a read-only LACP status table. The constructor registers every MIB name the page
 * uses, each ending with the slot index and, for group and port entries, a 1-based number. It then
 * stacks four inner table panels that read their values from those parameters. The three editable
 * panels validate their own input through checkInput. Static membership and LACP are checked
 * against each other in both directions, so a port cannot be a static member and also have LACP
 * enabled.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.Card_2000EAS;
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

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class Page_2000EAS_Aggregation extends MibConfigPagePanel2 {
	/**
	 * Slot index of the card; every MIB name on this page ends with it, as in
	 * i2000easAggrHashSA.<index> or i2000easLacpKey.<index>.<port>.
	 */
	private String index;
	/**
	 * Port and group counts come from the card and set both how many entries are registered and
	 * the size of the tables.
	 */
	private int ports;
	private int groups;	
	
	/**
	 * Kept in a field so LacpKeyListener, an inner class of the page rather than of this panel,
	 * can reach setKey.
	 */
	private LacpPanel panLacp;
	
	public Page_2000EAS_Aggregation(Card_2000EAS card, int device, String index, String name) {
		super(device, name);
		this.index = index;
		ports = card.getPorts();
		groups = card.getAggregateGroups();
		
		// Group entries run 1..groups and port entries 1..ports; a card with 5 ports gets 5 × 11
		// LACP names on top of the four hash flags and one member entry per group.
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("i2000easAggrHashSA." + index);
		ls.add("i2000easAggrHashDA." + index);
		ls.add("i2000easAggrHashIP." + index);
		ls.add("i2000easAggrHashPortNumber." + index);
		for (int i = 1; i <= groups; i++) {
			ls.add("i2000easAggrMemberPort." + index + "." + i);
		}
		for (int i = 1; i <= ports; i++) {
			ls.add("i2000easLacpPortEnabled." + index + "." + i);
			ls.add("i2000easLacpKey." + index + "." + i);
			ls.add("i2000easLacpRole." + index + "." + i);
			ls.add("i2000easLacpTimeout." + index + "." + i);
			ls.add("i2000easLacpPriority." + index + "." + i);
			ls.add("i2000easLacpPortEnabledState." + index + "." + i);
			ls.add("i2000easLacpPortKeyState." + index + "." + i);
			ls.add("i2000easLacpPortAggrID." + index + "." + i);
			ls.add("i2000easLacpPortPartnerSystemID." + index + "." + i);
			ls.add("i2000easLacpPortPartnerPort." + index + "." + i);
			ls.add("i2000easLacpPortPartnerPriority." + index + "." + i);
		}
		// Names are registered before any panel is built, because the panels look these parameters
		// up by name in their constructors.
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panConfig = new ConfigPanel();		
		JPanel panGroup = new GroupPanel();
		panLacp = new LacpPanel();
		JPanel panStatus = new LacpStatusPanel();

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER ends the row after each panel, so the four panels stack in one column.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
		add(panGroup, gc);
		add(panLacp, gc);
		add(panStatus, gc);		
	}	
	
	// ----------------------------------------------------------------------------------------------------
	private class ConfigPanel extends TablePanel {
		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel("Hash Code Contributors");
			JLabel labSource = new TableHeaderLabelLeading("Source MAC Address");
			JLabel labDest = new TableHeaderLabelLeading("Destination MAC Address");
			JLabel labAddr = new TableHeaderLabelLeading("IP Address");
			JLabel labPort = new TableHeaderLabelLeading("TCP/UDP Port Number");
			// Each checkbox is bound to one hash flag for this slot, and checkInput reads it back
			// as a truth value.
			JCheckBox ckboxSource = new MibCheckBox("i2000easAggrHashSA", index, null, BooleanItem.TRUTHVLAUE);
			JCheckBox ckboxDest = new MibCheckBox("i2000easAggrHashDA", index, null, BooleanItem.TRUTHVLAUE);
			JCheckBox ckboxAddr = new MibCheckBox("i2000easAggrHashIP", index, null, BooleanItem.TRUTHVLAUE);
			JCheckBox ckboxPort = new MibCheckBox("i2000easAggrHashPortNumber", index, null, BooleanItem.TRUTHVLAUE);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			// A label of width 1 followed by a REMAINDER cell makes each flag a two-column row.
			gc.gridwidth = 1; add(labSource, gc); gc.gridwidth = GridBagConstraints.REMAINDER; add(ckboxSource, gc);
			gc.gridwidth = 1; add(labDest, gc); gc.gridwidth = GridBagConstraints.REMAINDER; add(ckboxDest, gc);
			gc.gridwidth = 1; add(labAddr, gc); gc.gridwidth = GridBagConstraints.REMAINDER; add(ckboxAddr, gc);
			gc.gridwidth = 1; add(labPort, gc); gc.gridwidth = GridBagConstraints.REMAINDER; add(ckboxPort, gc);
		}
		
		/**
		 * Passes as soon as any of the four flags is set; only when all four are cleared does it
		 * show an error and return false.
		 */
		protected boolean checkInput() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			ls.add(getParameter("i2000easAggrHashSA", index));
			ls.add(getParameter("i2000easAggrHashDA", index));
			ls.add(getParameter("i2000easAggrHashIP", index));
			ls.add(getParameter("i2000easAggrHashPortNumber", index));
			for (Parameter param : ls) {
				if (param.getBooleanTruthValue()) {
					return true;
				}
			}
			
			String msg = "At least one hash code must be chosen.";
			UIMessage.showErrorMsg(getRootPane(), msg);
			return false;
		}
	}
	
	// ----------------------------------------------------------------------------------------------------
	private class GroupPanel extends TablePanel {
		public GroupPanel() {
			// One ButtonGroup per port column, shared by the Normal row and every group row, so a
			// port can be selected in only one row at a time.
			ButtonGroup[] bgroups = new ButtonGroup[ports];
			for (int i = 0; i < ports; i++) {
				bgroups[i] = new ButtonGroup();
			}
			
			JLabel labMembers = new TableTitleLabel("Port Members");
			JLabel labId = new TableHeaderLabel("Group ID");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labMembers, gc);
			
			gc.gridwidth = 1; add(labId, gc);
			for (int i = 1; i <= ports; i++) {
				// The last port column ends the header row.
				gc.gridwidth = (i == ports ? GridBagConstraints.REMAINDER : 1);
				add(new TableHeaderLabel("" + i), gc);
			}
			
			// The Normal row's buttons carry no MIB name or index; they only give each column a
			// choice that lies outside every group.
			gc.gridwidth = 1; add(new TableLabelTextField("Normal"), gc);
			for (int i = 1; i <= ports; i++) {
				JRadioButton btPort = new ParamRadioButton(null, null, null, true);
				bgroups[i - 1].add(btPort);
				gc.gridwidth = (i == ports ? GridBagConstraints.REMAINDER : 1);
				add(btPort, gc);
			}		
			
			for (int i = 1; i <= groups; i++) {
				String groupName = "Group " + i;
				// Members of group i as last read from the device, treated as a list of port
				// numbers that contains(j) is tested against below.
				List<Integer> lsMembers = Arrays.asList(getMember(index + "." + i));
				JTextField txtId = new TableLabelTextField("" + i);
				
				gc.gridwidth = 1; add(txtId, gc);
				for (int j = 1; j <= ports; j++) {
					// Each button is keyed "port" with index group.port, so port 3 of group 2 is
					// "port" "2.3"; checkInput and getInput read the buttons back under that key.
					JRadioButton btPort = new ParamRadioButton("port", i + "." + j, groupName + " Port " + j); 
					bgroups[j - 1].add(btPort);
					// Selecting a member deselects that column's Normal button through the shared
					// ButtonGroup.
					btPort.setSelected(lsMembers.contains(j));
					gc.gridwidth = (j == ports ? GridBagConstraints.REMAINDER : 1);
					add(btPort, gc);
				}
			}		
		}
		
		/**
		 * A group with no registered member parameter yields an empty array, so all of its buttons
		 * start unselected.
		 */
		private Integer[] getMember(String index) {
			MibParameter param = getMibParameter("i2000easAggrMemberPort", index);
			if (param == null) {
				return new Integer[0];
			}
			
			return BitHelper.toBitArray(param.getValue());
		}
		
		/**
		 * For each group, counts the selected ports and fails at the first selected port whose
		 * LACP checkbox on this page is set. A group with nothing selected is accepted. Otherwise
		 * it needs at least two ports, so a group with only port 4 picked fails. The text of the
		 * count error depends on whether the card has 5 ports.
		 */
		protected boolean checkInput() {
			for (int i = 1; i <= groups; i++) {
				int count = 0;
				for (int j = 1; j <= ports; j++) {
					Parameter paramPort = getParameter("port", i + "." + j);
					if (paramPort.getBooleanTrueFalse()) {
						// This is the reverse of the LACP panel's check. A port picked for a
						// static group is rejected while its LACP checkbox on this page is set.
						Parameter paramLacp = getParameter("i2000easLacpPortEnabled", index + "." + j);
						if (paramLacp != null && paramLacp.getBooleanTruthValue()) {
							String msg = String.format("%s\n%s", Language.Msg257, paramPort.getLabel());
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						}
						count++;
					}
				}
				if (count == 0) {
					continue;
				}
				if (count < 2 || count > ports) {
					String msg = String.format("%s\n%s", ports == 5 ? Language.Msg322 : Language.Msg325, "Group " + i);
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}
			}
			
			return true;
		}
		
		/**
		 * Every group index appears twice in the result. The first loop adds "None" for all
		 * groups, and each group's real value comes only after all of those. Selected ports are
		 * joined in ascending order with commas, so ports 1 and 3 in group 2 give "1,3"; a group
		 * with nothing selected gets "None" again.
		 */
		protected Parameter[] getInput() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			for (int i = 1; i <= groups; i++) {
				ls.add(new Parameter("i2000easAggrMemberPort", index + "." + i, "None"));
			}
			
			for (int i = 1; i <= groups; i++) {
				String member = "";
				for (int j = 1; j <= ports; j++) {
					if (getParameter("port", i + "." + j).getBooleanTrueFalse()) {
						member += (member.length() == 0 ? "" : ",") + j;
					}
				}
				ls.add(new Parameter("i2000easAggrMemberPort", index + "." + i, (member.length() == 0 ? "None" : member)));
			}
			
			return ls.toArray(new Parameter[0]);
		}
	}
	
	// ----------------------------------------------------------------------------------------------------
	private class LacpPanel extends TablePanel {
		public LacpPanel() {
			JLabel labTitle = new TableTitleLabel("Port Configuration");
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
			
			// The Key header spans two columns, matching the combo box and text field placed under
			// it in each row.
			gc.gridwidth = 1; add(labPort, gc); add(labLacp, gc);
			gc.gridwidth = 2; add(labKey, gc);
			gc.gridwidth = 1; add(labRole, gc);
			gc.gridwidth = 1; add(labTimeout, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER; add(labPrior, gc);
			
			// One row per registered LACP enable entry. The loop variable shadows the page's index
			// field and holds slot.port, so its second part is the port number, e.g. "1.4" gives
			// port 4.
			for (String index : getMibParamIndexes("i2000easLacpPortEnabled")) {
				String port = index.split("\\.")[1];
				String portName = "Port " + port;
				
				JTextField txtPort = new TableLabelTextField(port);
				JCheckBox ckLacp = new MibCheckBox("i2000easLacpPortEnabled", index, portName + " " + labLacp.getText(), BooleanItem.TRUTHVLAUE);
				// The combo starts on Auto or Specific according to the stored key checked against
				// "0", the same value getInput writes for a blank key.
				JComboBox<String> cbKey = new ParamComboBox("key", index, null, new String[] {"Auto", "Specific"}, 
						getMibParamBoolean("i2000easLacpKey", index, "0") ? "Auto" : "Specific");				
				JTextField txtKey = new MibTextFieldLeading("i2000easLacpKey", index, portName + " " + labKey.getText());
				JComboBox<OptionItem> cbRole = new MibComboBox("i2000easLacpRole", index, null, new OptionItem[] {new OptionItem("2", "Passive"), new OptionItem("1", "Active")});
				JComboBox<OptionItem> cbTimeout = new MibComboBox("i2000easLacpTimeout", index, null, new OptionItem[] {new OptionItem("2", "Fast"), new OptionItem("1", "Slow")});
				JTextField txtPrior = new MibTextFieldLeading("i2000easLacpPriority", index, portName + " " + labPrior.getText());
				
				// Applies the initial choice directly, because the listener only reacts to later
				// changes.
				setKey((String)cbKey.getSelectedItem(), txtKey);
				cbKey.addItemListener(new LacpKeyListener(txtKey));
				
				setPrefferedWidth(txtKey, 80);
				
				gc.gridwidth = 1; add(txtPort, gc); add(ckLacp, gc); 
				add(cbKey, gc); add(txtKey, gc); 
				add(cbRole, gc); add(cbTimeout, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER; add(txtPrior, gc);
			}
		}
		
		/**
		 * Auto clears and disables the key field, so the key reaches getInput blank; Specific only
		 * re-enables the field and keeps any text already in it.
		 */
		private void setKey(String key, JTextField text) {
			if (key.equals("Auto")) {
				text.setText("");
				text.setEnabled(false);
			} else {
				text.setEnabled(true);
			}
		}
		
		/**
		 * Checks every port row in order and stops at the first failure. An enabled port is
		 * rejected if it belongs to any group in the values last read from the device. A key is
		 * required and range-checked, 1 to 65535, only when Specific is chosen. Priority is always
		 * required and must be in the same range.
		 */
		public boolean checkInput() {
			for (String index : getParamIndexes("i2000easLacpPortEnabled")) {
				Parameter paramEnable = getParameter("i2000easLacpPortEnabled", index);
				Parameter paramKey1 = getParameter("key", index);
				Parameter paramKey2 = getParameter("i2000easLacpKey", index);
				Parameter paramPrior = getParameter("i2000easLacpPriority", index);
				String key = paramKey1.getValue();
				String port = index.split("\\.")[1];

				if (paramEnable.getBooleanTruthValue()) {
					for (int i = 1; i <= groups; i++) {
						// This checks the group membership as last read from the device, not the
						// radio buttons being edited on this page. A port that is still a static
						// member on the device cannot have LACP enabled. A group with no member
						// parameter is treated as having no members.
						MibParameter paramMember = getMibParameter("i2000easAggrMemberPort", Page_2000EAS_Aggregation.this.index + "." + i);
						if (paramMember == null) {
							continue;
						}
						List<Integer> ls = Arrays.asList(BitHelper.toBitArray(paramMember.getValue()));
						// The port number comes from the second part of slot.port, so index "1.4"
						// is tested as port 4 against each group's member list.
						if (ls.contains(Integer.parseInt(port))) {
							String msg = String.format("%s\n%s", Language.Msg257, paramEnable.getLabel());
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						}
					}
				}
				if (key.equals("Specific")) {
					if (!InputChecker.checkStringEmpty(getRootPane(), paramKey2.getLabel(), paramKey2.getValue())) {
						return false;
					}
					if (!InputChecker.checkNumberRange(getRootPane(), paramKey2.getLabel(), paramKey2.getValue(), 1, 65535)) {
						return false;
					}
				}
				if (!InputChecker.checkStringEmpty(getRootPane(), paramPrior.getLabel(), paramPrior.getValue())) {
					return false;
				}
				if (!InputChecker.checkNumberRange(getRootPane(), paramPrior.getLabel(), paramPrior.getValue(), 1, 65535)) {
					return false;
				}
			}
			
			return true;
		}
		
		/**
		 * Adds no parameters of its own. It only rewrites a blank key to "0" on the existing key
		 * parameters, so a key left blank by Auto carries "0".
		 */
		protected Parameter[] getInput() {
			for (String index : getParamIndexes("i2000easLacpPortEnabled")) {
				Parameter param = getParameter("i2000easLacpKey", index);
				String key = param.getValue();
				if (key.length() == 0) {
					param.setValue("0");
				}
			}
			return new Parameter[0];
		}
	}
	
	private class LacpKeyListener implements ItemListener {
		private JTextField key;
		
		public LacpKeyListener(JTextField key) {
			this.key = key;
		}
		
		public void itemStateChanged(ItemEvent e) {
			// A combo box change also fires a DESELECTED event for the old item; only the SELECTED
			// event names the new choice.
			if (e.getStateChange() != ItemEvent.SELECTED) {
				return;
			}
			// panLacp is assigned only after LacpPanel's constructor returns, but this runs on
			// later user changes, by which time the field is set.
			panLacp.setKey((String)e.getItem(), key);
		}
	}
	
	// ----------------------------------------------------------------------------------------------------
	private class LacpStatusPanel extends TablePanel {
		public LacpStatusPanel() {
			JLabel labTitle = new TableTitleLabel("LACP Status");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labLacp = new TableHeaderLabel("LACP");
			JLabel labKey = new TableHeaderLabel("Key");
			JLabel labId = new TableHeaderLabel("Aggr ID");
			JLabel labParner = new TableHeaderLabel("Partner");
			JLabel labPartId = new TableHeaderLabel("System ID");
			JLabel labPartPort = new TableHeaderLabel("Port");
			JLabel labPartPrior = new TableHeaderLabel("Priority");
			
			setPrefferedWidth(labKey, 80);
			setPrefferedWidth(labId, 80);
			setPrefferedWidth(labPartPort, 80);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = GridBagConstraints.REMAINDER; add(labTitle, gc);
			
			// The first four headers span two rows. Partner spans the remaining columns of the top
			// row, and its three sub-headers fill the second row beneath it.
			gc.gridwidth = 1; gc.gridheight = 2; 
			add(labPort, gc); 
			add(labLacp, gc); 
			add(labKey, gc); 
			add(labId, gc); 
			gc.gridwidth = GridBagConstraints.REMAINDER; gc.gridheight = 1;
			add(labParner, gc); 
			
			gc.gridwidth = 1; 
			add(labPartId, gc); 
			add(labPartPort, gc); 
			gc.gridwidth = GridBagConstraints.REMAINDER; 
			add(labPartPrior, gc);
			
			// One status row per registered enabled-state entry, with the port number taken from
			// the second part of slot.port.
			for (String index : getMibParamIndexes("i2000easLacpPortEnabledState")) {
				String port = index.split("\\.")[1];
				// The aggregation ID and the three partner columns are filled only when the port's
				// aggregation ID is above zero; otherwise each of them shows "--".
				boolean aggred = isAggrId(index);

				JTextField txtPort = new TableLabelTextField(port);
				// State values 1, 2 and 3 are shown as No, Yes and Standby.
				JTextField txtLacp = new MibLabelTextField("i2000easLacpPortEnabledState", index, new OptionItem[] {new OptionItem("1", "No"), new OptionItem("2", "Yes"), new OptionItem("3", "Standby")});
				JTextField txtKey = new TableLabelTextField(getKey(index));
				JTextField txtId = new TableLabelTextField(aggred ? getAggrId(index) : "--");
				JTextField txtPartId = new TableLabelTextField(aggred ? getPartnerId(index) : "--");
				JTextField txtPartPort = new TableLabelTextField(aggred ? getPartnerPort(index) : "--");
				JTextField txtPartPrior = new TableLabelTextField(aggred ? getPartnerPriority(index) : "--");
						
				gc.gridwidth = 1; 
				add(txtPort, gc); 
				add(txtLacp, gc); 
				add(txtKey, gc); 
				add(txtId, gc);
				add(txtPartId, gc);
				add(txtPartPort, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER; add(txtPartPrior, gc);
			}
		}
		
		/**
		 * False when the ID entry is missing or when its value, parsed as an integer, is zero or
		 * less.
		 */
		private boolean isAggrId(String index) {
			MibParameter param = getMibParameter("i2000easLacpPortAggrID", index);
			if (param == null) {
				return false;
			}
			if (Integer.parseInt(param.getValue()) <= 0) {
				return false;
			}
			return true;
		}
		
		/**
		 * Returns null when the entry is missing; a key state of "0" is shown as "--".
		 */
		private String getKey(String index) {
			MibParameter param = getMibParameter("i2000easLacpPortKeyState", index);
			if (param == null) {
				return null;
			}
			String value = param.getValue();
			return (value.equals("0") ? "--" : value);
		}
		
		/**
		 * Returns null when the entry is missing; an ID of zero or less is shown as "--".
		 */
		private String getAggrId(String index) {
			MibParameter param = getMibParameter("i2000easLacpPortAggrID", index);
			if (param == null) {
				return null;
			}
			String value = param.getValue();
			return (Integer.parseInt(value) <= 0 ? "--" : value);
		}
		
		/**
		 * Returns null when the entry is missing; a partner system ID of "none" is shown as "--".
		 */
		private String getPartnerId(String index) {
			MibParameter param = getMibParameter("i2000easLacpPortPartnerSystemID", index);
			if (param == null) {
				return null;
			}
			String value = param.getValue();
			return (value.equals("none") ? "--" : value);
		}
		
		/**
		 * Returns null when the entry is missing; a partner port of "0" is shown as "--".
		 */
		private String getPartnerPort(String index) {
			MibParameter param = getMibParameter("i2000easLacpPortPartnerPort", index);
			if (param == null) {
				return null;
			}
			String value = param.getValue();
			return (value.equals("0") ? "--" : value);
		}
		
		/**
		 * Returns null when the entry is missing; a partner priority of "0" is shown as "--".
		 */
		private String getPartnerPriority(String index) {
			MibParameter param = getMibParameter("i2000easLacpPortPartnerPriority", index);
			if (param == null) {
				return null;
			}
			String value = param.getValue();
			return (value.equals("0") ? "--" : value);
		}
	}
}
