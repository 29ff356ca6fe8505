/*
 * Maps requests about topology links, stored images, trees and tree nodes onto database procedure
 * calls, and turns the rows that come back into the servant objects the rest of the system uses.
 * Most calls build their SQL with DbSql.formatProcedureSql. A few splice values into a procedure
 * template and double any single quotes. Results come back in one of two forms: a String[][] table
 * (row 0 holds column names, data starts at row 1) or a live ResultSet. A ResultSet must be handed
 * back with releaseConnection on success or closeConnection on failure. Failures are reported
 * through showDbAcessErrorMsg and then become an empty array, null, false or -1 rather than an
 * exception.
 */
package com.zaldatro.nms.db;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSImageImpl;
import com.zaldatro.nms.corba.servant.NMSNodeItem;
import com.zaldatro.nms.corba.servant.NMSNodeItemImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyDeviceLinkImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyEquipLinkImpl;
import com.zaldatro.nms.corba.servant.NMSTreeLink;
import com.zaldatro.nms.corba.servant.NMSTreeLinkImpl;
import com.zaldatro.nms.corba.servant.NMSTreeNodeImpl;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.TimeFormatter;
import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

public class DbDriver implements DbDrivable {
	/**
	 * Procedure name to SQL template with ? placeholders. setWorkerProperties and createAgent10
	 * read it, so the key must be present or buffer.substring throws a NullPointerException.
	 */
	private Properties procedures;

	private NMSTopologyDeviceLinkImpl[] formatTopologyDeviceLinks(
		String[][] result) {
		// Column positions are looked up by name in the header row, so column order in the
		// procedure's output does not matter. These lookups sit outside the try, so the table
		// needs at least its header row.
		int indexTreeId = getColumnIndex(result[0], "tree_id");
		int indexNodeId1 = getColumnIndex(result[0], "node_id1");
		int indexNodeId2 = getColumnIndex(result[0], "node_id2");
		int indexInterface1 = getColumnIndex(result[0], "interface1");
		int indexInterface2 = getColumnIndex(result[0], "interface2");
		try {
			Vector<NMSTopologyDeviceLinkImpl> vtLinks =
				new Vector<NMSTopologyDeviceLinkImpl>();
			// Data rows start at 1. One unparsable id makes the catch below return an empty array,
			// not a partial list.
			for (int i = 1; i < result.length; i++) {
				NMSTopologyDeviceLinkImpl link =
					new NMSTopologyDeviceLinkImpl();
				link.treeId = Integer.parseInt(result[i][indexTreeId]);
				link.nodeId1 = Integer.parseInt(result[i][indexNodeId1]);
				link.nodeId2 = Integer.parseInt(result[i][indexNodeId2]);
				link.interface1 = result[i][indexInterface1];
				link.interface2 = result[i][indexInterface2];
				vtLinks.add(link);
			}
			return vtLinks.toArray(new NMSTopologyDeviceLinkImpl[0]);
		}
		catch (Exception e) {
			showDbAcessErrorMsg(e);
			return new NMSTopologyDeviceLinkImpl[0];
		}
	}

	private NMSTopologyDeviceLinkImpl[] getTopologyDeviceLinks(int treeId) {
		Object[] params = {treeId};
		String sqlstr = DbSql.formatProcedureSql("getTopologyDeviceLinks", params);
		String[][] result = dbQuery(sqlstr);
		// Null from dbQuery means the query failed; a table with only a header yields an empty
		// array from the formatter.
		if (result == null) {
			return new NMSTopologyDeviceLinkImpl[0];
		}
		return formatTopologyDeviceLinks(result);
	}

	public boolean addTopologyDeviceLink(
		int treeId,
		int nodeId1,
		String interface1,
		int nodeId2,
		String interface2) {
		Object[] params = {treeId, nodeId1, interface1, nodeId2, interface2};
		String sqlstr = DbSql.formatProcedureSql("addTopologyDeviceLink", params);
		return dbExecute(sqlstr);
	}

	public boolean deleteTopologyDeviceLink(
		Integer treeId,
		int nodeId1,
		String interface1) {
		// treeId is a boxed Integer so that null can be passed through to the procedure.
		Object[] params = {treeId, nodeId1, interface1};
		String sqlstr = DbSql.formatProcedureSql("deleteTopologyDeviceLink", params);
		return dbExecute(sqlstr);
	}

