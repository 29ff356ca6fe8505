/*
 * Builds the configuration, function and LED views for a 10G fiber card in an FRM220 slot, reading
 * every value through the inherited agentNode. Each MIB key is composed as leadingCodes + name +
 * index, and "Fx%s" templates are filled with a fiber number from 1 to the card type's fiber
 * count. getPropertiesPanels gathers the device, fiber and optional SFP panels, while getLedNames
 * and getLedIcon together decide which LEDs exist and how each is coloured. The card type returned
 * by getCardType picks the variant-specific pieces: SXX gets operation mode, active path, separate
 * loss-propagation forms and primary/secondary link LEDs.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Card view whose layout and LED set depend on the card type: SX, XX or SXX.
 */
public class CardFRM220_10G extends SlotFRM220 {

	/**
	 * Adds no state of its own; slot, remote link and card type are all kept by the superclass.
	 */
	public CardFRM220_10G(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgentFRM220.CardType curCardType) {
		super(parentNode, slotId, remoteLinkId, curCardType);
	}
	
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String leadingCodes, String index) {
		// The card type fixes how many fibers are iterated here and in every panel builder below.
		EmsAgentFRM220.CardType curCardType = getCardType();
		int nfiberNum = curCardType.getInterfaceNumFiber();
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		vtPanels.add(getPropPanelDevice( Language.Device,curCardType, leadingCodes, index));
		vtPanels.add(getPropPanelFiber ( Language.Fiber ,curCardType, leadingCodes, index));
		// The SFP panel is shown once any fiber reports digital diagnostics
		for(int i = 1; i <= nfiberNum; i++){
			// Keys are built as, for example, leadingCodes + "Fx2DD" + index, and "YES" or "yes"
			// both count as present.
			if(agentNode.getMibPropertyValue(leadingCodes + "Fx" + i + "DD" + index).equalsIgnoreCase("yes")){
				vtPanels.add(getPropPanelSFP   ( Language.SFP   ,curCardType, leadingCodes, index));
				// Stopping here adds the SFP panel only once, even when several fibers report
				// diagnostics; that panel then lists each such fiber itself.
				break;
			}
		}
		return vtPanels;
	}
	
	private MibConfigPanel getPropPanelDevice(String name, EmsAgentFRM220.CardType curCardType,String leadingCodes, String index) {
	    // The check is a plain prefix test: "1.4" gives true and passes no filter, while "2.0" or
	    // "10.1" give false and pass the five Fibre Channel rate names to the baud-rate form.
	    boolean isFW1 = agentNode.getMibPropertyValue(leadingCodes + "CardHWVer" + index).startsWith("1.");
	    String[] filterBaudRate = (isFW1)? null : new String[]{
			"rate10G-Fiber-Channel",
			"rate1G-Fiber-Channel",
			"rate2G-Fiber-Channel",	
			"rate4G-Fiber-Channel",	
			"rate8G-Fiber-Channel"};
		MibConfigPanel panel = new MibConfigPanel(name);
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		// This overload takes a bare property name plus leadingCodes and index, whereas the
		// loopback line below passes a fully built key together with its own label.
		panSetting.add(agentNode.getMibProperty("DeviceActive", leadingCodes, index).getMibForm());
		panSetting.add(agentNode.getMibProperty("BaudRate"    , leadingCodes, index).getMibForm(filterBaudRate));
		panSetting.add(agentNode.getMibProperty(leadingCodes + "LbEnable" + index, Language.LoopbackAll).getMibForm());
		// Only the SXX variant exposes operation mode and active path; SX and XX show just the
		// three common settings.
		if(curCardType == EmsAgentFRM220.CardType.CARD_10G_SXX){	
			panSetting.add(agentNode.getMibProperty(leadingCodes + "OpticFxPro" + index, Language.OperationMode).getMibForm());
			panSetting.add(agentNode.getMibProperty("ActivePath", leadingCodes, index).getMibForm());
		}
	    JPanel panConfig = panel.getConfigurationPanel();	
	    GridBagConstraints consts = panel.getDefaultGridBagConstraints();
	    // The settings block takes a single cell, so the glue added next still shares its row.
	    consts.gridwidth = 1;
	    panConfig.add(panSetting, consts);	  
	    // With weighty 1.0 and REMAINDER, the glue closes the row and absorbs the spare vertical
	    // space, keeping the settings at the top.
	    consts.weighty = 1.0;
	    consts.gridwidth = GridBagConstraints.REMAINDER;
	    panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	
	private MibConfigPanel getPropPanelFiber(String name, EmsAgentFRM220.CardType curCardType,String leadingCodes, String index) {
		int nfiberNum = curCardType.getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(name);

		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		// One status row per fiber, holding link, clock-recovery lock, digital-diagnostic presence
		// and diagnostic status columns; rowName and vtData must stay the same length and order.
		for(int i = 1; i <= nfiberNum; i++){
			rowName.add(Language.Fiber + " " + curCardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// The Object[]{i} argument fills the "%s" in the template, so i = 3 reads the Fx3Link
			// value.
			vtRowData.add(agentNode.getMibProperty("Fx%sLink"	, leadingCodes, index, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sCRDLocked", leadingCodes, index, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDD"		, leadingCodes, index, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus", leadingCodes, index, new Object[]{i}, null).getMibColumn());
			vtData.add(vtRowData);
		}
		JPanel panStatus = panel.getMibTablePanel(Language.Status4, rowName, vtData);

		Vector<String> rowNameSetting = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSetting = new Vector<Vector<MibPropertyForm>>();
		for(int i = 1; i <= nfiberNum; i++){
			rowNameSetting.add(Language.Fiber + " " + curCardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sLbsetting"	 , leadingCodes, index, new Object[]{i}, null).getMibColumn());
			// Only SX and XX carry loss propagation as a table column, so their setting rows have
			// four columns while SXX rows have three.
			switch(curCardType){
			case CARD_10G_SX:
			case CARD_10G_XX:{
			vtRowData.add(agentNode.getMibProperty("Fx%sLossPropagation", leadingCodes, index, new Object[]{i}, null).getMibColumn());					
				break;}
			default:
				break;
			}
			vtRowData.add(agentNode.getMibProperty("Fx%sAlsMode"	 , leadingCodes, index, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sLinkAlarm"	 , leadingCodes, index, new Object[]{i}, null).getMibColumn());
			vtDataSetting.add(vtRowData);
		}
		JPanel panTable = panel.getMibTablePanel(rowNameSetting, vtDataSetting);
		
		// ConfigPanel is an inner class of MibConfigPanel and is therefore created through this
		// particular panel instance.
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.NORTHWEST;
		// REMAINDER makes each component added with gc start a new row, so the table and any SXX
		// forms stack vertically.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(panTable, gc);
		// SXX shows loss propagation as two separate forms instead: Fx1 labelled as the line side
		// and Fx2 as primary/secondary.
		if(curCardType == EmsAgentFRM220.CardType.CARD_10G_SXX){	
			panSetting.add(Box.createVerticalStrut(10), gc);
			panSetting.add(agentNode.getMibProperty(leadingCodes + "Fx1LossPropagation" + index, "Line " + Language.LossPropagation).getMibForm(), gc);
			panSetting.add(agentNode.getMibProperty(leadingCodes + "Fx2LossPropagation" + index, "Pri/Sec " +  Language.LossPropagation).getMibForm(), gc);
		}
		
		JPanel panConfig = panel.getConfigurationPanel();	
	    GridBagConstraints consts = panel.getDefaultGridBagConstraints();
	    consts.gridwidth = GridBagConstraints.REMAINDER;
	    // The status table spans a full row, while the settings block sits in one cell of the
	    // following row, followed by trailing glue.
	    panConfig.add(panStatus, consts);
	    consts.gridwidth = 1;
	    panConfig.add(panSetting, consts);	 
	    consts.weighty = 1.0;
	    consts.gridwidth = GridBagConstraints.REMAINDER;
	    panConfig.add(Box.createGlue(), consts);
	    
		return panel;
	}
	private MibConfigPanel getPropPanelSFP(String name, EmsAgentFRM220.CardType curCardType,String leadingCodes, String index) {
		int nfiberNum = curCardType.getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(name);
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		// The status table here has only the diagnostic presence and status columns, in the same
		// fiber order as the fiber panel.
		for(int i = 1; i <= nfiberNum; i++){
			rowNameStatus.add(Language.Fiber + " " + curCardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sDD"	   , leadingCodes, index, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus", leadingCodes, index, new Object[]{i}, null).getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibTablePanel(Language.Status4, rowNameStatus, vtDataStatus);
		
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		// gcFiberInfo keeps the default relative placement and width 1, so successive SFP boxes
		// line up side by side in one row.
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		for(int i = 1; i <= nfiberNum; i++){
			String fiberName = Language.Fiber + " " + curCardType.getInterfaceNameFiber(i);
			// The DD value is read again at this point, and only fibers reporting "yes" get an
			// information box.
			if(agentNode.getMibPropertyValue(leadingCodes + "Fx" + i + "DD" + index).equalsIgnoreCase("yes")){
				// GridLayout(0, 1) gives a single column with as many rows as there are forms
				// added.
				JPanel panSFPInfo = panel.new ConfigPanel(fiberName + " " + Language.SFPInfo, new GridLayout(0, 1));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDVendor"	  , leadingCodes, index, new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPartNo"	  , leadingCodes, index, new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDFiberType" , leadingCodes, index, new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen"	  , leadingCodes, index, new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen2"  , leadingCodes, index, new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLinkLen"	  , leadingCodes, index, new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLenUnit"   , leadingCodes, index, new Object[]{i}, null).getMibForm(2));
				// Live readings for power, sensitivity, margin and temperature are added under a
				// heading only when the diagnostic status is also "yes"; otherwise the box holds
				// just the seven module fields.
				if(agentNode.getMibPropertyValue(leadingCodes + "Fx" + i + "DDStatus" + index).equalsIgnoreCase("yes")){
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, SwingConstants.CENTER));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTxPWR"	  , leadingCodes, index, new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxPWR"	  , leadingCodes, index, new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxSens"	  , leadingCodes, index, new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPWRMargin" , leadingCodes, index, new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTemp"	  , leadingCodes, index, new Object[]{i}, null).getMibForm(2));
				}
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}
		JPanel panConfig = panel.getConfigurationPanel();
	    GridBagConstraints consts = panel.getDefaultGridBagConstraints();
	    consts.gridwidth = GridBagConstraints.REMAINDER;
	    panConfig.add(panStatus, consts);
	    // Both the status table and the row of SFP boxes use REMAINDER, so they stack as
	    // full-width rows above the glue.
	    panConfig.add(panFiberInfo, consts);
	    consts.weighty = 1.0;
	    consts.gridwidth = GridBagConstraints.REMAINDER;
	    panConfig.add(Box.createGlue(), consts);
	    
		return panel;
	}
	
	@Override
	protected MibFunctionPanel getFunctionPanel(String leadingCodes, String index) {
	    Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
	    // The function panel offers exactly two global actions, port reset and set default, both
	    // built from the same leadingCodes and index.
	    vtGlobalButtons.add(agentNode.getMibProperty("PortReset"   , leadingCodes, index).getMibButton(true));
	    vtGlobalButtons.add(agentNode.getMibProperty("SetDefault"  , leadingCodes, index).getMibButton(true));
		return new MibFunctionPanel(vtGlobalButtons);
	}
	
	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		EmsAgentFRM220.CardType curCardType = getCardType();
		// The order of the returned names is the order used for the LED list; SX and XX share one
		// six-LED set.
		switch(curCardType){
		case CARD_10G_SX:
		case CARD_10G_XX:
			return new LedPanel.LED_NAME[]{LedPanel.LED_NAME.Power, LedPanel.LED_NAME.System, LedPanel.LED_NAME.CDR, LedPanel.LED_NAME.Test,
					LedPanel.LED_NAME.Client_Link, LedPanel.LED_NAME.Line_Link};
		// SXX replaces the single client link LED with separate secondary and primary link LEDs,
		// giving seven in all.
		case CARD_10G_SXX:						
			return new LedPanel.LED_NAME[]{LedPanel.LED_NAME.Power, LedPanel.LED_NAME.System, LedPanel.LED_NAME.CDR, LedPanel.LED_NAME.Test,
					LedPanel.LED_NAME.Sec_Link, LedPanel.LED_NAME.Pri_Link, LedPanel.LED_NAME.Line_Link};
		default:
			// Any other card type gets an empty array, so no LEDs are listed.
			return new LedPanel.LED_NAME[0];
		}		
	}
	
	@Override
	protected ImageIcon getLedIcon(String leadingCodes, String index, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		// The fiber count is needed only by the Test case, which scans each fiber's loopback
		// setting.
		int nfiberNum = getCardType().getInterfaceNumFiber();
		switch(ledName){
		case Power:
			// Power is green whenever this card is drawn, without reading any MIB value.
			return LedPanel.LED_GREEN;
		case System: {
			// When SystemOK is not "ok" this case breaks out to the black LED, independent of the
			// clock-recovery lock state.
			boolean isSysOK = agentNode.isMibPropertyInCondition(leadingCodes + "SystemOK" + index, "ok");
			if(isSysOK)
				return LedPanel.LED_GREEN;
			break;
		}
		case CDR: {
			// CDR is green when Fx1 is locked and at least one of Fx2 or Fx3 is locked; for
			// example, Fx1 and Fx3 locked with Fx2 unlocked gives green, while Fx1 unlocked gives
			// black whatever the others report.
			boolean isLockedClient = agentNode.isMibPropertyInCondition(leadingCodes + "Fx1CRDLocked" + index, "locked");
			boolean isLockedPri    = agentNode.isMibPropertyInCondition(leadingCodes + "Fx2CRDLocked" + index, "locked");
			boolean isLockedSec    = agentNode.isMibPropertyInCondition(leadingCodes + "Fx3CRDLocked" + index, "locked");
			if (isLockedClient && (isLockedPri || isLockedSec)){
				return LedPanel.LED_GREEN;
			}
			break;			
		}
		case Client_Link:
		case Line_Link:
		case Sec_Link:
		case Pri_Link:{
			// Link LEDs map to fibers as follows: Client_Link and Pri_Link read Fx2, Line_Link
			// reads Fx1 and Sec_Link reads Fx3; Line_Link then checks the Fx1Link key for
			// "link-up".
			int      fiberIndex  = 0;
			switch(ledName){
			case Client_Link:
			case Pri_Link:
				fiberIndex = 2;break;
			case Line_Link:
				fiberIndex = 1;break;				
			case Sec_Link:
				fiberIndex = 3;break;
			default:break;
			}
			boolean isFxLink   = agentNode.isMibPropertyInCondition(leadingCodes + "Fx" + fiberIndex + "Link" + index, "link-up");
			if (isFxLink){
				return LedPanel.LED_GREEN;
			}
		    break;
		}
		case Test:{
			// Test turns red when global loopback is "enable" or any single fiber's loopback
			// setting is "on"; the loop stops at the first fiber found on.
			boolean isLBAll    = agentNode.isMibPropertyInCondition(leadingCodes + "LbEnable" + index, "enable");
			boolean isLB = false;
			for(int i = 1; i <= nfiberNum; i++){
				if (agentNode.isMibPropertyInCondition(leadingCodes + "Fx" + i + "Lbsetting" + index, "on")){
					isLB = true;
					break;
				}				
			}
			if (isLBAll || isLB){
				return LedPanel.LED_RED;
			}
			break;
		}
		default:
			break;
		}
		// Reached by every unmet condition and by any LED name without its own case, so black is
		// the default state.
		return LedPanel.LED_BLACK;
	}



}
