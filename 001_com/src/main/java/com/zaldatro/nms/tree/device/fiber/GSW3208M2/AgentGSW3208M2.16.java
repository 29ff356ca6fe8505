package com.zaldatro.nms.tree.device.fiber.GSW3208M2;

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

@SuppressWarnings({ "serial", "unchecked" })
public class AgentGSW3208M2 extends AgentNode 
{
	private String prefix;
	// Link-styled button. Clicking it stores its index as the selected QCL/QCE index and then
	// shows the tool view.
	private class qclQCEJButton extends JButton
	{
		private int index;
		private String qceNum;
		public qclQCEJButton(final int i, String qNum)
		{
			index = i;
			qceNum = qNum;
			String txt = i == 0 ? "QoS "+Language.ControlList : qceNum;
			setText("<html><a href>" + txt + "</a></html>");
			setCursor(new Cursor(Cursor.HAND_CURSOR));
			addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e) 
				{
					setQCLQCEIdx(index);
					ClientFrame.getNetworkPanel().showToolView();
				}
			});
		}
	}
	// Builds the detail page for the single QCE selected by getQCLQCEIdx(). Every section below
	// works on that one index, so each table has at most one row. A row is added only when the
	// entry's QceIndex is not empty.
	private void getPropPanelQoS_QCL_QCE(JPanel panPage, MibConfigPanel panel) 
	{	
		String suffix = "";
		int qceNum = getQCLQCEIdx();
		String qID= agentNode.getMibProperty(""+prefix+"QceID."+ qceNum).newValue;
		int portNum = getInterfaceNum();
		//QCE SELECT
		Vector<String> rowNameQCE = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataQCE = new Vector<Vector<MibPropertyForm>>();
		// This loop runs exactly once, for qceNum. It is kept in loop form so it matches the other
		// sections. If QceIndex is empty, no row is added and rowNameQCE stays empty, which later
		// selects the "No Entry" page.
		for(int i = qceNum; i <= qceNum; i++)
		{
			suffix= "." + i;
			if(!agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
			{
				rowNameQCE.add(""+i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QcePortMembers"+suffix,Language.PortMember).getMibCheckBoxGroup(1, portNum, 0 , "None" , null, true));//0
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyDMacType"+suffix,"DMAC").getMibColumn());//1
				MibProperty propSMACMode = agentNode.getMibProperty(""+prefix+"QceKeySMacMode"+suffix,"SMAC");
				propSMACMode.displayedName = "SMAC "+Language.Mode;
				vtRowData.add(propSMACMode.getMibColumn());//2
				// The SMAC value column is added only in "specific" mode, so the row has 3 or 4
				// columns.
				if(agentNode.isMibPropertyInCondition(prefix+"QceKeySMacMode"+suffix, "specific"))
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeySMacSpecific"+suffix,"SMAC").getMibColumn());
				vtDataQCE.add(vtRowData);
			}
		}
		JPanel panQCE = panel.getMibHorizonTable(false, 0, null, null, rowNameQCE, null, vtDataQCE);
		
		//VID
		int numVIDCol = 1;
		Vector<String> rowNameMAC = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataMAC = new Vector<Vector<MibPropertyForm>>();
		for(int i = qceNum; i <= qceNum; i++)
		{
			// After this loop, suffix holds "." + qceNum. The IP section and the frame-type checks
			// at the end of the method read suffix without setting it again, so these loops must
			// stay ahead of them.
			suffix= "." + i;
			if(!agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
			{
				rowNameMAC.add(""+i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyTagType"+suffix,Language.TagType).getMibColumn());//0
				MibProperty propVIDMode = agentNode.getMibProperty(""+prefix+"QceKeyVidMode"+suffix,"VID");
				propVIDMode.displayedName = Language.Mode;
				vtRowData.add(propVIDMode.getMibColumn());//1
				// numVIDCol counts the VID group columns. It is 1 for the mode alone, 2 with a
				// specific value, and 3 with a From/To range.
				if(agentNode.isMibPropertyInCondition(prefix+"QceKeyVidMode"+suffix, "specific"))
				{
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyVidSpecific"+suffix,"Value").getMibColumn());
					numVIDCol = 2;
				}
				else if(agentNode.isMibPropertyInCondition(prefix+"QceKeyVidMode"+suffix, "range"))
				{
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyVidStart"+suffix,"From").getMibColumn());
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyVidLast"+suffix,"To").getMibColumn());
					numVIDCol = 3;
				}
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyPCP"+suffix,"PCP").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyDEI"+suffix,"DEI").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrameType"+suffix,Language.FrameType).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceActionClass"+suffix,"CoS").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceActionDPL"+suffix,"DPL").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceActionDSCP"+suffix,"DSCP").getMibColumn());
				vtDataMAC.add(vtRowData);
			}
		}
		// panKey stays null when there is no row, and then it is not added to panTable.
		JPanel panKey = null;
		if(rowNameMAC.size() > 0)
		{
			String[] nameMrg = new String[]{"VID", Language.Action2};
			// Each triple matches the row layout: plain columns before the group, the group width,
			// then plain columns after it. With a VID range the row is TagType, Mode, From, To,
			// PCP, DEI, FrameType, CoS, DPL, DSCP. That is 1 + 3 merged as VID, then 3 plain
			// columns, then 3 merged as the action group: 10 columns in total.
			int[][] numMrg = new int[][]{
					{1, numVIDCol, 0},
					{3, 3, 0}};
			panKey = panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, false, 0, null, null, rowNameMAC, null, vtDataMAC);
		}

		JPanel panTable = panel.getMibVerticalPanel("QCE "+qID);
		panTable.setLayout(new GridBagLayout());
		GridBagConstraints gs = getMibPanelCst_Leaf();
		// Every add uses REMAINDER, so each component sits on its own grid row and the sections
		// stack vertically.
		gs.gridwidth = GridBagConstraints.REMAINDER;
		panTable.add(panQCE, gs);
		gs.gridwidth = GridBagConstraints.REMAINDER;
		panTable.add(Box.createVerticalStrut(10), gs);
		gs.gridwidth = GridBagConstraints.REMAINDER;
		if(panKey != null)
			panTable.add(panKey, gs);
		
		//Ethernet
		Vector<String> rowNameEthernet = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataEthernet = new Vector<Vector<MibPropertyForm>>();
		for(int i = qceNum; i <= qceNum; i++)
		{
			suffix= "." + i;
			if(!agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
			{
				rowNameEthernet.add(""+i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrameEtherTypeMode"+suffix,"Frame Ether Type").getMibColumn());//0
				// The value column is added only in "specific" mode, so the Ethernet row has 1 or
				// 2 columns.
				if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameEtherTypeMode"+suffix, "specific"))
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrameEtherTypeSpecific"+suffix,"Value").getMibColumn()); //1
				vtDataEthernet.add(vtRowData);
			}
		}
		JPanel panEthernet = panel.getMibHorizonTable(false, 0, null, "QCE "+qID+" Ethernet", rowNameEthernet, null, vtDataEthernet);

		//LLC
		int numSSAPCol = 1;
		int numDSAPCol = 1;
		int numCntrCol = 1;
		Vector<String> rowNameLLC = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataLLC = new Vector<Vector<MibPropertyForm>>();
		for(int i = qceNum; i <= qceNum; i++)
		{
			suffix= "." + i;
			if(!agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
			{
				rowNameLLC.add(""+i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrameLlcSSapMode"+suffix,"Mode").getMibColumn());//0
				if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameLlcSSapMode"+suffix, "specific"))
				{
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrameLlcSSapAddress"+suffix,"Value").getMibColumn(false,true)); //1
					numSSAPCol += 1;
				}
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrameLlcDSapMode"+suffix,"Mode").getMibColumn()); 
				if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameLlcDSapMode"+suffix, "specific"))
				{
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrameLlcDSapAddress"+suffix,"Value").getMibColumn());
					numDSAPCol += 1;
				}
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrameLlcControlMode"+suffix,"Mode").getMibColumn()); 
				if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameLlcControlMode"+suffix, "specific"))
				{
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrameLlcControl"+suffix,"Value").getMibColumn());
					numCntrCol += 1;
				}
				vtDataLLC.add(vtRowData);
			}
		}
		JPanel panLLC = null;
		if(rowNameLLC.size() > 0)
		{
			String[] nameMrgLLC = new String[]{"SSAP Address", "DSAP Address", "Control"};
			int[][] numMrgLLC = new int[][]{
					{0, numSSAPCol, 0},
					{0, numDSAPCol, 0},
					{0, numCntrCol, 0}};
			// The three groups sit side by side with no plain columns between them. For example,
			// SSAP specific with DSAP and Control not specific gives widths 2, 1, 1, which is 4
			// columns.
			panLLC = panel.getMibHorizonTable_MergeColumn(nameMrgLLC, numMrgLLC, false, 0, null, "QCE "+qID+" LLC", rowNameLLC, null, vtDataLLC);
		}
		//Snap
		Vector<String> rowNameSNAP = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSNAP = new Vector<Vector<MibPropertyForm>>();
		for(int i = qceNum; i <= qceNum; i++)
		{
			suffix= "." + i;
			if(!agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
			{
				rowNameSNAP.add(""+i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrameSnapPidMode"+suffix,"PID MODE").getMibColumn());//0
				if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameSnapPidMode"+suffix, "specific"))
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrameSnapPidSpecific"+suffix,"Value").getMibColumn()); //1
				vtDataSNAP.add(vtRowData);
			}
		}
		JPanel panSNAP = panel.getMibHorizonTable(false, 0, null, "QCE "+qID+" SNAP", rowNameSNAP, null, vtDataSNAP);
		//IP
		String ipVer = null;
		// The IP version comes from the frame type and picks the MIB name infix, for example
		// "QceKeyFrameIPv4Protocol". If the frame type is neither ipv4 nor ipv6, ipVer stays null
		// and the IP and UDP tables get no rows.
		if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix,"ipv4"))	
			ipVer = "IPv4";
		else if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix,"ipv6"))
			ipVer = "IPv6";
		int numProtocolCol = 1;
		int numSIPCol = 1;
		int numDSCPCol = 1;
		Vector<String> rowNameIP = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataIP = new Vector<Vector<MibPropertyForm>>();
		for(int i = qceNum; i <= qceNum; i++)
		{
			if(ipVer != null)
			{
				suffix= "." + i;
				if(!agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
				{
					rowNameIP.add(""+i);
					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"Protocol"+suffix,"Mode").getMibColumn());//0
					// When the protocol is "other", its value column is added and the Protocol
					// group widens to 2.
					if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"Protocol"+suffix,"other"))
					{
						vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"OtherValue"+suffix,"Value").getMibColumn());
						numProtocolCol = 2;
					}
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"SourceIpMode"+suffix,"Mode").getMibColumn());
					// In "specific" mode, both the address and the mask columns are added, so the
					// SIP group is 3 wide.
					if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"SourceIpMode"+suffix,"specific"))
					{
						vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"SourceIP"+suffix,"Value").getMibColumn());
						vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"SourceIpMask"+suffix,"Mask").getMibColumn());
						numSIPCol = 3;
					}
					// Only IPv4 rows get the fragment column. It follows the SIP group, which is
					// why the SIP triple below has 1 trailing column for v4 and 0 for v6.
					if(ipVer.contains("IPv4"))
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"FragmentOption"+suffix,"IP Fragment").getMibColumn());
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"DscpMode"+suffix,"Mode").getMibColumn());
					if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"DscpMode"+suffix,"specific"))
					{
						vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"DscpSpecific"+suffix,"Value").getMibColumn());
						numDSCPCol = 2;
					}
					else if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"DscpMode"+suffix,"range"))
					{
						vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"DscpStart"+suffix,"From").getMibColumn());
						vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"DscpLast"+suffix,"To").getMibColumn());
						numDSCPCol = 3;
					}
					vtDataIP.add(vtRowData);
				}
			}
		}
		// UDP
		int numSPortCol = 1;
		int numDPortCol = 1;
		Vector<String> rowNameUDP = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataUDP = new Vector<Vector<MibPropertyForm>>();
		// The port rows are built for every IP frame type, but they are shown only when the
		// protocol is udp or tcp.
		for(int i = qceNum; i <= qceNum; i++)
		{
			if(ipVer != null)
			{
				suffix= "." + i;
				if(!agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
				{
					rowNameUDP.add(""+i);
					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"SportMode"+suffix,"Mode").getMibColumn());//0
					// Port group widths follow the same pattern as VID: 1 for the mode, 2 with a
					// specific value, 3 with a From/To range.
					if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"SportMode"+suffix,"specific"))
					{
						vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"SportSpecific"+suffix,"Value").getMibColumn());
						numSPortCol = 2;
					}
					else if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"SportMode"+suffix,"range"))
					{
						vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"SportStart"+suffix,"From").getMibColumn());
						vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"SportLast"+suffix,"To").getMibColumn());
						numSPortCol = 3;
					}
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"DportMode"+suffix,"Mode").getMibColumn());
					if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"DportMode"+suffix,"specific"))
					{
						vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"DportSpecific"+suffix,"Value").getMibColumn());
						numDPortCol = 2;
					}
					else if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"DportMode"+suffix,"range"))
					{
						vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"DportStart"+suffix,"From").getMibColumn());
						vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"DportLast"+suffix,"To").getMibColumn());
						numDPortCol = 3;
					}
					vtDataUDP.add(vtRowData);
				}
			}
		}
		// panIP is created even when it stays empty. It is added to the page only for ipv4 and
		// ipv6 frame types.
		JPanel panIP = panel.getMibVerticalPanel();
		// ipVer is non-null here, because rowNameIP can only have a row when ipVer was set.
		if(rowNameIP.size() > 0)
		{
			String[] nameMrgIP = new String[]{"Protocol", "SIP", "DSCP"};
			int[][] numMrgIP = new int[][]{
					{0, numProtocolCol, 0},
					{0, numSIPCol, ipVer.contains("v4") ? 1 : 0},
					{0, numDSCPCol, 0}};
			panIP.add(panel.getMibHorizonTable_MergeColumn(nameMrgIP, numMrgIP, false, 0, null, "QCE "+qID +" " + ipVer, rowNameIP, null, vtDataIP));
			if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"Protocol"+suffix,"udp"))
			{
				panIP.add(Box.createVerticalStrut(5));
				String[] nameMrgUDP = new String[]{"Sport", "Dport"};
				int[][] numMrgUDP = new int[][]{
						{0, numSPortCol, 0},
						{0, numDPortCol, 0}};
				panIP.add(panel.getMibHorizonTable_MergeColumn(nameMrgUDP, numMrgUDP, false, 0, null, "QCE "+qID +" UDP", rowNameUDP, null, vtDataUDP));
			}
			else if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"Protocol"+suffix,"tcp"))
			{
				panIP.add(Box.createVerticalStrut(5));
				String[] nameMrgUDP = new String[]{"Sport", "Dport"};
				int[][] numMrgUDP = new int[][]{
						{0, numSPortCol, 0},
						{0, numDPortCol, 0}};
				panIP.add(panel.getMibHorizonTable_MergeColumn(nameMrgUDP, numMrgUDP, false, 0, null, "QCE "+qID +" TCP", rowNameUDP, null, vtDataUDP));			
			}		
		}
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// Index 0 labels the button as the QoS control list instead of a QCE number. Clicking it
		// stores index 0 and shows the tool view.
		panPage.add(new qclQCEJButton(0, ""), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// An empty rowNameQCE means QceIndex was empty, so the page shows only the list link and
		// the "No Entry" label.
		if(rowNameQCE.size() > 0)
		{
			panPage.add(panTable, cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			// Only the panel for the entry's frame type is added. If the frame type matches none
			// of these values, no key detail panel appears between the struts.
			if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix,"ethernet"))
				panPage.add(panEthernet, cs);
			else if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix,"llc"))
				panPage.add(panLLC, cs);
			else if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix,"snap"))
				panPage.add(panSNAP, cs);
			else if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix,"ipv4"))
				panPage.add(panIP, cs);
			else if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix,"ipv6"))
				panPage.add(panIP, cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new qclQCEJButton(0,""), cs);
		}
		else
			panPage.add(new JLabel("No Entry                       "), cs);
	}
}
