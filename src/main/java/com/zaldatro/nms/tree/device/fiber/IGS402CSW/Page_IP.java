/*
 * Builds a device configuration page with three tables: general DNS and routing settings, IP
 * interfaces, and IP routes, plus buttons that add an interface or a route. The constructor
 * registers the MIB parameter names, and each table then fills its widgets from the loaded values
 * through getMibParameter and getMibParamIndexes. On apply, each table checks its fields in
 * checkInput and returns the values to write from getInput; the interface table also returns new
 * DHCPv6 rows from getRowEditor. The add buttons hand off to the panels' getActionAdd dialogs, so
 * both panels must exist before the buttons are built.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.IpHelper;
import com.zaldatro.nms.util.MibHelper;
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
 * Holds the interface and route panels as fields because the add buttons reach them; the config
 * panel is only reached through the layout.
 */
public class Page_IP extends MibConfigPagePanel2
{
	/**
	 * Assigned in the constructor before AddInterfaceButton is created, because that button reads
	 * it in its own constructor and again in getActions.
	 */
	private InterfacePanel panInterface;
	/**
	 * Plays the same role for AddRouteButton, and must likewise be set before that button is
	 * built.
	 */
	private RoutePanel panRoute;

	public Page_IP(int device, String name)
	{
		super(device, name);
		
		// Names with a ".0" suffix are later read with index "0" as single values, while names
		// without it are read per row using the indexes returned by getMibParamIndexes.
		ArrayList<String> ls = new ArrayList<String>();
		
		ls.add("DnsConfigGlobalsProxyAdminState.0");
		ls.add("DnsConfigGlobalsDefaultDomainNameSetting.0");
		ls.add("DnsConfigGlobalsDefaultDomainNameStaticName.0");
		ls.add("DnsConfigGlobalsDefaultDomainNameDhcpIfIndex.0");
		
		ls.add("DnsConfigServersSetting.0");
		ls.add("DnsConfigServersStaticIpAddress.0");
		ls.add("DnsConfigServersStaticIfIndex.0");

		ls.add("IpConfigGlobalsMainEnableRouting.0");
		ls.add("IpConfigInterfacesIpv4Ipv4Address");
		ls.add("IpConfigInterfacesIpv4EnableDhcpClient");
		ls.add("IpConfigInterfacesIpv4DhcpClientFallbackTimeout");
		ls.add("IpConfigInterfacesIpv4PrefixSize");

		ls.add("IpConfigInterfacesIpv6Ipv6Address");
		ls.add("IpConfigInterfacesIpv6PrefixSize");
		ls.add("IpConfigInterfacesIpv4Active");
		ls.add("IpConfigInterfacesIpv6Active");

		ls.add("IpConfigRoutesIpv4Action");
		ls.add("IpConfigRoutesIpv6Action");
		
		ls.add("Dhcp6ClientConfigInterfaceRapidCommit");
		ls.add("Dhcp6ClientConfigInterfaceAction");
		
		// Has no widget of its own; getCurrent reads its row indexes to show the current lease
		// address of DHCP-enabled interfaces.
		ls.add("IpStatusInterfacesIpv4Broadcast");

		// Called before the panels below, whose constructors read these parameters by name while
		// building their widgets.
		addMibParameters(ls.toArray(new String[0]));

		// The config panel is kept only as a local, since nothing after the layout refers to it.
		JPanel panConfig = new ConfigPanel();
		panInterface = new InterfacePanel();
		panRoute = new RoutePanel();
		// The buttons are created only after panInterface and panRoute are assigned, since each
		// button constructor calls isMaximum on its panel and would meet a null field if this
		// order were swapped.
		JButton btAddInterface = new AddInterfaceButton("Add Interface", name);
		JButton btAddRoute = new AddRouteButton("Add Route", name);
		
		// REMAINDER puts each child on a row of its own, so the five parts stack vertically with
		// 10 pixels of space below each.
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
	 * Edits the domain name, the router or host mode, the DNS servers and the DNS proxy. A setting
	 * combo picks the source, and a matching text field holds the static value or an interface
	 * index.
	 */
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			JLabel labTitle = new TableTitleLabel("IP Configuration");
			JLabel labDomain = new TableHeaderLabelLeading("Domain Name");
			JLabel labMode = new TableHeaderLabelLeading("Mode");
			JLabel labProxy = new TableHeaderLabelLeading("DNS Proxy");

			// The option ids are the stored setting values; getDomain, checkInput, getInput and
			// DomainListener all branch on "1" and "5".
			MibComboBox cboxDomain = new MibComboBox(
				"DnsConfigGlobalsDefaultDomainNameSetting", "0", labDomain.getText(), 
				new OptionItem[] {
					new OptionItem("0", "No Domain Name"),
					new OptionItem("1", "Configured Domain Name"),
					new OptionItem("4", "From any DHCPv6 interfaces"),
					new OptionItem("5", "From this DHCPv6 interface")});

			// "domain" is a page-local parameter name rather than a MIB object; getInput maps its
			// text to the static-name or the interface-index object depending on the setting.
			JTextField txtDomain = new ParamTextFieldLeading(
				"domain", "0", labDomain.getText(), getDomain());

			// Router is stored as "1" and Host as "2" in the routing enable object.
			MibComboBox cboxMode = new MibComboBox(
				"IpConfigGlobalsMainEnableRouting", "0", labMode.getText(), 
				new OptionItem[] {
					new OptionItem("1", "Router"),
					new OptionItem("2", "Host")});

			MibCheckBox ckboxProxy = new MibCheckBoxLeading(
				"DnsConfigGlobalsProxyAdminState", "0", 
				labProxy.getText(), BooleanItem.TRUTHVLAUE);
			
			
			setPrefferedWidth(txtDomain, 200);
			// The listener has to be attached before the synthetic event below, which looks it up
			// as listener 0.
			cboxDomain.addItemListener(new DomainListener(txtDomain));
			
			// an event id of -1 marks the initial, synthetic state update
			if (getMibParameter(
				"DnsConfigGlobalsDefaultDomainNameSetting", "0") != null)	
			{
				// Index 0 takes the first registered listener, and the code relies on that being
				// the DomainListener added above. The call runs only when the setting was loaded,
				// so without it the field keeps its initial enabled state.
				cboxDomain.getItemListeners()[0].itemStateChanged(
					new ItemEvent(cboxDomain, -1,
						cboxDomain.getSelectedItem(), ItemEvent.SELECTED));	
			}
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.fill = GridBagConstraints.BOTH;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			add(labTitle, gc);
			
			// Each row uses one cell for the label and one for the combo, then REMAINDER on the
			// last cell to close the row.
			gc.gridwidth = 1;
			add(labDomain, gc);
			add(cboxDomain, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtDomain, gc);
			gc.gridwidth = 1;
			add(labMode, gc);
			// NONE keeps the mode combo at its preferred size; BOTH is restored right after for
			// the rows that follow.
			gc.fill = GridBagConstraints.NONE;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxMode, gc);
			gc.fill = GridBagConstraints.BOTH;
			
