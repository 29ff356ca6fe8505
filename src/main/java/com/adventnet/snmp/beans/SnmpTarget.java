package com.adventnet.snmp.beans;

import com.adventnet.snmp.mibs.MibException;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.ProtocolOptions;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpTimeticks;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.applet.Applet;
import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
	 * SnmpTarget is an SNMP Bean. When using snmpAPI in your application to connect your application to a SNMP Agent, then SnmpTarget is the Bean your application needs to use.
	 * This bean acts as a proxy to the SnmpAPI within the SNMP Bean and carries information between your application and the SNMP Agent to which your application is connected.
	 * SnmpTarget also provides a set of methods to GET/SET values from/to an SNMP Agent.
	 */

public class SnmpTarget extends SnmpServer implements VetoableChangeListener, CustomizerTemplate
{
	public SnmpTarget()
	{
	}

	public SnmpTarget(int version, ProtocolOptions pOpts)
	{
		super(version, pOpts);
	}

	public SnmpTarget(int version, String community)
	{
		super(version, community);
	}

	public SnmpTarget(Applet parentApplet)
	{
		super(parentApplet);
	}

	public SnmpTarget(Applet parentApplet, int version, String community)
	{
		super(parentApplet, version, community);
	}

	/**
	 * Loads the MIBs specified in <_mibmodules file name_>.
	 * @param mibmodules the name of the file that specifies which MIBs are to be loaded.
	 * @throws MibException if there is an error with the specified MIB modules
	 * @throws FileNotFoundException if the file with the specified MIB modules is not found at the specified location
	 * @throws IOException if there is an IO Exception
	 */
	public void loadMibs(String mibmodules) throws MibException,IOException,FileNotFoundException
	{
		if(applet != null)
			this.mibOps.loadMibModules(applet,mibmodules);
		else
			this.mibOps.loadMibModules(mibmodules);

		// Recorded only after a successful load, since a thrown exception skips this line.
		this.mibModules = mibmodules;
	}

	/**
	 * SNMP Agent caters to SNMP Manager requests for values from the Agent. After establishing connection to an agent, SnmpTarget is used to make different kinds of requests to the agent.
	 * In this case, a request is made to get the value of an SnmpVariable. The required variable is specified in the 'OBJECT ID' field of the SnmpTarget bean.
	 * @return The Current Value of the variable as set in the Agent, if successful.
	 */
	public String snmpGet()
	{
		SnmpVarBind varBind = snmpGetVariableBinding(); 
 		if(varBind == null)
  			return null;
 		SnmpVar var = varBind.getVariable();
 		if(var != null)
  			return (mibOps.toString(var,varBind.getObjectID()));
 		return null;	
 	}

	public SnmpVar snmpGetVariable()
	{
		SnmpVarBind varBind =snmpGetVariableBinding(); 
		if(varBind != null)
			return (varBind.getVariable());
		return null;
	}

	/**
	 * Uses only the first varbind of the reply and stores its value in varList[0]. Error 21 means
	 * no OID is set and error 24 means an empty reply. A null reply returns null without changing
	 * errorCode here.
	 */
	public SnmpVarBind snmpGetVariableBinding()
	{
		byte type = SNMPGET;

		if(oidList != null && oidList.length > 0)
		{
			SnmpPDU rpdu = this.getSNMPResponse(type);

			if(rpdu == null)
				return null;

			if(rpdu.getVariableBindings().size() <= 0)
			{
				errorCode = 24;
				error = ErrorMessages.getErrorString(errorCode);
				return null;
			}
			SnmpVarBind varBind = rpdu.getVariableBinding(0); 
			if(varList == null)
				varList = new SnmpVar[1];
			varList[0]=  varBind.getVariable();

			genEvent(rpdu);
			return varBind;
		}
		else
		{
			errorCode = 21;
			error = ErrorMessages.getErrorString(errorCode);
			return null;
		}
	}

	/**
	 * Uses only the given OID. Neither oidList nor varList is touched, so bean state is left as it
	 * was. The same holds for the other overloads that take OIDs.
	 */
	public SnmpVar snmpGet(SnmpOID oid)
	{
		if(oid == null)
		{
			errorCode = 21;
			error = ErrorMessages.getErrorString(errorCode);
			return null;
		}
		SnmpOID[] oids = new SnmpOID[1];
		oids[0] = oid;

		byte type = SNMPGET;
		SnmpPDU rpdu = this.getSNMPResponse(oids,null,type);

		if(rpdu == null)
			return null;

		if(rpdu.getVariableBindings().size() <= 0)
		{
			errorCode = 24;
			error = ErrorMessages.getErrorString(errorCode);
			return null;
		}

		SnmpVarBind varBind = rpdu.getVariableBinding(0); 
		SnmpVar var = varBind.getVariable();

		genEvent(rpdu);
		return var;
	}
	/**
	 * Gets the values of all the variables set in the bean, as strings.
	 * An entry is null where no value was returned for the variable.
	 */
	public String[] snmpGetList()
	{
		SnmpVarBind[] varBind = snmpGetVariableBindings(); 
  		if(varBind == null)
   			return null;
  		String s[] = new String[varBind.length];
  		SnmpVar var;
  		for(int i =0 ; i < varBind.length;i++)
  		{
   			if(varBind[i] != null)
   			{
    		var = varBind[i].getVariable();
    		if(var != null)
     			s[i] = mibOps.toString(var,varBind[i].getObjectID());
   			}
  		}
  		return s;
	}

	public SnmpVar[] snmpGetVariables()
	{
		SnmpVarBind[] varBind = snmpGetVariableBindings(); 
		if(varBind == null)
			return null;
		SnmpVar var[] = new SnmpVar[varBind.length];
		for(int i =0 ; i < varBind.length;i++)
		{
			if(varBind[i] == null)
			{
				var[i] = null;
			}
			else
			{
				var[i] = varBind[i].getVariable();
			}
		}
		return var;
	}

	public SnmpVarBind[] snmpGetVariableBindings()
	{
		byte type = SNMPGET;

		if(oidList != null && oidList.length > 0)
		{
			SnmpPDU rpdu = this.getSNMPResponse(type);

			if(rpdu == null)
				return null;

			if(rpdu.getVariableBindings().size() <= 0)
				{
					errorCode = 24;
					error = ErrorMessages.getErrorString(errorCode);
					return null;
				}
			SnmpVarBind[] varBind = new SnmpVarBind[rpdu.getVariableBindings().size()];
			this.varList = new SnmpVar[rpdu.getVariableBindings().size()];

			int i =0;
			for( Enumeration enu =rpdu.getVariableBindings().elements(); enu.hasMoreElements();)
			{
				varBind[i] = (SnmpVarBind) enu.nextElement();
				// Entries of oidList are overwritten in place, in reply order, with the OIDs the
				// agent echoed back.
				oidList[i] = varBind[i].getObjectID();
				varList[i] = varBind[i].getVariable();
				i++;
			}
			genEvent(rpdu);
			return varBind;
		}
		else
		{
			errorCode = 21;
			error = ErrorMessages.getErrorString(errorCode);
			return null;
		}
	}

	public SnmpVar[] snmpGetList(SnmpOID[] oids)
	{
		if(oids == null || oids.length <= 0)
		{
			errorCode = 21;
			error = ErrorMessages.getErrorString(errorCode);
			return null;
		}
		byte type = SNMPGET;
		SnmpPDU rpdu = this.getSNMPResponse(oids,null,type);

		if(rpdu == null)
			return null;

		if(rpdu.getVariableBindings().size() <= 0)
		{
			errorCode = 24;
			error = ErrorMessages.getErrorString(errorCode);
			return null;
		}
		SnmpVar[] var = new SnmpVar[rpdu.getVariableBindings().size()];
		SnmpVarBind[] varBind = new SnmpVarBind[var.length];
		int i =0;

		for( Enumeration enu =rpdu.getVariableBindings().elements(); enu.hasMoreElements();)
		{
			varBind[i] = (SnmpVarBind) enu.nextElement();
			if(varBind[i] == null)
				var[i] = null;
			else
				var[i] = varBind[i].getVariable();
			i++;
		}
		genEvent(rpdu);
		return var;
	}
	/**
	 * SNMP Agent caters to SNMP Manager requests for values from the Agent. After establishing connection to an agent, SnmpTarget is used to make different kinds of requests to the agent.
	 * In this case, a request is made to get the value of the next SnmpVariable. The starting variable is specified in the 'OBJECT ID' field of the SnmpTarget bean.
	 * @return The Current Value of the variable as set in the Agent, if successful
	 */
	public String snmpGetNext()
	{
		SnmpVarBind varBind = snmpGetNextVariableBinding(); 
		if(varBind == null)
			return null;
		SnmpVar var = varBind.getVariable();
		if(var != null)
			return (mibOps.toString(var,varBind.getObjectID()));
		return null; 
	}

