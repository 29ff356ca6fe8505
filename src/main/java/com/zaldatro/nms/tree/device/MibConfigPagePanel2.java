/*
 * Builds a device configuration page whose widgets show MIB values read from one device and
 * collect edited values to write back. The protected add and update methods fetch values through
 * the client worker into hmMibParameters, keyed "name.index" with a first-seen sequence number.
 * Mib* widgets read that map only in their constructors, so values must be loaded before the
 * widgets are built. Each editable widget registers a Parameter in hmParameters and keeps it in
 * step through a listener. getInput turns the configurable entries, plus those of direct child
 * TablePanels, into NMSMibParameter objects, while the two button types send their own lists
 * straight to the worker. The inner classes are non-static, so every widget reads and writes the
 * enclosing page's maps and device id.
 */
package com.zaldatro.nms.tree.device;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSMibParameter;
import com.zaldatro.nms.corba.servant.NMSMibParameterImpl;
import com.zaldatro.nms.userUI.UserColor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Each page is bound to one device id fixed at construction, and the component name set there
 * travels with every set call the buttons make.
 */
@SuppressWarnings("serial")
public class MibConfigPagePanel2 extends JPanel {

	/**
	 * Pairs of true and false ids as the device writes them. TRUTHVLAUE and BOOL_1_2 hold the same
	 * ids, "1" and "2".
	 */
	public enum BooleanItem {
		TRUE_FALSE("true", "false"),
		TRUTHVLAUE("1", "2"),
		BOOL_1_0("1", "0"),
		BOOL_1_2("1", "2"),
		BOOL_2_1("2", "1");
		public String trueName;
		public String falseName;
		//-------------------------------------------------------------------------------------
		private BooleanItem(String trueId, String falseId) {
			this.trueName = trueId;
			this.falseName = falseId;
		}
	}
	/**
	 * Every cell widget below except TablePanel forces its preferred height to this value so cells
	 * in one row line up, while widths stay at each widget's own preference.
	 */
	private final int TABLE_COLUMN_HEIGHT = 25; // 表格列高度
	protected final String TABLE_COLUMN_MARK = "*"; // 列标记
	protected final int ROW_MIN = 10; // 表格最少显示行数
	protected final int ROW_MAX = 1000; // 表格最多显示行数
	
	/**
	 * Passed to every worker call and to getPolledAgentNode, and final, so a page always addresses
	 * the device it was built with.
	 */
	private final int device; // 设备ID
	private int delay; // “应用”按钮延迟时间
	
	/**
	 * Written from the worker calls and read by the widgets, so it is wrapped for synchronized
	 * access.
	 */
	private final Map<String, MibParameter> hmMibParameters = Collections.synchronizedMap(new HashMap<String, MibParameter>()); // MIB参数
	/**
	 * Page parameters are keyed "name.index" like the MIB map. Each widget registers its entry as
	 * it is built.
	 */
	private final HashMap<String, Parameter> hmParameters = new HashMap<String, Parameter>(); // 参数
	
//---------------------------------------------------------------------------------------------
// 构造器
	
	public MibConfigPagePanel2(int device, String name) {
		super();
		this.device = device;
		// The component name doubles as the page name that MibButton and MibRowEditorButton pass
		// to setMibParameters.
		setName(name);
	}
	
//---------------------------------------------------------------------------------------------
	
	protected AgentNode getDevice() {
		// Looks the node up on every call rather than keeping a reference, so the result follows
		// whatever the polled-node registry currently holds.
		return AgentNode.getPolledAgentNode(device);
	}
	
	protected int getApplyDelay() {
		return delay;
	}
	
	protected void setApplyDelay(int seconds) {
		delay = seconds;
	}
	
//---------------------------------------------------------------------------------------------
// MIB设置
	
	private boolean addMibParameters(NMSMibParameter[] parameters, boolean clear) {
		// Holds the map's lock for the whole batch so no other thread sees a half-applied refresh.
		// Keys are "name.index", e.g. name "a" and index "3" give "a.3".
		synchronized (hmMibParameters) {
			// The clear runs before the empty check, so a clearing call that gets no parameters
			// back leaves the map empty and returns false.
			if (clear) {
				hmMibParameters.clear();
			}
			// Returns false only for an empty batch. Callers use this to tell whether the device
			// answered with any values.
			if (parameters.length == 0) {
				return false;
			}
			// Entries are merged one by one under the lock held above, so a key repeated within
			// one batch ends with the last value given for it.
			for (NMSMibParameter param : parameters) {
				String oid = param.name + "." + param.index;
				MibParameter p = hmMibParameters.get(oid);
				// Only a new key gets a sequence number, so re-adding a key keeps its first
				// position. After a clear, numbering restarts at 1.
				if (p == null) {
					p = new MibParameter();
					p.seqence = hmMibParameters.size() + 1;
				}
				// Every field except the sequence is overwritten, so a refreshed key keeps its
				// original list position but takes the new value and bytes.
				p.name = param.name;
				p.index = param.index;
				p.value = param.value;
				p.bytes = param.bytes;
				// Putting back an existing key replaces it with the same object, so only new keys
				// grow the map and move the next sequence number.
				hmMibParameters.put(oid, p);
			}
			return true;
		}
	}
	
	protected void addDeviceMibParameters(String[] oids) {
		// Uses the worker's getDeviceMibParameters call and merges without clearing, and the
		// empty-result flag is dropped.
		addMibParameters(ClientFrame.getWorker().getDeviceMibParameters(device, oids), false);
	}
	
	protected boolean addMibParameters(String[] oids) {
		// Merges into the existing map, and when the worker returns an empty array it returns
		// false with the map left as it was.
		return addMibParameters(ClientFrame.getWorker().getMibParameters(device, oids), false);
	}
	
	protected void updateMibParameters(String[] oids) {
		// Replaces the whole map with this result, so values for oids not asked for here are
		// dropped, and an empty result leaves the map empty.
		addMibParameters(ClientFrame.getWorker().getMibParameters(device, oids), true);
	}
	
	/**
	 * The MIB map is always cleared here. The flag only decides whether the page-level parameter
	 * map is emptied as well.
	 */
	protected void updateMibParameters(String[] oids, boolean clear) {
		addMibParameters(ClientFrame.getWorker().getMibParameters(device, oids), true);
		if (clear) {
			// Only the map is emptied, and widgets already on screen keep their Parameter objects,
			// so getInput sends nothing for them until they are built again.
			clearParameters();
		}
	}

	protected void updateMibTableParameters(String[] columns, String index, int count) {
		// Passes columns, index and count straight to the worker's table call and replaces the
		// whole map with the rows it returns.
		addMibParameters(ClientFrame.getWorker().getMibTableParameters(device, columns, index, count), true);
	}
	
	protected MibParameter getMibParameter(String name, String index) {
		// Returns null when the device gave no such value, which every Mib* widget turns into a
		// disabled state.
		return hmMibParameters.get(name + "." + index);
	}
	
