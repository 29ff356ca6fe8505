package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.RrdOperator;
import java.util.Vector;

public class EmsAgentFRM220 extends NMSAgentImpl{
    /**
     * Lookup table indexed by CardType ordinal. Each entry is the case number used by the switch
     * in card4_5_8_16E1ET100_alarm.
     */
    private static int[] $SWITCH_TABLE$com$ctcu$nms$corba$servant$Impl$EmsAgentFRM220$CardType;

    /**
     * Raises alarms for the E1 cards with UTP or fiber uplinks and adds them to vtAlarmEvents. It
     * also updates interface status for the uplink and for each E1 channel. Property names are
     * built as cardPrefix + name + cardSuffix.
     */
    private void card4_5_8_16E1ET100_alarm(int shelfId, int slotId,
            int cardId, CardType cardType, String cardPrefix,
            String cardSuffix, String alarmSrc,
            Vector<NMSAlarmEventImpl> vtAlarmEvents) {
        // Number of E1 channels on this card type. Every per-channel loop runs from 1 to this
        // count inclusive. A count of zero skips all channel checks.
        int channelNum = cardType.getInterfaceNumE1();

        // 远供电检测
        NMSDeviceAlarmImpl alarmRemotePwr = getAlarm(shelfId, slotId, cardId,
                10, 1);
        // Condition arrays passed to addAlarmEvent are name/value pairs. Judging by the multi-pair
        // uses below, every pair has to match.
        if (alarmRemotePwr.isEnable) {
            String[][] condition = { { cardPrefix + "RemotePower" + cardSuffix,
                    "off" } };
            addAlarmEvent(vtAlarmEvents, condition, alarmRemotePwr
                    .getServerityObject(), alarmSrc, Language.AlarmMsg136);
        }

        // 按板卡类型检测UTP口或光口
        switch ($SWITCH_TABLE$com$ctcu$nms$corba$servant$Impl$EmsAgentFRM220$CardType()[cardType.ordinal()]) {
        case 9:
        case 11:
        case 13:
        case 15:
            // UTP检测
            boolean isUtpEnabled = isMibPropNotInCondition(cardPrefix
                    + "UtpMode" + cardSuffix, "disable");
            boolean isUtpLinkDown = isMibPropInCondition(cardPrefix + "UtpLink"
                    + cardSuffix, "down");
            if (isUtpEnabled && isUtpLinkDown) {
                NMSDeviceAlarmImpl alarm = getAlarm(shelfId, slotId, cardId,
                        2, 1);
                if (alarm.isEnable) {
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                            alarmSrc, Language.AlarmMsg138);
                }
            }
            // Interface status is set even when the UTP port is disabled or its alarm is off, so
            // the link-down state is always recorded. Interface type 1 is used for UTP.
            setInterfaceStatus(shelfId, slotId, cardId, cardType.getModelId(),
                    1, 1, isUtpLinkDown);
            break;
            
        case 10:
        case 12:
        case 14:
        case 16:
            // Fiber检测
            boolean isFiberEnabled = isMibPropInCondition(cardPrefix
                            + "FxActive" + cardSuffix, "active");
            boolean isFiberLinkDown = isMibPropInCondition(cardPrefix
                    + "FxLink" + cardSuffix, "down");
            if (isFiberEnabled && isFiberLinkDown) {
                NMSDeviceAlarmImpl alarm = getAlarm(shelfId, slotId, cardId,
                        3, 1);
                if (alarm.isEnable) {
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                            alarmSrc, Language.AlarmMsg137);
                }
            }
            // Interface type 2 is used for fiber. Status is recorded whether or not the fiber is
            // active or its alarm is on.
            setInterfaceStatus(shelfId, slotId, cardId, cardType.getModelId(),
                    2, 1, isFiberLinkDown);

