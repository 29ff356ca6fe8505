/*
 * Function panel for a DMUX16SP card with Reset and Default buttons. Both send value "1" to their
 * MIB object at the index held in the index field.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibFunctionPanel2;

import java.util.ArrayList;

import javax.swing.JButton;

public class Function_DMUX16SP extends MibFunctionPanel2
{
  private String index;

  protected JButton[] getButtons()
  {
    ArrayList<JButton> ls = new ArrayList<JButton>();

    MibFunctionPanel2.MibButton btReset = new MibFunctionPanel2.MibButton("iDmux16SPDeviceReset", this.index, "1", Language.Reset);
    ls.add(btReset);

    MibFunctionPanel2.MibButton btDefault = new MibFunctionPanel2.MibButton("iDmux16SPSetToDefault", this.index, "1", Language.Default);
    ls.add(btDefault);

    return ls.toArray(new JButton[0]);
  }

  public Function_DMUX16SP(int group, int slot, int index, String cardType, MibConfigPagePanel2 panConfig)
  {
    super(group, slot, panConfig);
    // cardType, not the int argument, becomes the index shared by both buttons; it must be
    // assigned before init so getButtons has it.
    this.index = cardType;
    init();
  }
}