	/**
	 * Indexes come back in the order they were first added, not in string order. For example, "10"
	 * added before "2" gives ["10", "2"].
	 */
	protected String[] getMibParamIndexes(String name) {
		// The TreeMap sorts by sequence number, which is what puts the indexes in first-seen
		// order.
		TreeMap<Integer, String> tm = new TreeMap<Integer, String>();
		for (MibParameter param : hmMibParameters.values()) {
			if (param.name.equals(name)) {
				// Sequence numbers are unique among current entries because a new key gets size
				// plus one and entries leave only through clear, so no index overwrites another
				// here.
				tm.put(param.seqence, param.index);
			}
		}
		return tm.values().toArray(new String[0]);
	}
	
	/**
	 * A missing parameter counts as false.
	 */
	public boolean getMibParamBoolean(String name, String index, String value) {
		MibParameter param = getMibParameter(name, index);
		if (param == null) {
			return false;
		} else if (param.value.equals(value)) {
			return true;
		}
		return false;
	}
	
	/**
	 * True when the value equals any of the given ids. A missing parameter counts as false.
	 */
	public boolean getMibParamBoolean(String name, String index, String[] values) {
		MibParameter param = getMibParameter(name, index);
		if (param == null) {
			return false;
		} else {
			// Returns on the first id that matches, so the order of the given ids does not change
			// the answer.
			for (String value : values) {
				if (param.value.equals(value)) {
					return true;
				}
			}
			return false;
		}
	}
	
//---------------------------------------------------------------------------------------------
// 参数配置
	
	private Parameter addParameter(String name, String index, String value, String label, boolean configurable) {
		Parameter param = new Parameter();
		param.name = name;
		param.index = index;
		param.value = value;
		param.label = label;
		param.configurable = configurable;
		// The sequence is size plus one at insertion, and re-registering an existing key replaces
		// that entry with a new object numbered the same way while the size stays unchanged. For
		// example, with three entries, re-registering "a.1" gives it sequence 4 and the size stays
		// 3.
		param.seqence = hmParameters.size() + 1;
		// The widget keeps the returned object and writes into it, so the map entry and the widget
		// share one object, and getInput reads that object.
		hmParameters.put(param.name + "." + param.index, param);
		return param;
	}

	protected void clearParameters() {
		// Widgets keep their Parameter objects after this and go on updating them, but the page no
		// longer sees those updates.
		hmParameters.clear();
	}
	
	protected Parameter getParameter(String name, String index) {
		return hmParameters.get(name + "." + index);
	}
	
	/**
	 * Same ordering rule as getMibParamIndexes, but over the page's own parameters.
	 */
	protected String[] getParamIndexes(String name) {
		TreeMap<Integer, String> tm = new TreeMap<Integer, String>();
		for (Parameter param : hmParameters.values()) {
			if (name.equals(param.name)) {
				tm.put(param.seqence, param.index);
			}
		}
		return tm.values().toArray(new String[0]);
	}
	
	/**
	 * Unlike the MIB version, this reads the page's own entry, so it reflects edits made in the
	 * widgets since they were built.
	 */
	public boolean getParamBoolean(String name, String index, String value) {
		Parameter param = getParameter(name, index);
		if (param == null) {
			return false;
		} else if (param.value.equals(value)) {
			return true;
		}
		return false;
	}
	
//---------------------------------------------------------------------------------------------
// 输入管理
	
