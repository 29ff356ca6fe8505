/*
 * Defines alarm templates, port layout and the alarm poll for a device model whose SNMP agent
 * exposes two port groups of two ports each. The static methods describe the model: default alarm
 * templates with their thresholds, the list of alarm types, and how template and interface indexes
 * map to displayed port numbers (group type 2 shows as 1-2, group type 1 as 3-4). alarm chooses a
 * routine by the inherited firmware string. Both routines read MIB values through inherited
 * helpers, append events to the caller's vector and update interface state; they differ only in
 * that the newer one also checks remote power. Optical checks parse the first space-separated
 * token of a reading and compare it with the alarm's threshold text.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.snmp.MibParameter;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JLabel;

/**
 * Both constructors only forward to the parent, so per-agent state used below, such as firmware,
 * deviceType and the alarm settings returned by getAlarm, comes from there.
 */
public class EmsAgent_FRM220A_2000EAS_2 extends EmsAgent_FRM220A_2000EAS {

    public EmsAgent_FRM220A_2000EAS_2(DbData.DbDataAgent dataAgent) {
        super(dataAgent);
    }

    public EmsAgent_FRM220A_2000EAS_2(NMSAgentImpl agent) {
        super(agent);
    }

    /**
     * Builds 13 templates: types 10, 3, 12, 13 and 14 for each index 1 and 2, then type 2 at
     * indexes 1 and 2, then one type 58 at index 1. These indexes match the port arguments the
     * poll later passes to getAlarm, so type 2 index 1 stands for the port read at MIB index 3.
     */
    public static ArrayList<NMSTemplateAlarmImpl> getDefaultAlarms(int deviceType, int productSubType) {

        ArrayList<NMSTemplateAlarmImpl> ls = new ArrayList<NMSTemplateAlarmImpl>();

        for (int i = 1; i <= 2; i++) {
            ls.add(new NMSTemplateAlarmImpl(deviceType, productSubType, 10, i, NMSAlarmEventImpl.SEVERITY_MAJOR.id)); // 远端电源状态
            ls.add(new NMSTemplateAlarmImpl(deviceType, productSubType, 3, i, NMSAlarmEventImpl.SEVERITY_WARNING.id)); // 电口状态（端口 1-2）

            // Optical Fiber ports
            ls.add(new NMSTemplateAlarmImpl(deviceType, productSubType, 12, i, "-30", NMSAlarmEventImpl.SEVERITY_MINOR.id)); // 接收功率
            // Threshold strings are later read with Integer.parseInt, so they must stay whole
            // numbers; for type 13 an empty string instead makes the poll compare against the
            // device's own sensitivity reading.
            ls.add(new NMSTemplateAlarmImpl(deviceType, productSubType, 13, i, "-40", NMSAlarmEventImpl.SEVERITY_MAJOR.id)); // 接收灵敏度
            ls.add(new NMSTemplateAlarmImpl(deviceType, productSubType, 14, i, "80", NMSAlarmEventImpl.SEVERITY_MINOR.id)); // 光纤口温度
        }
        for (int i = 1; i <= 2; i++) {
            ls.add(new NMSTemplateAlarmImpl(deviceType, productSubType, 2, i, NMSAlarmEventImpl.SEVERITY_WARNING.id)); // 电口状态（端口 3-4）
        }

        // Other
        ls.add(new NMSTemplateAlarmImpl(deviceType, productSubType, 58, 1, NMSAlarmEventImpl.SEVERITY_TESTING.id)); // 环回测试有效 

        return ls;
    }

