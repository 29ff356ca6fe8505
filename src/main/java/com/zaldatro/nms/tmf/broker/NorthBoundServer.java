package com.zaldatro.nms.tmf.broker;

import com.zaldatro.nms.corba.servant.NMSBroker;
import com.zaldatro.nms.corba.servant.NMSBrokerHelper;
import com.zaldatro.nms.tmf.impl.EmsSessionFactory_I_TieImp;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.NotFound;

public class NorthBoundServer
{
	public static void main(String[] args) 
	{
		// startServer returns false when the name service cannot be reached or the rebind fails,
		// and the message tells the operator to check the CORBA Name Service.
		NorthBoundServer server = new NorthBoundServer();
		boolean isUp = server.startServer(args, null);
		if (!isUp) System.out.println("Northbound Server process terminated, Please check CORBA Name Service !!");
		// The ORB serves on daemon threads, so the process waits here to keep serving.
		else server.orb.run();
	}
	
	private ORB orb;
	
	/************************************************************************************
	 * start North Bound Server with parameters
	 *   args is parameters, passed to the ORB initialization
	 *   broker is NMSBroker interface of ACCESS agent; null (main) takes the running server's,
	 *   bound as NMSBroker in the same name service, if there is one
	 *   return: in success return true else return false
	 *************************************************************************************/
	public boolean startServer(String[] args, NMSBroker broker)
	{
		orb = ORB.init(args, null);
		EmsSessionFactory_I_TieImp emssession_factory = new EmsSessionFactory_I_TieImp();
			
		// The factory servant is connected to the ORB before it is bound, so the reference
		// published in the name service can already take calls.
		orb.connect(emssession_factory);

		// Get a reference to the initial naming context
		org.omg.CORBA.Object objRef;
		try { objRef = orb.resolve_initial_references("NameService"); }
		catch (InvalidName e) { 
			System.out.println("Failed: invalid service name !!"); return false; }

		// get the interoperable name object in JAVA
		NamingContext ncRef = NamingContextHelper.narrow(objRef);
		if (broker == null) {
			try { broker = NMSBrokerHelper.narrow(ncRef.resolve(new NameComponent[] { new NameComponent("NMSBroker", "") })); }
			catch (Exception e) { } // no server running: served without agents
		}
		// Clients resolve the factory under the single-component name "EMSSessionFactory" with an
		// empty kind, so both strings must match on the client side.
		NameComponent nc = new NameComponent("EMSSessionFactory", ""); 
		NameComponent[] path = { nc };
		
		// register EMS Session Factory interface to NameService
		try { ncRef.rebind(path, emssession_factory); }
		catch (NotFound e) { System.out.println("Failed: bind name not found !!"); return false;
		} catch (CannotProceed e) { System.out.println("Failed: bind cannot proceed !!"); return false;
		} catch (org.omg.CosNaming.NamingContextPackage.InvalidName e) {
			System.out.println("Failed: bind name invalid !!"); return false; }

		// The broker is set only after a successful rebind, so a failed start leaves the factory
		// without a broker; with a null broker (no server running) the factory serves no agents.
		emssession_factory.setBroker(broker); // set broker to server
		System.out.println("\nNorthbound Server is running ...");
		return true;
	}
}
