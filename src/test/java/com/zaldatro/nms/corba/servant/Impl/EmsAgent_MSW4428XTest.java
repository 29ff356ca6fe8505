package com.zaldatro.nms.corba.servant.Impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.mib.Mib;
import com.zaldatro.nms.server.TimeConfig;
import com.zaldatro.nms.snmp.SnmpHelper;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.TimeTicks;

import stubs.device.SnmpDeviceAgent;

/**
 * The time configuration's NTP set on an MSW4428X (TimeConfig.ThreadSetTime.setTimeNtp, device type 100), against
 * the device stand-in.
 */
class EmsAgent_MSW4428XTest {

	/** A device that answers but holds none of the time objects refuses the set. */
	@Test
	void timeSetTheDeviceRefusesIsReportedFailed() throws Exception {
		if (!Mib.containsModule(Mib.Module.MSW4428X))
			Mib.initModule(Mib.Module.MSW4428X); // as the agent's initMibModule does
		SnmpDeviceAgent device = new SnmpDeviceAgent(Map.of(new OID("1.3.6.1.2.1.1.3.0"), new TimeTicks(100)));
		try {
			SnmpHelper snmp = new SnmpHelper("127.0.4.1", device.start("127.0.4.1", 0), 1, "public", "public", 2);
			EmsAgent_MSW4428X agent = new EmsAgent_MSW4428X(new NMSAgentImpl());
			assertEquals(TimeConfig.Status.FAILED, agent.setTimeNtp(snmp, 800, "127.0.0.9"));
		} finally {
			device.stop();
		}
	}
}