			// One row is built per DNS server index loaded from the device; with no indexes, no
			// DNS rows appear between the mode and the proxy rows.
			for (String index : getMibParamIndexes("DnsConfigServersSetting"))
			{
				JLabel labDns = new TableHeaderLabelLeading("DNS Server");

				MibComboBox cboxDns = new MibComboBox(
					"DnsConfigServersSetting", index, labDns.getText(), 
					new OptionItem[] {
						new OptionItem("0", "No DNS server"),
						new OptionItem("1", "Configured IPv4 or IPv6"),
						new OptionItem("2", "From any DHCPv4 interfaces"),
						new OptionItem("3", "From this DHCPv4 interface"),
						new OptionItem("4", "From any DHCPv6 interfaces"),
						new OptionItem("5", "From this DHCPv6 interface")});

				// The "dns" field shares the server index with its setting combo, which lets
				// checkInput and getInput pair them row by row.
				JTextField txtDns = new ParamTextFieldLeading(
					"dns", index, labDns.getText(), getDns(index));
				
				cboxDns.addItemListener(new DnsListener(txtDns));				
				// The same synthetic event with id -1 is sent for each DNS server row, so the
				// loaded server text is kept and the field is enabled to match.
				cboxDns.getItemListeners()[0].itemStateChanged(
					new ItemEvent(cboxDns, -1,
						cboxDns.getSelectedItem(), ItemEvent.SELECTED));
				
				gc.gridwidth = 1;
				add(labDns, gc);
				add(cboxDns, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtDns, gc);		
			}
			
