/*
 * Sets up one shared static ORB from host and port settings, then binds, unbinds or looks up
 * objects in the CORBA naming service. Binding, unbinding and lookup of the broker or worker
 * object run on a ThreadCorbaOperator. Its callers poll that thread with up to five one-second
 * sleeps, then read its fields. The EMS methods instead go through the root POA under the name
 * "EMS". initOrb must succeed first: the worker returns at once while orb is null, and the POA and
 * naming methods then fail inside their catch blocks.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.corba.ems.Ems_I;
import com.zaldatro.nms.corba.ems.Ems_IHelper;
import com.zaldatro.nms.corba.ems.impl.Ems_IImpl;
import com.zaldatro.nms.corba.servant.NMSBroker;
import com.zaldatro.nms.corba.servant.NMSBrokerHelper;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.SysParam;
import com.sun.corba.ee.impl.orb.ORBImpl;
import com.sun.corba.ee.spi.transport.TransportManager;
import com.sun.corba.ee.spi.transport.Acceptor;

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

public class CorbaOperator {
	private static final int CORBA_OPERATION_BIND = 0;
	private static final int CORBA_OPERATION_UNBIND = 1;
	private static final int CORBA_OPERATION_RESOLVE = 2;

	public static ORB orb;
	// 在调用initOrb(..)方法初始化ORBD服务器参数后才赋值，
	// 以便异常出现时，方便对象能显示ORBD的信息，便于检查错误
	private static HashMap<String, String> orbArgs;
	
	// 功能：CORBA ORB 初始化
	public static boolean initOrb(Component shownComponent, String orbHost, String orbPort, String orbInitialHost, String orbInitialPort) {
		// An existing ORB is kept as is, so new host and port arguments are ignored until
		// destoryOrb clears orb.
		if (orb != null) {
			return true;
		}

		// orbArgs is replaced on each real init; bindServiceObject later reads the initial host
		// and port from it for its error message.
		orbArgs = new HashMap<String, String>();
		Vector<String> vtArgs = new Vector<String>();

		// orbHost
		if (orbHost.equals("default")) {
			// "default" takes the first address returned; null means no usable address was found,
			// and init fails.
			String[] address = SystemOperator.getHostAddresses(shownComponent, true);
			if (address == null) {
				destoryOrb();
				return false;
			}
			orbHost = address[0];
		}
		// A null result from checkIpFormat marks a malformed address.
		if (InputChecker.checkIpFormat(shownComponent, orbHost) == null) {
			destoryOrb();
			return false;
		}
		vtArgs.add("-ORBServerHost");
		vtArgs.add(orbHost);
		orbArgs.put("ORBServerHost", orbHost);

		// orbPort
		if (!orbPort.equals("default")) {
			if (!InputChecker.checkNumberServicePort(shownComponent, orbPort)) {
				destoryOrb();
				return false;
			}
			// A port already in use is rejected here, before ORB.init tries to use it.
			if (SystemOperator.isServicePortInUsed(shownComponent, orbPort)) {
				destoryOrb();
				return false;
			}

			vtArgs.add("-ORBServerPort");
			vtArgs.add(orbPort);
			orbArgs.put("ORBServerPort", orbPort);
		}

		// orbInitialHost
		vtArgs.add("-ORBInitialHost");
		vtArgs.add(orbInitialHost);
		orbArgs.put("ORBInitialHost", orbInitialHost);

		// orbInitialPort
		vtArgs.add("-ORBInitialPort");
		vtArgs.add(orbInitialPort);
		orbArgs.put("ORBInitialPort", orbInitialPort);

		String[] args = vtArgs.toArray(new String[vtArgs.size()]);
		orb = ORB.init(args, null);

		return true;
	}// initOrb

	// 功能：CORBA ORB 销毁
	/**
	 * ===================================================================================<br>
	 * 功能: 销毁服务器<br>
	 * =================================================================================== <br>
	 */
	public static void destoryOrb() {
		if (orb == null) {
			return;
		}
		// Only this ORB implementation exposes its transport manager; its acceptors are closed
		// before shutdown so their listening endpoints are released.
		if (orb instanceof ORBImpl) {
			TransportManager manager = ((ORBImpl) orb).getTransportManager();
			for (Object acceptor : manager.getAcceptors()) {
				if (acceptor instanceof Acceptor) {
					((Acceptor) acceptor).close();
				}
			}
		}
		// shutdown(false) does not wait for requests in progress to finish; orb is then set to
		// null so a later initOrb can build a new one.
		orb.shutdown(false);
		orb.destroy();
		orb = null;
	}

	public static boolean bindServiceObject(Component shownComponent, org.omg.CORBA.Object servantObject) {
		ThreadCorbaOperator threadCorba = new ThreadCorbaOperator(CORBA_OPERATION_BIND,
				servantObject);
		threadCorba.start();

		// 等待初始化结果
		int retry = 5;
		// The loop stops early once the worker ends, but waits at most five seconds; a bind that
		// finishes later is still reported as a failure.
		while (retry > 0 && threadCorba.isAlive()) {
			--retry;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// 判断服务对象是否启动
		if (!threadCorba.isServiceObjectBound) {
			if (shownComponent != null) {
				String initialHost = orbArgs
						.get("ORBInitialHost");
				String initialPort = orbArgs
						.get("ORBInitialPort");
				UIMessage.showErrorMsg(
						shownComponent,
						Language.getMessage(Language.Msg71,
								new String[] { initialHost, initialPort }));
			}
			return false;
		}

		return true;
	}

	public static void unbindServiceObject(org.omg.CORBA.Object servantObject) {
		// Returns at once without waiting; the worker also destroys the ORB after unbinding.
		ThreadCorbaOperator threadCorba = new ThreadCorbaOperator(CORBA_OPERATION_UNBIND, servantObject);
		threadCorba.start();
	}

	// 若与NMS连接出错，则返回null
	public static NMSBroker getServiceObject(JFrame frame) {
		// RESOLVE always looks up the name "NMSBroker".
		ThreadCorbaOperator threadCorba = new ThreadCorbaOperator(CORBA_OPERATION_RESOLVE);
		threadCorba.start();

		// 等待初始化结果
		int retry = 5;
		while (retry > 0 && threadCorba.isAlive()) {
			--retry;

			if (frame != null) {
				// Each second adds a dot: ". )" becomes ".. )", then "... )", because replace
				// matches the last ". )" again.
				String title = frame.getTitle().replace(". )", ".. )");
				frame.setTitle(title);
			}

			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// 判断服务对象是否启动
		if (threadCorba.serviceObject == null) {
			return null;
		}

		return NMSBrokerHelper.narrow(threadCorba.serviceObject);
	}

	
	
//	=========================================CORBA For EMS==================================

	public static boolean bindEmsServant(Ems_IImpl ems) {
		try {
			// The POA manager must be active, or requests to the servant are not dispatched.
			POA rootPOA = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
			rootPOA.the_POAManager().activate();
			// servant_to_reference activates the servant implicitly under the root POA's default
			// policies.
			Ems_I emsRef = Ems_IHelper.narrow(rootPOA.servant_to_reference(ems));
	        
	        //1.4. 获得NS的objectReference  
	        org.omg.CORBA.Object nsRef = orb.resolve_initial_references("NameService");  
	        
	        //1.5. 将NS的objectreference转换成NamingContext类型  
	        NamingContextExt ncRef = NamingContextExtHelper.narrow(nsRef);  

	        //1.6. 利用rebind()方法将 服务绑定到 name server上   
	        //注册servant在name server上，使Client得以通过name server找到目标服务 
	        NameComponent path[] = ncRef.to_name("EMS");  
	        // rebind replaces any object already bound under "EMS" instead of failing.
	        ncRef.rebind(path, emsRef); 
			return true;
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public static boolean unbindEmsServant() {
		try {
	        org.omg.CORBA.Object nsRef = orb.resolve_initial_references("NameService");  
	        NamingContextExt ncRef = NamingContextExtHelper.narrow(nsRef); 
	        NameComponent path[] = ncRef.to_name("EMS");  
	        // unbind throws when "EMS" is not bound, and the method then returns false.
	        ncRef.unbind(path);
			return true;
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static org.omg.CORBA.Object servantToReference(Servant servant) {
		try {
			POA rootPOA = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
			return rootPOA.servant_to_reference(servant);
		} catch(Exception e) {
			// Any failure, including a servant that cannot be converted, yields null without
			// printing the exception.
			return null;
		}
	}

	public static void deactivate(Servant servant) {
		try {
			POA rootPOA = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
			rootPOA.deactivate_object(rootPOA.servant_to_id(servant));
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

//	=========================================Thread CorbaOperator==================================
	
	public static class ThreadCorbaOperator extends Thread {
		private int operation;
		/**
		 * This field is input for bind and unbind and output for resolve, where it receives the
		 * object found.
		 */
		private org.omg.CORBA.Object serviceObject;
		/**
		 * This flag is set only after a bind succeeds; unbind and resolve leave it false.
		 */
		private boolean isServiceObjectBound;

		public ThreadCorbaOperator(int operation) {
			this.operation = operation;
		}

		public ThreadCorbaOperator(int operation,
				org.omg.CORBA.Object serviceObject) {
			this.operation = operation;
			this.serviceObject = serviceObject;
		}

		@Override
		public void run() {
			setName(SysParam.ThreadConfig.THREAD_CorbaOperator.name());

			if (orb == null) {
				return;
			}

			try {
				// 获得name server的object reference;
				org.omg.CORBA.Object corbaObject = orb
						.resolve_initial_references("NameService");

				// 获得跟name server进行通讯的对象 NamingContext
				NamingContext nameServerObject = NamingContextHelper.narrow(corbaObject);

				// 开始初始化Server对象
				NameComponent[] path = null;
				switch (operation) {
				case CORBA_OPERATION_BIND:
					// The name is chosen by type: an NMSBroker is bound as "NMSBroker", any other
					// object as "NMSWorker", always with an empty kind.
					String serviceName = serviceObject instanceof NMSBroker ? "NMSBroker"
							: "NMSWorker";
					path = new NameComponent[] { new NameComponent(serviceName,
							"") };
					// The object is connected to the ORB before the name server is given its
					// reference.
					orb.connect(serviceObject);
					nameServerObject.rebind(path, serviceObject);
					isServiceObjectBound = true;
					break;
				case CORBA_OPERATION_UNBIND:
					serviceName = serviceObject instanceof NMSBroker ? "NMSBroker"
							: "NMSWorker";
					path = new NameComponent[] { new NameComponent(serviceName,
							"") };
					orb.disconnect(serviceObject);
					nameServerObject.unbind(path);
					// After unbinding, the worker also tears down the shared ORB, so later calls
					// need a new initOrb.
					destoryOrb();
					break;
				case CORBA_OPERATION_RESOLVE:
					serviceName = "NMSBroker";
					path = new NameComponent[] { new NameComponent(serviceName,
							"") };
					serviceObject = nameServerObject.resolve(path);
					break;
				default:
					break;
				}
			} catch (Exception e) {
				// Failures are only printed; callers see them through an unset flag or a null
				// serviceObject.
				if (e.getMessage() != null) {
					Debugger.print(e.getMessage());
				}
			}
		}
	}

}
