/*
 * Builds the management view for an E1 multiplexer card in an FRM220 chassis: its property tabs,
 * function buttons and the LED picture of its front panel. Every value is read from the agent
 * node's MIB cache under a name made of the card's OID prefix, a property name and the card's OID
 * index. getPropertiesPanels picks which tab builders run from the card type, the firmware version
 * and the rack-stack role. The same firmware test is repeated in the Fiber and UTP builders, so
 * VLAN settings land either in those tabs or in a separate VLAN tab. paintLedIcon asks getLedIcon
 * and getLedIconCH for each LED's colour from the same cached values.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220;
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

/**
 * The E1 channel count is never stored here; each method reads it from the card type, so one class
 * serves the 4, 5, 8 and 16 channel models.
 */
public class CardFRM220_4_5_8_16E1ET100 extends SlotFRM220
{
	public CardFRM220_4_5_8_16E1ET100(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgentFRM220.CardType cardType)
	{
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String prefix, String oidIndex)
	{
		//0. check condition
		EmsAgentFRM220.CardType cardType = getCardType();
		// Cards with up to five E1 channels get VLAN support from firmware 1.230; larger cards
		// need 1.406. The flags below are combined with this one to pick the threshold.
		boolean is4E15E1 = (cardType.getInterfaceNumE1() <= 5);
		String cardFW = agentNode.getMibPropertyValue(prefix + "CardFWVer" + oidIndex);
		// compareTo compares the strings character by character, and a result above -1 means the
		// version sorts at or after the threshold. For example, "1.229" against "1.230" differs
		// first at '2' versus '3' and gives -1, so the flag is false. An empty string gives a
		// negative length difference, so it also counts as older firmware.
		boolean isFW1230 = (cardFW.compareTo("1.230") > -1);
		boolean isFW1406 = (cardFW.compareTo("1.406") > -1);

		//1. create tab panels
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();

		// Each tab is built in its own try block, so an exception in one builder (such as a failed
		// number parse) puts an empty page with that tab's title in its place and the other tabs
		// still appear.
		try {
			vtPanels.add(getPropPanelDevice(Language.Device, cardType, prefix, oidIndex));
		}
		catch (Exception ex) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}

