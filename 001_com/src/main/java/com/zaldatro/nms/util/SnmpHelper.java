/*
 * Wraps one SnmpTarget that init configures from an agent's address, port, version, communities,
 * polling timeout and repetition count. That target then serves synchronous get, walk, table and
 * set requests. init must succeed before the other calls, and every request overwrites the
 * target's OID list, so calls must not overlap. Under version 1 walks use GETNEXT and otherwise
 * GETBULK; tables are read column by column, and each column is dropped once a reply leaves its
 * subtree. Results are MibParameter oid/value pairs, or null on failure.
 */
package com.zaldatro.nms.util;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.corba.ems.NameValue_T;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.server.ServerFrame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

/**
 * 同步获取网管MIB，本类非线程安全。
 */
public class SnmpHelper
{
	private final SnmpTarget snmpTarget = new SnmpTarget();

	/**
	 * 初始化snmp协议目标。
	 * 
	 * @param agent
	 *            网管对象。
	 * @return 如失败（网管初始化未完毕、snmp客户端异常等）返回 {@code false}。
	 */
	public boolean init(NMSAgentImpl agent)
	{
		int timeout = -1;
		try
		{
			// Any failure getting the polling timeout returns false before the target is touched.
			timeout = ServerFrame.getBorker().getPollingDriver(agent).getTimeout();
		}
		catch (Exception e)
		{
			return false;
		}

		snmpTarget.setTargetHost(agent.ipAddress);
		snmpTarget.setTargetPort(agent.snmpPort);
		snmpTarget.setSnmpVersion(agent.version - 1); // 由网管格式的版本号转换为adventnet的版本号
		snmpTarget.setCommunity(agent.readCommunity);
		snmpTarget.setWriteCommunity(agent.writeCommunity);
		snmpTarget.setTimeout(timeout);
		snmpTarget.setMaxRepetitions(agent.repetition);

		return true;
	}

	/**
	 * Flattens every row of varbinds, in order, into one array.
	 */
	private MibParameter[] toMibParameters(SnmpVarBind[][] allVarBinds)
	{
		Vector<MibParameter> vtParameters = new Vector<MibParameter>();
		for (SnmpVarBind[] varBinds : allVarBinds)
		{
			for (SnmpVarBind varBind : varBinds)
			{
				String oid = varBind.getObjectID().toString();
				String value = varBind.getVariable().toString();
				vtParameters.add(new MibParameter(oid, value));
			}
		}
		return vtParameters.toArray(new MibParameter[] {});
	}