	protected boolean checkInput() {
		// Only direct child components are checked, and the loop stops at the first panel that
		// rejects its input.
		for (Component comp : getComponents()) {
			if (comp instanceof TablePanel) {
				if (!((TablePanel)comp).checkInput()) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Page-level parameters are sent first, in creation order. Then come each direct child
	 * TablePanel's parameters, in component order. Only configurable entries are sent, so labels,
	 * images and Param* widgets never reach the device.
	 */
	protected NMSMibParameter[] getInput() {
		ArrayList<Parameter> lsParameters = new ArrayList<Parameter>(hmParameters.values());
		// Sorting by sequence restores creation order, because HashMap iteration order is
		// unrelated to insertion order.
		Collections.sort(lsParameters, new Comparator<Parameter>() {
			@Override
			public int compare(Parameter o1, Parameter o2) {
				return Integer.compare(o1.seqence, o2.seqence);
			}
		});
		for (Component comp : getComponents()) {
			if (comp instanceof TablePanel) {
				// Each panel's entries are appended after the page-level ones, in the order the
				// panel returns them and without re-sorting.
				lsParameters.addAll(Arrays.<Parameter>asList(((TablePanel) comp).getInput()));
			}
		}
		ArrayList<NMSMibParameter> lsMibParameters = new ArrayList<NMSMibParameter>();
		for (Parameter param : lsParameters) {
			if (param.configurable) {
				String name = param.name;
				// A blank entry is sent as the field's empty value when one is set. For example,
				// with emptyValue "0", an empty field sends "0".
				String value = (param.value.length() == 0 && param.emptyValue != null) ? param.emptyValue : param.value;
				// Entries made by addParameter carry null bytes unless setByte is called later,
				// and the bytes go into the outgoing object unchanged.
				lsMibParameters.add(new NMSMibParameterImpl(name, param.index, value, param.bytes));
			}
		}
		return lsMibParameters.toArray(new NMSMibParameter[0]);
	}
	
	/**
	 * Only ever widens the component, never narrows it.
	 */
	protected void setPrefferedWidth(Component component, int width) {
		Dimension dimension = component.getPreferredSize();
		if (dimension.width < width) {
			// The height is kept as the component reports it. For example, a preferred 80x25
			// widened to 120 becomes 120x25, while a request of 60 leaves it at 80x25.
			dimension.width = width;
			component.setPreferredSize(dimension);
		}
	}
	
	/**
	 * Only ever heightens the component, never shrinks it.
	 */
	protected void setPrefferedHeigh(Component component, int height) {
		Dimension dimension = component.getPreferredSize();
		if (dimension.height < height) {
			// For example, 80x25 asked for height 30 becomes 80x30, and asked for 20 it stays
			// 80x25.
			dimension.height = height;
			component.setPreferredSize(dimension);
		}
	}
	
	/**
	 * Matches by id. An unknown id leaves the selection unchanged.
	 */
	protected void setComboBoxSelection(JComboBox<OptionItem> box, String id) {
		for (int i = 0; i < box.getItemCount(); i++) {
			// When ids repeat, the first item in the box with that id is selected.
			if (box.getItemAt(i).id.equals(id)) {
				box.setSelectedIndex(i);
				break;
			}
		}
	}
	
	/**
	 * Keeps the previous selection when an item with the same id is in the new list. Otherwise the
	 * box's default selection stands.
	 */
	protected void setComboBoxNewItems(JComboBox<OptionItem> box, OptionItem[] items) {
		// Captured before removeAllItems, which drops the selection along with the items.
		OptionItem selection = (OptionItem) box.getSelectedItem();
		box.removeAllItems();
		for (OptionItem item : items) {
			box.addItem(item);
		}
		if (selection != null) {
			for (int i = 0; i < box.getItemCount(); i++) {
				if (box.getItemAt(i).id.equals(selection.id)) {
					box.setSelectedIndex(i);
					break;
				}
			}
		}
	}
	
//---------------------------------------------------------------------------------------------
// 内部类
	
    public class MibParameter {
    	/**
    	 * These fields are private, yet the enclosing page reads and writes them directly, which
    	 * Java allows between a class and its inner classes, so outside code sees only the
    	 * getters.
    	 */
    	private String name;
    	private String index;
    	private String value;
    	private byte[] bytes;
    	/**
    	 * Set once by addMibParameters when the key is first seen, and used only to order
    	 * getMibParamIndexes.
    	 */
    	private int seqence;
    	
    	public String getValue() {
    		return value;
    	}
    	
    	/**
    	 * True only for "1". Any other value, including "2", is false.
    	 */
    	public boolean getBooleanTruthValue() {
    		return value.equals(BooleanItem.TRUTHVLAUE.trueName);
    	}
    	
    	public byte[] getBytes() {
    		return bytes;
    	}
    	
    	@Override
    	public String toString() {
			return String.format("%s.%s, %s, %d bytes", name, index, value, bytes.length);
    	}
	}
    
    /**
     * One value as the page will send it: name, index, value and optional bytes, plus whether
     * getInput sends it, a value to send in place of an empty string, and its creation order.
     */
    public class Parameter {
    	private String name;
    	private String index;
    	private String value;
    	private byte[] bytes;
    	private String label;
    	private boolean configurable;
    	private String emptyValue;
    	private int seqence;
    	
    	/**
    	 * Leaves configurable false, so an entry made this way is skipped by getInput unless
    	 * setConfiguable(true) is called.
    	 */
    	public Parameter() {
    		super();
    	}
    	
    	/**
    	 * Used for values built outside addParameter, such as MibButton's. Configurable is true,
    	 * and the sequence stays 0 because the entry never passes through the page map.
    	 */
    	public Parameter(String name, String index, String value, byte[] bytes) {
    		super();
    		this.name = name;
    		this.index = index;
    		this.value = value;
    		this.bytes = bytes;
    		configurable = true;
    	}
    	
    	public Parameter(String name, String index, String value) {
    		this(name, index, value, null);
    	}
    	
    	public String getIndex() {
    		return index;
    	}
    	
    	public String getValue() {
    		return value;
    	}
    	
    	/**
    	 * Each getter compares only with the true id of its pair, so any other value reads as
    	 * false. getBooleanTruthValue, getBoolean1_0 and getBoolean1_2 all test "1" and so always
    	 * agree.
    	 */
    	public boolean getBooleanTrueFalse() {
    		return value.equals(BooleanItem.TRUE_FALSE.trueName);
    	}
    	
    	public boolean getBooleanTruthValue() {
    		return value.equals(BooleanItem.TRUTHVLAUE.trueName);
    	}
    	
    	public boolean getBoolean1_0() {
    		return value.equals(BooleanItem.BOOL_1_0.trueName);
    	}
    	
    	public boolean getBoolean1_2() {
    		return value.equals(BooleanItem.BOOL_1_2.trueName);
    	}
    	
    	public boolean getBoolean2_1() {
    		return value.equals(BooleanItem.BOOL_2_1.trueName);
    	}
    	
    	public void setValue(String value) {
    		this.value = value;
    	}
    	
    	public void setByte(byte[] bytes) {
    		this.bytes = bytes;
    	}
    	
    	public String getLabel() {
    		return label;
    	}
    	
    	/**
    	 * Lets a page opt a Param* or image entry into getInput, or keep a Mib* entry out of it.
    	 */
    	public void setConfiguable(boolean configure) {
    		configurable = configure;
    	}
    	
    	@Override
    	public String toString() {
			// Unlike MibParameter's toString, null bytes are reported as 0 bytes here.
			return String.format("%s.%s, %s, %d bytes, %s, %d",
					name, index, value, bytes == null ? 0 : bytes.length, label, seqence);
    	}
	}
    
    /**
     * The id is what gets matched against device values and sent, and the name is what a combo box
     * shows, through toString.
     */
    public class OptionItem {
    	public String id;
    	public String name;
    	//------------------------------------------------------------------------------------------
    	public OptionItem(String id, String name) {
    		this.id = id;
    		this.name = name;
		}
    	
    	@Override
    	public String toString() {
    		return name;
    	}
	}
    
    /**
     * The id is matched against the device value by MibImageLabel to pick the icon to show.
     */
    public class ImageItem {
    	public String id;
    	public ImageIcon icon;
    	//------------------------------------------------------------------------------------------
    	public ImageItem(String id, ImageIcon icon) {
    		this.id = id;
    		this.icon = icon;
		}
    	public ImageItem(String id, URL url) {
    		this.id = id;
    		this.icon = new ImageIcon(url);
		}
	}
    
    /**
     * Base for table sections. Subclasses override these methods to validate input and supply
     * extra parameters for getInput.
     */
    public class TablePanel extends JPanel {
    	//------------------------------------------------------------------------------------------
    	public TablePanel() {
    		// Sections get a one-pixel grey frame and a white fill so they read as a table block
    		// on the page.
    		setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1));
    		setBackground(Color.WHITE);
		}
    	protected boolean checkInput() {
    		return true;
    	}
    	protected Parameter[] getInput() {
    		return new Parameter[0];
    	}
    	protected Parameter[] getRowEditor() {
    		return new Parameter[0];
    	}
    }
	
// 常用组件
	
// 标签
    public class TableLabel extends JLabel {
    	//------------------------------------------------------------------------------------------
    	public TableLabel(String text) {
    		// The inner empty border adds 10 px on each side. The preferred size is read after the
    		// border is set, so its width includes the padding, and then the height is forced to
    		// the row height.
    		super(text);
    		setBorder(BorderFactory.createCompoundBorder(
    				BorderFactory.createLineBorder(Color.LIGHT_GRAY),
    				BorderFactory.createEmptyBorder(0, 10, 0, 10)));
    		setHorizontalAlignment(SwingConstants.CENTER);
    		Dimension size = getPreferredSize();
    		size.height = TABLE_COLUMN_HEIGHT;
    		setPreferredSize(size);
    	}
    }
    
    public class TableLabelLeading extends TableLabel {
    	//------------------------------------------------------------------------------------------
    	public TableLabelLeading(String text) {
    		// Only the alignment changes, so the size worked out by TableLabel stands.
    		super(text);
    		setHorizontalAlignment(SwingConstants.LEADING);
    	}
    }

    public class TableTitleLabel extends JLabel {
    	//------------------------------------------------------------------------------------------
    	public TableTitleLabel(String text) {
    		super(text);
    		// JLabel is transparent by default, so without setOpaque the background colour would
    		// not be painted.
    		setOpaque(true);
    		setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
    		setBackground(UserColor.LightBlue1);
    		setHorizontalAlignment(SwingConstants.CENTER);
    		Dimension size = getPreferredSize();
    		size.height = TABLE_COLUMN_HEIGHT;
    		setPreferredSize(size);
    	}
    }
    
    public class TableHeaderLabel extends JLabel {
    	//------------------------------------------------------------------------------------------
    	public TableHeaderLabel(String text) {
    		super(text);
    		setOpaque(true);
    		setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
    		// Same layout as the title label, but with LightBlue2 in place of LightBlue1, which
    		// lets headers stand apart from titles.
    		setBackground(UserColor.LightBlue2);
    		setHorizontalAlignment(SwingConstants.CENTER);
    		Dimension size = getPreferredSize();
    		size.height = TABLE_COLUMN_HEIGHT;
    		setPreferredSize(size);
    	}
    }
    
    public class TableHeaderLabelLeading extends TableHeaderLabel {
    	//------------------------------------------------------------------------------------------
    	public TableHeaderLabelLeading(String text) {
    		super(text);
    		setHorizontalAlignment(SwingConstants.LEADING);
    	}
    }
    
    public class TableImageLabel extends JLabel {
    	//------------------------------------------------------------------------------------------
    	public TableImageLabel() {
    		// Built without an icon, so the preferred width is only the borders until setIcon is
    		// called, while the height stays at the row height.
    		setBorder(BorderFactory.createCompoundBorder(
    				BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1),
    				BorderFactory.createEmptyBorder(0, 5, 0, 5)));
    		setHorizontalAlignment(SwingConstants.CENTER);
    		Dimension size = getPreferredSize();
    		size.height = TABLE_COLUMN_HEIGHT;
    		setPreferredSize(size);
    	}
    }
    
// 文本输入框
    public class TableTextField extends JTextField {
    	//------------------------------------------------------------------------------------------
    	public TableTextField() {
    		// Only the height is pinned, so the width comes from JTextField's own preferred size
    		// for its column count and text.
    		setHorizontalAlignment(SwingConstants.CENTER);
    		Dimension size = getPreferredSize();
    		size.height = TABLE_COLUMN_HEIGHT;
    		setPreferredSize(size);
    	}
	}
	
