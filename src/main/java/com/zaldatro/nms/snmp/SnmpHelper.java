/*
 * Wraps one SnmpTarget, set up once by the constructor, to read values, walk table columns, write
 * values and test reachability on a single agent. Every call first sets the target's OID or OID
 * list and then sends its request, so each call overwrites what the previous one set. Results come
 * back as MibParameter objects holding an OID, its value as text and its raw bytes. Failures print
 * the target's error details through Debug and return null or false rather than partial results.
 */
package com.zaldatro.nms.snmp;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.SnmpNull;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.setup.Debug;

import java.util.ArrayList;
import java.util.Arrays;

public class SnmpHelper {
	
	private final SnmpTarget snmpTarget = new SnmpTarget();
	
	/**
	 * comGet becomes the read community and comSet the write community; timeout is handed to
	 * SnmpTarget in whatever unit it uses.
	 */
	public SnmpHelper(String ip, int port, int snmpVersion, String comGet, String comSet, int timeout) {
		snmpTarget.setTargetHost(ip);
		snmpTarget.setTargetPort(port);
		snmpTarget.setSnmpVersion(snmpVersion);
		snmpTarget.setCommunity(comGet);
		snmpTarget.setWriteCommunity(comSet);
		snmpTarget.setTimeout(timeout);
	}
	
	public void setTimeout(int timeout) {
		snmpTarget.setTimeout(timeout);
	}
	
	public MibParameter[] getOids(String[] oids) {
		return getOids(oids, true);
	}
	
	/**
	 * With multiBinding false, each OID gets its own GET and the first failure aborts the whole
	 * call; with true, one GET carries all OIDs. A varbind whose value is SnmpNull still yields a
	 * MibParameter, with null value and bytes.
	 */
	public MibParameter[] getOids(String[] oids, boolean multiBinding) 
	{
		SnmpVarBind[] varbinds = null;
		
		if (multiBinding == false) {
			ArrayList<SnmpVarBind> ls = new ArrayList<SnmpVarBind>();
			for (String oid : oids) {
				snmpTarget.setObjectID(oid);
				SnmpVarBind vb = snmpTarget.snmpGetVariableBinding();
				if (vb == null) {
					final int code = snmpTarget.getErrorCode();
					final String error = snmpTarget.getErrorString();
					Debug.print(String.format("Get OIDs failed. oid:%s, code:%s, error:%s", oid, code, error));
					return null;
				}
				ls.add(vb);
			}
			varbinds = (SnmpVarBind[]) ls.toArray(new SnmpVarBind[0]);
		}
		else {
			snmpTarget.setObjectIDList(oids);
			varbinds = snmpTarget.snmpGetVariableBindings();
			if (varbinds == null) {
				final int code = snmpTarget.getErrorCode();
				final String error = snmpTarget.getErrorString();
				final int index = snmpTarget.getErrorIndex();
				// The error index counts from 1, and 0 names no varbind; an index of 2 therefore
				// maps to the second OID through getObjectID(1).
				final String oid = (index == 0) ? null : snmpTarget.getObjectID(index - 1);
				Debug.print(String.format("Get OIDs failed. oid:%s, code:%s, error:%s", oid, code, error));
				return null;
			}
		}
		
		ArrayList<MibParameter> ls = new ArrayList<MibParameter>();
		for (SnmpVarBind vb : varbinds) {
			final String oid = vb.getObjectID().toString();
			String value = null;
			byte[] bytes = null;
			if (!(vb.getVariable() instanceof SnmpNull)) {
				value = vb.getVariable().toString();
				bytes = vb.getVariable().toBytes();
			}
			ls.add(new MibParameter(oid, value, bytes));
		}
		return (MibParameter[]) ls.toArray(new MibParameter[0]);
	}
	
