/*
 * Node for a 12G_TP card in a slot. It supplies the card's function panel, a fixed name for each
 * of its four ports, and five tabs. Only the tab at tabIndex is filled, with a page built from the
 * device id and the card's index string.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.device.CardIAccess;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibConfigPanel;

import java.awt.GridBagConstraints;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CardIAccess_12G_TP extends SlotIAccess {

	public CardIAccess_12G_TP(DeviceNode node, int slot, int side, CardIAccess.Card type, String name, int model) {
		super(node, slot, side, type, name, model);
	}

	@Override
	protected JPanel getFunctionPanel(int device, int type, int side, String index, MibConfigPagePanel2 panConfig) {
		return new Function_12G_TP(device, type, side, index, panConfig);
	}
	
	//获得Fx port名字
	public static String getPortName(int port) {
		switch (port) {
		case 1:
			return "Line 1";
		case 2:
			return "Client 1";
		case 3:
			return "Line 2";
		case 4:
			return "Client 2";
		}
		return null;
	}

	/** 返回系统配置页面数组 */
	@Override
	public MibConfigPanel[] getConfigPanels(String i) {
		// The same index string is passed to every page, so all tabs describe the same card.
		final String index = i;
		int device = agentNode.serverAgent.dbId;

		// The name order fixes the tab order and what tabIndex counts. All five panels are
		// returned, but only the selected one gets a page.
		ArrayList<String> lsNames = new ArrayList<String>();
		lsNames.add("Fx Information");
		lsNames.add("Device Information");
		lsNames.add("Performance Information");
		lsNames.add("Performance History");
		lsNames.add("DD Information");
		ArrayList<MibConfigPanel> lsPanels = new ArrayList<MibConfigPanel>();

		for (int j = 0; j < lsNames.size(); j++) {
			String name = lsNames.get(j);
			MibConfigPanel panel = new MibConfigPanel(agentNode.serverAgent.dbId, name);
			lsPanels.add(panel);

			if (j != tabIndex) {
				continue;
			}
			JPanel panPage = null;

			// When a page constructor fails, the stack trace goes to standard error and panPage
			// stays null, which shows the no-property message.
			try {
				if (name.equals("Fx Information")) {
					panPage = new Page_12G_TP_Fiber(device, index, name);
				} else if (name.equals("Device Information")) {
					panPage = new Page_12G_TP_Device(device, index, name);
				} else if (name.equals("Performance Information")) {
					panPage = new Page_12G_TP_Performance(device, index, name);
				} else if (name.equals("Performance History")) {
					panPage = new Page_12G_TP_History(device, index, name);
				} else if (name.equals("DD Information")) {
					panPage = new Page_12G_TP_Sfp(device, index, name);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			JPanel panConfig = panel.getConfigurationPanel();
			GridBagConstraints gc = panel.getDefaultGridBagConstraints();
			gc.gridwidth = GridBagConstraints.REMAINDER;

			// There is no option bar here. The page, or the placeholder filling all the space,
			// goes straight into the configuration area, and glue below a real page takes the
			// spare height.
			if (panPage == null) {
				gc.fill = GridBagConstraints.BOTH;
				gc.weighty = 1.0;
				panConfig.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER), gc);
			} else {
				panConfig.add(panPage, gc);
				gc.weighty = 1.0;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panConfig.add(Box.createGlue(), gc);
			}
		}

		return lsPanels.toArray(new MibConfigPanel[0]);
	}

}