	public class TableLabelTextField extends TableTextField {
		//------------------------------------------------------------------------------------------
		public TableLabelTextField(String text) {
			super();
			setText(text);
			// Not editable, so the user cannot change the text and it works as a bordered label.
			setEditable(false);
		}
		/**
		 * The width is measured from a plain JLabel holding the text, plus 10 px of padding. The
		 * height is fixed at the row height, so the field resizes with each new text.
		 */
		@Override
		public void setText(String text) {
			Dimension size = new JLabel(text).getPreferredSize();
			size.width += 10;
			size.height = TABLE_COLUMN_HEIGHT;
			// For example, text whose JLabel measures 40 px wide gives a 50x25 field.
			setPreferredSize(size);
			super.setText(text);
		}
	}
	
	public class TableLabelTextFieldLeading extends TableLabelTextField {
		//------------------------------------------------------------------------------------------
		public TableLabelTextFieldLeading(String text) {
			super(text);
			setHorizontalAlignment(SwingConstants.LEADING);
		}
	}
	
	public class TableLabelTextFieldTrailing extends TableLabelTextField {
		//------------------------------------------------------------------------------------------
		public TableLabelTextFieldTrailing(String text) {
			super(text);
			setHorizontalAlignment(SwingConstants.TRAILING);
		}
	}

	public class TablePasswordField extends JPasswordField {
		//------------------------------------------------------------------------------------------
		public TablePasswordField() {
			setHorizontalAlignment(SwingConstants.CENTER);
			Dimension size = getPreferredSize();
			size.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(size);
		}
	}
	
// 列表框
	public class TableComboBox<E> extends JComboBox<E> {
    	//------------------------------------------------------------------------------------------
    	public TableComboBox(E[] items) {
    		super(items);
    		setBorder(null);
    		setRenderer(new DefaultListCellRenderer() {
    			// Holds the row index from the last getListCellRendererComponent call, because
    			// paint gets no index and needs it to tell the display area from list rows.
    			private int index;
    			@Override
    			public void paint(Graphics g) {
    				// The default renderer sets its own border each time it is configured for a
    				// cell, so the border is cleared again at paint time.
    				setBorder(null);
    				// An index of -1 is the combo's own display area, not a list row. That area
    				// alone gets the near-white background.
    				if (index == -1) {
    					setBackground(new Color(255, 255, 254));
    				}
    				super.paint(g);
    			}
    			@Override
    			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    				this.index = index;
    				return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    			}
			});
    		Dimension size = getPreferredSize();
    		size.height = TABLE_COLUMN_HEIGHT;
    		setPreferredSize(size);		
    	}
    }
	
// 多选框
    public class TableCheckBox extends JCheckBox {
    	//------------------------------------------------------------------------------------------
    	public TableCheckBox(String text) {
    		super(text);
    		setBorder(BorderFactory.createCompoundBorder(
    				BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1),
    				BorderFactory.createEmptyBorder(0, 5, 0, 5)));
    		// JCheckBox does not draw its border unless border painting is switched on, so the
    		// grey cell frame would be invisible without this.
    		setBorderPainted(true);
    		setBackground(UserColor.WHITE);
    		setHorizontalAlignment(SwingConstants.CENTER);
    		Dimension size = getPreferredSize();
    		size.height = TABLE_COLUMN_HEIGHT;
    		setPreferredSize(size);
    	}
    }
	
// 单选按钮
    public class TableRadioButton extends JRadioButton {
    	//------------------------------------------------------------------------------------------
    	public TableRadioButton() {
    		setBorder(BorderFactory.createCompoundBorder(
    				BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1),
    				BorderFactory.createEmptyBorder(0, 5, 0, 5)));
    		// Same as the checkbox: without border painting the grey frame set above would not be
    		// drawn.
    		setBorderPainted(true);
    		setBackground(UserColor.WHITE);
    		setHorizontalAlignment(SwingConstants.CENTER);
    		Dimension size = getPreferredSize();
    		size.height = TABLE_COLUMN_HEIGHT;
    		setPreferredSize(size);
    	}
    }
	
// 按钮
    public class TableButton extends JButton {
    	//------------------------------------------------------------------------------------------
    	public TableButton(String text) {
    		// Width comes from the button text, and only the height is pinned to the row height.
    		super(text);
    		Dimension size = getPreferredSize();
    		size.height = TABLE_COLUMN_HEIGHT;
    		setPreferredSize(size);		
    	}
    }
    
// 数据组件
	
