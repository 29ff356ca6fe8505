/*
 * Builds a read-and-configure page for two device alarms. The constructor registers, for each
 * alarm index 1 and 2, the alarm status, its mode and twelve trigger flags. It then stacks a
 * status table above one settings panel per alarm. Each panel binds its widgets to the registered
 * objects by name and the instance suffix "0.<alarm>".
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_N;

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

public class Page_Alarm extends MibConfigPagePanel2 
{
	public Page_Alarm(int device, String path) 
	{
		super(device, path);

		ArrayList<String> ls = new ArrayList<String>();
		// The loop index is the alarm number, and each object is registered under the suffix "0.1"
		// or "0.2"; the panels below must use the same suffixes to find these values.
		for (int i = 1; i <= 2; i++) {
			ls.add("alarmSts.0." + i);
			ls.add("alarmMode.0." + i);
			ls.add("chPower1.0." + i);
			ls.add("chPower2.0." + i);
			ls.add("chFan1.0." + i);
			ls.add("chFan2.0." + i);

			ls.add("localUtpLD.0." + i);
			ls.add("localFxLD.0." + i);
			ls.add("localFEF.0." + i);
			ls.add("localRmPWRfail.0." + i);
			ls.add("localSignalLoss.0." + i);

			ls.add("remoteUtpLD.0." + i);
			ls.add("remoteFxLD.0." + i);
			ls.add("remoteSignalLoss.0." + i);
		}
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panStatus = new StatusPanel();
		JPanel panAlarm1 = new AlarmPanel(1);
		JPanel panAlarm2 = new AlarmPanel(2);

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;

		add(panStatus, gc);
		add(panAlarm1, gc);
		add(panAlarm2, gc);
	}

	// ///////////////////////////////////////////////////////////////////////////////////
	// Nested Classes

	private class StatusPanel extends TablePanel 
	{

		public StatusPanel() 
		{
			JLabel labTitle = new TableTitleLabel("Alarm Status");

			JLabel labAlarm1 = new TableHeaderLabelLeading("Alarm 1");
			JLabel labAlarm2 = new TableHeaderLabelLeading("Alarm 2");

			// Status is shown read-only, with raw value "1" displayed as Inactive and "2" as
			// Active.
			JTextField txtAlarm1 = new MibLabelTextField("alarmSts", "0.1",
					new OptionItem[] {
							new OptionItem("1", "Inactive"),
							new OptionItem("2", "Active")
					});
			JTextField txtAlarm2 = new MibLabelTextField("alarmSts", "0.2",
					new OptionItem[] {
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

			// The header row ends after "Alarm 2", so the two status fields added with width 1
			// form the row beneath, each under its own header.
			gc.gridwidth = 1;
			add(labAlarm1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labAlarm2, gc);

			gc.gridwidth = 1;
			add(txtAlarm1, gc);
			add(txtAlarm2, gc);
		}

	}

	private class AlarmPanel extends TablePanel 
	{

		/**
		 * i selects which alarm's objects every widget in this panel binds to, and it also appears
		 * in the title.
		 */
		public AlarmPanel(int i) 
		{

			JLabel labTitle = new TableTitleLabel(String.format("Alarm %s Settings", i));

			JLabel labMode = new TableHeaderLabelLeading("Mode");
			JLabel labChassis = new TableHeaderLabelLeading("Chassis");
			JLabel labLocal = new TableHeaderLabelLeading("Local");
			JLabel labRemote = new TableHeaderLabelLeading("Remote");

			// Mode value "1" is shown as Disable and "2" as Enable.
			JComboBox<OptionItem> cbAlarm = new MibComboBox("alarmMode", "0." + i, null, new OptionItem[] {
					new OptionItem("1", "Disable"),
							new OptionItem("2", "Enable")
					});

			// All twelve trigger checkboxes share the BOOL_2_1 mapping, so each one stores its
			// checked state in the same two-value form as the others.
			JCheckBox ckPower1 = new MibCheckBoxLeading("chPower1", "0." + i, null, BooleanItem.BOOL_2_1, "Power 1");
			JCheckBox ckPower2 = new MibCheckBoxLeading("chPower2", "0." + i, null, BooleanItem.BOOL_2_1, "Power 2");
			JCheckBox ckFan1 = new MibCheckBoxLeading("chFan1", "0." + i, null, BooleanItem.BOOL_2_1, "Fan 1");
			JCheckBox ckFan2 = new MibCheckBoxLeading("chFan2", "0." + i, null, BooleanItem.BOOL_2_1, "Fan 2");

			JCheckBox ckUtp = new MibCheckBoxLeading("localUtpLD", "0." + i, null, BooleanItem.BOOL_2_1, "UTP Link Down");
			JCheckBox ckFiber = new MibCheckBoxLeading("localFxLD", "0." + i, null, BooleanItem.BOOL_2_1, "FX Link Down");
			JCheckBox ckFef = new MibCheckBoxLeading("localFEF", "0." + i, null, BooleanItem.BOOL_2_1, "FEF Detect");
			JCheckBox ckRemote = new MibCheckBoxLeading("localRmPWRfail", "0." + i, null, BooleanItem.BOOL_2_1, "Remote Power Fail");
			JCheckBox ckSignal = new MibCheckBoxLeading("localSignalLoss", "0." + i, null, BooleanItem.BOOL_2_1, "Optical Light Loss");

			JCheckBox ckUtpRemote = new MibCheckBoxLeading("remoteUtpLD", "0." + i, null, BooleanItem.BOOL_2_1, "UTP Link Down");
			JCheckBox ckFiberRemote = new MibCheckBoxLeading("remoteFxLD", "0." + i, null, BooleanItem.BOOL_2_1, "FX Link Down");
			JCheckBox ckSignalRemote = new MibCheckBoxLeading("remoteSignalLoss", "0." + i, null, BooleanItem.BOOL_2_1, "Optical Light Loss");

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
			// The Chassis label spans two rows, and height is reset to 1 before the checkboxes so
			// that they fill those rows two per row: Power 1 and Power 2, then Fan 1 and Fan 2.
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
			// Local spans three rows: UTP and FX Link Down, then FEF and Remote Power Fail. Width
			// stays REMAINDER for Optical Light Loss, so it sits alone on the third row.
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

			gc.gridwidth = 1;
			// Remote spans two rows: UTP and FX Link Down, then Optical Light Loss alone on the
			// second row, because width is still REMAINDER.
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
