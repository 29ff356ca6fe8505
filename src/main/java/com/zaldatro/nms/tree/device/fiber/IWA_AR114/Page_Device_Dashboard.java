/*
 * Shows a read-only dashboard for one device: CPU, memory and session counts, then a table with
 * one row per network interface. The constructor registers the four MIB parameters first and
 * builds the two tables afterwards. NetworkPanel reads the interface rows through
 * getMibParamIndexes and getMibParameter while it is being constructed, so its rows hold the
 * values present at that moment.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Device_Dashboard extends MibConfigPagePanel2 {
	public Page_Device_Dashboard(int device, String name){
		super(device, name);
		// Scalar objects carry the .0 instance suffix; the interface status object is named
		// without it because it is read per index below.
		addMibParameters(new String[]{ 
				"dashboardSysInfoCPU.0",
				"dashboardSysInfoMemory.0",
				"dashboardSysInfoConnectionSessions.0",
				"dashboardNetworkInterfaceStatusInfo",
		});
		JPanel panSystem = new SystemPanel();
		JPanel panNetwork = new NetworkPanel();
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panSystem, gc);
		add(panNetwork, gc);
	}
	
	/**
	 * Label and value pairs: each header takes one cell and its field ends the row, giving three
	 * two-column rows under a full-width title.
	 */
	private class SystemPanel extends TablePanel { public SystemPanel(){
		super();
		JLabel labTitle = new TableTitleLabel("System Information");
		JLabel labCpu = new TableHeaderLabelLeading("CPU Usage");
		JLabel labMemory = new TableHeaderLabelLeading("Memory Usage");
		JLabel labConnect = new TableHeaderLabelLeading("Connection Sessions");
		JTextField txtCpu = new MibLabelTextFieldLeading("dashboardSysInfoCPU", "0");
		JTextField txtMemory = new MibLabelTextFieldLeading("dashboardSysInfoMemory", "0");
		JTextField txtConnect = new MibLabelTextFieldLeading("dashboardSysInfoConnectionSessions", "0");
		setPrefferedWidth(txtCpu, 100);
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = new Insets(1, 1, 1, 1);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(labTitle, gc);
		gc.gridwidth = 1;
		add(labCpu, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(txtCpu, gc);
		gc.gridwidth = 1;
		add(labMemory, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(txtMemory, gc);
		gc.gridwidth = 1;
		add(labConnect, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(txtConnect, gc);
	}}
	
	/**
	 * The header uses two rows: Device and Type span both, Traffic spans the Upload and Download
	 * columns, and Current Traffic takes the last two, so every data row has six cells.
	 */
	private class NetworkPanel extends TablePanel { public NetworkPanel(){
		super();
		JLabel labTitle = new TableTitleLabel("Network Interface Status");
		JLabel labDevice = new TableHeaderLabel("Device");
		JLabel labType = new TableHeaderLabel("Type");
		JLabel labTraffic = new TableHeaderLabel("Traffic");
		JLabel labUpload = new TableHeaderLabel("Upload");
		JLabel labDownload = new TableHeaderLabel("Download");
		JLabel labCurrent = new TableHeaderLabel("Current Traffic");
		JLabel labCurUpload = new TableHeaderLabel("Upload");
		JLabel labCurDownload = new TableHeaderLabel("Download");
		setPrefferedWidth(labUpload, 100);
		setPrefferedWidth(labDownload, 100);
		setPrefferedWidth(labCurUpload, 100);
		setPrefferedWidth(labCurDownload, 100);
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = new Insets(1, 1, 1, 1);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(labTitle, gc);
		gc.gridwidth = 1;
		gc.gridheight = 2;
		add(labDevice, gc);
		add(labType, gc);
		gc.gridwidth = 2;
		gc.gridheight = 1;
		add(labTraffic, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(labCurrent, gc);
		gc.gridwidth = 1;
		add(labUpload, gc);
		add(labDownload, gc);
		add(labCurUpload, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(labCurDownload, gc);
		// Indexes whose parameter object is missing are skipped. The lines of each value are used
		// by position, 0 to 5, for device, type, upload, download, current upload and current
		// download.
		for(String index : getMibParamIndexes("dashboardNetworkInterfaceStatusInfo")){
			MibParameter param = getMibParameter("dashboardNetworkInterfaceStatusInfo", index);
			if(param != null){
				// each value is a block of "key: value" lines, one per column
				String[] e = param.getValue().split("\n");
				// Each field takes the piece between the first and any second colon, drops "Bytes"
				// on the four traffic lines and trims. For example, "Upload: 2048 Bytes" becomes
				// "2048". The value must have at least six lines, each with a colon.
				JTextField txtDevice = new TableLabelTextFieldLeading(e[0].split(":")[1].trim());
				JTextField txtType = new TableLabelTextField(e[1].split(":")[1].trim());
				JTextField txtUpload = new TableLabelTextFieldTrailing(e[2].split(":")[1].replace("Bytes", "").trim());
				JTextField txtDownload = new TableLabelTextFieldTrailing(e[3].split(":")[1].replace("Bytes", "").trim());
				JTextField txtCurUpload = new TableLabelTextFieldTrailing(e[4].split(":")[1].replace("Bytes", "").trim());
				JTextField txtCurDownload = new TableLabelTextFieldTrailing(e[5].split(":")[1].replace("Bytes", "").trim());
				// The sixth field closes the row, so the next interface starts on a new line.
				gc.gridwidth = 1;
				add(txtDevice, gc);
				add(txtType, gc);
				add(txtUpload, gc);
				add(txtDownload, gc);
				add(txtCurUpload, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtCurDownload, gc);
			}
		}
	}}
}
