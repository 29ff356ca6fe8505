/*
 * Builds the page of an agent node that has no equipment children: a title row naming the model,
 * one tab holding the front-panel LED view, and an empty function panel under the tabs. The LED
 * tab watches only those status OIDs that the agent's MIB templates define. Every location lookup
 * resolves to the single equipment entry keyed by the agent's database id. The alarm pages are the
 * device-wide active and history views.
 */
package com.zaldatro.nms.tree.device.industry.I1608;

import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.client.alarm.AlarmHistory_Device;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Tree node of an I1608 industrial switch (device types 96 to 98): its configuration panel shows
 * the front panel (LedPanelI1608) kept up to date from the status OIDs the LEDs read.
 */
public class AgentI1608 extends AgentNode {
	/** The status OIDs LedPanelI1608 reads, polled while the panel is shown. */
	private static final String[] LED_OIDS = { "iPower1Status", "iPower2Status", "iFaultAlarmStatus",
			"iCPUActiveStatus", "iFirmwareUpgradeStatus", "iRingMasterStatus", "iPortLink", "iPortSpeedCurrent",
			"iPortSpeedMode", "iPortPoEStatus" };

	public AgentI1608(NMSAgentImpl serverAgent) {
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
		// The location is ignored: any text maps to the equipment stored under the agent's dbId,
		// turned into a string.
		return this.getEquipment(String.valueOf(serverAgent.dbId));
	}

	@Override
	public JPanel getConfigurationPanel() {
		// Without a connection no page is built and callers receive null.
		if (!this.isConnected())
			return null;

		String[][] title = { { Language.Model, NMSAgentImpl.getDeviceTypeName(this.serverAgent.deviceType) } };
		Vector<String[][]> vtTitles = new Vector<String[][]>();
		vtTitles.add(title);
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitles);

		MibConfigPanel panLed = new MibConfigPanel(Language.Panel);
		// An OID with no template in this agent's MIB is skipped, so the LED panel never watches a
		// register the model lacks.
		for (String oidName : LED_OIDS) {
			MibProperty template = this.getMibTemplate(oidName);
			if (template != null)
				panLed.addViewOid(template.oid);
		}
		JPanel panConfig = panLed.getConfigurationPanel();
		GridBagConstraints consts = panLed.getDefaultGridBagConstraints();
		// The LED panel goes in first with default constraints; the glue row after it takes all
		// extra height (weighty 1), which keeps the LEDs at the top.
		panConfig.add(new LedPanelI1608(this), consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		JTabbedPane tabPane = new JTabbedPane();
		tabPane.add(panLed.getName(), new JScrollPane(panLed));
		// The function panel gets no panels of its own and is tied to the tab pane through
		// setTabPane.
		MibFunctionPanel panFunction = new MibFunctionPanel(new Vector<JPanel>(), false, true);
		panFunction.setTabPane(tabPane);

		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0D;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		// The title spans the full width with weighty 0, so it keeps its preferred height.
		panel.add(panTitle, gc);
		// The tabs take all spare height, 5 pixels below the title; weighty is reset to 0
		// afterwards so the function panel stays at its preferred height at the bottom, still with
		// the 5-pixel inset.
		gc.weighty = 1.0D;
		gc.insets = new Insets(5, 0, 0, 0);
		panel.add(tabPane, gc);
		gc.weighty = 0.0D;
		panel.add(panFunction, gc);
		return panel;
	}

	public JPanel getAlarmActivePanel() {
		return new AlarmActive_Device(this);
	}

	public JPanel getAlarmPanel() {
		return new AlarmHistory_Device(this);
	}
}
