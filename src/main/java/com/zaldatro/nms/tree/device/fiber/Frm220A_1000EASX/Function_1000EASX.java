/*
 * A function panel for one 1000EASX card that offers reset and default buttons, plus hardware
 * reset buttons for the remotes when on side 1.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibFunctionPanel2;

import java.util.ArrayList;

import javax.swing.JButton;

public class Function_1000EASX extends MibFunctionPanel2
{
	private int side;
	private String suffix;

	/**
	 * side and suffix are assigned before init is called, so whatever init triggers sees their
	 * values.
	 */
	public Function_1000EASX(int device, int type, int side, String suffix, MibConfigPagePanel2 config)
	{
		super(device, type, config);
		
		this.side = side;
		this.suffix = suffix;
		
		init();
	}
	
	@Override
	protected JButton[] getButtons()
	{
		ArrayList<JButton> ls = new ArrayList<JButton>();
		// Each button's MIB name ends with the card's suffix, so the same button list addresses
		// whichever card the panel was built for.
		ls.add(new MibButton("deviceReset" + suffix, "0", "1", Language.Reset));
		ls.add(new MibButton("set2default" + suffix, "0", "1", Language.Default));
		
		// Remote hardware reset is only offered on the local side
		if (side == 1)
		{
			ls.add(new MibButton("x1SendFHR" + suffix, "0", "1", Language.Remote + "A " + Language.HWReset));
			ls.add(new MibButton("x2SendFHR" + suffix, "0", "1", Language.Remote + "B " + Language.HWReset));
		}

		return ls.toArray(new JButton[0]);
	}
}
