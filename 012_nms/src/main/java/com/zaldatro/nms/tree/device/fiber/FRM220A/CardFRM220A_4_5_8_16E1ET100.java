/*
 * Builds the property pages, the command button and the front-panel LED drawing for an FRM220A
 * card that carries some number of E1 channels, taken from the card type, together with one
 * Ethernet port. The port is fiber for four listed card types and UTP for every other type. Every
 * widget is bound to a MIB property fetched from agentNode with the card's OID prefix and suffix,
 * so all pages read and write the same card entry. The card firmware version string and the
 * channel count together decide whether VLAN settings get a page of their own or sit inside the
 * port page. LED colours are worked out on each paint from current MIB values, and channel LEDs
 * blink by following the alternating isFlashLed flag.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220A.CardType;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CardFRM220A_4_5_8_16E1ET100 extends SlotFRM220A {

	/**
	 * Adds no state of its own; every method below reads the card position and type back through
	 * the inherited getters.
	 */
	public CardFRM220A_4_5_8_16E1ET100(DeviceNode parentNode, int slotId, int remoteLinkId,
			CardType cardTypeId) {
		super(parentNode, slotId, remoteLinkId, cardTypeId);
	}

	/*
	 * function to get panels
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		// Assembles the pages in a fixed order: Device, E1, then either Fiber or UTP, an optional
		// VLAN page, BERT and RMON. Each builder runs in its own try block, so an exception while
		// building one page replaces only that page with an empty page of the same title, and the
		// other pages still appear.
		CardType cardType = getCardType();
		boolean is4E15E1 = (cardType.getInterfaceNumE1() <= 5);
		String cardFW = agentNode.getMibPropertyValue(oidPrefix+"CardFWVer"+oidSuffix);
		// compareTo is lexicographic, and "> -1" means the firmware string sorts equal to or after
		// the threshold. For example, "1.300" against "1.230" first differs at '3' > '2', so it
		// counts as at least 1.230, while "1.229" does not.
		boolean isFW1230 = cardFW.compareTo("1.230") > -1;
		boolean isFW1406 = cardFW.compareTo("1.406") > -1;

		Vector<MibConfigPanel> vtPanels = new Vector<>();
		// Device
		try {
			vtPanels.add(getPropPanelDevice(Language.Device, cardType, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}

		// E1
		try {
			vtPanels.add(getPropPanelE1(Language.E1, cardType, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.E1));
		}

		// Fiber/utp
		switch (getCardType()) {
		case CARD_4E1ET100S:
		case CARD_5E1ET100S:
		case CARD_8E1ET100S:
		case CARD_16E1ET100S:
			// Fiber
			try {
				vtPanels.add(getPropPanelFiber(Language.Fiber, cardType, oidPrefix, oidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
			}
			break;

		default:
			// UTP
			try {
				vtPanels.add(getPropPanelUTP(Language.UTP, cardType, oidPrefix, oidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP));
			}
			break;
		}

		// VLAN
		if ((is4E15E1&&isFW1230) || (!is4E15E1&&isFW1406)) {
			try {
				vtPanels.add(getPropPanelVLAN(Language.VLAN, cardType, oidPrefix, oidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.VLAN));
			}
		}

		// BERT
		try {
			vtPanels.add(getPropPanelBert(Language.BERT, cardType, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.BERT));
		}
		
		//RMON
		try {
			vtPanels.add(getPropPanelRMON(Language.RMON1, cardType, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.RMON1));
		}
		
		return vtPanels;
	}

	/*
	 * panels for device
	 */
	private MibConfigPanel getPropPanelDevice(String panName,
			CardType cardType, String oidPrefix, String oidSuffix) {
		// siteId only feeds a flag of the DeviceActive form below, which then differs between site
		// 0 and any other site; channelNum sizes the VCAT member grid.
		int siteId = getSiteId();
		int channelNum = cardType.getInterfaceNumE1();
		MibConfigPanel panel = new MibConfigPanel(panName);

		// 4 Status
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("SystemStatus", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("RemoteDevice", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("RemotePower", oidPrefix, oidSuffix).getMibForm());

		// GFP Alarm
		JPanel panGFPAlarm = panel.new ConfigPanel(Language.GFPAlarm, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panGFPAlarm.add(agentNode.getMibProperty("LOM", oidPrefix, oidSuffix).getMibForm());
		panGFPAlarm.add(agentNode.getMibProperty("SQM", oidPrefix, oidSuffix).getMibForm());
		panGFPAlarm.add(agentNode.getMibProperty("CRC", oidPrefix, oidSuffix).getMibForm());
		panGFPAlarm.add(agentNode.getMibProperty("LOA", oidPrefix, oidSuffix).getMibForm());
		panGFPAlarm.add(agentNode.getMibProperty("LFD", oidPrefix, oidSuffix).getMibForm());
		panGFPAlarm.add(agentNode.getMibProperty("DDTO", oidPrefix, oidSuffix).getMibForm());

		// Setting
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		// The third flag is true only when the card is not at site 0.
		panSetting.add(agentNode.getMibProperty("DeviceActive", oidPrefix, oidSuffix).getMibForm(true, true, siteId != 0));
		panSetting.add(agentNode.getMibProperty("TimingSource", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("FCSofGFP", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("AutoChAdjust", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("PayloadScramble", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("Failover", oidPrefix, oidSuffix).getMibForm());

		// VCAT Member
		JPanel panVCATMember = panel.new ConfigPanel(Language.VCATMember+" "+Language.Channel, new GridBagLayout());
		GridBagConstraints csVCAT = new GridBagConstraints();
		csVCAT.fill = GridBagConstraints.BOTH;
		csVCAT.insets = new Insets(5, 2, 5, 2);
		panVCATMember.setBackground(UIFormatter.COLOR_PANEL);
		// Lays the VCAT member check boxes out in rows of eight. At channels 8 and 16 the
		// gridwidth becomes REMAINDER, which ends the row, so a 16-channel card gets two rows of
		// eight and an 8-channel card gets one row.
		for (int i = 1; i <= channelNum; i++) {
			if (i % 8 == 0)
				csVCAT.gridwidth = GridBagConstraints.REMAINDER;
			else
				csVCAT.gridwidth = 1;
			panVCATMember.add(agentNode.getMibProperty("VcatMember%s", oidPrefix, oidSuffix,
					new Object[]{i}, i).getMibCheckBoxColor(1), csVCAT);
		}

		// Four- and five-channel cards fill only part of a row. The 50-pixel strut is added after
		// the last check box on that same row, because gridwidth is still 1 at that point.
		if (channelNum <= 5)
			panVCATMember.add(Box.createHorizontalStrut(50), csVCAT);

		// Channel bit
		int channelBit = 4;
		JPanel panBit = panel.new ConfigPanel(Language.NMCChannelBit, new FlowLayout(FlowLayout.LEADING, 10, 0));
		panBit.setBackground(UIFormatter.COLOR_PANEL);
		// Adds four SNMP channel-bit check boxes; the last argument to getMibProperty runs from 4
		// to 7 as i goes from 1 to 4.
		for (int i = 1; i <= channelBit; i++) {
			panBit.add(agentNode.getMibProperty("SnmpChannel%s", oidPrefix, oidSuffix,
					new Object[]{i}, i + 3).getMibCheckBoxColor(1));
		}

		// put all 
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panGFPAlarm, consts);
		// The setting panel takes one column and two rows, so the VCAT member and channel-bit
		// panels added after it, each ending its own row, can stack in the space to its right.
		consts.gridwidth = 1;
		consts.gridheight = 2;
		panConfig.add(panSetting, consts);
		
		consts.gridheight = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panVCATMember, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panBit, consts);
		// The glue takes all extra vertical space, which keeps the panels packed at the top when
		// the page is taller than its content.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/*
	 * panels for E1
	 */
	private MibConfigPanel getPropPanelE1(String panName,
			CardType cardType, String oidPrefix, String oidSuffix) {
		// The status table has one row per channel, labelled "CH 1" onward, and one column per
		// per-channel property in the order added, so all nine cells of row i use index i.
		int channelNum = cardType.getInterfaceNumE1();
		MibConfigPanel panel = new MibConfigPanel(panName);

		// E1 Table
		Vector<String> rowNameStatus = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<>();
		// Every row must add its columns in the same order, because getMibHorizonTable receives
		// only the row names and the cells.
		for (int i = 1; i <= channelNum; i++) {
			rowNameStatus.add(Language.CH+" "+i);
			Vector<MibPropertyForm> vtRowData = new Vector<>();
			vtRowData.add(agentNode.getMibProperty("E1Ch%sSingal", oidPrefix,
					oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sSync", oidPrefix,
					oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sLOMF", oidPrefix,
					oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sRecvAIS", oidPrefix,
					oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sRAI", oidPrefix,
					oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sConnType", oidPrefix,
					oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("DefectCh%s", oidPrefix,
					oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LoopCh%s", oidPrefix,
					oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sActive", oidPrefix,
					oidSuffix, new Object[]{i}, null).getMibColumn());
			vtDataStatus.add(vtRowData);
		}

		// 4 Status
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameStatus, vtDataStatus);

		// Setting
		JPanel panSetting1 = panel.new ConfigPanel(new FlowLayout(10, 0, 0));
		panSetting1.add(agentNode.getMibProperty("ChannelDefect", oidPrefix, oidSuffix).getMibForm(false, false));
		panSetting1.add(Box.createHorizontalStrut(10));
		panSetting1.add(agentNode.getMibProperty("LoopDetection", oidPrefix, oidSuffix).getMibForm(false, false));

		// Loopback 
		JPanel panLoopback = panel.new ConfigPanel(new GridBagLayout());
		GridBagConstraints gcloop = new GridBagConstraints();
		gcloop.fill = GridBagConstraints.BOTH;
		gcloop.insets = new Insets(5, 0, 5, 0);
		// Loopback forms follow the eight-per-row pattern. A Loopback label starts each row at
		// channels 1 and 9 (i % 8 == 1), and channels 8 and 16 close the row. A 16-channel card
		// therefore shows two rows, each with a label and eight forms; a 5-channel card shows one
		// row with a label and five forms.
		for (int i = 1; i <= channelNum; i++) {
			// gridwidth is reset to 1 before the label is added, so the label does not take on the
			// REMAINDER left by the previous row's last form.
			if (i % 8 == 1) {
				gcloop.gridwidth = 1;
				panLoopback.add(UIFormatter.getLabel(Language.Loopback, SwingConstants.LEFT), gcloop);
			}
			if (i % 8 == 0)
				gcloop.gridwidth = GridBagConstraints.REMAINDER;
			else
				gcloop.gridwidth = 1;

			panLoopback.add(agentNode.getMibProperty("E1Ch%sLoopBack", oidPrefix,
					oidSuffix, new Object[]{i}, " "+i).getMibForm(1), gcloop);
		}

		// Nests the defect and loop-detection forms and the loopback grid in one titled panel.
		// REMAINDER puts each of them on its own row, anchored top-left.
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints gcSetting = new GridBagConstraints();
		gcSetting.anchor = GridBagConstraints.NORTHWEST;
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(panSetting1, gcSetting);
		panSetting.add(Box.createVerticalStrut(5), gcSetting);
		panSetting.add(panLoopback, gcSetting);

		// put all
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/*
	 * panels for fiber
	 */
	private MibConfigPanel getPropPanelFiber(String panName, CardType cardType,
			String oidPrefix, String oidSuffix) {
		// Lays the page out with explicit grid coordinates. The status panel goes at column 1, row
		// 1, with an optional SFP information panel to its right spanning two rows. The setting
		// panel goes at column 1, row 2, under the status panel.
		MibConfigPanel panel = new MibConfigPanel(panName);

		//4 Status
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("FxLink", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("FxLaser", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("Sfp", oidPrefix, oidSuffix).getMibForm());

		// Setting
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("FxActive", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("FxLaserOutput", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("FxOpMode", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("SpeedLimit", oidPrefix, oidSuffix, null, " *").getMibForm());

		// VLAN
		boolean is4E15E1 = (cardType.getInterfaceNumE1() <= 5);
		String cardFW = agentNode.getMibPropertyValue(oidPrefix+"CardFWVer"+oidSuffix);
		boolean isFW1230 = cardFW.compareTo("1.230") > -1;
		boolean isFW1406 = cardFW.compareTo("1.406") > -1;

		// The inline VLAN fields appear only when the firmware is below the threshold that would
		// give VLAN its own page (1.230 for cards of up to five channels, 1.406 for larger ones).
		// This is the exact complement of the test in getPropertiesPanels.
		if ((is4E15E1&&!isFW1230) || (!is4E15E1&&!isFW1406)) {
			panSetting.add(agentNode.getMibProperty("VlanAware", oidPrefix, oidSuffix).getMibForm());
			panSetting.add(agentNode.getMibProperty("VlanID", oidPrefix, oidSuffix, null, " *").getMibForm());
			panSetting.add(UIFormatter.getLabel(Language.Msg19, 3));
			panSetting.add(UIFormatter.getLabel(Language.Msg25, 3));
		}

		// Status SFP
		JPanel panStatusSfp = null;
		// The SFP information panel exists only when the Sfp value equals "yes", ignoring case.
		// Otherwise panStatusSfp stays null and the layout below skips it.
		if (agentNode.getMibPropertyValue(oidPrefix+"Sfp"+oidSuffix).equalsIgnoreCase("yes")) {
			panStatusSfp = panel.new ConfigPanel(Language.SFPInfo, new GridLayout(0, 1));
			panStatusSfp.add(agentNode.getMibProperty("SfpVendor", oidPrefix, oidSuffix).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpPartNo", oidPrefix, oidSuffix).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpFiberType", oidPrefix, oidSuffix).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpTxWaveLen", oidPrefix, oidSuffix).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpRxWaveLen", oidPrefix, oidSuffix).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpLinkLen", oidPrefix, oidSuffix).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpModelID", oidPrefix, oidSuffix).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpVersion", oidPrefix, oidSuffix).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpModelType", oidPrefix, oidSuffix).getMibForm(2));

			// Digital diagnostic readings are listed under a centred heading only when the module
			// also reports DDInformation as "yes".
			if (agentNode.getMibPropertyValue(oidPrefix+"DDInformation"+oidSuffix).equalsIgnoreCase("yes")) {
				panStatusSfp.add(new JLabel(Language.DigitalDiagnostic, SwingConstants.CENTER));
				panStatusSfp.add(agentNode.getMibProperty("DDTxPower", oidPrefix, oidSuffix).getMibForm(2));
				panStatusSfp.add(agentNode.getMibProperty("DDRxPower", oidPrefix, oidSuffix).getMibForm(2));
				panStatusSfp.add(agentNode.getMibProperty("DDRxSens", oidPrefix, oidSuffix).getMibForm(2));
				panStatusSfp.add(agentNode.getMibProperty("DDTemp", oidPrefix, oidSuffix).getMibForm(2));
				panStatusSfp.add(agentNode.getMibProperty("DDBias", oidPrefix, oidSuffix).getMibForm(2));
				panStatusSfp.add(agentNode.getMibProperty("DDVoltage", oidPrefix, oidSuffix).getMibForm(2));
			}
		}

		// put all
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridx = 1;
		consts.gridy = 1;
		consts.gridwidth = 1;
		panConfig.add(panStatus, consts);
		// With RELATIVE gridx the SFP panel goes right after the status panel on row 1. Its height
		// of two rows lets it run alongside the setting panel placed on row 2.
		if (panStatusSfp != null) {
			consts.gridx = GridBagConstraints.RELATIVE;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			consts.gridheight = 2;
			panConfig.add(panStatusSfp, consts);
		}

		consts.gridx = 1;
		// gridy goes from 1 to 2, which puts the setting panel directly under the status panel
		// whether or not the SFP panel was added.
		consts.gridy++;
		consts.gridwidth = 1;
		consts.gridheight = 1;
		panConfig.add(panSetting, consts);

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Builds the copper port page: link, status and flow-control readings on top, then mode,
	 * flow-control and speed-limit settings. It uses the same firmware-based inline VLAN fields as
	 * the fiber page and has no SFP section.
	 */
	private MibConfigPanel getPropPanelUTP(String panName, CardType cardType,
			String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		// 4 status
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("UtpLink", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("UtpStatus", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("UtpFlowCtrlSts", oidPrefix, oidSuffix).getMibForm());

		// Setting
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("UtpMode", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("UtpFlowCtrl", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("SpeedLimit", oidPrefix, oidSuffix, null, " *").getMibForm());

		// VLAN
		boolean is4E15E1 = (cardType.getInterfaceNumE1() <= 5);
		String cardFW = agentNode.getMibPropertyValue(oidPrefix+"CardFWVer"+oidSuffix);
		boolean isFW1230 = cardFW.compareTo("1.230") > -1;
		boolean isFW1406 = cardFW.compareTo("1.406") > -1;

		// Same complement as in the fiber page: the fields show only when getPropertiesPanels
		// leaves out the separate VLAN page.
		if ((is4E15E1&&!isFW1230) || (!is4E15E1&&!isFW1406)) {
			panSetting.add(agentNode.getMibProperty("VlanAware", oidPrefix, oidSuffix, null, " *").getMibForm());
			panSetting.add(agentNode.getMibProperty("VlanID", oidPrefix, oidSuffix).getMibForm());
			panSetting.add(UIFormatter.getLabel(Language.Msg19, 3));
			panSetting.add(UIFormatter.getLabel(Language.Msg25, 3));
		}

		//put all
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Reached only when the firmware meets the VLAN page threshold. The content depends on
	 * VlanMode: in mode1 the page shows an entry index, a tag and a 16-row VLAN table; otherwise
	 * it shows a single VLAN ID with a note.
	 */
	private MibConfigPanel getPropPanelVLAN(String panName, CardType cardType,
			String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("VlanAware", oidPrefix, oidSuffix).getMibForm());

		// VLAN For mode1
		panSetting.add(agentNode.getMibProperty("VlanMode", oidPrefix, oidSuffix).getMibForm());
		// The mode is read once, from the current value while the page is being built.
		boolean isMode1 = agentNode.isMibPropertyInCondition(oidPrefix+"VlanMode"+oidSuffix, "mode1");
		if (isMode1) {
			// VLAN Table	
			Vector<String> rowNameStatus = new Vector<>();
			Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<>();
			// Rows are indexed 0 to 15, unlike the 1-based channel rows elsewhere, giving sixteen
			// table entries with one column each.
			for (int i = 0; i <= 15; i++) {
				rowNameStatus.add(""+i);
				Vector<MibPropertyForm> vtRowData = new Vector<>();
				vtRowData.add(agentNode.getMibProperty("Vlan%s", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
				vtDataStatus.add(vtRowData);
			}
			JPanel panVlan = panel.getMibHorizonTable(Language.VLANTable, rowNameStatus, vtDataStatus);			

			panSetting.add(agentNode.getMibProperty("VlanEntryIndex", oidPrefix, oidSuffix).getMibForm());
			panSetting.add(agentNode.getMibProperty("VlanTag", oidPrefix, oidSuffix).getMibForm());
			panSetting.add(Box.createVerticalStrut(10));
			panSetting.add(panVlan);
		} else {
			panSetting.add(agentNode.getMibProperty("VlanID", oidPrefix, oidSuffix, null, " *").getMibForm());
			panSetting.add(Box.createVerticalStrut(10));
			panSetting.add(UIFormatter.getLabel(Language.Msg25, 3));
		}

		// put all
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Builds the BERT page: three error-second counters, the function and E1 channel settings, and
	 * a button that clears the BERT data, each on its own row through REMAINDER.
	 */
	private MibConfigPanel getPropPanelBert(String panName, CardType cardType,
			String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		// 4 Status
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("ErrSec", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("ServErrSec", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("ErrFreeSec", oidPrefix, oidSuffix).getMibForm());

		// setting
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("BertFunction", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("BertE1Channel", oidPrefix, oidSuffix).getMibForm());
		
		//button 
		JPanel panButton = panel.new ConfigPanel(new GridLayout(1, 0, 10, 0));
		panButton.add(agentNode.getMibProperty("ClrBertData", oidPrefix, oidSuffix).getMibButton());

		// put all
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		// consts still has gridwidth REMAINDER, so the clear button gets its own full-width row.
		panConfig.add(agentNode.getMibProperty("ClrBertData", oidPrefix, oidSuffix).getMibButton(), consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Builds the RMON page with receive and transmit counters, the function setting and a row
	 * holding two clear buttons.
	 */
	private MibConfigPanel getPropPanelRMON(String panName, CardType cardType,
			String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		// Status
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("RmonRx", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("RmonTx", oidPrefix, oidSuffix).getMibForm());

		// setting
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("RmonFunction", oidPrefix, oidSuffix).getMibForm());

		// Button
		JPanel panButton = new JPanel(new GridLayout(1, 0, 10, 0));
		panButton.add(agentNode.getMibProperty("ClrRmonRx", oidPrefix, oidSuffix).getMibButton());
		panButton.add(agentNode.getMibProperty("ClrRmonTx", oidPrefix, oidSuffix).getMibButton());

		// put all
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		panConfig.add(panButton, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * The function area holds only the set-to-default button.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String oidPrefix, String oidSuffix) {
		Vector<JPanel> vtGlobalButtons = new Vector<>();
		// set to default
		vtGlobalButtons.add(agentNode.getMibProperty("SetToDefault", oidPrefix, oidSuffix).getMibButton(true));
		return new MibFunctionPanel(vtGlobalButtons);
	}

	/*
	 * panels for LED panel
	 */
	@Override
	protected LED_NAME[] getLedNames() {
		// paintLedIcon builds its own LED list per card type and does not call this method.
		return null;
	}

	/**
	 * Draws the card-level LEDs in one column and then the channel LEDs. Each icon has its name
	 * drawn at axisX + gapX, with the text shifted down by tuneY. The OID prefix and suffix are
	 * looked up once for the card's rack, site, slot and remote link, and reused for every LED.
	 */
	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed) {
		int rackId = getRackId();
		int siteId = getSiteId();
		int slotId = getSlotId();
		int remoteLinkId = getRemoteLinkId();
		int channelNum = getCardType().getInterfaceNumE1();
		String prefix = ((AgentFRM220A)agentNode).getCardOidPrefix(rackId, siteId, slotId, remoteLinkId);
		String oidIndex = ((AgentFRM220A)agentNode).getCardOidSuffix(rackId, siteId, slotId, remoteLinkId);
		Vector<LED_NAME> vtLedNames = new Vector<>();
		vtLedNames.add(LED_NAME.Power);
		vtLedNames.add(LED_NAME.ALM);
		// Power and ALM are always drawn. Fiber cards add FX_Link and SD, UTP cards add LAN_Link
		// and LAN_100, and any other type shows only the first two.
		switch (getCardType()) {
		case CARD_4E1ET100S:
		case CARD_5E1ET100S:
		case CARD_8E1ET100S:
		case CARD_16E1ET100S:
			vtLedNames.add(LED_NAME.FX_Link);
			vtLedNames.add(LED_NAME.SD);
			break;

		case CARD_4E1ET100T:
		case CARD_5E1ET100T:
		case CARD_8E1ET100T:
		case CARD_16E1ET100T:
			vtLedNames.add(LED_NAME.LAN_Link);
			vtLedNames.add(LED_NAME.LAN_100);
			break;

		default:
			break;
		}
		LED_NAME[] ledNames = new LED_NAME[vtLedNames.size()];
		vtLedNames.toArray(ledNames);

		for (int i = 0; i < ledNames.length; i++) {
			LED_NAME ledName = ledNames[i];
			ImageIcon icon = getLedIcon(prefix, oidIndex, ledName, isFlashLed);
			// axisY advances by gapY before every LED except the first. With axisY 10 and gapY 15,
			// four LEDs land at 10, 25, 40 and 55.
			g.drawImage(icon.getImage(), axisX, axisY+=(i==0?0:gapY), icon.getImageObserver());
			g.drawString(ledName.toString(), axisX+gapX, axisY+tuneY);
		}

		// Channels, second column after the eighth
		int startAxisY = axisY;
		// Each channel is drawn one gapY below the previous one, starting one gap below the last
		// card LED. Continuing the example, CH1 to CH8 sit at 70 to 175. After CH8, axisX moves 90
		// pixels right and axisY resets to 55, so CH9 is drawn at 70 again. Cards with eight or
		// fewer channels use a single column.
		for (int i = 1; i <= channelNum; i++) {
			ImageIcon icon = getLedIconCH(prefix, oidIndex, i, isFlashLed);
			g.drawImage(icon.getImage(), axisX, axisY+=gapY, icon.getImageObserver());
			g.drawString("CH"+(i), axisX+gapX, axisY+tuneY);
			if (i == 8) {
				axisX += 90;
				axisY = startAxisY;
			}
		}
	}

	/**
	 * An inactive card shows every LED black, Power included. Otherwise each LED maps one MIB
	 * value to a colour, and any value that matches none of the listed states leaves the LED
	 * black.
	 */
	@Override
	protected ImageIcon getLedIcon(String prefix, String oidIndex, LED_NAME ledName, boolean isFlashLed) {
		int rackId = getRackId();
		int siteId = getSiteId();
		int slotId = getSlotId();
		int remoteLinkId = getRemoteLinkId();
		if (!((AgentFRM220A)agentNode).getCardActive(rackId, siteId, slotId, remoteLinkId))
			return LedPanel.LED_BLACK;

		switch (ledName) {
		// ALM is green for "normal" and red for "alarm", both matched ignoring case.
		case ALM:
			String ledStatus = agentNode.getMibPropertyValue(prefix+"SystemStatus"+oidIndex);
			if (ledStatus.equalsIgnoreCase("normal"))
				return LedPanel.LED_GREEN;
			else if (ledStatus.equalsIgnoreCase("alarm"))
				return LedPanel.LED_RED;
			break;

		case FX_Link:
			ledStatus = agentNode.getMibPropertyValue(prefix+"FxLink"+oidIndex);
			// FX_Link, LAN_100 and SD match by substring, while LAN_Link needs the whole value to
			// equal "linkUp", ignoring case.
			if (ledStatus.contains("linkUp"))
				return LedPanel.LED_GREEN;
			break;

		case LAN_100:
			ledStatus = agentNode.getMibPropertyValue(prefix+"UtpStatus"+oidIndex);
			if (ledStatus.contains("link100Mbps"))
				return LedPanel.LED_ORANGE;
			break;

		case LAN_Link:
			ledStatus = agentNode.getMibPropertyValue(prefix+"UtpLink"+oidIndex);
			if (ledStatus.equalsIgnoreCase("linkUp"))
				return LedPanel.LED_GREEN;
			break;

		case Power:
			return LedPanel.LED_GREEN;

		case SD:
			ledStatus = agentNode.getMibPropertyValue(prefix+"FxSignal"+oidIndex);
			if (ledStatus.contains("detected"))
				return LedPanel.LED_ORANGE;
			break;

		default:
			break;
		}
		return LedPanel.LED_BLACK;
	}

	//for CH%
	private ImageIcon getLedIconCH(String prefix, String oidIndex, int channelId, boolean isFlashLed) {
		// Picks a channel LED colour by checking in priority order. An inactive card or inactive
		// channel gives black, and loss of signal gives steady red. Sync loss, received AIS, RAI
		// or LOMF give red that blinks. If none of these applies, the LED is green.
		int rackId = getRackId();
		int siteId = getSiteId();
		int slotId = getSlotId();
		int remoteLinkId = getRemoteLinkId();
		if (!((AgentFRM220A)agentNode).getCardActive(rackId, siteId, slotId, remoteLinkId))
			return LedPanel.LED_BLACK;

		String ledStatus = agentNode.getMibPropertyValue(prefix+"E1Ch"+channelId+"Active"+oidIndex);
		// This is a substring match, so a value of "active" does not trigger it while "inactive"
		// does.
		if (ledStatus.contains("inactive"))
			return LedPanel.LED_BLACK;

		ledStatus = agentNode.getMibPropertyValue(prefix+"E1Ch"+channelId+"Singal"+oidIndex);
		// Checked before the sync and alarm indications, so a channel that has lost signal stays
		// steady red even when those are also set.
		if (ledStatus.contains("singalLoss"))
			return LedPanel.LED_RED;

		String ledStatusSync = agentNode.getMibPropertyValue(prefix+"E1Ch"+channelId+"Sync"+oidIndex);
		String ledStatusAIS = agentNode.getMibPropertyValue(prefix+"E1Ch"+channelId+"RecvAIS"+oidIndex);
		String ledStatusRAI = agentNode.getMibPropertyValue(prefix+"E1Ch"+channelId+"RAI"+oidIndex);
		String ledStatusLOMF = agentNode.getMibPropertyValue(prefix+"E1Ch"+channelId+"LOMF"+oidIndex);
		if (ledStatusSync.contains("syncLoss") || ledStatusAIS.contains("yes")
				|| ledStatusRAI.contains("yes") || ledStatusLOMF.contains("yes")) {
			// Returns red when isFlashLed is true and black when it is false, so successive paints
			// with the flag alternating make the LED blink.
			return isFlashLed?LedPanel.LED_RED:LedPanel.LED_BLACK;
		}
		return LedPanel.LED_GREEN;
	}
}
