/*
 * Represents one channel leaf under a PortFMUX04 node. Its side and port come from the parent, its
 * channel number is its own equipId, and it has no children. checkEquipAlarmEvent derives the
 * channel's alarms from its service, LED and loopback MIB values. getConfigurationPanel shows
 * agent and channel identity, an LED panel and a tab of the channel's MIB property panels.
 * ChanDescriptionFMUX04 renders its tree label.
 */
package com.zaldatro.nms.tree.device.fom.FMUX04;

import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class ChanFMUX04 extends DeviceNode {

	public ChanFMUX04(DeviceNode parentNode, int chanID) {
		super(parentNode, chanID);
	}
	
	@Override
	public int getSide() {
		// The cast requires the parent to be a PortFMUX04, and the port id below relies on the
		// same.
		return ((PortFMUX04) getParent()).getSide();
	}
	
	@Override
	public int getPortId() {
		return ((PortFMUX04) getParent()).getPortId();
	}
	
	@Override
	public int getChanId() {
		return this.equipId;
	}
	
	@Override
	protected void initNode() {
		// The description attached here casts the node back to ChanFMUX04 when it updates.
		super.initNode(new ChanDescriptionFMUX04());
	}
	
	@Override
	protected void createEquipChildren() {}
	
	@Override
	protected boolean checkEquipChildren() {return false;}

	@Override
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() {
		Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
		String siteName = (getSide() == 0) ? "local" : "remote";
		int portID = getPortId();
		int chanID = equipId;
		// Both tables are indexed by chanID from 1 to 4. For side 0 and channel 2 the lookups are
		// "localLedCh2", "localCh2Service" and "localCh2Loopback".
		String[] chanName = {"", "Ch1", "Ch2", "Ch3","Ch4"};
		AgentNode agentNode = getAgentNode();
		String[] chanName2 = {"", "1", "2", "3","4"};
		String location = (getSide() == 0) ? Language.Local : Language.Remote;
		// The location uses the same space-separated Name:id tokens that getEquipByLocation
		// parses, for example Local, then Port:p, then Channel:2.
		location += " " + Language.Port + ":" + portID + " " + Language.Channel + ":" + chanName2[chanID];
		
		String oidChan = null;
		String ledStatus = null;
		String serviceStatus = null;
		String msg;
		oidChan = siteName + "Led" + chanName[chanID];
		ledStatus = agentNode.getMibPropertyValue(oidChan);
		
		oidChan = siteName + chanName[chanID] + "Service";
		serviceStatus = agentNode.getMibPropertyValue(oidChan);
		
		// A service that is off yields a single warning and skips the LED and loopback checks. A
		// service that is on can yield up to two events, one major and one testing.
		if (serviceStatus.equalsIgnoreCase("Off")) {
			msg = Language.MsgAlarm6A + ".";
			vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
		}
		else {
			
			if(ledStatus.startsWith("red")) {
				msg = Language.AlarmMsg11_FMUX04 + ".";
				vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
			}
			
			oidChan = siteName + chanName[chanID] + "Loopback";
			String loopbackStatus = agentNode.getMibPropertyValue(oidChan);
			// "off" and "error_unlink" mean no loopback, and any other value raises a testing
			// event. A value outside the three known modes leaves the message empty.
			if (!loopbackStatus.equalsIgnoreCase("off") && !loopbackStatus.equalsIgnoreCase("error_unlink")) {
				msg = "";
				if (loopbackStatus.equalsIgnoreCase("loopbackLLB")) msg = Language.MsgAlarm51A + ".";
				else if (loopbackStatus.equalsIgnoreCase("loopbackRLB")) msg = Language.MsgAlarm52A + ".";
				else if (loopbackStatus.equalsIgnoreCase("loopbackRRLB")) msg = Language.MsgAlarm53A + ".";
				vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location, this));
			}
		}
			

		return vtAlarmEvents;
	}
	
	@Override
	public JPanel getConfigurationPanel() {
		int siteID = getSide();
		int portID = getPortId();
		int chanID = getChanId();
		String siteName = (siteID == 0) ? "local" : "remote";
		String[] chanName = {"", "1", "2", "3","4"};
		
		
		Vector<String[][]> vtTitleName = new Vector<String[][]>(); {
			// Agent
			String[][] title1 = {
					{
						Language.Name3,
						DeviceNode.getUIShortName(agentNode.getMibPropertyValue("Name"))
					},
					{
						Language.IP,
						agentNode.serverAgent.ipAddress
					},						
			};
			vtTitleName.add(title1);
			
			// Channel
			String[][] title2 = {
					{
						Language.Channel,
						chanName[chanID] + ""
					},
					{
						Language.Port,
						portID + ""
					},
					{
						Language.Site,
						(siteID == 0) ? Language.Local : Language.Remote
					},
			};
			vtTitleName.add(title2);
		}
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleName);
		
		Vector<JPanel> vtPanProps = new Vector<JPanel>(); {
			
			JPanel panProperties;
			try {
				panProperties = new JPanel(new GridLayout(0, 1, 1, 1)); {
				// Property names use the channel number directly, for example "remoteCh3Service".
				// Any exception while adding them abandons the whole group.
				panProperties.add(agentNode.getMibProperty(siteName + "Ch" + chanID + "Service").getPanel());			
				panProperties.add(agentNode.getMibProperty(siteName + "Ch" + chanID + "Linecode").getPanel());
				panProperties.add(agentNode.getMibProperty(siteName + "Ch" + chanID + "Loopback").getPanel());
				panProperties.add(agentNode.getMibProperty(siteName + "Ch" + chanID + "LOS").getPanel());
				panProperties.add(agentNode.getMibProperty(siteName + "Ch" + chanID + "BPV").getPanel());
				panProperties.setName(Language.Channel);
				vtPanProps.add(panProperties);
				}
				
		    } catch (Exception e) {
				// On any failure, the group is replaced by an empty MIB page titled Channel.
				vtPanProps.add(agentNode.getEmptyMIBPage(Language.Channel));
		    }
		}
		
		JTabbedPane tabPane = new JTabbedPane(); {
			for (JPanel panProps : vtPanProps) {
				JPanel panel = new JPanel(new BorderLayout()); {
					panel.add(panProps, BorderLayout.NORTH);
					// The tab title comes from the name set on the properties panel.
					tabPane.add(panProps.getName(), new JScrollPane(panel));
				}
			}
			// Reselects the stored tab index when it is still in range. The listener is attached
			// afterwards, so this reselection sends no event to it.
			if (tabIndex < tabPane.getComponentCount()) tabPane.setSelectedIndex(tabIndex);
			tabPane.addChangeListener(new TabPaneChangeListener());
		}
		
		JPanel panLED = new LEDPanelFMUX04(this);
		
		JPanel panN = new JPanel(new BorderLayout()); {
			panN.add(panLED, BorderLayout.WEST);
			panN.add(new JScrollPane(panTitle), BorderLayout.CENTER);
		}
		
		JPanel panTool = new JPanel(new BorderLayout(0, 5)); {
			panTool.add(panN, BorderLayout.NORTH);
			panTool.add(tabPane, BorderLayout.CENTER);
		}
		return panTool;
	}
}
