/*
 * Builds the management view for one FRM220 card with fiber, E1/T1 and UTP ports: the tabbed
 * property panels, the function buttons and the front-panel LED states, all read from MIB values
 * on agentNode. The SlotFRM220 base class calls these overrides with an OID prefix and suffix, and
 * every property name is combined with them to address this card's entries. Which fields and tabs
 * appear depends on values read at build time (FxDD, UtpLink, UtpNego, DDStatus, firmware
 * versions), so a panel reflects the card's state only as of when it was built.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;

import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Card-specific subclass; it adds no fields and relies on agentNode and the slot helpers (getSide,
 * getRack) from the base class.
 */
public class CardFRM220_FOM01 extends SlotFRM220 {

	/**
	 * Passes slot, remote link and card type straight to SlotFRM220; all per-card behaviour lives
	 * in the overrides below.
	 */
	public CardFRM220_FOM01(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220.Card cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	/**
	 * @return the propertiesPanels
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
	
		// FxDD is read once here to decide whether the SFP tab is created at all; it is outside
		// the per-tab try blocks, so its outcome is not covered by their fallback.
		boolean isFxDD = (agentNode.getMibPropertyValue(oidPrefix + "FxDD" + oidSuffix).equalsIgnoreCase("yes"));
		Vector<MibConfigPanel> vtPanels = new Vector<>();
		
		// Each tab is built in its own try so that one failing panel is replaced by an empty MIB
		// page with the same title, keeping the tab order Device, Fiber, E1T1, UTP and then
		// optional SFP.
		try { vtPanels.add(getPropPanelDevice(Language.Device, oidPrefix, oidSuffix)); } 
		catch (Exception e) { vtPanels.add(agentNode.getEmptyMIBPage(Language.Device)); }
		
		try { vtPanels.add(getPropPanelFiber(Language.Fiber, oidPrefix, oidSuffix)); } 
		catch (Exception e) { vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber)); }
		
		try { vtPanels.add(getPropPanelE1T1(Language.E1T1, oidPrefix, oidSuffix)); } 
		catch (Exception e) { vtPanels.add(agentNode.getEmptyMIBPage(Language.E1T1)); }
		
		try { vtPanels.add(getPropPanelUTP(Language.UTP, oidPrefix, oidSuffix)); } 
		catch (Exception e) { vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP)); }
		
		// The SFP tab exists only when FxDD reads "yes" (case-insensitive); otherwise four tabs
		// are returned.
		if(isFxDD){ 
			try { vtPanels.add(getPropPanelSFP(Language.SFP, oidPrefix, oidSuffix)); } 
			catch (Exception e) { vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP)); }
		}
		
		return vtPanels;
	}

	private MibConfigPanel getPropPanelDevice(String panName, String oidPrefix, String oidSuffix){

		MibConfigPanel panel = new MibConfigPanel(panName);
		
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		// The PortActive switch is offered only when getSide() returns 0; for any other side only
		// LfpMode is shown.
		if(getSide() == 0){
			panSetting.add(agentNode.getMibProperty(oidPrefix + "PortActive" + oidSuffix, Language.DeviceActive).getMibForm(true, true));
		}
		panSetting.add(agentNode.getMibProperty("LfpMode", oidPrefix, oidSuffix).getMibForm());
		
		JPanel panConfig = panel.getConfigurationPanel();
		
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// REMAINDER makes the settings block fill its own row of the grid.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		

		// GridBagLayout copies the constraints at each add, so changing weighty afterwards affects
		// only the glue; the glue takes all spare height and keeps the real content at the top.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	private MibConfigPanel getPropPanelFiber(String panName, String oidPrefix, String oidSuffix){

		MibConfigPanel panel = new MibConfigPanel(panName);
		
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("FxLink", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty(oidPrefix + "FxRxActive" + oidSuffix, Language.OPRx).getMibForm());
		panStatus.add(agentNode.getMibProperty("RemotePWR", oidPrefix, oidSuffix).getMibForm());
		
		// NMC firmware comes from the rack via AgentFRM220; a missing value becomes an empty
		// string so the comparison below yields false instead of failing.
		String nmc = ((AgentFRM220) this.agentNode).getCardFW_NMC(getRack());
		if (nmc==null) nmc = "";
		// String compareTo is used as "at least", since > -1 means >= 0. For example, "5.11" gives
		// 0, so true; "5.10" gives a negative value, so false; "" gives a negative value, so
		// false.
		boolean isNMC511 = nmc.compareTo("5.11") > -1;
		
		String cardFW = this.agentNode.getMibPropertyValue(oidPrefix + "CardFWVer" + oidSuffix);
		boolean isCard1400 = cardFW.compareTo("1.400") > -1;
		
		// FxFEF is shown only when both the NMC firmware is at least "5.11" and the card firmware
		// is at least "1.400", both compared as strings.
		if(isNMC511 && isCard1400){
			panStatus.add(agentNode.getMibProperty("FxFEF", oidPrefix, oidSuffix).getMibForm());
		}
		
		panStatus.add(agentNode.getMibProperty("FxDD", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("DDStatus", oidPrefix, oidSuffix).getMibForm());
		
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("FxLBSetting", oidPrefix, oidSuffix).getMibForm());
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// Status and settings each take a full row, stacked in that order, before the glue.
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	private MibConfigPanel getPropPanelE1T1(String panName, String oidPrefix, String oidSuffix){

		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		// Status fields first, then the editable E1/T1 settings; loopback (E1T1LBSetting) is also
		// what drives the E1T1_Test LED.
		panStatus.add(agentNode.getMibProperty("E1T1Link", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("E1T1BVPError", oidPrefix, oidSuffix).getMibForm());
		
		
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("E1T1Active", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("E1T1Term", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("E1T1LineCode", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("E1T1LBSetting", oidPrefix, oidSuffix).getMibForm());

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
	
	private MibConfigPanel getPropPanelUTP(String panName, String oidPrefix, String oidSuffix){

		MibConfigPanel panel = new MibConfigPanel(panName);

		// Link state is read before the status panel is built so that speed and duplex status are
		// listed only while UtpLink is "up".
		boolean isLink = agentNode.isMibPropertyInCondition(oidPrefix + "UtpLink" + oidSuffix, "up");
		
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("UtpLink", oidPrefix, oidSuffix).getMibForm());
		if(isLink){
			panStatus.add(agentNode.getMibProperty("UtpSpeedSTS", oidPrefix, oidSuffix).getMibForm());
			panStatus.add(agentNode.getMibProperty("UtpDuplexSTS", oidPrefix, oidSuffix).getMibForm());
		}
		
		// Speed and duplex settings are editable only when negotiation is "manual"; in any other
		// mode just UtpActive and UtpNego are shown.
		boolean isNego = agentNode.isMibPropertyInCondition(oidPrefix + "UtpNego" + oidSuffix, "manual");
		
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("UtpActive", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("UtpNego", oidPrefix, oidSuffix).getMibForm());
		if(isNego){
			panSetting.add(agentNode.getMibProperty("UtpSpeed", oidPrefix, oidSuffix).getMibForm());
			panSetting.add(agentNode.getMibProperty("UtpDuplex", oidPrefix, oidSuffix).getMibForm());
		}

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
	
	private MibConfigPanel getPropPanelSFP(String panName, String oidPrefix, String oidSuffix){

		//check DD
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("FxDD", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("DDStatus", oidPrefix, oidSuffix).getMibForm());
		
		JPanel panSFPInfo = null;
		// FxDD is checked again here; when it is not "yes", panSFPInfo stays null and the SFP
		// information block is skipped.
		boolean isFxDD = agentNode.isMibPropertyInCondition(oidPrefix + "FxDD" + oidSuffix, "yes");
		if (isFxDD){
			panSFPInfo = panel.getMibVerticalPanel(Language.SFPInfo);
			panSFPInfo.add(agentNode.getMibProperty("DDVendor", oidPrefix, oidSuffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDPartNo", oidPrefix, oidSuffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDFiberType", oidPrefix, oidSuffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDWaveLen", oidPrefix, oidSuffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDWaveLen2", oidPrefix, oidSuffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDLinkLen", oidPrefix, oidSuffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDLenUnit", oidPrefix, oidSuffix).getMibForm(2));
		}
		
		JPanel panDDInfo = null;
		// The digital diagnostic readings (power, sensitivity, margin, temperature) appear only
		// when DDStatus is "yes"; each of the two blocks is independent of the other.
		boolean isFxDDStatus = agentNode.isMibPropertyInCondition(oidPrefix + "DDStatus" + oidSuffix, "yes");
		if (isFxDDStatus){
			panDDInfo = panel.getMibVerticalPanel(Language.DigitalDiagnostic);
			panDDInfo.add(agentNode.getMibProperty("DDTxPWR", oidPrefix, oidSuffix).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDRxPWR", oidPrefix, oidSuffix).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDRxSens", oidPrefix, oidSuffix).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDPWRMargin", oidPrefix, oidSuffix).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDTemp", oidPrefix, oidSuffix).getMibForm(2));			
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		
		// Width 1 lets the SFP info and diagnostic blocks sit side by side on one row under the
		// full-width status row; a null block is simply left out.
		consts.gridwidth = 1;
		if(panSFPInfo != null){
			panConfig.add(panSFPInfo, consts);
		}
		if(panDDInfo != null){
			panConfig.add(panDDInfo, consts);
		}
		
		consts.weighty = 1.0;
		// The glue is REMAINDER, so it closes the row started by the info blocks, or takes its own
		// row when neither block exists.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * @return the functionPanel
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String oidPrefix, String oidSuffix) {
		// Two card-wide actions, port reset and restore defaults, both built as buttons from MIB
		// properties.
		Vector<JPanel> vtGlobalButtons = new Vector<>();
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", oidPrefix, oidSuffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SettoDefault", oidPrefix, oidSuffix).getMibButton(true));
		
		return new MibFunctionPanel(vtGlobalButtons);
	}


	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		// Sets which LEDs the panel draws and their order; getLedIcon is asked for each of these
		// names.
		return new LedPanel.LED_NAME[]{ LedPanel.LED_NAME.Power, LedPanel.LED_NAME.FX_Link , LedPanel.LED_NAME.E1_Mode, LedPanel.LED_NAME.E1T1_Link, LedPanel.LED_NAME.E1T1_Test,
				LedPanel.LED_NAME.UTP_Link, LedPanel.LED_NAME.UTP_100
		};
	}
	

	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		
		// Each case reads current MIB values; any name without a case gets a black (off) LED.
		switch (ledName) {
		case Power:
			return LedPanel.LED_GREEN;
			
		case FX_Link:
			boolean isFxLink = agentNode.isMibPropertyInCondition(oidPrefix + "FxLink" + oidSuffix, "up");
			if (isFxLink) {
				return LedPanel.LED_GREEN;
			}else{
				return LedPanel.LED_BLACK;
			}
			
		case E1_Mode:
			
			String propE1Mode = agentNode.getMibPropertyValue(oidPrefix + "E1T1Term" + oidSuffix);
			// "e1-75-bnc" gives a steady green LED, while "e1-120-rj45" follows isFlashLed to
			// blink green and black; any other termination value, such as a T1 mode, leaves it
			// off.
			if (propE1Mode.equalsIgnoreCase("e1-75-bnc")) {
				return LedPanel.LED_GREEN;
			} else if (propE1Mode.equalsIgnoreCase("e1-120-rj45")) {
				if (isFlashLed) {
					return LedPanel.LED_GREEN;
				} else {
					return LedPanel.LED_BLACK;
				}
			} else {
				return LedPanel.LED_BLACK;
			}
			
		case E1T1_Link:
			boolean isChLink = agentNode.isMibPropertyInCondition(oidPrefix + "E1T1Link" + oidSuffix, "up");
			if (isChLink) {
				return LedPanel.LED_GREEN;
			}else{
				return LedPanel.LED_BLACK;
			}

		case E1T1_Test:
			// The test LED turns orange for any loopback setting other than "disable".
			boolean isTest = agentNode.isMibPropertyNotInCondition(oidPrefix + "E1T1LBSetting" + oidSuffix, "disable");
			if (isTest) {
				return LedPanel.LED_ORANGE;
			}else{
				return LedPanel.LED_BLACK;
			}
			
		case UTP_Link:
			
			boolean isUTPLink = agentNode.isMibPropertyInCondition(oidPrefix + "UtpLink" + oidSuffix, "up");
			if (isUTPLink) {
				return LedPanel.LED_GREEN;
			}else{
				return LedPanel.LED_BLACK;
			}
			
		case UTP_100:
			
			// Both conditions are required: UtpSpeedSTS "speed100" lights green only while UtpLink
			// is "up", so a down port never shows the 100M LED.
			boolean isUTPSpeedLink = agentNode.isMibPropertyInCondition(oidPrefix + "UtpLink" + oidSuffix, "up");
			boolean isUTP100M = agentNode.isMibPropertyInCondition(oidPrefix + "UtpSpeedSTS" + oidSuffix, "speed100");
			
			if (isUTPSpeedLink && isUTP100M) {
				return LedPanel.LED_GREEN;
			}else{
				return LedPanel.LED_BLACK;
			}
			

		default:
			return LedPanel.LED_BLACK;
		}

		
	
	}

}
