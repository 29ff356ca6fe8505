/*
 * Builds a port-membership page for three link-aggregation groups across `ports` switch ports. The
 * constructor registers the group settings for indexes 1005001 to 1005003 and a per-port
 * admin-state value for 1000001 onward, then ConfigPanel draws a grid with a "Normal" row and one
 * row per group, each holding one radio button per port. Buttons in the same port column share a
 * ButtonGroup, so a port is selected in at most one row. ModeListener enables Revertive and Max
 * Bundle only for the LACP modes. checkInput validates membership, group sizes and bundle sizes,
 * and getInput turns the selections into per-group port lists.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.mib.Mib_IGS402CSW;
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
import java.util.HashMap;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * <p>
 * Title: NMS System
 * </p>
 * <p>
 * Description: Page Aggregation Groups
 * </p>
 * 
 */
public class Page_Aggregation_Groups extends MibConfigPagePanel2 {
	/**
	 * Port count. It sizes the radio columns, the ButtonGroups and the admin-state list.
	 * ConfigPanel reads it, so it is assigned before the panel is created.
	 */
	private int ports;

	public Page_Aggregation_Groups(int device, int ports, String name) {
		super(device, name);
		this.ports = ports;

		ArrayList<String> ls = new ArrayList<String>();
		// Group i maps to index "1005%03d", so groups 1 to 3 give "1005001" to "1005003". Port j
		// maps to "1000%03d", so port 12 gives "1000012".
		for (int i = 1; i <= 3; i++) {
			ls.add("AggrConfigGroupPortMembers." + String.format("1005%03d", i));
			ls.add("AggrConfigGroupAggrMode." + String.format("1005%03d", i));
			ls.add("LacpConfigGroupRevertive." + String.format("1005%03d", i));
			ls.add("LacpConfigGroupMaxBundle." + String.format("1005%03d", i));
		}
		for (int i = 1; i <= ports; i++) {
			ls.add("NasConfigReAuthAdminState." + String.format("1000%03d", i));
		}
		addMibParameters(ls.toArray(new String[0]));

		JPanel panConfig = new ConfigPanel();

		// Layout
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;

		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}

	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {
			// One ButtonGroup per port column. Selecting a port in one row deselects that port in
			// every other row, including "Normal".
			ButtonGroup[] bgroups = new ButtonGroup[ports];
			for (int i = 0; i < ports; i++) {
				bgroups[i] = new ButtonGroup();
			}

			JLabel labMembers = new TableTitleLabel("Port Members");

			JLabel labId = new TableHeaderLabel("Group ID");
			JLabel labMode = new TableHeaderLabel("Mode");
			JLabel labRevertive = new TableHeaderLabel("Revertive");
			JLabel labBundle = new TableHeaderLabel("Max Bundle");

			// Layout
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labMembers, gc);

			gc.gridwidth = 1;
			add(labId, gc);

			for (int i = 1; i <= ports; i++) {
				add(new TableHeaderLabel(i + ""), gc);
			}

			add(labMode, gc);
			add(labRevertive, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labBundle, gc);

			gc.gridwidth = 1;
			add(new TableLabelTextField("Normal"), gc);
			// The "Normal" row holds one unnamed radio button per column. Choosing it clears that
			// port from all three groups through the shared ButtonGroup.
			for (int i = 1; i <= ports; i++) {
				JRadioButton btPort = new ParamRadioButton(null, null, null,
						true);
				bgroups[i - 1].add(btPort);
				add(btPort, gc);
			}
			add(new TableLabelTextField(""), gc);
			add(new TableLabelTextField(""), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(new TableLabelTextField(""), gc);

			for (int i = 1; i <= 3; i++) {
				String index = String.format("1005%03d", i);
				String groupName = "Group " + i;

				// Decodes the group's stored member bitmap with BitHelper.toBitArray. The result
				// is used as a list of port numbers to preselect this row's buttons. A missing
				// parameter leaves the list empty.
				List<Integer> lsMembers = new ArrayList<Integer>();
				MibParameter  paramMembers = getMibParameter(
						"AggrConfigGroupPortMembers", index);
				if (paramMembers != null) {
					lsMembers.addAll(Arrays.asList(BitHelper.toBitArray(paramMembers.getBytes())));
				}

				JTextField txtId = new TableLabelTextField(i + "");

				JComboBox<OptionItem> cboxMode = new MibComboBox(
						"AggrConfigGroupAggrMode",
						index,
						groupName + " " + labMode.getText(),
						new OptionItem[] { new OptionItem("0", "Disabled"),
								new OptionItem("2", "Static"),
								new OptionItem("3", "LACP (Active)"),
								new OptionItem("4", "LACP (Passive)") });
				JCheckBox ckRevertive = new MibCheckBox("LacpConfigGroupRevertive", index, null,
						MibConfigPagePanel2.BooleanItem.TRUTHVLAUE);
				JTextField txtBoundle = new MibTextField(
						"LacpConfigGroupMaxBundle", index, groupName + " "
								+ labBundle.getText());

				// The listener is invoked once by hand with the current selection, so Revertive
				// and Max Bundle start enabled or disabled to match the mode loaded from the
				// device.
				cboxMode.addItemListener(new ModeListener(ckRevertive,
						txtBoundle));
				cboxMode.getItemListeners()[0]
						.itemStateChanged(new ItemEvent(cboxMode, -1, cboxMode
								.getSelectedItem(), ItemEvent.SELECTED));

				gc.gridwidth = 1;
				add(txtId, gc);
				for (int j = 1; j <= ports; j++) {
					// Each button is keyed as name "port" with index "group.port", for example
					// "2.5" for group 2, port 5. checkInput and getInput read the selections back
					// by the same key.
					JRadioButton btPort = new ParamRadioButton("port", i + "."
							+ j, groupName + " Port " + j);
					bgroups[j - 1].add(btPort);
					btPort.setSelected(lsMembers.contains(j));
					add(btPort, gc);
				}
				add(cboxMode, gc);
				add(ckRevertive, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtBoundle, gc);
			}
		}

