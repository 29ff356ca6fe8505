/*
 * Shows per-port traffic statistics in a table with packets, bytes, errors and drops each split
 * into received and transmitted, plus filtered received frames. A Clear button above the table
 * asks the agent to reset the statistics of every listed port. The header occupies two rows built
 * with one reused GridBagConstraints, and the data rows follow in the order of the agent's RMON
 * receive packet table indexes. The cell order in each data row must match the order of the second
 * header row.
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
import javax.swing.JTextField;

/**
 * Management page for Port > Traffics in GSW3424FM
 */
@SuppressWarnings("serial")
public class Page_Port_Traffics extends MibConfigPagePanel {

	public Page_Port_Traffics(MibConfigPanel root, AgentNode agent) {
		super(root, agent);
		init();
	}

	private void init() {
		final ConfigPanel panConfig = new ConfigPanel();
		// The button builds its parameters on request from the table panel, so they follow the
		// port indexes the agent reports at that time.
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

		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(btClear, gc);
		add(panConfig, gc);
	}

	@SuppressWarnings("serial")
	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel("Port Statistics");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labPackets = new TableHeaderLabel("Packets");
			JLabel labBytes = new TableHeaderLabel("Bytes");
			JLabel labErrors = new TableHeaderLabel("Errors");
			JLabel labDrops = new TableHeaderLabel("Drops");
			JLabel labFiltered = new TableHeaderLabel("Filtered");
			JLabel labPacketsRx = new TableHeaderLabel("Received");
			JLabel labPacketsTx = new TableHeaderLabel("Transmitted");
			JLabel labBytesRx = new TableHeaderLabel("Received");
			JLabel labBytesTx = new TableHeaderLabel("Transmitted");
			JLabel labErrorsRx = new TableHeaderLabel("Received");
			JLabel labErrorsTx = new TableHeaderLabel("Transmitted");
			JLabel labDropsRx = new TableHeaderLabel("Received");
			JLabel labDropsTx = new TableHeaderLabel("Transmitted");
			JLabel labFilteredRx = new TableHeaderLabel("Received");
			// All nine Received and Transmitted sub-headers are given a preferred width of 100,
			// which sets the minimum width of every counter column.
			setPrefferedWidth(labPacketsRx, 100);
			setPrefferedWidth(labPacketsTx, 100);
			setPrefferedWidth(labBytesRx, 100);
			setPrefferedWidth(labBytesTx, 100);
			setPrefferedWidth(labErrorsRx, 100);
			setPrefferedWidth(labErrorsTx, 100);
			setPrefferedWidth(labDropsRx, 100);
			setPrefferedWidth(labDropsTx, 100);
			setPrefferedWidth(labFilteredRx, 100);
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			// Port spans both header rows so the sub-header row starts one column to its right.
			gc.gridheight = 2;
			add(labPort, gc);
			// Each category header spans two columns to sit over its Received and Transmitted
			// pair.
			gc.gridwidth = 2;
			gc.gridheight = 1;
			add(labPackets, gc);
			add(labBytes, gc);
			add(labErrors, gc);
			add(labDrops, gc);
			// Filtered has only a Received sub-column, yet REMAINDER lets it close the first
			// header row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labFiltered, gc);
			// The second header row holds nine cells, ending with Filtered Received, which closes
			// the row.
			gc.gridwidth = 1;
			add(labPacketsRx, gc);
			add(labPacketsTx, gc);
			add(labBytesRx, gc);
			add(labBytesTx, gc);
			add(labErrorsRx, gc);
			add(labErrorsTx, gc);
			add(labDropsRx, gc);
			add(labDropsTx, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labFilteredRx, gc);

			// One row per index, with ten cells: the port number followed by nine counters in
			// header order.
			for (String index : agent.getMibTableIndexes(prefix + "PortStatisticsRmonStatisticsRxPkts")) {
				// The displayed port is the index modulo 1000, for example 1003 becomes 3.
				JTextField txtPort = new TableLabelTextField((Integer.parseInt(index) % 1000) + "");
				JTextField txtRxPackets = new MibLabelTextFieldTrailing(prefix + "PortStatisticsRmonStatisticsRxPkts." + index);
				JTextField txtTxPackets = new MibLabelTextFieldTrailing(prefix + "PortStatisticsRmonStatisticsTxPkts." + index);
				// Byte, error and drop counts come from interface-group statistics, while packet
				// counts come from RMON statistics.
				JTextField txtRxBytes = new MibLabelTextFieldTrailing(prefix + "PortStatisticsIfGroupStatisticsRxOctets." + index);
				JTextField txtTxBytes = new MibLabelTextFieldTrailing(prefix + "PortStatisticsIfGroupStatisticsTxOctets." + index);
				JTextField txtRxErrors = new MibLabelTextFieldTrailing(prefix + "PortStatisticsIfGroupStatisticsRxErrors." + index);
				JTextField txtTxErrors = new MibLabelTextFieldTrailing(prefix + "PortStatisticsIfGroupStatisticsTxErrorPkts." + index);
				JTextField txtRxDrops = new MibLabelTextFieldTrailing(prefix + "PortStatisticsIfGroupStatisticsRxDiscards." + index);
				JTextField txtTxDrops = new MibLabelTextFieldTrailing(prefix + "PortStatisticsIfGroupStatisticsTxDiscardPkts." + index);
				// Filtered counts are bridge receive discards.
				JTextField txtRxFilter = new MibLabelTextFieldTrailing(prefix + "PortStatisticsBridgeStatisticsRxBridgeDiscard." + index);

				gc.gridwidth = 1;
				add(txtPort, gc);
				add(txtRxPackets, gc);
				add(txtTxPackets, gc);
				add(txtRxBytes, gc);
				add(txtTxBytes, gc);
				add(txtRxErrors, gc);
				add(txtTxErrors, gc);
				add(txtRxDrops, gc);
				add(txtTxDrops, gc);
				// The last counter ends the row so each port occupies exactly one line.
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtRxFilter, gc);
			}
		}

		/**
		 * Builds one Clear=true parameter per index of the same table that drives the rows, so
		 * exactly the listed ports are cleared; an empty index list returns an empty array.
		 */
		private Parameter[] getActionClear() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			for (String index : agent.getMibTableIndexes(prefix + "PortStatisticsRmonStatisticsRxPkts")) {
				ls.add(new Parameter(prefix + "PortControlStatisticsClearStatisticsClear." + index, "true"));
			}
			return ls.toArray(new Parameter[0]);
		}

	}

}
