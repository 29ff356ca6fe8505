/*
 * Provides the function-button panel with three buttons: restart, factory default and save startup
 * configuration. Each button is created for its own MIB object name with the strings "0" and "1".
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibFunctionPanel2;

import java.util.ArrayList;

import javax.swing.JButton;

public class Function extends MibFunctionPanel2 {
	public Function(int device, int type, MibConfigPagePanel2 config) {
		super(device, type, config);
		init();
	}
	@Override
	protected JButton[] getButtons() {
		ArrayList<JButton> ls = new ArrayList<JButton>();
		ls.add(new MibButton("iRestartDevice", "0", "1", "Restart"));
		ls.add(new MibButton("iFactoryDefault", "0", "1", "Default"));
		ls.add(new MibButton("iSaveStartupConfig", "0", "1", "Save"));
		return ls.toArray(new JButton[0]);
	}
}
