/*
 * Builds a settings page for static link aggregation on a five-port device. It has two stacked
 * tables: four hash contributor flags, and a grid assigning ports to two aggregation groups. The
 * constructor registers every MIB object both tables read, including each port's LACP enable flag,
 * which only the group check consults. Each inner panel overrides checkInput to validate its form
 * and getInput to turn it into the Parameter list to write.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_4F;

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

public class Page_Aggregation_Static extends MibConfigPagePanel2 {

	public Page_Aggregation_Static(int device, String name) {
		super(device, name);
		ArrayList<String> ls = new ArrayList<String>();

		ls.add("iAggrHashSA.0");
		ls.add("iAggrHashDA.0");
		ls.add("iAggrHashIP.0");
		ls.add("iAggrHashPortNumber.0");

		// Two static groups, indexes 1 and 2, matching the two group rows built in GroupPanel.
		for (int i = 1; i <= 2; i++) {
			ls.add("iAggrMemberPort." + i);
		}

		// LACP enable flags for ports 1 to 5; GroupPanel.checkInput rejects a grouped port whose
		// stored flag is on.
		for (int i = 1; i <= 5; i++) {
			ls.add("iLacpPortEnabled." + i);
		}

		// Must run before the panels are built, because GroupPanel reads current membership
		// through getMibParameter in its constructor.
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

	/**
	 * Four label and checkbox rows, each checkbox bound to one hash flag at index 0 and read as a
	 * truth value.
	 */
	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {
			super();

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
		 * Accepts the form as soon as any of the four flags is on; with all four cleared it shows
		 * an error and returns false.
		 */
		@Override
		protected boolean checkInput() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();

			ls.add(getParameter("iAggrHashSA", "0"));
			ls.add(getParameter("iAggrHashDA", "0"));
			ls.add(getParameter("iAggrHashIP", "0"));
			ls.add(getParameter("iAggrHashPortNumber", "0"));

			for (Parameter param : ls) {
				if (param.getBooleanTruthValue()) {
					return true;
				}
			}

			String msg = "At least one hash code must be chosen.";
			UIMessage.showErrorMsg(getRootPane(), msg);

			return false;
		}

		@Override
		protected Parameter[] getInput() {
			Parameter paramSource = getParameter("iAggrHashSA", "0");
			Parameter paramDest = getParameter("iAggrHashDA", "0");
			Parameter paramAddr = getParameter("iAggrHashIP", "0");
			Parameter paramPort = getParameter("iAggrHashPortNumber", "0");

			// The four form parameters are marked not configurable and are replaced by the
			// explicit writes built below.
			paramSource.setConfiguable(false);
			paramDest.setConfiguable(false);
			paramAddr.setConfiguable(false);
			paramPort.setConfiguable(false);

			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			// Each flag is first written as 1 and then as its chosen value, so the array holds two
			// entries per object. When applied in order, the all-on step comes before any flag is
			// turned off.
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
	 * A grid with a Normal row and one row per group; column j holds port j's radio button in
	 * every row.
	 */
	private class GroupPanel extends TablePanel {

		public GroupPanel() {
			super();

			// One ButtonGroup per port column, so a port can be selected in at most one of the
			// Normal, Group 1 and Group 2 rows.
			ButtonGroup[] bgroups = new ButtonGroup[5];
			for (int i = 0; i < 5; i++) {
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

			for (int i = 1; i <= 5; i++) {
				gc.gridwidth = (i == 5) ? GridBagConstraints.REMAINDER : 1;
				add(new TableHeaderLabel(i + ""), gc);
			}

			gc.gridwidth = 1;
			add(new TableLabelTextField("Normal"), gc);

			for (int i = 1; i <= 5; i++) {
				// Normal row buttons carry no parameter name, so they are never read back; a port
				// counts as ungrouped when neither group button in its column is selected.
				JRadioButton btPort = new ParamRadioButton(null, null, null, true);
				bgroups[i - 1].add(btPort);

				gc.gridwidth = (i == 5) ? GridBagConstraints.REMAINDER : 1;
				add(btPort, gc);
			}

			for (int i = 1; i <= 2; i++) {

				String groupName = "Group " + i;
				// getMember returns Integer[], so Arrays.asList gives a List<Integer> and
				// contains(j) matches the boxed port number.
				List<Integer> lsMembers = Arrays.asList(getMember(i + ""));

				JTextField txtId = new TableLabelTextField(i + "");

				gc.gridwidth = 1;

				add(txtId, gc);

				for (int j = 1; j <= 5; j++) {

					// Parameter names take the form port i.j, for example port 2.4 for group 2
					// port 4, which checkInput and getInput read back.
					JRadioButton btPort = new ParamRadioButton("port", i + "." + j, groupName + " Port " + j);

					bgroups[j - 1].add(btPort);
					btPort.setSelected(lsMembers.contains(j));

					gc.gridwidth = (j == 5) ? GridBagConstraints.REMAINDER : 1;
					add(btPort, gc);
				}
			}
		}

		/**
		 * Converts the stored member value of one group to port numbers through
		 * BitHelper.toBitArray. A missing parameter yields an empty array, leaving every button in
		 * that row unselected.
		 */
		private Integer[] getMember(String index) {
			MibParameter param = getMibParameter("iAggrMemberPort", index);

			if (param == null) {
				return new Integer[0];
			}

			return BitHelper.toBitArray(param.getValue());
		}

		
		/**
		 * Checks each group in turn and stops at the first error shown.
		 */
		@Override
		protected boolean checkInput() {
			
			for (int i = 1; i <= 2; i++) {
				
				int count = 0;
				
				for (int j = 1; j <= 5; j++) {
					
					Parameter paramPort = getParameter("port", i + "." + j);
					
					if (paramPort.getBooleanTrueFalse()) {
						
						// A selected port whose stored LACP enable flag equals 1 is rejected, and
						// the message names the port's label.
						if (getMibParamBoolean("iLacpPortEnabled", j + "", "1")) {
							
							String msg = String.format("%s\n%s", Language.Msg257, paramPort.getLabel()); 
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						}
						
						count ++;
					}
				}
				
				// A group may be empty or hold two to five ports. Selecting only port 3 in group 1
				// gives count 1 and shows Msg322 with Group 1.
				if (count != 0 && (count < 2 || count > 5)) {
					
					String msg = String.format("%s\n%s", Language.Msg322, "Group " + i); 
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}
			}
			
			return true;
		}
		
		/**
		 * Both groups are first written as None and then as their chosen members. When applied in
		 * order, a port moved between groups is cleared from its old group before it is added to
		 * the new one.
		 */
		@Override
		protected Parameter[] getInput() {
			
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			
			for (int i = 1; i <= 2; i++) {
				ls.add(new Parameter("iAggrMemberPort", i + "", "None"));
			}
			
			for (int i = 1; i <= 2; i++) {
				String member = "";
				for (int j = 1; j <= 5; j++) {
					Parameter paramPort = getParameter("port", i + "." + j);
					
					if (paramPort.getBooleanTrueFalse()) {
						
						// Builds a comma-separated list in port order: ports 1 and 4 give 1,4, and
						// no selection falls back to None below.
						member += (member.length() == 0 ? "" : ",") + j;
					}
				}
				
				ls.add(new Parameter("iAggrMemberPort", i + "", member.length() == 0 ? "None" : member));
			}
					
			return ls.toArray(new Parameter[0]);
		}
	}
}
