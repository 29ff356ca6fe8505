/*
 * Builds Swing panels for viewing and editing MIB properties and sends the user's edits to the
 * client worker. The factory methods create bordered GridBagLayout sub-panels shaped as parameter
 * grids, horizontal or vertical tables, or tables with merged header columns. Each MibPropertyForm
 * added through a ConfigPanel is recorded in lsMibPropertyForms, which later drives the apply,
 * refresh and view-registration steps. When the panel gains an ancestor, the ancestor listener
 * registers a view of every recorded OID with the worker, and it deletes that view when the panel
 * is removed. The row add and delete buttons and the OptionPanel breadcrumb navigation are
 * self-contained helpers built on the same shared state.
 */
package com.zaldatro.nms.tree.device;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.userUI.GlobalAgentPanel;
import com.zaldatro.nms.userUI.GlobalAgentTable;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.IpHelper;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings("serial")
public class MibConfigPanel extends JPanel {
	
	/**
	 * Filled both by addMibPropertyForm and by every ConfigPanel add override, so a form placed
	 * into any factory-built panel is collected here without an explicit call; apply, refresh and
	 * the view registration all iterate this list.
	 */
	private ArrayList<MibPropertyForm> lsMibPropertyForms = new ArrayList<MibPropertyForm>();
	/**
	 * Extra OIDs that are registered for viewing alongside the form OIDs, even though no form
	 * displays them.
	 */
	private ArrayList<String> lsViewOids = new ArrayList<String>();
	
	/**
	 * Every OptionPanel adds itself here from its constructor, in creation order;
	 * checkMenuListDepth relies on that order.
	 */
	private Vector<OptionPanel> vtTotalOptPan;
	/**
	 * One shared instance created in init; getDefaultGridBagConstraints hands out this same
	 * object, so a caller's changes affect every later caller.
	 */
	private GridBagConstraints consts;
	/**
	 * Stays 0 when a constructor without an agent is used; the ancestor listener then takes the
	 * agent from the first recorded form instead.
	 */
	private int agentId;
	
	public MibConfigPanel() {
		this.init(null);
	}
	
	public MibConfigPanel(int agent) {
		this.agentId = agent;
		this.init(null);
	}
	
	public MibConfigPanel(String panName) {
		this.init(panName);
	}
	
	public MibConfigPanel(int agent, String panName){
		this.agentId = agent;
		this.init(panName);
	}
	
	/**
	 * Every constructor ends here, so each instance gets an empty option-panel list, the shared
	 * default constraints (NORTHWEST anchor, 20 pixels of right inset) and the ancestor listener.
	 */
	private void init(String panName){
		this.vtTotalOptPan = new Vector<OptionPanel>();
		JPanel panConfiguration = new JPanel(new GridBagLayout());
		this.consts = new GridBagConstraints();
		this.consts.anchor = GridBagConstraints.NORTHWEST;
		this.consts.insets = new Insets(5,5,5,20);
		
		this.setLayout(new BorderLayout());
		this.setName(panName);
		// The configuration area is the only WEST component; getConfigurationPanel finds it again
		// through BorderLayout.getLayoutComponent, and applySetting scans its children.
		this.add(panConfiguration, BorderLayout.WEST);

		// Registering here ties the worker view to the panel's presence in the component tree
		// instead of to construction.
		this.addAncestorListener(new PanelAncestorListener());
	}
	
	public void addMibPropertyForm(MibPropertyForm form){
		this.lsMibPropertyForms.add(form);
	}
	
	public void addViewOid(String oid){
		this.lsViewOids.add(oid);
	}
	
	public GridBagConstraints getDefaultGridBagConstraints(){
		return this.consts;
	}
	
	public OptionPanel getOptionPanel(String[] optionNames, int selectedIndex){
		return this.getOptionPanel(null, optionNames, selectedIndex);
	}
	
	public OptionPanel getOptionPanel(String panName, String[] optionNames, int selectedIndex){
		return this.getOptionPanel(null, panName, optionNames, selectedIndex);
	}
	
	/**
	 * The labUp argument is cast to an OptionLabel inside OptionPanel, so it must be a label from
	 * another OptionPanel, such as one returned by getSelectedLab, or null for a root panel.
	 */
	public OptionPanel getOptionPanel(JLabel labUp, String panName, String[] optionNames, int selectedIndex){
		return new OptionPanel(labUp, panName, optionNames, selectedIndex);
	}
	
	/**
	 * The cast holds because init placed a JPanel at WEST; the result is null if the layout has
	 * been replaced.
	 */
	public JPanel getConfigurationPanel(){
		return (JPanel)((BorderLayout)this.getLayout()).getLayoutComponent(BorderLayout.WEST);
	}
	
	public JPanel getMibHorizonPanel(){
		return getMibHorizonPanel(null);
	}
	
	/**
	 * 横向排列面板
	 * 
	 * @param titleName
	 */
	public JPanel getMibHorizonPanel(String titleName) {
		// Both branches lay children out left to right with no gaps; a title only adds a titled
		// border.
		if(titleName == null){
			return new ConfigPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		}
		else {
			return new ConfigPanel(titleName, new FlowLayout(FlowLayout.LEADING, 0, 0));
		}
	}
	
	public JPanel getMibVerticalPanel(){
		return getMibVerticalPanel(null, 1);
	}
	
	public JPanel getMibVerticalPanel(String titleName){
		return getMibVerticalPanel(titleName, 1);
	}
	
	public JPanel getMibVerticalPanel(String parentName, String titleName){
		return getMibVerticalPanel(parentName, titleName, 1);
	}
	
	public JPanel getMibVerticalPanel(String titleName, int column){
		return getMibVerticalPanel(null, titleName, column);
	}
	
	/**
	 * The column count and fill are handed to ParamPanel, whose add override does the row
	 * breaking, so callers just add forms one after another.
	 */
	public JPanel getMibVerticalPanel(String parentName, String titleName, int column){
		return new ParamPanel(parentName, titleName, column, GridBagConstraints.BOTH);
	}
	
	public JPanel getMibVerticalPanel(String titleName, boolean isGridBagFill){
		return getMibVerticalPanel(null, titleName, isGridBagFill);	
	}
	
	/**
	 * A true flag stretches each child to fill its cell with BOTH; false keeps children at their
	 * preferred size with NONE.
	 */
	public JPanel getMibVerticalPanel(String parentName, String titleName, boolean isGridBagFill){
		int gridBagFill=(isGridBagFill? GridBagConstraints.BOTH : GridBagConstraints.NONE);
		return new ParamPanel(parentName, titleName, 1, gridBagFill);
	}
	
	public JPanel getMibVerticalPanel(String titleName, int column, int gridBagFill){
		return new ParamPanel(null, titleName, column, gridBagFill);
	}
	
	public JPanel getMibParamPanel(String titleName, MibPropertyForm[] mibForms){
		return getMibParamPanel(titleName, mibForms, 1);
	}
	
