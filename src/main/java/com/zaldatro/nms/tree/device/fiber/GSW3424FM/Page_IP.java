/*
 * Builds the IP settings page of a device: a global panel for routing mode, DNS servers and DNS
 * proxy; a table of IP interfaces; and a table of IP routes, with an add button under each table.
 * Each TablePanel subclass loads its rows from agent when it is built. Its checkInput rejects bad
 * rows, and its getInput turns the widget values into Parameter lists. The add buttons open
 * dialogs that return row-editor parameter sequences, and two ItemListener classes enable or
 * disable dependent fields as their controls change.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.IpHelper;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Stacks the three table panels and the two add buttons in one column; the inner classes read
 * agent and prefix from the enclosing base class.
 */
public class Page_IP extends MibConfigPagePanel {
	
	/**
	 * init runs only after the base constructor returns, because every panel built there reads
	 * agent and prefix during its own construction.
	 */
	public Page_IP(MibConfigPanel root, AgentNode agent) {
		super(root, agent);
		init();
	}

	/**
	 * Each OID listed here is read directly through agent further down (getMibPropertyValue,
	 * getMibProperty or getMibTableIndexes) rather than through a Mib widget bound to it.
	 */
	@Override
	protected void addViewOids() {
		addViewOid(prefix + "DnsConfigServersStaticIpAddress");
		addViewOid(prefix + "DnsConfigServersStaticIfIndex");
		addViewOid(prefix + "IpConfigInterfacesIpv4Active");
		addViewOid(prefix + "IpConfigInterfacesIpv6Active");
		addViewOid(prefix + "Dhcp6ClientConfigInterfaceRapidCommit");
		addViewOid(prefix + "Dhcp6ClientConfigInterfaceAction");
		addViewOid(prefix + "IpConfigRoutesIpv4Action");
		addViewOid(prefix + "IpConfigRoutesIpv6Action");
	}

	/**
	 * The panels are built before the buttons because each button's getActionParameters delegates
	 * to a panel, and the maximum checks query the panels' registered parameters.
	 */
	private void init() {
		final JPanel panConfig = new ConfigPanel();
		final InterfacePanel panInterface = new InterfacePanel();
		final RoutePanel panRoute = new RoutePanel();
		
		// getText() returns the button's own label, so the add dialog is titled "Add Interface";
		// the anonymous class captures the final panInterface.
		JButton btAddInterface = new MibActionButton("Add Interface") {
			@Override
			public Parameter[] getActionParameters() {
				return panInterface.getActionAdd(getText());
			}
		};
		JButton btAddRoute = new MibActionButton("Add Route") {
			@Override
			public Parameter[] getActionParameters() {
				return panRoute.getActionAdd(getText());
			}
		};
		// The limit is checked once, at build time. With 128 or more interface rows Add Interface
		// starts disabled, and with 128 or more routes of both kinds together Add Route does.
		if (panInterface.isMaximum()) {
			btAddInterface.setEnabled(false);
		}
		if (panRoute.isMaximum()) {
			btAddRoute.setEnabled(false);
		}
		
		// Every component uses REMAINDER, so each one ends its row and the page stacks vertically,
		// left-aligned, with a 10-pixel gap below each.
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
	
	/**
	 * Holds the global fields. The Mode combo and the Proxy checkbox are bound to MIB names
	 * directly, while each DNS server row pairs a MIB-bound setting combo with a panel-local
	 * "serverSet." text field.
	 */
	private class ConfigPanel extends TablePanel {
		
		public ConfigPanel() {
			TableTitleLabel labTitle = new TableTitleLabel("IP Configuration");
			TableHeaderLabelLeading labMode = new TableHeaderLabelLeading("Mode");
			TableHeaderLabelLeading labProxy = new TableHeaderLabelLeading("DNS Proxy");
			
			// Router writes "true" and Host writes "false" to the single scalar instance ".0".
			MibComboBox cboxMode = new MibComboBox(
					prefix + "IpConfigGlobalsMainEnableRouting.0", labMode.getText(),
					new OptionItem[] {
							new OptionItem("true", "Router"),
							new OptionItem("false", "Host")
						});
			MibCheckBox ckboxProxy = new MibCheckBoxLeading(
					prefix + "DnsConfigGlobalsProxyAdminState.0", labProxy.getText(), CheckItem.TRUE_FALSE);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.fill = GridBagConstraints.BOTH;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labMode, gc);
			gc.fill = GridBagConstraints.NONE;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxMode, gc);
			gc.fill = GridBagConstraints.BOTH;
			
			// Adds one row per DNS server table index, labelled index plus one; index "0" gives
			// "DNS Server 1". Integer.parseInt throws if an index is not a decimal number.
			for (String index : agent.getMibTableIndexes(prefix + "DnsConfigServersSetting")) {
				TableHeaderLabelLeading labServer = 
						new TableHeaderLabelLeading("DNS Server " + (Integer.parseInt(index) + 1));
				
				MibComboBox cboxServer = new MibComboBox(
						prefix + "DnsConfigServersSetting." + index, labServer.getText(),
						new OptionItem[] {
								new OptionItem("none", "No DNS server"),
								new OptionItem("static", "Configured IPv4 or IPv6"),
								new OptionItem("dhcpv4", "From any DHCPv4 interfaces"),
								new OptionItem("dhcpv4Vlan", "From this DHCPv4 interface"),
								new OptionItem("dhcpv6", "From any DHCPv6 interfaces"),
								new OptionItem("dhcpv6Vlan", "From this DHCPv6 interface")
							});
				
				// The text field is filled from the current setting: a static server shows its
				// address unless the agent reports "<no-address>", the two per-interface kinds
				// show the stored IfIndex, and all other kinds leave it empty.
				String server = cboxServer.getSelectedItem().id;
				// "serverSet." is a panel-local parameter name; getInput maps it onto either the
				// StaticIpAddress or the StaticIfIndex MIB name, depending on the setting.
				JTextField txtServerSet = new ParamTextFieldLeading("serverSet." + index, labServer.getText());
				if (server.equals("static")) {
					String ip = agent.getMibPropertyValue(prefix + "DnsConfigServersStaticIpAddress." + index);
					if (!ip.equals("<no-address>")) {
						txtServerSet.setText(ip);
					}
				}
				else if (server.equals("dhcpv4Vlan") || server.equals("dhcpv6Vlan")) {
					txtServerSet.setText(agent.getMibPropertyValue(
							prefix + "DnsConfigServersStaticIfIndex." + index));
				}
				
				setPrefferedWidth(txtServerSet, 200);
				
				// The sync call below reaches this listener through getItemListeners()[0], so it
				// relies on DnsListener being the first item listener on the combo.
				cboxServer.addItemListener(new DnsListener(txtServerSet));
				// initial state sync; id -1 keeps the loaded value in the text field
				cboxServer.getItemListeners()[0].itemStateChanged(
						new ItemEvent(cboxServer, -1, 
								cboxServer.getSelectedItem(), ItemEvent.SELECTED));
				
				// The label and combo take one cell each, and the text field closes the row.
				gc.gridwidth = 1;
				add(labServer, gc);
				add(cboxServer, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtServerSet, gc);
			}
			
			gc.gridwidth = 1;
			add(labProxy, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckboxProxy, gc);
		}

