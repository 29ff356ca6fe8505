/*
 * Shows a check-box table of nodes and tracks which ones the user has ticked. init builds the
 * three-column table and fills it either with all polled agents (no TopoNode given) or with a
 * TopoNode and its children. Rows are inserted in tsAgents order, so row i always matches element
 * i of tsAgents.toArray(). TempListener keeps selectNodes in step with the check column, allows
 * one tick in single mode and tells the parent LinkAlarmConfig about new ticks; getSelectNodes and
 * getTableSelectedNode read the result back.
 */
package com.zaldatro.nms.topology;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgent;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.tree.device.AgentNode;

import java.awt.BorderLayout;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * JPanel UI class for common class to select node in NMS system.
 * 
 *
 */
public class EMSNodes extends JPanel {
	
	public static final int SELECT_SINGLE = 0;
	public static final int SELECT_MULTIPLE = 1;
	private int selectmode;
	
	/**
	 * Holds agents from insertDataAll or TopoNodes from insertData; its Comp order fixes the table
	 * row order.
	 */
	private TreeSet<Object> tsAgents = new TreeSet<Object>(new Comp());				// agent tree set
	/**
	 * Nodes currently ticked, kept in step with column 0 by TempListener; it uses the same
	 * comparator, so a node equal under Comp to one already present is not added twice.
	 */
	private TreeSet selectNodes = new TreeSet<>(new Comp());						// select agent tree set
	private JTable tableAgent;	// JTable for UI, select agent item
	
	/**
	 * Optional; when null, ticking a node notifies nobody.
	 */
	private LinkAlarmConfig panParentDialog;
	
	/**
	 * Class constructor.
	 */
	public EMSNodes(){
		// No node and multiple selection, so the panel lists all polled agents.
		this(null, SELECT_MULTIPLE);
	}
	
	/**
	 * Class constructor.
	 */
	public EMSNodes(int selectmode){
		this(null, selectmode);
	}
	
	/**
	 * Class constructor.
	 */
	public EMSNodes(TopoNode dataNode, int selectmode){
		this.selectmode = selectmode;
		init(dataNode);
	}
	
	/**
	 * Class constructor.
	 */
	public EMSNodes(TopoNode dataNode, int selectmode, LinkAlarmConfig panParent){
		this.selectmode = selectmode;
		this.panParentDialog = panParent;
		init(dataNode);
	}
	
	/**
	 * Init default method.
	 */
	private void init(TopoNode dataNode){
	
		Vector column = new Vector<>();
		column.add(Language.EMSNodes_Column1);
		column.add(Language.EMSNodes_Column2);
		column.add(Language.EMSNodes_Column3);
		SelectTM tmAgent = new SelectTM();
		tmAgent.setColumnIdentifiers(column);
		// The listener is attached before rows are inserted, but the bulk fireTableDataChanged
		// events carry column -1, which TempListener ignores.
		tmAgent.addTableModelListener(new TempListener());
		tableAgent = new JTable(tmAgent);
		// Narrow check column; getColumnClass reports Boolean for it once rows exist, so JTable
		// draws check boxes.
		tableAgent.getColumnModel().getColumn(0).setMaxWidth(50);
		JPanel panNodes = new JPanel(new BorderLayout());
		if (dataNode == null)
			panNodes.setBorder(BorderFactory.createTitledBorder(Language.EMSNodes_Border));
	    else
	    	panNodes.setBorder(BorderFactory.createTitledBorder(new StringBuilder().append(Language.EMSNodes_NodeBorder).append(" [").append(dataNode.name).append("]").toString()));
		panNodes.add(new JScrollPane(tableAgent));
		
		setLayout(new BorderLayout(0, 20));
		add(panNodes);

		if (dataNode == null)
			insertDataAll(tmAgent);
		else
			insertData(dataNode, tmAgent);
	}
	
