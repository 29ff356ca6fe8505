/*
 * Holds one EMS server's address and login and talks to it through a CorbaOperator. The
 * constructor sets up the ORB and drops the operator if that fails. loginServer sets the connected
 * flag, and every query goes through getEmsManager, which yields null while that flag is false.
 * Each query then returns a fallback (null, false or an empty array) instead of calling out. Any
 * exception from a remote call goes to connectionError, which clears the flag so that the
 * connection thread in ManagerPanel logs in again on its next pass.
 */
package com.zaldatro.nms.manager;

import com.zaldatro.nms.nbi.CardIndex_T;
import com.zaldatro.nms.nbi.Card_T;
import com.zaldatro.nms.nbi.EmsManager_I;
import com.zaldatro.nms.nbi.Ems_T;
import com.zaldatro.nms.nbi.Equipment_T;
import com.zaldatro.nms.nbi.Parameter_T;
import com.zaldatro.nms.nbi.SetParameter_T;

public class ServerWorker
{
    private String name;
    private String ipAddress;
    private int servicePort;
    private String username;
    private String password;
    
    /**
     * Null when ORB setup failed or after releaseResource; loginServer checks for that before
     * using it.
     */
    private CorbaOperator corbaOperator;
    /**
     * Set only by a successful login and cleared only by connectionError; it gates every remote
     * call.
     */
    private boolean isConnected;

    //***************************** constructor *****************************
    public ServerWorker(String ipAddress, int servicePort, String username, String password)
    {
        this.ipAddress = ipAddress;
        this.servicePort = servicePort;
        this.username = username;
        this.password = password;

        corbaOperator = new CorbaOperator();
        // The port is passed as text; on failure the operator is dropped, and this worker can then
        // never log in.
        if(!corbaOperator.initOrb(ManagerFrame.getFrame(), "default", "default", ipAddress, servicePort + ""))
        {
            corbaOperator = null;
        }
    }

    public String getName()
    {
        return name;
    }

    public String getIpAddress()
    {
        return ipAddress;
    }

    public int getServicePort()
    {
        return servicePort;
    }

    public String getUsername()
    {
        return username;
    }

    public String getPassword()
    {
        return password;
    }

    public boolean isConnected()
    {
        return isConnected;
    }

    /**
     * Shared failure path for all remote calls: it marks the worker disconnected and prints the
     * exception to standard output.
     */
    private void connectionError(Exception e)
    {
        isConnected = false;
        System.out.println("corba connection failed: " + e);
    }

    //************************** method to use EMS *****************************
    public void releaseResource()
    {
        // Drops the operator, so any later loginServer returns false.
        corbaOperator = null;
    }

    public boolean loginServer()
    {
        // corbaOperator is null when the ORB could not be initialised
        if(corbaOperator == null || !corbaOperator.loginServer(username, password))
        {
            return false;
        }

        // The flag is raised only after a successful login, so getEmsManager starts handing out
        // the manager from here on.
        isConnected = true;
        return true;
    }

    /**
     * Gate for all remote calls: it returns null while disconnected and leaves each caller to
     * return its own fallback.
     */
    private EmsManager_I getEmsManager()
    {
        if(!isConnected)
        {
            return null;
        }

        return corbaOperator.getEmsManager();
    }

    /**
     * ManagerPanel's connection thread uses this as its liveness check: it returns true on a
     * successful round trip, and false when disconnected or when the ping throws.
     */
    public boolean ping()
    {
        EmsManager_I emsManager = getEmsManager();
        if(emsManager != null)
        {
            try
            {
                emsManager.ping();
                return true;
            }
            catch(Exception e)
            {
                connectionError(e);
            }
        }

        return false;
    }

    //************************* EMS **********************************
    public Ems_T getEms()
    {
        EmsManager_I emsManager = getEmsManager();
        if(emsManager != null)
        {
            try
            {
                return emsManager.getEms();
            }
            catch(Exception e)
            {
                connectionError(e);
            }
        }

        return null;
    }

    //************************* Equipment **********************************
    public Equipment_T getEquipment(String ipAddress)
    {
        EmsManager_I emsManager = getEmsManager();
        if(emsManager != null)
        {
            try
            {
                return emsManager.getEquipment(ipAddress);
            }
            catch(Exception e)
            {
                connectionError(e);
            }
        }

        return null;
    }

    public Equipment_T[] getEquipments()
    {
        EmsManager_I emsManager = getEmsManager();
        if(emsManager != null)
        {
            try
            {
                return emsManager.getEquipments();
            }
            catch(Exception e)
            {
                connectionError(e);
            }
        }

        // Returns an empty array rather than null, so callers can loop over the result without a
        // null check; the other array queries do the same.
        return new Equipment_T[0];
    }

    public Card_T[] getCards(String ipAddress)
    {
        EmsManager_I emsManager = getEmsManager();
        if(emsManager != null)
        {
            try
            {
                return emsManager.getCards(ipAddress);
            }
            catch(Exception e)
            {
                connectionError(e);
            }
        }

        return new Card_T[0];
    }

    public Parameter_T[] getCardParemetes(String ipAddress, int chassis, int slot, int side)
    {
        EmsManager_I emsManager = getEmsManager();
        if(emsManager != null)
        {
            try
            {
                // The card is addressed by device IP plus chassis, slot and side, packed into a
                // new CardIndex_T on each call.
                CardIndex_T cardIndex = new CardIndex_T(ipAddress, chassis, slot, side);
                return emsManager.getCardParameters(cardIndex);
            }
            catch(Exception e)
            {
                connectionError(e);
            }
        }

        return new Parameter_T[0];
    }

    /**
     * Returns the server's own result when the call goes through, and false when disconnected or
     * when the call throws, so false alone does not tell whether the server was reached.
     */
    public boolean setCardParemetes(String ipAddress, int chassis, int slot, int side, SetParameter_T[] parameters)
    {
        EmsManager_I emsManager = getEmsManager();
        if(emsManager != null)
        {
            try
            {
                CardIndex_T cardIndex = new CardIndex_T(ipAddress, chassis, slot, side);
                return emsManager.setCardParameters(cardIndex, parameters);
            }
            catch(Exception e)
            {
                connectionError(e);
            }
        }

        return false;
    }
}
