package com.zaldatro.nms.manager;

import com.zaldatro.nms.nbi.EmsManager_I;
import com.zaldatro.nms.servant.NMSBroker;
import com.zaldatro.nms.servant.NMSBrokerHelper;
import com.zaldatro.nms.util.InputChecker;

import java.awt.Component;
import java.util.Vector;

import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;

/**
 * ORB of the manager tool for one EMS server: each server worker keeps its own ORB, pointed at the
 * name service of its server, resolves the server's "NMSBroker" there and takes the broker's
 * northbound EmsManager_I for the login.
 */
public class CorbaOperator
{
    private org.omg.CORBA.ORB orb;
    private EmsManager_I emsManager;

    /**
     * "default" for orbHost or orbPort leaves the choice to the ORB; false when the port given is
     * not a service port.
     */
    public boolean initOrb(Component shownComponent, String orbHost, String orbPort, String orbInitialHost, String orbInitialPort)
    {
        Vector<String> vtArgs = new Vector<String>();
        if(!orbHost.equals("default"))
        {
            vtArgs.add("-ORBServerHost");
            vtArgs.add(orbHost);
        }
        if(!orbPort.equals("default"))
        {
            if(!InputChecker.checkNumberServicePort(shownComponent, orbPort))
            {
                return false;
            }
            vtArgs.add("-ORBServerPort");
            vtArgs.add(orbPort);
        }
        vtArgs.add("-ORBInitialHost");
        vtArgs.add(orbInitialHost);
        vtArgs.add("-ORBInitialPort");
        vtArgs.add(orbInitialPort);

        orb = org.omg.CORBA.ORB.init(vtArgs.toArray(new String[vtArgs.size()]), null);
        return true;
    }

    /** False when the broker cannot be reached or refuses the user. */
    public boolean loginServer(String username, String password)
    {
        emsManager = null;
        try
        {
            NamingContext nameServerObject = NamingContextHelper.narrow(orb.resolve_initial_references("NameService"));
            NameComponent[] path = { new NameComponent("NMSBroker", "") };
            NMSBroker broker = NMSBrokerHelper.narrow(nameServerObject.resolve(path));
            emsManager = broker.getEmsManager(username, password);
        }
        catch(Exception e)
        {
            System.out.println("corba connection failed: " + e);
        }
        return emsManager != null;
    }

    public EmsManager_I getEmsManager()
    {
        return emsManager;
    }
}
