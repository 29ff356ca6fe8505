/*
 * Builds a device configuration page from indexed MIB parameters and checks the edits before they
 * are written. The constructor registers the parameter names under this page's index, then stacks
 * three table panels: IP configuration (mode, DNS server, DNS proxy), one row per IP interface,
 * and one row per IP route. Each panel's checkInput runs its rules in order and returns false at
 * the first failure, reporting field errors through InputChecker and cross-field errors through
 * UIMessage. Item listeners keep dependent fields enabled or disabled to match the DNS type combo
 * box and each row's DHCP checkboxes.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.IpHelper;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Page for one device entry; index is appended to every parameter name, and the three panels are
 * kept in fields so the shared listeners can reach them.
 */
public class Page_2000EAS_System extends MibConfigPagePanel2 {
	private String index;
	private ConfigPanel panConfig;
	private InterfacePanel panInterface;
	private RoutePanel panRoute;	
	public Page_2000EAS_System(int device, String index, String name) {
		super(device, name);		
		this.index = index;
		
		// Names are built as "name.index" for the page-wide settings and "name.index.slot" for the
		// per-slot settings.
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("i2000easIPMode." + index);
		ls.add("i2000easDNSServerType." + index);
		ls.add("i2000easDNSServerSetting." + index);
		ls.add("i2000easDNSproxy." + index);
		// Four slots, each adding 15 names, so 4 + 60 = 64 names are registered in total; for
		// index "3", the IPv4 address names run from "i2000easIPv4Address.3.1" to
		// "i2000easIPv4Address.3.4".
		for(int i = 1; i <= 4; i++) {
			ls.add("i2000easIPinterfaceVLAN." + index + "." + i);
			ls.add("i2000easIPinterfaceDHCPv4." + index + "." + i);
			ls.add("i2000easFallbackTimeout." + index + "." + i);
			ls.add("i2000easIPv4CurrentLease." + index + "." + i);
			ls.add("i2000easIPv4Address." + index + "." + i);
			ls.add("i2000easIPv4MaskLength." + index + "." + i);
			ls.add("i2000easIPinterfaceDHCPv6." + index + "." + i);
			ls.add("i2000easRapidCommit." + index + "." + i);
			ls.add("i2000easIPv6CurrentLease." + index + "." + i);
			ls.add("i2000easIPv6Address." + index + "." + i);
			ls.add("i2000easIPv6MaskLength." + index + "." + i);
			
			ls.add("i2000easNetwork." + index + "." + i);
			ls.add("i2000easMaskLength." + index + "." + i);
			ls.add("i2000easGateway." + index + "." + i);
			ls.add("i2000easNextHopVLAN." + index + "." + i);
		}
		
		super.addMibParameters(ls.toArray(new String[0]));
		
		// The panels are created after addMibParameters because their constructors look up
		// parameters and indexes by these names.
		panConfig = new ConfigPanel();
		panInterface = new InterfacePanel();
		panRoute = new RoutePanel();
		
		
		this.setLayout(new GridBagLayout());

		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);

		// REMAINDER puts each panel on its own grid row, so the three panels stack top to bottom,
		// anchored left, with a 10 pixel gap under each.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);
		
		this.add(panInterface, gc);
		
