/*
 * Reads and writes MIB values on one SNMP agent through a single SnmpTarget bean. init must
 * succeed first: it loads the agent's host, port, version, communities, repetition count and the
 * polling driver's timeout into the target, which the requests then use. getMibValues reads listed
 * OIDs, getAllMibValues walks a subtree and getMibTableValues walks table rows, the latter two
 * taking a v1 path without GETBULK and a GETBULK path otherwise; results pass through toMibValue
 * into MibParameter oid/value pairs. setMibValues writes pairs back, and static helpers convert
 * between 64-bit masks and text such as "1-3,5".
 */
package com.zaldatro.nms.util;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.mibs.LeafSyntax;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.server.ServerFrame;

import java.util.ArrayList;
import java.util.Iterator;

public class SnmpHelper {
	// ///////////////////////////////////////////////
	public static class MibParameter {
		/**
		 * Dotted numeric OID text; value holds the variable's text form, which setMibValues hands
		 * to snmpSetList as is.
		 */
		public String oid;
		public String value;

		public MibParameter(String oid, String value) {
			this.oid = oid;
			this.value = value;
		}

		@Override
		public String toString() {
			return oid + ":" + value;
		}
	}

	// ///////////////////////////////////////////////
	private final SnmpTarget snmpTarget = new SnmpTarget();

	// ///////////////////////////////////////////////
	public boolean init(NMSAgentImpl agent) {
		// Any exception while fetching the polling driver's timeout makes init return false before
		// the target is configured.
		int timeout = -1;
		try {
			timeout = ServerFrame.getBroker().getPollingDriver(agent)
					.getTimeout();
		} catch (Exception e) {
			return false;
		}
		snmpTarget.setTargetHost(agent.ipAddress);
		snmpTarget.setTargetPort(agent.snmpPort);
		// SnmpTarget numbers v1 as 0, so agent.snmp is shifted down by one; getAllMibValues and
		// getMibTableValues test for 0 to choose GETNEXT over GETBULK.
		snmpTarget.setSnmpVersion(agent.snmp - 1); // 0:v1,1:v2
		snmpTarget.setCommunity(agent.readCommunity);
		snmpTarget.setWriteCommunity(agent.writeCommunity);
		snmpTarget.setTimeout(timeout);
		// Max repetitions sets how many successive OIDs each GETBULK returns per requested OID,
		// which is the inner length of the arrays the V2 walks read.
		snmpTarget.setMaxRepetitions(agent.repetition);
		return true;
	}

	/**
	 * Renders a variable as text: if the MIB gives its node the PhysAddress syntax, the MIB's own
	 * rendering is used with spaces turned into colons, so space-separated bytes come out
	 * colon-separated; otherwise var.toString() is used.
	 */
	private String toMibValue(SnmpVarBind varBind) {
		SnmpOID oid = varBind.getObjectID();
		SnmpVar var = varBind.getVariable();
		String value = null;

		// specified the physical address display format.
		MibNode node = snmpTarget.getMibOperations().getMibNode(oid);
		if (node != null) {
			LeafSyntax syntax = node.getSyntax();
			if (syntax != null && syntax.getName().equals("PhysAddress")) {
				value = snmpTarget.getMibOperations().toString(var, oid);
				value = value.replace(" ", ":");
			}
		}

		return value != null ? value : var.toString();
	}

