/*
 * Supplies the bottom action bar of the device tool panel by passing the device id, type and
 * selected config page to MibFunctionPanel2 with false, then calling init().
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibFunctionPanel2;

import javax.swing.JButton;

public class FunctionPanel extends MibFunctionPanel2{
	public FunctionPanel(int device, int type, MibConfigPagePanel2 config){
		super(device, type, config, false);
		init();
	}

	/**
	 * Two buttons, Default then Reboot, each bound to one MIB object with the values "0" and "1".
	 */
	@Override protected JButton[] getButtons() {
		JButton[] buttons = new JButton[]{
				new MibButton("systemOperationReset", "0", "1", Language.Default),
				new MibButton("systemOperationReboot", "0", "1", Language.Reboot),
		};
		return buttons;
	}
}
