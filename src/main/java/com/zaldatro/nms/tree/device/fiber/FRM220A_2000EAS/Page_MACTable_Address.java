/*
 * Shows a paged MAC address table for the device, with an option bar of start VLAN, start MAC and
 * row count above a table of entries. The constructor builds both panels and loads the first ten
 * entries. updateMibParameter fetches the type and port-member columns starting at an index, then
 * gives the same index list to both panels, so the option fields and the table describe the same
 * page. Buttons reach firstPage, nextPage or refreshPage through small listener classes, and each
 * of these validates the fields before reloading. An index has the form "vlan.mac", and MacHelper
 * converts the MAC part to and from the displayed address.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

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
	 * Number of port columns in the table, taken from agent.getPorts() when built from an agent.
	 */
	private int ports;
	private OptionPanel panOption;
	private MacPanel panMac;
	
	public Page_MACTable_Address(AgentFRM220A_2000EAS agent,int instance,String trace){
		this(instance,agent.getPorts(),trace);
	}

	public Page_MACTable_Address(int instance,int ports,String trace){
		super(instance,trace);
		
		this.ports=ports;
		
		panOption=new OptionPanel();
		panMac=new MacPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc=new GridBagConstraints();
		gc.anchor=GridBagConstraints.WEST;
		gc.insets=new Insets(0,0,10,0);
		gc.gridwidth=GridBagConstraints.REMAINDER;

		add(panOption,gc);
		add(panMac,gc);
		
		// Loads from the start of the table with ten rows, matching the default text of the rows
		// field.
		updateMibParameter(null,10,false);
	}
	
	/**
	 * When before is true, one extra row is requested because the page starts at the previous
	 * page's last index. If that row comes back first it is dropped, so up to count new rows
	 * remain: with count 10, eleven are fetched and ten are shown.
	 */
	private void updateMibParameter(String firstIndex,int count,boolean before){
		updateMibTableParameters(new String[]{"iMacAddressType","iMacAddressPortMembers"},firstIndex,before?count+1:count);
		
		ArrayList<String> ls=new ArrayList<String>(Arrays.asList(getMibParamIndexes("iMacAddressType")));
		
		// remove the starting index, already shown on the previous page, to avoid a duplicate key
		if (before){
			if (ls.size()!=0 && ls.get(0).equals(firstIndex))
				ls.remove(0);	
			
			// nothing found, return
			if (ls.size()==0)
				return;
		}
		
		String[] indexes=ls.toArray(new String[0]);
		panOption.refresh(indexes);
		panMac.refresh(indexes);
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
	
	private class OptionPanel extends JPanel{
		/**
		 * Describe the page shown last; nextPage compares the fields against these to decide where
		 * to continue.
		 */
		private String firstIndex;
		private String lastIndex;
		private int count;
		
		private JTextField txtVlan;
		private JTextField txtMac;
		private JTextField txtRows;

		public OptionPanel(){
			JLabel labVlan=new JLabel("Start from VLAN:");
			JLabel labMac=new JLabel("MAC address:");
			JLabel labRows=new JLabel("Enteries:");			
			
			txtVlan=new JTextField("1",5);
			txtMac=new JTextField("00-00-00-00-00-00",12);
			txtRows=new JTextField("10",5);
			
			JButton btFirst=new JButton("|<<");
			JButton btNext=new JButton(">>");
			JButton btRefresh=new JButton("Refresh");
			JButton btClear=new MibButton("iFlushDynamicMacEntries","0","1","Clear");
			
			// Each field takes its label's text as its name, so every InputChecker call below
			// receives that text for the field it checks.
			txtVlan.setName(labVlan.getText());
			txtMac.setName(labMac.getText());
			txtRows.setName(labRows.getText());
			
			btFirst.addActionListener(new FirstListener());
			btNext.addActionListener(new NextListener());
			btRefresh.addActionListener(new RefreshListener());

			setLayout(new GridBagLayout());
			GridBagConstraints gc=new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill=GridBagConstraints.BOTH;
			gc.insets=new Insets(0,2,0,2);

			add(labVlan,gc);
			add(txtVlan,gc);
			gc.insets.left=10;
			add(labMac,gc);
			gc.insets.left=2;
			add(txtMac,gc);
			gc.insets.left=10;
			add(labRows,gc);
			gc.insets.left=2;
			add(txtRows,gc);
			gc.insets.left=10;
			
			add(btFirst,gc);
			gc.insets.left=2;
			add(btNext,gc);

			add(btRefresh,gc);
			add(btClear,gc);
		}
		
		private void refresh(String[] indexes){
			count=indexes.length;
			
			// On an empty page both indexes become null and the VLAN and MAC fields keep their
			// previous text.
			firstIndex=indexes.length==0?null:indexes[0];
			lastIndex=indexes.length==0?null:indexes[indexes.length-1];

			if (firstIndex!=null){
				// The limit of 2 keeps everything after the first dot as the MAC part.
				String vlan=firstIndex.split("\\.",2)[0];
				String mac=MacHelper.toAddress(firstIndex.split("\\.",2)[1]);
				
				txtVlan.setText(vlan);
				txtMac.setText(mac);
			}
		}
		
		/**
		 * Returns null if the VLAN is empty or outside 1 to 4095, or if the MAC text is empty or
		 * not accepted by checkMacAddress.
		 */
		private String getIndex(){
			if (!InputChecker.checkStringEmpty(this.getRootPane(),txtVlan.getName(),txtVlan.getText())
					|| !InputChecker.checkNumberRange(this.getRootPane(),txtVlan.getName(),txtVlan.getText(),1,4095))
				return null;

			if (!InputChecker.checkStringEmpty(this.getRootPane(),txtMac.getName(),txtMac.getText())
				|| !InputChecker.checkMacAddress(this.getRootPane(),txtMac.getName(),txtMac.getText()))
				return null;
			
			return txtVlan.getText()+"."+MacHelper.toIntegerAddress(txtMac.getText());
		}
		
		/**
		 * Accepts 10 to 1000 rows and returns -1 when a check fails, which callers test for.
		 */
		private int getRow(){
			if (!InputChecker.checkStringEmpty(this.getRootPane(),txtRows.getName(),txtRows.getText())
					|| !InputChecker.checkNumberRange(this.getRootPane(),txtRows.getName(),txtRows.getText(),10,1000))
				return -1;
			
			return Integer.parseInt(txtRows.getText());
		}
			
		private void firstPage(){
			int rows=getRow();
			
			if (rows==-1)
				return;
			
			updateMibParameter(null,rows,false);
		}
		
		private void nextPage(){
			String index=getIndex();
			int rows=getRow();

			if (index==null || rows==-1)
				return;
			
			// If the user edited the start fields, paging restarts from them. Otherwise a short
			// page (for example 7 rows shown with 10 requested) means the table end was reached,
			// so the same page is reloaded. A full page continues after lastIndex.
			if (!index.equals(firstIndex))
				updateMibParameter(index,rows,false);
			else 
				if (count<rows)
					updateMibParameter(firstIndex,rows,false);	// nothing more found, restore
				else
					updateMibParameter(lastIndex,rows,true);
		}
		
		/**
		 * Reloads from whatever the fields currently hold, even when that matches the shown page.
		 */
		private void refreshPage(){
			String index=getIndex();
			int rows=getRow();

			if (index==null || rows==-1)
				return;
			
			updateMibParameter(index,rows,false);
		}
	}
	
	private class MacPanel extends TablePanel{
		/**
		 * Rebuilds the whole grid on each call, so old rows never remain. A blank cell spanning
		 * three columns sits above Type, VLAN and MAC, and "Port Members" spans the CPU column and
		 * every port column.
		 */
		public void refresh(String[] indexes){
			this.removeAll();
			
			JLabel labTitle=new TableTitleLabel("MAC Address Table");
			JLabel labMember=new TableHeaderLabel("Port Members");
			JLabel labType=new TableHeaderLabel("Type");
			JLabel labVlan=new TableHeaderLabel("VLAN");
			JLabel labMac=new TableHeaderLabel("MAC Address");
			JLabel labCpu=new TableHeaderLabel("CPU");
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc=new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill=GridBagConstraints.BOTH;
			gc.insets=new Insets(1,1,1,1);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			
			this.add(labTitle,gc);
			gc.gridwidth=3;
			this.add(new TableHeaderLabelLeading(""),gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			this.add(labMember,gc);
			gc.gridwidth=1;
			this.add(labType,gc);
			this.add(labVlan,gc);
			this.add(labMac,gc);
			this.add(labCpu,gc);
			
			for (int i=1;i<=ports;i++){
				JLabel label=new TableHeaderLabel(String.valueOf(i));
				setPrefferedWidth(label,40);
				// The last port column uses REMAINDER so the next add starts a new grid row.
				gc.gridwidth=i==ports?GridBagConstraints.REMAINDER:1;
				this.add(label,gc);
			}

			for (String index:indexes){
				String vlan=index.split("\\.",2)[0];
				String mac=index.split("\\.",2)[1];
				// Member 0 stands for the CPU, as getMembers produces it.
				List<Integer> lsMembers=Arrays.asList(getMembers(index));
				
				JTextField txtType=new MibLabelTextFieldLeading("iMacAddressType",index,new OptionItem[]{new OptionItem("1","Static"),new OptionItem("2","Dynamic")});
				JTextField txtVlan=new TableLabelTextField(vlan);
				JTextField txtMac=new TableLabelTextFieldLeading(MacHelper.toAddress(mac));

				JTextField txtCpu=new TableLabelTextField(lsMembers.contains(0)?"V":"");
				
				gc.gridwidth=1;
				this.add(txtType,gc);
				this.add(txtVlan,gc);
				this.add(txtMac,gc);
				this.add(txtCpu,gc);
				
				for (int x=1;x<=ports;x++){
					JTextField txtPort=new TableLabelTextField(lsMembers.contains(x)?"V":"");
					gc.gridwidth=x==ports?GridBagConstraints.REMAINDER:1;
					this.add(txtPort,gc);
				}
			}
			// Components are replaced after the panel may already be visible, so layout and
			// painting must be redone.
			this.revalidate();
			this.repaint();
		}
		
		/**
		 * A missing parameter or the value "None" gives no members. Otherwise a leading "None," is
		 * removed and "CPU" becomes "0" before BitHelper converts the text, so the CPU shows as
		 * member 0.
		 */
		private Integer[] getMembers(String index){
			MibParameter param=getMibParameter("iMacAddressPortMembers",index);
			
			if (param==null || param.getValue().equals("None"))
				return new Integer[0];
			
			String member=param.getValue().replace("None,","").replace("CPU","0");
			
			return BitHelper.toBitArray(member);
		}
	}
}
