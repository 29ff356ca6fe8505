package com.zaldatro.nms.tree.device.fiber.GSW3208M2;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

public class AgentGSW3208M2 extends AgentNode {
	private String prefix;
	
	private class qosTxShapingJButton extends JButton {
		private int portNum;

		public qosTxShapingJButton(int port) {
			portNum = port; // Port Number
			String txt = (port == 0) ? Language.Overview : getPortRowName(port);
			setText("<html><a href>" + txt + "</a></html>");
			setCursor(new Cursor(Cursor.HAND_CURSOR));
			addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// set property panel display mib node
					setQoSShapingTxPort(portNum);
					ClientFrame.getNetworkPanel().showToolView();
				}
			});
		}
	}

	private class qosTxRemarkJButton extends JButton {
		private int portNum;

		public qosTxRemarkJButton(int port) {
			portNum = port; // Port Number
			String txt = (port == 0) ? Language.Overview : getPortRowName(port);
			setText("<html><a href>" + txt + "</a></html>");
			setCursor(new Cursor(Cursor.HAND_CURSOR));
			addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// set property panel display mib node
					setQoSRemarkTxPort(portNum);
					ClientFrame.getNetworkPanel().showToolView();
				}
			});
		}
	}

	private void getPropPanelQoS_Egress_SchedulerShaper(JPanel panTable,
			MibConfigPanel panel, int txPort) {
		String suffix = ".0"; // 网段号
		MibProperty propQ1, propQ2, propQ, propP1, propP2;

		// Queue Shaper
		Vector<String> rowNameQShap = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataQShap = new Vector<Vector<MibPropertyForm>>();
		for (int i = txPort; i <= txPort; i++) {
			for (int j = 0; j <= 7; j++) {
				suffix = "." + txPort + "." + j;
				rowNameQShap.add("Q" + j);
				Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();

				// 最后跟着网段号
				propQ1 = agentNode.getMibProperty(prefix
						+ "QosTxPortQueueShaperEnabled" + suffix);
				propQ1.displayedName = Language.Enable;
				vtRowData2.add(propQ1.getMibCheckBox());

				propQ2 = agentNode.getMibProperty(prefix
						+ "QosTxPortQueueShaperRate" + suffix);
				propQ2.displayedName = Language.Rate + " (kbps)";
				vtRowData2.add(propQ2.getMibColumn());

				vtRowData2.add(agentNode.getMibProperty(prefix
						+ "QosTxPortQueueShaperExcess" + suffix,
						Language.ExcessiveBandwidth).getMibCheckBox());
				vtDataQShap.add(vtRowData2);
			}
		}

		// Queue Sheduler
		Vector<String> rowNameQSheduler = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataQScheduler = new Vector<Vector<MibPropertyForm>>();
		for (int i = txPort; i <= txPort; i++) {
			for (int j = 0; j <= 5; j++) {
				suffix = "." + txPort + "." + j;
				rowNameQSheduler.add("Q" + j);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

				// 最后跟着网段号
				vtRowData.add(agentNode.getMibProperty(prefix
						+ "QosTxPortQueueWeight" + suffix, Language.Weight)
						.getMibColumn());

				propQ = agentNode.getMibProperty(prefix
						+ "QosTxPortQueuePercent" + suffix);
				propQ.displayedName = Language.Percent + "(%)";
				vtRowData.add(propQ.getMibColumn());
				vtDataQScheduler.add(vtRowData);
			}
		}

		// Port Shaper
		Vector<String> rowNamePShaper = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataPShaper = new Vector<Vector<MibPropertyForm>>();
		for (int i = txPort; i <= txPort; i++) {
			suffix = "." + txPort;
			rowNamePShaper.add("S");

			Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
			// 最后跟着网段号
			propP1 = agentNode.getMibProperty(prefix + "QosTxPortShaperEnabled"
					+ suffix);
			propP1.displayedName = Language.Enable;
			vtRowData2.add(propP1.getMibCheckBox());

			propP2 = agentNode.getMibProperty(prefix + "QosTxPortShaperRate"
					+ suffix);
			propP2.displayedName = Language.Rate + " (kbps)";
			vtRowData2.add(propP2.getMibColumn());
			vtDataPShaper.add(vtRowData2);
		}

		JPanel panConfig = panel.getMibVerticalPanel();
		panConfig.setLayout(new GridBagLayout());
		GridBagConstraints cs2 = new GridBagConstraints(); // 约束变量
		cs2.anchor = GridBagConstraints.NORTH;
		cs2.fill = GridBagConstraints.NONE;

		// Queue Shaper
		panConfig.add(panel.getMibHorizonTable(0, null, Language.QueueShaper,
				rowNameQShap, null, vtDataQShap), cs2);

		// Queue Scheduler
		suffix = "." + txPort;
		if (agentNode.isMibPropertyInCondition(prefix
				+ "QosTxPortSchedulerMode" + suffix, "weighted")) {
			panConfig.add(panel.getMibHorizonTable(0, null,
					Language.QueueScheduler, rowNameQSheduler, null,
					vtDataQScheduler), cs2);
		}
		// Port Shaper
		cs2.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panel.getMibHorizonTable(0, null, Language.PortShaper,
				rowNamePShaper, null, vtDataPShaper), cs2);

		panTable.setLayout(new GridBagLayout());
		GridBagConstraints cs3 = getMibPanelCst_Leaf();
		suffix = "." + txPort;
		cs3.gridwidth = GridBagConstraints.REMAINDER;
		panTable.add(agentNode.getMibProperty(prefix
				+ "QosTxPortSchedulerMode" + suffix, Language.SchedulerMode)
				.getMibItem(false), cs3);
		cs3.gridwidth = GridBagConstraints.REMAINDER;
		panTable.add(Box.createVerticalStrut(5), cs3);
		cs3.gridwidth = GridBagConstraints.REMAINDER;
		panTable.add(panConfig, cs3);
	}

	/** 出端口整形 */
	private void getPropPanelQoS_Egress_Shap(JPanel panPage, MibConfigPanel panel) {
		MibProperty propQ, propP;
		JPanel panTable;
		String suffix = ".0"; // 网段号
		int txPort = getQoSShapingTxPort(); // Tx Port Number
		if (txPort == 0) {
			// QoSShaping Overview
			int portNum = getInterfaceNum();
			Vector<JButton> vtNameJButton = new Vector<JButton>();
			Vector<String> rowNameList = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
			for (int i = 1; i <= portNum; i++) {
				suffix = "." + i;
				vtNameJButton.add(new qosTxShapingJButton(i));
				rowNameList.add(getPortRowName(i));
				Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
				for (int j = 0; j <= 7; j++) {
					suffix = "." + i + "." + j;
					if (agentNode
							.isMibPropertyInCondition(prefix
									+ "QosTxPortQueueShaperEnabled" + suffix,
									"true")) {
						propQ = agentNode.getMibProperty(prefix
								+ "QosTxPortQueueShaperRate" + suffix);
						vtRowData2.add(propQ.getMibColumn());
					} else {
						propQ = agentNode.getMibProperty(prefix
								+ "QosTxPortQueueShaperEnabled" + suffix);
						vtRowData2.add(propQ.getMibCheckBox());
					}
					propQ.displayedName = "Q" + j;
				}
				suffix = "." + i;
				if (agentNode.isMibPropertyInCondition(prefix
						+ "QosTxPortShaperEnabled" + suffix, "true")) {
					propP = agentNode.getMibProperty(prefix
							+ "QosTxPortShaperRate" + suffix);
					vtRowData2.add(propP.getMibColumn());
				} else {
					propP = agentNode.getMibProperty(prefix
							+ "QosTxPortShaperEnabled" + suffix);
					vtRowData2.add(propP.getMibCheckBox());
				}
				propP.displayedName = Language.Port2;
				vtDataList.add(vtRowData2);
			}

			String[] nameMrg = { Language.Shaper };
			int[][] numMrg = { { 0, 9, 0 } };
			panTable = panel.getMibVerticalPanel();
			panTable.add(panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg,
					true, 0, Language.Port2, null, rowNameList, vtNameJButton,
					vtDataList));
		} else {
			// Queue and Port Shaper
			panTable = panel.getMibVerticalPanel(getPortRowName(txPort) + " "
					+ Language.SchedulerAndShaper);
			getPropPanelQoS_Egress_SchedulerShaper(panTable, panel, txPort);
		}

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		if (txPort == 0) {
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);
		} else {
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new qosTxShapingJButton(0), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(15), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(15), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new qosTxShapingJButton(0), cs);
		}
	}

	/** 出端口 Tag重标记 */
	private void getPropPanelQoS_Egress_Remark(JPanel panPage,
			MibConfigPanel panel) {
		MibProperty propQ;
		JPanel panTable;
		String suffix = ".0"; // 网段号
		int txPort = getQoSRemarkTxPort(); // Tx Port Number
		if (txPort == 0) {
			int portNum = getInterfaceNum();
			Vector<JButton> vtNameJButton = new Vector<JButton>();
			Vector<String> rowNameList = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
			for (int i = 1; i <= portNum; i++) {
				suffix = "." + i;
				vtNameJButton.add(new qosTxRemarkJButton(i));
				rowNameList.add(getPortRowName(i));
				Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
				propQ = agentNode.getMibProperty(prefix
						+ "QosTxPortTagRemarkingMode" + suffix, Language.Mode);
				vtRowData2.add(propQ.getMibColumn());
				vtDataList.add(vtRowData2);
			}
			panTable = panel.getMibVerticalPanel();
			panTable.add(panel.getMibHorizonTable(0, Language.Port2, null,
					rowNameList, vtNameJButton, vtDataList));
		} else {
			panTable = panel.getMibVerticalPanel(getPortRowName(txPort) + " "
					+ Language.TagRemarking);

			Vector<String> rowNameDefault = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataDefault = new Vector<Vector<MibPropertyForm>>();
			for (int i = txPort; i <= txPort; i++) {
				suffix = "." + txPort;
				rowNameDefault.add("" + i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(prefix
						+ "QosTxPortDefaultPcpRemarking" + suffix,
						Language.Default + " PCP").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix
						+ "QosTxPortDefaultDeiRemarking" + suffix,
						Language.Default + " DEI").getMibColumn());
				vtDataDefault.add(vtRowData);
			}
			Vector<String> rowNameMap = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataMap = new Vector<Vector<MibPropertyForm>>();
			for (int i = txPort; i <= txPort; i++) {
				for (int j = 0; j <= 7; j++) {
					for (int k = 0; k <= 1; k++) {
						suffix = "." + txPort + "." + j + "." + k;
						rowNameMap.add(getPortRowName(i));
						Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
						vtRowData2.add(agentNode.getMibProperty(prefix
								+ "QosTxPortMappingOfQosClass" + suffix, "QoS "
								+ Language.Class).getMibColumn());
						vtRowData2.add(agentNode.getMibProperty(prefix
								+ "QosTxPortMappingOfDpLevel" + suffix, "DP "
								+ Language.Level).getMibColumn());
						vtRowData2.add(agentNode.getMibProperty(prefix
								+ "QosTxPortMappingToPCP" + suffix, "PCP")
								.getMibColumn());
						vtRowData2.add(agentNode.getMibProperty(prefix
								+ "QosTxPortMappingToDEI" + suffix, "DEI")
								.getMibColumn());
						vtDataMap.add(vtRowData2);
					}
				}
			}

			// Tag Remarking
			panTable.setLayout(new GridBagLayout());
			GridBagConstraints cs = new GridBagConstraints(); // 约束变量
			cs.anchor = GridBagConstraints.WEST;
			cs.fill = GridBagConstraints.NONE;

			suffix = "." + txPort;
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panTable.add(agentNode.getMibProperty(prefix
					+ "QosTxPortTagRemarkingMode" + suffix,
					Language.TagClassification).getMibItem(), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panTable.add(Box.createVerticalStrut(5), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			if (agentNode.isMibPropertyInCondition(prefix
					+ "QosTxPortTagRemarkingMode" + suffix, "default")) {
				panTable.add(panel.getMibHorizonTable(false, 0, null, "PCP/DEI "
						+ Language.Configuration, rowNameDefault, null,
						vtDataDefault), cs);
			} else if (agentNode.isMibPropertyInCondition(prefix
					+ "QosTxPortTagRemarkingMode" + suffix, "mapped")) {
				panTable.add(panel.getMibHorizonTable(false, 0, null,
						Language.QoSClassDPLevel_PCP_DEI_Mapping, rowNameMap,
						null, vtDataMap), cs);
			}
		}

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		if (txPort == 0) {
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);
		} else {
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new qosTxRemarkJButton(0), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new qosTxRemarkJButton(0), cs);
		}
	}

	/**
	 * DSCP 属性
	 */
	private void getPropPanelQoS_DSCP(JPanel panPort, MibConfigPanel panel) {
		String[] options = { Language.Port2 + " DSCP", Language.DSCPbasedQoS,
				"DSCP " + Language.Translation, "DSCP " + Language.Classification };
		int tab3rdIndex = getTabIndex(panPort.getName()); // 根据不同的标题显示不同

		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panPort.getName(), options,
				tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage2 = null;
		switch (tab3rdIndex) {
		case 0: // 端口设置
			panPage2 = panel.getMibVerticalPanel(panOption.getName(),
					options[tab3rdIndex]);
			getPropPanelQoS_DSCP_Port(panPage2, panel);
			break;
		case 1: // 基于DSCP的QoS
			panPage2 = panel.getMibVerticalPanel(panOption.getName(),
					options[tab3rdIndex]);
			getPropPanelQoS_DSCP_QoS(panPage2, panel);
			break;
		case 2: // DSCP转换
			panPage2 = panel.getMibVerticalPanel(panOption.getName(),
					options[tab3rdIndex]);
			getPropPanelQoS_DSCP_Trans(panPage2, panel);
			break;
		case 3: // DSCPbased分类
			panPage2 = panel.getMibVerticalPanel(panOption.getName(),
					options[tab3rdIndex]);
			getPropPanelQoS_DSCP_Classify(panPage2, panel);
			break;
		}

		panPort.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panPort.add(panOption, consts);
		if (panPage2 != null) {
			panPage2.setBorder(null); // 实现无边框
			panPort.add(panPage2, consts);
		}
	}

	/** port属性 */
	private void getPropPanelQoS_DSCP_Port(JPanel panPage, MibConfigPanel panel) {
		MibProperty propQ;
		JPanel panTable;
		String suffix = ".0"; // 网段号
		int portNum = getInterfaceNum();
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= portNum; i++) {
			suffix = "." + i;
			rowNameList.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();

			propQ = agentNode.getMibProperty(prefix
					+ "QosPortDscpRxTranlateEnabled" + suffix,
					Language.Translation);
			vtRowData2.add(propQ.getMibCheckBox());

			propQ = agentNode.getMibProperty(prefix
					+ "QosPortDscpRxClassifyMode" + suffix, Language.Classify);
			vtRowData2.add(propQ.getMibColumn());

			propQ = agentNode.getMibProperty(prefix
					+ "QosPortDscpTxRewriteMode" + suffix,
					Language.EgressRewrite);
			vtRowData2.add(propQ.getMibColumn());
			vtDataList.add(vtRowData2);
		}

		String[] nameMrg = { Language.Ingress };
		int[][] numMrg = { { 0, 2, 1 } };
		panTable = panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg,
				true, 0, Language.Port2, null, rowNameList, null,
				vtDataList);

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}

}
