/*
 * Supplies the buttons of a 1000EASX function panel: reset and default are always present, and
 * remote hardware resets for channels A and B are added only when side is 1.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibFunctionPanel2;

import java.util.ArrayList;

import javax.swing.JButton;

public class Function_1000EASX extends MibFunctionPanel2 {
	private int side;
	private String index;
	
	public Function_1000EASX(int device, int type, int side, String index, MibConfigPagePanel2 config) {
		super(device, type, config, false);
		// Both fields are set before init(); getButtons reads them, so any call that reaches it
		// must come after these assignments.
		this.side = side;
		this.index = index;
		init();
	}

	@Override
	protected JButton[] getButtons() {
		ArrayList<JButton> ls = new ArrayList<JButton>();
		ls.add(new MibButton("fa1000easxDeviceReset", index, "2", Language.Reset));
		ls.add(new MibButton("fa1000easxSetToDefault", index, "2", Language.Default));
		// Any side other than 1 yields just the two local buttons.
		if(side == 1) {
			ls.add(new MibButton("fa1000easxFHRChA", index, "2", Language.Remote + "A " + Language.HWReset));
			ls.add(new MibButton("fa1000easxFHRChB", index, "2", Language.Remote + "B " + Language.HWReset));
		}
		return ls.toArray(new JButton[0]);
	}
}
