/*
 * Holds the shared state and behaviour of one node in the device tree under an agent. Each node
 * keeps its own array of equipment children, the agent it belongs to, and maps of view settings,
 * keyed either by the ordinal of a Property or by a panel name. The constructor copies the agent
 * from the parent, runs the subclass's initNode and only then attaches to the parent.
 * checkEquipStatus builds children lazily and refreshes alarms. The inner Swing panels, table
 * models and listeners write the user's choices into these maps and then ask the network panel to
 * rebuild its tool view, which reads them back.
 */
package com.zaldatro.nms.tree.device;

import com.ctc.nms.core.NmsIdentity;
import com.ctc.nms.core.NmsTransaction;
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.TreeNodeDescription;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.MutableTreeNode;

abstract public class DeviceNode extends AlarmNode
{
	// site ID
	public static final int SITE_LOCAL = 0;
	public static final int SITE_REMOTE = 1;

	// property
	public enum Property {
		/**
		 * Each constant's ordinal is its key in hmProperties, so reordering or inserting constants
		 * changes which stored value a name reads. The int-key overloads use the same map, so an
		 * int key equal to an ordinal reaches the same entry.
		 */
		ACL,  
		CHANNEL,
		ERPS,
		L2CP,
		MACTABLE_PAGE,
		MEP,
		MSTI,
		MSTI1,
		OAM_PORT,
		OAM_PORT1,
		POE,
		PTP_INSTANCE,
		QOS_QCL,
		QOS_SCHEDULE,
		QOS_TAG_Classification,
		QOS_TAG_REMARKING,
		SYSTEMLOG_PAGE,
		VLANMEMBER_PAGE
	};

	/**
	 * Starts empty so that checkEquipStatus sees length 0 and calls createEquipChildren. remove
	 * sets slots to null rather than shrinking the array, and getChildren skips those nulls.
	 */
	protected DeviceNode[] equipChildren = new DeviceNode[0];
	protected int equipId;
	protected AgentNode agentNode;
	/**
	 * Index of the selected top-level tab, written by TabPaneChangeListener; tabSubIndex is reset
	 * to 0 on each tab switch and set by OptionPanelListenter.
	 */
	protected int tabIndex;
	protected int tabSubIndex;
	/**
	 * Per-node settings such as page numbers and selected options, stored as strings. The int and
	 * Property overloads share this map.
	 */
	private HashMap<Integer, String>  hmProperties = new HashMap<Integer, String>();
	/**
	 * Last selected index per tab pane or option panel, keyed by the component's name.
	 */
	private HashMap<String, Integer> hmTabIndex = new HashMap<String, Integer>();


	/**
	 * Leaves agentNode null; isClientAlarm, initNode(description) and checkEquipStatus all
	 * dereference it, so a subclass using this constructor must set it itself.
	 */
	protected DeviceNode()
	{
	}

	/**
	 * agentNode must be set before initNode runs, since initNode(description) reads
	 * agentNode.serverAgent.name. setParent comes last, after the identity and description exist.
	 */
	protected DeviceNode(DeviceNode parent, int equipId)
	{
		this.agentNode = parent.getAgentNode();
		this.equipId = equipId;

		initNode();

		setParent(parent);
	}
	/**
	 * 判断所属代理的设备类型是否由客户端自行处理告警，是返回true，否返回false
	 */
	public boolean isClientAlarm() {
		// Device type codes in this list make the node compute its own alarms, which
		// checkEquipStatus then does through checkEquipAlarmEvent.
		switch (agentNode.serverAgent.deviceType) {
		case 21:
		case 22:
		case 23:
		case 24:
		case 30:
		case 31:
		case 32:
		case 43:
		case 50:
		case 51:
			return true;
		default:
			return false;
		}
	}

	public int getEquipId() {
		return equipId;
	}

	/**
	 * Position getters return -1 at this level; a subclass whose node carries that position may
	 * override them.
	 */
	public int getRack() { return -1; }

	public int getSide() {
		return -1;
	}

	public int getSlot() {
		return -1;
	}

	public int getPortId() {
		return -1;
	}

	public int getOeId() {
		return -1;
	}

	public int getLanId() {
		return -1;
	}

	public int getChanId() {
		return -1;
	}

