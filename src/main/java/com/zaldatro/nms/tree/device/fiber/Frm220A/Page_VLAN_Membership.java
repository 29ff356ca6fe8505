/*
 * Pages through the device's VLAN table and edits which ports belong to each VLAN.
 * updateMibParameter fetches a window of rows and hands the resulting index list to two panels.
 * OptionPanel keeps the first and last index and the row count for the paging buttons, and
 * ConfigPanel rebuilds a grid with a delete box and 28 port boxes per VLAN. ConfigPanel.getInput
 * turns the grid into membership writes followed by delete requests. AddButton prompts for a new
 * VLAN ID and returns one add request.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_VLAN_Membership extends MibConfigPagePanel2{

	private OptionPanel				panOption;
	private ConfigPanel				panConfig;
	
	public Page_VLAN_Membership(int device, String name) {
		super(device, name);
		
		panOption = new OptionPanel();
		panConfig = new ConfigPanel();
		
		JButton btAdd = new AddButton("Add", name);
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
					
		add(panOption, gc);	

		add(panConfig, gc);
		
		add(btAdd, gc);
		
		// Loads the first 10 rows from the table start, matching the default shown in the
		// row-count field.
		updateMibParameter(null, 10, false);
	}	
	
	/**
	 * A null index starts from the top of the table. With changed set, the start row is dropped if
	 * it comes back first; if nothing remains, the method returns before refreshing, so the
	 * current page stays on screen when there is no next page.
	 */
	private void updateMibParameter(String index, int count,  boolean changed){
		// When paging forward one extra row is read, since the start index itself may be returned first
		updateMibTableParameters(new String[]{"gswVlanID", "gswVlanMembershipPorts"}, index, changed ? count + 1 : count);
		
		ArrayList<String> ls = new ArrayList<String>( Arrays.asList(getMibParamIndexes( "gswVlanID" )) );
		
		// Example: with 10 rows and a lastIndex of "0.40", 11 rows are read from "0.40", and
		// "0.40" is removed if it heads the list, leaving at most 10 new rows.
		if( changed ){
			if( ls.size() != 0 && ls.get(0).equals(index))
				ls.remove(0);
			
			if( ls.size() == 0 )
				return;			
		}			
		
		String[] indexes = ls.toArray(new String[0]);
		
		panOption.refresh(indexes);
		panConfig.refresh(indexes);
	}
	
	private class OptionPanel extends JPanel{
		/**
		 * firstIndex and lastIndex are null when the shown page is empty; count is the number of
		 * rows shown.
		 */
		private String firstIndex;
		private String lastIndex;
		private int count;
		
		private JTextField txtRows;
		
		public OptionPanel(){			
			JLabel labRows = new JLabel("Enteries:");
			txtRows = new JTextField("10", 5);
			
			JButton btFirst = new JButton("|<<");
			JButton btNext = new JButton(">>");
			JButton btRefresh = new JButton("Refresh");
			
			txtRows.setName(labRows.getText());
			
			btFirst.addActionListener(new FirstListener());
			btNext.addActionListener(new NextListener());
			btRefresh.addActionListener(new RefreshListener());
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			
			gc.anchor = GridBagConstraints.WEST;	
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(0, 2, 0, 2);
						
			add(labRows, gc);
			gc.insets.left = 2;
			add(txtRows, gc);
			gc.insets.left = 10;
			add(btFirst, gc);
			gc.insets.left = 2;
			add(btNext, gc);
			add(btRefresh, gc);			
		}
		
		private void refresh(String[] indexes){
			count = indexes.length;
			firstIndex = indexes.length == 0 ? null : indexes[0];
			lastIndex = indexes.length == 0 ? null : indexes[indexes.length - 1];
		}
		
		private int getRow(){
			// Returns -1 when the field is empty or outside 10 to 1000, and every paging action
			// aborts on -1.
			if( !InputChecker.checkStringEmpty(getRootPane(), txtRows.getName(), txtRows.getText()) )
				return -1;
			
			if( !InputChecker.checkNumberRange(getRootPane(), txtRows.getName(), txtRows.getText(), 10, 1000) )
				return -1;
			
			return Integer.parseInt( txtRows.getText() );
		}
		
		private void firstPage(){
			int rows = getRow();
			if( rows == -1 )
				return;
			
			updateMibParameter(null, rows, false);			
		}
		
		private void nextPage(){
			int rows = getRow();
			if( rows == -1 )
				return;
			
			// A page shorter than the requested size means the end of the table was reached.
			// Instead of advancing past lastIndex, the current page is re-read from firstIndex;
			// for example, with 10 rows requested and 4 shown, the page is reloaded.
			if( count < rows )
				updateMibParameter(firstIndex, rows, false);
			else
				updateMibParameter(lastIndex, rows, true);			
		}
		
		private void refreshPage(){
			int rows = getRow();
			if( rows == -1 )
				return;
			
			// Re-reads from firstIndex with the row count now entered; a null firstIndex reads
			// from the table start.
			updateMibParameter(firstIndex, rows, false);
		}
	}
		
	private class ConfigPanel extends TablePanel{

		public void refresh(String[] indexes){
			// The grid is rebuilt from scratch on every page, so old rows and their controls are
			// removed first; revalidate and repaint at the end show the new layout.
			removeAll();
			
			JLabel labTitle	= new TableTitleLabel( "VLAN Membership Configuration");	
			
			JLabel labMember = new TableHeaderLabel("Port Members");
			JLabel labDelete = new TableHeaderLabel("Delete");
			JLabel labVlan = new TableHeaderLabel("VLAN ID");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			
			gc.anchor = GridBagConstraints.WEST;	
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			add( labTitle, gc );
			
			// The first header row puts a blank cell in front of "Port Members", which spans the
			// rest of the row.
			gc.gridwidth = 3;		
			add( new TableHeaderLabel(""), gc );
			gc.gridwidth = GridBagConstraints.REMAINDER;		
			add( labMember, gc );
			
			gc.gridwidth = 1;
			add( labDelete, gc );
			add( labVlan, gc );
			
			for (int i = 1; i <= 28; i++) {				
				// The header for port 28 ends the row, so the 28 port columns line up with the
				// checkboxes in the data rows.
				gc.gridwidth = (i == 28 ? GridBagConstraints.REMAINDER : 1);
				add(new TableHeaderLabel(i + ""), gc);
			}
			
			for(String index : indexes){				
				List<Integer> lsMembers = Arrays.asList( getMembers(index) );
				
				JCheckBox ckboxDelete = new ParamCheckBox("delete", index, null);
				JTextField txtVlan = new MibLabelTextField("gswVlanID", index);			
				
				gc.gridwidth = 1;				
				add(ckboxDelete, gc);
				add(txtVlan, gc);
				
				for(int portNumber = 1; portNumber <= 28; portNumber ++){
					// Each port box is keyed "<index>.<port>"; for example, index "0.5" and port 3
					// give "0.5.3". A box starts checked when getMembers lists that port.
					JCheckBox ckPort = new ParamCheckBox("port", index + "." + portNumber, null, lsMembers.contains(portNumber));
					
					gc.gridwidth = (portNumber == 28 ? GridBagConstraints.REMAINDER : 1);
					add(ckPort, gc);
				}
			}
			
			revalidate();
			repaint();
		}
		
		/**
		 * Returns an empty array when the row has no membership value. The device text "None" is
		 * turned into an empty string before BitHelper.toBitArray converts it to port numbers.
		 */
		private Integer[] getMembers(String index){	
			MibParameter paraMemebers = getMibParameter("gswVlanMembershipPorts", index);
			if( paraMemebers == null )
				return new Integer[0];
			
			String member = paraMemebers.getValue();
			
			return BitHelper.toBitArray(member.equals("None") ? "" : member);	
		}
		
		@Override
		protected Parameter[] getInput(){	
			List<Parameter> ls = new ArrayList<Parameter>();
			
			// Membership updates for the VLANs that are kept
			for(String index : getParamIndexes("delete")){
				if( getParameter("delete", index).getBooleanTrueFalse() )
					continue;
				
				// Checked ports are joined by commas; for example, ports 1, 3 and 4 give "1,3,4".
				// With no port checked, "None" is sent, the same token getMembers treats as empty.
				String list = "";
				for(int portNumber = 1; portNumber <= 28; portNumber ++){
					if( getParameter("port", index + "." + portNumber).getBooleanTrueFalse() )
						list += (list.length() == 0 ? "": ",") + portNumber ;
				}
				ls.add( new Parameter("gswVlanMembershipPorts", index, list.length() == 0 ? "None" : list) );
			}
			
			// Deletions are sent after the membership updates
			for(String index : getParamIndexes("delete")){
				
				// A deletion sends the VLAN ID read from the row's "0.<instance>" value, not the
				// row index, with the instance "0".
				String instance = index.split("\\.")[1];
				
				if( getParameter("delete", index).getBooleanTrueFalse() ){
					String vlan = getMibParameter("gswVlanID", "0." + instance).getValue();
					
					ls.add( new Parameter("gswDeleteVlanByID", "0", vlan) );
				}				
			}
			
			return ls.toArray( new Parameter[0] );
		}
	}
	
	/**
	 * The three paging listeners only forward button clicks to the matching OptionPanel method.
	 */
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
		
	private class AddButton extends MibButton{
		
		public AddButton(String text, String name) {
			super(text, false);
		}

		@Override
		public Parameter[] getActions() {
			JLabel labVlan = new JLabel("VLAN ID:");
			JTextField txtVlan = new JTextField( 20 );
			
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			
			gc.anchor = GridBagConstraints.WEST;	
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 2, 1, 2);
			
			gc.gridwidth = 1;
			panel.add(labVlan, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtVlan, gc);
			
			// The dialog is shown again after each failed check: an empty ID, an ID outside 1 to
			// 4095, or an ID already present. Cancel ends the loop and returns an empty array.
			while( UIMessage.showDialogOkCanel(getRootPane(), getText(), panel) ){
				if( !InputChecker.checkStringEmpty(getRootPane(), labVlan.getText(), txtVlan.getText()))
					continue;
				
				if( !InputChecker.checkNumberRange(getRootPane(), labVlan.getText(), txtVlan.getText(), 1, 4095))
					continue;
				
				if( !checkVlan(txtVlan.getText())){
					String msg = String.format("%s\n%s", Language.Msg265, "Vlan " + txtVlan.getText());					
					UIMessage.showErrorMsg(getRootPane(), msg);
					continue;
				}
				
				String vlan = txtVlan.getText();
				ArrayList<Parameter> ls = new ArrayList<Parameter>();
				
				ls.add( new Parameter("gswAddVlanID", "0", vlan) );
				
				return ls.toArray(new Parameter[0]);
			}
			
			return new Parameter[0];
		}
		
		/**
		 * Returns false when any gswVlanID row held by the page already has the entered value.
		 */
		private boolean checkVlan(String vlan){
			for(String index : getMibParamIndexes("gswVlanID"))
				if( getMibParamBoolean("gswVlanID", index, vlan) )
					return false;
			
			return true;
		}
	}	
	
}
