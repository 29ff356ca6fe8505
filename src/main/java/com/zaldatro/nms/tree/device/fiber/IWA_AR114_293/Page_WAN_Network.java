/*
 * Builds a status page that shows six WAN IPv4 interfaces as a table and the LAN interface as a
 * second table. The constructor first registers the MIB value names the page shows with
 * addMibParameters, then creates a WanPanel and a LanPanel and stacks them vertically. The two
 * tables are inner classes built in their constructors, so the WAN rows' choice of live or
 * placeholder cells is made once, when the page is created. Each table is a GridBagLayout grid
 * where a REMAINDER cell closes every row.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114_293;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_WAN_Network extends MibConfigPagePanel2
{
	public Page_WAN_Network(int device,final String node)
	{
		super(device,node);
		
		// Each pass adds eleven names for WAN row i, all with the ".0" instance suffix, so the
		// loop yields 66 names, and the three LAN names below bring the total to 69.
		ArrayList<String> ls=new ArrayList<String>();
		for(int i=1;i<=6;++i)
		{
			ls.add("statusIPv4WANID"+i+".0");
			ls.add("statusIPv4Interface"+i+".0");
			ls.add("statusIPv4WANType"+i+".0");
			ls.add("statusIPv4NetworkType"+i+".0");
			ls.add("statusIPv4IPAddr"+i+".0");
			ls.add("statusIPv4SubnetMask"+i+".0");
			ls.add("statusIPv4Gateway"+i+".0");
			// The DNS index is appended straight after the row number, so for row 1 this gives
			// statusIPv4DNS11.0 and the next line statusIPv4DNS12.0.
			ls.add("statusIPv4DNS"+i+"1.0");
			ls.add("statusIPv4DNS"+i+"2.0");
			ls.add("statusIPv4MACAddress"+i+".0");
			ls.add("statusIPv4ConnectStatus"+i+".0");
		}
		
		// lan panel
		ls.add("statusIPv4Address.0");
		ls.add("statusIPv4SubnetMask.0");
		ls.add("statusLANMACAddress.0");
		
		// Registration comes before either panel is built, and WanPanel's constructor already
		// queries statusIPv4WANType values with getMibParamBoolean.
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panWan=new WanPanel();
		JPanel panLan=new LanPanel();

		setLayout(new GridBagLayout());
		GridBagConstraints gc=new GridBagConstraints();
		// Each panel takes a whole row because of REMAINDER, giving the WAN table above the LAN
		// table, left-aligned, with a 10-pixel gap below each.
		gc.anchor=GridBagConstraints.WEST;
		gc.insets=new Insets(0,0,10,0);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		add(panWan,gc);
		add(panLan,gc);
	}

	/**
	 * Table of one header row and six data rows, each with eleven columns in the same order as the
	 * names registered per row.
	 */
	private class WanPanel extends TablePanel
	{
		public WanPanel()
		{
			super();

			JLabel labTitle=new TableTitleLabel("WAN Interface IPv4 Network Status");
			
			JLabel labId=new TableHeaderLabel("ID");
			JLabel labInf=new TableHeaderLabel("Interface");
			JLabel labWan=new TableHeaderLabel("WAN Type");
			JLabel labNetwork=new TableHeaderLabel("Network Type");
			JLabel labIp=new TableHeaderLabel("IP Address");
			JLabel labMask=new TableHeaderLabel("Subnet Mask");
			JLabel labGateway=new TableHeaderLabel("Gateway");
			JLabel labDns1=new TableHeaderLabel("DNS1");
			JLabel labDns2=new TableHeaderLabel("DNS2");
			JLabel labMac=new TableHeaderLabel("MAC Address");
			JLabel labConnect=new TableHeaderLabel("Connection");
			
			setPrefferedWidth(labIp,120);
			setPrefferedWidth(labMask,120);
			setPrefferedWidth(labGateway,120);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc=new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill=GridBagConstraints.BOTH;
			gc.insets=new Insets(1,1,1,1);

			// The title spans the full width, and the header labels that follow each take one cell
			// until labConnect closes the row.
			gc.gridwidth=GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			gc.gridwidth=1;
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
			gc.gridwidth=GridBagConstraints.REMAINDER;
			add(labConnect, gc);
			
			for(int i=1;i<=6;++i)
			{
				// The name and the instance "0" are passed separately, matching the registered
				// statusIPv4WANID<i>.0 entry. The ID cell is bound the same way whether or not the
				// row is disabled.
				JTextField txtId1=new MibLabelTextField("statusIPv4WANID"+i,"0");
				
				JTextField txtInf=null;
				JTextField txtWan=null;
				JTextField txtNetwork=null;
				JTextField txtIp=null;
				JTextField txtMask=null;
				JTextField txtGateway=null;
				JTextField txtDns1=null;
				JTextField txtDns2=null;
				JTextField txtMac=null;
				JTextField txConnect=null;
				
				// When this check on the row's WAN type against "-1" is true, the remaining ten
				// cells are fixed placeholders. "-1" is the value the Disable option maps to
				// below. Otherwise every cell is bound to its MIB value.
				if(getMibParamBoolean("statusIPv4WANType"+i,"0","-1"))
				{
					txtInf=new TableLabelTextField("--");
					txtWan=new TableLabelTextField("Disabled");
					txtNetwork=new TableLabelTextField("--");
					txtIp=new TableLabelTextField("--");
					txtMask=new TableLabelTextField("--");
					txtGateway=new TableLabelTextField("--");
					txtDns1=new TableLabelTextField("--");
					txtDns2=new TableLabelTextField("--");
					txtMac=new TableLabelTextField("--");
					txConnect=new TableLabelTextField("--");
				}
				else
				{
					txtInf=new MibLabelTextField("statusIPv4Interface"+i,"0");
					// The OptionItem pairs map a raw value to the text shown, for example "2" to
					// PPPoE.
					txtWan=new MibLabelTextField("statusIPv4WANType"+i,"0",
								new OptionItem("-1","Disable"),
								new OptionItem("0","Dynamic IP"),
								new OptionItem("1","Static IP"),
								new OptionItem("2","PPPoE"),
								new OptionItem("3","PPTP"),
								new OptionItem("4","L2TP")
								);
					txtNetwork=new MibLabelTextField("statusIPv4NetworkType"+i,"0",
								new OptionItem("0","NAT"),
								new OptionItem("1","Routing")
								);
					txtIp=new MibLabelTextFieldLeading("statusIPv4IPAddr"+i,"0");
					txtMask=new MibLabelTextFieldLeading("statusIPv4SubnetMask"+i,"0");
					txtGateway=new MibLabelTextFieldLeading("statusIPv4Gateway"+i,"0");
					txtDns1=new MibLabelTextFieldLeading("statusIPv4DNS"+i+"1","0");
					txtDns2=new MibLabelTextFieldLeading("statusIPv4DNS"+i+"2","0");
					txtMac=new MibLabelTextFieldLeading("statusIPv4MACAddress"+i,"0");
					// The listed values run from 0 to 5 with no entry for 4.
					txConnect=new MibLabelTextField("statusIPv4ConnectStatus"+i,"0",
								new OptionItem("0","Disconnected"),
								new OptionItem("1","Connecting"),
								new OptionItem("2","Connected"),
								new OptionItem("3","Disconnecting"),
								new OptionItem("5","Wait For Traffic")
								);
				}
				
				// Every branch leaves all eleven fields non-null, so each data row adds exactly
				// eleven cells, the last one closing the row.
				gc.gridwidth=1;
				add(txtId1,gc);
				add(txtInf,gc);
				add(txtWan,gc);
				add(txtNetwork,gc);
				add(txtIp,gc);
				add(txtMask,gc);
				add(txtGateway,gc);
				add(txtDns1,gc);
				add(txtDns2,gc);
				add(txtMac,gc);
				gc.gridwidth=GridBagConstraints.REMAINDER;
				add(txConnect,gc);
			}
		}
	}

	/**
	 * Single-row table for the LAN values: title, three headers, then the three values registered
	 * last in the page constructor.
	 */
	private class LanPanel extends TablePanel
	{
		public LanPanel()
		{
			super();
			
			JLabel labTitle=new TableTitleLabel("LAN Interface Network Status");
			JLabel labIp=new TableHeaderLabel("IPv4 Address");
			JLabel labMask=new TableHeaderLabel("IPv4 Subnet Mask");
			JLabel labMac=new TableHeaderLabel("MAC Address");
			
			JTextField txtIp=new MibLabelTextField("statusIPv4Address","0");
			JTextField txtMask=new MibLabelTextField("statusIPv4SubnetMask","0");
			JTextField txtMac=new MibLabelTextField("statusLANMACAddress","0");

			setPrefferedWidth(labIp,120);
			setPrefferedWidth(labMask,120);

			setLayout(new GridBagLayout());
			GridBagConstraints gc=new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill=GridBagConstraints.BOTH;
			gc.insets=new Insets(1,1,1,1);

			gc.gridwidth=GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			gc.gridwidth=1;
			add(labIp, gc);
			add(labMask, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			add(labMac, gc);
			
			// The three values sit under their headers in the same column order.
			gc.gridwidth=1;
			add(txtIp, gc);
			add(txtMask, gc);
			add(txtMac, gc);
		}
	}
}