	public JPanel getMibParamPanel(String titleName, Vector<MibPropertyForm> mibForms){
		return getMibParamPanel(titleName, mibForms.toArray(new MibPropertyForm[mibForms.size()]), 1);
	}
	
	/**
	 * Adding forms through a ConfigPanel also records each one in lsMibPropertyForms.
	 */
	public JPanel getMibParamPanel(String titleName, MibPropertyForm[] mibForms, int column){
		JPanel panel=null;
		LayoutManager layout = new GridBagLayout();
		if(titleName == null){
			panel = new ConfigPanel(layout);
		}else {
			panel = new ConfigPanel(titleName, layout);
		}
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor=GridBagConstraints.NORTHWEST;
		gc.fill=GridBagConstraints.BOTH;
		gc.weightx = 1;
		gc.weighty = 1;
		// The row break uses the array position i, including positions skipped for null entries.
		// For example, with column 2 and forms at 0 and 1, form 0 is followed by a 10-pixel strut
		// and form 1 ends the row.
		for(int i=0; i<mibForms.length; i++){
			MibPropertyForm mibForm=mibForms[i];
			if(mibForm==null)
				continue;
			// REMAINDER on the last cell of a row makes the next add start a new grid row.
			if((i+1)%column==0){
				gc.gridwidth=GridBagConstraints.REMAINDER;
				panel.add(mibForm, gc);
			}
			else{
				gc.gridwidth=1;
				panel.add(mibForm, gc);
				panel.add(Box.createHorizontalStrut(10));
			}
		}
		return panel;

	}
	/**
	 * The shorter overloads all show the row-name column and use a header height of 0, no action
	 * buttons and the default item header.
	 */
	public JPanel getMibHorizonTable(Vector<String> rowName, Vector<Vector<MibPropertyForm>> data){
		return getMibHorizonTable(true, 0, null, null, rowName, null, data);
	}
	
	public JPanel getMibHorizonTable(String titleName, Vector<String> rowName, Vector<Vector<MibPropertyForm>> data){
		return getMibHorizonTable(true, 0, null, titleName, rowName, null, data);
	}
	
	public JPanel getMibHorizonTable(String itemName, String titleName, Vector<String> rowName, Vector<Vector<MibPropertyForm>> data){
		return getMibHorizonTable(true, 0, itemName, titleName, rowName, null, data);
	}
	
	public JPanel getMibHorizonTable(int columnHeaderHeight, String itemName, String titleName, Vector<String> rowName,Vector<JButton> vtActButton, Vector<Vector<MibPropertyForm>> data){
		return getMibHorizonTable(true, columnHeaderHeight, itemName, titleName, rowName, vtActButton, data);
	}

	
	public JPanel getMibTablePanel(Vector<String> rowName, Vector<Vector<MibPropertyForm>> data) {
		return getMibTablePanel(null, rowName, data);
	}

	/**
	 * Row 0 of data supplies the column headers from each form's displayedName, so its entries
	 * must not be null; rowName needs one entry per data row.
	 */
	public JPanel getMibTablePanel(String titleName, Vector<String> rowName, Vector<Vector<MibPropertyForm>> data) {
		JPanel panel = null;

		if (titleName == null) {
			panel = new ConfigPanel(new GridBagLayout());
		} else {
			panel = new ConfigPanel(titleName, new GridBagLayout());
		}

		Vector<MibPropertyForm> vtRowData;
		MibPropertyForm mibForm;

		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1;
		gc.weighty = 1;

		// Each pass adds a row-name label followed by that row's forms; the header row is emitted
		// once before the first data row.
		for (int i = 0; i < data.size(); i++) {
			vtRowData = data.get(i);

			// The header row starts with the ITEM caption above the row-name column, then one
			// caption per form in the first row.
			if (i == 0) {
				gc.gridwidth = 1;
				panel.add(UIFormatter.getLabel(Language.ITEM, SwingConstants.CENTER, SwingConstants.LEFT), gc);

				for (int x = 0; x < vtRowData.size(); x++) {
					mibForm = vtRowData.get(x);
					if (x == vtRowData.size() - 1) {
						gc.gridwidth = GridBagConstraints.REMAINDER;
					}
					panel.add(UIFormatter.getLabel(mibForm.getProperty().displayedName, SwingConstants.CENTER, SwingConstants.LEFT), gc);
				}
			}

			// The width is reset because the previous row ended with REMAINDER.
			gc.gridwidth = 1;
			panel.add(UIFormatter.getLabel(rowName.get(i), SwingConstants.LEFT), gc);

			for (int j = 0; j < vtRowData.size(); j++) {
				mibForm = vtRowData.get(j);
				if (j == vtRowData.size() - 1) {
					gc.gridwidth = GridBagConstraints.REMAINDER;
				}
				panel.add(mibForm, gc);
			}
		}

		return panel;
	}

	//水平表格（水平TABLE）  由名称行 + 数据行组成
	public JPanel getMibHorizonTable(boolean isShowRowName, int columnHeaderHeight, String itemName, String titleName, Vector<String> rowName,Vector<JButton> vtActButton, Vector<Vector<MibPropertyForm>> data){
		// Same row structure as getMibTablePanel, but the header labels use LightBlue2 and
		// columnHeaderHeight, and the row-name column can be hidden or replaced by buttons.
		JPanel panel=null;
		LayoutManager layout = new GridBagLayout();
		if(titleName == null){
			panel = new ConfigPanel(layout);
		}else {
			panel = new ConfigPanel(titleName, layout);
		}
		
		GridBagConstraints gc = new GridBagConstraints();
		
		gc.fill=GridBagConstraints.BOTH;
		
		gc.weightx = 1;
		gc.weighty = 1;
		
		// Header captions come from the first row's forms, so data.get(0) must have no null
		// entries even though later null cells are allowed.
		for (int i = 0; i < data.size(); i++) {
			
			Vector<MibPropertyForm> vtRowData = data.get(i);
			if(i==0){

				gc.gridwidth=1;	
				if(isShowRowName){
					panel.add(UIFormatter.getLabel(UserColor.LightBlue2, columnHeaderHeight, itemName==null?Language.ITEM:itemName, SwingConstants.CENTER, SwingConstants.LEFT), gc);
				}
				

				for (int x = 0; x < vtRowData.size(); x++) {//title Name 
					MibPropertyForm comp = vtRowData.get(x);
					if(x == vtRowData.size() -1 ){
						gc.gridwidth=GridBagConstraints.REMAINDER;
					}
					String name = comp.getProperty().displayedName;
					panel.add(UIFormatter.getLabel(UserColor.LightBlue2, columnHeaderHeight, name, SwingConstants.CENTER, SwingConstants.LEFT), gc);
				}
	
			}
			
			gc.gridwidth = 1;
			
			// When vtActButton is given it replaces the row-name labels, so it needs one button
			// per data row and rowName is then not read.
			if(isShowRowName){
				panel.add(vtActButton == null ? UIFormatter.getLabel(rowName.get(i), SwingConstants.LEFT) : vtActButton.get(i), gc);
			}
			
			
			for (int j = 0; j < vtRowData.size(); j++) {//row Datas
				MibPropertyForm comp = vtRowData.get(j);
				if(j == vtRowData.size() - 1 )
					gc.gridwidth=GridBagConstraints.REMAINDER;
				// A null slot is filled with a disabled empty text field so the grid keeps one
				// cell per column.
				if(comp == null){
					JTextField txt = new JTextField();
					txt.setEnabled(false);
					panel.add(txt, gc);
				}
				else
					panel.add(comp, gc);
			}
			
		}//end for
		
		return panel;
	}
	
