/*
 * Builds the management views for the NMC card of an FRM220 chassis: its property pages, an empty
 * function panel, the list of LEDs it shows and the colour of each LED. Most of the code branches
 * on the slot count read from the agent (2, 4, 8 or 20). For 2 and 4 slots it also branches on
 * whether the MIB value chassisType.0 equals "ch04A". Chassis-level MIB names end in "CH08" +
 * oidSuffix on 8-slot chassis, in "CH04A" + oidSuffix on ch04A, and in oidSuffix alone otherwise.
 * Each page builder and getLedIcon works out this suffix again on its own. getPropertiesPanels
 * calls the three private page builders, while getLedNames and getLedIcon work as a pair that the
 * LED panel uses.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Card node with no fields of its own; every MIB read goes through the inherited agentNode.
 */
public class CardFRM220_NMC extends SlotFRM220 {

	/**
	 * Passes all arguments unchanged to SlotFRM220.
	 */
	public CardFRM220_NMC(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgentFRM220.CardType cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	// Set MibProperty of attribute window
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		// Casts agentNode to AgentFRM220, so this class works only under an FRM220 agent.
		int chassisSlotNum = ((AgentFRM220)agentNode).getChassisSlotNum();
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		
		// A slot count other than 2, 4, 8 or 20 matches no case and returns an empty vector.
		switch (chassisSlotNum) {
			case 2:
			case 4:
				// On 2- and 4-slot chassis the System page is built only for ch04A, so a plain
				// 2/4-slot chassis gets just the DateTime and Alarm pages.
				boolean isCh04A = agentNode.getMibPropertyValue("chassisType.0").equals("ch04A");
				if(isCh04A) {
					// Each page is built in its own try. If one builder throws, for example on a
					// MIB property lookup, that page is replaced by an empty page with the same
					// title and the remaining pages are still built in their usual order.
					try {
						vtPanels.add(getPropPanelSystem(Language.System1, chassisSlotNum, oidSuffix));
					}catch (Exception e) {
						vtPanels.add(agentNode.getEmptyMIBPage(Language.System1));
					}
				}
				try {
					vtPanels.add(getPropPanelDateTime(Language.DateTime, chassisSlotNum, oidSuffix));					
				}catch (Exception e) {
					vtPanels.add(agentNode.getEmptyMIBPage(Language.DateTime));
				}
				try {
					vtPanels.add(getPropPanelAlarm(Language.Alarm1, chassisSlotNum, oidSuffix));					
				}catch (Exception e) {					
					vtPanels.add(agentNode.getEmptyMIBPage(Language.Alarm1));
				}
				break;
			// On 8- and 20-slot chassis all three pages are always attempted, System first.
			case 8:
			case 20:
				try {
					vtPanels.add(getPropPanelSystem(Language.System1, chassisSlotNum, oidSuffix));					
				}catch (Exception e) {					
					vtPanels.add(agentNode.getEmptyMIBPage(Language.System1));
				}
				try {
					vtPanels.add(getPropPanelDateTime(Language.DateTime, chassisSlotNum, oidSuffix));					
				}catch (Exception e) {					
					vtPanels.add(agentNode.getEmptyMIBPage(Language.DateTime));
				}
				try {
					vtPanels.add(getPropPanelAlarm(Language.Alarm1, chassisSlotNum, oidSuffix));					
				}catch (Exception e) {					
					vtPanels.add(agentNode.getEmptyMIBPage(Language.Alarm1));
				}
				break;
		}

		return vtPanels;
	}

