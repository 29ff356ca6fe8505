/*
 * Builds the Swing configuration tabs, the function buttons and the front-panel LED drawing for
 * the FRM220 5, 8 and 16 channel E1ET100 cards. Every widget and LED state comes from agentNode,
 * keyed by a MIB property name plus the caller's oidPrefix and oidSuffix, so those two strings
 * select which card's values are shown. The card type decides two things: S types get the fiber
 * tab and FX_Link/SD LEDs, and other types get the UTP tab, with the T types drawing LAN LEDs.
 * cardType.getInterfaceNumE1() sets how many per-channel rows, checkboxes, loopback forms and
 * channel LEDs are built. Several panels and all LEDs read stored property values when they are
 * built or painted, so they show whatever the agent node holds at that moment.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import static com.zaldatro.nms.tree.device.LedPanel.LED_BLACK;
import static com.zaldatro.nms.tree.device.LedPanel.LED_GREEN;
import static com.zaldatro.nms.tree.device.LedPanel.LED_ORANGE;
import static com.zaldatro.nms.tree.device.LedPanel.LED_RED;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220.CardType;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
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
 * Card view for the CARD_5E1ET100*, CARD_8E1ET100* and CARD_16E1ET100* types; it has no fields and
 * relies on the agentNode and slot identifiers held by SlotFRM220.
 */
public class CardFRM220_5_8_16E1ET100 extends SlotFRM220{