		try {
			vtPanels.add(getPropPanelE1(Language.E1, cardType, prefix, oidIndex));
		}
		catch (Exception ex) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.E1));
		}

		// Only the four S card types get a Fiber tab. Every other type, including any not listed
		// in this switch, gets a UTP tab.
		switch (getCardType()) {
		case CARD_IMUX4S:
		case CARD_IMUX5S:
		case CARD_IMUX8S:
		case CARD_IMUX16S:
			try {
				vtPanels.add(getPropPanelFiber(Language.Fiber, cardType, prefix, oidIndex));
			}
			catch (Exception ex) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
			}
			break;
		default:
			try {
				vtPanels.add(getPropPanelUTP(Language.UTP, cardType, prefix, oidIndex));
			}
			catch (Exception ex) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP));
			}
			break;
		}

		//VLAN tab only for newer firmware, and not on rack-stack slaves
		if ((is4E15E1 && isFW1230 || !is4E15E1 && isFW1406) && (!isRackStack() || isRackStackMaster())) {
			// Reached only when the firmware meets the threshold for this card size, and either
			// the card is not in a rack stack or it is the stack master. The Fiber and UTP
			// builders show inline VLAN fields in exactly the opposite firmware case, so a
			// rack-stack slave on new firmware shows VLAN settings in neither place.
			try {
				vtPanels.add(getPropPanelVLAN(Language.VLAN, cardType, prefix, oidIndex));
			}
			catch (Exception ex) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.VLAN));
			}
		}

		try {
			vtPanels.add(getPropPanelBert(Language.BERT, cardType, prefix, oidIndex));
		}
		catch (Exception ex) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.BERT));
		}

		try {
			vtPanels.add(getPropPanelRMON(Language.RMON1, cardType, prefix, oidIndex));
		}
		catch (Exception ex) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.RMON1));
		}

		// The tabs are returned in insertion order: Device, E1, Fiber or UTP, optional VLAN, BERT,
		// RMON.
		return vtPanels;
	}

	//1. Device Panel
	private MibConfigPanel getPropPanelDevice(String panName, EmsAgentFRM220.CardType cardType, String prefix, String oidIndex)
	{
		//0. get local variable
		final int channelNum = cardType.getInterfaceNumE1();
		// The number of SNMP channel checkboxes is fixed at four, whatever the E1 channel count.
		final int channelBit = 4;

		//1. init panel
		MibConfigPanel panel = new MibConfigPanel(panName);

		//2. init status panel
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("SystemStatus", prefix, oidIndex).getMibForm());
		panStatus.add(agentNode.getMibProperty("RemoteDevice", prefix, oidIndex).getMibForm());
		panStatus.add(agentNode.getMibProperty("RemotePower", prefix, oidIndex).getMibForm());

		//3. init GFP alarm panel
		JPanel panGFPAlarm = panel.getMibHorizonPanel(Language.GFPAlarm);
		panGFPAlarm.add(agentNode.getMibProperty("LOM", prefix, oidIndex).getMibForm());
		panGFPAlarm.add(agentNode.getMibProperty("SQM", prefix, oidIndex).getMibForm());
		panGFPAlarm.add(agentNode.getMibProperty("CRC", prefix, oidIndex).getMibForm());
		panGFPAlarm.add(agentNode.getMibProperty("LOA", prefix, oidIndex).getMibForm());
		panGFPAlarm.add(agentNode.getMibProperty("LFD", prefix, oidIndex).getMibForm());
		panGFPAlarm.add(agentNode.getMibProperty("DDTO", prefix, oidIndex).getMibForm());

		//4. init setting panel
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("DeviceActive", prefix, oidIndex).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("TimingSource", prefix, oidIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("FCSofGFP", prefix, oidIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("AutoChAdjust", prefix, oidIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("PayloadScramble", prefix, oidIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("Failover", prefix, oidIndex).getMibForm());

		panSetting.add(Box.createVerticalStrut(10));

		// The stored limit is a count of 32 Kbps units. Empty or "0" keeps the plain " 0 Kbps"
		// text.
		String speedLimit = agentNode.getMibPropertyValue(prefix + "SpeedLimit" + oidIndex);
		String speed = " 0 Kbps";
		if (!speedLimit.equals("") && !speedLimit.equals("0")) {
			// A value of "4" is shown in red as 128 Kbps. A value that is not numeric makes
			// parseInt throw, and the caller then shows an empty Device tab.
			speed = new StringBuilder("<FONT color='red'>").append(32 * Integer.parseInt(speedLimit)).append(" Kbps</FONT>").toString();
		}
		JPanel panSpeed = panel.getMibVerticalPanel(Language.RateLimit);
		panSpeed.add(new JLabel(new StringBuilder("<HTML>&nbsp&nbsp ").append(Language.RateLimit).append(":  ").append(speed).append("</HTML>").toString()));
		panSpeed.add(Box.createVerticalStrut(10));
		panSpeed.add(agentNode.getMibProperty("SpeedLimit", prefix, oidIndex, null, " *").getMibForm());
		panSpeed.add(Box.createVerticalStrut(10));
		panSpeed.add(UIFormatter.getLabel(Language.Msg19, 3));

		//5. init checkbox panel
		JPanel panVCATMember = panel.new ConfigPanel(Language.VCATMember + " " + Language.Channel, new GridBagLayout());
		GridBagConstraints csVCAT = new GridBagConstraints();
		csVCAT.fill = GridBagConstraints.BOTH;
		csVCAT.insets = new Insets(5, 2, 5, 2);
		panVCATMember.setBackground(UIFormatter.COLOR_PANEL);

		for (int i=1; i<=channelNum; i++) {
			// Every eighth checkbox ends its grid row, so 16 channels form two rows of eight. With
			// fewer than eight channels no row is ended.
			csVCAT.gridwidth = ((i % 8) == 0) ? GridBagConstraints.REMAINDER : 1;
			panVCATMember.add(agentNode.getMibProperty("VcatMember%s", prefix, oidIndex, new Object[]{i}, i).getMibCheckBoxColor(1), csVCAT);
			// With five or fewer channels, a 15-pixel strut goes after each checkbox so the short
			// row is spread out. Wider cards get no spacing.
			if (channelNum <= 5) {
				panVCATMember.add(Box.createHorizontalStrut(15));
			}
		}

		JPanel panBit = panel.new ConfigPanel(Language.NMCChannelBit, new FlowLayout(FlowLayout.LEADING, 10, 0));
		panBit.setBackground(UIFormatter.COLOR_PANEL);

		for (int i=1; i<=channelBit; i++) {
			// The checkbox for SnmpChannel1..4 is labelled with the channel number plus three, so
			// the labels run from 4 to 7.
			panBit.add(agentNode.getMibProperty("SnmpChannel%s", prefix, oidIndex, new Object[]{i}, i+3).getMibCheckBoxColor(1));
		}

		//6. arrange configuration panel
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);

		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panGFPAlarm, consts);

		consts.gridwidth = 1;
		// The setting panel is one column wide and three rows high, so the VCAT, channel-bit and
		// note rows added next fill the cells to its right rather than below it.
		consts.gridheight = 3;
		panConfig.add(panSetting, consts);
		// Height goes back to one row so later panels do not inherit the three-row span.
		consts.gridheight = 1;

		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panVCATMember, consts);

		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panBit, consts);
		panConfig.add(UIFormatter.getLabel(Language.Msg147, 3), consts);
		panConfig.add(panSpeed, consts);

		// The weighted glue in the last row takes all spare vertical space, which keeps the panels
		// above it pinned to the top. The same step ends every tab builder in this class.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	//2. E1 Panel
	private MibConfigPanel getPropPanelE1(String panName, EmsAgentFRM220.CardType cardType, String prefix, String oidIndex)
	{
		//0. get local variable
		final int channelNum = cardType.getInterfaceNumE1();

		//1. init panel
		MibConfigPanel panel = new MibConfigPanel(panName);

		//2. init MIB table panel for status
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();

		// One table row per E1 channel, labelled with the channel number, with the same nine
		// status columns in the same order in every row.
		for (int i=1; i<=channelNum; i++) {
			rowNameStatus.add(Language.CH + " " + i);

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// The %s in these names takes the channel number. getLedIconCH reads the Active,
			// Singal, Sync, RecvAIS, RAI and LOMF values by building the same names through
			// concatenation.
			vtRowData.add(agentNode.getMibProperty("E1Ch%sSingal", prefix, oidIndex, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sSync", prefix, oidIndex, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sLOMF", prefix, oidIndex, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sRecvAIS", prefix, oidIndex, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sRAI", prefix, oidIndex, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sConnType", prefix, oidIndex, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("DefectCh%s", prefix, oidIndex, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LoopCh%s", prefix, oidIndex, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sActive", prefix, oidIndex, new Object[]{i}, null).getMibColumn());

			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameStatus, vtDataStatus);

		//3. init setting panels
		JPanel panSetting1 = panel.getMibVerticalPanel(null, 2);
		panSetting1.add(agentNode.getMibProperty("ChannelDefect", prefix, oidIndex).getMibForm(false, false));
		panSetting1.add(agentNode.getMibProperty("LoopDetection", prefix, oidIndex).getMibForm(false, false));

		JPanel panLoopback = panel.new ConfigPanel(new GridBagLayout());
		GridBagConstraints gcloop = new GridBagConstraints();
		gcloop.fill = GridBagConstraints.BOTH;
		gcloop.insets = new Insets(5, 0, 5, 0);

		for (int i=1; i<=channelNum; i++) {
			//First Column
			if (i % 8 == 1) {
				// A "Loopback" label opens each grid row, at channels 1, 9 and so on.
				gcloop.gridwidth = 1;
				panLoopback.add(UIFormatter.getLabel(Language.Loopback + " *", 2), gcloop);
			}

			//Last Column
			gcloop.gridwidth = ((i % 8) == 0) ? GridBagConstraints.REMAINDER : 1;
			// Channel 8 and channel 16 end their rows. For 16 channels the grid is a label,
			// channels 1 to 8, then a second label and channels 9 to 16. A 4-channel card gets one
			// unbroken row.
			panLoopback.add(
					agentNode.getMibProperty("E1Ch%sLoopBack", prefix, oidIndex, new Object[]{i}, " " + i).getMibForm(1),
					gcloop);
		}

		// A single column with every child anchored top-left: defect and loop-detection settings,
		// then the loopback grid, then two note labels.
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

		//4. arrange configuration panel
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

	//3. Fiber Panel
	private MibConfigPanel getPropPanelFiber(String panName, EmsAgentFRM220.CardType cardType, String prefix, String oidIndex)
	{
		//1. init panel
		MibConfigPanel panel = new MibConfigPanel(panName);

		//2. init status panel
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("FxLink", prefix, oidIndex).getMibForm());
		panStatus.add(agentNode.getMibProperty("FxLaser", prefix, oidIndex).getMibForm());
		panStatus.add(agentNode.getMibProperty("Sfp", prefix, oidIndex).getMibForm());
		panStatus.add(agentNode.getMibProperty("DDInformation", prefix, oidIndex).getMibForm());

		//3. init setting panel
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("FxActive", prefix, oidIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("FxLaserOutput", prefix, oidIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("FxOpMode", prefix, oidIndex).getMibForm());

		//4. VLAN settings for older firmware
		boolean is4E15E1 = (cardType.getInterfaceNumE1() <= 5);
		String cardFW = agentNode.getMibPropertyValue(prefix + "CardFWVer" + oidIndex);
		boolean isFW1230 = (cardFW.compareTo("1.230") > -1);
		boolean isFW1406 = (cardFW.compareTo("1.406") > -1);

		// This is the reverse of the VLAN-tab test in getPropertiesPanels: the fields appear here
		// only when the firmware is older than the threshold for the card's size.
		if (is4E15E1 && !isFW1230 || !is4E15E1 && !isFW1406) {
			panSetting.add(agentNode.getMibProperty("VlanAware", prefix, oidIndex).getMibForm());
			panSetting.add(agentNode.getMibProperty("VlanID", prefix, oidIndex, null, " *").getMibForm());

			panSetting.add(Box.createVerticalStrut(10));
			panSetting.add(UIFormatter.getLabel(Language.Msg25, 3));
		}

		//5. create SFP static information
		JPanel panStatusSfp = null;
		// The SFP details panel is built only when the cached Sfp value reads "yes" in any letter
		// case. Otherwise it stays null and is left out of the layout.
		if (agentNode.getMibPropertyValue(prefix + "Sfp" + oidIndex).equalsIgnoreCase("yes")) {
			panStatusSfp = panel.getMibVerticalPanel(Language.SFPInfo);
			panStatusSfp.add(agentNode.getMibProperty("SfpVendor", prefix, oidIndex).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpPartNo", prefix, oidIndex).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpFiberType", prefix, oidIndex).getMibForm(2));
			// The wavelength rows use the overload that takes the full property name and an
			// explicit label, so the Tx and Rx rows can have different captions.
			panStatusSfp.add(agentNode.getMibProperty(prefix + "SfpTxWaveLen" + oidIndex, Language.WaveLength).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty(prefix + "SfpRxWaveLen" + oidIndex, Language.WaveLength2).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpLinkLen", prefix, oidIndex).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpModelID", prefix, oidIndex).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpVersion", prefix, oidIndex).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpModelType", prefix, oidIndex).getMibForm(2));

			//digital diagnostic
			if (agentNode.getMibPropertyValue(prefix + "DDInformation" + oidIndex).equalsIgnoreCase("yes")) {
				// Digital-diagnostic readings are nested under the SFP check, so they appear only
				// when both the Sfp and DDInformation values are "yes".
				panStatusSfp.add(Box.createVerticalStrut(10));
				panStatusSfp.add(new JLabel(Language.DigitalDiagnostic, JLabel.CENTER));

				panStatusSfp.add(agentNode.getMibProperty("DDTxPower", prefix, oidIndex).getMibForm(2));
				panStatusSfp.add(agentNode.getMibProperty("DDRxPower", prefix, oidIndex).getMibForm(2));
				panStatusSfp.add(agentNode.getMibProperty("DDRxSens", prefix, oidIndex).getMibForm(2));
				panStatusSfp.add(agentNode.getMibProperty("DDTemp", prefix, oidIndex).getMibForm(2));
				panStatusSfp.add(agentNode.getMibProperty("DDBias", prefix, oidIndex).getMibForm(2));
				panStatusSfp.add(agentNode.getMibProperty("DDVoltage", prefix, oidIndex).getMibForm(2));
			}
		}

		//6. arrange configuration panel
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		// Status sits at grid cell (1,1). Explicit coordinates let the optional SFP panel sit to
		// its right without shifting the settings.
		consts.gridx = 1; consts.gridy = 1; consts.gridwidth = 1;
		panConfig.add(panStatus, consts);

		if (panStatusSfp != null) {
			// The SFP panel follows status in the same row, takes the rest of the width and spans
			// two rows, so it stands beside both status and settings.
			consts.gridx = GridBagConstraints.RELATIVE; consts.gridwidth = GridBagConstraints.REMAINDER; consts.gridheight = 2;
			panConfig.add(panStatusSfp, consts);
		}

		// Settings go directly under status in column 1, at row 2. The height is reset so they do
		// not take the SFP panel's two-row span.
		consts.gridx = 1; consts.gridy++; consts.gridwidth = 1; consts.gridheight = 1;
		panConfig.add(panSetting, consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	//4. UTP Panel
	private MibConfigPanel getPropPanelUTP(String panName, EmsAgentFRM220.CardType cardType, String prefix, String oidIndex)
	{
		// The link state is read once when the tab is built. The UtpStatus row below appears only
		// when the cached link value matches "up".
		boolean isUTPLink = agentNode.isMibPropertyInCondition(prefix + "UtpLink" + oidIndex, "up");

		//1. init panel
		MibConfigPanel panel = new MibConfigPanel(panName);

		//2. init status panel
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("UtpLink", prefix, oidIndex).getMibForm());
		if (isUTPLink) {
			panStatus.add(agentNode.getMibProperty("UtpStatus", prefix, oidIndex).getMibForm());
		}
		panStatus.add(agentNode.getMibProperty("UtpFlowCtrlSts", prefix, oidIndex).getMibForm());

		//3. init setting panel
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("UtpMode", prefix, oidIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("UtpFlowCtrl", prefix, oidIndex).getMibForm());

		boolean is4E15E1 = (cardType.getInterfaceNumE1() <= 5);
		String cardFW = agentNode.getMibPropertyValue(prefix + "CardFWVer" + oidIndex);
		boolean isFW1230 = (cardFW.compareTo("1.230") > -1);
		boolean isFW1406 = (cardFW.compareTo("1.406") > -1);

		// Same older-firmware test as in the Fiber tab, so inline VLAN fields and the separate
		// VLAN tab never both appear for one firmware version.
		if (is4E15E1 && !isFW1230 || !is4E15E1 && !isFW1406) {
			panSetting.add(agentNode.getMibProperty("VlanAware", prefix, oidIndex, null, Language.VLANAware).getMibForm());
			panSetting.add(agentNode.getMibProperty("VlanID", prefix, oidIndex, null, " *").getMibForm());

			panSetting.add(Box.createVerticalStrut(10));
			panSetting.add(UIFormatter.getLabel(Language.Msg25, 3));
		}

		//4. arrange configuration panel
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

	//5. VLAN Panel
	private MibConfigPanel getPropPanelVLAN(String panName, EmsAgentFRM220.CardType cardType, String prefix, String oidIndex)
	{
		//1. init panel
		MibConfigPanel panel = new MibConfigPanel(panName);

		//2. create setting panel
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("VlanAware", prefix, oidIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("VLANMode", prefix, oidIndex).getMibForm());

		// The mode is read once while the tab is built. In mode1 the tab shows a 16-entry VID
		// table and the tag selection and method fields. In any other mode it shows a single VLAN
		// ID with a note.
		boolean isMode1 = agentNode.isMibPropertyInCondition(prefix + "VLANMode" + oidIndex, "mode1");
		if (isMode1) {
			//1. Table
			Vector<String> rowNameStatus = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
			// The table always has 16 rows numbered 1 to 16, whatever the card's E1 channel count.
			for (int i=1; i<=16; i++) {
				rowNameStatus.add(String.valueOf(i));

				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("VLANTableVID%s", prefix, oidIndex, new Object[]{i}, null).getMibColumn());

				vtDataStatus.add(vtRowData);
			}
			JPanel panVlan = panel.getMibHorizonTable(Language.VLANTable, rowNameStatus, vtDataStatus);

			//2. create vertical panel
			panSetting.add(agentNode.getMibProperty("ETagSelectEntry", prefix, oidIndex).getMibForm());
			panSetting.add(agentNode.getMibProperty("ETagMethod", prefix, oidIndex).getMibForm());

			panSetting.add(Box.createVerticalStrut(10));
			panSetting.add(panVlan);
		}
		else {
			//2. create setting panel
			panSetting.add(agentNode.getMibProperty("VlanID", prefix, oidIndex, null, " *").getMibForm());
			panSetting.add(Box.createVerticalStrut(10));
			panSetting.add(UIFormatter.getLabel(Language.Msg25, 3));
		}

		//3. arrange configuration panel
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	//6. Bert Panel
	private MibConfigPanel getPropPanelBert(String panName, EmsAgentFRM220.CardType cardType, String prefix, String oidIndex)
	{
		//create panel
		MibConfigPanel panel = new MibConfigPanel(panName);

		//1. create status panel
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("ErrSec", prefix, oidIndex).getMibForm());
		panStatus.add(agentNode.getMibProperty("ServErrSec", prefix, oidIndex).getMibForm());
		panStatus.add(agentNode.getMibProperty("ErrFreeSec", prefix, oidIndex).getMibForm());

		//2. create setting panel
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("BertFunction", prefix, oidIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("BertE1Channel", prefix, oidIndex).getMibForm());

		//3. arrange configuration panel
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);

		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);

		consts.gridwidth = GridBagConstraints.REMAINDER;
		// The clear button sits on its own full-width row under the BERT settings.
		panConfig.add(agentNode.getMibProperty("ClrBertData", prefix, oidIndex).getMibButton(), consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	//7. RMON Panel
	private MibConfigPanel getPropPanelRMON(String panName, EmsAgentFRM220.CardType cardType, String prefix, String oidIndex)
	{
		//1. init panel
		MibConfigPanel panel = new MibConfigPanel(panName);

		//2. init status panel
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("RmonRx", prefix, oidIndex).getMibForm());
		panStatus.add(agentNode.getMibProperty("RmonTx", prefix, oidIndex).getMibForm());

		//3. init setting panel
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("RmonFunction", prefix, oidIndex).getMibForm());

		JPanel panButton = panel.getMibVerticalPanel(null, 2);
		// The two clear buttons for the Rx and Tx counters share one panel that has no title.
		panButton.add(agentNode.getMibProperty("ClrRmonRx", prefix, oidIndex).getMibButton());
		panButton.add(agentNode.getMibProperty("ClrRmonTx", prefix, oidIndex).getMibButton());

		//4. arrange configuration panel
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);

		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);

		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panButton, consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/*  Function Panel */
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String oidIndex)
	{
		//1. init function panel
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		// These two buttons are the only entries in the card's function panel.
		vtGlobalButtons.add(agentNode.getMibProperty("SetToDefault", prefix, oidIndex).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", prefix, oidIndex).getMibButton(true));

		return new MibFunctionPanel(vtGlobalButtons);
	}

	/*  LedPanel Methods */
	@Override
	protected LedPanel.LED_NAME[] getLedNames()
	{
		// No fixed list is returned. paintLedIcon builds its LED list from the card type each time
		// it paints.
		return null;
	}

	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed)
	{
		//0. variable
		final int rackId = getRackId();
		final int siteId = getSiteId();
		final int slotId = getSlotId();
		final int remoteLinkId = getRemoteLinkId();
		final int channelNum = getCardType().getInterfaceNumE1();
		// The prefix and index are worked out from the card's rack, site, slot and remote link.
		// They are the same kind of values the tab builders receive as parameters.
		final String prefix = ((AgentFRM220) agentNode).getCardOidPrefix(rackId, siteId, slotId, remoteLinkId);
		final String oidIndex = ((AgentFRM220) agentNode).getCardOidSuffix(rackId, siteId, slotId, remoteLinkId);

		Vector<LedPanel.LED_NAME> vtLedNames = new Vector<LedPanel.LED_NAME>();
		vtLedNames.add(LedPanel.LED_NAME.Power);
		vtLedNames.add(LedPanel.LED_NAME.ALM);

		// Power and ALM are always drawn. S types add fiber link and signal-detect LEDs, T types
		// add LAN link and 100M LEDs, and any other type shows only the first two.
		switch (getCardType()) {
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
		}

		// The list is copied into an array so the loop can use each LED's index to decide its
		// vertical offset.
		LedPanel.LED_NAME[] ledNames = new LedPanel.LED_NAME[vtLedNames.size()];
		vtLedNames.toArray(ledNames);

		//1. status LEDs
		for (int i=0; i<ledNames.length; i++) {
			LedPanel.LED_NAME ledName = ledNames[i];

			ImageIcon icon = getLedIcon(prefix, oidIndex, ledName, isFlashLed);
			// The first LED is drawn at the incoming axisY; each later one moves down by gapY
			// before drawing, so axisY ends at the last status LED. For example, with axisY 10,
			// gapY 15 and four LEDs, they sit at 10, 25, 40 and 55.
			g.drawImage(icon.getImage(), axisX, axisY += ((i == 0) ? 0 : gapY), icon.getImageObserver());
			g.drawString(ledName.toString(), axisX+gapX, axisY+tuneY);
		}

		//2. CH channel
		int startAxisY = axisY;
		// Channel LEDs move down one gap before each is drawn, so CH1 sits one gap below the last
		// status LED. Continuing the example, CH1 is at 70 and CH8 at 175.
		for (int i=1; i<=channelNum; i++) {
			ImageIcon icon = getLedIconCH(prefix, oidIndex, i, isFlashLed);
			g.drawImage(icon.getImage(), axisX, axisY += gapY, icon.getImageObserver());
			g.drawString("CH" + i, axisX+gapX, axisY+tuneY);

			// After channel 8 the column moves 90 pixels right and y goes back to the last status
			// LED's row, so CH9 lines up with CH1, at 70 in the example. Cards with eight or fewer
			// channels never move to a second column.
			if (i == 8) {
				axisX += 90;
				axisY = startAxisY;
			}
		}
	}

	@Override
	protected ImageIcon getLedIcon(String prefix, String oidIndex, LedPanel.LED_NAME ledName, boolean isFlashLed)
	{
		//0. variable
		final int rackId = getRackId();
		final int siteId = getSiteId();
		final int slotId = getSlotId();
		final int remoteLinkId = getRemoteLinkId();

		//1. check active
		if (!((AgentFRM220) agentNode).getCardActive(rackId, siteId, slotId, remoteLinkId)) {
			// An inactive card shows every status LED black, whatever the property values.
			return LedPanel.LED_BLACK;
		}

		switch (ledName) {
		case Power:
			return LedPanel.LED_GREEN;
		case ALM:
			// ALM is green when the status is normal and red when it is alarm. Any other status
			// falls through to black.
			boolean isSystemNormal = agentNode.isMibPropertyInCondition(prefix + "SystemStatus" + oidIndex, "normal");
			boolean isSystemAlarm = agentNode.isMibPropertyInCondition(prefix + "SystemStatus" + oidIndex, "alarm");
			if (isSystemNormal) {
				return LedPanel.LED_GREEN;
			}
			else if (isSystemAlarm) {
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
			// Any UtpStatus text that contains "100" lights this LED orange. It does not check the
			// link value.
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
		case SD:
			boolean isFxSignal = agentNode.isMibPropertyInCondition(prefix + "FxSignal" + oidIndex, "detected");
			if (isFxSignal) {
				return LedPanel.LED_ORANGE;
			}
			break;
		}

		// Every case that does not return a colour, including any LED name not listed in the
		// switch, ends here as black.
		return LedPanel.LED_BLACK;
	}

	private ImageIcon getLedIconCH(String prefix, String oidIndex, int channelId, boolean isFlashLed)
	{
		//0. variable
		final int rackId = getRackId();
		final int siteId = getSiteId();
		final int slotId = getSlotId();
		final int remoteLinkId = getRemoteLinkId();

		//1. check active
		if (!((AgentFRM220) agentNode).getCardActive(rackId, siteId, slotId, remoteLinkId)) {
			return LedPanel.LED_BLACK;
		}
		//1-1. channel inactive
		boolean isE1Inactive = agentNode.isMibPropertyInCondition(prefix + "E1Ch" + channelId + "Active" + oidIndex, "inactive");
		if (isE1Inactive) {
			return LedPanel.LED_BLACK;
		}
		//1-2. signal loss
		boolean isE1SigLoss = agentNode.isMibPropertyInCondition(prefix + "E1Ch" + channelId + "Singal" + oidIndex, "singalLoss");
		// Signal loss is checked after the inactive checks and before the alarm checks. It gives
		// steady red, whatever isFlashLed says.
		if (isE1SigLoss) {
			return LedPanel.LED_RED;
		}

		//2. green & red
		boolean isSyncLoss = agentNode.isMibPropertyInCondition(prefix + "E1Ch" + channelId + "Sync" + oidIndex, "syncLoss");
		boolean isAIS = agentNode.isMibPropertyInCondition(prefix + "E1Ch" + channelId + "RecvAIS" + oidIndex, "yes");
		boolean isRAI = agentNode.isMibPropertyInCondition(prefix + "E1Ch" + channelId + "RAI" + oidIndex, "yes");
		boolean isLOMF = agentNode.isMibPropertyInCondition(prefix + "E1Ch" + channelId + "LOMF" + oidIndex, "yes");
		// Green needs all four conditions clear: sync loss, received AIS, RAI and LOMF. A channel
		// whose values are missing, so no condition matches, also shows green.
		if (!isSyncLoss && !isAIS && !isRAI && !isLOMF) {
			return LedPanel.LED_GREEN;
		}

		//3. check red light flag
		if (isFlashLed) {
			// With any of those alarms present, the LED is red only when isFlashLed is true and
			// black otherwise. Painting with the flag switching on and off makes it blink, while
			// signal loss stays steady red.
			return LedPanel.LED_RED;
		}

		return LedPanel.LED_BLACK;
	}
}
