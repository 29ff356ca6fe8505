/*
 * Builds a device settings page that edits LAN VLANs through MIB parameters in one of two modes,
 * port-based or tag-based, chosen by the VLAN type value. The constructor registers the type,
 * reserved ID and WAN2 mode parameters and calls refresh, which rebuilds the whole page again
 * whenever the type combo changes. Port-based mode lists every occupied row, while tag-based mode
 * pages through 64 slots, five at a time, via OptionPanel and updateMibParameter. Add and Edit
 * buttons open modal dialogs that repeat until the input passes validation, then return the
 * Parameter list for the chosen row index, or an empty array on cancel.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.IntegerHelper;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The page content is not fixed: refresh removes and recreates every child component, so any state
 * kept in widgets is lost when the VLAN type changes.
 */
public class Page_LAN_VLAN_Configuration extends MibConfigPagePanel2
{

	public Page_LAN_VLAN_Configuration(int device, String name)
	{
		super(device, name);
		setApplyDelay(60);
		addMibParameters(new String[] { "vlanConfigurationVLANTypes.0", "vlanConfigurationSystemReservedVLANID.0",
				"phyInterfacePhysicalInterfaceWAN2OperationMode.0" });
		// getMibParameter can return null when the type was not loaded. The check keeps type as
		// null instead of throwing, and refresh treats null the same as "0", so the page falls
		// back to port-based mode.
		MibParameter paramType = getMibParameter("vlanConfigurationVLANTypes", "0");
		String type = paramType == null ? null : paramType.getValue();
		refresh(type);
	}

	/**
	 * Builds a membership bitmask in which bit i is set when ports[i] is checked. For example,
	 * checking Port-1 and Port-3 gives 1 | 4 = 5. PortActionPanel builds the same mask inline, and
	 * the edit dialogs decode it again with (mask >> i) & 1.
	 */
	private int getMember(JCheckBox[] ports)
	{
		int member = 0;
		for (int i = 0; i < ports.length; i++)
		{
			if (ports[i].isSelected())
				member |= (1 << i);
		}
		return member;
	}

