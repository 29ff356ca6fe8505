/*
 * Builds the management screens for an FRM220 slot card that carries E1 channels plus either a
 * fiber or a UTP Ethernet port. The screens are a set of property pages, a function panel with two
 * buttons, and the card's LED drawing. getPropertiesPanels calls one private builder per page.
 * Each builder reads MIB values through agentNode by joining prefix, a property name and oidIndex,
 * then lays out the resulting widgets with GridBagLayout. The card type sets the channel count and
 * chooses the fiber or UTP page, while the card firmware string decides whether VLAN settings get
 * their own page or sit on the port page. paintLedIcon rebuilds the same prefix and suffix from
 * the slot's location and asks getLedIcon and getLedIconCH for each LED colour.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A slot card node whose pages and LEDs depend on its EmsAgent_FRM220.Card type; every builder and
 * LED method reads its values from agentNode at the moment it is called.
 */
public class CardFRM220_4_5_8_16E1ET100 extends SlotFRM220 {

	public CardFRM220_4_5_8_16E1ET100(DeviceNode parentNode, int slotId, int remoteLinkId,
			EmsAgent_FRM220.Card cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	/**
	 * Returns the pages in a fixed order: Device, E1, then Fiber or UTP, then VLAN when the
	 * firmware rule allows, then BERT and RMON. Each builder runs in its own try block, so a
	 * builder that throws, for example on a non-numeric SpeedLimit, is replaced by an empty page
	 * with the same title and the remaining pages are still built.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String prefix, String oidIndex) {
		EmsAgent_FRM220.Card cardType = this.getCardType();
		// VLAN settings get their own page from FW 1.230 (4/5 E1 cards) or FW 1.406 (other cards).
		boolean is4E15E1 = (cardType.getInterfaceNumE1() <= 5);
		// The firmware string is compared with String.compareTo, which orders text character by
		// character, and compareTo > -1 means not lower; so "1.300" counts as at least "1.230"
		// because '3' sorts after '2', but stays below "1.406".
		String cardFW = agentNode.getMibPropertyValue(prefix + "CardFWVer" + oidIndex);
		boolean isFW1230 = (cardFW.compareTo("1.230") > -1);
		boolean isFW1406 = (cardFW.compareTo("1.406") > -1);

		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		try {
			vtPanels.add(getPropPanelDevice(Language.Device, cardType, prefix, oidIndex));
		} catch (Exception ex) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}
		try {
			vtPanels.add(getPropPanelE1(Language.E1, cardType, prefix, oidIndex));
		} catch (Exception ex) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.E1));
		}

		// Only the four IMUX S card types get the fiber page; every other card type, including any
		// not listed, gets the UTP page.
		switch (this.getCardType()) {
		case CARD_IMUX4S:
		case CARD_IMUX5S:
		case CARD_IMUX8S:
		case CARD_IMUX16S:
			try {
				vtPanels.add(getPropPanelFiber(Language.Fiber, cardType, prefix, oidIndex));
			} catch (Exception ex) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
			}
			break;

		default:
			try {
				vtPanels.add(getPropPanelUTP(Language.UTP, cardType, prefix, oidIndex));
			} catch (Exception ex) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP));
			}
			break;
		}

		// The VLAN page appears when the firmware passes the threshold for this channel count and
		// the card is either outside a rack stack or its master. getPropPanelFiber and
		// getPropPanelUTP test the negated firmware condition, so a standalone card shows the VLAN
		// fields in exactly one place, while a non-master stack member with new firmware shows
		// them in neither. Example: a 16-channel card on "1.300" fails 1.406, so there is no VLAN
		// page and the fields stay on the port page.
		if (((is4E15E1 && isFW1230) || (!is4E15E1 && isFW1406)) && (!isRackStack() || isRackStackMaster())) {
			try {
				vtPanels.add(getPropPanelVLAN(Language.VLAN, cardType, prefix, oidIndex));
			} catch (Exception ex) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.VLAN));
			}
		}
		try {
			vtPanels.add(getPropPanelBert(Language.BERT, cardType, prefix, oidIndex));
		} catch (Exception ex) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.BERT));
		}
		try {
			vtPanels.add(getPropPanelRMON(Language.RMON1, cardType, prefix, oidIndex));
		} catch (Exception ex) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.RMON1));
		}
		return vtPanels;
	}

	/**
	 * Device page: status and GFP alarm rows across the top, then the settings column spanning
	 * three grid rows on the left. To its right sit the VCAT member checkboxes, the channel bit
	 * checkboxes, a note and the rate limit block.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, EmsAgent_FRM220.Card cardType, String prefix,
			String oidIndex) {
		int channelNum = cardType.getInterfaceNumE1();
		// Fixed number of channel bit checkboxes, independent of the E1 channel count.
		int channelBit = 4;

		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("SystemStatus", prefix, oidIndex).getMibForm());
		panStatus.add(agentNode.getMibProperty("RemoteDevice", prefix, oidIndex).getMibForm());
		panStatus.add(agentNode.getMibProperty("RemotePower", prefix, oidIndex).getMibForm());

		JPanel panGFPAlarm = panel.getMibHorizonPanel(Language.GFPAlarm);
		panGFPAlarm.add(agentNode.getMibProperty("LOM", prefix, oidIndex).getMibForm());
		panGFPAlarm.add(agentNode.getMibProperty("SQM", prefix, oidIndex).getMibForm());
		panGFPAlarm.add(agentNode.getMibProperty("CRC", prefix, oidIndex).getMibForm());
		panGFPAlarm.add(agentNode.getMibProperty("LOA", prefix, oidIndex).getMibForm());
		panGFPAlarm.add(agentNode.getMibProperty("LFD", prefix, oidIndex).getMibForm());
		panGFPAlarm.add(agentNode.getMibProperty("DDTO", prefix, oidIndex).getMibForm());

		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		// DeviceActive is the only setting here built with getMibForm(true, true); the others use
		// the no-argument form.
		panSetting.add(agentNode.getMibProperty("DeviceActive", prefix, oidIndex).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("TimingSource", prefix, oidIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("FCSofGFP", prefix, oidIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("AutoChAdjust", prefix, oidIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("PayloadScramble", prefix, oidIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("Failover", prefix, oidIndex).getMibForm());
		panSetting.add(Box.createVerticalStrut(10));

		// 速率调整 Bandwidth limit, in units of 32 Kbps.
		String speedLimit = agentNode.getMibPropertyValue(prefix + "SpeedLimit" + oidIndex);
		String speed = " 0 Kbps";
		// An empty or zero SpeedLimit shows 0 Kbps; any other value is parsed as an integer and
		// multiplied by 32, so "12" shows 384 Kbps in red. A non-numeric value throws
		// NumberFormatException, which getPropertiesPanels catches by showing an empty Device
		// page.
		if (!speedLimit.equals("") && !speedLimit.equals("0")) {
			speed = "<FONT color='red'>" + (32 * Integer.parseInt(speedLimit)) + " Kbps</FONT>";
		}
		JPanel panSpeed = panel.getMibVerticalPanel(Language.RateLimit);
		// The label text is HTML so that the red FONT tag built above renders; the &nbsp entities
		// indent it.
		panSpeed.add(new JLabel("<HTML>&nbsp&nbsp " + Language.RateLimit + ":  " + speed + "</HTML>"));
		panSpeed.add(Box.createVerticalStrut(10));
		panSpeed.add(agentNode.getMibProperty("SpeedLimit", prefix, oidIndex, null, " *").getMibForm());
		panSpeed.add(Box.createVerticalStrut(10));
		panSpeed.add(UIFormatter.getLabel(Language.Msg19, 3));

		JPanel panVCATMember = panel.new ConfigPanel(Language.VCATMember + " " + Language.Channel,
				new GridBagLayout());
		GridBagConstraints csVCAT = new GridBagConstraints();
		csVCAT.fill = GridBagConstraints.BOTH;
		csVCAT.insets = new Insets(5, 2, 5, 2);
		panVCATMember.setBackground(UIFormatter.COLOR_PANEL);

		for (int i = 1; i <= channelNum; i++) {
			// Every eighth checkbox takes GridBagConstraints.REMAINDER and closes its row, so a
			// card with 16 channels gets two rows of eight and one with 4 or 5 channels gets a
			// single row.
			if (i % 8 == 0) {
				csVCAT.gridwidth = GridBagConstraints.REMAINDER;
			} else {
				csVCAT.gridwidth = 1;
			}

			panVCATMember.add(agentNode.getMibProperty("VcatMember%s", prefix, oidIndex, new Object[] { i }, i)
					.getMibCheckBoxColor(1), csVCAT);
			// On cards with five or fewer channels a 15-pixel strut follows each checkbox to
			// spread the short row; these struts are added without a constraints object.
			if (channelNum <= 5) {
				panVCATMember.add(Box.createHorizontalStrut(15));
			}
		}

		JPanel panBit = panel.new ConfigPanel(Language.NMCChannelBit, new FlowLayout(FlowLayout.LEADING, 10, 0));
		panBit.setBackground(UIFormatter.COLOR_PANEL);
		for (int i = 1; i <= channelBit; i++) {
			// The OID index runs from 1 to 4 while the last argument is i + 3, so the four
			// checkboxes receive 4, 5, 6 and 7.
			panBit.add(agentNode.getMibProperty("SnmpChannel%s", prefix, oidIndex, new Object[] { i }, i + 3)
					.getMibCheckBoxColor(1));
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		// The same constraints object is reused and GridBagLayout copies it on each add, so each
		// field must be set before the component it applies to; the weighty of 1 on the final glue
		// pushes all content to the top.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panGFPAlarm, consts);
		consts.gridwidth = 1;
		// gridheight 3 lets the settings column run beside the rows that follow; gridheight goes
		// back to 1 before them so they stack as single rows to its right.
		consts.gridheight = 3;
		panConfig.add(panSetting, consts);
		consts.gridheight = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panVCATMember, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panBit, consts);
		panConfig.add(UIFormatter.getLabel(Language.Msg147, 3), consts);
		panConfig.add(panSpeed, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * E1 page: a status table with one row per channel and nine MIB columns, then a settings block
	 * with the defect and loop detection options, per-channel loopback checkboxes and two notes.
	 */
	private MibConfigPanel getPropPanelE1(String panName, EmsAgent_FRM220.Card cardType, String prefix,
			String oidIndex) {
		int channelNum = cardType.getInterfaceNumE1();

		MibConfigPanel panel = new MibConfigPanel(panName);

		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		// Row i reads the E1Ch%s-style properties with i filled into the name, so the number of
		// rows always equals getInterfaceNumE1.
		for (int i = 1; i <= channelNum; i++) {
			rowNameStatus.add(Language.CH + " " + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("E1Ch%sSingal", prefix, oidIndex, new Object[] { i }, null)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sSync", prefix, oidIndex, new Object[] { i }, null)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sLOMF", prefix, oidIndex, new Object[] { i }, null)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sRecvAIS", prefix, oidIndex, new Object[] { i }, null)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sRAI", prefix, oidIndex, new Object[] { i }, null)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sConnType", prefix, oidIndex, new Object[] { i }, null)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("DefectCh%s", prefix, oidIndex, new Object[] { i }, null)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LoopCh%s", prefix, oidIndex, new Object[] { i }, null)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sActive", prefix, oidIndex, new Object[] { i }, null)
					.getMibColumn());