			// The proxy checkbox closes the table, after all DNS server rows.
			gc.gridwidth = 1;
			add(labProxy, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckboxProxy, gc);	
		}
		private String getDomain()
		{
			MibParameter paramDomainSet = 
				getMibParameter("DnsConfigGlobalsDefaultDomainNameSetting", "0");
			MibParameter paramDomainName =
				getMibParameter("DnsConfigGlobalsDefaultDomainNameStaticName", "0");
			MibParameter paramDomainInf =
				getMibParameter("DnsConfigGlobalsDefaultDomainNameDhcpIfIndex", "0");
			
			// A domain is shown only for setting "1" (static name) or "5" (DHCPv6 interface
			// index). Any other setting, or a missing parameter, leaves the field empty.
			if ((paramDomainSet == null) || 
				(paramDomainName == null) ||
				(paramDomainInf == null))
			{
				return null;
			}
			
			// For example, setting "5" with interface index "12" returns "12", while setting "4"
			// returns null even though the index object exists.
			String domain = paramDomainSet.getValue();
			if (domain.equals("1"))
			{
				return paramDomainName.getValue();
			}
			else if (domain.equals("5"))
			{
				return paramDomainInf.getValue();
			}
			
			return null;			
		}
		
		/**
		 * Returns the starting text for one server row: a static address, an interface index, or
		 * null for an empty field.
		 */
		private String getDns(String index)
		{
			MibParameter paramServerSet = 
				getMibParameter("DnsConfigServersSetting", index);
			MibParameter paramServerIp = 
				getMibParameter("DnsConfigServersStaticIpAddress", index);
			MibParameter paramServerInf =
				getMibParameter("DnsConfigServersStaticIfIndex", index);
			
			if ((paramServerSet == null) || (paramServerIp == null))
			{
				return null;
			}
			
			// For example, setting "3" with interface "7" returns "7", while setting "2" returns
			// null, so the field starts empty.
			String server = paramServerSet.getValue();
			String ip = paramServerIp.getValue();
			// paramServerInf is not null-checked, unlike the other two parameters.
			String inf = paramServerInf.getValue();
			
			if (server.equals("1"))
			{
				// "<no-address>" from a static setting is shown as an empty field.
				return ip.equals("<no-address>") ? null : ip;			
			}
			else if (server.equals("3") || server.equals("5"))
			{
				return inf;
			}
			
			return null;
		}
		
		@Override
		protected boolean checkInput()
		{
			// Each InputChecker call gets the root pane and a label, and every || chain stops at
			// the first failing check, so the method returns false on the first bad value.
			Parameter paramDomainSet = 
				getParameter("DnsConfigGlobalsDefaultDomainNameSetting", "0");
			// Edited values are read here by the names given to the widgets, including the local
			// "domain" field.
			Parameter paramDomain = getParameter("domain", "0");
			
			String domainSet = paramDomainSet.getValue();
			String domain = paramDomain.getValue();

			// A static domain must be 1 to 63 characters of letters, digits, dots and hyphens, and
			// must not start or end with a hyphen. An interface index, used with setting "5", must
			// be 1 to 4095.
			if (domainSet.equals("1"))
			{
				if (!InputChecker.checkStringEmpty(
					getRootPane(), paramDomainSet.getLabel(), domain) ||
					!InputChecker.checkStringMax(
					getRootPane(), paramDomainSet.getLabel(), domain, 63) ||
					!InputChecker.checkStringCharater(
					getRootPane(), paramDomainSet.getLabel(), domain, 
					"[A-Za-z0-9.\\-]"))
				{
					return false;
				}
				// For example, "-lab.local" passes the character check but is rejected here, and
				// the message shows both the label and the value.
				if (domain.startsWith("-") || domain.endsWith("-"))
				{
					String msg = String.format("%s\n%s: %s", 
						Language.Msg267, paramDomainSet.getLabel(), domain);
					UIMessage.showErrorMsg(
						getRootPane(), msg);
					return false;
				}
			}
			else if (domainSet.equals("5"))
			{
				// With setting "5" the same field holds an interface index, so it gets a numeric
				// range check instead of the name checks.
				if (!InputChecker.checkStringEmpty(
					getRootPane(), paramDomainSet.getLabel(), domain) ||
					!InputChecker.checkNumberRange(
					getRootPane(), paramDomainSet.getLabel(), domain, 1, 4095))
				{
					return false;
				}
			}
			
			// Each DNS row follows the same split as getDns: "1" needs an address accepted by
			// checkIpAddress, "3" and "5" need an interface index of 1 to 4095, and any other
			// setting needs nothing.
			for (String index : getParamIndexes("DnsConfigServersSetting"))
			{
				Parameter paramDnsSet = 
					getParameter("DnsConfigServersSetting", index);
				Parameter paramDns = getParameter("dns", index);
				
				String dnsSet = paramDnsSet.getValue();
				String dns = paramDns.getValue();

				if (dnsSet.equals("1"))
				{
					if (!InputChecker.checkStringEmpty(
						getRootPane(), paramDns.getLabel(), dns) ||
						!InputChecker.checkIpAddress(
						getRootPane(), paramDns.getLabel(), dns))
					{
						return false;
					}
				}
				else if (dnsSet.equals("3") || dnsSet.equals("5"))
				{
					if (!InputChecker.checkStringEmpty(
						getRootPane(), paramDns.getLabel(), dns) ||
						!InputChecker.checkNumberRange(
						getRootPane(), paramDns.getLabel(), dns, 1, 4095))
					{
						return false;
					}
				}							
			}

			return true;
		}

		@Override
		protected Parameter[] getInput()
		{
			// Only the value field that belongs to the chosen setting is sent. The setting combo
			// itself is not added to this list.
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			
			String domainSet =
				getParameter("DnsConfigGlobalsDefaultDomainNameSetting", "0").getValue();
			String domain = getParameter("domain", "0").getValue();

			// Settings other than "1" and "5" add nothing for the domain value.
			if (domainSet.equals("1"))
			{
				ls.add(new Parameter(
					"DnsConfigGlobalsDefaultDomainNameStaticName", "0", domain));
			}
			else if (domainSet.equals("5"))
			{
				ls.add(new Parameter(
					"DnsConfigGlobalsDefaultDomainNameDhcpIfIndex", "0", domain));
			}
			
			// Servers are paired the same way: "1" writes the static address and "3" or "5" writes
			// the interface index, each under the server's own index.
			for (String index : getParamIndexes("DnsConfigServersSetting"))
			{
				Parameter paramDnsSet = 
					getParameter("DnsConfigServersSetting", index);
				Parameter paramDns = getParameter("dns", index);
				
				String dnsSet = paramDnsSet.getValue();
				String dns = paramDns.getValue();

				if (dnsSet.equals("1"))
				{
					ls.add(new Parameter(
						"DnsConfigServersStaticIpAddress", index, dns));
				}
				else if (dnsSet.equals("3") || dnsSet.equals("5"))
				{
					ls.add(new Parameter(
						"DnsConfigServersStaticIfIndex", index, dns));
				}			
			}

			return ls.toArray(new Parameter[0]);
		}
	}

	/**
	 * Shows one row per interface index with delete, VLAN, DHCPv4, IPv4, DHCPv6 and IPv6 columns.
	 * Edits are turned into active flags, DHCPv6 client row changes and interface deletions.
	 */
	private class InterfacePanel extends TablePanel
	{
		public InterfacePanel()
		{
			super();
			
			JLabel labTitle = new TableTitleLabel("IP Interfaces");
			JLabel labDelete = new TableHeaderLabel("Delete");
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
			JLabel labRapid6 = new TableHeaderLabel("Rapid Commit");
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

			// In the first header row, Delete and VLAN span two rows, DHCPv4 spans three columns
			// (Enable, Fallback, Current Lease), IPv4 and DHCPv6 span two each, and IPv6 takes the
			// rest. That lines up with the eleven cells of each data row.
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labDelete, gc);
			add(labVlan, gc);
			gc.gridwidth = 3;
			gc.gridheight = 1;
			add(labDhcp4, gc);
			gc.gridwidth = 2;
			add(labIp4, gc);
			add(labDhcp6, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labIp6, gc);			
			
			gc.gridwidth = 1;
			add(labEnable4, gc);
			add(labFallback, gc);
			add(labCurrent, gc);
			add(labAddress4, gc);
			add(labMask4, gc);
			add(labEnable6, gc);
			add(labRapid6, gc);
			add(labAddress6, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labMask6, gc);			
			
			// The interface index is shown in the VLAN cell and used in the row labels, for
			// example "Interface 100 Address".
			for (String index : getMibParamIndexes("IpConfigInterfacesIpv4Ipv4Address"))
			{
				String infName = "Interface " + index;
				JCheckBox ckboxDelete = new ParamCheckBox(
					"delete", index, labDelete.getText());
				JTextField txtVlan = new TableLabelTextField(index + "");
				// The initial ticked state comes from isDhcp4, so an inactive IPv4 side shows DHCP
				// unticked even if the DHCP object itself is set.
				JCheckBox ckboxDhcp4 = new MibCheckBox(
					"IpConfigInterfacesIpv4EnableDhcpClient", index, 
					infName + " " + labEnable4.getText(), 
					BooleanItem.TRUTHVLAUE, isDhcp4(index));
				JTextField txtFallBack = new MibTextFieldLeading(
					"IpConfigInterfacesIpv4DhcpClientFallbackTimeout", index, 
					infName + " " + labFallback.getText());
				// The current lease is display text from getCurrent with no parameter name, so
				// checkInput and getInput never read it back.
				JTextField txtCurrent = new TableLabelTextFieldLeading(getCurrent(index));
				JTextField txtAddr4 = new MibTextFieldLeading(
					"IpConfigInterfacesIpv4Ipv4Address", index, 
					infName + " " + labAddress4.getText(), "0.0.0.0", getAddr4(index));
				JTextField txtMask4 = new MibTextFieldLeading(
					"IpConfigInterfacesIpv4PrefixSize", index, 
					infName + " " + labMask4.getText(), "0", getMask4(index));
				// "dhcp6" and "rapid6" are page-local names; getInput and getRowEditor turn them
				// into DHCPv6 client table writes.
				JCheckBox ckboxDhcp6 = new ParamCheckBox(
					"dhcp6", index, infName + " " + labEnable6.getText(), isDhcp6(index));
				JCheckBox ckboxRapid6 = new ParamCheckBox(
					"rapid6", index, infName + " " + labRapid6.getText(), isRapid6(index));
				JTextField txtAddr6 = new MibTextFieldLeading(
					"IpConfigInterfacesIpv6Ipv6Address", index, 
					infName + " " + labAddress6.getText(), "0:0:0:0:0:0:0:0", getAddr6(index));
				JTextField txtMask6 = new MibTextFieldLeading(
					"IpConfigInterfacesIpv6PrefixSize", index, 
					infName + " " + labMask6.getText(), "0", getMask6(index));
				
				// Both listeners are added before the synthetic events below, which fetch each one
				// as listener 0 of its checkbox.
				ckboxDhcp4.addItemListener(new DhcpListener(txtFallBack));
				ckboxDhcp6.addItemListener(new DhcpListener(ckboxRapid6));
				// Fire the DHCP listeners once so the fallback and rapid commit fields start
				// enabled only when their checkbox is ticked. A null item is fine because
				// DhcpListener reads only the source.
				ckboxDhcp4.getItemListeners()[0].itemStateChanged(
					new ItemEvent(ckboxDhcp4, -1, 
						null, ItemEvent.SELECTED));				
				ckboxDhcp6.getItemListeners()[0].itemStateChanged(
					new ItemEvent(ckboxDhcp6, -1, 
						null, ItemEvent.SELECTED));
				
				gc.gridwidth = 1;
				add(ckboxDelete, gc);
				add(txtVlan, gc);
				add(ckboxDhcp4, gc);
				add(txtFallBack, gc);
				add(txtCurrent, gc);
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
		 * Returns true only when both objects exist and the IPv4 side is active with DHCP on. For
		 * example, active with DHCP on gives true, while inactive with DHCP on gives false.
		 */
		private boolean isDhcp4(String index)
		{
		    MibParameter paramActive4 = getMibParameter("IpConfigInterfacesIpv4Active", index);
		    MibParameter paramDhcp4 = getMibParameter("IpConfigInterfacesIpv4EnableDhcpClient", index);
		    
		    if ((paramActive4 == null) || (paramDhcp4 == null))
		    {
		        return false;
		    }
		    
		    boolean active4 = paramActive4.getBooleanTruthValue();
		    boolean dhcp4 = paramDhcp4.getBooleanTruthValue();

		    if (!active4)
		        return false;

            return dhcp4;
		}
		
		private String getCurrent(String index)
		{
		    // A current lease is shown only for interfaces whose IPv4 side is active with DHCP
		    // enabled.
		    if (!isDhcp4(index))
		        return null;
			    
			for (String idx : getMibParamIndexes("IpStatusInterfacesIpv4Broadcast"))
			{
				String[] es = idx.split("\\.");
				String inf = es[0];
				String addr = String.format("%s.%s.%s.%s", es[1], es[2], es[3], es[4]);
				String mask = es[5];			
				
				if (inf.equals(index))
				{
					return String.format("%s/%s", addr, mask);
				}
			}

			return null;
		}
		
		/**
		 * Returns the static address to show, or null when the IPv4 side is inactive or DHCP runs
		 * with fallback "0". For example, active with DHCP on and fallback "60" still shows the
		 * stored address.
		 */
		private String getAddr4(String index)
		{
		    MibParameter paramActive4 = getMibParameter("IpConfigInterfacesIpv4Active", index);
		    MibParameter paramAddr4 = getMibParameter("IpConfigInterfacesIpv4Ipv4Address", index);
		    MibParameter paramDhcp = getMibParameter("IpConfigInterfacesIpv4EnableDhcpClient", index);
		    MibParameter paramTimeout = getMibParameter("IpConfigInterfacesIpv4DhcpClientFallbackTimeout", index);
		    
		    if ((paramActive4 == null) || (paramAddr4 == null) ||
		    	(paramDhcp == null) || (paramTimeout == null))
		    {
		        return null;
		    }
		    
		    boolean active = paramActive4.getBooleanTruthValue(); 
		    boolean dhcp = paramDhcp.getBooleanTruthValue();
		    String timeout = paramTimeout.getValue();
		    String addr4 = paramAddr4.getValue();
		    
		    if (!active || (dhcp && timeout.equals("0")))
		    {
		        return null;		    	
		    }
			
			return addr4;
		}		
		
		/**
		 * Applies the same rules as getAddr4 to the stored prefix size.
		 */
		private String getMask4(String index)
		{
		    MibParameter paramActive4 = getMibParameter("IpConfigInterfacesIpv4Active", index);
		    MibParameter paramMask4 = getMibParameter("IpConfigInterfacesIpv4PrefixSize", index);
		    MibParameter paramDhcp = getMibParameter("IpConfigInterfacesIpv4EnableDhcpClient", index);
		    MibParameter paramTimeout = getMibParameter("IpConfigInterfacesIpv4DhcpClientFallbackTimeout", index);
		    
		    if ((paramActive4 == null) || (paramMask4 == null) ||
                (paramDhcp == null) || (paramTimeout == null))
            {
                return null;
            }
			
            boolean active = paramActive4.getBooleanTruthValue(); 
            boolean dhcp = paramDhcp.getBooleanTruthValue();
            String timeout = paramTimeout.getValue();
            String mask4 = paramMask4.getValue();
		    
		    if (!active || (dhcp && timeout.equals("0")))
		    {
		        return null;		    	
		    }
			
			return mask4;
		}		

		/**
		 * Reads the address as raw bytes and formats it with MibHelper; an inactive IPv6 side
		 * shows an empty field.
		 */
		private String getAddr6(String index)
		{
		    MibParameter paramActive6 = getMibParameter("IpConfigInterfacesIpv6Active", index);
		    MibParameter paramAddr6 = getMibParameter("IpConfigInterfacesIpv6Ipv6Address", index);
		    
		    if ((paramActive6 == null) || (paramAddr6 == null))
		    {
		        return null;
		    }

		    boolean active6 = paramActive6.getBooleanTruthValue(); 
		    byte[] addr6 = paramAddr6.getBytes();
		    
		    if (!active6)
		    {
		        return null;
		    }
		    
		    return MibHelper.getInetAddressIPv6(addr6);
		}
		
		/**
		 * Works like getAddr6 for the IPv6 prefix size, which is returned as its stored text.
		 */
		private String getMask6(String index)
		{
		    MibParameter paramActive6 = getMibParameter("IpConfigInterfacesIpv6Active", index);
		    MibParameter paramMask6 = getMibParameter("IpConfigInterfacesIpv6PrefixSize", index);

		    if ((paramActive6 == null) || (paramMask6 == null))
            {
                return null;
            }
            
		    boolean active6 = paramActive6.getBooleanTruthValue(); 
		    String mask6 = paramMask6.getValue();
            
            if (!active6)
            {
                return null;
            }
            
            return mask6;
		}
		
		/**
		 * DHCPv6 counts as enabled whenever a rapid commit row exists for the interface, whatever
		 * its value.
		 */
		private boolean isDhcp6(String index)
		{
		    MibParameter paramRapid = 
		    	getMibParameter("Dhcp6ClientConfigInterfaceRapidCommit", index);
		    
		    if (paramRapid != null)
		    {
		    	return true;
		    }

		    return false;
		}
		
		/**
		 * Returns false when no DHCPv6 client row exists for the index, and otherwise the stored
		 * rapid commit truth value.
		 */
		private boolean isRapid6(String index)
		{
		    MibParameter paramRapid = 
		    	getMibParameter("Dhcp6ClientConfigInterfaceRapidCommit", index);
		    
		    if (paramRapid == null)
		    {
		    	return false;
		    }
		    
		    return paramRapid.getBooleanTruthValue();
		}
		
		@Override
		public boolean checkInput()
		{
			for (String index : getParamIndexes("IpConfigInterfacesIpv4Ipv4Address"))
			{
				// Rows ticked for deletion are skipped, so their fields may hold any value.
				if (getParameter("delete", index).getBooleanTrueFalse())
					continue;

				Parameter paramDhcp4 =
					getParameter("IpConfigInterfacesIpv4EnableDhcpClient", index);
				Parameter paramFallback = getParameter(
					"IpConfigInterfacesIpv4DhcpClientFallbackTimeout", index);
				Parameter paramAddr4 =
					getParameter("IpConfigInterfacesIpv4Ipv4Address", index);
				Parameter paramMask4 =
					getParameter("IpConfigInterfacesIpv4PrefixSize", index);
				
				Parameter paramDhcp6 = getParameter("dhcp6", index);
				Parameter paramAddr6 =
					getParameter("IpConfigInterfacesIpv6Ipv6Address", index);
				Parameter paramMask6 =
					getParameter("IpConfigInterfacesIpv6PrefixSize", index);

				boolean dhcp4 = paramDhcp4.getBooleanTruthValue();
				String fallback = paramFallback.getValue();
				String addr4 = paramAddr4.getValue();
				String mask4 = paramMask4.getValue();

				String addr6 = paramAddr6.getValue();
				String mask6 = paramMask6.getValue();
				boolean dhcp6 = paramDhcp6.getBooleanTrueFalse();
				
				// Every interface needs at least one source of address: DHCPv4, a static IPv4
				// address, DHCPv6 or a static IPv6 address.
				if (!dhcp4 && (addr4.length() == 0) &&
					!dhcp6 && (addr6.length() == 0))
				{
					String msg = Language.Msg249 + "\nInterface " + index;
					
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}
				
				// When DHCPv4 is on, the fallback is either "0" or at least 65. A fallback of "0"
				// forbids a static address or mask, and any other fallback requires one.
				if (dhcp4)
				{
					// For example, fallback "30" fails the minimum of 65, "0" skips that check,
					// and "120" passes.
					if (!InputChecker.checkStringEmpty(
						getRootPane(), paramFallback.getLabel(), fallback) ||
						(!fallback.equals("0") && 
						!InputChecker.checkNumberMin(
						getRootPane(), paramFallback.getLabel(), fallback, 65)))
					{
						return false;
					}						

					if (fallback.equals("0"))
					{
						if ((addr4.length() != 0) || (mask4.length() != 0))
						{
							String msg = Language.Msg247 + "\nInterface " + index;
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						}
					}
					else
					{
						if ((addr4.length() == 0) && (mask4.length() == 0))
						{
							String msg = Language.Msg248 + "\nInterface " + index;
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						}
					}
				}
				
				// If either the IPv4 address or the mask is filled in, both are required. The mask
				// must be 1 to 30.
				if ((addr4.length() != 0) || (mask4.length() != 0))
				{
					// checkStringEmpty runs first, so a filled mask with an empty address reports
					// the address as missing.
					if (!InputChecker.checkStringEmpty(
						getRootPane(), paramAddr4.getLabel(), addr4) ||
						!InputChecker.checkIpAddress(
						getRootPane(), paramAddr4.getLabel(), addr4))
					{
						return false;
					}				
				
					if (!InputChecker.checkStringEmpty(
						getRootPane(), paramMask4.getLabel(), mask4) ||
						!InputChecker.checkNumberRange(
						getRootPane(), paramMask4.getLabel(), mask4, 1, 30))
					{
						return false;
					}					
				}
				
				// If either the IPv6 address or the prefix is filled in, both are required. The
				// prefix must be 1 to 128.
				if ((addr6.length() != 0) || (mask6.length() != 0))
				{
					if (!InputChecker.checkStringEmpty(
						getRootPane(), paramAddr6.getLabel(), addr6) ||
						!InputChecker.checkIpAddress(
						getRootPane(), paramAddr6.getLabel(), addr6))
					{
						return false;
					}				
				
					if (!InputChecker.checkStringEmpty(
						getRootPane(), paramMask6.getLabel(), mask6) ||
						!InputChecker.checkNumberRange(
						getRootPane(), paramMask6.getLabel(), mask6, 1, 128))
					{
						return false;
					}					
				}				
			}
			
			return true;
		}
		
		/**
		 * Builds per-row writes from the edited values. Only the derived active flags, interface
		 * deletions and DHCPv6 changes are added to the list; the DHCPv4, fallback, address and
		 * mask values are not.
		 */
		@Override
		protected Parameter[] getInput()
		{
			ArrayList<Parameter> ls = new ArrayList<Parameter>();

			for (String index : getParamIndexes("IpConfigInterfacesIpv4Ipv4Address"))
			{
				Parameter paramDelete = getParameter("delete", index);
				Parameter paramDhcp4 =
					getParameter("IpConfigInterfacesIpv4EnableDhcpClient", index);
				Parameter paramFallback = getParameter(
					"IpConfigInterfacesIpv4DhcpClientFallbackTimeout", index);
				Parameter paramAddr4 =
					getParameter("IpConfigInterfacesIpv4Ipv4Address", index);
				Parameter paramMask4 =
					getParameter("IpConfigInterfacesIpv4PrefixSize", index);
				
				Parameter paramDhcp6 = getParameter("dhcp6", index);
				Parameter paramRapid6 = getParameter("rapid6", index);
				Parameter paramAddr6 =
					getParameter("IpConfigInterfacesIpv6Ipv6Address", index);
				Parameter paramMask6 =
					getParameter("IpConfigInterfacesIpv6PrefixSize", index);
				
				boolean delete = paramDelete.getBooleanTrueFalse();
				boolean dhcp4 = paramDhcp4.getBooleanTruthValue();
				String fallback = paramFallback.getValue();
				String addr4 = paramAddr4.getValue();
				String mask4 = paramMask4.getValue();

				boolean dhcp6 = paramDhcp6.getBooleanTrueFalse();
				boolean rapid6 = paramRapid6.getBooleanTrueFalse();
				String addr6 = paramAddr6.getValue();
				String mask6 = paramMask6.getValue();

				// The bytes are set before the delete check, so every row carries a 16-byte value.
				// An empty address becomes all zeros.
				paramAddr6.setByte(addr6.length() == 0 ? 
					new byte[16] : IpHelper.toBytes(addr6));

				// A deleted interface sends only the action value "1", and its other edits are
				// dropped.
				if (delete)
				{
					ls.add(new Parameter(
						"IpConfigInterfacesAction", index, "1"));
				}
				else
				{
					boolean active4 = false;			
					// IPv4 counts as active when DHCP runs with no fallback, or when both the
					// address and the mask are present.
					if (dhcp4 && fallback.equals("0"))
					{
						active4 = true;
					}
					else
					{
						if ((addr4.length() == 0) || (mask4.length() == 0))
							active4 = false;
						else
							active4 = true;
					}
					
					// Active flags are written as "1" when active and "2" otherwise, for the IPv4
					// and IPv6 sides alike.
					ls.add(new Parameter("IpConfigInterfacesIpv4Active", index, active4 ? "1" : "2"));

					boolean active6 = true;
					if ((addr6.length() == 0) || (mask6.length() == 0))
						active6 = false;
					else
						active6 = true;
					ls.add(new Parameter("IpConfigInterfacesIpv6Active", index, active6 ? "1" : "2"));
					
					// Rapid commit is written only for an existing DHCPv6 row. New rows are
					// created in getRowEditor, and unchecking DHCPv6 sends action "1" for an
					// existing row.
					if (dhcp6)
					{
						// An existing DHCPv6 client row is detected by a loaded action object for
						// this interface index.
						if (getMibParameter("Dhcp6ClientConfigInterfaceAction", index) != null)
						{
							ls.add(new Parameter(
								"Dhcp6ClientConfigInterfaceRapidCommit", index, rapid6 ? "1" : "2"));						
						}
					}
					else
					{
						if (getMibParameter("Dhcp6ClientConfigInterfaceAction", index) != null)
						{
							ls.add(new Parameter("Dhcp6ClientConfigInterfaceAction", index, "1"));
						}						
					}
				}				
			}

			return ls.toArray(new Parameter[0]);
		}

		/**
		 * This adds a DHCPv6 client row only for interfaces with DHCPv6 checked and no existing
		 * row. It sets the fields, then sends action "3" followed by "2".
		 */
		@Override
		protected Parameter[] getRowEditor()
		{
			ArrayList<Parameter> ls = new ArrayList<Parameter>();

			for (String index : getParamIndexes("IpConfigInterfacesIpv4Ipv4Address"))
			{
				Parameter paramDhcp6 = getParameter("dhcp6", index);
				Parameter paramRapid6 = getParameter("rapid6", index);
				boolean dhcp6 = paramDhcp6.getBooleanTrueFalse();
				boolean rapid6 = paramRapid6.getBooleanTrueFalse();

				if (dhcp6)
				{
					// Each interface adds its own group of four in index order, and all groups use
					// the scalar row-editor index "0".
					if (getMibParameter("Dhcp6ClientConfigInterfaceAction", index) == null)
					{
						ls.add(new Parameter("Dhcp6ClientConfigInterfaceTableRowEditorIfIndex", "0", index));
						ls.add(new Parameter("Dhcp6ClientConfigInterfaceTableRowEditorRapidCommit", "0", rapid6 ? "1" : "2"));
						ls.add(new Parameter("Dhcp6ClientConfigInterfaceTableRowEditorAction", "0", "3"));
						ls.add(new Parameter("Dhcp6ClientConfigInterfaceTableRowEditorAction", "0", "2"));						
					}
				}
			}

			return ls.toArray(new Parameter[0]);
		}
		
		/**
		 * At 128 or more interfaces the Add Interface button is disabled when it is built; the
		 * count is not checked again later.
		 */
		private boolean isMaximum()
		{
		    if (getMibParamIndexes("IpConfigInterfacesIpv4Ipv4Address").length >= 128)
		        return true;
		    
		    return false;
		}

		private Parameter[] getActionAdd(String text)
		{
			// The panel and text field are built once outside the loop, so a rejected value stays
			// in the field when the dialog reopens.
			JLabel labVlan = new JLabel("VLAN Id:");
			JTextField txtVlan = new JTextField(20);
			
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 2, 1, 2);
			panel.add(labVlan, gc);
			panel.add(txtVlan, gc);
			
			// The dialog repeats until the VLAN is 1 to 4095 and not already in use as an
			// interface, or until the user cancels, which returns an empty array.
			while (UIMessage.showDialogOkCanel(getRootPane(), text, panel))
			{
				if (InputChecker.checkStringEmpty(getRootPane(), labVlan.getText(), txtVlan.getText()) &&
					InputChecker.checkNumberRange(
					getRootPane(), labVlan.getText(), txtVlan.getText(), 1, 4095))
				{
					// A VLAN that already has an interface shows an error, and continue reopens
					// the dialog with the same text.
					if (getMibParameter("IpConfigInterfacesIpv4Ipv4Address", txtVlan.getText()) != null)
					{
						String msg = String.format("%s\n%s", 
							Language.Msg265, "Interface " + txtVlan.getText());
						UIMessage.showErrorMsg(
							getRootPane(), msg);
						continue;
					}
					
					ArrayList<Parameter> ls = new ArrayList<Parameter>();
					// The new interface is created through the row editor: the chosen VLAN as its
					// index first, then the actions "3" and "2".
					ls.add(new Parameter("IpConfigInterfacesTableRowEditorIfIndex", "0", txtVlan.getText()));
					ls.add(new Parameter("IpConfigInterfacesTableRowEditorAction", "0", "3"));
					ls.add(new Parameter("IpConfigInterfacesTableRowEditorAction", "0", "2"));
					
					return ls.toArray(new Parameter[0]);
				}
			}
			
			return new Parameter[0];
		}
	}

	/**
	 * Shows existing IPv6 routes and then IPv4 routes, one row each, and turns ticked delete boxes
	 * into route deletions.
	 */
	private class RoutePanel extends TablePanel
	{
		public RoutePanel()
		{
			super();
			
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
			
			String[] indexes6 = getMibParamIndexes("IpConfigRoutesIpv6Action");
			for (int i = 0; i < indexes6.length; i++)
			{
				// The index holds 34 dot-separated parts: octets 0 to 15 are the network, part 16
				// is the prefix size, octets 17 to 32 are the gateway, and part 33 is the next hop
				// VLAN. Rows are keyed by position i rather than by this index.
				String[] e = indexes6[i].split("\\.");
				
				// Separate names such as "delete6" and "delete4" keep the IPv6 and IPv4 rows
				// apart, because both number their rows from position 0.
				JCheckBox ckboxDel = new ParamCheckBox(
					"delete6", i + "", labDelete.getText());
				JTextField txtAddr = new ParamLabelTextFieldLeading(
					"address6", i + "", IpHelper.toAddress(
					Arrays.copyOfRange(e, 0, 16)));
				JTextField txtMask = new ParamLabelTextField("mask6", i + "", e[16]);
				JTextField txtGateway = new ParamLabelTextFieldLeading(
					"gateway6", i + "", IpHelper.toAddress(
					Arrays.copyOfRange(e, 17, 33)));
				JTextField txtHopVlan = new ParamLabelTextFieldTrailing(
					"hopVlan6", i + "", e[33]);
			
				gc.gridwidth = 1;
				add(ckboxDel, gc);
				add(txtAddr, gc);
				add(txtMask, gc);
				add(txtGateway, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtHopVlan, gc);
			}
			
			String[] indexes4 = getMibParamIndexes("IpConfigRoutesIpv4Action");

			for (int i = 0; i < indexes4.length; i++)
			{
				// The IPv4 index holds 9 parts: the network in 0 to 3, the prefix size in 4 and
				// the gateway in 5 to 8. It has no VLAN part, so the VLAN column always shows "0".
				String[] e = indexes4[i].split("\\.");
					
				JCheckBox ckboxDel = new ParamCheckBox(
					"delete4", i + "", labDelete.getText());
				// For example, index "10.0.0.0.8.192.168.1.1" gives the network from parts 0 to 3,
				// mask "8", and the gateway from parts 5 to 8.
				JTextField txtAddr = new ParamLabelTextFieldLeading(
					"addr4", i + "", IpHelper.toAddress(
					Arrays.copyOfRange(e, 0, 4)));
				JTextField txtMask = new ParamLabelTextField("mask4", i + "", e[4]);
				JTextField txtGateway = new ParamLabelTextFieldLeading(
					"gateway4", i + "", IpHelper.toAddress(
					Arrays.copyOfRange(e, 5, 9)));
				JTextField txtHopVlan = new ParamLabelTextFieldTrailing(
					"hopVlan4", i + "", "0");
			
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
		 * Only deleted routes produce writes; each one sets the route's action object, found by
		 * rebuilding its index, to "1".
		 */
		@Override
		protected Parameter[] getInput()
		{
			ArrayList<Parameter> ls = new ArrayList<Parameter>();

			// The route index rebuilt here has to match the index split in the constructor: 16
			// address octets, the mask, 16 gateway octets, then the next hop VLAN. For example,
			// ::/0 via ::1 on VLAN 0 gives 16 zeros, "0", 15 zeros, "1" and "0".
			for (String index : getParamIndexes("address6"))
			{
				boolean delete = getParameter("delete6", index).getBooleanTrueFalse();
				String addr = getParameter("address6", index).getValue();
				String mask = getParameter("mask6", index).getValue();
				String gateway = getParameter("gateway6", index).getValue();
				String hopVlan = getParameter("hopVlan6", index).getValue();

				if (delete)
				{
					String index1 = "";
					
					// IpHelper.toIntegers turns the address text back into its integer parts, and
					// each part is followed by a dot so the mask can be appended.
					for (int octet : IpHelper.toIntegers(addr))
					{
						index1 += octet + ".";
					}
					
					index1 += mask + ".";
					
					for (int octet : IpHelper.toIntegers(gateway))
					{
						index1 += octet + ".";
					}

					index1 += hopVlan;					
					ls.add(new Parameter("IpConfigRoutesIpv6Action", index1, "1"));					
				}
			}
			
			for (String index : getParamIndexes("addr4"))
			{
				boolean delete = getParameter("delete4", index).getBooleanTrueFalse();
				String addr = getParameter("addr4", index).getValue();
				String mask = getParameter("mask4", index).getValue();
				String gateway = getParameter("gateway4", index).getValue();

				if (delete)
				{
					String index1 = "";
					
					for (int octet : IpHelper.toIntegers(addr))
					{
						index1 += octet + ".";
					}
					
					index1 += mask + ".";
					
					for (int octet : IpHelper.toIntegers(gateway))
					{
						index1 += octet + ".";
					}

					index1 = index1.substring(0, index1.length() - 1);					
					ls.add(new Parameter("IpConfigRoutesIpv4Action", index1, "1"));					
				}
			}
			
			return ls.toArray(new Parameter[0]);
		}
		
		/**
		 * The limit of 128 is shared by IPv4 and IPv6 routes together.
		 */
		private boolean isMaximum()
		{
			int num1 = getMibParamIndexes("IpConfigRoutesIpv4Action").length;
			int num2 = getMibParamIndexes("IpConfigRoutesIpv6Action").length;
			
			if (num1 + num2 >= 128)
			{
				return true;
			}
			
			return false;
		}
		
		/**
		 * Shows a dialog for network, mask, gateway and VLAN and repeats it until every check
		 * passes. It then returns the row-editor writes for an IPv6 or IPv4 route, or an empty
		 * array on cancel.
		 */
		private Parameter[] getActionAdd(String text)
		{
			JLabel labNetwork = new JLabel("Network:");
			JLabel labMask = new JLabel("Mask Length:");
			JLabel labGateway = new JLabel("Gateway:");
			JLabel labHopVlan = new JLabel("Next Hop VLAN:");
			
			JTextField txtNetwork = new JTextField(20);
			JTextField txtMask = new JTextField(20);
			JTextField txtGateway = new JTextField(20);
			// The VLAN field starts at "0"; it is only checked and sent for a link-local gateway.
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
			
			boolean ip6 = false;
			boolean linkAddr = false;
			
			do
			{
				if (!UIMessage.showDialogOkCanel(getRootPane(), text, panel))
					return new Parameter[0];

				// ip6 and linkAddr are recomputed after every OK, before the while condition uses
				// them. The "fe80:" test is case-sensitive, so a gateway typed as "FE80::1" is not
				// taken as link-local.
				ip6 = IpHelper.isIp6Address(txtNetwork.getText());
				// A gateway starting with "fe80:" is treated as link-local, which makes the Next
				// Hop VLAN mandatory (1 to 4095); any other gateway sends 0 as the next hop
				// interface.
				linkAddr = txtGateway.getText().startsWith("fe80:");
			}
			while (
				!InputChecker.checkStringEmpty(getRootPane(), labNetwork.getText(), txtNetwork.getText()) ||
				!InputChecker.checkIpAddress(getRootPane(), labNetwork.getText(), txtNetwork.getText()) ||
				!InputChecker.checkStringEmpty(getRootPane(), labMask.getText(), txtMask.getText()) ||
				(ip6 ? (!txtNetwork.getText().equals("::") && !txtNetwork.getText().equals("00::00") && !InputChecker.checkNumberRange(getRootPane(), labMask.getText(), txtMask.getText(), 1, 128)) :
				(!txtNetwork.getText().equals("0.0.0.0") && !InputChecker.checkNumberRange(getRootPane(), labMask.getText(), txtMask.getText(), 1, 32))) ||
				!InputChecker.checkStringEmpty(getRootPane(), labGateway.getText(), txtGateway.getText()) ||
				!InputChecker.checkIpAddress(getRootPane(), labGateway.getText(), txtGateway.getText()) ||
				(linkAddr && (
					!InputChecker.checkStringEmpty(getRootPane(), labHopVlan.getText(), txtHopVlan.getText()) ||
					!InputChecker.checkNumberRange(getRootPane(), labHopVlan.getText(), txtHopVlan.getText(), 1, 4095))));
				
			// Each add sends the row editor fields first, then the action value "3" followed by
			// "2", in that order, so the new row is built from the fields already set.
			ArrayList<Parameter> ls = new ArrayList<Parameter>();

			if (ip6)
			{
				// IPv6 addresses are sent as text together with their bytes from IpHelper.toBytes,
				// while the IPv4 branch sends text only.
				ls.add(new Parameter("IpConfigRoutesIpv6RowEditorNetworkAddress", "0", txtNetwork.getText(), IpHelper.toBytes(txtNetwork.getText())));
				ls.add(new Parameter("IpConfigRoutesIpv6RowEditorNetworkPrefixSize", "0", txtMask.getText()));
				ls.add(new Parameter("IpConfigRoutesIpv6RowEditorNextHop", "0", txtGateway.getText(), IpHelper.toBytes(txtGateway.getText())));
				// For example, gateway "fe80::1" with VLAN "10" sends "10" as the next hop
				// interface, while gateway "2001:db8::1" sends "0" whatever the VLAN field holds.
				ls.add(new Parameter("IpConfigRoutesIpv6RowEditorNextHopInterface", "0", linkAddr ? txtHopVlan.getText() : "0"));
				ls.add(new Parameter("IpConfigRoutesIpv6RowEditorAction", "0", "3"));
				ls.add(new Parameter("IpConfigRoutesIpv6RowEditorAction", "0", "2"));
			}
			else
			{
				ls.add(new Parameter("IpConfigRoutesIpv4RowEditorNetworkAddress", "0", txtNetwork.getText()));
				ls.add(new Parameter("IpConfigRoutesIpv4RowEditorNetworkPrefixSize", "0", txtMask.getText()));
				ls.add(new Parameter("IpConfigRoutesIpv4RowEditorNextHop", "0", txtGateway.getText()));
				ls.add(new Parameter("IpConfigRoutesIpv4RowEditorAction", "0", "3"));
				ls.add(new Parameter("IpConfigRoutesIpv4RowEditorAction", "0", "2"));
			}
			
			return ls.toArray(new Parameter[0]);
		}
	}

	/**
	 * The button's enabled state is decided once, from the interface count at build time.
	 * getActions passes the button text on to the interface dialog.
	 */
	private class AddInterfaceButton extends MibRowEditorButton
	{
		public AddInterfaceButton(String text, String name)
		{
			super(text);	
			
			if (panInterface.isMaximum())
			{
				setEnabled(false);
	    	}
		}

		@Override
		public Parameter[] getActions()
		{
			return panInterface.getActionAdd(getText());
		}
	}
	
	/**
	 * Works like AddInterfaceButton, but uses the combined IPv4 and IPv6 route count and the route
	 * dialog.
	 */
	private class AddRouteButton extends MibRowEditorButton
	{
		public AddRouteButton(String text, String name)
		{
			super(text);	
			
			if (panRoute.isMaximum())
			{
				setEnabled(false);
	    	}
		}

		@Override
		public Parameter[] getActions()
		{
			return panRoute.getActionAdd(getText());
		}
	}
	
	/**
	 * Enables the given component only while the checkbox that sent the event is selected.
	 */
	private class DhcpListener implements ItemListener
	{
		/**
		 * The component to switch, such as the fallback field or the rapid commit checkbox.
		 */
		private Component comp;
		
		public DhcpListener(Component comp)
		{
			this.comp = comp;
		}
		
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			// The cast to JCheckBox means this listener only works with checkbox sources.
			comp.setEnabled(((JCheckBox) e.getSource()).isSelected());
		}		
	}
	
	/**
	 * Keeps one DNS server's text field in step with its setting combo.
	 */
	private class DnsListener implements ItemListener
	{
		private JTextField dns;
		
		public DnsListener(JTextField dns)
		{
			this.dns = dns;
		}
		
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			// Only SELECTED events act, so the DESELECTED half of a combo change does not clear
			// the field twice. The text field stays editable only for options "1", "3" and "5".
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				// The cast expects the combo's items to be OptionItem objects, as built in
				// ConfigPanel.
				OptionItem item = (OptionItem) e.getItem();
				boolean enabled = false;
				
				// keep the loaded value on the initial synthetic event
				if (e.getID() != -1)
				{
					// A real change of setting clears the text, so the field never carries a value
					// entered under another setting.
					dns.setText(null);
				}
				
				if (item.id.equals("1") || 
					item.id.equals("3") || item.id.equals("5"))
				{
					enabled = true;
				}
				dns.setEnabled(enabled);
			}
		}		
	}
	
	/**
	 * Keeps the domain text field in step with the domain setting combo, following the same
	 * pattern as DnsListener.
	 */
	private class DomainListener implements ItemListener
	{
		private JTextField domain;
		
		public DomainListener(JTextField domain)
		{
			this.domain = domain;
		}
		
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			// The domain text stays editable only for options "1" and "5", the two options whose
			// value getInput sends.
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				OptionItem item = (OptionItem) e.getItem();
				boolean enabled = false;
				
				// keep the loaded value on the initial synthetic event
				if (e.getID() != -1)
				{
					domain.setText(null);
				}
				
				// Options "0" and "4" carry no value of their own, so they leave the field
				// disabled.
				if (item.id.equals("1") || item.id.equals("5"))
				{
					enabled = true;
				}
				domain.setEnabled(enabled);
			}
		}		
	}
}
