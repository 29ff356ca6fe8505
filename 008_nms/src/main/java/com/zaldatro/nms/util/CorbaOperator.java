/*
 * Keeps one process-wide ORB in a static field; initOrb builds it from command-line style options
 * and destoryOrb tears it down. Naming-service work (binding a local object, unbinding it,
 * resolving the remote "NMSBroker") runs on a ThreadCorbaOperator worker, so the caller can stop
 * waiting after about five seconds; results come back through the worker's fields. The NBI and POA
 * helpers call the ORB directly on the caller's thread. Every method reads the static orb, so
 * initOrb must succeed first, and an unbind through the worker destroys the ORB again.
 */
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
import java.util.Iterator;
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

@SuppressWarnings("unused")
public class CorbaOperator
{
    /**
     * Operation codes handed to ThreadCorbaOperator; each one selects a branch of the switch in
     * run.
     */
    private final static int CORBA_OPERATION_BIND = 0;

    private final static int CORBA_OPERATION_UNBIND = 1;

    private final static int CORBA_OPERATION_RESOLVE = 2;

    /**
     * Shared by all methods and workers; null means not yet initialised or already destroyed, and
     * initOrb returns at once while it is set.
     */
    private static ORB orb;

    /**
     * Records the options passed to ORB.init, keyed without the leading dash; bindService reads
     * the initial host and port from here for its error message.
     */
    private static HashMap<String, String> orbArgs;

    public static boolean initOrb(Component shownComponent, String orbHost,
            String orbPort, String remoteHost, String remotePort)
    {
        if (orb != null)
        {
            return true;
        }

        orbArgs = new HashMap<String, String>();

        Vector<String> vtArgs = new Vector<String>();

        if (orbHost.equals("default"))
        {
            String[] addrs = IpHelper.getHostAddresses();
            if (addrs == null)
            {
                addrs = new String[] { "127.0.0.1" };
            }
            orbHost = addrs[0];
        }
        // A null result from the IP check counts as rejection, and the method returns false
        // without creating an ORB.
        if (InputChecker.checkIpFormat(shownComponent, orbHost) == null)
        {
            CorbaOperator.destoryOrb();

            return false;
        }
        vtArgs.add("-ORBServerHost");
        vtArgs.add(orbHost);
        orbArgs.put("ORBServerHost", orbHost);

        // With "default" the -ORBServerPort option is left out and the ORB chooses the port
        // itself. An explicit port must pass the service-port check and must not already be in
        // use.
        if (!orbPort.equals("default"))
        {
            if (!InputChecker.checkServicePort(shownComponent, Language.Port1,
                    orbPort))
            {
                CorbaOperator.destoryOrb();

                return false;
            }
            if (SystemHelper.isServicePortInUsed(shownComponent, orbPort))
            {
                CorbaOperator.destoryOrb();

                return false;
            }
            vtArgs.add("-ORBServerPort");
            vtArgs.add(orbPort);
            orbArgs.put("ORBServerPort", orbPort);
        }

        // The initial host and port tell the ORB where resolve_initial_references("NameService")
        // finds the naming service, so these two options are always added.
        vtArgs.add("-ORBInitialHost");
        vtArgs.add(remoteHost);
        orbArgs.put("ORBInitialHost", remoteHost);

        vtArgs.add("-ORBInitialPort");
        vtArgs.add(remotePort);
        orbArgs.put("ORBInitialPort", remotePort);

        String[] args = vtArgs.toArray(new String[vtArgs.size()]);
        // This is the only place the ORB is assigned, and it happens only after every check has
        // passed; the properties argument is null.
        CorbaOperator.orb = ORB.init(args, null);

        return true;
    }

    /**
     * For closing corba connection
     */
    public static void destoryOrb()
    {
        // Returns quietly when no ORB exists, which lets failure paths call it without checking
        // first.
        if (CorbaOperator.orb == null)
        {
            return;
        }

        // On the JDK's ORBImpl, each CorbaAcceptor is closed explicitly before shutdown so its
        // listening endpoint is released.
        if (orb instanceof ORBImpl)
        {
            TransportManager manager = ((ORBImpl) orb).getTransportManager();

            for (Iterator it = manager.getAcceptors().iterator(); it.hasNext();)
            {
                Object acceptor = it.next();
                if (acceptor instanceof CorbaAcceptor)
                {
                    ((CorbaAcceptor) acceptor).close();
                }
            }
        }

        // shutdown(false) does not wait for requests in progress. Clearing the field afterwards
        // lets a later initOrb build a fresh ORB.
        orb.shutdown(false);
        orb.destroy();

        CorbaOperator.orb = null;
    }