	//含有subcolumn的table
	public JPanel getMibHorizonTable_MergeColumn(String[] nameMrgColumn, int[][]numColumn, Vector<String> rowName,Vector<Vector<MibPropertyForm>> data){
		return getMibHorizonTable_MergeColumn(nameMrgColumn, numColumn, null, rowName, data);
	}
	
	public JPanel getMibHorizonTable_MergeColumn(String[] nameMrgColumn, int[][]numColumn, String titleName, Vector<String> rowName,Vector<Vector<MibPropertyForm>> data){
		return getMibHorizonTable_MergeColumn(nameMrgColumn, numColumn, true, 0, null, titleName, rowName, null, data);
	}
	
	public JPanel getMibHorizonTable_MergeColumn(String[] nameMrgColumn, int[][]numColumn, boolean isShowRowName, int columnHeaderHeight, String itemName, String titleName, Vector<String> rowName,Vector<JButton> vtActButton, Vector<Vector<MibPropertyForm>> data){
		// Defaults every merged group to showing its sub-column captions.
		boolean[] isShowSubColumn=new boolean[nameMrgColumn.length];
		for(int i=0; i<nameMrgColumn.length; i++)
			isShowSubColumn[i]=true;
		return getMibHorizonTable_MergeColumn(isShowSubColumn, nameMrgColumn, numColumn, isShowRowName, columnHeaderHeight, itemName, titleName, rowName, vtActButton, data);
	}
	
	/**
	 * Each numColumn[t] holds three counts for group t: plain columns before the merged heading,
	 * columns under the merged heading, and plain columns after it. The groups are laid over the
	 * forms of the first data row in order, so the counts must add up to that row's size.
	 */
	public JPanel getMibHorizonTable_MergeColumn(boolean[] isShowSubColumn, String[] nameMrgColumn, int[][]numColumn, boolean isShowRowName, int columnHeaderHeight, String itemName, String titleName, Vector<String> rowName,Vector<JButton> vtActButton, Vector<Vector<MibPropertyForm>> data){
		
		JPanel panel=null;
		LayoutManager layout = new GridBagLayout();
		if(titleName == null){
			panel = new ConfigPanel(layout);
		}else {
			panel = new ConfigPanel(titleName, layout);
		}
		
		GridBagConstraints gc = new GridBagConstraints();
		
		gc.fill=GridBagConstraints.BOTH;
		
		gc.weightx = 1;
		gc.weighty = 1;
				
		// Row 0 and row 1 form a two-level header; cells that do not belong to a merged group span
		// both rows with gridheight 2.
		gc.gridy=0;
		for (int i = 0; i < data.size(); i++) {
			
			Vector<MibPropertyForm> vtRowData = data.get(i);
			
			if(i==0){
				
				gc.gridwidth=1;	
				gc.gridheight=2;
				if(isShowRowName){
					panel.add(UIFormatter.getLabel(UserColor.LightBlue2, columnHeaderHeight, itemName==null?Language.ITEM:itemName, SwingConstants.CENTER, SwingConstants.LEFT), gc);
				}
				
				// start is the index of the first form in group t. For example, with numColumn
				// {{1,2,0},{0,3,1}}, group 0 covers forms 0 to 2 with 1 and 2 merged, and group 1
				// starts at 0+1+2+0 = 3, merges forms 3 to 5 and puts form 6 after them.
				int start=0;
				int westColNum;
				int mrgColNum;
				int eastColNum;
				int mrgNum=nameMrgColumn.length;
				for(int t=0; t<mrgNum; t++){
					// The offset advances by the full width of the previous group, so the groups
					// are contiguous and may not overlap.
					start=(t>0)? (start+numColumn[t-1][0]+numColumn[t-1][1]+numColumn[t-1][2]) : start;
					westColNum=numColumn[t][0];
					mrgColNum=numColumn[t][1];
					eastColNum=numColumn[t][2];
					gc.gridwidth=1;
					gc.gridheight=2;
					for (int x=start; x<start+westColNum; x++) {//title Name
						MibPropertyForm mibForm = vtRowData.get(x);
						String displayName = mibForm.getProperty().displayedName;
						panel.add(UIFormatter.getLabel(UserColor.LightBlue2, columnHeaderHeight, displayName, SwingConstants.CENTER, SwingConstants.LEFT), gc);
					}
					
					// A group whose sub-columns are hidden gets a merged caption two rows tall
					// over mrgColNum columns, and its sub-captions are not added.
					gc.gridheight=(isShowSubColumn[t])? 1 : 2;
					gc.gridwidth=mrgColNum;
					panel.add(UIFormatter.getLabel(UserColor.LightBlue2, columnHeaderHeight/2, nameMrgColumn[t], SwingConstants.CENTER, SwingConstants.LEFT), gc);
										
					// The sub-captions go into header row 1 with half the header height, and gridy
					// is restored to 0 afterwards for the captions that follow.
					if(isShowSubColumn[t]){
						
						gc.gridy=1;
						gc.gridwidth=1;
						for (int x=start+westColNum; x<start+westColNum+mrgColNum; x++) {//title Name
							MibPropertyForm mibForm = vtRowData.get(x);
							String displayName = mibForm.getProperty().displayedName;
							panel.add(UIFormatter.getLabel(UserColor.LightBlue2, columnHeaderHeight/2, displayName, SwingConstants.CENTER, SwingConstants.LEFT), gc);
						}
						gc.gridy=0;
					}
					
					gc.gridwidth=1;
					gc.gridheight=2;
					// end is one past the group's last form; the trailing columns span both header
					// rows.
					int end=start+westColNum+mrgColNum+eastColNum;
					for (int x=start+westColNum+mrgColNum; x<end; x++) {
						MibPropertyForm mibForm = vtRowData.get(x);
						// The last form of the row closes header row 0 with REMAINDER.
						if(x == vtRowData.size() - 1 )
							gc.gridwidth=GridBagConstraints.REMAINDER;
						String displayName = mibForm.getProperty().displayedName;
						panel.add(UIFormatter.getLabel(UserColor.LightBlue2, columnHeaderHeight/2, displayName, SwingConstants.CENTER, SwingConstants.LEFT), gc);
					}
				}//end for
				
				// After the header, gridy is 1; the increment below puts the first data row at 2.
				gc.gridy=1;
				
			}//end if
			
			// gridy is raised here and again after the row, so data row i lands on gridy 2 + 2i.
			gc.gridy++;
			
			gc.gridwidth = 1;
			
			if(isShowRowName){
				panel.add(vtActButton == null ? UIFormatter.getLabel(rowName.get(i), SwingConstants.LEFT) : vtActButton.get(i), gc);
			}
			
			
			for (int j = 0; j < vtRowData.size(); j++) {
				
				MibPropertyForm mibForm = vtRowData.get(j);
				
				if(j == vtRowData.size() - 1 )
					gc.gridwidth=GridBagConstraints.REMAINDER;
				
				if(mibForm == null){
					JTextField txt = new JTextField();
					txt.setEnabled(false);
					panel.add(txt, gc);
				}
				else
					panel.add(mibForm, gc);
			}
			
			gc.gridy++;
			
		}//end for

		return panel;
	}
	
