/*
 * Builds a two-column picker in which named entries are moved between two titled lists, for
 * example an allowed list and a denied list. Each entry is one shared label object taken from the
 * id/name rows, and at any time it sits in one of the two ListPanels. Clicking a label toggles its
 * selection and enables the arrow button that moves the selection into the other list. Callers
 * fill the lists with initPanelLabels and read them back with getPanelIds or isPanelLabelChanged,
 * all keyed by panel title.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.userUI.UserColor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.Collections;
import java.util.Objects;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

public class AllowDenyPanel extends JPanel {
	
	/**
	 * Every label built from the data rows, in row order; getLabel and addLabels_GlobalExclude
	 * search it by id.
	 */
	private Vector<CustomJLabel> vtTotalLabel;
	/**
	 * Ids whose labels get no click listener and so can never be selected or moved.
	 */
	private Vector<Integer> vtFreezeId;
	private ListPanel[] panList ;
	/**
	 * Button i moves the selected labels of panel (i+1)%length into panel i.
	 */
	private JButton[] btAction;
	
	private class CustomJLabel extends JLabel implements Comparable<CustomJLabel>{
		
		private int id;
		private boolean isSelected;
		
		public CustomJLabel(int id, String name) {
			this.id = id;
			isSelected = false;
			setText(name);
			setOpaque(true);
			setBackground(COLOR_UNCLICK);
			// A listener is attached only when the freeze list is non-null and does not hold this
			// id.
			if(vtFreezeId!=null && !vtFreezeId.contains(id)){
				addMouseListener(new ClickListener());
			}
		}	
		
		private class ClickListener implements MouseListener{
			@Override
			public void mouseClicked(MouseEvent e) {
				isSelected = !isSelected;
				setBackground(isSelected? COLOR_CLICK : COLOR_UNCLICK);
				// The parent is the ListPanel the label currently sits in, so the same label
				// reacts correctly after being moved.
				Container conParent = ((Component)e.getSource()).getParent();
				for (int i = 0; i < panList.length; i++) {
					if(conParent.equals(panList[i])){
						// Clearing the other panel's selection keeps selections in only one list
						// at a time.
						panList[(i+1)%panList.length].resetLabel();
						if(panList[i].getSelectedIds().size()!=0){
							for (int j = 0; j < btAction.length; j++) {
								// With two panels, a selection in panel 0 enables button 1, which
								// moves from panel 0 into panel 1, and disables button 0.
								btAction[j].setEnabled((i==j)? false : true);
							}
						}else{
							btAction[(i+1)%btAction.length].setEnabled(false);
						}
						return;
					}
				}
			}
			@Override
			public void mouseEntered(MouseEvent arg0) { }
			@Override
			public void mouseExited(MouseEvent arg0) { }
			@Override
			public void mousePressed(MouseEvent arg0) { }
			@Override
			public void mouseReleased(MouseEvent arg0) { }						
		}

		@Override
		public int compareTo(CustomJLabel cmp) {
			// Case-insensitive text order, used by refresh to sort each list alphabetically.
			return getText().toLowerCase().compareTo(cmp.getText().toLowerCase());
		}									
	}
	
	private final URL[] URL_ICON_ACTION = 	{UIFormatter.URL_ICON_ArrowLeft,
											 UIFormatter.URL_ICON_ArrowRight};
	private final Color COLOR_CLICK = UserColor.LightSkyBlue2;
	private final Color COLOR_UNCLICK = Color.WHITE;
			
	/**
	 * title must have exactly two entries: the icon array and the layout code index only 0 and 1.
	 */
	public AllowDenyPanel(String[][] dbResultIdName, String[] title, Vector<Integer> vtFzId){
		panList = new ListPanel[title.length];
		btAction = new JButton[title.length];
		vtFreezeId = vtFzId;
		init(dbResultIdName, title);		
	}

	private void init(String[][] dbResultIdName, String[] title) {
		// This has to be built before the ListPanels, because ListPanel.init sizes its grid from
		// vtTotalLabel.
		vtTotalLabel = new Vector<CustomJLabel>();
		//row 0 holds the column titles
		for (int r = 1; r < dbResultIdName.length; r++) {
			// Column 0 must parse as an int; otherwise parseInt throws NumberFormatException.
			vtTotalLabel.add(new CustomJLabel(Integer.parseInt(dbResultIdName[r][0]),dbResultIdName[r][1]));
		}
		for (int i = 0; i < panList.length; i++) {
			panList[i] = new ListPanel(title[i]);
		}
		
		//Create Action Icon Button
		JToolBar toolbar = new JToolBar(JToolBar.VERTICAL);
		for (int i = 0; i < btAction.length; i++) {
			btAction[i]= new JButton();
			// The title is also set as the button's name, so it matches the panel it fills.
			btAction[i].setName(title[i]);
			btAction[i].setIcon(UIFormatter.getIconFromResource(URL_ICON_ACTION[i]));
			btAction[i].addActionListener(new ButtonActionListener());
			btAction[i].setEnabled(false);
			toolbar.add(btAction[i]);
		}
		toolbar.setBorder(null);
		JPanel panButton = new JPanel();
		panButton.add(toolbar);
				

		//Create Scroll Pane
		JScrollPane scPanList[] = new JScrollPane[panList.length];
		for (int i = 0; i < scPanList.length; i++) {
			scPanList[i] = new JScrollPane(panList[i]);
			scPanList[i].setPreferredSize(new Dimension(200,220));
			scPanList[i].setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createRaisedBevelBorder(), 
					BorderFactory.createLoweredBevelBorder())
			);						
		}
		
		//Create Label
		JPanel panBorder[] = new JPanel[scPanList.length];
		for (int i = 0; i < panBorder.length; i++) {
			panBorder[i] = new JPanel(new BorderLayout());
			panBorder[i].add(new JLabel(title[i]), BorderLayout.WEST);
			panBorder[i].add(scPanList[i], BorderLayout.SOUTH);
		}
		
		add(panBorder[0]);
		add(panButton);
		add(panBorder[1]);
	}
	
	/**
	 * Linear search by id; returns null for an unknown id, and callers skip null.
	 */
	private CustomJLabel getLabel(int id){
		for(CustomJLabel lab : vtTotalLabel){
			if(lab.id==id){
				return lab;
			}				
		}
		return null;
	}
	
	/**
	 * Appends to the panels' current contents. Ids with no matching label are skipped. For a panel
	 * title that matches no panel, nothing happens.
	 */
	public void initPanelLabels(Vector<Integer> vtId, String panelTitle){
		for (int i = 0; i < panList.length; i++) {
			if(panList[i].getName().equals(panelTitle)){
				//add to self
				panList[i].addLabels(vtId);
				//add all labels not in vtId to the other panel
				panList[(i+1)%panList.length].addLabels_GlobalExclude(vtId);
				break;
			}
		}
	}
	
	public boolean isPanelLabelChanged(Vector<Integer> vtOrg, String panelTitle){
		// This sorts the caller's vector in place.
		Collections.sort(vtOrg);
		for (int i = 0; i < panList.length; i++) {
			if(panList[i].getName().equals(panelTitle)){
				Vector<Integer> vtConfig = panList[i].getIds();
				Collections.sort(vtConfig);
				//check if the length is the same?
				if(vtOrg.size()!=vtConfig.size()){
					return true; //changed
				}else{//check if the id sorted is the same?
					for (int j = 0; j < vtOrg.size(); j++) {
						if(!Objects.equals(vtOrg.get(j), vtConfig.get(j))){
							return true; //changed
						}
					}
				}
				return false;
			}
		}
		return false;		
	}
	
	/**
	 * Returns an empty vector when no panel has this title.
	 */
	public Vector<Integer> getPanelIds(String panelTitle){
		Vector<Integer> vtId = new Vector<Integer>();
		for (int i = 0; i < panList.length; i++) {
			if(panList[i].getName().equals(panelTitle)){
				vtId = panList[i].getIds();				
				break;
			}
		}
		return vtId;
	}
	
	private class ButtonActionListener implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent e) {
			for (int i = 0; i < btAction.length; i++) {
				if(e.getSource().equals(btAction[i])){
					Vector<Integer> vtId = panList[(i+1)%panList.length].getSelectedIds();
					// An empty selection leaves both lists and the buttons unchanged.
					if(vtId.size()==0) return;
					panList[(i+1)%panList.length].deleteLabels(vtId);
					panList[i].addLabels(vtId);
					// The moved labels still have isSelected set, so they are cleared in their new
					// panel.
					panList[i].resetLabel();
					btAction[i].setEnabled(false);
					return;
				}
			}
		}
	}
	
	public class ListPanel extends JPanel{		
		private Vector<CustomJLabel> vtLabel;			
		
		public ListPanel(String title){
			vtLabel = new Vector<CustomJLabel>();			
			init(title);
		}

		private void init(String title){
			// Keeps at least 10 grid rows so short lists stay compact: 3 labels give 10 rows, and
			// 25 labels give 25 rows.
			int rowNum = (vtTotalLabel.size()>10)? vtTotalLabel.size() : 10;
			this.setLayout(new GridLayout(rowNum, 1));
			// A blank placeholder gives the empty panel some width. The first refresh removes it.
			this.add(new JLabel("                "));
			this.setName(title);
			setBorder(null);
			setBackground(Color.WHITE);
			
		}
		
		public void addLabels(Vector<Integer> vtId){
			for (int id : vtId) {
				CustomJLabel addLab = getLabel(id);
				if(addLab!=null) vtLabel.add(addLab);
			}
			refresh();
		}
		
		public void addLabels_GlobalExclude(Vector<Integer> vtId){
			for (CustomJLabel addLab : vtTotalLabel){
				if(!vtId.contains(addLab.id)) vtLabel.add(addLab);
			}
			refresh();
		}
		
		private void deleteLabels(Vector<Integer> vtId){
			for (int id : vtId) {
				CustomJLabel rmLab = getLabel(id);
				// Vector.remove takes out the first equal element, which is the shared label
				// object itself.
				if(rmLab!=null) vtLabel.remove(rmLab);
			}
			refresh();
		}
		
		private Vector<Integer> getSelectedIds(){
			Vector<Integer> vtId = new Vector<Integer>();
			for(CustomJLabel lab : vtLabel){
				if(lab.isSelected){
					vtId.add(lab.id);				
				}
			}
			return vtId;
		}
		
		private Vector<Integer> getIds(){
			Vector<Integer> vtId = new Vector<Integer>();
			for(CustomJLabel lab : vtLabel){
				vtId.add(lab.id);				
			}
			return vtId;
		}
		
		private void resetLabel(){
			for(CustomJLabel lab : vtLabel){
				lab.isSelected=false;
				lab.setBackground(COLOR_UNCLICK);
			}
		}
		
		private void refresh(){
			Collections.sort(vtLabel);
			// Rebuilds the children from vtLabel in sorted order, then validates so the layout
			// picks up the change.
			removeAll();
			for(CustomJLabel lab : vtLabel){				
				add(lab);
			}
			validate();
			repaint();
		}
	}	
}