	/**
	 * Walks every column with rounds of GETNEXT until all columns have ended. Each round sends the
	 * last OID received for each column still active: for columns A and B where B ends first, the
	 * next round sends only A's OID. Any failed round returns null, discarding rows already
	 * gathered.
	 */
	public MibParameter[] getTable(String[] columns, boolean multiBinding) 
	{
		ArrayList<MibParameter> lsParameters = new ArrayList<MibParameter>();
		ArrayList<String> lsRoots = new ArrayList<String>(Arrays.asList(columns));
		ArrayList<String> lsOids = new ArrayList<String>(Arrays.asList(columns));
		
		while (!lsOids.isEmpty()) {
			final String[] roots = lsRoots.toArray(new String[0]);
			final String[] sent = lsOids.toArray(new String[0]);
			lsRoots.clear();
			
			snmpTarget.setObjectIDList(sent);
			SnmpVarBind[] varbinds = null;
			if (multiBinding) {
				varbinds = snmpTarget.snmpGetNextVariableBindings();
			}
			else {
				// Each single GETNEXT replaces the OID list set on the target just above.
				varbinds = this.snmpGetNextVariableBindingsBySingleVariable(lsOids.toArray(new String[0]));
			}

			if (varbinds == null) {
				Debug.print("Get table failed. ErrorCode:"+snmpTarget.getErrorCode()+", ErrorIndex:"+snmpTarget.getErrorIndex()+", ErrorString:"+snmpTarget.getErrorString());
				return null;
			}
			
			// Rebuilt from this round's replies alongside lsRoots, so position i in both lists
			// always refers to the same column.
			lsOids.clear();
			for (int i=0; i<varbinds.length; i++) {
				final String root = (String)roots[i];
				final String oid = varbinds[i].getObjectID().toString();
			
				// A returned OID outside its column root means the walk has left that column, and
				// the OID sent coming back (a v2c endOfMibView) means the view has ended, so the
				// column is dropped from the next round. Roots and returned varbinds stay
				// paired by position, which needs the agent to answer in request order.
				if (oid.startsWith(root+".") && !oid.equals(sent[i])) {
					String value = varbinds[i].getVariable().toString();
					byte[] bytes = varbinds[i].getVariable().toBytes();
					lsRoots.add(root);
					lsOids.add(oid);
					lsParameters.add(new MibParameter(oid, value, bytes));
				}
			}
		}
		
		return (MibParameter[]) lsParameters.toArray(new MibParameter[0]);
	}
	/**
	 * Sends one GETNEXT per OID in order, so results line up with the input by position; any
	 * failure returns null and drops the replies already received.
	 */
	private SnmpVarBind[] snmpGetNextVariableBindingsBySingleVariable(String[] oids) {
		ArrayList<SnmpVarBind> ls = new ArrayList<SnmpVarBind>();
		for (String oid : oids) {
			snmpTarget.setObjectID(oid);
			SnmpVarBind vb = snmpTarget.snmpGetNextVariableBinding();
			if (vb == null) {
				return null;
			}
			ls.add(vb);
		}
		return (SnmpVarBind[]) ls.toArray(new SnmpVarBind[0]);
	}
	
	/**
	 * Reads up to count rows. If index is given, one GET first fetches that exact row in every
	 * column, then GETNEXT rounds continue from it; with index null the walk starts at the column
	 * roots. Each round adds one to num, and walking stops once count is reached or every column
	 * has ended.
	 */
	public MibParameter[] getTable(String[] columns, String index, int count) 
	{
		ArrayList<MibParameter> lsParameters = new ArrayList<MibParameter>();
		ArrayList<String> lsRoots = new ArrayList<String>(Arrays.asList(columns));
		ArrayList<String> lsOids = new ArrayList<String>();
		for (String column : columns) {
			lsOids.add(column + ((index == null) ? "" : ("."+index)));
		}	
		
		int num = 0;
		
		if (index != null) {
			//
			// Get table data by index
			//
			snmpTarget.setObjectIDList(lsOids.toArray(new String[0]));
			SnmpVarBind[] varbinds = snmpTarget.snmpGetVariableBindings();
			if (varbinds != null) {
				for (SnmpVarBind vb : varbinds) {
					if (vb.getVariable() instanceof SnmpNull) {
						continue;
					}
					final String oid = vb.getObjectID().toString();
					final String value = vb.getVariable().toString();
					final byte[] bytes = vb.getVariable().toBytes();
					lsParameters.add(new MibParameter(oid, value, bytes));
				}
				if (lsParameters.size() != 0) {
					num++;
				}
			}
			else {
				// Only error code -22 aborts the call; any other failed GET is ignored and the
				// walk goes on from the given index.
				if (snmpTarget.getErrorCode() == -22) {
					Debug.print("Get table failed. ErrorCode:"+snmpTarget.getErrorCode()+", ErrorIndex:"+snmpTarget.getErrorIndex()+", ErrorString:"+snmpTarget.getErrorString());
					return null;
				}
			}
		}

		while (!lsOids.isEmpty() && (num < count)) {
			final String[] roots = lsRoots.toArray(new String[0]);
			final String[] sent = lsOids.toArray(new String[0]);
			lsRoots.clear();
			
			snmpTarget.setObjectIDList(sent);
			lsOids.clear();
			SnmpVarBind[] varbinds = snmpTarget.snmpGetNextVariableBindings();
			if (varbinds == null) {
				Debug.print("Get table failed. ErrorCode:"+snmpTarget.getErrorCode()+", ErrorIndex:"+snmpTarget.getErrorIndex()+", ErrorString:"+snmpTarget.getErrorString());
				return null;
			}

			for (int i=0; i<varbinds.length; i++) {
				final String root = roots[i];
				final String oid = varbinds[i].getObjectID().toString();
				
				// The OID sent coming back (a v2c endOfMibView) ends the column, as leaving it does.
				if (oid.startsWith(root+".") && !oid.equals(sent[i])) {
					final String value = varbinds[i].getVariable().toString();
					final byte[] bytes = varbinds[i].getVariable().toBytes();
					
					lsRoots.add(root);
					lsOids.add(oid);
					lsParameters.add(new MibParameter(oid, value, bytes));
				}
			}
			// A round counts as one row even when some columns returned nothing in it.
			num++;
		}
		
		return (MibParameter[]) lsParameters.toArray(new MibParameter[0]);
	}
	
