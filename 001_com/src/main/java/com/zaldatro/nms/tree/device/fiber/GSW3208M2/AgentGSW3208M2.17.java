package com.zaldatro.nms.tree.device.fiber.GSW3208M2;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class AgentGSW3208M2 extends AgentNode {
	private String prefix;
	
	/**
	 * Builds a fixed table with three rows, indexed .1 to .3 and labelled "1" to "3". Each row
	 * holds frame type, an enable checkbox and a rate in packets per second, and that column order
	 * must match across rows.
	 */
	private void getPropPanelQoS_Storm(JPanel panPage, MibConfigPanel panel) {											
		String suffix = ".0";
		Vector<MibPropertyForm> vtRowData2 = null;
		
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();				

		for (int i=1; i<=3; i++) {
			suffix = "." + i;
			rowNameList.add(i + "");
			vtRowData2 = new Vector<MibPropertyForm>();
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlFrameType" + suffix, Language.FrameType).getMibColumn()); 
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlEnabled" + suffix, Language.Enable).getMibCheckBox()); 
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlRate" + suffix, Language.Rate + " (pps)").getMibColumn()); 
			vtDataList.add(vtRowData2);
		}

		JPanel panTable = panel.getMibHorizonTable(false, 0, "", null, rowNameList, null, vtDataList);		

		panPage.setLayout(new GridBagLayout()); 
		// A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the table fills the rest of its
		// row.
		GridBagConstraints cs = getMibPanelCst_Leaf(); 
		cs.gridwidth = 0; 
		panPage.add(panTable, cs);
	}


	/**
	 * The mirror table has one row per interface port plus a final CPU row, so portNum 8 gives 9
	 * rows.
	 */
	private MibConfigPanel getPropPanelMirror(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		String suffix = ".0";

		JPanel panPage = panel.getMibVerticalPanel(panName);
		
		panPage.add(agentNode.getMibProperty("PortToMirrorOn", prefix, suffix).getMibItem());
		
		panPage.add(Box.createVerticalStrut(10));
		JPanel panTable = null;

		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		
		int portNum = getInterfaceNum();
		// Port rows use the port number as the index suffix, for example ".5" for port 5.
		for (int i = 1; i <= portNum; i ++) {
			suffix = "." + i;
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
			
			vtRowData2.add(agentNode.getMibProperty("PortMirrorMode", prefix, suffix).getMibColumn()); 
			vtDataVlan2.add(vtRowData2);
		}

		// CPU 的处理
		suffix = ".0";
		rowNameVlan2.add("CPU");
		Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
		
		vtRowData2.add(agentNode.getMibProperty("PortMirrorCpuPortMode", prefix, suffix).getMibColumn()); 
		vtDataVlan2.add(vtRowData2);
		
		panTable = panel.getMibHorizonTable(0, Language.Port2, Language.MirrorPortConfig, rowNameVlan2, null, vtDataVlan2);		
			
		panPage.add(panTable);
		
		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
	
		if (panPage != null)
			panGreen.add(panPage, consts);

		// The glue gets all the extra vertical weight, which pushes the configuration panel to the
		// top.
		consts.weighty = 1.0; 
		consts.gridwidth = GridBagConstraints.REMAINDER; 
		panGreen.add(Box.createGlue(), consts);

		return panel;
	}	
	
	/**
	 * Three scalar UPnP settings, all read with suffix ".0", stacked vertically in this order.
	 */
	private MibConfigPanel getPropPanelUPnP(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		String suffix = ".0";

		JPanel panPage = panel.getMibVerticalPanel(panName);
		
		panPage.add(agentNode.getMibProperty("UpnpMode", prefix, suffix).getMibItem());

		panPage.add(agentNode.getMibProperty("UpnpTTL", prefix, suffix).getMibItem());
		
		panPage.add(agentNode.getMibProperty("UpnpAdvertisingDuration", prefix, suffix).getMibItem());
		
		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
	
		if (panPage != null)
			panGreen.add(panPage, consts);

		// As in the mirror panel, the glue keeps the settings pinned to the top.
		consts.weighty = 1.0; 
		consts.gridwidth = GridBagConstraints.REMAINDER; 
		panGreen.add(Box.createGlue(), consts);

		return panel;
	}	
	

	// Returns the per-hop behaviour name for a DSCP value, or an empty string.
	private String getQoSDSCPString(int i) {
		String dscp = "";
		// Only exact DSCP code points map to a name, for example 46 gives "(EF)". Every other
		// value, including 1 and 47, returns "".
		if (i == 0)
			dscp = "(BE)";
		else if (i == 8)
			dscp = "(CS1)";
		else if (i == 10)
			dscp = "(AF11)";
		else if (i == 12)
			dscp = "(AF12)";
		else if (i == 14)
			dscp = "(AF13)";
		else if (i == 16)
			dscp = "(CS2)";
		else if (i == 18)
			dscp = "(AF21)";
		else if (i == 20)
			dscp = "(AF22)";
		else if (i == 22)
			dscp = "(AF23)";
		else if (i == 24)
			dscp = "(CS3)";
		else if (i == 26)
			dscp = "(AF31)";
		else if (i == 28)
			dscp = "(AF32)";
		else if (i == 30)
			dscp = "(AF33)";
		else if (i == 32)
			dscp = "(CS4)";
		else if (i == 34)
			dscp = "(AF41)";
		else if (i == 36)
			dscp = "(AF42)";
		else if (i == 38)
			dscp = "(AF43)";
		else if (i == 40)
			dscp = "(CS5)";
		else if (i == 46)
			dscp = "(EF)";
		else if (i == 48)
			dscp = "(CS6)";
		else if (i == 56)
			dscp = "(CS7)";

		return dscp;
	}	
	
	/**
	 * Button that applies the MSTI chosen in the given combo box. Combo indices are 0-based and
	 * MSTI numbers 1-based, so the first entry maps to MSTI 1.
	 */
	private class JButtonGetMSTINum extends JButton {
		private JComboBox boxMSTI;
		
		public JButtonGetMSTINum(JComboBox box) {
			setText("Get");
			
			boxMSTI = box;
			
			this.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Converts the 0-based combo index to a 1-based MSTI number before storing
						// it. The tool view is then rebuilt so it shows that instance.
						setSTPMSTINum(boxMSTI.getSelectedIndex() + 1);
						ClientFrame.getNetworkPanel().showToolView();
					}
				}
			);
		}
	}	
	
	/**
	 * Port picker for the PoE schedule view, listing UTP ports 1..getInterfaceNumUTP().
	 */
	private class JBoxGetPOESchPortNum extends JComboBox {
		public JBoxGetPOESchPortNum() {
			for (int i = 1; i <= getInterfaceNumUTP(); i ++)
				addItem(Language.Port2 + " " + i);
			
			// The stored port is 1-based and the index 0-based, so port 3 selects index 2. This
			// runs before the listener is attached, so the initial selection does not call the
			// setter or refresh the view.
			setSelectedIndex(getPOESchPortNum() - 1);
			
			addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Stores the 1-based port and rebuilds the view for it.
						setPOESchPortNum(getSelectedIndex() + 1);
						ClientFrame.getNetworkPanel().showToolView();
					}
				}
			);
		}
	}	
	
	/**
	 * Port picker for the L2CP view, listing every interface port 1..getInterfaceNum().
	 */
	private class JBoxL2CPPortNum extends JComboBox {
		public JBoxL2CPPortNum() {
			for (int i = 1; i <= getInterfaceNum(); i ++)
				addItem(Language.Port2 + " " + i);
			
			// Same 1-based to 0-based mapping as the PoE picker. The listener is attached
			// afterwards, so this initial selection triggers nothing.
			setSelectedIndex(getL2CPPort() - 1);
			
			addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						setL2CPPort(getSelectedIndex() + 1);
						ClientFrame.getNetworkPanel().showToolView();
					}
				}
			);

		}
	}
	
	/**
	 * Link-style button that selects an ACE index and redraws the tool view. Index 0 is labelled
	 * with the list title instead of a number.
	 */
	private class aclACEJButton extends JButton {
		private int aceIdx; 
		
		public aclACEJButton(int aceIx, String aceId) {
			aceIdx = aceIx;
			String txt = (aceIdx == 0 ? Language.AccessControlList : "" + aceIdx);						
			
			setText("<html><a href>" + txt + "</a></html>");	
			
			setCursor(new Cursor(Cursor.HAND_CURSOR));	
			
			addActionListener (
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						setACLACEIdx(aceIdx);						
						ClientFrame.getNetworkPanel().showToolView();						
					}
				}
			);													
		}
	}
	
	/**
	 * Link-style button for the receive tag map. Port 0 means the overview page, and any other
	 * value is labelled with that port's row name.
	 */
	private class qosRxTagMapJButton extends JButton {
		private int portNum; 
		
		public qosRxTagMapJButton(int port) {
			portNum = port;
			String txt = (port == 0 ? Language.Overview : getPortRowName(port));						
			
			setText("<html><a href>" + txt + "</a></html>");	
			
			setCursor(new Cursor(Cursor.HAND_CURSOR));	
			
			addActionListener (
				new ActionListener() {					
					public void actionPerformed(ActionEvent e) {							
						setQoSTagMapRxPort(portNum);						
						ClientFrame.getNetworkPanel().showToolView();						
					}
				}
			);													
		}
	}	
	
	private class qosTxSchedulerJButton extends JButton {
		private int portNum; 
		
		public qosTxSchedulerJButton(int port) {
			portNum = port;
			String txt = (port == 0 ? Language.Overview : getPortRowName(port));						
			
			setText("<html><a href>" + txt + "</a></html>");	
			
			setCursor(new Cursor(Cursor.HAND_CURSOR));	
			
			addActionListener (
				new ActionListener() {					
					public void actionPerformed(ActionEvent e) {							
						setQoSSchedulerTxPort(portNum);						
						ClientFrame.getNetworkPanel().showToolView();						
					}
				}
			);													
		}
	}
	
	private class qosTxShapingJButton extends JButton {
		private int portNum; 
		
		public qosTxShapingJButton(int port) {
			portNum = port;
			String txt = (port == 0 ? Language.Overview : getPortRowName(port));						
			
			setText("<html><a href>" + txt + "</a></html>");	
			
			setCursor(new Cursor(Cursor.HAND_CURSOR));	
			
			addActionListener (
				new ActionListener() {					
					public void actionPerformed(ActionEvent e) {							
						setQoSShapingTxPort(portNum);						
						ClientFrame.getNetworkPanel().showToolView();						
					}
				}
			);													
		}
	}
	
	private class qosTxRemarkJButton extends JButton {
		private int portNum; 
		
		public qosTxRemarkJButton(int port) {
			portNum = port;
			String txt = (port == 0 ? Language.Overview : getPortRowName(port));						
			
			setText("<html><a href>" + txt + "</a></html>");	
			
			setCursor(new Cursor(Cursor.HAND_CURSOR));	
			
			addActionListener (
				new ActionListener() {					
					public void actionPerformed(ActionEvent e) {							
						setQoSRemarkTxPort(portNum);						
						ClientFrame.getNetworkPanel().showToolView();						
					}
				}
			);													
		}
	}	
	
	private class qclQCEJButton extends JButton {
		private int index;
		private String qceNum;
		
		public qclQCEJButton(int i, String qNum) {
			index = i;
			qceNum = qNum;
			
			// Index 0 is labelled as the control list header, and other indices use the QCE number
			// text passed in.
			String txt = (i == 0 ? "QoS " + Language.ControlList : qceNum);						
			
			setText("<html><a href>" + txt + "</a></html>");	
			
			setCursor(new Cursor(Cursor.HAND_CURSOR));	
			
			addActionListener (
				new ActionListener() {					
					public void actionPerformed(ActionEvent e) {							
						setQCLQCEIdx(index);						
						ClientFrame.getNetworkPanel().showToolView();						
					}
				}
			);													
		}
	}																		
	
	/**
	 * Instance -1 shows the overview label, 4 and above the ports page, and anything else
	 * "Instance n", for example inst 2 gives "Instance 2". The stored value is passed through
	 * unchanged.
	 */
	private class ptpConfigInstJButton extends JButton {
		private int instNum; 
		
		public ptpConfigInstJButton(int inst) {
			instNum = inst;
			
			String txt = Language.Overview;
			if (inst == -1)
				txt = Language.Overview;
			else if (inst >= 4)
				txt = Language.PortsConfiguration;
			else
				txt = Language.Instance + " " + inst;					
				
			setText("<html><a href>" + txt + "</a></html>");	
			
			setCursor(new Cursor(Cursor.HAND_CURSOR));	
			
			addActionListener (
				new ActionListener() {					
					public void actionPerformed(ActionEvent e) {								
						setPTPConfigInst(instNum);						
						ClientFrame.getNetworkPanel().showToolView();						
					}
				}
			);													
		}
	}		
	
	/**
	 * Uses the same index rules as the PTP configuration button, but 4 and above is labelled as
	 * the ports monitor page.
	 */
	private class ptpStatusInstJButton extends JButton {
		private int instNum; 
		
		public ptpStatusInstJButton(int inst) {
			instNum = inst;
			
			String txt = Language.Overview;
			if (inst == -1)
				txt = Language.Overview;
			else if (inst >= 4)
				txt = Language.PortsMonitor;
			else
				txt = Language.Instance + " " + inst;					
				
			setText("<html><a href>" + txt + "</a></html>");	
			
			setCursor(new Cursor(Cursor.HAND_CURSOR));	
			
			addActionListener (
				new ActionListener() {					
					public void actionPerformed(ActionEvent e) {							
						setPTPStatusInst(instNum);
				
						ClientFrame.getNetworkPanel().showToolView();						
					}
				}
			);													
		}
	}		
	
	/**
	 * Global device buttons. Factory defaults appears only when its property passes the condition
	 * check, while restart is always added.
	 */
	protected MibFunctionPanel getFunctionPanel() {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();

		// The condition check uses the full name "...FactoryDefaults.0", while getMibProperty
		// takes the name, prefix and suffix separately.
		if (isMibPropertyNotInCondition(prefix + "FactoryDefaults" + ".0", ""))
			vtGlobalButtons.add(agentNode.getMibProperty("FactoryDefaults", prefix, ".0").getMibButton());		
				
		vtGlobalButtons.add(agentNode.getMibProperty("RestartDevice", prefix, ".0").getMibButton(true));			
		
		return new MibFunctionPanel(vtGlobalButtons);
	}			
	
}
