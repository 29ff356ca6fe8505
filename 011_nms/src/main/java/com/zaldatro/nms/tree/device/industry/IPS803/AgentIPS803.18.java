package com.zaldatro.nms.tree.device.industry.IPS803;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

public class AgentIPS803 extends AgentNode {
	
	/**
	 * Link-styled button naming one ingress port, or the overview when the port is 0. A click
	 * stores the port as the tag-map selection and refreshes the tool, so the classification page
	 * is rebuilt for that port.
	 */
	private class qosRxTagMapJButton extends JButton{
		private int portNum;
		public qosRxTagMapJButton(int port){
			portNum = port;
			String txt = portNum==0 
					? Language.Overview 
					: getPortRowName(portNum);
			txt = "<html><a href>"+txt+"</a></html>";
			this.setText(txt);
			this.setCursor(new Cursor(Cursor.HAND_CURSOR));
			this.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					setQoSTagMapRxPort(portNum);
					ClientFrame.getNetworkPanel().refreshTool();	
				}
			});
		}
	}

	/**
	 * Same pattern as the tag-map button, for the egress scheduler page. Port 0 returns to the
	 * all-ports overview.
	 */
	private class qosTxSchedulerJButton extends JButton{
		private int portNum;
		public qosTxSchedulerJButton(int port){
			portNum = port;
			String txt = portNum==0 
					? Language.Overview 
					: getPortRowName(portNum);
			txt = "<html><a href>"+txt+"</a></html>";
			
			this.setText(txt);
			this.setCursor(new Cursor(Cursor.HAND_CURSOR));
			this.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					setQoSSchedulerTxPort(portNum);
					ClientFrame.getNetworkPanel().refreshTool();		
				}
			});
		}
	}
	
	/**
	 * Same pattern as the tag-map button, for the egress shaping page. Port 0 returns to the
	 * all-ports overview.
	 */
	private class qosTxShapingJButton extends JButton{
		private int portNum;
		public qosTxShapingJButton(int port){
			portNum = port;
			String txt = portNum==0 
					? Language.Overview 
					: getPortRowName(portNum);
			txt = "<html><a href>"+txt+"</a></html>";
			
			this.setText(txt);
			this.setCursor(new Cursor(Cursor.HAND_CURSOR));
			this.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					setQoSShapingTxPort(portNum);
					ClientFrame.getNetworkPanel().refreshTool();		
				}
			});
		}
	}	

	/**
	 * Builds the ingress classification page. A stored port of 0 shows one row per interface with
	 * a link to each port. Any other value shows that port's PCP/DEI mapping table.
	 */
	private void getPropPanelQoS_Port_Classify(JPanel panPage, MibConfigPanel panel){
		final String prefix = "i";
		String suffix = ".0";
		int tagMapPort = getQoSTagMapRxPort();
		JPanel panTable;
		
		if(tagMapPort ==0){
			//Overview table of all ports
			panTable = panel.getMibVerticalPanel();
			int portNum = getInterfaceNum(); 
			Vector<JButton> vtNameJButton = new Vector<JButton>();
			Vector<String> rowNameList = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
			// Ports are numbered from 1, so the MIB index suffix is ".port", for example ".4" for
			// port 4.
			for(int i=1;i<=portNum;i++){
				suffix = "."+i;
				vtNameJButton.add(new qosRxTagMapJButton(i));
				rowNameList.add(getPortRowName(i));
				Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
				vtRowData2.add(
						agentNode.getMibProperty(prefix + "QosRxPortQosClass"+ suffix, "QoS " + Language.Class).getMibColumn());
				vtRowData2.add(
						agentNode.getMibProperty(prefix + "QosRxPortDpLevel"+ suffix, "DP " + Language.Level).getMibColumn());
				vtRowData2.add(
						agentNode.getMibProperty(prefix + "QosRxPortPCP"+ suffix,"PCP").getMibColumn());
				vtRowData2.add(
						agentNode.getMibProperty(prefix + "QosRxPortDEI"+ suffix,"DEI").getMibColumn());
				vtRowData2.add(
						agentNode.getMibProperty(prefix + "QosRxPortTagClassified"+ suffix,Language.TagClassification).getMibColumn());
				vtRowData2.add(
						agentNode.getMibProperty(prefix + "QosRxPortDscpBased"+ suffix,Language.DSCPBased).getMibCheckBox());
				vtDataList.add(vtRowData2);
			}
			
			panTable.add(panel.getMibHorizonTable(0, Language.Port2, Language.IngressPort, 
					rowNameList, vtNameJButton, vtDataList));	
			
		}else{ //per port QoS
			//PCP-DEI mapping table
			panTable = panel.getMibVerticalPanel(Language.IngressPort + " " + getPortRowName(tagMapPort) +" "+Language.TagClassification);
			Vector<String> rowNamePort =  new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();
			
			// This loop runs once, for the selected port only. It yields 8 PCP values times 2 DEI
			// values, so 16 mapping rows.
			for(int i=tagMapPort;i<=tagMapPort;i++){
				for(int j=0;j<=7;j++){
					for(int k=0; k<=1;k++){
						// The index is port, PCP, DEI. For example, port 3 with PCP 5 and DEI 1
						// gives ".3.5.1".
						suffix = "." + tagMapPort + "." + j +"." +k;
						rowNamePort.add(getPortRowName(i));
						
						Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
						vtRowData2.add(
								agentNode.getMibProperty(prefix + "QosRxPortMappingOfPCP"+ suffix,"PCP").getMibColumn());
						vtRowData2.add(
								agentNode.getMibProperty(prefix + "QosRxPortMappingOfDEI"+ suffix,"DEI").getMibColumn());
						vtRowData2.add(
								agentNode.getMibProperty(prefix + "QosRxPortMappingToQosClass"+ suffix,"QoS " + Language.Class).getMibColumn());
						vtRowData2.add(
								agentNode.getMibProperty(prefix + "QosRxPortMappingToDpLevel"+ suffix,"DP " + Language.Level).getMibColumn());
						vtDataPort.add(vtRowData2);
					}
				}
			}
			panTable.setLayout(new GridBagLayout());
			GridBagConstraints cs = new GridBagConstraints();
			cs.anchor=GridBagConstraints.WEST;
			cs.fill=GridBagConstraints.NONE;
			// The tag classification switch is indexed by port alone, not by PCP/DEI.
			suffix = "." + tagMapPort;
			//Tag classification
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panTable.add(agentNode.getMibProperty(prefix + "QosRxPortTagClassified"+ suffix,Language.TagClassification).getMibItem(false),cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panTable.add(Box.createVerticalStrut(5),cs);	
			
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panTable.add(panel.getMibHorizonTable(false, 0, null, Language.PCP_DEI_QoSClassDPLevelMapping,
					rowNamePort, null, vtDataPort) ,cs);
		}
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
		
		
		if (tagMapPort ==0){
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);
		} else { 
			// In the per-port view an overview link sits above and below the table, so the user
			// can return without scrolling.
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new qosRxTagMapJButton(0), cs);	
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);		
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new qosRxTagMapJButton(0), cs);	
		}		
	}
	
	//Port policing
	private void getPropPanelQoS_Port_PortPolicy(JPanel panPage, MibConfigPanel panel){
		final String prefix = "i";
		String suffix = ".0";
		int portNum = getInterfaceNum(); 
		
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
		for(int i=1;i<=portNum;i++){
			suffix = "."+i;
			String port = getPortRowName(i);
			rowNameList.add(port);
			
			Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
			vtRowData2.add(
					agentNode.getMibProperty(prefix + "QosRxPortPolicyEnabled"+ suffix,Language.Enable).getMibCheckBox());
			vtRowData2.add(
					agentNode.getMibProperty(prefix + "QosRxPortPolicyRate"+ suffix,Language.Rate).getMibColumn());
			vtRowData2.add(
					agentNode.getMibProperty(prefix + "QosRxPortPolicyUnit"+ suffix,Language.Unit2).getMibColumn());
			vtDataList.add(vtRowData2);
		}
		
		JPanel panTable = panel.getMibHorizonTable(0, Language.Port2, Language.IngressPort, 
				rowNameList, null, vtDataList);	
		
		//Result
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);	

	}
	
	/**
	 * Builds the egress scheduler page. Port 0 shows queue weights for all ports. Any other port
	 * shows that port's scheduler and shaper tables.
	 */
	private void getPropPanelQoS_Port_Schedule(JPanel panPage, MibConfigPanel panel){
		final String prefix = "i";
		String suffix = ".0";
		int txPort = getQoSSchedulerTxPort();
		JPanel panTable;
		
		if (txPort == 0){
			//table for queue weight
			int portNum = getInterfaceNum(); 
			Vector<JButton> vtNameJButton = new Vector<JButton>();
			Vector<String> rowNameList = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
			for(int i=1;i<=portNum;i++){
				suffix = "."+i;
				vtNameJButton.add(new qosTxSchedulerJButton(i));
				rowNameList.add(getPortRowName(i));
				Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
				
				vtRowData2.add(
						agentNode.getMibProperty(prefix + "QosTxPortSchedulerMode"+ suffix,Language.SchedulerMode).getMibColumn());
				// Only queues 0 to 5 carry a weight percent, so each row holds the scheduler mode
				// plus six queue columns Q0 to Q5.
				for(int j = 0; j<=5; j++){
					suffix = "." + i + "." + j;
					MibProperty propQ = agentNode.getMibProperty(prefix + "QosTxPortQueuePercent"+ suffix);
					propQ.displayedName = "Q"+j;
					vtRowData2.add(propQ.getMibColumn());
				}
				vtDataList.add(vtRowData2);
			}
			
			String[] nameMrg =  {Language.Weight+" (%)"};
			// The merge spec must stay in step with the row layout above, which is one mode column
			// followed by six queue columns under the weight header.
			int[][] numMrg = {{1,6,0}};
			panTable = panel.getMibVerticalPanel();
			panTable.add(panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, true, 0, Language.Port2, Language.EgressPort, 
					rowNameList, vtNameJButton, vtDataList));	
		} else { 
			//Per port: Scheduler table & Shaper table
			panTable = panel.getMibVerticalPanel(Language.EgressPort + " " + getPortRowName(txPort) +" "+Language.SchedulerAndShaper);
			// The scheduling and shaping pages share this per-port builder, so both show the same
			// tables for a given port.
			getPropPanelQoS_Port_SchedulerShaper(panTable, panel, txPort);			
		}
		
		//Result
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		
		if (txPort == 0){
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);	

		}else { 
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new qosTxSchedulerJButton(0), cs);	
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);	
			
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new qosTxSchedulerJButton(0), cs);	

		}
	}
	
	/**
	 * Fills panTable with the scheduler mode item on top, then the queue shaper, queue scheduler
	 * and port shaper tables for one egress port.
	 */
	private void getPropPanelQoS_Port_SchedulerShaper(JPanel panTable, MibConfigPanel panel, int txPort){
		final String prefix = "i";
		String suffix = ".0";
		//table for Queue Shaper		
		Vector<String> rowNameQShap = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataQShap = new Vector<Vector<MibPropertyForm>>();
		for(int i=txPort; i<=txPort; i++){
			// All eight queues 0 to 7 have a shaper, while the scheduler table below covers only
			// queues 0 to 5.
			for(int j=0;j<=7;j++){
				// The index is port and queue. For example, port 2, queue 7 gives ".2.7".
				suffix = "."+txPort+"."+j;
				rowNameQShap.add("Q"+j);
				Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
				MibProperty propQ1 = agentNode.getMibProperty(prefix + "QosTxPortQueueShaperEnabled"+ suffix);
				propQ1.displayedName = Language.Enable;
				vtRowData2.add(propQ1.getMibCheckBox());
				MibProperty propQ2 = agentNode.getMibProperty(prefix + "QosTxPortQueueShaperRate"+ suffix);
				propQ2.displayedName = Language.Rate;
				vtRowData2.add(propQ2.getMibColumn());
				vtRowData2.add(agentNode.getMibProperty(prefix + "QosTxPortQueueShaperExcess"+ suffix, Language.ExcessiveBandwidth).getMibCheckBox());								vtDataQShap.add(vtRowData2);
			}
		}
		
		//table for scheduler weight
		Vector<String> rowNameQSheduler = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataQScheduler = new Vector<Vector<MibPropertyForm>>();
		for(int i=txPort; i<=txPort; i++){
			for(int j=0;j<=5;j++){
				suffix = "."+txPort+"."+j;
				rowNameQSheduler.add("Q"+j);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(prefix + "QosTxPortQueueWeight"+ suffix, Language.Weight).getMibColumn());
				MibProperty propQ = agentNode.getMibProperty(prefix + "QosTxPortQueuePercent"+ suffix);
				propQ.displayedName = Language.Percent+"(%)";
				vtRowData.add(propQ.getMibColumn());
				vtDataQScheduler.add(vtRowData);
			}
		}
		//table for Port shaper		
		Vector<String> rowNamePShaper = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataPShaper = new Vector<Vector<MibPropertyForm>>();
		for(int i=txPort; i<=txPort; i++){
			suffix = "."+txPort;
			// The port shaper is a single row labelled "S", indexed by port alone.
			rowNamePShaper.add("S");
			Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
			MibProperty propP1 = agentNode.getMibProperty(prefix + "QosTxPortShaperEnabled"+ suffix);
			propP1.displayedName = Language.Enable;
			vtRowData2.add(propP1.getMibCheckBox());
			MibProperty propP2 = agentNode.getMibProperty(prefix + "QosTxPortShaperRate"+ suffix);
			propP2.displayedName = Language.Rate;
			vtRowData2.add(propP2.getMibColumn());
			vtDataPShaper.add(vtRowData2);
		}
		//Tables of queue shaper, queue scheduler (weighted mode only) and port shaper
		JPanel panConfig = panel.getMibVerticalPanel();
		panConfig.setLayout(new GridBagLayout());
		GridBagConstraints cs2=new GridBagConstraints();
		// gridwidth stays at its default until the port shaper, so the queue shaper and scheduler
		// tables sit side by side. The port shaper then closes the row.
		cs2.anchor=GridBagConstraints.NORTH;
		cs2.fill=GridBagConstraints.NONE;
		
			panConfig.add(panel.getMibHorizonTable(0, null, Language.QueueShaper, 
					rowNameQShap, null, vtDataQShap), cs2);
		
		suffix = "."+txPort;
		// The weight table is shown only while the port's scheduler mode reads "weighted". In
		// other modes the weights are hidden.
		if(agentNode.isMibPropertyInCondition(prefix + "QosTxPortSchedulerMode"+ suffix, "weighted"))
			panConfig.add(panel.getMibHorizonTable(0, null, Language.QueueScheduler, 
					rowNameQSheduler, null, vtDataQScheduler), cs2);
		cs2.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panel.getMibHorizonTable(0, null, Language.PortShaper, 
				rowNamePShaper, null, vtDataPShaper), cs2);
		
		//panel of scheduler mode and tables
		panTable.setLayout(new GridBagLayout());
		GridBagConstraints cs3 = getMibPanelCst_Leaf();
		suffix = "."+txPort;
		cs3.gridwidth = GridBagConstraints.REMAINDER;
		panTable.add(agentNode.getMibProperty(prefix + "QosTxPortSchedulerMode"+ suffix, Language.SchedulerMode).getMibItem(false),cs3);
		cs3.gridwidth = GridBagConstraints.REMAINDER;
		panTable.add(Box.createVerticalStrut(5),cs3);
		cs3.gridwidth = GridBagConstraints.REMAINDER;
		panTable.add(panConfig,cs3);
	}
	
	//QoS Shaping
	private void getPropPanelQoS_Port_Shap(JPanel panPage, MibConfigPanel panel){
		final String prefix = "i";
		String suffix = ".0";
		int txPort = getQoSShapingTxPort();
		JPanel panTable;
		if(txPort ==0){
			//Overview table of all ports
			int portNum = getInterfaceNum(); 
			Vector<JButton> vtNameJButton = new Vector<JButton>();
			Vector<String> rowNameList = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
			
			for(int i=1; i<=portNum; i++){
				suffix = "."+i;
				vtNameJButton.add(new qosTxShapingJButton(i));
				rowNameList.add(getPortRowName(i));
				Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
				
				for(int j=0;j<=7;j++){
					suffix = "."+i+"."+j;
					MibProperty propQ;
					// Each queue cell shows the rate when that queue's shaper is enabled, and
					// otherwise its enable checkbox, so disabled shapers can be switched on from
					// the overview.
					if(agentNode.isMibPropertyInCondition(prefix + "QosTxPortQueueShaperEnabled"+ suffix, "true")){
						propQ = agentNode.getMibProperty(prefix + "QosTxPortQueueShaperRate"+ suffix);
						vtRowData2.add(propQ.getMibColumn());
					} else {
						propQ = agentNode.getMibProperty(prefix + "QosTxPortQueueShaperEnabled"+ suffix);
						vtRowData2.add(propQ.getMibCheckBox());
					}
					// The header name is set after the branch so the column reads Q0 to Q7
					// whichever property fills the cell.
					propQ.displayedName = "Q"+j;	
				}
				suffix = "."+i;
				MibProperty propP;
				// The port-level cell follows the same rule: rate when enabled, checkbox when not.
				if(agentNode.isMibPropertyInCondition(prefix + "QosTxPortShaperEnabled"+ suffix, "true")){
					propP = agentNode.getMibProperty(prefix + "QosTxPortShaperRate"+ suffix);
					vtRowData2.add(propP.getMibColumn());
				} else {
					propP = agentNode.getMibProperty(prefix + "QosTxPortShaperEnabled"+ suffix);
					vtRowData2.add(propP.getMibCheckBox());
				}
				propP.displayedName = Language.Port2;
				vtDataList.add(vtRowData2);
			}
			
			String[] nameMrg =  {Language.Shaper};
			// Each row holds 8 queue cells plus 1 port cell, so 9 columns fall under the shaper
			// header. This must change if the queue count does.
			int[][] numMrg = {{0,9,0}};
			panTable = panel.getMibVerticalPanel();
			panTable.add(panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, true, 0, Language.Port2, Language.EgressPort, 
					rowNameList, vtNameJButton, vtDataList));	
			
		}else{ //per port QoS
			//Shaper table
			panTable = panel.getMibVerticalPanel(Language.EgressPort + " " + getPortRowName(txPort) +" "+Language.SchedulerAndShaper);
			getPropPanelQoS_Port_SchedulerShaper(panTable, panel, txPort);
		}
		
		//Result according to condition
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		
		if (txPort ==0){
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);
			
		} else { 
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new qosTxShapingJButton(0), cs);	
			cs.gridwidth = GridBagConstraints.REMAINDER;
			// The spacers here are 15 pixels high, wider than the 5-pixel gaps on the other pages.
			panPage.add(Box.createVerticalStrut(15), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);
			
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(15), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new qosTxShapingJButton(0), cs);	
		}
	}	
}
