package com.zaldatro.nms.tree.device.industry.IPS803;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.SystemHelper;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AgentIPS803 extends AgentNode {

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
	
}