	/**
	 * 纵向 table 结构
	 * @param columnNames 列名
	 * @param data  数据
	 */
	public JPanel getMibVerticalTable(Vector<String> columnNames, Vector< Vector<MibPropertyForm> > data){
		return getMibVerticalTable(null, columnNames, data);
	}
	
	/**
	 * Here data is column-major: each inner vector is one column and the number of rows is the
	 * size of the first vector. The left column shows the displayedName of the first column's form
	 * in each row, so those forms must not be null.
	 */
	public JPanel getMibVerticalTable(String titleName, Vector<String> columnNames, Vector< Vector<MibPropertyForm> > data) {
        
		JPanel panel;
		LayoutManager gridBagLayout = new GridBagLayout();
		if(titleName == null){
			panel = new ConfigPanel(gridBagLayout);
		}else {
			panel = new ConfigPanel(titleName, gridBagLayout);
		}
		
		// With no data, only the titled empty panel is returned, with no header.
		if(data.size() == 0)return panel;
		
		// The row count comes from the first column alone, so every other column needs at least as
		// many entries.
		int rows = data.get(0).size();
		
		GridBagConstraints gc = new GridBagConstraints();
		
		gc.fill=GridBagConstraints.BOTH;
		
		gc.weightx = 1;
		gc.weighty = 1;
		gc.gridwidth = 1;
		
		panel.add(UIFormatter.getLabel(Language.ITEM, SwingConstants.CENTER, SwingConstants.LEFT), gc);
		for (int i = 0; i < columnNames.size(); i++) {
			String name = columnNames.get(i);
			if(i == columnNames.size() -1 )
				gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(UIFormatter.getLabel(name, SwingConstants.CENTER, SwingConstants.LEFT), gc);
		}

		for (int i = 0; i < rows; i++) {
			for (int x = 0; x < data.size(); x++) {
				Vector<MibPropertyForm> columnData = data.get(x);
				MibPropertyForm mibForm = columnData.get(i);
				
				// Only the first column adds the row caption; it also resets the width left at
				// REMAINDER by the previous row.
				if(x==0){
					gc.gridwidth = 1;
					panel.add(UIFormatter.getLabel(mibForm.getProperty().displayedName, SwingConstants.LEFT), gc);
				}
				
				if(x == data.size() - 1 )
					gc.gridwidth = GridBagConstraints.REMAINDER;
				
				// A null cell in a later column becomes glue, which keeps its grid slot empty.
				if(mibForm == null){
					panel.add(Box.createGlue(), gc);
				}else  {
					panel.add(mibForm, gc);
				}
			}
		}
		
		return panel;
	}
	
	/**
	 * Builds a button that prompts for a new row's index values and sends them together with the
	 * action OID. With no worker, the button is returned without a listener; otherwise it is
	 * enabled only when the worker reports device privilege.
	 */
	public JButton getMibButtonRowAdd(final String name, final MibProperty action, final MibProperty[] indexes) {
		JButton button = UIFormatter.getButtonWidthDefault(name);
		if(ClientFrame.getWorker() == null)return button;
		button.setEnabled(ClientFrame.getWorker().isPrivilegeDevice());
		button.addActionListener(new ActionListener() {			
			public void actionPerformed(ActionEvent e) {
				// One text field per index property, kept in the same order as indexes so that
				// field i maps to indexes[i].
				ArrayList<JTextField> lsTexts = new ArrayList<JTextField>();				
				JPanel panel = new JPanel(new GridBagLayout());				
				GridBagConstraints gc = new GridBagConstraints();
		        gc.anchor = GridBagConstraints.WEST;
		        gc.fill = GridBagConstraints.BOTH;
		        
		        for (MibProperty index : indexes) {
					JLabel lab = new JLabel(index.displayedName);
					JTextField txt = new JTextField(20);
					lsTexts.add(txt);
					gc.insets.left = 0;
					gc.gridwidth = 1;
		            panel.add(lab, gc);
		            gc.insets.left = 5;
					gc.gridwidth = GridBagConstraints.REMAINDER;
		            panel.add(txt, gc);
				}
		        
		        // The same panel is shown again after each failed check, so the text the user
		        // already entered stays in the fields for the next try.
		        while(true){
		        	
		        	//检查是否继续操作，如果不是则结束
			        if(!UIMessage.showDialogOkCanel(getRootPane(), name, panel)){
			        	return;
			        }
			        
			        boolean pass = true;//用于检查是否需要继续
			        
			        //检查文本框中的字符规范性
			        //如果不合法则继续检查 ，合法则继续,更新数据
			        for (int i=0; i<lsTexts.size(); i++) {
						// An empty field stops the check at that field; fields before it have
						// already stored their text in userConfigValue, and the next pass
						// overwrites it.
						JTextField txt = lsTexts.get(i);
						String txtText = txt.getText();
						if(txtText.length()==0){
							String msg = Language.Msg43 + "\n" + indexes[i].displayedName;
							UIMessage.showErrorMsg(getRootPane(), msg);
							pass = false;
							break;
						}
						
						// Text with exactly eight colon-separated parts must be accepted by
						// IpHelper.toBytes; a null result rejects it. Other text is stored as
						// typed.
						if(txtText.split(":").length==8){
							byte[] bytes = IpHelper.toBytes(txtText);
							if(bytes==null){
								String msg = Language.Msg221 + "\n" + indexes[i].displayedName;
								UIMessage.showErrorMsg(getRootPane(), msg);
								pass = false;
								break;
							}
						}
						// The validated text is kept on the index property itself; the request
						// built below reads it from there.
						indexes[i].userConfigValue = txtText;
					}
		        	
		        	if(pass)
		        		break;			        	
				}//end while
		        
		        // The action OID is sent twice after the index values: first with value 3, then
		        // with value 2, in that order in one request.
		        NMSMibPropImpl propAction1 = new NMSMibPropImpl();
		        propAction1.oid = action.oid;
		        propAction1.oidName = action.oidName;
		        propAction1.newValue = "3";
		        
		        NMSMibPropImpl propAction2 = new NMSMibPropImpl();
		        propAction2.oid = action.oid;
		        propAction2.oidName = action.oidName;
		        propAction2.newValue = "2";
		        
		        ArrayList<NMSMibPropImpl> lsProps = new ArrayList<NMSMibPropImpl>();
				for (MibProperty index : indexes) {
					NMSMibPropImpl prop = new NMSMibPropImpl();
					prop.oid = index.oid;
					prop.oidName = index.oidName;
					prop.newValue = index.userConfigValue;
					lsProps.add(prop);
				}
				
				//添加到更新列表
				lsProps.add(propAction1);
				lsProps.add(propAction2);
				
				// One update call carries the index values and both action entries, using the
				// agentId of this panel.
				ClientFrame.getWorker().updateAgentConfig(agentId, lsProps.toArray(new NMSMibPropImpl[0]));
				
				// This thread only sleeps 3000 milliseconds; it gives the progress dialog below a
				// fixed wait before the network panel is refreshed.
				Thread taskThread=new Thread(){							
					public void run(){
						try{
							Thread.sleep(3000);
						}catch(InterruptedException e){
							e.printStackTrace();
						}
					}
				};
				
				int timeout = 30;
				UIFormatter.showProcessBarDialog(ClientFrame.getFrame(), Language.MsgClient19, taskThread, timeout);
				ClientFrame.getNetworkPanel().refreshTool();
			}
		});
		return button;
	}
	
