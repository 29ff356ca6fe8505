/*
 * Builds a configuration page for one V.35 port of a multiplexer card, whose widgets read and
 * write parameters keyed as "port<port>V35<name>.<index>". The constructor registers the read-only
 * version and per-channel signal-state keys for channels A to D, then stacks three status tables,
 * a channel selector and a configuration table. Only one channel's settings are shown at a time:
 * choosing a channel stores it on the agent node, re-registers that channel's 13 configuration
 * keys and rebuilds the configuration table. The configuration table checks the bit rate before
 * input is accepted and drops the manual phase setting while Tx phase is on Auto.
 */
package com.zaldatro.nms.tree.device.fom.FMUX1001;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Port_V35 extends MibConfigPagePanel2
{

    /**
     * Stores the selected channel as a property, so a reopened page starts on the channel chosen
     * last.
     */
    private AgentNode agentNode;
    /**
     * Port number and index are both part of every parameter key. For example, port 2 with index
     * "0" gives "port2V35VerHW.0".
     */
    private int port;
    private String index;

    /**
     * Kept as a field because updateChannelConfigure, which the channel listener also calls, must
     * reach it to rebuild its rows.
     */
    private ConfigPanel panConfig;

    public Page_Port_V35(AgentNode agentNode,int devidx,int port,String _index,String label) {

        super(devidx,label);

        this.agentNode=agentNode;
        this.port=port;
        this.index=_index;

        // Collects the 3 version keys plus 7 signal keys for each of the 4 channels, so 31 keys in
        // all. These match the keys the three status tables bind to.
        ArrayList<String> ls=new ArrayList<String>();

        ls.add("port"+port+"V35VerHW"+"."+_index);
        ls.add("port"+port+"V35VerFW"+"."+_index);
        ls.add("port"+port+"V35VerFPGA"+"."+_index);

        // Char arithmetic walks 'A','B','C','D', so channel C yields keys such as
        // "port2V35ChCInfoRD.0".
        for(char ch='A';ch<='D';ch++)
        {
            ls.add("port"+port+"V35Ch"+ch+"InfoRD"+"."+_index);
            ls.add("port"+port+"V35Ch"+ch+"InfoTD"+"."+_index);
            ls.add("port"+port+"V35Ch"+ch+"InfoIpRTS"+"."+_index);
            ls.add("port"+port+"V35Ch"+ch+"InfoIpDTR"+"."+_index);
            ls.add("port"+port+"V35Ch"+ch+"InfoOpCTS"+"."+_index);
            ls.add("port"+port+"V35Ch"+ch+"InfoOpDSR"+"."+_index);
            ls.add("port"+port+"V35Ch"+ch+"InfoOpDCD"+"."+_index);
        }

        addMibParameters(ls.toArray(new String[0]));

        JPanel panStatus=new StatusPanel();
        JPanel panStatus2=new Status2Panel();
        JPanel panStatus3=new Status3Panel();
        ChannelPanel panChannel=new ChannelPanel();
        // panConfig must be assigned before the next call, because updateChannelConfigure ends by
        // calling panConfig.setChannel and would hit a null field otherwise.
        panConfig=new ConfigPanel();

        // Loads the configuration keys for whatever channel the selector starts on, which is the
        // stored property or "A".
        updateChannelConfigure(panChannel.getChannel());

        this.setLayout(new GridBagLayout());

        // One constraints object is reused for every add, and its Insets object is changed in
        // place. That is why left is set to 10 and then back to 0.
        GridBagConstraints gc=new GridBagConstraints();

        gc.anchor=GridBagConstraints.WEST;
        gc.insets=new Insets(0,0,10,0);
        // REMAINDER ends the row, so the version table sits alone on the first row.
        gc.gridwidth=GridBagConstraints.REMAINDER;
        this.add(panStatus,gc);

        gc.gridwidth=1;
        // A width of 1 leaves the row open, so the signal table that follows shares this row.
        this.add(panStatus2,gc);

        // The 10-pixel left inset separates the two signal tables on the shared row. It is reset
        // below so the rows after it stay flush left.
        gc.insets.left=10;
        gc.gridwidth=GridBagConstraints.REMAINDER;
        this.add(panStatus3,gc);

        gc.insets.left=0;
        this.add(panChannel,gc);

        this.add(panConfig,gc);
    }


    /**
     * Registers the 13 CFG keys of one channel and rebuilds the configuration table for it. It
     * runs once from the constructor and again each time the user selects another channel.
     */
    private void updateChannelConfigure(String channel)
    {
        ArrayList<String> ls=new ArrayList<String>();
        ls.add("port"+port+"V35Ch"+channel+"CFGActive"+"."+index);
        ls.add("port"+port+"V35Ch"+channel+"CFGRC"+"."+index);
        ls.add("port"+port+"V35Ch"+channel+"CFGTC"+"."+index);
        ls.add("port"+port+"V35Ch"+channel+"CFGETC"+"."+index);
        ls.add("port"+port+"V35Ch"+channel+"CFGCTS"+"."+index);
        ls.add("port"+port+"V35Ch"+channel+"CFGDCD"+"."+index);
        ls.add("port"+port+"V35Ch"+channel+"CFGDSR"+"."+index);
        ls.add("port"+port+"V35Ch"+channel+"CFGTxPhase"+"."+index);
        ls.add("port"+port+"V35Ch"+channel+"CFGManualTxPhase"+"."+index);
        ls.add("port"+port+"V35Ch"+channel+"CFGLLB"+"."+index);
        ls.add("port"+port+"V35Ch"+channel+"CFGRLB"+"."+index);
        ls.add("port"+port+"V35Ch"+channel+"CFGClkSource"+"."+index);
        ls.add("port"+port+"V35Ch"+channel+"CFGBitRate"+"."+index);

        // The table is rebuilt only after the keys are registered, so the new widgets are bound to
        // keys the page already holds.
        super.updateMibParameters(ls.toArray(new String[0]),true);

        panConfig.setChannel(channel);
    }


    /**
     * Header row with three version titles, then one row of read-only fields for hardware,
     * firmware and FPGA versions.
     */
    private class StatusPanel extends TablePanel
    {
        public StatusPanel()
        {
            super();

            JLabel labHardware=new TableHeaderLabel("HardWare Version");
            JLabel labFirmware=new TableHeaderLabel("FirmWare Version");
            JLabel labFpga=new TableHeaderLabel("FPGA Version");
            JTextField txtHardware=new MibLabelTextField("port"+port+"V35VerHW",index);
            JTextField txtFirmware=new MibLabelTextField("port"+port+"V35VerFW",index);
            JTextField txtFpga=new MibLabelTextField("port"+port+"V35VerFPGA",index);

            this.setLayout(new GridBagLayout());
            GridBagConstraints gc=new GridBagConstraints();
            gc.anchor=GridBagConstraints.WEST;
            gc.fill=GridBagConstraints.BOTH;
            gc.insets=new Insets(1,1,1,1);

            gc.gridwidth=1;
            this.add(labHardware,gc);
            this.add(labFirmware,gc);

            gc.gridwidth=GridBagConstraints.REMAINDER;
            this.add(labFpga,gc);

            gc.gridwidth=1;
            this.add(txtHardware,gc);
            this.add(txtFirmware,gc);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            this.add(txtFpga,gc);
        }
    }


    /**
     * Table of received and transmitted data states: a header row, then one row per channel A to
     * D.
     */
    private class Status2Panel extends TablePanel
    {
        public Status2Panel()
        {
            super();

            JLabel labChannel=new TableHeaderLabel("Channel");
            JLabel labRd=new TableHeaderLabel("RD");
            JLabel labTd=new TableHeaderLabel("TD");

            this.setLayout(new GridBagLayout());
            GridBagConstraints gc=new GridBagConstraints();
            gc.anchor=GridBagConstraints.WEST;
            gc.fill=GridBagConstraints.BOTH;
            gc.insets=new Insets(1,1,1,1);

            gc.gridwidth=1;
            this.add(labChannel,gc);
            this.add(labRd,gc);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            this.add(labTd,gc);

            for(char ch='A';ch<='D';ch++)
            {
                // The option list maps raw values "1", "2" and "3" to the names Space, Mark and
                // Flash for display.
                JTextField txtRd=new MibLabelTextField("port"+port+"V35Ch"+ch+"InfoRD",index,
                new OptionItem[]{new OptionItem("1","Space"),
                                new OptionItem("2","Mark"),
                                new OptionItem("3","Flash")});

                JTextField txtTd=new MibLabelTextField("port"+port+"V35Ch"+ch+"InfoTD",index,
                new OptionItem[]{new OptionItem("1","Space"),
                                new OptionItem("2","Mark"),
                                new OptionItem("3","Flash")});

                gc.gridwidth=1;
                this.add(new TableHeaderLabel("CH "+ch),gc);

                this.add(txtRd,gc);
                gc.gridwidth=GridBagConstraints.REMAINDER;
                this.add(txtTd,gc);
            }
        }
    }


    /**
     * Table of control-signal states per channel, with 2 inputs (RTS, DTR) and 3 outputs (CTS,
     * DSR, DCD), each shown as Space or Mark.
     */
    private class Status3Panel extends TablePanel
    {
        public Status3Panel()
        {
            super();

            JLabel labChannel=new TableHeaderLabel("Channel");
            JLabel labRts=new TableHeaderLabel("Input RTS");
            JLabel labDtr=new TableHeaderLabel("Input DTR");
            JLabel labCts=new TableHeaderLabel("Output CTS");
            JLabel labDsr=new TableHeaderLabel("Output DSR");
            JLabel labDcd=new TableHeaderLabel("Output DCD");

            this.setLayout(new GridBagLayout());
            GridBagConstraints gc=new GridBagConstraints();
            gc.anchor=GridBagConstraints.WEST;
            gc.fill=GridBagConstraints.BOTH;
            gc.insets=new Insets(1,1,1,1);

            gc.gridwidth=1;
            this.add(labChannel,gc);
            this.add(labRts,gc);
            this.add(labDtr,gc);
            this.add(labCts,gc);
            this.add(labDsr,gc);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            this.add(labDcd,gc);

            for(char ch='A';ch<='D';ch++)
            {
                JTextField txtRts=new MibLabelTextField("port"+port+"V35Ch"+ch+"InfoIpRTS",index,
                    new OptionItem[]{new OptionItem("1","Space"),
                                    new OptionItem("2","Mark")});

                JTextField txtDtr=new MibLabelTextField("port"+port+"V35Ch"+ch+"InfoIpDTR",index,
                    new OptionItem[]{new OptionItem("1","Space"),
                                    new OptionItem("2","Mark")});

                JTextField txtCts=new MibLabelTextField("port"+port+"V35Ch"+ch+"InfoOpCTS",index,
                    new OptionItem[]{new OptionItem("1","Space"),
                                    new OptionItem("2","Mark")});

                JTextField txtDsr=new MibLabelTextField("port"+port+"V35Ch"+ch+"InfoOpDSR",index,
                    new OptionItem[]{new OptionItem("1","Space"),
                                    new OptionItem("2","Mark")});

                JTextField txtDcd=new MibLabelTextField("port"+port+"V35Ch"+ch+"InfoOpDCD",index,
                    new OptionItem[]{new OptionItem("1","Space"),
                                    new OptionItem("2","Mark")});

                // Each channel row resets the width to 1 because the previous row's last cell left
                // it at REMAINDER.
                gc.gridwidth=1;
                this.add(new TableHeaderLabel("CH "+ch),gc);

                this.add(txtRts,gc);
                this.add(txtDtr,gc);
                this.add(txtCts,gc);
                this.add(txtDsr,gc);
                gc.gridwidth=GridBagConstraints.REMAINDER;
                this.add(txtDcd,gc);
            }
        }
    }


    /**
     * Offers channels A to D and reports which one is selected.
     */
    private class ChannelPanel extends JPanel
    {
        private JComboBox<String> cboxChannel;

        public ChannelPanel()
        {
            // Falls back to "A" when the agent node has no stored channel.
            String channel=agentNode.getProperty(DeviceNode.Property.CHANNEL,"A");

            JLabel labChannel=new JLabel("Channel: ");

            cboxChannel=new JComboBox<String>(new String[]{"A","B","C","D"});
            // For a non-editable combo box, Swing keeps the current selection if the value is not
            // in the list. So an unknown stored value leaves "A" selected.
            cboxChannel.setSelectedItem(channel);
            // The listener is attached after the initial selection, so restoring the stored
            // channel does not fire a rebuild. The constructor loads that channel itself.
            cboxChannel.addItemListener(new ChannelListener());

            this.setLayout(new GridBagLayout());
            GridBagConstraints gc=new GridBagConstraints();
            gc.anchor=GridBagConstraints.WEST;
            gc.fill=GridBagConstraints.BOTH;
            gc.insets=new Insets(1,1,1,1);

            gc.gridwidth=1;
            this.add(labChannel,gc);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            this.add(cboxChannel,gc);
        }

        private String getChannel()
        {
            // Returns the item as text, one of "A" to "D".
            return cboxChannel.getSelectedItem().toString();
        }
    }


    private class ChannelListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent e)
        {
            // A change of selection fires DESELECTED for the old item and SELECTED for the new
            // one. Acting only on SELECTED rebuilds once per change.
            if(e.getStateChange()==ItemEvent.SELECTED)
            {
                String channel=e.getItem().toString();
                // The choice is stored before the rebuild, so the new channel is kept even when
                // the page is reopened.
                agentNode.setProperty(DeviceNode.Property.CHANNEL,channel);
                updateChannelConfigure(channel);
            }
        }
    }


    /**
     * Two-column table of one channel's settings. The channel field drives every key that
     * setChannel, checkInput and getInput build.
     */
    private class ConfigPanel extends TablePanel
    {
        /**
         * Null until the first setChannel call, which the outer constructor makes before the panel
         * is shown.
         */
        private String channel;

        public void setChannel(String _channel)
        {
            channel=_channel;

            // Drops the previous channel's widgets, so each call rebuilds the table from scratch
            // instead of adding a second set.
            removeAll();

            JLabel labActive=new TableHeaderLabelLeading("Active");
            JLabel labRc=new TableHeaderLabelLeading("RC Invert Control");
            JLabel labTc=new TableHeaderLabelLeading("TC Invert Control");
            JLabel labEtc=new TableHeaderLabelLeading("ETC Invert Control");
            JLabel labCts=new TableHeaderLabelLeading("CTS Control");
            JLabel labDcd=new TableHeaderLabelLeading("DCD Control");
            JLabel labDsr=new TableHeaderLabelLeading("DSR Control");
            JLabel labTxPhase=new TableHeaderLabelLeading("Tx Phase Control");
            JLabel labManualPhase=new TableHeaderLabelLeading("Manual Phase Control");
            JLabel labLlb=new TableHeaderLabelLeading("LLB");
            JLabel labRlb=new TableHeaderLabelLeading("RLB");
            JLabel labClock=new TableHeaderLabelLeading("Clock Source");
            JLabel labRate=new TableHeaderLabelLeading("Bit Rate");

            // The null argument and the id-to-text lists are passed as-is. Ids "1" to "4" are the
            // raw values written for each choice.
            JComboBox<OptionItem> cboxActive=new MibComboBox("port"+port+"V35Ch"+channel+"CFGActive",index,null,
                    new OptionItem[]{new OptionItem("1","Disable"),
                                    new OptionItem("2","Enable")});
            JComboBox<OptionItem> cboxRc=new MibComboBox("port"+port+"V35Ch"+channel+"CFGRC",index,null,
                    new OptionItem[]{new OptionItem("1","Normal"),
                                    new OptionItem("2","Invert")});
            JComboBox<OptionItem> cboxTc=new MibComboBox("port"+port+"V35Ch"+channel+"CFGTC",index,null,
                    new OptionItem[]{new OptionItem("1","Normal"),
                                    new OptionItem("2","Invert")});
            JComboBox<OptionItem> cboxEtc=new MibComboBox("port"+port+"V35Ch"+channel+"CFGETC",index,null,
                    new OptionItem[]{new OptionItem("1","Normal"),
                                    new OptionItem("2","Invert")});
            JComboBox<OptionItem> cboxCts=new MibComboBox("port"+port+"V35Ch"+channel+"CFGCTS",index,null,
                    new OptionItem[]{new OptionItem("1","Always On"),
                                    new OptionItem("2","Follow RTS"),
                                    new OptionItem("3","Always Off")});
            JComboBox<OptionItem> cboxDcd=new MibComboBox("port"+port+"V35Ch"+channel+"CFGDCD",index,null,
                    new OptionItem[]{new OptionItem("1","Space"),
                                    new OptionItem("2","Mark")});
            JComboBox<OptionItem> cboxDsr=new MibComboBox("port"+port+"V35Ch"+channel+"CFGDSR",index,null,
                    new OptionItem[]{new OptionItem("1","Always On"),
                                    new OptionItem("2","Follow DTR"),
                                    new OptionItem("3","Always Off")});
            JComboBox<OptionItem> cboxTxPhase=new MibComboBox("port"+port+"V35Ch"+channel+"CFGTxPhase",index,null,
                    new OptionItem[]{new OptionItem("1","Auto"),
                                    new OptionItem("2","Manual")});
            JComboBox<OptionItem> cboxManualPhase=new MibComboBox("port"+port+"V35Ch"+channel+"CFGManualTxPhase",index,null,
                    new OptionItem[]{new OptionItem("1","Normal"),
                                    new OptionItem("2","Invert")});
            JComboBox<OptionItem> cboxLlb=new MibComboBox("port"+port+"V35Ch"+channel+"CFGLLB",index,null,
                    new OptionItem[]{new OptionItem("1","Disable"),
                                    new OptionItem("2","Enable")});
            JComboBox<OptionItem> cboxRlb=new MibComboBox("port"+port+"V35Ch"+channel+"CFGRLB",index,null,
                    new OptionItem[]{new OptionItem("1","Disable"),
                                    new OptionItem("2","Enable")});
            JComboBox<OptionItem> cboxClock=new MibComboBox("port"+port+"V35Ch"+channel+"CFGClkSource",index,null,
                    new OptionItem[]{new OptionItem("1","Transparent"),
                                    new OptionItem("2","Recovery"),
                                    new OptionItem("3","External"),
                                    new OptionItem("4","Internal")});
            // Uses the bit-rate label's text as the field's label, which checkInput later reads
            // back through the parameter.
            JTextField txtRate=new MibTextFieldLeading("port"+port+"V35Ch"+channel+"CFGBitRate",index,labRate.getText());
            JLabel labRateUnit=new JLabel("Kbps");

            // Reads the current Tx phase value. Value "2" (Manual) is the only case in which the
            // manual phase row starts visible.
            boolean txPhaseManual=getMibParamBoolean("port"+port+"V35Ch"+channel+"CFGTxPhase",index,"2");
            if(!txPhaseManual)
            {
                labManualPhase.setVisible(false);
                cboxManualPhase.setVisible(false);
            }

            // The fixed label width keeps the first column the same width each time the table is
            // rebuilt.
            setPrefferedWidth(labActive,180);

            setPrefferedWidth(txtRate,60);

            // The listener gets the manual-phase label and combo box so it can show or hide both
            // when Tx phase changes.
            cboxTxPhase.addItemListener(new TxPhaseListener(labManualPhase,cboxManualPhase));

            this.setLayout(new GridBagLayout());
            GridBagConstraints gc=new GridBagConstraints();
            gc.anchor=GridBagConstraints.WEST;
            gc.fill=GridBagConstraints.BOTH;
            gc.insets=new Insets(1,1,1,1);

            gc.gridwidth=1;
            this.add(labActive,gc);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            this.add(cboxActive,gc);

            gc.gridwidth=1;
            this.add(labRc,gc);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            this.add(cboxRc,gc);

            gc.gridwidth=1;
            this.add(labTc,gc);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            this.add(cboxTc,gc);

            gc.gridwidth=1;
            this.add(labEtc,gc);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            this.add(cboxEtc,gc);

            gc.gridwidth=1;
            this.add(labCts,gc);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            this.add(cboxCts,gc);

            gc.gridwidth=1;
            this.add(labDcd,gc);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            this.add(cboxDcd,gc);

            gc.gridwidth=1;
            this.add(labDsr,gc);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            this.add(cboxDsr,gc);

            gc.gridwidth=1;
            this.add(labTxPhase,gc);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            this.add(cboxTxPhase,gc);

            gc.gridwidth=1;
            this.add(labManualPhase,gc);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            this.add(cboxManualPhase,gc);

            gc.gridwidth=1;
            this.add(labLlb,gc);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            this.add(cboxLlb,gc);

            gc.gridwidth=1;
            this.add(labRlb,gc);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            this.add(cboxRlb,gc);

            gc.gridwidth=1;
            this.add(labClock,gc);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            this.add(cboxClock,gc);

            // The last row has three cells: label, rate field and a "Kbps" unit label with a
            // 5-pixel gap. Only the unit label ends the row.
            gc.gridwidth=1;
            this.add(labRate,gc);
            this.add(txtRate,gc);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            gc.insets.left=5;
            this.add(labRateUnit,gc);

            // Components were removed and added while the panel may already be on screen.
            // Revalidate lays them out again and repaint clears stale drawing.
            this.revalidate();
            this.repaint();
        }

        @Override
        protected boolean checkInput()
        {
            // The key is built from the current channel, so only the channel on screen is checked.
            Parameter paramBitRate=getParameter("port"+port+"V35Ch"+channel+"CFGBitRate",index);

            // The rate must be non-empty and within 64 to 2048. For example, "32" fails the range
            // check. The first failed check stops validation with false before the inherited
            // checks run.
            if(!InputChecker.checkStringEmpty(getRootPane(),paramBitRate.getLabel(),paramBitRate.getValue())
                ||!InputChecker.checkNumberRange(getRootPane(),paramBitRate.getLabel(),paramBitRate.getValue(),64,2048))
            {
                return false;
            }

            return super.checkInput();
        }

        @Override
        protected Parameter[] getInput()
        {
            // Reads the combo values when input is collected, not when the table was built. So a
            // switch to Auto made after the build still counts.
            Parameter paramTxPhase=getParameter("port"+port+"V35Ch"+channel+"CFGTxPhase",index);
            Parameter paramManualPhase=getParameter("port"+port+"V35Ch"+channel+"CFGManualTxPhase",index);
            // "1" is the Auto id in the Tx phase option list.
            boolean auto=paramTxPhase.getValue().equals("1");
            // On Auto, the manual phase parameter is marked not configurable before the inherited
            // getInput collects the parameters.
            if(auto)
                paramManualPhase.setConfiguable(false);

            return super.getInput();
        }
    }


    /**
     * Shows or hides the given components when a selection makes option id "2" current or not.
     */
    private class TxPhaseListener implements ItemListener
    {
        /**
         * Holds the components passed to the constructor: here the manual-phase label and its
         * combo box.
         */
        private JComponent[] component;

        public TxPhaseListener(JComponent...comp)
        {
            this.component=comp;
        }

        public void itemStateChanged(ItemEvent e)
        {
            if(e.getStateChange()==ItemEvent.SELECTED)
            {
                // The event item is cast to OptionItem, so this listener only suits combo boxes
                // whose items are OptionItem. Id "2" is Manual in the Tx phase list.
                boolean enabled=((OptionItem)e.getItem()).id.equals("2");
                for(JComponent comp:component)
                    comp.setVisible(enabled);
            }
        }
    }
}
