/*
 * Builds a two-list transfer widget in which each id/name row becomes one label object, and that
 * same object is moved between two ListPanels that are looked up by their title. Clicking in one
 * list enables the arrow button that moves its selection into the other list. The button removes
 * the selected labels from one panel and adds them to the other, and each panel then rebuilds its
 * table in sorted order. Ids in the freeze vector are never highlighted or returned as selected,
 * so they cannot be moved. Callers fill the panels with initPanelLabels and read the result back
 * by title.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.userUI.UserColor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * 通知对象窗口的左右拉列表
 */
public class AllowDenyPanel extends JPanel{
	/** 列表的总标签 */
	private Vector<CustomJLabel> vtTotalLabel;
	/** 左右拉列表元件 */
	private ListPanel[] panList;
	/** 动作按钮(左右) */
	private JButton[] btAction;
	/** 冻结的ID项目 */
	private Vector<Integer> vtFreezeId;

	/* ========== 图标路径与颜色  ========== */
	private final URL[] URL_ICON_ACTION = {
			UIFormatter.URL_ICON_ArrowLeft,UIFormatter.URL_ICON_ArrowRight};
	/**
	 * Background of a label whose row is selected; COLOR_UNCLICK is used for unselected rows and
	 * for new labels.
	 */
	private final Color COLOR_CLICK = UserColor.LightSkyBlue2;
	private final Color COLOR_UNCLICK = Color.WHITE;
	
	
	/** 内部类CustomJLabel(储存改写function) */
	private class CustomJLabel  extends JLabel implements Comparable<CustomJLabel>{
		/**
		 * Key used by every id lookup, move and result query in this panel.
		 */
		private int id;
		private boolean isSelected;
		
		public CustomJLabel(int id,String name){
			this.id = id;
			this.isSelected = false;
			this.setText(name);
			this.setOpaque(true);
			this.setBackground(COLOR_UNCLICK);
		}

		/**
		 * Called by the renderer on every paint with the row's selection state; frozen labels keep
		 * their current color.
		 */
		public void setBackground(boolean isSel){
			//是冻结项目不动作
			if(vtFreezeId.contains(this.id)) return;
			isSelected = isSel;
			this.setBackground(isSelected ? COLOR_CLICK:COLOR_UNCLICK);
		}
		@Override
		public int compareTo(CustomJLabel cmp) {
			return this.getText().toLowerCase().compareTo(
					cmp.getText().toLowerCase());
		}
	}
	
	
	/**
	 * The freeze vector is kept as passed, not copied; one panel and one button are created per
	 * title, and the layout below uses indexes 0 and 1, so two titles are expected.
	 */
	public AllowDenyPanel(String[][] dbResultIdName,String[] title, Vector<Integer> vtFzId){
		super();
		panList = new ListPanel[title.length];
		btAction = new JButton[title.length];
		vtFreezeId = vtFzId;
		init(dbResultIdName,title);
	}
	
