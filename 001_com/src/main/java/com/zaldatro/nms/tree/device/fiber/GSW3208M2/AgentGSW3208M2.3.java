package com.zaldatro.nms.tree.device.fiber.GSW3208M2;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AgentGSW3208M2 extends AgentNode{
	
	private String prefix;
	
	//--------------------------port-----------------------------
	private JPanel getPropPanelPort_Config(final MibConfigPanel panel){
		String oidPortSuffix = ".0";
		Vector<MibPropertyForm> vtRowData;
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		// Covers every UTP and fiber port, numbered from 1. The UTP ports come first, so i <=
		// getInterfaceNumUTP() below marks a copper port.
		int portNum = getInterfaceNumUTP()+getInterfaceNumFiber();
		for(int i=1; i<=portNum; i++){
			rowName.add(getPortRowName(i));
			oidPortSuffix = ("."+i);
			vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix+"PortLink"+oidPortSuffix, Language.Link1).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"PortSpeedCurrent"+oidPortSuffix, Language.Speed).getMibColumn());
			if(i <= getInterfaceNumUTP()){
				String[] filterOptions = {"detection"};
				vtRowData.add(agentNode.getMibProperty(prefix+"PortSpeedMode"+oidPortSuffix, Language.Mode).getMibColumn(filterOptions));
			}else{
				// Fiber rows leave out the 10M and 100M half-duplex speed options, while UTP rows
				// leave out only "detection". Both branches add exactly one column, so the cell
				// count per row does not depend on the port type.
				String[] filterOptions = {"speed10Mhdx","speed10Mfdx","speed100Mhdx"};
				vtRowData.add(agentNode.getMibProperty(prefix+"PortSpeedMode"+oidPortSuffix, Language.Mode).getMibColumn(filterOptions));
			}
			vtRowData.add(agentNode.getMibProperty(prefix+"PortFlowCtrlCurrentRx"+oidPortSuffix, Language.Rx).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"PortFlowCtrlCurrentTx"+oidPortSuffix, Language.Tx).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"PortFlowCtrlEnabled"+oidPortSuffix, Language.Enable).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("PortMaxFrameSize", prefix, oidPortSuffix).getMibColumn());
			if(i <= getInterfaceNumUTP())
				vtRowData.add(agentNode.getMibProperty("PortExcCollMode", prefix, oidPortSuffix).getMibColumn());
			else
				vtRowData.add(agentNode.getMibProperty("PortExcCollMode", prefix, "."+getInterfaceNumUTP()).getMibFakeColumn());
			vtData.add(vtRowData);
		}
		
		String[] nameMrg={Language.FlowControl};
		// The FlowControl header spans three cells starting at cell 3: current Rx, current Tx and
		// enabled. Adding or moving a cell earlier in the row shifts this span.
		int[][] numMrg={{3,3,2}};
		return panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, true, 0, Language.Port2, null, rowName, null, vtData);
	}
	
	private JPanel getPropPanelPort_ALS(final MibConfigPanel panel){
		String oidPortSuffix = ".0";
		Vector<MibPropertyForm> vtRowData;
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNumUTP()+getInterfaceNumFiber();
		// Only the fiber ports are listed: numbering starts after the UTP ports, so with 8 UTP and
		// 2 fiber ports the rows are ports 9 and 10. If there are no fiber ports, the table has no
		// rows.
		for(int i=getInterfaceNumUTP()+1; i<=portNum; i++){
			rowName.add(getPortRowName(i));
			oidPortSuffix = ("."+i);
			vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix+"AlsEnabled"+oidPortSuffix, Language.Mode).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(prefix+"AlsLaserOnPeriod"+oidPortSuffix, Language.ON).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"AlsLaserOffPeriod"+oidPortSuffix, Language.OFF).getMibColumn());
			vtData.add(vtRowData);
		}
		
		String[] nameMrg={Language.Period+" (0.1 Sec)"};
		// The Period header spans the two cells starting at cell 1, the on and off periods. The
		// enabled checkbox at cell 0 stays outside the merged header.
		int[][] numMrg={{1,2,0}};
		return panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, true, 0, Language.Port2, null, rowName, null, vtData);
	}
	
	private JPanel getPropPanelPort_Traffic(final MibConfigPanel panel){
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		Vector<MibPropertyForm> vtRowData;

		int portNum = getInterfaceNum();
		for(int i=1; i<=portNum; i++){
			rowName.add(getPortRowName(i));
			String oidPortSuffix = ("."+i);
			vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix+"ReceivedPackets"+oidPortSuffix, "Rx").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"TransmittedPackets"+oidPortSuffix, "Tx").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"ReceivedBytes"+oidPortSuffix, "Rx").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"TransmittedBytes"+oidPortSuffix, "Tx").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"ReceivedErrors"+oidPortSuffix, "Rx").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"TransmittedErrors"+oidPortSuffix, "Tx").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"ReceivedDrops"+oidPortSuffix, "Rx").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"TransmittedDrops"+oidPortSuffix, "Tx").getMibColumn());
			// Bit-rate and utilization columns are each added only when their property passes the
			// "not in condition" check for this port. Rows can therefore vary in length if ports
			// differ.
			boolean isBitRate = agentNode.isMibPropertyNotInCondition(prefix+"ReceivedBitrate"+oidPortSuffix,"");
			if(isBitRate){
				vtRowData.add(agentNode.getMibProperty(prefix+"ReceivedBitrate"+oidPortSuffix, "Rx").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"TransmittedBitrate"+oidPortSuffix, "Tx").getMibColumn());
			}
			boolean isUtil = agentNode.isMibPropertyNotInCondition(prefix+"ReceivedUtilization"+oidPortSuffix,"");
			if(isUtil){
				vtRowData.add(agentNode.getMibProperty(prefix+"ReceivedUtilization"+oidPortSuffix, "Rx").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"TransmittedUtilization"+oidPortSuffix, "Tx").getMibColumn());
			}
			vtRowData.add(agentNode.getMibProperty(prefix+"ReceivedFiltered"+oidPortSuffix, Language.RxFilters).getMibColumn());
			vtData.add(vtRowData);
		}
	
		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		// The header layout is chosen from port 1 alone, and it needs both bit rate and
		// utilization. If a port's row differs from port 1, the headers no longer match that row's
		// cells.
		boolean isBitRateUtil = agentNode.isMibPropertyNotInCondition(prefix+"ReceivedBitrate"+".1","")
				&& agentNode.isMibPropertyNotInCondition(prefix+"ReceivedUtilization"+".1","");
		cs.gridwidth = GridBagConstraints.REMAINDER;
		if(isBitRateUtil){
			String[] nameMrg={"Packets", "Bytes", "Errors", "Drops", "Bit Rate", "Utilization"};
			// Each group merges two cells, Rx and Tx. The trailing 1 on the last group appears
			// where the single RxFilters cell follows in the row.
			int[][] numMrg={{0,2,0},{0,2,0},{0,2,0},{0,2,0},{0,2,0},{0,2,1}};
			panCom.add(panel.getMibHorizonTable_MergeColumn(nameMrg,numMrg,true,0,Language.Port2,null,rowName,null,vtData), cs);
		}else{
			String[] nameMrg={"Packets", "Bytes", "Errors", "Drops"};
			int[][] numMrg={{0,2,0},{0,2,0},{0,2,0},{0,2,1}};
			panCom.add(panel.getMibHorizonTable_MergeColumn(nameMrg,numMrg,true,0,Language.Port2,null,rowName,null,vtData), cs);
		}
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(agentNode.getMibProperty(prefix+"PortsTrafficClear"+".0", Language.Clear).getMibButton(), cs);
		return panCom;
	}
	
	private JPanel getPropPanelPort_QoS(final MibConfigPanel panel){
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		Vector<MibPropertyForm> vtRowData;

		int portNum = getInterfaceNum();
		for(int i=1; i<=portNum; i++){
			rowName.add(getPortRowName(i));
			vtRowData = new Vector<MibPropertyForm>();
			// Eight queues per port, so every row holds 16 cells in the order Q0 Rx, Q0 Tx through
			// Q7 Rx, Q7 Tx. The OID suffix is port then queue, e.g. ".3.5" for port 3, queue 5.
			for(int q=0; q<8; q++){
				String oidPortSuffix = ("."+i+"."+q);
				vtRowData.add(agentNode.getMibProperty(prefix+"QueueRxPackets"+oidPortSuffix, "Rx").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QueueTxPackets"+oidPortSuffix, "Tx").getMibColumn());
			}
			vtData.add(vtRowData);
		}

		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		String[] nameMrg={"Q0", "Q1", "Q2", "Q3", "Q4", "Q5", "Q6", "Q7"};
		// One header per queue, each spanning that queue's Rx and Tx cells. This must stay in step
		// with the loop count of 8 above.
		int[][] numMrg={{0,2,0},{0,2,0},{0,2,0},{0,2,0},{0,2,0},{0,2,0},{0,2,0},{0,2,0}};
		panCom.add(panel.getMibHorizonTable_MergeColumn(nameMrg,numMrg,true,0,Language.Port2,null,rowName,null,vtData), cs);
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(agentNode.getMibProperty(prefix+"PortsQosStatisticsClear"+".0", Language.Clear).getMibButton(), cs);
		return panCom;
	}
	
	private JPanel getPropPanelPort_QCL(final MibConfigPanel panel){
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		Vector<MibPropertyForm> vtRowData;

		// All 240 QCL indices are probed. An index is shown only when its status index is not in
		// the condition "", and the row label is the raw index, not a port name.
		for(int i=1; i<=240; i++){
			boolean isExist = agentNode.isMibPropertyInCondition(prefix+"QclStatusIndex."+i,"");
			if(!isExist){
				rowName.add(""+i);
				vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(prefix+"QclUser."+i, Language.User).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QCEntryNumber."+i, "QCE#").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QclFrameType."+i, Language.FrameType).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QclPort."+i, Language.Port2).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QclActionClass."+i, "Class").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QclActionDPL."+i, "DPL").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QclActionDSCP."+i, "DSCP").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QclConflict."+i, Language.Conflict).getMibColumn());
				vtData.add(vtRowData);
			}
		}
		
		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// The conflict-resolve button is only added when at least one QCL entry is listed.
		// Otherwise only a "No Entry" label is shown.
		if(rowName.size()>0){
			String[] nameMrg={Language.Action2};
			// The Action header spans three cells starting at cell 4: Class, DPL and DSCP.
			int[][] numMrg={{4,3,1}};
			panCom.add(panel.getMibHorizonTable_MergeColumn(nameMrg,numMrg,rowName,vtData), cs);
			
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panCom.add(Box.createVerticalStrut(10), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panCom.add(agentNode.getMibProperty("PortsQclResolveConflict", prefix, ".0").getMibButton(), cs);
		}else{
			panCom.add(new JLabel("No Entry                    "), cs);
		}
		
		return panCom;
	}
	
	private JPanel getPropPanelPort_SFP(final MibConfigPanel panel, String title){
		
		Vector<String> vtColumnNamesSfp = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSfp = new Vector<Vector<MibPropertyForm>>();

		// The SFP table is built column-wise: each fiber port that reports a type other than
		// "none" becomes a column, and each property becomes a row of getMibVerticalTable.
		for(int i=getInterfaceNumUTP()+1; i<=getInterfaceNum(); i++){	//SFP只能装在光口模块
			String oidPortSuffix = ("."+i);
			boolean isSfp = agentNode.isMibPropertyNotInCondition(prefix+"SfpType"+oidPortSuffix,"none");
			if(isSfp){
				vtColumnNamesSfp.add(getPortRowName(i));
				Vector<MibPropertyForm> vtColumnData = new Vector<MibPropertyForm>();
				vtColumnData.add(agentNode.getMibProperty(prefix+"SfpVendorName"+oidPortSuffix, Language.VendorName).getMibColumn());
				vtColumnData.add(agentNode.getMibProperty(prefix+"SfpVendorPartNumber"+oidPortSuffix, Language.VendorPartNumber).getMibColumn());
				vtColumnData.add(agentNode.getMibProperty(prefix+"SfpType"+oidPortSuffix, Language.FiberType).getMibColumn());
				vtColumnData.add(agentNode.getMibProperty(prefix+"SfpWaveLength1"+oidPortSuffix, Language.WaveLength).getMibColumn());
				vtColumnData.add(agentNode.getMibProperty(prefix+"SfpWaveLength2"+oidPortSuffix, Language.WaveLength2).getMibColumn());
				vtColumnData.add(agentNode.getMibProperty(prefix+"SfpLinkLength"+oidPortSuffix, Language.LinkLength+" (m)").getMibColumn());
				// When the module reports no DDM support, the power, bias, voltage and temperature
				// cells are built as fake columns. The column shape stays the same as for DDM
				// modules.
				boolean isFake = agentNode.isMibPropertyInCondition(prefix+"SfpSupportedDDM"+oidPortSuffix,"no");
				vtColumnData.add(agentNode.getMibProperty(prefix+"SfpTxPower"+oidPortSuffix, Language.TxPower).getMibFakeColumn(isFake));
				vtColumnData.add(agentNode.getMibProperty(prefix+"SfpRxPower"+oidPortSuffix, Language.RxPower).getMibFakeColumn(isFake));
				vtColumnData.add(agentNode.getMibProperty(prefix+"SfpRxSensitivity"+oidPortSuffix, Language.RxSensitivity).getMibFakeColumn(isFake));
				vtColumnData.add(agentNode.getMibProperty(prefix+"SfpTxBias"+oidPortSuffix, "Tx "+Language.Bias).getMibFakeColumn(isFake));
				vtColumnData.add(agentNode.getMibProperty(prefix+"SfpSupplyVoltage"+oidPortSuffix, Language.Voltage).getMibFakeColumn(isFake));
				vtColumnData.add(agentNode.getMibProperty(prefix+"SfpTemperature"+oidPortSuffix, Language.Temperature3).getMibFakeColumn(isFake));
				vtDataSfp.add(vtColumnData);
			}
		}
		
		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		if(vtColumnNamesSfp.size()>0){
			panCom.add(panel.getMibVerticalTable(vtColumnNamesSfp,vtDataSfp), cs);
		}else{
			panCom.add(new JLabel("No Entry                    "), cs);
		}
		return panCom;
	}
	
}
