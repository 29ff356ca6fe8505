/*
 * Device information page for a 12G TP card that shows a single Port Active setting as a
 * Disable/Enable combo box. The constructor registers that one MIB parameter with cardType as its
 * index suffix, then lays out a ConfigPanel whose combo box is bound to the same name and index.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Page_12G_TP_Device extends MibConfigPagePanel2
{
  private String index;

  public Page_12G_TP_Device(int group, String cardType, String pageName)
  {
    super(group, pageName);

    this.index = cardType;

    ArrayList<String> ls = new ArrayList<String>();
    // Parameter keys take the form name.index, here the MIB name followed by cardType.
    ls.add("i12GTPPortActive." + cardType);
    addMibParameters(ls.toArray(new String[0]));

    JPanel panConfig = new ConfigPanel();

    setLayout(new GridBagLayout());
    GridBagConstraints gc = new GridBagConstraints();
    // Anchor 17 is WEST and gridwidth 0 is REMAINDER, so the table sits left-aligned on its own
    // row with a 10-pixel bottom gap.
    gc.anchor = 17;
    gc.insets = new Insets(0, 0, 10, 0);
    gc.gridwidth = 0;
    add(panConfig, gc);
  }

  private class ConfigPanel extends MibConfigPagePanel2.TablePanel
  {
    public ConfigPanel()
    {
      super();
      JLabel labTitle = new TableTitleLabel("Device Information");
      JLabel labActive = new TableHeaderLabel("Port Active");
      // Value "1" shows as Disable and "2" as Enable.
      JComboBox cbActive = new MibComboBox("i12GTPPortActive", Page_12G_TP_Device.this.index, 
        null, new MibConfigPagePanel2.OptionItem[] { new MibConfigPagePanel2.OptionItem("1", "Disable"), new MibConfigPagePanel2.OptionItem("2", "Enable") });

      setLayout(new GridBagLayout());
      GridBagConstraints gc = new GridBagConstraints();
      gc.anchor = 17;
      gc.fill = 1;
      gc.insets = new Insets(1, 1, 1, 1);

      gc.gridwidth = 0;
      add(labTitle, gc);

      // The header takes one cell and the combo box the rest of the row, giving a two-column label
      // and value row.
      gc.gridwidth = 1;
      add(labActive, gc);
      gc.gridwidth = 0;
      add(cbActive, gc);
    }
  }
}
