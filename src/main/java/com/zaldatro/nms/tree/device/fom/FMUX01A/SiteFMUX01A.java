/*
 * Represents one side of an FMUX01A device as a tree node, with equipId 0 for the local side and 1
 * for the remote side. Every MIB key it reads is prefixed with "local" or "remote" depending on
 * the side, so the same class serves both ends. It turns the two status LED strings from the agent
 * into alarm events. It keeps six port child slots in step with the port types the agent reports.
 * It also builds the configuration panel from a title form, an LED panel and system, threshold and
 * performance tabs. checkEquipChildren indexes the array that createEquipChildren allocates.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01A;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class SiteFMUX01A extends DeviceNode {

	public SiteFMUX01A(AgentNode parentNode, int siteID) {

		super(parentNode, siteID);
	}

	@Override
	public int getSide() {
		return equipId; // 0 ==> local; 1 ==> remote
	}

	@Override
	protected void initNode() {
		super.initNode(new SiteDescriptionFMUX01A());
	}

	@Override
	protected void createEquipChildren() {
		// Only the array is allocated here, so every slot starts null; checkEquipChildren creates
		// the PortFMUX01A children and tests slots against null.
		equipChildren = new PortFMUX01A[6]; // PortFMUX01A 0-1: optical cards;
		                                    // 2-5: service cards
	}

	@Override
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() {
		Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();

		// siteName is the MIB key prefix, and location is the localized side label attached to
		// each event; both come from equipId because getSide returns it.
		String siteName = (equipId == 0) ? "local" : "remote";
		String location = (getSide() == 0) ? Language.Local : Language.Remote;
		// The values are upper-cased so the contains checks below match whatever case the agent
		// reports.
		String statusLED1 = agentNode.getMibPropertyValue(siteName + "_Status-LED-1").toUpperCase();
		String statusLED2 = agentNode.getMibPropertyValue(siteName + "_Status-LED-2").toUpperCase();

		String msg = "";
		// UNLINK on either LED produces a single event, not two.
		if (statusLED1.contains("UNLINK") || statusLED2.contains("UNLINK")) {
			msg = Language.MsgAlarm9A + ".";
			vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
		}

		// Each check is independent, so one poll can yield several events; for example "FAIL:ON
		// OPTI_R:ON" in LED 1 gives two major events.
		if (statusLED1.contains("FAIL:ON")) {
			msg = Language.AlarmMsg5_FMUX01A + ".";
			vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
		}

		if (statusLED1.contains("OPTI_R:ON")) {
			msg = Language.AlarmMsg4_FMUX01A + ".";
			vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
		}

		if (statusLED1.contains("T1_R:ON")) {
			msg = Language.AlarmMsg2_FMUX01A + ".";
			vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
		}

		if (statusLED1.contains("E1_R:ON")) {
			msg = Language.AlarmMsg3_FMUX01A + ".";
			vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
		}

		if (statusLED2.contains("MAJOR:ON")) {
			msg = Language.AlarmMsg8_FMUX01A + ".";
			vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
		}
		if (statusLED2.contains("NEAR END:ON")) {
			msg = Language.AlarmMsg6_FMUX01A + ".";
			vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
		}
		// MINOR and FAR END produce the only minor-severity events; every other match is major.
		if (statusLED2.contains("MINOR:ON")) {
			msg = Language.AlarmMsg9_FMUX01A + ".";
			vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MINOR, msg, location, this));
		}
		if (statusLED2.contains("FAR END:ON")) {
			msg = Language.AlarmMsg7_FMUX01A + ".";
			vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MINOR, msg, location, this));
		}

		// The vector is empty when no pattern matched.
		return vtAlarmEvents;
	}

	@Override
	protected boolean checkEquipChildren() {
		int siteID = getSide();
		String siteName = (siteID == 0) ? "local" : "remote";
		boolean isStructureChanged = false;
		// In brief mode the slots follow the cards the agent reports; otherwise every slot is
		// filled.
		if (ClientFrame.getPropSettingBoolean("Tree.BriefMode")) {
			// Keys combine the side with a slot name, such as "localOpti" or "remotePort 3", with
			// no separator after the side.
			HashMap<String, String> hmPortTypes = ((AgentFMUX01A) getAgentNode()).getPortTypes();
			for (int index = 0; index < equipChildren.length; index++) {
				// Slots 0 and 1 are the two optical slots, and both are decided by the single
				// "<side>Opti" entry.
				if (index < 2) {
					// Handle opti-cards
					String optiName = hmPortTypes.get(siteName + "Opti");
					// With NoCard, the local side still keeps slot 0 and drops slot 1, while the
					// remote side drops both.
					if (optiName.equalsIgnoreCase("NoCard")) {
						if (siteID == 0) {
							if (index == 0) {
								if (equipChildren[index] == null) {
									equipChildren[index] = new PortFMUX01A(this, index);
									isStructureChanged = true;
								}
							} else {
								if (equipChildren[index] != null) {
									remove(equipChildren[index]);
									isStructureChanged = true;
								}
							}
						} else {
							if (equipChildren[index] != null) {
								remove(equipChildren[index]);
								isStructureChanged = true;
							}
						}
					} else if (optiName.equalsIgnoreCase("Opti 1")) {
						if (index == 0) {
							if (equipChildren[index] == null) {
								equipChildren[index] = new PortFMUX01A(this, index);
								isStructureChanged = true;
							}
						} else {
							if (equipChildren[index] != null) {
								remove(equipChildren[index]);
								isStructureChanged = true;
							}
						}
					} else if (optiName.equalsIgnoreCase("Opti 2")) {
						if (index == 0) {
							if (equipChildren[index] != null) {
								remove(equipChildren[index]);
								isStructureChanged = true;
							}
						} else {
							if (equipChildren[index] == null) {
								equipChildren[index] = new PortFMUX01A(this, index);
								isStructureChanged = true;
							}
						}
					} else if (optiName.equalsIgnoreCase("1 + 1")) {
						if (equipChildren[index] == null) {
							equipChildren[index] = new PortFMUX01A(this, index);
							isStructureChanged = true;
						}
					}
				} else {
					// Handle service cards 2-5
					String cardName = hmPortTypes.get(siteName + "Port " + (index - 1));
					if (cardName.equalsIgnoreCase("NoCard")) {
						if (equipChildren[index] != null) {
							remove(equipChildren[index]);
							isStructureChanged = true;
						}
					} else {
						if (equipChildren[index] == null) {
							equipChildren[index] = new PortFMUX01A(this, index);
							isStructureChanged = true;
						}
					}
				}
			}
		} else {
			// Outside brief mode, missing slots are created and existing children are left in
			// place.
			for (int index = 0; index < equipChildren.length; index++) {
				if (equipChildren[index] == null) {
					equipChildren[index] = new PortFMUX01A(this, index);
					isStructureChanged = true;
				}
			}
		}
		// True when this call created or removed at least one child.
		return isStructureChanged;
	}

	public JPanel getConfigurationPanel() {
		int siteID = getSide();
		String siteName = (siteID == 0) ? "local" : "remote";

		// 设置标题
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		// Each title row is a {label, value} pair; the two arrays form two groups in the title
		// form.
		String[][] title1 = {
		        { Language.Name3, agentNode.getMibPropertyValue("Name") },
		        { Language.IP + "", agentNode.serverAgent.ipAddress } };
		vtTitleNames.add(title1);

		// The version property keys are side-specific, and their labels come from the MIB
		// property's displayedName.
		String oidFWVersion = siteName + "_Firmware51-Version";
		String oidSNMPVersion = siteName + "_SNMP-Version";
		String[][] title2 = {
		        { agentNode.getMibProperty(oidFWVersion).displayedName,
		                agentNode.getMibPropertyValue(oidFWVersion) },
		        { agentNode.getMibProperty(oidSNMPVersion).displayedName,
		                agentNode.getMibPropertyValue(oidSNMPVersion) },
		        {
		                Language.Site + "",
		                (siteID == 0 ? Language.Local + ""
		                        : Language.Remote
		                                + "") } };
		vtTitleNames.add(title2);

		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		// 生成tabpane

		// 设置system属性
		Vector<JPanel> vtPanProps = new Vector<JPanel>();

		// 当为unlink状态时，不加载后面几个标签卡
		String cardType = agentNode.getMibPropertyValue(siteName + "_Interface-Card-Type");
		// For "Unlink!" no tabs are built: vtPanProps stays empty, and the tab pane is left out of
		// panTool further down.
		if (!cardType.equalsIgnoreCase("Unlink!")) {
			// 添加系统信息标签卡
			JPanel panSystem = new JPanel(new GridLayout(0, 1, 1, 1));
			panSystem.setName(Language.System1);
			try {
				panSystem.add(agentNode.getMibProperty(siteName + "_Date").getPanel());
				panSystem.add(agentNode.getMibProperty(siteName + "_Time").getPanel());
				panSystem.add(agentNode.getMibProperty(siteName + "_System-External-Clock").getPanel());
				panSystem.add(agentNode.getMibProperty(siteName + "_Alarm-Relay").getPanel());
				panSystem.add(agentNode.getMibProperty(siteName + "_ACO").getPanel());
				panSystem.add(agentNode.getMibProperty(siteName + "_Clear-Alarm").getPanel());
				panSystem.add(agentNode.getMibProperty(siteName + "_Active").getPanel());
			} catch (Exception e) {
				// Any exception replaces the whole tab with the empty MIB page, discarding rows
				// that were already added.
				panSystem = agentNode.getEmptyMIBPage(Language.System1);
			}

			// ///////////////////////////////////////////////////////////////////
			// 添加门限
			JPanel panThreshold = new JPanel(new GridLayout(0, 1, 1, 1));
			panThreshold.setName(Language.Threshold1);
			try {
				panThreshold.add(agentNode.getMibProperty(siteName + "_CV").getPanel());
				panThreshold.add(agentNode.getMibProperty(siteName + "_ES").getPanel());
				panThreshold.add(agentNode.getMibProperty(siteName + "_SES").getPanel());
				panThreshold.add(agentNode.getMibProperty(siteName + "_UAS").getPanel());
			} catch (Exception e) {
				panThreshold = agentNode.getEmptyMIBPage(Language.Threshold1);
			}
	
			// This row is added after the try block and only for the local side, so it is appended
			// even when panThreshold is the empty fallback page.
			if (siteID == 0) {
				// 只在本地标签上显示
				panThreshold.add(agentNode.getMibProperty(siteName + "_Threshold_conf").getPanel());
			}
			// ///////////////////////////////////////////////////////////////////
			// 添加性能监视信息标签卡
			JPanel panPerformance = new JPanel(new GridLayout(0, 1, 1, 1));
			panPerformance.setName(Language.Performance);
			try {
				panPerformance.add(agentNode.getMibProperty(siteName + "_performance_Optical").getPanel());
				// The performance tab holds one optical row followed by channels A to D for each
				// of ports 1 to 4, which makes 17 rows.
				for (int portID = 1; portID <= 4; portID++) {
					panPerformance.add(agentNode.getMibProperty(siteName + "_performance_P" + portID + "-ChA")
					        .getPanel());
					panPerformance.add(agentNode.getMibProperty(siteName + "_performance_P" + portID + "-ChB")
					        .getPanel());
					panPerformance.add(agentNode.getMibProperty(siteName + "_performance_P" + portID + "-ChC")
					        .getPanel());
					panPerformance.add(agentNode.getMibProperty(siteName + "_performance_P" + portID + "-ChD")
					        .getPanel());
				}
			} catch (Exception e) {
				panPerformance = agentNode.getEmptyMIBPage(Language.Performance);
			}

			vtPanProps.add(panSystem); // 将系统属性添加到标签页
			vtPanProps.add(panThreshold);
			vtPanProps.add(panPerformance);
		}
		// 将板卡的属性添加到标签页
		JTabbedPane tabPane = new JTabbedPane();
		Iterator<JPanel> iterPanProp = vtPanProps.iterator();
		while (iterPanProp.hasNext()) {
			JPanel panProps = iterPanProp.next();
			// Placing the rows at NORTH of a BorderLayout keeps them at their preferred height
			// inside the scroll pane instead of stretching them.
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(panProps, BorderLayout.NORTH);
			// The tab title is the name set on the panel earlier.
			tabPane.add(panProps.getName(), new JScrollPane(panel));
		}

		// 选择所选择的标签卡
		if (tabIndex < tabPane.getComponentCount()) {
			tabPane.setSelectedIndex(tabIndex);
		}
		// The listener is added after the selection is restored, so restoring the selection does
		// not notify it.
		tabPane.addChangeListener(new TabPaneChangeListener());

		// /////////////////////////////设置LED面板///////////////////////////////
		JPanel panLED = new LEDPanelFMUX01A(this);

		// /////////////////////////////加边框//////////////////////
		JPanel panN = new JPanel(new BorderLayout());
		panN.add(panTitle, BorderLayout.NORTH);
		panN.add(panLED, BorderLayout.CENTER);

		JScrollPane scrPane = new JScrollPane(panN);
		Dimension size = panN.getPreferredSize();
		// Adding the horizontal scrollbar's height plus 5 pixels keeps the bar from covering the
		// LED panel when the view is narrower than its content.
		size.height += scrPane.getHorizontalScrollBar().getPreferredSize().height + 5;
		scrPane.setPreferredSize(size);

		String borderName = null;
		// The border label uses the same side choice as the location on alarm events.
		if (equipId == 0) {
			borderName = Language.Local;
		} else {
			borderName = Language.Remote;
		}

		JPanel panTool = new JPanel(new BorderLayout());
		panTool.setBorder(BorderFactory.createTitledBorder(borderName));
		panTool.add(scrPane, BorderLayout.NORTH);
		// The tab pane is added only when at least one tab exists, which leaves the title and LEDs
		// alone for an unlinked site.
		if (tabPane.getTabCount() != 0) {
			panTool.add(tabPane, BorderLayout.CENTER);
		}

		return panTool;
	}
}