	// returns the index just before the given one, or the index itself if it is all zero.
	private String getIndexPrevious(String index) {
		// The result is used as a GETNEXT starting point so that the walk returns the start row
		// itself; null input, or any non-numeric element, yields null, which starts the walk at
		// the first row.
		if (index == null)
			return null;
		try {
			String[] elements = index.split("\\.");
			int[] digits = new int[elements.length];
			for (int i = 0; i < digits.length; i++) {
				digits[i] = Integer.parseInt(elements[i]);
			}

			// an all-zero index has no predecessor.
			boolean allZero = true;
			for (int i = 0; i < digits.length; i++) {
				if (digits[i] != 0) {
					allZero = false;
					break;
				}
			}
			if (allZero)
				return index;

			// Decrements with borrow from the right: "3.5" becomes "3.4", while "1.0" sets the
			// last element to Integer.MAX_VALUE and borrows, giving "0.2147483647".
			for (int i = digits.length - 1; i >= 0; i--) {
				if (--digits[i] < 0)
					digits[i] = Integer.MAX_VALUE;
				else
					break;
			}
			String newIndex = "";
			for (int i = 0; i < digits.length; i++) {
				newIndex += i == 0 ? digits[i] : "." + digits[i];
			}
			return newIndex;
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean isSubOid(String origin, String oid) {
		// The appended dot keeps origin "1.3.1" from matching "1.3.10", and an OID equal to origin
		// does not count.
		return oid.startsWith(origin + ".");
	}

	// ///////////////////////////////////////
	// node
	// ///////////////////////////////////////
	public MibNode getMibNode(String oid) {
		// Drops trailing arcs until the MIB knows a prefix, so an instance OID such as a column
		// plus ".5" resolves to the column node; null when no prefix is known.
		String nodeOid = oid;
		while (nodeOid.length() != 0) {
			MibNode node = snmpTarget.getMibOperations().getMibNode(new SnmpOID(nodeOid));
			if (node != null)
				return node;
			int dot = nodeOid.lastIndexOf(".");
			nodeOid = dot < 0 ? "" : nodeOid.substring(0, dot);
		}
		return null;
	}

	// ///////////////////////////////////////
	// value
	// ///////////////////////////////////////
	public MibParameter[] getMibValues(String[] oids) {
		if (oids.length == 0)
			return null;
		snmpTarget.setObjectIDList(oids);
		SnmpVarBind[] varBinds = snmpTarget.snmpGetVariableBindings();
		if (varBinds == null)
			return null;

		ArrayList<MibParameter> lsParams = new ArrayList<SnmpHelper.MibParameter>();
		for (SnmpVarBind varBind : varBinds) {
			String oid = varBind.getObjectID().toString();
			String value = toMibValue(varBind);
			lsParams.add(new MibParameter(oid, value));
		}
		return lsParams.toArray(new MibParameter[0]);
	}

	public MibParameter[] getAllMibValues(MibNode node) {
		return snmpTarget.getSnmpVersion() == 0 ? getAllMibValuesV1(node)
				: getAllMibValuesV2(node);
	}

	private MibParameter[] getAllMibValuesV1(MibNode node) {
		// Tables and entries are walked row by row over all rows, with an entry walked through its
		// parent table.
		if (node.isTable()) {
			return getMibTableValuesV1(node, null, 0);
		} else if (node.isTableEntry()) {
			return getMibTableValuesV1(node.getParent(), null, 0);
		}

		snmpTarget.setObjectID(node.getNumberedOIDString());
		SnmpVarBind[][] allVarBinds = snmpTarget.snmpGetAllVariableBindings();
		// A null result with error code 0 is treated as an empty subtree and gives an empty array;
		// a nonzero error gives null.
		if (allVarBinds == null) {
			if (snmpTarget.getErrorCode() != 0)
				return null;
			allVarBinds = new SnmpVarBind[0][0];
		}

		ArrayList<MibParameter> lsParameters = new ArrayList<SnmpHelper.MibParameter>();
		for (SnmpVarBind[] varBinds : allVarBinds) {
			for (SnmpVarBind varBind : varBinds) {
				String oid = varBind.getObjectID().toString();
				String value = toMibValue(varBind);
				lsParameters.add(new MibParameter(oid, value));
			}
		}
		return lsParameters.toArray(new MibParameter[0]);
	}

	private MibParameter[] getAllMibValuesV2(MibNode node) {
		if (node.isTable()) {
			return getMibTableValuesV2(node, null, 0);
		} else if (node.isTableEntry()) {
			return getMibTableValuesV2(node.getParent(), null, 0);
		}

		ArrayList<MibParameter> lsParams = new ArrayList<SnmpHelper.MibParameter>();
		String nodeOid = node.getNumberedOIDString();
		String bulkOid = nodeOid;
		// Each GETBULK starts from the last OID of the previous batch; the walk stops at the first
		// OID that leaves the subtree, equals the request OID, or repeats its predecessor, as a
		// v2c endOfMibView does.
		while (bulkOid != null) {
			snmpTarget.setObjectID(bulkOid);
			SnmpVarBind[][] allVarBinds = snmpTarget.snmpGetBulkVariableBindings();
			if (allVarBinds == null)
				return null;

			for (int i = 0; i < allVarBinds[0].length; i++) {
				String oid = allVarBinds[0][i].getObjectID().toString();
				String value = toMibValue(allVarBinds[0][i]);
				if (!isSubOid(nodeOid, oid) || oid.equals(bulkOid)
						|| (i > 0 && oid.equals(allVarBinds[0][i - 1].getObjectID().toString()))) {
					bulkOid = null;
					break;
				}
				lsParams.add(new MibParameter(oid, value));
				if (i == allVarBinds[0].length - 1)
					bulkOid = oid;
			}
		}
		return lsParams.toArray(new MibParameter[0]);
	}

	public MibParameter[] getMibTableValues(MibNode tnParent, String start,
			int count) {
		return snmpTarget.getSnmpVersion() == 0 ? getMibTableValuesV1(tnParent,
				start, count) : getMibTableValuesV2(tnParent, start, count);
	}

	private MibParameter[] getMibTableValuesV1(MibNode tnParent, String start,
			int count) {
		if (!tnParent.isTable())
			return null;
		// Starting from the predecessor makes the first GETNEXT return the start row itself; with
		// a null start the columns are sent bare and the walk begins at the first row.
		String newIndex = getIndexPrevious(start);

		// column oids of the table entry.
		ArrayList<String> lsNodeOids = new ArrayList<String>();
		// The table's first child is taken as its entry, and the entry's children are the columns.
		for (Object node : ((MibNode) tnParent.getChildList().firstElement())
				.getChildList()) {
			lsNodeOids.add(((MibNode) node).getNumberedOIDString());
		}

		ArrayList<String> lsOids = new ArrayList<String>();
		for (String oid : lsNodeOids) {
			if (newIndex != null)
				oid += "." + newIndex;
			lsOids.add(oid);
		}
		ArrayList<MibParameter> lsParams = new ArrayList<SnmpHelper.MibParameter>();
		int counter = 0;
		while (true) {
			snmpTarget.setObjectIDList(lsOids.toArray(new String[0]));
			SnmpVarBind[] varBinds = snmpTarget.snmpGetNextVariableBindings();
			if (varBinds == null)
				return null;
			// GETNEXT must answer one varbind per requested column; any other count gives null.
			if (varBinds.length != lsNodeOids.size())
				return null;
			lsOids.clear();
			for (int i = 0; i < lsNodeOids.size(); i++) {
				String nodeOid = lsNodeOids.get(i);
				String oid = varBinds[i].getObjectID().toString();
				String value = toMibValue(varBinds[i]);
				if (isSubOid(nodeOid, oid)) {
					lsParams.add(new MibParameter(oid, value));
					lsOids.add(oid);
				} else {
					// A column that left its subtree is marked null rather than removed so that
					// index i keeps matching varBinds[i]; the nulls are dropped after the round,
					// keeping lsNodeOids aligned with lsOids for the next request.
					lsNodeOids.set(i, null);
				}
			}

			// Each round reads one row, so count limits rows; 0 means no limit.
			if (count != 0) {
				counter++;
				if (counter >= count)
					break;
			}
			// Stops once every column has left the table.
			if (lsOids.size() == 0)
				break;
			Iterator<String> it = lsNodeOids.iterator();
			while (it.hasNext()) {
				if (it.next() == null)
					it.remove();
			}
		}

		return lsParams.toArray(new MibParameter[0]);
	}

	private MibParameter[] getMibTableValuesV2(MibNode tnParent, String start,
			int count) {
		if (!tnParent.isTable())
			return null;
		String newIndex = getIndexPrevious(start);

		// column oids of the table entry.
		ArrayList<String> lsNodeOids = new ArrayList<String>();
		for (Object node : ((MibNode) tnParent.getChildList().firstElement())
				.getChildList()) {
			lsNodeOids.add(((MibNode) node).getNumberedOIDString());
		}

		ArrayList<String> lsOids = new ArrayList<String>();
		for (String oid : lsNodeOids) {
			if (newIndex != null)
				oid += "." + newIndex;
			lsOids.add(oid);
		}
		ArrayList<MibParameter> lsParameters = new ArrayList<SnmpHelper.MibParameter>();
		int counter = 0;
		while (true) {
			// allVarBinds[i][j] is column i at repetition j, so one value of j is one row.
			String[] sentOids = lsOids.toArray(new String[0]);
			snmpTarget.setObjectIDList(sentOids);
			SnmpVarBind[][] allVarBinds = snmpTarget.snmpGetBulkVariableBindings();
			if (allVarBinds == null)
				return null;
			if (allVarBinds.length != lsNodeOids.size())
				return null;

			lsOids.clear();
			// Rows are the outer loop so count limits rows, not varbinds; a column that ends is
			// skipped for the rest of the batch.
			loop: for (int j = 0; j < allVarBinds[0].length; j++) {
				for (int i = 0; i < allVarBinds.length; i++) {
					String nodeOid = lsNodeOids.get(i);
					if (nodeOid == null)
						continue;
					String oid = allVarBinds[i][j].getObjectID().toString();
					String value = toMibValue(allVarBinds[i][j]);
					// An OID that does not move past the one before it (a v2c endOfMibView) ends
					// the column, as leaving it does.
					String prevOid = (j == 0) ? sentOids[i] : allVarBinds[i][j - 1].getObjectID().toString();
					if (isSubOid(nodeOid, oid) && !oid.equals(prevOid)) {
						lsParameters.add(new MibParameter(oid, value));
						// Only the last repetition's OID is carried into the next GETBULK.
						if (j == allVarBinds[0].length - 1)
							lsOids.add(oid);
					} else {
						lsNodeOids.set(i, null);
					}
				}
				if (count != 0) {
					counter++;
					if (counter >= count) {
						// Clearing lsOids makes the outer loop end once count rows are read.
						lsOids.clear();
						break loop;
					}
				}
			}
			if (lsOids.size() == 0)
				break;

			Iterator<String> it = lsNodeOids.iterator();
			while (it.hasNext()) {
				if (it.next() == null)
					it.remove();
			}
		}

		return lsParameters.toArray(new MibParameter[0]);
	}

	// ///////////////////////////////////////
	// set value
	// ///////////////////////////////////////
	public boolean setMibValues(MibParameter[] parameters, int timeout) {
		// A positive timeout replaces init's value and stays on the target for later requests.
		if (timeout > 0)
			snmpTarget.setTimeout(timeout);
		ArrayList<String> lsOids = new ArrayList<String>();
		ArrayList<String> lsValues = new ArrayList<String>();
		for (MibParameter param : parameters) {
			lsOids.add(param.oid);
			lsValues.add(param.value);
		}
		snmpTarget.setObjectIDList(lsOids.toArray(new String[0]));
		try {
			String[] varBinds = snmpTarget
					.snmpSetList(lsValues.toArray(new String[0]));
			if (varBinds == null)
				return false;
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	// ///////////////////////////////////////////////
	public static boolean isBitEnabled(long value, int bit) {
		// Bit 0 is the least significant: value 5 has bits 0 and 2 set.
		if ((value >> bit & 1) == 1)
			return true;
		return false;
	}

	public static long bitValue(int bit) {
		return (1L << bit);
	}

	public static Integer[] toBits(long value) {
		ArrayList<Integer> ls = new ArrayList<Integer>();
		for (int i = 0; i < 64; i++) {
			if ((value >> i & 1) == 1)
				ls.add(i);
		}
		return ls.toArray(new Integer[0]);
	}

	// 1, 2, 3, 4, 5 => 1-5
	// 1, 2, 5 => 1,2,5
	// return: "" indicates all-disable.
	public static String toBitList(long value) {
		ArrayList<Integer> ls = new ArrayList<Integer>();
		String txt = "";
		// Running to 64 lets the pass at i = 64 close a run that reaches bit 63; runs of two are
		// written with a comma, so bits 1, 2, 3, 5, 6 give "1-3,5,6".
		for (int i = 0; i <= 64; i++) {
			if (i < 64 && (value >> i & 1) == 1) {
				ls.add(i);
			} else if (ls.size() != 0) {
				String txt1 = null;
				if (ls.size() == 1)
					txt1 = ls.get(0) + "";
				else if (ls.size() == 2)
					txt1 = ls.get(0) + "," + ls.get(1);
				else
					txt1 = ls.get(0) + "-" + ls.get(ls.size() - 1);
				txt += (txt.length() == 0 ? "" : ",") + txt1;
				ls.clear();
			}
		}
		return txt;
	}

	// 1-5 => 1,2,3,4,5
	// 1,2,5 => 1,2,5
	// return: -1 indicates an error text.
	public static long toBitValue(String list) {
		// Empty text gives 0; each comma item is a number or a begin-end range, so "1-3,5" sets
		// bits 1, 2, 3 and 5, giving 46; any parse error gives -1.
		if (list.length() == 0)
			return 0;
		ArrayList<Integer> ls = new ArrayList<Integer>();
		try {
			for (String e : list.split(",")) {
				String[] ranges = e.split("-");
				if (ranges.length == 1) {
					ls.add(Integer.parseInt(e));
				} else if (ranges.length == 2) {
					int begin = Integer.parseInt(ranges[0]);
					int end = Integer.parseInt(ranges[1]);
					for (int v = begin; v <= end; v++)
						ls.add(v);
				}
			}
		} catch (Exception e) {
			return -1L;
		}
		long l = 0;
		for (int i : ls) {
			l |= (1L << i);
		}
		return l;
	}
}
