package com.zaldatro.nms.corba.servant;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.OutputStream;

/**
 * A batch sent over the wire comes back with its lines: the valuetype, its sequence helper and
 * the default factories work together with the ORB.
 */
class NMSBatchRoundTripTest {

	@Test
	void batchComesBackWithItsLines() {
		// The ORB is destroyed in the finally block, so a failed assertion does not leave it
		// running.
		ORB orb = ORB.init(new String[0], null);
		try {
			NMSBatchLine line = new NMSBatchLineImpl(1, 2, "2", "sysName", "0", "core-1", "");
			NMSBatch batch = new NMSBatchImpl(7, "night", "admin", (short) 1, (short) 0, (short) 0, (short) 1,
					new NMSBatchLine[] { line });
			OutputStream out = orb.create_output_stream();
			NMSBatchHelper.write(out, batch);

			NMSBatch back = NMSBatchHelper.read(out.create_input_stream());

			// Reading back goes through the default factory; the class check shows it built
			// NMSBatchImpl and not some other valuetype.
			assertEquals(NMSBatchImpl.class, back.getClass());
			assertEquals("night", back.toString());
			assertEquals(1, back.lines.length);
			assertEquals("id 1, agent 2, property sysName, row 0, value core-1", back.lines[0].toString());
		} finally {
			orb.destroy();
		}
	}
}
