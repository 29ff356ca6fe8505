package com.zaldatro.nms.tree.device.fiber.GSW3208M2;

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

public class AgentGSW3208M2 extends AgentNode{
	private String prefix;
	// Builds the security property panel with its switch, network and RADIUS tabs.
	private MibConfigPanel getPropPanelSecurity(String panName){
		// Builds the security property panel with Switch, Network and RADIUS tabs. Only the
		// currently selected tab's content is created.
		MibConfigPanel panel=new MibConfigPanel(panName);
		String strOptions[]={Language.Switch,Language.Network,"RADIUS"};
		// Only the page for the remembered tab (looked up by panel name) is built. An index
		// outside 0..2 leaves panPage null, so just the option strip is shown.
		int intLastIndex=getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption=panel.getOptionPanel(null, panName, strOptions, intLastIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage=null;
		switch(intLastIndex){
		case 0:
			panPage=panel.getMibVerticalPanel(panOption.getName(), strOptions[intLastIndex]);
			getPropPanelSecurity_Switch(panOption.getSelectedLab(), panPage, panel);
			break;
		case 1:
			panPage=panel.getMibVerticalPanel(panOption.getName(), strOptions[intLastIndex]);
			getPropPanelSecurity_Network(panOption.getSelectedLab(), panPage, panel);
			panPage.setBorder(null);
			break;
		case 2:
			panPage=panel.getMibVerticalPanel(panOption.getName(), strOptions[intLastIndex]);
			getPropPanelSecurity_RADIUS(panOption.getSelectedLab(), panPage, panel);
			break;
		}
		
		JPanel panSecurity=panel.getConfigurationPanel();
		// Depth 1 is used for the outer option strip. The nested strips in the switch and access
		// panels use depth 2.
		GridBagConstraints consts=getMibPanelCst_NotLeaf(panel, 1);
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panSecurity.add(panOption,consts);
		if(panPage!=null){
			panPage.setBorder(null);
			panSecurity.add(panPage,consts);
		}
		// The trailing glue takes all the spare vertical space (weighty 1), which keeps the tabs
		// and page pinned to the top.
		consts.weighty=1;
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panSecurity.add(Box.createGlue(),consts);
		return panel;
	}
	/**
	 * Fills the Switch tab with a second option strip of six pages. Only the selected page is
	 * built.
	 */
	private void getPropPanelSecurity_Switch(JLabel labUp,JPanel panSwitch,MibConfigPanel panel){
		String sels[]={Language.Users,Language.Privilege,Language.Authentication,"SSH","HTTPS",Language.AccessManagement};
		// Nested tab strip. Its remembered index is keyed by the sub-panel's name, so it is
		// tracked separately from the outer security tabs.
		int lastIndex= getTabIndex(panSwitch.getName());
		MibConfigPanel.OptionPanel panOption=panel.getOptionPanel(labUp, panSwitch.getName(),sels, lastIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage2=null;
		switch(lastIndex){
		case 0:
			panPage2=panel.getMibVerticalPanel(panOption.getName(), sels[lastIndex]);
			getPropPanelSecurity_Switch_Users(panOption.getSelectedLab(), panPage2, panel);
			break;
		case 1:
			panPage2=panel.getMibVerticalPanel(panOption.getName(), sels[lastIndex]);
			getPropPanelSecurity_Switch_Prv(panOption.getSelectedLab(),panPage2,panel);
			break;
		case 2:
			panPage2=panel.getMibVerticalPanel(panOption.getName(), sels[lastIndex]);
			getPropPanelSecurity_Switch_Auth(panOption.getSelectedLab(),panPage2,panel);
			break;
		case 3:
			panPage2=panel.getMibVerticalPanel(panOption.getName(), sels[lastIndex]);
			getPropPanelSecurity_Switch_SSH(panOption.getSelectedLab(),panPage2,panel);
			break;
		case 4:
			panPage2=panel.getMibVerticalPanel(panOption.getName(), sels[lastIndex]);
			getPropPanelSecurity_Switch_HTTPS(panOption.getSelectedLab(),panPage2,panel);
			break;
		case 5:
			panPage2=panel.getMibVerticalPanel(panOption.getName(), sels[lastIndex]);
			getPropPanelSecurity_Switch_Access(panOption.getSelectedLab(),panPage2,panel);
			break;
		}
		
		// The caller's vertical panel is switched to GridBagLayout so that the REMAINDER
		// constraints below place each component on its own row.
		panSwitch.setLayout(new GridBagLayout());
		GridBagConstraints consts=getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panSwitch.add(panOption,consts);
		if(panPage2!=null){
			panPage2.setBorder(null);
			panSwitch.add(panPage2,consts);
		}
	}
	private void getPropPanelSecurity_Switch_Users(JLabel labUp,JPanel panPage2,MibConfigPanel panel){
		
		String suffix=".0";
		// Add and delete are scalar objects at suffix ".0". Both are sized to 250x30 so the two
		// forms line up side by side.
		MibPropertyForm formAdd=agentNode.getMibProperty("AddUser", prefix, suffix).getMibItem(false),
			formDel=agentNode.getMibProperty("DeleteUser", prefix, suffix).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(250, 30));
		formDel.setPreferredSize(new Dimension(250, 30));
		JPanel panButton=panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);
		
		Vector<String> rowNameVlan2=new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2=new Vector<Vector<MibPropertyForm>>();
		
		// User slots run from 1 to 20. A slot whose UserIndex matches the empty string gets no
		// row, so the table can be empty. Each row label is the slot number itself.
		for(int i=1;i<=20;i++){
			if(!agentNode.isMibPropertyInCondition(prefix+"UserIndex."+i, "")){
				rowNameVlan2.add(i+"");
				// The suffix changes here from ".0", used for the add/delete forms, to the row's
				// own index, e.g. ".7" for slot 7.
				suffix=new StringBuilder(".").append(i).toString();
				Vector<MibPropertyForm> vtRowData=new Vector<MibPropertyForm>();
				
				vtRowData.add(agentNode.getMibProperty("UserName", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("UserPassword", prefix, suffix).getMibColumn());
				// The second flag is true only for slot 1, so the first user's privilege column is
				// built differently from the rest.
				vtRowData.add(agentNode.getMibProperty("UserPrivilegeLevel", prefix, suffix).getMibColumn(false, i==1));
				
				vtDataVlan2.add(vtRowData);
			}
		}
		
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs=getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(panButton,cs);
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(Box.createVerticalStrut(10),cs);
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2),cs);
	}
	/**
	 * Builds the privilege-level table with one row per existing group. The four level columns are
	 * grouped under merged headers.
	 */
	private void getPropPanelSecurity_Switch_Prv(JLabel labUp,JPanel panPage2,MibConfigPanel panel){
		Vector<String> rowNameVlan2=new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2=new Vector<Vector<MibPropertyForm>>();
		
		// Group IDs are probed from 0 to 998 inclusive. Unlike the user table, rows are labelled
		// with the group's name instead of its index.
		for(int i=0;i<999;i++){
			if(!agentNode.isMibPropertyInCondition(prefix+"PrivilegeGroupID."+i,"")){
				rowNameVlan2.add(agentNode.getMibProperty(prefix+"PrivilegeGroupName."+i).getNewValue().toString());
				
				Vector<MibPropertyForm> vtRowData=new Vector<MibPropertyForm>();
				
				vtRowData.add(agentNode.getMibProperty(prefix+"PrivilegeConfigReadOnlyLevel."+i, "Read-Only").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"PrivilegeConfigReadWriteLevel."+i, "Read/Write").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"PrivilegeStatusReadOnlyLevel."+i, "Read-Only").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"PrivilegeStatusReadWriteLevel."+i, "Read/Write").getMibColumn());
				
				vtDataVlan2.add(vtRowData);
			}
		}
		
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs=getMibPanelCst_Leaf();
		
		// Each merged header name pairs by position with one row of numMrg. The three arrays must
		// keep the same length and order.
		String[] nameMrg={"Configuration","Configuration/Execute","Status/Statistics"};
		int[][] numMrg={
				{0,1,0},
				{0,1,0},
				{0,2,0}
		};
		{
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(panel.getMibHorizonTable_MergeColumn(nameMrg,numMrg,true, 0, Language.GroupName, null, rowNameVlan2, null, vtDataVlan2),cs);
		}
	}
	/**
	 * Builds the authentication table: one method column and one fallback checkbox per client.
	 */
	private void getPropPanelSecurity_Switch_Auth(JLabel labUp,JPanel panPage2,MibConfigPanel panel){
		Vector<String> rowNameVlan2=new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2=new Vector<Vector<MibPropertyForm>>();
		
		for(int i=1;i<=3;i++){
			// Authentication always has three client rows, 1 to 3. Each row is named by that
			// client's interface value, and no existence check is made.
			rowNameVlan2.add(agentNode.getMibProperty(prefix+"AuthenticationClientInterface."+i).getNewValue().toString());
			
			Vector<MibPropertyForm> vtRowData=new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix+"AuthenticationMethod."+i,Language.Method).getMibColumn());
			// Fallback can be edited only when the method is neither "none" nor "local". The check
			// reads the current condition when the panel is built.
			boolean booEditable=agentNode.isMibPropertyNotInCondition(prefix+"AuthenticationMethod."+i,"none")
			&&agentNode.isMibPropertyNotInCondition(prefix+"AuthenticationMethod."+i,"local");
			
			vtRowData.add(agentNode.getMibProperty(prefix+"AuthenticationFallbackEnable."+i,Language.Fallback).getMibCheckBox(booEditable));
			
			vtDataVlan2.add(vtRowData);
		}
		
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs=getMibPanelCst_Leaf();
		
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(panel.getMibHorizonTable(0, Language.Client, null, rowNameVlan2, null, vtDataVlan2),cs);

	}
	private void getPropPanelSecurity_Switch_SSH(JLabel labUp,JPanel panPage2,MibConfigPanel panel){
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs=getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(agentNode.getMibProperty("SshMode", prefix, ".0").getMibItem(),cs);
	}
	private void getPropPanelSecurity_Switch_HTTPS(JLabel labUp,JPanel panPage2,MibConfigPanel panel){
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs=getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(agentNode.getMibProperty("HttpsMode", prefix, ".0").getMibItem(),cs);

		// The redirect option appears only while HTTPS mode is not "disabled". The panel does not
		// react to a later change of mode until it is rebuilt.
		boolean isEnable=agentNode.isMibPropertyNotInCondition(prefix+"HttpsMode.0", "disabled");
		if(isEnable){
			cs.gridwidth=GridBagConstraints.REMAINDER;
			panPage2.add(agentNode.getMibProperty("HttpsAutomaticRedirect", prefix, ".0").getMibItem(),cs);
		}
	}
	/**
	 * Fills the access-management page with Protocol, Ports and Statistics sub-tabs.
	 */
	private void getPropPanelSecurity_Switch_Access(JLabel labUp,JPanel panAccess,MibConfigPanel panel){
		String[] lastSels={Language.Protocol,Language.Ports,Language.Statistics};
		// Third tab level. Each switch case builds only the selected page, and an unmatched index
		// adds the option strip alone.
		int lastIndex= getTabIndex(panAccess.getName());
		MibConfigPanel.OptionPanel panOption=panel.getOptionPanel(labUp, panAccess.getName(),lastSels, lastIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage3=null;
		switch(lastIndex){
		case 0:
			panPage3=panel.getMibVerticalPanel(panOption.getName(), lastSels[lastIndex]);
			getPropPanelSecurity_Switch_Access_Protocol(panPage3,panel);
			break;
		case 1:
			panPage3=panel.getMibVerticalPanel(panOption.getName(), lastSels[lastIndex]);
			getPropPanelSecurity_Switch_Access_Ports(panPage3,panel);
			break;
		case 2:
			panPage3=panel.getMibVerticalPanel(panOption.getName(), lastSels[lastIndex]);
			getPropPanelSecurity_Switch_Access_Statistics(panPage3,panel);
			break;
		}
		
		panAccess.setLayout(new GridBagLayout());
		GridBagConstraints consts=getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panAccess.add(panOption,consts);
		if(panPage3!=null){
			panPage3.setBorder(null);
			panAccess.add(panPage3,consts);
		}
	}
	/**
	 * Builds the protocol page: the mode at the top, then the add/delete forms, then the table of
	 * address ranges and service checkboxes.
	 */
	private void getPropPanelSecurity_Switch_Access_Protocol(JPanel panPage,MibConfigPanel panel){
		JPanel panMode=panel.getMibVerticalPanel();
		panMode.add(agentNode.getMibProperty("AccessMgmtProtocolMode", prefix, ".0").getMibItem(false));
		
		// Add and delete are scalar objects at ".0" with matching 250x30 sizes. Here they are
		// placed 20 pixels apart.
		MibPropertyForm formAdd=agentNode.getMibProperty("AddAccessMgmtProtocol", prefix, ".0").getMibItem(false),
			formDel=agentNode.getMibProperty("DeleteAccessMgmtProtocol", prefix, ".0").getMibItem(false);
		formAdd.setPreferredSize(new Dimension(250, 30));
		formDel.setPreferredSize(new Dimension(250, 30));
		JPanel panAddDel=panel.getMibHorizonPanel();
		panAddDel.add(formAdd);
		panAddDel.add(Box.createHorizontalStrut(20));
		panAddDel.add(formDel);
		
		Vector<String> rowNameVlan2=new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2=new Vector<Vector<MibPropertyForm>>();
		
		// Access-management entries run from 1 to 16. Entries whose ID matches the empty string
		// are skipped, and row labels are the entry index.
		for(int i=1;i<=16;i++){
			if(!agentNode.isMibPropertyInCondition(prefix+"AccessMgmtID."+i, "")){
				rowNameVlan2.add(i+"");
				
				Vector<MibPropertyForm> vtRowData=new Vector<MibPropertyForm>();
				
				vtRowData.add(agentNode.getMibProperty("AccessMgmtProtocolStartIP", prefix, "."+i).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("AccessMgmtProtocolEndIP", prefix, "."+i).getMibColumn());
				
				vtRowData.add(agentNode.getMibProperty("AccessMgmtHttpHttpsEnable", prefix, "."+i).getMibCheckBox());
				vtRowData.add(agentNode.getMibProperty("AccessMgmtSnmpEnable", prefix, "."+i).getMibCheckBox());
				// This column is built from the full property name with an explicit "TELNET/SSH"
				// label, unlike the other columns, which use the name/prefix/suffix form.
				vtRowData.add(agentNode.getMibProperty(prefix+"AccessMgmtTelnetSshEnable."+i,"TELNET/SSH").getMibCheckBox());
				
				vtDataVlan2.add(vtRowData);
			}
		}
		
		JPanel panConfig=panel.getMibVerticalPanel();
		panConfig.add(panAddDel);
		panConfig.add(Box.createVerticalStrut(10));
		panConfig.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs=getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(panMode,cs);
		
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10),cs);
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(panConfig,cs);
	}
	/**
	 * Builds the ports page: the mode, then one Allowed checkbox per interface.
	 */
	private void getPropPanelSecurity_Switch_Access_Ports(JPanel panPage,MibConfigPanel panel){
		JPanel panMode=panel.getMibVerticalPanel();
		panMode.add(agentNode.getMibProperty(prefix+"AccessMgmtPortsMode.0",Language.Mode).getMibItem(false));
		
		Vector<String> rowNameVlan2=new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2=new Vector<Vector<MibPropertyForm>>();

		// There is one row per interface, from 1 up to and including getInterfaceNum(). A count of
		// 0 gives an empty table.
		for(int i=1;i<=getInterfaceNum();i++){
			rowNameVlan2.add(getPortRowName(i));
			
			Vector<MibPropertyForm> vtRowData=new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix+"AccessMgmtPortAllowed"+"."+i,Language.Allowed).getMibCheckBox());
			
			vtDataVlan2.add(vtRowData);
		}
		
		JPanel panConfig=panel.getMibHorizonTable(0, Language.Ports, null, rowNameVlan2, null, vtDataVlan2);
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs=getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(panMode,cs);
		
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10),cs);
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(panConfig,cs);
	}
	/**
	 * Builds the per-interface packet counters, followed by a clear button.
	 */
	private void getPropPanelSecurity_Switch_Access_Statistics(JPanel panPage,MibConfigPanel panel){
		Vector<String> rowNameVlan2=new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2=new Vector<Vector<MibPropertyForm>>();

		// Statistics always show exactly five interface rows. Each row is named by the value of
		// AccessMgmtInterface at that index.
		for(int i=1;i<=5;i++){
			rowNameVlan2.add(agentNode.getMibProperty(prefix+"AccessMgmtInterface."+i).getNewValue().toString());
			
			Vector<MibPropertyForm> vtRowData=new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("AccessMgmtReceivedPackets", prefix, "."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AccessMgmtAllowedPackets", prefix, "."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AccessMgmtDiscardedPackets", prefix, "."+i).getMibColumn());
			
			vtDataVlan2.add(vtRowData);
		}
		
		JPanel panConfig=panel.getMibVerticalPanel();
		panConfig.add(panel.getMibHorizonTable(0, Language.Interface, null, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs=getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(panConfig,cs);
		
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10),cs);
		cs.gridwidth=GridBagConstraints.REMAINDER;
		// The clear button sits below the statistics table, separated by a 10-pixel gap.
		panPage.add(agentNode.getMibProperty("AccessMgmtStatisticsClear", prefix, ".0").getMibButton(),cs);
	}
}
