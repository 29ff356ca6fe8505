package com.zaldatro.nms.tree.device;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSMibParameter;
import com.zaldatro.nms.corba.servant.NMSMibParameterImpl;
import com.zaldatro.nms.userUI.UserColor;

import java.awt.Color;
import java.awt.Component;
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
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This class is a panel for the universal MIB configuration.
 *
 */
@SuppressWarnings("serial")
public class MibConfigPagePanel2 extends JPanel {
	/** The height of the table column. */
	private final int TABLE_COLUMN_HEIGHT			= 25;
	
	/** The mark for the column in a table. */
    protected final String TABLE_COLUMN_MARK		= "*";
    /** The minimum number of rows in a table. */
    protected final int ROW_MIN						= 10;
    /** The smaller minimum number of rows in a table. */
    protected final int ROW_MIN5					= 5;
    /** The maximum number of rows in a table. */
    protected final int ROW_MAX						= 1000;
    
    private final int device;
    private int delay;
    
    /**
     * Keyed by "name.index"; seqence records insertion order so readers can return indexes in
     * fetch order even though the map itself is unordered. Synchronized because the add and update
     * methods may be called from a thread other than the event thread.
     */
    private final Map<String, MibParameter> hmMibParameters
    	= Collections.synchronizedMap(new HashMap<String, MibParameter>());
    
    /**
     * Keyed by "name.index" like the MIB map; a second widget bound to the same key replaces the
     * earlier entry, so only the last one is sent by getInput.
     */
    private final HashMap<String, Parameter> hmParameters = new HashMap<String, Parameter>();
    
    /**
     * Item for a boolean value.
     *
     */
    public static enum BooleanItem {
    	/** The value for true or false. */
    	TRUE_FALSE("true", "false"),
    	/** The value for a truth value, 1 or 2. */
    	TRUTHVLAUE("1", "2"),
    	/** The value for 1 or 0. */
    	BOOL_1_0("1", "0"),
    	/** The value for 1 or 2. */
    	BOOL_1_2("1", "2"),
    	/** The value for 2 or 1. */
    	BOOL_2_1("2", "1");
    	
    	/** The value representing true. */
    	public String trueName;
    	/** The value representing false. */
    	public String falseName;

    	BooleanItem(String trueId, String falseId) {
    		this.trueName = trueId;
    		this.falseName = falseId;
    	}
    }
    
    /**
     * The panel for the configuration.
     * @param device	the device identifier.
     * @param name		the name of the panel.
     */
    public MibConfigPagePanel2(int device, String name) {
    	this.device = device;
    	
    	setName(name);
    }
    
    protected int getApplyDelay() {
    	return this.delay;
    }
    
    protected void setApplyDelay(int delay) {
    	this.delay = delay;
    }
    
    protected void addDeviceMibParameters(String[] names) {
    	// Merges into the existing map instead of clearing it. A key already present keeps its
    	// original seqence and only its name, index, value and bytes are overwritten.
    	for (NMSMibParameter mibParam : ClientFrame.getWorker().getDeviceMibParameters(device, names)) {
    		String param = mibParam.name + "." + mibParam.index;
    		MibParameter mibParameter = hmMibParameters.get(param);
    		if (mibParameter == null) {
		    	mibParameter = new MibParameter();
		    	// Sequence is size + 1 before the put, so the first new entry gets 1, the second 2
		    	// and so on. Example: with 3 entries, a new key receives 4.
		    	mibParameter.seqence = hmMibParameters.size() + 1;
    		}
			mibParameter.name = mibParam.name;
			mibParameter.index = mibParam.index;
			mibParameter.value = mibParam.value;
			mibParameter.bytes = mibParam.bytes;
    		hmMibParameters.put(param, mibParameter);
    	}
    }
    
    protected void addMibParameters(String[] names) {
    	// Same merge rule as addDeviceMibParameters but fetched with getMibParameters; existing
    	// keys keep their seqence.
    	for (NMSMibParameter mibParam : ClientFrame.getWorker().getMibParameters(device, names)) {
    		String param = mibParam.name + "." + mibParam.index;
    		MibParameter mibParameter = hmMibParameters.get(param);
    		if (mibParameter == null) {
		    	mibParameter = new MibParameter();
		    	mibParameter.seqence = hmMibParameters.size() + 1;
    		}
			mibParameter.name = mibParam.name;
			mibParameter.index = mibParam.index;
			mibParameter.value = mibParam.value;
			mibParameter.bytes = mibParam.bytes;
    		hmMibParameters.put(param, mibParameter);
    	}
    }
    
    protected void addMibTable5Parameters(String[] names) {
    	// Same merge rule as addDeviceMibParameters but fetched with getMibTable5Parameters;
    	// existing keys keep their seqence.
    	for (NMSMibParameter mibParam : ClientFrame.getWorker().getMibTable5Parameters(device, names)) {
    		String param = mibParam.name + "." + mibParam.index;
    		MibParameter mibParameter = hmMibParameters.get(param);
    		if (mibParameter == null) {
		    	mibParameter = new MibParameter();
		    	mibParameter.seqence = hmMibParameters.size() + 1;
    		}
			mibParameter.name = mibParam.name;
			mibParameter.index = mibParam.index;
			mibParameter.value = mibParam.value;
			mibParameter.bytes = mibParam.bytes;
    		hmMibParameters.put(param, mibParameter);
    	}
    }

    /**
     * Updates the parameter for the current device.
     * @param names	the fully qualified names of the MIB objects.
     */
    protected void updateMibParameters(String[] names) {
    	// The fetch runs outside the lock so the map is held only while it is rebuilt.
    	NMSMibParameter[] mibParams = ClientFrame.getWorker().getMibParameters(device, names);
    	synchronized(hmMibParameters) {
        	// Replaces all previously added parameters, including those merged by the add methods,
        	// and restarts sequence numbering at 1.
        	hmMibParameters.clear();
        	for (NMSMibParameter mibParam : mibParams) {
	    		MibParameter mibParameter = new MibParameter();
	    		mibParameter.name = mibParam.name;
	    		mibParameter.index = mibParam.index;
	    		mibParameter.value = mibParam.value;
	    		mibParameter.bytes = mibParam.bytes;
	    		// Set before the put, so numbering runs 1, 2, 3 in fetch order. A duplicate key in
	    		// the response overwrites the earlier entry but still consumes a number, leaving a
	    		// gap.
	    		mibParameter.seqence = hmMibParameters.size() + 1;
	        	hmMibParameters.put(mibParameter.name + "." + mibParameter.index, mibParameter);
        	}
    	}
    }
    
