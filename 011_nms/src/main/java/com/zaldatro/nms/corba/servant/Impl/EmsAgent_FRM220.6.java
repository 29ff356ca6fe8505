package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.RrdOperator;
import java.util.Vector;

public class EmsAgent_FRM220 extends NMSAgentImpl {
    //************************************************************
    //* private function
    //************************************************************
    private void cardFTEC_alarm(int slotid, int cardServId, int portid, Card card, String deviceOidPrefix, String deviceOidSuffix, String languageExtparm, Vector<NMSAlarmEventImpl> vtObj) {
        //E1 信号丧失
        String condition;
        Language.LangObject severity;
        // Every getAlarm call in this file passes 1 as its last argument. Only the fourth argument
        // differs, and each value is tied to the message used below it.
        NMSDeviceAlarmImpl almE1Sig = getAlarm(slotid, cardServId, portid, 32, 1);
        if (almE1Sig.isEnable) {
            condition = deviceOidPrefix + "E1SignalSTS" + deviceOidSuffix;
            String value = "loss";
            String[][] alarmCondition = {{condition, value}};
            severity = almE1Sig.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg152);
        }
        //E1 帧同步丧失
        NMSDeviceAlarmImpl almE1Sync = getAlarm(slotid, cardServId, portid, 33, 1);
        if (almE1Sync.isEnable) {
            condition = deviceOidPrefix + "E1SyncSTS" + deviceOidSuffix;
            String value = "loss";
            String[][] alarmCondition = {{condition, value}};
            severity = almE1Sync.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg153);
        }
        //E1 远端告警指示
        NMSDeviceAlarmImpl almE1Alarm = getAlarm(slotid, cardServId, portid, 27, 1);
        if (almE1Alarm.isEnable) {
            condition = deviceOidPrefix + "E1AlarmSTS" + deviceOidSuffix;
            String value = "have";
            String[][] alarmCondition = {{condition, value}};
            severity = almE1Alarm.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg154);
        }
        //E1 AIS 告警指示
        NMSDeviceAlarmImpl almE1AIS = getAlarm(slotid, cardServId, portid, 28, 1);
        if (almE1AIS.isEnable) {
            condition = deviceOidPrefix + "E1AisSTS" + deviceOidSuffix;
            String value = "have";
            String[][] alarmCondition = {{condition, value}};
            severity = almE1AIS.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg155);
        }
        //E1 环回
        NMSDeviceAlarmImpl almE1Loop = getAlarm(slotid, cardServId, portid, 34, 1);
        if (almE1Loop.isEnable) {
            condition = deviceOidPrefix + "E1Loopback" + deviceOidSuffix;
            String value = "off";
            // The check is "not off" rather than "on", so any value other than off raises the
            // alarm, including values not listed here.
            boolean isE1Loopback = isMibNotInCondition(condition, value);
            if (isE1Loopback) {
                // This overload takes no condition array: the condition was already evaluated just
                // above, so the event is added directly.
                addAlarmEvent(vtObj, almE1Loop.getServerityObject(), languageExtparm, Language.AlarmMsg156);
            }
        }
        //T1 信号丧失
        NMSDeviceAlarmImpl almT1Sig = getAlarm(slotid, cardServId, portid, 37, 1);
        if (almT1Sig.isEnable) {
            condition = deviceOidPrefix + "T1SignalSTS" + deviceOidSuffix;
            String value = "loss";
            String[][] alarmCondition = {{condition, value}};
            severity = almT1Sig.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg157);
        }
        //T1 帧同步丧失
        NMSDeviceAlarmImpl almT1Sync = getAlarm(slotid, cardServId, portid, 38, 1);
        if (almT1Sync.isEnable) {
            condition = deviceOidPrefix + "T1SyncSTS" + deviceOidSuffix;
            String value = "loss";
            String[][] alarmCondition = {{condition, value}};
            severity = almT1Sync.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg158);
        }
        //T1 远端告警指示
        NMSDeviceAlarmImpl almT1Alarm = getAlarm(slotid, cardServId, portid, 39, 1);
        if (almT1Alarm.isEnable) {
            condition = deviceOidPrefix + "T1AlarmSTS" + deviceOidSuffix;
            String value = "have";
            String[][] alarmCondition = {{condition, value}};
            severity = almT1Alarm.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg159);
        }
        //T1 AIS 告警指示
        NMSDeviceAlarmImpl almT1AIS = getAlarm(slotid, cardServId, portid, 40, 1);
        if (almT1AIS.isEnable) {
            condition = deviceOidPrefix + "T1AisSTS" + deviceOidSuffix;
            String value = "have";
            String[][] alarmCondition = {{condition, value}};
            severity = almT1AIS.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg160);
        }
        //T1 环回
        NMSDeviceAlarmImpl almT1Loop = getAlarm(slotid, cardServId, portid, 41, 1);
        if (almT1Loop.isEnable) {
            condition = deviceOidPrefix + "T1Loopback" + deviceOidSuffix;
            String value = "off";
            boolean isT1Loopback = isMibNotInCondition(condition, value);
            if (isT1Loopback) {
                addAlarmEvent(vtObj, almT1Loop.getServerityObject(), languageExtparm, Language.AlarmMsg161);
            }
        }
        //板件前面板环回
        NMSDeviceAlarmImpl almFrontLoop = getAlarm(slotid, cardServId, portid, 42, 1);
        if (almFrontLoop.isEnable) {
            condition = deviceOidPrefix + "FrontpanelLoopback" + deviceOidSuffix;
            String value = "enable";
            // The front-panel loopback uses the opposite test from the E1/T1 loopbacks: only the
            // exact value enable raises the alarm.
            boolean isFrontLoopback = isMibInCondition(condition, value);
            if (isFrontLoopback) {
                addAlarmEvent(vtObj, almFrontLoop.getServerityObject(), languageExtparm, Language.AlarmMsg162);
            }
        }
    }

    /**
     * Adds alarms for this card's single fiber/Ethernet pair, refreshes both interface states, and
     * evaluates the optical power and temperature readings.
     */
    private void card100I_alarm(int slotid, int cardServId, int portid, Card card, String deviceOidPrefix, String deviceOidSuffix, String languageExtparm, Vector<NMSAlarmEventImpl> vtObj) {
        //远端供电异常
        NMSDeviceAlarmImpl alarmPwrOff = getAlarm(slotid, cardServId, portid, 10, 1);
        if (alarmPwrOff.isEnable) {
            String condition = deviceOidPrefix + "FxRemoPWRAb" + deviceOidSuffix;
            String value = "abnormal";
            String[][] alarmCondition = {{condition, value}};
            Language.LangObject severity = alarmPwrOff.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg136);
        }
        //光链路故障
        String condition;
        Language.LangObject severity;
        String[][] alarmCondition;
        // The fiber link state is read whether or not the fiber-down alarm is enabled, because
        // setInterface below always needs isFiberLinkDown. If the read were moved inside the
        // enable check, the interface state would stop updating when the alarm is switched off.
        condition = deviceOidPrefix + "FxLink" + deviceOidSuffix;
        String value = "down";
        boolean isFiberLinkDown = isMibInCondition(condition, value);
        if (isFiberLinkDown) {
            NMSDeviceAlarmImpl alarmFiberDown = getAlarm(slotid, cardServId, portid, 3, 1);
            if (alarmFiberDown.isEnable) {
                severity = alarmFiberDown.getServerityObject();
                addAlarmEvent(vtObj, severity, languageExtparm, Language.AlarmMsg137);
            }
        }
        //设置接口状态
        setInterface(slotid, cardServId, portid, card.getModelId(), 2, 1, isFiberLinkDown);
        //以太网链路故障
        condition = deviceOidPrefix + "UtpLink" + deviceOidSuffix;
        value = "down";
        boolean isUTPLinkDown = isMibInCondition(condition, value);
        if (isUTPLinkDown) {
            NMSDeviceAlarmImpl alarmUtpDown = getAlarm(slotid, cardServId, portid, 2, 1);
            if (alarmUtpDown.isEnable) {
                severity = alarmUtpDown.getServerityObject();
                addAlarmEvent(vtObj, severity, languageExtparm, Language.AlarmMsg138);
            }
        }
        //设置接口状态
        setInterface(slotid, cardServId, portid, card.getModelId(), 1, 1, isUTPLinkDown);
        //光远端故障告警
        NMSDeviceAlarmImpl alarmFiberFEFOn=getAlarm(slotid,cardServId,portid,20,1);
        if(alarmFiberFEFOn.isEnable){
        	condition=deviceOidPrefix+"FxFEF"+deviceOidSuffix;
        	value="detected";
        	alarmCondition=new String[][]{{condition,value}};
        	severity=alarmFiberFEFOn.getServerityObject();
        	addAlarmEvent(vtObj, alarmCondition, severity,languageExtparm,Language.AlarmMsg141);
        }
        //光环路测试
        NMSDeviceAlarmImpl alarmLoopTest=getAlarm(slotid,cardServId,portid,11,1);
        if(alarmLoopTest.isEnable){
        	condition=deviceOidPrefix+"FxLBTest"+deviceOidSuffix;
        	value="action";
        	alarmCondition=new String[][]{{condition,value}};
        	severity=alarmLoopTest.getServerityObject();
        	addAlarmEvent(vtObj, alarmCondition, severity,languageExtparm,Language.AlarmMsg139);
        }
        //光接收功率过低
        condition=deviceOidPrefix+"DDRxPWR"+deviceOidSuffix;
        // The received power is read once into value0 and used twice: once for the low-power check
        // below and again as the first argument of the degradation check. Removing or renaming it
        // would break both alarms.
        String value0=RrdOperator.removeOidValueUnit(getMibPropertyValue(condition));
        NMSDeviceAlarmImpl alarmFiberRxPowerLow=getAlarm(slotid,cardServId,portid,12,1);
        // The threshold test is left to the alarm entry; unlike the blocks above, no isEnable
        // check is made here.
        if(alarmFiberRxPowerLow.isFiberRxPowerLow(value0)){
        	addAlarmEvent(vtObj, alarmFiberRxPowerLow.getServerityObject(), languageExtparm,Language.AlarmMsg142);	
        }
        //光接收功率劣化
        condition=deviceOidPrefix+"DDRxSens"+deviceOidSuffix;
        String value1=RrdOperator.removeOidValueUnit(getMibPropertyValue(condition));
        NMSDeviceAlarmImpl alarmFiberRxPowerError=getAlarm(slotid,cardServId,portid,13,1);
        // The degradation check takes two values: the received power (value0, read above) and the
        // sensitivity reading. Both have their units removed by RrdOperator.removeOidValueUnit
        // before being passed in.
        if(alarmFiberRxPowerError.isFiberRxPowerError(value0, value1)){
        	addAlarmEvent(vtObj, alarmFiberRxPowerError.getServerityObject(), languageExtparm,Language.AlarmMsg143);
        }
        //光模块温度超过门限
        condition=deviceOidPrefix+"DDTemp"+deviceOidSuffix;
        String paramTemperature=RrdOperator.removeOidValueUnit(getMibPropertyValue(condition));
        NMSDeviceAlarmImpl alarmFiberTemp=getAlarm(slotid,cardServId,portid,14,1);
        // The temperature alarm fires when the reading is at or above the configured value, as the
        // method name states.
        if(alarmFiberTemp.isEnableAndValueEqualLargerThanParam(paramTemperature)){
        	addAlarmEvent(vtObj, alarmFiberTemp.getServerityObject(), languageExtparm,Language.AlarmMsg144);
        }

    }

    /**
     * Adds the major-severity conditions for the card. The severity is supplied by the caller, so
     * this method does no enable checks of its own.
     */
    private void card100IS2_alarmMajor(Vector<NMSAlarmEventImpl> vtObj, int cardAlarmMode, Card card, String deviceOidPrefix, String deviceOidSuffix, String languageExtparm, Language.LangObject severity) {
        int upstreamNum = card.getInterfaceNumFiber();
        int downStreamNum = card.getInterfaceNumUTP();
        // Mode 0 emits one event per fiber port, passing the port number as a message argument.
        // Any other mode emits a single card-level event on the unnumbered FxLink object. When
        // upstreamNum is 0, mode 0 adds no fiber events.
        if (cardAlarmMode == 0) {
            //各光口链路故障：端口已启用且链路断开
            for (int i = 1; i <= upstreamNum; i++) {
                final String linkCondition = deviceOidPrefix + "Fx" + i + "Link" + deviceOidSuffix;
                final String linkValue = "down";
                final String activeCondition = deviceOidPrefix + "Fx" + i + "PortActive" + deviceOidSuffix;
                final String activeValue = "active";
                // Both conditions are in one array, so the event covers an active port whose link
                // is down. An inactive port is reported separately by the warning check.
                final String[][] alarmCondition = {{activeCondition, activeValue}, {linkCondition, linkValue}};
                addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg56, i);
            }
        } else {
            //光链路故障
            String condition = deviceOidPrefix + "FxLink" + deviceOidSuffix;
            String value = "down";
            String[][] alarmCondition = new String[][]{{condition, value}};
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg31);
        }
        if (cardAlarmMode == 0) {
            //各以太网口链路故障：对应光口已启用且链路断开
            for (int i = upstreamNum + 1; i <= upstreamNum + downStreamNum; i++) {
                final String linkCondition = deviceOidPrefix + "Utp" + i + "Link" + deviceOidSuffix;
                final String linkValue = "down";
                final String activeCondition = deviceOidPrefix + "Fx" + (i - upstreamNum) + "PortActive" + deviceOidSuffix;
                final String activeValue = "active";
                final String[][] alarmCondition = {{activeCondition, activeValue}, {linkCondition, linkValue}};
                addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg76, i);
            }
        } else {
            //以太网链路故障
            String condition = deviceOidPrefix + "UtpLink" + deviceOidSuffix;
            String value = "down";
            String[][] alarmCondition = new String[][]{{condition, value}};
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg30);
        }
    }

    /**
     * Adds the minor-severity conditions: far-end fault and remote power. Numbered per port in
     * mode 0, or as card-level objects otherwise.
     */
    private void card100IS2_alarmMinor(Vector<NMSAlarmEventImpl> vtObj, int cardAlarmMode, Card card, String deviceOidPrefix, String deviceOidSuffix, String languageExtparm, Language.LangObject severity) {
        //光远端故障告警
        String condition;
        String[][] alarmCondition;
        int upstreamNum = card.getInterfaceNumFiber();
        if (cardAlarmMode == 0) {
            for (int i = 1; i <= upstreamNum; i++) {
                condition = deviceOidPrefix + "Fx" + i + "FEF" + deviceOidSuffix;
                String value = "detected";
                alarmCondition = new String[][]{{condition, value}};
                addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg71, i);
            }
        } else {
            condition = deviceOidPrefix + "FxFEF" + deviceOidSuffix;
            String value = "detected";
            alarmCondition = new String[][]{{condition, value}};
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg45);
        }
        //远端供电异常
        if (cardAlarmMode == 0) {
            String value;
            //端口依次以字母 A、B、C… 标识
            for (int i = 1; i <= upstreamNum; i++) {
                condition = deviceOidPrefix + "Fx" + i + "RemoPWRAb" + deviceOidSuffix;
                value = "abnormal";
                alarmCondition = new String[][]{{condition, value}};
                // The port index becomes a letter: i = 1 gives 'A', and i = 3 gives 'C'. The cast
                // relies on consecutive char codes, so more than 26 ports would run past 'Z'.
                char portType = (char) ('A' + (i - 1));
                addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg23, portType);
            }
        } else {
            condition = deviceOidPrefix + "RemoPWRAb" + deviceOidSuffix;
            String value = "abnormal";
            alarmCondition = new String[][]{{condition, value}};
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg49);
        }

    }

    /**
     * Adds warnings. The inactive-port check runs per fiber port in every mode. The in-band
     * management check runs only in mode 0.
     */
    private void card100IS2_alarmWarning(Vector<NMSAlarmEventImpl> vtObj, int cardAlarmMode, Card card, String deviceOidPrefix, String deviceOidSuffix, String languageExtparm, Language.LangObject severity) {
        //光口未启用
        String condition;
        String[][] alarmCondition;
        String value;
        int upstreamNum = card.getInterfaceNumFiber();
        for (int i = 1; i <= upstreamNum; i++) {
            condition = deviceOidPrefix + "Fx" + i + "PortActive" + deviceOidSuffix;
            value = "inactive";
            alarmCondition = new String[][]{{condition, value}};
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg52, i);
        }
        //带内管理未启用
        if (cardAlarmMode == 0) {
            for (int i = 1; i <= upstreamNum; i++) {
                condition = deviceOidPrefix + "Fx" + i + "InBandManag" + deviceOidSuffix;
                value = "disable";
                alarmCondition = new String[][]{{condition, value}};
                addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg88, i);
            }
        }

    }

    /**
     * Adds loop-test results. Both ok and fail are registered for the same object, so whichever
     * value the device reports selects the message.
     */
    private void card100IS2_alarmTesting(Vector<NMSAlarmEventImpl> vtObj, int cardAlarmMode, Card card, String deviceOidPrefix, String deviceOidSuffix, String languageExtparm, Language.LangObject severity) {
        //光环路测试结果：ok / fail
        String condition;
        String[][] alarmCondition;
        int upstreamNum = card.getInterfaceNumFiber();
        if (cardAlarmMode == 0) {
            for (int i = 1; i <= upstreamNum; i++) {
                condition = deviceOidPrefix + "Fx" + i + "LBStatus" + deviceOidSuffix;
                String value1 = "ok";
                alarmCondition = new String[][]{{condition, value1}};
                addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg2, i);
                String value2 = "fail";
                alarmCondition = new String[][]{{condition, value2}};
                addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg65, i);
            }
        } else {
            condition = deviceOidPrefix + "FxLBStatus" + deviceOidSuffix;
            String value1 = "ok";
            alarmCondition = new String[][]{{condition, value1}};
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg41);
            String value2 = "fail";
            alarmCondition = new String[][]{{condition, value2}};
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg47);
        }

    }

    //E1
    private void cardE1Data_alarm(int slotId, int cardServId, int iPortNm, Card card, String deviceOidPrefix, String deviceOidSuffix, String languageExtparm, Vector<NMSAlarmEventImpl> vtObj) {
        String condition;
        String value;
        //远端供电异常
        Language.LangObject severity;
        NMSDeviceAlarmImpl alarmRemotePower = getAlarm(slotId, cardServId, iPortNm, 10, 1);
        if (alarmRemotePower.isEnable) {
            condition = deviceOidPrefix + "RemoPwAb" + deviceOidSuffix;
            value = "fail";
            String[][] alarmCondition = {{condition, value}};
            severity = alarmRemotePower.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg136);
        }
        //E1 信号丧失
        NMSDeviceAlarmImpl almE1Sig = getAlarm(slotId, cardServId, iPortNm, 32, 1);
        if (almE1Sig.isEnable) {
            condition = deviceOidPrefix + "Signal" + deviceOidSuffix;
            value = "signal-loss";
            String[][] alarmCondition = {{condition, value}};
            severity = almE1Sig.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg152);
        }
        //E1 帧同步丧失
        NMSDeviceAlarmImpl alarmSyncLoss = getAlarm(slotId, cardServId, iPortNm, 33, 1);
        if (alarmSyncLoss.isEnable) {
            condition = deviceOidPrefix + "Sync" + deviceOidSuffix;
            value = "sync-loss";
            String[][] alarmCondition = {{condition, value}};
            severity = alarmSyncLoss.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg153);
        }
        //远端告警指示
        NMSDeviceAlarmImpl alarmAlarm = getAlarm(slotId, cardServId, iPortNm, 27, 1);
        if (alarmAlarm.isEnable) {
            condition = deviceOidPrefix + "E1Alarm" + deviceOidSuffix;
            value = "have";
            String[][] alarmCondition = {{condition, value}};
            severity = alarmAlarm.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg154);
        }
        //复帧丧失（LOMF）
        NMSDeviceAlarmImpl alarmLomf = getAlarm(slotId, cardServId, iPortNm, 30, 1);
        if (alarmLomf.isEnable) {
            condition = deviceOidPrefix + "LOMF" + deviceOidSuffix;
            value = "have";
            String[][] alarmCondition = {{condition, value}};
            severity = alarmLomf.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg194);
        }
        //AIS 告警指示
        NMSDeviceAlarmImpl alarmAis = getAlarm(slotId, cardServId, iPortNm, 28, 1);
        if (alarmAis.isEnable) {
            condition = deviceOidPrefix + "ReAis" + deviceOidSuffix;
            value = "have";
            String[][] alarmCondition = {{condition, value}};
            severity = alarmAis.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg22);
        }
        //E1 环回
        NMSDeviceAlarmImpl alarmLoopback = getAlarm(slotId, cardServId, iPortNm, 58, 1);
        if (alarmLoopback.isEnable) {
            condition = deviceOidPrefix + "Lbsetting" + deviceOidSuffix;
            value = "off";
            // As with the other loopbacks, any setting other than off counts as active.
            boolean isLbAction = isMibNotInCondition(condition, value);
            if (isLbAction) {
                severity = alarmLoopback.getServerityObject();
                addAlarmEvent(vtObj, severity, languageExtparm, Language.AlarmMsg41);
            }
        }
    }

}