		/**
		 * Returns false at the first invalid server row. Rows set to none, dhcpv4 or dhcpv6 are
		 * not checked, because getInput sends no value for them.
		 */
		@Override
		protected boolean checkInput() {
			for (String index : getParameterIndexes(prefix + "DnsConfigServersSetting")) {
				Parameter paramServer = getParameter(prefix + "DnsConfigServersSetting." + index);
				Parameter paramSet = getParameter("serverSet." + index);
				
				String server = paramServer.getValue();
				String serverSet = paramSet.getValue();
				
				if (server.equals("static")) {
					if (!InputChecker.checkStringEmpty(getRootPane(), paramSet.getLabel(), serverSet)) {
						return false;
					}
					// A null result from IpHelper.toBytes means the text was not parsed as an
					// address, so the Msg246 error is shown with the field label and the typed
					// value.
					if (IpHelper.toBytes(serverSet) == null) {
						String msg = String.format("%s\n%s: %s", Language.Msg246, paramSet.getLabel(), serverSet);
						UIMessage.showErrorMsg(getRootPane(), msg);
						return false;
					}
				}
				else if (server.equals("dhcpv4Vlan") || server.equals("dhcpv6Vlan")) {
					// The two per-interface kinds need a number from 1 to 4095, the same VLAN
					// range used by the interface dialog.
					if (!InputChecker.checkStringEmpty(getRootPane(), paramSet.getLabel(), serverSet)
					    || !InputChecker.checkNumberRange(getRootPane(), paramSet.getLabel(), serverSet, 1, 4095)) {
						return false;
					}
				}
			}
			
			return true;
		}

		/**
		 * Emits at most one parameter per server row. For example, row "1" set to dhcpv6Vlan with
		 * text "10" yields prefix + "DnsConfigServersStaticIfIndex.1" = "10".
		 */
		@Override
		protected Parameter[] getInput() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			
			for (String index : getParameterIndexes(prefix + "DnsConfigServersSetting")) {
				Parameter paramServer = getParameter(prefix + "DnsConfigServersSetting." + index);
				Parameter paramSet = getParameter("serverSet." + index);
				
				String server = paramServer.getValue();
				String serverSet = paramSet.getValue();
				String name = null;
				
				if (server.equals("static")) {
					name = prefix + "DnsConfigServersStaticIpAddress." + index;
				}
				else if (server.equals("dhcpv4Vlan") || server.equals("dhcpv6Vlan")) {
					name = prefix + "DnsConfigServersStaticIfIndex." + index;
				}
				
				// When name stays null (none, dhcpv4, dhcpv6) the row contributes nothing here.
				if (name != null) {
					// The label comes from the server combo, so any message about this value names
					// "DNS Server n".
					ls.add(new Parameter(name, serverSet, paramServer.getLabel()));
				}
			}
			
