/*
 * Builds a two-tab Swing panel for saving, restoring and copying device parameters on connected
 * agents of the two supported device types. Each tab body is wrapped in a scroll pane. The
 * save/restore tab stacks a save form over a restore form, and the copy tab holds one copy form.
 * Each form reads the tree selection captured in the constructor and fills its agent, rack, slot
 * and side combo boxes through the shared outer helpers. It rebuilds itself completely when
 * another agent is picked. Its button packs the choices and the typed web login into a request,
 * sends it through the client worker and shows the reply message, caching the login on success and
 * clearing it on failure.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSMessageImpl;
import com.zaldatro.nms.servant.NMSParamManageCopyImpl;
import com.zaldatro.nms.servant.NMSParamManageEventImpl;
import com.zaldatro.nms.servant.NMSParamManageRestoreImpl;
import com.zaldatro.nms.servant.NMSParamManageSaveImpl;
import com.zaldatro.nms.tree.EmsTree;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.TimeFormatter;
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
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Top-level container holding the tree selection and the supported type list that every inner form
 * reads, plus helpers that fill combo boxes and select entries by ComboBoxItem id.
 */
public class ParamManagePanel extends JPanel
{
  /**
   * Static so it outlives each panel: the ancestor listeners store the last shown tab here, and
   * init reopens the next panel on that tab (0 on first use).
   */
  private static int tabIndex = 0;
  
  /**
   * Device type codes accepted by initDevice; agents of any other type are never listed in the
   * agent combo boxes.
   */
  private Vector<Integer> vtSupportedDevice = null;
  
  /**
   * Tree selection taken once at construction; stays null when no network tree exists, and the
   * forms treat anything that is not a DeviceNode as having no preselected location.
   */
  private EmsTreeNode treeNode = null;
  
  /**
   * The tree node and the supported list must be set before init, because the inner forms built
   * there read both in their own constructors.
   */
  public ParamManagePanel()
  {
    EmsTree tree = ClientFrame.getNetworkTree();
    if (tree != null)
      treeNode = tree.getSelectedNode();
    
    // Device types 41 (FRM220A) and 40 (FRM220)
    this.vtSupportedDevice = new Vector<Integer>();
    this.vtSupportedDevice.add(Integer.valueOf(41));
    this.vtSupportedDevice.add(Integer.valueOf(40));
    
    init();
  }
  
  /**
   * Tab order fixes the values stored in tabIndex: 0 is save/restore, 1 is copy.
   */
  private void init()
  {
    JTabbedPane tabPane = new JTabbedPane();
    tabPane.add(Language.SaveRestore, new JScrollPane_Tab(new SvRestorePanel()));
    tabPane.add(Language.Copy, new JScrollPane_Tab(new CopyPanel()));
    tabPane.setSelectedIndex(tabIndex);
    
    setLayout(new BorderLayout());
    add(tabPane);
  }
  
