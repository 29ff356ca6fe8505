/*
 * Shows a multiplexer-style card as one "Fiber" properties panel with a wavelength column per
 * optical channel. When upgradeNum is positive, the panel also has a grid giving the start and end
 * wavelength of each upgrade channel. The channel count is fixed from the card type at
 * construction, and the card has no LEDs and no function buttons.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220R4;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220R4;
import com.zaldatro.nms.language.Language;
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

public class CardFRM220R4_MD extends SlotFRM220R4 {
	private int opticNum = 0;

	int upgradeNum = 0;

	public CardFRM220R4_MD(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220R4.Card cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
		// EDGE_WDMM cards get 2 channels, the ACSC16 types 16 and the ACSC8 types 8, and any other
		// type keeps 0 and shows no optic table.
		switch (cardType) {
		case CARD_EDGE_WDMM:
			opticNum = 2;
			break;
		case CARD_ACSC16MS:
		case CARD_ACSC16D:
			opticNum = 16;
			break;
		case CARD_ACSC8MOES:
		case CARD_ACSC8MS:
			opticNum = 8;
			break;
		default:
			break;
		}

	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		Vector<MibConfigPanel> vtPanels = new Vector<>();
		vtPanels.add(getPropPanelFiber(Language.Fiber, oidPrefix, oidSuffix));

		return vtPanels;
	}

	private MibConfigPanel getPropPanelFiber(String panName, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		// Optic channel properties
		JPanel panOptic = null;
		if (opticNum > 0) {
			Vector<String> columnNameOptic = new Vector<>();
			Vector<Vector<MibPropertyForm>> vtDataOptic = new Vector<>();
			// Channels are numbered from 1, and channel i becomes column "CH i". That column's
			// single row is the "waveLength%s" property with i as its argument, read with an empty
			// OID prefix.
			for (int i = 1; i <= opticNum; i++) {
				columnNameOptic.add(Language.CH + " " + i);
				Vector<MibPropertyForm> vtRowData = new Vector<>();
				vtRowData.add(agentNode.getMibProperty("waveLength%s", "", oidSuffix, new Object[] { i }, null)
						.getMibColumn());
				vtDataOptic.add(vtRowData);
			}
			panOptic = panel.getMibHorizonTable(Language.OpticalChannel, columnNameOptic, vtDataOptic);
		}

		// Upgrade channel properties
		JPanel panUpgrade = null;
		if (upgradeNum > 0) {
			panUpgrade = panel.new ConfigPanel(Language.UpgradeChannel, new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			panUpgrade.add(UIFormatter.getLabel(Language.Item, 0, 2), gc);
			// REMAINDER closes the header row. Each later row then holds a label, the start, " To
			// " and the end, with gridwidth reset to 1 for the first three cells.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panUpgrade.add(UIFormatter.getLabel(Language.WaveLength, 0, 2), gc);

			for (int i = 1; i <= upgradeNum; i++) {
				gc.gridwidth = 1;
				panUpgrade.add(UIFormatter.getLabel(Language.CH + " " + i, 2), gc);
				panUpgrade.add(agentNode.getMibProperty("Channel%sStart", oidPrefix, oidSuffix, new Object[] { i }, null)
						.getMibColumn(), gc);
				panUpgrade.add(new JLabel(" " + Language.To + " "), gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panUpgrade.add(
						agentNode.getMibProperty("Channel%sEnd", oidPrefix, oidSuffix, new Object[] { i }, null)
								.getMibColumn(),
						gc);
			}
		}

		// Arrange panels
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		if (panOptic != null)
			panConfig.add(panOptic, consts);
		if (panUpgrade != null)
			panConfig.add(panUpgrade, consts);
		// GridBagLayout copies the constraints on add, so raising weighty here affects only the
		// glue. The glue takes the spare height and keeps the panels at the top.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		Vector<JPanel> vtGlobalButtons = new Vector<>();
		return new MibFunctionPanel(vtGlobalButtons, false, true);
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		// No LEDs are listed, and getLedIcon answers black for any LED name.
		LedPanel.LED_NAME[] ledNames = new LedPanel.LED_NAME[] {};
		return ledNames;
	}

	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		return LedPanel.LED_BLACK;
	}
}
