package com.zaldatro.nms.tree.device.fom.FMUX01A;

import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.userUI.UserColor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

/**
 * Tree node for one port of an FMUX01A device; equipId 0 and 1 are the two optical ports, and 2
 * and up are the tributary ports.
 */
public class PortFMUX01A extends DeviceNode 
{

	public PortFMUX01A(DeviceNode parentNode, int portID)
	{
		super(parentNode, portID);		
	}


	
	/* (non-Javadoc)
	 * @see com.zaldatro.nms.tree.device.DeviceNode#getSide()
	 */
	public int getSide()
	{
		// The site is inherited from the parent node: 0 means local, anything else remote.
		return ((DeviceNode)this.getParent()).getSide();
	}

	@Override
	public int getPortId()
	{
		// The port ID is the node's equipId, so optical ports are 0 to 1 and tributary ports start
		// at 2.
		return equipId;
	}


	
	@Override
	protected void initNode()
	{
		super.initNode(new PortDescriptionFMUX01A(this));
	}


	
	@Override
	protected void createEquipChildren()
	{
		// Optical ports keep no channel children. Other ports reserve four empty slots that
		// checkEquipChildren fills or empties to match the installed card.
		if(equipId == 0 || equipId == 1)
		{		
			return;
		}
		else
			equipChildren = new ChanFMUX01A[4];
	}

	
	
	/* (non-Javadoc)
	 * @see com.zaldatro.nms.tree.device.DeviceNode#checkEquipAlarmEvent()
	 */
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent()
	{
		Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
		int portID = getPortId();
		String siteName = (getSide() == 0) ? "local" : "remote";
		String location = (getSide() == 0) ? Language.Local : Language.Remote;

		// Displayed numbers start at 1 for each kind: portID 0 shows as Optical:1, and portID 2
		// shows as Port:1.
		if(portID < 2)
			// 1. Optical ports
			location += " " + Language.Optical + ":" + (portID + 1);
		else
			// 2. Port ports
			location += " " + Language.Port + ":" + (portID - 1);
		
		// Only optical ports raise alarms here; tributary ports always return an empty vector.
		if(portID < 2)
		{
		//1. Checked whether the optical ports are enabled or not.
			//Optical-1 Disable  or  Optical-2 Disable
			String portActive = (portID == 0) ? agentNode.getMibPropertyValue(siteName + "_Optical-1") : agentNode.getMibPropertyValue(siteName + "_Optical-2");
			//if disable, give alarm and other checking will be bypassed.
			if(portActive.equalsIgnoreCase("optical-1_Off")   ||   portActive.equalsIgnoreCase("optical-2_Disable"))
			{
				String msg = Language.AlarmMsg13_FMUX01A + ".";
				/*alarm message: Port is disabled*/
				vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_WARNING,
						msg,
						location,
						this));
				// A disabled optical port reports only this warning, and the light, loopback and
				// BERT checks are skipped.
				return vtAlarmEvents;			
			}

		//2. Checked whether this port is working port or not.
			String workingPort = agentNode.getMibPropertyValue(siteName + "_Optical_Active");
			//boolean variable, true: this is working port, false: this is not working port.
			boolean isWorkingPort = (portID == 0) ? (workingPort.equalsIgnoreCase("optical_1_Active")) : (workingPort.equalsIgnoreCase("optical_2_Active"));
			
