/*
 * Builds the management view of an FRM220 FSW103 card slot: its property tabs, a bar of function
 * buttons and the front-panel LED icons, all read from MIB properties through agentNode with the
 * slot's oidPrefix and oidSuffix. getPropertiesPanels calls one private builder per tab in a fixed
 * order, and a builder that throws is replaced by an empty page of the same title, so one failing
 * section doesn't remove the others. Several fields appear only for certain current values: UTP
 * speed and duplex need link "up" or negotiation "manual", and the SFP tab and its sections need
 * FxDD or DDStatus to be "yes". Each LED is green only when its matching status values hold, and
 * black otherwise.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class CardFRM220_FSW103 extends SlotFRM220 {

	/**
	 * Passes every argument unchanged to SlotFRM220; the card adds no state of its own.
	 */
	public CardFRM220_FSW103(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220.Card cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	/**
	 * Tabs come out in the order Device, Fiber, UTP, then SFP, which is the order they are added
	 * to the vector.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		EmsAgent_FRM220.Card cardType = getCardType();
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		
		// 设备属性　Properties
		try {
			vtPanels.add(getPropPanelDevice(Language.Device, cardType, oidPrefix, oidSuffix));
		}
		catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}
		
		// 光口　Fiber
		try {
			vtPanels.add(getPropPanelFiber(Language.Fiber, cardType, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}
		
		// 电口　UTP
		try {
			vtPanels.add(getPropPanelUTP(Language.UTP, cardType, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP));
		}
		
		// SFP信息　SFP
		if (agentNode.isMibPropertyInCondition(oidPrefix+"FxDD"+oidSuffix, "yes")) {
			try {
				vtPanels.add(getPropPanelSFP(Language.SFP, cardType, oidPrefix, oidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}
		}
		
		return vtPanels;
	}


	/**
	 * Holds only the DeviceActive setting, placed in a full-width row above a glue filler.
	 */
	private MibConfigPanel getPropPanelDevice(final String panName, final EmsAgent_FRM220.Card cardType, final String oidPrefix, final String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// 设置　Setting
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("DeviceActive", oidPrefix, oidSuffix).getMibForm());
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		
		// Giving the trailing glue weighty 1 lets it take all the spare vertical space, so the
		// rows above stay at the top; every builder here ends this way.
		consts.weighty= 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Status fields sit in one horizontal row and AlsMode in a vertical block; gridwidth REMAINDER
	 * puts each block on its own row.
	 */
	private MibConfigPanel getPropPanelFiber(final String panName, final EmsAgent_FRM220.Card cardType, final String oidPrefix, final String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// 端口状态 Status
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("FxLink", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("FxLoss", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("FxDD", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("DDStatus", oidPrefix, oidSuffix).getMibForm());
		
		// 设置 Setting
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("AlsMode", oidPrefix, oidSuffix).getMibForm());
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		
		consts.weighty= 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	private MibConfigPanel getPropPanelUTP(final String panName, final EmsAgent_FRM220.Card cardType, final String oidPrefix, final String oidSuffix) {
		// The port count comes from the card type; with a count of 0 the loop adds nothing and the
		// tab holds only the glue.
		int utpNum = getCardType().getInterfaceNumUTP();
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		JPanel panUTPs = new JPanel(new GridBagLayout());
		GridBagConstraints gcUTPs = new GridBagConstraints();
		gcUTPs.anchor = GridBagConstraints.NORTHWEST;
		
		// Ports are numbered from 1 because the index goes straight into property names, e.g. i =
		// 2 reads oidPrefix+"Utp2Link"+oidSuffix.
		for (int i=1; i<=utpNum; i++) {
			// UTP状态相关属性
			String propLink = agentNode.getMibPropertyValue(oidPrefix+"Utp"+i+"Link"+oidSuffix);
			JPanel panStatus = panel.getMibHorizonPanel();
			// The %s in the pattern is filled from the argument array holding i, so each port gets
			// its own property form.
			panStatus.add(agentNode.getMibProperty("Utp%sLink", oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm());
			// Speed and duplex status are shown only for a link that is up; a down port shows just
			// its link state.
			if (propLink.equalsIgnoreCase("up")) {
				panStatus.add(agentNode.getMibProperty("Utp%sSpeedSTS", oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm());
				panStatus.add(agentNode.getMibProperty("Utp%sDuplexSTS", oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm());
			}
			
			String propNego = agentNode.getMibPropertyValue(oidPrefix+"Utp"+i+"Nego"+oidSuffix);
			JPanel panSetting = panel.getMibVerticalPanel();
			panSetting.add(agentNode.getMibProperty("Utp%sActive", oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm());
			panSetting.add(agentNode.getMibProperty("Utp%sNego", oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm());
			// Speed and duplex settings appear only under manual negotiation; with autonegotiation
			// only Active and Nego are offered.
			if (propNego.equalsIgnoreCase("manual")) {
				panSetting.add(agentNode.getMibProperty("Utp%sSpeed", oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm());
				panSetting.add(agentNode.getMibProperty("Utp%sDuplex", oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm());
			}
			
			
			JPanel panUTP = new JPanel(new GridBagLayout()); // 逐行排列
			// The border title is Language.LAN with the port number appended, so port 3 is titled
			// with that text followed by 3.
			panUTP.setBorder(UIFormatter.getTitleBorder(Language.LAN+i, 2));
			GridBagConstraints gcUTP = new GridBagConstraints();
			// REMAINDER stacks status, a 10-pixel spacer and settings vertically inside each port
			// box.
			gcUTP.gridwidth = GridBagConstraints.REMAINDER; // 逐个添加
			gcUTP.anchor = GridBagConstraints.NORTHWEST;
			panUTP.add(panStatus, gcUTP);
			panUTP.add(Box.createVerticalStrut(10), gcUTP);
			panUTP.add(panSetting, gcUTP);
			
			// gcUTPs keeps the default gridwidth of 1, so the port boxes line up side by side in a
			// single row.
			panUTPs.add(panUTP, gcUTPs);
		}
		
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// No gridwidth is set before this add, unlike the other builders, so the port row is
		// placed with the panel's default constraints.
		panConfig.add(panUTPs, consts);
		
		consts.weighty= 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Reads FxDD and DDStatus again here, so each section reflects the values at build time, not
	 * only the check made in getPropertiesPanels.
	 */
	private MibConfigPanel getPropPanelSFP(final String panName, final EmsAgent_FRM220.Card cardType, final String oidPrefix, final String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// 端口状态 Status
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("FxDD", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("DDStatus", oidPrefix, oidSuffix).getMibForm());
		
		// 模块属性 SFP Info
		JPanel panSFPInfo = null;
		// The module identity fields (vendor, part number, fiber type, wavelengths, link length
		// and unit) are shown only when FxDD is "yes".
		if (agentNode.getMibPropertyValue(oidPrefix+"FxDD"+oidSuffix).equalsIgnoreCase("yes")) {
			panSFPInfo = panel.new ConfigPanel(Language.SFPInfo, new GridLayout(0,1));
			panSFPInfo.add(agentNode.getMibProperty("DDVendor", oidPrefix, oidSuffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDPartNo", oidPrefix, oidSuffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDFiberType", oidPrefix, oidSuffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDWaveLen", oidPrefix, oidSuffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDWaveLen2", oidPrefix, oidSuffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDLinkLen", oidPrefix, oidSuffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDLenUnit", oidPrefix, oidSuffix).getMibForm(2));
		}
		
		// 数字诊断 Digital Diagnostic
		JPanel panDDInfo = null;
		// Live diagnostic readings (power levels, sensitivity, margin, temperature) are shown only
		// when DDStatus is "yes".
		if (agentNode.getMibPropertyValue(oidPrefix+"DDStatus"+oidSuffix).equalsIgnoreCase("yes")) {
			panDDInfo = panel.new ConfigPanel(Language.DigitalDiagnostic, new GridLayout(0, 1));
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
		
		// Setting gridwidth to 1 places the SFP info and diagnostic sections next to each other on
		// one row under the status row; either may be absent.
		consts.gridwidth = 1;
		if (panSFPInfo != null) {
			panConfig.add(panSFPInfo, consts);
		}
		if (panDDInfo != null) {
			panConfig.add(panDDInfo, consts);
		}
		
		consts.weighty= 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}


	/**
	 * Offers two card-wide action buttons, PortReset and SettoDefault.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", prefix, suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SettoDefault", prefix, suffix).getMibButton(true));
		return new MibFunctionPanel(vtGlobalButtons);
	}


	/**
	 * The order fixes the panel layout: power, fiber link, then a link and a 100 LED for each of
	 * UTP ports 1 to 3, three ports regardless of the card's reported UTP count.
	 */
	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		return new LedPanel.LED_NAME[] {
				LedPanel.LED_NAME.Power, LedPanel.LED_NAME.FX_Link,
				LedPanel.LED_NAME.UTP1_Link, LedPanel.LED_NAME.UTP1_100 , LedPanel.LED_NAME.UTP2_Link, LedPanel.LED_NAME.UTP2_100, 
				LedPanel.LED_NAME.UTP3_Link, LedPanel.LED_NAME.UTP3_100
		};
	}

	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		switch (ledName) {
		case Power:
			// Power is always drawn green, without reading any MIB value.
			return LedPanel.LED_GREEN;
		case FX_Link:
			boolean isFxLink = agentNode.isMibPropertyInCondition(oidPrefix+"FxLink"+oidSuffix, "up");
			if (isFxLink) {
				return LedPanel.LED_GREEN;
			}
			break;
		case UTP1_Link: case UTP2_Link: case UTP3_Link:
			// The LED's interface index builds the per-port name, e.g. index 2 checks
			// oidPrefix+"Utp2Link"+oidSuffix for "up".
			int utpIndex = ledName.getInterfaceIndex();
			boolean isUtpLink = agentNode.isMibPropertyInCondition(oidPrefix+"Utp"+utpIndex+"Link"+oidSuffix, "up");
			if (isUtpLink) {
				return LedPanel.LED_GREEN;
			}
			break;
		case UTP1_100: case UTP2_100: case UTP3_100:
			int speedUtpIndex = ledName.getInterfaceIndex();
			boolean isUtpLinkUp = agentNode.isMibPropertyInCondition(oidPrefix+"Utp"+speedUtpIndex+"Link"+oidSuffix, "up");
			boolean isUtpSpeed100 = agentNode.isMibPropertyInCondition(oidPrefix+"Utp"+speedUtpIndex+"SpeedSTS"+oidSuffix, "speed-100");
			// Both conditions are needed: a port reporting "speed-100" while its link is down
			// stays black.
			if (isUtpLinkUp && isUtpSpeed100) {
				return LedPanel.LED_GREEN;
			}
			break;
			
		default:
			break;
		}
		// Every case that breaks out of the switch, and any LED not listed, ends here as black.
		return LedPanel.LED_BLACK;
	}

}
