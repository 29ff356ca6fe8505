/*
 * Builds a device configuration page for IP settings on top of MibConfigPagePanel2. The
 * constructor first registers the MIB parameter names. It then stacks three table panels: general
 * mode/DNS settings, one row per IP interface, and one row per static route. Two buttons below
 * them open dialogs to add an interface or a route. The panels' checkInput overrides validate the
 * entered values before they are sent. Their getInput overrides turn ticked delete boxes into
 * iDeleteInterface/iDeleteRoutes action parameters. The add buttons return
 * iAddInterface/iAddRoutes actions. Item listeners enable or disable dependent fields so that only
 * settings the current selection allows can be typed.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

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

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_IP extends MibConfigPagePanel2 {
	// -- DNS Server --
	// 1: From any DHCP interfaces
	// 2: No DNS Server
	// 3: Configured
	// 4: From this DHCP interface
	// -- IP interface --
	// iDeleteInterface
	// iAddInterface
	// -- Static IP route --
	// iDeleteRoutes
	// iAddRoutes
	private ConfigPanel panConfig;
	/**
	 * Kept as fields so DhcpListener and DnsListener can call back into the interface and config
	 * panels after construction.
	 */
	private InterfacePanel panInterface;
	private RoutePanel panRoute;

	public Page_IP(int device, String name) {
		super(device, name);
		// Names ending in ".0" are the single settings the config panel reads with index "0". The
		// others are table columns whose row indexes the interface and route panels enumerate.
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("iMode.0");
		ls.add("iDNSServerType.0");
		ls.add("iDNSServerSetting.0");
		ls.add("iDNSproxy.0");
		ls.add("iIPinterfaceVLAN");
		ls.add("iIPinterfaceDHCP");
		ls.add("iIPv4Address");
		ls.add("iIPv4MaskLenth");
		ls.add("iIPv4CurrentLease");
		ls.add("iIPv6Address");
		ls.add("iIPv6MaskLenth");
		ls.add("iFallbackTimeout");
		ls.add("iNetwork");
		ls.add("iMaskLenth");
		ls.add("iGateway");
		ls.add("iNextHopVlan");
		// Must run before the panels and buttons are created, because their constructors call
		// getMibParamIndexes to build rows and to decide whether the add buttons start enabled.
		addMibParameters(ls.toArray(new String[0]));
		panConfig = new ConfigPanel();
		panInterface = new InterfacePanel();
		panRoute = new RoutePanel();
		// Each button decides its enabled state once, from the row count at this moment.
		JButton btAddInterface = new AddInterfaceButton("Add Interface", name);
		JButton btAddRoute = new AddRouteButton("Add Route", name);
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		// REMAINDER gives every component its own row, so the parts stack vertically in add order,
		// with 10 pixels below each.
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
		add(panInterface, gc);
		add(btAddInterface, gc);
		add(panRoute, gc);
		add(btAddRoute, gc);
	}

	/**
	 * Table with the device mode, DNS source with its companion value field, and the DNS proxy
	 * flag.
	 */
	private class ConfigPanel extends TablePanel {
		private MibComboBox cboxDns;
		private JTextField txtDns;

		public ConfigPanel() {
			super();
			TableTitleLabel labTitle = new TableTitleLabel("IP Configuration");
			TableHeaderLabelLeading labMode = new TableHeaderLabelLeading("Mode");
			TableHeaderLabelLeading labDns = new TableHeaderLabelLeading("DNS Server");
			TableHeaderLabelLeading labProxy = new TableHeaderLabelLeading("DNS Proxy");
			MibComboBox cboxMode = new MibComboBox("iMode", "0", null, //
					new OptionItem("1", "Host"), //
					new OptionItem("2", "Router")); //
			// Held in a field because setDns reads its selection whenever the listener fires.
			cboxDns = new MibComboBox("iDNSServerType", "0", null, //
					new OptionItem("1", "From any DHCP interfaces"), //
					new OptionItem("2", "No DNS Server"), //
					new OptionItem("3", "Configured"), //
					new OptionItem("4", "From this DHCP interface") //
			);
			txtDns = new MibTextFieldLeading("iDNSServerSetting", "0", labDns.getText());
			MibCheckBox ckboxProxy = new MibCheckBoxLeading("iDNSproxy", "0", //
					null, BooleanItem.BOOL_2_1);
			// Called once before the listener is attached so the field's enabled state matches the
			// loaded DNS type; the listener only reacts to later changes.
			setDns();
			cboxDns.addItemListener(new DnsListener());
			setPrefferedWidth(txtDns, 120);
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.fill = GridBagConstraints.BOTH;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			// Each row is a width-1 header followed by value cells, where the last cell uses
			// REMAINDER to end the row. The DNS row has three cells: header, combo box and text
			// field.
			gc.gridwidth = 1;
			add(labMode, gc);
			// With fill NONE the mode combo keeps its preferred width instead of stretching across
			// the columns the DNS row needs.
			gc.fill = GridBagConstraints.NONE;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxMode, gc);
			gc.fill = GridBagConstraints.BOTH;
			gc.gridwidth = 1;
			add(labDns, gc);
			add(cboxDns, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtDns, gc);
			gc.gridwidth = 1;
			add(labProxy, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckboxProxy, gc);
		}

		/**
		 * Types "1" and "2" need no value, so the field is disabled and emptied. Switching from
		 * Configured to No DNS Server therefore discards the typed value. Types "3" and "4" enable
		 * it and leave its text as is.
		 */
		private void setDns() {
			// 2: No DNS Server;1 From any DHCP interfaces
			String id = ((OptionItem) cboxDns.getSelectedItem()).id;
			if (id.equals("1") || id.equals("2")) {
				txtDns.setEnabled(false);
				txtDns.setText("");
			} else {
				txtDns.setEnabled(true);
			}
		}

		/**
		 * Reads the page parameters, not the widgets. Type "3" needs a non-empty IP address. Type
		 * "4" needs a number from 1 to 4095, the same range the add-interface dialog uses for a
		 * VLAN Id. Any other type passes. Returns false at the first failing check.
		 */
		@Override
		protected boolean checkInput() {
			// "iDNSServerType", "0"
			// "iDNSServerSetting", "0"
			Parameter paramType = Page_IP.this.getParameter("iDNSServerType", "0");
			Parameter paramDns = Page_IP.this.getParameter("iDNSServerSetting", "0");
			String type = paramType.getValue();
			if (type.equals("3")) {// Configured
				if (!InputChecker.checkStringEmpty(getRootPane(), paramDns.getLabel(), paramDns.getValue()))
					return false;
				if (!InputChecker.checkIpAddress(getRootPane(), paramDns.getLabel(), paramDns.getValue()))
					return false;
			} else if (type.equals("4")) {// From this DHCP interface
				if (!InputChecker.checkStringEmpty(getRootPane(), paramDns.getLabel(), paramDns.getValue()))
					return false;
				if (!InputChecker.checkNumberRange(getRootPane(), paramDns.getLabel(), paramDns.getValue(), 1, 4095))
					return false;
			}
			return true;
		}
	}

	/**
	 * A two-row header, then one editable row per interface index with a delete box, DHCP settings
	 * and static IPv4/IPv6 address and mask.
	 */
	private class InterfacePanel extends TablePanel {

		public InterfacePanel() {
			super();
			TableTitleLabel labTitle = new TableTitleLabel("IP Interfaces");
			TableHeaderLabel labDelete = new TableHeaderLabel("Delete");
			TableHeaderLabel labVlan = new TableHeaderLabel("VLAN");
			TableHeaderLabel labDhcp4 = new TableHeaderLabel("IPv4 DHCP");
			TableHeaderLabel labIp4 = new TableHeaderLabel("IPv4");
			TableHeaderLabel labIp6 = new TableHeaderLabel("IPv6");
			TableHeaderLabel labEnable4 = new TableHeaderLabel("Enable");
			TableHeaderLabel labFallback = new TableHeaderLabel("Fallback");
			TableHeaderLabel labCurrent = new TableHeaderLabel("Current Lease");
			TableHeaderLabel labAddress4 = new TableHeaderLabel("Address");
			TableHeaderLabel labMask4 = new TableHeaderLabel("Mask Length");
			TableHeaderLabel labAddress6 = new TableHeaderLabel("Address");
			TableHeaderLabel labMask6 = new TableHeaderLabel("Mask Length");
			setPrefferedWidth(labAddress4, 120);
			setPrefferedWidth(labCurrent, 120);
			setPrefferedWidth(labAddress6, 200);
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.fill = GridBagConstraints.BOTH;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			// Delete and VLAN span both header rows. IPv4 DHCP spans its three sub-columns
			// (Enable, Fallback, Current Lease), IPv4 spans two, and IPv6 takes the rest. Together
			// they give nine columns.
			gc.gridheight = 2;
			add(labDelete, gc);
			add(labVlan, gc);
			gc.gridwidth = 3;
			gc.gridheight = 1;
			add(labDhcp4, gc);
			gc.gridwidth = 2;
			add(labIp4, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labIp6, gc);
			// GridBagLayout skips the cells still occupied by the two height-2 headers, so Enable
			// lands in the third column.
			gc.gridwidth = 1;
			add(labEnable4, gc);
			add(labFallback, gc);
			add(labCurrent, gc);
			add(labAddress4, gc);
			add(labMask4, gc);
			add(labAddress6, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labMask6, gc);
			// The row index doubles as the VLAN shown in the VLAN column. AddInterfaceButton looks
			// up the same index to reject duplicates.
			String[] indexes = Page_IP.this.getMibParamIndexes("iIPinterfaceVLAN");
			for (String index : indexes) {
				// Prefixes the labels given to each field, e.g. index "10" gives "Interface 10
				// Fallback".
				String infName = "Interface " + index;
				// "delete1" is not a registered MIB name. It is a page-local flag that getInput
				// reads back per index.
				ParamCheckBox ckboxDelete = new ParamCheckBox("delete1", index, labDelete.getText());
				JTextField txtVlan = new TableLabelTextField(index + "");
				JCheckBox ckboxDhcp4 = new MibCheckBox("iIPinterfaceDHCP", index, //
						infName + " " + labEnable4.getText(), BooleanItem.BOOL_2_1);
				JTextField txtFallBack = new MibTextFieldLeading("iFallbackTimeout", index, //
						infName + " " + labFallback.getText());
				JTextField txtCurrent = new MibLabelTextFieldLeading("iIPv4CurrentLease", index);
				JTextField txtAddr4 = new MibTextFieldLeading("iIPv4Address", index, //
						infName + " " + labAddress4.getText(), "NONE");
				JTextField txtMask4 = new MibTextFieldLeading("iIPv4MaskLenth", index, //
						infName + " " + labMask4.getText(), "0");
				JTextField txtAddr6 = new MibTextFieldLeading("iIPv6Address", index, //
						infName + " " + labAddress6.getText());
				JTextField txtMask6 = new MibTextFieldLeading("iIPv6MaskLenth", index, //
						infName + " " + labMask6.getText(), "0");
				// Sets the fallback field's initial state from the loaded DHCP value before the
				// listener takes over.
				setDhcp(ckboxDhcp4, txtFallBack);
				// Blanks a mask shown without an address. Otherwise checkInput, which validates
				// the IPv4 pair when either part is non-empty, would demand an address for an
				// untouched row.
				if (txtAddr4.getText().length() == 0)
					txtMask4.setText("");
				// Each listener captures its own row's checkbox and fallback field, so toggling
				// one row never affects another.
				ckboxDhcp4.addItemListener(new DhcpListener(ckboxDhcp4, txtFallBack));
				gc.gridwidth = 1;
				add(ckboxDelete, gc);
				add(txtVlan, gc);
				add(ckboxDhcp4, gc);
				add(txtFallBack, gc);
				add(txtCurrent, gc);
				add(txtAddr4, gc);
				add(txtMask4, gc);
				add(txtAddr6, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtMask6, gc);
			}
		}

		/**
		 * Shared by construction and DhcpListener: the fallback field is editable only while DHCP
		 * is ticked.
		 */
		private void setDhcp(JCheckBox dhcp, JTextField fallback) {
			fallback.setEnabled(dhcp.isSelected());
		}

		/**
		 * Checked per index in this order. An interface with no DHCP, no IPv4 and no IPv6 address
		 * is rejected. With DHCP on, the fallback must be a non-empty number of at least 0. A
		 * fallback of "0" rejects any static IPv4 text. Example: DHCP on, fallback "0", IPv4
		 * address filled gives Msg247. Stops at the first failure.
		 */
		@Override
		public boolean checkInput() {
			for (String index : Page_IP.this.getParamIndexes("iIPinterfaceDHCP")) {
				Parameter paramDhcp4 = Page_IP.this.getParameter("iIPinterfaceDHCP", index);
				Parameter paramFallback = Page_IP.this.getParameter("iFallbackTimeout", index);
				Parameter paramAddr4 = Page_IP.this.getParameter("iIPv4Address", index);
				Parameter paramMask4 = Page_IP.this.getParameter("iIPv4MaskLenth", index);
				Parameter paramAddr6 = Page_IP.this.getParameter("iIPv6Address", index);
				Parameter paramMask6 = Page_IP.this.getParameter("iIPv6MaskLenth", index);
				// each interface needs DHCP enabled, an IPv4 address or an IPv6 address
				boolean dhcp4 = paramDhcp4.getBoolean2_1();
				String fallback = paramFallback.getValue();
				String addr4 = paramAddr4.getValue();
				String mask4 = paramMask4.getValue();
				String addr6 = paramAddr6.getValue();
				String mask6 = paramMask6.getValue();
				if (!dhcp4 && addr4.length() == 0 && addr6.length() == 0) {
					String msg = Language.Msg249 + "\nInterface " + index;
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				} else if (dhcp4) {
					if (!InputChecker.checkStringEmpty(getRootPane(), paramFallback.getLabel(), fallback))
						return false;
					if (!InputChecker.checkNumberMin(getRootPane(), paramFallback.getLabel(), fallback, 0))
						return false;
					// Compares the text with "0" directly, after the numeric check has passed.
					if (fallback.equals("0") && (addr4.length() != 0 || mask4.length() != 0)) {
						String msg = Language.Msg247 + "\nInterface " + index;
						UIMessage.showErrorMsg(getRootPane(), msg);
						return false;
					}
				}
				// If either part of the IPv4 pair is filled, both must be valid: a non-empty IP
				// address and a mask from 1 to 30.
				if (addr4.length() != 0 || mask4.length() != 0) {
					if (!InputChecker.checkStringEmpty(getRootPane(), paramAddr4.getLabel(), addr4))
						return false;
					if (!InputChecker.checkIpAddress(getRootPane(), paramAddr4.getLabel(), addr4))
						return false;
					if (!InputChecker.checkStringEmpty(getRootPane(), paramMask4.getLabel(), mask4))
						return false;
					if (!InputChecker.checkNumberRange(getRootPane(), paramMask4.getLabel(), mask4, 1, 30))
						return false;
				}
				// Same pairing rule for IPv6, with the mask allowed from 1 to 128.
				if (addr6.length() != 0 || mask6.length() != 0) {
					if (!InputChecker.checkStringEmpty(getRootPane(), paramAddr6.getLabel(), addr6))
						return false;
					if (!InputChecker.checkIpAddress(getRootPane(), paramAddr6.getLabel(), addr6))
						return false;
					if (!InputChecker.checkStringEmpty(getRootPane(), paramMask6.getLabel(), mask6))
						return false;
					if (!InputChecker.checkNumberRange(getRootPane(), paramMask6.getLabel(), mask6, 1, 128))
						return false;
				}
			}
			return true;
		}

		/**
		 * A ticked row adds one iDeleteInterface action and leaves its fields untouched. For a
		 * kept row, a blank IPv4 address, IPv4 mask or IPv6 mask is marked with
		 * setConfiguable(false). The IPv6 address is not marked.
		 */
		@Override
		protected Parameter[] getInput() {
			// "delete1"
			// "iIPv4Address", "iIPv4MaskLenth",
			// "iIPv6Address", "iIPv6MaskLenth",
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			for (String index : Page_IP.this.getParamIndexes("delete1")) {
				Parameter paramDelete = Page_IP.this.getParameter("delete1", index);
				Parameter paramAddr4 = Page_IP.this.getParameter("iIPv4Address", index);
				Parameter paramMask4 = Page_IP.this.getParameter("iIPv4MaskLenth", index);
				Parameter paramMask6 = Page_IP.this.getParameter("iIPv6MaskLenth", index);
				boolean delete = paramDelete.getBooleanTrueFalse();
				String addr4 = paramAddr4.getValue();
				String mask4 = paramMask4.getValue();
				String mask6 = paramMask6.getValue();
				if (delete) {
					// The row index is the value, e.g. deleting row "10" yields iDeleteInterface.0
					// = "10".
					ls.add(new Parameter("iDeleteInterface", "0", index));
				} else {
					if (addr4.length() == 0)
						paramAddr4.setConfiguable(false);
					if (mask4.length() == 0)
						paramMask4.setConfiguable(false);
					if (mask6.length() == 0)
						paramMask6.setConfiguable(false);
				}
			}
			return ls.toArray(new Parameter[0]);
		}
	}

	/**
	 * One header row of five columns, then one row per route built from MibLabelTextField
	 * variants, which are not checked in checkInput.
	 */
	private class RoutePanel extends TablePanel {

		public RoutePanel() {
			super();
			TableTitleLabel labTitle = new TableTitleLabel("IP Routes");
			TableHeaderLabel labDelete = new TableHeaderLabel("Delete");
			TableHeaderLabel labNetwork = new TableHeaderLabel("Network");
			TableHeaderLabel labMask = new TableHeaderLabel("Mask Length");
			TableHeaderLabel labGateway = new TableHeaderLabel("Gateway");
			TableHeaderLabel labHopVlan = new TableHeaderLabel("Next Hop VLAN");
			setPrefferedWidth(labNetwork, 200);
			setPrefferedWidth(labGateway, 200);
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labDelete, gc);
			add(labNetwork, gc);
			add(labMask, gc);
			add(labGateway, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labHopVlan, gc);
			// Rows follow the indexes of iNetwork. The other three columns are read with the same
			// index.
			for (String index : Page_IP.this.getMibParamIndexes("iNetwork")) {
				// -- iNetwork, iMaskLenth, iGateway, iNextHopVlan,
				ParamCheckBox ckboxDel = new ParamCheckBox("delete2", index, labDelete.getText());
				JTextField txtAddr = new MibLabelTextFieldTrailing("iNetwork", index);
				JTextField txtMask = new MibLabelTextField("iMaskLenth", index);
				JTextField txtGateway = new MibLabelTextFieldTrailing("iGateway", index);
				JTextField txtHopVlan = new MibLabelTextField("iNextHopVlan", index);
				gc.gridwidth = 1;
				add(ckboxDel, gc);
				add(txtAddr, gc);
				add(txtMask, gc);
				add(txtGateway, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtHopVlan, gc);
			}
		}

		@Override
		protected Parameter[] getInput() {
			// "delete2"
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			for (String index : Page_IP.this.getParamIndexes("delete2")) {
				// -- iNetwork, iMaskLenth, iGateway, iNextHopVlan,
				Parameter paramDelete = Page_IP.this.getParameter("delete2", index);
				MibParameter paramAddr = Page_IP.this.getMibParameter("iNetwork", index);
				MibParameter paramMask = Page_IP.this.getMibParameter("iMaskLenth", index);
				MibParameter paramGateway = Page_IP.this.getMibParameter("iGateway", index);
				MibParameter paramHop = Page_IP.this.getMibParameter("iNextHopVlan", index);
				boolean delete = paramDelete.getBooleanTrueFalse();
				String addr = paramAddr.getValue();
				String mask = paramMask.getValue();
				String gateway = paramGateway.getValue();
				String hop = paramHop.getValue();
				if (delete)
					ls.add(new Parameter("iDeleteRoutes", "0", String.format("%s/%s %s %s", addr, mask, gateway, hop)));
			}
			return ls.toArray(new Parameter[0]);
		}
	}

	/**
	 * Starts disabled once 8 or more interfaces exist. The count is taken only at construction.
	 */
	private class AddInterfaceButton extends MibButton {

		public AddInterfaceButton(String text, String name) {
			super(text, true);
			int count = Page_IP.this.getMibParamIndexes("iIPinterfaceVLAN").length;
			if (count >= 8)
				setEnabled(false);
		}

		/**
		 * Shows the VLAN dialog repeatedly until the input passes or the user cancels. A failed
		 * check uses continue to reopen the same panel with the typed text kept. Cancel returns an
		 * empty array, so no action is sent.
		 */
		@Override
		public Parameter[] getActions() {
			// "iAddInterface.0"
			JLabel labVlan = new JLabel("VLAN Id:");
			JTextField txtVlan = new JTextField(20);
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 2, 1, 2);
			panel.add(labVlan, gc);
			panel.add(txtVlan, gc);
			while (UIMessage.showDialogOkCanel(getRootPane(), getName(), panel)) {
				String msg;
				if (!InputChecker.checkStringEmpty(getRootPane(), labVlan.getText(), txtVlan.getText()))
					continue;
				if (!InputChecker.checkNumberRange(getRootPane(), labVlan.getText(), txtVlan.getText(), 1, 4095))
					continue;
				// An existing iIPinterfaceVLAN entry at the typed index means the interface
				// already exists, e.g. typing "10" while row 10 is shown gives Msg265.
				if (Page_IP.this.getMibParameter("iIPinterfaceVLAN", txtVlan.getText()) != null) {
					msg = String.format("%s\n%s", Language.Msg265, "Interface " + txtVlan.getText());
					UIMessage.showErrorMsg(getRootPane(), msg);
					continue;
				}
				String vlan = txtVlan.getText();
				ArrayList<Parameter> ls = new ArrayList<Parameter>();
				ls.add(new Parameter("iAddInterface", "0", vlan));
				return ls.toArray(new Parameter[0]);
			}
			return new Parameter[0];
		}
	}

	/**
	 * Starts disabled once 32 or more routes exist. As with interfaces, the count is taken only
	 * when the button is built.
	 */
	private class AddRouteButton extends MibButton {

		public AddRouteButton(String text, String name) {
			super(text, true);
			int count = Page_IP.this.getMibParamIndexes("iNetwork").length;
			if (count >= 32)
				setEnabled(false);
		}

		/**
		 * Same retry-until-valid dialog loop as adding an interface. The Next Hop VLAN field
		 * starts at "0", which is sent as is unless the gateway is link-local.
		 */
		@Override
		public Parameter[] getActions() {
			// "iAddRoutes.0"
			JLabel labNetwork = new JLabel("Network:");
			JLabel labMask = new JLabel("Mask Length:");
			JLabel labGateway = new JLabel("Gateway:");
			JLabel labHopVlan = new JLabel("Next Hop VLAN:");
			JTextField txtNetwork = new JTextField(20);
			JTextField txtMask = new JTextField(20);
			JTextField txtGateway = new JTextField(20);
			JTextField txtHopVlan = new JTextField("0", 20);
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 2, 1, 2);
			panel.add(labNetwork, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtNetwork, gc);
			gc.gridwidth = 1;
			panel.add(labMask, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtMask, gc);
			gc.gridwidth = 1;
			panel.add(labGateway, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtGateway, gc);
			gc.gridwidth = 1;
			panel.add(labHopVlan, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtHopVlan, gc);
			while (UIMessage.showDialogOkCanel(getRootPane(), getName(), panel)) {
				// Both flags are recomputed from the raw text on every pass, before validation.
				// The prefix test is case-sensitive and literal, so only a lowercase "fe80:" start
				// counts.
				boolean ip6 = IpHelper.isIp6Address(txtNetwork.getText());
				boolean linkAddr = txtGateway.getText().startsWith("fe80:");
				if (!InputChecker.checkStringEmpty(getRootPane(), labNetwork.getText(), txtNetwork.getText()))
					continue;
				if (!InputChecker.checkIpAddress(getRootPane(), labNetwork.getText(), txtNetwork.getText()))
					continue;
				if (!InputChecker.checkStringEmpty(getRootPane(), labMask.getText(), txtMask.getText()))
					continue;
				// the default route skips the mask length range check
				if (ip6) {
					if (!txtNetwork.getText().equals("::") && !txtNetwork.getText().equals("00::00")
							&& !InputChecker.checkNumberRange(getRootPane(), labMask.getText(), txtMask.getText(), 1, 128)) {
						continue;
					}
				} else {
					if (!txtNetwork.getText().equals("0.0.0.0")
							&& !InputChecker.checkNumberRange(getRootPane(), labMask.getText(), txtMask.getText(), 1, 32)) {
						continue;
					}
				}
				if (!InputChecker.checkStringEmpty(getRootPane(), labGateway.getText(), txtGateway.getText()))
					continue;
				if (!InputChecker.checkIpAddress(getRootPane(), labGateway.getText(), txtGateway.getText()))
					continue;
				// a link-local gateway needs a next hop VLAN
				if (linkAddr && !InputChecker.checkStringEmpty(getRootPane(), labHopVlan.getText(), txtHopVlan.getText()))
					continue;
				// Only a link-local gateway requires a next hop VLAN from 1 to 4095. For any other
				// gateway the hop text is sent unchecked.
				if (linkAddr && !InputChecker.checkNumberRange(getRootPane(), labHopVlan.getText(), txtHopVlan.getText(), 1, 4095))
					continue;
				String ip = txtNetwork.getText();
				String mask = txtMask.getText();
				String gateway = txtGateway.getText();
				String hop = txtHopVlan.getText();
				ArrayList<Parameter> ls = new ArrayList<Parameter>();
				// Packs the route into one string value in the same layout RoutePanel.getInput
				// uses for deletion.
				ls.add(new Parameter("iAddRoutes", "0", String.format("%s/%s %s %s", ip, mask, gateway, hop)));
				return ls.toArray(new Parameter[0]);
			}
			return new Parameter[0];
		}
	}

	/**
	 * A combo box fires DESELECTED for the old item and SELECTED for the new one. Filtering on
	 * SELECTED makes setDns run once per change.
	 */
	private class DnsListener implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED)
				panConfig.setDns();
		}
	}

	/**
	 * Reacts to both check and uncheck events, because either one changes whether the paired
	 * fallback field may be edited.
	 */
	private class DhcpListener implements ItemListener {
		private JCheckBox dhcp;
		private JTextField fallback;

		DhcpListener(JCheckBox dhcp, JTextField fallback) {
			this.dhcp = dhcp;
			this.fallback = fallback;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			panInterface.setDhcp(dhcp, fallback);
		}
	}
}