    /**
     * Returns the seven alarm types in display order 10, 3, 2, 12, 13, 14, 58, the same set that
     * getDefaultAlarms creates.
     */
    public static Integer[] getAlarmTypes() {

        ArrayList<Integer> ls = new ArrayList<Integer>();

        /***************************************
         *     异常告警
         ***************************************/
        /**
         * 1. 远端口电源状态
         * 2. 电口告警（端口 1-2）
         * 3. 电口告警（端口 3-4）
         */
        ls.add(10);
        ls.add(3);
        ls.add(2);

        /**
         * 4. 接收光功率
         * 5. 接收灵敏度
         * 6. 光口温度
         */
        ls.add(12);
        ls.add(13);
        ls.add(14);

        /***************************************
         *     其它告警
         ***************************************/
        /**
         * 1. 环回测试
         */
        ls.add(58);

        return ls.toArray(new Integer[0]);
    }

    /**
     * Only type 2 rewrites the label, shifting index 1 and 2 to 3 and 4 so the shown number
     * matches the MIB index the poll reads. For any other type the label keeps whatever text it
     * already had.
     */
    public static void getAlarmIndexId(int alarmType, int index, JLabel label) {

        switch (alarmType) {

        case 2: // 电口状态（端口 3-4）
        	label.setText(String.valueOf(index + 2));
        	break;
        }
    }

    /**
     * Group type 2 is listed first, so its ports come before those of type 1, which
     * getInterfacePortId numbers 3 and 4.
     */
    public static int[] getInterfaceType() {
        return new int[] { 2, 1 };
    }

    /**
     * Both known group types hold two ports; any other type reports zero, so a caller looping up
     * to this count does nothing for it.
     */
    public static int getInterfaceNumber(int portType) {

        switch (portType) {

        case 1:
            return 2;

        case 2:
            return 2;

        default:
            return 0;
        }
    }

    /**
     * Example: type 1 with index 2 gives "4", type 2 with index 2 gives "2"; an unknown type
     * yields Language.Unknown instead of a number.
     */
    public static String getInterfacePortId(int portType, int index) {

        switch (portType) {

        case 2:
            return String.valueOf(index);

        case 1:
            return String.valueOf(index + 2);
        }

        return Language.Unknown;
    }

    @Override
    protected void alarm(Vector<NMSAlarmEventImpl> vtAlarms, String ipaddr) {

        // This is a string comparison, so firmware text is ordered character by character against
        // VERSION_1004; that value and anything sorting after it take the newer routine. The
        // return keeps the older routine from also running and adding duplicate events.
        if (firmware.compareTo(VERSION_1004) >= 0) {
            alarm_1_004(vtAlarms, ipaddr);
            return;
        }

        alarm_0(vtAlarms, ipaddr);
    }

    /**
     * Used for firmware sorting before VERSION_1004. It has no remote power check, so type 10
     * templates are never raised here.
     */
    private void alarm_0(Vector<NMSAlarmEventImpl> vtAlarms, String ipaddr) {

        boolean enable;

        /***************************************
         *     异常告警
         ***************************************/

        // 无远端电源状态 告警

        // 电口告警（端口 1-2）
        for (int port = 1; port <= 2; port++) {

            // Read before the enable check because setInterface below records the link state even
            // when the alarm is disabled.
            boolean down = getMibParamBoolean("iPortSpeedCurrent", String.valueOf(port), "1");

            // 设置通知告警
            NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 3, port);
            if (alarm.isEnable) {
                // A down link only counts when the speed mode matches one of the values 2 to 7;
                // any other mode suppresses the event but not the interface update.
                enable = getMibParamBoolean("iPortSpeedMode", String.valueOf(port), new String[] { "2", "3", "4", "5", "6", "7" });
                if (enable && down) {
                    addAlarmEvent(vtAlarms, alarm.getServerityObject(), ipaddr, Language.AlarmMsg123, port);
                }
            }

            // Ports 1-2 are recorded as interface type 2 with the same index, matching
            // getInterfacePortId.
            setInterface(0, 0, 0, deviceType, 2, port, down);
        }

