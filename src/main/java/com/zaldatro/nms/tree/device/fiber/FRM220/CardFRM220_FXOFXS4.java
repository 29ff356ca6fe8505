/*
 * Builds the management screens for a four-channel FXO/FXS voice card in an FRM220 slot: its
 * property pages, its function buttons, its LED list and the color of each LED. Every builder
 * reads and edits MIB values through agentNode, using keys made of paMibPrefix, a property name
 * and paMibPostfix. The properties come in a fixed order: a fiber page, then an FXO-4 or FXS-4
 * page chosen by the Model value, then an SFP page only when FxDD is "yes". The caller blinks LEDs
 * by toggling paFlashLedState between calls to getLedIcon.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Fills in the card-specific parts that SlotFRM220 asks for through its overridden hooks.
 */
public class CardFRM220_FXOFXS4 extends SlotFRM220{
	
	public CardFRM220_FXOFXS4(DeviceNode paNode, int paSlotID, int paDeviceModel,
			EmsAgent_FRM220.Card paModel) {
		super(paNode, paSlotID, paDeviceModel, paModel);
	}
	
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String paMibPrefix,
			String paMibPostfix) {
		// The same Model test is made again inside getPropPanelFXOFXS, so the page title and the
		// page content both follow the Model value.
		boolean blIsFXO4 = agentNode.isMibPropertyInCondition(paMibPrefix + "Model" + paMibPostfix, "fxo-4");
		// getPropPanelSFP tests FxDD again to decide whether to build its SFP info section.
		boolean blIsAbleFxDD = agentNode.isMibPropertyInCondition(paMibPrefix + "FxDD" + paMibPostfix, "yes");
		
		Vector<MibConfigPanel> vtMibPage = new Vector<MibConfigPanel>();
		// Each page is built in its own try block, so a lookup that throws replaces only that page
		// with an empty page under the same title. The other tabs are still built.
		try{
			vtMibPage.add(getPropPanelFiber(Language.Fiber,paMibPrefix, paMibPostfix));
		}catch(Exception e){
			vtMibPage.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}
		
		try{
			vtMibPage.add(getPropPanelFXOFXS((blIsFXO4) ? "FXO-4" : "FXS-4", paMibPrefix, paMibPostfix));
		}catch(Exception e){
			vtMibPage.add(agentNode.getEmptyMIBPage((blIsFXO4) ? "FXO-4" : "FXS-4"));
		}
		
		if(blIsAbleFxDD){
			try{
				vtMibPage.add(getPropPanelSFP(Language.SFP, paMibPrefix, paMibPostfix));
			}catch(Exception e){
				vtMibPage.add(agentNode.getEmptyMIBPage(Language.SFP));
			}
		}
		return vtMibPage;
	}
	
	/**
	 * Builds the fiber page: a status row of link and diagnostic fields, a settings column, and
	 * two bit-error test buttons.
	 */
	private MibConfigPanel getPropPanelFiber(String paPageName, String paMibPrefix, String paMibPostfix){
		MibConfigPanel panReturn = new MibConfigPanel(paPageName);
		
		//Status
		JPanel panStatus = panReturn.getMibHorizonPanel(Language.Status4);
			panStatus.add(agentNode.getMibProperty("FxLink", paMibPrefix, paMibPostfix).getMibForm());
			panStatus.add(agentNode.getMibProperty("FxFEF", paMibPrefix, paMibPostfix).getMibForm());
			panStatus.add(agentNode.getMibProperty("FxBitErrorCounter", paMibPrefix, paMibPostfix).getMibForm());
			panStatus.add(agentNode.getMibProperty("FxDD", paMibPrefix, paMibPostfix).getMibForm());
			panStatus.add(agentNode.getMibProperty("DDStatus", paMibPrefix, paMibPostfix).getMibForm());
		
		//Setting
		JPanel panSetting = panReturn.getMibVerticalPanel(Language.Setting);
			panSetting.add(agentNode.getMibProperty("FxPortActive", paMibPrefix, paMibPostfix).getMibForm(true, true));
			panSetting.add(agentNode.getMibProperty("FxALSMode", paMibPrefix, paMibPostfix).getMibForm());
		
		//Testing
		JPanel panConfig = panReturn.getConfigurationPanel();
		GridBagConstraints consts = panReturn.getDefaultGridBagConstraints();
			// REMAINDER ends the grid row, so the status panel and the settings panel each take a
			// full row.
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(panStatus, consts);
			panConfig.add(panSetting, consts);
			
			// With gridwidth 1, the insert-error and clear-counter buttons share one row.
			consts.gridwidth = 1;
			panConfig.add(agentNode.getMibProperty("FxInsertOneBitError", paMibPrefix, paMibPostfix).getMibButton(), consts);
			panConfig.add(agentNode.getMibProperty("FxClearBitErrorCounter", paMibPrefix, paMibPostfix).getMibButton(), consts);
			
			// The glue gets all extra vertical weight, which keeps the panels above it packed at
			// the top.
			consts.weighty = 1.0;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(Box.createGlue(), consts);
		return panReturn;
	}
	
	/**
	 * Builds the voice page: a four-row channel status table, then ring settings that differ
	 * between FXO-4 and FXS-4.
	 */
	private MibConfigPanel getPropPanelFXOFXS(String paPageName, String paMibPrefix, String paMibPostfix){
		MibConfigPanel panReturn = new MibConfigPanel(paPageName);
		
		Vector<String> vtRowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		// Each row i reads keys such as paMibPrefix+"Channel2"+"Hook"+paMibPostfix for i=2. These
		// are the same keys getLedIcon reads for LED CH2, so the table and the LEDs show the same
		// state.
		for(int i=1 ; i<=4 ; i++){
			vtRowName.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("ActiveSts", paMibPrefix + "Channel" + i, paMibPostfix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("RingSts", paMibPrefix + "Channel" + i, paMibPostfix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("Hook", paMibPrefix + "Channel" + i, paMibPostfix).getMibColumn());
			vtData.add(vtRowData);
		}
		
		boolean blIsFXO4 = agentNode.isMibPropertyInCondition(paMibPrefix + "Model" + paMibPostfix, "fxo-4");
		JPanel panSetting = panReturn.getMibVerticalPanel(Language.Setting);
		if(blIsFXO4){
			// The FXO-4 model passes eight single-frequency RingFreq choices to getMibForm. The
			// FXS-4 branch below passes four paired ranges and replaces AreaMode with
			// RingingStyle.
			String filter[] = {"with-55Hz","with-50Hz","with-45Hz","with-40Hz","with-35Hz","with-30Hz","with-25Hz","with-20Hz"};
			panSetting.add(agentNode.getMibProperty("RingFreq", paMibPrefix, paMibPostfix).getMibForm(filter));
			panSetting.add(agentNode.getMibProperty("AreaMode", paMibPrefix, paMibPostfix).getMibForm());
		}else{
			String filter[] = {"with-50-55Hz","with-40-45Hz","with-30-35Hz","with-20-25Hz"};
			panSetting.add(agentNode.getMibProperty("RingFreq", paMibPrefix, paMibPostfix).getMibForm(filter));
			panSetting.add(agentNode.getMibProperty("RingingStyle", paMibPrefix, paMibPostfix).getMibForm());
			
			// The current value is read once, while the page is built. A value containing "styleB"
			// adds the RingON and RingOFF fields. Any other value shows a description line
			// instead.
			String strRingStyle = agentNode.getMibPropertyValue(paMibPrefix + "RingingStyle" + paMibPostfix);
			if(strRingStyle.contains("styleB")){
				panSetting.add(agentNode.getMibProperty("RingON", paMibPrefix, paMibPostfix).getMibForm());
				panSetting.add(agentNode.getMibProperty("RingOFF", paMibPrefix, paMibPostfix).getMibForm());
			}else{
				// Show the description text of the selected ringing style
				int intRingStyleValue = 0;
				for(String strChoice : agentNode.getMibProperty(paMibPrefix + "RingingStyle" + paMibPostfix).vtValueOptions){
					if(strChoice.equals(strRingStyle)) break;
					intRingStyleValue++;
				}
				String strRingStyleMsg = agentNode.getMibProperty(paMibPrefix + "RingingStyle" + paMibPostfix).description;
					// Takes the text that follows "n: " and stops before "n+1: " in the property
					// description. The +3 skips the marker, so with n=2 it returns the text
					// between "2: " and "3: ". If the next marker is missing, indexOf returns -1
					// and substring throws, and getPropertiesPanels then shows an empty page for
					// this model.
					strRingStyleMsg = strRingStyleMsg.substring(strRingStyleMsg.indexOf(intRingStyleValue + ": ") + 3, strRingStyleMsg.indexOf((intRingStyleValue + 1) + ": "));
					panSetting.add(new JLabel("  " + strRingStyleMsg));
			}
		}
			
		JPanel panConfig = panReturn.getConfigurationPanel();
		GridBagConstraints consts = panReturn.getDefaultGridBagConstraints();
			consts.gridwidth = GridBagConstraints.REMAINDER;
			// The status table takes a full row. panSetting, placed with gridwidth 1, sits on the
			// row below it.
			panConfig.add(panReturn.getMibHorizonTable(0, Language.Channel, Language.Status4, vtRowName, null, vtData), consts);
			
			consts.gridwidth = 1;
			panConfig.add(panSetting, consts);
			
			consts.weighty = 1.0;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(Box.createGlue(), consts);
		return panReturn;
	}
	
	/**
	 * Builds the SFP page: a status row, then SFP identity fields and digital diagnostic readings,
	 * each section shown only when its flag is "yes".
	 */
	private MibConfigPanel getPropPanelSFP(String paPageName, String paMibPrefix, String paMibPostfix){
		MibConfigPanel panReturn = new MibConfigPanel(paPageName);
		
		// ConfigPanel is an inner class of MibConfigPanel, so it is created through panReturn.new.
		// A leading FlowLayout with zero gaps keeps the two status fields packed to the left.
		JPanel panStatus = panReturn.new ConfigPanel(Language.Status4, 
				new FlowLayout(FlowLayout.LEADING, 0, 0));
			panStatus.add(agentNode.getMibProperty("FxDD", paMibPrefix, paMibPostfix).getMibForm());
			panStatus.add(agentNode.getMibProperty("DDStatus", paMibPrefix, paMibPostfix).getMibForm());
		
		boolean blIsAbleFxDD = agentNode.isMibPropertyInCondition(paMibPrefix + "FxDD" + paMibPostfix, "yes");
		// FxDD gates the identity section and DDStatus gates the readings section. Either panel
		// stays null when its flag is not "yes", and null panels are skipped during layout.
		boolean blIsAbleDDStatus = agentNode.isMibPropertyInCondition(paMibPrefix + "DDStatus" + paMibPostfix, "yes");
		
		JPanel panSFPInfo = null;
		if(blIsAbleFxDD){
			panSFPInfo = panReturn.getMibVerticalPanel(Language.SFPInfo);
				panSFPInfo.add(agentNode.getMibProperty("DDVendor", paMibPrefix, paMibPostfix).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("DDPartNo", paMibPrefix, paMibPostfix).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("DDFiberType", paMibPrefix, paMibPostfix).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("DDWaveLen", paMibPrefix, paMibPostfix).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("DDWaveLen2", paMibPrefix, paMibPostfix).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("DDLinkLen", paMibPrefix, paMibPostfix).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("DDLenUnit", paMibPrefix, paMibPostfix).getMibForm(2));
		}
		
		JPanel panDDInfo = null;
		if(blIsAbleDDStatus){
			panDDInfo = panReturn.getMibVerticalPanel(Language.DigitalDiagnostic);
				panDDInfo.add(agentNode.getMibProperty("DDTxPwr", paMibPrefix, paMibPostfix).getMibForm(2));
				panDDInfo.add(agentNode.getMibProperty("DDRxPwr", paMibPrefix, paMibPostfix).getMibForm(2));
				panDDInfo.add(agentNode.getMibProperty("DDRxSens", paMibPrefix, paMibPostfix).getMibForm(2));
				panDDInfo.add(agentNode.getMibProperty("DDPwrMargin", paMibPrefix, paMibPostfix).getMibForm(2));
				panDDInfo.add(agentNode.getMibProperty("DDPwrLoss", paMibPrefix, paMibPostfix).getMibForm(2));
				panDDInfo.add(agentNode.getMibProperty("DDTemp", paMibPrefix, paMibPostfix).getMibForm(2));
		}
		
		JPanel panConfig = panReturn.getConfigurationPanel();
		GridBagConstraints consts = panReturn.getDefaultGridBagConstraints();
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(panStatus, consts);
			
			// With gridwidth 1, the two optional sections sit side by side. If only one of them
			// exists, it sits alone on that row.
			consts.gridwidth = 1;
			if(panSFPInfo != null)
				panConfig.add(panSFPInfo, consts);
			
			if(panDDInfo != null)
				panConfig.add(panDDInfo, consts);
			
			consts.weighty = 1.0;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(Box.createGlue(), consts);
		return panReturn;
	}

	/**
	 * Returns a button panel with two card-wide actions, PortReset and SetDefault, in that order.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String paMibPrefix,
			String paMibPostfix) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
			vtGlobalButtons.add(
					agentNode.getMibProperty("PortReset", paMibPrefix, paMibPostfix).getMibButton(true));
			vtGlobalButtons.add(
					agentNode.getMibProperty("SetDefault", paMibPrefix, paMibPostfix).getMibButton(true));
		return new MibFunctionPanel(vtGlobalButtons);
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		// The order of this array sets the order of the LEDs. CH1 to CH4 stand for the four voice
		// channels.
		LedPanel.LED_NAME ledNames[] = {LedPanel.LED_NAME.Power, LedPanel.LED_NAME.FX_Link, LedPanel.LED_NAME.SYS, LedPanel.LED_NAME.Test, 
				LedPanel.LED_NAME.CH1 , LedPanel.LED_NAME.CH2, LedPanel.LED_NAME.CH3, LedPanel.LED_NAME.CH4};
		return ledNames;
	}

	@Override
	protected ImageIcon getLedIcon(String paMibPrefix, String paMibPostfix, LedPanel.LED_NAME paName, boolean paFlashLedState) {
		// Any case that does not return green breaks out of the switch and ends on LED_BLACK.
		boolean blIsEnable = false;
		switch (paName) {
		// Power is green whenever an icon is asked for, without reading any MIB value.
		case Power:
			return LedPanel.LED_GREEN;
		case CH1:
		case CH2:
		case CH3:
		case CH4:
			// getInterfaceIndex gives the channel number n, which is used to build the same
			// Channel<n> keys that the voice page table uses.
			int intIf   = paName.getInterfaceIndex();
			// An off-hook channel shows steady green. This check comes first, so off-hook wins
			// over ringing.
			blIsEnable = agentNode.isMibPropertyInCondition(paMibPrefix + "Channel" + intIf + "Hook" + paMibPostfix, "off-hook");
			if(blIsEnable) return LedPanel.LED_GREEN;

			blIsEnable = agentNode.isMibPropertyInCondition(paMibPrefix + "Channel" + intIf + "RingSts" + paMibPostfix, "ringing");
			// A ringing channel is green only on calls where paFlashLedState is true, which makes
			// it blink. The & here gives the same result as && because both sides are plain
			// booleans.
			if(blIsEnable & paFlashLedState) return LedPanel.LED_GREEN;
			break;
		case FX_Link:
			blIsEnable = agentNode.isMibPropertyInCondition(paMibPrefix + "FxLedStatus" + paMibPostfix, "on");
			// A "flash" status blinks with paFlashLedState and takes priority over "on", which
			// gives steady green. Any other status stays black.
			boolean blFlashFx = agentNode.isMibPropertyInCondition(paMibPrefix + "FxLedStatus" + paMibPostfix, "flash");
				if(blFlashFx){
					if(paFlashLedState) return LedPanel.LED_GREEN;
				}else if(blIsEnable)
					return LedPanel.LED_GREEN;
			break;
		case SYS:
			// SYS is green only while FxPortActive is "enable", the same property shown in the
			// fiber page settings.
			blIsEnable = agentNode.isMibPropertyInCondition(paMibPrefix + "FxPortActive" + paMibPostfix, "enable");
			if(blIsEnable)
				return LedPanel.LED_GREEN;
			break;
		}
		return LedPanel.LED_BLACK; 
	}
	
}
