/*
 * Builds the management view of one card type in a chassis slot: its property pages, its global
 * action buttons and its LED face. Each page builder asks agentNode for MIB properties by name,
 * joined with oidPrefix and oidSuffix. It lays out a status row, a settings column and sometimes a
 * button panel, then a glue filler. getSide() decides whether side-0-only content, the BERT page
 * and the E1 loopback setting, is shown. LED colours come from current property values through
 * isMibPropertyInCondition, and isFlashLed switches some LEDs between lit and black.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class CardFRM220_Eoe1G extends SlotFRM220 {

	/**
	 * Hands every argument unchanged to SlotFRM220; this class keeps no state of its own.
	 */
	public CardFRM220_Eoe1G(DeviceNode parentNode, int slotID, int remoteLinkID, EmsAgent_FRM220.Card cardTypeID) {
		super(parentNode, slotID, remoteLinkID, cardTypeID);
	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		// Pages go into the vector in the order added: Device, E1, UTP, BERT when present, RMON.
		// Each builder has its own try, so an exception in one gives an empty page with the same
		// title and the later pages are still built. That makes five entries on side 0 and four on
		// any other side.
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		// 设备属性页
		try {
			vtPanels.add(getPropPanelDevice(Language.Device, oidPrefix, oidSuffix));
		} catch (Exception exp) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}
		// E1属性页
		try {
			vtPanels.add(getPropPanelE1(Language.E1, oidPrefix, oidSuffix));
		} catch (Exception exp) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.E1));
		}
		// UTP属性页
		try {
			vtPanels.add(getPropPanelUTP(Language.UTP, oidPrefix, oidSuffix));
		} catch (Exception exp) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP));
		}
		// BERT页 (仅 side 0)
		if (getSide() == 0) {
			try {
				vtPanels.add(getPropPanelBERT(Language.BERT, oidPrefix, oidSuffix));
			} catch (Exception exp) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.BERT));
			}
		}
		// RMON 属性页
		try {
			vtPanels.add(getPropPanelRMON(Language.RMON, oidPrefix, oidSuffix));
		} catch (Exception exp) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.RMON));
		}
		return vtPanels;
	}

	/**
	 * The status row holds two read-only remote items, and the settings column holds four editable
	 * forms.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		// 状态
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("RemoteLink", oidPrefix, oidSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("RemotePWR", oidPrefix, oidSuffix).getMibItemStatus());
		// 设置
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("TimingSource", oidPrefix, oidSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("FailOver", oidPrefix, oidSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("Encapsulation", oidPrefix, oidSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("NetManage", oidPrefix, oidSuffix).getMibForm(true, true));
		// 添加属性
		JPanel panConfig = panel.getConfigurationPanel();
		// GridBagConstraints.REMAINDER gives each added sub-panel a full row of its own, so the
		// status row sits above the settings column.
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		if (panStatus != null)
			panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		// Only the trailing glue gets weighty 1, so it takes all spare vertical space and the rows
		// above stay packed at the top.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * The status row shows seven E1 alarm and loop items; the settings column shows the E1 mode,
	 * loop and HDLC forms.
	 */
	private MibConfigPanel getPropPanelE1(String panName, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		// 状态
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("LOS", oidPrefix, oidSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("LOF", oidPrefix, oidSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("AIS", oidPrefix, oidSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("RAI", oidPrefix, oidSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("CRC", oidPrefix, oidSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("BPV", oidPrefix, oidSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("LoopStatus", oidPrefix, oidSuffix).getMibItemStatus());
		// 设置
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("E1Mode", oidPrefix, oidSuffix).getMibForm(true, true));
		// The loopback form uses the same side-0 gate as the BERT page, but the Test LED in
		// getLedIcon reads E1LoopBack on every side.
		if (getSide() == 0)
			panSetting.add(agentNode.getMibProperty("E1LoopBack", oidPrefix, oidSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("E1LoopDetection", oidPrefix, oidSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("E1HDLC", oidPrefix, oidSuffix).getMibForm(true, true));
		// 添加属性
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		if (panStatus != null)
			panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	private MibConfigPanel getPropPanelUTP(String panName, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		// 判断链路状态
		boolean isLink = agentNode.isMibPropertyInCondition(oidPrefix + "UtpLink" + oidSuffix, "up");
		// 状态
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("UtpLink", oidPrefix, oidSuffix).getMibItemStatus());
		if (isLink) // 连接时显示协商,速度,双工状态
		{
			panStatus.add(agentNode.getMibProperty("UtpNego", oidPrefix, oidSuffix).getMibItemStatus());
			panStatus.add(agentNode.getMibProperty("UtpSpeedStatus", oidPrefix, oidSuffix).getMibItemStatus());
			panStatus.add(agentNode.getMibProperty("UtpDuplexStatus", oidPrefix, oidSuffix).getMibItemStatus());
		}
		panStatus.add(agentNode.getMibProperty("BandwidthSpeed", oidPrefix, oidSuffix).getMibItemStatus());
		// 设置
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("UtpActive", oidPrefix, oidSuffix).getMibForm(true, true));
		// UtpNego appears twice on this page, as a status item when the link is up and always as
		// an editable setting.
		panSetting.add(agentNode.getMibProperty("UtpNego", oidPrefix, oidSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("UtpSpeed", oidPrefix, oidSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("UtpDuplex", oidPrefix, oidSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("UtpFlowControl", oidPrefix, oidSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("VlanFUN", oidPrefix, oidSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("VlanID", oidPrefix, oidSuffix).getMibForm(true, true));
		// Tag and Insert use the other getMibProperty form, which takes the full property name
		// built here plus a display label instead of separate prefix and suffix.
		panSetting.add(agentNode.getMibProperty(oidPrefix + "Tag" + oidSuffix, "Tag/Untag/No Touch").getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty(oidPrefix + "Insert" + oidSuffix, Language.TagInsert).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("BandwidthFUN", oidPrefix, oidSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("Bandwidth", oidPrefix, oidSuffix).getMibForm(true, true));
		// 添加属性
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * The BERT page shows two error-second counters, an on/off setting and a single clear button.
	 */
	private MibConfigPanel getPropPanelBERT(String panName, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		// 状态
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("LSBToES", oidPrefix, oidSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("LSBToSES", oidPrefix, oidSuffix).getMibItemStatus());
		// 设置
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("BertFUN", oidPrefix, oidSuffix).getMibForm(true, true));
		// 按键
		JPanel panButton = panel.getMibVerticalPanel(null, 1);
		panButton.add(agentNode.getMibProperty("BertClear", oidPrefix, oidSuffix).getMibButton());
		// 添加属性
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// Status, settings and button rows get no vertical weight; only the glue added last
		// stretches.
		consts.weighty = 0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		panConfig.add(panButton, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * The RMON page shows receive packet and byte counters, the RMON setting, and one clear button
	 * for each counter.
	 */
	private MibConfigPanel getPropPanelRMON(String panName, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		// 状态
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("RmonRxPKT", oidPrefix, oidSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("RmonRxByte", oidPrefix, oidSuffix).getMibItemStatus());
		// 设置
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("RmonFUN", oidPrefix, oidSuffix).getMibForm(true, true));
		// 按键
		JPanel panButton = panel.getMibVerticalPanel(null, 2);
		panButton.add(agentNode.getMibProperty("RmonRxPKTClear", oidPrefix, oidSuffix).getMibButton());
		panButton.add(agentNode.getMibProperty("RmonRxByteClear", oidPrefix, oidSuffix).getMibButton());
		// 添加属性
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.weighty = 0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		panConfig.add(panButton, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	@Override
	protected MibFunctionPanel getFunctionPanel(String oidPrefix, String oidSuffix) {
		// Function panel with two global buttons, PortReset and SetToDefault, both made with the
		// getMibButton(true) form.
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", oidPrefix, oidSuffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetToDefault", oidPrefix, oidSuffix).getMibButton(true));
		MibFunctionPanel funcPan = new MibFunctionPanel(vtGlobalButtons);
		return funcPan;
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		// Seven LEDs in drawing order. getLedIcon has a case for each of these names, so none of
		// them reaches its default branch.
		LedPanel.LED_NAME[] ledNames = new LedPanel.LED_NAME[] { LedPanel.LED_NAME.Power, LedPanel.LED_NAME.ALM,
				LedPanel.LED_NAME.LOS, LedPanel.LED_NAME.LOF, LedPanel.LED_NAME.Test,
				LedPanel.LED_NAME.UTP_Link, LedPanel.LED_NAME.UTP_Speed, };
		return ledNames;
	}

	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed) {
		// Moves the LED row 5 pixels left and shrinks the horizontal gap by 3 pixels per LED,
		// leaving the vertical values as they are. For example, axisX 20 and gapX 12 reach the
		// superclass as 15 and 9.
		super.paintLedIcon(g, axisX - 5, axisY, gapX - 3, gapY , tuneY, isFlashLed);
	}

	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		// Any case that does not return a colour breaks out of the switch and ends at LED_BLACK,
		// so an unlit LED is always black.
		boolean isLOS, isLOF;
		switch (ledName) {
		case ALM:
			// 如果LOF或者回环，闪转告警灯
			boolean isALMLoop = agentNode.isMibPropertyInCondition(oidPrefix + "LoopStatus" + oidSuffix, "yes");
			boolean isALMLOF = agentNode.isMibPropertyInCondition(oidPrefix + "LOF" + oidSuffix, "yes");
			if ((isALMLoop || isALMLOF) && isFlashLed)
				return LedPanel.LED_RED;
			// 否则  LOS
			boolean isALMLOS = agentNode.isMibPropertyInCondition(oidPrefix + "LOS" + oidSuffix, "yes");		
			if (isALMLOS)
				return LedPanel.LED_RED;
			break;
		case LOS:
			// The LOS and LOF LEDs show steady red for as long as their property reads "yes", with
			// no flashing.
			isLOS = agentNode.isMibPropertyInCondition(oidPrefix + "LOS" + oidSuffix, "yes");
			if (isLOS)
				return LedPanel.LED_RED;
			break;
		case LOF:
			isLOF = agentNode.isMibPropertyInCondition(oidPrefix + "LOF" + oidSuffix, "yes");
			if (isLOF)
				return LedPanel.LED_RED;
			break;
		case Power:
			// Power is green whatever the card state.
			return LedPanel.LED_GREEN;
		case Test:
			boolean isTestLLB = agentNode.isMibPropertyInCondition(oidPrefix + "E1LoopBack" + oidSuffix, "llb");
			boolean isTestRLB = agentNode.isMibPropertyInCondition(oidPrefix + "E1LoopBack" + oidSuffix, "rlb");
			boolean isTestBERT = agentNode.isMibPropertyInCondition(oidPrefix + "BertFUN" + oidSuffix, "enable");
			// Test blinks green when E1LoopBack is "llb" or "rlb", or when BertFUN is "enable". In
			// the off phase, or with none of these set, it falls through to black.
			if ((isTestLLB || isTestRLB || isTestBERT) && isFlashLed)
				return LedPanel.LED_GREEN;
			break;
		case UTP_Link:
			// UTP_Link is steady green while UtpLink is "up".
			boolean isUtpLink = agentNode.isMibPropertyInCondition(oidPrefix + "UtpLink" + oidSuffix, "up");
			if (isUtpLink)
				return LedPanel.LED_GREEN;
			break;
		case UTP_Speed:
			boolean isUtpLink1 = agentNode.isMibPropertyInCondition(oidPrefix + "UtpLink" + oidSuffix, "up");
			boolean isUtp100 = agentNode.isMibPropertyInCondition(oidPrefix + "UtpSpeedStatus" + oidSuffix, "speed100");
			// Orange needs both a link that is up and a speed status of "speed100". Any other
			// speed, or a link that is down, leaves the LED black.
			if (isUtpLink1 && isUtp100)
				return LedPanel.LED_ORANGE;
			break;
		default:
			break;
		}
		// Shared unlit result for every LED whose case found no lit condition.
		return LedPanel.LED_BLACK;
	}
}
