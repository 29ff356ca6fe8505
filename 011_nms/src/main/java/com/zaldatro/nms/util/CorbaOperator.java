/*
 * Starts one shared ORB from host and port settings, registers or removes servants in the CORBA
 * naming service, and looks up the broker reference, all through the static orb field. initOrb
 * must succeed before any bind, unbind or resolve call, because the worker thread returns at once
 * when orb is null. Each naming operation runs on a ThreadCorbaOperator thread while the calling
 * method waits a bounded time and then reads that thread's result fields. Unbinding also tears the
 * ORB down, and destoryOrb clears the field so initOrb can start a fresh one.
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
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JFrame;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;

/**
 * <p>Title: NMS</p>
 * <p>Description: CORBA工具</p>
 */
public class CorbaOperator {

    /** ORB实例 */
    public static ORB orb;

    /** 操作类型 */
    private final static int CORBA_OPERATION_BIND = 0;
    private final static int CORBA_OPERATION_UNBIND = 1;
    private final static int CORBA_OPERATION_RESOLVE = 2;

    /** 启动ORB参数 */
    private static HashMap<String, String> orbArgs;

    /**
     * 根据参数信息启动ORB
     *
     * @param shownComponent
     * @param orbHost
     * @param orbPort
     * @param orbInitialHost
     * @param orbInitialPort
     * @return
     */
	public static boolean initOrb(
            Component shownComponent,
            String orbHost,
            String orbPort,
            String orbInitialHost,
            String orbInitialPort) {

        // When an ORB already exists the new arguments are ignored, so the first successful
        // settings stay in force until destoryOrb is called.
        if (orb != null) {
            return true;
        }

        // orbArgs keeps the values given to the ORB so bindServiceObject can show the
        // naming-service host and port in its error message.
        orbArgs = new HashMap<String, String>();
        Vector<String> vtArgs = new Vector<String>();

        // 输入的参数为"default"表示使用由操作系统缺省提供的参数;
        // 其它情况需要检测输入信息是否正确.
        // 1.检测Orb本地IP地址
        if (!orbHost.equals("default")) {
            // orb is still null here, so destoryOrb on a failed check does nothing and only the
            // false result matters.
            if (InputChecker.checkIpFormat(shownComponent, orbHost) == null) {
                destoryOrb();
                return false;
            }
            // 3.检测Orb本地主机是否存在指定地址的网卡
            String[] address = SystemOperator.getHostAddresses(shownComponent, true);
            // The host must match one of this machine's addresses; a null address list counts as
            // failure.
            if (address == null) {
                destoryOrb();
                return false;
            }
            boolean isInterfaceExisted = false;
            for(String addr : address){
                if(addr.equals(orbHost)){
                    isInterfaceExisted = true;
                    break;
                }
            }
            // With no component to show a message on, a host that matches no local interface does
            // not stop startup and is still passed to the ORB.
            if (!isInterfaceExisted && shownComponent != null) {
                destoryOrb();
                UIMessage.showErrorMsg(shownComponent, Language.getMessage(Language.Msg69, orbHost));
                return false;
            }
            // 4.OK,设置本地参数以便ORB启动使用
            vtArgs.add("-ORBServerHost");
            vtArgs.add(orbHost);
            orbArgs.put("ORBServerHost", orbHost);
        }

        // 5.检测Orb本地服务Port
        // 6.Orb本地服务Port没有被占用
        if (!orbPort.equals("default")) {
            // The port must be a valid number and not already in use before the ORB is asked to
            // listen on it.
            if (!InputChecker.checkNumberServicePort(shownComponent, orbPort)) {
                destoryOrb();
                return false;
            }
            if(SystemOperator.isServicePortInUsed(shownComponent, orbPort)){
                destoryOrb();
                return false;
            }
            vtArgs.add("-ORBServerPort");
            vtArgs.add(orbPort);
            orbArgs.put("ORBServerPort", orbPort);
        }

        // 7.没有问题,继续启动ORB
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

    /**
     * 销毁ORB
     */
    public static void destoryOrb() {
        // Repeated calls do nothing once the ORB has been destroyed.
        if (orb == null) {
            return;
        }

        // Only the JDK's built-in ORBImpl exposes its transport manager; closing each
        // CorbaAcceptor stops it listening on its server port.
        if (orb instanceof ORBImpl) {
            TransportManager manager = ((ORBImpl) orb).getTransportManager();
            for (Object acceptor : manager.getAcceptors()) {
                if (acceptor instanceof CorbaAcceptor) {
                    ((CorbaAcceptor) acceptor).close();
                }
            }
        }
        // shutdown(false) returns without waiting for requests in progress; setting orb to null
        // afterwards lets initOrb build a new ORB.
        orb.shutdown(false);
        orb.destroy();
        orb = null;
    }

    /**
     * CORBA绑定指定服务
     *
     * @param shownComponent
     * @param servantObject
     * @return
     */
    public static boolean bindServiceObject(Component shownComponent, org.omg.CORBA.Object servantObject) {

        ThreadCorbaOperator threadCorba = new ThreadCorbaOperator(CORBA_OPERATION_BIND, servantObject);
        threadCorba.start();

        // Polls once a second for at most about five seconds; if the thread is still running after
        // that, the method reports failure while the thread keeps going.
        int retry = 5;
        while (retry > 0 && threadCorba.isAlive()) {
            retry--;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // 对象成功绑定到ORB上,继续事件的后续处理
        if (threadCorba.isServiceObjectBound) {
            return true;
        }

        // ORB绑定服务失败
        if (shownComponent != null) {
            String initialHost = orbArgs.get("ORBInitialHost");
            String initialPort = orbArgs.get("ORBInitialPort");
            UIMessage.showErrorMsg(shownComponent,
                    Language.getMessage(Language.Msg71, new String[]{initialHost, initialPort}));
        }
        return false;
    }

    /**
     * CORBA反绑定指定服务
     *
     * @param servantObject
     */
    public static void unbindServiceObject(org.omg.CORBA.Object servantObject) {
        // This call waits up to five seconds for the thread. The unbind thread destroys the ORB
        // after unbinding, so nothing should use the ORB once this returns.
        ThreadCorbaOperator threadCorba = new ThreadCorbaOperator(CORBA_OPERATION_UNBIND, servantObject);
        threadCorba.start();
        try {
            threadCorba.join(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从Naming Service取得NMSBroker Skel
     *
     * @param frame
     * @return
     */
    public static NMSBroker getServiceObject(JFrame frame) {
        // The one-argument constructor leaves serviceObject null, so it stays null unless the
        // lookup succeeds.
        ThreadCorbaOperator threadCorba = new ThreadCorbaOperator(CORBA_OPERATION_RESOLVE);
        threadCorba.start();

        int retry = 5;
        while (retry > 0 && threadCorba.isAlive()) {
            retry--;
            if (frame != null) {
                // Each pass adds one dot as a progress sign: "(. )" becomes "(.. )", then "(...
                // )", since the new title still ends with ". )".
                String title = frame.getTitle().replace(". )", ".. )");
                frame.setTitle(title);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Null here means the ORB was not started, the lookup failed, or the thread had not
        // finished within the wait.
        if (threadCorba.serviceObject == null) {
            return null;
        }

        return NMSBrokerHelper.narrow(threadCorba.serviceObject);
    }

    /**
     * 通过线程操作ORB端,防止单纯启动ORB而无法响应
     */
    public static class ThreadCorbaOperator extends Thread {

        /**
         * The caller reads serviceObject and isServiceObjectBound after its wait, so these fields
         * carry both the input and the result.
         */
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
            // Without an ORB the thread ends at once and leaves its results unset, which callers
            // treat as failure.
            if (orb == null) {
                return;
            }
            try {
                // 从ORB启动参数取得NAMING SERVER
                org.omg.CORBA.Object corbaObject = orb.resolve_initial_references("NameService");
                NamingContext nameServerObject = NamingContextHelper.narrow(corbaObject);
                NameComponent[] path = null;
                switch (operation) {
                    case CORBA_OPERATION_BIND:
                        // A servant implementing NMSBroker is bound as "NMSBroker" and any other
                        // as "NMSWorker", each as a one-part name with an empty kind.
                        String serviceName = serviceObject instanceof NMSBroker ?
                                "NMSBroker" : "NMSWorker";
                        path = new NameComponent[]{new NameComponent(serviceName, "")};
                        // The servant is connected to the ORB before it is published, and rebind
                        // replaces any existing binding under the same name.
                        orb.connect(serviceObject);
                        nameServerObject.rebind(path, serviceObject);
                        this.isServiceObjectBound = true;
                        break;
                    case CORBA_OPERATION_UNBIND:
                        serviceName = serviceObject instanceof NMSBroker ?
                                "NMSBroker" : "NMSWorker";
                        path = new NameComponent[]{new NameComponent(serviceName, "")};
                        // The servant is disconnected and its name removed before the ORB itself
                        // is destroyed.
                        orb.disconnect(serviceObject);
                        nameServerObject.unbind(path);
                        destoryOrb();
                        break;
                    case CORBA_OPERATION_RESOLVE:
                        // Lookup always uses the broker name, whatever object the thread was built
                        // with.
                        serviceName = "NMSBroker";
                        path = new NameComponent[]{new NameComponent(serviceName, "")};
                        this.serviceObject = nameServerObject.resolve(path);
                        break;
                }
            } catch (Exception e) {
                // Exceptions are only logged, so the caller learns of failure only through the
                // unset result fields.
                Debugger.print(e.getMessage());
            }
        }
    }
}
