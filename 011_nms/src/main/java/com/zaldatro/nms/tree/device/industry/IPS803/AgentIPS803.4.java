package com.zaldatro.nms.tree.device.industry.IPS803;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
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
 * Builds the IPS803 property pages: QoS control list, SFP information and the nested Security
 * tabs.
 */
public class AgentIPS803 extends AgentNode {

	/**
	 * When true, the SFP scan starts at interface 1 instead of after the UTP ports.
	 */
	private boolean is10gCore = false;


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

}
