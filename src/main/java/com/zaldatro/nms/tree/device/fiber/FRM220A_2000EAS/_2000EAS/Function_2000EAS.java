/*
 * Puts three device action buttons on this module's function panel: reset, factory default and
 * save startup configuration. Each button is built from a MIB object name, the module number as
 * index, the value "1" and a language label.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibFunctionPanel2;

import java.util.ArrayList;

import javax.swing.JButton;

public class Function_2000EAS extends MibFunctionPanel2 {
	private String index;
	public Function_2000EAS(int device, int slot, int module, MibConfigPagePanel2 config) {
		super(device, slot, config);
		// The module number becomes the string index that getButtons passes to each button.
		this.index = module + "";
		init();
	}

	@Override
	protected JButton[] getButtons() {
		ArrayList<JButton> ls = new ArrayList<JButton>();
		ls.add(new MibButton("i2000easRestartDevice",index,"1",Language.Reset));
		ls.add(new MibButton("i2000easFactoryDefault",index,"1",Language.Default));
		ls.add(new MibButton("i2000easSaveStartupConfig",index,"1",Language.Save));
		return ls.toArray(new JButton[0]);
	}
}
