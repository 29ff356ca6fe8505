/*
 * Builds a device configuration page for IP settings: global mode, DNS and proxy, a table of IP
 * interfaces, and a table of static routes, each with an add button. The constructor registers the
 * MIB parameter names, then stacks the three table panels and the two buttons in one column. The
 * interface table validates its rows and emits one delete parameter per checked row. The route
 * table only emits deletes. Each add button opens a dialog that loops until its input passes
 * validation or is cancelled, then returns a single add parameter. Listeners refresh field
 * enablement through the panel fields held by the page.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_4F;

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

public class Page_IP extends MibConfigPagePanel2
{
	/**
	 * Item listeners reach the config and interface panels through these fields, which are set
	 * only after each panel's constructor returns, so the listeners must not fire during
	 * construction.
	 */
	private ConfigPanel panConfig;
	private InterfacePanel panInterface;
	private RoutePanel panRoute;

	public Page_IP(int device, String name)
	{
		super(device, name);

		ArrayList<String> ls = new ArrayList<String>();
		ls.add("iMode.0");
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
		// The panels and buttons built below look up indexes of "iIPinterfaceVLAN" and "iNetwork",
		// so the parameter names are registered before any of them is created.
		this.addMibParameters(ls.toArray(new String[0]));

		this.panConfig = new ConfigPanel();
		this.panInterface = new InterfacePanel();
		this.panRoute = new RoutePanel();
		JButton btAddInterface = new AddInterfaceButton("Add Interface", name);
		JButton btAddRoute = new AddRouteButton("Add Route", name);

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		// REMAINDER width puts each component on its own row, and the 10-pixel bottom inset
		// separates the sections.
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(this.panConfig, gc);
		this.add(this.panInterface, gc);
		this.add(btAddInterface, gc);
		this.add(this.panRoute, gc);
		this.add(btAddRoute, gc);
	}

	/**
	 * Mode, four DNS server rows and the proxy flag, laid out as label, type combo and address
	 * field per row.
	 */
	private class ConfigPanel extends TablePanel
	{
		private MibComboBox cboxDns0;
		private MibComboBox cboxDns1;
		private MibComboBox cboxDns2;
		private MibComboBox cboxDns3;
		private JTextField txtDns0;
		private JTextField txtDns1;
		private JTextField txtDns2;
		private JTextField txtDns3;

		public ConfigPanel()
		{
			super();

			JLabel labTitle = new TableTitleLabel("IP Configuration");
			JLabel labMode = new TableHeaderLabelLeading("Mode");
			JLabel labDns0 = new TableHeaderLabelLeading("DNS Server 0");
			JLabel labDns1 = new TableHeaderLabelLeading("DNS Server 1");
			JLabel labDns2 = new TableHeaderLabelLeading("DNS Server 2");
			JLabel labDns3 = new TableHeaderLabelLeading("DNS Server 3");
			JLabel labProxy = new TableHeaderLabelLeading("DNS Proxy");

			MibComboBox cboxMode = new MibComboBox("iMode", "0", labMode.getText(), new OptionItem[]
				{
					new OptionItem("1", "Host"),
					new OptionItem("2", "Router") 
				});
			// Each DNS row gets its own array from getDns, so the four combos never share option
			// objects.
			this.cboxDns0 = new MibComboBox("iDNSServerType", "0", null, getDns());
			this.cboxDns1 = new MibComboBox("iDNSServerType", "1", null, getDns());
			this.cboxDns2 = new MibComboBox("iDNSServerType", "2", null, getDns());
			this.cboxDns3 = new MibComboBox("iDNSServerType", "3", null, getDns());
			this.txtDns0 = new MibTextFieldLeading("iDNSServerSetting", "0", labDns0.getText());
			this.txtDns1 = new MibTextFieldLeading("iDNSServerSetting", "1", labDns1.getText());
			this.txtDns2 = new MibTextFieldLeading("iDNSServerSetting", "2", labDns2.getText());
			this.txtDns3 = new MibTextFieldLeading("iDNSServerSetting", "3", labDns3.getText());
			// BOOL_2_1 maps the checkbox state to the MIB values 2 and 1.
			MibCheckBox ckboxProxy = new MibCheckBoxLeading("iDNSproxy", "0", null, BooleanItem.BOOL_2_1);

			// Runs once before the listener is attached, so the DNS 0 field already matches the
			// loaded type when the page first shows.
			this.setDns();
			this.cboxDns0.addItemListener(new DnsListener());
			setPrefferedWidth(this.txtDns0, 120);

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
			this.add(labDns0, gc);
			this.add(cboxDns0, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtDns0, gc);

			gc.gridwidth = 1;
			this.add(labDns1, gc);
			this.add(cboxDns1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtDns1, gc);
			gc.gridwidth = 1;
			this.add(labDns2, gc);
			this.add(cboxDns2, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtDns2, gc);

			gc.gridwidth = 1;
			this.add(labDns3, gc);
			this.add(cboxDns3, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtDns3, gc);

			gc.gridwidth = 1;
			this.add(labProxy, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(ckboxProxy, gc);
		}

		private OptionItem[] getDns()
		{
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem("1", "From any DHCPv4 interfaces"));
			ls.add(new OptionItem("2", "No DNS Server"));
			ls.add(new OptionItem("3", "Configured IPv4 or IPv6"));
			ls.add(new OptionItem("4", "From this DHCPv4 interface"));
			ls.add(new OptionItem("?", "From any DHCPv6 interfaces"));
			ls.add(new OptionItem("?", "From this DHCPv6 interface"));
			return ls.toArray(new OptionItem[0]);
		}

		/**
		 * DNS type "1" clears the DNS 0 text field and locks it, so no stale address stays
		 * next to a type that does not use one.
		 */
		private void setDns()
		{
			// The cast relies on every combo item being an OptionItem, as built by getDns.
			String id = ((OptionItem)this.cboxDns0.getSelectedItem()).id;
			if(id.equals("1"))
			{
				this.txtDns0.setEnabled(false);
				this.txtDns0.setText("");
			}
			else
			{
				this.txtDns0.setEnabled(true);
			}
		}

		/**
		 * Validation always passes, and getInput returns no parameters of its own.
		 */
		@Override
		protected boolean checkInput()
		{
			return true;
		}

		@Override
		protected Parameter[] getInput()
		{
			return new Parameter[] {};
		}

	}

	/**
	 * Lists one row per existing interface index with editable DHCP, address and mask fields, plus
	 * a delete checkbox.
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

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.fill = GridBagConstraints.BOTH;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);

			// Delete and VLAN span both header rows; DHCPv4 spans its three sub-columns (Enable,
			// Fallback, Current Lease) and IPv4 spans two, so the second header row lines up with
			// the data columns.
			gc.gridwidth = 1;
			gc.gridheight = 2;
			this.add(labDelete, gc);
			this.add(labVlan, gc);
			gc.gridwidth = 3;
			gc.gridheight = 1;
			this.add(labDhcp4, gc);
			gc.gridwidth = 2;
			this.add(labIp4, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labIp6, gc);

			gc.gridwidth = 1;
			this.add(labEnable4, gc);
			this.add(labFallback, gc);
			this.add(labCurrent, gc);
			this.add(labAddress4, gc);
			this.add(labMask4, gc);
			this.add(labAddress6, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labMask6, gc);

			// The index of each "iIPinterfaceVLAN" entry is shown as the VLAN column text and
			// prefixes every field label, e.g. index "20" gives labels like "Interface 20 Address"
			// in error messages.
			for(String index : getMibParamIndexes("iIPinterfaceVLAN"))
			{
				String infName = "Interface " + index;
				JCheckBox ckboxDelete = new ParamCheckBox("delete1", index, labDelete.getText());
				JTextField txtVlan = new TableLabelTextField("" + index);
				JCheckBox ckboxDhcp4 = new MibCheckBox("iIPinterfaceDHCP", index,
						infName + " " + labEnable4.getText(), BooleanItem.BOOL_2_1);
				JTextField txtCurrent = new MibLabelTextFieldLeading("iIPv4CurrentLease", index);
				JTextField txtAddr4 = new MibTextFieldLeading("iIPv4Address", index,
						infName + " " + labAddress4.getText());
				JTextField txtMask4 = new MibTextFieldLeading("iIPv4MaskLenth", index,
						infName + " " + labMask4.getText(), "0");
				JTextField txtAddr6 = new MibTextFieldLeading("iIPv6Address", index,
						infName + " " + labAddress6.getText());
				JTextField txtMask6 = new MibTextFieldLeading("iIPv6MaskLenth", index,
						infName + " " + labMask6.getText(), "0");
				JTextField txtFallBack = new MibTextFieldLeading("iFallbackTimeout", index,
						infName + " " + labFallback.getText());

				// Sets the initial enablement before the listener is attached; after that the
				// listener keeps it in step with each toggle.
				setDhcp(ckboxDhcp4, txtFallBack);
				ckboxDhcp4.addItemListener(new DhcpListener(ckboxDhcp4, txtFallBack));

				gc.gridwidth = 1;
				this.add(ckboxDelete, gc);
				this.add(txtVlan, gc);
				this.add(ckboxDhcp4, gc);
				this.add(txtFallBack, gc);
				this.add(txtCurrent, gc);
				this.add(txtAddr4, gc);
				this.add(txtMask4, gc);
				this.add(txtAddr6, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtMask6, gc);
			}
		}

		/**
		 * The fallback field is editable only while DHCPv4 is checked for that row.
		 */
		private void setDhcp(JCheckBox dhcp, JTextField fallback)
		{
			fallback.setEnabled(dhcp.isSelected());
		}

		@Override
		public boolean checkInput()
		{
			// Walks every row by its delete checkbox index and returns false at the first failing
			// check, after a message has been shown.
			for(String index : getParamIndexes("delete1"))
			{
				Parameter paramDelete = getParameter("delete1", index);
				Parameter paramDhcp4 = getParameter("iIPinterfaceDHCP", index);
				Parameter paramAddr4 = getParameter("iIPv4Address", index);
				Parameter paramMask4 = getParameter("iIPv4MaskLenth", index);
				Parameter paramAddr6 = getParameter("iIPv6Address", index);
				Parameter paramMask6 = getParameter("iIPv6MaskLenth", index);

				boolean dhcp4 = paramDhcp4.getBoolean2_1();
				String addr4 = paramAddr4.getValue();
				String mask4 = paramMask4.getValue();
				String addr6 = paramAddr6.getValue();
				String mask6 = paramMask6.getValue();

				// Rows marked for deletion skip all validation, since they will be removed.
				if(!paramDelete.getBooleanTrueFalse())
				{
					// A kept row needs DHCPv4 or at least one address; e.g. DHCP off with both
					// address fields empty reports Msg249 for that interface.
					if(dhcp4 == false && addr4.length() == 0 && addr6.length() == 0)
					{
						String msg = Language.Msg249 + "\nInterface " + index;
						UIMessage.showErrorMsg(getRootPane(), msg);
						return false;
					}
					if(addr4.length() != 0 || mask4.length() != 0)
					{
						if(!InputChecker.checkStringEmpty(getRootPane(), paramAddr4.getLabel(), addr4)
								|| !InputChecker.checkIpAddress(getRootPane(), paramAddr4.getLabel(), addr4))
						{
							return false;
						}
						if(!InputChecker.checkStringEmpty(getRootPane(), paramMask4.getLabel(), mask4)
								|| !InputChecker.checkNumberRange(getRootPane(), paramMask4.getLabel(), mask4, 1, 30))
						{
							return false;
						}
					}
					// Same pairing rule for IPv6, with the mask range widened to 1..128.
					if(addr6.length() != 0 || mask6.length() != 0)
					{
						if(!InputChecker.checkStringEmpty(getRootPane(), paramAddr6.getLabel(), addr6)
								|| !InputChecker.checkIpAddress(getRootPane(), paramAddr6.getLabel(), addr6))
						{
							return false;
						}
						if(!InputChecker.checkStringEmpty(getRootPane(), paramMask6.getLabel(), mask6)
								|| !InputChecker.checkNumberRange(getRootPane(), paramMask6.getLabel(), mask6, 1, 128))
						{
							return false;
						}
					}
				}
			}
			return true;
		}

		@Override
		protected Parameter[] getInput()
		{
			ArrayList<Parameter> ls = new ArrayList<Parameter>();

			// Emits one "iDeleteInterface" parameter, all under index "0", whose value is the row
			// index; e.g. checking rows 1 and 20 yields values "1" and "20".
			for(String index : getParamIndexes("delete1"))
			{
				Parameter paramDelete = getParameter("delete1", index);
				if(paramDelete.getBooleanTrueFalse())
				{
					ls.add(new Parameter("iDeleteInterface", "0", index));
				}
			}
			return ls.toArray(new Parameter[0]);
		}

	}

	/**
	 * Lists existing routes read-only; the only change it makes is deletion.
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
			this.add(labDelete, gc);
			this.add(labNetwork, gc);
			this.add(labMask, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labGateway, gc);

			// Each row shows network, mask and gateway; the next hop VLAN is not shown but is read
			// in getInput.
			for(String index : getMibParamIndexes("iNetwork"))
			{
				JCheckBox ckboxDel = new ParamCheckBox("delete2", index, labDelete.getText());
				JTextField txtAddr = new MibLabelTextFieldTrailing("iNetwork", index);
				JTextField txtMask = new MibLabelTextField("iMaskLenth", index);
				JTextField txtGateway = new MibLabelTextFieldTrailing("iGateway", index);

				gc.gridwidth = 1;
				this.add(ckboxDel, gc);
				this.add(txtAddr, gc);
				this.add(txtMask, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtGateway, gc);
			}
		}

		@Override
		protected Parameter[] getInput()
		{
			ArrayList<Parameter> ls = new ArrayList<Parameter>();

			for(String index : getParamIndexes("delete2"))
			{
				Parameter paramDelete = getParameter("delete2", index);
				MibParameter paramAddr = getMibParameter("iNetwork", index);
				MibParameter paramMask = getMibParameter("iMaskLenth", index);
				MibParameter paramGateway = getMibParameter("iGateway", index);
				MibParameter paramHop = getMibParameter("iNextHopVlan", index);

				boolean delete = paramDelete.getBooleanTrueFalse();
				String addr = paramAddr.getValue();
				String mask = paramMask.getValue();
				String gateway = paramGateway.getValue();
				String hop = paramHop.getValue();

				if(delete)
				{
					ls.add(new Parameter("iDeleteRoutes", "0", String.format("%s/%s %s %s",
							addr, mask, gateway, hop)));
				}
			}
			return ls.toArray(new Parameter[0]);
		}

	}

	/**
	 * Opens a dialog for a new interface VLAN and returns it as an add parameter.
	 */
	private class AddInterfaceButton extends MibButton
	{
		public AddInterfaceButton(String text, String name)
		{
			super(text, true);
			// With 8 or more interfaces already present the button starts disabled.
			if(getMibParamIndexes("iIPinterfaceVLAN").length >= 8)
			{
				this.setEnabled(false);
			}
		}

		@Override
		public Parameter[] getActions()
		{
			JLabel labVlan = new JLabel("VLAN Id:");
			JTextField txtVlan = new JTextField(20);
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 2, 1, 2);
			panel.add(labVlan, gc);
			panel.add(txtVlan, gc);
			// Reopens the dialog after each failed check so the entered text stays in the field;
			// only OK with valid input or Cancel leaves the loop.
			while(true)
			{
				if(UIMessage.showDialogOkCanel(getRootPane(), getName(), panel))
				{
					// The VLAN must be present and in 1..4095.
					if(!InputChecker.checkStringEmpty(getRootPane(), labVlan.getText(), txtVlan.getText())
							|| !InputChecker.checkNumberRange(getRootPane(), labVlan.getText(), txtVlan.getText(), 1, 4095))
					{
						continue;
					}
					// An interface already indexed by that VLAN is rejected with Msg265.
					if(getMibParameter("iIPinterfaceVLAN", txtVlan.getText()) != null)
					{
						String msg = String.format("%s\n%s", Language.Msg265, "Interface " + txtVlan.getText());
						UIMessage.showErrorMsg(getRootPane(), msg);
						continue;
					}
					String vlan = txtVlan.getText();
					ArrayList<Parameter> ls = new ArrayList<Parameter>();
					ls.add(new Parameter("iAddInterface", "0", vlan));
					return ls.toArray(new Parameter[0]);
				}
				else
				{
					break;
				}
			}

			// Reached only on Cancel; an empty array means no action is sent.
			return new Parameter[] {};
		}

	}

	/**
	 * Opens a dialog for a new static route and returns it as an add parameter.
	 */
	private class AddRouteButton extends MibButton
	{
		public AddRouteButton(String text, String name)
		{
			super(text, true);
			// With 128 or more routes already present the button starts disabled.
			if(getMibParamIndexes("iNetwork").length >= 128)
			{
				this.setEnabled(false);
			}
		}

		@Override
		public Parameter[] getActions()
		{
			JLabel labNetwork = new JLabel("Network:");
			JLabel labMask = new JLabel("Mask Length:");
			JLabel labGateway = new JLabel("Gateway:");
			JLabel labHopVlan = new JLabel("Next Hop VLAN:");
			JTextField txtNetwork = new JTextField(20);
			JTextField txtMask = new JTextField(20);
			JTextField txtGateway = new JTextField(20);
			// The next hop VLAN defaults to "0", which is sent unchanged whenever the gateway is
			// not link-local.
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

			while(true)
			{
				if(UIMessage.showDialogOkCanel(getRootPane(), getName(), panel))
				{
					// Both flags are computed from the raw text before validation; ip6 picks the
					// mask range and linkAddr decides whether the hop VLAN is required.
					boolean ip6 = IpHelper.isIp6Address(txtNetwork.getText());
					boolean linkAddr = txtGateway.getText().startsWith("fe80:");
					// The checks run in order and stop at the first failure: network present and a
					// valid IP, mask present, mask range, gateway present and a valid IP, then the
					// hop VLAN.
					if(!InputChecker.checkStringEmpty(getRootPane(), labNetwork.getText(), txtNetwork.getText())
							|| !InputChecker.checkIpAddress(getRootPane(), labNetwork.getText(), txtNetwork.getText())
							|| !InputChecker.checkStringEmpty(getRootPane(), labMask.getText(), txtMask.getText())
							|| (ip6 ?
									(!txtNetwork.getText().equals("::")
											&& !txtNetwork.getText().equals("00::00")
											&& !InputChecker.checkNumberRange(getRootPane(), labMask.getText(),
													txtMask.getText(), 1, 128)) :
									(!txtNetwork.getText().equals("0.0.0.0")
											&& !InputChecker.checkNumberRange(getRootPane(), labMask.getText(),
													txtMask.getText(), 1, 32)))
							|| !InputChecker.checkStringEmpty(getRootPane(), labGateway.getText(), txtGateway.getText())
							|| !InputChecker.checkIpAddress(getRootPane(), labGateway.getText(), txtGateway.getText())
							|| (linkAddr &&
									(!InputChecker.checkStringEmpty(getRootPane(),
											labHopVlan.getText(), txtHopVlan.getText())
											|| !InputChecker.checkNumberRange(getRootPane(),
													labHopVlan.getText(), txtHopVlan.getText(), 1, 4095))))
					{
						continue;
					}
					String ip = txtNetwork.getText();
					String mask = txtMask.getText();
					String gateway = txtGateway.getText();
					String hop = txtHopVlan.getText();
					ArrayList<Parameter> ls = new ArrayList<Parameter>();
					// Uses the same "network/mask gateway hop" format that RoutePanel uses for
					// deletes.
					ls.add(new Parameter("iAddRoutes", "0", String.format("%s/%s %s %s",
							ip, mask, gateway, hop)));
					return ls.toArray(new Parameter[0]);
				}
				else
				{
					break;
				}
			}
			return new Parameter[] {};
		}

	}

	private class DnsListener implements ItemListener
	{

		@Override
		public void itemStateChanged(ItemEvent e)
		{
			// A combo change fires a DESELECTED event for the old item and a SELECTED event for
			// the new one; acting only on SELECTED refreshes once per change.
			if(e.getStateChange() == ItemEvent.SELECTED)
			{
				panConfig.setDns();
			}
		}

	}

	/**
	 * Bound to one interface row's checkbox and fallback field, so each row toggles only its own
	 * field.
	 */
	private class DhcpListener implements ItemListener
	{
		private JCheckBox dhcp;
		private JTextField fallback;

		DhcpListener(JCheckBox dhcp, JTextField fallback)
		{
			this.dhcp = dhcp;
			this.fallback = fallback;
		}

		@Override
		public void itemStateChanged(ItemEvent e)
		{
			// Runs on both check and uncheck, since setDhcp reads the current checkbox state.
			panInterface.setDhcp(dhcp, fallback);
		}

	}

}
