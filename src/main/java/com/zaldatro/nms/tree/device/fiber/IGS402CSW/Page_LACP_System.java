/*
 * Shows the switch's own LACP system identity and a partner status table with one row per index of
 * the aggregation ID table. The constructor registers scalar objects at index "0" and several
 * status tables without an index, then builds LocalPanel and PartnerPanel, which both read those
 * values while constructing, so registration comes first. In the partner table every column is
 * looked up with the same index as the row's aggregation ID.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.mib.Mib_IGS402CSW;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.MibHelper;
import com.zaldatro.nms.util.TimeHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_LACP_System extends MibConfigPagePanel2
{
	public Page_LACP_System(int device, String title)
	{
		super(device, title);
		
		addMibParameters(new String[] {
			"LacpConfigGlobalsDot3adAggrSystemPriority.0",
			"SysutilStatusBoardInfoBoardMacAddress.0",
			"LacpStatusSystemDot3adAggrID",
			"LacpStatusSystemDot3adAggrPartnerSystemID",
			"LacpStatusSystemDot3adAggrPartnerOperSystemPriority",
			"LacpStatusSystemDot3adAggrPartnerOperKey",
			"LacpStatusSystemDot3adAggrLocalPorts",
			"LacpStatusSystemDot3adAggrPartnerStateLastChanged"
		});

		JPanel panLocal = new LocalPanel();
		JPanel panPartner = new PartnerPanel();
		
		setLayout(new GridBagLayout());		
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panLocal, gc);
		add(panPartner, gc);
	}
	
	private class LocalPanel extends TablePanel
	{
		public LocalPanel()
		{
			JLabel labTitle = new TableTitleLabel("Local System ID");
			JLabel labPrior = new TableHeaderLabel("Priority");
			JLabel labMac = new TableHeaderLabel("MAC Address");
			// The priority field is bound to the MIB object directly, while the MAC address is
			// formatted by getMacAddr first.
			JTextField txtPrior = new MibLabelTextField("LacpConfigGlobalsDot3adAggrSystemPriority", "0");
			JTextField txtMac = new TableLabelTextField(getMacAddr());
	
			setLayout(new GridBagLayout());		
			GridBagConstraints gc = new GridBagConstraints();
			
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			gc.gridwidth = 1;
			add(labPrior, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labMac, gc);
			
			gc.gridwidth = 1;
			add(txtPrior, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtMac, gc);
		}

		/**
		 * Returns null when the board MAC object is absent; otherwise MibHelper formats its raw
		 * bytes as an address.
		 */
		private String getMacAddr()
		{
			MibParameter param = getMibParameter("SysutilStatusBoardInfoBoardMacAddress", "0");
			if (param == null)
				return null;
			
			return MibHelper.getMacAddress(param.getBytes());
		}
	}
	
	private class PartnerPanel extends TablePanel
	{
		public PartnerPanel()
		{
			JLabel labTitle = new TableTitleLabel("Partner System Status");
			JLabel labId = new TableHeaderLabel("Aggr ID");
			JLabel labPartner = new TableHeaderLabel("Partner");
			JLabel labPartId = new TableHeaderLabel("System ID");
			JLabel labPartPrio = new TableHeaderLabel("Priority");
			JLabel labPartKey = new TableHeaderLabel("Key ");
			JLabel labChange = new TableHeaderLabel("Last Changed");
			JLabel labPorts = new TableHeaderLabel("Local Ports");

			setLayout(new GridBagLayout());		
			GridBagConstraints gc = new GridBagConstraints();
			
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);	
			
			gc.gridwidth = 1;
			// Aggr ID, Last Changed and Local Ports span both header rows and Partner spans three
			// columns, leaving columns 1 to 3 of the second header row for System ID, Priority and
			// Key.
			gc.gridheight = 2;
			add(labId, gc);
			gc.gridwidth = 3;
			gc.gridheight = 1;
			add(labPartner, gc);
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labChange, gc);
			add(labPorts, gc);
			
			// The sub-headers are pinned to column 1 of row 2, directly under Partner; afterwards
			// gridx goes back to RELATIVE while gridy stays explicit.
			gc.gridx = 1;
			gc.gridy = 2;
			gc.gridwidth = 1;		
			gc.gridheight = 1;		
			add(labPartId, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			add(labPartPrio, gc);
			add(labPartKey, gc);
			
			for (String index : getMibParamIndexes("LacpStatusSystemDot3adAggrID"))
			{
				JTextField txtId = new MibLabelTextField("LacpStatusSystemDot3adAggrID", index);
				JTextField txtPartId = new TableLabelTextFieldLeading(getMacAddr(index));
				JTextField txtPartPrio = new MibLabelTextFieldTrailing("LacpStatusSystemDot3adAggrPartnerOperSystemPriority", index);
				JTextField txtPartKey = new MibLabelTextFieldTrailing("LacpStatusSystemDot3adAggrPartnerOperKey", index);
				JTextField txtChange = new TableLabelTextFieldTrailing(getLastChange(index));
				JTextField txtPorts = new TableLabelTextFieldTrailing(getLocaPorts(index));
				
				// Raising gridy for each aggregation starts a new row; with gridx RELATIVE the six
				// fields fill it from column 0, so the first data row is row 3.
				gc.gridy++;
				add(txtId, gc);
				add(txtPartId, gc);
				add(txtPartPrio, gc);
				add(txtPartKey, gc);
				add(txtChange, gc);
				add(txtPorts, gc);
			}			
		}
		
		/**
		 * Partner system ID bytes are formatted as a MAC address; null when the object for this
		 * index is absent.
		 */
		private String getMacAddr(String index)
		{
			MibParameter param = getMibParameter("LacpStatusSystemDot3adAggrPartnerSystemID", index);
			if (param == null)
				return null;
			
			return MibHelper.getMacAddress(param.getBytes());
		}
		
		/**
		 * The value is parsed as a whole number and passed to TimeHelper.toDuration; a non-numeric
		 * value makes Integer.parseInt throw NumberFormatException, and an absent object yields
		 * null.
		 */
		private String getLastChange(String index)
		{
			MibParameter paramChange = getMibParameter("LacpStatusSystemDot3adAggrPartnerStateLastChanged", index);
			if (paramChange == null)
				return null;
			
			return TimeHelper.toDuration(Integer.parseInt(paramChange.getValue()));
		}
		
		/**
		 * The raw port bytes are turned into display text by Mib_IGS402CSW.getCTCPortList; null
		 * when the object is absent.
		 */
		private String getLocaPorts(String index)
		{
			MibParameter paramPorts = getMibParameter("LacpStatusSystemDot3adAggrLocalPorts", index);
			if (paramPorts == null)
				return null;
			
			return Mib_IGS402CSW.getCTCPortList(paramPorts.getBytes());
		}
	}
}
