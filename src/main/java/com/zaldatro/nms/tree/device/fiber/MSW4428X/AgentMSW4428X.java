/*
 * Builds the switch configuration view. getConfigurationPanel places a title page over a tabbed
 * pane of the five areas from getConfigPanels. Only the tab at the inherited tabIndex has its page
 * built, and that page is chosen by the area's option index from getTabIndex. A tab change
 * listener and option index listeners are attached to the built panels. getMibVersion reads the
 * firmware version through the client worker.
 */
package com.zaldatro.nms.tree.device.fiber.MSW4428X;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.parameter.Parameter_MSW4428X;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibParameter;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Tree node of the MSW-4428X switch. It has no child equipment nodes; its tool panel is the title
 * strip over a tab per area, whose option bar picks the page that gets built.
 */
public class AgentMSW4428X extends AgentNode{
	/** 28 fiber ports and 5 UTP ports, indexed 1000001 to 1000033 in the MIB tables. */
	private static final int PORTS = 33;

	public AgentMSW4428X(NMSAgentImpl serverAgent){ super(serverAgent); }

	/**
	 * Reads the firmware version the switch reports. Returns null when the worker gives back no
	 * parameters.
	 */
	public String getMibVersion() {
		// A single OID at instance .1, and only the first returned value is used.
		String[] oids = new String[]{ "FirmwareStatusSwitchVersion.1"};
		NMSMibParameter[] params = ClientFrame.getWorker().getDeviceMibParameters(serverAgent.dbId, oids);
		if(params.length != 0)
			return params[0].value;
		return null;
	}

	/**
	 * The switch has no child equipment nodes, so nothing is created and checkEquipChildren
	 * reports false.
	 */
	@Override protected void createEquipChildren(){}
	@Override protected boolean checkEquipChildren() { return false; }

	/**
	 * The location is ignored. The lookup always uses the agent's database id as the key.
	 */
	@Override public DeviceNode getEquipByLocation(String location){
		return getEquipment(""+serverAgent.dbId);
	}

	public JPanel getParameterPanel(){ return new Parameter_MSW4428X(this); }

	/**
	 * Returns null while disconnected, so no panel is shown.
	 */
	public JPanel getConfigurationPanel(){
		if(!isConnected()) return null;
		JPanel panTitle = new Page_Title(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType);
		JTabbedPane tabPane = new JTabbedPane();
		for(MibConfigPanel panel : getConfigPanels()){
			panel.checkMenuListDepth();
			tabPane.add(panel.getName(), new JScrollPane(panel));
		}
		tabPane.addChangeListener(new TabPaneChangeListener());
		// A saved tabIndex is restored only while it is below the tab count. With five tabs, 4 is
		// the largest index restored.
		if(tabIndex < tabPane.getComponentCount())
			tabPane.setSelectedIndex(tabIndex);
		// The title spans the full width, and weighty is set only after it is added, so all extra
		// height goes to the tab pane below.
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(panTitle, gc);
		gc.weighty = 1.0;
		gc.insets = new Insets(5, 0, 0, 0);
		panel.add(tabPane, gc);
		return panel;
	}

	/**
	 * One MibConfigPanel per name, in this order, so tab positions match tabIndex. Only the panel at
	 * tabIndex gets its option bar and page.
	 */
	private MibConfigPanel[] getConfigPanels(){
		final int device = agentNode.serverAgent.dbId;
		final ArrayList<String> lsNames = new ArrayList<String>();
		lsNames.add(Language.Panel);
		lsNames.add("System");
		lsNames.add("Ports");
		lsNames.add("Security");
		lsNames.add("Aggregation");
		final ArrayList<MibConfigPanel> lsPanels = new ArrayList<MibConfigPanel>();
		// All five panels are created so that tab positions stay fixed, but every panel except the
		// one at tabIndex stays empty.
		for(int i = 0; i < lsNames.size(); i++){
			String name = lsNames.get(i);
			MibConfigPanel panel = new MibConfigPanel(serverAgent.dbId, name);
			lsPanels.add(panel);
			if(i != tabIndex)
				continue;
			int index = 0;
			String[] options = null;
			JPanel panPage = null;
			try{
				if(name.equals(Language.Panel)){
					panPage = new Page_Panel(device, PORTS);
				}else if(name.equals("System")){
					options = new String[]{ "Information", "Time", "Power & Fan", "Log Configuration", "Log Information", "UPnP",};
					// getTabIndex gives the saved option index for this area and is used directly
					// as an array index. A value beyond the options throws
					// ArrayIndexOutOfBoundsException, which the catch below prints, leaving
					// panPage null.
					index = getTabIndex(name);
					String option = options[index];
					// The page title joins the area and the option, for example "System > Time".
					String name1 = String.format("%s > %s", name, option);
					if(option.equals("Information"))
						panPage = new Page_System_Information(device, name1);
					else if(option.equals("Time"))
						panPage = new Page_Time(device, name1);
					else if(option.equals("Power & Fan"))
						panPage = new Page_PowerFan(device, name1);
					else if(option.equals("Log Configuration"))
						panPage = new Page_Log_Configuration(device, name1);
					else if(option.equals("Log Information"))
						panPage = new Page_Log_Information(device, name1);
					else if(option.equals("UPnP"))
						panPage = new Page_UPnP(device, name1);
				}else if(name.equals("Ports")){
					options = new String[]{ "Traffics", "QoS", "SFP",};
					index = getTabIndex(name);
					String option = options[index];
					String name1 = String.format("%s > %s", name, option);
					if(option.equals("Traffics"))
						panPage = new Page_Ports_Traffics(device, PORTS, name1);
					else if(option.equals("QoS"))
						panPage = new Page_Ports_Qos(device, PORTS, name1);
					else if(option.equals("SFP"))
						panPage = new Page_Port_SFP(device, PORTS, name1);
				}else if(name.equals("Security")){
					options = new String[]{ "Port Security",};
					index = getTabIndex(name);
					panPage = new Page_PortSecurity_Status(device, PORTS, String.format("%s > %s", name, options[index]));
				}else if(name.equals("Aggregation")){
					options = new String[]{ "LACP System",};
					index = getTabIndex(name);
					panPage = new Page_LACP_System(device, String.format("%s > %s", name, options[index]));
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			JPanel panConfig = panel.getConfigurationPanel();
			GridBagConstraints gc = panel.getDefaultGridBagConstraints();
			gc.gridwidth = GridBagConstraints.REMAINDER;
			// Only areas with options get an option bar. The Language.Panel area has none.
			if(options != null){
				MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(name, options, index);
				panOption.addIndexChangeListener(new OptionPanelListenter());
				panConfig.add(panOption, gc);
			}
			// With no page, a centered MsgNoProperty label takes the free height. Otherwise the
			// page is followed by glue that takes the extra height, which keeps the page at the
			// top.
			if(panPage == null){
				gc.fill = GridBagConstraints.BOTH;
				gc.weighty = 1.0;
				panConfig.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER), gc);
			}else{
				panConfig.add(panPage, gc);
				gc.weighty = 1.0;
				panConfig.add(Box.createGlue(), gc);
			}
		}
		return lsPanels.toArray(new MibConfigPanel[0]);
	}
}