	/**
	 * Rebuilds the whole page for the given VLAN type. A null type or "0" selects the port-based
	 * layout, and any other value selects tag-based. It is called from the constructor and again
	 * from TypeListener each time the combo selects a new type.
	 */
	private void refresh(final String type)
	{
		final boolean portBased = type == null || type.equals("0");
		if (portBased)
		{
			// The row count depends on the WAN2 operation mode: 4 port-based rows when
			// getMibParamBoolean matches it against "0", and 3 rows otherwise. The same test
			// decides below whether the Port-1 checkbox is offered in the dialog.
			int instance = getMibParamBoolean("phyInterfacePhysicalInterfaceWAN2OperationMode", "0", "0") ? 4 : 3;
			ArrayList<String> ls = new ArrayList<String>();
			// Registers 26 columns for each port-based row from 1 to instance. For example, 4 rows
			// register 104 names. The edit dialog later calls getValue on every one of these
			// without a null check, so a column dropped here would fail there.
			for (int i = 1; i <= instance; i++)
			{
				ls.add("vlanPortbasedVLANListName." + i);
				ls.add("vlanPortbasedVLANListVLANID." + i);
				ls.add("vlanPortbasedVLANListVLANTagging." + i);
				ls.add("vlanPortbasedVLANListNATBridge." + i);
				ls.add("vlanPortbasedVLANListPortMembers." + i);
				ls.add("vlanPortbasedVLANListVAPMembers." + i);
				ls.add("vlanPortbasedVLANListLANtoJoinEnable." + i);
				ls.add("vlanPortbasedVLANListLANtoJoin." + i);
				ls.add("vlanPortbasedVLANListWANtoJoin." + i);
				ls.add("vlanPortbasedVLANListWANVIDtoJoin." + i);
				ls.add("vlanPortbasedVLANListLANIPAddress." + i);
				ls.add("vlanPortbasedVLANListSubnetMask." + i);
				ls.add("vlanPortbasedVLANListDHCPServerRelay." + i);
				ls.add("vlanPortbasedVLANListDHCPServerName." + i);
				ls.add("vlanPortbasedVLANListIPPoolStartingAddress." + i);
				ls.add("vlanPortbasedVLANListIPPoolEndingAddress." + i);
				ls.add("vlanPortbasedVLANListLeaseTime." + i);
				ls.add("vlanPortbasedVLANListDomainName." + i);
				ls.add("vlanPortbasedVLANListPrimaryDNS." + i);
				ls.add("vlanPortbasedVLANListSecondaryDNS." + i);
				ls.add("vlanPortbasedVLANListPrimaryWINS." + i);
				ls.add("vlanPortbasedVLANListSecondaryWINS." + i);
				ls.add("vlanPortbasedVLANListGateway." + i);
				ls.add("vlanPortbasedVLANListDHCPServerIPAddress." + i);
				ls.add("vlanPortbasedVLANListDHCPOPTION82." + i);
				ls.add("vlanPortbasedVLANListEnable." + i);
			}
			// The four DHCP server names feed the server choices in both dialogs, which map server
			// n to option id n-1.
			for (int i = 1; i <= 4; i++)
				ls.add("dhcpServerDHCPServerListName." + i);
			// The registration happens before the tables are built, because PortVlanPanel,
			// checkAdd and the port buttons all read these rows.
			addMibParameters(ls.toArray(new String[0]));
		}
		// refresh is re-entered from TypeListener, so the previous mode's components are removed
		// first and clearParameters is called before the new widgets are created. Without this,
		// the old table would stay on the page beside the new one.
		this.removeAll();
		clearParameters();
		// The configuration panel comes first in both modes and takes a full row because gridwidth
		// is REMAINDER.
		JPanel panConfig = new ConfigPanel(type);
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
		// Port-based layout: the table spans the full width, and the three buttons share the next
		// row. Add is disabled when checkAdd finds no free slot.
		if (portBased)
		{
			panPortVlan = new PortVlanPanel();
			final JButton btAdd = new AddPortButton("Add");
			JButton btEdit = new EditPortButton("Edit");
			JButton btDelete = new DeletePortButton("Delete");
			if (!checkAdd())
				btAdd.setEnabled(false);
			add(panPortVlan, gc);
			gc.gridwidth = 1;
			add(btAdd, gc);
			gc.insets.left = 5;
			add(btEdit, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(btDelete, gc);
		}
		else
		{
			// panOption and panTagVlan must be assigned before the updateMibParameter call at the
			// end of this branch, because that method refreshes both of them.
			panTagVlan = new TagVlanPanel();
			panOption = new OptionPanel();
			final JButton btAdd = new AddTagButton("Add");
			JButton btEdit = new EditTagButton("Edit");
			JButton btDelete = new DeleteTagButton("Delete");
			gc.insets.bottom = 10;
			add(panOption, gc);
			add(panTagVlan, gc);
			gc.gridwidth = 1;
			add(btAdd, gc);
			gc.insets.left = 5;
			add(btEdit, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(btDelete, gc);
			// Loads the first page, which covers slots 1 to 5. The null index makes
			// updateMibParameter start at 1.
			updateMibParameter(null, false);
		}
		validate();
		repaint();
	}

	/**
	 * Returns true as soon as any port-based row has VLAN ID "-1", which this page treats as a
	 * free slot. AddPortButton uses the same test to pick the slot it fills.
	 */
	private boolean checkAdd()
	{
		for (String index : getMibParamIndexes("vlanPortbasedVLANListVLANID"))
		{
			if (getMibParamBoolean("vlanPortbasedVLANListVLANID", index, "-1"))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * index is the slot to start from, and changed marks a next-page request. A next-page request
	 * fetches 6 slots instead of 5, because its first slot is the last one already shown and is
	 * dropped afterwards. Example: index "5" with changed true fetches slots 5 to 10, and a
	 * leading 5 is then removed.
	 */
	private void updateMibParameter(String index, boolean changed)
	{
		// Reads one page of tag-based VLAN rows starting at the given index
		int id = index == null ? 1 : Integer.parseInt(index);
		// count is the number of slots in the window. It is not a row count, because empty slots
		// inside the window are skipped later.
		int count = changed ? 6 : 5;
		ArrayList<String> lsOids = new ArrayList<String>();
		lsOids.add("vlanConfigurationVLANTypes.0");
		lsOids.add("vlanConfigurationSystemReservedVLANID.0");
		lsOids.add("phyInterfacePhysicalInterfaceWAN2OperationMode.0");
		for (int i = 1; i <= 4; i++)
			lsOids.add("dhcpServerDHCPServerListName." + i);
		// VLAN ID and VAP members are fetched for all 64 slots on every page load. AddTagButton,
		// TagActionPanel.checkVlan and getMemberVaps scan these across the whole table, not just
		// the visible page.
		for (int i = 1; i <= 64; i++)
		{
			lsOids.add("vlanTagbasedVLANListVLANID." + i);
			lsOids.add("vlanTagbasedVLANListVAPMembers." + i);
		}
		// id stops at 64. Starting at 62 therefore fetches only slots 62, 63 and 64, even when
		// count asks for more.
		for (int i = 0; i < count; i++)
		{
			if (id <= 64)
			{
				String idx = "" + id++;
				lsOids.add("vlanTagbasedVLANListInternetAccess." + idx);
				lsOids.add("vlanTagbasedVLANListPortMembers." + idx);
				lsOids.add("vlanTagbasedVLANListBridgeInterface." + idx);
				lsOids.add("vlanTagbasedVLANListNewBridgeIPAddress." + idx);
				lsOids.add("vlanTagbasedVLANListNewBridgeSubnetMask." + idx);
				lsOids.add("vlanTagbasedVLANListNewBridgeDHCPRelayEnable." + idx);
				lsOids.add("vlanTagbasedVLANListNewBridgeDHCPRelayServerIP." + idx);
				lsOids.add("vlanTagbasedVLANListNewBridgeWANInterface." + idx);
				lsOids.add("vlanTagbasedVLANListNewBridgeDHCPRelayOption82." + idx);
			}
		}
		if (lsOids.size() > 0)
			updateMibParameters(lsOids.toArray(new String[0]));
		ArrayList<String> ls = new ArrayList<String>();
		// Slots whose InternetAccess value is "-1" are treated as empty and left off the page. The
		// getValue call relies on every index returned here having a parameter.
		for (String index1 : getMibParamIndexes("vlanTagbasedVLANListInternetAccess"))
		{
			String vid = getMibParameter("vlanTagbasedVLANListInternetAccess", index1).getValue();
			if (!vid.equals("-1"))
				ls.add(index1);
		}
		// On a next-page request, the starting slot is removed when it heads the list, because it
		// was the last row of the page already shown. If nothing remains, the method returns
		// without touching either panel, so the current page stays as it is.
		if (changed)
		{
			if (ls.size() != 0 && ls.get(0).equals(index))
			{
				ls.remove(0);
			}
			if (ls.size() == 0)
				return;
		}
		// Both panels receive the same index array. OptionPanel records its first index, last
		// index and size for the next paging decision.
		String[] indexes = ls.toArray(new String[0]);
		panOption.refresh(indexes);
		panTagVlan.refresh(indexes);
	}

	/**
	 * Shows the VLAN type combo and the reserved VLAN ID range. Only the start ID can be edited.
	 * The end ID is a disabled field showing start + 4; for example, 4000 gives 4004. The 1-4091
	 * limit keeps the end at 4095 or below.
	 */
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel(String type)
		{
			JLabel labTitle = new TableTitleLabel("Configuration");
			JLabel labType = new TableHeaderLabelLeading("VLAN Types");
			JLabel labVid = new TableHeaderLabelLeading("Reserved VLAN ID");
			final JComboBox<OptionItem> cbType = new MibComboBox("vlanConfigurationVLANTypes", "0", labType.getText(),
					new OptionItem[] { new OptionItem("0", "Port-based"), new OptionItem("1", "Tag-based") });
			JLabel labVid1 = new JLabel("Start ID");
			final JTextField txtVid = new MibTextFieldLeading("vlanConfigurationSystemReservedVLANID", "0",
					labVid.getText());
			JLabel labVid2 = new JLabel("(1-4091)");
			JLabel labVid3 = new JLabel("- End ID");
			// A missing reserved ID parameter leaves the end ID blank. A present value is assumed
			// to be numeric.
			final JTextField txtVid1 = new JTextField(getMibParameter("vlanConfigurationSystemReservedVLANID", "0") == null ? ""
					: (Integer.parseInt(getMibParameter("vlanConfigurationSystemReservedVLANID", "0").getValue()) + 4) + "");
			// The selection is set before the item listener is attached below, so choosing the
			// initial item cannot fire TypeListener and call refresh while the panel is still
			// being built.
			cbType.setSelectedIndex(getType(cbType, type));
			txtVid1.setEnabled(false);
			// The listeners are attached only when their parameter exists. When the reserved ID is
			// missing, the end field stays blank and is never updated.
			if (getMibParameter("vlanConfigurationVLANTypes", "0") != null)
				cbType.addItemListener(new TypeListener());
			if (getMibParameter("vlanConfigurationSystemReservedVLANID", "0") != null)
				txtVid.getDocument().addDocumentListener(new ReserveListener(txtVid1));
			setPrefferedWidth(txtVid, 50);
			setPrefferedWidth(txtVid1, 50);
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbType, gc);
			gc.gridwidth = 1;
			add(labVid, gc);
			add(labVid1, gc);
			add(txtVid, gc);
			add(labVid2, gc);
			add(labVid3, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtVid1, gc);
		}

		/**
		 * Returns the position of the item whose id equals type, or 0 (Port-based) when there is
		 * no match, which includes a null type.
		 */
		private int getType(JComboBox<OptionItem> cboxType, String type)
		{
			for (int i = 0; i < cboxType.getItemCount(); i++)
			{
				if (cboxType.getItemAt(i).id.equals(type))
					return i;
			}
			return 0;
		}

		/**
		 * The reserved ID must be non-empty and lie in 1..4091. Both InputChecker calls receive
		 * the root pane and the field label, and the second check runs only when the first passes.
		 */
		protected boolean checkInput()
		{
			Parameter paramVlan = getParameter("vlanConfigurationSystemReservedVLANID", "0");
			if (InputChecker.checkStringEmpty(getRootPane(), paramVlan.getLabel(), paramVlan.getValue())
					&& InputChecker.checkNumberRange(getRootPane(), paramVlan.getLabel(), paramVlan.getValue(), 1, 4091))
				return true;
			return false;
		}

		/**
		 * The only extra parameter this panel contributes is vlanApply at instance 0 with the
		 * value "1".
		 */
		protected Parameter[] getInput()
		{
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			ls.add(new Parameter("vlanApply", "0", "1"));
			return ls.toArray(new Parameter[0]);
		}
	}

	private class TypeListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			// A combo fires DESELECTED for the old item and SELECTED for the new one. Acting only
			// on SELECTED makes refresh run once per change.
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				String type = ((OptionItem) e.getItem()).id;
				refresh(type);
			}
		}
	}

	/**
	 * Keeps the read-only end ID field equal to the start ID plus 4 while the user types.
	 */
	private class ReserveListener implements DocumentListener
	{
		private JTextField end;

		public ReserveListener(JTextField end)
		{
			this.end = end;
		}

		public void insertUpdate(DocumentEvent e)
		{
			update(e);
		}

		public void removeUpdate(DocumentEvent e)
		{
			update(e);
		}

		/**
		 * changedUpdate reports attribute changes, not text changes, so a plain text field needs
		 * no handling here.
		 */
		public void changedUpdate(DocumentEvent e)
		{
		}

		/**
		 * Reads the whole document after each insert or removal. Text that does not parse, such as
		 * an empty field partway through an edit, throws; the exception is swallowed and the end
		 * field keeps its last value. Example: typing "40" shows "44".
		 */
		private void update(DocumentEvent e)
		{
			try
			{
				String vlan = e.getDocument().getText(0, e.getDocument().getLength());
				end.setText((Integer.parseInt(vlan) + 4) + "");
			}
			catch (Exception ee)
			{
			}
		}
	}

	/**
	 * Assigned by refresh, and only in port-based mode.
	 */
	private PortVlanPanel panPortVlan;

	/**
	 * Read-only table of port-based rows. It has a header row, then one row for each slot whose
	 * VLAN ID is not "-1". The leading checkbox of each row is registered as the "item" parameter
	 * under the row index, which the Edit and Delete buttons read.
	 */
	private class PortVlanPanel extends TablePanel
	{
		public PortVlanPanel()
		{
			JLabel labTitle = new TableTitleLabel("Port-based VLAN");
			JLabel labItem = new TableHeaderLabelLeading("");
			JLabel labName = new TableHeaderLabelLeading("Name");
			JLabel labVid = new TableHeaderLabelLeading("VLAN ID");
			JLabel labTag = new TableHeaderLabelLeading("VLAN Tagging");
			JLabel labNat = new TableHeaderLabelLeading("NAT / Bridge");
			JLabel labIp = new TableHeaderLabelLeading("LAN IP Address");
			JLabel labMask = new TableHeaderLabelLeading("Subnet Mask");
			JLabel labJoin = new TableHeaderLabelLeading("Joined WAN");
			JLabel labWanVid = new TableHeaderLabelLeading("WAN VID");
			JLabel labEnable = new TableHeaderLabelLeading("Enable");
			setPrefferedWidth(labIp, 120);
			setPrefferedWidth(labMask, 120);
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labItem, gc);
			add(labName, gc);
			add(labVid, gc);
			add(labTag, gc);
			add(labNat, gc);
			add(labIp, gc);
			add(labMask, gc);
			add(labJoin, gc);
			add(labWanVid, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labEnable, gc);
			for (String index : getMibParamIndexes("vlanPortbasedVLANListName"))
			{
				if (getMibParamBoolean("vlanPortbasedVLANListVLANID", index, "-1"))
					continue;
				// The "item" checkboxes are the only way a row is chosen for Edit or Delete.
				JCheckBox ckItem = new ParamCheckBox("item", index, null);
				JTextField txtName = new MibLabelTextField("vlanPortbasedVLANListName", index);
				JTextField txtVid = new TableLabelTextField(getVlanId(index));
				JTextField txtTag = new MibLabelTextField("vlanPortbasedVLANListVLANTagging", index, new OptionItem[] {
						new OptionItem("0", "X"), new OptionItem("1", "V") });
				JTextField txtNat = new MibLabelTextField("vlanPortbasedVLANListNATBridge", index, new OptionItem[] {
						new OptionItem("0", "NAT"), new OptionItem("1", "Bridge") });
				JTextField txtIp = null;
				JTextField txtMask = null;
				// IP and mask show "N/A" when NAT/Bridge is "1" and LANtoJoinEnable is "0".
				// Otherwise, the stored address and mask are shown.
				if (getMibParamBoolean("vlanPortbasedVLANListNATBridge", index, "1")
						&& getMibParamBoolean("vlanPortbasedVLANListLANtoJoinEnable", index, "0"))
				{
					txtIp = new TableLabelTextField("N/A");
					txtMask = new TableLabelTextField("N/A");
				}
				else
				{
					txtIp = new MibLabelTextFieldLeading("vlanPortbasedVLANListLANIPAddress", index);
					txtMask = new MibLabelTextFieldLeading("vlanPortbasedVLANListSubnetMask", index);
				}
				JTextField txtJoin = new MibLabelTextField("vlanPortbasedVLANListWANtoJoin", index);
				JTextField txtWanVid = new TableLabelTextField(getWanVid(index));
				JCheckBox ckEnable = new MibLabelCheckBox("vlanPortbasedVLANListEnable", index, BooleanItem.BOOL_1_0);
				setPrefferedWidth(txtIp, 120);
				setPrefferedWidth(txtMask, 120);
				gc.gridwidth = 1;
				add(ckItem, gc);
				add(txtName, gc);
				add(txtVid, gc);
				add(txtTag, gc);
				add(txtNat, gc);
				add(txtIp, gc);
				add(txtMask, gc);
				add(txtJoin, gc);
				add(txtWanVid, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(ckEnable, gc);
			}
		}

		/**
		 * Returns null when the parameter is absent. Row 1 is shown as "Native VLAN" whatever ID
		 * it stores.
		 */
		private String getVlanId(String index)
		{
			MibParameter paramVlan = getMibParameter("vlanPortbasedVLANListVLANID", index);
			if (paramVlan == null)
				return null;
			String vlan = paramVlan.getValue();
			if (index.equals("1"))
				return "Native VLAN";
			return vlan;
		}

		/**
		 * Displays a stored "-1" as "0", and returns null when the parameter is absent.
		 */
		private String getWanVid(String index)
		{
			MibParameter param = getMibParameter("vlanPortbasedVLANListWANVIDtoJoin", index);
			if (param == null)
				return null;
			String vid = param.getValue();
			if (vid.equals("-1"))
				return "0";
			return vid;
		}
	}

	/**
	 * Add/edit dialog for one port-based row. A new instance is made for each button press. Most
	 * widgets are fields because setMode, setLanJoin and setDhcp, which are called from the item
	 * listeners, enable, disable, hide or repopulate them after the dialog is built.
	 */
	private class PortActionPanel extends JPanel
	{
		private JLabel labIp;
		private JLabel labMask;
		private JLabel labDhcpName;
		private JLabel labPool;
		private JLabel labPool1;
		private JLabel labPool2;
		private JLabel labLease;
		private JLabel labLease1;
		private JLabel labDomain;
		private JLabel labDomain1;
		private JLabel labDns1;
		private JLabel labDns11;
		private JLabel labDns2;
		private JLabel labDns21;
		private JLabel labWins1;
		private JLabel labWins11;
		private JLabel labWins2;
		private JLabel labWins21;
		private JLabel labGateway;
		private JLabel labGateway1;
		private JLabel labDhcpIp;
		private JLabel labDhcp82;
		private JComboBox<OptionItem> cbMode;
		private JCheckBox ckLanJoin;
		private JComboBox<OptionItem> cbLanJoin;
		private JComboBox<OptionItem> cbWanJoin;
		private JTextField txtWanVid;
		private JTextField txtIp;
		private JTextField txtMask;
		private JComboBox<OptionItem> cbDhcp;
		private JTextField txtDhcpName;
		private JTextField txtPool1;
		private JTextField txtPool2;
		private JTextField txtLease;
		private JTextField txtDomain;
		private JTextField txtDns1;
		private JTextField txtDns2;
		private JTextField txtWins1;
		private JTextField txtWins2;
		private JTextField txtGateway;
		private JTextField txtDhcpIp;
		private JCheckBox ckDhcp82;

		/**
		 * Builds the dialog, pre-fills it from the MIB row when edit is true, and shows it until
		 * the input passes every check or the user cancels. It returns the Parameter list for row
		 * index, or an empty array on cancel.
		 */
		private Parameter[] getAction(final String index, final boolean edit)
		{
			JLabel labVid = new JLabel("VLAN ID:");
			JLabel labTag = new JLabel("VLAN Tagging:");
			JLabel labMode = new JLabel("NAT / Bridge:");
			JLabel labMember = new JLabel("Port Members:");
			JLabel labLanJoin = new JLabel("LAN to Join:");
			JLabel labWanJoin = new JLabel("WAN & WAN VID to Join:");
			labIp = new JLabel("LAN IP Address:");
			labMask = new JLabel("Subnet Mask:");
			JLabel labDhcp = new JLabel("DHCP Server / Relay:");
			labDhcpName = new JLabel("DHCP Server Name:");
			labPool = new JLabel("IP Pool:");
			labLease = new JLabel("Lease Time:");
			labDomain = new JLabel("Domain Name:");
			labDns1 = new JLabel("Primary DNS:");
			labDns2 = new JLabel("Secondary DNS:");
			labWins1 = new JLabel("Primary WINS:");
			labWins2 = new JLabel("Secondary WINS:");
			labGateway = new JLabel("Gateway:");
			labDhcpIp = new JLabel("DHCP Server IP Address:");
			labDhcp82 = new JLabel("DHCP OPTION 82:");
			JLabel labEnable = new JLabel("Enable:");
			JLabel labWarn = new JLabel("<HTML><FONT COLOR='red'>* " + Language.Msg270);
			final JTextField txtVid = new JTextField();
			final JComboBox<OptionItem> cbTag = new JComboBox<OptionItem>(new OptionItem[] {
					new OptionItem("0", "Disable"), new OptionItem("1", "Enable") });
			cbMode = new JComboBox<OptionItem>(
					new OptionItem[] { new OptionItem("0", "NAT"), new OptionItem("1", "Bridge") });
			// There are 4 port and 8 VAP checkboxes. Checkbox i maps to bit i of the PortMembers
			// and VAPMembers values.
			final JCheckBox[] ckPorts = new JCheckBox[4];
			for (int i = 0; i < ckPorts.length; i++)
			{
				ckPorts[i] = new JCheckBox("Port-" + (i + 1));
			}
			final JCheckBox[] ckVaps = new JCheckBox[8];
			for (int i = 0; i < ckVaps.length; i++)
			{
				ckVaps[i] = new JCheckBox("VAP-" + (i + 1));
			}
			ckLanJoin = new JCheckBox("Enable");
			cbLanJoin = new JComboBox<OptionItem>(getDhcpServers());
			cbWanJoin = new JComboBox<OptionItem>(new OptionItem[] { new OptionItem("0", "All WANs"),
					new OptionItem("1", "WAN-1"), new OptionItem("2", "WAN-2") });
			txtWanVid = new JTextField();
			txtIp = new JTextField();
			txtMask = new JTextField();
			cbDhcp = new JComboBox<OptionItem>(new OptionItem[] { new OptionItem("1", "Server"),
					new OptionItem("0", "Relay"), new OptionItem("2", "Disable") });
			txtDhcpName = new JTextField();
			labPool1 = new JLabel("Start:");
			labPool2 = new JLabel("End:");
			txtPool1 = new JTextField();
			txtPool2 = new JTextField();
			txtLease = new JTextField("86400");
			labLease1 = new JLabel("seconds");
			txtDomain = new JTextField();
			labDomain1 = new JLabel("(Optional)");
			txtDns1 = new JTextField(10);
			labDns11 = new JLabel("(Optional)");
			txtDns2 = new JTextField();
			labDns21 = new JLabel("(Optional)");
			txtWins1 = new JTextField();
			labWins11 = new JLabel("(Optional)");
			txtWins2 = new JTextField();
			labWins21 = new JLabel("(Optional)");
			txtGateway = new JTextField();
			labGateway1 = new JLabel("(Optional)");
			txtDhcpIp = new JTextField();
			ckDhcp82 = new JCheckBox();
			JCheckBox ckEnable = new JCheckBox();
			// In edit mode every column of the row is read with getValue directly. This depends on
			// refresh having registered all 26 columns for this index.
			if (edit)
			{
				String vid = getMibParameter("vlanPortbasedVLANListVLANID", index).getValue();
				String tag = getMibParameter("vlanPortbasedVLANListVLANTagging", index).getValue();
				String mode = getMibParameter("vlanPortbasedVLANListNATBridge", index).getValue();
				int ports = Integer.parseInt(getMibParameter("vlanPortbasedVLANListPortMembers", index).getValue());
				int vaps = Integer.parseInt(getMibParameter("vlanPortbasedVLANListVAPMembers", index).getValue());
				boolean lanJoin = getMibParamBoolean("vlanPortbasedVLANListLANtoJoinEnable", index, "1");
				String lanJoinDhcp = getMibParameter("vlanPortbasedVLANListLANtoJoin", index).getValue();
				String wanJoin = getMibParameter("vlanPortbasedVLANListWANtoJoin", index).getValue();
				String wanVid = getMibParameter("vlanPortbasedVLANListWANVIDtoJoin", index).getValue();
				String ip = getMibParameter("vlanPortbasedVLANListLANIPAddress", index).getValue();
				String mask = getMibParameter("vlanPortbasedVLANListSubnetMask", index).getValue();
				String dhcp = getMibParameter("vlanPortbasedVLANListDHCPServerRelay", index).getValue();
				String dhcpName = getMibParameter("vlanPortbasedVLANListDHCPServerName", index).getValue();
				String pool1 = getMibParameter("vlanPortbasedVLANListIPPoolStartingAddress", index).getValue();
				String pool2 = getMibParameter("vlanPortbasedVLANListIPPoolEndingAddress", index).getValue();
				String lease = getMibParameter("vlanPortbasedVLANListLeaseTime", index).getValue();
				String domain = getMibParameter("vlanPortbasedVLANListDomainName", index).getValue();
				String dns1 = getMibParameter("vlanPortbasedVLANListPrimaryDNS", index).getValue();
				String dns2 = getMibParameter("vlanPortbasedVLANListSecondaryDNS", index).getValue();
				String wins1 = getMibParameter("vlanPortbasedVLANListPrimaryWINS", index).getValue();
				String wins2 = getMibParameter("vlanPortbasedVLANListSecondaryWINS", index).getValue();
				String gateway = getMibParameter("vlanPortbasedVLANListGateway", index).getValue();
				String dhcpIp = getMibParameter("vlanPortbasedVLANListDHCPServerIPAddress", index).getValue();
				boolean dhcp82 = getMibParamBoolean("vlanPortbasedVLANListDHCPOPTION82", index, "1");
				boolean enable = getMibParamBoolean("vlanPortbasedVLANListEnable", index, "1");
				txtVid.setText(vid);
				// Selecting by position works because the items are ordered with ids "0" and "1"
				// in that order. A stored value outside that range would make setSelectedIndex
				// throw.
				cbTag.setSelectedIndex(Integer.parseInt(tag));
				cbMode.setSelectedIndex(Integer.parseInt(mode));
				// Decodes the bitmask back into checkboxes. For example, ports = 6 (binary 110)
				// checks Port-2 and Port-3.
				for (int i = 0; i < ckPorts.length; i++)
				{
					ckPorts[i].setSelected(((ports >> i) & 0x01) == 1);
				}
				for (int i = 0; i < ckVaps.length; i++)
				{
					ckVaps[i].setSelected(((vaps >> i) & 0x01) == 1);
				}
				ckLanJoin.setSelected(lanJoin);
				// The stored LAN-to-join value is matched against the item ids, because the combo
				// leaves out servers named "N/A". Values with no matching item leave the default
				// selection.
				for (int i = 0; i < cbLanJoin.getItemCount(); i++)
				{
					if (cbLanJoin.getItemAt(i).id.equals(lanJoinDhcp))
					{
						cbLanJoin.setSelectedIndex(i);
						break;
					}
				}
				// The stored WAN-to-join value is compared with the item names, not the ids. When
				// nothing matches, the combo keeps its first item.
				for (int i = 0; i < cbWanJoin.getItemCount(); i++)
				{
					if (cbWanJoin.getItemAt(i).name.equals(wanJoin))
					{
						cbWanJoin.setSelectedIndex(i);
						break;
					}
				}
				txtWanVid.setText(wanVid);
				txtIp.setText(ip.equals("0.0.0.0") ? "" : ip);
				txtMask.setText(mask);
				setComboBoxSelection(cbDhcp, dhcp);
				txtDhcpName.setText(dhcpName.equals("N/A") ? "" : dhcpName);
				txtPool1.setText(pool1.equals("0.0.0.0") ? "" : pool1);
				txtPool2.setText(pool2.equals("0.0.0.0") ? "" : pool2);
				txtLease.setText(lease);
				txtDomain.setText(domain.equals("N/A") ? "" : domain);
				txtDns1.setText(dns1.equals("0.0.0.0") ? "" : dns1);
				txtDns2.setText(dns2.equals("0.0.0.0") ? "" : dns2);
				txtWins1.setText(wins1.equals("0.0.0.0") ? "" : wins1);
				txtWins2.setText(wins2.equals("0.0.0.0") ? "" : wins2);
				txtGateway.setText(gateway.equals("0.0.0.0") ? "" : gateway);
				txtDhcpIp.setText(dhcpIp.equals("0.0.0.0") ? "" : dhcpIp);
				ckDhcp82.setSelected(dhcp82);
				ckEnable.setSelected(enable);
			}
			// Row 1 is the native VLAN. Its ID field shows fixed text and cannot be edited, and
			// Enable is locked. On save, both the VLAN ID and the Enable parameters are left out
			// for this row.
			if (index.equals("1"))
			{
				txtVid.setText("Native VLAN");
				txtVid.setEnabled(false);
				ckEnable.setEnabled(false);
			}
			// The three state methods run before their listeners are attached, so the loaded
			// values are applied without events. setMode can force DHCP to Disable in bridge mode,
			// and setLanJoin runs after it so a joined LAN still disables the DHCP and WAN
			// controls.
			setMode();
			setLanJoin();
			setDhcp();
			cbMode.addItemListener(new ModeListener(this));
			ckLanJoin.addItemListener(new LanJoinListener(this));
			cbDhcp.addItemListener(new DhcpListener(this));
			JPanel panel = new JPanel(new GridBagLayout());
			panel.setPreferredSize(new Dimension(850, 650));
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 2, 1, 2);
			gc.gridwidth = 1;
			panel.add(labVid, gc);
			gc.gridwidth = 2;
			panel.add(txtVid, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labTag, gc);
			gc.gridwidth = 2;
			panel.add(cbTag, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labMode, gc);
			gc.gridwidth = 2;
			panel.add(cbMode, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			gc.gridheight = 2;
			panel.add(labMember, gc);
			gc.gridheight = 1;
			for (int i = 0; i < ckPorts.length; i++)
			{
				// Port-1 is added to the layout only when the WAN2 mode test matches "0". When it
				// is hidden, its checkbox still exists, and a bit 0 loaded in edit mode is still
				// counted into the saved mask.
				if (i != 0 || getMibParamBoolean("phyInterfacePhysicalInterfaceWAN2OperationMode", "0", "0"))
				{
					gc.gridwidth = (i == ckPorts.length - 1) ? GridBagConstraints.REMAINDER : 1;
					panel.add(ckPorts[i], gc);
				}
			}
			for (int i = 0; i < ckVaps.length; i++)
			{
				gc.gridwidth = (i == ckVaps.length - 1) ? GridBagConstraints.REMAINDER : 1;
				panel.add(ckVaps[i], gc);
			}
			gc.gridwidth = 1;
			panel.add(labLanJoin, gc);
			panel.add(ckLanJoin, gc);
			panel.add(cbLanJoin, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labWanJoin, gc);
			gc.gridwidth = 2;
			panel.add(cbWanJoin, gc);
			gc.gridwidth = 1;
			panel.add(txtWanVid, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labIp, gc);
			gc.gridwidth = 2;
			panel.add(txtIp, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labMask, gc);
			gc.gridwidth = 2;
			panel.add(txtMask, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labDhcp, gc);
			gc.gridwidth = 2;
			panel.add(cbDhcp, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labDhcpName, gc);
			gc.gridwidth = 2;
			panel.add(txtDhcpName, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			gc.gridheight = 2;
			panel.add(labPool, gc);
			gc.gridheight = 1;
			panel.add(labPool1, gc);
			gc.gridwidth = 2;
			panel.add(txtPool1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labPool2, gc);
			gc.gridwidth = 2;
			panel.add(txtPool2, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labLease, gc);
			gc.gridwidth = 2;
			panel.add(txtLease, gc);
			gc.gridwidth = 1;
			panel.add(labLease1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labDomain, gc);
			gc.gridwidth = 2;
			panel.add(txtDomain, gc);
			gc.gridwidth = 1;
			panel.add(labDomain1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labDns1, gc);
			gc.gridwidth = 2;
			panel.add(txtDns1, gc);
			gc.gridwidth = 1;
			panel.add(labDns11, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labDns2, gc);
			gc.gridwidth = 2;
			panel.add(txtDns2, gc);
			gc.gridwidth = 1;
			panel.add(labDns21, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labWins1, gc);
			gc.gridwidth = 2;
			panel.add(txtWins1, gc);
			gc.gridwidth = 1;
			panel.add(labWins11, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labWins2, gc);
			gc.gridwidth = 2;
			panel.add(txtWins2, gc);
			gc.gridwidth = 1;
			panel.add(labWins21, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labGateway, gc);
			gc.gridwidth = 2;
			panel.add(txtGateway, gc);
			gc.gridwidth = 1;
			panel.add(labGateway1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labDhcpIp, gc);
			gc.gridwidth = 2;
			panel.add(txtDhcpIp, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labDhcp82, gc);
			panel.add(ckDhcp82, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labEnable, gc);
			panel.add(ckEnable, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			gc.insets.top = 10;
			panel.add(labWarn, gc);
			gc.weightx = 1;
			gc.weighty = 1;
			panel.add(Box.createGlue(), gc);
			// Each failed check continues the loop, which shows the same panel again with the
			// user's entries intact. Only a full pass reaches break. A false result from the
			// dialog means cancel and returns an empty array.
			while (true)
			{
				if (UIMessage.showDialogOkCanel(getRootPane(), edit ? "Edit" : "Add", panel))
				{
					String dhcp = ((OptionItem) cbDhcp.getSelectedItem()).id;
					// Row 1 passes the empty check because its field holds "Native VLAN".
					if (!InputChecker.checkStringEmpty(getRootPane(), labVid.getText(), txtVid.getText()))
						continue;
					// The 1..4095 range check is skipped for row 1, whose text is not a number.
					if (!index.equals("1") && !InputChecker.checkNumberRange(getRootPane(), labVid.getText(), txtVid.getText(), 1, 4095))
						continue;
					// Duplicate VLAN IDs in other occupied rows are reported with Msg265 followed
					// by the field label and the value.
					if (!checkVlan(edit, index, txtVid.getText()))
					{
						String msg = String.format("%s\n%s %s", Language.Msg265, labVid.getText(), txtVid.getText());
						UIMessage.showErrorMsg(getRootPane(), msg);
						continue;
					}
					// WAN VID is required, with a minimum of 2, only while its field is enabled.
					// That is bridge mode with LAN join off.
					if (txtWanVid.isEnabled()
							&& (!InputChecker.checkStringEmpty(getRootPane(), labWanJoin.getText(), txtWanVid.getText())
									|| !InputChecker.checkNumberMin(getRootPane(), labWanJoin.getText(),
											txtWanVid.getText(), 2)))
						continue;
					// Address and DHCP checks apply only when the row does not join an existing
					// LAN. DHCP "2" (Disable) needs none of them.
					if (!ckLanJoin.isSelected())
					{
						// Server mode requires a valid, unique LAN IP, a mask, and a unique server
						// name. It also requires valid pool start and end addresses and a numeric
						// lease time. The DNS, WINS and gateway fields are checked only when they
						// are non-empty.
						if (dhcp.equals("1")) // Server
						{
							if (!InputChecker.checkStringEmpty(getRootPane(), labIp.getText(), txtIp.getText())
									|| !InputChecker.checkIpAddress(getRootPane(), labIp.getText(), txtIp.getText()))
								continue;
							if (!checkIp(edit, index, txtIp.getText()))
							{
								String msg = String.format("%s\n%s %s", Language.Msg265, labIp.getText(),
										txtIp.getText());
								UIMessage.showErrorMsg(getRootPane(), msg);
								continue;
							}
							if (!InputChecker.checkStringEmpty(getRootPane(), labMask.getText(), txtMask.getText())
									|| !InputChecker.checkStringEmpty(getRootPane(), labDhcpName.getText(),
											txtDhcpName.getText()))
								continue;
							if (!checkDhcpName(edit, index, txtDhcpName.getText()))
							{
								String msg = String.format("%s\n%s %s", Language.Msg265, labDhcpName.getText(),
										txtDhcpName.getText());
								UIMessage.showErrorMsg(getRootPane(), msg);
								continue;
							}
							if (!InputChecker.checkStringEmpty(getRootPane(), labPool.getText(), txtPool1.getText())
									|| !InputChecker.checkIpAddress(getRootPane(), labPool.getText(),
											txtPool1.getText())
									|| !InputChecker.checkStringEmpty(getRootPane(), labPool.getText(),
											txtPool2.getText())
									|| !InputChecker.checkIpAddress(getRootPane(), labPool.getText(),
											txtPool2.getText())
									|| !InputChecker.checkStringEmpty(getRootPane(), labLease.getText(),
											txtLease.getText())
									|| !InputChecker.checkNumber(getRootPane(), labLease.getText(), txtLease.getText())
									|| (txtDns1.getText().length() != 0
											&& !InputChecker.checkIpAddress(getRootPane(), labDns1.getText(),
													txtDns1.getText()))
									|| (txtDns2.getText().length() != 0
											&& !InputChecker.checkIpAddress(getRootPane(), labDns2.getText(),
													txtDns2.getText()))
									|| (txtWins1.getText().length() != 0
											&& !InputChecker.checkIpAddress(getRootPane(), labWins1.getText(),
													txtWins1.getText()))
									|| (txtWins2.getText().length() != 0
											&& !InputChecker.checkIpAddress(getRootPane(), labWins2.getText(),
													txtWins2.getText()))
									|| (txtGateway.getText().length() != 0
											&& !InputChecker.checkIpAddress(getRootPane(), labGateway.getText(),
													txtGateway.getText())))
								continue;
						}
						else if (dhcp.equals("0")) // Relay
						{
							// Relay mode requires the same unique LAN IP and a mask, plus a valid
							// relay server address. Pool, lease and name fields are not checked.
							if (!InputChecker.checkStringEmpty(getRootPane(), labIp.getText(), txtIp.getText())
									|| !InputChecker.checkIpAddress(getRootPane(), labIp.getText(), txtIp.getText()))
								continue;
							if (!checkIp(edit, index, txtIp.getText()))
							{
								String msg = String.format("%s\n%s %s", Language.Msg265, labIp.getText(),
										txtIp.getText());
								UIMessage.showErrorMsg(getRootPane(), msg);
								continue;
							}
							if (!InputChecker.checkStringEmpty(getRootPane(), labMask.getText(), txtMask.getText())
									|| !InputChecker.checkStringEmpty(getRootPane(), labDhcpIp.getText(),
											txtDhcpIp.getText())
									|| !InputChecker.checkIpAddress(getRootPane(), labDhcpIp.getText(),
											txtDhcpIp.getText()))
								continue;
						}
					}
					// Member overlap matters only for an enabled row, and it is checked only
					// against other enabled rows. The error names the first clash; a clash on
					// index 1 is reported as "Port-2".
					if (ckEnable.isSelected())
					{
						int port = -1;
						if ((port = checkPort(edit, index, ckPorts)) != -1)
						{
							String msg = String.format("%s\n%s %s", Language.Msg265, labMember.getText(),
									"Port-" + (port + 1));
							UIMessage.showErrorMsg(getRootPane(), msg);
							continue;
						}
						if ((port = checkVap(edit, index, ckVaps)) != -1)
						{
							String msg = String.format("%s\n%s %s", Language.Msg265, labMember.getText(),
									"VAP-" + (port + 1));
							UIMessage.showErrorMsg(getRootPane(), msg);
							continue;
						}
					}
					break;
				}
				return new Parameter[0];
			}
			// From here on, all input has been validated, and the widget values are converted into
			// parameter values.
			String vid = txtVid.getText();
			String tag = ((OptionItem) cbTag.getSelectedItem()).id;
			String mode = ((OptionItem) cbMode.getSelectedItem()).id;
			int ports = 0;
			for (int i = 0; i < ckPorts.length; i++)
			{
				if (ckPorts[i].isSelected())
				{
					ports |= (1 << i);
				}
			}
			int vaps = 0;
			for (int i = 0; i < ckVaps.length; i++)
			{
				if (ckVaps[i].isSelected())
				{
					vaps |= (1 << i);
				}
			}
			int lanJoin = ckLanJoin.isSelected() ? 1 : 0;
			String lanJoin1 = ((OptionItem) cbLanJoin.getSelectedItem()).id;
			String wanJoin = ((OptionItem) cbWanJoin.getSelectedItem()).id;
			String wanVid = txtWanVid.getText().length() == 0 ? "0" : txtWanVid.getText();
			String ip = txtIp.getText().length() == 0 ? "0.0.0.0" : txtIp.getText();
			String mask = txtMask.getText().length() == 0 ? "0.0.0.0" : txtMask.getText();
			String dhcpRelay = ((OptionItem) cbDhcp.getSelectedItem()).id;
			String dhcpName = txtDhcpName.getText();
			String pool1 = txtPool1.getText();
			String pool2 = txtPool2.getText();
			String leaseTime = txtLease.getText().length() == 0 ? "0" : txtLease.getText();
			String domain = txtDomain.getText().length() == 0 ? "\"\"" : txtDomain.getText();
			String dns1 = txtDns1.getText().length() == 0 ? "0.0.0.0" : txtDns1.getText();
			String dns2 = txtDns2.getText().length() == 0 ? "0.0.0.0" : txtDns2.getText();
			String wins1 = txtWins1.getText().length() == 0 ? "0.0.0.0" : txtWins1.getText();
			String wins2 = txtWins2.getText().length() == 0 ? "0.0.0.0" : txtWins2.getText();
			String gateway = txtGateway.getText().length() == 0 ? "0.0.0.0" : txtGateway.getText();
			String dhcpIp = txtDhcpIp.getText().length() == 0 ? "0.0.0.0" : txtDhcpIp.getText();
			int dhcp82 = ckDhcp82.isSelected() ? 1 : 0;
			int enable = ckEnable.isSelected() ? 1 : 0;
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			// The name column is written with the literal two-quote string on every save, whatever
			// name the row had.
			ls.add(new Parameter("vlanPortbasedVLANListName", index, "\"\""));
			if (!index.equals("1"))
				ls.add(new Parameter("vlanPortbasedVLANListVLANID", index, vid));
			ls.add(new Parameter("vlanPortbasedVLANListVLANTagging", index, tag));
			ls.add(new Parameter("vlanPortbasedVLANListNATBridge", index, mode));
			ls.add(new Parameter("vlanPortbasedVLANListPortMembers", index, ports + ""));
			ls.add(new Parameter("vlanPortbasedVLANListVAPMembers", index, vaps + ""));
			ls.add(new Parameter("vlanPortbasedVLANListLANtoJoinEnable", index, lanJoin + ""));
			ls.add(new Parameter("vlanPortbasedVLANListLANtoJoin", index, lanJoin1));
			// When LAN join is enabled, the WAN, address and DHCP columns are left out of the list
			// entirely.
			if (lanJoin == 0)
			{
				ls.add(new Parameter("vlanPortbasedVLANListWANtoJoin", index, wanJoin));
				ls.add(new Parameter("vlanPortbasedVLANListWANVIDtoJoin", index, wanVid));
				ls.add(new Parameter("vlanPortbasedVLANListLANIPAddress", index, ip));
				ls.add(new Parameter("vlanPortbasedVLANListSubnetMask", index, mask));
				ls.add(new Parameter("vlanPortbasedVLANListDHCPServerRelay", index, dhcpRelay));
				ls.add(new Parameter("vlanPortbasedVLANListDHCPServerName", index, dhcpName));
				ls.add(new Parameter("vlanPortbasedVLANListIPPoolStartingAddress", index, pool1));
				ls.add(new Parameter("vlanPortbasedVLANListIPPoolEndingAddress", index, pool2));
				ls.add(new Parameter("vlanPortbasedVLANListLeaseTime", index, leaseTime));
				ls.add(new Parameter("vlanPortbasedVLANListDomainName", index, domain));
				ls.add(new Parameter("vlanPortbasedVLANListPrimaryDNS", index, dns1));
				ls.add(new Parameter("vlanPortbasedVLANListSecondaryDNS", index, dns2));
				ls.add(new Parameter("vlanPortbasedVLANListPrimaryWINS", index, wins1));
				ls.add(new Parameter("vlanPortbasedVLANListSecondaryWINS", index, wins2));
				ls.add(new Parameter("vlanPortbasedVLANListGateway", index, gateway));
				ls.add(new Parameter("vlanPortbasedVLANListDHCPServerIPAddress", index, dhcpIp));
				ls.add(new Parameter("vlanPortbasedVLANListDHCPOPTION82", index, dhcp82 + ""));
			}
			// Enable is written for every row except the native VLAN row 1.
			if (!index.equals("1"))
				ls.add(new Parameter("vlanPortbasedVLANListEnable", index, enable + ""));
			return ls.toArray(new Parameter[0]);
		}

		/**
		 * Lists the DHCP servers a row can join, skipping those named "N/A". Each option id is the
		 * server index minus one; for example, server 3 becomes id "2". The stored LAN-to-join
		 * value is matched against these ids.
		 */
		private OptionItem[] getDhcpServers()
		{
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			for (String index : getMibParamIndexes("dhcpServerDHCPServerListName"))
			{
				String dhcp = getMibParameter("dhcpServerDHCPServerListName", index).getValue();
				if (dhcp.equals("N/A"))
					continue;
				ls.add(new OptionItem((Integer.parseInt(index) - 1) + "", dhcp));
			}
			return ls.toArray(new OptionItem[0]);
		}

		/**
		 * "All WANs" (id "0") is offered only in NAT mode ("0") with DHCP Server ("1") or Disable
		 * ("2"). Relay or bridge mode offers only WAN-1 and WAN-2.
		 */
		private OptionItem[] getWanJoin(String mode, String dhcp)
		{
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			if (mode.equals("0") && (dhcp.equals("1") || dhcp.equals("2")))
			{
				ls.add(new OptionItem("0", "All WANs"));
			}
			ls.add(new OptionItem("1", "WAN-1"));
			ls.add(new OptionItem("2", "WAN-2"));
			return ls.toArray(new OptionItem[0]);
		}

		/**
		 * Applies the NAT/Bridge choice. The WAN combo is rebuilt from getWanJoin, and the
		 * previous choice is restored through setComboBoxSelection.
		 */
		private void setMode()
		{
			String mode = ((OptionItem) cbMode.getSelectedItem()).id;
			String dhcp = ((OptionItem) cbDhcp.getSelectedItem()).id;
			String wanJoin = ((OptionItem) cbWanJoin.getSelectedItem()).id;
			// The current DHCP value is read before bridge mode forces it to "2". When
			// DhcpListener is attached, forcing the combo fires it, and setDhcp rebuilds the WAN
			// list again using the new value.
			cbWanJoin.removeAllItems();
			for (OptionItem item : getWanJoin(mode, dhcp))
				cbWanJoin.addItem(item);
			setComboBoxSelection(cbWanJoin, wanJoin);
			// Bridge mode enables WAN VID and locks DHCP to Disable. NAT mode clears and disables
			// WAN VID and unlocks DHCP.
			if (mode.equals("1"))
			{
				txtWanVid.setEnabled(true);
				setComboBoxSelection(cbDhcp, "2");
				cbDhcp.setEnabled(false);
			}
			else
			{
				txtWanVid.setEnabled(false);
				txtWanVid.setText("");
				cbDhcp.setEnabled(true);
			}
		}

		/**
		 * Joining an existing LAN disables every WAN, address and DHCP control and enables only
		 * the LAN choice. WAN VID and DHCP also depend on the mode, so they stay off in NAT and
		 * bridge mode respectively.
		 */
		private void setLanJoin()
		{
			boolean join = ckLanJoin.isSelected();
			String mode = ((OptionItem) cbMode.getSelectedItem()).id;
			cbLanJoin.setEnabled(join);
			cbWanJoin.setEnabled(!join);
			txtWanVid.setEnabled(mode.equals("1") && !join);
			txtIp.setEnabled(!join);
			txtMask.setEnabled(!join);
			cbDhcp.setEnabled(mode.equals("0") && !join);
			txtDhcpName.setEnabled(!join);
			txtPool1.setEnabled(!join);
			txtPool2.setEnabled(!join);
			txtLease.setEnabled(!join);
			txtDomain.setEnabled(!join);
			txtDns1.setEnabled(!join);
			txtDns2.setEnabled(!join);
			txtWins1.setEnabled(!join);
			txtWins2.setEnabled(!join);
			txtGateway.setEnabled(!join);
			txtDhcpIp.setEnabled(!join);
			ckDhcp82.setEnabled(!join);
		}

		/**
		 * Shows or hides fields by DHCP mode. Relay ("0") shows LAN IP, mask, relay server IP and
		 * Option 82. Server ("1") shows LAN IP, mask and the pool, lease, domain, DNS, WINS and
		 * gateway fields. Disable ("2") hides all of them.
		 */
		private void setDhcp()
		{
			String mode = ((OptionItem) cbMode.getSelectedItem()).id;
			String dhcp = ((OptionItem) cbDhcp.getSelectedItem()).id;
			boolean enLanIp = dhcp.equals("0") || dhcp.equals("1");
			labIp.setVisible(enLanIp);
			txtIp.setVisible(enLanIp);
			labMask.setVisible(enLanIp);
			txtMask.setVisible(enLanIp);
			boolean enServer = dhcp.equals("1");
			labDhcpName.setVisible(enServer);
			txtDhcpName.setVisible(enServer);
			labPool.setVisible(enServer);
			labPool1.setVisible(enServer);
			txtPool1.setVisible(enServer);
			labPool2.setVisible(enServer);
			txtPool2.setVisible(enServer);
			labLease.setVisible(enServer);
			txtLease.setVisible(enServer);
			labLease1.setVisible(enServer);
			labDomain.setVisible(enServer);
			txtDomain.setVisible(enServer);
			labDomain1.setVisible(enServer);
			labDns1.setVisible(enServer);
			txtDns1.setVisible(enServer);
			labDns11.setVisible(enServer);
			labDns2.setVisible(enServer);
			txtDns2.setVisible(enServer);
			labDns21.setVisible(enServer);
			labWins1.setVisible(enServer);
			txtWins1.setVisible(enServer);
			labWins11.setVisible(enServer);
			labWins2.setVisible(enServer);
			txtWins2.setVisible(enServer);
			labWins21.setVisible(enServer);
			labGateway.setVisible(enServer);
			txtGateway.setVisible(enServer);
			labGateway1.setVisible(enServer);
			boolean enRelay = dhcp.equals("0");
			labDhcpIp.setVisible(enRelay);
			txtDhcpIp.setVisible(enRelay);
			labDhcp82.setVisible(enRelay);
			ckDhcp82.setVisible(enRelay);
			// The DHCP mode changes which WAN options exist, so the WAN combo is rebuilt here too,
			// keeping its selection where possible.
			String wanJoin = ((OptionItem) cbWanJoin.getSelectedItem()).id;
			cbWanJoin.removeAllItems();
			for (OptionItem item : getWanJoin(mode, dhcp))
				cbWanJoin.addItem(item);
			setComboBoxSelection(cbWanJoin, wanJoin);
		}

		/**
		 * Returns false when another occupied row already has this VLAN ID. In edit mode, the row
		 * being edited is excluded. In add mode, the target slot still holds "-1" and is skipped
		 * as empty.
		 */
		private boolean checkVlan(boolean edit, String index, String vlan)
		{
			for (String vlanIndex : getMibParamIndexes("vlanPortbasedVLANListName"))
			{
				if (getMibParamBoolean("vlanPortbasedVLANListVLANID", vlanIndex, "-1"))
					continue;
				if (!edit || !vlanIndex.equals(index))
				{
					if (getMibParamBoolean("vlanPortbasedVLANListVLANID", vlanIndex, vlan))
						return false;
				}
			}
			return true;
		}

		/**
		 * Same scan as checkVlan, but it compares DHCP server names, so two rows cannot share a
		 * server name.
		 */
		private boolean checkDhcpName(boolean edit, String index, String name)
		{
			for (String vlanIndex : getMibParamIndexes("vlanPortbasedVLANListName"))
			{
				if (getMibParamBoolean("vlanPortbasedVLANListVLANID", vlanIndex, "-1"))
					continue;
				if (!edit || !vlanIndex.equals(index))
				{
					if (getMibParamBoolean("vlanPortbasedVLANListDHCPServerName", vlanIndex, name))
					{
						return false;
					}
				}
			}
			return true;
		}

		/**
		 * Returns false when the IP matches another occupied row that is in NAT mode ("0") with
		 * LAN join off ("0"). Rows in bridge mode or joining a LAN are not compared. Each getValue
		 * call assumes the column was registered.
		 */
		private boolean checkIp(boolean edit, String index, String ip)
		{
			for (String natIndex : getMibParamIndexes("vlanPortbasedVLANListName"))
			{
				if (getMibParamBoolean("vlanPortbasedVLANListVLANID", natIndex, "-1"))
					continue;
				if (!edit || !natIndex.equals(index))
				{
					String nat = getMibParameter("vlanPortbasedVLANListNATBridge", natIndex).getValue();
					String lanJoin = getMibParameter("vlanPortbasedVLANListLANtoJoinEnable", natIndex).getValue();
					String ipAddr = getMibParameter("vlanPortbasedVLANListLANIPAddress", natIndex).getValue();
					if (nat.equals("0") && lanJoin.equals("0") && ipAddr.equals(ip))
					{
						return false;
					}
				}
			}
			return true;
		}

		/**
		 * Returns the index of the first checked port that getMibParamBoolean's sibling,
		 * IntegerHelper.isOneBit, reports as set in another enabled row's member mask, or -1 when
		 * there is no overlap. Disabled rows do not block a port.
		 */
		private int checkPort(boolean edit, String index, JCheckBox[] ports)
		{
			for (String natIndex : getMibParamIndexes("vlanPortbasedVLANListName"))
			{
				if (getMibParamBoolean("vlanPortbasedVLANListVLANID", natIndex, "-1"))
					continue;
				if (!edit || !natIndex.equals(index))
				{
					boolean enable = getMibParamBoolean("vlanPortbasedVLANListEnable", natIndex, "1");
					if (enable)
					{
						int member = Integer.parseInt(
								getMibParameter("vlanPortbasedVLANListPortMembers", natIndex).getValue());
						for (int i = 0; i < ports.length; i++)
						{
							if (ports[i].isSelected() && IntegerHelper.isOneBit(member, i))
							{
								return i;
							}
						}
					}
				}
			}
			return -1;
		}

		/**
		 * Same as checkPort, but for the VAP checkboxes and the VAPMembers masks.
		 */
		private int checkVap(boolean edit, String index, JCheckBox[] vaps)
		{
			for (String natIndex : getMibParamIndexes("vlanPortbasedVLANListName"))
			{
				if (getMibParamBoolean("vlanPortbasedVLANListVLANID", natIndex, "-1"))
					continue;
				if (!edit || !natIndex.equals(index))
				{
					boolean enable = getMibParamBoolean("vlanPortbasedVLANListEnable", natIndex, "1");
					if (enable)
					{
						int member = Integer
								.parseInt(getMibParameter("vlanPortbasedVLANListVAPMembers", natIndex).getValue());
						for (int i = 0; i < vaps.length; i++)
						{
							if (vaps[i].isSelected() && IntegerHelper.isOneBit(member, i))
							{
								return i;
							}
						}
					}
				}
			}
			return -1;
		}
	}

	/**
	 * Acts only on SELECTED, so a mode change runs setMode once and not again for the deselected
	 * item.
	 */
	private class ModeListener implements ItemListener
	{
		private PortActionPanel action;

		public ModeListener(PortActionPanel panel)
		{
			action = panel;
		}

		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				action.setMode();
			}
		}
	}

	/**
	 * A checkbox fires both SELECTED and DESELECTED. Reacting to both lets unchecking re-enable
	 * the WAN and address controls.
	 */
	private class LanJoinListener implements ItemListener
	{
		private PortActionPanel action;

		public LanJoinListener(PortActionPanel panel)
		{
			action = panel;
		}

		public void itemStateChanged(ItemEvent e)
		{
			action.setLanJoin();
		}
	}

	/**
	 * Acts only on SELECTED, so each DHCP mode change runs setDhcp once.
	 */
	private class DhcpListener implements ItemListener
	{
		private PortActionPanel action;

		public DhcpListener(PortActionPanel panel)
		{
			action = panel;
		}

		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				action.setDhcp();
			}
		}
	}

	/**
	 * Adds a port-based row in the first free slot. If there is none, it returns an empty array
	 * without opening the dialog.
	 */
	private class AddPortButton extends MibButton
	{
		public AddPortButton(String text)
		{
			super(text, false);
		}

		public Parameter[] getActions()
		{
			String index = null;
			// A slot is free when its VLAN ID is "-1". The first such index in the order
			// getMibParamIndexes returns is used.
			for (String vlanIndex : getMibParamIndexes("vlanPortbasedVLANListVLANID"))
			{
				if (getMibParamBoolean("vlanPortbasedVLANListVLANID", vlanIndex, "-1"))
				{
					index = vlanIndex;
					break;
				}
			}
			if (index == null)
				return new Parameter[0];
			return new PortActionPanel().getAction(index, false);
		}
	}

	/**
	 * Edits the single row whose "item" box is checked. With more than one checked, it shows
	 * Msg213 and returns empty; with none, it returns empty silently.
	 */
	private class EditPortButton extends MibButton
	{
		public EditPortButton(String text)
		{
			super(text, false);
		}

		public Parameter[] getActions()
		{
			int count = 0;
			String index = null;
			for (String vlanIndex : getParamIndexes("item"))
			{
				if (getParameter("item", vlanIndex).getBooleanTrueFalse())
				{
					index = vlanIndex;
					count++;
				}
			}
			if (count > 1)
			{
				UIMessage.showErrorMsg(getRootPane(), Language.Msg213);
				return new Parameter[0];
			}
			if (index == null)
				return new Parameter[0];
			return new PortActionPanel().getAction(index, true);
		}
	}

	/**
	 * Produces one vlanPortbasedVLANListTableDelete parameter at instance 0 for each checked row,
	 * with the row index as the value. When rows are selected, it asks for confirmation and
	 * returns empty if the user declines.
	 */
	private class DeletePortButton extends MibButton
	{
		public DeletePortButton(String text)
		{
			super(text, false);
		}

		public Parameter[] getActions()
		{
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			for (String index : getParamIndexes("item"))
			{
				// Row 1, the native VLAN, is never included in a delete even when checked.
				if (getParameter("item", index).getBooleanTrueFalse() && !index.equals("1"))
				{
					ls.add(new Parameter("vlanPortbasedVLANListTableDelete", "0", index));
				}
			}
			if (ls.size() != 0)
			{
				String msg = Language.Delete + "?\n\n<HTML><FONT COLOR='red'>* " + Language.Msg270;
				if (!UIMessage.showMsgOkCance(getRootPane(), msg))
					return new Parameter[0];
			}
			return ls.toArray(new Parameter[0]);
		}
	}

	/**
	 * Assigned by refresh, and only in tag-based mode.
	 */
	private TagVlanPanel panTagVlan;

	/**
	 * Table for one page of tag-based rows. Unlike PortVlanPanel, it is rebuilt through refresh on
	 * every page change instead of only once in a constructor.
	 */
	private class TagVlanPanel extends TablePanel
	{
		/**
		 * Clears the previous page, then adds the headers and one row for each index given.
		 * revalidate is needed because components are swapped on a panel that is already
		 * displayed.
		 */
		private void refresh(String[] indexes)
		{
			removeAll();
			JLabel labTitle = new TableTitleLabel("Tag-based VLAN");
			JLabel labItem = new TableHeaderLabel("");
			JLabel labId = new TableHeaderLabel("ID");
			JLabel labVid = new TableHeaderLabel("VLAN ID");
			JLabel labInternet = new TableHeaderLabel("Internet");
			JLabel labBridge = new TableHeaderLabel("Bridge Interface");
			JLabel labIp = new TableHeaderLabel("IP Address");
			JLabel labMask = new TableHeaderLabel("Subnet Mask");
			setPrefferedWidth(labIp, 120);
			setPrefferedWidth(labMask, 120);
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labItem, gc);
			add(labId, gc);
			add(labVid, gc);
			add(labInternet, gc);
			add(labBridge, gc);
			add(labIp, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labMask, gc);
			for (String index : indexes)
			{
				JCheckBox ckItem = new ParamCheckBox("item", index, null);
				JTextField txtId = new TableLabelTextField(index);
				JTextField txtVId = new TableLabelTextField(getVlanId(index));
				JCheckBox ckInternet = new MibLabelCheckBox("vlanTagbasedVLANListInternetAccess", index,
						BooleanItem.BOOL_1_0);
				JTextField txtBridge = new MibLabelTextField("vlanTagbasedVLANListBridgeInterface", index,
						getDhcpServers());
				JTextField txtIp = new TableLabelTextFieldLeading(getIpAddress(index));
				JTextField txtMask = new TableLabelTextFieldLeading(getMask(index));
				gc.gridwidth = 1;
				add(ckItem, gc);
				add(txtId, gc);
				add(txtVId, gc);
				add(ckInternet, gc);
				add(txtBridge, gc);
				add(txtIp, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtMask, gc);
			}
			revalidate();
		}

		/**
		 * Returns null when the parameter is absent. Row 1 is shown as "Native VLAN".
		 */
		private String getVlanId(String index)
		{
			MibParameter paramVlan = getMibParameter("vlanTagbasedVLANListVLANID", index);
			if (paramVlan == null)
				return null;
			String vlan = paramVlan.getValue();
			if (index.equals("1"))
				return "Native VLAN";
			return vlan;
		}

		/**
		 * Unlike the dialog lists, servers named "N/A" are kept here with an empty name, so each
		 * server index still maps to an id. It ends with "New" (id "4") so that value also shows a
		 * label.
		 */
		private OptionItem[] getDhcpServers()
		{
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			for (String index : getMibParamIndexes("dhcpServerDHCPServerListName"))
			{
				String dhcp = getMibParameter("dhcpServerDHCPServerListName", index).getValue();
				if (dhcp.equals("N/A"))
					dhcp = "";
				ls.add(new OptionItem((Integer.parseInt(index) - 1) + "", dhcp));
			}
			ls.add(new OptionItem("4", "New"));
			return ls.toArray(new OptionItem[0]);
		}

		private String getIpAddress(String index)
		{
			MibParameter paramIp = getMibParameter("vlanTagbasedVLANListNewBridgeIPAddress", index);
			if (paramIp == null)
				return null;
			String ip = paramIp.getValue();
			if (ip.equals("0.0.0.0"))
				return null;
			return ip;
		}

		private String getMask(String index)
		{
			MibParameter paramIp = getMibParameter("vlanTagbasedVLANListNewBridgeSubnetMask", index);
			if (paramIp == null)
				return null;
			String ip = paramIp.getValue();
			if (ip.equals("0.0.0.0"))
				return null;
			return ip;
		}
	}

	/**
	 * Add/edit dialog for one tag-based row. A new instance is made for each button press. Its
	 * bridge and relay widgets are fields so that setBridge and setRelay can change them from the
	 * listeners.
	 */
	private class TagActionPanel extends JPanel
	{
		private JLabel labIp;
		private JLabel labMask;
		private JLabel labRelay;
		private JLabel labRelayIp;
		private JLabel labWan;
		private JLabel labOption82;
		private JComboBox<OptionItem> cbBridge;
		private JTextField txtIp;
		private JTextField txtMask;
		private JCheckBox ckRelay;
		private JTextField txtRelayIp;
		private JComboBox<OptionItem> cbWan;
		private JCheckBox ckOption82;

		/**
		 * Pre-fills the dialog in edit mode, disables VAPs used by other rows, and shows the
		 * dialog until the input passes or the user cancels. It returns the row's Parameter list,
		 * or an empty array on cancel.
		 */
		private Parameter[] getAction(String index, boolean edit)
		{
			JLabel labVid = new JLabel("VLAN ID:");
			JLabel labInternet = new JLabel("Internet Access Enable:");
			JLabel labMember = new JLabel("Port Members:");
			JLabel labBridge = new JLabel("Bridge Interface:");
			labIp = new JLabel("IP Address:");
			labMask = new JLabel("Subnet Mask:");
			labRelay = new JLabel("DHCP Relay:");
			labRelayIp = new JLabel("Server IP:");
			labWan = new JLabel("WAN Interface:");
			labOption82 = new JLabel("DHCP Relay Option 82");
			JLabel labWarn = new JLabel("<HTML><FONT COLOR='red'>* " + Language.Msg270);
			final JTextField txtVid = new JTextField();
			JCheckBox ckInternet = new JCheckBox("", true);
			final JCheckBox[] ckPorts = new JCheckBox[4];
			for (int i = 0; i < ckPorts.length; i++)
			{
				ckPorts[i] = new JCheckBox("Port-" + (i + 1));
			}
			final JCheckBox[] ckVaps = new JCheckBox[8];
			for (int i = 0; i < ckVaps.length; i++)
			{
				ckVaps[i] = new JCheckBox("VAP-" + (i + 1));
			}
			// Row 1 does not get the "New" bridge option.
			cbBridge = new JComboBox<OptionItem>(getDhcpServers(index));
			txtIp = new JTextField();
			txtMask = new JTextField();
			ckRelay = new JCheckBox();
			txtRelayIp = new JTextField();
			// The WAN interface ids are "1", "2" and "128".
			cbWan = new JComboBox<OptionItem>(new OptionItem[] { new OptionItem("1", "WAN-1"),
					new OptionItem("2", "WAN-2"), new OptionItem("128", "L2TP") });
			ckOption82 = new JCheckBox();
			if (edit)
			{
				String vid = getMibParameter("vlanTagbasedVLANListVLANID", index).getValue();
				String internet = getMibParameter("vlanTagbasedVLANListInternetAccess", index).getValue();
				int ports = Integer.parseInt(getMibParameter("vlanTagbasedVLANListPortMembers", index).getValue());
				int vaps = Integer.parseInt(getMibParameter("vlanTagbasedVLANListVAPMembers", index).getValue());
				String bridge = getMibParameter("vlanTagbasedVLANListBridgeInterface", index).getValue();
				String ip = getMibParameter("vlanTagbasedVLANListNewBridgeIPAddress", index).getValue();
				String mask = getMibParameter("vlanTagbasedVLANListNewBridgeSubnetMask", index).getValue();
				String relay = getMibParameter("vlanTagbasedVLANListNewBridgeDHCPRelayEnable", index).getValue();
				String relayIp = getMibParameter("vlanTagbasedVLANListNewBridgeDHCPRelayServerIP", index).getValue();
				String wan = getMibParameter("vlanTagbasedVLANListNewBridgeWANInterface", index).getValue();
				String option82 = getMibParameter("vlanTagbasedVLANListNewBridgeDHCPRelayOption82", index).getValue();
				if (index.equals("1"))
					txtVid.setText("Native VLAN");
				else
					txtVid.setText(vid);
				ckInternet.setSelected(internet.equals("1"));
				for (int i = 0; i < ckPorts.length; i++)
				{
					ckPorts[i].setSelected(((ports >> i) & 0x01) == 1);
				}
				for (int i = 0; i < ckVaps.length; i++)
				{
					ckVaps[i].setSelected(((vaps >> i) & 0x01) == 1);
				}
				setComboBoxSelection(cbBridge, bridge);
				txtIp.setText(ip.equals("0.0.0.0") ? "" : ip);
				txtMask.setText(mask);
				ckRelay.setSelected(relay.equals("1"));
				txtRelayIp.setText(relayIp.equals("0.0.0.0") ? "" : relayIp);
				setComboBoxSelection(cbWan, wan);
				ckOption82.setSelected(option82.equals("1"));
				// For row 1 the VLAN ID and every port checkbox are locked, so only VAPs and the
				// other settings can change.
				if (index.equals("1"))
				{
					txtVid.setEnabled(false);
					for (int i = 0; i < ckPorts.length; i++)
					{
						ckPorts[i].setEnabled(false);
					}
				}
			}
			// Disables each VAP already used by any tag row, unless it is checked here. For
			// example, with other rows using 0b101 and this row holding VAP-3, VAP-1 is disabled
			// and VAP-3 stays enabled. In add mode nothing is checked yet, so every used VAP is
			// disabled.
			int memberVaps = getMemberVaps();
			for (int i = 0; i < ckVaps.length; i++)
			{
				if (!ckVaps[i].isSelected() && (memberVaps >> i & 0x01) == 1)
					ckVaps[i].setEnabled(false);
			}
			// The visibility and enabled state are set before the listeners are attached, so they
			// match the loaded values without firing events.
			setBridge();
			setRelay();
			cbBridge.addItemListener(new BridgeListener(this));
			ckRelay.addItemListener(new RelayListener(this));
			JPanel panel = new JPanel(new GridBagLayout());
			panel.setPreferredSize(new Dimension(750, 350));
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 2, 1, 2);
			gc.gridwidth = 1;
			panel.add(labVid, gc);
			gc.gridwidth = 2;
			panel.add(txtVid, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labInternet, gc);
			panel.add(ckInternet, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			gc.gridheight = 2;
			panel.add(labMember, gc);
			gc.gridheight = 1;
			for (int i = 0; i < ckPorts.length; i++)
			{
				gc.gridwidth = (i == ckPorts.length - 1) ? GridBagConstraints.REMAINDER : 1;
				panel.add(ckPorts[i], gc);
			}
			for (int i = 0; i < ckVaps.length; i++)
			{
				gc.gridwidth = (i == ckVaps.length - 1) ? GridBagConstraints.REMAINDER : 1;
				panel.add(ckVaps[i], gc);
			}
			gc.gridwidth = 1;
			panel.add(labBridge, gc);
			gc.gridwidth = 2;
			panel.add(cbBridge, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labIp, gc);
			gc.gridwidth = 2;
			panel.add(txtIp, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labMask, gc);
			gc.gridwidth = 2;
			panel.add(txtMask, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labRelay, gc);
			panel.add(ckRelay, gc);
			panel.add(labRelayIp, gc);
			gc.gridwidth = 2;
			panel.add(txtRelayIp, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labWan, gc);
			gc.gridwidth = 2;
			panel.add(cbWan, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labOption82, gc);
			gc.gridwidth = 2;
			panel.add(ckOption82, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			gc.insets.top = 10;
			panel.add(labWarn, gc);
			gc.weightx = 1;
			gc.weighty = 1;
			panel.add(Box.createGlue(), gc);
			// Same loop as the port dialog: a failed check shows the panel again, break ends
			// validation, and cancel returns an empty array.
			while (true)
			{
				if (UIMessage.showDialogOkCanel(getRootPane(), edit ? "Edit" : "Add", panel))
				{
					String bridge = ((OptionItem) cbBridge.getSelectedItem()).id;
					// Row 1 skips the VLAN ID checks because its field holds "Native VLAN".
					if (!index.equals("1"))
					{
						if (!InputChecker.checkStringEmpty(getRootPane(), labVid.getText(), txtVid.getText())
								|| !InputChecker.checkNumberRange(getRootPane(), labVid.getText(), txtVid.getText(), 1,
										4095))
							continue;
						if (!checkVlan(edit, index, txtVid.getText()))
						{
							String msg = String.format("%s\n%s %s", Language.Msg265, labVid.getText(), txtVid.getText());
							UIMessage.showErrorMsg(getRootPane(), msg);
							continue;
						}
					}
					// Only a new bridge ("4") needs an IP and a mask. A relay server IP is
					// required only when relay is checked.
					if (bridge.equals("4")) // New
					{
						if (!InputChecker.checkStringEmpty(getRootPane(), labIp.getText(), txtIp.getText())
								|| !InputChecker.checkIpAddress(getRootPane(), labIp.getText(), txtIp.getText())
								|| !InputChecker.checkStringEmpty(getRootPane(), labMask.getText(), txtMask.getText()))
							continue;
						if (ckRelay.isSelected()
								&& (!InputChecker.checkStringEmpty(getRootPane(), labRelayIp.getText(),
										txtRelayIp.getText())
										|| !InputChecker.checkIpAddress(getRootPane(), labRelayIp.getText(),
												txtRelayIp.getText())))
							continue;
					}
					break;
				}
				return new Parameter[0];
			}
			String vid = txtVid.getText();
			String internet = ckInternet.isSelected() ? "1" : "0";
			String ports = getMember(ckPorts) + "";
			String vaps = getMember(ckVaps) + "";
			String bridge = ((OptionItem) cbBridge.getSelectedItem()).id;
			String ip = txtIp.getText().length() == 0 ? "0.0.0.0" : txtIp.getText();
			String mask = txtMask.getText();
			String relay = ckRelay.isSelected() ? "1" : "0";
			String relayIp = txtRelayIp.getText().length() == 0 ? "0.0.0.0" : txtRelayIp.getText();
			String wan = ((OptionItem) cbWan.getSelectedItem()).id;
			String option82 = ckOption82.isSelected() ? "1" : "0";
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			if (!index.equals("1"))
				ls.add(new Parameter("vlanTagbasedVLANListVLANID", index, vid));
			ls.add(new Parameter("vlanTagbasedVLANListInternetAccess", index, internet));
			ls.add(new Parameter("vlanTagbasedVLANListPortMembers", index, ports));
			ls.add(new Parameter("vlanTagbasedVLANListVAPMembers", index, vaps));
			ls.add(new Parameter("vlanTagbasedVLANListBridgeInterface", index, bridge));
			// The new-bridge columns are written only when bridge is "4". For an existing bridge
			// they are left out of the list.
			if (bridge.equals("4"))
			{
				ls.add(new Parameter("vlanTagbasedVLANListNewBridgeIPAddress", index, ip));
				ls.add(new Parameter("vlanTagbasedVLANListNewBridgeSubnetMask", index, mask));
				ls.add(new Parameter("vlanTagbasedVLANListNewBridgeDHCPRelayEnable", index, relay));
				ls.add(new Parameter("vlanTagbasedVLANListNewBridgeDHCPRelayServerIP", index, relayIp));
				ls.add(new Parameter("vlanTagbasedVLANListNewBridgeWANInterface", index, wan));
				ls.add(new Parameter("vlanTagbasedVLANListNewBridgeDHCPRelayOption82", index, option82));
			}
			return ls.toArray(new Parameter[0]);
		}

		/**
		 * Lists the existing servers, skipping "N/A", with the index minus one as the id. "New" is
		 * added for every row except row 1.
		 */
		private OptionItem[] getDhcpServers(String index)
		{
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			for (String idx : getMibParamIndexes("dhcpServerDHCPServerListName"))
			{
				String dhcp = getMibParameter("dhcpServerDHCPServerListName", idx).getValue();
				if (dhcp.equals("N/A"))
					continue;
				ls.add(new OptionItem((Integer.parseInt(idx) - 1) + "", dhcp));
			}
			if (!index.equals("1"))
				ls.add(new OptionItem("4", "New"));
			return ls.toArray(new OptionItem[0]);
		}

		/**
		 * Returns the OR of the VAP masks of all fetched tag rows.
		 */
		private int getMemberVaps()
		{
			int vaps = 0;
			for (String index : getMibParamIndexes("vlanTagbasedVLANListVAPMembers"))
			{
				int vap = Integer.parseInt(getMibParameter("vlanTagbasedVLANListVAPMembers", index).getValue());
				// Free slots hold -1, whose bits are all set, so ORing it in would mark every VAP
				// as used. It is therefore skipped.
				if (vap != -1)
					vaps |= vap;
			}
			return vaps;
		}

		/**
		 * Shows the IP, mask, relay, WAN and Option 82 controls only for a new bridge ("4").
		 */
		private void setBridge()
		{
			String bridge = ((OptionItem) cbBridge.getSelectedItem()).id;
			boolean visiable = bridge.equals("4");
			labIp.setVisible(visiable);
			txtIp.setVisible(visiable);
			labMask.setVisible(visiable);
			txtMask.setVisible(visiable);
			labRelay.setVisible(visiable);
			labRelayIp.setVisible(visiable);
			ckRelay.setVisible(visiable);
			txtRelayIp.setVisible(visiable);
			labWan.setVisible(visiable);
			cbWan.setVisible(visiable);
			labOption82.setVisible(visiable);
			ckOption82.setVisible(visiable);
		}

		private void setRelay()
		{
			txtRelayIp.setEnabled(ckRelay.isSelected());
		}

		/**
		 * Returns false when another occupied tag row has the same VLAN ID, with the edited row
		 * excluded. It scans all 64 slots that updateMibParameter fetched, not just the visible
		 * page.
		 */
		private boolean checkVlan(boolean edit, String index, String vlan)
		{
			for (String vlanIndex : getMibParamIndexes("vlanTagbasedVLANListVLANID"))
			{
				if (getMibParamBoolean("vlanTagbasedVLANListVLANID", vlanIndex, "-1"))
					continue;
				if (!edit || !vlanIndex.equals(index))
				{
					if (getMibParamBoolean("vlanTagbasedVLANListVLANID", vlanIndex, vlan))
						return false;
				}
			}
			return true;
		}
	}

	/**
	 * Reacts to SELECTED only, so setBridge runs once per change.
	 */
	private class BridgeListener implements ItemListener
	{
		private TagActionPanel action;

		public BridgeListener(TagActionPanel action)
		{
			this.action = action;
		}

		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
				action.setBridge();
		}
	}

	/**
	 * Runs on both check and uncheck, so the relay server IP field follows the checkbox.
	 */
	private class RelayListener implements ItemListener
	{
		private TagActionPanel action;

		public RelayListener(TagActionPanel action)
		{
			this.action = action;
		}

		public void itemStateChanged(ItemEvent e)
		{
			action.setRelay();
		}
	}

	/**
	 * Uses the first tag slot with VLAN ID "-1", searching all 64 fetched slots. If there is none,
	 * it returns empty without opening the dialog.
	 */
	private class AddTagButton extends MibButton
	{
		public AddTagButton(String text)
		{
			super(text, false);
		}

		public Parameter[] getActions()
		{
			String index = null;
			for (String vlanIndex : getMibParamIndexes("vlanTagbasedVLANListVLANID"))
			{
				if (getMibParamBoolean("vlanTagbasedVLANListVLANID", vlanIndex, "-1"))
				{
					index = vlanIndex;
					break;
				}
			}
			if (index == null)
				return new Parameter[0];
			return new TagActionPanel().getAction(index, false);
		}
	}

	/**
	 * Needs exactly one checked row. Several checked rows show Msg213; none returns empty.
	 */
	private class EditTagButton extends MibButton
	{
		public EditTagButton(String text)
		{
			super(text, false);
		}

		public Parameter[] getActions()
		{
			int count = 0;
			String index = null;
			for (String vlanIndex : getParamIndexes("item"))
			{
				if (getParameter("item", vlanIndex).getBooleanTrueFalse())
				{
					index = vlanIndex;
					count++;
				}
			}
			if (count > 1)
			{
				UIMessage.showErrorMsg(getRootPane(), Language.Msg213);
				return new Parameter[0];
			}
			if (index == null)
				return new Parameter[0];
			return new TagActionPanel().getAction(index, true);
		}
	}

	/**
	 * Like DeletePortButton, it skips row 1 and asks before deleting.
	 */
	private class DeleteTagButton extends MibButton
	{
		public DeleteTagButton(String text)
		{
			super(text, false);
		}

		public Parameter[] getActions()
		{
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			String[] indexes = getParamIndexes("item");
			// Walks the "item" indexes from the last to the first, so the delete parameters are
			// listed from the end of the array backwards.
			for (int i = indexes.length - 1; i >= 0; i--)
			{
				if (getParameter("item", indexes[i]).getBooleanTrueFalse() && !indexes[i].equals("1"))
				{
					ls.add(new Parameter("vlanTagbasedVLANListTableDelete", "0", indexes[i]));
				}
			}
			if (ls.size() != 0)
			{
				String msg = Language.Delete + "?\n\n<HTML><FONT COLOR='red'>* " + Language.Msg270;
				if (!UIMessage.showMsgOkCance(getRootPane(), msg))
					return new Parameter[0];
			}
			return ls.toArray(new Parameter[0]);
		}
	}

	/**
	 * Assigned by refresh, and only in tag-based mode.
	 */
	private OptionPanel panOption;

	/**
	 * Paging controls for the tag table. firstIndex, lastIndex and count describe the page last
	 * shown, and nextPage uses them to decide where the next window starts.
	 */
	private class OptionPanel extends JPanel
	{
		private String firstIndex;
		private String lastIndex;
		private int count;
		private JTextField txtId;

		public OptionPanel()
		{
			JLabel labId = new JLabel("Start from ID:");
			txtId = new JTextField("1", 5);
			JButton btFirst = new JButton("|<<");
			JButton btNext = new JButton(">>");
			JButton btRefresh = new JButton("Refresh");
			txtId.setName(labId.getText());
			btFirst.addActionListener(new FirstListener());
			btNext.addActionListener(new NextListener());
			btRefresh.addActionListener(new RefreshListener());
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(0, 2, 0, 2);
			add(labId, gc);
			add(txtId, gc);
			gc.insets.left = 10;
			add(btFirst, gc);
			gc.insets.left = 2;
			add(btNext, gc);
			add(btRefresh, gc);
		}

		/**
		 * An empty page sets firstIndex and lastIndex to null and leaves the Start field text
		 * unchanged.
		 */
		private void refresh(String[] indexes)
		{
			count = indexes.length;
			firstIndex = indexes.length == 0 ? null : indexes[0];
			lastIndex = indexes.length == 0 ? null : indexes[indexes.length - 1];
			if (firstIndex != null)
				txtId.setText(firstIndex);
		}

		/**
		 * Returns the Start field text when it is non-empty and at least 1. Otherwise it returns
		 * null after InputChecker has handled the input.
		 */
		private String getIndex()
		{
			if (InputChecker.checkStringEmpty(getRootPane(), txtId.getName(), txtId.getText())
					&& InputChecker.checkNumberMin(getRootPane(), txtId.getName(), txtId.getText(), 1))
				return txtId.getText();
			return null;
		}

		/**
		 * A null index makes updateMibParameter start again at slot 1.
		 */
		private void firstPage()
		{
			updateMibParameter(null, false);
		}

		/**
		 * If the user typed a different start ID, that ID is loaded directly. Otherwise, a page
		 * with fewer than 5 rows reloads from its first index. A full page loads from its last
		 * index with changed set. Example: slots 1 to 5 all occupied gives count 5, so the next
		 * window is slots 5 to 10 with slot 5 dropped.
		 */
		private void nextPage()
		{
			String index = getIndex();
			if (index == null)
				return;
			if (!index.equals(firstIndex))
				updateMibParameter(index, false);
			else
			{
				if (count < 5)
					updateMibParameter(firstIndex, false);
				else
					updateMibParameter(lastIndex, true);
			}
		}

		/**
		 * Reloads the window that starts at the typed ID, without dropping its first slot.
		 */
		private void refreshPage()
		{
			String index = getIndex();
			if (index == null)
				return;
			updateMibParameter(index, false);
		}
	}

	/**
	 * These three listeners only forward each button press to the matching paging method of
	 * panOption.
	 */
	private class FirstListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			panOption.firstPage();
		}
	}

	private class NextListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			panOption.nextPage();
		}
	}

	private class RefreshListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			panOption.refreshPage();
		}
	}
}
