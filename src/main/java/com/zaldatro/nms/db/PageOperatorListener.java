/*
 * Button listener that applies one fixed page operation to a DbTable's model, passing the table as
 * the parent for warnings. Its constants repeat DbTableModel's page operation values 0 to 4.
 */
package com.zaldatro.nms.db;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

public class PageOperatorListener implements ActionListener{
	
	public  final static int PAGE_PREVIOUS = 0;
	public  final static int PAGE_NEXT = 1;
	public  final static int PAGE_TOP = 2;
	public  final static int PAGE_LAST = 3;
	public  final static int PAGE_REFRESH = 4;
	
	/*
	 * paging
	 */
	private DbTable table;
	/**
	 * This is fixed at construction, so a changed filter needs a new listener.
	 */
	private String whereSql;
	private JLabel labPage;
	private int pageOperaion;
	
	public PageOperatorListener(DbTable table, String whereSql, JLabel labPage, int pageOperation){
		this.table = table;
		this.whereSql = whereSql;
		this.labPage = labPage;
		this.pageOperaion = pageOperation;
	}
	
	/*
	 * paging listener
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		table.getModel().refreshPage(table, whereSql, labPage, pageOperaion);
	}

}
