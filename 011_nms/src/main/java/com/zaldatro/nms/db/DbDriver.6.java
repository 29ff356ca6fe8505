package com.zaldatro.nms.db;
import com.zaldatro.nms.corba.servant.NMSImageImpl;
import com.zaldatro.nms.corba.servant.NMSNodeItemImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyDevice;
import com.zaldatro.nms.corba.servant.NMSTopologyDeviceImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyDeviceLinkImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyEquip;
import com.zaldatro.nms.corba.servant.NMSTopologyEquipImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyEquipLinkImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyLocation;
import com.zaldatro.nms.corba.servant.NMSTopologyLocationImpl;
import com.zaldatro.nms.corba.servant.NMSTreeNodeImpl;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.TimeHelper;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

public class DbDriver implements DbDrivable {
	private Properties procedures;

	public NMSTopologyLocationImpl getTopologyLocation(int treeId, int nodeId) {
		Object[] params = { treeId, nodeId };
		String sqlstr = DbSql.formatProcedureSql("getTopologyLocation", params);
		String[][] result = dbQueryRow(sqlstr);
		if (result == null) {
			return null;
		}
		return formatTopologyLocation(result)[0];
	}

	public boolean editTopologyLocation(NMSTopologyLocation location) {
		if (location.imageName.equals("")) {
			location.imageName = null;
		}
		Object[] params = { location.treeId, location.nodeId, location.imageName, location.scale, location.locationX,
				location.locationY, location.width, location.height };
		String sqlstr = DbSql.formatProcedureSql("editTopologyLocation", params);
		return dbExecute(sqlstr);
	}

	private NMSTopologyDeviceImpl[] formatTopologyDevices(String[][] result) {
		// 返回的二维数组的第一位是与col名称相对应的代号，需要在此处将名称转成代号
		// 解析列代码
		int indexTreeId = getColumnIndex(result[0], "tree_id");
		int indexNodeId = getColumnIndex(result[0], "node_id");
		int indexLocationX = getColumnIndex(result[0], "location_x");
		int indexLocationY = getColumnIndex(result[0], "location_y");
		int indexWidth = getColumnIndex(result[0], "width");
		int indexHeight = getColumnIndex(result[0], "height");
		try {
			Vector<NMSTopologyDeviceImpl> vtDevices = new Vector<NMSTopologyDeviceImpl>();
			// 取第0行标题，不取
			for (int i = 1; i < result.length; i++) {
				NMSTopologyDeviceImpl device = new NMSTopologyDeviceImpl();
				device.treeId = Integer.parseInt(result[i][indexTreeId]);
				device.nodeId = Integer.parseInt(result[i][indexNodeId]);
				device.locationX = Integer.parseInt(result[i][indexLocationX]);
				device.locationY = Integer.parseInt(result[i][indexLocationY]);
				device.width = Integer.parseInt(result[i][indexWidth]);
				device.height = Integer.parseInt(result[i][indexHeight]);
				vtDevices.add(device);
			}
			return vtDevices.toArray(new NMSTopologyDeviceImpl[0]);
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			return new NMSTopologyDeviceImpl[0];
		}
	}

	private NMSTopologyDeviceImpl[] getTopologyDevices(int treeId) {
		Object[] params = { treeId };
		String sqlstr = DbSql.formatProcedureSql("getTopologyDevices", params);
		String result[][] = dbQuery(sqlstr);
		if (result == null) {
			return new NMSTopologyDeviceImpl[0];
		}
		return formatTopologyDevices(result);
	}

	public boolean editTopologyDevice(NMSTopologyDevice device) {
		Object[] params = { device.treeId, device.nodeId, device.locationX,
				device.locationY, device.width, device.height };
		String sqlstr = DbSql.formatProcedureSql("editTopologyDevice", params);
		return dbExecute(sqlstr);
	}

