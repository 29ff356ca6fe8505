/*
 * Builds a status page that shows system, hardware, time and software details for the switch from
 * MIB values. The constructor registers nine "name.index" keys with addMibParameters and then
 * builds ConfigPanel, whose constructor looks the values up again by separate name and index. Some
 * fields are bound directly to a MIB name and index. Four others are filled once with strings that
 * helper methods convert from raw parameter data. Registration comes first because the ConfigPanel
 * constructor already reads parameter values.
 */
package com.zaldatro.nms.tree.device.fiber.MSW4428X;

import com.zaldatro.nms.mib.Mib;
import com.zaldatro.nms.mib.Mib_MSW4428X;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_System_Information extends MibConfigPagePanel2
{
	public Page_System_Information(int type, String name)
	{
		super(type, name);
		
		//添加参数
		addMibParameters(new String[]{"sysUpTime.0", "sysContact.0", "sysName.0", "sysLocation.0",
				"SysutilStatusBoardInfoBoardMacAddress.0", "SysutilStatusBoardInfoHWVersion.0",
				"FirmwareStatusSwitchVersion.1", "FirmwareStatusSwitchBuiltDate.1",
				"SysutilConfigSystemTimeSystemCurTime.0"});
		
		// The page holds a single ConfigPanel in one full-width cell, and the bottom inset of 10
		// leaves a gap below it.
		JPanel panConfig = new ConfigPanel();
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}
	
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			//标题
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
			
			// These fields get a MIB name and index. The TableLabelTextFieldLeading fields below
			// get a string that has already been converted.
			JTextField txtContact = new MibLabelTextFieldLeading("sysContact", "0");
			JTextField txtName = new MibLabelTextFieldLeading("sysName", "0");
			JTextField txtLocation = new MibLabelTextFieldLeading("sysLocation", "0");

			// Converted values are fetched once, here in the constructor. When a parameter is
			// missing, the helper returns null and the field is built with null text.
			JTextField txtMacAddr = new TableLabelTextFieldLeading(getMacAddr());
			JTextField txtHardware = new TableLabelTextFieldLeading(getHWVersion());
			JTextField txtDate = new MibLabelTextFieldLeading("SysutilConfigSystemTimeSystemCurTime", "0");
			JTextField txtUptime = new TableLabelTextFieldLeading(getUpTime());
			JTextField txtSwVersion = new TableLabelTextFieldLeading(getVersion());
			JTextField txtSwDate = new MibLabelTextFieldLeading("FirmwareStatusSwitchBuiltDate", "1");
			
			//添加
			setPrefferedWidth(txtContact, 400);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			// Each row uses gridwidth 1 for the label and REMAINDER for the value, so the value
			// ends the row. Titles use REMAINDER to span the whole row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitleSystem, gc);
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

			// gridwidth is still REMAINDER from the previous value, so this title gets a row of
			// its own without resetting it.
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
		 * Each helper looks up one registered parameter and returns null if it is absent.
		 * Otherwise it passes the bytes or the value to a Mib or Mib_MSW4428X formatter.
		 */
		private String getMacAddr()
		{
			MibParameter param = getMibParameter("SysutilStatusBoardInfoBoardMacAddress", "0");
			if (param == null)
			{
				return null;
			}
			return Mib.getMacAddress(param.getBytes());
		}

		private String getVersion()
		{
			// Index 1 matches the FirmwareStatusSwitchVersion.1 key registered in the constructor.
			// This helper formats the string value rather than the bytes.
			MibParameter param = getMibParameter("FirmwareStatusSwitchVersion", "1");
			if (param == null)
			{
				return null;
			}
			return Mib_MSW4428X.getVersion(param.getValue());
		}

		private String getHWVersion()
		{
			MibParameter param = getMibParameter("SysutilStatusBoardInfoHWVersion", "0");
			if (param == null)
			{
				return null;
			}
			return Mib_MSW4428X.getHWVersion(param.getValue());
		}

		private String getUpTime()
		{
			MibParameter param = getMibParameter("sysUpTime", "0");
			if (param == null)
			{
				return null;
			}
			// Uptime is formatted from raw bytes, like the MAC address.
			return Mib.getUpTime(param.getBytes());
		}
	}
}