    protected void updateMibTableParameters(String[] columns, String index, int rows) {
    	// The fetch runs outside the lock so the map is held only while it is rebuilt.
    	NMSMibParameter[] mibParams = ClientFrame.getWorker().getMibTableParameters(device, columns, index, rows);
    	synchronized(hmMibParameters) {
        	// Like updateMibParameters, this discards everything loaded before.
        	hmMibParameters.clear();
        	for (NMSMibParameter mibParam : mibParams) {
	    		MibParameter mibParameter = new MibParameter();
	    		mibParameter.name = mibParam.name;
	    		mibParameter.index = mibParam.index;
	    		mibParameter.value = mibParam.value;
	    		mibParameter.bytes = mibParam.bytes;
	    		mibParameter.seqence = hmMibParameters.size() + 1;
	        	hmMibParameters.put(mibParameter.name + "." + mibParameter.index, mibParameter);
        	}
    	}
    }

    /**
     * The class for the MIB parameters.
     *
     */
	public class MibParameter {
		private String name;
		private String index;
		private String value;
		private byte[] bytes;
		private int seqence;
		
		/**
		 * Returns the value of the parameter.
		 * @return	the value of the parameter.
		 */
		public String getValue() {
			return value;
		}
		
		/**
		 * Returns <code>true</code> if the value of the object is 1, <code>false</code> otherwise.
		 * @return	<code>true</code> if the value of the object is 1, <code>false</code> otherwise.
		 */
		public boolean getBooleanTruthValue() {
			// Compares against "1"; a null value throws NullPointerException.
			return value.equals(BooleanItem.TRUTHVLAUE.trueName);
		}
		
		/**
		 * Returns the bytes that represents the value of the parameter.
		 * @return	the bytes that represents the value of the parameter.
		 */
		public byte[] getBytes() {
			return bytes;
		}
		
		@Override
		public String toString() {
			// Throws NullPointerException when bytes is null.
			return String.format("%s.%s, %s, %d bytes", name, index, value, bytes.length);
		}
	}
	
	protected MibParameter getMibParameter(String name, String index) {
		return hmMibParameters.get(name + "." + index);
	}
	
	/**
	 * Returns the indexes of one object in the order they were fetched, by sorting on seqence.
	 * Returns an empty array when the name is absent.
	 */
	protected String[] getMibParamIndexes(String name) {
		TreeMap<Integer, String> tm = new TreeMap<Integer, String>();
		// The iteration is not wrapped in synchronized, although the map is a synchronized
		// wrapper.
		for (MibParameter param : hmMibParameters.values()) {
			if (param.name.equals(name)) {
				tm.put(param.seqence, param.index);
			}
		}

		return tm.values().toArray(new String[0]);
	}
	
	/**
	 * Returns false both for an absent parameter and for a value that differs from trueValue.
	 */
	public boolean getMibParamBoolean(String name, String index, String trueValue) {
		MibParameter param = getMibParameter(name, index);
		if (param == null) {
			return false;
		}
		
		return param.value.equals(trueValue);
	}
	
	/**
	 * Returns <code>true</code> if the values of the object is one of the provided values,
	 * <code>false</code> otherwise.
	 * @param name	the name of the object.
	 * @param index	the index of the object.
	 * @param values	the values of the object.
	 * @return	<code>true</code> if the values of the object is one of the provided values,
	 * <code>false</code> otherwise.
	 */
	public boolean getMibParamBoolean(String name, String index, String[] values) {
		// Returns false when the parameter is absent or when values is empty.
		MibParameter param = getMibParameter(name, index);
		if (param == null) {
			return false;
		}
		
		for (String value : values) {
			if (param.value.equals(value)) {
				return true;
			}
		}

		return false;
	}
	
    /**
     * The class for the parameters edited on the panel.
     *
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
		
		public Parameter() {
			
		}
		
		/**
		 * Marks the parameter configurable; the no-argument constructor leaves configurable false.
		 */
		public Parameter(String name, String index, String value, byte[] bytes) {
			this.name = name;
			this.index = index;
			this.value = value;
			this.bytes = bytes;
			this.configurable = true;
		}

		public Parameter(String name, String index, String value) {
			this(name, index, value, null);
		}

		public String getIndex() {
			return index;
		}
		
		/**
		 * Returns the value of the parameter.
		 * @return	the value of the parameter.
		 */
		public String getValue() {
			return value;
		}
		
		/**
		 * Returns <code>true</code> if the value of the object is "true", <code>false</code> otherwise.
		 * @return	<code>true</code> if the value of the object is "true", <code>false</code> otherwise.
		 */
		public boolean getBooleanTrueFalse() {
			return value.equals(BooleanItem.TRUE_FALSE.trueName);
		}
		
		/**
		 * Returns <code>true</code> if the value of the object is 1, <code>false</code> otherwise.
		 * @return	<code>true</code> if the value of the object is 1, <code>false</code> otherwise.
		 */
		public boolean getBooleanTruthValue() {
			return value.equals(BooleanItem.TRUTHVLAUE.trueName);
		}
		
		/**
		 * Returns <code>true</code> if the value of the object is 1, <code>false</code> otherwise.
		 * @return	<code>true</code> if the value of the object is 1, <code>false</code> otherwise.
		 */
		public boolean getBoolean1_0() {
			return value.equals(BooleanItem.BOOL_1_0.trueName);
		}
		
