/*
 * Models one port of an FMUX01A device in the tree, taking its side from the parent node (0 is
 * local, any other value remote). Port IDs 0 and 1 are the two optical ports, while IDs 2 and up
 * are data ports shown as ID minus one. Only data ports get channel slots. checkEquipAlarmEvent
 * reads the agent's MIB values to raise warning, major and testing alarms for optical ports.
 * checkEquipChildren adds or removes channel nodes according to the agent's port-type map, and
 * getConfigurationPanel builds a title grid, property tabs and an LED panel from the same MIB
 * properties.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01A;

import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.userUI.UserColor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

public class PortFMUX01A extends DeviceNode {
	
	public PortFMUX01A(DeviceNode parentNode, int portID) {
		super(parentNode, portID);
	}
	
	public int getSide(){
		return ((DeviceNode)getParent()).getSide();
	}
	
	public int getPortId(){
		return equipId;
	}
	
	protected void initNode() {
		super.initNode(new PortDescriptionFMUX01A(this));
	}
	
	protected void createEquipChildren() {
		// Optical ports get no channel array; data ports get four empty slots that
		// checkEquipChildren later fills with ChanFMUX01A nodes.
		if(equipId==0||equipId==1)
			return;
		equipChildren=new ChanFMUX01A[4];
	}
	
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() {
		Vector<NMSAlarmEventImpl> vtAlarmEvents=new Vector<NMSAlarmEventImpl>();
		
		int portID=getPortId();
		// siteName is the MIB key prefix and location the displayed label, e.g. port ID 0 on side
		// 0 gives Local Optical:1 and port ID 3 gives Local Port:2.
		String siteName=(getSide()==0)? "local":"remote";
		String location=(getSide()==0)? Language.Local:Language.Remote;
		if(portID<2)
			location+=" "+Language.Optical+":"+(portID+1);
		else
			location+=" "+Language.Port+":"+(portID-1);

		if(portID<2){ //Optical 1 or Optical 2
			String portActive=(portID==0)?agentNode.getMibPropertyValue(siteName+"_Optical-1"):
				agentNode.getMibPropertyValue(siteName+"_Optical-2");
			// An optical port matching either off value is only warned about, and its fiber loss,
			// loopback and BERT checks are skipped.
			if(portActive.equalsIgnoreCase("optical-1_Off")
					|| portActive.equalsIgnoreCase("optical-2_Disable")){
				String msg=Language.AlarmMsg13_FMUX01A+".";
				NMSAlarmEventImpl alarmEvent=new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_WARNING,msg,location,this);
				vtAlarmEvents.add(alarmEvent);	
			}else{//on
				String workingPort=agentNode.getMibPropertyValue(siteName+"_Optical_Active");
				// True only for the optical port that Optical_Active names, so a site's loopback
				// or BERT run is reported on one optical port only.
				boolean isWorkingPort=(portID==0)?workingPort.equalsIgnoreCase("optical_1_Active"):workingPort.equalsIgnoreCase("optical_2_Active");
				
				//Fiber Loss Alarm
				String statusLED2 = agentNode.getMibPropertyValue(siteName+"_Status-LED-2");
				// Fiber loss shows as an Opti-1:FL or Opti-2:FL substring of Status-LED-2, and
				// each port checks only its own marker.
				if(portID==0 && statusLED2.contains("Opti-1:FL")){
					String msg=Language.AlarmMsg10_FMUX01A+".";
					vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR,msg,location,this));
				}
				if(portID==1 && statusLED2.contains("Opti-2:FL")){
					String msg=Language.AlarmMsg10_FMUX01A+".";
					vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR,msg,location,this));
				}
				
				//Loopback?
				String loopbackStatus = agentNode.getMibPropertyValue(siteName+"_Loopback");
				// Any loopback_ value not starting with loopback_Off counts as a test state;
				// loopback_X is shown as (X) in the message.
				if(isWorkingPort && loopbackStatus.startsWith("loopback_") && !loopbackStatus.startsWith("loopback_Off")){
					String loopbackName = loopbackStatus.replace("loopback_","") ;
					String msg=Language.MsgAlarm48A+"("+loopbackName+").";
					vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING,msg,location,this));
				}
				//BER?
				String bertStatus = agentNode.getMibPropertyValue(siteName+"_BERT_Function");
				if(isWorkingPort && bertStatus.equalsIgnoreCase("BERT_Function_ON")){
					String msg=Language.MsgAlarm38A+".";
					vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING,msg,location,this));
				}
			}
			return vtAlarmEvents;
		}
		
		// Data ports raise no alarms here, so the vector comes back empty.
		return vtAlarmEvents;
	}

	
	/**
	 * Returns true when any channel slot was filled or any existing channel node was removed from
	 * the tree.
	 */
	protected boolean checkEquipChildren() {
		int portID=getPortId();
		String siteName=(getSide()==0)? "local":"remote";
		boolean isStructureChanged=false;
		if(portID>=2){//data ports
			HashMap<String,String> hmPortTypes = ((AgentFMUX01A)getAgentNode()).getPortTypes();
			// Keys join siteName and "Port " with no separator, e.g. localPort 2 for port ID 3 on
			// the local side.
			String cardName = hmPortTypes.get(siteName + "Port " + (portID-1));
			// NoCard and LAN cards carry no channels, so existing channel nodes are removed; any
			// other card fills each empty slot with a channel numbered 1 to 4.
			if(cardName.equalsIgnoreCase("NoCard") || cardName.startsWith("LAN")){
				for(int i=0;i<equipChildren.length;i++){
					if(equipChildren[i]!=null){
						remove(equipChildren[i]);
						isStructureChanged=true;
					}
				}
			}else{
				for(int i=0;i<equipChildren.length;i++){
					if(equipChildren[i]==null){
						equipChildren[i]=new ChanFMUX01A(this,i+1);
						isStructureChanged=true;
					}
				}
			}
		}
		return isStructureChanged;
	}

	public JPanel getConfigurationPanel(){
		int siteID=getSide();
		int portID=getPortId();
		
		Vector<String[][]> vtTitleName=new Vector<String[][]>();
		String[][] title1={
				{Language.Name3+"",DeviceNode.getUIShortName(agentNode.getMibPropertyValue("Name"))},
				{Language.IP+"",agentNode.serverAgent.ipAddress}
		};
		vtTitleName.add(title1);
		String[][] title2=new String[2][];
		if(portID==0 || portID==1){ //Optical 1 or Optical 2
			title2[0]=new String[]{Language.Optical+"",(portID+1)+""};
		}else{//data ports
			title2[0]=new String[]{Language.Port+"",(portID-1)+""};
		}
		title2[1]=new String[]{Language.Site+"",(siteID==0)?(Language.Local+""):(Language.Remote+"")};
		vtTitleName.add(title2);

		JPanel panTitle=new JPanel(new GridLayout(vtTitleName.size(),1,0,10));
		for(String[][] title:vtTitleName){
			// Names are inserted at index i and values appended, so with two pairs the order is
			// name0, name1, value0, value1, putting names on the first grid row and values on the
			// second.
			JPanel panel=new JPanel(new GridLayout(2,title.length,0,0));
			for(int i=0;i<title.length;i++) {
				JLabel name=new JLabel(title[i][0],SwingConstants.CENTER);
				name.setOpaque(true);
				name.setBackground(UserColor.LightBlue);
				name.setForeground(Color.WHITE);
				name.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
				JLabel value=new JLabel(title[i][1],SwingConstants.CENTER);
				value.setForeground(Color.BLUE);
				value.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
				panel.add(name,i);
				panel.add(value);
			}
			panTitle.add(panel);
		}
		
		//Port Properties
		HashMap<String,String> hmPortTypes = ((AgentFMUX01A)getAgentNode()).getPortTypes();
		JTabbedPane tabPane=new JTabbedPane();
		// Data ports get one tab per channel, 1 to 4.
		if(portID!=0&&portID!=1){//data ports
			final int minChanID=1;
			final int maxChanID=4;
			
			Vector<JPanel> vtPanProps=new Vector<JPanel>();
			for(int chanID=minChanID;chanID<=maxChanID;chanID++){//Channel
				JPanel panProperties=new JPanel(new GridLayout(0,1,1,1));
				panProperties.setName(Language.Channel+" "+chanID);
				
				String siteName=(siteID==0)? "local":"remote";
				// Index 0 is unused because chanID starts at 1; port ID 3, local side, channel 2
				// gives the prefix local_p2chb_e1t1.
				String[] chanNames={"","cha","chb","chc","chd"};
				String cardName = hmPortTypes.get(siteName + "Port " + (portID-1));
				try{
					// E1/T1 cards show four properties and the serial card types six; NoCard, LAN
					// and unknown types add nothing, leaving the panel empty.
					if( cardName.startsWith("E1") || cardName.startsWith("T1")){
						String oidChan=siteName+"_p"+(portID-1)+chanNames[chanID]+"_e1t1";
						panProperties.add(agentNode.getMibProperty(oidChan+"_LED-status").getPanel());
						panProperties.add(agentNode.getMibProperty(oidChan+"_Service").getPanel());
						panProperties.add(agentNode.getMibProperty(oidChan+"_Loopback").getPanel());
						panProperties.add(agentNode.getMibProperty(oidChan+"_Line-Code").getPanel());
					}else if(cardName.startsWith("V.35") || cardName.startsWith("RS-530") || cardName.startsWith("HS-530") || cardName.startsWith("RS-232")){
						String oidChan=siteName+"_p"+(portID-1)+chanNames[chanID]+"_data-comm";
						panProperties.add(agentNode.getMibProperty(oidChan+"_LED-Status").getPanel());
						panProperties.add(agentNode.getMibProperty(oidChan+"_Service").getPanel());
						panProperties.add(agentNode.getMibProperty(oidChan+"_Loopback").getPanel());
						panProperties.add(agentNode.getMibProperty(oidChan+"_Data-Rate").getPanel());
						panProperties.add(agentNode.getMibProperty(oidChan+"_Timing").getPanel());
						panProperties.add(agentNode.getMibProperty(oidChan+"_CTS").getPanel());
					}else if(cardName.startsWith("NoCard")){
					}else if(cardName.startsWith("LAN")){
					}else{
					}
				}catch(Exception e){//No Properties
					panProperties=new JPanel(new BorderLayout());
					panProperties.add(new JLabel(Language.MsgNoProperty,SwingConstants.CENTER));
				}
				
				//to vector
				vtPanProps.add(panProperties);
			}

			//From vector to tab
			for(JPanel panProps:vtPanProps){
				JPanel panel=new JPanel(new BorderLayout());
				panel.add(panProps,BorderLayout.NORTH);
				// Empty panels get no tab, while the fallback label panel has one component and so
				// still gets one.
				if(panProps.getComponentCount()!=0){
					tabPane.add(panProps.getName(),new JScrollPane(panel));
				}
			}
			// tabIndex restores the last selected tab only when it is in range, since the tab
			// count can change between rebuilds.
			if(tabIndex<tabPane.getComponentCount())//have such tab
				tabPane.setSelectedIndex(tabIndex);
			tabPane.addChangeListener(new TabPaneChangeListener());//store tab selection
			
		}else{//Optical 1,Optical 2
			Vector<JPanel> vtPanProps=new Vector<JPanel>();
			for(int i=0;i<2;i++){//Local & remote
				JPanel panProperties=new JPanel(new GridLayout(0,1,1,1));
				String panName=null;
				String siteName=null;
				if(i==0) { siteName="local"; panName=Language.Local; }
				else { siteName="remote"; panName=Language.Remote; }
				String cardName = hmPortTypes.get(siteName + "Opti");
				// Properties are always loaded for optical 1, but for optical 2 only when the
				// site's Opti entry is not NoCard.
				if(portID==0 || !cardName.equalsIgnoreCase("NoCard")){	
					try{
						panProperties.add(agentNode.getMibProperty(siteName+"_Optical_Active").getPanel());
						panProperties.add(agentNode.getMibProperty(siteName+"_Optical-1").getPanel());
						panProperties.add(agentNode.getMibProperty(siteName+"_Optical-2").getPanel());
						panProperties.add(agentNode.getMibProperty(siteName+"_ALS").getPanel());
						panProperties.add(agentNode.getMibProperty(siteName+"_Loopback").getPanel());
						panProperties.add(agentNode.getMibProperty(siteName+"_BERT_Function").getPanel());
						panProperties.add(agentNode.getMibProperty(siteName+"_BERT_ErrorInsert").getPanel());
						panProperties.add(agentNode.getMibProperty(siteName+"_BERT_ClearCounter").getPanel());
						panProperties.add(agentNode.getMibProperty(siteName+"_BERT_PatternStatus").getPanel());
						panProperties.add(agentNode.getMibProperty(siteName+"_BERT_RxBit").getPanel());
						panProperties.add(agentNode.getMibProperty(siteName+"_BERT_ErrorBit").getPanel());
						panProperties.add(agentNode.getMibProperty(siteName+"_BERT_ErrorBitRate").getPanel());
					}catch(Exception e){//No Properties
						panProperties=new JPanel(new BorderLayout());
						panProperties.add(new JLabel(Language.MsgNoProperty,SwingConstants.CENTER));
					}
				}
				// NoCard appears in the tab title as the Empty text, e.g. Remote: followed by
				// Language.Empty.
				if(cardName.equalsIgnoreCase("NoCard"))
					cardName = Language.Empty;
				panName+=": "+cardName;
				panProperties.setName(panName);
				// The port's own site comes first: on the remote side both panels are inserted at
				// the front, giving remote then local.
				if(siteID==0)//local
					vtPanProps.add(panProperties);
				else//remote
					vtPanProps.insertElementAt(panProperties,0);
			}
			// Unlike data ports, optical tabs are added even when empty.
			for(JPanel panProps:vtPanProps){
				JPanel panel=new JPanel(new BorderLayout());
				panel.add(panProps,BorderLayout.NORTH);
				tabPane.add(panProps.getName(),new JScrollPane(panel));
			}
			if(tabIndex<tabPane.getComponentCount())//have such tab
				tabPane.setSelectedIndex(tabIndex);
			tabPane.addChangeListener(new TabPaneChangeListener());//store tab selection
		}

		JPanel panLED=new LEDPanelFMUX01A(this);
		
		JPanel panN=new JPanel(new BorderLayout());
		panN.add(panLED,BorderLayout.WEST);
		panN.add(new JScrollPane(panTitle),BorderLayout.CENTER);
		JPanel panTool=new JPanel(new BorderLayout(0,5));
		panTool.add(panN,BorderLayout.NORTH);
		// The tab pane is left out when it has no tabs, e.g. a data port whose card adds no
		// properties to any channel.
		if(tabPane.getTabCount()!=0)
			panTool.add(tabPane,BorderLayout.CENTER);
		
		return panTool;
	}
}
