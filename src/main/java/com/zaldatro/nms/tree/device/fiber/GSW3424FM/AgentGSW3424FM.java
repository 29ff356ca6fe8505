/*
 * Builds the management views for one model of fiber switch in the device tree. The configuration
 * view stacks three parts: a title block (model name, the first non-empty link MAC address and the
 * firmware version), a tabbed pane of MIB configuration panels, and a row of save/default/reboot
 * buttons. Of the twelve tabs, only the one at the inherited `tabIndex` gets content, and that
 * tab's content can be picked through one or two option bars. The selected entries of those option
 * bars come from `getTabIndex`. The alarm views are the shared device-level active and history
 * panels.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.client.alarm.AlarmHistory_Device;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_GSW3424FM;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * Agent node that serves this switch model as a single device, with no child equipment nodes of
 * its own.
 */
public class AgentGSW3424FM extends AgentNode {
	public AgentGSW3424FM(NMSAgentImpl serverAgent) {
		super(serverAgent);
	}

	@Override
	protected void createEquipChildren() {
	}

	@Override
	protected boolean checkEquipChildren() {
		return false;
	}

	@Override
	public DeviceNode getEquipByLocation(String location) {
		String id = new StringBuilder().append(serverAgent.dbId).toString();
		return this.getEquipment(id);
	}

	@Override
	public JPanel getConfigurationPanel() {
		// The prefix is read before the connection check. A disconnected agent yields null, so
		// callers must handle a null panel.
		String prefix = this.getMibOidPrefix();
		if (!this.isConnected())
			return null;

		// `mac` stays "" when no interface reports an address, and in that case all 4095 indexes
		// are queried.
		String mac = "";
		// Walks interface indexes upward and keeps the first non-empty MAC. If index 1 is empty
		// and index 2 has a value, the value of index 2 is shown and the scan stops there.
		for (int i = 1; i <= 4095; i++) {
			String value = getMibPropertyValue(prefix + "IpStatusInterfacesLinkMacAddress." + i);
			if (value.length() != 0) {
				mac = value;
				break;
			}
		}
		// The cast requires the server agent to be the model-specific EMS agent. A null firmware
		// version is shown as an empty cell below.
		String fw = ((EmsAgent_GSW3424FM) this.serverAgent).getMibFwVersion(this);

		// Each inner array is a label/value row of the title block.
		String[][] title = { { Language.Model, NMSAgentImpl.getDeviceTypeName(this.serverAgent.deviceType) },
				{ Language.MACAddress, mac }, { Language.FWVersion, fw == null ? "" : fw } };
		Vector<String[][]> vtTitles = new Vector<String[][]>();
		vtTitles.add(title);
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitles);

