/*
 * Builds a configuration page for two alarm outputs. It registers 22 MIB parameter names (11 per
 * alarm, indexes 0.1 and 0.2) with the base page, then stacks three tables in one column: a
 * read-only status table and one settings table per alarm. Each widget binds to a parameter name
 * plus an index string, and the registration loop lists the same names and indexes, so the two
 * must be kept in step when a setting is added or removed.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class Page_Alarm extends MibConfigPagePanel2 {
	public Page_Alarm(int device, String name) {
		super(device, name);
		
		ArrayList<String> ls = new ArrayList<>();
		// Each pass appends 11 names for one alarm; for i = 1 this yields "alarmSts.0.1" through
		// "remoteFxLD.0.1", and i = 2 repeats them with ".0.2", giving 22 names in total.
		for (int i = 1; i <= 2; i++) {
			ls.add("alarmSts.0." + i);
			ls.add("alarmMode.0." + i);
			ls.add("chPower1.0." + i);
			ls.add("chPower2.0." + i);
			ls.add("chFan1.0." + i);
			ls.add("chFan2.0." + i);
			ls.add("localUtpLD.0." + i);
			ls.add("localFxLD.0." + i);
			ls.add("localRmPWRfail.0." + i);
			ls.add("remoteUtpLD.0." + i);
			ls.add("remoteFxLD.0." + i);
		}
		
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panStatus = new StatusPanel();
		JPanel panAlarm1 = new AlarmPanel(1);
		JPanel panAlarm2 = new AlarmPanel(2);
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER ends the row after each sub-panel, so the three panels stack vertically, and
		// the bottom inset of 10 leaves a gap between them.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panStatus, gc);
		add(panAlarm1, gc);
		add(panAlarm2, gc);
	}
	
	/**
	 * Two-column table: the title spans both columns, header labels fill the next row, and the
	 * third row shows the alarmSts value for index 0.1 and 0.2.
	 */
	private class StatusPanel extends TablePanel {
		public StatusPanel() {
			JLabel labTitle = new TableTitleLabel("Alarm Status");
			JLabel labAlarm1 = new TableHeaderLabelLeading("Alarm 1");
			JLabel labAlarm2 = new TableHeaderLabelLeading("Alarm 2");
			
			// The raw value is shown through the option list, so 1 displays as Inactive and 2 as
			// Active.
			JTextField txtAlarm1 = new MibLabelTextField("alarmSts", "0.1", new OptionItem[]{
				new OptionItem("1", "Inactive"),
				new OptionItem("2", "Active")	
			});
			JTextField txtAlarm2 = new MibLabelTextField("alarmSts", "0.2", new OptionItem[]{
				new OptionItem("1", "Inactive"),
				new OptionItem("2", "Active")	
			});
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labAlarm1, gc);
			// Switching to REMAINDER on the second header closes the row, so the text fields start
			// a new row beneath their headers.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labAlarm2, gc);
			gc.gridwidth = 1;
			add(txtAlarm1, gc);
			add(txtAlarm2, gc);
		}
	}
	
	/**
	 * Settings table for one alarm; alarmNum (1 or 2) becomes the index "0.1" or "0.2" used by
	 * every widget in it.
	 */
	private class AlarmPanel extends TablePanel {
		public AlarmPanel(int alarmNum) {
			JLabel labTitle = new TableTitleLabel(String.format("Alarm %s Settings", alarmNum));
			JLabel labMode = new TableHeaderLabelLeading("Mode");
			JLabel labChassis = new TableHeaderLabelLeading("Chassis");
			JLabel labLocal = new TableHeaderLabelLeading("Local");
			JLabel labRemote = new TableHeaderLabelLeading("Remote");
			
			// The combo box maps the raw mode value 1 to Disable and 2 to Enable.
			JComboBox<OptionItem> cbAlarm = new MibComboBox("alarmMode", "0." + alarmNum, null, new OptionItem[]{
				new OptionItem("1", "Disable"),
				new OptionItem("2", "Enable")	
			});
			JCheckBox ckPower1 = new MibCheckBoxLeading("chPower1", "0." + alarmNum, null, BooleanItem.BOOL_2_1, "Power 1");
			JCheckBox ckPower2 = new MibCheckBoxLeading("chPower2", "0." + alarmNum, null, BooleanItem.BOOL_2_1, "Power 2");
			JCheckBox ckFan1 = new MibCheckBoxLeading("chFan1", "0." + alarmNum, null, BooleanItem.BOOL_2_1, "Fan 1");
			JCheckBox ckFan2 = new MibCheckBoxLeading("chFan2", "0." + alarmNum, null, BooleanItem.BOOL_2_1, "Fan 2");
			JCheckBox ckUtp = new MibCheckBoxLeading("localUtpLD", "0." + alarmNum, null, BooleanItem.BOOL_2_1, "UTP Link Down");
			JCheckBox ckFiber = new MibCheckBoxLeading("localFxLD", "0." + alarmNum, null, BooleanItem.BOOL_2_1, "FX Link Down");
			JCheckBox ckRemote = new MibCheckBoxLeading("localRmPWRfail", "0." + alarmNum, null, BooleanItem.BOOL_2_1, "Remote Power Fail");
			JCheckBox ckUtpRemote = new MibCheckBoxLeading("remoteUtpLD", "0." + alarmNum, null, BooleanItem.BOOL_2_1, "UTP Link Down");
			JCheckBox ckFiberRemote = new MibCheckBoxLeading("remoteFxLD", "0." + alarmNum, null, BooleanItem.BOOL_2_1, "FX Link Down");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labMode, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbAlarm, gc);
			gc.gridwidth = 1;
			// A grid height of 2 lets the Chassis label span two rows, so the Power pair and the
			// Fan pair both sit to its right; the height is reset to 1 before the checkboxes are
			// added.
			gc.gridheight = 2;
			add(labChassis, gc);
			gc.gridheight = 1;
			add(ckPower1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckPower2, gc);
			gc.gridwidth = 1;
			add(ckFan1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckFan2, gc);
			gc.gridwidth = 1;
			// The Local label also spans two rows: UTP and FX fill the first, and Remote Power
			// Fail takes the rest of the second.
			gc.gridheight = 2;
			add(labLocal, gc);
			gc.gridheight = 1;
			add(ckUtp, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckFiber, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckRemote, gc);
			gc.gridwidth = 1;
			gc.gridheight = 1;
			// The Remote label spans one row, so both remote checkboxes share a single row with
			// it.
			add(labRemote, gc);
			add(ckUtpRemote, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckFiberRemote, gc);
		}
	}
}
