/*
 * Shows a read-only LACP status table for ports that belong to an aggregation group in mode 3 or
 * 4. The constructor registers membership and mode for 16 groups, plus key, priority and
 * operational state for each port up to the given count. ConfigPanel then builds a header row and
 * one row per member port. getMembers decides which ports appear, and the eight state getters each
 * turn one bit of the port's first state byte into a label.
 */
package com.zaldatro.nms.tree.device.fiber.MSW4428X;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.IntegerHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_LACP_Internal extends MibConfigPagePanel2
{
	public Page_LACP_Internal(int deviceId, int port, String apply)
	{
		super(deviceId, apply);

		// Each index is a prefix plus a zero-padded three-digit number: group 7 gives 1005007 and
		// port 3 gives 1000003. Later code recovers the number with index % 1000, which holds
		// while it stays below 1000.
		ArrayList<String> names = new ArrayList<>();
		for (int i = 1; i <= 16; i++)
		{
			names.add("AggrConfigGroupPortMembers."
					+ String.format("1005%03d", i));
			names.add("AggrConfigGroupAggrMode."
					+ String.format("1005%03d", i));
		}
		// port is the number of ports to register; a value of 0 or less registers none, and the
		// table then shows only its header.
		for (int i = 1; i <= port; i++)
		{
			names.add("LacpStatusPortDot3adAggrActorAdminKey."
					+ String.format("1000%03d", i));
			names.add("LacpStatusPortDot3adActorAggrPortPriority."
					+ String.format("1000%03d", i));
			names.add("LacpStatusPortDot3adAggrPortOperState."
					+ String.format("1000%03d", i));
		}
		this.addMibParameters(names.toArray(new String[0]));

		JPanel panConfig = new ConfigPanel();

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);
	}

	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			super();

			JLabel labTitle = new TableTitleLabel("LACP Internal Port Status");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labKey = new TableHeaderLabel("Key");
			JLabel labPrior = new TableHeaderLabel("Priority");
			JLabel labActive = new TableHeaderLabel("Activity");
			JLabel labTimeout = new TableHeaderLabel("Timeout");
			JLabel labAggr = new TableHeaderLabel("Aggregation");
			JLabel labSync = new TableHeaderLabel("Synchronization");
			JLabel labCollect = new TableHeaderLabel("Collecting");
			JLabel labDist = new TableHeaderLabel("Distributing");
			JLabel labDefault = new TableHeaderLabel("Defaulted");
			JLabel labExpire = new TableHeaderLabel("Expired");

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);

			// Eleven header cells whose last cell ends the row; every port row below uses the same
			// column order.
			gc.gridwidth = 1;
			this.add(labPort, gc);
			this.add(labKey, gc);
			this.add(labPrior, gc);
			this.add(labActive, gc);
			this.add(labTimeout, gc);
			this.add(labAggr, gc);
			this.add(labSync, gc);
			this.add(labCollect, gc);
			this.add(labDist, gc);
			this.add(labDefault, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labExpire, gc);

			HashMap<Integer, Integer> hmMembers = getMembers();
			// Walks the admin-key indexes, for example 1000012 giving port 12, and adds a row only
			// for ports found among the members of a mode 3 or 4 group.
			for (String index : getMibParamIndexes("LacpStatusPortDot3adAggrActorAdminKey"))
			{
				int port = Integer.parseInt(index) % 1000;

				if (hmMembers.keySet().contains(port))
				{
					JTextField txtPort = new TableLabelTextField(String.valueOf(port));
					// Key and priority are bound to the MIB values at this index, while the other
					// columns are plain text computed from the state byte.
					JTextField txtKey = new MibLabelTextFieldTrailing(
							"LacpStatusPortDot3adAggrActorAdminKey", index);
					JTextField txtPrior = new MibLabelTextFieldTrailing(
							"LacpStatusPortDot3adActorAggrPortPriority", index);
					JTextField txtActive = new TableLabelTextField(getActive(index));
					JTextField txtTimeout = new TableLabelTextField(getTimeout(index));
					JTextField txtAggr = new TableLabelTextField(getAggregation(index));
					JTextField txtSync = new TableLabelTextField(getSynchronization(index));
					JTextField txtCollect = new TableLabelTextField(getCollecting(index));
					JTextField txtDist = new TableLabelTextField(getDistributing(index));
					JTextField txtDefault = new TableLabelTextField(getDefaulted(index));
					JTextField txtExpire = new TableLabelTextField(getExpired(index));

					gc.gridwidth = 1;
					this.add(txtPort, gc);
					this.add(txtKey, gc);
					this.add(txtPrior, gc);
					this.add(txtActive, gc);
					this.add(txtTimeout, gc);
					this.add(txtAggr, gc);
					this.add(txtSync, gc);
					this.add(txtCollect, gc);
					this.add(txtDist, gc);
					this.add(txtDefault, gc);
					gc.gridwidth = GridBagConstraints.REMAINDER;
					this.add(txtExpire, gc);
				}
			}
		}

		/**
		 * Maps each member port to its group number, and skips groups that lack either parameter.
		 * Only modes 3 and 4 count. Every int that BitHelper.toBitArray yields from the member
		 * bytes is taken as a port number, and group index 1005002 gives the value 2. A port
		 * listed in two groups keeps the later group, because put overwrites.
		 */
		private HashMap<Integer, Integer> getMembers()
		{
			HashMap<Integer, Integer> hm = new HashMap<>();
			for (String index : getMibParamIndexes("AggrConfigGroupPortMembers"))
			{
				MibParameter paramMode = getMibParameter("AggrConfigGroupAggrMode", index);
				MibParameter paramMembers = getMibParameter("AggrConfigGroupPortMembers", index);

				if (paramMode == null || paramMembers == null)
					continue;

				String mode = paramMode.getValue();
				byte[] members = paramMembers.getBytes();

				if (mode.equals("3") || mode.equals("4"))
				{
					for (int bit : BitHelper.toBitArray(members))
					{
						hm.put(bit, Integer.parseInt(index) % 1000);
					}
				}
			}
			return hm;
		}

		/**
		 * Each state getter returns null when the state parameter was not loaded. Otherwise it
		 * reads only byte 0, so the value needs at least one byte, and tests one bit with
		 * isOneBit. Here bit 0 set reads Active and clear reads Passive.
		 */
		private String getActive(String index)
		{
			MibParameter paramState = getMibParameter("LacpStatusPortDot3adAggrPortOperState",
					index);
			if (paramState == null)
				return null;

			byte state = paramState.getBytes()[0];
			return IntegerHelper.isOneBit(state, 0) ? "Active" : "Passive";
		}

		/**
		 * Bit 1 of the state byte: set reads Fast, clear reads Slow.
		 */
		private String getTimeout(String index)
		{
			MibParameter paramState = getMibParameter("LacpStatusPortDot3adAggrPortOperState",
					index);
			if (paramState == null)
				return null;

			byte state = paramState.getBytes()[0];
			return IntegerHelper.isOneBit(state, 1) ? "Fast" : "Slow";
		}

		/**
		 * Bit 2 gives the Aggregation column.
		 */
		private String getAggregation(String index)
		{
			MibParameter paramState = getMibParameter("LacpStatusPortDot3adAggrPortOperState",
					index);
			if (paramState == null)
				return null;

			byte state = paramState.getBytes()[0];
			return IntegerHelper.isOneBit(state, 2) ? "Yes" : "No";
		}

		/**
		 * Bit 3 gives the Synchronization column.
		 */
		private String getSynchronization(String index)
		{
			MibParameter paramState = getMibParameter("LacpStatusPortDot3adAggrPortOperState",
					index);
			if (paramState == null)
				return null;

			byte state = paramState.getBytes()[0];
			return IntegerHelper.isOneBit(state, 3) ? "Yes" : "No";
		}

		/**
		 * Bit 4 gives the Collecting column.
		 */
		private String getCollecting(String index)
		{
			MibParameter paramState = getMibParameter("LacpStatusPortDot3adAggrPortOperState",
					index);
			if (paramState == null)
				return null;

			byte state = paramState.getBytes()[0];
			return IntegerHelper.isOneBit(state, 4) ? "Yes" : "No";
		}

		/**
		 * Bit 5 gives the Distributing column.
		 */
		private String getDistributing(String index)
		{
			MibParameter paramState = getMibParameter("LacpStatusPortDot3adAggrPortOperState",
					index);
			if (paramState == null)
				return null;

			byte state = paramState.getBytes()[0];
			return IntegerHelper.isOneBit(state, 5) ? "Yes" : "No";
		}

		/**
		 * Bit 6 gives the Defaulted column.
		 */
		private String getDefaulted(String index)
		{
			MibParameter paramState = getMibParameter("LacpStatusPortDot3adAggrPortOperState",
					index);
			if (paramState == null)
				return null;

			byte state = paramState.getBytes()[0];
			return IntegerHelper.isOneBit(state, 6) ? "Yes" : "No";
		}

		/**
		 * Bit 7, the top bit of the byte, gives the Expired column.
		 */
		private String getExpired(String index)
		{
			MibParameter paramState = getMibParameter("LacpStatusPortDot3adAggrPortOperState",
					index);
			if (paramState == null)
				return null;

			byte state = paramState.getBytes()[0];
			return IntegerHelper.isOneBit(state, 7) ? "Yes" : "No";
		}
	}
}