		@Override
		protected boolean checkInput() {
			// Maps each group number to its member ports as loaded from the device, not as
			// currently selected on screen.
			HashMap<Integer, List<Integer>> hmPorts = new HashMap<Integer, List<Integer>>();
			for (int i = 1; i <= 3; i++) {
				MibParameter paramMembers = getMibParameter(
						"AggrConfigGroupPortMembers",
						String.format("1005%03d", i));
				hmPorts.put(i, paramMembers == null ? new ArrayList<Integer>()
						: Arrays.asList(BitHelper.toBitArray(paramMembers.getBytes())));
			}

			for (int i = 1; i <= 3; i++) {
				int count = 0;

				for (int j = 1; j <= ports; j++) {
					Parameter  paramPort = getParameter("port", i + "." + j);
					boolean port = paramPort.getBooleanTrueFalse();

					// For each selected port, the port's NasConfigReAuthAdminState is checked
					// through getMibParamBoolean against "1". If that check fails, the page shows
					// Msg258 with the port's label and stops.
					if (port) {
						// Admin State must be enabled
						if (!getMibParamBoolean("NasConfigReAuthAdminState",
								String.format("1000%03d", j), "1")) {
							String msg = String.format("%s\n%s", Language.Msg258, paramPort
									.getLabel());
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						}

						// can not used by other group
						for (int group : hmPorts.keySet()) {
							if (group != i && hmPorts.get(group).contains(j)) {
								String msg = String.format("%s\n%s", Language.Msg269, paramPort
										.getLabel());
								UIMessage.showErrorMsg(getRootPane(), msg);
								return false;
							}
						}

						count++;
					}
				}

				// A group may be empty or hold 2 to 6 ports. Selecting exactly one port gives a
				// count of 1, which fails the check and shows Msg328 naming that group.
				if (count != 0 && (count < 2 || count > 6)) {
					String msg = String.format("%s\n%s", Language.Msg328, "Group " + i);
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}
			}

			// Numeric check
			for (int i = 1; i <= 3; i++) {
				String index = String.format("1005%03d", i);
				Parameter  paramBundle = getParameter("LacpConfigGroupMaxBundle", index);

				String bundle = paramBundle.getValue();

				if (!InputChecker.checkNumberRange(getRootPane(),
						paramBundle.getLabel(), bundle, 1, 6)) {
					return false;
				}
			}

			return true;
		}

		/**
		 * Builds only the three AggrConfigGroupPortMembers values. Each one joins the selected
		 * ports in ascending order, for example ports 1, 3 and 4 become "1,3,4", or "" when none
		 * are selected. toCTCPortList then encodes the list for the device.
		 */
		@Override
		protected Parameter [] getInput() {
			ArrayList<Parameter > ls = new ArrayList<Parameter >();
			for (int i = 1; i <= 3; i++) {
				String index = String.format("1005%03d", i);

				String member = "";
				for (int j = 1; j <= ports; j++) {
					boolean port = getParameter("port", i + "." + j)
							.getBooleanTrueFalse();
					if (port) {
						member += (member.length() == 0 ? "" : ",") + j;
					}
				}
				ls.add(new Parameter(
						 "AggrConfigGroupPortMembers",
						index,
						member,
						Mib_IGS402CSW.toCTCPortList(member)));
			}

			return ls.toArray(new Parameter[0]);
		}

	}

	/**
	 * Holds the controls that depend on the group's mode. Deselect events are ignored, so each
	 * change is handled once, on the event for the newly selected item.
	 */
	private class ModeListener implements ItemListener {
		private JComponent[] components;

		public ModeListener(JComponent... components) {
			this.components = components;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				String id = ((OptionItem) e.getItem()).id;
				// Only ids "3" and "4", the LACP Active and Passive entries, enable the controls.
				// "0" (Disabled) and "2" (Static) disable them.
				boolean enabled = id.equals("3") || id.equals("4"); // LACP mode

				for (JComponent comp : components) {
					comp.setEnabled(enabled);
				}
			}
		}

	}

}