            // 光信号检测
            NMSDeviceAlarmImpl alarmFiberSig = getAlarm(shelfId, slotId, cardId,
                    26, 1);
            if (alarmFiberSig.isEnable) {
                // Signal-unplugged fires only on active fiber. Both pairs must match.
                String[][] conditionSensor = {
                        { cardPrefix + "FxActive" + cardSuffix, "active" },
                        { cardPrefix + "FxSignal" + cardSuffix, "unplugged" } };
                addAlarmEvent(vtAlarmEvents, conditionSensor, alarmFiberSig
                        .getServerityObject(), alarmSrc, Language.AlarmMsg32);
            }

            // Fiber接受功率小于敏感度
            String fiberRxPower = RrdOperator.removeOidValueUnit(
                    getMibPropValue(cardPrefix + "DDRxPower" + cardSuffix));
            NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(shelfId, slotId,
                    cardId, 12, 1);
            // Passing the string with its unit removed lets the alarm object compare it to its
            // threshold. Enablement is checked inside the call, not through isEnable here.
            if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
                addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow
                        .getServerityObject(), alarmSrc, Language.AlarmMsg142);
            }

            // Fiber接受功率小于误码敏感度
            String fiberRxSens = RrdOperator.removeOidValueUnit(
                    getMibPropValue(cardPrefix + "DDRxSens" + cardSuffix));
            NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(shelfId,
                    slotId, cardId, 13, 1);
            // Needs both the received power and the sensitivity read from the card. fiberRxPower
            // is read once above and reused here.
            if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower,
                    fiberRxSens)) {
                addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError
                        .getServerityObject(), alarmSrc, Language.AlarmMsg143);
            }

            // Fiber温度告警
            String fiberTemp = RrdOperator.removeOidValueUnit(
                    getMibPropValue(cardPrefix + "DDTemp" + cardSuffix));
            NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(shelfId, slotId, cardId,
                    14, 1);
            // The alarm fires when the temperature is at or above the configured parameter.
            // Enablement is checked inside the call.
            if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
                addAlarmEvent(vtAlarmEvents, alarmFiberTemp
                        .getServerityObject(), alarmSrc, Language.AlarmMsg144);
            }
            break;
        // Other card types have no uplink port checks here, so their per-channel checks follow
        // directly.
        default:
            break;
        }

        // 环路测试(包括此板卡参与的全部环路)
        for (int i = 1; i <= channelNum; i++) {
            // Alarm index 34 per channel. It fires for a remote loopback ("rlb") on the channel or
            // when the channel is part of any loop.
            NMSDeviceAlarmImpl alarm = getAlarm(shelfId, slotId, cardId,
                    34, i);
            if (alarm.isEnable) {
                // Both loop states lead to the same alarm, so a channel in both is reported once.
                boolean isE1Loopback = isMibPropInCondition(cardPrefix + "E1Ch"
                        + i + "LoopBack" + cardSuffix, "rlb");
                boolean isE1InLoop = isMibPropInCondition(cardPrefix + "LoopCh"
                        + i + cardSuffix, "yes");
                if (isE1Loopback || isE1InLoop) {
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                            alarmSrc, Language.AlarmMsg20, i);
                }
            }
        }

        // BERT测试
        for (int i = 1; i <= channelNum; i++) {
            NMSDeviceAlarmImpl alarmBERTTest = getAlarm(shelfId, slotId,
                    cardId, 35, i);
            if (alarmBERTTest.isEnable) {
                // Only one BERT session exists per card. The channel it runs on is named
                // "e1Channel" + i, so at most one loop pass raises the BERT alarm, e.g.
                // "e1Channel3" matches only when i is 3.
                boolean isBert = isMibPropInCondition(cardPrefix + "BertFunction"
                        + cardSuffix, "enable")
                        && isMibPropInCondition(cardPrefix + "BertE1Channel"
                                + cardSuffix, "e1Channel" + i);
                if (isBert) {
                    addAlarmEvent(vtAlarmEvents, alarmBERTTest
                            .getServerityObject(), alarmSrc, Language.AlarmMsg150, i);

                    // BERT测试误码
                    NMSDeviceAlarmImpl alarmBERTError = getAlarm(shelfId,
                            slotId, cardId, 36, i);
                    if (alarmBERTError.isEnable) {
                        // The error counters are compared as text against "0". Any other text,
                        // including a missing or differently formatted value, counts as errored
                        // seconds.
                        boolean isBertES = isMibPropNotInCondition(cardPrefix
                                + "ErrSec" + cardSuffix, "0");
                        // Severely errored seconds alone are enough for the same error alarm,
                        // because the two checks are ORed.
                        boolean isBertSES = isMibPropNotInCondition(cardPrefix
                                + "ServErrSec" + cardSuffix, "0");
                        if (isBertES || isBertSES) {
                            addAlarmEvent(vtAlarmEvents, alarmBERTError
                                    .getServerityObject(), alarmSrc, Language.AlarmMsg151, i);
                        }
                    }
                }
            }
        }

        // E1信号丢失
        for (int i = 1; i <= channelNum; i++) {
            // Signal loss is reported only for channels marked active.
            boolean isEnabled = isMibPropInCondition(cardPrefix + "E1Ch" + i
                    + "Active" + cardSuffix, "active");
            // "Singal" and "singalLoss" are spelled as the property and value keys expect.
            // Correcting the spelling would stop matching.
            boolean isLoss = isMibPropInCondition(cardPrefix + "E1Ch" + i
                    + "Singal" + cardSuffix, "singalLoss");
            if (isEnabled && isLoss) {
                NMSDeviceAlarmImpl alarm = getAlarm(shelfId, slotId, cardId,
                        32, i);
                if (alarm.isEnable) {
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                            alarmSrc, Language.AlarmMsg25, i);
                }
            }
        }

        // 同步信号丢失
        for (int i = 1; i <= channelNum; i++) {
            // Same active-channel rule as signal loss, but for sync loss with alarm index 33.
            boolean isEnabled = isMibPropInCondition(cardPrefix + "E1Ch" + i
                    + "Active" + cardSuffix, "active");
            boolean isLoss = isMibPropInCondition(cardPrefix + "E1Ch" + i
                    + "Sync" + cardSuffix, "syncLoss");
            if (isEnabled && isLoss) {
                NMSDeviceAlarmImpl alarm = getAlarm(shelfId, slotId, cardId,
                        33, i);
                if (alarm.isEnable) {
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                            alarmSrc, Language.AlarmMsg26, i);
                }
            }
        }
        
        // E1接口UP/DOWN状态
        for (int i = 1; i <= channelNum; i++) {
            // Link state is taken from signal and sync loss only, without the Active check used by
            // the alarm loops. An inactive channel with loss still shows as down.
            boolean isSignalLoss = isMibPropInCondition(cardPrefix + "E1Ch" + i
                    + "Singal" + cardSuffix, "singalLoss");
            boolean isSyncLoss = isMibPropInCondition(cardPrefix + "E1Ch" + i
                    + "Sync" + cardSuffix, "syncLoss");
            boolean isLoss = isSignalLoss || isSyncLoss;
            setInterfaceStatus(shelfId, slotId, cardId, cardType.getModelId(),
                    3, i, isLoss);
        }

        // 接收端AIS告警
        for (int i = 1; i <= channelNum; i++) {
            NMSDeviceAlarmImpl alm = getAlarm(shelfId, slotId, cardId,
                    28, i);
            if (alm.isEnable) {
                // AIS, RAI, LOMF and channel defect all require the channel to be active as well
                // as the fault flag being "yes".
                String[][] conditionAIS = {
                        { cardPrefix + "E1Ch" + i + "Active" + cardSuffix,
                                "active" },
                        { cardPrefix + "E1Ch" + i + "RecvAIS" + cardSuffix,
                                "yes" } };
                addAlarmEvent(vtAlarmEvents, conditionAIS, alm
                        .getServerityObject(), alarmSrc, Language.AlarmMsg27, i);
            }
        }

        // RAI告警
        for (int i = 1; i <= channelNum; i++) {
            NMSDeviceAlarmImpl alm = getAlarm(shelfId, slotId, cardId,
                    29, i);
            if (alm.isEnable) {
                String[][] conditionRAI = {
                        { cardPrefix + "E1Ch" + i + "Active" + cardSuffix,
                                "active" },
                        { cardPrefix + "E1Ch" + i + "RAI" + cardSuffix, "yes" } };
                addAlarmEvent(vtAlarmEvents, conditionRAI, alm
                        .getServerityObject(), alarmSrc, Language.AlarmMsg28, i);
            }
        }

        // 多帧失步告警
        for (int i = 1; i <= channelNum; i++) {
            NMSDeviceAlarmImpl alm = getAlarm(shelfId, slotId, cardId,
                    30, i);
            if (alm.isEnable) {
                String[][] conditionLOMF = {
                        { cardPrefix + "E1Ch" + i + "Active" + cardSuffix,
                                "active" },
                        { cardPrefix + "E1Ch" + i + "LOMF" + cardSuffix, "yes" } };
                addAlarmEvent(vtAlarmEvents, conditionLOMF, alm
                        .getServerityObject(), alarmSrc, Language.AlarmMsg29, i);
            }
        }

        // 通道缺陷告警
        for (int i = 1; i <= channelNum; i++) {
            NMSDeviceAlarmImpl alm = getAlarm(shelfId, slotId, cardId,
                    31, i);
            if (alm.isEnable) {
                String[][] conditionChDefect = {
                        { cardPrefix + "E1Ch" + i + "Active" + cardSuffix,
                                "active" },
                        { cardPrefix + "E1ChDefectCh" + i + cardSuffix, "yes" } };
                addAlarmEvent(vtAlarmEvents, conditionChDefect, alm
                        .getServerityObject(), alarmSrc, Language.AlarmMsg40, i);
            }
        }
    }

    /**
     * FTEC板卡E1/T1告警
     */
    private void cardFTEC_alarm(int shelfId, int slotId, int cardId,
                                CardType cardType, String cardPrefix, String cardSuffix, String alarmSrc,
                                Vector<NMSAlarmEventImpl> vtAlarmEvents) {
        // E1 Signal Loss
        NMSDeviceAlarmImpl almE1Sig = getAlarm(shelfId, slotId, cardId,
                32, 1);
        if (almE1Sig.isEnable) {
            String condition[][] = { { cardPrefix + "E1SignalSTS" + cardSuffix , "loss"} };
            addAlarmEvent(vtAlarmEvents, condition, almE1Sig
                .getServerityObject(), alarmSrc, Language.AlarmMsg152);
        }

        // E1 External Sync Loss
        NMSDeviceAlarmImpl almE1Sync = getAlarm(shelfId, slotId, cardId,
                                                33, 1);
        if (almE1Sync.isEnable) {
            String condition[][] = { { cardPrefix + "E1SyncSTS" + cardSuffix , "loss"} };
            addAlarmEvent(vtAlarmEvents, condition, almE1Sync
                .getServerityObject(), alarmSrc, Language.AlarmMsg153);
        }

        // E1 Alarm
        NMSDeviceAlarmImpl almE1Alarm = getAlarm(shelfId, slotId, cardId,
                                                 27, 1);
        if (almE1Alarm.isEnable) {
            String condition[][] = { { cardPrefix + "E1AlarmSTS" + cardSuffix , "have"} };
            addAlarmEvent(vtAlarmEvents, condition, almE1Alarm
                .getServerityObject(), alarmSrc, Language.AlarmMsg154);
        }

        // E1 AIS
        NMSDeviceAlarmImpl almE1AIS = getAlarm(shelfId, slotId, cardId,
                                               28, 1);
        if (almE1AIS.isEnable) {
            String condition[][] = { { cardPrefix + "E1AisSTS" + cardSuffix , "have"} };
            addAlarmEvent(vtAlarmEvents, condition, almE1AIS
                .getServerityObject(), alarmSrc, Language.AlarmMsg155);
        }

        // E1 Loop Back
        NMSDeviceAlarmImpl almE1Loop = getAlarm(shelfId, slotId, cardId,
                                                34, 1);
        if (almE1Loop.isEnable) {
            // Any loopback value other than "off" counts as looped back.
            boolean isE1Loopback = isMibPropNotInCondition(cardPrefix + "E1Loopback"
                    + cardSuffix, "off");
            if (isE1Loopback) {
                addAlarmEvent(vtAlarmEvents, almE1Loop
                    .getServerityObject(), alarmSrc, Language.AlarmMsg156);
            }
        }

        // T1 Signal Loss
        NMSDeviceAlarmImpl almT1Sig = getAlarm(shelfId, slotId, cardId,
                                               37, 1);
        if (almT1Sig.isEnable) {
            String condition[][] = { { cardPrefix + "T1SignalSTS" + cardSuffix , "loss"} };
            addAlarmEvent(vtAlarmEvents, condition, almT1Sig
                .getServerityObject(), alarmSrc, Language.AlarmMsg157);
        }

        // T1 External Sync Loss
        NMSDeviceAlarmImpl almT1Sync = getAlarm(shelfId, slotId, cardId,
                                                38, 1);
        if (almT1Sync.isEnable) {
            String condition[][] = { { cardPrefix + "T1SyncSTS" + cardSuffix , "loss"} };
            addAlarmEvent(vtAlarmEvents, condition, almT1Sync
                .getServerityObject(), alarmSrc, Language.AlarmMsg158);
        }

        // T1 Alarm
        NMSDeviceAlarmImpl almT1Alarm = getAlarm(shelfId, slotId, cardId,
                                                 39, 1);
        if (almT1Alarm.isEnable) {
            String condition[][] = { { cardPrefix + "T1AlarmSTS" + cardSuffix , "have"} };
            addAlarmEvent(vtAlarmEvents, condition, almT1Alarm
                .getServerityObject(), alarmSrc, Language.AlarmMsg159);
        }

        // T1 AIS
        NMSDeviceAlarmImpl almT1AIS = getAlarm(shelfId, slotId, cardId,
                                               40, 1);
        if (almT1AIS.isEnable) {
            String condition[][] = { { cardPrefix + "T1AisSTS" + cardSuffix , "have"} };
            addAlarmEvent(vtAlarmEvents, condition, almT1AIS
                .getServerityObject(), alarmSrc, Language.AlarmMsg160);
        }

        // T1 Loop Back
        NMSDeviceAlarmImpl almT1Loop = getAlarm(shelfId, slotId, cardId,
                                                41, 1);
        if (almT1Loop.isEnable) {
            // Same rule as the E1 loopback: anything but "off" raises the alarm.
            boolean isT1Loopback = isMibPropNotInCondition(cardPrefix + "T1Loopback"
                    + cardSuffix, "off");
            if (isT1Loopback) {
                addAlarmEvent(vtAlarmEvents, almT1Loop
                    .getServerityObject(), alarmSrc, Language.AlarmMsg161);
            }
        }


        // Frontpanel Loopback
        NMSDeviceAlarmImpl almFrontLoop = getAlarm(shelfId, slotId, cardId,
                                                   42, 1);
        if (almFrontLoop.isEnable) {
            // Front-panel loopback must read exactly "enable", unlike the E1 and T1 loopbacks.
            boolean isFrontLoopback = isMibPropInCondition(cardPrefix + "FrontpanelLoopback"
                    + cardSuffix, "enable");
            if (isFrontLoopback) {
                addAlarmEvent(vtAlarmEvents, almFrontLoop
                    .getServerityObject(), alarmSrc, Language.AlarmMsg162);
            }
        }
    }

    /**
     * 100I告警检测
     */
    private void card100I_alarm(int shelfId, int slotId, int cardId,
            CardType cardType, String cardPrefix, String cardSuffix,
            String alarmSrc, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
        // 远供电检测
        NMSDeviceAlarmImpl alarmPwrOff = getAlarm(shelfId, slotId, cardId,
                10, 1);
        if (alarmPwrOff.isEnable) {
            // This card reports remote power with "FxRemoPWRAb"/"abnormal" rather than
            // "RemotePower"/"off", but raises the same message.
            String[][] condition = { { cardPrefix + "FxRemoPWRAb" + cardSuffix,
                    "abnormal" } };
            addAlarmEvent(vtAlarmEvents, condition, alarmPwrOff
                    .getServerityObject(), alarmSrc, Language.AlarmMsg136);
        }

        // 光模块的连接/断开状态
        boolean isFiberLinkDown = isMibPropInCondition(cardPrefix + "FxLink"
                + cardSuffix, "down");
        // Fiber link down is reported without checking whether the port is active.
        if (isFiberLinkDown) {
            NMSDeviceAlarmImpl alarmFiberDown = getAlarm(shelfId, slotId,
                    cardId, 3, 1);
            if (alarmFiberDown.isEnable) {
                addAlarmEvent(vtAlarmEvents, alarmFiberDown
                        .getServerityObject(), alarmSrc, Language.AlarmMsg137);
            }
        }
        // Status is recorded whether or not the alarm is enabled, as on the other cards.
        setInterfaceStatus(shelfId, slotId, cardId, cardType.getModelId(),
                2, 1, isFiberLinkDown);

        // UTP状态检测
        boolean isUTPLinkDown = isMibPropInCondition(cardPrefix + "UtpLink"
                + cardSuffix, "down");
        // UTP down is reported without checking the UTP mode.
        if (isUTPLinkDown) {
            NMSDeviceAlarmImpl alarmUtpDown = getAlarm(shelfId, slotId, cardId,
                    2, 1);
            if (alarmUtpDown.isEnable) {
                addAlarmEvent(vtAlarmEvents, alarmUtpDown.getServerityObject(),
                        alarmSrc, Language.AlarmMsg138);
            }
        }
        setInterfaceStatus(shelfId, slotId, cardId, cardType.getModelId(),
                1, 1, isUTPLinkDown);

        // Fiber FEF(对端连接断开)
        NMSDeviceAlarmImpl alarmFiberFEFOn = getAlarm(shelfId, slotId, cardId,
                20, 1);
        if (alarmFiberFEFOn.isEnable) {
            String[][] condition = { { cardPrefix + "FxFEF" + cardSuffix,
                    "detected" } };
            addAlarmEvent(vtAlarmEvents, condition, alarmFiberFEFOn
                    .getServerityObject(), alarmSrc, Language.AlarmMsg141);
        }

        // 环路测试
        NMSDeviceAlarmImpl alarmLoopTest = getAlarm(shelfId, slotId, cardId,
                11, 1);
        if (alarmLoopTest.isEnable) {
            String[][] condition = { { cardPrefix + "FxLBTest" + cardSuffix,
                    "action" } };
            addAlarmEvent(vtAlarmEvents, condition, alarmLoopTest
                    .getServerityObject(), alarmSrc, Language.AlarmMsg139);
        }

        // Fiber接受功率小于敏感度
        String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropValue
                (cardPrefix + "DDRxPWR" + cardSuffix));
        NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(shelfId, slotId,
                cardId, 12, 1);
        if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
            addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow
                    .getServerityObject(), alarmSrc, Language.AlarmMsg142);
        }

        // Fiber接受功率小于误码敏感度
        String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropValue(
                cardPrefix + "DDRxSens" + cardSuffix));
        NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(shelfId, slotId,
                cardId, 13, 1);
        // Reuses fiberRxPower read above together with the sensitivity just read.
        if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower,
                fiberRxSens)) {
            addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError
                    .getServerityObject(), alarmSrc, Language.AlarmMsg143);
        }

        // Fiber温度告警
        String fiberTemp = RrdOperator.removeOidValueUnit
                (getMibPropValue(cardPrefix + "DDTemp" + cardSuffix));
        NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(shelfId, slotId, cardId,
                14, 1);
        // Fires when the temperature is at or above the configured threshold. Enablement is
        // checked inside the call.
        if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
            addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(),
                    alarmSrc, Language.AlarmMsg144);
        }
    }
}
