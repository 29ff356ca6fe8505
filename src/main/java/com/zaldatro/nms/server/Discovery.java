/*
 * Scans a range of IP addresses over SNMP on a background thread and keeps the hosts that answer.
 * setDiscovery stores the scan settings and starts or stops ThreadDiscovery. The thread walks
 * firstIp to lastIp and asks each host for sysDescr, sysObjectID and sysName, plus a model value
 * for some products. It maps the answers to a numeric device type, appends a Device to lsDevices
 * and updates the percentage in process. getDiscovery snapshots that list under its lock, joins
 * each entry by IP with the devices stored in the database, and reports settings and progress; the
 * thread reads the settings once at start, so changes made mid-scan apply to the next run.
 */
package com.zaldatro.nms.server;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSDevice;
import com.zaldatro.nms.corba.servant.NMSDiscovery;
import com.zaldatro.nms.corba.servant.NMSDiscoveryDevice;
import com.zaldatro.nms.mib.Mib_FRM220A_1000EASX;
import com.zaldatro.nms.mib.Mib_FRM220A_2000EAS;
import com.zaldatro.nms.mib.Mib_FRM220A_GSW_N;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.util.IpHelper;
import com.zaldatro.nms.util.TaskThread;

import java.util.ArrayList;

public class Discovery
{

	/**
	 * One scan hit; type holds the mapped device type, or -2 when the device is not recognised or
	 * not allowed.
	 */
	private class Device
	{
		private String ip;
		private int type;
		private String description;
		private String name;
	}
	
	private String firstIp = "10.1.1.1";
	private String lastIp = "10.1.1.254";
	private int version = 1;
	private int port = 161;
	/**
	 * The default community depends on Version.isCHT().
	 */
	private String community = Version.isCHT() ? "cwdm" : "public";
	private int timeout = 1;
	/**
	 * Scan progress as a whole percentage from 0 to 100, written by the scan thread and read by
	 * getDiscovery without a lock.
	 */
	private int process;
	
	/**
	 * Shared between the scan thread and callers; every access is synchronised on the list itself.
	 */
	private final ArrayList<Device> lsDevices = new ArrayList<Device>();
	/**
	 * Non-null while a scan runs; the thread clears it when it finishes, and stop clears it at
	 * once.
	 */
	private ThreadDiscovery thread;
	
	public NMSDiscovery getDiscovery()
	{
		NMSDevice[] devices = ServerFrame.getDbDriver().getDevices();
		
		ArrayList<NMSDiscoveryDevice> lsDevice1 = new ArrayList<NMSDiscoveryDevice>();
		
		Device[] found;
		// The list is copied under the lock so the database join below runs without blocking the
		// scanner.
		synchronized (lsDevices)
		{
			found = lsDevices.toArray(new Device[0]);
		}
		for (Device d : found)
		{
			String name = null;
			// The first database device with the same IP supplies the name; with no match the name
			// becomes an empty string.
			for (NMSDevice device : devices)
			{
				if (device.ip.equals(d.ip))
				{
					name = device.name;
					break;
				}
			}

			NMSDiscoveryDevice device = new NMSDiscoveryDevice();
			device.ip = d.ip;
			device.type = d.type;
			device.name = d.name;
			device.description = d.description;
			device.device = name == null ? "" : name;
			lsDevice1.add(device);
		}
		
		NMSDiscovery discovery = new NMSDiscovery();
		discovery.firstIp = firstIp;
		discovery.lastIp = lastIp;
		discovery.port = port;
		discovery.community = community;
		discovery.timeout = timeout;
		discovery.devices = lsDevice1.toArray(new NMSDiscoveryDevice[0]);
		discovery.discovering = thread != null;
		discovery.process = process;
		
		return discovery;
	}

	/**
	 * version is not part of NMSDiscovery and keeps its value. When a scan is already running, the
	 * new settings are only stored, because the running scan read its settings when it started.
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

	private class ThreadDiscovery extends TaskThread
	{
		/**
		 * One SnmpTarget per thread, reused for every host by changing its target host.
		 */
		private final SnmpTarget snmp = new SnmpTarget();

