package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.RrdOperator;
import java.util.Vector;

public class EmsAgent_FRM220 extends NMSAgentImpl {

    /**
     * Builds the alarm events for a 16G 3R card. Each enabled alarm slot, looked up by type id and
     * fiber index, adds one event to vtAlarmEvents when its MIB condition holds. The count of
     * fibers checked comes from the card, or is fixed at 3 in protection mode.
     */
    private void card16G_3R_alarm(int rack, int slot, int side, Card cardType,
            String head_oid, String tail_oid, String location,
            Vector<NMSAlarmEventImpl> vtAlarmEvents) {
        int fiberNum = cardType.getInterfaceNumFiber();

        String WKMODE = ("WorkMode");
        // The work mode is read once and drives both the fiber count and the link-down rules
        // below. The later equals calls assume a non-null value.
        String wkMode1 = getMibPropertyValue(head_oid + WKMODE + tail_oid);

        // protection mode always uses three fiber paths (line, primary, secondary)
        if (wkMode1.equals("protection"))
            fiberNum = 3;

        for (int i = 1; i <= fiberNum; ++i) {
            NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 15, i);
            if (!alarm.isEnable)
                continue;

            String[][] conditionTxFail = { { head_oid + "Fx" + i + "TxFault"
                    + tail_oid, "failure" } };
            addAlarmEvent(vtAlarmEvents, conditionTxFail,
                    alarm.getServerityObject(), location,
                    Language.AlarmMsg70, i);
        }