	private NMSTopologyEquipImpl[] formatTopologyEquips(String[][] result) {
		// 返回的二维数组的第一位是与col名称相对应的代号，需要在此处将名称转成代号
		// 解析列代码
		int indexTreeId = getColumnIndex(result[0], "tree_id");
		int indexName = getColumnIndex(result[0], "name");
		int indexNodeId = getColumnIndex(result[0], "node_id");
		int indexLocationX = getColumnIndex(result[0], "location_x");
		int indexLocationY = getColumnIndex(result[0], "location_y");
		int indexWidth = getColumnIndex(result[0], "width");
		int indexHeight = getColumnIndex(result[0], "height");
		try {
			Vector<NMSTopologyEquipImpl> vtEquipments = new Vector<NMSTopologyEquipImpl>();
			// 取第一行标题，不取
			for (int i = 1; i < result.length; i++) {
				NMSTopologyEquipImpl equip = new NMSTopologyEquipImpl();
				equip.treeId = Integer.parseInt(result[i][indexTreeId]);
				equip.name = result[i][indexName];
				equip.nodeId = Integer.parseInt(result[i][indexNodeId]);
				equip.locationX = Integer.parseInt(result[i][indexLocationX]);
				equip.locationY = Integer.parseInt(result[i][indexLocationY]);
				equip.width = Integer.parseInt(result[i][indexWidth]);
				equip.height = Integer.parseInt(result[i][indexHeight]);
				vtEquipments.add(equip);
			}
			return vtEquipments.toArray(new NMSTopologyEquipImpl[0]);
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			return new NMSTopologyEquipImpl[0];
		}
	}

	private NMSTopologyEquipImpl[] getTopologyEquips(int treeId) {
		Object[] params = { treeId };
		String sqlstr = DbSql.formatProcedureSql("getTopologyEquips", params);
		String[][] result = dbQueryRow(sqlstr);
		if (result == null) {
			return new NMSTopologyEquipImpl[0];
		}
		return formatTopologyEquips(result);
	}

	public boolean addTopologyEquip(int treeId, int nodeId, String name,
			int locationX, int locationY, String username) {
		Object[] params = { treeId, nodeId, name, locationX, locationY,
				TimeHelper.getCurrentTime(), username };
		String sqlstr = DbSql.formatProcedureSql("addTopologyEquip", params);
		return dbExecute(sqlstr);
	}

	public boolean editTopologyEquip(NMSTopologyEquip equip) {
		Object[] params = { equip.treeId, equip.nodeId, equip.name,
				equip.locationX, equip.locationY, equip.width, equip.height };
		String sqlstr = DbSql.formatProcedureSql("editTopologyEquip", params);
		return dbExecute(sqlstr);
	}

	public boolean deleteTopologyEquip(int treeId, int nodeId, String name) {
		Object[] params = { treeId, nodeId, name };
		String sqlstr = DbSql.formatProcedureSql("deleteTopologyEquip", params);
		return dbExecute(sqlstr);
	}

	private NMSTopologyDeviceLinkImpl[] formatTopologyDeviceLinks(
			String[][] result) {
		// 返回的二维数组的第一位是与col名称相对应的代号，需要在此处将名称转成代号
		// 解析列代码
		int indexTreeId = getColumnIndex(result[0], "tree_id");
		int indexNodeId1 = getColumnIndex(result[0], "node_id1");
		int indexNodeId2 = getColumnIndex(result[0], "node_id2");
		int indexInterface1 = getColumnIndex(result[0], "interface1");
		int indexInterface2 = getColumnIndex(result[0], "interface2");
		try {
			Vector<NMSTopologyDeviceLinkImpl> vtLinks = new Vector<NMSTopologyDeviceLinkImpl>();
			// 取第一行标题，不取
			for (int i = 1; i < result.length; i++) {
				NMSTopologyDeviceLinkImpl link = new NMSTopologyDeviceLinkImpl();
				link.treeId = Integer.parseInt(result[i][indexTreeId]);
				link.nodeId1 = Integer.parseInt(result[i][indexNodeId1]);
				link.nodeId2 = Integer.parseInt(result[i][indexNodeId2]);
				link.interface1 = result[i][indexInterface1];
				link.interface2 = result[i][indexInterface2];
				vtLinks.add(link);
			}
			return vtLinks.toArray(new NMSTopologyDeviceLinkImpl[0]);
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			return new NMSTopologyDeviceLinkImpl[0];
		}
	}

