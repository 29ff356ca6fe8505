/*
 * Represents one side of an ETU01A link in the device tree. It turns values read from agentNode's
 * MIB properties into alarm events and into a tabbed configuration panel. getSide returns equipId,
 * and most branches depend on it: side 0 is the local unit and any other value is the remote one.
 * checkEquipAlarmEvent reads the status strings fresh on each call and emits one event per active
 * condition. getNodeToolPanel builds tabs from property panels whose keys get a "remote-" prefix
 * on a non-zero side, and the node never creates child nodes.
 */
package com.zaldatro.nms.tree.device.pdh.ETU01A;

import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class SiteETU01A extends DeviceNode
{

	public SiteETU01A(DeviceNode parentNode, int siteID)
	{
		super(parentNode, siteID);
	}

	/**
	 * The side is the equipId given to the constructor as siteID, so 0 means local and anything
	 * else means remote throughout this class.
	 */
	@Override
	public int getSide()
	{
		return equipId;
	}

	@Override
	protected void initNode()
	{
		// Passes the ETU01A-specific description object to the shared DeviceNode initialisation.
		super.initNode(new SiteDescriptionETU01A());
	}

	@Override
	protected void createEquipChildren()
	{		
	}

	/**
	 * Builds a fresh list on every call from the current property values; nothing is cached
	 * between polls. A remote side can only ever raise the signal-loss event, because every other
	 * check sits inside the siteID == 0 block.
	 */
	@Override
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent()
	{
		Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();

		int siteID = getSide();
		// Every event on this node carries the same location text, chosen once from the side.
		String location = siteID == 0 ? Language.Local : Language.Remote;
		String msg;

		// These keys are read without the "remote-" prefix even on a remote side, so both sides
		// look at the same property names here.
		String ledSigLoss = agentNode.getMibPropertyValue("signalLossStatus");
		String ledSyncLoss = agentNode.getMibPropertyValue("syncLossStatus");
		String ledAlarm = agentNode.getMibPropertyValue("alarmStatus");
		String ledError = agentNode.getMibPropertyValue("errorStatus");
		String ledTest = agentNode.getMibPropertyValue("testStatus");
		String loopbackE1 = agentNode.getMibPropertyValue("e1Line");
		String loobackData = agentNode.getMibPropertyValue("dataPort");
		String bertFunction = agentNode.getMibPropertyValue("function");
		String bertChannel = agentNode.getMibPropertyValue("channel");

		// Signal loss is reported as MAJOR on both sides, but each side uses its own message text.
		if (ledSigLoss.equalsIgnoreCase("oN"))
		{
			if (siteID == 0)
			{
				msg = new StringBuilder(Language.AlarmMsg1_ETU01A).append(".").toString();
				vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
			}
			else
			{
				msg = new StringBuilder(Language.MsgAlarm9A).append(".").toString();
				vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
			}
		}

		// The sync loss, alarm and error LEDs become MAJOR, MINOR and MAJOR events, and the test
		// LED becomes a TESTING event.
		if (siteID == 0)
		{
			if (ledSyncLoss.equalsIgnoreCase("oN"))
			{
				msg = new StringBuilder(Language.AlarmMsg2_ETU01A).append(".").toString();
				vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
			}
			if (ledAlarm.equalsIgnoreCase("oN"))
			{
				msg = new StringBuilder(Language.AlarmMsg3_ETU01A).append(".").toString();
				vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MINOR, msg, location, this));
			}
			if (ledError.equalsIgnoreCase("oN"))
			{
				msg = new StringBuilder(Language.AlarmMsg4_ETU01A).append(".").toString();
				vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
			}
			if (ledTest.equalsIgnoreCase("oN"))
			{
				msg = new StringBuilder(Language.AlarmMsg5_ETU01A).append(".").toString();
				vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location, this));
			}
			
			// A loopback counts as active when its value is neither empty nor "loopBackOFF". The
			// chain raises at most one loopback event. For example, e1Line "localLoop" with
			// dataPort "loopBackOFF" skips the combined case and matches the E1-only branch.
			if (!loopbackE1.equalsIgnoreCase("") && !loopbackE1.equalsIgnoreCase("loopBackOFF") 
					&& !loobackData.equalsIgnoreCase("") && !loobackData.equalsIgnoreCase("loopBackOFF"))
			{
				msg = new StringBuilder(Language.MsgAlarm46A).append(".").toString();
				vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location, this));
			}
			else if (!loopbackE1.equalsIgnoreCase("") && !loopbackE1.equalsIgnoreCase("loopBackOFF"))
			{
				msg = new StringBuilder(Language.MsgAlarm44A).append(".").toString();
				vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location, this));
			}
			else if (!loobackData.equalsIgnoreCase("") && !loobackData.equalsIgnoreCase("loopBackOFF"))
			{
				msg = new StringBuilder(Language.MsgAlarm45A).append(".").toString();
				vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location, this));
			}
			
			// A BERT event needs both the function switched on and a channel of "e1" or "data".
			// Any other channel value produces nothing.
			if (bertFunction.equalsIgnoreCase("oN"))
			{
				if (bertChannel.equalsIgnoreCase("e1"))
				{
					msg = new StringBuilder(Language.MsgAlarm36A).append(".").toString();
					vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location, this));
				}
				else if (bertChannel.equalsIgnoreCase("data"))
				{
					msg = new StringBuilder(Language.MsgAlarm37A).append(".").toString();
					vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location, this));
				}
			}
		} 

		return vtAlarmEvents;
	}

	/**
	 * Always false, matching the empty createEquipChildren: this node has no equipment children to
	 * check.
	 */
	@Override
	protected boolean checkEquipChildren()
	{
		return false;
	}

	/**
	 * Builds the whole tool view fresh on each call: a title block, the LED strip for side 0 only,
	 * and a tab pane whose set of tabs depends on the side and the framing mode.
	 */
	public JPanel getNodeToolPanel()
	{
		int siteID = getSide();
		// Every property key below is prefixed with this string, so the remote side reads for
		// example "remote-frame" where the local side reads "frame".
		String siteName = siteID == 0 ? "" : "remote-";
		String ledSigLoss = agentNode.getMibPropertyValue("signalLossStatus");
		// This unprefixed frame value later decides whether the Timeslot tab is shown.
		String frame = agentNode.getMibPropertyValue("frame");

		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		String[][] title1 =
		{
		{ Language.Name3, agentNode.getMibPropertyValue("Name") },
		{ Language.IP, agentNode.serverAgent.ipAddress },
		{ Language.Site, (siteID == 0) ? Language.Local : Language.Remote },
		};
		vtTitleNames.add(title1);
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		// ===================Sub Panel System============================
		JPanel panSystem = new JPanel(new GridLayout(0, 1, 1, 1));
		panSystem.setName(Language.System1);
		// The System page is filled only for the local side. For a remote side it stays an empty
		// panel, and the tab list leaves it out anyway.
		if (siteID == 0)
		{
			try
			{
				panSystem.add(agentNode.getMibProperty(siteName + "dateSet").getPanel());
				panSystem.add(agentNode.getMibProperty(siteName + "timeSet").getPanel());
				panSystem.add(agentNode.getMibProperty(siteName + "remoteConfig").getPanel());
				panSystem.add(agentNode.getMibProperty(siteName + "speed").getPanel());
				panSystem.add(agentNode.getMibProperty(siteName + "resetToDefault").getPanel());
			}
			catch (Exception e)
			{
				// If any property lookup or panel build throws, the half-filled page is dropped.
				// The whole tab is replaced by agentNode's empty page made from the same title.
				panSystem = agentNode.getEmptyMIBPage(Language.System1);
			}
		}

		// ===================Sub Panel E1 Options============================
		JPanel panE1Line = new JPanel(new GridLayout(0, 1, 1, 1));
		panE1Line.setName(Language.E1Line);
		try
		{
			panE1Line.add(agentNode.getMibProperty(siteName + "masterTiming").getPanel());
			panE1Line.add(agentNode.getMibProperty(siteName + "frame").getPanel());
			panE1Line.add(agentNode.getMibProperty(siteName + "lineCode").getPanel());
			panE1Line.add(agentNode.getMibProperty(siteName + "crc-4").getPanel());
			panE1Line.add(agentNode.getMibProperty(siteName + "cascade").getPanel());
			panE1Line.add(agentNode.getMibProperty(siteName + "idleCode").getPanel());
			panE1Line.add(agentNode.getMibProperty(siteName + "rai").getPanel());
			panE1Line.add(agentNode.getMibProperty(siteName + "ebit").getPanel());
			panE1Line.add(agentNode.getMibProperty(siteName + "impedance").getPanel());
		}
		catch (Exception e)
		{
			panE1Line = agentNode.getEmptyMIBPage(Language.E1Line);
		}

		// ===================Sub Panel Timeslot============================
		JPanel panTimeSlot = new JPanel(new GridLayout(0, 1, 1, 1));
		panTimeSlot.setName(Language.Timeslot);
		try
		{
			// The timeslot mapping control exists only on the local side; the 31 per-slot rows
			// follow for both sides.
			if (siteID == 0)
			{
				panTimeSlot.add(agentNode.getMibProperty(siteName + "sendTimeslotMapping").getPanel());
			}

			// Slots 1 to 31 are listed, and slot numbers below 10 are zero-padded: slot 5 gives
			// "ts05", slot 12 gives "ts12", and on a remote side slot 5 becomes "remote-ts05".
			for (int slot = 1; slot < 32; slot++)
			{
				String timeSlot = "ts" + slot;
				if (slot < 10)
				{
					timeSlot = "ts0" + slot;
				}
				panTimeSlot.add(agentNode.getMibProperty(siteName + timeSlot).getPanel());
			}

		}
		catch (Exception e)
		{
			panTimeSlot = agentNode.getEmptyMIBPage(Language.Timeslot);
		}
		
		// ===================Sub Panel Data Port============================
		JPanel panDataPort = new JPanel(new GridLayout(0, 1, 1, 1));
		panDataPort.setName(Language.DataPort);
		try
		{
			panDataPort.add(agentNode.getMibProperty(siteName + "portType").getPanel());
			panDataPort.add(agentNode.getMibProperty(siteName + "dataPortSpeed").getPanel());
			panDataPort.add(agentNode.getMibProperty(siteName + "v54Loop").getPanel());
			panDataPort.add(agentNode.getMibProperty(siteName + "multiplier").getPanel());
			panDataPort.add(agentNode.getMibProperty(siteName + "cts").getPanel());
		}
		catch (Exception e)
		{
			panDataPort = agentNode.getEmptyMIBPage(Language.DataPort);
		}
		
		// ===================Sub Panel Testing============================
		JPanel panTesting = new JPanel(new BorderLayout(0, 10));
		panTesting.setName(Language.Testing);
		
		// Loopback and BERT controls are built only for the local side. A remote side leaves this
		// page empty and the tab list omits it.
		if (siteID == 0)
		{
			try
			{
				JPanel panLoopback = new JPanel(new GridLayout(0, 1, 1, 1));
				panLoopback.setBorder(BorderFactory.createTitledBorder(Language.Loopback));
				panLoopback.add(agentNode.getMibProperty(siteName + "e1Line").getPanel());
				panLoopback.add(agentNode.getMibProperty(siteName + "dataPort").getPanel());
				
				JPanel panBERT = new JPanel(new GridLayout(0, 1, 1, 1));
				panBERT.setBorder(BorderFactory.createTitledBorder(Language.BERT));
				panBERT.add(agentNode.getMibProperty(siteName + "bitErr").getPanel());
				panBERT.add(agentNode.getMibProperty(siteName + "bitErrRate").getPanel());
				panBERT.add(agentNode.getMibProperty(siteName + "function").getPanel());
				panBERT.add(agentNode.getMibProperty(siteName + "channel").getPanel());
				panBERT.add(agentNode.getMibProperty(siteName + "pattern").getPanel());
				panBERT.add(agentNode.getMibProperty(siteName + "errIns").getPanel());
				panBERT.add(agentNode.getMibProperty(siteName + "bitErrRateRecount").getPanel());
				
				panTesting.add(panLoopback, BorderLayout.NORTH);
				panTesting.add(panBERT, BorderLayout.CENTER);
			}
			catch (Exception e)
			{
				panTesting = agentNode.getEmptyMIBPage(Language.Testing);
			}
		}

		// ===================Sub Panel PM============================
		JPanel panPM = new JPanel(new GridBagLayout());
		panPM.setName(Language.Performance);
		// All four PM sections share these constraints, so each one lands in column 0 and
		// stretches across the width. Each section sits 10 pixels below the previous one.
		GridBagConstraints bagConst = new GridBagConstraints();
		bagConst.fill = GridBagConstraints.HORIZONTAL;
		bagConst.weightx = 1.0;
		bagConst.gridx = 0;
		bagConst.insets = new Insets(10, 0, 0, 0);
		
		try
		{
			JPanel panPMConfig = new JPanel(new GridLayout(0, 1));
			panPMConfig.setBorder(BorderFactory.createTitledBorder(""));
			
			// The ES and UAS thresholds are offered only on the local side; the clear-all control
			// appears on both sides.
			if (siteID == 0)
			{
				panPMConfig.add(agentNode.getMibProperty(siteName + "perThreshold-ES").getPanel());
				panPMConfig.add(agentNode.getMibProperty(siteName + "perThreshold-UAS").getPanel());
			}
			
			panPMConfig.add(agentNode.getMibProperty(siteName + "perALL-CLEAR").getPanel());
			
			JPanel panPMCurrent = new JPanel(new GridLayout(0, 1));
			panPMCurrent.setBorder(BorderFactory.createTitledBorder(Language.CurrentCount15min));
			panPMCurrent.add(agentNode.getMibProperty(siteName + "perCURR-SEC").getPanel());
			panPMCurrent.add(agentNode.getMibProperty(siteName + "perBPV").getPanel());
			panPMCurrent.add(agentNode.getMibProperty(siteName + "perCRC4").getPanel());
			panPMCurrent.add(agentNode.getMibProperty(siteName + "perCURR-ES").getPanel());
			panPMCurrent.add(agentNode.getMibProperty(siteName + "perCURR-UAS").getPanel());
			
			JPanel panPMLong = new JPanel(new GridLayout(0, 1));
			panPMLong.setBorder(BorderFactory.createTitledBorder(Language.LongCount24hr));
			panPMLong.add(agentNode.getMibProperty(siteName + "perLONG-SEC").getPanel());
			panPMLong.add(agentNode.getMibProperty(siteName + "perLONG-ES").getPanel());
			panPMLong.add(agentNode.getMibProperty(siteName + "perLONG-UAS").getPanel());
			
			JPanel panPMInterval = new JPanel(new GridLayout(0, 1));
			panPMInterval.setBorder(BorderFactory.createTitledBorder(Language.RecordNumber));
			panPMInterval.add(agentNode.getMibProperty(siteName + "perLONG-Interval-Index").getPanel());
			panPMInterval.add(agentNode.getMibProperty(siteName + "perLONG-Interval-CurrES").getPanel());
			panPMInterval.add(agentNode.getMibProperty(siteName + "perLONG-Interval-CurrUAS").getPanel());
			
			panPM.add(panPMConfig, bagConst);
			panPM.add(panPMCurrent, bagConst);
			panPM.add(panPMLong, bagConst);
			panPM.add(panPMInterval, bagConst);
		}
		catch (Exception e)
		{
			panPM = agentNode.getEmptyMIBPage(Language.Performance);
		}

		Vector<JPanel> vtPanProps = new Vector<JPanel>();
		// Tab order is fixed: System, E1 Line, Timeslot, Data Port, Testing, Performance. A remote
		// side drops System and Testing, and an "unframe" setting drops Timeslot. So the tab count
		// ranges from 3 to 6.
		if (siteID == 0)
			vtPanProps.add(panSystem);
		vtPanProps.add(panE1Line);
		if (!frame.equalsIgnoreCase("unframe"))
			vtPanProps.add(panTimeSlot);
		vtPanProps.add(panDataPort);
		if (siteID == 0)
			vtPanProps.add(panTesting);
		vtPanProps.add(panPM);

		JTabbedPane tabPane = new JTabbedPane();
		for (JPanel panProps : vtPanProps)
		{
			// Wrapping each page at NORTH of a BorderLayout keeps the grid rows at their preferred
			// height instead of stretching them to fill the scroll viewport.
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(panProps, BorderLayout.NORTH);
			tabPane.add(panProps.getName(), new JScrollPane(panel));
		}

		// The remembered tab index is reapplied only when it fits, because the number of tabs
		// changes with side and framing. For example, index 5 from a local six-tab view is ignored
		// on a remote four-tab view.
		if (tabIndex < tabPane.getComponentCount())
			tabPane.setSelectedIndex(tabIndex);
		tabPane.addChangeListener(new TabPaneChangeListener());

		// The LED panel is built for every side but only added for side 0. For other sides its
		// constructor leaves it empty.
		JPanel panLED = new LEDPanelETU01A(this);
		JPanel panN = new JPanel(new BorderLayout());
		panN.add(panTitle, BorderLayout.NORTH);
		if (siteID == 0)
		{
			panN.add(panLED, BorderLayout.CENTER);
		}

		JScrollPane scrPane = new JScrollPane(panN);
		Dimension size = panN.getPreferredSize();
		// The scroll pane's height gets room for a horizontal scrollbar plus 5 pixels. When the
		// header is wider than the view, the scrollbar then does not cover the title or LED strip.
		size.height += scrPane.getHorizontalScrollBar().getPreferredSize().height + 5;
		scrPane.setPreferredSize(size);

		JPanel panTool = new JPanel(new BorderLayout(0, 5));
		panTool.add(scrPane, BorderLayout.NORTH);
		// A remote side shows its tabs only while signal loss is not on. During signal loss only
		// the header is returned.
		if (siteID == 0)
			panTool.add(tabPane, BorderLayout.CENTER);
		else if (!ledSigLoss.equalsIgnoreCase("oN"))
			panTool.add(tabPane, BorderLayout.CENTER);

		return panTool;
	}

}
