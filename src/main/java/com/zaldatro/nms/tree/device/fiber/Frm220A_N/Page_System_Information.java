/*
 * Shows the device's system, hardware, time and software details in four titled sections of header
 * and value rows. The constructor registers nine index-0 parameters and builds ConfigPanel. Eight
 * values are bound to fields by parameter name. Uptime is turned into text once, while the panel
 * is built, by getUpTime, which decodes the raw bytes of sysUpTime through MibHelper.getUpTime.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_N;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.MibHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_System_Information extends MibConfigPagePanel2 {

	public Page_System_Information(int device, String filePath) {
		super(device, filePath);

		ArrayList<String> ls = new ArrayList<String>();
		ls.add("sysContact.0");
		ls.add("sysName.0");
		ls.add("sysLocation.0");
		ls.add("sysUpTime.0");
		ls.add("iBaseMacAddress.0");
		ls.add("iHardWareVersion.0");
		ls.add("iSystemDate.0");
		ls.add("iSoftWareVersion.0");
		ls.add("iSoftWareDate.0");
		addMibParameters(ls.toArray(new String[0]));

		// Components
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

			// Components
			JLabel labTitleSystem = new TableTitleLabel("System");
			JLabel labTitleHardware = new TableTitleLabel("Hardware");
			JLabel labTitleTime = new TableTitleLabel("Time");
			JLabel labTitleSoftware = new TableTitleLabel("Software");

			JLabel labContact = new TableHeaderLabelLeading("Contact");
			JLabel labName = new TableHeaderLabelLeading("Name");
			JLabel labLocation = new TableHeaderLabelLeading("Location");
			JLabel labMacAddr = new TableHeaderLabelLeading("MAC Address");
			JLabel labHardware = new TableHeaderLabelLeading("Hardware Version");
			JLabel labDate = new TableHeaderLabelLeading("System Date");
			JLabel labUptime = new TableHeaderLabelLeading("System Uptime");
			JLabel labSwVersion = new TableHeaderLabelLeading("Software Version");
			JLabel labSwDate = new TableHeaderLabelLeading("Software Date");

			JTextField txtContact = new MibLabelTextFieldLeading("sysContact", "0");
			JTextField txtName = new MibLabelTextFieldLeading("sysName", "0");
			JTextField txtLocation = new MibLabelTextFieldLeading("sysLocation", "0");
			JTextField txtMacAddr = new MibLabelTextFieldLeading("iBaseMacAddress", "0");
			JTextField txtHardware = new MibLabelTextFieldLeading("iHardWareVersion", "0");
			JTextField txtDate = new MibLabelTextFieldLeading("iSystemDate", "0");
			// Unlike the other values, uptime goes into a plain table field built from the string
			// getUpTime returns now, not into a field bound to a parameter name.
			JTextField txtUptime = new TableLabelTextFieldLeading(getUpTime());
			JTextField txtSwVersion = new MibLabelTextFieldLeading("iSoftWareVersion", "0");
			JTextField txtSwDate = new MibLabelTextFieldLeading("iSoftWareDate", "0");

			// Every value sits in the second column with fill BOTH, so the width setPrefferedWidth
			// gives the contact field carries to all rows.
			setPrefferedWidth(txtContact, 400);

			// Layout
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitleSystem, gc);

			// Each item row is a one-column header followed by a value that ends the row. Section
			// titles fill a row on their own.
			gc.gridwidth = 1;
			add(labContact, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtContact, gc);

			gc.gridwidth = 1;
			add(labName, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtName, gc);

			gc.gridwidth = 1;
			add(labLocation, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtLocation, gc);

			// gridwidth is still REMAINDER from the location field, so the Hardware title takes a
			// whole row.
			add(labTitleHardware, gc);

			gc.gridwidth = 1;
			add(labMacAddr, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtMacAddr, gc);

			gc.gridwidth = 1;
			add(labHardware, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtHardware, gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitleTime, gc);

			gc.gridwidth = 1;
			add(labDate, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtDate, gc);

			gc.gridwidth = 1;
			add(labUptime, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtUptime, gc);

			// The Software title likewise reuses REMAINDER left over from the uptime field.
			add(labTitleSoftware, gc);

			gc.gridwidth = 1;
			add(labSwVersion, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtSwVersion, gc);

			gc.gridwidth = 1;
			add(labSwDate, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtSwDate, gc);
		}

		/**
		 * Returns null when getMibParameter finds no sysUpTime parameter. Otherwise it passes that
		 * parameter's raw bytes to MibHelper.getUpTime to produce the displayed text.
		 */
		private String getUpTime() {
			MibParameter param = getMibParameter("sysUpTime", "0");
			if (param == null) {
				return null;
			}

			byte[] bs = param.getBytes();
			return MibHelper.getUpTime(bs);
		}
	}

}