			vtDataStatus.add(vtRowData);
		}
		// The row names and the row data are passed as parallel vectors, and the loop above keeps
		// both at one entry per channel.
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameStatus, vtDataStatus);

		JPanel panSetting1 = panel.getMibVerticalPanel(null, 2);
		panSetting1.add(agentNode.getMibProperty("ChannelDefect", prefix, oidIndex).getMibForm(false, false));
		panSetting1.add(agentNode.getMibProperty("LoopDetection", prefix, oidIndex).getMibForm(false, false));

		// Loopback checkboxes, 8 channels per row, each row led by a label.
		JPanel panLoopback = panel.new ConfigPanel(new GridBagLayout());
		GridBagConstraints gcloop = new GridBagConstraints();
		gcloop.fill = GridBagConstraints.BOTH;
		gcloop.insets = new Insets(5, 0, 5, 0);
		for (int i = 1; i <= channelNum; i++) {
			// At channels 1, 9 and so on, a Loopback label is added first so each row starts with
			// it, and channels 8 and 16 close their rows with REMAINDER. With 4 channels the
			// single row is the label plus four checkboxes and is never closed explicitly.
			if ((i % 8) == 1) {
				gcloop.gridwidth = 1;
				panLoopback.add(UIFormatter.getLabel(Language.Loopback + " *", 2), gcloop);
			}
			if (i % 8 == 0) {
				gcloop.gridwidth = GridBagConstraints.REMAINDER;
			} else {
				gcloop.gridwidth = 1;
			}
			panLoopback.add(agentNode.getMibProperty("E1Ch%sLoopBack", prefix, oidIndex, new Object[] { i }, " " + i)
					.getMibForm(1), gcloop);
		}

		// Every settings piece is added with REMAINDER and a NORTHWEST anchor, so the pieces stack
		// one per row, aligned to the top left.
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints gcSetting = new GridBagConstraints();
		gcSetting.anchor = GridBagConstraints.NORTHWEST;
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(panSetting1, gcSetting);
		panSetting.add(Box.createVerticalStrut(5), gcSetting);
		panSetting.add(panLoopback, gcSetting);
		panSetting.add(Box.createVerticalStrut(10), gcSetting);

		panSetting.add(UIFormatter.getLabel(Language.Msg143, 3), gcSetting);
		panSetting.add(UIFormatter.getLabel(Language.Msg129, 3), gcSetting);

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Fiber page: link, laser, SFP and diagnostic status, then the port settings. When the module
	 * reports an SFP, a second column of SFP details is added.
	 */
	private MibConfigPanel getPropPanelFiber(String panName, EmsAgent_FRM220.Card cardType, String prefix,
			String oidIndex) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("FxLink", prefix, oidIndex).getMibForm());
		panStatus.add(agentNode.getMibProperty("FxLaser", prefix, oidIndex).getMibForm());
		panStatus.add(agentNode.getMibProperty("Sfp", prefix, oidIndex).getMibForm());
		panStatus.add(agentNode.getMibProperty("DDInformation", prefix, oidIndex).getMibForm());

		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("FxActive", prefix, oidIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("FxLaserOutput", prefix, oidIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("FxOpMode", prefix, oidIndex).getMibForm());

		// Older firmware keeps the VLAN settings here instead of on a separate VLAN page.
		boolean is4E15E1 = (cardType.getInterfaceNumE1() <= 5);
		String cardFW = agentNode.getMibPropertyValue(prefix + "CardFWVer" + oidIndex);
		boolean isFW1230 = (cardFW.compareTo("1.230") > -1);
		boolean isFW1406 = (cardFW.compareTo("1.406") > -1);
		// This is the negation of the firmware part of the VLAN page test in getPropertiesPanels,
		// computed the same way from the same CardFWVer value.
		if ((is4E15E1 && !isFW1230) || (!is4E15E1 && !isFW1406)) {
			panSetting.add(agentNode.getMibProperty("VlanAware", prefix, oidIndex).getMibForm());
			panSetting.add(agentNode.getMibProperty("VlanID", prefix, oidIndex, null, " *").getMibForm());
			panSetting.add(Box.createVerticalStrut(10));
			panSetting.add(UIFormatter.getLabel(Language.Msg25, 3));
		}

		JPanel panStatusSfp = null;
		// The SFP block is built only when Sfp reads "yes", ignoring case; any other value leaves
		// panStatusSfp null, and the layout below then skips its column.
		boolean isSfp = agentNode.getMibPropertyValue(prefix + "Sfp" + oidIndex).equalsIgnoreCase("yes");
		if (isSfp) {
			panStatusSfp = panel.getMibVerticalPanel(Language.SFPInfo);
			panStatusSfp.add(agentNode.getMibProperty("SfpVendor", prefix, oidIndex).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpPartNo", prefix, oidIndex).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpFiberType", prefix, oidIndex).getMibForm(2));
			// The wavelength properties are fetched by their full OID name with an explicit label,
			// unlike the name, prefix and index form used around them.
			panStatusSfp
					.add(agentNode.getMibProperty(prefix + "SfpTxWaveLen" + oidIndex, Language.WaveLength)
							.getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty(prefix + "SfpRxWaveLen" + oidIndex, Language.WaveLength2)
					.getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpLinkLen", prefix, oidIndex).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpModelID", prefix, oidIndex).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpVersion", prefix, oidIndex).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpModelType", prefix, oidIndex).getMibForm(2));

			// Digital diagnostic rows are added only inside an SFP block, and only when
			// DDInformation also reads "yes".
			boolean isDD = agentNode.getMibPropertyValue(prefix + "DDInformation" + oidIndex).equalsIgnoreCase(
					"yes");
			if (isDD) {
				panStatusSfp.add(Box.createVerticalStrut(10));
				panStatusSfp.add(new JLabel(Language.DigitalDiagnostic, SwingConstants.CENTER));

				panStatusSfp.add(agentNode.getMibProperty("DDTxPower", prefix, oidIndex).getMibForm(2));
				panStatusSfp.add(agentNode.getMibProperty("DDRxPower", prefix, oidIndex).getMibForm(2));
				panStatusSfp.add(agentNode.getMibProperty("DDRxSens", prefix, oidIndex).getMibForm(2));
				panStatusSfp.add(agentNode.getMibProperty("DDTemp", prefix, oidIndex).getMibForm(2));
				panStatusSfp.add(agentNode.getMibProperty("DDBias", prefix, oidIndex).getMibForm(2));
				panStatusSfp.add(agentNode.getMibProperty("DDVoltage", prefix, oidIndex).getMibForm(2));
			}
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// Status goes at grid cell (1,1). The SFP panel, if present, takes the next column and
		// spans two rows, so the settings placed at (1,2) sit under status and beside the SFP
		// panel.
		consts.gridx = 1;
		consts.gridy = 1;
		consts.gridwidth = 1;
		panConfig.add(panStatus, consts);

		if (panStatusSfp != null) {
			consts.gridx = GridBagConstraints.RELATIVE;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			consts.gridheight = 2;
			panConfig.add(panStatusSfp, consts);
		}

		consts.gridx = 1;
		consts.gridy++;
		consts.gridwidth = 1;
		consts.gridheight = 1;
		panConfig.add(panSetting, consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * UTP page: link status, the UtpStatus value while the link is up, flow control status and the
	 * port settings. As on the fiber page, older firmware also gets the VLAN fields here.
	 */
	private MibConfigPanel getPropPanelUTP(String panName, EmsAgent_FRM220.Card cardType, String prefix,
			String oidIndex) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		// When UtpLink is anything other than "up", the UtpStatus field is left off the status
		// row.
		boolean isUTPLink = agentNode.isMibPropertyInCondition(prefix + "UtpLink" + oidIndex, "up");

		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("UtpLink", prefix, oidIndex).getMibForm());
		if (isUTPLink) {
			panStatus.add(agentNode.getMibProperty("UtpStatus", prefix, oidIndex).getMibForm());
		}
		panStatus.add(agentNode.getMibProperty("UtpFlowCtrlSts", prefix, oidIndex).getMibForm());

		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("UtpMode", prefix, oidIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("UtpFlowCtrl", prefix, oidIndex).getMibForm());

		// Older firmware keeps the VLAN settings here instead of on a separate VLAN page.
		boolean is4E15E1 = (cardType.getInterfaceNumE1() <= 5);
		String cardFW = agentNode.getMibPropertyValue(prefix + "CardFWVer" + oidIndex);
		boolean isFW1230 = (cardFW.compareTo("1.230") > -1);
		boolean isFW1406 = (cardFW.compareTo("1.406") > -1);
		if ((is4E15E1 && !isFW1230) || (!is4E15E1 && !isFW1406)) {
			// Unlike the fiber page, VlanAware is given the Language.VLANAware label explicitly.
			panSetting.add(agentNode.getMibProperty("VlanAware", prefix, oidIndex, null, Language.VLANAware)
					.getMibForm());
			panSetting.add(agentNode.getMibProperty("VlanID", prefix, oidIndex, null, " *").getMibForm());
			panSetting.add(Box.createVerticalStrut(10));
			panSetting.add(UIFormatter.getLabel(Language.Msg25, 3));
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * VLAN page, built only when getPropertiesPanels finds new enough firmware. Its content
	 * follows the VLANMode value at build time: in mode1 it lists sixteen VLANTableVID entries as
	 * a one-column table plus the ETag options; otherwise it shows a single VlanID field and a
	 * note.
	 */
	private MibConfigPanel getPropPanelVLAN(String panName, EmsAgent_FRM220.Card cardType, String prefix,
			String oidIndex) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("VlanAware", prefix, oidIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("VLANMode", prefix, oidIndex).getMibForm());

		boolean isMode1 = agentNode.isMibPropertyInCondition(prefix + "VLANMode" + oidIndex, "mode1");
		if (isMode1) {
			// The table size is fixed at sixteen rows and is not tied to the channel count.
			int vidNum = 16;
			Vector<String> rowNameStatus = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
			for (int i = 1; i <= vidNum; i++) {
				rowNameStatus.add("" + i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("VLANTableVID%s", prefix, oidIndex, new Object[] { i }, null)
						.getMibColumn());
				vtDataStatus.add(vtRowData);
			}
			// Row labels are just the numbers 1 to 16, matching the index formatted into each VID
			// property name.
			JPanel panVlan = panel.getMibHorizonTable(Language.VLANTable, rowNameStatus, vtDataStatus);
			panSetting.add(agentNode.getMibProperty("ETagSelectEntry", prefix, oidIndex).getMibForm());
			panSetting.add(agentNode.getMibProperty("ETagMethod", prefix, oidIndex).getMibForm());
			panSetting.add(Box.createVerticalStrut(10));
			panSetting.add(panVlan);
		} else {
			panSetting.add(agentNode.getMibProperty("VlanID", prefix, oidIndex, null, " *").getMibForm());
			panSetting.add(Box.createVerticalStrut(10));
			panSetting.add(UIFormatter.getLabel(Language.Msg25, 3));
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * BERT page: three error-second counters, the BertFunction and BertE1Channel settings, and the
	 * ClrBertData button below them.
	 */
	private MibConfigPanel getPropPanelBert(String panName, EmsAgent_FRM220.Card cardType, String prefix,
			String oidIndex) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("ErrSec", prefix, oidIndex).getMibForm());
		panStatus.add(agentNode.getMibProperty("ServErrSec", prefix, oidIndex).getMibForm());
		panStatus.add(agentNode.getMibProperty("ErrFreeSec", prefix, oidIndex).getMibForm());

		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("BertFunction", prefix, oidIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("BertE1Channel", prefix, oidIndex).getMibForm());

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		panConfig.add(agentNode.getMibProperty("ClrBertData", prefix, oidIndex).getMibButton(), consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * RMON page: receive and transmit counters, the RmonFunction setting, and the ClrRmonRx and
	 * ClrRmonTx buttons stacked in their own panel.
	 */
	private MibConfigPanel getPropPanelRMON(String panName, EmsAgent_FRM220.Card cardType, String prefix,
			String oidIndex) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("RmonRx", prefix, oidIndex).getMibForm());
		panStatus.add(agentNode.getMibProperty("RmonTx", prefix, oidIndex).getMibForm());

		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("RmonFunction", prefix, oidIndex).getMibForm());

		JPanel panButton = panel.getMibVerticalPanel(null, 2);
		panButton.add(agentNode.getMibProperty("ClrRmonRx", prefix, oidIndex).getMibButton());
		panButton.add(agentNode.getMibProperty("ClrRmonTx", prefix, oidIndex).getMibButton());

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		panConfig.add(panButton, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Card-wide actions: SetToDefault and PortReset buttons, each built with getMibButton(true).
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String oidIndex) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("SetToDefault", prefix, oidIndex).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", prefix, oidIndex).getMibButton(true));

		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * Returns null; this card's LED list is built per card type inside paintLedIcon instead.
	 */
	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		return null;
	}

	/**
	 * Draws Power and ALM, then two port LEDs chosen by card type, then one LED per E1 channel;
	 * each is an icon with its name drawn gapW to the right and gapStr lower.
	 */
	@Override
	protected void paintLedIcon(Graphics g, int startAxisX, int startAxisY, int gapW, int gapH, int gapStr,
			boolean isFlash) {

		int rackId = this.getRack();
		int sideId = this.getSide();
		int slotId = this.getSlot();
		int remoteLinkId = this.getRemoteLink();
		int channelNum = this.getCardType().getInterfaceNumE1();

		// Painting receives no prefix or suffix, so they are recomputed from rack, side, slot and
		// remote link; they key every MIB lookup in the icon methods.
		String prefix = ((AgentFRM220) agentNode).getCardOidPrefix(rackId, sideId, slotId, remoteLinkId);
		String oidIndex = ((AgentFRM220) agentNode).getCardOidSuffix(rackId, sideId, slotId, remoteLinkId);

		Vector<LedPanel.LED_NAME> vtLedNames = new Vector<LedPanel.LED_NAME>();
		vtLedNames.add(LedPanel.LED_NAME.Power);
		vtLedNames.add(LedPanel.LED_NAME.ALM);

		// S card types add fiber link and signal detect LEDs, T card types add LAN link and LAN
		// 100 LEDs, and any other card type shows only Power and ALM.
		switch (this.getCardType()) {
		case CARD_IMUX4S:
		case CARD_IMUX5S:
		case CARD_IMUX8S:
		case CARD_IMUX16S:
			vtLedNames.add(LedPanel.LED_NAME.FX_Link);
			vtLedNames.add(LedPanel.LED_NAME.SD);
			break;
		case CARD_IMUX4T:
		case CARD_IMUX5T:
		case CARD_IMUX8T:
		case CARD_IMUX16T:
			vtLedNames.add(LedPanel.LED_NAME.LAN_Link);
			vtLedNames.add(LedPanel.LED_NAME.LAN_100);
			break;
		default:
			break;
		}

		LedPanel.LED_NAME[] ledNames = new LedPanel.LED_NAME[vtLedNames.size()];
		vtLedNames.toArray(ledNames);

		for (int i = 0; i < ledNames.length; i++) {
			LedPanel.LED_NAME ledName = ledNames[i];
			ImageIcon icon = getLedIcon(prefix, oidIndex, ledName, isFlash);
			// The first LED is drawn at startAxisY and each later one moves down by gapH; the +=
			// inside the call leaves startAxisY at the last LED's row.
			g.drawImage(icon.getImage(), startAxisX, startAxisY += ((i == 0) ? 0 : gapH), icon.getImageObserver());
			g.drawString(ledName.toString(), startAxisX + gapW, startAxisY + gapStr);
		}

		// Saves the row of the last named LED so the second channel column can start level with
		// CH1. Example with startAxisY 10, gapH 20 and four named LEDs: they sit at 10, 30, 50 and
		// 70, and CH1 to CH8 sit at 90 to 230. After CH8, x moves right by 90 and y resets to 70,
		// so CH9 lands at 90 again.
		int startAxisY2 = startAxisY;
		for (int i = 1; i <= channelNum; i++) {
			ImageIcon icon = getLedIconCH(prefix, oidIndex, i, isFlash);
			g.drawImage(icon.getImage(), startAxisX, startAxisY += gapH, icon.getImageObserver());
			g.drawString("CH" + i, startAxisX + gapW, startAxisY + gapStr);

			if (i == 8) {
				// Channels after the eighth go into a second column.
				startAxisX += 90;
				startAxisY = startAxisY2;
			}
		}
	}

	/**
	 * Every LED is black while the card is inactive. Otherwise ALM is green for normal and red for
	 * alarm, link LEDs are green when up, LAN_100 is orange when UtpStatus contains "100", SD is
	 * orange when FxSignal is detected, Power is green, and any unmatched state falls through to
	 * black.
	 */
	@Override
	protected ImageIcon getLedIcon(String prefix, String oidIndex, LedPanel.LED_NAME ledName, boolean isFlash) {
		int rackId = this.getRack();
		int sideId = this.getSide();
		int slotId = this.getSlot();
		int remoteLinkId = this.getRemoteLink();

		if (!((AgentFRM220) agentNode).getCardActive(rackId, sideId, slotId, remoteLinkId)) {
			return LedPanel.LED_BLACK;
		}

		switch (ledName) {
		case ALM:
			boolean isSystemNormal = agentNode.isMibPropertyInCondition(prefix + "SystemStatus" + oidIndex,
					"normal");
			boolean isSystemAlarm = agentNode.isMibPropertyInCondition(prefix + "SystemStatus" + oidIndex,
					"alarm");
			if (isSystemNormal) {
				return LedPanel.LED_GREEN;
			} else if (isSystemAlarm) {
				return LedPanel.LED_RED;
			}
			break;
		case FX_Link:
			boolean isFxLink = agentNode.isMibPropertyInCondition(prefix + "FxLink" + oidIndex, "up");
			if (isFxLink) {
				return LedPanel.LED_GREEN;
			}
			break;
		case LAN_100:
			String utpStatus = agentNode.getMibPropertyValue(prefix + "UtpStatus" + oidIndex);
			if (utpStatus.contains("100")) {
				return LedPanel.LED_ORANGE;
			}
			break;
		case LAN_Link:
			boolean isUtpLink = agentNode.isMibPropertyInCondition(prefix + "UtpLink" + oidIndex, "up");
			if (isUtpLink) {
				return LedPanel.LED_GREEN;
			}
			break;
		case Power:
			return LedPanel.LED_GREEN;
		case SD:
			boolean isFxSignal = agentNode.isMibPropertyInCondition(prefix + "FxSignal" + oidIndex, "detected");
			if (isFxSignal) {
				return LedPanel.LED_ORANGE;
			}
			break;
		default:
			break;
		}
		return LedPanel.LED_BLACK;
	}

	/**
	 * Channel LED colour, checked in priority order: black when the card or the channel is
	 * inactive, steady red on signal loss, flashing red on any of four lesser alarms, green
	 * otherwise. The property names are built by concatenation, so channel 3 reads E1Ch3Active,
	 * E1Ch3Singal and so on, matching the E1Ch%s names the E1 page formats.
	 */
	private ImageIcon getLedIconCH(String prefix, String oidIndex, int channelId, boolean isFlash) {
		int rackId = this.getRack();
		int sideId = this.getSide();
		int slotId = this.getSlot();
		int remoteLinkId = this.getRemoteLink();

		if (!((AgentFRM220) agentNode).getCardActive(rackId, sideId, slotId, remoteLinkId)) {
			return LedPanel.LED_BLACK;
		}

		boolean isE1Inactive = agentNode.isMibPropertyInCondition(prefix + "E1Ch" + channelId + "Active"
				+ oidIndex, "inactive");
		if (isE1Inactive) {
			return LedPanel.LED_BLACK;
		}
		boolean isE1SigLoss = agentNode.isMibPropertyInCondition(prefix
				+ "E1Ch" + channelId + "Singal" + oidIndex, "singalLoss");
		if (isE1SigLoss) {
			return LedPanel.LED_RED;
		}
		boolean isSyncLoss = agentNode.isMibPropertyInCondition(prefix
				+ "E1Ch" + channelId + "Sync" + oidIndex, "syncLoss");
		boolean isAIS = agentNode.isMibPropertyInCondition(prefix
				+ "E1Ch" + channelId + "RecvAIS" + oidIndex, "yes");
		boolean isRAI = agentNode.isMibPropertyInCondition(prefix
				+ "E1Ch" + channelId + "RAI" + oidIndex, "yes");
		boolean isLOMF = agentNode.isMibPropertyInCondition(prefix
				+ "E1Ch" + channelId + "LOMF" + oidIndex, "yes");
		// Signal loss has already returned above, so these four alarms decide the colour only when
		// the signal is not in singalLoss.
		if (isSyncLoss || isAIS || isRAI || isLOMF) {
			// Any remaining alarm makes the channel LED blink red.
			return isFlash ? LedPanel.LED_RED : LedPanel.LED_BLACK;
		}
		return LedPanel.LED_GREEN;
	}
}
