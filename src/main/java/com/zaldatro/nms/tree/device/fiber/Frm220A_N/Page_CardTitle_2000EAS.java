/*
 * Builds a card title area as a one-row table showing the card's slot, side, type name and
 * version. The constructor stores the card details and registers two device MIB parameters keyed
 * by an index built from slot and side. It then adds the inner ConfigPanel, which reads those
 * fields and parameters as it is built. The registration therefore has to happen before the panel
 * is created.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_N;

import com.zaldatro.nms.device.CardFrm220A;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_CardTitle_2000EAS extends MibConfigPagePanel2
{
    private int slot;
    private int side;
    private CardFrm220A.Card card;
    private String name;
    private String index;

    /**
     * 构造函数。
     * 根据参数指定的设备、槽位、侧、卡和卡名称构造卡标题显示区
     * @param device 设备编号
     * @param slot 槽位
     * @param side 侧
     * @param card 卡
     * @param name 卡名称
     */
    public Page_CardTitle_2000EAS(int device, int slot, int side, CardFrm220A.Card card, String name)
    {
        super(device, null);

        this.slot = slot;
        this.side = side;
        this.card = card;
        this.name = name;
        // The index joins slot and side after a leading "0.", so slot 3, side 1 gives "0.3.1". The
        // parameters are then named "i2000easHardWareVersion.0.3.1" and
        // "i2000easSoftWareVersion.0.3.1".
        this.index = "0." + slot + "." + side;

        // These parameters must be registered before ConfigPanel is built, because getVersion
        // looks them up by name and index.
        addDeviceMibParameters(new String[]
        {
            "i2000easHardWareVersion." + index,
            "i2000easSoftWareVersion." + index
        });

        JPanel panConfig = new ConfigPanel();

        setLayout(new GridBagLayout());

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.weightx = 1;
        // REMAINDER with weightx 1 lets the single config panel fill the whole row and stretch
        // horizontally.
        gc.gridwidth = GridBagConstraints.REMAINDER;
        
        add(panConfig, gc);
    } // end Page_CardTitle_2000EAS(int, int, int, CardFrm220A.Card, String)

    private class ConfigPanel extends TablePanel
    {
        public ConfigPanel()
        {
            JLabel labSlot = new TableHeaderLabel(Language.Slot);
            JLabel labSide = new TableHeaderLabel(Language.Side);
            JLabel labType = new TableHeaderLabel(Language.Type3);
            JLabel labVersion = new TableHeaderLabel(Language.Version);
            JTextField txtSlot = new TableLabelTextField(slot + "");
            // The side label also depends on whether the card type has multiple remotes.
            JTextField txtSide = new TableLabelTextField(SlotFrm220A_N.getSideName(side, CardFrm220A.isMultiRemotes(card)));
            JTextField txtType = new TableLabelTextField(name);
            JTextField txtVersion = new TableLabelTextField(getVersion());

            setPrefferedWidth(labSlot, 100);
            setPrefferedWidth(labSide, 100);
            setPrefferedWidth(labType, 200);
            setPrefferedWidth(labVersion, 200);
        
            setLayout(new GridBagLayout());

            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.weightx = 1;
            gc.gridwidth = 1;
            
            add(labSlot, gc);
            add(labSide, gc);
            add(labType, gc);
            // Ending the header row with REMAINDER makes the following text fields start a second
            // row under the four headers.
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labVersion, gc);

            gc.gridwidth = 1;
            add(txtSlot, gc);
            add(txtSide, gc);
            add(txtType, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtVersion, gc);
        } // end ConfigPanel::ConfigPanel()

        /**
         * Reads the version once, while the panel is being built, so the text field does not
         * change later.
         */
        private String getVersion()
        {
            MibParameter paramHw = getMibParameter("i2000easHardWareVersion", index);
            MibParameter paramFw = getMibParameter("i2000easSoftWareVersion", index);

            // If either parameter cannot be found, no version string is built and null is returned
            // instead.
            if (paramHw == null || paramFw == null)
                return null;
            
            String hw = paramHw.getValue();
            String fw = paramFw.getValue();
            
            // Hardware "A1" and software "2.0" give "A1-2.0".
            return String.format("%s-%s", hw, fw);
        } // end ConfigPanel::getVersion()
    } // end class Page_CardTitle_2000EAS::ConfigPanel
} // end class Page_CardTitle_2000EAS
