/*
 * Builds a read-only port security status page. The constructor registers eight MIB parameters per
 * port, then stacks a legend panel above a per-port table. PortPanel reads values back through
 * getMibParameter in its own constructor, so addMibParameters must run before the panels are
 * built. Each index is "1000" plus a zero-padded three-digit port number, and the table turns it
 * back into the port number. The getter helpers combine the enable flag with status values to
 * choose what each cell shows.
 */
package com.zaldatro.nms.tree.device.fiber.MSW4428X;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.MathHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_PortSecurity_Status extends MibConfigPagePanel2
{
	public Page_PortSecurity_Status(int device, int ports, String title)
	{
		// construction
		super(device, title);

		// generate MIB parameter indexes
		ArrayList<String> ls = new ArrayList<String>();
		// Port 7 gives the suffix "1000007". Port 1000 gives "10001000", which the modulo in
		// PortPanel maps to 0, so the numbering holds only up to 999 ports.
		for(int i=1; i<=ports; ++i)
		{
			// ports
			ls.add("PsecStatusInterfacesUsers." + String.format("1000%03d", i));
			ls.add("PsecConfigInterfacesEnabled." + String.format("1000%03d", i));
			ls.add("PsecStatusInterfacesLimitReached." + String.format("1000%03d", i));
			ls.add("PsecStatusInterfacesNotificationShutDown." + String.format("1000%03d", i));
			ls.add("PsecStatusInterfacesMacCount." + String.format("1000%03d", i));
			ls.add("PsecConfigInterfacesLimit." + String.format("1000%03d", i));
			ls.add("PsecConfigInterfacesViolationMode." + String.format("1000%03d", i));
			ls.add("PsecStatusInterfacesViolateCount." + String.format("1000%03d", i));
		}

		// add MIB parameter indexes
		this.addMibParameters(ls.toArray(new String[0]));

		// construct panels
		JPanel panUser = new UserPanel();
		JPanel panPort = new PortPanel();

		// layout
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER makes each panel end its own row, so the legend sits above the port table with
		// a 10-pixel gap below each.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panUser, gc);
		this.add(panPort, gc);
	}

	//
	// ░░ User Panel
	//

	private class UserPanel extends TablePanel
	{
		/**
		 * Lists the single-letter codes P, 8 and V that getUser writes into the Users column.
		 */
		public UserPanel()
		{
			super();

			// components
			JLabel labTitle = new TableTitleLabel("User Module Legend");
			JLabel labModule = new TableHeaderLabel("User Module Name");
			JLabel labAbbr = new TableHeaderLabel("Abbr");

			JTextField labLimit1 = new TableLabelTextFieldLeading("Port Security");
			JTextField labLimit2 = new TableLabelTextField("P");

			JTextField lab802x1 = new TableLabelTextFieldLeading("802.1X");
			JTextField lab802x2 = new TableLabelTextField("8");

			JTextField labVoice1 = new TableLabelTextFieldLeading("Voice VLAN");
			JTextField labVoice2 = new TableLabelTextField("V");

			// layout
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;

			this.add(labTitle, gc);

			// Each legend row is a name cell with gridwidth 1, then an abbreviation cell with
			// REMAINDER that closes the row; the same toggle repeats for every row below.
			gc.gridwidth = 1;
			this.add(labModule, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labAbbr, gc);

			gc.gridwidth = 1;
			this.add(labLimit1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labLimit2, gc);

			gc.gridwidth = 1;
			this.add(lab802x1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(lab802x2, gc);

			gc.gridwidth = 1;
			this.add(labVoice1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labVoice2, gc);
		}
	}

	//
	// ░░ Port Panel
	//

	private class PortPanel extends TablePanel
	{
		public PortPanel()
		{
			super();

			// components
			JLabel labTitle = new TableTitleLabel("Port Status");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labUsers = new TableHeaderLabel("Users");
			JLabel labVMode = new TableHeaderLabel("Violation Mode");
			JLabel labState = new TableHeaderLabel("State");
			JLabel labMacCount = new TableHeaderLabel("MAC Count");
			JLabel labCurrent = new TableHeaderLabel("Current");
			JLabel labViolate = new TableHeaderLabel("Violating");
			JLabel labLimit = new TableHeaderLabel("Limit");
			setPrefferedWidth(labCurrent, 80);
			setPrefferedWidth(labViolate, 80);
			setPrefferedWidth(labLimit, 80);

			// layout
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;

			this.add(labTitle, gc);

			// The first four headers span two rows. This lets MAC Count take the rest of the first
			// row while its sub-headers Current, Violating and Limit fill the second row beneath
			// it.
			gc.gridwidth = 1;
			gc.gridheight = 2;
			this.add(labPort, gc);
			this.add(labUsers, gc);
			this.add(labVMode, gc);
			this.add(labState, gc);
			
			// gridheight goes back to 1 here; left at 2, MAC Count and every data cell would be
			// two rows tall.
			gc.gridheight = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labMacCount, gc);		

			gc.gridwidth = 1;
			this.add(labCurrent, gc);
			this.add(labViolate, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labLimit, gc);

			// Rows follow the indexes returned for the Users parameter. For example, "1000012"
			// parses to 1000012, and % 1000 gives port 12.
			for(String index : getMibParamIndexes("PsecStatusInterfacesUsers"))
			{
				// ports
				JTextField txtPort = new TableLabelTextField(Integer.parseInt(index) % 1000 + "");

				JTextField txtUser = new TableLabelTextField(getUser(index));
				JTextField txtVMode = new TableLabelTextFieldLeading(getViolationMode(index));
				JTextField txtState = new TableLabelTextFieldLeading(getState(index));

				JTextField txtCount = new TableLabelTextFieldTrailing(getCount(index));
				JTextField txtViolate = new TableLabelTextFieldTrailing(getViolate(index));
				JTextField txtLimit = new TableLabelTextFieldTrailing(getLimit(index));

				// Seven cells per row, the last one closing it, line up with the seven header
				// columns, counting the three MAC Count sub-columns.
				gc.gridwidth = 1;
				this.add(txtPort, gc);
				this.add(txtUser, gc);
				this.add(txtVMode, gc);
				this.add(txtState, gc);
				this.add(txtCount, gc);
				this.add(txtViolate, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtLimit, gc);
			}
		}

		/**
		 * Turns the Users bitmask into three space-separated flags: bit 0 as P, bit 1 as 8, bit 2
		 * as V, and "-" for an unset bit. With bits 0 and 2 set, the result is "P - V". The
		 * parameter must be present and hold an integer, since its value goes straight into
		 * Integer.parseInt.
		 */
		private String getUser(String index)
		{
			MibParameter paramUsers = getMibParameter("PsecStatusInterfacesUsers", index);
			int users = Integer.parseInt(paramUsers.getValue());
			String user = "";

			user += (MathHelper.isOneBit(users, 0) ? "P" : "-");
			user += (MathHelper.isOneBit(users, 1) ? " 8" : " -");
			user += (MathHelper.isOneBit(users, 2) ? " V" : " -");

			return user;
		}

		/**
		 * Returns null when either parameter is missing. Otherwise it returns "Disabled" when
		 * security is off, or the mode name for codes "0", "1" and "2"; an enabled port with any
		 * other code also falls through to "Disabled".
		 */
		private String getViolationMode(String index)
		{
			MibParameter paramEnable = getMibParameter("PsecConfigInterfacesEnabled", index);
			MibParameter paramVMode = getMibParameter("PsecConfigInterfacesViolationMode", index);

			if(paramEnable != null && paramVMode != null)
			{
				boolean enabled = paramEnable.getBooleanTruthValue();
				String mode = paramVMode.getValue();

				if(enabled)
				{
					if(mode.equals("0")) return "Protect";
					if(mode.equals("1")) return "Restrict";
					if(mode.equals("2")) return "Shutdown";
				}

				return "Disabled";
			}

			return null;
		}

		/**
		 * Limit Reached is checked before Shutdown, so a port reporting both shows "Limit
		 * Reached". A disabled port shows "Disabled" whatever the status flags say, and a missing
		 * parameter gives null.
		 */
		private String getState(String index)
		{
			MibParameter paramEnable = getMibParameter("PsecConfigInterfacesEnabled", index);
			MibParameter paramReached = getMibParameter("PsecStatusInterfacesLimitReached", index);
			MibParameter paramShutdown = getMibParameter("PsecStatusInterfacesNotificationShutDown", index);

			if(paramEnable != null && paramReached != null && paramShutdown != null)
			{
				boolean enabled = paramEnable.getBooleanTruthValue();
				boolean reached = paramReached.getBooleanTruthValue();
				boolean shutdown = paramShutdown.getBooleanTruthValue();

				if(enabled)
				{
					if(reached) return "Limit Reached";
					if(shutdown) return "Shutdown";
					return "Ready";
				}

				return "Disabled";
			}

			return null;
		}

		/**
		 * getCount, getViolate and getLimit share one pattern: the raw value when port security is
		 * enabled, "-" when it is disabled, and null when either parameter is missing.
		 */
		private String getCount(String index)
		{
			MibParameter paramEnable = getMibParameter("PsecConfigInterfacesEnabled", index);
			MibParameter paramCount = getMibParameter("PsecStatusInterfacesMacCount", index);

			if(paramEnable != null && paramCount != null)
			{
				boolean enabled = paramEnable.getBooleanTruthValue();
				String count = paramCount.getValue();

				if(enabled)return count;
				return "-";
			}

			return null;
		}

		private String getViolate(String index)
		{
			MibParameter paramEnable = getMibParameter("PsecConfigInterfacesEnabled", index);
			MibParameter paramCount = getMibParameter("PsecStatusInterfacesViolateCount", index);

			if(paramEnable != null && paramCount != null)
			{
				boolean enabled = paramEnable.getBooleanTruthValue();
				String count = paramCount.getValue();

				if(enabled)return count;
				return "-";
			}

			return null;
		}

		private String getLimit(String index)
		{
			MibParameter paramEnable = getMibParameter("PsecConfigInterfacesEnabled", index);
			MibParameter paramLimit = getMibParameter("PsecConfigInterfacesLimit", index);

			if(paramEnable != null && paramLimit != null)
			{
				boolean enabled = paramEnable.getBooleanTruthValue();
				String limit = paramLimit.getValue();

				if(enabled)return limit;
				return "-";
			}

			return null;
		}
	}
}
