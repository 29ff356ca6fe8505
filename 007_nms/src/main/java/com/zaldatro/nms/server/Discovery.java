/*
 * Scans an IPv4 range for SNMP agents in a background thread and classifies each responder by
 * device type. The thread asks every address for sysDescr, sysObjectID and sysName. For some
 * object IDs it then reads a model value and maps the result to a numeric type. Found devices
 * collect in lsDevices, which the scan thread and getDiscovery share under its lock. setDiscovery
 * applies new settings and starts or stops the scan. getDiscovery reports the settings, the
 * progress percentage and the found devices, each matched by IP to a device already stored in the
 * database.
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
	 * Scan range bounds, inclusive at both ends; setDiscovery overwrites them.
	 */
	private String firstIp = "10.1.1.1";
	private String lastIp = "10.1.1.254";
	/**
	 * setDiscovery never changes this value; the thread passes version - 1 to the SNMP library, so
	 * 1 becomes 0.
	 */
	private int version = 1;
	private int port = 161;
	private String community = Version.isCHT() ? "cwdm": "public";
	private int timeout = 1;

	/**
	 * Percentage of the range probed so far, 0 to 100, written by the scan thread and reset by
	 * stop.
	 */
	private int process;
	private final ArrayList<Device> lsDevices = new ArrayList<Discovery.Device>();
	/**
	 * Non-null only while a scan runs; getDiscovery reports discovering from this reference.
	 */
	private ThreadDiscovery thread;

	public Discovery()
	{
	}

	/**
	 * Builds a snapshot for clients: each found device is paired with the name of the first
	 * database device having the same IP, or an empty string when none matches.
	 */
	public NMSDiscovery getDiscovery()
	{
		NMSDevice[] devices = ServerFrame.getDbDriver().getDevices();
		ArrayList<NMSDiscoveryDevice> lsDiscoveryDevices = new ArrayList<NMSDiscoveryDevice>();
		Device[] found;
		// Copying under the lock lets the loop below run while the scan thread keeps adding
		// devices.
		synchronized(lsDevices)
		{
			found = lsDevices.toArray(new Device[0]);
		}
		for(Device d: found)
		{
			String name = null;
			for(NMSDevice device: devices)
			{
				if(device.ip.equals(d.ip))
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
			lsDiscoveryDevices.add(device);
		}

		NMSDiscovery discovery = new NMSDiscovery();
		discovery.firstIp = this.firstIp;
		discovery.lastIp = this.lastIp;
		discovery.port = this.port;
		discovery.community = this.community;
		discovery.timeout = this.timeout;
		discovery.devices = lsDiscoveryDevices.toArray(new NMSDiscoveryDevice[0]);
		discovery.discovering = thread != null;
		discovery.process = process;
		return discovery;
	}

	/**
	 * Range, port, community and timeout always take the new values, but they reach a scan only
	 * when its thread starts. A request to discover while a scan is running therefore keeps the
	 * running scan unchanged.
	 */
	public void setDiscovery(NMSDiscovery discovery)
	{
		this.firstIp = discovery.firstIp;
		this.lastIp = discovery.lastIp;
		this.port = discovery.port;
		this.community = discovery.community;
		this.timeout = discovery.timeout;
		if(discovery.discovering)
		{
			if(thread == null)
			{
				thread = new ThreadDiscovery();
				thread.start();
			}
		}
		else
			stop();
	}

	/**
	 * Resets progress and asks the running thread to exit, then drops the reference so a later
	 * setDiscovery can start a fresh thread.
	 */
	public void stop()
	{
		process = 0;
		if(thread != null)
		{
			thread.exit();
			thread = null;
		}
	}

	private class ThreadDiscovery extends TaskThread
	{
		private final SnmpTarget snmp = new SnmpTarget();

		@Override
		public void run()
		{
			setName(this.getClass().getSimpleName());

			snmp.setSnmpVersion(version - 1);
			snmp.setTimeout(timeout);
			snmp.setCommunity(community);
			snmp.setTargetPort(port);

			synchronized(lsDevices)
			{
				lsDevices.clear();
			}
			process = 0;

			long ip1 = IpHelper.toLongValue(firstIp);
			long ip2 = IpHelper.toLongValue(lastIp);
			int count1 = 0;
			for(long i = ip1; i <= ip2; i++)
				count1++;
			int count2 = 0;
			for(long i = ip1; i <= ip2 && enabled; i++)
			{
				String ipAddr = IpHelper.toAddress(i);
				Device device = checkDevice(ipAddr);
				// Rechecked after each probe, because a probe can outlast a stop; a device found
				// after stopping is not added.
				if(!enabled)
					break;

				if(device != null) synchronized(lsDevices)
				{
					lsDevices.add(device);
				}
				// Example: after 127 of 254 addresses, 127 * 100 / 254 = 50 percent.
				process = ++count2 * 100 / count1;
				Debug.printThread(false, "Discovery %s, %s", ipAddr, device == null ? "device not found": device.description);
			}

			// Clears the shared reference only if no newer scan has replaced this thread, so a
			// stop followed by a restart keeps the new thread visible.
			if(thread == this) thread = null;
		}

		private Device checkDevice(String ip)
		{
			snmp.setTargetHost(ip);
			// sysDescr, sysObjectID, sysName
			snmp.setObjectIDList(new String[]
			{
				".1.3.6.1.2.1.1.1.0",
				".1.3.6.1.2.1.1.2.0",
				".1.3.6.1.2.1.1.5.0",
			});
			// A null result means the host gave no answer within the timeout; the address is then
			// skipped.
			SnmpVarBind[] varBinds = snmp.snmpGetVariableBindings();
			if(varBinds == null)
				return null;

			String descr = varBinds[0].getVariable().toString();
			String id = varBinds[1].getVariable().toString();
			String name = varBinds[2].getVariable().toString();

			String model = null;
			String oid = null;
			// These object IDs need a second request for a model value to tell sub-types apart;
			// setObjectID replaces the three-OID list with that single OID.
			if(id.equals(".1.3.6.1.4.1.4756.124"))
				oid = ".1.3.6.1.4.1.4756.124.20.1.1.6.1";
			else if(id.equals(".1.3.6.1.4.1.4756.153"))
				oid = ".1.3.6.1.4.1.4756.153.10.1.0";
			else if(id.equals(NMSAgentImpl.MIBROOT_IGS812))
				oid = ".1.3.6.1.4.1.4756.132.10.1.0";
			else if(id.equals(NMSAgentImpl.MIBROOT_MSW202))
				oid = ".1.3.6.1.4.1.4756.101.10.1.0";
			if(oid != null)
			{
				snmp.setObjectID(oid);
				SnmpVarBind[] modelBinds = snmp.snmpGetVariableBindings();
				// If the model request fails, the host is skipped even though it answered the
				// first request.
				if(modelBinds == null)
					return null;
				model = modelBinds[0].getVariable().toString();
			}

			// Branches are tried from top to bottom, and the description checks depend on that
			// order. FMUX01A+ comes before FMUX01A, and FMUX04E before FMUX04, because each
			// shorter name is contained in the longer one. Upper-casing the description makes
			// those matches case-insensitive. An unrecognised device gets -2, while a known root
			// whose model matches no branch keeps 0.
			int type = 0;
			if(id.equals(".1.3.6.1.4.1.4756.124"))
			{
				if(model.equals("1"))
					type = 34;
				else if(model.equals("2"))
					type = 36;
				else if(model.equals("3"))
					type = 35;
				else if(model.equals("4"))
					type = 37;
			}
			else if(id.equals(NMSAgentImpl.MIBROOT_FRM220))
				type = 40;
			else if(id.equals(".1.3.6.1.4.1.4756.33"))
				type = 43;
			else if(id.equals(".1.3.6.1.4.1.4756.176"))
				type = 103;
			else if(id.equals(".1.3.6.1.4.1.4756.100"))
				type = 42;
			else if(id.equals(".1.3.6.1.4.1.4756.106"))
				type = 45;
			else if(id.equals(".1.3.6.1.4.1.4756.119"))
				type = 44;
			else if(id.equals(".1.3.6.1.4.1.4756.148"))
				type = 83;
			else if(id.equals(".1.3.6.1.4.1.4756.103"))
				type = 87;
			else if(id.equals(".1.3.6.1.4.1.4756.146"))
				type = 86;
			else if(id.equals(".1.3.6.1.4.1.4756.156"))
				type = 99;
			else if(id.equals(".1.3.6.1.4.1.4756.174"))
				type = 102;
			else if(id.equals(".1.3.6.1.4.1.4756.153"))
			{
				// Models 3 through 7 are matched but leave type at 0.
				if(model.equals("1"))
					type = 97;
				else if(model.equals("2"))
					type = 96;
				else if(model.equals("3"))
					;
				else if(model.equals("4"))
					;
				else if(model.equals("5"))
					;
				else if(model.equals("6"))
					;
				else if(model.equals("7"))
					;
				else if(model.equals("8"))
					type = 98;
			}
			else if(id.equals(".1.3.6.1.4.1.4756.150"))
				type = 94;
			else if(id.equals(".1.3.6.1.4.1.4756.149"))
				type = 93;
			else if(id.equals(".1.3.6.1.4.1.4756.127"))
				type = 73;
			else if(id.equals(".1.3.6.1.4.1.4756.128"))
				type = 77;
			else if(id.equals(".1.3.6.1.4.1.4756.121"))
				type = 72;
			else if(id.equals(".1.3.6.1.4.1.4756.143"))
				type = 79;
			else if(id.equals(NMSAgentImpl.MIBROOT_IGS812))
			{
				// Models 1 and 2 share one type, and models 3 and 4 share another.
				if(model.equals("1")
				|| model.equals("2")
				)
					type = 76;
				else if(model.equals("3")
				|| model.equals("4")
				)
					type = 75;
			}
			else if(id.equals(".1.3.6.1.4.1.4756.151"))
				type = 95;
			else if(id.equals(".1.3.6.1.4.1.4756.131"))
				type = 74;
			else if(id.equals(".1.3.6.1.4.1.4756.105"))
				type = 71;
			else if(id.equals(".1.3.6.1.4.1.4756.133"))
				type = 78;
			else if(id.equals(".1.3.6.1.4.1.4756.170"))
				type = 101;
			else if(id.equals(NMSAgentImpl.MIBROOT_MSW202))
			{
				if(model.equals("1"))
					type = 48;
				else if(model.equals("2"))
					type = 49;
			}
			else if(id.equals(".1.3.6.1.4.1.4756.138"))
				type = 84;
			else if(id.equals(".1.3.6.1.4.1.4756.108"))
				type = 85;
			else if(id.equals(".1.3.6.1.4.1.4756.136"))
				type = 82;
			else if(id.equals(".1.3.6.1.4.1.4756.171"))
				type = 100;
			else if(id.equals(".1.3.6.1.4.1.4756.120"))
				type = 46;
			else if(id.equals(".1.3.6.1.4.1.4756.15"))
				type = 50;
			else if(id.equals(".1.3.6.1.4.1.4756.14"))
				type = 51;
			else if(id.equals(".1.3.6.1.4.1.4756.1")					//ETU-01A
			|| descr.toUpperCase().contains("ETU-01A"))			//ETU-01A
				type = 21;
			else if(id.equals(".1.3.6.1.4.1.4756.11")					//ERM-MUX-PLUS
			|| descr.toUpperCase().contains("ERM-MUX-PLUS"))	//ERM-MUX-PLUS
				type = 25;
			else if(id.equals(".1.3.6.1.4.1.4756.29")						//FMUX01A+
			|| descr.toUpperCase().contains("FMUX01A+")					//FMUX01A+
			|| descr.toUpperCase().contains("FMUX01APLUS"))			//FMUX01APLUS
				type = 31;
			else if(id.equals(".1.3.6.1.4.1.4756.10")					//FMUX01A
			|| descr.toUpperCase().contains("FMUX01A"))				//FMUX01A
				type = 30;
			else if(id.equals(".1.3.6.1.4.1.4756.47")					//FMUX04E
			|| descr.toUpperCase().contains("FMUX04E"))				//FMUX04E
				type = 33;
			else if(id.equals(".1.3.6.1.4.1.4756.13")					//FMUX04
			|| descr.toUpperCase().contains("FMUX04"))				//FMUX04
				type = 32;
			else if(descr.startsWith("FRM220A-GSW")					//FRM220A-GSW
			|| descr.startsWith("TT-48000A-CC"))					//TT-48000A-CC
				type = 41;
			else
				type = -2;

			Device device = new Device();
			device.ip = ip;
			device.type = type; 
			device.name = name;
			device.description = descr;
			return device;
		}
	}

	/**
	 * Plain record filled by checkDevice and read by getDiscovery.
	 */
	private class Device
	{
		private String ip;
		private int type;
		private String description;
		private String name;
	}
}