	private MibConfigPanel getPropPanelSystem(String panName, int chassisSlotNum, String oidSuffix) {
		boolean isCh04A = agentNode.getMibPropertyValue("chassisType.0").equals("ch04A");
		// The 8-slot test comes first, so an 8-slot chassis always gets "CH08" + oidSuffix
		// whatever chassisType.0 says. A 20-slot chassis that is not ch04A keeps oidSuffix
		// unchanged.
		String oidSuffixChassis = (chassisSlotNum == 8) ? "CH08"+oidSuffix : 
				isCh04A ? "CH04A"+oidSuffix : oidSuffix;
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// Status (Horizontal Table pan)
		Vector<String> rowNamePower = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataPower = new Vector<Vector<MibPropertyForm>>(); 
		// Adds two power rows. The "%s" in each property name is filled from the argument array,
		// so i = 2 gives power2Type and power2Status. For ch04A the Type column is left out, so
		// each row holds only the Status column.
		for(int i=1 ; i<=2; i++) {
			rowNamePower.add(Language.Power + " " + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			if(!isCh04A) 
				vtRowData.add(agentNode.getMibProperty("power%sType", null, oidSuffixChassis, new Object[] {i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("power%sStatus", null, oidSuffixChassis, new Object[] {i}, null).getMibColumn());
			vtDataPower.add(vtRowData);
		}
		JPanel panPower = panel.getMibHorizonTable(rowNamePower, vtDataPower);
		
		JPanel panFan1 = null;
		JPanel panFan2 = null;
		// On 8 slots the fans form two groups, each with an "a" and a "b" unit, and each group
		// gets its own table. Rows are "Fan 1a" and "Fan 1b" (fan1aRPM, fan1aStatus, ...), then
		// "Fan 2a" and "Fan 2b".
		if(chassisSlotNum == 8) { // CH08: Fan 4 props (a, b, a, b)
			Vector<String> rowNameFan = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataFan = new Vector<Vector<MibPropertyForm>>();
			for(char i='a';i<='b';i++) {
				rowNameFan.add(Language.Fan + " 1" + i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("fan%sRPM", null, oidSuffixChassis, new Object[] {"1"+i}, null).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("fan%sStatus", null, oidSuffixChassis, new Object[] {"1"+i}, null).getMibColumn());
				vtDataFan.add(vtRowData);
			}
			panFan1 = panel.getMibHorizonTable(rowNameFan, vtDataFan);
			
			rowNameFan = new Vector<String>();
			vtDataFan = new Vector<Vector<MibPropertyForm>>();
			for(char i='a';i<='b';i++) {
				rowNameFan.add(Language.Fan + " 2" + i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("fan%sRPM", null, oidSuffixChassis, new Object[] {"2"+i}, null).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("fan%sStatus", null, oidSuffixChassis, new Object[] {"2"+i}, null).getMibColumn());
				vtDataFan.add(vtRowData);
			}
			panFan2 = panel.getMibHorizonTable(rowNameFan, vtDataFan);
		}else if(chassisSlotNum == 20) { // CH20: Fan 2 props (1, 2)
			Vector<String> rowNameFan = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataFan = new Vector<Vector<MibPropertyForm>>();
			for(int i=1; i<=2; i++) {
				rowNameFan.add(Language.Fan + " " + i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("fan%sRPM", null, oidSuffix, new Object[] {i}, null).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("fan%sStatus", null, oidSuffix, new Object[] {i}, null).getMibColumn());
				vtDataFan.add(vtRowData);
			}
			panFan1 = panel.getMibHorizonTable(rowNameFan, vtDataFan);
		}

		// Places the power table first, then each fan table that was built, each one after a
		// 10-pixel strut. On 2/4-slot chassis both fan panels stay null, so only the power table
		// appears.
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new GridBagLayout());
		GridBagConstraints gcStatus = new GridBagConstraints();
		gcStatus.anchor = GridBagConstraints.NORTHWEST;
		panStatus.add(panPower, gcStatus);
		if(panFan1!=null) {			
			panStatus.add(Box.createHorizontalStrut(10), gcStatus);
			panStatus.add(panFan1, gcStatus);
		}
		if(panFan2!=null) {			
			panStatus.add(Box.createHorizontalStrut(10), gcStatus);
			panStatus.add(panFan2, gcStatus);
		}
		

		// Property setting
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0,1));
		// The redundancy form is marked with " *" and followed by the Msg3 note label.
		panSetting.add(agentNode.getMibProperty("redundancy", null, oidSuffix, null, " *").getMibForm());
		panSetting.add(UIFormatter.getLabel(Language.Msg3, 3));

		// Configuration panel
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		// The Setting panel is added only when the server agent's deviceType is 0x28 and
		// MakeVersion.isVersionZelax() returns false. Otherwise the page shows only the status
		// block.
		if(agentNode.serverAgent.deviceType == 0x28 && !MakeVersion.isVersionZelax()) {
			panConfig.add(panSetting, consts);
		}

		// Glue with weighty 1.0 in the last row takes up the spare height, which keeps the content
		// pinned to the top. The other two builders end the same way.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	
	/**
	 * Works out the same chassis suffix as getPropPanelSystem and reads all of its properties with
	 * it.
	 */
	private MibConfigPanel getPropPanelDateTime(String panName, int chassisSlotNum, String oidSuffix) {
		boolean isCh04A = agentNode.getMibPropertyValue("chassisType.0").equals("ch04A");
		String oidSuffixChassis = (chassisSlotNum == 8) ? "CH08"+oidSuffix : 
			isCh04A ? "CH04A"+oidSuffix : oidSuffix;
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0,1));
		panSetting.add(agentNode.getMibProperty("curDateTime", null, oidSuffixChassis).getMibForm());
		panSetting.add(agentNode.getMibProperty("timeServerIP", null, oidSuffixChassis).getMibForm());
		panSetting.add(agentNode.getMibProperty("timeZone", null, oidSuffixChassis).getMibForm());
		panSetting.add(agentNode.getMibProperty("autoRecvTime", null, oidSuffixChassis).getMibForm());

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		// syncTime is shown as a button in its own full-width row, below the four setting forms.
		panConfig.add(agentNode.getMibProperty("syncTime", null, oidSuffixChassis).getMibButton(), consts);

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	private MibConfigPanel getPropPanelAlarm(String panName, int chassisSlotNum, String oidSuffix) {
		boolean isCh04A = agentNode.getMibPropertyValue("chassisType.0").equals("ch04A");
		String oidSuffixChassis = (chassisSlotNum == 8) ? "CH08"+oidSuffix : 
				isCh04A ? "CH04A"+oidSuffix : oidSuffix;
		MibConfigPanel panel = new MibConfigPanel(panName);

		// Status
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0,0));
		panStatus.add(agentNode.getMibProperty("alarm1Status", null, oidSuffixChassis).getMibForm());
		panStatus.add(agentNode.getMibProperty("alarm2Status", null, oidSuffixChassis).getMibForm());

		// Property setting table
		JPanel panDefine1 = panel.new ConfigPanel(Language.AlarmSetting + " 1", new GridBagLayout()); 
		JPanel panDefine2 = panel.new ConfigPanel(Language.AlarmSetting + " 2", new GridBagLayout());
		
		// Runs twice. In pass i the "%s" names resolve to alarm1Mode, user1Power1, and so on, and
		// the result goes into panDefine1; the second pass fills panDefine2 with the alarm2... and
		// user2... names.
		for(int i=1; i<=2; i++) {
			JPanel panSetting = panel.new ConfigPanel(new GridLayout(0,1));
			// The ch04A branch differs only in passing the extra string array {"fan-fail"} to
			// getMibForm.
			if(isCh04A) {
				panSetting.add(agentNode.getMibProperty("alarm%sMode", null, oidSuffix, new Object[] {i}, null)
						.getMibForm(false, new String[] {"fan-fail"}, false));
			}else {
				panSetting.add(agentNode.getMibProperty("alarm%sMode", null, oidSuffix, new Object[] {i}, null)
						.getMibForm(false, false));
			}

			JPanel panChassis = panel.new ConfigPanel(new GridLayout(0, 2, 5, 0));
			panChassis.setBorder(BorderFactory.createEtchedBorder());
			panChassis.setBackground(UIFormatter.COLOR_PANEL);
			// Power checkboxes appear on chassis with more than 4 slots and on ch04A, while fan
			// checkboxes appear only on 8 and 20 slots. A plain 2/4-slot chassis therefore leaves
			// panChassis empty, and it is not added further down.
			if(chassisSlotNum > 4 || isCh04A ) { //FRM220CH08, CH04A, CH20
				panChassis.add(agentNode.getMibProperty("user%sPower1", null, oidSuffix, new Object[] {i}, null).getMibCheckBoxColor(4));
				panChassis.add(agentNode.getMibProperty("user%sPower2", null, oidSuffix, new Object[] {i}, null).getMibCheckBoxColor(4));
			}
			if(chassisSlotNum >= 8) { //FRM220CH08, CH20
				panChassis.add(agentNode.getMibProperty("user%sFan1", null, oidSuffix, new Object[] {i}, null).getMibCheckBoxColor(4));
				panChassis.add(agentNode.getMibProperty("user%sFan2", null, oidSuffix, new Object[] {i}, null).getMibCheckBoxColor(4));
			}
			
			// Local and remote names put their side before the card suffix, for example
			// user1UtpLinkDN with "Local" + oidSuffix. The local panel has five checkboxes and the
			// remote panel has three, of which only FxLinkDN carries the " *" marker.
			String suffixLocal = "Local"+oidSuffix;
			JPanel panLocal = panel.new ConfigPanel(new GridLayout(0, 2, 5, 0));
			panLocal.setBorder(BorderFactory.createEtchedBorder());
			panLocal.setBackground(UIFormatter.COLOR_PANEL);
			panLocal.add(agentNode.getMibProperty("user%sUtpLinkDN", null, suffixLocal, new Object[] {i}, null).getMibCheckBoxColor(4));
			panLocal.add(agentNode.getMibProperty("user%sFxLinkDN", null, suffixLocal, new Object[] {i}, null).getMibCheckBoxColor(4));
			panLocal.add(agentNode.getMibProperty("user%sFEF", null, suffixLocal, new Object[] {i}, null).getMibCheckBoxColor(4));
			panLocal.add(agentNode.getMibProperty("user%sRemoPWRAB", null, suffixLocal, new Object[] {i}, null).getMibCheckBoxColor(4));			
			panLocal.add(agentNode.getMibProperty("user%sSignalLoss", null, suffixLocal, new Object[] {i}, null).getMibCheckBoxColor(4));
			
			String suffixRemote = "Remote"+oidSuffix;
			JPanel panRemote = panel.new ConfigPanel(new GridLayout(0, 2, 5, 0));
			panRemote.setBorder(BorderFactory.createEtchedBorder());
			panRemote.setBackground(UIFormatter.COLOR_PANEL);
			panRemote.add(agentNode.getMibProperty("user%sUtpLinkDN", null, suffixRemote, new Object[] {i}, null).getMibCheckBoxColor(4));
			panRemote.add(agentNode.getMibProperty("user%sFxLinkDN", null, suffixRemote, new Object[] {i}, " *").getMibCheckBoxColor(4));
			panRemote.add(agentNode.getMibProperty("user%sSignalLoss", null, suffixRemote, new Object[] {i}, null).getMibCheckBoxColor(4));

			JPanel panDefine = i==1 ? panDefine1 : panDefine2;
			// The constraints are made fresh in each pass. The setting form and the strut each
			// take a whole row without fill. After that, fill, weights and ipady 20 apply to each
			// label/panel pair: the label takes one cell and the panel, with gridwidth REMAINDER,
			// ends the row.
			GridBagConstraints consts = new GridBagConstraints();
			consts.anchor = GridBagConstraints.NORTHWEST;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panDefine.add(panSetting, consts);
			panDefine.add(Box.createVerticalStrut(10), consts);

			consts.fill = GridBagConstraints.BOTH;
			consts.weightx = 1.0;
			consts.weighty = 1.0;
			consts.ipady = 20;
			// Uses the same condition as panChassis above, so an empty chassis panel is never laid
			// out.
			if(chassisSlotNum > 4 || isCh04A) { //FRM220CH08, CH04A, CH20
				consts.gridwidth = 1; panDefine.add(UIFormatter.getLabel(Language.Chassis, 2), consts);
				consts.gridwidth = GridBagConstraints.REMAINDER; panDefine.add(panChassis, consts);
			}
			consts.gridwidth = 1; panDefine.add(UIFormatter.getLabel(Language.Local, 2), consts);
			consts.gridwidth = GridBagConstraints.REMAINDER; panDefine.add(panLocal, consts);
			consts.gridwidth = 1; panDefine.add(UIFormatter.getLabel(Language.Remote, 2), consts);
			consts.gridwidth = GridBagConstraints.REMAINDER; panDefine.add(panRemote, consts);
			
			// The Msg22 note reuses the last constraints, so it takes a full row with the same
			// fill and padding.
			panDefine.add(UIFormatter.getLabel(Language.Msg22, 3), consts);
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// Status takes a full row, and the two alarm groups share the next row, panDefine1 on the
		// left and panDefine2 ending the row.
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1; panConfig.add(panDefine1, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER; panConfig.add(panDefine2, consts);

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	//The buttons / items of menu / function window
	@Override
	protected MibFunctionPanel getFunctionPanel(String oidPrefix, String oidSuffix) {
		// The card offers no function buttons, so the panel is built from an empty vector.
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		
		return new MibFunctionPanel(vtGlobalButtons);
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		int chassisSlotNum = ((AgentFRM220)agentNode).getChassisSlotNum();
		LedPanel.LED_NAME[] ledNames = null;
		
		// Picks the LEDs the card shows. The 8-slot list is PWR1, PWR2, FAN1, FAN2, ALM1, ALM2,
		// ACT, and the 20-slot list adds STK before ACT. Any other slot count returns null.
		switch (chassisSlotNum) {
			case 8:
				ledNames = new LedPanel.LED_NAME[]{LedPanel.LED_NAME.PWR1, LedPanel.LED_NAME.PWR2, LedPanel.LED_NAME.FAN1, LedPanel.LED_NAME.FAN2, LedPanel.LED_NAME.ALM1, LedPanel.LED_NAME.ALM2, LedPanel.LED_NAME.ACT};
				break;
			case 20:
				ledNames = new LedPanel.LED_NAME[]{LedPanel.LED_NAME.PWR1, LedPanel.LED_NAME.PWR2, LedPanel.LED_NAME.FAN1, LedPanel.LED_NAME.FAN2, LedPanel.LED_NAME.ALM1, LedPanel.LED_NAME.ALM2, LedPanel.LED_NAME.STK, LedPanel.LED_NAME.ACT};
				break;
			case 2:
			case 4:
				// On 2/4 slots only ch04A shows the two power LEDs; no 2/4-slot variant shows fan
				// LEDs.
				boolean isCh04A = agentNode.getMibPropertyValue("chassisType.0").equals("ch04A");
				if(isCh04A) {
					ledNames = new LedPanel.LED_NAME[]{LedPanel.LED_NAME.PWR1, LedPanel.LED_NAME.PWR2, LedPanel.LED_NAME.ALM1, LedPanel.LED_NAME.ALM2, LedPanel.LED_NAME.ACT};
				}else {
					ledNames = new LedPanel.LED_NAME[]{LedPanel.LED_NAME.ALM1, LedPanel.LED_NAME.ALM2, LedPanel.LED_NAME.ACT};
				}
				break;
		}
		return ledNames;
	}

	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		// Any case that does not return early falls through to LED_BLACK, so unknown or failed
		// states show as off.
		int chassisSlotNum = ((AgentFRM220)agentNode).getChassisSlotNum();
		boolean isCh04A = agentNode.getMibPropertyValue("chassisType.0").equals("ch04A");
		String oidSuffixChassis = (chassisSlotNum == 8) ? "CH08"+oidSuffix : 
			isCh04A ? "CH04A"+oidSuffix : oidSuffix;

		switch (ledName) {
			// ACT reads Connect with no suffix. It is green only when the value equals
			// "Connected", ignoring case, and isFlashLed is true, so in the other flash phase it
			// shows black.
			case ACT:
				String ledStaus = agentNode.getMibPropertyValue("Connect");
				if (ledStaus.equalsIgnoreCase("Connected") && isFlashLed) return LedPanel.LED_GREEN;
				
				break;
			case ALM1:
			case ALM2:
				// getInterfaceIndex picks the alarm number. With the plain suffix, ALM2 reads
				// "alarm2Status" + oidSuffix and is red when the value is "active".
				int indexALM = ledName.getInterfaceIndex();
				ledStaus = agentNode.getMibPropertyValue("alarm"+indexALM+"Status"+oidSuffixChassis);
				if (ledStaus.equalsIgnoreCase("active")) return LedPanel.LED_RED;
				
				break;
			case FAN1:
			case FAN2:
				int indexFAN = ledName.getInterfaceIndex();
				// On 8 slots FAN2 is green only if both fan2aStatus and fan2bStatus, each with the
				// CH08 suffix, are "ok". One failed unit turns the group LED black.
				if(chassisSlotNum == 8) {
					// FRM220CH08: fans a and b of this group both ok => green; otherwise black (off)
					boolean isOKFana = agentNode.isMibPropertyInCondition("fan" + indexFAN + "a" + "Status"+oidSuffixChassis,"ok");
					boolean isOKFanb = agentNode.isMibPropertyInCondition("fan" + indexFAN + "b" + "Status"+oidSuffixChassis,"ok");
					if(isOKFana && isOKFanb) return LedPanel.LED_GREEN;
				}else if(chassisSlotNum == 20) {
					ledStaus = agentNode.getMibPropertyValue("fan"+indexFAN+"Status"+oidSuffixChassis);
					if (ledStaus.equalsIgnoreCase("ok")) return LedPanel.LED_GREEN;
				}

				break;
			case PWR1:
			case PWR2:
				int indexPWR = ledName.getInterfaceIndex();
				// A power slot whose type reads "empty" stays black without its status being read.
				// Otherwise green needs the status to be "ok".
				ledStaus = agentNode.getMibPropertyValue("power"+indexPWR+"Type"+oidSuffixChassis);
				if (!ledStaus.equalsIgnoreCase("empty")) {
					ledStaus = agentNode.getMibPropertyValue("power"+indexPWR+"Status"+oidSuffixChassis);
					if (ledStaus.equalsIgnoreCase("ok")) return LedPanel.LED_GREEN;
				}

				break;
			case STK:
				// STK appears only in the 20-slot list and is green when stackIn is "yes".
				ledStaus = agentNode.getMibPropertyValue("stackIn");
				if (ledStaus.equalsIgnoreCase("yes")) return LedPanel.LED_GREEN;
				
				break;
		}
		return LedPanel.LED_BLACK;
	}
}
