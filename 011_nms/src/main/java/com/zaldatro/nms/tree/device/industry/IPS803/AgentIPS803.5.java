package com.zaldatro.nms.tree.device.industry.IPS803;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Builds the security property pages for this agent. Each option method reads the remembered tab
 * index from the container name and builds only the selected sub-page. Every leaf method fills the
 * given page with MIB forms stacked vertically.
 */
public class AgentIPS803 extends AgentNode {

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

};
