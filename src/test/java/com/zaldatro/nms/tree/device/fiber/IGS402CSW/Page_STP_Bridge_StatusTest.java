package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.zaldatro.nms.InstalledServer;
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSMibParameter;
import com.zaldatro.nms.corba.servant.NMSMibParameterImpl;
import com.zaldatro.nms.corba.servant.Impl.NMSWorkerImpl;

import java.lang.reflect.Field;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The STP Bridges page as AgentIGS402CSW builds it, from the values the worker reads from the device (a worker that
 * answers them stands in for the server, which polls no type 109 device): the time since the last topology change is
 * an Unsigned32 that may pass the signed 32-bit maximum.
 */
class Page_STP_Bridge_StatusTest {

	@Test
	void showsATopologyChangeOverTwoToThe31SecondsAgo() throws Exception {
		assumeTrue(System.getenv("DISPLAY") != null, "Swing page (CI starts Xvfb)");
		InstalledServer.worker(); // the client settings the worker reads
		byte[] id = { (byte) 0x80, 0, 0, 1, 2, 3, 4, 5 };
		InstalledServer.setClientWorker(new NMSWorkerImpl() {
			@Override
			public NMSMibParameter[] getMibParameters(int device, String[] oids) {
				return new NMSMibParameter[] { new NMSMibParameterImpl("MstpStatusBridgeBridgeId", "0", "", id),
						new NMSMibParameterImpl("MstpStatusBridgeDesignatedRoot", "0", "", id),
						new NMSMibParameterImpl("MstpStatusBridgeRootPort", "0", "0", new byte[0]),
						new NMSMibParameterImpl("MstpStatusBridgeRootPathCost", "0", "0", new byte[0]),
						new NMSMibParameterImpl("MstpStatusBridgeTimeSinceTopologyChange", "0", "3000000000", new byte[0]) };
			}
		});
		try {
			String[] change = new String[1];
			SwingUtilities.invokeAndWait(() -> {
				List<JTextField> fields = InstalledServer.all(new Page_STP_Bridge_Status(1, "STP Bridges"), JTextField.class);
				change[0] = fields.get(fields.size() - 1).getText();
			});
			assertEquals("34722d 05:20:00", change[0]);
		} finally {
			InstalledServer.setClientWorker(null);
			Field settings = ClientFrame.class.getDeclaredField("propSetting");
			settings.setAccessible(true);
			settings.set(null, null);
		}
	}
}
