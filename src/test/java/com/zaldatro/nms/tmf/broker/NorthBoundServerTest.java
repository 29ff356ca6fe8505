package com.zaldatro.nms.tmf.broker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.corba.ee.impl.naming.cosnaming.TransientNameService;
import com.zaldatro.nms.tmf.implclient.NmsSession_I_TieImpl;

import common.Common_IHolder;
import emsMgr.EMS_THolder;
import emsMgr.EMSMgr_IHelper;
import emsSession.EmsSession_IHolder;
import emsSessionFactory.EmsSessionFactory_I;
import emsSessionFactory.EmsSessionFactory_IHelper;
import globaldefs.ExceptionType_T;
import globaldefs.ProcessingFailureException;

import java.net.ServerSocket;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextHelper;

/** The northbound server publishes its session factory in a loopback name service; a client logs in over CORBA. */
class NorthBoundServerTest {

	@Test
	void clientGetsSessionAndEmsInfoFromPublishedFactory() throws Exception {
		System.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
		String port;
		try (ServerSocket s = new ServerSocket(0)) { port = String.valueOf(s.getLocalPort()); }
		Properties ns = new Properties();
		ns.put("org.omg.CORBA.ORBInitialPort", port);
		ns.put("com.sun.corba.ee.POA.ORBPersistentServerPort", port);
		ns.put("org.omg.CORBA.ORBServerId", "1000000");
		new TransientNameService((com.sun.corba.ee.spi.orb.ORB) ORB.init(new String[0], ns));

		String[] args = { "-ORBInitialHost", "127.0.0.1", "-ORBInitialPort", port };
		assertTrue(new NorthBoundServer().startServer(args, null));

		ORB orb = ORB.init(args, null);
		EmsSessionFactory_I factory = EmsSessionFactory_IHelper.narrow(NamingContextHelper.narrow(
				orb.resolve_initial_references("NameService")).resolve(new NameComponent[] { new NameComponent("EMSSessionFactory", "") }));
		assertEquals("2.0", factory.getVersion());

		NmsSession_I_TieImpl callback = new NmsSession_I_TieImpl(new NorthBoundClient());
		ProcessingFailureException denied = assertThrows(ProcessingFailureException.class,
				() -> factory.getEmsSession("ems", "wrong", callback, new EmsSession_IHolder()));
		assertEquals(ExceptionType_T.EXCPT_ACCESS_DENIED, denied.exceptionType);

		EmsSession_IHolder session = new EmsSession_IHolder();
		factory.getEmsSession("ems", "0000", callback, session);
		Common_IHolder manager = new Common_IHolder();
		session.value.getManager("EMS", manager);
		EMS_THolder ems = new EMS_THolder();
		EMSMgr_IHelper.narrow(manager.value).getEMS(ems);
		assertEquals("v1.20", ems.value.emsVersion);
		session.value.endSession();
	}
}
