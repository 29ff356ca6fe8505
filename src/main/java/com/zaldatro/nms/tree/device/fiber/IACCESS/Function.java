/*
 * Function panel with Save, Restart and Default buttons, each bound to a fixed MIB object with
 * index "0" and value "1"; the constructor calls init after the superclass is built.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibFunctionPanel2;

import java.util.ArrayList;

import javax.swing.JButton;

public class Function extends MibFunctionPanel2
{
  protected JButton[] getButtons()
  {
    ArrayList<JButton> ls = new ArrayList<JButton>();

    // The MibButton arguments are object name, index, value and label, and these buttons use a
    // fixed index rather than a per-card one.
    MibFunctionPanel2.MibButton btSave = new MibFunctionPanel2.MibButton("iSaveStartupConfig", "0", "1", "Save");
    ls.add(btSave);

    MibFunctionPanel2.MibButton btReset = new MibFunctionPanel2.MibButton("iRestartDevice", "0", "1", "Restart");
    ls.add(btReset);

    MibFunctionPanel2.MibButton btDefault = new MibFunctionPanel2.MibButton("iSetToDefault", "0", "1", "Default");
    ls.add(btDefault);

    return ls.toArray(new JButton[0]);
  }

  public Function(int group, int slot, MibConfigPagePanel2 panConfig)
  {
    super(group, slot, panConfig);
    init();
  }
}