        // Outside protection mode, every fiber's link-down alarm stands on its own. In protection
        // mode, only the line fiber (Fx1) alarms on a plain link down.
        if (!wkMode1.equals("protection")) {
            for (int i = 1; i <= fiberNum; ++i) {
                NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 3, i);
                if (!alarm.isEnable)
                    continue;

                String[][] conditionFiber1Link = { { head_oid + "Fx" + i + "Link"
                        + tail_oid, "down" } };
                addAlarmEvent(vtAlarmEvents, conditionFiber1Link,
                        alarm.getServerityObject(), location,
                        Language.AlarmMsg123, i);
            }
        } else {
            NMSDeviceAlarmImpl alarmLine = getAlarm(rack, slot, side, 3, 1);
            if (alarmLine.isEnable) {
                String[][] conditionLine = { { head_oid + "Fx1Link"
                        + tail_oid, "down" } };
                addAlarmEvent(vtAlarmEvents, conditionLine,
                        alarmLine.getServerityObject(), location,
                        Language.AlarmMsg123, 1);
            }

            NMSDeviceAlarmImpl alarmPri = getAlarm(rack, slot, side, 3, 2);
            if (alarmPri.isEnable) {
                // The primary path's link-down alarm needs the primary fiber down and the working
                // path set to primary. While traffic runs on the secondary, a down primary raises
                // nothing here.
                String[][] conditionManulPri = { { head_oid + "Fx2Link"
                        + tail_oid, "down" },
                        { head_oid + "WorkingPathStatus" + tail_oid,
                                "primary" } };
                addAlarmEvent(vtAlarmEvents, conditionManulPri,
                        alarmPri.getServerityObject(), location,
                        Language.AlarmMsg123, 2);
            }
            NMSDeviceAlarmImpl alarmSec = getAlarm(rack, slot, side, 3, 3);
            if (alarmSec.isEnable) {
                // This mirrors the primary rule: a down secondary fiber alarms only while the
                // working path is secondary.
                String[][] conditionManulSec = { { head_oid + "Fx3Link"
                        + tail_oid, "down" },
                        { head_oid + "WorkingPathStatus" + tail_oid,
                                "secondary" } };
                addAlarmEvent(vtAlarmEvents, conditionManulSec,
                        alarmSec.getServerityObject(), location,
                        Language.AlarmMsg123, 3);
            }
        }

        for (int i = 1; i <= fiberNum; ++i) {
            NMSDeviceAlarmImpl almLoop = getAlarm(rack, slot, side, 11, i);
            // The loopback alarm needs both the alarm slot enabled and the fiber's loopback
            // setting at "enable".
            if (almLoop.isEnable) {
                boolean isLB = isMibInCondition(head_oid + "Fx" + i
                        + "Lbsetting" + tail_oid, "enable");
                if (isLB) {
                    addAlarmEvent(vtAlarmEvents,almLoop.getServerityObject(), location,
                            Language.AlarmMsg133, i);
                }
            }
        }

        for (int i = 1; i <= fiberNum; i++) {
            // The unit suffix is stripped so that the threshold checks get a bare number. This
            // same power value also feeds the power-error check with the sensitivity below.
            String fiberRxPower = RrdOperator.removeOidValueUnit(
                    getMibPropertyValue(head_oid + "Fx" + i + "DDRxPWR"+tail_oid)
            );
            NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(rack, slot, side, 12, i);
            if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
                addAlarmEvent(vtAlarmEvents,alarmFiberRxPowerLow.getServerityObject(), location,
                        Language.AlarmMsg135, i);
            }

            String fiberRxSens = RrdOperator.removeOidValueUnit(
                    getMibPropertyValue(head_oid + "Fx" + i + "DDRxSens"+tail_oid)
            );
            NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(rack, slot, side, 13, i);
            // The error check takes both the received power and the module's reported sensitivity
            // for the same fiber.
            if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens)) {
                addAlarmEvent(vtAlarmEvents,alarmFiberRxPowerError.getServerityObject(), location,
                        Language.AlarmMsg134, i);
            }

            String fiberTemp = RrdOperator.removeOidValueUnit(
                    getMibPropertyValue(head_oid + "Fx" + i + "DDTemp"+tail_oid)
            );
            NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(rack, slot, side, 14, i);
            if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
                addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location,
                        Language.AlarmMsg118, i);
            }
        }
    }

    /**
     * Builds the alarm events for a 40G card with four QSFP+ cages and four SFP+ cages. These OIDs
     * are built from fixed prefixes plus tail_oid only; head_oid is not used.
     */
    private void card40G_1Q4S_alarm(int rack, int slot, int side,Card card,
                                    String head_oid, String tail_oid, String location,
                                    Vector<NMSAlarmEventImpl> vtAlarmEvents) {

        for(int i = 1; i <=4 ; ++i) {
            NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 72, i);
            if (!alarm.isEnable)continue;

            // Requiring the cage to report "have" first keeps empty cages from raising
            // transmit-fault alarms.
            String[][]conditions = {
                    {"f40G1Q4SQSFPP" + i + "Present" + tail_oid, "have"},
                    {"f40G1Q4SQSFPP" + i + "TxFault" + tail_oid, "failure"}
            };
            addAlarmEvent(vtAlarmEvents,conditions,alarm.getServerityObject(),location,
                    Language.AlarmMsg182, "QSFP+ " + i);
        }

        for(int i = 1; i <=4 ; ++i) {
            NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 73, i);
            if (!alarm.isEnable)continue;

            String[][]conditions = {
                    {"f40G1Q4SQSFPP" + i + "Present" + tail_oid, "have"},
                    {"f40G1Q4SQSFPP" + i + "LOS" + tail_oid, "yes"}
            };
            addAlarmEvent(vtAlarmEvents,conditions,alarm.getServerityObject(),location,
                    Language.AlarmMsg197, "QSFP+ " + i);
        }

        for(int i = 1; i <=4 ; ++i) {
            NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 74, i);
            if (!alarm.isEnable)continue;

            String[][]conditions = {
                    {"f40G1Q4SQSFPP" + i + "Present" + tail_oid, "have"},
                    {"f40G1Q4SQSFPP" + i + "CDRLock" + tail_oid, "not-locked"}
            };
            addAlarmEvent(vtAlarmEvents,conditions,alarm.getServerityObject(),location,
                    Language.AlarmMsg184, "QSFP+ " + i);
        }
        {
            // The QSFP+ temperature is a single value with no cage index, so it uses alarm index 1
            // and a plain "QSFP+" label.
            NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 78, 1);
            if (alarm.isEnable) {
                String temp = getMibPropertyValue("f40G1Q4SQSFPPTemp" + tail_oid);
                if (temp.length() != 0) {
                    try {
                        // Only the text before the first space is parsed, so "45.5 C" gives 45.5.
                        // A "---" reading means no value and is skipped.
                        String value = temp.split(" ")[0];
                        if (!value.equals("---")) {
                            // The alarm fires at or above the integer param. For example, a
                            // reading of 70.0 with a param of 70 alarms. If the param is not an
                            // integer, or the value does not parse, the exception is caught and no
                            // event is added.
                            if (Float.parseFloat(value) >= Integer.parseInt(alarm.param)) {
                                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
                                        Language.AlarmMsg188, "QSFP+");

                            }
                        }
                    }catch (Exception ex){}
                }
            }
        }

        for(int i = 1; i <=4 ; ++i) {
            NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 69, i);
            if (!alarm.isEnable)continue;

            String[][]conditions = {
                    {"f40G1Q4SSFPP" + i + "Present" + tail_oid, "have"},
                    {"f40G1Q4SSFPP" + i + "TxFault" + tail_oid, "failure"}
            };
            addAlarmEvent(vtAlarmEvents,conditions,alarm.getServerityObject(), location,
                    Language.AlarmMsg182, "SFP+ " + i);
        }

        for (int i = 1; i <= 4; ++i) {
            NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 70, i);
            if (!alarm.isEnable) continue;

            String[][] conditions = {
                    {"f40G1Q4SSFPP" + i + "Present" + tail_oid, "have"},
                    {"f40G1Q4SSFPP" + i + "LOS" + tail_oid, "yes"}
            };
            addAlarmEvent(vtAlarmEvents, conditions, alarm.getServerityObject(), location,
                    Language.AlarmMsg197, "SFP+ " + i);
        }

        for(int i = 1; i <=4 ; ++i) {
            NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 71, i);
            if (!alarm.isEnable)continue;

            String[][]conditions = {
                    {"f40G1Q4SSFPP" + i + "Present" + tail_oid, "have"},
                    {"f40G1Q4SSFPP" + i + "CDRLock" + tail_oid, "not-locked"}
            };
            addAlarmEvent(vtAlarmEvents,conditions,alarm.getServerityObject(),location,
                    Language.AlarmMsg184, "SFP+ " + i);
        }

        for(int i = 1; i <=4 ; ++i) {
            NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 75, i);
            if (alarm.isEnable) {
                String power = getMibPropertyValue("f40G1Q4SSFPP" + i + "RxPower" + tail_oid);
                if (power.length() != 0) {
                    try {
                        String value = power.split(" ")[0];
                        if (!value.equals("---")) {
                            // Low receive power is at or below the param. For example, "-20.5 dBm"
                            // with a param of -20 alarms, and -19.9 does not.
                            if (Float.parseFloat(value) <= Integer.parseInt(alarm.param)) {
                                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
                                        Language.AlarmMsg198, "SFP+ " + i);
                            }
                        }
                    }catch(Exception ex){}
                }
            }
        }

        for(int i = 1; i <=4 ; ++i) {
            NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 76, i);
            if (alarm.isEnable) {
                // Power and sensitivity are read up front. Sensitivity only matters when no
                // threshold is configured.
                String power = getMibPropertyValue("f40G1Q4SSFPP" + i + "RxPower" + tail_oid);
                String sens = getMibPropertyValue("f40G1Q4SSFPP" + i + "RxSens" + tail_oid);
                if (power.length() != 0) {
                    try {
                        String value = power.split(" ")[0];
                        if (!value.equals("---")) {
                            // without a configured threshold, compare against the reported sensitivity
                            if (alarm.param.length() == 0) {
                                if (sens.length() != 0) {
                                    String value1 = sens.split(" ")[0];
                                    if (!value1.equals("---")) {
                                        // For example, a power of -25.0 against a sensitivity of
                                        // -24.0 alarms, because the signal is below what the
                                        // receiver can use.
                                        if (Float.parseFloat(value) <= Float.parseFloat(value1)) {
                                            addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
                                                    Language.AlarmMsg199, "SFP+ " + i);
                                        }
                                    }
                                }
                            } else if (Float.parseFloat(value) <= Integer.parseInt(alarm.param)) {
                                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
                                        Language.AlarmMsg199, "SFP+ " + i);
                            }
                        }
                    }catch(Exception ex){}
                }
            }
        }

        for(int i = 1; i <=4 ; ++i) {
            NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 77, i);
            if (alarm.isEnable) {
                String temp = getMibPropertyValue("f40G1Q4SSFPP" + i + "Temp" + tail_oid);
                if (temp.length() != 0) {
                    try {
                        String value = temp.split(" ")[0];
                        if (!value.equals("---")) {
                            // This uses the same rule as the QSFP+ temperature check, but is
                            // evaluated per SFP+ cage.
                            if (Float.parseFloat(value) >= Integer.parseInt(alarm.param)) {
                                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
                                        Language.AlarmMsg188, "SFP+ " + i);
                            }
                        }
                    }catch (Exception ex){}
                }
            }
        }

        {
            NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 58, 1);
            if (alarm.isEnable) {
                // The three loopback settings share one alarm. Any one enabled raises a single
                // event, not one per setting.
                boolean lb1 = isMibInCondition("f40G1Q4SSFPLBT" + tail_oid, "enable");
                boolean lb2 = isMibInCondition("f40G1Q4SQSFPLBT" + tail_oid, "enable");
                boolean lb3 = isMibInCondition("f40G1Q4SSFPQSFPLBT" + tail_oid, "enable");
                if (lb1 || lb2 || lb3) {
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
                            Language.AlarmMsg41);
                }
            }
        }
    }

    /**
     * Major alarms for a 10GE card are fiber link down, UTP link down and over-temperature. All
     * three share the severity that is passed in.
     */
    private void card10GE_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            Card cardType, String oid_optical_str, String oid_msg_str,
            String location, Language.LangObject severty) {

        addAlarmEvent(vtAlarmEvents, oid_optical_str + "FxLink" + oid_msg_str, "down",
                severty, location, Language.AlarmMsg31);
        addAlarmEvent(vtAlarmEvents, oid_optical_str + "UtpLink" + oid_msg_str, "down",
                severty, location, Language.AlarmMsg54);
        addAlarmEvent(vtAlarmEvents, oid_optical_str + "TempSTS" + oid_msg_str, "over",
                severty, location, Language.AlarmMsg92);

    }

    /**
     * The minor alarm for a 10GE card is a detected fiber transmit failure.
     */
    private void card10GE_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            Card cardType, String oid_optical_str, String oid_msg_str,
            String location, Language.LangObject severty) {
        addAlarmEvent(vtAlarmEvents, oid_optical_str + "FxTxFail" + oid_msg_str, "detect",
                severty, location, Language.AlarmMsg91);
    }

    /**
     * Warnings for a 10GE card are a fiber or UTP port being administratively disabled.
     */
    private void card10GE_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            Card cardType, String oid_optical_str, String oid_msg_str,
            String location, Language.LangObject severty) {
        addAlarmEvent(vtAlarmEvents, oid_optical_str + "FxActive" + oid_msg_str, "disable",
                severty, location, Language.AlarmMsg4);
        addAlarmEvent(vtAlarmEvents, oid_optical_str + "UtpActive" + oid_msg_str, "disable",
                severty, location, Language.AlarmMsg51);
    }

    /**
     * Testing alarms for a 10GE card are fiber or UTP loopback being enabled.
     */
    private void card10GE_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            Card cardType, String oid_optical_str, String oid_msg_str,
            String location, Language.LangObject severty) {
        addAlarmEvent(vtAlarmEvents, oid_optical_str + "FxLoopback" + oid_msg_str, "enable",
                severty, location, Language.AlarmMsg21);
        addAlarmEvent(vtAlarmEvents, oid_optical_str + "UtpLoopback" + oid_msg_str, "enable",
                severty, location, Language.AlarmMsg93);
    }

    /**
     * Major alarms for a 100I2E card are fiber link down, plus the UTP link-down alarm only when
     * every UTP port from 1 to utpNum is down.
     */
    private void card100I2E_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            Card cardType, String oid_optical_str, String oid_msg_str,
            String location, Language.LangObject severty) {
        int utpNum = cardType.getInterfaceNumUTP();
        addAlarmEvent(vtAlarmEvents, oid_optical_str + "FxLink" + oid_msg_str, "down",
                severty, location, Language.AlarmMsg31);
        boolean isUTPAllDown = isMibInConditionMultiIndex(oid_optical_str + "Utp%sLink" + oid_msg_str
                , "down", 1, utpNum);
        if (isUTPAllDown) {
			// The %s in the OID is filled with each UTP index from 1 to utpNum, so one condition
			// pattern covers every port.
			String[][] conditionUTP = {{oid_optical_str + "Utp%sLink" + oid_msg_str, "down"},};
            addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP
                    , severty, location, Language.AlarmMsg53, 1, utpNum);
        }
    }

    private void card100I2E_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            Card cardType, String oid_optical_str, String oid_msg_str,
            String location, Language.LangObject severty) {

		String[][] conditionFEF = {{oid_optical_str + "FxFEF" + oid_msg_str, "detected"},};
        addAlarmEvent(vtAlarmEvents, conditionFEF, severty, location, Language.AlarmMsg45);

		String[][] conditionPower = {{oid_optical_str + "FxRemoPWRAb" + oid_msg_str, "abnormal"},};
        addAlarmEvent(vtAlarmEvents, conditionPower, severty, location, Language.AlarmMsg49);
    }

    /**
     * Warnings for a 100I2E card are UTP link down when not all UTP ports are down, and in-band
     * management disabled at site 0. Because the all-down test is the opposite of the one in
     * card100I2E_alarmMajor, only one of the two methods reports UTP link down for the same card
     * state.
     */
    private void card100I2E_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            int site_id, Card cardType, String oid_optical_str,
            String oid_msg_str, String location, Language.LangObject severty) {
        int utpNum = cardType .getInterfaceNumUTP();
        boolean isUTPAllDown = isMibInConditionMultiIndex(oid_optical_str + "Utp%sLink" + oid_msg_str
                                , "down", 1, utpNum);
        if (!isUTPAllDown) {
			String[][] conditionUTP = {{oid_optical_str + "Utp%sLink" + oid_msg_str, "down"},};
            addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP
                    , severty, location, Language.AlarmMsg53, 1, utpNum);
        }

        // The in-band management check applies only when site_id is 0. Any other site skips it.
        if (site_id == 0) {
			String[][] condition = {{oid_optical_str + "InBandManag" + oid_msg_str, "disable"},};
            addAlarmEvent( vtAlarmEvents, condition, severty, location, Language.AlarmMsg48);
        }
    }

    /**
     * No testing-level alarms are defined for the 100I2E card, so this adds nothing.
     */
    private void card100I2E_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            Card cardType, String oid_optical_str, String oid_msg_str,
            String location, Language.LangObject severty) {
    }
}
