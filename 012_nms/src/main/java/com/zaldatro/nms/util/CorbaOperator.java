/*
 * Keeps one shared ORB in a static field, built by initOrb from the server host and port and the
 * naming-service host and port, and torn down by destoryOrb. bindServiceObject,
 * unbindServiceObject and getServiceObject each run a single naming-service step on a
 * ThreadCorbaOperator helper thread and wait a bounded time for it, so a stalled name service
 * holds the caller for only about five seconds. initOrb must succeed first; without an ORB the
 * helper returns at once, so bind reports false and resolve returns null. Unbinding also destroys
 * the ORB.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSBroker;
import com.zaldatro.nms.servant.NMSBrokerHelper;
import com.zaldatro.nms.setup.SysParam;

import java.awt.Component;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JFrame;

import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;

public class CorbaOperator {
	private static final int CORBA_OPERATION_BIND = 0;
	private static final int CORBA_OPERATION_UNBIND = 1;
	private static final int CORBA_OPERATION_RESOLVE = 2;
	/**
	 * Shared by every method here and by the helper threads; null means not yet initialised or
	 * already destroyed.
	 */
	public static org.omg.CORBA.ORB orb;
	/**
	 * Holds the arguments given to ORB.init, keyed without the leading dash; bindServiceObject
	 * reads the initial host and port from it for its error message.
	 */
	private static HashMap<String, String> orbArgs;

	/**
	 * An existing ORB is kept and the new arguments are ignored, so call destoryOrb first to
	 * change them. A host of "default" takes the first system address, and a port of "default"
	 * leaves out -ORBServerPort. Each failed check has already shown its message, and the method
	 * returns false.
	 */
	public static boolean initOrb(Component shownComponent, String orbHost, String orbPort, String orbInitialHost, String orbInitialPort) {
		if (orb != null)
			return true;
		orbArgs = new HashMap<>();
		Vector<String> vtArgs = new Vector<>();

		if (orbHost.equals("default")) {
			String[] address = SystemOperator.getHostAddresses(shownComponent, true);
			if (address == null) {
				destoryOrb();
				return false;
			}
			// Use system's 1st IP address as initial ORB host
			orbHost = address[0];
		}
		// checkIpFormat returns null for a malformed address after showing its own error dialog.
		if (InputChecker.checkIpFormat(shownComponent, orbHost) == null) {
			destoryOrb();
			return false;
		}
		vtArgs.add("-ORBServerHost");
		vtArgs.add(orbHost);
		orbArgs.put("ORBServerHost", orbHost);

		// The port must be within 1..65535 and not in use, so "70000" fails the range check before
		// the in-use check runs.
		if (orbPort.equals("default") == false) {
			if (InputChecker.checkNumberServicePort(shownComponent, orbPort) == false) {
				destoryOrb();
				return false;
			}
			// Also check this IP address and port has been used by another service
			if (SystemOperator.isServicePortInUsed(shownComponent, orbPort)) {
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
		orb = org.omg.CORBA.ORB.init(args, null);
		return true;
	}

	/**
	 * Closes the listeners, shuts down and destroys the ORB, then sets it to null.
	 */
	public static void destoryOrb() {
		if (orb == null)
			return;
		// Close all listeners which are waiting for connection requests.

		if (orb instanceof com.sun.corba.se.impl.orb.ORBImpl) {
			com.sun.corba.se.impl.orb.ORBImpl orbFinal = (com.sun.corba.se.impl.orb.ORBImpl) orb;
			com.sun.corba.se.pept.transport.TransportManager manager = orbFinal.getTransportManager();
			for (Object acceptorObj: manager.getAcceptors()) {
				if (acceptorObj instanceof com.sun.corba.se.spi.transport.CorbaAcceptor) {
					com.sun.corba.se.spi.transport.CorbaAcceptor acceptor = (com.sun.corba.se.spi.transport.CorbaAcceptor) acceptorObj;
					acceptor.close();
				}
			}
		}
		// shutdown(false) does not wait for requests still running, and clearing orb lets a later
		// initOrb build a new one.
		orb.shutdown(false);
		orb.destroy();
		orb = null;
	}

	/**
	 * Polls once a second for at most five checks instead of joining. If the thread is still busy
	 * when time runs out, the flag is normally still false and failure is reported, even though
	 * the bind may finish later.
	 */
	public static boolean bindServiceObject(Component shownComponent, org.omg.CORBA.Object servantObject) {
		ThreadCorbaOperator threadCorba = new ThreadCorbaOperator(CORBA_OPERATION_BIND, servantObject);
		threadCorba.start();
		int retry = 5;
		while (retry > 0) {
			if (threadCorba.isAlive() == false) {
				break;
			}
			retry--;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if (threadCorba.isServiceObjectBound == false) {
			if (shownComponent != null) {
				String initialHost = orbArgs.get("ORBInitialHost");
				String initialPort = orbArgs.get("ORBInitialPort");
				UIMessage.showErrorMsg(shownComponent, Language.getMessage(Language.Msg71, new String[] {
					initialHost, initialPort
				}));
			}
			return false;
		}

		return true;
	}

	/**
	 * This call waits up to five seconds. The helper thread also destroys the ORB after
	 * unbinding, so a later bind or resolve needs a fresh initOrb.
	 */
	public static void unbindServiceObject(org.omg.CORBA.Object servantObject) {
		ThreadCorbaOperator threadCorba = new ThreadCorbaOperator(CORBA_OPERATION_UNBIND, servantObject);
		threadCorba.start();
		try {
			threadCorba.join(5000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public static NMSBroker getServiceObject(JFrame frame) {
		ThreadCorbaOperator threadCorba = new ThreadCorbaOperator(CORBA_OPERATION_RESOLVE);
		threadCorba.start();
		int retry = 5;
		while (retry > 0) {
			if (threadCorba.isAlive() == false) {
				break;
			}
			retry--;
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
		if (threadCorba.serviceObject == null)
			return null;
		else
			return NMSBrokerHelper.narrow(threadCorba.serviceObject);
	}

	/**
	 * Each instance performs one operation. Its results go into serviceObject or
	 * isServiceObjectBound, which the waiting caller reads afterwards. Every exception, including
	 * an unreachable name service, is caught and only printed, so callers see a failure only as an
	 * unset result.
	 */
	public static class ThreadCorbaOperator extends Thread {
		private int operation;
		private org.omg.CORBA.Object serviceObject;
		private boolean isServiceObjectBound;

		public ThreadCorbaOperator(int operation) {
			this.operation = operation;
		}

		public ThreadCorbaOperator(int operation, org.omg.CORBA.Object serviceObject) {
			this.operation = operation;
			this.serviceObject = serviceObject;
		}

		@Override
		public void run() {
			setName(SysParam.ThreadConfig.THREAD_CorbaOperator.name());
			if (orb == null)
				return;

			try {
				org.omg.CORBA.Object corbaObject = orb.resolve_initial_references("NameService");
				NamingContext nameServerObject = NamingContextHelper.narrow(corbaObject);
				NameComponent path[] = null;

				switch (operation) {

					case CORBA_OPERATION_BIND: {
						String serviceName = "";
						// NMSBroker instances use the name "NMSBroker" and every other object uses
						// "NMSWorker"; unbind applies the same rule so that the names match.
						if (serviceObject instanceof NMSBroker) {
							serviceName = "NMSBroker";
						} else {
							serviceName = "NMSWorker";
						}
						path = new NameComponent[] {
							new NameComponent(serviceName, "")
						};
						// The servant is connected to the ORB before it is published; rebind
						// replaces any existing entry under that name instead of failing.
						orb.connect(serviceObject);
						nameServerObject.rebind(path, serviceObject);
						isServiceObjectBound = true;
						break;
					}

					case CORBA_OPERATION_UNBIND: {
						String serviceName = "";
						if (serviceObject instanceof NMSBroker) {
							serviceName = "NMSBroker";
						} else {
							serviceName = "NMSWorker";
						}
						path = new NameComponent[] {
							new NameComponent(serviceName, "")
						};
						// The servant is disconnected and unbound before the ORB is destroyed,
						// because both steps need the live ORB.
						orb.disconnect(serviceObject);
						nameServerObject.unbind(path);
						CorbaOperator.destoryOrb();
						break;
					}

					case CORBA_OPERATION_RESOLVE: {
						String serviceName = "NMSBroker";
						path = new NameComponent[] {
							new NameComponent(serviceName, "")
						};
						// The resolve constructor leaves serviceObject null, so it stays null if
						// this line throws.
						serviceObject = nameServerObject.resolve(path);
						break;
					}
				}
			} catch (Exception e) {
				// Exceptions without a message are dropped silently.
				if (e.getMessage() != null)
					Debugger.print(e.getMessage());
			}
		}
	}
}