	public boolean setMibOids(MibParameter[] parameters) {
		return setMibOids(parameters, true);
	}
	
	/**
	 * Builds one SnmpVar per parameter, then sets them all in one request or one at a time. In the
	 * one-at-a-time path a failure stops at that OID, and the OIDs before it have already been
	 * written. Any exception, such as an unparsable value, is printed and gives false.
	 */
	@SuppressWarnings("unchecked")
	public boolean setMibOids(MibParameter[] parameters, boolean multiBinding) {
		try {
			ArrayList lsOids = new ArrayList();
			ArrayList lsValues = new ArrayList();
			
			for (MibParameter param : parameters) {
				lsOids.add(param.oid);
				
				// With empty bytes, the value text is converted using param.type. Otherwise the
				// bytes are sent as an OCTET STRING (type 4), written as quoted colon-separated
				// hex: bytes 0x0A and 0xFF give '0a:ff'.
				if (param.bytes.length == 0) {
					lsValues.add(SnmpVar.createVariable(param.value, (byte)param.type));
				}
				else {
					String txt = "";
					// A single byte gets a leading colon, so 0x05 becomes ':05' before quoting.
					if (param.bytes.length == 1) {
						txt += ":" + String.format("%02x", param.bytes[0]);
					}
					else {
						for (int i=0; i<param.bytes.length; i++)
							txt += (i==0 ? "" : ":") + String.format("%02x", param.bytes[i]);
					}
					txt = "'" + txt + "'";
					lsValues.add(SnmpVar.createVariable(txt, (byte)4));
				}
			}
			
			if (multiBinding) {
				snmpTarget.setObjectIDList((String[])lsOids.toArray(new String[0]));
				SnmpVar[] varbinds = snmpTarget.snmpSetVariables((SnmpVar[])lsValues.toArray(new SnmpVar[0]));
				if (varbinds == null) {
					final int code = snmpTarget.getErrorCode();
					final String error = snmpTarget.getErrorString();
					final int index = snmpTarget.getErrorIndex();
					final String oid = (index == 0) ? null : snmpTarget.getObjectID(index - 1);
					// This index is valid in parameters because lsOids was filled in the same
					// order.
					final String value = (index == 0) ? null : parameters[index-1].value;
					Debug.print(String.format("Set OIDs failed. oid:%s, value:%s, code:%s, error:%s", oid, value, code, error));
					return false;
				}
			}
			else {
				for (int i=0; i<lsOids.size(); i++) {
					final String oid = (String)lsOids.get(i);
					SnmpVar variable = (SnmpVar) lsValues.get(i);
					final String value = (String)parameters[i].value;
					
					snmpTarget.setObjectID(oid);
					SnmpVar v = snmpTarget.snmpSetVariable(variable);
					if (v == null) {
						final int code = snmpTarget.getErrorCode();
						final String error = snmpTarget.getErrorString();
						Debug.print(String.format("Set Oids failed. oid:%s, value:%s, code:%s, error:%s", oid, value, code, error));
						return false;
					}
				}
			}
			
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public boolean setMibOid(MibParameter parameter) 
	{
		return setMibOids(new MibParameter[]{parameter});
	}
	
	/**
	 * Sends a GET for sysUpTime.0; any non-null reply counts as connected, whatever its value.
	 */
	public boolean checkConnection()
	{
		snmpTarget.setObjectID(".1.3.6.1.2.1.1.3.0");
		String result = snmpTarget.snmpGet();
		if (result == null)
			return false;
		return true;
	}
	
}
