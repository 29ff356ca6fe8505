package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.RrdOperator;
import java.util.Vector;

/**
 * Builds alarm events for FRM220 cards by reading MIB values named oidPrefix + property +
 * oidSuffix and adding one event to vtAlarmEvents per matched condition set; each card type has
 * separate major, minor, warning and testing passes that share one severity per pass.
 */
public class EmsAgentFRM220 extends NMSAgentImpl {

	//FXO/FXS4接口告警
	private void cardFXOFXS4_alarm(int rack, int slot, int side, CardType cardType, String oidPrefix, String oidSuffix, String location, Vector<NMSAlarmEventImpl> vtAlarmEvents){
		//fiber链路status
		NMSDeviceAlarmImpl alarmFxLink = getAlarm(rack, slot, side, 3, 1);
		// The fiber link is reported only while the fiber port is active, so a port switched off
		// does not raise a link-down alarm.
		if(alarmFxLink.isEnable) {
			String[][] conditionFiber = new String[][] {
				{oidPrefix + "FxPortActive" + oidSuffix, "enable"},
				{oidPrefix + "FxLink" + oidSuffix, "down"}
			};
			addAlarmEvent(vtAlarmEvents, conditionFiber, alarmFxLink.getServerityObject(), location, Language.AlarmMsg137);
		}
		
		//fiber通道遥表信号FEF开
		NMSDeviceAlarmImpl alarmFiberFEFOn = getAlarm(rack, slot, side, 20, 1); 
		// Far End Fault is a single-condition check, unlike the link check, and does not depend on
		// the port being active.
		if(alarmFiberFEFOn.isEnable) {
			String[][] condition = new String[][] {
				{oidPrefix + "FxFEF" + oidSuffix, "detected"}
			};
			addAlarmEvent(vtAlarmEvents, condition, alarmFiberFEFOn.getServerityObject(), location, Language.AlarmMsg141);
		}
		
		//fiber接收功率低于告警门限
		String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix + "DDRxPwr" + oidSuffix));
		NMSDeviceAlarmImpl alarmFiberRxPowerLow  = getAlarm(rack, slot, side, 12, 1); 
		// The threshold test lives in the alarm object, so whether a disabled alarm can still fire
		// depends on isFiberRxPowerLow; there is no isEnable guard here.
		if(alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
			addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), location, Language.AlarmMsg142);
		}
		
		//fiber接收功率超过允许范围（接收功率-接收灵敏度）
		String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix + "DDRxSens" + oidSuffix));
		NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(rack, slot, side, 13, 1);
		// Takes both received power and sensitivity because the allowed range is measured as power
		// minus sensitivity; both strings have their units stripped first.
		if(alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens)) {
			addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), location, Language.AlarmMsg143);
		}
		
		//fiber温度超过门限值
		String fiberTemp = RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix + "DDTemp" + oidSuffix));
		NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(rack, slot, side, 14, 1); 
		// The temperature alarm fires at or above the configured parameter, so a reading equal to
		// the threshold already counts.
		if(alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
			addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location, Language.AlarmMsg144);
		}
	}
	
	/**
	 * 对FOM04卡主要告警产生事件进行判断并加入到告警事件中
	 * @param vtAlarmEvents
	 * @param cardType
	 * @param oidPrefix
	 * @param oidSuffix
	 * @param location
	 * @param severity
	 */
	private void cardFOM04_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		// Interface counts come from the card type, so the same checks cover every FOM04 variant;
		// a count of 0 makes the loop calls add nothing.
		int fiberNum = cardType.getInterfaceNumFiber();
		
		int e1Num = cardType.getInterfaceNumE1();
		int utpNum = cardType.getInterfaceNumUTP();
		
		//fiber链路
		boolean isFxAllDown = this.isMibPropInConditionMultiIndex(oidPrefix + "Fx%sRxLink" + oidSuffix, "down", 1, fiberNum);
		// Raised once for the whole card, only when every fiber port 1..fiberNum reports down; a
		// single down port is left to the per-port warning in cardFOM04_alarmWarning.
		if(isFxAllDown) {
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg68);
		}
		
		//E1支路状态
		String[][] ConditionE1CH = new String[][] {
			{oidPrefix + "E1T1CH%sActive" + oidSuffix, "enable"},
			{oidPrefix + "E1T1CH%sLink" + oidSuffix, "down"}
		};
		// Each %s in the OID template is replaced by channel 1..e1Num, and an event is raised for
		// each channel where all rows match.
		this.addAlarmEventMutiInterface(vtAlarmEvents, ConditionE1CH, severity, location, Language.AlarmMsg58, 1, e1Num);
		
		//串口连接异常
		String[][] conditionRS232 = new String[][] {
			{oidPrefix + "RS232Active" + oidSuffix, "enable"},
			{oidPrefix + "RS232DataActive" + oidSuffix, "off"},
		};
		this.addAlarmEvent(vtAlarmEvents, conditionRS232, severity, location, Language.AlarmMsg60);
		
		//检测UTP连接异常
		String[][] conditionLan = new String[][] {
			{oidPrefix + "Utp%sActive" + oidSuffix, "enable"},
			{oidPrefix + "Utp%sLink" + oidSuffix, "down"}
		};
		// A single UTP port uses a message without a port number; several ports use the numbered
		// message.
		Language.LangObject msgUTP = utpNum == 1 ? Language.AlarmMsg30 : Language.AlarmMsg76;
		this.addAlarmEventMutiInterface(vtAlarmEvents, conditionLan, severity, location, msgUTP, 1, utpNum);

	}
	
	/**
	 * 对FOM04卡次要告警产生事件进行判断并加入到告警事件中
	 * @param vtAlarmEvents
	 * @param cardType
	 * @param oidPrefix
	 * @param oidSuffix
	 * @param location
	 * @param severity
	 */
	private void cardFOM04_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		int e1Num = cardType.getInterfaceNumE1();
		
		//板卡工作电源异常
		String[][] conditionPower = new String[][] {
			{oidPrefix + "PWR%s" + oidSuffix, "fail"}
		};
		// Fixed at two power inputs, PWR1 and PWR2, no matter what the card type reports.
		this.addAlarmEventMutiInterface(vtAlarmEvents, conditionPower, severity, location, Language.AlarmMsg75, 1, 2);
		
		//远端供电异常
		this.addAlarmEvent(vtAlarmEvents, oidPrefix + "RemotePWR" + oidSuffix, "abnormal", severity, location, Language.AlarmMsg49);
		
		//E1 AIS告警
		String[][] conditionE1ChAIS = new String[][] {
			{oidPrefix + "E1T1CH%sRevAIS" + oidSuffix, "on"}
		};
		this.addAlarmEventMutiInterface(vtAlarmEvents, conditionE1ChAIS, severity, location, Language.AlarmMsg27, 1, e1Num);
		
		//E1 BVP告警
		String[][] conditionE1ChBVP = new String[][] {
			{oidPrefix + "E1T1CH%sBVPError" + oidSuffix, "error"}
		};
		this.addAlarmEventMutiInterface(vtAlarmEvents, conditionE1ChBVP, severity, location, Language.AlarmMsg55, 1, e1Num);
		
		//出现误码
		boolean isESError =  isMibPropNotInCondition(oidPrefix + "ESCounter" + oidSuffix, "0");
		if(isESError) {
			this.addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg64);
		}
		
	}
	
	/**
	 * 对FOM04卡预警告警产生事件进行判断并加入到告警事件中
	 * @param vtAlarmEvents
	 * @param cardType
	 * @param oidPrefix
	 * @param oidSuffix
	 * @param location
	 * @param severity
	 */
	private void cardFOM04_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		int fiberNum = cardType.getInterfaceNumFiber();
		int e1Num = cardType.getInterfaceNumE1();
		int utpNum = cardType.getInterfaceNumUTP();
		
		//Fx接收光端中断
		String[][] conditionFxLink = new String[][] {
			{oidPrefix + "Fx%sRxLink" + oidSuffix, "down"}
		};
		this.addAlarmEventMutiInterface(vtAlarmEvents, conditionFxLink, severity, location, Language.AlarmMsg56, 1, fiberNum);
		
		//E1通道去活
		String[][] conditionE1Ch = new String[][] {
			{oidPrefix + "E1T1CH%sActive" + oidSuffix, "disable"}
		};
		this.addAlarmEventMutiInterface(vtAlarmEvents, conditionE1Ch, severity, location, Language.AlarmMsg7, 1, e1Num);
		
		//串口通道去活
		String[][] conditionRS232 = new String[][] {
			{oidPrefix + "RS232Active" + oidSuffix, "disable"}
		};
		this.addAlarmEvent(vtAlarmEvents, conditionRS232, severity, location, Language.AlarmMsg61);
		
		//UTP通道去活
		String[][] conditionUTP = new String[][] {
			{ oidPrefix + "Utp%sActive" + oidSuffix, "disable"}
		};
		// Same rule for single or numbered ports as the UTP link message in the major pass.
		Language.LangObject msgLan = utpNum == 1 ? Language.AlarmMsg6 : Language.AlarmMsg77;
		this.addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP, severity, location, msgLan, 1, utpNum);
		
		//音频支路去活
		String[][] conditionPhone = new String[][] {
			{oidPrefix + "PhoneActive" + oidSuffix, "disable"}
		};
		this.addAlarmEvent(vtAlarmEvents, conditionPhone, severity, location, Language.AlarmMsg73);
	}
	
	/**
	 * 对FOM04卡测试告警产生事件进行判断并加入到告警事件中
	 * @param vtAlarmEvents
	 * @param cardType
	 * @param oidPrefix
	 * @param oidSuffix
	 * @param location
	 * @param severity
	 */
	private void cardFOM04_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		int e1Num = cardType.getInterfaceNumE1();
		//光口自环
		boolean isFxLB = isMibPropNotInCondition(oidPrefix + "FxLBSetting" + oidSuffix, "disable");
		if(isFxLB) {
			this.addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg21);
		}
		//E1环回
		for(int i = 1; i <= e1Num; i++) {
			// Built by concatenation instead of a %s template because each looped channel needs
			// its own event carrying channel number i.
			boolean isE1ChLB = isMibPropNotInCondition(oidPrefix + "E1T1CH" + i + "ELB" + oidSuffix, "disable");
			if(isE1ChLB) {
				this.addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg20, i);
			}
		}
		//串口自环
		boolean isRS232Lb = isMibPropNotInCondition(oidPrefix + "RS232LBSetting" + oidSuffix, "disable");
		if(isRS232Lb) {
			this.addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg17);
		}
	}
	
	/**
	 * 对FOM01卡主要告警产生事件进行判断并加入到告警事件中
	 * @param vtAlarmEvents
	 * @param cardType
	 * @param oidPrefix
	 * @param oidSuffix
	 * @param location
	 * @param severity
	 */
	private void cardFOM01_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//FiberLink断开
		String[][] conditionFxLink = new String[][] {
			{oidPrefix + "FxLink" + oidSuffix, "down"}
		};
		// Unlike the FOM04 check, link-down is raised here whatever the port's active state is.
		this.addAlarmEvent(vtAlarmEvents, conditionFxLink, severity, location, Language.AlarmMsg31);
		
		//E1链路异常
		String[][] conditionE1Link = new String[][] {
			{oidPrefix + "E1T1Active" + oidSuffix, "enable"},
			{oidPrefix + "E1T1Link" + oidSuffix, "down"}
		};
		this.addAlarmEvent(vtAlarmEvents, conditionE1Link, severity, location, Language.AlarmMsg50);
		
		//UTP链路异常
		String[][] conditionUtpLink = new String[][] {
			{oidPrefix + "UtpActive" + oidSuffix, "enable"},
			{oidPrefix + "UtpLink" + oidSuffix, "down"}
		};
		this.addAlarmEvent(vtAlarmEvents, conditionUtpLink, severity, location, Language.AlarmMsg30);
	}
	
	/**
	 * 判断FOM01卡的次要告警产生告警信息并添加到告警事件中
	 * @param vtAlarmEvents
	 * @param cardType
	 * @param oidPrefix
	 * @param oidSuffix
	 * @param location
	 * @param severity
	 */
	private void cardFOM01_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//fiber远程供电异常
		String[][] conditionRemotePWR = new String[][] {
			{oidPrefix + "RemotePWR" + oidSuffix, "abnormal"}
		};
		this.addAlarmEvent(vtAlarmEvents, conditionRemotePWR, severity, location, Language.AlarmMsg49);
		
		//E1Bvp告警
		String[][] conditionE1T1BVP = new String[][] {
			{oidPrefix + "E1T1BVPError" + oidSuffix, "error"}
		};
		this.addAlarmEvent(vtAlarmEvents, conditionE1T1BVP, severity, location, Language.AlarmMsg85);
	}
	
	/**
	 * 判断FOM01卡的预警告警产生告警信息并添加到告警事件中
	 * @param vtAlarmEvents
	 * @param cardType
	 * @param oidPrefix
	 * @param oidSuffix
	 * @param location
	 * @param severity
	 */
	private void cardFOM01_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//E1去活告警
		String[][] conditionE1Ch = new String[][] {
			{oidPrefix + "E1T1Active" + oidSuffix, "disable"}
		};
		this.addAlarmEvent(vtAlarmEvents, conditionE1Ch, severity, location, Language.AlarmMsg86);
		
		//UTP去活告警
		String[][] conditionUTPActive = new String[][] {
			{oidPrefix + "UtpActive" +  oidSuffix, "disable"}
		};
		this.addAlarmEvent(vtAlarmEvents, conditionUTPActive, severity, location, Language.AlarmMsg6);
	}

	/**
	 * 判断FOM01卡的测试告警产生告警信息并添加到告警事件中
	 * @param vtAlarmEvents
	 * @param cardType
	 * @param oidPrefix
	 * @param oidSuffix
	 * @param location
	 * @param severity
	 */
	private void cardFOM01_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//光口自环
		boolean isFxLB = isMibPropNotInCondition(oidPrefix + "FxLBSetting" + oidSuffix, "disable");
		if(isFxLB) {
			this.addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg21);
		}
		//E1环回
		boolean isE1LB = isMibPropNotInCondition(oidPrefix + "E1T1LBSetting" + oidSuffix, "disable");
		if(isE1LB) {
			this.addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg87);
		}
	}
}