	private void init(String[][] dbResultIdName,String[] title){
		
		//=== vtTotalName Init ===
		vtTotalLabel = new Vector<CustomJLabel>();
		// Starts at row 1, so row 0 never becomes a label; column 0 must parse as an int id
		// (otherwise NumberFormatException) and column 1 is the shown name.
		for (int r = 1; r < dbResultIdName.length; r++)
			vtTotalLabel.add(new CustomJLabel(Integer.parseInt(dbResultIdName[r][0]),
					dbResultIdName[r][1]));
		
		//=== 左右拉列表Panels Init ===
		for (int i=0; i<panList.length; i++){
			panList[i] = new ListPanel(title[i]);
		}
		
		//=== 动作按钮Panel Init ===
		JToolBar toolbar  = new JToolBar(SwingConstants.VERTICAL);
		//建立动作按钮、动作
		for (int i=0; i<btAction.length; i++){
			btAction[i] = new JButton();
			// The button carries its panel's title as its name, matching the ListPanel with the
			// same index.
			btAction[i].setName(title[i]);
			btAction[i].setIcon(UIFormatter.getIconFromResource(URL_ICON_ACTION[i]));
			btAction[i].addActionListener(new ButtonActionListener());
			// Disabled until a click inside a list enables the button that can move that list's
			// selection.
			btAction[i].setEnabled(false);
			toolbar.add(btAction[i]);
		}
		//去除toolbar边线
		toolbar.setBorder(null);
		//panButton 置中toolbar
		JPanel panButton = new JPanel();
		panButton.add(toolbar);
		
		//=== Init Panel ===
		JScrollPane[] scPanList = new JScrollPane[panList.length];
		for (int i=0; i<scPanList.length; i++){
			scPanList[i]= new JScrollPane(panList[i]);
			scPanList[i].setPreferredSize(new Dimension(200,210));
			scPanList[i].setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createRaisedBevelBorder(),
					BorderFactory.createLoweredBevelBorder()));
		}
		
		//=== 边界设置 ===
		JPanel[] panBorder = new JPanel[scPanList.length];
		for (int i=0; i<panBorder.length; i++){
			panBorder[i] = new JPanel(new BorderLayout());
			panBorder[i].add(new JLabel(title[i]), BorderLayout.WEST);
			panBorder[i].add(scPanList[i], BorderLayout.SOUTH);
		}
		
		// Left list, button bar, right list, added in that order; panel 0 is the target of the
		// left arrow and panel 1 of the right arrow.
		this.add(panBorder[0]);
		this.add(panButton);
		this.add(panBorder[1]);
	}
	
	/** 传入id，返回label */
	private CustomJLabel getLabel(int id){
		// Linear search over all labels; returns null for an id not in the source rows, and
		// callers skip such ids.
		for (CustomJLabel lab : vtTotalLabel){
			if (lab.id == id) return lab;
		}
		return null;
	}
	
	/** 初始配置 在allowPanel放入allow_id、在denyPanel放入其余项目 */
	public void initPanelLabels(Vector<Integer> vtId,String panelTitle){
		for (int i=0; i<panList.length; i++){
			// Panels are matched by the name set in ListPanel.init; the matched panel gets the
			// given ids and the other panel ((i+1)%n) gets every label not in vtId, appended to
			// whatever the panels already hold.
			if (panList[i].getName().equals(panelTitle)){
				//allow
				panList[i].addLabels(vtId);
				//deny(排除vtId)
				panList[(i+1)%panList.length].addLabels_GlobalExclude(vtId);
				break;
			}
		}
	}
	
	/** 确认某panel是否被修改，回传布林 */
	public boolean isPanelLabelChanged(Vector<Integer> vtOrg,String panelTitle){
		// Sorts the caller's vector in place, then compares it element by element with the sorted
		// panel ids, e.g. original [3,1] against panel [1,3] gives false, and [1,3] against
		// [1,3,5] gives true on size alone.
		Collections.sort(vtOrg);
		for (int i=0; i<panList.length; i++){
			if (panList[i].getName().equals(panelTitle)){
				Vector<Integer> vtConfig = panList[i].getIds();
				Collections.sort(vtConfig);
				if (vtOrg.size() != vtConfig.size()) return true;
				for (int j=0; j<vtOrg.size(); j++){
					if(!vtOrg.get(j).equals(vtConfig.get(j)))
						return true;
				}
				return false;
			}
		}
		// A title that matches no panel reports no change.
		return false;
	}
	
	/** 取得Panel中id */
	public Vector<Integer> getPanelIds(String panelTitle){
		// Stays empty when no panel has this title.
		Vector<Integer> vtId = new Vector<Integer>();
		
		for (int i=0; i<panList.length; i++){
			if (panList[i].getName().equals(panelTitle)){
				vtId = panList[i].getIds();
				break;
			}
		}
		return vtId;
	}
	/** 取得Panel中名称  */
	public Vector<String> getPanelNames(String panelTitle){
		Vector<String> vtNames = new Vector<String>();
		
		for (int i=0; i<panList.length; i++){
			if (panList[i].getName().equals(panelTitle)){
				vtNames = panList[i].getNames();
				break;
			}
		}
		return vtNames;
	}
	
	/** 左右拉按钮动作事件 */
	private class ButtonActionListener implements ActionListener{		
		@Override
		public void actionPerformed(ActionEvent e) {
			//if buttonLeft or buttonRight pressed
			for (int i=0; i<btAction.length; i++){
				if (!e.getSource().equals(btAction[i])) continue;
				// Button i fills panel i from panel (i+1)%n; with two panels the left-arrow button
				// 0 pulls from panel 1 into panel 0.
				Vector<Integer> vtId = panList[(i+1)%panList.length].getSelectedIds();
				// Nothing movable is selected, either because no row is selected or because every
				// selected row is frozen.
				if (vtId.size() == 0) return;
	
				// Both calls refresh their panel, which rebuilds the tables and drops any
				// selection.
				panList[(i+1)%panList.length].deleteLabels(vtId);
				panList[i].addLabels(vtId);
				//再度失效
				btAction[i].setEnabled(false);
				break;
			}
		}	
	}
	
	/** 内部类ListPanel(右侧和左侧panel) */
	public class ListPanel extends JPanel{
		/**
		 * Replaced by a new table on each refresh, so listeners and selection never outlive one
		 * refresh.
		 */
		private CustomJTable table;
		/**
		 * Labels currently in this panel; they are the same objects held in vtTotalLabel.
		 */
		private Vector<CustomJLabel> vtLabel;
		
		public ListPanel(String title){
			vtLabel = new Vector<CustomJLabel>();
			this.init(title);
		}
		
		private void init(String title){
			this.setLayout(new BorderLayout());
			// The title doubles as the name used by every lookup in the outer class.
			this.setName(title);
			this.setBorder(null);
		}

		public void addLabels(Vector<Integer> vtId){
			//加入id项目
			for (int id : vtId){
				CustomJLabel addLab = getLabel(id);
				if(addLab != null)
					this.vtLabel.add(addLab);
			}
			//刷新panel
			this.refresh();
		}
		
		public void addLabels_GlobalExclude(Vector<Integer> vtId){
			//加入非该id项目
			for (CustomJLabel addLab : vtTotalLabel){
				// Adds every label whose id is not in vtId, frozen ones included.
				if (!vtId.contains(addLab.id))
					this.vtLabel.add(addLab);
			}
			//刷新panel
			this.refresh();
		}		

		private void deleteLabels(Vector<Integer> vtId){
			//移除id项目
			for (int id : vtId){
				CustomJLabel rmLab = getLabel(id);
				if (rmLab != null)
					this.vtLabel.remove(rmLab);
			}
			//刷新panel
			this.refresh();
		}
		
		private Vector<Integer> getSelectedIds(){
			Vector<Integer> vtId = new Vector<Integer>();
			int labId;
			// Each selected row holds its label in column 0; frozen ids are dropped so they can
			// never be moved.
			for (int row : table.getSelectedRows()){
				labId = ((CustomJLabel)table.getModel().getValueAt(row,0)).id;
				if (!vtFreezeId.contains(labId))
					vtId.add(labId);
			}
			return vtId;
		}
		
		/** 返回CustomJTable中所有id */
		private Vector<Integer> getIds(){
			Vector<Integer> vtId = new Vector<Integer>();
			for (CustomJLabel lab : vtLabel)
				vtId.add(lab.id);
			return vtId;
		}
		/** 返回CustomJTable中所有name */
		private Vector<String> getNames(){
			Vector<String> vtNames = new Vector<String>();
			for (CustomJLabel lab : vtLabel)
				vtNames.add(lab.getText());
			return vtNames;
		}
		//刷新panel
		private void refresh(){
			// Sorts by text, then swaps in a fresh table built from vtLabel, so the view always
			// matches the vector.
			Collections.sort(this.vtLabel);
			this.removeAll();
			table = new CustomJTable();
			this.add(table);
			this.validate();
			this.repaint();
		}
		
		/** 内部类CustomJTable */
		private class CustomJTable extends JTable{
			public CustomJTable(){
				this.setModel(new MyModel());
				// The column class is reported as CustomJLabel, and JTable finds this JLabel
				// renderer through the superclass chain.
				this.setDefaultRenderer(JLabel.class, new MyRenderer());
				this.addMouseListener(new ClickListener());
				this.setRowHeight(20);
				this.setShowGrid(false);
			}
			/** 内部类ClickListener*/
			private class ClickListener implements MouseListener {
				//取得React Table
				@Override
				public void mouseReleased(MouseEvent e) {
					// The table is added straight into its ListPanel, so the parent identifies
					// which list was clicked.
					Container conParent = ((Component)e.getSource()).getParent();

					// Refreshing the other panel clears its highlight; the only button left
					// enabled is the one that moves out of this panel, and it is disabled again
					// when nothing movable is selected.
					for (int i=0; i<panList.length; i++){
						if (conParent.equals(panList[i])){
							//刷新另一panel
							panList[(i+1)%panList.length].refresh();
							//改变按钮状态
							for (int j=0; j<btAction.length; j++)
								btAction[j].setEnabled(!(i==j));
							//Tab-in(零项目)
							if (getSelectedIds().size() == 0)
								btAction[(i+1)%btAction.length].setEnabled(false);
							return;
						}
					}
				}
				@Override
				public void mouseEntered(MouseEvent e) {}
				@Override
				public void mouseExited(MouseEvent e) {}
				@Override
				public void mousePressed(MouseEvent e) {}
				@Override
				public void mouseClicked(MouseEvent e) {}
				
			}
		}
	
		/** 内部类Renderer(加入selection标记) */
		private class MyRenderer extends DefaultTableCellRenderer{
			public Component getTableCellRendererComponent(JTable table,  
					Object value, boolean isSelected, boolean hasFocus, 
					int row, int column){
				
				if(value instanceof CustomJLabel){
					CustomJLabel label = (CustomJLabel)value;
					// Returns the shared label itself as the cell component, after coloring it for
					// this row's selection state.
					label.setBackground(isSelected);
					return label;
				}
				return super.getTableCellRendererComponent(table, 
						value, isSelected, hasFocus, row, column);
			}
		}
	
		/** 内部类MyModel */
		private class MyModel extends DefaultTableModel{
			public MyModel(){
				//first column
				this.addColumn("Column");
				// One row per label, in the panel's current sorted order.
				for (CustomJLabel jLab : vtLabel)
					this.addRow(new Object[]{jLab});
			}
			public Class<?> getColumnClass(int columnIndex){
				if (columnIndex==0)
					return getValueAt(0, columnIndex).getClass();
				return super.getColumnClass(columnIndex);
			}
		}
		
	}
}
