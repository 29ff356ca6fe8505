/*
 * Represents one channel under a port of an FMUX01A site. Its site and port ids come from the
 * parent node, and its own id is the channel id. Both alarm checking and the tool panel look up
 * the card in that port in the agent's port-type table. The card name's prefix decides whether
 * E1/T1 or data-comm MIB properties are read. checkEquipAlarmEvent turns service, LED and loopback
 * values into alarm events, and getNodeToolPanel shows the channel's properties for both the local
 * and remote site in tabs.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01A;

import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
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

public class ChanFMUX01A extends DeviceNode {
	public ChanFMUX01A(DeviceNode parentNode, int chanId) {
		super(parentNode, chanId);
	}

	@Override
	public int getSiteId() {
		return ((DeviceNode) getParent()).getSiteId();
	}

	@Override
	public int getPortId() {
		return ((DeviceNode) getParent()).getPortId();
	}

	@Override
	public int getChanId() {
		return equipId;
	}

	@Override
	protected void initNode() {
		super.initNode(new ChanDescriptionFMUX01A());
	}

	/**
	 * Channels are leaves: no children are created or checked.
	 */
	@Override
	protected void createEquipChildren() {

	}

	@Override
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() {
		Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
		// mib properties
		String siteName = this.getSiteId() == 0 ? "local" : "remote";
		// Subtracting one undoes the +1 offset that ports get in the structure id. Port id 3
		// becomes port number 2, matching the "localPort 2" key in the port-type table.
		int portID = this.getPortId() - 1;
		int chanID = this.equipId;

		// Index 0 is empty, so channel id 1 maps to "cha" and id 4 to "chd". chanName2 gives the
		// matching letters A to D for the location text.
		String[] chanName = { "", "cha", "chb", "chc", "chd" };
		AgentNode agentNode = this.getAgentNode();

		String[] chanName2 = { "", "A", "B", "C", "D" };
		String location = this.getSiteId() == 0 ? Language.Local : Language.Remote;
		// For site 0, port id 3 and channel id 2 this reads Local Port:2 Channel:B in the Language
		// words, and the MIB names start with "local_p2chb_".
		location += " " + Language.Port + ":" + portID + " " + Language.Channel + ":" + chanName2[chanID];

		HashMap<String, String> hmPortTypes = ((AgentFMUX01A) this.getAgentNode()).getPortTypes();
		String oidCardType = siteName + "Port " + portID;
		String cardName = hmPortTypes.get(oidCardType);

		// Service status
		String ledStatus = null;
		String serviceStatus = null;
		// The prefix chooses between E1/T1 names such as local_p2chb_e1t1_Service and data-comm
		// names such as local_p2chb_data-comm_Service. NoCard and LAN get empty strings, which
		// raise no alarm.
		if (cardName.startsWith("E1") || cardName.startsWith("T1")) {
			String oidChan = siteName + "_p" + portID + chanName[chanID] + "_e1t1_LED-status";
			ledStatus = agentNode.getMibPropertyValue(oidChan);

			oidChan = siteName + "_p" + portID + chanName[chanID] + "_e1t1_Service";
			serviceStatus = agentNode.getMibPropertyValue(oidChan);
		} else if (cardName.startsWith("V.35") || cardName.startsWith("RS-530") || cardName.startsWith("HS-530") || cardName.startsWith("RS-232")) {
			String oidChan = siteName + "_p" + portID + chanName[chanID] + "_data-comm_LED-Status";
			ledStatus = agentNode.getMibPropertyValue(oidChan);

			oidChan = siteName + "_p" + portID + chanName[chanID] + "_data-comm_Service";
			serviceStatus = agentNode.getMibPropertyValue(oidChan);
		} else if (cardName.startsWith("NoCard") || cardName.startsWith("LAN")) {
			ledStatus = "";
			serviceStatus = "";
		}
		// A service_Off value raises a warning and a led_Blink value a major alarm. The two checks
		// are case-insensitive and independent, so one channel can yield both.
		if (serviceStatus.equalsIgnoreCase("service_Off")) {
			String msg = Language.MsgAlarm6A + ".";
			vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
		}
		if (ledStatus.equalsIgnoreCase("led_Blink")) {
			String msg = Language.AlarmMsg10_FMUX01A + ".";
			vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
		}

		// Loopback
		String loopbackStatus = null;
		if (cardName.startsWith("E1") || cardName.startsWith("T1")) {
			String oidChan = siteName + "_p" + portID + chanName[chanID] + "_e1t1_Loopback";
			loopbackStatus = agentNode.getMibPropertyValue(oidChan);
		} else if (cardName.startsWith("V.35") || cardName.startsWith("RS-530") || cardName.startsWith("HS-530") || cardName.startsWith("RS-232")) {
			String oidChan = siteName + "_p" + portID + chanName[chanID] + "_data-comm_Loopback";
			loopbackStatus = agentNode.getMibPropertyValue(oidChan);
		} else if (cardName.startsWith("LAN") || cardName.startsWith("NoCard")) {
			loopbackStatus = "";
		}
		// Any loopback_ value other than loopback_Off raises a testing event whose message carries
		// the text after the prefix, so loopback_X is reported as (X).
		if (loopbackStatus.startsWith("loopback_") && !loopbackStatus.startsWith("loopback_Off")) {
			String loopbackName = loopbackStatus.replace("loopback_", "");
			String msg = Language.MsgAlarm38A + "(" + loopbackName + ").";
			vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location, this));
		}

		return vtAlarmEvents;
	}

	@Override
	protected void checkEquipChildren(EmsTreeModel treeModel) {

	}

	@Override
	public JPanel getNodeToolPanel() {
		// portID is the port number used in keys and MIB names, one less than the structure port
		// id.
		int siteID = this.getSiteId();
		int portID = this.getPortId() - 1;
		int chanID = this.getChanId();

		String siteName = siteID == 0 ? "local" : "remote";
		String[] chanName = { "", "A", "B", "C", "D" };
		// agent titles: name, ip
		Vector<String[][]> vtTitleName = new Vector<String[][]>();
		String[][] titles = new String[][] { { Language.Name3 + "", agentNode.getMibPropertyValue("Name") }, { Language.IP + "", agentNode.serverAgent.ipAddress } };
		vtTitleName.add(titles);

		// The second title row shows channel letter, port number and site, with names above values
		// as in the agent panel.
		titles = new String[][] { { Language.Channel + "", chanName[chanID] + "" }, { Language.Port + "", portID + "" }, { Language.Site + "", (siteID == 0 ? Language.Local + "" : Language.Remote + "") } };
		vtTitleName.add(titles);

		JPanel panTitle = new JPanel(new GridLayout(vtTitleName.size(), 1, 0, 10));
		for (String[][] tiles : vtTitleName) {
			JPanel panel = new JPanel(new GridLayout(2, tiles.length, 0, 0));
			for (int n = 0; n < tiles.length; n++) {
				JLabel name = new JLabel(tiles[n][0], JLabel.CENTER);
				name.setOpaque(true);
				name.setBackground(UserColor.LightBlue);
				name.setForeground(Color.WHITE);
				name.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
				JLabel value = new JLabel(tiles[n][1], JLabel.CENTER);
				value.setForeground(Color.BLUE);
				value.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
				panel.add(name, n);
				panel.add(value);
			}
			panTitle.add(panel);
		}

		HashMap<String, String> hmPortTypes = ((AgentFMUX01A) this.getAgentNode()).getPortTypes();
		chanName = new String[] { "", "cha", "chb", "chc", "chd" };
		Vector<JPanel> vtPanProps = new Vector<JPanel>();
		// One properties panel is built per site for the same port and channel, so both ends of
		// the link can be viewed from either channel node.
		for (int i = 0; i < 2; i++) {
			JPanel panProperties = new JPanel(new GridLayout(0, 1, 1, 1));
			String oidCardType = null;
			String panName = null;
			if (i == 0) {// local
				siteName = "local";
				panName = Language.Local;
			} else {
				siteName = "remote";
				panName = Language.Remote;
			}
			oidCardType = siteName + "Port " + portID;
			String cardName = hmPortTypes.get(oidCardType);
			try {
				// E1/T1 cards show four properties and data-comm cards six; NoCard and LAN leave
				// the panel empty.
				if (cardName.startsWith("E1") || cardName.startsWith("T1")) {
					String oidChan = siteName + "_p" + portID + chanName[chanID] + "_e1t1";
					panProperties.add(agentNode.getMibProperty(oidChan + "_LED-status").getPanel());
					panProperties.add(agentNode.getMibProperty(oidChan + "_Service").getPanel());
					panProperties.add(agentNode.getMibProperty(oidChan + "_Loopback").getPanel());
					panProperties.add(agentNode.getMibProperty(oidChan + "_Line-Code").getPanel());

				} else if (cardName.startsWith("V.35") || cardName.startsWith("RS-530") || cardName.startsWith("HS-530") || cardName.startsWith("RS-232")) {
					String oidChan = siteName + "_p" + portID + chanName[chanID] + "_data-comm";
					panProperties.add(agentNode.getMibProperty(oidChan + "_LED-Status").getPanel());
					panProperties.add(agentNode.getMibProperty(oidChan + "_Service").getPanel());
					panProperties.add(agentNode.getMibProperty(oidChan + "_Loopback").getPanel());
					panProperties.add(agentNode.getMibProperty(oidChan + "_Data-Rate").getPanel());
					panProperties.add(agentNode.getMibProperty(oidChan + "_Timing").getPanel());
					panProperties.add(agentNode.getMibProperty(oidChan + "_CTS").getPanel());
				} else if (cardName.startsWith("NoCard")) {
				} else if (cardName.startsWith("LAN")) {
				}
			} catch (Exception e) {
				// Any exception while reading the card or building its property panels replaces
				// the panel with a no-property message, so the rest of the tool panel is still
				// built.
				panProperties = new JPanel(new BorderLayout());
				panProperties.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER));
			}
			// The tab title is the site word plus the card name, with NoCard shown as the Language
			// empty word.
			if ("NoCard".equalsIgnoreCase(cardName))
				cardName = Language.Empty;
			panName += ": " + cardName;
			panProperties.setName(panName);
			// The node's own site comes first: for a local channel the local panel is added first,
			// and for a remote channel the remote panel is inserted at index 0.
			if (siteID == 0)
				vtPanProps.add(panProperties);
			else
				vtPanProps.add(0, panProperties);
		}
		JTabbedPane tabPane = new JTabbedPane();
		for (JPanel panProps : vtPanProps) {
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(panProps, BorderLayout.NORTH);
			tabPane.add(panProps.getName(), new JScrollPane(panel));
		}

		// The inherited tabIndex is reapplied only when it names an existing tab, so an
		// out-of-range value leaves the first tab selected.
		if (tabIndex < tabPane.getComponentCount()) {
			tabPane.setSelectedIndex(tabIndex);
		}
		tabPane.addChangeListener(new TabPaneChangeListener());

		// This channel's LED panel sits left of the scrollable title block, and the tabs fill the
		// space below.
		JPanel panLED = new LEDPanelFMUX01A(this);
		JPanel panN = new JPanel(new BorderLayout());
		panN.add(panLED, BorderLayout.WEST);
		panN.add(new JScrollPane(panTitle), BorderLayout.CENTER);

		JPanel panTool = new JPanel(new BorderLayout(0, 5));
		panTool.add(panN, BorderLayout.NORTH);
		panTool.add(tabPane, BorderLayout.CENTER);
		return panTool;
	}
}
