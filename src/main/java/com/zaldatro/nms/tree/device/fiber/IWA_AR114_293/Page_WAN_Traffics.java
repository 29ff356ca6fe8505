/*
 * Builds a page showing traffic counters for six WAN interfaces in one table. The constructor
 * registers four MIB value names per interface, then builds an InterfacePanel. That panel lays out
 * a title, a header row and six data rows, each ending with a Clear button bound to that row's
 * statusTrafficAction value.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114_293;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_WAN_Traffics extends MibConfigPagePanel2
{
	public Page_WAN_Traffics(int device,final String node)
	{
		super(device,node);

		ArrayList<String> ls=new ArrayList<String>();
		// Four names per row give 24 registered names, all with the ".0" instance suffix.
		for(int i=1;i<=6;++i)
		{
			ls.add("statusWANID"+i+".0");
			ls.add("statusPhysicalInterface"+i+".0");
			ls.add("statusReceivedPackets"+i+".0");
			ls.add("statusTransmitPackets"+i+".0");
		}
		
		addMibParameters(ls.toArray(new String[0]));

		JPanel panInterface=new InterfacePanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc=new GridBagConstraints();
		gc.anchor=GridBagConstraints.WEST;
		gc.insets=new Insets(0,0,10,0);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		add(panInterface,gc);
	}
	
	private class InterfacePanel extends TablePanel
	{
		public InterfacePanel()
		{
			super();
			
			JLabel labTitle=new TableTitleLabel("Interface Traffic Statistics");
			JLabel labId=new TableHeaderLabel("ID");
			JLabel labInf=new TableHeaderLabel("Interface");
			JLabel labRx=new TableHeaderLabel("Received Packets(Mb)");
			JLabel labTx=new TableHeaderLabel("Transmitted Packets(Mb)");
			JLabel labClear=new TableHeaderLabel("Clear");

			setLayout(new GridBagLayout());
			GridBagConstraints gc=new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill=GridBagConstraints.BOTH;
			gc.insets=new Insets(1,1,1,1);
			
			gc.gridwidth=GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			gc.gridwidth=1;
			add(labId, gc);
			add(labInf, gc);
			add(labRx, gc);
			add(labTx, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			add(labClear, gc);
			
			// Each row has five cells. The header row is closed by labClear and each data row by
			// its Clear button.
			for(int i=1;i<=6;++i)
			{
				JTextField txtId=new MibLabelTextField("statusWANID"+i,"0");
				
				JTextField txtInf=null;
				JTextField txtRx=null;
				JTextField txtTx=null;
				// The button is created before the branch so it exists in both cases. Only the
				// placeholder branch disables it.
				MibButton btClear=new MibButton("statusTrafficAction"+i,"0","1","Clear");
				// When this check on the row's physical interface is true, the interface and
				// packet cells show "--" instead of being bound to MIB values.
				if(getMibParamBoolean("statusPhysicalInterface"+i,"0",""))
				{
					txtInf=new TableLabelTextField("--");
					txtRx=new TableLabelTextField("--");
					txtTx=new TableLabelTextField("--");
					btClear.setEnabled(false);
				}
				else
				{
					txtInf=new MibLabelTextField("statusPhysicalInterface"+i,"0");
					txtRx=new MibLabelTextFieldTrailing("statusReceivedPackets"+i,"0");
					txtTx=new MibLabelTextFieldTrailing("statusTransmitPackets"+i,"0");
				}
				
				// Both branches leave the three fields non-null, so every row adds the same five
				// cells.
				gc.gridwidth=1;
				add(txtId,gc);
				add(txtInf,gc);
				add(txtRx,gc);
				add(txtTx,gc);
				gc.gridwidth=GridBagConstraints.REMAINDER;
				add(btClear,gc);
			}
		}
	}
}