	// The older names of rack, site (side) and slot; nodes that keep their own ids override them.
	public int getRackId() { return getRack(); }

	public int getSiteId() { return getSide(); }

	public int getSlotId() { return getSlot(); }

	/**
	 * 获取在用户界面上显示的名称
	 */
   private final static int UI_SHORT_NAME_LEN = 24;
   /**
    * A null name gives "" and a name of 24 characters or fewer is returned unchanged. A
    * 30-character name keeps its first 24 characters plus "...", 27 in all.
    */
   public static String getUIShortName(String nameLong) {
	   if (nameLong == null)
		   return "";
	   if (nameLong.length() <= UI_SHORT_NAME_LEN)
		   return nameLong;
	   return nameLong.substring(0, UI_SHORT_NAME_LEN) + "...";
   }

	public DeviceNode[] getEquipChildren()
	{
		return equipChildren;
	}

	public AgentNode getAgentNode()
	{
		return agentNode;
	}

	protected abstract void initNode();

	protected void initNode(TreeNodeDescription description)
	{
		// The identity index holds a single -1, paired with the agent's server name and an empty
		// second field.
		Vector<Object> index = new Vector<Object>();
		index.add(new Integer(-1));
		identity = new NmsIdentity(agentNode.serverAgent.name, "", index);

		setDescription(description);
	}

	protected abstract void createEquipChildren();

	protected abstract boolean checkEquipChildren();
	
	/**
	 * Returns null by default, and checkEquipStatus passes that straight to updateAlarmEvent for
	 * client-alarm devices; a subclass may override to supply events.
	 */
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() {
		return null;
	}

	/**
	 * Children are built only while the agent is connected and only when none exist yet. A true
	 * result from checkEquipChildren makes the tree panel redraw this node.
	 */
	protected void checkEquipStatus()
	{
		if (agentNode.isConnected())
		{
			if (equipChildren.length == 0)
				createEquipChildren();

			if (checkEquipChildren())
				ClientFrame.getTreePanel().changeNode(this);
		}
		
		// Runs whether or not the agent is connected, so client-side alarms are refreshed even
		// while disconnected.
		if (isClientAlarm()) {//客户端自行处理告警的设备类型
			updateAlarmEvent(checkEquipAlarmEvent());
		}
	}

	@Override
	public EmsTreeNode[] getChildren()
	{
		// Null slots are dropped, so child indexes count only live children and can differ from
		// positions in equipChildren.
		ArrayList<EmsTreeNode> ls = new ArrayList<EmsTreeNode>();
		for (int i = 0; i < equipChildren.length; i++)
		{
			if (equipChildren[i] != null)
				ls.add(equipChildren[i]);
		}
		return ls.toArray(new EmsTreeNode[0]);
	}

	@Override
	public int getChildCount()
	{
		return getChildren().length;
	}

	@Override
	public EmsTreeNode getChildAt(int index)
	{
		EmsTreeNode[] nodes = getChildren();
		// An index at or past the live child count yields null.
		if (nodes.length <= index)
			return null;
		return nodes[index];
	}

