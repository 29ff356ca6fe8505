/*
 * Builds a device configuration page for static link aggregation, with two table panels stacked
 * vertically. The constructor first registers the MIB objects that both panels read: the four
 * hash-contributor flags, one member-port bitmap per group and one LACP-enable flag per physical
 * port. ConfigPanel edits which packet fields feed the aggregation hash. GroupPanel shows a grid
 * with one row per group and one column per port, pre-filled from each group's member bitmap. Its
 * checkInput and getInput validate the grid and turn it back into comma-separated port lists, one
 * per group.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_N;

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

/**
 * 链路汇聚 Aggregation Page group id index :1-14
 * 
 */
public class Page_Aggregation_Static extends MibConfigPagePanel2 
{
	/**
	 * Together with the minimum below, this bounds the size of a group that has members; a group
	 * with zero members is not checked against either limit.
	 */
	private static final int PASIBC_MAXMEMBERNUMBER = 8;// 成员口最大个数
	private static final int PASIBC_MINMEMBERNUMBER = 2;// 成员口最小个数
	/**
	 * Groups are numbered 1..AGGR_NUMS and ports 1..PHYSICAL_PORT_NUM, and both numbers serve
	 * directly as MIB instance suffixes and as positions in GroupPanel's grid.
	 */
	private static final int AGGR_NUMS = 14;// 链路汇聚组数
	private static final int PHYSICAL_PORT_NUM = 28;// 物理端口数

