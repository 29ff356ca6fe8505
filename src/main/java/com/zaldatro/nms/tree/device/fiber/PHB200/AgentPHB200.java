/*
 * Builds the Swing views for one device node in the network tree: a configuration panel made of an
 * LED drawing, title rows, global function buttons and six tabbed MIB property pages, plus the
 * active and history alarm panels. The field portId_to_display switches the whole view between an
 * overview of all 20 ports (value 0) and a detail view of one port. Per-port buttons and the back
 * button change that field and then reselect the node through the network panel. Property pages
 * read values through agentNode, using the OID suffix ".0" for scalar objects and ".N" for port N.
 * LED colours are chosen in getLedIcon from port MIB values and drawn by paintLedIcon in a
 * one-column or two-column layout.
 */
package com.zaldatro.nms.tree.device.fiber.PHB200;

import static com.zaldatro.nms.tree.device.LedPanel.LED_RectBLACK;
import static com.zaldatro.nms.tree.device.LedPanel.LED_RectGREEN;
import static com.zaldatro.nms.tree.device.LedPanel.LED_RectORANGE;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.client.alarm.AlarmHistory_Device;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentPHB200;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Agent node whose configuration view depends on two pieces of mutable state: portId_to_display
 * and the inherited tabIndex, both set before the node is reselected.
 */
public class AgentPHB200 extends AgentNode {
	/**
	 * Port shown in detail; 0 selects the all-ports overview. getConfigurationPanel tests it with
	 * "> 0" and getPropPanel_Panel with "< 1", so negative values also fall back to the overview.
	 */
	private int portId_to_display = 0;
	
    //Paint状态定义
    public final static int PAINT_SYSLED = 0;
    public final static int PAINT_SYSPWRFAN = 1;
    public final static int PAINT_PORTLED = 2;
    public final static int PAINT_ONEPORTLED = 3;	
    
	public AgentPHB200(NMSAgentImpl serverAgent) {
		super(serverAgent);
	}

	@Override
	protected void createEquipChildren() {
	}

	@Override
	protected boolean checkEquipChildren() {
		// Returns false regardless of the device's state.
		return false;
	}

	@Override
	public DeviceNode[] getEquipChildren() {
		// Returns the inherited equipChildren array as it stands; createEquipChildren here adds
		// nothing to it.
		return equipChildren;
	}

	@Override
	public DeviceNode getEquipByLocation(String location) {
		// siteId stays -1 unless some space-separated token, taken up to its first ':', equals
		// Language.Local ignoring case; any such token sets it to 0.
		int siteId = -1;
		for (String equipment: location.split(" ")){
			String[] equipParts = equipment.split(":");
			String equipName = equipParts[0];
			if (equipName.equalsIgnoreCase(Language.Local))
				siteId = 0;
		}
		
		// The lookup key is the server agent's dbId, with ":0" appended only when a local token
		// was found; for dbId 12 the key is "12:0" or plain "12".
		String equipStructureId = serverAgent.dbId+"";	
		equipStructureId += (siteId!=-1)?(":"+siteId):"";				
					
		return getEquipment(equipStructureId);
	}
	
    /**
     * Set by PortListener to a port number and by the back button to 0; takes effect the next time
     * the configuration panel is built.
     */
    public void setPortIdtoDisplay(int portId){
    	portId_to_display = portId;
    } 
    
    public int getPortIdtoDisplay(){
    	return portId_to_display;
    }    

    /**
     * The stored index is applied only if it is below the tab count of the next tab pane built in
     * getConfigurationPanel.
     */
    public void setTabIndex(int index){
    	tabIndex = index;
    }     

    /**
     * Wraps the all-ports LED panel at WEST inside NORTH, so it keeps its preferred size instead
     * of stretching; used by the Panel tab in overview mode.
     */
    public JPanel getSitePanel(){
    	JPanel panLed = new LedPanelPHB200(this,PAINT_PORTLED);   	    	
    	JPanel panSite = new JPanel(new BorderLayout());    	
    	panSite.add(panLed,BorderLayout.WEST);    	
    	
    	JPanel panCompose = new JPanel(new BorderLayout());
    	panCompose.add(panSite,BorderLayout.NORTH);
    	
    	return panCompose;
    }
    
