package com.zaldatro.nms.corba.servant.Impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.adventnet.snmp.beans.SnmpTarget;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSUpgradeImpl;
import com.zaldatro.nms.mib.Mib;
import com.zaldatro.nms.server.TimeConfig;
import com.zaldatro.nms.snmp.SnmpHelper;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;

import stubs.device.SnmpDeviceAgent;

/**
 * The time configuration's NTP set on an MSW4428X (TimeConfig.ThreadSetTime.setTimeNtp, device type 100) and the
 * firmware upgrade's command (Upgrader's ThreadCommand), against the device stand-in.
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

	/** A device that answers the version read but not the upgrade's set (as with a wrong write community): not sent. */
	@Test
	void upgradeCommandTheDeviceDoesNotAnswerIsNotSent() throws Exception {
		if (!Mib.containsModule(Mib.Module.MSW4428X))
			Mib.initModule(Mib.Module.MSW4428X);
		EmsAgent_MSW4428X agent = new EmsAgent_MSW4428X(new NMSAgentImpl());
		SnmpDeviceAgent device = new SnmpDeviceAgent(Map.of(new OID(agent.getMibOid("FirmwareStatusSwitchVersion") + ".1"),
				new OctetString("Ver 1.0"), new OID(agent.getMibOid("FirmwareStatusImageUploadStatus") + ".0"), new Integer32(0))) {
			@Override
			public <A extends Address> void processPdu(CommandResponderEvent<A> e) {
				if (e.getPDU().getType() != PDU.SET)
					super.processPdu(e);
			}
		};
		try {
			SnmpTarget snmp = new SnmpTarget();
			snmp.setTargetHost("127.0.4.1");
			snmp.setTargetPort(device.start("127.0.4.1", 0));
			snmp.setTimeout(1);
			NMSUpgradeImpl upgrade = new NMSUpgradeImpl();
			assertThrows(Exception.class, () -> agent.setUpgradeCommand(snmp, upgrade, "127.0.0.9", "msw.bin"));
			assertEquals("1.0", upgrade.version); // the version was read, the set went unanswered
			assertEquals("", upgrade.previousVersion);
		} finally {
			device.stop();
		}
	}
}