	/**
	 * Hands every argument straight to SlotFRM220; this class keeps no state of its own.
	 */
	public CardFRM220_5_8_16E1ET100(DeviceNode parentNode, int slotId, int remoteLinkId,
			CardType cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	/**
	 * Returns five panels, added in the order Device, E1, Fiber or UTP, BERT, RMON; each one is
	 * built from the same oidPrefix and oidSuffix.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix){
		CardType cardType = this.getCardType();
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		vtPanels.add(this.getPropPanelDevice(Language.Device, cardType, oidPrefix, oidSuffix));
		vtPanels.add(this.getPropPanelE1(Language.E1, cardType, oidPrefix, oidSuffix));
		
		// Only the three S card types get the fiber panel; every other type, the T types included,
		// falls into default and gets the UTP panel.
		switch(this.getCardType()){
		case CARD_5E1ET100S:	
		case CARD_8E1ET100S:	
		case CARD_16E1ET100S:
		 vtPanels.add(this.getPropPanelFiber(Language.Fiber, cardType, oidPrefix, oidSuffix));
		  break;
		default:
		 vtPanels.add(this.getPropPanelUTP(Language.UTP, cardType, oidPrefix, oidSuffix));
		  break;
		}
		
		vtPanels.add(this.getPropPanelBert(Language.BERT, cardType, oidPrefix, oidSuffix));
		vtPanels.add(this.getPropPanelRMON(Language.RMON1, cardType, oidPrefix, oidSuffix));

		return vtPanels;
	}

	/**
	 * Device tab: status and GFP alarm rows, a settings column, the rate limit box, one VCAT
	 * member checkbox per E1 channel and four NMC channel bit checkboxes, laid out on one GridBag
	 * configuration panel.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, CardType cardType, String oidPrefix, String oidSuffix) {
		int channelNum = cardType.getInterfaceNumE1();
		
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("SystemStatus", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("RemoteDevice", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("RemotePower", oidPrefix, oidSuffix).getMibForm());
		
		JPanel panGFPAlarm = panel.getMibHorizonPanel(Language.GFPAlarm);
		panGFPAlarm.add(agentNode.getMibProperty("LOM", oidPrefix, oidSuffix).getMibForm());
		panGFPAlarm.add(agentNode.getMibProperty("SQM", oidPrefix, oidSuffix).getMibForm());
		panGFPAlarm.add(agentNode.getMibProperty("CRC", oidPrefix, oidSuffix).getMibForm());
		panGFPAlarm.add(agentNode.getMibProperty("LOA", oidPrefix, oidSuffix).getMibForm());
		panGFPAlarm.add(agentNode.getMibProperty("LFD", oidPrefix, oidSuffix).getMibForm());
		panGFPAlarm.add(agentNode.getMibProperty("DDTO", oidPrefix, oidSuffix).getMibForm());
		
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("DeviceActive", oidPrefix, oidSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("TimingSource", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("FCSofGFP", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("AutoChAdjust", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("PayloadScramble", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("Failover", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(Box.createVerticalStrut(10));
		
		// each SpeedLimit step is shown as 32 Kbps
		String speedLimit = agentNode.getMibPropertyValue(oidPrefix + "SpeedLimit" + oidSuffix);
		// Empty and "0" both keep this plain default text, so no limit is shown in red.
		String speed = " 0 Kbps";
		// Any other value must be a decimal integer for Integer.parseInt; for example "4" gives
		// 32*4 = 128 and the label reads 128 Kbps in red.
		if(!speedLimit.equals("") && !speedLimit.equals("0")){
			speed = "<FONT color='red'>"+32*Integer.parseInt(speedLimit)+" Kbps</FONT>";
		}
		JPanel panSpeed = panel.getMibVerticalPanel(Language.RateLimit);
		// The label is HTML so the FONT tag in speed takes effect; its text is fixed at build time
		// and does not follow later changes to SpeedLimit.
		panSpeed.add(new JLabel("<HTML>&nbsp&nbsp "+Language.RateLimit+":  "+speed+"</HTML>"));
		panSpeed.add(Box.createVerticalStrut(10));
		panSpeed.add(agentNode.getMibProperty("SpeedLimit", oidPrefix, oidSuffix, null, " *").getMibForm());
		panSpeed.add(Box.createVerticalStrut(10));
		panSpeed.add(UIFormatter.getLabel(Language.Msg19, 3));
		
		JPanel panVCATMember = panel.new ConfigPanel(Language.VCATMember+" "+Language.Channel, new GridBagLayout());
		GridBagConstraints csVCAT = new GridBagConstraints();
        csVCAT.fill =   GridBagConstraints.BOTH;
        csVCAT.insets = new Insets(5,2,5,2);
        panVCATMember.setBackground(MibPropertyForm.CheckBoxBGColor);
        // Channels run from 1 to channelNum and every eighth checkbox gets REMAINDER to close its
        // row; 16 channels give two rows of eight, and 5 channels give a single row of five.
        for(int i=1; i<=channelNum; i++){
        	if(i%8==0)
        		csVCAT.gridwidth = GridBagConstraints.REMAINDER;
        	else
        		csVCAT.gridwidth = 1;
        	// i fills the %s in the property name, so channel 3 reads VcatMember3, and i is also
        	// passed as the last argument.
        	panVCATMember.add(agentNode.getMibProperty("VcatMember%s", oidPrefix, oidSuffix, new Object[]{i}, i).getMibCheckBox(1), csVCAT);
        }
		
		// The number of channel bits is fixed at four and does not depend on the card type.
		int channelBit = 4;
		JPanel panBit = panel.new ConfigPanel(Language.NMCChannelBit, new FlowLayout(FlowLayout.LEADING, 10, 0));
		panBit.setBackground(MibPropertyForm.CheckBoxBGColor);
		for(int i=1; i<=channelBit; i++){
			// The property index runs SnmpChannel1 to SnmpChannel4, while the last argument is
			// i+3, so it takes the values 4 to 7.
			panBit.add(agentNode.getMibProperty("SnmpChannel%s", oidPrefix, oidSuffix, new Object[]{i}, i+3).getMibCheckBox(1));
		}

		// Status and GFP alarm each fill a full row; settings takes one column and three rows, so
		// the panels added after it stack beside it rather than below it.
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panGFPAlarm, consts);
		consts.gridwidth = 1;
		consts.gridheight = 3;
		panConfig.add(panSetting, consts);
		// gridheight has to go back to 1 here, or every later panel would also span three rows.
		consts.gridheight = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panVCATMember, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panBit, consts);
		panConfig.add(UIFormatter.getLabel(Language.Msg147, 3), consts);
		panConfig.add(panSpeed, consts);
		// The weighted glue takes up the spare height so the panels above stay at the top; the
		// other tabs end with the same step.
		consts.weighty = 1;	consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	/**
	 * E1 tab: a status table with one row per channel and nine columns, then a settings block with
	 * channel defect, loop detection and one loopback form per channel.
	 */
	private MibConfigPanel getPropPanelE1(String panName, CardType cardType, String oidPrefix, String oidSuffix) {
		int channelNum = cardType.getInterfaceNumE1();
		
		MibConfigPanel panel = new MibConfigPanel(panName);
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		// Every row holds its nine column forms in the same order, so the columns line up across
		// rows; row labels read "CH 1", "CH 2" and so on.
		for(int i=1;i<=channelNum;i++){
			rowNameStatus.add(Language.CH+" "+i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// These names, E1Ch%sSingal among them, are the same keys that getLedIconCH builds by
			// concatenation, so renaming one side alone breaks the channel LEDs.
			vtRowData.add(agentNode.getMibProperty("E1Ch%sSingal", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sSync", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sLOMF", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sRecvAIS", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sRAI", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sConnType", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("DefectCh%s", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LoopCh%s", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("E1Ch%sActive", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibTablePanel(Language.Status4, rowNameStatus, vtDataStatus);
		
		JPanel panSetting1 = panel.getMibVerticalPanel(null, 2);
		panSetting1.add(agentNode.getMibProperty("ChannelDefect", oidPrefix, oidSuffix).getMibForm(false, false));
		panSetting1.add(agentNode.getMibProperty("LoopDetection", oidPrefix, oidSuffix).getMibForm(false, false));
		
        JPanel panLoopback = panel.new ConfigPanel(new GridBagLayout());
        GridBagConstraints gcloop = new GridBagConstraints();
        gcloop.fill = GridBagConstraints.BOTH;
        gcloop.insets = new Insets(5,0,5,0);
        // A row starts with a Loopback label when i%8 is 1 and is closed on every eighth channel;
        // 16 channels give label plus CH1 to CH8, then label plus CH9 to CH16.
        for(int i=1;i<=channelNum;i++){
        	if(i%8==1){
            	gcloop.gridwidth = 1;
            	panLoopback.add(UIFormatter.getLabel(Language.Loopback+" *", 2), gcloop);
        	}
            if(i%8==0)
            	gcloop.gridwidth = GridBagConstraints.REMAINDER;
            else 
        		gcloop.gridwidth = 1;
            panLoopback.add(agentNode.getMibProperty("E1Ch%sLoopBack", oidPrefix, oidSuffix, new Object[]{i}, " "+i).getMibForm(1), gcloop); 
        }

		// REMAINDER on each add places every part on its own row, anchored top-left.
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
		consts.weighty = 1;	consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	/**
	 * Fiber tab: link, laser and SFP status, the fiber settings, and an SFP information panel that
	 * is built only when the stored Sfp value is "yes", ignoring case.
	 */
	private MibConfigPanel getPropPanelFiber(String panName, CardType cardType, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		
        JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
        panStatus.add(agentNode.getMibProperty("FxLink", oidPrefix, oidSuffix).getMibForm());
        panStatus.add(agentNode.getMibProperty("FxLaser", oidPrefix, oidSuffix).getMibForm());
        panStatus.add(agentNode.getMibProperty("Sfp", oidPrefix, oidSuffix).getMibForm());
        
        JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
        panSetting.add(agentNode.getMibProperty("FxActive", oidPrefix, oidSuffix).getMibForm());
        panSetting.add(agentNode.getMibProperty("FxLaserOutput", oidPrefix, oidSuffix).getMibForm());
        panSetting.add(agentNode.getMibProperty("FxOpMode", oidPrefix, oidSuffix).getMibForm());
        panSetting.add(agentNode.getMibProperty("SpeedLimit", oidPrefix, oidSuffix, null, " *").getMibForm());
        panSetting.add(agentNode.getMibProperty("VlanAware", oidPrefix, oidSuffix).getMibForm());
        panSetting.add(agentNode.getMibProperty("VlanID", oidPrefix, oidSuffix, null, " *").getMibForm());
        panSetting.add(UIFormatter.getLabel(Language.Msg19, 3));
        panSetting.add(UIFormatter.getLabel(Language.Msg25, 3));
        
        
        JPanel panStatusSfp = null;
        // Sfp and DDInformation are read once while the tab is built, so the SFP and diagnostic
        // sections appear or not according to the values held at that moment.
        String sfpSts = agentNode.getMibPropertyValue(oidPrefix + "Sfp" + oidSuffix);
        if(sfpSts.equalsIgnoreCase("yes")){
        	panStatusSfp = panel.getMibVerticalPanel(Language.SFPInfo);
        	panStatusSfp.add(agentNode.getMibProperty("SfpVendor", oidPrefix, oidSuffix).getMibForm(JLabel.LEFT));
        	panStatusSfp.add(agentNode.getMibProperty("SfpPartNo", oidPrefix, oidSuffix).getMibForm(JLabel.LEFT));
        	panStatusSfp.add(agentNode.getMibProperty("SfpFiberType", oidPrefix, oidSuffix).getMibForm(JLabel.LEFT));
        	panStatusSfp.add(agentNode.getMibProperty("SfpTxWaveLen", oidPrefix, oidSuffix).getMibForm(JLabel.LEFT));
        	panStatusSfp.add(agentNode.getMibProperty("SfpRxWaveLen", oidPrefix, oidSuffix).getMibForm(JLabel.LEFT));
        	panStatusSfp.add(agentNode.getMibProperty("SfpLinkLen", oidPrefix, oidSuffix).getMibForm(JLabel.LEFT));
        	panStatusSfp.add(agentNode.getMibProperty("SfpModelID", oidPrefix, oidSuffix).getMibForm(JLabel.LEFT));
        	panStatusSfp.add(agentNode.getMibProperty("SfpVersion", oidPrefix, oidSuffix).getMibForm(JLabel.LEFT));
        	panStatusSfp.add(agentNode.getMibProperty("SfpModelType", oidPrefix, oidSuffix).getMibForm(JLabel.LEFT));
        	
        	String hasDD = agentNode.getMibPropertyValue(oidPrefix + "DDInformation" + oidSuffix);
        	// The digital diagnostic rows are added only when the SFP section exists and
        	// DDInformation is also "yes".
        	if(hasDD.equalsIgnoreCase("yes")){
        	    panStatusSfp.add(Box.createVerticalStrut(10));
            	panStatusSfp.add(new JLabel(Language.DigitalDiagnostic, JLabel.CENTER));
            	panStatusSfp.add(agentNode.getMibProperty("DDTxPower", oidPrefix, oidSuffix).getMibForm(JLabel.LEFT));
            	panStatusSfp.add(agentNode.getMibProperty("DDRxPower", oidPrefix, oidSuffix).getMibForm(JLabel.LEFT));
            	panStatusSfp.add(agentNode.getMibProperty("DDRxSens", oidPrefix, oidSuffix).getMibForm(JLabel.LEFT));
            	panStatusSfp.add(agentNode.getMibProperty("DDTemp", oidPrefix, oidSuffix).getMibForm(JLabel.LEFT));
            	panStatusSfp.add(agentNode.getMibProperty("DDBias", oidPrefix, oidSuffix).getMibForm(JLabel.LEFT));
            	panStatusSfp.add(agentNode.getMibProperty("DDVoltage", oidPrefix, oidSuffix).getMibForm(JLabel.LEFT));
        	}
        }

		// Positions are set explicitly: status sits at column 1, row 1, and the SFP panel, when
		// present, sits to its right, spanning two rows and the remaining width.
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridx = 1;
		consts.gridy = 1;
		consts.gridwidth = 1;
		panConfig.add(panStatus, consts);
		if(panStatusSfp != null){
    		consts.gridx = GridBagConstraints.RELATIVE;
    		consts.gridwidth = GridBagConstraints.REMAINDER;
    		consts.gridheight = 2;
    		panConfig.add(panStatusSfp, consts);
		}
		// gridx, gridwidth and gridheight are reset because the SFP branch may have changed them;
		// gridy++ puts settings on row 2, under status and beside the SFP panel.
		consts.gridx = 1;
		consts.gridy ++;
		consts.gridwidth = 1;
		consts.gridheight = 1;
		panConfig.add(panSetting, consts);
		consts.weighty = 1;	consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	/**
	 * UTP tab: link and flow control status plus the UTP settings; UtpStatus is shown only when
	 * UtpLink was "up" at build time.
	 */
	private MibConfigPanel getPropPanelUTP(String panName, CardType cardType, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		boolean isUTPLink = agentNode.isMibPropertyInCondition(oidPrefix+"UtpLink"+oidSuffix, "up");
		
        JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
        panStatus.add(agentNode.getMibProperty("UtpLink", oidPrefix, oidSuffix).getMibForm());
        if(isUTPLink)
        panStatus.add(agentNode.getMibProperty("UtpStatus", oidPrefix, oidSuffix).getMibForm());
        panStatus.add(agentNode.getMibProperty("UtpFlowCtrlSts", oidPrefix, oidSuffix).getMibForm());
        
        JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
        panSetting.add(agentNode.getMibProperty("UtpMode", oidPrefix, oidSuffix).getMibForm());
        panSetting.add(agentNode.getMibProperty("UtpFlowCtrl", oidPrefix, oidSuffix).getMibForm());
        panSetting.add(agentNode.getMibProperty("VlanAware", oidPrefix, oidSuffix).getMibForm());
        panSetting.add(agentNode.getMibProperty("VlanID", oidPrefix, oidSuffix, null, " *").getMibForm());
        panSetting.add(Box.createVerticalStrut(10));
        panSetting.add(UIFormatter.getLabel(Language.Msg25, 3));

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		consts.weighty = 1;	consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	/**
	 * BERT tab: errored, severely errored and error-free seconds, the BERT function and E1 channel
	 * settings, and a button to clear the BERT data.
	 */
	private MibConfigPanel getPropPanelBert(String panName, CardType cardType, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
        JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
        panStatus.add(agentNode.getMibProperty("ErrSec", oidPrefix, oidSuffix).getMibForm());
        panStatus.add(agentNode.getMibProperty("ServErrSec", oidPrefix, oidSuffix).getMibForm());
        panStatus.add(agentNode.getMibProperty("ErrFreeSec", oidPrefix, oidSuffix).getMibForm());
        
        JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
        panSetting.add(agentNode.getMibProperty("BertFunction", oidPrefix, oidSuffix).getMibForm());
        panSetting.add(agentNode.getMibProperty("BertE1Channel", oidPrefix, oidSuffix).getMibForm());

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		// The clear button takes its own full-width row under the settings.
		panConfig.add(agentNode.getMibProperty("ClrBertData", oidPrefix, oidSuffix).getMibButton(), consts);
		
		consts.weighty = 1;	consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	/**
	 * RMON tab: receive and transmit counters, the RMON function setting, and the two clear
	 * buttons grouped in one untitled panel.
	 */
	private MibConfigPanel getPropPanelRMON(String panName, CardType cardType, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
        JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
        panStatus.add(agentNode.getMibProperty("RmonRx", oidPrefix, oidSuffix).getMibForm());
        panStatus.add(agentNode.getMibProperty("RmonTx", oidPrefix, oidSuffix).getMibForm());
        
        JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
        panSetting.add(agentNode.getMibProperty("RmonFunction", oidPrefix, oidSuffix).getMibForm());
		
		JPanel panButton = panel.getMibVerticalPanel(null, 2);
		panButton.add(agentNode.getMibProperty("ClrRmonRx", oidPrefix, oidSuffix).getMibButton());
		panButton.add(agentNode.getMibProperty("ClrRmonTx", oidPrefix, oidSuffix).getMibButton());

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		panConfig.add(panButton, consts);
		
		consts.weighty = 1;	consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}


	/**
	 * Two global buttons, SetToDefault and PortReset, make up the function panel.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String oidPrefix, String oidSuffix) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("SetToDefault", oidPrefix, oidSuffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", oidPrefix, oidSuffix).getMibButton(true));
		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * The LED list for this card is built per card type inside paintLedIcon and not taken from
	 * here.
	 */
	@Override
	protected LED_NAME[] getLedNames() {
		return null;
	}

	/**
	 * Draws the card LEDs in one column, then the E1 channel LEDs below them; the OID prefix and
	 * suffix come from rack, site, slot and remote link IDs, and agentNode has to be an
	 * AgentFRM220 for the casts to succeed.
	 */
	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed) {
		int rackId = this.getRackId();
	    int siteId = this.getSiteId();
	    int slotId = this.getSlotId();
	    int remoteLinkId = this.getRemoteLinkId();
	    int channelNum = this.getCardType().getInterfaceNumE1();
	    String prefix = ((AgentFRM220)agentNode).getCardOidPrefix(rackId, siteId, slotId, remoteLinkId);
		String oidIndex = ((AgentFRM220)agentNode).getCardOidSuffix(rackId, siteId, slotId, remoteLinkId);
		
		// card LEDs, depending on UTP or fiber model
		Vector<LED_NAME> vtLedNames = new Vector<LED_NAME>();
		// Power and ALM always come first; the T and S types each add two more, and any other type
		// draws only these two.
		vtLedNames.add(LED_NAME.Power);
		vtLedNames.add(LED_NAME.ALM);
		switch(this.getCardType()){
		case CARD_5E1ET100T:
		case CARD_8E1ET100T:
		case CARD_16E1ET100T:
			vtLedNames.add(LED_NAME.LAN_Link);
			vtLedNames.add(LED_NAME.LAN_100);
			break;
		case CARD_5E1ET100S:
		case CARD_8E1ET100S:
		case CARD_16E1ET100S:
			vtLedNames.add(LED_NAME.FX_Link);
			vtLedNames.add(LED_NAME.SD);
			break;
		default:
			break;
		}
	    // The vector is copied to an array so the loop below can use the index to skip the gap
	    // before the first LED.
	    LED_NAME ledNames[] = new LED_NAME[vtLedNames.size()];
	    vtLedNames.toArray(ledNames);
		for(int i=0; i < ledNames.length; i++){
			LED_NAME ledName = ledNames[i];
			ImageIcon icon = getLedIcon(prefix, oidIndex, ledName, isFlashLed);

			// axisY is updated inside the call and drawString then uses the new value; with four
			// LEDs they land at y, y+gapY, y+2*gapY and y+3*gapY, each labelled gapX to the right
			// and tuneY lower.
			g.drawImage(icon.getImage(), axisX, (axisY += (i==0? 0: gapY)), icon.getImageObserver());
			g.drawString(ledName.toString(), axisX+gapX, axisY+tuneY);
		}
		
		// E1 channel LEDs; channels after CH8 go to a second column
		int startAxisY = axisY;
		// Each channel moves down by gapY before drawing, so CH1 sits one gap below the last card
		// LED; after CH8, x moves 90 pixels right and y returns to startAxisY, so CH9 lines up
		// with CH1.
		for(int i=1;i<=channelNum;i++){
			ImageIcon icon = getLedIconCH(prefix, oidIndex, i, isFlashLed);
			g.drawImage(icon.getImage(), axisX, (axisY += (gapY)), icon.getImageObserver());
			g.drawString("CH"+i, axisX+gapX, axisY+tuneY);
			
			if(i==8){
				axisX += 90;
				axisY = startAxisY;
			}
		}
	}
	
	/**
	 * An inactive card shows every LED black; otherwise each LED is tested against its own stored
	 * property, and any value that does not match falls through the break to black.
	 */
	@Override
	protected ImageIcon getLedIcon(String prefix, String oidIndex, LED_NAME ledName, boolean isFlashLed) {
		int rackId = this.getRackId();
	    int siteId = this.getSiteId();
	    int slotId = this.getSlotId();
	    int remoteLinkId = this.getRemoteLinkId();
	    if(!((AgentFRM220)agentNode).getCardActive(rackId, siteId, slotId, remoteLinkId)){
			return LED_BLACK;
		}
		
		switch(ledName){
		case Power:  return LED_GREEN;
		case ALM :
			// ALM is green for "normal" and red for "alarm"; any other SystemStatus value leaves
			// it black.
			boolean isSystemNormal = agentNode.isMibPropertyInCondition(prefix+"SystemStatus"+oidIndex, "normal");
			boolean isSystemAlarm = agentNode.isMibPropertyInCondition(prefix+"SystemStatus"+oidIndex, "alarm");
			if(isSystemNormal) return LED_GREEN;
			else if(isSystemAlarm) return LED_RED;
			break;
		
		case FX_Link :
			boolean isFxLink = agentNode.isMibPropertyInCondition(prefix+"FxLink"+oidIndex, "up");
			if(isFxLink) return LED_GREEN;
			break;
		case SD: 
			// SD reads the FxSignal property, which no tab in this class displays.
			boolean isFxSignal = agentNode.isMibPropertyInCondition(prefix+"FxSignal"+oidIndex, "detected");
			if(isFxSignal) return LED_ORANGE;
			break;
		case LAN_Link: 
			boolean isUtpLink = agentNode.isMibPropertyInCondition(prefix+"UtpLink"+oidIndex, "up");
			if(isUtpLink) return LED_GREEN;
			break;
		case LAN_100: 
			// Any UtpStatus text containing "100" turns LAN_100 orange; all other text leaves it
			// black.
			String utpStatus = agentNode.getMibPropertyValue(prefix+"UtpStatus"+oidIndex);
			if(utpStatus.contains("100")) return LED_ORANGE;
			break;
		default:
			break;
		}
		
		return LED_BLACK;
	}
	
	/**
	 * Checks run in a fixed priority: card inactive or channel inactive gives black, then signal
	 * loss gives steady red, then any other channel alarm gives red or black depending on
	 * isFlashLed, and no alarm gives green.
	 */
	private ImageIcon getLedIconCH(String prefix, String oidIndex, int channelId, boolean isFlashLed) {
		int rackId = this.getRackId();
	    int siteId = this.getSiteId();
	    int slotId = this.getSlotId();
	    int remoteLinkId = this.getRemoteLinkId();
	    if(!((AgentFRM220)agentNode).getCardActive(rackId, siteId, slotId, remoteLinkId)){
			return LED_BLACK;
		}
		
		// The keys are concatenated here; for channel 3 this gives prefix+"E1Ch3Active"+oidIndex,
		// the same name the E1 tab formats from E1Ch%sActive.
		boolean isE1Inactive = agentNode.isMibPropertyInCondition(prefix+"E1Ch"+channelId+"Active"+oidIndex, "inactive");
		if(isE1Inactive)
			return LED_BLACK;
		
		// Signal loss is tested before the other alarms and returns a steady red, whatever
		// isFlashLed is.
		boolean isE1SigLoss = agentNode.isMibPropertyInCondition(prefix+"E1Ch"+channelId+"Singal"+oidIndex, "singalLoss");
		if(isE1SigLoss){
			return LED_RED;
		}
		
		boolean isSyncLoss = agentNode.isMibPropertyInCondition(prefix+"E1Ch"+channelId+"Sync"+oidIndex, "syncLoss");
		boolean isAIS = agentNode.isMibPropertyInCondition(prefix+"E1Ch"+channelId+"RecvAIS"+oidIndex, "yes");
		boolean isRAI = agentNode.isMibPropertyInCondition(prefix+"E1Ch"+channelId+"RAI"+oidIndex, "yes");
		boolean isLOMF = agentNode.isMibPropertyInCondition(prefix+"E1Ch"+channelId+"LOMF"+oidIndex, "yes");
		
		
		// Green needs all four of sync loss, AIS, RAI and LOMF to be clear.
		if(!isSyncLoss && !isAIS && !isRAI && !isLOMF){
			return LED_GREEN;
		}
		else{
			// If the caller toggles isFlashLed between paints, a channel with one of these alarms
			// alternates between red and black.
			return isFlashLed?LED_RED:LED_BLACK;
		}
	}
}
