/*
 * Modal Swing dialog for editing alarm settings, either for a template (a device or line-card
 * model) or for one device location picked by agent, rack, slot and side. The top panel
 * (TemplatePanel or DevicePanel) loads that selection's alarm records into the shared alarms array
 * and clears pending global-apply targets. AlarmPanel then builds one row per alarm type from the
 * array, and each row's widgets write edits straight back into those alarm objects. OK and Apply
 * validate threshold values and send the array through the client worker, to the current selection
 * or to agents chosen through Global Apply.
 */
package com.zaldatro.nms.client.alarm;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FMUX1001;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_1000EASX;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_2000EAS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_N;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_GSW3424FM;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IACCESS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS402CSW;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IWA_AR114;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_MSW4428X;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarm;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarm;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarm;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.device.FRM220A_N.Card_2000EAS_1;
import com.zaldatro.nms.device.FRM220A_N.Card_2000EAS_2;
import com.zaldatro.nms.device.FRM220A_N.Card_2000EAS_4F;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.fiber.FRM220.CardFRM220_E1DATA;
import com.zaldatro.nms.tree.device.fiber.FRM220.SlotFRM220;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.AgentFRM220A_2000EAS;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N.AgentFRM220A_N;
import com.zaldatro.nms.tree.device.fiber.FRM220R4.SlotFRM220R4;
import com.zaldatro.nms.tree.device.fiber.Frm220A.AgentFrm220A;
import com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX.AgentFrm220A_1000EASX;
import com.zaldatro.nms.tree.device.fiber.IACCESS.AgentIAccess;
import com.zaldatro.nms.tree.device.fom.FMUX1001.AgentFMUX1001;
import com.zaldatro.nms.userUI.GlobalAgentPanel;
import com.zaldatro.nms.userUI.GlobalAgentTable;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The constructor used builds exactly one of panDevice and panTemplate; the other stays null, and
 * code that touches one of them runs only in the matching mode.
 */
public class AlarmSelection extends JDialog {

    /**
     * White fill shared by the enable, interface and threshold cells, and the fallback colour when
     * a severity has no configured colour.
     */
    private final Color backgroundColor = Color.WHITE;
    /**
     * Draw modes for AlarmInterface. DRAWINTERFACE lays out an index label over a check box for
     * each alarm index, and DRAWTHRESHOLD lays out threshold inputs instead. Each alarm type row
     * builds one AlarmInterface in each mode.
     */
    private final int DRAWINTERFACE = 1;
    private final int DRAWTHRESHOLD = 2;

    private DevicePanel panDevice;
    private TemplatePanel panTemplate;
    private AlarmPanel panAlarm;
    /**
     * Alarm records of the current selection, shared by every panel and listener. Its runtime
     * array type decides the mode everywhere: an NMSTemplateAlarm[] means template editing,
     * anything else device editing. It is replaced on each selection change and by Load Default,
     * and edited in place by the row widgets.
     */
    private NMSAlarm[] alarms;
    /**
     * Agent ids chosen in the Global Apply dialog. While the vector is non-empty, OK and Apply
     * send the alarms to these agents instead of only the current selection. Each refreshModel
     * clears it, so changing the selection drops the choice.
     */
    private Vector<Integer> vtGlobalApplyAgentIds;

    /** Template */
    public AlarmSelection() {
        // No template is preselected, so the type combo stays on its first entry and the first
        // template by name is loaded.
        panTemplate = new TemplatePanel();
        init();
    }

    /**
     * A positive model preselects the type (line card for 1001 and above, standalone below) and
     * then the template whose id equals model. A model of 0 or less behaves like the no-argument
     * constructor.
     */
    public AlarmSelection(int model) {
        panTemplate = new TemplatePanel(model);
        init();
    }

    /** Device */
    public AlarmSelection(EmsTreeNode node) {
        // The panel constructor fills its combo boxes and loads alarms before init runs, so alarms
        // is already set when init builds AlarmPanel and the button panel.
        panDevice = new DevicePanel(node);
        init();
    }