// 文本输入框
    public class MibTextField extends TableTextField implements DocumentListener {
    	
		/**
		 * Null when the device gave no value. The field is then disabled and no listener is
		 * attached, so the handlers never run with a null parameter.
		 */
		private Parameter parameter;
		//------------------------------------------------------------------------------------------
		public MibTextField(String name, String index, String label, String emptyValue) { // 配置参数，可设置空值
			super();
			MibParameter param = getMibParameter(name, index);
			if (param == null) {
				setEnabled(false);
			} else {
				// A device value equal to emptyValue shows as an empty field, and getInput turns
				// an empty field back into emptyValue, so an untouched field sends back what it
				// read. For example, with emptyValue "0" and device value "0", the field shows ""
				// and sends "0".
				String text = (emptyValue != null && param.value.equals(emptyValue)) ? "" : param.value;
				// The parameter is registered before setText, and the listener is attached after
				// it, so filling the field here does not count as an edit.
				parameter = addParameter(name, index, text, label, true);
				parameter.emptyValue = emptyValue;
				setText(text);
				getDocument().addDocumentListener(this);
			}
		}
		/**
		 * Without an empty value, a cleared field is sent as the empty string.
		 */
		public MibTextField(String name, String index, String label) { // 配置参数，无空值
			this(name, index, label, null);
		}
		/**
		 * This setText runs after the listener is attached, so the given text becomes the
		 * parameter value that gets sent.
		 */
		public MibTextField(String name, String index, String label, String emptyValue, String text) { // 配置参数，可设置空值，指定文本
			// When the device value is missing, the listener was never attached, so this only
			// changes the text of a disabled field.
			this(name, index, label, emptyValue);
			setText(text);
		}
		@Override
		public void insertUpdate(DocumentEvent e) {
			// A JTextField's setText fires a remove and then an insert, so both handlers keep the
			// value in step with the visible text.
			parameter.value = getText();
		}
		@Override
		public void removeUpdate(DocumentEvent e) {
			parameter.value = getText();
		}
		/**
		 * Attribute changes do not alter plain text, so there is nothing to copy here.
		 */
		@Override
		public void changedUpdate(DocumentEvent e) {
		}
    }
	
    /**
     * Differs from MibTextField only in text alignment, which is set after super so it replaces
     * the centred alignment.
     */
    public class MibTextFieldLeading extends MibTextField {
    	//------------------------------------------------------------------------------------------
    	public MibTextFieldLeading(String name, String index, String label, String emptyValue) {
    		super(name, index, label, emptyValue);
    		setHorizontalAlignment(SwingConstants.LEADING);
    	}
    	public MibTextFieldLeading(String name, String index, String label, String emptyValue, String text) {
    		super(name, index, label, emptyValue, text);
    		setHorizontalAlignment(SwingConstants.LEADING);
    	}
    	public MibTextFieldLeading(String name, String index, String label) {
    		this(name, index, label, null);
    	}
    }
    
    /**
     * Only the alignment differs, and it is applied after super has filled the field.
     */
    public class MibTextFieldTrailing extends MibTextField {
    	//------------------------------------------------------------------------------------------
    	public MibTextFieldTrailing(String name, String index, String label, String emptyValue) {
    		super(name, index, label, emptyValue);
    		setHorizontalAlignment(SwingConstants.TRAILING);
    	}
    	public MibTextFieldTrailing(String name, String index, String label, String emptyValue, String text) {
    		super(name, index, label, emptyValue, text);
    		setHorizontalAlignment(SwingConstants.TRAILING);
    	}
    	public MibTextFieldTrailing(String name, String index, String label) {
    		this(name, index, label, null);
    	}
    }
    
	public class MibPasswordField extends TablePasswordField implements DocumentListener {
		
		private Parameter parameter;
		//------------------------------------------------------------------------------------------
		public MibPasswordField(String name, String index, String label, String emptyValue) { // 配置参数，可设置空值
			super();
			MibParameter param = getMibParameter(name, index);
			if (param == null) {
				setEnabled(false);
			} else {
				// Same empty-value handling as MibTextField: a device value equal to emptyValue
				// shows as an empty field and is sent back as emptyValue when left empty.
				String text = (emptyValue != null && param.value.equals(emptyValue)) ? "" : param.value;
				parameter = addParameter(name, index, text, label, true);
				parameter.emptyValue = emptyValue;
				setText(text);
				// Attached after setText, so filling the field does not count as an edit.
				getDocument().addDocumentListener(this);
			}
		}
		public MibPasswordField(String name, String index, String label) { // 配置参数，无空值
			this(name, index, label, null);
		}
		@Override
		public void insertUpdate(DocumentEvent e) {
			// The password is copied into a String because parameter values are strings.
			parameter.value = new String(getPassword());
		}
		@Override
		public void removeUpdate(DocumentEvent e) {
			parameter.value = new String(getPassword());
		}
		@Override
		public void changedUpdate(DocumentEvent e) {
		}
    }
	
    /**
     * Only the alignment differs from MibPasswordField.
     */
    public class MibPasswordFieldLeading extends MibPasswordField {
    	//------------------------------------------------------------------------------------------
    	public MibPasswordFieldLeading(String name, String index, String label, String emptyValue) {
    		super(name, index, label, emptyValue);
    		setHorizontalAlignment(SwingConstants.LEADING);
    	}
    	public MibPasswordFieldLeading(String name, String index, String label) {
    		this(name, index, label, null);
    	}
    }
    
// 标签
    public class MibLabelTextField extends TableLabelTextField {
    	//------------------------------------------------------------------------------------------
    	public MibLabelTextField(String name, String index, OptionItem[] items, String suffix) {
    		// Starts with no text, and the text is set once the value has been resolved.
    		super(null);
    		// Shows the item name whose id matches the value, or the raw value when no items are
    		// given. The field is disabled when there is no value or no id matches.
    		MibParameter node = getMibParameter(name, index);
    		String text = null;
    		if (node != null) {
    			if (items != null) {
    				for (OptionItem item : items) {
    					// The first item whose id matches wins, so a later item with the same id
    					// is never shown.
    					if (item.id.equals(node.value)) {
    						text = item.name;
    						break;
    					}
    				}
    			} else {
    				// With no items, the raw device value is shown as it is, including an empty
    				// string.
    				text = node.value;
    			}
    		}
    		if (text == null) {
    			setEnabled(false);
    		} else {
    			// The suffix is separated by one space. For example, "5" with suffix "s" shows "5
    			// s".
    			setText(new StringBuilder(text).append(suffix == null ? "" : " " + suffix).toString());
    		}
    	}
    	public MibLabelTextField(String name, String index) {
    		this(name, index, null, null);
    	}
    	/**
    	 * The varargs form lets callers list the option items inline, and passing none gives an
    	 * empty array, so no id can match and the field is disabled.
    	 */
    	public MibLabelTextField(String name, String index, OptionItem... items) {
    		this(name, index, items, null);
    	}
    	public MibLabelTextField(String name, String index, String suffix) {
    		this(name, index, null, suffix);
    	}
    }

    public class MibLabelTextFieldLeading extends MibLabelTextField {
    	//------------------------------------------------------------------------------------------
    	public MibLabelTextFieldLeading(String name, String index, OptionItem[] items, String suffix) {
    		// Only the alignment differs, and it is applied after the text has been resolved.
    		super(name, index, items, suffix);
    		setHorizontalAlignment(SwingConstants.LEADING);
    	}
    	public MibLabelTextFieldLeading(String name, String index) {
    		this(name, index, null, null);
    	}
    	public MibLabelTextFieldLeading(String name, String index, OptionItem... items) {
    		this(name, index, items, null);
    	}
    	public MibLabelTextFieldLeading(String name, String index, String suffix) {
    		this(name, index, null, suffix);
    	}
    }
    
    public class MibLabelTextFieldTrailing extends MibLabelTextField {
    	//------------------------------------------------------------------------------------------
    	public MibLabelTextFieldTrailing(String name, String index, OptionItem[] items, String suffix) {
    		super(name, index, items, suffix);
    		setHorizontalAlignment(SwingConstants.TRAILING);
    	}
    	public MibLabelTextFieldTrailing(String name, String index) {
    		this(name, index, null, null);
    	}
    	public MibLabelTextFieldTrailing(String name, String index, OptionItem... items) {
    		this(name, index, items, null);
    	}
    	public MibLabelTextFieldTrailing(String name, String index, String suffix) {
    		this(name, index, null, suffix);
    	}
    }
    
    public class MibImageLabel extends TableImageLabel {
    	//------------------------------------------------------------------------------------------
    	public MibImageLabel(String name, String index, ImageItem... items) {
    		super();
    		MibParameter param = getMibParameter(name, index);
    		ImageIcon icon = null;
    		if (param != null) {
    			// The first item whose id matches the device value supplies the icon.
    			for (ImageItem item : items) {
    				if (item.id.equals(param.value)) {
    					icon = item.icon;
    					break;
    				}
    			}
    		}
			// setIcon(null) leaves the label blank, and the label is disabled as well.
			setIcon(icon);
			if (icon == null) {
				setEnabled(false);
			}
			// Registered as non-configurable, so the value is kept for lookups but never sent. The
			// value is null when the MIB value is missing.
			addParameter(name, index, param == null ? null : param.value, null, false); // 保存参数记录
    	}
    }

