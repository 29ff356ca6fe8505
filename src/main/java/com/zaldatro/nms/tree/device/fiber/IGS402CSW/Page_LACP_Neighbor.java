/*
 * Builds a read-only table of LACP partner values for each port whose partner oper-state has bit
 * position 2 set. The outer constructor registers group parameters for three groups, plus partner
 * key, priority, port index and state for every port, then creates ConfigPanel, which reads them
 * while it is being constructed. getMembers maps port numbers to group numbers and supplies only
 * the Aggr ID column, while isAggregation decides which rows appear. The remaining state columns
 * each decode one bit of the first byte of the partner state.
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
public class Page_LACP_Neighbor extends MibConfigPagePanel2 {

	/**
	 * Group indexes are 1005 plus a three-digit group number (1005001 to 1005003), and port
	 * indexes are 1000 plus a three-digit port number. Ports must stay below 1000 for the % 1000
	 * in ConfigPanel to give the port number back.
	 */
	public Page_LACP_Neighbor(int device, int ports, String name) {
		super(device, name);
		ArrayList<String> ls = new ArrayList<String>();
		for(int i=1; i<=3; i++) {
			ls.add("AggrConfigGroupPortMembers." + String.format("1005%03d", i));
			ls.add("AggrConfigGroupAggrMode." + String.format("1005%03d", i));
		}
		for(int i=1; i<=ports; i++) {
			ls.add("LacpStatusPortDot3adAggrPartnerKey." + String.format("1000%03d", i));
			ls.add("LacpStatusPortDot3adAggrPartnerOperPortPriority." + String.format("1000%03d", i));
			ls.add("LacpStatusPortDot3adAggrPartnerOperPortIndex." + String.format("1000%03d", i));
			ls.add("LacpStatusPortDot3adAggrPartnerOperState." + String.format("1000%03d", i));
		}
		// Registration comes before ConfigPanel is created because the panel reads these values in
		// its constructor.
		addMibParameters(ls.toArray(new String[0]));

		JPanel panConfig = new ConfigPanel();

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;

		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);
	}


	private class ConfigPanel extends TablePanel{

		public ConfigPanel() {
			super();

			JLabel labTitle = new TableTitleLabel("LACP Neighbor Port Status");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labAggrId = new TableHeaderLabel("Aggr ID");
			JLabel labPartKey = new TableHeaderLabel("<HTML><P align=center>Partner<BR>Key</HTML>");
			JLabel labPartPort = new TableHeaderLabel("<HTML><P align=center>Partner<BR>Port</HTML>");
			JLabel labPartPrior = new TableHeaderLabel("<HTML><P align=center>Partner<BR>Port Prio</HTML>");
			JLabel labActive = new TableHeaderLabel("Activity");
			JLabel labTimeout = new TableHeaderLabel("Timeout");
			JLabel labAggr = new TableHeaderLabel("Aggregation");
			JLabel labSync = new TableHeaderLabel("Synchronization");
			JLabel labCollect = new TableHeaderLabel("Collecting");
			JLabel labDist = new TableHeaderLabel("Distributing");
			JLabel labDefault = new TableHeaderLabel("Defaulted");
			JLabel labExpire = new TableHeaderLabel("Expired");
			// Gives the Port header a preferred height of 50; the partner headers in the same row
			// are two-line HTML labels.
			setPrefferedHeigh(labPort, 50);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			// The title spans the full row; each following row has thirteen cells, with the last
			// one marked REMAINDER.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			gc.gridwidth = 1;
			add(labPort, gc);
			add(labAggrId, gc);
			add(labPartKey, gc);
			add(labPartPort, gc);
			add(labPartPrior, gc);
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
			// Rows here depend only on the partner state, so a port can be listed even when no
			// group includes it.
			for (String index : getMibParamIndexes("LacpStatusPortDot3adAggrPartnerKey")) {
				int port = Integer.parseInt(index) % 1000;
				if (!isAggregation(index)) continue;

				JTextField txtPort = new TableLabelTextField("" + port);
				// A port found in no mode "3" or "4" group has no map entry, so concatenating the
				// null with "" shows the text null in this cell.
				JTextField txtAggrId = new TableLabelTextField(hmMembers.get(port) + "");
				JTextField txtPartKey = new MibLabelTextFieldTrailing("LacpStatusPortDot3adAggrPartnerKey", index);
				JTextField txtPartPort = new MibLabelTextFieldTrailing("LacpStatusPortDot3adAggrPartnerOperPortIndex", index);
				JTextField txtPartPrior = new MibLabelTextFieldTrailing("LacpStatusPortDot3adAggrPartnerOperPortPriority", index);
				JTextField txtActive = new TableLabelTextField(getActive(index));
				JTextField txtTimeout = new TableLabelTextField(getTimeout(index));
				JTextField txtAggr = new TableLabelTextField(getAggregation(index));
				JTextField txtSync = new TableLabelTextField(getSynchronization(index));
				JTextField txtCollect = new TableLabelTextField(getCollecting(index));
				JTextField txtDist = new TableLabelTextField(getDistributing(index));
				JTextField txtDefault = new TableLabelTextField(getDefaulted(index));
				JTextField txtExpire = new TableLabelTextField(getExpired(index));

				// Cell order follows the header row, with partner port index before partner port
				// priority; swapping the adds would mislabel the columns.
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(txtAggrId, gc);
				add(txtPartKey, gc);
				add(txtPartPort, gc);
				add(txtPartPrior, gc);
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
		 * Maps each port number to its group number, using only groups with mode "3" or "4" and
		 * skipping any group that lacks either parameter. For example, group index 1005002 whose
		 * members yield 5 and 6 stores 5 to 2 and 6 to 2. A later group overwrites an earlier one
		 * for a shared port.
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
					for (int port : BitHelper.toBitArray(members)) {
						hm.put(port, Integer.parseInt(index) % 1000);
					}
				}
			}
			return hm;
		}

		/**
		 * Returns true only when the partner state exists and bit position 2 of its first byte is
		 * set. This is the same bit that getAggregation shows, so the Aggregation column reads Yes
		 * on every listed row.
		 */
		private boolean isAggregation(String index) {
			MibParameter paramState = getMibParameter("LacpStatusPortDot3adAggrPartnerOperState", index);
			if (paramState == null) return false;
			return IntegerHelper.isOneBit(paramState.getBytes()[0], 2);
		}

		/**
		 * Each getter returns null when the partner state is absent; otherwise it tests one bit
		 * position of the first byte. Position 0 is Activity, 1 is Timeout, and 2 to 7 are the
		 * Yes/No columns in header order.
		 */
		private String getActive(String index) {
			MibParameter paramState = getMibParameter("LacpStatusPortDot3adAggrPartnerOperState", index);
			if (paramState == null) return null;
			return IntegerHelper.isOneBit(paramState.getBytes()[0], 0) ? "Active" : "Passive";
		}

		private String getTimeout(String index) {
			MibParameter paramState = getMibParameter("LacpStatusPortDot3adAggrPartnerOperState", index);
			if (paramState == null) return null;
			return IntegerHelper.isOneBit(paramState.getBytes()[0], 1) ? "Fast" : "Slow";
		}

		private String getAggregation(String index) {
			MibParameter paramState = getMibParameter("LacpStatusPortDot3adAggrPartnerOperState", index);
			if (paramState == null) return null;
			return IntegerHelper.isOneBit(paramState.getBytes()[0], 2) ? "Yes" : "No";
		}

		private String getSynchronization(String index) {
			MibParameter paramState = getMibParameter("LacpStatusPortDot3adAggrPartnerOperState", index);
			if (paramState == null) return null;
			return IntegerHelper.isOneBit(paramState.getBytes()[0], 3) ? "Yes" : "No";
		}

		private String getCollecting(String index) {
			MibParameter paramState = getMibParameter("LacpStatusPortDot3adAggrPartnerOperState", index);
			if (paramState == null) return null;
			return IntegerHelper.isOneBit(paramState.getBytes()[0], 4) ? "Yes" : "No";
		}

		private String getDistributing(String index) {
			MibParameter paramState = getMibParameter("LacpStatusPortDot3adAggrPartnerOperState", index);
			if (paramState == null) return null;
			return IntegerHelper.isOneBit(paramState.getBytes()[0], 5) ? "Yes" : "No";
		}

		private String getDefaulted(String index) {
			MibParameter paramState = getMibParameter("LacpStatusPortDot3adAggrPartnerOperState", index);
			if (paramState == null) return null;
			return IntegerHelper.isOneBit(paramState.getBytes()[0], 6) ? "Yes" : "No";
		}

		/**
		 * Bit position 7 is the last one decoded; no getter reads past the first byte, so an empty
		 * state array would fail on the index 0 access.
		 */
		private String getExpired(String index) {
			MibParameter paramState = getMibParameter("LacpStatusPortDot3adAggrPartnerOperState", index);
			if (paramState == null) return null;
			return IntegerHelper.isOneBit(paramState.getBytes()[0], 7) ? "Yes" : "No";
		}

	}

}
