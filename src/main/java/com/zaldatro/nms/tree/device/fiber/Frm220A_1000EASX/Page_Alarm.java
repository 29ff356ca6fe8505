/*
 * Builds the alarm configuration page, which shows the major and minor alarm status and lets the
 * user set each alarm's mode and which local or remote link-down and power-off events raise it.
 * The constructor first registers every parameter name with addMibParameters, then lays out a
 * status table on its own row with the Major and Minor settings tables side by side beneath it.
 * Each widget is created with a base name such as "alarmMajorMode" and the separate index "0",
 * matching the registered "alarmMajorMode.0", so the registered list and the widgets in
 * StatusPanel and AlarmPanel must be kept in step.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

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

public class Page_Alarm extends MibConfigPagePanel2 {

	public Page_Alarm(int device, String entity) {
		super(device, entity);
		
		// Collects 4 alarm-level names plus 12 per-event names for each of the 2 settings groups,
		// 28 in all, each with the ".0" suffix that the widgets below pass separately as "0".
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("alarmMajorStatus.0");
		ls.add("alarmMinorStatus.0");
		ls.add("alarmMajorMode.0");
		ls.add("alarmMinorMode.0");
		// For i = 1 the names start "usr1" and feed the Major panel; for i = 2 they start "usr2"
		// and feed the Minor panel, so the loop bound must match the two AlarmPanel instances.
		for (int i=1;i<=2;i++) {
			ls.add(String.format("usr%sLocalX1LkDn", i) + ".0");
			ls.add(String.format("usr%sLocalX2LkDn", i) + ".0");
			ls.add(String.format("usr%sLocalUTP1LkDn", i) + ".0");
			ls.add(String.format("usr%sLocalUTP2LkDn", i) + ".0");
			ls.add(String.format("usr%sLocalRemoAPWROFF", i) + ".0");
			ls.add(String.format("usr%sLocalRemoBPWROFF", i) + ".0");
			ls.add(String.format("usr%sRemoteX1LkDn", i) + ".0");
			ls.add(String.format("usr%sRemoteX2LkDn", i) + ".0");
			ls.add(String.format("usr%sRemoteUTP1LkDn", i) + ".0");
			ls.add(String.format("usr%sRemoteUTP2LkDn", i) + ".0");
			ls.add(String.format("usr%sRemoteRemoAPWROFF", i) + ".0");
			ls.add(String.format("usr%sRemoteRemoBPWROFF", i) + ".0");
		}		
		this.addMibParameters(ls.toArray(new String[0]));
						
		JPanel panStatus = new StatusPanel();
		JPanel panAlarm1 = new AlarmPanel(1);
		JPanel panAlarm2 = new AlarmPanel(2);
		
		// REMAINDER puts the status table alone on the first row; the bottom inset of 10 leaves a
		// gap below each table.
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0,0,10,0);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		this.add(panStatus, gc);

		gc.gridwidth=1;
		this.add(panAlarm1, gc);		
		// GridBagLayout stores a copy of the constraints, including their Insets, on each add, so
		// this left inset of 5 only affects panAlarm2 and separates it from panAlarm1.
		gc.insets.left=5;
		gc.gridwidth=GridBagConstraints.REMAINDER;
		this.add(panAlarm2, gc);		
	}
	
	/**
	 * A two-column table of read-only status fields: a title row, a header row with Major and
	 * Minor, then one row holding both fields.
	 */
	private class StatusPanel extends TablePanel {
		public StatusPanel() {
			JLabel labTitle = new TableTitleLabel("Alarm Status");
			JLabel labAlarm1 = new TableHeaderLabelLeading("Major Alarm");
			JLabel labAlarm2 = new TableHeaderLabelLeading("Minor Alarm");
			// The field shows a display text in place of the raw value: "0" appears as Inactive
			// and "1" as Active.
			JTextField txtAlarm1 = new MibLabelTextField("alarmMajorStatus", "0", new OptionItem[] {
					new OptionItem("0", "Inactive"),
					new OptionItem("1", "Active"),
			});
			JTextField txtAlarm2 = new MibLabelTextField("alarmMinorStatus", "0", new OptionItem[] {
					new OptionItem("0", "Inactive"),
					new OptionItem("1", "Active"),
			});
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1,1,1,1);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);			
			gc.gridwidth=1;
			this.add(labAlarm1, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			this.add(labAlarm2, gc);
			// Both fields use width 1, so they share the row after the headers; because txtAlarm2
			// is the last component added, that row needs no REMAINDER to end it.
			gc.gridwidth=1;
			this.add(txtAlarm1, gc);
			this.add(txtAlarm2, gc);
		}
	}
	
	private class AlarmPanel extends TablePanel {
		public AlarmPanel(int i) {
			// Any i other than 1 gives the Minor title, so AlarmPanel(2) is titled "Minor Alarm
			// Settings" and binds "alarmMinorMode".
			JLabel labTitle = new TableTitleLabel(String.format("%s Alarm Settings", i==1?"Major":"Minor"));
			JLabel labMode = new TableHeaderLabelLeading("Mode");
			JLabel labLocal = new TableHeaderLabelLeading("Local");
			JLabel labRemote = new TableHeaderLabelLeading("Remote");
			JComboBox<OptionItem> cbAlarm = new MibComboBox(i==1?"alarmMajorMode":"alarmMinorMode", "0", null, new OptionItem[] {
				new OptionItem("0", "Disable"),
				new OptionItem("1", "Active"),
			});
			
			// Each box binds the usr-i name built from the panel's index, e.g. "usr2LocalX1LkDn"
			// for AlarmPanel(2), and uses BooleanItem.BOOL_1_0 for its checked and unchecked
			// values.
			JCheckBox ckFiber1 = new MibCheckBoxLeading(String.format("usr%sLocalX1LkDn", i), "0", null, BooleanItem.BOOL_1_0, "Fiber 1 Link Down");
			JCheckBox ckFiber2 = new MibCheckBoxLeading(String.format("usr%sLocalX2LkDn", i), "0", null, BooleanItem.BOOL_1_0, "Fiber 2 Link Down");
			JCheckBox ckUtp1 = new MibCheckBoxLeading(String.format("usr%sLocalUTP1LkDn", i), "0", null, BooleanItem.BOOL_1_0, "UTP 3 Link Down");
			JCheckBox ckUtp2 = new MibCheckBoxLeading(String.format("usr%sLocalUTP2LkDn", i), "0", null, BooleanItem.BOOL_1_0, "UTP 4 Link Down");
			JCheckBox ckPower1 = new MibCheckBoxLeading(String.format("usr%sLocalRemoAPWROFF", i), "0", null, BooleanItem.BOOL_1_0, "Remote A Power OFF");
			JCheckBox ckPower2 = new MibCheckBoxLeading(String.format("usr%sLocalRemoBPWROFF", i), "0", null, BooleanItem.BOOL_1_0, "Remote B Power OFF");
			
			JCheckBox ckRemoteFiber1 = new MibCheckBoxLeading(String.format("usr%sRemoteX1LkDn", i), "0", null, BooleanItem.BOOL_1_0, "Fiber 1 Link Down");
			JCheckBox ckRemoteFiber2 = new MibCheckBoxLeading(String.format("usr%sRemoteX2LkDn", i), "0", null, BooleanItem.BOOL_1_0, "Fiber 2 Link Down");
			JCheckBox ckRemoteUtp1 = new MibCheckBoxLeading(String.format("usr%sRemoteUTP1LkDn", i), "0", null, BooleanItem.BOOL_1_0, "UTP 3 Link Down");
			JCheckBox ckRemoteUtp2 = new MibCheckBoxLeading(String.format("usr%sRemoteUTP2LkDn", i), "0", null, BooleanItem.BOOL_1_0, "UTP 4 Link Down");
			JCheckBox ckRemotePower1 = new MibCheckBoxLeading(String.format("usr%sRemoteRemoAPWROFF", i), "0", null, BooleanItem.BOOL_1_0, "Remote A Power OFF");
			JCheckBox ckRemotePower2 = new MibCheckBoxLeading(String.format("usr%sRemoteRemoBPWROFF", i), "0", null, BooleanItem.BOOL_1_0, "Remote B Power OFF");
				
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1,1,1,1);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);			
			
			gc.gridwidth=1;
			this.add(labMode, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			this.add(cbAlarm, gc);
			
			gc.gridwidth=1;
			// A gridheight of 6 makes the Local header span the six checkbox rows beside it;
			// gridheight goes back to 1 before the boxes, otherwise each box would claim six rows.
			gc.gridheight=6;
			this.add(labLocal, gc);
			gc.gridheight=1;
			gc.gridwidth=GridBagConstraints.REMAINDER;
			this.add(ckFiber1, gc);
			this.add(ckFiber2, gc);
			this.add(ckUtp1, gc);
			this.add(ckUtp2, gc);
			this.add(ckPower1, gc);
			this.add(ckPower2, gc);
			
			
			// The Remote block repeats the Local pattern: a header spanning six rows followed by
			// six boxes, each ending its row with REMAINDER.
			gc.gridwidth=1;		
			gc.gridheight=6;
			this.add(labRemote, gc);
			gc.gridheight=1;
			gc.gridwidth=GridBagConstraints.REMAINDER;
			this.add(ckRemoteFiber1, gc);
			this.add(ckRemoteFiber2, gc);
			this.add(ckRemoteUtp1, gc);	
			this.add(ckRemoteUtp2, gc);
			this.add(ckRemotePower1, gc);
			this.add(ckRemotePower2, gc);		
		}
	}
}