    private void init() {
        // This vector is created only after the top panel's constructor has already called
        // refreshModel, which is why refreshModel checks it for null.
        vtGlobalApplyAgentIds = new Vector<Integer>();

        // AlarmPanel reads alarms while it is constructed, so it must be created after the top
        // panel has loaded them.
        panAlarm = new AlarmPanel();

        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(5, 0, 5, 0);
        gc.gridwidth = 1;
        // The selection panel and the glue share the first row. The alarm table below takes all
        // spare space through its weights, and the buttons take the last row at natural height.
        panel.add((panDevice == null ? panTemplate : panDevice), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(Box.createGlue(), gc);
        gc.weightx = 1;
        gc.weighty = 1;
        panel.add(new JScrollPane(panAlarm), gc);
        gc.weightx = 0;
        gc.weighty = 0;
        panel.add(new ButtonPanel(), gc);

        getContentPane().add(panel);

        setModal(true);
        // The title is chosen from the alarm array's type, so alarms must be loaded before this
        // point.
        setTitle((alarms instanceof NMSTemplateAlarm[]) ? Language.AlarmTemplate : Language.AlarmSelection);
        setResizable(false);
        setSize(new Dimension(780, 650));
        setLocationRelativeTo(ClientFrame.getFrame());
        // Because the dialog is modal, this call blocks the constructor until the user closes the
        // dialog.
        setVisible(true);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    /**
     * Returns the alarms of the given type in array order, one per index, or null when no alarms
     * are loaded; an unmatched type gives an empty array. Every element is cast, so this may be
     * called only in template mode.
     */
    private NMSTemplateAlarmImpl[] getTemplateAlarms(int type) {
        if(alarms == null)
            return null;

        Vector<NMSTemplateAlarmImpl> vtAlarms = new Vector<NMSTemplateAlarmImpl>();
        for(NMSAlarm alarm : alarms) {
            if(type == ((NMSTemplateAlarm)alarm).type)
                vtAlarms.add((NMSTemplateAlarmImpl)alarm);
        }
        return vtAlarms.toArray(new NMSTemplateAlarmImpl[vtAlarms.size()]);
    }

    /**
     * Device-mode counterpart of getTemplateAlarms, with the same null and empty results; every
     * element is cast to a device alarm.
     */
    private NMSDeviceAlarmImpl[] getDeviceAlarms(int type) {
        if(alarms == null)
            return null;

        Vector<NMSDeviceAlarmImpl> vtAlarms = new Vector<NMSDeviceAlarmImpl>();
        for(NMSAlarm alarm : alarms) {
            if(type == ((NMSDeviceAlarm)alarm).type)
                vtAlarms.add((NMSDeviceAlarmImpl)alarm);
        }
        return vtAlarms.toArray(new NMSDeviceAlarmImpl[vtAlarms.size()]);
    }

    /**
     * Returns the first alarm with both the given type and the given index, or null. AlarmPanel
     * and AlarmSeverity use index 1 as the record that stands for a whole type row.
     */
    private NMSTemplateAlarmImpl getTemplateAlarm(int type, int idx) {
        if(alarms == null)
            return null;

        for(NMSAlarm alarm : alarms) {
            if(type == ((NMSTemplateAlarm)alarm).type && idx == ((NMSTemplateAlarm)alarm).idx)
                return (NMSTemplateAlarmImpl)alarm;
        }
        return null;
    }

    /**
     * Device-mode counterpart of getTemplateAlarm. It returns null when the type has no record
     * with index idx.
     */
    private NMSDeviceAlarmImpl getDeviceAlarm(int type, int idx) {
        if(alarms == null)
            return null;

        for(NMSAlarm alarm : alarms) {
            if(type == ((NMSDeviceAlarm)alarm).type && idx == ((NMSDeviceAlarm)alarm).idx)
                return (NMSDeviceAlarmImpl)alarm;
        }
        return null;
    }


    /**
     * Works out which model sits at one location of a live agent, so Global Apply can compare it
     * with the model id of the edited alarms. It starts from the device type and asks the agent
     * for a card model only at card locations; elsewhere the device type itself is returned. For
     * example, type 41 at slot 3, side 0 calls getCardModel(3, 1), while slot 0, side 0 returns
     * 41.
     */
    private int getOnLineModelId(AgentNode agtNode, int deviceType, int rack, int side, int slot, int remoteLinkId) {
        int modelId = deviceType;
        switch (deviceType) {
            case 34:
            case 35:
            case 36:
            case 37:
            case 40:
            case 47:
            case 83:
                // For these types, slot 0 on the local side is the chassis itself. Any other slot
                // or side is resolved to a card type through the server agent.
                if (slot != 0 || side != 0) {
                    modelId = agtNode.serverAgent.getCardType(rack, side, slot, remoteLinkId, agtNode);
                }
                break;
            case 41: // FRM220A
                if (slot != 0) {
                    // These agents take a side one higher than the zero-based side used here,
                    // hence side + 1.
                    modelId = ((AgentFrm220A) agtNode).getCardModel(slot, side + 1);
                } else {
                    if (side == 0)
                        modelId = 41;
                }
                break;
            case 42: // FRM220A 1000EASX
                // This type has no slot lookup: every location, including side 0, is resolved
                // through getCardModel with the shifted side.
                modelId = ((AgentFrm220A_1000EASX) agtNode).getCardModel(side + 1);
                break;
            case 102: // I-ACCESS
                if (slot != 0) {
                    modelId = ((AgentIAccess)agtNode).getCardModel(slot, side + 1);
                } else {
                    if (side == 0)
                        modelId = 102;
                }
                break;
            case 103: // FRM220A_N
            case 107:
                if (slot != 0) {
                    modelId = ((AgentFRM220A_N) agtNode).getCardModel(slot, side + 1);
                } else {
                    if (side == 0)
                        modelId = deviceType;
                }
                break;
            case 104: // FRM220A 2000EAS
            case 105:
            case 106:
                // Here side 0 is the chassis, and the other sides are looked up without the +1
                // shift used by the FRM220A group.
                if (side != 0) {
                    modelId = ((AgentFRM220A_2000EAS) agtNode).getCardModel(side);
                } else {
                    modelId = deviceType;
                }
                break;
            case 108: // FMUX1001
                if (side != 0) {
                    modelId = ((AgentFMUX1001) agtNode).getCardModel(side);
                } else {
                    modelId = deviceType;
                }
                break;
            // Types not listed are treated as plain devices, and every location reports the device
            // type.
            default:
                break;
        }
        return modelId;
    }

    /**
     * Top panel in device mode. The device combo lists the polled agents that the logged-in user
     * may see. The rack, slot and side combos are rebuilt from the selected agent's device
     * structure, and every selection change reloads alarms for the chosen location and rebuilds
     * AlarmPanel.
     */
    private class DevicePanel extends JPanel {

        private JComboBox<ComboBoxAgentItem> cboxDevice;
        private JComboBox<ComboBoxLocationItem> cboxRack;
        private JComboBox<ComboBoxLocationItem> cboxSlot;
        private JComboBox<ComboBoxLocationItem> cboxSide;
        private JLabel txtModel;

        public DevicePanel(EmsTreeNode node) {
            cboxDevice = new JComboBox<ComboBoxAgentItem>();
            cboxRack = new JComboBox<ComboBoxLocationItem>();
            cboxSlot = new JComboBox<ComboBoxLocationItem>();
            cboxSide = new JComboBox<ComboBoxLocationItem>();
            txtModel = new JLabel();

            // initialize
            Vector<Integer> vtAllowed = ClientFrame.getWorker().getAgentIdsByUsername();
            // Only agents whose database id is in the user's allowed list are offered, in polled
            // order.
            for (AgentNode agentNode : AgentNode.getOrderPolledAgentNodes()) {
                if (!vtAllowed.contains(agentNode.serverAgent.dbId))
                    continue;
                ComboBoxAgentItem item = new ComboBoxAgentItem(agentNode);
                cboxDevice.addItem(item);
            }

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(2, 2, 2, 2);
            gc.gridwidth = 1;
            add(new JLabel(Language.Device + ":"), gc);
            gc.gridwidth = 3;
            add(cboxDevice, gc);
            gc.gridwidth = 1;
            add(Box.createHorizontalStrut(10), gc);
            add(new JLabel(Language.Model + ":"), gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtModel, gc);
            gc.gridwidth = 1;
            add(new JLabel(Language.Location + ":"), gc);
            add(cboxRack, gc);
            add(cboxSlot, gc);
            add(cboxSide, gc);
            add(Box.createHorizontalStrut(10), gc);
            JButton btGlobalConfig = new JButton(Language.GlobalApply);
            UIFormatter.formatComponentSize(btGlobalConfig, 70);
            btGlobalConfig.addActionListener(new ButtonGlobalListener());
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(btGlobalConfig, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(Box.createGlue(), gc);

            // select
            if (node == null || node instanceof DeviceNode == false) {
                refreshLocation();
            } else {
                int agentId = ((DeviceNode)node).getAgentNode().getId();
                int type = ((DeviceNode)node).getAgentNode().getType();
                int rack = ((DeviceNode)node).getRack();
                int slot = ((DeviceNode)node).getSlot();
                int side = ((DeviceNode)node).getSide();
                // On an FRM220 slot, a remote side is spread over remote links. Side 1 with remote
                // link 2 becomes side 3, which refreshLocation labels Remote C. A remote link of
                // -1 leaves the side unchanged.
                if (node instanceof SlotFRM220) {
                    int remoteLinkId = ((SlotFRM220)node).getRemoteLink();
                    if (side == 1 && remoteLinkId != -1) side += remoteLinkId;
                } else if (node instanceof SlotFRM220R4) {
                    int remoteLinkId = ((SlotFRM220R4)node).getRemoteLink();
                    if (side == 1 && remoteLinkId != -1) side += remoteLinkId;
                } else {
                    // For these agent types the tree node's side is one higher than the combo ids,
                    // so it is lowered to match. getOnLineModelId adds the one back for the same
                    // types.
                    if (type == 41) {
                        side -- ;
                    } else if (type == 103) {
                        side --;
                    } else if (type == 107) {
                        side --;
                    } else if (type == 102) {
                        side --;
                    } else if (type == 42) {
                        side -- ;
                    }
                }

                // The agent must be selected first, because refreshLocation rebuilds the rack,
                // slot and side combos from it. Each search below leaves the first item selected
                // when no id matches.
                for(int i=0; i<cboxDevice.getItemCount(); i++) {
                    ComboBoxAgentItem item = cboxDevice.getItemAt(i);
                    if(item.agent.serverAgent.dbId == agentId) {
                        cboxDevice.setSelectedIndex(i);
                        break;
                    }
                }
                refreshLocation();
                for(int i=0; i<cboxRack.getItemCount(); i++) {
                    ComboBoxLocationItem item = cboxRack.getItemAt(i);
                    if(item.id == rack) {
                        cboxRack.setSelectedIndex(i);
                        break;
                    }
                }
                for(int i=0; i<cboxSlot.getItemCount(); i++) {
                    ComboBoxLocationItem item = cboxSlot.getItemAt(i);
                    if(item.id == slot) {
                        cboxSlot.setSelectedIndex(i);
                        break;
                    }
                }
                for(int i=0; i<cboxSide.getItemCount(); i++) {
                    ComboBoxLocationItem item = cboxSide.getItemAt(i);
                    if(item.id == side) {
                        cboxSide.setSelectedIndex(i);
                        break;
                    }
                }
            }
            // Loads the alarms for the final selection. The listeners are added only after this,
            // so the preselection above triggers no extra reloads.
            refreshModel();

            cboxDevice.addItemListener(new ComboBoxAgentListener());
            cboxRack.addItemListener(new ComboBoxLocationListener());
            cboxSlot.addItemListener(new ComboBoxLocationListener());
            cboxSide.addItemListener(new ComboBoxLocationListener());
        }

        /**
         * Rebuilds the three location combos from the selected agent's device structure. Item ids
         * are location numbers, not list positions, because some slots are left out: slot 0 for
         * device types 40 and 83, and slot 1 for type 102. Slot 0 is named as the system, and
         * sides are named Local, Remote (A), then Remote B, Remote C and so on.
         */
        private void refreshLocation() {
            cboxRack.removeAllItems();
            cboxSlot.removeAllItems();
            cboxSide.removeAllItems();
            NMSAgentImpl agent = getAgent();
            NMSAgentImpl.DeviceStructure locationNum = NMSAgentImpl.getDeviceStructure(agent.deviceType);
            int rackNum = locationNum.racks;
            int slotNum = locationNum.slots;
            int sideNum = locationNum.sides;
            for(int i=0; i<rackNum; i++) {
                cboxRack.addItem(new ComboBoxLocationItem(i, Language.Rack + " " + i));
            }
            for(int i=0; i<slotNum; i++) {
                if (agent.deviceType == 40 && i==0) {
                } else if (agent.deviceType == 83 && i==0) {
                } else if (agent.deviceType == 102 && i==1) { // I-Access
                } else {
                    String name; 
                    if (i == 0) {
                        name = Language.System1;
                    } else {
                        name = Language.Slot + " " + i;
                    }
                    cboxSlot.addItem(new ComboBoxLocationItem(i, name));
                }
            }
            for(int i=0; i<sideNum; i++) {
                String name = null; 
                if(i == 0) {
                    name = Language.Local;
                } else if(i == 1) {
                    name = Language.Remote + " (A)";
                } else {
                    // Side 2 gives 'A' - 1 + 2 = 'B', so the letters continue after Remote (A).
                    name = Language.Remote + " " + (char)('A' - 1 + i);
                }
                cboxSide.addItem(new ComboBoxLocationItem(i, name));
            }
            // A combo with exactly one choice is disabled because there is nothing to pick; an
            // empty combo stays enabled.
            cboxRack.setEnabled(cboxRack.getItemCount() != 1);
            cboxSlot.setEnabled(cboxSlot.getItemCount() != 1);
            cboxSide.setEnabled(cboxSide.getItemCount() != 1);
        }

        /**
         * Reloads the alarms for the chosen agent and location, and shows the model name found
         * there. The remote link passed to getModelName is side - 1, so the local side gives -1. A
         * null model name means there is no model at that location: alarms becomes an empty device
         * array, and AlarmPanel shows only its no-alarm message.
         */
        private void refreshModel() {
            NMSAgentImpl agent = getAgent();
            int rack = getRackId(); 
            int slot = getSlotId();
            int side = getSideId();
            int remoteLinkId = side - 1;
            String modelName = getAgentNode().getModelName(rack, side, slot, remoteLinkId);
            // Any pending Global Apply targets belong to the previous selection, so they are
            // dropped. The vector is still null while the constructor runs.
            if(vtGlobalApplyAgentIds != null)
                vtGlobalApplyAgentIds.clear();
            if(modelName == null) {
                alarms = new NMSDeviceAlarmImpl[0];
                txtModel.setText(Language.Empty1);
                txtModel.setEnabled(false);
            } else {
                alarms = ClientFrame.getWorker().getDeviceAlarms(agent.dbId, rack, slot, side);
                txtModel.setText(modelName);
                txtModel.setEnabled(true);
            }
        }

        /**
         * Requires a selected agent; the item's AgentNode is read directly.
         */
        private AgentNode getAgentNode() {
            ComboBoxAgentItem item = (ComboBoxAgentItem)cboxDevice.getSelectedItem();
            return item.agent; 
        }

        private NMSAgentImpl getAgent() {
            ComboBoxAgentItem item = (ComboBoxAgentItem)cboxDevice.getSelectedItem();
            return item.agent.serverAgent;
        }

        /**
         * Each location getter requires its combo to have a selected item. The getters return the
         * stored location id, not the combo position.
         */
        private int getRackId() {
            return ((ComboBoxLocationItem)cboxRack.getSelectedItem()).id; 
        }

        private int getSlotId() {
            return ((ComboBoxLocationItem)cboxSlot.getSelectedItem()).id; 
        }

        private int getSideId() {
            return ((ComboBoxLocationItem)cboxSide.getSelectedItem()).id;
        }

        /**
         * An agent change rebuilds the location combos before reloading, because the old rack,
         * slot and side may not exist on the new agent. panAlarm is null while the dialog is still
         * being built.
         */
        private class ComboBoxAgentListener implements ItemListener {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if(e.getStateChange() == ItemEvent.SELECTED) {
                    refreshLocation();
                    refreshModel();
                    if(panAlarm != null)
                        panAlarm.refreshPanel();
                }
            }
        }

        private class ComboBoxLocationListener implements ItemListener {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if(e.getStateChange() == ItemEvent.SELECTED) {
                    // During refreshLocation, adding the first item to an empty combo selects it
                    // and fires SELECTED while the count is one. Returning here keeps refreshModel
                    // from reading combos that are still being filled. A combo with only one item
                    // is disabled, so no user choice is lost.
                    if(((JComboBox<?>)e.getSource()).getItemCount() == 1)
                        return;

                    refreshModel();
                    if(panAlarm != null)
                        panAlarm.refreshPanel();
                }
            }
        }

        private class ComboBoxAgentItem {
            private AgentNode agent;

            public ComboBoxAgentItem(AgentNode agent) {
                this.agent = agent;
            }

            @Override
            public String toString() {
                // Displayed as the short device name followed by the IP address in brackets.
                return DeviceNode.getUIShortName(agent.serverAgent.name)
                    + " (" + agent.serverAgent.ipAddress + ")";
            }
        }

        /**
         * Location choice that pairs the numeric id used in alarm queries with its display name.
         */
        private class ComboBoxLocationItem {
            private int id;
            private String name;

            public ComboBoxLocationItem(int id, String name) {
                this.id = id;
                this.name = name;
            }

            @Override
            public String toString() {
                return name;
            }
        }
    }

    /**
     * Top panel in template mode. The type combo switches between standalone device models and
     * line-card models, and the template combo lists the models of that kind. The chosen
     * template's id is used to load the alarms.
     */
    private class TemplatePanel extends JPanel {

        private JComboBox<String> cboxType;
        private JComboBox<ComboBoxTemplateItem> cboxTemplate;

        public TemplatePanel() {
            init(-1);
        }

        public TemplatePanel(int model) {
            init(model);
        }

        private void init(int model) {
            cboxType = new JComboBox<String>();
            cboxTemplate = new JComboBox<ComboBoxTemplateItem>();

            cboxType.addItem(Language.Standalone);
            cboxType.addItem(Language.LineCard);
            // The model decides which list refreshTemplate builds, so the later search for the
            // model's id runs over the list that can contain it.
            if(model > 0) {
                if(model >= 1001)
                    cboxType.setSelectedItem(Language.LineCard);
                else
                    cboxType.setSelectedItem(Language.Standalone);
            }

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(2, 2, 2, 2);
            gc.gridwidth = 1;
            add(new JLabel(Language.Type3 + ":"), gc);
            gc.gridwidth = 3;
            add(cboxType, gc);
            add(Box.createHorizontalStrut(10), gc);
            add(new JLabel(Language.Template + ":"), gc);
            add(cboxTemplate, gc);
            add(Box.createHorizontalStrut(10), gc);
            JButton btGlobalConfig = new JButton(Language.GlobalApply);
            UIFormatter.formatComponentSize(btGlobalConfig, 70);
            btGlobalConfig.addActionListener(new ButtonGlobalListener());
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(btGlobalConfig, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(Box.createGlue(), gc);

            // The template is chosen and the alarms loaded before the listeners are added, so
            // construction fires no reload.
            refreshTemplate(model);
            refreshModel();

            cboxType.addItemListener(new ComboBoxTypeListener());
            cboxTemplate.addItemListener(new ComboBoxTemplateListener());
        }

        /**
         * Fills the template combo for the chosen type, then selects the entry whose id equals
         * templateId. With no match, such as -1, the first entry by name stays selected. The
         * Standalone list holds only device types allowed by the worker's telecom and industrial
         * flags that also have an alarm template.
         */
        private void refreshTemplate(int templateId) {
            // Items are kept sorted by name through Comparator. Because the TreeSet treats equal
            // names as duplicates, two models with the same name appear only once, as the first
            // one added.
            TreeSet<ComboBoxTemplateItem> tsItems = new TreeSet<ComboBoxTemplateItem>(new Comparator());
            if (cboxType.getSelectedItem().toString().equals(Language.Standalone)) {
                boolean telcom = ClientFrame.getWorker().isTelecom();
                boolean industrial = ClientFrame.getWorker().isIndustrial();
                for (int deviceType : NMSAgentImpl.getDeviceTypes(telcom, industrial)) {
                    if (NMSAgentImpl.hasAlarmTemplate(deviceType))
                        tsItems.add(new ComboBoxTemplateItem(deviceType, NMSAgentImpl.getDeviceTypeName(deviceType)));
                }
            } else if(cboxType.getSelectedItem().toString().equals(Language.LineCard)) {
                for(int i : NMSAgentImpl.getTemplateCardTypes())
                    tsItems.add(new ComboBoxTemplateItem(i, NMSAgentImpl.getTemplateCardTypeName(i)));
            }
            // Adding the first item selects it and fires SELECTED while the count is one, which
            // ComboBoxTemplateListener ignores.
            cboxTemplate.removeAllItems();
            for(ComboBoxTemplateItem item : tsItems) {
                cboxTemplate.addItem(item);
            }
            for(int i=0; i<cboxTemplate.getItemCount(); i++) {
                ComboBoxTemplateItem item = cboxTemplate.getItemAt(i);
                if(item.id == templateId) {
                    cboxTemplate.setSelectedIndex(i);
                    break;
                }
            }
        }

        /**
         * Loads the selected template's alarms, or an empty template array when the list has no
         * entries, which keeps the dialog in template mode. Pending Global Apply targets are
         * dropped, as in device mode.
         */
        private void refreshModel() {
            if(vtGlobalApplyAgentIds != null)
                vtGlobalApplyAgentIds.clear();
            if(cboxTemplate.getItemCount() == 0) {
                alarms = new NMSTemplateAlarm[0];
            } else {
                alarms = ClientFrame.getWorker().getTemplateAlarms(getSelectedTemplateItem().id, 0);
            }
        }

        /**
         * Returns null when the template combo is empty. Load Default and refreshModel rely on a
         * selected item.
         */
        public ComboBoxTemplateItem getSelectedTemplateItem() {
            return (ComboBoxTemplateItem)cboxTemplate.getSelectedItem();
        }

        private class ComboBoxTypeListener implements ItemListener {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if(e.getStateChange() == ItemEvent.SELECTED) {
                    // -1 matches no template id, so after a type change the first template by name
                    // becomes selected.
                    refreshTemplate(-1);
                    refreshModel();
                    if(panAlarm != null)
                        panAlarm.refreshPanel();
                }
            }
        }

        private class ComboBoxTemplateListener implements ItemListener {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if(e.getStateChange() == ItemEvent.SELECTED) {
                    // Same guard as the device location listener: it skips the selection fired
                    // when refreshTemplate adds the first item.
                    if(((JComboBox<?>)e.getSource()).getItemCount() == 1)
                        return;

                    refreshModel();
                    if(panAlarm != null)
                        panAlarm.refreshPanel();
                }
            }
        }

        private class ComboBoxTemplateItem {
            private int id;
            private String name;

            public ComboBoxTemplateItem(int id, String name) {
                this.id = id;
                this.name = name;
            }

            @Override
            public String toString() {
                return name;
            }
        }

        /**
         * Orders templates by display name. If either item is null, the two compare as equal.
         */
        public class Comparator implements java.util.Comparator<ComboBoxTemplateItem> {
            @Override
            public int compare(ComboBoxTemplateItem o1, ComboBoxTemplateItem o2) {
                int compare = 0;
                if(o1!=null && o2!=null)
                    return o1.toString().compareTo(o2.toString());
                return compare;
            }
        }
    }