	/**
	 * Returns the index one step before the given one, so that a GETNEXT from it returns the
	 * requested row first. The last part is decremented with borrow: "3.5" gives "3.4" and "1.0"
	 * gives "0.2147483647". An all-zero index is returned unchanged, and a non-numeric one gives
	 * null, which starts the read at the first row.
	 */
	private String getIndexPrevious(String index)
	{
		if (index == null)
		{
			return null;
		}
		try
		{
			String[] elements = index.split("\\.");
			int[] digits = new int[elements.length];
			for (int i = 0; i < digits.length; i++)
			{
				digits[i] = Integer.parseInt(elements[i]);
			}

			boolean allZero = true;
			for (int i = 0; i < digits.length; i++)
			{
				if (digits[i] != 0)
				{
					allZero = false;
					break;
				}
			}
			if (allZero)
			{
				return index;
			}

			for (int k = digits.length - 1; k >= 0; k--)
			{
				if (--digits[k] < 0)
				{
					digits[k] = Integer.MAX_VALUE;
				}
				else
				{
					break;
				}
			}

			String newIndex = "";
			for (int k = 0; k < digits.length; k++)
			{
				newIndex += (k == 0) ? digits[k] : ("." + digits[k]);
			}

			return newIndex;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public static boolean isSubOid(String origin, String oid)
	{
		boolean result = false;
		if (oid.length() > origin.length())
		{
			String[] a1 = origin.split("\\.");
			String[] a2 = oid.split("\\.");
			if (Arrays.equals(Arrays.copyOf(a2, a1.length), a1))
			{
				result = true;
			}
		}
		return result;
	}

	/**
	 * Strips trailing ".x" parts until the MIB knows the OID. An OID with no dot ends the search
	 * with null.
	 */
	public MibNode getMibNode(String oid)
	{
		while (oid.length() != 0)
		{
			MibNode node = snmpTarget.getMibOperations().getMibNode(oid);
			if (node != null)
			{
				return node;
			}
			int dot = oid.lastIndexOf(".");
			oid = dot < 0 ? "" : oid.substring(0, dot);
		}
		return null;
	}

	/**
	 * 获取MIB标量。
	 * 
	 * @param oids
	 *            OID字符串数组。
	 * @return 返回标量的 {@code MibParameter} 对象，失败则返回 {@code null} （网管未初始化好或通信错误）。
	 */
	public MibParameter[] getMibValues(String[] oids)
	{
		// An empty list returns null without a request; otherwise all OIDs go in one GET.
		if (oids.length == 0)
		{
			return null;
		}

		snmpTarget.setObjectIDList(oids);

		SnmpVarBind[] varBinds = snmpTarget.snmpGetVariableBindings();
		if (varBinds == null)
		{
			return null;
		}

		return toMibParameters(new SnmpVarBind[][] { varBinds });
	}

	/**
	 * 获取MIB数据。表内容请指定表入口节点。
	 * 
	 * @param node
	 *            MIB节点。
	 * @return 返回MIB参数的 {@code MibParameter} 对象数组，失败则返回 {@code null}（网管未初始化好或通信错误）。
	 */
	public MibParameter[] getMibWalkValues(MibNode node)
	{
		// Version 0 here is what init sets for an agent version of 1.
		if (snmpTarget.getSnmpVersion() == 0)
		{
			return getMibWalkValuesV1(node);
		}
		else
		{
			return getMibWalkValuesV2(node);
		}
	}

	private MibParameter[] getMibWalkValuesV1(MibNode node)
	{
		if (node.isTable())
		{
			return getMibTableValuesV1(node, null, 0);
		}
		else if (node.isTableEntry())
		{
			return getMibTableValuesV1(node.getParent(), null, 0);
		}

		SnmpVarBind[][] allVarBinds;

		snmpTarget.setObjectID(node.getNumberedOIDString());

		// A null result with error code 0 means the walk returned nothing, so it becomes an empty
		// array instead of a failure.
		allVarBinds = snmpTarget.snmpGetAllVariableBindings();
		if (allVarBinds == null)
		{
			if (snmpTarget.getErrorCode() != 0)
			{
				return null;
			}
			else
			{
				allVarBinds = new SnmpVarBind[][] { new SnmpVarBind[] {} };
			}
		}

		return toMibParameters(allVarBinds);
	}

	private MibParameter[] getMibWalkValuesV2(MibNode node)
	{
		if (node.isTable())
		{
			return getMibTableValuesV2(node, null, 0);
		}
		else if (node.isTableEntry())
		{
			return getMibTableValuesV2(node.getParent(), null, 0);
		}

		SnmpVarBind[][] allVarBinds;
		Vector<MibParameter> vtParameters = new Vector<MibParameter>();
		String nodeOid = node.getNumberedOIDString();
		String bulkOid = nodeOid;
		// Each GETBULK starts at the last OID of the previous batch. The walk ends when a reply
		// leaves the node's subtree, repeats the start OID, or repeats the previous OID, which
		// keeps a stuck agent from looping forever.
		while (bulkOid != null)
		{
			snmpTarget.setObjectID(bulkOid);

			allVarBinds = snmpTarget.snmpGetBulkVariableBindings();
			if (allVarBinds == null)
			{
				return null;
			}
			for (int i = 0; i < allVarBinds[0].length; i++)
			{
				String oid = allVarBinds[0][i].getObjectID().toString();
				String value = allVarBinds[0][i].getVariable().toString();
				if (!isSubOid(nodeOid, oid) || oid.equals(bulkOid)
						|| (i > 0 && oid.equals(allVarBinds[0][i - 1].getObjectID().toString())))
				{
					bulkOid = null;
					break;
				}
				vtParameters.add(new MibParameter(oid, value));
				if (i == allVarBinds[0].length - 1)
				{
					bulkOid = oid;
				}
			}
		}

		return vtParameters.toArray(new MibParameter[] {});
	}

	/**
	 * 获取MIB表数据。
	 * 
	 * @param node
	 *            MIB表节点。
	 * @param index
	 *            开始的索引；为null时从第一行开始。
	 * @param rows
	 *            需获取的行数；为0时获取剩余全部。
	 * @return 返回MIB表参数的 {@code MibParameter} 对象数组，失败则返回 {@code null}（网管未初始化好或通信错误）。
	 */
	public MibParameter[] getMibTableValues(MibNode node, String index, int rows)
	{
		if (snmpTarget.getSnmpVersion() == 0)
		{
			return getMibTableValuesV1(node, index, rows);
		}
		else
		{
			return getMibTableValuesV2(node, index, rows);
		}
	}

	private MibParameter[] getMibTableValuesV1(MibNode node, String index, int rows)
	{
		if (!node.isTable())
		{
			return null;
		}

		SnmpVarBind[] varBinds;

		String newIndex = getIndexPrevious(index);

		ArrayList<String> lsNodeOids = new ArrayList<String>();
		// Columns are the children of the table's first child, its entry. Each starts at its
		// column OID plus the previous index, or at the bare column OID when the index is null.
		for (Object childObj : ((MibNode) node.getChildList().firstElement()).getChildList())
		{
			lsNodeOids.add(((MibNode) childObj).getNumberedOIDString());
		}

		ArrayList<String> lsOids = new ArrayList<String>();
		for (String oid : lsNodeOids)
		{
			if (newIndex != null)
			{
				oid += "." + newIndex;
			}
			lsOids.add(oid);
		}

		Vector<MibParameter> vtParameters = new Vector<MibParameter>();
		int count = 0;
		while (true)
		{
			snmpTarget.setObjectIDList(lsOids.toArray(new String[] {}));

			varBinds = snmpTarget.snmpGetNextVariableBindings();
			if (varBinds == null)
			{
				return null;
			}
			// One varbind per live column is required; any other count is treated as failure.
			if (varBinds.length != lsNodeOids.size())
			{
				return null;
			}

			lsOids.clear();
			for (int i = 0; i < lsNodeOids.size(); i++)
			{
				String nodeOid = lsNodeOids.get(i);
				String oid = varBinds[i].getObjectID().toString();
				String value = varBinds[i].getVariable().toString();
				if (isSubOid(nodeOid, oid))
				{
					vtParameters.add(new MibParameter(oid, value));
					lsOids.add(oid);
				}
				else
				{
					// Finished columns are only marked here and removed after the round, so i
					// keeps matching varBinds during the round. After removal, lsNodeOids lines up
					// with lsOids for the next request.
					lsNodeOids.set(i, null);
				}
			}

			// Each round is one table row, so rows=2 stops after two GETNEXT requests even if
			// columns remain.
			if (rows != 0 && ++count >= rows)
			{
				break;
			}
			if (lsOids.size() == 0)
			{
				break;
			}

			for (Iterator<String> it = lsNodeOids.iterator(); it.hasNext();)
			{
				if (it.next() == null)
				{
					it.remove();
				}
			}
		}

		return vtParameters.toArray(new MibParameter[] {});
	}

	private MibParameter[] getMibTableValuesV2(MibNode node, String index, int rows)
	{
		if (!node.isTable())
		{
			return null;
		}

		SnmpVarBind[][] allVarBinds;

		String newIndex = getIndexPrevious(index);

		ArrayList<String> lsNodeOids = new ArrayList<String>();
		for (Object childObj : ((MibNode) node.getChildList().firstElement()).getChildList())
		{
			lsNodeOids.add(((MibNode) childObj).getNumberedOIDString());
		}

		ArrayList<String> lsOids = new ArrayList<String>();
		for (String oid : lsNodeOids)
		{
			if (newIndex != null)
			{
				oid += "." + newIndex;
			}
			lsOids.add(oid);
		}

		ArrayList<MibParameter> lsParameters = new ArrayList<MibParameter>();
		int count = 0;
		while (true)
		{
			snmpTarget.setObjectIDList(lsOids.toArray(new String[] {}));

			// Each result array holds one column's repetitions: allVarBinds[i][j] is column i at
			// step j. The loop walks steps outermost so that rows are counted across all columns.
			allVarBinds = snmpTarget.snmpGetBulkVariableBindings();
			if (allVarBinds == null)
			{
				return null;
			}
			if (allVarBinds.length != lsNodeOids.size())
			{
				return null;
			}

			lsOids.clear();
			for (int j = 0; j < allVarBinds[0].length; j++)
			{
				for (int i = 0; i < allVarBinds.length; i++)
				{
					String nodeOid = lsNodeOids.get(i);
					// A column that left its subtree earlier in this batch is skipped for the rest
					// of the batch.
					if (nodeOid == null)
					{
						continue;
					}
					String oid = allVarBinds[i][j].getObjectID().toString();
					String value = allVarBinds[i][j].getVariable().toString();
					if (isSubOid(nodeOid, oid))
					{
						lsParameters.add(new MibParameter(oid, value));
						// Only the last repetition's OID is carried into the next GETBULK for that
						// column.
						if (j == allVarBinds[0].length - 1)
						{
							lsOids.add(oid);
						}
					}
					else
					{
						lsNodeOids.set(i, null);
					}
				}
				// Reaching the row limit clears the carried OIDs so the outer loop ends after this
				// batch.
				if (rows != 0 && ++count >= rows)
				{
					lsOids.clear();
					break;
				}
			}

			if (lsOids.size() == 0)
			{
				break;
			}

			for (Iterator<String> it = lsNodeOids.iterator(); it.hasNext();)
			{
				if (it.next() == null)
				{
					it.remove();
				}
			}
		}

		return lsParameters.toArray(new MibParameter[] {});
	}

	public boolean setMibValues(MibParameter[] parameters, int timeout)
	{
		// A positive timeout changes the shared target, so it also applies to every later request.
		if (timeout > 0)
		{
			snmpTarget.setTimeout(timeout);
		}
		Vector<String> vtOids = new Vector<String>();
		Vector<String> vtValues = new Vector<String>();
		for (MibParameter param : parameters)
		{
			vtOids.add(param.oid);
			vtValues.add(param.value);
		}
		snmpTarget.setObjectIDList(vtOids.toArray(new String[] {}));
		try
		{
			// All pairs go in one SET; a null reply or any exception counts as failure.
			if (snmpTarget.snmpSetList(vtValues.toArray(new String[] {})) == null)
			{
				return false;
			}
		}
		catch (Exception e)
		{
			return false;
		}

		return true;
	}

	/**
	 * 网管MIB参数，在{@link SnmpHelper}中使用。
	 */
	public static class MibParameter
	{
		public String oid;
		public String value;

		public MibParameter(String oid, String value)
		{
			this.oid = oid;
			this.value = value;
		}

		@Override
		public String toString()
		{
			return oid + ":" + value;
		}

		public NameValue_T toNameValue_T()
		{
			return new NameValue_T((oid.replaceFirst("\\.", "")), value);
		}
	}
}