	public SnmpVar snmpGetNextVariable()
	{
		SnmpVarBind varBind =snmpGetNextVariableBinding(); 
		if(varBind != null)
			return (varBind.getVariable());
		return null;
	}

	public SnmpVarBind snmpGetNextVariableBinding()
	{
		byte type = SNMPGETNEXT;

		if(oidList != null && oidList.length > 0)
		{
			SnmpPDU rpdu = this.getSNMPResponse(type);
			if(rpdu == null)
				return null;

			if(rpdu.getVariableBindings().size() <= 0)
			{
				errorCode = 24;
				error = ErrorMessages.getErrorString(errorCode);
				return null;
			}
			SnmpVarBind varBind = rpdu.getVariableBinding(0); 
			// Only the first OID is advanced, so a single-OID walk proceeds while any other
			// entries stay as they were.
			oidList[0] = varBind.getObjectID();
			if(varList == null) 
				varList = new SnmpVar[1];
			varList[0] = varBind.getVariable();
			genEvent(rpdu);
			return varBind;
		}
		else
		{
			errorCode = 21;
			error = ErrorMessages.getErrorString(errorCode);
			return null;
		}
	}

	/**
	 * Because oidList is not advanced, repeating this call with the same OID returns the same next
	 * value.
	 */
	public SnmpVar snmpGetNext(SnmpOID oid)
	{
		if(oid == null)
		{
			errorCode = 21;
			error = ErrorMessages.getErrorString(errorCode);
			return null;
		}
		SnmpOID[] oids = new SnmpOID[1];
		oids[0]=oid;
		byte type = SNMPGETNEXT;
		SnmpPDU rpdu = this.getSNMPResponse(oids,null,type);

		if(rpdu == null)
			return null;

		if(rpdu.getVariableBindings().size() <= 0)
		{
			errorCode = 24;
			error = ErrorMessages.getErrorString(errorCode);
			return null;
		}
		SnmpVarBind varBind = rpdu.getVariableBinding(0); 
		SnmpVar var = varBind.getVariable();
		genEvent(rpdu);
		return var;
 	}

	public String[] snmpGetNextList()
	{
		SnmpVarBind[] varBind = snmpGetNextVariableBindings(); 
		if(varBind == null)
			return null;
		String s[] = new String[varBind.length];
		SnmpVar var;
		for(int i =0 ; i < varBind.length;i++)
		{
			if(varBind[i] != null)
			{
				var = varBind[i].getVariable();
				if(var != null)
					s[i] = mibOps.toString(var,varBind[i].getObjectID());
			}
		}
		return s;
	}

	public SnmpVar[] snmpGetNextVariables()
	{
		SnmpVarBind[] varBind = snmpGetNextVariableBindings(); 
		if(varBind == null)
			return null;
		SnmpVar var[] = new SnmpVar[varBind.length];
		for(int i =0 ; i < varBind.length;i++)
		{
			if(varBind[i]== null)
			{
				var[i] = null;
			}
			else
			{
				var[i] = varBind[i].getVariable();
			}
		}
		return var;
	}

	/**
	 * Replaces oidList with the OIDs returned by the agent, so repeated calls walk forward through
	 * the MIB. The list is resized to the reply, so a shorter reply shortens it.
	 */
	public SnmpVarBind[] snmpGetNextVariableBindings()
	{
		byte type = SNMPGETNEXT;
		if(oidList != null && oidList.length > 0)
		{
			SnmpPDU rpdu = this.getSNMPResponse(type);
			if(rpdu == null)
				return null;
			int i =0;
			int size = rpdu.getVariableBindings().size();
			if(size <= 0)
			{
				errorCode = 24;
				error = ErrorMessages.getErrorString(errorCode);
				return null;
			}
			SnmpVarBind[] varBind = new SnmpVarBind[size];
			oidList = new SnmpOID[size];
			this.varList = new SnmpVar[size];
			for(Enumeration enu =rpdu.getVariableBindings().elements(); enu.hasMoreElements();)
			{
				varBind[i] = (SnmpVarBind) enu.nextElement();
				oidList[i] = varBind[i].getObjectID();
				varList[i] = varBind[i].getVariable();
				i++;
			}
			genEvent(rpdu);
			return varBind;
		}
		else
		{
			errorCode = 21;
			error = ErrorMessages.getErrorString(errorCode);
			return null;
		}
	}

	public SnmpVar[] snmpGetNextList(SnmpOID[] oids)
	{
		if(oids == null || oids.length <= 0)
		{
			errorCode = 21;
			error = ErrorMessages.getErrorString(errorCode);
			return null;
		}
		byte type = SNMPGETNEXT;
		SnmpPDU rpdu = this.getSNMPResponse(oids,null,type);

		if(rpdu == null)
			return null;

		if(rpdu.getVariableBindings().size() <= 0)
		{
			errorCode = 24;
			error = ErrorMessages.getErrorString(errorCode);
			return null;
		}
		SnmpVar[] var = new SnmpVar[rpdu.getVariableBindings().size()];
		SnmpVarBind[] varBind = new SnmpVarBind[var.length];
		int i =0;

		for( Enumeration enu =rpdu.getVariableBindings().elements(); enu.hasMoreElements();)
		{
			varBind[i] = (SnmpVarBind) enu.nextElement();
			if(varBind[i] == null)
				var[i] = null;
			else
				var[i] = varBind[i].getVariable();
			i++;
		}
		genEvent(rpdu);
		return var;
 	}
	/**
	 * Makes an SNMP Set request to the SNMP Agent to change the values in its MIBs. In this case, a request is made to set the value of an SnmpVariable.
	 * The required variable is specified in the 'OBJECT ID' field of the SnmpTarget bean. The value to be set is to be passed as an argument.
	 * If successful, the format of the returned value depends on the OID being set and is determined by the SmiType of the node specified by the OID.
 	 * @param value the value to be set
	 * @throws com.adventnet.snmp.beans.DataException if data of incorrect format is set to a variable
	 * @return String containing the new Value set to the variable, if successful
	 */
	public String snmpSet(String value) throws DataException
	{
		// The MIB node for oidList[0] must be loaded and must have a syntax, that is, be a leaf.
		// Otherwise error 30 or 31 is set and DataException is thrown. A null return means the
		// request itself failed, and the details are in errorCode and error.
		if(oidList != null && oidList[0] != null)
		{
			MibNode node = mibOps.getMibNode(oidList[0]);

			SnmpVar var;
			if(node == null)
			{
			errorCode = 30;
			error = ErrorMessages.getErrorString(errorCode);
			throw new DataException("Error. MIB node unavailable for OID.");
			}
			else if(node.getSyntax() == null)
			{
				errorCode = 31;
				error = ErrorMessages.getErrorString(errorCode);
				throw new DataException("Error. OID not a leaf node ");
			}
			try
			{
				var = node.getSyntax().createVariable(value);
			}
			catch( SnmpException ex)
			{
				errorCode=32;
				error = ErrorMessages.getErrorString(errorCode);
				throw new DataException("Error creating variable.");
			}
			var = snmpSetVariable(var);
			if(var !=null)
				return mibOps.toString(var,oidList[0]);
		}
		else
		{
			errorCode = 21;
			error = ErrorMessages.getErrorString(errorCode);
			throw new DataException("Error. OID Not Specified");
		}
		return null;
	}

	/**
	 * Skips the MIB lookup and builds the variable from the given syntax byte, so it works for
	 * OIDs whose MIB is not loaded.
	 */
	public String snmpSet(String value,byte syntax) throws DataException
	{
		try
		{
			SnmpVar var = SnmpVar.createVariable( value, syntax ) ;
			var = snmpSetVariable(var);
			if(var != null)
				return mibOps.toString(var,oidList[0]);
		}
		catch(SnmpException snmpex)
		{
			errorCode=32;
			error = ErrorMessages.getErrorString(errorCode);
			throw new DataException("Error creating variable.");
		}
		return null;
	}

