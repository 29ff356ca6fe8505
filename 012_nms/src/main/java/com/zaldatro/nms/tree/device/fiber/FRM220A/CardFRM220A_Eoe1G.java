/*
 * Builds the management screens for one FRM220A card from MIB values read through agentNode: five
 * property pages (Device, E1, UTP, BERT, RMON), a function panel with two global buttons, and a
 * row of seven LEDs. Each page looks up its items with agentNode.getMibProperty(name, mibPrefix,
 * mibSuffix) and places them in a status row, a settings column and sometimes a button column. LED
 * colours come from agentNode.isMibPropertyInCondition on keys built as mibPrefix + name +
 * mibSuffix. getLedNames sets which LEDs exist, and getLedIcon picks a colour for each one, using
 * isFlashLed to switch blinking LEDs on and off.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220A;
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

/**
 * 1路2M+1路以太网板.
 */
public class CardFRM220A_Eoe1G extends SlotFRM220A {

	/**
	 * 1路2M+1路以太网板.
	 * @param parentNode 父物理节点.
	 * @param slotIndex Slot槽位号.
	 * @param remoteLinkIndex 远程槽位1:1连接时,远程槽位号.
	 * @param cardType 插卡类型.
	 */
	public CardFRM220A_Eoe1G(DeviceNode parentNode, int slotIndex, int remoteLinkIndex, EmsAgentFRM220A.CardType cardType) {
		// Passes every argument to SlotFRM220A unchanged; this card keeps no state of its own.
		super(parentNode, slotIndex, remoteLinkIndex, cardType);
	}
	
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String mibPrefix, String mibSuffix) {
		// Each page is built in its own try block, so a page that throws is replaced by an empty
		// MIB page with the same title instead of being dropped. The other pages are still built,
		// and the tab order stays Device, E1, UTP, BERT, RMON.
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		try {
			vtPanels.add(getPropPanelDevice(Language.Device	, mibPrefix, mibSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}
		try {
			vtPanels.add(getPropPanelE1(Language.E1	, mibPrefix, mibSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.E1));
		}
		try {
			vtPanels.add(getPropPanelUTP(Language.UTP	, mibPrefix, mibSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP));
		}
		try {
			vtPanels.add(getPropPanelBERT(Language.BERT	, mibPrefix, mibSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.BERT));
		}
		try {
			vtPanels.add(getPropPanelRMON(Language.RMON	, mibPrefix, mibSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.RMON));
		}
		return vtPanels;
	}
	
	/**
	 * 设备信息性能信息页.
	 * @param panName 设备信息页名称.
	 * @param mibPrefix Table前缀.
	 * @param mibSuffix OID行索引.
	 * @return 设备信息性能页面板.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, String mibPrefix, String mibSuffix) {
		// Holds two read-only status items and four editable settings. Every settings item is
		// built with getMibForm(true, true), as on the other pages.
		MibConfigPanel panel = new MibConfigPanel(panName);
		/* 设备信息状态面板 */
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("RemoteDevice", mibPrefix, mibSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("RemotePower",  mibPrefix, mibSuffix).getMibItemStatus());
		/* 设备信息设置面板 */
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		/* 设置项 */
		panSetting.add(agentNode.getMibProperty("E1TimingSource",  mibPrefix, mibSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("Failover",  mibPrefix, mibSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("Encapsulation",  mibPrefix, mibSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("NetManageChannel",  mibPrefix, mibSuffix).getMibForm(true, true));
		/* 组件配置面板 */
		JPanel panConfig = panel.getConfigurationPanel();
		/* 设置 */
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		/* 设置/添加 */
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// gridwidth REMAINDER gives each added component a whole row, so status, settings and glue
		// stack from top to bottom.
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		// weighty is raised only after the two real panels are added, so only the glue takes the
		// extra height and the content stays at the top.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	
	/**
	 * E1信息性能页.
	 * @param panName E1信息页名称.
	 * @param mibPrefix Table前缀.
	 * @param mibSuffix OID行索引.
	 * @return E1信息性能页面板.
	 */
	private MibConfigPanel getPropPanelE1(String panName, String mibPrefix, String mibSuffix) {
		// The E1 page shows seven alarm or loop status items and four settings. The same Los, Lof
		// and LoopSts values also drive the LOS, LOF and ALM LEDs in getLedIcon.
		MibConfigPanel panel = new MibConfigPanel(panName);
		/* E1信息状态面板 */
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("Los",  mibPrefix, mibSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("Lof",  mibPrefix, mibSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("AIS",  mibPrefix, mibSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("RAI",  mibPrefix, mibSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("CRC",  mibPrefix, mibSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("BPV",  mibPrefix, mibSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("LoopSts",  mibPrefix, mibSuffix).getMibItemStatus());
		/* E1设置面板 */
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		/* E1设置项 */
		panSetting.add(agentNode.getMibProperty("E1Mode", mibPrefix, mibSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("E1LoopBack",  mibPrefix, mibSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("E1Loopdetection", mibPrefix, mibSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("HdlcCrc",  mibPrefix, mibSuffix).getMibForm(true, true));
		/* 组件配置面板 */
		JPanel panConfig = panel.getConfigurationPanel();
		/* 设置 */
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		/* 设置/添加 */
		consts.gridwidth = GridBagConstraints.REMAINDER;
		if(panStatus != null){
			panConfig.add(panStatus, consts);
		}
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	
	/**
	 * UTP信息性能页.
	 * @param panName UTP信息页名称.
	 * @param mibPrefix Table前缀.
	 * @param mibSuffix OID行索引.
	 * @return UTP信息性能页面板.
	 */
	private MibConfigPanel getPropPanelUTP(String panName, String mibPrefix, String mibSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		// Reads the link state once, while the page is built. When UtpLinkSts is "up" the status
		// row gets 7 items (link, active, four negotiated values, bandwidth). Otherwise it gets 3,
		// because the negotiation, speed, duplex and flow-control items are left out.
		boolean isLink = agentNode.isMibPropertyInCondition(mibPrefix+"UtpLinkSts"+mibSuffix,"up");
		/* UTP信息状态面板 */
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("UtpLinkSts",  mibPrefix, mibSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("UtpActiveSts",  mibPrefix, mibSuffix).getMibItemStatus());
		if(isLink){
			panStatus.add(agentNode.getMibProperty("UtpNegoSts",  mibPrefix, mibSuffix).getMibItemStatus());
			panStatus.add(agentNode.getMibProperty("UtpSpeedSts",  mibPrefix, mibSuffix).getMibItemStatus());
			panStatus.add(agentNode.getMibProperty("UtpDuplexSts",  mibPrefix, mibSuffix).getMibItemStatus());
			panStatus.add(agentNode.getMibProperty("UtpFlowCtrlSts",  mibPrefix, mibSuffix).getMibItemStatus());
		}
		// Uses a different getMibProperty overload that takes the full key and an explicit label.
		// The key is plain concatenation with no separator added, so prefix "a." and suffix ".2"
		// give "a.Bandwidth.2".
		panStatus.add(agentNode.getMibProperty(mibPrefix+"Bandwidth"+mibSuffix,Language.BandwidthSpeed).getMibItemStatus());
		/* UTP设置面板 */
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		/* UTP设置项 */
		panSetting.add(agentNode.getMibProperty("UtpActiveConf",  mibPrefix, mibSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("UtpNegoConf",  mibPrefix, mibSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("UtpSpeedConf",  mibPrefix, mibSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("UtpDuplexConf",  mibPrefix, mibSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("UtpFlowCtrlConf",  mibPrefix, mibSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("VlanConf",  mibPrefix, mibSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("VlanID",  mibPrefix, mibSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("TagConf",  mibPrefix, mibSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("TagInsert",  mibPrefix, mibSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("BandwidthFun",  mibPrefix, mibSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("BandwidthIndex",  mibPrefix, mibSuffix).getMibForm(true, true));
		/* 组件配置面板 */
		JPanel panConfig = panel.getConfigurationPanel();
		/* 设置 */
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		/* 设置/添加 */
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
	 * BERT信息性能页.
	 * @param panName BERT信息页名称.
	 * @param mibPrefix Table前缀.
	 * @param mibSuffix OID行索引.
	 * @return BERT信息性能页面板.
	 */
	private MibConfigPanel getPropPanelBERT(String panName, String mibPrefix, String mibSuffix) {
		// The BERT page has two error-second counters, one enable setting and a clear button. The
		// same BertFun value also makes the Test LED blink.
		MibConfigPanel panel = new MibConfigPanel(panName);
		/* BERT信息状态面板 */
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("ErrSec",  mibPrefix, mibSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("ServErrSec",  mibPrefix, mibSuffix).getMibItemStatus());
		/* BERT设置面板 */
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		/* 设置项 */
		panSetting.add(agentNode.getMibProperty("BertFun",  mibPrefix, mibSuffix).getMibForm(true, true));
		/* 按钮面板 */
		JPanel panButton = panel.getMibVerticalPanel(null,1);
		/* 按钮项 */
		panButton.add(agentNode.getMibProperty("ClrBertData",  mibPrefix, mibSuffix).getMibButton());
		/* 组件配置面板 */
		JPanel panConfig = panel.getConfigurationPanel();
		/* 设置 */
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		/* 设置/添加 */
		consts.weighty = 0;
		// weighty is set to 0 explicitly before the adds, so the three panels take no extra height
		// and only the later glue row grows.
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
	 * RMON信息性能页.
	 * @param panName RMON信息页名称.
	 * @param mibPrefix Table前缀.
	 * @param mibSuffix OID行索引.
	 * @return RMON信息性能页面板.
	 */
	private MibConfigPanel getPropPanelRMON(String panName, String mibPrefix, String mibSuffix) {
		// The RMON page pairs each receive counter (packets, bytes) with its own clear button, and
		// has one function setting.
		MibConfigPanel panel = new MibConfigPanel(panName);
		/* RMON信息状态面板 */
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("RxPacket",  mibPrefix, mibSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("RxByte",  mibPrefix, mibSuffix).getMibItemStatus());
		/* RMON设置面板 */
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		/* 设置项 */
		panSetting.add(agentNode.getMibProperty("RmonFunction",  mibPrefix, mibSuffix).getMibForm(true, true));
		/* 按钮面板 */
		JPanel panButton = panel.getMibVerticalPanel(null,2);
		/* 按钮项 */
		panButton.add(agentNode.getMibProperty("ClrRxPacket",  mibPrefix, mibSuffix).getMibButton());
		// Two buttons are added, matching the column count of 2 passed to getMibVerticalPanel
		// above.
		panButton.add(agentNode.getMibProperty("ClrRxByte",  mibPrefix, mibSuffix).getMibButton());
		/* 组件配置面板 */
		JPanel panConfig = panel.getConfigurationPanel();
		/* 设置 */
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		/* 设置/添加 */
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
	 * Unlike the page buttons, these two global buttons are built with getMibButton(true).
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String mibPrefix, String mibSuffix) {
		/* 全局按钮列表 */
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		/* 按钮项 */
		vtGlobalButtons.add(agentNode.getMibProperty("DeviceReset",  mibPrefix, mibSuffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetToDefault",  mibPrefix, mibSuffix).getMibButton(true));
		/* 返回实现的功能面板 */
		return new MibFunctionPanel(vtGlobalButtons);
	}
	
	/**
	 * getLedIcon below has a case for each of these seven names. Any name not handled there falls
	 * through to black.
	 */
	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		/**
		 1. Power - 电源指示灯.
		 2. ALM - 告警指示灯 
		 3. LOS - 信号丢失指示灯  
		 4. LOF - 帧失步指示灯  
		 5. Test - 测试指示灯  
		 6. UTP_Link - UTP Link指示灯
		 7. UTP_Speed - UTP Speed指示灯
		 */
		LedPanel.LED_NAME[] ledNames = {LedPanel.LED_NAME.Power, LedPanel.LED_NAME.ALM, LedPanel.LED_NAME.LOS, LedPanel.LED_NAME.LOF, LedPanel.LED_NAME.Test, LedPanel.LED_NAME.UTP_Link, LedPanel.LED_NAME.UTP_Speed};
		return ledNames;
	}
	
	@Override
	protected void paintLedIcon(Graphics g, int xStart, int yStart, int xGap, int yGap, int imageBiasY, boolean isFlashLed) {
		// Draws the LEDs slightly to the left and closer together than the base class would. With
		// xStart 20 and xGap 12, the base class gets 15 and 9, and the y values are passed through
		// as they are.
		super.paintLedIcon(g, xStart-5, yStart, xGap-3, yGap, imageBiasY, isFlashLed);
	}
	
	/**
	 * Returns black (off) whenever a case's condition fails and reaches its break. A colour is
	 * returned only when the MIB values match.
	 */
	@Override
	protected ImageIcon getLedIcon(String mibPrefix, String mibSuffix, LedPanel.LED_NAME ledOrdinal, boolean isFlashLed) {
		/* 根据LED名称返回对应状态的图标 */
		switch (ledOrdinal) {
		// Power is always green, whatever the MIB values.
		case Power:
			return LedPanel.LED_GREEN;
		case ALM:
			// ALM -- "环回", "LOF", "闪烁"; "LOS", 常亮
			boolean isALMLoop = agentNode.isMibPropertyInCondition(mibPrefix+"LoopSts"+mibSuffix, "yes");
			boolean isALMLOF = agentNode.isMibPropertyInCondition(mibPrefix+"Lof"+mibSuffix, "yes");
			if ((isALMLoop || isALMLOF) && isFlashLed) {
				return LedPanel.LED_RED;
			} else {
				boolean isALMLOS = agentNode.isMibPropertyInCondition(mibPrefix+"Los"+mibSuffix, "yes");
				if (isALMLOS) 
					return LedPanel.LED_RED;
			}
			break;
		case LOS:
			// LOS is steady red while Los is "yes". It does not depend on isFlashLed.
			boolean isLOS = agentNode.isMibPropertyInCondition(mibPrefix+"Los"+mibSuffix, "yes");
			if (isLOS) 
				return LedPanel.LED_RED;
			break;
		case LOF:
			// LOF is steady red while Lof is "yes", unlike ALM, which only blinks for LOF.
			boolean isLOF = agentNode.isMibPropertyInCondition(mibPrefix+"Lof"+mibSuffix, "yes");
			if (isLOF) 
				return LedPanel.LED_RED;
			break;
		case Test:
			// Test -- "本地环回", "远端环回", "BERT", "闪烁"    
			boolean isTestLLB = agentNode.isMibPropertyInCondition(mibPrefix+"E1LoopBack"+mibSuffix, "llb");
			boolean isTestRLB = agentNode.isMibPropertyInCondition(mibPrefix+"E1LoopBack"+mibSuffix, "rlb");
			boolean isTestBERT = agentNode.isMibPropertyInCondition(mibPrefix+"BertFun"+mibSuffix, "enable");
			if ((isTestLLB || isTestRLB || isTestBERT) && isFlashLed) {
				return LedPanel.LED_GREEN;
			}
			break;
		case UTP_Link:
			// UTP_Link is steady green while UtpLinkSts is "up".
			boolean isUtpLink = agentNode.isMibPropertyInCondition(mibPrefix+"UtpLinkSts"+mibSuffix, "up");
			if (isUtpLink) 
				return LedPanel.LED_GREEN;
			break;
		case UTP_Speed:
			// UTP_Speed is orange only when the link is up and the speed is "speed-100". A down
			// link, or any other speed value, gives black.
			boolean isUtpLink1 = agentNode.isMibPropertyInCondition(mibPrefix+"UtpLinkSts"+mibSuffix, "up");
			boolean isUtp100 = agentNode.isMibPropertyInCondition(mibPrefix+"UtpSpeedSts"+mibSuffix, "speed-100");
			if (isUtpLink1 && isUtp100) 
				return LedPanel.LED_ORANGE;
			break;
		// LED names without a case here, if any are passed, reach the black return below.
		default:
		}
		return LedPanel.LED_BLACK;
	}
}