	@Override
	public JPanel getConfigurationPanel() {
    	// Returns null when the Connect property reads "disconnected" in any letter case, so
    	// callers must handle a null panel.
    	if (getMibPropertyValue("Connect").equalsIgnoreCase("disconnected"))
    		return null;
    	
    	
    	JPanel panLed;
    	// Chooses the LED paint mode from the same portId_to_display test that later chooses the
    	// title rows.
    	if(portId_to_display>0)
    		panLed = new LedPanelPHB200(this,PAINT_ONEPORTLED);   	
    	else
    		panLed = new LedPanelPHB200(this,PAINT_SYSLED);   	
		
    	// Device version string joins the hardware, master CPU and slave CPU values with '-', for
    	// example "A-B-C" for values A, B and C.
    	String verion = agentNode.getMibPropertyValue("systemHWVer.0") + "-";
    	verion += agentNode.getMibPropertyValue("masterCPUVer.0") + "-";
    	verion += agentNode.getMibPropertyValue("slaveCPUVer.0");    	
    	    	
    	Vector <String[][]> vtTitleNames = new Vector <String[][]>();    	
    	// Title rows for the device in overview mode: model, IP address, version and serial
    	// number.
    	String[][]title1 = {{Language.Model, NMSAgentImpl.getDeviceTypeName(46)},
    					   {Language.IP, serverAgent.ipAddress},
    					   {Language.Version, verion},
    					   {Language.SerialNumber, agentNode.getMibPropertyValue("seialNo.0")}
    					   };
    	
    	// Title rows for single-port mode, which replace the serial number with the selected port
    	// number.
    	String[][]title3 = {{Language.Model, NMSAgentImpl.getDeviceTypeName(46)},
				   			{Language.Version, verion},
				   			{Language.Port, portId_to_display+""}
				   };    	

    	// The version variable is reused for the SNMP module and becomes hardware and firmware
    	// joined by '-'; title1 and title3 already hold the earlier string.
    	verion = agentNode.getMibPropertyValue("snmpHWVer.0")+"-";
    	verion += agentNode.getMibPropertyValue("snmpFWVer.0");
    	String[][] title2 = {{Language.Model, "SNMP"},					    					   
					  	  {Language.MACAddress, agentNode.getMibPropertyValue("macAddress.0")},
					      {Language.Version, verion},
					      {Language.SerialNumber, agentNode.getMibPropertyValue("snmpSeialNo.0")}
    	};
    			
    	// Single-port mode shows one title block; the overview shows the device block followed by
    	// the SNMP module block.
    	if(portId_to_display>0)
    		vtTitleNames.add(title3);
    	else{
	    	vtTitleNames.add(title1);
	    	vtTitleNames.add(title2);
    	}
    	    	
    	JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);
      	    	
    	Vector <MibConfigPanel> vtPropertyPanels = new Vector<MibConfigPanel>();
    	
    	// Each page is built in its own try block, and any exception replaces just that page with
    	// an empty MIB page of the same name, so the six tabs stay in a fixed order: Panel,
    	// System, DateTime, Alarm, PortInformation, PortConfiguration.
    	try {
    		vtPropertyPanels.add(getPropPanel_Panel("Panel"));
    	} catch(Exception ex) {
    		vtPropertyPanels.add(agentNode.getEmptyMIBPage("Panel"));
    	}
    	
    	try {
    		vtPropertyPanels.add(getPropPanelSystem(Language.System1));
    	} catch(Exception ex) {
    		vtPropertyPanels.add(agentNode.getEmptyMIBPage(Language.System1));
    	} 
    	
    	try {
    		vtPropertyPanels.add(getPropPanelDateTime(Language.DateTime));
    	} catch(Exception ex) {
    		vtPropertyPanels.add(agentNode.getEmptyMIBPage(Language.DateTime));
    	} 
    	
    	try {
    		vtPropertyPanels.add(getPropPanelAlarm(Language.Alarm1));
    	} catch(Exception ex) {
    		vtPropertyPanels.add(agentNode.getEmptyMIBPage(Language.Alarm1));
    	} 
    	
    	try {
    		vtPropertyPanels.add(getPropPanelPortInfo(Language.PortInformation));
    	} catch(Exception ex) {
    		vtPropertyPanels.add(agentNode.getEmptyMIBPage(Language.PortInformation));
    	}
    	
    	try {
    		vtPropertyPanels.add(getPropPanelPortConfig(Language.PortConfiguration));
    	} catch(Exception ex) {
    		vtPropertyPanels.add(agentNode.getEmptyMIBPage(Language.PortConfiguration));
    	}
    	
    	JTabbedPane tabPane = new JTabbedPane();    	
    	// Tab titles come from each page's component name, and every page is wrapped in a scroll
    	// pane so tall tables remain reachable.
    	for(JPanel panProps:vtPropertyPanels)
    		tabPane.add(panProps.getName(), new JScrollPane(panProps));     	
    	tabPane.addChangeListener(new TabPaneChangeListener());
    	MibFunctionPanel panFunction = getFunctionPanel();
    	// The function panel receives the tab pane, and the pair is shown together in the title
    	// area below.
    	panFunction.setTabPane(tabPane);
    	
    	// Restores the stored tab only when it is in range; with six tabs a stored index of 6 is
    	// ignored and the first tab stays selected.
    	if(tabIndex<tabPane.getComponentCount())
    		tabPane.setSelectedIndex(tabIndex);
    	
    	JPanel panTitleBut = new JPanel(new BorderLayout());
    	panTitleBut.add(panTitle,BorderLayout.NORTH);
    	panTitleBut.add(panFunction,BorderLayout.SOUTH);
    	
    	JPanel panTool = new JPanel(new GridBagLayout());
    	panTool.setBorder(UIFormatter.getTitleBorder(DeviceNode.getUIShortName(getMibPropertyValue("Name")),TitledBorder.LEFT));
    	
		// Grid layout: the LED panel sits in the first cell of the first row, and the title scroll
		// pane fills the rest of that row with weightx 1. A strut and the tab pane then each take
		// a full row, and weighty 1 makes the tab pane absorb the extra height.
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.BOTH;
		cs.gridwidth = 1;
		cs.gridheight = 1;
		panTool.add(panLed, cs);
    	
