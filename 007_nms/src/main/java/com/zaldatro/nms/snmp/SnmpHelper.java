/*
 * Wraps one SnmpTarget, set up once with host, port, version, communities and timeout, and sends
 * get, get-next walks and set requests through it. Each request method first loads its oid list
 * into the shared target and then sends, so every call replaces the previous call's oid list.
 * Failures come back as null from reads or false from writes, after the target's error code, index
 * and string are printed through Debug. Results are MibParameter objects holding the oid, the
 * value's string form and its raw bytes.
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
	/**
	 * The one target that every request uses. Each call loads a new oid list into it.
	 */
	private final SnmpTarget snmpTarget = new SnmpTarget();
	
	/**
	 * The timeout given here applies to all later requests until setTimeout changes it.
	 */
	public SnmpHelper(String ip, int port, int version, String community, String writeCommunity, int timeout) {
		snmpTarget.setTargetHost(ip);
		snmpTarget.setTargetPort(port);
		
		snmpTarget.setSnmpVersion(version);
		snmpTarget.setCommunity(community);
		snmpTarget.setWriteCommunity(writeCommunity);
		snmpTarget.setTimeout(timeout);
	}
	
	public void setTimeout(int timeout) {
		snmpTarget.setTimeout(timeout);
	}
	
	/**
	 * Gets the exact values of the given oids.
	 * 
	 * @param oids { oid-1, oid-2, ... }
	 * @return parameters, or null if the request failed
	 */
	public MibParameter[] getOids(String[] oids) {
		snmpTarget.setObjectIDList(oids);
		SnmpVarBind[] varbinds = snmpTarget.snmpGetVariableBindings();
		// A null result means the whole get failed. The error details are read from the target
		// right away, before another request can replace them.
		if (varbinds == null) {
			Debug.print("Get oid failed. "
					+ "ErrorCode:" + snmpTarget.getErrorCode() 
					+ ", ErrorIndex:" + snmpTarget.getErrorIndex() 
					+ ", ErrorString:" + snmpTarget.getErrorString());
			return null;
		}
		
		ArrayList<MibParameter> ls = new ArrayList<MibParameter>();
		for (SnmpVarBind vb : varbinds) {
			String oid = vb.getObjectID().toString();
			String value = null;
			byte[] bytes = null;
			// A SnmpNull variable yields a MibParameter with null value and null bytes, so callers
			// must test for null rather than for an empty value.
			if (!(vb.getVariable() instanceof SnmpNull)) {
				value = vb.getVariable().toString();
				bytes = vb.getVariable().toBytes();
			}
			ls.add(new MibParameter(oid, value, bytes));
		}
		
		return ls.toArray(new MibParameter[0]);
	}
	
	/**
	 * Walks each column with repeated get-next requests, sending all still-active columns in one
	 * request per round, until every column has left its subtree. Binding i of a response answers
	 * request oid i, so roots[i] names its column, and lsRoots and lsOids are refilled in step to
	 * keep that pairing. Example: columns {A, B}, where A has rows 1 and 2 and B has row 1. Round
	 * one returns A.1 and B.1, round two returns A.2 and an oid past B, and round three ends A.
	 */
	public MibParameter[] getTable(String[] columns) {
		ArrayList<MibParameter> lsParameters = new ArrayList<MibParameter>();
		ArrayList<String> lsRoots = new ArrayList<String>(Arrays.asList(columns));
		ArrayList<String> lsOids = new ArrayList<String>(Arrays.asList(columns));
		while (!lsOids.isEmpty()) {
			// Takes a copy of this round's roots before lsRoots is cleared, because the loop below
			// refills lsRoots for the next round.
			String[] roots = lsRoots.toArray(new String[0]);
			
			// clear roots and oids
			lsRoots.clear();
			snmpTarget.setObjectIDList(lsOids.toArray(new String[0]));
			lsOids.clear();
			
			SnmpVarBind[] varbinds = snmpTarget.snmpGetNextVariableBindings();
			if (varbinds == null) {
				Debug.print("Get table failed. "
						+ "ErrorCode:" + snmpTarget.getErrorCode() 
						+ ", ErrorIndex:" + snmpTarget.getErrorIndex() 
						+ ", ErrorString:" + snmpTarget.getErrorString());
				// A failed round drops every row already collected and returns null.
				return null;
			}
			for (int i = 0; i < varbinds.length; i++) {
				String root = roots[i];
				String oid = varbinds[i].getObjectID().toString();
				// The added "." keeps a sibling column from matching. Without it, root 1.2.1 would
				// accept 1.2.10.1.
				if (oid.startsWith(root + ".")) {
					String value = varbinds[i].getVariable().toString();
					byte[] bytes = varbinds[i].getVariable().toBytes();
					lsRoots.add(root);
					lsOids.add(oid);
					lsParameters.add(new MibParameter(oid, value, bytes));
				}
			}
		}
		
		return lsParameters.toArray(new MibParameter[0]);
	}
	
	/**
	 * <p>index (possible &quot;null&quot;) means the start index. All rows follow its sub-index will be returned.
	 * <br/>eg. For table with 
	 * oid<sub>1</sub>.min-row-index-1,.min-row-index-2 ...,
	 * oid<sub>2</sub>.min-row-index-1, ...,
	 * oid<sub>row</sub>.min-row-index-1, ...,
	 * <p>By <b>index</b> and {@code count} you can get
	 * <table border="1">
	 * 		<caption>Table snmpgettable(column[], index, count)</caption>
	 * 		<tr><td>oid</td><td>sub-index</td></tr>
	 * 		<tr><td>1</td><td>index, index + 1, index + 2, ..., index + count - 1</td></tr>
	 * 		<tr><td>...</td><td>...</td></tr>
	 * 		<tr><td>row</td><td>index, index + 1, index + 2, ..., index + count - 1</td></tr>
	 * </table>
	 * 
	 * @param columns
	 * @param index
	 * @param countLimit limit the time of snmp get 
	 * @return the whole table contains the column item
	 */
	public MibParameter[] getTable(String[] columns, String index, int countLimit) {
		// With an index, each walk starts at column.index, so get-next returns only the rows after
		// it, and the row at index itself is fetched by the plain get below. lsRoots still holds
		// the bare columns, so the prefix test stays bound to each column's subtree.
		ArrayList<MibParameter> lsParameters = new ArrayList<MibParameter>();
		ArrayList<String> lsRoots = new ArrayList<String>(Arrays.asList(columns));
		ArrayList<String> lsOids = new ArrayList<String>();
		for (String column : columns) {
			lsOids.add(column + (index == null ? "" : ("." + index)));
		}
		
		// Counts requests toward countLimit. The first get counts once if it returned any non-null
		// value, and each get-next round counts once. Example: countLimit 3 with an index gives
		// one get and at most two rounds. A countLimit of zero or less skips the walk.
		int count = 0;
		if (index != null) {
			snmpTarget.setObjectIDList(lsOids.toArray(new String[0]));
			SnmpVarBind[] varbinds = snmpTarget.snmpGetVariableBindings();
			if (varbinds != null) {
				for (SnmpVarBind vb : varbinds) {
					if (!(vb.getVariable() instanceof SnmpNull)) {
						String oid = vb.getObjectID().toString();
						String value = vb.getVariable().toString();
						byte[] bytes = vb.getVariable().toBytes();
						lsParameters.add(new MibParameter(oid, value, bytes));
					}
				}
				if (lsParameters.size() != 0) {
					count++;
				}
			} else if (snmpTarget.getErrorCode() == -22) {
				Debug.print("Get table failed. "
						+ "ErrorCode:" + snmpTarget.getErrorCode() 
						+ ", ErrorIndex:" + snmpTarget.getErrorIndex() 
						+ ", ErrorString:" + snmpTarget.getErrorString());
				return null;
			}
		}
		
		while (!lsOids.isEmpty() && count < countLimit) {
			String[] roots = lsRoots.toArray(new String[0]);
			
			// clear roots and oids
			lsRoots.clear();
			snmpTarget.setObjectIDList(lsOids.toArray(new String[0]));
			lsOids.clear();
			
			SnmpVarBind[] varBinds = snmpTarget.snmpGetNextVariableBindings();
			if (varBinds == null) {
				Debug.print("Get table failed. "
						+ "ErrorCode:" + snmpTarget.getErrorCode() 
						+ ", ErrorIndex:" + snmpTarget.getErrorIndex() 
						+ ", ErrorString:" + snmpTarget.getErrorString());
				return null;
			}
			for (int i = 0; i < varBinds.length; i++) {
				String root = roots[i];
				String oid = varBinds[i].getObjectID().toString();
				if (oid.startsWith(root + ".")) {
					String value = varBinds[i].getVariable().toString();
					byte[] bytes = varBinds[i].getVariable().toBytes();
					lsRoots.add(root);
					lsOids.add(oid);
					lsParameters.add(new MibParameter(oid, value, bytes));
				}
			}
			count++;
		}
		
		return lsParameters.toArray(new MibParameter[0]);
	}
	
	
	public boolean setMibOids(MibParameter[] parameters) {
		try {
			ArrayList<String> lsOids = new ArrayList<String>();
			ArrayList<SnmpVar> lsValues = new ArrayList<SnmpVar>();
			for (MibParameter param : parameters) {
				lsOids.add(param.oid);
				// Values without bytes are built from their string and their own type tag. Values
				// with bytes are always sent as an octet string of two-digit hex joined by colons,
				// so {0x0a, 0xff} becomes '0a:ff'. A single byte gets a leading colon, so {0x0a}
				// becomes ':0a'.
				if (param.bytes.length == 0){
					lsValues.add(SnmpVar.createVariable(param.value, (byte) param.type));
				} else {
					String txt = "";
					if(param.bytes.length != 1){
						for (int i = 0; i < param.bytes.length; i++) {
							txt += (i == 0 ? "" : ":") + String.format("%02x", param.bytes[i]);
						}
					}else{
						txt += ":" + String.format("%02x", param.bytes[0]);
					}
					txt = "'" + txt + "'";// quoted hex form of the octet string
					lsValues.add(SnmpVar.createVariable(txt, (byte) 4));
				}
			}
			
			snmpTarget.setObjectIDList(lsOids.toArray(new String[0]));
			SnmpVarBind[] varbinds = snmpTarget.snmpSetVariables(lsValues.toArray(new SnmpVar[0]));
			if (varbinds == null) {
				Debug.print("Set oid failed. "
						+ "ErrorCode:" + snmpTarget.getErrorCode() 
						+ ", ErrorIndex:" + snmpTarget.getErrorIndex() 
						+ ", ErrorString:" + snmpTarget.getErrorString());
				// The error index is 1-based into the request's oid list, and 0 names no binding.
				// This check keeps get(index - 1) inside both lists before the failing oid and
				// value are printed.
				if (snmpTarget.getErrorIndex() != 0 && snmpTarget.getErrorIndex() <= lsOids.size()) {
					String oid = lsOids.get(snmpTarget.getErrorIndex() - 1);
					String value = lsValues.get(snmpTarget.getErrorIndex() - 1).toTagString();
					Debug.print("\t" + "Error oid:" + oid + ", value:" + value);
				}
				return false;
			}
			
			return true;
		} catch (Exception e) {
			// Any exception while the values are built or sent is printed and returned as false
			// rather than thrown.
			e.printStackTrace();
			return false;
		}
	}
	
	public boolean setMibOid(MibParameter parameter) {
		return setMibOids(new MibParameter[] {parameter});
	}
	
	public boolean checkConnection() {
		// A reply to a get of this one fixed oid counts as a working connection, and the value
		// itself is ignored.
		snmpTarget.setObjectID(".1.3.6.1.2.1.1.3.0");
		SnmpVarBind varBind = snmpTarget.snmpGet();
		if (varBind == null) {
			return false;
		} else {
			return true;
		}
	}
}
