/*
 * Builds the static link aggregation page for the device. The constructor registers four
 * hash-contributor scalars, one member-list entry per aggregate group and one LACP flag per port,
 * then adds two panels. ConfigPanel edits the hash flags and requires at least one to be on.
 * GroupPanel shows a grid of groups by ports with one ButtonGroup per port column, so each port
 * sits in Normal or in a single group. Its checkInput rejects LACP-enabled members and one-port
 * groups, and its getInput turns each row into a comma list of ports.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class Page_Aggregate_Static extends MibConfigPagePanel2 {
	private int ports;
	private int groups;
	
	public Page_Aggregate_Static(AgentFRM220A_2000EAS agent, int device, String name) {
		super(device, name);
		
		// ports and groups must be set before the inner panels are built, because both panel
		// constructors size their rows and columns from these fields; left at 0, the group grid
		// would have no port columns.
		this.ports = agent.getPorts();
		this.groups = agent.getAggregateGroups();
		
		// add MIB parameters
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("iAggrHashSA.0");
		ls.add("iAggrHashDA.0");
		ls.add("iAggrHashIP.0");
		ls.add("iAggrHashPortNumber.0");
		
		// Member entries are indexed 1..groups and LACP entries 1..ports, matching the group rows
		// and port columns that GroupPanel lays out and checks.
		for (int i = 1; i <= groups; i++) {
			ls.add("iAggrMemberPort." + i);
		}
		for (int i = 1; i <= ports; i++) {
			ls.add("iLacpPortEnabled." + i);
		}
		
		// Registered before the panels are created, because GroupPanel reads each group's
		// iAggrMemberPort value in its constructor to preselect members.
		this.addMibParameters(ls.toArray(new String[0]));
		
		JPanel panConfig = new ConfigPanel();
		JPanel panGroup = new GroupPanel();
		
		// layout panels
		this.setLayout(new GridBagLayout());
		
		// set layout constraints
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		
		this.add(panConfig, gc);
		this.add(panGroup, gc);
	}
	
	/**
	 * Display hash code contributor.
	 */
	private class ConfigPanel extends TablePanel {
		public ConfigPanel() {
			// create components
			JLabel labTitle = new TableTitleLabel("Hash Code Contributors");
			JLabel labSource = new TableHeaderLabelLeading("Source MAC Address");
			JLabel labDest = new TableHeaderLabelLeading("Destination MAC Address");
			JLabel labAddr = new TableHeaderLabelLeading("IP Address");
			JLabel labPort = new TableHeaderLabelLeading("TCP/UDP Port Number");
			
			// Each check box is bound to a scalar at index 0 and shows it as a truth value.
			JCheckBox ckboxSource = new MibCheckBox("iAggrHashSA", "0", null, BooleanItem.TRUTHVLAUE);
			JCheckBox ckboxDest = new MibCheckBox("iAggrHashDA", "0", null, BooleanItem.TRUTHVLAUE);
			JCheckBox ckboxAddr = new MibCheckBox("iAggrHashIP", "0", null, BooleanItem.TRUTHVLAUE);
			JCheckBox ckboxPort = new MibCheckBox("iAggrHashPortNumber", "0", null, BooleanItem.TRUTHVLAUE);
			
			// layout corresponding parts
			this.setLayout(new GridBagLayout());
			
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			this.add(labTitle, gc);
			
			// line 1
			gc.gridwidth = 1;
			this.add(labSource, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(ckboxSource, gc);
			
			// line 2
			gc.gridwidth = 1;
			this.add(labDest, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(ckboxDest, gc);
			
			// line 3
			gc.gridwidth = 1;
			this.add(labAddr, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(ckboxAddr, gc);
			
			// line 4
			gc.gridwidth = 1;
			this.add(labPort, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(ckboxPort, gc);
		}

		@Override
		protected boolean checkInput() {
			// Reads the four bound hash flags and passes as soon as one is true; with all four
			// cleared it shows an error and returns false.
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			ls.add(getParameter("iAggrHashSA", "0"));
			ls.add(getParameter("iAggrHashDA", "0"));
			ls.add(getParameter("iAggrHashIP", "0"));
			ls.add(getParameter("iAggrHashPortNumber", "0"));
			
			for (Parameter param: ls) {
				if (param.getBooleanTruthValue()) {
					return true;	// at least one hash code is enabled.
				}
			}
			
			// no hash code has been chosen
			String msg = "At least one hash code must be chosen.";
			UIMessage.showErrorMsg(this.getRootPane(), msg);
			return false;
		}

		@Override
		protected Parameter[] getInput() {
			Parameter paramSource = getParameter("iAggrHashSA", "0");
			Parameter paramDest = getParameter("iAggrHashDA", "0");
			Parameter paramAddr = getParameter("iAggrHashIP", "0");
			Parameter paramPort = getParameter("iAggrHashPortNumber", "0");
			
			// The bound parameters are flagged not configurable, and their current values are
			// copied into the list built below.
			paramSource.setConfiguable(false);
			paramDest.setConfiguable(false);
			paramAddr.setConfiguable(false);
			paramPort.setConfiguable(false);
			
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			
			// All four flags are written as 1 first and then set to their chosen values; if the
			// writes are applied in list order, there is no point between them where all four
			// contributors are off. Example: choosing only source MAC gives SA, DA, IP and port
			// set to 1, then SA to its chosen value and the other three to theirs.
			ls.add(new Parameter("iAggrHashSA", "0", "1"));
			ls.add(new Parameter("iAggrHashDA", "0", "1"));
			ls.add(new Parameter("iAggrHashIP", "0", "1"));
			ls.add(new Parameter("iAggrHashPortNumber", "0", "1"));
			ls.add(new Parameter("iAggrHashSA", "0", paramSource.getValue()));
			ls.add(new Parameter("iAggrHashDA", "0", paramDest.getValue()));
			ls.add(new Parameter("iAggrHashIP", "0", paramAddr.getValue()));
			ls.add(new Parameter("iAggrHashPortNumber", "0", paramPort.getValue()));
			
			return ls.toArray(new Parameter[0]);
		}
	}
	
	/**
	 * Display aggregate group configuration.
	 */
	private class GroupPanel extends TablePanel {
		public GroupPanel() {
			// create button group
			ButtonGroup[] bgroups = new ButtonGroup[ports];
			for (int i = 0; i < ports; i++) {
				bgroups[i] = new ButtonGroup();
			}
			
			// create components
			JLabel labMembers = new TableTitleLabel("Port Members");
			JLabel labId = new TableHeaderLabel("Group ID");
			
			// layout corresponding parts
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			// first header line
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labMembers, gc);
			
			// second header line
			gc.gridwidth = 1;
			this.add(labId, gc);
			for (int i = 1; i <= ports; i++) {
				// The last port column ends the grid row, so the next add starts a new row.
				gc.gridwidth = (i == ports) ? GridBagConstraints.REMAINDER : 1;
				this.add(new TableHeaderLabel("" + i), gc);
			}
			
			// normal Line
			gc.gridwidth = 1;
			this.add(new TableLabelTextField("Normal"), gc);
			
			for (int i = 1; i <= ports; i++) {
				// Normal buttons carry no parameter name or index, so the "port" lookups in
				// checkInput and getInput never see them; a port left in Normal belongs to no
				// group.
				JRadioButton btPort = new ParamRadioButton(null, null, null, true);
				bgroups[i - 1].add(btPort);
				
				gc.gridwidth = (i == ports) ? GridBagConstraints.REMAINDER : 1;
				this.add(btPort, gc);
			}
			
			// aggregate group lines
			for (int i = 1; i <= groups; i++) {
				String groupName = "Group " + i;
				// Preselects ports from the group's current member value. If the converted array
				// is [1, 3], ports 1 and 3 start selected in this row, and the shared ButtonGroup
				// clears their Normal buttons.
				List<Integer> lsMembers = Arrays.asList(this.getMember("" + i));
				
				JTextField txtId = new TableLabelTextField("" + i);
				gc.gridwidth = 1;
				this.add(txtId, gc);
				
				for (int j = 1; j <= ports; j++) {
					// The name "port" with index "group.port", for example "2.4" for group 2 port
					// 4, is the key that checkInput and getInput read back.
					JRadioButton btPort = new ParamRadioButton("port", i + "." + j, groupName + " Port " + j);
					bgroups[j - 1].add(btPort);
					btPort.setSelected(lsMembers.contains(j));
					
					gc.gridwidth = (j == ports) ? GridBagConstraints.REMAINDER : 1;
					this.add(btPort, gc);
				}
			}
		}
		
		/**
		 * Converts the group's member value with BitHelper.toBitArray into port numbers. Returns
		 * an empty array when the parameter is absent, leaving that row with no preselected ports.
		 */
		private Integer[] getMember(String index) {
			MibParameter param = getMibParameter("iAggrMemberPort", index);
			if (param == null) {
				return new Integer[0];
			}
			else {
				return BitHelper.toBitArray(param.getValue());
			}
		}
		
		@Override
		protected boolean checkInput() {
			// reject group members with LACP enabled and check member counts
			for (int i = 1; i <= groups; i++) {
				int count = 0;
				
				for (int j = 1; j <= ports; j++) {
					Parameter paramPort = getParameter("port", i + "." + j);
					if (paramPort.getBooleanTrueFalse()) {
						// A port chosen for a static group is rejected if its LACP flag reads 1,
						// and checking stops at the first such port.
						if (getMibParamBoolean("iLacpPortEnabled", "" + j, "1")) {
							// port has LACP enabled
							String msg = String.format("%s\n%s", Language.Msg257, paramPort.getLabel());
							UIMessage.showErrorMsg(this.getRootPane(), msg);
							return false;
						}
						
						count++;	// get port count in aggregate group
					}
				}
				
				// Empty groups pass and a group with exactly one port fails. For example, group 2
				// with only port 3 gives count 1 and an error naming Group 2.
				if ((count != 0) && ((count < 2) || (count > ports))) {
					String msg = String.format("%s\n%s",
							(ports == 5) ? Language.Msg322 : Language.Msg325,	// message depends on port count
							"Group " + i);
					UIMessage.showErrorMsg(this.getRootPane(), msg);
					return false;
				}
			}
			
			return true;
		}

		@Override
		protected Parameter[] getInput() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			
			// clear aggregate group member
			for (int i = 1; i <= groups; i++) {
				// Every group is set to None before its new list. If the writes apply in order, a
				// port moved from one group to another is never listed in both.
				ls.add(new Parameter("iAggrMemberPort", "" + i, "None"));
			}
			
			// set aggregate group members
			for (int i = 1; i <= groups; i++) {
				String member = "";
				
				for (int j = 1; j <= ports; j++) {
					if (getParameter("port", i + "." + j).getBooleanTrueFalse()) {
						// Builds a comma list in port order, so ports 1 and 3 give "1,3"; a group
						// with no ports selected is sent as None.
						member += ((member.length() == 0) ? "" : ",") + j;
					}
				}
				
				ls.add(new Parameter("iAggrMemberPort", "" + i, (member.length() == 0) ? "None" : member));
			}
			
			return ls.toArray(new Parameter[0]);
		}
	}
}