    	cs.weightx = 1;
    	cs.gridheight = 1;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// The vertical scrollbar is disabled and the horizontal one appears as needed, so wide
		// title rows scroll sideways rather than being clipped.
		panTool.add(new JScrollPane(panTitleBut,JScrollPane.VERTICAL_SCROLLBAR_NEVER,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED) , cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(Box.createVerticalStrut(5), cs);    	    	    	
    	cs.weighty = 1;
 		panTool.add(tabPane,cs);
		
		return panTool;    	
    }

    @Override
    public JPanel getAlarmActivePanel(){
    	// Alarm panels are built around this node itself.
    	return new AlarmActive_Device(this);
    }
    
    @Override
    public JPanel getAlarmPanel(){
    	return new AlarmHistory_Device(this);
    }
    
    //SYSTEM DATA -----------------------------------------------
	private MibConfigPanel getPropPanelSystem(String panName) {
    	MibConfigPanel panel = new MibConfigPanel(panName);
    	
    	//Status 4
    	Vector<String> rowNamePower = new Vector<String>();    	
    	Vector<Vector<MibPropertyForm>> vtDataPower = new Vector<Vector<MibPropertyForm>>();
    	int i;
    	for(i=1;i<=2;i++){
    		rowNamePower.add(Language.Power+" "+i);
    		Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
        	// The name pattern receives the row number i as its argument with the scalar suffix
        	// ".0", so each row reads the objects for power supply 1 or 2.
        	vtRowData.add(agentNode.getMibProperty("power%sType", null,".0",new Object[]{i},null).getMibColumn());
        	vtRowData.add(agentNode.getMibProperty("power%sStatus", null,".0",new Object[]{i},null).getMibColumn());
        	vtDataPower.add(vtRowData);
    	}    	
    	JPanel panPower = panel.getMibHorizonTable(rowNamePower,vtDataPower);
    	
    	JPanel panFan = null;
    	Vector<String> rowNameFan = new Vector<String>();    	
    	Vector<Vector<MibPropertyForm>> vtDataFan = new Vector<Vector<MibPropertyForm>>();
    	for(i=1;i<=2;i++){    		
    		// A fan row is added only when that fan's RpmFunc value is "rpm" (any case), which
    		// keeps rowNameFan and vtDataFan the same length; if neither fan qualifies, the fan
    		// table has no rows.
    		boolean booFanRpm = agentNode.getMibPropertyValue("fan"+i+"RpmFunc.0").equalsIgnoreCase("rpm");
    		if (!booFanRpm)
    			continue;
    		    		
    		rowNameFan.add(Language.Fan+" "+i);
    		Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
    		
    		if (booFanRpm)
    			vtRowData.add(agentNode.getMibProperty("fan%sRpm", null,".0",new Object[]{i},null).getMibColumn());
    		
        	vtRowData.add(agentNode.getMibProperty("fan%sStatus", null,".0",new Object[]{i},null).getMibColumn());
        	vtDataFan.add(vtRowData);    		    		
    	}    	
    	panFan = panel.getMibHorizonTable(rowNameFan,vtDataFan);
    	
    	JPanel panStatus = panel.new ConfigPanel(Language.Status4, new GridBagLayout());    	
    	GridBagConstraints gcStatus = new GridBagConstraints();
    	gcStatus.anchor = GridBagConstraints.NORTHWEST;    	
    	panStatus.add(panPower,gcStatus);
    	if (panFan!=null){
    		panStatus.add(Box.createHorizontalStrut(10),gcStatus);
    		panStatus.add(panFan,gcStatus);
    	}
    	
    	// The status box takes a full row, and the following glue with weighty 1 takes the
    	// leftover height so the content stays at the top; the other pages use the same pattern.
    	JPanel panConfig = panel.getConfigurationPanel();
    	GridBagConstraints consts = panel.getDefaultGridBagConstraints();
    	consts.gridwidth = GridBagConstraints.REMAINDER;
    	panConfig.add(panStatus,consts);    	
    	
    	consts.weighty = 1;
    	consts.gridwidth = GridBagConstraints.REMAINDER;
    	panConfig.add(Box.createGlue(), consts);			
    	
		return panel;	    	
    }    
	
