/*
 * Supplies the tree node for a DMUX16SP card, with a function panel of reset and default buttons
 * and three configuration tabs for work mode, device and optical information. getConfigPanels
 * builds one panel per tab name and fills only the selected one, either with its page or with a
 * no-property message when no page can be built.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.device.CardIAccess;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibConfigPanel;

import java.awt.GridBagConstraints;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CardIAccess_DMUX16SP extends SlotIAccess
{

  public CardIAccess_DMUX16SP(DeviceNode parent, int group, int slot, CardIAccess.Card card, String cardType, int cardModel)
  {
    super(parent, group, slot, card, cardType, cardModel);
  }

  protected JPanel getFunctionPanel(int group, int slot, int index, String cardType, MibConfigPagePanel2 panConfig)
  {
    return new Function_DMUX16SP(group, slot, index, cardType, panConfig);
  }

  public MibConfigPanel[] getConfigPanels(String cardType)
  {
    ArrayList<String> lsNames = new ArrayList<String>();
    lsNames.add("Work Mode");
    lsNames.add("Device Information");
    lsNames.add("Optical Information");

    ArrayList<MibConfigPanel> lsPanels = new ArrayList<MibConfigPanel>();
    for (int i = 0; i < lsNames.size(); i++)
    {
      String name = (String)lsNames.get(i);
      MibConfigPanel panel = new MibConfigPanel(this.agentNode.serverAgent.dbId, name);
      lsPanels.add(panel);
      // Every tab gets a MibConfigPanel, but only the one whose position equals tabIndex is filled
      // with content; the others stay empty.
      if (i == this.tabIndex)
      {
        JPanel panPage = null;
        try
        {
          // Names are matched against the same literals added above, so renaming a tab means
          // changing both places; an unmatched name leaves panPage null.
          if (name.equals("Work Mode"))
            panPage = new Page_DMUX16SP_Work(this.agentNode.serverAgent.dbId, cardType, name);
          else if (name.equals("Device Information"))
            panPage = new Page_DMUX16SP_Device(this.agentNode.serverAgent.dbId, cardType, name);
          else if (name.equals("Optical Information"))
            panPage = new Page_DMUX16SP_Optical(this.agentNode.serverAgent.dbId, cardType, name);
        }
        catch (Exception e)
        {
          // A failing page constructor is printed and leaves panPage null, which falls through to
          // the no-property label below.
          e.printStackTrace();
        }

        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints gc = panel.getDefaultGridBagConstraints();
        gc.gridwidth = 0;
        // gc.fill 1 is BOTH and weighty 1.0 lets the label take the remaining height, and
        // gridwidth 0 (REMAINDER) gives each item a full row.
        if (panPage == null)
        {
          gc.fill = 1;
          gc.weighty = 1.0D;
          panConfig.add(new JLabel(Language.MsgNoProperty, 0), gc);
        }
        else
        {
          panConfig.add(panPage, gc);
          // Glue with weighty 1.0 after the page takes up the spare vertical space and keeps the
          // page at the top.
          gc.weighty = 1.0D;
          gc.gridwidth = 0;
          panConfig.add(Box.createGlue(), gc);
        }
      }
    }

    return (MibConfigPanel[])lsPanels.toArray(new MibConfigPanel[0]);
  }
}
