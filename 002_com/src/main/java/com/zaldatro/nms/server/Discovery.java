/*
 * Scans a range of IPv4 addresses with SNMP GET requests on a background thread and keeps a list
 * of the hosts that answered, each classified into a numeric device type. A client reads and
 * changes the scan through getDiscovery and setDiscovery, which exchange NMSDiscovery objects.
 * Setting discovering true starts a ThreadDiscovery if none runs, and setting it false stops the
 * scan. The worker and its callers share lsDevices, guarded by its own monitor, plus the process
 * percentage and the thread field, which the worker clears when it ends on its own.
 */
package com.zaldatro.nms.server;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSDevice;
import com.zaldatro.nms.corba.servant.NMSDiscovery;
import com.zaldatro.nms.corba.servant.NMSDiscoveryDevice;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.util.IpHelper;
import com.zaldatro.nms.util.TaskThread;

import java.util.ArrayList;

public class Discovery
{

    /**
     * Worker for one scan. It reads the range and SNMP settings from the outer fields once at
     * start, so edits made during a scan apply to the next one.
     */
    private class ThreadDiscovery extends TaskThread
    {
        /**
         * One SnmpTarget is reused for every host; checkDevice only changes its target host and
         * OID list.
         */
        private final SnmpTarget snmp = new SnmpTarget();

        public void run()
        {
            setName(getClass().getSimpleName());
            // The stored version is one above the value SnmpTarget takes, so the default 1 is
            // passed as 0.
            snmp.setSnmpVersion(version - 1);
            snmp.setTimeout(timeout);
            snmp.setCommunity(community);
            snmp.setTargetPort(port);

            // Results from any earlier scan are dropped before probing begins.
            synchronized (lsDevices)
            {
                lsDevices.clear();
            }
            process = 0;
            long first = IpHelper.toLongValue(firstIp);
            long last = IpHelper.toLongValue(lastIp);
            // Host count for the percentage. When lastIp is below firstIp it stays 0 and the scan
            // loop never runs, so the division below never divides by zero.
            int total = 0;
            for (long i = first; i <= last; i++)
                ++total;
            int done = 0;
            // enabled is checked before each host and again after each probe, so a stop during a
            // slow probe discards that host's result.
            for (long i = first; i <= last && enabled; i++)
            {
                String ipAddr = IpHelper.toAddress(i);
                Device device = checkDevice(ipAddr);
                if (!enabled) break;
                if (device != null) synchronized (lsDevices)
                {
                    lsDevices.add(device);
                }
                process = (++done * 100) / total;
                Debug.printThread(false, "Discovery %s, %s", ipAddr, device == null ? "device not found" : device.description);
            }
            // Clears the shared reference only if it still points at this worker, so a worker
            // replaced by stop and a new start does not erase the newer one.
            if (thread == this) thread = null;
        }