	private NMSTopologyDeviceLinkImpl[] getTopologyDeviceLinks(int treeId) {
		Object[] params = { treeId };
		String sqlstr = DbSql.formatProcedureSql("getTopologyDeviceLinks",
				params);
		String result[][] = dbQuery(sqlstr);
		if (result == null) {
			return new NMSTopologyDeviceLinkImpl[0];
		}
		return formatTopologyDeviceLinks(result);
	}

	public void addTopologyDeviceLink(int node1, String interface1, int node2,
			String interface2) {
		if (!deleteTopologyDeviceLink(node1, interface1)) {
			return;
		}
		if (!deleteTopologyDeviceLink(node2, interface2)) {
			return;
		}
		String sql1 = "SELECT t1.tree_id "
				+ "FROM (SELECT tree_id FROM topologyDevice WHERE node_id=%s) t1, "
				+ "(SELECT tree_id FROM topologyDevice WHERE node_id=%s) t2 "
				+ "WHERE t1.tree_id=t2.tree_id";
		String[][] rs = dbQuery(String.format(sql1, node1, node2));
		if (rs == null) {
			return;
		}
		try {
			for (int i = 1; i < rs.length; i++) {
				addTopologyDeviceLink(Integer.parseInt(rs[i][0]), node1,
						interface1, node2, interface2);
			}
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean addTopologyDeviceLink(int treeId, int nodeId1,
			String interface1, int nodeId2, String interface2) {
		Object[] params = { treeId, nodeId1, interface1, nodeId2, interface2 };
		String sqlstr = DbSql
				.formatProcedureSql("addTopologyDeviceLink", params);
		return dbExecute(sqlstr);
	}

	public boolean deleteTopologyDeviceLink(Integer treeId, int nodeId1,
			String interface1) {
		Object[] params = { treeId, nodeId1, interface1 };
		String sqlstr = DbSql.formatProcedureSql("deleteTopologyDeviceLink",
				params);
		return dbExecute(sqlstr);
	}

	public boolean deleteTopologyDeviceLink(int node, String interface1) {
		String sql = "DELETE FROM topologyDeviceLink "
				+ "WHERE (node_id1=? AND interface1=?) "
				+ "OR (node_id2=? AND interface2=?)";
		Connection conn = getConnection();
		try {
			PreparedStatement pst = conn.prepareStatement(sql);
			pst.setInt(1, node);
			pst.setString(2, interface1);
			pst.setInt(3, node);
			pst.setString(4, interface1);
			pst.execute();
			releaseConnection(pst);
			return true;
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(conn);
			return false;
		}
	}

	public boolean deleteTopologyDeviceLink(int nodeId) {
		return deleteTopologyDeviceLink(null, nodeId, null);
	}

	private NMSTopologyEquipLinkImpl[] formatTopologyEquipLinks(String[][] result) {
		// 返回的二维数组的第一位是与col名称相对应的代号，需要在此处将名称转成代号
		// 解析列代码
		int indexTreeId = getColumnIndex(result[0], "tree_id");
		int indexNodeId1 = getColumnIndex(result[0], "node_id1");
		int indexInterface1 = getColumnIndex(result[0], "interface1");
		int indexNodeId2 = getColumnIndex(result[0], "node_id2");
		int indexName2 = getColumnIndex(result[0], "name2");
		try {
			Vector<NMSTopologyEquipLinkImpl> vtLinks = new Vector<NMSTopologyEquipLinkImpl>();
			// 取第一行标题，不取
			for (int i = 1; i < result.length; i++) {
				NMSTopologyEquipLinkImpl link = new NMSTopologyEquipLinkImpl();
				link.treeId = Integer.parseInt(result[i][indexTreeId]);
				link.nodeId1 = Integer.parseInt(result[i][indexNodeId1]);
				link.interface1 = result[i][indexInterface1];
				link.nodeId2 = Integer.parseInt(result[i][indexNodeId2]);
				link.name2 = result[i][indexName2];
				vtLinks.add(link);
			}
			return vtLinks.toArray(new NMSTopologyEquipLinkImpl[0]);
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			return new NMSTopologyEquipLinkImpl[0];
		}
	}

	public NMSTopologyEquipLinkImpl[] getTopologyEquipLinks(int treeId) {
		Object[] params = { treeId };
		String sqlstr = DbSql
				.formatProcedureSql("getTopologyEquipLinks", params);
		String[][] result = dbQuery(sqlstr);
		if (result == null) {
			return new NMSTopologyEquipLinkImpl[0];
		}
		return formatTopologyEquipLinks(result);
	}

	public boolean addTopologyEquipLink(int treeId, int nodeId1,
			String interface1, int nodeId2, String equipName) {
		Object[] params = { treeId, nodeId1, interface1, nodeId2, equipName };
		String sqlstr = DbSql.formatProcedureSql("addTopologyEquipLink",
				params);
		return dbExecute(sqlstr);
	}

	public boolean deleteTopologyEquipLink(Integer treeId, int nodeId1,
			String interface1) {
		Object[] params = { treeId, nodeId1, interface1 };
		String sqlstr = DbSql.formatProcedureSql("deleteTopologyEquipLink",
				params);
		return dbExecute(sqlstr);
	}

	public boolean deleteTopologyEquipLink(int nodeId) {
		return deleteTopologyEquipLink(null, nodeId, null);
	}

	public NMSImageImpl getImage(String name) {
		Object[] params = { name };
		String sql = DbSql.formatProcedureSql("getImage", params);
		ResultSet rs = executeQuery(sql);
		if (rs == null) {
			return null;
		}
		NMSImageImpl image = new NMSImageImpl();
		try {
			rs.next();
			image.name = rs.getString(1);
			image.size = rs.getInt(2);
			image.date = rs.getString(3);
			image.data = rs.getBytes(4);
			releaseConnection(rs);
			return image;
		} catch (SQLException e) {
			e.printStackTrace();
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return null;
		}
	}

	public NMSImageImpl[] getImageInfos() {
		String sql = DbSql.formatProcedureSql("getImageInfos", null);
		String[][] rs = dbQuery(sql);
		if (rs == null) {
			return new NMSImageImpl[0];
		}
		int indexName = getColumnIndex(rs[0], "name");
		int indexSize = getColumnIndex(rs[0], "size");
		int indexDate = getColumnIndex(rs[0], "date");
		ArrayList<NMSImageImpl> ls = new ArrayList<NMSImageImpl>();
		for (int i = 1; i < rs.length; i++) {
			NMSImageImpl image = new NMSImageImpl();
			image.name = rs[i][indexName];
			image.size = Integer.parseInt(rs[i][indexSize]);
			image.date = rs[i][indexDate];
			ls.add(image);
		}
		return ls.toArray(new NMSImageImpl[0]);
	}

	public boolean addImage(String name, int size, byte[] data) {
		name = Encoder.encodeUnicode(name);
		Connection conn = getConnection();
		try {
			String sql = "{call addImage(?,?,?,?)}";
			PreparedStatement pst = conn.prepareStatement(sql);
			pst.setString(1, name);
			pst.setInt(2, size);
			pst.setString(3, TimeHelper.getCurrentTime());
			pst.setBinaryStream(4, new ByteArrayInputStream(data), data.length);
			pst.execute();
			releaseConnection(pst);
			return true;
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(conn);
			return false;
		}
	}

	public boolean deleteImage(String name) {
		Object[] params = { name };
		String sql = DbSql.formatProcedureSql("deleteImage", params);
		return dbExecute(sql);
	}

	public boolean setWorkerProperties(String name, int delayread,
			int scanningperiod) {
		String buffer = procedures.getProperty("setWorkerProperties");
		int i = 0;

		// fill the '?' placeholders of the stored statement one by one
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += "'" + (name == null ? null : name.replace("'", "''")) + "'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += delayread;
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += scanningperiod;

		execute(_query);

		return true;

	}

	public NMSNodeItemImpl addTree(String workerName, String name, int type) {
		Object[] params = { workerName, name, type };
		String sql = DbSql.formatProcedureSql("addTree", params);
		String[][] result = dbQuery(sql);
		if (result == null) {
			return null;
		}
		try {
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
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			return null;
		}
	}

	public boolean deleteTree(String workerName, int treeId) {
		Object[] params = { workerName, treeId, TimeHelper.getCurrentTime() };
		String sql = DbSql.formatProcedureSql("deleteTree", params);
		String[][] result = dbQuery(sql);
		if (result == null) {
			return false;
		}
		try {
			if (Integer.parseInt(result[1][0]) == 0) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			return false;
		}
	}

	public int getUserTree(String username) {
		String[][] rs = dbQuery(DbSql.formatProcedureSql("getUserTree",
				new String[] { username }));
		if (rs == null || rs.length < 2) {
			return -1;
		}
		int id = Integer.parseInt(rs[1][0]);
		return id == 0 ? -1 : id;
	}

	public void setUserTree(String username, int id) {
		Connection conn = getConnection();
		try {
			PreparedStatement pst = conn
					.prepareStatement("UPDATE client SET default_tree=? WHERE name=?");
			pst.setInt(1, id);
			pst.setString(2, username);
			pst.execute();
			releaseConnection(pst);
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(conn);
		}
	}

	public int addTreeNode(String workerName, int treeId, int parentId,
			String name) {
		Object[] params = { workerName, treeId, parentId, name };
		String sqlstr = DbSql.formatProcedureSql("addTreeNode", params);
		String[][] result = dbQueryRow(sqlstr);
		if (result == null) {
			return -1;
		}
		return Integer.parseInt(result[1][0]);
	}

	public boolean addTreeNodeProduct(String workerName, int treeId,
			int nodeId, int productTreeId, int productNodeId) {
		Object[] params = { workerName, treeId, nodeId, productTreeId,
				productNodeId };
		String sqlstr = DbSql.formatProcedureSql("addTreeNodeFromProduct",
				params);
		String[][] result = dbQueryRow(sqlstr);
		if (result == null) {
			return false;
		}
		if (Integer.parseInt(result[1][0]) == -1) {
			return false;
		} else {
			return true;
		}
	}

	public boolean editTreeNode(String workerName, int treeId, int nodeId,
			String name) {
		Object[] params = { workerName, treeId, nodeId, name };
		String sqlstr = DbSql.formatProcedureSql("editTreeNode", params);
		String[][] result = dbQueryRow(sqlstr);
		if (result == null) {
			return false;
		}
		if (result[1][0].equals("-1")) {
			return false;
		} else {
			return true;
		}
	}

	public boolean editTreeNodeRole(int nodeId, String roleIds) {
		Object[] params = { nodeId, roleIds };
		String sqlstr = DbSql.formatProcedureSql("editRoleAccess", params);
		return dbExecute(sqlstr);
	}

	public NMSTreeNodeImpl getTreeNode(int treeId, int nodeId) {
		Object[] params = { treeId, nodeId };
		String sqlstr = DbSql.formatProcedureSql("getTreeNode", params);
		String[][] result = dbQueryRow(sqlstr);
		if (result == null) {
			return null;
		}
		// 返回的二维数组的第一位是与col名称相对应的代号，需要在此处将名称转成代号
		// 解析列代码
		int indexTreeId = getColumnIndex(result[0], "tree_id");
		int indexParentId = getColumnIndex(result[0], "parent_id");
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
			node.type = Integer.parseInt(result[1][indexTypeId]);
			return node;
		} catch (Exception e) {
			return null;
		}
	}
}
