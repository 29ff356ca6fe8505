/*
 * Builds the management views for the two variants of this FRM220 card, CARD_2R4G_2S and
 * CARD_2R4G_3S. These views are the property pages (Device, Fiber and an optional SFP page), a
 * function panel with two buttons, and the LED list and colors drawn on the card face. Every value
 * is read through the inherited agentNode, using keys made from oidPrefix, a property name such as
 * "Fx1Link", and oidSuffix. The card variant returned by getCardType() decides which device
 * settings and which LEDs appear. The per-port tables loop over the fiber ports reported by the
 * card type.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Keeps no state of its own; it relies on the agentNode and card type held by SlotFRM220 and only
 * overrides page, button and LED logic.
 */
public class CardFRM220_2R4G extends SlotFRM220 {
	public CardFRM220_2R4G(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220.Card cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		// With a fiber count of zero, the loop below never runs, so no SFP page is added.
		int fiberNum = getCardType().getInterfaceNumFiber();
		
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		// Each page builder is wrapped so that any exception while building it is replaced by an
		// empty page of the same name, which keeps the tab order Device, Fiber, SFP fixed.
		try{
			vtPanels.add(this.getPropPanelDevice(Language.Device, oidPrefix, oidSuffix));
		}catch(Exception e){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}	
		
		try{
			vtPanels.add(this.getPropPanelFiber(Language.Fiber, oidPrefix, oidSuffix));
		}catch(Exception e){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}	

		// The SFP page is added once, if any fiber port reports a diagnostic-capable module
		for(int i = 1; i <= fiberNum; i++) {
			// Example: with three ports where Fx1DD is "no" and Fx2DD is "yes", the SFP page is
			// added at i=2 and port 3 is never checked.
			if(agentNode.getMibPropertyValue(oidPrefix+"Fx"+i+"DD"+ oidSuffix).equalsIgnoreCase("yes")){
				try{
					vtPanels.add(this.getPropPanelSFP(Language.SFP, oidPrefix, oidSuffix));
				}catch(Exception e){
					vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
				}	
				// A single SFP page covers all ports, so one "yes" is enough, and breaking here
				// prevents duplicate pages when several ports report it.
				break;
			};
		}
		
		return vtPanels;
	}
	
	
	/**
	 * The Device page holds one vertical Setting group, whose add order is its display order.
	 * OpticFxPro and ActivePath are shown only on CARD_2R4G_3S, matching the Auto, Semi and Online
	 * LEDs that read them.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, String oidPrefix, String oidSuffix) {
		EmsAgent_FRM220.Card cardType = getCardType();
		
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panSetting =  panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("DeviceActive", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("LossPropagation", oidPrefix, oidSuffix).getMibForm());
		if(cardType == EmsAgent_FRM220.Card.CARD_2R4G_3S) {
			panSetting.add(agentNode.getMibProperty("OpticFxPro", oidPrefix, oidSuffix).getMibForm());
			panSetting.add(agentNode.getMibProperty("ActivePath", oidPrefix, oidSuffix).getMibForm());
		}
		panSetting.add(agentNode.getMibProperty("Lbsetting", oidPrefix, oidSuffix).getMibForm());
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// The setting group takes one cell. The glue added after it with weighty 1.0 absorbs spare
		// height so the group stays at the top.
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	
	/**
	 * The Fiber page has two tables with one row per fiber port, labelled Fiber plus the port's
	 * interface name. The status table has four columns (Link, TxFail, DD, DDStatus), and the
	 * settings table has one column (AlsMode).
	 */
	private MibConfigPanel getPropPanelFiber(String panName, String oidPrefix, String oidSuffix) {
		EmsAgent_FRM220.Card cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();
		
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		for(int i = 1; i <= fiberNum; i++) {
			rowName.add(Language.Fiber + " " + cardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// The port number i is passed in the Object array as the argument for the %s in the
			// property name.
			vtRowData.add(agentNode.getMibProperty("Fx%sLink", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sTxFail", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDD", oidPrefix, oidSuffix,  new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus", oidPrefix, oidSuffix,  new Object[]{i}, null).getMibColumn());
			vtData.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowName, vtData);
		
	
		Vector<String> rowNameSetting = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSetting = new Vector<Vector<MibPropertyForm>>();
		for(int i = 1; i <= fiberNum; i++) {
			rowNameSetting.add(Language.Fiber + " " + cardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sAlsMode", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtDataSetting.add(vtRowData);
		}
		JPanel panSetting = panel.getMibHorizonTable(Language.Setting, rowNameSetting, vtDataSetting);
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// With REMAINDER, the status table ends its row, so the settings table added next starts
		// on a new row at width 1.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * The SFP page shows a DD/DDStatus table for every port. Below it, a detail group appears only
	 * for ports whose DD value is "yes", and live diagnostic readings appear only where DDStatus
	 * is also "yes".
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String oidPrefix, String oidSuffix) {
		EmsAgent_FRM220.Card cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();
		
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		for(int i = 1; i <= fiberNum; i++) {
			rowNameStatus.add(Language.Fiber + " " + cardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sDD", oidPrefix, oidSuffix,  new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus", oidPrefix, oidSuffix,  new Object[]{i}, null).getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameStatus, vtDataStatus);
		
		
		// A default GridBagConstraints has relative gridx and gridy, so each detail group is
		// placed in the next cell of the same row. For example, if only ports 1 and 3 report
		// "yes", two groups sit side by side.
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		for(int i = 1; i <= fiberNum; i++) {
			String fiberName = Language.Fiber + " " + cardType.getInterfaceNameFiber(i);
			// The same "yes" test that decides whether this page exists also decides, port by
			// port, which detail groups are built.
			if(agentNode.getMibPropertyValue(oidPrefix+"Fx"+i+"DD"+ oidSuffix).equalsIgnoreCase("yes")){
				JPanel panSFPInfo = panel.getMibVerticalPanel(fiberName + " " + Language.SFPInfo);
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDVendor", oidPrefix, oidSuffix,  new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPartNo", oidPrefix, oidSuffix,  new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDFiberType", oidPrefix, oidSuffix,  new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen", oidPrefix, oidSuffix,  new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen2", oidPrefix, oidSuffix,  new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLinkLen", oidPrefix, oidSuffix,  new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLenUnit", oidPrefix, oidSuffix,  new Object[]{i}, null).getMibForm(2));
				
				// When diagnostics are reported, a spacer and a centered heading separate the five
				// readings from the module details above them.
				if(agentNode.getMibPropertyValue(oidPrefix+"Fx"+i+"DDStatus"+ oidSuffix).equalsIgnoreCase("yes")) {
					panSFPInfo.add(Box.createVerticalStrut(10));
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, SwingConstants.CENTER));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTxPWR", oidPrefix, oidSuffix,  new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxPWR", oidPrefix, oidSuffix,  new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxSens", oidPrefix, oidSuffix,  new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPWRMargin", oidPrefix, oidSuffix,  new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTemp", oidPrefix, oidSuffix,  new Object[]{i}, null).getMibForm(2));
				}
				
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		// The detail row gets its own full-width row beneath the status table, because gridwidth
		// is still REMAINDER.
		panConfig.add(panFiberInfo, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	
	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed) {
		// LEDs of this card are drawn slightly further left
		super.paintLedIcon(g, axisX - 5, axisY, gapX, gapY, tuneY, isFlashLed);
	}
	
	/**
	 * Both buttons act on the whole card, using the same prefix and suffix as the property pages.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", prefix, suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetToDefault", prefix, suffix).getMibButton(true));
		
		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * Returns the LED set for the card variant. The 2S card has link, loopback and alarm LEDs for
	 * the line and client sides, and the 3S card has primary, secondary and online-path LEDs plus
	 * Auto and Semi. Any other card type yields null.
	 */
	@Override
	protected LED_NAME[] getLedNames() {
		LED_NAME[] ledNames = null;
		EmsAgent_FRM220.Card cardType = getCardType();
		switch(cardType) {
		case CARD_2R4G_2S:
			ledNames = new LED_NAME[] {LED_NAME.Power, LED_NAME.System, LED_NAME.Line_Link, 
					LED_NAME.Line_LBT, LED_NAME.Line_Alarm, LED_NAME.Client_Link, LED_NAME.Client_LBT, LED_NAME.Client_Alarm,};
			break;
		case CARD_2R4G_3S:
			ledNames = new LED_NAME[] {LED_NAME.Power, LED_NAME.System, LED_NAME.Line_Link, LED_NAME.Line_Alarm,
					LED_NAME.Pri_Link, LED_NAME.Pri_Alarm, LED_NAME.Sec_Link, LED_NAME.Sec_Alarm,
					LED_NAME.Online_Pri, LED_NAME.Online_Sec, LED_NAME.Auto, LED_NAME.Semi,
				};
			break;
		}
		return ledNames;
	}
	
	/**
	 * Every LED maps to green or red when its condition holds and otherwise falls through to
	 * black. Power and System are green regardless of any property value.
	 */
	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		switch(ledName) {
		case Power: {
			return LedPanel.LED_GREEN;
		}
		case System: {
			return LedPanel.LED_GREEN;
		}
		
		case Auto: {
			boolean isAuto = agentNode.isMibPropertyInCondition(oidPrefix+"OpticFxPro"+ oidSuffix, "auto");
			if(isAuto) {
				return LedPanel.LED_GREEN;
			} 
		} break;
		case Client_LBT: 
		case Line_LBT: {
			// An "all-enable" setting lights both loopback LEDs. For example, with
			// "line-side-enable", Line_LBT is green and Client_LBT is black.
			boolean isLBAll = agentNode.isMibPropertyInCondition(oidPrefix+"Lbsetting"+ oidSuffix, "all-enable");
			switch(ledName) {
			case Client_LBT: {
				boolean isLBClient = agentNode.isMibPropertyInCondition(oidPrefix+"Lbsetting"+ oidSuffix, "primary-secondary-enable");
				if(isLBClient||isLBAll) {
					return LedPanel.LED_GREEN;
				} 
			} break;
			case Line_LBT: {
				boolean isLBLine = agentNode.isMibPropertyInCondition(oidPrefix+"Lbsetting"+ oidSuffix, "line-side-enable");
				if(isLBLine||isLBAll) {
					return LedPanel.LED_GREEN;
				} 
			} break;
			}
		} break;
		
		case Sec_Alarm:
		case Pri_Alarm:
		case Line_Alarm:
		case Client_Alarm: {
			// This maps each alarm LED to a fiber port: Line to port 1, Client and Primary to port
			// 2, Secondary to port 3. A TxFail value of "fail" on that port gives red whether or
			// not this is a flash phase.
			int fiberIndexAlarm = 0;
			switch(ledName) {
			case Client_Alarm:
			case Pri_Alarm:
				fiberIndexAlarm = 2;
				break;
			case Line_Alarm:
				fiberIndexAlarm = 1;
				break;
			case Sec_Alarm:
				fiberIndexAlarm = 3;
				break;
			}
			boolean isFxAlarm = agentNode.isMibPropertyInCondition(oidPrefix+"Fx"+fiberIndexAlarm+"TxFail"+ oidSuffix, "fail");
			if(isFxAlarm) {
				return LedPanel.LED_RED;
			} 
			
			// Only on the 3S card, an enabled loopback on an LED's side gives red only when
			// isFlashLed is true, and black otherwise. For example, with "all-enable" and no
			// TxFail on port 1, Line_Alarm is red when isFlashLed is true and black when it is
			// false. On the 2S card, alarm LEDs reflect only TxFail.
			if(getCardType()== EmsAgent_FRM220.Card.CARD_2R4G_3S) {
				boolean isLBFxAll = agentNode.isMibPropertyInCondition(oidPrefix+"Lbsetting"+oidSuffix, "all-enable");
				boolean isLBLine = agentNode.isMibPropertyInCondition(oidPrefix+"Lbsetting"+ oidSuffix, "line-side-enable");
				boolean isLBPriSec = agentNode.isMibPropertyInCondition(oidPrefix+"Lbsetting"+ oidSuffix, "primary-secondary-enable");
				switch(ledName) {
				case Line_Alarm : {
					if((isLBLine||isLBFxAll) && isFlashLed) {
						return LedPanel.LED_RED;
					} 
				} break;
				case Sec_Alarm: case Pri_Alarm: {	
					if((isLBPriSec||isLBFxAll) && isFlashLed) {
						return LedPanel.LED_RED;
					} 
				} break;
				}
			}
		} break;
		
		case Sec_Link:
		case Pri_Link:
		case Line_Link:
		case Client_Link: {
			// This uses the same port mapping as the alarms, and a link state of "up" on the
			// mapped port gives green.
			int fiberIndexLink = 0;
			switch(ledName) {
			case Client_Link:
				fiberIndexLink = 2;
				break;
			case Pri_Link:
				fiberIndexLink = 2;
				break;
			case Line_Link:
				fiberIndexLink = 1;
				break;
			case Sec_Link:
				fiberIndexLink = 3;
				break;
			}
			boolean isFxLink = agentNode.isMibPropertyInCondition(oidPrefix+"Fx"+fiberIndexLink+"Link"+ oidSuffix, "up");
			if(isFxLink) {
				return LedPanel.LED_GREEN;
			} 
		} break;
		case Online_Pri: {
			// Online_Pri and Online_Sec read the same ActivePath property, so at most one of them
			// is green at a time.
			boolean isOnlinePri = agentNode.isMibPropertyInCondition(oidPrefix+"ActivePath"+ oidSuffix, "primary");
			if(isOnlinePri) {
				return LedPanel.LED_GREEN;
			} 
		} break;
		case Online_Sec: {
			boolean isOnlineSec = agentNode.isMibPropertyInCondition(oidPrefix+"ActivePath"+ oidSuffix, "secondary");
			if(isOnlineSec) {
				return LedPanel.LED_GREEN;
			} 
		} break;
		case Semi:{
			boolean isSemi = agentNode.isMibPropertyInCondition(oidPrefix+"OpticFxPro"+ oidSuffix, "semi-auto");
			if(isSemi) {
				return LedPanel.LED_GREEN;
			} 
		} break;
		}
		// This is reached when an LED's condition is false or the LED has no case above.
		return LedPanel.LED_BLACK;
	}

	
}
