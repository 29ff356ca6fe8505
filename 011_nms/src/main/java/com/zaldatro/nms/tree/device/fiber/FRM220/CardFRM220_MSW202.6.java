package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CardFRM220_MSW202 extends SlotFRM220
{
	
	private MibConfigPanel getPropPanelQoS(String panName, String mibObjName1, String mibObjName2)
	{		
		MibConfigPanel propPanelQoS = new MibConfigPanel(panName);
		
		String[] tabNames = {
			Language.IngressPortPolicers,
			Language.EgressPortPolicers,
			Language.StormControl
			};
		
		// The selected tab decides which single page is built; the other two tabs get no content
		// until the user switches and the panel is rebuilt.
		int tabIdx = getTabIndex(panName);
		
		MibConfigPanel.OptionPanel optionPanel = propPanelQoS.getOptionPanel(panName, tabNames, tabIdx);
		// Switching tabs goes through the shared option listener, which rebuilds this panel with
		// the new tab index.
		optionPanel.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		optionPanel.setBorder(null);
		
		JPanel pageContentPane = null;
				
		switch(tabIdx)
		{
			case 0: // Ingress Port Policers
				pageContentPane = propPanelQoS.getMibVerticalPanel(optionPanel.getName(), tabNames[tabIdx]);
				getPropPanelQoS_Ingress(pageContentPane, propPanelQoS, mibObjName1, mibObjName2);
				break;
			case 1: // Egress Port Policers
				pageContentPane = propPanelQoS.getMibVerticalPanel(optionPanel.getName(), tabNames[tabIdx]);
				getPropPanelQoS_Egress(pageContentPane, propPanelQoS, mibObjName1, mibObjName2);
				break;
			case 2: // Storm Control
				pageContentPane = propPanelQoS.getMibVerticalPanel(optionPanel.getName(), tabNames[tabIdx]);
				getPropPanelQoS_Storm(pageContentPane, propPanelQoS, mibObjName1, mibObjName2);
				break;
		}
		
		JPanel cfgPanel = propPanelQoS.getConfigurationPanel();
		GridBagConstraints con = propPanelQoS.getDefaultGridBagConstraints();		
		con.insets = UIFormatter.MibPanInsets_Lv1;
		con.gridwidth = GridBagConstraints.REMAINDER;
			
		cfgPanel.add(optionPanel, con); //tab
		// Stays null when tabIdx is outside 0..2; only the tab strip is shown then.
		if(pageContentPane != null) //view
		{
			pageContentPane.setBorder(null);
			
			cfgPanel.add(pageContentPane, con);
		}
		
		// The glue takes the extra vertical space so the tab strip and table stay pinned to the
		// top.
		con.weighty = 1.0;
		con.gridwidth = GridBagConstraints.REMAINDER;
		cfgPanel.add(Box.createGlue(), con); //invisible component		
		
		return propPanelQoS;
	}

	//Ingress Port Policers
	private void getPropPanelQoS_Ingress(JPanel pageContentPane, MibConfigPanel propPanelQoS, String mibObjName1, String mibObjName2)
	{
		Vector<String> rowNameVlan = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
		
		// One row per port, UTP ports first in the count then fiber; row labels are one-based,
		// e.g. 2 UTP + 2 fiber gives rows "1".."4".
		int portNum = this.getCardType().getInterfaceNumUTP() + this.getCardType().getInterfaceNumFiber();
		
		for(int i = 1; i <= portNum ; i++)
		{
			rowNameVlan.add(String.valueOf(i));
		
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

			// Object names follow prefix + "QOSPort" + port + field + suffix, so port 3 Rate reads
			// "<prefix>QOSPort3IngressRate<suffix>".
			vtRowData.add(this.agentNode.getMibProperty(mibObjName1 + "QOSPort" + i + "Ingress" + mibObjName2, 
														Language.Enable).getMibCheckBox()); // Enable					
			
			vtRowData.add(this.agentNode.getMibProperty(mibObjName1 + "QOSPort" + i + "IngressRate" + mibObjName2, 
													    Language.Rate).getMibColumn()); // Rate
			
			vtRowData.add(this.agentNode.getMibProperty(mibObjName1 + "QOSPort" + i + "IngressRateUnit" + mibObjName2, 
														Language.Unit).getMibColumn()); // Unit
			
			// Only ingress has a Flow Control column; the egress table has three columns.
			vtRowData.add(this.agentNode.getMibProperty(mibObjName1 + "QOSPort" + i + "IngressFlowControl" + mibObjName2, 
														Language.FlowControl).getMibCheckBox()); // Flow Control				
			vtDataVlan.add(vtRowData);					
		}
		
		JPanel panTable = propPanelQoS.getMibHorizonTable(
			0, Language.Port2, null, rowNameVlan, null, vtDataVlan);
		
		pageContentPane.setLayout(new GridBagLayout());
		
		GridBagConstraints cs = new GridBagConstraints();
		
		//Table
		cs.insets = new Insets(5,5,0,0);
		cs.anchor = GridBagConstraints.WEST;	
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		
		pageContentPane.add(panTable, cs);
	}	
	
	//Egress Port Policers
	private void getPropPanelQoS_Egress(JPanel pageContentPane, MibConfigPanel propPanelQoS, String mibObjName1, String mibObjName2)
	{

		Vector<String> rowNameVlan = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
	
		int portNum = this.getCardType().getInterfaceNumUTP() + this.getCardType().getInterfaceNumFiber();
		
		for(int i = 1; i <= portNum ; i++)
		{
			rowNameVlan.add(String.valueOf(i));
		
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

			vtRowData.add(this.agentNode.getMibProperty(mibObjName1 + "QOSPort" + i + "Egress" + mibObjName2, 
														Language.Enable).getMibCheckBox());		// Enable		

			vtRowData.add(this.agentNode.getMibProperty(mibObjName1 + "QOSPort" + i + "EgressRate" + mibObjName2, 
														Language.Rate).getMibColumn());			// Rate

			vtRowData.add(this.agentNode.getMibProperty(mibObjName1 + "QOSPort" + i + "EgressRateUnit" + mibObjName2, 
														Language.Unit).getMibColumn());			// Unit
			
			vtDataVlan.add(vtRowData);					
		}
		
		JPanel panTable = propPanelQoS.getMibHorizonTable(
			0, Language.Port2, null, rowNameVlan, null, vtDataVlan);		
		
		pageContentPane.setLayout(new GridBagLayout());
		
		GridBagConstraints cs = new GridBagConstraints();
		
		//Table
		cs.insets = new Insets(5,5,0,0);
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;			
		
		pageContentPane.add(panTable, cs);
	}	
	
	//Storm Control
	private void getPropPanelQoS_Storm(JPanel pageContentPane, MibConfigPanel propPanelQoS, String mibObjName1, String mibObjName2)
	{
		// mibNames and rowNames must stay the same length and order, since index i pairs an object
		// name with its row label.
		String[] mibNames = {"Unicast", "Multicast", "Broadcast"}; 	//OID Name
		String[] rowNames = {Language.Unicast, Language.Multicast, Language.Broadcast};	//Row Name
		
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
		
		String label = ""; //行項目		
		
		for(int i = 0; i < rowNames.length ; i++)
		{
			label = rowNames[i]; //行項目			
			rowNameList.add(label);
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// Enable , Rate						
			vtRowData.add(this.agentNode.getMibProperty(mibObjName1 + "QOS" + mibNames[i] + mibObjName2, 
															 Language.Enable).getMibCheckBox());
			// Storm rates are in packets per second, unlike the port policers, which have a
			// separate unit column.
			vtRowData.add(this.agentNode.getMibProperty(mibObjName1 + "QOS" + mibNames[i] + "Rate" + mibObjName2, 
															 Language.Rate + " (pps)").getMibColumn());
			
			vtDataList.add(vtRowData);								
		}
		
		JPanel panTable = propPanelQoS.getMibHorizonTable(
			0, Language.FrameType, null, rowNameList, null, vtDataList);
		
		pageContentPane.setLayout(new GridBagLayout());
		
		GridBagConstraints cs = new GridBagConstraints();
		
		//Table
		cs.insets = new Insets(5,5,0,0);
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;			
		
		pageContentPane.add(panTable, cs);
	}

	
	private MibConfigPanel getPropPanelL2CP(String panName, String mibObjName1, String mibObjName2)
	{
		MibConfigPanel propPanelL2CP = new MibConfigPanel(panName);
		
		JPanel panSelect = new JPanel();
		panSelect.add(new JLabel(Language.Select + ":"));
		panSelect.add(new JBoxL2CPPortNum());//refreshTool
		
		// The port is read once while building, so every DMAC row below is bound to this port's
		// MIB objects until the panel is rebuilt.
		int selectPort = this.getL2CPPort();
		//Table(左):("L2CPPort1" , "L2CPPort2" , "L2CPPort3" , "L2CPPort4") 
		
		String[] tailNames1 = {"0","1","2","3","4","5","6","7","8","9","A","B","C","D","E","F"};
		Vector<String> rowNameList01 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList01 = new Vector<Vector<MibPropertyForm>>();
		String rowName = "";
		
		for(int i = 0; i < tailNames1.length ; i++) 
		{
			// The row label and the MIB suffix come from the same tail digit, so label order and
			// object order always match.
			rowName = "01-80-C2-00-00-0" + tailNames1[i]; //行項目			
			rowNameList01.add(rowName);
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();			
			vtRowData.add(this.agentNode.getMibProperty(mibObjName1+ "L2CPPort" + selectPort + "DMAC0180C200000" + tailNames1[i] + mibObjName2, 
														Language.Mode).getMibColumn());
			vtDataList01.add(vtRowData);								
		}
	
		// The left table covers 01-80-C2-00-00-00 through -0F from the loop and then this one
		// extra address, 17 rows in all; -11 through -1F are not shown.
		rowName = "01-80-C2-00-00-10"; //行項目			
		rowNameList01.add(rowName);
				
		Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();			
		vtRowData.add(this.agentNode.getMibProperty(mibObjName1+ "L2CPPort" + selectPort + "DMAC0180C2000010" + mibObjName2, 
													Language.Mode).getMibColumn());
		vtDataList01.add(vtRowData);			

		
		//Table(右):("L2CPPort1" , "L2CPPort2" , "L2CPPort3" , "L2CPPort4")
		
		String[] tailNames2 = {"0","1","2","3","4","5","6","7","8","9","A","B","C","D","E","F"};
		Vector<String> rowNameList2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList2 = new Vector<Vector<MibPropertyForm>>();
				
		for(int i = 0; i < tailNames2.length ; i++) 
		{
			// The right table covers 01-80-C2-00-00-20 through -2F, 16 rows; the MIB name drops
			// the dashes, so row "01-80-C2-00-00-2A" reads object "...DMAC0180C200002A...".
			rowName = "01-80-C2-00-00-2" + tailNames2[i]; //行項目			
			rowNameList2.add(rowName);
			
			Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();			
			vtRowData2.add(this.agentNode.getMibProperty(mibObjName1+ "L2CPPort" + selectPort + "DMAC0180C200002" + tailNames2[i] + mibObjName2, 
														 Language.Mode).getMibColumn());
			vtDataList2.add(vtRowData2);								
		}
		
		JPanel panGreen = propPanelL2CP.getMibVerticalPanel(Language.Port2 + " " + selectPort + " " + Language.Configuration);
		//Table(左)
		GridBagConstraints con = propPanelL2CP.getDefaultGridBagConstraints();
	
		con.insets = new Insets(5,5,0,10);
		con.anchor = GridBagConstraints.NORTH;
		con.fill = GridBagConstraints.NONE;
	
		// Left table; gridwidth is still the default here, so the right table lands in the same
		// row beside it.
		JPanel panTable01 = propPanelL2CP.getMibHorizonTable(0, "DMAC", null, rowNameList01, null, vtDataList01);
		
		panGreen.add(panTable01, con);
		
		//Table(右)
		con.gridwidth = GridBagConstraints.REMAINDER;
		
		JPanel panTable2 = propPanelL2CP.getMibHorizonTable(0, "DMAC", null, rowNameList2, null, vtDataList2);
		panGreen.add(panTable2, con);
		
		JPanel panComp = propPanelL2CP.getConfigurationPanel();
		GridBagConstraints cs = propPanelL2CP.getDefaultGridBagConstraints();
		
		//Table
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;			
		
		panComp.add(panSelect, cs);
		panComp.add(panGreen, cs);
		
		cs.weighty = 1.0;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panComp.add(Box.createGlue(), cs);		
		
		return propPanelL2CP;
	}	
	
	private class JBoxL2CPPortNum extends JComboBox<String>
	{
		public JBoxL2CPPortNum()
		{
			for(int i=1;i<=4;i++)
			{
				addItem(Language.Port2 + " " + String.valueOf(i));
			}
	
			// Combo index is zero-based while getL2CPPort() is one-based, so index = port - 1; a
			// stored port outside 1..4 gives an index Swing rejects.
			setSelectedIndex(getL2CPPort()-1);
			
			addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					// Store the one-based port, then refresh the tool so the L2CP panel is rebuilt
					// for the newly chosen port; the panel reads the port only while it is being
					// built.
					setL2CPPort(getSelectedIndex()+1);
					ClientFrame.getNetworkPanel().refreshTool();			
				}
			});		
		}
		
	}
	@Override
	protected MibFunctionPanel getFunctionPanel(String mibObjName1, String mibObjName2)
	{
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		//Global Functions		
		//Save Configuration
		vtGlobalButtons.add(this.agentNode.getMibProperty(mibObjName1 + "SaveStartupCong" + mibObjName2, 
			Language.SaveStartupConfiguration).getMibButton());
		//Device Reset
		vtGlobalButtons.add(this.agentNode.getMibProperty(mibObjName1 + "PortReset" + mibObjName2, 
			Language.DeviceReset).getMibButton(true));
		//Reset to Factory Defaults
		vtGlobalButtons.add(this.agentNode.getMibProperty("SetDefault", mibObjName1, mibObjName2).getMibButton());
		
		//Make panel and register
		MibFunctionPanel panFunction = new MibFunctionPanel(vtGlobalButtons);
		return panFunction;		
	}

	
	protected LedPanel.LED_NAME[] getLedNames()
	{
		// Cards with exactly two fiber ports carry UTP on ports 3 and 4; any other fiber count
		// gets the layout with three fiber ports and UTP on port 4.
		if (getCardType().getInterfaceNumFiber() == 2)
		{
			return new LedPanel.LED_NAME[]
			{
				LedPanel.LED_NAME.Power,
				LedPanel.LED_NAME.Fiber1_Link,
				LedPanel.LED_NAME.Fiber2_Link,

				LedPanel.LED_NAME.UTP3_Link,
				LedPanel.LED_NAME.UTP4_Link,
				LedPanel.LED_NAME.UTP3_Speed,
				LedPanel.LED_NAME.UTP4_Speed,
				LedPanel.LED_NAME.Test,		
			};
		}
		return new LedPanel.LED_NAME[]
		{
			LedPanel.LED_NAME.Power,
			LedPanel.LED_NAME.Fiber1_Link,
			LedPanel.LED_NAME.Fiber2_Link,
			LedPanel.LED_NAME.Fiber3_Link,
			LedPanel.LED_NAME.UTP4_Link,
			LedPanel.LED_NAME.UTP4_Speed,
			LedPanel.LED_NAME.Test,
		};
	}	
	
	@Override
	protected void paintLedIcon(final Graphics g, int x, int y,
		int w, int h, int fontY, boolean bold)
	{
		// shift the LEDs left and narrow their horizontal gap
		x -= 8;		
		w -= 3;		
		super.paintLedIcon(g, x, y, w, h, fontY, bold);
	}
	
	protected ImageIcon getLedIcon(String mibObjName1, String mibObjName2, LedPanel.LED_NAME ledName, boolean bold)
	{
		switch(ledName)
		{
		case UTP3_Link:		
		case UTP4_Link:
			// The interface index comes from the LED name, so UTP3 and UTP4 read the status of
			// ports 3 and 4.
			int p = ledName.getInterfaceIndex();
			if( this.agentNode.isMibPropertyInCondition(
				mibObjName1 + "Port" + p + "Linksts" + mibObjName2, "up") )
				return LedPanel.LED_GREEN;
			break;

		case UTP3_Speed:
		case UTP4_Speed:
			p = ledName.getInterfaceIndex();			
			// Speed is only shown while the link is up; a down link, or an up link with an
			// unlisted speed, falls through to black.
			if( this.agentNode.isMibPropertyInCondition( //UTP Link Up.
				mibObjName1 + "Port" + p + "Linksts" + mibObjName2, "up") )
			{				
				// 1000Base-Tx shows orange, while 100Base-Tx and 10Base-T both show green, so the
				// LED cannot tell 100M from 10M.
				if( this.agentNode.isMibPropertyInCondition( //UTP Link Speed
					mibObjName1 + "Port" + p + "Speedsts" + mibObjName2, "1000Base-Tx") )
					return LedPanel.LED_ORANGE;	//1G			
				else if( this.agentNode.isMibPropertyInCondition(
					mibObjName1 + "Port" + p + "Speedsts" + mibObjName2, "100Base-Tx") )
					return LedPanel.LED_GREEN;	//100M
				else if( this.agentNode.isMibPropertyInCondition(
					mibObjName1 + "Port" + p + "Speedsts" + mibObjName2, "10Base-T") )
					return LedPanel.LED_GREEN;	//10M			
			}
			break;

		case Fiber1_Link:
		case Fiber2_Link:
		case Fiber3_Link:				
			p = ledName.getInterfaceIndex();
			if( this.agentNode.isMibPropertyInCondition(
				mibObjName1 + "Port" + p + "Linksts" + mibObjName2, "up") )
				return LedPanel.LED_GREEN;
			break;	
			
		case Test:
			if( this.agentNode.isMibPropertyInCondition(
				mibObjName1 + "Test" + mibObjName2, "on") )
				return LedPanel.LED_RED;
			break;
		case Power:
			// Power is always lit green, because it is not read from any MIB value.
			return LedPanel.LED_GREEN;
		default:
			break;
		}
		
		//others run with default.
		return LedPanel.LED_BLACK;
	}
}