		@Override
		public void run()
		{
			setName(getClass().getSimpleName());

			// The field holds 1 by default, so the library receives 0.
			snmp.setSnmpVersion(version - 1);
			snmp.setTimeout(timeout);
			snmp.setCommunity(community);
			snmp.setTargetPort(port);

			// Each scan starts from an empty list, so getDiscovery shows only hosts found in this
			// run.
			synchronized (lsDevices)
			{
				lsDevices.clear();
			}

			process = 0;

			long startIp = IpHelper.toLongValue(firstIp);
			long endIp = IpHelper.toLongValue(lastIp);
			// Counting the range first gives the divisor for process; if the last address is below
			// the first it stays 0, and the scan loop never runs, so nothing divides by zero.
			int totalCount = 0;
			for (long i = startIp; i <= endIp; i++)
				++totalCount;

			int checkedCount = 0;
			for (long i = startIp; i <= endIp && enabled; i++)
			{
				String ipAddr = IpHelper.toAddress(i);
					
				Device device = checkDevice(ipAddr);
				// Checked again because a stop may arrive during the slow SNMP query; that host's
				// result is then dropped.
				if (!enabled)
					break;
				if (device != null) synchronized (lsDevices)
				{
					lsDevices.add(device);
				}

				// Integer percentage, e.g. 254 addresses with 127 checked gives 50.
				process = ++checkedCount * 100 / totalCount;

				Debug.printThread(false, "Discovery %s, %s", new Object[] { ipAddr, device == null ? "device not found" : device.description });
			}
			
			// Clears the field only if stop or a restart has not already replaced this thread.
			if (thread == this) thread = null;
		}
		
