/*
 * Receives traps and forwards each one to the registered listeners, in the order they were added,
 * after convertTrap has tried to reshape it. A v2/v3 notification whose varbinds begin with
 * sysUpTime and snmpTrapOid is rebuilt as a v1-style trap pdu, with generic or specific type,
 * enterprise and agent address. Any trap that does not fit this shape is forwarded as the original
 * event.
 */
package com.adventnet.snmp.beans;

import com.adventnet.snmp.snmp2.Snmp3Message;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpTimeticks;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * <p>
 * NotificationAdaptor implements the <I>TrapListener</I> interface. On
 * receiving a non-V1 trap whose first varbind is the <I>sysUpTimeInstance</I>,
 * it builds a new trap pdu that follows the V1 trap convention (trap type,
 * enterprise, specific type and agent address) before passing it on to the
 * registered listeners. V1 traps are passed on unchanged.
 *
 * @see TrapEvent
 */
public
class NotificationAdaptor implements TrapListener
{
	/**
	 * Duplicates are allowed: a listener added twice receives each trap twice, and
	 * removeTrapListener removes only the first occurrence.
	 */
	Vector listeners = new Vector ();

	public void addTrapListener (TrapListener tl)
	{
		listeners.addElement (tl);
	}

	/**
	 * A prefix test over the first length elements. {1,3,6,1} against {1,3,6,1,2} with length 4
	 * gives true; with length 5 it gives false because the first array is too short.
	 */
	boolean compare(int[] oid1, int[] oid2, int length)
	{
		int len1 = oid1.length;
		int len2 = oid2.length;

		if ((len1 < length) || (len2 < length))
			return false;

		for(int i = 0; i < length; ++i)
			if (oid1[i] != oid2[i])
				return false;
		return true;
	}

	protected TrapEvent convertTrap (TrapEvent te)
	{
		SnmpPDU pdu = te.getTrapPDU();
		int i;
		SnmpPDU p = null;
		int varcount = pdu.getVariableBindings().size() ;

		// version 0 is SNMPv1
		if ( pdu.getVersion() == 0 || varcount == 0)
			return te;

		int[] suti = SnmpTarget.upTime;
		// If the first varbind name starts with the uptime prefix but its value is not timeticks,
		// a new event wrapping the original pdu is returned.
		SnmpOID pdu_0oid = pdu.getObjectID(0);
		int[] v1 = pdu_0oid.toIntArray();

		if (compare(v1, suti, suti.length))
		{
			SnmpVar var = pdu.getVariable(0);

			if (var instanceof SnmpTimeticks)
			{
				p = new SnmpPDU();
				// 0xA4: SNMPv1 trap pdu
				p.setCommand ((byte) -92);
				// Request id, v3 message id and context, and remote host, address and port are
				// copied; failures while copying the address are ignored.
				p.setReqid(pdu.getReqid());
				if (pdu.getVersion() == 3)
				{
					int msgid = ((Snmp3Message)(pdu.getMsg())).getMsgID();
					((Snmp3Message)(p.getMsg())).setMsgID(msgid); 
					p.setContextName(pdu.getContextName());
					p.setContextID(pdu.getContextID());
				}
				p.setRemoteHost(pdu.getRemoteHost());
				try 
				{
					p.setAddress(pdu.getAddress());
				}
				catch(Exception ex)
				{
				}
				p.setRemotePort(pdu.getRemotePort());
				Vector vec = pdu.getVariableBindings();
				vec = (Vector)vec.clone();
				int count = vec.size();

				// Starts at 1 because the uptime varbind is not copied; its value goes into
				// setUpTime instead.
				for(i = 1; i < count; i++)
					p.addVariableBinding((SnmpVarBind)vec.elementAt(i));

				p.setUpTime(((SnmpTimeticks)var).longValue());
			}
			else
			{
				return new TrapEvent (te.getSource(), pdu);
			}
		}

		// When the first varbind did not match, p is null and the trap passes through unchanged;
		// with fewer than two varbinds the built pdu is discarded.
		if (p == null || varcount < 2)
			return te;

		int[] sysoid = SnmpTarget.snmpTrapOid;
		int[] v2 = pdu.getObjectID(1) . toIntArray();
		if (compare(v2, sysoid, sysoid.length))
		{
			SnmpVar var = pdu.getVariable(1); 

			if (!(var instanceof SnmpOID))
				return te;

			int[] suboid = SnmpTarget.genericTrap;
			int[] nam = ((SnmpOID)var).toIntArray();

			// An OID outside the generic-trap subtree is enterprise-specific: the trap type is 6
			// and the last arc is the specific type. {1,3,6,1,4,1,9,0,5} gives enterprise
			// {1,3,6,1,4,1,9} because the 0 is dropped, and {1,3,6,1,4,1,9,5} gives the same
			// enterprise.
			if (!compare(suboid, nam, suboid.length))
			{
				if (nam.length < 2)
					return te;

				p.setTrapType(6);
				int spanoid[];

				if (nam[nam.length - 2] == 0)
					spanoid = new int[nam.length - 2];
				else
					spanoid = new int[nam.length - 1];

				System.arraycopy(nam, 0, spanoid, 0, spanoid.length);
				p.setEnterprise(new SnmpOID(spanoid));
				p.setSpecificType(nam[nam.length - 1]);
			}
			else if ((nam.length) == (suboid.length + 1))
			{
				// A generic trap with exactly one extra arc gets that arc minus 1, so arc 1
				// becomes type 0; any other length leaves the trap type unset.
				p.setTrapType(nam[nam.length - 1] - 1);
			}

			try
			{
				p.setAgentAddress(InetAddress.getByName(pdu.getRemoteHost()));
			}
                        catch (SecurityException se)
			{
                                try
				{
                                        p.setAgentAddress(InetAddress.getByName("0.0.0.0"));
                                }
				catch(Exception e5)
				{
                                }
                        }
			catch(UnknownHostException e1)
			{
				try
				{
					p.setAgentAddress(InetAddress.getByName("0.0.0.0"));
				}
				catch(Exception e2)
				{
				}
			}
			return new TrapEvent (te.getSource(), p);
		}

		// Reached when the second varbind is not snmpTrapOid, so the rebuilt pdu is dropped.
		return te;
	}

	public void receivedTrap (TrapEvent te)
	{
		te = convertTrap (te);
		// Every listener receives the same converted event object.
		Enumeration en = listeners.elements();
		while (en.hasMoreElements())
		{
			TrapListener tl = (TrapListener) en.nextElement();
			tl.receivedTrap (te);
		}
	}

	public void removeTrapListener (TrapListener tl)
	{
		listeners.removeElement (tl);
	}
}
