/*
 * Builds a page of per-port 802.1X EAPOL and RADIUS backend counters, with a Clear button above
 * the table. The constructor registers sixteen MIB objects for each port through addMibParameters.
 * Each object is keyed by an index made of "1000" plus the three-digit port number. The inner
 * ConfigPanel then reads the registered indexes back with getMibParamIndexes and builds one table
 * row per index, one cell per counter. The button's action comes from the same ConfigPanel, so
 * registration has to happen before the panel and the button are created.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class Page_NAS_Port extends MibConfigPagePanel2 {

	/**
	 * ports is a count, and the loop runs from 1 to ports inclusive, so a value of zero or less
	 * registers no objects for any port.
	 */
	public Page_NAS_Port(int device, int ports, String name) {

		super(device, name);

		// 初始化MIB请求
		ArrayList<String> ls = new ArrayList<String>();
		// Each suffix is "1000" followed by the port zero-padded to three digits. For example, i =
		// 7 gives "1000007" and i = 12 gives "1000012". ConfigPanel later recovers the port from
		// this index.
		for (int i = 1; i <= ports; i++) {
			ls.add("NasStatisticsEapolDot1xAuthEapolFramesRx."
					+ String.format("1000%03d", i));
			ls.add("NasStatisticsEapolDot1xAuthEapolRespIdFramesRx."
					+ String.format("1000%03d", i));
			ls.add("NasStatisticsEapolDot1xAuthEapolRespFramesRx."
					+ String.format("1000%03d", i));
			ls.add("NasStatisticsEapolDot1xAuthEapolStartFramesRx."
					+ String.format("1000%03d", i));
			ls.add("NasStatisticsEapolDot1xAuthEapolLogoffFramesRx."
					+ String.format("1000%03d", i));
			ls.add("NasStatisticsEapolDot1xAuthInvalidEapolFramesRx."
					+ String.format("1000%03d", i));
			ls.add("NasStatisticsEapolDot1xAuthEapLengthErrorFramesRx."
					+ String.format("1000%03d", i));
			ls.add("NasStatisticsEapolDot1xAuthEapolFramesTx."
					+ String.format("1000%03d", i));
			ls.add("NasStatisticsEapolDot1xAuthEapolReqIdFramesTx."
					+ String.format("1000%03d", i));
			ls.add("NasStatisticsEapolDot1xAuthEapolReqFramesTx."
					+ String.format("1000%03d", i));
			ls.add("NasStatisticsRadiusBackendResponses."
					+ String.format("1000%03d", i));
			ls.add("NasStatisticsRadiusBackendAccessChallenges."
					+ String.format("1000%03d", i));
			ls.add("NasStatisticsRadiusBackendOtherRequestsToSupplicant."
					+ String.format("1000%03d", i));
			ls.add("NasStatisticsRadiusBackendAuthSuccesses."
					+ String.format("1000%03d", i));
			ls.add("NasStatisticsRadiusBackendAuthFails."
					+ String.format("1000%03d", i));
			// The clear object is registered with the counters so that getActionClear can later
			// find one index per port for it.
			ls.add("NasControlStatisticsClearClear."
					+ String.format("1000%03d", i));
		}
		// ConfigPanel takes its rows and the Clear targets from the indexes registered here, so
		// this call must come before the panel is built.
		addMibParameters(ls.toArray(new String[0]));

		ConfigPanel panConfig = new ConfigPanel();
		// getActionClear runs once, here, during construction, and the button is handed the
		// resulting array of Parameters.
		JButton btClear = new MibButton(panConfig.getActionClear(), "Clear");

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();

		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER ends the row after each component, which stacks the button above the table
		// with a 10-pixel gap below each.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(btClear, gc);
		add(panConfig, gc);
	}

	/**
	 * Lays out a two-level header and one row per port, with every counter cell bound to a MIB
	 * object name and an index.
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

			// Port spans both header rows, so the sub-header row that follows starts in the second
			// column.
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labPort, gc);
			// Group widths of 7, 3 and the remaining columns must match the 7 receive, 3 transmit
			// and 5 backend sub-headers added below, or the columns drift.
			gc.gridwidth = 7;
			gc.gridheight = 1;
			add(labEapRx, gc);
			gc.gridwidth = 3;
			add(labEapTx, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labBackend, gc);

			// gridheight stays 1 from above, so each sub-header takes a single cell, and REMAINDER
			// on the last one closes the header.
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
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labBackResponses, gc);

			// Rows follow the indexes of the receive-total object, so a port appears only if that
			// object was registered for it.
			for (String index : getMibParamIndexes("NasStatisticsEapolDot1xAuthEapolFramesRx")) {

				// The remainder after dividing by 1000 gives back the port. For example, "1000005"
				// gives 5, which is shown as "5 (SFP)", and "1000003" is shown as "3".
				int port2 = Integer.parseInt(index) % 1000;
				JTextField txtPort = new TableLabelTextField(port2
						+ ((port2 == 5 || port2 == 6) ? " (SFP)" : ""));
				JTextField txtEapTotal1 = new MibLabelTextFieldTrailing(
						"NasStatisticsEapolDot1xAuthEapolFramesRx", index);
				JTextField txtEapResponse = new MibLabelTextFieldTrailing(
						"NasStatisticsEapolDot1xAuthEapolRespIdFramesRx",
						index);
				JTextField txtEapResponses = new MibLabelTextFieldTrailing(
						"NasStatisticsEapolDot1xAuthEapolRespFramesRx", index);
				JTextField txtEapStart = new MibLabelTextFieldTrailing(
						"NasStatisticsEapolDot1xAuthEapolStartFramesRx", index);
				JTextField txtEapLogoff = new MibLabelTextFieldTrailing(
						"NasStatisticsEapolDot1xAuthEapolLogoffFramesRx",
						index);
				JTextField txtEapType = new MibLabelTextFieldTrailing(
						"NasStatisticsEapolDot1xAuthInvalidEapolFramesRx",
						index);
				JTextField txtEapLength = new MibLabelTextFieldTrailing(
						"NasStatisticsEapolDot1xAuthEapLengthErrorFramesRx",
						index);
				JTextField txtEapTotal2 = new MibLabelTextFieldTrailing(
						"NasStatisticsEapolDot1xAuthEapolFramesTx", index);
				JTextField txtEapRequest = new MibLabelTextFieldTrailing(
						"NasStatisticsEapolDot1xAuthEapolReqIdFramesTx",
						index);
				JTextField txtEapRequests = new MibLabelTextFieldTrailing(
						"NasStatisticsEapolDot1xAuthEapolReqFramesTx", index);

				// The backend Responses field is created first but added last, matching the
				// header, where Responses is the final column.
				JTextField txtBackResponse = new MibLabelTextFieldTrailing(
						"NasStatisticsRadiusBackendResponses", index);
				JTextField txtBackChallenge = new MibLabelTextFieldTrailing(
						"NasStatisticsRadiusBackendAccessChallenges", index);
				JTextField txtBackOther = new MibLabelTextFieldTrailing(
						"NasStatisticsRadiusBackendOtherRequestsToSupplicant",
						index);
				JTextField txtBackAuthSuccess = new MibLabelTextFieldTrailing(
						"NasStatisticsRadiusBackendAuthSuccesses", index);
				JTextField txtBackAuthFail = new MibLabelTextFieldTrailing(
						"NasStatisticsRadiusBackendAuthFails", index);

				// The width has to be reset for every row because the previous row ended with
				// REMAINDER.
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
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtBackResponse, gc);
			}
		}

		/**
		 * Builds one Parameter with value "1" for every registered index of the clear object, and
		 * returns an empty array when there are none.
		 */
		private Parameter[] getActionClear() {

			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			for (String index : getMibParamIndexes("NasControlStatisticsClearClear")) {
				ls.add(new Parameter("NasControlStatisticsClearClear", index,
						"1"));
			}
			return ls.toArray(new Parameter[0]);
		}
	}
}