	@Override
	public void remove(MutableTreeNode child)
	{
		// Nothing is done for a null child or a node without equipment children.
		if (child == null || equipChildren.length == 0)
			return;

		for (int i = 0; i < equipChildren.length; i++)
		{
			// Every slot holding an equal child is cleared, so duplicates are all removed; the
			// other children keep their slot positions.
			if (child.equals(equipChildren[i]))
				equipChildren[i] = null;
		}
		super.remove(child);

		// If the removed child was the selected node, the network panel's alarms are refreshed
		// later on the event thread. Any exception here is printed and swallowed so the removal
		// itself still completes.
		try {
			EmsTreeNode select = ClientFrame.getTreePanel().getSelectedNode();
			if (select == null)
				return;
			if (select.equals(child)) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						ClientFrame.getNetworkPanel().refreshAlarm();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Walks up the parents, prepending each equipId with ':' and finally the agent's id. For agent
	 * 5, a slot node with equipId 3 and a port node with equipId 2, the port yields "5:3:2". Each
	 * parent must be a DeviceNode or null; without an agent in the chain, only the equipIds are
	 * joined.
	 */
	public String getEquipStructureId()
	{
		String structureId = null;
		DeviceNode node = this;
		while (node != null)
		{
			if (node instanceof AgentNode)
			{
				structureId = new StringBuilder(String.valueOf(((AgentNode)node).getId()))
										.append(structureId == null ? "" : ":" + structureId).toString();
				break;
			}

			int equipId = node.getEquipId();
			structureId = structureId == null ? new StringBuilder(String.valueOf(equipId)).toString()
											: new StringBuilder(String.valueOf(equipId)).append(":").append(structureId).toString();
			node = (DeviceNode)node.getParent();
		}

		return structureId;
	}

	/**
	 * Like getEquipStructureId, but joins levels with spaces, pads one-digit equipIds to two
	 * digits and may prefix each with a location id. For example, equipId 7 becomes "07" and 12
	 * stays "12"; -1 is two characters, so it is not padded.
	 */
	public String getEquipStructureIdTwoDigits()
	{
		String structureId = null;
		DeviceNode node = this;
		while (node != null)
		{
			if (node instanceof AgentNode)
			{
				structureId = new StringBuilder(String.valueOf(((AgentNode)node).getId()))
										.append(structureId == null ? "" : " " + structureId).toString();
				break;
			}

			int equipId = node.getEquipId();
			String equipIdStr = Integer.toString(equipId);
			if (Integer.toString(equipId).length()==1)
				equipIdStr = new StringBuilder("0").append(equipIdStr).toString();
			String str = node.toString();
			// Only the label text before the first ':' is matched against the location names.
			if (str.contains(":"))
				str =  node.toString().substring(0, node.toString().indexOf(":"));
			// The first matching location name wins, and its id is prepended as "id:". The plain
			// remote name counts only when none of the A to D names appear, otherwise the lettered
			// branches choose. A label matching no name keeps just the padded equipId.
			if (str.contains(Language.AlarmLocationRack.langName))
				equipIdStr = new StringBuilder(String.valueOf(Integer.toString(Language.AlarmLocationRack.id))).append(":").append(equipIdStr).toString();
			else if (str.contains(Language.AlarmLocationLocal.langName))
				equipIdStr = new StringBuilder(String.valueOf(Integer.toString(Language.AlarmLocationLocal.id))).append(":").append(equipIdStr).toString();
			else if (str.contains(Language.AlarmLocationRemote.langName)
					&& !str.contains(Language.AlarmLocationRemoteA.langName) && (!str.contains(Language.AlarmLocationRemoteB.langName))
					&& !str.contains(Language.AlarmLocationRemoteC.langName) && (!str.contains(Language.AlarmLocationRemoteD.langName)))
				equipIdStr = new StringBuilder(String.valueOf(Integer.toString(Language.AlarmLocationRemote.id))).append(":").append(equipIdStr).toString();
			else if (str.contains(Language.AlarmLocationRemoteA.langName))
				equipIdStr = new StringBuilder(String.valueOf(Integer.toString(Language.AlarmLocationRemoteA.id))).append(":").append(equipIdStr).toString();
			else if (str.contains(Language.AlarmLocationRemoteB.langName))
				equipIdStr = new StringBuilder(String.valueOf(Integer.toString(Language.AlarmLocationRemoteB.id))).append(":").append(equipIdStr).toString();
			else if (str.contains(Language.AlarmLocationRemoteC.langName))
				equipIdStr = new StringBuilder(String.valueOf(Integer.toString(Language.AlarmLocationRemoteC.id))).append(":").append(equipIdStr).toString();
			else if (str.contains(Language.AlarmLocationRemoteD.langName))
				equipIdStr = new StringBuilder(String.valueOf(Integer.toString(Language.AlarmLocationRemoteD.id))).append(":").append(equipIdStr).toString();
			else if (str.contains(Language.AlarmLocationSlot.langName))
				equipIdStr = new StringBuilder(String.valueOf(Integer.toString(Language.AlarmLocationSlot.id))).append(":").append(equipIdStr).toString();
			structureId = structureId == null ? new StringBuilder(String.valueOf(equipIdStr)).toString()
			 				: new StringBuilder(String.valueOf(equipIdStr)).append(" ").append(structureId).toString();
			node = (DeviceNode)node.getParent();
		}
		return structureId;
	}

	protected String getProperty(int key){
		return hmProperties.get(key);
	}

	protected String getProperty(Property name){
		return hmProperties.get(name.ordinal());
	}

	/**
	 * Stores the default on first read, so later getProperty(name) calls return it too. An
	 * existing value, even an empty string, is returned as it is.
	 */
	public String getProperty(Property name, String defaultValue){
		if(hmProperties.get(name.ordinal()) == null){
			hmProperties.put(name.ordinal(), defaultValue);
		}

		return hmProperties.get(name.ordinal());
	}

	protected void setProperty(int key, String value){
		hmProperties.put(key, value);
	}

	public void setProperty(Property name, String value){
		hmProperties.put(name.ordinal(), value);
	}
	
	/**
	 * Falls back to 0, the first tab, for a null name, an unknown name or a negative stored index.
	 */
	protected int getTabIndex(String panName){
		if(panName == null){
			return 0;
		}
		if(hmTabIndex.size() == 0){
			return 0;
		}
		if(hmTabIndex.get(panName) == null){
			return 0;
		}
		int index =  hmTabIndex.get(panName);
		if(index < 0){
			return 0;
		}
		return index;
	}

	protected void setTabIndex(String key, int value){
		hmTabIndex.put(key, value);
	}

	/**
	 * Stacks components vertically in a GridBagLayout. A glue cell at row 100 takes the spare
	 * height, and each add goes to the next row starting at row 1.
	 */
	protected class MibPropertiesPanel extends JPanel {
		GridBagConstraints constr;

		public MibPropertiesPanel() {
			init(false);
		}

		public MibPropertiesPanel(boolean isCreateBorder) {
			init(true);
		}

		public MibPropertiesPanel(String titleName) {
			// The name must be set before init, because init reads getName() for the title border.
			setName(titleName);
			init(true);
		}

		public MibPropertiesPanel(String panelName, Component[] components) {
			setName(panelName);
			init(false);

			for (Component component : components)
				add(component);
		}

		public MibPropertiesPanel(String tabName, Vector<Component> vtComponents) {
			setName(tabName);
			createCombinedPanel(vtComponents);
		}



		private void init(boolean isCreateBorder) {
            if (isCreateBorder)
    			setBorder(UIFormatter.getTitleBorder(getName(), 1));

			setLayout(new GridBagLayout());

			constr = new GridBagConstraints();
			constr.fill = GridBagConstraints.BOTH;
			constr.gridx = 0;
			constr.gridy = 100;
			constr.weightx = 1.0;
			constr.weighty = 1.0;
			// The glue gets weighty 1 so leftover height collects below the rows. weighty is then
			// reset to 0 so that added rows keep their preferred height.
			super.add(Box.createGlue(), constr);

			// add increments gridy before placing, so the first component lands in row 1.
			constr.gridy = 0;
			constr.weighty = 0.0;
		}

		/**
		 * An empty vector leaves an empty panel, and a single component is added directly. Several
		 * components become tabs titled with each component's name, and null entries are skipped.
		 */
		private void createCombinedPanel(Vector<Component> vtComponents) {
			setLayout(new BorderLayout());
			if (vtComponents.size() == 0)
				return;
			
			if (vtComponents.size() != 1) {
				JTabbedPane tabPane = new JTabbedPane();
				tabPane.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
				for (Component comp : vtComponents) {
					if (comp != null) {
						tabPane.add(comp, comp.getName());
					}
				}
				// super.add bypasses the overridden add, which would use the GridBag constraints.
				super.add(tabPane);
			}
			else {
				super.add(vtComponents.firstElement());
			}
		}

		@Override
		public Component add(Component comp) {
			constr.gridy++;
			super.add(comp, constr);
			return comp;
		}
	}

	/**
	 * A table model whose cells are never editable.
	 */
	public class ToolTableModel extends DefaultTableModel {
		public ToolTableModel(Vector<Object> dataRows, Vector<Object> colName) {
			super((Vector) dataRows, colName);
		}

		@Override
		public boolean isCellEditable(int row, int col) {
			return false;
		}
	}

	/**
	 * Editability comes from chkCellEnable, where character col being '1' makes column col
	 * editable. setCellEnable must therefore be given a string covering every column before the
	 * table asks. property holds one MibProperty per cell, indexed like the table.
	 */
	public class ToolTableModel_CellEditable extends DefaultTableModel {
		private Vector<MibProperty[]> property;
		private String chkCellEnable = null;

		public ToolTableModel_CellEditable(Vector<Object> dataRows, Vector<Object> colName) {
			super((Vector) dataRows, colName);
		}

		public void setDataRows(Vector<Object> dataRows) {
			// Swaps the row data directly; no table change event is fired here.
			dataVector = (Vector) dataRows;
		}

		public void setCellEnable(String config){
			chkCellEnable = config;
		}

		public void setCellNodeProperty(Vector<MibProperty[]> p){
			property = p;
		}

		public boolean isCellEditable(int row, int col) {
			if(chkCellEnable.charAt(col) == '1'){
				return true;
			}
			else{
				return false;
			}
		}

		public void setValueAt(Object value, int row, int col){
			// Starts a set only when the new text differs, ignoring case, from the property's
			// current new value.
			if(!value.toString().equalsIgnoreCase(property.get(row)[col].getNewValue().toString())){
				setCellValue(value.toString(), property.get(row)[col], row, col);
			}
		}

		/**
		 * Resets snmpSetStatus to 0 and starts a thread that shows a modal progress dialog. A
		 * second thread polls the status once a second: 1 writes the value into the table row and
		 * fires a cell update, 2 closes the dialog and shows an error.
		 */
		private void setCellValue(final String valueSet, final MibProperty property, final int row, final int column){
			property.snmpSetStatus = 0;
			new Thread(){
				public void run(){
					// With a maximum of 30 and one-second sleeps, polling gives up after about 30
					// seconds.
					final JProgressBar psBar=new JProgressBar(0, 30);
					psBar.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
					final JDialog dialog=new JDialog(ClientFrame.getFrames()[0], Language.MsgClient19, true);

					Thread thd=new Thread()//不阻塞对话框的线程
					{
						public void run()
						{
							this.setName("ThreadSetValue");
							int psMax=psBar.getMaximum();
							// i++ < psMax runs the body with i from 1 to 30.
							for(int i=0; i++ < psMax; )
							{
								if(property.snmpSetStatus == 1){
									psBar.setValue(psMax);
									NmsTransaction.setAction(property, valueSet);
									//更新界面
									dataVector.get(row).set(column, valueSet);
									fireTableCellUpdated(row, column);
									break;
								}
								else if(property.snmpSetStatus == 2){
									dialog.dispose();
									String msg = new StringBuilder(String.valueOf(Language.ActionFailed)).append(": ").append(property.displayedName).toString();
									UIMessage.showErrorMsg(ClientFrame.getSelectedPanel(), msg);
									NmsTransaction.setAction(property, valueSet);
									break;
								}
								else{
									psBar.setValue(i);

									try{
										Thread.sleep(1000);
									}
									catch (InterruptedException e){
										e.printStackTrace();
									}

									// If the user has closed the dialog, polling stops.
									if (!dialog.isVisible()){
										break;
									}
								}
							}
							dialog.dispose();
						}
					};
					thd.start();

					dialog.getContentPane().add(psBar);
					dialog.setSize(new Dimension(200, 100));
					dialog.setLocationRelativeTo(ClientFrame.getSelectedPanel());
					dialog.setResizable(false);

					// The modal setVisible blocks this outer thread until the dialog is disposed,
					// which is why polling runs on its own thread.
					dialog.setVisible(true);
				}
			}.start();

			// Runs on the calling thread right after the dialog thread starts, without waiting for
			// it.
			NmsTransaction.setAction(property, valueSet);
		}
	}

	/**
	 * A text field that only displays status.
	 */
	public class StatusTextField extends JTextField {
		public StatusTextField(String text) {
			super(text);

			setEditable(false);
		}
	}

	public class TabPaneChangeListener implements ChangeListener{

		/**
		 * Reselecting the current tab does nothing. Otherwise the index is saved under the pane's
		 * name, the sub-index returns to 0, and the tool view is rebuilt.
		 */
		public void stateChanged(ChangeEvent e) {
			JTabbedPane tabPanel = (JTabbedPane)e.getSource();
			if(tabPanel.getSelectedIndex() == tabIndex){
				return;
			}
			tabIndex = tabPanel.getSelectedIndex();
			tabSubIndex = 0;
			setTabIndex(tabPanel.getName(), tabIndex);
			ClientFrame.getNetworkPanel().refreshTool();
		}

	}

	public class OptionPanelListenter implements ChangeListener{

		/**
		 * Saves the option panel's selection both as tabSubIndex and under the panel's name for
		 * getTabIndex.
		 */
		public void stateChanged(ChangeEvent e) {
			MibConfigPanel.OptionPanel optPanel = (MibConfigPanel.OptionPanel)e.getSource();
			tabSubIndex = optPanel.getSelectedIndex();
			String panName = optPanel.getName();
			setTabIndex(panName, optPanel.getSelectedIndex());
			ClientFrame.getNetworkPanel().refreshTool();
		}
	}

	public class PropertyItemListener implements ItemListener {
		private Property name;

		public PropertyItemListener(Property name) {
			this.name = name;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			// A combo box fires DESELECTED and SELECTED for one change; handling only SELECTED
			// stores and refreshes once. For an OptionItem its id is stored, and for other items
			// their text is stored.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				String value = null;
				Object item = ((JComboBox)e.getSource()).getSelectedItem();
				if (item instanceof MibConfigPagePanel2.OptionItem)
					value = ((MibConfigPagePanel2.OptionItem)item).id;
				else
					value = item.toString();

				setProperty(name, value);
				ClientFrame.getNetworkPanel().refreshTool();
			}
		}
	}

	public class PageButtonListener implements ActionListener{
		private int type;
		private int propertyKey;
		private int totalPageNum;

		public static final int BUTTON_TOP = 0;
		public static final int BUTTON_Bottom = 1;
		public static final int BUTTON_PREVIOUS = 2;
		public static final int BUTTON_NEXT = 3;

		public PageButtonListener(int type, int propertyKey, int totalPageNum){
			this.type = type;
			this.propertyKey = propertyKey;
			this.totalPageNum = totalPageNum;
		}

		public void actionPerformed(ActionEvent e) {
			// The current page is read as a decimal string; with no stored page the click is
			// ignored. A non-numeric string makes parseInt throw.
			String propertyPageNum = getProperty(propertyKey);
			if(propertyPageNum == null){
				return;
			}
			int pageNum = Integer.parseInt(propertyPageNum);
			// With page 3 of 5, NEXT gives 4 and BOTTOM gives 5. NEXT on page 5 stays at 5, and
			// PREVIOUS on page 1 stays at 1.
			switch (type) {
			case BUTTON_TOP:
				pageNum = 1;
				break;

			case BUTTON_Bottom:
				pageNum = totalPageNum;
				break;

			case BUTTON_PREVIOUS:
				pageNum --;
				if(pageNum < 1){
					pageNum = 1;
				}

				break;

			case BUTTON_NEXT:
				pageNum ++;
				if(pageNum > totalPageNum){
					pageNum = totalPageNum;
				}
				break;
			}

			setProperty(propertyKey, new StringBuilder(String.valueOf(pageNum)).toString());
			ClientFrame.getNetworkPanel().refreshTool();
		}
	}

	public class PageToListener implements DocumentListener{
		private int propertyKey;
		public PageToListener(int propertyKey){
			this.propertyKey = propertyKey;
		}

		public void removeUpdate(DocumentEvent e) {
			updateProperty(e);
		}

		public void insertUpdate(DocumentEvent e) {
			updateProperty(e);
		}

		public void changedUpdate(DocumentEvent e) {
			updateProperty(e);
		}

		/**
		 * Empty text is ignored. Only a positive integer is stored, and it is not capped by any
		 * page total here. Parse or document errors are swallowed, and no refresh is requested.
		 */
		private void updateProperty(DocumentEvent e){
			int length = e.getDocument().getLength();
			if(length == 0){
				return;
			}
			try {
				int page = Integer.parseInt(e.getDocument().getText(0, length));
				if(page > 0){
					setProperty(propertyKey, new StringBuilder(String.valueOf(page)).toString());
				}
			} catch (Exception e1) {
			}

		}
	}

}