    /**
     * Grid of alarm rows built from the shared alarms array: a header row, then one row per alarm
     * type with name, enable, severity, interface and threshold cells. It keeps no state of its
     * own. refreshPanel discards every cell and rebuilds it, so an edit made in a cell must
     * already be stored in the alarm objects.
     */
    private class AlarmPanel extends JPanel {

        public AlarmPanel() {
            setLayout(new GridBagLayout());

            init();

        }

        private void init() {
            // Covers both an unloaded array and an empty location or template; only the no-alarm
            // message is shown.
            if(alarms == null || alarms.length == 0) {
                add(new JLabel(Language.Msg175));
                return;
            }

            Color labelColor;
            // The header colour tells the two modes apart: light grey for templates, light blue
            // for devices.
            if(alarms instanceof NMSTemplateAlarm[]) {
                labelColor = UserColor.LightGray230;
            } else {
                labelColor = UserColor.LightBlue2;
            }
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.gridwidth = 1;
            add(UIFormatter.getLabel(labelColor, SwingConstants.CENTER, Language.Type, 0, 2), gc);
            add(UIFormatter.getLabel(labelColor, SwingConstants.CENTER, Language.Enable, 0, 2), gc);
            add(UIFormatter.getLabel(labelColor, SwingConstants.CENTER, Language.Severity, 0, 2), gc);
            add(UIFormatter.getLabel(labelColor, SwingConstants.CENTER, Language.Interface, 0, 2), gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(UIFormatter.getLabel(labelColor, SwingConstants.CENTER, Language.Threshold, 0, 2), gc);

            // The per-model list decides both which types are shown and the order of their rows.
            Vector<Integer> vtTypeAlarms = getAlarmTypes();    // alarm type Id by modelId
            for(Integer type : vtTypeAlarms) {
                int modelId = 0;
                String almName = "";
                if(alarms instanceof NMSTemplateAlarm[]) {
                    // Index 1 stands for the whole type: it supplies the model id and the row
                    // name. A type listed for the model but with no index 1 record is skipped,
                    // which also guarantees that AlarmSeverity finds a record.
                    NMSTemplateAlarmImpl alarm = getTemplateAlarm(type,1);
                    if(alarm==null) 
                        continue;

                    modelId = alarm.id;
                    almName = alarm.getName();
                } else {
                    NMSDeviceAlarmImpl alarm = getDeviceAlarm(type, 1);
                    if(alarm==null)
                        continue;

                    modelId = alarm.modelId;
                    almName = alarm.getName();
                }

                // In the CHT build, model 1049 takes the names of types 3 and 26 from two other
                // language entries, with the "%s " placeholder removed.
                if (Version.isCHT() && modelId == 1049) {
                    if (type == 3) {
                        almName = Language.AlarmMsg184.langName.replace("%s ", "");
                    } else if (type == 26) {
                        almName = Language.AlarmMsg183.langName.replace("%s ", "");
                    }
                }

                // The name, enable, severity and interface cells keep their natural width. The
                // threshold cell ends the row and takes the spare width.
                gc.weightx = 0;
                gc.gridwidth = 1;
                add(UIFormatter.getLabel(labelColor, SwingConstants.CENTER, almName, 10, 2), gc);
                add(new AlarmEnable(type), gc);
                add(new AlarmSeverity(type), gc);
                add(new AlarmInterface(type, DRAWINTERFACE), gc);
                gc.weightx = 1;
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(new AlarmInterface(type, DRAWTHRESHOLD), gc);
            }
            // Trailing glue takes the spare height so the rows stay packed at the top.
            gc.weighty = 1;
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(Box.createGlue(), gc);
        }

        /**
         * Tells whether the receive-error cell of type 13 or 76 is in sensitivity mode for the
         * given index. It scans every threshold cell: if both types are present, the later one in
         * the grid decides, and with neither present the answer is true. OK uses this to allow a
         * non-numeric parameter.
         */
        public boolean isModeSensitivity(int idx) {
            boolean isSen = true;
            for(int i=0; i<this.getComponentCount(); i++) {
                Component cmp = this.getComponent(i);
                if(cmp instanceof AlarmInterface) {
                    if(((AlarmInterface)cmp).draw == DRAWTHRESHOLD) {
                        if(((AlarmInterface)cmp).type == 13
                                || ((AlarmInterface)cmp).type == 76){
                            isSen = ((AlarmInterface)cmp).isModeSensitivity(idx);
                        }
                    }
                }
            }
            return isSen;
        }

        /**
         * Rebuilds every cell from alarms. revalidate and repaint are needed because components
         * change after the panel has been laid out.
         */
        private void refreshPanel() {
            this.removeAll();
            init();
            this.revalidate();
            this.repaint();
        }

        /**
         * Chooses the alarm types to show from the model id of the first alarm, assuming all
         * loaded alarms share one model. Some cases also depend on the device side, which is read
         * only in device mode. An unknown model id gives an empty list, which leaves just the
         * header row.
         */
        private Vector<Integer> getAlarmTypes() {
            Vector<Integer> vtTypes = new Vector<Integer>();
            if(alarms.length == 0)
                return vtTypes;

            int sideId = -1;
            int modelId = 0;
            if(alarms instanceof NMSTemplateAlarm[]) {
                modelId = ((NMSTemplateAlarm)alarms[0]).id;
            } else {
                modelId = ((NMSDeviceAlarm)alarms[0]).modelId;
                // sideId stays -1 in template mode, where panDevice is null.
                sideId = panDevice.getSideId();
            }

            switch (modelId) {
                case 34:
                case 35:
                case 36:
                case 37:
                    vtTypes.add(1);
                    vtTypes.add(15);
                    vtTypes.add(25);
                    vtTypes.add(3);
                    vtTypes.add(2);
                    vtTypes.add(23);
                    vtTypes.add(22);
                    vtTypes.add(21);
                    vtTypes.add(24);
                    vtTypes.add(11);
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    break;
                case 41:    // FRM220A
                    vtTypes.add(1);
                    vtTypes.add(8);
                    vtTypes.add(9);
                    vtTypes.add(2);
                    vtTypes.add(3);
                    break;
                case 42:    // FRM220A-1000EASX
                    // Some models take their type list from their agent or card class instead of
                    // an inline list.
                    vtTypes.addAll(Arrays.asList(EmsAgent_FRM220A_1000EASX.getAlarmTypes()));
                    break;
                case 47:
                    vtTypes.add(10);
                    vtTypes.add(3);
                    vtTypes.add(2);
                    vtTypes.add(11);
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    break;
                case 48:
                case 49:
                case 84:
                    vtTypes.add(7);
                    vtTypes.add(3);
                    vtTypes.add(2);
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    break;
                case 72:
                case 73:
                case 77:
                case 92:
                case 96:
                case 97:
                    vtTypes.add(1);
                    vtTypes.add(4);
                    vtTypes.add(7);
                    vtTypes.add(3);
                    vtTypes.add(2);
                    vtTypes.add(5);
                    vtTypes.add(6);
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    break;
                case 75:
                case 76:
                case 78:
                case 79:
                case 98:
                    vtTypes.add(1);
                    vtTypes.add(4);
                    vtTypes.add(7);
                    vtTypes.add(3);
                    vtTypes.add(2);
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    break;
                case 82:
                    vtTypes.add(1);
                    vtTypes.add(8);
                    vtTypes.add(49);
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    break;
                case 85:
                    vtTypes.add(1);
                    vtTypes.add(8);
                    vtTypes.add(3);
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    break;
                case 86:
                    vtTypes.add(9);
                    vtTypes.add(2);
                    vtTypes.add(3);
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    break;
                case 87:
                    vtTypes.add(2);
                    vtTypes.add(3);
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    break;
                case 90:
                case 91:
                    vtTypes.add(1);
                    vtTypes.add(4);
                    vtTypes.add(7);
                    vtTypes.add(2);
                    vtTypes.add(5);
                    vtTypes.add(6);
                    break;
                case 93:
                case 94:
                case 95:
                    vtTypes.add(1);
                    vtTypes.add(9);
                    vtTypes.add(7);
                    vtTypes.add(49);
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    break;
                case 99:    // GSW3424FM
                    vtTypes.addAll(Arrays.asList(EmsAgent_GSW3424FM.getAlarmTypes()));
                    break;
                case 100:    // MSW4428X
                    vtTypes.addAll(Arrays.asList(EmsAgent_MSW4428X.getAlarmTypes()));
                    break;
                case 101:    // IWA-AR114
                    vtTypes.addAll(Arrays.asList(EmsAgent_IWA_AR114.getAlarmTypes()));
                    break;
                case 102:    // IACCESS
                    vtTypes.addAll(Arrays.asList(EmsAgent_IACCESS.getAlarmTypes()));
                    break;
                case 103:    // FRM220A-N
                case 107:
                    vtTypes.addAll(Arrays.asList(EmsAgent_FRM220A_N.getAlarmTypes()));
                    break;
                case 104:    // FRM220A 2000EAS
                case 105:
                case 106:
                    // The 2000EAS variants share one list source, which is passed the model id.
                    vtTypes.addAll(Arrays.asList(EmsAgent_FRM220A_2000EAS.getAlarmTypes(modelId)));
                    break;
                case 108: // FMUX1001
                    vtTypes.addAll(Arrays.asList(EmsAgent_FMUX1001.getAlarmTypes()));
                    break;
                case 109: // IGS402CSW
                    vtTypes.addAll(Arrays.asList(EmsAgent_IGS402CSW.getAlarmTypes()));
                    break;
                case 1001:
                    vtTypes.add(1);
                    vtTypes.add(8);
                    vtTypes.add(9);
                    break;
                case 1002:
                case 1003:
                case 1004:
                case 1005:
                case 1006:
                case 1007:
                    vtTypes.add(10);
                    vtTypes.add(3);
                    vtTypes.add(2);
                    vtTypes.add(11);
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    break;
                case 1008:
                case 1009:
                case 1010:
                case 1011:
                case 1012:
                case 1016:
                    // Within this group, 1012 adds type 18 first and 1016 leaves out type 11. For
                    // example, 1012 gives 18, 15, 3, 11, 14, 12, 13, and 1016 gives 15, 3, 14, 12,
                    // 13.
                    if (modelId == 1012) {
                        vtTypes.add(18);
                    }
                    vtTypes.add(15);
                    vtTypes.add(3);
                    if (modelId != 1016) {
                        vtTypes.add(11);
                    }
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    break;
                case 1013:
                case 1014:
                case 1015:
                    vtTypes.add(18);
                    vtTypes.add(3);
                    vtTypes.add(11);
                    // Types 16, 17 and 19 are added only when Version.VERSION is 6.
                    if (Version.VERSION == 6) {
                        vtTypes.add(16);
                        vtTypes.add(17);
                        vtTypes.add(19);
                    }
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    break;
                case 1017:
                case 1018:
                case 1019:
                case 1020:
                case 1021:
                case 1022:
                case 1023:
                case 1024:
                case 1054:
                    // 1021 to 1024 start with types 1 and 4; the rest of the group starts at type
                    // 10.
                    if (modelId == 1021 
                            || modelId == 1022 
                            || modelId == 1023
                            || modelId == 1024) {
                        vtTypes.add(1);
                        vtTypes.add(4);
                    }
                    vtTypes.add(10);
                    vtTypes.add(3);
                    vtTypes.add(2);
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    break;
                case 1025:
                case 1026:
                    vtTypes.add(7);
                    vtTypes.add(3);
                    vtTypes.add(2);
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    break;
                // On a remote side of a device (sideId above 0), types 10 and 3 are left out. So a
                // remote 1027 shows 2, 11, 14, 12, 13, while a local side or a template shows 10,
                // 3, 2, 11, 14, 12, 13.
                case 1027:
                case 1045:
                    // local side or template only
                    if ((sideId == 0) || alarms instanceof NMSTemplateAlarm[]) {
                        vtTypes.add(10);
                        vtTypes.add(3);
                    }
                    vtTypes.add(2);
                    vtTypes.add(11);
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    break;
                case 1028:
                case 1029:
                    // Same side rule as the case above, with type 20 also limited to the local
                    // side or a template.
                    if ((sideId == 0) || alarms instanceof NMSTemplateAlarm[]) {
                        vtTypes.add(10);
                        vtTypes.add(20);
                        vtTypes.add(3);
                    }
                    vtTypes.add(2);
                    vtTypes.add(11);
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    break;
                case 1030:
                case 1031:
                case 1032:
                case 1033:
                case 1034:
                case 1035:
                case 1036:
                case 1037: {
                    // Models 1030, 1032, 1034 and 1036 take the reduced set: type 2 instead of 3
                    // and 26, and none of 13, 12, 14. For example, 1031 gives 10, 3, 26, 34, 35,
                    // 36, 32, 33, 28, 29, 30, 31, 13, 12, 14.
                    boolean isIMUXUTP = (modelId == 1030 || modelId == 1032 || modelId == 1034 || modelId == 1036) ? true : false;
                    
                    vtTypes.add(10);
                    if (isIMUXUTP) {
                        vtTypes.add(2);
                    } else {
                        vtTypes.add(3);
                        vtTypes.add(26);
                    }
                    vtTypes.add(34);
                    vtTypes.add(35);
                    vtTypes.add(36);
                    vtTypes.add(32);
                    vtTypes.add(33);
                    vtTypes.add(28);
                    vtTypes.add(29);
                    vtTypes.add(30);
                    vtTypes.add(31);
                    if (!isIMUXUTP) {
                        vtTypes.add(13);
                        vtTypes.add(12);
                        vtTypes.add(14);
                    }
                 
                    break;  
                }
                case 1038:
                    vtTypes.add(10);
                    vtTypes.add(3);
                    vtTypes.add(2);
                    break;
                case 1039:
                    vtTypes.add(10);
                    vtTypes.add(3);
                    vtTypes.add(2);
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    break;
                case 1040:
                    vtTypes.add(32);
                    vtTypes.add(33);
                    vtTypes.add(28);
                    vtTypes.add(27);
                    vtTypes.add(34);
                    vtTypes.add(37);
                    vtTypes.add(38);
                    vtTypes.add(40);
                    vtTypes.add(39);
                    vtTypes.add(41);
                    vtTypes.add(42);
                    break;
                case 1041:
                case 1042:
                    vtTypes.add(3);
                    vtTypes.add(20);
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    break;
                case 1043:
                case 1044:
                    vtTypes.add(10);
                    vtTypes.add(20);
                    vtTypes.add(15);
                    vtTypes.add(25);
                    vtTypes.add(11);
                    vtTypes.add(3);
                    vtTypes.add(2);
                    vtTypes.add(23);
                    vtTypes.add(22);
                    vtTypes.add(21);
                    vtTypes.add(24);
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    break;
                case 1046:
                    vtTypes.add(10);
                    vtTypes.add(3);
                    vtTypes.add(11);
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    break;
                case 1047:
                    vtTypes.add(15);
                    vtTypes.add(3);
                    vtTypes.add(11);
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    break;
                case 1048:
                    vtTypes.add(1);
                    vtTypes.add(8);
                    vtTypes.add(65);
                    vtTypes.add(9);
                    vtTypes.add(47);
                    vtTypes.add(3);
                    vtTypes.add(2);
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    break;
                case 1049:
                    vtTypes.add(15);
                    vtTypes.add(26);
                    vtTypes.add(3);
                    vtTypes.add(11);
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    vtTypes.add(43);
                    vtTypes.add(44);
                    vtTypes.add(45);
                    vtTypes.add(46);
                    break;
                case 1050:
                    vtTypes.add(18);
                    vtTypes.add(53);
                    vtTypes.add(54);
                    vtTypes.add(55);
                    break;
                case 1052:
                    vtTypes.add(63);
                    vtTypes.add(64);
                    vtTypes.add(28);
                    vtTypes.add(29);
                    vtTypes.add(61);
                    vtTypes.add(62);
                    vtTypes.add(3);
                    vtTypes.add(13);
                    vtTypes.add(12);
                    vtTypes.add(14);
                    vtTypes.add(58);
                    vtTypes.add(59);
                    vtTypes.add(60);
                    break;
                case 1053:
                    vtTypes.add(53);
                    vtTypes.add(54);
                    vtTypes.add(55);
                    break;
                case 1055:
                    vtTypes.add(9);
                    vtTypes.add(66);
                    break;
                case 1056:
                	vtTypes.addAll(Arrays.asList(CardFRM220_E1DATA.getAlarmTypes()));
                	break;
                case 1057:
                    vtTypes.add(15);
                    vtTypes.add(67);
                    vtTypes.add(68);
                    vtTypes.add(11);
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    vtTypes.add(43);
                    vtTypes.add(44);
                    vtTypes.add(45);
                    vtTypes.add(46);
                    break;
                case 1058:
                    vtTypes.add(53);
                    vtTypes.add(54);
                    vtTypes.add(55);
                    break;
                case 1059:
                    vtTypes.add(72);
                    vtTypes.add(73);
                    vtTypes.add(74);
                    vtTypes.add(78);
                    vtTypes.add(69);
                    vtTypes.add(70);
                    vtTypes.add(71);
                    vtTypes.add(75);
                    vtTypes.add(76);
                    vtTypes.add(77);
                    vtTypes.add(58);
                    break;
                case 1060:
                    vtTypes.add(63);
                    vtTypes.add(64);
                    vtTypes.add(28);
                    vtTypes.add(29);
                    vtTypes.add(61);
                    vtTypes.add(62);
                    vtTypes.add(2);
                    vtTypes.add(58);
                    vtTypes.add(59);
                    break;
                case 1061:
                    vtTypes.add(3);
                    vtTypes.add(67);
                    vtTypes.add(85);
                    vtTypes.add(86);
                    vtTypes.add(20);
                    vtTypes.add(22);
                    vtTypes.add(58);
                    break;
                case 1062:
                    vtTypes.add(3);
                    vtTypes.add(67);
                    vtTypes.add(20);
                    vtTypes.add(58);
                    break;
                case 1063:
                    vtTypes.add(3);
                    vtTypes.add(67);
                    vtTypes.add(20);
                    break;
                
//-------------------------------------------
// for FRM220A-2000EAS
//-------------------------------------------
                case 2000:
                    // Ids 2000 to 2002 each take their list from the matching FRM220A-2000EAS card
                    // class.
                    vtTypes.addAll(Arrays.asList(Card_2000EAS_4F.getAlarmTypes())); 
                    break; 
                case 2001:
                    vtTypes.addAll(Arrays.asList(Card_2000EAS_2.getAlarmTypes())); 
                    break;    
                case 2002:
                    vtTypes.addAll(Arrays.asList(Card_2000EAS_1.getAlarmTypes())); 
                    break;   
                default:
                   break;
            }
            return vtTypes;
        }
    }

