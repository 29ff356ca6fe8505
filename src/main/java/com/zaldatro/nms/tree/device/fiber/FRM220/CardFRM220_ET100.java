/*
 * Builds the tree node and screens for an ET-100 card in an FRM220 chassis: property pages, a
 * function panel with two buttons, and the LED icons on its face. Every widget and LED reads MIB
 * properties through agentNode, addressed by a property name placed between the caller's OID
 * prefix and suffix. Several pages read current values while they are built and show or hide
 * fields to match, so the layout reflects the device state at build time. The four overridden
 * methods are the only ones not private; the private page builders are reached only through
 * getPropertiesPanels.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * 板卡 ET-100 的节点和界面
 *
 */
@SuppressWarnings("serial")
public class CardFRM220_ET100
	extends SlotFRM220
{
	/**
	 * Holds no state of its own; all four arguments go straight to SlotFRM220.
	 */
	public CardFRM220_ET100(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220.Card cardType)
	{
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	/**
	 * Returns pages in a fixed order (Device, Fiber, E1T1, UTP, then SFP when present). Each
	 * builder runs in its own try so that any exception it throws swaps in an empty page with the
	 * same title. One failing page therefore costs only that page, and the fixed pages still
	 * always number four.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix)
	{
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();

		// 设备
		try{
			vtPanels.add( this.getPropPanelDevice(Language.Device, oidPrefix, oidSuffix) );
		}catch(Exception e){
			vtPanels.add( agentNode.getEmptyMIBPage(Language.Device) );
		}

		// 光纤
		try{
			vtPanels.add( this.getPropPanelFiber(Language.Fiber, oidPrefix, oidSuffix) );
		}catch(Exception e){
			vtPanels.add( agentNode.getEmptyMIBPage(Language.Fiber) );
		}

		// E1T1
		try{
			vtPanels.add( this.getPropPanelE1T1(Language.E1T1, oidPrefix, oidSuffix) );
		}catch(Exception e){
			vtPanels.add( agentNode.getEmptyMIBPage(Language.E1T1) );
		}

		// UTP
		try{
			vtPanels.add( this.getPropPanelUTP(Language.UTP, oidPrefix, oidSuffix) );
		}catch(Exception e){
			vtPanels.add( agentNode.getEmptyMIBPage(Language.UTP) );
		}

		// SFP（若是光模块型卡，则显示光模块的信息）
		boolean isSFPInstalled = agentNode.isMibPropertyInCondition(oidPrefix + "FxDD" + oidSuffix, "yes");
		if( isSFPInstalled )
		{
			try{
				vtPanels.add( this.getPropPanelSFP(Language.SFP, oidPrefix, oidSuffix) );
			}catch(Exception e){
				vtPanels.add( agentNode.getEmptyMIBPage(Language.SFP) );
			}
		}

		return vtPanels;
	}

	/**
	 * 获取'设备'的配置界面
	 *
	 * @param panName 界面名称
	 * @param oidPrefix oid前缀
	 * @param oidSuffix oid后缀
	 * @return 界面实例
	 */
	private MibConfigPanel getPropPanelDevice(String panName, String oidPrefix, String oidSuffix)
	{
		// Only side 0 gets the PortActive setting. For any other side panSetting stays null, so
		// the check below must use the same condition or a null panel would be added.
		int siteId = this.getSide();
		MibConfigPanel panel = new MibConfigPanel(panName);

		// 状态
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add( agentNode.getMibProperty("PowerLed", oidPrefix, oidSuffix).getMibForm() );
		panStatus.add( agentNode.getMibProperty("SYSLed", oidPrefix, oidSuffix).getMibForm() );
		panStatus.add( agentNode.getMibProperty("AlarmLed", oidPrefix, oidSuffix).getMibForm() );
		panStatus.add( agentNode.getMibProperty("TestLed", oidPrefix, oidSuffix).getMibForm() );

		// 端口使能
		JPanel panSetting = null;
		if( siteId == 0 )
		{
			panSetting = panel.getMibVerticalPanel(Language.Setting);
			panSetting.add( agentNode.getMibProperty("PortActive", oidPrefix, oidSuffix).getMibForm(true, true) );
		}

		// 添加进配置面板
		JPanel panConfig = panel.getConfigurationPanel();
		// One GridBagConstraints object is reused for every add. GridBagLayout copies the
		// constraints when a component is added, so the later changes to gridwidth and weighty
		// affect only the components added after them.
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// REMAINDER ends the row, so the status panel gets a row to itself and the setting panel
		// starts the next row at width 1.
		panConfig.add( panStatus, consts );
		if( siteId == 0 )
		{
			consts.gridwidth = 1;
			panConfig.add( panSetting, consts );
		}
		// The glue is the only component with vertical weight, so it takes all leftover height and
		// keeps the panels packed at the top; the other builders end the same way.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add( Box.createGlue(), consts );

		return panel;
	}

	/**
	 * 获取'光纤'的配置界面
	 *
	 * @param panName 界面名称
	 * @param oidPrefix oid前缀
	 * @param oidSuffix oid后缀
	 * @return 界面实例
	 */
	private MibConfigPanel getPropPanelFiber(String panName, String oidPrefix, String oidSuffix)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);

		/* 光接口的状态 */

		JPanel panStatus1 = panel.getMibHorizonPanel();
		panStatus1.add( agentNode.getMibProperty("FxLink", oidPrefix, oidSuffix).getMibForm() );
		panStatus1.add( agentNode.getMibProperty("FxSignal", oidPrefix, oidSuffix).getMibForm() );
		panStatus1.add( agentNode.getMibProperty("FEF", oidPrefix, oidSuffix).getMibForm() );
		panStatus1.add( agentNode.getMibProperty("FxDD", oidPrefix, oidSuffix).getMibForm() );
		panStatus1.add( agentNode.getMibProperty("DDStatus", oidPrefix, oidSuffix).getMibForm() );
		// A trailing 10-pixel strut pads the end of the first row.
		panStatus1.add( Box.createHorizontalStrut(10) );

		JPanel panStatus2 = panel.getMibHorizonPanel();
		panStatus2.add( agentNode.getMibProperty("FxSignalAppear", oidPrefix, oidSuffix).getMibForm() );
		panStatus2.add( agentNode.getMibProperty("FxSignalLoss", oidPrefix, oidSuffix).getMibForm() );
		panStatus2.add( agentNode.getMibProperty("FxType", oidPrefix, oidSuffix).getMibForm() );

		JPanel panStatus = panel.getMibVerticalPanel(Language.Status4, false);
		panStatus.add( panStatus1 );
		panStatus.add( Box.createVerticalStrut(10) );
		panStatus.add( panStatus2 );

		/* 光接口的参数设置 */

		// 自动激光关闭
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add( agentNode.getMibProperty("Als", oidPrefix, oidSuffix).getMibForm() );
		panSetting.add( agentNode.getMibProperty("Lbsetting", oidPrefix, oidSuffix).getMibForm() );

		// 添加进配置面板
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add( panStatus, consts );
		consts.gridwidth = 1;
		panConfig.add( panSetting, consts );
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add( Box.createGlue(), consts );

		return panel;
	}

	/**
	 * 获取'E1T1'的配置界面
	 *
	 * @param panName 界面名称
	 * @param oidPrefix oid前缀
	 * @param oidSuffix oid后缀
	 * @return 界面实例
	 */
	private MibConfigPanel getPropPanelE1T1(String panName, String oidPrefix, String oidSuffix)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);

		// 是否为部分E1
		boolean isFractionE1 = agentNode.isMibPropertyInCondition(oidPrefix + "FullFractional" + oidSuffix, "fraction-e1t1");

		// E1/T1
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add( agentNode.getMibProperty("E1T1sel", oidPrefix, oidSuffix).getMibForm() );

		// 完整E1/部分E1
		panSetting.add( agentNode.getMibProperty("FullFractional", oidPrefix, oidSuffix).getMibForm() );
		if( isFractionE1 )
		{
			// 成帧方式
			panSetting.add( agentNode.getMibProperty("Framer", oidPrefix, oidSuffix).getMibForm() );
		}

		// 预设CRC
		panSetting.add( agentNode.getMibProperty("Crc", oidPrefix, oidSuffix).getMibForm() );
		// 未用时隙码
		panSetting.add( agentNode.getMibProperty("UnusedTimeslotCode", oidPrefix, oidSuffix).getMibForm() );
		// 时钟源选择
		panSetting.add( agentNode.getMibProperty("Timesource", oidPrefix, oidSuffix).getMibForm() );


		// In fractional mode the rate choices are narrowed by the current line type and framing.
		if( isFractionE1 )
		{
			// 时隙使用(部分E1)
			panSetting.add( agentNode.getMibProperty("Timeslot", oidPrefix, oidSuffix).getMibForm() );

			// 速率(T1 或 CAS 成帧时过滤部分选项)
			boolean isT1 = agentNode.isMibPropertyInCondition(oidPrefix + "E1T1sel" + oidSuffix, "t1");
			boolean isCAS = agentNode.isMibPropertyInCondition(oidPrefix + "Framer" + oidSuffix, "cas-esf");
			String[] filter = null;
			if( isT1 ) {
				filter = new String[] {
					"rate-1600k", "rate-1664k", "rate-1728k", "rate-1792k",
					"rate-1856k", "rate-1920k", "rate-1984k" };
			}
			else if( isCAS ) {
				filter = new String[] { "rate-1984k" };
			}
			// The rate options listed in filter are handed to getMibForm together with the Rate
			// property.
			panSetting.add( agentNode.getMibProperty("Rate", oidPrefix, oidSuffix).getMibForm(filter) );
		}

		// 添加进配置面板
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add( panSetting, consts );
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add( Box.createGlue(), consts );

		return panel;
	}

	/**
	 * 获取'UTP'的配置界面
	 *
	 * @param panName 界面名称
	 * @param oidPrefix oid前缀
	 * @param oidSuffix oid后缀
	 * @return 界面实例
	 */
	private MibConfigPanel getPropPanelUTP(String panName, String oidPrefix, String oidSuffix)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);

		// 状态
		String propLink = agentNode.getMibPropertyValue( oidPrefix + "UtpLink" + oidSuffix );
		// ConfigPanel is an inner class of MibConfigPanel, so it is created through this panel
		// instance. The FlowLayout uses leading alignment with no gaps, and the GridLayout(0, 1)
		// below stacks any number of fields in one column.
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING,0,0));
		panStatus.add( agentNode.getMibProperty("UtpLink", oidPrefix, oidSuffix).getMibForm() );
		if( propLink.equalsIgnoreCase("up"))
		{
			panStatus.add( agentNode.getMibProperty("UtpSpeedSTS", oidPrefix, oidSuffix).getMibForm() );
			panStatus.add( agentNode.getMibProperty("UtpDuplexSTS", oidPrefix, oidSuffix).getMibForm() );
		}

		// 设置
		String propNego = agentNode.getMibPropertyValue( oidPrefix + "UtpNego" + oidSuffix );
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add( agentNode.getMibProperty("UtpNego", oidPrefix, oidSuffix).getMibForm() );
		if( propNego.equalsIgnoreCase("manual"))
		{
			panSetting.add( agentNode.getMibProperty("UtpSpeed", oidPrefix, oidSuffix).getMibForm() );
			panSetting.add( agentNode.getMibProperty("UtpDuplex", oidPrefix, oidSuffix).getMibForm() );
		}
		panSetting.add( agentNode.getMibProperty("UtpFlowCrl", oidPrefix, oidSuffix).getMibForm() );
		panSetting.add( agentNode.getMibProperty("HDLCFlowCrl", oidPrefix, oidSuffix).getMibForm() );

		// 添加进配置面板
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add( panStatus, consts );
		consts.gridwidth = 1;
		panConfig.add( panSetting, consts );
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add( Box.createGlue(), consts );

		return panel;
	}

	/**
	 * 获取'SFP'的配置界面
	 *
	 * @param panName 界面名称
	 * @param oidPrefix oid前缀
	 * @param oidSuffix oid后缀
	 * @return 界面实例
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String oidPrefix, String oidSuffix)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);

		// 状态
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING,0,0));
		panStatus.add( agentNode.getMibProperty("FxDD", oidPrefix, oidSuffix).getMibForm() );
		panStatus.add( agentNode.getMibProperty("DDStatus", oidPrefix, oidSuffix).getMibForm() );

		// SFP 信息
		JPanel panSFPInfo = null;
		// The SFP identity block is built only when FxDD is "yes"; otherwise panSFPInfo stays
		// null.
		String propFxDD = agentNode.getMibPropertyValue( oidPrefix + "FxDD" + oidSuffix );
		if( propFxDD.equalsIgnoreCase("yes"))
		{
			panSFPInfo = panel.new ConfigPanel(Language.SFPInfo, new GridLayout(0, 1));
			panSFPInfo.add( agentNode.getMibProperty("DDVendor", oidPrefix, oidSuffix).getMibForm(2) );
			panSFPInfo.add( agentNode.getMibProperty("DDPartNo", oidPrefix, oidSuffix).getMibForm(2) );
			panSFPInfo.add( agentNode.getMibProperty("DDFiberType", oidPrefix, oidSuffix).getMibForm(2) );
			panSFPInfo.add( agentNode.getMibProperty("DDWaveLen", oidPrefix, oidSuffix).getMibForm(2) );
			panSFPInfo.add( agentNode.getMibProperty("DDWaveLen2", oidPrefix, oidSuffix).getMibForm(2) );
			panSFPInfo.add( agentNode.getMibProperty("DDLinkLen", oidPrefix, oidSuffix).getMibForm(2) );
			panSFPInfo.add( agentNode.getMibProperty("DDLenUnit", oidPrefix, oidSuffix).getMibForm(2) );
		}

		// DD 诊断
		JPanel panDDInfo = null;
		// The digital diagnostic readings are built only when DDStatus is "yes", independent of
		// the FxDD check above.
		String propDDStatus = agentNode.getMibPropertyValue( oidPrefix + "DDStatus" + oidSuffix );
		if( propDDStatus.equalsIgnoreCase("yes"))
		{
			panDDInfo = panel.new ConfigPanel(Language.DigitalDiagnostic, new GridLayout(0, 1));
			panDDInfo.add( agentNode.getMibProperty("DDTxPwr", oidPrefix, oidSuffix).getMibForm(2) );
			panDDInfo.add( agentNode.getMibProperty("DDRxPwr", oidPrefix, oidSuffix).getMibForm(2) );
			panDDInfo.add( agentNode.getMibProperty("DDRxSens", oidPrefix, oidSuffix).getMibForm(2) );
			panDDInfo.add( agentNode.getMibProperty("DDPwrMargin", oidPrefix, oidSuffix).getMibForm(2) );
			panDDInfo.add( agentNode.getMibProperty("DDPwrLoss", oidPrefix, oidSuffix).getMibForm(2) );
			panDDInfo.add( agentNode.getMibProperty("DDTemp", oidPrefix, oidSuffix).getMibForm(2) );
		}

		// 添加进配置面板
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add( panStatus, consts );
		// Both optional blocks use width 1, so when both exist they sit side by side in the row
		// under the status. A null block is skipped, leaving the other alone in that row.
		consts.gridwidth = 1;
		if( panSFPInfo != null ) {
			panConfig.add( panSFPInfo, consts );
		}
		if( panDDInfo != null ) {
			panConfig.add( panDDInfo, consts );
		}
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add( Box.createGlue(), consts );

		return panel;
	}

	/**
	 * Builds a panel from two global buttons, PortReset and SetDefault, in that order. Both are
	 * taken from agentNode with the same prefix and suffix as the property pages.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix)
	{
		// 全局按钮
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add( agentNode.getMibProperty("PortReset", prefix, suffix).getMibButton(true) );
		vtGlobalButtons.add( agentNode.getMibProperty("SetDefault", prefix, suffix).getMibButton(true) );

		MibFunctionPanel panFunction = new MibFunctionPanel(vtGlobalButtons);
		return panFunction;
	}

	@Override
	protected LED_NAME[] getLedNames()
	{
		// Lists the eight LEDs for this card in a fixed order. getLedIcon has a case for each of
		// them.
		LED_NAME[] ledNames = new LED_NAME[] {
				LED_NAME.Power, LED_NAME.SYS, LED_NAME.FX_Link, LED_NAME.Alarm,
				LED_NAME.UTP_Link, LED_NAME.UTP_100, LED_NAME.UTP_Full, LED_NAME.Test};
		return ledNames;
	}

	/**
	 * Maps one LED to an icon from current MIB values. Power is always green. FX_Link, SYS and the
	 * three UTP LEDs are green when their condition holds, and Alarm and Test are red when on.
	 * Every break falls through to LED_BLACK at the end, as does any LED not handled here.
	 */
	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LED_NAME ledName, boolean isFlashLed)
	{
		switch( ledName )
		{
		case FX_Link:
			// 光接口 LINK:端口开通，则显示亮绿灯，否则暗灭
			boolean isFxLinkUp = agentNode.isMibPropertyInCondition(oidPrefix + "FxLink" + oidSuffix, "up");
			if( isFxLinkUp ) {
				return LedPanel.LED_GREEN;
			}
			break;

		case SYS:
			// SYS 绿灯：SYSLed 为 on 时亮绿灯；否则暗灭
			boolean isSysOn = agentNode.isMibPropertyInCondition(oidPrefix + "SYSLed" + oidSuffix, "on");
			if( isSysOn ) {
				return LedPanel.LED_GREEN;
			}
			break;

		case UTP_Link:
			// UTP-Link 绿灯：端口开通，则显示亮绿灯，否则暗灭
			boolean isUtpLinkUp = agentNode.isMibPropertyInCondition(oidPrefix + "UtpLink" + oidSuffix, "up");
			if( isUtpLinkUp ) {
				return LedPanel.LED_GREEN;
			}
			break;

		// Both reads must match. For example, a UtpLink of "down" with a UtpSpeedSTS of "speed100"
		// still gives black, because the stale speed value alone is not enough.
		case UTP_100:
			// UTP-100 绿灯：端口开通且为100M，则显示亮绿灯，否则暗灭
			boolean isUtpLinkUp2 = agentNode.isMibPropertyInCondition(oidPrefix + "UtpLink" + oidSuffix, "up");
			boolean isUtp100M = agentNode.isMibPropertyInCondition(oidPrefix + "UtpSpeedSTS" + oidSuffix, "speed100");
			if( isUtpLinkUp2 && isUtp100M ) {
				return LedPanel.LED_GREEN;
			}
			break;

		// Same pattern as UTP_100: the link must be "up" and UtpDuplexSTS must be "full";
		// otherwise the LED is black.
		case UTP_Full:
			// UTP-Full 绿灯：端口开通且当前为全双工模式，则显示亮绿灯，否则暗灭
			boolean isUtpLinkUp3 = agentNode.isMibPropertyInCondition(oidPrefix + "UtpLink" + oidSuffix, "up");
			boolean isUtpFull = agentNode.isMibPropertyInCondition(oidPrefix + "UtpDuplexSTS" + oidSuffix, "full");
			if( isUtpLinkUp3 && isUtpFull ) {
				return LedPanel.LED_GREEN;
			}
			break;

		// Returns green without reading any MIB property, so this LED is lit whenever an icon is
		// asked for.
		case Power:
			// Power 绿灯：始终显示绿灯
			return LedPanel.LED_GREEN;

		// Alarm and Test use the red icon instead of green. Any value other than "on" leaves them
		// black.
		case Alarm:
			// ALARM 红灯：AlarmLed 为 on 时亮红灯，否则暗灭
			boolean isAlarmOn = agentNode.isMibPropertyInCondition(oidPrefix + "AlarmLed" + oidSuffix, "on");
			if( isAlarmOn ) {
				return LedPanel.LED_RED;
			}
			break;

		case Test:
			// TEST 红灯：TestLed 为 on 时亮红灯，否则暗灭
			boolean isTestOn = agentNode.isMibPropertyInCondition(oidPrefix + "TestLed" + oidSuffix, "on");
			if( isTestOn ) {
				return LedPanel.LED_RED;
			}
			break;

		default:
			break;
		}

		// 默认为灭灯
		return LedPanel.LED_BLACK;
	}
}
