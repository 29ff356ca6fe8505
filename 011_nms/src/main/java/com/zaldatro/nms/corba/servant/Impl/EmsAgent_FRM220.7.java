package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.RrdOperator;
import java.util.Vector;

/**
 * Builds alarm events for FRM220 cards: each method adds events to vtAlarmEvents for the monitored
 * values of one card type, with keys formed as opticalModulePort + property name + moduleID.
 */
public class EmsAgent_FRM220 extends NMSAgentImpl {

    /**
     * E1/T1 card check. Each alarm point is read with getAlarm(sim, rule, cpu, id, 1) and is only
     * evaluated when its isEnable flag is set, so a disabled point adds nothing to vtAlarmEvents.
     */
    private void cardE1T1_alarm(int sim, int rule, int cpu, Card card,
            String opticalModulePort, String moduleID,
            String serverObjectLocation, Vector<NMSAlarmEventImpl> vtAlarmEvents) {

        NMSDeviceAlarmImpl ndai_fxLink = getAlarm(sim, rule, cpu,
                3, 1);
        if (ndai_fxLink.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "FxLink" + moduleID, "down" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_fxLink
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg137);
        }

        NMSDeviceAlarmImpl ndai_fxSignal = getAlarm(sim, rule, cpu,
                67, 1);
        if (ndai_fxSignal.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "FxSignal" + moduleID, "no" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_fxSignal
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg209);
        }

        NMSDeviceAlarmImpl ndai_signal = getAlarm(sim, rule, cpu,
                85, 1);
        if (ndai_signal.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "Signal" + moduleID, "signal-loss" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_signal
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg50);
        }

        NMSDeviceAlarmImpl ndai_sync = getAlarm(sim, rule, cpu,
                86, 1);
        // This condition has two rows. It pairs FullFractional = "fraction-e1t1" with Sync =
        // "sync-loss", so the sync alarm is tied to fractional mode as well as to the loss of
        // sync.
        if (ndai_sync.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "FullFractional" + moduleID,
                            "fraction-e1t1" },
                    { opticalModulePort + "Sync" + moduleID, "sync-loss" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_sync
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg46);
        }

        NMSDeviceAlarmImpl ndai_fef = getAlarm(sim, rule, cpu,
                20, 1);
        if (ndai_fef.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "FxFEF" + moduleID, "detected" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_fef
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg141);
        }

        NMSDeviceAlarmImpl ndai_ais = getAlarm(sim, rule, cpu,
                22, 1);
        if (ndai_ais.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "ReAIS" + moduleID, "yes" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_ais
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg210);
        }

        // Point 58 reads "Teststate" here but "TmState" = "on" on the data card. The id and the
        // message AlarmMsg41 are shared, yet each card type needs its own property name.
        NMSDeviceAlarmImpl ndai_loop = getAlarm(sim, rule, cpu,
                58, 1);
        if (ndai_loop.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "Teststate" + moduleID,
                            "at-test-mode" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_loop
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg41);
        }
    }

    /**
     * Data card check. It is the E1/T1 set without the Signal, Sync and ReAIS points, and its
     * test-mode property differs.
     */
    private void cardData_alarm(int sim, int rule, int cpu, Card card,
            String opticalModulePort, String moduleID,
            String serverObjectLocation, Vector<NMSAlarmEventImpl> vtAlarmEvents) {

        NMSDeviceAlarmImpl ndai_fxLink = getAlarm(sim, rule, cpu,
                3, 1);
        if (ndai_fxLink.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "FxLink" + moduleID, "down" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_fxLink
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg137);
        }

        NMSDeviceAlarmImpl ndai_fxSignal = getAlarm(sim, rule, cpu,
                67, 1);
        if (ndai_fxSignal.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "FxSignal" + moduleID, "no" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_fxSignal
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg209);
        }

        NMSDeviceAlarmImpl ndai_fef = getAlarm(sim, rule, cpu,
                20, 1);
        if (ndai_fef.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "FxFEF" + moduleID, "detected" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_fef
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg141);
        }

        NMSDeviceAlarmImpl ndai_loop = getAlarm(sim, rule, cpu,
                58, 1);
        if (ndai_loop.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "TmState" + moduleID, "on" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_loop
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg41);
        }
    }

    /**
     * The ET100 methods take a severity from the caller instead of reading it from an alarm point,
     * so every event added here has that one severity. Each call tests a single property against a
     * single value.
     */
    private void cardET100_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            Card card, String opticalModulePort, String moduleID, 
            String serverObjectLocation,
            Language.LangObject severity) {
        addAlarmEvent(vtAlarmEvents, opticalModulePort + "SYSLed" + moduleID,
                "off", severity, serverObjectLocation, Language.AlarmMsg15);
        // This FxLink "down" uses AlarmMsg31, while the E1/T1, data and serial cards report the
        // same property with AlarmMsg137.
        addAlarmEvent(vtAlarmEvents, opticalModulePort + "FxLink" + moduleID,
                "down", severity, serverObjectLocation, Language.AlarmMsg31);
        addAlarmEvent(vtAlarmEvents, opticalModulePort + "FxSignal" + moduleID,
                "no", severity, serverObjectLocation, Language.AlarmMsg32);
        addAlarmEvent(vtAlarmEvents, opticalModulePort + "UtpLink" + moduleID,
                "down", severity, serverObjectLocation, Language.AlarmMsg54);
    }

    private void cardET100_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            Card card, String opticalModulePort, String moduleID, 
            String serverObjectLocation,
            Language.LangObject severity) {

        addAlarmEvent(vtAlarmEvents, opticalModulePort + "AlarmLed" + moduleID,
                "on", severity, serverObjectLocation, Language.AlarmMsg84);
        // Here the key is "FEF", not "FxFEF" as on the other cards.
        addAlarmEvent(vtAlarmEvents, opticalModulePort + "FEF" + moduleID,
                "detected", severity, serverObjectLocation, Language.AlarmMsg45);

    }

    /**
     * It adds nothing, so ET100 cards never raise warning-level events.
     */
    private void cardET100_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            Card card, String opticalModulePort, String moduleID, 
            String serverObjectLocation,
            Language.LangObject severity) {

    }

    private void cardET100_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            Card card, String opticalModulePort, String moduleID, 
            String serverObjectLocation,
            Language.LangObject severity) {

        addAlarmEvent(vtAlarmEvents, opticalModulePort + "TestLed" + moduleID,
                "on", severity, serverObjectLocation, Language.AlarmMsg41);
    }
    
    /**
     * Major link alarms are raised only when portType is 0. Both conditions also require
     * DeviceActive = "enable", so an inactive device gives no link alarms.
     */
    private void cardDS3E3_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            int portType, Card card, String opticalModulePort,
            String moduleID, 
            String serverObjectLocation, Language.LangObject severity) {

        if (portType == 0) {
            String[][] conditionFiberLink = {
                    {opticalModulePort + "DeviceActive" + moduleID, "enable"},
                    {opticalModulePort + "Fx1Link" + moduleID, "down"}};
            addAlarmEvent(vtAlarmEvents, conditionFiberLink, severity, serverObjectLocation, Language.AlarmMsg31);

            String[][] conditionCoaxLink = {
                    {opticalModulePort + "DeviceActive" + moduleID, "enable"},
                    {opticalModulePort + "CoaxLink" + moduleID, "off"}};
            addAlarmEvent(vtAlarmEvents, conditionCoaxLink, severity, serverObjectLocation, Language.AlarmMsg107);
        }
    }

    private void cardDS3E3_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            Card card, String opticalModulePort, String moduleID,
            String serverObjectLocation, Language.LangObject severity) {
        addAlarmEvent(vtAlarmEvents, opticalModulePort + "Fx1FEF" + moduleID,
                "on", severity, serverObjectLocation, Language.AlarmMsg45);
        addAlarmEvent(vtAlarmEvents, opticalModulePort + "CoaxRxAIS" + moduleID,
                "on", severity, serverObjectLocation, Language.AlarmMsg104);
    }

    /**
     * These are the same link checks for portType 1, raised at warning severity and without the
     * DeviceActive requirement. Any other portType value gets no link alarm from either method.
     */
    private void cardDS3E3_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            int portType, Card card, String opticalModulePort,
            String moduleID,
            String serverObjectLocation, Language.LangObject severity) {

        if (portType == 1) {
            String[][] conditionFiberLink = {
                    {opticalModulePort + "Fx1Link" + moduleID, "down"}};
            addAlarmEvent(vtAlarmEvents, conditionFiberLink, severity, serverObjectLocation, Language.AlarmMsg31);

            String[][] conditionCoaxLink = {
                    {opticalModulePort + "CoaxLink" + moduleID, "off"}};
            addAlarmEvent(vtAlarmEvents, conditionCoaxLink, severity, serverObjectLocation, Language.AlarmMsg107);
        }
    }

    /**
     * Loopback events depend on LoopBackFun. The PRBS check after them runs whatever the loopback
     * state is.
     */
    private void cardDS3E3_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            int portType, Card card, String opticalModulePort,
            String moduleID, 
            String serverObjectLocation, Language.LangObject severity) {

        // Loopback is active whenever the loopback function is not "off"
        boolean isLoopback = isMibNotInCondition(opticalModulePort + "LoopBackFun" + moduleID, "off");

        if (isLoopback) {
            // When portType is 0, the LoopBackSelect value picks which message is raised: "fiber"
            // gives AlarmMsg21 and "coax" gives AlarmMsg105.
            if (portType == 0) {
                addAlarmEvent(vtAlarmEvents, opticalModulePort + "LoopBackSelect" + moduleID, "fiber", severity, serverObjectLocation, Language.AlarmMsg21);
                addAlarmEvent(vtAlarmEvents, opticalModulePort + "LoopBackSelect" + moduleID, "coax", severity, serverObjectLocation, Language.AlarmMsg105);
            }

            else {
                // For any portType other than 0, an active loopback always raises AlarmMsg105.
                // This overload adds the event without testing any property.
                addAlarmEvent(vtAlarmEvents, severity, serverObjectLocation, Language.AlarmMsg105);
            }
        }

        addAlarmEvent(vtAlarmEvents, opticalModulePort + "PRBS" + moduleID, "enable", severity, serverObjectLocation, Language.AlarmMsg106);
    }

    /**
     * Serial card check. It uses the same FxLink, FxSignal and FxFEF points and messages as the
     * data card, and has no test-mode point.
     */
    private void cardSerial_alarm(int sim, int rule, int cpu, Card card,
            String opticalModulePort, String moduleID,
            String serverObjectLocation, Vector<NMSAlarmEventImpl> vtAlarmEvents) {

        NMSDeviceAlarmImpl ndai_fxLink = getAlarm(sim, rule, cpu,
                3, 1);
        if (ndai_fxLink.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "FxLink" + moduleID, "down" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_fxLink
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg137);
        }

        NMSDeviceAlarmImpl ndai_fxSignal = getAlarm(sim, rule, cpu,
                67, 1);
        if (ndai_fxSignal.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "FxSignal" + moduleID, "no" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_fxSignal
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg209);
        }

        NMSDeviceAlarmImpl ndai_fef = getAlarm(sim, rule, cpu,
                20, 1);
        if (ndai_fef.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "FxFEF" + moduleID, "detected" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_fef
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg141);
        }

    }

    /**
     * FXO/FXS card check. The link alarm requires PortActive = "active" as well as FxLink =
     * "down", so idle ports do not alarm.
     */
    private void cardFXOFXS_alarm(int sim, int rule, int cpu, Card card,
            String opticalModulePort, String moduleID,
            String serverObjectLocation, Vector<NMSAlarmEventImpl> vtAlarmEvents) {

        NMSDeviceAlarmImpl ndai_fxLink = getAlarm(sim, rule, cpu,
                3, 1); // 线路物理点告警
        if (ndai_fxLink.isEnable) {
            String condition[][] = {{opticalModulePort + "PortActive"+moduleID,"active"}
                , {opticalModulePort + "FxLink"+moduleID, "down"}
                };
            addAlarmEvent(vtAlarmEvents, condition, ndai_fxLink.getServerityObject(),
                          serverObjectLocation, Language.AlarmMsg137);
        }

        NMSDeviceAlarmImpl ndai_fiberFEF_On = getAlarm(sim, rule, cpu,
                20, 1);
        if (ndai_fiberFEF_On.isEnable) {
            String[][] condition = {{opticalModulePort + "FxFEF" + moduleID,
                                    "detected"}};
            addAlarmEvent(vtAlarmEvents, condition,
                          ndai_fiberFEF_On.getServerityObject(),
                          serverObjectLocation, Language.AlarmMsg141);
        }

        // The unit is stripped off the reading before it is compared. The power-low, power-error
        // and temperature points have no isEnable guard here; their own checks decide whether the
        // point is enabled and whether the threshold is crossed.
        String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(
                opticalModulePort + "DDRxPwr" + moduleID));
        NMSDeviceAlarmImpl ndai_fiberRxPowerLow = getAlarm(sim, rule, cpu,
                12, 1);
        if (ndai_fiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
            addAlarmEvent(vtAlarmEvents, ndai_fiberRxPowerLow.getServerityObject(),
                          serverObjectLocation, Language.AlarmMsg142);
        }

        String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(
                opticalModulePort + "DDRxSens" + moduleID));
        // The receive-power error compares the same fiberRxPower reading with the receiver
        // sensitivity, so both values have to be read before this check.
        NMSDeviceAlarmImpl ndai_fiberRxPowerError = getAlarm(sim, rule, cpu,
                13, 1);
        if (ndai_fiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens)) {
            addAlarmEvent(vtAlarmEvents, ndai_fiberRxPowerError.getServerityObject(),
                          serverObjectLocation, Language.AlarmMsg143);
        }

        String fiberTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(
                opticalModulePort + "DDTemp" + moduleID));
        NMSDeviceAlarmImpl ndai_fiberTemp = getAlarm(sim, rule, cpu,
                14, 1);
        if (ndai_fiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
            addAlarmEvent(vtAlarmEvents, ndai_fiberTemp.getServerityObject(),
                          serverObjectLocation, Language.AlarmMsg144);
        }

    }
    
    /**
     * This is the same as cardFXOFXS_alarm except that the link condition uses FxPortActive =
     * "enable" instead of PortActive = "active".
     */
    private void cardFXOFXS4_alarm(int sim, int rule, int cpu, Card card,
            String opticalModulePort, String moduleID,
            String serverObjectLocation, Vector<NMSAlarmEventImpl> vtAlarmEvents) {

        NMSDeviceAlarmImpl ndai_fxLink = getAlarm(sim, rule, cpu,
                3, 1); // 线路物理点告警
        if (ndai_fxLink.isEnable) {
            String condition[][] = {{opticalModulePort + "FxPortActive"+moduleID,"enable"}
                , {opticalModulePort + "FxLink"+moduleID, "down"}
                };
            addAlarmEvent(vtAlarmEvents, condition, ndai_fxLink.getServerityObject(),
                          serverObjectLocation, Language.AlarmMsg137);
        }

        NMSDeviceAlarmImpl ndai_fiberFEF_On = getAlarm(sim, rule, cpu,
                20, 1);
        if (ndai_fiberFEF_On.isEnable) {
            String[][] condition = {{opticalModulePort + "FxFEF" + moduleID,
                                    "detected"}};
            addAlarmEvent(vtAlarmEvents, condition,
                          ndai_fiberFEF_On.getServerityObject(),
                          serverObjectLocation, Language.AlarmMsg141);
        }

        String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(
                opticalModulePort + "DDRxPwr" + moduleID));
        NMSDeviceAlarmImpl ndai_fiberRxPowerLow = getAlarm(sim, rule, cpu,
                12, 1);
        if (ndai_fiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
            addAlarmEvent(vtAlarmEvents, ndai_fiberRxPowerLow.getServerityObject(),
                          serverObjectLocation, Language.AlarmMsg142);
        }

        String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(
                opticalModulePort + "DDRxSens" + moduleID));
        NMSDeviceAlarmImpl ndai_fiberRxPowerError = getAlarm(sim, rule, cpu,
                13, 1);
        if (ndai_fiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens)) {
            addAlarmEvent(vtAlarmEvents, ndai_fiberRxPowerError.getServerityObject(),
                          serverObjectLocation, Language.AlarmMsg143);
        }

        String fiberTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(
                opticalModulePort + "DDTemp" + moduleID));
        NMSDeviceAlarmImpl ndai_fiberTemp = getAlarm(sim, rule, cpu,
                14, 1);
        if (ndai_fiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
            addAlarmEvent(vtAlarmEvents, ndai_fiberTemp.getServerityObject(),
                          serverObjectLocation, Language.AlarmMsg144);
        }

    }

}
