package com.zaldatro.nms.tree.device.industry.IPS803;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

public class AgentIPS803 extends AgentNode{

	/**
	 * This link button switches the remark page between the overview (port 0) and a single egress
	 * port. Clicking it stores the port and refreshes the tool, so the page is built again for the
	 * new selection.
	 */
	private class qosTxRemarkJButton extends JButton{
		private int portNum;
		public qosTxRemarkJButton(int port)
		{
			portNum = port;
			// Port 0 is the overview and has no port row name, so it is labelled with the overview
			// text instead.
			String txt = port==0?Language.Overview:getPortRowName(port);
			setText("<html><a href>"+txt+"</a></html>");
			setCursor(new Cursor(Cursor.HAND_CURSOR));
			addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setQoSRemarkTxPort(portNum);
					ClientFrame.getNetworkPanel().refreshTool();
				}
			});
		}
	}
	private void getPropPanelQoS_Port_Remark(JPanel panPage,MibConfigPanel panel)
	{
		JPanel panTable = null;
		

		String prefix = "i";
		String suffix = ".0";
		int txPort = getQoSRemarkTxPort();
		// When txPort is 0, the page shows the overview of every port's remarking mode. Any other
		// value shows the detail page for that single egress port.
		if(txPort==0)
		{
			int portNum = getInterfaceNum();
			
			Vector<JButton> vtNameJButton = new Vector<JButton>();
			Vector<String> rowNameList = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
			for(int i=1;i<=portNum;i++)
			{
				suffix = "."+i;
				vtNameJButton.add(new qosTxRemarkJButton(i));
				rowNameList.add(getPortRowName(i));
						
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(prefix+"QosTxPortTagRemarkingMode"+suffix,Language.Mode).getMibColumn());
				vtDataList.add(vtRowData);
			}
			
			panTable = panel.getMibVerticalPanel();
			panTable.add(panel.getMibHorizonTable(0,Language.Port2,Language.EgressPort,rowNameList,vtNameJButton,vtDataList));
		}
		else
		{
			panTable = panel.getMibVerticalPanel(Language.EgressPort+" "+getPortRowName(txPort)+" "+Language.TagRemarking);
			Vector<String> rowNameDefault = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataDefault = new Vector<Vector<MibPropertyForm>>();
			
			// This loop runs exactly once, for txPort. The row data is always built, even when the
			// mode later picks neither table.
			for(int i=txPort;i<=txPort;i++)
			{
				suffix = "."+txPort;
				rowNameDefault.add(""+i);
						
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(prefix+"QosTxPortDefaultPcpRemarking"+suffix,Language.Default+" PCP").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QosTxPortDefaultDeiRemarking"+suffix,Language.Default+" DEI").getMibColumn());
				vtDataDefault.add(vtRowData);
			}
			
			Vector<String> rowNameMap = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataMap = new Vector<Vector<MibPropertyForm>>();
			for(int i=txPort;i<=txPort;i++)
			{
				for(int j=0;j<=7;j++)
				{
					for(int k=0;k<=1;k++)
					{
						// The mapping table holds one row for each pair of QoS class (0–7) and DP
						// level (0–1), which is 16 rows for the selected egress port. The OID
						// suffix is port.class.dpLevel.
						suffix = "."+txPort+"."+j+"."+k;
						rowNameMap.add(getPortRowName(i));
						Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
						vtRowData.add(agentNode.getMibProperty(prefix+"QosTxPortMappingOfQosClass"+suffix,"QoS "+Language.Class).getMibColumn());
						vtRowData.add(agentNode.getMibProperty(prefix+"QosTxPortMappingOfDpLevel"+suffix,"DP "+Language.Level).getMibColumn());
						vtRowData.add(agentNode.getMibProperty(prefix+"QosTxPortMappingToPCP"+suffix,"PCP").getMibColumn());
						vtRowData.add(agentNode.getMibProperty(prefix+"QosTxPortMappingToDEI"+suffix,"DEI").getMibColumn());
						vtDataMap.add(vtRowData);
					}
				}
			}
			panTable.setLayout(new GridBagLayout());
			GridBagConstraints cs = new GridBagConstraints();
			cs.anchor=GridBagConstraints.WEST;
			cs.fill=GridBagConstraints.NONE;
			
			suffix = "."+txPort;
			cs.gridwidth=GridBagConstraints.REMAINDER;
			panTable.add(agentNode.getMibProperty(prefix+"QosTxPortTagRemarkingMode"+suffix,Language.TagClassification).getMibItem(),cs);
			
			cs.gridwidth=GridBagConstraints.REMAINDER;
			panTable.add(Box.createVerticalStrut(5),cs);
			cs.gridwidth=GridBagConstraints.REMAINDER;
			// Only the table for the current remarking mode is added: "default" shows the single
			// PCP/DEI row, and "mapped" shows the class/DP mapping. Any other mode shows just the
			// mode selector.
			if(agentNode.isMibPropertyInCondition(prefix+"QosTxPortTagRemarkingMode"+suffix, "default"))
			{
				panTable.add(panel.getMibHorizonTable(false,0,null,"PCP/DEI "+Language.Configuration,rowNameDefault,null,vtDataDefault),cs);
			}
			else if(agentNode.isMibPropertyInCondition(prefix+"QosTxPortTagRemarkingMode"+suffix, "mapped"))
			{
				panTable.add(panel.getMibHorizonTable(false,0,null,Language.QoSClassDPLevel_PCP_DEI_Mapping,rowNameMap,null,vtDataMap),cs);
			}
		}


		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		if(txPort==0)
		{
			cs.gridwidth=GridBagConstraints.REMAINDER;
			panPage.add(panTable,cs);
		}
		else
		{

			cs.gridwidth=GridBagConstraints.REMAINDER;
			// In detail view, the overview link is placed both above and below the table so the
			// user can return from either end.
			panPage.add(new qosTxRemarkJButton(0),cs);
			
			cs.gridwidth=GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5),cs);
			
			cs.gridwidth=GridBagConstraints.REMAINDER;
			panPage.add(panTable,cs);
			
			cs.gridwidth=GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5),cs);
			
			cs.gridwidth=GridBagConstraints.REMAINDER;
			panPage.add(new qosTxRemarkJButton(0),cs);
		}
	}
	private void getPropPanelQoS_Port_DSCP(JPanel panPage,MibConfigPanel panel)
	{
		JPanel panTable = null;

		String prefix = "i";
		String suffix = ".0";
		int portNum = getInterfaceNum();
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
		for(int i=1;i<=portNum;i++)
		{
			suffix = "."+i;
			rowNameList.add(getPortRowName(i));
					
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			
			vtRowData.add(agentNode.getMibProperty(prefix+"QosPortDscpRxTranlateEnabled"+suffix,Language.Translation).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(prefix+"QosPortDscpRxClassifyMode"+suffix,Language.Classify).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"QosPortDscpTxRewriteMode"+suffix,Language.EgressRewrite).getMibColumn());
			vtDataList.add(vtRowData);
		}
		String nameMrg[] = {Language.Ingress};
		// The Ingress header spans two columns starting at column 0 (Translation and Classify).
		// Egress Rewrite, the third column, stays outside the merge.
		int numMrg[][] = {{0,2,1}};
		panTable = panel.getMibHorizonTable_MergeColumn(nameMrg,numMrg,true,0,Language.Port2,null,rowNameList,null,vtDataList);


		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(panTable,cs);
	}
	private void getPropPanelQoS_DSCPQoS(JPanel panPage,MibConfigPanel panel)
	{
		JPanel panTable = null;
		String prefix = "i";
		String suffix = ".0";
		
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
		// One row for each 6-bit DSCP value, 0 through 63. The row label is the number followed by
		// getQoSDSCPString(i).
		for(int i=0;i<=63;i++)
		{
			suffix = "."+i;
			rowNameList.add(i+getQoSDSCPString(i));
					
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			
			vtRowData.add(agentNode.getMibProperty(prefix+"QosDscpRxTrusted"+suffix,Language.Trust).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(prefix+"QosDscpRxToQosClass"+suffix,"QoS "+Language.Class).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"QosDscpRxToDPL"+suffix,"DP "+Language.Level).getMibColumn());
			vtDataList.add(vtRowData);
		}
		panTable = panel.getMibHorizonTable(0,"DSCP",Language.IngressClassification,rowNameList,null,vtDataList);

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(panTable,cs);
	}
	private void getPropPanelQoS_DSCPTrans(JPanel panPage,MibConfigPanel panel)
	{
		JPanel panTable = null;
		String prefix = "i";
		String suffix = ".0";
		
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
		for(int i=0;i<=63;i++)
		{
			suffix = "."+i;
			rowNameList.add(i+getQoSDSCPString(i));
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			
			vtRowData.add(agentNode.getMibProperty(prefix+"DscpRxTranslation"+suffix,Language.Translate).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"DscpRxClassify"+suffix,Language.Classify).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(prefix+"DscpTxRemapDP0"+suffix,Language.Remap+" DP0").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"DscpTxRemapDP1"+suffix,Language.Remap+" DP1").getMibColumn());
			vtDataList.add(vtRowData);
		}
		String nameMrg[] = {Language.Ingress,Language.Egress};
		// Both merge specs span two columns from offset 0. Ingress covers Translate and Classify,
		// and Egress covers Remap DP0 and DP1.
		int numMrg[][] = {{0,2,0},{0,2,0}};
		panTable = panel.getMibHorizonTable_MergeColumn(nameMrg,numMrg,true,0,"DSCP",null,rowNameList,null,vtDataList);

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(panTable,cs);
	}
	private void getPropPanelQoS_DSCPClassify(JPanel panPage,MibConfigPanel panel)
	{
		JPanel panTable = null;
		String prefix = "i";
		String suffix = ".0";
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
		// Rows are keyed by QoS class (0–7) and DP level (0–1), giving 16 rows. The label shows
		// only the class, so each class number appears twice.
		for(int i=0;i<=7;i++)
		{
			for(int j=0;j<=1;j++)
			{
				suffix = "."+i+"."+j;
				rowNameList.add(i+"");
				
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				
				vtRowData.add(agentNode.getMibProperty(prefix+"MapedQosClass"+suffix,"QoS "+Language.Class).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"MapedDPL"+suffix,"DP "+Language.Level).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"ClassifyDSCP"+suffix,"DSCP").getMibColumn());
				vtDataList.add(vtRowData);
			}
		}
		panTable = panel.getMibHorizonTable(false,0,null,null,rowNameList,null,vtDataList);

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(panTable,cs);
	}
	
	
	//QCL/QCE
	private class qclQCEJButton extends JButton{
		private int index;
		private String qceNum;
		public qclQCEJButton(int i,String qNum)
		{
			index = i;
			qceNum = qNum;
			// Index 0 stands for the list view, so it gets the list title rather than a QCE id.
			String txt = (i==0)?"QoS "+Language.ControlList:qceNum;
			setText("<html><a href>"+txt+"</a></html>");
			setCursor(new Cursor(Cursor.HAND_CURSOR));
			addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setQCLQCEIdx(index);
					ClientFrame.getNetworkPanel().refreshTool();
				}
			});
		}
	}
	
	private void getPropPanelQoS_QCL(JPanel panQoS,MibConfigPanel panel) {
		
		JPanel panPage3 = null;
		int qceIdx = getQCLQCEIdx();
		// When the index is 0, the control list is shown. Any other value shows that entry's QCE
		// page.
		if(qceIdx == 0)
		{
			panPage3 = panel.getMibVerticalPanel();
			getPropPanelQoS_QCL_List(panPage3,panel);
		}
		else
		{
			panPage3 = panel.getMibVerticalPanel();
			getPropPanelQoS_QCL_QCE(panPage3,panel);
		}
		panQoS.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel,2);
		consts.gridwidth=GridBagConstraints.REMAINDER;
		if(panPage3!=null)
			panQoS.add(panPage3,consts);
	}
	private void getPropPanelQoS_QCL_List(JPanel panPage,MibConfigPanel panel) {		
		String prefix = "i";
		String suffix = ".0";
		MibPropertyForm formAdd = agentNode.getMibProperty("InsertQCE", prefix, suffix).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteQCE", prefix, suffix).getMibItem(false);
		MibPropertyForm formDwn = agentNode.getMibProperty("MoveQceDown", prefix, suffix).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(130, 30));
		formDel.setPreferredSize(new Dimension(140, 30));
		formDwn.setPreferredSize(new Dimension(175, 30));
			
		JPanel panAddDel = panel.getMibHorizonPanel();
		panAddDel.add(formAdd);
		panAddDel.add(Box.createHorizontalStrut(10));
		panAddDel.add(formDel);
		panAddDel.add(Box.createHorizontalStrut(10));
		panAddDel.add(formDwn);
		
		suffix = ".0";
		String prefix2 = "i";
		
		Vector<JButton> rowACE = new Vector<JButton>();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// The table scans 256 entry slots, from index 1 through 256. The slot index, not QceID, is
		// what the row button passes to setQCLQCEIdx.
		for(int i=1;i<=256;i++)
		{
			suffix = "."+i;
			// rows whose QceIndex is empty are unused entries
			if(!agentNode.isMibPropertyInCondition(prefix2+"QceIndex"+suffix,""))
			{
				String qceId = agentNode.getMibPropertyValue(prefix2+"QceID"+suffix);
				rowACE.add(new qclQCEJButton(i,qceId));
				rowNameVlan2.add(i+"");
				
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(prefix2+"QcePortMembers"+suffix,Language.PortMember).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix2+"QceKeyDMacType"+suffix,"DMAC").getMibColumn());
				MibProperty propSMACMode = agentNode.getMibProperty(prefix2+"QceKeySMacMode"+suffix,"SMAC");
				// The display name is set again to "SMAC" after the lookup.
				propSMACMode.displayedName = "SMAC";
				vtRowData.add(propSMACMode.getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix2+"QceKeyTagType"+suffix,Language.TagType).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix2+"QceKeyVidMode"+suffix,"VID "+Language.Mode).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix2+"QceKeyPCP"+suffix,"PCP").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix2+"QceKeyDEI"+suffix,"DEI").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix2+"QceKeyFrameType"+suffix,Language.FrameType).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix2+"QceActionClass"+suffix,"CoS").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix2+"QceActionDPL"+suffix,"DPL").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix2+"QceActionDSCP"+suffix,"DSCP").getMibColumn());
	
				vtDataVlan2.add(vtRowData);
			}
		}
		JPanel panACL = panel.getMibVerticalPanel();
		panACL.add(panAddDel);
		panACL.add(Box.createVerticalStrut(10));
		// The merge spec reads the column count from row 0, so the table is built only when at
		// least one QCE row exists. An empty list shows just the add, delete and move buttons.
		if(rowNameVlan2.size()>0)
		{
			String nameMrg[] = {Language.Action2};
			// The Action merge starts three columns before the end of the first row, so it covers
			// the last three columns (CoS, DPL, DSCP). With 11 columns per row, that gives
			// {8,3,0}. Adding a column after DSCP would shift the merge onto the wrong headers.
			int numMrg[][] = {{vtDataVlan2.get(0).size()-3,3,0}};
			panACL.add(panel.getMibHorizonTable_MergeColumn(nameMrg,numMrg,true,0,"QCE",null,rowNameVlan2,rowACE,vtDataVlan2));
		}
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(panACL,cs);
	}
	
}
