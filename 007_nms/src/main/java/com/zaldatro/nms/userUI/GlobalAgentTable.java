/*
 * Builds a checkbox table of connected polled agents, with one row per agent holding a select
 * flag, its name and its IP address. The static helpers supply the three columns, the rows and a
 * shared config before the UserTable constructor runs. Each constructor then gives the address
 * column its own sort comparator. Rows follow the order of AgentNode.getOrderPolledAgentNodes and
 * keep only agents whose ID is listed. Callers read back the checked rows through getSelectedIds,
 * or scroll to the first checked row.
 */
package com.zaldatro.nms.userUI;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.CompareHelper;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.ListSelectionModel;

public class GlobalAgentTable extends UserTable {
	/**
	 * Every row starts unchecked, and only agents whose device type appears in vtdeviceType are
	 * kept.
	 */
	public GlobalAgentTable(Vector<Integer> vtAgentIds, Vector<Integer> vtdeviceType) {
		super(getColumns(), getRows(vtAgentIds, vtdeviceType), getConfig());
		setSortComparator(UserTableColumn.Upgrade_address, new CompareHelper.IpAddressComparator());
	}
	
	/**
	 * Only agents with agentNode's device type are kept, and agentNode's own row starts checked;
	 * agentNode must not be null because its type is read at once.
	 */
	public GlobalAgentTable(Vector<Integer> vtAgentIds, AgentNode agentNode) {
		super(getColumns(), getRows(vtAgentIds, agentNode), getConfig());
		setSortComparator(UserTableColumn.Upgrade_address, new CompareHelper.IpAddressComparator());
	}
	
	/**
	 * Each given row must follow the column order of getColumns: a Boolean select flag, a name
	 * String, then an address.
	 */
	public GlobalAgentTable(Vector<Vector<Object>> rows) {
		super(getColumns(), rows, getConfig());
		setSortComparator(UserTableColumn.Upgrade_address, new CompareHelper.IpAddressComparator());
	}
	
	private static Vector<UserTableColumn> getColumns() {
		Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
		vtColumns.add(UserTableColumn.COLUMN_selectItem);
		vtColumns.add(UserTableColumn.Upgrade_device);
		vtColumns.add(UserTableColumn.Upgrade_address);
		return vtColumns;
	}

	private static Vector<Vector<Object>> getRows(Vector<Integer> vtAgentIds,AgentNode agentNode) {
		Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
		int dvcType = agentNode.serverAgent.deviceType;
		for (AgentNode node : AgentNode.getOrderPolledAgentNodes()) {
			if (!node.isConnected() || !vtAgentIds.contains(node.getId()) || dvcType != node.serverAgent.deviceType)
				continue;
			
			Vector<Object> vtRow = new Vector<Object>();			
			// This row is checked only when it is agentNode itself.
			vtRow.add(agentNode.getId() == node.getId());
			vtRow.add(node.serverAgent.name);
			vtRow.add(node.serverAgent.ipAddress);
			vtData.add(vtRow);
		}
		
		return vtData;
	}
	
	private static Vector<Vector<Object>> getRows(Vector<Integer> vtAgentIds,Vector<Integer> vtdeviceType) {
		Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
		for (AgentNode node : AgentNode.getOrderPolledAgentNodes()) {
			if (!node.isConnected() || !vtAgentIds.contains(node.getId()) || !vtdeviceType.contains(node.serverAgent.deviceType))
				continue;
			
			Vector<Object> vtRow = new Vector<Object>();			
			vtRow.add(false);
			vtRow.add(node.serverAgent.name);
			vtRow.add(node.serverAgent.ipAddress);
			vtData.add(vtRow);
		}
		
		return vtData;
	}

	private static TableConfig getConfig() {
		TableConfig config = new TableConfig();
		config.rowSelectionMode = ListSelectionModel.SINGLE_INTERVAL_SELECTION;
		config.isRowNumber = true;
		config.isSortable = true;
		config.isSelectItem = true;
		return config;
	}
	
	public int getFirstCheckedRow() {
		UserTableModel model = getModel();
		int indexSelect = model.getColumnIndex(UserTableColumn.COLUMN_selectItem);
		for (int i = 0; i < model.getRowCount(); i++) {
			// Unboxing throws if a select cell holds null, so every row needs a Boolean in this
			// column.
			boolean isSelected = (Boolean)model.getValueAt(i, indexSelect);
			if (isSelected) {
				return i;
			}
		}
		
		// With no checked row, or an empty table, the result is 0, so scrollFirstCheckedRow then
		// targets the top row.
		return 0;
	}
	
	public void scrollFirstCheckedRow() {
		scrollRectToVisible(this.getCellRect(getFirstCheckedRow(), 0, true));
	}

	public Dimension getTableSize(int rows) {
		// Two extra rows are added as headroom; for example, rows=10 with 20-pixel cells gives a
		// height of 12*20 = 240 at a fixed width of 450.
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
			boolean isSelected = (Boolean)model.getValueAt(i, indexSelect);
			if (isSelected) {
				String name = (String)model.getValueAt(i, indexDevice);
				// The agent is looked up again by its displayed name, and that node's dbId is
				// returned; a name with no polled node is left out.
				AgentNode node = AgentNode.getPolledAgentNode(name);
				if (node != null) {
					vtIds.add(node.serverAgent.dbId);
				}
			}
		}
		
		return vtIds;
	}
}