  /**
   * Copy tab body: a thin wrapper whose ancestor listener records the tab index, with the real
   * form in CpPanel.
   */
  private class CopyPanel
    extends JPanel
  {
    private ParamManagePanel.CopyPanel.CpPanel panCp;
    
    public CopyPanel()
    {
      init();
    }
    
    private void init()
    {
      this.panCp = new CpPanel();
      
      setLayout(new BorderLayout());
      add(this.panCp, "Center");
      addAncestorListener(new PanelAncesorListerner());
    }
    
    /**
     * Copy form: picks a connected agent, a source rack, slot and side, and a destination mode,
     * then asks the worker to copy the parameters.
     */
    private class CpPanel
      extends JPanel
    {
      private JComboBox cboxAgents;
      
      private JComboBox cboxSrcRack;
      
      private JComboBox cboxSrcSlot;
      
      private JComboBox cboxSrcSide;
      private JComboBox cboxDestRack;
      /**
       * Destination mode: item id 0 means all of the same type; id 1 means the slots ticked in
       * panChecked and is offered only for types 40 and 41.
       */
      private JComboBox cboxDest;
      private JTextField txtName;
      private JPasswordField txtPwd;
      /**
       * Slot grid, shown only while destination id 1 is selected.
       */
      private ParamManagePanel.JPanelChecked panChecked;
      
      /**
       * Preselects source rack, slot and side from the tree node when it is a DeviceNode; -1 means
       * no preselection and is passed on to init.
       */
      public CpPanel()
      {
        int rack = -1;
        int slot = -1;
        int side = -1;
        if ((ParamManagePanel.this.treeNode != null) && ((ParamManagePanel.this.treeNode instanceof DeviceNode)))
        {
          rack = ((DeviceNode)ParamManagePanel.this.treeNode).getRackId();
          slot = ((DeviceNode)ParamManagePanel.this.treeNode).getSlotId();
          side = ((DeviceNode)ParamManagePanel.this.treeNode).getSiteId();
        }
        // agtDbId -1 tells initDevice to start from the tree selection rather than from an agent
        // picked in the combo box.
        init(-1, rack, slot, side);
      }
      
      /**
       * Rebuilds the whole form from scratch so the agent listener can call it again: every combo
       * box and the checkbox grid are recreated for the device type initDevice returns, which is
       * -1 when no usable agent exists.
       */
      private void init(int agtDbId, int rack, int slot, int side)
      {
        removeAll();
        
        JLabel labDevice = new JLabel(Language.Device + ":");
        this.cboxAgents = new JComboBox();
        int dvcType = ParamManagePanel.this.initDevice(agtDbId, this.cboxAgents);
        // Attached only after initDevice has filled and selected the combo box, so populating it
        // cannot re-enter init.
        this.cboxAgents.addItemListener(new ComboBoxDeviceListener());
        
        // Login fields are enabled only when a real agent is listed; the copy form remembers its
        // own name and password, separate from those of save and restore.
        this.txtName = ParamManagePanel.this.initLogin_Name(this.cboxAgents.isEnabled(), ClientFrame.getNetworkPanel().getWebLogin().cpName);
        this.txtPwd = ParamManagePanel.this.initLogin_Pwd(this.cboxAgents.isEnabled(), ClientFrame.getNetworkPanel().getWebLogin().cpPwd);
        
        JLabel labSource = new JLabel(Language.Source + ":");
        initSource(dvcType, rack, slot, side);
        
        JLabel labDest = new JLabel(Language.Destination + ":");
        // initDestination reads cboxAgents, so it must run after initDevice.
        initDestination(dvcType, rack);
        
        // Created after initDestination. The destination listener that shows it fires only on
        // later user changes, by which time this field is set.
        this.panChecked = new ParamManagePanel.JPanelChecked(dvcType);
        
        JPanel panButton = new JPanel(new FlowLayout(4));
        JButton btSave = UIFormatter.getButtonWidthDefault(Language.Copy);
        // Copy needs a usable agent and a device role for the current user; a disabled button gets
        // no listener at all.
        btSave.setEnabled((this.cboxAgents.isEnabled()) && (ClientFrame.getWorker().isUserDeviceRole()));
        if (btSave.isEnabled()) btSave.addActionListener(new ButtonCopyListener());
        panButton.add(btSave);
        
        setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        // 17 is GridBagConstraints.WEST and fill 1 is BOTH; gridwidth 0 below is REMAINDER, which
        // ends the current grid row.
        gc.anchor = 17;
        gc.fill = 1;
        gc.insets = new Insets(2, 2, 2, 2);
        
        // Row 1: device label and agent combo spanning three columns, a gap, then the login
        // caption and user name, with stretching glue closing the row.
        gc.gridwidth = 1;add(labDevice, gc);
        gc.gridwidth = 3;add(this.cboxAgents, gc);
        gc.gridwidth = 1;add(Box.createHorizontalStrut(15), gc);
        
        add(new JLabel(Language.Login + ":"), gc);
        add(new JLabel(Language.Username + ":"), gc);
        add(this.txtName, gc);
        gc.weightx = 1.0D;
        gc.gridwidth = 0;add(Box.createGlue(), gc);gc.weightx = 0.0D;
        
        // Row 2: source rack, slot and side under the agent combo, a gap, then the password field.
        gc.gridwidth = 1;add(labSource, gc);
        add(this.cboxSrcRack, gc);
        add(this.cboxSrcSlot, gc);
        add(this.cboxSrcSide, gc);
        gc.gridwidth = 1;add(Box.createHorizontalStrut(15), gc);
        
        add(new JLabel(" "), gc);
        add(new JLabel(Language.Password + ":"), gc);
        add(this.txtPwd, gc);
        gc.weightx = 1.0D;
        gc.gridwidth = 0;add(Box.createGlue(), gc);gc.weightx = 0.0D;
        
        // Row 3: destination rack and mode. The checkbox grid and the button follow on their own
        // rows, and the final vertical glue pushes everything to the top.
        gc.gridwidth = 1;add(labDest, gc);
        add(this.cboxDestRack, gc);
        gc.gridwidth = 2;add(this.cboxDest, gc);
        gc.weightx = 1.0D;
        gc.gridwidth = 0;add(Box.createGlue(), gc);gc.weightx = 0.0D;
        
        gc.gridwidth = 0;add(Box.createVerticalStrut(5), gc);
        gc.gridwidth = 0;add(this.panChecked, gc);
        gc.weightx = 1.0D;
        gc.gridwidth = 0;add(Box.createGlue(), gc);gc.weightx = 0.0D;
        
        gc.gridwidth = 0;add(panButton, gc);
        gc.weighty = 1.0D;
        gc.gridwidth = 0;add(Box.createGlue(), gc);gc.weighty = 0.0D;
        
        // Replaces the empty border set before the layout with a titled border.
        setBorder(UIFormatter.getTitleBorder(Language.Copy, 3));
        
        // Null on the first build from the constructor. On a rebuild the form is already shown, so
        // the parent must re-lay out and repaint to display the new components.
        Component parent = getParent();
        if (parent != null)
        {
          getParent().validate();
          getParent().repaint();
        }
      }
      
      /**
       * Fills the three source combos with rack 0, a system entry (for types other than 40 and 41)
       * and the local side, then appends the rest from the device structure and applies any
       * preselection.
       */
      private void initSource(int deviceType, int rack, int slot, int side)
      {
        this.cboxSrcRack = new JComboBox();
        this.cboxSrcSlot = new JComboBox();
        this.cboxSrcSide = new JComboBox();
        
        this.cboxSrcRack.addItem(new ParamManagePanel.ComboBoxItem(0, Language.Rack + " 0"));
        // Types 40 and 41 get no fixed slot entry here, so their source slot combo can stay empty,
        // for example for type 41 with a preselected rack above 0.
        switch (deviceType)
        {
        case 40: 
        case 41: 
          break;
        default: 
          this.cboxSrcSlot.addItem(new ParamManagePanel.ComboBoxItem(0, Language.System1));
        }
        this.cboxSrcSide.addItem(new ParamManagePanel.ComboBoxItem(0, Language.Local));
        
        NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(deviceType);
        ParamManagePanel.this.setLocationSrc(deviceType, structure, rack, this.cboxSrcRack, this.cboxSrcSlot, this.cboxSrcSide);
        // Selection is by ComboBoxItem id; an id that is not in the list leaves the first item
        // selected.
        if (rack != -1) ParamManagePanel.this.setComBoxSelected(this.cboxSrcRack, rack);
        if (slot != -1) ParamManagePanel.this.setComBoxSelected(this.cboxSrcSlot, slot);
        if (side != -1) ParamManagePanel.this.setComBoxSelected(this.cboxSrcSide, side);
        
        // The rack combo stays enabled with a single entry when the structure reports several
        // racks, e.g. type 40 with a preselected rack, which keeps only that rack.
        this.cboxSrcRack.setEnabled((this.cboxSrcRack.getItemCount() > 1) || (structure.racks > 1));
        this.cboxSrcSlot.setEnabled(this.cboxSrcSlot.getItemCount() > 1);
        this.cboxSrcSide.setEnabled(this.cboxSrcSide.getItemCount() > 1);
        
        this.cboxSrcSlot.addItemListener(new ComboBoxSlotListener());
        // Fires the slot listener once by hand (state 1 is ItemEvent.SELECTED) so the side combo
        // matches the preselected slot; guarded because the slot combo can be empty for types 40
        // and 41.
        if (this.cboxSrcSlot.getSelectedItem() != null) this.cboxSrcSlot.getItemListeners()[0].itemStateChanged(new ItemEvent(this.cboxSrcSlot, 0, this.cboxSrcSlot.getSelectedItem(), 1));
      }
      
      /**
       * Builds the destination rack and mode lists; types 40 and 41 also offer mode 1 (checked
       * slots), other types only mode 0.
       */
      private void initDestination(int deviceType, int rack)
      {
        this.cboxDestRack = new JComboBox();
        this.cboxDest = new JComboBox();
        
        this.cboxDestRack.addItem(new ParamManagePanel.ComboBoxItem(0, Language.Rack + " 0"));
        
        NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(deviceType);
        switch (deviceType)
        {
        case 40: 
          // With no preselected rack (-1 or 0), racks 0 to racks-1 are listed; otherwise only the
          // preselected rack is offered.
          if (rack <= 0)
          {
            for (int i = 1; i < structure.racks; i++) {
              this.cboxDestRack.addItem(new ParamManagePanel.ComboBoxItem(i, Language.Rack + " " + i));
            }
          } else {
            this.cboxDestRack.removeAllItems();
            this.cboxDestRack.addItem(new ParamManagePanel.ComboBoxItem(rack, Language.Rack + " " + rack));
          }
          this.cboxDest.addItem(new ParamManagePanel.ComboBoxItem(0, Language.AllSameType));
          this.cboxDest.addItem(new ParamManagePanel.ComboBoxItem(1, Language.Checked));
          break;
        case 41: 
          this.cboxDest.addItem(new ParamManagePanel.ComboBoxItem(0, Language.AllSameType));
          this.cboxDest.addItem(new ParamManagePanel.ComboBoxItem(1, Language.Checked));
          break;
        default: 
          for (int i = 1; i < structure.racks; i++) {
            this.cboxDestRack.addItem(new ParamManagePanel.ComboBoxItem(i, Language.Rack + " " + i));
          }
          this.cboxDest.addItem(new ParamManagePanel.ComboBoxItem(0, Language.AllSameType));
        }
        if (rack != -1) ParamManagePanel.this.setComBoxSelected(this.cboxDestRack, rack);
        // For types 40 and 41 the rack combo starts disabled; the destination listener enables it
        // only while mode 1 is chosen.
        if ((deviceType == 40) || (deviceType == 41)) {
          this.cboxDestRack.setEnabled(false);
        } else this.cboxDestRack.setEnabled((this.cboxDestRack.getItemCount() > 1) || (structure.racks > 1));
        // The mode choice follows the agent combo, so it is disabled when only the no-agent
        // placeholder is listed.
        this.cboxDest.setEnabled(this.cboxAgents.isEnabled());
        
        this.cboxDest.addItemListener(new ComboBoxDestListener());
      }
      
      /**
       * When another agent is selected, rebuilds the copy form for that agent's id with no
       * location preselected.
       */
      private class ComboBoxDeviceListener
        implements ItemListener
      {
        public ComboBoxDeviceListener() {}
        
        public void itemStateChanged(ItemEvent e)
        {
          // 1 is ItemEvent.SELECTED; the DESELECTED event for the previous item is ignored, so
          // each change triggers exactly one rebuild.
          if (e.getStateChange() == 1)
          {
            ParamManagePanel.ComboBoxItem item = (ParamManagePanel.ComboBoxItem)e.getItem();
            ParamManagePanel.CopyPanel.CpPanel.this.init(item.id, -1, -1, -1);
          }
        }
      }
      
      /**
       * Slot ids 0 (system entry) and 100 (all-slots entry) reset the side to its first entry,
       * Local, and lock it when the slot list offers more than one slot. Any other slot enables
       * side when more than one side exists.
       */
      private class ComboBoxSlotListener implements ItemListener {
        public ComboBoxSlotListener() {}
        
        public void itemStateChanged(ItemEvent e) {
          if (e.getStateChange() == 1)
          {
            int slotId = ((ParamManagePanel.ComboBoxItem)e.getItem()).id;
            if ((slotId == 0) || (slotId == 100))
            {
              ParamManagePanel.CopyPanel.CpPanel.this.cboxSrcSide.setSelectedIndex(0);
              if (ParamManagePanel.CopyPanel.CpPanel.this.cboxSrcSlot.getItemCount() > 1) ParamManagePanel.CopyPanel.CpPanel.this.cboxSrcSide.setEnabled(false);
            }
            else
            {
              ParamManagePanel.CopyPanel.CpPanel.this.cboxSrcSide.setEnabled(ParamManagePanel.CopyPanel.CpPanel.this.cboxSrcSide.getItemCount() > 1);
            }
          }
        }
      }
      
      /**
       * Mode id 1 enables the destination rack and shows the slot grid; any other mode disables
       * the rack and hides the grid.
       */
      private class ComboBoxDestListener implements ItemListener {
        public ComboBoxDestListener() {}
        
        public void itemStateChanged(ItemEvent e) {
          if (e.getStateChange() == 1)
          {
            ParamManagePanel.ComboBoxItem item = (ParamManagePanel.ComboBoxItem)e.getItem();
            ParamManagePanel.CopyPanel.CpPanel.this.cboxDestRack.setEnabled(item.id == 1);
            ParamManagePanel.CopyPanel.CpPanel.this.panChecked.setVisible(item.id == 1);
            ParamManagePanel.CopyPanel.CpPanel.this.panChecked.validate();
            ParamManagePanel.CopyPanel.CpPanel.this.panChecked.repaint();
          }
        }
      }
      
      /**
       * Collects the form into a copy request, rejects checked mode with nothing ticked, sends the
       * request and reports the reply.
       */
      private class ButtonCopyListener implements ActionListener {
        public ButtonCopyListener() {}
        
        public void actionPerformed(ActionEvent e) {
          int agtId = ((ParamManagePanel.ComboBoxItem)ParamManagePanel.CopyPanel.CpPanel.this.cboxAgents.getSelectedItem()).id;
          // The agent is looked up again by id; if it is no longer polled, the click does nothing.
          AgentNode agtNode = AgentNode.getPolledAgentNode(agtId);
          if (agtNode == null) return;
          
          NMSParamManageCopyImpl copyImpl = new NMSParamManageCopyImpl();
          copyImpl.agentIP = agtNode.serverAgent.ipAddress;
          copyImpl.deviceType = agtNode.serverAgent.deviceType;
          copyImpl.webUserName = ParamManagePanel.CopyPanel.CpPanel.this.txtName.getText();
          copyImpl.webUserPwd = String.valueOf(ParamManagePanel.CopyPanel.CpPanel.this.txtPwd.getPassword());
          // Request location values are the ids of the selected ComboBoxItem entries, not their
          // positions in the lists.
          copyImpl.srcRack = ((ParamManagePanel.ComboBoxItem)ParamManagePanel.CopyPanel.CpPanel.this.cboxSrcRack.getSelectedItem()).id;
          copyImpl.srcSlot = ((ParamManagePanel.ComboBoxItem)ParamManagePanel.CopyPanel.CpPanel.this.cboxSrcSlot.getSelectedItem()).id;
          copyImpl.srcSide = ((ParamManagePanel.ComboBoxItem)ParamManagePanel.CopyPanel.CpPanel.this.cboxSrcSide.getSelectedItem()).id;
          copyImpl.destRack = ((ParamManagePanel.ComboBoxItem)ParamManagePanel.CopyPanel.CpPanel.this.cboxDestRack.getSelectedItem()).id;
          copyImpl.destLocation = ((ParamManagePanel.ComboBoxItem)ParamManagePanel.CopyPanel.CpPanel.this.cboxDest.getSelectedItem()).id;
          // Mode 1: type 40 sends the selection as a 0/1 flag string and type 41 as grid indexes.
          // In either case an empty selection shows an error and nothing is sent.
          if (copyImpl.destLocation == 1)
          {
            switch (copyImpl.deviceType)
            {
            case 40: 
              // Flag string for all racks, with the ticked grid placed at the chosen destination
              // rack.
              String card = ParamManagePanel.CopyPanel.CpPanel.this.panChecked.getCheckedId_FRM220(copyImpl.destRack);
              if (!card.contains("1")) {
                UIMessage.showErrorMsg(ParamManagePanel.CopyPanel.CpPanel.this.getRootPane(), Language.PleaseSelAtLeastOneSlot);
                return;
              }
              copyImpl.destCards = card;
              
              break;
            case 41: 
              if (ParamManagePanel.CopyPanel.CpPanel.this.panChecked.getCheckedId_FRM220A().size() == 0)
              {
                UIMessage.showErrorMsg(ParamManagePanel.CopyPanel.CpPanel.this.getRootPane(), Language.PleaseSelAtLeastOneSlot);
                return;
              }
              Vector<Integer> vtIds = ParamManagePanel.CopyPanel.CpPanel.this.panChecked.getCheckedId_FRM220A();
              // Copies the Integer vector into the int array that the request carries, keeping
              // grid order.
              copyImpl.destCheckedIds = new int[vtIds.size()];
              
              int i = 0;
              for (Integer id : vtIds)
              {
                copyImpl.destCheckedIds[(i++)] = id.intValue();
              }
              
              break;
            }
            
          } else if (copyImpl.destLocation == 0)
          {
            // Mode 0 on type 40 sends 600 zeros as the card string; type 41 sends no card data in
            // this mode.
            switch (copyImpl.deviceType)
            {
            case 40: 
              copyImpl.destCards = "";
              for (int i = 0; i < 600; i++)
                copyImpl.destCards += "0";
              break;
            }
          }
          // Blocking call through the client worker. The first event of the reply carries the
          // message shown to the user; its type is compared after toMessageType runs.
          NMSMessageImpl msg = (NMSMessageImpl)ClientFrame.getWorker().copyParam(copyImpl);
          NMSParamManageEventImpl eventImpl = (NMSParamManageEventImpl)msg.events[0];
          msg.toMessageType();
          
          // On success the typed login is cached for the next copy form; any other reply clears
          // the cache and both fields.
          if (msg.type == NMSMessageImpl.TYPE.SERVER_PARAM_COPY_SUCCEED)
          {
            ClientFrame.getNetworkPanel().getWebLogin().cpName = copyImpl.webUserName;
            ClientFrame.getNetworkPanel().getWebLogin().cpPwd = copyImpl.webUserPwd;
            UIMessage.showInfoMsg(ParamManagePanel.CopyPanel.CpPanel.this.getRootPane(), eventImpl.message);
          }
          else
          {
            ClientFrame.getNetworkPanel().getWebLogin().cpName = "";
            ClientFrame.getNetworkPanel().getWebLogin().cpPwd = "";
            ParamManagePanel.CopyPanel.CpPanel.this.txtName.setText("");ParamManagePanel.CopyPanel.CpPanel.this.txtPwd.setText("");
            UIMessage.showErrorMsg(ParamManagePanel.CopyPanel.CpPanel.this.getRootPane(), eventImpl.message);
          }
        }
      }
    }
    
    /**
     * Each time the tab body is shown, stores the tabbed pane's selected index in tabIndex. The
     * pane sits three levels up: viewport, JScrollPane_Tab, then the JTabbedPane.
     */
    private class PanelAncesorListerner implements AncestorListener
    {
      public PanelAncesorListerner() {}
      
      public void ancestorAdded(AncestorEvent event)
      {
        ParamManagePanel.tabIndex = ((JTabbedPane)CopyPanel.this.getParent().getParent().getParent()).getSelectedIndex();
      }
      
      public void ancestorMoved(AncestorEvent event) {}
      
      public void ancestorRemoved(AncestorEvent event) {}
    }
  }
  
