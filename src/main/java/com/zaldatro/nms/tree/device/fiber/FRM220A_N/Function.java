/*
 * Gives a MibFunctionPanel2 three action buttons, labelled Restart, Default and Save, each tied to
 * its own MIB name with the same "0" and "1" arguments. The constructor calls init() once the
 * superclass constructor has finished with device, type and config.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibFunctionPanel2;

import java.util.ArrayList;

import javax.swing.JButton;

public class Function extends MibFunctionPanel2 {

	public Function(int device, int type,
			MibConfigPagePanel2 config) {
		super(device, type, config);
		init();
	}

	@Override
	protected JButton[] getButtons() {
		ArrayList<JButton> ls = new ArrayList<JButton>();
		JButton btn = new MibButton("iRestartDevice", "0", "1", "Restart");
		ls.add(btn);
		btn = new MibButton("iSetToDefault", "0", "1", "Default");
		ls.add(btn);
		btn = new MibButton("iSaveStartupConfig", "0", "1", "Save");
		ls.add(btn);
		// The buttons come back in a fixed order: Restart, Default, then Save.
		return ls.toArray(new JButton[0]);
	}

}
