/*
 * Button bar for one card's configuration view. It offers reboot, manager default, system default
 * and store-parameter actions, each aimed at the card's one-based side.
 */
package com.zaldatro.nms.tree.device.fom.FMUX1001;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibFunctionPanel2;

import java.util.ArrayList;

import javax.swing.JButton;

public class Function_Card extends MibFunctionPanel2 {
	private String index;

	public Function_Card(int device, int type, int side, MibConfigPagePanel2 config) {
		super(device, type, config);

		// Example: side 1 gives "2". getButtons reads this value, so it is set before init() is
		// called.
		this.index = (side + 1) + "";

		init();
	}

	@Override
	protected JButton[] getButtons() {
		ArrayList<JButton> ls = new ArrayList<JButton>();

		// Each button gets its action name, the one-based side, the fixed argument "2" and its
		// label.
		ls.add(new MibButton("deviceReset", index, "2", Language.Reboot));
		ls.add(new MibButton("setManagerDefault", index, "2", "Manager Default"));
		ls.add(new MibButton("setSystemDefault", index, "2", "System Default"));
		ls.add(new MibButton("storeParameter", index, "2", "Store Parameter"));

		return ls.toArray(new JButton[0]);
	}
}
