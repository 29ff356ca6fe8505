/*
 * Base Swing panel for one page of a device's MIB settings, on which subclasses place table
 * widgets that each read their start value from the agent's MibProperty and register a Parameter
 * under their name. Listeners on those widgets write each user edit back into that Parameter, so
 * hmParameters always holds the page's current values. getInput turns the registered parameters,
 * plus those of any direct TablePanel children, into MibProperty objects in registration order.
 * MibButton and MibActionButton skip that path and send their values to the worker as soon as they
 * are clicked. Each MibProperty found while registering, and each OID from addViewOids, is
 * announced to the root panel through addViewOid.
 */
package com.zaldatro.nms.tree.device;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.UIFormatter;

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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class MibConfigPagePanel extends JPanel {
	/**
	 * Preferred height in pixels forced onto every table cell widget, so cells in one row line up.
	 */
	private final int TABLE_COLUMN_HEIGHT = 25;
	private final MibConfigPanel root;
	protected final AgentNode agent;
	protected final String prefix;

	/**
	 * Keyed by parameter name; a second widget registered under the same name replaces the first
	 * one's entry.
	 */
	private final HashMap<String, Parameter> hmParameters = new HashMap<String, Parameter>();

	/**
	 * Pairs of MIB strings that a check box maps to its selected and unselected states.
	 */
	public enum CheckItem {
		TRUE_FALSE("true", "false"),
		ON_OFF("on", "off");

		public String trueId;
		public String falseId;

		CheckItem(String trueId, String falseId) {
			this.trueId = trueId;
			this.falseId = falseId;
		}
	}

	/**
	 * addViewOids is called from this super constructor, so a subclass override runs before that
	 * subclass's own field initializers.
	 */
	public MibConfigPagePanel(MibConfigPanel root, AgentNode agent) {
		this.root = root;
		this.agent = agent;
		prefix = agent.getMibOidPrefix();
		addViewOids();
	}

	/**
	 * Hook that does nothing by default; subclasses call addViewOid from it for each template they
	 * display.
	 */
	protected void addViewOids() {
	}

	protected void addViewOid(String name) {
		root.addViewOid(agent.getMibTemplate(name).oid);
	}

	/**
	 * The id is the map size plus one, so widgets get 1, 2, 3 in creation order; getInput and
	 * getParameterIndexes sort by it because HashMap iteration order is unspecified.
	 */
	private void addParameter(Parameter parameter) {
		parameter.id = hmParameters.size() + 1;
		hmParameters.put(parameter.name, parameter);
		MibProperty property = agent.getMibProperty(parameter.name);
		if (property != null) {
			root.addViewOid(property.oid);
		}
	}

	protected Parameter getParameter(String name) {
		return hmParameters.get(name);
	}

	/**
	 * Matches parameters whose name before the first dot equals name; with "port.1" and "port.2"
	 * registered in that order, "port" gives {"1", "2"}, and a parameter named plain "port"
	 * contributes "port" itself.
	 */
	protected String[] getParameterIndexes(String name) {
		ArrayList<Parameter> lsParameters = new ArrayList<Parameter>();
		for (Parameter param: hmParameters.values()) {
			int index = param.name.indexOf(".");
			String baseName = (index == -1) ? param.name : param.name.substring(0, index);
			if (name.equals(baseName)) {
				lsParameters.add(param);
			}
		}
		Collections.sort(lsParameters, new Comparator<Parameter>() {
			public int compare(Parameter o1, Parameter o2) {
				return Integer.compare(o1.id, o2.id);
			}
		});
		ArrayList<String> lsIndexes = new ArrayList<String>();
		for (Parameter param: lsParameters) {
			lsIndexes.add(param.getIndex());
		}
		return lsIndexes.toArray(new String[0]);
	}

	/**
	 * Throws NullPointerException when no widget registered this name, because the map lookup
	 * returns null.
	 */
	protected String getParameterValue(String name) {
		return hmParameters.get(name).getValue();
	}

	/**
	 * True only when the value equals the parameter's trueValue, so text and combo parameters,
	 * which never set trueValue, always give false.
	 */
	protected boolean getParameterBoolean(String name) {
		return hmParameters.get(name).getBoolean();
	}

	/**
	 * Only direct children are inspected, and the first TablePanel that rejects its input stops
	 * the check with false.
	 */
	protected boolean checkInput() {
		for (Component comp : getComponents()) {
			if (comp instanceof TablePanel) {
				if (!((TablePanel)comp).checkInput()) { return false; }
			}
		}
		return true;
	}

	protected MibProperty[] getInput() {
		ArrayList<Parameter> lsParameters = new ArrayList<Parameter>();
		// The values view is copied into a list because a map view cannot be sorted.
		lsParameters.addAll(Arrays.asList(hmParameters.values().toArray(new Parameter[0])));
		
		Collections.sort(lsParameters, new Comparator<Parameter>() {
			public int compare(Parameter o1, Parameter o2) {
				return Integer.compare(o1.id, o2.id);
			}
		});
		// Table rows are appended after the sort, so they follow the page's own parameters in
		// child order, not by id.
		for (Component comp : getComponents()) {
			if (comp instanceof TablePanel) {
				lsParameters.addAll(Arrays.asList(((TablePanel)comp).getInput()));
			}
		}

		ArrayList<MibProperty> lsProperties = new ArrayList<MibProperty>();
		for (Parameter param : lsParameters) {
			// Parameters with no matching agent property are dropped from the result.
			MibProperty property = agent.getMibProperty(param.name);
			if (property != null) {
				if (param.isTableAction()) {
					// snmpSetStatus is set to 3 on the result of clone rather than on the property
					// the agent returned.
					property = property.clone();
					property.snmpSetStatus = 3;
				}
				// Display-only parameters and empty fields with ignoreEmpty are still returned,
				// but with userConfigValue left as it was.
				if (param.valid) {
					property.userConfigValue = param.value;
				}
				// The label replaces displayedName even when it is null.
				property.displayedName = param.label;
				lsProperties.add(property);
			}
		}
		return lsProperties.toArray(new MibProperty[0]);
	}

	/**
	 * Fields are private, yet the outer class and the sibling widget classes read and write them
	 * directly, as Java allows inside one top-level class.
	 */
	public class Parameter {
		private String name;
		private String value;
		private String label;
		private String trueValue;
		private int id;
		/**
		 * Read-only widgets set this to false so that getInput keeps their value out of
		 * userConfigValue.
		 */
		private boolean valid = true;
		private boolean tableAction;

		public Parameter(String name, String value) {
			this.name = name;
			this.value = value;
		}

		public Parameter(String name, String value, String label) {
			this.name = name;
			this.value = value;
			this.label = label;
		}

		public Parameter(String name, String value, String label, boolean tableAction) {
			this.name = name;
			this.value = value;
			this.label = label;
			this.tableAction = tableAction;
		}

		/**
		 * Returns the text after the first dot, so "port.3" gives "3"; with no dot indexOf gives
		 * -1 and the whole name comes back; a null name ends in the catch and gives null.
		 */
		public String getIndex() {
			try {
				return name.substring(name.indexOf(".") + 1);
			} catch (Exception e) {
				return null;
			}
		}

		public String getValue() {
			return value;
		}

		public Boolean getBoolean() {
			return value != null && value.equals(trueValue);
		}

		public String getLabel() {
			return label;
		}

		public boolean isTableAction() {
			return tableAction;
		}

		public String toString() {
			return name + ":" + value + ", " + label + ", " + id + ", " + valid;
		}
	}

	/**
	 * id is the MIB value stored in the parameter; name is the text the combo box shows through
	 * toString.
	 */
	public class OptionItem {
		public String id;
		public String name;

		public OptionItem(String id, String name) {
			this.id = id;
			this.name = name;
		}

		public String toString() {
			return name;
		}
	}

	/**
	 * Maps a MIB value to the icon shown for it by MibImageLabel.
	 */
	public class ImageItem {
		public String id;
		public URL url;

		public ImageItem(String id, URL url) {
			this.id = id;
			this.url = url;
		}
	}

	/**
	 * Only ever widens: a preferred width of 80 with width 100 becomes 100, while 120 stays 120.
	 */
	public void setPrefferedWidth(Component component, int width) {
		Dimension dimension = component.getPreferredSize();
		if (dimension.width < width) {
			dimension.width = width;
			component.setPreferredSize(dimension);
		}
	}

	/**
	 * Only ever raises the preferred height, never lowers it.
	 */
	public void setPrefferedHeigh(Component component, int height) {
		Dimension dimension = component.getPreferredSize();
		if (dimension.height < height) {
			dimension.height = height;
			component.setPreferredSize(dimension);
		}
	}

	/**
	 * Subclasses override checkInput and getInput; the outer page calls them only for TablePanels
	 * added directly to it.
	 */
	public class TablePanel extends JPanel {
		public TablePanel() {
			super();
			javax.swing.border.LineBorder lineBorder = new javax.swing.border.LineBorder(Color.LIGHT_GRAY, 1);
			setBorder(lineBorder);
			setBackground(Color.WHITE);
		}

		protected boolean checkInput() {
			return true;
		}

		protected Parameter[] getInput() {
			return new Parameter[0];
		}
	}

	public class TableTitleLabel extends JLabel {
		public TableTitleLabel(String text) {
			super(text);
			setOpaque(true);
			setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
			setBackground(UserColor.LightBlue1);
			setHorizontalAlignment(SwingConstants.CENTER);
			Dimension d = getPreferredSize();
			d.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(d);
		}
	}

	public class TableHeaderLabel extends JLabel {
		public TableHeaderLabel(String text) {
			super(text);
			setOpaque(true);
			setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
			setBackground(UserColor.LightBlue2);
			setHorizontalAlignment(SwingConstants.CENTER);
			Dimension d = getPreferredSize();
			d.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(d);
		}
	}

	public class TableHeaderLabelLeading extends TableHeaderLabel {
		public TableHeaderLabelLeading(String text) {
			super(text);
			setHorizontalAlignment(SwingConstants.LEADING);
		}
	}

	public class TableTextField extends JTextField {
		public TableTextField() {
			super();
			setHorizontalAlignment(SwingConstants.CENTER);
			Dimension d = getPreferredSize();
			d.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(d);
		}
	}

	/**
	 * Sized from a JLabel holding the same text plus 10 pixels, so the read-only field fits its
	 * text instead of a column count.
	 */
	public class TableLabelTextField extends TableTextField {
		public TableLabelTextField(String text) {
			super();
			setText(text);
			Dimension d = new JLabel(text).getPreferredSize();
			d.width = d.width + 10;
			d.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(d);
			setEditable(false);
		}
	}

	public class TableLabelTextFieldLeading extends TableLabelTextField {
		public TableLabelTextFieldLeading(String text) {
			super(text);
			setHorizontalAlignment(SwingConstants.LEADING);
		}
	}

	public class TableLabelTextFieldTrailing extends TableLabelTextField {
		public TableLabelTextFieldTrailing(String text) {
			super(text);
			setHorizontalAlignment(SwingConstants.TRAILING);
		}
	}

	public class TableComboBox<E> extends JComboBox<E> {
		public TableComboBox(E[] objs) {
			super(objs);
			setBorder(null);
			setRenderer(new DefaultListCellRenderer() {
				// Row index of the last render call, read by paint to tell the combo's own display
				// area from list rows; it depends on getListCellRendererComponent running before
				// paint.
				private int index;

				public void paint(Graphics g) {
					setBorder(null);
					// index -1 is the combo box's own display area, not a list row
					if (index == -1) {
						setBackground(new Color(255, 255, 254));
					}
					super.paint(g);
				}

				public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
					this.index = index;
					return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				}
			});
			Dimension d = getPreferredSize();
			d.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(d);
		}
	}

	public class TableCheckBox extends JCheckBox {
		public TableCheckBox() {
			super();
			setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1), BorderFactory.createEmptyBorder(0, 5, 0, 5)));
			setBorderPainted(true);
			setBackground(UserColor.WHITE);
			setHorizontalAlignment(SwingConstants.CENTER);
			Dimension d = getPreferredSize();
			d.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(d);
		}
	}

	public class TableRadioButton extends JRadioButton {
		public TableRadioButton() {
			super();
			setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1), BorderFactory.createEmptyBorder(0, 5, 0, 5)));
			setBorderPainted(true);
			setBackground(UserColor.WHITE);
			setHorizontalAlignment(SwingConstants.CENTER);
			Dimension d = getPreferredSize();
			d.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(d);
		}
	}

	/**
	 * Editable field seeded from the agent property's newValue; it stays disabled when the
	 * property or its value is absent, and then its parameter value is null.
	 */
	public class MibTextField extends TableTextField implements DocumentListener {
		private String name;
		private boolean ignoreEmpty;

		public MibTextField(String name) {
			this(name, null, false);
		}

		public MibTextField(String name, String label) {
			this(name, label, false);
		}

		public MibTextField(String name, String label, boolean ignoreEmpty) {
			super();
			this.name = name;
			this.ignoreEmpty = ignoreEmpty;
			MibProperty property = agent.getMibProperty(name);
			String value = (property == null) ? null : property.newValue;
			boolean enabled = false;
			if (value != null) {
				setText(value);
				enabled = true;
			}
			setEnabled(enabled);
			Parameter param = new Parameter(name, value);
			param.label = label;
			addParameter(param);
			// The listener is added after setText, so the seeded text does not count as an edit.
			getDocument().addDocumentListener(this);
		}

		@Override
		public void insertUpdate(DocumentEvent e) {
			Parameter param = getParameter(name);
			param.value = getText();
			// With ignoreEmpty true, "" makes the parameter invalid and "5" makes it valid again;
			// with ignoreEmpty false every text is valid.
			param.valid = !ignoreEmpty || param.value.length() != 0;
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			Parameter param = getParameter(name);
			param.value = getText();
			param.valid = !ignoreEmpty || param.value.length() != 0;
		}

		/**
		 * Only attribute changes arrive here, not text changes, so nothing needs updating.
		 */
		@Override
		public void changedUpdate(DocumentEvent e) {
		}
	}

	public class MibTextFieldLeading extends MibTextField {
		public MibTextFieldLeading(String name) {
			super(name);
			setHorizontalAlignment(SwingConstants.LEADING);
		}

		public MibTextFieldLeading(String name, String label) {
			super(name, label);
			setHorizontalAlignment(SwingConstants.LEADING);
		}

		public MibTextFieldLeading(String name, String label, boolean ignoreEmpty) {
			super(name, label, ignoreEmpty);
			setHorizontalAlignment(SwingConstants.LEADING);
		}
	}

	public class MibTextFieldTrailing extends MibTextField {
		public MibTextFieldTrailing(String name) {
			super(name);
			setHorizontalAlignment(SwingConstants.TRAILING);
		}

		public MibTextFieldTrailing(String name, String label) {
			super(name, label);
			setHorizontalAlignment(SwingConstants.TRAILING);
		}

		public MibTextFieldTrailing(String name, String label, boolean ignoreEmpty) {
			super(name, label, ignoreEmpty);
			setHorizontalAlignment(SwingConstants.TRAILING);
		}
	}

	/**
	 * Free-entry field not seeded from the agent; getInput still maps its value to a MibProperty
	 * if the agent has one by this name.
	 */
	public class ParamTextField extends TableTextField implements DocumentListener {
		private String name;

		public ParamTextField(String name, String label) {
			super();
			this.name = name;
			// A new field's text is the empty string, so the parameter starts as "".
			Parameter param = new Parameter(name, getText());
			param.label = label;
			addParameter(param);
			getDocument().addDocumentListener(this);
		}

		public ParamTextField(String name, String label, String text) {
			super();
			this.name = name;
			setText(text);
			Parameter param = new Parameter(name, text);
			param.label = label;
			addParameter(param);
			getDocument().addDocumentListener(this);
		}

		@Override
		public void insertUpdate(DocumentEvent e) {
			getParameter(name).value = getText();
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			getParameter(name).value = getText();
		}

		@Override
		public void changedUpdate(DocumentEvent e) {
		}
	}

	public class ParamTextFieldLeading extends ParamTextField {
		public ParamTextFieldLeading(String name, String label) {
			super(name, label);
			setHorizontalAlignment(SwingConstants.LEADING);
		}

		public ParamTextFieldLeading(String name, String label, String text) {
			super(name, label, text);
			setHorizontalAlignment(SwingConstants.LEADING);
		}
	}

	public class ParamTextFieldTrailing extends ParamTextField {
		public ParamTextFieldTrailing(String name, String label) {
			super(name, label);
			setHorizontalAlignment(SwingConstants.TRAILING);
		}

		public ParamTextFieldTrailing(String name, String label, String text) {
			super(name, label, text);
			setHorizontalAlignment(SwingConstants.TRAILING);
		}
	}

	/**
	 * Read-only display of the agent's value; with items the value is shown as the name of the
	 * OptionItem whose id matches, and with no match the text is null and the field is disabled.
	 */
	public class MibLabelTextField extends TableLabelTextField {
		public MibLabelTextField(String name) {
			this(name, null);
		}

		public MibLabelTextField(String name, OptionItem[] items) {
			// Built with null text and resized below, because the text is only known after the
			// property lookup.
			super(null);
			MibProperty property = agent.getMibProperty(name);
			String value = (property == null) ? null : property.newValue;
			String text = null;
			if (value != null) {
				if (items != null) {
					for (OptionItem item : items) {
						if (item.id.equals(property.newValue)) {
							text = item.name;
							break;
						}
					}
				} else {
					text = value;
				}
			}
			setText(text);
			Dimension d = new JLabel(text).getPreferredSize();
			d.width = d.width + 10;
			d.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(d);
			setEnabled(text != null);
			Parameter param = new Parameter(name, value);
			// Marked invalid so getInput lists this property without writing a user value.
			param.valid = false;
			addParameter(param);
		}
	}

	public class MibLabelTextFieldLeading extends MibLabelTextField {
		public MibLabelTextFieldLeading(String name) {
			super(name);
			setHorizontalAlignment(SwingConstants.LEADING);
		}

		public MibLabelTextFieldLeading(String name, OptionItem[] items) {
			super(name, items);
			setHorizontalAlignment(SwingConstants.LEADING);
		}
	}

	public class MibLabelTextFieldTrailing extends MibLabelTextField {
		public MibLabelTextFieldTrailing(String name) {
			super(name);
			setHorizontalAlignment(SwingConstants.TRAILING);
		}

		public MibLabelTextFieldTrailing(String name, OptionItem[] items) {
			super(name, items);
			setHorizontalAlignment(SwingConstants.TRAILING);
		}
	}

	/**
	 * Shows the icon of the ImageItem whose id matches the agent's value; items must be non-null
	 * whenever the property has a value, or the loop throws NullPointerException.
	 */
	public class MibImageLabel extends JLabel {
		public MibImageLabel(String name, ImageItem[] items) {
			super();
			setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1), BorderFactory.createEmptyBorder(0, 5, 0, 5)));
			setHorizontalAlignment(SwingConstants.CENTER);
			MibProperty property = agent.getMibProperty(name);
			String value = (property == null) ? null : property.newValue;
			ImageIcon icon = null;
			if (value != null) {
				for (ImageItem item : items) {
					if (item.id.equals(property.newValue)) {
						icon = new ImageIcon(item.url);
						break;
					}
				}
			}
			setIcon(icon);
			setEnabled(icon != null);
			Parameter param = new Parameter(name, value);
			param.valid = false;
			addParameter(param);
			Dimension d = getPreferredSize();
			d.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(d);
		}
	}

	public class ParamLabelTextField extends TableLabelTextField {
		public ParamLabelTextField(String name, String text) {
			super(text);
			Parameter param = new Parameter(name, text);
			// Marked invalid because the text is fixed and only shown, never edited.
			param.valid = false;
			addParameter(param);
		}
	}

	public class ParamLabelTextFieldLeading extends ParamLabelTextField {
		public ParamLabelTextFieldLeading(String name, String text) {
			super(name, text);
			setHorizontalAlignment(SwingConstants.LEADING);
		}
	}

	public class ParamLabelTextFieldTrailing extends ParamLabelTextField {
		public ParamLabelTextFieldTrailing(String name, String text) {
			super(name, text);
			setHorizontalAlignment(SwingConstants.TRAILING);
		}
	}

	/**
	 * Stores its state as the strings "true" or "false" with trueValue "true", so
	 * getParameterBoolean reads the selection directly.
	 */
	public class ParamRadioButton extends TableRadioButton implements ItemListener {
		private String name;

		public ParamRadioButton(String name) {
			this(name, false);
		}

		public ParamRadioButton(String name, boolean value) {
			super();
			this.name = name;
			// Selected before the item listener is added, so the initial state fires no update.
			setSelected(value);
			Parameter param = new Parameter(name, isSelected() ? "true" : "false");
			param.trueValue = "true";
			addParameter(param);
			addItemListener(this);
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			getParameter(name).value = isSelected() ? "true" : "false";
		}
	}

	public class MibCheckBox extends TableCheckBox implements ItemListener {
		private String name;
		private CheckItem item;

		/**
		 * With ON_OFF, "on" selects and enables the box and "off" enables it unselected; any other
		 * value such as "auto" leaves it disabled with the parameter still holding "auto".
		 */
		public MibCheckBox(String name, String label, CheckItem item) {
			super();
			this.name = name;
			this.item = item;
			MibProperty property = agent.getMibProperty(name);
			String value = (property == null) ? null : property.newValue;
			boolean enabled = false;
			if (value != null) {
				for (String condition : new String[] { item.trueId, item.falseId }) {
					if (condition.equals(value)) {
						setSelected(condition.equals(item.trueId));
						enabled = true;
						break;
					}
				}
			}
			setEnabled(enabled);
			Parameter param = new Parameter(name, value);
			param.label = label;
			param.trueValue = item.trueId;
			addParameter(param);
			addItemListener(this);
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			// Writes the MIB string for the new state, for example "on" or "off", rather than a
			// Java boolean.
			getParameter(name).value = isSelected() ? item.trueId : item.falseId;
		}
	}

	public class MibCheckBoxLeading extends MibCheckBox {
		public MibCheckBoxLeading(String name, String label, CheckItem item) {
			super(name, label, item);
			setHorizontalAlignment(SwingConstants.LEADING);
		}
	}

	/**
	 * Unless a selection is passed in, the parameter starts as "false" to match the unselected
	 * box.
	 */
	public class ParamCheckBox extends TableCheckBox implements ItemListener {
		private String name;

		public ParamCheckBox(String name) {
			super();
			this.name = name;
			Parameter param = new Parameter(name, "false");
			param.trueValue = "true";
			addParameter(param);
			addItemListener(this);
		}

		public ParamCheckBox(String name, String label) {
			super();
			this.name = name;
			Parameter param = new Parameter(name, "false");
			param.label = label;
			param.trueValue = "true";
			addParameter(param);
			addItemListener(this);
		}

		public ParamCheckBox(String name, String label, boolean selected) {
			super();
			this.name = name;
			setSelected(selected);
			Parameter param = new Parameter(name, isSelected() ? "true" : "false");
			param.label = label;
			param.trueValue = "true";
			addParameter(param);
			addItemListener(this);
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			getParameter(name).value = isSelected() ? "true" : "false";
		}
	}

	public class ParamCheckBoxLeading extends ParamCheckBox {
		public ParamCheckBoxLeading(String name) {
			super(name);
			setHorizontalAlignment(SwingConstants.LEADING);
		}
	}

	/**
	 * Selects the option whose id matches the agent's value; with no match the box is disabled,
	 * shows the first option by default, and the parameter keeps the agent's value.
	 */
	public class MibComboBox extends TableComboBox<OptionItem> implements ItemListener {
		private String name;

		public MibComboBox(String name, String label, OptionItem... items) {
			super(items);
			this.name = name;
			MibProperty property = agent.getMibProperty(name);
			String value = (property == null) ? null : property.newValue;
			boolean enabled = false;
			if (value != null) {
				for (int i = 0; i < getItemCount(); i++) {
					OptionItem item = getItemAt(i);
					if (item.id.equals(value)) {
						setSelectedItem(item);
						enabled = true;
						break;
					}
				}
			}
			setEnabled(enabled);
			Parameter param = new Parameter(name, value);
			param.label = label;
			addParameter(param);
			addItemListener(this);
		}

		@Override
		public OptionItem getSelectedItem() {
			return (OptionItem)super.getSelectedItem();
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			// A selection change fires DESELECTED for the old item and SELECTED for the new one;
			// only the latter stores the new id.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				getParameter(name).value = ((OptionItem)e.getItem()).id;
			}
		}
	}

	public class ParamComboBox extends TableComboBox<String> implements ItemListener {
		private String name;

		public ParamComboBox(String name, String label, String[] items) {
			super(items);
			this.name = name;
			// Starts with the first string, which a JComboBox built from a non-empty array selects
			// by default, or null for an empty array.
			Parameter param = new Parameter(name, getSelectedItem());
			param.label = label;
			addParameter(param);
			addItemListener(this);
		}

		@Override
		public String getSelectedItem() {
			return (String)super.getSelectedItem();
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				getParameter(name).value = (String)e.getItem();
			}
		}
	}

	/**
	 * Sends one property as soon as it is clicked; disabled when the property is unknown, there is
	 * no worker, or the worker lacks device privilege, and never narrower than 100 pixels.
	 */
	public class MibButton extends JButton implements ActionListener {
		private MibProperty property;
		private String value;

		public MibButton(String name, String text) {
			this(name, null, text);
		}

		public MibButton(String name, String value, String text) {
			super(text);
			this.value = value;
			this.property = agent.getMibProperty(name);
			if (property == null || (ClientFrame.getWorker() == null || 
					!ClientFrame.getWorker().isPrivilegeDevice())) {
				setEnabled(false);
			}
			Dimension d = getPreferredSize();
			if (d.width < 100) {
				d.width = 100;
				setPreferredSize(d);
			}
			addActionListener(this);
		}

		public void actionPerformed(ActionEvent e) {
			String newValue = null;
			// With no preset value the first entry of vtValueOptions is sent, so the list must not
			// be empty; a preset value is sent only if it is one of the options, otherwise the
			// click does nothing.
			if (value == null) {
				newValue = property.vtValueOptions.get(0);
			} else {
				if (!property.vtValueOptions.contains(value)) {
					return;
				}
				newValue = value;
			}
			// The value is written onto the property returned by the agent and sent in a
			// one-element Vector.
			property.userConfigValue = newValue;
			Vector<MibProperty> vt = new Vector<MibProperty>();
			vt.add(property);
			ClientFrame.getWorker().updateAgentConfig(vt);
			ClientFrame.getNetworkPanel().refreshTool();
		}
	}

	/**
	 * Subclasses supply getActionParameters; on click each parameter with a matching agent
	 * property becomes an NMSMibPropImpl carrying its oid, oidName and the parameter's value.
	 */
	public class MibActionButton extends JButton implements ActionListener {
		public MibActionButton(String text) {
			super(text);
			if (ClientFrame.getWorker() == null || 
					!ClientFrame.getWorker().isPrivilegeDevice()) {
				setEnabled(false);
			}
			Dimension d = getPreferredSize();
			if (d.width < 100) {
				d.width = 100;
				setPreferredSize(d);
			}
			addActionListener(this);
		}

		public Parameter[] getActionParameters() {
			return new Parameter[] {};
		}

		public void actionPerformed(ActionEvent e) {
			ArrayList<NMSMibPropImpl> ls = new ArrayList<NMSMibPropImpl>();
			for (Parameter param : getActionParameters()) {
				MibProperty property = agent.getMibProperty(param.name);
				if (property != null) {
					NMSMibPropImpl prop = new NMSMibPropImpl();
					prop.oid = property.oid;
					prop.oidName = property.oidName;
					prop.newValue = param.value;
					ls.add(prop);
				}
			}
			// A click with no matching properties sends nothing and skips the dialog and refresh.
			if (ls.size() == 0) {
				return;
			}
			ClientFrame.getWorker().updateAgentConfig(agent.serverAgent.dbId, ls.toArray(new NMSMibPropImpl[0]));
			// The task does nothing but sleep 3000 ms while the progress dialog is shown;
			// refreshTool runs once showProcessBarDialog returns.
			Thread taskThread = new Thread() {
				public void run() {
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
			UIFormatter.showProcessBarDialog(ClientFrame.getFrame(), Language.MsgClient19, taskThread, 30);
			ClientFrame.getNetworkPanel().refreshTool();
		}
	}
}