	/**
	 * insert all polled agent data in JTable UI.
	 */
	private void insertDataAll(SelectTM tmAgents){
		
		// get poll able agent list
		AgentNode[] agents = AgentNode.getPolledAgentNodes();
		for(AgentNode agent : agents)
			tsAgents.add(agent.serverAgent);
		
		// for test
		if (MakeVersion.VERSION == 0){
			
			String[] nodes = new String[]{ "testMajor", "testMinor", "testTest", "testNormal" };
			
			int dotLast = 100;
			
			for(String node : nodes){
				NMSAgentImpl agent = new NMSAgentImpl();
				agent.name 		= node;
				agent.ipAddress	= new StringBuilder().append("255.255.255.").append(dotLast++).toString();
				
				tsAgents.add(agent);
			}
		}
		
		// Rows are appended straight to the model's data vector, so one fireTableDataChanged at
		// the end announces them all; every agent starts unticked and selectNodes stays empty.
		Vector vtData = tmAgents.getDataVector();
		Iterator it = tsAgents.iterator();
		while(it.hasNext()){
			NMSAgentImpl agent = (NMSAgentImpl)it.next();
			Vector vt = new Vector();
			vt.add(Boolean.FALSE);
			vt.add(agent.name);
			vt.add(agent.ipAddress);
			
			vtData.add(vt);
		}
		
		tmAgents.fireTableDataChanged();
	}
	
	/**
	 * insert from the selected single node data in UI panel.
	 */
	private void insertData(TopoNode dataNode, SelectTM tmAgents){
		
		// The group label replaces the address and also drives sorting: Comp puts "Link Group"
		// ahead of every other ip, and the loop below pre-ticks it.
		if (dataNode.type.equals("group"))
			dataNode.ip = "Link Group";
		
		// The parent node itself is a candidate row alongside each child.
		tsAgents.add(dataNode);		// add this link item to available candidates
		
		for(Object link_obj : dataNode.children) {
			TopoNode link = (TopoNode)link_obj;
			if (link.type.equalsIgnoreCase("group"))
				link.ip = "Group";
			
			tsAgents.add(link_obj);
    	}
		
		Vector vtData = tmAgents.getDataVector();
		Iterator it = tsAgents.iterator();
		while(it.hasNext()){
			Vector vt = new Vector();
			TopoNode node = (TopoNode)it.next();
			// A row starts ticked and in selectNodes when it is the only candidate or is the "Link
			// Group" parent; e.g. a group with two children shows the group ticked and both
			// children unticked.
			if(tsAgents.size()==1){
				selectNodes.add(node);
				vt.add(Boolean.TRUE);
			}else if(node.ip.equalsIgnoreCase("Link Group")){
				selectNodes.add(node);
				vt.add(Boolean.TRUE);
			}
			
			else{
				vt.add(Boolean.FALSE);
			}
			vt.add(node.name);
			vt.add(node.ip);
			
			vtData.add(vt);
		}
		
		tmAgents.fireTableDataChanged();
	}
	
	/**
	 * returns selected alarm node set.
	 */
	public TreeSet getSelectNodes(){
		return selectNodes;
	}
	
	/**
	 * Selects the node with the given id (single select mode only).
	 */
	public void setTableSelectedNode(String id){
		
		// Acts only in single mode, where at most one node is kept in selectNodes.
		if(selectmode != SELECT_SINGLE)
			return;
		
		SelectTM tmAgents = (SelectTM)tableAgent.getModel();
		Object[] node = tsAgents.toArray();
		for(int i = 0; i < node.length; i++) {
			TopoNode n = (TopoNode)node[i];
			//선택된 아이디와 같으면
			if(n.id.equalsIgnoreCase(id)){
				// setValueAt fires a cell event, so TempListener also runs: it adds the node,
				// unticks other rows and refreshes the parent; the explicit clear and add then
				// leave selectNodes holding just this node.
				tmAgents.setValueAt(true, i, 0);
				//선택된 목록을 선택한 객체로 교체한다.
				selectNodes.clear();
				selectNodes.add(node[i]);
				break;
			}
		}
		
		SelectTM model = (SelectTM)tableAgent.getModel();
		model.fireTableDataChanged();
		
	}
	
