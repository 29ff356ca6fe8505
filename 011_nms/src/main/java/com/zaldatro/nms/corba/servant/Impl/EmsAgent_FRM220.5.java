package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.RrdOperator;
import java.util.Vector;

public class EmsAgent_FRM220 extends NMSAgentImpl {
    private static int[] $SWITCH_TABLE$com$ctcu$nms$corba$servant$Impl$EmsAgent_FRM220$Card;

    /**
     * Builds alarm events for one E1 port on an EOE1GS-type card. indexFx and indexE1 wrap each
     * property name, so every property read is indexFx + name + indexE1.
     */
    private void cardEOE1GS_alarm(int rack, int slot, int module, Card card, String indexFx,
            String indexE1, String warnText,
            Vector<NMSAlarmEventImpl> vtAlarmEvents) {
        NMSDeviceAlarmImpl alarm;
        String[][] conditionTest;
        // ---判断光口电平丢失-------------------------------------------------------
        boolean isFxdown = isMibInCondition(indexFx + "FxLink" + indexE1,
                "down");
        // Fibre link state is recorded as interface type 2 whether or not the alarm is enabled, so
        // topology state keeps updating even with alarms switched off.
        setInterface(rack, slot, module, card.getModelId(),
                2, 1, isFxdown);

        alarm = getAlarm(rack, slot, module, 3, 1);
        // 如果光口关闭,则不报警
        if (alarm.isEnable
                && isMibInCondition(indexFx + "FxActive" + indexE1,
                        "enable") && isFxdown)
            addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                    warnText, Language.AlarmMsg123, "");
        // ---判断光口收光功率低-------------------------------------------------------
        String rxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(indexFx
                + "FxDDRxPower" + indexE1));
        alarm = getAlarm(rack, slot, module, 12, 1);
        // No separate isEnable check is made here, so isFiberRxPowerLow and the similar checks
        // that follow are relied on to apply the enable flag themselves.
        if (alarm.isFiberRxPowerLow(rxPower))
            addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), warnText,
                    Language.AlarmMsg135, "");
        // ---判断光口收光过低-------------------------------------------------------
        String rxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(indexFx
                + "FxDDRxSens" + indexE1));
        alarm = getAlarm(rack, slot, module, 13, 1);
        // rxPower is reused from the previous step and compared against the receiver sensitivity.
        if (alarm.isFiberRxPowerError(rxPower, rxSens))
            addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), warnText,
                    Language.AlarmMsg134, "");
        // ---判断光口模块温度过高-------------------------------------------------------
        String temp = RrdOperator.removeOidValueUnit(getMibPropertyValue(indexFx
                + "FxDDTemp" + indexE1));
        alarm = getAlarm(rack, slot, module, 14, 1);
        if (alarm.isEnableAndValueEqualLargerThanParam(temp))
            addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), warnText,
                    Language.AlarmMsg118, "");
        // ---端口连接状态------------------------------------------------------------------
        boolean isE1down = isMibInCondition(indexFx + "LOS" + indexE1, "yes")
                || isMibInCondition(indexFx + "LOF" + indexE1, "yes");
        setInterface(rack, slot, module, card.getModelId(),
                3, 1, isE1down);
        // ---端口连通性------------------------------------------------------------------------------------------
        alarm = this.getAlarm(rack, slot, module, 63, 1);
        if (alarm.isEnable) {
            // Unlike the earlier checks, which test a value here, this form passes the
            // property/value pair so that addAlarmEvent checks the condition itself.
            conditionTest = new String[][]{{indexFx + "LOS" + indexE1, "yes"}};
            addAlarmEvent(vtAlarmEvents, conditionTest, alarm.getServerityObject(), warnText,
                    Language.AlarmMsg189, "");
        }
        // ---端口连通性------------------------------------------------------------------------------------------
        alarm = this.getAlarm(rack, slot, module, 64, 1);
        if (alarm.isEnable) {
            conditionTest = new String[][]{{indexFx + "LOF" + indexE1, "yes"}};
            addAlarmEvent(vtAlarmEvents, conditionTest, alarm.getServerityObject(), warnText,
                    Language.AlarmMsg190, "");
        }
        alarm = this.getAlarm(rack, slot, module, 28, 1);
        if (alarm.isEnable) {
            conditionTest = new String[][]{{indexFx + "AIS" + indexE1, "yes"}};
            addAlarmEvent(vtAlarmEvents, conditionTest, alarm.getServerityObject(), warnText,
                    Language.AlarmMsg94, "");
        }
        alarm = this.getAlarm(rack, slot, module, 29, 1);
        if (alarm.isEnable) {
            conditionTest = new String[][]{{indexFx + "RAI" + indexE1, "yes"}};
            addAlarmEvent(vtAlarmEvents, conditionTest, alarm.getServerityObject(), warnText,
                    Language.AlarmMsg95, "");
        }
        alarm = this.getAlarm(rack, slot, module, 61, 1);
        if (alarm.isEnable) {
            conditionTest = new String[][]{{indexFx + "CRC" + indexE1, "yes"}};
            addAlarmEvent(vtAlarmEvents, conditionTest, alarm.getServerityObject(), warnText,
                    Language.AlarmMsg97, "");
        }
        alarm = this.getAlarm(rack, slot, module, 62, 1);
        if (alarm.isEnable) {
            conditionTest = new String[][]{{indexFx + "BPV" + indexE1, "yes"}};
            addAlarmEvent(vtAlarmEvents, conditionTest, alarm.getServerityObject(), warnText,
                    Language.AlarmMsg96, "");
        }
        // ---E1环回----------------------------------------------------------------------------------------------
        boolean isLoopback = isMibNotInCondition(indexFx + "E1LoopBack" + indexE1,
                "off");
        alarm = getAlarm(rack, slot, module, 58, 1);
        if (alarm.isEnable) {
            if (isLoopback)
                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                        warnText, Language.AlarmMsg41);
            else {
                // With no configured loopback, module 0 also needs BertFUN to be "disable" before
                // LoopStatus counts as a loop. This stops a BERT run from also being reported as a
                // loopback; other modules check LoopStatus alone.
                if (module == 0)
                    conditionTest = new String[][]{
                                new String[]{indexFx + "BertFUN" + indexE1, "disable"},
                                {indexFx + "LoopStatus" + indexE1, "yes"}};
                else
                    conditionTest = new String[][]{{indexFx + "LoopStatus"
                            + indexE1, "yes"}};
                addAlarmEvent(vtAlarmEvents, conditionTest, alarm.getServerityObject(),
                        warnText, Language.AlarmMsg41);
            }
        }
        // ---E1开启误码测试----------------------------------------------------------------------------------------------
        alarm = getAlarm(rack, slot, module, 59, 1);
        if (alarm.isEnable) {
            conditionTest = new String[][]{{indexFx + "BertFUN" + indexE1, "enable"}};
            addAlarmEvent(vtAlarmEvents, conditionTest, alarm.getServerityObject(), warnText,
                    Language.AlarmMsg42);
        }
        // ---E1误码----------------------------------------------------------------------------------------------
        alarm = getAlarm(rack, slot, module, 60, 1);
        if (alarm.isEnable) {
            boolean isBertEnable = isMibInCondition(indexFx + "BertFUN" + indexE1,
                    "enable");
            // The ES/SES counters only count as BERT errors while BertFUN is "enable". Any value
            // other than "0", including an empty reading, counts as an error.
            boolean isES = isMibNotInCondition(indexFx + "LSBToES" + indexE1, "0");
            boolean isSES = isMibNotInCondition(indexFx + "LSBToSES" + indexE1, "0");
            boolean isBERTERROR = isBertEnable && (isES || isSES);
            if (isBERTERROR)
                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                        warnText, Language.AlarmMsg43);
        }
    }

    /**
     * Alarm handling for the 4/5/8/16 E1 plus ET100 card family. The E1 channel count comes from
     * the card, and properties are named indexFx + name + indexUtp.
     */
    private void card4_5_8_16E1ET100_alarm(int rack, int slot, int module, Card card,
            String indexFx, String indexUtp, String warnText,
            Vector<NMSAlarmEventImpl> vtAlarmEvents) {
        NMSDeviceAlarmImpl alarm;
        String[][] condition;
        boolean isEnable, isLinkDown;
        int number = card.getInterfaceNumE1();
        // ---远供---------------------------------------------------------------------------------------
        alarm = getAlarm(rack, slot, module, 10, 1);
        if (alarm.isEnable) {
            // The remote-power alarm fires when RemotePower reads "off".
            condition = new String[][]{{indexFx + "RemotePower" + indexUtp, "off"}};
            addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), warnText,
                    Language.AlarmMsg136);
        }

        // 光口UTP选择模式（按卡类型在枚举中的位置区分光口卡和电口卡）
        switch ($SWITCH_TABLE$com$ctcu$nms$corba$servant$Impl$EmsAgent_FRM220$Card()[card.ordinal()]) {
            // The 77/79/81/83 cases read Fx* and DD* properties and report interface type 2; the
            // 78/80/82/84 cases read Utp* properties and report type 1.
            case 77:
            case 79:
            case 81:
            case 83:
                isEnable = isMibInCondition(indexFx + "FxActive" + indexUtp,
                        "active");
                isLinkDown = isMibInCondition(indexFx + "FxLink" + indexUtp,
                        "down");
                // The link-down alarm needs the port active as well as the link down, but
                // setInterface below still records the raw link state, so an inactive port can
                // show as down without raising an alarm.
                if (isEnable && isLinkDown) {
                    alarm = getAlarm(rack, slot, module,
                            3, 1);
                    if (alarm.isEnable)
                        addAlarmEvent(vtAlarmEvents,
                                alarm.getServerityObject(), warnText,
                                Language.AlarmMsg137);
                }
                setInterface(rack, slot, module, card.getModelId(),
                        2, 1, isLinkDown);
                // ---接口连接状态 故障告警------------------------------------------------------------------------------------------------------------------------
                alarm = getAlarm(rack, slot, module, 26, 1);
                if (alarm.isEnable) {
                    // The condition array lists two property/value pairs, so both must hold for
                    // the event to be raised.
                    condition = new String[][]{
                                {indexFx + "FxActive" + indexUtp, "active"},
                                new String[]{indexFx + "FxSignal" + indexUtp, "unplugged"}};
                    addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(),
                            warnText, Language.AlarmMsg32);
                }
                // ---判断光口收光功率低-------------------------------------------------------
                String rxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(indexFx
                        + "DDRxPower" + indexUtp));
                alarm = getAlarm(rack, slot, module, 12, 1);
                if (alarm.isFiberRxPowerLow(rxPower))
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                            warnText, Language.AlarmMsg142);
                // ---判断光口收光过低-------------------------------------------------------
                String rxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(indexFx
                        + "DDRxSens" + indexUtp));
                alarm = getAlarm(rack, slot, module, 13,
                        1);
                if (alarm.isFiberRxPowerError(rxPower, rxSens))
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                            warnText, Language.AlarmMsg143);
                // ---判断光口模块温度过高-------------------------------------------------------
                String temp = RrdOperator.removeOidValueUnit(getMibPropertyValue(indexFx
                        + "DDTemp" + indexUtp));
                alarm = getAlarm(rack, slot, module, 14, 1);
                if (alarm.isEnableAndValueEqualLargerThanParam(temp))
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                            warnText, Language.AlarmMsg144);
                break;
            case 78:
            case 80:
            case 82:
            case 84:
                // Any UtpMode value other than "disable" counts as enabled, including an empty or
                // unknown reading.
                isEnable = isMibNotInCondition(indexFx + "UtpMode" + indexUtp,
                        "disable");
                isLinkDown = isMibInCondition(indexFx + "UtpLink" + indexUtp,
                        "down");
                if (isEnable && isLinkDown) {
                    alarm = getAlarm(rack, slot, module,
                            2, 1);
                    if (alarm.isEnable)
                        addAlarmEvent(vtAlarmEvents, alarm
                                .getServerityObject(), warnText,
                                Language.AlarmMsg138);
                }
                setInterface(rack, slot, module, card.getModelId(),
                        1, 1, isLinkDown);
                break;
        }

        // ---判断E1通道环回-------------------------------------------------------
        for (int i = 1; i <= number; i++) {
            alarm = getAlarm(rack, slot, module, 34,
                    i);
            if (alarm.isEnable) {
                boolean isCH = isMibInCondition(indexFx + "E1Ch" + i + "LoopBack"
                        + indexUtp, "rlb");
                boolean islp = isMibInCondition(indexFx + "LoopCh" + i + indexUtp,
                        "yes");
                if (isCH || islp)
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                            warnText, Language.AlarmMsg20, i);
            }
        }

        // ---判断E1BER测试-------------------------------------------------------
        for (int i = 1; i <= number; i++) {
            alarm = getAlarm(rack, slot, module, 35, i);
            if (alarm.isEnable) {
                // One BERT session covers a single channel, so a channel only counts when its
                // number matches BertE1Channel. For example, channel 3 needs the value
                // "e1Channel3".
                boolean isOn = isMibInCondition(indexFx + "BertFunction" + indexUtp,
                        "enable")
                        && isMibInCondition(indexFx + "BertE1Channel" + indexUtp,
                                "e1Channel" + i);
                if (isOn) {
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                            warnText, Language.AlarmMsg150, i);

                    // ---E1误码-------------------------------------------------------
                    alarm = getAlarm(rack, slot, module, 36, i);
                    if (alarm.isEnable) {
                        // Any reading other than the exact string "0" counts as errors, including
                        // an empty value.
                        boolean isES = isMibNotInCondition(indexFx + "ErrSec" + indexUtp,
                                "0");
                        boolean isSES = isMibNotInCondition(indexFx + "ServErrSec"
                                + indexUtp, "0");

                        if (isES || isSES)
                            addAlarmEvent(vtAlarmEvents,
                                    alarm.getServerityObject(), warnText,
                                    Language.AlarmMsg151, i);
                    }
                }
            }
        }
        // ---判断E1信号丢失-------------------------------------------------------
        for (int i = 1; i <= number; i++) {
            // The signal-loss and sync-loss alarms need the channel to be active, but the
            // interface-state loop below ignores Active, so an inactive channel that has lost
            // signal is still marked down.
            isEnable = isMibInCondition(indexFx + "E1Ch" + i + "Active" + indexUtp,
                    "active");
            boolean isSingalLoss = isMibInCondition(indexFx + "E1Ch" + i
                    + "Singal" + indexUtp, "singalLoss");
            if (isEnable && isSingalLoss) {
                alarm = getAlarm(rack, slot, module, 32, i);
                if (alarm.isEnable)
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                            warnText, Language.AlarmMsg25, i);
            }
        }
        // ---判断E1同步丢失-------------------------------------------------------
        for (int i = 1; i <= number; i++) {
            isEnable = isMibInCondition(indexFx + "E1Ch" + i + "Active" + indexUtp,
                    "active");
            boolean isSyncLoss = isMibInCondition(indexFx + "E1Ch" + i + "Sync"
                    + indexUtp, "syncLoss");
            if (isEnable && isSyncLoss) {
                alarm = getAlarm(rack, slot, module, 33, i);
                if (alarm.isEnable)
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                            warnText, Language.AlarmMsg26, i);
            }
        }
        // ---接口连接状态 （接口E1丢信号或失步，则认为E1断开）-----------------------------------------------------------------------------
        for (int i = 1; i <= number; i++) {
            // A channel counts as disconnected when either the signal or the sync is lost.
            boolean isSingalLoss = isMibInCondition(indexFx + "E1Ch" + i
                    + "Singal" + indexUtp, "singalLoss");
            boolean isSyncLoss = isMibInCondition(indexFx + "E1Ch" + i + "Sync"
                    + indexUtp, "syncLoss");
            isLinkDown = isSingalLoss || isSyncLoss;
            setInterface(rack, slot, module, card.getModelId(),
                    3, i, isLinkDown);
        }
        // ---判断AIS-------------------------------------------------------
        for (int i = 1; i <= number; i++) {
            NMSDeviceAlarmImpl alm = getAlarm(rack, slot, module,
                    28, i);
            if (alm.isEnable) {
                // AIS, RAI, LOM and channel-defect events are raised only when the channel is
                // active and the fault flag is "yes"; both pairs must match.
                condition = new String[][]{
                            new String[]{indexFx + "E1Ch" + i + "Active" + indexUtp, "active"},
                            new String[]{indexFx + "E1Ch" + i + "RecvAIS" + indexUtp, "yes"}};
                addAlarmEvent(vtAlarmEvents, condition, alm.getServerityObject(),
                        warnText, Language.AlarmMsg27, i);
            }
        }
        // ---判断RAI-------------------------------------------------------
        for (int i = 1; i <= number; i++) {
            NMSDeviceAlarmImpl alm = getAlarm(rack, slot, module,
                    29, i);
            if (alm.isEnable) {
                condition = new String[][]{
                            new String[]{indexFx + "E1Ch" + i + "Active" + indexUtp, "active"},
                            new String[]{indexFx + "E1Ch" + i + "RAI" + indexUtp, "yes"}};
                addAlarmEvent(vtAlarmEvents, condition, alm.getServerityObject(),
                        warnText, Language.AlarmMsg28, i);
            }
        }
        // ---判断LOM-------------------------------------------------------
        for (int i = 1; i <= number; i++) {
            NMSDeviceAlarmImpl alm = getAlarm(rack, slot, module,
                    30, i);
            if (alm.isEnable) {
                condition = new String[][]{
                            new String[]{indexFx + "E1Ch" + i + "Active" + indexUtp, "active"},
                            new String[]{indexFx + "E1Ch" + i + "LOMF" + indexUtp, "yes"}};
                addAlarmEvent(vtAlarmEvents, condition, alm.getServerityObject(),
                        warnText, Language.AlarmMsg29, i);
            }
        }
        // ---信道缺陷-------------------------------------------------------
        for (int i = 1; i <= number; i++) {
            NMSDeviceAlarmImpl alm = getAlarm(rack, slot, module,
                    31, i);
            if (alm.isEnable) {
                condition = new String[][]{
                            new String[]{indexFx + "E1Ch" + i + "Active" + indexUtp, "active"},
                            new String[]{indexFx + "E1ChDefectCh" + i + indexUtp, "yes"}};
                addAlarmEvent(vtAlarmEvents, condition, alm.getServerityObject(),
                        warnText, Language.AlarmMsg40, i);
            }
        }
    }

}
