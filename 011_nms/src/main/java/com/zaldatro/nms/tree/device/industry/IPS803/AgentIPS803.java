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

/**
 * Tree node for one switch agent. The constructor fixes the port count and the feature flags that
 * decide which tabs the configuration panel builds.
 */
public class AgentIPS803 extends AgentNode
{
	private int interfaceNumUTP	= 0;			// interface number of layer2 UTP ports
	private int interfaceNumFiber	= 0;			// interface number of layer2 Fiber ports
	private int interfaceNum 	= 0;			// interface number of layer2 ports, depends on the device type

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

	private boolean is10gCore;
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

		JPanel panLed = new LedPanelIPS803(this, PAINT_SYSLED);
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
		if (!isMSW4424A && !isMSW4424C){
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
}
