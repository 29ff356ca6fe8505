/*
 * Shows one page of the switch's MAC forwarding table and lets the user page through it by VLAN
 * and MAC address. Each button goes through the OptionPanel, which checks the input fields and
 * calls updateMibParameter with a start index and a row count. updateMibParameter fetches the
 * three table columns and passes the resulting row indexes to both panels. Each row index has the
 * form "vlan.mac", with the MAC in its integer form. The OptionPanel keeps the first and last
 * index of the shown page, and nextPage needs these to decide where the following page starts.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.mib.Mib_IGS402CSW;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.MacHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_MACTable_Address extends MibConfigPagePanel2{
	
	/**
	 * Number of port columns drawn in the table, one per port from 1 to ports.
	 */
	private int ports;
	private OptionPanel panOption;
	private MacPanel panMac;
	
	public Page_MACTable_Address(int device, int ports, String name) {
		super(device, name);
		this.ports = ports;
		this.panOption = new OptionPanel();
		this.panMac = new MacPanel();
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0,0,10,0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panOption,gc);
		this.add(panMac,gc);
		// Loads the first page with 10 rows, the same as the default text of the row-count field.
		updateMibParameter(null,10,false);
	}
	
	/**
	 * When changed is true, one extra row is requested and a leading row equal to index is
	 * dropped. This keeps the last row of the previous page from showing again. If nothing is left
	 * after that, the method returns early, so both panels and the OptionPanel's first, last and
	 * count values stay as they were.
	 */
	private void updateMibParameter(String index,int count,boolean changed)
	{
		updateMibTableParameters(
				new String[]{
				"MacStatusFdbPortList" , 
				"MacStatusFdbDynamic",
				"MacStatusFdbCopyToCpu"
				},
				index ,count + (changed ? 1 : 0));
		
		ArrayList <String> ls = new ArrayList<String>(Arrays.asList(getMibParamIndexes("MacStatusFdbPortList")));
		if(changed){
			if(ls.size()!=0){
				if(ls.get(0).equals(index))
					ls.remove(0);
			}
			if(ls.size()==0)
				return;
		}
		String[] indexes = ls.toArray(new String[0]);
		
		this.panOption.refresh(indexes);
		this.panMac.refresh(indexes);
	}
	
////////////////////////////////////////////////////////////////
	/// option Panel
	private class OptionPanel extends JPanel {
		/**
		 * Index of the first shown row. nextPage compares it with the fields to tell whether the
		 * user typed a new start point.
		 */
		private String firstIndex;
		/**
		 * Index of the last shown row, used as the start of the next page.
		 */
		private String lastIndex;
		/**
		 * Number of rows on the shown page. If it is below the requested count, the end of the
		 * table has been reached.
		 */
		private int count;
		private JTextField txtVlan;
		private JTextField txtMac;
		private JTextField txtRows;
		
		public OptionPanel(){
			JLabel labVlan = new JLabel("Start from VLAN:");
			JLabel labMac = new JLabel("MAC address:");
			JLabel labRows = new JLabel("Enteries:");
			this.txtVlan = new JTextField("1",5);
			this.txtMac = new JTextField("00-00-00-00-00-00",12);
			this.txtRows = new JTextField("10",5);
			JButton btFirst = new JButton("|<<");
			JButton btNext = new JButton(">>");
			JButton btRefresh = new JButton("Refresh");
			// Unlike the other three buttons, this one gets no listener here; it is a MibButton
			// bound to MacControlFlushAll.
			JButton btClear = new MibButton("MacControlFlushAll","0","1","Clear");
			
			// The field names are the label texts, which are passed to InputChecker with each
			// field's value.
			txtVlan.setName(labVlan.getText());
			txtMac.setName(labMac.getText());
			txtRows.setName(labRows.getText());
			
			btFirst.addActionListener(new FirstListener());
			btNext.addActionListener(new NextListener());
			btRefresh.addActionListener(new RefreshListener());
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(0,2,0,2);
			
			this.add(labVlan,gc);
			this.add(txtVlan,gc);
			
			gc.insets.left = 10;
			this.add(labMac,gc);
			gc.insets.left = 2;
			this.add(txtMac,gc);
			
			gc.insets.left = 10;
			this.add(labRows,gc);
			gc.insets.left = 2;
			this.add(txtRows,gc);
			
			gc.insets.left = 10;
			this.add(btFirst,gc);
			gc.insets.left = 2;
			this.add(btNext,gc);
			this.add(btRefresh,gc);
			this.add(btClear,gc);
		}
		
		/**
		 * On an empty page, firstIndex and lastIndex become null and the fields keep their old
		 * text. The next nextPage then treats the field values as a new start index.
		 */
		private void refresh(String[] indexes){
			this.count = indexes.length;
			this.firstIndex = indexes.length == 0 ? null : indexes[0];
			this.lastIndex = indexes.length == 0 ? null : indexes[indexes.length - 1];
			
			if(firstIndex!=null){
				// The split is limited to 2 parts, so only the first dot separates the VLAN from
				// the dotted MAC that follows it.
				String vlan = firstIndex.split("\\.", 2)[0];
				String mac = MacHelper.toAddress(firstIndex.split("\\.", 2)[1]);
				txtVlan.setText(vlan);
				txtMac.setText(mac);
			}
		}
		
		/**
		 * Returns null as soon as a check fails. VLAN must be in 1..4095 and the MAC must pass the
		 * address check. The result is built in the same "vlan.mac" form as the table indexes, so
		 * it can be compared with firstIndex.
		 */
		private String getIndex(){
			if(!InputChecker.checkStringEmpty(getRootPane(),txtVlan.getName(),txtVlan.getText()))
	        	return null;
	        if(!InputChecker.checkNumberRange(getRootPane(),txtVlan.getName(),txtVlan.getText(),1,4095))
	        	return null;
	        
	        if(!InputChecker.checkStringEmpty(getRootPane(),txtMac.getName(),txtMac.getText()))
	        	return null;
	        if(!InputChecker.checkMacAddress(getRootPane(),txtMac.getName(),txtMac.getText()))
	        	return null;
	        
	        return txtVlan.getText() + "." 
	        		+ MacHelper.toIntegerAddress(txtMac.getText());
		}
		
		/**
		 * Returns -1 when the field is empty or outside 10..1000.
		 */
		private int getRow(){
			if(!InputChecker.checkStringEmpty(getRootPane(),txtRows.getName(),txtRows.getText()))
	        	return -1;
	        if(!InputChecker.checkNumberRange(getRootPane(),txtRows.getName(),txtRows.getText(),10,1000))
	        	return -1;
	        
	        return Integer.parseInt(txtRows.getText());
		}
		
		private void firstPage(){
			int rows = getRow();
			if(rows==-1)
	        	return;
			updateMibParameter(null,rows,false);
		}
		
		/**
		 * If the fields were edited, the page starts at the typed index. Otherwise, with 10 rows
		 * requested: a page of 7 rows (7 < 10) reloads from firstIndex and shows the same page
		 * again, and a full page of 10 reloads from lastIndex with changed set.
		 */
		private void nextPage(){
			String index = getIndex();
			int rows = getRow();
			if(index==null || rows==-1)
	        	return;
			
			if(!index.equals(this.firstIndex))
			{
				updateMibParameter(index,rows,false);
			}
			else{
				if(this.count < rows){
					updateMibParameter(this.firstIndex,rows,false);
				}
				else{				
					updateMibParameter(this.lastIndex,rows,true);
				}
			}
		}
		
		private void refreshPage(){
			String index = getIndex();
			int rows = getRow();
			if(index==null || rows==-1)
	        	return;
			updateMibParameter(index,rows,false);
		}
	}
	private class FirstListener implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent e) {
			panOption.firstPage();
		}
	}
	private class NextListener implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent e) {
			panOption.nextPage();
		}
	}
	private class RefreshListener implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent e) {
			panOption.refreshPage();
		}
	}