	/**
	 * Only slot 0 of varList is replaced. Entries left from earlier requests in the other slots
	 * stay in place.
	 */
	public SnmpVar snmpSetVariable(SnmpVar variable) throws DataException
	{
		byte type = SNMPSET;

		if(oidList != null && oidList.length > 0)
		{
			if(this.varList == null) 
				this.varList = new SnmpVar[1];
			this.varList[0] = variable;

			SnmpPDU rpdu = this.getSNMPResponse(type);

			if(rpdu == null)
				return null;

			if(rpdu.getVariableBindings().size() <= 0)
			{
				errorCode = 24;
				error = ErrorMessages.getErrorString(errorCode);
				return null;
			}
			SnmpVarBind varBind = rpdu.getVariableBinding(0);

			genEvent(rpdu);
			return varBind.getVariable();
		}
		else
		{
 			errorCode = 21;
			error = ErrorMessages.getErrorString(errorCode);
			return null;
		}
	}

	/**
	 * Every value is converted, using the MIB syntax of the OID at the same index, before any
	 * request goes out. A single bad value throws, and nothing is set on the agent.
	 */
	public String[] snmpSetList(String[] values) throws DataException
	{
		if(values == null )
		{
			errorCode = 33;
			error = ErrorMessages.getErrorString(errorCode);
			throw new DataException("Error. Illegal Argument(s)");
		}
		SnmpVar[] var = new SnmpVar[values.length];
		for(int i =0; i < values.length ;i++)
		{
			if(oidList != null && oidList[i] != null)
			{
				MibNode node = mibOps.getMibNode(oidList[i]);
				if(node == null)
				{
					errorCode = 30;
					error = ErrorMessages.getErrorString(errorCode);
					throw new DataException("Error. MIB node unavailable for OID."+
								oidList[i]);
				}
				else if(node.getSyntax() == null)
				{
					errorCode = 31;
					error = ErrorMessages.getErrorString(errorCode);
					throw new DataException("Error. OID not a leaf node."+
								oidList[i]);
				}
				try
				{
					var[i] = node.getSyntax().createVariable(values[i]);
				}
				catch( SnmpException ex)
				{
					errorCode = 32;
					error = ErrorMessages.getErrorString(errorCode);
					throw new DataException("Error: Creating variable.");
				}
			}
			else
			{
				errorCode = 21;
				error = ErrorMessages.getErrorString(errorCode);
				throw new DataException("Error. OID Not Specified"+
						oidList[i]);
			}
 		}
		var = snmpSetVariables(var);
		if(var != null)
		{
			String[] s = new String[var.length];
			for(int i =0;i<var.length ;i++)
			{
				if((var[i] != null) && (var[i] != null))
					s[i] = mibOps.toString(var[i],oidList[i]);
			}
			return s;
		}
		return null;
    	}

	public SnmpVar[] snmpSetVariables(SnmpVar[] varList)throws DataException
	{
		// The caller's array becomes varList directly, and it does so before the OID check, even
		// when that check then fails.
		this.varList = varList;

		if(oidList != null && oidList.length > 0)
		{
			SnmpPDU rpdu = this.getSNMPResponse(SNMPSET);

			if(rpdu == null)
				return null;

			int size = rpdu.getVariableBindings().size();
			if(size <= 0)
			{
				errorCode = 24;
				error = ErrorMessages.getErrorString(errorCode);
				return null;
			}
			SnmpVarBind[] varBind = new SnmpVarBind[size];
			SnmpVar[] vars = new SnmpVar[size];
			int i =0;
			for(Enumeration enu =rpdu.getVariableBindings().elements(); enu.hasMoreElements();)
			{ varBind[i] = (SnmpVarBind) enu.nextElement();
			  vars[i] = varBind[i].getVariable();
			  i++;
			}
			genEvent(rpdu);
			return vars;
		}
		else
		{
			errorCode = 21;
			error = ErrorMessages.getErrorString(errorCode);
			return null;
		}
	}
	/**
	 * Sends an SNMP Trap message to the SNMP Manager.<br>
	 * Required parameters to send Trap PDUs are <br>
	 * <ul>
	 * <li><b>TrapOID  :</b> The enterpise id on which the SNMP agent entity sends the Trap.
	 * <li><b>AgentAdress  :</b> The network address of source entity.
	 * <li><b>GenericType  :</b> An integer value corresponding to one of the below,
	 * <pre>
	 * <font color="blue">
	 * <b>GenericType&nbsp;&nbsp;&nbsp;&nbsp;-&nbsp;&nbsp;&nbsp;&nbsp;TrapType</b>
	 *      0                 coldStart
	 *      1                 warmStart
	 *      2                 linkDown
	 *      3                 linkUp
	 *      4                 authenticationFailure
	 *      5                 egpNeighborLoss
	 *      6                 enterpriseSpecific
	 * </font>
	 * </pre>
	 * <li><b>SpecificType :</b> An integer value for specific trap type if any.
	 * <li><b>TimeTicks    :</b> The time elapsed between the last (re)initialization of the network entity and the generation of the trap.
	 * <li><b>Values :</b> VarBinds in an array of strings.
	 */
	public void snmpSendTrap(String trapOID,
							String agentAddress,
							int generic,
							int specific,
							long timeTicks,
							String[] values) throws DataException
	 {

			 SnmpVar[] sv = getSnmpVariables(values);

			 SnmpOID oid = mibOps.getSnmpOID(trapOID);
			 snmpSendTrap(oid,agentAddress,generic,specific,timeTicks,sv);
	}