		//3. Check the optical port has Loss of Light or not.	
			String statusLED2 = agentNode.getMibPropertyValue(siteName + "_Status-LED-2");			
			//if portID == 0, check Opti-1 Loss Of Light
			if(portID== 0   &&   statusLED2.contains("Opti-1:FL"))
			{
				String msg = Language.AlarmMsg10_FMUX01A + ".";
				/*alarm message: Optical connection was disconnected*/
				vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR,
						msg,
						location,
						this));
			}
			
			//if portID == 1, check Opti-2 Loss Of Light
			if(portID== 1   &&   statusLED2.contains("Opti-2:FL"))
			{
				String msg = Language.AlarmMsg10_FMUX01A + ".";
				/*alarm message: Optical connection was disconnected*/
				vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR,
						msg,
						location,
						this));
			}
			

		//4. Check the optical port is local loopback or remote loopback or not.
			//	只判断经过开关的环回很容器
			//例如local_Opti_Path_Local_Loopback 和 remote_Opti_Path_Local_Loopback都会引起remote端的路径为本地环回
			//而本地环回只能在相应的端才能看到，远端环回可能在两端都能看到
			String loopbackStatus = agentNode.getMibPropertyValue(siteName + "_Loopback");
			// Loopback and BERT alarms are raised only on the port that is currently active, so
			// they are not reported twice for both optical ports.
			if(isWorkingPort)
			{
				if(loopbackStatus.startsWith("loopback_") && (!loopbackStatus.startsWith("loopback_Off")))
				{
					// The mode name is the MIB value without its prefix; for example
					// "loopback_Remote" is shown as "(Remote)".
					String loopbackName = loopbackStatus.replace("loopback_", "");
					String msg = Language.MsgAlarm48A + "(" + loopbackName + ").";
					/*alarm message: Loop available*/
					vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING,
							msg,
							location,
							this));					
				}
			}
			
		//5. Check the optical port is BERT function or not.
			String bertStatus = agentNode.getMibPropertyValue(siteName + "_BERT_Function");
			if(isWorkingPort && (bertStatus.equalsIgnoreCase("BERT_Function_ON")))
			{			
				String msg = Language.MsgAlarm38A + ".";
				/*alarm message: BER test*/
				vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING,
						msg,
						location,
						this));
			}
		}
		
		return vtAlarmEvents;
	}



	/* (non-Javadoc)
	 * @see com.zaldatro.nms.tree.device.DeviceNode#checkChildNodes()
	 */
	protected boolean checkEquipChildren()
	{
		int portID = getPortId();
		String siteName = (getSide() == 0) ? "local" : "remote";
		
		// Only tributary ports have channel children; optical ports have no equipChildren array to
		// walk.
		if(portID >= 2)
		{
		//Port ports
			//get all the port types from AgentFMUX01A
			HashMap<String, String> hmPortTypes = ((AgentFMUX01A)this.getAgentNode()).getPortTypes();
		
			//get the port type of this Port child node 
			String cardName = hmPortTypes.get(siteName + "Port " + (portID - 1));
			
			boolean isStructureChanged = false;
			if(!cardName.equalsIgnoreCase("NoCard"))
			{
				// Any card other than NoCard or LAN gets four channel nodes with IDs 1 to 4; slots
				// that are already filled are left alone.
				if(!cardName.startsWith("LAN"))
				{
					for(int i=0; i<equipChildren.length; i++)
					{
						if(equipChildren[i] == null)
						{
							//创建ChanNode对象
							equipChildren[i] = new ChanFMUX01A(this, i+1);
							isStructureChanged = true;
						}
					}		
				}
				else //LAN card
				{
					// LAN cards have no channels, so any channel nodes created earlier are removed
					// from the tree.
					for(int i=0; i<equipChildren.length; i++)
					{
						if(equipChildren[i] != null)
						{
							this.remove(equipChildren[i]);
							isStructureChanged = true;
						}
					}					
				}
			}
			else
			{
				for(int i=0; i<equipChildren.length; i++)
				{
					if(equipChildren[i] != null)
					{
						this.remove(equipChildren[i]);
						isStructureChanged = true;
					}
				}
			}
	 		
			// The tree is notified once per pass, and only when a node was added or removed.
			return isStructureChanged;
		}
		return false;
	}

	

	/* (non-Javadoc)
	 * @see com.zaldatro.nms.tree.device.DeviceNode#getNodeToolPanel()
	 */
	public JPanel getNodeToolPanel()
	{
	//1. top panel
		int siteID = getSide();
		int portID = getPortId();
		//each title holds name/value pairs
		Vector<String[][]> vtTitleName = new Vector<String[][]>();
		// Each title is a list of name/value pairs; each pair becomes one column of a two-row
		// grid.
		String[][] title1 = {{Language.Name3 + "", agentNode.getMibPropertyValue("Name")},
				{Language.IP + "", agentNode.serverAgent.ipAddress},
				};
		vtTitleName.add(title1);
		String[][] title2 = new String[2][];
		if(portID == 0  ||  portID == 1)
			title2[0] = new String [] {Language.Optical + "", (portID + 1) + ""};
		else
			title2[0] = new String [] {Language.Port + "", (portID - 1) + ""};
		title2[1] = new String[] {Language.Site + "", (siteID == 0) ? Language.Local + "" : Language.Remote + ""};
		vtTitleName.add(title2);		
		
		JPanel panTitle = new JPanel(new GridLayout(vtTitleName.size(), 1, 0, 10));
		for(String[][] title : vtTitleName)
		{
			JPanel panel = new JPanel(new GridLayout(2, title.length, 0, 0));
			for(int i=0; i<title.length; i++)
			{
				JLabel name = new JLabel(title[i][0], JLabel.CENTER);
				name.setOpaque(true);
				name.setBackground(UserColor.LightBlue);
				name.setForeground(Color.WHITE);					
				name.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
				JLabel value = new JLabel(title[i][1], JLabel.CENTER);
				value.setForeground(Color.BLUE);
				value.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
				// Inserting each name at index i keeps the names on the top row and the values on
				// the bottom row. For two pairs the order grows as n0,v0, then n0,n1,v0, then
				// n0,n1,v0,v1.
				panel.add(name, i);
				panel.add(value);
			}
			panTitle.add(panel);
		}		
		

		HashMap<String, String> hmPortTypes = ((AgentFMUX01A)this.getAgentNode()).getPortTypes(); 
		
		JTabbedPane tabPane = new JTabbedPane();
		if(portID != 0  &&  portID != 1)
		{
		//Ports panel
			Vector<JPanel> vtPanProps = new Vector<JPanel>();
			for(int chanID=1; chanID <= 4; chanID++)
			{
				JPanel panProperties = new JPanel(new GridLayout(0, 1, 1, 1));
				panProperties.setName(Language.Channel + " " + chanID);
				
				String siteName = (siteID == 0) ? "local" : "remote";
				// Index 0 is never used because chanID runs from 1 to 4, so channel 1 maps to
				// "cha". An example OID prefix is "local_p1cha_e1t1".
				String [] chanNames = new String [] {"", "cha", "chb", "chc", "chd"};
				//get port type
				String cardName = hmPortTypes.get(siteName + "Port " + (portID - 1));
				
				// If any property lookup throws, the whole channel panel is replaced by a single
				// "no property" label.
				try
				{
				//add properties on the panel
					//if the port is E1 or T1
					if(cardName.startsWith("E1") || cardName.startsWith("T1"))
					{
						String oidChan = siteName + "_p" + (portID-1) + chanNames[chanID] + "_e1t1";
						panProperties.add(agentNode.getMibProperty(oidChan + "_LED-status").getPanel());
						panProperties.add(agentNode.getMibProperty(oidChan + "_Service").getPanel());
						panProperties.add(agentNode.getMibProperty(oidChan + "_Loopback").getPanel());
						panProperties.add(agentNode.getMibProperty(oidChan + "_Line-Code").getPanel());
					}
					else if(cardName.startsWith("V.35") || cardName.startsWith("RS-530")
							|| cardName.startsWith("HS-530") || cardName.startsWith("RS-232"))
					{							
						String oidChan = siteName + "_p" + (portID - 1) +  chanNames[chanID] + "_data-comm";
						panProperties.add(agentNode.getMibProperty(oidChan + "_LED-Status").getPanel());
						panProperties.add(agentNode.getMibProperty(oidChan + "_Service").getPanel());
						panProperties.add(agentNode.getMibProperty(oidChan + "_Loopback").getPanel());
						panProperties.add(agentNode.getMibProperty(oidChan + "_Data-Rate").getPanel());
						panProperties.add(agentNode.getMibProperty(oidChan + "_Timing").getPanel());
						panProperties.add(agentNode.getMibProperty(oidChan + "_CTS").getPanel());
					}
					else if(cardName.startsWith("NoCard"))
					{
						
					}
					else if(cardName.startsWith("LAN"))
					{
			
					}		
				}
				catch(Exception e)
				{
					panProperties = new JPanel(new BorderLayout());
					panProperties.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER));
				}	
				
				vtPanProps.add(panProperties);
			}	//end of "for(int chanID=1; chanID <= 4; chanID++)"
			
			for(JPanel panProps : vtPanProps)
			{
				JPanel panel = new JPanel(new BorderLayout());
				panel.add(panProps, BorderLayout.NORTH);
				// NoCard and LAN cards leave the panel empty, so those channels get no tab.
				if(panProps.getComponentCount() != 0)
					tabPane.add(panProps.getName(), new JScrollPane(panel));	
			}
			// The saved tab index is restored only if that many tabs exist this time.
			if(tabIndex < tabPane.getComponentCount())
				tabPane.setSelectedIndex(tabIndex);
			tabPane.addChangeListener(new TabPaneChangeListener());	
		}
		else
		{
		//Optical panel
			Vector<JPanel> vtPanProps = new Vector<JPanel>();
			for(int i=0; i<2; i++)
			{
				JPanel panProperties = new JPanel(new GridLayout(0, 1, 1, 1));
				String panName = null;
				String siteName = null;
				if(i == 0)
				{
					siteName = "local";
					panName = Language.Local ;
				}
				else
				{
					siteName = "remote";
					panName = Language.Remote;
				}
				
				//get Optical port type from the HashMap
				String cardName = hmPortTypes.get(siteName + "Opti");
				
				// For the second optical port the properties are shown only when the site reports
				// an optical card. For the main port they are always attempted.
				if(portID != 0)
				{
					//this optical port is assistant optical, there is an assistant optical card, then
					//analyze and set the properties to add to panProperties 
					if(!cardName.equalsIgnoreCase("NoCard"))
					{
						//set the properties according to this assistant optical card.
						try
						{
							panProperties.add(agentNode.getMibProperty(siteName + "_Optical_Active").getPanel());
							panProperties.add(agentNode.getMibProperty(siteName + "_Optical-1").getPanel());
							panProperties.add(agentNode.getMibProperty(siteName + "_Optical-2").getPanel());
							panProperties.add(agentNode.getMibProperty(siteName + "_ALS").getPanel());					
							panProperties.add(agentNode.getMibProperty(siteName + "_Loopback").getPanel());
							panProperties.add(agentNode.getMibProperty(siteName + "_BERT_Function").getPanel());	
							panProperties.add(agentNode.getMibProperty(siteName + "_BERT_ErrorInsert").getPanel());
							panProperties.add(agentNode.getMibProperty(siteName + "_BERT_ClearCounter").getPanel());
							panProperties.add(agentNode.getMibProperty(siteName + "_BERT_PatternStatus").getPanel());
							panProperties.add(agentNode.getMibProperty(siteName + "_BERT_RxBit").getPanel());
							panProperties.add(agentNode.getMibProperty(siteName + "_BERT_ErrorBit").getPanel());
							panProperties.add(agentNode.getMibProperty(siteName + "_BERT_ErrorBitRate").getPanel());	
						}
						catch(Exception e)
						{
							panProperties = new JPanel(new BorderLayout());
							panProperties.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER));
						}
					}
				}
				else //this optical port is the main optical port, there exist a main optical card, then
					//analyze and set the properties to add into panProperties
				{
					//set the properties according to this main optical port.
					try
					{
						panProperties.add(agentNode.getMibProperty(siteName + "_Optical_Active").getPanel());
						panProperties.add(agentNode.getMibProperty(siteName + "_Optical-1").getPanel());
						panProperties.add(agentNode.getMibProperty(siteName + "_Optical-2").getPanel());
						panProperties.add(agentNode.getMibProperty(siteName + "_ALS").getPanel());
						panProperties.add(agentNode.getMibProperty(siteName + "_Loopback").getPanel());
						panProperties.add(agentNode.getMibProperty(siteName + "_BERT_Function").getPanel());
						panProperties.add(agentNode.getMibProperty(siteName + "_BERT_ErrorInsert").getPanel());
						panProperties.add(agentNode.getMibProperty(siteName + "_BERT_ClearCounter").getPanel());
						panProperties.add(agentNode.getMibProperty(siteName + "_BERT_PatternStatus").getPanel());
						panProperties.add(agentNode.getMibProperty(siteName + "_BERT_RxBit").getPanel());
						panProperties.add(agentNode.getMibProperty(siteName + "_BERT_ErrorBit").getPanel());
						panProperties.add(agentNode.getMibProperty(siteName + "_BERT_ErrorBitRate").getPanel());
					}
					catch(Exception e)
					{
						panProperties = new JPanel(new BorderLayout());
						panProperties.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER));
					}						
				}	//end of "if(portID != 0) ... else "
				
				// NoCard is shown as Language.Empty in the tab title; the "NoCard" test above has
				// already been done with the raw value.
				if(cardName.equalsIgnoreCase("NoCard"))
					cardName = Language.Empty;
	
				panName += ": " + cardName;
				panProperties.setName(panName);
				
				//add panProperties to the vtPanProps container. here the contained elements order in
				//vtPanProps needs meeting to the tab order between local and remote site, because the
				//tab component is set to the properties panel.
				if(siteID == 0)
					vtPanProps.add(panProperties);
				else
					vtPanProps.add(0, panProperties);
			}

			for(JPanel panProps : vtPanProps)
			{
				JPanel panel = new JPanel(new BorderLayout());
				panel.add(panProps, BorderLayout.NORTH);
				tabPane.add(panProps.getName(), new JScrollPane(panel));		
			}
			if(tabIndex < tabPane.getComponentCount())
				tabPane.setSelectedIndex(tabIndex);
			tabPane.addChangeListener(new TabPaneChangeListener());	
		}
		
		JPanel panLED = new LEDPanelFMUX01A(this);
		
	//2. toole panel panN
		JPanel panN = new JPanel(new BorderLayout());
		panN.add(panLED, BorderLayout.WEST);
		panN.add(new JScrollPane(panTitle), BorderLayout.CENTER);

		
	//3. whole panel panTool
		JPanel panTool = new JPanel(new BorderLayout(0, 5));
		panTool.add(panN, BorderLayout.NORTH);
		// The tab pane is attached only when it holds at least one tab, for example not for a
		// tributary port with no card.
		if(tabPane.getTabCount() != 0)
			panTool.add(tabPane, BorderLayout.CENTER);
		
		return panTool;
	}
}
