/*
 * Builds the management views for one FRM220 slot card: its property tabs, its button panel and
 * the colours of its front-panel LEDs. Every value comes from agentNode, looked up by a MIB name
 * framed with the caller's prefix and suffix. getPropertiesPanels assembles up to three tabs, and
 * a tab whose build throws is replaced by an empty MIB page. Which tabs and fields appear depends
 * on values such as FxDD, FullFractional, Framer and E1T1sel, read when each tab is built.
 * getLedNames fixes the LED list, and getLedIcon maps each LED to red, green or black from the
 * same values.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class CardFRM220_E1T1 extends SlotFRM220{

	/**
	 * Passes all arguments unchanged to SlotFRM220; this class keeps no state of its own.
	 */
	public CardFRM220_E1T1(DeviceNode parentNode, int slotId, int linkNum, EmsAgent_FRM220.Card type) {
		super(parentNode, slotId, linkNum,  type);		
	}

	/**
	 * Returns the tabs in a fixed order: Fiber, then E1T1, then SFP when it applies.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String prefix, String suffix) {
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		
		// Each tab is built in its own try block, so a failure in one tab still leaves the other
		// tabs in the result.
		try {
			vtPanels.add(this.getPropPanelFiber(Language.Fiber, prefix, suffix));
		} catch (Exception ex) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}
		
		try {
			vtPanels.add(this.getPropPanelE1T1(Language.E1T1, prefix, suffix));
		} catch (Exception ex) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.E1T1));
		}
		
		// The SFP tab is added only when FxDD reads "yes" in any letter case; for any other value
		// the tab is left out, with no empty placeholder.
		if (agentNode.getMibPropertyValue(prefix + "FxDD" + suffix).equalsIgnoreCase("yes")) {
			try {
				vtPanels.add(this.getPropPanelSFP(Language.SFP, prefix, suffix));
			} catch (Exception ex) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}
		}
		
		return vtPanels;
	}
	
	/**
	 * 构建光板光口配置页面
	 * @param panName	面板名
	 * @param prefix	OID前缀
	 * @param suffix	后缀
	 * @return
	 */
	private MibConfigPanel getPropPanelFiber(String panName, String prefix, String suffix) {
		// Shows link state read-only in the top row and the port settings below it.
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("FxLink", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("FxSignal", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("FxFEF", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("Teststate", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("FxDD", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("DDStatus", prefix, suffix).getMibForm());
				
		//光口维护Panel
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		// PortActive is the only field on this tab built with getMibForm(true, true); every other
		// field uses the no-argument form.
		panSetting.add(agentNode.getMibProperty("PortActive", prefix, suffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("Als", prefix, suffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("Lbsetting", prefix, suffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("FxLinkAlarm", prefix, suffix).getMibForm());
		
		// The same constraints object is changed between adds, so the order matters. REMAINDER
		// makes the status panel fill the first row, gridwidth 1 puts the settings on the next
		// row, and the glue with weighty 1 takes the spare height so the content stays at the top.
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * 构建光板E1T1口配置页面
	 * @param panName	面板名
	 * @param prefix	OID前缀
	 * @param suffix	后缀
	 * @return
	 */
	private MibConfigPanel getPropPanelE1T1(String panName, String prefix, String suffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// The fractional-only fields below (Sync, Framer, Timeslot, Rate) depend on FullFractional
		// being in the "fraction-e1t1" condition at build time.
		boolean isFractionE1 = agentNode.isMibPropertyInCondition(prefix + "FullFractional" + suffix, "fraction-e1t1");
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("Signal", prefix, suffix).getMibForm());
		if (isFractionE1) {
			panStatus.add(agentNode.getMibProperty("Sync", prefix, suffix).getMibForm());
		}
		panStatus.add(agentNode.getMibProperty("Rdstate", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("Tdstate", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("ReAIS", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("ConType", prefix, suffix).getMibForm());
				
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("E1T1sel", prefix, suffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("LineCode", prefix, suffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("FullFractional", prefix, suffix).getMibForm());
		if (isFractionE1) {
			panSetting.add(agentNode.getMibProperty("Framer", prefix, suffix).getMibForm());
		}
		panSetting.add(agentNode.getMibProperty("Crc", prefix, suffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("UnusedTimeslotCode", prefix, suffix).getMibForm());
		// This overload takes the full name already framed with prefix and suffix, plus an
		// explicit label, unlike the calls around it.
		panSetting.add(agentNode.getMibProperty(prefix + "Trtimesource" + suffix, Language.TimingSource).getMibForm());
		panSetting.add(agentNode.getMibProperty("RelossTrais", prefix, suffix).getMibForm());
		// Framer and E1T1sel are read here whatever the form fields show, so the rate filter
		// follows the values stored at build time.
		if (isFractionE1) {
			panSetting.add(agentNode.getMibProperty("Timeslot", prefix, suffix).getMibForm());
			boolean isCAS = agentNode.isMibPropertyInCondition(prefix + "Framer" + suffix, "cas-esf");
			boolean isT1 = agentNode.isMibPropertyInCondition(prefix + "E1T1sel" + suffix, "t1");
			// T1 takes precedence: with E1T1sel "t1" the seven-rate list is used whatever the
			// Framer is; otherwise, with Framer "cas-esf", only "rate-1984k" is listed; in any
			// other case null is passed.
			String[] filter = null;
			if (isT1) {
				filter = new String[] {"rate-1600k", "rate-1664k", "rate-1728k", "rate-1792k", "rate-1856k", "rate-1920k", "rate-1984k"};
			} else if (isCAS) {
				filter = new String[] {"rate-1984k"};
			}
			panSetting.add(agentNode.getMibProperty("Rate", prefix, suffix).getMibForm(filter));
		}
		panSetting.add(agentNode.getMibProperty("LinkAlarm", prefix, suffix).getMibForm());
		
		// Uses the same constraint sequence as the Fiber tab: status across the full width,
		// settings below, then glue to push both to the top.
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * 构建光口光模块配置页面
	 * @param panName	面板名
	 * @param prefix	OID前缀
	 * @param suffix	后缀
	 * @return
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String prefix, String suffix) {
		// Shows the FxDD and DDStatus flags, then up to two information groups, each built only
		// when its flag reads "yes".
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("FxDD", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("DDStatus", prefix, suffix).getMibForm());
		
		JPanel panSFPInfo = null;
		// Called only from getPropertiesPanels after the same FxDD check, so this group is
		// normally present; the check still guards the case where the value reads differently now.
		if (agentNode.getMibPropertyValue(prefix + "FxDD" + suffix).equalsIgnoreCase("yes")) {
			//设备SFP信息
			panSFPInfo = panel.new ConfigPanel(Language.SFPInfo, new GridLayout(0, 1));
			panSFPInfo.add(agentNode.getMibProperty("DDVendor", prefix, suffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDPartNo", prefix, suffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDFiberType", prefix, suffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDWaveLen", prefix, suffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDWaveLen2", prefix, suffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDLinkLen", prefix, suffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDLenUnit", prefix, suffix).getMibForm(2));
		}
		
		JPanel panDDInfo = null;
		// The diagnostic readings are added only when DDStatus reads "yes"; otherwise that group
		// is left out of the layout.
		if (agentNode.getMibPropertyValue(prefix + "DDStatus" + suffix).equalsIgnoreCase("yes")) {
			//数字诊断信息
			panDDInfo = panel.new ConfigPanel(Language.DigitalDiagnostic, new GridLayout(0, 1));
			//获取发射光功率
			panDDInfo.add(agentNode.getMibProperty("DDTxPwr", prefix, suffix).getMibForm(2));
			//获取接收光功率
			panDDInfo.add(agentNode.getMibProperty("DDRxPwr", prefix, suffix).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDRxSens", prefix, suffix).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDPwrMargin", prefix, suffix).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDPwrLoss", prefix, suffix).getMibForm(2));
			//温度
			panDDInfo.add(agentNode.getMibProperty("DDTemp", prefix, suffix).getMibForm(2));
		}
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		// Both optional groups share gridwidth 1, so when both exist they sit side by side in one
		// row below the status row.
		if (panSFPInfo != null) {
			panConfig.add(panSFPInfo, consts);
		}
		if (panDDInfo != null) {
			panConfig.add(panDDInfo, consts);
		}
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	/**
	 * Both buttons are built with getMibButton(true) and wrapped in one MibFunctionPanel.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		//光板复位
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", prefix, suffix).getMibButton(true));
		//复位所有配置
		vtGlobalButtons.add(agentNode.getMibProperty("SetDefault", prefix, suffix).getMibButton(true));

		MibFunctionPanel panel = new MibFunctionPanel(vtGlobalButtons);
		
		return panel;
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		// Eight LEDs are listed, and getLedIcon has a case for each of them.
		LedPanel.LED_NAME[] ledNames = new LedPanel.LED_NAME[8];
		ledNames[0] = LedPanel.LED_NAME.Power;
		ledNames[1] = LedPanel.LED_NAME.FX_Link;
		ledNames[2] = LedPanel.LED_NAME.E1T1_Sig;
		ledNames[3] = LedPanel.LED_NAME.Test;
		ledNames[4] = LedPanel.LED_NAME.Sync;
		ledNames[5] = LedPanel.LED_NAME.RD;
		ledNames[6] = LedPanel.LED_NAME.TD;
		ledNames[7] = LedPanel.LED_NAME.AIS;
		return ledNames;
	}

	/**
	 * Any LED whose condition is not met falls through to break and ends as black, so black also
	 * covers unexpected MIB values.
	 */
	@Override
	protected ImageIcon getLedIcon(String prefix, String suffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		String strLedID, strLedValue;
		switch(ledName) {
			// AIS is red only when ReAIS reads "yes"; otherwise it is black.
			case AIS:
				strLedID = prefix + "ReAIS" + suffix; 
				strLedValue = agentNode.getMibPropertyValue(strLedID);
				if (strLedValue.equalsIgnoreCase("yes")) {
					return LedPanel.LED_RED;
				}
			break;
			case E1T1_Sig:
				strLedID = prefix + "Signal" + suffix; 
				strLedValue = agentNode.getMibPropertyValue(strLedID);
				if (strLedValue.equalsIgnoreCase("normal")) {
					return LedPanel.LED_GREEN;
				}
			break;	
			// Example: with FxLink "up" and FxFEF "detected", the LED is green only on calls where
			// isFlashLed is true and black on the others, so it blinks; with FxFEF at any other
			// value it stays green, and when the link is not up it is black.
			case FX_Link:
				strLedID = prefix + "FxLink" + suffix; 
				strLedValue = agentNode.getMibPropertyValue(strLedID);
				if (strLedValue.equalsIgnoreCase("up")) {
					strLedID = prefix + "FxFEF" + suffix; 
					strLedValue = agentNode.getMibPropertyValue(strLedID);
					if (strLedValue.equalsIgnoreCase("detected")) {
						if (isFlashLed) return LedPanel.LED_GREEN;
					} else {
						return LedPanel.LED_GREEN;
					}
				}
			break;	
			// Power is always green and reads no MIB value.
			case Power:
				return LedPanel.LED_GREEN;
			// "on" gives a steady green, while "flash" gives green only on flash calls, so
			// alternating isFlashLed makes the LED blink; any other value gives black.
			case RD:
				strLedID = prefix + "Rdstate" + suffix; 
				strLedValue = agentNode.getMibPropertyValue(strLedID);
				if (strLedValue.equalsIgnoreCase("on")) {
					return LedPanel.LED_GREEN;
				} else if (strLedValue.equalsIgnoreCase("flash") && isFlashLed) {
					return LedPanel.LED_GREEN;
				}
			break;
			// Sync is read even when the card is not in fractional mode, where the Sync field is
			// not shown on the E1T1 tab.
			case Sync:
				strLedID = prefix + "Sync" + suffix; 
				strLedValue = agentNode.getMibPropertyValue(strLedID);
				if (strLedValue.equalsIgnoreCase("sync")) {
					return LedPanel.LED_GREEN;
				}
			break;
			case TD:
				strLedID = prefix + "Tdstate" + suffix; 
				strLedValue = agentNode.getMibPropertyValue(strLedID);
				if (strLedValue.equalsIgnoreCase("on")) {
					return LedPanel.LED_GREEN;
				} else if (strLedValue.equalsIgnoreCase("flash") && isFlashLed) {
					return LedPanel.LED_GREEN;
				}
			break;
			// Test is red only when Teststate reads "at-test-mode", and black otherwise.
			case Test:
				strLedID = prefix + "Teststate" + suffix; 
				strLedValue = agentNode.getMibPropertyValue(strLedID);
				if (strLedValue.equalsIgnoreCase("at-test-mode")) {
					return LedPanel.LED_RED;
				}
			break;
			default:
			break;
		}
		return LedPanel.LED_BLACK;
	}

}
