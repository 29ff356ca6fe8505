/*
 * Runs SnmpTarget requests against an SnmpDeviceAgent on loopback. Each test starts the agent on
 * the port that start(0) returns and stops it in finally, so a failed assertion still frees the
 * port. The complete-data tests add a counter under 1.3.6.1.2.1.11.31.0 and override the agent to
 * drop requests or refuse them. They then check either that the values still arrive in request
 * order or that the request ends with the agent's error code.
 */
package com.adventnet.snmp.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.smi.Address;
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
        // Besides the value the get asks for, the agent holds the counter under
        // 1.3.6.1.2.1.11.31.0, starting at zero.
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

    @ParameterizedTest
    @ValueSource(ints = { 5, 2 })
    void completeDataGetSendsAgainInSmallerBatchesAfterASilentDrop(int most) throws Exception
    {
        Counter32 drops = new Counter32(0); // snmpSilentDrops
        SnmpDeviceAgent agent = new SnmpDeviceAgent(Map.of(new OID("1.3.6.1.2.1.1.1.0"), new OctetString("a"),
                new OID("1.3.6.1.2.1.1.4.0"), new OctetString("b"), new OID("1.3.6.1.2.1.1.5.0"), new OctetString("c"),
                new OID("1.3.6.1.2.1.1.6.0"), new OctetString("d"), new OID("1.3.6.1.2.1.11.31.0"), drops)) {
            @Override
            public <A extends Address> void processPdu(CommandResponderEvent<A> e)
            {
                // With most at 5, the first request carrying all six OIDs is dropped. With most at
                // 2, any batch of three or more is dropped, so the values only arrive once the
                // list is sent in small enough pieces.
                if (e.getPDU().size() > most) { // too big to answer: dropped and counted
                    drops.increment();
                    return;
                }
                super.processPdu(e);
            }
        };
        int port = agent.start(0);
        try {
            SnmpTarget target = new SnmpTarget();
            target.setTargetHost("127.0.0.1");
            target.setTargetPort(port);
            // A timeout of 1 with no retries makes each dropped request fail quickly, so the
            // resending fits within the 30-second limit below.
            target.setTimeout(1);
            target.setRetries(0);
            target.setAttemptComplete(true);
            // Two OIDs are requested twice. The expected result has one entry per requested OID in
            // request order, so c and a each appear twice.
            target.setObjectIDList(new String[] { ".1.3.6.1.2.1.1.1.0", ".1.3.6.1.2.1.1.4.0", ".1.3.6.1.2.1.1.5.0",
                    ".1.3.6.1.2.1.1.6.0", ".1.3.6.1.2.1.1.5.0", ".1.3.6.1.2.1.1.1.0" });
            assertEquals("[a, b, c, d, c, a]", java.util.Arrays.toString(
                    assertTimeoutPreemptively(Duration.ofSeconds(30), () -> target.snmpGetList())));
        } finally {
            agent.stop();
        }
    }

    @ParameterizedTest
    @ValueSource(ints = { PDU.noAccess, PDU.tooBig })
    void completeDataGetEndsOnAnErrorAnswer(int status) throws Exception
    {
        SnmpDeviceAgent agent = new SnmpDeviceAgent(Map.of(new OID("1.3.6.1.2.1.1.5.0"), new OctetString("switch-1"))) {
            @Override
            protected PDU answer(PDU req, boolean v1)
            {
                PDU resp = new PDU();
                resp.setType(PDU.RESPONSE);
                resp.setRequestID(req.getRequestID());
                resp.setErrorStatus(status);
                return resp;
            }
        };
        int port = agent.start(0);
        try {
            SnmpTarget target = completeDataV2cTarget(port);
            target.setObjectID(".1.3.6.1.2.1.1.5.0");
            // The preemptive limit fails the test rather than letting it hang if the target keeps
            // sending again after the error, for tooBig as well as noAccess.
            assertNull(assertTimeoutPreemptively(Duration.ofSeconds(20), () -> target.snmpGet()));
            assertEquals(status, target.getErrorCode());
        } finally {
            agent.stop();
        }
    }

    @Test
    void completeDataGetBulkReadsTheAgentsValues() throws Exception
    {
        SnmpDeviceAgent agent = new SnmpDeviceAgent(Map.of(new OID("1.3.6.1.2.1.1.4.0"), new OctetString("b"),
                new OID("1.3.6.1.2.1.1.5.0"), new OctetString("c"), new OID("1.3.6.1.2.1.11.31.0"), new Counter32(0)));
        int port = agent.start(0);
        try {
            SnmpTarget target = completeDataV2cTarget(port);
            target.setMaxRepetitions(2);
            target.setObjectID(".1.3.6.1.2.1.1");
            // Two repetitions on the subtree yield the next two objects, 1.4.0 and 1.5.0, as one
            // row for the one requested OID. The counter further on is never reached.
            assertEquals("[[b, c]]", java.util.Arrays.deepToString(
                    assertTimeoutPreemptively(Duration.ofSeconds(20), () -> target.snmpGetBulkList())));
        } finally {
            agent.stop();
        }
    }

    @Test
    void releasingTwiceLeavesTheSharedSessionToItsOtherUser() throws Exception
    {
        SnmpDeviceAgent agent = new SnmpDeviceAgent(Map.of(new OID("1.3.6.1.2.1.1.5.0"), new OctetString("switch-1")));
        int port = agent.start(0);
        try {
            SnmpTarget first = new SnmpTarget(0, "shared"); // any local port, session "shared"
            SnmpTarget target = new SnmpTarget(0, "shared");
            // Both targets join the session named "shared". Releasing the first one twice must
            // leave that session working for the second, whose get still succeeds.
            first.releaseResources();
            first.releaseResources(); // as finalize does after an explicit release
            target.setTargetHost("127.0.0.1");
            target.setTargetPort(port);
            target.setObjectID(".1.3.6.1.2.1.1.5.0");
            assertEquals("switch-1", target.snmpGet());
        } finally {
            agent.stop();
        }
    }

    /** A v2c target of the stand-in at 127.0.0.1:port that asks for complete data. */
    private static SnmpTarget completeDataV2cTarget(int port)
    {
        SnmpTarget target = new SnmpTarget();
        target.setTargetHost("127.0.0.1");
        target.setTargetPort(port);
        target.setSnmpVersion(SnmpTarget.VERSION2C);
        target.setAttemptComplete(true);
        return target;
    }
}