	public Page_Aggregation_Static(int device, String path) 
	{
		super(device, path);

		ArrayList<String> ls = new ArrayList<String>();
		ls.add("iAggrHashSA.0");
		ls.add("iAggrHashDA.0");
		ls.add("iAggrHashIP.0");
		ls.add("iAggrHashPortNumber.0");

		// Group and port numbers start at 1 to match the instance suffixes, for example
		// "iAggrMemberPort.14" and "iLacpPortEnabled.28"; the LACP flags are only read, by
		// GroupPanel.checkInput, and no panel on this page writes them.
		for (int i = 1; i <= AGGR_NUMS; i++) {
			ls.add("iAggrMemberPort." + i);
		}

		for (int i = 1; i <= PHYSICAL_PORT_NUM; i++) {
			ls.add("iLacpPortEnabled." + i);
		}

		addMibParameters(ls.toArray(new String[0]));

		JPanel panConfig = new ConfigPanel();
		JPanel panGroup = new GroupPanel();

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;

		add(panConfig, gc);
		add(panGroup, gc);
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////
	// Nested Classes

	private class ConfigPanel extends TablePanel 
	{

		public ConfigPanel() 
		{
			JLabel labTitle = new TableTitleLabel("Hash Code Contributors");

			JLabel labSource = new TableHeaderLabelLeading("Source MAC Address");
			JLabel labDest = new TableHeaderLabelLeading("Destination MAC Address");
			JLabel labAddr = new TableHeaderLabelLeading("IP Address");
			JLabel labPort = new TableHeaderLabelLeading("TCP/UDP Port Number");

			JCheckBox ckboxSource = new MibCheckBox("iAggrHashSA", "0", null, BooleanItem.TRUTHVLAUE);
			JCheckBox ckboxDest = new MibCheckBox("iAggrHashDA", "0", null, BooleanItem.TRUTHVLAUE);
			JCheckBox ckboxAddr = new MibCheckBox("iAggrHashIP", "0", null, BooleanItem.TRUTHVLAUE);
			JCheckBox ckboxPort = new MibCheckBox("iAggrHashPortNumber", "0", null, BooleanItem.TRUTHVLAUE);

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

		/**
		 * Passes on the first flag found true; only when all four are cleared does it show the
		 * error and refuse the input.
		 */
		@Override
		protected boolean checkInput() 
		{
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			ls.add(getParameter("iAggrHashSA", "0"));
			ls.add(getParameter("iAggrHashDA", "0"));
			ls.add(getParameter("iAggrHashIP", "0"));
			ls.add(getParameter("iAggrHashPortNumber", "0"));

			for (Parameter param : ls) {
				if (param.getBooleanTruthValue())
					return true;
			}

			String msg = "At least one hash code must be chosen.";
			UIMessage.showErrorMsg(getRootPane(), msg);
			return false;
		}

		/**
		 * Every contributor is first written as "1", then each is written again with its on-screen
		 * value, so in this list the four are all set on before any of them is turned off; the
		 * bound parameters are flagged not configurable, so only this explicit list carries the
		 * hash settings.
		 */
		@Override
		protected Parameter[] getInput() 
		{
			Parameter paramSource = getParameter("iAggrHashSA", "0");
			Parameter paramDest = getParameter("iAggrHashDA", "0");
			Parameter paramAddr = getParameter("iAggrHashIP", "0");
			Parameter paramPort = getParameter("iAggrHashPortNumber", "0");

			paramSource.setConfiguable(false);
			paramDest.setConfiguable(false);
			paramAddr.setConfiguable(false);
			paramPort.setConfiguable(false);

			ArrayList<Parameter> ls = new ArrayList<Parameter>();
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

	private class GroupPanel extends TablePanel 
	{

		public GroupPanel() 
		{
			// One ButtonGroup per port column, holding that column's Normal button and all
			// fourteen group buttons, so a port can be selected in at most one row.
			ButtonGroup[] bgroups = new ButtonGroup[PHYSICAL_PORT_NUM];
			for (int i = 0; i < PHYSICAL_PORT_NUM; i++) {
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
			gc.gridwidth = 1;
			add(labId, gc);
			for (int i = 1; i <= PHYSICAL_PORT_NUM; i++) {
				gc.gridwidth = i == PHYSICAL_PORT_NUM ? GridBagConstraints.REMAINDER : 1;
				add(new TableHeaderLabel(i + ""), gc);
			}

			// 添加不汇聚的情况
			gc.gridwidth = 1;
			add(new TableLabelTextField("Normal"), gc);
			for (int i = 1; i <= PHYSICAL_PORT_NUM; i++) {
				// Normal buttons are bound to no MIB object. Selecting one clears that port from
				// every group, and getInput then leaves the port out of all member lists.
				JRadioButton btPort = new ParamRadioButton(null, null, null, true);
				bgroups[i - 1].add(btPort);
				gc.gridwidth = i == PHYSICAL_PORT_NUM ? GridBagConstraints.REMAINDER : 1;
				add(btPort, gc);
			}

			// 添加汇聚分组
			for (int i = 1; i <= AGGR_NUMS; i++) {
				String groupName = "Group " + i;
				// The group's member bitmap is expanded into port numbers, and each port found
				// preselects its radio button. For example, if the bitmap yields [3, 4], the
				// buttons for ports 3 and 4 in this row start selected.
				List<Integer> lsMembers = Arrays.asList(getMember(i + ""));

				JTextField txtId = new TableLabelTextField(i + "");
				gc.gridwidth = 1;
				add(txtId, gc);
				for (int j = 1; j <= PHYSICAL_PORT_NUM; j++) {
					// The widget parameter key "port" with index "group.port", for example "2.7",
					// is what checkInput and getInput read back for group 2, port 7.
					JRadioButton btPort = new ParamRadioButton("port", i + "." + j, groupName + " Port " + j);
					bgroups[j - 1].add(btPort);

					btPort.setSelected(lsMembers.contains(j));

					gc.gridwidth = j == PHYSICAL_PORT_NUM ? GridBagConstraints.REMAINDER : 1;
					add(btPort, gc);
				}
			}
		}

		/**
		 * A group whose member entry is missing yields an empty array, so none of its row's
		 * buttons are preselected.
		 */
		private Integer[] getMember(String index) 
		{
			MibParameter param = getMibParameter("iAggrMemberPort", index);
			if (param == null)
				return new Integer[0];

			return BitHelper.toBitArray(param.getValue());
		}

		/**
		 * Scans groups in order and stops at the first fault. A selected port whose
		 * iLacpPortEnabled value equals "1" fails with Msg257 and the button's label. A group
		 * holding between 1 and 7 members below the minimum, or more than 8, fails with Msg256 and
		 * the group name. For example, group 3 with only port 5 gives count 1 and fails, while an
		 * empty group passes.
		 */
		@Override
		protected boolean checkInput() 
		{
			for (int i = 1; i <= AGGR_NUMS; i++) {
				int count = 0;
				for (int j = 1; j <= PHYSICAL_PORT_NUM; j++) {
					Parameter paramPort = getParameter("port", i + "." + j);
					if (paramPort.getBooleanTrueFalse()) {
						// UTP链路聚合port protocol检查
						if (getMibParamBoolean("iLacpPortEnabled", j + "", "1")) {
							String msg = String.format("%s\n%s", Language.Msg257, paramPort.getLabel());
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						}

						// port member 个数检查
						count++;
					}
				}
				// 最大最小数检查
				if (count != 0 && (count < PASIBC_MINMEMBERNUMBER || count > PASIBC_MAXMEMBERNUMBER)) {
					String msg = String.format("%s\n%s", Language.Msg256, "Group " + i);
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}
			}

			return true;
		}

		/**
		 * All fourteen groups are first written as "None", then each is written with its actual
		 * list. Every clear therefore comes before any assignment, including when a port moves
		 * from one group to another.
		 */
		@Override
		protected Parameter[] getInput() 
		{
			ArrayList<Parameter> ls = new ArrayList<Parameter>();

			// 先置为NULL,然后在具体赋值
			for (int i = 1; i <= AGGR_NUMS; i++) {
				ls.add(new Parameter("iAggrMemberPort", i + "", "None"));
			}

			for (int i = 1; i <= AGGR_NUMS; i++) {
				String member = "";
				for (int j = 1; j <= PHYSICAL_PORT_NUM; j++) {
					Parameter paramPort = getParameter("port", i + "." + j);
					if (paramPort.getBooleanTrueFalse()) {
						// The list is built in port order, so ports 2, 5 and 7 give "2,5,7"; a
						// group with no ports is sent as "None" rather than an empty string.
						member += (member.length() == 0 ? "" : ",") + j;
					}
				}
				ls.add(new Parameter("iAggrMemberPort", i + "", member.length() == 0 ? "None" : member));
			}

			return ls.toArray(new Parameter[0]);
		}
	}
}
