/*
 * Builds the management view for one card: its property tabs, a function-button panel and an LED
 * panel, all filled from MIB property values that it reads through the inherited agentNode. Each
 * method takes mibPrefix and mibSuffix and joins them around a property base name to form this
 * card's property keys. getPropertiesPanels puts together the Fiber, DataPort and DataRate tabs,
 * plus an SFP tab only when FxDD reads "yes". If one tab fails to build, an empty MIB page with
 * the same title takes its place and the other tabs still build. getLedIcon turns the current
 * property values into LED images, and isFlashLed chooses the lit or dark phase of blinking
 * states.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Supplies only card-specific content through overridden methods of SlotFRM220; agentNode is
 * inherited, not declared here.
 */
public class CardFRM220_DATA extends SlotFRM220 {

	/**
	 * Passes every argument straight to the superclass and keeps no state of its own.
	 */
	public CardFRM220_DATA(DeviceNode parentNode, int shelf, int index, EmsAgent_FRM220.Card cardType) {
		super(parentNode, shelf, index, cardType);
	}
	
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String mibPrefix, String mibSuffix) {
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		
		try {
			// Each builder has its own try, so an exception such as a NumberFormatException from
			// the data-rate parsing swaps in an empty page under the same title.
			vtPanels.add(getPropPanelFiber(Language.Fiber, mibPrefix, mibSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}
		
		try {
			vtPanels.add(getPropPanelData(Language.DataPort, mibPrefix, mibSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.DataPort));
		}
		
		try {
			vtPanels.add(getPropPanelDataRate(Language.DataRate, mibPrefix, mibSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.DataRate));
		}

		// The SFP tab exists only when FxDD equals "yes" in any letter case; any other value
		// leaves it out entirely, and this lookup sits outside any try.
		if( agentNode.getMibPropertyValue(mibPrefix + "FxDD" +  mibSuffix).equalsIgnoreCase("yes"))
		{
			try {
				vtPanels.add(getPropPanelSFP(Language.SFP, mibPrefix, mibSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}
		}

		return vtPanels;
	}
	
	private MibConfigPanel getPropPanelFiber(String panName, String mibPrefix, String mibSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		// status
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		
		// These fields use the (base name, prefix, suffix) form of getMibProperty, unlike the
		// full-key-plus-label form in getPropPanelData.
		panStatus.add(agentNode.getMibProperty("FxLink", mibPrefix, mibSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("FxSignal", mibPrefix, mibSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("FxFEF", mibPrefix, mibSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("FxDD", mibPrefix, mibSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("DDStatus", mibPrefix, mibSuffix).getMibForm());

		// setting
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		
		panSetting.add(agentNode.getMibProperty("PortActive", mibPrefix, mibSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("AlsMode", mibPrefix, mibSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("Lbsetting", mibPrefix, mibSuffix).getMibForm());

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// REMAINDER puts the status block on a row of its own; setting gridwidth back to 1 makes
		// the setting block start the next row at one cell wide.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);

		// Fill the free vertical space
		consts.weighty = 1.0;
		// The glue gets weighty 1.0, so it takes all spare height and keeps the blocks above
		// pinned to the top. Reusing consts is fine because GridBagLayout stores a copy of the
		// constraints on each add, so later changes do not affect components already placed.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	private MibConfigPanel getPropPanelData(String panName, String mibPrefix, String mibSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		// status
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		
		// In this form the first argument is the complete key and the second is the display label,
		// for example prefix + "RdState" + suffix shown as "RD".
		panStatus.add(agentNode.getMibProperty(mibPrefix + "RdState" + mibSuffix, "RD").getMibForm());
		panStatus.add(agentNode.getMibProperty(mibPrefix + "TdState" + mibSuffix, "TD").getMibForm());
		panStatus.add(agentNode.getMibProperty(mibPrefix + "RtsState" + mibSuffix, "RTS").getMibForm());
		panStatus.add(agentNode.getMibProperty(mibPrefix + "CtsState" + mibSuffix, "CTS").getMibForm());
		panStatus.add(agentNode.getMibProperty(mibPrefix + "DcdState" + mibSuffix, "DCD").getMibForm());
		panStatus.add(agentNode.getMibProperty(mibPrefix + "DsrState" + mibSuffix, "DSR").getMibForm());
		panStatus.add(agentNode.getMibProperty(mibPrefix + "DtrState" + mibSuffix, "DTR").getMibForm());
		panStatus.add(agentNode.getMibProperty(mibPrefix + "RlbState" + mibSuffix, "RL").getMibForm());		
		panStatus.add(agentNode.getMibProperty(mibPrefix + "LlbState" + mibSuffix, "LL").getMibForm());
		panStatus.add(agentNode.getMibProperty(mibPrefix + "TmState" + mibSuffix, "TM").getMibForm());

		// setting
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		
		panSetting.add(agentNode.getMibProperty("DataPortMode", mibPrefix, mibSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("DataPotrinterface", mibPrefix, mibSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("ReTimeSource", mibPrefix, mibSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("TrTimeSource", mibPrefix, mibSuffix).getMibForm());
		// The same full-key-plus-label form mixes into the setting block for the TC through DCD
		// fields.
		panSetting.add(agentNode.getMibProperty(mibPrefix + "Tc" + mibSuffix, "TC").getMibForm()); 
		panSetting.add(agentNode.getMibProperty(mibPrefix + "Rc" + mibSuffix, "RC").getMibForm());
		panSetting.add(agentNode.getMibProperty(mibPrefix + "Etc" + mibSuffix, "ETC").getMibForm());
		panSetting.add(agentNode.getMibProperty(mibPrefix + "Ctsrts" + mibSuffix, "CTS/RTS").getMibForm());
		panSetting.add(agentNode.getMibProperty(mibPrefix + "Dsrdtr" + mibSuffix, "DSR/DTR").getMibForm());
		panSetting.add(agentNode.getMibProperty(mibPrefix + "Dcdoutset" + mibSuffix, "DCD").getMibForm());

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);

		// Fill the free vertical space
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}	
	
	/**
	 * Reads the Re and Tr group names and rate indexes before building anything. Integer.parseInt
	 * throws on a non-numeric value, and the exception reaches getPropertiesPanels, which shows an
	 * empty DataRate page instead.
	 */
	private MibConfigPanel getPropPanelDataRate(String panName, String mibPrefix, String mibSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		int rxValue;
		int txValue;
		String ReGp, TrGp;
		String ReRate,TrRate;
		
		ReGp = agentNode.getMibPropertyValue(mibPrefix + "ReDataRateGp" + mibSuffix);
		TrGp = agentNode.getMibPropertyValue(mibPrefix + "TrDataRateGp" + mibSuffix);		
		rxValue = Integer.parseInt(agentNode.getMibPropertyValue(mibPrefix + "ReDataRate" +  mibSuffix));
		txValue = Integer.parseInt(agentNode.getMibPropertyValue(mibPrefix + "TrDataRate" +  mibSuffix));
		
		// Converts each group and index pair to HTML display text through getDataRate.
		ReRate = getDataRate(ReGp, rxValue);
		TrRate = getDataRate(TrGp, txValue);

		// ConfigPanel is an inner class of MibConfigPanel, so it is created through the panel
		// instance.
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints csRateLimit = new GridBagConstraints();
		csRateLimit.fill = GridBagConstraints.BOTH;
		csRateLimit.gridwidth = GridBagConstraints.REMAINDER;
		
		// The label text is HTML, so spacing uses &nbsp entities and the rates keep their FONT
		// colouring.
		panSetting.add(UIFormatter.getLabel("Rx Rate:  " + ReRate + "&nbsp&nbsp&nbsp&nbsp&nbsp Tx Rate:  " + TrRate, 3), csRateLimit);
		// The strut separates the read-only rate summary from the editable rows below it.
		panSetting.add(Box.createVerticalStrut(10), csRateLimit);
		
		csRateLimit.gridwidth = 1;
		
		panSetting.add(agentNode.getMibProperty("ReDataRateGp", mibPrefix, mibSuffix).getMibForm(), csRateLimit);
		// For group7 no rate-index field is shown, and a strut with REMAINDER closes the row. For
		// other groups the strut takes one cell and the rate field closes the row. Either way the
		// row ends, so the Tr row starts fresh.
		if( ReGp.equalsIgnoreCase("group7"))
		{
			csRateLimit.gridwidth = GridBagConstraints.REMAINDER;
			panSetting.add(Box.createHorizontalStrut(10), csRateLimit);
		}
		else
		{
			panSetting.add(Box.createHorizontalStrut(10), csRateLimit);
			csRateLimit.gridwidth = GridBagConstraints.REMAINDER;
			panSetting.add(agentNode.getMibProperty("ReDataRate" , mibPrefix, mibSuffix, null, " *").getMibForm(false, false), csRateLimit);
		}
		
		// Reset so the Tr group selector takes a single cell, just as the Re selector does.
		csRateLimit.gridwidth = 1;
		
		panSetting.add(agentNode.getMibProperty("TrDataRateGp", mibPrefix, mibSuffix).getMibForm(), csRateLimit);
		if( TrGp.equalsIgnoreCase("group7"))
		{
			csRateLimit.gridwidth = GridBagConstraints.REMAINDER;
			panSetting.add(Box.createHorizontalStrut(10), csRateLimit);
		}
		else
		{
			panSetting.add(Box.createHorizontalStrut(10), csRateLimit);
			csRateLimit.gridwidth = GridBagConstraints.REMAINDER;
			panSetting.add(agentNode.getMibProperty("TrDataRate" , mibPrefix, mibSuffix, null, " *").getMibForm(false, false), csRateLimit);
		}

		
		// gridwidth is still REMAINDER from whichever branch ran, so the strut and each message
		// label get a full row of their own.
		panSetting.add(Box.createVerticalStrut(10), csRateLimit);
		panSetting.add(UIFormatter.getLabel(Language.Msg32, 3), csRateLimit);
		panSetting.add(UIFormatter.getLabel(Language.Msg33, 3), csRateLimit);
		panSetting.add(UIFormatter.getLabel(Language.Msg34, 3), csRateLimit);
		panSetting.add(UIFormatter.getLabel(Language.Msg35, 3), csRateLimit);
		panSetting.add(UIFormatter.getLabel(Language.Msg36, 3), csRateLimit);
		panSetting.add(UIFormatter.getLabel(Language.Msg37, 3), csRateLimit);
		panSetting.add(UIFormatter.getLabel(Language.Msg38, 3), csRateLimit);

		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);

		// Fill the free vertical space
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	/**
	 * Maps a group name (case-insensitive) and a rate index to HTML text wrapped in a red FONT
	 * tag. Groups 1 to 4 step by 64 Kb from different bases, group5 uses a shorter index range,
	 * group6 looks up a fixed table, and group7 shows "Async".
	 */
	private String getDataRate(String group, int rateValue)
	{
		// Fallback for a group name that matches none of the branches; it is returned plain,
		// without the FONT tag.
		String rate = "0 Kb";
		if( group.equalsIgnoreCase("group1"))
		{
			// An out-of-range index is reset to 0, not clamped to the maximum, so index 40 in
			// group1 shows 64 Kb.
			if( rateValue < 0 || rateValue > 31)
				rateValue = 0;
			
			// Group1 covers 64 to 2048 Kb: index 0 gives 64*1 = 64, and index 31 gives 64*32 =
			// 2048.
			rate = "<FONT color='red'>" + (64 * (rateValue + 1) + 0) + " Kb</FONT>";
		}
		else if( group.equalsIgnoreCase("group2"))
		{
			if( rateValue < 0 || rateValue > 31)
				rateValue = 0;
			
			// Group2 carries on where group1 stops: index 3 gives 64*4 + 2048 = 2304 Kb, and index
			// 31 gives 4096.
			rate = "<FONT color='red'>" + (64 * (rateValue + 1) + 2048) + " Kb</FONT>";
		}
		else if( group.equalsIgnoreCase("group3"))
		{
			if( rateValue < 0 || rateValue > 31)
				rateValue = 0;
			
			// Group3 covers 4160 to 6144 Kb.
			rate = "<FONT color='red'>" + (64 * (rateValue + 1) + 4096) + " Kb</FONT>";
		}
		else if( group.equalsIgnoreCase("group4"))
		{
			if( rateValue < 0 || rateValue > 31)
				rateValue = 0;
			
			// Group4 covers 6208 to 8192 Kb.
			rate = "<FONT color='red'>" + (64 * (rateValue + 1) + 6144) + " Kb</FONT>";
		}
		else if( group.equalsIgnoreCase("group5"))
		{
			// Group5 accepts only indexes 0 to 14, giving 8256 Kb at index 0 up to 64*15 + 8192 =
			// 9152 Kb.
			if( rateValue < 0 || rateValue > 14)
				rateValue = 0;
			
			rate = "<FONT color='red'>" + (64 * (rateValue + 1) + 8192) + " Kb</FONT>";
		}
		else if( group.equalsIgnoreCase("group6"))
		{
			// The upper bound of 25 matches the 26 entries of lowSpeed, so the lookup below always
			// stays within the array.
			if( rateValue < 0 || rateValue > 25)
				rateValue = 0;
			
			// Entries are shown exactly as written, with no unit appended; for example, index 14
			// shows 9600.
			String[] lowSpeed = {"75", "112.5", "150", "225", "300",
					  "450", "600", "900", "1200", "1800",
					  "2400", "3600", "4800", "7200", "9600",
					  "14400", "19200", "28800", "38400", "57600",
					  "76800", "115200", "153600", "230400", "307200", "460800"};
			
			rate = "<FONT color='red'>" + lowSpeed[rateValue] + "</FONT>";
		}
		else if( group.equalsIgnoreCase("group7"))
		{
			// Group7 has no numeric rate, which matches the omitted rate field in
			// getPropPanelDataRate.
			rate = "<FONT color='red'> Async </FONT>";
		}
			
		return rate;
	}
	
	private MibConfigPanel getPropPanelSFP(String panName, String mibPrefix, String mibSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);		
		
		// status
		JPanel panStatus = panel.new ConfigPanel(Language.Status4,  new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("FxDD", mibPrefix, mibSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("DDStatus", mibPrefix, mibSuffix).getMibForm());
		
		//SFPInfo		
		JPanel panSFPInfo = null;
		// FxDD is read again here, and the SFP info block is built only when it equals "yes".
		if( agentNode.getMibPropertyValue(mibPrefix + "FxDD" + mibSuffix).equalsIgnoreCase("yes"))
		{
			panSFPInfo = panel.new ConfigPanel(Language.SFPInfo,  new GridLayout(0, 1));
			panSFPInfo.add(agentNode.getMibProperty("DDVendor", mibPrefix, mibSuffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDPartNo", mibPrefix, mibSuffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDFiberType", mibPrefix, mibSuffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDWaveLen", mibPrefix, mibSuffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDWaveLen2", mibPrefix, mibSuffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDLinkLen", mibPrefix, mibSuffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDLenUnit", mibPrefix, mibSuffix).getMibForm(2));
		}
		
		//DDInfo		
		JPanel panDDInfo = null;
		// The block titled Language.DigitalDiagnostic is built only when DDStatus equals "yes";
		// when neither block is built, the tab shows just the status line.
		if( agentNode.getMibPropertyValue(mibPrefix + "DDStatus" + mibSuffix).equalsIgnoreCase("yes"))
		{
			panDDInfo = panel.new ConfigPanel(Language.DigitalDiagnostic,  new GridLayout(0, 1));
			panDDInfo.add(agentNode.getMibProperty("DDTxPwr", mibPrefix, mibSuffix).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDRxPwr", mibPrefix, mibSuffix).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDRxSens", mibPrefix, mibSuffix).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDPwrMargin", mibPrefix, mibSuffix).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDPwrLoss", mibPrefix, mibSuffix).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDTemp", mibPrefix, mibSuffix).getMibForm(2));
		}	
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// 0 is the value of GridBagConstraints.REMAINDER, so the status block takes a full row, as
		// it does in the other builders.
		consts.gridwidth = 0;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		// When both blocks exist, each is one cell wide, so they sit side by side on the same row.
		if(panSFPInfo != null)
			panConfig.add(panSFPInfo, consts);
		
		if(panDDInfo != null)
			panConfig.add(panDDInfo, consts);
		
		// Fill the free vertical space
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);		
		
		return panel;
	}	

	@Override
	protected MibFunctionPanel getFunctionPanel(String mibPrefix, String mibSuffix) {
		// Gives this card two buttons, PortReset and SetDefault, each built from its property by
		// getMibButton(true).
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", mibPrefix, mibSuffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetDefault", mibPrefix, mibSuffix).getMibButton(true));	

		return new MibFunctionPanel(vtGlobalButtons);
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		// Builds a new array on each call; getLedIcon has a case for every name listed here.
		LedPanel.LED_NAME[] ledNames = {
				LedPanel.LED_NAME.Power, LedPanel.LED_NAME.Link, LedPanel.LED_NAME.RD, LedPanel.LED_NAME.TD,
				LedPanel.LED_NAME.RTS, LedPanel.LED_NAME.CTS, LedPanel.LED_NAME.DCD, LedPanel.LED_NAME.Test,
		};
		
		return ledNames;
	}

	@Override
	protected ImageIcon getLedIcon(String mibPrefix, String mibSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		// Any state that matches no lit condition falls through to LED_BLACK at the end.
		switch (ledName) {
		case Power:
			return LedPanel.LED_GREEN;
		case Link: {
			// Link lights only when FxLink is "up". With FxFEF "detected" it is green only when
			// isFlashLed is true, so a caller that alternates that flag sees it blink; otherwise
			// it stays steadily green.
			boolean isFxLink = agentNode.isMibPropertyInCondition(mibPrefix + "FxLink" + mibSuffix, "up");
			boolean isFxFEF = agentNode.isMibPropertyInCondition(mibPrefix + "FxFEF" + mibSuffix, "detected");
			
			if( isFxLink )
			{
				if( isFxFEF == true)
				{
					if( isFlashLed == true )
						return LedPanel.LED_GREEN;
				}
				else
				{
					return LedPanel.LED_GREEN;
				}
			}

			break;
		}
		case RD: {
			// "on" gives steady green. "flash" gives green only in the isFlashLed phase, and any
			// other value stays black.
			boolean isRDOn = agentNode.isMibPropertyInCondition(mibPrefix + "RdState" + mibSuffix, "on");
			boolean isRDFlash = agentNode.isMibPropertyInCondition(mibPrefix + "RdState" + mibSuffix, "flash");			
			
			if( isRDOn == true)
				return LedPanel.LED_GREEN;
			else
			{				
				if( (isRDFlash == true) && (isFlashLed == true) )
					return LedPanel.LED_GREEN;					
			}
				
			break;
		}
		case TD: {
			// Same rule as RD, applied to TdState.
			boolean isTDOn = agentNode.isMibPropertyInCondition(mibPrefix + "TdState" + mibSuffix, "on");
			boolean isTDFlash = agentNode.isMibPropertyInCondition(mibPrefix + "TdState" + mibSuffix, "flash");			
			
			if( isTDOn == true) 
				return LedPanel.LED_GREEN;
			else
			{				
				if( (isTDFlash == true) && (isFlashLed == true) )
					return LedPanel.LED_GREEN;					
			}

			break;
		}
		case DCD: {
			// DCD, RTS and CTS have no flash state; they are green only on "on".
			boolean isDCDOn = agentNode.isMibPropertyInCondition(mibPrefix + "DcdState" + mibSuffix, "on");
			
			if( isDCDOn == true)
				return LedPanel.LED_GREEN;

			break;
		}
		
		case RTS: {
			boolean isRTSOn = agentNode.isMibPropertyInCondition(mibPrefix + "RtsState" + mibSuffix, "on");
			
			if( isRTSOn == true)
				return LedPanel.LED_GREEN;

			break;
		}
		case CTS:{
			boolean isCTSOn = agentNode.isMibPropertyInCondition(mibPrefix + "CtsState" + mibSuffix, "on");
			
			if( isCTSOn == true)
				return LedPanel.LED_GREEN;

			break;
		}
		case Test:{
			// Test reads the raw value instead of using isMibPropertyInCondition, and it is the
			// only LED here that turns red, when TmState equals "on".
			String ledTest = agentNode.getMibPropertyValue(mibPrefix + "TmState" + mibSuffix);
			
			if( ledTest.equalsIgnoreCase("on") )
				return LedPanel.LED_RED;

			break;
		}
		default:
			break;
		}

		// Shared result for every unlit case, including any LED name without a case above.
		return LedPanel.LED_BLACK;
	}
}