	/**
	 * Sends an SNMP Trap message to the SNMP Manager.<br>
	 * Required parameters to send Trap PDUs are <br>
	 * <ul>
	 * <li><b>TrapOID  :</b> The enterpise id on which the SNMP agent entity sends the Trap.
	 * <li><b>AgentAdress  :</b> The network address of source entity.
	 * <li><b>GenericType  :</b> An integer value corresponding to one of the below,
	 * <pre>
	 * <font color="blue">
	 * <b>GenericType&nbsp;&nbsp;&nbsp;&nbsp;-&nbsp;&nbsp;&nbsp;&nbsp;TrapType</b>
	 *      0                 coldStart
	 *      1                 warmStart
	 *      2                 linkDown
	 *      3                 linkUp
	 *      4                 authenticationFailure
	 *      5                 egpNeighborLoss
	 *      6                 enterpriseSpecific
	 * </font>
	 * </pre>
	 * <li><b>SpecificType :</b> An integer value for specific trap type if any.
	 * <li><b>TimeTicks    :</b> The time elapsed between the last (re)initialization of the network entity and the generation of the trap.
	 * <li><b>Values :</b> VarBinds in an array of SnmpVar.
	 */
	public void snmpSendTrap(SnmpOID enterprise,
								String agentAddress,
								int generic,
								int specific,
								long timeTicks,
								SnmpVar[] vars)throws DataException
	{
		SnmpVarBind[] upvarBind = null;
		int varAdd = 0;
		SnmpPDU rpdu = new SnmpPDU();
		if(this.getSnmpVersion() == VERSION1)
		{
			rpdu.setCommand(SNMPTRAP);
		}
		else
		{
			rpdu.setCommand(SNMPV2TRAP);

		}
		if(this.getSnmpVersion() == VERSION3)
		{
			rpdu.setUserName(this.principal.getBytes());
		}
		if(this.getSnmpVersion() == VERSION1)
		{

			rpdu.setEnterprise(enterprise);
			try
			{
				// A host that cannot be resolved is only reported on stderr; the trap is still
				// sent without an agent address.
				rpdu.setAgentAddress(InetAddress.getByName(agentAddress));
			}
			catch (Exception e)
			{
				System.err.println("Cannot set agent address in trap. "+ e);
			}
			rpdu.setTrapType(generic);
			rpdu.setSpecificType(specific);
			rpdu.setUpTime(timeTicks);
		}
		else
		{
			upvarBind = getV1TrapOids(enterprise,generic,specific,timeTicks);
			rpdu.addVariableBinding(upvarBind[0]);
			rpdu.addVariableBinding(upvarBind[1]);
			// The v2 header varbinds occupy indexes 0 and 1, so user values are set at i + 2.
			varAdd = 2; 
		}
		if(oidList != null && oidList.length > 0)
		{
			if (vars != null && vars.length > 0)
			{
				// User varbinds pair oidList[i] with vars[i] by index. Only min(oidList.length,
				// vars.length) of them are sent, and surplus entries on either side are ignored.
				for(int i=0; (i<oidList.length)&&(vars.length > i) ; i++)
				{
						// addNull appends the OID with a null value, and setVariable then replaces
						// that value in the same slot.
						rpdu.addNull(oidList[i]);
						rpdu.setVariable((i+varAdd),vars[i]); 
				}
				// The enterprise varbind goes last, and only when user values were added; a v2
				// trap with no values carries just sysUpTime and snmpTrapOID.
				if (this.getSnmpVersion() > VERSION1)
				{
					rpdu.addVariableBinding(upvarBind[2]);
				}
			}
		}
		this.getSNMPResponse(rpdu);
	}
	/**
	 * Builds the three varbinds that carry the trap header for v2c and v3. Index 0 is sysUpTime.0
	 * with the given ticks, index 1 is snmpTrapOID.0 with the trap OID, and index 2 is
	 * snmpTrapEnterprise.0 with the enterprise. Callers rely on this order.
	 */
	SnmpVarBind[] getV1TrapOids(SnmpOID enterprise, int generic, int specific, long timeTicks)throws DataException
	{
		SnmpOID sysUpOid = new SnmpOID(upTime);
		SnmpTimeticks sysuptime = new SnmpTimeticks(timeTicks);
		SnmpVarBind upvarBind = new SnmpVarBind(sysUpOid,sysuptime);
		int[] iArr=enterprise.toIntArray();
		int[] setOid = null;
		// 6 is enterpriseSpecific: the trap OID is enterprise.0.specific
		if (generic == 6)
		{
			// Example: enterprise 1.3.6.1.4.1.100 with specific 5 gives 1.3.6.1.4.1.100.0.5, two
			// elements longer than the enterprise.
			setOid = new int[iArr.length+2];
			System.arraycopy(iArr,0,setOid,0,iArr.length);
			setOid[iArr.length] = 0;
			setOid[iArr.length+1] = specific;
		}
		else
		{
			// Generic types 0 to 5 index genericTraps; anything else sets error 34 and throws
			// before any PDU is built.
			if (generic >= 6 || generic < 0)
			{
				errorCode = 34;
				error = ErrorMessages.getErrorString(errorCode);
				throw new DataException("Invalid generic type for trap");
			}
			setOid = genericTraps[generic];
		}
		SnmpVarBind vb = new SnmpVarBind(new SnmpOID(snmpTrapOid),new SnmpOID(setOid));
		SnmpVarBind snmpTrapVb = new SnmpVarBind(new SnmpOID(snmpTrapEnterprise),enterprise);
		SnmpVarBind[] upvbs = new SnmpVarBind[3];
		upvbs[0] = upvarBind;
		upvbs[1] = vb;
		upvbs[2] = snmpTrapVb;
		return upvbs;
	}
	/**
	 * Sends an SNMP notification to the SNMP Manager.<br>
	 * Required parameters to send Notification are <br>
	 * <ul>
	 * <li><b>TrapOID  :</b> The enterpise id on which the SNMP agent entity sends the Trap.
 	 * <li><b>TimeTicks    :</b> The time elapsed between the last (re)initialization of the network entity and the generation of the trap.
	 * <li><b>Values :</b> VarBinds in an array of SnmpVar.
	 * @param timeTicks TimeTicks value of this notification
	 * @param trapOid SnmpOID of the notification
	 * @param vars An Array of SnmpVar variables containing information about the notification
	 */
	public void snmpSendNotification(long timeTicks,
								SnmpOID trapOid,
								SnmpVar[] vars)throws DataException
	{

		// Always sent as SNMPV2TRAP, whatever the version. Unlike snmpSendTrap, no
		// snmpTrapEnterprise varbind is appended.
		int[] sysupArr=new int[] { 1,3,6,1,2,1,1,3,0};
		SnmpOID sysUpOid = new SnmpOID(sysupArr);
		SnmpTimeticks sysuptime = new SnmpTimeticks(timeTicks);
		SnmpVarBind upvarBind = new SnmpVarBind(sysUpOid,sysuptime);

		int[] snmpTrapArr = new int[] { 1,3,6,1,6,3,1,1,4,1,0};
		SnmpVarBind vb = new SnmpVarBind(new SnmpOID(snmpTrapArr),trapOid);

		SnmpPDU rpdu = new SnmpPDU();		
		rpdu.setCommand(SNMPV2TRAP);
		
		if(this.getSnmpVersion() == VERSION3)
		{
			rpdu.setUserName(this.principal.getBytes());
		}
		rpdu.addVariableBinding(upvarBind);
		rpdu.addVariableBinding(vb);
		int varAdd = 2;

		if(oidList != null && oidList.length > 0)
		{
			if (vars != null && vars.length > 0)
			{
				for(int i=0; (i<oidList.length)&&(vars.length > i) ; i++)
				{
						rpdu.addNull(oidList[i]);
						rpdu.setVariable((i+varAdd),vars[i]); 
				}
			}
		}
		this.getSNMPResponse(rpdu);
	}