        /**
         * Queries sysDescr, sysObjectID and sysName of the standard MIB-II system group in one
         * request and returns null when no bindings come back. Otherwise it returns a Device even
         * if no type rule matches.
         */
        private Device checkDevice(String ip)
        {
            snmp.setTargetHost(ip);
            snmp.setObjectIDList(new String[] { ".1.3.6.1.2.1.1.1.0", ".1.3.6.1.2.1.1.2.0", ".1.3.6.1.2.1.1.5.0" });
            SnmpVarBind[] varBinds = snmp.snmpGetVariableBindings();
            if (varBinds == null) return null;
            // The bindings are read by position in the OID list, so index 0 is the description, 1
            // the object id and 2 the name.
            String descr = varBinds[0].getVariable().toString();
            String id = varBinds[1].getVariable().toString();
            String name = varBinds[2].getVariable().toString();

            // Some device families report their model in a separate OID.
            String model = null;
            String oid = null;
            if (id.equals(".1.3.6.1.4.1.4756.124"))
                oid = ".1.3.6.1.4.1.4756.124.20.1.1.6.1";
            else if (id.equals(".1.3.6.1.4.1.4756.153"))
                oid = ".1.3.6.1.4.1.4756.153.10.1.0";
            else if (id.equals(NMSAgentImpl.MIBROOT_IGS812))
                oid = ".1.3.6.1.4.1.4756.132.10.1.0";
            else if (id.equals(NMSAgentImpl.MIBROOT_MSW202))
                oid = ".1.3.6.1.4.1.4756.101.10.1.0";
            // A second request reads the model for these families. If it fails, the host is
            // reported as not found even though the first request succeeded.
            if (oid != null)
            {
                snmp.setObjectID(oid);
                varBinds = snmp.snmpGetVariableBindings();
                if (varBinds == null) return null;
                model = varBinds[0].getVariable().toString();
            }

            // The type is chosen by exact match on the object id, and some families are split
            // further by the model string; 0 means no rule matched.
            int type = 0;
            if (id.equals(".1.3.6.1.4.1.4756.124"))
            {
                if (model.equals("1"))
                    type = 34;
                else if (model.equals("2"))
                    type = 36;
                else if (model.equals("3"))
                    type = 35;
                else if (model.equals("4")) type = 37;
            }
            else if (id.equals(NMSAgentImpl.MIBROOT_FRM220)) type = 40;
            else if (id.equals(".1.3.6.1.4.1.4756.33")) type = 43;
            else if (id.equals(".1.3.6.1.4.1.4756.176")) type = 103;
            else if (id.equals(".1.3.6.1.4.1.4756.100")) type = 42;
            else if (id.equals(".1.3.6.1.4.1.4756.119")) type = 44;
            else if (id.equals(".1.3.6.1.4.1.4756.148")) type = 83;
            else if (id.equals(".1.3.6.1.4.1.4756.103")) type = 87;
            else if (id.equals(".1.3.6.1.4.1.4756.146")) type = 86;
            else if (id.equals(".1.3.6.1.4.1.4756.156")) type = 99;
            else if (id.equals(".1.3.6.1.4.1.4756.174")) type = 102;
            else if (id.equals(".1.3.6.1.4.1.4756.153"))
            {
                if (model.equals("1"))
                    type = 97;
                else if (model.equals("2"))
                    type = 96;
                else if (model.equals("3")) ;
                else if (model.equals("4")) ;
                else if (model.equals("5")) ;
                else if (model.equals("6")) ;
                else if (model.equals("7")) ;
                else if (model.equals("8")) type = 98;
            }
            else if (id.equals(".1.3.6.1.4.1.4756.150")) type = 94;
            else if (id.equals(".1.3.6.1.4.1.4756.149")) type = 93;
            else if (id.equals(".1.3.6.1.4.1.4756.127")) type = 73;
            else if (id.equals(".1.3.6.1.4.1.4756.128")) type = 77;
            else if (id.equals(".1.3.6.1.4.1.4756.121")) type = 72;
            else if (id.equals(".1.3.6.1.4.1.4756.143")) type = 79;
            else if (id.equals(NMSAgentImpl.MIBROOT_IGS812))
            {
                if (model.equals("1") || model.equals("2"))
                    type = 76;
                else if (model.equals("3") || model.equals("4")) type = 75;
            }
            else if (id.equals(".1.3.6.1.4.1.4756.151")) type = 95;
            else if (id.equals(".1.3.6.1.4.1.4756.131")) type = 74;
            else if (id.equals(".1.3.6.1.4.1.4756.105")) type = 71;
            else if (id.equals(".1.3.6.1.4.1.4756.133")) type = 78;
            else if (id.equals(".1.3.6.1.4.1.4756.170")) type = 101;
            else if (id.equals(NMSAgentImpl.MIBROOT_MSW202))
            {
                if (model.equals("1"))
                    type = 48;
                else if (model.equals("2")) type = 49;
            }
            else if (id.equals(".1.3.6.1.4.1.4756.138")) type = 84;
            else if (id.equals(".1.3.6.1.4.1.4756.108")) type = 85;
            else if (id.equals(".1.3.6.1.4.1.4756.136")) type = 82;
            else if (id.equals(".1.3.6.1.4.1.4756.171")) type = 100;
            else if (id.equals(".1.3.6.1.4.1.4756.120")) type = 46;
            else if (id.equals(".1.3.6.1.4.1.4756.15")) type = 50;
            else if (id.equals(".1.3.6.1.4.1.4756.14")) type = 51;
            else if (id.equals(".1.3.6.1.4.1.4756.1") || descr.toUpperCase().contains("ETU-01A")) type = 21;
            else if (id.equals(".1.3.6.1.4.1.4756.11") || descr.toUpperCase().contains("ERM-MUX-PLUS"))
                type = 25;
            else if (id.equals(".1.3.6.1.4.1.4756.29") || descr.toUpperCase().contains("FMUX01A+")
                    || descr.toUpperCase().contains("FMUX01APLUS"))
                type = 31;
            else if (id.equals(".1.3.6.1.4.1.4756.10") || descr.toUpperCase().contains("FMUX01A"))
                type = 30;
            else if (id.equals(".1.3.6.1.4.1.4756.47") || descr.toUpperCase().contains("FMUX04E"))
                type = 33;
            else if (id.equals(".1.3.6.1.4.1.4756.13") || descr.toUpperCase().contains("FMUX04"))
                type = 32;
            else if (descr.startsWith("FRM220A-GSW") || descr.startsWith("TT-48000A-CC")) type = 41;

            Device device = new Device();
            device.ip = ip;
            // An unmatched host is stored with type -2 rather than 0.
            device.type = type == 0 ? -2 : type;
            device.name = name;
            device.description = descr;
            return device;
        }
    }

