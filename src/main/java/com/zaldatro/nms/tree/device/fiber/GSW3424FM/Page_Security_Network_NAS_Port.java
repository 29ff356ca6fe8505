/*
 * Shows per-port 802.1X EAPOL and backend server counters as a grid, with a Clear button above it.
 * The inner ConfigPanel builds a two-row header, then adds one row of text fields for each index
 * the agent returns for the EAPOL received-frames column. Each field is given the property name
 * prefix + column + "." + index. The Clear button takes its parameters from
 * ConfigPanel.getActionClear, which sets the clear column to "true" for each index the agent
 * reports for that column.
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

public class Page_Security_Network_NAS_Port extends MibConfigPagePanel {

	public Page_Security_Network_NAS_Port(MibConfigPanel root, AgentNode agent) {
		super(root, agent);
		init();
	}

	private void init() {
		ConfigPanel panConfig = new ConfigPanel();
		// The anonymous subclass overrides getActionParameters so the parameters come from
		// panConfig. For that reason panConfig is created first and captured as an effectively
		// final local.
		JButton btClear = new MibActionButton("Clear") {
			@Override
			public Parameter[] getActionParameters() {
				return panConfig.getActionClear();
			}
		};

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER ends the row after each child, so the button sits above the table, and the
		// 10-pixel bottom inset separates them.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(btClear, gc);
		add(panConfig, gc);
	}

	/**
	 * Column counts must stay aligned between the header and each data row: 1 port column, 7
	 * receive, 3 transmit and 5 backend columns, 16 in all.
	 */
	private class ConfigPanel extends TablePanel {
		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel(
					"Network Access Server Port Statistics");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labEapRx = new TableHeaderLabel("EAPOL Receive");
			JLabel labEapTx = new TableHeaderLabel("EAPOL Transmit");
			JLabel labBackend = new TableHeaderLabel("Backend Server");

			JLabel labEapTotal1 = new TableHeaderLabel("Total");
			JLabel labEapResponse = new TableHeaderLabel("Response ID");
			JLabel labEapResponses = new TableHeaderLabel("Responses");
			JLabel labEapStart = new TableHeaderLabel("Start");
			JLabel labEapLogoff = new TableHeaderLabel("Logoff");
			JLabel labEapType = new TableHeaderLabel("Invalid Type");
			JLabel labEapLength = new TableHeaderLabel("Invalid Length");

			JLabel labEapTotal2 = new TableHeaderLabel("Total");
			JLabel labEapRequest = new TableHeaderLabel("Request ID");
			JLabel labEapRequests = new TableHeaderLabel("Requests");

			JLabel labBackChallenge = new TableHeaderLabel("Access Challenges");
			JLabel labBackOther = new TableHeaderLabel("Other Requests");
			JLabel labBackAuthSuccess = new TableHeaderLabel("Auth. Successes");
			JLabel labBackAuthFail = new TableHeaderLabel("Auth. Failures");
			JLabel labBackResponses = new TableHeaderLabel("Responses");

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			gc.gridwidth = 1;
			// Port spans both header rows, so the sub-labels of the second header row start in the
			// column after it.
			gc.gridheight = 2;
			add(labPort, gc);

			// A width of seven matches the seven receive sub-headers added below, and the transmit
			// width of three matches its three sub-headers.
			gc.gridwidth = 7;
			gc.gridheight = 1;
			add(labEapRx, gc);
			gc.gridwidth = 3;
			add(labEapTx, gc);
			// Backend takes the rest of the first header row, and its five sub-headers fill that
			// span on the second row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labBackend, gc);

			gc.gridwidth = 1;
			add(labEapTotal1, gc);
			add(labEapResponse, gc);
			add(labEapResponses, gc);
			add(labEapStart, gc);
			add(labEapLogoff, gc);
			add(labEapType, gc);
			add(labEapLength, gc);

			add(labEapTotal2, gc);
			add(labEapRequest, gc);
			add(labEapRequests, gc);

			add(labBackChallenge, gc);
			add(labBackOther, gc);
			add(labBackAuthSuccess, gc);
			add(labBackAuthFail, gc);
			// The last sub-header ends the second header row, so the first data row starts at
			// column zero.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labBackResponses, gc);

			// Rows are driven only by the indexes of the received-frames column, and every other
			// column is addressed with the same index. An empty array leaves a table with headers
			// only.
			String[] indexes = agent.getMibTableIndexes(prefix
					+ "NasStatisticsEapolDot1xAuthEapolFramesRx");
			// Each index becomes one row, and index "1005", for example, is shown as port 5. A
			// non-numeric index makes Integer.parseInt throw NumberFormatException, which ends
			// construction.
			for (String index : indexes) {
				// port number is the table index modulo 1000
				JTextField txtPort = new TableLabelTextField(
						Integer.parseInt(index) % 1000 + "");
				JTextField txtEapTotal1 = new MibLabelTextFieldTrailing(prefix
						+ "NasStatisticsEapolDot1xAuthEapolFramesRx." + index);
				JTextField txtEapResponse = new MibLabelTextFieldTrailing(
						prefix
								+ "NasStatisticsEapolDot1xAuthEapolRespIdFramesRx."
								+ index);
				JTextField txtEapResponses = new MibLabelTextFieldTrailing(
						prefix
								+ "NasStatisticsEapolDot1xAuthEapolRespFramesRx."
								+ index);
				JTextField txtEapStart = new MibLabelTextFieldTrailing(prefix
						+ "NasStatisticsEapolDot1xAuthEapolStartFramesRx."
						+ index);
				JTextField txtEapLogoff = new MibLabelTextFieldTrailing(
						prefix
								+ "NasStatisticsEapolDot1xAuthEapolLogoffFramesRx."
								+ index);
				JTextField txtEapType = new MibLabelTextFieldTrailing(
						prefix
								+ "NasStatisticsEapolDot1xAuthInvalidEapolFramesRx."
								+ index);
				JTextField txtEapLength = new MibLabelTextFieldTrailing(
						prefix
								+ "NasStatisticsEapolDot1xAuthEapLengthErrorFramesRx."
								+ index);
				JTextField txtEapTotal2 = new MibLabelTextFieldTrailing(prefix
						+ "NasStatisticsEapolDot1xAuthEapolFramesTx." + index);
				JTextField txtEapRequest = new MibLabelTextFieldTrailing(
						prefix
								+ "NasStatisticsEapolDot1xAuthEapolReqIdFramesTx."
								+ index);
				JTextField txtEapRequests = new MibLabelTextFieldTrailing(
						prefix
								+ "NasStatisticsEapolDot1xAuthEapolReqFramesTx."
								+ index);
				// The backend Responses field is created before the other backend fields but added
				// last, which matches the header, where Responses is the final column.
				JTextField txtBackResponse = new MibLabelTextFieldTrailing(
						prefix + "NasStatisticsRadiusBackendResponses." + index);
				JTextField txtBackChallenge = new MibLabelTextFieldTrailing(
						prefix
								+ "NasStatisticsRadiusBackendAccessChallenges."
								+ index);
				JTextField txtBackOther = new MibLabelTextFieldTrailing(
						prefix
								+ "NasStatisticsRadiusBackendOtherRequestsToSupplicant."
								+ index);
				JTextField txtBackAuthSuccess = new MibLabelTextFieldTrailing(
						prefix + "NasStatisticsRadiusBackendAuthSuccesses."
								+ index);
				JTextField txtBackAuthFail = new MibLabelTextFieldTrailing(
						prefix + "NasStatisticsRadiusBackendAuthFails." + index);

				gc.gridwidth = 1;
				add(txtPort, gc);
				add(txtEapTotal1, gc);
				add(txtEapResponse, gc);
				add(txtEapResponses, gc);
				add(txtEapStart, gc);
				add(txtEapLogoff, gc);
				add(txtEapType, gc);
				add(txtEapLength, gc);
				add(txtEapTotal2, gc);
				add(txtEapRequest, gc);
				add(txtEapRequests, gc);
				add(txtBackChallenge, gc);
				add(txtBackOther, gc);
				add(txtBackAuthSuccess, gc);
				add(txtBackAuthFail, gc);
				// REMAINDER on the sixteenth field closes the row, so the next index starts a new
				// line.
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtBackResponse, gc);
			}
		}

		/**
		 * Indexes of the clear column are fetched each time this runs, so they follow the agent at
		 * call time, not the rows shown. It builds one Parameter per index with value "true" and
		 * returns an empty array when no index is reported.
		 */
		private Parameter[] getActionClear() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			String[] indexes = agent.getMibTableIndexes(prefix
					+ "NasControlStatisticsClearClear");
			for (String index : indexes) {
				ls.add(new Parameter(prefix
						+ "NasControlStatisticsClearClear." + index, "true"));
			}
			return ls.toArray(new Parameter[0]);
		}
	}
}
