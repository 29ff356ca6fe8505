/*
 * Holds the single application-wide ORB and uses it to publish, withdraw and look up servants in
 * the CORBA Naming Service. initOrb must run first: it checks the optional server host and port,
 * starts the ORB with -ORB options and records them in orbArgs for later error messages. Each
 * naming operation runs on a ThreadCorbaOperator, so a stalled name server holds the caller for
 * only about five seconds. The caller then reads the result that the thread left in its fields.
 * destoryOrb releases the ORB's listening ports and clears orb so that initOrb can build a new
 * one.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSBroker;
import com.zaldatro.nms.servant.NMSBrokerHelper;
import com.zaldatro.nms.setup.SysParam;
import com.sun.corba.se.impl.orb.ORBImpl;
import com.sun.corba.se.pept.transport.TransportManager;
import com.sun.corba.se.spi.transport.CorbaAcceptor;

import java.awt.Component;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFrame;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;

public class CorbaOperator 
{
	/**
	 * Operation codes that pick the branch taken in ThreadCorbaOperator.run.
	 */
	private static final int CORBA_OPERATION_BIND = 0;
	private static final int CORBA_OPERATION_UNBIND = 1;
	private static final int CORBA_OPERATION_RESOLVE = 2;

	public static ORB orb;
	private static HashMap<String, String> orbArgs;

	
	/**
	 * Returns true without looking at its arguments if an ORB already exists. The value "default"
	 * for orbHost or orbPort leaves that option out, so the ORB chooses it. The initial host and
	 * port are always passed as given.
	 */
	public static boolean initOrb(Component shownComponent, String orbHost, String orbPort, String orbInitialHost, String orbInitialPort)
	{
		if (orb != null)
			return true;
		
		orbArgs = new HashMap<String, String>();
		Vector<String> vtArgs = new Vector<String>();		

		if (!orbHost.equals("default"))
		{
			if (InputRuleChecker.checkIpFormat(shownComponent, orbHost) == null)
			{
				destoryOrb();
				return false;
			}
			
			String address[] = SystemOperator.getHostAddresses(shownComponent, true);	
			if (address == null)
			{
				destoryOrb();
				return false;
			}

			boolean isInterfaceExisted = false;
			for (String addr : address)
			{
				if (addr.equals(orbHost))
				{
					isInterfaceExisted = true;
					break;
				}
			}
			// A host that is not one of this machine's addresses is rejected only when a component
			// is given to show the error. With null, the host is still passed to the ORB.
			if (!isInterfaceExisted && shownComponent != null)
			{
				destoryOrb();
				UIMessage.showErrorMsg(shownComponent, Language.getMessage(Language.Msg69, orbHost));
				return false;
			}
			
			vtArgs.add("-ORBServerHost");
			vtArgs.add(orbHost);

			orbArgs.put("ORBServerHost", orbHost);
		}

		if (!orbPort.equals("default"))
		{
			if (!InputRuleChecker.checkNumberServicePort(shownComponent, orbPort))
			{
				destoryOrb();
				return false;
			}
			
			// A port already in use fails here instead of being handed to ORB.init.
			if (SystemOperator.isServicePortInUsed(shownComponent, orbPort))
			{
				destoryOrb();
				return false;
			}			

			vtArgs.add("-ORBServerPort");
			vtArgs.add(orbPort);

			orbArgs.put("ORBServerPort", orbPort);
		}

		vtArgs.add("-ORBInitialHost");
		vtArgs.add(orbInitialHost);
		orbArgs.put("ORBInitialHost", orbInitialHost);

		vtArgs.add("-ORBInitialPort");
		vtArgs.add(orbInitialPort);
		orbArgs.put("ORBInitialPort", orbInitialPort);

		
		String[] args = vtArgs.toArray(new String[vtArgs.size()]);
		orb = ORB.init(args, null);

		return true;
	}
	
	
	public static void destoryOrb()
	{
		if (orb == null)
			return;

		// Closing acceptors needs the ORBImpl transport manager; any other ORB goes straight to
		// shutdown.
		if ((Object)orb instanceof ORBImpl) {
			ORBImpl pOrb = (ORBImpl)(Object)orb;  
			TransportManager manager = pOrb.getTransportManager();
			Collection acceptors = manager.getAcceptors();
			// close every acceptor so the listening ports are released
			Iterator it = acceptors.iterator();
			while(it.hasNext()) {		
				Object acceptor = it.next();
				if (acceptor instanceof CorbaAcceptor) {  
					((CorbaAcceptor)acceptor).close();  
				} 
			}
		}
		
		// shutdown(false) does not wait for requests in progress. Clearing orb afterwards lets
		// initOrb create a fresh ORB and makes later ThreadCorbaOperator runs return at once.
		orb.shutdown(false);
		orb.destroy();

		orb = null;
	}


	
	/******************************************************
	* Using ThreadCorbaOperator to bind service object 
	* to or unbind from Corba Naming Service
	*****************************************************/
	public static boolean bindServiceObject(Component shownComponent, org.omg.CORBA.Object servantObject)
	{
		ThreadCorbaOperator threadCorba = new ThreadCorbaOperator(CORBA_OPERATION_BIND, servantObject);
		threadCorba.start();
	
		// Polls at most five times, one second apart. A bind still running after that counts as
		// failed because the flag is still false. An interrupt only prints and uses up one retry.
		int retry = 5;
		while(retry > 0 && threadCorba.isAlive())
		{
			retry--;
			try 
			{
				Thread.sleep(1000);
			} 
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}	
		}

		if (!threadCorba.isServiceObjectBound)
		{
			if (shownComponent != null)
			{
				String initialHost = orbArgs.get("ORBInitialHost");
				String initialPort = orbArgs.get("ORBInitialPort");
	
				// The message names the initial host and port that initOrb recorded, which give
				// the name server's location.
				UIMessage.showErrorMsg(shownComponent, Language.getMessage(Language.Msg71, new String[]{initialHost, initialPort}));
			}

 			return false;
		}
		
		return true;
	}
	
	
	/**
	 * This call waits up to five seconds; the unbind also destroys the ORB afterwards.
	 */
	public static void unbindServiceObject(org.omg.CORBA.Object servantObject)
	{
		ThreadCorbaOperator threadCorba = new ThreadCorbaOperator(CORBA_OPERATION_UNBIND, servantObject);
		threadCorba.start();
		try
		{
			threadCorba.join(5000);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
	
	
	public static NMSBroker getServiceObject(JFrame frame)
	{
		ThreadCorbaOperator threadCorba = new ThreadCorbaOperator(CORBA_OPERATION_RESOLVE);
		threadCorba.start();

		int retry = 5;
		while(retry > 0 && threadCorba.isAlive())
		{
			retry--;
			
			// Each wait round adds a dot to the title, turning "( . )" into "( .. )". A title
			// without ". )" stays unchanged.
			if (frame != null)
			{
				String title = frame.getTitle();
				title = title.replace(". )", ".. )");					
				frame.setTitle(title);
			}


			try 
			{
				Thread.sleep(1000);
			} 
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}	
		}
		
		// Null when the lookup failed or was still running after about five seconds; otherwise the
		// reference is narrowed to NMSBroker.
		if (threadCorba.serviceObject == null)
		{
			return null;
		}
		else
		{
			return NMSBrokerHelper.narrow(threadCorba.serviceObject);
		}
	}

	

	/**
	 * Runs one naming operation and leaves its result in serviceObject or isServiceObjectBound,
	 * which the static methods read after waiting.
	 */
	public static class ThreadCorbaOperator extends Thread
	{
		private int operation;
		private org.omg.CORBA.Object serviceObject;
		private boolean isServiceObjectBound;

		public ThreadCorbaOperator(int operation)
		{
			this.operation = operation;
		}

		
		public ThreadCorbaOperator(int operation,	org.omg.CORBA.Object serviceObject)
		{
			this.operation = operation;
			this.serviceObject = serviceObject;
		}
		
		@Override
		public void run()
		{
			setName(SysParam.ThreadConfig.THREAD_CorbaOperator.name());

			// Without an ORB nothing happens, so a bind reports failure and a resolve yields null.
			if (orb == null)
				return;

			try 
			{
				org.omg.CORBA.Object corbaObject = orb.resolve_initial_references("NameService");
				NamingContext nameServerObject = NamingContextHelper.narrow(corbaObject);

				NameComponent[] path = (NameComponent[]) null;

				switch(operation)
				{
				case CORBA_OPERATION_BIND:
					// An NMSBroker servant is bound under the name NMSBroker and any other servant
					// under NMSWorker.
					String serviceName = (serviceObject instanceof NMSBroker) ? "NMSBroker" : "NMSWorker";
					path = new NameComponent[] { new NameComponent(serviceName, "") };
					orb.connect(serviceObject);
					// rebind replaces an existing binding under the same name instead of failing,
					// and the flag is set only after it returns.
					nameServerObject.rebind(path, serviceObject);
					isServiceObjectBound = true;
					break;

				case CORBA_OPERATION_UNBIND:
					serviceName = (serviceObject instanceof NMSBroker) ? "NMSBroker" : "NMSWorker";
					path = new NameComponent[] { new NameComponent(serviceName, "") };
					orb.disconnect(serviceObject);
					nameServerObject.unbind(path);
					
					// The ORB is torn down on this worker thread right after the unbind, so
					// initOrb must run again before any further CORBA work. If the disconnect or
					// unbind throws, this step is skipped.
					destoryOrb();

					break;

				case CORBA_OPERATION_RESOLVE:
					serviceName = "NMSBroker";
					path = new NameComponent[] { new NameComponent(serviceName, "") };
					serviceObject = nameServerObject.resolve(path);
					break;

				default: break;
				}

			} 
			catch(Exception e)
			{
				// Any failure, including a name not found on resolve, is only logged:
				// isServiceObjectBound stays false and a resolve leaves serviceObject null.
				Debugger.print(e.getMessage());
			}
		}
	}
}
