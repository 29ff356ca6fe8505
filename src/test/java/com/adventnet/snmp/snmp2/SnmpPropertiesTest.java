package com.adventnet.snmp.snmp2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/** The library's main prints its version; loading the class read snmp.properties from its package. */
class SnmpPropertiesTest {

	@Test
	void mainPrintsVersionAndClassReadsItsProperties() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// System.out is restored in finally, so an exception from main does not leave it
		// redirected for later tests.
		System.setOut(new PrintStream(buf, true));
		try {
			SnmpProperties.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String nl = System.lineSeparator();
		// main prints the version line followed by an empty line.
		assertEquals("AdventNet SNMPV3 Release 3.1" + nl + nl, buf.toString());
		// values of com/adventnet/snmp/snmp2/snmp.properties, read when the class loaded
		assertEquals("100", SnmpProperties.getProperty("RESPONSE_QUEUE_SIZE"));
		assertEquals("50", SnmpProperties.getProperty("TIMEOUT_QUEUE_SIZE"));
	}
}
