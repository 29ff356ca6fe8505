/*
 * Builds the VLAN configuration page in one of two views, chosen by the MIB VLAN type. The
 * port-based view fetches its fixed rows once. Its Add and Edit dialog also rewrites the port and
 * VAP masks of the other rows, so each port stays in one VLAN. The tag-based view reads rows in
 * pages of ten, up to row 64, and an option bar steps through the pages. The constructor reads the
 * type, the Ethernet-WAN state and the row count, then refresh() builds the view; picking another
 * type calls refresh() again. Both views create the per-row "item" checkboxes that Edit and Delete
 * read.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114_293;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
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

public class Page_LAN_VLAN_Configuration extends MibConfigPagePanel2 {
	
	
	/**
	 * Holds the result of registering the base parameters. Both views poll the device only while
	 * this is true; otherwise they draw from the values already held.
	 */
	private boolean connected=false;
		
	/**
	 * Current VLAN type id: "1" is tag-based and anything else is port-based. The constructor sets
	 * it from the MIB, and TypeListener replaces it before calling refresh().
	 */
	private String type;
	
	/**
	 * Computed once in the constructor and never recomputed. While true, checkAdd allows three
	 * port-based VLANs instead of four, getPortMembers masks Port-1 out of the native VLAN, and
	 * both dialogs leave the Port-1 box off the form.
	 */
	private boolean ethernetWan;
	
	/**
	 * Number of port-based rows found at construction. refreshPortBased fetches rows 1 to this
	 * count only, so the count stays fixed for the life of the page.
	 */
	private int instance;
	
	
	/**
	 * Replaced on every refresh. ReserveListener and updateMibParameter reach the config panel
	 * through this field, so it has to point at the panel now on screen.
	 */
	private ConfigPanel panConfig;
	
	/**
	 * Set only by refreshPortBased.
	 */
	private PortBasedPanel panPortVlan;
	
	/**
	 * Built only in the tag-based view. updateMibParameter and the three paging listeners call
	 * into it, so those paths rely on refreshTagBased having run first.
	 */
	private OptionPanel panOption;
	
	/**
	 * Built empty by refreshTagBased and filled one page at a time by updateMibParameter.
	 */
	private TagBasedPanel panTagVlan;
	
	
	public Page_LAN_VLAN_Configuration(int device, String imgPath)
	{
		super(device,imgPath);
		// Registration comes first because everything after it reads these values. The row index
		// column has no instance suffix, unlike the other entries, and its indexes are counted
		// below to size the port-based fetch. The WAN-1 and WAN-2 mode and interface entries are
		// the inputs of isEthernetWan.
		connected= addMibParameters(new String[]{"vlanConfigurationVLANTypes.0", "vlanConfigurationSystemReservedVLANID.0",  "phyInterfacePhysicalInterfaceWAN1PhysicalInterface.0", "phyInterfacePhysicalInterfaceWAN1OperationMode.0", "phyInterfacePhysicalInterfaceWAN2PhysicalInterface.0", "phyInterfacePhysicalInterfaceWAN2OperationMode.0", "vlanPortbasedVLANListIndex"});
		
		// A null result means the parameter is not among the values held.
		MibParameter paramType=getMibParameter("vlanConfigurationVLANTypes", "0");
		// If the type cannot be read, port-based ("0") is used.
		type=(paramType==null ? "0" : paramType.getValue());
		
		// The flag is taken before refresh() runs, because both dialogs and checkAdd read it while
		// the first view is built.
		ethernetWan=isEthernetWan();
		
		// The number of port-based rows fixes how many indexes refreshPortBased will fetch.
		instance=getMibParamIndexes("vlanPortbasedVLANListIndex").length;
		
		refresh();
	}
	
	/**
	 * True when WAN-1 or WAN-2 runs in operation mode 1 or 2 on physical interface 0. In that case
	 * Port-1 is held back from the LAN VLANs. A missing parameter for either WAN returns false at
	 * once, even if the other WAN would qualify.
	 */
	private boolean isEthernetWan()
	{
		// Only WAN-1 and WAN-2 are examined; WAN-3 to WAN-6 never affect this flag. Example: WAN-1
		// in mode "2" on interface "0" returns true on the first pass, without reading WAN-2.
		for(int i=1; i<=2; i++) {
			MibParameter paramMode=getMibParameter("phyInterfacePhysicalInterfaceWAN" + i + "OperationMode", "0");
			MibParameter paramInf=getMibParameter("phyInterfacePhysicalInterfaceWAN" + i + "PhysicalInterface", "0");
			
			if(paramMode==null || paramInf==null)
				return false;
			
			String mode=paramMode.getValue();
			String inf=paramInf.getValue();
			
			if(mode.equals("1") || mode.equals("2"))
				if(inf.equals("0"))
					return true;
		}
		
		return false;
	}
	
	
	/**
	 * Type "1" is tag-based; any other value shows the port-based view.
	 */
	private void refresh()
	{
		// The test reads the field, so TypeListener has to store the new type before calling this.
		// Both branches clear the page, so the old view is never left beside the new one.
		if(type.equals("1"))
			refreshTagBased();
		else
			refreshPortBased();
	}
	
	
	/**
	 * Fetches fresh values, then discards the old components and edit parameters and builds the
	 * config panel, the table and the buttons from those values. Fetching first matters because
	 * checkAdd and the PortBasedPanel constructor read the MIB values as soon as they run.
	 */
	private void refreshPortBased()
	{
		ArrayList<String> ls=new ArrayList<String>();
		// WAN-1 to WAN-6 mode and tag values are fetched here because the dialog later reads them
		// through checkVlan2, getMode and getWanJoin.
		for(int i=1; i<=6; i++) {
			ls.add("phyInterfacePhysicalInterfaceWAN" + i + "OperationMode.0");
			ls.add("phyInterfacePhysicalInterfaceWAN" + i + "VlanTagEnable.0");
			ls.add("phyInterfacePhysicalInterfaceWAN" + i + "VlanTagvalue.0");
		}
		ls.add("vlanConfigurationVLANTypes.0");
		ls.add("vlanConfigurationSystemReservedVLANID.0");
		// Each of rows 1 to instance gets all twenty-six columns. With instance 0 no row columns
		// are fetched, and the table shows only its header.
		for(int i=1; i<=instance; i++) {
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
		// The four DHCP server names feed the "LAN to Join" combo box through
		// PortActionPanel.getDhcpServers.
		for(int i=1; i<=4; i++) {
			ls.add("dhcpServerDHCPServerListName." + i);
		}
		// The device is polled only when the parameters were registered in the constructor;
		// otherwise the cached values are used.
		if(connected)
			updateMibParameters(ls.toArray(new String[0]));
		
		
		// Parameters left from the previous view are cleared before it is rebuilt.
		clearParameters();
		
		// Drops the previous view, which may be the tag-based one, before the new panels are
		// added.
		removeAll();
		
		// true makes the config panel draw itself now from the values just fetched. The tag-based
		// view passes false and fills it later.
		panConfig=new ConfigPanel(true);
		panPortVlan=new PortBasedPanel();
		
		// Each button's getActions returns the parameters to send, and an empty array sends
		// nothing. A new set of buttons is made on every refresh.
		JButton btAdd=new AddPortButton("Add");
		JButton btEdit=new EditPortButton("Edit");
		JButton btDelete=new DeletePortButton("Delete");
		JLabel labWarn=new JLabel("<HTML><FONT COLOR='red'>* " + Language.Msg320);
		
		// Add is disabled once the VLAN limit from checkAdd is reached.
		if(!checkAdd())
			btAdd.setEnabled(false);
		
		// The config panel and the table each take a full row, and Add, Edit and Delete share the
		// next row. The left inset of 5 set before Edit is not reset, so Delete and the warning
		// label also get it.
		setLayout(new GridBagLayout());
		GridBagConstraints gc=new GridBagConstraints();
		gc.anchor=GridBagConstraints.WEST;
		gc.insets=new Insets(0, 0, 10, 0);
		
		gc.gridwidth=GridBagConstraints.REMAINDER;
		add(panConfig, gc);
		add(panPortVlan, gc);
		
		gc.gridwidth=1;
		add(btAdd, gc);
		gc.insets.left=5;
		add(btEdit, gc);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		add(btDelete, gc);
		add(labWarn, gc);
		
		// Components were replaced on a panel that may already be showing, so layout and painting
		// are triggered by hand.
		validate();
		repaint();
	}
	
	
	private void refreshTagBased()
	{
		// Nothing is fetched before the panels are built. The config, option and table panels
		// start empty, and updateMibParameter at the end fetches the first page and fills them.
		clearParameters();
		
		removeAll();
		
		// false leaves the config panel empty until updateMibParameter calls its refresh.
		panConfig=new ConfigPanel(false);
		panTagVlan=new TagBasedPanel();
		// The option bar starts at id 1; refresh(indexes) later moves it to the first row shown.
		panOption=new OptionPanel();
		
		JButton btAdd=new AddTagButton("Add");
		JButton btEdit=new EditTagButton("Edit");
		JButton btDelete=new DeleteTagButton("Delete");
		JLabel labWarn=new JLabel("<HTML><FONT COLOR='red'>* " + Language.Msg320);
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc=new GridBagConstraints();
		gc.anchor=GridBagConstraints.WEST;
		gc.insets=new Insets(0, 0, 10, 0);
		
		gc.gridwidth=GridBagConstraints.REMAINDER;
		add(panConfig, gc);
		gc.insets.bottom=10;
		add(panOption, gc);
		add(panTagVlan, gc);
		
		gc.gridwidth=1;
		add(btAdd, gc);
		gc.insets.left=5;
		add(btEdit, gc);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		add(btDelete, gc);
		add(labWarn, gc);
		
		// The first tag-based page loads from row 1; this also fills panConfig, panOption and
		// panTagVlan, which are built empty here.
		updateMibParameter(null, false);
		
		validate();
		repaint();
	}
	
	
	/**
	 * Loads one page of tag-based rows and redraws the config, option and table panels from it. A
	 * null index means row 1. With changed false the page starts at index and takes up to ten
	 * rows. With changed true it is the look-ahead from the previous page's last row, used only by
	 * OptionPanel.nextPage.
	 */
	private void updateMibParameter(String index, boolean changed)
	{
		// index is parsed as an int, so callers pass either null or an id string held by
		// OptionPanel.
		int id=(index==null ? 1 : Integer.parseInt(index));
		// changed requests one look-ahead row so that nextPage can tell whether any rows follow
		// lastIndex.
		int count=(changed ? 10+1 : 10);
		
		ArrayList<String> lsOids=new ArrayList<String>();
		// WAN and DHCP values are fetched with every page, because the Add and Edit dialog reads
		// them through checkVlan2, getBindWans2 and getDhcpServers.
		for(int i=1; i<=6; i++) {
			lsOids.add("phyInterfacePhysicalInterfaceWAN" + i + "OperationMode.0");
			lsOids.add("phyInterfacePhysicalInterfaceWAN" + i + "VlanTagEnable.0");
			lsOids.add("phyInterfacePhysicalInterfaceWAN" + i + "VlanTagvalue.0");
		}
		for(int i=1; i<=4; i++) {
			lsOids.add("dhcpServerDHCPServerListName." + i);
		}
		lsOids.add("vlanConfigurationVLANTypes.0");
		lsOids.add("vlanConfigurationSystemReservedVLANID.0");
		// VLAN ID and VAP members are fetched for all 64 rows whatever the page. The duplicate-ID
		// check, the VAP lockout in the dialog and AddTagButton's free-slot search all look at
		// every row, not just the ones shown.
		for(int i=1; i<=64; i++) {
			lsOids.add("vlanTagbasedVLANListVLANID." + i);
			lsOids.add("vlanTagbasedVLANListVAPMembers." + i);
		}
		// The page window starts at id and covers up to count rows, stopping at row 64. Example:
		// id=60, count=10 reads rows 60-64 only.
		for(int i=0; i<count && id<=64; i++) {
			// id is advanced inside the loop, so each pass reads the next row. Example: id=1 and
			// count=10 give rows "1" to "10".
			String idx=(id++) + "";
			lsOids.add("vlanTagbasedVLANListInternetAccess." + idx);
			lsOids.add("vlanTagbasedVLANListPortMembers." + idx);
			lsOids.add("vlanTagbasedVLANListBridgeInterface." + idx);
			lsOids.add("vlanTagbasedVLANListNewBridgeIPAddress." + idx);
			lsOids.add("vlanTagbasedVLANListNewBridgeSubnetMask." + idx);
			lsOids.add("vlanTagbasedVLANListNewBridgeDHCPRelayEnable." + idx);
			lsOids.add("vlanTagbasedVLANListNewBridgeDHCPRelayServerIP." + idx);
			lsOids.add("vlanTagbasedVLANListNewBridgeWANInterface." + idx);
			lsOids.add("vlanTagbasedVLANListNewBridgeDHCPRelayOption82." + idx);
			lsOids.add("vlanTagbasedVLANListMode." + idx);
			lsOids.add("vlanTagbasedVLANListWanBinden." + idx);
			lsOids.add("vlanTagbasedVLANListWanBind." + idx);
		}
		// As in the port-based view, the device is polled only while the base parameters were
		// registered.
		if(connected)
			updateMibParameters(lsOids.toArray(new String[0]));
		
		
		clearParameters();
		ArrayList<String> ls=new ArrayList<String>();
		// Indexes come from the rows just fetched. clearParameters above drops the old page's edit
		// parameters first.
		for(String idx : getMibParamIndexes("vlanTagbasedVLANListInternetAccess")) {
			// Rows whose InternetAccess reads "-1" are unused table slots and are left out of the
			// page.
			if(!getMibParameter("vlanTagbasedVLANListInternetAccess", idx).getValue().equals("-1"))
				ls.add(idx);
		}
		
		// Example look-ahead: lastIndex "10" fetches rows 10 to 20. Live rows 10, 12 and 15 become
		// 12 and 15 after row 10 is dropped, and that becomes the new page.
		if(changed) {
			// The look-ahead starts at the old last index, so that row is already on screen and is
			// dropped before the new page is shown.
			if(ls.size()!=0 && ls.get(0).equals(index))
				ls.remove(0);
			// An empty look-ahead means there is no next page; returning here leaves the panels as
			// they are.
			if(ls.size()==0)
				return;
		}
		
		
		// One index array drives both the option bar's first and last ids and the table rows,
		// which keeps the two in step.
		String[] indexes=ls.toArray(new String[0]);
		// The config panel is redrawn on every page load, since it was built empty in
		// refreshTagBased.
		panConfig.refresh();
		panOption.refresh(indexes);
		panTagVlan.refresh(indexes);
	}
	
	private boolean checkAdd()
	{
		// Up to four port-based VLANs are allowed, or three when a WAN uses Port-1 over Ethernet.
		// Live rows are those whose VLAN ID is not "-1".
		int max=(ethernetWan ? 3 : 4);
		int count=0;
		
		// Every registered row is counted, whether or not it is enabled; only the "-1" ID marks a
		// free row.
		for(String index : getMibParamIndexes("vlanPortbasedVLANListVLANID")) {
			if(!getMibParamBoolean("vlanPortbasedVLANListVLANID", index, "-1"))
				count++;
		}
		
		// Example: ethernetWan true with rows 1, 2 and 3 live gives count 3 and max 3. That
		// returns false, and Add is disabled.
		return count<max;
	}
	
	private int getMember(JCheckBox[] ports)
	{
		// Box i sets bit i. Example: Port-2 and Port-4 checked give 0b1010 = 10. A box left off
		// the dialog still counts if it was checked from the loaded MIB value.
		int member=0;
		for(int i=0; i<ports.length; i++) {
			if(ports[i].isSelected())
				member|=(1<<i);
		}
		return member;
	}
	
	// Ports not used by any other VLAN fall back to the native VLAN; ports taken by this VLAN are removed from the others.
	private Parameter[] getPortMembers(String index, int ports)
	{
		// Slot i holds the mask for row i+1. Only row 1, the edited row and the other live rows
		// get a value; null slots are not written.
		Integer[] members=new Integer[4];
		
		// used starts with the new selection, so those ports are not handed back to the native
		// VLAN.
		int used=ports;
		for(String idx : getMibParamIndexes("vlanPortbasedVLANListVLANID")) {
			// Row 1 is skipped because its mask is rebuilt from scratch. The edited row is skipped
			// because its new value replaces the stored one.
			if(idx.equals("1") || idx.equals(index))
				continue;
			if(getMibParamBoolean("vlanPortbasedVLANListVLANID", idx, "-1"))
				continue;
			// Stored masks are parsed as decimal integers and ORed together.
			used|=Integer.parseInt(getMibParameter("vlanPortbasedVLANListPortMembers", idx).getValue());
		}
		// Ports not claimed by this VLAN or by any other live VLAN fall back to the native VLAN
		// (slot 0). The mask covers four port bits, or bits 1-3 only (14) when Port-1 serves as
		// the Ethernet WAN. Example: ports=0b0010, another VLAN holds 0b0100, non-Ethernet WAN:
		// used=0b0110, so members[0]=~0b0110 & 15 = 0b1001.
		members[0]=~used & (ethernetWan ? 14 : 15);
		// The row index is 1-based and maps straight to the array slot, so an index above 4 would
		// throw ArrayIndexOutOfBoundsException here.
		members[Integer.parseInt(index)-1]=ports;
		
		// A second pass over the same live rows rewrites each one. It runs after members[0] is
		// set, so ports removed here do not go back to the native VLAN in this call.
		for(String idx : getMibParamIndexes("vlanPortbasedVLANListVLANID")) {
			if(idx.equals("1") || idx.equals(index))
				continue;
			if(getMibParamBoolean("vlanPortbasedVLANListVLANID", idx, "-1"))
				continue;
			int member=Integer.parseInt(getMibParameter("vlanPortbasedVLANListPortMembers", idx).getValue());
			// Ports picked for this VLAN are taken away from every other VLAN, so each port stays
			// in exactly one port-based VLAN.
			members[Integer.parseInt(idx)-1]=member & ~ports;
		}
		
		// The parameters are emitted in slot order: row 1 first, then rising row index. Each row's
		// mask is written even when it is unchanged.
		ArrayList<Parameter> ls=new ArrayList<Parameter>();
		for(int i=0; i<members.length; i++) {
			if(members[i]!=null)
				ls.add(new Parameter("vlanPortbasedVLANListPortMembers", (i+1) + "", members[i] + ""));
		}
		return ls.toArray(new Parameter[0]);
	}
	
	// Same redistribution as getPortMembers, for the VAP members.
	private Parameter[] getVapMembers(String index, int vaps)
	{
		// Eight slots, one per possible row; a row index above 8 lands outside the array.
		Integer[] members=new Integer[8];
		
		int used=vaps;
		// As in getPortMembers, row 1 and the edited row are left out of the union.
		for(String idx : getMibParamIndexes("vlanPortbasedVLANListVLANID")) {
			if(idx.equals("1") || idx.equals(index))
				continue;
			if(getMibParamBoolean("vlanPortbasedVLANListVLANID", idx, "-1"))
				continue;
			used|=Integer.parseInt(getMibParameter("vlanPortbasedVLANListVAPMembers", idx).getValue());
		}
		// There are eight VAP bits (0xff), none of them reserved, so unclaimed VAPs always return
		// to the native VLAN. Example: vaps=0x03 with nothing else used gives members[0]=0xfc.
		members[0]=~used & 0xff;
		// As with ports, the 1-based index maps straight to an 8-slot array, so an index above 8
		// would throw.
		members[Integer.parseInt(index)-1]=vaps;
		
		for(String idx : getMibParamIndexes("vlanPortbasedVLANListVLANID")) {
			if(idx.equals("1") || idx.equals(index))
				continue;
			if(getMibParamBoolean("vlanPortbasedVLANListVLANID", idx, "-1"))
				continue;
			int member=Integer.parseInt(getMibParameter("vlanPortbasedVLANListVAPMembers", idx).getValue());
			// Example: another VLAN holding 0x05 while vaps is 0x04 is written back as 0x01.
			members[Integer.parseInt(idx)-1]=member & ~vaps;
		}
		
		ArrayList<Parameter> ls=new ArrayList<Parameter>();
		for(int i=0; i<members.length; i++) {
			if(members[i]!=null)
				ls.add(new Parameter("vlanPortbasedVLANListVAPMembers", (i+1) + "", members[i] + ""));
		}
		return ls.toArray(new Parameter[0]);
	}
	
	
	/**
	 * Shows the VLAN type selector and the reserved VLAN range. Only the start of the range is a
	 * MIB field; the end field is display only.
	 */
	private class ConfigPanel extends TablePanel
	{
		/**
		 * Start of the reserved range, bound to the MIB value. ReserveListener watches its
		 * document.
		 */
		private JTextField txtVid;
		
		/**
		 * End of the reserved range, recomputed as start plus 4 and kept disabled.
		 */
		private JTextField txtVid1;
		
		
		public ConfigPanel(boolean refresh)
		{
			// With false the panel stays empty until updateMibParameter calls refresh for the
			// first tag-based page.
			if(refresh)
				refresh();
		}
		
		public void refresh()
		{
			// Clearing first lets refresh run again on the same panel for each tag-based page
			// without stacking copies of the fields.
			removeAll();
			
			JLabel labTitle=new TableTitleLabel("Configuration");
			JLabel labType=new TableHeaderLabelLeading("VLAN Types");
			JLabel labVid=new TableHeaderLabelLeading("Reserved VLAN ID");
			
			JComboBox cbType=new MibComboBox("vlanConfigurationVLANTypes", "0", labType.getText(), new OptionItem[]{new OptionItem("0", "Port-based"), new OptionItem("1", "Tag-based")});
			
			JLabel labVid1=new JLabel("Start ID");
			txtVid=new MibTextFieldLeading("vlanConfigurationSystemReservedVLANID", "0", labVid.getText());
			JLabel labVid2=new JLabel("(1-4091)");
			JLabel labVid3=new JLabel("- End ID");
			txtVid1=new JTextField();
			
			// The selection is set before TypeListener is attached below, so setting the starting
			// value cannot trigger a page rebuild.
			setComboBoxSelection(cbType, type);
			if(getMibParameter("vlanConfigurationSystemReservedVLANID", "0")!=null)
				txtVid1.setText((Integer.parseInt(getMibParameter("vlanConfigurationSystemReservedVLANID", "0").getValue()) + 4) + "");
			txtVid1.setEnabled(false);
			
			// TypeListener rebuilds the whole page when the type changes. ReserveListener
			// recomputes the end field on each insert or removal in the start field.
			cbType.addItemListener(new TypeListener());
			txtVid.getDocument().addDocumentListener(new ReserveListener());
			
			setPrefferedWidth(txtVid, 50);
			setPrefferedWidth(txtVid1, 50);
			
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc=new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill=GridBagConstraints.BOTH;
			gc.insets=new Insets(1, 1, 1, 1);
			
			gc.gridwidth=GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			gc.gridwidth=1;
			add(labType, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			add(cbType, gc);
			
			gc.gridwidth=1;
			add(labVid, gc);
			add(labVid1, gc);
			add(txtVid, gc);
			add(labVid2, gc);
			add(labVid3, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			add(txtVid1, gc);
			
			
			validate();
			repaint();
		}
		
		private void setReservedId()
		{
			try
			{
				// Input that is not a number is ignored, and the end field keeps its last value.
				txtVid1.setText((Integer.parseInt(txtVid.getText()) + 4) + "");
			}
			catch(Exception ex) {}
		}
		
		/**
		 * Runs the empty check, then the range check, and returns false as soon as one fails. The
		 * upper limit 4091 keeps start plus 4 at 4095 at most.
		 */
		protected boolean checkInput()
		{
			Parameter paramVlan=getParameter("vlanConfigurationSystemReservedVLANID", "0");
			
			if(InputChecker.checkStringEmpty(getRootPane(), paramVlan.getLabel(), paramVlan.getValue()))
				if(InputChecker.checkNumberRange(getRootPane(), paramVlan.getLabel(), paramVlan.getValue(), 1, 4091))
					return true;
			
			return false;
		}
	}
	
	private class TypeListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			// A selection change fires DESELECTED for the old item and SELECTED for the new one.
			// Acting only on SELECTED means one change rebuilds the page once.
			if(e.getStateChange()==ItemEvent.SELECTED) {
				// Switching the VLAN type rebuilds the whole page for the new mode.
				type=((OptionItem) e.getItem()).id;
				refresh();
			}
		}
	}
	
	
	private class PortBasedPanel extends TablePanel
	{
		/**
		 * Lists each live port-based row, one whose VLAN ID is not "-1". Each row gets an "item"
		 * checkbox keyed by its index, which EditPortButton and DeletePortButton read.
		 */
		public PortBasedPanel()
		{
			JLabel labTitle=new TableTitleLabel("Port-based VLAN");
			JLabel labItem=new TableHeaderLabelLeading("");
			JLabel labName=new TableHeaderLabelLeading("Name");
			JLabel labVid=new TableHeaderLabelLeading("VLAN ID");
			JLabel labTag=new TableHeaderLabelLeading("VLAN Tagging");
			JLabel labNat=new TableHeaderLabelLeading("NAT / Bridge");
			JLabel labIp=new TableHeaderLabelLeading("LAN IP Address");
			JLabel labMask=new TableHeaderLabelLeading("Subnet Mask");
			JLabel labJoin=new TableHeaderLabelLeading("Joined WAN");
			JLabel labWanVid=new TableHeaderLabelLeading("WAN VID");
			JLabel labEnable=new TableHeaderLabelLeading("Enable");
			
			setPrefferedWidth(labIp, 120);
			setPrefferedWidth(labMask, 120);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc=new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill=GridBagConstraints.BOTH;
			gc.insets=new Insets(1, 1, 1, 1);
			
			gc.gridwidth=GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			gc.gridwidth=1;
			add(labItem, gc);
			add(labName, gc);
			add(labVid, gc);
			add(labTag, gc);
			add(labNat, gc);
			add(labIp, gc);
			add(labMask, gc);
			add(labJoin, gc);
			add(labWanVid, gc);
			
			gc.gridwidth=GridBagConstraints.REMAINDER;
			add(labEnable, gc);
			
			
			// Rows are listed from the Name column but filtered on the VLAN ID column, so a row
			// with a name but a "-1" ID is hidden.
			for(String index : getMibParamIndexes("vlanPortbasedVLANListName")) {
				if(getMibParamBoolean("vlanPortbasedVLANListVLANID", index, "-1"))
					continue;
				
				JCheckBox ckItem=new ParamCheckBox("item", index, null);
				JTextField txtName=new MibLabelTextField("vlanPortbasedVLANListName", index);
				JTextField txtVid=new TableLabelTextField(getVlanId(index));
				// Tagging is shown as X for "0" and V for "1", and NAT/Bridge as NAT for "0" and
				// Bridge for "1".
				JTextField txtTag=new MibLabelTextField("vlanPortbasedVLANListVLANTagging", index, new OptionItem[]{new OptionItem("0", "X"), new OptionItem("1", "V")});
				JTextField txtNat=new MibLabelTextField("vlanPortbasedVLANListNATBridge", index, new OptionItem[]{new OptionItem("0", "NAT"), new OptionItem("1", "Bridge")});
				
				JTextField txtIp=null;
				JTextField txtMask=null;
				// A bridge VLAN that joins an existing LAN has no IP of its own, so N/A is shown.
				if(getMibParamBoolean("vlanPortbasedVLANListNATBridge", index, "1") && getMibParamBoolean("vlanPortbasedVLANListLANtoJoinEnable", index, "0")) {
					txtIp=new TableLabelTextField("N/A");
					txtMask=new TableLabelTextField("N/A");
				}
				else {
					txtIp=new MibLabelTextFieldLeading("vlanPortbasedVLANListLANIPAddress", index);
					txtMask=new MibLabelTextFieldLeading("vlanPortbasedVLANListSubnetMask", index);
				}
				
				JTextField txtJoin=new MibLabelTextField("vlanPortbasedVLANListWANtoJoin", index);
				// WAN VID goes through getWanVid, so a stored "-1" is shown as 0.
				JTextField txtWanVid=new TableLabelTextField(getWanVid(index));
				
				JCheckBox ckEnable=new MibLabelCheckBox("vlanPortbasedVLANListEnable", index, BooleanItem.BOOL_1_0);
				
				setPrefferedWidth(txtIp, 120);
				setPrefferedWidth(txtMask, 120);
				
				gc.gridwidth=1;
				add(ckItem, gc);
				add(txtName, gc);
				add(txtVid, gc);
				add(txtTag, gc);
				add(txtNat, gc);
				add(txtIp, gc);
				add(txtMask, gc);
				add(txtJoin, gc);
				add(txtWanVid, gc);
				
				gc.gridwidth=GridBagConstraints.REMAINDER;
				add(ckEnable, gc);
			}
		}
		
		private String getVlanId(String index)
		{
			// A missing parameter yields null, which is passed straight into the table cell.
			MibParameter paramVlan=getMibParameter("vlanPortbasedVLANListVLANID", index);
			if(paramVlan==null)
				return null;
			
			String vlan=paramVlan.getValue();
			
			// Row 1 shows "Native VLAN" whatever ID it stores.
			if(index.equals("1"))
				return "Native VLAN";
			else
				return vlan;
		}
		
		private String getWanVid(String index)
		{
			MibParameter param=getMibParameter("vlanPortbasedVLANListWANVIDtoJoin", index);
			if(param==null)
				return null;
			
			String vid=param.getValue();
			
			// "-1" means no WAN VID and is shown as 0.
			if(vid.equals("-1"))
				return "0";
			else
				return vid;
		}
	}
	
	/**
	 * Dialog for adding or editing one port-based row. The controls are members so that refresh(),
	 * called from the item listeners, can enable or hide them as the mode, LAN-join and DHCP
	 * choices change. A new instance is made for each button press.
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
		
		private JComboBox cbMode;
		
		private JCheckBox ckLanJoin;
		private JComboBox cbLanJoin;
		private JComboBox cbWanJoin;
		private JTextField txtWanVid;
		private JTextField txtIp;
		private JTextField txtMask;
		
		private JComboBox cbDhcpMode;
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
		 * Builds every control, loads the row's values when editing, lays out the form, then loops
		 * until the input passes or the user cancels. It returns the row's parameters followed by
		 * the recomputed port and VAP masks of the affected rows.
		 */
		private Parameter[] getAction(String index, boolean edit)
		{
			JLabel labVid=new JLabel("VLAN ID:");
			JLabel labTag=new JLabel("VLAN Tagging:");
			JLabel labMode=new JLabel("NAT / Bridge:");
			JLabel labMember=new JLabel("Port Members:");
			JLabel labLanJoin=new JLabel("LAN to Join:");
			JLabel labWanJoin=new JLabel("WAN & WAN VID to Join:");
			labIp=new JLabel("LAN IP Address:");
			labMask=new JLabel("Subnet Mask:");
			JLabel labDhcp=new JLabel("DHCP Server / Relay:");
			labDhcpName=new JLabel("DHCP Server Name:");
			labPool=new JLabel("IP Pool:");
			labLease=new JLabel("Lease Time:");
			labDomain=new JLabel("Domain Name:");
			labDns1=new JLabel("Primary DNS:");
			labDns2=new JLabel("Secondary DNS:");
			labWins1=new JLabel("Primary WINS:");
			labWins2=new JLabel("Secondary WINS:");
			labGateway=new JLabel("Gateway:");
			labDhcpIp=new JLabel("DHCP Server IP Address:");
			labDhcp82=new JLabel("DHCP OPTION 82:");
			JLabel labEnable=new JLabel("Enable:");
			
			JTextField txtVid=new JTextField();
			JComboBox cbTag=new JComboBox(new OptionItem[]{new OptionItem("0", "Disable"), new OptionItem("1", "Enable")});
			// NAT is always offered; Bridge is added only if getMode allows it for this row.
			cbMode=new JComboBox(getMode(index));
			
			JCheckBox[] ckPorts=new JCheckBox[4];
			for(int i=0; i<ckPorts.length; i++)
				ckPorts[i]=new JCheckBox("Port-" + (i+1));
			
			JCheckBox[] ckVaps=new JCheckBox[8];
			for(int i=0; i<ckVaps.length; i++)
				ckVaps[i]=new JCheckBox("VAP-" + (i+1));
			
			cbWanJoin=new JComboBox(new OptionItem[]{new OptionItem("0", "All WANs"), new OptionItem("1", "WAN-1"), new OptionItem("2", "WAN-2")});
			txtWanVid=new JTextField();
			
			ckLanJoin=new JCheckBox("Enable");
			// Entry ids are the server list index minus one, so server 1 has id "0".
			cbLanJoin=new JComboBox(getDhcpServers());
			
			txtIp=new JTextField();
			txtMask=new JTextField();
			
			cbDhcpMode=new JComboBox(new OptionItem[]{new OptionItem("1", "Server"), new OptionItem("0", "Relay"), new OptionItem("2", "Disable")});
			txtDhcpName=new JTextField();
			labPool1=new JLabel("Start:");
			labPool2=new JLabel("End:");
			txtPool1=new JTextField();
			txtPool2=new JTextField();
			
			// A new row starts with a lease of 86400 seconds; Edit replaces it with the stored
			// value.
			txtLease=new JTextField("86400");
			labLease1=new JLabel("seconds");
			
			txtDomain=new JTextField();
			labDomain1=new JLabel("(Optional)");
			
			txtDns1=new JTextField(10);
			txtDns2=new JTextField();
			labDns21=new JLabel("(Optional)");
			
			txtWins1=new JTextField();
			labWins11=new JLabel("(Optional)");
			txtWins2=new JTextField();
			labWins21=new JLabel("(Optional)");
			
			txtGateway=new JTextField();
			labGateway1=new JLabel("(Optional)");
			
			txtDhcpIp=new JTextField();
			
			ckDhcp82=new JCheckBox();
			
			JCheckBox ckEnable=new JCheckBox();
			
			
			if(edit) {
				String vid=getMibParameter("vlanPortbasedVLANListVLANID", index).getValue();
				String tag=getMibParameter("vlanPortbasedVLANListVLANTagging", index).getValue();
				String mode=getMibParameter("vlanPortbasedVLANListNATBridge", index).getValue();
				int ports=Integer.parseInt(getMibParameter("vlanPortbasedVLANListPortMembers", index).getValue());
				int vaps=Integer.parseInt(getMibParameter("vlanPortbasedVLANListVAPMembers", index).getValue());
				boolean lanJoin1=getMibParamBoolean("vlanPortbasedVLANListLANtoJoinEnable", index, "1");
				String lanJoin2=getMibParameter("vlanPortbasedVLANListLANtoJoin", index).getValue();
				String wanJoin=getMibParameter("vlanPortbasedVLANListWANtoJoin", index).getValue();
				String wanVid=getMibParameter("vlanPortbasedVLANListWANVIDtoJoin", index).getValue();
				String ip=getMibParameter("vlanPortbasedVLANListLANIPAddress", index).getValue();
				String mask=getMibParameter("vlanPortbasedVLANListSubnetMask", index).getValue();
				String dhcpMode=getMibParameter("vlanPortbasedVLANListDHCPServerRelay", index).getValue();
				String dhcpName=getMibParameter("vlanPortbasedVLANListDHCPServerName", index).getValue();
				String pool1=getMibParameter("vlanPortbasedVLANListIPPoolStartingAddress", index).getValue();
				String pool2=getMibParameter("vlanPortbasedVLANListIPPoolEndingAddress", index).getValue();
				String lease=getMibParameter("vlanPortbasedVLANListLeaseTime", index).getValue();
				String domain=getMibParameter("vlanPortbasedVLANListDomainName", index).getValue();
				String dns1=getMibParameter("vlanPortbasedVLANListPrimaryDNS", index).getValue();
				String dns2=getMibParameter("vlanPortbasedVLANListSecondaryDNS", index).getValue();
				String wins1=getMibParameter("vlanPortbasedVLANListPrimaryWINS", index).getValue();
				String wins2=getMibParameter("vlanPortbasedVLANListSecondaryWINS", index).getValue();
				String gateway=getMibParameter("vlanPortbasedVLANListGateway", index).getValue();
				String dhcpIp=getMibParameter("vlanPortbasedVLANListDHCPServerIPAddress", index).getValue();
				boolean dhcp82=getMibParamBoolean("vlanPortbasedVLANListDHCPOPTION82", index, "1");
				boolean enable=getMibParamBoolean("vlanPortbasedVLANListEnable", index, "1");
				
				txtVid.setText(vid);
				// The tag combo is set by position, so "0" picks Disable and "1" picks Enable,
				// matching the item order.
				cbTag.setSelectedIndex(Integer.parseInt(tag));
				// The NAT/Bridge value is matched against the ids of getMode. For row 1, or when a
				// virtual WAN is active, there is only the
				// NAT entry.
				setComboBoxSelection(cbMode, mode);
				// Each bit of the stored mask checks one box. Example: ports=5 (0b0101) checks
				// Port-1 and Port-3.
				for(int i=0; i<ckPorts.length; i++)
					ckPorts[i].setSelected(((ports>>i)&1)==1);
				for(int i=0; i<ckVaps.length; i++)
					ckVaps[i].setSelected(((vaps>>i)&1)==1);
				// The WAN-join item is matched by id. refresh() below then replaces the combo
				// items with getWanJoin's list.
				for(int i=0; i<cbWanJoin.getItemCount(); i++) {
					if(((OptionItem) cbWanJoin.getItemAt(i)).id.equals(wanJoin)) {
						cbWanJoin.setSelectedIndex(i);
						break;
					}
				}
				ckLanJoin.setSelected(lanJoin1);
				setComboBoxSelection(cbLanJoin, lanJoin2);
				// A stored "-1" WAN VID is shown as an empty field; on save an empty field is
				// written as "0".
				txtWanVid.setText(wanVid.equals("-1") ? "" : wanVid);
				txtIp.setText(ip.equals("0.0.0.0") ? "" : ip);
				txtMask.setText(mask);
				setComboBoxSelection(cbDhcpMode, dhcpMode);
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
			
			// The native VLAN keeps a fixed ID and cannot be disabled.
			if(index.equals("1")) {
				txtVid.setText("Native VLAN");
				txtVid.setEnabled(false);
				ckEnable.setEnabled(false);
			}
			
			
			// Runs once, before the listeners are attached, to set the starting enabled and
			// visible state from the loaded values.
			refresh();
			// cbMode and cbDhcpMode use PortBasedListener2, which reacts only to SELECTED. The
			// LAN-join checkbox uses PortBasedListener1, which reacts to both checking and
			// unchecking.
			cbMode.addItemListener(new PortBasedListener2(this));
			ckLanJoin.addItemListener(new PortBasedListener1(this));
			cbDhcpMode.addItemListener(new PortBasedListener2(this));
			
			
			JPanel panel=new JPanel(new GridBagLayout());
			// The preferred size is fixed at 850x650, so hiding rows in refresh() leaves the
			// dialog size unchanged.
			panel.setPreferredSize(new Dimension(850, 650));
			GridBagConstraints gc=new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill=GridBagConstraints.BOTH;
			gc.insets=new Insets(1, 2, 1, 2);
			
			gc.gridwidth=1;
			panel.add(labVid, gc);
			gc.gridwidth=2;
			panel.add(txtVid, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labTag, gc);
			gc.gridwidth=2;
			panel.add(cbTag, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labMode, gc);
			gc.gridwidth=2;
			panel.add(cbMode, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			// A height of 2 lets the label span the port row and the VAP row beside it.
			gc.gridheight=2;
			panel.add(labMember, gc);
			gc.gridheight=1;
			for(int i=0; i<ckPorts.length; i++) {
				// When a WAN uses Port-1 over Ethernet, the Port-1 box is left off the dialog, so
				// it can never be picked.
				if(i==0 && ethernetWan)
					continue;
				// The last box of each group takes the rest of the row, so ports and VAPs sit on
				// separate lines.
				gc.gridwidth=(i==ckPorts.length-1 ? GridBagConstraints.REMAINDER : 1);
				panel.add(ckPorts[i], gc);
			}
			for(int i=0; i<ckVaps.length; i++) {
				gc.gridwidth=(i==ckVaps.length-1 ? GridBagConstraints.REMAINDER : 1);
				panel.add(ckVaps[i], gc);
			}
			
			gc.gridwidth=1;
			panel.add(labWanJoin, gc);
			gc.gridwidth=2;
			panel.add(cbWanJoin, gc);
			gc.gridwidth=1;
			panel.add(txtWanVid, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labLanJoin, gc);
			panel.add(ckLanJoin, gc);
			panel.add(cbLanJoin, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labIp, gc);
			gc.gridwidth=2;
			panel.add(txtIp, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labMask, gc);
			gc.gridwidth=2;
			panel.add(txtMask, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labDhcp, gc);
			gc.gridwidth=2;
			panel.add(cbDhcpMode, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labDhcpName, gc);
			gc.gridwidth=2;
			panel.add(txtDhcpName, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			gc.gridheight=2;
			panel.add(labPool, gc);
			gc.gridheight=1;
			panel.add(labPool1, gc);
			gc.gridwidth=2;
			panel.add(txtPool1, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labPool2, gc);
			gc.gridwidth=2;
			panel.add(txtPool2, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labLease, gc);
			gc.gridwidth=2;
			panel.add(txtLease, gc);
			gc.gridwidth=1;
			panel.add(labLease1, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labDomain, gc);
			gc.gridwidth=2;
			panel.add(txtDomain, gc);
			gc.gridwidth=1;
			panel.add(labDomain1, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labDns1, gc);
			gc.gridwidth=2;
			panel.add(txtDns1, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labDns2, gc);
			gc.gridwidth=2;
			panel.add(txtDns2, gc);
			gc.gridwidth=1;
			panel.add(labDns21, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labWins1, gc);
			gc.gridwidth=2;
			panel.add(txtWins1, gc);
			gc.gridwidth=1;
			panel.add(labWins11, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labWins2, gc);
			gc.gridwidth=2;
			panel.add(txtWins2, gc);
			gc.gridwidth=1;
			panel.add(labWins21, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labGateway, gc);
			gc.gridwidth=2;
			panel.add(txtGateway, gc);
			gc.gridwidth=1;
			panel.add(labGateway1, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labDhcpIp, gc);
			gc.gridwidth=2;
			panel.add(txtDhcpIp, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labDhcp82, gc);
			panel.add(ckDhcp82, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labEnable, gc);
			panel.add(ckEnable, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			// The final glue takes all spare space, which keeps the form at the top left.
			gc.weightx=1;
			gc.weighty=1;
			panel.add(Box.createGlue(), gc);
			
			
			// The dialog opens again after each failed check, so input is kept until it passes or
			// the user cancels.
			while(true) {
				if(!UIMessage.showDialogOkCanel(getRootPane(), edit ? "Edit" : "Add", panel))
					return new Parameter[0];
				
				// Read on each pass, since the user can change the DHCP mode between attempts.
				String dhcp=((OptionItem) cbDhcpMode.getSelectedItem()).id;
				
				if(!InputChecker.checkStringEmpty(getRootPane(), labVid.getText(), txtVid.getText()))
					continue;
				// For row 1 the field holds "Native VLAN", so the numeric range check is skipped.
				// The duplicate checks below still run with that text.
				if(!index.equals("1") && !InputChecker.checkNumberRange(getRootPane(), labVid.getText(), txtVid.getText(), 1, 4095))
					continue;
				// checkVlan1 rejects an ID already used by another live port-based row. checkVlan2
				// rejects one that matches an active tagged WAN.
				if(!checkVlan1(edit, index, txtVid.getText())) {
					String msg=String.format("%s\n%s %s", Language.Msg265, labVid.getText(), txtVid.getText());
					UIMessage.showErrorMsg(getRootPane(), msg);
					continue;
				}
				if(!checkVlan2(txtVid.getText())) {
					String msg=String.format("Dulicated with WAN ID\n%s %s", labVid.getText(), txtVid.getText());
					UIMessage.showErrorMsg(getRootPane(), msg);
					continue;
				}
				
				// txtWanVid is enabled only in Bridge mode, so the WAN VID is checked only for
				// bridge VLANs.
				if(txtWanVid.isEnabled()) {
					if(!InputChecker.checkStringEmpty(getRootPane(), labWanJoin.getText(), txtWanVid.getText()))
						continue;
					// A WAN VID must be at least 2.
					if(!InputChecker.checkNumberMin(getRootPane(), labWanJoin.getText(), txtWanVid.getText(), 2))
						continue;
					if(!checkVlan2(txtWanVid.getText())) {
						String msg=String.format("Dulicated with WAN ID\n%s %s", labWanJoin.getText(), txtWanVid.getText());
						UIMessage.showErrorMsg(getRootPane(), msg);
						continue;
					}
				}
				
				// Joining an existing LAN skips all the address and DHCP checks, because those
				// fields are not written.
				if(ckLanJoin.isSelected())
					break;
				
				// DHCP mode "1" (Server) needs the address, mask, a unique server name, the pool,
				// the lease and a primary DNS. Mode "2" (Disable) adds no checks past the VLAN and
				// WAN ones.
				if(dhcp.equals("1")) {
					if(!InputChecker.checkStringEmpty(getRootPane(), labIp.getText(), txtIp.getText()))
						continue;
					if(!InputChecker.checkIpAddress(getRootPane(), labIp.getText(), txtIp.getText()))
						continue;
					// checkIp compares against the NAT rows that do not join a LAN, and on edit
					// the row itself is left out.
					if(!checkIp(edit, index, txtIp.getText())) {
						String msg=String.format("%s\n%s %s", Language.Msg265, labIp.getText(), txtIp.getText());
						UIMessage.showErrorMsg(getRootPane(), msg);
						continue;
					}
					if(!InputChecker.checkStringEmpty(getRootPane(), labMask.getText(), txtMask.getText()))
						continue;
					if(!InputChecker.checkStringEmpty(getRootPane(), labDhcpName.getText(), txtDhcpName.getText()))
						continue;
					if(!checkDhcpName(edit, index, txtDhcpName.getText())) {
						String msg=String.format("%s\n%s %s", Language.Msg265, labDhcpName.getText(), txtDhcpName.getText());
						UIMessage.showErrorMsg(getRootPane(), msg);
						continue;
					}
					if(!InputChecker.checkStringEmpty(getRootPane(), labPool.getText(), txtPool1.getText()))
						continue;
					if(!InputChecker.checkIpAddress(getRootPane(), labPool.getText(), txtPool1.getText()))
						continue;
					if(!InputChecker.checkStringEmpty(getRootPane(), labPool.getText(), txtPool2.getText()))
						continue;
					if(!InputChecker.checkIpAddress(getRootPane(), labPool.getText(), txtPool2.getText()))
						continue;
					if(!InputChecker.checkStringEmpty(getRootPane(), labLease.getText(), txtLease.getText()))
						continue;
					if(!InputChecker.checkNumber(getRootPane(), labLease.getText(), txtLease.getText()))
						continue;
					if(!InputChecker.checkStringEmpty(getRootPane(), labDns1.getText(), txtDns1.getText()))
						continue;
					if(!InputChecker.checkIpAddress(getRootPane(), labDns1.getText(), txtDns1.getText()))
						continue;
					// Secondary DNS, both WINS and the gateway are optional, so each is
					// format-checked only when non-empty.
					if(txtDns2.getText().length()!=0 && !InputChecker.checkIpAddress(getRootPane(), labDns2.getText(), txtDns2.getText()))
						continue;
					if(txtWins1.getText().length()!=0 && !InputChecker.checkIpAddress(getRootPane(), labWins1.getText(), txtWins1.getText()))
						continue;
					if(txtWins2.getText().length()!=0 && !InputChecker.checkIpAddress(getRootPane(), labWins2.getText(), txtWins2.getText()))
						continue;
					if(txtGateway.getText().length()!=0 && !InputChecker.checkIpAddress(getRootPane(), labGateway.getText(), txtGateway.getText()))
						continue;
				}
				else if(dhcp.equals("0")) {
					if(!InputChecker.checkStringEmpty(getRootPane(), labIp.getText(), txtIp.getText()))
						continue;
					if(!InputChecker.checkIpAddress(getRootPane(), labIp.getText(), txtIp.getText()))
						continue;
					if(!checkIp(edit, index, txtIp.getText())) {
						String msg=String.format("%s\n%s %s", Language.Msg265, labIp.getText(), txtIp.getText());
						UIMessage.showErrorMsg(getRootPane(), msg);
						continue;
					}
					if(!InputChecker.checkStringEmpty(getRootPane(), labMask.getText(), txtMask.getText()))
						continue;
					if(!InputChecker.checkStringEmpty(getRootPane(), labDhcpIp.getText(), txtDhcpIp.getText()))
						continue;
					if(!InputChecker.checkIpAddress(getRootPane(), labDhcpIp.getText(), txtDhcpIp.getText()))
						continue;
				}
				
				break;
			}
			
			
			String vid=txtVid.getText();
			String tag=((OptionItem) cbTag.getSelectedItem()).id;
			String mode=((OptionItem) cbMode.getSelectedItem()).id;
			// Same packing as getMember. Example: Port-1 and Port-3 give 5.
			int ports=0;
			for(int i=0; i<ckPorts.length; i++) {
				if(ckPorts[i].isSelected())
					ports|=(1<<i);
			}
			int vaps=0;
			for(int i=0; i<ckVaps.length; i++) {
				if(ckVaps[i].isSelected())
					vaps|=(1<<i);
			}
			int lanJoin=(ckLanJoin.isSelected() ? 1 : 0);
			String lanJoin1=((OptionItem) cbLanJoin.getSelectedItem()).id;
			String wanJoin=((OptionItem) cbWanJoin.getSelectedItem()).id;
			// An empty WAN VID is written as "0".
			String wanVid=(txtWanVid.getText().length()==0 ? "0" : txtWanVid.getText());
			String ip=(txtIp.getText().length()==0 ? "0.0.0.0" : txtIp.getText());
			String mask=(txtMask.getText().length()==0 ? "0.0.0.0" : txtMask.getText());
			String dhcpRelay=((OptionItem) cbDhcpMode.getSelectedItem()).id;
			String dhcpName=txtDhcpName.getText();
			String pool1=txtPool1.getText();
			String pool2=txtPool2.getText();
			// An empty lease is sent as "0". A Server-mode save cannot reach here with it empty,
			// because the loop checks it.
			String leaseTime=(txtLease.getText().length()==0 ? "0" : txtLease.getText());
			// An empty domain is sent as a literal pair of quotes, as the Name field is.
			String domain=(txtDomain.getText().length()==0 ? "\"\"" : txtDomain.getText());
			String dns1=(txtDns1.getText().length()==0 ? "0.0.0.0" : txtDns1.getText());
			String dns2=(txtDns2.getText().length()==0 ? "0.0.0.0" : txtDns2.getText());
			String wins1=(txtWins1.getText().length()==0 ? "0.0.0.0" : txtWins1.getText());
			String wins2=(txtWins2.getText().length()==0 ? "0.0.0.0" : txtWins2.getText());
			String gateway=(txtGateway.getText().length()==0 ? "0.0.0.0" : txtGateway.getText());
			String dhcpIp=(txtDhcpIp.getText().length()==0 ? "0.0.0.0" : txtDhcpIp.getText());
			int dhcp82=(ckDhcp82.isSelected() ? 1 : 0);
			int enable=(ckEnable.isSelected() ? 1 : 0);
			
			
			ArrayList<Parameter> ls=new ArrayList<Parameter>();
			// The Name column is always written as the literal pair of quotes; the dialog has no
			// Name field.
			ls.add(new Parameter("vlanPortbasedVLANListName", index, "\"\""));
			// The native VLAN's ID is never written, and neither is its enable flag below.
			if(!index.equals("1"))
				ls.add(new Parameter("vlanPortbasedVLANListVLANID", index, vid));
			ls.add(new Parameter("vlanPortbasedVLANListVLANTagging", index, tag));
			ls.add(new Parameter("vlanPortbasedVLANListNATBridge", index, mode));
			ls.add(new Parameter("vlanPortbasedVLANListWANtoJoin", index, wanJoin));
			ls.add(new Parameter("vlanPortbasedVLANListWANVIDtoJoin", index, wanVid));
			ls.add(new Parameter("vlanPortbasedVLANListLANtoJoinEnable", index, lanJoin + ""));
			ls.add(new Parameter("vlanPortbasedVLANListLANtoJoin", index, lanJoin1));
			
			// Address and DHCP fields are written only when the VLAN does not join an existing
			// LAN.
			if(lanJoin==0) {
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
			
			if(!index.equals("1"))
				ls.add(new Parameter("vlanPortbasedVLANListEnable", index, enable + ""));
			
			// Saving one VLAN also rewrites the port and VAP masks of row 1 and every other live
			// row in the same request.
			for(Parameter param : getPortMembers(index, ports))
				ls.add(param);
			for(Parameter param : getVapMembers(index, vaps))
				ls.add(param);
			
			return ls.toArray(new Parameter[0]);
		}
		
		private OptionItem[] getMode(String index)
		{
			// Example: WAN-4 in mode "1" leaves NAT as the only choice for every row.
			boolean virtualWan=false;
			for(int i=3; i<=6; i++) {
				// If any of WAN-3 to WAN-6 is in mode 1, Bridge is not offered; it is also never
				// offered for the native VLAN.
				if(getMibParamBoolean("phyInterfacePhysicalInterfaceWAN" + i + "OperationMode", "0", "1")) {
					virtualWan=true;
					break;
				}
			}
			
			ArrayList<OptionItem> ls=new ArrayList<OptionItem>();
			ls.add(new OptionItem("0", "NAT"));
			if(!index.equals("1") && !virtualWan)
				ls.add(new OptionItem("1", "Bridge"));
			
			return ls.toArray(new OptionItem[0]);
		}
		
		private OptionItem[] getDhcpServers()
		{
			ArrayList<OptionItem> ls=new ArrayList<OptionItem>();
			// Servers named "N/A" are left out. Example: servers 1 and 3 named, others "N/A", give
			// ids "0" and "2".
			for(String index : getMibParamIndexes("dhcpServerDHCPServerListName")) {
				String dhcp=getMibParameter("dhcpServerDHCPServerListName", index).getValue();
				if(!dhcp.equals("N/A"))
					ls.add(new OptionItem((Integer.parseInt(index)-1) + "", dhcp));
			}
			return ls.toArray(new OptionItem[0]);
		}
		
		private OptionItem[] getWanJoin(String mode, String dhcp)
		{
			// Example: NAT with Server and WAN-1 in mode 1 gives "All WANs" and WAN-1, while NAT
			// with Relay gives WAN-1 alone. Under Bridge with no WAN in mode 1 the list is empty.
			ArrayList<OptionItem> ls=new ArrayList<OptionItem>();
			ls.add(new OptionItem("0", "All WANs"));
			
			for(int i=1; i<=2; i++) {
				// Only WAN-1 and WAN-2 in mode "1" are offered here.
				if(getMibParamBoolean("phyInterfacePhysicalInterfaceWAN" + i + "OperationMode", "0", new String[]{"1"}))
					ls.add(new OptionItem(i + "", "WAN-" + i));
			}
			
			// NAT with Relay and every Bridge setup must name a specific WAN, so "All WANs" is
			// removed in those cases.
			if(mode.equals("0")) {
				if(dhcp.equals("0"))
					ls.remove(0);
			}
			else {
				ls.remove(0);
			}
			
			return ls.toArray(new OptionItem[0]);
		}
		
		private void refresh()
		{
			// Runs in a fixed order: it rebuilds the WAN list, sets enabled states from the
			// LAN-join box, forces the DHCP mode under Bridge, and only then sets visibility from
			// the DHCP mode, which the previous step may have changed.
			String mode=((OptionItem) cbMode.getSelectedItem()).id;
			String dhcpMode=((OptionItem) cbDhcpMode.getSelectedItem()).id;
			
			boolean bridge=mode.equals("1");
			
			setComboBoxNewItems(cbWanJoin, getWanJoin(mode, dhcpMode));
			
			if(bridge)
				txtWanVid.setEnabled(true);
			else {
				txtWanVid.setEnabled(false);
				txtWanVid.setText("");
			}
			
			// The box's state is read even when Bridge disables it, so a box left checked still
			// disables the address fields.
			boolean lanJoin=ckLanJoin.isSelected();
			if(bridge) {
				ckLanJoin.setEnabled(false);
				cbLanJoin.setEnabled(false);
			}
			else {
				ckLanJoin.setEnabled(true);
				// Under NAT the LAN combo is usable only while the join box is checked.
				cbLanJoin.setEnabled(lanJoin);
			}
			txtIp.setEnabled(!lanJoin);
			txtMask.setEnabled(!lanJoin);
			cbDhcpMode.setEnabled(!lanJoin);
			txtDhcpName.setEnabled(!lanJoin);
			txtPool1.setEnabled(!lanJoin);
			txtPool2.setEnabled(!lanJoin);
			txtLease.setEnabled(!lanJoin);
			txtDomain.setEnabled(!lanJoin);
			txtDns1.setEnabled(!lanJoin);
			txtDns2.setEnabled(!lanJoin);
			txtWins1.setEnabled(!lanJoin);
			txtWins2.setEnabled(!lanJoin);
			txtGateway.setEnabled(!lanJoin);
			txtDhcpIp.setEnabled(!lanJoin);
			ckDhcp82.setEnabled(!lanJoin);
			
			// A bridged VLAN runs no DHCP, so the mode is forced to Disable.
			if(bridge) {
				setComboBoxSelection(cbDhcpMode, "2");
				cbDhcpMode.setEnabled(false);
			}
			else {
				cbDhcpMode.setEnabled(!lanJoin);
			}
			
			String dhcpMode1=((OptionItem) cbDhcpMode.getSelectedItem()).id;
			
			// Address and mask show for Relay ("0") and Server ("1") and hide for Disable ("2").
			// Server fields need "1", and relay fields need "0".
			boolean lanIp=(dhcpMode1.equals("0") || dhcpMode1.equals("1"));
			labIp.setVisible(lanIp);
			txtIp.setVisible(lanIp);
			labMask.setVisible(lanIp);
			txtMask.setVisible(lanIp);
			
			boolean dhcpServer=dhcpMode1.equals("1");
			labDhcpName.setVisible(dhcpServer);
			txtDhcpName.setVisible(dhcpServer);
			labPool.setVisible(dhcpServer);
			labPool1.setVisible(dhcpServer);
			txtPool1.setVisible(dhcpServer);
			labPool2.setVisible(dhcpServer);
			txtPool2.setVisible(dhcpServer);
			labLease.setVisible(dhcpServer);
			txtLease.setVisible(dhcpServer);
			labLease1.setVisible(dhcpServer);
			labDomain.setVisible(dhcpServer);
			txtDomain.setVisible(dhcpServer);
			labDomain1.setVisible(dhcpServer);
			labDns1.setVisible(dhcpServer);
			txtDns1.setVisible(dhcpServer);
			labDns2.setVisible(dhcpServer);
			txtDns2.setVisible(dhcpServer);
			labDns21.setVisible(dhcpServer);
			labWins1.setVisible(dhcpServer);
			txtWins1.setVisible(dhcpServer);
			labWins11.setVisible(dhcpServer);
			labWins2.setVisible(dhcpServer);
			txtWins2.setVisible(dhcpServer);
			labWins21.setVisible(dhcpServer);
			labGateway.setVisible(dhcpServer);
			txtGateway.setVisible(dhcpServer);
			labGateway1.setVisible(dhcpServer);
			
			boolean dhcpRelay=dhcpMode1.equals("0");
			labDhcpIp.setVisible(dhcpRelay);
			txtDhcpIp.setVisible(dhcpRelay);
			labDhcp82.setVisible(dhcpRelay);
			ckDhcp82.setVisible(dhcpRelay);
		}
		
		/**
		 * Returns false when another live port-based row already holds this VLAN ID. On edit the
		 * row itself is skipped, so it can keep its own ID.
		 */
		private boolean checkVlan1(boolean edit, String index, String vlan)
		{
			for(String idx : getMibParamIndexes("vlanPortbasedVLANListName")) {
				if(edit && idx.equals(index))
					continue;
				
				if(getMibParamBoolean("vlanPortbasedVLANListVLANID", idx, "-1"))
					continue;
				
				if(getMibParamBoolean("vlanPortbasedVLANListVLANID", idx, vlan))
					return false;
			}
			
			return true;
		}
		
		private boolean checkVlan2(String vlan)
		{
			// A WAN counts only if it is in mode 1 or 2, has tagging on and has this tag value.
			// Any one match rejects the ID.
			for(int i=1; i<=6; i++) {
				if(!getMibParamBoolean("phyInterfacePhysicalInterfaceWAN" + i + "OperationMode", "0", new String[]{"1", "2"}))
					continue;
				
				if(!getMibParamBoolean("phyInterfacePhysicalInterfaceWAN" + i + "VlanTagEnable", "0", "1"))
					continue;
				
				if(!getMibParamBoolean("phyInterfacePhysicalInterfaceWAN" + i + "VlanTagvalue", "0", vlan))
					continue;
				
				return false;
			}
			
			return true;
		}
		
		private boolean checkDhcpName(boolean edit, String index, String name)
		{
			// Same walk as checkVlan1, but matching the DHCP server name.
			for(String idx : getMibParamIndexes("vlanPortbasedVLANListName")) {
				if(edit && idx.equals(index))
					continue;
				
				if(getMibParamBoolean("vlanPortbasedVLANListVLANID", idx, "-1"))
					continue;
				
				if(getMibParamBoolean("vlanPortbasedVLANListDHCPServerName", idx, name))
					return false;
			}
			
			return true;
		}
		
		private boolean checkIp(boolean edit, String index, String ip)
		{
			// Reads the NAT flag, the LAN-join flag and the address of every live row, so all
			// three must be among the fetched values.
			for(String idx : getMibParamIndexes("vlanPortbasedVLANListName")) {
				if(edit && idx.equals(index))
					continue;
				
				if(getMibParamBoolean("vlanPortbasedVLANListVLANID", idx, "-1"))
					continue;
				
				String nat=getMibParameter("vlanPortbasedVLANListNATBridge", idx).getValue();
				String lanJoin=getMibParameter("vlanPortbasedVLANListLANtoJoinEnable", idx).getValue();
				String ipAddr=getMibParameter("vlanPortbasedVLANListLANIPAddress", idx).getValue();
				
				// Only NAT VLANs that do not join a LAN own an IP address, so only they can clash.
				if(nat.equals("0") && lanJoin.equals("0") && ipAddr.equals(ip))
					return false;
			}
			
			return true;
		}
	}
	
	/**
	 * Fires on both checking and unchecking, so toggling LAN join always refreshes the dialog.
	 */
	private class PortBasedListener1 implements ItemListener
	{
		private PortActionPanel panel;
		
		public PortBasedListener1(PortActionPanel panel)
		{
			this.panel=panel;
		}
		
		public void itemStateChanged(ItemEvent e)
		{
			panel.refresh();
		}
	}
	
	/**
	 * Reacts only to SELECTED, so changing one combo box refreshes the dialog once, not twice.
	 */
	private class PortBasedListener2 implements ItemListener
	{
		private PortActionPanel panel;
		
		public PortBasedListener2(PortActionPanel panel)
		{
			this.panel=panel;
		}
		
		public void itemStateChanged(ItemEvent e)
		{
			if(e.getStateChange()==ItemEvent.SELECTED)
				panel.refresh();
		}
	}
	
	private class AddPortButton extends MibButton
	{
		public AddPortButton(String text)
		{
			super(text, false);
		}
		
		public Parameter[] getActions()
		{
			// A new VLAN goes into the first free row, marked by a VLAN ID of "-1". If no row is
			// free, nothing is added.
			String index=null;
			for(String idx : getMibParamIndexes("vlanPortbasedVLANListVLANID")) {
				if(getMibParamBoolean("vlanPortbasedVLANListVLANID", idx, "-1")) {
					index=idx;
					break;
				}
			}
			
			if(index==null)
				return new Parameter[0];
			
			// A new dialog object per press keeps the member controls of one dialog apart from any
			// earlier one.
			return new PortActionPanel().getAction(index, false);
		}
	}
	
	private class EditPortButton extends MibButton
	{
		public EditPortButton(String text)
		{
			super(text, false);
		}
		
		public Parameter[] getActions()
		{
			int count=0;
			String index=null;
			
			// Only rows shown in the table have "item" checkboxes. If several are checked, index
			// ends as the last one met.
			for(String idx : getParamIndexes("item")) {
				if(getParameter("item", idx).getBooleanTrueFalse()) {
					index=idx;
					count++;
				}
			}
			
			// Edit needs exactly one selected row; two or more show an error, and none does
			// nothing.
			if(count>1) {
				UIMessage.showErrorMsg(getRootPane(), Language.Msg213);
				return new Parameter[0];
			}
			
			if(index==null)
				return new Parameter[0];
			
			return new PortActionPanel().getAction(index, true);
		}
	}
	
	private class DeletePortButton extends MibButton
	{
		public DeletePortButton(String text)
		{
			super(text, false);
		}
		
		public Parameter[] getActions()
		{
			ArrayList<Parameter> ls=new ArrayList<Parameter>();
			// Deletes are sent as the index value of the single-instance delete parameter, in the
			// order getParamIndexes gives them.
			for(String index : getParamIndexes("item")) {
				// Row 1 is the native VLAN and can never be deleted.
				if(!index.equals("1"))
					if(getParameter("item", index).getBooleanTrueFalse())
						ls.add(new Parameter("vlanPortbasedVLANListTableDelete", "0", index));
			}
			
			// Nothing is prompted when no row besides row 1 is checked. Once deletes exist, the
			// row-1 mask writes are added after them in the same array.
			if(ls.size()!=0) {
				// Before deletion, the ports and VAPs of the deleted VLANs are ORed back into the
				// native VLAN (row 1) so none are left unassigned.
				int ports=Integer.parseInt(getMibParameter("vlanPortbasedVLANListPortMembers", "1").getValue());
				// Example: row 1 holding 0b0001 and a deleted row 3 holding 0b0110 give 0b0111 for
				// row 1. VAPs are merged the same way below.
				for(String index : getParamIndexes("item")) {
					if(!index.equals("1"))
						if(getParameter("item", index).getBooleanTrueFalse())
							ports|=Integer.parseInt(getMibParameter("vlanPortbasedVLANListPortMembers", index).getValue());
				}
				ls.add(new Parameter("vlanPortbasedVLANListPortMembers", "1", ports + ""));
				
				int vaps=Integer.parseInt(getMibParameter("vlanPortbasedVLANListVAPMembers", "1").getValue());
				for(String index : getParamIndexes("item")) {
					if(!index.equals("1"))
						if(getParameter("item", index).getBooleanTrueFalse())
							vaps|=Integer.parseInt(getMibParameter("vlanPortbasedVLANListVAPMembers", index).getValue());
				}
				ls.add(new Parameter("vlanPortbasedVLANListVAPMembers", "1", vaps + ""));
				
				String msg=Language.Delete + "?";
				// Cancelling drops both the deletes and the membership writes.
				if(!UIMessage.showMsgOkCance(getRootPane(), msg))
					return new Parameter[0];
			}
			
			return ls.toArray(new Parameter[0]);
		}
	}
	
	
	/**
	 * Tag-based VLAN table. The constructor builds nothing, and refresh(indexes) draws the header
	 * and one row per index for the current page.
	 */
	private class TagBasedPanel extends TablePanel
	{
		private TagBasedPanel()
		{
		}
		
		private void refresh(String[] indexes)
		{
			// Clearing first means each page replaces the last one instead of adding to it.
			removeAll();
			
			JLabel labTitle=new TableTitleLabel("Tag-based VLAN");
			JLabel labItem=new TableHeaderLabel("");
			JLabel labId=new TableHeaderLabel("ID");
			JLabel labMode=new TableHeaderLabel("Mode");
			JLabel labBindWan=new TableHeaderLabel("Bind WAN");
			JLabel labVid=new TableHeaderLabel("VLAN ID");
			JLabel labInternet=new TableHeaderLabel("Internet");
			JLabel labBridge=new TableHeaderLabel("Bridge Interface");
			JLabel labIp=new TableHeaderLabel("IP Address");
			JLabel labMask=new TableHeaderLabel("Subnet Mask");
			
			setPrefferedWidth(labIp, 120);
			setPrefferedWidth(labMask, 120);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc=new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill=GridBagConstraints.BOTH;
			gc.insets=new Insets(1, 1, 1, 1);
			
			gc.gridwidth=GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			gc.gridwidth=1;
			add(labItem, gc);
			add(labId, gc);
			add(labMode, gc);
			add(labBindWan, gc);
			add(labVid, gc);
			add(labInternet, gc);
			add(labBridge, gc);
			add(labIp, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			add(labMask, gc);
			
			
			int length=indexes.length;
			for(int i=0; i<length; i++) {
				String index=indexes[i];
				
				JCheckBox ckItem=new ParamCheckBox("item", index, null);
				JTextField txtId=new TableLabelTextField(index);
				JTextField txtMode=new MibLabelTextField("vlanTagbasedVLANListMode", index, new OptionItem[]{new OptionItem("0", "NAT"), new OptionItem("1", "Bridge"), new OptionItem("2", "Pure Bridge")});
				// getBindWan gives "--" when binding is off and "WAN-" plus the stored number
				// otherwise; a missing parameter gives null.
				JTextField txtBindWan=new TableLabelTextField(getBindWan(index));
				JTextField txtVId=new TableLabelTextField(getVlanId(index));
				JCheckBox ckInternet=new MibLabelCheckBox("vlanTagbasedVLANListInternetAccess", index, BooleanItem.BOOL_1_0);
				
				// The bridge interface is shown through getDhcpServers, which keeps blank labels
				// for unused servers and adds "New" as id "4".
				JTextField txtBridge=new MibLabelTextField("vlanTagbasedVLANListBridgeInterface", index, getDhcpServers());
				
				JTextField txtIp=new TableLabelTextFieldLeading(getIpAddress(index));
				JTextField txtMask=new TableLabelTextFieldLeading(getMask(index));
				
				gc.gridwidth=1;
				add(ckItem, gc);
				add(txtId, gc);
				add(txtMode, gc);
				add(txtBindWan, gc);
				add(txtVId, gc);
				add(ckInternet, gc);
				add(txtBridge, gc);
				add(txtIp, gc);
				
				gc.gridwidth=GridBagConstraints.REMAINDER;
				add(txtMask, gc);
			}
			
			
			// The number of rows changes from page to page, so a new layout is requested.
			revalidate();
		}
		
		private String getBindWan(String index)
		{
			MibParameter paramEnable=getMibParameter("vlanTagbasedVLANListWanBinden", index);
			MibParameter paramWan=getMibParameter("vlanTagbasedVLANListWanBind", index);
			
			if(paramEnable==null || paramWan==null)
				return null;
			
			String enable=paramEnable.getValue();
			String wan=paramWan.getValue();
			
			if(enable.equals("0"))
				return "--";
			else
				return "WAN-" + wan;
		}
		
		private String getVlanId(String index)
		{
			MibParameter paramVlan=getMibParameter("vlanTagbasedVLANListVLANID", index);
			if(paramVlan==null)
				return null;
			
			String vlan=paramVlan.getValue();
			
			if(index.equals("1"))
				return "Native VLAN";
			else
				return vlan;
		}
		
		private OptionItem[] getDhcpServers()
		{
			ArrayList<OptionItem> ls=new ArrayList<OptionItem>();
			for(String index : getMibParamIndexes("dhcpServerDHCPServerListName")) {
				String dhcp=getMibParameter("dhcpServerDHCPServerListName", index).getValue();
				// Unlike the dialog's list, "N/A" servers are kept here as blank labels, so a
				// stored id always finds its entry.
				if(dhcp.equals("N/A"))
					dhcp="";
				// Unused servers are kept as blank entries here so that the stored ids still map
				// to their labels; "4" is the New interface.
				ls.add(new OptionItem((Integer.parseInt(index)-1) + "", dhcp));
			}
			ls.add(new OptionItem("4", "New"));
			return ls.toArray(new OptionItem[0]);
		}
		
		private String getIpAddress(String index)
		{
			MibParameter paramIp=getMibParameter("vlanTagbasedVLANListNewBridgeIPAddress", index);
			if(paramIp==null)
				return null;
			
			String ip=paramIp.getValue();
			if(ip.equals("0.0.0.0"))
				return null;
			else
				return ip;
		}
		
		private String getMask(String index)
		{
			MibParameter paramIp=getMibParameter("vlanTagbasedVLANListNewBridgeSubnetMask", index);
			if(paramIp==null)
				return null;
			
			String ip=paramIp.getValue();
			if(ip.equals("0.0.0.0"))
				return null;
			else
				return ip;
		}
	}
	
	/**
	 * Dialog for adding or editing one tag-based row. It follows the same pattern as
	 * PortActionPanel: member controls, a refresh() driven by listeners, and a loop that repeats
	 * until the input passes or the user cancels.
	 */
	private class TagActionPanel extends JPanel
	{
		private JLabel labIp;
		private JLabel labMask;
		private JLabel labRelay;
		private JLabel labRelayIp;
		private JLabel labWan;
		private JLabel labOption82;
		
		private JComboBox cbMode;
		private JCheckBox ckBindWan;
		private JComboBox cbBindWan;
		private JTextField txtVid;
		private JCheckBox[] ckPorts;
		private JComboBox cbBridge;
		private JTextField txtIp;
		private JTextField txtMask;
		private JCheckBox ckRelay;
		private JTextField txtRelayIp;
		private JComboBox cbWan;
		private JCheckBox ckOption82;
		
		
		private Parameter[] getAction(String index, boolean edit)
		{
			JLabel labMode=new JLabel("Mode:");
			JLabel labBindWan=new JLabel("Bind WAN:");
			JLabel labVid=new JLabel("VLAN ID:");
			JLabel labInternet=new JLabel("<HTML>Internet Access:<P>(Lan to WAN connection)");
			JLabel labMember=new JLabel("Port Members:");
			JLabel labBridge=new JLabel("Bridge Interface:");
			labIp=new JLabel("IP Address:");
			labMask=new JLabel("Subnet Mask:");
			labRelay=new JLabel("DHCP Relay:");
			labRelayIp=new JLabel("Server IP:");
			labWan=new JLabel("WAN Interface:");
			labOption82=new JLabel("DHCP Relay Option 82");
			
			cbMode=new JComboBox(new OptionItem[]{new OptionItem("0", "NAT"), new OptionItem("1", "Bridge"), new OptionItem("2", "Pure Bridge")});
			
			ckBindWan=new JCheckBox("Enable");
			// getBindWans1 lists WAN-1 to WAN-6 in mode 1 or 2. refresh() soon replaces these
			// items with getBindWans2's list for the current mode.
			cbBindWan=new JComboBox(getBindWans1());
			
			txtVid=new JTextField();
			
			// A new row starts with Internet access checked.
			JCheckBox ckInternet=new JCheckBox("Enable", true);
			
			ckPorts=new JCheckBox[4];
			for(int i=0; i<ckPorts.length; i++)
				ckPorts[i]=new JCheckBox("Port-" + (i+1));
			
			JCheckBox[] ckVaps=new JCheckBox[8];
			for(int i=0; i<ckVaps.length; i++)
				ckVaps[i]=new JCheckBox("VAP-" + (i+1));
			
			// The "New" choice, id "4", is left out for row 1.
			cbBridge=new JComboBox(getDhcpServers(index));
			
			txtIp=new JTextField();
			txtMask=new JTextField();
			
			ckRelay=new JCheckBox("Enable");
			txtRelayIp=new JTextField();
			
			cbWan=new JComboBox(getWans());
			
			ckOption82=new JCheckBox("Enable");
			
			
			if(edit) {
				String mode=getMibParameter("vlanTagbasedVLANListMode", index).getValue();
				String bindWan1=getMibParameter("vlanTagbasedVLANListWanBinden", index).getValue();
				String bindWan2=getMibParameter("vlanTagbasedVLANListWanBind", index).getValue();
				String vid=getMibParameter("vlanTagbasedVLANListVLANID", index).getValue();
				String internet=getMibParameter("vlanTagbasedVLANListInternetAccess", index).getValue();
				// Port and VAP masks are parsed and spread over the boxes, bit i to box i, as in
				// the port-based dialog.
				int ports=Integer.parseInt(getMibParameter("vlanTagbasedVLANListPortMembers", index).getValue());
				int vaps=Integer.parseInt(getMibParameter("vlanTagbasedVLANListVAPMembers", index).getValue());
				String bridge=getMibParameter("vlanTagbasedVLANListBridgeInterface", index).getValue();
				String ip=getMibParameter("vlanTagbasedVLANListNewBridgeIPAddress", index).getValue();
				String mask=getMibParameter("vlanTagbasedVLANListNewBridgeSubnetMask", index).getValue();
				String relay=getMibParameter("vlanTagbasedVLANListNewBridgeDHCPRelayEnable", index).getValue();
				String relayIp=getMibParameter("vlanTagbasedVLANListNewBridgeDHCPRelayServerIP", index).getValue();
				String wan=getMibParameter("vlanTagbasedVLANListNewBridgeWANInterface", index).getValue();
				String option82=getMibParameter("vlanTagbasedVLANListNewBridgeDHCPRelayOption82", index).getValue();
				
				setComboBoxSelection(cbMode, mode);
				ckBindWan.setSelected(bindWan1.equals("1"));
				setComboBoxSelection(cbBindWan, bindWan2);
				if(index.equals("1"))
					txtVid.setText("Native VLAN");
				else
					txtVid.setText(vid);
				ckInternet.setSelected(internet.equals("1"));
				for(int i=0; i<ckPorts.length; i++)
					ckPorts[i].setSelected(((ports>>i)&1)==1);
				for(int i=0; i<ckVaps.length; i++)
					ckVaps[i].setSelected(((vaps>>i)&1)==1);
				setComboBoxSelection(cbBridge, bridge);
				txtIp.setText(ip.equals("0.0.0.0") ? "" : ip);
				txtMask.setText(mask);
				ckRelay.setSelected(relay.equals("1"));
				txtRelayIp.setText(relayIp.equals("0.0.0.0") ? "" : relayIp);
				setComboBoxSelection(cbWan, wan);
				ckOption82.setSelected(option82.equals("1"));
				
				// For the native VLAN the mode combo and the port boxes are locked; VAPs can still
				// change.
				if(index.equals("1")) {
					cbMode.setEnabled(false);
					for(int i=0; i<ckPorts.length; i++)
						ckPorts[i].setEnabled(false);
				}
			}
			
			
			// VAPs already used by any tag-based VLAN (including this one's own, which stay
			// checked) are greyed out unless already selected here, so a VAP is never put in two
			// VLANs. "-1" marks an unused row and is skipped.
			int memberVaps=getMemberVaps();
			for(int i=0; i<ckVaps.length; i++) {
				if(!ckVaps[i].isSelected())
					if(((memberVaps>>i)&1)==1)
						ckVaps[i].setEnabled(false);
			}
			
			
			// Sets the starting enabled and visible state from the mode before the listeners below
			// are attached.
			refresh();
			cbMode.addItemListener(new TagBasedListener2(this));
			cbBindWan.addItemListener(new TagBasedListener2(this));
			cbBridge.addItemListener(new TagBasedListener2(this));
			// ckRelay uses TagBasedListener1, which reacts to both checking and unchecking. The
			// combo boxes use TagBasedListener2, which reacts only to SELECTED.
			ckRelay.addItemListener(new TagBasedListener1(this));
			
			
			JPanel panel=new JPanel(new GridBagLayout());
			// The fixed 800x400 size keeps the dialog the same size as refresh() hides and shows
			// rows.
			panel.setPreferredSize(new Dimension(800, 400));
			GridBagConstraints gc=new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill=GridBagConstraints.BOTH;
			gc.insets=new Insets(1, 2, 1, 2);
			
			gc.gridwidth=1;
			panel.add(labMode, gc);
			gc.gridwidth=2;
			panel.add(cbMode, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labBindWan, gc);
			panel.add(ckBindWan, gc);
			panel.add(cbBindWan, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labVid, gc);
			gc.gridwidth=2;
			panel.add(txtVid, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labInternet, gc);
			panel.add(ckInternet, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			gc.gridheight=2;
			panel.add(labMember, gc);
			gc.gridheight=1;
			for(int i=0; i<ckPorts.length; i++) {
				if(i==0 && ethernetWan)
					continue;
				gc.gridwidth=(i==ckPorts.length-1 ? GridBagConstraints.REMAINDER : 1);
				panel.add(ckPorts[i], gc);
			}
			for(int i=0; i<ckVaps.length; i++) {
				gc.gridwidth=(i==ckVaps.length-1 ? GridBagConstraints.REMAINDER : 1);
				panel.add(ckVaps[i], gc);
			}
			
			gc.gridwidth=1;
			panel.add(labBridge, gc);
			gc.gridwidth=2;
			panel.add(cbBridge, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labIp, gc);
			gc.gridwidth=2;
			panel.add(txtIp, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labMask, gc);
			gc.gridwidth=2;
			panel.add(txtMask, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labRelay, gc);
			panel.add(ckRelay, gc);
			panel.add(labRelayIp, gc);
			gc.gridwidth=2;
			panel.add(txtRelayIp, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labWan, gc);
			gc.gridwidth=2;
			panel.add(cbWan, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.gridwidth=1;
			panel.add(labOption82, gc);
			gc.gridwidth=2;
			panel.add(ckOption82, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			
			gc.weightx=1;
			gc.weighty=1;
			panel.add(Box.createGlue(), gc);
			
			
			while(true) {
				if(!UIMessage.showDialogOkCanel(getRootPane(), edit ? "Edit" : "Add", panel))
					return new Parameter[0];
				
				String mode=((OptionItem) cbMode.getSelectedItem()).id;
				String bridge=((OptionItem) cbBridge.getSelectedItem()).id;
				
				// refresh() always checks Bind WAN, so a mode with no eligible WAN hits this error
				// and the dialog reopens.
				if(ckBindWan.isSelected() && cbBindWan.getItemCount()==0) {
					String msg=String.format("No Bind WAN.");
					UIMessage.showErrorMsg(getRootPane(), msg);
					continue;
				}
				
				// Row 1 is the native VLAN; its ID is never checked or written.
				if(!index.equals("1")) {
					if(!InputChecker.checkStringEmpty(getRootPane(), labVid.getText(), txtVid.getText()))
						continue;
					// Tag-based IDs accept 1-4095, while the reserved range in ConfigPanel is
					// limited to 1-4091.
					if(!InputChecker.checkNumberRange(getRootPane(), labVid.getText(), txtVid.getText(), 1, 4095))
						continue;
					if(!checkVlan1(edit, index, txtVid.getText())) {
						String msg=String.format("%s\n%s %s", Language.Msg265, labVid.getText(), txtVid.getText());
						UIMessage.showErrorMsg(getRootPane(), msg);
						continue;
					}
					// WAN tag clashes are checked only in NAT and Pure Bridge; in Bridge the VID
					// is copied from the WAN itself.
					if(mode.equals("0") || mode.equals("2")) {
						if(!checkVlan2(txtVid.getText())) {
							String msg=String.format("Dulicated with WAN ID\n%s %s", labVid.getText(), txtVid.getText());
							UIMessage.showErrorMsg(getRootPane(), msg);
							continue;
						}
					}
				}
				
				// checkPort needs at least one checked port box; VAPs alone do not pass. A Port-1
				// box left off the form still counts if it was checked.
				if(!checkPort()) {
					String msg="No ports.";
					UIMessage.showErrorMsg(getRootPane(), msg);
					continue;
				}
				
				// Interface id "4" is the "New" entry; only then are IP, mask and relay settings
				// checked and written.
				if(bridge.equals("4")) {
					if(!InputChecker.checkStringEmpty(getRootPane(), labIp.getText(), txtIp.getText()))
						continue;
					if(!InputChecker.checkIpAddress(getRootPane(), labIp.getText(), txtIp.getText()))
						continue;
					if(!InputChecker.checkStringEmpty(getRootPane(), labMask.getText(), txtMask.getText()))
						continue;
					if(ckRelay.isSelected()) {
						if(!InputChecker.checkStringEmpty(getRootPane(), labRelayIp.getText(), txtRelayIp.getText()))
							continue;
						if(!InputChecker.checkIpAddress(getRootPane(), labRelayIp.getText(), txtRelayIp.getText()))
							continue;
					}
				}
				
				break;
			}
			
			
			String mode=((OptionItem) cbMode.getSelectedItem()).id;
			String bindWan1=(ckBindWan.isSelected() ? "1" : "0");
			// The loop above guarantees at least one item here, because Bind WAN is always checked
			// when it ends.
			String bindWan2=((OptionItem) cbBindWan.getSelectedItem()).id;
			String vid=txtVid.getText();
			String internet=(ckInternet.isSelected() ? "1" : "0");
			// getMember packs the boxes into masks. Example: Port-2 and Port-3 give "6".
			String ports=getMember(ckPorts) + "";
			String vaps=getMember(ckVaps) +"";
			String bridge=((OptionItem) cbBridge.getSelectedItem()).id;
			String ip=(txtIp.getText().length()==0 ? "0.0.0.0": txtIp.getText());
			String mask=txtMask.getText();
			String relay=(ckRelay.isSelected() ? "1" : "0");
			String relayIp=(txtRelayIp.getText().length()==0 ? "0.0.0.0" : txtRelayIp.getText());
			String wan=((OptionItem) cbWan.getSelectedItem()).id;
			String option82=(ckOption82.isSelected() ? "1" : "0");
			
			ArrayList<Parameter> ls=new ArrayList<Parameter>();
			ls.add(new Parameter("vlanTagbasedVLANListMode", index, mode));
			ls.add(new Parameter("vlanTagbasedVLANListWanBinden", index, bindWan1));
			if(bindWan1.equals("1"))
				ls.add(new Parameter("vlanTagbasedVLANListWanBind", index, bindWan2));
			if(!index.equals("1"))
				ls.add(new Parameter("vlanTagbasedVLANListVLANID", index, vid));
			ls.add(new Parameter("vlanTagbasedVLANListInternetAccess", index, internet));
			ls.add(new Parameter("vlanTagbasedVLANListPortMembers", index, ports));
			ls.add(new Parameter("vlanTagbasedVLANListVAPMembers", index, vaps));
			ls.add(new Parameter("vlanTagbasedVLANListBridgeInterface", index, bridge));
			
			// For any other interface, the new-bridge columns keep their stored values.
			if(bridge.equals("4")) {
				ls.add(new Parameter("vlanTagbasedVLANListNewBridgeIPAddress", index, ip));
				ls.add(new Parameter("vlanTagbasedVLANListNewBridgeSubnetMask", index, mask));
				ls.add(new Parameter("vlanTagbasedVLANListNewBridgeDHCPRelayEnable", index, relay));
				ls.add(new Parameter("vlanTagbasedVLANListNewBridgeDHCPRelayServerIP", index, relayIp));
				ls.add(new Parameter("vlanTagbasedVLANListNewBridgeWANInterface", index, wan));
				ls.add(new Parameter("vlanTagbasedVLANListNewBridgeDHCPRelayOption82", index, option82));
			}
			
			// Pure Bridge mode turns off VLAN tagging on WAN-1 and WAN-2.
			if(mode.equals("2")) {
				for(int i=1; i<=2; i++)
					ls.add(new Parameter("phyInterfacePhysicalInterfaceWAN" + i + "VlanTagEnable", "0", "0"));
			}
			
			return ls.toArray(new Parameter[0]);
		}
		
		private OptionItem[] getBindWans1()
		{
			// Any of WAN-1 to WAN-6 in mode 1 or 2 is listed, whatever the VLAN mode.
			ArrayList<OptionItem> ls=new ArrayList<OptionItem>();
			for(int i=1; i<=6; i++) {
				if(getMibParamBoolean("phyInterfacePhysicalInterfaceWAN" + i + "OperationMode", "0", new String[]{"1", "2"}))
					ls.add(new OptionItem(i + "", "WAN-" + i));
			}
			return ls.toArray(new OptionItem[0]);
		}
		
		private OptionItem[] getBindWans2()
		{
			// NAT lists WAN-1 to WAN-6 in mode 1 or 2, Bridge lists only WAN-3 to WAN-6 in mode 1,
			// and Pure Bridge lists WAN-1 and WAN-2 in mode 1 or 2.
			String mode=((OptionItem) cbMode.getSelectedItem()).id;
			
			ArrayList<OptionItem> ls=new ArrayList<OptionItem>();
			if(mode.equals("0")) {
				for(int i=1; i<=6; i++) {
					if(getMibParamBoolean("phyInterfacePhysicalInterfaceWAN" + i + "OperationMode", "0", new String[]{"1", "2"}))
						ls.add(new OptionItem(i + "", "WAN-" + i));
				}
			}
			else if(mode.equals("1")) {
				for(int i=3; i<=6; i++) {
					if(getMibParamBoolean("phyInterfacePhysicalInterfaceWAN" + i + "OperationMode", "0", "1"))
						ls.add(new OptionItem(i + "", "WAN-" + i));
				}
			}
			else if(mode.equals("2")) {
				for(int i=1; i<=2; i++) {
					if(getMibParamBoolean("phyInterfacePhysicalInterfaceWAN" + i + "OperationMode", "0", new String[]{"1", "2"}))
						ls.add(new OptionItem(i + "", "WAN-" + i));
				}
			}
			
			return ls.toArray(new OptionItem[0]);
		}
		
		private OptionItem[] getDhcpServers(String index)
		{
			ArrayList<OptionItem> ls=new ArrayList<OptionItem>();
			for(String idx : getMibParamIndexes("dhcpServerDHCPServerListName")) {
				String dhcp=getMibParameter("dhcpServerDHCPServerListName", idx).getValue();
				// Unused "N/A" servers are left out of the dialog, unlike the table list.
				if(!dhcp.equals("N/A"))
					ls.add(new OptionItem((Integer.parseInt(idx)-1) + "", dhcp));
			}
			// The native VLAN cannot create a new bridge interface.
			if(!index.equals("1"))
				ls.add(new OptionItem("4", "New"));
			return ls.toArray(new OptionItem[0]);
		}
		
		private int getMemberVaps()
		{
			// ORs the VAP masks of all fetched rows and skips the "-1" marker. Example: rows
			// holding 0x03 and 0x10 give 0x13, which locks VAP-1, VAP-2 and VAP-5 unless they are
			// already checked.
			int vaps=0;
			
			for(String index : getMibParamIndexes("vlanTagbasedVLANListVAPMembers")) {
				int vap=Integer.parseInt(getMibParameter("vlanTagbasedVLANListVAPMembers", index).getValue());
				if(vap!=-1)
					vaps|=vap;
			}
			
			return vaps;
		}
		
		private OptionItem[] getWans()
		{
			// WAN-1 to WAN-6 use their number as id, with the L2TP entry after them.
			ArrayList<OptionItem> ls=new ArrayList<OptionItem>();
			for(int i=1; i<=6; i++)
				ls.add(new OptionItem(i + "", "WAN-" + i));
			// "128" is the id of the L2TP WAN choice.
			ls.add(new OptionItem("128", "L2TP"));
			return ls.toArray(new OptionItem[0]);
		}
		
		private void refresh()
		{
			// Called after every mode, bind WAN, bridge or relay change, and once before the
			// dialog opens.
			String mode=((OptionItem) cbMode.getSelectedItem()).id;
			
			ckBindWan.setEnabled(false);
			// Bind WAN is always forced on and locked, so the WanBind value is always written.
			ckBindWan.setSelected(true);
			
			// The listener is detached while the combo box items are replaced; otherwise each new
			// item would fire refresh() again, which re-enters this method. This assumes index 0
			// holds the TagBasedListener2 added in getAction.
			ItemListener listener=cbBindWan.getItemListeners()[0];
			cbBindWan.removeItemListener(listener);			
			cbBindWan.setEnabled(ckBindWan.isSelected());
			setComboBoxNewItems(cbBindWan, getBindWans2());
			cbBindWan.addItemListener(listener);
			
			// The "Native VLAN" text marks row 1, whose ID stays locked in every mode.
			if(txtVid.getText().equals("Native VLAN"))
				txtVid.setEnabled(false);
			else if(mode.equals("1")) {
				txtVid.setEnabled(false);
				// With no WAN eligible for bridge mode, the VLAN ID text is left as it is.
				if(cbBindWan.getItemCount()==0)
					;
				else {
					String index=((OptionItem) cbBindWan.getSelectedItem()).id;
					// In Bridge mode the VLAN ID follows the tag value of the bound WAN and cannot
					// be edited.
					txtVid.setText(getMibParameter("phyInterfacePhysicalInterfaceWAN" + index + "VlanTagvalue", "0").getValue());
				}
			}
			else {
				txtVid.setEnabled(true);
			}
				
			// The bridge interface can be picked only in NAT mode; other modes keep the current
			// selection but lock it.
			cbBridge.setEnabled(mode.equals("0"));
			
			// The relay server field is editable only while relay is checked.
			txtRelayIp.setEnabled(ckRelay.isSelected());
			
			// All new-bridge rows appear only when the interface is "New" (id "4").
			boolean dhcp=((OptionItem) cbBridge.getSelectedItem()).id.equals("4");
			labIp.setVisible(dhcp);
			txtIp.setVisible(dhcp);
			labMask.setVisible(dhcp);
			txtMask.setVisible(dhcp);
			labRelay.setVisible(dhcp);
			labRelayIp.setVisible(dhcp);
			ckRelay.setVisible(dhcp);
			txtRelayIp.setVisible(dhcp);
			labWan.setVisible(dhcp);
			cbWan.setVisible(dhcp);
			labOption82.setVisible(dhcp);
			ckOption82.setVisible(dhcp);
		}
		
		private boolean checkVlan1(boolean edit, String index, String vlan)
		{
			// Same rule as the port-based check, over the tag-based VLAN ID column of all 64
			// fetched rows.
			for(String idx : getMibParamIndexes("vlanTagbasedVLANListVLANID")) {
				if(edit && idx.equals(index))
					continue;
				
				if(getMibParamBoolean("vlanTagbasedVLANListVLANID", idx, "-1"))
					continue;
				
				if(getMibParamBoolean("vlanTagbasedVLANListVLANID", idx, vlan))
					return false;
			}
			
			return true;
		}
		
		private boolean checkVlan2(String vlan)
		{
			// Same rule as the port-based check: WAN-1 to WAN-6 in mode 1 or 2 with tagging on and
			// a matching tag value.
			for(int i=1; i<=6; i++) {
				if(!getMibParamBoolean("phyInterfacePhysicalInterfaceWAN" + i + "OperationMode", "0", new String[]{"1", "2"}))
					continue;
				
				if(!getMibParamBoolean("phyInterfacePhysicalInterfaceWAN" + i + "VlanTagEnable", "0", "1"))
					continue;
				
				if(!getMibParamBoolean("phyInterfacePhysicalInterfaceWAN" + i + "VlanTagvalue", "0", vlan))
					continue;
				
				return false;
			}
			
			return true;
		}
		
		private boolean checkPort()
		{
			// Returns true as soon as one port box is checked.
			for(int i=0; i<ckPorts.length; i++) {
				if(ckPorts[i].isSelected())
					return true;
			}
			
			return false;
		}
	}
	
	private class AddTagButton extends MibButton
	{
		public AddTagButton(String text)
		{
			super(text, false);
		}
		
		public Parameter[] getActions()
		{
			String index=null;
			// Same free-slot search as the port-based Add: the first row whose VLAN ID is "-1".
			for(String idx : getMibParamIndexes("vlanTagbasedVLANListVLANID")) {
				if(getMibParamBoolean("vlanTagbasedVLANListVLANID", idx, "-1")) {
					index=idx;
					break;
				}
			}
			
			if(index==null)
				return new Parameter[0];
			
			// A new dialog object is made for each press.
			return new TagActionPanel().getAction(index, false);
		}
	}
	
	private class TagBasedListener1 implements ItemListener
	{
		private TagActionPanel panel;
		
		public TagBasedListener1(TagActionPanel panel)
		{
			this.panel=panel;
		}
		
		public void itemStateChanged(ItemEvent e)
		{
			panel.refresh();
		}
	}
	
	private class TagBasedListener2 implements ItemListener
	{
		private TagActionPanel panel;
		
		public TagBasedListener2(TagActionPanel panel)
		{
			this.panel=panel;
		}
		
		public void itemStateChanged(ItemEvent e)
		{
			if(e.getStateChange()==ItemEvent.SELECTED)
				panel.refresh();
		}
	}
	
	
	private class EditTagButton extends MibButton
	{
		public EditTagButton(String text)
		{
			super(text, false);
		}
		
		public Parameter[] getActions()
		{
			int count=0;
			String index=null;
			
			// Counts checked rows on the page shown. If several are checked, index ends as the
			// last one met.
			for(String idx : getParamIndexes("item")) {
				if(getParameter("item", idx).getBooleanTrueFalse()) {
					index=idx;
					count++;
				}
			}
			
			if(count>1) {
				UIMessage.showErrorMsg(getRootPane(), Language.Msg213);
				return new Parameter[0];
			}
			
			if(index==null)
				return new Parameter[0];
			
			return new TagActionPanel().getAction(index, true);
		}
	}
	
	private class DeleteTagButton extends MibButton
	{
		public DeleteTagButton(String text)
		{
			super(text, false);
		}
		
		public Parameter[] getActions()
		{
			// Row 1, the native VLAN, is never deleted, even when checked.
			ArrayList<Parameter> ls=new ArrayList<Parameter>();
			
			String[] indexes=getParamIndexes("item");
			// Deletes are collected from the highest index down, so removing one row cannot shift
			// the indexes of rows not yet deleted.
			for(int i=indexes.length-1; i>=0; i--) {
				if(getParameter("item", indexes[i]).getBooleanTrueFalse())
					if(!indexes[i].equals("1"))
						ls.add(new Parameter("vlanTagbasedVLANListTableDelete", "0", indexes[i]));
			}
			
			if(ls.size()!=0) {
				String msg=Language.Delete + "?";
				// The prompt appears only when there is something to delete; cancelling sends
				// nothing.
				if(!UIMessage.showMsgOkCance(getRootPane(), msg))
					return new Parameter[0];
			}
			
			return ls.toArray(new Parameter[0]);
		}
	}
	
	
	
	private class OptionPanel extends JPanel
	{
		/**
		 * First and last row ids of the page now shown, or null for an empty page. nextPage
		 * compares the typed id with firstIndex and looks ahead from lastIndex.
		 */
		private String firstIndex;
		private String lastIndex;
		/**
		 * Number of rows shown. nextPage treats fewer than ten as the last page.
		 */
		private int count;
		
		private JTextField txtId;
		
		public OptionPanel()
		{
			JLabel labId=new JLabel("Start from ID:");
			// The page position is the first row id, which must be at least 1.
			txtId=new JTextField("1", 5);
			JButton btFirst=new JButton("|<<");
			JButton btNext=new JButton(">>");
			JButton btRefresh=new JButton("Refresh");
			
			// The label text is stored as the field's name, so the input checks can name the field
			// in their messages.
			txtId.setName(labId.getText());
			
			// Each button reaches this panel through the page's panOption field rather than
			// holding a reference itself.
			btFirst.addActionListener(new FirstListener());
			btNext.addActionListener(new NextListener());
			btRefresh.addActionListener(new RefreshListener());
			
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc=new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill=GridBagConstraints.BOTH;
			gc.insets=new Insets(0, 2, 0, 2);
			
			add(labId, gc);
			add(txtId, gc);
			gc.insets.left=10;
			add(btFirst, gc);
			gc.insets.left=2;
			add(btNext, gc);
			add(btRefresh, gc);
		}
		
		private void refresh(String[] indexes)
		{
			// For an empty page the counters reset to null and 0, but the id field keeps its
			// previous text.
			count=indexes.length;
			firstIndex=(indexes.length==0 ? null : indexes[0]);
			lastIndex=(indexes.length==0 ? null : indexes[indexes.length-1]);
			if(firstIndex!=null)
				txtId.setText(firstIndex);
		}
		
		private String getIndex()
		{
			// Returns the typed id only if it is non-empty and at least 1. Otherwise the checker
			// reports the problem and null stops the caller.
			if(InputChecker.checkStringEmpty(getRootPane(), txtId.getName(), txtId.getText()))
				if(InputChecker.checkNumberMin(getRootPane(), txtId.getName(), txtId.getText(), 1))
					return txtId.getText();
			
			return null;
		}
		
		private void firstPage()
		{
			// Always reloads from row 1, whatever the id field holds.
			updateMibParameter(null, false);
		}
		
		private void nextPage()
		{
			String index=getIndex();
			if(index==null)
				return;
			
			// If the id was edited, that row becomes the new page start; otherwise this steps to
			// the next page.
			if(!index.equals(firstIndex)) {
				updateMibParameter(index, false);
			}
			else {
				// When fewer than ten rows fill the page there is no further page, so the current
				// window is reloaded from its first row.
				if(count<10) {
					updateMibParameter(firstIndex, false);
				}
				else {
					// A full page loads one extra row (eleven) from the last index.
					// updateMibParameter then drops that row if it equals lastIndex; if nothing
					// follows it returns early, with the page's parameters already cleared.
					updateMibParameter(lastIndex, true);
					// A look-ahead that found a next page has moved firstIndex on; when it found
					// none, firstIndex is unchanged and the current page is read again.
					if(index.equals(firstIndex))
						updateMibParameter(firstIndex, false);
				}
			}
		}
		
		private void refreshPage()
		{
			// Reloads the page from the typed id, which gives fresh values for the same window.
			String index=getIndex();
			if(index==null)
				return;
			
			updateMibParameter(index, false);
		}
	}
	
	private class FirstListener implements ActionListener
	{
		/**
		 * Delegates to the option bar's firstPage.
		 */
		public void actionPerformed(ActionEvent e)
		{
			panOption.firstPage();
		}
	}
	
	private class NextListener implements ActionListener
	{
		/**
		 * Delegates to the option bar's nextPage.
		 */
		public void actionPerformed(ActionEvent e)
		{
			panOption.nextPage();
		}
	}
	
	private class RefreshListener implements ActionListener
	{
		/**
		 * Delegates to the option bar's refreshPage.
		 */
		public void actionPerformed(ActionEvent e)
		{
			panOption.refreshPage();
		}
	}
	
	
	private class ReserveListener implements DocumentListener
	{
		/**
		 * Any insert or removal recomputes the end of the reserved range from the start field.
		 */
		private void update(DocumentEvent e)
		{
			panConfig.setReservedId();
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
		 * Plain-text documents fire no attribute changes that matter here.
		 */
		public void changedUpdate(DocumentEvent e)
		{
			
		}
	}
	
	
}
