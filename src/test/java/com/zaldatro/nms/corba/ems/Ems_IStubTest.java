package com.zaldatro.nms.corba.ems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * A call through the client proxy reaches the servant, and a refused login comes back to the
 * caller as the FailureException the servant threw.
 */
class Ems_IStubTest {

	@Test
	void callsAndExceptionsCrossTheOrb() throws Exception {
		ORB orb = ORB.init(new String[0], null);
		try {
			POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
			poa.the_POAManager().activate();
			Ems_IPOA servant = new Ems_IPOA() {
				public EmsManager_I getEmsManager(String username, String password) throws FailureException {
					throw new FailureException(Exception_T.EXCEPTION_ACCESS_DEINED, username + ": wrong password " + password);
				}
			};
			Ems_I ems = Ems_IHelper.narrow(orb.string_to_object(orb.object_to_string(poa.servant_to_reference(servant))));

			FailureException e = assertThrows(FailureException.class, () -> ems.getEmsManager("nbi", "guest"));

			assertEquals(Exception_T.EXCEPTION_ACCESS_DEINED, e.type);
			assertEquals("nbi: wrong password guest", e.message);
		} finally {
			orb.destroy();
		}
	}
}
