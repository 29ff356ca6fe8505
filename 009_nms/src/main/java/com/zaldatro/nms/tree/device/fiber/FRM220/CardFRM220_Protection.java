/*
 * Describes one protection card slot of an FRM220 chassis in the management tree. It builds two
 * property tabs from agent MIB properties. The Device tab holds the port-active setting. The
 * WorkMode tab holds the primary and secondary path status and the protection settings. It also
 * builds a function panel with reset and default buttons, and a six-LED strip. Every property is
 * looked up through agentNode by its name placed between the caller's oidPrefix and oidSuffix.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class CardFRM220_Protection extends SlotFRM220 {

	public CardFRM220_Protection(DeviceNode node, int slotId, int rlinkId,
			EmsAgentFRM220.CardType type) {
		super(node, slotId, rlinkId, type);
	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix,
			String oidSuffix) {
		// The Device tab always comes before the WorkMode tab. Each tab is built in its own try
		// block, so an exception in one is replaced by an empty MIB page with the same title, and
		// the other tab is still built.
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		try {
			vtPanels.add(getPropPanelDevice(Language.Device, oidPrefix,
					oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}
		try {
			vtPanels.add(getPropPanelFiber(Language.WorkMode, oidPrefix,
					oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.WorkMode));
		}
		return vtPanels;
	}

	private MibConfigPanel getPropPanelDevice(String panName, String oidPrefix,
			String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("PortActive", oidPrefix,
				oidSuffix).getMibForm(true, true));

		// panel layout
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// REMAINDER ends the row, so the settings panel sits alone on the first row. The glue
		// below gets weighty 1, takes the spare vertical space and keeps the form at the top.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	private MibConfigPanel getPropPanelFiber(String panName, String oidPrefix,
			String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		// Status
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);

		panStatus.add(agentNode.getMibProperty("WorkingPath", oidPrefix,
				oidSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("PrimarySignal", oidPrefix,
				oidSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("PrimaryPower", oidPrefix,
				oidSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("SecondarySignal", oidPrefix,
				oidSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("SecondaryPower", oidPrefix,
				oidSuffix).getMibItemStatus());

		// settings
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		// Only the OPS51 card type passes an option list holding "revertive" to the WorkingMode
		// form. Every other card type gets the form without any options.
		if (getCardType().equals(EmsAgentFRM220.CardType.CARD_OPS51)) {
			String[] filterOptions = new String[] { "revertive" };
			panSetting.add(agentNode.getMibProperty("WorkingMode", oidPrefix,
					oidSuffix).getMibForm(true, filterOptions, true));
		} else {
			panSetting.add(agentNode.getMibProperty("WorkingMode", oidPrefix,
					oidSuffix).getMibForm(true, true));
		}
		panSetting.add(agentNode.getMibProperty("PrimaryDetectLevel",
				oidPrefix, oidSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("SecondaryDetectLevel",
				oidPrefix, oidSuffix).getMibForm(true, true));

		// panel layout
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		// The status panel spans the whole first row. The settings panel then takes a single cell
		// on the next row, and the glue ends that row and fills the remaining height.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);

		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	@Override
	protected MibFunctionPanel getFunctionPanel(String oidPrefix,
			String oidSuffix) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		// The reset button is added first and the set-default button second; the function panel
		// receives them in that order.
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", oidPrefix,
				oidSuffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetDefault", oidPrefix,
				oidSuffix).getMibButton(true));

		return new MibFunctionPanel(vtGlobalButtons);
	}

	@Override
	protected void paintLedIcon(Graphics g, int initLeft, int top, int spaceX,
			int xpath, int xstart, boolean useFlashLed) {
		// Moves the LED strip 5 pixels left and passes every other argument through unchanged. For
		// example, an initLeft of 20 is drawn from 15.
		super.paintLedIcon(g, initLeft - 5, top, spaceX, xpath, xstart,
				useFlashLed);
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		// Six LEDs in this order: power, system, then the link and working LEDs of the primary
		// path, then the same pair for the secondary path.
		return new LedPanel.LED_NAME[] { LedPanel.LED_NAME.Power,
				LedPanel.LED_NAME.System, LedPanel.LED_NAME.Pri_Link,
				LedPanel.LED_NAME.Pri_WKG, LedPanel.LED_NAME.Sec_Link,
				LedPanel.LED_NAME.Sec_WKG };
	}

	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix,
			LedPanel.LED_NAME name, boolean useFlashLed) {
		ImageIcon icon = null;
		// Power is always green and is not read from the agent. Each other LED reads its own MIB
		// value and turns green only when that text equals "on" in any letter case, such as "ON"
		// or "On". Any other text gives black.
		switch (name) {
		case Power:
			icon = LedPanel.LED_GREEN;
			break;
		case System:
			if (agentNode.getMibPropertyValue(
					oidPrefix + "SystemOkLED" + oidSuffix)
					.equalsIgnoreCase("on")) {
				icon = LedPanel.LED_GREEN;
			} else {
				icon = LedPanel.LED_BLACK;
			}
			break;
		case Pri_Link:
			if (agentNode.getMibPropertyValue(
					oidPrefix + "PrimaryPathSignalLED" + oidSuffix)
					.equalsIgnoreCase("on")) {
				icon = LedPanel.LED_GREEN;
			} else {
				icon = LedPanel.LED_BLACK;
			}
			break;
		case Sec_Link:
			if (agentNode.getMibPropertyValue(
					oidPrefix + "SecondaryPathSignalLED" + oidSuffix)
					.equalsIgnoreCase("on")) {
				icon = LedPanel.LED_GREEN;
			} else {
				icon = LedPanel.LED_BLACK;
			}
			break;
		case Pri_WKG:
			if (agentNode.getMibPropertyValue(
					oidPrefix + "WorkingOnPrimaryPathLED" + oidSuffix)
					.equalsIgnoreCase("on")) {
				icon = LedPanel.LED_GREEN;
			} else {
				icon = LedPanel.LED_BLACK;
			}
			break;
		case Sec_WKG:
			if (agentNode.getMibPropertyValue(
					oidPrefix + "WorkingOnSecondaryPathLED" + oidSuffix)
					.equalsIgnoreCase("on")) {
				icon = LedPanel.LED_GREEN;
			} else {
				icon = LedPanel.LED_BLACK;
			}
			break;
		// Any LED name not handled above is drawn black.
		default:
			icon = LedPanel.LED_BLACK;
		}
		return icon;
	}

}
