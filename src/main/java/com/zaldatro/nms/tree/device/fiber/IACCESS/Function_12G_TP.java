/*
 * Function panel for a 12G TP card with Reset and Default buttons. Both buttons use the cardType
 * string, kept in the index field, as their MIB index.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibFunctionPanel2;

import java.util.ArrayList;

import javax.swing.JButton;

public class Function_12G_TP extends MibFunctionPanel2
{
  private String index;

  protected JButton[] getButtons()
  {
    ArrayList<JButton> ls = new ArrayList<JButton>();

    MibFunctionPanel2.MibButton btReset = new MibFunctionPanel2.MibButton("i12GTPReset", this.index, "1", Language.Reset);
    ls.add(btReset);

    MibFunctionPanel2.MibButton btDefault = new MibFunctionPanel2.MibButton("i12GTPSetToDefault", this.index, "1", Language.Default);
    ls.add(btDefault);

    return ls.toArray(new JButton[0]);
  }

  public Function_12G_TP(int group, int slot, int index, String cardType, MibConfigPagePanel2 panConfig)
  {
    super(group, slot, panConfig);
    // The stored string is cardType, so both buttons address the same per-card index that the 12G
    // TP pages append to their MIB names.
    this.index = cardType;
    init();
  }
}
