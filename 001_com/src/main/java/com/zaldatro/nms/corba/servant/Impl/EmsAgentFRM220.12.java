package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.util.RrdOperator;
import java.util.Vector;

public class EmsAgentFRM220 extends NMSAgentImpl
{
    private static int[] $SWITCH_TABLE$com$ctcu$nms$corba$servant$Impl$EmsAgentFRM220$CardType;

    /**
     * Builds alarm events for this card type from MIB values under parentPath plus subOid,
     * appending to vtAlarmEvents. Per-port alarms use port indices 1 to getInterfaceNumFiber, so a
     * card with no fibre ports yields only the system-state check.
     */
    private void card3R10G_alarm(int rack, int slot, int subslot, CardType ct, String parentPath,
                              String subOid, String location, Vector<NMSAlarmEventImpl> vtAlarmEvents)
    {
        int iFiber = ct.getInterfaceNumFiber();

        //系统状态
        NMSDeviceAlarmImpl alm = this.getAlarm(rack, slot, subslot, 18, 1);
        if (alm.isEnable)
        {
            String[][] condition = {{parentPath + "SystemOK" + subOid, "failure"}};
            this.addAlarmEvent(vtAlarmEvents, condition, alm.getServerityObject(), location, Language.AlarmMsg15);
        }

        for (int i = 1; i <= iFiber; i++)
        {
            //发送失败
            NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, subslot, 15, i);
            if (alarm.isEnable)
            {
                String[][] condition = {{parentPath + "Fx" + i + "TxFail" + subOid, "fail"}};
                this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg70, " " + ct.getInterfaceNameFiber(i));
            }
        }
        for (int i = 1; i <= iFiber; i++)
        {
            //光链路故障
            NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, subslot, 3, i);
            if (alarm.isEnable)
            {
                String[][] condition = {{parentPath + "Fx" + i + "Link" + subOid, "down"}};
                this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg123, " " + ct.getInterfaceNameFiber(i));
            }
        }

        for (int i = 1; i <= iFiber; i++)
        {
            //回环
            NMSDeviceAlarmImpl almLoop = this.getAlarm(rack, slot, subslot, 11, i);
            if (almLoop.isEnable)
            {
                // Loopback here needs both conditions at once: the card-wide LbEnable set to
                // enable and this port's Lbsetting set to on.
                String[][] condition =
                    {
                        {parentPath + "LbEnable" + subOid, "enable"},
                        {parentPath + "Fx" + i + "Lbsetting" + subOid, "on"}
                    };
                this.addAlarmEvent(vtAlarmEvents, condition, almLoop.getServerityObject(), location, Language.AlarmMsg133, " " + ct.getInterfaceNameFiber(i));
            }
        }
        for (int i = 1; i <= iFiber; i++)
        {
            //光功率
            String rxLevel = RrdOperator.removeOidValueUnit(this.getMibPropValue(parentPath + "Fx" + i + "DDRxPWR" + subOid));
            NMSDeviceAlarmImpl alarmRL = this.getAlarm(rack, slot, subslot, 12, i);
            if (alarmRL.isFiberRxPowerLow(rxLevel))
            {
                this.addAlarmEvent(vtAlarmEvents, alarmRL.getServerityObject(), location, Language.AlarmMsg135, " " + ct.getInterfaceNameFiber(i));
            }
            //光功率过载
            String rxSens = RrdOperator.removeOidValueUnit(this.getMibPropValue(parentPath + "Fx" + i + "DDRxSens" + subOid));
            NMSDeviceAlarmImpl alarmRE = this.getAlarm(rack, slot, subslot, 13, i);
            if (alarmRE.isFiberRxPowerError(rxLevel, rxSens))
            {
                this.addAlarmEvent(vtAlarmEvents, alarmRE.getServerityObject(), location, Language.AlarmMsg134, " " + ct.getInterfaceNameFiber(i));
            }
            //温度
            String temp = RrdOperator.removeOidValueUnit(this.getMibPropValue(parentPath + "Fx" + i + "DDTemp" + subOid));
            NMSDeviceAlarmImpl alarmTemp = this.getAlarm(rack, slot, subslot, 14, i);
            if (alarmTemp.isEnableAndValueEqualLargerThanParam(temp))
            {
                this.addAlarmEvent(vtAlarmEvents, alarmTemp.getServerityObject(), location, Language.AlarmMsg118, " " + ct.getInterfaceNameFiber(i));
            }
        }
    }

    /**
     * Same per-port checks as the card above, but without the system-state and loopback alarms.
     */
    private void card1000DS_alarm(int rack, int slot, int subslot, CardType ct, String parentPath,
                                  String subOid, String location, Vector<NMSAlarmEventImpl> vtAlarmEvents)
    {
        int iFiber = ct.getInterfaceNumFiber();

        for (int i = 1; i <= iFiber; i++)
        {
            //发送失败
            NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, subslot, 15, i);
            if (alarm.isEnable)
            {
                String[][] condition = {{parentPath + "Fx" + i + "TxFail" + subOid, "fail"}};
                // Here the link and transmit alarms pass the bare port number i as the message
                // argument, while the power and temperature alarms on this card pass the interface
                // name.
                this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg70, i);
            }
        }
        for (int i = 1; i <= iFiber; i++)
        {
            //光链路故障
            NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, subslot, 3, i);
            if (alarm.isEnable)
            {
                String[][] condition = {{parentPath + "Fx" + i + "Link" + subOid, "down"}};
                this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg123, i);
            }
        }

        for (int i = 1; i <= iFiber; i++)
        {
            //光功率
            String rxLevel = RrdOperator.removeOidValueUnit(this.getMibPropValue(parentPath + "Fx" + i + "DDRxPwr" + subOid));
            NMSDeviceAlarmImpl alarmRL = this.getAlarm(rack, slot, subslot, 12, i);
            if (alarmRL.isFiberRxPowerLow(rxLevel))
            {
                this.addAlarmEvent(vtAlarmEvents, alarmRL.getServerityObject(), location, Language.AlarmMsg135, " " + ct.getInterfaceNameFiber(i));
            }
            //光功率过载
            String rxSens = RrdOperator.removeOidValueUnit(this.getMibPropValue(parentPath + "Fx" + i + "DDRxSens" + subOid));
            NMSDeviceAlarmImpl alarmRE = this.getAlarm(rack, slot, subslot, 13, i);
            if (alarmRE.isFiberRxPowerError(rxLevel, rxSens))
            {
                this.addAlarmEvent(vtAlarmEvents, alarmRE.getServerityObject(), location, Language.AlarmMsg134, " " + ct.getInterfaceNameFiber(i));
            }
            //温度
            String temp = RrdOperator.removeOidValueUnit(this.getMibPropValue(parentPath + "Fx" + i + "DDTemp" + subOid));
            NMSDeviceAlarmImpl alarmTemp = this.getAlarm(rack, slot, subslot, 14, i);
            if (alarmTemp.isEnableAndValueEqualLargerThanParam(temp))
            {
                this.addAlarmEvent(vtAlarmEvents, alarmTemp.getServerityObject(), location, Language.AlarmMsg118, " " + ct.getInterfaceNameFiber(i));
            }
        }
    }

    /**
     * 10Gbps主板层告警
     */
    private void card10G_alarm(int rack, int slot, int subslot, CardType ct, String parentPath,
                               String subOid, String location, Vector<NMSAlarmEventImpl> vtAlarmEvents)
    {
        int iFiber = ct.getInterfaceNumFiber();

        //系统状态
        NMSDeviceAlarmImpl alm = this.getAlarm(rack, slot, subslot, 18, 1);
        if (alm.isEnable)
        {
            String[][] condition =
                {
                    {parentPath + "SystemOK" + subOid, "failure"},
                };
            this.addAlarmEvent(vtAlarmEvents, condition, alm.getServerityObject(), location, Language.AlarmMsg15);
        }
        //光链路故障
        switch ($SWITCH_TABLE$com$ctcu$nms$corba$servant$Impl$EmsAgentFRM220$CardType()[ct.ordinal()])
        {
            case 59:
            case 60:
                for (int i = 1; i <= iFiber; i++)
                {
                    NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, subslot, 3, i);
                    if (alarm.isEnable)
                    {
                        String[][] condition = {{parentPath + "Fx" + i + "Link" + subOid, "down"}};
                        this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg123, " " + ct.getInterfaceNameFiber(i));
                    }
                }
                break;
            case 61:
                // For the card type that reaches this case, port 1 is reported on its own link
                // state regardless of protection mode.
                NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, subslot, 3, 1);
                if (alarm.isEnable)
                {
                    String[][] condition = {{parentPath + "Fx1Link" + subOid, "down"}};
                    this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg123, " " + ct.getInterfaceNameFiber(1));
                }
                // This reads OpticFxPro straight from the MIB and calls equalsIgnoreCase on the
                // result, so the value must be present for this card type.
                String opticalFxPro = this.getMibPropValue(parentPath + "OpticFxPro" + subOid);
                boolean opticalFxProIsManul = opticalFxPro.equalsIgnoreCase("manual");
                boolean opticalFxProIsAuto = opticalFxPro.equalsIgnoreCase("auto") || opticalFxPro.equalsIgnoreCase("semi-auto");
                // In manual protection each protected port is reported only while it is the active
                // path: Fx2 when ActivePath is primary, Fx3 when it is second. Fx1 is handled
                // above, before this branch, so it is reported in every protection mode.
                if (opticalFxProIsManul)
                {
                    NMSDeviceAlarmImpl alarmPri = this.getAlarm(rack, slot, subslot, 3, 2);
                    if (alarmPri.isEnable)
                    {
                        String[][] condition =
                            {
                                {parentPath + "Fx2Link" + subOid, "down"},
                                {parentPath + "ActivePath" + subOid, "primary"},
                            };
                        this.addAlarmEvent(vtAlarmEvents, condition, alarmPri.getServerityObject(), location, Language.AlarmMsg123, " " + ct.getInterfaceNameFiber(2));
                    }
                    NMSDeviceAlarmImpl alarmSec = this.getAlarm(rack, slot, subslot, 3, 3);
                    if (alarmSec.isEnable)
                    {
                        String[][] condition =
                            {
                                {parentPath + "Fx3Link" + subOid, "down"},
                                {parentPath + "ActivePath" + subOid, "second"},
                            };
                        this.addAlarmEvent(vtAlarmEvents, condition, alarmSec.getServerityObject(), location, Language.AlarmMsg123, " " + ct.getInterfaceNameFiber(3));
                    }
                }
                else if (opticalFxProIsAuto)
                {
                    //当Fx2Link,Fx3Link,...,FxiLink都为down的时候report各个FxxLink的状态
                    boolean autoAlarmIsOn = this.isMibPropInConditionMultiIndex(parentPath + "Fx%sLink" + subOid, "down", 2, iFiber - 1);
                    if (autoAlarmIsOn)
                    {
                        for (int i = 2; i <= iFiber; i++)
                        {
                            NMSDeviceAlarmImpl alarmAuto = this.getAlarm(rack, slot, subslot, 3, i);
                            if (alarmAuto.isEnable)
                            {
                                String[][] condition = {{parentPath + "Fx" + i + "Link" + subOid, "down"}};
                                this.addAlarmEvent(vtAlarmEvents, condition, alarmAuto.getServerityObject(), location, Language.AlarmMsg123, " " + ct.getInterfaceNameFiber(i));
                            }
                        }
                    }
                }
                else
                {
                    for (int i = 2; i <= iFiber; i++)
                    {
                        NMSDeviceAlarmImpl almElse = this.getAlarm(rack, slot, subslot, 3, i);
                        if (almElse.isEnable)
                        {
                            String[][] condition = {{parentPath + "Fx" + i + "Link" + subOid, "down"}};
                            this.addAlarmEvent(vtAlarmEvents, condition, almElse.getServerityObject(), location, Language.AlarmMsg123, " " + ct.getInterfaceNameFiber(i));
                        }
                    }
                }
                break;
            default:
                break;
        }

        // The global loopback flag is read once, outside the loop. Unlike the card with a
        // subslot-wide condition pair, a port here raises the loopback alarm when either the
        // global flag or its own Lbsetting is on.
        boolean globleEnable = this.isMibPropInCondition(parentPath + "LbEnable" + subOid, "enable");
        for (int i = 1; i <= iFiber; i++) //回环 
        {
            NMSDeviceAlarmImpl almLoop = this.getAlarm(rack, slot, subslot, 11, i);
            if (almLoop.isEnable)
            {
                boolean local = this.isMibPropInCondition(parentPath + "Fx" + i + "Lbsetting" + subOid, "on");
                if (globleEnable || local)
                {
                    this.addAlarmEvent(vtAlarmEvents, almLoop.getServerityObject(), location, Language.AlarmMsg133, " " + ct.getInterfaceNameFiber(i));
                }
            }
        }

        // The BERT and wavelength checks run only in builds where MakeVersion.VERSION is 6. Index
        // 1 maps to the Line side and index 2 to the Client side, so getAlarm is called with
        // indices 1 and 2 for alarm types 16 and 17.
        if (MakeVersion.VERSION == 6)
        {
            for (int i = 1; i <= 2; i++) //BERT  Tx
            {
                NMSDeviceAlarmImpl almTx = this.getAlarm(rack, slot, subslot, 16, i);
                if (almTx.isEnable)
                {
                    String LineClient = i == 1 ? "Line" : "Client";
                    boolean isTxBERT = this.isMibPropInCondition(parentPath + "Bert" + LineClient + "TxMode" + subOid, "enable");
                    if (isTxBERT)
                    {
                        this.addAlarmEvent(vtAlarmEvents, almTx.getServerityObject(), location, Language.AlarmMsg119, " " + LineClient);
                    }
                }
            }
            for (int i = 1; i <= 2; i++) //BERT Rx
            {
                NMSDeviceAlarmImpl almRx = this.getAlarm(rack, slot, subslot, 17, i);
                if (almRx.isEnable)
                {
                    String LineClient = i == 1 ? "Line" : "Client";
                    boolean isRxBERT = this.isMibPropInCondition(parentPath + "Bert" + LineClient + "RxMode" + subOid, "enable");
                    if (isRxBERT)
                    {
                        this.addAlarmEvent(vtAlarmEvents, almRx.getServerityObject(), location, Language.AlarmMsg120, " " + LineClient);
                    }
                }
            }
        }

        if (MakeVersion.VERSION == 6)
        {
            // Wavelength checking starts at port 2. It raises only when the port reports DD,
            // DDStatus and TunableXFP all as yes, and only then is the WaveLengthStatus condition
            // attached.
            for (int i = 2; i <= iFiber; i++) //波长
            {
                NMSDeviceAlarmImpl almWave = this.getAlarm(rack, slot, subslot, 19, i);
                if (almWave.isEnable)
                {
                    boolean isSFP = this.isMibPropInCondition(parentPath + "Fx" + i + "DD" + subOid, "yes");
                    boolean isDD = this.isMibPropInCondition(parentPath + "Fx" + i + "DDStatus" + subOid, "yes");
                    boolean isTunable = this.isMibPropInCondition(parentPath + "TunableXFP" + i + subOid, "yes");

                    if (isSFP && isDD && isTunable)
                    {
                        String[][] condition = {{parentPath + "XFP" + i + "WaveLengthStatus" + subOid, "abnormal"}};
                        this.addAlarmEvent(vtAlarmEvents, condition, almWave.getServerityObject(), location, Language.AlarmMsg117, " " + ct.getInterfaceNameFiber(i));
                    }
                }
            }
        }

        // Power and temperature checks are threshold tests on values read each pass, with units
        // stripped first. They go through the alarm object's own test rather than a MIB condition
        // pair, so they carry no condition array.
        for (int i = 1; i <= iFiber; i++)
        {
            //光功率
            String rxLevel = RrdOperator.removeOidValueUnit(this.getMibPropValue(parentPath + "Fx" + i + "DDRxPWR" + subOid));
            NMSDeviceAlarmImpl alarmRL = this.getAlarm(rack, slot, subslot, 12, i);
            if (alarmRL.isFiberRxPowerLow(rxLevel))
            {
                this.addAlarmEvent(vtAlarmEvents, alarmRL.getServerityObject(), location, Language.AlarmMsg135, " " + ct.getInterfaceNameFiber(i));
            }
            //光功率过载
            String rxSens = RrdOperator.removeOidValueUnit(this.getMibPropValue(parentPath + "Fx" + i + "DDRxSens" + subOid));
            NMSDeviceAlarmImpl alarmRE = this.getAlarm(rack, slot, subslot, 13, i);
            if (alarmRE.isFiberRxPowerError(rxLevel, rxSens))
            {
                this.addAlarmEvent(vtAlarmEvents, alarmRE.getServerityObject(), location, Language.AlarmMsg134, " " + ct.getInterfaceNameFiber(i));
            }
            //温度
            String temp = RrdOperator.removeOidValueUnit(this.getMibPropValue(parentPath + "Fx" + i + "DDTemp" + subOid));
            NMSDeviceAlarmImpl alarmTemp = this.getAlarm(rack, slot, subslot, 14, i);
            if (alarmTemp.isEnableAndValueEqualLargerThanParam(temp))
            {
                this.addAlarmEvent(vtAlarmEvents, alarmTemp.getServerityObject(), location, Language.AlarmMsg118, " " + ct.getInterfaceNameFiber(i));
            }
        }
    }

}
