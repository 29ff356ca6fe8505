package com.zaldatro.nms.tree.device.industry.IPS803;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.SystemHelper;
import com.zaldatro.nms.util.UIFormatter;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.URL;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AgentIPS803 extends AgentNode {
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
	
}