// 多选框
    public class MibCheckBox extends TableCheckBox implements ItemListener {
    	
		/**
		 * Null when the device gave no value, and itemStateChanged checks for that before writing.
		 */
		private Parameter parameter;
		/**
		 * Set only together with the parameter, so the handler reads it only when the parameter
		 * exists.
		 */
		private BooleanItem item;
		//------------------------------------------------------------------------------------------
		public MibCheckBox(String name, String index, String label, BooleanItem item, String text, String exceptionValue) {
			super(text);
			String value = null;
			MibParameter param = getMibParameter(name, index);
			if (param != null) {
				// Registered with the raw device value before it is checked against the pair, so
				// an unknown value is still held as the parameter value while the box stays
				// disabled.
				parameter = addParameter(name, index, param.value, label, true);
				this.item = item;
				// Only a value equal to one of the pair's two ids counts as shown. Anything else
				// leaves value null, so the box is unchecked and disabled.
				for (String candidate : new String[]{item.trueName, item.falseName}) {
					if (param.value.equals(candidate)) {
						value = param.value;
						break;
					}
				}
				// A value equal to exceptionValue is treated as false. The box then shows
				// unchecked, and false is what gets sent unless the user changes it.
				if (exceptionValue != null && param.value.equals(exceptionValue)) { // 使用非标准值，强制转换
					parameter.value = item.falseName;
					value = item.falseName;
				}
			}
			// item.trueName is read even when the device value is missing, so item must not be
			// null for any call.
			setSelected(item.trueName.equals(value));
			if (value == null) {
				setEnabled(false);
			}
			// The listener is attached after the initial setSelected, so building the box does not
			// rewrite the parameter.
			addItemListener(this);
		}
		public MibCheckBox(String name, String index, String label, BooleanItem item) {
			this(name, index, label, item, null, null);
		}
		public MibCheckBox(String name, String index, String label, BooleanItem item, String text) {
			this(name, index, label, item, text, null);
		}
		/**
		 * This setSelected runs after the listener is attached. It therefore overwrites the
		 * parameter with the matching true or false id.
		 */
		public MibCheckBox(String name, String index, String label, BooleanItem item, boolean selected) {
			this(name, index, label, item, null);
			setSelected(selected);
		}
		@Override
		public void itemStateChanged(ItemEvent e) {
			// The box may have been built without a device value, in which case there is nothing
			// to update.
			if (parameter != null) {
				parameter.value = isSelected() ? item.trueName : item.falseName;
			}
		}
    }
    
    /**
     * Only the alignment differs from MibCheckBox.
     */
    public class MibCheckBoxLeading extends MibCheckBox {
    	//------------------------------------------------------------------------------------------
    	public MibCheckBoxLeading(String name, String index, String label, BooleanItem item, String text, String exceptionValue) {
			super(name, index, label, item, text, exceptionValue);
			setHorizontalAlignment(SwingConstants.LEADING);
		}
    	//------------------------------------------------------------------------------------------
    	public MibCheckBoxLeading(String name, String index, String label, BooleanItem item) {
			this(name, index, label, item, null, null);
		}
    	public MibCheckBoxLeading(String name, String index, String label, BooleanItem item, String text) {
			this(name, index, label, item, text, null);
		}
    }
    
    /**
     * A read-only checkbox that shows a MIB boolean and registers no parameter.
     */
    public class MibLabelCheckBox extends TableCheckBox implements ActionListener {
		
		//------------------------------------------------------------------------------------------
		public MibLabelCheckBox(String name, String index, BooleanItem item, String text) {
			super(text);
			String value = null;
			MibParameter param = getMibParameter(name, index);
			if (param != null) {
				// Uses the same rule as MibCheckBox: only one of the pair's two ids counts as a
				// readable value.
				for (String candidate : new String[]{item.trueName, item.falseName}) {
					if (param.value.equals(candidate)) {
						value = param.value;
						break;
					}
				}
			}
			setSelected(item.trueName.equals(value));
			if (value == null) {
				setEnabled(false);
			}
			addActionListener(this);
		}
		public MibLabelCheckBox(String name, String index, BooleanItem item) {
			this(name, index, item, null);
		}
		public MibLabelCheckBox(String name, String index, BooleanItem item, boolean selected) {
			this(name, index, item, null);
			// setSelected does not fire an action event, so the given state stays shown and is not
			// flipped back by the handler.
			setSelected(selected);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// A click has already toggled the state, so toggling again here puts the display back
			// to the device value.
			setSelected(!isSelected()); // 标签自动反转
		}
    }
    
