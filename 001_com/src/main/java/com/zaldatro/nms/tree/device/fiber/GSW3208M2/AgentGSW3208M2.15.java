package com.zaldatro.nms.tree.device.fiber.GSW3208M2;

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

public class AgentGSW3208M2 extends AgentNode{

	private String prefix;

	// Link-style button that switches the QCL view to the given QCE (index 0 returns to the list)
	private class qclQCEJButton extends JButton{
		private int index;
		private String qceNum;
		public qclQCEJButton(int i, String qNum){
			index = i;
			qceNum = qNum;
			// Index 0 is the link back to the QoS control list, so it shows that title instead of
			// a QCE ID.
			String txt = i == 0 ? ("QoS " + Language.ControlList) : qceNum;
			setText("<html><a href>" + txt + "</a></html>");
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

			addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					// Only the stored index changes here; showToolView rebuilds the view, which
					// then reads the index back in getPropPanelQoS_QCL.
					AgentGSW3208M2.this.setQCLQCEIdx(index);
					ClientFrame.getNetworkPanel().showToolView();
				}
			});
		}
	}

	private void getPropPanelQoS_DSCP_QoS(JPanel panPage, MibConfigPanel panel){
		String suffix = ".0";
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
		// One row per DSCP value, 0 to 63, the full six-bit range; each property name gets the
		// value as its suffix, such as ".46".
		for(int i=0; i<=63; i++){
			suffix = "." + i;
			rowNameList.add(i + getQoSDSCPString(i));
			Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
			vtRowData2.add(agentNode.getMibProperty(prefix + "QosDscpRxTrusted" + suffix, Language.Trust).getMibCheckBox());
			vtRowData2.add(agentNode.getMibProperty(prefix + "QosDscpRxToQosClass" + suffix, "QoS " + Language.Class).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty(prefix + "QosDscpRxToDPL" + suffix, "DP " + Language.Level).getMibColumn());			
			vtDataList.add(vtRowData2);
		}		
		JPanel panTable = panel.getMibHorizonTable(0, "DSCP", Language.IngressClassification, rowNameList, null, vtDataList);
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = cs.REMAINDER;
		panPage.add(panTable, cs);
	}
	private void getPropPanelQoS_DSCP_Trans(JPanel panPage, MibConfigPanel panel){
		String suffix = ".0";
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
		for(int i=0; i<=63; i++){
			suffix = "." + i;
			rowNameList.add(i + getQoSDSCPString(i) );
			Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
			vtRowData2.add(agentNode.getMibProperty(prefix + "DscpRxTranslation" + suffix, Language.Translate).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty(prefix + "DscpRxClassify" + suffix, Language.Classify).getMibCheckBox());
			vtRowData2.add(agentNode.getMibProperty( prefix + "DscpTxRemapDP0" + suffix, Language.Remap + " DP0").getMibColumn() );	
			vtRowData2.add(agentNode.getMibProperty( prefix + "DscpTxRemapDP1" + suffix, Language.Remap + " DP1").getMibColumn() );
			vtDataList.add(vtRowData2);
		}
		String[] nameMrg = new String[]{Language.Ingress, Language.Egress};
		// Each entry groups two columns under one header: ingress holds Translate and Classify,
		// egress holds the two DP remap columns. Changing the column order above moves them out of
		// their groups.
		int[][] numMrg = new int[][]{{0, 2, 0},{0, 2, 0}};
		JPanel panTable = panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, true, 0, "DSCP", null, rowNameList, null, vtDataList);
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = cs.REMAINDER;
		panPage.add(panTable, cs);
	}
	private void getPropPanelQoS_DSCP_Classify(JPanel panPage, MibConfigPanel panel){
		String suffix = ".0";
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
		// Each of the 8 QoS classes gets two rows, one per drop precedence level 0 and 1, giving
		// suffixes ".0.0" through ".7.1" and 16 rows; both rows of a class carry the same row
		// name.
		for(int i=0; i<=7; i++){
			for(int j=0; j<=1; j++){
				suffix = "." + i + "." + j;
				rowNameList.add(i+"");
				Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
				vtRowData2.add(agentNode.getMibProperty(prefix + "MapedQosClass" + suffix, "QoS " + Language.Class).getMibColumn());
				vtRowData2.add(agentNode.getMibProperty(prefix + "MapedDPL" + suffix, "DP " + Language.Level).getMibColumn());
				vtRowData2.add(agentNode.getMibProperty(prefix + "ClassifyDSCP" + suffix, "DSCP").getMibColumn());
				vtDataList.add(vtRowData2);	
			}
		}
		JPanel panTable = panel.getMibHorizonTable(false, 0, null, null, rowNameList, null, vtDataList);
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = cs.REMAINDER;
		panPage.add(panTable, cs);
	}
	private void getPropPanelQoS_QCL(JPanel panQoS, MibConfigPanel panel){
		JPanel panPage3 = null;
		int qceNum = this.getQCLQCEIdx();
		// A QCE index of 0 selects the list of entries; any other value opens that single entry
		// for editing.
		if(qceNum == 0){
			panPage3 = panel.getMibVerticalPanel();
			getPropPanelQoS_QCL_List(panPage3, panel);
		}
		else{
			panPage3 = panel.getMibVerticalPanel();
			getPropPanelQoS_QCL_QCE(panPage3, panel);
		}	
		
		panQoS.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = consts.REMAINDER;
		if(panPage3 != null) panQoS.add(panPage3, consts);
	}
	private void getPropPanelQoS_QCL_List(JPanel panPage, MibConfigPanel panel){
		String suffix = ".0";
		// This lookup takes the name, prefix and suffix as separate arguments, unlike the joined
		// string used for the table columns.
		MibPropertyForm formAdd = agentNode.getMibProperty("InsertQCE", prefix, suffix).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteQCE", prefix, suffix).getMibItem(false);
		MibPropertyForm formDwn = agentNode.getMibProperty("MoveQceDown", prefix, suffix).getMibItem(false);
		// Fixed widths keep the three action buttons at their own sizes in the horizontal panel.
		formAdd.setPreferredSize(new Dimension(130, 30));
		formDel.setPreferredSize(new Dimension(140, 30));
		formDwn.setPreferredSize(new Dimension(175, 30));
		JPanel panAddDel = panel.getMibHorizonPanel();
		panAddDel.add(formAdd);
		panAddDel.add(Box.createHorizontalStrut(10));
		panAddDel.add(formDel);
		panAddDel.add(Box.createHorizontalStrut(10));
		panAddDel.add(formDwn);
		////QCEs
		Vector<JButton> rowACE = new Vector<JButton>();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();	
		// Slots 1 to 256 are scanned; slot 0 never names an entry because index 0 means the list
		// view.
		for(int i=1; i<=256; i++){
			suffix = "." + i;
			// A slot whose QceIndex is empty is skipped, so row names keep the slot number (for
			// example 1, 4, 9) rather than a running count, and rowACE stays aligned with the data
			// rows.
			if(!agentNode.isMibPropertyInCondition(prefix + "QceIndex" + suffix, "")){
				String qceId = agentNode.getMibPropertyValue(prefix + "QceID" + suffix);
				// The button carries the slot number, not the QCE ID, so clicking it opens the
				// entry at this slot.
				rowACE.add(new qclQCEJButton(i, qceId));
				rowNameVlan2.add(i+"");
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(prefix + "QcePortMembers" + suffix, Language.PortMember).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "QceKeyDMacType" + suffix, "DMAC").getMibColumn());
				// The displayed name is set again after lookup so the column header reads SMAC
				// even when the property already exists with another name.
				MibProperty propSMACMode = agentNode.getMibProperty(prefix + "QceKeySMacMode" + suffix, "SMAC"); propSMACMode.displayedName = "SMAC";
				vtRowData.add(propSMACMode.getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "QceKeyTagType" + suffix, Language.TagType).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "QceKeyVidMode" + suffix, "VID " + Language.Mode).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "QceKeyPCP" + suffix, "PCP").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "QceKeyDEI" + suffix, "DEI").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "QceKeyFrameType" + suffix, Language.FrameType).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "QceActionClass" + suffix, "CoS").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "QceActionDPL" + suffix, "DPL").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "QceActionDSCP" + suffix, "DSCP").getMibColumn());
				vtDataVlan2.add(vtRowData);
			}
		}
		JPanel panACL = panel.getMibVerticalPanel();
		panACL.add(panAddDel); panACL.add(Box.createVerticalStrut(10));
		// The merge spec reads the first row's width, so the table is only built when at least one
		// QCE exists; an empty list shows just the buttons.
		if(rowNameVlan2.size() > 0){
			String[] nameMrg = new String[]{Language.Action2};
			// the last three columns are grouped under the action header
			int[][] numMrg = new int[][]{{vtDataVlan2.get(0).size()-3, 3, 0}};
			panACL.add(panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, true, 0, "QCE", null, rowNameVlan2, rowACE, vtDataVlan2));	
		}		
		panPage.setLayout(new GridBagLayout());		
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = cs.REMAINDER;
		panPage.add(panACL, cs);
		
	}	
}