  /**
   * Save/restore tab body: the save form in the north and the restore form in the centre, plus the
   * same tab-index listener as the copy tab.
   */
  private class SvRestorePanel extends JPanel
  {
    private ParamManagePanel.SvRestorePanel.SavePanel panSave;
    private ParamManagePanel.SvRestorePanel.RestorePanel panRestore;
    
    public SvRestorePanel()
    {
      init();
    }
    
    private void init()
    {
      this.panSave = new SavePanel();
      this.panRestore = new RestorePanel();
      
      setLayout(new BorderLayout());
      add(this.panSave, "North");
      add(this.panRestore, "Center");
      addAncestorListener(new PanelAncesorListerner());
    }
    
    /**
     * Save form: downloads the parameters of one rack, slot and side of a connected agent into a
     * .par file in a folder the user chooses.
     */
    private class SavePanel
      extends JPanel
    {
      private JComboBox cboxAgents;
      private JComboBox cboxRack;
      private JComboBox cboxSlot;
      private JComboBox cboxSide;
      private JTextField txtName;
      private JPasswordField txtPwd;
      
      /**
       * Preselection from the tree node works as in the copy form; -1 values mean none.
       */
      public SavePanel()
      {
        int rack = -1;
        int slot = -1;
        int side = -1;
        if ((ParamManagePanel.this.treeNode != null) && ((ParamManagePanel.this.treeNode instanceof DeviceNode)))
        {
          rack = ((DeviceNode)ParamManagePanel.this.treeNode).getRackId();
          slot = ((DeviceNode)ParamManagePanel.this.treeNode).getSlotId();
          side = ((DeviceNode)ParamManagePanel.this.treeNode).getSiteId();
        }
        init(-1, rack, slot, side);
      }
      
      /**
       * Rebuilds the whole save form the same way as the copy form; only the rows, the button text
       * and the remembered save login differ.
       */
      private void init(int agtDbId, int rack, int slot, int side)
      {
        removeAll();
        
        JLabel labDevice = new JLabel(Language.Device + ":");
        this.cboxAgents = new JComboBox();
        int dvcType = ParamManagePanel.this.initDevice(agtDbId, this.cboxAgents);
        this.cboxAgents.addItemListener(new ComboBoxDeviceListener());
        
        // Uses the save form's own remembered name and password.
        this.txtName = ParamManagePanel.this.initLogin_Name(this.cboxAgents.isEnabled(), ClientFrame.getNetworkPanel().getWebLogin().svName);
        this.txtPwd = ParamManagePanel.this.initLogin_Pwd(this.cboxAgents.isEnabled(), ClientFrame.getNetworkPanel().getWebLogin().svPwd);
        
        JLabel labLocation = new JLabel(Language.Source + ":");
        initLocation(dvcType, rack, slot, side);
        
        JPanel panButton = new JPanel(new FlowLayout(4));
        JButton btSave = UIFormatter.getButtonWidthDefault(Language.Download);
        btSave.setEnabled((this.cboxAgents.isEnabled()) && (ClientFrame.getWorker().isUserDeviceRole()));
        if (btSave.isEnabled()) btSave.addActionListener(new ButtonSaveListener());
        panButton.add(btSave);
        
        setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = 17;
        gc.fill = 1;
        gc.insets = new Insets(2, 2, 2, 2);
        
        gc.gridwidth = 1;add(labDevice, gc);
        gc.gridwidth = 3;add(this.cboxAgents, gc);
        gc.gridwidth = 1;add(Box.createHorizontalStrut(15), gc);
        
        add(new JLabel(Language.Login + ":"), gc);
        add(new JLabel(Language.Username + ":"), gc);
        add(this.txtName, gc);
        gc.weightx = 1.0D;
        gc.gridwidth = 0;add(Box.createGlue(), gc);gc.weightx = 0.0D;
        
        gc.gridwidth = 1;add(labLocation, gc);
        add(this.cboxRack, gc);
        add(this.cboxSlot, gc);
        add(this.cboxSide, gc);
        gc.gridwidth = 1;add(Box.createHorizontalStrut(15), gc);
        
        add(new JLabel(" "), gc);
        add(new JLabel(Language.Password + ":"), gc);
        add(this.txtPwd, gc);
        gc.weightx = 1.0D;
        gc.gridwidth = 0;add(Box.createGlue(), gc);gc.weightx = 0.0D;
        
        // No checkbox grid or trailing vertical glue; as the north component, the form takes only
        // its preferred height.
        gc.gridwidth = 0;add(panButton, gc);
        
        setBorder(UIFormatter.getTitleBorder(Language.Save, 3));
        
        Component parent = getParent();
        if (parent != null)
        {
          getParent().validate();
          getParent().repaint();
        }
      }
      
      /**
       * Unlike the copy source, both supported types get two fixed slot entries, id 0 (system or
       * switch) and id 100 (all slots); other types get only id 0.
       */
      private void initLocation(int deviceType, int rack, int slot, int side)
      {
        this.cboxRack = new JComboBox();
        this.cboxSlot = new JComboBox();
        this.cboxSide = new JComboBox();
        
        this.cboxRack.addItem(new ParamManagePanel.ComboBoxItem(0, Language.Rack + " 0"));
        if (deviceType == 40)
        {
          this.cboxSlot.addItem(new ParamManagePanel.ComboBoxItem(0, Language.System1));
          this.cboxSlot.addItem(new ParamManagePanel.ComboBoxItem(100, Language.AllSlots));
        }
        else if (deviceType == 41)
        {
          this.cboxSlot.addItem(new ParamManagePanel.ComboBoxItem(0, Language.Switch));
          this.cboxSlot.addItem(new ParamManagePanel.ComboBoxItem(100, Language.AllSlots));
        }
        else
        {
          this.cboxSlot.addItem(new ParamManagePanel.ComboBoxItem(0, Language.System1));
        }
        this.cboxSide.addItem(new ParamManagePanel.ComboBoxItem(0, Language.Local));
        
        NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(deviceType);
        // setLocationSrc then appends further racks, real slots and remote sides from the device
        // structure.
        ParamManagePanel.this.setLocationSrc(deviceType, structure, rack, this.cboxRack, this.cboxSlot, this.cboxSide);
        if (rack != -1) ParamManagePanel.this.setComBoxSelected(this.cboxRack, rack);
        if (slot != -1) ParamManagePanel.this.setComBoxSelected(this.cboxSlot, slot);
        if (side != -1) ParamManagePanel.this.setComBoxSelected(this.cboxSide, side);
        
        this.cboxRack.setEnabled((this.cboxRack.getItemCount() > 1) || (structure.racks > 1));
        this.cboxSlot.setEnabled(this.cboxSlot.getItemCount() > 1);
        this.cboxSide.setEnabled(this.cboxSide.getItemCount() > 1);
        
        this.cboxSlot.addItemListener(new ComboBoxSlotListener());
        // Fired by hand without a null check, because the slot combo here always holds at least
        // the id 0 entry, so a selected item exists.
        this.cboxSlot.getItemListeners()[0].itemStateChanged(new ItemEvent(this.cboxSlot, 0, this.cboxSlot.getSelectedItem(), 1));
      }
      
      /**
       * Rebuilds the save form for the newly selected agent, with no location preselected.
       */
      private class ComboBoxDeviceListener implements ItemListener {
        public ComboBoxDeviceListener() {}
        
        public void itemStateChanged(ItemEvent e) {
          if (e.getStateChange() == 1)
          {
            ParamManagePanel.ComboBoxItem item = (ParamManagePanel.ComboBoxItem)e.getItem();
            ParamManagePanel.SvRestorePanel.SavePanel.this.init(item.id, -1, -1, -1);
          }
        }
      }
      
      /**
       * Same side handling as the copy form: slot ids 0 and 100 reset the side to Local and lock
       * it when several slots exist; other slots unlock it.
       */
      private class ComboBoxSlotListener implements ItemListener {
        public ComboBoxSlotListener() {}
        
        public void itemStateChanged(ItemEvent e) {
          if (e.getStateChange() == 1)
          {
            int slotId = ((ParamManagePanel.ComboBoxItem)e.getItem()).id;
            if ((slotId == 0) || (slotId == 100))
            {
              ParamManagePanel.SvRestorePanel.SavePanel.this.cboxSide.setSelectedIndex(0);
              if (ParamManagePanel.SvRestorePanel.SavePanel.this.cboxSlot.getItemCount() > 1) ParamManagePanel.SvRestorePanel.SavePanel.this.cboxSide.setEnabled(false);
            }
            else
            {
              ParamManagePanel.SvRestorePanel.SavePanel.this.cboxSide.setEnabled(ParamManagePanel.SvRestorePanel.SavePanel.this.cboxSide.getItemCount() > 1);
            }
          }
        }
      }
      
      /**
       * Chooses a folder, asks the worker for the parameter file of the selected location and
       * writes the returned bytes to a new file there.
       */
      private class ButtonSaveListener implements ActionListener {
        public ButtonSaveListener() {}
        
        public void actionPerformed(ActionEvent e) {
          int agtId = ((ParamManagePanel.ComboBoxItem)ParamManagePanel.SvRestorePanel.SavePanel.this.cboxAgents.getSelectedItem()).id;
          AgentNode agtNode = AgentNode.getPolledAgentNode(agtId);
          if (agtNode == null) return;
          
          // Makes sure the default parameter folder exists as a directory before the chooser opens
          // on it; a plain file with that name is deleted first.
          File dir = new File(NMSParamManageEventImpl.PATH_PARAM);
          if (dir.isFile()) dir.delete();
          if (!dir.exists()) dir.mkdirs();
          dir = UIFormatter.showFileChooser(ParamManagePanel.SvRestorePanel.SavePanel.this.getRootPane(), 1, 1, dir
            .getAbsoluteFile());
          // A cancelled chooser returns null, and the save stops before any request is sent.
          if (dir == null) return;
          
          NMSParamManageSaveImpl saveImpl = new NMSParamManageSaveImpl();
          saveImpl.agentIP = agtNode.serverAgent.ipAddress;
          saveImpl.deviceType = agtNode.serverAgent.deviceType;
          saveImpl.webUserName = ParamManagePanel.SvRestorePanel.SavePanel.this.txtName.getText();
          saveImpl.webUserPwd = String.valueOf(ParamManagePanel.SvRestorePanel.SavePanel.this.txtPwd.getPassword());
          // Slot id 100 here is the all-slots entry added in initLocation.
          saveImpl.rack = ((ParamManagePanel.ComboBoxItem)ParamManagePanel.SvRestorePanel.SavePanel.this.cboxRack.getSelectedItem()).id;
          saveImpl.slot = ((ParamManagePanel.ComboBoxItem)ParamManagePanel.SvRestorePanel.SavePanel.this.cboxSlot.getSelectedItem()).id;
          saveImpl.side = ((ParamManagePanel.ComboBoxItem)ParamManagePanel.SvRestorePanel.SavePanel.this.cboxSide.getSelectedItem()).id;
          NMSMessageImpl msg = (NMSMessageImpl)ClientFrame.getWorker().saveParam(saveImpl);
          NMSParamManageEventImpl eventImpl = (NMSParamManageEventImpl)msg.events[0];
          msg.toMessageType();
          
          if (msg.type == NMSMessageImpl.TYPE.SERVER_PARAM_SAVE_SUCCEED)
          {
            try
            {
              // File name is the agent name, an underscore, the current time as yyyyMMdd-HHmmss,
              // and the .par extension.
              FileOutputStream stream = new FileOutputStream(dir.getAbsolutePath() + File.separator + agtNode.serverAgent.name + "_" + TimeFormatter.getCurrentTime("yyyyMMdd-HHmmss") + ".par");
              stream.write(eventImpl.paramFile);
              stream.close();
              
              ClientFrame.getNetworkPanel().getWebLogin().svName = saveImpl.webUserName;
              ClientFrame.getNetworkPanel().getWebLogin().svPwd = saveImpl.webUserPwd;
              UIMessage.showInfoMsg(ParamManagePanel.SvRestorePanel.SavePanel.this.getRootPane(), eventImpl.message);
              // Returns early, so the code below runs only for a refused request or a write error.
              return;
            }
            catch (Exception ex)
            {
              // A write error replaces the server message and falls through to the failure path,
              // which clears the cached login as for a refused request.
              eventImpl.message = ex.toString();
            }
          }
          
          ClientFrame.getNetworkPanel().getWebLogin().svName = "";
          ClientFrame.getNetworkPanel().getWebLogin().svPwd = "";
          ParamManagePanel.SvRestorePanel.SavePanel.this.txtName.setText("");ParamManagePanel.SvRestorePanel.SavePanel.this.txtPwd.setText("");
          UIMessage.showErrorMsg(ParamManagePanel.SvRestorePanel.SavePanel.this.getRootPane(), eventImpl.message);
        }
      }
    }
    
