/*
 * Card node for the MD card type. It shows a single Fiber property tab, an empty function panel
 * and no LEDs. The Fiber tab reads the optical channel count and the upgrade channel count from
 * the agent's MIB. It builds a horizontal table of per-channel wavelengths and a grid of
 * upgrade-channel start-to-end ranges. Both sections are stacked above glue. If building the tab
 * throws, the agent's empty MIB page is used in its place.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * 代表一个卡
 */
public class CardFRM220_MD extends SlotFRM220 {

	public CardFRM220_MD(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgentFRM220.CardType cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		try {
			// Any exception while building the tab is replaced by the agent's empty page under the
			// same name, so the returned vector always holds exactly one panel.
			vtPanels.add(getPropPanelFiber(Language.Fiber, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}
		return vtPanels;
	}

	private MibConfigPanel getPropPanelFiber(String panName, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		// A missing or non-numeric count stays 0, and that section is then skipped.
		int opticNum = 0;
		try {
			opticNum = Integer.parseInt(agentNode.getMibPropertyValue(oidPrefix + "OpNum" + oidSuffix));
		} catch (Exception e) {}
		int upgradeNum = 0;
		try {
			upgradeNum = Integer.parseInt(agentNode.getMibPropertyValue(oidPrefix + "UpgradeNum" + oidSuffix));
		} catch (Exception e) {}

		JPanel panOptic = null;
		// 光通道
		if (opticNum > 0) {
			Vector<String> columnNameOptic = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataOptic = new Vector<Vector<MibPropertyForm>>();
			// Channels are numbered from 1, and the index fills the %s in each property pattern;
			// channel 2, for example, reads "WaveLen%s" with argument 2. Each channel gets one
			// column, holding its WaveLen property and, unless MakeVersion.VERSION is 6, its
			// RxWaveLen property.
			for (int i = 1; i <= opticNum; i++) {
				columnNameOptic.add(Language.CH + " " + i);
				
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("WaveLen%s", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
				if(MakeVersion.VERSION != 6)
					vtRowData.add(agentNode.getMibProperty("RxWaveLen%s", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
				vtDataOptic.add(vtRowData);
			}
			panOptic = panel.getMibHorizonTable(Language.OpticalChannel, columnNameOptic, vtDataOptic);
		}

		JPanel panUpgrade = null;
		// 升级通道
		if (upgradeNum > 0) {
			// Header row of Item and WaveLength; REMAINDER on the second label ends the row.
			panUpgrade = panel.new ConfigPanel(Language.UpgradeChannel, new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			panUpgrade.add(UIFormatter.getLabel(Language.Item, SwingConstants.CENTER, SwingConstants.LEFT), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panUpgrade.add(UIFormatter.getLabel(Language.WaveLength, SwingConstants.CENTER, SwingConstants.LEFT), gc);

			// Each row is a channel label, the start field, a "To" label and the end field.
			// gridwidth is reset to 1 on every iteration because the previous row ended with
			// REMAINDER.
			for (int i = 1; i <= upgradeNum; i++) {
				gc.gridwidth = 1;
				panUpgrade.add(UIFormatter.getLabel(Language.CH + " " + i, SwingConstants.LEFT), gc);
				panUpgrade.add(agentNode.getMibProperty("Channel%sStart", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn(), gc);
				panUpgrade.add(new JLabel(" " + Language.To + " "), gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panUpgrade.add(agentNode.getMibProperty("Channel%sEnd", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn(), gc);
			}
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		if (panOptic != null)
			panConfig.add(panOptic, consts);
		if ( panUpgrade != null) {
			panConfig.add( panUpgrade, consts);
		}
		
		// The glue takes all spare height, which keeps the optic and upgrade sections packed at
		// the top.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		// No global buttons are supplied.
		return new MibFunctionPanel(vtGlobalButtons, false, true);
	}

	// 卡上指示灯
	protected LedPanel.LED_NAME[] getLedNames() {
		// An empty array, so this card lists no LEDs.
		LedPanel.LED_NAME[] ledNames = new LedPanel.LED_NAME[0];
		return ledNames;
	}

	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		return LedPanel.LED_BLACK;
	}
}