	public boolean deleteTopologyDeviceLink(int nodeId) {
		// Passes null for both the tree and the interface and lets the procedure decide how nulls
		// restrict the delete.
		return deleteTopologyDeviceLink(null, nodeId, null);
	}

	private NMSTopologyEquipLinkImpl[] formatTopologyEquipLinks(String[][] result) {
		int indexTreeId = getColumnIndex(result[0], "tree_id");
		int indexNodeId1 = getColumnIndex(result[0], "node_id1");
		int indexInterface1 = getColumnIndex(result[0], "interface1");
		int indexNodeId2 = getColumnIndex(result[0], "node_id2");
		int indexName2 = getColumnIndex(result[0], "name2");
		try {
			Vector<NMSTopologyEquipLinkImpl> vtLinks =
				new Vector<NMSTopologyEquipLinkImpl>();
			for (int i = 1; i < result.length; i++) {
				NMSTopologyEquipLinkImpl link =
					new NMSTopologyEquipLinkImpl();
				link.treeId = Integer.parseInt(result[i][indexTreeId]);
				link.nodeId1 = Integer.parseInt(result[i][indexNodeId1]);
				link.interface1 = result[i][indexInterface1];
				link.nodeId2 = Integer.parseInt(result[i][indexNodeId2]);
				link.name2 = result[i][indexName2];
				vtLinks.add(link);
			}
			return vtLinks.toArray(new NMSTopologyEquipLinkImpl[0]);
		}
		catch (Exception e) {
			showDbAcessErrorMsg(e);
			return new NMSTopologyEquipLinkImpl[0];
		}
	}

	public NMSTopologyEquipLinkImpl[] getTopologyEquipLinks(int treeId) {
		Object[] params = {treeId};
		String sqlstr = DbSql.formatProcedureSql("getTopologyEquipLinks", params);
		String[][] result = dbQuery(sqlstr);
		if (result == null) {
			return new NMSTopologyEquipLinkImpl[0];
		}
		return formatTopologyEquipLinks(result);
	}

	public boolean addTopologyEquipLink(
		int treeId,
		int nodeId1,
		String interface1,
		int nodeId2,
		String equipName) {
		Object[] params = {treeId, nodeId1, interface1, nodeId2, equipName};
		String sqlstr = DbSql.formatProcedureSql("addTopologyEquipLink", params);
		return dbExecute(sqlstr);
	}

	public boolean deleteTopologyEquipLink(
		Integer treeId,
		int nodeId1,
		String interface1) {
		Object[] params = {treeId, nodeId1, interface1};
		String sqlstr = DbSql.formatProcedureSql("deleteTopologyEquipLink", params);
		return dbExecute(sqlstr);
	}

	public boolean deleteTopologyEquipLink(int nodeId) {
		// Same pattern as the device-link overload: null tree id and null interface go to the
		// procedure.
		return deleteTopologyEquipLink(null, nodeId, null);
	}

	/**
	 * Takes either a ResultSet or a String[][]. Only the ResultSet path fills the image bytes; the
	 * table path carries name, size and date only. Any other type gives an empty array. This
	 * method never releases the ResultSet; the caller does.
	 */
	private NMSImageImpl[] formatImages(Object result) {
		String columnName = "name";
		String columnSize = "size";
		String columnDate = "date";
		String columnData = "data";
		try {
			Vector<NMSImageImpl> vtImages = new Vector<NMSImageImpl>();
			if (result instanceof ResultSet) {
				ResultSet rs = (ResultSet) result;
				while (rs.next()) {
					NMSImageImpl image = new NMSImageImpl();
					image.name = rs.getString(columnName);
					image.size = rs.getInt(columnSize);
					image.date = rs.getString(columnDate);
					image.data = rs.getBytes(columnData);
					vtImages.add(image);
				}
			}
			else if (result instanceof String[][]) {
				String[][] rs = (String[][]) result;
				int indexName = getColumnIndex(rs[0], columnName);
				int indexSize = getColumnIndex(rs[0], columnSize);
				int indexDate = getColumnIndex(rs[0], columnDate);
				for (int i = 1; i < rs.length; i++) {
					NMSImageImpl image = new NMSImageImpl();
					image.name = rs[i][indexName];
					// A non-numeric size jumps to the catch and discards every image already read.
					image.size = Integer.parseInt(rs[i][indexSize]);
					image.date = rs[i][indexDate];
					vtImages.add(image);
				}
			}
			return vtImages.toArray(new NMSImageImpl[0]);
		}
		catch (Exception e) {
			showDbAcessErrorMsg(e);
			return new NMSImageImpl[0];
		}
	}

