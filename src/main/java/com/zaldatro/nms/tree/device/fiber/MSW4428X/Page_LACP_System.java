/*
 * Builds a status page for LACP system identity. The constructor registers the MIB parameters it
 * needs, then stacks a local-system table above a partner table. The local table reads priority
 * and board MAC address at instance "0". The partner table adds one row for each index returned
 * for LacpStatusSystemDot3adAggrID, and reads every partner column at that same index. The
 * parameters are registered before either panel is built because both panels read values inside
 * their constructors.
 */
package com.zaldatro.nms.tree.device.fiber.MSW4428X;

import com.zaldatro.nms.mib.Mib;
import com.zaldatro.nms.mib.Mib_MSW4428X;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.TimeHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_LACP_System extends MibConfigPagePanel2
{
	public Page_LACP_System(int type, String id)
	{
		super(type, id);
		// Entries ending in ".0" are read back below with index "0". The others are table columns
		// read per row index in PartnerPanel.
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

		// REMAINDER makes each panel end its own row, so the local panel sits above the partner
		// panel. The bottom inset of 10 separates them.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panLocal, gc);
		add(panPartner, gc);
	}

	/**
	 * Three grid rows: a title spanning the full width, a header row (Priority, MAC Address), and
	 * one value row beneath it.
	 */
	private class LocalPanel extends TablePanel
	{
		public LocalPanel()
		{
			JLabel labTitle = new TableTitleLabel("Local System ID");
			JLabel labPrior = new TableHeaderLabel("Priority");
			JLabel labMac = new TableHeaderLabel("MAC Address");

			JTextField txtPrior = new MibLabelTextField("LacpConfigGlobalsDot3adAggrSystemPriority", "0");
			// The MAC text is computed once, at construction. It is null when the board MAC
			// parameter is absent.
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
		 * Returns null when the parameter is missing; otherwise Mib.getMacAddress formats its raw
		 * bytes.
		 */
		private String getMacAddr()
		{
			MibParameter param = getMibParameter("SysutilStatusBoardInfoBoardMacAddress", "0");
			if (param == null)
				return null;

			return Mib.getMacAddress(param.getBytes());
		}
	}

	/**
	 * The header takes two rows. Aggr ID, Last Changed and Local Ports each span both rows, while
	 * Partner spans three columns above System ID, Priority and Key.
	 */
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

			// With the title in row 0, these four headers share row 1 and occupy columns 0 through
			// 5: Partner takes columns 1 to 3, and the three tall cells reach down into row 2.
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labId, gc);
			gc.gridwidth = 3;
			gc.gridheight = 1;
			add(labPartner, gc);
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labChange, gc);
			add(labPorts, gc);

			// Explicit coordinates put the sub-headers in row 2 under Partner, at columns 1 to 3.
			// RELATIVE then keeps gridy at 2 and places each following label just to the right of
			// the previous one.
			gc.gridx = 1;
			gc.gridy = 2;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			add(labPartId, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			add(labPartPrio, gc);
			add(labPartKey, gc);

			// Each pass increments gridy, so the first data row is row 3. With gridx RELATIVE, the
			// six fields fill that row left to right.
			for (String index : getMibParamIndexes("LacpStatusSystemDot3adAggrID"))
			{
				JTextField txtId = new MibLabelTextField("LacpStatusSystemDot3adAggrID", index);
				JTextField txtPartId = new TableLabelTextFieldLeading(getMacAddr(index));
				JTextField txtPartPrio = new MibLabelTextFieldTrailing("LacpStatusSystemDot3adAggrPartnerOperSystemPriority", index);
				JTextField txtPartKey = new MibLabelTextFieldTrailing("LacpStatusSystemDot3adAggrPartnerOperKey", index);
				JTextField txtChange = new TableLabelTextFieldTrailing(getLastChange(index));
				JTextField txtPorts = new TableLabelTextFieldTrailing(getLocaPorts(index));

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
		 * Same formatting as the local MAC, but it reads the partner system ID column at the given
		 * row index and returns null if that entry is missing.
		 */
		private String getMacAddr(String index)
		{
			MibParameter param = getMibParameter("LacpStatusSystemDot3adAggrPartnerSystemID", index);
			if (param == null)
				return null;

			return Mib.getMacAddress(param.getBytes());
		}

		/**
		 * Returns null when the entry is missing. Otherwise the value must parse as an int, or
		 * Integer.parseInt throws NumberFormatException out of the panel constructor.
		 */
		private String getLastChange(String index)
		{
			MibParameter paramChange = getMibParameter("LacpStatusSystemDot3adAggrPartnerStateLastChanged", index);
			if (paramChange == null)
				return null;

			return TimeHelper.toDuration(Integer.parseInt(paramChange.getValue()));
		}

		/**
		 * Returns null when the entry is missing. Otherwise Mib_MSW4428X.getCTCPortList turns the
		 * raw port-list bytes into display text.
		 */
		private String getLocaPorts(String index)
		{
			MibParameter paramPorts = getMibParameter("LacpStatusSystemDot3adAggrLocalPorts", index);
			if (paramPorts == null)
				return null;

			return Mib_MSW4428X.getCTCPortList(paramPorts.getBytes());
		}
	}
}