    /**
     * Restore form: uploads a chosen parameter file to an agent at the location picked in
     * cboxLocation, using the slot grid when mode 2 is chosen.
     */
    private class RestorePanel
      extends JPanel
    {
      private JComboBox cboxAgents;
      
      private JComboBox cboxRack;
      
      /**
       * Item ids: 4 is the system entry (type 40), 3 the switch entry (type 41), 0 with file, 1
       * copy one card to all, 2 checked slots; other types get only id 0.
       */
      private JComboBox cboxLocation;
      
      private JTextField txtName;
      
      private JPasswordField txtPwd;
      
      private ParamManagePanel.JPanelChecked panChecked;
      
      /**
       * Only the rack is taken from the tree node; restore has no slot or side combo.
       */
      public RestorePanel()
      {
        int rack = -1;
        if ((ParamManagePanel.this.treeNode != null) && ((ParamManagePanel.this.treeNode instanceof DeviceNode))) {
          rack = ((DeviceNode)ParamManagePanel.this.treeNode).getRackId();
        }
        init(-1, rack);
      }
      
      /**
       * Full rebuild as in the other forms; the location combo and the slot grid replace the slot
       * and side combos.
       */
      private void init(int agtDbId, int rack)
      {
        removeAll();
        
        JLabel labDevice = new JLabel(Language.Device + ":");
        this.cboxAgents = new JComboBox();
        int dvcType = ParamManagePanel.this.initDevice(agtDbId, this.cboxAgents);
        this.cboxAgents.addItemListener(new ComboBoxDeviceListener());
        
        this.txtName = ParamManagePanel.this.initLogin_Name(this.cboxAgents.isEnabled(), ClientFrame.getNetworkPanel().getWebLogin().rsName);
        this.txtPwd = ParamManagePanel.this.initLogin_Pwd(this.cboxAgents.isEnabled(), ClientFrame.getNetworkPanel().getWebLogin().rsPwd);
        
        JLabel labLocation = new JLabel(Language.Destination + ":");
        // initLocation reads cboxAgents, so it must run after initDevice; panChecked is built
        // after it, before any user change can fire the location listener.
        initLocation(dvcType, rack);
        
        this.panChecked = new ParamManagePanel.JPanelChecked(dvcType);
        
        JPanel panButton = new JPanel(new FlowLayout(4));
        JButton btRestore = UIFormatter.getButtonWidthDefault(Language.Upload);
        btRestore.setEnabled((this.cboxAgents.isEnabled()) && (ClientFrame.getWorker().isUserDeviceRole()));
        if (btRestore.isEnabled()) btRestore.addActionListener(new ButtonRestoreListener());
        panButton.add(btRestore);
        
        setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = 17;
        gc.fill = 1;
        gc.insets = new Insets(2, 2, 2, 2);
        
        gc.gridwidth = 1;add(labDevice, gc);
        gc.gridwidth = 2;add(this.cboxAgents, gc);
        gc.gridwidth = 1;add(Box.createHorizontalStrut(15), gc);
        
        add(new JLabel(Language.Login + ":"), gc);
        add(new JLabel(Language.Username + ":"), gc);
        add(this.txtName, gc);
        gc.weightx = 1.0D;
        gc.gridwidth = 0;add(Box.createGlue(), gc);gc.weightx = 0.0D;
        
        gc.gridwidth = 1;add(labLocation, gc);
        add(this.cboxRack, gc);
        add(this.cboxLocation, gc);
        gc.gridwidth = 1;add(Box.createHorizontalStrut(15), gc);
        
        add(new JLabel(" "), gc);
        add(new JLabel(Language.Password + ":"), gc);
        add(this.txtPwd, gc);
        gc.weightx = 1.0D;
        gc.gridwidth = 0;add(Box.createGlue(), gc);gc.weightx = 0.0D;
        
        gc.gridwidth = 0;add(Box.createVerticalStrut(5), gc);
        gc.gridwidth = 0;add(this.panChecked, gc);
        gc.weightx = 1.0D;
        gc.gridwidth = 0;add(Box.createGlue(), gc);gc.weightx = 0.0D;
        
        gc.gridwidth = 0;add(panButton, gc);
        gc.weighty = 1.0D;
        gc.gridwidth = 0;add(Box.createGlue(), gc);gc.weighty = 0.0D;
        
        setBorder(UIFormatter.getTitleBorder(Language.Restore, 3));
        
        Component parent = getParent();
        if (parent != null)
        {
          getParent().validate();
          getParent().repaint();
        }
      }
      
      /**
       * Rack rules match the copy destination: racks 0 to racks-1 with no preselection, only the
       * preselected rack otherwise, and the rack list is used by type 40 and other types.
       */
      private void initLocation(int deviceType, int rack)
      {
        this.cboxRack = new JComboBox();
        this.cboxLocation = new JComboBox();
        
        this.cboxRack.addItem(new ParamManagePanel.ComboBoxItem(0, Language.Rack + " 0"));
        NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(deviceType);
        
        switch (deviceType)
        {
        case 40: 
          if (rack <= 0)
          {
            for (int i = 1; i < structure.racks; i++) {
              this.cboxRack.addItem(new ParamManagePanel.ComboBoxItem(i, Language.Rack + " " + i));
            }
          } else {
            this.cboxRack.removeAllItems();
            this.cboxRack.addItem(new ParamManagePanel.ComboBoxItem(rack, Language.Rack + " " + rack));
          }
          this.cboxLocation.addItem(new ParamManagePanel.ComboBoxItem(4, Language.System1));
          this.cboxLocation.addItem(new ParamManagePanel.ComboBoxItem(0, Language.WithFile));
          this.cboxLocation.addItem(new ParamManagePanel.ComboBoxItem(1, Language.CopyOneCardToAll));
          this.cboxLocation.addItem(new ParamManagePanel.ComboBoxItem(2, Language.Checked));
          break;
        case 41: 
          this.cboxLocation.addItem(new ParamManagePanel.ComboBoxItem(3, Language.Switch));
          this.cboxLocation.addItem(new ParamManagePanel.ComboBoxItem(0, Language.WithFile));
          this.cboxLocation.addItem(new ParamManagePanel.ComboBoxItem(1, Language.CopyOneCardToAll));
          this.cboxLocation.addItem(new ParamManagePanel.ComboBoxItem(2, Language.Checked));
          break;
        default: 
          for (int i = 1; i < structure.racks; i++) {
            this.cboxRack.addItem(new ParamManagePanel.ComboBoxItem(i, Language.Rack + " " + i));
          }
          this.cboxLocation.addItem(new ParamManagePanel.ComboBoxItem(0, Language.WithFile));
        }
        
        if (rack != -1) ParamManagePanel.this.setComBoxSelected(this.cboxRack, rack);
        
        // For types 40 and 41 the rack combo starts disabled; the location listener enables it
        // only for mode 2.
        if ((deviceType == 41) || (deviceType == 40)) {
          this.cboxRack.setEnabled(false);
        } else this.cboxRack.setEnabled((this.cboxRack.getItemCount() > 1) || (structure.racks > 1));
        this.cboxLocation.setEnabled(this.cboxAgents.isEnabled());
        
        this.cboxLocation.addItemListener(new ComboBoxLocationListener());
      }
      
      /**
       * Rebuilds the restore form for the newly selected agent, with no rack preselected.
       */
      private class ComboBoxDeviceListener implements ItemListener {
        public ComboBoxDeviceListener() {}
        
        public void itemStateChanged(ItemEvent e) {
          if (e.getStateChange() == 1)
          {
            ParamManagePanel.ComboBoxItem item = (ParamManagePanel.ComboBoxItem)e.getItem();
            ParamManagePanel.SvRestorePanel.RestorePanel.this.init(item.id, -1);
          }
        }
      }
      
      /**
       * Mode id 2 enables the rack and shows the slot grid; any other mode disables the rack and
       * hides the grid.
       */
      private class ComboBoxLocationListener implements ItemListener {
        public ComboBoxLocationListener() {}
        
        public void itemStateChanged(ItemEvent e) {
          if (e.getStateChange() == 1)
          {
            ParamManagePanel.ComboBoxItem item = (ParamManagePanel.ComboBoxItem)e.getItem();
            ParamManagePanel.SvRestorePanel.RestorePanel.this.cboxRack.setEnabled(item.id == 2);
            ParamManagePanel.SvRestorePanel.RestorePanel.this.panChecked.setVisible(item.id == 2);
            ParamManagePanel.SvRestorePanel.RestorePanel.this.panChecked.validate();
            ParamManagePanel.SvRestorePanel.RestorePanel.this.panChecked.repaint();
          }
        }
      }
      
      /**
       * Reads the chosen file into the request, fills agent, login and location, rejects mode 2
       * with nothing ticked, sends the request and reports the reply.
       */
      private class ButtonRestoreListener implements ActionListener {
        public ButtonRestoreListener() {}
        
        public void actionPerformed(ActionEvent e) {
          int agtId = ((ParamManagePanel.ComboBoxItem)ParamManagePanel.SvRestorePanel.RestorePanel.this.cboxAgents.getSelectedItem()).id;
          AgentNode agtNode = AgentNode.getPolledAgentNode(agtId);
          if (agtNode == null) return;
          
          // Same folder preparation as saving; the chooser here picks a file instead of a folder.
          File dir = new File(NMSParamManageEventImpl.PATH_PARAM);
          if (dir.isFile()) dir.delete();
          if (!dir.exists()) dir.mkdirs();
          dir = UIFormatter.showFileChooser(ParamManagePanel.SvRestorePanel.RestorePanel.this.getRootPane(), 0, 0, dir
            .getAbsoluteFile());
          if (dir == null) return;
          
          NMSParamManageRestoreImpl restoreImpl = new NMSParamManageRestoreImpl();
          // The buffer is sized from the file length cast to int and filled by a single read call.
          restoreImpl.paramFile = new byte[(int)dir.length()];
          InputStream ios = null;
          try
          {
            ios = new FileInputStream(dir);
            // -1 from read means the stream ended before any byte; the user sees "EOF." and
            // nothing is sent.
            if (ios.read(restoreImpl.paramFile) == -1)
            {
              UIMessage.showErrorMsg(ParamManagePanel.SvRestorePanel.RestorePanel.this.getRootPane(), "EOF.");
              return;
            }
          }
          catch (Exception ee)
          {
            UIMessage.showErrorMsg(ParamManagePanel.SvRestorePanel.RestorePanel.this.getRootPane(), ee.toString());
            return;
          }
          finally
          {
            try
            {
              if (ios != null) ios.close();
            } catch (Exception e1) {}
          }
          restoreImpl.agentIP = agtNode.serverAgent.ipAddress;
          restoreImpl.deviceType = agtNode.serverAgent.deviceType;
          restoreImpl.webUserName = ParamManagePanel.SvRestorePanel.RestorePanel.this.txtName.getText();
          restoreImpl.webUserPwd = String.valueOf(ParamManagePanel.SvRestorePanel.RestorePanel.this.txtPwd.getPassword());
          restoreImpl.rack = ((ParamManagePanel.ComboBoxItem)ParamManagePanel.SvRestorePanel.RestorePanel.this.cboxRack.getSelectedItem()).id;
          restoreImpl.location = ((ParamManagePanel.ComboBoxItem)ParamManagePanel.SvRestorePanel.RestorePanel.this.cboxLocation.getSelectedItem()).id;
          // Mode 2 needs at least one ticked slot: type 40 sends the flag string for the chosen
          // rack, type 41 the grid indexes, as in copy.
          if (restoreImpl.location == 2)
          {
            switch (restoreImpl.deviceType)
            {
            case 40: 
              if (!ParamManagePanel.SvRestorePanel.RestorePanel.this.panChecked.getCheckedId_FRM220(restoreImpl.rack).contains("1"))
              {
                UIMessage.showErrorMsg(ParamManagePanel.SvRestorePanel.RestorePanel.this.getRootPane(), Language.PleaseSelAtLeastOneSlot);
                return;
              }
              // Builds the flag string a second time for the request; both calls read the same
              // checkbox state.
              restoreImpl.cards = ParamManagePanel.SvRestorePanel.RestorePanel.this.panChecked.getCheckedId_FRM220(restoreImpl.rack);
              
              break;
            case 41: 
              if (ParamManagePanel.SvRestorePanel.RestorePanel.this.panChecked.getCheckedId_FRM220A().size() == 0)
              {
                UIMessage.showErrorMsg(ParamManagePanel.SvRestorePanel.RestorePanel.this.getRootPane(), Language.PleaseSelAtLeastOneSlot);
                return;
              }
              Vector<Integer> vtIds = ParamManagePanel.SvRestorePanel.RestorePanel.this.panChecked.getCheckedId_FRM220A();
              restoreImpl.checkedIds = new int[vtIds.size()];
              
              int i = 0;
              for (Integer id : vtIds)
              {
                restoreImpl.checkedIds[(i++)] = id.intValue();
              }
              
              break;
            }
            
          }
          // Blocking call through the worker; the first reply event holds the message to show.
          NMSMessageImpl msg = (NMSMessageImpl)ClientFrame.getWorker().restoreParam(restoreImpl);
          NMSParamManageEventImpl eventImpl = (NMSParamManageEventImpl)msg.events[0];
          msg.toMessageType();
          
          // On success the restore login is cached; otherwise it is cleared along with both
          // fields.
          if (msg.type == NMSMessageImpl.TYPE.SERVER_PARAM_RESTORE_SUCCEED)
          {
            ClientFrame.getNetworkPanel().getWebLogin().rsName = restoreImpl.webUserName;
            ClientFrame.getNetworkPanel().getWebLogin().rsPwd = restoreImpl.webUserPwd;
            UIMessage.showInfoMsg(ParamManagePanel.SvRestorePanel.RestorePanel.this.getRootPane(), eventImpl.message);
          }
          else
          {
            ClientFrame.getNetworkPanel().getWebLogin().rsName = "";
            ClientFrame.getNetworkPanel().getWebLogin().rsPwd = "";
            ParamManagePanel.SvRestorePanel.RestorePanel.this.txtName.setText("");ParamManagePanel.SvRestorePanel.RestorePanel.this.txtPwd.setText("");
            UIMessage.showErrorMsg(ParamManagePanel.SvRestorePanel.RestorePanel.this.getRootPane(), eventImpl.message);
          }
        }
      }
    }
    
