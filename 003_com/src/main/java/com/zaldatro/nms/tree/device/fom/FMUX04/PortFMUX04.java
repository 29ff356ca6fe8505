/*
 * Tree node for one port of a site. Port 0 is the optical port, and ports 1 and up are E1/T1
 * ports, each with four channel child nodes. The site ID comes from the parent site node and the
 * port ID from equipId. createEquipChildren allocates the channel array and checkEquipChildren
 * fills empty slots and notifies the tree model. checkEquipAlarmEvent turns LED and loopback MIB
 * values into alarm events. getNodeToolPanel builds the status view from a title grid, an LED
 * panel and tabs of MIB property panels.
 */
package com.zaldatro.nms.tree.device.fom.FMUX04;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class PortFMUX04 extends DeviceNode {

	public PortFMUX04(DeviceNode parentNode, int portID) {
		super(parentNode, portID);
	}

	@Override
	public int getSiteId() {
		// Casts the parent, so a port must sit under a SiteFMUX04.
		return ((SiteFMUX04) this.getParent()).getSiteId();
	}

	@Override
	public int getPortId() {
		return this.equipId;
	}

	@Override
	protected void initNode() {
		super.initNode(new PortDescriptionFMUX04(this));
	}

	@Override
	protected void createEquipChildren() {
		// The optical port gets no channel array. checkEquipChildren skips port 0, so the array it
		// would need is never used.
		if (this.equipId == 0) {
			return;
		}
		// Four empty slots, filled later by checkEquipChildren.
		this.equipChildren = new ChanFMUX04[4];
	}

	// 检测设备端口列表
	@Override
	protected void checkEquipChildren(EmsTreeModel treeModel) {
		int portID = this.getPortId();

		if (portID >= 1) {
			boolean isStructureChanged = false;
			// 为空则新建
			for (int i = 0; i < equipChildren.length; i++) {
				if (equipChildren[i] == null) {
					// Channels are numbered from 1, one more than the slot index, so slot 0 holds
					// channel 1.
					equipChildren[i] = new ChanFMUX04(this, i + 1);
					isStructureChanged = true;
				}
			}
			// The tree model is told once per pass, and only when at least one channel was
			// created.
			if (isStructureChanged) {
				treeModel.nodeStructureChanged(this);
			}
		}
	}

	/**
	 * 检测可能产生的设备端口告警
	 */
	@Override
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() {
		Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();

		int portID = this.getPortId();
		String siteName = (this.getSiteId() == 0) ? "local" : "remote";

		// 告警源
		String location = (this.getSiteId() == 0) ? Language.Local
				: Language.Remote;
		if (portID == 0) {
			location += " " + Language.Optical + ":"
					+ (portID + 1);
		} else {
			location += " " + Language.Port + ":" + portID;
		}

		String ledStatus = "";
		// Only the optical port raises events here; a numbered port returns an empty vector.
		if (portID == 0) // optical
		{
			// 远端错误
			ledStatus = agentNode.getMibPropertyValue(siteName
					+ "LedRemoteError");
			if (!ledStatus.equals("")) {
				String msg = null;
				// A value starting with "red" and the value "off" each raise a different major
				// alarm. Other values raise nothing.
				if (ledStatus.startsWith("red")) {
					msg = Language.AlarmMsg4_FMUX04 + ".";
					vtAlarmEvents.add(new NMSAlarmEventImpl(
							NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location,
							this));
				} else if (ledStatus.equalsIgnoreCase("off")) {
					msg = Language.AlarmMsg5_FMUX04 + ".";
					vtAlarmEvents.add(new NMSAlarmEventImpl(
							NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location,
							this));
				}
			}

			// BERT
			ledStatus = agentNode.getMibPropertyValue(siteName + "LedBert");
			if (!ledStatus.equals("")) {
				String msg = null;
				if (ledStatus.startsWith("red")) {
					// A red value ending in "flash" and a steady red value each map to a different
					// major message.
					if (ledStatus.endsWith("flash")) {
						msg = Language.AlarmMsg6_FMUX04 + ".";
						vtAlarmEvents
								.add(new NMSAlarmEventImpl(
										NMSAlarmEventImpl.SEVERITY_MAJOR, msg,
										location, this));
					} else {
						msg = Language.AlarmMsg7_FMUX04 + ".";
						vtAlarmEvents
								.add(new NMSAlarmEventImpl(
										NMSAlarmEventImpl.SEVERITY_MAJOR, msg,
										location, this));
					}
				}

			}

			// optical link
			ledStatus = agentNode.getMibPropertyValue(siteName
					+ "LedOpticalLink");
			if (!ledStatus.equals("")) {
				String msg = null;
				if (ledStatus.startsWith("red")) {
					msg = Language.AlarmMsg8_FMUX04 + ".";
					vtAlarmEvents.add(new NMSAlarmEventImpl(
							NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location,
							this));
				}
			}

			// optical loopback
			String loopbackStatus = "";
			loopbackStatus = agentNode.getMibPropertyValue(siteName
					+ "OpticalLoopback");

			// "off" and "error_unlink" raise no event. Every other value raises a testing-severity
			// event, with its text chosen by the loopback mode (LLB, RLB or RRLB).
			if (loopbackStatus.equalsIgnoreCase("off")
					|| loopbackStatus.equalsIgnoreCase("error_unlink")) {
			} else {
				String msg = "";

				if (loopbackStatus.equalsIgnoreCase("loopbackLLB")) {
					msg = Language.MsgAlarm51A + ".";
				} else if (loopbackStatus.equalsIgnoreCase("loopbackRLB")) {
					msg = Language.MsgAlarm52A + ".";
				} else if (loopbackStatus.equalsIgnoreCase("loopbackRRLB")) {
					msg = Language.MsgAlarm53A + ".";
				}

				vtAlarmEvents.add(new NMSAlarmEventImpl(
						NMSAlarmEventImpl.SEVERITY_TESTING, msg, location, this));
			}
		}

		return vtAlarmEvents;
	}

	/**
	 * 设备端口对象状态查看界面
	 */
	@Override
	public JPanel getNodeToolPanel() {
		int siteID = getSiteId();
		int portID = getPortId();

		Vector<String[][]> vtTitleName = new Vector<String[][]>();
		// The first title block holds the device name from the MIB and the agent's IP address.
		String[][] title1 = { { Language.Name3 + "", agentNode.getMibPropertyValue(
				"Name" ) }, { Language.IP + "", agentNode.serverAgent.ipAddress } };
		vtTitleName.add(title1);

		String[][] title2 = new String[2][];
		// Shows the optical port as number 1, matching the tree label.
		if (portID == 0) {
			title2[0] = new String[] { Language.Optical + "",
					((portID + 1) + "") };
		} else {
			title2[0] = new String[] { Language.Port + "",
					portID + "" };
		}
		title2[1] = new String[] { Language.Site + "",
				((siteID == 0) ? Language.Local + ""
						: Language.Remote + "") };
		vtTitleName.add(title2);

		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleName);

		JTabbedPane tabPane = new JTabbedPane();
		Vector<JPanel> vtPanProps = new Vector<JPanel>();
		JPanel panProperties = new JPanel(new GridLayout(0, 1, 1, 1));
		String siteName = (siteID == 0) ? "local" : "remote";

		// The optical tab shows loopback, FEF, clear bit error and insert error bit. The two LOS
		// settings are added only at the local site.
		if (portID == 0) {
			// "远端环回1:"
			panProperties.add(agentNode.getMibProperty(
					siteName + "OpticalLoopback").getPanel());

			// "远端类型:"
			panProperties.add(agentNode.getMibProperty(siteName + "OpticalFEF")
					.getPanel());
			// "清闪烁误码:"
			panProperties.add(agentNode.getMibProperty(
					siteName + "OpticalClearBitError").getPanel());

			// "插入位错误:"
			panProperties.add(agentNode.getMibProperty(
					siteName + "OpticalInsertErrorBit").getPanel());

			if (siteID == 0) {
				// "LOS闭塞:"
				panProperties.add(agentNode.getMibProperty(siteName + "OpticalLOS").getPanel());

				// "接收断发送AIS:"
				panProperties.add(agentNode.getMibProperty(
						siteName + "OpticalFEFLOS").getPanel());
			}
			// The panel name becomes the tab title in the loop below.
			panProperties.setName( Language.Optical);
			vtPanProps.add(panProperties);
		} else {

			// A numbered port gets one E1/T1 configuration tab and four channel tabs, five tabs in
			// all.
			panProperties = new JPanel(new GridLayout(0, 1, 1, 1));

			// "接口类型:"
			panProperties.add(agentNode.getMibProperty(
					siteName + "TerminationType").getPanel());
			panProperties.setName( Language.E1T1Configuration);
			vtPanProps.add(panProperties);

			// MIB names are built as site, channel and field, for example "localCh2Service".
			for (int i = 1; i <= 4; i++) {
				panProperties = new JPanel(new GridLayout(0, 1, 1, 1));
				// E1/T1 接口速率
				panProperties.add(agentNode.getMibProperty(
						siteName + "Ch" + i + "Service").getPanel());
				// 线路编码
				panProperties.add(agentNode.getMibProperty(
						siteName + "Ch" + i + "Linecode").getPanel());
				panProperties.add(agentNode.getMibProperty(
						siteName + "Ch" + i + "Loopback").getPanel());
				panProperties
						.add(agentNode.getMibProperty(siteName + "Ch" + i + "LOS")
								.getPanel());
				panProperties
						.add(agentNode.getMibProperty(siteName + "Ch" + i + "BPV")
								.getPanel());
				
				panProperties.setName( Language.Channel + " " + i);
				vtPanProps.add(panProperties);
			}
		}

		for (JPanel panProps : vtPanProps) {
			// 为了是所有内容组件上下贴齐 而不是各组件行间留白
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(panProps, BorderLayout.NORTH);
			// Each panel is wrapped and put in a scroll pane, so a long property list can scroll
			// inside its tab.
			tabPane.add(panProps.getName(), new JScrollPane(panel));

		}

		// tabIndex is an inherited field. The bound check guards it because the tab count differs:
		// one tab for the optical port, five for a numbered port.
		if (tabIndex < tabPane.getComponentCount()) {
			tabPane.setSelectedIndex(tabIndex);
		}
		tabPane.addChangeListener(new TabPaneChangeListener());

		// The LED panel sits to the left of the scrollable title grid.
		JPanel panLED = new LEDPanelFMUX04(this);

		JPanel panN = new JPanel(new BorderLayout());
		panN.add(panLED, BorderLayout.WEST);
		panN.add(new JScrollPane(panTitle), BorderLayout.CENTER);

		JPanel panTool = new JPanel(new BorderLayout(0, 5));
		panTool.add(panN, BorderLayout.NORTH);

		if (tabPane.getTabCount() != 0) {
			panTool.add(tabPane, BorderLayout.CENTER);
		}

		return panTool;
	}
}
