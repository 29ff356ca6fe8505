/*
 * Builds an agent's IP configuration page from three table panels stacked in one column: global
 * routing mode and DNS settings, IP interfaces keyed by VLAN, and IP routes. Each panel reads the
 * agent's current MIB values while it is being constructed. checkInput validates the edited rows,
 * and getInput turns them into Parameter arrays keyed by MIB names. Page-local fields such as
 * "serverSet", "dhcp6" and "delete4" are translated there into MIB columns. The two add buttons
 * open a dialog in the owning panel's getActionAdd, which returns row-editor parameters that end
 * with the editor Action set to "3" and then "2".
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

public class Page_System_IP extends MibConfigPagePanel{
	
	/**
	 * init is called only after the superclass constructor returns, because every panel built
	 * there reads the inherited agent and prefix while it is constructed.
	 */
	public Page_System_IP(MibConfigPanel root, AgentNode agent) {
		super(root, agent);
		
		init();
	}
	
	/**
	 * Registers properties that the page reads but does not edit directly: the DNS static address
	 * and ifIndex columns, the per-interface IPv4/IPv6 active flags, the DHCPv6 client columns,
	 * and the two route action tables. The constructors below read these through
	 * agent.getMibPropertyValue and getMibTableIndexes, and the route rows are listed from the
	 * action tables' indexes.
	 */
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
	 * Each add button is an anonymous MibActionButton whose getActionParameters delegates to its
	 * panel's getActionAdd, passing the button text as the dialog title. A cancelled dialog yields
	 * an empty Parameter array.
	 */
	private void init() {
		JPanel panConfig = new ConfigPanel();
		InterfacePanel panInterface = new InterfacePanel();
		RoutePanel panRoute = new RoutePanel();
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
		
		// The limit is checked once, at construction. Adding stops at 128 interfaces, or at 128
		// routes counting IPv4 and IPv6 together.
		if (panInterface.isMaximum()) {
			btAddInterface.setEnabled(false);
		}
		if (panRoute.isMaximum()) {
			btAddRoute.setEnabled(false);
		}
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER ends the row after every component, so the five components stack vertically in
		// the order added, and the bottom inset of 10 separates them.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
		add(panInterface, gc);
		add(btAddInterface, gc);
		add(panRoute, gc);
		add(btAddRoute, gc);
	}
	
	/**
	 * Global settings. The Mode combo writes "true" for Router and "false" for Host. Each DNS
	 * server row pairs a MIB-bound combo with a page-local "serverSet.<index>" text field, and
	 * getInput must map that field onto a real MIB column.
	 */
	private class ConfigPanel extends TablePanel {
		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel("IP Configuration");
			JLabel labMode = new TableHeaderLabelLeading("Mode");
			JLabel labProxy = new TableHeaderLabelLeading("DNS Proxy");
			MibComboBox cboxMode = new MibComboBox(prefix + "IpConfigGlobalsMainEnableRouting.0", labMode.getText(),
					new OptionItem("true", "Router"),
					new OptionItem("false", "Host"));
			MibCheckBox ckboxProxy = new MibCheckBoxLeading(prefix + "DnsConfigGlobalsProxyAdminState.0",
					labProxy.getText(), CheckItem.TRUE_FALSE);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.fill = GridBagConstraints.BOTH;
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			gc.gridwidth = 1;
			add(labMode, gc);
			// The combo alone gets fill NONE so it keeps its preferred width; fill is restored to
			// BOTH before the DNS rows.
			gc.fill = GridBagConstraints.NONE;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxMode, gc);
			
			gc.fill = GridBagConstraints.BOTH;
			
			// One row per index of the DNS setting table. The label number is the index plus one,
			// so index "0" becomes "DNS Server 1"; a non-numeric index would make Integer.parseInt
			// throw here.
			for (String index : agent.getMibTableIndexes(prefix + "DnsConfigServersSetting")) {
				JLabel labServer = new TableHeaderLabelLeading("DNS Server " + (Integer.parseInt(index) + 1));
				MibComboBox cboxServer = new MibComboBox(prefix + "DnsConfigServersSetting." + index,
						labServer.getText(),
						new OptionItem("none", "No DNS server"),
						new OptionItem("static", "Configured IPv4 or IPv6"),
						new OptionItem("dhcpv4", "From any DHCPv4 interfaces"),
						new OptionItem("dhcpv4Vlan", "From this DHCPv4 interface"),
						new OptionItem("dhcpv6", "From any DHCPv6 interfaces"),
						new OptionItem("dhcpv6Vlan", "From this DHCPv6 interface"));
				
				// The combo's current selection decides which stored value, if any, is copied into
				// the text field; every mode other than the three below leaves the field empty.
				String server = cboxServer.getSelectedItem().id;
				JTextField txtServerSet = new ParamTextFieldLeading("serverSet." + index, labServer.getText());
				txtServerSet.setName(labServer.getText());
				
				if (server.equals("static")) {
					String serverIp = agent.getMibPropertyValue(prefix + "DnsConfigServersStaticIpAddress." + index);
					// The literal "<no-address>" is skipped, so an unset static server shows as an
					// empty field instead of that text.
					if (!serverIp.equals("<no-address>")) {
						txtServerSet.setText(serverIp);
					}
				}
				
				if (server.equals("dhcpv4Vlan") || server.equals("dhcpv6Vlan")) {
					// For the two per-interface DHCP modes, the field holds the stored ifIndex
					// instead of an address.
					txtServerSet.setText(agent.getMibPropertyValue(prefix + "DnsConfigServersStaticIfIndex." + index));
				}
				
				setPrefferedWidth(txtServerSet, 200);
				
				// an event id of -1 marks the initial call, which keeps the loaded value
				cboxServer.addItemListener(new DnsListener(txtServerSet));
				// Calls the listener once with the current selection, so the field's enabled state
				// already matches the loaded mode; for example, mode "none" leaves it disabled.
				cboxServer.getItemListeners()[0].itemStateChanged(new ItemEvent
						(cboxServer, -1, cboxServer.getSelectedItem(), ItemEvent.SELECTED));
				
				// The label and the combo take one cell each, and the text field closes the row.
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
		 * Stops at the first failing DNS row and returns false. A "static" row needs a non-empty
		 * value that IpHelper.toBytes can parse; a null result shows Msg246 with the field label
		 * and the entered text. The two per-interface modes need a number from 1 to 4095. Other
		 * modes are not checked.
		 */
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
					
					// The bytes are used only as a parse test and are not kept.
					byte[] bytes = IpHelper.toBytes(serverSet);
					if (bytes == null) {
						String msg = String.format("%s\n%s: %s",
								Language.Msg246, paramSet.getLabel(), serverSet);
						UIMessage.showErrorMsg(getRootPane(), msg);
						return false;
					}
				}
				
				if (server.equals("dhcpv4Vlan") || server.equals("dhcpv6Vlan")) {
					if (!InputChecker.checkStringEmpty(getRootPane(), paramSet.getLabel(), serverSet) ||
						!InputChecker.checkNumberRange(getRootPane(), paramSet.getLabel(), serverSet, 1, 4095)) {
						return false;
					}
				}
			}
			
			return true;
		}
		
		/**
		 * Maps each row's page-local serverSet text onto the MIB column its mode uses: "static"
		 * goes to StaticIpAddress and the two per-interface modes go to StaticIfIndex. Other modes
		 * add nothing. For example, index 1 in mode "dhcpv4Vlan" with text "10" yields
		 * StaticIfIndex.1 = "10", labelled with the combo's label.
		 */
		protected Parameter[] getInput() {
			ArrayList<Parameter> params = new ArrayList<Parameter>();
			
			for (String index : getParameterIndexes(prefix + "DnsConfigServersSetting")) {
				Parameter paramServer = getParameter(prefix + "DnsConfigServersSetting." + index);
				Parameter paramSet = getParameter("serverSet." + index);
				String server = paramServer.getValue();
				String serverSet = paramSet.getValue();
				String name = null;
				
				if (server.equals("static")) {
					name = prefix + "DnsConfigServersStaticIpAddress." + index;
				}
				
				if (server.equals("dhcpv4Vlan") || server.equals("dhcpv6Vlan")) {
					name = prefix + "DnsConfigServersStaticIfIndex." + index;
				}
				
				if (name != null) {
					params.add(new Parameter(name, serverSet, paramServer.getLabel()));
				}
			}
			
			return params.toArray(new Parameter[0]);
		}
	}
	
	/**
	 * One row per index of the interfaces' IPv4 address table, where the index is the VLAN id. The
	 * row mixes MIB-bound fields with page-local boxes ("deleteInterface", "dhcp6", "rapid6"), and
	 * getInput converts those boxes into MIB writes.
	 */
	private class InterfacePanel extends TablePanel {
		public InterfacePanel() {
			JLabel labTitle = new TableTitleLabel("IP Interfaces");
			JLabel labDelete = new TableHeaderLabel("Delete");
			JLabel labVlan = new TableHeaderLabel("VLAN");
			JLabel labDhcp4 = new TableHeaderLabel("DHCPv4");
			JLabel labIp4 = new TableHeaderLabel("IPv4");
			JLabel labDhcp6 = new TableHeaderLabel("DHCPv6");
			JLabel labIp6 = new TableHeaderLabel("IPv6");
			JLabel labEnable4 = new TableHeaderLabel("Enable");
			JLabel labFallback = new TableHeaderLabel("Fallback");
			JLabel labAddress4 = new TableHeaderLabel("Address");
			JLabel labMask4 = new TableHeaderLabel("Mask Length");
			JLabel labEnable6 = new TableHeaderLabel("Enable");
			JLabel labRapid6 = new TableHeaderLabel("Rapid Commit");
			JLabel labAddress6 = new TableHeaderLabel("Address");
			JLabel labMask6 = new TableHeaderLabel("Mask Length");
			
			setPrefferedWidth(labAddress4, 120);
			setPrefferedWidth(labAddress6, 200);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.fill = GridBagConstraints.BOTH;
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			// Delete and VLAN span both header rows (gridheight 2). The four group headers span
			// two columns each, giving 8 columns, and the eight sub-headers on the next row fill
			// them. Together that is the ten cells each data row adds.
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
				// The VLAN id doubles as the row's display name, e.g. "Interface 10", which
				// prefixes every field label so error messages name the row.
				String infName = "Interface " + index;
				JCheckBox ckboxDelete = new ParamCheckBox("deleteInterface." + index, labDelete.getText());
				JTextField txtVlan = new TableLabelTextField(index + "");
				JCheckBox ckboxDhcp4 = new MibCheckBox(prefix + "IpConfigInterfacesIpv4EnableDhcpClient." + index,
						infName + " " + labEnable4.getText(), CheckItem.TRUE_FALSE);
				JTextField txtFallBack = new MibTextFieldLeading(prefix + "IpConfigInterfacesIpv4DhcpClientFallbackTimeout." + index, 
						infName + " " + labFallback.getText());
				JTextField txtAddr4 = new MibTextFieldLeading(prefix + "IpConfigInterfacesIpv4Ipv4Address." + index, 
						infName + " " + labAddress4.getText(), true);
				JTextField txtMask4 = new MibTextFieldLeading(prefix + "IpConfigInterfacesIpv4PrefixSize." + index, 
						infName + " " + labMask4.getText(), true);
				JCheckBox ckboxDhcp6 = new ParamCheckBox("dhcp6." + index, infName + " " + labEnable6.getText());
				JCheckBox ckboxRapid6 = new ParamCheckBox("rapid6." + index, infName + " " + labRapid6.getText());
				JTextField txtAddr6 = new MibTextFieldLeading(prefix + "IpConfigInterfacesIpv6Ipv6Address." + index,
						infName + " " + labAddress6.getText(), true);
				JTextField txtMask6 = new MibTextFieldLeading(prefix + "IpConfigInterfacesIpv6PrefixSize." + index,
						infName + " " + labMask6.getText(), true);
				
				// DHCPv4 with fallback "0" means the address comes from DHCP only, so any static
				// address and mask are cleared. This matches checkInput, which rejects such a row
				// if an address is entered.
				if (ckboxDhcp4.isSelected() && txtFallBack.getText().equals("0")) {
					txtAddr4.setText(null);
					txtMask4.setText(null);
				}
				
				// An interface whose IPv4 side is inactive shows no DHCPv4 and no address; the
				// IPv6 block below clears only address and mask, because that side has no DHCP box
				// bound to a MIB column.
				if (agent.getMibPropertyValue(prefix + "IpConfigInterfacesIpv4Active." + index).equals("false")) {
					ckboxDhcp4.setSelected(false);
					txtAddr4.setText(null);
					txtMask4.setText(null);
				}
				
				if (agent.getMibPropertyValue(prefix + "IpConfigInterfacesIpv6Active." + index).equals("false")) {
					txtAddr6.setText(null);
					txtMask6.setText(null);
				}
				
				// DHCPv6 counts as on when the agent holds a rapid-commit property for this index,
				// and rapid commit is checked only when that value is "true".
				if (agent.getMibProperty(prefix + "Dhcp6ClientConfigInterfaceRapidCommit." + index) != null) {
					ckboxDhcp6.setSelected(true);
				}
				if (agent.getMibPropertyValue(prefix + "Dhcp6ClientConfigInterfaceRapidCommit." + index).equals("true")) {
					ckboxRapid6.setSelected(true);
				}
				
				// Fallback is editable only while DHCPv4 is checked, and rapid commit only while
				// DHCPv6 is checked.
				ckboxDhcp4.addItemListener(new DhcpListener(txtFallBack));
				ckboxDhcp6.addItemListener(new DhcpListener(ckboxRapid6));
				
				// Fired once with a null item, because DhcpListener reads only the source box's
				// selection; this sets both dependent fields' initial enabled state.
				ckboxDhcp4.getItemListeners()[0].itemStateChanged(new ItemEvent
						(ckboxDhcp4, -1, null, ItemEvent.SELECTED));
				ckboxDhcp6.getItemListeners()[0].itemStateChanged(new ItemEvent
						(ckboxDhcp6, -1, null, ItemEvent.SELECTED));
				
				// Ten cells per row, in the same column order as the header.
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
		
		@Override
		public boolean checkInput() {
			for (String index : getParameterIndexes(prefix + "IpConfigInterfacesIpv4Ipv4Address")) {
				// A row marked for delete sends only the delete action, so its settings are not checked.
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
				
				if (!dhcp4 && addr4.length() == 0 && !dhcp6 && addr6.length() == 0) {
					String msg = Language.Msg249 + "\nInterface " + index;
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}
				
				if (dhcp4) {
					if (!InputChecker.checkStringEmpty(getRootPane(), paramFallback.getLabel(), fallback) ||
						!InputChecker.checkNumberMin(getRootPane(), paramFallback.getLabel(), fallback, 0)) {
						return false;
					}
					
					if (fallback.equals("0")) {
						if (addr4.length() != 0 || mask4.length() != 0) {
							String msg = Language.Msg247 + "\nInterface " + index;
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						}
					} else {
						if (addr4.length() == 0 && mask4.length() == 0) {
							String msg = Language.Msg248 + "\nInterface " + index;
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						}
					}
				}
				
				// Filling either field forces both: IPv4 needs a valid address plus a mask of 1 to
				// 30, and IPv6 below needs a mask of 1 to 128.
				if (addr4.length() != 0 || mask4.length() != 0) {
					if (!InputChecker.checkStringEmpty(getRootPane(), paramAddr4.getLabel(), addr4) ||
						!InputChecker.checkIpAddress(getRootPane(), paramAddr4.getLabel(), addr4)) {
						return false;
					}
					
					if (!InputChecker.checkStringEmpty(getRootPane(), paramMask4.getLabel(), mask4) ||
						!InputChecker.checkNumberRange(getRootPane(), paramMask4.getLabel(), mask4, 1, 30)) {
						return false;
					}
				}
				
				if (addr6.length() != 0 || mask6.length() != 0) {
					if (!InputChecker.checkStringEmpty(getRootPane(), paramAddr6.getLabel(), addr6) ||
						!InputChecker.checkIpAddress(getRootPane(), paramAddr6.getLabel(), addr6)) {
						return false;
					}
					
					if (!InputChecker.checkStringEmpty(getRootPane(), paramMask6.getLabel(), mask6) ||
						!InputChecker.checkNumberRange(getRootPane(), paramMask6.getLabel(), mask6, 1, 128)) {
						return false;
					}
				}
			}
			
			return true;
		}

		@Override
		protected Parameter[] getInput() {
			ArrayList<Parameter> params = new ArrayList<Parameter>();
			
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
				
				if (delete) {
					params.add(new Parameter(prefix + "IpConfigInterfacesAction." + index, "1", paramDelete.getLabel(), true));
				} else {
					boolean active4 = false;
					if (dhcp4 && fallback.equals("0")) {
						active4 = true;
					} else if (addr4.length() != 0 && mask4.length() != 0) {
						active4 = true;
					}
					params.add(new Parameter(prefix + "IpConfigInterfacesIpv4Active." + index,
							active4 ? "true" : "false", "Interface " + index + " IPv4 Active"));
					
					boolean active6 = false;
					if (addr6.length() != 0 && mask6.length() != 0) {
						active6 = true;
					}
					params.add(new Parameter(prefix + "IpConfigInterfacesIpv6Active." + index,
							active6 ? "true" : "false", "Interface " + index + " IPv6 Active"));
					
					if (dhcp6) {
						// The presence of the DHCPv6 action property marks an existing client row;
						// when absent, the row is created through the row editor before the
						// rapid-commit value is written to it.
						if (agent.getMibProperty(prefix + "Dhcp6ClientConfigInterfaceAction." + index) == null) {
							params.add(new Parameter(prefix + "Dhcp6ClientConfigInterfaceTableRowEditorIfIndex.0",
									index, paramDhcp6.getLabel(), true));
							params.add(new Parameter(prefix + "Dhcp6ClientConfigInterfaceTableRowEditorRapidCommit.0",
									paramRapid6.getValue(), paramDhcp6.getLabel(), true));
							// The editor IfIndex and RapidCommit come first, then Action "3"
							// followed by "2", the same sequence every row creation on this page
							// uses; the list keeps this order.
							params.add(new Parameter(prefix + "Dhcp6ClientConfigInterfaceTableRowEditorAction.0",
									"3", paramDhcp6.getLabel(), true));
							params.add(new Parameter(prefix + "Dhcp6ClientConfigInterfaceTableRowEditorAction.0",
									"2", paramDhcp6.getLabel(), true));
						}
						params.add(new Parameter(prefix + "Dhcp6ClientConfigInterfaceRapidCommit." + index,
								paramRapid6.getValue(), paramRapid6.getLabel()));
					} else if (agent.getMibProperty(prefix + "Dhcp6ClientConfigInterfaceAction." + index) != null) {
						params.add(new Parameter(prefix + "Dhcp6ClientConfigInterfaceAction." + index,
								"1", paramDhcp6.getLabel(), true));
					}
				}
			}
			
			return params.toArray(new Parameter[0]);
		}
		
		/**
		 * True once 128 or more interface rows exist.
		 */
		private boolean isMaximum() {
			if (getParameterIndexes(prefix + "IpConfigInterfacesIpv4Ipv4Address").length >= 128) {
				return true;
			}
			return false;
		}
		
		/**
		 * Loops while the dialog returns true, reusing the same panel so typed text survives a
		 * failed check. The VLAN must be 1 to 4095 and must not already have a row here; for
		 * example, entering "10" while Interface 10 is shown reports "Interface 10 duplicated."
		 * Leaving the dialog through its other result returns an empty array.
		 */
		private Parameter[] getActionAdd(String text) {
			ArrayList<Parameter> params = new ArrayList<Parameter>();
			
			JLabel labVlan = new JLabel("VLAN Id:");
			JTextField txtVlan = new JTextField(20);
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 2, 1, 2);
			panel.add(labVlan, gc);
			panel.add(txtVlan, gc);
			
			while (UIMessage.showDialogOkCanel(getRootPane(), text, panel)) {
				if (!InputChecker.checkStringEmpty(getRootPane(), labVlan.getText(), txtVlan.getText()) ||
					!InputChecker.checkNumberRange(getRootPane(), labVlan.getText(), txtVlan.getText(), 1, 4095)) {
					continue;
				}
				
				String vlan = txtVlan.getText();
				if (getParameter(prefix + "IpConfigInterfacesIpv4Ipv4Address." + vlan) != null) {
					String msg = String.format("Interface %s duplicated.", vlan);
					UIMessage.showErrorMsg(getRootPane(), msg);
					continue;
				}
				
				params.add(new Parameter(prefix + "IpConfigInterfacesTableRowEditorIfIndex.0", vlan));
				params.add(new Parameter(prefix + "IpConfigInterfacesTableRowEditorAction.0", "3"));
				params.add(new Parameter(prefix + "IpConfigInterfacesTableRowEditorAction.0", "2"));
				return params.toArray(new Parameter[0]);
			}
			
			return new Parameter[0];
		}
	}
	
	/**
	 * Each route's MIB index is its key. An IPv6 index has 34 dotted numbers: 16 for the network,
	 * the prefix length, 16 for the next hop and the next-hop interface. An IPv4 index has 9: 4
	 * network, prefix, 4 gateway. Rows are read-only and keyed by list position i, so getInput
	 * must rebuild the MIB index.
	 */
	private class RoutePanel extends TablePanel {
		public RoutePanel() {
			JLabel labTitle = new TableTitleLabel("IP Routes");
			JLabel labDelete = new TableHeaderLabel("Delete");
			JLabel labNetwork = new TableHeaderLabel("Network");
			JLabel labMask = new TableHeaderLabel("Mask Length");
			JLabel labGateway = new TableHeaderLabel("Gateway");
			JLabel labHopVlan = new TableHeaderLabel("Next Hop VLAN");
			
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
			
			String[] indexes6 = agent.getMibTableIndexes(prefix + "IpConfigRoutesIpv6Action");
			for (int i = 0; i < indexes6.length; i++) {
				String[] parts = indexes6[i].split("\\.");
				
				JCheckBox ckboxDel = new ParamCheckBox("delete6." + i, labDelete.getText());
				// parts 0 to 15 form the address, parts[16] is the prefix length, parts 17 to 32
				// form the gateway and parts[33] is the interface.
				JTextField txtAddr = new ParamLabelTextFieldLeading("addr6." + i, IpHelper.toAddress(Arrays.copyOfRange(parts, 0, 16)));
				JTextField txtMask = new ParamLabelTextField("mask6." + i, parts[16]);
				JTextField txtGateway = new ParamLabelTextFieldLeading("gateway6." + i, IpHelper.toAddress(Arrays.copyOfRange(parts, 17, 33)));
				JTextField txtHopVlan = new ParamLabelTextFieldTrailing("hopVlan6." + i, parts[33]);
				
				// Only a link-local gateway shows its stored interface; any other gateway shows
				// hop VLAN "0", as getActionAdd also sends "0" in that case.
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
			
			String[] indexes4 = agent.getMibTableIndexes(prefix + "IpConfigRoutesIpv4Action");
			for (int i = 0; i < indexes4.length; i++) {
				String[] parts = indexes4[i].split("\\.");
				
				JCheckBox ckboxDel = new ParamCheckBox("delete4." + i, labDelete.getText());
				JTextField txtAddr = new ParamLabelTextFieldLeading("addr4." + i, IpHelper.toAddress(Arrays.copyOfRange(parts, 0, 4)));
				JTextField txtMask = new ParamLabelTextField("mask4." + i, parts[4]);
				JTextField txtGateway = new ParamLabelTextFieldLeading("gateway4." + i, IpHelper.toAddress(Arrays.copyOfRange(parts, 5, 9)));
				// An IPv4 index carries no interface part, so the hop VLAN is fixed at "0" and
				// plays no part in deletion.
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
		
		@Override
		protected Parameter[] getInput() {
			ArrayList<Parameter> params = new ArrayList<Parameter>();
			
			// These indexes are the row positions i assigned in the constructor, not MIB indexes.
			for (String index : getParameterIndexes("addr6")) {
				Parameter paramAddr = getParameter("addr6." + index);
				Parameter paramDelete = getParameter("delete6." + index);
				boolean delete = paramDelete.getBoolean();
				String addr = paramAddr.getValue();
				String mask = getParameterValue("mask6." + index);
				String gateway = getParameterValue("gateway6." + index);
				String hopVlan = getParameterValue("hopVlan6." + index);
				
				if (delete) {
					String rowIndex = "";
					for (int part : IpHelper.toIntegers(addr)) {
						rowIndex += part + ".";
					}
					rowIndex += mask + ".";
					for (int part : IpHelper.toIntegers(gateway)) {
						rowIndex += part + ".";
					}
					rowIndex += hopVlan;
					params.add(new Parameter(prefix + "IpConfigRoutesIpv6Action." + rowIndex,
							"1", paramDelete.getLabel(), true));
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
					String rowIndex = "";
					for (int part : IpHelper.toIntegers(addr)) {
						rowIndex += part + ".";
					}
					rowIndex += mask + ".";
					for (int part : IpHelper.toIntegers(gateway)) {
						rowIndex += part + ".";
					}
					rowIndex = rowIndex.substring(0, rowIndex.length() - 1);
					params.add(new Parameter(prefix + "IpConfigRoutesIpv4Action." + rowIndex,
							"1", paramDelete.getLabel(), true));
				}
			}
			
			return params.toArray(new Parameter[0]);
		}
		
		/**
		 * IPv4 and IPv6 rows share one limit; for example, 100 + 28 = 128 already counts as full.
		 */
		private boolean isMaximum() {
			int v4Count = getParameterIndexes("addr4").length;
			int v6Count = getParameterIndexes("addr6").length;
			if (v4Count + v6Count >= 128) {
				return true;
			}
			return false;
		}
		
		/**
		 * Loops like the interface dialog. The address family follows the network text, giving a
		 * mask range of 1 to 128 for IPv6 and 1 to 32 for IPv4. The hop VLAN is checked (1 to
		 * 4095) and sent only for a gateway starting with "fe80:"; otherwise the IPv6 interface is
		 * sent as "0".
		 */
		private Parameter[] getActionAdd(String text) {
			ArrayList<Parameter> params = new ArrayList<Parameter>();
			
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
			boolean ip6, linkAddr;
			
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
			
			while (UIMessage.showDialogOkCanel(getRootPane(), text, panel)) {
				// Both flags are recomputed on every pass so that edits made after a failed check
				// take effect.
				ip6 = IpHelper.isIp6Address(txtNetwork.getText());
				linkAddr = txtGateway.getText().startsWith("fe80:");
				
				if (!InputChecker.checkStringEmpty(getRootPane(), labNetwork.getText(), txtNetwork.getText()) ||
					!InputChecker.checkIpAddress(getRootPane(), labNetwork.getText(), txtNetwork.getText())) {
					continue;
				}
				
				if (ip6) {
					if (!InputChecker.checkStringEmpty(getRootPane(), labMask.getText(), txtMask.getText()) ||
						!InputChecker.checkNumberRange(getRootPane(), labMask.getText(), txtMask.getText(), 1, 128)) {
						continue;
					}
				} else {
					if (!InputChecker.checkStringEmpty(getRootPane(), labMask.getText(), txtMask.getText()) ||
						!InputChecker.checkNumberRange(getRootPane(), labMask.getText(), txtMask.getText(), 1, 32)) {
						continue;
					}
				}
				
				if (!InputChecker.checkStringEmpty(getRootPane(), labGateway.getText(), txtGateway.getText()) ||
					!InputChecker.checkIpAddress(getRootPane(), labGateway.getText(), txtGateway.getText())) {
					continue;
				}
				
				if (linkAddr) {
					if (!InputChecker.checkStringEmpty(getRootPane(), labHopVlan.getText(), txtHopVlan.getText()) ||
						!InputChecker.checkNumberRange(getRootPane(), labHopVlan.getText(), txtHopVlan.getText(), 1, 4095)) {
						continue;
					}
				}
				
				// IPv6 writes four editor values and IPv4 three; both then send Action "3"
				// followed by "2".
				if (ip6) {
					params.add(new Parameter(prefix + "IpConfigRoutesIpv6RowEditorNetworkAddress.0", txtNetwork.getText()));
					params.add(new Parameter(prefix + "IpConfigRoutesIpv6RowEditorNetworkPrefixSize.0", txtMask.getText()));
					params.add(new Parameter(prefix + "IpConfigRoutesIpv6RowEditorNextHop.0", txtGateway.getText()));
					params.add(new Parameter(prefix + "IpConfigRoutesIpv6RowEditorNextHopInterface.0", linkAddr ? txtHopVlan.getText() : "0"));
					params.add(new Parameter(prefix + "IpConfigRoutesIpv6RowEditorAction.0", "3"));
					params.add(new Parameter(prefix + "IpConfigRoutesIpv6RowEditorAction.0", "2"));
				} else {
					params.add(new Parameter(prefix + "IpConfigRoutesIpv4RowEditorNetworkAddress.0", txtNetwork.getText()));
					params.add(new Parameter(prefix + "IpConfigRoutesIpv4RowEditorNetworkPrefixSize.0", txtMask.getText()));
					params.add(new Parameter(prefix + "IpConfigRoutesIpv4RowEditorNextHop.0", txtGateway.getText()));
					params.add(new Parameter(prefix + "IpConfigRoutesIpv4RowEditorAction.0", "3"));
					params.add(new Parameter(prefix + "IpConfigRoutesIpv4RowEditorAction.0", "2"));
				}
				
				return params.toArray(new Parameter[0]);
			}
			
			return new Parameter[0];
		}
	}
	
	/**
	 * Reacts only to SELECTED events. A user change (id other than -1) clears the field, and the
	 * field is enabled only for modes that need text: "static", "dhcpv4Vlan" and "dhcpv6Vlan". For
	 * example, switching from "static" to "none" clears the field and disables it.
	 */
	private class DnsListener implements ItemListener {
		private JTextField txtDnsSet;
		
		public DnsListener(JTextField txtDnsSet) {
			this.txtDnsSet = txtDnsSet;
		}
		
		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				OptionItem item = (OptionItem)e.getItem();
				if (e.getID() != -1) {
					txtDnsSet.setText(null);
				}
				
				boolean enabled = false;
				
				if (item.id.equals("static") || item.id.equals("dhcpv4Vlan") || item.id.equals("dhcpv6Vlan")) {
					enabled = true;
				}
				txtDnsSet.setEnabled(enabled);
			}
		}
	}
	
	/**
	 * Copies the source checkbox's current selection onto the dependent component, so select and
	 * deselect events are handled alike; both registrations are on checkboxes, which the cast
	 * relies on.
	 */
	private class DhcpListener implements ItemListener {
		private Component comp;
		
		public DhcpListener(Component comp) {
			this.comp = comp;
		}
		
		@Override
		public void itemStateChanged(ItemEvent e) {
			comp.setEnabled(((JCheckBox)e.getSource()).isSelected());
		}
	}
}
