/*
 * Builds a configuration page showing one device's alarm state and alarm settings, with every MIB
 * name tied to a single index. The constructor sends the suffixed names of all 21 parameters to
 * addMibParameters, then stacks four inner table panels. Those panels read current status as text,
 * edit output options with combo boxes and choose triggers with checkboxes. Each inner panel is an
 * inner class that reads the outer index field when it is built, so that field must be set before
 * any panel is created.
 */
package com.zaldatro.nms.tree.device.fom.FMUX1001;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Device_Alarm extends MibConfigPagePanel2 {

	/**
	 * Row suffix shared by this page and its inner panels: it is appended to every name passed to
	 * addMibParameters and passed on to every widget.
	 */
	private String index;

	/**
	 * The index is stored before any inner panel is built, because the panel constructors read it
	 * through the enclosing instance and would otherwise see null.
	 */
	public Page_Device_Alarm(int device, String index, String name) {
		super(device, name);
		this.index = index;
		
		// Each entry is a base name plus "." plus index, so index "3" gives "alarmStatus.3". The
		// 21 base names match the 21 widgets below one to one: 3 in StatusPanel, 4 in
		// Status2Panel, 5 in ConfigPanel and 9 in TriggerPanel.
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("alarmStatus." + index);
		ls.add("alarmSTSBuzzer." + index);
		ls.add("alarmSTSRDI." + index);
		ls.add("alarmSTSMajorVisible." + index);
		ls.add("alarmSTSMajorAudible." + index);
		ls.add("alarmSTSMinorVisible." + index);
		ls.add("alarmSTSMinorAudible." + index);
		ls.add("alarmCFGBuzzer." + index);
		ls.add("alarmCFGMajorVisible." + index);
		ls.add("alarmCFGMajorAudible." + index);
		ls.add("alarmCFGMinorVisible." + index);
		ls.add("alarmCFGMinorAudible." + index);
		ls.add("alarmCFGMajorOptSync." + index);
		ls.add("alarmCFGMajorOpt1." + index);
		ls.add("alarmCFGMajorOpt2." + index);
		ls.add("alarmCFGMajorLAN." + index);
		ls.add("alarmCFGMajorChannel." + index);
		ls.add("alarmCFGMajorPower." + index);
		ls.add("alarmCFGMinorOptical." + index);
		ls.add("alarmCFGMinorChannel." + index);
		ls.add("alarmCFGMinorRDI." + index);
		
		this.addMibParameters(ls.toArray(new String[0]));
		
		JPanel panStatus = new StatusPanel();
		JPanel panStatus2 = new Status2Panel();
		JPanel panConfig = new ConfigPanel();
		JPanel panTrigger = new TriggerPanel();
		
		// Every panel is added with gridwidth REMAINDER, so each one ends its row and the four
		// stack vertically in creation order. The bottom inset of 10 leaves a gap under each
		// panel, and WEST anchoring keeps narrower panels flush left.
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panStatus, gc);
		this.add(panStatus2, gc);
		this.add(panConfig, gc);
		this.add(panTrigger, gc);
	}
	
	/**
	 * Two-row table with a header row and a value row of three read-only fields, each mapping code
	 * "1" to Normal and "2" to Alarm.
	 */
	private class StatusPanel extends TablePanel {
		public StatusPanel() {
			super();
			JLabel labAlarm = new TableHeaderLabel("Alarm");
			JLabel labBuzzer = new TableHeaderLabel("Buzzer");
			JLabel labRdi = new TableHeaderLabel("RDI");
			JTextField txtAlarm = new MibLabelTextField("alarmStatus", index,
					new OptionItem("1", "Normal"),
					new OptionItem("2", "Alarm"));
			JTextField txtBuzzer = new MibLabelTextField("alarmSTSBuzzer", index,
					new OptionItem("1", "Normal"),
					new OptionItem("2", "Alarm"));
			JTextField txtRdi = new MibLabelTextField("alarmSTSRDI", index,
					new OptionItem("1", "Normal"),
					new OptionItem("2", "Alarm"));
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			// Rows are built by adding cells with gridwidth 1 and switching to REMAINDER for the
			// last cell. Resetting to 1 afterwards matters, because leaving REMAINDER set would
			// put every later cell on its own row.
			gc.gridwidth = 1;
			this.add(labAlarm, gc);
			this.add(labBuzzer, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labRdi, gc);
			gc.gridwidth = 1;
			this.add(txtAlarm, gc);
			this.add(txtBuzzer, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtRdi, gc);
		}
	}
	
	/**
	 * Same header-over-value layout as StatusPanel but four columns wide, with the last header and
	 * the last field closing their rows.
	 */
	private class Status2Panel extends TablePanel {
		public Status2Panel() {
			super();
			JLabel labMajorVisible = new TableHeaderLabel("Major Visible");
			JLabel labMajorAudible = new TableHeaderLabel("Major Audible");
			JLabel labMinorVisible = new TableHeaderLabel("Minor Visible");
			JLabel labMinorAudible = new TableHeaderLabel("Minor Audible");
			JTextField txtMajorVisible = new MibLabelTextField("alarmSTSMajorVisible", index,
					new OptionItem("1", "Normal"),
					new OptionItem("2", "Alarm"));
			JTextField txtMajorAudible = new MibLabelTextField("alarmSTSMajorAudible", index,
					new OptionItem("1", "Normal"),
					new OptionItem("2", "Alarm"));
			JTextField txtMinorVisible = new MibLabelTextField("alarmSTSMinorVisible", index,
					new OptionItem("1", "Normal"),
					new OptionItem("2", "Alarm"));
			JTextField txtMinorAudible = new MibLabelTextField("alarmSTSMinorAudible", index,
					new OptionItem("1", "Normal"),
					new OptionItem("2", "Alarm"));
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = 1;
			this.add(labMajorVisible, gc);
			this.add(labMajorAudible, gc);
			this.add(labMinorVisible, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labMinorAudible, gc);
			gc.gridwidth = 1;
			this.add(txtMajorVisible, gc);
			this.add(txtMajorAudible, gc);
			this.add(txtMinorVisible, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtMinorAudible, gc);
		}
	}
	
	/**
	 * Five rows, each with a leading label in the first column and a Disabled ("1") / Enabled
	 * ("2") combo box closing the row.
	 */
	private class ConfigPanel extends TablePanel {
		public ConfigPanel() {
			super();
			JLabel labBuzzer = new TableHeaderLabelLeading("Alarm Buzzer");
			JLabel labMajorVisible = new TableHeaderLabelLeading("Major Visible");
			JLabel labMajorAudible = new TableHeaderLabelLeading("Major Audible");
			JLabel labMinorVisible = new TableHeaderLabelLeading("Minor Visible");
			JLabel labMinorAudible = new TableHeaderLabelLeading("Minor Audible");
			MibComboBox cboxBuzzer = new MibComboBox("alarmCFGBuzzer", index, null,
					new OptionItem("1", "Disabled"),
					new OptionItem("2", "Enabled"));
			MibComboBox cboxMajorVisible = new MibComboBox("alarmCFGMajorVisible", index, null,
					new OptionItem("1", "Disabled"),
					new OptionItem("2", "Enabled"));
			MibComboBox cboxMajorAudible = new MibComboBox("alarmCFGMajorAudible", index, null,
					new OptionItem("1", "Disabled"),
					new OptionItem("2", "Enabled"));
			MibComboBox cboxMinorVisible = new MibComboBox("alarmCFGMinorVisible", index, null,
					new OptionItem("1", "Disabled"),
					new OptionItem("2", "Enabled"));
			MibComboBox cboxMinorAudible = new MibComboBox("alarmCFGMinorAudible", index, null,
					new OptionItem("1", "Disabled"),
					new OptionItem("2", "Enabled"));
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = 1;
			this.add(labBuzzer, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cboxBuzzer, gc);
			gc.gridwidth = 1;
			this.add(labMajorVisible, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cboxMajorVisible, gc);
			gc.gridwidth = 1;
			this.add(labMajorAudible, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cboxMajorAudible, gc);
			gc.gridwidth = 1;
			this.add(labMinorVisible, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cboxMinorVisible, gc);
			gc.gridwidth = 1;
			this.add(labMinorAudible, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cboxMinorAudible, gc);
		}
	}
	
	/**
	 * Laid out as a full-width title row, a Major/Minor header row, then six two-cell rows with
	 * Major triggers in the first column and Minor triggers in the second.
	 */
	private class TriggerPanel extends TablePanel {
		public TriggerPanel() {
			super();
			JLabel labTile = new TableTitleLabel("Triggers");
			JLabel labMajor = new TableHeaderLabelLeading("Major");
			JLabel labMinor = new TableHeaderLabelLeading("Minor");
			// Each checkbox is bound to one alarmCFG base name with the shared index. The last
			// argument is only the visible caption, so captions can change without touching the
			// bound names.
			JCheckBox ckMajor1 = new MibCheckBoxLeading("alarmCFGMajorOptSync", index, null, BooleanItem.BOOL_2_1, "Optical (Sync.)");
			JCheckBox ckMajor2 = new MibCheckBoxLeading("alarmCFGMajorOpt1", index, null, BooleanItem.BOOL_2_1, "Optical 1 (link loss)");
			JCheckBox ckMajor3 = new MibCheckBoxLeading("alarmCFGMajorOpt2", index, null, BooleanItem.BOOL_2_1, "Optical 2 (link loss)");
			JCheckBox ckMajor4 = new MibCheckBoxLeading("alarmCFGMajorLAN", index, null, BooleanItem.BOOL_2_1, "LAN (link loss)");
			JCheckBox ckMajor5 = new MibCheckBoxLeading("alarmCFGMajorChannel", index, null, BooleanItem.BOOL_2_1, "Channel (link loss)");
			JCheckBox ckMajor6 = new MibCheckBoxLeading("alarmCFGMajorPower", index, null, BooleanItem.BOOL_2_1, "Power loss");
			JCheckBox ckMinor1 = new MibCheckBoxLeading("alarmCFGMinorOptical", index, null, BooleanItem.BOOL_2_1, "Optical bit error");
			JCheckBox ckMinor2 = new MibCheckBoxLeading("alarmCFGMinorChannel", index, null, BooleanItem.BOOL_2_1, "Channel (performance)");
			JCheckBox ckMinor3 = new MibCheckBoxLeading("alarmCFGMinorRDI", index, null, BooleanItem.BOOL_2_1, "RDI");
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			// The title is added alone with REMAINDER, so it takes a row of its own above the
			// column headers.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTile, gc);
			gc.gridwidth = 1;
			this.add(labMajor, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labMinor, gc);
			gc.gridwidth = 1;
			// Rows pair ckMajor1 with ckMinor1, ckMajor2 with ckMinor2 and ckMajor3 with ckMinor3;
			// the Minor cell closes each row.
			this.add(ckMajor1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(ckMinor1, gc);
			gc.gridwidth = 1;
			this.add(ckMajor2, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(ckMinor2, gc);
			gc.gridwidth = 1;
			this.add(ckMajor3, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(ckMinor3, gc);
			// Minor column has fewer triggers; fill the remaining rows with blank cells
			gc.gridwidth = 1;
			this.add(ckMajor4, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			// A new TableLabel is created for each filler cell, because adding one Swing component
			// to a container again moves it rather than copying it, which would leave earlier rows
			// short.
			this.add(new TableLabel(""), gc);
			gc.gridwidth = 1;
			this.add(ckMajor5, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(new TableLabel(""), gc);
			gc.gridwidth = 1;
			this.add(ckMajor6, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(new TableLabel(""), gc);
		}
	}
	
}
