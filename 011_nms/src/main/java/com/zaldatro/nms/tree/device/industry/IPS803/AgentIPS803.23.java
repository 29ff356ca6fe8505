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
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Device node for the IPS803 that builds the PTP status page from its MIB properties.
 */
public class AgentIPS803 extends AgentNode{	

	/**
	 * Link-styled button that switches the PTP status view. The view number is -1 for the
	 * overview, 0 to 3 for one clock instance, and 4 or more for the ports monitor of instance
	 * (view - 4). For example, 6 opens the ports monitor of instance 2.
	 */
	private class ptpStatusInstJButton extends JButton {
		private int instNum;

		public ptpStatusInstJButton(int inst) {
			instNum = inst;
			String txt = "";
			// The label follows the same encoding: -1 shows the overview text, 4 or more the ports
			// monitor text, and anything else the instance number.
			if (inst==-1) {
				txt = Language.Overview;
			} else if (inst>=4) {
				txt = Language.PortsMonitor;
			} else {
				txt = Language.Instance + " " + inst;
			}
			// Wrapping the text in an HTML anchor with a hand cursor makes the button look like a
			// hyperlink rather than a push button.
			this.setText("<html><a href>"+txt+"</a></html>");
			this.setCursor(new Cursor(Cursor.HAND_CURSOR));
			this.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The view number is stored on the node before the refresh, so the tool
					// rebuilds the page for the newly selected view.
					setPTPStatusInst(instNum);
					ClientFrame.getNetworkPanel().refreshTool();
				}
			});
		}
	};

	/**
	 * Fills panPage with one of three views chosen by getPTPStatusInst(). These are the overview
	 * of instances 0 to 3, the detail of one instance, or the per-port monitor of one instance.
	 * Each view ends with a single panTable placed inside panPage.
	 */
	private void getPropPanelPTP_Status(JPanel panPage, MibConfigPanel panel) {
		//Put OID Suffix
		String suffixOidStart = "i";
		// Default suffix. Each branch overwrites it with its own index suffix before building any
		// OIDs.
		String suffixOidEnd = ".0";
		int ptpInst = this.getPTPStatusInst();
		// Ports are numbered 1..portNum over the UTP and fiber ports together. With 0 ports the
		// ports monitor table is empty, and the page shows "No Entry".
		int portNum = this.getInterfaceNumUTP() + this.getInterfaceNumFiber();
		JPanel panTable;

		// Overview view: one row per instance 0..3 that passes the condition check.
		if (ptpInst==-1) {
			Vector<JButton> vtNameJButton = new Vector<JButton>();
			Vector<String> rowNameList = new Vector<String>(); //Index of the row
			Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>(); //Data of each row
			// i is the instance number used in the OID suffix. j counts only the rows actually
			// added, so it can lag behind i when an instance is skipped.
			for (int i=0, j=0; i<=3; i++) {
				suffixOidEnd = "."+i;
				// An instance is left out of the table when this check returns true for its
				// DeviceTypeStatus OID.
				if (!agentNode.isMibPropertyInCondition("iDeviceTypeStatus"+suffixOidEnd, "")) {
					//Set Instance
					ptpStatusInstJButton butInst = new ptpStatusInstJButton(i);
					// Replaces the "Instance n" text set by the constructor, so the row header
					// shows only the bare number. A click still opens instance i.
					butInst.setText("<html><a href>"+i+"</a></html>");
					vtNameJButton.add(butInst);
					//Row name
					rowNameList.add(""+i); 
					//Row data
					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

					//DeviceTypeStatus
					vtRowData.add(agentNode.getMibProperty("DeviceTypeStatus", suffixOidStart, suffixOidEnd).getMibColumn());

					//PortListStatus
					vtRowData.add(agentNode.getMibProperty("PortListStatus", suffixOidStart, suffixOidEnd).getMibCheckBoxGroup(1,portNum, 0, "", null, 
							((j==0)?true:false)));

					//put in
					vtDataList.add(vtRowData);

					// After the first added row, j is nonzero, so only that first row passes true
					// as the last argument of getMibCheckBoxGroup.
					j++;
				}
			}
			//Put into panTable
			panTable = panel.getMibVerticalPanel(Language.PTPClockStatus);
			// Every instance was skipped, so a placeholder label is shown instead of an empty
			// table.
			if (rowNameList.size()==0) {
				panTable.add(new JLabel("No Entry                           "));
			} else {
				panTable.add(
						panel.getMibHorizonTable(0, 
								Language.ClockInstance, null,
								//Prepare to make a table with these rows and data. 
								rowNameList,
								vtNameJButton, //Instance buttons as row headers
								vtDataList));
			}
		} else if (ptpInst>=4) {
			// Ports monitor view for instance ptpInst - 4. Rows are ports that pass the condition
			// check.
			Vector<String> rowNameList = new Vector<String>(); //Index of the row
			Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>(); //Data of each row
			for (int i=1; i<=portNum; i++) {
				// Two-level suffix of instance and port. For example, ptpInst 5 and port 3 give
				// ".1.3".
				suffixOidEnd = "."+(ptpInst-4)+"."+i;
				// A port is skipped when this check returns true for its PortsMonitorStat OID.
				if (!agentNode.isMibPropertyInCondition("iPortsMonitorStat"+suffixOidEnd, "")) {
					//Row name
					rowNameList.add(""+i); 
					//Row data
					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

					//PortsMonitorStat
					vtRowData.add(agentNode.getMibProperty("PortsMonitorStat", suffixOidStart, suffixOidEnd).getMibColumn());

					//PortsMonitorMDR
					vtRowData.add(agentNode.getMibProperty("PortsMonitorMDR", suffixOidStart, suffixOidEnd).getMibColumn());

					//PortsMonitorPeerMeanPathDel
					vtRowData.add(agentNode.getMibProperty("PortsMonitorPeerMeanPathDel", suffixOidStart, suffixOidEnd).getMibColumn());

					//PortsMonitorAnv
					vtRowData.add(agentNode.getMibProperty("PortsMonitorAnv", suffixOidStart, suffixOidEnd).getMibColumn());

					//PortsMonitorATo
					vtRowData.add(agentNode.getMibProperty("PortsMonitorATo", suffixOidStart, suffixOidEnd).getMibColumn());

					//PortsMonitorSyv
					vtRowData.add(agentNode.getMibProperty("PortsMonitorSyv", suffixOidStart, suffixOidEnd).getMibColumn());

					//PortsMonitorDlm
					vtRowData.add(agentNode.getMibProperty("PortsMonitorDlm", suffixOidStart, suffixOidEnd).getMibColumn());

					//PortsMonitorMPR
					vtRowData.add(agentNode.getMibProperty("PortsMonitorMPR", suffixOidStart, suffixOidEnd).getMibColumn());

					//PortsMonitorDelayAsymmetry
					vtRowData.add(agentNode.getMibProperty("PortsMonitorDelayAsymmetry", suffixOidStart, suffixOidEnd).getMibColumn());

					//PortsMonitorIngressLatency
					vtRowData.add(agentNode.getMibProperty("PortsMonitorIngressLatency", suffixOidStart, suffixOidEnd).getMibColumn());

					//PortsMonitorEgressLatency
					vtRowData.add(agentNode.getMibProperty("PortsMonitorEgressLatency", suffixOidStart, suffixOidEnd).getMibColumn());

					//PortsMonitorVersion
					vtRowData.add(agentNode.getMibProperty("PortsMonitorVersion", suffixOidStart, suffixOidEnd).getMibColumn());
					
					//put in
					vtDataList.add(vtRowData);	
				}
			}
			//Put into panTable
			panTable = panel.getMibVerticalPanel(Language.Instance+" "+(ptpInst-4)+" "+ Language.PortStatus);
			// No port passed the check, or portNum is 0.
			if (rowNameList.size()==0) {
				panTable.add(new JLabel("No Entry                           "));
			} else {
				// Null row buttons make the port numbers plain headers, not links.
				panTable.add(
						panel.getMibHorizonTable(0, 
								Language.Port2, null,
								//Prepare to make a table with these rows and data. 
								rowNameList,
								null,
								vtDataList));
			}	
		} else {
			// Single-instance view. Every property of this instance uses the suffix ".n", where n
			// is 0 to 3.
			suffixOidEnd = "."+(ptpInst);
			//ClockStatus
			panTable = panel.getMibVerticalPanel(Language.Instance+" "+ptpInst+" " + Language.Status4);	
			panTable.setLayout(new GridBagLayout());
			GridBagConstraints cs = new GridBagConstraints();
			cs.anchor = GridBagConstraints.WEST;
			cs.fill = GridBagConstraints.NONE;
			// REMAINDER ends the row after each component, so the sub-tables stack vertically.
			cs.gridwidth = GridBagConstraints.REMAINDER;
			// The whole instance detail is built only when the PTPTimeStatus check returns false.
			// Otherwise the page shows only a placeholder.
			if (!agentNode.isMibPropertyInCondition("iPTPTimeStatus"+suffixOidEnd, "")) {
				String index				;

				//Local clock current time and time of clock reference
				Vector<String> rowNameLocal				= new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataLocal = new Vector<Vector<MibPropertyForm>>();

				//Row Data
				Vector<MibPropertyForm> vtRowDataLocal = new Vector<MibPropertyForm>();
				// The empty index gives most tables a blank row header.
				index = "";
				rowNameLocal.add(index);

				//PTPTimeStatus
				vtRowDataLocal.add(agentNode.getMibProperty("PTPTimeStatus", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockAdjustmentmethodStatus
				vtRowDataLocal.add(agentNode.getMibProperty("ClockAdjustmentmethodStatus", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockConfigIndex, shown as a link to the ports monitor
				MibProperty mib = agentNode.getMibProperty("ClockConfigIndex", suffixOidStart, suffixOidEnd);
				// The column is titled with the ports monitor text and not with the property's own
				// name.
				mib.displayedName = Language.PortsMonitor;
				// Rendered as a button that opens view ptpInst + 4, the ports monitor of this same
				// instance.
				vtRowDataLocal.add(mib.getMibFakeButton(new ptpStatusInstJButton(ptpInst+4)));

				//put in
				vtDataLocal.add(vtRowDataLocal);

				//DefaultDataSet Part1
				// [ClockId   ]
				Vector<String> rowNameDefault1				  = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataDefault1 = new Vector<Vector<MibPropertyForm>>();
				Vector<MibPropertyForm> vtRowDataDefault1 = new Vector<MibPropertyForm>();
				// This is the only sub-table whose row header shows the instance number. "" +
				// ptpInst gives "2" for instance 2.
				rowNameDefault1.add(index+ptpInst); 

				//ClockIdDeviceTypeStatus
				vtRowDataDefault1.add(agentNode.getMibProperty("ClockIdDeviceTypeStatus", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockId2StepFlag
				vtRowDataDefault1.add(agentNode.getMibProperty("ClockId2StepFlag", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockIdPorts
				vtRowDataDefault1.add(agentNode.getMibProperty("ClockIdPorts", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockIdClockIdentity
				vtRowDataDefault1.add(agentNode.getMibProperty("ClockIdClockIdentity", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockIdDom
				vtRowDataDefault1.add(agentNode.getMibProperty("ClockIdDom", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockIdClockQuality
				vtRowDataDefault1.add(agentNode.getMibProperty("ClockIdClockQuality", suffixOidStart, suffixOidEnd).getMibColumn());

				vtDataDefault1.add(vtRowDataDefault1);



				//DefaultDataSet Part2  
				Vector<String> rowNameDefault2				   = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataDefault2 = new Vector<Vector<MibPropertyForm>>();
				Vector<MibPropertyForm> vtRowDataDefault2 = new Vector<MibPropertyForm>();
				rowNameDefault2.add(index); 

				//ClockIdPri1
				vtRowDataDefault2.add(agentNode.getMibProperty("ClockIdPri1", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockIdPri2
				vtRowDataDefault2.add(agentNode.getMibProperty("ClockIdPri2", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockIdProtocol
				vtRowDataDefault2.add(agentNode.getMibProperty("ClockIdProtocol", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockIdOneWay
				vtRowDataDefault2.add(agentNode.getMibProperty("ClockIdOneWay", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockIdVLANTagEnable
				vtRowDataDefault2.add(agentNode.getMibProperty("ClockIdVLANTagEnable", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockIdVID
				vtRowDataDefault2.add(agentNode.getMibProperty("ClockIdVID", suffixOidStart, suffixOidEnd).getMibColumn());

				//ClockIdPCP
				vtRowDataDefault2.add(agentNode.getMibProperty("ClockIdPCP", suffixOidStart, suffixOidEnd).getMibColumn());

				vtDataDefault2.add(vtRowDataDefault2);	 
				// JPanel - default data
				JPanel panDefault = panel.getMibVerticalPanel(Language.ClockDefaultDataSet);	
				panDefault.setLayout(new GridBagLayout());
				GridBagConstraints csDefault = new GridBagConstraints();
				csDefault.anchor = GridBagConstraints.WEST;
				csDefault.fill = GridBagConstraints.NONE;
				csDefault.gridwidth = GridBagConstraints.REMAINDER;
				// Part 1 carries the column header and title. Part 2 is drawn below it with the
				// false flag and no titles, so the default data set reads as one wide table split
				// in two.
				panDefault.add(panel.getMibHorizonTable(0, 
						Language.ClockId, null,
						//Prepare to make a table with these rows and data. 
						rowNameDefault1,
						null,
						vtDataDefault1), csDefault);
				// A 5-pixel gap between the two parts.
				panDefault.add(Box.createVerticalStrut(5), csDefault);
				panDefault.add(panel.getMibHorizonTable(false, 0, 
						null, null,
						rowNameDefault2,
						null,
						vtDataDefault2), csDefault);



				// [Clock Current Data set]
				Vector<String> rowNameCurrent				   = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataCurrent = new Vector<Vector<MibPropertyForm>>();
				Vector<MibPropertyForm> vtRowDataCurrent = new Vector<MibPropertyForm>();
				rowNameCurrent.add(index); 

				//stpRm
				vtRowDataCurrent.add(agentNode.getMibProperty("stpRm", suffixOidStart, suffixOidEnd).getMibColumn());

				//OffsetFromMaster
				vtRowDataCurrent.add(agentNode.getMibProperty("OffsetFromMaster", suffixOidStart, suffixOidEnd).getMibColumn());

				//MeanPathDelay
				vtRowDataCurrent.add(agentNode.getMibProperty("MeanPathDelay", suffixOidStart, suffixOidEnd).getMibColumn());

				//SlavePort
				vtRowDataCurrent.add(agentNode.getMibProperty("SlavePort", suffixOidStart, suffixOidEnd).getMibColumn());

				//SlaveState
				vtRowDataCurrent.add(agentNode.getMibProperty("SlaveState", suffixOidStart, suffixOidEnd).getMibColumn());

				vtDataCurrent.add(vtRowDataCurrent);				


				// [Clock Parent data set]
				//ParentDataSet Part 1
				Vector<String> rowNameParent1				   = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataParent1 = new Vector<Vector<MibPropertyForm>>();
				Vector<MibPropertyForm> vtRowDataParent1 = new Vector<MibPropertyForm>();
				rowNameParent1.add(index); 

				//ParentPortIdentity
				vtRowDataParent1.add(agentNode.getMibProperty("ParentPortIdentity", suffixOidStart, suffixOidEnd).getMibColumn());

				//ParentPort
				vtRowDataParent1.add(agentNode.getMibProperty("ParentPort", suffixOidStart, suffixOidEnd).getMibColumn());

				//ParentPStat
				vtRowDataParent1.add(agentNode.getMibProperty("ParentPStat", suffixOidStart, suffixOidEnd).getMibColumn());

				//ParentVar
				vtRowDataParent1.add(agentNode.getMibProperty("ParentVar", suffixOidStart, suffixOidEnd).getMibColumn());

				//ParentChangeRate
				vtRowDataParent1.add(agentNode.getMibProperty("ParentChangeRate", suffixOidStart, suffixOidEnd).getMibColumn());

				//ParentGrandMasterIdentity
				vtRowDataParent1.add(agentNode.getMibProperty("ParentGrandMasterIdentity", suffixOidStart, suffixOidEnd).getMibColumn());

				vtDataParent1.add(vtRowDataParent1);				


				//ParentDataSet Part 2
				Vector<String> rowNameParent2				   = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataParent2 = new Vector<Vector<MibPropertyForm>>();
				Vector<MibPropertyForm> vtRowDataParent2 = new Vector<MibPropertyForm>();
				rowNameParent2.add(index); 

				//ParentGrandMasterClockQuality
				vtRowDataParent2.add(agentNode.getMibProperty("ParentGrandMasterClockQuality", suffixOidStart, suffixOidEnd).getMibColumn());

				//ParentPri1
				vtRowDataParent2.add(agentNode.getMibProperty("ParentPri1", suffixOidStart, suffixOidEnd).getMibColumn());

				//ParentPri2
				vtRowDataParent2.add(agentNode.getMibProperty("ParentPri2", suffixOidStart, suffixOidEnd).getMibColumn());

				vtDataParent2.add(vtRowDataParent2);	
				// JPanel - Parent Data - 2 parts
				JPanel panParent = panel.getMibVerticalPanel(Language.ClockParentDataSet);	
				panParent.setLayout(new GridBagLayout());
				GridBagConstraints csParent = new GridBagConstraints();
				csParent.anchor = GridBagConstraints.WEST;
				csParent.fill = GridBagConstraints.NONE;
				csParent.gridwidth = GridBagConstraints.REMAINDER;

				// Both parent parts use the untitled form. The panel's own title names the data
				// set.
				panParent.add(panel.getMibHorizonTable(false, 0, 
						null, null,
						rowNameParent1,
						null,
						vtDataParent1), csParent);
				panParent.add(Box.createVerticalStrut(5), csDefault);
				panParent.add(panel.getMibHorizonTable(false, 0, 
						null, null,
						rowNameParent2,
						null,
						vtDataParent2), csParent);




				// [Clock Time Properties Data set]
				Vector<String> rowNameTime				   = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataTime = new Vector<Vector<MibPropertyForm>>();
				Vector<MibPropertyForm> vtRowDataTime = new Vector<MibPropertyForm>();
				rowNameTime.add(index); 

				//TimePropertiesDataSetUtcOffsetStatus
				vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetUtcOffsetStatus", suffixOidStart, suffixOidEnd).getMibColumn());

				//TimePropertiesDataSetValidStatus
				vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetValidStatus", suffixOidStart, suffixOidEnd).getMibColumn());

				//TimePropertiesDataSetleap59Status
				vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetleap59Status", suffixOidStart, suffixOidEnd).getMibColumn());

				//TimePropertiesDataSetleap61Status
				vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetleap61Status", suffixOidStart, suffixOidEnd).getMibColumn());

				//TimePropertiesDataSetTimeTracStatus
				vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetTimeTracStatus", suffixOidStart, suffixOidEnd).getMibColumn());

				//TimePropertiesDataSetFreqTracStatus
				vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetFreqTracStatus", suffixOidStart, suffixOidEnd).getMibColumn());

				//TimePropertiesDataSetptpTimeScaleStatus
				vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetptpTimeScaleStatus", suffixOidStart, suffixOidEnd).getMibColumn());

				//TimePropertiesDataSetTimeSourceStatus
				vtRowDataTime.add(agentNode.getMibProperty("TimePropertiesDataSetTimeSourceStatus", suffixOidStart, suffixOidEnd).getMibColumn());

				vtDataTime.add(vtRowDataTime);				



				// [Filter Parameters]
				Vector<String> rowNameFilter				   = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataFilter = new Vector<Vector<MibPropertyForm>>();
				Vector<MibPropertyForm> vtRowDataFilter = new Vector<MibPropertyForm>();
				rowNameFilter.add(index); 

				//FilterParametersDelayFilterStatus
				vtRowDataFilter.add(agentNode.getMibProperty("FilterParametersDelayFilterStatus", suffixOidStart, suffixOidEnd).getMibColumn());

				//FilterParametersPeriodStatus
				vtRowDataFilter.add(agentNode.getMibProperty("FilterParametersPeriodStatus", suffixOidStart, suffixOidEnd).getMibColumn());

				//FilterParametersDistStatus
				vtRowDataFilter.add(agentNode.getMibProperty("FilterParametersDistStatus", suffixOidStart, suffixOidEnd).getMibColumn());

				vtDataFilter.add(vtRowDataFilter);				

				// Unicast Slave Configuration
				Vector<String> rowNameUnicast				 = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataUnicast = new Vector<Vector<MibPropertyForm>>();

				// Five fixed unicast slave rows, 0..4. No condition check is made, so they are
				// always shown. The suffix gains the row index, for example ".2.4" for instance 2,
				// row 4.
				for (int i=0; i<=4; i++) {
					rowNameUnicast.add(i+""); 
					//Row data
					Vector<MibPropertyForm> vtRowDataUnicast = new Vector<MibPropertyForm>();

					//Duration
					vtRowDataUnicast.add(agentNode.getMibProperty("UnicastSlaveStatusDuration", suffixOidStart, (suffixOidEnd+"."+i)).getMibColumn());

					//IpAddress
					vtRowDataUnicast.add(agentNode.getMibProperty("UnicastSlaveStatusIpAddress", suffixOidStart, (suffixOidEnd+"."+i)).getMibColumn());

					//Grant
					vtRowDataUnicast.add(agentNode.getMibProperty("UnicastSlaveStatusGrant", suffixOidStart, (suffixOidEnd+"."+i)).getMibColumn());

					//CommState
					vtRowDataUnicast.add(agentNode.getMibProperty("UnicastSlaveStatusCommState", suffixOidStart, (suffixOidEnd+"."+i)).getMibColumn());

					vtDataUnicast.add(vtRowDataUnicast);			
				}

				//Put into panTable
				panTable.add(
						//LOCAL clock current time and time of clock reference
						panel.getMibHorizonTable(false, 0, 
								null, Language.LocalClockCurrentTime, //Set table name
								//Prepare to make a table with these rows and data. 
								rowNameLocal,
								null,
								vtDataLocal), cs);

				panTable.add(
						panDefault, cs);

				panTable.add(
						//Clock current data set (e.g. offset to the master clock)
						panel.getMibHorizonTable(false, 0, 
								null, Language.ClockCurrentDataSet, //Set table name
								//Prepare to make a table with these rows and data. 
								rowNameCurrent,
								null,
								vtDataCurrent), cs);

				//Clock parent data set
				panTable.add(
						panParent, cs);

				panTable.add(
						panel.getMibHorizonTable(false, 0, 
								null, Language.ClockTimePropertiesDataSet, //Set table name
								//Prepare to make a table with these rows and data. 
								rowNameTime,
								null,
								vtDataTime), cs);

				panTable.add(
						panel.getMibHorizonTable(false, 0, 
								null, Language.FilterParameter, //Set table name
								//Prepare to make a table with these rows and data. 
								rowNameFilter,
								null,
								vtDataFilter), cs);  


				panTable.add(
						panel.getMibHorizonTable(0, 
								Language.Index, Language.UnicastSlaveConfiguration,
								//Prepare to make a table with these rows and data. 
								rowNameUnicast,
								null,
								vtDataUnicast), cs);
			} else {
				// Placeholder when the instance's PTPTimeStatus check returns true.
				panTable.add(new JLabel("No Entry                           "), cs);
			}
		}

		//Add navigation buttons
		panPage.setLayout(new GridBagLayout());
		// Every component gets gridwidth REMAINDER, so panPage stacks them in a single column.
		GridBagConstraints cs = this.getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(
				panTable
				, cs);   
		if (ptpInst==-1) {
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);  
		} else if (ptpInst>=4) {
			// Ports monitor view: a link back to the owning instance (ptpInst - 4) both above and
			// below the table, each separated by a 5-pixel gap.
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new ptpStatusInstJButton(ptpInst-4), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);  

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new ptpStatusInstJButton(ptpInst-4), cs);
		} else {
			// Instance view: a link back to the overview (-1) both above and below the table.
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new ptpStatusInstJButton(-1), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);  

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new ptpStatusInstJButton(-1), cs); 
		}
	}
}
