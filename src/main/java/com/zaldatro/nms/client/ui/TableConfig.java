/*
 * A plain holder of table options: the boolean flags start false and the selection mode starts as
 * multiple-interval selection.
 */
package com.zaldatro.nms.client.ui;

import javax.swing.ListSelectionModel;

// Table的配置项
public class TableConfig {
	public boolean sortable;
	// 第0列为勾选列（Boolean），列头可全选
	public boolean checkList;
	public boolean columnResize;
	public int selectionMode = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
}
