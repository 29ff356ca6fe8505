/*
 * Shows a system summary for one device instance: MAC address, uptime, serial number, and the type
 * and status of two power inputs, plus a button bound to clearUptime. The constructor first
 * registers each MIB object name with the instance suffix, then builds two inner table panels that
 * look values up by those same names. Each table puts a header row above its value rows. The page
 * stacks both tables and the button in a single left-aligned column.
 */
package com.zaldatro.nms.tree.device.fom.FMUX1001;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.MibHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Page_Device_System extends MibConfigPagePanel2
{
	/**
	 * Instance suffix added to every MIB name. The inner panels read it while they are
	 * constructed, so it is assigned before they are created.
	 */
	private String index;
	
	public Page_Device_System(int device, String index, String name)
	{
		super(device, name);
		this.index = index;
		
		// initialize MIB
		ArrayList<String> ls = new ArrayList<String>();
		// Names take the form object.index, so index "3" gives "macAddress.3". They are registered
		// before the panels are built because getMac reads macAddress inside the ConfigPanel
		// constructor.
		ls.add("macAddress." + index);
		
		ls.add("uptime." + index);
		ls.add("serialNumber." + index);
		
		ls.add("power1Type." + index);
		ls.add("power1Status." + index);
		
		ls.add("power2Type." + index);
		ls.add("power2Status." + index);
		addMibParameters(ls.toArray(new String[0]));
		
		// -------- add UI components --------
		JPanel panConfig = new ConfigPanel();
		JPanel panConfig2 = new Config2Panel();
		
		// The button is tied to the clearUptime object for this instance, with "2" as its value.
		JButton btClear = new MibButton("clearUptime", index, "2", "Clear Uptime");
		
		// place compoents
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		
		// REMAINDER makes every component end its own row, so the two tables and the button stack
		// vertically with 10 pixels below each.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
		add(panConfig2, gc);
		add(btClear, gc);
	}
	
	/**
	 * Three-column table: uptime, MAC and serial headers on the first row, and their values on the
	 * second.
	 */
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			super();
			
			// -------- add UI components --------
			JLabel labUptime = new TableHeaderLabel("Upime");
			JLabel labMac = new TableHeaderLabel("MAC Address");
			JLabel labSerial = new TableHeaderLabel("Serial Number");
			
			MibLabelTextField txtUptime = new MibLabelTextFieldLeading("uptime", index);
			// Unlike the other two cells, the MAC cell gets no object name. It receives the string
			// built by getMac at construction.
			TableLabelTextField txtMac = new TableLabelTextField(getMac());
			MibLabelTextField txtSerial = new MibLabelTextFieldLeading("serialNumber", index);
			
			// place components
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			// Width 1 for the first two cells and REMAINDER for the third closes each row, so
			// headers and values line up in three columns.
			gc.gridwidth = 1;
			add(labUptime, gc);
			add(labMac, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labSerial, gc);
			
			gc.gridwidth = 1;
			add(txtUptime, gc);
			add(txtMac, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtSerial, gc);
		}
		
		private String getMac()
		{
			// Returns null when no macAddress parameter is found. Otherwise MibHelper formats the
			// raw bytes and the result is upper-cased.
			MibParameter param = getMibParameter("macAddress", index);
			if (param == null)
				return null;
			
			return MibHelper.getMacAddress(param.getBytes()).toUpperCase();
		}
	}
	
	/**
	 * Power table with a header row, then one row per input: a header cell with the input number,
	 * its type and its status.
	 */
	private class Config2Panel extends TablePanel
	{
		public Config2Panel()
		{
			super();
			
			// -------- add UI components --------
			JLabel labPower = new TableHeaderLabel("Power");
			JLabel labType = new TableHeaderLabel("Type");
			JLabel labStatus = new TableHeaderLabel("Status");
			
			// Each OptionItem pairs a MIB value with display text, so a power1Type of "3" appears
			// as AC and a power1Status of "2" as Up.
			MibLabelTextField txtPower1 = new MibLabelTextField("power1Type", index, new OptionItem[] {
					new OptionItem("1", "Empty"), new OptionItem("2", "DC"), new OptionItem("3", "AC") });
			MibLabelTextField txtStatus1 = new MibLabelTextField("power1Status", index, new OptionItem[] {
					new OptionItem("1", "Down"), new OptionItem("2", "Up") });
			
			MibLabelTextField txtPower2 = new MibLabelTextField("power2Type", index, new OptionItem[] {
					new OptionItem("1", "Empty"), new OptionItem("2", "DC"), new OptionItem("3", "AC") });
			MibLabelTextField txtStatus2 = new MibLabelTextField("power2Status", index, new OptionItem[] {
					new OptionItem("1", "Down"), new OptionItem("2", "Up") });
			
			// place components
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = 1;
			add(labPower, gc);
			add(labType, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labStatus, gc);
			
			gc.gridwidth = 1;
			add(new TableHeaderLabel("1"), gc);
			add(txtPower1, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtStatus1, gc);
			
			gc.gridwidth = 1;
			add(new TableHeaderLabel("2"), gc);
			add(txtPower2, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtStatus2, gc);
		}
	}
}