// 列表框
    public class MibComboBox extends TableComboBox<OptionItem> implements ItemListener {
    	
		/**
		 * Null when the device gave no value.
		 */
		private Parameter parameter;
		//------------------------------------------------------------------------------------------
		public MibComboBox(String name, String index, String label, OptionItem[] items, String exceptionValue) {
			// An empty model is used when items is null.
			super(items == null ? new OptionItem[0] : items);
			MibParameter param = getMibParameter(name, index);
			boolean item = false;
			if (param != null) {
				parameter = addParameter(name, index, param.value, label, true);
				for (OptionItem it : items) {
					// Matched by id. setSelectedItem fires its item event before the listener is
					// attached, so this does not touch the parameter.
					if (param.value.equals(it.id)) {
						setSelectedItem(it);
						item = true;
						break;
					}
				}
				// An unmatched value equal to exceptionValue is replaced by whatever item the box
				// currently selects. For a new box, that is the first item.
				if (!item && exceptionValue != null && parameter.value.equals(exceptionValue)) { // 使用非标准值，强制转换
					parameter.value = ((OptionItem) getSelectedItem()).id;
					item = true;
				}
			}
			// Disabled when the value matched no item and was not replaced as an exception value,
			// which covers a missing device value too.
			if (!item) {
				setEnabled(false);
			}
			// Attached last, so only selections made after construction are written to the
			// parameter.
			addItemListener(this);
		}
		public MibComboBox(String name, String index, String label, OptionItem... items) {
			this(name, index, label, items, null);
		}
		/**
		 * A null argument forces the current selection into the parameter unconditionally.
		 * Otherwise this happens only when the stored value equals the argument. Either way, the
		 * box is re-enabled.
		 */
		public void setExceptionValue(String value) {
			if (parameter != null) {
				if (value == null || parameter.value.equals(value)) {
					parameter.value = ((OptionItem) getSelectedItem()).id;
					setEnabled(true);
				}
			}
		}
		/**
		 * Writes the id of the item now shown into the parameter whatever the stored value was,
		 * without re-enabling the box as setExceptionValue(null) does.
		 */
		public void updateParameter() {
			parameter.value = ((OptionItem)getSelectedItem()).id;
		}
		@Override
		public void itemStateChanged(ItemEvent e) {
			// Only the SELECTED event is used, because a selection change also fires DESELECTED
			// for the old item.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				parameter.value = ((OptionItem)e.getItem()).id;
			}
		}
    }

