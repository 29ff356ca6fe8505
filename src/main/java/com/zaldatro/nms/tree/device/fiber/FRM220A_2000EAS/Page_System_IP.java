/*
 * Builds an IP settings page for one device from three stacked tables and two buttons: a DNS
 * server and proxy form, an interface table with one row per iIPinterfaceVLAN index, and a route
 * table with one row per iNetwork index. The constructor passes all parameter names to
 * addMibParameters before creating the panels, because each panel's constructor looks them up by
 * name and index. Each table overrides checkInput to validate its rows and getInput to adjust
 * configurable flags and return extra delete commands. The buttons return add commands taken from
 * a dialog. Item listeners reach the DNS and interface panels through the outer fields to enable
 * or disable dependent fields as selections change.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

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

@SuppressWarnings("serial")
public class Page_System_IP extends MibConfigPagePanel2 {

	/**
	 * Held as fields because DnsListener and DhcpListener call back into these panels; both are
	 * assigned in the constructor before any user event can fire.
	 */
	private ConfigPanel panConfig;
	private InterfacePanel panInterface;
	private RoutePanel panRoute;

	public Page_System_IP(int device, String name) {
		super(device, name);

		// Names ending in ".0" are single values at index 0; the others are table columns whose
		// row indexes the panels later read through getMibParamIndexes.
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
		ls.add("iIPFallbackTimeout");

		ls.add("iNetwork");
		ls.add("iMaskLenth");
		ls.add("iGateway");
		ls.add("iNextHopVLAN");
		// Must run before the panels below are created, since their constructors read these
		// parameters to build their rows and initial values.
		addMibParameters(ls.toArray(new String[] {}));

		panConfig = new ConfigPanel();
		panInterface = new InterfacePanel();
		panRoute = new RoutePanel();
		JButton btAddInterface = new AddInterfaceButton("Add Interface", name);
		JButton btAddRoute = new AddRouteButton("Add Route", name);

		// REMAINDER puts each component on its own row and the bottom inset of 10 separates them;
		// each add button sits directly under the table it extends.
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
		add(panInterface, gc);
		add(btAddInterface, gc);
		add(panRoute, gc);
		add(btAddRoute, gc);
	}

	private class ConfigPanel extends TablePanel {

		/**
		 * Kept as fields because setDns reads both whenever the DNS type changes, long after the
		 * constructor returns.
		 */
		private MibComboBox cboxDns;
		private JTextField txtDns;

		public ConfigPanel() {

			JLabel labTitle = new TableTitleLabel("IP Configuration");
			JLabel labDns = new TableHeaderLabelLeading("DNS Server");
			JLabel labProxy = new TableHeaderLabelLeading("DNS Proxy");

			cboxDns = new MibComboBox("iDNSServerType", "0", null,
					getDns());
			txtDns = new MibTextFieldLeading("iDNSServerSetting", "0", labDns
					.getText());
			MibCheckBox ckboxProxy = new MibCheckBoxLeading("iDNSproxy", "0",
					null, BooleanItem.BOOL_2_1);
			// Applied once before the listener is attached so the text field's enabled state
			// matches the loaded DNS type; no item event fires for the initial selection.
			setDns();

			cboxDns.addItemListener(new DnsListener());

			setPrefferedWidth(txtDns, 150);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.fill = GridBagConstraints.BOTH;

			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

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
		 * The ids are the values sent for iDNSServerType; setDns, checkInput and getInput branch
		 * on these ids, not on the display text.
		 */
		private OptionItem[] getDns() {
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem("1", "No DNS Server"));
			ls.add(new OptionItem("2", "Configured IPv4 or IPv6"));
			ls.add(new OptionItem("3", "From any DHCPv4 interfaces"));
			ls.add(new OptionItem("4", "From this DHCPv4 interface"));
			ls.add(new OptionItem("5", "From any DHCPv6 interfaces"));
			ls.add(new OptionItem("6", "From this DHCPv6 interface"));
			return ls.toArray(new OptionItem[] {});
		}

		/**
		 * Types 1, 3 and 5 take no entry in the text field, so it is disabled and cleared; types
		 * 2, 4 and 6 leave it editable.
		 */
		private void setDns() {
			String id = ((OptionItem) cboxDns.getSelectedItem()).id;
			if (id.equals("1") || id.equals("3") || id.equals("5")) {
				txtDns.setEnabled(false);
				txtDns.setText("");
			} else {
				txtDns.setEnabled(true);
			}
		}

		@Override
		protected boolean checkInput() {
			// Validation reads the parameter values rather than the widgets; types 1, 3 and 5 pass
			// with no check at all.
			Parameter paramType = getParameter("iDNSServerType", "0");
			Parameter paramDns = getParameter("iDNSServerSetting", "0");

			String type = paramType.getValue();
			// Type 2 needs a non-empty value that checkIpAddress accepts.
			if (type.equals("2")) {
				if (!InputChecker.checkStringEmpty(getRootPane(), paramDns
						.getLabel(), paramDns.getValue())) {
					return false;
				}
				if (!InputChecker.checkIpAddress(getRootPane(), paramDns
						.getLabel(), paramDns.getValue())) {
					return false;
				}
			} else if (type.equals("4") || type.equals("6")) {
				if (!InputChecker.checkStringEmpty(getRootPane(), paramDns
						.getLabel(), paramDns.getValue())) {
					return false;
				}
				if (!InputChecker.checkNumberRange(getRootPane(), paramDns
						.getLabel(), paramDns.getValue(), 1, 4095)) {
					return false;
				}
			}

			return true;
		}

		/**
		 * When the DNS server comes from any DHCP interface, the DNS setting
		 * is removed from the modify list.
		 */
		@Override
		protected Parameter[] getInput() {
			Parameter paramType = getParameter("iDNSServerType", "0");
			Parameter paramDns = getParameter("iDNSServerSetting", "0");
			String type = paramType.getValue();
			if (type.equals("3") || type.equals("5")) {
				// Only types 3 and 5 are excluded here; the DNS type parameter itself stays
				// configurable.
				paramDns.setConfiguable(false);
			}
			// No extra parameters are returned; the only effect of this method is the flag set
			// above.
			return new Parameter[] {};
		}
	}

	private class InterfacePanel extends TablePanel {

		public InterfacePanel() {
			super();
			JLabel labTitle = new TableTitleLabel("IP Interfaces");
			JLabel labDelete = new TableHeaderLabel("Delete");
			JLabel labVlan = new TableHeaderLabel("VLAN");
			JLabel labDhcp4 = new TableHeaderLabel("DHCPv4");
			JLabel labIp4 = new TableHeaderLabel("IPv4");
			JLabel labIp6 = new TableHeaderLabel("IPv6");
			JLabel labEnable4 = new TableHeaderLabel("Enable");
			JLabel labFallback = new TableHeaderLabel("Fallback");
			JLabel labCurrent = new TableHeaderLabel("Current Lease");
			JLabel labAddress4 = new TableHeaderLabel("Address");
			JLabel labMask4 = new TableHeaderLabel("Mask Length");
			JLabel labAddress6 = new TableHeaderLabel("Address");
			JLabel labMask6 = new TableHeaderLabel("Mask Length");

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

			// Delete and VLAN span both header rows, DHCPv4 spans the three columns Enable,
			// Fallback and Current Lease, IPv4 spans Address and Mask Length, and IPv6 takes the
			// rest; the second header row then fills the columns beside the tall cells.
			gc.gridwidth = 1;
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

			gc.gridwidth = 1;
			add(labEnable4, gc);
			add(labFallback, gc);
			add(labCurrent, gc);
			add(labAddress4, gc);
			add(labMask4, gc);
			add(labAddress6, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labMask6, gc);

			// One row per existing interface index; the index is what the VLAN column shows and
			// what the error labels carry, such as "Interface 5 Enable".
			for (String index : getMibParamIndexes("iIPinterfaceVLAN")) {
				String infName = "Interface " + index;
				// checkInput and getInput iterate the "delete1" indexes, so each row is reached
				// through the index given here.
				JCheckBox ckboxDelete = new ParamCheckBox("delete1", index,
						labDelete.getText());
				JTextField txtVlan = new TableLabelTextField(index + "");
				JCheckBox ckboxDhcp4 = new MibCheckBox("iIPinterfaceDHCP",
						index, infName + " " + labEnable4.getText(),
						BooleanItem.BOOL_2_1);
				JTextField txtFallBack = new MibTextFieldLeading(
						"iIPFallbackTimeout", index, infName + " "
								+ labFallback.getText());
				JTextField txtCurrent = new MibLabelTextFieldLeading(
						"iIPv4CurrentLease", index);
				JTextField txtAddr4 = new MibTextFieldLeading("iIPv4Address",
						index, infName + " " + labAddress4.getText(), "0.0.0.0");
				JTextField txtMask4 = new MibTextFieldLeading("iIPv4MaskLenth",
						index, infName + " " + labMask4.getText(), "0");
				JTextField txtAddr6 = new MibTextFieldLeading("iIPv6Address",
						index, infName + " " + labAddress6.getText());
				JTextField txtMask6 = new MibTextFieldLeading("iIPv6MaskLenth",
						index, infName + " " + labMask6.getText(), "0");

				// Sets the fallback field's initial enabled state from the loaded DHCP value
				// before the listener is attached.
				setDhcp(ckboxDhcp4, txtFallBack);
				ckboxDhcp4.addItemListener(new DhcpListener(ckboxDhcp4,
						txtFallBack));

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
		 * The fallback timeout is editable only while DHCPv4 is ticked; called both at row
		 * creation and from DhcpListener.
		 */
		private void setDhcp(JCheckBox dhcp, JTextField fallback) {
			fallback.setEnabled(dhcp.isSelected());
		}

		/**
		 * IPv6 address and mask may be left empty.
		 */
		@Override
		public boolean checkInput() {
			// Rows are checked in the order of the delete1 indexes, and the first failure shows
			// its message and stops the check; rows marked for deletion skip every check.
			for (String index : getParamIndexes("delete1")) {
				Parameter paramDelete = getParameter("delete1", index);
				Parameter paramDhcp4 = getParameter("iIPinterfaceDHCP", index);
				Parameter paramFallback = getParameter("iIPFallbackTimeout",
						index);
				Parameter paramAddr4 = getParameter("iIPv4Address", index);
				Parameter paramMask4 = getParameter("iIPv4MaskLenth", index);
				Parameter paramAddr6 = getParameter("iIPv6Address", index);
				Parameter paramMask6 = getParameter("iIPv6MaskLenth", index);

				boolean dhcp4 = paramDhcp4.getBoolean2_1();
				String fallback = paramFallback.getValue();
				String addr4 = paramAddr4.getValue();
				String mask4 = paramMask4.getValue();
				String addr6 = paramAddr6.getValue();
				String mask6 = paramMask6.getValue();

				if (!paramDelete.getBooleanTrueFalse()) {

					/*
					 * At least one of DHCPv4, IPv4 address or IPv6 address
					 * must be set.
					 */
					if (!dhcp4 && addr4.length() == 0 && addr6.length() == 0) {
						String msg = Language.Msg249 + "\nInterface " + index;
						UIMessage.showErrorMsg(getRootPane(), msg);
						return false;
					}

					// With DHCPv4 on, the fallback timeout must be a non-negative number, and its
					// value then decides whether a static IPv4 address is allowed.
					if (dhcp4) {
						if (!InputChecker.checkStringEmpty(getRootPane(),
								paramFallback.getLabel(), fallback)) {
							return false;
						}
						if (!InputChecker.checkNumberMin(getRootPane(),
								paramFallback.getLabel(), fallback, 0)) {
							return false;
						}
						// Fallback "0" forbids any static IPv4 address or mask (Msg247), while any
						// other value, such as "60", requires at least one of them (Msg248); the
						// block below then demands both.
						if (fallback.equals("0")) {
							if (addr4.length() != 0 || mask4.length() != 0) {
								String msg = Language.Msg247 + "\nInterface "
										+ index;
								UIMessage.showErrorMsg(getRootPane(), msg);
								return false;
							}
						} else {
							if (addr4.length() == 0 && mask4.length() == 0) {
								String msg = Language.Msg248 + "\nInterface "
										+ index;
								UIMessage.showErrorMsg(getRootPane(), msg);
								return false;
							}
						}
					}
					// A static IPv4 entry is all or nothing: once either field has text, the
					// address must be valid and the mask must lie within 1 and 30, so an address
					// with an empty mask fails at the mask check.
					if (addr4.length() != 0 || mask4.length() != 0) {
						if (!InputChecker.checkStringEmpty(getRootPane(),
								paramAddr4.getLabel(), addr4)) {
							return false;
						}
						if (!InputChecker.checkIpAddress(getRootPane(),
								paramAddr4.getLabel(), addr4)) {
							return false;
						}
						if (!InputChecker.checkStringEmpty(getRootPane(),
								paramMask4.getLabel(), mask4)) {
							return false;
						}
						if (!InputChecker.checkNumberRange(getRootPane(),
								paramMask4.getLabel(), mask4, 1, 30)) {
							return false;
						}
					}
					// IPv6 follows the same all-or-nothing rule with a mask within 1 and 128;
					// leaving both fields empty skips these checks.
					if (addr6.length() != 0 || mask6.length() != 0) {
						if (!InputChecker.checkStringEmpty(getRootPane(),
								paramAddr6.getLabel(), addr6)) {
							return false;
						}
						if (!InputChecker.checkIpAddress(getRootPane(),
								paramAddr6.getLabel(), addr6)) {
							return false;
						}
						if (!InputChecker.checkStringEmpty(getRootPane(),
								paramMask6.getLabel(), mask6)) {
							return false;
						}
						if (!InputChecker.checkNumberRange(getRootPane(),
								paramMask6.getLabel(), mask6, 1, 128)) {
							return false;
						}
					}
				}
			}

			return true;
		}

		@Override
		protected Parameter[] getInput() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();

			// Unlike checkInput, this loop also handles rows marked for deletion, so their
			// fallback flag and value are still processed below.
			for (String index : getParamIndexes("delete1")) {
				final Parameter paramDelete = getParameter("delete1", index);
				final Parameter paramDhcp = getParameter("iIPinterfaceDHCP",
						index);
				final Parameter paramFallback = getParameter(
						"iIPFallbackTimeout", index);

				if (paramDelete.getBooleanTrueFalse()) {
					// Deletion is sent as iDeleteInterface at index 0 with the row index as its
					// value, for example value "5" for row 5.
					ls.add(new Parameter("iDeleteInterface", "0", index));
				}
				// Without DHCPv4 the fallback timeout is marked not configurable.
				if (!paramDhcp.getBoolean2_1()) {
					paramFallback.setConfiguable(false);
				}
				if (!paramFallback.getValue().equals("0")) {
					ls.add(paramFallback);
				}
			}

			return ls.toArray(new Parameter[] {});
		}
	}

	private class RoutePanel extends TablePanel {

		public RoutePanel() {
			super();
			JLabel labTitle = new TableTitleLabel("IP Routes");
			JLabel labDelete = new TableHeaderLabel("Delete");
			JLabel labNetwork = new TableHeaderLabel("Network");
			JLabel labMask = new TableHeaderLabel("Mask Length");
			JLabel labGateway = new TableHeaderLabel("Gateway");
			JLabel labHopVlan = new TableHeaderLabel("Next Hop VLAN");

			setPrefferedWidth(labNetwork, 120);
			setPrefferedWidth(labGateway, 120);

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

			// One row per iNetwork index; deletion is the only change getInput sends for this
			// table.
			for (String index : getMibParamIndexes("iNetwork")) {
				JCheckBox ckboxDel = new ParamCheckBox("delete2", index,
						labDelete.getText());
				JTextField txtAddr = new MibLabelTextFieldTrailing("iNetwork",
						index);
				JTextField txtMask = new MibLabelTextField("iMaskLenth", index);
				JTextField txtGateway = new MibLabelTextFieldTrailing(
						"iGateway", index);
				JTextField txtHopVlan = new MibLabelTextField("iNextHopVLAN",
						index);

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
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			for (String index : getParamIndexes("delete2")) {
				Parameter paramDelete = getParameter("delete2", index);
				MibParameter paramAddr = getMibParameter("iNetwork", index);
				MibParameter paramMask = getMibParameter("iMaskLenth", index);
				MibParameter paramGateway = getMibParameter("iGateway", index);
				MibParameter paramHop = getMibParameter("iNextHopVLAN", index);

				boolean delete = paramDelete.getBooleanTrueFalse();
				String addr = paramAddr.getValue();
				String mask = paramMask.getValue();
				String gateway = paramGateway.getValue();
				String hop = paramHop.getValue();

				if (delete) {
					ls.add(new Parameter("iDeleteRoutes", "0", String.format(
							"%s/%s %s %s", addr, mask, gateway, hop)));
				}
			}
			return ls.toArray(new Parameter[] {});
		}
	}

	private class AddInterfaceButton extends MibButton {

		public AddInterfaceButton(String text, String name) {
			super(text, true);
			// At eight or more existing interfaces the button is disabled; the count is checked
			// only here, when the page is built.
			if (getMibParamIndexes("iIPinterfaceVLAN").length >= 8) {
				setEnabled(false);
			}
		}

		@Override
		public Parameter[] getActions() {
			JLabel labVlan = new JLabel("VLAN Id:");
			JTextField txtVlan = new JTextField(20);
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 2, 1, 2);
			panel.add(labVlan, gc);
			panel.add(txtVlan, gc);

			// The dialog is shown again after any failed check; the loop ends only on Cancel,
			// which returns no actions, or on a valid, unused VLAN.
			while (UIMessage.showDialogOkCanel(getRootPane(), getName(), panel)) {
				if (InputChecker.checkStringEmpty(getRootPane(), labVlan
						.getText(), txtVlan.getText())) {
					if (InputChecker.checkNumberRange(getRootPane(),
							labVlan.getText(), txtVlan.getText(), 1, 4095)) {
						// A non-null parameter at that index means an interface with this VLAN
						// already exists, so Msg265 is shown and the dialog reopens with the text
						// kept.
						if (getMibParameter("iIPinterfaceVLAN", txtVlan
								.getText()) != null) {
							String msg = String.format("%s\n%s",
									Language.Msg265, "Interface "
											+ txtVlan.getText());
							UIMessage.showErrorMsg(getRootPane(), msg);
							continue;
						}

						String vlan = txtVlan.getText();
						ArrayList<Parameter> ls = new ArrayList<Parameter>();
						ls.add(new Parameter("iAddInterface", "0", vlan));

						return ls.toArray(new Parameter[] {});
					}
				}
			}
			return new Parameter[] {};
		}
	}

	private class AddRouteButton extends MibButton {

		public AddRouteButton(String text, String name) {
			super(text, true);
			// At 128 or more existing routes the button is disabled when the page is built.
			if (getMibParamIndexes("iNetwork").length >= 128) {
				setEnabled(false);
			}
		}

		@Override
		public Parameter[] getActions() {
			JLabel labNetwork = new JLabel("Network:");
			JLabel labMask = new JLabel("Mask Length:");
			JLabel labGateway = new JLabel("Gateway:");
			JLabel labHopVlan = new JLabel("Next Hop VLAN:");

			JTextField txtNetwork = new JTextField(20);
			JTextField txtMask = new JTextField(20);
			JTextField txtGateway = new JTextField(20);
			// The hop VLAN defaults to "0", which is sent unchanged unless the gateway begins with
			// "fe80:".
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

			// Each failed check shows its message and continues, reopening the same panel with the
			// entered text intact; Cancel returns no actions, and break is reached only after
			// every check passes.
			while (true) {
				if (!UIMessage.showDialogOkCanel(getRootPane(), getName(),
						panel)) {
					return new Parameter[] {};
				}

				// Both flags are computed up front, but each is used only after the field it comes
				// from has passed its own checks.
				boolean ip6 = IpHelper.isIp6Address(txtNetwork.getText());
				boolean linkAddr = txtGateway.getText().startsWith("fe80:");

				if (!InputChecker.checkStringEmpty(getRootPane(), labNetwork.getText(),
						txtNetwork.getText())) {
					continue;
				}
				if (!InputChecker.checkIpAddress(getRootPane(), labNetwork.getText(),
						txtNetwork.getText())) {
					continue;
				}
				if (!InputChecker.checkStringEmpty(getRootPane(), labMask.getText(),
						txtMask.getText())) {
					continue;
				}
				if (ip6) {
					if (!txtNetwork.getText().equals("::")
							&& !txtNetwork.getText().equals("00::00")) {
						if (!InputChecker.checkNumberRange(getRootPane(),
								labMask.getText(), txtMask.getText(), 1, 128)) {
							continue;
						}
					}
				} else {
					if (!txtNetwork.getText().equals("0.0.0.0")) {
						if (!InputChecker.checkNumberRange(getRootPane(),
								labMask.getText(), txtMask.getText(), 1, 32)) {
							continue;
						}
					}
				}
				if (!InputChecker.checkStringEmpty(getRootPane(), labGateway
						.getText(), txtGateway.getText())) {
					continue;
				}
				if (!InputChecker.checkIpAddress(getRootPane(), labGateway
						.getText(), txtGateway.getText())) {
					continue;
				}
				// A gateway starting with "fe80:" needs an explicit next-hop VLAN within 1 and
				// 4095, so the default "0" is rejected for it.
				if (linkAddr) {
					if (!InputChecker.checkStringEmpty(getRootPane(), labHopVlan
							.getText(), txtHopVlan.getText())) {
						continue;
					}
					if (!InputChecker.checkNumberRange(getRootPane(), labHopVlan
							.getText(), txtHopVlan.getText(), 1, 4095)) {
						continue;
					}
				}

				break;
			}

			String ip = txtNetwork.getText();
			String mask = txtMask.getText();
			String gateway = txtGateway.getText();
			String hop = txtHopVlan.getText();

			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			// The new route is sent as one iAddRoutes value in the same "network/mask gateway hop"
			// form that RoutePanel uses for deletion.
			ls.add(new Parameter("iAddRoutes", "0", String.format(
					"%s/%s %s %s", ip, mask, gateway, hop)));

			return ls.toArray(new Parameter[] {});
		}
	}

	private class DnsListener implements ItemListener {

		public void itemStateChanged(ItemEvent e) {
			// The combo box also fires a DESELECTED event for the old item; reacting only to
			// SELECTED runs setDns once, with the new type already selected.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				panConfig.setDns();
			}
		}
	}

	private class DhcpListener implements ItemListener {

		/**
		 * The row's own check box and fallback field, fixed per row so each listener updates only
		 * its own row.
		 */
		private JCheckBox dhcp;
		private JTextField fallback;

		DhcpListener(JCheckBox dhcp, JTextField fallback) {
			this.dhcp = dhcp;
			this.fallback = fallback;
		}

		/**
		 * The event's state is ignored; setDhcp reads the check box directly, so both ticking and
		 * unticking update the fallback field.
		 */
		public void itemStateChanged(ItemEvent e) {
			panInterface.setDhcp(dhcp, fallback);
		}
	}
}
