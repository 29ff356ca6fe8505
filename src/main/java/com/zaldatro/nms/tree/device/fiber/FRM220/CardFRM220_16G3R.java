/*
 * Builds the management view of one FRM220 card: property tabs, a function-button panel and LED
 * icons, all driven by MIB values looked up through the inherited agentNode by prefix, name and
 * suffix. getPropertiesPanels reads the work mode and each fiber's DD and DDStatus values, then
 * calls the private tab builders. Each builder lists one fiber fewer in protection mode. On the
 * device tab, ProtocolForm and ComboBoxProtocolListener tie each channel's protocol selector to
 * its rate selector, using a fixed protocol-to-rate table and the protocol list loaded in the
 * constructor. The flashing getLedIcon maps LED status values and a tick counter to icons.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CardFRM220_16G3R extends SlotFRM220 {
	/**
	 * Protocol names offered by the Protocol1 MIB property. Both channel protocol combos use this
	 * list, and the rate lookups walk it, so its entries decide which rate lists get combined.
	 */
	private Vector<String> vtAllProtocols;

	public CardFRM220_16G3R(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220.Card cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
		
		String prefix = cardType.getOIDPrefix();
		// Read once at construction from the Protocol1 template's value options; the Protocol2
		// combo on the non-protection device page is filtered against this same list.
		vtAllProtocols = agentNode.getMibTemplate(prefix + "Protocol1").vtValueOptions;
	}

	/**
	 * Builds the tabs in fixed order: Device, Fiber, then RxPower and SFP only when some fiber
	 * needs them. Each builder runs in its own try, so an exception in one replaces just that tab
	 * with an empty page of the same title and the others still appear.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String prefix, String suffix) {
		EmsAgent_FRM220.Card cardType = getCardType();
		int fnum = cardType.getInterfaceNumFiber();
		// In protection work mode the last fiber is not listed, and every builder drops it from
		// its count too: a card reporting 4 fibers shows fibers 1 to 3.
		boolean isModeProtect = agentNode.isMibPropertyInCondition(prefix + "WorkMode" + suffix, "protection");
		if (isModeProtect){
			fnum -= 1;
		}
		Vector<MibConfigPanel> vtPanels = new Vector<>();
		try {
			vtPanels.add(getPropPanelDevice(Language.Device, cardType, prefix, suffix, isModeProtect));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}
		try {
			vtPanels.add(getPropPanelFiber(Language.Fiber, cardType, prefix, suffix, isModeProtect));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}
		
		boolean isConnector = false;//光口是否是可插拔
		boolean isDDM = false;//光口是否有DDM
		// One pass decides both optional tabs. A fiber whose DD value is "yes" turns on the SFP
		// tab. If that same fiber's DDStatus is also "yes", the RxPower tab is turned on and the
		// scan stops, since both flags are then settled.
		for (int i = 1; i <= fnum; i++) {
			if (agentNode.getMibPropertyValue(prefix + "Fx" + i + "DD" + suffix).equalsIgnoreCase("yes")) {
				isConnector = true;
				if (agentNode.getMibPropertyValue(prefix + "Fx" + i + "DDStatus" + suffix).equalsIgnoreCase("yes")) {
					isDDM = true;
					break;
				}
			}
		}
		if (isDDM) {
			try {
				vtPanels.add(getPropPanelRxPower(Language.RxPower2, cardType, prefix, suffix, isModeProtect));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.RxPower2));
			}
		}
		
		if (isConnector) {
			try {
				vtPanels.add(getPropPanelSFP(Language.SFP, cardType, prefix, suffix, isModeProtect));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}
		}

		return vtPanels;
	}

	/**
	 * Device tab: a status row on top and a settings block below. The protection flag swaps the
	 * per-channel status and the two-channel settings table for a single data-rate layout with
	 * working-path controls.
	 */
	private MibConfigPanel getPropPanelDevice(String msg, EmsAgent_FRM220.Card cardType, String prefix, String suffix,
			boolean isModeProtect) {//槽位-设备
		MibConfigPanel panel = new MibConfigPanel(msg);

		// Status Panel
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		// The same DataRate1Status property is relabelled: a single data rate in protection mode,
		// channel 1 otherwise.
		MibProperty propRate1Status = agentNode.getMibProperty("DataRate1Status", prefix, suffix);//速率通道1状态
		if (isModeProtect) {
			panStatus.add(agentNode.getMibProperty("WorkingPathStatus", prefix, suffix).getMibForm());
			propRate1Status.displayedName = Language.DataRate;
			panStatus.add(propRate1Status.getMibForm());
		} else {
			propRate1Status.displayedName = Language.DataRateChannel1;
			panStatus.add(propRate1Status.getMibForm());
			panStatus.add(agentNode.getMibProperty("DataRate2Status", prefix, suffix, null, Language.DataRateChannel2).getMibForm());
		}
		panStatus.add(agentNode.getMibProperty("Temperature", prefix, suffix).getMibForm());

		// Config Panel
		JPanel panDevice = panel.getMibHorizonPanel();
		panDevice.add(agentNode.getMibProperty("DeviceActive", prefix, suffix).getMibItem(false));

		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(panDevice);
		panSetting.add(Box.createVerticalStrut(10));

		// The settings table has a single row with an empty row name; each entry added to
		// vtRowData1 is one column.
		Vector<Vector<MibPropertyForm>> vtData1 = new Vector<>();
		Vector<String> rowName1 = new Vector<>();
		rowName1.add("");
		Vector<MibPropertyForm> vtRowData1 = new Vector<>();
		vtRowData1.add(agentNode.getMibProperty("WorkMode", prefix, suffix).getMibColumn());
		MibProperty propP1 = agentNode.getMibProperty(prefix + "Protocol1" + suffix, Language.Protocol);//protocol1
		MibPropertyForm formRate1 = agentNode
				.getMibProperty(prefix + "Rate1" + suffix, Language.Rate).getMibColumn();//rate1
		// ProtocolForm needs the rate column so it can set the protocol from the current rate and
		// rewrite the rate options when the protocol changes. The same formRate1 object is then
		// added to the row after the protocol form.
		ProtocolForm formPro1 = new ProtocolForm(propP1, formRate1);
		// Protection mode gives five entries in the order WorkMode, SemiActive, WorkingPath,
		// protocol, rate; the protocol and rate at positions 3 and 4 are the data-rate pair.
		if (isModeProtect) {
			vtRowData1.add(agentNode.getMibProperty("SemiActive", prefix, suffix).getMibColumn());
			vtRowData1.add(agentNode.getMibProperty("WorkingPath", prefix, suffix).getMibColumn());
			vtRowData1.add(formPro1.getProtocolForm());
			vtRowData1.add(formRate1);
			vtData1.add(vtRowData1);
			
			String name[] = { Language.DataRate };
			int cnum[][] = { { 3, 2, 0 } };
			panSetting.add(panel.getMibHorizonTable_MergeColumn(name, cnum, false, 0,"", null, rowName1, null, vtData1));
		} else {
			MibProperty propP2 = agentNode.getMibProperty(prefix + "Protocol2" + suffix, Language.Protocol);
			MibPropertyForm formRate2 = agentNode
					.getMibProperty(prefix + "Rate2" + suffix, Language.Rate).getMibColumn();//rate2
			ProtocolForm formPro2 = new ProtocolForm(propP2, formRate2);
			
			vtRowData1.add(formPro1.getProtocolForm());
			vtRowData1.add(formRate1);
			vtRowData1.add(agentNode.getMibProperty(prefix + "Channel1Active" + suffix, Language.Active2).getMibColumn());//通道1状态
			vtRowData1.add(formPro2.getProtocolForm());
			vtRowData1.add(formRate2);
			vtRowData1.add(agentNode.getMibProperty(prefix + "Channel2Active" + suffix, Language.Active2).getMibColumn());//通道2状态
			vtData1.add(vtRowData1);
			
			// Seven entries: WorkMode, then protocol, rate and active for channel 1, then the same
			// for channel 2. Each cnum row pairs with one name, so the two arrays must stay the
			// same length and order.
			String name[] = { Language.DataRateChannel1, Language.DataRateChannel2 };
			int cnum[][] = { { 1, 3, 0 }, { 0, 3, 0 } };
			panSetting.add(panel.getMibHorizonTable_MergeColumn(name, cnum, false, 0,"", null, rowName1, null, vtData1));
		}

		// 屏幕显示扩展
		JPanel panConfig = panel.getConfigurationPanel();
		// gridwidth 0 is GridBagConstraints.REMAINDER, so the status panel fills a row by itself.
		// The settings panel then takes one cell, and the glue ends that row; with weighty 1 that
		// row takes the spare height.
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth=0;
		panConfig.add(panStatus, consts);
		consts.gridwidth=1;
		panConfig.add(panSetting, consts);
		consts.weighty=1;
		consts.gridwidth=0;
		panConfig.add(Box.createGlue(),consts);

		return panel;
	}

	/*
	 * 光口
	 */
	private MibConfigPanel getPropPanelFiber(String msg, EmsAgent_FRM220.Card cardType, String prefix, String suffix,
			boolean isModeProtect) {
		// Fiber tab: two tables with one row per listed fiber, numbered from 1, one for status and
		// one for settings. The "%s" in each property name takes the fiber number from the
		// argument array, matching the "Fx" + i names built by hand elsewhere; fiber 2 gives
		// Fx2Link.
		int fnum = cardType.getInterfaceNumFiber();
		if (isModeProtect)
			fnum -= 1;
		MibConfigPanel panel = new MibConfigPanel(msg);

		// StatusPanel
		Vector<String> rowName = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<>();
		for (int i = 1; i <= fnum; i++) {
			rowName.add(Language.Fiber + " " + i);
			Vector<MibPropertyForm> vtRowData = new Vector<>();
			vtRowData.add(agentNode.getMibProperty("Fx%sLink", prefix, suffix, new Object[] { i }, null).getMibColumn());//连接状态异常光口
			vtRowData.add(agentNode.getMibProperty("Fx%sCDRLocked", prefix, suffix, new Object[] { i }, null).getMibColumn());//状态
			vtRowData.add(agentNode.getMibProperty("Fx%sTxFault", prefix, suffix, new Object[] { i }, null).getMibColumn());//发送故障异常光口
			vtRowData.add(agentNode.getMibProperty("Fx%sDD", prefix, suffix, new Object[] { i }, null).getMibColumn());//数字诊断中断
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus", prefix, suffix, new Object[] { i }, null).getMibColumn());//数字诊断体状态-
			vtData.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowName, vtData);

		// ConfigPanel
		Vector<String> rowNameSetting = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataSetting = new Vector<>();
		for (int i = 1; i <= fnum; i++) {
			rowNameSetting.add(Language.Fiber + " " + i);
			Vector<MibPropertyForm> vtRowData = new Vector<>();
			vtRowData.add(agentNode.getMibProperty("Fx%sLbsetting", prefix, suffix, new Object[] { i }, null).getMibColumn());//光口环回
			vtRowData.add(agentNode.getMibProperty("Fx%sLFPT", prefix, suffix, new Object[] { i }, null).getMibColumn());//本地错误插入
			vtRowData.add(agentNode.getMibProperty("Fx%sALSMode", prefix, suffix, new Object[] { i }, null).getMibColumn());//激光安全关闭模式
			vtRowData.add(agentNode.getMibProperty("Fx%sLinkAlarm", prefix, suffix, new Object[] { i }, null).getMibColumn());//连接告警
			vtDataSetting.add(vtRowData);
		}
		JPanel panSetting = panel.getMibHorizonTable(Language.Setting, rowNameSetting, vtDataSetting);

		// 屏幕显示扩展
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth=0;
		panConfig.add(panStatus, consts);
		consts.gridwidth=1;
		panConfig.add(panSetting, consts);
		consts.weighty=1;
		consts.gridwidth=0;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/*
	 * RxPower
	 */
	private MibConfigPanel getPropPanelRxPower(String msg, EmsAgent_FRM220.Card cardType, String prefix, String suffix,
			boolean isModeProtect) {
		// RxPower tab: one titled box per fiber whose DDStatus is "yes", so a fiber without live
		// diagnostics gets no box even though the tab exists.
		int fnum = cardType.getInterfaceNumFiber();
		if (isModeProtect)
			fnum -= 1;
		MibConfigPanel panel = new MibConfigPanel(msg);
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		// Default gridx and gridwidth on this constraint place the fiber boxes side by side in a
		// single row.
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		for (int i = 1; i <= fnum; i++) {
			if (agentNode.getMibPropertyValue(prefix + "Fx" + i + "DDStatus" + suffix).equalsIgnoreCase("yes")) {
				// GridLayout(0, 1) stacks the fields in one column, with as many rows as fields
				// added.
				JPanel panSFPInfo = panel.new ConfigPanel(Language.Fiber + " " + i, new GridLayout(0, 1));
				// These properties use prefix + "Fx" + i as their prefix, so each name resolves to
				// that fiber's own entries.
				panSFPInfo.add(agentNode.getMibProperty("RxPowerStatusAlarm", prefix + "Fx" + i, suffix).getMibItem());
				//LOS告警
				panSFPInfo.add(
						agentNode.getMibProperty("LosAssertAlarm", prefix + "Fx" + i, suffix, null, "*").getMibItem());
				//接收功率预警阈值
				panSFPInfo.add(agentNode.getMibProperty("RxPowerWarningThreshold", prefix + "Fx" + i, suffix, null, "**").getMibItem());
				//接收功率告警阈值
				panSFPInfo.add(agentNode.getMibProperty("RxPowerAlarmThreshold", prefix + "Fx" + i, suffix, null, "**").getMibItem());
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth=0;
		panConfig.add(panFiberInfo, consts);
		consts.gridwidth=0;
		// The red * and ** footnotes explain the markers passed as the fifth argument to the LOS
		// and threshold properties above.
		panConfig.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> "+Language.Msg8+"</HTML>"), consts);
		consts.gridwidth=0;
		panConfig.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp**</FONT> "+Language.Msg222+"</HTML>"), consts);
		consts.weighty=1;
		consts.gridwidth=0;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/*
	 * 可插拔模块信息
	 */
	private MibConfigPanel getPropPanelSFP(String msg, EmsAgent_FRM220.Card cardType, String prefix, String suffix,
			boolean isModeProtect) {
		// SFP tab: a DD/DDStatus table for every listed fiber, then an info box only for fibers
		// whose DD is "yes". Within a box, diagnostic readings are added only when DDStatus is
		// also "yes", so a module without them shows vendor and link data alone.
		int fnum = cardType.getInterfaceNumFiber();
		if (isModeProtect)
			fnum -= 1;
		MibConfigPanel panel = new MibConfigPanel(msg);

		// SFP Info
		Vector<String> rowNameStatus = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<>();
		for (int i = 1; i <= fnum; i++) {
			rowNameStatus.add(Language.Fiber + " " + i);
			Vector<MibPropertyForm> vtRowData = new Vector<>();
			vtRowData.add(agentNode.getMibProperty("Fx%sDD", prefix, suffix, new Object[] { i }, null).getMibColumn());//数字诊断中断
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus", prefix, suffix, new Object[] { i }, null).getMibColumn());//数字诊断体状态-有效
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameStatus, vtDataStatus);

		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		for (int i = 1; i <= fnum; i++) {
			String sFiberNo = Language.Fiber + " " + i;
			if (agentNode.getMibPropertyValue(prefix + "Fx" + i + "DD" + suffix).equalsIgnoreCase("yes")) {
				JPanel panSFPInfo = panel.new ConfigPanel(sFiberNo + " " + Language.SFPInfo, new GridLayout(0, 1));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDVendor", prefix, suffix, new Object[] { i }, null)
						.getMibForm(2));//厂商
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPartNo", prefix, suffix, new Object[] { i }, null)
						.getMibForm(2));//类型
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDFiberType", prefix, suffix, new Object[] { i }, null)
						.getMibForm(2));//光纤类型
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen", prefix, suffix, new Object[] { i }, null)
						.getMibForm(2));//波长
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen2", prefix, suffix, new Object[] { i }, null)
						.getMibForm(2));//波长2
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLinkLen", prefix, suffix, new Object[] { i }, null)
						.getMibForm(2));//传输距离
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLenUnit", prefix, suffix, new Object[] { i }, null)
						.getMibForm(2));//传输距离单位
				
				// Checked per fiber, independently of the tab-level flags computed in
				// getPropertiesPanels.
				if (agentNode.getMibPropertyValue(prefix + "Fx" + i + "DDStatus" + suffix).equalsIgnoreCase("yes")) {//数字诊断体状态
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, JLabel.CENTER));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTxPWR", prefix, suffix, new Object[] { i }, null)
							.getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxPWR", prefix, suffix, new Object[] { i }, null)
							.getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxSens", prefix, suffix, new Object[] { i }, null)
							.getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPWRMargin", prefix, suffix, new Object[] { i }, null)
							.getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sRxPowerStatus", prefix, suffix, new Object[] { i }, null)
							.getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTemp", prefix, suffix, new Object[] { i }, null)
							.getMibForm(2));
				}
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// Both panels use REMAINDER width, so the status table and the row of fiber boxes each
		// take a full row.
		consts.gridwidth=0;
		panConfig.add(panStatus, consts);
		panConfig.add(panFiberInfo, consts);
		consts.weighty=1;
		consts.gridwidth=0;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/*
	 * 功能按钮
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		// Two global buttons, PortReset then SetDefault, handed to MibFunctionPanel in that order.
		Vector<JPanel> vtGlobalButtons = new Vector<>();
		//复位端口----设置缺省
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", prefix, suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetDefault", prefix, suffix).getMibButton(true));
		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * 返回槽位LED面板上的信号灯名称集合
	 */
	@Override
	protected LedPanel.LED_NAME[] getLedNames() {		
		// The array length is the number of LEDs drawn; each name is later passed to the flashing
		// getLedIcon to choose its colour.
		return new LedPanel.LED_NAME[] { LedPanel.LED_NAME.Power, LedPanel.LED_NAME.System, LedPanel.LED_NAME.Mode,
				LedPanel.LED_NAME.Test, LedPanel.LED_NAME.FX1_Link, LedPanel.LED_NAME.FX2_Link,
				LedPanel.LED_NAME.FX3_Link, LedPanel.LED_NAME.FX4_Link };//返回多少就画多少个灯
	}

	/**
	 * 返回静态信号灯对应的图标
	 */
	@Override
	protected ImageIcon getLedIcon(String prefix, String suffix, LedPanel.LED_NAME name, boolean active) {
		return null;
	}

	/**
	 * 返回动态闪烁信号灯对应的图标，每次定时调度，以flashCount作参数
	 */
	@Override
	protected ImageIcon getLedIcon(String prefix, String suffix, LedPanel.LED_NAME name, int flashCount) {
		// Called on every timer tick with flashCount; blinking comes from taking flashCount modulo
		// a period and lighting only part of it. Any case that does not return falls through to
		// LED_BLACK, the unlit lamp.
		switch (name) {
		case Power: {
			if (agentNode.isMibPropertyInCondition(prefix + "PowerLed" + suffix, "on")) {
				return LedPanel.LED_GREEN;
			} else if (agentNode.isMibPropertyInCondition(prefix + "PowerLed" + suffix, "flash")) {
				// Period 20, lit for 10: flashCount 25 gives 5 and shows green, while 35 gives 15
				// and shows black.
				if ((flashCount % 20) < 10) {
					return LedPanel.LED_GREEN;
				}
			}
			break;
		}
		case System: {//工作中
			if (agentNode.isMibPropertyInCondition(prefix + "SystemLed" + suffix, "on")) {
				return LedPanel.LED_GREEN;
			}
			break;
		}
		case Test: {
			if (agentNode.isMibPropertyInCondition(prefix + "TestLed" + suffix, "on")) {
				return LedPanel.LED_RED;
			}
			break;
		}
		case Mode: {
			if (agentNode.isMibPropertyInCondition(prefix + "ModeLed" + suffix, "on")) {
				return LedPanel.LED_GREEN;
			}
			break;
		}
		case FX1_Link:
		case FX2_Link:
		case FX3_Link:
		case FX4_Link: {
			// The LED's interface index picks which fiber's Led property to read. Unlike the cases
			// above, these values are matched with case-sensitive equals.
			int fx = name.getInterfaceIndex();
			String fxLinkStatus = agentNode.getMibPropertyValue(prefix + "Fx" + fx + "Led" + suffix);
			if (fxLinkStatus.equals("on")) {
				return LedPanel.LED_GREEN;
			} else if (fxLinkStatus.equals("lb")) {
				// "lb" alternates every tick and "link-up" blinks 5 on, 5 off. "working-path" is
				// lit for 30 of every 32 ticks: flashCount 62 gives 30 and is dark, 63 gives 31
				// and is dark, and 64 gives 0 and is lit again.
				if (flashCount % 2 == 0) {
					return LedPanel.LED_GREEN;
				}
			} else if (fxLinkStatus.equals("link-up")) {
				if (flashCount % 10 < 5) {
					return LedPanel.LED_GREEN;
				}
			} else if (fxLinkStatus.equals("working-path")) {
				if (flashCount % 32 < 30) {
					return LedPanel.LED_GREEN;
				}
			}
			break;
		}
		default: {
			break;
		}
		}
		return LedPanel.LED_BLACK;
	}	
	
	/**
	 * Couples one protocol combo with its rate column: the protocol follows the stored rate, and
	 * the rate options follow the chosen protocol.
	 */
	private class ProtocolForm {//协议 + 速率
		private MibPropertyForm formProto;//协议
		private MibPropertyForm formRate;//速率

		public ProtocolForm(MibProperty prop, MibPropertyForm rate) {
			formProto = prop.getMibColumn(false, true, null);//协议
			formRate = rate;//速率
			init();
		}

		/**
		 * Order matters. The protocol is first set from the current rate, then read back from the
		 * combo, and the rate options are updated once by hand. Only then is the listener
		 * attached, so setting the initial value does not pass through it.
		 */
		private void init() {
			refreshProtocolByRate(formProto, formRate.getOIDValue());
			String p = "";
			// The protocol is read from the first JComboBox among the form's components; p keeps
			// its initial value if there is none.
			for (Component comp : formProto.getComponents()) {
				if (comp instanceof JComboBox) {//如果是协议
					p = ((JComboBox<?>) comp).getSelectedItem().toString();
					break;
				}
			}
			formRate.updateComboBoxOption(getFilterRatesByProtocol(p), null);
			formProto.addComboBoxItemListener(new ComboBoxProtocolListener(formRate));
			formProto.setValueEnabled(true);
		}
		public MibPropertyForm getProtocolForm() {
			return formProto;
		}
	}

	/**
	 * Re-filters one rate column whenever the user picks a new protocol.
	 */
	private class ComboBoxProtocolListener implements ItemListener{//选择协议
		private MibPropertyForm formRate;

		public ComboBoxProtocolListener(MibPropertyForm form) {
			formRate = form;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			// Swing sends DESELECTED for the old item and SELECTED for the new one; reacting only
			// to SELECTED updates the rate options once per change.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				JComboBox<?> box=(JComboBox<?>) e.getSource();
				formRate.updateComboBoxOption(getFilterRatesByProtocol(
						box.getSelectedItem().toString()), null);
			}
		}
	}

	/**
	 * Collects, in list order, the rates of every protocol in vtAllProtocols except the given one;
	 * this is what the rate column receives. With protocols ethernet and obsai and "obsai"
	 * selected, the result is rate10GE, rate1GE, rate2500X.
	 */
	private String[] getFilterRatesByProtocol(String protocol) {
		Vector<String> vtFilter = new Vector<String>();
		for (String ele : vtAllProtocols) {
			if (!ele.equals(protocol)) {
				String [] protocolRates = getProtocolRates(ele);
				for(String add : protocolRates){
					vtFilter.add(add);
				}
			}
		}
		return vtFilter.toArray(new String[vtFilter.size()]);
	}

	/**
	 * Finds the protocol whose rate list contains the given rate and stores it in the protocol
	 * form; "x5CPRI" selects "cpri". The break leaves only the inner loop, so a rate listed under
	 * several protocols would resolve to the last of them. With no match, setValue keeps its
	 * starting value.
	 */
	private void refreshProtocolByRate(MibPropertyForm formProto, String rate) {
		String setValue = "";
		for (String ele : vtAllProtocols) {
			String[] protocolRates = getProtocolRates(ele);
			for (String r : protocolRates){
				if (r.equals(rate)) {
					setValue = ele;
					break;
				}
			}
		}
		formProto.setOIDValue(setValue);
	}

	/**
	 * Fixed protocol-to-rate table, used by the filter and by the reverse lookup in
	 * refreshProtocolByRate. Names are compared exactly, and any other protocol yields null, which
	 * both callers iterate directly, so every entry of vtAllProtocols must be one listed here.
	 */
	private String[] getProtocolRates(String protocol) {
		if (protocol.equals("ethernet")) {
			return new String[] { "rate10GE", "rate1GE", "rate2500X" };
		} else if (protocol.equals("sonet-sdh")) {
			return new String[] { "oc192-STM64", "oc192-STM16", "oc24", "oc12-STM4" };
		} else if (protocol.equals("fiber-channel")) {
			return new String[] { "rate16GFC", "rate10GFC", "rate8GFC", "rate4GFC", "rate2GFC", "rate1GFC" };
		} else if (protocol.equals("cpri")) {
			return new String[] { "x20CPRI", "x16CPRI", "x10CPRI", "x8CPRI", "x5CPRI", "x4CPRI", "x2CPRI", "x1CPRI" };
		} else if (protocol.equals("obsai")) {
			return new String[] { "x8OBSAI", "x4OBSAI", "x2OBSAI", "x1OBSAI" };
		} else if (protocol.equals("otu")) {
			return new String[] { "rate10GE-OTU2e", "rate10GE-OTU1e", "stm64-OTU2", "stm16-OTU1", "rate10GFC-OTU2" };
		} else if (protocol.equals("odu")) {
			return new String[] { "rate10GE-ODU2e", "rate10GE-ODU1e", "stm64-ODU2", "stm16-ODU1" };
		} else if (protocol.equals("sdi-other")) {
			return new String[] { "hd-SDI", "rate3G-SDI", "rate6G-SDI", "rate12G-SDI" };
		}
		return null;
	}
}