	public void snmpSendNotification(long timeTicks,String trapOID,String[] values)throws DataException
	{

			 SnmpVar[] sv = getSnmpVariables(values);

			 SnmpOID oid = mibOps.getSnmpOID(trapOID);
			 if(oid == null)
			 {
				errorCode = 21;
				error = ErrorMessages.getErrorString(errorCode);
				throw new DataException("Error. OID Not Specified");
			 }
			 snmpSendNotification(timeTicks,oid,sv);
	}
	/**
	 * Sends an SNMP Informrequest to the SNMP Manager.<br>
	 * Required parameters to send Informrequest PDUs are <br>
	 * <ul>
	 * <li><b>TrapOID  :</b> The enterpise id on which the SNMP agent entity sends the Trap.
 	 * <li><b>TimeTicks    :</b> The time elapsed between the last (re)initialization of the network entity and the generation of the trap.
	 * <li><b>Values :</b> VarBinds in an array of strings.
	 * @param timeTicks TimeTicks value of this notification
	 * @param trapOID OID of the notification
	 * @param values the values of the variables containing information about the notification
	 * @throws DataException throws if the variables are incorrect
	 * @return Response for the inform request
	 */
	public String[] snmpSendInformRequest(long timeTicks,String trapOID,String[] values)throws DataException
	{

			 SnmpVar[] sv = getSnmpVariables(values);

			 SnmpOID oid = mibOps.getSnmpOID(trapOID);
			 if(oid == null)
			 {
				errorCode = 21;
				error = ErrorMessages.getErrorString(errorCode);
				throw new DataException("Error. OID Not Specified");
			 }
			 SnmpVarBind[] varBinds = snmpSendInformRequest(timeTicks,oid,sv);
				if(varBinds != null)
				{
					String s[] = new String[varBinds.length];
					for(int i =0 ; i < varBinds.length;i++)
					{
						if(varBinds[i] != null && varBinds[i] != null)
						{
							s[i] = mibOps.toString(varBinds[i]);
						}
					}
							return s;
				}
				return null;
	}
	/**
	 * Sends an SNMP Informrequest to the SNMP Manager.<br>
	 * Required parameters to send Informrequest PDUs are <br>
	 * <ul>
	 * <li><b>TrapOID  :</b> The enterpise id on which the SNMP agent entity sends the Trap.
 	 * <li><b>TimeTicks    :</b> The time elapsed between the last (re)initialization of the network entity and the generation of the trap.
	 * <li><b>Values :</b> VarBinds in an array of SnmpVar.
	 * @return Response for the inform request
	 */
	public SnmpVarBind[] snmpSendInformRequest(long timeTicks,SnmpOID trapOid,SnmpVar[] vars)throws DataException
	{
		// The reply replaces oidList and varList, including its sysUpTime and snmpTrapOID
		// varbinds. No result event is generated here, unlike the get and set calls.
		SnmpPDU rpdu = processNotificationToSend(timeTicks,trapOid,vars,SNMPINFORM);		
		
		if(rpdu == null)
		{
			System.out.println("SnmpTarget : rpdu is null");
			return null;
		}
		int i =0;
		int size = rpdu.getVariableBindings().size();
		if(size <= 0)
		{
			System.out.println("SnmpTarget : size is null < 0");
			errorCode = 24;
			error = ErrorMessages.getErrorString(errorCode);
			return null;
		}
		SnmpVarBind[] varBind = new SnmpVarBind[size];
		oidList = new SnmpOID[size];
		this.varList = new SnmpVar[size];
		for(Enumeration enu =rpdu.getVariableBindings().elements(); enu.hasMoreElements();)
		{
			varBind[i] = (SnmpVarBind) enu.nextElement();
			oidList[i] = varBind[i].getObjectID();
			varList[i] = varBind[i].getVariable();
			i++;
		}
		return varBind;
	}
	/**
	 * sysUpTime.0 and snmpTrapOID.0 are always the first two varbinds, and user values follow from
	 * index 2 in the same pairing as snmpSendTrap.
	 */
	private SnmpPDU processNotificationToSend(long timeTicks,SnmpOID trapOid,SnmpVar[] vars,byte commandType) throws DataException
	{
		int[] sysupArr=new int[] { 1,3,6,1,2,1,1,3,0};
		SnmpOID sysUpOid = new SnmpOID(sysupArr);
		SnmpTimeticks sysuptime = new SnmpTimeticks(timeTicks);
		SnmpVarBind upvarBind = new SnmpVarBind(sysUpOid,sysuptime);

		int[] snmpTrapArr = new int[] { 1,3,6,1,6,3,1,1,4,1,0};
		SnmpVarBind vb = new SnmpVarBind(new SnmpOID(snmpTrapArr),trapOid);

		SnmpPDU rpdu = new SnmpPDU();
		rpdu.setCommand(commandType);

		if(this.getSnmpVersion() == VERSION3)
		{
			rpdu.setUserName(this.principal.getBytes());
		}
		rpdu.addVariableBinding(upvarBind);
		rpdu.addVariableBinding(vb);
		int varAdd = 2;

		if(oidList != null && oidList.length > 0)
		{
			if (vars != null && vars.length > 0)
			{
				for(int i=0; (i<oidList.length)&&(vars.length > i) ; i++)
				{
						rpdu.addNull(oidList[i]);
						rpdu.setVariable((i+varAdd),vars[i]); 
				}
			}
		}		
		return(this.getSNMPResponse(rpdu));
	}
	/**
	 * Applies the same conversion rules as snmpSetList and uses the same error codes. A null array
	 * yields null, and for traps that means no user varbinds are sent.
	 */
	SnmpVar[] getSnmpVariables(String[] values)throws DataException
	{
		SnmpVar[] var = null;
		if(values != null )
		{
			var = new SnmpVar[values.length];
			for(int i =0; i < values.length ;i++)
			{
				if(oidList != null && oidList[i] != null)
				{
					MibNode node = mibOps.getMibNode(oidList[i]);
					if(node == null)
					{
						errorCode = 30;
						error = ErrorMessages.getErrorString(errorCode);
						throw new DataException("Error. MIB node unavailable."+oidList[i]);
					}
					else if(node.getSyntax() == null)
					{
						errorCode = 31;
						error = ErrorMessages.getErrorString(errorCode);
						throw new DataException("Error. OID not a leaf node."+oidList[i]);
					}
					try
					{
						var[i] = node.getSyntax().createVariable(values[i]);
					}
					catch( SnmpException ex)
					{
						errorCode = 32;
						error = ErrorMessages.getErrorString(errorCode);
						throw new DataException("Error. Creating variable.");
					}
				}
				else
				{
					errorCode = 21;
					error = ErrorMessages.getErrorString(errorCode);
					throw new DataException("Error. OID Not Specified");
				}
			}
		}
		return var;
	}
	/**
	 * Adds an OID, given as a raw OID string or MIB object name, to the end of the OID list of the bean.
	 * @return the index of the added OID
	 */
	public int addObjectID(String mibnode)
	{
		// Grows the array by one on each call. A name that does not resolve is stored as null but
		// still gets an index.
		if(oidList == null)
		{
			oidList = new SnmpOID[1];
			oidList[0] = mibOps.getSnmpOID(mibnode);
		}
		else
		{
			SnmpOID[] oids = oidList;
			oidList = new SnmpOID[oids.length+1];
			System.arraycopy(oids,0,oidList,0,oids.length);
			oidList[oids.length] = mibOps.getSnmpOID(mibnode);
		}
		return oidList.length - 1;
	}

	public int addSnmpOID(SnmpOID oid)
	{
		if(oidList == null)
		{
			oidList = new SnmpOID[1];
			oidList[0] = oid;
		}
		else
		{
			SnmpOID[] oids = oidList;
			oidList = new SnmpOID[oids.length+1];
			System.arraycopy(oids,0,oidList,0,oids.length);
			oidList[oids.length] = oid;
		}
		return oidList.length - 1;
	}

	public String getObjectID(int index)
	{
		if(oidList == null)
			return null;
		return (mibOps.toString(oidList[index]));
	}

	public String getObjectID()
	{
		// Returns an empty string when no OID is set, whereas the indexed form returns null.
		if(oidList == null)
			return "";

		if(isName)
    	return(mibOps.toString(oidList[0]));
        return oidList[0].toString();
	}

