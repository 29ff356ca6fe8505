/*
 * Builds a read-only status page for two WAN links, the LAN side and per-link traffic counters.
 * The constructor first registers every status parameter by name with a ".0" suffix. It then
 * builds three stacked table panels whose fields are bound to those names with index "0". WanPanel
 * and InterfacePanel loop over link numbers 1 and 2. For each link they choose between bound
 * fields and fixed "--" placeholders, based on a value read at construction. Each table row is
 * made by giving cells a width of 1 and closing the row with REMAINDER.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_WAN_Network extends MibConfigPagePanel2 {

	public Page_WAN_Network(int device, String name) {
		super(device, name);
		
		// This list must hold every name the inner panels read or bind. The panels are constructed
		// after this call and look values up by name while they are being built.
		addMibParameters(new String[]{
			"statusIPv4WANID1.0",
			"statusIPv4Interface1.0",
			"statusIPv4WANType1.0",
			"statusIPv4NetworkType1.0",
			"statusIPv4IPAddr1.0",
			"statusIPv4SubnetMask1.0",
			"statusIPv4Gateway1.0",
			"statusIPv4DNS11.0",
			"statusIPv4DNS12.0",
			"statusIPv4MACAddress1.0",
			"statusIPv4ConnectStatus1.0",
			"statusIPv4WANID2.0",
			"statusIPv4Interface2.0",
			"statusIPv4WANType2.0",
			"statusIPv4NetworkType2.0",
			"statusIPv4IPAddr2.0",
			"statusIPv4SubnetMask2.0",
			"statusIPv4Gateway2.0",
			"statusIPv4DNS21.0",
			"statusIPv4DNS22.0",
			"statusIPv4MACAddress2.0",
			"statusIPv4ConnectStatus2.0",
			"statusIPv4Address.0",
			"statusIPv4SubnetMask.0",
			"statusLANMACAddress.0",
			"statusWANID1.0",
			"statusPhysicalInterface1.0",
			"statusReceivedPackets1.0",
			"statusTransmitPackets1.0",
			"statusWANID2.0",
			"statusPhysicalInterface2.0",
			"statusReceivedPackets2.0",
			"statusTransmitPackets2.0"
		});

		// The panels are added below in the order they are built here, so WAN status sits above
		// LAN status, which sits above traffic statistics.
		JPanel panWan = new WanPanel();
		JPanel panLan = new LanPanel();
		JPanel panInterface = new InterfacePanel();

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		// A 10 px bottom inset separates the stacked panels, and REMAINDER puts each panel on its
		// own row.
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panWan, gc);
		add(panLan, gc);
		add(panInterface, gc);
		
	}
	
	private class WanPanel extends TablePanel {
		
		public WanPanel() {
			
			JLabel labTitle = new TableTitleLabel("WAN Interface IPv4 Network Status");
			
			JLabel labId = new TableHeaderLabel("ID");
			JLabel labInf = new TableHeaderLabel("Interface");
			JLabel labWan = new TableHeaderLabel("WAN Type");
			JLabel labNetwork = new TableHeaderLabel("Network Type");
			JLabel labIp = new TableHeaderLabel("IP Address");
			JLabel labMask = new TableHeaderLabel("Subnet Mask");
			JLabel labGateway = new TableHeaderLabel("Gateway");
			JLabel labDns1 = new TableHeaderLabel("DNS1");
			JLabel labDns2 = new TableHeaderLabel("DNS2");
			JLabel labMac = new TableHeaderLabel("MAC Address");
			JLabel labConnect = new TableHeaderLabel("Connection");
			
			// GridBagLayout sizes a column by its widest component, so widening these headers to
			// 120 widens the whole address, mask and gateway columns, data rows included.
			setPrefferedWidth(labIp, 120);
			setPrefferedWidth(labMask, 120);
			setPrefferedWidth(labGateway, 120);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			add(labTitle, gc);
			// The header row has ten single cells, then Connection closes the row with REMAINDER.
			// That makes eleven columns, and every data row below must fill all eleven.
			gc.gridwidth = 1;//column
			add(labId, gc);
			add(labInf, gc);
			add(labWan, gc);
			add(labNetwork, gc);
			add(labIp, gc);
			add(labMask, gc);
			add(labGateway, gc);
			add(labDns1, gc);
			add(labDns2, gc);
			add(labMac, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labConnect, gc);
			
			// Builds one data row per WAN link, with i forming the names. For example, i = 2 gives
			// "statusIPv4WANType2", which matches the registered "statusIPv4WANType2.0".
			for (int i = 1; i <= 2; i++) {
				JTextField txtId = new MibLabelTextField("statusIPv4WANID" + i, "0");
				JTextField txtInf = null;
				JTextField txtWan = null;
				JTextField txtNetwork = null;
				JTextField txtIp = null;
				JTextField txtMask = null;
				JTextField txtGateway = null;
				JTextField txtDns1 = null;
				JTextField txtDns2 = null;
				JTextField txtMac = null;
				JTextField txConnect = null;
				 
				// When getMibParamBoolean returns true for "-1" (listed as Disable in the mapping
				// below), the row shows "Disabled" and "--" placeholders instead of bound fields.
				// Every variable is still assigned, so the eleven cells stay aligned with the
				// header.
				if(getMibParamBoolean("statusIPv4WANType" + i, "0", "-1")){
					txtInf = new TableLabelTextField("--");
					txtWan = new TableLabelTextField("Disabled");
					txtNetwork = new TableLabelTextField("--");
					txtIp = new TableLabelTextField("--");
					txtMask = new TableLabelTextField("--");
					txtGateway = new TableLabelTextField("--");
					txtDns1 = new TableLabelTextField("--");
					txtDns2 = new TableLabelTextField("--");
					txtMac = new TableLabelTextField("--");
					txConnect = new TableLabelTextField("--");
				} else {
					txtInf = new MibLabelTextField("statusIPv4Interface" + i, "0");
					// Maps the stored WAN type to text, e.g. "3" shows as "PPTP".
					txtWan = new MibLabelTextField("statusIPv4WANType" + i, "0", new OptionItem[]{
						new OptionItem("-1", "Disable"),
						new OptionItem("0", "Dynamic IP"),
						new OptionItem("1", "Static IP"),
						new OptionItem("2", "PPPoE"),
						new OptionItem("3", "PPTP"),
						new OptionItem("4", "L2TP")
					});
					txtNetwork = new MibLabelTextField("statusIPv4NetworkType" + i, "0", new OptionItem[]{
						new OptionItem("0", "NAT"),
						new OptionItem("1", "Routing")
					});
					txtIp = new MibLabelTextFieldLeading("statusIPv4IPAddr" + i, "0");
					txtMask = new MibLabelTextFieldLeading("statusIPv4SubnetMask" + i, "0");
					txtGateway = new MibLabelTextFieldLeading("statusIPv4Gateway" + i, "0");
					// DNS names append the link number and then the server number, so DNS1 of link
					// 2 reads "statusIPv4DNS21", as registered above.
					txtDns1 = new MibLabelTextFieldLeading("statusIPv4DNS" + i + "1", "0");
					txtDns2 = new MibLabelTextFieldLeading("statusIPv4DNS" + i + "2", "0");
					txtMac = new MibLabelTextFieldLeading("statusIPv4MACAddress" + i, "0");
					// Maps connection status codes to text, e.g. "5" shows as "Wait For Traffic".
					txConnect = new MibLabelTextField("statusIPv4ConnectStatus" + i, "0", new OptionItem[]{
						new OptionItem("0", "Disconnected"),
						new OptionItem("1", "Connecting"),
						new OptionItem("2", "Connected"),
						new OptionItem("3", "Disconnecting"),
						new OptionItem("5", "Wait For Traffic")
					});
				}
				
				// Uses the same cell pattern as the header. Ten fields take width 1 and txConnect
				// ends the row, so both branches produce exactly eleven cells.
				gc.gridwidth = 1;//column
				add(txtId, gc);
				add(txtInf, gc);
				add(txtWan, gc);
				add(txtNetwork, gc);
				add(txtIp, gc);
				add(txtMask, gc);
				add(txtGateway, gc);
				add(txtDns1, gc);
				add(txtDns2, gc);
				add(txtMac, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txConnect, gc);
			
			}
			
		}
		
	}
	
	private class LanPanel extends TablePanel {
		
		public LanPanel() {
			
			JLabel labTitle = new TableTitleLabel("LAN Interface Network Status");
			
			JLabel labIp = new TableHeaderLabel("IPv4 Address");
			JLabel labMask = new TableHeaderLabel("IPv4 Subnet Mask");
			JLabel labMac = new TableHeaderLabel("MAC Address");
			JTextField txtIp = new MibLabelTextField("statusIPv4Address", "0");
			JTextField txtMask = new MibLabelTextField("statusIPv4SubnetMask", "0");
			JTextField txtMac = new MibLabelTextField("statusLANMACAddress", "0");
			
			setPrefferedWidth(labIp, 120);
			setPrefferedWidth(labMask, 120);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			add(labTitle, gc);
			// The three header labels end their row with REMAINDER on labMac. The three bound
			// fields then follow on the next row, in the same column order.
			gc.gridwidth = 1;
			add(labIp, gc);
			add(labMask, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labMac, gc);
			gc.gridwidth = 1;
			add(txtIp, gc);
			add(txtMask, gc);
			add(txtMac, gc);
			
		}
		
	}
	
	private class InterfacePanel extends TablePanel {
		
		public InterfacePanel() {
			
			JLabel labTitle = new TableTitleLabel("Interface Traffic Statistics");
			
			JLabel labId = new TableHeaderLabel("ID");
			JLabel labInf = new TableHeaderLabel("Interface");
			JLabel labRx = new TableHeaderLabel("Received Packets(Mb)");
			JLabel labTx = new TableHeaderLabel("Transmitted Packets(Mb)");
			JLabel labClear = new TableHeaderLabel("Clear");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			add(labTitle, gc);
			gc.gridwidth = 1;//column
			add(labId, gc);
			add(labInf, gc);
			add(labRx, gc);
			add(labTx, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labClear, gc);
			
			// Builds one row per link, with five cells matching the five headers. The Clear button
			// is created before the branch, so the last column always has a cell.
			for (int i = 1; i <= 2; i++) {
				JTextField txtId = new MibLabelTextField("statusWANID" + i, "0");
				JTextField txtInf = null;
				JTextField txtRx = null;
				JTextField txtTx = null;
				// Binds the button to "statusTrafficAction" + i with "0" and "1", so link 1 uses
				// "statusTrafficAction1".
				MibButton btClear = new MibButton(
					"statusTrafficAction" + i, "0", "1", "Clear");
				
				// When getMibParamBoolean returns true for the given interface text, the interface
				// and both counters show "--" and the Clear button is disabled. Otherwise the
				// cells are bound to the link's live values.
				if(getMibParamBoolean("statusPhysicalInterface" + i, "0", "Disable ")){
					txtInf = new TableLabelTextField("--");
					txtRx = new TableLabelTextField("--");
					txtTx = new TableLabelTextField("--");
					btClear.setEnabled(false);
				} else {
					txtInf = new MibLabelTextField("statusPhysicalInterface" + i, "0");
					txtRx = new MibLabelTextFieldTrailing("statusReceivedPackets" + i, "0");
					txtTx = new MibLabelTextFieldTrailing("statusTransmitPackets" + i, "0");
				}
				
				gc.gridwidth = 1;//column
				add(txtId, gc);
				add(txtInf, gc);
				add(txtRx, gc);
				add(txtTx, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(btClear, gc);
			
			}
			
		}
		
	}
	
}