	/**
	 * Works like getMibButtonRowAdd, but the row to delete is found by building an index suffix
	 * from the fields and appending it to actionName.
	 */
	public JButton getMibButtonRowDelete(final String name, final String actionName, final String[] indexNames) {
		JButton button = UIFormatter.getButtonWidthDefault(name);
		if(ClientFrame.getWorker() == null)return button;
		button.setEnabled(ClientFrame.getWorker().isPrivilegeDevice());
		button.addActionListener(new ActionListener() {			
			public void actionPerformed(ActionEvent e) {
				ArrayList<JTextField> lsTexts = new ArrayList<JTextField>();				
				JPanel panel = new JPanel(new GridBagLayout());				
				GridBagConstraints gc = new GridBagConstraints();
		        gc.anchor = GridBagConstraints.WEST;
		        gc.fill = GridBagConstraints.BOTH;
		        
		        for (String iname : indexNames) {
					JLabel lab = new JLabel(iname);
					JTextField txt = new JTextField(20);
					lsTexts.add(txt);
					gc.insets.left = 0;
					gc.gridwidth = 1;
		            panel.add(lab, gc);
		            gc.insets.left = 5;
					gc.gridwidth = GridBagConstraints.REMAINDER;
		            panel.add(txt, gc);
				}
		        
		        // index is rebuilt from scratch on every pass so a rejected attempt leaves nothing
		        // behind.
		        String index = "";
		        while(true){
		        	
		        	//检查是否继续操作，如果不是则结束
			        if(!UIMessage.showDialogOkCanel(getRootPane(), name, panel)){
			        	return;
			        }
			        
			        boolean pass = true;//用于检查是否需要继续
			        index = "";
			        
			        //检查文本框中的字符规范性
			        //如果不合法则继续检查 ，合法则继续,更新数据
			        for (int i=0; i<lsTexts.size(); i++) {
						JTextField txt = lsTexts.get(i);
						String txtText = txt.getText();
						if(txtText.length()==0){
							String msg = Language.Msg43 + "\n" + indexNames[i];
							UIMessage.showErrorMsg(getRootPane(), msg);
							pass = false;
							break;
						}
						
						// Eight-part text that IpHelper.toBytes accepts is rewritten as its bytes
						// in unsigned decimal joined by dots; the & 0xFF keeps a byte such as -1
						// as 255.
						if(txtText.split(":").length==8){
							byte[] bytes = IpHelper.toBytes(txtText);
							if(bytes==null){
								String msg = Language.Msg221 + "\n" + indexNames[i];
								UIMessage.showErrorMsg(getRootPane(), msg);
								pass = false;
								break;
							}else{
								String txt1 = "";
								for (int x=0; x<bytes.length; x++) {
									txt1 += x==0 ? "" : ".";
									txt1 += bytes[x]&0xFF;
								}
								txtText = txt1;
							}
						}else if(txtText.split(":").length==6){
							String txt1 = "";
							for(String element : txtText.split(":")){
								txt1 += txt1.length()==0 ? "" : ".";
								txt1 += Integer.parseInt(element, 16);
							}
							txtText = txt1;
						}
						// Fields are joined with dots in order; fields 3 and 00:1a:2b:3c:4d:5e
						// give the index 3.0.26.43.60.77.94.
						index += i==0 ? "" : ".";
						index += txtText;
					}
		        	
		        	if(pass)
		        		break;
				}//end while
				
		        // If the agent is not polled, or it has no property named actionName.index, the
		        // click ends silently without a request.
		        AgentNode agent = AgentNode.getPolledAgentNode(agentId);
				if(agent == null)return;
				
				MibProperty property = agent.getMibProperty(actionName+"."+index);
				if(property == null)return;
				
				// The matched row's OID is set to the value 1 in a single-property request.
				NMSMibPropImpl mibProp = new NMSMibPropImpl();
				mibProp.oid = property.oid;
				mibProp.oidName = property.oidName;
				mibProp.newValue = "1";
				
				ClientFrame.getWorker().updateAgentConfig(agentId, new NMSMibPropImpl[]{mibProp});
				
				int timeout = 30;
				Thread taskThread=new Thread(){							
					public void run(){
						try{
							Thread.sleep(3000);
						}catch(InterruptedException e){
							e.printStackTrace();
						}
					}
				};
				UIFormatter.showProcessBarDialog(ClientFrame.getFrame(), Language.MsgClient19, taskThread, timeout);
				ClientFrame.getNetworkPanel().refreshTool();
			}

		});
		return button;
	}

	
	//****************APPLY**********************//
	
	public boolean applySetting(boolean isGlobal){
		// true pushes the form values to agents chosen in a dialog; false applies only the edited
		// values of the current agent.
		if(isGlobal){
			return applySetting_Global();
		}else{
			return applySetting();
		}
	}
	
	/**
	 * Returns false when a page panel fails validation or nothing changed, and true otherwise,
	 * even when no worker exists and nothing is sent.
	 */
	public boolean applySetting() {
		Vector<MibProperty> vtProperties = new Vector<MibProperty>();
		
		//取出MibPropertyForm 中被用户更改的属性
		for(MibPropertyForm form: this.lsMibPropertyForms){
			MibProperty property = form.getProperty();
			if(property.userConfigValue == null || property.userConfigValue.equalsIgnoreCase(property.newValue) || property.isReadOnly)continue;
			vtProperties.add(property);
		}
		
		//取出MibConfigPagePanel属性面板中被用户更改的属性，并校验
		for (Component comp : this.getConfigurationPanel().getComponents()) {
			// Only direct MibConfigPagePanel children of the configuration area are checked; the
			// first one that fails checkInput aborts the apply before anything is sent.
			if(!(comp instanceof MibConfigPagePanel))continue;
			MibConfigPagePanel panel = (MibConfigPagePanel)comp;
			
			//属性校验
			if(!panel.checkInput())return false;
			
			for (MibProperty prop : panel.getInput()) {
				// A value equal to newValue, ignoring case, is treated as unchanged; for example,
				// UP against up is skipped.
				if(prop.userConfigValue == null || prop.userConfigValue.equalsIgnoreCase(prop.newValue)){
					continue;
				}
				vtProperties.add(prop);
			}
		}
		
		//如果未修改值, 给出提示
		if(vtProperties.size() == 0){
			// An apply with no changes shows a warning and reports failure.
			UIMessage.showWarningMsg(ClientFrame.getSelectedPanel(), Language.Msg2);
			return false;//没有修改数据时也当成失败
		}
		
		//向客户端发送请求， 更新配置
		if(ClientFrame.getWorker()!=null)
			ClientFrame.getWorker().updateAgentConfig(vtProperties);
		
		return true;
	}
	
