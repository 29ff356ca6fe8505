/*
 * Builds a read-only status table of per-port LACP actor values, showing only ports that belong to
 * an aggregation group whose mode is "3" or "4". The outer constructor registers parameter names
 * for three groups and for every port, then creates ConfigPanel, whose constructor reads those
 * parameters to lay out the rows. getMembers maps each port number to a group number, and that map
 * decides which ports get a row. Each state column is decoded from one bit of the first byte of
 * the port's oper-state parameter.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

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

@SuppressWarnings("serial")
public class Page_LACP_Internal extends MibConfigPagePanel2 {

	/**
	 * ports sets how many per-port indexes are registered; from 1000 upward the formatted index
	 * gains a digit (1000 gives 10001000), and the % 1000 in ConfigPanel then yields 0 instead of
	 * the port number.
	 */
	public Page_LACP_Internal(int device, int ports, String name) {
		super(device, name);
		ArrayList<String> ls = new ArrayList<String>();
		// Group indexes are 1005 plus a zero-padded group number, so i = 2 gives 1005002, which
		// getMembers turns back into group 2 with % 1000.
		for(int i=1; i<=3; i++) {
			ls.add("AggrConfigGroupPortMembers." + String.format("1005%03d", i));
			ls.add("AggrConfigGroupAggrMode." + String.format("1005%03d", i));
		}
		// Port indexes use the same pattern with prefix 1000, so port 7 becomes 1000007.
		for(int i=1; i<=ports; i++) {
			ls.add("LacpStatusPortDot3adAggrActorAdminKey." + String.format("1000%03d", i));
			ls.add("LacpStatusPortDot3adActorAggrPortPriority." + String.format("1000%03d", i));
			ls.add("LacpStatusPortDot3adAggrPortOperState." + String.format("1000%03d", i));
		}
		// Registration comes before ConfigPanel is built because the panel reads these parameters
		// in its own constructor.
		addMibParameters(ls.toArray(new String[0]));

		JPanel panConfig = new ConfigPanel();

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;

		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);
	}


	/**
	 * All rows are built once in the constructor, from the parameter values present at that time.
	 */
	private class ConfigPanel extends TablePanel{

		public ConfigPanel() {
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

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			// REMAINDER makes the title span the whole row; the header row and each data row then
			// have eleven cells, the last one set to REMAINDER to close the row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			gc.gridwidth = 1;
			add(labPort, gc);
			add(labKey, gc);
			add(labPrior, gc);
			add(labActive, gc);
			add(labTimeout, gc);
			add(labAggr, gc);
			add(labSync, gc);
			add(labCollect, gc);
			add(labDist, gc);
			add(labDefault, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labExpire, gc);

			HashMap<Integer, Integer> hmMembers = getMembers();
			// Walks the indexes known for the admin-key parameter; index 1000007 gives port 7, and
			// a port missing from the group map gets no row.
			for (String index : getMibParamIndexes("LacpStatusPortDot3adAggrActorAdminKey")) {
				int port = Integer.parseInt(index) % 1000;
				if (!hmMembers.keySet().contains(port)) continue;

				JTextField txtPort = new TableLabelTextField("" + port);
				JTextField txtKey = new MibLabelTextFieldTrailing("LacpStatusPortDot3adAggrActorAdminKey", index);
				JTextField txtPrior = new MibLabelTextFieldTrailing("LacpStatusPortDot3adActorAggrPortPriority", index);
				JTextField txtActive = new TableLabelTextField(getActive(index));
				JTextField txtTimeout = new TableLabelTextField(getTimeout(index));
				JTextField txtAggr = new TableLabelTextField(getAggregation(index));
				JTextField txtSync = new TableLabelTextField(getSynchronization(index));
				JTextField txtCollect = new TableLabelTextField(getCollecting(index));
				JTextField txtDist = new TableLabelTextField(getDistributing(index));
				JTextField txtDefault = new TableLabelTextField(getDefaulted(index));
				JTextField txtExpire = new TableLabelTextField(getExpired(index));

				// Cells must be added in the same order as the headers above, since GridBagLayout
				// places them left to right until REMAINDER.
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(txtKey, gc);
				add(txtPrior, gc);
				add(txtActive, gc);
				add(txtTimeout, gc);
				add(txtAggr, gc);
				add(txtSync, gc);
				add(txtCollect, gc);
				add(txtDist, gc);
				add(txtDefault, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtExpire, gc);
			}
		}

		/**
		 * Maps each port number to the number of the group whose members include it, taking only
		 * groups with mode "3" or "4" and skipping a group that lacks either parameter. If a port
		 * appears in more than one such group, the group visited later overwrites the earlier
		 * entry.
		 */
		private HashMap<Integer, Integer> getMembers() {
			HashMap<Integer, Integer> hm = new HashMap<Integer, Integer>();
			for (String index : getMibParamIndexes("AggrConfigGroupPortMembers")) {
				MibParameter paramMode = getMibParameter("AggrConfigGroupAggrMode", index);
				MibParameter paramMembers = getMibParameter("AggrConfigGroupPortMembers", index);
				if (paramMode == null || paramMembers == null) continue;
				String mode = paramMode.getValue();
				byte[] members = paramMembers.getBytes();
				if (mode.equals("3") || mode.equals("4")) {
					// Each int that BitHelper.toBitArray yields from the members bytes is used as
					// a port-number key.
					for (int port : BitHelper.toBitArray(members)) {
						hm.put(port, Integer.parseInt(index) % 1000);
					}
				}
			}
			return hm;
		}

		/**
		 * Each state getter reads only the first byte of the oper-state parameter, so that byte
		 * array must not be empty; a missing parameter gives null instead of a label. This one
		 * tests bit position 0, and the later getters use positions 1 to 7 in column order.
		 */
		private String getActive(String index) {
			MibParameter paramState = getMibParameter("LacpStatusPortDot3adAggrPortOperState", index);
			if (paramState == null) return null;
			return IntegerHelper.isOneBit(paramState.getBytes()[0], 0) ? "Active" : "Passive";
		}

		/**
		 * Bit position 1 selects "Fast"; when it is clear, the label is "Slow".
		 */
		private String getTimeout(String index) {
			MibParameter paramState = getMibParameter("LacpStatusPortDot3adAggrPortOperState", index);
			if (paramState == null) return null;
			return IntegerHelper.isOneBit(paramState.getBytes()[0], 1) ? "Fast" : "Slow";
		}

		private String getAggregation(String index) {
			MibParameter paramState = getMibParameter("LacpStatusPortDot3adAggrPortOperState", index);
			if (paramState == null) return null;
			return IntegerHelper.isOneBit(paramState.getBytes()[0], 2) ? "Yes" : "No";
		}

		private String getSynchronization(String index) {
			MibParameter paramState = getMibParameter("LacpStatusPortDot3adAggrPortOperState", index);
			if (paramState == null) return null;
			return IntegerHelper.isOneBit(paramState.getBytes()[0], 3) ? "Yes" : "No";
		}

		private String getCollecting(String index) {
			MibParameter paramState = getMibParameter("LacpStatusPortDot3adAggrPortOperState", index);
			if (paramState == null) return null;
			return IntegerHelper.isOneBit(paramState.getBytes()[0], 4) ? "Yes" : "No";
		}

		private String getDistributing(String index) {
			MibParameter paramState = getMibParameter("LacpStatusPortDot3adAggrPortOperState", index);
			if (paramState == null) return null;
			return IntegerHelper.isOneBit(paramState.getBytes()[0], 5) ? "Yes" : "No";
		}

		private String getDefaulted(String index) {
			MibParameter paramState = getMibParameter("LacpStatusPortDot3adAggrPortOperState", index);
			if (paramState == null) return null;
			return IntegerHelper.isOneBit(paramState.getBytes()[0], 6) ? "Yes" : "No";
		}

		private String getExpired(String index) {
			MibParameter paramState = getMibParameter("LacpStatusPortDot3adAggrPortOperState", index);
			if (paramState == null) return null;
			return IntegerHelper.isOneBit(paramState.getBytes()[0], 7) ? "Yes" : "No";
		}

	}

}
