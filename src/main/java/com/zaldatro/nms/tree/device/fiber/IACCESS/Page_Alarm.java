/*
 * Builds a configuration page for two alarm outputs. The constructor registers sixteen MIB
 * parameters for each alarm, indexed 0.1 and 0.2, then stacks one status table and two settings
 * tables. The inner panels create MIB-bound widgets, and each widget's name and index pair matches
 * one registered entry. The status table maps alarm state 1/2 to Inactive/Active. Each settings
 * table holds the enable mode plus checkboxes for chassis, local and remote fault sources.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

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

public class Page_Alarm extends MibConfigPagePanel2{

	public Page_Alarm(int device, String name) {
		super(device, name);
		// Entries are formed as name + ".0." + alarm number, so i=1 gives "alarmSts.0.1". The loop
		// runs for alarms 1 and 2, giving 32 names in all, ordered alarm by alarm.
		ArrayList<String> ls = new ArrayList<String>();
		for(int i=1; i<=2; i++){
			ls.add("alarmSts.0."+i);
			ls.add("alarmMode.0."+i);
			ls.add("chPower1.0."+i);
			ls.add("chPower2.0."+i);
			ls.add("chFan1.0."+i);
			ls.add("chFan2.0."+i);
			ls.add("chFan3.0."+i);
			ls.add("chFan4.0."+i);
			ls.add("localUtpLD.0."+i);
			ls.add("localFxLD.0."+i);
			ls.add("localFEF.0."+i);
			ls.add("localRmPWRfail.0."+i);
			ls.add("localSignalLoss.0."+i);
			ls.add("remoteUtpLD.0."+i);
			ls.add("remoteFxLD.0."+i);
			ls.add("remoteSignalLoss.0."+i);
		}
		// The whole list is handed over as one array before the panels are built. Every name here
		// is one that a widget below uses with index "0.1" or "0.2".
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panStatus = new StatusPanel();
		JPanel panAlarm1 = new AlarmPanel(1);
		JPanel panAlarm2 = new AlarmPanel(2);
		
		// A gridwidth of REMAINDER makes each table end its own row, so the three tables stack top
		// to bottom, left aligned, with a 10-pixel gap below each.
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panStatus, gc);
		add(panAlarm1, gc);
		add(panAlarm2, gc);
	}
	
	/**
	 * Table with a title row, a header row labelled Alarm 1 and Alarm 2, and one row holding the
	 * alarmSts value of each alarm.
	 */
	private class StatusPanel extends TablePanel{
		public StatusPanel(){
			JLabel labTitle = new TableTitleLabel("Alarm Status");
			JLabel labAlarm1 = new TableHeaderLabelLeading("Alarm 1");
			JLabel labAlarm2 = new TableHeaderLabelLeading("Alarm 2");
			
			JTextField txtAlarm1 = new MibLabelTextField("alarmSts", "0.1", new OptionItem("1", "Inactive"), new OptionItem("2", "Active"));
			JTextField txtAlarm2 = new MibLabelTextField("alarmSts", "0.2", new OptionItem("1", "Inactive"), new OptionItem("2", "Active"));
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			// Alternating gridwidth between 1 and REMAINDER gives two cells per row: a width-1
			// cell leaves the row open and the REMAINDER cell closes it.
			gc.gridwidth = 1;
			add(labAlarm1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labAlarm2, gc);
			gc.gridwidth = 1;
			add(txtAlarm1, gc);
			add(txtAlarm2, gc);
		}
	}
	
	private class AlarmPanel extends TablePanel{
		/**
		 * Settings table for one alarm. i is both the number in the title and the last part of
		 * each widget's "0."+i index, so AlarmPanel(2) binds to entries such as alarmMode.0.2.
		 */
		public AlarmPanel(int i){
			JLabel labTitle = new TableTitleLabel(String.format("Alarm %s Settings", i));
			JLabel labMode = new TableHeaderLabelLeading("Mode");
			JLabel labChassis = new TableHeaderLabelLeading("Chassis");
			JLabel labLocal = new TableHeaderLabelLeading("Local");
			JLabel labRemote = new TableHeaderLabelLeading("Remote");
			
			// Mode shows Disable for value 1 and Enable for 2. Every checkbox below uses
			// BooleanItem.BOOL_2_1 for its value mapping.
			JComboBox<OptionItem> cbAlarm = new MibComboBox("alarmMode", "0."+i, null, new OptionItem("1", "Disable"), new OptionItem("2", "Enable"));
			JCheckBox ckPower1 = new MibCheckBoxLeading("chPower1", "0."+i, null, BooleanItem.BOOL_2_1, "Power 1");
			JCheckBox ckPower2 = new MibCheckBoxLeading("chPower2", "0."+i, null, BooleanItem.BOOL_2_1, "Power 2");
			JCheckBox ckFan1 = new MibCheckBoxLeading("chFan1", "0."+i, null, BooleanItem.BOOL_2_1, "FAN 1a");
			JCheckBox ckFan2 = new MibCheckBoxLeading("chFan2", "0."+i, null, BooleanItem.BOOL_2_1, "Fan 1b");
			JCheckBox ckFan3 = new MibCheckBoxLeading("chFan3", "0."+i, null, BooleanItem.BOOL_2_1, "Fan 2a");
			JCheckBox ckFan4 = new MibCheckBoxLeading("chFan4", "0."+i, null, BooleanItem.BOOL_2_1, "Fan 2b");
			JCheckBox ckUtp = new MibCheckBoxLeading("localUtpLD", "0."+i, null, BooleanItem.BOOL_2_1, "UTP Link Down");
			JCheckBox ckFiber = new MibCheckBoxLeading("localFxLD", "0."+i, null, BooleanItem.BOOL_2_1, "FX Link Down");
			JCheckBox ckFef = new MibCheckBoxLeading("localFEF", "0."+i, null, BooleanItem.BOOL_2_1, "FEF Detect");
			JCheckBox ckRemote = new MibCheckBoxLeading("localRmPWRfail", "0."+i, null, BooleanItem.BOOL_2_1, "Remote Power Fail");
			JCheckBox ckSignal = new MibCheckBoxLeading("localSignalLoss", "0."+i, null, BooleanItem.BOOL_2_1, "Optical Light Loss");
			JCheckBox ckUtpRemote = new MibCheckBoxLeading("remoteUtpLD", "0."+i, null, BooleanItem.BOOL_2_1, "UTP Link Down");
			JCheckBox ckFiberRemote = new MibCheckBoxLeading("remoteFxLD", "0."+i, null, BooleanItem.BOOL_2_1, "FX Link Down");
			JCheckBox ckSignalRemote = new MibCheckBoxLeading("remoteSignalLoss", "0."+i, null, BooleanItem.BOOL_2_1, "Optical Light Loss");
			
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
			
			// Each group label spans as many rows as its checkboxes fill. Chassis has six boxes in
			// three rows of two, so the label gets gridheight 3. The height is then reset to 1 so
			// each box takes a single row.
			gc.gridwidth = 1;
			gc.gridheight = 3;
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
			add(ckFan3, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckFan4, gc);
			
			// Local has five boxes: two rows of two, then ckSignal alone on a third row because
			// ckRemote already closed the second row. This matches gridheight 3.
			gc.gridwidth = 1;
			gc.gridheight = 3;
			add(labLocal, gc);
			gc.gridheight = 1;
			add(ckUtp, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckFiber, gc);
			gc.gridwidth = 1;
			add(ckFef, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckRemote, gc);
			add(ckSignal, gc);
			
			// Remote has three boxes: two on the first row and ckSignalRemote alone on the second,
			// so the label spans 2 rows.
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labRemote, gc);
			gc.gridheight = 1;
			add(ckUtpRemote, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckFiberRemote, gc);
			add(ckSignalRemote, gc);
		}
	}

}
