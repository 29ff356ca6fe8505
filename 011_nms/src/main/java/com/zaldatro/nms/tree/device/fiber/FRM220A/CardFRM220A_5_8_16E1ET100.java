/*
 * Builds the Swing property tabs, the function panel and the front-panel LED drawing for an
 * FRM220A slot card of the 5, 8 or 16 channel E1 ET100 kinds. getPropertiesPanels puts together
 * five tabs in a fixed order: Device, E1, either Fiber or UTP depending on the card type, BERT,
 * and RMON. Each builder takes MIB property widgets from the inherited agentNode using the same
 * oidPrefix and oidSuffix, then lays them out in the panel's configuration panel with GridBag
 * constraints. paintLedIcon draws the general LEDs and then one LED per E1 channel, with colours
 * chosen by getLedIcon and getLedIconCH from current MIB values. The channel count comes from the
 * card type's getInterfaceNumE1, so check box rows, table rows and channel LEDs all grow with it.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220A;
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
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CardFRM220A_5_8_16E1ET100 extends SlotFRM220A {

	/**
	 * Keeps nothing of its own; slot, remote link and card type are handed to SlotFRM220A, and
	 * later calls read them back through getSlotId, getRemoteLinkId and getCardType.
	 */
	public CardFRM220A_5_8_16E1ET100(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgentFRM220A.CardType cardTypeId) {
		super(parentNode, slotId, remoteLinkId, cardTypeId);
	}
	
	/**
	 * Returns the tabs in display order, so the insertion order below is the tab order the user
	 * sees.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		EmsAgentFRM220A.CardType cardType = getCardType();
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		
		vtPanels.add(getPropPanelDevice(Language.Device, cardType, oidPrefix, oidSuffix));
		vtPanels.add(getPropPanelE1(Language.E1, cardType, oidPrefix, oidSuffix));

		// Only the three S card types get the Fiber tab; every other card type, including the T
		// types and any type not listed, falls to the UTP tab.
		switch (getCardType()) {
		case CARD_5E1ET100S:
		case CARD_8E1ET100S:
		case CARD_16E1ET100S:
			vtPanels.add(getPropPanelFiber(Language.Fiber, cardType, oidPrefix, oidSuffix));
			break;
		default:
			vtPanels.add(getPropPanelUTP(Language.UTP, cardType, oidPrefix, oidSuffix));
		}
		
		vtPanels.add(getPropPanelBert(Language.BERT, cardType, oidPrefix, oidSuffix));
		vtPanels.add(getPropPanelRMON(Language.RMON1, cardType, oidPrefix, oidSuffix));
		return vtPanels;
	}

	/**
	 * Builds the Device tab, which holds status values, GFP alarm flags, device settings, one VCAT
	 * member check box per E1 channel and a fixed group of four channel bit check boxes.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, EmsAgentFRM220A.CardType cardType, String oidPrefix, String oidSuffix) {
		int channelNum = cardType.getInterfaceNumE1();
		// Fixed at four whatever the card type, unlike channelNum, which follows the card's E1
		// count.
		int channelBit = 4;
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus, panGFPAlarm, panSetting, panVCATMember, panBit;
		JPanel panConfig;
		GridBagConstraints consts, csVCAT;

		panStatus = panel.new ConfigPanel(Language.Status4,
				new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("SystemStatus",			oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("RemoteDevice",			oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("RemotePower",			oidPrefix, oidSuffix).getMibForm());
		
		panGFPAlarm = panel.new ConfigPanel(Language.GFPAlarm,
				new FlowLayout(FlowLayout.LEADING, 0, 0));
		panGFPAlarm.add(agentNode.getMibProperty("LOM",					oidPrefix, oidSuffix).getMibForm());
		panGFPAlarm.add(agentNode.getMibProperty("SQM",					oidPrefix, oidSuffix).getMibForm());
		panGFPAlarm.add(agentNode.getMibProperty("CRC",					oidPrefix, oidSuffix).getMibForm());
		panGFPAlarm.add(agentNode.getMibProperty("LOA",					oidPrefix, oidSuffix).getMibForm());
		panGFPAlarm.add(agentNode.getMibProperty("LFD",					oidPrefix, oidSuffix).getMibForm());
		panGFPAlarm.add(agentNode.getMibProperty("DDTO",					oidPrefix, oidSuffix).getMibForm());
		
		panSetting = panel.new ConfigPanel(Language.Setting,
				new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("DeviceActive",			oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("TimingSource",			oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("FCSofGFP",				oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("AutoChAdjust",			oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("PayloadScramble",		oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("Failover",				oidPrefix, oidSuffix).getMibForm());
		
		panVCATMember = panel.new ConfigPanel(Language.VCATMember+" "+Language.Channel, new GridBagLayout());
		csVCAT = new GridBagConstraints();
		csVCAT.fill = GridBagConstraints.BOTH;
		csVCAT.insets = new Insets(5, 2, 5, 2);
		panVCATMember.setBackground(MibPropertyForm.CheckBoxBGColor);
		// eight check boxes per row
		for (int i=1; i<=channelNum; i++) {
			// A REMAINDER width closes the grid row after every eighth box. With 16 channels the
			// rows end after boxes 8 and 16. With 5 channels no box closes a row, so all five sit
			// on one line.
			if(i%8 == 0){
				csVCAT.gridwidth = GridBagConstraints.REMAINDER;
			} else {
				csVCAT.gridwidth = 1;
			}
			// The channel number i fills the %s in the property name and is also passed as the
			// last argument.
			panVCATMember.add(agentNode.getMibProperty("VcatMember%s", oidPrefix, oidSuffix, new Object[]{i}, i)
					.getMibCheckBox(1), csVCAT);
		}
		
		panBit = panel.new ConfigPanel(Language.NMCChannelBit, new FlowLayout(FlowLayout.LEADING, 10, 0));
		panBit.setBackground(MibPropertyForm.CheckBoxBGColor);
		for (int i=1; i<=channelBit; i++) {
			// The last argument is offset by three, so the four boxes receive 4, 5, 6 and 7 while
			// their names use 1 to 4.
			panBit.add(agentNode.getMibProperty("SnmpChannel%s",			oidPrefix, oidSuffix, new Object[]{i}, i+3)
					.getMibCheckBox(1));
		}

		// Layout: status and GFP alarms each take a full row. Settings then sits in the first
		// column with a height of two rows, and the VCAT and channel bit panels stack to its right
		// in those two rows. The closing glue has weighty 1.0, so it takes the spare height and
		// keeps the content at the top.
		panConfig = panel.getConfigurationPanel();
		consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panGFPAlarm, consts);
		consts.gridwidth = 1;
		// gridheight is set back to 1 right after adding settings; otherwise the VCAT panel would
		// also span two rows.
		consts.gridheight = 2;
		panConfig.add(panSetting, consts);
		consts.gridheight = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panVCATMember, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panBit, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	/**
	 * Builds the E1 tab: a per-channel status table, then a settings area with the channel defect
	 * and loop detection forms above a grid of per-channel loopback forms.
	 */
	private MibConfigPanel getPropPanelE1(String panName, EmsAgentFRM220A.CardType cardType,
			String oidPrefix, String oidSuffix) {
		int channelNum = cardType.getInterfaceNumE1();
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus, panSetting, panSetting1;
		JPanel panChannelDefect, panLoopDetect, panLoopback;
		JPanel panConfig;
		GridBagConstraints consts, gcloop, gcSetting;

		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		// One table row per channel, labelled "CH n". Every row gets the same nine columns in the
		// same order, so a given column shows the same property for each channel.
		for (int i = 1; i <= channelNum; i++) {
			rowNameStatus.add(Language.CH + " " + i);

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// The last argument is null for table cells, whereas the loopback forms further down
			// pass a label string in that position.
			vtRowData.add(agentNode.getMibProperty("E1Ch%sSingal",		oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sSync",		oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sLOMF",		oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sRecvAIS",		oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sRAI",			oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sConnType",	oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("DefectCh%s",		oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LoopCh%s",			oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sActive",		oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			
			vtDataStatus.add(vtRowData);
		}
		panStatus = panel.getMibTablePanel(Language.Status4, rowNameStatus, vtDataStatus);
		
		panSetting1 = panel.new ConfigPanel(new FlowLayout(10, 0, 0));
		panChannelDefect = agentNode.getMibProperty("ChannelDefect",	oidPrefix, oidSuffix).getMibForm(false, false);
		panSetting1.add(panChannelDefect);
		panSetting1.add(Box.createHorizontalStrut(10));
		panLoopDetect = agentNode.getMibProperty("LoopDetection",		oidPrefix, oidSuffix).getMibForm(false, false);
		panSetting1.add(panLoopDetect);
		
		panLoopback = panel.new ConfigPanel(new GridBagLayout());
		gcloop = new GridBagConstraints();
		gcloop.fill = GridBagConstraints.BOTH;
		gcloop.insets = new Insets(5, 0, 5, 0);
		// each row of eight channels starts with a "Loopback" label
		for (int i = 1; i <= channelNum; i++) {
			// A remainder of 1 marks the first channel of each group of eight, i.e. channels 1 and
			// 9. The label is added before that channel's form, so with 16 channels a row reads:
			// label, CH1 to CH8, then label, CH9 to CH16.
			if(i%8 == 1){
				gcloop.gridwidth = 1;
				panLoopback.add(UIFormatter.getLabel(Language.Loopback, SwingConstants.LEFT), gcloop);
			}
			
			if(i%8 == 0){
				gcloop.gridwidth = GridBagConstraints.REMAINDER;
			} else {
				gcloop.gridwidth = 1;
			}
			// Each form gets " " plus the channel number as its last argument, for example " 9"
			// for channel 9.
			panLoopback.add(agentNode.getMibProperty("E1Ch%sLoopBack",oidPrefix, oidSuffix, new Object[]{i}, " "+i)
					.getMibForm(1), gcloop);
		}
		
		// Both setting parts take full rows anchored to the top left, with a 5 pixel vertical
		// strut between them.
		panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		gcSetting = new GridBagConstraints();
		gcSetting.anchor = GridBagConstraints.NORTHWEST;
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(panSetting1,gcSetting);
		panSetting.add(Box.createVerticalStrut(5), gcSetting);
		panSetting.add(panLoopback,gcSetting);

		// Status table, settings and then glue are each placed in their own full-width row, top to
		// bottom.
		panConfig = panel.getConfigurationPanel();
		consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the Fiber tab: link and laser status, fiber settings and, only when an SFP is
	 * reported, an SFP information panel.
	 */
	private MibConfigPanel getPropPanelFiber(String panName, EmsAgentFRM220A.CardType cardType, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus, panSetting;
		JPanel panStatusSfp;
		JPanel panConfig;
		GridBagConstraints consts;

		panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("FxLink",		oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("FxLaser",		oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("Sfp",			oidPrefix, oidSuffix).getMibForm());
		
		panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("FxActive",			oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("FxLaserOutput",	oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("FxOpMode",			oidPrefix, oidSuffix).getMibForm());
		// SpeedLimit and VlanID get " *" as the last argument; the two message labels follow at
		// the end of the settings column.
		panSetting.add(agentNode.getMibProperty("SpeedLimit",		oidPrefix, oidSuffix, null, " *").getMibForm());
		panSetting.add(agentNode.getMibProperty("VlanAware",		oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("VlanID",			oidPrefix, oidSuffix, null, " *").getMibForm());
		panSetting.add(UIFormatter.getLabel(Language.Msg19, 3));
		panSetting.add(UIFormatter.getLabel(Language.Msg25, 3));
		
		panStatusSfp = null;
		// The Sfp value is read once while the tab is built, so the SFP panel is present or absent
		// according to the value at that moment. The compare ignores case, so "YES" also counts.
		String sfpStatus = agentNode.getMibPropertyValue(oidPrefix + "Sfp" + oidSuffix);
		if(sfpStatus.equalsIgnoreCase("yes")){
			panStatusSfp = panel.new ConfigPanel(Language.SFPInfo, new GridLayout(0, 1));
			panStatusSfp.add(agentNode.getMibProperty("SfpVendor",			oidPrefix, oidSuffix).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpPartNo",			oidPrefix, oidSuffix).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpFiberType",		oidPrefix, oidSuffix).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpTxWaveLen",		oidPrefix, oidSuffix).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpRxWaveLen",		oidPrefix, oidSuffix).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpLinkLen",			oidPrefix, oidSuffix).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpModelID",			oidPrefix, oidSuffix).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpVersion",			oidPrefix, oidSuffix).getMibForm(2));
			panStatusSfp.add(agentNode.getMibProperty("SfpModelType",		oidPrefix, oidSuffix).getMibForm(2));
			
			// The digital diagnostic rows are added only inside the SFP branch, and only when
			// DDInformation also reads "yes". They appear below a centred heading in the same
			// one-column grid.
			String DDInformation = agentNode.getMibPropertyValue(oidPrefix + "DDInformation" + oidSuffix);
			if(DDInformation.equalsIgnoreCase("yes")){
				panStatusSfp.add(new JLabel(Language.DigitalDiagnostic, SwingConstants.CENTER));
				panStatusSfp.add(agentNode.getMibProperty("DDTxPower",		oidPrefix, oidSuffix).getMibForm(2));
				panStatusSfp.add(agentNode.getMibProperty("DDRxPower",		oidPrefix, oidSuffix).getMibForm(2));
				panStatusSfp.add(agentNode.getMibProperty("DDRxSens",		oidPrefix, oidSuffix).getMibForm(2));
				panStatusSfp.add(agentNode.getMibProperty("DDTemp",			oidPrefix, oidSuffix).getMibForm(2));
				panStatusSfp.add(agentNode.getMibProperty("DDBias",			oidPrefix, oidSuffix).getMibForm(2));
				panStatusSfp.add(agentNode.getMibProperty("DDVoltage",		oidPrefix, oidSuffix).getMibForm(2));
			}
		}
		
        // Uses explicit cells: status goes at column 1, row 1, with width 1, leaving room to its
        // right for the SFP panel.
        panConfig = panel.getConfigurationPanel();
        consts = panel.getDefaultGridBagConstraints();
        consts.gridx = 1;
        consts.gridy = 1;
        consts.gridwidth = 1;
		panConfig.add(panStatus, consts);
		if(panStatusSfp != null) {
			// RELATIVE places the SFP panel right after status in row 1. Its gridheight of 2 lets
			// it reach down beside the settings panel in row 2.
			consts.gridx = GridBagConstraints.RELATIVE;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			consts.gridheight = 2;
			panConfig.add(panStatusSfp, consts);
		}
		
		// Moves back to column 1 on the next row and resets width and height to one cell, so
		// settings lands under status whether or not the SFP panel was added.
		consts.gridx = 1;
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
	 * Builds the UTP tab: copper link, speed and flow control status above the copper settings,
	 * stacked in full-width rows.
	 */
	private MibConfigPanel getPropPanelUTP(String panName, EmsAgentFRM220A.CardType cardType, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus, panSetting;
		JPanel panConfig;
		GridBagConstraints consts;

		panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("UtpLink",		oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("UtpStatus",		oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("UtpFlowCtrlSts",oidPrefix, oidSuffix).getMibForm());
		
		panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("UtpMode",		oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("UtpFlowCtrl",	oidPrefix, oidSuffix).getMibForm());
		// Here the " *" goes to SpeedLimit and VlanAware, and VlanID gets the plain call.
		panSetting.add(agentNode.getMibProperty("SpeedLimit",	oidPrefix, oidSuffix, null, " *").getMibForm());
		panSetting.add(agentNode.getMibProperty("VlanAware",	oidPrefix, oidSuffix, null, " *").getMibForm());
		panSetting.add(agentNode.getMibProperty("VlanID",		oidPrefix, oidSuffix).getMibForm());
		panSetting.add(UIFormatter.getLabel(Language.Msg19, 3));
		panSetting.add(UIFormatter.getLabel(Language.Msg25, 3));
		
		panConfig = panel.getConfigurationPanel();
		consts = panel.getDefaultGridBagConstraints();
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
	 * Builds the BERT tab: the error second counters, the BERT function and channel settings, and
	 * a button that clears the BERT data.
	 */
	private MibConfigPanel getPropPanelBert(String panName, EmsAgentFRM220A.CardType cardType, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus, panSetting, panButton;
		JPanel panConfig;
		GridBagConstraints consts;

		panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("ErrSec",		oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("ServErrSec",	oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("ErrFreeSec",	oidPrefix, oidSuffix).getMibForm());
		
		panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("BertFunction",	oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("BertE1Channel",oidPrefix, oidSuffix).getMibForm());
		
		panButton = panel.new ConfigPanel(new GridLayout(1, 0, 10, 0));
		panButton.add(agentNode.getMibProperty("ClrBertData",	oidPrefix, oidSuffix).getMibButton());
		
		panConfig = panel.getConfigurationPanel();
		consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		// The clear button is placed directly in the configuration panel as its own full-width
		// row, under the settings.
		panConfig.add(agentNode.getMibProperty("ClrBertData",	oidPrefix, oidSuffix).getMibButton(), consts);
		
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	/**
	 * Builds the RMON tab: receive and transmit counters, the RMON function setting and a row of
	 * clear buttons.
	 */
	private MibConfigPanel getPropPanelRMON(String panName,
			EmsAgentFRM220A.CardType cardType, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus, panSetting;
		JPanel panButton;
		JPanel panConfig;
		GridBagConstraints consts;

		panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("RmonRx",	oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("RmonTx",	oidPrefix, oidSuffix).getMibForm());
		
		panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("RmonFunction",	oidPrefix, oidSuffix).getMibForm());
		
		// One row, with as many columns as buttons and a 10 pixel gap, so the receive and transmit
		// clear buttons sit side by side.
		panButton = new JPanel(new GridLayout(1, 0, 10, 0));
		panButton.add(agentNode.getMibProperty("ClrRmonRx",	oidPrefix, oidSuffix).getMibButton());
		panButton.add(agentNode.getMibProperty("ClrRmonTx",	oidPrefix, oidSuffix).getMibButton());
		
		panConfig = panel.getConfigurationPanel();
		consts = panel.getDefaultGridBagConstraints();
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
	 * The function panel holds a single global button, which acts on the SetToDefault property for
	 * this card's prefix and suffix.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String oidPrefix,
			String oidSuffix) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty(
				"SetToDefault", oidPrefix, oidSuffix).getMibButton(true));
		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * Returns no list. This card builds its LED list inside paintLedIcon, because the list depends
	 * on the card type.
	 */
	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		return null;
	}
	
	/**
	 * Draws Power and ALM, then two type-specific LEDs, then one LED per E1 channel. Each entry is
	 * an icon at axisX with its name drawn gapX to the right and tuneY lower.
	 */
	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed) {
		int  rackId, siteId, slotId, remoteLinkId, channelNum;
		rackId = this.getRackId();
		siteId = this.getSiteId();
		slotId = this.getSlotId();
		remoteLinkId = this.getRemoteLinkId();
		channelNum = getCardType().getInterfaceNumE1();
		
		// The prefix and suffix come from rack, site, slot and remote link, so the LED lookups
		// read this card's own MIB values.
		String prefix = ((AgentFRM220A)agentNode).getCardOidPrefix(rackId, siteId, slotId, remoteLinkId);
		String oidIndex = ((AgentFRM220A)agentNode).getCardOidSuffix(rackId, siteId, slotId, remoteLinkId);
		
		Vector<LedPanel.LED_NAME> vtLedNames = new Vector<LedPanel.LED_NAME>();
		vtLedNames.add(LedPanel.LED_NAME.Power);
		vtLedNames.add(LedPanel.LED_NAME.ALM);
		
		// T types add the LAN link and 100 LEDs, and S types add FX link and SD. Any other type
		// shows only Power and ALM.
		switch(getCardType()) {
		case CARD_5E1ET100T:
		case CARD_8E1ET100T:
		case CARD_16E1ET100T:
			vtLedNames.add(LedPanel.LED_NAME.LAN_Link);
			vtLedNames.add(LedPanel.LED_NAME.LAN_100);
			break;
		case CARD_5E1ET100S:
		case CARD_8E1ET100S:
		case CARD_16E1ET100S:
			vtLedNames.add(LedPanel.LED_NAME.FX_Link);
			vtLedNames.add(LedPanel.LED_NAME.SD);
			break;
		default:
			break;
		}
		
		ImageIcon icon;
		LedPanel.LED_NAME[] ledNames = new LedPanel.LED_NAME[vtLedNames.size()];
		vtLedNames.toArray(ledNames);
		for (int i=0;i<ledNames.length;i++) {
			LedPanel.LED_NAME ledName = ledNames[i];
			icon = getLedIcon(prefix, oidIndex, ledName, isFlashLed);
			// axisY is updated inside the call. The first LED is drawn at the starting axisY and
			// each later one gapY lower. For example, start 10 and gapY 15 give 10, 25, 40 and 55,
			// and axisY is left at the last row.
			g.drawImage(icon.getImage(), axisX, axisY=axisY + (i==0?0:gapY), icon.getImageObserver());
			g.drawString(ledName.toString(), axisX + gapX, axisY + tuneY);
		}
		// Remembers the y of the last general LED, so that the second channel column can start
		// level with the first one.
		int startAxisY = axisY;
		for (int i = 1; i <= channelNum; i++) {
			icon = getLedIconCH(prefix, oidIndex, i, isFlashLed);
			// Each channel LED is first moved gapY down, so CH1 sits one step below the last
			// general LED.
			g.drawImage(icon.getImage(), axisX, axisY=axisY+gapY, icon.getImageObserver());
			g.drawString("CH" + i, axisX + gapX, axisY + tuneY);
			
			// channels after the eighth go into a second column
			if(i == 8) {
				// After CH8 the column shifts 90 pixels right and y resets. CH9 is then drawn at
				// startAxisY plus gapY, on the same line as CH1. Cards with 5 or 8 channels never
				// reach this and stay in one column.
				axisX += 90;
				axisY = startAxisY;
			}
		}
	}
	
	/**
	 * Gives every LED black while the card is not active, Power included. Each case returns a
	 * colour only for its matching value and otherwise breaks to black.
	 */
	@Override
	protected ImageIcon getLedIcon(String prefix, String oidIndex, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		int rackId, siteId, slotId, remoteLinkId;
		rackId = getRackId();
		siteId = getSiteId();
		slotId = getSlotId();
		remoteLinkId = this.getRemoteLinkId();

		if (!((AgentFRM220A)agentNode).getCardActive(rackId, siteId, slotId, remoteLinkId)) {
			return LedPanel.LED_BLACK;
		}
		
		switch (ledName) {
		case ALM:
			String ledStatus = agentNode.getMibPropertyValue(prefix + "SystemStatus" + oidIndex);
			// ALM is green for "normal" and red for "alarm", ignoring case. Any other value falls
			// through to black.
			if(ledStatus.equalsIgnoreCase("normal")) {
				return LedPanel.LED_GREEN;
			}
			else if(ledStatus.equalsIgnoreCase("alarm")) {
				return LedPanel.LED_RED;
			}
			break;
		case LAN_Link:
			String ledStatusLink = agentNode.getMibPropertyValue(prefix + "UtpLink" + oidIndex);
			if(ledStatusLink.equalsIgnoreCase("linkUp")) {
				return LedPanel.LED_GREEN;
			}
			break;
		case LAN_100:
			String UtpStatus = agentNode.getMibPropertyValue(prefix + "UtpStatus" + oidIndex);
			// These checks use contains rather than equals, so any value that includes the text
			// lights the LED.
			if(UtpStatus.contains("link100Mbps")) {
				return LedPanel.LED_ORANGE;
			}
			break;
		case FX_Link:
			String linkStatus = agentNode.getMibPropertyValue(prefix + "FxLink" + oidIndex);
			if(linkStatus.contains("linkUp")) {
				return LedPanel.LED_GREEN;
			}
			break;
		case SD:
			// FxSignal is read only here for the SD LED; the Fiber tab does not show it.
			String FxSignal = agentNode.getMibPropertyValue(prefix + "FxSignal" + oidIndex);
			if(FxSignal.contains("detected")) {
				return LedPanel.LED_ORANGE;
			}
			break;
		case Power:
			return LedPanel.LED_GREEN;
		default:
			break;
		}
		
		return LedPanel.LED_BLACK;
	}
	
	/**
	 * Chooses a channel LED colour by precedence: card inactive is black, then channel inactive is
	 * black, then signal loss is red, then all clear is green. Any remaining defect gives red or
	 * black depending on isFlashLed.
	 */
	private ImageIcon getLedIconCH(String prefix, String oidIndex, int channelId, boolean isFlashLed) {
		int rackId, siteId, slotId, remoteLinkId;
		rackId = getRackId();
		siteId = getSiteId();
		slotId = getSlotId();
		remoteLinkId = this.getRemoteLinkId();

		if (!((AgentFRM220A)agentNode).getCardActive(rackId, siteId, slotId, remoteLinkId)) {
			return LedPanel.LED_BLACK;
		}
		
		String ledStatus = agentNode.getMibPropertyValue(prefix + "E1Ch" + channelId + "Active" + oidIndex);
		// Checked before any defect, so an inactive channel stays dark even if it reports signal
		// loss.
		if(ledStatus.contains("inactive")) {
			return LedPanel.LED_BLACK;
		}	
		
		ledStatus = agentNode.getMibPropertyValue(prefix + "E1Ch" + channelId + "Singal" + oidIndex);
		if(ledStatus.contains("singalLoss")) {
			return LedPanel.LED_RED;
		}
		
		String ledStatusSync = agentNode.getMibPropertyValue(prefix + "E1Ch" + channelId + "Sync" + oidIndex);
		String ledStatusAIS = agentNode.getMibPropertyValue(prefix + "E1Ch" + channelId + "RecvAIS" + oidIndex);
		String ledStatusRAI = agentNode.getMibPropertyValue(prefix + "E1Ch" + channelId + "RAI" + oidIndex);
		String ledStatusLOMF = agentNode.getMibPropertyValue(prefix + "E1Ch" + channelId + "LOMF" + oidIndex);
		// Green only when none of the four values shows a fault: no "syncLoss" and no "yes" in
		// AIS, RAI or LOMF.
		if(!ledStatusSync.contains("syncLoss") && !ledStatusAIS.contains("yes") && !ledStatusRAI.contains("yes") && !ledStatusLOMF.contains("yes")) {
			return LedPanel.LED_GREEN;
		}
		else {
			// Red when isFlashLed is true and black otherwise, so a defective channel blinks as
			// long as the caller alternates isFlashLed between paints.
			return isFlashLed ? LedPanel.LED_RED:LedPanel.LED_BLACK;
		}
	}

}