        // 电口告警（端口 3-4）
        for (int port = 1; port <= 2; port++) {

            // getAlarm and setInterface keep the template index 1-2, while the MIB reads and the
            // message use 3-4; for example, port 2 reads index "4" and reports 4.
            int portMibIndex = port + 2;

            boolean down = getMibParamBoolean("iPortSpeedCurrent", String.valueOf(portMibIndex), "1");

            // 设置通知告警
            NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 2, port);
            if (alarm.isEnable) {
                enable = getMibParamBoolean("iPortSpeedMode", String.valueOf(portMibIndex), new String[] { "2", "3", "4", "5", "6", "7" });
                if (enable && down) {
                    addAlarmEvent(vtAlarms, alarm.getServerityObject(), ipaddr, Language.AlarmMsg122, portMibIndex);
                }
            }

            // Stored as interface type 1 with index 1-2, which getInterfacePortId shows as ports
            // 3-4.
            setInterface(0, 0, 0, deviceType, 1, port, down);
        }

        /***************************************
         *     性能告警
         ***************************************/
        // 接收光功率
        for (int port = 1; port <= 2; port++) {

            // 设置通知告警
            NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 12, port);
            if (alarm.isEnable) {
                enable = getMibParamBoolean("iPortSpeedMode", String.valueOf(port), new String[] { "2", "3", "4", "5", "6", "7" });
                if (enable) {
                    try {
                        MibParameter param = getMibParameter("iSfpRXPower", String.valueOf(port));
                        // A continue inside the try moves on to the next port, so a missing or
                        // "None" reading raises nothing for that port.
                        if (param == null)
                            continue;
                        if (param.value.equals("None"))
                            continue;
                        // Example: the reading "-32.5 dBm" yields -32.5, which is at or below the
                        // default threshold -30, so the event is added; -28.1 is not. Any parse
                        // failure, including a non-integer threshold such as "-30.5", is caught
                        // below and skips the port.
                        String value = param.value.split(" ")[0];
                        if (Float.parseFloat(value) <= Integer.parseInt(alarm.param)) {
                            addAlarmEvent(vtAlarms, alarm.getServerityObject(), ipaddr, Language.AlarmMsg135, port) ;
                        }
                    }
                    catch (Exception e) {
                    }
                }
            }
        }

        // 接收灵敏度
        for (int port = 1; port <= 2; port++) {

            // 设置通知告警
            NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 13, port);
            if (alarm.isEnable) {
                enable = getMibParamBoolean("iPortSpeedMode", String.valueOf(port), new String[] { "2", "3", "4", "5", "6", "7" });
                if (enable) {
                    try {
                        MibParameter paramPower = getMibParameter("iSfpRXPower", String.valueOf(port));
                        // Sensitivity is read up front but only used when the alarm has no
                        // threshold of its own.
                        MibParameter paramSens = getMibParameter("iSfpRXSensitivity", String.valueOf(port));
                        if (paramPower == null)
                            continue;
                        if (paramPower.value.equals("None"))
                            continue;
                        String power = paramPower.value.split(" ")[0];
                        // With an empty threshold, power is compared with the device's sensitivity
                        // reading; for example, power -41.2 against sensitivity -40.0 raises the
                        // event. Otherwise the fixed threshold applies, -40 by default.
                        if (alarm.param.length() == 0) {
                            if (paramSens == null || paramSens.value.equals("None"))
                                continue;
                        	String sens = paramSens.value.split(" ")[0];
                            if (Float.parseFloat(power) <= Float.parseFloat(sens)) {
                                addAlarmEvent(vtAlarms, alarm.getServerityObject(), ipaddr, Language.AlarmMsg134, port);
                            }
                        } else {
                            if (Float.parseFloat(power) <= Integer.parseInt(alarm.param)) {
                                addAlarmEvent(vtAlarms, alarm.getServerityObject(), ipaddr, Language.AlarmMsg134, port);
                            }
                        }
                    }
                    catch (Exception e) {
                    }
                }
            }
        }

        // 光纤口温度
        for (int port = 1; port <= 2; port++) {

            // 设置通知告警
            NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 14, port);
            if (alarm.isEnable) {
                enable = getMibParamBoolean("iPortSpeedMode", String.valueOf(port), new String[] { "2", "3", "4", "5", "6", "7" });
                if (enable) {
                    try {
                        MibParameter param = getMibParameter("iSfpTemperature", String.valueOf(port));
                        if (param == null)
                            continue;
                        if (param.value.equals("None"))
                            continue;
                        String value = param.value.split(" ")[0];
                        // Temperature fires on the upper side: a reading of "80.0 C" against the
                        // default "80" raises the event, while 79.9 does not.
                        if (Float.parseFloat(value) >= Integer.parseInt(alarm.param)) {
                            addAlarmEvent(vtAlarms, alarm.getServerityObject(), ipaddr, Language.AlarmMsg118, port);
                        }
                    }
                    catch (Exception e) {
                    }
                }
            }
        }

        /***************************************
         *     其它告警
         ***************************************/

        // 环回测试：只上报故障
        {
            // A single device-wide check at MIB index "0"; only the value "2" raises it, and no
            // interface state is updated.
            NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 58, 1);
            if (alarm.isEnable) {
                boolean test = getMibParamBoolean("iPortsTestLedStatus", "0", "2");
                if (test) {
                    addAlarmEvent(vtAlarms, alarm.getServerityObject(), ipaddr, Language.AlarmMsg41);
                }
            }
        }
    }

    /**
     * Used for firmware at or after VERSION_1004. Apart from the remote power loop at the start,
     * every block repeats alarm_0, so a change to a shared check must be made in both routines.
     */
    private void alarm_1_004(Vector<NMSAlarmEventImpl> vtAlarms, String ipaddr) {

        boolean enable;

        /***************************************
         *     异常告警
         ***************************************/

        // 远端电源口告警
        for (int port = 1; port <= 2; port++) {
            NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 10, port);
            if (alarm.isEnable) {
                // Only the value "3" counts as a failure; other values, or a disabled alarm, add
                // nothing.
                boolean fail = getMibParamBoolean("iPortRemotePowerStatus", String.valueOf(port), "3");
                if (fail) {
                    // The port is reported as a letter: port 1 becomes 'A', port 2 becomes 'B'.
                    addAlarmEvent(vtAlarms, alarm.getServerityObject(), ipaddr, Language.AlarmMsg132, (char)('A' + port - 1));
                }
            }
        }

        // 电口告警（端口 1-2）
        for (int port = 1; port <= 2; port++) {

            boolean down = getMibParamBoolean("iPortSpeedCurrent", String.valueOf(port), "1");

            // 设置通知告警
            NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 3, port);
            if (alarm.isEnable) {
                enable = getMibParamBoolean("iPortSpeedMode", String.valueOf(port), new String[] { "2", "3", "4", "5", "6", "7" });
                if (enable && down) {
                    addAlarmEvent(vtAlarms, alarm.getServerityObject(), ipaddr, Language.AlarmMsg123, port);
                }
            }

            setInterface(0, 0, 0, deviceType, 2, port, down);
        }

        // 电口告警（端口 3-4）
        for (int port = 1; port <= 2; port++) {

            int portMibIndex = port + 2;

            // Same index shift as in alarm_0: the MIB read uses 3 or 4 while getAlarm below still
            // receives 1 or 2.
            boolean down = getMibParamBoolean("iPortSpeedCurrent", String.valueOf(portMibIndex), "1");

            // 设置通知告警
            NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 2, port);
            if (alarm.isEnable) {
                enable = getMibParamBoolean("iPortSpeedMode", String.valueOf(portMibIndex), new String[] { "2", "3", "4", "5", "6", "7" });
                if (enable && down) {
                    addAlarmEvent(vtAlarms, alarm.getServerityObject(), ipaddr, Language.AlarmMsg122, portMibIndex);
                }
            }

            setInterface(0, 0, 0, deviceType, 1, port, down);
        }

        /***************************************
         *     性能告警
         ***************************************/
        // 接收光功率
        for (int port = 1; port <= 2; port++) {

            // 设置通知告警
            NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 12, port);
            if (alarm.isEnable) {
                enable = getMibParamBoolean("iPortSpeedMode", String.valueOf(port), new String[] { "2", "3", "4", "5", "6", "7" });
                if (enable) {
                    try {
                        MibParameter param = getMibParameter("iSfpRXPower", String.valueOf(port));
                        if (param == null)
                            continue;
                        if (param.value.equals("None"))
                            continue;
                        String value = param.value.split(" ")[0];
                        // As in alarm_0, the threshold is parsed as an integer each poll, so a
                        // non-integer setting silently disables this check for the port.
                        if (Float.parseFloat(value) <= Integer.parseInt(alarm.param)) {
                            addAlarmEvent(vtAlarms, alarm.getServerityObject(), ipaddr, Language.AlarmMsg135, port) ;
                        }
                    }
                    catch (Exception e) {
                    }
                }
            }
        }

        // 接收灵敏度
        for (int port = 1; port <= 2; port++) {

            // 设置通知告警
            NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 13, port);
            if (alarm.isEnable) {
                enable = getMibParamBoolean("iPortSpeedMode", String.valueOf(port), new String[] { "2", "3", "4", "5", "6", "7" });
                if (enable) {
                    try {
                        MibParameter paramPower = getMibParameter("iSfpRXPower", String.valueOf(port));
                        MibParameter paramSens = getMibParameter("iSfpRXSensitivity", String.valueOf(port));
                        if (paramPower == null)
                            continue;
                        if (paramPower.value.equals("None"))
                            continue;
                        String power = paramPower.value.split(" ")[0];
                        // An empty threshold means the device's own sensitivity reading is the
                        // limit; if that reading is missing or "None", the port is skipped.
                        if (alarm.param.length() == 0) {
                            if (paramSens == null || paramSens.value.equals("None"))
                                continue;
                        	String sens = paramSens.value.split(" ")[0];
                            if (Float.parseFloat(power) <= Float.parseFloat(sens)) {
                                addAlarmEvent(vtAlarms, alarm.getServerityObject(), ipaddr, Language.AlarmMsg134, port);
                            }
                        } else {
                            if (Float.parseFloat(power) <= Integer.parseInt(alarm.param)) {
                                addAlarmEvent(vtAlarms, alarm.getServerityObject(), ipaddr, Language.AlarmMsg134, port);
                            }
                        }
                    }
                    catch (Exception e) {
                    }
                }
            }
        }

        // 光纤口温度
        for (int port = 1; port <= 2; port++) {

            // 设置通知告警
            NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 14, port);
            if (alarm.isEnable) {
                enable = getMibParamBoolean("iPortSpeedMode", String.valueOf(port), new String[] { "2", "3", "4", "5", "6", "7" });
                if (enable) {
                    try {
                        MibParameter param = getMibParameter("iSfpTemperature", String.valueOf(port));
                        if (param == null)
                            continue;
                        if (param.value.equals("None"))
                            continue;
                        String value = param.value.split(" ")[0];
                        // The threshold is inclusive: equal readings raise the event, the same as
                        // in alarm_0.
                        if (Float.parseFloat(value) >= Integer.parseInt(alarm.param)) {
                            addAlarmEvent(vtAlarms, alarm.getServerityObject(), ipaddr, Language.AlarmMsg118, port);
                        }
                    }
                    catch (Exception e) {
                    }
                }
            }
        }

        /***************************************
         *     其它告警
         ***************************************/

        // 环回测试：只上报故障
        {
            NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 58, 1);
            if (alarm.isEnable) {
                // Identical to the older routine; the loopback check does not depend on firmware.
                boolean test = getMibParamBoolean("iPortsTestLedStatus", "0", "2");
                if (test) {
                    addAlarmEvent(vtAlarms, alarm.getServerityObject(), ipaddr, Language.AlarmMsg41);
                }
            }
        }
    }
}
