/*
 * Builds the static link aggregation page from two tables. The first has checkboxes for the hash
 * code contributors, each bound to a global MIB object. The second is a grid of radio buttons
 * placing each port in "Normal" or in one of 16 groups. Each port column shares a ButtonGroup, so
 * a port is selected in at most one row. Group rows map to AggrConfigGroupPortMembers indexes
 * "1005" plus a three-digit number. checkInput enforces group size and LACP conflicts, and
 * getInput turns the grid into member updates, action writes, or row-editor sequences for groups
 * not yet on the device.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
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

/**
 * Static Port Aggregation Configuration Setting
 *
 */
public class Page_Aggregation_Static_Configuration extends MibConfigPagePanel {

	public Page_Aggregation_Static_Configuration(MibConfigPanel root, AgentNode agent) {
		super(root, agent);
		init();
	}

	@Override
	protected void addViewOids() {
		addViewOid(prefix + "AggrConfigGroupPortMembers");
		addViewOid(prefix + "AggrConfigGroupAction");
	}

	private void init() {
		JPanel panConfig = new ConfigPanel();
		JPanel panMember = new MemberPanel();

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);

		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
		add(panMember, gc);
	}

	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel("Hash Code Contributors");
			JLabel labSource = new TableHeaderLabelLeading("Source MAC Address");
			JLabel labDest = new TableHeaderLabelLeading("Destination MAC Address");
			JLabel labAddr = new TableHeaderLabelLeading("IP Address");
			JLabel labPort = new TableHeaderLabelLeading("TCP/UDP Port Number");

			JCheckBox ckboxSource = new MibCheckBox(prefix + "AggrConfigModeGlobalsSmacAddr.0", labSource.getText(),
					CheckItem.TRUE_FALSE);
			JCheckBox ckboxDest = new MibCheckBox(prefix + "AggrConfigModeGlobalsDmacAddr.0", labDest.getText(),
					CheckItem.TRUE_FALSE);
			JCheckBox ckboxAddr = new MibCheckBox(prefix + "AggrConfigModeGlobalsSourceAndDestinationIpAddr.0",
					labAddr.getText(), CheckItem.TRUE_FALSE);
			JCheckBox ckboxPort = new MibCheckBox(prefix + "AggrConfigModeGlobalsTcpOrUdpSportAndDportNo.0",
					labPort.getText(), CheckItem.TRUE_FALSE);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;

			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labSource, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckboxSource, gc);
			gc.gridwidth = 1;
			add(labDest, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckboxDest, gc);
			gc.gridwidth = 1;
			add(labAddr, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckboxAddr, gc);
			gc.gridwidth = 1;
			add(labPort, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckboxPort, gc);

		}
	}

	private class MemberPanel extends TablePanel {

		public MemberPanel() {
			// The interface count sets the number of port columns here, in checkInput and in
			// getInput.
			final int ports = agent.getInterfaceNumber();
			int i, j;
			ButtonGroup[] bgroups;
			JRadioButton btPort;

			// There is one ButtonGroup per port column, so selecting a port in one row clears it
			// in every other row.
			bgroups = new ButtonGroup[ports];
			for (i = 0; i < ports; i++) {
				bgroups[i] = new ButtonGroup();
			}

			JLabel labTitle = new TableTitleLabel("Port Members");
			JLabel labId = new TableHeaderLabel("Group ID");

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labId, gc);

			// Header numbers run from 1 to ports, and the last one takes REMAINDER to end the
			// header row.
			for (i = 1; i <= ports; i++) {
				gc.gridwidth = i == ports ? GridBagConstraints.REMAINDER : 1;
				add(new TableHeaderLabel(String.valueOf(i)), gc);
			}

			// Row 0 is "Normal" and rows 1..16 are groups; row i reads index 1005 followed by i+1
			// in three digits, e.g. group 3 reads "1005004".
			for (i = 0; i <= 16; i++) {
				String list = agent.getMibPropertyValue(prefix + "AggrConfigGroupPortMembers."
						+ String.format("1005%03d", i + 1));
				// The decoded member list is compared below with 1-based port numbers j.
				List<Integer> lsMembers = Arrays.asList(BitHelper.toBitArray(list));
				gc.gridwidth = 1;
				add(new TableLabelTextField(String.valueOf(i == 0 ? "Normal" : i)), gc);
				for (j = 1; j <= ports; j++) {
					btPort = new ParamRadioButton("port." + i + "." + j);
					bgroups[j - 1].add(btPort);
					// Every port starts selected in Normal. A later group row that lists the port
					// takes the selection through the column's ButtonGroup, so if a port is listed
					// in two groups, the later row wins.
					if (i == 0 || lsMembers.contains(j))
						btPort.setSelected(true);
					gc.gridwidth = j == ports ? GridBagConstraints.REMAINDER : 1;
					add(btPort, gc);
				}
			}
		}

		@Override
		protected boolean checkInput() {
			int ports = agent.getInterfaceNumber();
			// Only group rows 1..16 are checked; the Normal row has no constraints.
			for (int i = 1; i <= 16; i++) {
				int count = 0;
				for (int j = 1; j <= ports; j++) {
					Parameter paramPort = getParameter("port." + i + "." + j);
					boolean port = paramPort.getBoolean();
					if (port) {
						// A port selected in a group is rejected if its LACP actor admin mode is
						// "true"; the LACP index is "1000" plus the port number, e.g. port 7 gives
						// "1000007".
						String lacp = agent.getMibPropertyValue(prefix + "LacpConfigPortDot3adAggrActorAdminMode."
								+ String.format("1000%03d", j));
						if (lacp.equals("true")) {
							String msg = String.format("%s\n%s", Language.Msg257, "Port " + j);
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						} else {
							count++;
						}
					}
				}
				// An empty group is allowed. Otherwise a group needs 2 to 8 ports, so 1 or 9
				// selected ports fail with Msg256.
				if (count == 0)
					continue;
				if (count < 2 || count > 8) {
					String msg = String.format("%s\n%s", Language.Msg256, "Group " + i);
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}
			}
			return true;
		}

		@Override
		protected Parameter[] getInput() {
			final int ports = agent.getInterfaceNumber();
			int i, j;
			String index, groupName, member;
			ArrayList<Parameter> ls = new ArrayList<Parameter>();

			for (i = 1; i <= 16; i++) {
				index = String.format("1005%03d", i + 1);
				groupName = "Group " + i;
				member = "";
				// Selected ports form a comma list, e.g. ports 2 and 5 give "2,5", which BitHelper
				// converts below into the member format.
				for (j = 1; j <= ports; j++) {
					Parameter paramPort = getParameter("port." + i + "." + j);
					boolean port = paramPort.getBoolean();
					if (port)
						member += (member.length() == 0 ? "" : ",") + j;
				}

				member = BitHelper.toBitList(BitHelper.bitBytes(member));
				// An empty group that exists on the device gets action "1" on its row; an empty
				// group absent from the device sends nothing.
				if (member.length() == 0) {
					if (agent.getMibProperty(prefix + "AggrConfigGroupPortMembers." + index) != null) {
						ls.add(new Parameter(prefix + "AggrConfigGroupAction." + index, "1", groupName, true));
					}
				} else {
					// A group not yet on the device is written through the row-editor objects in
					// this order: index, members, then action "3" followed by action "2".
					if (agent.getMibProperty(prefix + "AggrConfigGroupPortMembers." + index) == null) {
						ls.add(new Parameter(prefix + "AggrConfigGroupTableRowEditorAggrIndexNo.0", index, groupName,
								true));
						ls.add(new Parameter(prefix + "AggrConfigGroupTableRowEditorPortMembers.0", member,
								groupName, true));
						ls.add(new Parameter(prefix + "AggrConfigGroupTableRowEditorAction.0", "3", groupName, true));
						ls.add(new Parameter(prefix + "AggrConfigGroupTableRowEditorAction.0", "2", groupName, true));
					} else {
						// An existing group has its member list overwritten directly on its own
						// row.
						ls.add(new Parameter(prefix + "AggrConfigGroupPortMembers." + index, member, groupName));
					}
				}
			}
			return ls.toArray(new Parameter[0]);
		}
	}
}
