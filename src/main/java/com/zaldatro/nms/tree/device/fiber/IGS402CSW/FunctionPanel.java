/*
 * Supplies the button bar shown under the IGS402CSW configuration tabs. It hands MibFunctionPanel2
 * three buttons: a save button that sets three Icfg copy-control parameters after a prompt, a
 * default button on IcfgControlGlobalsReloadDefault, and a reboot button on
 * SysutilControlRebootType.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibFunctionPanel2;

import javax.swing.JButton;

public class FunctionPanel extends MibFunctionPanel2 {
	/**
	 * config may be null, because AgentIGS402CSW passes null when the selected tab holds no
	 * MibConfigPagePanel2.
	 */
	public FunctionPanel(int device, int type, MibConfigPagePanel2 config) {
		super(device, type, config);
		init();
	}

	@Override
	protected JButton[] getButtons() {
		JButton[] buttons = { new MibButton(new Parameter[] {
				new Parameter("IcfgControlCopyConfigSourceConfigType", "0", "1"),
				new Parameter("IcfgControlCopyConfigDestinationConfigType",
						"0", "2"),
				new Parameter("IcfgControlCopyConfigCopy", "0", "1") },
				Language.SaveStartupConfiguration + "?", Language.Save),
				new DefaultButton("IcfgControlGlobalsReloadDefault", "0", "1",
						"2", Language.Default),
				new MibButton("SysutilControlRebootType", "1", "1",
						Language.Reboot) };
		return buttons;
	}

}
