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

public class AgentIPS803 extends AgentNode {

	/**
	 * Link-styled button that selects a QCL/QCE index and redraws the tool view. Index 0 is
	 * labelled as the QoS control list; any other index shows the given QCE number.
	 */
	private class qclQCEJButton extends JButton{
		private int index;
		private String qceNum;
		
		public qclQCEJButton(int i, String qNum) {
			super();
			index = i;
			qceNum = qNum;
			
			String txt = (i==0)?("QoS "+Language.ControlList) : qceNum;
	        setText("<html><a href>"+txt+"</a></html>");
	        setCursor(new Cursor(Cursor.HAND_CURSOR));
	        addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	            	// The index must be stored before refreshTool(), because the rebuilt page
	            	// reads it back through getQCLQCEIdx().
	            	setQCLQCEIdx(index);
	          	    ClientFrame.getNetworkPanel().refreshTool();
	            }
	        });
		}		
	}
	
	private boolean is10gCore = false;
	/**
	 * Builds the detail page for the single QCE chosen by getQCLQCEIdx(). It always shows a back
	 * link to the control list, then either the QCE tables or a "No Entry" label.
	 */
	private void getPropPanelQoS_QCL_QCE(JPanel panPage, MibConfigPanel panel){
		String prefix = "i"; 
		String suffix = "";
		
		// QCL QCE Index
		int qceNum = getQCLQCEIdx();
		// qID is the text shown in every table title. It comes from iQceID, while the MIB keys
		// below are indexed by qceNum.
		String qID = agentNode.getMibProperty("iQceID."+qceNum).newValue;

		int portNum = getInterfaceNum();
		
		// QCL QCE
		Vector<String> rowNameQCE = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataQCE = new Vector<Vector<MibPropertyForm>>();
		// This loop, like every one below, runs exactly once for qceNum and keeps the multi-row
		// table shape. An empty iQceIndex skips the row, so every row list stays empty and the
		// page falls through to "No Entry".
		for (int i=qceNum; i<=qceNum; i++){
			// suffix is set before the iQceIndex check, so after this first loop it always equals
			// "."+qceNum. The frame-type checks after the loops rely on that.
			suffix = "."+ i;
			if (agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
    			continue;
			
			rowNameQCE.add(""+i);
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix+"QcePortMembers"+suffix, Language.PortMember).getMibCheckBoxGroup(1, portNum, 0, "None", null, true));
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyDMacType"+suffix, "DMAC").getMibColumn());
			MibProperty propSMACMode = agentNode.getMibProperty(prefix+"QceKeySMacMode"+suffix, "SMAC");
			propSMACMode.displayedName = "SMAC "+Language.Mode;
			vtRowData.add(propSMACMode.getMibColumn());
			// The specific SMAC column exists only in "specific" mode, so the row width changes
			// with the mode.
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeySMacMode"+suffix, "specific"))
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeySMacSpecific"+suffix, "SMAC").getMibColumn());
			
			vtDataQCE.add(vtRowData);
		}
		JPanel panQCE = panel.getMibHorizonTable(false, 0, null, null, rowNameQCE, null, vtDataQCE);
		
		// Key
		int numVIDCol = 1;
		Vector<String> rowNameMAC = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataMAC = new Vector<Vector<MibPropertyForm>>();
		for (int i=qceNum; i<=qceNum; i++){
			suffix = "."+ i;
			if (agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
    			continue;
			
			rowNameMAC.add(""+i);
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyTagType"+suffix, Language.TagType).getMibColumn());
			// On a 10G core with tag type "untag", the VID, PCP and DEI columns get the flag true.
			// Otherwise they get false.
			boolean isUntagDis = is10gCore&&agentNode.isMibPropertyInCondition(prefix+"QceKeyTagType"+suffix, "untag");
			
			MibProperty propVIDMode = agentNode.getMibProperty(prefix+"QceKeyVidMode"+suffix, "VID");
			propVIDMode.displayedName = Language.Mode;
			vtRowData.add(propVIDMode.getMibColumn(isUntagDis));
			
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyVidMode"+suffix, "specific")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyVidSpecific"+suffix, "Value").getMibColumn(isUntagDis));
				numVIDCol+=1;
			}
    		else if (agentNode.isMibPropertyInCondition(prefix+"QceKeyVidMode"+suffix, "range")){
    			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyVidStart"+suffix, "From").getMibColumn(isUntagDis));
    			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyVidLast"+suffix, "To").getMibColumn(isUntagDis));
    			numVIDCol+=2;
    		}
    		
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyPCP"+suffix, "PCP").getMibColumn(isUntagDis));
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyDEI"+suffix, "DEI").getMibColumn(isUntagDis));
			
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrameType"+suffix, Language.FrameType).getMibColumn());
			
			vtRowData.add(agentNode.getMibProperty(prefix+"QceActionClass"+suffix, "CoS").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"QceActionDPL"+suffix, "DPL").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"QceActionDSCP"+suffix, "DSCP").getMibColumn());
			
			vtDataMAC.add(vtRowData);
		}
		JPanel panKey = null;
		// Merged headers are built only when a row exists. Otherwise panKey stays null and is not
		// added.
		if (rowNameMAC.size() >0){
			String nameMrg[] = {"VID", Language.Action2};
			// The VID span is numVIDCol wide. The action span is 3 for CoS, DPL and DSCP. Adding
			// or removing an action column means updating this span.
			int numMrg[][] = {{1, numVIDCol, 0},
					{3, 3, 0}
			};
			panKey = panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, false, 0, null, null, rowNameMAC, null, vtDataMAC);
		}
		
		JPanel panTable = panel.getMibVerticalPanel("QCE "+qID);
		panTable.setLayout(new GridBagLayout());		
		GridBagConstraints gs = getMibPanelCst_Leaf();
		gs.gridwidth = GridBagConstraints.REMAINDER;
    	panTable.add(panQCE, gs);
    	gs.gridwidth = GridBagConstraints.REMAINDER;
    	panTable.add(Box.createVerticalStrut(10),gs);
		gs.gridwidth = GridBagConstraints.REMAINDER;
		// gridwidth is reset to REMAINDER before each add so each piece takes its own row.
		if (panKey != null)
			panTable.add(panKey, gs);
		
		////////////////////////////////////
		// Ethernet
		Vector<String> rowNameEthernet = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataEthernet = new Vector<Vector<MibPropertyForm>>();
		for (int i=qceNum; i<=qceNum; i++){
			suffix = "."+ i;
			if (agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
    			continue;
			
			rowNameEthernet.add(""+i);
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();			
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrameEtherTypeMode"+suffix, "Frame Ether Type").getMibColumn());
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameEtherTypeMode"+suffix, "specific"))
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrameEtherTypeSpecific"+suffix, "Value").getMibColumn());
						
			vtDataEthernet.add(vtRowData);
		}
		JPanel panEthernet = panel.getMibHorizonTable(false, 0, null, "QCE "+qID+" Ethernet", rowNameEthernet, null, vtDataEthernet);
		
		////////////////////////////////////
		// LLC
		int numSSAPCol = 1;
		int numDSAPCol = 1;
		int numCntrCol = 1;
		Vector<String> rowNameLLC = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataLLC = new Vector<Vector<MibPropertyForm>>();
		for (int i=qceNum; i<=qceNum; i++){
			suffix = "."+ i;
			if (agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
    			continue;
			
			rowNameLLC.add(""+i);
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();			
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrameLlcSSapMode"+suffix, "Mode").getMibColumn());
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameLlcSSapMode"+suffix, "specific")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrameLlcSSapAddress"+suffix, "Value").getMibColumn(true));
				numSSAPCol+=1;
			}
			
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrameLlcDSapMode"+suffix, "Mode").getMibColumn());
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameLlcDSapMode"+suffix, "specific")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrameLlcDSapAddress"+suffix, "Value").getMibColumn());
				numDSAPCol+=1;
			}
			
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrameLlcControlMode"+suffix, "Mode").getMibColumn());
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameLlcControlMode"+suffix, "specific")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrameLlcControl"+suffix, "Value").getMibColumn());
				numCntrCol+=1;
			}
		
			vtDataLLC.add(vtRowData);
		}
		// panLLC is null when the row was skipped. It is only added below when rowNameQCE is
		// non-empty, and that follows from the same iQceIndex check, so a null is never added.
		JPanel panLLC = null;
		if (rowNameLLC.size() >0){
			String nameMrgLLC[] = {"SSAP Address", "DSAP Address", "Control"};
			int numMrgLLC[][] = {{0, numSSAPCol, 0},
					{0, numDSAPCol, 0},
					{0, numCntrCol, 0}
			};
			panLLC = panel.getMibHorizonTable_MergeColumn(nameMrgLLC, numMrgLLC, false, 0, null, "QCE "+qID+" LLC", rowNameLLC, null, vtDataLLC);
		}
		
		////////////////////////////////////
		// SNAP
		Vector<String> rowNameSNAP = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSNAP = new Vector<Vector<MibPropertyForm>>();
		for (int i=qceNum; i<=qceNum; i++){
			suffix = "."+ i;
			if (agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
    			continue;
			
			rowNameSNAP.add(""+i);
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();			
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrameSnapPidMode"+suffix, "PID MODE").getMibColumn());
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameSnapPidMode"+suffix, "specific"))
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrameSnapPidSpecific"+suffix, "Value").getMibColumn());
						
			vtDataSNAP.add(vtRowData);
		}
		JPanel panSNAP = panel.getMibHorizonTable(false, 0, null, "QCE "+qID+" SNAP", rowNameSNAP, null, vtDataSNAP);

		////////////////////////////////////
		// IPv4 IPv6
		String ipVer = null;
		if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix, "ipv4")) {
			ipVer = "IPv4";
		} else if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix, "ipv6")) {
			ipVer = "IPv6";
		}
		
		int numProtocolCol = 1;
		int numSIPCol = 1;
		int numDSCPCol = 1;
		Vector<String> rowNameIP = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataIP = new Vector<Vector<MibPropertyForm>>();
		for (int i=qceNum; i<=qceNum; i++){
			// This check comes before the suffix update. suffix already holds "."+qceNum from the
			// earlier loops.
			if (ipVer == null)
				continue;
			
			suffix = "."+ i;
			if (agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
    			continue;
			
			rowNameIP.add(""+i);
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"Protocol"+suffix, "Mode").getMibColumn());
			// Protocol "other" adds a value column, so numProtocolCol becomes 2.
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"Protocol"+suffix, "other")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"OtherValue"+suffix, "Value").getMibColumn());
				numProtocolCol+=1;
			}
			
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"SourceIpMode"+suffix, "Mode").getMibColumn());
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"SourceIpMode"+suffix, "specific")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"SourceIP"+suffix, "Value").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"SourceIpMask"+suffix, "Mask").getMibColumn());
				// A specific source IP adds both address and mask, so numSIPCol goes from 1 to 3.
				numSIPCol+=2;
			}
			
			// The fragment column exists only for IPv4. IPv6 rows are one column shorter between
			// SIP and DSCP.
			if (ipVer.contains("IPv4")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"FragmentOption"+suffix, "IP Fragment").getMibColumn());
			}
			
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"DscpMode"+suffix, "Mode").getMibColumn());
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"DscpMode"+suffix, "specific")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"DscpSpecific"+suffix, "Value").getMibColumn());
				numDSCPCol+=1;
			}
			else if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"DscpMode"+suffix, "range")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"DscpStart"+suffix, "From").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"DscpLast"+suffix, "To").getMibColumn());
				numDSCPCol+=2;
			}
			
			vtDataIP.add(vtRowData);
		}	
		
		////////////////////////////////////////////
		// UDP
		int numSPortCol = 1;
		int numDPortCol = 1;
		Vector<String> rowNameUDP = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataUDP = new Vector<Vector<MibPropertyForm>>();
		for (int i=qceNum; i<=qceNum; i++){
			if (ipVer == null)
				continue;
			
			suffix = "."+ i;
			if (agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
    			continue;
			
			rowNameUDP.add(""+i);
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();				
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"SportMode"+suffix, "Mode").getMibColumn());
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"SportMode"+suffix, "specific")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"SportSpecific"+suffix, "Value").getMibColumn());
				numSPortCol+=1;
			}
			else if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"SportMode"+suffix, "range")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"SportStart"+suffix, "From").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"SportLast"+suffix, "To").getMibColumn());
				numSPortCol+=2;
			}
			
			vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"DportMode"+suffix, "Mode").getMibColumn());
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"DportMode"+suffix, "specific")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"DportSpecific"+suffix, "Value").getMibColumn());
				numDPortCol+=1;
			}
			else if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"DportMode"+suffix, "range")){
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"DportStart"+suffix, "From").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QceKeyFrame"+ipVer+"DportLast"+suffix, "To").getMibColumn());
				numDPortCol+=2;
			}
			
			vtDataUDP.add(vtRowData);
		}
		
		JPanel panIP = panel.getMibVerticalPanel();
		if (rowNameIP.size() >0){
			String nameMrgIP[] = {"Protocol", "SIP", "DSCP"};
			int numMrgIP[][] = {{0, numProtocolCol, 0}, 
					{0, numSIPCol, ipVer.contains("v4")?1:0},
					{0, numDSCPCol, 0}};
			panIP.add(panel.getMibHorizonTable_MergeColumn(nameMrgIP, numMrgIP, false, 0, null, "QCE "+qID+" "+ipVer, rowNameIP, null, vtDataIP));
			
			// The UDP and TCP tables share the same Sport/Dport rows. Only the title changes with
			// the protocol, and no port table appears for other protocols.
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"Protocol"+suffix, "udp")){
				panIP.add(Box.createVerticalStrut(5));	
				String nameMrgUDP[] = {"Sport", "Dport"};
				int numMrgUDP[][] = {{0, numSPortCol, 0}, 
						{0, numDPortCol, 0}};
				panIP.add(panel.getMibHorizonTable_MergeColumn(nameMrgUDP, numMrgUDP, false, 0, null, "QCE "+qID+" UDP", rowNameUDP, null, vtDataUDP));
			}
			else if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"Protocol"+suffix, "tcp")){
				panIP.add(Box.createVerticalStrut(5));	
				String nameMrgUDP[] = {"Sport", "Dport"};
				int numMrgUDP[][] = {{0, numSPortCol, 0}, 
						{0, numDPortCol, 0}};
				panIP.add(panel.getMibHorizonTable_MergeColumn(nameMrgUDP, numMrgUDP, false, 0, null, "QCE "+qID+" TCP", rowNameUDP, null, vtDataUDP));
			}
		}
		
		//////////////////////////////////////////////////////
		panPage.setLayout(new GridBagLayout());		
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(new qclQCEJButton(0, ""),cs);
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10),cs);
		
		cs.gridwidth = GridBagConstraints.REMAINDER;	
		// Only one frame-type panel is added. It is chosen by the same QceKeyFrameType value that
		// decided ipVer, so panIP is shown only when it was filled.
		if (rowNameQCE.size() >0){
			panPage.add(panTable, cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5),cs);			
			
			cs.gridwidth = GridBagConstraints.REMAINDER;
			// Frame types other than these five add no detail panel.
			if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix, "ethernet")){
				panPage.add(panEthernet, cs);
			}
			else if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix, "llc")){
				panPage.add(panLLC, cs);
			}
			else if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix, "snap")){
				panPage.add(panSNAP, cs);
			}
			else if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix, "ipv4")){
				panPage.add(panIP, cs);
			}
			else if (agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix, "ipv6")){
				panPage.add(panIP, cs);
			}
			
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5),cs);	
			
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new qclQCEJButton(0, ""),cs);
		}
		else {
			// The trailing spaces widen the label within the grid cell.
			panPage.add(new JLabel("No Entry                       "), cs);
		}
	}

}