    /**
     * One cell that holds every index of a single alarm type. It is drawn either as index check
     * boxes (DRAWINTERFACE) or as threshold inputs (DRAWTHRESHOLD).
     */
    private class AlarmInterface extends JPanel {

        private int type;
        private int draw;

        public AlarmInterface(int type, int drawMode) {
            this.type = type;
            this.draw = drawMode;

            init();
        }

        private void init() {
            this.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
            setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1),
                    BorderFactory.createEmptyBorder(0, 5, 0, 5)));
            setBackground(backgroundColor);

            // The cell lists every index of its type, in the array's order.
            NMSAlarm[] typeAlarms = null;
            if(alarms instanceof NMSTemplateAlarm[]) {
                typeAlarms = getTemplateAlarms(type);
            } else {
                typeAlarms = getDeviceAlarms(type);
            }
            // A single index needs no per-index choice. The interface cell is emptied below, and
            // the threshold input is drawn without its index label.
            boolean isSingleIndex = typeAlarms.length==1?true:false;
            for(NMSAlarm alarm : typeAlarms) {
                add(new AlarmCheckBox(alarm, isSingleIndex));
            }
            // The check boxes are built and then removed, which leaves the interface cell blank
            // for single-index types.
            if(isSingleIndex && draw == DRAWINTERFACE)
                removeAll();
        }

        /**
         * Returns the mode of the index panel whose index equals idx, or true when no such index
         * exists.
         */
        public boolean isModeSensitivity(int idx) {
            boolean isSen = true;
            for(int i=0; i<this.getComponentCount(); i++) {
                Component cmp = this.getComponent(i);
                if(cmp instanceof AlarmCheckBox) {
                    if(((AlarmCheckBox)cmp).alarmIdx == idx)
                        isSen = ((AlarmCheckBox)cmp).isModeSensitivity();
                }
            }
            return isSen;
        }

        /**
         * Widgets for one alarm index. The record's fields are copied when the panel is built, so
         * a rebuilt panel is needed to show later changes. Edits go back into the record itself
         * through the listeners.
         */
        private class AlarmCheckBox extends JPanel {

            private NMSAlarm alarm;
            private int alarmModelId;
            private int alarmType;
            private int alarmIdx;
            private String alarmParam;
            private boolean alarmEnable;

            public AlarmCheckBox(NMSAlarm alarmObj, boolean isSingleIndex) {
                alarm = alarmObj;
                // Template records carry the model id in id, and device records carry it in
                // modelId; the other fields have the same names.
                if(alarmObj instanceof NMSTemplateAlarm) {
                    alarmModelId = ((NMSTemplateAlarmImpl)alarmObj).id;
                    alarmType = ((NMSTemplateAlarmImpl)alarmObj).type;
                    alarmIdx = ((NMSTemplateAlarmImpl)alarmObj).idx;
                    alarmParam = ((NMSTemplateAlarmImpl)alarmObj).param;
                    alarmEnable = ((NMSTemplateAlarmImpl)alarmObj).isEnable;
                } else {
                    alarmModelId = ((NMSDeviceAlarmImpl)alarmObj).modelId;
                    alarmType = ((NMSDeviceAlarmImpl)alarmObj).type;
                    alarmIdx = ((NMSDeviceAlarmImpl)alarmObj).idx;
                    alarmParam = ((NMSDeviceAlarmImpl)alarmObj).param;
                    alarmEnable = ((NMSDeviceAlarmImpl)alarmObj).isEnable;
                }

                // The label shows the raw index unless the model switch below maps it to another
                // number or text.
                JLabel label = new JLabel(alarmIdx + "", SwingConstants.CENTER);
                JCheckBox ckbox = new JCheckBox();
                ckbox.setSelected(alarmEnable);
                ckbox.setOpaque(false);
                ckbox.addItemListener(new AlarmItemListener());

                // Remaps the displayed index by model and type. For example, model 41 shows type 2
                // index 1 as 21 and type 3 index 2 as 26, and model 76 shows index 3 of types 3,
                // 12, 13 or 14 as 19. Some models pass the label and check box to their agent or
                // card class, which may change both.
                switch (alarmModelId) {
                    case 41:    // FRM220A
                        switch (alarmType) {
                            case 2:
                                label.setText((21 + alarmIdx - 1) + "");
                                break;
                            case 3:
                                label.setText((25 + alarmIdx - 1) + "");
                                break;
                            default:
                                break;
                        }
                        break;
                    case 42:    // FRM220A-1000EASX
                        EmsAgent_FRM220A_1000EASX.getAlarmIndexId(alarmType, alarmIdx, label, ckbox);
                        break;
                    case 48:
                    case 47:
                        if(alarmType == 2)
                            label.setText((alarmIdx + 2) + "");
                        break;
                    case 49:
                        if(alarmType == 2)
                            label.setText((alarmIdx + 3) + "");
                        break;
                    case 73:
                    case 77:
                        if(alarmType == 3
                                || alarmType == 14
                                || alarmType == 12
                                || alarmType == 13)
                            label.setText((alarmIdx + 4) + "");
                        break;
                    case 75:
                    case 78:
                        if(alarmType == 3
                                || alarmType == 14
                                || alarmType == 12
                                || alarmType == 13)
                            label.setText((alarmIdx + 8) + "");
                        break;
                    case 76:
                        if(alarmType == 3
                                || alarmType == 14
                                || alarmType == 12
                                || alarmType == 13)
                            label.setText((alarmIdx + 16) + "");
                        break;
                    case 84:
                        if(alarmType == 2)
                            label.setText((alarmIdx + 4) + "");
                        break;
                    case 86:
                        if(alarmType == 3
                                || alarmType == 14
                                || alarmType == 12
                                || alarmType == 13)
                            label.setText((alarmIdx + 8) + "");
                        break;
                    case 87:
                        if(alarmType == 3
                                || alarmType == 14
                                || alarmType == 12
                                || alarmType == 13)
                            label.setText((alarmIdx + 5) + "");
                        break;
                    case 92:
                        if(alarmType == 3
                                || alarmType == 14
                                || alarmType == 12
                                || alarmType == 13)
                            label.setText((alarmIdx + 8) + "");
                        break;
                    case 96:
                    case 97:
                    case 98:
                        if(alarmType == 3
                                || alarmType == 14
                                || alarmType == 12
                                || alarmType == 13) {
                            label.setText((alarmIdx + 16) + "");
                        }
                        if(alarmType == 5
                                || alarmType == 6) {
                            label.setText((alarmIdx + 8) + "");
                        }
                        break;
                    case 99:    // GSW3424FM
                        if(alarmType == 3
                                || alarmType == 14
                                || alarmType == 12
                                || alarmType == 13) {
                            // Model 99: indexes of types 3, 12, 13 and 14 above 24 move up by 4,
                            // so 25 shows as 29. For type 2, index 5 shows as 33 and every other
                            // index is shown plus 24, so index 1 shows as 25.
                            if(alarmIdx>24) {
                                label.setText((alarmIdx + 4) + "");
                            }
                        } else if (alarmType == 2) {
                            if(alarmIdx == 5) {
                                label.setText(33 + "");   
                            } else {
                                label.setText((alarmIdx + 24) + "");   
                            }
                        }
                        break;
                    case 100:   // MSW4428X
                        label.setText(EmsAgent_MSW4428X.getAlarmIndexId(alarmType, alarmIdx));
                        break;
                    case 102:   // IACCESS
                        EmsAgent_IACCESS.getAlarmIndexId(alarmType, alarmIdx, label, ckbox);
                        break;
                    case 103:   //FRM220A-N
                    case 107:
                        EmsAgent_FRM220A_N.getAlarmIndexId(alarmType, alarmIdx, label, ckbox);
                        break;
                    case 104:   // FRM220A 2000EAS
                    case 105:
                    case 106:
                        EmsAgent_FRM220A_2000EAS.getAlarmIndexId(alarmModelId, alarmType, alarmIdx, label);
                        break;
                    case 2001:   // FRM220A 2000EAS-2
                        Card_2000EAS_2.getAlarmIndexId(alarmType, alarmIdx, label);
                        break;
                    case 109:   // IGS402CSW 
                        label.setText(EmsAgent_IGS402CSW.getAlarmIndexId(alarmType, alarmIdx));
                        break;
                    case 1002:
                    case 1003:
                    case 1004:
                    case 1005:
                    case 1006:
                    case 1007:
                    case 1046:
                    case 1025:
                    case 1026:
                        if(alarmType == 2) {
                            // Type 2 indexes are numbered after the card's fiber interfaces: with
                            // two fiber interfaces, index 1 shows as 3.
                            int fiberNum = EmsAgent_FRM220.Card.getCardType(alarmModelId).getInterfaceNumFiber();
                            label.setText(alarmIdx + fiberNum + "");
                        }
                        break;
                    case 1008:
                    case 1010:
                    case 1012:
                    case 1013:
                    case 1014:
                        // These models name their indexes instead of numbering them; some names
                        // carry trailing spaces.
                        if (alarmIdx == 1) label.setText("Line ");
                        if (alarmIdx == 2) label.setText("Client");
                        break;
                    case 1009:
                    case 1011:
                        if (alarmIdx == 1) label.setText("Line  ");
                        // Type 11 has Line and Client indexes; the other types have Line, Pri and
                        // Sec.
                        if (alarmType == 11) {
                            if (alarmIdx == 2) label.setText("Client");
                        } else {
                            if (alarmIdx == 2) label.setText("Pri   ");
                            if (alarmIdx == 3) label.setText("Sec");
                        }
                        break; 
                    case 1015:
                        if (alarmIdx == 1) label.setText("Line  ");
                        if (alarmType == 16 || alarmType == 17) {
                            if (alarmIdx == 2) label.setText("Client");
                        } else {
                            if (alarmIdx == 2) label.setText("Pri   ");
                            if (alarmIdx == 3) label.setText("Sec");
                        }
                        break;
                    case 1048:
                        // On model 1048, index 1 of type 65 is shown but cannot be toggled.
                        if ((alarmType == 65) && (alarmIdx == 1)) {
                            label.setEnabled(false);
                            ckbox.setEnabled(false);
                        }
                        if (alarmType == 2) {
                            label.setText(alarmIdx + 2 + "");
                        }
                        break;
                    case 1049:
                    case 1057:
                        if (alarmIdx == 1) label.setText(" Line 1");
                        if (alarmIdx == 2) label.setText(" Client 1 ");
                        if (alarmIdx == 3) label.setText(" Line 2 ");
                        if (alarmIdx == 4) label.setText(" Client 2 ");
                        break;
                    default:
                        break;
                    }

                setOpaque(false);
                // Only the parts for this cell's draw mode are added. The other widgets are built
                // but never shown.
                switch (draw) {
                case DRAWINTERFACE:
                    setLayout(new BorderLayout());
                    add(label, BorderLayout.NORTH);
                    add(ckbox, BorderLayout.CENTER);
                    break;
                case DRAWTHRESHOLD:
                    // Types 13 and 76 get a receive-error panel with a sensitivity option. Other
                    // threshold types get a plain text field, and non-threshold types leave this
                    // cell empty.
                    if (alarmType == 13
                            || alarmType == 76) {
                        try {
                            // A one-digit numeric label gets a leading space so it lines up with
                            // two-digit labels. A text label fails the parse and is left as it is.
                            Integer.parseInt(label.getText());
                            if (label.getText().length() == 1) {
                                label.setText(" " + label.getText());
                            }
                        } catch (Exception e) {
                        }
                        this.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
                        this.setLayout(new GridBagLayout());
                        GridBagConstraints cs = new GridBagConstraints();
                        cs.anchor = GridBagConstraints.WEST;
                        cs.fill = GridBagConstraints.NONE;
                        if (!isSingleIndex) {
                            cs.gridwidth = GridBagConstraints.REMAINDER;
                            add(label, cs);
                        }
                        cs.gridwidth = GridBagConstraints.REMAINDER;
                        add(new RxErrorPanel(), cs);
                    } else if (NMSDeviceAlarmImpl.isThreshold(alarmType)) {
                        try {
                            Integer.parseInt(label.getText());
                            if (label.getText().length() == 1) {
                                label.setText(" " + label.getText());
                            }
                        } catch (Exception e) {
                        }
                        JPanel panIdx = new JPanel(new BorderLayout());
                        panIdx.setBackground(Color.WHITE);
                        panIdx.add(label, BorderLayout.WEST);
                        this.setLayout(new BorderLayout());
                        // A single index has no label, and its field sits in the centre with
                        // padding. With several indexes, each label sits above its field.
                        if(isSingleIndex) {
                            this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
                            this.add(new ParamTextField(), BorderLayout.CENTER);
                        } else {
                            this.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
                            this.add(panIdx, BorderLayout.NORTH);
                            this.add(new ParamTextField(), BorderLayout.EAST);
                        }
                    }
                    break;
                }
            }

            /**
             * True unless this index has a receive-error panel currently set to user input.
             */
            public boolean isModeSensitivity() {
                boolean isSen = true;
                for(int i=0; i<this.getComponentCount(); i++) {
                    Component cmp = this.getComponent(i);
                    if(cmp instanceof RxErrorPanel) {
                        isSen = ((RxErrorPanel)cmp).isRxErrorSensitivity;
                    }
                }
                return isSen;
            }

            /**
             * Threshold input tied to this alarm index. MessageListener writes its edits into the
             * alarm's param.
             */
            private class ParamTextField extends JTextField {

                public ParamTextField() {
                    init(null);
                }

                public ParamTextField(String value) {
                    init(value);
                }

                private void init(String value) {
                    setPreferredSize(new Dimension(30, 20));
                    // Without an explicit value, the field shows the alarm's stored parameter.
                    setText(value == null ? alarmParam : value);
                    // Disabled while the alarm is off, so a threshold can be typed only for an
                    // enabled index.
                    setEnabled(alarmEnable);
                    // Stores the field on its own document so that MessageListener can reach the
                    // text from the document event.
                    this.getDocument().putProperty("owner", this);
                    this.getDocument().addDocumentListener(new MessageListener());
                }
            }

            /**
             * Switches one index on or off, then rebuilds the grid so the type-level enable box
             * and the threshold inputs follow the new state.
             */
            private class AlarmItemListener implements ItemListener {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    boolean isEnable = e.getStateChange() == ItemEvent.SELECTED?true:false;
                    if(alarm instanceof NMSTemplateAlarm) {
                        ((NMSTemplateAlarm)alarm).isEnable = isEnable;
                    } else {
                        ((NMSDeviceAlarm)alarm).isEnable = isEnable;
                    }
                    panAlarm.refreshPanel();
                }
            }

            /**
             * Receive-error threshold input with two choices: Sensitivity, or user input with a
             * text field. An empty param means sensitivity mode, and a non-empty one means a user
             * value.
             */
            private class RxErrorPanel extends JPanel {

                JRadioButton rbtDefault;
                JRadioButton rbtUserInput;
                ParamTextField tField;
                boolean isRxErrorSensitivity;

                public RxErrorPanel() {
                    init();
                }

                private void init() {
                    rbtDefault = new JRadioButton(Language.Sensitivity);
                    rbtUserInput = new JRadioButton();

                    // A stored value selects user input. Otherwise Sensitivity is selected, and
                    // the disabled field shows -40.
                    if(alarmParam.length() > 0) {
                        rbtUserInput.setSelected(true);
                        isRxErrorSensitivity = false;
                        tField = new ParamTextField();
                        tField.setEnabled(true);
                    } else {
                        rbtDefault.setSelected(true);
                        isRxErrorSensitivity = true;
                        tField = new ParamTextField("-40");
                        tField.setEnabled(false);
                    }
                    // Only the Sensitivity button has a listener. In a group of two buttons, its
                    // deselect event also covers the switch to user input.
                    rbtDefault.addItemListener(new ButtonDefaultListener());
                    ButtonGroup group = new ButtonGroup();
                    group.add(rbtDefault);
                    group.add(rbtUserInput);

                    // Both choices are locked while the alarm index is disabled.
                    rbtDefault.setEnabled(alarmEnable);
                    rbtUserInput.setEnabled(alarmEnable);
                    rbtDefault.setOpaque(false);
                    rbtUserInput.setOpaque(false);
                    rbtDefault.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                    rbtUserInput.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
                    this.setBackground(Color.WHITE);
                    this.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                    this.setLayout(new BorderLayout());
                    this.add(rbtDefault, BorderLayout.NORTH);
                    this.add(rbtUserInput, BorderLayout.WEST);
                    this.add(tField, BorderLayout.CENTER);
                }

                private class ButtonDefaultListener implements ItemListener {
                    @Override
                    public void itemStateChanged(ItemEvent e) {
                        // Choosing Sensitivity empties param, which OK then accepts only through
                        // the sensitivity check. Choosing user input copies the field's current
                        // text into param at once, for example the default -40.
                        if(e.getStateChange() == ItemEvent.SELECTED) {
                            isRxErrorSensitivity = true;
                            tField.setEnabled(false);
                            if(alarm instanceof NMSTemplateAlarm) {
                                ((NMSTemplateAlarm)alarm).param = "";
                            } else {
                                ((NMSDeviceAlarm)alarm).param = "";
                            }
                        } else {
                            isRxErrorSensitivity = false;
                            tField.setEnabled(true);
                            if(alarms instanceof NMSTemplateAlarm[]) {
                                ((NMSTemplateAlarm)alarm).param = tField.getText();
                            } else {
                                ((NMSDeviceAlarm)alarm).param = tField.getText();
                            }
                        }
                        // Only this panel is redrawn, without a grid rebuild, because the buttons
                        // and the field already show the change.
                        RxErrorPanel.this.validate();
                        RxErrorPanel.this.repaint();
                    }
                }
            }

            /**
             * Every insert, removal or attribute change in the field's text is passed to
             * checkUpdate.
             */
            private class MessageListener implements DocumentListener {
                @Override
                public void changedUpdate(DocumentEvent e) {
                    checkUpdate(e);
                }

                @Override
                public void insertUpdate(DocumentEvent e) {
                    checkUpdate(e);
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    checkUpdate(e);
                }

                private void checkUpdate(DocumentEvent e) {
                    // The text reaches param only for types that NMSDeviceAlarmImpl.isThreshold
                    // accepts.
                    if(NMSDeviceAlarmImpl.isThreshold(alarmType)) {
                        String edit = ((JTextField)e.getDocument().getProperty("owner")).getText();
                        if(alarms instanceof NMSTemplateAlarm[]) {
                            ((NMSTemplateAlarm)alarm).param = edit;
                        } else {
                            ((NMSDeviceAlarm)alarm).param = edit;
                        }
                    }
                }
            }
        }
    }

    /**
     * Type-level enable box. It is checked when any index of the type is enabled, and toggling it
     * sets every index of the type to the new state.
     */
    private class AlarmEnable extends JPanel {

        private int type;

        public AlarmEnable(int type) {
            this.type = type;
            init();
        }

        private void init() {
            JCheckBox ckbox = new JCheckBox();
            ckbox.setOpaque(false);
            if(alarms instanceof NMSTemplateAlarm[]) {
                for(NMSTemplateAlarmImpl alarm : getTemplateAlarms(type)) {
                    if(alarm.isEnable) {
                        ckbox.setSelected(true);
                        break;
                    }
                }
            } else {
                for(NMSDeviceAlarmImpl alarm : getDeviceAlarms(type)) {
                    if(alarm.isEnable) {
                        ckbox.setSelected(true);
                        break;
                    }
                }
            }

            ckbox.addItemListener(new AlarmItemListener());
            this.setLayout(new GridBagLayout());
            this.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1));
            this.setBackground(backgroundColor);
            add(ckbox);
        }

        private class AlarmItemListener implements ItemListener {
            @Override
            public void itemStateChanged(ItemEvent e) {
                boolean isEnable = e.getStateChange() == ItemEvent.SELECTED?true:false;
                if(alarms instanceof NMSTemplateAlarm[]) {
                    for(NMSTemplateAlarmImpl alarm : getTemplateAlarms(type)) {
                        alarm.isEnable = isEnable;
                    }
                } else {
                    for(NMSDeviceAlarmImpl alarm : getDeviceAlarms(type)) {
                        alarm.isEnable = isEnable;
                    }
                }

                // Rebuild so that each index check box and threshold input reflects the new enable
                // state.
                panAlarm.refreshPanel();
            }
        }
    }

    /**
     * Severity chooser for a whole alarm type. It shows the severity of index 1. When changed, it
     * writes the chosen severity id to every index of the type and recolours the cell from the
     * configured alarm colours.
     */
    private class AlarmSeverity extends JPanel {

        private int type;

        public AlarmSeverity(int type) {
            this.type = type;
            init();
        }

        private void init() {
            Language.LangObject[] severityName = new Language.LangObject[] {
                    NMSAlarmEventImpl.SEVERITY_CRITICAL,
                    NMSAlarmEventImpl.SEVERITY_MAJOR,
                    NMSAlarmEventImpl.SEVERITY_MINOR,
                    NMSAlarmEventImpl.SEVERITY_WARNING,
                    NMSAlarmEventImpl.SEVERITY_TESTING };

            Language.LangObject almLanObj = null;
            if(alarms instanceof NMSTemplateAlarm[]) {
                // AlarmPanel skips any type without an index 1 record, so this lookup finds one.
                NMSTemplateAlarmImpl alarm = getTemplateAlarm(type, 1);
                almLanObj = alarm.getServerityObject();
            } else {
                NMSDeviceAlarmImpl alarm = getDeviceAlarm(type, 1);
                almLanObj = alarm.getServerityObject();
            }

            JComboBox<Language.LangObject> box = new JComboBox<Language.LangObject>(severityName);
            box.setSelectedItem(almLanObj);
            box.addItemListener(new AlarmItemListener());
            this.setLayout(new GridBagLayout());
            this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
                    createLineBorder(Color.LIGHT_GRAY, 1),
                    BorderFactory.createEmptyBorder(5, 5, 5, 5)));
            this.setBackground(almLanObj);
            add(box);
        }

        /**
         * Maps a severity to its colour from the client settings. A severity outside the five
         * listed keeps the white background.
         */
        private void setBackground(Language.LangObject severity) {
            Color color = backgroundColor;
            if (severity.equals(NMSAlarmEventImpl.SEVERITY_CRITICAL)) {
                color = ClientFrame.getPropSettingColor("AlarmColor.Critical"); 
            } else if(severity.equals(NMSAlarmEventImpl.SEVERITY_MAJOR)) {
                color = ClientFrame.getPropSettingColor("AlarmColor.Major");
            } else if(severity.equals(NMSAlarmEventImpl.SEVERITY_MINOR)) {
                color = ClientFrame.getPropSettingColor("AlarmColor.Minor");
            } else if(severity.equals(NMSAlarmEventImpl.SEVERITY_WARNING)) {
                color = ClientFrame.getPropSettingColor("AlarmColor.Warning");
            } else if(severity.equals(NMSAlarmEventImpl.SEVERITY_TESTING)) {
                color = ClientFrame.getPropSettingColor("AlarmColor.Testing");
            }
            this.setBackground(color);
        }

        private class AlarmItemListener implements ItemListener {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if(e.getStateChange() == ItemEvent.SELECTED) {
                    Language.LangObject severity = (Language.LangObject)e.getItem();
                    if(alarms instanceof NMSTemplateAlarm[]) {
                        for(NMSTemplateAlarmImpl alarm : getTemplateAlarms(type)) {
                            alarm.severity = severity.id;
                            // Index 1 is the record the combo shows, so the cell colour follows
                            // it; no grid rebuild is needed.
                            if(alarm.idx==1)
                                setBackground(alarm.getServerityObject());
                        }
                    } else {
                        for(NMSDeviceAlarmImpl alarm : getDeviceAlarms(type)) {
                            alarm.severity = severity.id;
                            if(alarm.idx==1)
                                setBackground(alarm.getServerityObject());
                        }
                    }
                }
            }
        }
    }

    /**
     * Bottom row of action buttons: OK, Cancel, optionally Load Template, Load Default and Apply.
     */
    private class ButtonPanel extends JPanel {

        public ButtonPanel() {
            init();
        }

        private void init() {
            JButton btOk = UIFormatter.getButtonWidthDefault(Language.OK);
            JButton btCancel = UIFormatter.getButtonWidthDefault(Language.Cancel);
            JButton btTemplate = UIFormatter.getButtonWidthDefault(Language.LoadTemplate);
            JButton btDefault = UIFormatter.getButtonWidthDefault(Language.LoadDefault);
            JButton btApply = UIFormatter.getButtonWidthDefault(Language.Apply1);
            btDefault.addActionListener(new ButtonDefaultListener());
            btOk.addActionListener(new ButtonOKListener());
            btTemplate.addActionListener(new ButtonTemplateListener());
            btCancel.addActionListener(new ButtonCancelListener());
            // Apply and OK share one listener, which closes the dialog only when the pressed
            // button's text is OK.
            btApply.addActionListener(new ButtonOKListener());

            this.setLayout(new FlowLayout(FlowLayout.TRAILING));
            add(btOk);
            add(btCancel);
            add(Box.createHorizontalStrut(20));
            // Decided once from the alarms loaded when the dialog opens; this panel is not rebuilt
            // on later selection changes.
            if(alarms instanceof NMSDeviceAlarm[])
                add(btTemplate);

            add(btDefault);
            add(btApply);
        }

        /**
         * Copies severity, enable state and parameter from the model's template onto each device
         * alarm whose model id, type and index match. Alarms with no template counterpart keep
         * their values. Nothing is saved until OK or Apply.
         */
        private class ButtonTemplateListener implements ActionListener {
            @Override
            public void actionPerformed(ActionEvent e) {
                int templateId = 0;
                // An empty list has no model id to look a template up by.
                if(alarms.length == 0)
                    return;
                if(alarms instanceof NMSTemplateAlarm[]) {
                    // The Load Template button is added only for device alarms.
                    templateId = ((NMSTemplateAlarm)alarms[0]).id;
                } else {
                    templateId = ((NMSDeviceAlarm)alarms[0]).modelId;
                }

                NMSTemplateAlarm[] tplAlarms = ClientFrame.getWorker().getTemplateAlarms(templateId, 0);
                // A missing or empty template leaves the alarms untouched.
                if(tplAlarms == null || tplAlarms.length == 0)
                    return;

                for(NMSTemplateAlarm tplAlarm : tplAlarms) {
                    for(NMSDeviceAlarm dvcAlarm : (NMSDeviceAlarm[])alarms) {
                        if(dvcAlarm.modelId == tplAlarm.id
                                && dvcAlarm.type == tplAlarm.type
                                && dvcAlarm.idx == tplAlarm.idx) {
                            dvcAlarm.severity = tplAlarm.severity;
                            dvcAlarm.isEnable = tplAlarm.isEnable;
                            dvcAlarm.param = tplAlarm.param;
                        }
                    }
                }
                panAlarm.refreshPanel();
            }
        }

        /**
         * Replaces the working alarms with the defaults for the current template or device
         * location, discarding unsaved edits. It saves nothing until OK or Apply, and changes
         * nothing when the worker returns no defaults.
         */
        private class ButtonDefaultListener implements ActionListener {
            @Override
            public void actionPerformed(ActionEvent e) {
                NMSAlarm[] defaultAlarms = null;
                if(alarms instanceof NMSTemplateAlarm[]) {
                    int templateId = panTemplate.getSelectedTemplateItem().id;
                    defaultAlarms = ClientFrame.getWorker().getTempleateDefaultAlarms(templateId, 0);
                } else {
                    int agentId = panDevice.getAgent().dbId;
                    int rack = panDevice.getRackId();
                    int slot = panDevice.getSlotId();
                    int side = panDevice.getSideId();
                    defaultAlarms = ClientFrame.getWorker().getDeviceDefaultAlarms(agentId, rack, slot, side);
                }

                if(defaultAlarms == null || defaultAlarms.length == 0)
                    return;

                alarms = defaultAlarms;
                panAlarm.refreshPanel();
            }
        }

        private class ButtonCancelListener implements ActionListener {
            @Override
            public void actionPerformed(ActionEvent e) {
                AlarmSelection.this.dispose();
            }
        }

        /**
         * Checks every threshold parameter first, then saves. Each threshold type's param must
         * parse as an integer, and the first failure shows a warning with the name and value and
         * saves nothing. For example, a type 13 index left on Sensitivity has param "" and passes,
         * but the same index set to user input with "abc" stops the save.
         */
        private class ButtonOKListener implements ActionListener {
            @Override
            public void actionPerformed(ActionEvent e) {
                int alarmType, alarmIdx;
                String alarmParam, alarmName;
                for(NMSAlarm alarm : alarms) {
                    if(alarm instanceof NMSTemplateAlarm) {
                        alarmType = ((NMSTemplateAlarmImpl)alarm).type;
                        alarmIdx = ((NMSTemplateAlarmImpl)alarm).idx;
                        alarmParam = ((NMSTemplateAlarmImpl)alarm).param;
                        alarmName = ((NMSTemplateAlarmImpl)alarm).getName();
                    } else {
                        alarmType = ((NMSDeviceAlarmImpl)alarm).type;
                        alarmIdx = ((NMSDeviceAlarmImpl)alarm).idx;
                        alarmParam = ((NMSDeviceAlarmImpl)alarm).param;
                        alarmName = ((NMSDeviceAlarmImpl)alarm).getName();
                    }

                    if(NMSDeviceAlarmImpl.isThreshold(alarmType)) {
                        try {
                            Integer.parseInt(alarmParam);
                        } catch (Exception ex) {
                            // a non-numeric value is allowed while sensitivity mode is chosen
                            if(alarmType == 13
                                    || alarmType == 76) {
                                if(panAlarm.isModeSensitivity(alarmIdx)) {
                                    continue;
                                }
                            }
                            UIMessage.showWarningMsg(getRootPane(), 
                                    Language.getMessage(Language.Msg188, alarmName + ": " + alarmParam));
                            return;
                        }
                    }
                }

                // With Global Apply targets, the alarms go to those agents; template alarms are
                // first turned into device alarms with zero location fields and then also saved as
                // the template. Without targets, only the current device location or template is
                // saved.
                if (vtGlobalApplyAgentIds.size() > 0) {
                    if (alarms instanceof NMSTemplateAlarm[]) {
                        // 先下發到設備
                        Vector<NMSDeviceAlarm> vtDvcAlarms = new Vector<NMSDeviceAlarm>();
                        for (NMSAlarm alarm : alarms) {
                            NMSTemplateAlarm tplAlarm = (NMSTemplateAlarm) alarm;
                            // Each template record becomes a device alarm that carries its side,
                            // type, index, parameter, severity, enable state and model id.
                            NMSDeviceAlarmImpl dvcAlarm = new NMSDeviceAlarmImpl(0, 0, 0, tplAlarm.side, tplAlarm.type, tplAlarm.idx, tplAlarm.param, tplAlarm.severity, tplAlarm.isEnable, tplAlarm.id);
                            vtDvcAlarms.add(dvcAlarm);
                        }
                        ClientFrame.getWorker().globalEditAlarms(vtGlobalApplyAgentIds, vtDvcAlarms.toArray(new NMSDeviceAlarm[vtDvcAlarms.size()]));
                        // 後將其保存到template
                        ClientFrame.getWorker().editTemplateAlarms((NMSTemplateAlarm[]) alarms);
                    } else {
                        ClientFrame.getWorker().globalEditAlarms(vtGlobalApplyAgentIds, (NMSDeviceAlarm[]) alarms);
                    }
                } else {
                    if(alarms instanceof NMSTemplateAlarm[]) {
                        ClientFrame.getWorker().editTemplateAlarms((NMSTemplateAlarm[])alarms);
                    } else {
                        ClientFrame.getWorker().editDeviceAlarms((NMSDeviceAlarm[])alarms);
                    }
                }

                // Apply keeps the dialog open for further edits.
                if(((JButton)e.getSource()).getText().equals(Language.OK))
                    AlarmSelection.this.dispose();
            }
        }
    }

    /**
     * Finds every connected agent the user may see that has the edited model somewhere, and lets
     * the user pick which of them to apply to. The model id comes from the first alarm. Each agent
     * is scanned side by side, rack by rack and slot by slot through getOnLineModelId, and its
     * first match adds one row with name and IP address.
     */
    private class ButtonGlobalListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // With nothing loaded there is no model id to search for.
            if (alarms.length == 0) return;
            int currentId = 0;
            if(alarms instanceof NMSTemplateAlarm[]) {
                currentId = ((NMSTemplateAlarmImpl)alarms[0]).id;
            } else {
                currentId = ((NMSDeviceAlarmImpl)alarms[0]).modelId;
            }
            int dvcType = 0, onlineId = 0;
            boolean isContainModel = false;
            Vector<Integer> vtAllowed = ClientFrame.getWorker().getAgentIdsByUsername();
            Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
            for (AgentNode node : AgentNode.getOrderPolledAgentNodes()) {
                // Only connected agents that the user is allowed to see are searched.
                if (!node.isConnected() || !vtAllowed.contains(node.serverAgent.dbId))
                    continue;
                dvcType = node.serverAgent.deviceType;
                isContainModel = false;
                NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(dvcType);
                for (int side=0; side<structure.sides; side++) {
                    for (int rack=0; rack<structure.racks; rack++) {
                        for (int slot=0; slot<structure.slots; slot++) {
                            // remoteLinkId follows the same side - 1 rule as refreshModel, so side
                            // 0 gives -1.
                            int remoteLinkId = side - 1;
                            onlineId = getOnLineModelId(node, dvcType, rack, side, slot, remoteLinkId);
                            if (currentId == onlineId) {
                                //如果在這台設備找到了相同的類型，則不用往下找了，應該進行下台設備的搜索。
                                Vector<Object> vtRow = new Vector<Object>();
                                vtRow.add(false);
                                vtRow.add(node.serverAgent.name);
                                vtRow.add(node.serverAgent.ipAddress);
                                vtData.add(vtRow);
                                isContainModel = true;
                                break;
                            }
                        }
                        if (isContainModel) break;
                    }
                    if (isContainModel) break;
                }
            }
            // Every row starts with false in its first column; the table later reports the ids of
            // the selected rows.
            GlobalAgentTable tableSelect = new GlobalAgentTable(vtData);
            //如果表裏面沒有數據的話，表示無需“Global Apply”
            if (tableSelect.getRowCount() == 0) return;
            GlobalAgentPanel tablePanel = new GlobalAgentPanel(tableSelect);
            // Cancelling keeps any earlier targets. OK replaces them with the agents selected in
            // the table, and the next OK or Apply uses them.
            if (!UIMessage.showDialogOkCanel(getRootPane(), Language.ApplyTo, tablePanel)) return;
            vtGlobalApplyAgentIds.clear();
            vtGlobalApplyAgentIds = tableSelect.getSelectedIds();
        }
    }
}