	/**
	 * return the first checked node, or null.
	 */
	public TopoNode getTableSelectedNode(){
		
		SelectTM tmAgents = (SelectTM)tableAgent.getModel();
		Object[] node = tsAgents.toArray();
		
		// Relies on row i matching element i of tsAgents; returns the first ticked row in sorted
		// order, or null when none is ticked.
		for(int i = 0; i < tmAgents.getRowCount(); i++) {
			
			Boolean isSelect = (Boolean)tmAgents.getValueAt(i, 0);
			
			if(isSelect)
				return (TopoNode)node[i];
    	}
		
		return null;
	}
	/**
	 * Refreshes the parent dialog's alarm panel after a selection change.
	 */
	private void refreshOIDPanel(){
		// Reached only when TempListener sees a box ticked; unticking does not refresh the parent.
		if(panParentDialog == null)
			return;
		
		panParentDialog.tableChangedRefreshPanAlarm(this);
	}
	
	/**
	 * Inner class used to select one or more items when changing the JTable cell value.
	 *
	 */
	class TempListener implements TableModelListener {
		public void tableChanged(TableModelEvent e){
			
			int row		= e.getFirstRow();
			int col		= e.getColumn();
			SelectTM tmAgents = (SelectTM)e.getSource();
			
			// Bulk events carry column -1 and header events row -1, so only single-cell edits
			// reach the code below.
			if (row < 0 || col < 0)
				return;
			
			Boolean isSelect = (Boolean)tmAgents.getValueAt(row, col);
			// Rows map to nodes through the sorted array, so tsAgents must not change after the
			// table is filled.
			Object[] oids = tsAgents.toArray();
			if(isSelect) {
				selectNodes.add(oids[row]);

				// In single mode every other ticked box is unticked; each setValueAt re-enters
				// this listener with false, which removes that row's node from selectNodes.
				if(selectmode == SELECT_SINGLE){
					//Select only changed items.
					for(int i = 0; i < tmAgents.getRowCount(); i++) {
						if(i != row){
							if((Boolean)tmAgents.getValueAt(i, col)){
								tmAgents.setValueAt(false, i, col);
							}
						}
					}
				}
					
				// Updates related panels.
				refreshOIDPanel();

			} else {
				selectNodes.remove(oids[row]);
			}
		
		}
	}	
	
	private class Comp implements Comparator {
		public int compare(Object a1, Object a2){
			if(a1 instanceof NMSAgent){
				NMSAgent a11 = (NMSAgent)a1;
				NMSAgent a22 = (NMSAgent)a2;
				if(a11.ipAddress.compareTo(a22.ipAddress)<0)
					return -1;
				else if(a11.ipAddress.compareTo(a22.ipAddress)>0)
					return 1;
			}else if(a1 instanceof TopoNode){
				TopoNode a11 = (TopoNode)a1;
				TopoNode a22 = (TopoNode)a2;
				if(a11.ip.compareTo(a22.ip)<0){
					if(a22.ip.equalsIgnoreCase("Link Group"))
						return 1;
					
					return -1;
				}
				else if(a11.ip.compareTo(a22.ip)>0){
					if(a11.ip.equalsIgnoreCase("Link Group"))
						return -1;
					return 1;
				}
				else if(a11.ip.compareTo(a22.ip)==0){
					if(a11.name.compareTo(a22.name)>0)
						return 1;
					else if(a11.name.compareTo(a22.name)<0)
						return -1;
					else if(a11.name.compareTo(a22.name)==0){
						if(a11.id.compareTo(a22.id)>0)
							return 1;
						else if(a11.id.compareTo(a22.id)<0)
							return -1;
					}
				}
			}
			return 0;
		}
	}
	
	

	/**
	 * Table model whose first (check box) column is the only editable one.
	 *
	 */
	class SelectTM extends DefaultTableModel{
	
		/**
		 * Reads row 0 to pick each column's class, so the check column renders as Boolean check
		 * boxes; a null in row 0 falls back to Object.
		 */
		public Class<?> getColumnClass(int col){
			if(getValueAt(0, col)==null) return Object.class;
			return getValueAt(0, col).getClass();
		}
		
		/**
		 * Only the check column is editable; name and address cells are read-only.
		 */
		public boolean isCellEditable(int row, int col){
			boolean isEdit = false;
			if(col == 0){
				isEdit = true;
			}
			return isEdit;
		}
		
	}
	
}