    private class PanelAncesorListerner implements AncestorListener
    {
      public PanelAncesorListerner() {}
      
      public void ancestorAdded(AncestorEvent event)
      {
        ParamManagePanel.tabIndex = ((JTabbedPane)SvRestorePanel.this.getParent().getParent().getParent()).getSelectedIndex();
      }
      
      public void ancestorMoved(AncestorEvent event) {}
      
      public void ancestorRemoved(AncestorEvent event) {}
    }
  }
  
  /**
   * Grid of slot checkboxes, one row per side, used to pick target slots. It starts hidden, and
   * the mode listeners show or hide it.
   */
  private class JPanelChecked
    extends JPanel
  {
    private int sideNum;
    private int slotNum;
    /**
     * Flat array in side-major order: side m, slot j sits at index m * slotNum + j.
     */
    private JCheckBox[] chkSlot;
    
    /**
     * Slot count comes from the device structure, except that type 40 fixes it at 19 and type 41
     * uses one less than reported; e.g. a structure with 5 slots gives 4 columns on type 41.
     */
    public JPanelChecked(int deviceType)
    {
      NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(deviceType);
      int slotNum = structure.slots;
      int sideNum = structure.sides;
      switch (deviceType)
      {
      case 40: 
        slotNum = 19;
        
        break;
      case 41: 
        slotNum--;
      }
      
      init(sideNum, slotNum, deviceType);
      // Hidden until a checked mode is selected, matching the default first mode in the combo.
      setVisible(false);
    }
    
    /**
     * Header: a Site label spanning two rows, a Slot label spanning all slot columns, then
     * numbered slot labels. After that comes one row per side with its name and checkboxes.
     */
    private void init(int sides, int slots, int deviceType)
    {
      this.sideNum = sides;
      this.slotNum = slots;
      
      this.chkSlot = new JCheckBox[sides * slots];
      for (int i = 0; i < this.chkSlot.length; i++) {
        this.chkSlot[i] = new JCheckBox();
      }
      JPanel panWest = new JPanel();
      panWest.setLayout(new GridBagLayout());
      GridBagConstraints gc = new GridBagConstraints();
      gc.anchor = 17;
      gc.fill = 1;
      
      gc.gridy = 0;gc.gridwidth = 1;gc.gridheight = 2;
      panWest.add(UIFormatter.getLabel(UserColor.LightBlue2, 0, Language.Site, 0, 2), gc);
      gc.gridheight = 1;gc.gridwidth = slots;
      panWest.add(UIFormatter.getLabel(UserColor.LightBlue2, 0, Language.Slot, 0, 2), gc);
      
      // Slot labels run 1 to 20, or 2 to 20 for type 40, which gives 19 labels for its 19 columns.
      int startIdx = 1;
      int endIdx = 20;
      if (deviceType == 40) {
        startIdx = 2;
      }
      gc.gridy = 1;gc.gridwidth = 1;
      for (int x = startIdx; x <= endIdx; x++)
      {
        // Single-digit numbers get a space on each side, e.g. " 7 ", while two-digit numbers are
        // shown as is.
        JLabel labItem = new JLabel(x < 10 ? " " + x + " " : new StringBuilder().append(x).toString());
        labItem.setOpaque(true);
        labItem.setBackground(UserColor.LightBlue2);
        labItem.setHorizontalAlignment(0);
        // Raised bevel (0) with 5 pixels of horizontal padding around each number.
        labItem.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(0), 
          BorderFactory.createEmptyBorder(0, 5, 0, 5)));
        panWest.add(labItem, gc);
      }
      for (int m = 0; m < sideNum; m++)
      {
        // Side 0 is Local. With more than two sides, side m gets the letter for 64 + m, so m = 1
        // is A and m = 2 is B; with exactly two sides the remote row has no letter.
        String sideName = m == 0 ? Language.Local : sideNum > 2 ? Language.Remote + " " + (char)(64 + m) : Language.Remote;
        gc.gridy += 1;gc.gridwidth = 1;panWest.add(UIFormatter.getLabel(sideName, 2), gc);
        for (int j = 0; j < slots; j++)
        {
          JPanel panItem = new JPanel(new BorderLayout());
          panItem.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1));
          panItem.add(new JLabel(" "), "West");
          // Same side-major index used by both readers below.
          panItem.add(this.chkSlot[(m * slots + j)], "Center");
          panWest.add(panItem, gc);
          // After the last checkbox, glue with REMAINDER ends the row.
          if (j == slots - 1) {
            gc.gridwidth = 0;panWest.add(Box.createGlue(), gc);
          }
        }
        gc.gridy += 1;
      }
      
      setLayout(new BorderLayout());
      add(panWest, "West");
    }
    
    /**
     * Returns the flat indexes of ticked boxes in array order; e.g. with 4 slots, side 1 slot 2
     * gives 1 * 4 + 2 = 6. Empty when nothing is ticked.
     */
    private Vector<Integer> getCheckedId_FRM220A()
    {
      Vector<Integer> vtId = new Vector<Integer>();
      for (int i = 0; i < this.chkSlot.length; i++)
      {
        if (this.chkSlot[i].isSelected()) {
          vtId.add(Integer.valueOf(i));
        }
      }
      return vtId;
    }
    
    /**
     * Builds flags slot by slot, with one character per side taken from index i + slotNum * j, so
     * the order is slot-major although the array is side-major.
     */
    private String getCheckedId_FRM220(int rackId)
    {
      String strId = "";
      
      for (int i = 0; i < this.slotNum; i++) {
        for (int j = 0; j < this.sideNum; j++) {
          strId = strId + (this.chkSlot[(i + this.slotNum * j)].isSelected() ? "1" : "0"); }
      }
      String card = "";
      // Ten rack blocks: the chosen rack gets the grid flags, every other rack 19 groups of 000
      // (57 zeros). A rackId outside 0 to 9 yields only zeros, which callers reject as no slot
      // selected.
      for (int i = 0; i < 10; i++)
        if (i != rackId)
        {
          for (int j = 2; j <= 20; j++)
            card += "000";
        }
        else
          card += strId;
      // Ten more 000 groups follow the racks. With three sides the chosen block is also 19 * 3 =
      // 57 long, so the total is 10 * 57 + 30 = 600, the length of the all-zero copy string.
      for (int n = 0; n < 10; n++) { card += "000";
      }
      return card;
    }
  }
  
  /**
   * Borderless scroll wrapper for the tab bodies: preferred width 0 and height 130, with
   * horizontal scrolling moving 50 pixels per unit.
   */
  private class JScrollPane_Tab extends JScrollPane
  {
    public JScrollPane_Tab(Component comPan)
    {
      super(comPan);
      setBorder(null);
      getHorizontalScrollBar().setUnitIncrement(50);
      setPreferredSize(new Dimension(0, 130));
    }
  }
  
  /**
   * Fills cboxAgents with every polled, connected agent of a supported type and returns the device
   * type to build the form for. With agtDbId -1, the tree selection must first belong to such an
   * agent. If it does not, or if no agent qualifies, the combo gets a disabled placeholder and -1
   * is returned.
   */
  private int initDevice(int agtDbId, JComboBox cboxAgents)
  {
    int dvcType = -1;
    AgentNode agentNode = null;
    if (agtDbId == -1)
    {
      boolean isSupported = false;
      if ((this.treeNode != null) && ((this.treeNode instanceof DeviceNode)))
      {
        agentNode = ((DeviceNode)this.treeNode).getAgentNode();
        if (agentNode != null)
        {
          dvcType = agentNode.serverAgent.deviceType;
          // Being a supported type is not enough: the tree's agent must also be connected.
          isSupported = (agentNode.isConnected()) && (this.vtSupportedDevice.contains(Integer.valueOf(dvcType)));
        }
      }
      if (!isSupported)
      {
        // Placeholder id -1 is never a database id, and the disabled combo also disables the login
        // fields and buttons.
        cboxAgents.addItem(new ComboBoxItem(-1, Language.Msg175));
        cboxAgents.setEnabled(false);
        return -1;
      }
    }
    // Item ids are agent database ids, which the device listeners pass back in as agtDbId.
    for (AgentNode agtNode : AgentNode.getPolledAgentNodes())
    {
      if ((agtNode.isConnected()) && (this.vtSupportedDevice.contains(Integer.valueOf(agtNode.serverAgent.deviceType))))
      {
        cboxAgents.addItem(new ComboBoxItem(agtNode.serverAgent.dbId, agtNode.serverAgent.name));
        // Without a matched agent, the type of the first listed agent is used, which matches the
        // combo's default first selection.
        if (dvcType == -1) dvcType = agtNode.serverAgent.deviceType;
        if (agtDbId == agtNode.serverAgent.dbId) agentNode = agtNode;
      }
    }
    if (cboxAgents.getItemCount() == 0) {
      cboxAgents.addItem(new ComboBoxItem(-1, Language.Msg175));
      cboxAgents.setEnabled(false);
      return -1;
    }
    // Selecting the matched agent happens before the caller attaches its listener, so no rebuild
    // is triggered here.
    if (agentNode != null)
    {
      setComBoxSelected(cboxAgents, agentNode.serverAgent.dbId);
      dvcType = agentNode.serverAgent.deviceType;
    }
    return dvcType;
  }
  
  /**
   * Appends to the caller's combos after their fixed first entries: racks 1 to racks-1, slots from
   * 1 (from 2 for type 40) to slots-1, and remote sides 1 to sides-1. Type 41 uses its own variant
   * and adds no racks.
   */
  private void setLocationSrc(int deviceType, NMSAgentImpl.DeviceStructure structure, int rack, JComboBox cboxRack, JComboBox cboxSlot, JComboBox cboxSide)
  {
    if (deviceType == 41)
    {
      setLocationSrc_FRM220A(structure, rack, cboxSlot, cboxSide);
      return;
    }
    if (deviceType == 40)
    {
      // With a preselected rack above 0, type 40 drops rack 0 and offers only that rack.
      if (rack <= 0)
      {
        for (int i = 1; i < structure.racks; i++) {
          cboxRack.addItem(new ComboBoxItem(i, Language.Rack + " " + i));
        }
      } else {
        cboxRack.removeAllItems();
        cboxRack.addItem(new ComboBoxItem(rack, Language.Rack + " " + rack));
      }
    } else {
      for (int i = 1; i < structure.racks; i++) {
        cboxRack.addItem(new ComboBoxItem(i, Language.Rack + " " + i));
      }
    }
    // E.g. structure.slots 5 on type 40 adds Slot 2, Slot 3 and Slot 4; other types would add Slot
    // 1 to Slot 4.
    int startSlot = deviceType == 40 ? 2 : 1;
    
    for (int i = startSlot; i < structure.slots; i++)
      cboxSlot.addItem(new ComboBoxItem(i, Language.Slot + " " + i));
    for (int i = 1; i < structure.sides; i++) {
      String name = null;
      // Side 1 is labelled Remote (A) and side 2 Remote B, continuing with the letter for 64 + i.
      if (i == 1) {
        name = Language.Remote + " (A)";
      } else
        name = Language.Remote + " " + (char)(64 + i);
      cboxSide.addItem(new ComboBoxItem(i, name));
    }
  }
  
  /**
   * Adds slots 1 to slots-1 and four fixed remote sides with ids 1 to 4, but only when no rack
   * above 0 is preselected; otherwise both combos keep just what the caller put in them.
   */
  private void setLocationSrc_FRM220A(NMSAgentImpl.DeviceStructure structure, int rack, JComboBox cboxSlot, JComboBox cboxSide)
  {
    if (rack < 1)
    {
      for (int i = 1; i < structure.slots; i++)
        cboxSlot.addItem(new ComboBoxItem(i, Language.Slot + " " + i));
      cboxSide.addItem(new ComboBoxItem(1, Language.Remote + " (A)"));
      cboxSide.addItem(new ComboBoxItem(2, Language.Remote + " B"));
      cboxSide.addItem(new ComboBoxItem(3, Language.Remote + " C"));
      cboxSide.addItem(new ComboBoxItem(4, Language.Remote + " D")); return;
    }
  }
  
  /**
   * The field stays empty while disabled; a remembered name is shown only when it is non-empty.
   * name must not be null, because its length is read.
   */
  private JTextField initLogin_Name(boolean isEnable, String name)
  {
    JTextField txtName = new JTextField(15);
    txtName.setEnabled(isEnable);
    if ((txtName.isEnabled()) && (name.length() > 0)) txtName.setText(name);
    return txtName;
  }
  
  /**
   * Same rule as the name field: a remembered password fills the field only when the field is
   * enabled and the value is non-empty.
   */
  private JPasswordField initLogin_Pwd(boolean isEnable, String pwd)
  {
    JPasswordField txtPwd = new JPasswordField(15);
    txtPwd.setEnabled(isEnable);
    if ((txtPwd.isEnabled()) && (pwd.length() > 0)) txtPwd.setText(pwd);
    return txtPwd;
  }
  
  /**
   * Selects the first item whose id matches and leaves the selection unchanged when none does. Any
   * item listener already attached receives the change.
   */
  private void setComBoxSelected(JComboBox box, int itemId)
  {
    for (int i = 0; i < box.getItemCount(); i++)
    {
      ComboBoxItem item = (ComboBoxItem)box.getItemAt(i);
      if (item.id == itemId)
      {
        box.setSelectedIndex(i);
        break;
      }
    }
  }
  
  /**
   * Combo entry pairing a numeric id, used in requests and lookups, with display text; toString
   * supplies the text the combo box renders.
   */
  public class ComboBoxItem
  {
    private int id;
    
    private String name;
    
    public ComboBoxItem(int id, String name)
    {
      this.id = id;
      this.name = name;
    }
    
    public String toString()
    {
      return this.name;
    }
  }
}
