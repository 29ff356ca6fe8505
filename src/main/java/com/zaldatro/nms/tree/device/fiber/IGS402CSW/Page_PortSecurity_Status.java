/*
 * Builds a read-only port security status page for a switch with the given number of ports. The
 * constructor first registers eight parameter names per port, each suffixed with "1000" plus the
 * zero-padded port number. It then builds a legend table and a per-port status table, stacked
 * vertically. The port table reads those registered parameters back through getMibParameter and
 * turns each row's raw values into display text through the get helpers. The names registered here
 * and the names looked up in the helpers must therefore match exactly.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.IntegerHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_PortSecurity_Status extends MibConfigPagePanel2
{
	public Page_PortSecurity_Status(int device, int ports, String name)
	{
		super(device, name);
		
		//=================================================================================
		// OID parameters
		//=================================================================================
		ArrayList<String> ls = new ArrayList<String>();
		
		for (int i = 1; i <= ports; i++)
		{
			// Port 5 gives the index "1000005" and port 12 gives "1000012"; the port table later
			// recovers the port with "% 1000", which round-trips only for ports 1 to 999.
			ls.add("PsecStatusInterfacesUsers." + String.format("1000%03d", i));
			ls.add("PsecConfigInterfacesEnabled." + String.format("1000%03d", i));
			ls.add("PsecStatusInterfacesLimitReached." + String.format("1000%03d", i));
			ls.add("PsecStatusInterfacesNotificationShutDown." + String.format("1000%03d", i));
			ls.add("PsecStatusInterfacesMacCount." + String.format("1000%03d", i));
			ls.add("PsecConfigInterfacesLimit." + String.format("1000%03d", i));
			ls.add("PsecConfigInterfacesViolationMode." + String.format("1000%03d", i));
			ls.add("PsecStatusInterfacesViolateCount." + String.format("1000%03d", i));
		}
		
		// Registration must come before the child panels are built, because PortPanel enumerates
		// its rows with getMibParamIndexes and reads the values inside its own constructor.
		addMibParameters(ls.toArray(new String[0]));
		
		//=================================================================================
		// Children Components
		//=================================================================================		
		JPanel panUser = new UserPanel();
		JPanel panPort = new PortPanel();
		
		//=================================================================================
		// GUI Interface
		//=================================================================================
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER ends the row after each child, so the legend sits above the port table, with
		// the 10-pixel bottom inset spacing them apart.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		
		add(panUser, gc);
		add(panPort, gc);
	}
	
	//***********************************************************************************
	private class UserPanel extends TablePanel
	{
		/**
		 * Static legend for the one-letter codes that getUser writes into the Users column: "P"
		 * stands for Port Security and "8" for 802.1X.
		 */
		public UserPanel()
		{
			JLabel labTitle = new TableTitleLabel("User Module Legend");
			JLabel labModule = new TableHeaderLabel("User Module Name");
			JLabel labAbbr = new TableHeaderLabel("Abbr");
			
			JTextField labLimit1 = new TableLabelTextFieldLeading("Port Security");
			JTextField labLimit2 = new TableLabelTextField("P");

			JTextField lab802x1 = new TableLabelTextFieldLeading("802.1X");
			JTextField lab802x2 = new TableLabelTextField("8");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			add(labTitle, gc);
			
			// Each pair sets width 1 for the first cell and REMAINDER for the second, giving a
			// two-column table with one entry per row.
			gc.gridwidth = 1;
			add(labModule, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labAbbr, gc);
			
			gc.gridwidth = 1;
			add(labLimit1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labLimit2, gc);
			
			gc.gridwidth = 1;
			add(lab802x1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(lab802x2, gc);
		}
	}

	//***********************************************************************************
	private class PortPanel extends TablePanel
	{
		/**
		 * Builds a two-row header, then one row per index of PsecStatusInterfacesUsers, in the
		 * order getMibParamIndexes returns them.
		 */
		public PortPanel()
		{
			JLabel labTitle = new TableTitleLabel("Port Status");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labUsers = new TableHeaderLabel("Users");
			JLabel labVMode = new TableHeaderLabel("Violation Mode");
			JLabel labState = new TableHeaderLabel("State");
			JLabel labMacCount = new TableHeaderLabel("MAC Count");
			JLabel labCurrent = new TableHeaderLabel("Current");
			JLabel labViolate = new TableHeaderLabel("Violating");
			JLabel labLimit = new TableHeaderLabel("Limit");
			
			// The three sub-columns under MAC Count get the same fixed preferred width.
			setPrefferedWidth(labCurrent, 80);
			setPrefferedWidth(labViolate, 80);
			setPrefferedWidth(labLimit, 80);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			add(labTitle, gc);
			
			gc.gridwidth = 1;
			// Port, Users, Violation Mode and State span both header rows. The grouped MAC Count
			// header then takes the rest of the first row, and its Current, Violating and Limit
			// sub-headers line up above the last three data columns.
			gc.gridheight = 2;
			add(labPort, gc);
			add(labUsers, gc);
			add(labVMode, gc);
			add(labState, gc);

			gc.gridheight = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labMacCount, gc);
			
			gc.gridwidth = 1;
			add(labCurrent, gc);
			add(labViolate, gc);		
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labLimit, gc);
			
			for (String index : getMibParamIndexes("PsecStatusInterfacesUsers"))
			{
				// Index "1000006" gives 1000006 % 1000 = 6; ports 5 and 6 are tagged as SFP, the
				// same two ports the SFP page polls.
				int port = Integer.parseInt(index) % 1000;

				JTextField txtPort = new TableLabelTextField(port + (port == 5 || port == 6 ? " (SFP)" : ""));
				JTextField txtUser = new TableLabelTextField(getUser(index));
				JTextField txtVMode = new TableLabelTextFieldLeading(getViolationMode(index));
				JTextField txtState = new TableLabelTextFieldLeading(getState(index));
				JTextField txtCount = new TableLabelTextFieldTrailing(getCount(index));
				JTextField txtViolate = new TableLabelTextFieldTrailing(getViolate(index));
				JTextField txtLimit = new TableLabelTextFieldTrailing(getLimit(index));

				// Seven cells per row: six of width 1, then Limit closes the row with REMAINDER.
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(txtUser, gc);
				add(txtVMode, gc);
				add(txtState, gc);
				add(txtCount, gc);
				add(txtViolate, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtLimit, gc);
			}
		}
		
		//-----------------------------------------------------------------------
		private String getUser(String index)
		{
			MibParameter paramUsers = getMibParameter("PsecStatusInterfacesUsers", index);

			// The value must parse as a decimal int, or parseInt throws NumberFormatException.
			int users = Integer.parseInt(paramUsers.getValue());
			String user = "";		
			// Bit 0 maps to "P" and bit 1 to "8", as in the legend, and each shows as "-" when
			// isOneBit reports it clear. With both bits set the cell reads "P 8"; with only bit 1
			// set it reads "- 8".
			user += (IntegerHelper.isOneBit(users, 0) ? "P" : "-");
			user += (IntegerHelper.isOneBit(users, 1) ? " 8" : " -");

			return user;
		}
		
		//-----------------------------------------------------------------------
		private String getViolationMode(String index)
		{
			MibParameter paramEnable = getMibParameter("PsecConfigInterfacesEnabled", index);
			MibParameter paramVMode = getMibParameter("PsecConfigInterfacesViolationMode", index);
			
			// Returns null when either parameter was not found.
			if (paramEnable != null && paramVMode != null)
			{
				boolean enabled = paramEnable.getBooleanTruthValue();
				String mode = paramVMode.getValue();
				
				// A disabled port reads "Disabled" whatever its mode. An enabled port whose mode
				// is not "0", "1" or "2" also falls through to "Disabled".
				if (enabled)
				{
					if (mode.equals("0"))
						return "Protect";
					else if (mode.equals("1"))
						return "Restrict";
					else if (mode.equals("2"))
						return "Shutdown";
				}
				
				return "Disabled";
			}
			
			return null;
		}
		
		//-----------------------------------------------------------------------
		private String getState(String index)
		{
			MibParameter paramEnable = getMibParameter("PsecConfigInterfacesEnabled", index);
			MibParameter paramReached = getMibParameter("PsecStatusInterfacesLimitReached", index);
			MibParameter paramShutdown = getMibParameter("PsecStatusInterfacesNotificationShutDown", index);
			
			if (paramEnable != null && paramReached != null && paramShutdown != null)
			{
				boolean enabled = paramEnable.getBooleanTruthValue();
				boolean reached = paramReached.getBooleanTruthValue();
				boolean shutdown = paramShutdown.getBooleanTruthValue();

				// Limit Reached takes precedence over Shutdown, so a port with both flags shows
				// "Limit Reached"; an enabled port with neither flag is "Ready".
				if (enabled)
				{
					if (reached)
						return "Limit Reached";
					else if (shutdown)
						return "Shutdown";
					else
						return "Ready";
				}

				return "Disabled";
			}

			return null;
		}
		
		//-----------------------------------------------------------------------
		private String getCount(String index)
		{
			MibParameter paramEnable = getMibParameter("PsecConfigInterfacesEnabled", index);
			MibParameter paramCount = getMibParameter("PsecStatusInterfacesMacCount", index);
			
			if (paramEnable != null && paramCount != null)
			{
				boolean enabled = paramEnable.getBooleanTruthValue();
				String count = paramCount.getValue();
				
				// A disabled port shows "-" instead of its MAC count; getViolate and getLimit
				// apply the same enabled gate to their own values.
				return enabled ? count : "-";
			}
			
			return null;
		}
		
		//-----------------------------------------------------------------------
		private String getViolate(String index)
		{
			MibParameter paramEnable = getMibParameter("PsecConfigInterfacesEnabled", index);
			MibParameter paramCount = getMibParameter("PsecStatusInterfacesViolateCount", index);
			
			if (paramEnable != null && paramCount != null)
			{
				boolean enabled = paramEnable.getBooleanTruthValue();
				String count = paramCount.getValue();
				
				return enabled ? count : "-";
			}
			
			return null;
		}
		
		//-----------------------------------------------------------------------
		private String getLimit(String index)
		{
			MibParameter paramEnable = getMibParameter("PsecConfigInterfacesEnabled", index);
			MibParameter paramLimit = getMibParameter("PsecConfigInterfacesLimit", index);
			
			if (paramEnable != null && paramLimit != null)
			{
				boolean enabled = paramEnable.getBooleanTruthValue();
				String limit = paramLimit.getValue();
				
				return enabled ? limit : "-";
			}
			
			return null;
		}
	}
}
