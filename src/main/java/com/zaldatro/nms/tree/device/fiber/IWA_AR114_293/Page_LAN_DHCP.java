/*
 * Builds a device page that lists up to four DHCP server entries as a table and lets the user add,
 * edit or delete them. The constructor registers thirteen MIB parameters for each of the slot
 * indexes 1 to 4, then ConfigPanel draws one row per slot in use, each row led by an "item"
 * selection checkbox. The Add, Edit and Delete buttons each build a Parameter array in getActions.
 * Add and Edit both go through ActionPanel.getAction, which shows a form dialog, repeats it until
 * validation passes, and turns the form into parameter values for one slot index.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114_293;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_LAN_DHCP extends MibConfigPagePanel2
{
	public Page_LAN_DHCP(int device, String mibFile)
	{
		super(device, mibFile);

		//==========================================  Add Parameters
		ArrayList<String> params = new ArrayList<String>();
		// Four slots with thirteen fields each gives 52 names such as
		// "dhcpServerDHCPServerListName.3". The inner classes later read these by base name plus
		// index string.
		for (int index = 1; index <= 4; index++)
		{
			params.add("dhcpServerDHCPServerListName." + index);
			params.add("dhcpServerDHCPServerListLANIPAddress." + index);
			params.add("dhcpServerDHCPServerListSubnetMask." + index);
			params.add("dhcpServerDHCPServerListIPPoolStartingAddress." + index);
			params.add("dhcpServerDHCPServerListIPPoolEndingAddress." + index);
			params.add("dhcpServerDHCPServerListLeaseTime." + index);
			params.add("dhcpServerDHCPServerListDomainName." + index);
			params.add("dhcpServerDHCPServerListPrimaryDNS." + index);
			params.add("dhcpServerDHCPServerListSecondaryDNS." + index);
			params.add("dhcpServerDHCPServerListPrimaryWINS." + index);
			params.add("dhcpServerDHCPServerListSecondaryWINS." + index);
			params.add("dhcpServerDHCPServerListGateway." + index);
			params.add("dhcpServerDHCPServerListServerEnable." + index);
		}
		// Registration has to come before the panel and checkAdd below, because both read these
		// parameters by name and index.
		this.addMibParameters(params.toArray(new String[0]));

		//==========================================  Add Panel
		final JPanel panConfig = new ConfigPanel();
		JButton btAdd = new AddButton("Add");
		JButton btEdit = new EditButton("Edit");
		JButton btDelete = new DeleteButton("Delete");
		JLabel labWarn = new JLabel("<HTML><FONT COLOR='red'>* " + Language.Msg320);

		// checkAdd is true when at least one slot's Name tests true against "N/A", the value this
		// page treats as an unused slot. With all four slots in use, Add starts disabled.
		if (!this.checkAdd()) btAdd.setEnabled(false);

		//==========================================  Layout
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();

		gc.anchor = GridBagConstraints.WEST;
		// The 10-pixel bottom inset separates the table from the button row beneath it.
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER gives the table a whole row, so the buttons begin a new row.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);

		gc.gridwidth = 1;
		this.add(btAdd, gc);

		// GridBagLayout copies the constraints on each add, so changing the inset here leaves Add
		// untouched. Edit, Delete and the warning all get the 5-pixel left gap.
		gc.insets.left = 5;
		this.add(btEdit, gc);

		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(btDelete, gc);

		// Delete ended its row with REMAINDER, so the warning label sits alone on the next row.
		this.add(labWarn, gc);
	}

	/**
	 * Scans slots in the order getMibParamIndexes returns them and stops at the first unused one.
	 * Returns false when no slot's Name tests "N/A", which includes the case where there are no
	 * indexes at all.
	 */
	private boolean checkAdd()
	{
		for (String index : this.getMibParamIndexes("dhcpServerDHCPServerListName"))
		{
			if (this.getMibParamBoolean("dhcpServerDHCPServerListName", index, "N/A")) return true;
		}
		return false;
	}

	//==================================================
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			super();

			//==========================================  Title Labels
			JLabel labTitle = Page_LAN_DHCP.this.new TableTitleLabel("DHCP Server");
			JLabel labItem = Page_LAN_DHCP.this.new TableHeaderLabelLeading("");
			JLabel labName = Page_LAN_DHCP.this.new TableHeaderLabel("Name");
			JLabel labIp = Page_LAN_DHCP.this.new TableHeaderLabel("LAN IP Address");
			JLabel labMask = Page_LAN_DHCP.this.new TableHeaderLabel("Subnet Mask");
			JLabel labPool = Page_LAN_DHCP.this.new TableHeaderLabel("IP Pool");
			JLabel labLease = Page_LAN_DHCP.this.new TableHeaderLabel("Lease");
			JLabel labDns = Page_LAN_DHCP.this.new TableHeaderLabel("DNS");
			JLabel labWins = Page_LAN_DHCP.this.new TableHeaderLabel("WINS");
			JLabel labPriDns = Page_LAN_DHCP.this.new TableHeaderLabel("Primary");
			JLabel labSecDns = Page_LAN_DHCP.this.new TableHeaderLabel("Secondary");
			JLabel labPriWins = Page_LAN_DHCP.this.new TableHeaderLabel("Primary");
			JLabel labSecWins = Page_LAN_DHCP.this.new TableHeaderLabel("Secondary");
			JLabel labGateway = Page_LAN_DHCP.this.new TableHeaderLabel("Gateway");
			JLabel labEanble = Page_LAN_DHCP.this.new TableHeaderLabel("Enable");

			//==========================================  Width
			setPrefferedWidth(labIp, 120);
			// The DNS and WINS groups size through their Primary sub-headers, because the group
			// headers span two columns.
			setPrefferedWidth(labPriDns, 100);
			setPrefferedWidth(labPriWins, 100);

			//==========================================  Layout
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();

			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			// Row 0 holds only the title. The headers occupy rows 1 and 2.
			this.add(labTitle, gc);

			// The first six headers span two rows, which leaves room for the DNS and WINS group
			// headers to sit above their Primary and Secondary sub-headers. The columns run Item
			// 0, Name 1 up to Lease 5, DNS 6-7, WINS 8-9, Gateway 10 and Enable 11.
			gc.gridheight = 2;
			gc.gridwidth = 1;
			this.add(labItem, gc);
			this.add(labName, gc);
			this.add(labIp, gc);
			this.add(labMask, gc);
			this.add(labPool, gc);
			this.add(labLease, gc);

			gc.gridheight = 1;
			gc.gridwidth = 2;
			this.add(labDns, gc);
			this.add(labWins, gc);

			gc.gridheight = 2;
			gc.gridwidth = 1;
			this.add(labGateway, gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labEanble, gc);

			// The sub-headers are placed explicitly on row 2, starting at column 6 under the DNS
			// group header.
			gc.gridy = 2;
			gc.gridx = 6;
			gc.gridheight = 1;
			gc.gridwidth = 1;
			this.add(labPriDns, gc);

			// gridx -1 is GridBagConstraints.RELATIVE, so each following label lands right of the
			// previous one: columns 7, 8 and 9.
			gc.gridx = -1;
			this.add(labSecDns, gc);
			this.add(labPriWins, gc);
			this.add(labSecWins, gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			// The glue ends header row 2.
			this.add(Box.createGlue(), gc);

			// Setting gridy back to RELATIVE makes the data rows stack below the headers. gridx is
			// already RELATIVE from above.
			gc.gridy = -1; // Reset
			for (String index : getMibParamIndexes("dhcpServerDHCPServerListName"))
			{
				// Unused slots are skipped. With slots 1 and 3 configured, the table shows two
				// rows, indexed "1" and "3".
				if (getMibParamBoolean("dhcpServerDHCPServerListName", index, "N/A")) continue;

				// Each row's selection checkbox is an "item" parameter keyed by the slot index.
				// Edit and Delete read these through getParamIndexes("item"), so a checked row
				// maps directly to its MIB slot.
				JCheckBox ckItem = Page_LAN_DHCP.this.new ParamCheckBox("item", index, null);
				JTextField txtName = Page_LAN_DHCP.this.new MibLabelTextField("dhcpServerDHCPServerListName", index);
				JTextField txtIp = Page_LAN_DHCP.this.new MibLabelTextFieldLeading("dhcpServerDHCPServerListLANIPAddress", index);
				JTextField txtMask = Page_LAN_DHCP.this.new MibLabelTextFieldLeading("dhcpServerDHCPServerListSubnetMask", index);
				// The pool cell does not map to a single MIB parameter. It shows the combined text
				// that getPool builds.
				JTextField txtPool = Page_LAN_DHCP.this.new TableLabelTextFieldLeading(this.getPool(index));
				JTextField txtLease = Page_LAN_DHCP.this.new MibLabelTextFieldLeading("dhcpServerDHCPServerListLeaseTime", index);
				JTextField txtPriDns = Page_LAN_DHCP.this.new MibLabelTextFieldLeading("dhcpServerDHCPServerListPrimaryDNS", index);
				JTextField txtSecDns = Page_LAN_DHCP.this.new MibLabelTextFieldLeading("dhcpServerDHCPServerListSecondaryDNS", index);
				JTextField txtPriWins = Page_LAN_DHCP.this.new MibLabelTextFieldLeading("dhcpServerDHCPServerListPrimaryWINS", index);
				JTextField txtSecWins = Page_LAN_DHCP.this.new MibLabelTextFieldLeading("dhcpServerDHCPServerListSecondaryWINS", index);
				JTextField txtGateway = Page_LAN_DHCP.this.new MibLabelTextFieldLeading("dhcpServerDHCPServerListGateway", index);
				// BOOL_1_0 matches the "1"/"0" encoding that getAction writes for the enable flag.
				JCheckBox ckEnable = Page_LAN_DHCP.this.new MibLabelCheckBox("dhcpServerDHCPServerListServerEnable", index, MibConfigPagePanel2.BooleanItem.BOOL_1_0);

				// Each row holds twelve cells, one per header column, and REMAINDER on the last
				// cell closes the row.
				gc.gridwidth = 1;
				this.add(ckItem, gc);
				this.add(txtName, gc);
				this.add(txtIp, gc);
				this.add(txtMask, gc);
				this.add(txtPool, gc);
				this.add(txtLease, gc);
				this.add(txtPriDns, gc);
				this.add(txtSecDns, gc);
				this.add(txtPriWins, gc);
				this.add(txtSecWins, gc);
				this.add(txtGateway, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(ckEnable, gc);
			}
		}

		private String getPool(String index)
		{
			MibParameter paramStart = getMibParameter("dhcpServerDHCPServerListIPPoolStartingAddress", index);
			MibParameter paramEnd = getMibParameter("dhcpServerDHCPServerListIPPoolEndingAddress", index);
			if (paramStart != null && paramEnd != null)
			{
				return paramStart.getValue() + " - " + paramEnd.getValue();
			}
			else
			{
				return null;
			}
		}
	}

	//==================================================
	private class ActionPanel extends JPanel
	{
		/**
		 * Shows the form for one slot and returns thirteen parameters for that index, or an empty
		 * array if the user cancels. With edit false the form starts from defaults; with edit true
		 * it starts from the slot's current values.
		 */
		private Parameter[] getAction(String index, boolean edit)
		{
			//==========================================  Items
			String name = "DHCP " + index;
			String ip = "";
			String mask = "";
			String start = "";
			String end = "";
			String lease = "86400";
			String domain = "";
			String dns1 = "8.8.8.8";
			String dns2 = "";
			String wins1 = "";
			String wins2 = "";
			String gateway = "";
			boolean enable = false;

			//==========================================  Edit
			if (edit)
			{
				name = getMibParameter("dhcpServerDHCPServerListName", index).getValue();
				if (name.equals("N/A")) name = "";

				ip = getMibParameter("dhcpServerDHCPServerListLANIPAddress", index).getValue();
				if (ip.equals("0.0.0.0")) ip = "";

				mask = getMibParameter("dhcpServerDHCPServerListSubnetMask", index).getValue();
				if (mask.equals("0.0.0.0")) mask = "";

				start = getMibParameter("dhcpServerDHCPServerListIPPoolStartingAddress", index).getValue();
				if (start.equals("0.0.0.0")) start = "";

				end = getMibParameter("dhcpServerDHCPServerListIPPoolEndingAddress", index).getValue();
				if (end.equals("0.0.0.0")) end = "";

				// The lease value is shown as read, with no placeholder check.
				lease = getMibParameter("dhcpServerDHCPServerListLeaseTime", index).getValue();

				domain = getMibParameter("dhcpServerDHCPServerListDomainName", index).getValue();
				if (domain.equals("N/A")) domain = "";

				dns1 = getMibParameter("dhcpServerDHCPServerListPrimaryDNS", index).getValue();
				if (dns1.equals("0.0.0.0")) dns1 = "";

				dns2 = getMibParameter("dhcpServerDHCPServerListSecondaryDNS", index).getValue();
				if (dns2.equals("0.0.0.0")) dns2 = "";

				wins1 = getMibParameter("dhcpServerDHCPServerListPrimaryWINS", index).getValue();
				if (wins1.equals("0.0.0.0")) wins1 = "";

				wins2 = getMibParameter("dhcpServerDHCPServerListSecondaryWINS", index).getValue();
				if (wins2.equals("0.0.0.0")) wins2 = "";

				gateway = getMibParameter("dhcpServerDHCPServerListGateway", index).getValue();
				if (gateway.equals("0.0.0.0")) gateway = "";

				// The checkbox is ticked when the stored enable value tests true against "1".
				enable = getMibParamBoolean("dhcpServerDHCPServerListServerEnable", index, "1");
			}

			//==========================================  Labels
			JLabel labName = new JLabel("DHCP Server Name:");
			JLabel labIp = new JLabel("LAN IP Address:");
			JLabel labMask = new JLabel("Subnet Mask:");
			JLabel labPool = new JLabel("IP Pool");
			JLabel labStart = new JLabel("Starting Address:");
			JLabel labEnd = new JLabel("Ending Address:");
			JLabel labLease = new JLabel("Lease Time:");
			JLabel labDomain = new JLabel("Domain Name:");
			JLabel labDns1 = new JLabel("Primary DNS :");
			JLabel labDns2 = new JLabel("Secondary DNS:");
			JLabel labWins1 = new JLabel("Primary WINS:");
			JLabel labWins2 = new JLabel("Secondary WINS:");
			JLabel labGateway = new JLabel("Gateway:");
			JLabel labEnable = new JLabel("Enable:");

			//==========================================  Controls
			JTextField txtName = new JTextField(name);
			JTextField txtIp = new JTextField(ip);
			JTextField txtMask = new JTextField(mask);
			// Passing 12 as the column count sets the preferred width of these fields. The other
			// fields take their width from the grid column.
			JTextField txtStart = new JTextField(start, 12);
			JTextField txtEnd = new JTextField(end, 12);
			JTextField txtLease = new JTextField(lease);
			JLabel labLease1 = new JLabel("seconds");
			JTextField txtDomain = new JTextField(domain);
			JLabel labDomain1 = new JLabel("(Optional)");
			JTextField txtDns1 = new JTextField(dns1, 12);
			JTextField txtDns2 = new JTextField(dns2);
			JLabel labDns21 = new JLabel("(Optional)");
			JTextField txtWins1 = new JTextField(wins1);
			JLabel labWins11 = new JLabel("(Optional)");
			JTextField txtWins2 = new JTextField(wins2);
			JLabel labWins21 = new JLabel("(Optional)");
			JTextField txtGateway = new JTextField(gateway);
			JLabel labGateway1 = new JLabel("(Optional)");
			JCheckBox ckEnable = new JCheckBox("", enable);

			// In edit mode slot 1 keeps its LAN IP and mask read-only. Delete also never removes
			// slot 1.
			if (edit && index.equals("1"))
			{
				txtIp.setEnabled(false);
				txtMask.setEnabled(false);
			}

			//==========================================  Layout
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();

			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 2, 1, 2);

			gc.gridwidth = 1;
			panel.add(labName, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtName, gc);
			gc.gridwidth = 1;
			panel.add(labIp, gc);
			panel.add(txtIp, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			// Rows without a hint label close with glue, so every row has the same three columns.
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labMask, gc);
			panel.add(txtMask, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);

			gc.gridwidth = 1;
			// "IP Pool" spans two rows and sits beside the Starting and Ending rows.
			gc.gridheight = 2;
			panel.add(labPool, gc);

			gc.gridheight = 1;
			panel.add(labStart, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtStart, gc);
			gc.gridwidth = 1;
			panel.add(labEnd, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtEnd, gc);

			gc.gridwidth = 1;
			panel.add(labLease, gc);
			panel.add(txtLease, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(labLease1, gc);

			gc.gridwidth = 1;
			panel.add(labDomain, gc);
			panel.add(txtDomain, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(labDomain1, gc);
			gc.gridwidth = 1;
			panel.add(labDns1, gc);
			panel.add(txtDns1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labDns2, gc);
			panel.add(txtDns2, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(labDns21, gc);

			gc.gridwidth = 1;
			panel.add(labWins1, gc);
			panel.add(txtWins1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(labWins11, gc);
			gc.gridwidth = 1;
			panel.add(labWins2, gc);
			panel.add(txtWins2, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(labWins21, gc);

			gc.gridwidth = 1;
			panel.add(labGateway, gc);
			panel.add(txtGateway, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(labGateway1, gc);

			gc.gridwidth = 1;
			panel.add(labEnable, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(ckEnable, gc);

			// Giving the final glue all the weight keeps the form packed at the top left when the
			// dialog grows.
			gc.weightx = 1;
			gc.weighty = 1;
			panel.add(Box.createGlue(), gc);

			//==========================================  Show & Check  Dialog
			while (true)
			{
				// The same panel is shown again after any failed check, so the user's entries are
				// kept. Cancel returns an empty array and ends the method.
				if (!UIMessage.showDialogOkCanel(this.getRootPane(), edit ? "Edit" : "Add", panel))
				{
					return new Parameter[0];
				}
				// Each check gets the label text along with the value, and the first failure
				// restarts the loop. Name, LAN IP, mask, both pool ends, lease and primary DNS
				// must be non-empty. The IP, pool and DNS fields must also pass the address check,
				// and lease must pass the number check.
				if (!InputChecker.checkStringEmpty(this.getRootPane(), labName.getText(), txtName.getText())) continue;
				if (!InputChecker.checkStringEmpty(this.getRootPane(), labIp.getText(), txtIp.getText())) continue;
				if (!InputChecker.checkIpAddress(this.getRootPane(), labIp.getText(), txtIp.getText())) continue;
				if (!InputChecker.checkStringEmpty(this.getRootPane(), labMask.getText(), txtMask.getText())) continue;

				if (!InputChecker.checkStringEmpty(this.getRootPane(), labStart.getText(), txtStart.getText())) continue;
				if (!InputChecker.checkIpAddress(this.getRootPane(), labStart.getText(), txtStart.getText())) continue;
				if (!InputChecker.checkStringEmpty(this.getRootPane(), labEnd.getText(), txtEnd.getText())) continue;
				if (!InputChecker.checkIpAddress(this.getRootPane(), labEnd.getText(), txtEnd.getText())) continue;

				if (!InputChecker.checkStringEmpty(this.getRootPane(), labLease.getText(), txtLease.getText())) continue;
				if (!InputChecker.checkNumber(this.getRootPane(), labLease.getText(), txtLease.getText())) continue;

				if (!InputChecker.checkStringEmpty(this.getRootPane(), labDns1.getText(), txtDns1.getText())) continue;
				if (!InputChecker.checkIpAddress(this.getRootPane(), labDns1.getText(), txtDns1.getText())) continue;
				// An optional address field is checked only when non-empty, so a blank Secondary
				// DNS, WINS or Gateway passes.
				if (txtDns2.getText().length() != 0 && !InputChecker.checkIpAddress(this.getRootPane(), labDns2.getText(), txtDns2.getText())) continue;

				if (txtWins1.getText().length() != 0 && !InputChecker.checkIpAddress(this.getRootPane(), labWins1.getText(), txtWins1.getText())) continue;
				if (txtWins2.getText().length() != 0 && !InputChecker.checkIpAddress(this.getRootPane(), labWins2.getText(), txtWins2.getText())) continue;
				if (txtGateway.getText().length() != 0 && !InputChecker.checkIpAddress(this.getRootPane(), labGateway.getText(), txtGateway.getText())) continue;
				break;
			}

			//==========================================  Generate Parameters
			String iName = txtName.getText();
			String iIp = (txtIp.getText().length() == 0) ? "0.0.0.0" : txtIp.getText();
			String iMask = (txtMask.getText().length() == 0) ? "0.0.0.0" : txtMask.getText();
			String iStart = txtStart.getText();
			String iEnd = txtEnd.getText();
			String iLease = (txtLease.getText().length() == 0) ? "0" : txtLease.getText();
			// A blank domain is sent as two double-quote characters, not as an empty string.
			String iDomain = (txtDomain.getText().length() == 0) ? "\"\"" : txtDomain.getText();
			String iDns1 = (txtDns1.getText().length() == 0) ? "0.0.0.0" : txtDns1.getText();
			String iDns2 = (txtDns2.getText().length() == 0) ? "0.0.0.0" : txtDns2.getText();
			String iWins1 = (txtWins1.getText().length() == 0) ? "0.0.0.0" : txtWins1.getText();
			String iWins2 = (txtWins2.getText().length() == 0) ? "0.0.0.0" : txtWins2.getText();
			String iGateway = (txtGateway.getText().length() == 0) ? "0.0.0.0" : txtGateway.getText();
			// The "1"/"0" values match both the BOOL_1_0 table checkbox and the "1" test used when
			// editing.
			String iEnable = ckEnable.isSelected() ? "1" : "0";

			// The thirteen parameters use the same base names registered in the constructor, all
			// at the same index, so one call rewrites the whole slot.
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			ls.add(new Parameter("dhcpServerDHCPServerListName", index, iName));
			ls.add(new Parameter("dhcpServerDHCPServerListLANIPAddress", index, iIp));
			ls.add(new Parameter("dhcpServerDHCPServerListSubnetMask", index, iMask));
			ls.add(new Parameter("dhcpServerDHCPServerListIPPoolStartingAddress", index, iStart));
			ls.add(new Parameter("dhcpServerDHCPServerListIPPoolEndingAddress", index, iEnd));
			ls.add(new Parameter("dhcpServerDHCPServerListLeaseTime", index, iLease));
			ls.add(new Parameter("dhcpServerDHCPServerListDomainName", index, iDomain));
			ls.add(new Parameter("dhcpServerDHCPServerListPrimaryDNS", index, iDns1));
			ls.add(new Parameter("dhcpServerDHCPServerListSecondaryDNS", index, iDns2));
			ls.add(new Parameter("dhcpServerDHCPServerListPrimaryWINS", index, iWins1));
			ls.add(new Parameter("dhcpServerDHCPServerListSecondaryWINS", index, iWins2));
			ls.add(new Parameter("dhcpServerDHCPServerListGateway", index, iGateway));
			ls.add(new Parameter("dhcpServerDHCPServerListServerEnable", index, iEnable));
			return ls.toArray(new Parameter[0]);
		}
	}

	private class AddButton extends MibButton
	{
		public AddButton(String text)
		{
			super(text, false);
		}

		@Override
		public Parameter[] getActions()
		{
			// Add picks the first unused slot. With slots 1 and 2 in use and slot 3 reading "N/A",
			// the index is "3" and the form's default name is "DHCP 3".
			String index = null;
			for (String idx : getMibParamIndexes("dhcpServerDHCPServerListName"))
			{
				if (getMibParamBoolean("dhcpServerDHCPServerListName", idx, "N/A"))
				{
					index = idx;
					break;
				}
			}
			// When no slot is free, the method returns an empty array without showing a dialog.
			if (index == null) return new Parameter[0];

			ActionPanel panAction = new ActionPanel();
			return panAction.getAction(index, false);
		}
	}

	private class EditButton extends MibButton
	{
		public EditButton(String text)
		{
			super(text, false);
		}

		@Override
		public Parameter[] getActions()
		{
			// Counts the checked rows. index ends up holding the last checked one, which is used
			// only when exactly one row is checked.
			int count = 0;
			String index = null;
			for (String idx : getParamIndexes("item"))
			{
				if (getParameter("item", idx).getBooleanTrueFalse())
				{
					index = idx;
					count++;
				}
			}
			// More than one checked row shows error Msg213 and returns nothing. No checked row
			// returns an empty array with no message.
			if (count > 1)
			{
				UIMessage.showErrorMsg(this.getRootPane(), Language.Msg213);
				return new Parameter[0];
			}
			if (index == null) return new Parameter[0];

			ActionPanel panAction = new ActionPanel();
			return panAction.getAction(index, true);
		}
	}

	private class DeleteButton extends MibButton
	{
		public DeleteButton(String text)
		{
			super(text, false);
		}

		@Override
		public Parameter[] getActions()
		{
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			// The loop walks the "item" indexes in reverse of the order getParamIndexes returns
			// them.
			String[] indexes = getParamIndexes("item");
			for (int i = indexes.length - 1; i >= 0; i--)
			{
				// Slot 1 is never requested for deletion, even when it is checked.
				if (getParameter("item", indexes[i]).getBooleanTrueFalse() && !indexes[i].equals("1"))
				{
					// Each deletion is one "dhcpServerDHCPServerListTableDelete" parameter at
					// index "0", with the slot index as its value. If indexes come back as "2","4"
					// and both are checked, the values are "4" then "2".
					ls.add(new Parameter("dhcpServerDHCPServerListTableDelete", "0", indexes[i]));
				}
			}

			// Confirmation is asked only when something would be deleted. Declining returns an
			// empty array.
			if (ls.size() != 0)
			{
				String msg = Language.Delete + "?";
				if (!UIMessage.showMsgOkCance(this.getRootPane(), msg)) return new Parameter[0];
			}
			return ls.toArray(new Parameter[0]);
		}
	}
}
