/*
 * Builds a table of connected, polled agents with tick boxes, then turns the user's ticks back
 * into agent database ids. Both row builders walk AgentNode.getOrderPolledAgentNodes() and keep
 * only the nodes whose id is in the given id list and whose device type matches. Each row holds a
 * tick box, a name and an address, in the same order as getColumns(). Every constructor gives the
 * address column an IP-aware sort comparator. getSelectedIds() maps each ticked name back through
 * AgentNode.getPolledAgentNode, so the name column is the key for that lookup.
 */
package com.zaldatro.nms.userUI;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.UserComparator;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Vector;

@SuppressWarnings("serial")
public class GlobalAgentTable extends UserTable {

	public GlobalAgentTable(Vector<Integer> vtAgentIds, Vector<Integer> vtdeviceType) {
		super(getColumns(), getRows(vtAgentIds, vtdeviceType), getConfig());
		setSortComparator(UserTableColumn.Upgrade_address, new UserComparator.IpAddressComparator());
	}
	
	public GlobalAgentTable(Vector<Integer> vtAgentIds, AgentNode agentNode) {
		super(getColumns(), getRows(vtAgentIds, agentNode), getConfig());
		setSortComparator(UserTableColumn.Upgrade_address, new UserComparator.IpAddressComparator());
	}

	/**
	 * Rows passed here must follow the getColumns() layout: a Boolean tick, the device name as a
	 * String, then the address.
	 */
	public GlobalAgentTable(Vector<Vector<Object>> rows) {
		super(getColumns(), rows, getConfig());
		setSortComparator(UserTableColumn.Upgrade_address, new UserComparator.IpAddressComparator());
	}
	
	private static Vector<UserTableColumn> getColumns() {
		Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
		vtColumns.add(UserTableColumn.COLUMN_selectItem);
		vtColumns.add(UserTableColumn.Upgrade_device);
		vtColumns.add(UserTableColumn.Upgrade_address);
		return vtColumns;
	}

	private static Vector<Vector<Object>> getRows(Vector<Integer> vtAgentIds, AgentNode agentNode) {
		Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
		// Every listed row must share this agent's device type, and only the row whose id equals
		// the given agent's id starts ticked.
		int dvcType = agentNode.serverAgent.deviceType;
		for (AgentNode node : AgentNode.getOrderPolledAgentNodes()) {
			if (!node.isConnected() || !vtAgentIds.contains(node.getNodeDbId()) || dvcType != node.serverAgent.deviceType)
				continue;
			
			Vector<Object> vtRow = new Vector<Object>();
			vtRow.add(agentNode.getNodeDbId() == node.getNodeDbId());
			vtRow.add(node.serverAgent.name);
			vtRow.add(node.serverAgent.ipAddress);
			vtData.add(vtRow);
		}
		return vtData;
	}

	private static Vector<Vector<Object>> getRows(Vector<Integer> vtAgentIds, Vector<Integer> vtdeviceType) {
		Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
		for (AgentNode node : AgentNode.getOrderPolledAgentNodes()) {
			if (!node.isConnected() || !vtAgentIds.contains(node.getNodeDbId()) || !vtdeviceType.contains(node.serverAgent.deviceType))
				continue;
			
			Vector<Object> vtRow = new Vector<Object>();
			// Rows built from a device type list all start unticked.
			vtRow.add(false);
			vtRow.add(node.serverAgent.name);
			vtRow.add(node.serverAgent.ipAddress);
			vtData.add(vtRow);
		}
		return vtData;
	}

	private static TableConfig getConfig() {
		TableConfig config = new TableConfig();
		config.rowSelectionMode = 1;
		config.isRowNumber = true;
		config.isSortable = true;
		config.isSelectItem = true;
		return config;
	}

	public int getFirstCheckedRow() {
		UserTableModel model = getModel();
		int indexSelect = model.getColumnIndex(UserTableColumn.COLUMN_selectItem);
		for (int i = 0; i < model.getRowCount(); i++) {
			if ((Boolean)model.getValueAt(i, indexSelect))
				return i;
		}
		// Falling back to 0 means an empty table, or one with nothing ticked, reports the same row
		// as a table whose first row is ticked.
		return 0;
	}
	
	public void scrollFirstCheckedRow() {
		scrollRectToVisible(getCellRect(getFirstCheckedRow(), 0, true));
	}

	public Dimension getTableSize(int rows) {
		// Two extra rows of height are added to the count; with 5 rows and a 20-pixel row height
		// this gives 7 × 20 = 140 pixels, at a fixed width of 450.
		rows += 2;
		Rectangle rect = getCellRect(0, 0, true);
		return new Dimension(450, rect.height * rows);
	}	
	
	public Vector<Integer> getSelectedIds() {
		Vector<Integer> vtIds = new Vector<Integer>();
		UserTableModel model = getModel();
		int indexSelect = model.getColumnIndex(UserTableColumn.COLUMN_selectItem);
		int indexDevice = model.getColumnIndex(UserTableColumn.Upgrade_device);
		for (int i = 0; i < model.getRowCount(); i++) { 
			if ((Boolean)model.getValueAt(i, indexSelect)) {
				String name = (String)model.getValueAt(i, indexDevice);
				// A ticked name with no matching polled node is skipped, so the result can hold
				// fewer ids than there are ticked rows.
				AgentNode node =AgentNode.getPolledAgentNode(name);
				if (node != null)
					vtIds.add(node.serverAgent.dbId);
			}
		}
		return vtIds;
	}

}
