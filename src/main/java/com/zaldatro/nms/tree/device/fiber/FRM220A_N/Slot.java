/*
 * Serves as the base tree node for a card in an FRM220A_N chassis slot, holding its slot, side,
 * card type and version strings. getConfigurationPanel stacks a subclass-supplied title, a tab
 * pane of the subclass's config panels and a function panel. The function panel is given the first
 * MibConfigPagePanel2 found in the selected tab. Slots have no equipment children, and the alarm
 * views are built for this node.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N;

import com.zaldatro.nms.client.alarm.AlarmActive_FRM220A_N;
import com.zaldatro.nms.client.alarm.AlarmHistory_FRM220A_N;
import com.zaldatro.nms.device.FRM220A_N.CardType_FRM220A;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibConfigPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public abstract class Slot extends DeviceNode {
    private int slot;
    private int side;
    private CardType_FRM220A type;
    private String name;
    private String firmware;
    private String hardware;
    private String cpld;
    private String fpga;
    private String alias;
    private int model;

    public Slot(DeviceNode parent, int slot, int side, CardType_FRM220A type, String firmware, String hardware, String cpld, String fpga, String alias, int model) {
        super(parent, 0);

        this.slot = slot;
        this.side = side;
        this.type = type;
        // The display name is taken from the card type once here; update never changes it.
        this.name = type.getShortName();
        this.firmware = firmware;
        this.hardware = hardware;
        this.cpld = cpld;
        this.fpga = fpga;
        this.alias = alias;
        this.model = model;
    }

    @Override
    protected void createEquipChildren() {}

    @Override
    protected boolean checkEquipChildren() {
        return false;
    }

    @Override
    protected void initNode() {
        super.initNode(new SlotDescription());
    }

    @Override
    public int getRack() {
        return 0;
    }

    @Override
    public int getSlot() {
        return slot;
    }

    @Override
    public int getSide() {
        return side;
    }

    /**
     * Maps side 1 to Local and sides 2 to 5 to Remote with a letter. Side 2 gets "A" only for
     * multi-remote card types, and any other side gives null.
     */
    public static String getSideName(int side, boolean isMultiRemotes) {
        switch (side) {
            case 1:
                return Language.Local;
            case 2:
                return (isMultiRemotes ? Language.Remote + "A" : Language.Remote);
            case 3:
                return Language.Remote + "B";
            case 4:
                return Language.Remote + "C";
            case 5:
                return Language.Remote + "D";
            default:
                return null;
        }
    }

    public CardType_FRM220A getCardType() {
        return type;
    }

    public int getModel() {
        return model;
    }

    /**
     * Joins Language.Slot, the slot number and the side name. It then appends ": name" and "
     * [alias]" only when each is non-null.
     */
    public String getText() {
        String txt = String.format("%s %d %s", Language.Slot, slot, getSideName(side, type.isMultiRemotes()));
        if (name != null) txt += ": " + name;
        if (alias != null) txt += " [" + alias + "]";

        return txt;
    }

    /**
     * Only the version strings and alias change here; slot, side, type and name keep their
     * constructor values.
     */
    public void update(String firmware, String hardware, String cpld, String fpga, String alias) {
        this.firmware = firmware;
        this.hardware = hardware;
        this.cpld = cpld;
        this.fpga = fpga;
        this.alias = alias;
    }

    public boolean isUnsupported() {
        return (this instanceof Card_Unsupport);
    }

    protected abstract JPanel getFunctionPanel(int serverId, int deviceType, int side, String index, MibConfigPagePanel2 panConfig);

    protected abstract JPanel getTitle(int dbId, int slot, int side, CardType_FRM220A type, String firmware, String hardware, String cpld, String fpga);

    protected abstract MibConfigPanel[] getConfigPanels(String index);

    @Override
    public JPanel getConfigurationPanel() {
        // Unsupported cards get no configuration view and return null.
        if (isUnsupported()) return null;

        // For slot 3 on side 2, the index is "0.3.2", and it is passed to every config panel and
        // to the function panel.
        String index = "0." + slot + "." + side;

        JPanel panTitle = getTitle(agentNode.serverAgent.dbId, slot, side, type, firmware, hardware, cpld, fpga);

        JTabbedPane tabPane = new JTabbedPane();
        for (MibConfigPanel panel : getConfigPanels(index)) {
            tabPane.add(panel.getName(), new JScrollPane(panel));
        }
        tabPane.addChangeListener(new TabPaneChangeListener());
        // The tabIndex position is selected only when that many tabs exist; otherwise the first
        // tab stays selected.
        if (tabIndex < tabPane.getComponentCount()) tabPane.setSelectedIndex(tabIndex);

        MibConfigPagePanel2 panConfig = null;
        // Each tab is assumed to be a JScrollPane holding a MibConfigPanel. If none of that
        // panel's components is a MibConfigPagePanel2, panConfig stays null and is passed on as
        // null.
        for (Component comp : ((MibConfigPanel)((JScrollPane)tabPane.getSelectedComponent()).getViewport().getComponent(0)).getConfigurationPanel().getComponents()) {
            if (comp instanceof MibConfigPagePanel2) {
                panConfig = (MibConfigPagePanel2)comp;
                break;
            }
        }
        JPanel panFunction = getFunctionPanel(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType, side, index, panConfig);

        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.weightx = 1;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(panTitle, gc);
        // Only the tab pane gets vertical weight, so it takes the spare height while the title and
        // function panel keep their preferred heights.
        gc.weighty = 1;
        gc.insets = new Insets(5, 0, 0, 0);
        panel.add(tabPane, gc);
        gc.weighty = 0;
        panel.add(panFunction, gc);

        return panel;
    }

    @Override
    public JPanel getAlarmActivePanel() {
        return new AlarmActive_FRM220A_N(this);
    }

    @Override
    public JPanel getAlarmPanel() {
        return new AlarmHistory_FRM220A_N(this);
    }
}