		/**
		 * Returns <code>true</code> if the value of the object is 1, <code>false</code> otherwise.
		 * @return	<code>true</code> if the value of the object is 1, <code>false</code> otherwise.
		 */
		public boolean getBoolean1_2() {
			return value.equals(BooleanItem.BOOL_1_2.trueName);
		}
		
		/**
		 * Returns <code>true</code> if the value of the object is 2, <code>false</code> otherwise.
		 * @return	<code>true</code> if the value of the object is 2, <code>false</code> otherwise.
		 */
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
	
		public void setConfiguable(boolean configuable) {
			this.configurable = configuable;
		}
		
		@Override
		public String toString() {
			// Throws NullPointerException when bytes is null, which is the case for every
			// Parameter created by addParameter.
			return String.format("%s.%s, %s, %d bytes, %s, %d", name, index, value, bytes.length, label, seqence);
		}
	}
	
	/**
	 * Registers the edited value under "name.index". Only parameters with configurable set are
	 * sent by getInput; the others are local view state. The value is not copied, and null is
	 * accepted.
	 */
	private Parameter addParameter(String name, String index, String value, String label, boolean configurable) {
		Parameter param = new Parameter();
		param.name = name;
		param.index = index;
		param.value = value;
		param.label = label;
		param.configurable = configurable;
		// Numbering is size + 1, so replacing an existing key gives the new entry a number past
		// the current size rather than the old one.
		param.seqence = hmParameters.size() + 1;
		hmParameters.put(param.name + "." + param.index, param);
		
		return param;
	}
	
	protected Parameter getParameter(String name, String index) {
		return hmParameters.get(name + "." + index);
	}
	
	protected String[] getParamIndexes(String name) {
		TreeMap<Integer, String> tm = new TreeMap<Integer, String>();
		for (Parameter param : hmParameters.values()) {
			// name.equals is used here, so a parameter with a null name is skipped, whereas
			// getMibParamIndexes would throw on it.
			if (name.equals(param.name)) {
				tm.put(param.seqence, param.index);
			}
		}

		return tm.values().toArray(new String[0]);
	}
	
	public boolean getParamBoolean(String name, String index, String trueValue) {
		Parameter param = getParameter(name, index);
		if (param == null) {
			return false;
		}
		
		return param.value.equals(trueValue);
	}
	
	/**
	 * Must run before a page is rebuilt, or stale widgets would still add their values to
	 * getInput.
	 */
	protected void removeParameters() {
		hmParameters.clear();
	}
	
	/**
	 * Checks whether the input values are valid.
	 * @return	<code>true</code> if the input values are valid, <code>false</code> otherwise.
	 */
	protected boolean checkInput() {
		// Only direct children that are TablePanel are checked; nested table panels are not
		// reached.
		for (Component comp : getComponents()) {
			if (comp instanceof TablePanel) {
				if (!((TablePanel) comp).checkInput()) {
					return false;
				}
			}
		}

		return true;
	}
	
	/**
	 * Returns the input values.
	 * @return	the input values.
	 */
	protected NMSMibParameter[] getInput() {
		// Sorting by seqence keeps the values in the order the widgets were created, because
		// HashMap iteration order is unspecified.
		ArrayList<Parameter> lsParameters = new ArrayList<Parameter>(hmParameters.values());
		Collections.sort(lsParameters, new Comparator<Parameter>() {
		    @Override
    	    public int compare(Parameter o1, Parameter o2) {
    	        return Integer.compare(o1.seqence, o2.seqence);
    	    }
		});
		
		// Table rows are appended after the panel parameters in component order and are not
		// re-sorted.
		for (Component comp : getComponents()) {
			if (comp instanceof TablePanel) {
				lsParameters.addAll(Arrays.asList(((TablePanel) comp).getInput()));
			}
		}
		
		ArrayList<NMSMibParameter> lsMibParameters = new ArrayList<NMSMibParameter>();
		for (Parameter param : lsParameters) {
			// Non-configurable parameters hold local view state and are never sent.
			if (param.configurable) {
				String name = param.name;
				// An empty text falls back to emptyValue when one is set. Example: with emptyValue
				// "0" an emptied field sends "0". A null value throws NullPointerException here.
				String value = param.value.length() == 0 && param.emptyValue != null ? param.emptyValue : param.value;
				lsMibParameters.add(new NMSMibParameterImpl(name, param.index, value, param.bytes));
			}
		}

		return lsMibParameters.toArray(new NMSMibParameter[0]);
	}
	
	/**
	 * Only grows the preferred width; a smaller request leaves the size unchanged.
	 */
	protected void setPrefferedWidth(Component component, int width) {
		Dimension size = component.getPreferredSize();
		if (size.width < width) {
			size.width = width;
			component.setPreferredSize(size);
		}
	}
	
	/**
	 * Only grows the preferred height; a smaller request leaves the size unchanged.
	 */
	protected void setPrefferedHeigh(Component component, int height) {
		Dimension size = component.getPreferredSize();
		if (size.height < height) {
			size.height = height;
			component.setPreferredSize(size);
		}
	}
	
	/**
	 * Leaves the selection unchanged when no item has the id; the first matching item wins.
	 */
	protected void setComboBoxSelection(JComboBox<OptionItem> comboBox, String itemId) {
		for (int i = 0; i < comboBox.getItemCount(); i++) {
			OptionItem item = comboBox.getItemAt(i);
			if (item.id.equals(itemId)) {
				comboBox.setSelectedIndex(i);
				break;
			}
		}
	}
	
	/**
	 * The panel for a table.
	 *
	 */
	public class TablePanel extends JPanel {
		/**
		 * Subclasses override checkInput, getInput and getRowEditor; the defaults accept
		 * everything and contribute no parameters.
		 */
		public TablePanel() {
			setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1));
			setBackground(Color.WHITE);
		}
		
		/**
		 * Checks whether the input is valid.
		 * @return	<code>true</code> if the input values are valid, <code>false</code> otherwise.
		 */
		protected boolean checkInput() {
			return true;
		}
		
		/**
		 * Returns the input of the table.
		 * @return	the input of the table.
		 */
		protected Parameter[] getInput() {
			return new Parameter[0];
		}
		
		/**
		 * Returns the values from the row editor.
		 * @return	the values from the editor.
		 */
		protected Parameter[] getRowEditor() {
			return new Parameter[0];
		}
	}
	
	/**
	 * The base class with a label.
	 *
	 */
	public class TableLabel extends JLabel {
		public TableLabel(String text) {
			super(text);
			setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createLineBorder(Color.LIGHT_GRAY),
					BorderFactory.createEmptyBorder(0, 10, 0, 10)
			));
			setHorizontalAlignment(JLabel.CENTER);
			Dimension size = getPreferredSize();
			size.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(size);
		}
	}
	
	/**
	 * The base class with a leading label.
	 *
	 */
	public class TableLabelLeading extends TableLabel {
		public TableLabelLeading(String text) {
			super(text);
			setHorizontalAlignment(JLabel.LEADING);
		}
	}
	
	/**
	 * The title label.
	 *
	 */
	public class TableTitleLabel extends JLabel {
		public TableTitleLabel(String text) {
			super(text);

			setOpaque(true);
			setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
			setBackground(UserColor.LightBlue1);
			setHorizontalAlignment(JLabel.CENTER);
			Dimension size = getPreferredSize();
			size.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(size);
		}
	}
	
	/**
	 * The header label.
	 *
	 */
	public class TableHeaderLabel extends JLabel {
		public TableHeaderLabel(String text) {
			super(text);

			setOpaque(true);
			setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
			setBackground(UserColor.LightBlue2);
			setHorizontalAlignment(JLabel.CENTER);
			Dimension size = getPreferredSize();
			size.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(size);
		}
	}
	
	/**
	 * The leading header label.
	 *
	 */
	public class TableHeaderLabelLeading extends TableHeaderLabel {
		public TableHeaderLabelLeading(String text) {
			super(text);
			setHorizontalAlignment(JLabel.LEADING);
		}
	}
	
	/**
	 * The class represents a label with one pixel border.
	 *
	 */
	public class TableImageLabel extends JLabel {
		public TableImageLabel() {
			setBorder(BorderFactory.createCompoundBorder(
						BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1), BorderFactory.createEmptyBorder(0, 5, 0, 5)));
			setHorizontalAlignment(JLabel.CENTER);
			Dimension size = getPreferredSize();
			size.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(size);
		}
	}
	
	public class TableTextField extends JTextField {
		public TableTextField() {
			super();
			setHorizontalAlignment(JTextField.CENTER);
			Dimension size = getPreferredSize();
			size.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(size);
		}
	}
	
	public class TableLabelTextField extends TableTextField {
		public TableLabelTextField(String text) {
			super();
			setText(text);
			setEditable(false);
		}
		
		@Override
		public void setText(String text) {
			// The width is measured from a plain JLabel plus 10 pixels, so the field fits its text
			// instead of a column count. Example: a 40-pixel label gives a preferred width of 50.
			Dimension size = new JLabel(text).getPreferredSize();
			size.width += 10;
			size.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(size);
			super.setText(text);
		}
	}
	
	public class TableLabelTextFieldLeading extends TableLabelTextField {
		public TableLabelTextFieldLeading(String text) {
			super(text);
			setHorizontalAlignment(JTextField.LEADING);
		}
	}
	
	public class TableLabelTextFieldTrailing extends TableLabelTextField {
		public TableLabelTextFieldTrailing(String text) {
			super(text);
			setHorizontalAlignment(JTextField.TRAILING);
		}
	}
	
	/**
	 * The base class of a password field.
	 *
	 */
	public class TablePasswordField extends JPasswordField {
		public TablePasswordField() {
			super();
			setHorizontalAlignment(JPasswordField.CENTER);
			Dimension size = getPreferredSize();
			size.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(size);
		}
	}
	
	/**
	 * The ComboBox without border.
	 *
	 */
	public class TableComboBox<E> extends JComboBox<E> {
		public TableComboBox(E[] items) {
			super(items);
			setBorder(null);
			// The renderer remembers the last index it was given. Index -1 means it is drawing the
			// closed combo box, which gets an almost-white background distinct from the list
			// cells.
			setRenderer(new DefaultListCellRenderer() {
				private int index;

				@Override
				public void paint(Graphics g) {
					setBorder(null);
					if (index == -1) {
						setBackground(new Color(0xff, 0xff, 0xfe));
					}
					super.paint(g);
				}
				
				public Component getListCellRendererComponent(JList<?> list, Object value, int index,
	            		boolean isSelected, boolean cellHasFocus) {
					this.index = index;
					return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				}
			});
			
			Dimension size = getPreferredSize();
			size.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(size);
		}
	}
	
	/**
	 * The class for a checkbox with one pixel line border.
	 *
	 */
	public class TableCheckBox extends JCheckBox {
		public TableCheckBox(String text) {
			super(text);
			setBorder(BorderFactory.createCompoundBorder(
						BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1), BorderFactory.createEmptyBorder(0, 5, 0, 5)));
			setBorderPainted(true);
			setBackground(UserColor.WHITE);
			setHorizontalAlignment(JLabel.CENTER);
			Dimension size = getPreferredSize();
			size.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(size);
		}
	}
	
	/**
	 * The class for a radio button with one pixel line border.
	 *
	 */
	public class TableRadioButton extends JRadioButton {
		public TableRadioButton() {
			super();
			setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1), BorderFactory.createEmptyBorder(0, 5, 0, 5)));
			setBorderPainted(true);
			setBackground(UserColor.WHITE);
			setHorizontalAlignment(JButton.CENTER);
			Dimension size = getPreferredSize();
			size.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(size);
		}
	}
	
	/**
	 * The button for the tables.
	 *
	 */
	public class TableButton extends JButton {
		public TableButton(String text) {
			super(text);
			
			Dimension size = getPreferredSize();
			size.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(size);
		}
	}
	
	/**
	 * The item for the MIB parameter with several values. 
	 *
	 */
	public class ImageItem {
		public String id;
		public ImageIcon icon;

		public ImageItem(String id, ImageIcon icon) {
			this.id = id;
			this.icon = icon;
		}
		
		public ImageItem(String id, URL iconUrl) {
			this.id = id;
			this.icon = new ImageIcon(iconUrl);
		}
	}
	
	/**
	 * The item for the configurable parameter with several options.
	 *
	 */
	public class OptionItem {
		public String id;
		public String name;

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
	 * The button that sets MIB parameters on the device.
	 *
	 */
	public class MibButton extends TableButton implements ActionListener {
		private Parameter[] parameters;
		private boolean simultaneous;
		private boolean refresh;
		
		/**
		 * The button for the action.
		 * @param parameters	the parameters for the action.
		 * @param label	the label of the button.
		 * @param simultaneous	the flag passed to the worker when the parameters are set.
		 * @param refresh	a flag indicating whether the view should be refreshed
		 * after the action.
		 */
		public MibButton(Parameter[] parameters, String label, boolean simultaneous, boolean refresh) {
			super(label);
			this.parameters = parameters;
			this.simultaneous = simultaneous;
			this.refresh = refresh;
			
			// Without device privilege the button is created disabled, so actionPerformed cannot
			// be triggered by a click.
			if (!ClientFrame.getWorker().isPrivilegeDevice()) {
				setEnabled(false);
			}

			addActionListener(this);
		}
		
		public MibButton(String label, boolean simultaneous) {
			this(null, label, simultaneous, true);
		}

		/**
		 * The button for the single parameter that refreshes the view.
		 * @param name	the name of the parameter.
		 * @param index	the index of the parameter.
		 * @param value	the value of the parameter.
		 * @param label	the label of the button.
		 */
		public MibButton(String name, String index, String value, String label) {
			this(new Parameter[] {new Parameter(name, index, value)}, label, true, true);
		}
		
		/**
		 * The button for the single parameter.
		 * @param name	the name of the parameter.
		 * @param index	the index of the parameter.
		 * @param value	the value of the parameter.
		 * @param label	the label of the button.
		 * @param refresh	a flag indicating whether the view should be refreshed
		 * after application of parameters.
		 */
		public MibButton(String name, String index, String value, String label, boolean refresh) {
			this(new Parameter[] {new Parameter(name, index, value)}, label, true, refresh);
		}
		
		public MibButton(Parameter[] parameters, String label) {
			this(parameters, label, true, true);
		}
		
		public Parameter[] getActions() {
			return new Parameter[0];
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			// A null parameter array defers to getActions at click time, so subclasses can build
			// the values from the current input.
			Parameter[] params = parameters == null ? getActions() : parameters;
			if (params.length == 0) {
				return;
			}
			
			ArrayList<NMSMibParameterImpl> ls = new ArrayList<NMSMibParameterImpl>();
			for (Parameter param : params) {
				ls.add(new NMSMibParameterImpl(param.name, param.index, param.value, param.bytes));
			}
			
			// The panel name is passed along with the values.
			ClientFrame.getWorker().setMibParameters(device, MibConfigPagePanel2.this.getName(),
					ls.toArray(new NMSMibParameter[0]), simultaneous);
			
			if (refresh) {
				ClientFrame.getNetworkPanel().showToolView();
			}
		}
	}
	
	/**
	 * The button for the configuration panel with column(s).
	 *
	 */
	public class MibRowEditorButton extends TableButton implements ActionListener {
		/**
		 * Unlike MibButton, this always sends with simultaneous false and always refreshes the
		 * view.
		 */
		public MibRowEditorButton(String label) {
			super(label);
			
			if (!ClientFrame.getWorker().isPrivilegeDevice()) {
				setEnabled(false);
			}

			addActionListener(this);
		}

		public Parameter[] getActions() {
			return new Parameter[0];
		}
		
		public void actionPerformed(ActionEvent e) {
			Parameter[] params = getActions();
			if (params.length == 0) {
				return;
			}
			
			ArrayList<NMSMibParameter> lsMibParameters = new ArrayList<NMSMibParameter>();
			for (Parameter param : params) {
				lsMibParameters.add(new NMSMibParameterImpl(param.name, param.index, param.value, param.bytes));
			}
			
			ClientFrame.getWorker().setMibParameters(device, MibConfigPagePanel2.this.getName(),
					lsMibParameters.toArray(new NMSMibParameter[0]), false);
			ClientFrame.getNetworkPanel().showToolView();
		}
	}
	
	/**
	 * This is a text field that displays the parameter from the subtree.
	 *
	 */
	public class MibTextField extends TableTextField implements DocumentListener {
		private Parameter parameter;
		
		public MibTextField(String name, String index, String label, String emptyValue) {
			super();
			
			MibParameter param = getMibParameter(name, index);
			if (param != null) {
				// A device value equal to emptyValue is shown as an empty field, and getInput
				// converts an empty field back to emptyValue, so the round trip is unchanged.
				String value = emptyValue != null && param.value.equals(emptyValue) ? "" : param.value;
				parameter = addParameter(name, index, value, label, true);
				parameter.emptyValue = emptyValue;
				setText(value);
			}
			
			// When the object is absent no parameter is registered and the field is disabled; the
			// listener is still added, and an edit made through setText would then throw
			// NullPointerException.
			if (parameter == null) {
				setEnabled(false);
			}
			
		    getDocument().addDocumentListener(this);
		}
		
		public MibTextField(String name, String index, String label) {
			this(name, index, label, null);
		}
		
		/**
		 * Instantiates a field with a preset value.
		 * @param name		the name of the parameter.
		 * @param index		the index of the parameter.
		 * @param label		the label of the parameter.
		 * @param emptyValue	the value to be returned instead of the empty string.
		 * @param text		the default text.
		 */
		public MibTextField(String name, String index, String label, String emptyValue, String text) {
			this(name, index, label, emptyValue);
			// Runs after registration, so the document listener copies the preset text into the
			// parameter.
			if (parameter != null) {
				setText(text);
			}
		}
		
		/**
		 * Updates the parameter's value.
		 */
		@Override
		public void insertUpdate(DocumentEvent e) {
			// The parameter tracks every keystroke, so getInput always sees the current text.
			parameter.value = getText();
		}
		
		/**
		 * Updates the parameter's value.
		 */
		@Override
		public void removeUpdate(DocumentEvent e) {
			parameter.value = getText();
		}
		
		@Override
		public void changedUpdate(DocumentEvent e) {
		}
	}
	
	/**
	 * The MibTextField with leading alignment.
	 *
	 */
	public class MibTextFieldLeading extends MibTextField {
		public MibTextFieldLeading(String name, String index, String label, String emptyValue) {
			super(name, index, label, emptyValue);

			setHorizontalAlignment(JTextField.LEADING);
		}
		
		/**
		 * Instantiates a field with a preset value.
		 * @param name		the name of the parameter.
		 * @param index		the index of the parameter.
		 * @param label		the label of the parameter.
		 * @param emptyValue	the value to be returned instead of the empty string.
		 * @param text		the default text.
		 */
		public MibTextFieldLeading(String name, String index, String label, String emptyValue, String text) {
			super(name, index, label, emptyValue, text);

			setHorizontalAlignment(JTextField.LEADING);
		}
		
		public MibTextFieldLeading(String name, String index, String label) {
			this(name, index, label, null);
		}
	}
	
	/**
	 * The MibTextField with trailing alignment.
	 *
	 */
	public class MibTextFieldTrailing extends MibTextField {
		public MibTextFieldTrailing(String name, String index, String label, String emptyValue) {
			super(name, index, label, emptyValue);
			
			setHorizontalAlignment(JTextField.TRAILING);
		}
		
		/**
		 * Instantiates a field with a preset value.
		 * @param name		the name of the parameter.
		 * @param index		the index of the parameter.
		 * @param label		the label of the parameter.
		 * @param emptyValue	the value to be returned instead of the empty string.
		 * @param text		the default text.
		 */
		public MibTextFieldTrailing(String name, String index, String label, String emptyValue, String text) {
			super(name, index, label, emptyValue, text);

			setHorizontalAlignment(JTextField.TRAILING);
		}
		
		public MibTextFieldTrailing(String name, String index, String label) {
			this(name, index, label, null);
		}
	}
	
	/**
	 * The text field for a local parameter that is synchronized with the model.
	 *
	 */
	public class ParamTextField extends TableTextField implements DocumentListener {
		private Parameter parameter;
		
		public ParamTextField(String name, String index, String label, String text) {
			super();
			setText(text);
			// getText is read back after setText so the stored value matches the document even
			// when text is null. The parameter is not configurable and is never sent by getInput.
			parameter = addParameter(name, index, getText(), label, false);
			
		    getDocument().addDocumentListener(this);
		}
		
		/**
		 * Updates the parameter's value.
		 */
		@Override
		public void insertUpdate(DocumentEvent e) {
			parameter.value = getText();
		}
		
		/**
		 * Updates the parameter's value.
		 */
		@Override
		public void removeUpdate(DocumentEvent e) {
			parameter.value = getText();
		}
		
		@Override
		public void changedUpdate(DocumentEvent e) {
		}
	}
	
	/**
	 * The class for the leading ParamTextField.
	 *
	 */
	public class ParamTextFieldLeading extends ParamTextField {
		public ParamTextFieldLeading(String name, String index, String label, String text) {
			super(name, index, label, text);
			
			setHorizontalAlignment(JTextField.LEADING);
		}
	}
	
	/**
	 * The class for the trailing ParamTextField.
	 *
	 */
	public class ParamTextFieldTrailing extends ParamTextField {
		public ParamTextFieldTrailing(String name, String index, String label, String text) {
			super(name, index, label, text);

			setHorizontalAlignment(JTextField.TRAILING);
		}
	}
	
	/**
	 * The password field that displays the parameter from the MIB tree.
	 *
	 */
	public class MibPasswordField extends TablePasswordField implements DocumentListener {
		private Parameter parameter;
		
		public MibPasswordField(String name, String index, String label, String emptyValue) {
			super();
			
			MibParameter param = getMibParameter(name, index);
			if (param != null) {
				String value = emptyValue != null && param.value.equals(emptyValue) ? "" : param.value;
				parameter = addParameter(name, index, value, label, true);
				parameter.emptyValue = emptyValue;
				setText(value);
			}
			
			if (parameter == null) {
				setEnabled(false);
			}
			
		    getDocument().addDocumentListener(this);
		}

		public MibPasswordField(String name, String index, String label) {
			this(name, index, label, null);
		}
		
		/**
		 * Updates the parameter's value.
		 */
		@Override
		public void insertUpdate(DocumentEvent e) {
			// The password is copied into a String so it can be sent.
			parameter.value = new String(getPassword());
		}
		
		/**
		 * Updates the parameter's value.
		 */
		@Override
		public void removeUpdate(DocumentEvent e) {
			parameter.value = new String(getPassword());
		}
		
		@Override
		public void changedUpdate(DocumentEvent e) {
		}
	}
	
	/**
	 * The class for the leading MibPasswordField.
	 *
	 */
	public class MibPasswordFieldLeading extends MibPasswordField {
		public MibPasswordFieldLeading(String name, String index, String label, String emptyValue) {
			super(name, index, label, emptyValue);
			
			setHorizontalAlignment(JTextField.LEADING);
		}
		
		public MibPasswordFieldLeading(String name, String index, String label) {
			this(name, index, label, null);
		}
	}
	
	/**
	 * The label that displays the parameter from the subtree. 
	 *
	 */
	public class MibLabelTextField extends TableLabelTextField {
		public MibLabelTextField(String name, String index, OptionItem[] items, String unit) {
			// Starts with null text; the width is recomputed by setText once the value is known.
			super(null);
			
			MibParameter param = getMibParameter(name, index);
			String value = null;
			if (param != null) {
				// With items, a value without a matching option leaves the field disabled and
				// empty. Without items, the raw value is shown.
				if (items != null) {
					for (OptionItem item : items) {
						if (item.id.equals(param.value)) {
							value = item.name;
							break;
						}
					}
				} else {
					value = param.value;
				}
			}
			
			if (value == null) {
				setEnabled(false);
			} else {
				// Example: value "25" with unit "C" displays "25 C".
				setText(value + (unit == null ? "" : " " + unit));
			}
		}

		public MibLabelTextField(String name, String index) {
			this(name, index, null, null);
		}

		public MibLabelTextField(String name, String index, OptionItem[] items) {
			this(name, index, items, null);
		}

		public MibLabelTextField(String name, String index, String unit) {
			this(name, index, null, unit);
		}
	}
	
	/**
	 * The class for the leading MibLabelTextField.
	 *
	 */
	public class MibLabelTextFieldLeading extends MibLabelTextField {
		public MibLabelTextFieldLeading(String name, String index, OptionItem[] items, String unit) {
			super(name, index, items, unit);
			
			setHorizontalAlignment(JTextField.LEADING);
		}

		public MibLabelTextFieldLeading(String name, String index) {
			this(name, index, null, null);
		}

		public MibLabelTextFieldLeading(String name, String index, OptionItem[] items) {
			this(name, index, items, null);
		}

		public MibLabelTextFieldLeading(String name, String index, String unit) {
			this(name, index, null, unit);
		}
	}
	
	/**
	 * The class for the trailing MibLabelTextField.
	 *
	 */
	public class MibLabelTextFieldTrailing extends MibLabelTextField {
		public MibLabelTextFieldTrailing(String name, String index, OptionItem[] items, String unit) {
			super(name, index, items, unit);

			setHorizontalAlignment(JTextField.TRAILING);
		}

		public MibLabelTextFieldTrailing(String name, String index) {
			this(name, index, null, null);
		}

		public MibLabelTextFieldTrailing(String name, String index, OptionItem[] items) {
			this(name, index, items, null);
		}

		public MibLabelTextFieldTrailing(String name, String index, String unit) {
			this(name, index, null, unit);
		}
	}
	
	/**
	 * The label that shows the image matching the value of a MIB node.
	 *
	 */
	public class MibImageLabel extends TableImageLabel {
		public MibImageLabel(String name, String index, ImageItem[] items) {
			super();
			
			MibParameter param = getMibParameter(name, index);
			ImageIcon icon = null;
			if (param != null) {
				// items must not be null when the parameter exists.
				for (ImageItem item : items) {
					if (item.id.equals(param.value)) {
						icon = item.icon;
						break;
					}
				}
			}
			
			setIcon(icon);
			
			if (icon == null) {
				setEnabled(false);
			}

			// Registered as non-configurable, so it is never sent; the value is null when the
			// object is absent.
			addParameter(name, index, param == null ? null : param.value, null, false);
		}
	}
	
	/**
	 * The check box used to show a boolean MIB node and to save the user input.
	 *
	 */
	public class MibCheckBox extends TableCheckBox implements ItemListener {
		private Parameter parameter;
		private BooleanItem item;
		
		public MibCheckBox(String name, String index, String label, BooleanItem item, String text) {
			super(text);
			
			String value = null;
			MibParameter param = getMibParameter(name, index);
			if (param != null) {
				// The parameter is registered with the raw device value, even when it is neither
				// the true nor the false value of item.
				parameter = addParameter(name, index, param.value, label, true);
				
				this.item = item;
				// Only a value equal to item's true or false value enables the box; any other
				// value leaves it disabled and unchecked.
				for (String v : new String[] {item.trueName, item.falseName}) {
					if (param.value.equals(v)) {
						value = param.value;
						break;
					}
				}
			}

			// item must not be null even when the object is absent, because trueName is read here.
			setSelected(item.trueName.equals(value));
			
			if (value == null) {
				setEnabled(false);
			}
			
			addItemListener(this);
		}
		
		public MibCheckBox(String name, String index, String label, BooleanItem item) {
			this(name, index, label, item, null);
		}
		
		public MibCheckBox(String name, String index, String label, BooleanItem item, boolean checked) {
			this(name, index, label, item, null);
			
			// Runs after the listener is added, so a change of state overwrites the parameter
			// value. Without a parameter the box keeps its disabled, unchecked state.
			if (parameter != null) {
				setSelected(checked);
			}
		}
		
		@Override
		public void itemStateChanged(ItemEvent e) {
			parameter.value = isSelected() ? item.trueName : item.falseName;
		}
	}
	
	public class MibCheckBoxLeading extends MibCheckBox {
		public MibCheckBoxLeading(String name, String index, String label, BooleanItem item, String text) {
			super(name, index, label, item, text);
			setHorizontalAlignment(JCheckBox.LEADING);
		}
		
		public MibCheckBoxLeading(String name, String index, String label, BooleanItem item) {
			this(name, index, label, item, null);
		}
	}
	
	/**
	 * The read-only check box that shows a boolean MIB node.
	 *
	 */
	public class MibLabelCheckBox extends TableCheckBox implements ActionListener {
		public MibLabelCheckBox(String name, String index, BooleanItem item, String text) {
			super(text);

			String value = null;
			MibParameter param = getMibParameter(name, index);
			if (param != null) {
				for (String v : new String[] {item.trueName, item.falseName}) {
					if (param.value.equals(v)) {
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
		
		public MibLabelCheckBox(String name, String index, BooleanItem item, boolean checked) {
			this(name, index, item, null);
			
			setSelected(checked);
		}

		/**
		 * Reverts the user's click so the state stays unchanged.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			// Undoes the toggle the click just made, so the box behaves as read-only.
			setSelected(!isSelected());
		}
	}
	
	public class ParamCheckBox extends TableCheckBox implements ItemListener {
		private Parameter parameter;
		private final BooleanItem item = BooleanItem.TRUE_FALSE;
		
		public ParamCheckBox(String name, String index, String label, String text) {
			super(text);
			
			// Starts as "false" and unchecked, so the value matches the box before the listener is
			// attached.
			parameter = addParameter(name, index, item.falseName, label, false);
			
			addItemListener(this);
		}
		
		public ParamCheckBox(String name, String index, String label) {
			this(name, index, label, null);
		}
		
		public ParamCheckBox(String name, String index, String label, boolean checked) {
			this(name, index, label, null);
			
			// Runs after the listener is added, so a checked box changes the stored value to
			// "true".
			setSelected(checked);
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			parameter.value = isSelected() ? item.trueName : item.falseName;
		}
	}
	
	public class ParamCheckBoxLeading extends ParamCheckBox {
		public ParamCheckBoxLeading(String name, String index, String label, boolean checked) {
			super(name, index, label, checked);

			setHorizontalAlignment(JCheckBox.LEADING);
		}
	}
	
	/**
	 * The ComboBox used to show the options from MIB nodes and to save the user input.
	 *
	 */
	public class MibComboBox extends TableComboBox<OptionItem> implements ItemListener {
		private Parameter parameter;
		
		/**
		 * Instantiates the combo box for the label and the MIB parameters.
		 * @param name		the parameter name.
		 * @param index		the parameter's index.
		 * @param label		the label.
		 * @param items		the values of the parameter.
		 */
		public MibComboBox(String name, String index, String label, OptionItem[] items) {
			// A null items array gives an empty box, but the loop below would then throw if the
			// object exists.
			super(items == null ? new OptionItem[0] : items);

			boolean enabled = false;
			MibParameter param = getMibParameter(name, index);
			if (param != null) {
				parameter = addParameter(name, index, param.value, label, true);
				for (OptionItem item : items) {
					if (param.value.equals(item.id)) {
						// Runs before the listener is added, so the parameter keeps the device
						// value.
						setSelectedItem(item);
						enabled = true;
						break;
					}
				}
			}
			
			// Enabled only when the device value matches one of the options.
			setEnabled(enabled);

			addItemListener(this);
		}
		
		public void updateParameter() {
			// Copies the current selection explicitly; it throws when no parameter was registered
			// or nothing is selected.
			parameter.value = ((OptionItem)getSelectedItem()).id;
		}
		
		@Override
		public void itemStateChanged(ItemEvent e) {
			// Only SELECTED events update the value, since a change of selection also fires
			// DESELECTED for the old item.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				parameter.value = ((OptionItem)e.getItem()).id;
			}
		}
	}
	
	/**
	 * The Combo box.
	 *
	 */
	public class ParamComboBox extends TableComboBox<String> implements ItemListener {
		private Parameter parameter;
		
		public ParamComboBox(String name, String index, String label, String[] items) {
			super(items == null ? new String[0] : items);
			
			// The initial value is the first item, or null when the list is empty.
			parameter = addParameter(name, index, (String) getSelectedItem(), label, false);
			
			addItemListener(this);
		}
		
		public ParamComboBox(String name, String index, String label, String[] items, String item) {
			this(name, index, label, items);
			boolean changed = false;
			for (int i = 0; i < getItemCount(); i++) {
				if (((String) getItemAt(i)).equals(item)) {
					// The listener is already attached, so this selection also updates the
					// parameter.
					setSelectedItem(item);
					changed = true;
					break;
				}
			}
			
			// The box is disabled when the requested item is not in the list.
			setEnabled(changed);
		}
		
		@Override
		public String getSelectedItem() {
			return (String) super.getSelectedItem();
		}
		
		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				parameter.value = (String) e.getItem();
			}
		}
	}

	public class ParamRadioButton extends TableRadioButton implements ItemListener {
		private Parameter parameter;
		private BooleanItem check = BooleanItem.TRUE_FALSE;
		
		public ParamRadioButton(String name, String index, String label, boolean checked) {
			super();
			
			// The stored value is set before setSelected so it matches the initial state, and it
			// is registered as non-configurable.
			parameter = addParameter(name, index, checked ? check.trueName : check.falseName, label, false);
			
			setSelected(checked);
			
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
		
		public ParamTextRadioButton(String name, String index, String label, boolean checked) {
			super();
			
			// The stored value is set before setSelected so it matches the initial state; the
			// label is also shown as the button text.
			parameter = addParameter(name, index, checked ? check.trueName : check.falseName, label, false);
			
			setText(label);
			setSelected(checked);
			
			addItemListener(this);
		}
		
		public ParamTextRadioButton(String name, String index, String label) {
			this(name, index, label, false);
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			parameter.value = isSelected() ? check.trueName : check.falseName;
		}
	}
	
	public class ParamLabelTextField extends TableLabelTextField {
		public ParamLabelTextField(String name, String index, String text) {
			super(null);
			
			setText(text);
			// getText is read back after setText so the stored value matches what the field shows;
			// it is never sent.
			addParameter(name, index, getText(), null, false);
		}
	}
	
	public class ParamTextRadioButtonLeading extends ParamTextRadioButton implements ItemListener {
		public ParamTextRadioButtonLeading(String name, String index, String label, boolean checked) {
			super(name, index, label, checked);
			
			setHorizontalAlignment(JRadioButton.LEADING);
		}
		
		public ParamTextRadioButtonLeading(String name, String index, String label) {
			this(name, index, label, false);
		}
	}
	
	public class ParamLabelTextFieldLeading extends ParamLabelTextField {
		public ParamLabelTextFieldLeading(String name, String index, String text) {
			super(name, index, text);
			
			setHorizontalAlignment(JTextField.LEADING);
		}
	}
	
	public class ParamLabelTextFieldTrailing extends ParamLabelTextField {
		public ParamLabelTextFieldTrailing(String name, String index, String text) {
			super(name, index, text);
			
			setHorizontalAlignment(JTextField.TRAILING);
		}
	}
}
