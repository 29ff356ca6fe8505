package com.zaldatro.nms.util;

import com.zaldatro.nms.corba.ems.Ems_I;
import com.zaldatro.nms.corba.ems.Ems_IHelper;
import com.zaldatro.nms.corba.servant.NMSBroker;
import com.zaldatro.nms.corba.servant.NMSBrokerHelper;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.setup.SysParam;
import com.sun.corba.se.impl.orb.ORBImpl;
import com.sun.corba.se.pept.transport.TransportManager;
import com.sun.corba.se.spi.transport.CorbaAcceptor;

import java.awt.Component;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JFrame;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

/**
 * CORBA related operator.
 */
public class CorbaOperator
{
	/** ORB operations. */
	private static final int CORBA_OPERATION_BIND = 0, CORBA_OPERATION_UNBIND = 1, CORBA_OPERATION_RESOLVE = 2;

	/** ORB of the client, null when not initialized or already destroyed. */
	private static ORB orb;

	/** Arguments for initializing ORB. */
	private static HashMap<String, String> orbArgs;

	/**
	 * Initialize ORB operator
	 * @param shownComponent Component for showing message.
	 * @param orbHost Host address of this ORB server and corba.
	 * @param orbPort Corba listen port.
	 * @param remoteHost Host address of corba service.
	 * @param remotePort Corba service port.
	 * @return <code>true</code> if initialized successfully.
	 */
	public static boolean initOrb(Component shownComponent, String orbHost, String orbPort,
			String remoteHost, String remotePort)
	{
		//do not recreate orb if orb already exists
		if (orb != null) {
			// A second call keeps the existing ORB and ignores the new host and port arguments.
			return true;
		}

		orbArgs = new HashMap<String, String>();
		Vector<String> vtArgs = new Vector<String>();

		//Initial host address of ORB Server
		if (orbHost.equals("default")) {	// get HostAddress
			String[] addrs = IpHelper.getHostAddresses();
			if (addrs == null) {
				// Falls back to loopback when no local address is found.
				addrs = new String[] { "127.0.0.1" };
			}
			orbHost = addrs[0];
		}
		// Every failed check tears down any ORB state and returns false, so a failed call leaves
		// orb null.
		if (InputChecker.checkIpFormat(shownComponent, orbHost) == null) {
			destoryOrb();
			return false;
		}
		vtArgs.add("-ORBServerHost");
		vtArgs.add(orbHost);
		orbArgs.put("ORBServerHost", orbHost);

		//Initial port of ORB Server
		if (!orbPort.equals("default")) {	// set ORB Server port
			if (!InputChecker.checkServicePort(shownComponent, Language.Port1, orbPort)) {
				destoryOrb();
				return false;
			}
			if (SystemHelper.isServicePortInUsed(shownComponent, orbPort)) { // is service port in use?
				destoryOrb();
				return false;
			}
			vtArgs.add("-ORBServerPort");
			vtArgs.add(orbPort);
			orbArgs.put("ORBServerPort", orbPort);
		}

		//Remote host address of ORB Server
		vtArgs.add("-ORBInitialHost");
		vtArgs.add(remoteHost);
		orbArgs.put("ORBInitialHost", remoteHost);

		//Remote port of ORB Server
		vtArgs.add("-ORBInitialPort");
		vtArgs.add(remotePort);
		orbArgs.put("ORBInitialPort", remotePort);

		// create newone
		String[] args = vtArgs.toArray(new String[vtArgs.size()]);
		// orbArgs keeps the same values so error messages can show the naming service host and
		// port.
		orb =  ORB.init(args, null);
		return true;
	}