    /**
     * Result of one successful probe, kept in lsDevices until the next scan starts.
     */
    private class Device
    {
        private String ip;
        private int type;
        private String description;
        private String name;
    }

    private String firstIp;
    private String lastIp;
    private int version;
    private int port;
    private String community;
    private int timeout;
    /**
     * Scan progress from 0 to 100, written by the worker and reset by stop.
     */
    private int process;
    private final ArrayList<Device> lsDevices = new ArrayList<Discovery.Device>();
    /**
     * Non-null while a scan is running; getDiscovery reports discovering from it.
     */
    private ThreadDiscovery thread;

    /**
     * The defaults cover hosts 1 to 254 of a single /24 on the standard SNMP port 161, and the
     * community depends on Version.isCHT.
     */
    public Discovery()
    {
        firstIp = "10.1.1.1";
        lastIp = "10.1.1.254";
        version = 1;
        port = 161;
        community = Version.isCHT() ? "cwdm" : "public";
        timeout = 1;
    }

    /**
     * Builds a snapshot for the client. The found list is copied under the lock so the worker can
     * keep adding. Each found host is then matched by IP against the database devices to fill in
     * the name of an existing entry, or an empty string if none has that IP.
     */
    public NMSDiscovery getDiscovery()
    {
        NMSDevice[] devices = ServerFrame.getDbDriver().getDevices();
        ArrayList<NMSDiscoveryDevice> result = new ArrayList<NMSDiscoveryDevice>();
        Device[] found;
        synchronized (lsDevices)
        {
            found = lsDevices.toArray(new Device[0]);
        }
        for (Device d : found)
        {
            String name = null;
            for (NMSDevice device : devices)
                if (device.ip.equals(d.ip))
                {
                    name = device.name;
                    break;
                }
            NMSDiscoveryDevice device = new NMSDiscoveryDevice();
            device.ip = d.ip;
            device.type = d.type;
            device.name = d.name;
            device.description = d.description;
            device.device = name == null ? "" : name;
            result.add(device);
        }
        NMSDiscovery discovery = new NMSDiscovery();
        discovery.firstIp = firstIp;
        discovery.lastIp = lastIp;
        discovery.port = port;
        discovery.community = community;
        discovery.timeout = timeout;
        discovery.devices = result.toArray(new NMSDiscoveryDevice[0]);
        discovery.discovering = thread != null;
        discovery.process = process;
        return discovery;
    }

    /**
     * Copies the range, port, community and timeout but not the version, and a running scan keeps
     * the values it already read. A request with discovering true while a scan runs starts nothing
     * new.
     */
    public void setDiscovery(NMSDiscovery discovery)
    {
        firstIp = discovery.firstIp;
        lastIp = discovery.lastIp;
        port = discovery.port;
        community = discovery.community;
        timeout = discovery.timeout;
        if (discovery.discovering)
        {
            if (thread == null)
            {
                thread = new ThreadDiscovery();
                thread.start();
            }
        }
        else
            stop();
    }

    /**
     * Asks the worker to exit and drops the reference without waiting for the worker to finish.
     */
    public void stop()
    {
        process = 0;
        if (thread != null)
        {
            thread.exit();
            thread = null;
        }
    }
}