			return ls.toArray(new Parameter[0]);
		}
		
	}
	
	/**
	 * One row per index of the IPv4 address table, and that index is shown as the VLAN. DHCPv6 and
	 * Rapid Commit are panel-local checkboxes that getInput turns into DHCPv6 row operations.
	 */
	private class InterfacePanel extends TablePanel {
		
		public InterfacePanel() {
			TableTitleLabel labTitle = new TableTitleLabel("IP Interfaces");
			TableHeaderLabel labDelete = new TableHeaderLabel("Delete");
			TableHeaderLabel labVlan = new TableHeaderLabel("VLAN");
			TableHeaderLabel labDhcp4 = new TableHeaderLabel("DHCPv4");
			TableHeaderLabel labIp4 = new TableHeaderLabel("IPv4");
			TableHeaderLabel labDhcp6 = new TableHeaderLabel("DHCPv6");
			TableHeaderLabel labIp6 = new TableHeaderLabel("IPv6");
			TableHeaderLabel labEnable4 = new TableHeaderLabel("Enable");
			TableHeaderLabel labFallback = new TableHeaderLabel("Fallback");
			TableHeaderLabel labAddress4 = new TableHeaderLabel("Address");
			TableHeaderLabel labMask4 = new TableHeaderLabel("Mask Length");
			TableHeaderLabel labEnable6 = new TableHeaderLabel("Enable");
			TableHeaderLabel labRapid6 = new TableHeaderLabel("Rapid Commit");
			TableHeaderLabel labAddress6 = new TableHeaderLabel("Address");
			TableHeaderLabel labMask6 = new TableHeaderLabel("Mask Length");
			
			setPrefferedWidth(labAddress4, 120);
			setPrefferedWidth(labAddress6, 200);
			
			// The header uses two rows. Delete and VLAN span two rows, the four group titles span
			// two columns each, and eight sub-headers fill the second row, giving ten columns that
			// match the ten widgets in each data row.
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.fill = GridBagConstraints.BOTH;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labDelete, gc);
			add(labVlan, gc);
			gc.gridwidth = 2;
			gc.gridheight = 1;
			add(labDhcp4, gc);
			add(labIp4, gc);
			add(labDhcp6, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labIp6, gc);
			gc.gridwidth = 1;
			add(labEnable4, gc);
			add(labFallback, gc);
			add(labAddress4, gc);
			add(labMask4, gc);
			add(labEnable6, gc);
			add(labRapid6, gc);
			add(labAddress6, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labMask6, gc);
			
			for (String index : agent.getMibTableIndexes(prefix + "IpConfigInterfacesIpv4Ipv4Address")) {
				String infName = "Interface " + index;
				JCheckBox ckboxDelete = new ParamCheckBox("deleteInterface." + index, labDelete.getText());
				// The table index itself is displayed as a read-only VLAN cell.
				JTextField txtVlan = new TableLabelTextField(index + "");
				
				JCheckBox ckboxDhcp4 = new MibCheckBox(
						prefix + "IpConfigInterfacesIpv4EnableDhcpClient." + index, infName + " " + labEnable4.getText(), CheckItem.TRUE_FALSE);
				JTextField txtFallBack = new MibTextFieldLeading(
						prefix + "IpConfigInterfacesIpv4DhcpClientFallbackTimeout." + index, infName + " " + labFallback.getText());
				JTextField txtAddr4 = new MibTextFieldLeading(
						prefix + "IpConfigInterfacesIpv4Ipv4Address." + index, infName + " " + labAddress4.getText(), true);
				JTextField txtMask4 = new MibTextFieldLeading(
						prefix + "IpConfigInterfacesIpv4PrefixSize." + index, infName + " " + labMask4.getText(), true);
				// These two names are not MIB names; getInput reads them to decide whether to
				// create, update or delete the DHCPv6 client row.
				JCheckBox ckboxDhcp6 = new ParamCheckBox("dhcp6." + index, infName + " " + labEnable6.getText());
				JCheckBox ckboxRapid6 = new ParamCheckBox("rapid6." + index, infName + " " + labRapid6.getText());
				JTextField txtAddr6 = new MibTextFieldLeading(
						prefix + "IpConfigInterfacesIpv6Ipv6Address." + index, infName + " " + labAddress6.getText(), true);
				JTextField txtMask6 = new MibTextFieldLeading(
						prefix + "IpConfigInterfacesIpv6PrefixSize." + index, infName + " " + labMask6.getText(), true);
				
				// DHCPv4 with fallback "0" is shown with empty address and mask, which matches the
				// checkInput rule that such a row must not carry a static IPv4 address.
				if (ckboxDhcp4.isSelected() && txtFallBack.getText().equals("0")) {
					txtAddr4.setText(null);
					txtMask4.setText(null);
				}
				// An inactive IPv4 side is shown as neither DHCP nor static, so reloading and
				// saving without changes yields Active "false" again.
				if (agent.getMibPropertyValue(prefix + "IpConfigInterfacesIpv4Active." + index).equals("false")) {
					ckboxDhcp4.setSelected(false);
					txtAddr4.setText(null);
					txtMask4.setText(null);
				}
				if (agent.getMibPropertyValue(prefix + "IpConfigInterfacesIpv6Active." + index).equals("false")) {
					txtAddr6.setText(null);
					txtMask6.setText(null);
				}
				
				// DHCPv6 is shown as enabled whenever a RapidCommit property exists for this
				// index, whatever its value.
				if (agent.getMibProperty(prefix + "Dhcp6ClientConfigInterfaceRapidCommit." + index) != null) {
					ckboxDhcp6.setSelected(true);
				}
				if (agent.getMibPropertyValue(prefix + "Dhcp6ClientConfigInterfaceRapidCommit." + index).equals("true")) {
					ckboxRapid6.setSelected(true);
				}
				
				// Fallback is editable only while DHCPv4 is checked, and Rapid Commit only while
				// DHCPv6 is checked.
				ckboxDhcp4.addItemListener(new DhcpListener(txtFallBack));
				ckboxDhcp6.addItemListener(new DhcpListener(ckboxRapid6));
				
				// Synthetic events apply the initial enabled state. A null item is fine because
				// DhcpListener reads the checkbox selection, not the event item.
				ckboxDhcp4.getItemListeners()[0].itemStateChanged(
						new ItemEvent(ckboxDhcp4, -1, null, ItemEvent.SELECTED));
				ckboxDhcp6.getItemListeners()[0].itemStateChanged(
						new ItemEvent(ckboxDhcp6, -1, null, ItemEvent.SELECTED));
				
				gc.gridwidth = 1;
				add(ckboxDelete, gc);
				add(txtVlan, gc);
				add(ckboxDhcp4, gc);
				add(txtFallBack, gc);
				add(txtAddr4, gc);
				add(txtMask4, gc);
				add(ckboxDhcp6, gc);
				add(ckboxRapid6, gc);
				add(txtAddr6, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtMask6, gc);
			}
		}
		
		/**
		 * Deleted rows are skipped, and the first failing row ends the check with false.
		 */
		@Override
		public boolean checkInput() {
			for (String index : getParameterIndexes(prefix + "IpConfigInterfacesIpv4Ipv4Address")) {
				if (getParameter("deleteInterface." + index).getBoolean()) {
					continue;
				}
				Parameter paramDhcp4 = getParameter(prefix + "IpConfigInterfacesIpv4EnableDhcpClient." + index);
				Parameter paramFallback = getParameter(prefix + "IpConfigInterfacesIpv4DhcpClientFallbackTimeout." + index);
				Parameter paramAddr4 = getParameter(prefix + "IpConfigInterfacesIpv4Ipv4Address." + index);
				Parameter paramMask4 = getParameter(prefix + "IpConfigInterfacesIpv4PrefixSize." + index);
				Parameter paramDhcp6 = getParameter("dhcp6." + index);
				Parameter paramAddr6 = getParameter(prefix + "IpConfigInterfacesIpv6Ipv6Address." + index);
				Parameter paramMask6 = getParameter(prefix + "IpConfigInterfacesIpv6PrefixSize." + index);
				
				boolean dhcp4 = paramDhcp4.getBoolean();
				String fallback = paramFallback.getValue();
				String addr4 = paramAddr4.getValue();
				String mask4 = paramMask4.getValue();
				String addr6 = paramAddr6.getValue();
				String mask6 = paramMask6.getValue();
				boolean dhcp6 = paramDhcp6.getBoolean();
				
				// A row needs at least one of DHCPv4, an IPv4 address, DHCPv6 or an IPv6 address;
				// a mask typed alone does not count.
				if (!dhcp4 && addr4.length() == 0 && !dhcp6 && addr6.length() == 0) {
					String msg = Language.Msg249 + "\nInterface " + index;
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}
				
				// With DHCPv4 on, fallback must be a number of at least 0. For example, fallback
				// "30" with empty address and mask fails with Msg248, and fallback "0" with any
				// address or mask text fails with Msg247.
				if (dhcp4) {
					if (!InputChecker.checkStringEmpty(getRootPane(), paramFallback.getLabel(), fallback)
					    || !InputChecker.checkNumberMin(getRootPane(), paramFallback.getLabel(), fallback, 0)) {
						return false;
					}
					if (fallback.equals("0")) {
						if (addr4.length() != 0 || mask4.length() != 0) {
							String msg = Language.Msg247 + "\nInterface " + index;
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						}
					}
					else if (addr4.length() == 0 && mask4.length() == 0) {
						String msg = Language.Msg248 + "\nInterface " + index;
						UIMessage.showErrorMsg(getRootPane(), msg);
						return false;
					}
				}
				
				// Address and mask are validated as a pair: filling either one requires both. IPv4
				// masks are limited to 1..30 here.
				if (addr4.length() != 0 || mask4.length() != 0) {
					if (!InputChecker.checkStringEmpty(getRootPane(), paramAddr4.getLabel(), addr4)
						|| !InputChecker.checkIpAddress(getRootPane(), paramAddr4.getLabel(), addr4)) {
						return false;
					}
					if (!InputChecker.checkStringEmpty(getRootPane(), paramMask4.getLabel(), mask4)
							|| !InputChecker.checkNumberRange(getRootPane(), paramMask4.getLabel(), mask4, 1, 30)) {
						return false;
					}
				}
				
				// The IPv6 pair follows the same rule, with masks from 1 to 128.
				if (addr6.length() != 0 || mask6.length() != 0) {
					if (!InputChecker.checkStringEmpty(getRootPane(), paramAddr6.getLabel(), addr6)
						|| !InputChecker.checkIpAddress(getRootPane(), paramAddr6.getLabel(), addr6)) {
						return false;
					}
					if (!InputChecker.checkStringEmpty(getRootPane(), paramMask6.getLabel(), mask6)
							|| !InputChecker.checkNumberRange(getRootPane(), paramMask6.getLabel(), mask6, 1, 128)) {
						return false;
					}
				}
			}
			
			return true;
		}

		/**
		 * For each row, sends either a delete action or the IPv4 and IPv6 Active flags plus the
		 * DHCPv6 operations. The address fields themselves are not added here.
		 */
		@Override
		protected Parameter[] getInput() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			
			for (String index : getParameterIndexes(prefix + "IpConfigInterfacesIpv4Ipv4Address")) {
				Parameter paramDelete = getParameter("deleteInterface." + index);
				Parameter paramDhcp4 = getParameter(prefix + "IpConfigInterfacesIpv4EnableDhcpClient." + index);
				Parameter paramFallback = getParameter(prefix + "IpConfigInterfacesIpv4DhcpClientFallbackTimeout." + index);
				Parameter paramAddr4 = getParameter(prefix + "IpConfigInterfacesIpv4Ipv4Address." + index);
				Parameter paramMask4 = getParameter(prefix + "IpConfigInterfacesIpv4PrefixSize." + index);
				Parameter paramDhcp6 = getParameter("dhcp6." + index);
				Parameter paramRapid6 = getParameter("rapid6." + index);
				Parameter paramAddr6 = getParameter(prefix + "IpConfigInterfacesIpv6Ipv6Address." + index);
				Parameter paramMask6 = getParameter(prefix + "IpConfigInterfacesIpv6PrefixSize." + index);
				
				boolean delete = paramDelete.getBoolean();
				boolean dhcp4 = paramDhcp4.getBoolean();
				String fallback = paramFallback.getValue();
				String addr4 = paramAddr4.getValue();
				String mask4 = paramMask4.getValue();
				boolean dhcp6 = paramDhcp6.getBoolean();
				String addr6 = paramAddr6.getValue();
				String mask6 = paramMask6.getValue();
				
				// A deleted row sends only Action "1" for its index, and all other fields of that
				// row are ignored.
				if (delete) {
					ls.add(new Parameter(
							prefix + "IpConfigInterfacesAction." + index, "1", paramDelete.getLabel(), true));
				}
				else {
					// IPv4 is active for DHCPv4 with fallback "0", or when address and mask are
					// both filled. DHCPv4 with fallback "30" and no address gives "false", though
					// checkInput rejects that case first.
					boolean active = false;
					if (dhcp4 && fallback.equals("0")) {
						active = true;
					}
					else if (addr4.length() != 0 && mask4.length() != 0) {
						active = true;
					}
					ls.add(new Parameter(
							prefix + "IpConfigInterfacesIpv4Active." + index, 
							active ? "true" : "false", "Interface " + index + " IPv4 Active"));
					
					// IPv6 Active depends only on a filled address and mask; the DHCPv6 checkbox
					// does not affect it.
					active = false;
					if (addr6.length() != 0 && mask6.length() != 0) {
						active = true;
					}
					ls.add(new Parameter(
							prefix + "IpConfigInterfacesIpv6Active." + index,
							active ? "true" : "false", "Interface " + index + " IPv6 Active"));
					
					// If no DHCPv6 row exists for this index, the row editor receives IfIndex,
					// RapidCommit, then Action "3" and Action "2" in that order. RapidCommit is
					// then written to the row itself in both cases.
					if (dhcp6) {
						if (agent.getMibProperty(prefix + "Dhcp6ClientConfigInterfaceAction." + index) == null) {
							ls.add(new Parameter(prefix + "Dhcp6ClientConfigInterfaceTableRowEditorIfIndex.0", 
									index, paramDhcp6.getLabel(), true));
							ls.add(new Parameter(prefix + "Dhcp6ClientConfigInterfaceTableRowEditorRapidCommit.0", 
									paramRapid6.getValue(), paramDhcp6.getLabel(), true));
							ls.add(new Parameter(prefix + "Dhcp6ClientConfigInterfaceTableRowEditorAction.0", 
									"3", paramDhcp6.getLabel(), true));
							ls.add(new Parameter(prefix + "Dhcp6ClientConfigInterfaceTableRowEditorAction.0", 
									"2", paramDhcp6.getLabel(), true));
						}
						ls.add(new Parameter(prefix + "Dhcp6ClientConfigInterfaceRapidCommit." + index,
								paramRapid6.getValue(), paramRapid6.getLabel()));
					}
					else {
						// Unchecking DHCPv6 sends Action "1" only when a row exists, so interfaces
						// that never had DHCPv6 send nothing.
						if (agent.getMibProperty(prefix + "Dhcp6ClientConfigInterfaceAction." + index) != null) {
							ls.add(new Parameter(prefix + "Dhcp6ClientConfigInterfaceAction." + index,
									"1", paramDhcp6.getLabel(), true));
						}
					}
				}
			}
			
			return ls.toArray(new Parameter[0]);
		}
		
		/**
		 * Counts the interface rows registered under the IPv4 address name; 128 or more means
		 * full.
		 */
		private boolean isMaximum() {
			if (getParameterIndexes(prefix + "IpConfigInterfacesIpv4Ipv4Address").length >= 128) {
				return true;
			}
			return false;
		}
		
		/**
		 * Asks for a VLAN id and returns the row-editor parameters that create the interface, or
		 * an empty array if the user cancels.
		 */
		private Parameter[] getActionAdd(String text) {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			
			JLabel labVlan = new JLabel("VLAN Id:");
			JTextField txtVlan = new JTextField(20);
			
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 2, 1, 2);
			panel.add(labVlan, gc);
			panel.add(txtVlan, gc);
			
			// The same panel is shown again after each failed check, so the typed text is kept.
			// Cancel leaves the loop with ls still empty.
			while (UIMessage.showDialogOkCanel(getRootPane(), text, panel)) {
				if (InputChecker.checkStringEmpty(getRootPane(), labVlan.getText(), txtVlan.getText())
				    && InputChecker.checkNumberRange(getRootPane(), labVlan.getText(), txtVlan.getText(), 1, 4095)) {
					String vlan = txtVlan.getText();
					
					// An existing parameter for this VLAN means the interface is already listed,
					// so Msg265 is shown and the dialog reopens.
					if (getParameter(prefix + "IpConfigInterfacesIpv4Ipv4Address." + vlan) != null) {
						String msg = String.format("%s\n%s", Language.Msg265, "Interface " + vlan);
						UIMessage.showErrorMsg(getRootPane(), msg);
						continue;
					}
					
					// The row editor receives the IfIndex first, then Action "3" and then Action
					// "2".
					ls.add(new Parameter(prefix + "IpConfigInterfacesTableRowEditorIfIndex.0", vlan));
					ls.add(new Parameter(prefix + "IpConfigInterfacesTableRowEditorAction.0", "3"));
					ls.add(new Parameter(prefix + "IpConfigInterfacesTableRowEditorAction.0", "2"));
					break;
				}
			}
			
			return ls.toArray(new Parameter[0]);
		}
	}
	
	/**
	 * Routes are not bound to MIB widgets. Each row is rebuilt from a table index string and can
	 * only be deleted, and new routes come from getActionAdd.
	 */
	private class RoutePanel extends TablePanel {
		
		public RoutePanel() {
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
			
			// Each IPv6 index has 34 dot-separated parts: 0..15 are the network address, 16 the
			// prefix length, 17..32 the gateway, and 33 the next-hop value. Rows are numbered by
			// position i, not by index.
			String[] indexes6 = agent.getMibTableIndexes(prefix + "IpConfigRoutesIpv6Action");
			for (int i = 0; i < indexes6.length; ++i) {
				String[] parts = indexes6[i].split("\\.");
				
				JCheckBox ckboxDel = new ParamCheckBox("delete6." + i, labDelete.getText());
				JTextField txtAddr = new ParamLabelTextFieldLeading(
						"addr6." + i, IpHelper.toAddress(Arrays.copyOfRange(parts, 0, 16)));
				JTextField txtMask = new ParamLabelTextField("mask6." + i, parts[16]);
				JTextField txtGateway = new ParamLabelTextFieldLeading(
						"gateway6." + i, IpHelper.toAddress(Arrays.copyOfRange(parts, 17, 33)));
				JTextField txtHopVlan = new ParamLabelTextFieldTrailing("hopVlan6." + i, parts[33]);
				
				// The hop VLAN is shown only for a gateway starting with "fe80:"; any other
				// gateway shows "0".
				if (!txtGateway.getText().startsWith("fe80:")) {
					txtHopVlan.setText("0");
				}
				
				gc.gridwidth = 1;
				add(ckboxDel, gc);
				add(txtAddr, gc);
				add(txtMask, gc);
				add(txtGateway, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtHopVlan, gc);
			}
			
			// Each IPv4 index has 9 parts: 0..3 the network, 4 the mask and 5..8 the gateway. It
			// has no hop part, so that column always shows "0".
			String[] indexes4 = agent.getMibTableIndexes(prefix + "IpConfigRoutesIpv4Action");
			for (int i = 0; i < indexes4.length; ++i) {
				String[] parts = indexes4[i].split("\\.");
				
				JCheckBox ckboxDel = new ParamCheckBox("delete4." + i, labDelete.getText());
				JTextField txtAddr = new ParamLabelTextFieldLeading(
						"addr4." + i, IpHelper.toAddress(Arrays.copyOfRange(parts, 0, 4)));
				JTextField txtMask = new ParamLabelTextField("mask4." + i, parts[4]);
				JTextField txtGateway = new ParamLabelTextFieldLeading(
						"gateway4." + i, IpHelper.toAddress(Arrays.copyOfRange(parts, 5, 9)));
				JTextField txtHopVlan = new ParamLabelTextFieldTrailing("hopVlan4." + i, "0");
				
				gc.gridwidth = 1;
				add(ckboxDel, gc);
				add(txtAddr, gc);
				add(txtMask, gc);
				add(txtGateway, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtHopVlan, gc);
			}
		}

		/**
		 * Emits only deletions. Each route index is rebuilt from the displayed texts in the same
		 * part order the constructor split, because the MIB instance name is the index itself.
		 */
		@Override
		protected Parameter[] getInput() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			
			for (String index : getParameterIndexes("addr6")) {
				Parameter paramAddr = getParameter("addr6." + index);
				Parameter paramDelete = getParameter("delete6." + index);
				
				boolean delete = paramDelete.getBoolean();
				String addr = paramAddr.getValue();
				String mask = getParameterValue("mask6." + index);
				String gateway = getParameterValue("gateway6." + index);
				String hopVlan = getParameterValue("hopVlan6." + index);
				
				if (delete) {
					String routeIndex = "";
					// Address values, mask and gateway values are each followed by a dot, and the
					// hop VLAN is appended last, so the IPv6 string ends without a trailing dot.
					for (int i : IpHelper.toIntegers(addr)) {
						routeIndex += i + ".";
					}
					routeIndex += mask + ".";
					for (int i : IpHelper.toIntegers(gateway)) {
						routeIndex += i + ".";
					}
					routeIndex += hopVlan;
					
					ls.add(new Parameter(prefix + "IpConfigRoutesIpv6Action." + routeIndex, "1", paramDelete.getLabel(), true));
				}
			}
			
			for (String index : getParameterIndexes("addr4")) {
				Parameter paramAddr = getParameter("addr4." + index);
				Parameter paramDelete = getParameter("delete4." + index);
				
				boolean delete = paramDelete.getBoolean();
				String addr = paramAddr.getValue();
				String mask = getParameterValue("mask4." + index);
				String gateway = getParameterValue("gateway4." + index);
				
				if (delete) {
					String routeIndex = "";
					for (int i : IpHelper.toIntegers(addr)) {
						routeIndex += i + ".";
					}
					routeIndex += mask + ".";
					for (int i : IpHelper.toIntegers(gateway)) {
						routeIndex += i + ".";
					}
					routeIndex = routeIndex.substring(0, routeIndex.length() - 1);
					
					ls.add(new Parameter(prefix + "IpConfigRoutesIpv4Action." + routeIndex, "1", paramDelete.getLabel(), true));
				}
			}
			
			return ls.toArray(new Parameter[0]);
		}
		
		/**
		 * IPv4 and IPv6 rows share one limit; for example, 100 IPv4 plus 28 IPv6 routes counts as
		 * full.
		 */
		private boolean isMaximum() {
			int i4 = getParameterIndexes("addr4").length;
			int i6 = getParameterIndexes("addr6").length;
			if (i4 + i6 >= 128) {
				return true;
			}
			return false;
		}
		
		/**
		 * Loops the dialog until the input passes or the user cancels; cancel returns an empty
		 * array at once.
		 */
		private Parameter[] getActionAdd(String text) {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			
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
			
			// Declared outside the loop so the values from the accepted pass decide which
			// parameter set is built after the loop.
			boolean ip6;
			boolean linkAddr;
			
			while (true) {
				if (!UIMessage.showDialogOkCanel(getRootPane(), text, panel)) {
					return new Parameter[0];
				}
				
				// Both flags are recomputed on every pass from the current text, before
				// validation.
				ip6 = IpHelper.isIp6Address(txtNetwork.getText());
				linkAddr = txtGateway.getText().startsWith("fe80:");
				
				if (!InputChecker.checkStringEmpty(getRootPane(), labNetwork.getText(), txtNetwork.getText())
				    || !InputChecker.checkIpAddress(getRootPane(), labNetwork.getText(), txtNetwork.getText())) {
					continue;
				}
				// The address family chosen for the network sets the mask range: 1..128 for IPv6,
				// 1..32 for IPv4.
				if (ip6) {
					if (!InputChecker.checkStringEmpty(getRootPane(), labMask.getText(), txtMask.getText())
							|| !InputChecker.checkNumberRange(getRootPane(), labMask.getText(), txtMask.getText(), 1, 128)) {
						continue;
					}
				}
				else {
					if (!InputChecker.checkStringEmpty(getRootPane(), labMask.getText(), txtMask.getText())
							|| !InputChecker.checkNumberRange(getRootPane(), labMask.getText(), txtMask.getText(), 1, 32)) {
						continue;
					}
				}
				if (!InputChecker.checkStringEmpty(getRootPane(), labGateway.getText(), txtGateway.getText())
					|| !InputChecker.checkIpAddress(getRootPane(), labGateway.getText(), txtGateway.getText())) {
					continue;
				}
				// A gateway that is not link-local is accepted without checking the hop VLAN
				// field.
				if (!linkAddr) {
					break;
				}
				if (InputChecker.checkStringEmpty(getRootPane(), labHopVlan.getText(), txtHopVlan.getText())
					&& InputChecker.checkNumberRange(getRootPane(), labHopVlan.getText(), txtHopVlan.getText(), 1, 4095)) {
					break;
				}
			}
			
			// For IPv6 the row editor receives network, prefix size, next hop and next-hop
			// interface, then Action "3" and "2". The interface is "0" unless the gateway starts
			// with "fe80:".
			if (ip6) {
				ls.add(new Parameter(
						prefix + "IpConfigRoutesIpv6RowEditorNetworkAddress.0", txtNetwork.getText()));
				ls.add(new Parameter(
						prefix + "IpConfigRoutesIpv6RowEditorNetworkPrefixSize.0", txtMask.getText()));
				ls.add(new Parameter(
						prefix + "IpConfigRoutesIpv6RowEditorNextHop.0", txtGateway.getText()));
				ls.add(new Parameter(
						prefix + "IpConfigRoutesIpv6RowEditorNextHopInterface.0", linkAddr ? txtHopVlan.getText() : "0"));
				ls.add(new Parameter(prefix + "IpConfigRoutesIpv6RowEditorAction.0", "3"));
				ls.add(new Parameter(prefix + "IpConfigRoutesIpv6RowEditorAction.0", "2"));
			}
			else {
				// For IPv4 the hop VLAN field is ignored entirely.
				ls.add(new Parameter(
						prefix + "IpConfigRoutesIpv4RowEditorNetworkAddress.0", txtNetwork.getText()));
				ls.add(new Parameter(
						prefix + "IpConfigRoutesIpv4RowEditorNetworkPrefixSize.0", txtMask.getText()));
				ls.add(new Parameter(
						prefix + "IpConfigRoutesIpv4RowEditorNextHop.0", txtGateway.getText()));
				ls.add(new Parameter(prefix + "IpConfigRoutesIpv4RowEditorAction.0", "3"));
				ls.add(new Parameter(prefix + "IpConfigRoutesIpv4RowEditorAction.0", "2"));
			}
			
			return ls.toArray(new Parameter[0]);
		}
	}
	
	/**
	 * Keeps one DNS server text field in step with its setting combo, enabling it only for kinds
	 * that need a value.
	 */
	private class DnsListener implements ItemListener {
		private JTextField txtDnsSet;
		
		public DnsListener(JTextField txtDnsSet) {
			this.txtDnsSet = txtDnsSet;
		}
		
		@Override
		public void itemStateChanged(ItemEvent e) {
			// Only SELECTED events are handled, so the deselect of the previous item changes
			// nothing.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				OptionItem item = (OptionItem) e.getItem();
				// id -1 marks the initial call from the constructor
				if (e.getID() != -1) {
					// A real user change clears the field so a value typed for one kind is not
					// carried to another; the synthetic id -1 call keeps the loaded value.
					txtDnsSet.setText(null);
				}
				boolean enabled = false;
				if (item.id.equals("static")
				    || item.id.equals("dhcpv4Vlan")
				    || item.id.equals("dhcpv6Vlan")) {
					enabled = true;
				}
				txtDnsSet.setEnabled(enabled);
			}
		}
	}
	
	/**
	 * Enables or disables one dependent component to match a checkbox. It reads the checkbox's
	 * current selection rather than the event state, so the synthetic events built with a null
	 * item work.
	 */
	private class DhcpListener implements ItemListener {
		private Component comp;
		
		public DhcpListener(Component comp) {
			this.comp = comp;
		}
		
		@Override
		public void itemStateChanged(ItemEvent e) {
			JCheckBox ckbox = (JCheckBox) e.getSource();
			
			comp.setEnabled(ckbox.isSelected());
		}
	}
}