	public NMSImageImpl getImage(String name) {
		// DON'T FORGET RELEASE CONNECTION INTO POOL
		Object[] params = {name};
		String sqlstr = DbSql.formatProcedureSql("getImage", params);
		// This uses a raw ResultSet instead of dbQuery because the binary data column is read with
		// getBytes.
		ResultSet rs = executeQuery(sqlstr);
		if (rs == null) {
			return null;
		}
		NMSImageImpl[] images = formatImages(rs);
		// The connection is released even when formatImages caught an error and returned an empty
		// array.
		releaseConnection(rs);
		// Only the first matching row is used; no rows gives null.
		return images.length == 0 ? null : images[0];
	}

	public NMSImageImpl[] getImageInfos() {
		String sqlstr = DbSql.formatProcedureSql("getImageInfos", null);
		String[][] result = dbQuery(sqlstr);
		if (result == null) {
			return new NMSImageImpl[0];
		}
		return formatImages(result);
	}


	public boolean addImage(String name, int size, byte[] data) {
		// The declared size must match the byte count exactly, or nothing is written. For example,
		// size 10 with an 8-byte array returns false before any connection is taken.
		if (data.length != size) {
			return false;
		}
		name = Encoder.encodeUnicode(name);
		Connection connection = getConnection();
		try {
			String sqlstr = "{call addImage(?,?,?,?)}";
			PreparedStatement pst = connection.prepareStatement(sqlstr);
			// The name was Unicode-encoded above and is bound as VARCHAR, so it goes in as a
			// parameter rather than spliced text.
			pst.setObject(1, name, java.sql.Types.VARCHAR);
			pst.setInt(2, size);
			// The stored date is the current time as formatted by TimeFormatter at insert time.
			pst.setString(3, TimeFormatter.getCurrentTime());
			pst.setBinaryStream(
				4,
				new ByteArrayInputStream(data),
				(int) data.length);
			pst.execute();
			// On success the statement's connection goes back through releaseConnection. On
			// failure the connection is closed instead.
			releaseConnection(pst);
			return true;
		}
		catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(connection);
			return false;
		}
	}


	public boolean deleteImage(String name) {
		Object[] params = {name};
		String sqlstr = DbSql.formatProcedureSql("deleteImage", params);
		return dbExecute(sqlstr);
	}


	public boolean setWorkerProperties(
		String name,
		int delayread,
		int scanningperiod) {
		String buffer = procedures.getProperty("setWorkerProperties");
		int i = 0;
		// Searching for the first ? starts at index 1, so a placeholder at position 0 would be
		// skipped. Each later substring copies the text between two placeholders.
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		// quotes inside string literals are doubled for SQL
		_query += "'" + String.valueOf(name).replace("'", "''") + "'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += delayread;
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		// The integers are appended unquoted. Text after the third placeholder is not copied into
		// the query.
		_query += scanningperiod;
		execute(_query);
		// Returns true without looking at any outcome of execute.
		return true;
	}

	public int treeLinkInsert(
		String workName,
		int treeId,
		int parentId,
		int childId,
		int index) {
		int id = -1;
		String buffer = "exec treeLinkInsert ?,?,?,?,?";
		int i = 0;
		// Worked trace: workName w, treeId 3, parentId 5, childId 9, index 0 builds exec
		// treeLinkInsert 'w',3,5,9,0, with each comma taken from the template between two
		// placeholders.
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += "'";
		_query += String.valueOf(workName).replace("'", "''");
		_query += "'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += treeId;
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += parentId;
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += childId;
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += index;
		ResultSet rs = executeQuery(_query);
		if (rs == null) {
			return id;
		}
		try {
			// If several rows come back, the id from the last one wins. No rows leaves id at -1.
			while (rs.next()) {
				id = rs.getInt("id");
			}
			releaseConnection(rs);
		}
		catch (SQLException e) {
			showDbAcessErrorMsg(e);
			// On a read error the connection is closed rather than returned to the pool.
			closeConnection(rs);
			return -1;
		}
		return id;
	}

	public NMSNodeItemImpl addTree(
		String workerName,
		String name,
		int type) {
		Object[] params = {workerName, name, type};
		String sql = DbSql.formatProcedureSql("addTree", params);
		String[][] result = dbQuery(sql);
		if (result == null) {
			return null;
		}
		try {
			// Only the first data row is read. If the procedure returns just a header, result[1]
			// throws inside the try and the method returns null.
			String[] rowHeader = result[0];
			int indexDbId = getColumnIndex(rowHeader, "dBId");
			int indexTreeId = getColumnIndex(rowHeader, "treeId");
			int indexName = getColumnIndex(rowHeader, "name");
			int indexTypeId = getColumnIndex(rowHeader, "typeId");
			NMSNodeItemImpl item = new NMSNodeItemImpl();
			item.nodeDBId = Integer.parseInt(result[1][indexDbId]);
			item.treeDBId = Integer.parseInt(result[1][indexTreeId]);
			item.nodeName = result[1][indexName];
			item.nodeTypeId = Integer.parseInt(result[1][indexTypeId]);
			return item;
		}
		catch (Exception e) {
			showDbAcessErrorMsg(e);
			return null;
		}
	}

	public boolean deleteTree(
		String workerName,
		int treeId) {
		// The current time is sent along with the worker and tree id.
		Object[] params = {workerName, treeId, TimeFormatter.getCurrentTime()};
		String sql = DbSql.formatProcedureSql("deleteTree", params);
		String[][] result = dbQuery(sql);
		if (result == null) {
			return false;
		}
		try {
			// Success means the first column of the first data row is 0. Any other value, or a
			// missing row, gives false.
			if (Integer.parseInt(result[1][0]) == 0) {
				return true;
			}
			return false;
		}
		catch (Exception e) {
			showDbAcessErrorMsg(e);
			return false;
		}
	}

	public int addTreeNode(
		String workerName,
		int treeId,
		int parentId,
		String name) {
		Object[] params = {workerName, treeId, parentId, name};
		String sqlstr = DbSql.formatProcedureSql("addTreeNode", params);
		String[][] result = dbQueryRow(sqlstr);
		if (result == null) {
			return -1;
		}
		// This parse is not inside a try, so a missing data row or a non-numeric value throws to
		// the caller instead of returning -1.
		return Integer.parseInt(result[1][0]);
	}

	public boolean addTreeNodeFromProduct(
		String workerName,
		int treeId,
		int nodeId,
		int productTreeId,
		int productNodeId) {
		Object[] params =
			{workerName, treeId, nodeId, productTreeId, productNodeId};
		String sqlstr =
			DbSql.formatProcedureSql("addTreeNodeFromProduct", params);
		String[][] result = dbQueryRow(sqlstr);
		if (result == null) {
			return false;
		}
		int id = Integer.parseInt(result[1][0]);
		// The procedure signals failure with -1; any other id counts as success. As above, the
		// parse is unguarded.
		if (id == -1) {
			return false;
		}
		return true;
	}

	public boolean editTreeNode(
		String workerName,
		int treeId,
		int nodeId,
		String name) {
		Object[] params = {workerName, treeId, nodeId, name};
		String sqlstr = DbSql.formatProcedureSql("editTreeNode", params);
		String[][] result = dbQueryRow(sqlstr);
		if (result == null) {
			return false;
		}
		// The value is compared as text, so any value other than the exact string -1 counts as
		// success, even a non-numeric one.
		if (result[1][0].equals("-1")) {
			return false;
		}
		return true;
	}

	public boolean editTreeNodeRole(int nodeId, String roleIds) {
		Object[] params = {nodeId, roleIds};
		// The procedure name differs from the method name. roleIds is passed as one string exactly
		// as given.
		String sqlstr = DbSql.formatProcedureSql("editRoleAccess", params);
		return dbExecute(sqlstr);
	}

	public NMSTreeNodeImpl getTreeNode(int treeId, int nodeId) {
		Object[] params = {treeId, nodeId};
		String sqlstr = DbSql.formatProcedureSql("getTreeNode", params);
		String[][] result = dbQueryRow(sqlstr);
		if (result == null) {
			return null;
		}
		int indexTreeId = getColumnIndex(result[0], "tree_id");
		int indexParentId = getColumnIndex(result[0], "parent_id");
		// The node's own id comes from the child_id column, since a tree node is stored as a
		// parent-child link.
		int indexId = getColumnIndex(result[0], "child_id");
		int indexIndex = getColumnIndex(result[0], "idx");
		int indexName = getColumnIndex(result[0], "name");
		int indexTypeId = getColumnIndex(result[0], "type_id");
		try {
			NMSTreeNodeImpl node = new NMSTreeNodeImpl();
			node.treeId = Integer.parseInt(result[1][indexTreeId]);
			node.id = Integer.parseInt(result[1][indexId]);
			node.parentId = Integer.parseInt(result[1][indexParentId]);
			node.index = Integer.parseInt(result[1][indexIndex]);
			node.name = result[1][indexName];
			node.typeId = Integer.parseInt(result[1][indexTypeId]);
			return node;
		}
		catch (Exception e) {
			return null;
		}
	}

	public String[][] getTreeCreator(int rootId) {
		Object[] params = {rootId};
		String sqlstr = DbSql.formatProcedureSql("getTreeCreator", params);
		// Returns the raw table from dbQueryRow, with column names in row 0 and values from row 1,
		// or null on failure.
		return dbQueryRow(sqlstr);
	}

	public NMSNodeItem[] getTreeNodes(
		int treeDBId,
		String userName) {
		// DbSql.getTreeNodes builds the query with the user name, so the visible nodes depend on
		// the user.
		ResultSet rs = executeQuery(DbSql.getTreeNodes(treeDBId, userName));
		if (rs == null) {
			return new NMSNodeItem[0];
		}
		try {
			Vector<NMSNodeItemImpl> vtNodeItems = new Vector<NMSNodeItemImpl>();
			while (rs.next()) {
				int dBId = rs.getInt("dBId");
				String nodeName = rs.getString("name");
				short nodeTypeId = rs.getShort("typeId");
				// In build version 4, nodes 1, 4 and 7 get fixed display names. The device-type
				// range check below covers 21 to 999, so it never overrides these three.
				if (MakeVersion.VERSION == 4) {
					if (dBId == 1) {
						nodeName = "ZELAX";
					} else if (dBId == 4) {
						nodeName = "ZOS";
					} else if (dBId == 7) {
						nodeName = "ZES";
					}
				}
				// Ids 21 to 999 take their display name from NMSAgentImpl.getDeviceTypeName
				// instead of the stored name; for example, id 21 is renamed and id 20 keeps its
				// own name.
				if (dBId > 20 && dBId < 1000) {
					nodeName = NMSAgentImpl.getDeviceTypeName(dBId);
				}
				NMSNodeItemImpl nodeItem = new NMSNodeItemImpl();
				nodeItem.nodeDBId = dBId;
				nodeItem.nodeName = nodeName;
				nodeItem.nodeTypeId = nodeTypeId;
				// The tree id comes from the argument, not from the row, so every item carries the
				// requested tree.
				nodeItem.treeDBId = treeDBId;
				// unicodeFormat is applied to each item before it is collected.
				nodeItem.unicodeFormat();
				vtNodeItems.add(nodeItem);
			}
			NMSNodeItem[] nodeItems =
				new NMSNodeItem[vtNodeItems.size()];
			vtNodeItems.toArray(nodeItems);
			releaseConnection(rs);
			return nodeItems;
		}
		catch (SQLException e) {
			Debugger.print(e);
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			// The error path returns NMSNodeItemImpl[0], which can stand in for the declared
			// NMSNodeItem[] through array covariance.
			return new NMSNodeItemImpl[0];
		}
	}

	public NMSTreeLink[] getTreeLinks(
		int tree_id,
		String userName) {
		ResultSet rs = executeQuery(DbSql.getTreeLinks(tree_id, userName));

		if (rs == null) {
			return new NMSTreeLink[0];
		}
		try {
			Vector<NMSTreeLinkImpl> vtTreeLinks =
				new Vector<NMSTreeLinkImpl>();
			while (rs.next()) {
				int parentId = rs.getInt("parentId");
				int childId = rs.getInt("childId");
				int level = rs.getInt("level");
				int index = rs.getInt("index");
				NMSTreeLinkImpl treeLink = new NMSTreeLinkImpl();
				treeLink.parentId = parentId;
				treeLink.childId = childId;
				treeLink.level = level;
				treeLink.index = index;
				vtTreeLinks.add(treeLink);
			}
			// This empty branch releases the connection just like the normal path, so both return
			// an empty array with the pool returned.
			if (vtTreeLinks.size() == 0) {
				releaseConnection(rs);
				return new NMSTreeLinkImpl[0];
			}
			NMSTreeLinkImpl[] treeLinks =
				new NMSTreeLinkImpl[vtTreeLinks.size()];
			vtTreeLinks.toArray(treeLinks);
			releaseConnection(rs);
			return treeLinks;
		}
		catch (SQLException e) {
			Debugger.print(e);
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return new NMSTreeLink[0];
		}
	}

	public int createAgent10(String worker_name, String agent_name) {
		int id = -1;
		// The template comes from procedures and must hold two placeholders. Both names are
		// quoted, with their single quotes doubled.
		String buffer = procedures.getProperty("createAgent10");
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += "'";
		_query += String.valueOf(worker_name).replace("'", "''");
		_query += "'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += "'";
		_query += String.valueOf(agent_name).replace("'", "''");
		_query += "'";
		ResultSet rs = executeQuery(_query);
		if (rs == null) {
			return id;
		}
		try {
			// As in treeLinkInsert, the last row's id is returned, and -1 when no row came back.
			while (rs.next()) {
				id = rs.getInt("id");
			}
			releaseConnection(rs);
		}
		catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
		}
		return id;
	}

	public NMSNodeItemImpl[] selectNodes(
		int tree_id,
		int node_id,
		String userName) {
		Object[] params = {tree_id, node_id, userName};
		String sqlstr = DbSql.formatProcedureSql("selectNodes", params);
		ResultSet rs = executeQuery(sqlstr);
		if (rs == null) {
			return new NMSNodeItemImpl[0];
		}
		try {
			Vector<NMSNodeItemImpl> v = new Vector<NMSNodeItemImpl>();
			while (rs.next()) {
				int nodeDBId = rs.getInt("dBId");
				String nodeName = rs.getString("name");
				short nodeTypeId = rs.getShort("typeId");
				// Applies the same device-type renaming for ids 21 to 999 as getTreeNodes, but
				// without the version-4 names.
				if (nodeDBId > 20 && nodeDBId < 1000) {
					nodeName = NMSAgentImpl.getDeviceTypeName(nodeDBId);
				}
				NMSNodeItemImpl item = new NMSNodeItemImpl();
				item.nodeDBId = nodeDBId;
				item.treeDBId = tree_id;
				item.nodeName = nodeName;
				item.nodeTypeId = nodeTypeId;
				item.unicodeFormat();
				v.add(item);
			}
			if (v.size() == 0) {
				releaseConnection(rs);
				return new NMSNodeItemImpl[0];
			}
			NMSNodeItemImpl[] ii = new NMSNodeItemImpl[v.size()];
			// The items are copied by index into a typed array; the result has the same order as
			// the rows read.
			for (int j = 0; j < v.size(); j++) {
				ii[j] = (NMSNodeItemImpl) v.elementAt(j);
			}
			releaseConnection(rs);
			return ii;
		}
		catch (SQLException e) {
			showDbAcessErrorMsg(e);
			// On an SQLException the connection is closed, and the nodes read so far are dropped.
			closeConnection(rs);
			return new NMSNodeItemImpl[0];
		}
	}
}
