package com.zaldatro.nms.tree.device.industry.IPS803;

import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.client.alarm.AlarmHistory_Device;
import com.zaldatro.nms.client.parameter.Parameter_IGS803;
import com.zaldatro.nms.client.parameter.Parameter_MSW4424A;
import com.zaldatro.nms.client.parameter.Parameter_MSW4424C;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS803;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.util.UIFormatter;
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.SystemHelper;
import java.awt.Dimension;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.client.ClientFrame;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JComboBox;
import java.awt.FlowLayout;
import java.net.URL;
import java.awt.Insets;
/**
 * Tree node for one switch agent. The constructor fixes the port count and the feature flags that
 * decide which tabs the configuration panel builds.
 */
public class AgentIPS803 extends AgentNode
{
	private int interfaceNumUTP	= 0;
			// interface number of layer2 UTP ports
	private int interfaceNumFiber	= 0;
			// interface number of layer2 Fiber ports
	private int interfaceNum 	= 0;
			// interface number of layer2 ports, depends on the device type

	public static final int PAINT_SYSLED 		= 0;
	public static final int PAINT_OVERVIEW 		= 1;
	
	// table page keys
	protected static final int PROPERTY_KEY_SystemLogTablePage		= 0;
	protected static final int PROPERTY_KEY_MacAddrTablePage		= 1;
	protected static final int PROPERTY_KEY_VLANsTablePage		= 2;
	
	// selected indices for the tables
	protected int  scuNetDHCPPortNum			= 1;
	protected int  stpMSTINum					= 1;
	protected int  poeSchPortNum				= 1;
	protected int  aclACEIdx					= 0;
	protected int  qosTagMapRxPort				= 0;
	protected int  qosSchedulerTxPort			= 0;
	protected int  qosShapingTxPort;
	protected int  qosRemarkTxPort			= 0;
	protected int  qclQCEIdx					= 0;
	protected int  ptpConfigInst				= -1;
	protected int  ptpStatusInst				= -1;
	protected int  l2cpPort					= 1;

	/**
	 * When true, the SFP scan starts at interface 1 instead of after the UTP ports.
	 */
	private boolean is10gCore = false;
	private boolean isMSW4424A;
	private boolean isMSW4424C;
	public AgentIPS803(NMSAgentImpl serverAgent)
	{
		super(serverAgent);
		// The server agent is cast to EmsAgent_IGS803 without a check, so constructing this node
		// for any other agent type throws ClassCastException.
		interfaceNumUTP		= ((EmsAgent_IGS803)agentNode.serverAgent).getInterfaceNumUTP();
		interfaceNumFiber		= ((EmsAgent_IGS803)agentNode.serverAgent).getInterfaceNumFiber();
		isMSW4424A=false;
		isMSW4424C=false;
		// The device type code picks the port count and flags. Types 82 and 85 also set isMSW4424C
		// or isMSW4424A, which switch the redundancy tab and drop the PTP tab.
		switch(agentNode.serverAgent.deviceType)
		{
		case 82:
			interfaceNum  =29;
			is10gCore =true;
			isMSW4424C=true;
			break;
		case 85:
			// Type 85 counts only fiber ports, so the UTP count plays no part in interfaceNum
			// here.
			interfaceNum  = interfaceNumFiber;
			is10gCore =true;
			isMSW4424A =true;
			break;
		case 93:
		case 95:
			interfaceNum = 29;
			is10gCore =true;
			break;
		case 94:
			interfaceNum = 27;
			is10gCore = true;
			break;
		default:
			// Any type not listed counts UTP plus fiber ports; for example 8 UTP and 2 fiber give
			// 10. is10gCore stays false, so the Green Ethernet tab is shown.
			interfaceNum  = interfaceNumUTP+interfaceNumFiber;
			is10gCore =false;
			break;
		}
	}

	public int getInterfaceNumUTP(){ return interfaceNumUTP; }
	public int getInterfaceNumFiber(){ return interfaceNumFiber; }
	public int getInterfaceNum(){ return interfaceNum; }

	/**
	 * LED panel of the device front, PAINT_SYSLED or PAINT_OVERVIEW; a variant with another front
	 * gives its own.
	 */
	protected JPanel getLedPanel(int paint){ return new LedPanelIPS803(this, paint); }

	/** Whether the device has the PTP (IEEE 1588) tab; a variant without PTP returns false. */
	protected boolean hasPTP(){ return true; }

	@Override
	protected void createEquipChildren()
	{

	}

	@Override
	protected boolean checkEquipChildren() { return false; }

	@Override
	public DeviceNode[] getEquipChildren()
	{
		return equipChildren;
	}

	/**
	 * Maps a space-separated location string to an equipment id. A word whose part before ':'
	 * equals Language.Local adds ":0" to the database id; with no such word the id is the bare
	 * database id.
	 */
	@Override
	public DeviceNode getEquipByLocation(String location)
	{
		int siteId=-1;

		// A null location throws here. An empty string yields one empty word, which matches
		// nothing, so the bare database id is used.
		String[] words = location.split(" ");
		for(String equipment: words)
		{
			String[] equipParts = equipment.split(":");
			String equipName = equipParts[0];

			if(equipName.equalsIgnoreCase(Language.Local))
			{
				siteId = 0;
			}
		}

		String equipStructureId = ""+serverAgent.dbId;
		equipStructureId += (siteId!=-1)?(":"+siteId):"";

		return getEquipment(equipStructureId);
	}

	public void setScuNetDHCPPortNum(int value){ scuNetDHCPPortNum = value; }
	public int getScuNetDHCPPortNum(){ return scuNetDHCPPortNum; }

	public void setSTPMSTINum(int value){ stpMSTINum = value; }
	public int getSTPMSTINum(){ return stpMSTINum; }

	public void setPOESchPortNum(int value){ poeSchPortNum = value; }
	public int getPOESchPortNum(){ return poeSchPortNum; }

	public void setACLACEIdx(int value){ aclACEIdx = value; }
	public int getACLACEIdx(){ return aclACEIdx; }

	public void setQoSTagMapRxPort(int value){ qosTagMapRxPort = value; }
	public int getQoSTagMapRxPort(){ return qosTagMapRxPort; }

	public void setQoSSchedulerTxPort(int value){ qosSchedulerTxPort = value; }
	public int getQoSSchedulerTxPort(){ return qosSchedulerTxPort; }

	public void setQoSShapingTxPort(int value){ qosShapingTxPort = value; }
	public int getQoSShapingTxPort(){ return qosShapingTxPort; }

	public void setQoSRemarkTxPort(int value){ qosRemarkTxPort = value; }
	public int getQoSRemarkTxPort(){ return qosRemarkTxPort; }

	public void setQCLQCEIdx(int value){ qclQCEIdx = value; }
	public int getQCLQCEIdx(){ return qclQCEIdx; }

	public void setPTPConfigInst(int value){ ptpConfigInst = value; }
	public int getPTPConfigInst(){ return ptpConfigInst; }

	public void setPTPStatusInst(int value){ ptpStatusInst = value; }
	public int getPTPStatusInst(){ return ptpStatusInst; }

	public void setL2CPPort(int value){ l2cpPort = value; }
	public int getL2CPPort(){ return l2cpPort; }

	public void setTabIndex(int index){ tabIndex = index; }
	public void setSubTabIndex(int index){ tabSubIndex = index; }
	/**
	 * True only for device types 72, 73 and 77 when the model string names "plus" or the listed
	 * port variants; every other type returns false. A null model value for those types throws.
	 */
	public boolean isPlus()
	{
		String model = agentNode.getMibPropertyValue("iModelType.0");

		switch(agentNode.serverAgent.deviceType)
		{
		case 72:
			if(model.contains("plus") || model.contains("8xFE") || model.contains("8xGbE"))
				return true;
			break;
		case 73:
		case 77:
			if(model.contains("plus") || model.contains("4xFE") || model.contains("4xGbE"))
				return true;
			break;
		}

		return false;
	}

	/**
	 * Builds the label for a port row. Type 72 plus models and the default case keep the absolute
	 * port number for fiber ports. Type 72 non-plus models renumber fiber ports from 1, so with 8
	 * UTP ports, port 9 becomes "Fiber 1".
	 */
	private String getPortRowName(int portNum)
	{
		switch(agentNode.serverAgent.deviceType)
		{
		case 82:
		case 93:
		case 94:
		case 95:
			return Language.Port2+" "+portNum;
		case 72:
			if(isPlus())
				 return (portNum<=getInterfaceNumUTP())?(Language.UTP+" "+portNum):(Language.Fiber+" "+portNum);
			else return (portNum<=getInterfaceNumUTP())?(Language.UTP+" "+portNum):(Language.Fiber+" "+(portNum-getInterfaceNumUTP()));
		case 85:
			return Language.Fiber+" "+portNum;
		default:
			return (portNum<=getInterfaceNumUTP())?(Language.UTP+" "+portNum):(Language.Fiber+" "+portNum);
		}
	}

	/**
	 * Returns null while the agent reports "disconnected", so callers must handle a missing panel.
	 */
	@Override
	public JPanel getConfigurationPanel()
	{
		if(getMibPropertyValue("Connect").equalsIgnoreCase("disconnected"))
			return null;

		JPanel panLed = getLedPanel(PAINT_SYSLED);
		Vector<String[][]> vtTitleNames = new	Vector<String[][]>();
		
		// MSW4424C titles show only model and uptime; other types show MAC, hardware and firmware
		// versions.
		if(isMSW4424C){
			String[][] title1 = {{Language.Model,NMSAgentImpl.getDeviceTypeName(agentNode.serverAgent.deviceType)},
					 {Language.UpTime,agentNode.getMibPropertyValue("sysUpTime.0")}};
			vtTitleNames.add(title1);
		}else{
		
			String[][] title1 = {{Language.Model,NMSAgentImpl.getDeviceTypeName(agentNode.serverAgent.deviceType)},
								 {Language.MACAddress,agentNode.getMibPropertyValue("iBaseMacAddress.0")},
	 	 						 {Language.HWVersion,agentNode.getMibPropertyValue("iHardWareVersion.0")},
	 	 						 {Language.FWVersion,agentNode.getMibPropertyValue("iSoftWareVersion.0").replace("\"","")}};
			vtTitleNames.add(title1);
		}
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		String model = agentNode.getMibPropertyValue("iModelType.0");
		Vector<MibConfigPanel> vtPropertyPanels = new Vector<MibConfigPanel>();
		// Each tab is built in its own try block, so a failing tab is replaced by an empty MIB
		// page of the same name and the remaining tabs still load.
		try{
			// System Panel
			vtPropertyPanels.add(getPropPanelSystem(Language.System1));
		}catch(Exception e){
			vtPropertyPanels.add(agentNode.getEmptyMIBPage(Language.System1));
		}

		// The Green Ethernet tab is left out for the 10G core types.
		if(!is10gCore)
		{
			try{
				// Green Ethernet Panel
				vtPropertyPanels.add(getPropPanelGreen(Language.GreenEthernet));
			}
			catch(Exception e){
				vtPropertyPanels.add(agentNode.getEmptyMIBPage(Language.GreenEthernet));}
		}

		try{
			// Ports Panel
			vtPropertyPanels.add(getPropPanelPort(Language.Ports));
		}catch(Exception e){
			vtPropertyPanels.add(agentNode.getEmptyMIBPage(Language.Ports));
		}

		try{
			// Security Panel
			vtPropertyPanels.add(getPropPanelSecurity(Language.Security));
		}catch(Exception e){
			vtPropertyPanels.add(agentNode.getEmptyMIBPage(Language.Security));
		}

		try{
			// Aggreagation Panel
			vtPropertyPanels.add(getPropPanelAggregation(Language.Aggregation));
		}catch(Exception e){
			vtPropertyPanels.add(agentNode.getEmptyMIBPage(Language.Aggregation));
		}
		
		try{
			// Redundency Panel
			if (isMSW4424A || isMSW4424C) {
				vtPropertyPanels.add(getPropPanelRedundency_MSW4424A(Language.Redundency));
			} else {
				vtPropertyPanels.add(getPropPanelRedundency(Language.Redundency));
			}
		}catch(Exception e){
			vtPropertyPanels.add(agentNode.getEmptyMIBPage(Language.Redundency));
		}

		// The PoE tab is added only when the model string contains "ph24" or "PoE".
		if(model.contains("ph24")||model.contains("PoE"))
		{
			try{
				// POE Panel
				vtPropertyPanels.add(getPropPanelPOE("PoE"));
			}catch(Exception e){
				vtPropertyPanels.add(agentNode.getEmptyMIBPage("PoE"));
			}
		}

		try{
			// MacTable Panel
			vtPropertyPanels.add(getPropPanelMACTable(Language.MACTable));
		}catch(Exception e){
			vtPropertyPanels.add(agentNode.getEmptyMIBPage(Language.MACTable));
		}

		try{
			// VLANTrans Panel
			vtPropertyPanels.add(getPropPanelVLANTr("VLAN "+Language.Translation));
		}catch(Exception e){
			vtPropertyPanels.add(agentNode.getEmptyMIBPage("VLAN "+Language.Translation));
		}

		try{
			// VLANs Panel
			vtPropertyPanels.add(getPropPanelVLANS("VLANs"));
		}catch(Exception e){
			vtPropertyPanels.add(agentNode.getEmptyMIBPage("VLANs"));
		}

		try{
			// Private Vlan
			vtPropertyPanels.add(getPropPanelPrvVLAN(Language.Private2+" VLAN"));
		}catch(Exception e){
			vtPropertyPanels.add(agentNode.getEmptyMIBPage(Language.Private2+" VLAN"));
		}

		try{
			// GVRP Panel
			vtPropertyPanels.add(getPropPanelGVRP("GVRP"));
		}catch(Exception e){
			vtPropertyPanels.add(agentNode.getEmptyMIBPage("GVRP"));
		}

		try{
			// VCL Panel
			vtPropertyPanels.add(getPropPanelVCL("VCL"));
		}catch(Exception e){
			vtPropertyPanels.add(agentNode.getEmptyMIBPage("VCL"));
		}
		
		try{
			// Qos Panel
			vtPropertyPanels.add(getPropPanelQoS("QoS"));
		}catch(Exception e){
			vtPropertyPanels.add(agentNode.getEmptyMIBPage("QoS"));
		}
		
		// Mirror Panel
		vtPropertyPanels.add(getPropPanelMirror(Language.Mirror));
		
		try{
			// UPnP Panel
			vtPropertyPanels.add(getPropPanelUPnP("UPnP"));
		}catch(Exception e){
			vtPropertyPanels.add(agentNode.getEmptyMIBPage("UPnP"));
		}

		// The PTP tab is left out for MSW4424A and MSW4424C.
		if (!isMSW4424A && !isMSW4424C && hasPTP()){
			try{
				// PTP Panel
				vtPropertyPanels.add(getPropPanelPTP("PTP (IEEE 1588)"));
			}catch(Exception e){
				vtPropertyPanels.add(agentNode.getEmptyMIBPage("PTP (IEEE 1588)"));
			}
		}
		// The L2CP tab is added only when this MIB property is not in the empty-string condition.
		if(isMibPropertyNotInCondition("dmac-01-80-C2-00-00-00-Mode.1",""))
		{
			try{
				// L2CP Panel
				vtPropertyPanels.add(getPropPanelL2CP("L2CP"));
			}catch(Exception e){
				vtPropertyPanels.add(agentNode.getEmptyMIBPage("L2CP"));
			}
		}

		JTabbedPane tabPane = new JTabbedPane();
		for(MibConfigPanel panProps : vtPropertyPanels)
		{
			// This is called for every tab before it is added, so each tab is set up the same way
			// before it is shown.
			panProps.checkMenuListDepth();
			tabPane.add(panProps.getName(), new JScrollPane(panProps));
		}
		tabPane.addChangeListener(new DeviceNode.TabPaneChangeListener());

		MibFunctionPanel panFunction = getFunctionPanel();
		panFunction.setTabPane(tabPane);

		// The remembered tab index is applied only if it is still in range, because the number of
		// tabs depends on device type and model.
		if(tabIndex < tabPane.getComponentCount())
		{
			tabPane.setSelectedIndex(tabIndex);
		}

		JPanel panTitleBut = new JPanel(new BorderLayout());
		panTitleBut.add(panTitle,BorderLayout.NORTH);
		panTitleBut.add(panFunction,BorderLayout.CENTER);

		// Tool form
		JPanel panTool = new JPanel(new GridBagLayout());
		String border = DeviceNode.getUIShortName(getMibPropertyValue("Name"))+", "+serverAgent.ipAddress;
		panTool.setBorder(UIFormatter.getTitleBorder(border,TitledBorder.LEFT));

		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill= GridBagConstraints.BOTH;
		cs.gridwidth = 1;
		cs.gridheight = 1;
		// The LED panel takes the first column of the tool form. The title and function row fills
		// the rest of the width, a 5-pixel strut follows, and the tab pane is the only part that
		// grows vertically.
		panTool.add(panLed,cs);

		cs.weightx = 1.0;
		cs.gridheight = 1;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(new JScrollPane(panTitleBut,JScrollPane.VERTICAL_SCROLLBAR_NEVER,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED),cs);

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(Box.createVerticalStrut(5),cs);

		cs.weighty = 1.0;
		panTool.add(tabPane,cs);

		return panTool;
	}

	@Override
	public JPanel getAlarmActivePanel() { return new AlarmActive_Device(this); }

	@Override
	public JPanel getAlarmPanel() { return new AlarmHistory_Device(this); }

	@Override
	public JPanel getParameterPanel()
	{
	
		// Types 85, 82 and 72 each map to their own parameter panel. All other types get null.
		switch(serverAgent.deviceType)
		{
		case 85:
			return new Parameter_MSW4424A(this);
		case 82:
			return new Parameter_MSW4424C(this);
		case 72:
			return new Parameter_IGS803(this);
		default:
			return null;
		}

	}

	/**
	 * Builds the System tab. Only the currently selected option page (IP, NTP, time, log or
	 * firmware load) is filled.
	 */
	private MibConfigPanel getPropPanelSystem(String panName)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);

		String[] options = {"IP",Language.NTP,Language.Time2,Language.SystemLog,Language.LoadFirmware};

		// Get tab index
		int optionIndex = getTabIndex(panName);

		MibConfigPanel.OptionPanel panOption 	= panel.getOptionPanel(panName,options,optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage = null;
		// An optionIndex outside 0–4 leaves panPage null, so only the option selector and the glue
		// are added.
		switch(optionIndex)
		{
			case 0:
				panPage = panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
				getPropPanelSystem_IP(panPage,panel);
				break;
			case 1:
				panPage = panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
				getPropPanelSystem_NTP(panPage,panel);
				break;
			case 2:
				panPage = panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
				getPropPanelSystem_Time(panPage,panel);
				break;
			case 3:
				panPage = panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
				getPropPanelSystem_Log(panPage,panel);
				break;
			case 4:
				panPage = panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
				getPropPanelSystem_Load(panPage,panel);
				break;
			default:break;
		}

		JPanel panSys = panel.getConfigurationPanel();

		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel,1);

		consts.gridwidth = GridBagConstraints.REMAINDER;
		panSys.add(panOption,consts);

		if(panPage != null)
		{
			panPage.setBorder(null);
			panSys.add(panPage,consts);
		}

		// The glue is added last with a vertical weight of 1.0, which keeps the content above it
		// pushed to the top.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panSys.add(Box.createGlue(),consts);

		return panel;
	}

	/**
	 * Builds the IP page: global settings, the interface table with add and delete forms, and the
	 * static route table.
	 */
	private void getPropPanelSystem_IP(JPanel panPage, MibConfigPanel panel) {
		String prefix = "i", suffix = ".0";
		MibPropertyForm form;

		JPanel panIPConf = panel.getMibVerticalPanel(Language.IPConfiguration);

		panIPConf.add(agentNode.getMibProperty("Mode", prefix, suffix)
				.getMibItem());
		panIPConf.add(agentNode.getMibProperty("DNSServerType", prefix, suffix)
				.getMibItem());
		panIPConf.add(agentNode.getMibProperty("DNSServerSetting", prefix,
				suffix).getMibItem());
		panIPConf.add(agentNode
				.getMibProperty("DNSproxy", prefix, suffix).getMibItem());

		JPanel panInterface = panel.getMibVerticalPanel(Language.IPInterfaces);

		MibPropertyForm formAdd = agentNode.getMibProperty(
				prefix + "AddInterface" + suffix, Language.AddInterface)
				.getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty(
				prefix + "DeleteInterface" + suffix, Language.DeleteInterface)
				.getMibItem(false);

		formAdd.setPreferredSize(new Dimension(250, 30));
		formDel.setPreferredSize(new Dimension(250, 30));

		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);

		Vector<String> rowNameVlan = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<>();
		// k numbers only the rows actually shown, so labels stay 1, 2, 3 even when VLAN indices
		// skip, e.g. VLANs 1 and 100 become rows 1 and 2.
		int k = 1;
		// Scans every possible VLAN index from 1 to 4095; only indices whose VLAN property is
		// non-empty produce a row.
		for (int i = 1; i <= 4095; i++) {
			if (!agentNode.isMibPropertyInCondition(prefix
					+ "IPinterfaceVLAN." + i, "")) {
				rowNameVlan.add(k + "");
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(
						"iIPinterfaceVLAN." + i, Language.VLANID)
						.getMibColumn());
				vtRowData.add(agentNode.getMibProperty("iIPinterfaceDHCP." + i,
						Language.Enable).getMibCheckBox());
				vtRowData.add(agentNode.getMibProperty(
						"iIPv4CurrentLease." + i, Language.CurrentLease)
						.getMibColumn());
				vtRowData.add(agentNode.getMibProperty("iIPv4Address." + i,
						Language.IPAddress).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("iIPv4MaskLenth." + i,
						Language.MaskLength).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("iIPv6Address." + i,
						Language.IPAddress).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("iIPv6MaskLenth." + i,
						Language.MaskLength).getMibColumn());
				vtDataVlan.add(vtRowData);
				k++;
			}
		}

		// Column-group headers over the interface table and how the columns are merged under them
		String[] nameMrg = { "IPv4 DHCP", "IPv4", "IPv6" };
		// The three headers span the seven data columns in order: DHCP over enable and lease, IPv4
		// over address and mask, IPv6 over address and mask, leaving the VLAN column outside any
		// group.
		int[][] numMrg = {{1, 2, 0}, {0, 2, 0}, {0, 2, 0}};
		JPanel panVlan = panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg,
				true, 0, null, null, rowNameVlan, null, vtDataVlan);
        panInterface.add(panButton);
        panInterface.add(Box.createVerticalStrut(10));
		panInterface.add(panVlan);

		JPanel panRoute = panel.getMibVerticalPanel(Language.IPRoutes);
		form = agentNode.getMibProperty(prefix + "AddRoutes" + suffix, Language.AddRoute).getMibItem(false);
		// The route forms reuse the interface form variables; the interface ones are already added
		// to their panel, so only the new references change.
		formAdd = form;
		form = agentNode.getMibProperty(prefix + "DeleteRoutes" + suffix, Language.DeleteRoute).getMibItem(false);
		formDel = form;
		formAdd.setPreferredSize(new Dimension(250, 30));
		formDel.setPreferredSize(new Dimension(250, 30));
		panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);

		Vector<String> rowNameVlan2 = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<>();
		// Up to eight route slots are checked; rows are labelled by slot number, so gaps show as
		// missing numbers.
		for (int i = 1; i <= 8; i++) {
			if (!agentNode.isMibPropertyInCondition("iIProuteIndex." + i, "")) {
				rowNameVlan2.add(i + "");
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("iNetwork." + i,
						Language.Network).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("iMaskLenth." + i,
						Language.MaskLength).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("iGateway." + i,
						Language.IPGateway).getMibColumn());
				vtDataVlan2.add(vtRowData);
			}
		}

		panRoute.add(panButton);
        panRoute.add(Box.createVerticalStrut(10));
		panRoute.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2,
				null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cst = getMibPanelCst_Leaf();
		cst.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panIPConf, cst);
		cst.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cst);
		cst.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panInterface, cst);
		cst.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cst);
		cst.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panRoute, cst);
	}

	/**
	 * Lists the NTP mode followed by five server address fields, indexed 1 to 5.
	 */
	private void getPropPanelSystem_NTP(JPanel panPage, MibConfigPanel panel) {
		String prefix = "i", suffix = ".0";

		panPage.add(agentNode.getMibProperty("NtpMode", prefix, suffix)
				.getMibItem());
		for (int i = 1; i <= 5; i++) {
			panPage.add(agentNode.getMibProperty(
					"iNtpServerAddress."
							+ i, Language.Server1 + i).getMibItem());
		}
	}

	/**
	 * Builds the time page; which start and end fields appear depends on the daylight saving mode
	 * text read once from the agent.
	 */
	private void getPropPanelSystem_Time(JPanel panPage, MibConfigPanel panel) {
		String prefix = "i", suffix = ".0";

		JPanel panZone = panel
				.getMibVerticalPanel(Language.TimeZoneConfiguration);

		panZone.add(agentNode.getMibProperty("iTimezone.0", Language.TimeZone2)
				.getMibItem());
		panZone.add(agentNode.getMibProperty("TimezoneAcronym", prefix, suffix)
				.getMibItem());

		JPanel panSaving = panel
				.getMibVerticalPanel(Language.DaylightSavingTimeConfiguration);

		panSaving.add(agentNode.getMibProperty("DaylightSavingTimeMode",
				prefix, suffix).getMibItem());

		String savingMode = agentNode
				.getMibPropertyValue("iDaylightSavingTimeMode.0");
		// Containment checks on the mode text: with "disabled" the start, end and offset sections
		// are built but never added to the page.
		boolean isDisableSaving = savingMode.contains("disabled");

		JPanel panStart = panel.getMibVerticalPanel(Language.StartTimeSetting);
		// Week and day fields apply only when the mode text contains "recurring"; note that
		// "nonRecurring" does not contain it, because the case differs.
		if (savingMode.contains("recurring")) {
			panStart.add(agentNode.getMibProperty("DaylightSavingStartingWeek",
					prefix, suffix).getMibItem());
			panStart.add(agentNode.getMibProperty("DaylightSavingStartingDay",
					prefix, suffix).getMibItem());
		}

		panStart.add(agentNode.getMibProperty("DaylightSavingStartingMonth",
				prefix, suffix).getMibItem());
		// Date and year fields appear only for a fixed, one-time daylight saving period.
		if (savingMode.contains("nonRecurring")) {
			panStart.add(agentNode.getMibProperty(
                            "DaylightSavingStartingDate", prefix, suffix)
                    .getMibItem());
			panStart.add(agentNode.getMibProperty("DaylightSavingStartingYear",
					prefix, suffix)
                    .getMibItem());
		}
		panStart.add(agentNode.getMibProperty("DaylightSavingStartingHour",
				prefix, suffix).getMibItem());
		panStart.add(agentNode.getMibProperty("DaylightSavingStartingMinute",
				prefix, suffix).getMibItem());

		JPanel panEnd = panel.getMibVerticalPanel(Language.EndTimeSetting);
		if (savingMode.contains("recurring")) {
			panEnd.add(agentNode.getMibProperty("DaylightSavingEndingWeek",
					prefix, suffix).getMibItem());
			panEnd.add(agentNode.getMibProperty("DaylightSavingEndingDay",
					prefix, suffix).getMibItem());
		}
		panEnd.add(agentNode.getMibProperty("DaylightSavingEndingMonth",
				prefix, suffix).getMibItem());
		if (savingMode.contains("nonRecurring")) {
			panEnd.add(agentNode.getMibProperty("DaylightSavingEndingDate",
					prefix, suffix).getMibItem());
			panEnd.add(agentNode.getMibProperty("DaylightSavingEndingYear",
					prefix, suffix).getMibItem());

		}
			panEnd.add(agentNode.getMibProperty("DaylightSavingEndingHour",
					prefix, suffix).getMibItem());
			panEnd.add(agentNode.getMibProperty("DaylightSavingEndingMinute",
					prefix, suffix).getMibItem());

		JPanel panOffSet = panel
				.getMibVerticalPanel(Language.OffSetSetting);
		// The trailing text only labels the accepted range of 1 to 1440 minutes; nothing here
		// checks the value.
		panOffSet.add(agentNode.getMibProperty("DaylightSavingTimeOffset",
				prefix, suffix, null," (1~1440 " + Language.Minutes + ")").getMibItem());

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cst = getMibPanelCst_Leaf();

		cst.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panZone, cst);
        cst.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cst);
		cst.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panSaving, cst);

		if (!isDisableSaving) {
            cst.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(Box.createVerticalStrut(10), cst);
			cst.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panStart, cst);
            cst.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(Box.createVerticalStrut(10), cst);
			cst.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panEnd, cst);
            cst.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(Box.createVerticalStrut(10), cst);
			cst.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panOffSet, cst);
		}

	}

	private void getPropPanelSystem_Log(JPanel panPage, MibConfigPanel panel) {
		String prefix = "i", suffix = ".0";

		int boxNum = 3;

		JPanel panConfig;
		// A value at the first indexed server slot marks the agent as using one indexed table for
		// all log servers.
		boolean isMultiServer = agentNode.isMibPropertyNotInCondition(
				"iSystemLogServIdx.1", "");
		if (isMultiServer) {
			Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
			Vector<String> rowName = new Vector<String>();
			for (int i = 1; i <= boxNum; i++) {
				// Rows here take the ".n" index instead of ".0"; suffix is reused later for log
				// entry indices.
				suffix = "." + i;
				rowName.add(i + "");
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("SystemLogServerMode",
						prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(
						"SystemLogServerAddress", prefix, suffix)
						.getMibColumn());
				vtRowData.add(agentNode.getMibProperty("SystemLogLevel",
						prefix, suffix).getMibColumn());
				vtData.add(vtRowData);
			}
			panConfig = panel.getMibHorizonTable(0, Language.Server1,
					Language.Configuration, rowName, null, vtData);
		} else if (agentNode.getMibProperty("SystemLogServer2Mode", prefix,
				suffix) != null) {
			Vector<String> vtNames = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
			for (int i = 1; i <= boxNum; i++) {
				vtNames.add(i + "");
				// The first server's properties carry no index in their names
				String index = (i == 1) ? "" : i + "";
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("SystemLogServer"
						+ index + "Mode", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("SystemLogServer"
						+ index + "Address", prefix, suffix).getMibColumn(10));
				
				vtRowData.add(agentNode.getMibProperty("SystemLogLevel" + index,
						prefix, suffix).getMibColumn());
				vtData.add(vtRowData);
			}
			panConfig = panel.getMibHorizonTable(0, Language.Server1,
					Language.Configuration, vtNames, null, vtData);
		} else {
			panConfig = panel.getMibVerticalPanel(Language.Configuration);
			panConfig.add(agentNode.getMibProperty("SystemLogServerMode",
					prefix, suffix).getMibItem());
			MibPropertyForm form = agentNode.getMibProperty(
					"SystemLogServerAddress", prefix, suffix).getMibItem();
			panConfig.add(form);
			panConfig.add(agentNode.getMibProperty("SystemLogLevel", prefix,
					suffix).getMibItem());
		}

		// Each returned entry is an OID index suffix for one log message; its count drives the
		// counter label and the page total.
		Vector<String> vtIndex = agentNode.getMibOIDIndex("iSystemLogMessageID", false,
				true);
		int pageRow = 10;
		int record = vtIndex.size();
		int totalPage = SystemHelper.getTotalPage(record, pageRow);
		int pageNum = 1;
		// A stored page outside 1..totalPage falls back to page 1, so a shrinking log never leaves
		// the view on a page that no longer exists.
		if (getProperty(0) != null) {
			pageNum = Integer.parseInt(getProperty(0));
			if (pageNum < 1 || pageNum > totalPage) {
				pageNum = 1;
			}
		}
		// The clamped page is written back so the paging buttons and the text field start from the
		// page actually shown.
		setProperty(0, pageNum + "");

		// Page bounds are 1-based and inclusive, e.g. page 3 with 10 rows covers entries 21 to 30;
		// the loop below also stops at the last index, so a short final page is allowed.
		int startIndex = (pageNum - 1) * pageRow + 1;
		int endIndex = (pageNum) * pageRow;

		JLabel counter = new JLabel(Language.Counters + ": " + record);
		JLabel labPage = new JLabel(Language.Page + ": " + pageNum + " / "
				+ totalPage);
		JButton btTop = new JButton("|<");
		JButton btPrevious = new JButton("<");
		JButton btNext = new JButton(">");
		JButton btBottom = new JButton(">|");
		btTop.addActionListener(new DeviceNode.PageButtonListener(0, 0,
				totalPage));
		btPrevious.addActionListener(new DeviceNode.PageButtonListener(2, 0,
				totalPage));
		btNext.addActionListener(new DeviceNode.PageButtonListener(3, 0,
				totalPage));
		btBottom.addActionListener(new DeviceNode.PageButtonListener(1, 0,
				totalPage));
		JLabel labTo = new JLabel(Language.Page + ":");
		JTextField txtTo = new JTextField(5);
		txtTo.setText(pageNum + "");
		txtTo.getDocument().addDocumentListener(
				new DeviceNode.PageToListener(0));
		JPanel panButton = new JPanel();
		panButton.add(counter);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(labPage);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(btTop);
		panButton.add(btPrevious);
		panButton.add(btNext);
		panButton.add(btBottom);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(labTo);
		panButton.add(txtTo);
		panButton.add(Box.createHorizontalStrut(50));

		panButton.add(agentNode.getMibProperty("iSystemLogClear.0",
				Language.Clear).getMibButton());

		Vector<String> rowNameMacTable = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataMacTable = new Vector<Vector<MibPropertyForm>>();
		MibProperty prop2, prop3, prop4;
		for (int i = startIndex; i <= endIndex && i <= vtIndex.size(); i++) {
			suffix = vtIndex.get(i - 1);
			prop2 = agentNode.getMibProperty("iSystemLogMessageLevel" + suffix,
					Language.Level);
			prop3 = agentNode.getMibProperty("iSystemLogMessageTime" + suffix,
					Language.Time2);
			prop4 = agentNode.getMibProperty("iSystemLogMessage" + suffix,
					Language.Message);
			// Stops at the first entry missing any of its three properties; later entries on the
			// page are not shown even if they exist.
			if (prop2 == null || prop3 == null || prop4 == null) {
				break;
			}
			// Row labels are the running entry number across all pages, not the OID index suffix.
			rowNameMacTable.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(prop2.getMibColumn(10));
			vtRowData.add(prop3.getMibColumn(10));
			vtRowData.add(prop4.getMibColumn(10));
			vtDataMacTable.add(vtRowData);
		}
		JPanel panLogTable = panel.getMibHorizonTable(rowNameMacTable,
				vtDataMacTable);
		JPanel panButTable = panel.getMibVerticalPanel(Language.Information);
		panButTable.add(panButton);
		panButTable.add(panLogTable);
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cst = getMibPanelCst_Leaf();
		cst.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panConfig, cst);
		cst.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cst);
        cst.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panButTable, cst);
	}

	/**
	 * Builds the firmware page: the current upgrade status and separate IPv4 and IPv6 load forms.
	 */
	private void getPropPanelSystem_Load(JPanel panPage, MibConfigPanel panel) {
		JPanel panLoad;

		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		MibPropertyForm formStatus;
		formStatus = agentNode.getMibProperty("iFirmwareUpgradeStatus",
				Language.UpgradeStatus).getMibForm();
		panStatus.add(formStatus);

		// The load forms are disabled while the upgrade status is anything other than "normal",
		// blocking a second load during an upgrade in progress.
		boolean isNormal = agentNode.isMibPropertyInCondition(
				"iFirmwareUpgradeStatus", "normal");

		MibPropertyForm formIPv4, formIPv6;
		String flag = "iIPv4LoadFirmware";
		formIPv4 = agentNode.getMibProperty(flag, "IPv4").getMibItem(false,
				!isNormal);

		flag = "iIPv6LoadFirmware";
		formIPv6 = agentNode.getMibProperty(flag, "IPv6")
				.getMibItem(false, !isNormal);

		formIPv4.setPreferredSize(new Dimension(250, 30));
		formIPv6.setPreferredSize(new Dimension(250, 30));

		panLoad = panel.getMibVerticalPanel(Language.LoadFirmware);
		panLoad.add(formIPv4);
		panLoad.add(formIPv6);

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cst = getMibPanelCst_Leaf();

		// Set once here; every following add in this method reuses the same full-row width.
		cst.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panStatus, cst);
		panPage.add(Box.createVerticalStrut(5), cst);
		panPage.add(panLoad, cst);

	}
	
	/**
	 * Builds the green tab, where the option panel selects between the LED page and the port
	 * configuration page.
	 */
	private MibConfigPanel getPropPanelGreen(String panName) {
		int index;
		JPanel panPage = null;

		MibConfigPanel panel = new MibConfigPanel(panName);
		String[] options = { "LED", Language.PortConfiguration };
		// The selected index comes from the tab state; an index outside 0..1 leaves panPage null,
		// and only the option panel and glue are added.
		index = getTabIndex(panName);

		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName,
				options, index);
        panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		switch (index) {
		case 0:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[index]);
            getPropPanelGreen_Led(panPage, panel);
            break;
		case 1:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[index]);
            getPropPanelGreen_Config(panPage, panel);
            break;
		}

		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints cts = getMibPanelCst_NotLeaf(panel, 1);
		cts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(panOption, cts);
		if (panPage != null) {
			panPage.setBorder(null);
			panGreen.add(panPage, cts);
		}
		// Trailing glue takes the remaining vertical space so the content stays at the top.
		cts.weighty = 1;
		cts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), cts);

		return panel;
	}

	/**
	 * Builds the LED page: create/delete timer buttons, a table for timers 1–24 (start, end,
	 * intensity) and the maintenance settings.
	 */
	private void getPropPanelGreen_Led(JPanel panPage, MibConfigPanel panel) {
		String prefix1 = "i";
		String suffix1 = ".0";

		// -------------------------------------------------------------------------------------
		// LED Timer
		// -------------------------------------------------------------------------------------
		MibPropertyForm formAdd = agentNode.getMibProperty("CreateLedTimer", prefix1, suffix1).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteLedTimer", prefix1, suffix1).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(250, 30));
		formDel.setPreferredSize(new Dimension(250, 30));
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(20));
		panButton.add(formDel);

		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Timer rows are fixed at indices 1–24 and do not depend on the device's port count.
		for (int i = 1; i <= 24; i++) {
			// The condition check comes before the row name and data are added. This keeps
			// rowNameVlan2 and vtDataVlan2 the same length and in step, with index i shown as the
			// row label.
			if (agentNode.isMibPropertyInCondition("iLedTimerIndex." + i, ""))
				continue;

			rowNameVlan2.add("" + i);
			suffix1 = "." + i;

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("LedStartTime", prefix1, suffix1).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LedEndTime", prefix1, suffix1).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LedIntensity", prefix1, suffix1).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}

		JPanel panTimer = panel.getMibVerticalPanel(Language.LEDIntensityTimers);
		panTimer.add(panButton);
		panTimer.add(Box.createVerticalStrut(10));
		panTimer.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));

		// -------------------------------------------------------------------------------------
		// Maintenance
		// -------------------------------------------------------------------------------------
		JPanel panMaintain = panel.getMibVerticalPanel(Language.Maintenance);
		panMaintain.add(agentNode.getMibProperty("iLedOnTime.0", "On time at link change (Sec.)").getMibItem());
		panMaintain.add(agentNode.getMibProperty("iLedOnAtError.0", "On at errors").getMibItem());

		// -------------------------------------------------------------------------------------
		// Property Panel
		// -------------------------------------------------------------------------------------
		panPage.setLayout(new GridBagLayout());
		// All sections share one constraints object. REMAINDER is set again before each add so
		// that each section starts a new row.
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTimer, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panMaintain, cs);
	}

	/**
	 * Builds one row per UTP port, each with an EEE checkbox and an urgent-queue checkbox group
	 * for queues 1–8.
	 */
	private void getPropPanelGreen_Config(JPanel panPage, MibConfigPanel panel) {
		String prefix1 = "i";
		String suffix1 = ".0";

		// -------------------------------------------------------------------------------------
		// Green Ethernet Power Saving
		// -------------------------------------------------------------------------------------
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= getInterfaceNumUTP(); i++) {
			rowNameVlan2.add(i + "");
			suffix1 = "." + i;
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix1 + "EeePortEnabled" + suffix1, "EEE").getMibCheckBox());
			// The row is added before its second cell. Because the vector is shared, the checkbox
			// group added next still appears in this row.
			vtDataVlan2.add(vtRowData);
			// The last argument is true only for ports 1, 9, 17, … (i % 8 == 1). In other words,
			// it is true for the first port of each group of eight.
			vtRowData.add(agentNode.getMibProperty("EeeUrgentQueues", prefix1, suffix1).getMibCheckBoxGroup(1, 8, 0, "none", null, i % 8 == 1));
		}
		JPanel panConfig = panel.getMibVerticalPanel();
		panConfig.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

		// -------------------------------------------------------------------------------------
		// Property Panel
		// -------------------------------------------------------------------------------------
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panConfig, cs);
	}

	private MibConfigPanel getPropPanelPort(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		String[] options = { Language.Configuration, Language.State, Language.Traffic, "QoS " + Language.QueuingCounter, "QCL", "SFP" };
		// The selected tab is looked up by panel name. Only the selected page is built on each
		// call.
		int optionIndex = getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		// An option index outside 0–5 leaves panPage null. The null check below then adds only the
		// option bar.
		JPanel panPage = null;
		switch (optionIndex) {
		case 0:
			panPage = getPropPanelPort_Config(panel);
			// Pages built by helper methods are named from the option panel's name plus the tab
			// label. This matches the naming that getMibVerticalPanel gets from its arguments.
			panPage.setName(panOption.getName() + options[optionIndex]);
			break;
		case 1:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			panPage.add(getPropPanelPort_State());
			break;
		case 2:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			panPage.add(getPropPanelPort_Traffic(panel));
			break;
		case 3:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			panPage.add(getPropPanelPort_QoS(panel));
			break;
		case 4:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			panPage.add(getPropPanelPort_QCL(panel));
			break;
		case 5:
			panPage = getPropPanelPort_SFP(panel, options[optionIndex]);
			panPage.setName(panOption.getName() + options[optionIndex]);
			break;
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 1);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panOption, consts);

		if (panPage != null) {
			panPage.setBorder(null);
			panConfig.add(panPage, consts);
		}

		// weighty is set only after the real content is added. This way the glue alone takes up
		// extra vertical space and keeps the content at the top.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	private JPanel getPropPanelPort_Config(MibConfigPanel panel) {

		// 10G core devices use their own port table layouts. The generic table below is built only
		// when is10gCore is false.
		if (is10gCore) {
			// A deviceType of 85 selects the MSW4424A layout. Every other 10G core device uses the
			// ICS layout.
			if (agentNode.serverAgent.deviceType == 85) {
				return getPropPanelPort_Config_MSW4424A(panel);
			}

			return getPropPanelPort_Config_ICS(panel);
		}

		String prefix1 = "i";
		String suffix1 = ".0";

		Vector<Vector<MibPropertyForm>> vtData1 = new Vector<Vector<MibPropertyForm>>();
		Vector<String> rowName1 = new Vector<String>();
		// Only port 1 is checked for a PortName property. The result decides the Name column for
		// every row and the merge offset below.
		boolean isPortName = agentNode.getMibProperty(prefix1 + "PortName.1") != null;
		int portNum = getInterfaceNumUTP() + getInterfaceNumFiber();
		for (int i = 1; i <= portNum; i++) {
			rowName1.add(getPortRowName(i));
			suffix1 = "." + i;

			Vector<MibPropertyForm> vtRowData1 = new Vector<MibPropertyForm>();
			if (isPortName)
				vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortName" + suffix1, Language.Name).getMibColumn(11, 100));
			vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortLink" + suffix1, Language.Link1).getMibColumn());
			vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortSpeedCurrent" + suffix1, Language.Speed).getMibColumn());
			if (i <= getInterfaceNumUTP()) {
				// The model string is read again on each UTP port. Its value decides whether
				// "speed1Gfdx" is filtered out of the mode list.
				String model = agentNode.getMibPropertyValue("iModelType.0");
				if (model.startsWith("ifs") || model.contains("100Base") || model.contains("803gsm") || model.contains("X-FE") || model.contains("zes")) {
					String[] filterOptions = { "speed1Gfdx" };
					vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortSpeedMode" + suffix1, Language.Mode).getMibColumn(filterOptions));
				}
				else
					vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortSpeedMode" + suffix1, Language.Mode).getMibColumn());
			}
			else {
				// Fiber ports hide the 10M and 100M half-duplex modes.
				String[] filterOptions = { "speed10Mhdx", "speed10Mfdx", "speed100Mhdx" };
				vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortSpeedMode" + suffix1, Language.Mode).getMibColumn(filterOptions));
			}
			vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortFlowCtrlCurrentRx" + suffix1, Language.Rx).getMibColumn());
			vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortFlowCtrlCurrentTx" + suffix1, Language.Tx).getMibColumn());
			vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortFlowCtrlEnabled" + suffix1, Language.Enable).getMibCheckBox());
			vtRowData1.add(agentNode.getMibProperty("PortMaxFrameSize", prefix1, suffix1).getMibColumn());
			// Ports up to the UTP count are copper. Ports after that, up to UTP+fiber, are treated
			// as fiber.
			if (i <= getInterfaceNumUTP())
				vtRowData1.add(agentNode.getMibProperty("PortExcCollMode", prefix1, suffix1).getMibColumn());
			else
				vtRowData1.add(agentNode.getMibProperty("PortExcCollMode", prefix1, "." + getInterfaceNumUTP()).getMibFakeColumn());

			vtData1.add(vtRowData1);
		}

		String[] nameMrg = { Language.FlowControl };
		// The first number is the column where the Flow Control header starts: Rx sits at column 4
		// when the Name column is shown (Name, Link, Speed, Mode, Rx) and at column 3 without it.
		// The group covers 3 columns: Rx, Tx and Enable. If columns are added before Rx, this
		// index must move with them.
		int[][] numMrg = { { isPortName ? 4 : 3, 3, 2 } };

		return panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, true, 0, Language.Port2, null, rowName1, null, vtData1);
	}

	private JPanel getPropPanelPort_Config_ICS(MibConfigPanel panel) {
		String prefix1 = "i";
		String suffix1 = ".0";

		// Either model string enables the extended mode list, which includes "speed10G", for ports
		// above 24.
		boolean isIGS2804 = agentNode.isMibPropertyInCondition("iModelType.0", "IGS-S2804TM") || agentNode.isMibPropertyInCondition("iModelType.0", "28G-4Combo");

		Vector<Vector<MibPropertyForm>> vtData1 = new Vector<Vector<MibPropertyForm>>();
		Vector<String> rowName1 = new Vector<String>();
		for (int i = 1; i <= getInterfaceNum(); i++) {
			rowName1.add(getPortRowName(i));
			suffix1 = "." + i;

			Vector<MibPropertyForm> vtRowData1 = new Vector<MibPropertyForm>();
			vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortLink" + suffix1, Language.Link1).getMibColumn());
			vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortSpeedCurrent" + suffix1, Language.Speed).getMibColumn());

			// The last port is tested first, so it gets the fiber/10G list even if its number is
			// 20 or below or falls in 21–24. Moving this branch lower would change which speed
			// options it is offered.
			if (i == getInterfaceNum()) {
				String[] filterOptions = { "speedSFPAutoAMS", "speed100FXAMS", "speed1000XAMS", "speed100FX", "speed1000X", "speed10G" };
				vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortSpeedMode" + suffix1, Language.Mode).getMibColumn(filterOptions));
			} else if (i <= 20) {
				String[] filterOptions = { "speed10Mhdx", "speed10Mfdx", "speed100Mhdx", "speedSFPAutoAMS", "speed100FXAMS", "speed1000XAMS", "speed100FX", "speed1000X", "speed10G" };
				vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortSpeedMode" + suffix1, Language.Mode).getMibColumn(filterOptions));
			} else if (21 <= i && i <= 24) {
				String[] filterOptions = { "speed10G" };
				vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortSpeedMode" + suffix1, Language.Mode).getMibColumn(filterOptions));
			} else if (isIGS2804) {
				String[] filterOptions = { "auto", "speed10Mhdx", "speed10Mfdx", "speed100Mhdx", "speed100Mfdx", "speedSFPAutoAMS", "speed100FXAMS", "speed1000XAMS", "speed100FX", "speed1000X", "speed10G" };
				vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortSpeedMode" + suffix1, Language.Mode).getMibColumn(filterOptions));
			} else {
				String[] filterOptions = { "auto", "speed10Mhdx", "speed10Mfdx", "speed100Mhdx", "speed100Mfdx", "speedSFPAutoAMS", "speed100FXAMS", "speed1000XAMS", "speed100FX", "speed1000X" };
				vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortSpeedMode" + suffix1, Language.Mode).getMibColumn(filterOptions));
			}

			vtRowData1.add(agentNode.getMibProperty("PortMaxFrameSize", prefix1, suffix1).getMibColumn());

			// Only the last port and ports 21–24 get a real excess-collision column. On isMSW4424C
			// the "none" choice is filtered out.
			if (i == getInterfaceNum() || (21 <= i && i <= 24)) {
				String[] filterOptions = { "none" };
				if (this.isMSW4424C)
					vtRowData1.add(agentNode.getMibProperty("PortExcCollMode", prefix1, suffix1).getMibColumn(filterOptions));
				else
					vtRowData1.add(agentNode.getMibProperty("PortExcCollMode", prefix1, suffix1).getMibColumn());
			}
			else
				vtRowData1.add(agentNode.getMibProperty("PortExcCollMode", prefix1, ".21").getMibFakeColumn());

			vtData1.add(vtRowData1);
		}

		return panel.getMibHorizonTable(0, Language.Port2, null, rowName1, null, vtData1);
	}

	private JPanel getPropPanelPort_Config_MSW4424A(MibConfigPanel panel) {
		String prefix1 = "i";
		String suffix1 = ".0";

		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		Vector<String> rowName = new Vector<String>();
		for (int i = 1; i <= getInterfaceNum(); i++) {
			suffix1 = "." + i;
			MibProperty alias = agentNode.getMibProperty("iPortAlias" + suffix1, Language.Alias);

			rowName.add(getPortRowName(i));

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix1 + "PortLink" + suffix1, Language.Link1).getMibColumn(10));
			vtRowData.add(agentNode.getMibProperty(prefix1 + "PortSpeedCurrent" + suffix1, Language.Speed).getMibColumn(10));
			// Ports 1–24 cannot choose "auto" or 100M full duplex. Ports above 24 cannot choose
			// "speed10G".
			if (i <= 24) {
				String[] filterOptions = { "speed10Mhdx", "speed10Mfdx", "speed100Mhdx", "speedSFPAutoAMS", "speed100FXAMS", "speed1000XAMS", "speed100FX", "speed1000X", "speed10G" };
				vtRowData.add(agentNode.getMibProperty(prefix1 + "PortSpeedMode" + suffix1, Language.Mode).getMibColumn(filterOptions));
			} else {
				String[] filterOptions = { "auto", "speed10Mhdx", "speed10Mfdx", "speed100Mhdx", "speed100Mfdx", "speedSFPAutoAMS", "speed100FXAMS", "speed1000XAMS", "speed100FX", "speed1000X" };
				vtRowData.add(agentNode.getMibProperty(prefix1 + "PortSpeedMode" + suffix1, Language.Mode).getMibColumn(filterOptions));
			}

			vtRowData.add(agentNode.getMibProperty("PortMaxFrameSize", prefix1, suffix1).getMibColumn(11));

			// The alias column is added only when the device has an alias property for this port.
			if (alias != null)
				vtRowData.add(alias.getMibColumn(11, 150));
			vtData.add(vtRowData);
		}

		return panel.getMibHorizonTable(0, Language.Port2, null, rowName, null, vtData);
	}

	private JPanel getPropPanelPort_State() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		// The LED panel is placed on the west side so it keeps its preferred width instead of
		// stretching.
		panel.add(getLedPanel(PAINT_OVERVIEW), BorderLayout.WEST);
		return panel;
	}

	private JPanel getPropPanelPort_Traffic(MibConfigPanel panel) {
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();

		for (int i = 1; i <= portNum; i++) {
			rowName.add(getPortRowName(i));

			// Each counter is indexed by port number alone. Row i shows port i.
			String oidPortSuffix = "." + i;
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("iReceivedPackets" + oidPortSuffix, Language.RxPackets).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iTransmittedPackets" + oidPortSuffix, Language.TxPackets).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iReceivedBytes" + oidPortSuffix, Language.RxBytes).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iTransmittedBytes" + oidPortSuffix, Language.TxBytes).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iReceivedErrors" + oidPortSuffix, Language.RxErrors).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iTransmittedErrors" + oidPortSuffix, Language.TxErrors).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iReceivedDrops" + oidPortSuffix, Language.RxDrops).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iTransmittedDrops" + oidPortSuffix, Language.TxDrops).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iReceivedFiltered" + oidPortSuffix, Language.RxFilters).getMibColumn());
			vtData.add(vtRowData);
		}

		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panel.getMibHorizonTable(0, Language.Port2, null, rowName, null, vtData), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// The clear button is added under the table, separated by a 10-pixel gap.
		panCom.add(agentNode.getMibProperty("iPortsTrafficClear.0", Language.Clear).getMibButton(), cs);
		return panCom;
	}

	private JPanel getPropPanelPort_QoS(MibConfigPanel panel) {
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();

		for (int i = 1; i <= portNum; i++) {
			rowName.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			for (int q = 0; q < 8; q++) {
				// The suffix is port then queue. For example, port 3 queue 5 gives ".3.5". Each
				// row has 16 cells, in the order Q0 Rx, Q0 Tx, … Q7 Tx.
				String oidPortSuffix = "." + i + "." + q;
				vtRowData.add(agentNode.getMibProperty("iQueueRxPackets" + oidPortSuffix, "Q" + q + " Rx").getMibColumn());
				vtRowData.add(agentNode.getMibProperty("iQueueTxPackets" + oidPortSuffix, "Q" + q + " Tx").getMibColumn());
			}
			vtData.add(vtRowData);
		}

		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panel.getMibHorizonTable(0, Language.Port2, null, rowName, null, vtData), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(agentNode.getMibProperty("iPortsQosStatisticsClear.0", Language.Clear).getMibButton(), cs);
		return panCom;
	}


	/**
	 * Qos Control List
	 */
	private JPanel getPropPanelPort_QCL(MibConfigPanel panel){
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		final int MAX_QCL = 240;
		for(int i=1; i<=MAX_QCL; i++){
			// An empty iQclStatusIndex marks an unused slot; its row number is kept as the row
			// name so gaps in numbering show.
			if( !agentNode.isMibPropertyInCondition("iQclStatusIndex."+i, "") ){
				rowName.add(""+i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add( agentNode.getMibProperty( "iQclUser."+i, Language.User ).getMibColumn() );
				vtRowData.add( agentNode.getMibProperty( "iQCEntryNumber."+i, "QCE" ).getMibColumn() );
				vtRowData.add( agentNode.getMibProperty( "iQclFrameType."+i, Language.FrameType ).getMibColumn() );
				vtRowData.add( agentNode.getMibProperty( "iQclPort."+i, Language.Port2 ).getMibColumn() );
				vtRowData.add( agentNode.getMibProperty( "iQclActionClass."+i, "CoS" ).getMibColumn() );
				vtRowData.add( agentNode.getMibProperty( "iQclActionDPL."+i, "DPL" ).getMibColumn() );
				vtRowData.add( agentNode.getMibProperty( "iQclActionDSCP."+i, "DSCP" ).getMibColumn() );
				vtRowData.add( agentNode.getMibProperty( "iQclConflict."+i, Language.Conflict ).getMibColumn() );
				vtData.add(vtRowData);
			}
		}
		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		if(rowName.size()>0){
			String [] nameMrg = {Language.Action2};
			// Groups the Action columns under one header; the numbers must stay in step with the
			// eight columns added per row above, where the last three before Conflict are the
			// actions.
			int[][] numMrg = new int[][]{{4, 3, 1}};
			panCom.add( panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, rowName, vtData), cs );
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panCom.add(Box.createVerticalStrut(10), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			// The resolve-conflict button is only offered when at least one QCL entry exists.
			panCom.add( agentNode.getMibProperty("PortsQclResolveConflict", "i" ,".0").getMibButton(), cs);
		} else {
			panCom.add(new JLabel("No Entry                    "), cs);
		}
		return panCom;
	}

	/**
	 * SFP Information
	 */
	private JPanel getPropPanelPort_SFP(MibConfigPanel panel, String title) {
		Vector<String> vtColumnNamesSfp = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSfp = new Vector<Vector<MibPropertyForm>>();
		// On a 10G core every interface is scanned from 1; otherwise the UTP ports come first and
		// only ports after them can hold an SFP.
		for (int i = (is10gCore) ? 1 : getInterfaceNumUTP()+1; i <= getInterfaceNum(); i++) {
			final String oidPortSuffix = "."+i;
			// A port whose SFP type is "none" gets no row, so an empty cage leaves no gap in the
			// table.
			boolean isSfp = agentNode.isMibPropertyNotInCondition("iSfpType"+oidPortSuffix, "none");
			if (isSfp) {
				vtColumnNamesSfp.add( getPortRowName(i));
				Vector<MibPropertyForm> vtColumnData = new Vector<MibPropertyForm>();
				vtColumnData.add( agentNode.getMibProperty( "iSfpVendorName"+oidPortSuffix, Language.VendorName ).getMibColumn(10) );
				vtColumnData.add( agentNode.getMibProperty( "iSfpVendorPartNumber"+oidPortSuffix, Language.VendorPartNumber ).getMibColumn(10) );
				if(agentNode.getMibProperty("iSfpVendorSerialNumber"+oidPortSuffix)!=null){ // serial number column only where the device provides it
					vtColumnData.add( agentNode.getMibProperty( "iSfpVendorSerialNumber"+oidPortSuffix, Language.VendorSerialNumber ).getMibColumn(10) );
				}
				vtColumnData.add( agentNode.getMibProperty( "iSfpType"+oidPortSuffix, Language.FiberType ).getMibColumn(10) );
				vtColumnData.add( agentNode.getMibProperty( "iSfpWaveLength"+oidPortSuffix, Language.WaveLength ).getMibColumn(10) );
				vtColumnData.add( agentNode.getMibProperty( "iSfpWaveLength2"+oidPortSuffix, Language.WaveLength2 ).getMibColumn(10) );
				vtColumnData.add( agentNode.getMibProperty( "iSfpLinkLength"+oidPortSuffix, Language.LinkLength ).getMibColumn(10) );
				vtColumnData.add( agentNode.getMibProperty( "iSfpTXPower"+oidPortSuffix, Language.TxPower ).getMibColumn(10) );
				vtColumnData.add( agentNode.getMibProperty( "iSfpRXPower"+oidPortSuffix, Language.RxPower ).getMibColumn(10) );
				vtColumnData.add( agentNode.getMibProperty( "iSfpRXSensitivity"+oidPortSuffix, Language.RxSensitivity).getMibColumn(10) );
				vtColumnData.add( agentNode.getMibProperty( "iSfpTemperature"+oidPortSuffix, Language.Temperature3).getMibColumn(10) );
				if(Version.isNJ()){
					// Quotes are stripped because the agent value can arrive quoted, which would
					// break the lexical version comparison below.
					final String fwVer = agentNode.getMibPropertyValue("iSoftWareVersion.0").replace("\"", "");
					boolean isOTDR;
					// Only device types 72, 79, 93 and 94 can show the four extra fiber columns,
					// each pair with its own minimum firmware; any other type never gets them.
					switch(agentNode.serverAgent.deviceType){
					case 72: case 79:
						// Firmware versions are compared as strings, so "1.103" or any later
						// string such as "1.2" passes, and ">-1" means equal or greater.
						isOTDR = (fwVer.compareTo("1.103")>-1);
						break;
					case 93: case 94:
						isOTDR = (fwVer.compareTo("1.044")>-1);
						break;
					default:
						isOTDR = false;
					}
					// These columns are added only on the NJ build with enough firmware, so rows
					// from different devices can have different column counts.
					if(isOTDR){
						vtColumnData.add( agentNode.getMibProperty( "iSfpFdist"+oidPortSuffix, "Fdist").getMibColumn(10) );
						vtColumnData.add( agentNode.getMibProperty( "iSfpFstatus"+oidPortSuffix, "Fstatus").getMibColumn(10) );
						vtColumnData.add( agentNode.getMibProperty( "iSfpControl"+oidPortSuffix, "Control").getMibColumn(10) );
						vtColumnData.add( agentNode.getMibProperty( "iSfpFContorl"+oidPortSuffix, "FControl").getMibColumn(10) );
					}
				}

				vtDataSfp.add(vtColumnData);
			}
		}
		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		if(vtColumnNamesSfp.size()>0){
			panCom.add(panel.getMibVerticalTable(vtColumnNamesSfp, vtDataSfp), cs);
		} else {
			panCom.add(new JLabel("No Entry                    "), cs);
		}
		return panCom;
	}

	/**
	 * Security page structure
	 */
	private MibConfigPanel getPropPanelSecurity(String panName){
		final MibConfigPanel panel = new MibConfigPanel(panName);
		final String[] options = {Language.Switch, Language.Network, "RADIUS"};
		final int optionIndex = getTabIndex(panName);
		final MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(null, panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage = null;
		switch(optionIndex){
		case 0: // Security -> Switch
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			final String fwVer = agentNode.getMibPropertyValue("iSoftWareVersion.0").replace("\"", "");
			// Firmware 1.103 or later (by string order) gets the layout with a Users tab, which
			// shifts all later tab indexes by one.
			final boolean isFW1103 = (fwVer.compareTo("1.103")>-1);
			if(isFW1103) getPropPanelSecurity_SwitchV2(panOption.getSelectedLab(), panPage, panel);
			else getPropPanelSecurity_Switch(panOption.getSelectedLab(), panPage, panel);
			break;
		case 1: // Security -> Network
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelSecurity_Network(panOption.getSelectedLab(), panPage, panel);
			panPage.setBorder(null);
			break;
		case 2: // Security -> RADIUS
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelSecurity_RADIUS(panOption.getSelectedLab(), panPage, panel);
			break;
		}
		JPanel panSecurity = panel.getConfigurationPanel();
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 1);
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panSecurity.add(panOption, consts);
		// panPage stays null only if the saved tab index is outside 0..2, and then only the tab
		// strip is shown.
		if(panPage!=null){
			panPage.setBorder(null);
			panSecurity.add(panPage, consts);
		}
		// Trailing glue takes the spare height so the content stays at the top.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panSecurity.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Security -> Switch
	 */
	private void getPropPanelSecurity_Switch(JLabel labUp, JPanel panSwitch, MibConfigPanel panel){
		final String[] options = {Language.Privilege, Language.Authentication, "SSH", "HTTPS",  Language.AccessManagement};
		final int tab3rdIndex = getTabIndex(panSwitch.getName());
		final MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(labUp, panSwitch.getName(), options, tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage2 = null;
		switch(tab3rdIndex){
		case 0: // Security -> Switch -> Privilege
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelSecurity_Switch_Prv(panOption.getSelectedLab(), panPage2, panel);
			break;
		case 1: // Security -> Switch -> Authentication
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelSecurity_Switch_Auth(panOption.getSelectedLab(), panPage2, panel);
			break;
		case 2: // Security -> Switch -> SSH
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelSecurity_Switch_SSH(panOption.getSelectedLab(), panPage2, panel);
			break;
		case 3: // Security -> Switch -> HTTPS
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelSecurity_Switch_HTTPS(panOption.getSelectedLab(), panPage2, panel);
			break;
		case 4: // Security -> Switch -> Access Management
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelSecurity_Switch_Access(panOption.getSelectedLab(), panPage2, panel);
			break;
		}
		panSwitch.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panSwitch.add(panOption, consts);
		if(panPage2!=null){
			panPage2.setBorder(null);
			panSwitch.add(panPage2, consts);
		}
	}
	// User Based Privilege Management
	private void getPropPanelSecurity_SwitchV2(JLabel labUp, JPanel panSwitch, MibConfigPanel panel){
		final String[] options = {Language.Users, Language.Privilege, Language.Authentication, "SSH", "HTTPS",  Language.AccessManagement};
		final int tab3rdIndex = getTabIndex(panSwitch.getName());
		final MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(labUp, panSwitch.getName(), options, tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage2 = null;
		switch(tab3rdIndex){
		case 0: // Security -> Switch -> Users
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelSecurity_Switch_Users(panOption.getSelectedLab(), panPage2, panel);
			break;
		case 1: // Security -> Switch -> Privilege
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelSecurity_Switch_Prv(panOption.getSelectedLab(), panPage2, panel);
			break;
		case 2: // Security -> Switch -> Authentication
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelSecurity_Switch_Auth(panOption.getSelectedLab(), panPage2, panel);
			break;
		case 3: // Security -> Switch -> SSH
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelSecurity_Switch_SSH(panOption.getSelectedLab(), panPage2, panel);
			break;
		case 4: // Security -> Switch -> HTTPS
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelSecurity_Switch_HTTPS(panOption.getSelectedLab(), panPage2, panel);
			break;
		case 5: // Security -> Switch -> Access Management
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelSecurity_Switch_Access(panOption.getSelectedLab(), panPage2, panel);
			break;
		}
		panSwitch.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panSwitch.add(panOption, consts);
		if(panPage2!=null){
			panPage2.setBorder(null);
			panSwitch.add(panPage2, consts);
		}
	}
	// User Based Privilege Management
	private void getPropPanelSecurity_Switch_Users(JLabel labUp, JPanel panPage2, MibConfigPanel panel){
		final String prefix = "i";
		// suffix starts as ".0" for the scalar add/delete items and is then reused per row as
		// ".i".
		String suffix = ".0";
		MibPropertyForm formAdd = agentNode.getMibProperty("AddUser", prefix, suffix).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteUser", prefix, suffix).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(250, 30));
		formDel.setPreferredSize(new Dimension(250, 30));
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i=1; i<=20; i++) {
			if( !agentNode.isMibPropertyInCondition("iUserName."+i, "")){
				rowNameVlan2.add(""+i);
				suffix = "."+i;
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add( agentNode.getMibProperty( "UserName", prefix, suffix ).getMibColumn() );
				vtRowData.add( agentNode.getMibProperty( "UserPassword", prefix, suffix ).getMibColumn() );
				// Slot 1's privilege level is passed true, unlike every other row.
				vtRowData.add( agentNode.getMibProperty( "UserPrivilegeLevel", prefix, suffix ).getMibColumn(i==1) );
				vtDataVlan2.add(vtRowData);
			}
		}
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(panButton, cs);
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2), cs);
	}
	/**
	 * Scans privilege group IDs 0 to 998 and names each row by its group name.
	 */
	private void getPropPanelSecurity_Switch_Prv(JLabel labUp, JPanel panPage2, MibConfigPanel panel){
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		final int MAX_PRV = 999;
		for (int i=0; i<MAX_PRV; i++) {
			// An empty group ID means no group at that index.
			if( !agentNode.isMibPropertyInCondition("iPrivilegeGroupID."+i, "") ){
				// Assumes the group name property exists for every non-empty ID; a missing one
				// would throw here.
				rowNameVlan2.add( agentNode.getMibProperty( "iPrivilegeGroupName."+i ).getNewValue().toString() );
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add( agentNode.getMibProperty( "iPrivilegeConfigReadOnlyLevel."+i, "<html>Configuration<br>Read-Only</html>" ).getMibColumn() );
				vtRowData.add( agentNode.getMibProperty( "iPrivilegeConfigReadWriteLevel."+i, "<html>Configuration/Execute<br>Read/Write</html>" ).getMibColumn() );
				vtRowData.add( agentNode.getMibProperty( "iPrivilegeStatusReadOnlyLevel."+i, "<html>Status/Statistics<br>Read-Only</html>" ).getMibColumn() );
				vtRowData.add( agentNode.getMibProperty( "iPrivilegeStatusReadWriteLevel."+i, "<html>Status/Statistics<br>Read/Write</html>" ).getMibColumn() );
				vtDataVlan2.add(vtRowData);
			}
		}
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(panel.getMibHorizonTable(47, Language.GroupName, null, rowNameVlan2, null, vtDataVlan2), cs);
	}

	/**
	 * Always four client rows, one per authentication client interface.
	 */
	private void getPropPanelSecurity_Switch_Auth(JLabel labUp, JPanel panPage2, MibConfigPanel panel){
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i=1; i<=4; i++) {
			rowNameVlan2.add( agentNode.getMibProperty( "iAuthenticationClientInterface."+i ).getNewValue().toString() );
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add( agentNode.getMibProperty( "iAuthenticationMethod1."+i, Language.Method+" 1" ).getMibColumn() );
			boolean booM2ReadOnly = false;
			boolean booM3ReadOnly = false;
			// If method 1 is "none" or "local", methods 2 and 3 are passed true so no further
			// fallback can be chosen.
			if( agentNode.isMibPropertyInCondition( "iAuthenticationMethod1."+i, "none" ) || agentNode.isMibPropertyInCondition( "iAuthenticationMethod1."+i, "local" ) ){
				booM2ReadOnly = true;
			}
			if(booM2ReadOnly){
				booM3ReadOnly = true;
			} else {
				// Method 3 is likewise passed true when method 2 already ends the chain with
				// "none" or "local".
				if( agentNode.isMibPropertyInCondition( "iAuthenticationMethod2."+i, "none" ) || agentNode.isMibPropertyInCondition( "iAuthenticationMethod2."+i, "local" ) ){
					booM3ReadOnly = true;
				}

			}
			vtRowData.add( agentNode.getMibProperty( "iAuthenticationMethod2."+i, Language.Method+" 2").getMibColumn(booM2ReadOnly) );
			vtRowData.add( agentNode.getMibProperty( "iAuthenticationMethod3."+i, Language.Method+" 3").getMibColumn(booM3ReadOnly) );

			vtDataVlan2.add(vtRowData);
		}
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(panel.getMibHorizonTable(0, Language.Client, null, rowNameVlan2, null, vtDataVlan2), cs);
	}
	private void getPropPanelSecurity_Switch_SSH(JLabel labUp, JPanel panPage2, MibConfigPanel panel){
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(agentNode.getMibProperty("SshMode", "i", ".0").getMibItem(), cs);
	}
	private void getPropPanelSecurity_Switch_HTTPS(JLabel labUp, JPanel panPage2, MibConfigPanel panel){
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add( agentNode.getMibProperty("HttpsMode", "i", ".0").getMibItem(), cs );
		// The redirect option appears only while HTTPS is not disabled; the page is rebuilt to
		// show or hide it.
		boolean isEnable = agentNode.isMibPropertyNotInCondition("iHttpsMode.0", "disabled");
		if(isEnable){
			cs.gridwidth=GridBagConstraints.REMAINDER;
			panPage2.add( agentNode.getMibProperty("HttpsAutomaticRedirect", "i", ".0").getMibItem(), cs );
		}
	}

	/**
	 * 建立安全->交换机->管理子树Panel
	 * 
	 */
	private void getPropPanelSecurity_Switch_Access(JLabel labUp, JPanel panAccess, MibConfigPanel panel) {
		String[] options = {Language.Configuration, Language.Statistics};
		int tab4thIndex = getTabIndex(panAccess.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(labUp, panAccess.getName(), options, tab4thIndex);		
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);		
		JPanel panPage3 = null;
		// An index that matches no case leaves panPage3 null. The page then shows only the option
		// bar, guarded below.
		switch (tab4thIndex) {
		case 0:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[tab4thIndex]);
			getPropPanelSecurity_Switch_Access_Config(panPage3, panel);
			break;
		case 1:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[tab4thIndex]);
			getPropPanelSecurity_Switch_Access_Statistics(panPage3, panel);
			break;
		}
	
		panAccess.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panAccess.add(panOption, consts);
		if(panPage3 != null){
			panPage3.setBorder(null);
			panAccess.add(panPage3, consts);
		}
	}
	/**
	 * 建立安全->交换机->管理->配置Panel
	 * 
	 */
	private void getPropPanelSecurity_Switch_Access_Config(JPanel panPage, MibConfigPanel panel) {		
		JPanel panMode = panel.getMibVerticalPanel(Language.Management1);
		// The getMibItem(false) overload is used here, unlike the no-argument form on the
		// port-limit page.
		panMode.add(agentNode.getMibProperty("AccessMgmtProtocolMode","i",".0").getMibItem(false));
		//管理VLAN配置	
		MibPropertyForm formAdd = agentNode.getMibProperty("AddAccessMgmtProtocol","i",".0").getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteAccessMgmtProtocol","i",".0").getMibItem(false);
		// Both forms get the same fixed size so the add and delete fields line up, with a 20 pixel
		// strut between them.
		formAdd.setPreferredSize(new Dimension(250,30));
		formDel.setPreferredSize(new Dimension(250,30));
		JPanel panAddDel = panel.getMibHorizonPanel();
		panAddDel.add(formAdd);
		panAddDel.add(Box.createHorizontalStrut(20));
		panAddDel.add(formDel);
		
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Indices 1 to 4094 are probed one by one each time the page is built, so the number of
		// rows depends on the agent data rather than on a fixed count.
		for(int i=1; i<=4094; i++){
			// A row is built only for indices where this check on iAccessMgmtIndex.i returns
			// false, so the table holds only the entries that pass. The row label is the loop
			// index, not the VID column.
			if(agentNode.isMibPropertyInCondition("iAccessMgmtIndex."+i,"")){
				continue;
			}
			rowNameVlan2.add(String.valueOf(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();			
			// Column order here sets the column order of the table: VID, start IP, end IP, then
			// the three protocol check boxes.
			vtRowData.add(agentNode.getMibProperty("AccessMgmtVID","i","."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AccessMgmtProtocolStartIP","i","."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AccessMgmtProtocolEndIP","i","."+i).getMibColumn());
			// The three protocol enables are shown as check boxes, not text columns.
			vtRowData.add(agentNode.getMibProperty("AccessMgmtHttpHttpsEnable","i","."+i).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("AccessMgmtSnmpEnable","i","."+i).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("AccessMgmtTelnetSshEnable","i","."+i).getMibCheckBox());
			vtDataVlan2.add(vtRowData);
		}
			
		JPanel panConfig = panel.getMibVerticalPanel();
		panConfig.add(panAddDel);
		panConfig.add(Box.createVerticalStrut(10));
		// The table is given row names only; the other label arguments are null.
		panConfig.add(panel.getMibHorizonTable(0,  null, null, rowNameVlan2, null, vtDataVlan2));
			
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// With gridwidth set to REMAINDER, each component ends its own grid row, so the mode
		// panel, spacer and table are stacked vertically in the order they are added.
		panPage.add(panMode, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panConfig, cs);
	}
	/**
	 * 建立安全->交换机->管理->统计Panel
	 * 
	 */
	private void getPropPanelSecurity_Switch_Access_Statistics(JPanel panPage, MibConfigPanel panel) {
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for(int i=1; i<=5; i++){
			// The row label is read from the current value of iAccessMgmtInterface.i, so all five
			// of these properties must be present when the page is built. The row count is fixed
			// at five.
			rowNameVlan2.add(agentNode.getMibProperty("iAccessMgmtInterface." + i).getNewValue().toString());
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();			
			vtRowData.add(agentNode.getMibProperty("AccessMgmtReceivedPackets","i","."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AccessMgmtAllowedPackets","i","."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AccessMgmtDiscardedPackets","i","."+i).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
			
		JPanel panConfig = panel.getMibVerticalPanel();
		panConfig.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));
			
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();

		cs.gridwidth = GridBagConstraints.REMAINDER;
		// Statistics are placed first, then a 10 pixel gap, then the clear button at the bottom of
		// the page.
		panPage.add(panConfig, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// The clear button addresses the scalar instance ".0", not a per-row index.
		panPage.add(agentNode.getMibProperty("AccessMgmtStatisticsClear","i",".0").getMibButton(), cs);
	}
	
	
	/**
	 * 建立安全->网络的Panel
	 * 
	 */
	private void getPropPanelSecurity_Network(JLabel labUp, JPanel panNetwork, MibConfigPanel panel) {
		String[] options = {Language.PortSecurity,			//端口安全
				            "NAS",
				            "ACL", 
				            "DHCP", 
				            Language.IPSourceGuard, 
				            Language.ARPInspection};		
		int tab3rdIndex = getTabIndex(panNetwork.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(labUp, panNetwork.getName(), options, tab3rdIndex);		
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage2 = null;
		// Cases follow the order of the options array. Reordering one without the other shows the
		// wrong page under a tab label.
		switch(tab3rdIndex){
		case 0://端口安全	
			panPage2=panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelSecurity_Network_Sec(panOption.getSelectedLab(),panPage2,panel);
			break;
		case 1://NAS
			panPage2=panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
			getPropPanelSecurity_Network_NAS(panOption.getSelectedLab(),panPage2,panel);
			break;
		case 2://ACL
			panPage2=panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelSecurity_Network_ACL(panOption.getSelectedLab(),panPage2,panel);
			// The ACL page border is also cleared again after the switch, together with the other
			// pages.
			panPage2.setBorder(null);
			break;
		case 3://DHCP
			panPage2=panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelSecurity_Network_DHCP(panOption.getSelectedLab(),panPage2,panel);
			break;
		case 4://IP Source Guard
			panPage2=panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelSecurity_Network_IPGuard(panOption.getSelectedLab(),panPage2,panel);
			break;
		case 5://ARP Inspection
			panPage2=panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelSecurity_Network_ARP(panOption.getSelectedLab(),panPage2,panel);
			break;
		}
		
		// Layout is set after the selected page is built, and the option bar is always added
		// before the page, so it sits above it.
		panNetwork.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panNetwork.add(panOption, consts);
		if(panPage2 != null){
			panPage2.setBorder(null);
			panNetwork.add(panPage2, consts);
		}
	}
	/**
	 * 建立安全->网络->端口安全Panel
	 * 
	 */
	private void getPropPanelSecurity_Network_Sec(JLabel labUp, JPanel panNetwork, MibConfigPanel panel) {
		boolean isLinkDetect = agentNode.isMibPropertyNotInCondition("iPsecLinkDetectionGlobalMode.0","");
		String[] options ;
		// The option list is three or four entries long, depending on the link detection global
		// mode. Tab index 3 and the link detection page can only be reached when that mode passes
		// the check.
		if(isLinkDetect){
		    options = new String[]{Language.LimitControl,	//端口限制控制
				                 Language.SwitchStatus,		//交换机状态
					             Language. PortStatus,		//端口状态
					             Language.LinkDetection};	//链路检测
		}else{
		    options = new String[]{Language.LimitControl,	//端口限制控制
				                 Language.SwitchStatus,		//交换机状态
					             Language. PortStatus};		//端口状态
		}
		// When the list has only three options, a remembered index of 3 would fall outside it. The
		// switch has a case 3, but that case is only meaningful when the fourth option exists.
		int tab4thIndex = getTabIndex(panNetwork.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(labUp, panNetwork.getName(), options, tab4thIndex);		
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);		
		JPanel panPage3 = null;
		switch (tab4thIndex) {
		case 0:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[tab4thIndex]);
			getPropPanelSecurity_Network_Sec_Limit(panPage3, panel);
			break;
		case 1:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[tab4thIndex]);
			getPropPanelSecurity_Network_Sec_Switch(panPage3, panel);
			break;
		case 2:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[tab4thIndex]);
			getPropPanelSecurity_Network_Sec_Port(panPage3, panel);
			break;
		case 3:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[tab4thIndex]);
			getPropPanelSecurity_Network_Sec_LinkDetect(panPage3, panel);
			break;
		}
	
		panNetwork.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panNetwork.add(panOption, consts);
		if(panPage3 != null){
			panPage3.setBorder(null);
			panNetwork.add(panPage3, consts);
		}
	}
	/**
	 * 建立安全->网络->端口安全->端口限制控制Panel
	 * 
	 */
	private void getPropPanelSecurity_Network_Sec_Limit(JPanel panPage, MibConfigPanel panel) {
		//建立系统配置的Panel
		JPanel panIPConf = panel.getMibVerticalPanel(Language.SystemConfiguration);
		panIPConf.add(agentNode.getMibProperty("PsecLimitControlMode","i",".0").getMibItem());
		panIPConf.add(agentNode.getMibProperty("PsecLimitControlAgingEnabled","i",".0").getMibItem());
		panIPConf.add(agentNode.getMibProperty("PsecLimitControlAgingPeriod","i",".0").getMibItem());	
				
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		// There is one row per interface, from 1 to getInterfaceNum(). A count of zero gives a
		// table with no rows rather than a "No Entry" label.
		for(int i=1; i<=portNum; i++){	
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("PsecLimitControlPortMode","i","."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PsecLimitControlMacLimit","i","."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PsecLimitControlAction","i","."+i).getMibColumn());		
			// Reopen is a per-port button, placed in the last column.
			vtRowData.add(agentNode.getMibProperty("PsecLimitControlPortReopen","i","."+i).getMibButton());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel(Language.PortConfiguration);
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panIPConf, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}
	/**
	 * 建立安全->网络->端口安全->交换机状态Panel
	 * 
	 */
	private void getPropPanelSecurity_Network_Sec_Switch(JPanel panPage, MibConfigPanel panel) {
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		for(int i=1; i<=portNum; i++){	
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("PsecSwitchStatusPortUsers","i","."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PsecSwitchStatusPortState","i","."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PsecSwitchStatusMacCount","i","."+i).getMibColumn());		
			vtDataVlan2.add(vtRowData);
		}
		
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}
	/**
	 * 建立安全->网络->端口安全->端口状态Panel
	 * 
	 */
	private void getPropPanelSecurity_Network_Sec_Port(JPanel panPage, MibConfigPanel panel) {
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		String prefix = "i";
		String suffix = "";
		int portNum = getInterfaceNum();
		for(int i=1; i<=portNum; i++){			
			// Each port is probed for up to 1024 MAC entries, giving portNum × 1024 condition
			// checks per build. Every MAC found adds its own row, so the same port name can label
			// many rows.
			for(int j=1; j<=1024; j++){
				suffix = "."+i+"."+j;
				// The suffix ".port.entry" is shared by every column in this row, so all five
				// forms address the same table entry.
				if(agentNode.isMibPropertyInCondition("iPsecMacAddress" + suffix,""))
					continue;
				
				rowNameVlan2.add(getPortRowName(i));
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("PsecMacAddress",prefix,suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("PsecMacVlanID",prefix,suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("PsecMacState",prefix,suffix).getMibColumn());		
				vtRowData.add(agentNode.getMibProperty("PsecMacAdditionTime",prefix,suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("PsecMacAge",prefix,suffix).getMibColumn());	
				vtDataVlan2.add(vtRowData);
			}
		}
		
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// When no port has any entry, a plain label is shown instead of an empty table.
		if(rowNameVlan2.size() > 0)
			panPage.add(panTable, cs);
		else
			panPage.add(new JLabel("No Entry       "), cs);
	}
	/**
	 * 建立安全->网络->端口安全->链路检测Panel
	 * 
	 */
	private void getPropPanelSecurity_Network_Sec_LinkDetect(JPanel panPage, MibConfigPanel panel) {
		//建立系统配置的Panel
		JPanel panIPConf = panel.getMibVerticalPanel(Language.SystemConfiguration);
		// This page uses the overload that takes a full instance name with a display label,
		// instead of the name, prefix and suffix form used elsewhere.
		panIPConf.add(agentNode.getMibProperty("iPsecLinkDetectionGlobalMode.0",Language.Mode+"   ").getMibItem(false));
				
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		for(int i=1; i<=portNum; i++){	
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// Each column is addressed as "name.port", with the port number as the only index.
			vtRowData.add(agentNode.getMibProperty("iPsecLinkDetectionConfigPortMode."+i,Language.Mode).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iPsecLinkDetectionConfigPortCondition."+i,Language.Condition).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iPsecLinkDetectionConfigPortAction."+i,Language.Action2).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iPsecLinkDetectionPortStatus."+i,Language.State).getMibColumn());		
			vtRowData.add(agentNode.getMibProperty("iPsecLinkDetectionConfigPortReopen."+i,Language.ReOpen).getMibButton());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel(Language.PortConfiguration);
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panIPConf, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}
	/**
	 * 建立安全->网络->NAS的panel
	 * 
	 */
	private void getPropPanelSecurity_Network_NAS(JLabel labUp, JPanel panNetwork, MibConfigPanel panel) {
		// Tab indices 0 to 2 map to configuration, switch status and port statistics, in the order
		// of this array.
		String[] options = {Language.Configuration, Language.SwitchStatus, Language.PortStatistics};
		int tab4thIndex = getTabIndex(panNetwork.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(labUp, panNetwork.getName(), options, tab4thIndex);		
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);		
		JPanel panPage3 = null;
		switch (tab4thIndex) {
		case 0:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[tab4thIndex]);
			getPropPanelSecurity_Network_NAS_Config(panPage3, panel);
			break;
		case 1:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[tab4thIndex]);
			getPropPanelSecurity_Network_NAS_Switch(panPage3, panel);
			break;
		case 2:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[tab4thIndex]);
			getPropPanelSecurity_Network_NAS_Port(panPage3, panel);
			break;
		}
	
		panNetwork.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panNetwork.add(panOption, consts);
		if(panPage3 != null){
			panPage3.setBorder(null);
			panNetwork.add(panPage3, consts);
		}
	}
	private class aclACEJButton extends JButton {
		private int aceIdx;

        public aclACEJButton(int aceIx, String aceId) {
            aceIdx = aceIx;
            // Index 0 shows the access control list label in place of a number.
            String txt = (aceIx == 0 ? Language.AccessControlList : aceIdx + "");
            this.setText("<html><a href>" + txt + "</a></html>");
            this.setCursor(new Cursor(Cursor.HAND_CURSOR));
            this.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The index is stored before refreshTool so that the rebuilt page reads the
                    // new selection.
                    setACLACEIdx(aceIdx);
                    ClientFrame.getNetworkPanel().refreshTool();
                }
            });

        }
    }

	private void getPropPanelSecurity_Network_NAS_Config(JPanel panPage, MibConfigPanel panel) {
		JPanel panIPConf = panel.getMibVerticalPanel(Language.SystemConfiguration);
		panIPConf.add(agentNode.getMibProperty("NasMode", "i", ".0").getMibItem());
		panIPConf.add(agentNode.getMibProperty("NasReauthenticationEnabled", "i", ".0").getMibItem());
		// This condition is checked only while the panel is built. A change to the enable flag
		// shows or hides the period field only after the panel is rebuilt.
		if (agentNode.isMibPropertyInCondition("iNasReauthenticationEnabled.0", "true"))
			panIPConf.add(agentNode.getMibProperty("NasReauthenticationPeriod", "i", ".0").getMibItem());
		panIPConf.add(agentNode.getMibProperty("NasEapolTimeout", "i", ".0").getMibItem());
		panIPConf.add(agentNode.getMibProperty("NasAgingPeriod", "i", ".0").getMibItem());
		panIPConf.add(agentNode.getMibProperty("NasHoldTime", "i", ".0").getMibItem());
		panIPConf.add(agentNode.getMibProperty("NasRadiusAssignedQosEnabled", "i", ".0").getMibItem());
		panIPConf.add(agentNode.getMibProperty("NasRadiusAssignedVlanEnabled", "i", ".0").getMibItem());
		panIPConf.add(agentNode.getMibProperty("NasGuestVlanEnabled", "i", ".0").getMibItem());
		// The guest VLAN ID, retry count and EAPOL-seen option appear only while the guest VLAN is
		// enabled. Like the field above, they are evaluated at build time.
		if (agentNode.isMibPropertyInCondition("iNasGuestVlanEnabled.0", "true")) {
			panIPConf.add(agentNode.getMibProperty("NasGuestVlanID", "i", ".0").getMibItem());
			panIPConf.add(agentNode.getMibProperty("NasMaxReauthenticationCount", "i", ".0").getMibItem());
			panIPConf.add(agentNode.getMibProperty("NasAllowGuestVlanIfEapolSeen", "i", ".0").getMibItem());
		}

		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		// One row per interface, numbered from 1. The row number is also the OID suffix, so port 3
		// reads ".3". If the interface count is 0, the table has no rows.
		for (int i = 1; i <= portNum; i++) {
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// Every row must list its forms in the same order, because the table aligns them as
			// columns.
			vtRowData.add(agentNode.getMibProperty("NasPortAdminState", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("NasPortRadiusAssignedQosEnabled", "i", "." + i).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("NasPortRadiusAssignedVlanEnabled", "i", "." + i).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("NasPortGuestVlanEnabled", "i", "." + i).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("NasPortReauthenticateRestart", "i", "." + i).getMibButton());
			vtRowData.add(agentNode.getMibProperty("NasPortReinitializeRestart", "i", "." + i).getMibButton());

			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel(Language.PortConfiguration);
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		// Each add uses REMAINDER, so every component takes its own full-width row and the parts
		// stack vertically in the order they are added.
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panIPConf, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}

	private void getPropPanelSecurity_Network_NAS_Switch(JPanel panPage, MibConfigPanel panel) {
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		for (int i = 1; i <= portNum; i++) {
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("NasSwitchPortAdminState", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("NasSwitchPortState", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("NasSwitchPortLastSource", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("NasSwitchPortLastID", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("NasSwitchPortQosClass", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("NasSwitchPortVlanID", "i", "." + i).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}

		// The NAS switch table is read-only status per port, so every cell is a plain column with
		// no buttons or checkboxes.
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}

	private void getPropPanelSecurity_Network_NAS_Port(JPanel panPage, MibConfigPanel panel) {
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		for (int i = 1; i <= portNum; i++) {
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// This form takes the full OID key plus an explicit caption. The captions use HTML
			// line breaks so the long counter names wrap in two-line headers.
			vtRowData.add(agentNode.getMibProperty("iNasPortStatisticsClearAll." + i, "Clear All").getMibButton());
			vtRowData.add(agentNode.getMibProperty("iNasRxEapolTotal." + i, "<html>Rx EAPOL<br>Total</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasRxEapolResponseID." + i, "<html>Rx EAPOL<br>Response ID</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasRxEapolResponses." + i, "<html>Rx EAPOL<br>Responses</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasRxEapolStart." + i, "<html>Rx EAPOL<br>Start</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasRxEapolLogoff." + i, "<html>Rx EAPOL<br>Log Off</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasRxEapolInvalidType." + i, "<html>Rx EAPOL<br>Invalid Type</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasRxEapolInvalidLength." + i, "<html>Rx EAPOL<br>Invalid Length</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasTxEapolTotal." + i, "<html>Tx EAPOL<br>Total</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasTxEapolRequestID." + i, "<html>Tx EAPOL<br>Request ID</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasTxEapolRequests." + i, "<html>Tx EAPOL<br>Requests</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasRxBackendAccessChallenges." + i, "<html>Rx Backend<br>Access Challenges</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasRxBackendOtherRequests." + i, "<html>Rx Backend<br>Other Requests</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasRxBackendAuthSuccesses." + i, "<html>Rx Backend<br>Authentication Successes</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasRxBackendAuthFailures." + i, "<html>Rx Backend<br>Authentication Failures</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasTxBackendResponeses." + i, "<html>Tx Backend<br>Responeses</html>").getMibColumn());
			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(47, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}

	private void getPropPanelSecurity_Network_ACL(JLabel labUp, JPanel panNetwork, MibConfigPanel panel) {
		String[] options = { Language.PortConfiguration, Language.RateLimiters, Language.AccessControlList, Language.Status4 };
		// The saved sub-tab index picks which page is built below, and the option panel is created
		// with the same index so the selection and content match.
		int tab4thIndex = getTabIndex(panNetwork.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(labUp, panNetwork.getName(), options, tab4thIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage3 = null;
		// The case numbers follow the order of the options array. An index outside 0 to 3 leaves
		// panPage3 null, so only the option strip is added.
		switch (tab4thIndex) {
		case 0:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[tab4thIndex]);
			getPropPanelSecurity_Network_ACL_Port(panPage3, panel);
			break;
		case 1:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[tab4thIndex]);
			getPropPanelSecurity_Network_ACL_Limit(panPage3, panel);
			break;
		case 2:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[tab4thIndex]);
			getPropPanelSecurity_Network_ACL_ACL(panPage3, panel);
			// The ACL page builds its own nested page, and its border is dropped here as well as
			// below.
			panPage3.setBorder(null);
			break;
		case 3:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[tab4thIndex]);
			getPropPanelSecurity_Network_ACL_Status(panPage3, panel);
			break;
		default:
			break;
		}

		panNetwork.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panNetwork.add(panOption, consts);
		// The page is added only when a known sub-tab was built.
		if (panPage3 != null) {
			panPage3.setBorder(null);
			panNetwork.add(panPage3, consts);
		}
	}

	private void getPropPanelSecurity_Network_ACL_Port(JPanel panPage, MibConfigPanel panel) {
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		for (int i = 1; i <= portNum; i++) {
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("AclPortPollcyID", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclPortAction", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclPortRateLimiterID", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclPortRedirectPorts", "i", "." + i).getMibColumn());
			// The mirror column is added only off the 10G core, so the columns after it shift left
			// by one there.
			if (!is10gCore)
				vtRowData.add(agentNode.getMibProperty("AclPortMirror", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclPortLogging", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclPortShutdown", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclPortState", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclPortCounter", "i", "." + i).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// The strut only spaces the global counter-clear button away from the table. That button
		// acts on ".0", not on a port.
		panPage.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(agentNode.getMibProperty("AclPortCounterClear", "i", ".0").getMibButton(), cs);
	}

	private void getPropPanelSecurity_Network_ACL_Limit(JPanel panPage, MibConfigPanel panel) {
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// There is always a fixed set of 16 rate limiters, whatever the port count. Row names are
		// the bare limiter numbers 1 to 16.
		for (int i = 1; i <= 16; i++) {
			rowNameVlan2.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("AclLimitedRate", "i", "." + i).getMibColumn());
			if (!is10gCore)
				vtRowData.add(agentNode.getMibProperty("AclLimitedUnit", "i", "." + i).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.RateLimiterID, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}

	private void getPropPanelSecurity_Network_ACL_ACL(JPanel panNetwork_ACL_ACL, MibConfigPanel panel) {
		JPanel panPage3 = null;
		int aceNum = getACLACEIdx();
		// Zero means no entry is selected, so the list is built. Any other value opens the ACE
		// view for that slot.
		if (aceNum == 0) {
			panPage3 = panel.getMibVerticalPanel(panNetwork_ACL_ACL.getName(), "ACL " + Language.Configuration);
			getPropPanelSecurity_Network_ACL_ACL_List(panPage3, panel);
		} else {
			panPage3 = panel.getMibVerticalPanel(panNetwork_ACL_ACL.getName(), "ACE " + Language.Configuration);
			getPropPanelSecurity_Network_ACL_ACL_ACE(panPage3, panel);
		}

		panNetwork_ACL_ACL.setLayout(new GridBagLayout());
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		if (panPage3 != null) {
			panPage3.setBorder(null);
			panNetwork_ACL_ACL.add(panPage3, consts);
		}
	}

	private void getPropPanelSecurity_Network_ACL_ACL_List(JPanel panPage, MibConfigPanel panel) {
		// Remove-all and counter-clear act on the whole list, so they use the scalar ".0" instance
		// rather than a row.
		MibPropertyForm formRmv = agentNode.getMibProperty("RemoveAllACE", "i", ".0").getMibButton();
		MibPropertyForm formClear = agentNode.getMibProperty("AceCounterClear", "i", ".0").getMibButton();
		JPanel panRmv = panel.getMibHorizonPanel();
		panRmv.add(formRmv);
		panRmv.add(Box.createHorizontalStrut(10));
		panRmv.add(formClear);

		MibProperty propMove = agentNode.getMibProperty("MoveAceDown", "i", ".0");
		// The caption is replaced before the form is made, so the form picks up the chosen text.
		propMove.displayedName = is10gCore ? Language.MoveItemDown : Language.MoveACEDown;
		MibPropertyForm formAdd = agentNode.getMibProperty("AddACE", "i", ".0").getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteACE", "i", ".0").getMibItem(false);
		MibPropertyForm formDwn = propMove.getMibItem(false);
		// Fixed widths keep the three action controls from resizing with their captions. The
		// widths differ to fit each caption.
		formAdd.setPreferredSize(new Dimension(135, 30));
		formDel.setPreferredSize(new Dimension(130, 30));
		formDwn.setPreferredSize(new Dimension(185, 30));
		JPanel panAddDel = panel.getMibHorizonPanel();
		panAddDel.add(formAdd);
		panAddDel.add(Box.createHorizontalStrut(10));
		panAddDel.add(formDel);
		panAddDel.add(Box.createHorizontalStrut(10));
		panAddDel.add(formDwn);

		Vector<JButton> rowACE = new Vector<JButton>();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Slots 1 to 256 are scanned, and any slot whose iAceIndex is empty is skipped. Each kept
		// slot adds exactly one entry to rowACE, rowNameVlan2 and vtDataVlan2, so the three
		// vectors stay the same length and line up row by row. A gap such as slots 1, 2 and 5
		// gives rows named "1", "2" and "5", not a renumbered 1 to 3.
		for (int i = 1; i <= 256; i++) {
			// skip entries without an ACE index
			if (agentNode.isMibPropertyInCondition("iAceIndex." + i, ""))
				continue;

			// The ACE ID is read from the slot here, before the row is built.
			String aceId = agentNode.getMibPropertyValue("iAceID." + i);
			rowACE.add(new aclACEJButton(i, aceId));
			rowNameVlan2.add("" + i);

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("AceID", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AceIngressPort", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AcePolicyBitmask", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AceFrameType", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AceAction", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AceRateLimiterID", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AcePortRedirect", "i", "." + i).getMibColumn());
			if (!is10gCore)
				vtRowData.add(agentNode.getMibProperty("AceMirror", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclCounter", "i", "." + i).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}

		JPanel panACL = panel.getMibVerticalPanel();
		panACL.add(panRmv);
		panACL.add(Box.createVerticalStrut(10));
		panACL.add(panAddDel);
		panACL.add(Box.createVerticalStrut(10));
		// rowACE supplies the clickable row headers that open each ACE. It must match rowNameVlan2
		// and vtDataVlan2 in length.
		panACL.add(panel.getMibHorizonTable(0, Language.Item, null, rowNameVlan2, rowACE, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panACL, cs);
	}

    /**
     * Builds the detail page for the single ACE selected by getACLACEIdx(). The page has a back
     * link, then the ACE table, the MAC/VLAN pair and one frame-type section, then a second back
     * link. If the entry's AceIndex is empty, the page holds only a "No Entry" label.
     */
    private void getPropPanelSecurity_Network_ACL_ACL_ACE(JPanel panPage, MibConfigPanel panel) {
        String prefix = "i";
        String suffix = "";

        int aceIndex = getACLACEIdx();
        String aceId = agentNode.getMibPropertyValue("iAceID." + aceIndex);
        Vector<String> rowNameACE = new Vector();
        Vector<Vector<MibPropertyForm>> vtDataACE = new Vector<Vector<MibPropertyForm>>();
        // This loop runs exactly once, for aceIndex alone, so each table has at most one row. It
        // also leaves suffix set to "." + aceIndex. The frame-type, fragment and option checks
        // after the loops rely on that value, so every loop must keep assigning suffix.
        for (int i = aceIndex; i <= aceIndex; i++) {
            suffix = "." + i;
            // An empty AceIndex means the row is absent, and no row is added. rowNameACE then
            // stays empty, and the else branch at the end shows "No Entry" instead of the tables.
            if (!agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, "")) {
                rowNameACE.add(i + "");
                Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
                vtRowData.add(agentNode.getMibProperty("AceIngressPort", prefix, suffix).getMibColumn());
                vtRowData.add(agentNode.getMibProperty("AcePolicyFilter", prefix, suffix).getMibColumn());
                // The value and bitmask columns appear only for a "specific" policy filter. The
                // table's column count therefore changes with the current MIB value, so columns
                // cannot be found by fixed position.
                if (agentNode.isMibPropertyInCondition(prefix + "AcePolicyFilter" + suffix, "specific")) {
                    vtRowData.add(agentNode.getMibProperty("AcePolicyValue", prefix, suffix).getMibColumn());
                    vtRowData.add(agentNode.getMibProperty("AcePolicyBitmask", prefix, suffix).getMibColumn());
                }

                vtRowData.add(agentNode.getMibProperty("AceFrameType", prefix, suffix).getMibColumn());
                vtRowData.add(agentNode.getMibProperty("AceAction", prefix, suffix).getMibColumn());
                // The filter port column follows AceAction "filter", while the port redirect
                // column further down follows "deny". The two are checked separately, and the rate
                // limiter column always sits between them.
                if (agentNode.isMibPropertyInCondition(prefix + "AceAction" + suffix, "filter")) {
                    vtRowData.add(agentNode.getMibProperty("AceFilterPort", prefix, suffix).getMibColumn());
                }
                vtRowData.add(agentNode.getMibProperty("AceRateLimiterID", prefix, suffix).getMibColumn());
                if (agentNode.isMibPropertyInCondition(prefix + "AceAction" + suffix, "deny")) {
                    vtRowData.add(agentNode.getMibProperty("AcePortRedirect", prefix, suffix).getMibColumn());
                }
                // When is10gCore is set, the mirror column is left out here and the 802.1Q tagged
                // column is left out of the VLAN table.
                if (!is10gCore) {
                    vtRowData.add(agentNode.getMibProperty("AceMirror", prefix, suffix).getMibColumn());
                }
                vtRowData.add(agentNode.getMibProperty("AceLogging", prefix, suffix).getMibColumn());
                vtRowData.add(agentNode.getMibProperty("AceShutdown", prefix, suffix).getMibColumn());
                vtDataACE.add(vtRowData);
            }
        }
        JPanel panACE = panel.getMibHorizonTable(false, 0, null, "ACE " + aceId, rowNameACE, null, vtDataACE);

        // These read the frame type of aceIndex through the suffix left by the loop above. If that
        // loop never ran, suffix would still be "", and a different property name would be
        // checked.
        boolean isFrameAny = agentNode.isMibPropertyInCondition(prefix + "AceFrameType" + suffix, "any");
        boolean isFrameIPv4 = agentNode.isMibPropertyInCondition(prefix + "AceFrameType" + suffix, "ipv4");
        boolean isFrameEth = agentNode.isMibPropertyInCondition(prefix + "AceFrameType" + suffix, "ethernetType");
        // The source MAC columns appear only when the frame type is neither "any" nor "ipv4". For
        // example, "arp" and "ethernetType" both show them.
        boolean isAddSMAC = ((!isFrameAny) && (!isFrameIPv4));
        // Equivalent to is10gCore || !isFrameAny. On is10gCore the destination MAC columns appear
        // even for frame type "any"; otherwise they need a frame type other than "any".
        boolean isAddDMAC = (is10gCore ? true : (!is10gCore && !isFrameAny));

        Vector<String> rowNameMAC = new Vector();
        Vector<Vector<MibPropertyForm>> vtDataMAC = new Vector<Vector<MibPropertyForm>>();
        for (int i = aceIndex; i <= aceIndex; i++) {
            suffix = "." + i;
            if (!agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, "")) {
                rowNameMAC.add(i + "");
                Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
                if (isAddSMAC) {
                    vtRowData.add(agentNode.getMibProperty("AceSMacFilter", prefix, suffix).getMibColumn());

                    if (agentNode.isMibPropertyInCondition(prefix + "AceSMacFilter" + suffix, "specific")) {
                        vtRowData.add(agentNode.getMibProperty("AceSMacValue", prefix, suffix).getMibColumn());
                    }
                }

                if (isAddDMAC) {
                    // Only the Ethernet-type frame offers every destination MAC filter choice. For
                    // other frame types the column is built with the option list {"specific"}.
                    if (isFrameEth) {
                        vtRowData.add(agentNode.getMibProperty("AceDMacFilter", prefix, suffix).getMibColumn());
                    } else {
                        String[] filterOptions = new String[]{"specific"};
                        vtRowData.add(agentNode.getMibProperty("AceDMacFilter", prefix, suffix).getMibColumn(filterOptions));
                    }
                    // The MAC value column follows the filter's stored value, not the restricted
                    // option list. A stored "specific" shows the value field whatever the frame
                    // type.
                    if (agentNode.isMibPropertyInCondition(prefix + "AceDMacFilter" + suffix, "specific")) {
                        vtRowData.add(agentNode.getMibProperty("AceDMacValue", prefix, suffix).getMibColumn());
                    }
                }
                vtDataMAC.add(vtRowData);
            }
        }
        JPanel panMAC = panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " MAC", rowNameMAC, null, vtDataMAC);

        Vector<String> rowNameVLAN = new Vector();
        Vector<Vector<MibPropertyForm>> vtDataVLAN = new Vector<Vector<MibPropertyForm>>();
        for (int i = aceIndex; i <= aceIndex; i++) {
            suffix = "." + i;
            if (!agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, "")) {
                rowNameVLAN.add(i + "");
                Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
                if (!is10gCore) {
                    vtRowData.add(agentNode.getMibProperty("Ace802dot1qTagged", prefix, suffix).getMibColumn());
                }
                vtRowData.add(agentNode.getMibProperty("AceVlanIdFilter", prefix, suffix).getMibColumn());
                if (agentNode.isMibPropertyInCondition(prefix + "AceVlanIdFilter" + suffix, "specific")) {
                    vtRowData.add(agentNode.getMibProperty("AceVlanID", prefix, suffix).getMibColumn());
                }
                vtRowData.add(agentNode.getMibProperty("AceTagPriority", prefix, suffix).getMibColumn());
                vtDataVLAN.add(vtRowData);
            }
        }
        JPanel panVLAN = panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " VLAN", rowNameVLAN, null, vtDataVLAN);
        JPanel panMACVLAN;
        panMACVLAN = panel.getMibHorizonPanel();
        panMACVLAN.add(panMAC);
        panMACVLAN.add(panVLAN);

        Vector<String> rowNameEthernet = new Vector();
        Vector<Vector<MibPropertyForm>> vtDataEthernet = new Vector<Vector<MibPropertyForm>>();
        for (int i = aceIndex; i <= aceIndex; i++) {
            suffix = "." + i;
            if (!agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, "")) {

                rowNameEthernet.add(i + "");
                Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
                // From this table on, properties are fetched by their full name plus a display
                // label, not by the name/prefix/suffix form used above. The prefix and suffix are
                // therefore joined in by hand here.
                vtRowData.add(agentNode.getMibProperty(prefix + "AceEtherTypeFilter" + suffix, "EtherType Filter").getMibColumn());
                if (agentNode.isMibPropertyInCondition(prefix + "AceEtherTypeFilter" + suffix, "specific")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceEtherTypeValue" + suffix, "EtherType Value").getMibColumn());
                }
                vtDataEthernet.add(vtRowData);
            }
        }
        JPanel panEthernet = panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " Ethernet", rowNameEthernet, null, vtDataEthernet);

        Vector<String> rowNameARP1 = new Vector();
        Vector<Vector<MibPropertyForm>> vtDataARP1 = new Vector<Vector<MibPropertyForm>>();
        for (int i = aceIndex; i <= aceIndex; i++) {
            suffix = "." + i;
            if (!agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, "")) {
                rowNameARP1.add(i + "");
                Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
                // The ARP data is split into two tables placed one above the other, with a
                // 10-pixel strut between them inside panARP.
                vtRowData.add(agentNode.getMibProperty(prefix + "AceArpFlagArpRarp" + suffix, "ARP/RARP").getMibColumn());
                vtRowData.add(agentNode.getMibProperty(prefix + "AceArpFlagRequestRelay" + suffix, "Request/Reply").getMibColumn());
                vtRowData.add(agentNode.getMibProperty(prefix + "AceArpSenderIpFilter" + suffix, "Sender IP Filter").getMibColumn());
                // The sender address column shows for any filter other than "any", while the mask
                // column shows only for "network". Any other non-"any" value gets an address but
                // no mask.
                if (agentNode.isMibPropertyNotInCondition(prefix + "AceArpSenderIpFilter" + suffix, "any")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceArpSenderIpAddress" + suffix, "Sender IP Address").getMibColumn());
                }
                if (agentNode.isMibPropertyInCondition(prefix + "AceArpSenderIpFilter" + suffix, "network")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceArpSenderIpMask" + suffix, "Sender IP Mask").getMibColumn());
                }
                vtRowData.add(agentNode.getMibProperty(prefix + "AceArpTargetIpFilter" + suffix, "Target IP Filter").getMibColumn());
                // Same rule as the sender: an address for anything but "any", and a mask only for
                // "network".
                if (agentNode.isMibPropertyNotInCondition(prefix + "AceArpTargetIpFilter" + suffix, "any")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceArpTargetIpAddress" + suffix, "Target IP Address").getMibColumn());
                }
                if (agentNode.isMibPropertyInCondition(prefix + "AceArpTargetIpFilter" + suffix, "network")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceArpTargetIpMask" + suffix, "Target IP Mask").getMibColumn());
                }
                vtDataARP1.add(vtRowData);
            }
        }
        Vector<String> rowNameARP2 = new Vector();
        Vector<Vector<MibPropertyForm>> vtDataARP2 = new Vector<Vector<MibPropertyForm>>();
        for (int i = aceIndex; i <= aceIndex; i++) {
            suffix = "." + i;
            if (!agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, "")) {
                rowNameARP2.add(i + "");
                Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
                vtRowData.add(agentNode.getMibProperty(prefix + "AceArpSMacMatch" + suffix, "ARP Sender MAC Match").getMibColumn());
                vtRowData.add(agentNode.getMibProperty(prefix + "AceRarpDMacMatch" + suffix, "RARP Target MAC Match").getMibColumn());
                vtRowData.add(agentNode.getMibProperty(prefix + "AceArpIpEthernetLength" + suffix, "IP/Ethernet Length").getMibColumn());
                vtRowData.add(agentNode.getMibProperty(prefix + "AceArpIp" + suffix, "IP").getMibColumn());
                vtRowData.add(agentNode.getMibProperty(prefix + "AceArpEthernet" + suffix, "Ethernet").getMibColumn());
                vtDataARP2.add(vtRowData);
            }
        }
        JPanel panARP = panel.getMibVerticalPanel("ACE " + aceId + " ARP");
        panARP.add(panel.getMibHorizonTable(false, 0, null, null, rowNameARP1, null, vtDataARP1));
        panARP.add(Box.createVerticalStrut(10));
        panARP.add(panel.getMibHorizonTable(false, 0, null, null, rowNameARP2, null, vtDataARP2));


        Vector<String> rowNameIP = new Vector();
        Vector<Vector<MibPropertyForm>> vtDataIP = new Vector<Vector<MibPropertyForm>>();
        for (int i = aceIndex; i <= aceIndex; i++) {
            suffix = "." + i;
             if (!agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, "")) {
                rowNameIP.add(i + "");
                Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
                vtRowData.add(agentNode.getMibProperty(prefix + "AceIpProtocolFilter" + suffix, "IP Protocol Filter").getMibColumn());
                // The protocol number column appears only when the protocol filter is "other". The
                // named protocols pick the ICMP, UDP or TCP table below instead.
                if (agentNode.isMibPropertyInCondition(prefix + "AceIpProtocolFilter" + suffix, "other")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceIpProtocolValue" + suffix, "IP Protocol Value").getMibColumn());
                }
                vtRowData.add(agentNode.getMibProperty(prefix + "AceIpTTL" + suffix, "IP TTL").getMibColumn());
                vtRowData.add(agentNode.getMibProperty(prefix + "AceIpFragment" + suffix, "IP Fragment").getMibColumn());
                vtRowData.add(agentNode.getMibProperty(prefix + "AceIpOption" + suffix, "IP Option").getMibColumn());
                vtRowData.add(agentNode.getMibProperty(prefix + "AceSIpFilter" + suffix, "SIP Filter").getMibColumn());
                // Same address/mask rule as the ARP sender and target columns.
                if (agentNode.isMibPropertyNotInCondition(prefix + "AceSIpFilter" + suffix, "any")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceSIpAddress" + suffix, "SIP Address").getMibColumn());
                }
                if (agentNode.isMibPropertyInCondition(prefix + "AceSIpFilter" + suffix, "network")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceSIpMask" + suffix, "SIP Mask").getMibColumn());
                }
                vtRowData.add(agentNode.getMibProperty(prefix + "AceDIpFilter" + suffix, "DIP Filter").getMibColumn());
                if (agentNode.isMibPropertyNotInCondition(prefix + "AceDIpFilter" + suffix, "any")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceDIpAddress" + suffix, "DIP Address").getMibColumn());
                }
                if (agentNode.isMibPropertyInCondition(prefix + "AceDIpFilter" + suffix, "network")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceDIpMask" + suffix, "DIP Mask").getMibColumn());
                }
                vtDataIP.add(vtRowData);
            }
        }

        // The ICMP, UDP and TCP rows are always built, but at most one of these tables is added to
        // panIP, chosen below.
        Vector<String> rowNameICMP = new Vector();
        Vector<Vector<MibPropertyForm>> vtDataICMP = new Vector<Vector<MibPropertyForm>>();
        for (int i = aceIndex; i <= aceIndex; i++) {
            suffix = "." + i;
            if (!agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, "")) {
                rowNameICMP.add(i + "");
                Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
                vtRowData.add(agentNode.getMibProperty(prefix + "AceIcmpTypeFilter" + suffix, "ICMP Type Filter").getMibColumn());
                if (agentNode.isMibPropertyInCondition(prefix + "AceIcmpTypeFilter" + suffix, "specific")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceIcmpTypeValue" + suffix, "ICMP Type Value").getMibColumn());
                }
                vtRowData.add(agentNode.getMibProperty(prefix + "AceIcmpCodeFilter" + suffix, "ICMP Code Filter").getMibColumn());
                if (agentNode.isMibPropertyInCondition(prefix + "AceIcmpCodeFilter" + suffix, "specific")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceIcmpCodeValue" + suffix, "ICMP Code Value").getMibColumn());
                }
                vtDataICMP.add(vtRowData);
            }
        }

        Vector<String> rowNameUDP = new Vector();
        Vector<Vector<MibPropertyForm>> vtDataUDP = new Vector<Vector<MibPropertyForm>>();
        for (int i = aceIndex; i <= aceIndex; i++) {
            suffix = "." + i;
            if (!agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, "")) {
                rowNameUDP.add(i + "");
                Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
                vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpSPortFilter" + suffix, "Source Port Filter").getMibColumn());
                // "specific" adds one port column and "range" adds a start and an end column. Any
                // other filter value adds no port column at all.
                if (agentNode.isMibPropertyInCondition(prefix + "AceUdpSPortFilter" + suffix, "specific")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpSPortNumberSpecific" + suffix, "Source Port No.").getMibColumn());
                } else if (agentNode.isMibPropertyInCondition(prefix + "AceUdpSPortFilter" + suffix, "range")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpSPortNumberStart" + suffix, "Source Port Range Start").getMibColumn());
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpSPortNumberLast" + suffix, "Source Port Range End").getMibColumn());
                }
                vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpDPortFilter" + suffix, "Dest. Port Filter").getMibColumn());
                if (agentNode.isMibPropertyInCondition(prefix + "AceUdpDPortFilter" + suffix, "specific")) {
                    // The label reads "Dest. Port Filter" on the number column as well as on the
                    // filter column.
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpDPortNumberSpecific" + suffix, "Dest. Port Filter").getMibColumn());
                } else if (agentNode.isMibPropertyInCondition(prefix + "AceUdpDPortFilter" + suffix, "range")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpDPortNumberStart" + suffix, "Dest. Port Range Start").getMibColumn());
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpDPortNumberLast" + suffix, "Dest. Port Range End").getMibColumn());
                }
                vtDataUDP.add(vtRowData);
            }
        }

        Vector<String> rowNameTCP = new Vector();
        Vector<Vector<MibPropertyForm>> vtDataTCP = new Vector<Vector<MibPropertyForm>>();
        // Besides the port columns that mirror the UDP table, the TCP table always adds the six
        // flag columns.
        for (int i = aceIndex; i <= aceIndex; i++) {
            suffix = "." + i;
            if (!agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, "")) {
                rowNameTCP.add(i + "");
                Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
                vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpSPortFilter" + suffix, "Source Port Filter").getMibColumn());
                if (agentNode.isMibPropertyInCondition(prefix + "AceTcpSPortFilter" + suffix, "specific")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpSPortNumberSpecific" + suffix, "Source Port No.").getMibColumn());
                } else if (agentNode.isMibPropertyInCondition(prefix + "AceTcpSPortFilter" + suffix, "range")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpSPortNumberStart" + suffix, "Source Port Range Start").getMibColumn());
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpSPortNumberLast" + suffix, "Source Port Range End").getMibColumn());
                }
                vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpDPortFilter" + suffix, "Dest. Port Filter").getMibColumn());
                if (agentNode.isMibPropertyInCondition(prefix + "AceTcpDPortFilter" + suffix, "specific")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpDPortNumberSpecific" + suffix, "Dest. Port Filter").getMibColumn());
                } else if (agentNode.isMibPropertyInCondition(prefix + "AceTcpDPortFilter" + suffix, "range")) {
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpDPortNumberStart" + suffix, "Dest. Port Range Start").getMibColumn());
                    vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpDPortNumberLast" + suffix, "Dest. Port Range End").getMibColumn());
                }
                vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpFIN" + suffix, "TCP FIN").getMibColumn());
                vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpSYN" + suffix, "TCP SYN").getMibColumn());
                vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpRST" + suffix, "TCP RST").getMibColumn());
                vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpPSH" + suffix, "TCP PSH").getMibColumn());
                vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpACK" + suffix, "TCP ACK").getMibColumn());
                vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpURG" + suffix, "TCP URG").getMibColumn());
                vtDataTCP.add(vtRowData);
            }
        }
        JPanel panIP = panel.getMibVerticalPanel();
        panIP.add(panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " IP", rowNameIP, null, vtDataIP));
        // Protocol-specific tables are only shown for unfragmented packets without IP options
        if (agentNode.isMibPropertyNotInCondition(prefix + "AceIpFragment" + suffix, "yes")
                && agentNode.isMibPropertyNotInCondition(prefix + "AceIpOption" + suffix, "yes")) {
            // The checks run as an else-if chain, so only the first matching protocol adds a
            // table. A filter value outside icmp, udp and tcp adds none.
            if (agentNode.isMibPropertyInCondition(prefix + "AceIpProtocolFilter" + suffix, "icmp")) {
                panIP.add(Box.createVerticalStrut(10));
                panIP.add(panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " ICMP", rowNameICMP, null, vtDataICMP));
            } else if (agentNode.isMibPropertyInCondition(prefix + "AceIpProtocolFilter" + suffix, "udp")) {
                panIP.add(Box.createVerticalStrut(10));
                panIP.add(panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " UDP", rowNameUDP, null, vtDataUDP));
            } else if (agentNode.isMibPropertyInCondition(prefix + "AceIpProtocolFilter" + suffix, "tcp")) {
                panIP.add(Box.createVerticalStrut(10));
                panIP.add(panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " TCP", rowNameTCP, null, vtDataTCP));
            }
        }
        // The layout is reset on panPage itself, so whatever the caller passed in gets this
        // GridBag layout.
        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = this.getMibPanelCst_Leaf();
        // Setting gridwidth to REMAINDER before each add places every component on a row of its
        // own.
        cs.gridwidth = GridBagConstraints.REMAINDER;
        // Index 0 makes this a link back to the access control list. The same link is repeated
        // below the tables.
        panPage.add(new aclACEJButton(0,""), cs);
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(Box.createVerticalStrut(10), cs);
        cs.gridwidth = GridBagConstraints.REMAINDER;
        // rowNameACE is non-empty only if the single loop pass found an AceIndex. When it is
        // empty, the other tables are skipped as well.
        if (rowNameACE.size() > 0) {
            panPage.add(panACE, cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(Box.createVerticalStrut(10), cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(panMACVLAN, cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(Box.createVerticalStrut(10), cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            // Only one frame-type section is shown. "any" and any value not listed show none,
            // though all three panels were built above.
            if (agentNode.isMibPropertyInCondition(prefix + "AceFrameType" + suffix, "ethernetType")) {
                panPage.add(panEthernet, cs);
            } else if (agentNode.isMibPropertyInCondition(prefix + "AceFrameType" + suffix, "arp")) {
                panPage.add(panARP, cs);
            } else if (agentNode.isMibPropertyInCondition(prefix + "AceFrameType" + suffix, "ipv4")) {
                panPage.add(panIP, cs);
            }
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(Box.createVerticalStrut(5), cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(new aclACEJButton(0,""), cs);
        } else {
            panPage.add(new JLabel("No Entry                       "), cs);
        }
    }

    private void getPropPanelSecurity_Network_ACL_Status(JPanel panPage, MibConfigPanel panel) {
        Vector<String> rowNameVlan2 = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
        // Scans at most 256 ACL status rows and stops at the first index whose status index is
        // empty, so an entry after a gap is never shown.
        for (int i=1; i<=256; i++) {
            // the table ends at the first empty status index
            if(agentNode.isMibPropertyInCondition("iAclStatusIndex."+i, ""))
                break;

            // The row label is the 1-based table index itself, so labels stay aligned with the
            // ".i" suffix used for every column in the row.
            rowNameVlan2.add(""+i);
            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add(agentNode.getMibProperty("AclUser", "i", "."+i).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("AclStatusAceID", "i", "."+i).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("AclFrameType", "i", "."+i).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("AclAction", "i", "."+i).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("AclRateLimiter", "i", "."+i).getMibColumn());
            // The mirror column is left out on 10G core units, so rows there have one column
            // fewer; any header or column list paired with this table must drop the same column in
            // the same position.
            if (!is10gCore) {
                vtRowData.add(agentNode.getMibProperty("AclMirror", "i", "."+i).getMibColumn());
            }
            vtRowData.add(agentNode.getMibProperty("AclToCPU", "i", "."+i).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("AclCounter", "i", "."+i).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("AclConflict", "i", "."+i).getMibColumn());

            vtDataVlan2.add(vtRowData);
        }

        JPanel panTable = panel.getMibVerticalPanel();
        panTable.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));
        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;
        // With no rows an empty table is not shown; a placeholder label takes its place so the
        // page is not blank.
        if (rowNameVlan2.size()>0)
            panPage.add(panTable, cs);
        else
            panPage.add(new JLabel("No Entry         "), cs);
    }

    private void getPropPanelSecurity_Network_DHCP(JLabel labUp, JPanel panDHCP, MibConfigPanel panel) {
        String options[] = {Language.SnoopingConfiguration, Language.RelayConfiguration, Language.RelayStatistics};
        // The selected sub-tab comes from the panel's name, so the same option stays selected when
        // the page is rebuilt.
        int selNode = getTabIndex(panDHCP.getName());
        MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(labUp, panDHCP.getName(), options, selNode);
        // Changing the option fires this listener; only the page for the selected index is built
        // below, so other options build nothing until chosen.
        panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
        panOption.setBorder(null);

        JPanel panPage3 = null;
        // Only indexes 0 to 2 match the three entries in options; any other value leaves panPage3
        // null and just the option bar is shown.
        switch (selNode) {
            case 0: panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[selNode]);
                getPropPanelSecurity_Network_DHCP_SnoopConfig(panPage3, panel);
                break;
            case 1: panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[selNode]);
                getPropPanelSecurity_Network_DHCP_RelayConfig(panPage3, panel);
                break;
            case 2: panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[selNode]);
                getPropPanelSecurity_Network_DHCP_RelayStatistics(panPage3, panel);
                break;
            default:
                break;
        }

        panDHCP.setLayout(new GridBagLayout());
        GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panDHCP.add(panOption, consts);
        // The null check covers an out-of-range tab index from the default branch.
        if (panPage3 != null) {
            panPage3.setBorder(null);
            panDHCP.add(panPage3, consts);
        }
    }

    private void getPropPanelSecurity_Network_DHCP_SnoopConfig(JPanel panPage, MibConfigPanel panel) {
        String prefix = "iDhcp";
        String suffix = ".0";

        JPanel panIPConf = panel.getMibVerticalPanel(Language.SnoopingConfiguration);
        panIPConf.add(agentNode.getMibProperty("SnoopingMode", prefix, suffix).getMibItem());

        Vector<String> rowNameVlan2 = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
        // One row for each interface, numbered from 1; zero interfaces gives an empty port table,
        // which is still added.
        int portNum = getInterfaceNum();
        for (int i=1; i<=portNum; i++) {
            // The same suffix variable first serves the global ".0" mode above and is then reused
            // for the per-port ".i" index.
            suffix = "."+i;
            rowNameVlan2.add(getPortRowName(i));

            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add(agentNode.getMibProperty("SnoopingPortMode", prefix, suffix).getMibColumn());

            vtDataVlan2.add(vtRowData);
        }

        JPanel panTable = panel.getMibVerticalPanel(Language.PortConfiguration);
        panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panIPConf, cs);
        // Setting REMAINDER again keeps each panel on its own row, so later changes to cs cannot
        // carry over.
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panTable, cs);

    }

    private void getPropPanelSecurity_Network_DHCP_RelayConfig(JPanel panPage, MibConfigPanel panel) {
        String prefix = "iDhcp";
        String suffix = ".0";

        JPanel panConf = panel.getMibVerticalPanel();
        panConf.add(agentNode.getMibProperty("RelayMode", prefix, suffix).getMibItem());
        panConf.add(agentNode.getMibProperty("RelayServerIP", prefix, suffix).getMibItem());
        panConf.add(agentNode.getMibProperty("RelayInformationMode", prefix, suffix).getMibItem());
        panConf.add(agentNode.getMibProperty("RelayInformationPolicy", prefix, suffix).getMibItem());

        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panConf, cs);
    }

    /**
     * Both tables read global ".0" counters and each has a single row with a blank label.
     */
    private void getPropPanelSecurity_Network_DHCP_RelayStatistics(JPanel panPage, MibConfigPanel panel) {
        String prefix = "iDhcp";
        String suffix = ".0";

        Vector<String> rowNameVlan = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
        rowNameVlan.add("");
        Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
        vtRowData.add(agentNode.getMibProperty("RelayServerTxToServer", prefix, suffix).getMibColumn());
        vtRowData.add(agentNode.getMibProperty("RelayServerTxError", prefix, suffix).getMibColumn());
        vtRowData.add(agentNode.getMibProperty("RelayServerRxFromServer", prefix, suffix).getMibColumn());
        vtRowData.add(agentNode.getMibProperty("RelayServerRxMissingAgentOption", prefix, suffix).getMibColumn());
        vtRowData.add(agentNode.getMibProperty("RelayServerRxMissingCircuitID", prefix, suffix).getMibColumn());
        vtRowData.add(agentNode.getMibProperty("RelayServerRxMissingRemoteID", prefix, suffix).getMibColumn());
        vtRowData.add(agentNode.getMibProperty("RelayServerRxBadCircuitID", prefix, suffix).getMibColumn());
        vtRowData.add(agentNode.getMibProperty("RelayServerRxBadRemoteID", prefix, suffix).getMibColumn());

        vtDataVlan.add(vtRowData);

        JPanel panTableServer = panel.getMibVerticalPanel(Language.Server1);
        // This overload takes a leading false flag, unlike the port tables; the two statistic
        // tables must use the same form.
        panTableServer.add(panel.getMibHorizonTable(false, 0, null,null,rowNameVlan, null, vtDataVlan));

        Vector<String> rowNameVlan2 = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
        rowNameVlan2.add("");
        Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
        vtRowData2.add(agentNode.getMibProperty("RelayClientTxToClient", prefix, suffix).getMibColumn());
        vtRowData2.add(agentNode.getMibProperty("RelayClientTxError", prefix, suffix).getMibColumn());
        vtRowData2.add(agentNode.getMibProperty("RelayClientRxFromClient", prefix, suffix).getMibColumn());
        vtRowData2.add(agentNode.getMibProperty("RelayClientRxAgentOption", prefix, suffix).getMibColumn());
        vtRowData2.add(agentNode.getMibProperty("RelayClientReplaceAgentOption", prefix, suffix).getMibColumn());
        vtRowData2.add(agentNode.getMibProperty("RelayClientKeepAgentOption", prefix, suffix).getMibColumn());
        vtRowData2.add(agentNode.getMibProperty("RelayClientDropAgentOption", prefix, suffix).getMibColumn());

        vtDataVlan2.add(vtRowData2);

        JPanel panTableClient = panel.getMibVerticalPanel(Language.Client);
        panTableClient.add(panel.getMibHorizonTable(false, 0, null,null,rowNameVlan2, null, vtDataVlan2));

        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panTableServer, cs);
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panTableClient, cs);
    }

    private void getPropPanelSecurity_Network_IPGuard(JLabel labUp, JPanel panIPGuard, MibConfigPanel panel) {
        String options[] = {Language.IPSourceGuard, Language.StaticTable, Language.DynamicTable};
        // The tab index is read from the panel name, as in the DHCP page, so the selection
        // survives a rebuild.
        int selNode = getTabIndex(panIPGuard.getName());
        MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panIPGuard.getName(), options, selNode);
        panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
        panOption.setBorder(null);

        JPanel panPage3 = null;
        // Indexes outside 0 to 2 build no sub-page; only the option bar is added.
        switch (selNode) {
            case 0: panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[selNode]);
                getPropPanelSecurity_Network_IPGuard_Config(panPage3, panel);
                break;
            case 1: panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[selNode]);
                getPropPanelSecurity_Network_IPGuard_Static(panPage3, panel);
                break;
            case 2: panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[selNode]);
                getPropPanelSecurity_Network_IPGuard_Dynamic(panPage3, panel);
                break;
            default:
                break;
        }
        panIPGuard.setLayout(new GridBagLayout());
        GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panIPGuard.add(panOption, consts);
        if (panPage3 != null) {
            panPage3.setBorder(null);
            panIPGuard.add(panPage3, consts);
        }
    }

    private void getPropPanelSecurity_Network_IPGuard_Config(JPanel panPage, MibConfigPanel panel) {
        String prefix = "i";
        String suffix = ".0";

        JPanel panConf = panel.getMibVerticalPanel(Language.IPSourceGuardConfig);
        panConf.add(agentNode.getMibProperty("IpSourceGuardMode", prefix, suffix).getMibItem());
        // A 10-pixel gap separates the mode item from the translate button.
        panConf.add(Box.createVerticalStrut(10));
        // The translate button acts on the global ".0" property and is built before suffix is
        // reused for the per-port rows.
        panConf.add(agentNode.getMibProperty("IpTranslateDynamicToStatic", prefix, suffix).getMibButton(false));

        Vector<String> rowNameVlan2 = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
        int portNum = getInterfaceNum();
        for (int i=1; i<=portNum; i++) {
            // From here on the suffix is the port index, so each row reads that port's mode and
            // dynamic client limit.
            suffix = "."+i;
            rowNameVlan2.add(getPortRowName(i));

            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add(agentNode.getMibProperty("IpSourceGuardPortMode", prefix, suffix).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("IpSourceGuardMaxDynamicClients", prefix, suffix).getMibColumn());

            vtDataVlan2.add(vtRowData);
        }

        JPanel panTable = panel.getMibVerticalPanel(Language.PortConfiguration);
        panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panConf, cs);
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panTable, cs);
    }

    private void getPropPanelSecurity_Network_IPGuard_Static(JPanel panPage, MibConfigPanel panel) {
        // The add and delete forms are scalar ".0" properties and do not depend on the table scan
        // below.
        MibPropertyForm formAdd = agentNode.getMibProperty("AddStaticIpSourceGuard", "i", ".0").getMibItem(false);
        MibPropertyForm formDel = agentNode.getMibProperty("DeleteStaticIpSourceGuard", "i", ".0").getMibItem(false);
        // Both forms get the same fixed size so they line up side by side in the horizontal panel.
        formAdd.setPreferredSize(new Dimension(280, 30));
        formDel.setPreferredSize(new Dimension(280, 30));
        JPanel panAddDel = panel.getMibHorizonPanel();
        panAddDel.add(formAdd);
        panAddDel.add(Box.createHorizontalStrut(10));
        panAddDel.add(formDel);

        String prefix = "iStatic";
        String suffix = ".0";

        Vector<String> rowNameVlan2 = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
        // Static entries are read for indexes 1 to 112 and the scan stops at the first empty
        // index, so the table holds only the leading run of filled entries.
        for (int i=1; i<=112; i++) {
            suffix = "."+i;
            // The emptiness test uses the "iStatic" prefix, the same one used to fetch the row
            // columns, so the check and the data come from the same table.
            if(agentNode.isMibPropertyInCondition(prefix+"IpSourceGuardIndex"+suffix, ""))
                break;
            rowNameVlan2.add(""+i);
            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add(agentNode.getMibProperty("IpSourceGuardPort", prefix, suffix).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("IpSourceGuardVlanID", prefix, suffix).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("IpSourceGuardIP", prefix, suffix).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("IpSourceGuardMAC", prefix, suffix).getMibColumn());

            vtDataVlan2.add(vtRowData);
        }

        JPanel panStatic = panel.getMibVerticalPanel();
        panStatic.add(panAddDel);
        panStatic.add(Box.createVerticalStrut(10));
        panStatic.add(panel.getMibHorizonTable(0, null, null,rowNameVlan2, null, vtDataVlan2));

        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panStatic, cs);
    }

    private void getPropPanelSecurity_Network_IPGuard_Dynamic(JPanel panPage, MibConfigPanel panel) {
        String prefix = "iDynamic";
        String suffix = ".0";

        Vector<String> rowNameVlan2 = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
        // Same 1 to 112 scan as the static table, but over the "iDynamic" entries; the first empty
        // index ends the table.
        for (int i=1; i<=112; i++) {
            suffix = "."+i;
            if(agentNode.isMibPropertyInCondition(prefix+"IpSourceGuardIndex"+suffix, ""))
                break;

            rowNameVlan2.add(""+i);
            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add(agentNode.getMibProperty("IpSourceGuardPort", prefix, suffix).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("IpSourceGuardVlanID", prefix, suffix).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("IpSourceGuardIP", prefix, suffix).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("IpSourceGuardMAC", prefix, suffix).getMibColumn());

            vtDataVlan2.add(vtRowData);
        }

        JPanel panDynamic = panel.getMibVerticalPanel();
        panDynamic.add(panel.getMibHorizonTable(0, null, null,rowNameVlan2, null, vtDataVlan2));

        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;
        // Unlike the static table, the dynamic table is swapped for a "No Entry" label when no
        // rows were found.
        if (rowNameVlan2.size()>0)
            panPage.add(panDynamic, cs);
        else {
            JLabel lab = new JLabel("No Entry               ");
            panPage.add(lab, cs);
        }
    }

    private void getPropPanelSecurity_Network_ARP(JLabel labUp, JPanel panARP, MibConfigPanel panel) {
        String options[] = {Language.PortConfiguration, Language.StaticTable, Language.DynamicTable};
        // Tab selection and the range of valid indexes follow the same rule as the DHCP and IP
        // guard pages.
        int selNode = getTabIndex(panARP.getName());
        MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panARP.getName(), options, selNode);
        panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
        panOption.setBorder(null);

        JPanel panPage3 = null;
        switch (selNode) {
            case 0: panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[selNode]);
                getPropPanelSecurity_Network_ARP_PortConfig(panPage3, panel);
                break;
            case 1: panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[selNode]);
                getPropPanelSecurity_Network_ARP_Static(panPage3, panel);
                break;
            case 2: panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[selNode]);
                getPropPanelSecurity_Network_ARP_Dynamic(panPage3, panel);
                break;
            default:
                break;
        }
        panARP.setLayout(new GridBagLayout());
        GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panARP.add(panOption, consts);
        if (panPage3 != null) {
            panPage3.setBorder(null);
            panARP.add(panPage3, consts);
        }
    }

    private void getPropPanelSecurity_Network_ARP_PortConfig(JPanel panPage, MibConfigPanel panel) {
        String prefix = "i";
        String suffix = ".0";

        JPanel panConf = panel.getMibVerticalPanel(Language.ARPInspectionConfig);
        panConf.add(agentNode.getMibProperty("ArpInspectionMode", prefix, suffix).getMibItem());
        panConf.add(Box.createVerticalStrut(10));
        // The translate button uses the ".0" suffix and must be added before the loop, which
        // overwrites suffix with port indexes.
        panConf.add(agentNode.getMibProperty("ArpTranslateDynamicToStatic", prefix, suffix).getMibButton(false));

        Vector<String> rowNameVlan2 = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
        int portNum = getInterfaceNum();
        // One row for each interface from 1 to portNum, holding mode, VLAN check and log type in
        // that order.
        for (int i=1; i<=portNum; i++) {
            suffix = "."+i;
            rowNameVlan2.add(getPortRowName(i));

            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add(agentNode.getMibProperty("ArpInspectionPortMode", prefix, suffix).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("ArpInspectionCheckVLAN", prefix, suffix).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("ArpInspectionLogType", prefix, suffix).getMibColumn());

            vtDataVlan2.add(vtRowData);
        }

        JPanel panTable = panel.getMibVerticalPanel(Language.PortConfiguration);
        panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2,null,vtDataVlan2));

        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panConf,cs);
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panTable, cs);

    }

	/**
	 * Builds the static ARP inspection page: add/delete controls above a table of existing
	 * entries. The page is given a GridBagLayout here, replacing whatever layout it had.
	 */
	private void getPropPanelSecurity_Network_ARP_Static(JPanel panPage, MibConfigPanel panel){

		//Static ARP
		String prefixArp="iStatic", surfix=".0";
		// Add and delete forms use the scalar ".0" instance, unlike table rows, which use ".1" to
		// ".256".
		MibPropertyForm formAdd = agentNode.getMibProperty("AddStaticArpInspection", "i", ".0").getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteStaticArpInspection", "i", ".0").getMibItem(false);
		formAdd.setPreferredSize(new Dimension(280, 30));
		formDel.setPreferredSize(new Dimension(280, 30));
		JPanel panAddDel = panel.getMibHorizonPanel();
		panAddDel.add(formAdd);
		panAddDel.add(Box.createHorizontalStrut(10));
		panAddDel.add(formDel);
		
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 256; i++) {
			surfix = "." + i;
			// stop at the first entry without an index
			if (agentNode.isMibPropertyInCondition(prefixArp+"ArpInspectionIndex" + surfix, ""))
				break;
			// The row label is the loop counter, so row names match the table index used in the
			// property suffix.
			rowNameVlan2.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// Column order here (port, VLAN ID, IP, MAC) must match the column order the table
			// expects; every row adds exactly four columns.
			vtRowData.add(agentNode.getMibProperty("ArpInspectionPort", prefixArp, surfix).getMibColumn());//Port
			vtRowData.add(agentNode.getMibProperty("ArpInspectionVlanID", prefixArp, surfix).getMibColumn());//VlanID
			vtRowData.add(agentNode.getMibProperty("ArpInspectionIP", prefixArp, surfix).getMibColumn());//IP
			vtRowData.add(agentNode.getMibProperty("ArpInspectionMAC", prefixArp, surfix).getMibColumn());//MAC
			vtDataVlan2.add(vtRowData);
		}
		JPanel panStatic = panel.getMibVerticalPanel();
		panStatic.add(panAddDel);
		panStatic.add(Box.createVerticalStrut(10));
		panStatic.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panStatic, cs);
	}
	/**
	 * Builds the dynamic ARP inspection table, read-only, with no add or delete controls. When the
	 * first index is already empty no table is added, and a "No Entry" label takes its place.
	 */
	private void getPropPanelSecurity_Network_ARP_Dynamic(JPanel panPage, MibConfigPanel panel){

		//Dynamic ARP
		String prefixArp="iDynamic", surfix=".0";
				
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 256; i++) {
			surfix = "." + i;
			// stop at the first entry without an index
			if (agentNode.isMibPropertyInCondition(prefixArp+"ArpInspectionIndex" + surfix, ""))
				break;
			rowNameVlan2.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("ArpInspectionPort", prefixArp, surfix).getMibColumn());//Port
			vtRowData.add(agentNode.getMibProperty("ArpInspectionVlanID", prefixArp, surfix).getMibColumn());//VlanID
			vtRowData.add(agentNode.getMibProperty("ArpInspectionIP", prefixArp, surfix).getMibColumn());//IP
			vtRowData.add(agentNode.getMibProperty("ArpInspectionMAC", prefixArp, surfix).getMibColumn());//MAC
			vtDataVlan2.add(vtRowData);
		}
		JPanel panDynamic = panel.getMibVerticalPanel();
		panDynamic.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// An empty row list would produce a table with no rows, so a label is shown instead.
		if(rowNameVlan2.size()>0){
			panPage.add(panDynamic, cs);
		}else{
			// The trailing spaces widen the label.
			JLabel lab = new JLabel("No Entry               ");
			panPage.add(lab, cs);
		}
	}
	
	/**
	 * Builds the RADIUS page with three option tabs; the selected tab index comes from the switch
	 * panel's name. An index outside 0 to 2 leaves panPage2 null, so only the option bar is shown.
	 */
	private void getPropPanelSecurity_RADIUS(JLabel labUp, JPanel panSwitch, MibConfigPanel panel){
		
		String[] options = {Language.Configuration,Language.Overview,Language.Detail};
		// The same index is passed to the option panel and used in the switch, so the highlighted
		// option and the built page always agree.
		int tab3rdIndex = getTabIndex(panSwitch.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(labUp, panSwitch.getName(), options, tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage2 = null;
		
		switch (tab3rdIndex) {
		case 0://Configuration
			panPage2 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
			getPropPanelSecurity_RADIUS_Config(panPage2, panel);
			break;
		case 1://Overview
			panPage2 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
			getPropPanelSecurity_RADIUS_Overview(panPage2, panel);
			break;
		case 2://Detail
			panPage2 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
			getPropPanelSecurity_RADIUS_Detail(panPage2, panel);
			break;
		}
		
		panSwitch.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panSwitch.add(panOption, consts);
		if (panPage2 != null) {
			panPage2.setBorder(null);
			panSwitch.add(panPage2, consts);
		}
	
	}
		
	/**
	 * Builds RADIUS configuration: global scalar settings, then the server table with add/delete
	 * controls. Unit suffixes are appended to the labels of the first three global items.
	 */
	private void getPropPanelSecurity_RADIUS_Config(JPanel panPage, MibConfigPanel panel){
		String prefix="i", surfix=".0";
		JPanel panGlobal=panel.getMibVerticalPanel(Language.GlobalConfiguration);
		panGlobal.add(agentNode.getMibProperty("ServerTimeout",prefix,surfix,null," ("+Language.Seconds+")").getMibItem());
		panGlobal.add(agentNode.getMibProperty("ServerRetransmit",prefix,surfix,null," ("+Language.Times+")").getMibItem());
		panGlobal.add(agentNode.getMibProperty("ServerDeadTime",prefix,surfix,null," ("+Language.Minutes+")").getMibItem());
		panGlobal.add(agentNode.getMibProperty("ServerKey",prefix,surfix).getMibItem());
		panGlobal.add(agentNode.getMibProperty("ServerNasIpAddress",prefix,surfix).getMibItem());
		panGlobal.add(agentNode.getMibProperty("ServerNasIPv6Address",prefix,surfix).getMibItem());
		panGlobal.add(agentNode.getMibProperty("ServerNasIdentifier",prefix,surfix).getMibItem());
		
		//add remove radiusServer
		MibPropertyForm formAdd = agentNode.getMibProperty("AddRadiusServer", "i", ".0").getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteRadiusServer", "i", ".0").getMibItem(false);
		formAdd.setPreferredSize(new Dimension(300, 30));
		formDel.setPreferredSize(new Dimension(300, 30));
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(20));
		panButton.add(formDel);

		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Up to five servers; listing stops at the first index whose server index is empty, so
		// rows are always contiguous from 1.
		for (int i = 1; i <= 5; i++) {
			surfix = "." + i;
			// The name is built directly from the loop counter, which gives the same value as
			// prefix + name + surfix, e.g. "iRadiusServerIndex.3" for i = 3.
			if (agentNode.isMibPropertyInCondition("iRadiusServerIndex." + i, ""))
				break;
			rowNameVlan2.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// Six columns per row, in the order the table header expects.
			vtRowData.add(agentNode.getMibProperty("RadiusServerHostname", prefix, surfix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RadiusAuthServerPort", prefix, surfix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RadiusAccountingServerPort", prefix, surfix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RadiusServerTimeout", prefix, surfix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RadiusServerRetransmit", prefix, surfix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RadiusAuthkey", prefix, surfix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel(Language.ServerConfig);
		panTable.add(panButton);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panGlobal, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	
	}
	
	//overview
	private void getPropPanelSecurity_RADIUS_Overview(JPanel panPage, MibConfigPanel panel){
		String prefix="i", surfix=".0";
		
		Vector<String> rowNameVlan = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 5; i++) {
			surfix = "." + i;
			// The label is the Server1 text with the index appended directly, e.g. index 2 gives
			// Server1's text followed by "2".
			rowNameVlan.add(Language.Server1+ i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("RadiusAuthIpAddress", prefix, surfix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RadiusAuthState", prefix, surfix).getMibColumn());
			vtDataVlan.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel(Language.AuthenticationServerStatus);
		panTable.add(panel.getMibHorizonTable(0, null, null, rowNameVlan, null, vtDataVlan));
		
		
		//accounting
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 5; i++) {
			surfix = "." + i;
			rowNameVlan2.add(Language.Server1+ i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("RadiusAccountingIpAddress", prefix, surfix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RadiusAccountingState", prefix, surfix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable2 = panel.getMibVerticalPanel(Language.AccountingServerStatus);
		panTable2.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		// The first table is added without REMAINDER, so whether the two tables share a row
		// depends on the constraints returned by getMibPanelCst_Leaf; only the second ends the
		// row.
		panPage.add(panTable, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable2, cs);
	
	}
	
	//Detail
	private void getPropPanelSecurity_RADIUS_Detail(JPanel panPage, MibConfigPanel panel){
		String prefix="i";
		
		// One column-name list is shared by all four tables, so it is filled only in the first
		// loop; each later loop must still run exactly five times to match it.
		Vector<String> vtColumnNameStatistics = new Vector<String>();
		//Authentication Server- Transmit Packets
		Vector<Vector<MibPropertyForm>> vtDataStatistics1 = new Vector<Vector<MibPropertyForm>>();		
		for(int i=1;i<=5;i++){
			// A space separates the server text from the index here, unlike the clear-button
			// labels below.
			vtColumnNameStatistics.add(Language.Server1+" "+i);
				
			String oidPortSuffix = "." + i;
			Vector<MibPropertyForm> vtColumnData = new Vector<MibPropertyForm>();
			// This overload takes the full name including prefix and index suffix, and a display
			// label as its second argument.
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAuthTxAccessRequests"+oidPortSuffix, "Access Requests").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAuthTxAccessRetransmissions"+oidPortSuffix, "Access Retransmissions").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAuthTxPendingRequests"+oidPortSuffix, "Pending Requests").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAuthTxTimeouts"+oidPortSuffix, "Timeouts").getMibColumn());
			vtDataStatistics1.add(vtColumnData);
		}
		JPanel panTableStatistics1 = panel.getMibVerticalTable(Language.AuthenticationServer+" "+Language.TransmitPackets, vtColumnNameStatistics, vtDataStatistics1);
		
		//Authentication Server- Receive Packets
		Vector<Vector<MibPropertyForm>> vtDataStatistics2 = new Vector<Vector<MibPropertyForm>>();		
		for(int i=1;i<=5;i++){
			String oidPortSuffix = "." + i;
			Vector<MibPropertyForm> vtColumnData = new Vector<MibPropertyForm>();
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAuthRxAccessAccepts"+oidPortSuffix, "Access Accepts").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAuthRxAccessRejects"+oidPortSuffix, "Access Rejects").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAuthRxAccessChallenges"+oidPortSuffix, "Access Challenges").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAuthRxMalformedAccessRespones"+oidPortSuffix, "Malformed Responses").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAuthRxBadAuthentications"+oidPortSuffix, "Bad Authenticators").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAuthRxUnknowTypes"+oidPortSuffix, "Unknown Types").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAuthRxDroppeds"+oidPortSuffix, "Packets Dropped").getMibColumn());
			vtDataStatistics2.add(vtColumnData);
		}
		JPanel panTableStatistics2 = panel.getMibVerticalTable(Language.AuthenticationServer+" "+Language.ReceivePackets,vtColumnNameStatistics,vtDataStatistics2);						
		
		
		//Accounting Server- Transmit Packets
		Vector<Vector<MibPropertyForm>> vtDataStatistics3 = new Vector<Vector<MibPropertyForm>>();		
		for(int i=1;i<=5;i++){
			String oidPortSuffix = "." + i;
			Vector<MibPropertyForm> vtColumnData = new Vector<MibPropertyForm>();
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAccountingTxRequests"+oidPortSuffix, "Requests").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAccountingTxRetransmissions"+oidPortSuffix, "Retransmissions").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAccountingTxPendingRequests"+oidPortSuffix, "Pending Requests").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAccountingTxTimeouts"+oidPortSuffix, "Timeouts").getMibColumn());
			vtDataStatistics3.add(vtColumnData);
		}
		JPanel panTableStatistics3 = panel.getMibVerticalTable(Language.AccountingServer+" "+Language.TransmitPackets, vtColumnNameStatistics, vtDataStatistics3);
		
		
		//Accounting Server- Receive Packets
		Vector<Vector<MibPropertyForm>> vtDataStatistics4 = new Vector<Vector<MibPropertyForm>>();		
		for(int i=1;i<=5;i++){
			String oidPortSuffix = "." + i;
			Vector<MibPropertyForm> vtColumnData = new Vector<MibPropertyForm>();
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAccountingRxResponses"+oidPortSuffix, "Responses").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAccountingRxMalformedResponses"+oidPortSuffix, "Malformed Responses").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAccountingRxBadAuthentications"+oidPortSuffix, "Bad Authenticators").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAccountingRxUnknowTypes"+oidPortSuffix, "Unknown Types").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAccountingRxDroppeds"+oidPortSuffix, "Packets Dropped").getMibColumn());
			vtDataStatistics4.add(vtColumnData);
		}
		JPanel panTableStatistics4 = panel.getMibVerticalTable(Language.AccountingServer+" "+Language.ReceivePackets,vtColumnNameStatistics,vtDataStatistics4);						
		
		//Clear Button
		JPanel panClear = panel.getMibHorizonPanel(Language.ClearCounters);
		for(int i=1;i<=5;i++){
			String oidPortSuffix = "."+ i;
			// Each server gets its own clear button bound to its own index, e.g.
			// "iRadiusStatisticsClear.4" for server 4.
			panClear.add(agentNode.getMibProperty(prefix+"RadiusStatisticsClear"+oidPortSuffix, Language.Server1+i).getMibButton());
			panClear.add(Box.createHorizontalStrut(5));
		}

		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// Receive tables come before transmit tables, and authentication comes before accounting,
		// regardless of the order they were built in.
		panPage.add(panTableStatistics2, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTableStatistics1, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTableStatistics4, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTableStatistics3, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panClear, cs);
	
	}
	
	/**
	 * Builds the aggregation page with Static and LACP options; the option index comes from the
	 * panel name. Any other index adds only the option bar and the glue.
	 */
	private MibConfigPanel getPropPanelAggregation(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		
		String[] options = {Language.Static,"LACP"};		
		int optionIndex = getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage = null;
		
		switch (optionIndex) {
		case 0://Aggregation-Static
			panPage = panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
			getPropPanelAggr_Static(panPage, panel);
			break;
		case 1://Aggregation-LACP
			panPage = panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
			getPropPanelAggr_LACP(panPage, panel);
			break;
		}
		
		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints cs = getMibPanelCst_NotLeaf(panel, 1);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(panOption, cs);
		if (panPage != null) {
			panPage.setBorder(null);
			panGreen.add(panPage, cs);
		}
		// The final glue takes all extra vertical space, keeping the content pinned to the top.
		cs.weighty = 1;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), cs);
		
		return panel;
	
	}

	/**
	 * Builds the static aggregation page: scalar hash settings on top, then one member-port row
	 * per aggregation group.
	 */
	private void getPropPanelAggr_Static(JPanel panPage, MibConfigPanel panel) {
		// Scalar objects use suffix ".0"; the table loop below overwrites suffix with ".<group>"
		// for each row.
		String prefix = "i";
		String suffix = ".0";
		//Hash code
		JPanel panConfig1 = panel.getMibVerticalPanel(Language.HashCodeContributors);
		panConfig1.add(agentNode.getMibProperty("AggrHashSA", prefix, suffix).getMibItem());
		panConfig1.add(agentNode.getMibProperty("AggrHashDA", prefix, suffix).getMibItem());
		panConfig1.add(agentNode.getMibProperty("AggrHashIP", prefix, suffix).getMibItem());
		panConfig1.add(agentNode.getMibProperty("AggrHashPortNumber", prefix, suffix).getMibItem());
		//Aggr Member Port
		int portNum = getInterfaceNum();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// one group per two ports
		int groupNum = (portNum / 2);
		for (int i = 1; i <= groupNum; i++) {
			suffix = "." + i;
			rowNameVlan2.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// Each checkbox group spans ports 1..portNum. The last flag is true only for groups 1,
			// 6, 11, and so on, because (i % 5) == 1 holds there.
			vtRowData.add(agentNode.getMibProperty("AggrMemberPort", prefix, suffix).getMibCheckBoxGroup(1, portNum, 0,
					"None", null, (i%5)==1));
			vtDataVlan2.add(vtRowData);
		}
		JPanel panConfig2 = panel.getMibVerticalPanel(Language.GroupConfiguration);
		panConfig2.add(panel.getMibHorizonTable(0, Language.GroupID, null, rowNameVlan2, null, vtDataVlan2));
		// gridwidth is set to REMAINDER before each add, so every component takes a full row and
		// they stack vertically in the order added.
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panConfig1, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panConfig2, cs);
	}

	/**
	 * Third-level LACP tabs. Each index in options must match its case in the switch below;
	 * reordering one without the other shows the wrong page under a tab.
	 */
	private void getPropPanelAggr_LACP(JPanel panLACP, MibConfigPanel panel) {
		//Option面板
		String[] options = { Language.PortConfiguration, Language.SystemStatus, Language.PortStatus,
				Language.PortStatistics };
		// 第三级选项卡索引号
		int tab3rdIndex = getTabIndex(panLACP.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panLACP.getName(), options, tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		//Page面板
		JPanel panPage2 = null;
		// An index outside 0..3 leaves panPage2 null, so only the option bar is shown.
		switch (tab3rdIndex) {
		case 0:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelAggr_LACP_PortConfig(panPage2, panel);
			break;
		case 1:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelAggr_LACP_System(panPage2, panel);
			break;
		case 2:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelAggr_LACP_PortStatus(panPage2, panel);
			break;
		case 3:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelAggr_LACP_PortStatistics(panPage2, panel);
			break;
		default:
			break;
		}
		panLACP.setLayout(new GridBagLayout());
		// The 2 here matches the third-level tab depth; the second-level builders pass 1.
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panLACP.add(panOption, consts);
		if (panPage2 != null) {
			panPage2.setBorder(null);
			panLACP.add(panPage2, consts);
		}
	}

	/**
	 * One editable row per port, from 1 to getInterfaceNum(); with zero ports the table is built
	 * with no rows.
	 */
	private void getPropPanelAggr_LACP_PortConfig(JPanel panPage2, MibConfigPanel panel) {
		String prefix = "i";
		String suffix = "";
		// Port Configuration
		int portNum = getInterfaceNum();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= portNum; i++) {
			suffix = "." + i;
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("LacpPortEnabled", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("LacpKey", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LacpRole", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LacpTimeout", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LacpPriority", prefix, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2), cs);
	}

	private void getPropPanelAggr_LACP_System(JPanel panPage2, MibConfigPanel panel) {
		String prefix = "i";
		String suffix = "";
		// System Status
		int portNum = getInterfaceNum();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= portNum; i++) {
			suffix = "." + i;
			// skip ports without an aggregation ID
			if (!agentNode.isMibPropertyInCondition(prefix + "LacpAggrID" + suffix, "")) {
				rowNameVlan2.add(getPortRowName(i));
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("LacpAggrID", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("LacpPartnerSystemID", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("LacpPartnerKey", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("LacpPartnerSystemPrio", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("LacpLastChangedTime", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("LacpLocalPorts", prefix, suffix).getMibColumn());
				vtDataVlan2.add(vtRowData);
			}
		}
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// If every port was skipped, a message label replaces the table rather than showing an
		// empty one.
		if (rowNameVlan2.size() != 0) {
			panPage2.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2), cs);
		} else {
			panPage2.add(new JLabel(Language.Msg159), cs);
		}
	}

	/**
	 * Read-only status columns; unlike the system page, every port gets a row here whether or not
	 * it has data.
	 */
	private void getPropPanelAggr_LACP_PortStatus(JPanel panPage2, MibConfigPanel panel) {
		String prefix = "i";
		String suffix = "";
		// Port Status
		int portNum = getInterfaceNum();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= portNum; i++) {
			suffix = "." + i;
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("LacpPortEnabledState", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LacpPortKeyState", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LacpPortAggrID", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LacpPortPartnerSystemID", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LacpPortPartnerPort", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LacpPortPartnerPriority", prefix, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2), cs);
	}

	private void getPropPanelAggr_LACP_PortStatistics(JPanel panPage2, MibConfigPanel panel) {
		String prefix = "i";
		String suffix = "";
		// Port Statistics
		int portNum = getInterfaceNum();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= portNum; i++) {
			suffix = "." + i;
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("LacpPortReceived", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LacpPortTransmitted", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LacpPortUnknownDiscarded", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LacpPortIllegalDiscarded", prefix, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(Box.createVerticalStrut(10), cs);
		// suffix still holds ".<portNum>" from the loop. It must be reset to ".0" so the clear
		// button targets the scalar object and not the last port's row.
		suffix = ".0";
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// The clear button sits below the table and spacer, after all per-port rows.
		panPage2.add(agentNode.getMibProperty("LacpPortStatisticsClear", prefix, suffix).getMibButton(), cs);
	}

	/**
	 * Second-level redundancy tabs. The ring tab title varies by Version.VERSION, but the ring
	 * page is always at index 0.
	 */
	private MibConfigPanel getPropPanelRedundency(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		//Option面板
		String ringTitle = null;
		// ring title depends on the OEM version
		switch (Version.VERSION) {
		// Versions 1 and 6 share one title; any version not listed falls back to the localized
		// ring label.
		case 1:
		case 6:
			ringTitle = "u-Ring";
			break;
		case 4:
			ringTitle = "Z-Ring";
			break;
		default:
			ringTitle = Language.Ring2;
			break;
		}
		// The position of each entry fixes which builder the switch below calls. Keep this array
		// and the cases in the same order.
		String[] options = { ringTitle, Language.LoopProtection, Language.SPanningTree, "MEP(Y.1731)", "ERPS(G.8032)" };
		// 第二级选项卡索引号
		int optionIndex = getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		//Page面板
		JPanel panPage = null;
		// If getTabIndex returns an index with no case, panPage stays null and only the option bar
		// plus glue is added.
		switch (optionIndex) {
		case 0:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelRedundency_Ring(panPage, panel);
			break;
		case 1:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelRedundency_Loop(panPage, panel);
			break;
		case 2:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelRedundency_STP(panPage, panel);
			break;
		case 3:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelRedundency_MEP(panPage, panel);
			break;
		case 4:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelRedundency_ERPS(panPage, panel);
			break;
		default:
			break;
		}
		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 1);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(panOption, consts);
		if (panPage != null) {
			panPage.setBorder(null);
			panGreen.add(panPage, consts);
		}
		// weighty is set only after the option bar and page are added. GridBagLayout copies the
		// constraints on each add, so only the trailing glue takes the spare vertical space, which
		// keeps the content pinned to the top.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Same layout as getPropPanelRedundency but without the ring tab, so every index is one lower:
	 * 0 is loop protection, and 3 is ERPS.
	 */
	private MibConfigPanel getPropPanelRedundency_MSW4424A(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		//Option面板
		String[] options = { Language.LoopProtection, Language.SPanningTree, "MEP(Y.1731)", "ERPS(G.8032)" };
		// 第二级选项卡索引号
		int optionIndex = getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		//Page面板
		JPanel panPage = null;
		// These case numbers are shifted relative to getPropPanelRedundency. Copying a case
		// between the two methods without adjusting it opens the wrong page.
		switch (optionIndex) {
		case 0:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelRedundency_Loop(panPage, panel);
			break;
		case 1:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelRedundency_STP(panPage, panel);
			break;
		case 2:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelRedundency_MEP(panPage, panel);
			break;
		case 3:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelRedundency_ERPS(panPage, panel);
			break;
		default:
			break;
		}
		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 1);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(panOption, consts);
		if (panPage != null) {
			panPage.setBorder(null);
			panGreen.add(panPage, consts);
		}
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Third-level loop-protection tabs: 0 is configuration, 1 is status. Any other index leaves
	 * only the option bar.
	 */
	private void getPropPanelRedundency_Loop(JPanel panLoop, MibConfigPanel panel) {
		//Option面板
		String[] options = { Language.Configuration, Language.Status4 };
		// 第三级选项卡索引号
		int tab3rdIndex = getTabIndex(panLoop.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panLoop.getName(), options, tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		//Page面板
		JPanel panPage2 = null;
		switch (tab3rdIndex) {
		case 0:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelRedundency_Loop_Config(panPage2, panel);
			break;
		case 1:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelRedundency_Loop_Status(panPage2, panel);
			break;
		default:
			break;
		}
		panLoop.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panLoop.add(panOption, consts);
		if (panPage2 != null) {
			panPage2.setBorder(null);
			panLoop.add(panPage2, consts);
		}
	}

	/**
	 * Global scalars use ".0"; after they are added, suffix is reused as ".<port>" inside the
	 * loop.
	 */
	private void getPropPanelRedundency_Loop_Config(JPanel panPage2, MibConfigPanel panel) {
		String prefix = "i";
		String suffix = ".0";
		JPanel panIPConf = panel.getMibVerticalPanel(Language.GlobalConfiguration);
		panIPConf.add(agentNode.getMibProperty("LoopProtectionEnable", prefix, suffix).getMibItem());
		// The overload with a trailing string appends the localized seconds unit to the label; the
		// null argument is passed through unchanged.
		panIPConf.add(agentNode
				.getMibProperty("LoopProtectionTxTime", prefix, suffix, null, " (" + Language.Seconds + ")")
				.getMibItem());
		panIPConf.add(agentNode.getMibProperty("LoopProtectionShutdownTime", prefix, suffix, null,
				" (" + Language.Seconds + ")").getMibItem());
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		// Port rows are built after the scalar items, because suffix no longer ends in ".0" once
		// the loop starts.
		for (int i = 1; i <= portNum; i++) {
			suffix = "." + i;
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("LoopProtectionPortEnabled", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("LoopProtectionPortAction", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LoopProtectionPortTxMode", prefix, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel(Language.PortConfiguration);
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panIPConf, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable, cs);
	}

	/**
	 * The initial ".0" is never used; every lookup here takes a per-port suffix.
	 */
	private void getPropPanelRedundency_Loop_Status(JPanel panPage2, MibConfigPanel panel) {
		String prefix = "i";
		String suffix = ".0";
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		for (int i = 1; i <= portNum; i++) {
			suffix = "." + i;
			// skip ports without loop data
			if (!agentNode.isMibPropertyInCondition(prefix + "LoopProtectionPortLoops" + suffix, "")) {
				rowNameVlan2.add(getPortRowName(i));
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("LoopProtectionPortLoops", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("LoopProtectionPortStatus", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("LoopProtectionPortLoop", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("LoopProtectionPortLastLoop", prefix, suffix).getMibColumn());
				vtDataVlan2.add(vtRowData);
			}
		}
		// The table is always built, but it is added only when at least one row survived the
		// filter.
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		if (rowNameVlan2.size() > 0) {
			panPage2.add(panTable, cs);
		} else {
			// The trailing spaces in the label text are part of the string that is displayed.
			JLabel lab = new JLabel("No Entry        ");
			panPage2.add(lab, cs);
		}
	}

	/**
	 * Button that stores the MSTI chosen in its combo box and refreshes the tool view so the MSTI
	 * port page reloads for that instance.
	 */
	private class JButtonGetMSTINum extends JButton
	{
		private JComboBox	boxMSTI;

		public JButtonGetMSTINum(JComboBox box)
		{
			super();
			setText("Get");
			boxMSTI = box;
			addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					// The combo index is zero-based while MSTI numbers start at 1, so index 0
					// selects MSTI 1; the refresh rebuilds the panel so the tables are requeried
					// for the new instance.
					AgentIPS803.this.setSTPMSTINum(JButtonGetMSTINum.this.boxMSTI.getSelectedIndex() + 1);
					ClientFrame.getNetworkPanel().refreshTool();
				}
			});
		}
	}

	/**
	 * Builds the STP tab: an option bar with eight sub-pages and, below it, the page for the
	 * currently selected option.
	 */
	private void getPropPanelRedundency_STP(JPanel panLoop, MibConfigPanel panel)
	{
		String[] options =
		{ Language.BridgeConfiguration, Language.MSTIMapping, Language.MSTIPriorities, Language.CISTPorts, Language.MSTIPorts,
				Language.BridgeStatus, Language.PortStatus, Language.PortStatistics };
		// The saved tab index picks which sub-page is built; only that one page is constructed per
		// call.
		int tab3rdIndex = getTabIndex(panLoop.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panLoop.getName(), options, tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage2 = null;
		switch (tab3rdIndex)
		{
		case 0:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelRedundency_STP_BridgeConfig(panPage2, panel);
			break;
		case 1:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelRedundency_STP_MSTIMap(panPage2, panel);
			break;
		case 2:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelRedundency_STP_MSTIPriority(panPage2, panel);
			break;
		case 3:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelRedundency_STP_CIST(panPage2, panel);
			break;
		case 4:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelRedundency_STP_MSTIPort(panPage2, panel);
			break;
		case 5:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelRedundency_STP_BridgeStatus(panPage2, panel);
			break;
		case 6:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelRedundency_STP_PortStatus(panPage2, panel);
			break;
		case 7:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelRedundency_STP_PortStatistics(panPage2, panel);
			break;
		// An index outside 0..7 builds no sub-page, so only the option bar is shown.
		default:
			break;
		}
		panLoop.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panLoop.add(panOption, consts);
		// panPage2 stays null for an unknown index, so it is added only when a page was built.
		if (panPage2 != null)
		{
			panPage2.setBorder(null);
			panLoop.add(panPage2, consts);
		}
	}

	/**
	 * Scalar bridge settings all use the ".0" instance suffix.
	 */
	private void getPropPanelRedundency_STP_BridgeConfig(JPanel panPage2, MibConfigPanel panel)
	{
		String prefix = "i";
		String suffix = ".0";
		JPanel panConfig1 = panel.getMibVerticalPanel(Language.BasicSettings);
		panConfig1.add(agentNode.getMibProperty("ProtocolVersion", prefix, suffix).getMibItem());
		panConfig1.add(agentNode.getMibProperty("BridgePriority", prefix, suffix).getMibItem());
		panConfig1.add(agentNode.getMibProperty("ForwardDelay", prefix, suffix).getMibItem());
		panConfig1.add(agentNode.getMibProperty("MaxAge", prefix, suffix).getMibItem());
		panConfig1.add(agentNode.getMibProperty("MaximumHopCount", prefix, suffix).getMibItem());
		panConfig1.add(agentNode.getMibProperty("TransmitHoldCount", prefix, suffix).getMibItem());
		JPanel panConfig2 = panel.getMibVerticalPanel(Language.AdvancedSettings);
		panConfig2.add(agentNode.getMibProperty("EdgePortBPDUFiltering", prefix, suffix).getMibItem());
		panConfig2.add(agentNode.getMibProperty("EdgePortBPDUGuard", prefix, suffix).getMibItem());
		panConfig2.add(agentNode.getMibProperty("PortErrorRecovery", prefix, suffix).getMibItem());
		panConfig2.add(agentNode.getMibProperty("PortErrorRecoveryTimeout", prefix, suffix).getMibItem());
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panConfig1, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// Each block takes a full row via REMAINDER, with a 10-pixel strut separating the two
		// groups.
		panPage2.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panConfig2, cs);
	}

	private void getPropPanelRedundency_STP_MSTIMap(JPanel panPage2, MibConfigPanel panel)
	{
		String prefix = "i";
		String suffix = ".0";
		JPanel panConf = panel.getMibVerticalPanel(Language.ConfigurationIdentification);
		panConf.add(agentNode.getMibProperty("MSTIConfigurationName", prefix, suffix).getMibItem());
		panConf.add(agentNode.getMibProperty("MSTIConfigurationRevision", prefix, suffix).getMibItem());
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// MSTI mapping starts at 1 because the CIST has no VLAN mapping row here; 10G core shows 7
		// instances, others 15.
		for (int i = 1; i <= (is10gCore ? 7 : 15); i++)
		{
			suffix = new StringBuilder(".").append(i).toString();
			rowNameVlan2.add(new StringBuilder("MSTI").append(i).toString());
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("VLANsMapped", prefix, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel(Language.MSTIMapping);
		panTable.add(panel.getMibHorizonTable(0, "MSTI", null, rowNameVlan2, null, vtDataVlan2));
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panConf, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable, cs);
	}

	private void getPropPanelRedundency_STP_MSTIPriority(JPanel panPage2, MibConfigPanel panel)
	{
		String prefix = "i";
		String suffix = "";
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Starts at 0 because index 0 is the CIST row; rows 1..7 (10G core) or 1..15 are the
		// MSTIs, giving 8 or 16 rows.
		for (int i = 0; i <= (is10gCore ? 7 : 15); i++)
		{
			suffix = new StringBuilder(".").append(i).toString();
			rowNameVlan2.add((i == 0) ? "CIST" : new StringBuilder("MSTI").append(i).toString());
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("MSTIPriorities", prefix, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, "MSTI", null, rowNameVlan2, null, vtDataVlan2));
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable, cs);
	}

	/**
	 * CIST port page: one aggregated-port row at index 0 above a table with one row per interface.
	 */
	private void getPropPanelRedundency_STP_CIST(JPanel panPage2, MibConfigPanel panel)
	{
		String prefix = "i";
		String suffix = "";
		Vector<String> rowNameVlan = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
		// Runs exactly once; the single aggregated row uses suffix ".0" and a "-" row label.
		for (int i = 0; i <= 0; i++)
		{
			suffix = new StringBuilder(".").append(i).toString();
			rowNameVlan.add("-");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedSTPEnabled", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedPathCost", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedPriority", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedAdminEdge", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedAutoEdge", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedRestrictedRole", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedRestrictedTCN", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedBPDUGuard", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedPointToPoint", prefix, suffix).getMibColumn());
			vtDataVlan.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, Language.AggregatedPort, rowNameVlan, null, vtDataVlan));
		int portNum = getInterfaceNum();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Interface rows are numbered from 1, matching the ".1", ".2" suffixes of the per-port
		// properties.
		for (int i = 1; i <= portNum; i++)
		{
			suffix = new StringBuilder(".").append(i).toString();
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("CISTPortSTPEnabled", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTPortPathCost", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("CISTPortPriority", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("CISTPortAdminEdge", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("CISTPortAutoEdge", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTPortRestrictedRole", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTPortRestrictedTCN", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTPortBPDUGuard", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTPortPointToPoint", prefix, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable2 = panel.getMibVerticalPanel();
		panTable2.add(panel.getMibHorizonTable(0, Language.Port2, Language.NormalPort, rowNameVlan2, null, vtDataVlan2));
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable2, cs);
	}

	/**
	 * MSTI port page: a selector for the MSTI, then aggregated and per-port path cost and priority
	 * for the selected instance.
	 */
	private void getPropPanelRedundency_STP_MSTIPort(JPanel panPage2, MibConfigPanel panel)
	{
		JComboBox boxMSTI = new JComboBox();
		for (int i = 1; i <= (is10gCore ? 7 : 15); i++)
		{
			boxMSTI.addItem(new StringBuilder("MST").append(i).toString());
		}
		// The combo lists MST1..MSTn at indices 0..n-1, so the stored MSTI number is shifted down
		// by one; a stored value of 0 or above the instance count (7 on 10G core, 15 otherwise)
		// would make this index invalid.
		boxMSTI.setSelectedIndex(getSTPMSTINum() - 1);
		JButtonGetMSTINum butMSTI = new JButtonGetMSTINum(boxMSTI);
		JPanel panSelect = new JPanel();
		panSelect.add(new JLabel(new StringBuilder(String.valueOf(Language.Select)).append(":").toString()));
		panSelect.add(boxMSTI);
		panSelect.add(butMSTI);
		String prefix = "i";
		String suffix = "";
		// Read once so every row in both tables uses the same MSTI number.
		int mstiNum = getSTPMSTINum();
		Vector<String> rowNameVlan = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
		for (int i = 0; i <= 0; i++)
		{
			// Every row here uses the selected MSTI number as the index, not the loop counter, so
			// the aggregated row reads e.g. ".3" when MSTI 3 is selected.
			suffix = new StringBuilder(".").append(mstiNum).toString();
			rowNameVlan.add("-");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("MSTIAggregatedPathCost", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MSTIAggregatedPriority", prefix, suffix).getMibColumn());
			vtDataVlan.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, Language.AggregatedPort, rowNameVlan, null, vtDataVlan));
		int portNum = getInterfaceNum();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= portNum; i++)
		{
			// The port number is not in the suffix; it is formatted into the property name through
			// %s, and the suffix carries the MSTI number, so port 2 of MSTI 3 reads
			// "MSTIPort2PathCost" with ".3".
			suffix = new StringBuilder(".").append(mstiNum).toString();
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("MSTIPort%sPathCost", prefix, suffix, new Object[]
			{ i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MSTIPort%sPriority", prefix, suffix, new Object[]
			{ i }, null).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable2 = panel.getMibVerticalPanel();
		panTable2.add(panel.getMibHorizonTable(0, Language.Port2, Language.NormalPort, rowNameVlan2, null, vtDataVlan2));
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panSelect, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable2, cs);
	}

	/**
	 * Bridge status page with one row per instance that has a non-empty MSTI name.
	 */
	private void getPropPanelRedundency_STP_BridgeStatus(JPanel panPage2, MibConfigPanel panel)
	{
		String prefix = "i";
		String suffix = "";
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Index 0 is included so the CIST bridge status is listed alongside the MSTIs.
		for (int i = 0; i <= (is10gCore ? 7 : 15); i++)
		{
			suffix = new StringBuilder(".").append(i).toString();
			// skip instances whose MSTI name is empty
			if (agentNode.isMibPropertyInCondition(new StringBuilder("iBridgeStatusMSTIName.").append(i).toString(), ""))
			{
				continue;
			}
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// These properties are looked up by the full name with prefix and index already
			// joined, with the column title passed directly, unlike the prefix/suffix form used
			// elsewhere.
			vtRowData.add(agentNode.getMibProperty(new StringBuilder(prefix).append("BridgeStatusMSTIName").append(suffix).toString(), "MSTI").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(new StringBuilder(prefix).append("BridgeID").append(suffix).toString(), "Bridge ID").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(new StringBuilder(prefix).append("RootID").append(suffix).toString(), "Root ID").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(new StringBuilder(prefix).append("RootPort").append(suffix).toString(), "Root Port").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(new StringBuilder(prefix).append("RootCost").append(suffix).toString(), "Root Cost").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(new StringBuilder(prefix).append("TopologyFlag").append(suffix).toString(), "Topology Flag").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(new StringBuilder(prefix).append("TopologyChangeLast").append(suffix).toString(), "Topology Change Last").getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable2 = panel.getMibVerticalPanel();
		panTable2.add(panel.getMibHorizonTable(false, 0, null, null, rowNameVlan2, null, vtDataVlan2));
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// When every instance was skipped the table would be empty, so a plain label is shown
		// instead.
		if (rowNameVlan2.size() > 0)
		{
			panPage2.add(panTable2, cs);
		}
		else
		{
			panPage2.add(new JLabel("No Entry          "), cs);
		}
	}

	/**
	 * Port status page listing CIST role, state and uptime for each interface, numbered from 1.
	 */
	private void getPropPanelRedundency_STP_PortStatus(JPanel panPage2, MibConfigPanel panel)
	{
		String prefix = "i";
		String suffix = "";
		int portNum = getInterfaceNum();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= portNum; i++)
		{
			suffix = new StringBuilder(".").append(i).toString();
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("PortCISTRole", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PortCISTState", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PortCISTUptime", prefix, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable2 = panel.getMibVerticalPanel();
		panTable2.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable2, cs);
	}
    /**
     * Fills panPage2 with a per-port STP packet counter table followed by a clear button.
     */
    private void getPropPanelRedundency_STP_PortStatistics(JPanel panPage2, MibConfigPanel panel)
    {
        String pre = "i";
        String index = "";
        // Ports are numbered 1 to getInterfaceNum(); a port is left out when its TransmittedMSTP
        // property is in the empty condition.
        int portNum = getInterfaceNum();

        Vector rowNameVlan2 = new Vector();
        Vector vtDataVlan2 = new Vector();

        for (int i = 1; i <= portNum; i++) {
            index = "." + i;

            if (agentNode.isMibPropertyInCondition(pre + "TransmittedMSTP" + index,""))
            {
                continue;
            }

            // The row name is added only after the skip check, so row names and data rows stay the
            // same length and in the same order.
            rowNameVlan2.add(getPortRowName(i));

            Vector rowData2 = new Vector();

            // Column order here must match the order of the table's columns: transmitted counters,
            // then received counters, then discarded counters.
            rowData2.add(agentNode.getMibProperty("TransmittedMSTP", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("TransmittedRSTP", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("TransmittedSTP", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("TransmittedTCN", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("ReceivedMSTP", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("ReceivedRSTP", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("ReceivedSTP", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("ReceivedTCN", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("DiscardedUnknown", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("DiscardedIllegal", pre, index).getMibColumn());

            vtDataVlan2.add(rowData2);
        }

        JPanel panTable2 = panel.getMibVerticalPanel();
        panTable2.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

        panPage2.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;

        // The clear button is shown only when at least one port row exists; with no rows a "No
        // Entry" label is shown instead.
        if (rowNameVlan2.size() > 0) {
            panPage2.add(panTable2, cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage2.add(Box.createVerticalStrut(5), cs);

            // The clear action is a scalar object and uses index ".0" instead of a port index.
            index = ".0";
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage2.add(agentNode.getMibProperty("STPStatisticsClear", pre, index).getMibButton(), cs);
        }
        else {
            panPage2.add(new JLabel("No Entry          "), cs);
        }
    }

    /**
     * Shows an option selector for the two MEP pages and builds only the page that is selected.
     */
    private void getPropPanelRedundency_MEP(JPanel panLoop, MibConfigPanel panel)
    {
        int tab3rdIndex = 0;
        String[] options = new String[]{Language.MaintenanceEntityPoint, Language.MEPConfig};
        // The selected tab is looked up by the panel's name so the choice survives a rebuild of
        // the panel.
        tab3rdIndex = getTabIndex(panLoop.getName());

        MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panLoop.getName(), options, tab3rdIndex);
        panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
        panOption.setBorder(null);

        JPanel panPage2 = null;

        // An index outside 0 to 1 builds no page; panPage2 then stays null and only the selector
        // is added.
        switch (tab3rdIndex) {
            case 0:
                panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
                getPropPanelRedundency_MEP_Maintain(panPage2, panel);
                break;
            case 1:
                panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
                getPropPanelRedundency_MEP_Config(panPage2, panel);
                break;
        }

        panLoop.setLayout(new GridBagLayout());
        // The selector and the page each take a full row, so the page sits below the selector.
        GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panLoop.add(panOption, consts);

        if (panPage2 != null) {
            panPage2.setBorder(null);
            panLoop.add(panPage2, consts);
        }
    }

    /**
     * Builds the MEP maintenance page: add and delete forms above a table of existing MEP
     * instances.
     */
    private void getPropPanelRedundency_MEP_Maintain(JPanel panPage, MibConfigPanel panel)
    {
        String pre = "i";
        // The add and delete forms are scalar objects and use index ".0"; the table rows below
        // reuse the same variable for the per-instance index.
        String index = ".0";

        // The add and delete forms get a fixed 250x30 preferred size so the two sit side by side
        // at equal width.
        MibPropertyForm formAdd = agentNode.getMibProperty("AddNewMEP", pre, index).getMibItem(false);
        MibPropertyForm formDel = agentNode.getMibProperty("DeleteMEP", pre, index).getMibItem(false);
        formAdd.setPreferredSize(new Dimension(250, 30));
        formDel.setPreferredSize(new Dimension(250, 30));

        JPanel panButton = panel.getMibHorizonPanel();
        panButton.add(formAdd);
        panButton.add(Box.createHorizontalStrut(10));
        panButton.add(formDel);

        Vector rowNameVlan2 = new Vector();
        Vector rowData2;
        Vector vtDataVlan2 = new Vector();

        // Instance indexes 1 to 100 are scanned; an index is skipped when its iMEPInstanceIndex
        // property is in the empty condition.
        for (int i = 1; i <= 100; i++) {
            if (agentNode.isMibPropertyInCondition("iMEPInstanceIndex." + i,"")) {
                continue;
            }

            // The row label is the instance number itself, so gaps in the index show up as gaps in
            // the labels.
            rowNameVlan2.add(new Integer(i).toString());
            index = "." + i;
            rowData2 = new Vector();

            rowData2.add(agentNode.getMibProperty("MEPInstanceIndex", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPDomain", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPMode", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPDirection", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPResidencePort", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPLevel", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPFlowInstance", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPTaggedID", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPThisMAC", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPAlarm", pre, index).getMibColumn());

            vtDataVlan2.add(rowData2);
        }

        JPanel panTimer = panel.getMibVerticalPanel();
        panTimer.add(panButton);
        panTimer.add(Box.createVerticalStrut(10));
        // The buttons are placed above the instance table in one vertical panel; this table is
        // added even when no instance exists.
        panTimer.add(panel.getMibHorizonTable(false, 0, null, null, rowNameVlan2, null, vtDataVlan2));

        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panTimer, cs);
    }

    /**
     * Builds the MEP configuration page from five tables: instance data, instance configuration,
     * add-peer, peer list and function settings.
     */
    private void getPropPanelRedundency_MEP_Config(JPanel panPage, MibConfigPanel panel)
    {
        String pre = "i";
        String index = ".0";

        Vector rowNameVlan = new Vector();
        Vector rowData;
        Vector vtDataVlan = new Vector();

        // Each table in this method rescans instance indexes 1 to 100 and skips any index whose
        // MEPInstanceIndex is in the empty condition, so all tables list the same instances in the
        // same order.
        for (int i = 1; i <= 100; i++) {
            if (agentNode.isMibPropertyInCondition("iMEPInstanceIndex." + i,"")) {
                continue;
            }

            rowNameVlan.add(new Integer(i).toString());
            index = "." + i;
            rowData = new Vector();

            rowData.add(agentNode.getMibProperty("MEPDomain", pre, index).getMibColumn());
            rowData.add(agentNode.getMibProperty("MEPMode", pre, index).getMibColumn());
            rowData.add(agentNode.getMibProperty("MEPDirection", pre, index).getMibColumn());
            rowData.add(agentNode.getMibProperty("MEPResidencePort", pre, index).getMibColumn());
            rowData.add(agentNode.getMibProperty("MEPFlowInstance", pre, index).getMibColumn());
            rowData.add(agentNode.getMibProperty("MEPTaggedID", pre, index).getMibColumn());
            rowData.add(agentNode.getMibProperty("MEPThisMAC", pre, index).getMibColumn());
            rowData.add(agentNode.getMibProperty("MEPAlarm", pre, index).getMibColumn());
            vtDataVlan.add(rowData);
        }

        JPanel panData = panel.getMibHorizonTable(0, Language.Instance, Language.InstanceData, rowNameVlan, null, vtDataVlan);

        Vector rowNameVlan2 = new Vector();
        Vector rowData2;
        Vector vtDataVlan2 = new Vector();

        for (int i = 1; i <= 100; i++) {
            if (agentNode.isMibPropertyInCondition("iMEPInstanceIndex." + i,"")) {
                continue;
            }

            rowNameVlan2.add(new Integer(i).toString());
            index = "." + i;
            rowData2 = new Vector();

            rowData2.add(agentNode.getMibProperty("MEPLevel", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPFormat", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPDomainName", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEGID", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPID", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPTaggedID", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("cLevel", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("cMEG", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("cMEP", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("cAIS", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("cLCK", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("cSSF", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("aBLK", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("aTSF", pre, index).getMibColumn());

            vtDataVlan2.add(rowData2);
        }

        JPanel panConfig = panel.getMibHorizonTable(0, Language.Instance, Language.InstanceConfiguration, rowNameVlan2, null, vtDataVlan2);

        Vector rowNameVlan4 = new Vector();
        Vector rowData4;
        Vector vtDataVlan4 = new Vector();

        for (int i = 1; i <= 100; i++) {
            if (agentNode.isMibPropertyInCondition("iMEPInstanceIndex." + i,"")) {
                continue;
            }

            rowNameVlan4.add(new Integer(i).toString());
            index = "." + i;
            rowData4 = new Vector();

            rowData4.add(agentNode.getMibProperty("AddNewPeerMEPID", pre, index).getMibColumn());
            vtDataVlan4.add(rowData4);
        }

        JPanel panAddPeer = panel.getMibHorizonTable(0, Language.Instance, Language.AddNewPeerMEP, rowNameVlan4, null, vtDataVlan4);

        Vector rowNameVlan3 = new Vector();
        Vector rowData3;
        Vector vtDataVlan3 = new Vector();

        for (int i = 1; i <= 100; i++) {
            if (agentNode.isMibPropertyInCondition("iMEPInstanceIndex." + i,"")) {
                continue;
            }

            // At most 5 peer MEPs are read per instance; the loop stops at the first missing peer
            // index, so peers after a gap are never shown.
            for (int j = 1; j <= 5; j++) {
                // Peer properties use a two-part index, instance then peer, e.g. instance 3 peer 2
                // gives ".3.2".
                index = "." + i + "." + j;

                if (agentNode.isMibPropertyInCondition("iPeerMEPIndex" + index,"")) {
                    break;
                }

                // Peer rows are labelled with the owning instance number, so one instance can
                // appear on up to 5 consecutive rows.
                rowNameVlan3.add(new Integer(i).toString());

                rowData3 = new Vector();

                rowData3.add( agentNode.getMibProperty("DeletePeerMEPID", pre, index).getMibCheckBox());
                rowData3.add( agentNode.getMibProperty("PeerMEPID", pre, index).getMibColumn());
                rowData3.add( agentNode.getMibProperty("UnicastPeerMAC", pre, index).getMibColumn());
                rowData3.add( agentNode.getMibProperty("cLOC", pre, index).getMibColumn());
                rowData3.add( agentNode.getMibProperty("cRDI", pre, index).getMibColumn());
                rowData3.add( agentNode.getMibProperty("cPeriod", pre, index).getMibColumn());
                rowData3.add( agentNode.getMibProperty("cPriority", pre, index).getMibColumn());
                vtDataVlan3.add(rowData3);
            }
        }

        JPanel panPeer = panel.getMibHorizonTable(0, Language.Instance, "Peer MEP " + Language.Configuration, rowNameVlan3, null, vtDataVlan3);

        Vector rowNameVlan5 = new Vector();
        Vector rowData5;
        Vector vtDataVlan5 = new Vector();

        for (int i = 1; i <= 100; i++) {
            if (agentNode.isMibPropertyInCondition("iMEPInstanceIndex." + i,"")) {
                continue;
            }

            rowNameVlan5.add(new Integer(i).toString());
            index = "." + i;
            rowData5 = new Vector();

            // These properties are looked up by full name plus an explicit header, not by the
            // name/prefix/index form used by the other tables.
            rowData5.add(agentNode.getMibProperty(pre + "ContinuityCheckEnable" + index, "<html>ContinuityCheck<br>" + Language.Enable + "</html>").getMibCheckBox());
            rowData5.add(agentNode.getMibProperty(pre + "ContinuityCheckPriority" + index, "<html>ContinuityCheck<br>" + Language.Priority + "</html>").getMibColumn());
            rowData5.add(agentNode.getMibProperty(pre + "ContinuityCheckFrameRate" + index, "<html>ContinuityCheck<br>" + Language.FrameRate + "</html>").getMibColumn());
            rowData5.add(agentNode.getMibProperty(pre + "APSProtocolEnable" + index, "<html>APS " + Language.Protocol + "<br>" + Language.Enable + "</html>").getMibCheckBox());
            rowData5.add(agentNode.getMibProperty(pre + "APSProtocolPriority" + index, "<html>APS " + Language.Protocol + "<br>" + Language.Priority + "</html>").getMibColumn());
            rowData5.add(agentNode.getMibProperty(pre + "APSProtocolCast" + index, "<html>APS " + Language.Protocol + "<br>Cast</html>").getMibColumn());
            rowData5.add(agentNode.getMibProperty(pre + "APSProtocolType" + index, "<html>APS " + Language.Protocol + "<br>" + Language.Type + "</html>").getMibColumn());
            rowData5.add(agentNode.getMibProperty(pre + "APSProtocolLastOctet" + index, "<html>APS " + Language.Protocol + "<br>Last Octet</html>").getMibColumn());

            vtDataVlan5.add(rowData5);
        }

        // The function table is the only one built with 47 as its first argument; its headers are
        // passed per column below as two-line HTML labels instead of being taken from the property
        // name.
        JPanel panFunc = panel.getMibHorizonTable(47, Language.Instance, Language.FunctionConfig, rowNameVlan5, null, vtDataVlan5);

        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;

        // The page shows the "No Entry" label only when all five tables are empty; otherwise each
        // table is added only if it has rows.
        if (rowNameVlan.size() + rowNameVlan2.size() + rowNameVlan3.size() + rowNameVlan4.size() + rowNameVlan5.size() == 0) {
            panPage.add(new JLabel("No Entry                    "), cs);
            return;
        }

        if (rowNameVlan.size() > 0) {
            panPage.add(panData, cs);
        }

        cs.gridwidth = GridBagConstraints.REMAINDER;
        if (rowNameVlan2.size() > 0) {
            panPage.add(panConfig, cs);
        }

        cs.gridwidth = GridBagConstraints.REMAINDER;
        if (rowNameVlan4.size() > 0) {
            panPage.add(panAddPeer, cs);
        }

        cs.gridwidth = GridBagConstraints.REMAINDER;
        if (rowNameVlan3.size() > 0) {
            panPage.add(panPeer, cs);
        }

        cs.gridwidth = GridBagConstraints.REMAINDER;
        if (rowNameVlan5.size() > 0) {
            panPage.add(panFunc, cs);
        }
    }

    /**
     * Shows an option selector for the three ERPS pages and builds only the one that is selected;
     * any other index leaves just the selector.
     */
    private void getPropPanelRedundency_ERPS(JPanel panLoop, MibConfigPanel panel)
    {
        int tab3rdIndex = 0;
        String[] options = new String[]{Language.EthernetRingProtectionSwitching, Language.ERPSConfig, "ERPS VLAN " + Language.Configuration};
        tab3rdIndex = getTabIndex(panLoop.getName());

        MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panLoop.getName(), options, tab3rdIndex);
        panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
        panOption.setBorder(null);

        JPanel panPage2 = null;

        switch (tab3rdIndex) {
            case 0:
                panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
                getPropPanelRedundency_ERPS_ERPS(panPage2, panel);
                break;
            case 1:
                panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
                getPropPanelRedundency_ERPS_Config(panPage2, panel);
                break;
            case 2:
                panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
                getPropPanelRedundency_ERPS_VLAN(panPage2, panel);
                break;
        }

        panLoop.setLayout(new GridBagLayout());
        GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panLoop.add(panOption, consts);

        if (panPage2 != null) {
            panPage2.setBorder(null);
            panLoop.add(panPage2, consts);
        }
    }

	/**
	 * Builds the ERPS ID page: add and delete controls on top, then one table row per ERPS
	 * instance present in 1..64.
	 */
	private void getPropPanelRedundency_ERPS_ERPS(JPanel panPage, MibConfigPanel panel) {
        String tabName = "i", rowFix;
        rowFix = ".0"; // rowFix表示前面是否要加.表示还有第二个索引.　
        // The add and delete items are scalars with suffix ".0". Only the table rows below use a
        // per-instance suffix.
        MibPropertyForm valueItem1 = agentNode.getMibProperty("AddNewERPSID", tabName, rowFix).getMibItem(false);
        MibPropertyForm valueItem2 = agentNode.getMibProperty("DeleteERPSID", tabName, rowFix).getMibItem(false);
        valueItem1.setPreferredSize(new Dimension(280, 30));
        valueItem2.setPreferredSize(new Dimension(280, 30));
        JPanel panButton = panel.getMibHorizonPanel();
        panButton.add(valueItem1);
        panButton.add(Box.createHorizontalStrut(10));
        panButton.add(valueItem2);
        
        // 上2边是增加和删除条目工具条. 下面是表格形式.
		Vector<String> rowNameVlan = new Vector<String>(); // 行头Vector
		Vector<Vector<MibPropertyForm>> vtDataVlan =new Vector<Vector<MibPropertyForm>>(); // 内容多维向量
		for (int index = 1; index <= 64; index++) {
			// Index 1..64 is kept only when isMibPropertyInCondition returns false for the
			// iERPSIDIndex entry with an empty condition; a true result skips the index, so row
			// headers can have gaps (for example 1, 3, 7).
			if (agentNode.isMibPropertyInCondition("iERPSIDIndex." + index + "", "")) continue; // 无此条目
			rowNameVlan.add("" + index);
			rowFix = "." + index; //.0, x指定第二个索引值.
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>(); // 每条目多维向量
			vtRowData.add(agentNode.getMibProperty("ERPSIDIndex", tabName, rowFix).getMibColumn());
			// The format overload fills %s with the given argument, so one column name serves both
			// ports; the trailing 0 and 1 select port 0 and port 1.
			vtRowData.add(agentNode.getMibProperty("ERPSIDPort%s", tabName, rowFix, new Object[]{0}, 0).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSIDPort%s", tabName, rowFix, new Object[]{1}, 1).getMibColumn());
			// The MEP columns are built from a full name (tabName, column, rowFix) plus an
			// explicit HTML header, so the header wraps onto two lines. The other columns take
			// their header from the property itself.
			vtRowData.add(agentNode.getMibProperty(tabName+"ERPSIDPort0APSMEP"+rowFix, "<html>"+Language.Port2+"0<br>APS MEP</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"ERPSIDPort1APSMEP"+rowFix, "<html>"+Language.Port2+"1<br>APS MEP</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"ERPSIDPort0SFMEP"+rowFix, "<html>"+Language.Port2+"0<br>SF MEP</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"ERPSIDPort1SFMEP"+rowFix, "<html>"+Language.Port2+"1<br>SF MEP</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSIDRingType", tabName, rowFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSIDInterconnectedNode", tabName, rowFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSIDVirtualChannel", tabName, rowFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSIDMajorID", tabName, rowFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSIDAlarm", tabName, rowFix).getMibColumn());
			vtDataVlan.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton);
		panTable.add(Box.createVerticalStrut(10));
		// The mask 0x0F|0x20 is passed through to the table builder unchanged. The same mask is
		// used for the Instance Data and Instance State tables below, while the Configuration and
		// RPL tables pass 0.
		panTable.add(panel.getMibHorizonTable(false, 0x0F|0x20, null, null, rowNameVlan, null, vtDataVlan));

		// 添加到Tab3页, GridBagLayout界面
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf(); //单列
		// REMAINDER makes each added panel end its own row, so sections stack vertically in a
		// single column.
		cs.gridwidth=cs.REMAINDER;
		panPage.add(panTable, cs);
	}

	/**
	 * Builds four stacked sections (instance data, instance configuration, RPL configuration,
	 * instance state). Each section repeats the same 1..64 scan, so its row headers line up with
	 * the other sections.
	 */
	private void getPropPanelRedundency_ERPS_Config(JPanel panPage, MibConfigPanel panel) {
        String tabName = "i", rowFix;
        rowFix = ".0"; // rowFix表示前面是否要加.表示还有第二个索引.　
        
        // Instance Data
		Vector<String> rowNameVlan = new Vector<String>(); // 行头Vector
		Vector<Vector<MibPropertyForm>> vtDataVlan =new Vector<Vector<MibPropertyForm>>(); // 内容多维向量
		for (int index = 1; index <= 64; index++) {
			if (agentNode.isMibPropertyInCondition("iERPSIDIndex." + index + "", "")) continue; // 无此条目
			rowNameVlan.add("" + index);
			rowFix = "." + index;
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>(); // 每条目多维向量
			vtRowData.add(agentNode.getMibProperty("ERPSIDIndex", tabName, rowFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSIDPort%s", tabName, rowFix, new Object[]{0}, 0).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSIDPort%s", tabName, rowFix, new Object[]{1}, 1).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"ERPSIDPort0APSMEP"+rowFix, "<html>"+Language.Port2+"0<br>APS MEP</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"ERPSIDPort1APSMEP"+rowFix, "<html>"+Language.Port2+"1<br>APS MEP</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"ERPSIDPort0SFMEP"+rowFix, "<html>"+Language.Port2+"0<br>SF MEP</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"ERPSIDPort1SFMEP"+rowFix, "<html>"+Language.Port2+"1<br>SF MEP</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSIDRingType", tabName, rowFix).getMibColumn());
			vtDataVlan.add(vtRowData);
		}
		JPanel panData = panel.getMibHorizonTable(false, 0x0F|0x20, null, Language.InstanceData, rowNameVlan, null, vtDataVlan);
		
        // Instance Configuration
		Vector<String> rowNameVlan2 = new Vector<String>(); // 行头Vector
		Vector<Vector<MibPropertyForm>> vtDataVlan2 =new Vector<Vector<MibPropertyForm>>(); // 内容多维向量
		for (int index = 1; index <= 64; index++) {
			if (agentNode.isMibPropertyInCondition("iERPSIDIndex." + index + "", "")) continue; // 无此条目
			rowNameVlan2.add("" + index);
			rowFix = "." + index;
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>(); // 每条目多维向量
			vtRowData.add(agentNode.getMibProperty("ERPSConfigStatus", tabName, rowFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSGuardTime", tabName, rowFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSWTRTime", tabName, rowFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSHoldOffTime", tabName, rowFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSVersion", tabName, rowFix).getMibColumn());
			// Revertive is shown as a check box. Every other column in this table is a plain
			// column.
			vtRowData.add(agentNode.getMibProperty("ERPSRevertive", tabName, rowFix).getMibCheckBox());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panConfig = panel.getMibHorizonTable(0, "ERPS ID", Language.InstanceConfiguration, rowNameVlan2, null, vtDataVlan2);
		
		//　RPL Configuration
        rowFix = ".0"; // rowFix表示前面是否要加.表示还有第二个索引.　
        MibPropertyForm valueItem1 = agentNode.getMibProperty("RPLOwnerSetting", tabName, rowFix).getMibItem(false);
        MibPropertyForm valueItem2 = agentNode.getMibProperty("RPLOwnerClear", tabName, rowFix).getMibItem(false);
        valueItem1.setPreferredSize(new Dimension(210, 25));
        valueItem2.setPreferredSize(new Dimension(210, 25));
        JPanel panAdd = panel.getMibHorizonPanel();
        panAdd.add(valueItem1);
        panAdd.add(Box.createHorizontalStrut(10));
        panAdd.add(valueItem2);

        valueItem1 = agentNode.getMibProperty("RPLNeighbourSetting", tabName, rowFix).getMibItem(false);
        valueItem2 = agentNode.getMibProperty("RPLNeighbourClear", tabName, rowFix).getMibItem(false);
        valueItem1.setPreferredSize(new Dimension(210, 25));
        valueItem2.setPreferredSize(new Dimension(210, 25));
        JPanel panDel = panel.getMibHorizonPanel();
        panDel.add(valueItem1);
        panDel.add(Box.createHorizontalStrut(10));
        panDel.add(valueItem2);

		Vector<String> rowNameVlan3 = new Vector<String>(); // 行头Vector
		Vector<Vector<MibPropertyForm>> vtDataVlan3 =new Vector<Vector<MibPropertyForm>>(); // 内容多维向量
		for (int index = 1; index <= 64; index++) {
			if (agentNode.isMibPropertyInCondition("iERPSIDIndex." + index + "", "")) continue; // 无此条目
			rowNameVlan3.add("" + index);
			rowFix = "." + index;
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>(); // 每条目多维向量
			vtRowData.add(agentNode.getMibProperty("RPLRole", tabName, rowFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RPLPort", tabName, rowFix).getMibColumn());
			vtDataVlan3.add(vtRowData);
		}
		JPanel panRPL = panel.getMibVerticalPanel("RPL "+Language.Configuration);
		panRPL.add(panAdd);
		panRPL.add(Box.createVerticalStrut(10));
		panRPL.add(panDel);
		panRPL.add(Box.createVerticalStrut(10));
		panRPL.add(panel.getMibHorizonTable(0, "ERPS ID", null, rowNameVlan3, null, vtDataVlan3));
		
		//　Instance State
		Vector<String> rowNameVlan4 = new Vector<String>(); // 行头Vector
		Vector<Vector<MibPropertyForm>> vtDataVlan4 =new Vector<Vector<MibPropertyForm>>(); // 内容多维向量
		for (int index = 1; index <= 64; index++) {
			if (agentNode.isMibPropertyInCondition("iERPSIDIndex." + index + "", "")) continue; // 无此条目
			// Here rowFix is set before the header is added, unlike the other loops. The order
			// does not matter because the header uses the index directly.
			rowFix = "." + index;
			rowNameVlan4.add("" + index);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>(); // 每条目多维向量
			vtRowData.add(agentNode.getMibProperty(tabName+"ProtectionState"+rowFix, Language.ProtectionState).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"Port0State"+rowFix, Language.Port2+"0").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"Port1State"+rowFix, Language.Port2+"1").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"TransmitAPS"+rowFix, Language.Tx+" APS").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"Port0ReceiveAPS"+rowFix, "<html>"+Language.Port2+"0<br>"+Language.Rx+" APS</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"Port1ReceiveAPS"+rowFix, "<html>"+Language.Port2+"1<br>"+Language.Rx+" APS</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"WTRRemaining"+rowFix, "WTR Remaining").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"RPLunblocked"+rowFix, "RPL Un-blocked").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"NoAPSReceived"+rowFix, "No APS Received").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"Port0BlockStatus"+rowFix, "<html>"+Language.Port2+"0<br>Block "+Language.Status4+"</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"Port1BlockStatus"+rowFix, "<html>"+Language.Port2+"1<br>Block "+Language.Status4+"</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"FOPAlarm"+rowFix, "FOP "+Language.Alarm3).getMibColumn());
			vtDataVlan4.add(vtRowData);
		}
		JPanel panState = panel.getMibHorizonTable(0x0F|0x20, "ERPS ID", Language.InstanceState, rowNameVlan4, null, vtDataVlan4);

		// 添加到Tab3页, GridBagLayout界面
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=cs.REMAINDER;
		// Shows a single "No Entry" label only when all four tables are empty; otherwise each
		// section is added only if its own loop found at least one row. All four loops apply the
		// same skip test, so in practice the tables are either all empty or all filled.
		if (rowNameVlan.size()+rowNameVlan2.size()+rowNameVlan3.size()+rowNameVlan4.size() == 0)
			panPage.add(new JLabel("No Entry                   "), cs);
		else {
			if (rowNameVlan.size()>0) panPage.add(panData, cs);
			// gridwidth is reset before every add even though nothing in between changes it; keep
			// all of these together if the constraints are edited.
			cs.gridwidth=cs.REMAINDER;
			if (rowNameVlan2.size()>0) panPage.add(panConfig, cs);
			cs.gridwidth=cs.REMAINDER;
			if (rowNameVlan3.size()>0) panPage.add(panRPL, cs);
			cs.gridwidth=cs.REMAINDER;
			if (rowNameVlan4.size()>0) panPage.add(panState, cs);
		}
	}

	/**
	 * Lists VLAN members per ERPS instance using a two-part index: ERPS ID 1..64 followed by VLAN
	 * slot 1..63.
	 */
	private void getPropPanelRedundency_ERPS_VLAN(JPanel panPage, MibConfigPanel panel) {
        String tabName = "i", rowFix;
        rowFix = ".0"; // rowFix表示前面是否要加.表示还有第二个索引.　
        MibPropertyForm valueItem1 = agentNode.getMibProperty("AddERPSVID", tabName, rowFix).getMibItem(false);
        MibPropertyForm valueItem2 = agentNode.getMibProperty("DeleteERPSVID", tabName, rowFix).getMibItem(false);
        valueItem1.setPreferredSize(new Dimension(180, 30));
        valueItem2.setPreferredSize(new Dimension(180, 30));
        JPanel panButton = panel.getMibHorizonPanel();
        panButton.add(valueItem1);
        panButton.add(Box.createHorizontalStrut(10));
        panButton.add(valueItem2);
        
		Vector<String> rowNameVlan = new Vector<String>(); // 行头Vector
		Vector<Vector<MibPropertyForm>> vtDataVlan =new Vector<Vector<MibPropertyForm>>(); // 内容多维向量
		for (int indexERPSID = 1; indexERPSID <= 64; indexERPSID++) {
			for (int indexVLANID = 1; indexVLANID <= 63; indexVLANID++) {
				// For example, ERPS 2 with VLAN slot 5 gives ".2.5". Unlike the other pages, the
				// presence check here uses this full two-part suffix.
				rowFix = "." + indexERPSID + "." + indexVLANID;
				if (agentNode.isMibPropertyInCondition(tabName+"ERPSVLANIDIndex" + rowFix + "", "")) continue; // 无此条目
				// The row header is the ERPS ID only, so one ERPS ID repeats once for each VLAN it
				// holds.
				rowNameVlan.add("" + indexERPSID);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>(); // 每条目多维向量
				vtRowData.add(agentNode.getMibProperty("ERPSVLANID", tabName, rowFix).getMibColumn());
				vtDataVlan.add(vtRowData);
			}
		}
		JPanel panVLAN = panel.getMibVerticalPanel();
		panVLAN.add(panButton);
		panVLAN.add(Box.createVerticalStrut(10));
		panVLAN.add(panel.getMibHorizonTable(0, "ERPS ID", null, rowNameVlan, null, vtDataVlan));

		// 添加到Tab3页, GridBagLayout界面
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=cs.REMAINDER;
		panPage.add(panVLAN, cs);
	}
	
	
	/**
	 * Builds the ring page as a two-tab option panel (configuration and status). Only the tab
	 * currently selected by getTabIndex is built.
	 */
	private void getPropPanelRedundency_Ring(JPanel panLoop, MibConfigPanel panel) {
        String[] tabName = new String[]{Language.Configuration, Language.Status4};
		int tab3rdIndex = getTabIndex(panLoop.getName());

		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panLoop.getName(), tabName, tab3rdIndex);
        // The listener is attached before the content is built, so switching tabs goes through
        // DeviceNode's handler.
        panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
        // Borders are removed from both the option panel and the page so that no nested frame
        // appears inside panLoop.
        panOption.setBorder(null);
        JPanel panPage2 = null;
        // Any index other than 0 or 1 leaves panPage2 null, so only the option panel is added.
        switch(tab3rdIndex) {
        	case 0:
        		panPage2 = panel.getMibVerticalPanel(panOption.getName(), tabName[tab3rdIndex]);
        		getPropPanelRedundency_Ring_Config(panPage2, panel);
        		break; 
        	case 1:
        		panPage2 = panel.getMibVerticalPanel(panOption.getName(), tabName[tab3rdIndex]);
        		getPropPanelRedundency_Ring_Status(panPage2, panel);
        		break; 
        }
        panLoop.setLayout(new GridBagLayout());
        // The NotLeaf constraints with column count 2 are used for this container page. The ERPS
        // leaf pages use getMibPanelCst_Leaf instead.
        GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
        consts.gridwidth=consts.REMAINDER;
		panLoop.add(panOption, consts);
		if (panPage2 != null) {
			panPage2.setBorder(null);
			panLoop.add(panPage2, consts);
		}
	}
	/**
	 * This is a port selector for the PoE schedule page. Item index i stands for port i+1.
	 */
	private class JBoxGetPOESchPortNum extends JComboBox
	{

		public JBoxGetPOESchPortNum()
		{
			for(int i = 1; i <= getInterfaceNumUTP(); i++)
				addItem((new StringBuilder(String.valueOf(Language.Port2))).append(" ").append(i).toString());

			// The stored port number is 1-based, so it is converted to a 0-based index. It must
			// lie between 1 and the UTP port count, or the selection is out of range.
			setSelectedIndex(getPOESchPortNum() - 1);
			addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							// Storing the new port and then refreshing rebuilds the schedule page
							// for the chosen port.
							setPOESchPortNum(getSelectedIndex() + 1);
							ClientFrame.getNetworkPanel().refreshTool();
						}
					}
			);
		}
	}

	private void getPropPanelRedundency_Ring_Config(JPanel panPage, MibConfigPanel panConfig)
	{
		// The MIB group prefix is "u" for CTCU or CHT builds and "i" for everything else. The
		// status page repeats the same rule, so both must change together.
		String groupName = "u";
		String instName = ".0";
		if(!Version.isCTCU() && !Version.isCHT())
			groupName = "i";

		// Add and delete are bound to instance ".0", while the table rows below use instances ".1"
		// onward.
		MibPropertyForm mpfRingInstanceAdd = agentNode.getMibProperty("RingInstanceAdd", groupName, instName).getMibItem(false);
		MibPropertyForm mpfRingInstanceDelete = agentNode.getMibProperty("RingInstanceDelete", groupName, instName).getMibItem(false);
		mpfRingInstanceAdd.setPreferredSize(new Dimension(230, 30));
		mpfRingInstanceDelete.setPreferredSize(new Dimension(130, 30));
		JPanel panButton = panConfig.getMibHorizonPanel();
		panButton.add(mpfRingInstanceAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(mpfRingInstanceDelete);
		JPanel panTable = panConfig.getMibVerticalPanel();
		GridBagConstraints cstTable = new GridBagConstraints();
		// The value 17 is GridBagConstraints.WEST, 0 for fill is NONE, and 0 for gridwidth is
		// REMAINDER. So each component sits on its own row and is left-aligned.
		cstTable.anchor = 17;
		cstTable.fill = 0;
		cstTable.gridwidth = 0;
		panTable.add(panButton, cstTable);
		cstTable.gridwidth = 0;
		panTable.add(Box.createVerticalStrut(10), cstTable);
		// Ring instances are probed from 1 to half the interface count. With 8 interfaces,
		// instances 1 to 4 are checked, and with an odd count the remainder is dropped, so 9 still
		// gives 4.
		int rowCount = getInterfaceNum() / 2;
		Vector<String> rowMrg = new Vector();
		Vector<Vector<MibPropertyForm>> vtData = new Vector();
		for(int i = 1; i <= rowCount; i++)
		{
			instName = (new StringBuilder(".")).append(i).toString();
			// A row is built only when the RingInstance property for that index is not in the ""
			// condition. Skipped indices leave gaps, so rowMrg holds the instance numbers as shown
			// and not a running row count.
			if(!agentNode.isMibPropertyInCondition((new StringBuilder(String.valueOf(groupName))).append("RingInstance").append(instName).toString(), ""))
			{
				rowMrg.add((new StringBuilder()).append(i).toString());
				int ringRole;
				// The role comes from substrings of the RingType value, checked in the order
				// "sub", "chain", "obey". Any other value falls to 1. A value containing two of
				// these words takes the first one that matches.
				if(agentNode.getMibPropertyValue((new StringBuilder(String.valueOf(groupName))).append("RingType").append(instName).toString()).contains("sub"))
					ringRole = 0;
				else
				if(agentNode.getMibPropertyValue((new StringBuilder(String.valueOf(groupName))).append("RingType").append(instName).toString()).contains("chain"))
					ringRole = 2;
				else
				if(agentNode.getMibPropertyValue((new StringBuilder(String.valueOf(groupName))).append("RingType").append(instName).toString()).contains("obey"))
					ringRole = 3;
				else
					ringRole = 1;
				String portNumList[] = {
					"none"
				};
				Vector<MibPropertyForm> vtRowData = new Vector();
				vtRowData.add(agentNode.getMibProperty("RingType", groupName, instName).getMibColumn());
				// The master checkbox is live only while ringRole is below 3, so an "obey" ring
				// gets a disabled master box.
				vtRowData.add(agentNode.getMibProperty("RingMaster", groupName, instName).getMibCheckBox(ringRole < 3));
				vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingPortEast").append(instName).toString(), Language.Port2).getMibColumn(portNumList));
				// Only a "chain" ring (role 2) gets editable edge checkboxes. Every other role
				// shows a fake checkbox, so each row keeps the same column count.
				if(ringRole == 2)
					vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingPortEastEdge").append(instName).toString(), Language.Edge2).getMibCheckBox());
				else
					vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingPortEastEdge").append(instName).toString(), Language.Edge2).getMibFakeCheckBox());
				// A "sub" ring (role 0) shows the west port as a fake column, while every other
				// role can edit it. The row still has six cells either way, which the merge layout
				// below depends on.
				if(ringRole > 0)
					vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingPortWest").append(instName).toString(), Language.Port2).getMibColumn(portNumList));
				else
					vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingPortWest").append(instName).toString(), Language.Port2).getMibFakeColumn());
				if(ringRole == 2)
					vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingPortWestEdge").append(instName).toString(), Language.Edge2).getMibCheckBox());
				else
					vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingPortWestEdge").append(instName).toString(), Language.Edge2).getMibFakeCheckBox());
				vtData.add(vtRowData);
			}
		}

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cst = getMibPanelCst_Leaf();
		// When no ring instance is present, the table is left out and only the add/delete buttons
		// and spacing are shown.
		if(rowMrg.size() > 0)
		{
			cstTable.gridwidth = 0;
			String nameMrg[] = {
					Language.East, Language.West
			};
			// Each row of numMrg lines up with one entry of nameMrg. These counts must stay
			// consistent with the six cells added per row above, so changing the cell order or
			// count means updating this table too.
			int numMrg[][] = {
					{
							2, 2, 0
					}, {
							0, 2, 0
					}
			};
			panTable.add(panConfig.getMibHorizonTable_MergeColumn(nameMrg, numMrg, true, 0, Language.Instance, null, rowMrg, null, vtData));
		}
		cstTable.gridwidth = 0;
		panTable.add(Box.createVerticalStrut(10), cstTable);
		cst.gridwidth = 0;
		panPage.add(panTable, cst);
	}

	private void getPropPanelRedundency_Ring_Status(JPanel panPage, MibConfigPanel panConfig)
	{
		String groupName = "u";
		String instName = ".0";
		if(!Version.isCTCU() && !Version.isCHT())
			groupName = "i";
		int rowCount = getInterfaceNum() / 2;
		Vector<String> rowMrg = new Vector();
		Vector<Vector<MibPropertyForm>> vtData = new Vector();
		for(int i = 1; i <= rowCount; i++)
		{
			instName = (new StringBuilder(".")).append(i).toString();
			if(!agentNode.isMibPropertyInCondition((new StringBuilder(String.valueOf(groupName))).append("RingInstance").append(instName).toString(), ""))
			{
				rowMrg.add((new StringBuilder()).append(i).toString());
				Vector<MibPropertyForm> vtRowData = new Vector();
				vtRowData.add(agentNode.getMibProperty("RingStatusType", groupName, instName).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("RingStatusRole", groupName, instName).getMibColumn());
				vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingStatusEastPortNumber").append(instName).toString(), Language.Port2).getMibColumn());
				vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingStatusEastPortState").append(instName).toString(), Language.State).getMibColumn());
				vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingStatusEastPortEdge").append(instName).toString(), Language.Edge2).getMibColumn());
				vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingStatusWestPortNumber").append(instName).toString(), Language.Port2).getMibColumn());
				vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingStatusWestPortState").append(instName).toString(), Language.State).getMibColumn());
				vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingStatusWestPortEdge").append(instName).toString(), Language.Edge2).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("RingStatusHealthy", groupName, instName).getMibColumn());
				vtData.add(vtRowData);
			}
		}

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cst = getMibPanelCst_Leaf();
		cst.gridwidth = 0;
		if(rowMrg.size() > 0)
		{
			String nameMrg[] = {
					Language.East, Language.West
			};
			// These merge counts match the nine status cells per row, so they must change together
			// with the cells added in the loop above.
			int numMrg[][] = {
					{
							2, 3, 0
					}, {
							0, 3, 1
					}
			};
			JPanel panTable = panConfig.getMibHorizonTable_MergeColumn(nameMrg, numMrg, true, 0, Language.Instance, null, rowMrg, null, vtData);
			panPage.add(panTable, cst);
		} else
		{
			// The trailing spaces pad the label so it takes up width in the layout.
			panPage.add(new JLabel("No Entry                     "), cst);
		}
	}

	/**
	 * This builds the PoE page. It has four tabs, and the tab index chooses which sub-page fills
	 * panPage.
	 */
	private MibConfigPanel getPropPanelPOE(String panName)
	{
		MibConfigPanel panConfig = new MibConfigPanel(panName);
		String poeOption[] = {
				Language.Configuration, (new StringBuilder("PoE ")).append(Language.Check).toString(), (new StringBuilder("PoE ")).append(Language.Schedule).toString(), Language.Status4
		};
		int selectedIdx = getTabIndex(panName);
		com.zaldatro.nms.tree.device.MibConfigPanel.OptionPanel panOption = panConfig.getOptionPanel(panName, poeOption, selectedIdx);
		panOption.addIndexChangeListener(new com.zaldatro.nms.tree.device.DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage = null;
		// If the index is outside 0 to 3, panPage stays null and only the option bar and glue are
		// added.
		switch(selectedIdx)
		{
			case 0:
				panPage = panConfig.getMibVerticalPanel(panOption.getName(), poeOption[selectedIdx]);
				getPropPanelPOE_Config(panPage, panConfig);
				break;

			case 1:
				panPage = panConfig.getMibVerticalPanel(panOption.getName(), poeOption[selectedIdx]);
				getPropPanelPOE_Check(panPage, panConfig);
				break;

			case 2:
				panPage = panConfig.getMibVerticalPanel(panOption.getName(), poeOption[selectedIdx]);
				getPropPanelPOE_Schedule(panPage, panConfig);
				break;

			case 3:
				panPage = panConfig.getMibVerticalPanel(panOption.getName(), poeOption[selectedIdx]);
				getPropPanelPOE_Status(panPage, panConfig);
				break;
		}
		JPanel panGreen = panConfig.getConfigurationPanel();
		GridBagConstraints cst = getMibPanelCst_NotLeaf(panConfig, 1);
		cst.gridwidth = 0;
		panGreen.add(panOption, cst);
		if(panPage != null)
		{
			panPage.setBorder(null);
			panGreen.add(panPage, cst);
		}
		// The glue is added last with weighty 1 so it takes up the extra vertical space and keeps
		// the content pinned to the top.
		cst.weighty = 1.0D;
		cst.gridwidth = 0;
		panGreen.add(Box.createGlue(), cst);
		return panConfig;
	}

	private void getPropPanelPOE_Config(JPanel panPage, MibConfigPanel panConfig)
	{
		String groupName = "i";
		String instName = ".0";
		JPanel panConfig1 = panConfig.getMibVerticalPanel(Language.PowerConfiguration);
		panConfig1.add(agentNode.getMibProperty("PowerManagerMode", groupName, instName).getMibItem());
		panConfig1.add(agentNode.getMibProperty("ReservedPowerdeterminedby", groupName, instName).getMibItem());
		panConfig1.add(agentNode.getMibProperty("PrimaryPowerSupply", groupName, instName).getMibItem());
		Vector<String> rowMrg = new Vector();
		Vector<Vector<MibPropertyForm>> vtData = new Vector();
		// PoE rows cover only UTP ports, using instances ".1" up to getInterfaceNumUTP().
		for(int i = 1; i <= getInterfaceNumUTP(); i++)
		{
			instName = (new StringBuilder(".")).append(i).toString();
			rowMrg.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector();
			vtRowData.add(agentNode.getMibProperty("PortPoEMode", groupName, instName).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PortPoEPriority", groupName, instName).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PortPoEMaximumPower", groupName, instName).getMibColumn());
			vtData.add(vtRowData);
		}

		JPanel panConfig2 = panConfig.getMibVerticalPanel(Language.PortConfiguration);
		panConfig2.add(panConfig.getMibHorizonTable(0, Language.Port2, null, rowMrg, null, vtData));
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cst = getMibPanelCst_Leaf();
		cst.gridwidth = 0;
		panPage.add(panConfig1, cst);
		cst.gridwidth = 0;
		panPage.add(Box.createVerticalStrut(10), cst);
		cst.gridwidth = 0;
		panPage.add(panConfig2, cst);
	}

	private void getPropPanelPOE_Check(JPanel panPage, MibConfigPanel panConfig)
	{
		String groupName = "i";
		String instName = ".0";
		Vector<String> rowMrg = new Vector();
		Vector<Vector<MibPropertyForm>> vtData = new Vector();
		for(int i = 1; i <= getInterfaceNumUTP(); i++)
		{
			instName = (new StringBuilder(".")).append(i).toString();
			rowMrg.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector();
			vtRowData.add(agentNode.getMibProperty("PoEcheckMode", groupName, instName).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PoEcheckIPaddress", groupName, instName).getMibColumn());
			// The column headers show the ranges accepted for each field: 1 to 10 cycles, 10 to
			// 300 seconds, and 60 to 120 seconds. These are labels only and do not validate input.
			vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("PoEcheckTimeOutCycles").append(instName).toString(), (new StringBuilder("<html>")).append(Language.NoResponseTimeOut).append("<br>(").append(Language.Cycles).append(" 1~10)</html>").toString()).getMibColumn());
			vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("PoEcheckInterval").append(instName).toString(), (new StringBuilder("<html>")).append(Language.CheckInterval).append("<br>(10~300 ").append(Language.Seconds).append(")</html>").toString()).getMibColumn());
			vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("PoEcheckNoResponseAction").append(instName).toString(), (new StringBuilder("<html>")).append(Language.NoResponseAction).append("<br>").append("</html>").toString()).getMibColumn());
			vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("PoEcheckRebootTime").append(instName).toString(), (new StringBuilder("<html>")).append(Language.RebootTime).append("<br>(60~120 ").append(Language.Seconds).append(")</html>").toString()).getMibColumn());
			vtData.add(vtRowData);
		}

		JPanel panConfig2 = panConfig.getMibVerticalPanel();
		panConfig2.add(panConfig.getMibHorizonTable(47, Language.Port2, null, rowMrg, null, vtData));
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cst = getMibPanelCst_Leaf();
		cst.gridwidth = 0;
		panPage.add(panConfig2, cst);
	}

	private void getPropPanelPOE_Schedule(JPanel panPage, MibConfigPanel panConfig)
	{
		JPanel panSelect = new JPanel();
		panSelect.add(new JLabel((new StringBuilder(String.valueOf(Language.Select))).append(":").toString()));
		panSelect.add(new JBoxGetPOESchPortNum());
		// The port number is read after the selector is built. Both reflect the same stored value,
		// and instName for every schedule property is "." plus that port.
		int portNum = getPOESchPortNum();
		String groupName = "i";
		String instName = (new StringBuilder(".")).append(portNum).toString();
		Vector<String> rowMrg = new Vector();
		rowMrg.add(Language.Sunday);
		rowMrg.add(Language.Monday);
		rowMrg.add(Language.Tuesday);
		rowMrg.add(Language.Wednesday);
		rowMrg.add(Language.Thursday);
		rowMrg.add(Language.Friday);
		rowMrg.add(Language.Saturday);
		// weekList holds untranslated day names that are substituted into the "%s" property
		// patterns, for example "PoEScheduleSundayMode". Its order must match the translated row
		// labels in rowMrg.
		String weekList[] = {
				"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"
		};
		String week = "";
		Vector<Vector<MibPropertyForm>> vtData = new Vector();
		for(int i = 0; i < rowMrg.size(); i++)
		{
			week = weekList[i];
			Vector<MibPropertyForm> vtRowData = new Vector();
			// The Object array fills the "%s" in the property name pattern.
			vtRowData.add(agentNode.getMibProperty("PoESchedule%sMode", groupName, instName, new Object[] {
					week
			}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PoESchedule%sStartTime", groupName, instName, new Object[] {
					week
			}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PoESchedule%sEndTime", groupName, instName, new Object[] {
					week
			}, null).getMibColumn());
			vtData.add(vtRowData);
		}

		JPanel panConfig2 = panConfig.getMibVerticalPanel((new StringBuilder(String.valueOf(Language.Port2))).append(" ").append(portNum).append(" ").append(Language.Configuration).toString());
		panConfig2.add(panConfig.getMibHorizonTable(0, Language.Week, null, rowMrg, null, vtData));
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cst = getMibPanelCst_Leaf();
		cst.gridwidth = 0;
		panPage.add(panSelect, cst);
		cst.gridwidth = 0;
		panPage.add(Box.createVerticalStrut(10), cst);
		cst.gridwidth = 0;
		panPage.add(agentNode.getMibProperty("PoESchedulePortMode", groupName, instName).getMibItem(false), cst);
		cst.gridwidth = 0;
		panPage.add(Box.createVerticalStrut(5), cst);
		cst.gridwidth = 0;
		panPage.add(panConfig2, cst);
	}

	private void getPropPanelPOE_Status(JPanel panPage, MibConfigPanel panConfig)
	{
		String groupName = "i";
		String instName = ".0";
		Vector<String> rowMrg = new Vector();
		Vector<Vector<MibPropertyForm>> vtData = new Vector();
		for(int i = 1; i <= getInterfaceNumUTP(); i++)
		{
			instName = (new StringBuilder(".")).append(i).toString();
			rowMrg.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector();
			vtRowData.add(agentNode.getMibProperty("PoEpdClass", groupName, instName).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PoEpsePowerRequested", groupName, instName).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PoEpsePowerAllocated", groupName, instName).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PoEpdPowerUsed", groupName, instName).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PoEpdCurrentUsed", groupName, instName).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PoEpsePriority", groupName, instName).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PoEpdPortStatus", groupName, instName).getMibColumn());
			vtData.add(vtRowData);
		}

		JPanel panConfig2 = panConfig.getMibVerticalPanel();
		panConfig2.add(panConfig.getMibHorizonTable(0, Language.Port2, null, rowMrg, null, vtData));
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cst = getMibPanelCst_Leaf();
		cst.gridwidth = 0;
		panPage.add(panConfig2, cst);
	}

	/**
	 * This builds the MAC table page with two tabs. Any other tab index leaves panPage null.
	 */
	private MibConfigPanel getPropPanelMACTable(String panName)
	{
		MibConfigPanel panConfig = new MibConfigPanel(panName);
		String arpOptions[] = {
				Language.Configuration, Language.MACAddress
		};
		int selectedIdx = getTabIndex(panName);
		com.zaldatro.nms.tree.device.MibConfigPanel.OptionPanel panOption = panConfig.getOptionPanel(panName, arpOptions, selectedIdx);
		panOption.addIndexChangeListener(new com.zaldatro.nms.tree.device.DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage = null;
		switch(selectedIdx)
		{
			case 0:
				panPage = panConfig.getMibVerticalPanel(panOption.getName(), arpOptions[selectedIdx]);
				getPropPanelMACTable_Config(panPage, panConfig);
				break;

			case 1:
				panPage = panConfig.getMibVerticalPanel(panOption.getName(), arpOptions[selectedIdx]);
				getPropPanelMACTable_Addr(panPage, panConfig);
				break;
		}
		JPanel panGreen = panConfig.getConfigurationPanel();
		GridBagConstraints cst = getMibPanelCst_NotLeaf(panConfig, 1);
		cst.gridwidth = 0;
		panGreen.add(panOption, cst);
		if(panPage != null)
		{
			panPage.setBorder(null);
			panGreen.add(panPage, cst);
		}
		cst.weighty = 1.0D;
		cst.gridwidth = 0;
		panGreen.add(Box.createGlue(), cst);
		return panConfig;
	}

	private void getPropPanelMACTable_Config(JPanel panPage, MibConfigPanel panel) {
		String pf = "i";
		String pf0 = ".0";
		
		JPanel panAging = panel.getMibVerticalPanel("Aging");
		// Auto aging counts as on when DisableAutoAging reads "false". The aging-time item is
		// built with the inverse of that flag.
		boolean isAutoAging = agentNode.isMibPropertyInCondition(pf+"DisableAutoAging"+pf0, "false");
		panAging.add(agentNode.getMibProperty(pf+"DisableAutoAging"+pf0, Language.DisableAutomaticAging).getMibItem(false));
		panAging.add(agentNode.getMibProperty(pf+"AgingTime"+pf0, Language.AgeTime).getMibItem(false, !isAutoAging));
		
		Vector rowNameVlan = new Vector();
		Vector vtDataVlan = new Vector();//sub-vector
		rowNameVlan.add("");
		Vector vtRowData = new Vector();//data row
		
		String[] rowName = {Language.Auto, Language.Disable, Language.Secure};
		int portNum = getInterfaceNum();
		for(int i=1; i<=portNum; i++)
		{
			pf0 = "."+i;
			// Port numbers below 10 get a leading space so one- and two-digit labels line up. The
			// Auto/Disable/Secure labels are passed only for port 1, and null for the others.
			vtRowData.add(agentNode.getMibProperty(pf+"PortLearningMode"+pf0, i>9?i+"":" "+i).getMibRadioBtGroup(true,false,i==1?rowName:null,null));
		}
		vtDataVlan.add(vtRowData);
		
		String[] nameMrg = {Language.PortMember};
		int[][] numMrg = { {0,portNum,0} };
		JPanel panLearn = panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, false, 0, 
				null, Language.MACLearning, 
				rowNameVlan, null, vtDataVlan);
			
		
		// pf0 was overwritten by the port loop, so it is reset to ".0" before the scalar add and
		// delete items are built.
		pf0 = ".0";
		MibPropertyForm formAdd = agentNode.getMibProperty("AddStaticMAC", pf, pf0).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteStaticMAC", pf, pf0).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(280, 30));
		formDel.setPreferredSize(new Dimension(280, 30));
		
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);
		
		// One table row is built per OID index found under StaticMacVlanID. The address and port
		// columns are read with the same index suffix.
		Vector<String> vtIndex = agentNode.getMibOIDIndex(pf+"StaticMacVlanID");
		Vector rowNameVlan2 = new Vector();
		Vector vtDataVlan2 = new Vector();//sub-vector
		for(int i=0; i<vtIndex.size(); i++)
		{		
			pf0 = vtIndex.get(i);
			
			rowNameVlan2.add((i+1)+"");
			
			Vector vtRowData2 = new Vector();//data row			
			vtRowData2.add(agentNode.getMibProperty("StaticMacVlanID", pf, pf0).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty("StaticMacAddress", pf, pf0).getMibColumn());
			// The last argument is true for rows 0, 10, 20 and so on, which is every tenth static
			// entry starting from the first.
			vtRowData2.add(agentNode.getMibProperty("StaticMacPortMembers", pf, pf0).getMibCheckBoxGroup(1, portNum, 0, "None", null, i%10==0));
			vtDataVlan2.add(vtRowData2);
		}		
		
		JPanel panStatic = panel.getMibVerticalPanel(Language.StaticMAC);
		panStatic.add(panButton);
		panStatic.add(Box.createVerticalStrut(10));
		panStatic.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));
		
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs =getMibPanelCst_Leaf();
		// gridwidth REMAINDER ends the grid row after each component, which stacks the panels
		// vertically. It is set again before each add.
		cs.gridwidth = GridBagConstraints.REMAINDER;		
		panPage.add(panAging,cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;		
		panPage.add(panLearn,cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;		
		panPage.add(panStatic,cs);
	}
	
	private void getPropPanelMACTable_Addr(JPanel panPage, MibConfigPanel panel)
	{
		String pf = "i";
		String pf0 = ".0";
		
		Vector<String> vtIndex = agentNode.getMibOIDIndex(pf+"MacAddressVlanID");
		// Ten records are shown per page. The same value drives the page count and the start and
		// end indexes.
		final int pageRow = 10;
		final int record = vtIndex.size();
		int totalPage = SystemHelper.getTotalPage(record, pageRow);
		int pageNum = 1;//default
		if(getProperty(1)!=null)
		{
			pageNum = Integer.parseInt(getProperty(1));
			// Any stored page outside 1..totalPage falls back to page 1. This keeps startIndex
			// from going past the end of vtIndex.
			if(pageNum<1 || pageNum>totalPage)
				pageNum = 1;//if illegal
		}
		
		// The checked page number is written back, so later rebuilds and the paging listeners
		// start from a valid page.
		setProperty(1, pageNum+"");
		// Page numbers are 1-based and the range is inclusive. For example, page 3 with 10 rows
		// per page covers records 21 to 30, which are read from vtIndex at positions 20 to 29.
		int startIndex = (pageNum-1)*pageRow+1;
		int endIndex = pageNum*pageRow;
		
		JLabel counter = new JLabel(Language.Counters+": "+record);
		JLabel labPage = new JLabel(Language.Page+": "+pageNum+" / "+totalPage);
		JButton btTop = new JButton("|<");
		JButton btPrevious = new JButton("<");
		JButton btNext = new JButton(">");
		JButton btBottom = new JButton(">|");
		// The first constructor value selects the action: 0 goes to the first page, 2 to the
		// previous, 3 to the next and 1 to the last. totalPage is captured when the panel is
		// built.
		btTop.addActionListener(new DeviceNode.PageButtonListener(0,1,totalPage));
		btPrevious.addActionListener(new DeviceNode.PageButtonListener(2,1,totalPage));
		btNext.addActionListener(new DeviceNode.PageButtonListener(3,1,totalPage));
		btBottom.addActionListener(new DeviceNode.PageButtonListener(1,1,totalPage));
		JLabel labTo = new JLabel(Language.Page+":");
		JTextField txtTo = new JTextField(5);
		txtTo.setText(pageNum+"");
		// Edits in the page field go to property slot 1, the same slot read above to choose the
		// page.
		txtTo.getDocument().addDocumentListener(new DeviceNode.PageToListener(1));		

		JPanel panButton = new JPanel();
		panButton.add(counter);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(labPage);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(btTop);
		panButton.add(btPrevious);
		panButton.add(btNext);
		panButton.add(btBottom);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(labTo);
		panButton.add(txtTo);
		
		panButton.add(Box.createHorizontalStrut(50));
		panButton.add(agentNode.getMibProperty("iFlushDynamicMacEntries.0", Language.Flush).getMibButton());
						
		
		Vector rowNameMacTable = new Vector();
		Vector vtDataMacTable = new Vector();//sub-vector
		
		// The second bound stops the last page early when it is only partly filled. For example,
		// 25 records on page 3 show only rows 21 to 25.
		for(int i=startIndex; i<=endIndex && i<=vtIndex.size(); i++)
		{		
			pf0 = vtIndex.get(i-1);
			MibProperty prop1 = agentNode.getMibProperty(pf+"MacAddressType"+pf0, Language.Type);
			MibProperty prop2 = agentNode.getMibProperty(pf+"MacAddressVlanID"+pf0, Language.VLANID);
			MibProperty prop3 = agentNode.getMibProperty(pf+"MacAddress"+pf0, Language.MACAddress);
			MibProperty prop4 = agentNode.getMibProperty(pf+"MacAddressPortMembers"+pf0, Language.PortMember);
			// If any of the four columns is missing for an index, the table ends at that row.
			// Later indexes on the page are not shown.
			if(prop1==null || prop2==null || prop3==null || prop4==null){
				break;
			}
			// Row names are the absolute record numbers, not positions within the page, so page 2
			// starts at "11".
			rowNameMacTable.add(i+"");
			
			int portNum = getInterfaceNum();
			Vector vtRowData = new Vector();//data row			
			vtRowData.add(prop1.getMibColumn());
			vtRowData.add(prop2.getMibColumn());
			vtRowData.add(prop3.getMibColumn());
			// The last argument is true only for the first row of each page (1, 11, 21 and so on).
			vtRowData.add(prop4.getMibCheckBoxGroup(true, 1, portNum, 0, "None", null, i%10==1));

			vtDataMacTable.add(vtRowData);
		}			
		
	
		JPanel panLogTable = panel.getMibHorizonTable(rowNameMacTable, vtDataMacTable);
		JPanel panButTable = panel.getMibVerticalPanel();  
		panButTable.add(panButton);
		panButTable.add(panLogTable);
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs =getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;		
		panPage.add(panButTable,cs);
	
	}
	
	
	private MibConfigPanel getPropPanelVLANTr(String panName)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);
		String[] options = {Language.PortToGroupMapping, Language.VIDTranslationMapping};
		int optionIndex = getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage = null;
		// Any tab index other than the listed cases leaves panPage null. Then only the option bar
		// and the glue are added below.
		switch(optionIndex)
		{
		case 0:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelVLANTr_Group(panPage,panel);
			break;
		case 1:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelVLANTr_VLAN(panPage,panel);
			break;
		}    
		
		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel,1);
		consts.gridwidth= GridBagConstraints.REMAINDER; 
		panGreen.add(panOption, consts);
		if(panPage != null)
		{
			panPage.setBorder(null);
			panGreen.add(panPage, consts);
		}
		// The glue gets all the spare vertical weight, so the option bar and page stay at the top.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
	    panGreen.add(Box.createGlue(), consts);
	    return panel;
	}
		
	private void getPropPanelVLANTr_Group(JPanel panPage, MibConfigPanel panel)
	{
		String pf = "i";
		String pf0 = ".0";
		MibPropertyForm formAdd = agentNode.getMibProperty("AddVlanTransPortToGroup", pf, pf0).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(280, 30));
		
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
				
		int portNum = getInterfaceNum();
		Vector rowNameVlan2 = new Vector();
		Vector vtDataVlan2 = new Vector();//sub-vector
		for(int i=1; i<=portNum; i++)
		{		
			pf0 = "."+i;
			// Only ports whose group ID is not empty get a row. Row names are left blank.
			if(!agentNode.isMibPropertyInCondition(pf+"VlanTransGroupID"+pf0, ""))
			{
				rowNameVlan2.add("");		
				Vector vtRowData2 = new Vector();//data row			
				vtRowData2.add(agentNode.getMibProperty("VlanTransGroupID", pf, pf0).getMibColumn());
				// i % portNum == 1 is true only for port 1 when portNum > 1. With a single port, 1
				// % 1 is 0, so it is never true.
				vtRowData2.add(agentNode.getMibProperty("VlanTransPortToGroupPortMembers", pf, pf0).getMibCheckBoxGroup(1, portNum, 0, "None", null, i%portNum==1));
				vtDataVlan2.add(vtRowData2);
			}
		}
		
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(false, 0, null, null, rowNameVlan2, null, vtDataVlan2));

		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs =getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;		
		panPage.add(panTable,cs);		
	}
	
	
	private void getPropPanelVLANTr_VLAN(JPanel panPage, MibConfigPanel panel)
	{
		String pf = "i";
		String pf0 = ".0";
		MibPropertyForm formAdd = agentNode.getMibProperty("AddVlanTransMapping", pf, pf0).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteVlanTransMapping", pf, pf0).getMibItem(false);
		
		formAdd.setPreferredSize(new Dimension(200, 30));
		formDel.setPreferredSize(new Dimension(200, 30));
		
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);
		
		int portNum = getInterfaceNum();
		Vector rowNameVlan2 = new Vector();
		Vector vtDataVlan2 = new Vector();//sub-vector
		for(int i=1; i<=portNum; i++)
		{		
			// Every VID from 1 to 4095 is checked on every port. For example, 8 ports cost 32,760
			// lookups each time this page is built.
			for(int j=1; j<=4095; j++)
			{
				pf0 = "."+i+"."+j;
				if(!agentNode.isMibPropertyInCondition(pf+"VlanTransMappedVID"+pf0, ""))
				{
					// Each mapping row is named by its port number, so one port can appear on
					// several rows.
					rowNameVlan2.add(i+"");		
					Vector vtRowData2 = new Vector();//data row			
					vtRowData2.add(agentNode.getMibProperty("VlanTransMappedVID", pf, pf0).getMibColumn());
					vtRowData2.add(agentNode.getMibProperty("VlanTranslatedToVID", pf, pf0).getMibColumn());
					vtDataVlan2.add(vtRowData2);
				}
			}
		}
		
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(0, Language.GroupID, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs =getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;		
		panPage.add(panTable,cs);
	}
	
	
	private MibConfigPanel getPropPanelVLANS(String panName)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);
		String[] options = {Language.MembershipConfig, Language.MembershipStatus, Language.PortStatus};
		int optionIndex = getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage = null;
		// Any tab index outside 0 to 2 leaves panPage null, so the page body is skipped.
		switch(optionIndex)
		{
		case 0:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelVLANS_MemConfig(panPage,panel);
			break;
		case 1:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelVLANS_MemStatus(panPage,panel);
			break;
		case 2:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelVLANS_PortStatus(panPage,panel);
			break;
		}
		
		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel,1);
		consts.gridwidth= GridBagConstraints.REMAINDER; 
		panGreen.add(panOption, consts);
		if(panPage != null)
		{
			panPage.setBorder(null);
			panGreen.add(panPage, consts);
		}
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
	    panGreen.add(Box.createGlue(), consts);
	    return panel;
	}
	
	private void getPropPanelVLANS_MemConfig(JPanel panPage, MibConfigPanel panel)
	{
		String pf = "i";
		String pf0 = ".0";
		JPanel panGlobal = panel.getMibVerticalPanel(Language.GlobalVLANConfiguration);
		MibPropertyForm form1 = agentNode.getMibProperty(pf+"VlanAllowedAccessVLANs"+pf0, "Allowed Access VLANs").getMibItem();
		MibPropertyForm form2 = agentNode.getMibProperty(pf+"VlanEthertype"+pf0, "Ethertype for Custom S-ports\t").getMibItem();
		// Only the width is changed, to 400. The form's own preferred height is kept.
		form1.setPreferredSize(new Dimension(400, form1.getPreferredSize().height));
		form2.setPreferredSize(new Dimension(400, form2.getPreferredSize().height));
		panGlobal.add(form1);
		panGlobal.add(form2);
		
		
		int portNum = getInterfaceNum();
		Vector rowNameVlan2 = new Vector();
		Vector vtDataVlan2 = new Vector();//sub-vector
		for(int i=1; i<=portNum; i++)
		{		
			pf0 = "."+i;
			rowNameVlan2.add(getPortRowName(i));
			
			
			boolean booPortType = true;
			boolean booRxFilt  = false;
			boolean booRxAcc = true;
			boolean booTxTag = true;
			boolean booAllowVlan = true;
			boolean isTrunkMode = false;
			// In trunk mode the Tx-tag and allowed-VLAN columns are built with false instead of
			// true, and Tx tag is limited to the "untag-all" option.
			if(agentNode.isMibPropertyInCondition(pf+"VlanConfMode"+pf0, "trunk"))
			{
				booTxTag = false;
				booAllowVlan = false;
				isTrunkMode = true;
			}
			else if(agentNode.isMibPropertyInCondition(pf+"VlanConfMode"+pf0, "hybird"))
			{
				booPortType = false;
				booRxFilt = true;
				booRxAcc = false;
				booTxTag = false;
				booAllowVlan = false;
			}
			
			Vector vtRowData2 = new Vector();//data row			
			vtRowData2.add(agentNode.getMibProperty(pf+"VlanConfMode"+pf0, Language.Mode).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty(pf+"VlanConfVlanID"+pf0, Language.PortVLAN).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty(pf+"VlanConfPortType"+pf0, Language.PortType).getMibColumn(booPortType));
			vtRowData2.add(agentNode.getMibProperty(pf+"VlanConfRxFiltering"+pf0, "Rx Filter").getMibCheckBox(booRxFilt));
			vtRowData2.add(agentNode.getMibProperty(pf+"VlanConfRxAccept"+pf0, "Rx Acceptance").getMibColumn(booRxAcc));
			if(isTrunkMode)
			{
				// Only this single option is offered for Tx tag while the port is in trunk mode.
				String[] filterOptions = {"untag-all"};
				vtRowData2.add(agentNode.getMibProperty(pf+"VlanConfTxtag"+pf0, Language.TxTag).getMibColumn(filterOptions));
			}
			else
				vtRowData2.add(agentNode.getMibProperty(pf+"VlanConfTxtag"+pf0, Language.TxTag).getMibColumn(booTxTag));
			vtRowData2.add(agentNode.getMibProperty(pf+"VlanConfAllowVLANs"+pf0, "Allowed VLANs").getMibColumn(booAllowVlan));
			vtRowData2.add(agentNode.getMibProperty(pf+"VlanConfForbidVLANs"+pf0, "Forbidden VLANs").getMibColumn());
			vtDataVlan2.add(vtRowData2);
		}
		
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, Language.PortVLANConfiguration, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs =getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;		
		panPage.add(panGlobal,cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;		
		panPage.add(Box.createVerticalStrut(5),cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;		
		panPage.add(panTable,cs);
	}
	/**
	 * Builds the paged VLAN membership table, with one row per present VLAN and one icon cell per
	 * port, showing 10 VLANs per page.
	 */
	private void getPropPanelVLANS_MemStatus(JPanel panPage, MibConfigPanel panel){
		String prefix = "i";
		String suffix = ".0"; 
		int pageRow=10; //每页显示的VLAN条数
		Vector<Integer> vtVID=new Vector<Integer>();
		// VLAN IDs 1 to 4095 are probed one by one. A VLAN counts as present when its port-1
		// member entry is not empty.
		for(int i = 1; i <= 4095; i++){
			if(agentNode.isMibPropertyNotInCondition(prefix + "VlanMember." + i + ".1", "")){
				vtVID.add(i);
			}
		}
		int totalPage=SystemHelper.getTotalPage(vtVID.size(), pageRow);
		int pageNum=1; //当前页数
		// Property 2 holds the current page number of this view. A stored page that is out of
		// range, for example after the VLAN count shrinks, falls back to page 1.
		if(getProperty(2)!=null){
			pageNum=Integer.parseInt(getProperty(2));
			if(pageNum<1 || pageNum>totalPage){
				pageNum=1;
			}
		}
		// The checked page is written back, so the page buttons and the page field start from the
		// page shown here.
		setProperty(2, pageNum+"");
		// Page bounds are 1-based positions into vtVID, not VLAN IDs. Example: pageNum 2 with
		// pageRow 10 gives positions 11 to 20.
		int startIndex=(pageNum-1)*pageRow+1; //开始编号
		int endIndex=pageNum*pageRow; //结束编号
		JLabel counter=new JLabel(Language.Counters+": "+vtVID.size());
		JLabel labPage = new JLabel(Language.Page + ": " + pageNum + " / " + totalPage);
		JButton btTop = new JButton("|<");
	    JButton btPrevious = new JButton("<");
	    JButton btNext = new JButton(">");
	     JButton btBottom = new JButton(">|");
	    // 0 = first, 2 = previous, 3 = next, 1 = last page
	    btTop.addActionListener(new DeviceNode.PageButtonListener(0,2,totalPage));
	    btPrevious.addActionListener(new DeviceNode.PageButtonListener(2,2,totalPage));
	    btNext.addActionListener(new DeviceNode.PageButtonListener(3,2,totalPage));
	    btBottom.addActionListener(new DeviceNode.PageButtonListener(1,2,totalPage));
	    JLabel labTo = new JLabel(Language.Page + ":");
	    JTextField txtTo = new JTextField(5);
	    txtTo.setText(pageNum+"");
	    // Typing in the page field updates the same property slot 2 that the page buttons use.
	    txtTo.getDocument().addDocumentListener(new DeviceNode.PageToListener(2));
	    JPanel panButton = new JPanel(new FlowLayout(FlowLayout.LEFT));
	    panButton.add(counter);
	    panButton.add(Box.createHorizontalStrut(10));
	    panButton.add(labPage);
	    panButton.add(Box.createHorizontalStrut(10));
	    panButton.add(btTop);
	    panButton.add(btPrevious);
	    panButton.add(btNext);
	    panButton.add(btBottom);
	    panButton.add(Box.createHorizontalStrut(30));
	    panButton.add(labTo);
	    panButton.add(txtTo);
		//VLAN
		
		MibProperty propID;
		MibProperty[] propMem;
		// The order of these state names must match the order of urlIcon, since each state is
		// paired with the icon at the same index.
		String[] memberValue = new String[]{"nonmember","member","forbid","conflict"};
		URL[] urlIcon = new URL[]{
				UIFormatter.URL_ICON_IPS803VLANs_NonMem,UIFormatter.URL_ICON_IPS803VLANs_Mem,
				UIFormatter.URL_ICON_IPS803VLANs_Forbid,UIFormatter.URL_ICON_IPS803VLANs_Conflict
		};
		boolean isNull;
		int portNum=getInterfaceNum();
		Vector<String> rowName=new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData=new Vector<Vector<MibPropertyForm>>();
		// Stops at the end of the page or at the last VLAN found, whichever comes first. Example:
		// 23 VLANs on page 3 gives i from 21 to 23, not up to 30.
		for(int i=startIndex;i<=endIndex && i<=vtVID.size();i++){
			suffix = "."+vtVID.get(i-1);
			isNull=false;
			propID=agentNode.getMibProperty(prefix+"VlanMember"+suffix+".1");
			propMem= new MibProperty[portNum];
			// A VLAN row is kept only if every port has a member entry. The first missing port
			// drops the whole row, so the table never holds short rows.
			for(int p=1; p<=portNum; p++){
				propMem[p-1]=agentNode.getMibProperty(prefix+"VlanMember"+suffix+"."+p, p+"");
				if(propMem[p-1]==null){
					isNull=true;
					break;
				}
			}
			if(propID!=null && !isNull){
				rowName.add(vtVID.get(i-1)+"");
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				for(int p=1; p<=portNum; p++){
					vtRowData.add(propMem[p-1].getMibCheckBoxIcon(memberValue,urlIcon));
				}
				vtData.add(vtRowData);
			}
		}
		String[] nameMrg = new String[]{Language.PortMember};
		// One header group, Language.PortMember, spans all portNum port columns.
		int[][] numMrg= new int[][]{{0,portNum,0}};
		JPanel panTable = panel.getMibHorizonTable_MergeColumn(
				nameMrg, numMrg,true,0,Language.VLANID,null,rowName,null,vtData
		);	
		
		JPanel panButTable=panel.getMibVerticalPanel();
		panButTable.add(panButton);
		panButTable.add(panTable);
		
		panPage.setLayout(new GridBagLayout());
	    GridBagConstraints cs = this.getMibPanelCst_Leaf();
	    // The table-user field is a scalar read at instance .0, so suffix is reset after the loop
	    // changed it.
	    suffix = ".0";
	    cs.gridwidth = GridBagConstraints.REMAINDER;
	    panPage.add(agentNode.getMibProperty(prefix + "VlanMembershipTableUser" + suffix, "VLAN Membership Table User").getMibItem(), cs);
	    cs.gridwidth = GridBagConstraints.REMAINDER;
	    panPage.add(Box.createVerticalStrut(15), cs);
	    cs.gridwidth = GridBagConstraints.REMAINDER;
	    // A page with no complete rows shows "No Entry" instead of the table and its paging
	    // controls.
	    if (rowName.size() == 0) {
	      panPage.add(new JLabel("No Entry"), cs);
	    } else {
	      panPage.add(panButTable, cs);
	    }
	}

	/**
	 * Builds the per-port VLAN settings table. Ports whose VlanPortType is empty are skipped, so
	 * row positions need not match port numbers.
	 */
	private void getPropPanelVLANS_PortStatus(JPanel panPage, MibConfigPanel panel) {
		String prefix = "i";
		String suffix = ".0"; 
		//VLAN2
		int portNum=getInterfaceNum();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= portNum; i++) {
			suffix = "."+i;
			if (agentNode.isMibPropertyInCondition(prefix+"VlanPortType"+suffix, "")) {
				continue;
			}
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
			// The cell order here fixes the column order of the table, so any header list for it
			// must follow the same order.
			vtRowData2.add(agentNode.getMibProperty("VlanPortType",prefix,suffix).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty("VlanPortIngressFiltering",prefix,suffix).getMibCheckBox());
			vtRowData2.add(agentNode.getMibProperty("VlanPortFrameType",prefix,suffix).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty("VlanPortVlanID",prefix,suffix).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty("VlanPortTxTag",prefix,suffix).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty(prefix+"VlanPortUntagVlanID" +suffix,"Untagged VLAN ID").getMibColumn());
			vtRowData2.add(agentNode.getMibProperty("VlanPortConflicts",prefix,suffix).getMibColumn());
			
			vtDataVlan2.add(vtRowData2);
		}
		// The table-user field below is a scalar, so suffix returns to .0 after the per-port loop.
		suffix=".0";
		JPanel panTable=panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.Port2,null,rowNameVlan2,null,vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs =this.getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(agentNode.getMibProperty(prefix+"VlanPortTableUser"+suffix,
				"VLAN Port Table User").getMibItem(),cs);
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(15),cs);
		cs.gridwidth=GridBagConstraints.REMAINDER;
		if(rowNameVlan2.size()==0){
			panPage.add(new JLabel("No Entry"),cs);
		}else{
			panPage.add(panTable, cs);
		}
	}
	
	/**
	 * The private VLAN page has two tabs, membership and port isolation. The remembered tab index
	 * picks which sub-page is built. Any other index leaves only the option bar.
	 */
	private MibConfigPanel getPropPanelPrvVLAN(String panName){
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		String[] options = new String[]{"PVLAN "+Language.Membership,Language.PortIsolation};
		int optionIndex = this.getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption=panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage=null;
		switch (optionIndex) {
		case 0:
			panPage=panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
			getPropPanelPrvVLAN_PVLAN(panPage,panel);
			break;
		case 1:
			panPage=panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
			getPropPanelPrvVLAN_Iso(panPage,panel);
			break;
		}
		//内容面板
	    JPanel panGreen=panel.getConfigurationPanel();
	    GridBagConstraints consts = this.getMibPanelCst_NotLeaf(panel,1);
	    consts.gridwidth = GridBagConstraints.REMAINDER;
	    panGreen.add(panOption,consts);
	    if(panPage!=null){
	    	panPage.setBorder(null);
	    	panGreen.add(panPage,consts);
	    }
	    // The trailing glue takes all extra vertical space, which keeps the content pinned to the
	    // top.
	    consts.weighty=1.0;
	    consts.gridwidth = GridBagConstraints.REMAINDER;
	    panGreen.add(Box.createGlue(),consts);
	    
	    return panel;
	}
	
	/**
	 * PVLAN：配置——创建/删除PVLAN
	 * @param panPage
	 * @param panel
	 */
	private void getPropPanelPrvVLAN_PVLAN(JPanel panPage,MibConfigPanel panel){
		String prefix = "i";
		String suffix = ".0";
		
		// The add and delete fields are built with getMibItem(false) and given a fixed 200 by 30
		// size so the two sit side by side in one row.
		MibPropertyForm formAdd=agentNode.getMibProperty("AddPrivateVlanID",prefix,suffix).getMibItem(false);
		MibPropertyForm formDel=agentNode.getMibProperty("DeletePrivateVlanID",prefix,suffix).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(200,30));
		formDel.setPreferredSize(new Dimension(200,30));
		JPanel panButton=panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);
		
		// Row labels are a running count of present private VLANs, not VLAN IDs. Example: if IDs 5
		// and 9 exist, they are labelled 1 and 2.
		int j=1;
		int portNum=getInterfaceNum();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 4095; i++) {
			suffix = "."+i;
			if (agentNode.isMibPropertyInCondition(prefix+"PrivateVlanID"+suffix, "")) {
				continue;
			}
			rowNameVlan2.add(j+"");
			Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
			vtRowData2.add(agentNode.getMibProperty("PrivateVlanID",prefix,suffix).getMibColumn());
			// The last argument is true for rows 1, 11, 21 and so on, which is every tenth row
			// starting with the first.
			vtRowData2.add(agentNode.getMibProperty("PrivateVlanPortMembers",prefix,suffix).getMibCheckBoxGroup(1,portNum,0,"None",null,j%10==1));
			vtDataVlan2.add(vtRowData2);
			j++;
		}
		JPanel panTable=panel.getMibVerticalPanel();
		panTable.add(panButton);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(0,null,null,rowNameVlan2,null,vtDataVlan2));
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs =this.getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(panTable,cs);
	}
	/**
	 * PVLAN：配置——端口隔离
	 * @param panPage
	 * @param panel
	 */
	private void getPropPanelPrvVLAN_Iso(JPanel panPage, MibConfigPanel panel){
		String prefix = "i";
		String suffix = ".0";
		
		//表
		int portNum=getInterfaceNum();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		
		// Port isolation is a single scalar bitmap, so the table has exactly one row with an empty
		// label.
		rowNameVlan2.add("");
		Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
		// The isolation checkbox group is always built with the flag set to true, unlike the PVLAN
		// rows where it is set only on every tenth row.
		vtRowData2.add(agentNode.getMibProperty("IsolationPorts",prefix,suffix).getMibCheckBoxGroup(1,portNum,0,"None",null,true));
		vtDataVlan2.add(vtRowData2);
		
		JPanel panTable=panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(false,0,null,null,rowNameVlan2,null,vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs =this.getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(panTable,cs);
	}
	
	/**
	 * GVRP page with global and per-port tabs, chosen by the remembered tab index.
	 */
	private MibConfigPanel getPropPanelGVRP(String panName){
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		String[] options = new String[]{Language.GlobalConfiguration,Language.PortConfiguration};
		int optionIndex = this.getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption=panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage=null;
		switch (optionIndex) {
		case 0:
			panPage=panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
			getPropPanelGVRP_Global(panPage,panel);
			break;
		case 1:
			panPage=panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
			getPropPanelGVRP_Port(panPage,panel);
			break;
		}
		//内容面板
	    JPanel panGreen=panel.getConfigurationPanel();
	    GridBagConstraints consts = this.getMibPanelCst_NotLeaf(panel,1);
	    consts.gridwidth = GridBagConstraints.REMAINDER;
	    panGreen.add(panOption,consts);
	    if(panPage!=null){
	    	panPage.setBorder(null);
	    	panGreen.add(panPage,consts);
	    }
	    consts.weighty=1.0;
	    consts.gridwidth = GridBagConstraints.REMAINDER;
	    panGreen.add(Box.createGlue(),consts);
	    
	    return panel;
	}
	private void getPropPanelGVRP_Global(JPanel panPage, MibConfigPanel panel){
		String prefix = "i";
		String suffix = ".0";
		
		JPanel panConfig = panel.getMibVerticalPanel();
		
		panConfig.add(agentNode.getMibProperty("GVRPJoinTime",prefix,suffix).getMibItem());
		panConfig.add(agentNode.getMibProperty("GVRPLeaveTime",prefix,suffix).getMibItem());
		panConfig.add(agentNode.getMibProperty("GVRPLeaveAllTime",prefix,suffix).getMibItem());
		panConfig.add(agentNode.getMibProperty("GVRPMaxVLAN",prefix,suffix).getMibItem());
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints consts =this.getMibPanelCst_Leaf();
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(agentNode.getMibProperty("EnableGVRP",prefix,suffix).getMibCheckBox(4),consts);
		// GVRPVLANPrompting is optional and is added only when the agent exposes it.
		if(agentNode.getMibProperty("GVRPVLANPrompting",prefix,suffix)!=null){
			panPage.add(agentNode.getMibProperty("GVRPVLANPrompting",prefix,suffix).getMibCheckBox(4),consts);
		}
		panPage.add(Box.createVerticalStrut(5),consts);
		panPage.add(panConfig,consts);
	}
	private void getPropPanelGVRP_Port(JPanel panPage, MibConfigPanel panel) {
		String prefix = "i";
		String suffix = ".0";
		
		int portNum=getInterfaceNum();
	    Vector<String> rowNameVlan2 = new Vector<String>();
	    Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
	    // Unlike the VLAN port table, every port from 1 to portNum gets a row here, with no skip
	    // for empty entries.
	    for (int i = 1; i <= portNum; i++) {
	      suffix = "."+i;
	      rowNameVlan2.add(getPortRowName(i));
	      Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
	      vtRowData2.add(agentNode.getMibProperty("GVRPPortEnabled",prefix,suffix).getMibColumn());
	      vtDataVlan2.add(vtRowData2);
	    }
	    JPanel panTable = panel.getMibVerticalPanel();
	    panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));
	    panPage.setLayout(new GridBagLayout());
	    GridBagConstraints cs = this.getMibPanelCst_Leaf();
	    cs.gridwidth = GridBagConstraints.REMAINDER;
	    panPage.add(panTable, cs);
	  }
	
	/**
	 * VCL page with MAC, protocol and subnet tabs. An index outside 0 to 2 leaves only the option
	 * bar.
	 */
	private MibConfigPanel getPropPanelVCL(String panName){
		MibConfigPanel panel = new MibConfigPanel(
			panName
		);
	    String[] options =
	        new String[] { Language.MACbased, Language.ProtocolBasedVLAN, Language.IPSubnetBasedVLAN };
	    int optionIndex = this.getTabIndex(panName);
	    MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName,options, optionIndex);
	    panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
	    panOption.setBorder(null);
	    JPanel panPage =null;
	    switch (optionIndex) {
	    case 0:
	    	panPage=panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
	    	getPropPanelVCL_Mac(panPage,panel);
	    	break;
	    case 1:
	    	panPage=panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
	    	getPropPanelVCL_Protocol(panPage,panel);
	    	break;
	    case 2:
	    	panPage=panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
	    	getPropPanelVCL_Subnet(panPage,panel);
	    	break;
	    }
	    //内容面板
	    JPanel panGreen=panel.getConfigurationPanel();
	    GridBagConstraints consts = this.getMibPanelCst_NotLeaf(panel,1);
	    consts.gridwidth = GridBagConstraints.REMAINDER;
	    panGreen.add(panOption,consts);
	    if(panPage!=null){
	    	panPage.setBorder(null);
	    	panGreen.add(panPage,consts);
	    }
	    consts.weighty=1.0;
	    consts.gridwidth = GridBagConstraints.REMAINDER;
	    panGreen.add(Box.createGlue(),consts);
	    
	    return  panel;
	}
	/**
	 * MAC限定VLAN属性
	 * @param panVCL
	 * @param panel
	 */
	private void getPropPanelVCL_Mac(JPanel panVCL, MibConfigPanel panel) {
	    //3---主Tab
	    String[] options = new String[] { Language.MembershipConfig, Language.MembershipStatus };
	    // The third-level tab index is keyed by this panel's name, so it is remembered separately
	    // from the parent VCL tab.
	    int tab3rdIndex = this.getTabIndex(panVCL.getName());
	    MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panVCL.getName(),options, tab3rdIndex);
	    panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
	    panOption.setBorder(null);
	    JPanel panPage2 = null;
	    switch (tab3rdIndex) {
	    case 0:
	    	panPage2=panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
	    	getPropPanelVCL_Mac_Config(panPage2,panel);
	    	break;
	    case 1:
	    	panPage2=panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
	    	getPropPanelVCL_Mac_Status(panPage2,panel);
	    	break;
	    }
	    panVCL.setLayout(new GridBagLayout());
	    // Depth 2 is used for the constraints because this option bar sits inside the VCL tab.
	    GridBagConstraints consts = this.getMibPanelCst_NotLeaf(panel,2);
	    consts.gridwidth = GridBagConstraints.REMAINDER;
	    panVCL.add(panOption,consts);
	    if(panPage2!=null){
	    	panPage2.setBorder(null);
	    	panVCL.add(panPage2,consts);
	    }
	}
	/**
	 * Lays out the add and delete forms above a table of MAC-based VLAN entries. Each row has
	 * three columns: MAC address, VLAN ID and port members.
	 */
	private void getPropPanelVCL_Mac_Config(JPanel panPage2,MibConfigPanel panel){
		String preFix = "i";
		String postFix = ".0";
		
		// The add and delete forms use the scalar ".0" suffix. Only the table rows use the
		// per-entry ".i" suffix, which is set inside the loop.
		MibPropertyForm formAdd = agentNode.getMibProperty("AddMacBasedVLAN",preFix,postFix).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteMacBasedVLAN",preFix,postFix).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(230,30));
		formDel.setPreferredSize(new Dimension(230,30));
		
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);
		
		Vector<String> rowNameVlan2 = new Vector();
		Vector<Vector<MibPropertyForm>>  vtDataVlan2 = new Vector();
		
		// The interface count is read once, before the loop. It sets the upper bound of every
		// row's port checkbox group, so each row offers ports 1 through portNum.
		int portNum = getInterfaceNum();
		
		int i = 1;
		// The scan is capped at 256 entries and stops early at the first empty index. Any entries
		// after a gap are not shown.
		for(i=1;i<=256;i++){
			postFix = new StringBuilder(".").append(i).toString();
			// the table ends at the first row whose index is empty
			if(agentNode.isMibPropertyInCondition(preFix+"MacBasedVlanConfigIndex"+postFix,""))
				break;
			
			rowNameVlan2.add(""+i);
			Vector<MibPropertyForm> vtRowData = new Vector();
			
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanMacAddressConfig",preFix,postFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanIDConfig",preFix,postFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanPortMembersConfig",preFix,postFix).
					getMibCheckBoxGroup(1,portNum,0,"None",null,i==1||i%10==1));
			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(0,
				null,null,rowNameVlan2,null,vtDataVlan2));
		
		panPage2.setLayout(new GridBagLayout());
    	GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(panTable,cs);
	}
	
	/**
	 * This is the read-only counterpart of the MAC configuration page. It adds a user-type column
	 * and has no add or delete forms.
	 */
	private void getPropPanelVCL_Mac_Status(JPanel panPage2,MibConfigPanel panel){
		String preFix = "i";
		String postFix = ".0";
		
		Vector<String> rowNameVlan2 = new Vector();
		Vector<Vector<MibPropertyForm>>  vtDataVlan2 = new Vector();
		
		int portNum = getInterfaceNum();
		
		int i = 1;
		for(i=1;i<=256;i++){
			postFix = new StringBuilder(".").append(i).toString();
			// As in the configuration table, the first empty status index ends the scan. Entries
			// after a gap are never listed.
			if(agentNode.isMibPropertyInCondition(preFix+"MacBasedVlanStatusIndex"+postFix,""))
				break;
			
			rowNameVlan2.add(""+i);
			Vector<MibPropertyForm> vtRowData = new Vector();
			
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanUserType",preFix,postFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanMacAddressStatus",preFix,postFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanIDStatus",preFix,postFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanPortMembersStatus",preFix,postFix).
					getMibCheckBoxGroup(1,portNum,0,"None",null,i==1||i%10==1));
			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0,
				null,null,rowNameVlan2,null,vtDataVlan2));
		
		panPage2.setLayout(new GridBagLayout());
    	GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		
		// With no rows, a plain label replaces the empty table. The configuration pages add their
		// table whether or not it has rows.
		if(rowNameVlan2.size()>0)
			panPage2.add(panTable,cs);
		else
			panPage2.add(new JLabel("No Entry                    "),cs);
	}
	
	/**
	 * Shows the option selector plus the page picked by the stored tab index for this panel's
	 * name. An index outside 0 to 1 leaves only the selector.
	 */
	private void getPropPanelVCL_Protocol(JPanel panVCL,MibConfigPanel panel){
		String[] options = {Language.ProtocoltoGroup,Language.GrouptoVLAN};
		
		int tab3rdIndex = this.getTabIndex(panVCL.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panVCL.getName(),options,tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		
		JPanel panPage2=null;
        		// Only indices 0 and 1 create a page. Any other index leaves panPage2 null, and
        		// the null check below then skips adding it.
        		switch(tab3rdIndex){
			case 0:
				panPage2 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
				getPropPanelVCL_Protocol_Group(panPage2,panel);
				break;
			case 1:
				panPage2 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
				getPropPanelVCL_Protocol_VLAN(panPage2,panel);
				break;
			default:
			}
		
		panVCL.setLayout(new GridBagLayout());
		GridBagConstraints consts = this.getMibPanelCst_NotLeaf(panel,2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panVCL.add(panOption,consts);
		
		if(panPage2!=null){
			panPage2.setBorder(null);
			panVCL.add(panPage2,consts);
		}
	}
	
	/**
	 * Adds three add and delete form pairs, for Ethernet, SNAP and LLC protocols, above one shared
	 * mapping table. All three pairs write to the same table.
	 */
	private void getPropPanelVCL_Protocol_Group(JPanel panPage2,MibConfigPanel panel){
		String preFix = "i";
		String postFix = ".0";
		MibPropertyForm formAdd1 = agentNode.getMibProperty("AddProtocolEthernetToGroup",
				preFix,postFix).getMibItem(false);
		MibPropertyForm formDel1 = agentNode.getMibProperty("DeleteProtocolEthernetToGroup",
				preFix,postFix).getMibItem(false);
		formAdd1.setPreferredSize(new Dimension(250,30));
		formDel1.setPreferredSize(new Dimension(250,30));
		
		JPanel panButton1 = panel.getMibHorizonPanel();
		panButton1.add(formAdd1);
		panButton1.add(Box.createHorizontalStrut(10));
		panButton1.add(formDel1);
		
		MibPropertyForm formAdd2 = agentNode.getMibProperty("AddProtocolSnapToGroup",
				preFix,postFix).getMibItem(false);
		MibPropertyForm formDel2 = agentNode.getMibProperty("DeleteProtocolSnapToGroup",
				preFix,postFix).getMibItem(false);
		formAdd2.setPreferredSize(new Dimension(250,30));
		formDel2.setPreferredSize(new Dimension(250,30));
		
		JPanel panButton2 = panel.getMibHorizonPanel();
		panButton2.add(formAdd2);
		panButton2.add(Box.createHorizontalStrut(10));
		panButton2.add(formDel2);
		
		MibPropertyForm formAdd3 = agentNode.getMibProperty("AddProtocolLlcToGroup",
				preFix,postFix).getMibItem(false);
		MibPropertyForm formDel3 = agentNode.getMibProperty("DeleteProtocolLlcToGroup",
				preFix,postFix).getMibItem(false);
		formAdd3.setPreferredSize(new Dimension(250,30));
		formDel3.setPreferredSize(new Dimension(250,30));
		
		JPanel panButton3 = panel.getMibHorizonPanel();
		panButton3.add(formAdd3);
		panButton3.add(Box.createHorizontalStrut(10));
		panButton3.add(formDel3);
		
		Vector<String> rowNameVlan2 = new Vector();
		Vector<Vector<MibPropertyForm>>  vtDataVlan2 = new Vector();
		
		int i = 1;
		// The protocol-to-group table is scanned up to index 64. It ends at the first empty
		// mapping index.
		for(i=1;i<=64;i++){
			postFix = new StringBuilder(".").append(i).toString();
			if(agentNode.isMibPropertyInCondition(preFix+"ProtocolToGroupMappingIndex"+postFix,""))
				break;
			
			rowNameVlan2.add(""+i);
			Vector<MibPropertyForm> vtRowData = new Vector();
			
			vtRowData.add(agentNode.getMibProperty("ProtocolToGroupFrameType",preFix,postFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ProtocolToGroupValue",preFix,postFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ProtocolToGroupName",preFix,postFix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton1);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panButton2);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panButton3);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(0,
				null,null,rowNameVlan2,null,vtDataVlan2));
		
		panPage2.setLayout(new GridBagLayout());
    	GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(panTable,cs);
	}
	
	/**
	 * Maps protocol groups to VLANs. Each row holds a group name, a VLAN ID and port members.
	 */
	private void getPropPanelVCL_Protocol_VLAN(JPanel panPage2,MibConfigPanel panel){
		String preFix = "i";
		String postFix = ".0";
		MibPropertyForm formAdd = agentNode.getMibProperty("AddProtocolGroupToVLAN",
				preFix,postFix).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteProtocolGroupToVLAN",
				preFix,postFix).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(230,30));
		formDel.setPreferredSize(new Dimension(230,30));
		
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);
		
		Vector<String> rowNameVlan2 = new Vector();
		Vector<Vector<MibPropertyForm>>  vtDataVlan2 = new Vector();
		
		int portNum = getInterfaceNum();
		
		int i = 1;
		// The group-to-VLAN table is scanned up to index 128. It ends at the first empty mapping
		// index.
		for(i=1;i<=128;i++){
			postFix = new StringBuilder(".").append(i).toString();
			if(agentNode.isMibPropertyInCondition(preFix+"GroupToVlanMappingIndex"+postFix,""))
				break;
			
			rowNameVlan2.add(""+i);
			Vector<MibPropertyForm> vtRowData = new Vector();
			
			vtRowData.add(agentNode.getMibProperty("GroupToVlanMappingGroupName",preFix,postFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("GroupToVlanMappingVlanID",preFix,postFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("GroupToVlanMappingPortMembers",preFix,postFix).
					getMibCheckBoxGroup(1,portNum,0,"None",null,i==1||i%10==1));
			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(0,
				null,null,rowNameVlan2,null,vtDataVlan2));
		
		panPage2.setLayout(new GridBagLayout());
    	GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(panTable,cs);
	}
	
	/**
	 * Lists IP-subnet-based VLAN entries. Unlike the other tables, it keeps scanning past empty
	 * entries.
	 */
	private void getPropPanelVCL_Subnet(JPanel panPage2,MibConfigPanel panel){
		String preFix = "i";
		String postFix = ".0";
		MibPropertyForm formAdd = agentNode.getMibProperty("AddIpSubnetBasedVce",
				preFix,postFix).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteIpSubnetBasedVce",
				preFix,postFix).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(230,30));
		formDel.setPreferredSize(new Dimension(230,30));
		
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);
		
		Vector<String> rowNameVlan2 = new Vector();
		Vector<Vector<MibPropertyForm>>  vtDataVlan2 = new Vector();
		
		int i=1;
		int j=1;
		int portNum = getInterfaceNum();
		// Entries are scanned up to index 128, and an empty entry is skipped rather than ending
		// the scan. A gap therefore never hides later entries, and the table can show fewer than
		// 128 rows.
		for(i=1;i<=128;i++){
			postFix = new StringBuilder(".").append(i).toString();
			// empty entries are skipped, rows are numbered by j
			if(agentNode.isMibPropertyInCondition(preFix+"IpSubnetBasedVceId"+postFix,""))
				continue;
			
			rowNameVlan2.add(""+j);
			Vector<MibPropertyForm> vtRowData = new Vector();
			
			vtRowData.add(agentNode.getMibProperty("IpSubnetBasedVceId",preFix,postFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("IpSubnetBasedVceIpAddress",preFix,postFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("IpSubnetBasedVceMaskLength",preFix,postFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("IpSubnetBasedVceVlanId",preFix,postFix).getMibColumn());
			// The flag uses the shown row number j, not the raw index i. It is true for rows 1,
			// 11, 21 and so on even when empty entries in between were skipped. For example, if
			// indices 1 and 2 are empty, index 3 becomes row 1 and gets the flag.
			vtRowData.add(agentNode.getMibProperty("IpSubnetBasedVcePortMembers",preFix,postFix).
					getMibCheckBoxGroup(1,portNum,0,"None",null,j==1||j%10==1));
			
			vtDataVlan2.add(vtRowData);
			j++;
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(0,
				null,null,rowNameVlan2,null,vtDataVlan2));
		
		panPage2.setLayout(new GridBagLayout());
    	GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(panTable,cs);
	}

	/**
	 * Builds the top-level QoS panel. It has six option pages, indexed 0 to 5 in the same order as
	 * the options array.
	 */
	private MibConfigPanel getPropPanelQoS(String panName){
		MibConfigPanel panel = new MibConfigPanel(panName);
		String[] options = {Language.Port2,Language.DSCPbasedQoS,
				"DSCP "+Language.Translation,"DSCP "+Language.Classification,
				"QoS "+Language.ControlList,Language.StormControl};
		
		int optionIndex = getTabIndex(panName);
		
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName,options,optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		
		JPanel panPage=null;
        		// The case numbers must stay in step with the options array order, since
        		// options[optionIndex] names the page. Reordering one without the other mislabels
        		// pages.
        		switch(optionIndex){
			case 0:
				panPage = panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
				getPropPanelQoS_Port(panPage,panel);
				break;
			case 1:
				panPage = panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
				getPropPanelQoS_DSCPQoS(panPage,panel);
				break;
			case 2:
				panPage = panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
				getPropPanelQoS_DSCPTrans(panPage,panel);
				break;
			case 3:
				panPage = panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
				getPropPanelQoS_DSCPClassify(panPage,panel);
				break;
			case 4:
				panPage = panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
				getPropPanelQoS_QCL(panPage,panel);
				break;
			case 5:
				panPage = panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
				getPropPanelQoS_Storm(panPage,panel);
				break;
			default:
		}
		
		JPanel panGreen = panel.getConfigurationPanel();
		// A depth of 1 is used here, while the nested selectors use 2. This presumably picks
		// constraints for the first sub-level.
		GridBagConstraints consts = this.getMibPanelCst_NotLeaf(panel,1);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(panOption,consts);
		
		if(panPage!=null){
			panPage.setBorder(null);
			panGreen.add(panPage,consts);
		}
		
		// The glue takes all extra vertical space, with weighty 1, so the selector and page stay
		// pinned to the top. It is added last so it sits below both.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(),consts);
		
		return panel;
	}
	
	/**
	 * This is the second-level QoS port selector. Its six options must stay in the same order as
	 * the switch cases below.
	 */
	private void getPropPanelQoS_Port(JPanel panPort,MibConfigPanel panel){
		String[] options = {
				Language.PortClassification,Language.PortPolicing,
				Language.PortScheduler,Language.PortShaping,
				Language.PortTagRemarking,Language.Port2+" DSCP"
			};
		
		int tab3rdIndex = this.getTabIndex(panPort.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panPort.getName(),options,tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		
		JPanel panPage2=null;
        		switch(tab3rdIndex){
			case 0:
				panPage2 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
				getPropPanelQoS_Port_Classify(panPage2,panel);
				break;
			case 1:
				panPage2 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
				getPropPanelQoS_Port_PortPolicy(panPage2,panel);
				break;
			case 2:
				panPage2 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
				getPropPanelQoS_Port_Schedule(panPage2,panel);
				break;
			case 3:
				panPage2 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
				getPropPanelQoS_Port_Shap(panPage2,panel);
				break;
			case 4:
				panPage2 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
				getPropPanelQoS_Port_Remark(panPage2,panel);
				break;
			case 5:
				panPage2 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
				getPropPanelQoS_Port_DSCP(panPage2,panel);
				break;
			default:
		}
		
		panPort.setLayout(new GridBagLayout());
		GridBagConstraints consts = this.getMibPanelCst_NotLeaf(panel,2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panPort.add(panOption,consts);
		
		if(panPage2!=null){
			panPage2.setBorder(null);
			panPort.add(panPage2,consts);
		}
	}
	
	/**
	 * Link-styled button naming one ingress port, or the overview when the port is 0. A click
	 * stores the port as the tag-map selection and refreshes the tool, so the classification page
	 * is rebuilt for that port.
	 */
	private class qosRxTagMapJButton extends JButton{
		private int portNum;
		public qosRxTagMapJButton(int port){
			portNum = port;
			String txt = portNum==0 
					? Language.Overview 
					: getPortRowName(portNum);
			txt = "<html><a href>"+txt+"</a></html>";
			this.setText(txt);
			this.setCursor(new Cursor(Cursor.HAND_CURSOR));
			this.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					setQoSTagMapRxPort(portNum);
					ClientFrame.getNetworkPanel().refreshTool();	
				}
			});
		}
	}

	/**
	 * Same pattern as the tag-map button, for the egress scheduler page. Port 0 returns to the
	 * all-ports overview.
	 */
	private class qosTxSchedulerJButton extends JButton{
		private int portNum;
		public qosTxSchedulerJButton(int port){
			portNum = port;
			String txt = portNum==0 
					? Language.Overview 
					: getPortRowName(portNum);
			txt = "<html><a href>"+txt+"</a></html>";
			
			this.setText(txt);
			this.setCursor(new Cursor(Cursor.HAND_CURSOR));
			this.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					setQoSSchedulerTxPort(portNum);
					ClientFrame.getNetworkPanel().refreshTool();		
				}
			});
		}
	}
	
	/**
	 * Same pattern as the tag-map button, for the egress shaping page. Port 0 returns to the
	 * all-ports overview.
	 */
	private class qosTxShapingJButton extends JButton{
		private int portNum;
		public qosTxShapingJButton(int port){
			portNum = port;
			String txt = portNum==0 
					? Language.Overview 
					: getPortRowName(portNum);
			txt = "<html><a href>"+txt+"</a></html>";
			
			this.setText(txt);
			this.setCursor(new Cursor(Cursor.HAND_CURSOR));
			this.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					setQoSShapingTxPort(portNum);
					ClientFrame.getNetworkPanel().refreshTool();		
				}
			});
		}
	}
	

	/**
	 * Builds the ingress classification page. A stored port of 0 shows one row per interface with
	 * a link to each port. Any other value shows that port's PCP/DEI mapping table.
	 */
	private void getPropPanelQoS_Port_Classify(JPanel panPage, MibConfigPanel panel){
		final String prefix = "i";
		String suffix = ".0";
		int tagMapPort = getQoSTagMapRxPort();
		JPanel panTable;
		
		if(tagMapPort ==0){
			//Overview table of all ports
			panTable = panel.getMibVerticalPanel();
			int portNum = getInterfaceNum(); 
			Vector<JButton> vtNameJButton = new Vector<JButton>();
			Vector<String> rowNameList = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
			// Ports are numbered from 1, so the MIB index suffix is ".port", for example ".4" for
			// port 4.
			for(int i=1;i<=portNum;i++){
				suffix = "."+i;
				vtNameJButton.add(new qosRxTagMapJButton(i));
				rowNameList.add(getPortRowName(i));
				Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
				vtRowData2.add(
						agentNode.getMibProperty(prefix + "QosRxPortQosClass"+ suffix, "QoS " + Language.Class).getMibColumn());
				vtRowData2.add(
						agentNode.getMibProperty(prefix + "QosRxPortDpLevel"+ suffix, "DP " + Language.Level).getMibColumn());
				vtRowData2.add(
						agentNode.getMibProperty(prefix + "QosRxPortPCP"+ suffix,"PCP").getMibColumn());
				vtRowData2.add(
						agentNode.getMibProperty(prefix + "QosRxPortDEI"+ suffix,"DEI").getMibColumn());
				vtRowData2.add(
						agentNode.getMibProperty(prefix + "QosRxPortTagClassified"+ suffix,Language.TagClassification).getMibColumn());
				vtRowData2.add(
						agentNode.getMibProperty(prefix + "QosRxPortDscpBased"+ suffix,Language.DSCPBased).getMibCheckBox());
				vtDataList.add(vtRowData2);
			}
			
			panTable.add(panel.getMibHorizonTable(0, Language.Port2, Language.IngressPort, 
					rowNameList, vtNameJButton, vtDataList));	
			
		}else{ //per port QoS
			//PCP-DEI mapping table
			panTable = panel.getMibVerticalPanel(Language.IngressPort + " " + getPortRowName(tagMapPort) +" "+Language.TagClassification);
			Vector<String> rowNamePort =  new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();
			
			// This loop runs once, for the selected port only. It yields 8 PCP values times 2 DEI
			// values, so 16 mapping rows.
			for(int i=tagMapPort;i<=tagMapPort;i++){
				for(int j=0;j<=7;j++){
					for(int k=0; k<=1;k++){
						// The index is port, PCP, DEI. For example, port 3 with PCP 5 and DEI 1
						// gives ".3.5.1".
						suffix = "." + tagMapPort + "." + j +"." +k;
						rowNamePort.add(getPortRowName(i));
						
						Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
						vtRowData2.add(
								agentNode.getMibProperty(prefix + "QosRxPortMappingOfPCP"+ suffix,"PCP").getMibColumn());
						vtRowData2.add(
								agentNode.getMibProperty(prefix + "QosRxPortMappingOfDEI"+ suffix,"DEI").getMibColumn());
						vtRowData2.add(
								agentNode.getMibProperty(prefix + "QosRxPortMappingToQosClass"+ suffix,"QoS " + Language.Class).getMibColumn());
						vtRowData2.add(
								agentNode.getMibProperty(prefix + "QosRxPortMappingToDpLevel"+ suffix,"DP " + Language.Level).getMibColumn());
						vtDataPort.add(vtRowData2);
					}
				}
			}
			panTable.setLayout(new GridBagLayout());
			GridBagConstraints cs = new GridBagConstraints();
			cs.anchor=GridBagConstraints.WEST;
			cs.fill=GridBagConstraints.NONE;
			// The tag classification switch is indexed by port alone, not by PCP/DEI.
			suffix = "." + tagMapPort;
			//Tag classification
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panTable.add(agentNode.getMibProperty(prefix + "QosRxPortTagClassified"+ suffix,Language.TagClassification).getMibItem(false),cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panTable.add(Box.createVerticalStrut(5),cs);	
			
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panTable.add(panel.getMibHorizonTable(false, 0, null, Language.PCP_DEI_QoSClassDPLevelMapping,
					rowNamePort, null, vtDataPort) ,cs);
		}
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
		
		
		if (tagMapPort ==0){
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);
		} else { 
			// In the per-port view an overview link sits above and below the table, so the user
			// can return without scrolling.
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new qosRxTagMapJButton(0), cs);	
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);		
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new qosRxTagMapJButton(0), cs);	
		}		
	}
	
	//Port policing
	private void getPropPanelQoS_Port_PortPolicy(JPanel panPage, MibConfigPanel panel){
		final String prefix = "i";
		String suffix = ".0";
		int portNum = getInterfaceNum(); 
		
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
		for(int i=1;i<=portNum;i++){
			suffix = "."+i;
			String port = getPortRowName(i);
			rowNameList.add(port);
			
			Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
			vtRowData2.add(
					agentNode.getMibProperty(prefix + "QosRxPortPolicyEnabled"+ suffix,Language.Enable).getMibCheckBox());
			vtRowData2.add(
					agentNode.getMibProperty(prefix + "QosRxPortPolicyRate"+ suffix,Language.Rate).getMibColumn());
			vtRowData2.add(
					agentNode.getMibProperty(prefix + "QosRxPortPolicyUnit"+ suffix,Language.Unit2).getMibColumn());
			vtDataList.add(vtRowData2);
		}
		
		JPanel panTable = panel.getMibHorizonTable(0, Language.Port2, Language.IngressPort, 
				rowNameList, null, vtDataList);	
		
		//Result
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);	

	}
	
	/**
	 * Builds the egress scheduler page. Port 0 shows queue weights for all ports. Any other port
	 * shows that port's scheduler and shaper tables.
	 */
	private void getPropPanelQoS_Port_Schedule(JPanel panPage, MibConfigPanel panel){
		final String prefix = "i";
		String suffix = ".0";
		int txPort = getQoSSchedulerTxPort();
		JPanel panTable;
		
		if (txPort == 0){
			//table for queue weight
			int portNum = getInterfaceNum(); 
			Vector<JButton> vtNameJButton = new Vector<JButton>();
			Vector<String> rowNameList = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
			for(int i=1;i<=portNum;i++){
				suffix = "."+i;
				vtNameJButton.add(new qosTxSchedulerJButton(i));
				rowNameList.add(getPortRowName(i));
				Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
				
				vtRowData2.add(
						agentNode.getMibProperty(prefix + "QosTxPortSchedulerMode"+ suffix,Language.SchedulerMode).getMibColumn());
				// Only queues 0 to 5 carry a weight percent, so each row holds the scheduler mode
				// plus six queue columns Q0 to Q5.
				for(int j = 0; j<=5; j++){
					suffix = "." + i + "." + j;
					MibProperty propQ = agentNode.getMibProperty(prefix + "QosTxPortQueuePercent"+ suffix);
					propQ.displayedName = "Q"+j;
					vtRowData2.add(propQ.getMibColumn());
				}
				vtDataList.add(vtRowData2);
			}
			
			String[] nameMrg =  {Language.Weight+" (%)"};
			// The merge spec must stay in step with the row layout above, which is one mode column
			// followed by six queue columns under the weight header.
			int[][] numMrg = {{1,6,0}};
			panTable = panel.getMibVerticalPanel();
			panTable.add(panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, true, 0, Language.Port2, Language.EgressPort, 
					rowNameList, vtNameJButton, vtDataList));	
		} else { 
			//Per port: Scheduler table & Shaper table
			panTable = panel.getMibVerticalPanel(Language.EgressPort + " " + getPortRowName(txPort) +" "+Language.SchedulerAndShaper);
			// The scheduling and shaping pages share this per-port builder, so both show the same
			// tables for a given port.
			getPropPanelQoS_Port_SchedulerShaper(panTable, panel, txPort);			
		}
		
		//Result
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		
		if (txPort == 0){
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);	

		}else { 
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new qosTxSchedulerJButton(0), cs);	
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);	
			
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new qosTxSchedulerJButton(0), cs);	

		}
	}
	
	/**
	 * Fills panTable with the scheduler mode item on top, then the queue shaper, queue scheduler
	 * and port shaper tables for one egress port.
	 */
	private void getPropPanelQoS_Port_SchedulerShaper(JPanel panTable, MibConfigPanel panel, int txPort){
		final String prefix = "i";
		String suffix = ".0";
		//table for Queue Shaper		
		Vector<String> rowNameQShap = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataQShap = new Vector<Vector<MibPropertyForm>>();
		for(int i=txPort; i<=txPort; i++){
			// All eight queues 0 to 7 have a shaper, while the scheduler table below covers only
			// queues 0 to 5.
			for(int j=0;j<=7;j++){
				// The index is port and queue. For example, port 2, queue 7 gives ".2.7".
				suffix = "."+txPort+"."+j;
				rowNameQShap.add("Q"+j);
				Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
				MibProperty propQ1 = agentNode.getMibProperty(prefix + "QosTxPortQueueShaperEnabled"+ suffix);
				propQ1.displayedName = Language.Enable;
				vtRowData2.add(propQ1.getMibCheckBox());
				MibProperty propQ2 = agentNode.getMibProperty(prefix + "QosTxPortQueueShaperRate"+ suffix);
				propQ2.displayedName = Language.Rate;
				vtRowData2.add(propQ2.getMibColumn());
				vtRowData2.add(agentNode.getMibProperty(prefix + "QosTxPortQueueShaperExcess"+ suffix, Language.ExcessiveBandwidth).getMibCheckBox());								vtDataQShap.add(vtRowData2);
			}
		}
		
		//table for scheduler weight
		Vector<String> rowNameQSheduler = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataQScheduler = new Vector<Vector<MibPropertyForm>>();
		for(int i=txPort; i<=txPort; i++){
			for(int j=0;j<=5;j++){
				suffix = "."+txPort+"."+j;
				rowNameQSheduler.add("Q"+j);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(prefix + "QosTxPortQueueWeight"+ suffix, Language.Weight).getMibColumn());
				MibProperty propQ = agentNode.getMibProperty(prefix + "QosTxPortQueuePercent"+ suffix);
				propQ.displayedName = Language.Percent+"(%)";
				vtRowData.add(propQ.getMibColumn());
				vtDataQScheduler.add(vtRowData);
			}
		}
		//table for Port shaper		
		Vector<String> rowNamePShaper = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataPShaper = new Vector<Vector<MibPropertyForm>>();
		for(int i=txPort; i<=txPort; i++){
			suffix = "."+txPort;
			// The port shaper is a single row labelled "S", indexed by port alone.
			rowNamePShaper.add("S");
			Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
			MibProperty propP1 = agentNode.getMibProperty(prefix + "QosTxPortShaperEnabled"+ suffix);
			propP1.displayedName = Language.Enable;
			vtRowData2.add(propP1.getMibCheckBox());
			MibProperty propP2 = agentNode.getMibProperty(prefix + "QosTxPortShaperRate"+ suffix);
			propP2.displayedName = Language.Rate;
			vtRowData2.add(propP2.getMibColumn());
			vtDataPShaper.add(vtRowData2);
		}
		//Tables of queue shaper, queue scheduler (weighted mode only) and port shaper
		JPanel panConfig = panel.getMibVerticalPanel();
		panConfig.setLayout(new GridBagLayout());
		GridBagConstraints cs2=new GridBagConstraints();
		// gridwidth stays at its default until the port shaper, so the queue shaper and scheduler
		// tables sit side by side. The port shaper then closes the row.
		cs2.anchor=GridBagConstraints.NORTH;
		cs2.fill=GridBagConstraints.NONE;
		
			panConfig.add(panel.getMibHorizonTable(0, null, Language.QueueShaper, 
					rowNameQShap, null, vtDataQShap), cs2);
		
		suffix = "."+txPort;
		// The weight table is shown only while the port's scheduler mode reads "weighted". In
		// other modes the weights are hidden.
		if(agentNode.isMibPropertyInCondition(prefix + "QosTxPortSchedulerMode"+ suffix, "weighted"))
			panConfig.add(panel.getMibHorizonTable(0, null, Language.QueueScheduler, 
					rowNameQSheduler, null, vtDataQScheduler), cs2);
		cs2.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panel.getMibHorizonTable(0, null, Language.PortShaper, 
				rowNamePShaper, null, vtDataPShaper), cs2);
		
		//panel of scheduler mode and tables
		panTable.setLayout(new GridBagLayout());
		GridBagConstraints cs3 = getMibPanelCst_Leaf();
		suffix = "."+txPort;
		cs3.gridwidth = GridBagConstraints.REMAINDER;
		panTable.add(agentNode.getMibProperty(prefix + "QosTxPortSchedulerMode"+ suffix, Language.SchedulerMode).getMibItem(false),cs3);
		cs3.gridwidth = GridBagConstraints.REMAINDER;
		panTable.add(Box.createVerticalStrut(5),cs3);
		cs3.gridwidth = GridBagConstraints.REMAINDER;
		panTable.add(panConfig,cs3);
	}
	
	//QoS Shaping
	private void getPropPanelQoS_Port_Shap(JPanel panPage, MibConfigPanel panel){
		final String prefix = "i";
		String suffix = ".0";
		int txPort = getQoSShapingTxPort();
		JPanel panTable;
		if(txPort ==0){
			//Overview table of all ports
			int portNum = getInterfaceNum(); 
			Vector<JButton> vtNameJButton = new Vector<JButton>();
			Vector<String> rowNameList = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
			
			for(int i=1; i<=portNum; i++){
				suffix = "."+i;
				vtNameJButton.add(new qosTxShapingJButton(i));
				rowNameList.add(getPortRowName(i));
				Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
				
				for(int j=0;j<=7;j++){
					suffix = "."+i+"."+j;
					MibProperty propQ;
					// Each queue cell shows the rate when that queue's shaper is enabled, and
					// otherwise its enable checkbox, so disabled shapers can be switched on from
					// the overview.
					if(agentNode.isMibPropertyInCondition(prefix + "QosTxPortQueueShaperEnabled"+ suffix, "true")){
						propQ = agentNode.getMibProperty(prefix + "QosTxPortQueueShaperRate"+ suffix);
						vtRowData2.add(propQ.getMibColumn());
					} else {
						propQ = agentNode.getMibProperty(prefix + "QosTxPortQueueShaperEnabled"+ suffix);
						vtRowData2.add(propQ.getMibCheckBox());
					}
					// The header name is set after the branch so the column reads Q0 to Q7
					// whichever property fills the cell.
					propQ.displayedName = "Q"+j;	
				}
				suffix = "."+i;
				MibProperty propP;
				// The port-level cell follows the same rule: rate when enabled, checkbox when not.
				if(agentNode.isMibPropertyInCondition(prefix + "QosTxPortShaperEnabled"+ suffix, "true")){
					propP = agentNode.getMibProperty(prefix + "QosTxPortShaperRate"+ suffix);
					vtRowData2.add(propP.getMibColumn());
				} else {
					propP = agentNode.getMibProperty(prefix + "QosTxPortShaperEnabled"+ suffix);
					vtRowData2.add(propP.getMibCheckBox());
				}
				propP.displayedName = Language.Port2;
				vtDataList.add(vtRowData2);
			}
			
			String[] nameMrg =  {Language.Shaper};
			// Each row holds 8 queue cells plus 1 port cell, so 9 columns fall under the shaper
			// header. This must change if the queue count does.
			int[][] numMrg = {{0,9,0}};
			panTable = panel.getMibVerticalPanel();
			panTable.add(panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, true, 0, Language.Port2, Language.EgressPort, 
					rowNameList, vtNameJButton, vtDataList));	
			
		}else{ //per port QoS
			//Shaper table
			panTable = panel.getMibVerticalPanel(Language.EgressPort + " " + getPortRowName(txPort) +" "+Language.SchedulerAndShaper);
			getPropPanelQoS_Port_SchedulerShaper(panTable, panel, txPort);
		}
		
		//Result according to condition
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		
		if (txPort ==0){
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);
			
		} else { 
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new qosTxShapingJButton(0), cs);	
			cs.gridwidth = GridBagConstraints.REMAINDER;
			// The spacers here are 15 pixels high, wider than the 5-pixel gaps on the other pages.
			panPage.add(Box.createVerticalStrut(15), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);
			
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(15), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new qosTxShapingJButton(0), cs);	
		}
	}

	/**
	 * This link button switches the remark page between the overview (port 0) and a single egress
	 * port. Clicking it stores the port and refreshes the tool, so the page is built again for the
	 * new selection.
	 */
	private class qosTxRemarkJButton extends JButton{
		private int portNum;
		public qosTxRemarkJButton(int port)
		{
			portNum = port;
			// Port 0 is the overview and has no port row name, so it is labelled with the overview
			// text instead.
			String txt = port==0?Language.Overview:getPortRowName(port);
			setText("<html><a href>"+txt+"</a></html>");
			setCursor(new Cursor(Cursor.HAND_CURSOR));
			addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setQoSRemarkTxPort(portNum);
					ClientFrame.getNetworkPanel().refreshTool();
				}
			});
		}
	}
	private void getPropPanelQoS_Port_Remark(JPanel panPage,MibConfigPanel panel)
	{
		JPanel panTable = null;
		

		String prefix = "i";
		String suffix = ".0";
		int txPort = getQoSRemarkTxPort();
		// When txPort is 0, the page shows the overview of every port's remarking mode. Any other
		// value shows the detail page for that single egress port.
		if(txPort==0)
		{
			int portNum = getInterfaceNum();
			
			Vector<JButton> vtNameJButton = new Vector<JButton>();
			Vector<String> rowNameList = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
			for(int i=1;i<=portNum;i++)
			{
				suffix = "."+i;
				vtNameJButton.add(new qosTxRemarkJButton(i));
				rowNameList.add(getPortRowName(i));
						
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(prefix+"QosTxPortTagRemarkingMode"+suffix,Language.Mode).getMibColumn());
				vtDataList.add(vtRowData);
			}
			
			panTable = panel.getMibVerticalPanel();
			panTable.add(panel.getMibHorizonTable(0,Language.Port2,Language.EgressPort,rowNameList,vtNameJButton,vtDataList));
		}
		else
		{
			panTable = panel.getMibVerticalPanel(Language.EgressPort+" "+getPortRowName(txPort)+" "+Language.TagRemarking);
			Vector<String> rowNameDefault = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataDefault = new Vector<Vector<MibPropertyForm>>();
			
			// This loop runs exactly once, for txPort. The row data is always built, even when the
			// mode later picks neither table.
			for(int i=txPort;i<=txPort;i++)
			{
				suffix = "."+txPort;
				rowNameDefault.add(""+i);
						
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(prefix+"QosTxPortDefaultPcpRemarking"+suffix,Language.Default+" PCP").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QosTxPortDefaultDeiRemarking"+suffix,Language.Default+" DEI").getMibColumn());
				vtDataDefault.add(vtRowData);
			}
			
			Vector<String> rowNameMap = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataMap = new Vector<Vector<MibPropertyForm>>();
			for(int i=txPort;i<=txPort;i++)
			{
				for(int j=0;j<=7;j++)
				{
					for(int k=0;k<=1;k++)
					{
						// The mapping table holds one row for each pair of QoS class (0–7) and DP
						// level (0–1), which is 16 rows for the selected egress port. The OID
						// suffix is port.class.dpLevel.
						suffix = "."+txPort+"."+j+"."+k;
						rowNameMap.add(getPortRowName(i));
						Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
						vtRowData.add(agentNode.getMibProperty(prefix+"QosTxPortMappingOfQosClass"+suffix,"QoS "+Language.Class).getMibColumn());
						vtRowData.add(agentNode.getMibProperty(prefix+"QosTxPortMappingOfDpLevel"+suffix,"DP "+Language.Level).getMibColumn());
						vtRowData.add(agentNode.getMibProperty(prefix+"QosTxPortMappingToPCP"+suffix,"PCP").getMibColumn());
						vtRowData.add(agentNode.getMibProperty(prefix+"QosTxPortMappingToDEI"+suffix,"DEI").getMibColumn());
						vtDataMap.add(vtRowData);
					}
				}
			}
			panTable.setLayout(new GridBagLayout());
			GridBagConstraints cs = new GridBagConstraints();
			cs.anchor=GridBagConstraints.WEST;
			cs.fill=GridBagConstraints.NONE;
			
			suffix = "."+txPort;
			cs.gridwidth=GridBagConstraints.REMAINDER;
			panTable.add(agentNode.getMibProperty(prefix+"QosTxPortTagRemarkingMode"+suffix,Language.TagClassification).getMibItem(),cs);
			
			cs.gridwidth=GridBagConstraints.REMAINDER;
			panTable.add(Box.createVerticalStrut(5),cs);
			cs.gridwidth=GridBagConstraints.REMAINDER;
			// Only the table for the current remarking mode is added: "default" shows the single
			// PCP/DEI row, and "mapped" shows the class/DP mapping. Any other mode shows just the
			// mode selector.
			if(agentNode.isMibPropertyInCondition(prefix+"QosTxPortTagRemarkingMode"+suffix, "default"))
			{
				panTable.add(panel.getMibHorizonTable(false,0,null,"PCP/DEI "+Language.Configuration,rowNameDefault,null,vtDataDefault),cs);
			}
			else if(agentNode.isMibPropertyInCondition(prefix+"QosTxPortTagRemarkingMode"+suffix, "mapped"))
			{
				panTable.add(panel.getMibHorizonTable(false,0,null,Language.QoSClassDPLevel_PCP_DEI_Mapping,rowNameMap,null,vtDataMap),cs);
			}
		}


		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		if(txPort==0)
		{
			cs.gridwidth=GridBagConstraints.REMAINDER;
			panPage.add(panTable,cs);
		}
		else
		{

			cs.gridwidth=GridBagConstraints.REMAINDER;
			// In detail view, the overview link is placed both above and below the table so the
			// user can return from either end.
			panPage.add(new qosTxRemarkJButton(0),cs);
			
			cs.gridwidth=GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5),cs);
			
			cs.gridwidth=GridBagConstraints.REMAINDER;
			panPage.add(panTable,cs);
			
			cs.gridwidth=GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5),cs);
			
			cs.gridwidth=GridBagConstraints.REMAINDER;
			panPage.add(new qosTxRemarkJButton(0),cs);
		}
	}
	private void getPropPanelQoS_Port_DSCP(JPanel panPage,MibConfigPanel panel)
	{
		JPanel panTable = null;

		String prefix = "i";
		String suffix = ".0";
		int portNum = getInterfaceNum();
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
		for(int i=1;i<=portNum;i++)
		{
			suffix = "."+i;
			rowNameList.add(getPortRowName(i));
					
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			
			vtRowData.add(agentNode.getMibProperty(prefix+"QosPortDscpRxTranlateEnabled"+suffix,Language.Translation).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(prefix+"QosPortDscpRxClassifyMode"+suffix,Language.Classify).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"QosPortDscpTxRewriteMode"+suffix,Language.EgressRewrite).getMibColumn());
			vtDataList.add(vtRowData);
		}
		String nameMrg[] = {Language.Ingress};
		// The Ingress header spans two columns starting at column 0 (Translation and Classify).
		// Egress Rewrite, the third column, stays outside the merge.
		int numMrg[][] = {{0,2,1}};
		panTable = panel.getMibHorizonTable_MergeColumn(nameMrg,numMrg,true,0,Language.Port2,null,rowNameList,null,vtDataList);


		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(panTable,cs);
	}
	private void getPropPanelQoS_DSCPQoS(JPanel panPage,MibConfigPanel panel)
	{
		JPanel panTable = null;
		String prefix = "i";
		String suffix = ".0";
		
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
		// One row for each 6-bit DSCP value, 0 through 63. The row label is the number followed by
		// getQoSDSCPString(i).
		for(int i=0;i<=63;i++)
		{
			suffix = "."+i;
			rowNameList.add(i+getQoSDSCPString(i));
					
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			
			vtRowData.add(agentNode.getMibProperty(prefix+"QosDscpRxTrusted"+suffix,Language.Trust).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(prefix+"QosDscpRxToQosClass"+suffix,"QoS "+Language.Class).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"QosDscpRxToDPL"+suffix,"DP "+Language.Level).getMibColumn());
			vtDataList.add(vtRowData);
		}
		panTable = panel.getMibHorizonTable(0,"DSCP",Language.IngressClassification,rowNameList,null,vtDataList);

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(panTable,cs);
	}
	private void getPropPanelQoS_DSCPTrans(JPanel panPage,MibConfigPanel panel)
	{
		JPanel panTable = null;
		String prefix = "i";
		String suffix = ".0";
		
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
		for(int i=0;i<=63;i++)
		{
			suffix = "."+i;
			rowNameList.add(i+getQoSDSCPString(i));
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			
			vtRowData.add(agentNode.getMibProperty(prefix+"DscpRxTranslation"+suffix,Language.Translate).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"DscpRxClassify"+suffix,Language.Classify).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(prefix+"DscpTxRemapDP0"+suffix,Language.Remap+" DP0").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"DscpTxRemapDP1"+suffix,Language.Remap+" DP1").getMibColumn());
			vtDataList.add(vtRowData);
		}
		String nameMrg[] = {Language.Ingress,Language.Egress};
		// Both merge specs span two columns from offset 0. Ingress covers Translate and Classify,
		// and Egress covers Remap DP0 and DP1.
		int numMrg[][] = {{0,2,0},{0,2,0}};
		panTable = panel.getMibHorizonTable_MergeColumn(nameMrg,numMrg,true,0,"DSCP",null,rowNameList,null,vtDataList);

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(panTable,cs);
	}
	private void getPropPanelQoS_DSCPClassify(JPanel panPage,MibConfigPanel panel)
	{
		JPanel panTable = null;
		String prefix = "i";
		String suffix = ".0";
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
		// Rows are keyed by QoS class (0–7) and DP level (0–1), giving 16 rows. The label shows
		// only the class, so each class number appears twice.
		for(int i=0;i<=7;i++)
		{
			for(int j=0;j<=1;j++)
			{
				suffix = "."+i+"."+j;
				rowNameList.add(i+"");
				
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				
				vtRowData.add(agentNode.getMibProperty(prefix+"MapedQosClass"+suffix,"QoS "+Language.Class).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"MapedDPL"+suffix,"DP "+Language.Level).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"ClassifyDSCP"+suffix,"DSCP").getMibColumn());
				vtDataList.add(vtRowData);
			}
		}
		panTable = panel.getMibHorizonTable(false,0,null,null,rowNameList,null,vtDataList);

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(panTable,cs);
	}
	
	
	//QCL/QCE
	private class qclQCEJButton extends JButton{
		private int index;
		private String qceNum;
		
		public qclQCEJButton(int i, String qNum) {
			super();
			index = i;
			qceNum = qNum;
			
			String txt = (i==0)?("QoS "+Language.ControlList) : qceNum;
	        setText("<html><a href>"+txt+"</a></html>");
	        setCursor(new Cursor(Cursor.HAND_CURSOR));
	        addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	            	// The index must be stored before refreshTool(), because the rebuilt page
	            	// reads it back through getQCLQCEIdx().
	            	setQCLQCEIdx(index);
	          	    ClientFrame.getNetworkPanel().refreshTool();
	            }
	        });
		}
	}
	
	private void getPropPanelQoS_QCL(JPanel panQoS,MibConfigPanel panel) {
		
		JPanel panPage3 = null;
		int qceIdx = getQCLQCEIdx();
		// When the index is 0, the control list is shown. Any other value shows that entry's QCE
		// page.
		if(qceIdx == 0)
		{
			panPage3 = panel.getMibVerticalPanel();
			getPropPanelQoS_QCL_List(panPage3,panel);
		}
		else
		{
			panPage3 = panel.getMibVerticalPanel();
			getPropPanelQoS_QCL_QCE(panPage3,panel);
		}
		panQoS.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel,2);
		consts.gridwidth=GridBagConstraints.REMAINDER;
		if(panPage3!=null)
			panQoS.add(panPage3,consts);
	}
	private void getPropPanelQoS_QCL_List(JPanel panPage,MibConfigPanel panel) {		
		String prefix = "i";
		String suffix = ".0";
		MibPropertyForm formAdd = agentNode.getMibProperty("InsertQCE", prefix, suffix).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteQCE", prefix, suffix).getMibItem(false);
		MibPropertyForm formDwn = agentNode.getMibProperty("MoveQceDown", prefix, suffix).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(130, 30));
		formDel.setPreferredSize(new Dimension(140, 30));
		formDwn.setPreferredSize(new Dimension(175, 30));
			
		JPanel panAddDel = panel.getMibHorizonPanel();
		panAddDel.add(formAdd);
		panAddDel.add(Box.createHorizontalStrut(10));
		panAddDel.add(formDel);
		panAddDel.add(Box.createHorizontalStrut(10));
		panAddDel.add(formDwn);
		
		suffix = ".0";
		String prefix2 = "i";
		
		Vector<JButton> rowACE = new Vector<JButton>();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// The table scans 256 entry slots, from index 1 through 256. The slot index, not QceID, is
		// what the row button passes to setQCLQCEIdx.
		for(int i=1;i<=256;i++)
		{
			suffix = "."+i;
			// rows whose QceIndex is empty are unused entries
			if(!agentNode.isMibPropertyInCondition(prefix2+"QceIndex"+suffix,""))
			{
				String qceId = agentNode.getMibPropertyValue(prefix2+"QceID"+suffix);
				rowACE.add(new qclQCEJButton(i,qceId));
				rowNameVlan2.add(i+"");
				
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(prefix2+"QcePortMembers"+suffix,Language.PortMember).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix2+"QceKeyDMacType"+suffix,"DMAC").getMibColumn());
				MibProperty propSMACMode = agentNode.getMibProperty(prefix2+"QceKeySMacMode"+suffix,"SMAC");
				// The display name is set again to "SMAC" after the lookup.
				propSMACMode.displayedName = "SMAC";
				vtRowData.add(propSMACMode.getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix2+"QceKeyTagType"+suffix,Language.TagType).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix2+"QceKeyVidMode"+suffix,"VID "+Language.Mode).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix2+"QceKeyPCP"+suffix,"PCP").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix2+"QceKeyDEI"+suffix,"DEI").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix2+"QceKeyFrameType"+suffix,Language.FrameType).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix2+"QceActionClass"+suffix,"CoS").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix2+"QceActionDPL"+suffix,"DPL").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix2+"QceActionDSCP"+suffix,"DSCP").getMibColumn());
	
				vtDataVlan2.add(vtRowData);
			}
		}
		JPanel panACL = panel.getMibVerticalPanel();
		panACL.add(panAddDel);
		panACL.add(Box.createVerticalStrut(10));
		// The merge spec reads the column count from row 0, so the table is built only when at
		// least one QCE row exists. An empty list shows just the add, delete and move buttons.
		if(rowNameVlan2.size()>0)
		{
			String nameMrg[] = {Language.Action2};
			// The Action merge starts three columns before the end of the first row, so it covers
			// the last three columns (CoS, DPL, DSCP). With 11 columns per row, that gives
			// {8,3,0}. Adding a column after DSCP would shift the merge onto the wrong headers.
			int numMrg[][] = {{vtDataVlan2.get(0).size()-3,3,0}};
			panACL.add(panel.getMibHorizonTable_MergeColumn(nameMrg,numMrg,true,0,"QCE",null,rowNameVlan2,rowACE,vtDataVlan2));
		}
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(panACL,cs);
	}
	/**
	 * Builds the detail page for the single QCE chosen by getQCLQCEIdx(). It always shows a back
	 * link to the control list, then either the QCE tables or a "No Entry" label.
	 */
	private void getPropPanelQoS_QCL_QCE(JPanel panPage, MibConfigPanel panel){
		String prefix = "i"; 
		String suffix = "";
		
		// QCL QCE Index
		int qceNum = getQCLQCEIdx();
		// qID is the text shown in every table title. It comes from iQceID, while the MIB keys
		// below are indexed by qceNum.
		String qID = agentNode.getMibProperty("iQceID."+qceNum).newValue;

		int portNum = getInterfaceNum();
		
		// QCL QCE
		Vector<String> rowNameQCE = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataQCE = new Vector<Vector<MibPropertyForm>>();
		// This loop, like every one below, runs exactly once for qceNum and keeps the multi-row
		// table shape. An empty iQceIndex skips the row, so every row list stays empty and the
		// page falls through to "No Entry".
		for (int i=qceNum; i<=qceNum; i++){
			// suffix is set before the iQceIndex check, so after this first loop it always equals
			// "."+qceNum. The frame-type checks after the loops rely on that.
			suffix = "."+ i;
			if (agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
    			continue;
			
			rowNameQCE.add(""+i);
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix+"QcePortMembers"+suffix, Language.PortMember).getMibCheckBoxGroup(1, portNum, 0, "None", null, true));
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyDMacType"+suffix, "DMAC").getMibColumn());
			MibProperty propSMACMode = agentNode.getMibProperty(prefix+"QceKeySMacMode"+suffix, "SMAC");
			propSMACMode.displayedName = "SMAC "+Language.Mode;
			vtRowData.add(propSMACMode.getMibColumn());
			// The specific SMAC column exists only in "specific" mode, so the row width changes
			// with the mode.
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeySMacMode"+suffix, "specific"))
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeySMacSpecific"+suffix, "SMAC").getMibColumn());
			
			vtDataQCE.add(vtRowData);
		}
		JPanel panQCE = panel.getMibHorizonTable(false, 0, null, null, rowNameQCE, null, vtDataQCE);
		
		// Key
		int numVIDCol = 1;
		Vector<String> rowNameMAC = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataMAC = new Vector<Vector<MibPropertyForm>>();
		for (int i=qceNum; i<=qceNum; i++){
			suffix = "."+ i;
			if (agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
    			continue;
			
			rowNameMAC.add(""+i);
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyTagType"+suffix, Language.TagType).getMibColumn());
			// On a 10G core with tag type "untag", the VID, PCP and DEI columns get the flag true.
			// Otherwise they get false.
			boolean isUntagDis = is10gCore&&agentNode.isMibPropertyInCondition(prefix+"QceKeyTagType"+suffix, "untag");
			
			MibProperty propVIDMode = agentNode.getMibProperty(prefix+"QceKeyVidMode"+suffix, "VID");
			propVIDMode.displayedName = Language.Mode;
			vtRowData.add(propVIDMode.getMibColumn(isUntagDis));
			
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyVidMode"+suffix, "specific")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyVidSpecific"+suffix, "Value").getMibColumn(isUntagDis));
				numVIDCol+=1;
			}
    		else if (agentNode.isMibPropertyInCondition(prefix+"QceKeyVidMode"+suffix, "range")){
    			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyVidStart"+suffix, "From").getMibColumn(isUntagDis));
    			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyVidLast"+suffix, "To").getMibColumn(isUntagDis));
    			numVIDCol+=2;
    		}
    		
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyPCP"+suffix, "PCP").getMibColumn(isUntagDis));
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyDEI"+suffix, "DEI").getMibColumn(isUntagDis));
			
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrameType"+suffix, Language.FrameType).getMibColumn());
			
			vtRowData.add(agentNode.getMibProperty(prefix+"QceActionClass"+suffix, "CoS").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"QceActionDPL"+suffix, "DPL").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"QceActionDSCP"+suffix, "DSCP").getMibColumn());
			
			vtDataMAC.add(vtRowData);
		}
		JPanel panKey = null;
		// Merged headers are built only when a row exists. Otherwise panKey stays null and is not
		// added.
		if (rowNameMAC.size() >0){
			String nameMrg[] = {"VID", Language.Action2};
			// The VID span is numVIDCol wide. The action span is 3 for CoS, DPL and DSCP. Adding
			// or removing an action column means updating this span.
			int numMrg[][] = {{1, numVIDCol, 0},
					{3, 3, 0}
			};
			panKey = panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, false, 0, null, null, rowNameMAC, null, vtDataMAC);
		}
		
		JPanel panTable = panel.getMibVerticalPanel("QCE "+qID);
		panTable.setLayout(new GridBagLayout());		
		GridBagConstraints gs = getMibPanelCst_Leaf();
		gs.gridwidth = GridBagConstraints.REMAINDER;
    	panTable.add(panQCE, gs);
    	gs.gridwidth = GridBagConstraints.REMAINDER;
    	panTable.add(Box.createVerticalStrut(10),gs);
		gs.gridwidth = GridBagConstraints.REMAINDER;
		// gridwidth is reset to REMAINDER before each add so each piece takes its own row.
		if (panKey != null)
			panTable.add(panKey, gs);
		
		////////////////////////////////////
		// Ethernet
		Vector<String> rowNameEthernet = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataEthernet = new Vector<Vector<MibPropertyForm>>();
		for (int i=qceNum; i<=qceNum; i++){
			suffix = "."+ i;
			if (agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
    			continue;
			
			rowNameEthernet.add(""+i);
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();			
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrameEtherTypeMode"+suffix, "Frame Ether Type").getMibColumn());
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameEtherTypeMode"+suffix, "specific"))
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrameEtherTypeSpecific"+suffix, "Value").getMibColumn());
						
			vtDataEthernet.add(vtRowData);
		}
		JPanel panEthernet = panel.getMibHorizonTable(false, 0, null, "QCE "+qID+" Ethernet", rowNameEthernet, null, vtDataEthernet);
		
		////////////////////////////////////
		// LLC
		int numSSAPCol = 1;
		int numDSAPCol = 1;
		int numCntrCol = 1;
		Vector<String> rowNameLLC = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataLLC = new Vector<Vector<MibPropertyForm>>();
		for (int i=qceNum; i<=qceNum; i++){
			suffix = "."+ i;
			if (agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
    			continue;
			
			rowNameLLC.add(""+i);
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();			
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrameLlcSSapMode"+suffix, "Mode").getMibColumn());
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameLlcSSapMode"+suffix, "specific")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrameLlcSSapAddress"+suffix, "Value").getMibColumn(true));
				numSSAPCol+=1;
			}
			
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrameLlcDSapMode"+suffix, "Mode").getMibColumn());
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameLlcDSapMode"+suffix, "specific")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrameLlcDSapAddress"+suffix, "Value").getMibColumn());
				numDSAPCol+=1;
			}
			
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrameLlcControlMode"+suffix, "Mode").getMibColumn());
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameLlcControlMode"+suffix, "specific")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrameLlcControl"+suffix, "Value").getMibColumn());
				numCntrCol+=1;
			}
		
			vtDataLLC.add(vtRowData);
		}
		// panLLC is null when the row was skipped. It is only added below when rowNameQCE is
		// non-empty, and that follows from the same iQceIndex check, so a null is never added.
		JPanel panLLC = null;
		if (rowNameLLC.size() >0){
			String nameMrgLLC[] = {"SSAP Address", "DSAP Address", "Control"};
			int numMrgLLC[][] = {{0, numSSAPCol, 0},
					{0, numDSAPCol, 0},
					{0, numCntrCol, 0}
			};
			panLLC = panel.getMibHorizonTable_MergeColumn(nameMrgLLC, numMrgLLC, false, 0, null, "QCE "+qID+" LLC", rowNameLLC, null, vtDataLLC);
		}
		
		////////////////////////////////////
		// SNAP
		Vector<String> rowNameSNAP = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSNAP = new Vector<Vector<MibPropertyForm>>();
		for (int i=qceNum; i<=qceNum; i++){
			suffix = "."+ i;
			if (agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
    			continue;
			
			rowNameSNAP.add(""+i);
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();			
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrameSnapPidMode"+suffix, "PID MODE").getMibColumn());
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameSnapPidMode"+suffix, "specific"))
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrameSnapPidSpecific"+suffix, "Value").getMibColumn());
						
			vtDataSNAP.add(vtRowData);
		}
		JPanel panSNAP = panel.getMibHorizonTable(false, 0, null, "QCE "+qID+" SNAP", rowNameSNAP, null, vtDataSNAP);

		////////////////////////////////////
		// IPv4 IPv6
		String ipVer = null;
		if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix, "ipv4")) {
			ipVer = "IPv4";
		} else if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix, "ipv6")) {
			ipVer = "IPv6";
		}
		
		int numProtocolCol = 1;
		int numSIPCol = 1;
		int numDSCPCol = 1;
		Vector<String> rowNameIP = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataIP = new Vector<Vector<MibPropertyForm>>();
		for (int i=qceNum; i<=qceNum; i++){
			// This check comes before the suffix update. suffix already holds "."+qceNum from the
			// earlier loops.
			if (ipVer == null)
				continue;
			
			suffix = "."+ i;
			if (agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
    			continue;
			
			rowNameIP.add(""+i);
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"Protocol"+suffix, "Mode").getMibColumn());
			// Protocol "other" adds a value column, so numProtocolCol becomes 2.
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"Protocol"+suffix, "other")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"OtherValue"+suffix, "Value").getMibColumn());
				numProtocolCol+=1;
			}
			
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"SourceIpMode"+suffix, "Mode").getMibColumn());
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"SourceIpMode"+suffix, "specific")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"SourceIP"+suffix, "Value").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"SourceIpMask"+suffix, "Mask").getMibColumn());
				// A specific source IP adds both address and mask, so numSIPCol goes from 1 to 3.
				numSIPCol+=2;
			}
			
			// The fragment column exists only for IPv4. IPv6 rows are one column shorter between
			// SIP and DSCP.
			if (ipVer.contains("IPv4")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"FragmentOption"+suffix, "IP Fragment").getMibColumn());
			}
			
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"DscpMode"+suffix, "Mode").getMibColumn());
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"DscpMode"+suffix, "specific")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"DscpSpecific"+suffix, "Value").getMibColumn());
				numDSCPCol+=1;
			}
			else if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"DscpMode"+suffix, "range")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"DscpStart"+suffix, "From").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"DscpLast"+suffix, "To").getMibColumn());
				numDSCPCol+=2;
			}
			
			vtDataIP.add(vtRowData);
		}	
		
		////////////////////////////////////////////
		// UDP
		int numSPortCol = 1;
		int numDPortCol = 1;
		Vector<String> rowNameUDP = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataUDP = new Vector<Vector<MibPropertyForm>>();
		for (int i=qceNum; i<=qceNum; i++){
			if (ipVer == null)
				continue;
			
			suffix = "."+ i;
			if (agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
    			continue;
			
			rowNameUDP.add(""+i);
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();				
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"SportMode"+suffix, "Mode").getMibColumn());
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"SportMode"+suffix, "specific")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"SportSpecific"+suffix, "Value").getMibColumn());
				numSPortCol+=1;
			}
			else if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"SportMode"+suffix, "range")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"SportStart"+suffix, "From").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"SportLast"+suffix, "To").getMibColumn());
				numSPortCol+=2;
			}
			
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"DportMode"+suffix, "Mode").getMibColumn());
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"DportMode"+suffix, "specific")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"DportSpecific"+suffix, "Value").getMibColumn());
				numDPortCol+=1;
			}
			else if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"DportMode"+suffix, "range")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"DportStart"+suffix, "From").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"DportLast"+suffix, "To").getMibColumn());
				numDPortCol+=2;
			}
			
			vtDataUDP.add(vtRowData);
		}
		
		JPanel panIP = panel.getMibVerticalPanel();
		if (rowNameIP.size() >0){
			String nameMrgIP[] = {"Protocol", "SIP", "DSCP"};
			int numMrgIP[][] = {{0, numProtocolCol, 0}, 
					{0, numSIPCol, ipVer.contains("v4")?1:0},
					{0, numDSCPCol, 0}};
			panIP.add(panel.getMibHorizonTable_MergeColumn(nameMrgIP, numMrgIP, false, 0, null, "QCE "+qID+" "+ipVer, rowNameIP, null, vtDataIP));
			
			// The UDP and TCP tables share the same Sport/Dport rows. Only the title changes with
			// the protocol, and no port table appears for other protocols.
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"Protocol"+suffix, "udp")){
				panIP.add(Box.createVerticalStrut(5));	
				String nameMrgUDP[] = {"Sport", "Dport"};
				int numMrgUDP[][] = {{0, numSPortCol, 0}, 
						{0, numDPortCol, 0}};
				panIP.add(panel.getMibHorizonTable_MergeColumn(nameMrgUDP, numMrgUDP, false, 0, null, "QCE "+qID+" UDP", rowNameUDP, null, vtDataUDP));
			}
			else if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"Protocol"+suffix, "tcp")){
				panIP.add(Box.createVerticalStrut(5));	
				String nameMrgUDP[] = {"Sport", "Dport"};
				int numMrgUDP[][] = {{0, numSPortCol, 0}, 
						{0, numDPortCol, 0}};
				panIP.add(panel.getMibHorizonTable_MergeColumn(nameMrgUDP, numMrgUDP, false, 0, null, "QCE "+qID+" TCP", rowNameUDP, null, vtDataUDP));
			}
		}
		
		//////////////////////////////////////////////////////
		panPage.setLayout(new GridBagLayout());		
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(new qclQCEJButton(0, ""),cs);
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10),cs);
		
		cs.gridwidth = GridBagConstraints.REMAINDER;	
		// Only one frame-type panel is added. It is chosen by the same QceKeyFrameType value that
		// decided ipVer, so panIP is shown only when it was filled.
		if (rowNameQCE.size() >0){
			panPage.add(panTable, cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5),cs);			
			
			cs.gridwidth = GridBagConstraints.REMAINDER;
			// Frame types other than these five add no detail panel.
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix, "ethernet")){
				panPage.add(panEthernet, cs);
			}
			else if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix, "llc")){
				panPage.add(panLLC, cs);
			}
			else if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix, "snap")){
				panPage.add(panSNAP, cs);
			}
			else if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix, "ipv4")){
				panPage.add(panIP, cs);
			}
			else if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix, "ipv6")){
				panPage.add(panIP, cs);
			}
			
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5),cs);	
			
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new qclQCEJButton(0, ""),cs);
		}
		else {
			// The trailing spaces widen the label within the grid cell.
			panPage.add(new JLabel("No Entry                       "), cs);
		}
	}

	private void getPropPanelQoS_Storm(JPanel panPage, MibConfigPanel panel) {
		// 10G核心设备使用不同的风暴控制表格
		if (is10gCore) {
			// The 10G core table is per port with nine columns, so it replaces the three-row
			// layout entirely; the return keeps both tables from being added to the same page.
			getPropPanelQoS_Storm_ICS(panPage, panel);
			return;
		}
		// 名称
		String prefix = "i"; // Name
		String suffix = ".0";

		// 表格部分
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
		// Non-10G devices always get exactly three storm-control rows, indexed .1 to .3,
		// regardless of port count; the row title is just the index.
		for (int i = 1; i <= 3; i++) {
			// MIB instance suffix for this row, e.g. i = 2 gives ".2", so the rate OID becomes
			// "iStormControlRate.2".
			suffix = "." + i;
			// 行标题
			rowNameList.add(i + "");
			// 表格一行
			Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlFrameType" + suffix, Language.FrameType).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlEnabled" + suffix, Language.Enable).getMibCheckBox());
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlRate" + suffix, Language.Rate + " (pps)").getMibColumn());
			vtDataList.add(vtRowData2);
		}
		JPanel panTable = panel.getMibHorizonTable(false, 0, "", null, rowNameList, null, vtDataList);
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = this.getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}

	private void getPropPanelQoS_Storm_ICS(JPanel panPage, MibConfigPanel panel) {
		String prefix = "i"; // Name
		String suffix = ".0";
		// 表格部分
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
		// One row per interface, indexed .1 to getInterfaceNum(); if the count is zero the table
		// has no rows.
		for (int i = 1; i <= getInterfaceNum(); i++) {
			suffix = "." + i;
			// 行标题
			rowNameList.add(i + "");
			// 表格一行（9列）
			Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlUuicastEnable" + suffix, Language.Enable).getMibCheckBox());
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlUuicastRate" + suffix, Language.Rate).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlUuicastUnit" + suffix, Language.Unit2).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlBroadcastEnable" + suffix, Language.Enable)
					.getMibCheckBox());
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlBroadcastRate" + suffix, Language.Rate).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlBroadcastUnit" + suffix, Language.Unit2).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlUnknownEnable" + suffix, Language.Enable).getMibCheckBox());
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlUnknownRate" + suffix, Language.Rate).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlUnknownUnit" + suffix, Language.Unit2).getMibColumn());
			vtDataList.add(vtRowData2);
		}
		String[] nameMrg = { Language.Unicast, Language.Broadcast, Language.Unknown };
		// Each entry groups three adjacent columns under one heading from nameMrg, in order:
		// unicast, broadcast, unknown. The nine columns per row must stay in that order, with
		// enable, rate and unit in each group, or headers will sit over the wrong columns.
		int[][] numMrg = new int[][] { { 0, 3, 0 }, { 0, 3, 0 }, { 0, 3, 0 } };

		JPanel panTable = panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, true, 0, Language.Port2, null, rowNameList, null, vtDataList);
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = this.getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}

	private MibConfigPanel getPropPanelMirror(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		String prefix = "i";
		String suffix = ".0";
		JPanel panPage = panel.getMibVerticalPanel(panName);
		panPage.add(agentNode.getMibProperty("PortToMirrorOn", prefix, suffix).getMibItem());
		panPage.add(Box.createVerticalStrut(10));
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		for (int i = 1; i <= portNum; i++) {
			suffix = "." + i;
			rowNameVlan2.add(this.getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// One column per port; the row title comes from getPortRowName rather than the bare
			// index.
			vtRowData.add(agentNode.getMibProperty("PortMirrorMode", prefix, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		// CPU
		suffix = ".0";
		MibProperty prop = agentNode.getMibProperty("PortMirrorCpuPortMode", prefix, suffix);
		// The CPU row is added only when the agent defines this property; without it the table
		// holds just the front-panel ports.
		if (prop != null) {
			rowNameVlan2.add("CPU");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(prop.getMibColumn());
			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibHorizonTable(0, Language.Port2, Language.MirrorPortConfiguration, rowNameVlan2, null, vtDataVlan2);

		panPage.add(panTable);
		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		if (panPage != null) {
			panGreen.add(panPage, consts);
		}
		// Glue with weighty 1.0 takes up the leftover vertical space so the panels above stay at
		// the top.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), consts);
		return panel;
	}

	private MibConfigPanel getPropPanelUPnP(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		String prefix = "i";
		String suffix = ".0";
		JPanel panPage = panel.getMibVerticalPanel(panName);
		panPage.add(agentNode.getMibProperty("UpnpMode", prefix, suffix).getMibItem());
		panPage.add(agentNode.getMibProperty("UpnpTTL", prefix, suffix).getMibItem());
		panPage.add(agentNode.getMibProperty("UpnpAdvertisingDuration", prefix, suffix).getMibItem());

		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		if (panPage != null) {
			panGreen.add(panPage, consts);
		}
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), consts);
		return panel;
	}

	private MibConfigPanel getPropPanelPTP(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		String[] options = {
				Language.Configuration,
				Language.Status4 };

		// The selected tab index chooses which sub-page is built; only the visible option's page
		// is created.
		int optionIndex = this.getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		// The listener reacts to tab changes, so switching between configuration and status
		// rebuilds through this method with the new index.
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage = null;
		// Any index other than 0 or 1 leaves panPage null, and only the option bar and glue are
		// added.
		switch (optionIndex) {
			case 0:
				panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
				getPropPanelPTP_Config(panPage, panel);
				break;
			case 1:
				panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
				getPropPanelPTP_Status(panPage, panel);
				break;
		}
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = this.getMibPanelCst_NotLeaf(panel, 1);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panOption, consts);
		if (panPage != null) {
			// Borders are cleared so the page sits flush under the option bar, matching the option
			// panel itself.
			panPage.setBorder(null);
			panConfig.add(panPage, consts);
		}
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
    @SuppressWarnings("serial")
    private class ptpConfigInstJButton extends JButton
    {
        private int instNum;
        public ptpConfigInstJButton(int inst)
        {
            super();
            instNum = inst;

            // The label follows that encoding: -1 is the overview, 4 and above is the ports page,
            // and anything else is "Instance n". For example, 6 is labelled as the ports page, and
            // 2 as "Instance 2".
            String txt = (inst==-1)?Language.Overview:              
                               (inst>=4)?Language.PortsConfiguration:Language.Instance+" "+inst;
            setText("<html><a href>"+txt+"</a></html>");

            // The hand cursor and the HTML anchor make the button look like a hyperlink.
            setCursor(new Cursor(Cursor.HAND_CURSOR));
            addActionListener(new ActionListener()
           {
               public void actionPerformed(ActionEvent e)
               {
                   // The target page is stored before the refresh, so the rebuilt page reads the
                   // new number back through getPTPConfigInst().
                   setPTPConfigInst(instNum);
                   ClientFrame.getNetworkPanel().refreshTool(); 
               }
           }
           );
        }
    }

    /**
     * Fills panPage with one of three layouts, chosen by the stored PTP page number. Every MIB
     * name gets the "i" prefix and a suffix of index parts, such as ".2" for instance 2 or ".2.3"
     * for port 3 of instance 2.
     */
    private void getPropPanelPTP_Config(JPanel panPage,MibConfigPanel panel)
    {
        JPanel panTable;
        String prefix="i";
        String suffix=".0";
        Vector<JButton> vtNameJButton;
        Vector<Vector<MibPropertyForm>> vtDataList;

        MibPropertyForm formAdd;
        MibPropertyForm formDel;
        
        JPanel panButton;
        Vector<MibPropertyForm> vtRowData2;

        Vector<String> rowNameList;
        // Range -1..3 picks the overview or an instance; every value of 4 or above is read as a
        // ports page.
        int ptpInst=getPTPConfigInst();
        // The port count sets both the ports-page row loop and the width of the port checkbox
        // group.
        int portNum=getInterfaceNum();

        // Overview page: create and delete controls, plus one row for each instance that exists.
        if(ptpInst==-1) //创建实例并显示现有实例
        {
            // These two forms reuse the ".0" suffix, because create and delete are not tied to a
            // row.
            formAdd=agentNode.getMibProperty("CreateClockInstanece",prefix,suffix).getMibItem(false);
            formDel=agentNode.getMibProperty("DeleteClockInstanece",prefix,suffix).getMibItem(false);
            
            formAdd.setPreferredSize(new Dimension(300, 30));
            formDel.setPreferredSize(new Dimension(100, 30));
            panButton=panel.getMibHorizonPanel(); 
            panButton.add(formAdd);
            panButton.add(Box.createHorizontalStrut(20)); 
            panButton.add(formDel);
                
            vtNameJButton = new Vector<JButton>();
            rowNameList =new Vector<String>();
            vtDataList =new Vector<Vector<MibPropertyForm>>();

            // Instance indexes run from 0 to 3 inclusive. i is the MIB index, and j counts only
            // the rows actually shown.
            for (int i=0, j=0;i<=3; ++i)
            {
                suffix="."+i;
                // An instance row is added only when this check on its ClockConfigIndex returns
                // false, so the table can have from zero to four rows.
                if(!agentNode.isMibPropertyInCondition("iClockConfigIndex"+suffix,""))
                {
                    // Clicking the row name opens the detail page of that instance.
                    ptpConfigInstJButton butInst=new ptpConfigInstJButton(i);
                    // Replaces the "Instance n" text that the constructor set with the bare index,
                    // to suit the table's name column.
                    butInst.setText("<html><a href>"+i+"</a></html>");
                    vtNameJButton.add(butInst);

                    rowNameList.add((new Integer(i)).toString());

                    vtRowData2 = new Vector<MibPropertyForm>();
                    vtRowData2.add(agentNode.getMibProperty("DeviceTypeConfig",prefix,suffix).getMibColumn());
                    // The checkbox group covers ports 1..portNum. The last flag is true only for
                    // the first row that is shown, not for index 0, because j skips the missing
                    // instances.
                    vtRowData2.add(agentNode.getMibProperty("PortListConfig",prefix,suffix).getMibCheckBoxGroup(1,portNum,0,"",null,j==0));

                    vtDataList.add(vtRowData2);
                    ++j;
                }
            }

           panTable = panel.getMibVerticalPanel(Language.PTPClockConfiguration);
           panTable.add(panButton);
           panTable.add(Box.createVerticalStrut(10));
           panTable.add(panel.getMibHorizonTable(0,Language.ClockInstance,null,rowNameList, vtNameJButton, vtDataList));

        }
        else if(ptpInst>=4) //显示Instance i的端口配置
        {
            rowNameList =new Vector<String>();
            vtDataList =new Vector<Vector<MibPropertyForm>>();
            
            // Ports are numbered from 1 to portNum inclusive. A count of zero gives no rows.
            for (int i=1;i <=portNum; ++i)
            {
                // The suffix is instance then port. For example, ptpInst 6 and port 3 give ".2.3".
                suffix="."+(ptpInst-4)+"."+i;
                // A port row is added only when this check returns false.
                if(!agentNode.isMibPropertyInCondition("iPortsConfigStat"+suffix,""))
                {
                    rowNameList.add(Integer.toString(i));
                    vtRowData2 = new Vector<MibPropertyForm>();
                    // The column order here sets the column order of the table.
                    vtRowData2.add(agentNode.getMibProperty("PortsConfigStat",prefix,suffix).getMibColumn());
                    vtRowData2.add(agentNode.getMibProperty("PortsConfigMDR",prefix,suffix).getMibColumn());
                    vtRowData2.add(agentNode.getMibProperty("PortsConfigPeerMeanPathDel",prefix,suffix).getMibColumn());
                    vtRowData2.add(agentNode.getMibProperty("PortsConfigAnv",prefix,suffix).getMibColumn());
                    vtRowData2.add(agentNode.getMibProperty("PortsConfigATo",prefix,suffix).getMibColumn());
                    vtRowData2.add(agentNode.getMibProperty("PortsConfigSyv",prefix,suffix).getMibColumn());
                    vtRowData2.add(agentNode.getMibProperty("PortsConfigDlm",prefix,suffix).getMibColumn());
                    vtRowData2.add(agentNode.getMibProperty("PortsConfigMPR",prefix,suffix).getMibColumn());
                    vtRowData2.add(agentNode.getMibProperty("PortsConfigDelayAsymmetry",prefix,suffix).getMibColumn());
                    vtRowData2.add(agentNode.getMibProperty("PortsConfigIngressLatency",prefix,suffix).getMibColumn());
                    vtRowData2.add(agentNode.getMibProperty("PortsConfigEgressLatency",prefix,suffix).getMibColumn());
                    vtRowData2.add(agentNode.getMibProperty("PortsConfigVersion",prefix,suffix).getMibColumn());
                    vtDataList.add(vtRowData2);
                }
            }

            panTable = panel.getMibVerticalPanel(Language.Instance+" "+(ptpInst-4)+" "+Language.PortConfiguration);
            // If every port was skipped, a label is shown in place of an empty table.
            if(rowNameList.size()==0)
                panTable.add(new JLabel("No Entry                                      "));
            else
                panTable.add(panel.getMibHorizonTable(0,Language.Port2,null,rowNameList, null, vtDataList));

        }
        else //显示Clock instance i的配置
        {
            // Instance detail page. The suffix is the bare instance index, for example ".1".
            suffix="."+ptpInst;
            JPanel panDefault; 
            JPanel panParent;
            JPanel panCurrentFilter;
            GridBagConstraints csDefault;
            GridBagConstraints csParent;

            panTable = panel.getMibVerticalPanel(Language.Instance+" "+ptpInst+" "+Language.Configuration);
            // GridBagLayout with gridwidth REMAINDER puts each added section on its own row. The
            // WEST anchor with no fill keeps the sections at their natural width, aligned to the
            // left.
            panTable.setLayout(new GridBagLayout());       
            GridBagConstraints cs = new GridBagConstraints();
            cs.anchor = GridBagConstraints.WEST;
            cs.fill = GridBagConstraints.NONE; 
            cs.gridwidth = GridBagConstraints.REMAINDER; 


            // The whole detail view depends on the PTPTimeStatus of this instance. When the check
            // returns true, only the "No Entry" label is shown.
            if(!agentNode.isMibPropertyInCondition("iPTPTimeStatus"+suffix,""))
            {
                Vector<String> rowNameLocal;
                Vector<String> rowNameDefault1;
                Vector<String> rowNameDefault2; 
                Vector<String> rowNameCurrent; 
                Vector<String> rowNameFilter; 
                Vector<String> rowNameParent1; 
                Vector<String> rowNameParent2;
                Vector<String> rowNameTime; 
                Vector<String> rowNameUnicast;

                Vector<Vector<MibPropertyForm>> vtDataLocal;
                Vector<Vector<MibPropertyForm>> vtDataDefault1;
                Vector<Vector<MibPropertyForm>> vtDataDefault2;
                Vector<Vector<MibPropertyForm>> vtDataCurrent;
                Vector<Vector<MibPropertyForm>> vtDataFilter;
                Vector<Vector<MibPropertyForm>> vtDataParent1;
                Vector<Vector<MibPropertyForm>> vtDataParent2;
                Vector<Vector<MibPropertyForm>> vtDataTime;
                Vector<Vector<MibPropertyForm>> vtDataUnicast;


                Vector<MibPropertyForm> vtRowDataLocal;
                Vector<MibPropertyForm> vtRowDataDefault1;
                Vector<MibPropertyForm> vtRowDataDefault2;
                Vector<MibPropertyForm> vtRowDataCurrent;
                Vector<MibPropertyForm> vtRowDataFilter;
                Vector<MibPropertyForm> vtRowDataParent1;
                Vector<MibPropertyForm> vtRowDataParent2;
                Vector<MibPropertyForm> vtRowDataTime;
                Vector<MibPropertyForm> vtRowDataUnicast;

                rowNameLocal =new Vector<String>();
                vtDataLocal =new Vector<Vector<MibPropertyForm>>();
                vtRowDataLocal =new Vector<MibPropertyForm>();

                // Single-row tables take an empty row name, so no index label appears.
                rowNameLocal.add("");
                vtRowDataLocal.add(agentNode.getMibProperty("PTPTimeStatus",prefix,suffix).getMibColumn());
                vtRowDataLocal.add(agentNode.getMibProperty("ClockAdjustmentmethodStatus",prefix,suffix).getMibColumn());
                vtRowDataLocal.add(agentNode.getMibProperty("SynchronizeToSystemClockConfig",prefix,suffix).getMibButton()); 
                // The display name is set on the MibProperty before getMibFakeButton is called, so
                // the new label is in place when the form is built.
                MibProperty mib=agentNode.getMibProperty("ClockConfigIndex",prefix,suffix);
                mib.displayedName = Language.PortsConfiguration;
                // This link leads to the ports page of this instance, because ptpInst + 4 is
                // decoded back to ptpInst by the ports branch.
                vtRowDataLocal.add(mib.getMibFakeButton(new ptpConfigInstJButton(ptpInst+4)));
                vtDataLocal.add(vtRowDataLocal);
                panTable.add(panel.getMibHorizonTable(false,0,null,Language.LocalClockCurrentTime,rowNameLocal, null, vtDataLocal),cs);   

                //Clock ID + Default DataSet
                rowNameDefault1  =new Vector<String>();
                vtDataDefault1  =new Vector<Vector<MibPropertyForm>>();
                vtRowDataDefault1  =new Vector<MibPropertyForm>();

                // The Clock ID row is named by the instance index, which is the only labelled row
                // on this page.
                rowNameDefault1.add((new Integer(ptpInst)).toString());
                vtRowDataDefault1.add(agentNode.getMibProperty("ClockIdDeviceTypeStatus",prefix,suffix).getMibColumn());
                vtRowDataDefault1.add(agentNode.getMibProperty("ClockId2StepFlag",prefix,suffix).getMibColumn());
                vtRowDataDefault1.add(agentNode.getMibProperty("ClockIdPorts",prefix,suffix).getMibColumn());
                vtRowDataDefault1.add(agentNode.getMibProperty("ClockIdClockIdentity",prefix,suffix).getMibColumn());
                vtRowDataDefault1.add(agentNode.getMibProperty("DefaultDataSetDomConfig",prefix,suffix).getMibColumn());
                vtRowDataDefault1.add(agentNode.getMibProperty("ClockIdClockQuality",prefix,suffix).getMibColumn());        
                vtDataDefault1.add(vtRowDataDefault1);

                rowNameDefault2  =new Vector<String>();
                vtDataDefault2  =new Vector<Vector<MibPropertyForm>>();
                vtRowDataDefault2  =new Vector<MibPropertyForm>();

                rowNameDefault2.add("");
                vtRowDataDefault2.add(agentNode.getMibProperty("DefaultDataSetPri1Config",prefix,suffix).getMibColumn());
                vtRowDataDefault2.add(agentNode.getMibProperty("DefaultDataSetPri2Config",prefix,suffix).getMibColumn());
                vtRowDataDefault2.add(agentNode.getMibProperty("ClockIdProtocol",prefix,suffix).getMibColumn());
                vtRowDataDefault2.add(agentNode.getMibProperty("ClockIdOneWay",prefix,suffix).getMibColumn());
                vtRowDataDefault2.add(agentNode.getMibProperty("ClockIdVLANTagEnable",prefix,suffix).getMibColumn());
                vtRowDataDefault2.add(agentNode.getMibProperty("ClockIdVID",prefix,suffix).getMibColumn());
                vtRowDataDefault2.add(agentNode.getMibProperty("ClockIdPCP",prefix,suffix).getMibColumn());
                vtDataDefault2.add(vtRowDataDefault2);

                // The two default-data-set tables are stacked in one titled sub-panel, with a
                // 5-pixel gap between them.
                panDefault = panel.getMibVerticalPanel(Language.ClockDefaultDataSet);
                panDefault.setLayout(new GridBagLayout());       
                csDefault = new GridBagConstraints();
                csDefault .anchor = GridBagConstraints.WEST;
                csDefault .fill = GridBagConstraints.NONE; 
                csDefault.gridwidth = GridBagConstraints.REMAINDER; 

                panDefault.add(panel.getMibHorizonTable(0,Language.ClockId,null,rowNameDefault1, null, vtDataDefault1),csDefault);
                panDefault.add(Box.createVerticalStrut(5),csDefault);
                panDefault.add(panel.getMibHorizonTable(false,0,null,null,rowNameDefault2, null, vtDataDefault2),csDefault);

                panTable.add(panDefault,cs);

                //current+filterparameters
                rowNameCurrent =new Vector<String>();
                vtDataCurrent =new Vector<Vector<MibPropertyForm>>();
                vtRowDataCurrent =new Vector<MibPropertyForm>();
                rowNameCurrent.add("");
                vtRowDataCurrent.add(agentNode.getMibProperty("stpRm",prefix,suffix).getMibColumn());
                vtRowDataCurrent.add(agentNode.getMibProperty("OffsetFromMaster",prefix,suffix).getMibColumn());
                vtRowDataCurrent.add(agentNode.getMibProperty("MeanPathDelay",prefix,suffix).getMibColumn());
                vtDataCurrent.add(vtRowDataCurrent);

                rowNameFilter =new Vector<String>();
                vtDataFilter =new Vector<Vector<MibPropertyForm>>();
                vtRowDataFilter =new Vector<MibPropertyForm>();
                rowNameFilter.add("");
                vtRowDataFilter.add(agentNode.getMibProperty("FilterParametersDelayFilterConfig",prefix,suffix).getMibColumn());
                vtRowDataFilter.add(agentNode.getMibProperty("FilterParametersPeriodConfig",prefix,suffix).getMibColumn());
                vtRowDataFilter.add(agentNode.getMibProperty("FilterParametersDistConfig",prefix,suffix).getMibColumn());
                vtDataFilter.add(vtRowDataFilter);


                // The current data set and the filter parameters sit side by side in one
                // horizontal panel, 15 pixels apart.
                panCurrentFilter=panel.getMibHorizonPanel();
                panCurrentFilter.add(panel.getMibHorizonTable(false,0,null,Language.ClockCurrentDataSet,rowNameCurrent, null, vtDataCurrent));
                panCurrentFilter.add(Box.createHorizontalStrut(15));
                panCurrentFilter.add(panel.getMibHorizonTable(false,0,null,Language.FilterParameter,rowNameFilter, null, vtDataFilter));

                panTable.add(panCurrentFilter,cs); 

                //ParentDataSet + ParentGrandmaster
                rowNameParent1  =new Vector<String>();
                vtDataParent1  =new Vector<Vector<MibPropertyForm>>();
                vtRowDataParent1  =new Vector<MibPropertyForm>();
                rowNameParent1.add("");
                vtRowDataParent1.add(agentNode.getMibProperty("ParentPortIdentity",prefix,suffix).getMibColumn());
                vtRowDataParent1.add(agentNode.getMibProperty("ParentPort",prefix,suffix).getMibColumn());
                vtRowDataParent1.add(agentNode.getMibProperty("ParentPStat",prefix,suffix).getMibColumn());
                vtRowDataParent1.add(agentNode.getMibProperty("ParentVar",prefix,suffix).getMibColumn());
                vtRowDataParent1.add(agentNode.getMibProperty("ParentChangeRate",prefix,suffix).getMibColumn());
                vtRowDataParent1.add(agentNode.getMibProperty("ParentGrandMasterIdentity",prefix,suffix).getMibColumn());
                vtDataParent1.add(vtRowDataParent1);

                rowNameParent2  =new Vector<String>();
                vtDataParent2  =new Vector<Vector<MibPropertyForm>>();
                vtRowDataParent2  =new Vector<MibPropertyForm>();
                rowNameParent2.add("");
                vtRowDataParent2.add(agentNode.getMibProperty("ParentGrandMasterClockQuality",prefix,suffix).getMibColumn());
                vtRowDataParent2.add(agentNode.getMibProperty("ParentPri1",prefix,suffix).getMibColumn());
                vtRowDataParent2.add(agentNode.getMibProperty("ParentPri2",prefix,suffix).getMibColumn());
                vtDataParent2.add(vtRowDataParent2);

                // The parent data set is split across two stacked tables inside one titled
                // sub-panel.
                panParent = panel.getMibVerticalPanel(Language.ClockParentDataSet);
                panParent.setLayout(new GridBagLayout());       
                csParent = new GridBagConstraints();
                csParent .anchor = GridBagConstraints.WEST;
                csParent .fill = GridBagConstraints.NONE; 
                csParent.gridwidth = GridBagConstraints.REMAINDER; 

                panParent.add(panel.getMibHorizonTable(false,0,null,null,rowNameParent1, null, vtDataParent1),csParent);
                panParent.add(Box.createVerticalStrut(5),csDefault);
                panParent.add(panel.getMibHorizonTable(false,0,null,null,rowNameParent2, null, vtDataParent2),csParent);

                panTable.add(panParent,cs); 

                //Time Properties + Unicast
                rowNameTime  =new Vector<String>();
                vtDataTime  =new Vector<Vector<MibPropertyForm>>();
                vtRowDataTime  =new Vector<MibPropertyForm>();
                rowNameTime.add("");
                vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetUtcOffsetConfig",prefix,suffix).getMibColumn());
                vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetValidConfig",prefix,suffix).getMibColumn());
                vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetleap59Config",prefix,suffix).getMibColumn());
                vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetleap61Config",prefix,suffix).getMibColumn());
                vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetTimeTracConfig",prefix,suffix).getMibColumn());
                vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetFreqTracConfig",prefix,suffix).getMibColumn());
                vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetptpTimeScaleConfig",prefix,suffix).getMibColumn());
                vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetTimeSourceConfig",prefix,suffix).getMibColumn());
                vtDataTime.add(vtRowDataTime);
                panTable.add(panel.getMibHorizonTable(false,0,null,Language.ClockTimePropertiesDataSet,rowNameTime, null, vtDataTime),cs);

                rowNameUnicast  =new Vector<String>();
                vtDataUnicast  =new Vector<Vector<MibPropertyForm>>();
                // There are always five unicast slave rows, indexes 0 to 4. None of them is
                // filtered out, unlike the instance and port rows.
                for(int i=0;i<=4;i++)
                {
                    rowNameUnicast.add((new Integer(i)).toString());
                    vtRowDataUnicast  =new Vector<MibPropertyForm>();
                    // The row suffix adds the slave index after the instance. For example,
                    // instance 1, slave 3 gives ".1.3".
                    vtRowDataUnicast.add( agentNode.getMibProperty("UnicastSlaveConfigDuration",prefix,suffix+"."+i).getMibColumn());
                    vtRowDataUnicast.add(agentNode.getMibProperty("UnicastSlaveConfigIpAddress",prefix,suffix+"."+i).getMibColumn());
                    vtRowDataUnicast.add(agentNode.getMibProperty("UnicastSlaveStatusGrant",prefix,suffix+"."+i).getMibColumn());
                    vtRowDataUnicast.add(agentNode.getMibProperty("UnicastSlaveStatusCommState",prefix,suffix+"."+i).getMibColumn());
                    vtDataUnicast.add(vtRowDataUnicast);
                }
                panTable.add(panel.getMibHorizonTable(0,Language.Index,Language.UnicastSlaveConfiguration,rowNameUnicast,null,vtDataUnicast),cs);
            }
            else
            {
                //如果ClockInstance不存在，屏蔽其下所有
                    panTable.add(new JLabel("No Entry                           "),cs); 
            }

        }

            // The outer page stacks every child on its own row. cs comes from getMibPanelCst_Leaf
            // and is reused for each add.
            panPage.setLayout(new GridBagLayout());       
            GridBagConstraints cs = getMibPanelCst_Leaf();
            cs.gridwidth = GridBagConstraints.REMAINDER;            
            panPage.add(panTable,cs);
            if(ptpInst==-1)
            {
                cs.gridwidth = GridBagConstraints.REMAINDER;
                panPage.add(panTable,cs);                       
            }
            else if(ptpInst>=4)
            {
                //越级返回
                cs.gridwidth = GridBagConstraints.REMAINDER;
                // Back link to the detail page of the owning instance, placed above the ports
                // table.
                panPage.add(new ptpConfigInstJButton(ptpInst-4),cs); 

                cs.gridwidth = GridBagConstraints.REMAINDER;
                panPage.add(Box.createVerticalStrut(5),cs);  

                cs.gridwidth = GridBagConstraints.REMAINDER;
                panPage.add(panTable,cs); 

                cs.gridwidth = GridBagConstraints.REMAINDER;
                panPage.add(Box.createVerticalStrut(5),cs);                    
                cs.gridwidth = GridBagConstraints.REMAINDER;

                // The same back link is repeated below the table, so it can be reached on a long
                // port list.
                panPage.add(new ptpConfigInstJButton(ptpInst-4),cs); 
            }
            else
            {
                cs.gridwidth = GridBagConstraints.REMAINDER;
                // On an instance page, both links lead back to the overview, which is -1.
                panPage.add(new ptpConfigInstJButton(-1),cs);

                cs.gridwidth = GridBagConstraints.REMAINDER;
                panPage.add(Box.createVerticalStrut(5),cs);  

                cs.gridwidth = GridBagConstraints.REMAINDER;
                panPage.add(panTable,cs);                 

                cs.gridwidth = GridBagConstraints.REMAINDER;
                panPage.add(Box.createVerticalStrut(5),cs); 
                cs.gridwidth = GridBagConstraints.REMAINDER;

                panPage.add(new ptpConfigInstJButton(-1),cs); 
            }
    }
	

	/**
	 * Link-styled button that switches the PTP status view. The view number is -1 for the
	 * overview, 0 to 3 for one clock instance, and 4 or more for the ports monitor of instance
	 * (view - 4). For example, 6 opens the ports monitor of instance 2.
	 */
	private class ptpStatusInstJButton extends JButton {
		private int instNum;

		public ptpStatusInstJButton(int inst) {
			instNum = inst;
			String txt = "";
			// The label follows the same encoding: -1 shows the overview text, 4 or more the ports
			// monitor text, and anything else the instance number.
			if (inst==-1) {
				txt = Language.Overview;
			} else if (inst>=4) {
				txt = Language.PortsMonitor;
			} else {
				txt = Language.Instance + " " + inst;
			}
			// Wrapping the text in an HTML anchor with a hand cursor makes the button look like a
			// hyperlink rather than a push button.
			this.setText("<html><a href>"+txt+"</a></html>");
			this.setCursor(new Cursor(Cursor.HAND_CURSOR));
			this.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The view number is stored on the node before the refresh, so the tool
					// rebuilds the page for the newly selected view.
					setPTPStatusInst(instNum);
					ClientFrame.getNetworkPanel().refreshTool();
				}
			});
		}
	}


	/**
	 * Fills panPage with one of three views chosen by getPTPStatusInst(). These are the overview
	 * of instances 0 to 3, the detail of one instance, or the per-port monitor of one instance.
	 * Each view ends with a single panTable placed inside panPage.
	 */
	private void getPropPanelPTP_Status(JPanel panPage, MibConfigPanel panel) {
		//Put OID Suffix
		String suffixOidStart = "i";
		// Default suffix. Each branch overwrites it with its own index suffix before building any
		// OIDs.
		String suffixOidEnd = ".0";
		int ptpInst = this.getPTPStatusInst();
		// Ports are numbered 1..portNum over the UTP and fiber ports together. With 0 ports the
		// ports monitor table is empty, and the page shows "No Entry".
		int portNum = this.getInterfaceNumUTP() + this.getInterfaceNumFiber();
		JPanel panTable;

		// Overview view: one row per instance 0..3 that passes the condition check.
		if (ptpInst==-1) {
			Vector<JButton> vtNameJButton = new Vector<JButton>();
			Vector<String> rowNameList = new Vector<String>(); //Index of the row
			Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>(); //Data of each row
			// i is the instance number used in the OID suffix. j counts only the rows actually
			// added, so it can lag behind i when an instance is skipped.
			for (int i=0, j=0; i<=3; i++) {
				suffixOidEnd = "."+i;
				// An instance is left out of the table when this check returns true for its
				// DeviceTypeStatus OID.
				if (!agentNode.isMibPropertyInCondition("iDeviceTypeStatus"+suffixOidEnd, "")) {
					//Set Instance
					ptpStatusInstJButton butInst = new ptpStatusInstJButton(i);
					// Replaces the "Instance n" text set by the constructor, so the row header
					// shows only the bare number. A click still opens instance i.
					butInst.setText("<html><a href>"+i+"</a></html>");
					vtNameJButton.add(butInst);
					//Row name
					rowNameList.add(""+i); 
					//Row data
					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

					//DeviceTypeStatus
					vtRowData.add(agentNode.getMibProperty("DeviceTypeStatus", suffixOidStart, suffixOidEnd).getMibColumn());

					//PortListStatus
					vtRowData.add(agentNode.getMibProperty("PortListStatus", suffixOidStart, suffixOidEnd).getMibCheckBoxGroup(1,portNum, 0, "", null, 
							((j==0)?true:false)));

					//put in
					vtDataList.add(vtRowData);

					// After the first added row, j is nonzero, so only that first row passes true
					// as the last argument of getMibCheckBoxGroup.
					j++;
				}
			}
			//Put into panTable
			panTable = panel.getMibVerticalPanel(Language.PTPClockStatus);
			// Every instance was skipped, so a placeholder label is shown instead of an empty
			// table.
			if (rowNameList.size()==0) {
				panTable.add(new JLabel("No Entry                           "));
			} else {
				panTable.add(
						panel.getMibHorizonTable(0, 
								Language.ClockInstance, null,
								//Prepare to make a table with these rows and data. 
								rowNameList,
								vtNameJButton, //Instance buttons as row headers
								vtDataList));
			}
		} else if (ptpInst>=4) {
			// Ports monitor view for instance ptpInst - 4. Rows are ports that pass the condition
			// check.
			Vector<String> rowNameList = new Vector<String>(); //Index of the row
			Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>(); //Data of each row
			for (int i=1; i<=portNum; i++) {
				// Two-level suffix of instance and port. For example, ptpInst 5 and port 3 give
				// ".1.3".
				suffixOidEnd = "."+(ptpInst-4)+"."+i;
				// A port is skipped when this check returns true for its PortsMonitorStat OID.
				if (!agentNode.isMibPropertyInCondition("iPortsMonitorStat"+suffixOidEnd, "")) {
					//Row name
					rowNameList.add(""+i); 
					//Row data
					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

					//PortsMonitorStat
					vtRowData.add(agentNode.getMibProperty("PortsMonitorStat", suffixOidStart, suffixOidEnd).getMibColumn());

					//PortsMonitorMDR
					vtRowData.add(agentNode.getMibProperty("PortsMonitorMDR", suffixOidStart, suffixOidEnd).getMibColumn());

					//PortsMonitorPeerMeanPathDel
					vtRowData.add(agentNode.getMibProperty("PortsMonitorPeerMeanPathDel", suffixOidStart, suffixOidEnd).getMibColumn());

					//PortsMonitorAnv
					vtRowData.add(agentNode.getMibProperty("PortsMonitorAnv", suffixOidStart, suffixOidEnd).getMibColumn());

					//PortsMonitorATo
					vtRowData.add(agentNode.getMibProperty("PortsMonitorATo", suffixOidStart, suffixOidEnd).getMibColumn());

					//PortsMonitorSyv
					vtRowData.add(agentNode.getMibProperty("PortsMonitorSyv", suffixOidStart, suffixOidEnd).getMibColumn());

					//PortsMonitorDlm
					vtRowData.add(agentNode.getMibProperty("PortsMonitorDlm", suffixOidStart, suffixOidEnd).getMibColumn());

					//PortsMonitorMPR
					vtRowData.add(agentNode.getMibProperty("PortsMonitorMPR", suffixOidStart, suffixOidEnd).getMibColumn());

					//PortsMonitorDelayAsymmetry
					vtRowData.add(agentNode.getMibProperty("PortsMonitorDelayAsymmetry", suffixOidStart, suffixOidEnd).getMibColumn());

					//PortsMonitorIngressLatency
					vtRowData.add(agentNode.getMibProperty("PortsMonitorIngressLatency", suffixOidStart, suffixOidEnd).getMibColumn());

					//PortsMonitorEgressLatency
					vtRowData.add(agentNode.getMibProperty("PortsMonitorEgressLatency", suffixOidStart, suffixOidEnd).getMibColumn());

					//PortsMonitorVersion
					vtRowData.add(agentNode.getMibProperty("PortsMonitorVersion", suffixOidStart, suffixOidEnd).getMibColumn());
					
					//put in
					vtDataList.add(vtRowData);	
				}
			}
			//Put into panTable
			panTable = panel.getMibVerticalPanel(Language.Instance+" "+(ptpInst-4)+" "+ Language.PortStatus);
			// No port passed the check, or portNum is 0.
			if (rowNameList.size()==0) {
				panTable.add(new JLabel("No Entry                           "));
			} else {
				// Null row buttons make the port numbers plain headers, not links.
				panTable.add(
						panel.getMibHorizonTable(0, 
								Language.Port2, null,
								//Prepare to make a table with these rows and data. 
								rowNameList,
								null,
								vtDataList));
			}	
		} else {
			// Single-instance view. Every property of this instance uses the suffix ".n", where n
			// is 0 to 3.
			suffixOidEnd = "."+(ptpInst);
			//ClockStatus
			panTable = panel.getMibVerticalPanel(Language.Instance+" "+ptpInst+" " + Language.Status4);	
			panTable.setLayout(new GridBagLayout());
			GridBagConstraints cs = new GridBagConstraints();
			cs.anchor = GridBagConstraints.WEST;
			cs.fill = GridBagConstraints.NONE;
			// REMAINDER ends the row after each component, so the sub-tables stack vertically.
			cs.gridwidth = GridBagConstraints.REMAINDER;
			// The whole instance detail is built only when the PTPTimeStatus check returns false.
			// Otherwise the page shows only a placeholder.
			if (!agentNode.isMibPropertyInCondition("iPTPTimeStatus"+suffixOidEnd, "")) {
				String index				;

				//Local clock current time and time of clock reference
				Vector<String> rowNameLocal				= new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataLocal = new Vector<Vector<MibPropertyForm>>();

				//Row Data
				Vector<MibPropertyForm> vtRowDataLocal = new Vector<MibPropertyForm>();
				// The empty index gives most tables a blank row header.
				index = "";
				rowNameLocal.add(index);

				//PTPTimeStatus
				vtRowDataLocal.add(agentNode.getMibProperty("PTPTimeStatus", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockAdjustmentmethodStatus
				vtRowDataLocal.add(agentNode.getMibProperty("ClockAdjustmentmethodStatus", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockConfigIndex, shown as a link to the ports monitor
				MibProperty mib = agentNode.getMibProperty("ClockConfigIndex", suffixOidStart, suffixOidEnd);
				// The column is titled with the ports monitor text and not with the property's own
				// name.
				mib.displayedName = Language.PortsMonitor;
				// Rendered as a button that opens view ptpInst + 4, the ports monitor of this same
				// instance.
				vtRowDataLocal.add(mib.getMibFakeButton(new ptpStatusInstJButton(ptpInst+4)));

				//put in
				vtDataLocal.add(vtRowDataLocal);

				//DefaultDataSet Part1
				// [ClockId   ]
				Vector<String> rowNameDefault1				  = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataDefault1 = new Vector<Vector<MibPropertyForm>>();
				Vector<MibPropertyForm> vtRowDataDefault1 = new Vector<MibPropertyForm>();
				// This is the only sub-table whose row header shows the instance number. "" +
				// ptpInst gives "2" for instance 2.
				rowNameDefault1.add(index+ptpInst); 

				//ClockIdDeviceTypeStatus
				vtRowDataDefault1.add(agentNode.getMibProperty("ClockIdDeviceTypeStatus", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockId2StepFlag
				vtRowDataDefault1.add(agentNode.getMibProperty("ClockId2StepFlag", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockIdPorts
				vtRowDataDefault1.add(agentNode.getMibProperty("ClockIdPorts", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockIdClockIdentity
				vtRowDataDefault1.add(agentNode.getMibProperty("ClockIdClockIdentity", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockIdDom
				vtRowDataDefault1.add(agentNode.getMibProperty("ClockIdDom", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockIdClockQuality
				vtRowDataDefault1.add(agentNode.getMibProperty("ClockIdClockQuality", suffixOidStart, suffixOidEnd).getMibColumn());

				vtDataDefault1.add(vtRowDataDefault1);



				//DefaultDataSet Part2  
				Vector<String> rowNameDefault2				   = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataDefault2 = new Vector<Vector<MibPropertyForm>>();
				Vector<MibPropertyForm> vtRowDataDefault2 = new Vector<MibPropertyForm>();
				rowNameDefault2.add(index); 

				//ClockIdPri1
				vtRowDataDefault2.add(agentNode.getMibProperty("ClockIdPri1", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockIdPri2
				vtRowDataDefault2.add(agentNode.getMibProperty("ClockIdPri2", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockIdProtocol
				vtRowDataDefault2.add(agentNode.getMibProperty("ClockIdProtocol", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockIdOneWay
				vtRowDataDefault2.add(agentNode.getMibProperty("ClockIdOneWay", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockIdVLANTagEnable
				vtRowDataDefault2.add(agentNode.getMibProperty("ClockIdVLANTagEnable", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockIdVID
				vtRowDataDefault2.add(agentNode.getMibProperty("ClockIdVID", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockIdPCP
				vtRowDataDefault2.add(agentNode.getMibProperty("ClockIdPCP", suffixOidStart, suffixOidEnd).getMibColumn());

				vtDataDefault2.add(vtRowDataDefault2);	 
				// JPanel - default data
				JPanel panDefault = panel.getMibVerticalPanel(Language.ClockDefaultDataSet);	
				panDefault.setLayout(new GridBagLayout());
				GridBagConstraints csDefault = new GridBagConstraints();
				csDefault.anchor = GridBagConstraints.WEST;
				csDefault.fill = GridBagConstraints.NONE;
				csDefault.gridwidth = GridBagConstraints.REMAINDER;
				// Part 1 carries the column header and title. Part 2 is drawn below it with the
				// false flag and no titles, so the default data set reads as one wide table split
				// in two.
				panDefault.add(panel.getMibHorizonTable(0, 
						Language.ClockId, null,
						//Prepare to make a table with these rows and data. 
						rowNameDefault1,
						null,
						vtDataDefault1), csDefault);
				// A 5-pixel gap between the two parts.
				panDefault.add(Box.createVerticalStrut(5), csDefault);
				panDefault.add(panel.getMibHorizonTable(false, 0, 
						null, null,
						rowNameDefault2,
						null,
						vtDataDefault2), csDefault);



				// [Clock Current Data set]
				Vector<String> rowNameCurrent				   = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataCurrent = new Vector<Vector<MibPropertyForm>>();
				Vector<MibPropertyForm> vtRowDataCurrent = new Vector<MibPropertyForm>();
				rowNameCurrent.add(index); 

				//stpRm
				vtRowDataCurrent.add(agentNode.getMibProperty("stpRm", suffixOidStart, suffixOidEnd).getMibColumn());

				//OffsetFromMaster
				vtRowDataCurrent.add(agentNode.getMibProperty("OffsetFromMaster", suffixOidStart, suffixOidEnd).getMibColumn());

				//MeanPathDelay
				vtRowDataCurrent.add(agentNode.getMibProperty("MeanPathDelay", suffixOidStart, suffixOidEnd).getMibColumn());

				//SlavePort
				vtRowDataCurrent.add(agentNode.getMibProperty("SlavePort", suffixOidStart, suffixOidEnd).getMibColumn());

				//SlaveState
				vtRowDataCurrent.add(agentNode.getMibProperty("SlaveState", suffixOidStart, suffixOidEnd).getMibColumn());

				vtDataCurrent.add(vtRowDataCurrent);				


				// [Clock Parent data set]
				//ParentDataSet Part 1
				Vector<String> rowNameParent1				   = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataParent1 = new Vector<Vector<MibPropertyForm>>();
				Vector<MibPropertyForm> vtRowDataParent1 = new Vector<MibPropertyForm>();
				rowNameParent1.add(index); 

				//ParentPortIdentity
				vtRowDataParent1.add(agentNode.getMibProperty("ParentPortIdentity", suffixOidStart, suffixOidEnd).getMibColumn());

				//ParentPort
				vtRowDataParent1.add(agentNode.getMibProperty("ParentPort", suffixOidStart, suffixOidEnd).getMibColumn());

				//ParentPStat
				vtRowDataParent1.add(agentNode.getMibProperty("ParentPStat", suffixOidStart, suffixOidEnd).getMibColumn());

				//ParentVar
				vtRowDataParent1.add(agentNode.getMibProperty("ParentVar", suffixOidStart, suffixOidEnd).getMibColumn());

				//ParentChangeRate
				vtRowDataParent1.add(agentNode.getMibProperty("ParentChangeRate", suffixOidStart, suffixOidEnd).getMibColumn());

				//ParentGrandMasterIdentity
				vtRowDataParent1.add(agentNode.getMibProperty("ParentGrandMasterIdentity", suffixOidStart, suffixOidEnd).getMibColumn());

				vtDataParent1.add(vtRowDataParent1);				


				//ParentDataSet Part 2
				Vector<String> rowNameParent2				   = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataParent2 = new Vector<Vector<MibPropertyForm>>();
				Vector<MibPropertyForm> vtRowDataParent2 = new Vector<MibPropertyForm>();
				rowNameParent2.add(index); 

				//ParentGrandMasterClockQuality
				vtRowDataParent2.add(agentNode.getMibProperty("ParentGrandMasterClockQuality", suffixOidStart, suffixOidEnd).getMibColumn());

				//ParentPri1
				vtRowDataParent2.add(agentNode.getMibProperty("ParentPri1", suffixOidStart, suffixOidEnd).getMibColumn());

				//ParentPri2
				vtRowDataParent2.add(agentNode.getMibProperty("ParentPri2", suffixOidStart, suffixOidEnd).getMibColumn());

				vtDataParent2.add(vtRowDataParent2);	
				// JPanel - Parent Data - 2 parts
				JPanel panParent = panel.getMibVerticalPanel(Language.ClockParentDataSet);	
				panParent.setLayout(new GridBagLayout());
				GridBagConstraints csParent = new GridBagConstraints();
				csParent.anchor = GridBagConstraints.WEST;
				csParent.fill = GridBagConstraints.NONE;
				csParent.gridwidth = GridBagConstraints.REMAINDER;

				// Both parent parts use the untitled form. The panel's own title names the data
				// set.
				panParent.add(panel.getMibHorizonTable(false, 0, 
						null, null,
						rowNameParent1,
						null,
						vtDataParent1), csParent);
				panParent.add(Box.createVerticalStrut(5), csDefault);
				panParent.add(panel.getMibHorizonTable(false, 0, 
						null, null,
						rowNameParent2,
						null,
						vtDataParent2), csParent);




				// [Clock Time Properties Data set]
				Vector<String> rowNameTime				   = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataTime = new Vector<Vector<MibPropertyForm>>();
				Vector<MibPropertyForm> vtRowDataTime = new Vector<MibPropertyForm>();
				rowNameTime.add(index); 

				//TimePropertiesDataSetUtcOffsetStatus
				vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetUtcOffsetStatus", suffixOidStart, suffixOidEnd).getMibColumn());

				//TimePropertiesDataSetValidStatus
				vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetValidStatus", suffixOidStart, suffixOidEnd).getMibColumn());

				//TimePropertiesDataSetleap59Status
				vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetleap59Status", suffixOidStart, suffixOidEnd).getMibColumn());

				//TimePropertiesDataSetleap61Status
				vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetleap61Status", suffixOidStart, suffixOidEnd).getMibColumn());

				//TimePropertiesDataSetTimeTracStatus
				vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetTimeTracStatus", suffixOidStart, suffixOidEnd).getMibColumn());

				//TimePropertiesDataSetFreqTracStatus
				vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetFreqTracStatus", suffixOidStart, suffixOidEnd).getMibColumn());

				//TimePropertiesDataSetptpTimeScaleStatus
				vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetptpTimeScaleStatus", suffixOidStart, suffixOidEnd).getMibColumn());

				//TimePropertiesDataSetTimeSourceStatus
				vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetTimeSourceStatus", suffixOidStart, suffixOidEnd).getMibColumn());

				vtDataTime.add(vtRowDataTime);				



				// [Filter Parameters]
				Vector<String> rowNameFilter				   = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataFilter = new Vector<Vector<MibPropertyForm>>();
				Vector<MibPropertyForm> vtRowDataFilter = new Vector<MibPropertyForm>();
				rowNameFilter.add(index); 

				//FilterParametersDelayFilterStatus
				vtRowDataFilter.add(agentNode.getMibProperty("FilterParametersDelayFilterStatus", suffixOidStart, suffixOidEnd).getMibColumn());

				//FilterParametersPeriodStatus
				vtRowDataFilter.add(agentNode.getMibProperty("FilterParametersPeriodStatus", suffixOidStart, suffixOidEnd).getMibColumn());

				//FilterParametersDistStatus
				vtRowDataFilter.add(agentNode.getMibProperty("FilterParametersDistStatus", suffixOidStart, suffixOidEnd).getMibColumn());

				vtDataFilter.add(vtRowDataFilter);				

				// Unicast Slave Configuration
				Vector<String> rowNameUnicast				 = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataUnicast = new Vector<Vector<MibPropertyForm>>();

				// Five fixed unicast slave rows, 0..4. No condition check is made, so they are
				// always shown. The suffix gains the row index, for example ".2.4" for instance 2,
				// row 4.
				for (int i=0; i<=4; i++) {
					rowNameUnicast.add(i+""); 
					//Row data
					Vector<MibPropertyForm> vtRowDataUnicast = new Vector<MibPropertyForm>();

					//Duration
					vtRowDataUnicast.add(agentNode.getMibProperty("UnicastSlaveStatusDuration", suffixOidStart, (suffixOidEnd+"."+i)).getMibColumn());

					//IpAddress
					vtRowDataUnicast.add(agentNode.getMibProperty("UnicastSlaveStatusIpAddress", suffixOidStart, (suffixOidEnd+"."+i)).getMibColumn());

					//Grant
					vtRowDataUnicast.add(agentNode.getMibProperty("UnicastSlaveStatusGrant", suffixOidStart, (suffixOidEnd+"."+i)).getMibColumn());

					//CommState
					vtRowDataUnicast.add(agentNode.getMibProperty("UnicastSlaveStatusCommState", suffixOidStart, (suffixOidEnd+"."+i)).getMibColumn());

					vtDataUnicast.add(vtRowDataUnicast);			
				}

				//Put into panTable
				panTable.add(
						//LOCAL clock current time and time of clock reference
						panel.getMibHorizonTable(false, 0, 
								null, Language.LocalClockCurrentTime, //Set table name
								//Prepare to make a table with these rows and data. 
								rowNameLocal,
								null,
								vtDataLocal), cs);

				panTable.add(
						panDefault, cs);

				panTable.add(
						//Clock current data set (e.g. offset to the master clock)
						panel.getMibHorizonTable(false, 0, 
								null, Language.ClockCurrentDataSet, //Set table name
								//Prepare to make a table with these rows and data. 
								rowNameCurrent,
								null,
								vtDataCurrent), cs);

				//Clock parent data set
				panTable.add(
						panParent, cs);

				panTable.add(
						panel.getMibHorizonTable(false, 0, 
								null, Language.ClockTimePropertiesDataSet, //Set table name
								//Prepare to make a table with these rows and data. 
								rowNameTime,
								null,
								vtDataTime), cs);

				panTable.add(
						panel.getMibHorizonTable(false, 0, 
								null, Language.FilterParameter, //Set table name
								//Prepare to make a table with these rows and data. 
								rowNameFilter,
								null,
								vtDataFilter), cs);  


				panTable.add(
						panel.getMibHorizonTable(0, 
								Language.Index, Language.UnicastSlaveConfiguration,
								//Prepare to make a table with these rows and data. 
								rowNameUnicast,
								null,
								vtDataUnicast), cs);
			} else {
				// Placeholder when the instance's PTPTimeStatus check returns true.
				panTable.add(new JLabel("No Entry                           "), cs);
			}
		}

		//Add navigation buttons
		panPage.setLayout(new GridBagLayout());
		// Every component gets gridwidth REMAINDER, so panPage stacks them in a single column.
		GridBagConstraints cs = this.getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(
				panTable
				, cs);   
		if (ptpInst==-1) {
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);  
		} else if (ptpInst>=4) {
			// Ports monitor view: a link back to the owning instance (ptpInst - 4) both above and
			// below the table, each separated by a 5-pixel gap.
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new ptpStatusInstJButton(ptpInst-4), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);  

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new ptpStatusInstJButton(ptpInst-4), cs);
		} else {
			// Instance view: a link back to the overview (-1) both above and below the table.
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new ptpStatusInstJButton(-1), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);  

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new ptpStatusInstJButton(-1), cs); 
		}
	}

 private MibConfigPanel getPropPanelL2CP(String panName)
 {
  MibConfigPanel panel = new MibConfigPanel(panName);

  JPanel panSelect = new JPanel();
  panSelect.add(new JLabel(Language.Select+":"));
  panSelect.add(new JBoxL2CPPortNum());
  // The port is read once here, so every property key and the panel title below use the same port;
  // picking another port in the combo box only takes effect after refreshTool rebuilds the panel.
  int selectPort = this.getL2CPPort();

  // Each of the 16 hex digits forms one row suffix, so a single loop builds 01-80-C2-00-00-00
  // through -0F and another builds -20 through -2F.
  String sfx[] = {"0","1","2","3","4","5","6","7","8","9","A","B","C","D","E","F"};

   Vector<String> rowNameList01 = new Vector<String>();
   Vector<Vector<MibPropertyForm>> vtDataList01 = new Vector<Vector<MibPropertyForm>>();
     for (int i = 0; i < sfx.length; i++)
     {
      rowNameList01.add("01-80-C2-00-00-0" + sfx[i]);
      Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
      // The key is "dmac-" + row address + "-Mode." + port, so each row holds only the Mode column
      // for the selected port.
      vtRowData2.add(agentNode.getMibProperty("dmac-01-80-C2-00-00-0" + sfx[i] + "-Mode." + selectPort, Language.Mode).getMibColumn());
      vtDataList01.add(vtRowData2);
     }
      // The -10 row is added only when is10gCore is false, so the first table has 17 rows on those
      // devices and 16 otherwise.
      if (!is10gCore)
      {
       rowNameList01.add("01-80-C2-00-00-10");
       Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
       vtRowData.add(agentNode.getMibProperty("dmac-01-80-C2-00-00-10-Mode." + selectPort, Language.Mode).getMibColumn());
       vtDataList01.add(vtRowData);
      }
   Vector<String> rowNameList2 = new Vector<String>();
   Vector<Vector<MibPropertyForm>> vtDataList2 = new Vector<Vector<MibPropertyForm>>();
     for (int i = 0; i < sfx.length; i++)
     {
      rowNameList2.add("01-80-C2-00-00-2" + sfx[i]);
      Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
      vtRowData2.add(agentNode.getMibProperty("dmac-01-80-C2-00-00-2" + sfx[i] + "-Mode." + selectPort, Language.Mode).getMibColumn());
      vtDataList2.add(vtRowData2);
     }

   JPanel panGreen = panel.getMibVerticalPanel(Language.Port2+" "+selectPort+" L2CP "+Language.Configuration);
   GridBagConstraints consts = panel.getDefaultGridBagConstraints();
   consts.insets = new Insets(5, 5, 0, 10);
   consts.anchor = GridBagConstraints.NORTH;
   consts.fill = GridBagConstraints.NONE;
   // The first table does not end the grid row, so the -2X table is placed beside it; REMAINDER is
   // set only before the second add.
   panGreen.add(panel.getMibHorizonTable(0, "DMAC", null, rowNameList01, null, vtDataList01),consts);
   consts.gridwidth = GridBagConstraints.REMAINDER;
   panGreen.add(panel.getMibHorizonTable(0, "DMAC", null, rowNameList2, null, vtDataList2), consts);

   JPanel panComp = panel.getConfigurationPanel();
   GridBagConstraints cs = panel.getDefaultGridBagConstraints();
   cs.anchor = GridBagConstraints.WEST;
   cs.fill = GridBagConstraints.NONE;
   cs.gridwidth = GridBagConstraints.REMAINDER;
   panComp.add(panSelect, cs);
   panComp.add(panGreen, cs);
   // The glue takes all spare vertical space, so the select row and tables stay at the top.
   cs.weighty = 1.0;
   cs.gridwidth = GridBagConstraints.REMAINDER;
   panComp.add(Box.createGlue(),cs);

  return panel;
 }

	// Maps a DSCP value to its per-hop behaviour name, empty if it has none
 private String getQoSDSCPString(int value)
 {
		// Values without a standard name return an empty string, so callers can append the result
		// directly; for example 46 gives "(EF)" and 47 gives "".
		String dscp = "";
		if (value == 0) dscp = "(BE)";
		else if (value == 8) dscp = "(CS1)";
		else if (value == 10) dscp = "(AF11)";
		else if (value == 12) dscp = "(AF12)";
		else if (value == 14) dscp = "(AF13)";
		else if (value == 16) dscp = "(CS2)";
		else if (value == 18) dscp = "(AF21)";
		else if (value == 20) dscp = "(AF22)";
		else if (value == 22) dscp = "(AF23)";
		else if (value == 24) dscp = "(CS3)";
		else if (value == 26) dscp = "(AF31)";
		else if (value == 28) dscp = "(AF32)";
		else if (value == 30) dscp = "(AF33)";
		else if (value == 32) dscp = "(CS4)";
		else if (value == 34) dscp = "(AF41)";
		else if (value == 36) dscp = "(AF42)";
		else if (value == 38) dscp = "(AF43)";
		else if (value == 40) dscp = "(CS5)";
		else if (value == 46) dscp = "(EF)";
		else if (value == 48) dscp = "(CS6)";
		else if (value == 56) dscp = "(CS7)";
		return dscp;
 }

 private class JBoxL2CPPortNum extends JComboBox
 {
  public JBoxL2CPPortNum()
  {
   for (int i = 1; i <= getInterfaceNum(); i++)
      addItem(Language.Port2 + " " + i);
   // The combo box is 0-based and the stored port is 1-based, so the stored port must lie between
   // 1 and getInterfaceNum() or setSelectedIndex throws.
   setSelectedIndex(getL2CPPort() - 1);
   addActionListener(new ActionListener()
      {
       public void actionPerformed(ActionEvent e)
       {
        setL2CPPort(getSelectedIndex() + 1);
        ClientFrame.getNetworkPanel().refreshTool();
       }
      });
  }
 }

	 protected MibFunctionPanel getFunctionPanel()
	 {
	  Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
	   // The factory-defaults button is shown only when its condition check passes. Save and
	   // restart buttons are always added, in that order.
	   if (isMibPropertyNotInCondition("iFactoryDefaults.0",""))
	    vtGlobalButtons.add(agentNode.getMibProperty("FactoryDefaults","i", ".0").getMibButton());
	  vtGlobalButtons.add(agentNode.getMibProperty("SaveStartupConfig","i", ".0").getMibButton());
	  vtGlobalButtons.add(agentNode.getMibProperty("RestartDevice","i", ".0").getMibButton(true));

	  MibFunctionPanel functionPanel = new MibFunctionPanel(vtGlobalButtons);
	  return functionPanel;
	 }
}