	/**
	 * Destroy ORB operator.
	 */
	public static void destoryOrb()
	{
		if (orb == null) {
			return;
		}
		
		//close acceptors
		if (orb instanceof ORBImpl) {
			TransportManager manager = ((ORBImpl) orb).getTransportManager();
			for (Object acceptor : manager.getAcceptors()) {
				if (acceptor instanceof CorbaAcceptor) {
					((CorbaAcceptor) acceptor).close();
				}
			}
		}
		// shutdown(false) does not wait for requests in progress to finish.
		orb.shutdown(false);
		orb.destroy();
		orb = null;
	}
	
	/**
	 * Bind the service instance with name.
	 * @param shownComponent Component for showing message.
	 * @param servant Object of the service instance.
	 * @return <code>true</code> if bind successfully.
	 */
	public static boolean bindService(Component shownComponent, org.omg.CORBA.Object servant)
	{
		ThreadCorbaOperator threadCorba = new ThreadCorbaOperator(CORBA_OPERATION_BIND, servant);
		threadCorba.start();
		// wait for thread ending
		int retry = 5;
		while (retry > 0 && threadCorba.isAlive()) {
			retry--;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		// The result is read while the worker may still be running, so only a bind that finished
		// in time counts.
		if (!threadCorba.isServiceObjectBound) {
			if (shownComponent != null) {
				String initialHost = orbArgs.get("ORBInitialHost");
				String initialPort = orbArgs.get("ORBInitialPort");
				UIMessage.showErrorMsg(shownComponent,
						Language.getMessage(Language.Msg71, new String[] { initialHost, initialPort }));
			}
			return false;
		}
		return true;
	}
	
	/**
	 * Unbind the service instance.
	 * @param servant Object of the service instance.
	 */
	public static void unbindService(org.omg.CORBA.Object servant)
	{
		// Unbinding runs in a thread, waited for up to five seconds, and destroys the ORB when
		// done, so later calls need initOrb again.
		ThreadCorbaOperator threadCorba = new ThreadCorbaOperator(CORBA_OPERATION_UNBIND, servant);
		threadCorba.start();
		try {
			threadCorba.join(5000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Connect the service.
	 * @param servant Object of the service instance.
	 */
	public static void connectService(org.omg.CORBA.Object servant)
	{
		// orb must already be initialized; this is not checked here.
		orb.connect(servant);
	}
	
	/**
	 * Get service instance from naming server.
	 * @param frame Shown frame.
	 * @return Object of the service instance.
	 */
	public static NMSBroker getServiceObject(JFrame frame)
	{
		ThreadCorbaOperator threadCorba = new ThreadCorbaOperator(CORBA_OPERATION_RESOLVE);
		threadCorba.start();
		// wait for thread ending
		int retry = 5;
		// Waits up to five seconds; each second adds a dot to a title containing ". )" as a
		// progress sign.
		while (retry > 0 && threadCorba.isAlive()) {
			retry--;
			//visualization
			if (frame != null) {
				String title = frame.getTitle().replace(". )", ".. )");
				frame.setTitle(title);
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Null means the name could not be resolved in time or failed.
		if (threadCorba.serviceObject == null) {
			return null;
		}
		return NMSBrokerHelper.narrow(threadCorba.serviceObject);
	}
	
	/**
	 * Corba object binder for NBI servant
	 * @param servant EMS servant for corba binding. 
	 * @return <code>true</code> if bind success, otherwise return <code>false</code>.
	 */
	public static boolean bindNbiServant(Servant servant)
	{
		try {
			// activate the servant and bind to platform
			POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
			poa.the_POAManager().activate();
			Ems_I ref = Ems_IHelper.narrow(poa.servant_to_reference(servant));
			NamingContextExt nc = NamingContextExtHelper.narrow(orb.resolve_initial_references("NameService"));
			// rebind replaces any reference already registered under "EMS".
			nc.rebind(nc.to_name("EMS"), ref);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Corba object unbind for NBI servant
	 * @param servant EMS servant for corba binding. 
	 * @return <code>true</code> if unbind success, otherwise return <code>false</code>.
	 */
	public static boolean unbindNbiServant(Servant servant)
	{
		try {
			// The name is removed before the servant is deactivated, so no client resolves a dead
			// object.
			NamingContextExt nc = NamingContextExtHelper.narrow(orb.resolve_initial_references("NameService"));
			nc.unbind(nc.to_name("EMS"));
			POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
			poa.deactivate_object(poa.servant_to_id(servant));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Corba object translator, which can translate Servant to Corba-Object
	 * @param servant Object to translate.
	 * @return Corba-object of the servant.
	 */
	public static org.omg.CORBA.Object servantToReference(Servant servant)
	{
		try {
			POA rootPOA = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
			return rootPOA.servant_to_reference(servant);
		} catch (Exception e) {
			// Any failure, including an ORB that is not ready, returns null.
			return null;
		}
	}

	/**
	 * Corba object deactivator for NBI servant
	 * @param servant EMS servant to deactivate 
	 */
	public static void deactivate(Servant servant) {
		try {
			POA opa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
			opa.deactivate_object(opa.servant_to_id(servant));
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * Thread for binding/unbinding/resolving object with naming server.
	 */
	public static class ThreadCorbaOperator extends Thread
	{
		/** Operation for binding/unbinding object to naming server. */
		private int operation;
		
		/** Object to bind. */
		private org.omg.CORBA.Object serviceObject;
		
		/** Result for binding object to naming server.  */
		private boolean isServiceObjectBound;
		
		/**
		 * Constructor for initiating resolve binding reference.
		 * @param operation Operation for binding/unbinding object to naming server.
		 */
		 public ThreadCorbaOperator(int operation)
		 {
			this.operation = operation;
		}

		/**
		 * Constructor
		 * @param operation Operation for binding/unbinding object to naming server.
		 * @param serviceObject Object to bind or unbind.
		 */
		 public ThreadCorbaOperator(int operation, org.omg.CORBA.Object serviceObject)
		 {
			this.operation = operation;
			this.serviceObject = serviceObject;
		}
		
		@Override
		public void run()
		{
			setName(SysParam.ThreadConfig.THREAD_CorbaOperator.name());
			// With no ORB the thread ends at once and the caller sees a failed result.
			if (orb == null)
				return;
			
			try {
				org.omg.CORBA.Object corbaObject = orb.resolve_initial_references("NameService");
				NamingContext nameServerObject = NamingContextHelper.narrow(corbaObject);
				
				NameComponent[] path = null;
				switch (operation)
				{
				case CORBA_OPERATION_BIND:
					// The name depends on the object type: brokers register as "NMSBroker",
					// anything else as "NMSWorker".
					String serviceName = serviceObject instanceof NMSBroker ? "NMSBroker" : "NMSWorker";
					path = new NameComponent[] {new NameComponent(serviceName, "") };
					// The object is connected to the ORB before it is published, so resolved
					// references can be served.
					orb.connect(serviceObject);
					nameServerObject.rebind(path, serviceObject);
					isServiceObjectBound = true;
					break;
				case CORBA_OPERATION_UNBIND:
					serviceName = serviceObject instanceof NMSBroker ? "NMSBroker" : "NMSWorker";
					path = new NameComponent[] {new NameComponent(serviceName, "") };
					orb.disconnect(serviceObject);
					nameServerObject.unbind(path);
					destoryOrb();
					break;
				case CORBA_OPERATION_RESOLVE:
					serviceName = "NMSBroker"; // client connects to NMSBroker
					path = new NameComponent[] {new NameComponent(serviceName, "") };
					serviceObject = nameServerObject.resolve(path);
					break;
				}
			} catch (Exception e) { //org.omg.CosNaming.NamingContextPackage.AlreadyBound bindException
				// Failures, such as an unreachable naming service, are only logged; the caller
				// learns of them from the unset result.
				if (e.getMessage() != null) { //in case the content is null
					Debug.print(e.getMessage());
				}
			}
		}
	}
}
