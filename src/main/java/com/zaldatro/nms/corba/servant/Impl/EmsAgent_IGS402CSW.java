/*
 * Adapts the generic NMS agent to a switch model with four UTP ports and two fiber ports. It lists
 * the MIB objects to walk (board MAC, switch version, two power supplies and four objects per
 * port), then turns those polled values into alarm events and interface link states. It also
 * builds the single inventory entry, turns SNMPv1 traps and SNMPv2 notifications into short text,
 * and drives a firmware upload over SNMP. The names and "1000"+three-digit port indexes read in
 * checkSeverityAlarmEvent are the same ones getMibWalkList lists, so the two must change together.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSUpgradeImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.mib.Mib;
import com.zaldatro.nms.mib.Mib_IGS402CSW;
import com.zaldatro.nms.snmp.MibParameter;
import com.zaldatro.nms.util.MibHelper;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.ArrayList;
import java.util.Vector;

public class EmsAgent_IGS402CSW  extends NMSAgentImpl
{
    public EmsAgent_IGS402CSW(DbData.DbDataAgent dataAgent)
    {
        super(dataAgent);
    }

    public EmsAgent_IGS402CSW(NMSAgentImpl agent)
    {
        super(agent);
    }

    /**
     * These flags report what this model supports: no NTP time and no performance data, but
     * parameter backup, network-link topology and quick polling.
     */
    public boolean isFunctionTimeNtp()
    {
        return false;
    }

    public boolean isFunctionParameterBackup()
    {
        return true;
    }

    public boolean isFunctionPerformance()
    {
        return false;
    }

    public boolean isFunctionTopologyNetworkLink()
    {
        return true;
    }

    public boolean isQuickPoll()
    {
        return true;
    }

    protected Mib.Module[] getMibModules()
    {
        return new Mib.Module[] { Mib.Module.IGS402CSW, Mib.Module.MIB2 };
    }

    /**
     * Builds object names as "name.index". With 4 UTP and 2 fiber ports the list has 2 + 2 + 6 × 4
     * = 28 entries.
     */
    public String[] getMibWalkList()
    {
        ArrayList<String> ls = new ArrayList<String>();

        ls.add("SysutilStatusBoardInfoBoardMacAddress.0");
        ls.add("FirmwareStatusSwitchVersion.1");
        // The power supply rows are indexed "1.1" and "1.2", matching the indexes checked for
        // alarm type 1.
        for (int i = 1; i <= 2; i++)
            ls.add("SysutilStatusPowerSupplyState.1." + i);
        for (int i = 1; i <= getInterfaceNumber(); i++)
        {
            // Port indexes are "1000" followed by the port number padded to three digits, so port
            // 5 becomes "1000005".
            ls.add("PortConfigShutdown." + String.format("1000%03d", i));
            ls.add("PortStatusInformationLink." + String.format("1000%03d", i));
            ls.add("DdmiStatusInterfaceA2CurrentRxPower." + String.format("1000%03d", i));
            ls.add("DdmiStatusInterfaceA2CurrentTemperature."+ String.format("1000%03d", i));
        }
        return ls.toArray(new String[0]);
    }

    protected String getMibVersion()
    {
        // The MIB version is chosen from the inherited firmware value, so it reflects whatever
        // firmware was last recorded for this agent.
        return Mib_IGS402CSW.getMibVersion(firmware);
    }

    public String getVersionOid()
    {
        return ".1.3.6.1.4.1.4756.188.1.28.1.3.3.1.6.1";
    }

    public String getVersion(String version)
    {
        return Mib_IGS402CSW.getVersion(version);
    }

    // Interface types: 1 = UTP, 2 = fiber
    public static int[] getInterfaceType()
    {
        // Fiber (2) is listed before UTP (1), and a new array is returned on each call.
        return new int[] { 2, 1 };
    }

    /**
     * Fixed port counts for this model: 4 UTP, 2 fiber, and 0 for any other type value.
     */
    public static int getInterfaceNumber(int type)
    {
        switch (type)
        {
            case 1:
                return 4;

            case 2:
                return 2;

            default:
                return 0;
        }
    }

    /**
     * The total used by the walk list is the sum of the inherited UTP and fiber counts.
     */
    public int getInterfaceNumber()
    {
        return getInterfaceUtpNumber() + getInterfaceFiberNumber();
    }

    // Fiber ports are numbered after the 4 UTP ports
    public static String getInterfacePortId(int type, int index)
    {
        // A fiber index is shifted past the UTP ports, so fiber index 2 gives "6". A type other
        // than 1 or 2 yields Language.Unknown.
        if (type == 1)
            return index + "";
        else if (type == 2)
            return (index + 4) + "";
        return Language.Unknown;
    }

    // Alarm types: 1 = power supply, 2 = UTP link, 3 = fiber link, 12/13 = fiber receive power, 14 = fiber temperature
    public static ArrayList<NMSTemplateAlarmImpl> getDefaultAlarms(int model, int side)
    {
        // The counts come from the two-argument getInterfaceNumber with the given model, not from
        // the static per-type method above.
        int utps = getInterfaceNumber(model, 1);
        int fibers = getInterfaceNumber(model, 2);

        ArrayList<NMSTemplateAlarmImpl> ls = new ArrayList<NMSTemplateAlarmImpl>();
        // There are two power-supply templates (type 1, indexes 1 and 2), both at minor severity.
        for (int i = 1; i <= 2; i++)
            ls.add(new NMSTemplateAlarmImpl(model, side, 1, i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
        for (int i = 1; i <= utps; i++)
            ls.add(new NMSTemplateAlarmImpl(model, side, 2, i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
        // Each fiber port gets four templates. Type 3 is link at warning. Receive power uses two
        // levels on the same reading: -30 at minor (type 12) and -40 at major (type 13). Type 14
        // is temperature 80 at minor. The threshold strings are later parsed with
        // Integer.parseInt.
        for (int i = 1; i <= fibers; i++)
        {
            ls.add(new NMSTemplateAlarmImpl(model, side, 3, i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
            ls.add(new NMSTemplateAlarmImpl(model, side, 12, i, "-30", NMSAlarmEventImpl.SEVERITY_MINOR.id));
            ls.add(new NMSTemplateAlarmImpl(model, side, 13, i, "-40", NMSAlarmEventImpl.SEVERITY_MAJOR.id));
            ls.add(new NMSTemplateAlarmImpl(model, side, 14, i, "80", NMSAlarmEventImpl.SEVERITY_MINOR.id));
        }
        return ls;
    }

    public static Integer[] getAlarmTypes()
    {
        // Callers receive the types in this listed order, not in numeric order.
        Integer[] alarms =
        {
            1,
            3,
            2,
            14,
            12,
            13,
        };
        return alarms;
    }
    
    public static String getAlarmIndexId(int type, int index)
    {
        // Fiber-based alarm types map to the shifted port id, so type 13 index 1 gives "5". Type 2
        // maps straight to the UTP port. Type 1 (power) keeps its raw index.
        if (type == 3
                || type == 14
                || type == 12
                || type == 13)
            return getInterfacePortId(2, index);
        else if (type == 2)
            return getInterfacePortId(1, index);
        return index + "";
    }
    
    protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents)
    {
        int utps = getInterfaceUtpNumber();
        int fibers = getInterfaceFiberNumber();
        // Every event raised here carries the same device-level location text.
        String location = "[" + Language.AlarmLocationDevice.id + "]";

        for (int i = 1; i <= 2; i++)
        {
            // The power alarm index i matches the "1.i" row of SysutilStatusPowerSupplyState from
            // the walk list.
            NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 1, i);
            if (alarm.isEnable)
            {
                if (getMibParamBoolean("SysutilStatusPowerSupplyState", "1." + i, "2"))
                {
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg121, i);
                }
            }
        }

        for (int i = 1; i <= fibers; i++)
        {
            // Alarm index i counts fiber ports from 1, but the message and the MIB index use the
            // physical port. With 4 UTP ports, fiber 1 is port 5, index "1000005".
            int port = i + utps;
            String index = String.format("1000%03d", port);

            NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 3, i);
            if (alarm.isEnable)
            {
                boolean enabled = getMibParamBoolean("PortConfigShutdown", index, "2");
                boolean linkDown = getMibParamBoolean("PortStatusInformationLink", index, "2");

                // A link alarm needs both values to test true against "2". A port matching only
                // one of them raises nothing.
                if (enabled && linkDown)
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg123, port);
            }

            // Link state is read again outside the alarm check, so the interface state is updated
            // even when the link alarm is disabled.
            boolean linkDown = getMibParamBoolean("PortStatusInformationLink", index, "2");
            setInterface(0, 0, 0, deviceType, 2, i, linkDown);
        }

        for (int i = 1; i <= utps; i++)
        {
            // UTP ports use their own number directly, so UTP 3 is index "1000003".
            String index = String.format("1000%03d", i);

            NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 2, i);
            if (alarm.isEnable)
            {
                boolean enabled = getMibParamBoolean("PortConfigShutdown", index, "2");
                boolean linkDown = getMibParamBoolean("PortStatusInformationLink", index, "2");

                if (enabled && linkDown)
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg122, i);
            }

            boolean linkDown = getMibParamBoolean("PortStatusInformationLink", index, "2");
            setInterface(0, 0, 0, deviceType, 1, i, linkDown);
        }

        // Receive-power alarm (type 12) fires when the reading is at or below the threshold. A
        // reading of -35.2 against -30 raises it; -25 does not.
        for (int i = 1; i <= fibers; i++)
        {
            NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 12, i);
            if (alarm.isEnable)
            {
                try
                {
                    int port = i + utps;
                    String index = String.format("1000%03d", port);
                    MibParameter param = getMibParameter("DdmiStatusInterfaceA2CurrentRxPower", index);

                    if (param != null && param.value.length() != 0)
                    {
                        // A non-numeric reading, or a threshold such as "-30.5" that
                        // Integer.parseInt rejects, throws and is swallowed by the empty catch, so
                        // no event is raised for that port.
                        float curent = Float.parseFloat(param.value);
                        if (curent <= (float)Integer.parseInt(alarm.param))
                            addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg135, port);
                    }
                }
                catch (Exception e) { }
            }
        }

        for (int i = 1; i <= fibers; i++)
        {
            NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 13, i);
            if (alarm.isEnable)
            {
                try
                {
                    int port = i + utps;
                    String index = String.format("1000%03d", port);
                    MibParameter param = getMibParameter("DdmiStatusInterfaceA2CurrentRxPower", index);

                    // This second receive-power level also skips the port when its threshold
                    // string is empty. With the default -40, a reading of -35.2 raises only the
                    // type 12 event, while -42 raises both.
                    if (param != null && param.value.length() != 0 && alarm.param.length() != 0)
                    {
                        float curent = Float.parseFloat(param.value);
                        if (curent <= (float)Integer.parseInt(alarm.param))
                            addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg134, port);
                    }
                }
                catch (Exception e) { }
            }
        }

        // Temperature uses a strict greater-than. Against the default 80, a reading of 80 raises
        // nothing and 80.5 raises AlarmMsg118.
        for (int i = 1; i <= fibers; i++)
        {
            NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 14, i);
            if (alarm.isEnable)
            {
                try
                {
                    int port = i + utps;
                    String index = String.format("1000%03d", port);
                    MibParameter param = getMibParameter("DdmiStatusInterfaceA2CurrentTemperature", index);

                    if (param != null && param.value.length() != 0)
                    {
                        float temperature = Float.parseFloat(param.value);
                        if (temperature > (float)Integer.parseInt(alarm.param))
                            addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg118, port);
                    }
                }
                catch (Exception e) { }
            }
        }
    }

    public Vector<ServerInventoryInfo> getInventory()
    {
        Vector<ServerInventoryInfo> vtInfos = new Vector<ServerInventoryInfo>();
        // When the agent is not connected, the result is an empty vector rather than null.
        if (!isConnected())
            return vtInfos;

        // Index "1" matches the FirmwareStatusSwitchVersion.1 entry in the walk list.
        MibParameter paramVersion = getMibParameter("FirmwareStatusSwitchVersion", "1");
        ServerInventoryInfo info = new ServerInventoryInfo();
        info.type = getDeviceTypeName(deviceType);
        info.agentId = dbId;
        info.name = name;
        info.ip = ipAddress;
        info.location = "[" + Language.AlarmLocationDevice.id + "]";
        info.hw = "";
        // Hardware, serial and alias are left empty. Firmware is empty when the version parameter
        // is missing, otherwise it is the value normalised by Mib_IGS402CSW.getVersion.
        info.fw = paramVersion == null ? "" : Mib_IGS402CSW.getVersion(paramVersion.value);
        info.sn = "";
        info.alias = "";
        vtInfos.add(info);
        return vtInfos;
    }

    public String getSnmpTrap(SnmpPDU pdu)
    {
        String enterprise = pdu.getEnterprise().toString();
        int type = pdu.getTrapType();
        int specific = pdu.getSpecificType();

        // Generic trap types 0 to 5 are handled apart from enterprise-specific ones. Only link
        // down (2) and link up (3) read a variable binding.
        if (type <= 5)
        {
            // The first binding holds the port index, and taking it modulo 100 leaves the port
            // number: 1000005 gives port 5. A non-numeric value throws NumberFormatException to
            // the caller.
            if (type == 2)
                return String.format("Port %s link down", Integer.parseInt(pdu.getVariableBinding(0).getVariable().toString()) % 100);
            else if (type == 3)
                return String.format("Port %s link up", Integer.parseInt(pdu.getVariableBinding(0).getVariable().toString()) % 100);
            else
                return MibHelper.getTrapTypeString(type);
        }
        else if (type == 6) // Enterprise Specific
        {
            // Enterprise-specific traps are matched first on the enterprise OID string, then on
            // the specific code. An enterprise that matches but has an unlisted code falls through
            // to null.
            if (enterprise.equals(".1.0.8802.1.1.2.0") && specific == 1)
                return "LLDP change";
            else if (enterprise.equals(".1.3.6.1.2.1.16"))
            {
                if (specific == 1)
                    return String.format("RMON rising alarm %s", pdu.getVariableBinding(0).getVariable().toString());
                else if (specific == 2)
                    return String.format("RMON falling alarm %s", pdu.getVariableBinding(0).getVariable().toString());
            }
            else if (enterprise.equals(".1.3.6.1.2.1.17"))
            {
                if (specific == 1)
                    return "STP new root";
                else if (specific == 2)
                    return "STP topology change";
            }
            else if (enterprise.equals(".1.3.6.1.2.1.47.2") && specific == 1)
                return "Entity configuration change";
            else if (enterprise.equals(".1.3.6.1.4.1.4756.188.1.11.1.6.1"))
            {
                if (specific == 1)
                    return "Add CRC error";
                else if (specific == 2)
                    return "Modify CRC error";
                else if (specific == 3)
                    return "Delete CRC error";
            }
            else if (enterprise.equals(".1.3.6.1.4.1.4756.188.1.24.1.5.1"))
            {
                // Power traps read the id from binding 1 and the state from binding 2, where "0"
                // means active and any other value means faulty. Both bindings are read before the
                // code is checked.
                String id = pdu.getVariableBinding(1).getVariable().toString();
                String state = pdu.getVariableBinding(2).getVariable().toString().equals("0") ? "active" : "faulty";
                if (specific == 1)
                    return String.format("Add power %s", id);
                else if (specific == 2)
                    return String.format("Power %s %s", id, state);
                else if (specific == 3)
                    return String.format("Delete power %s", id);
            }
            else if (enterprise.equals(".1.3.6.1.4.1.4756.188.1.28.1.5.1") && specific == 1)
                return "Firmware update";
            else if (enterprise.equals(".1.3.6.1.4.1.4756.188.1.101.1.5.1") && specific == 1)
                return "Configuration upload";
            else if (enterprise.equals(".1.3.6.1.4.1.4756.188.1.102.1.6"))
            {
                // IP interface numbers are parsed as integers but not reduced modulo 100, so the
                // full index is printed.
                if (specific == 1)
                    return String.format("Add IP interface %s", Integer.parseInt(pdu.getVariableBinding(0).getVariable().toString()));
                else if (specific == 2)
                    return String.format("Modify IP interface %s", Integer.parseInt(pdu.getVariableBinding(0).getVariable().toString()));
                else if (specific == 3)
                    return String.format("Delete IP interface %s", Integer.parseInt(pdu.getVariableBinding(0).getVariable().toString()));
            }
            else if (enterprise.equals(".1.3.6.1.4.1.4756.188.1.66.1.6.1") && specific == 1)
                return "Port security global change";
            else if (enterprise.equals(".1.3.6.1.4.1.4756.188.1.66.1.6.2"))
            {
                if (specific == 1)
                    return String.format("Add port %s port security", Integer.parseInt(pdu.getVariableBinding(0).getVariable().toString()) % 100);
                else if (specific == 2)
                    return String.format("Modify port %s port security", Integer.parseInt(pdu.getVariableBinding(0).getVariable().toString()) % 100);
                else if (specific == 3)
                    return String.format("Delete port %s port security", Integer.parseInt(pdu.getVariableBinding(0).getVariable().toString()) % 100);
            }
        }
        // Unrecognised generic codes above 6 and unmatched enterprise traps return null.
        return null;
    }

    public String getSnmpNotification(SnmpPDU pdu)
    {
        // A notification needs at least two bindings, and binding 1 must carry the notification
        // OID checked next. Anything else returns null.
        if (pdu.getVariableBindings().size() < 2)
            return null;
        if (!pdu.getVariableBinding(1).getObjectID().toString().equals(".1.3.6.1.6.3.1.1.4.1.0"))
            return null;

        // The notification's identity is the value of binding 1. Its payload starts at binding 2,
        // or at binding 3 for the power ones.
        String trap = pdu.getVariableBinding(1).getVariable().toString();
        if (trap.equals(".1.3.6.1.6.3.1.1.5.1"))
            return "Cold start";
        else if (trap.equals(".1.3.6.1.6.3.1.1.5.2"))
            return "Warm start";
        else if (trap.equals(".1.3.6.1.6.3.1.1.5.3"))
            return String.format("Port %s link down", Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString()) % 100);
        else if (trap.equals(".1.3.6.1.6.3.1.1.5.4"))
            return String.format("Port %s link up", Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString()) % 100);
        else if (trap.equals(".1.3.6.1.6.3.1.1.5.5"))
            return "Authentication failure";
        else if (trap.equals(".1.0.8802.1.1.2.0.0.1"))
            return "LLDP change";
        else if (trap.equals(".1.3.6.1.2.1.16.0.1"))
            return String.format("RMON rising alarm %s", pdu.getVariableBinding(2).getVariable().toString());
        else if (trap.equals(".1.3.6.1.2.1.16.0.2"))
            return String.format("RMON falling alarm %s", pdu.getVariableBinding(2).getVariable().toString());
        else if (trap.equals(".1.3.6.1.2.1.17.0.1"))
            return "STP new root";
        else if (trap.equals(".1.3.6.1.2.1.17.0.2"))
            return "STP topology change";
        else if (trap.equals(".1.3.6.1.2.1.47.2.0.1"))
            return "Entity configuration change";
        else if (trap.equals(".1.3.6.1.4.1.4756.188.1.11.1.6.1.1"))
            return "Add CRC error";
        else if (trap.equals(".1.3.6.1.4.1.4756.188.1.11.1.6.1.2"))
            return "Modify CRC error";
        else if (trap.equals(".1.3.6.1.4.1.4756.188.1.11.1.6.1.3"))
            return "Delete CRC error";
        else if (trap.equals(".1.3.6.1.4.1.4756.188.1.24.1.5.1.1"))
            return String.format("Add power %s", pdu.getVariableBinding(3).getVariable().toString());
        else if (trap.equals(".1.3.6.1.4.1.4756.188.1.24.1.5.1.2"))
        {
            // For a power state change, binding 3 is the supply id and binding 4 the state, "0"
            // meaning active and anything else faulty.
            String id = pdu.getVariableBinding(3).getVariable().toString();
            String state = pdu.getVariableBinding(4).getVariable().toString().equals("0") ? "active" : "faulty";
            return String.format("Power %s %s", id, state);
        }
        else if (trap.equals(".1.3.6.1.4.1.4756.188.1.24.1.5.1.3"))
            return String.format("Delete power %s", pdu.getVariableBinding(3).getVariable().toString());
        else if (trap.equals(".1.3.6.1.4.1.4756.188.1.28.1.5.1.1"))
            return "Firmware update";
        else if (trap.equals(".1.3.6.1.4.1.4756.188.1.101.1.5.1.1"))
            return "Configuration upload";
        else if (trap.equals(".1.3.6.1.4.1.4756.188.1.102.1.6.1"))
            return String.format("Add IP interface %s", pdu.getVariableBinding(2).getVariable().toString());
        else if (trap.equals(".1.3.6.1.4.1.4756.188.1.102.1.6.2"))
            return String.format("Modify IP interface %s", pdu.getVariableBinding(2).getVariable().toString());
        else if (trap.equals(".1.3.6.1.4.1.4756.188.1.102.1.6.3"))
            return String.format("Delete IP interface %s", pdu.getVariableBinding(2).getVariable().toString());
        else if (trap.equals(".1.3.6.1.4.1.4756.188.1.66.1.6.1.1"))
            return "Port security global change";
        else if (trap.equals(".1.3.6.1.4.1.4756.188.1.66.1.6.2.1"))
            return String.format("Add port %s port security", Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString()) % 100);
        else if (trap.equals(".1.3.6.1.4.1.4756.188.1.66.1.6.2.2"))
            return String.format("Modify port %s port security", Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString()) % 100);
        else if (trap.equals(".1.3.6.1.4.1.4756.188.1.66.1.6.2.3"))
            return String.format("Delete port %s port security", Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString()) % 100);
        // A notification OID not listed above returns null.
        return null;
    }

    public void getUpgradeInfo(SnmpTarget snmp, NMSUpgradeImpl upgrade) throws Exception
    {
        // The device's upload status code is used as an index into this table, 0 to 22: 0 is "No
        // operation", 1 is "Success", 2 is "Progressing". A code outside that range throws
        // ArrayIndexOutOfBoundsException.
        String[] status = { "No operation", "Success", "Progressing", "Invalid IP",
                "TFTP failed", "Busy for other processing", "Memory insufficient", "Invalid image", "Writing flash failed",
                "Same image exisited", "Unknown image", "Flash Image not found", "Flash entry not found",
                "Incorrect CRC", "Invalid image size", "Erase flash failed", "Incorrect image version", "Invalid download URL",
                "Invalid URL", "Invalid path", "Invalid filename", "Invalid protocol", "No username or password" };

        // Both objects are read in one request, so values[0] is the version and values[1] the
        // status code.
        String[] oids = new String[] {
            getMibOid("FirmwareStatusSwitchVersion") + ".1",
            getMibOid("FirmwareStatusImageUploadStatus") + ".0",
            };
        snmp.setObjectIDList(oids);
        String[] values = snmp.snmpGetList();
        // A null answer from snmpGetList means the read failed, and it is reported by throwing.
        if (values == null)
            throw new Exception();

        // "Ver " is stripped, so "Ver 1.0.3" is stored as "1.0.3".
        upgrade.version = values[0].replace("Ver ", "");
        upgrade.status = status[Integer.parseInt(values[1])];
    }

    public void setUpgradeCommand(SnmpTarget snmp, NMSUpgradeImpl upgrade, String tftpIp, String tftpFile) throws Exception
    {
        // The current version and status are read first. An unreachable device therefore throws
        // here before any set is sent, and upgrade.version holds the version from before the
        // upload.
        getUpgradeInfo(snmp, upgrade);

        // The URL, image type and upload trigger are sent together in one set, in the same order
        // as the values below.
        String[] oids = new String[]
        {
            getMibOid("FirmwareControlImageUploadUrl") + ".0",
            getMibOid("FirmwareControlImageUploadImageType") + ".0",
            getMibOid("FirmwareControlImageUploadDoUpload") + ".0",
        };
        // SNMP syntax 4 = octet string, 2 = integer
        SnmpVar[] values = new SnmpVar[] {
            SnmpVar.createVariable(String.format("tftp://%s/%s", tftpIp, tftpFile), (byte) 4),
            SnmpVar.createVariable("1", (byte) 2),
            SnmpVar.createVariable("1", (byte) 2),
        };

        // The OID list is replaced here because getUpgradeInfo left its own two read OIDs on the
        // same target.
        snmp.setObjectIDList(oids);
        // The set counts as failed when it returns null, on an error or with no answer.
        if (snmp.snmpSetVariables(values) == null) {
            throw new Exception();
        }
        // The pre-upload version is copied only after the set succeeds. A failed set throws first
        // and leaves previousVersion unchanged.
        upgrade.previousVersion = upgrade.version;
    }
}