    /**
     * Polls the worker once per second, at most five times, so it gives up after roughly five
     * seconds. A worker that is still running at that point counts as a failure.
     */
    public static boolean bindService(Component shownComponent,
            org.omg.CORBA.Object servant)
    {
        ThreadCorbaOperator threadCorba = new ThreadCorbaOperator(
                CORBA_OPERATION_BIND, servant);
        threadCorba.start();
        int retry = 5; // 等待时间
        while (retry > 0 && threadCorba.isAlive())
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

        // The flag is set only after rebind succeeds, so a timeout, a missing ORB and any naming
        // exception all end here.
        if (!threadCorba.isServiceObjectBound)
        {
            if (shownComponent != null)
            {
                String initialHost = orbArgs.get("ORBInitialHost");
                String initialPort = orbArgs.get("ORBInitialPort");

                UIMessage.showErrorMsg(shownComponent, Language.getMessage(
                        Language.Msg71, new String[] { initialHost,
                                initialPort }));
            }

            return false;
        }

        return true;
    }

    public static void unbindService(org.omg.CORBA.Object servant)
    {
        // Waits up to five seconds for the worker. The worker also destroys the ORB after
        // unbinding, so no CORBA call can follow this one until initOrb is called again.
        ThreadCorbaOperator threadCorba = new ThreadCorbaOperator(
                CORBA_OPERATION_UNBIND, servant);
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

    /**
     * Example of the title change: "Connecting (. )" becomes "Connecting (.. )" and then
     * "Connecting (... )", adding one dot for each second of waiting. Returns null on a timeout or
     * a failed resolve.
     */
    public static NMSBroker getServiceObject(JFrame frame)
    {
        ThreadCorbaOperator threadCorba = new ThreadCorbaOperator(
                CORBA_OPERATION_RESOLVE);
        threadCorba.start();

        int retry = 5;
        while (retry > 0 && threadCorba.isAlive())
        {
            retry--;

            if (frame != null)
            {
                String title = frame.getTitle().replace(". )", ".. )");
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

        // Null when the worker timed out, found no ORB, or the resolve threw, for example because
        // "NMSBroker" is not bound.
        if (threadCorba.serviceObject == null)
        {
            return null;
        }

        return NMSBrokerHelper.narrow(threadCorba.serviceObject);
    }

    /**
     * Runs synchronously. It activates the RootPOA manager so the servant can take calls, then
     * binds it under "EMS"; rebind replaces any existing binding of that name. Any exception,
     * including a missing ORB, gives false.
     */
    public static boolean bindNbiServant(Servant servant)
    {
        try
        {
            POA poa = POAHelper.narrow(CorbaOperator.orb
                    .resolve_initial_references("RootPOA"));
            poa.the_POAManager().activate(); // 激活

            Ems_I ref = Ems_IHelper.narrow(poa.servant_to_reference(servant));

            NamingContextExt nc = NamingContextExtHelper.narrow(CorbaOperator.orb
                    .resolve_initial_references("NameService"));
            nc.rebind(nc.to_name("EMS"), ref); // 注册影射
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();

            return false;
        }
    }

    /**
     * The name is removed first. If unbind throws, for example because "EMS" is not bound, the
     * servant stays active in the POA and the method returns false.
     */
    public static boolean unbindNbiServant(Servant servant)
    {
        try
        {
            NamingContextExt nc = NamingContextExtHelper.narrow(CorbaOperator.orb
                    .resolve_initial_references("NameService"));
            nc.unbind(nc.to_name("EMS")); // 移除影射
            
            POA poa = POAHelper.narrow(CorbaOperator.orb
                    .resolve_initial_references("RootPOA"));
            poa.deactivate_object(poa.servant_to_id(servant));

            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();

            return false;
        }
    }

    /**
     * Any exception, including one caused by a missing ORB, produces null instead of a reference.
     */
    public static org.omg.CORBA.Object servantToReference(Servant servant)
    {
        try
        {
            POA rootPOA = POAHelper.narrow(CorbaOperator.orb
                    .resolve_initial_references("RootPOA"));

            return rootPOA.servant_to_reference(servant);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Failures are only printed; the caller gets no indication of them.
     */
    public static void deactivate(Servant servant)
    {
        try
        {
            POA opa = POAHelper.narrow(CorbaOperator.orb
                    .resolve_initial_references("RootPOA"));

            opa.deactivate_object(opa.servant_to_id(servant));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Runs one operation per instance. The starting thread reads serviceObject and
     * isServiceObjectBound after its wait, so these fields carry the results.
     */
    public static class ThreadCorbaOperator extends Thread
    {

        private int operation;

        /**
         * Input for bind and unbind; for a resolve it starts null and receives the remote
         * reference.
         */
        private org.omg.CORBA.Object serviceObject;

        /**
         * Stays false unless the bind branch runs to completion.
         */
        private boolean isServiceObjectBound;

        public ThreadCorbaOperator(int operation)
        {
            this.operation = operation;
        }

        public ThreadCorbaOperator(int operation,
                org.omg.CORBA.Object serviceObject)
        {
            this.operation = operation;

            this.serviceObject = serviceObject;
        }

        @Override
        public void run()
        {
            setName(SysParam.ThreadConfig.THREAD_CorbaOperator.name());

            // With no ORB the thread ends at once, leaving the bound flag false and, for a
            // resolve, serviceObject null.
            if (CorbaOperator.orb == null)
            {
                return;
            }

            try
            {
                org.omg.CORBA.Object corbaObject = CorbaOperator.orb.resolve_initial_references("NameService");
                NamingContext nameServerObject = NamingContextHelper.narrow(corbaObject);
                NameComponent[] path = null;

                switch (this.operation)
                {
                
                // 注册本地CORBA对象
                case CorbaOperator.CORBA_OPERATION_BIND:
                    // Name chosen by type: an NMSBroker is bound as "NMSBroker", and any other
                    // object as "NMSWorker", each with an empty kind.
                    String serviceName = this.serviceObject instanceof NMSBroker ? "NMSBroker"
                            : "NMSWorker";

                    path = new NameComponent[] { new NameComponent(serviceName,
                            "") };

                    // The object is connected to the ORB before its name is published, so the
                    // reference the naming service hands out can take calls.
                    CorbaOperator.orb.connect(this.serviceObject);
                    nameServerObject.rebind(path, this.serviceObject); //注册CORBA对象影射
                    this.isServiceObjectBound = true;

                    break;

                
                // 移除本地CORBA对象
                case CorbaOperator.CORBA_OPERATION_UNBIND:
                    serviceName = this.serviceObject instanceof NMSBroker ? "NMSBroker"
                            : "NMSWorker";

                    path = new NameComponent[] { new NameComponent(serviceName,
                            "") };

                    // The disconnect comes first. If unbind then throws, the object is already
                    // unreachable, but its name stays bound and the ORB is not destroyed.
                    CorbaOperator.orb.disconnect(this.serviceObject);
                    
                    nameServerObject.unbind(path); //移除CORBA对象影射
                    CorbaOperator.destoryOrb(); //停止CORBA对象

                    break;

                    
                // 获得远程CORBA对象
                case CorbaOperator.CORBA_OPERATION_RESOLVE:
                    serviceName = "NMSBroker";
                    
                    path = new NameComponent[] { new NameComponent(serviceName,
                            "") };

                    // Resolution throws when the name is unbound; the catch below then leaves
                    // serviceObject null.
                    this.serviceObject = nameServerObject.resolve(path);

                    break;
                }
            }
            catch (Exception e)
            {
                // Exceptions are only logged, and only when they carry a message; the rest are
                // dropped silently.
                if (e.getMessage() != null)
                {
                    Debug.print(e.getMessage());
                }
            }
        }
    }
}