		JTabbedPane tabPane = new JTabbedPane();
		// Every tab is added, but only the one at `tabIndex` was filled by `getPropertyPanels`;
		// the rest are empty shells.
		for (MibConfigPanel panel : this.getPropertyPanels()) {
			panel.checkMenuListDepth();
			tabPane.add(panel.getName(), new JScrollPane(panel));
		}
		// The listener is registered before the saved index is restored. Selecting a nonzero index
		// below therefore also fires a change event to it.
		tabPane.addChangeListener(new TabPaneChangeListener());
		MibFunctionPanel panFunction = this.getFunctionPanel();
		// The function panel is handed the tab pane it sits under.
		panFunction.setTabPane(tabPane);
		// Guards against a remembered index beyond the tab count, which `setSelectedIndex` would
		// reject with an exception.
		if (this.tabIndex < tabPane.getComponentCount()) {
			tabPane.setSelectedIndex(this.tabIndex);
		}

		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0D;
		// A gridwidth of 0 is `GridBagConstraints.REMAINDER`, so title, tabs and buttons each take
		// a full row.
		gc.gridwidth = 0;
		panel.add(panTitle, gc);
		// Only the tab pane gets vertical weight, so it absorbs extra height. The 5-pixel top
		// inset set here also applies to the function panel added after it.
		gc.weighty = 1.0D;
		gc.insets = new Insets(5, 0, 0, 0);
		panel.add(tabPane, gc);
		// Resetting the weight keeps the button row at its preferred height.
		gc.weighty = 0.0D;
		panel.add(panFunction, gc);
		return panel;
	}

	@Override
	public JPanel getAlarmActivePanel() {
		return new AlarmActive_Device(this);
	}

	@Override
	public JPanel getAlarmPanel() {
		return new AlarmHistory_Device(this);
	}

	/**
	 * Builds the button row from three MIB properties. Each OID is made by joining the device
	 * prefix with a column name and an instance suffix (.0 or .1).
	 */
	protected MibFunctionPanel getFunctionPanel() {
		String prefix = this.getMibOidPrefix();
		Vector<JPanel> vtButtons = new Vector<JPanel>();
		// The save and reboot buttons pass `true` with a prompt ending in "?". The default-reload
		// button uses the no-argument form.
		vtButtons.add(this
				.getMibProperty(prefix + "IcfgControlCopyConfigCopy.0", Language.Save)
				.getMibButton(true, Language.SaveStartupConfiguration + "?"));
		vtButtons
				.add(this.getMibProperty(prefix + "IcfgControlGlobalsReloadDefault.0", Language.Default).getMibButton());
		vtButtons.add(this
				.getMibProperty(prefix + "SysutilControlRebootType.1", Language.Reboot)
				.getMibButton(true, Language.Reboot + "?"));
		return new MibFunctionPanel(vtButtons, false);
	}

	/**
	 * A name's position in this list is its tab index: Panel is 0 and UPnP is 11. `tabIndex` is
	 * compared against these positions.
	 */
	private Vector<MibConfigPanel> getPropertyPanels() {
		String prefix = this.getMibOidPrefix();
		ArrayList<String> lsNames = new ArrayList<String>();
		lsNames.add(Language.Panel);
		lsNames.add(Language.System1);
		lsNames.add(Language.Ports);
		lsNames.add(Language.Security);
		lsNames.add(Language.Aggregation);
		lsNames.add(Language.LoopProtection1);
		lsNames.add(Language.SPanningTree);
		lsNames.add(Language.MACTable);
		lsNames.add("VLANs");
		lsNames.add("VCL");
		lsNames.add("GVRP");
		lsNames.add("UPnP");

		Vector<MibConfigPanel> vtPropPanels = new Vector<MibConfigPanel>();
		for (int i = 0; i < lsNames.size(); ++i) {
			String name = lsNames.get(i);
			// A panel is created for every name so the tab count stays fixed, but only the
			// selected one is filled.
			MibConfigPanel panel = new MibConfigPanel(this.serverAgent.dbId, name);
			vtPropPanels.add(panel);
			if (i == this.tabIndex) {
				// `index` and `index1` hold the selected first- and second-level options.
				// `options` and `options1` stay null for tabs without option bars, such as Panel
				// and UPnP.
				int index = 0, index1 = 0;
				String[] options = null, options1 = null;
				JPanel panPage = null;

				try {
					if (name.equals(Language.Panel)) {
						panPage = this.getPropertyPanel_Panel(panel, prefix);
					} else if (name.equals(Language.System1)) {
						options = new String[] { Language.Configuration, Language.Information, Language.IP, Language.NTP,
								Language.Time2, Language.LogConfiguration, Language.LogInformation };
						// The assignment inside the subscript stores the remembered sub-tab
						// position for the option bar built below. If that position is out of
						// range, the array access throws, the exception is caught below and the
						// page is left null.
						String option = options[index = this.getTabIndex(name)];
						if (option.equals(Language.Configuration)) {
							panPage = new Page_System_Configuration(panel, this);
						} else if (option.equals(Language.Information)) {
							panPage = new Page_System_Information(panel, this);
						} else if (option.equals(Language.IP)) {
							panPage = new Page_IP(panel, this);
						} else if (option.equals(Language.NTP)) {
							panPage = new Page_System_NTP(panel, this);
						} else if (option.equals(Language.Time2)) {
							panPage = new Page_Time(panel, this);
						} else if (option.equals(Language.LogConfiguration)) {
							panPage = new Page_Log_Configuration(panel, this);
						} else if (option.equals(Language.LogInformation)) {
							panPage = new Page_Log_Information(panel, this);
						}
					} else if (name.equals(Language.Ports)) {
						options = new String[] { Language.Configuration, Language.Traffic, Language.QoS, Language.SFP };
						String option = options[index = this.getTabIndex(name)];
						if (option.equals(Language.Configuration)) {
							panPage = new Page_Ports_Configuration(panel, this);
						} else if (option.equals(Language.Traffic)) {
							panPage = new Page_Port_Traffics(panel, this);
						} else if (option.equals(Language.QoS)) {
							panPage = new Page_Port_Qos(panel, this);
						} else if (option.equals(Language.SFP)) {
							panPage = new Page_Port_SFP(panel, this);
						}
					} else if (name.equals(Language.Security)) {
						options = new String[] { Language.LimitControl1, "NAS", "ACL" };
						String option = options[index = this.getTabIndex(name)];
						if (option.equals(Language.LimitControl1)) {
							options1 = new String[] { Language.Configuration, Language.Switch };
							// Second-level choices are keyed by the first-level label. For
							// example, Security with `getTabIndex(Security)` = 1 selects "NAS`;
							// then `getTabIndex("NAS")` = 2 selects `Port2`, which builds
							// `Page_Security_Network_NAS_Port`.
							String option1 = options1[index1 = this.getTabIndex(option)];
							if (option1.equals(Language.Configuration)) {
								panPage = new Page_PortSecurity_LimitControl(panel, this);
							} else if (option1.equals(Language.Switch)) {
								panPage = new Page_PortSecurity_Switch(panel, this);
							}
						} else if (option.equals("NAS")) {
							options1 = new String[] { Language.Configuration, Language.Switch, Language.Port2 };
							String option1 = options1[index1 = this.getTabIndex(option)];
							if (option1.equals(Language.Configuration)) {
								panPage = new Page_NAS_Configuration(panel, this);
							} else if (option1.equals(Language.Switch)) {
								panPage = new Page_Security_Network_NAS_Switch(panel, this);
							} else if (option1.equals(Language.Port2)) {
								panPage = new Page_Security_Network_NAS_Port(panel, this);
							}
						} else if (option.equals("ACL")) {
							options1 = new String[] { Language.Ports, Language.RateLimiters };
							String option1 = options1[index1 = this.getTabIndex(option)];
							if (option1.equals(Language.Ports)) {
								panPage = new Page_ACL_Ports(panel, this);
							} else if (option1.equals(Language.RateLimiters)) {
								panPage = new Page_ACL_RateLimiters(panel, this);
							}
						}
					} else if (name.equals(Language.Aggregation)) {
						options = new String[] { Language.Static1, "LACP" };
						String option = options[index = this.getTabIndex(name)];
						if (option.equals(Language.Static1)) {
							options1 = new String[] { Language.Configuration, Language.Status4 };
							String option1 = options1[index1 = this.getTabIndex(option)];
							if (option1.equals(Language.Configuration)) {
								panPage = new Page_Aggregation_Static_Configuration(panel, this);
							} else if (option1.equals(Language.Status4)) {
								panPage = new Page_Aggregation_Static_Status(panel, this);
							}
						} else if (option.equals("LACP")) {
							options1 = new String[] { Language.Configuration, Language.System1, Language.Status4,
									Language.Statistics };
							String option1 = options1[index1 = this.getTabIndex(option)];
							if (option1.equals(Language.Configuration)) {
								panPage = new Page_LACP_Configuration(panel, this);
							} else if (option1.equals(Language.System1)) {
								panPage = new Page_LACP_System(panel, this);
							} else if (option1.equals(Language.Status4)) {
								panPage = new Page_LACP_Status(panel, this);
							} else if (option1.equals(Language.Statistics)) {
								panPage = new Page_LACP_Statistics(panel, this);
							}
						}
					} else if (name.equals(Language.LoopProtection1)) {
						options = new String[] { Language.Configuration, Language.Status4 };
						String option = options[index = this.getTabIndex(name)];
						if (option.equals(Language.Configuration)) {
							panPage = new Page_LoopProtect_Configuration(panel, this);
						} else if (option.equals(Language.Status4)) {
							panPage = new Page_LoopProtect_Status(panel, this);
						}
					} else if (name.equals(Language.SPanningTree)) {
						// Eight spanning-tree views are offered, and each one maps to its own page
						// class.
						options = new String[] { Language.BridgeConfiguration, Language.MSTIMapping,
								Language.MSTIPriorities, Language.CISTPorts, Language.MSTIPorts, Language.BridgeStatus,
								Language.PortStatus, Language.PortStatistics };
						String option = options[index = this.getTabIndex(name)];
						if (option.equals(Language.BridgeConfiguration)) {
							panPage = new Page_STP_Bridge_Configuration(panel, this);
						} else if (option.equals(Language.MSTIMapping)) {
							panPage = new Page_STP_MSTI_Mapping(panel, this);
						} else if (option.equals(Language.MSTIPriorities)) {
							panPage = new Page_STP_MSTI_Priorities(panel, this);
						} else if (option.equals(Language.CISTPorts)) {
							panPage = new Page_STP_CIST_Ports(panel, this);
						} else if (option.equals(Language.MSTIPorts)) {
							panPage = new Page_STP_MSTI_Ports(panel, this);
						} else if (option.equals(Language.BridgeStatus)) {
							panPage = new Page_STP_Bridge_Status(panel, this);
						} else if (option.equals(Language.PortStatus)) {
							panPage = new Page_STP_Port_Status(panel, this);
						} else if (option.equals(Language.PortStatistics)) {
							panPage = new Page_STP_Port_Statistics(panel, this);
						}
					} else if (name.equals(Language.MACTable)) {
						options = new String[] { Language.Configuration, Language.Address1 };
						String option = options[index = this.getTabIndex(name)];
						if (option.equals(Language.Configuration)) {
							panPage = new Page_MACTable_Configuration(panel, this);
						} else if (option.equals(Language.Address1)) {
							panPage = new Page_MACTable_Address(panel, this);
						}
					} else if (name.equals("VLANs")) {
						options = new String[] { Language.Configuration, Language.Membership };
						String option = options[index = this.getTabIndex(name)];
						if (option.equals(Language.Configuration)) {
							panPage = new Page_VLANs_Configuration(panel, this);
						} else if (option.equals(Language.Membership)) {
							panPage = new Page_VLANs_Membership(panel, this);
						}
					} else if (name.equals("VCL")) {
						// Only the protocol-based entry has a second option level; the MAC and
						// IP-subnet entries go straight to a page.
						options = new String[] { Language.MACbased, Language.ProtocolBased, Language.IPSubnetBased };
						String option = options[index = this.getTabIndex(name)];
						if (option.equals(Language.MACbased)) {
							panPage = new Page_VCL_MAC(panel, this);
						} else if (option.equals(Language.ProtocolBased)) {
							options1 = new String[] { Language.ProtocoltoGroup, Language.GrouptoVLAN };
							String option1 = options1[index1 = this.getTabIndex(option)];
							if (option1.equals(Language.ProtocoltoGroup)) {
								panPage = new Page_VCL_Protocol_Protocol(panel, this);
							} else if (option1.equals(Language.GrouptoVLAN)) {
								panPage = new Page_VCL_Protocol_Group(panel, this);
							}
						} else if (option.equals(Language.IPSubnetBased)) {
							panPage = new Page_VCL_IP(panel, this);
						}
					} else if (name.equals("GVRP")) {
						options = new String[] { Language.Global, Language.Port2 };
						String option = options[index = this.getTabIndex(name)];
						if (option.equals(Language.Global)) {
							panPage = new Page_GVRP_Global(panel, this);
						} else if (option.equals(Language.Port2)) {
							panPage = new Page_GVRP_Port(panel, this);
						}
					} else if (name.equals("UPnP")) {
						panPage = new Page_UPnP(panel, this);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				MibConfigPanel.OptionPanel panOption = null;
				// The first-level bar lists `options` with the current `index` selected. Its
				// listener reacts when the user picks another entry.
				if (options != null) {
					panOption = panel.getOptionPanel(name, options, index);
					panOption.addIndexChangeListener(new OptionPanelListenter());
				}
				MibConfigPanel.OptionPanel panOption1 = null;
				// `options1` is only set in branches that also set `options`, so `panOption` is
				// non-null here. The second bar is labelled by the first bar's selected label and
				// the chosen first-level option.
				if (options1 != null) {
					panOption1 = panel.getOptionPanel(panOption.getSelectedLab(), options[index], options1,
							index1);
					panOption1.addIndexChangeListener(new OptionPanelListenter());
				}

				JPanel panConfig = panel.getConfigurationPanel();
				GridBagConstraints gc = panel.getDefaultGridBagConstraints();
				// Each option bar and the page take a full row, in top-down order.
				gc.gridwidth = GridBagConstraints.REMAINDER;
				if (panOption != null)
					panConfig.add(panOption, gc);
				if (panOption1 != null)
					panConfig.add(panOption1, gc);
				// Without a page, a centred message fills the remaining space.
				if (panPage == null) {
					gc.fill = GridBagConstraints.BOTH;
					gc.weighty = 1.0D;
					panConfig.add(new JLabel(Language.MsgNoProperty, SwingConstants.CENTER), gc);
				} else {
					panConfig.add(panPage, gc);
					gc.weighty = 1.0D;
					gc.gridwidth = GridBagConstraints.REMAINDER;
					// The glue takes the leftover vertical weight, so the page keeps its preferred
					// height at the top.
					panConfig.add(Box.createGlue(), gc);
				}
			}
		}
		return vtPropPanels;
	}

	/**
	 * Content of the Panel tab. It registers the OIDs of three MIB templates (power supply state,
	 * port shutdown and port link status) as view OIDs on the root panel, then places the LED
	 * panel at the west anchor.
	 */
	private JPanel getPropertyPanel_Panel(MibConfigPanel root, String prefix) {
		root.addViewOid(this.getMibTemplate(prefix + "SysutilStatusPowerSupplyState").oid);
		root.addViewOid(this.getMibTemplate(prefix + "PortConfigShutdown").oid);
		root.addViewOid(this.getMibTemplate(prefix + "PortStatusInformationLink").oid);
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		panel.add(new LedPanelGSW3424FM(this), gc);
		return panel;
	}
}
