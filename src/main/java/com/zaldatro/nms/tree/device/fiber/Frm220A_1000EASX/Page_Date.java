/*
 * Builds the date and time page: the device's current date/time, the NTP time server address, the
 * time zone, and whether time is fetched automatically. The constructor registers the four
 * parameters and places one table on the page; that table class, named AliasPanel here, binds the
 * widgets and checks the two free-text fields in checkInput.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Date extends MibConfigPagePanel2 {

	public Page_Date(int device, String entity) {
		super(device, entity);
		// Each registered name matches a widget below that is created with the same base name and
		// the index "0".
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("curDateTime.0");
		ls.add("timeServerIP.0");
		ls.add("timeZone.0");
		ls.add("autoRecvTime.0");
		this.addMibParameters(ls.toArray(new String[0]));
		
		JPanel panAlias = new AliasPanel();

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0,0,10,0);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		this.add(panAlias, gc);
	}
	
	private class AliasPanel extends TablePanel {
		public AliasPanel() {
		JLabel labTitle = new TableTitleLabel("Date/Time Configuration");
		JLabel labDate = new TableHeaderLabelLeading("Date/Time");
		
		JLabel labServer = new TableHeaderLabelLeading("Time Server IP (NTP)");
		JLabel labZone = new TableHeaderLabelLeading("Time Zone (GMT)");
		JLabel labAdjust = new TableHeaderLabelLeading("Auto Adjust Time (1/hr)");
		JTextField txtDate = new MibTextFieldLeading("curDateTime", "0", labDate.getText());
		JTextField txtServer = new MibTextFieldLeading("timeServerIP", "0", labServer.getText());
		// The time-zone choices come from getTimeZone; the automatic-time choice maps "0" to
		// Disable and "1" to Enable.
		JComboBox<OptionItem> cbZone = new MibComboBox("timeZone", "0", null, getTimeZone());
		JComboBox<OptionItem> cbAdjust = new MibComboBox("autoRecvTime", "0", null, new OptionItem[] {
			new OptionItem("0", "Disable"),
			new OptionItem("1", "Enable"),
		});
		
		// The date field is given a width of 200, and the fill of BOTH lets the other controls in
		// that column stretch to the same width.
		setPrefferedWidth(txtDate,200);

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = new Insets(1,1,1,1);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		this.add(labTitle, gc);			
		
		gc.gridwidth=1;
		this.add(labDate, gc);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		this.add(txtDate, gc);
		
		gc.gridwidth=1;		
		this.add(labServer, gc);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		this.add(txtServer, gc);
		
		gc.gridwidth=1;		
		this.add(labZone, gc);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		this.add(cbZone, gc);
		
		gc.gridwidth=1;		
		this.add(labAdjust, gc);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		this.add(cbAdjust, gc);
		}
		
		/**
		 * Builds the 34 GMT offsets offered in the time-zone box, from -12:00 to +13:00 in list
		 * order, including half-hour steps such as -04:30 and +05:30 and the quarter-hour step
		 * +05:45.
		 */
		private OptionItem[] getTimeZone() {
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem("-12:00", "-12:00"));
			ls.add(new OptionItem("-11:00", "-11:00"));
			ls.add(new OptionItem("-10:00", "-10:00"));
			ls.add(new OptionItem("-09:00", "-09:00"));
			ls.add(new OptionItem("-08:00", "-08:00"));
			ls.add(new OptionItem("-07:00", "-07:00"));
			ls.add(new OptionItem("-06:00", "-06:00"));
			ls.add(new OptionItem("-05:00", "-05:00"));
			ls.add(new OptionItem("-04:30", "-04:30"));
			ls.add(new OptionItem("-04:00", "-04:00"));
			ls.add(new OptionItem("-03:30", "-03:30"));
			ls.add(new OptionItem("-03:00", "-03:00"));
			ls.add(new OptionItem("-02:00", "-02:00"));
			ls.add(new OptionItem("-01:00", "-01:00"));
			// This is the only entry whose value and display text differ: the value sent is
			// "+00:00" while the box shows "00:00".
			ls.add(new OptionItem("+00:00", "00:00"));
			ls.add(new OptionItem("+01:00", "+01:00"));
			ls.add(new OptionItem("+02:00", "+02:00"));
			ls.add(new OptionItem("+03:00", "+03:00"));
			ls.add(new OptionItem("+03:30", "+03:30"));
			ls.add(new OptionItem("+04:00", "+04:00"));
			ls.add(new OptionItem("+04:30", "+04:30"));
			ls.add(new OptionItem("+05:00", "+05:00"));
			ls.add(new OptionItem("+05:30", "+05:30"));
			ls.add(new OptionItem("+05:45", "+05:45"));
			ls.add(new OptionItem("+06:00", "+06:00"));
			ls.add(new OptionItem("+06:30", "+06:30"));
			ls.add(new OptionItem("+07:00", "+07:00"));
			ls.add(new OptionItem("+08:00", "+08:00"));
			ls.add(new OptionItem("+09:00", "+09:00"));
			ls.add(new OptionItem("+09:30", "+09:30"));
			ls.add(new OptionItem("+10:00", "+10:00"));
			ls.add(new OptionItem("+11:00", "+11:00"));
			ls.add(new OptionItem("+12:00", "+12:00"));
			ls.add(new OptionItem("+13:00", "+13:00"));
			return ls.toArray(new OptionItem[0]);			
		}
		
		/**
		 * The date and server fields are checked in that order, each first for emptiness and then
		 * for format; the method returns false at the first failure, so the server is not checked
		 * while the date is invalid. The time-zone and automatic-time boxes offer fixed choices
		 * only and are not checked here.
		 */
		@Override
		public boolean checkInput() {
			// check yyyy-MM-dd/HH:mm:ss
			Parameter paramDate = getParameter("curDateTime", "0");
			Parameter paramServer = getParameter("timeServerIP", "0");
			
			if( InputChecker.checkStringEmpty(getRootPane(), paramDate.getLabel(), paramDate.getValue()) == false ) return false;
			// The pattern needs a slash between the date and the time, e.g. "2000-01-31/13:05:00",
			// not a space or a "T".
			if( InputChecker.checkTime(getRootPane(), paramDate.getLabel(), paramDate.getValue(), "yyyy-MM-dd/HH:mm:ss") == false ) return false;

			if( InputChecker.checkStringEmpty(getRootPane(), paramServer.getLabel(), paramServer.getValue()) == false ) return false;
			// The emptiness check runs first, so a blank server address fails there before the
			// IP-address format check.
			if( InputChecker.checkIpAddress(getRootPane(), paramServer.getLabel(), paramServer.getValue()) == false ) return false;

			return true;
		}		
	}
}
