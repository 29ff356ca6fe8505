/*
 * Holds one column's title, value class (Object unless one is given), width and a hide flag; index
 * stays -1 until a TableModel is built over the column.
 */
package com.zaldatro.nms.client.ui;

// Table的列定义：标题、数据类型、宽度；index由TableModel在建表时设置
public class Column {
	public String title;
	public Class<?> type = Object.class;
	public int width;
	public boolean hide;
	int index = -1;

	public Column(String title, int width) {
		this.title = title;
		this.width = width;
	}

	public Column(String title, Class<?> type, int width) {
		this(title, width);
		this.type = type;
	}

	// 该列在TableModel中的位置
	public int getIndex() {
		return index;
	}
}
