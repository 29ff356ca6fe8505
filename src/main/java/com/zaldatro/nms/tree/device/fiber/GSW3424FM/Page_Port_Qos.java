/*
 * Shows per-port, per-queue receive and transmit counters for the device in a table, plus a Clear
 * button that resets the port statistics. The table's header and data cells are laid out with a
 * single GridBagLayout whose constraints object is reused, so each add depends on the gridwidth,
 * gridheight and gridy values left by the previous steps. Rows come from the indexes of the
 * agent's queue receive table at construction time. The Clear button gets its parameters from the
 * table panel when it asks for them.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Management page for Port > QoS in GSW3424FM
 */
@SuppressWarnings("serial")
public class Page_Port_Qos extends MibConfigPagePanel {

	public Page_Port_Qos(MibConfigPanel root, AgentNode agent) {
		super(root, agent);
		init();
	}

	private void init() {
		final ConfigPanel panConfig = new ConfigPanel();
		// The anonymous button asks the table panel for the Clear parameters, so the list reflects
		// the agent's port indexes at that moment.
		final JButton btClear = new MibActionButton("Clear") {
			@Override
			public Parameter[] getActionParameters() {
				return panConfig.getActionClear();
			}
		};
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);

		// With REMAINDER, the button and the table each take a full row and stack vertically.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(btClear, gc);
		add(panConfig, gc);
	}

	@SuppressWarnings("serial")
	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel("Queuing Counters");
			JLabel labPort = new TableHeaderLabel("Port");
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			// Port spans both header rows, and each queue header spans two columns, so an Rx and a
			// Tx cell fit beneath it.
			gc.gridheight = 2;
			add(labPort, gc);
			gc.gridwidth = 2;
			gc.gridheight = 1;
			for (int i = 0; i <= 7; i++) {
				// Q7 takes the rest of the row, which ends the first header row.
				if (i == 7) {
					gc.gridwidth = GridBagConstraints.REMAINDER;
				}
				add(new TableHeaderLabel("Q" + i), gc);
			}
			gc.gridwidth = 1;
			// The second header row has sixteen cells, an Rx and Tx pair for Q0 to Q7.
			for (int i = 0; i <= 7; i++) {
				add(new TableHeaderLabel("Rx"), gc);
				if (i == 7) {
					gc.gridwidth = GridBagConstraints.REMAINDER;
				}
				add(new TableHeaderLabel("Tx"), gc);
			}

			String port = "";
			gc.gridy = 2;
			// Each index is split on dots and its first part is taken as the port; a new row
			// starts only when that part changes, so an index's queue cells join the row of the
			// last port seen. gridy starts at 2 and is raised before the first row, putting data
			// on row 3 under the two header rows.
			for (String index : agent.getMibTableIndexes(prefix + "PortStatisticsQueuesStatisticsRxPrio")) {
				String port1 = index.split("\\.")[0];
				if (!port1.equals(port)) {
					port = port1;
					gc.gridwidth = 1;
					gc.gridy++;
					gc.gridx = 0;
					// Only the last three digits are shown: an index starting with "1005" displays
					// as 5.
					add(new TableLabelTextField((Integer.parseInt(port1) % 1000) + ""), gc);
				}
				// After the port cell, RELATIVE places each Rx and Tx cell right after the
				// previous one in the same row.
				gc.gridx = GridBagConstraints.RELATIVE;
				add(new MibLabelTextFieldTrailing(prefix + "PortStatisticsQueuesStatisticsRxPrio." + index), gc);
				add(new MibLabelTextFieldTrailing(prefix + "PortStatisticsQueuesStatisticsTxPrio." + index), gc);
			}
		}

		private Parameter[] getActionClear() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			// Clearing uses the port-level statistics indexes rather than the queue indexes,
			// giving one Clear=true parameter per port; no indexes yields an empty array.
			for (String index : agent.getMibTableIndexes(prefix + "PortStatisticsRmonStatisticsRxPkts")) {
				ls.add(new Parameter(prefix + "PortControlStatisticsClearStatisticsClear." + index, "true"));
			}
			return ls.toArray(new Parameter[0]);
		}

	}

}