	/**
	 * OBJECT ID field of the bean can be used to set the raw OID strings or MIB objects name.
	 * @param oidVal the OID value to set
	 */
	public void setObjectID(String oidVal)
	{
    	// isName records whether the caller typed a name or a number. If the text appears inside
    	// the numeric form of the resolved OID, it was numeric, and the getters print numbers;
    	// otherwise they print MIB names through mibOps.
    	SnmpOID newOid = mibOps.getSnmpOID(oidVal);
        if(newOid != null)
		{
           if(newOid.toString().indexOf(oidVal) != -1)
           {
               isName = false;
           }
           else
           {
               isName = true;
           }
        }
		// Setting the same single OID again returns here, so listeners are not notified.
		if((oidList != null) && (oidList.length == 1) && (oidList[0] != null))
		{
			if (oidList[0].equals(newOid))
				return;
		}
		// An OID that cannot be resolved clears the whole list, and no event is sent.
		if(newOid == null)
		{
			oidList = null;
		}
		else
		{
			oidList = new SnmpOID[1];
					oidList[0] = newOid;
		}
		if(oidList != null)
		{
			SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.OBJECTID,oidList[0]);
			for(Enumeration enu = propertylisteners.elements();enu.hasMoreElements();)
			{
							SnmpPropertyListener spl = (SnmpPropertyListener)enu.nextElement();
							spl.snmpPropertyChanged(spce);
			}
		}

	}

	public void setObjectID(int index, String oidVal)
	{
		if((oidList != null) && index < oidList.length)
		{
			oidList[index] = mibOps.getSnmpOID(oidVal);
		}

	}

	public String[] getObjectIDList()
	{
		if(oidList ==null)
			return null;

		String[] oidValues = new String[oidList.length];
		for(int i =0; i < oidList.length; i++)
		{
        	if(isName)
            {
        	    oidValues[i] = mibOps.toString(oidList[i]);
            }
            else
            {
                oidValues[i] = oidList[i].toString();
            }
		}
		return oidValues;
	}

	public void setObjectIDList(String[] oidValue)
	{
		if(oidValue == null || oidValue.length == 0)
		{
			oidList = null;
			return;
		}
		oidList = new SnmpOID[oidValue.length];
		for(int i =0; i < oidList.length; i++)
		{
    				// isName ends up set by the last entry that resolves, and it applies to every
    				// entry when printed. Entries that fail to resolve are stored as null.
    				SnmpOID newOid = mibOps.getSnmpOID(oidValue[i]);
                    if(newOid != null)
					{
                       if(newOid.toString().indexOf(oidValue[i]) != -1)
                       {
                           isName = false;
                       }
                       else
                       {
                           isName = true;
                       }
                    }
                    oidList[i] = newOid;
		}
	}
	public SnmpOID getSnmpOID()
	{
		if(oidList == null)
			return null;
		return oidList[0];
	}
	public boolean getDebug()
	{
		return api.getDebug();
	}
	public void setDebug(boolean val)
	{
		api.setDebug(val);
	}
	public String getMibModules()
	{
		return mibModules;
	}

	String mibModules = "";

	/**
	 * These are the BER context tags of the SNMP PDU types, 0xA0 to 0xA8, held in a signed byte,
	 * so 0xA0 reads as -96.
	 */
	public static final byte SNMPGET = -96;
	public static final byte SNMPGETNEXT = -95;
	public static final byte SNMPRESPONSE = -94;
	public static final byte SNMPSET = -93;
	public static final byte SNMPTRAP = -92;
	public static final byte SNMPGETBULK = -91;
	public static final byte SNMPINFORM = -90;
	public static final byte SNMPV2TRAP = -89;
	public static final byte SNMPREPORT = -88;
	/**
	 * These match the SNMP message version field, where SNMPv3 is 3, not 2.
	 */
	public static final int VERSION1 = 0;
	public static final int VERSION2C = 1;
	public static final int VERSION3 = 3;

	/**
	 * Sets the MIBs, specified in <_mibmodules file name_> to be loaded.
	 * @param mibmodules the name of the file that specifies which MIBs are to be loaded.
	 */
	 
	public void setMibModules(String mibmodules)
	{
		// The name is stored before loading, so it stays recorded even when loading fails.
		mibModules = mibmodules;
		updateMibs();
	}

	/**
	 * Loading failures never reach the caller. IOException, including FileNotFoundException, is
	 * dropped silently, and other errors are printed to stderr. The IOException catch has to come
	 * before the general one.
	 */
	void updateMibs()
	{
		try
		{
			loadMibs(mibModules);
		}
		catch(IOException e)
		{
		}
		catch(Exception ee)
		{
			System.err.println("MIB loading failed: "+ee);
		}
	}

	public void setSnmpOID(SnmpOID oid)
	{
		oidList = new SnmpOID[1];
		oidList[0] = oid;
	}

	public SnmpOID[] getSnmpOIDList()
	{
		return oidList;
	}
	public void setSnmpOIDList(SnmpOID[] oidList)
	{
		if(oidList == null || oidList.length == 0)
			this.oidList = null;
		else
			this.oidList = oidList;
	}
	/**
	 * These are sysUpTime.0, snmpTrapOID.0 and snmpTrapEnterprise.0, the varbinds that lead a v2
	 * notification.
	 */
	static final int[] upTime = new int[] { 1,3,6,1,2,1,1,3,0};
	static final int[] snmpTrapOid = new int[] { 1,3,6,1,6,3,1,1,4,1,0};
	static int[] snmpTrapEnterprise = new int[] { 1,3,6,1,6,3,1,1,4,3,0};
	static final int[] genericTrap = new int[] { 1,3,6,1,6,3,1,1,5};
	/**
	 * Entry k is the standard notification for generic trap type k, so entry 0 ends in .5.1 and
	 * entry 5 ends in .5.6. getV1TrapOids indexes this array directly.
	 */
	static final int[][] genericTraps = { {1,3,6,1,6,3,1,1,5,1},
							  {1,3,6,1,6,3,1,1,5,2},
							  {1,3,6,1,6,3,1,1,5,3},
							  {1,3,6,1,6,3,1,1,5,4},
							  {1,3,6,1,6,3,1,1,5,5},
							  {1,3,6,1,6,3,1,1,5,6}};
	public String getTargetHost()
	{
		return targetHost;
	}
	public void setTargetHost(String targetHost)
	{
		if((this.targetHost != null)&& (this.targetHost.equals(targetHost)))
			return;
		this.targetHost = targetHost;
		SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.HOSTNAME,this.targetHost);
		for(Enumeration enu =  propertylisteners.elements();enu.hasMoreElements();)
		{
			SnmpPropertyListener spl = (SnmpPropertyListener)enu.nextElement();
			spl.snmpPropertyChanged(spce);
		}
	}
	public int getTargetPort()
	{
		return this.port;
	}
	public void setTargetPort(int port)
	{
		if(this.port == port)
			return;
		this.port = port;
		SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.PORT,new Integer(this.port));
		for(Enumeration enu =  propertylisteners.elements();enu.hasMoreElements();)
		{
			SnmpPropertyListener spl = (SnmpPropertyListener)enu.nextElement();
			spl.snmpPropertyChanged(spce);
		}
	}
	public String getContextName()
	{
		return contextName;
	}
	public void setContextName(String contextName)
	{
		// A null name is ignored rather than cleared.
		if((contextName == null) || (contextName.equals(new String(this.contextName))))
				return;
		this.contextName = contextName;
		SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.CONTEXTNAME,this.contextName);
		for(Enumeration enu =  propertylisteners.elements();enu.hasMoreElements();)
		{
			SnmpPropertyListener spl = (SnmpPropertyListener)enu.nextElement();
			spl.snmpPropertyChanged(spce);
		}
	}
	public String getContextID()
	{
		String s = null;
		// Returns null while enc is null, even if an ID is set.
		if(contextID != null && enc != null)
		{
			try
			{
				s = new String(contextID,enc);
			}
			catch (UnsupportedEncodingException e)
			{
				s = new String(contextID);
			}
		}
		return s;
	}
	/**
	 * The field keeps bytes, encoded with enc when it is set and with the platform default
	 * otherwise. The comparison decodes the current bytes the same way, so setting an equal ID
	 * sends no event.
	 */
	public void setContextID(String contextID)
	{
		if(contextID == null)
				return;
		byte[] b = contextID.getBytes();
		String currentid = new String(this.contextID);
			if(enc != null)
			{
				try
				{
					b = contextID.getBytes(enc);
					currentid = new String(this.contextID,enc);
				}
				catch (Exception e)
				{
				}
			}
		if(contextID.equals(currentid))
				return ;
		this.contextID = b;
		SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.CONTEXTID,contextID);
		for(Enumeration enu =  propertylisteners.elements();enu.hasMoreElements();)
		{
			SnmpPropertyListener spl = (SnmpPropertyListener)enu.nextElement();
			spl.snmpPropertyChanged(spce);
		}
	}

	public String getPrincipal()
	{
		return principal;
	}
	public void setPrincipal(String principal)
	{
		if((this.principal != null)&& (this.principal.equals(principal)))
			return;
		this.principal = principal;
		SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.PRINCIPAL,this.principal);
		for(Enumeration enu =  propertylisteners.elements();enu.hasMoreElements();)
		{
			SnmpPropertyListener spl = (SnmpPropertyListener)enu.nextElement();
			spl.snmpPropertyChanged(spce);
		}
	}
	public int getSecurityModel()
	{
		return secModel;
	}
	/**
	 * No property event is sent for this setter.
	 */
	public void setSecurityModel(int securityModel)
	{
		if(this.secModel == securityModel)
			return;
		this.secModel = securityModel;
	}
	public int getAuthProtocol()
	{
		return authProtocol;
	}
	public void setAuthProtocol(int authProtocol)
	{
		if(this.authProtocol == authProtocol)
			return;
		this.authProtocol = authProtocol;
		SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.AUTHPROTOCOL,new Integer(this.authProtocol));
		for(Enumeration enu =  propertylisteners.elements();enu.hasMoreElements();)
		{
			SnmpPropertyListener spl = (SnmpPropertyListener)enu.nextElement();
			spl.snmpPropertyChanged(spce);
		}
	}
	public String getAuthPassword()
	{
		return authPassword;
	}
	public void setAuthPassword(String authPassword)
	{
		if((this.authPassword != null)&& (this.authPassword.equals(authPassword)))
			return;
		this.authPassword = authPassword;
		SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.AUTHPASSWORD,this.authPassword);
		for(Enumeration enu =  propertylisteners.elements();enu.hasMoreElements();)
		{
			SnmpPropertyListener spl = (SnmpPropertyListener)enu.nextElement();
			spl.snmpPropertyChanged(spce);
		}
	}
	public String getPrivPassword()
	{
	return privPassword;
	}
	public void setPrivPassword(String privPassword)
	{
		// Unlike the other setters, listeners are notified even when the value is unchanged.
		if(!((this.privPassword!=null)&& (this.privPassword.equals(privPassword))))
			this.privPassword = privPassword;
		SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.PRIVPASSWORD,this.privPassword);
		for(Enumeration enu =  propertylisteners.elements();enu.hasMoreElements();)
		{
			SnmpPropertyListener spl = (SnmpPropertyListener)enu.nextElement();
			spl.snmpPropertyChanged(spce);
		}
	}
	public String getCommunity()
	{
		return community;
	}
	public void setCommunity(String community)
	{
		if((this.community != null)&& (this.community.equals(community)))
			return;
		this.community = community;
		SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.COMMUNITY,this.community);
		for(Enumeration enu =  propertylisteners.elements();enu.hasMoreElements();)
		{
			SnmpPropertyListener spl = (SnmpPropertyListener)enu.nextElement();
			spl.snmpPropertyChanged(spce);
		}
	}
	public String getWriteCommunity()
	{
		return writeCommunity;
	}
	public void setWriteCommunity(String writeCommunity)
	{
		if((this.writeCommunity != null)&& (this.writeCommunity.equals(writeCommunity)))
			return;
		this.writeCommunity = writeCommunity;
		SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.WRITECOMMUNITY,this.writeCommunity);
		for(Enumeration enu =  propertylisteners.elements();enu.hasMoreElements();)
		{
							SnmpPropertyListener spl = (SnmpPropertyListener)enu.nextElement();
							spl.snmpPropertyChanged(spce);
		}
	}
	public int getTimeout()
	{
		return (timeout/1000);
	}
	/**
	 * The argument is in seconds and the field is in milliseconds. setTimeout(5) stores 5000,
	 * getTimeout returns 5, and the event carries 5.
	 */
	public void setTimeout(int timeout)
	{
		if(this.timeout != (timeout * 1000))
		{
			this.timeout = timeout * 1000;
			SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.TIMEOUT,new Integer(timeout));
			for(Enumeration enu =  propertylisteners.elements();enu.hasMoreElements();)
			{
							SnmpPropertyListener spl = (SnmpPropertyListener)enu.nextElement();
							spl.snmpPropertyChanged(spce);
			}
		}
	}
	public int getRetries()
	{
		return retries;
	}
	public void setRetries(int retries)
	{
		if(this.retries != retries)
		{
			this.retries = retries;
			SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.RETRIES,new Integer(this.retries));
			for(Enumeration enu =  propertylisteners.elements();enu.hasMoreElements();)
			{
			
							SnmpPropertyListener spl = (SnmpPropertyListener)enu.nextElement();
							spl.snmpPropertyChanged(spce);
			}
		}
	}
	public int getMaxRepetitions()
	{
		return maxRepetitions;
	}
	public void setMaxRepetitions(int maxRepetitions)
	{
		if(this.maxRepetitions != maxRepetitions)
		{
			this.maxRepetitions = maxRepetitions;
			SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.MAXREPETITIONS,new Integer(this.maxRepetitions));
			for(Enumeration enu =  propertylisteners.elements();enu.hasMoreElements();)
			{
			
							SnmpPropertyListener spl = (SnmpPropertyListener)enu.nextElement();
							spl.snmpPropertyChanged(spce);
			}
		}
	}
	public int getNonRepeaters()
	{
		return nonRepeaters;
	}
	public void setNonRepeaters(int nonRepeaters)
	{
		if(this.nonRepeaters != nonRepeaters)
		{
			this.nonRepeaters = nonRepeaters;
			SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.NONREPEATERS,new Integer(this.nonRepeaters));
			for(Enumeration enu =  propertylisteners.elements();enu.hasMoreElements();)
			{
							SnmpPropertyListener spl = (SnmpPropertyListener)enu.nextElement();
							spl.snmpPropertyChanged(spce);
			}
		}
	}
	public int getSnmpVersion()
	{
		return version;
	}
	public void setSnmpVersion(int version)
	{
		if(this.version != version)
		{
			this.version = version;
			SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.VERSION,new Integer(this.version));
			for(Enumeration enu =  propertylisteners.elements();enu.hasMoreElements();)
			{
							SnmpPropertyListener spl = (SnmpPropertyListener)enu.nextElement();
							spl.snmpPropertyChanged(spce);
			}
		}
	}
	public String getErrorString()
	{
		return error;
	}
	public int getErrorCode()
	{
		return errorCode;
	}
	/** The error index of the last response that reported an error (1-based; 0 if none said). */
	public int getErrorIndex()
	{
		return errorIndex;
	}

	public boolean getAttemptPartial()
	{
		return attemptPartialData;
	}

	public void setAttemptPartial(boolean attempt)
	{
		attemptPartialData = attempt;
	}

	public boolean getAttemptComplete()
	{
		return attemptCompleteData;
	}

	public void setAttemptComplete(boolean attempt)
	{
		attemptCompleteData = attempt;
	}

	public int getVarBindCount()
	{
		return varbinds_per_request;
	}

	public void setVarBindCount(int varbinds)
	{
		varbinds_per_request = varbinds;
	}
	/**
	 * Enables your applications to handle timeout events. If timeout events should be sent to the application, then this boolean variable is set to true. Else if set to false, these events are not sent to the application.
	 */
	public boolean getSendTimeoutEvents()
	{
		return sendTimeoutEvents;
	}
	/**
	 * Enables your applications to handle timeout events. If timeout events should be sent to the application, then this boolean variable is set to true. Else if set to false, these events are not sent to the application.
	 */
	public void setSendTimeoutEvents(boolean send)
	{
		sendTimeoutEvents = send;
	}

	public void addSnmpPropertyListener(SnmpPropertyListener listener)
	{
		propertylisteners.addElement(listener);
	}

	public void removeSnmpPropertyListener(SnmpPropertyListener listener)
	{
		propertylisteners.removeElement(listener);
	}

	public void addResultListener(ResultListener listener)
	{
	listeners.addElement(listener);
	}

	public void removeResultListener(ResultListener listener)
	{
	listeners.removeElement(listener);
	}

	public MibOperations getMibOperations()
	{
		return mibOps;
	}
	protected void genTimeoutEvent(SnmpPDU rpdu)
	{
		super.genTimeoutEvent(rpdu);
	}
	protected void genEvent(SnmpPDU rpdu)
	{
		super.genEvent(rpdu);
	}
	public String[][] snmpGetAllList()
	{
		SnmpVarBind[][] varBinds = snmpGetAllVariableBindings();
		if(varBinds == null)
			return null;
		String[][] varlist =new String[varBinds.length][varBinds[0].length];
		SnmpVar var;
		for( int j = 0 ; j < varBinds.length; j++)
		{
			if(varBinds[j] == null)
				continue;
			// Each row is reallocated to its own length, so rows can differ in width from the
			// first.
			varlist[j] = new String[varBinds[j].length];
			for(int i = 0; i < varBinds[j].length ; i++)
			{
				if(varBinds[j][i] == null)
					continue;
				var = varBinds[j][i].getVariable();
					varlist[j][i] = mibOps.toString(var,varBinds[j][i].getObjectID());
			}
		}
		return varlist;
	}
	public SnmpVar[][] snmpGetAllVariables()
	{
		SnmpVarBind[][] varBinds = snmpGetAllVariableBindings();
		if(varBinds == null)
			return null;
		SnmpVar[][] vars =new SnmpVar[varBinds.length][varBinds[0].length];

		for( int j = 0 ; j < varBinds.length; j++)
		{
			if(varBinds[j] == null)
				continue;
			vars[j] = new SnmpVar[varBinds[j].length];
			for(int i = 0; i < varBinds[j].length ; i++)
			{
				if(varBinds[j][i] == null)
					vars[j][i] = null;
				else
					vars[j][i] = varBinds[j][i].getVariable();
			}
		}
		return vars;
	}
	/**
	 * Walks the table with repeated GETNEXT calls on the bean's own oidList. Each call rewrites
	 * oidList, and that is what moves the walk forward. The walk stops on a failed call, when
	 * oidList[0] leaves the subtree recorded before the first call, or after MAX_NUM_ROWS calls.
	 * Only the first column is tested against its subtree.
	 */
	public SnmpVarBind[][] snmpGetAllVariableBindings()
	{
		if(oidList == null || oidList.length <= 0)
		{
			errorCode = 21;
			error = ErrorMessages.getErrorString(errorCode);
			return null;
		}
		int i=0;
		int[] initOIDArray = (int[])oidList[0].toValue();
		SnmpVarBind[][] varBinds = null;
		Vector v = new Vector();
		SnmpVarBind[] arr;
		// The post-increment runs the body exactly MAX_NUM_ROWS times at most; with MAX_NUM_ROWS =
		// 3 that is three GETNEXT calls.
		while(i++ < MAX_NUM_ROWS)
		{
			arr = snmpGetNextVariableBindings();
			// The row that steps out of the subtree is dropped, but oidList has already moved past
			// it, so afterwards oidList points beyond the table.
			if( arr == null || !isInSubTree(initOIDArray,oidList[0]))
				break;
			v.addElement(arr);
		}
		if(v.size() == 0)
			return null;
		varBinds =new SnmpVarBind[v.size()][];
		for(i=0; i<v.size(); i++) 
			varBinds[i] = (SnmpVarBind[]) v.elementAt(i);

		return varBinds;
	}
	public String[][] snmpGetBulkList()
	{
		SnmpVarBind[][] varBinds = snmpGetBulkVariableBindings();
		if(varBinds == null)
			return null;
		String[][] varlist =new String[varBinds.length][varBinds[0].length];
		SnmpVar var;
		for( int j = 0 ; j < varBinds.length; j++)
		{
			if(varBinds[j] == null)
				continue;
			varlist[j] = new String[varBinds[j].length];
			for(int i = 0; i < varBinds[j].length ; i++)
			{
			
				if(varBinds[j][i] == null)
				{
					// Missing cells become a single space here, whereas snmpGetAllList leaves them
					// null.
					varlist[j][i] = new String(" ");
					continue;
				}
				var = varBinds[j][i].getVariable();

				varlist[j][i] = mibOps.toString(var,varBinds[j][i].getObjectID());
			}
		}
		return varlist;
	}
	public SnmpVar[][] snmpGetBulkVariables()
	{
		SnmpVarBind[][] varBinds = snmpGetBulkVariableBindings();
		if(varBinds == null)
			return null;
		SnmpVar[][] vars =new SnmpVar[varBinds.length][varBinds[0].length];

		for( int j = 0 ; j < varBinds.length; j++)
		{
			if(varBinds[j] == null)
					continue;
			vars[j] = new SnmpVar[varBinds[j].length];
			for(int i = 0; i < varBinds[j].length ; i++)
			{
				if(varBinds[j][i] == null)
					vars[j][i] = null;
				else
      				vars[j][i] = varBinds[j][i].getVariable();
			}
		}
		return vars;
	}
	/**
	 * Sends one GETBULK for the whole oidList and splits the flat reply into one array per
	 * requested OID. The first nonRepeaters varbinds belong one each to the first nonRepeaters
	 * OIDs. The rest arrive row by row, one varbind per repeating OID in each row. Error 25 is set
	 * when nonRepeaters exceeds the OID count, and that check runs before the null and empty
	 * check.
	 */
	public SnmpVarBind[][] snmpGetBulkVariableBindings()
	{
		if(oidList != null && oidList.length < nonRepeaters)
		{
			errorCode = 25;
			error = ErrorMessages.getErrorString(errorCode);
			return null;
		}
		if(oidList == null || oidList.length <= 0)
		{
                        errorCode = 21;
                        error = ErrorMessages.getErrorString(errorCode);
                        return null;
                }


		SnmpPDU rpdu = this.getSNMPResponse(SNMPGETBULK);

		if(rpdu == null)
			return null;

		if(rpdu.getVariableBindings().size() <= 0)
			{
				errorCode = 24;
				error = ErrorMessages.getErrorString(errorCode);
				return null;
			}

		Vector retVec = rpdu.getVariableBindings();

		genEvent(rpdu);
		int a = 0;
		int vecIndex = 0;
		// Worked example: with 5 OIDs, nonRepeaters 2 and 11 varbinds returned, noofUnique is 9,
		// noofRep is 3 and the loop below gives a = 3 rows. With 10 varbinds, noofUnique is 8 and
		// a is still 3, so the last row comes up one short.
		int noofUnique = retVec.size() - nonRepeaters;
		int noofRep= oidList.length - nonRepeaters;

		// number of rows returned for each repeating OID, rounded up
		for ( ;a*noofRep<noofUnique;a++);

		SnmpVarBind[][] varBinds = new SnmpVarBind[oidList.length][];

		// Each non-repeater array gets a slots, or 1 when a is 0, but only slot 0 is filled; the
		// remaining slots stay null.
		for (int index=0; index < nonRepeaters; index++)
		{
				varBinds[index] = new SnmpVarBind[a==0?1:a];
				varBinds[index][0]=(SnmpVarBind)retVec.elementAt(vecIndex++);
				oidList[index]=varBinds[index][0].getObjectID();
		}

		for (int index=nonRepeaters; index < oidList.length; index++)
		{
		 varBinds[index]=new SnmpVarBind[a];
		}

		// the repeating varbinds come row by row, one per repeating OID
		for (int reps=0; reps<a; reps++)
		{
				for (int index=nonRepeaters; index < oidList.length; index++)
				{
						// A short reply ends the fill here. Later cells stay null and the
						// repeating OIDs in oidList are not advanced. In the 10-varbind example,
						// the cell for OID 4 in row 2 is left null.
						if (vecIndex >= retVec.size())
						{	
								 return varBinds;
						}
						((varBinds[index])[reps]) = (SnmpVarBind)retVec.elementAt(vecIndex++);
				}
		}

		// Each repeating OID is moved to the last OID returned for it, so the next bulk call
		// continues from there. Non-repeaters were already moved above.
		if (a > 0)
				for (int index=nonRepeaters; index<oidList.length; index++)
		 				oidList[index] = ((varBinds[index])[a-1]).getObjectID();

		return varBinds;
	}

	public static boolean isInSubTree(SnmpOID subTree, SnmpOID oid)
	{
			return isInSubTree((int[])subTree.toValue(),oid);
	}

	/**
	 * A prefix test: an OID equal to the subtree counts as inside, and a shorter one does not. For
	 * example, 1.3.6.1.2.1.2 contains 1.3.6.1.2.1.2.2.1.1.1 but not 1.3.6.1.2.1.3.1.
	 */
	static boolean isInSubTree(int[] subTree, SnmpOID oid)
	{


		int[] tempArray = (int[])oid.toValue();
		if (tempArray==null)
			return false;
		if (tempArray.length < subTree.length)
			return false;
		for (int i=0; i<subTree.length; i++)
		{
			if (tempArray[i] != subTree[i])
				return false;
		}
		return true;
	}
	public String getSecurityLevel()
	{
		// The level byte is returned as a decimal string.
		return Byte.toString(securityLevel);
	}
	public void setSecurityLevel(byte securityLevel)
	{
			this.securityLevel = securityLevel;
	}
	public boolean isSerialize()
	{
			return serialize;
	}
		
	/**
	 * The old value of the event names the command and the new value is a Hashtable of string
	 * fields. Integer.parseInt throws NumberFormatException on a missing or non-numeric field.
	 */
	public void vetoableChange(PropertyChangeEvent pce)
	{
			String name = (String)pce.getOldValue();
			Hashtable target = (Hashtable)pce.getNewValue();
			if (name.equals("OLD INSTANCE"))
			{

				 String host= (String ) target.get("HOST");
            			// In "OLD INSTANCE", an empty string or -999 means the field is left as it
            			// is.
            			if (!host.equals(""))
				{
             					setTargetHost(host);
				}

				 int port= Integer.parseInt((String )target.get("PORT"));
            			if (port!=-999)
				{
             					setTargetPort(port);
				}

				int retries= Integer.parseInt((String )target.get("RETRIES"));
            			if (retries!=-999)
				{
            					setRetries(retries);
				}
				 
				int timeout=  Integer.parseInt((String ) target.get("TIMEOUT"));
           			if (timeout!=-999)
				{
              					setTimeout(timeout);
				}
				 
				int version= Integer.parseInt((String )target.get("VERSION"));
            			if (version!=-999)
				{
        					setSnmpVersion(version);
				}
				 
				// Credentials are applied only for version 3, and create_v3_tables runs after all
				// of them are set.
				if (Integer.parseInt((String )target.get("VERSION"))==3)
				{
					String host1= (String ) target.get("USERNAME");
            					if (!host1.equals(""))
					{
                					setPrincipal(host1);
					}

					int authProt= Integer.parseInt((String )target.get("AUTHPROT"));
            					if (authProt!=-999)
					{
                					setAuthProtocol(authProt);
					}
					host1= (String ) target.get("AUTHPASS");
            					if (!host1.equals(""))
					{
                					setAuthPassword(host1);
					}
					host1= (String ) target.get("PRIVPASS");
            					if (!host1.equals(""))
					{
                					setPrivPassword(host1);
					}
                    			create_v3_tables();
				}
			}
			else if (name.startsWith("SELECT INSTANCE"))
			{
                  			// Here there are no sentinels: the version is always applied, and the
                  			// v3 fields are copied as given.
                  			setSnmpVersion(Integer.parseInt((String )target.get("VERSION")));
                   			if (getSnmpVersion()==3)
					{
        					setTargetHost((String) target.get("HOST"));
        					setTargetPort(Integer.parseInt((String) target.get("PORT")));
        					setPrincipal((String ) target.get("USERNAME"));
        					setAuthProtocol(Integer.parseInt((String )target.get("AUTHPROT")));
        					setAuthPassword((String) target.get("AUTHPASS"));
        					setPrivPassword((String) target.get("PRIVPASS"));
		    			 	create_v3_tables();
					}
			}

		}

	public boolean serialize = true;

	public void setMaxNumRows(int maxRows)
	{
		MAX_NUM_ROWS = maxRows;
	}

	public int getMaxNumRows()
	{
		return MAX_NUM_ROWS;
	}

}
