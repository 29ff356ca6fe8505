/*
 * Represents one channel leaf under a port node, taking its site and port from the parent
 * PortFMUX04 and its channel number from equipId. checkEquipAlarmEvent reads the channel's LED,
 * Service and Loopback MIB values from the agent and turns them into alarm events tagged with a
 * localized location. getNodeToolPanel shows the channel's identity, an LED panel and a tab of its
 * MIB property editors. Property names are built as site name + "Ch" + channel number + suffix,
 * e.g. "localCh2Loopback".
 */
package com.zaldatro.nms.tree.device.fom.FMUX04;

import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class ChanFMUX04 extends DeviceNode{
	public ChanFMUX04(DeviceNode _parentNode, int _chanID) {
		super(_parentNode, _chanID);
	}
	
	/**
	 * The parent must be a PortFMUX04, or the cast throws.
	 */
	public int getSiteId(){
		return ((PortFMUX04)getParent()).getSiteId();
	}
	
	public int getPortId(){
		return ((PortFMUX04)getParent()).getPortId();
	}
	
	public int getChanId(){
		return equipId;
	}
	
	protected void initNode(){
		super.initNode(new ChanDescriptionFMUX04());
	}
	
	protected void createEquipChildren() {
		//无子节点
	}

	protected void checkEquipChildren(EmsTreeModel treeModel) {
		//无子节点
	}
	
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() {
		Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
		
		String siteName = (getSiteId() == 0) ? "local" : "remote";
		int portID = getPortId();
		int chanID = equipId;
		// Index 0 maps to an empty name, so channel numbers 1 to 4 line up with "Ch1" to "Ch4".
		String[] chanName = {"", "Ch1", "Ch2", "Ch3", "Ch4"};
		AgentNode agentNode = getAgentNode();
		String[] chanName2 = {"", "1", "2", "3", "4"};
		String location = (getSiteId() == 0 ? Language.Local : Language.Remote) 
				+ " " + Language.Port + ":" + portID + " "
				+ Language.Channel + ":" + chanName2[chanID];
			
		//告警更新：LED灯，Service，Loopback
		String oidChan = null;
		String ledStatus = null;
		String serviceStatus = null;
		//LED
		oidChan = siteName + "Led" + chanName[chanID];
		ledStatus = agentNode.getMibPropertyValue(oidChan);
		
		//Service
		oidChan = siteName + chanName[chanID] + "Service";
		serviceStatus = agentNode.getMibPropertyValue(oidChan);
		
		// A channel whose service is off raises only a warning; its LED and loopback states are
		// not checked then.
		if(serviceStatus.equalsIgnoreCase("Off")){
			String msg = Language.MsgAlarm6A + ".";
			vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
		} else {
			// Any LED value beginning with "red" counts as a major alarm.
			if(ledStatus.startsWith("red")){
				String msg = Language.AlarmMsg11_FMUX04 + ".";
				vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
			}
			//Loopback
			oidChan = siteName + chanName[chanID] + "Loopback";
			String loopbackStatus = agentNode.getMibPropertyValue(oidChan);
			// Every loopback state other than "off" or "error_unlink" raises a testing event. Only
			// the LLB, RLB and RRLB states get a specific message; any other state is reported
			// with an empty message.
			if(!loopbackStatus.equalsIgnoreCase("off") 
					&& !loopbackStatus.equalsIgnoreCase("error_unlink")){
				String msg = "";
				if(loopbackStatus.equalsIgnoreCase("loopbackLLB")){
					msg = Language.MsgAlarm51A + ".";
				} else if(loopbackStatus.equalsIgnoreCase("loopbackRLB")) {
					msg = Language.MsgAlarm52A + ".";
				} else if(loopbackStatus.equalsIgnoreCase("loopbackRRLB")) {
					msg = Language.MsgAlarm53A + ".";
				}
				vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location, this));
			}
		}
		
		return vtAlarmEvents;
	}
	
	public JPanel getNodeToolPanel() {
		int siteID = getSiteId();
		int portID = getPortId();
		int chanID = getChanId();
		String siteName = (siteID == 0) ? "local" : "remote";
		String[] chanName = {"", "1", "2", "3", "4"};
		
		Vector<String[][]> vtTitleName = new Vector<String[][]>();
		String title1[][] = { 
				{Language.Name3 + "",	agentNode.getMibPropertyValue("Name")},
				{Language.IP + "",		agentNode.serverAgent.ipAddress}
			};
		vtTitleName.add(title1);
		//(Chan1) (Port1) (Local)
		String title2[][] = { 
				{Language.Channel + "",		chanName[chanID] + ""},
				{Language.Port + "",		portID + ""},
				{Language.Site + "",		(siteID == 0) ? (Language.Local + "") : (Language.Remote + "")}
			};
		vtTitleName.add(title2);
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleName);
		
		//取plane 设备属性
		Vector<JPanel> vtPanProps = new Vector<JPanel>();
		// If any property lookup or panel creation throws, the whole tab is replaced by the
		// agent's empty MIB page titled Channel.
		try {
			JPanel panProperties = new JPanel(new GridLayout(0, 1, 1, 1));
			panProperties.add(agentNode.getMibProperty(siteName + "Ch" + chanID + "Service").getPanel());
			panProperties.add(agentNode.getMibProperty(siteName + "Ch" + chanID + "Linecode").getPanel());
			panProperties.add(agentNode.getMibProperty(siteName + "Ch" + chanID + "Loopback").getPanel());
			panProperties.add(agentNode.getMibProperty(siteName + "Ch" + chanID + "LOS").getPanel());
			panProperties.add(agentNode.getMibProperty(siteName + "Ch" + chanID + "BPV").getPanel());
			
			panProperties.setName(Language.Channel);
			vtPanProps.add(panProperties);
		} catch(Exception ex) {
			vtPanProps.add(agentNode.getEmptyMIBPage(Language.Channel));
		}

		JTabbedPane tabPane = new JTabbedPane();
		JPanel panel;
		for (JPanel panProps : vtPanProps) {
			panel = new JPanel(new BorderLayout());
			panel.add(panProps, BorderLayout.NORTH);
			// Each tab takes its title from the panel's name, which is set to Language.Channel on
			// both the normal and the fallback path.
			tabPane.add(panProps.getName(), new JScrollPane(panel));
		}
		// The remembered tab index is reapplied only when it is within range for the tabs just
		// built.
		if (tabIndex < tabPane.getComponentCount()) {
			tabPane.setSelectedIndex(tabIndex);
		}
		tabPane.addChangeListener(new TabPaneChangeListener());

		//多路复用器描述列表-标头
		JPanel panLED = new LEDPanelFMUX04(this);
		
		JPanel panN = new JPanel(new BorderLayout());
		panN.add(panLED, "West");
		panN.add(new JScrollPane(panTitle), "Center");

		JPanel panTool = new JPanel(new BorderLayout(0, 5));
		panTool.add(panN, "North");
		panTool.add(tabPane, "Center");

		return panTool;
	}
}
