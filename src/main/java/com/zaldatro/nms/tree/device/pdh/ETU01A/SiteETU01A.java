/*
 * Leaf tree node for one side of an ETU01A link; side 0 is local and any other value is remote. It
 * raises alarm events from the agent's status MIB values and builds a tabbed configuration tool
 * from the agent's MIB property panels. For the remote side it uses "remote-"-prefixed property
 * names. Labels come from SiteDescriptionETU01A, which reads getSide, and that value controls both
 * which alarms are raised and which tabs are shown.
 */
package com.zaldatro.nms.tree.device.pdh.ETU01A;

import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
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
	public SiteETU01A(DeviceNode parentNode, int siteID) {
		super(parentNode, siteID);
	}


	/**
	 * Callers compare this to 0: zero selects local labels and unprefixed MIB names, and any other
	 * value selects remote ones.
	 */
	public int getSide() {
		return equipId;
	}
	
	
	/**
	 * Supplies the description that builds this node's tree label.
	 */
	protected void initNode()
	{
		super.initNode(new SiteDescriptionETU01A());
	}


	/**
	 * A site has no child equipment, so there is nothing to create.
	 */
	protected void createEquipChildren()
	{
	}
	

	protected boolean checkEquipChildren()
	{
		// With no children, this never reports a structure change.
		return false;
	}
	

	/**
	 * Turns the agent's status values into alarm events. Each check compares to "oN" without
	 * regard to case, so "on" and "ON" also match.
	 */
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent()
	{
		Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();

		int siteID = getSide();
		String location = (siteID == 0) ? Language.Local : Language.Remote;
		String msg;

		// All of these names are unprefixed, so both sides read the same agent-wide status values.
		String ledSigLoss = agentNode.getMibPropertyValue("signalLossStatus");
		String ledSyncLoss = agentNode.getMibPropertyValue("syncLossStatus");
		String ledAlarm = agentNode.getMibPropertyValue("alarmStatus");
		String ledError = agentNode.getMibPropertyValue("errorStatus");
		String ledTest = agentNode.getMibPropertyValue("testStatus");
		String loopbackE1 = agentNode.getMibPropertyValue("e1Line");
		String loobackData = agentNode.getMibPropertyValue("dataPort");
		String bertFunction = agentNode.getMibPropertyValue("function");
		String bertChannel = agentNode.getMibPropertyValue("channel");

		// Signal loss is the only event raised for both sides, and each side gets its own message,
		// both major.
		if (ledSigLoss.equalsIgnoreCase("oN")) {
			if (siteID == 0) {
				msg = Language.AlarmMsg1_ETU01A + ".";
				vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
			}
			else {
				msg = Language.MsgAlarm9A + ".";
				vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
			}
		}
		
		// Every other check runs only for the local side.
		if (siteID == 0) {
			if (ledSyncLoss.equalsIgnoreCase("oN")) {
				msg = Language.AlarmMsg2_ETU01A + ".";
				vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
			}
			if (ledAlarm.equalsIgnoreCase("oN")) {
				msg = Language.AlarmMsg3_ETU01A + ".";
				vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MINOR, msg, location, this));
			}
			if (ledError.equalsIgnoreCase("oN")) {
				msg = Language.AlarmMsg4_ETU01A + ".";
				vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
			}
	        if (ledTest.equalsIgnoreCase("oN")) {
	                   msg = Language.AlarmMsg5_ETU01A + ".";
            vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location, this));
		    }
	        // An empty value or "loopBackOFF" counts as no loopback. Both loopbacks active give
	        // one combined event; otherwise each raises its own. For example, e1Line "loopBackOFF"
	        // with an active dataPort gives only the MsgAlarm45A event.
	        if (!loopbackE1.equalsIgnoreCase("") && !loopbackE1.equalsIgnoreCase("loopBackOFF") && !loobackData.equalsIgnoreCase("") && !loobackData.equalsIgnoreCase("loopBackOFF")) {
		           msg = Language.MsgAlarm46A + ".";
                   vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location, this));
            }
		else if (!loopbackE1.equalsIgnoreCase("") && !loopbackE1.equalsIgnoreCase("loopBackOFF")) {
		           msg = Language.MsgAlarm44A + ".";
                   vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location, this));
            }
        else if (!loobackData.equalsIgnoreCase("") && !loobackData.equalsIgnoreCase("loopBackOFF")) {
	               msg = Language.MsgAlarm45A + ".";
                   vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location, this));
            }
	        // BERT raises an event only while function is on, and only for channel "e1" or "data";
	        // any other channel raises nothing.
	        if (bertFunction.equalsIgnoreCase("oN")) {
		        if (bertChannel.equalsIgnoreCase("e1")) {
			           msg = Language.MsgAlarm36A + ".";
    	               vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location, this));
		    }
		        else if (bertChannel.equalsIgnoreCase("data")) {
		                   msg = Language.MsgAlarm37A + ".";
	                   vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location, this));
		    }
            }
		}

		// Returns an empty vector when no status is on.
		return vtAlarmEvents;
	}


    /**
     * Assembles the site tool: a header with title rows and, for the local side only, the LED
     * panel, above a tabbed pane of MIB property panels.
     */
    public JPanel getConfigurationPanel()
    {
		int siteID = getSide();
		// The prefix turns a local name such as "frame" into "remote-frame" for the remote side.
		String siteName = (siteID == 0) ? "" : "remote-";
		String ledSigLoss = agentNode.getMibPropertyValue("signalLossStatus");
		String frame = agentNode.getMibPropertyValue("frame");
		
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		String[][] title1 = {
				{Language.Name3,	DeviceNode.getUIShortName(agentNode.getMibPropertyValue("Name"))},
				{Language.IP,		agentNode.serverAgent.ipAddress},
				{Language.Site,	(siteID==0) ? Language.Local:Language.Remote}
				};
		vtTitleNames.add(title1);
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);
		
		JPanel panSystem = new JPanel(new GridLayout(0, 1, 1, 1));
		panSystem.setName(Language.System1);
		// The System tab is only built for the local side. Any exception while adding its rows
		// replaces the whole tab with an empty MIB page of the same name, and each later tab
		// handles errors the same way.
		if (siteID == 0) {
			try {
				panSystem.add(agentNode.getMibProperty(siteName + "dateSet").getPanel());
				panSystem.add(agentNode.getMibProperty(siteName + "timeSet").getPanel());
				panSystem.add(agentNode.getMibProperty(siteName + "remoteConfig").getPanel());
				panSystem.add(agentNode.getMibProperty(siteName + "speed").getPanel());
				panSystem.add(agentNode.getMibProperty(siteName + "resetToDefault").getPanel());
			}
			catch (Exception e) {
				panSystem = agentNode.getEmptyMIBPage(Language.System1);
			}
		}
		
		JPanel panE1Line = new JPanel(new GridLayout(0, 1, 1, 1));
		panE1Line.setName(Language.E1Line);
		try {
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
		catch (Exception e) {
			panE1Line = agentNode.getEmptyMIBPage(Language.E1Line);
		}
		
		JPanel panTimeSlot = new JPanel(new GridLayout(0, 1, 1, 1));
		panTimeSlot.setName(Language.Timeslot);
		try {
			if (siteID == 0)
				panTimeSlot.add(agentNode.getMibProperty(siteName + "sendTimeslotMapping").getPanel());
			// Builds the names ts01 to ts31, zero-padded below 10: slot 5 gives "ts05", slot 12
			// gives "ts12", and on the remote side "remote-ts05".
			for (int slot = 1; slot < 32; slot++) {
				String timeSlot = "ts" + slot;
				if (slot < 10)
					timeSlot = "ts0" + slot;
				
				panTimeSlot.add(agentNode.getMibProperty(siteName + timeSlot).getPanel());
			}
		}
		catch (Exception e) {
			panTimeSlot = agentNode.getEmptyMIBPage(Language.Timeslot);
		}
		
		JPanel panDataPort = new JPanel(new GridLayout(0, 1, 1, 1));
		panDataPort.setName(Language.DataPort);
		try {
			panDataPort.add(agentNode.getMibProperty(siteName + "portType").getPanel());
			panDataPort.add(agentNode.getMibProperty(siteName + "dataPortSpeed").getPanel());
			panDataPort.add(agentNode.getMibProperty(siteName + "v54Loop").getPanel());
			panDataPort.add(agentNode.getMibProperty(siteName + "multiplier").getPanel());
			panDataPort.add(agentNode.getMibProperty(siteName + "cts").getPanel());
		}
		catch (Exception e) {
			panDataPort = agentNode.getEmptyMIBPage(Language.DataPort);
		}

		JPanel panTesting = new JPanel(new BorderLayout(0, 10));
		panTesting.setName(Language.Testing);
		// Loopback and BERT controls exist only on the local side, matching the local-only test
		// alarms.
		if (siteID == 0) {
			try {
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
			catch (Exception e) {
				panTesting = agentNode.getEmptyMIBPage(Language.Testing);
			}
		}
		
		JPanel panPM = new JPanel(new GridBagLayout());
		panPM.setName(Language.Performance);
		// One set of constraints is shared by all four groups. With gridx 0 and the default
		// relative gridy, each group goes below the previous one in a single full-width column
		// with a 10-pixel top gap.
		GridBagConstraints bagConst = new GridBagConstraints();
		bagConst.fill = GridBagConstraints.HORIZONTAL;
		bagConst.weightx = 1;
		bagConst.gridx = 0;
		bagConst.insets = new Insets(10, 0, 0, 0);
		try {
			JPanel panPMConfig = new JPanel(new GridLayout(0, 1));
			panPMConfig.setBorder(BorderFactory.createTitledBorder(""));
			// The ES and UAS threshold rows are added only for the local side. Clear-all and the
			// counters appear for both sides.
			if (siteID == 0) {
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
		catch (Exception e) {
			panPM = agentNode.getEmptyMIBPage(Language.Performance);
		}

		// Sets the tab order. The timeslot tab is skipped when the agent's unprefixed frame is
		// "unframe", for either side. A framed local site gets six tabs: System, E1 line,
		// Timeslot, Data port, Testing, Performance. A framed remote site gets four.
		Vector<JPanel> vtPanProps = new Vector<JPanel>();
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
		for (JPanel panProps : vtPanProps) {
			// Placing the content at NORTH keeps the rows at their preferred height instead of
			// stretching them over the tab.
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(panProps, BorderLayout.NORTH);
			tabPane.add(panProps.getName(), new JScrollPane(panel));
		}
		// The saved tab index is restored only when it exists here. For example, index 4 (Testing)
		// from a local site is ignored on a framed remote site with four tabs, and the first tab
		// stays selected.
		if (tabIndex < tabPane.getComponentCount())
			tabPane.setSelectedIndex(tabIndex);
		// The listener is added after the selection is restored, so restoring the index does not
		// notify it.
		tabPane.addChangeListener(new TabPaneChangeListener());
		
		// The LED panel is built for both sides but added to the header only for the local side.
		JPanel panLED = new LEDPanelETU01A(this);
		
		JPanel panN = new JPanel(new BorderLayout());
		panN.add(panTitle, BorderLayout.NORTH);
		if (siteID == 0)
			panN.add(panLED, BorderLayout.CENTER);
		JScrollPane scrPane = new JScrollPane(panN);
		// The header scroll pane gets extra height for a horizontal scrollbar plus 5 pixels, so
		// the scrollbar does not cover the header rows.
		Dimension size = panN.getPreferredSize();
		size.height += scrPane.getHorizontalScrollBar().getPreferredSize().height + 5;
		scrPane.setPreferredSize(size);

		JPanel panTool = new JPanel(new BorderLayout(0, 5));
		panTool.add(scrPane, BorderLayout.NORTH);
		// The local side always shows the tabs. The remote side shows them only while the agent's
		// signalLossStatus is not on; otherwise only the header appears.
		if (siteID == 0)
			panTool.add(tabPane, BorderLayout.CENTER);
		else if (!ledSigLoss.equalsIgnoreCase("oN"))
			panTool.add(tabPane, BorderLayout.CENTER);
		
		return panTool;
    }
}
