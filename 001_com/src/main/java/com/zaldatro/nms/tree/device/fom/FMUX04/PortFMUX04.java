/*
 * Models one port of an FMUX04 site in the device tree. Port 0 is the optical interface; any other
 * port gets four channel children. The site comes from the parent SiteFMUX04, and every status or
 * setting is read through agentNode's MIB properties, whose names start with "local" for site 0
 * and "remote" otherwise. checkEquipAlarmEvent turns optical LED and loopback readings into alarm
 * events. getNodeToolPanel builds a header, an LED panel and a tabbed property editor.
 * createEquipChildren must allocate the channel array before checkEquipChildren fills it.
 */
package com.zaldatro.nms.tree.device.fom.FMUX04;

import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class PortFMUX04 extends DeviceNode
{
	public PortFMUX04(DeviceNode parentNode, int portID)
	{
		super(parentNode, portID);
	}

	public int getSiteId()
	{
		// The cast requires the parent node to be a SiteFMUX04; any other parent type throws
		// ClassCastException.
		return ((SiteFMUX04) getParent()).getSiteId();
	}

	public int getPortId()
	{
		return equipId;
	}

	protected void initNode()
	{
		super.initNode(new PortDescriptionFMUX04(this));
	}

	protected void createEquipChildren()
	{
		// port 0 is the optical interface and has no channels
		if (equipId == 0)
			return;
		// The four slots start empty and are filled later by checkEquipChildren.
		this.equipChildren = new ChanFMUX04[4];
	}

	protected void checkEquipChildren(EmsTreeModel treeModel)
	{
		int portID = getPortId();
		// Skips port 0, and any negative id, because createEquipChildren allocates no channel
		// array for port 0.
		if(portID<1)
			return;

		boolean isStructureChanged=false;
		for (int i = 0; i < equipChildren.length; i++)
		{
			if (equipChildren[i] == null)
			{
				// Channel numbers are 1-based: slot 0 becomes channel 1 and slot 3 becomes channel
				// 4.
				equipChildren[i] = new ChanFMUX04(this, i + 1);
				isStructureChanged = true;
			}
		}
		// The tree model is notified once, and only if a slot was filled, so calls on a full array
		// fire no structure events.
		if(isStructureChanged) treeModel.nodeStructureChanged(this);
	}

	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent()
	{
		Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();

		int portID = getPortId();
		// The prefix builds MIB property names, such as "localLedBert" for site 0 or
		// "remoteLedBert" for any other site.
		String siteName = (getSiteId() == 0 ? "local" : "remote");
		String location = (getSiteId() == 0 ? Language.Local : Language.Remote);
		// The optical port is shown 1-based, so port 0 reads "Optical:1", while other ports keep
		// their own number, as in "Port:2".
		if (portID == 0)
			location += " " + Language.Optical + ":" + (portID + 1);
		else
			location += " " + Language.Port + ":" + portID;

		String ledStatus = "";
		// Only the optical port yields alarms; for every other port the returned vector is empty.
		if (portID == 0)
		{
			ledStatus = agentNode.getMibPropertyValue(siteName + "LedRemoteError");
			// An empty reading is skipped. A value starting with "red" or equal to "off" adds one
			// major alarm each, and other values add nothing.
			if (!ledStatus.equals(""))
			{
				String msg = null;
				if (ledStatus.startsWith("red"))
				{
					msg = Language.AlarmMsg4_FMUX04 + ".";
					vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
				}
				else if (ledStatus.equalsIgnoreCase("off"))
				{
					msg = Language.AlarmMsg5_FMUX04 + ".";
					vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
				}
			}

			ledStatus = agentNode.getMibPropertyValue(siteName + "LedBert");
			if (!ledStatus.equals(""))
			{
				String msg = null;
				if (ledStatus.startsWith("red"))
				{
					// A "red" value ending in "flash" gets a different message from steady red;
					// both are major.
					if (ledStatus.endsWith("flash"))
					{
						msg = Language.AlarmMsg6_FMUX04 + ".";
						vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
					}
					else
					{
						msg = Language.AlarmMsg7_FMUX04 + ".";
						vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
					}
				}
			}

			ledStatus = agentNode.getMibPropertyValue(siteName + "LedOpticalLink");
			if (!ledStatus.equals(""))
			{
				String msg = null;
				if (ledStatus.startsWith("red"))
				{
					msg = Language.AlarmMsg8_FMUX04 + ".";
					vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
				}
			}		

			String loopbackStatus = "";
			loopbackStatus = agentNode.getMibPropertyValue(siteName + "OpticalLoopback");
			// Any loopback value other than "off" or "error_unlink" adds a testing-severity event.
			// A value not matched below still adds one, with an empty message.
			if (!loopbackStatus.equalsIgnoreCase("off") && !loopbackStatus.equalsIgnoreCase("error_unlink")) 
			{
				String msg="";
				if(loopbackStatus.equalsIgnoreCase("loopbackLLB"))
					msg = Language.MsgAlarm51A + ".";
				else if(loopbackStatus.equalsIgnoreCase("loopbackRLB"))
					msg = Language.MsgAlarm52A + ".";
				else if(loopbackStatus.equalsIgnoreCase("loopbackRRLB"))
					msg = Language.MsgAlarm53A + ".";
				vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg,location, this));
			}
		}
		return vtAlarmEvents;
	}
	public JPanel getNodeToolPanel()
	{
		int siteID = getSiteId();
		int portID = getPortId();

		Vector<String[][]> vtTitleName = new Vector<String[][]>();
		String[][] title1 = new String[][] {
				{ Language.Name3 + "", agentNode.getMibPropertyValue("Name") },
				{ Language.IP + "", agentNode.serverAgent.ipAddress } };
		vtTitleName.add(title1);
		String[][] title2 = new String[2][];
		// Uses the same 1-based optical numbering as the alarm location.
		if (portID == 0)
			title2[0] = new String[] { Language.Optical + "", portID + 1 + "" };
		else
			title2[0] = new String[] { Language.Port + "", portID + "" };
		title2[1] = new String[] { Language.Site + "",
				siteID == 0 ? Language.Local + "" : Language.Remote + "" };
		vtTitleName.add(title2);
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleName);

		JTabbedPane tabPane = new JTabbedPane();
		Vector<JPanel> vtPanProps = new Vector<JPanel>();
		// The optical branch fills this panel directly, while the channel branch replaces it for
		// each tab.
		JPanel panProperties = new JPanel(new GridLayout(0, 1, 1, 1));

		String siteName = (siteID == 0 ? "local" : "remote");
		if (portID != 0)
		{
			try
			{
				// A fresh panel for each tab keeps each tab's properties separate.
				panProperties = new JPanel(new GridLayout(0, 1, 1, 1));
				panProperties.add(agentNode.getMibProperty(siteName + "TerminationType").getPanel());
				panProperties.setName(Language.E1T1Configuration);
				vtPanProps.add(panProperties);
			}
			catch (Exception e)
			{
				// Any exception while fetching or building a property replaces the whole tab with
				// an empty page of the same title, so the tab count stays the same.
				vtPanProps.add(agentNode.getEmptyMIBPage(Language.E1T1Configuration));
			}

			// Adds one tab per channel, 1 to 4, from properties such as "localCh1Service" through
			// "localCh1BPV".
			for (int i = 1; i <= 4; i++)
			{
				try
				{
					panProperties = new JPanel(new GridLayout(0, 1, 1, 1));
					panProperties.add(agentNode.getMibProperty(siteName + "Ch" + i + "Service").getPanel());
					panProperties.add(agentNode.getMibProperty(siteName + "Ch" + i + "Linecode").getPanel());
					panProperties.add(agentNode.getMibProperty(siteName + "Ch" + i + "Loopback").getPanel());
					panProperties.add(agentNode.getMibProperty(siteName + "Ch" + i + "LOS").getPanel());
					panProperties.add(agentNode.getMibProperty(siteName + "Ch" + i + "BPV").getPanel());
					panProperties.setName(Language.Channel + " " + i);
					vtPanProps.add(panProperties);
				}
				catch (Exception e)
				{
					vtPanProps.add(agentNode.getEmptyMIBPage(Language.Channel + " " + i));
				}
			}
		}
		else
		{
			try
			{
				panProperties.add(agentNode.getMibProperty(siteName + "OpticalLoopback").getPanel());
				panProperties.add(agentNode.getMibProperty(siteName + "OpticalFEF").getPanel());
				panProperties.add(agentNode.getMibProperty(siteName + "OpticalClearBitError").getPanel());
				panProperties.add(agentNode.getMibProperty(siteName + "OpticalInsertErrorBit").getPanel());
				// The two LOS rows appear only for the local site.
				if(siteID==0){
					panProperties.add(agentNode.getMibProperty(siteName + "OpticalLOS").getPanel());
					panProperties.add(agentNode.getMibProperty(siteName + "OpticalFEFLOS").getPanel());
				}
				panProperties.setName(Language.Optical);
				vtPanProps.add(panProperties);
			}
			catch (Exception e)
			{
				vtPanProps.add(agentNode.getEmptyMIBPage(Language.Optical));
			}
		}

		for (JPanel panProps : vtPanProps)
		{
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(panProps, BorderLayout.NORTH);
			// The tab title comes from the name set on each panel. Placing it at NORTH keeps the
			// rows at their preferred height inside the scroll pane.
			tabPane.add(panProps.getName(), new JScrollPane(panel));
		}

		// tabIndex is applied only when it is a valid index. For example, index 3, valid among a
		// channel port's five tabs, is ignored on the optical port's single tab.
		if (tabIndex < tabPane.getComponentCount())
			tabPane.setSelectedIndex(tabIndex);
		tabPane.addChangeListener(new TabPaneChangeListener());

		JPanel panLED = new LEDPanelFMUX04(this);
		JPanel panN = new JPanel(new BorderLayout());
		panN.add(panLED, BorderLayout.WEST);
		panN.add(new JScrollPane(panTitle), BorderLayout.CENTER);

		JPanel panTool = new JPanel(new BorderLayout(0, 5));
		panTool.add(panN, BorderLayout.NORTH);
		if (tabPane.getTabCount() != 0)
			panTool.add(tabPane, BorderLayout.CENTER);

		return panTool;
	}
}