	/** request modification to selected agents */
	private boolean applySetting_Global() {
		// Every return in this method gives true, including when there is no worker, nothing to
		// send, or the dialog is cancelled.
		if(ClientFrame.getWorker() == null)return true;
		
		// Each entry is a new MibProperty that carries only the agent node, the oidName and the
		// value, so the form's own property is never changed here.
		Vector<MibProperty> vtUpdatedProps = new Vector<MibProperty>();
		
		//取出MibPropertyForm 中非只读的属性
		for(MibPropertyForm form: this.lsMibPropertyForms){
			MibProperty property = form.getProperty();
			if(property.isReadOnly)continue;
			
			String value = property.userConfigValue;
			if(value == null){
				// An unedited value is taken from newValue, so the current values are pushed as
				// well. The form's own property stays unedited.
				value = property.newValue;
			}
			MibProperty prop = new MibProperty();
			prop.agentNode = property.agentNode;
			prop.oidName = property.oidName;
			prop.userConfigValue = value;
			
			vtUpdatedProps.add(prop);
		}
		
		// With no writable forms, no agent dialog is shown.
		if(vtUpdatedProps.size() == 0)return true;
		
		//展示选择应用的Agent的MessageDialog
		GlobalAgentTable tableSelect = new GlobalAgentTable(ClientFrame.getWorker().getAgentIdsByUsername(), vtUpdatedProps.get(0).agentNode);
		
		// The selection table lists the agent IDs the worker returns for the user and receives the
		// first property's agent node.
		GlobalAgentPanel tablePanel = new GlobalAgentPanel(tableSelect);
		if(!UIMessage.showDialogOkCanel(getRootPane(), Language.ApplyTo, tablePanel)){
			return true;//取消时也返回true
		}
		
		// Agents that are not currently polled are skipped without notice.
		for (int agentId : tableSelect.getSelectedIds()) {
			AgentNode node = AgentNode.getPolledAgentNode(agentId);
			if(node == null)continue;
			
			Vector<MibProperty> vtAgentUpdate = new Vector<MibProperty>();
			
			//从Agent获取oid， 更新userConfigValue， 添加到updatedProps
			for (MibProperty uiProp : vtUpdatedProps) {
				// Each UI property is mapped through the agent's template to a name prefix, and
				// the value is copied into every agent property starting with it, so table
				// instances under one column all receive the same value.
				String startName = node.getMibTemplate(uiProp.oidName).oidName;
				for (MibProperty agentProp : node.getMibPropertiesStartWith(startName)) {
					agentProp.userConfigValue = uiProp.userConfigValue;
					vtAgentUpdate.add(agentProp);
				}
			}
			
			// One update request is sent per selected agent, carrying all matched properties for
			// that agent.
			ClientFrame.getWorker().updateAgentConfig(vtAgentUpdate,agentId);
		}
		
		return true;
	}

	/**
	 * Clearing userConfigValue makes applySetting treat these forms as unedited; forms whose
	 * property has no OID keep their value.
	 */
	public void refreshSetting(){
		for (MibPropertyForm form : lsMibPropertyForms) {
			if(form.getProperty().oid == null)
				continue;
			form.getProperty().userConfigValue = null;
		}
	}
	
	/**
	 * A JPanel that records every MibPropertyForm added through the three add overloads below into
	 * the outer panel's lsMibPropertyForms before adding it to itself.
	 */
	public class ConfigPanel extends JPanel{
		
		

		public ConfigPanel(LayoutManager layout){
			this(null, layout);
		}
		
		public ConfigPanel(String titleName){
			this(titleName, null);
		}
		
		/**
		 * With a null layout, the JPanel default layout is kept; with a null title, no border is
		 * set.
		 */
		public ConfigPanel(String titleName, LayoutManager layout){
			if(titleName != null){
				this.setBorder(UIFormatter.getTitleBorder(titleName, SwingConstants.LEFT));
			}
			
			if(layout != null){
				this.setLayout(layout);
			}
		}

		@Override
		public Component add(Component comp) {
			if(comp instanceof MibPropertyForm){
				lsMibPropertyForms.add((MibPropertyForm)comp);
			}
			return super.add(comp);
		}

		@Override
		public Component add(Component comp, int index) {
			if(comp instanceof MibPropertyForm){
				lsMibPropertyForms.add((MibPropertyForm)comp);
			}
			return super.add(comp, index);
		}

		@Override
		public void add(Component comp, Object constraints) {
			if(comp instanceof MibPropertyForm){
				lsMibPropertyForms.add((MibPropertyForm)comp);
			}
			super.add(comp, constraints);
		}
		
	}
	
	/**
	 * Arranges added components in a fixed number of columns, inserting a 10-pixel strut between
	 * the components of a row.
	 */
	private class ParamPanel extends ConfigPanel{

		private int column;
		private GridBagConstraints gc;
		
		public ParamPanel(String parentName, String titleName, int column, int gridBagFill) {
			super(titleName, new GridBagLayout());
			this.column=column;
			gc = new GridBagConstraints();
			if(parentName==null)
				parentName="";
			// A null parentName is treated as empty, so the name is parentName followed by
			// titleName.
			this.setName(parentName+titleName);
			gc.anchor=GridBagConstraints.NORTHWEST;
			gc.fill=gridBagFill;
			gc.weightx = 1;
			gc.weighty = 1;
		}

		@Override
		public Component add(Component comp) {
			// The count includes struts. With column 2, the first add sees 0, and (0+1)%3 is not
			// 0, so a form and a strut are added. The next add sees 2, and (2+1)%3 is 0, so that
			// form ends the row.
			int compCount=this.getComponentCount();
			// For example, column 2 gives 3 slots per row (form, strut, form); column 1 gives 1,
			// so every component ends its own row.
			int lastIndex=(column-1)*2+1;//每行组件数（含间隔Box）
			if((compCount+1)%lastIndex==0){
				gc.gridwidth=GridBagConstraints.REMAINDER;
				super.add(comp, gc);
			}
			else{
				gc.gridwidth=1;
				super.add(comp, gc);
				super.add(Box.createHorizontalStrut(10), gc);
			}
			return null;
		}
		
	}