		/**
		 * Returns null when the host does not answer; any host that answers both queries yields a
		 * Device, even if unrecognised.
		 */
		private Device checkDevice(String ip)
		{
			snmp.setTargetHost(ip);
			// sysDescr, sysObjectID, sysName
			snmp.setObjectIDList(new String[] { ".1.3.6.1.2.1.1.1.0", ".1.3.6.1.2.1.1.2.0", ".1.3.6.1.2.1.1.5.0" });
			SnmpVarBind[] varBinds = snmp.snmpGetVariableBindings();
			// When the three-variable get returns null, each variable is retried alone, and any
			// single miss means no device.
			if (varBinds == null)
			{
				varBinds = snmpGetVariableBindsBySingleVariable();
				if (varBinds == null)
					return null;
			}
			
			String descr = varBinds[0].getVariable().toString();
			String id = varBinds[1].getVariable().toString();
			String name = varBinds[2].getVariable().toString();
			
			String model = null;
			String oid = null;
			
			// Only these product IDs have a model OID, so model stays null for all others; the
			// branches below read model only for these same IDs.
			if (id.equals(".1.3.6.1.4.1.4756.142"))
			{
				oid = ".1.3.6.1.4.1.4756.142.20.1.1.7.1";
			}
			else if (id.equals(Mib_FRM220A_GSW_N.OID_PRODUCT))
			{
				oid = Mib_FRM220A_GSW_N.OID_MODEL;
			}
			else if (id.equals(Mib_FRM220A_2000EAS.OID_PRODUCT))
			{
				oid = Mib_FRM220A_2000EAS.OID_MODEL;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.124"))
			{
				oid = ".1.3.6.1.4.1.4756.124.20.1.1.6.1";
			}
			else if (id.equals(".1.3.6.1.4.1.4756.153"))
			{
				oid = ".1.3.6.1.4.1.4756.153.10.1.0";
			}
			else if (id.equals(NMSAgentImpl.MIBROOT_IGS812))
			{
				oid = ".1.3.6.1.4.1.4756.132.10.1.0";
			}
			else if (id.equals(NMSAgentImpl.MIBROOT_MSW202))
			{
				oid = ".1.3.6.1.4.1.4756.101.10.1.0";
			}
			
			// A host that answered the first query but not the model query is treated as absent.
			if (oid != null)
			{
				snmp.setObjectID(oid);
				varBinds = snmp.snmpGetVariableBindings();
				if (varBinds == null)
					return null;
				model = varBinds[0].getVariable().toString();
			}
			
			int type = 0;
			
			// An exact sysObjectID match decides first; for some products the model value then
			// picks the type, and an unknown model leaves 0.
			if (id.equals(".1.3.6.1.4.1.4756.124"))
			{
				if (model.equals("1"))
					type = 34;
				else if (model.equals("2"))
					type = 36;
				else if (model.equals("3"))
					type = 35;
				else if (model.equals("4"))
					type = 37;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.142"))
			{
				if (model.equals("1"))
					type = 108;
			}
			else if (id.equals(NMSAgentImpl.MIBROOT_FRM220))
			{
				type = 40;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.33"))
			{
				type = 43;
			}
			else if (id.equals(Mib_FRM220A_GSW_N.OID_PRODUCT))
			{
				if (model.equals("1"))
					type = 103;
				else if (model.equals("2"))
					type = 107;
			}
			else if (id.equals(Mib_FRM220A_1000EASX.OID_PRODUCT))
			{
				type = 42;
			}
			else if (id.equals(Mib_FRM220A_2000EAS.OID_PRODUCT))
			{
				if (model.equals("1"))
					type = 104;
				else if (model.equals("2"))
					type = 105;
				else if (model.equals("3"))
					type = 106;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.119"))
			{
				type = 44;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.148"))
			{
				type = 83;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.103"))
			{
				type = 87;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.146"))
			{
				type = 86;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.156"))
			{
				type = 99;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.174"))
			{
				type = 102;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.153"))
			{
				if (model.equals("1"))
					type = 97;
				else if (model.equals("2"))
					type = 96;
				else if (model.equals("8"))
					type = 98;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.150"))
			{
				type = 94;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.149"))
			{
				type = 93;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.127"))
			{
				type = 73;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.188.1"))
			{
				type = 109;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.128"))
			{
				type = 77;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.121"))
			{
				type = 72;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.143"))
			{
				type = 79;
			}
			else if (id.equals(NMSAgentImpl.MIBROOT_IGS812))
			{
				if (model.equals("1") || model.equals("2"))
					type = 76;
				else if (model.equals("3") || model.equals("4"))
					type = 75;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.151"))
			{
				type = 95;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.131"))
			{
				type = 74;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.105"))
			{
				type = 71;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.133"))
			{
				type = 78;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.170"))
			{
				type = 101;
			}
			else if (id.equals(NMSAgentImpl.MIBROOT_MSW202))
			{
				if (model.equals("1"))
					type = 48;
				else if (model.equals("2"))
					type = 49;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.138"))
			{
				type = 84;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.108"))
			{
				type = 85;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.136"))
			{
				type = 82;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.171"))
			{
				type = 100;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.120"))
			{
				type = 46;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.15"))
			{
				type = 50;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.14"))
			{
				type = 51;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.1") || descr.toUpperCase().contains("ETU-01A"))
			{
				type = 21;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.11") || descr.toUpperCase().contains("ERM-MUX-PLUS"))
			{
				type = 25;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.29") || descr.toUpperCase().contains("FMUX01A+") || descr.toUpperCase().contains("FMUX01APLUS"))
			{
				type = 31;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.10") || descr.toUpperCase().contains("FMUX01A"))
			{
				type = 30;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.47") || descr.toUpperCase().contains("FMUX04E"))
			{
				type = 33;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.13") || descr.toUpperCase().contains("FMUX04"))
			{
				type = 32;
			}
			else if (descr.startsWith("FRM220A-GSW") || descr.startsWith("TT-48000A-CC"))
			{
				type = 41;
			}
			
			// Types NMSAgentImpl does not allow are folded into 0, which is stored as -2 below.
			if (!NMSAgentImpl.allowDeviceType(type))
				type = 0;
			
			Device device = new Device();
			device.ip = ip;
			device.type = type == 0 ? -2 : type;
			device.name = name;
			device.description = descr;
			return device;
		}
		
		/**
		 * Reuses the OID list that checkDevice set, getting one OID at a time in list order, so
		 * the results keep the sysDescr, sysObjectID, sysName order that checkDevice indexes.
		 * setObjectID replaces the list, which does not affect later hosts because checkDevice
		 * sets it anew each time.
		 */
		private SnmpVarBind[] snmpGetVariableBindsBySingleVariable()
		{
			ArrayList<SnmpVarBind> ls = new ArrayList<SnmpVarBind>();
			for (String oid : snmp.getObjectIDList())
			{
				snmp.setObjectID(oid);
				SnmpVarBind vb = snmp.snmpGetVariableBinding();
				if (vb == null)
					return null;
				ls.add(vb);
			}
			return ls.toArray(new SnmpVarBind[0]);
		}
	}
	
	/**
	 * Resets progress, asks the thread to finish through TaskThread.exit and forgets it at once,
	 * so getDiscovery reports no scan running even while the thread is still ending.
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
