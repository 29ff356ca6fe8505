package com.adventnet.snmp.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;

import stubs.device.SnmpDeviceAgent;

/** An SNMP get through the library's SnmpTarget to the device stand-in on a loopback port. */
class SnmpTargetGetTest
{
    @Test
    void getReadsTheAgentsValue() throws Exception
    {
        SnmpDeviceAgent agent = new SnmpDeviceAgent(Map.of(new OID("1.3.6.1.2.1.1.5.0"), new OctetString("switch-1")));
        int port = agent.start(0);
        try {
            SnmpTarget target = new SnmpTarget();
            target.setTargetHost("127.0.0.1");
            target.setTargetPort(port);
            target.setObjectID(".1.3.6.1.2.1.1.5.0");
            assertEquals("switch-1", target.snmpGet());
        } finally {
            agent.stop();
        }
    }

    @Test
    void completeDataGetReadsTheAgentsValue() throws Exception
    {
        SnmpDeviceAgent agent = new SnmpDeviceAgent(Map.of(new OID("1.3.6.1.2.1.1.5.0"), new OctetString("switch-1"),
                new OID("1.3.6.1.2.1.11.31.0"), new Counter32(0)));
        int port = agent.start(0);
        try {
            SnmpTarget target = new SnmpTarget();
            target.setTargetHost("127.0.0.1");
            target.setTargetPort(port);
            target.setAttemptComplete(true);
            target.setObjectID(".1.3.6.1.2.1.1.5.0");
            assertEquals("switch-1", target.snmpGet());
        } finally {
            agent.stop();
        }
    }
}