// 按钮
    public class MibButton extends TableButton implements ActionListener {
		
		/**
		 * A fixed list to send. When null, each click asks getActions instead.
		 */
		private Parameter[] parameters;
		/**
		 * Passed as is to the worker's setMibParameters call.
		 */
		private boolean simultaneous;
		/**
		 * Whether the network panel's tool is refreshed once the send and any delay are done.
		 */
		private boolean refresh;
		/**
		 * Seconds to wait after sending, set through setDelay. Inside this class it shadows the
		 * page's delay field, which this button does not read.
		 */
		private int delay;
		//------------------------------------------------------------------------------------------
		public MibButton(Parameter[] parameters, String text, boolean simultaneous, boolean refresh) {
			super(text);
			this.parameters = parameters;
			this.simultaneous = simultaneous;
			this.refresh = refresh;
			// Checked once at construction, so a privilege reported by the worker later does not
			// enable the button.
			if (!ClientFrame.getWorker().isPrivilegeDevice()) {
				setEnabled(false);
			}
			addActionListener(this);
		}
		public MibButton(String text) {
			this(null, text, true, true);
		}
		public MibButton(String text, boolean simultaneous) {
			this(null, text, simultaneous, true);
		}
		public MibButton(String name, String index, String value, String text) {
			// Wraps one name, index and value into a single configurable Parameter with null
			// bytes.
			this(new Parameter[]{new Parameter(name, index, value)}, text, true, true);
		}
		public MibButton(String name, String index, String value, String text, boolean refresh) {
			this(new Parameter[]{new Parameter(name, index, value)}, text, true, refresh);
		}
		public MibButton(Parameter[] parameters, String text) {
			this(parameters, text, true, true);
		}
		public void setDelay(int delay) {
			this.delay = delay;
		}
		/**
		 * Returns nothing by default, in which case a click sends nothing.
		 */
		public Parameter[] getActions() { // 未指定参数时使用
			return new Parameter[0];
		}
		@Override
		public void actionPerformed(ActionEvent e) {
			// A fixed list always takes precedence over getActions.
			Parameter[] params = parameters == null ? getActions() : parameters;
			if (params.length == 0) {
				return;
			}
			ArrayList<NMSMibParameterImpl> ls = new ArrayList<NMSMibParameterImpl>();
			for (Parameter param : params) {
				// Built straight from the fields, so configurable and emptyValue are not consulted
				// here, unlike in getInput.
				ls.add(new NMSMibParameterImpl(param.name, param.index, param.value, param.bytes));
			}
			// The glass pane shows a wait cursor and is visible while the set call and the
			// optional delay run.
			Component glass = getRootPane().getGlassPane();
			glass.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			glass.setVisible(true);
			// Called from the click handler, so the following steps run only after the worker call
			// has returned.
			ClientFrame.getWorker().setMibParameters(device, MibConfigPagePanel2.this.getName(), ls.toArray(new NMSMibParameter[0]), simultaneous);
			// The delay is in seconds. For example, 3 waits 3000 ms before the pane is hidden and
			// the tool is refreshed.
			if (delay > 0) {
				try {
					Thread.sleep(delay * 1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
			// Restores the normal cursor and hides the pane whether or not a delay ran.
			glass.setCursor(Cursor.getDefaultCursor());
			glass.setVisible(false);
			if (refresh) {
				ClientFrame.getNetworkPanel().refreshTool();
			}
		}
    }
    
    /**
     * Sends whatever getActions returns for one row. The list is worked out at click time, not
     * fixed when the button is made.
     */
    public class MibRowEditorButton extends TableButton implements ActionListener {
		
		//------------------------------------------------------------------------------------------
		public MibRowEditorButton(String text) {
			super(text);
			// Disabled once at construction when the worker reports no device privilege.
			if (!ClientFrame.getWorker().isPrivilegeDevice()) {
				setEnabled(false);
			}
			addActionListener(this);
		}
		/**
		 * Returns nothing by default, in which case a click sends nothing.
		 */
		public Parameter[] getActions() {
			return new Parameter[0];
		}
		@Override
		public void actionPerformed(ActionEvent e) {
			// No fixed list exists here, so an override of getActions is the only source of
			// values.
			Parameter[] params = getActions();
			if (params.length == 0) {
				return;
			}
			ArrayList<NMSMibParameter> lsMibParameters = new ArrayList<NMSMibParameter>();
			for (Parameter param : params) {
				lsMibParameters.add(new NMSMibParameterImpl(param.name, param.index, param.value, param.bytes));
			}
			// Row edits are always sent with simultaneous set to false, and the tool is always
			// refreshed afterwards.
			ClientFrame.getWorker().setMibParameters(device, MibConfigPagePanel2.this.getName(), lsMibParameters.toArray(new NMSMibParameter[0]), false);
			ClientFrame.getNetworkPanel().refreshTool();
		}
    }

// 参数组件
	
    public class ParamTextField extends TableTextField implements DocumentListener {
    	
		private Parameter parameter;
		//------------------------------------------------------------------------------------------
		public ParamTextField(String name, String index, String label, String text) {
			super();
			// The text is set before the listener is attached. The parameter takes getText(), so a
			// null text is stored as the empty string.
			setText(text);
			// Non-configurable, so the value is kept for the page's own lookups but getInput does
			// not send it.
			parameter = addParameter(name, index, getText(), label, false);
			getDocument().addDocumentListener(this);
		}
		@Override
		public void insertUpdate(DocumentEvent e) {
			parameter.value = getText();
		}
		@Override
		public void removeUpdate(DocumentEvent e) {
			parameter.value = getText();
		}
		@Override
		public void changedUpdate(DocumentEvent e) {
		}
    }

    public class ParamTextFieldLeading extends ParamTextField {
    	//------------------------------------------------------------------------------------------
    	public ParamTextFieldLeading(String name, String index, String label, String text) {
    		super(name, index, label, text);
    		setHorizontalAlignment(SwingConstants.LEADING);
    	}
    }

    public class ParamTextFieldTrailing extends ParamTextField {
    	//------------------------------------------------------------------------------------------
    	public ParamTextFieldTrailing(String name, String index, String label, String text) {
    		super(name, index, label, text);
    		setHorizontalAlignment(SwingConstants.TRAILING);
    	}
    }

    public class ParamLabelTextField extends TableLabelTextField {
    	//------------------------------------------------------------------------------------------
    	public ParamLabelTextField(String name, String index, String text) {
    		// The value is fixed at construction, and no listener is attached because the field
    		// cannot be edited.
    		super(null);
    		setText(text);
    		// Non-configurable and without a label, so the entry is only readable through
    		// getParameter or getParamBoolean.
    		addParameter(name, index, getText(), null, false);
    	}
    }

    public class ParamLabelTextFieldLeading extends ParamLabelTextField {
    	//------------------------------------------------------------------------------------------
    	public ParamLabelTextFieldLeading(String name, String index, String text) {
    		super(name, index, text);
    		setHorizontalAlignment(SwingConstants.LEADING);
    	}
    }

    public class ParamLabelTextFieldTrailing extends ParamLabelTextField {
    	//------------------------------------------------------------------------------------------
    	public ParamLabelTextFieldTrailing(String name, String index, String text) {
    		super(name, index, text);
    		setHorizontalAlignment(SwingConstants.TRAILING);
    	}
    }

    public class ParamComboBox extends TableComboBox<String> implements ItemListener {
    	
		private Parameter parameter;
		//------------------------------------------------------------------------------------------
		public ParamComboBox(String name, String index, String label, String[] items) {
			super(items == null ? new String[0] : items);
			// A non-empty model starts with its first item selected, so that item becomes the
			// value, and with no items the value is null.
			parameter = addParameter(name, index, getSelectedItem(), label, false);
			addItemListener(this);
		}
		/**
		 * Disabled when selectedItem is not among the items. The first item then stays as the
		 * value.
		 */
		public ParamComboBox(String name, String index, String label, String[] items, String selectedItem) {
			this(name, index, label, items);
			boolean item = false;
			for (int i = 0; i < getItemCount(); i++) {
				if (getItemAt(i).equals(selectedItem)) {
					// The listener is already attached, so this selection also writes the
					// parameter.
					setSelectedItem(selectedItem);
					item = true;
					break;
				}
			}
			setEnabled(item);
		}
		@Override
		public String getSelectedItem() {
			// Narrows the return type, so the constructor and callers get a String without
			// casting.
			return (String) super.getSelectedItem();
		}
		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				parameter.value = (String) e.getItem();
			}
		}
    }

    public class ParamCheckBox extends TableCheckBox implements ItemListener {
    	
		private Parameter parameter;
		/**
		 * Always the "true"/"false" pair, whatever the device uses.
		 */
		private final BooleanItem item = BooleanItem.TRUE_FALSE;
		//------------------------------------------------------------------------------------------
		public ParamCheckBox(String name, String index, String label, String text) {
			super(text);
			// Starts as "false" whatever the initial check state. The selected overload calls
			// setSelected after the listener is attached, which updates it.
			parameter = addParameter(name, index, item.falseName, label, false);
			addItemListener(this);
		}
		public ParamCheckBox(String name, String index, String label) {
			this(name, index, label, null);
		}
		public ParamCheckBox(String name, String index, String label, boolean selected) {
			this(name, index, label, null);
			// Fires the listener, which replaces the initial "false" with "true" when selected.
			// Selecting false on an unchecked box fires nothing, and "false" stands.
			setSelected(selected);
		}
		@Override
		public void itemStateChanged(ItemEvent e) {
			parameter.value = isSelected() ? item.trueName : item.falseName;
		}
    }

    public class ParamCheckBoxLeading extends ParamCheckBox {
    	//------------------------------------------------------------------------------------------
    	public ParamCheckBoxLeading(String name, String index, String label, boolean selected) {
    		super(name, index, label, selected);
    		// Only the alignment differs, and it is applied after the selection has been set.
    		setHorizontalAlignment(SwingConstants.LEADING);
    	}
    }

	public class ParamRadioButton extends TableRadioButton implements ItemListener {
    	
		private Parameter parameter;
		/**
		 * Always the "true"/"false" pair.
		 */
		private BooleanItem check = BooleanItem.TRUE_FALSE;
		//------------------------------------------------------------------------------------------
		public ParamRadioButton(String name, String index, String label, boolean selected) {
			super();
			// The initial value is set to match the initial selection, because setSelected runs
			// before the listener is attached.
			parameter = addParameter(name, index, (selected ? check.trueName : check.falseName), label, false);
			setSelected(selected);
			addItemListener(this);
		}
		public ParamRadioButton(String name, String index, String label) {
			this(name, index, label, false);
		}
		@Override
		public void itemStateChanged(ItemEvent e) {
			parameter.value = isSelected() ? check.trueName : check.falseName;
		}
    }

    public class ParamTextRadioButton extends TableRadioButton implements ItemListener {
    	
		private Parameter parameter;
		private BooleanItem check = BooleanItem.TRUE_FALSE;
		//------------------------------------------------------------------------------------------
		public ParamTextRadioButton(String name, String index, String text, boolean selected) {
			super();
			// The text goes into the label slot as well as onto the button, and the value follows
			// the same rule as ParamRadioButton.
			parameter = addParameter(name, index, (selected ? check.trueName : check.falseName), text, false);
			setText(text);
			// Runs before the listener is attached, which is why the value was set from selected
			// above.
			setSelected(selected);
			addItemListener(this);
		}
		public ParamTextRadioButton(String name, String index, String text) {
			this(name, index, text, false);
		}
		@Override
		public void itemStateChanged(ItemEvent e) {
			parameter.value = isSelected() ? check.trueName : check.falseName;
		}
    }

    public class ParamTextRadioButtonLeading extends ParamTextRadioButton implements ItemListener {
    	//------------------------------------------------------------------------------------------
    	public ParamTextRadioButtonLeading(String name, String index, String text, boolean selected) {
    		super(name, index, text, selected);
    		// Only the alignment differs from ParamTextRadioButton, and the value handling is
    		// inherited.
    		setHorizontalAlignment(SwingConstants.LEADING);
    	}
    	public ParamTextRadioButtonLeading(String name, String index, String text) {
    		this(name, index, text, false);
    	}
    }
}
