package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.RrdOperator;
import java.util.Vector;

/**
 * Alarm scanning for FRM220 cards. Each card method reads the card's MIB values through
 * oidPrefix/oidSuffix, adds events to vtAlarmEvents only when the matching alarm is enabled, and
 * updates port state with setInterface.
 */
public class EmsAgent_FRM220 extends NMSAgentImpl {
    
    // Card 枚举序号到 switch 分支的映射表
    private static int[] $SWITCH_TABLE$com$ctcu$nms$corba$servant$Impl$EmsAgent_FRM220$Card;
    
    /**
     * Card alarms for one slot. Port counts come from cardType. A count of zero skips that port
     * loop, and the card-level readings below the loops are still checked.
     */
    private void card100M_alarm(int rack, int shelf, int slot, Card cardType,String oidPrefix,String oidSuffix,
            String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
        
        int fiberQuantity = cardType.getInterfaceNumFiber();
        int eleQuantity = cardType.getInterfaceNumUTP();
        
        // 电源故障、板卡故障（仅部分卡型）
        switch($SWITCH_TABLE$com$ctcu$nms$corba$servant$Impl$EmsAgent_FRM220$Card()[cardType.ordinal()]){
        case 73:
        case 74:
        case 75:
        case 76:
            // Each card handled by this branch has two power inputs. The input number i goes into
            // both the OID name and the message argument, e.g. Power2Status.
            for(int i = 1; i <= 2; i++){
                NMSDeviceAlarmImpl alarm = getAlarm(rack, shelf, slot, 1, i);
                
                if(alarm.isEnable){
                    String[][] parameter = {{oidPrefix+"Power"+i+"Status" +oidSuffix,"off"}};
                    addAlarmEvent(vtAlarmEvents, parameter, alarm.getServerityObject(), location, Language.AlarmMsg121, i);
                }
            }
            
            // 板卡故障告警
            NMSDeviceAlarmImpl alarm_Fault = getAlarm(rack, shelf, slot, 4, 1);
            
            if(alarm_Fault.isEnable){
                String[][] parameter = {{oidPrefix+"FaultStatus" +oidSuffix,"on"}};
                addAlarmEvent(vtAlarmEvents, parameter, alarm_Fault.getServerityObject(), location, Language.AlarmMsg126);
            }
            break;
        default:
            break;
        }
        
        // 光口远程电源故障告警
        for(int i = 1; i <= fiberQuantity; i++){
            // Remote power alarms are looked up per fiber port, but the OID has no port number.
            // Every port is checked against the same reading.
            NMSDeviceAlarmImpl alarm = getAlarm(rack, shelf, slot, 10, i);
            
            if(alarm.isEnable){
                String[][] conditions = { { oidPrefix + "RemotePWR"+oidSuffix, "abnormal" } };
                addAlarmEvent(vtAlarmEvents, conditions, alarm.getServerityObject(),location, Language.AlarmMsg136);
            }
        }
        // 光口连接中断告警
        for(int i = 1; i <= fiberQuantity; i++){
            NMSDeviceAlarmImpl alarm = getAlarm(rack, shelf, slot, 3, i);
            
            if(alarm.isEnable){
                // Both conditions go to addAlarmEvent together: the port must be enabled and its
                // link must be down.
                String[][] conditions = {
                        { oidPrefix + "FxActive" +oidSuffix, "enable" },
                        { oidPrefix + "FxLink" +oidSuffix, "down" } };
                addAlarmEvent(vtAlarmEvents, conditions, alarm.getServerityObject(),location, Language.AlarmMsg137);
            }
            
            // 端口状态信息
            boolean isFxLinkDown = isMibInCondition(oidPrefix + "FxLink" +oidSuffix, "down");
            setInterface(rack, shelf, slot, cardType.getModelId(), 2, i, isFxLinkDown);
        }
        
        // 电口连接中断告警
        for(int i = 1; i <= eleQuantity; i++){
            NMSDeviceAlarmImpl alarm = getAlarm(rack, shelf, slot, 2, i);
            
            if(alarm.isEnable){
                String[][] conditions = {
                        { oidPrefix + "UtpActive" +oidSuffix, "enable" },
                        { oidPrefix + "UtpLink" +oidSuffix, "down" } };
                addAlarmEvent(vtAlarmEvents, conditions, alarm.getServerityObject(),location, Language.AlarmMsg138);
            }
            
            // 端口状态信息
            boolean isUtpLinkDown = isMibInCondition(oidPrefix + "UtpLink" +oidSuffix, "down");
            setInterface(rack, shelf, slot, cardType.getModelId(), 1, i, isUtpLinkDown);
        }
        
        // 光口接收光功率过低告警
        String rxPowerValue = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "DDRxPWR" + oidSuffix));
        NMSDeviceAlarmImpl alarm_RxDBMLow = getAlarm(rack, shelf, slot, 12, 1);
        
        if (alarm_RxDBMLow.isFiberRxPowerLow(rxPowerValue)) {
            addAlarmEvent(vtAlarmEvents, alarm_RxDBMLow.getServerityObject(), location,
                    Language.AlarmMsg142);
        }
        
        // 光口接收光功率超出范围告警
        String rxSensValue = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "DDRxSens" + oidSuffix));
        NMSDeviceAlarmImpl alarm_RxDBMError = getAlarm(rack, shelf, slot, 13, 1);
        
        // The out-of-range test needs both the received power and the receiver sensitivity.
        if (alarm_RxDBMError.isFiberRxPowerError(rxPowerValue, rxSensValue)) {
            addAlarmEvent(vtAlarmEvents, alarm_RxDBMError.getServerityObject(), location,
                    Language.AlarmMsg143);
        }
        
        // 光口温度过高告警
        String tempValue = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "DDTemp" + oidSuffix));
        NMSDeviceAlarmImpl alarm_TemperatureNotFit = getAlarm(rack, shelf, slot, 14, 1);
        
        // The temperature alarm fires when the value is equal to or above the alarm's threshold,
        // not only above it.
        if(alarm_TemperatureNotFit.isEnableAndValueEqualLargerThanParam(tempValue)){
            addAlarmEvent(vtAlarmEvents, alarm_TemperatureNotFit.getServerityObject(), location, Language.AlarmMsg144);
        }
    }
    
    /**
     * Multi-port alarm scanning. Fiber ports are numbered 1..interface_fiber in the OIDs. UTP
     * ports continue the numbering after the fiber ports.
     */
    private void card1000EASX_alarm(int rack, int shelf, int slot, Card cardType,String oidPrefix,String oidSuffix,
            String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
        
        int interface_fiber = cardType.getInterfaceNumFiber();
        int interface_ethernet = cardType.getInterfaceNumUTP();
        
        // 光口远程电源故障告警
        for(int i = 1; i <= interface_fiber; i++){
            NMSDeviceAlarmImpl alarm = getAlarm(rack, shelf, slot, 10, i);
            
            if(alarm.isEnable){
                String[][] conditions = { { oidPrefix + "Fiber" + i + "RemoPwrAb" + oidSuffix, "abnormal" } };
                // The port letter in the message is derived from i: i=1 gives 'A', i=2 gives 'B'.
                addAlarmEvent(vtAlarmEvents, conditions, alarm.getServerityObject(),location, Language.AlarmMsg132, (char)('A' + i - 1));
            }
        }
        
        // 光口连接中断告警
        for(int i = 1; i <= interface_fiber; i++){
            // Only slot 0 reads the per-port Active flag. On any other slot the fiber port counts
            // as active, so a link-down reading alone raises the alarm.
            boolean isFiberActive = slot == 0 ? isMibInCondition(oidPrefix + "Fiber" + i + "Active" + oidSuffix, "enable") : true;
            boolean isFiberLinkDown = isMibInCondition(oidPrefix + "Fiber" + i + "Link" + oidSuffix, "down");
            
            // Both readings are taken even when the alarm is disabled, because the link state is
            // still needed for setInterface below.
            if(isFiberActive && isFiberLinkDown){
                NMSDeviceAlarmImpl alarm = getAlarm(rack, shelf, slot, 3, i);
                
                if(alarm.isEnable){
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg123, i);
                }
            }
            
            // 端口状态信息
            setInterface(rack, shelf, slot, cardType.getModelId(), 2, i, isFiberLinkDown);
        }
        
        // 电口连接中断告警
        for(int i = 1; i <= interface_ethernet; i++){
            // UTP OIDs use the port number after the fiber ports. With 2 fiber ports, i=1 reads
            // Utp3Active and Utp3Link. The alarm lookup uses i, and the message shows port.
            int port = i + interface_fiber;
            boolean isUtpActive = isMibInCondition(oidPrefix + "Utp" + port + "Active" + oidSuffix, "enable");
            boolean isUtpLinkDown = isMibInCondition(oidPrefix + "Utp" + port + "Link" + oidSuffix, "down");
            
            if(isUtpActive && isUtpLinkDown){
                // The alarm is looked up only after both conditions hold, so a disabled or
                // inactive port adds nothing.
                NMSDeviceAlarmImpl alarm = getAlarm(rack, shelf, slot, 2, i);
                
                if(alarm.isEnable){
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg122, port);
                }
            }
            
            // 端口状态信息
            setInterface(rack, shelf, slot, cardType.getModelId(), 1, i, isUtpLinkDown);
        }
        
        // 光口环回测试告警
        for(int i = 1; i <= interface_fiber; i++){
            NMSDeviceAlarmImpl alarm = getAlarm(rack, shelf, slot, 11, i);
            
            // The MIB is read only for enabled alarms. Either a running loopback test or an OAM
            // loop raises the event.
            if(alarm.isEnable){
                boolean isFiberLBTest = isMibInCondition(oidPrefix + "Fiber" + i + "LBTest" + oidSuffix, "action");
                boolean isFiberLoop = isMibInCondition(oidPrefix + "Fiber" + i + "OAMLooped" + oidSuffix, "on");
                
                if(isFiberLBTest || isFiberLoop){
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg133, i);
                }
            }
        }
        
        // 光口接收光功率过低告警
        for(int i = 1; i <= interface_fiber; i++){
            // Power, sensitivity and temperature are read per fiber port, and the same i is used
            // for the OID and the alarm index.
            String rxPowerValue = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "Fiber" + i + "DDRxPWR" + oidSuffix));
            NMSDeviceAlarmImpl alarm_RxDBMLow = getAlarm(rack, shelf, slot, 12, i);
            
            if(alarm_RxDBMLow.isFiberRxPowerLow(rxPowerValue)){
                addAlarmEvent(vtAlarmEvents, alarm_RxDBMLow.getServerityObject(), location, Language.AlarmMsg135, i);
            }
            
            // 光口接收光功率超出范围告警
            String rxSensValue = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "Fiber" + i + "DDRxSens" + oidSuffix));
            NMSDeviceAlarmImpl alarm_RxDBMError = getAlarm(rack, shelf, slot, 13, i);
            if(alarm_RxDBMError.isFiberRxPowerError(rxPowerValue, rxSensValue)){
                addAlarmEvent(vtAlarmEvents, alarm_RxDBMError.getServerityObject(), location, Language.AlarmMsg134, i);
            }
            
            // 光口温度过高告警
            String tempValue = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "Fiber" + i + "DDTemp" + oidSuffix));
            NMSDeviceAlarmImpl alarm_TemperatureNotFit = getAlarm(rack, shelf, slot, 14, i);
            if(alarm_TemperatureNotFit.isEnableAndValueEqualLargerThanParam(tempValue)){
                addAlarmEvent(vtAlarmEvents, alarm_TemperatureNotFit.getServerityObject(), location, Language.AlarmMsg118, i);
            }
        }
        
    }
    
    /**
     * 1000Mbps光/电转换模块告警
     */
    private void card1000EASX_1_alarm(int rack, int shelf, int slot, Card cardType, String oidPrefix,String oidSuffix,
            String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
        // 光口远程电故障告警
        NMSDeviceAlarmImpl alarm = getAlarm(rack, shelf, slot, 10, 1);

        if (alarm.isEnable) {
            String[][] conditions = { { oidPrefix + "FiberRemoPwrAb" + oidSuffix, "abnormal" } };
            addAlarmEvent(vtAlarmEvents, conditions, alarm.getServerityObject(),
                    location, Language.AlarmMsg136);
        }

        // 光口连接中断告警
        boolean isFiberActive = slot == 0 ? isMibInCondition(oidPrefix + "FiberActive" + oidSuffix, "enable")
                : true;
        boolean isFiberLinkDown = isMibInCondition(oidPrefix + "FiberLink" + oidSuffix, "down");

        if (isFiberActive && isFiberLinkDown) {
            // The local variable is reused for each alarm type, so each check must fetch its alarm
            // again before testing isEnable.
            alarm = getAlarm(rack, shelf, slot, 3, 1);

            if (alarm.isEnable) {
                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
                        Language.AlarmMsg137);
            }
        }

        // 端口状态信息
        setInterface(rack, shelf, slot, cardType.getModelId(), 2, 1, isFiberLinkDown);

        // 电口连接中断告警
        boolean isUtpActive = isMibInCondition(oidPrefix + "UtpActive" + oidSuffix, "enable");
        boolean isUtpLinkDown = isMibInCondition(oidPrefix + "UtpLink" + oidSuffix, "down");

        // A down UTP link raises the alarm only when the port is also enabled.
        if (isUtpActive && isUtpLinkDown) {
            alarm = getAlarm(rack, shelf, slot, 2, 1);

            if (alarm.isEnable) {
                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
                        Language.AlarmMsg138);
            }
        }

        // 端口状态信息
        setInterface(rack, shelf, slot, cardType.getModelId(), 1, 1, isUtpLinkDown);

        // 光口环回测试告警
        alarm = getAlarm(rack, shelf, slot, 11, 1);

        // Loopback readings are taken only when this alarm is enabled.
        if (alarm.isEnable) {
            boolean isFiberLBTest = isMibInCondition(oidPrefix + "FiberLBTest" + oidSuffix, "action");
            boolean isFiberLoop = isMibInCondition(oidPrefix + "FiberOAMLooped" + oidSuffix, "on");

            if (isFiberLBTest || isFiberLoop) {
                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
                        Language.AlarmMsg139);
            }
        }

        // 光口接收光功率过低告警
        String rxPowerValue = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "FiberDDRxPWR" + oidSuffix));
        NMSDeviceAlarmImpl alarm_RxDBMLow = getAlarm(rack, shelf, slot, 12,
                1);

        if (alarm_RxDBMLow.isFiberRxPowerLow(rxPowerValue)) {
            addAlarmEvent(vtAlarmEvents, alarm_RxDBMLow.getServerityObject(), location,
                    Language.AlarmMsg142);
        }

        // 光口接收光功率超出范围告警
        String rxSensValue = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "FiberDDRxSens" + oidSuffix));
        NMSDeviceAlarmImpl alarm_RxDBMError = getAlarm(rack, shelf, slot,
                13, 1);
        if (alarm_RxDBMError.isFiberRxPowerError(rxPowerValue, rxSensValue)) {
            addAlarmEvent(vtAlarmEvents, alarm_RxDBMError.getServerityObject(), location,
                    Language.AlarmMsg143);
        }

        // 光口温度过高告警
        String tempValue = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "FiberDDTemp" + oidSuffix));
        NMSDeviceAlarmImpl alarm_TemperatureNotFit = getAlarm(rack, shelf, slot,
                14, 1);
        if (alarm_TemperatureNotFit.isEnableAndValueEqualLargerThanParam(tempValue)) {
            addAlarmEvent(vtAlarmEvents, alarm_TemperatureNotFit.getServerityObject(), location,
                    Language.AlarmMsg144);
        }

    }
    
    /**
     * 100M单板的告警
     */
    private void card100AS_1_alarm(int rack, int shelf, int slot, Card cardType, String oidPrefix,
            String oidSuffix, String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
        // 光口远程电故障告警
        NMSDeviceAlarmImpl alarm = getAlarm(rack, shelf, slot, 10, 1);

        if (alarm.isEnable) {
            String[][] conditions = { { oidPrefix + "FiberRemoPwrAb" + oidSuffix, "abnormal" } };
            addAlarmEvent(vtAlarmEvents, conditions, alarm.getServerityObject(),
                    location, Language.AlarmMsg136);
        }

        // 光口连接中断告警
        boolean isFiberActive = slot == 0 ? isMibInCondition(oidPrefix + "FiberActive" + oidSuffix, "enable")
                : true;
        boolean isFiberLinkDown = isMibInCondition(oidPrefix + "FiberLink" + oidSuffix, "down");

        if (isFiberActive && isFiberLinkDown) {
            // The shared variable is reassigned for the link alarm before isEnable is tested.
            alarm = getAlarm(rack, shelf, slot, 3, 1);

            if (alarm.isEnable) {
                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
                        Language.AlarmMsg137);
            }
        }

        // 端口状态信息
        setInterface(rack, shelf, slot, cardType.getModelId(), 2, 1, isFiberLinkDown);

        // 电口连接中断告警
        boolean isUtpActive = isMibInCondition(oidPrefix + "UtpActive" + oidSuffix, "enable");
        boolean isUtpLinkDown = isMibInCondition(oidPrefix + "UtpLink" + oidSuffix, "down");

        if (isUtpActive && isUtpLinkDown) {
            alarm = getAlarm(rack, shelf, slot, 2, 1);

            if (alarm.isEnable) {
                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
                        Language.AlarmMsg138);
            }
        }

        // 端口状态信息
        setInterface(rack, shelf, slot, cardType.getModelId(), 1, 1, isUtpLinkDown);

        // 光口环回测试告警
        alarm = getAlarm(rack, shelf, slot, 11, 1);

        // The MIB is read only for an enabled alarm. Either condition raises the event.
        if (alarm.isEnable) {
            boolean isFiberLBTest = isMibInCondition(oidPrefix + "FiberLBTest" + oidSuffix, "action");
            boolean isFiberLoop = isMibInCondition(oidPrefix + "FiberOAMLooped" + oidSuffix, "on");

            if (isFiberLBTest || isFiberLoop) {
                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
                        Language.AlarmMsg139);
            }
        }

        // 光口接收光功率过低告警
        String rxPowerValue = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "FiberDDRxPWR" + oidSuffix));
        NMSDeviceAlarmImpl alarm_RxDBMLow = getAlarm(rack, shelf, slot, 12,
                1);

        if (alarm_RxDBMLow.isFiberRxPowerLow(rxPowerValue)) {
            addAlarmEvent(vtAlarmEvents, alarm_RxDBMLow.getServerityObject(), location,
                    Language.AlarmMsg142);
        }

        // 光口接收光功率超出范围告警
        String rxSensValue = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "FiberDDRxSens" + oidSuffix));
        NMSDeviceAlarmImpl alarm_RxDBMError = getAlarm(rack, shelf, slot,
                13, 1);
        if (alarm_RxDBMError.isFiberRxPowerError(rxPowerValue, rxSensValue)) {
            addAlarmEvent(vtAlarmEvents, alarm_RxDBMError.getServerityObject(), location,
                    Language.AlarmMsg143);
        }

        // 光口温度过高告警
        String tempValue = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "FiberDDTemp" + oidSuffix));
        NMSDeviceAlarmImpl alarm_TemperatureNotFit = getAlarm(rack, shelf, slot,
                14, 1);
        // The threshold test is inclusive: a value equal to the limit raises the alarm.
        if (alarm_TemperatureNotFit.isEnableAndValueEqualLargerThanParam(tempValue)) {
            addAlarmEvent(vtAlarmEvents, alarm_TemperatureNotFit.getServerityObject(), location,
                    Language.AlarmMsg144);
        }
    }
}