		this.add(panRoute, gc);
	}
	
	/**
	 * Mode, DNS server type with its setting field, and DNS proxy; cboxDns and txtDns are fields
	 * because setDns reads them again whenever the DNS listener fires.
	 */
	private class ConfigPanel extends TablePanel {
		private MibComboBox cboxDns;
		private JTextField txtDns;
		
		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel("IP Configuration");
			JLabel labMode = new TableHeaderLabelLeading("Mode");
			JLabel labDns = new TableHeaderLabelLeading("DNS Server");
			JLabel labProxy = new TableHeaderLabelLeading("DNS Proxy");
			
			MibComboBox cboxMode = new MibComboBox("i2000easIPMode", index, labMode.getText(), 
					new OptionItem[] { new OptionItem("1", "Host"), new OptionItem("2", "Router") });
			cboxDns = new MibComboBox("i2000easDNSServerType", index, (String)null, getDns());
			txtDns = new MibTextFieldLeading("i2000easDNSServerSetting", index, labDns.getText());
			MibCheckBox ckboxProxy = new MibCheckBoxLeading("i2000easDNSproxy", index, null, BooleanItem.BOOL_2_1);
			
			// The mode combo box is built from its parameter but disabled, so the value is shown
			// and cannot be changed here.
			cboxMode.setEnabled(false);
			// Sets the text field's initial enabled state from the loaded DNS type, before the
			// listener is attached.
			setDns();
			cboxDns.addItemListener(new DnsListener());
			
			// Row layout is label, combo box, then text field; only the DNS row has a third
			// column.
			setPrefferedWidth(txtDns, 150);
			
			this.setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.fill = GridBagConstraints.BOTH;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			
			gc.fill = GridBagConstraints.BOTH;
			gc.gridwidth = 1;			
			this.add(labMode, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cboxMode, gc);
			
			
			gc.gridwidth = 1;
			this.add(labDns, gc);
			this.add(cboxDns, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtDns, gc);
			
			gc.gridwidth = 1;
			this.add(labProxy, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(ckboxProxy, gc);
		}
		
		/**
		 * The ids "1" to "6" are the values that setDns and checkInput branch on.
		 */
		private OptionItem[] getDns() {
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem("1", "No DNS Server"));
			ls.add(new OptionItem("2", "Configured IPv4 or IPv6"));
			ls.add(new OptionItem("3", "From any DHCPv4 interfaces"));
			ls.add(new OptionItem("4", "From this DHCPv4 interface"));
			ls.add(new OptionItem("5", "From any DHCPv6 interfaces"));
			ls.add(new OptionItem("6", "From this DHCPv6 interface"));
			
			return ls.toArray(new OptionItem[0]);
		}
		
		/**
		 * Types "1", "3" and "5" need no extra value, so the field is disabled and cleared. Types
		 * "2", "4" and "6" enable it: under "2" it holds an address, and under "4" or "6"
		 * checkInput reads it as a VLAN number.
		 */
		private void setDns() {
			String id = ((OptionItem)cboxDns.getSelectedItem()).id;
			if(id.equals("1") || id.equals("3") || id.equals("5")) {
				txtDns.setEnabled(false);
				txtDns.setText("");
			}
			else {
				txtDns.setEnabled(true);
			}
		}
		
		/**
		 * Walks the interface indexes and returns true at the first one where both
		 * getMibParamBoolean tests pass: the VLAN parameter against vlan, and the DHCPv4 parameter
		 * against "2". The loop variable index hides the page's index field inside the loop.
		 */
		private boolean isDhcp4Enabled(String vlan) {
			for(String index : Page_2000EAS_System.this.getMibParamIndexes("i2000easIPinterfaceVLAN")) {
				if(getMibParamBoolean("i2000easIPinterfaceVLAN", index, vlan) && getMibParamBoolean("i2000easIPinterfaceDHCPv4", index, "2")) {
					return true;
				}
			}
			return false;
		}
		
		/**
		 * Same scan as isDhcp4Enabled, but tests the DHCPv6 parameter instead.
		 */
		private boolean isDhcp6Enabled(String vlan) {
			for(String index : Page_2000EAS_System.this.getMibParamIndexes("i2000easIPinterfaceVLAN")) {
				if(getMibParamBoolean("i2000easIPinterfaceVLAN", index, vlan) && getMibParamBoolean("i2000easIPinterfaceDHCPv6", index, "2")) {
					return true;
				}
			}
			return false;
		}
		
		/**
		 * Type "2" needs a non-empty IP address. Types "4" and "6" need a VLAN number from 1 to
		 * 4095 and an interface with that VLAN and DHCP of the matching family enabled. Example:
		 * type "4" with setting "100" fails with Msg323 plus "Interface 100" unless some interface
		 * has VLAN 100 and DHCPv4 on. Types "1", "3" and "5" are not checked.
		 */
		protected boolean checkInput() {
			Parameter paramType = Page_2000EAS_System.this.getParameter("i2000easDNSServerType", index);
			Parameter paramDns = Page_2000EAS_System.this.getParameter("i2000easDNSServerSetting", index);
			
			String type = paramType.getValue();
			
			if(type.equals("2")) {
				if(!InputChecker.checkStringEmpty(getRootPane(), paramDns.getLabel(), paramDns.getValue()))
					return false;
				
				if(!InputChecker.checkIpAddress(getRootPane(), paramDns.getLabel(), paramDns.getValue()))
					return false;
			}
			else if(type.equals("4") || type.equals("6")) {
				if(!InputChecker.checkStringEmpty(getRootPane(), paramDns.getLabel(), paramDns.getValue()))
					return false;
				
				if(!InputChecker.checkNumberRange(getRootPane(), paramDns.getLabel(), paramDns.getValue(), 1, 4095))
					return false;
				
				if(type.equals("4")) {
					if(!isDhcp4Enabled(paramDns.getValue())) {
						String msg = Language.Msg323 + "\nInterface " + paramDns.getValue();
						UIMessage.showErrorMsg(getRootPane(), msg);
						return false;
					}
				}
				else {
					if(!isDhcp6Enabled(paramDns.getValue())) {
						String msg = Language.Msg323 + "\nInterface " + paramDns.getValue();
						UIMessage.showErrorMsg(getRootPane(), msg);
						return false;	
					}					
				}
			}	

			return true;
		}
	}
	
	/**
	 * One table row per IP interface index, under a two-row header grouped into DHCPv4, IPv4,
	 * DHCPv6 and IPv6 columns.
	 */
	private class InterfacePanel extends TablePanel {
		public InterfacePanel() {
			JLabel labTitle = new TableTitleLabel("IP Interfaces");
			JLabel labVlan = new TableHeaderLabel("VLAN");
			JLabel labDhcp4 = new TableHeaderLabel("DHCPv4");
			JLabel labIp4 = new TableHeaderLabel("IPv4");
			JLabel labDhcp6 = new TableHeaderLabel("DHCPv6");
			JLabel labIp6 = new TableHeaderLabel("IPv6");
			
			JLabel labEnable4 = new TableHeaderLabel("Enable");
			JLabel labFallback = new TableHeaderLabel("Fallback");
			JLabel labCurrent = new TableHeaderLabel("Current Lease");
			JLabel labAddress4 = new TableHeaderLabel("Address");
			JLabel labMask4 = new TableHeaderLabel("Mask Length");
			
			JLabel labEnable6 = new TableHeaderLabel("Enable");
			JLabel labRapid = new TableHeaderLabel("Rapid Commit");
			JLabel labCurrent6 = new TableHeaderLabel("Current Lease");
			JLabel labAddress6 = new TableHeaderLabel("Address");
			JLabel labMask6 = new TableHeaderLabel("Mask Length");
			
			setPrefferedWidth(labAddress4, 120);
			setPrefferedWidth(labCurrent, 120);
			setPrefferedWidth(labAddress6, 200);
			
			this.setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.fill = GridBagConstraints.BOTH;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			
			// The VLAN header spans both header rows. The DHCPv4 and DHCPv6 group headers each
			// span three columns (Enable, Fallback or Rapid Commit, Current Lease), and IPv4 and
			// IPv6 each span two (Address, Mask Length).
			gc.gridwidth = 1;
			gc.gridheight = 2;
			this.add(labVlan, gc);
			gc.gridwidth = 3;			
			// gridheight goes back to 1 so that later cells take up a single row.
			gc.gridheight = 1;
			this.add(labDhcp4, gc);
			gc.gridwidth = 2;
			this.add(labIp4, gc);
			gc.gridwidth = 3;
			gc.gridheight = 1;
			this.add(labDhcp6, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labIp6, gc);
			
			gc.gridwidth = 1;
			this.add(labEnable4, gc);
			this.add(labFallback, gc);	
			this.add(labCurrent, gc);	
			this.add(labAddress4, gc);	
			this.add(labMask4, gc);
			
			this.add(labEnable6, gc);
			this.add(labRapid, gc);
			this.add(labCurrent6, gc);
			this.add(labAddress6, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labMask6, gc);
			
			for(String index : getMibParamIndexes("i2000easIPinterfaceVLAN")) {
				MibParameter paramVlan = getMibParameter("i2000easIPinterfaceVLAN", index);
				// The "Interface <vlan>" prefix becomes part of each field's label, which the
				// error messages in checkInput show; a missing VLAN parameter leaves just
				// "Interface ".
				String inf = "Interface " + (paramVlan == null ? "" : paramVlan.getValue());
				JTextField txtVlan = new MibTextFieldLeading("i2000easIPinterfaceVLAN", index, inf + " " + labVlan.getText(), "0");
				JCheckBox ckboxDhcp4 = new MibCheckBox("i2000easIPinterfaceDHCPv4", index, null, BooleanItem.BOOL_2_1);
				JTextField txtFallBack = new MibTextFieldLeading("i2000easFallbackTimeout", index, inf + " " + labFallback.getText());
				JTextField txtCurrent4 = new MibLabelTextFieldLeading("i2000easIPv4CurrentLease", index);
				JTextField txtAddr4 = new MibTextFieldLeading("i2000easIPv4Address", index, inf + " " + labAddress4.getText());
				JTextField txtMask4 = new MibTextFieldLeading("i2000easIPv4MaskLength", index, inf + " " + labMask4.getText(), "0");
				
				JCheckBox ckboxDhcp6 = new MibCheckBox("i2000easIPinterfaceDHCPv6", index, null, BooleanItem.BOOL_2_1);
				JCheckBox ckboxRapid = new MibCheckBox("i2000easRapidCommit", index, null, BooleanItem.BOOL_2_1);
				JTextField txtCurrent6 = new MibLabelTextFieldLeading("i2000easIPv6CurrentLease", index);
				JTextField txtAddr6 = new MibTextFieldLeading("i2000easIPv6Address", index, inf + " " + labAddress6.getText());
				JTextField txtMask6 = new MibTextFieldLeading("i2000easIPv6MaskLength", index, inf + " " + labMask6.getText(), "0");
				
				// Sets the initial enabled state from the loaded checkbox values before the
				// listeners are attached.
				setDhcp4(ckboxDhcp4, txtFallBack);
				setDhcp6(ckboxDhcp6, ckboxRapid);
				
				// Each listener is bound to this row's own checkbox and its dependent field.
				ckboxDhcp4.addItemListener(new Dhcp4Listener(ckboxDhcp4, txtFallBack));
				ckboxDhcp6.addItemListener(new Dhcp6Listener(ckboxDhcp6, ckboxRapid));
				
				gc.gridwidth = 1;
				this.add(txtVlan, gc);
				this.add(ckboxDhcp4, gc);
				this.add(txtFallBack, gc);
				this.add(txtCurrent4, gc);
				this.add(txtAddr4, gc);
				this.add(txtMask4, gc);
				this.add(ckboxDhcp6, gc);
				this.add(ckboxRapid, gc);
				this.add(txtCurrent6, gc);
				this.add(txtAddr6, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtMask6, gc);
			}
		}
		
		/**
		 * The fallback timeout field can only be edited while DHCPv4 is checked.
		 */
		private void setDhcp4(JCheckBox dhcp, JTextField fallback) {
			fallback.setEnabled(dhcp.isSelected());
		}
		
		/**
		 * Rapid commit can only be toggled while DHCPv6 is checked.
		 */
		private void setDhcp6(JCheckBox dhcp, JCheckBox rapid) {
			rapid.setEnabled(dhcp.isSelected());
		}
		
		/**
		 * Per row, in order: the VLAN must be 1 to 4094 if set; a row with a VLAN must have DHCP
		 * or an address in at least one family (Msg249); DHCPv4 rows need a fallback of 0 or more;
		 * and each address/mask pair must have both parts filled in if either one is.
		 */
		public boolean checkInput() {
			for(String index : getParamIndexes("i2000easIPinterfaceVLAN")) {
				Parameter paramVlan = getParameter("i2000easIPinterfaceVLAN", index);
				Parameter paramDhcp4 = getParameter("i2000easIPinterfaceDHCPv4", index);
				Parameter paramDhcp6 = getParameter("i2000easIPinterfaceDHCPv6", index);
				Parameter paramFallback = getParameter("i2000easFallbackTimeout", index);
				Parameter paramAddr4 = getParameter("i2000easIPv4Address", index);
				Parameter paramMask4 = getParameter("i2000easIPv4MaskLength", index);
				Parameter paramAddr6 = getParameter("i2000easIPv6Address", index);
				Parameter paramMask6 = getParameter("i2000easIPv6MaskLength", index);
				
				String vlan = paramVlan.getValue();
				boolean dhcp4 = paramDhcp4.getBoolean2_1();
				boolean dhcp6 = paramDhcp6.getBoolean2_1();
				String fallback = paramFallback.getValue();
				String addr4 = paramAddr4.getValue();
				String mask4 = paramMask4.getValue();
				String addr6 = paramAddr6.getValue();
				String mask6 = paramMask6.getValue();
				
				if(vlan.length() != 0 && !InputChecker.checkNumberRange(getRootPane(), paramVlan.getLabel(), vlan, 1, 4094)) {
					return false;
				}
				
				// Example: VLAN "10" with both DHCP boxes clear and both address fields empty
				// fails with Msg249 plus "Interface 10".
				if(vlan.length() != 0 && !dhcp4 && addr4.length() == 0 && !dhcp6 && addr6.length() == 0) {
					String msg = Language.Msg249 + "\nInterface " + vlan;
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}				
				
				if(dhcp4) {
					if(!InputChecker.checkStringEmpty(getRootPane(), paramFallback.getLabel(), fallback)) {
						return false;
					}
					if(!InputChecker.checkNumberMin(getRootPane(), paramFallback.getLabel(), fallback, 0)) {
						return false;
					}
					
					// A fallback of "0" forbids a static IPv4 address or mask (Msg247). Any other
					// value requires at least one of them (Msg248); for example, fallback "30"
					// with both fields empty fails.
					if(fallback.equals("0")) {
						if(addr4.length() != 0 || mask4.length() != 0) {
							String msg = Language.Msg247 + "\nInterface " + vlan;
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						}
					}
					else {
						if(addr4.length() == 0 && mask4.length() == 0) {
							String msg = Language.Msg248 + "\nInterface " + vlan;
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						}
					}
				}
				

				// If either the address or the mask is filled in, both are required; the IPv4 mask
				// length must be from 1 to 30.
				if(addr4.length() != 0 || mask4.length() != 0) {
					if(!InputChecker.checkStringEmpty(getRootPane(), paramAddr4.getLabel(), addr4)) {
						return false;
					}
					
					if(!InputChecker.checkIpAddress(getRootPane(), paramAddr4.getLabel(), addr4)) {
						return false;
					}
					
					if(!InputChecker.checkStringEmpty(getRootPane(), paramMask4.getLabel(), mask4)) {
						return false;
					}

					if(!InputChecker.checkNumberRange(getRootPane(), paramMask4.getLabel(), mask4, 1, 30)) {
						return false;
					}
				}
				
				// Same pairing rule for IPv6, with a mask length from 1 to 128.
				if(addr6.length() != 0 || mask6.length() != 0) {
					if(!InputChecker.checkStringEmpty(getRootPane(), paramAddr6.getLabel(), addr6)) {
						return false;
					}
					
					if(!InputChecker.checkIpAddress(getRootPane(), paramAddr6.getLabel(), addr6)) {
						return false;
					}
					
					if(!InputChecker.checkStringEmpty(getRootPane(), paramMask6.getLabel(), mask6)) {
						return false;
					}

					if(!InputChecker.checkNumberRange(getRootPane(), paramMask6.getLabel(), mask6, 1, 128)) {
						return false;
					}
				}
			}

			return true;
		}
	}
	
	/**
	 * One editable row per route index: network, mask length, gateway and next-hop VLAN.
	 */
	private class RoutePanel extends TablePanel {		
		public RoutePanel() {
			JLabel labTitle = new TableTitleLabel("IP Routes");
			JLabel labNetwork = new TableHeaderLabel("Network");
			JLabel labMask = new TableHeaderLabel("Mask Length");
			JLabel labGateway = new TableHeaderLabel("Gateway");
			JLabel labHopVlan = new TableHeaderLabel("Next Hop VLAN");
			
			setPrefferedWidth(labNetwork, 120);
			setPrefferedWidth(labGateway, 120);
			
			this.setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			
			gc.gridwidth = 1;
			this.add(labNetwork, gc);
			this.add(labMask, gc);
			this.add(labGateway, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labHopVlan, gc);
			
			for(String index : getMibParamIndexes("i2000easNetwork")) {
				MibParameter paramNetwork = getMibParameter("i2000easNetwork", index);
				// The mask and next-hop fields get "0" as their fourth argument only for rows
				// whose network value is missing or empty, and an empty string otherwise.
				boolean isNetwork = paramNetwork != null && paramNetwork.getValue().length() != 0;
				String route = "Route " + ((paramNetwork == null) ? "" : paramNetwork.getValue());
				
				JTextField txtAddr = new MibTextFieldTrailing("i2000easNetwork", index, route + " " + labNetwork.getText());
				JTextField txtMask = new MibTextField("i2000easMaskLength", index, route + " " + labMask.getText(), isNetwork ? "" : "0");
				JTextField txtGateway = new MibTextFieldTrailing("i2000easGateway", index, route + " " + labGateway.getText());
				JTextField txtHopVlan = new MibTextField("i2000easNextHopVLAN", index, route + " " + labHopVlan.getText(), isNetwork ? "" : "0");
				
				gc.gridwidth = 1;
				this.add(txtAddr, gc);
				this.add(txtMask, gc);
				this.add(txtGateway, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtHopVlan, gc);
			}
		}
		
		/**
		 * Rows with an empty network are skipped entirely. Otherwise the network must be an IP
		 * address, the mask must be filled in, the gateway must be a non-empty IP address, and the
		 * next hop must be filled in.
		 */
		protected boolean checkInput() {
			for(String index : getParamIndexes("i2000easNetwork")) {
				Parameter paramAddr = getParameter("i2000easNetwork", index);
				Parameter paramMask = getParameter("i2000easMaskLength", index);
				Parameter paramGateway = getParameter("i2000easGateway", index);
				Parameter paramHop = getParameter("i2000easNextHopVLAN", index);
				
				String addr = paramAddr.getValue();
				String mask = paramMask.getValue();
				String gateway = paramGateway.getValue();
				String hop = paramHop.getValue();
				
				// Both flags are computed before the address is validated, but they are only used
				// inside the non-empty branch below.
				boolean ip6 = IpHelper.isIp6Address(addr);
				boolean linkAddr = gateway.startsWith("fe80:");

				if(addr.length() != 0) {
					if(!InputChecker.checkIpAddress(getRootPane(), paramAddr.getLabel(), addr)) {
						return false;
					}
					if(!InputChecker.checkStringEmpty(getRootPane(), paramMask.getLabel(), mask)) {
						return false;
					}
					
					if(ip6) {
						if(!(addr.equals("::") || addr.equals("00::00"))) {
							if(!InputChecker.checkNumberRange(getRootPane(), paramMask.getLabel(), mask, 1, 128)) {
								return false;
							}
						}						
					}
					else {
						if(!addr.equals("0.0.0.0")) {
							if(!InputChecker.checkNumberRange(getRootPane(), paramMask.getLabel(), mask, 1, 32)) {
								return false;
							}
						}						
					}
					
					if(!InputChecker.checkStringEmpty(getRootPane(), paramGateway.getLabel(), gateway)) {
						return false;
					}
					if(!InputChecker.checkIpAddress(getRootPane(), paramGateway.getLabel(), gateway)) {
						return false;
					}
					
					if(!InputChecker.checkStringEmpty(getRootPane(), paramHop.getLabel(), hop)) {
						return false;
					}

					if(linkAddr && !InputChecker.checkNumberRange(getRootPane(), paramHop.getLabel(), hop, 1, 4095)) {
						return false;
					}
				}
			}
			
			return true;
		}
		
		/**
		 * For each route row with an empty network, marks the mask, gateway and next-hop
		 * parameters as not configurable, then lets super.getInput build the result.
		 */
		protected Parameter[] getInput() {
			for(String index : getParamIndexes("i2000easNetwork")) {
				Parameter paramAddr = getParameter("i2000easNetwork", index);
				Parameter paramMask = getParameter("i2000easMaskLength", index);
				Parameter paramGateway = getParameter("i2000easGateway", index);
				Parameter paramHop = getParameter("i2000easNextHopVLAN", index);
				
				if(paramAddr.getValue().length() == 0) {
					paramMask.setConfiguable(false);
					paramGateway.setConfiguable(false);
					paramHop.setConfiguable(false);
				}
			}		
			
			return super.getInput();
		}
	}
	
	/**
	 * A combo box change fires DESELECTED for the old item and SELECTED for the new one; reacting
	 * only to SELECTED runs setDns once per change.
	 */
	private class DnsListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if(e.getStateChange() == ItemEvent.SELECTED) {
				panConfig.setDns();
			}			
		}	
	}
	
	/**
	 * Bound to one interface row; it reacts to both check and uncheck, because setDhcp4 reads the
	 * checkbox's current state.
	 */
	private class Dhcp4Listener implements ItemListener {
		private JCheckBox dhcp;
		private JTextField fallback;
		
		Dhcp4Listener(JCheckBox dhcp, JTextField fallback) {
			this.dhcp = dhcp;
			this.fallback = fallback;
		}
		
		public void itemStateChanged(ItemEvent e) {
			panInterface.setDhcp4(dhcp, fallback);
		}				
	}
	
	/**
	 * DHCPv6 counterpart of Dhcp4Listener, toggling the row's rapid commit checkbox.
	 */
	private class Dhcp6Listener implements ItemListener {
		private JCheckBox dhcp;
		private JCheckBox rapid;
		
		Dhcp6Listener(JCheckBox dhcp, JCheckBox rapid) {
			this.dhcp = dhcp;
			this.rapid = rapid;
		}
		
		public void itemStateChanged(ItemEvent e) {
			panInterface.setDhcp6(dhcp, rapid);
		}				
	}

}