////////////////////////////////////////////////////////////////
	/// MAC Panel
	private class MacPanel extends TablePanel
	{
		/**
		 * The whole grid is removed and rebuilt on every refresh. The rows are a title, a "Port
		 * Members" header, then the column headers with port numbers 1..ports, then one row per
		 * index. revalidate and repaint at the end make Swing lay out and draw the new components.
		 */
		public void refresh(String[] indexes){
			this.removeAll();
			
			JLabel labTitle = new TableTitleLabel("MAC Address Table");
			JLabel labMember = new TableHeaderLabel("Port Members");
			JLabel labType = new TableHeaderLabel("Type");
			JLabel labVlan = new TableHeaderLabel("VLAN");
			JLabel labMac = new TableHeaderLabel("MAC Address");
			JLabel labCpu = new TableHeaderLabel("CPU");
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1,1,1,1);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle,gc);

			gc.gridwidth = 3;
			this.add(new TableHeaderLabelLeading(""),gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labMember,gc);
			
			gc.gridwidth = 1;
			this.add(labType,gc);
			this.add(labVlan,gc);
			this.add(labMac,gc);
			this.add(labCpu,gc);
			
			for(int i=1 ; i<=ports ; i++)
			{
				// The last port cell ends the grid row, so the next add starts a new row.
				gc.gridwidth = i == ports ? GridBagConstraints.REMAINDER : 1;
				this.add(new TableHeaderLabel(i+""),gc);
			}
			
			for(String index : indexes){
				
				String vlan = index.split("\\.", 2)[0];
				String mac = index.split("\\.", 2)[1];
				List<Integer> lsMembers = Arrays.asList(getMembers(index)); 
				
				JTextField txtType = new MibLabelTextFieldLeading("MacStatusFdbDynamic",index
		    			, new OptionItem[]{
		                    new OptionItem("0","Static"),
		                    new OptionItem("1","Dynamic")});
				JTextField txtVlan = new TableLabelTextField(vlan);
				JTextField txtMac = new TableLabelTextFieldLeading(MacHelper.toAddress(mac));
				JTextField txtCpu = new MibLabelTextField("MacStatusFdbCopyToCpu",index
		    			, new OptionItem[]{
		                    new OptionItem("0",""),
		                    new OptionItem("1","V")});
				
				gc.gridwidth = 1;
				this.add(txtType,gc);
				this.add(txtVlan,gc);
				this.add(txtMac,gc);
				this.add(txtCpu,gc);
	    		for(int x=1 ; x<=ports ; x++)
	    		{
	    			// A port cell shows "V" when its port number appears in the row's member list.
	    			JTextField txtPort = new TableLabelTextField(lsMembers.contains(x) ? "V" :"");
	    			gc.gridwidth = x == ports ? GridBagConstraints.REMAINDER : 1;
	    			this.add(txtPort,gc);
	    		}
			}
			
			this.revalidate();
			this.repaint();
		}
		
		/**
		 * Returns an empty array when the port-list parameter is missing for this index, which
		 * leaves every port cell blank. Otherwise the raw bytes are converted to a port-list
		 * string and then to the integers that refresh compares with port numbers.
		 */
		private Integer[] getMembers(String index)
		{
			MibParameter paraMemebers = getMibParameter("MacStatusFdbPortList",index);
		    if(paraMemebers==null)
		    	return new Integer[0];
		    
		    String members = Mib_IGS402CSW.getCTCPortList(paraMemebers.getBytes());
		    
		    return BitHelper.toBitArray(members);
		}
	}
}
