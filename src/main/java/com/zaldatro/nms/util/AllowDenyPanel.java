/*
 * Shows two lists of named items side by side, with arrow buttons that move the selected items
 * from one list to the other. Every item is created once from a table-shaped result into a master
 * vector and held by reference in whichever ListPanel owns it. Callers seed the panels with
 * initPanelLabels and later read the result by panel title. Ids in the freeze vector stay visible
 * but can never be selected for a move. Every change re-sorts a panel's vector and rebuilds its
 * table from it.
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

public class AllowDenyPanel extends JPanel
{
	/**
	 * Holds every item, one per result row. getLabel maps ids to items through it, and the panels
	 * only hold references to these objects.
	 */
	private Vector<CustomJLabel> vtTotalLabel;
	/**
	 * Kept by reference, so changes the caller makes to this vector affect both selection and
	 * rendering.
	 */
	private Vector<Integer> vtFreezeId;
	/**
	 * panList and btAction are parallel by index: button i moves selected items from panel (i+1) %
	 * n into panel i.
	 */
	private ListPanel[] panList;
	private JButton[] btAction;
	
	private class CustomJLabel extends JLabel implements Comparable<CustomJLabel>
	{
		private int id;
		private boolean isSelected;
		
		public CustomJLabel(int id, String name)
		{
			this.id = id;
			isSelected = false;
			setText(name);
			setOpaque(true);
			setBackground(COLOR_UNCLICK);
		}
		
		public void setBackground(boolean isSel)
		{
			// Frozen labels keep their background, so they never look selected.
			if(vtFreezeId.contains(id))
				return;
			
			isSelected = isSel;
			setBackground(isSelected ? COLOR_CLICK : COLOR_UNCLICK);
		}
		
		@Override
		public int compareTo(CustomJLabel cmp)
		{
			// Case-insensitive ordering by text; for example, "apple" sorts before "Banana".
			return getText().toLowerCase().compareTo(cmp.getText().toLowerCase());
		}
	}
	
	/**
	 * Index 0 is the left arrow, matching button 0, which moves items into panel 0, shown on the
	 * left.
	 */
	private final URL[] URL_ICON_ACTION = { UIFormatter.URL_ICON_ArrowLeft,UIFormatter.URL_ICON_ArrowRight };
	
	private final Color COLOR_CLICK = UserColor.LightSkyBlue2;
	private final Color COLOR_UNCLICK = Color.WHITE;
	
	public AllowDenyPanel(String[][] dbResultIdName, String[] title, Vector<Integer> vtFzId)
	{
		// Both arrays are sized from title. However, init lays out only panels 0 and 1 and there
		// are just two icons, so title is expected to hold two entries.
		panList = new ListPanel[title.length];
		btAction = new JButton[title.length];
		
		vtFreezeId = vtFzId;
		
		init(dbResultIdName, title);
	}
	
	private void init(String[][] dbResultIdName, String[] title)
	{
		vtTotalLabel = new Vector<CustomJLabel>();
		// Row 0 is skipped. Each later row gives an id in column 0, parsed as an int, and a
		// display name in column 1.
		for(int r = 1; r < dbResultIdName.length; r++)
			vtTotalLabel.add(new CustomJLabel(Integer.parseInt(dbResultIdName[r][0]), dbResultIdName[r][1]));
		
		for(int i = 0; i < panList.length; i++)
			panList[i] = new ListPanel(title[i]);
		
		JToolBar toolbar = new JToolBar(SwingConstants.VERTICAL);
		for(int i = 0; i < btAction.length; i++)
		{
			btAction[i] = new JButton();
			btAction[i].setName(title[i]);
			btAction[i].setIcon(UIFormatter.getIconFromResource(URL_ICON_ACTION[i]));
			btAction[i].addActionListener(new ButtonActionListener());
			btAction[i].setEnabled(false);
			toolbar.add(btAction[i]);
		}
		toolbar.setBorder(null);
		
		JPanel panButton = new JPanel();
		panButton.add(toolbar);
			
		JScrollPane[] scPanList = new JScrollPane[panList.length];
		for(int i = 0; i < scPanList.length; i++)
		{
			scPanList[i] = new JScrollPane(panList[i]);
			scPanList[i].setPreferredSize(new Dimension(200, 210));
			scPanList[i].setBorder(
				BorderFactory.createCompoundBorder(
					BorderFactory.createRaisedBevelBorder(),
					BorderFactory.createLoweredBevelBorder()));
		}
		
		JPanel[] panBorder = new JPanel[scPanList.length];
		for(int i = 0; i < panBorder.length; i++)
		{
			panBorder[i] = new JPanel(new BorderLayout());
			panBorder[i].add(new JLabel(title[i]), BorderLayout.WEST);
			panBorder[i].add(scPanList[i], BorderLayout.SOUTH);
		}
		
		add(panBorder[0]);
		add(panButton);
		add(panBorder[1]);
	}
	
	/**
	 * Linear search of the master vector. The null result for an unknown id is skipped by
	 * addLabels and deleteLabels.
	 */
	private CustomJLabel getLabel(int id)
	{
		for(CustomJLabel lab : vtTotalLabel)
			if(lab.id == id)
				return lab;
		return null;
	}
	
	/**
	 * Seeds the named panel with vtId and the other panel with every remaining item. For example,
	 * with items 1, 2 and 3, passing [2] for panel 0 puts 2 on the left and 1 and 3 on the right.
	 */
	public void initPanelLabels(Vector<Integer> vtId, String panelTitle)
	{
		for(int i = 0; i < panList.length; i++)
		{
			if(panList[i].getName().equals(panelTitle))
			{
				panList[i].addLabels(vtId);
				
				panList[(i + 1) % panList.length].addLabels_GlobalExclude(vtId);
				
				break;
			}
		}
	}
	
	/**
	 * Sorts the caller's vector in place before comparing it with the panel's sorted ids. A title
	 * matching no panel returns false.
	 */
	public boolean isPanelLabelChanged(Vector<Integer> vtOrg, String panelTitle)
	{
		Collections.sort(vtOrg);
		
		for(int i = 0; i < panList.length; i++)
		{
			if(panList[i].getName().equals(panelTitle))
			{
				Vector<Integer> vtConfig = panList[i].getIds();
				Collections.sort(vtConfig);
				
				if(vtOrg.size() != vtConfig.size())
					return true;
				
				for(int j = 0; j < vtOrg.size(); j++)
					if(!vtOrg.get(j).equals(vtConfig.get(j)))
						return true;
				
				return false;
			}
		}
		
		return false;
	}
	
	public Vector<Integer> getPanelIds(String panelTitle)
	{
		Vector<Integer> vtId = new Vector<Integer>();
		for(int i = 0; i < panList.length; i++)
		{
			if(panList[i].getName().equals(panelTitle))
			{
				vtId = panList[i].getIds();
				break;
			}
		}
		return vtId;
	}
	
	public Vector<String> getPanelNames(String panelTitle)
	{
		Vector<String> vtNames = new Vector<String>();
		for(int i = 0; i < panList.length; i++)
		{
			if(panList[i].getName().equals(panelTitle))
			{
				vtNames = panList[i].getNames();
				break;
			}
		}
		return vtNames;
	}
	
	private class ButtonActionListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			for(int i = 0; i < btAction.length; i++)
			{
				if(e.getSource().equals(btAction[i]))
				{
					// Frozen ids are already dropped from this selection; an empty result means
					// nothing moves and the button stays enabled.
					Vector<Integer> vtId = panList[(i + 1) % panList.length].getSelectedIds();
					if(vtId.size() == 0)
						return;
					
					panList[(i + 1) % panList.length].deleteLabels(vtId);
					panList[i].addLabels(vtId);
					
					// The source panel's table is rebuilt with no selection, so this button is
					// disabled until a new click.
					btAction[i].setEnabled(false);
					
					break;
				}
			}
		}
	}
	
	public class ListPanel extends JPanel
	{
		private CustomJTable table;
		private Vector<CustomJLabel> vtLabel;
		
		public ListPanel(String title)
		{
			vtLabel = new Vector<CustomJLabel>();
			init(title);
		}
		
		private void init(String title)
		{
			setLayout(new BorderLayout());
			setName(title);
			setBorder(null);
		}
		
		public void addLabels(Vector<Integer> vtId)
		{
			for(int id : vtId)
			{
				CustomJLabel addLab = getLabel(id);
				if(addLab != null)
					vtLabel.add(addLab);
			}
			refresh();
		}
		
		public void addLabels_GlobalExclude(Vector<Integer> vtId)
		{
			// Adds the complement: every master item whose id is not in vtId.
			for(CustomJLabel addLab : vtTotalLabel)
				if(!vtId.contains(addLab.id))
					vtLabel.add(addLab);
			refresh();
		}
		
		private void deleteLabels(Vector<Integer> vtId)
		{
			for(int id : vtId)
			{
				CustomJLabel rmLab = getLabel(id);
				if(rmLab != null)
					vtLabel.remove(rmLab);
			}
			refresh();
		}
		
		private Vector<Integer> getSelectedIds()
		{
			Vector<Integer> vtId = new Vector<Integer>();
			for(int row : table.getSelectedRows())
			{
				// The model's only column holds the label objects themselves, so each selected row
				// yields its id directly.
				int labId = ((CustomJLabel)(table.getModel().getValueAt(row, 0))).id;
				if(!vtFreezeId.contains(labId))
					vtId.add(labId);
			}
			return vtId;
		}
		
		private Vector<Integer> getIds()
		{
			Vector<Integer> vtId = new Vector<Integer>();
			for(CustomJLabel lab : vtLabel)
				vtId.add(lab.id);
			return vtId;
		}
		
		private Vector<String> getNames()
		{
			Vector<String> vtNames = new Vector<String>();
			for(CustomJLabel lab : vtLabel)
				vtNames.add(lab.getText());
			return vtNames;
		}
		
		private void refresh()
		{
			// Sorting before rebuilding keeps both lists in alphabetical order. The new table
			// starts with no selection.
			Collections.sort(vtLabel);
			removeAll();
			table = new CustomJTable();
			add(table);
			validate();
			repaint();
		}
		
		private class CustomJTable extends JTable
		{
			public CustomJTable()
			{
				setModel(new MyModel());
				setDefaultRenderer(JLabel.class, new MyRenderer());
				addMouseListener(new ClickListener());
				setRowHeight(20);
				setShowGrid(false);
			}
			
			private class ClickListener implements MouseListener
			{
				@Override
				public void mouseClicked(MouseEvent e) {}
				@Override
				public void mouseEntered(MouseEvent e) {}
				@Override
				public void mouseExited(MouseEvent e) {}
				@Override
				public void mousePressed(MouseEvent e) {}
				
				@Override
				public void mouseReleased(MouseEvent e)
				{
					// The table is added straight into its ListPanel, so the parent identifies
					// which panel was clicked.
					Container conParent = ((Component)e.getSource()).getParent();
					for(int i = 0; i < panList.length; i++)
					{
						if(conParent.equals(panList[i]))
						{
							// Rebuilding the other panel's table clears its selection. Only
							// buttons whose index differs from i stay enabled, which for two
							// panels is the one moving out of panel i.
							panList[(i + 1) % panList.length].refresh();
							for(int j = 0; j < btAction.length; j++)
								btAction[j].setEnabled(i != j);
							
							// If nothing selectable is chosen, for example when only frozen rows
							// are selected, the button that would move out of this panel is
							// disabled again.
							if(getSelectedIds().size() == 0)
								btAction[(i + 1) % btAction.length].setEnabled(false);
							return;
						}
					}
				}
			}
		}
		
		private class MyRenderer extends DefaultTableCellRenderer
		{
			@Override
			public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column)
			{
				if(value instanceof CustomJLabel)
				{
					// The shared label object itself is the cell component, so its own background,
					// set through the freeze-aware overload, shows the selection.
					CustomJLabel label = (CustomJLabel)value;
					label.setBackground(isSelected);
					return label;
				}
				return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			}
		}
		
		private class MyModel extends DefaultTableModel
		{
			public MyModel()
			{
				addColumn("Column");
				for(CustomJLabel jLab : vtLabel)
					addRow(new Object[]{jLab});
			}
			
			@SuppressWarnings("unchecked")
			@Override
			public Class getColumnClass(int columnIndex)
			{
				if(columnIndex == 0)
					return getValueAt(0,columnIndex).getClass();
				return super.getColumnClass(columnIndex);
			}
		}
	}
}
