/*
 * Shows a read-only system information page for one device. The constructor registers the MIB
 * scalars and places a single table with two sections, System and Version. Each row pairs a header
 * label with a field bound to one object at instance 0.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Device_System extends MibConfigPagePanel2 {
	public Page_Device_System(int device, String name){
		super(device, name);
		addMibParameters(new String[]{
				"sysinfoSystemInformationModelName.0", 
				"sysinfoSystemInformationDeviceSerialNumber.0",
				"sysinfoSystemInformationKernelVersion.0",
				"sysinfoSystemInformationFWVersion.0",
				"sysinfoSystemInformationSystemTime.0",
				"sysinfoSystemInformationDeviceUpTime.0", 
				"sysinfoSystemInformationHWVersion.0",
				"dashboardSysInfoDeviceUptime.0", 
		});
		// The table sits at the top-left with a 10-pixel gap below and does not stretch, since
		// fill is left at NONE.
		JPanel panConfig = new ConfigPanel();
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc); 
	}
	
    /**
     * Rows appear in the order of the add calls, not the order in which the labels are created:
     * Model, Serial, Time and Up-Time under System, then Kernel, FW and HW under Version.
     */
    private class ConfigPanel extends TablePanel { public ConfigPanel(){
		super();
		JLabel labTitleSystem = new TableTitleLabel("System");
		JLabel labTitleVersion = new TableTitleLabel("Version");
		JLabel labModel = new TableHeaderLabelLeading("Model Name");
		JLabel labSerial = new TableHeaderLabelLeading("Device Serial Number");
		JLabel labKernel = new TableHeaderLabelLeading("Kernel Version");
		JLabel labFirmware = new TableHeaderLabelLeading("FW Version");
		JLabel labHardware = new TableHeaderLabelLeading("HW Version");
		JLabel labTime = new TableHeaderLabelLeading("System Time");
		JLabel labUptime = new TableHeaderLabelLeading("Device Up-Time");
		JTextField txtModel = new MibLabelTextFieldLeading("sysinfoSystemInformationModelName", "0");
		JTextField txtSerial = new MibLabelTextFieldLeading("sysinfoSystemInformationDeviceSerialNumber", "0");
		JTextField txtKernel = new MibLabelTextFieldLeading("sysinfoSystemInformationKernelVersion", "0");
		JTextField txtFirmware = new MibLabelTextFieldLeading("sysinfoSystemInformationFWVersion", "0");
		JTextField txtHardware = new MibLabelTextFieldLeading("sysinfoSystemInformationHWVersion", "0");
		JTextField txtTime = new MibLabelTextFieldLeading("sysinfoSystemInformationSystemTime", "0");
		JTextField txtUptime = new MibLabelTextFieldLeading("dashboardSysInfoDeviceUptime", "0");
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = new Insets(1, 1, 1, 1);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		// Each pair uses gridwidth 1 for the label and REMAINDER for the field, which ends the
		// row.
		add(labTitleSystem, gc);
		gc.gridwidth = 1;
		add(labModel, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(txtModel, gc);
		gc.gridwidth = 1;
		add(labSerial, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(txtSerial, gc);
		gc.gridwidth = 1;
		add(labTime, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(txtTime, gc);
		gc.gridwidth = 1;
		add(labUptime, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(txtUptime, gc);
		// The Version title is added while gridwidth is still REMAINDER from the previous field,
		// so it gets a full row of its own. A row inserted just before it must keep that setting.
		add(labTitleVersion, gc);
		gc.gridwidth = 1;
		add(labKernel, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(txtKernel, gc);
		gc.gridwidth = 1;
		add(labFirmware, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(txtFirmware, gc);
		gc.gridwidth = 1;
		add(labHardware, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(txtHardware, gc);
	}} 
}
