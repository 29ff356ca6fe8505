package com.zaldatro.nms.tree.device.fiber.FRM220R4;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220R4;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;

import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Card node of the 12G 3R transponder (card type CARD_TP): a fiber tab with one column per fiber
 * port, showing the values the agent checks for its alarms (signal, CDR lock, transmit fault,
 * loopback test and the digital diagnostics).
 */
public class CardFRM220R4_12G3R extends SlotFRM220R4 {
	/**
	 * Fibers are numbered 1 to 4 in both the OID suffix and the column titles.
	 */
	private static final int FIBER_NUM = 4;
	/**
	 * This order is the row order inside every fiber column.
	 */
	private static final String[] FIBER_ITEMS = { "FxSignal", "FxCDRLock", "FxTxFault", "LoopbackTest", "DDRxPower",
			"DDRxSensitivity", "DDTemperature" };

	public CardFRM220R4_12G3R(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220R4.Card cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		Vector<MibConfigPanel> vtPanels = new Vector<>();
		MibConfigPanel panel = new MibConfigPanel(Language.Fiber);
		Vector<String> columnNames = new Vector<>();
		// One inner vector per fiber, in the same order as columnNames.
		Vector<Vector<MibPropertyForm>> vtData = new Vector<>();
		for (int i = 1; i <= FIBER_NUM; i++) {
			columnNames.add(Language.Fiber + " " + i);
			Vector<MibPropertyForm> vtColumn = new Vector<>();
			for (String item : FIBER_ITEMS) {
				// e.g. prefix + "FxSignal" + suffix + ".2" for fiber 2; items the card lacks are left out
				MibProperty property = agentNode.getMibProperty(item, oidPrefix, oidSuffix + "." + i, null, null);
				if (property != null)
					vtColumn.add(property.getMibColumn());
			}
			vtData.add(vtColumn);
		}
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		panConfig.add(panel.getMibHorizonTable(Language.Fiber, columnNames, vtData), consts);
		// The glue takes all spare height, so the table stays at the top of the tab.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		vtPanels.add(panel);
		return vtPanels;
	}

	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		// No extra panels are added to the function bar.
		return new MibFunctionPanel(new Vector<JPanel>(), true, true);
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		// No LEDs are drawn for this card.
		return new LedPanel.LED_NAME[] {};
	}

	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		// Any LED asked for is shown black.
		return LedPanel.LED_BLACK;
	}
}
