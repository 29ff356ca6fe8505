/*
 * Paged, read-only view of the device routing table. updateMibParameter fetches five columns for a
 * page, reads the row indexes back from the destination-IP column and passes the same list to both
 * panels. OptionPanel records the first index, last index and row count, and shows the first index
 * in its ID field. ClientPanel rebuilds its grid with one row per index. The |<<, >> and Refresh
 * buttons all go through OptionPanel, which picks the start index and whether to skip it.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Routing_Route extends MibConfigPagePanel2{
	private OptionPanel panOption;
	private ClientPanel panClient;
	public Page_Routing_Route(int device, String pageName){
		super(device, pageName);
		
		panOption=new OptionPanel();
		panClient=new ClientPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc=new GridBagConstraints();
		gc.anchor=GridBagConstraints.WEST;
		gc.insets=new Insets(0, 0, 10, 0);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		add(panOption, gc);
		add(panClient, gc);
		
		updateMibParameter(null, false);
	}
	
	/**
	 * Pages hold 5 rows; a null index loads from the start. With skip set, 6 rows are asked for
	 * from index, and a leading row equal to index is dropped. For example, if the fetch from "7"
	 * returns 7 through 12, the 7 is removed and 8 through 12 are shown.
	 */
	private void updateMibParameter(String index, boolean skip){
		updateMibTableParameters(new String[]{
				"routingRoutingInformationRoutingTableDestinationIP",
				"routingRoutingInformationRoutingTableSubnetMask",
				"routingRoutingInformationRoutingTableGatewayIP",
				"routingRoutingInformationRoutingTableMetric",
				"routingRoutingInformationRoutingTableInterface",
				}, index, skip?6:5);
		
		ArrayList<String> ls;
		// Copied into an ArrayList because the list from Arrays.asList is fixed-size and remove(0)
		// would throw.
		ls=new ArrayList<String>(Arrays.asList(getMibParamIndexes("routingRoutingInformationRoutingTableDestinationIP")));
		if(skip){
			if(ls.size()!=0 && ls.get(0).equals(index))
				ls.remove(0);
			// Nothing past the last row: the panels keep the current page instead of being
			// cleared.
			if(ls.size()==0) return;
		}
		
		String[] indexes=ls.toArray(new String[0]);
		panOption.refresh(indexes);
		panClient.refresh(indexes);
	}
	
	private class OptionPanel extends JPanel{
		private JTextField txtId;
		/**
		 * The first index, last index and count of the page on screen, used by nextPage to tell
		 * whether the user edited the ID.
		 */
		private String firstIndex, lastIndex;
		private int count;
		public OptionPanel(){
			JLabel labId;
			JButton btFirst, btNext, btRefresh;
			
			labId=new JLabel("Start from ID:");
			txtId=new JTextField("1", 5);
			btFirst=new JButton("|<<");
			btNext=new JButton(">>");
			btRefresh=new JButton("Refresh");
			txtId.setName(labId.getText());
			btFirst.addActionListener(new FirstListener());
			btNext.addActionListener(new NextListener());
			btRefresh.addActionListener(new RefreshListener());
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc=new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill=GridBagConstraints.BOTH;
			gc.insets=new Insets(0, 2, 0, 2);
			add(labId, gc);
			add(txtId, gc);
			gc.insets.left=10;
			add(btFirst, gc);
			gc.insets.left=2;
			add(btNext, gc);
			add(btRefresh, gc);
		}
		/**
		 * An empty page nulls both indexes and leaves the ID field's text as it was.
		 */
		private void refresh(String[] indexes){
			count=indexes.length;
			firstIndex=indexes.length==0?null:indexes[0];
			lastIndex=indexes.length==0?null:indexes[indexes.length-1];
			if(firstIndex!=null)
				txtId.setText(firstIndex);
		}
		/**
		 * Returns the typed ID only when it is non-empty and at least 1. Both checks get the root
		 * pane and field name; on failure the result is null and callers do nothing.
		 */
		private String getIndex(){
			if(InputChecker.checkStringEmpty(getRootPane(), txtId.getName(), txtId.getText()) && InputChecker.checkNumberMin(getRootPane(), txtId.getName(), txtId.getText(), 1))
				return txtId.getText();
			else
				return null;
		}
		private void firstPage(){
			updateMibParameter(null, false);
		}
		/**
		 * An edited ID loads from that ID. An unchanged ID on a page of fewer than 5 rows means
		 * the end was reached, so that page is reloaded. Otherwise the page skips past lastIndex.
		 * For example, with count 5, firstIndex "3", lastIndex "7" and "3" in the field,
		 * updateMibParameter("7", true) is called.
		 */
		private void nextPage(){
			String index=getIndex();
			if(index==null) return;
			
			if(!index.equals(firstIndex))
				updateMibParameter(index, false);
			else if(count<5)
				updateMibParameter(firstIndex, false);
			else
				updateMibParameter(lastIndex, true);
		}
		private void refreshPage(){
			String index=getIndex();
			if(index==null) return;
			
			updateMibParameter(index, false);
		}
	}
	
	private class ClientPanel extends TablePanel{
		private ClientPanel(){
			super();
		}
		/**
		 * The header and every row are rebuilt on each call. A REMAINDER gridwidth on the
		 * Interface cell ends each grid row.
		 */
		private void refresh(String[] indexes){
			removeAll();
			
			//表头
			JLabel labTitle, labId, labDest, labMask, labGateway, labMetric, labInf;
			labTitle=new TableTitleLabel("Routing Table");
			labId=new TableHeaderLabel("ID");
			labDest=new TableHeaderLabel("Destination IP");
			labMask=new TableHeaderLabel("Subnet Mask");
			labGateway=new TableHeaderLabel("Gateway IP");
			labMetric=new TableHeaderLabel("Metric");
			labInf=new TableHeaderLabel("Interface");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc=new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill=GridBagConstraints.BOTH;
			gc.insets=new Insets(1, 1, 1, 1);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth=1;
			add(labId, gc);
			add(labDest, gc);
			add(labMask, gc);
			add(labGateway, gc);
			add(labMetric, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			add(labInf, gc);
			
			//数据表
			JTextField txtId, txtDest, txtMask, txtGateway, txtMetric, txtInf;
			for(String index : indexes){
				txtId=new TableLabelTextField(index);
				txtDest=new MibLabelTextFieldLeading("routingRoutingInformationRoutingTableDestinationIP", index);
				txtMask=new MibLabelTextFieldLeading("routingRoutingInformationRoutingTableSubnetMask", index);
				txtGateway=new MibLabelTextFieldLeading("routingRoutingInformationRoutingTableGatewayIP", index);
				txtMetric=new MibLabelTextField("routingRoutingInformationRoutingTableMetric", index);
				txtInf=new MibLabelTextFieldLeading("routingRoutingInformationRoutingTableInterface", index);
				gc.gridwidth=1;
				add(txtId, gc);
				add(txtDest, gc);
				add(txtMask, gc);
				add(txtGateway, gc);
				add(txtMetric, gc);
				gc.gridwidth=GridBagConstraints.REMAINDER;
				add(txtInf, gc);
			}
			
			// Needed after removeAll and the adds so the new grid is laid out and shown.
			revalidate();
		}
	}
	
	/**
	 * Each listener only forwards to panOption, which owns the paging state.
	 */
	private class FirstListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			panOption.firstPage();
		}
	}
	
	private class NextListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			panOption.nextPage();
		}
	}
	
	private class RefreshListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			panOption.refreshPage();
		}
	}
	
}