	/**
	 * A raised, light-blue caption label whose preferred height is fixed at 30 while the width
	 * follows its text.
	 */
	public class TableLabel extends JLabel{

		public TableLabel(String text){
			super(text);
			Dimension size = this.getPreferredSize();
			size.height = 30;
			this.setOpaque(true);
			this.setBackground(UserColor.LightBlue2);
			this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED), BorderFactory.createEmptyBorder(0, 10, 0, 10)));
			this.setHorizontalAlignment(SwingConstants.CENTER);
			
			this.setPreferredSize(size);
		}
	}
	
	public class TableLabelLeading extends TableLabel{

		public TableLabelLeading(String text) {
			super(text);
			
			this.setHorizontalAlignment(SwingConstants.LEADING);
		}
		
	}
	
	/**
	 * Keeps the 30-pixel height from TableLabel but fixes the preferred width at 215, so labels of
	 * different text lengths line up.
	 */
	public class TableLabelLeadingDefaultWidth extends TableLabel{

		public TableLabelLeadingDefaultWidth(String text) {
			super(text);
			
			Dimension size = this.getPreferredSize();
			size.width = 215;
			this.setHorizontalAlignment(SwingConstants.LEADING);
			this.setPreferredSize(size);
		}
		
	}
	
	/**
	 * Read-only, centered text fields for showing values inside table cells.
	 */
	public class TableTextField extends JTextField{

		public TableTextField(String text) {
			super(text);
			
			this.setEditable(false);
			this.setHorizontalAlignment(SwingConstants.CENTER);
		}
		
		public TableTextField(String text, int columns) {
			super(text, columns);
			
			this.setEditable(false);
			this.setHorizontalAlignment(SwingConstants.CENTER);
		}
		
	}
	
	/**
	 * Left-aligned text fields that stay editable.
	 */
	public class TableTextFieldLeading extends JTextField{

		public TableTextFieldLeading(String text) {
			super(text);
			this.setHorizontalAlignment(SwingConstants.LEADING);
		}
		
		public TableTextFieldLeading(String text, int columns) {
			super(text, columns);
			this.setHorizontalAlignment(SwingConstants.LEADING);
		}
		
	}
	
	public class TableTitleLabel extends JLabel {
		public TableTitleLabel(String text) {
			super(text);
			Dimension size = this.getPreferredSize();
			size.height = 30;
			this.setOpaque(true);
			this.setBackground(UserColor.LightBlue2);
			this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED), BorderFactory.createEmptyBorder(0, 10, 0, 10)));
			this.setHorizontalAlignment(SwingConstants.CENTER);
			this.setPreferredSize(size);
		}
	}
	
	public void addToTotalOptPanList(OptionPanel pan){
		this.vtTotalOptPan.add(pan);
	}
	
	/**
	 * With one panel or none, nothing changes. Otherwise, all panels except the last two are
	 * hidden. For example, with 4 panels, panels 0 and 1 are hidden, and the breadcrumb labels of
	 * panel 3 are hidden.
	 */
	public void checkMenuListDepth(){
		int optPanNum = this.vtTotalOptPan.size();
		if(optPanNum <= 1 )return;
		
		for(int i=0;i<optPanNum-2;i++){
			this.vtTotalOptPan.get(i).setVisible(false);
		}
		
		this.vtTotalOptPan.get(optPanNum-1).hideMenuList();
	}
	
	/**
	 * A row of clickable option labels with an optional breadcrumb of links to the panels above
	 * it. Nesting is expressed by passing the selected label of a parent panel as labUp, which
	 * links that label to this panel as its child.
	 */
	public class OptionPanel extends JPanel{
		
		/**
		 * The index of the current option, starting at 0. It is changed by a press on a label and
		 * reset to 0 when a breadcrumb link opens the panel.
		 */
		int selectedIndex;//索引，从0开始
		private Vector<JLabel> vtOptionLabels = new Vector<JLabel>();
		private Vector<ChangeListener> vtListeners = new Vector<ChangeListener>();
		
		/**
		 * The parent panel's label that leads to this panel; null for a root panel.
		 */
		private OptionLabel labUpLevel;
		
		public OptionPanel(JLabel labUp, String panName,String[] optionNames, int selectedIndex) {
			// The cast requires labUp to be an OptionLabel created by another OptionPanel.
			if(labUp != null)this.labUpLevel = (OptionLabel)labUp;
			if(panName != null)this.setName(panName);
			this.selectedIndex = selectedIndex;
			this.setBorder(null);
			this.init(panName,optionNames);
			// Registration happens after init, so checkMenuListDepth only sees panels that are
			// fully built.
			MibConfigPanel.this.addToTotalOptPanList(this);
		}
		
		private void init(String panName, String[] optionNames){
			for(int i=0;i<optionNames.length;i++)
			{
				OptionLabel labOption=new OptionLabel(optionNames[i], i==this.selectedIndex);
				if(labUpLevel != null)labOption.setParentLab(labUpLevel);
				vtOptionLabels.add(labOption);
			}
			// Links the parent label to this panel so that breadcrumb clicks on that label can
			// reopen it.
			if(labUpLevel != null)labUpLevel.setChildPan(this);
			
			this.setFont(UIFormatter.FONT_Plain13);
			
			//menu list
			Vector<OptionLabel> vtUpLabel = new Vector<OptionLabel>();
			// Walks up the chain of parent labels; vtUpLabel ends with the outermost one, and
			// labLast is that outermost label.
			OptionLabel labPnt = labUpLevel;
			OptionLabel labLast = null;
			while(labPnt != null){
				vtUpLabel.add(labPnt);
				labLast = labPnt;
				labPnt = labPnt.getParentLab();
			}
			
			if(vtUpLabel.size() > 0){
				MenuListLabel menuFirst = new MenuListLabel(labLast.getParent().getName());//layer1
				// The first link is named after the root panel that holds the outermost label and
				// points to that panel's first label, whose child is the root itself.
				menuFirst.setParentLab(labLast.getSiblingElm(0));//要取得Parent pan中第一个OptionLabel（ElementAt(0)） 子面板 
				this.add(menuFirst);
				// The loop runs from outermost to nearest. For example, a panel reached through B
				// on root Port and then C shows the links Port, B and C before its own options.
				for(int j=vtUpLabel.size()-1;j>=0;j--){
					MenuListLabel menu = new MenuListLabel(vtUpLabel.get(j));
					this.add(menu);
				}
			}else if(panName != null){//根面板
				// In a named root panel, the first label's child is the panel itself, so a link
				// pointing at that label reopens the root; this requires at least one option.
				OptionLabel labFirst = (OptionLabel)vtOptionLabels.get(0);
				labFirst.setChildPan(this);
				MenuListLabel menuFirst = new MenuListLabel(panName);
				this.add(menuFirst);
			}
			
			this.setLayout(new FlowLayout(FlowLayout.LEADING, 5, 2));
			for(JLabel labName:this.vtOptionLabels){
				labName.setFont(UIFormatter.FONT_Plain13);
				// Options are built 35 pixels high and lowered by 12 here, so each shows at 23
				// pixels within a 2-pixel row gap.
				labName.setPreferredSize(new Dimension(labName.getPreferredSize().width, labName.getPreferredSize().height - 12));
				this.add(labName);
			}
		}
		
		/**
		 * Only the breadcrumb links are hidden; the option labels stay visible.
		 */
		public void hideMenuList(){
			Container contain = this;
			for(Component cmp : contain.getComponents()){
				if(cmp instanceof MenuListLabel)
					cmp.setVisible(false);
			}
		}

		public void addIndexChangeListener(ChangeListener listener){
			this.vtListeners.add(listener);
		}
		
		public int getSelectedIndex(){
			return this.selectedIndex;
		}
		
		/**
		 * Throws if selectedIndex is outside the option list, for example if the constructor was
		 * given an index past the last option.
		 */
		public JLabel getSelectedLab(){
			return this.vtOptionLabels.get(this.selectedIndex);
		}
		

		/**
		 * One option of the panel; it may hold the label above it in the chain and the panel it
		 * opens.
		 */
		private class OptionLabel extends JLabel implements MouseListener
		{
			private OptionLabel labParent;
			private OptionPanel panChild;
			
			public OptionLabel(String tabName, boolean isSelected){
				super(tabName, SwingConstants.CENTER);
				this.init(isSelected);
			}
			
			private void init(boolean isSelected){
				if(isSelected){
					Border borderIn = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED), BorderFactory.createEmptyBorder(5, 10,5, 10));
					this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED), borderIn));
					this.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
				}
				else{
					this.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
				}

				this.setOpaque(true);//不透明
				this.setBackground(isSelected? UserColor.LightBlue2 : UserColor.AliceBlue);
				this.setFont(UIFormatter.FONT_Plain14);
				// The preferred size is 35 pixels high and at least 100 pixels wide, so short
				// names still give a usable target.
				Dimension dimension = this.getPreferredSize();
				dimension.height = 35;
				if(dimension.width<100){
					dimension.width = 100;
				}
				this.setPreferredSize(dimension);
				
				this.addMouseListener(this);
			}
			
			public OptionLabel getParentLab(){
				return this.labParent;
			}
			
			public void setParentLab(OptionLabel labPnt){
				this.labParent = labPnt;
			}
			
			public OptionPanel getChildPan(){
				return this.panChild;
			}
			
			public void setChildPan(OptionPanel panChd){
				this.panChild = panChd;
			}
			
			/**
			 * Requires a child panel to have been set; the child's selection is reset to 0 and its
			 * listeners get the child as the event source.
			 */
			public void showChildPan(){
				OptionPanel panChild = this.getChildPan();
				panChild.selectedIndex = 0;// 显示子面板时选中第1个
				for(ChangeListener listner : panChild.vtListeners){
					listner.stateChanged(new ChangeEvent(panChild));
				}
			}
			
			public OptionLabel getSiblingElm(int index){
				return (OptionLabel)OptionPanel.this.vtOptionLabels.get(index);
			}

			public void mouseEntered(MouseEvent e) {
				this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(MouseEvent e) {
				this.setCursor(Cursor.getDefaultCursor());
			}

			/**
			 * The new index is found by looking up the pressed label. Label colors are not changed
			 * here; the selected look is fixed when each label is built.
			 */
			public void mousePressed(MouseEvent e) {
				OptionPanel.this.selectedIndex = OptionPanel.this.vtOptionLabels.indexOf((JLabel)e.getSource());
				
				for(ChangeListener listner : OptionPanel.this.vtListeners){
					// The event source is the label's container, which is this OptionPanel once
					// the label has been added to it.
					listner.stateChanged(new ChangeEvent(this.getParent()));
				}
			}

			public void mouseReleased(MouseEvent e) {}
			public void mouseClicked(MouseEvent e) {}
			
		}
		
		/**
		 * A breadcrumb link that sends its press to the child panel of the label it holds.
		 */
		private class MenuListLabel extends JLabel implements MouseListener{
			
			private OptionLabel labParent;
			
			public MenuListLabel(OptionLabel labPnt) {
				super(labPnt.getText(), SwingConstants.CENTER);
				this.setParentLab(labPnt);
				init(labPnt.getText());
			}
			
			public MenuListLabel(String nme){
				super(nme, SwingConstants.CENTER);
				init(nme);
			}
			
			private void init(String nme){
				this.setFont(UIFormatter.FONT_Plain13);
				// The HTML anchor makes the label look like a link and adds a > separator after
				// the name.
				this.setText("<html><a href>" + nme + "</a> > </html>");
				
				this.addMouseListener(this);
			}
			
			public OptionLabel getParentLab(){
				return this.labParent;
			}
			
			public void setParentLab(OptionLabel lab){
				this.labParent = lab;
			}

			public void mouseEntered(MouseEvent e) {
				this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(MouseEvent e) {
				this.setCursor(Cursor.getDefaultCursor());
			}

			public void mouseClicked(MouseEvent e) {}

			public void mousePressed(MouseEvent e) {
				OptionLabel labPnt = this.getParentLab();
				// A link without a parent label falls back to this panel's first option, which for
				// a root panel opens the root itself.
				if(labPnt == null)labPnt = (OptionLabel)OptionPanel.this.vtOptionLabels.get(0);
				labPnt.showChildPan();
			}

			public void mouseReleased(MouseEvent e) {}
		}
		
	
	}

	/**
	 * Swing calls ancestorAdded when this panel or an ancestor is added or becomes visible, and
	 * ancestorRemoved when it is removed or hidden, so the worker view follows the panel's
	 * presence on screen.
	 */
	private class PanelAncestorListener implements AncestorListener{

		/**
		 * View OIDs come first, then one OID per recorded form, duplicates included.
		 */
		public void ancestorAdded(AncestorEvent event) {
			ArrayList<String> lsOids = new ArrayList<String>();
			for (String oid : lsViewOids) {
				lsOids.add(oid);
			}
			for (MibPropertyForm form : lsMibPropertyForms) {
				lsOids.add(form.getProperty().oid);
			}
			// Nothing is registered when there are neither view OIDs nor forms.
			if(lsOids.size() == 0)return;
			
			// agentId 0 means no agent was given at construction, so the agent of the first form
			// is used; this requires at least one recorded form.
			int id = (agentId==0) ? lsMibPropertyForms.get(0).getProperty().agentNode.getId() : agentId;
			
			if(ClientFrame.getWorker()!=null)
				ClientFrame.getWorker().addView(id, lsOids.toArray(new String[0]));
		}

		public void ancestorMoved(AncestorEvent event) {
			
		}

		/**
		 * The worker view is deleted without an agent or OID list, undoing the registration made
		 * in ancestorAdded.
		 */
		public void ancestorRemoved(AncestorEvent event) {
			if(ClientFrame.getWorker()!=null)
				ClientFrame.getWorker().deleteView();
		}
		
	};

}
