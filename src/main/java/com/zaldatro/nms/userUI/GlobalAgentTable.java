/*
 * Shows connected agent nodes in a sortable table with a checkbox column, the device name and its
 * address. Rows come from AgentNode.getOrderPolledAgentNodes in that order, filtered by a set of
 * ids and by device type; one constructor also pre-checks a given node and limits rows to its
 * type. The address column sorts with an IP address comparator. getSelectedIds turns checked rows
 * back into database ids by looking nodes up by their displayed name.
 */
package com.zaldatro.nms.userUI;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.ComparatorHelper;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Vector;

public class GlobalAgentTable extends UserTable {
	
	/**
	 * 显示部分AgentNode
	 * @param vtAgentIds:需显示的AgentNode的ID
	 * @param vtdeviceType:设备类型
	 */
	public GlobalAgentTable(Vector<Integer> vtAgentIds, Vector<Integer> vtdeviceType) {
		// The column, row and config helpers are static because super arguments are evaluated
		// before the instance exists.
		super(getColumns(), getRows(vtAgentIds, vtdeviceType), getConfig());
		setSortComparator(UserTableColumn.Upgrade_address, new ComparatorHelper.IpAddressComparator());//设置分类器
	}
	
	/**
	 * 显示部分AgentNode
	 * @param vtAgentIds:需显示的AgentNode的ID
	 * @param agentNode:默认选中的AgentNode,同时决定显示的设备类型
	 */
	public GlobalAgentTable(Vector<Integer> vtAgentIds, AgentNode agentNode) {
		super(getColumns(), getRows(vtAgentIds, agentNode), getConfig());
		setSortComparator(UserTableColumn.Upgrade_address, new ComparatorHelper.IpAddressComparator());//设置分类器
	}
	
	public GlobalAgentTable(Vector<Vector<Object>> rows) {
		super(getColumns(), rows, getConfig());//数据为指定的部分数据
		setSortComparator(UserTableColumn.Upgrade_address, new ComparatorHelper.IpAddressComparator());//设置分类准则
	}
	
	private static Vector<UserTableColumn> getColumns() {
		Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
		vtColumns.add(UserTableColumn.COLUMN_selectItem);
		vtColumns.add(UserTableColumn.Upgrade_device);
		vtColumns.add(UserTableColumn.Upgrade_address);
		return vtColumns;
	}
	
	/**
	 * 返回数据,只有agentNode所在行被选中;
	 * @param vtAgentIds:需显示的AgentNode的ID
	 * @param agentNode：默认选中的AgentNode
	 */
	private static Vector<Vector<Object>> getRows(Vector<Integer> vtAgentIds, AgentNode agentNode) {
		Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
		// Only nodes with this device type are listed, so the default node decides which kind of
		// device appears.
		int dvcType = agentNode.serverAgent.deviceType;//设备类型;
		
		
		for (AgentNode node : AgentNode.getOrderPolledAgentNodes()) {
			//只考虑已连接的vtAgentIds中相同的类型的node;
			if(!node.isConnected()||!vtAgentIds.contains(node.getId())||dvcType != node.serverAgent.deviceType){
				continue;
			}
			Vector<Object> vtRow = new Vector<Object>();
			// Only the row of the passed node starts checked; the row cell order must match
			// getColumns: checkbox, name, address.
			vtRow.add(agentNode.getId() == node.getId());
			vtRow.add(node.serverAgent.name);
			vtRow.add(node.serverAgent.ipAddress);
			vtData.add(vtRow);
		}
		return vtData;
	}
	
	/**
	 * 返回数据,所有行均未选中;
	 * @param vtAgentIds:需显示的AgentNode的ID
	 * @param vtdeviceType:设备类型
	 */
	private static Vector<Vector<Object>> getRows(Vector<Integer> vtAgentIds, Vector<Integer> vtdeviceType) {
		Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
		
		for (AgentNode node : AgentNode.getOrderPolledAgentNodes()) {
			// Here any type in vtdeviceType is accepted, and every row starts unchecked.
			if(!node.isConnected()||!vtAgentIds.contains(node.getId())||!vtdeviceType.contains(node.serverAgent.deviceType)){
				continue;
			}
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
		// Turns on row numbers, sorting and the checkbox column that getFirstCheckedRow and
		// getSelectedIds read.
		config.rowSelectionMode = 1;
		config.isRowNumber = true;
		config.isSortable = true;
		config.isSelectItem = true;
		return config;
	}
	
	public int getFirstCheckedRow() {
		UserTableModel model = getModel();
		int indexSelect = model.getColumnIndex(UserTableColumn.COLUMN_selectItem);
		for(int i=0; i<model.getRowCount(); i++) {
			// The cast expects the checkbox column to hold Boolean values.
			if((Boolean)model.getValueAt(i, indexSelect)) return i;
		}
		
		// Returns 0 both when nothing is checked and when the table is empty, so scrolling then
		// goes to the top.
		return 0;
	}
	
	public void scrollFirstCheckedRow() {
		scrollRectToVisible(getCellRect(getFirstCheckedRow(), 0, true));
	}
	
	public Dimension getTableSize(int rows) {
		// Two extra row heights are added; with a 20-pixel first row and rows = 10 the size is 550
		// by 240.
		rows += 2;
		
		Rectangle rect = getCellRect(0, 0, true);
		return new Dimension(550, rect.height * rows);
	}
	
	public Vector<Integer> getSelectedIds() {
		Vector<Integer> vtIds = new Vector<Integer>();
		
		UserTableModel model = getModel();
		int indexSelect = model.getColumnIndex(UserTableColumn.COLUMN_selectItem);
		int indexDevice = model.getColumnIndex(UserTableColumn.Upgrade_device);
		
		for(int i=0; i<model.getRowCount(); i++) {
			if(!(Boolean)model.getValueAt(i, indexSelect)) continue;
			String name = (String) model.getValueAt(i, indexDevice);
			// The node is found by displayed name, so a name with no polled node is skipped; the
			// result holds serverAgent.dbId, not the getId values passed to the constructors.
			AgentNode node = AgentNode.getPolledAgentNode(name);
			if(node !=null) vtIds.add(node.serverAgent.dbId);
		}
		
		return vtIds;
	}
}
