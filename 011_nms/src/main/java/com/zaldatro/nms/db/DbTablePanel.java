/*
 * Puts a DbTable in a titled scroll panel with a paging bar above it, whose page label and First,
 * Previous, Next, Last and Refresh buttons each pass a fixed page operation to the table model.
 * The model reloads the rows for the stored where clause and updates the label. A new where clause
 * sends the view to the first page, while the same clause reloads the current page. On a plain
 * reload, the row that was selected is looked up again by its id and reselected.
 */
package com.zaldatro.nms.db;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

@SuppressWarnings("serial")
public class DbTablePanel extends JPanel{
	private JLabel			labPage;
	private DbTable			table;
	/**
	 * The last where clause applied; null until refreshPage(String) first runs.
	 */
	private String			whereSql;

	
	
	public DbTablePanel(DbTable table,String tableName){
		this.table=table;
		setName(tableName);
		init();
	}
	
	private void init(){
		//创建一个分页控件
		labPage=new JLabel();
		// The label starts with the model's current page text and is handed to the model on every
		// refresh so it can be updated.
		labPage.setText(table.getModel().getPageString());
		
		//单表逐页浏览使用的按钮
		JButton btRefresh	=new JButton(Language.Refresh);
		JButton btFirst		=new JButton(Language.First);
		JButton btLast		=new JButton(Language.Last);
		JButton btPrevious	=new JButton(Language.Previous);
		JButton btNext		=new JButton(Language.Next);
		btRefresh.addActionListener(new ButtonListener(DbTableModel.PAGE_REFRESH));
		btFirst.addActionListener(new ButtonListener(DbTableModel.PAGE_TOP));
		btLast.addActionListener(new ButtonListener(DbTableModel.PAGE_LAST));
		btPrevious.addActionListener(new ButtonListener(DbTableModel.PAGE_PREVIOUS));
		btNext.addActionListener(new ButtonListener(DbTableModel.PAGE_NEXT));
		UIFormatter.formatJButtonSize(btRefresh,80);
		UIFormatter.formatJButtonSize(btFirst,80);
		UIFormatter.formatJButtonSize(btLast,80);
		UIFormatter.formatJButtonSize(btPrevious,80);
		UIFormatter.formatJButtonSize(btNext,80);
		
		//在页的上面放置按钮
		JPanel panButton=new JPanel(new GridBagLayout());
		GridBagConstraints constr=new GridBagConstraints();
		Insets	insets1	=	new Insets (0, 2, 5, 2);
		Insets	insets2	=	new Insets (0, 20, 5, 2);
		//页面信息更新
		constr.insets=insets1;
		panButton.add(labPage,constr);
		
		// The glue takes all extra width (weightx 1), keeping the label on the left and pushing
		// the buttons to the right.
		constr.weightx=1d;
    	constr.insets=insets1;
		panButton.add(Box.createGlue(),constr);
		
		//按钮布局
		constr.weightx=0d;
		// The wider left inset of 20 sets First, and later Refresh, apart from the buttons before
		// them.
		constr.insets=insets2;
		panButton.add(btFirst, constr);
		constr.insets=insets1;
		panButton.add(btPrevious, constr);
		panButton.add(btNext, constr);
		panButton.add(btLast, constr);		
		constr.insets=insets2;
		panButton.add(btRefresh, constr);
		
		
		setLayout(new BorderLayout());
		setBorder(UIFormatter.getTitleBorder(getName(),3));
		add(panButton,BorderLayout.NORTH);
		//将table放入滚动面板中
		add(new JScrollPane(table));
	}
	
	public DbTable getTable(){
		return table;
	}
	
	public void refreshPage(String whereSql) {
		// On the first call the stored clause is null, so any clause counts as new and goes to the
		// first page.
		if(whereSql.equals(this.whereSql)){
			refreshPage(DbTableModel.PAGE_REFRESH);
		}
		else{
			this.whereSql=whereSql;
			refreshPage(DbTableModel.PAGE_TOP);
		}
	}


	// 刷新页 操作/////////////////////////////
	private void refreshPage(int pageOperaion) {
		
		int selectedItemDbId=-1;
		int selectedRow=table.getSelectedRow();
		// The selection is remembered only for a plain reload; page moves load other rows, so
		// restoring it would not apply.
		if(pageOperaion==DbTableModel.PAGE_REFRESH
    			&& selectedRow!=-1){
			DbTableModel	tbModel	=	table.getModel();
        	int indexDbId	=	tbModel.getColumnIndexInDbColumn(DbSql.COLUMN_id);
        	// The id is read from the model's database data with the selected index, then parsed
        	// from its text form.
        	selectedItemDbId = Integer.parseInt(tbModel.getValueAtInDbData(selectedRow,indexDbId).toString());
    	}
		
		table.getModel().refreshPage(table.getRootPane(), whereSql, labPage, pageOperaion);
		
		//刷新后重新选中原来选中的记录
		if(selectedItemDbId!=-1){
			DbTableModel	tbModel	=	table.getModel();
			int indexDbId=tbModel.getColumnIndexInDbColumn(DbSql.COLUMN_id);
	    	// The first row whose id matches is reselected; if the record is gone, no row is
	    	// selected.
	    	for(int i=0;i<tbModel.getRowCount();i++){
	    		int itemDbId = Integer.parseInt(tbModel.getValueAtInDbData(i, indexDbId).toString());
	    		if(itemDbId==selectedItemDbId){
	    			table.getSelectionModel().setSelectionInterval(i,i);
	    			return;
	    		}
	    	}
		}
	}
	
	/*
     * 分页按钮的监听器
     */
    private class ButtonListener implements ActionListener 
    {
    	/**
    	 * One of the DbTableModel page constants, fixed per button when it is built.
    	 */
    	int pageOperaion;
    	
    	public ButtonListener(int pageOperaion){
    		this.pageOperaion=pageOperaion;
    	}
    	
	    public void actionPerformed(ActionEvent e) 
	    {
	    	refreshPage(pageOperaion);	    	
	    }
    }
	
	
}
