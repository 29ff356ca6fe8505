package com.adventnet.snmp.beans;

import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.mibs.MibTrap;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.EventObject;

/**
 * Represents the details associated with the trap received through this trap
 * receiver. The client may access the trap details like system uptime, specific
 * information, agent name, community name, etc.
 * 
 */

public class TrapEvent extends EventObject
{
	SnmpPDU pdu;
	String error;

	/**
	 * The MIB-based getters cast the source to SnmpTrapReceiver, so any other source makes them
	 * throw ClassCastException.
	 */
	public TrapEvent(Object obj)
	{
		super(obj);
	}

	public TrapEvent(Object obj, SnmpPDU pdu)
	{
		super(obj);
		this.pdu = pdu;
	}
    
	public TrapEvent(Object obj, SnmpPDU pdu, String errMsg)
	{
		super(obj);
		this.pdu = pdu;
		error = errMsg;
	}

    /**
     * Returns the agent address which generated the trap.
     * 
     * @return String agent address which generated the trap
     */
	public String getAgentAddress()
	{
		String agentAddress = null;
		if (pdu == null)
			return null;
		// An SNMPv1 trap carries an agent address field. Without one, the sender's address is
		// used.
		if (pdu.getAgentAddress() != null)
		{
			agentAddress = pdu.getAgentAddress().getHostAddress();
		}
		else
		{
			agentAddress = getRemoteHost();
		}
		return agentAddress;
	}

    /**
     * Community Name of the received trap.
     */
	public String getCommunity()
	{
		if (pdu == null)
			return null;
		return pdu.getCommunity();
	}

    /**
     * Returns the enterprise OID of the trap as a string.
     */
	public String getEnterprise()
	{
		if (pdu == null)
			return null;
		return ((SnmpTrapReceiver) getSource()).getMibOperations().toString(
		pdu.getEnterprise());
	}

    /**
     * Returns the MIB node of the notification OID held in the second varbind,
     * if a loaded MIB module defines it as a notification.
     * @return MibNode of the notification, or null if not found
     */
    public MibNode getNotificationDefinition()
    {
        MibModule module = null;
        // The notification OID is taken from the second varbind, which in SNMPv2 traps is
        // snmpTrapOID.0. pdu must be non-null here.
        SnmpVarBind varbind = pdu.getVariableBinding(0);

        varbind = pdu.getVariableBinding(1);

        if(varbind != null && (varbind.getVariable()) instanceof SnmpOID )
        {
            SnmpOID oid = (SnmpOID)(varbind.getVariable());
            MibNode mibnode = ((SnmpTrapReceiver) getSource()).getMibOperations().getMibNode(oid);
            
                MibOperations m = ((SnmpTrapReceiver) getSource()).getMibOperations();
                
                if(mibnode !=  null)
                {

                // A node is returned only if some loaded module defines a notification with the
                // node's label.
                for(Enumeration m_enum = m.getMibModules(); m_enum.hasMoreElements() ; )
                {
                    module = (MibModule)m_enum.nextElement();
                    if(module.getMibNotification(mibnode.getLabel())!= null) 
                    {
                      return mibnode;  
                    }						
                }

                }
                else 
                    return null;
			
        }
        
                
        return null;
    }

    /**
     * Returns the OID of the varbind at the given index as a string.
     */
	public String getObjectID(int index)
	{
		if (pdu == null)
			return null;
		return ((SnmpTrapReceiver) getSource()).getMibOperations().toString(
		pdu.getObjectID(index));
	}

    /**
     * Returns the Remote host name.
     */
	public String getRemoteHost()
	{
		if (pdu == null)
			return null;
		// Prefers the host name set on the PDU, then the packet's address. Returns null when
		// neither is known.
		String remoteHost = pdu.getRemoteHost();
		if (remoteHost != null)
		{
			return remoteHost;
		}
		InetAddress ia = pdu.getAddress();
		if (ia == null)
		{
			return null;
		}
		return ia.getHostAddress();
	}

    /**
     * Returns the Remote Port.
     */
	public int getRemotePort()
	{
		// -1 means no PDU is held. The other numeric getters follow the same rule.
		if (pdu == null)
			return -1;
		return pdu.getRemotePort();
	}

    /**
     * Returns the Request id.
     */
	public int getReqid()
	{
		if (pdu == null)
			return -1;
		return pdu.getReqid();
	}
    
    /**
     * Returns the specific type of the received trap.
     */
	public int getSpecificType()
	{
		if (pdu == null)
			return -1;
		return pdu.getSpecificType();
	}

    /**
     * Returns the definition of the trap in the loaded MIBs, looked up by
     * enterprise, trap type and specific type.
     * 
     * @return MibTrap Handle to the MibTrap definition in the MibOperations
     */
	public MibTrap getTrapDefinition()
	{
		// Needs a non-null pdu. Returns whatever the loaded MIBs hold for this enterprise, trap
		// type and specific type.
		return ((SnmpTrapReceiver) getSource()).getMibOperations().getMibTrap(
			pdu.getEnterprise(), pdu.getTrapType(), pdu.getSpecificType());
	}

    /**
     * Returns the trap PDU.
     */
	public SnmpPDU getTrapPDU()
	{
		return pdu;
	}

    /**
     * Returns the trap type of the received trap.
     */
	public int getTrapType()
	{
		if (pdu == null)
			return -1;
		return pdu.getTrapType();
	}

    /**
     * Returns the system up-time in the trap.
     */
	public long getUpTime()
	{
		if (pdu == null)
			return -1;
		return pdu.getUpTime();
	}

    /**
     * Returns the value of the varbind at the given index as a string.
     */
	public String getVariable(int index)
	{
		if (pdu == null)
			return null;
		return ((SnmpTrapReceiver) getSource()).getMibOperations().toString(
			pdu.getVariable(index), 
			pdu.getObjectID(index));
	}

    /**
     * Returns the Snmp Version.
     */
	public int getVersion()
	{
		if (pdu == null)
			return -1;
		return pdu.getVersion();
	}
}