	//DATE TIME
	private MibConfigPanel getPropPanelDateTime(String panName) {
    	// Builds the DateTime page: one column of editable forms for the current time, time
    	// server, time zone and automatic time, followed by a syncTime action button.
    	MibConfigPanel panel = new MibConfigPanel(panName);    	    	

    	//Setting
    	JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0,1));    	
    	GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;		
		panSetting.add(agentNode.getMibProperty("curDateTime", null,".0").getMibForm());						
		panSetting.add(agentNode.getMibProperty("timeServerIP", null,".0").getMibForm());		
		panSetting.add(agentNode.getMibProperty("timeZone", null,".0").getMibForm());		
		panSetting.add(agentNode.getMibProperty("autoRecvTime", null,".0").getMibForm());		
    	
		//Buttons
    	JPanel panConfig = panel.getConfigurationPanel();
    	
    	GridBagConstraints consts = panel.getDefaultGridBagConstraints();
    	consts.gridwidth = GridBagConstraints.REMAINDER;   	    	
    	panConfig.add(panSetting,consts);    	
    	// The sync button gets its own full-width row beneath the settings box.
    	panConfig.add(agentNode.getMibProperty("syncTime",null,".0").getMibButton(),consts);    	
    	
    	consts.weighty = 1;
    	consts.gridwidth = GridBagConstraints.REMAINDER;
    	panConfig.add(Box.createGlue(), consts);			
    	
    	return panel;	    	
    }    
	
	//ALARM
	private MibConfigPanel getPropPanelAlarm(String panName) {
    	// Builds the Alarm page: a row of read-only status items on top and, below it, the four
    	// alarm enable settings in one column.
    	MibConfigPanel panel = new MibConfigPanel(panName);    	    	

    	//Status
    	JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
    	panStatus.add(agentNode.getMibProperty("relayStatus", null,".0").getMibItemStatus());    	
    	panStatus.add(agentNode.getMibProperty("linkLossStatus", null,".0").getMibItemStatus());
    	panStatus.add(agentNode.getMibProperty("powerFailStatus", null,".0").getMibItemStatus());    	
    	panStatus.add(agentNode.getMibProperty("fanFailStatus", null,".0").getMibItemStatus());    	
    	    	
    	//Setting
    	JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0,1));    	
    	GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;		
		panSetting.add(agentNode.getMibProperty("alarmRelay", null,".0").getMibForm());						
		panSetting.add(agentNode.getMibProperty("alarmLinkLoss", null,".0").getMibForm());		
		panSetting.add(agentNode.getMibProperty("alarmPowerFail", null,".0").getMibForm());		
		panSetting.add(agentNode.getMibProperty("alarmFanFail", null,".0").getMibForm());		
		
    	JPanel panConfig = panel.getConfigurationPanel();
    	
    	GridBagConstraints consts = panel.getDefaultGridBagConstraints();
    	consts.gridwidth = GridBagConstraints.REMAINDER;   	
    	panConfig.add(panStatus,consts);    
    	
    	// Width 1 keeps the settings box to a single cell instead of the whole row; the glue added
    	// next ends that row and takes the remaining height.
    	consts.gridwidth = 1;
    	panConfig.add(panSetting,consts);    	    	
    	
    	consts.weighty = 1;
    	consts.gridwidth = GridBagConstraints.REMAINDER;
    	panConfig.add(Box.createGlue(), consts);			
    	
    	return panel;	    	
    }    
    
	//Port Information 
	private MibConfigPanel getPropPanelPortInfo(String panName) {
    	// Builds the PortInformation page: a UTP status table and a fiber status table, each with
    	// 20 rows, placed side by side.
    	MibConfigPanel panel = new MibConfigPanel(panName);    	
    	    	  
    	Vector<Vector<MibPropertyForm>> vtDataSettingUTP = new Vector <Vector<MibPropertyForm>>();
    	Vector<String> rowNameSettingUTP = new Vector<String>();
    	Vector<Vector<MibPropertyForm>> vtRowDataSettingUTP = new Vector <Vector<MibPropertyForm>>();    	
    	
    	Vector<Vector<MibPropertyForm>> vtDataSettingFx = new Vector <Vector<MibPropertyForm>>();
    	Vector<String> rowNameSettingFx = new Vector<String>();
    	Vector<Vector<MibPropertyForm>> vtRowDataSettingFx = new Vector <Vector<MibPropertyForm>>();
    	
    	// Row labels are zero-padded to two digits, so port 1 gives "01" and port 12 gives "12";
    	// the empty row vectors are created here and filled below in the same order.
    	for(int i=1;i<=20;i++){    		
    		rowNameSettingUTP.add(i<10?("0"+i):(i+""));   
    		vtRowDataSettingUTP.add(new Vector());
    		
    		rowNameSettingFx.add(i<10?("0"+i):(i+""));   
    		vtRowDataSettingFx.add(new Vector());    		
    	}
    	
    	// i follows the enhanced-for position, so the first row reads suffix ".1" and the
    	// twentieth ".20"; it must be reset before the fiber loop.
    	int i = 1;
    	for(Vector<MibPropertyForm> vtData:vtRowDataSettingUTP){
    		vtData.add(agentNode.getMibProperty("utpLink", null,"."+i).getMibColumn());
    		vtData.add(agentNode.getMibProperty("utpSpeed", null,"."+i).getMibColumn());    
    		vtData.add(agentNode.getMibProperty("utpDuplex", null,"."+i).getMibColumn());
    		vtData.add(agentNode.getMibProperty("utpLfp", null,"."+i).getMibColumn());
        	vtDataSettingUTP.add(vtData);
        	
        	i++;
    	}
    	
    	i = 1;
    	for(Vector<MibPropertyForm> vtData:vtRowDataSettingFx){
    		vtData.add(agentNode.getMibProperty("sfpLink", null,"."+i).getMibColumn());
    		vtData.add(agentNode.getMibProperty("sfpSpeed", null,"."+i).getMibColumn());    		
    		vtData.add(agentNode.getMibProperty("sfpPresent", null,"."+i).getMibColumn());
    		vtData.add(agentNode.getMibProperty("sfpDDStatus", null,"."+i).getMibColumn());
        	vtDataSettingFx.add(vtData);
    	    i++;
    	}
    	
    	// Each table receives a fresh set of 20 buttons from get20JButton because a Swing
    	// component can sit in only one parent container.
    	JPanel panTableUTP = panel.getMibHorizonTable(0,Language.Port,Language.UTPStatus,rowNameSettingUTP,get20JButton(),vtDataSettingUTP);
    	JPanel panTableFx = panel.getMibHorizonTable(0,Language.Port,Language.FiberStatus,rowNameSettingFx,get20JButton(),vtDataSettingFx);
    	
    	JPanel panUTPFx = new JPanel();
    	panUTPFx.add(panTableUTP);
    	panUTPFx.add(panTableFx);
    	
    	panel.setLayout(new BorderLayout());
    	panel.add(panUTPFx,BorderLayout.WEST);
    	
		return panel;	    	
    }    
	
	/**
	 * Returns 20 buttons labelled like the table rows ("01" to "20"), each with its own
	 * PortListener holding that port number.
	 */
	private Vector<JButton> get20JButton(){
		Vector<JButton> jbtAct = new Vector();
		for(int i=1;i<=20;i++){
			PortListener act = new PortListener();
			act.portId = i;
			JButton jbt = new JButton(i<10?("0"+i):(i+""));
			jbt.addActionListener(act);	
			jbt.setCursor(new Cursor(Cursor.HAND_CURSOR));
			jbtAct.add(jbt);
		}
		                
		return jbtAct;
	}
    
    /**
     * Click handler that switches the view to one port: it stores the port number, selects tab 0
     * (the Panel page, which shows the port detail) and reselects the node.
     */
    private class PortListener implements ActionListener{
    	private int portId = 0;
    	private AgentPHB200 agtNode;
    	
    	private PortListener(){
    		// The agent node is captured once, when the listener is built inside get20JButton.
    		agtNode = (AgentPHB200)getAgentNode();
    	}
    	
        public void actionPerformed(ActionEvent e){
            agtNode.setPortIdtoDisplay(portId);
            agtNode.setTabIndex(0);
            ClientFrame.getNetworkPanel().setSelectedNode(agtNode);            	
        }    	
    }    
    
	//Port Configuration 
	private MibConfigPanel getPropPanelPortConfig(String panName) {
    	// Builds the PortConfiguration page: a single 20-row table with seven editable columns per
    	// port, from portActive to portFiberSpeed, each read with suffix ".N".
    	MibConfigPanel panel = new MibConfigPanel(panName);    	    	
    	
    	Vector<Vector<MibPropertyForm>> vtDataSetting = new Vector <Vector<MibPropertyForm>>();
    	Vector<String> rowNameSetting = new Vector<String>();
    	Vector<Vector<MibPropertyForm>> vtRowDataSetting = new Vector <Vector<MibPropertyForm>>();
    	
    	for(int i=1;i<=20;i++){    		
    		rowNameSetting.add(i<10?("0"+i):(i+""));   
    		vtRowDataSetting.add(new Vector());
    	}
    	
    	int i = 1;
    	for(Vector<MibPropertyForm> vtData:vtRowDataSetting){
    		vtData.add(agentNode.getMibProperty("portActive", null,"."+i).getMibColumn());
    		vtData.add(agentNode.getMibProperty("portFowardMode", null,"."+i).getMibColumn());    
    		vtData.add(agentNode.getMibProperty("portJumboFrame", null,"."+i).getMibColumn());
    		vtData.add(agentNode.getMibProperty("portFiberActive", null,"."+i).getMibColumn());    		
    		vtData.add(agentNode.getMibProperty("portAls", null,"."+i).getMibColumn());
    		vtData.add(agentNode.getMibProperty("portLfp", null,"."+i).getMibColumn());
    		vtData.add(agentNode.getMibProperty("portFiberSpeed", null,"."+i).getMibColumn());
    		
        	vtDataSetting.add(vtData);
        	
        	i++;
    	}
    	    	      	
    	// Like the PortInformation tables, this table gets its own new set of port buttons.
    	JPanel panTable = panel.getMibHorizonTable(0,Language.Port,Language.PortConfiguration,rowNameSetting,get20JButton(),vtDataSetting);
    	    	    	
    	panel.setLayout(new BorderLayout());
    	panel.add(panTable,BorderLayout.NORTH);    	    	
    	    	
		return panel;	    	
    }    
	
    //PANEL ----------------------------------------
	private MibConfigPanel getPropPanel_Panel(String panName) {
		// Builds the first tab. In overview mode it holds only the all-ports LED site panel; for a
		// port number of 1 or more it shows that port's status, its settings, optional SFP details
		// and a back button.
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		if (portId_to_display < 1){
			panel.setLayout(new BorderLayout());
			panel.add(getSitePanel(),BorderLayout.WEST);
			return panel;		
		}
		    	
    	// Single-port objects pass the port number inside the property name itself, for example
    	// "utpLink.5", instead of as a separate suffix argument.
    	JPanel panUtp = panel.getMibHorizonPanel(Language.Port+" "+portId_to_display+" "+Language.UTPStatus);
    	panUtp.add(agentNode.getMibProperty("utpLink."+portId_to_display).getMibItemStatus());    	
    	panUtp.add(agentNode.getMibProperty("utpSpeed."+portId_to_display).getMibItemStatus());
    	panUtp.add(agentNode.getMibProperty("utpDuplex."+portId_to_display).getMibItemStatus());
    	panUtp.add(agentNode.getMibProperty("utpLfp."+portId_to_display).getMibItemStatus());    	
    	
    	JPanel panFx = panel.getMibHorizonPanel(Language.Port+" "+portId_to_display+" "+Language.FiberStatus);
    	panFx.add(agentNode.getMibProperty("sfpLink."+portId_to_display).getMibItemStatus());    	
    	panFx.add(agentNode.getMibProperty("sfpSpeed."+portId_to_display).getMibItemStatus());
    	panFx.add(agentNode.getMibProperty("sfpPresent."+portId_to_display).getMibItemStatus());
    	panFx.add(agentNode.getMibProperty("sfpDDStatus."+portId_to_display).getMibItemStatus());
    	
    	JPanel panFiberInfo = new JPanel(new GridBagLayout());    		 	
    	GridBagConstraints gcFiberInfo = new GridBagConstraints();
    	gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
    	gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
    	    	
    	// Read once and reused, both to fill panSFPInfo and later to decide whether panFiberInfo
    	// is added; the SFP box is built only when sfpPresent reads "exist".
    	boolean booSFP = agentNode.getMibPropertyValue("sfpPresent."+portId_to_display).equalsIgnoreCase("exist");
    	if (booSFP){
	    	JPanel panSFPInfo = panel.new ConfigPanel(Language.Port+" "+portId_to_display+" "+Language.Fiber+" "+Language.SFPInfo, new GridLayout(0,1));
	    	
	    	panSFPInfo.add(agentNode.getMibProperty("sfpDDVendor",null,"."+portId_to_display).getMibForm(SwingConstants.LEFT));
	    	panSFPInfo.add(agentNode.getMibProperty("sfpDDPartNo",null,"."+portId_to_display).getMibForm(SwingConstants.LEFT));
	    	panSFPInfo.add(agentNode.getMibProperty("sfpDDFiberType",null,"."+portId_to_display).getMibForm(SwingConstants.LEFT));
	    	panSFPInfo.add(agentNode.getMibProperty("sfpDDWaveLen",null,"."+portId_to_display).getMibForm(SwingConstants.LEFT));
	    	panSFPInfo.add(agentNode.getMibProperty("sfpDDWaveLen2",null,"."+portId_to_display).getMibForm(SwingConstants.LEFT));
	    	panSFPInfo.add(agentNode.getMibProperty("sfpDDLinkLen",null,"."+portId_to_display).getMibForm(SwingConstants.LEFT));
	    	panSFPInfo.add(agentNode.getMibProperty("sfpDDLinkLenUnit",null,"."+portId_to_display).getMibForm(SwingConstants.LEFT));
	    	
	    	// Digital diagnostic rows (transmit and receive power, receive sensitivity,
	    	// temperature) appear under a heading only when sfpDDStatus reads "yes".
	    	boolean booDDStatus = agentNode.getMibPropertyValue("sfpDDStatus."+portId_to_display).equalsIgnoreCase("yes");
	    	if(booDDStatus){
		    	panSFPInfo.add(new JLabel(Language.DigitalDiagnostic,JLabel.CENTER));
		    	panSFPInfo.add(agentNode.getMibProperty("sfpDDTxPower",null,"."+portId_to_display).getMibForm(SwingConstants.LEFT));
		    	panSFPInfo.add(agentNode.getMibProperty("sfpDDRxPower",null,"."+portId_to_display).getMibForm(SwingConstants.LEFT));
		    	panSFPInfo.add(agentNode.getMibProperty("sfpDDRxSens",null,"."+portId_to_display).getMibForm(SwingConstants.LEFT));
		    	panSFPInfo.add(agentNode.getMibProperty("sfpDDTemp",null,"."+portId_to_display).getMibForm(SwingConstants.LEFT));
	    	}
	    	    	
	    	panFiberInfo.add(panSFPInfo,gcFiberInfo);
    	}    	
    	
    	//Setting
    	JPanel panSetting = panel.new ConfigPanel(Language.Port+" "+portId_to_display+" "+Language.Setting, new GridLayout(0,1));    	
    	GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;		
		panSetting.add(agentNode.getMibProperty("portActive."+portId_to_display).getMibForm());						
		panSetting.add(agentNode.getMibProperty("portFowardMode."+portId_to_display).getMibForm());		
		panSetting.add(agentNode.getMibProperty("portJumboFrame."+portId_to_display).getMibForm());		
		panSetting.add(agentNode.getMibProperty("portFiberActive."+portId_to_display).getMibForm());		
		panSetting.add(agentNode.getMibProperty("portAls."+portId_to_display).getMibForm());		
		panSetting.add(agentNode.getMibProperty("portLfp."+portId_to_display).getMibForm());		
		panSetting.add(agentNode.getMibProperty("portFiberSpeed."+portId_to_display).getMibForm());		
    	
    	JPanel panUTPFx = new JPanel();
    	panUTPFx.add(panUtp);
    	panUTPFx.add(panFx);
    	
    	JPanel panWest = new JPanel(new BorderLayout());    	    	
    	panWest.add(panUTPFx,BorderLayout.WEST);
    	// Blank labels fill the CENTER and EAST regions of panWest.
    	panWest.add(new JLabel(" "),BorderLayout.CENTER);
    	panWest.add(new JLabel(" "),BorderLayout.EAST);
    	
    	JButton jbtBack = new JButton(Language.BackToOverView);
    	// The back button sets the port to 0 and reselects the node, which returns the view to the
    	// overview; unlike PortListener it leaves tabIndex unchanged.
    	jbtBack.addActionListener(new ActionListener(){
    		public void actionPerformed(ActionEvent e){
    			((AgentPHB200)getAgentNode()).setPortIdtoDisplay(0);
    			ClientFrame.getNetworkPanel().setSelectedNode(getAgentNode());
    		}    		
    	});
    	    	
    	JPanel panStatus = new JPanel();
    	panStatus.add(panUTPFx);    	    	    	
    	panStatus.add(jbtBack);
    	
    	JPanel panSFPwithSetting = new JPanel(new GridBagLayout());
    	// Settings occupy the first cell, and the fiber info box, when present, finishes the same
    	// row beside them.
    	GridBagConstraints cs = panel.getDefaultGridBagConstraints();    	
    	panSFPwithSetting.add(panSetting,cs);    	
    	cs.gridwidth = GridBagConstraints.REMAINDER;
    	if (booSFP)
    		panSFPwithSetting.add(panFiberInfo,cs);
    	
       	JPanel panConfig = panel.getConfigurationPanel();
       	// The configuration panel's layout is replaced with a GridBagLayout before the status and
       	// settings rows are added.
       	panConfig.setLayout(new GridBagLayout());
       	
       	GridBagConstraints gcs = panel.getDefaultGridBagConstraints();
       	gcs.gridwidth = GridBagConstraints.REMAINDER;   	
       	panConfig.add(panStatus,gcs);    
       	gcs.gridwidth = GridBagConstraints.REMAINDER;
       	panConfig.add(panSFPwithSetting,gcs);
    	
    	gcs.weighty = 1;
    	gcs.gridwidth = GridBagConstraints.REMAINDER;
    	panConfig.add(Box.createGlue(), gcs);			    	    		
    					    				    	
		return panel;	                        
    }
	   
    /**
     * Global buttons shown under the title rows: store parameters, factory default and device
     * reset, the last two created through the getMibButton(true) form.
     */
    protected MibFunctionPanel getFunctionPanel(){
    	Vector<JPanel> vtGlobalButtons = new Vector();
    	vtGlobalButtons.add(agentNode.getMibProperty("storeParam",null,".0").getMibButton());
    	
    	vtGlobalButtons.add(agentNode.getMibProperty("factoryDefault",null,".0").getMibButton(true));
    	vtGlobalButtons.add(agentNode.getMibProperty("deviceRest",null,".0").getMibButton(true));
    	
    	return new MibFunctionPanel(vtGlobalButtons);
    }
    
    //CARD Information ----------------------------------------
    public String getCardSuffix(int siteId){    	
    	// siteId is not used; the suffix comes from the server agent, which must be an
    	// EmsAgentPHB200, otherwise the cast throws ClassCastException.
    	return ((EmsAgentPHB200)serverAgent).getCardOidSuffix(this);
	}
    
	public boolean getCardActive(){
		// The active flag also controls getCardNames.
		return ((EmsAgentPHB200)serverAgent).getCardActive(this);
	}      
	
	public int getCardLocalLinkNum(int rackId){
		// rackId is not used; the result comes from the server agent cast in the same way as
		// above.
		return ((EmsAgentPHB200)serverAgent).getCardLocalLinkNum(this);		
	}
	
	public String getCardNames(){
		// An active card is shown with the device type name, and an inactive one as
		// Language.Empty.
		if (getCardActive())
			return NMSAgentImpl.getDeviceTypeName(46);
		else
			return Language.Empty;
	}
	
	public String getCardAliasName(int siteId){
		// Only siteId 0 maps to "aliasLocal", which gives the name "aliasLocal.0.1"; any other
		// siteId leaves just ".0.1".
		String propName = "";
    	switch(siteId){case 0: propName = "aliasLocal"; break;}    	
    	propName += ".0.1";    			
    	String aliasName = agentNode.getMibPropertyValue(propName);
    	// An empty alias is returned as null, so callers cannot receive an empty string from this
    	// method.
    	if (aliasName.equals("")) aliasName = null;
    	return aliasName;
	}
	
	/**
	 * Draws the LEDs of one port. With names drawn: a single column starting at (7,10) with a step
	 * of 20, so the LEDs sit at y 10, 30, 50 and 70. Without names: two columns starting at y 5
	 * with a step of 32.
	 */
	protected void paintLedIcon(Graphics g,int portId,int gapGroup,boolean isFlashLed,boolean booDrawLedName){    	
		String oidSuffix = "."+portId;
		
		int axisX = booDrawLedName?7:7;
		int axisY =	booDrawLedName?10:5;
		int startX = axisX;
		int	startY = axisY;
		// gapX and tuneY place each LED's name 15 pixels to the right of the icon and 8 pixels
		// below the icon's top.
		int gapY = booDrawLedName?20:32;
		int	gapX = 15;
		int tuneY = 8;
	 	
	    int i = 0;
	    
	    // Drawing names selects the single-column list (group 1); otherwise the two-column list
	    // (group 2) is used.
	    LED_NAME [] ledNames = getLedNames(booDrawLedName?1:2);
	    
	    for (LED_NAME ledName : ledNames) {
	    	// NEXT_GROUP moves right by gapGroup and sets startY to axisY-gapY, so the next LED
	    	// returns to the top row. For example 5-32 = -27, then -27+32 = 5, matching the first
	    	// column.
	    	if (ledName == LED_NAME.NEXT_GROUP){
	    		startX += gapGroup;
	    		startY = axisY-gapY;	    		
	    		continue;
	    	}
	    	    	
	        ImageIcon icon = getLedIcon("",oidSuffix, ledName, isFlashLed);	    	        
	        // Only the very first LED drawn skips the step, because i counts every drawn LED and
	        // is never reset at a group change; the order traced is UTP_Speed 5, FX_Speed 37, then
	        // UTP_Duplex 5, FX_Link 37.
	        g.drawImage(icon.getImage(), startX, startY+=(i++==0?0:gapY),icon.getImageObserver());	             	
	        
	        if (booDrawLedName)
	        	g.drawString(ledName.toString(),startX+gapX,startY+tuneY);	        
	    }	 	     	 
    }    
	
	/**
	 * Group 1 returns four LEDs for one column; any other value returns two pairs separated by
	 * NEXT_GROUP, which paintLedIcon handles by starting a new column.
	 */
	protected LED_NAME[] getLedNames(int groupNum){
		if (groupNum == 1){
			return new LED_NAME[]{
					LED_NAME.UTP_Speed,
					LED_NAME.UTP_Duplex,					
					LED_NAME.FX_Speed,					
					LED_NAME.FX_Link,
			};
		}
		else{
			return new LED_NAME[]{
					LED_NAME.UTP_Speed,
					LED_NAME.FX_Speed,
					
					LED_NAME.NEXT_GROUP,
					
					LED_NAME.UTP_Duplex,					
					LED_NAME.FX_Link,
			};
		}
	}

    /**
     * Maps one LED to a colour from the port's MIB values; every case needs portActive to equal
     * "enable", and any unmatched state, NEXT_GROUP included, falls through to black.
     */
    protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LED_NAME ledName, boolean isFlashLed) {    	
        switch (ledName) {
        case UTP_Speed:
        	boolean isPortActive = agentNode.isMibPropertyInCondition("portActive"+oidSuffix,"enable");
        	boolean isUTPLink = agentNode.isMibPropertyInCondition("utpLink"+oidSuffix,"up");
        	// With the port active and its UTP link up, 10-100M shows green and 1000M orange; any
        	// other speed value gives black.
        	if (isPortActive&&isUTPLink){
        		boolean isUTP10_100M = agentNode.isMibPropertyInCondition("utpSpeed"+oidSuffix,"speed10-100m");
        		if (isUTP10_100M) return LED_RectGREEN;

        		boolean isUTP1000M = agentNode.isMibPropertyInCondition("utpSpeed"+oidSuffix,"speed1000m");
        		if (isUTP1000M) return LED_RectORANGE;
        	}            
            break;
        case UTP_Duplex:        	
        	isPortActive = agentNode.isMibPropertyInCondition("portActive"+oidSuffix,"enable");        	
        	if (isPortActive){
	        	boolean isUTPFull = agentNode.isMibPropertyInCondition("utpDuplex"+oidSuffix,"full");
	        	// Link-fault-pass ("llcf") is checked before duplex, so it shows orange even on a
	        	// full-duplex link; otherwise full duplex is green and anything else is black.
	        	boolean isLFP = agentNode.isMibPropertyInCondition("utpLfp"+oidSuffix,"llcf");
	        	if (isLFP) return LED_RectORANGE;
	        	if (isUTPFull) return LED_RectGREEN;
        	}            
            break;
        case FX_Speed:
        	isPortActive = agentNode.isMibPropertyInCondition("portActive"+oidSuffix,"enable");
        	boolean isFxLink = agentNode.isMibPropertyInCondition("sfpLink"+oidSuffix,"up");
        	// The fiber speed LED applies the same rule to the SFP link: green for 100M, orange
        	// for 1000M.
        	if (isPortActive&&isFxLink){
        		boolean isFx100M = agentNode.isMibPropertyInCondition("sfpSpeed"+oidSuffix,"speed100m");
        		if (isFx100M) return LED_RectGREEN;

        		boolean isFx1000M = agentNode.isMibPropertyInCondition("sfpSpeed"+oidSuffix,"speed1000m");
        		if (isFx1000M) return LED_RectORANGE;
        	}            
            break;    
        case FX_Link:
        	isPortActive = agentNode.isMibPropertyInCondition("portActive"+oidSuffix,"enable");
        	isFxLink = agentNode.isMibPropertyInCondition("sfpLink"+oidSuffix,"up");
        	// The fiber link LED is green exactly when the port is active and the SFP link is up.
        	if (isPortActive&&isFxLink) return LED_RectGREEN;
        	break;
        default: return LED_RectBLACK;
        }                                 
        return LED_RectBLACK;         
    } 
    
}
