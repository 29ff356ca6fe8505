/*
 * Builds one page of a device's MIB configuration view from Swing controls that each register a
 * named Parameter in the page's shared map when they are built. Mib* controls take their starting
 * value from the agent's MibProperty (its newValue) and are disabled when there is no property or
 * value. Param* controls hold values that belong only to the page. Listeners on the editable
 * controls copy user changes back into the matching Parameter, and each registration asks the root
 * panel to view the property's OID. checkInput and getInput then gather the values and write them
 * onto the agent's properties, while MibButton and MibActionButton send their updates to the
 * worker directly.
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
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class MibConfigPagePanel extends JPanel {

	/**
	 * Pairs the two raw MIB strings that a MibCheckBox treats as checked and unchecked; a value
	 * equal to neither leaves the box disabled.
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
	 * One named value registered by a control. id records registration order (1, 2, ...) for
	 * sorting, valid tells getInput whether to copy value out, and trueValue is set only by the
	 * check boxes.
	 */
	public class Parameter {
		private String name;
		private String value;
		private String label;
		private String trueValue;
		private int id;
		private boolean valid = true;
		private boolean tableAction;
		
		public Parameter() {
			
		}
		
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
		 * Returns the part after the first dot, so "ifType.3" gives "3". A name without a dot
		 * gives the whole name because indexOf returns -1, and a null name ends in the caught
		 * exception and null.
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
		
		/**
		 * True only when value equals trueValue. For parameters registered by anything other than
		 * a check box, trueValue stays null, so the result is false.
		 */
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
			return name + ":" + value + ", " +  label + ", " + id + ", " + valid;
		}
	}
	
	/**
	 * Base for table blocks placed directly on the page; subclasses override checkInput and
	 * getInput. The page's own checkInput and getInput consult only direct children of this type.
	 */
	public class TablePanel extends JPanel {
		
		public TablePanel() {
			setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1));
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
			// Keeps the text's natural width but forces the common table row height.
			Dimension size = getPreferredSize();
			size.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(size);
		}
	}
	
	public class TableHeaderLabel extends JLabel {
		
		public TableHeaderLabel(String text) {
			super(text);
			setOpaque(true);
			setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
			setBackground(UserColor.LightBlue2);
			setHorizontalAlignment(SwingConstants.CENTER);
			Dimension size = getPreferredSize();
			size.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(size);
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
			setHorizontalAlignment(SwingConstants.CENTER);
			Dimension size = getPreferredSize();
			size.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(size);
		}
	}
	
	public class TableLabelTextField extends TableTextField {

		public TableLabelTextField(String text) {
			super();
			setText(text);
			// Width comes from a plain JLabel showing the same text plus 10 pixels, so the
			// read-only field is just wide enough for its text.
			Dimension size = new JLabel(text).getPreferredSize();
			size.width += 10;
			size.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(size);
			setEditable(false);
		}
	}
	
	public class TableLabelTextFieldLeading extends TableLabelTextField {

		public TableLabelTextFieldLeading(String text) {
			super(text);
			setHorizontalAlignment(SwingConstants.LEADING);
		}
	}
	
	public class TableComboBox<E> extends JComboBox<E> {
		
		public TableComboBox(E[] items) {
			super(items);
			setBorder(null);
			
			// The renderer remembers the index it was last asked to render, so paint can tell the
			// display area from the list rows.
			setRenderer(new DefaultListCellRenderer() { 
				private int index;
				
				public void paint(Graphics g) {
					setBorder(null);
					// index -1 is the combo box's own display area
					if(index == -1) {
						setBackground(new Color(255, 255, 254));
					}					  
		            super.paint(g); 
		        }
				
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
	
	public class TableCheckBox extends JCheckBox {
		
		public TableCheckBox() {
			setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1),
					BorderFactory.createEmptyBorder(0, 5, 0, 5)));
			setBorderPainted(true);
			setBackground(UserColor.WHITE);
			setHorizontalAlignment(SwingConstants.CENTER);
			Dimension size = getPreferredSize();
			size.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(size);
		}
	}
	
	/**
	 * Page-local text parameter; its starting value is the field's text, not any MIB value.
	 */
	public class ParamTextField extends TableTextField implements DocumentListener {
		private String name;
		
		public ParamTextField(String name, String label) {
			super();
			this.name = name;
			// The parameter must be registered before the listener is attached, because every
			// document event looks it up by name.
			addParameter(name, getText(), label);
			getDocument().addDocumentListener(this);
		}
		
		public ParamTextField(String name, String label, String text) {
			super();
			this.name = name;
			setText(text);
			addParameter(name, getText(), label);
			getDocument().addDocumentListener(this);
		}
		
		/**
		 * Insert and remove both replace the parameter's value with the whole current text.
		 * changedUpdate reports only attribute changes, which carry no text change.
		 */
		public void insertUpdate(DocumentEvent e) {
			getParameter(name).value = getText();
		}
		
		public void removeUpdate(DocumentEvent e) {
			getParameter(name).value = getText();
		}
		
		public void changedUpdate(DocumentEvent e) {
			
		}
	}
	
	public class ParamTextFieldLeading extends ParamTextField {
		
		public ParamTextFieldLeading(String name, String label) {
			super(name, label);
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
	
	public class ParamLabelTextField extends TableLabelTextField {
		
		/**
		 * Read-only: the parameter keeps the given text, and no listener ever changes it.
		 */
		public ParamLabelTextField(String name, String text) {
			super(text);
			addParameter(name, text, null);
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
	
	public class ParamCheckBox extends TableCheckBox implements ItemListener {
		private String name;
		
		public ParamCheckBox(String name) {
			super();
			this.name = name;
			// Starts unchecked with value "false"; the literal strings "true" and "false" are what
			// getBoolean and getInput see.
			addParameter(name, "false", null);
			getParameter(name).trueValue = "true";
			addItemListener(this);
		}
		
		public ParamCheckBox(String name, String label) {
			super();
			this.name = name;
			addParameter(name, "false", label);
			getParameter(name).trueValue = "true";
			addItemListener(this);
		}
		
		public ParamCheckBox(String name, String label, boolean selected) {
			super();
			this.name = name;
			// Selection is set before the item listener is attached, so no event reaches a
			// parameter that is not registered yet.
			setSelected(selected);
			addParameter(name, isSelected() ? "true" : "false", label);
			getParameter(name).trueValue = "true";
			addItemListener(this);
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			getParameter(name).value = isSelected() ? "true" : "false";
		}
	}
	
	public class ParamComboBox extends TableComboBox<String> implements ItemListener {
		private String name;
		
		public ParamComboBox(String name, String label, String[] items) {
			super(items);
			this.name = name;
			// JComboBox selects the first item of a non-empty array, so that item is the starting
			// value; an empty array starts at null.
			addParameter(name, getSelectedItem(), label);
			addItemListener(this);
		}
		
		public String getSelectedItem() {
			return (String)super.getSelectedItem();
		}
		
		@Override
		public void itemStateChanged(ItemEvent e) {
			// A selection change also fires DESELECTED for the old item, and only the SELECTED
			// event carries the new value.
			if(e.getStateChange() == ItemEvent.SELECTED) {
				getParameter(name).value = (String)e.getItem();
			}
		}
	}
	
	/**
	 * Maps a raw MIB value (id) to the text shown in combo boxes and label fields, which display
	 * name through toString.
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
	
	public class ImageItem {
		public String id;
		public URL url;
		
		public ImageItem(String id, URL url) {
			this.id = id;
			this.url = url;
		}
	}
	
	/**
	 * Editable field for one MIB property. It shows the agent's newValue, and it stays disabled
	 * with a null parameter value when the property or its value is missing.
	 */
	public class MibTextField extends TableTextField implements DocumentListener {
		private String name;
		/**
		 * When true, an empty field marks the parameter invalid, so getInput leaves the property's
		 * userConfigValue as it was.
		 */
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
			String value = property == null ? null : property.newValue;
			boolean enabled = false;
			if(value != null) {
				setText(value);
				enabled = true;
			}
			setEnabled(enabled);
			addParameter(name, value, label);
			getDocument().addDocumentListener(this);
		}
		
		public void insertUpdate(DocumentEvent e) {
			Parameter param = getParameter(name);
			param.value = getText();
			// With ignoreEmpty set, clearing the field gives value "" and valid false, and typing
			// one character makes it valid again.
			param.valid = !ignoreEmpty || param.value.length() != 0;
		}
		
		public void removeUpdate(DocumentEvent e) {
			Parameter param = getParameter(name);
			param.value = getText();
			param.valid = !ignoreEmpty || param.value.length() != 0;
		}
		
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
	
	public class MibLabelTextField extends TableLabelTextField {
		
		public MibLabelTextField(String name) {
			this(name, null);
		}
		
		/**
		 * Read-only display of a MIB value, translated through items when they are given: value
		 * "2" with item ("2", "Down") shows "Down". A value that matches no item leaves the text
		 * null and the field disabled, though the parameter still holds the raw value.
		 */
		public MibLabelTextField(String name, OptionItem[] items) {
			// Starts with no text; the text and preferred size are worked out after the lookup, in
			// the same way TableLabelTextField does it.
			super(null);
			MibProperty property = agent.getMibProperty(name);
			String value = property == null ? null : property.newValue;
			String text = null;
			if(value != null) {
				if(items != null) {
					for(OptionItem item : items) {
						if(item.id.equals(property.newValue)) {
							text = item.name;
							break;
						}
					}
				} else {
					text = value;
				}
			}
			setText(text);
			Dimension size = new JLabel(text).getPreferredSize();
			size.width += 10;
			size.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(size);
			setEnabled(text != null);
			addParameter(name, value, null);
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
	
	public class MibComboBox extends TableComboBox<OptionItem> implements ItemListener {
		private String name;
		
		/**
		 * Preselects the item whose id equals the agent's newValue. With no match, the combo keeps
		 * JComboBox's default first item but is disabled, and the parameter keeps the unmatched
		 * raw value.
		 */
		public MibComboBox(String name, String label, OptionItem[] items) {
			super(items);
			this.name = name;
			MibProperty property = agent.getMibProperty(name);
			String value = property == null ? null : property.newValue;
			boolean enabled = false;
			if(value != null) {
				for(int i = 0; i < getItemCount(); i++) {
					OptionItem item = (OptionItem)getItemAt(i);
					if(item.id.equals(value)) {
						setSelectedItem(item);
						enabled = true;
						break;
					}
				}
			}
			setEnabled(enabled);
			addParameter(name, value, label);
			addItemListener(this);
		}
		
		public OptionItem getSelectedItem() {
			return (OptionItem)super.getSelectedItem();
		}
		
		@Override
		public void itemStateChanged(ItemEvent e) {
			if(e.getStateChange() == ItemEvent.SELECTED) {
				// Stores the item's id, not its displayed name.
				getParameter(name).value = ((OptionItem)e.getItem()).id;
			}
		}
	}
	
	public class MibImageLabel extends JLabel {
		
		/**
		 * Shows the image whose id matches the agent's value. items is read only when a value
		 * exists, and with no match no icon is set and the label is disabled.
		 */
		public MibImageLabel(String name, ImageItem[] items) {
			setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1),
					BorderFactory.createEmptyBorder(0, 5, 0, 5)));
			setHorizontalAlignment(SwingConstants.CENTER);
			
			MibProperty property = agent.getMibProperty(name);
			String value = property == null ? null : property.newValue;
			ImageIcon icon = null;
			if(value != null) {
				for(ImageItem item : items) {
					if(item.id.equals(property.newValue)) {
						icon = new ImageIcon(item.url);
						break;
					}
				}
			}
			setIcon(icon);
			setEnabled(icon != null);
			addParameter(name, value, null);
			
			Dimension size = getPreferredSize();
			size.height = TABLE_COLUMN_HEIGHT;
			setPreferredSize(size);
		}
	}
	
	public class MibCheckBox extends TableCheckBox implements ItemListener {
		private String name;
		private CheckItem item;
		
		/**
		 * With ON_OFF, value "on" checks the box and "off" leaves it unchecked, and both enable
		 * it. Value "1" or a missing property leaves the box disabled and unchecked, with the
		 * parameter holding "1" or null until the user toggles it.
		 */
		public MibCheckBox(String name, String label, CheckItem item) {
			super();
			this.name = name;
			this.item = item;
			MibProperty property = agent.getMibProperty(name);
			String value = property == null ? null : property.newValue;
			boolean enabled = false;
			if(value != null) {
				for(String condition : new String[] {item.trueId, item.falseId}) {
					if(condition.equals(value)) {
						setSelected(condition.equals(item.trueId));
						enabled = true;
						break;
					}
				}
			}
			setEnabled(enabled);
			
			addParameter(name, value, label);
			// Makes getParameterBoolean compare against this pair's true string instead of a fixed
			// "true".
			getParameter(name).trueValue = item.trueId;
			addItemListener(this);
		}
		
		@Override
		public void itemStateChanged(ItemEvent e) {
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
	 * Sends one property as soon as it is clicked instead of going through the page's parameters;
	 * it registers nothing in hmParameters.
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
			property = agent.getMibProperty(name);
			// Disabled when the agent lacks the property, when there is no worker, or when the
			// worker's user lacks the device role.
			if(property == null || (ClientFrame.getWorker() == null || !ClientFrame.getWorker().isUserDeviceRole())) {
				setEnabled(false);
			}
			
			Dimension size = getPreferredSize();
			// Widens narrow buttons to 100 pixels; wider ones keep their size.
			if(size.width < 100) {
				size.width = 100;
				setPreferredSize(size);
			}
			
			addActionListener(this);
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			String newValue = null;
			// Without a fixed value, the first entry of the property's value options is sent. A
			// fixed value is sent only if it is among the options; otherwise the click does
			// nothing.
			if(value == null) {
				newValue = property.vtValueOptions.get(0);
			} else if(property.vtValueOptions.contains(value)) {
				newValue = value;
			} else {
				return;
			}
			property.userConfigValue = newValue;
			Vector<MibProperty> vt = new Vector<MibProperty>();
			vt.add(property);
			ClientFrame.getWorker().updateAgentConfig(vt);
			agent.refreshNetworkToolView();
		}
	}
	
	/**
	 * Sends a batch of values when clicked. Subclasses supply the values by overriding
	 * getActionParameters, which by default returns none.
	 */
	public class MibActionButton extends JButton implements ActionListener {

		public MibActionButton(String text) {
			super(text);
			if(ClientFrame.getWorker() == null || !ClientFrame.getWorker().isUserDeviceRole()) {
				setEnabled(false);
			}
			
			Dimension size = getPreferredSize();
			if(size.width < 100) {
				size.width = 100;
				setPreferredSize(size);
			}
			
			addActionListener(this);
		}
		
		public Parameter[] getActionParameters() {
			return new Parameter[0];
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			ArrayList<NMSMibPropImpl> ls = new ArrayList<NMSMibPropImpl>();
			// Names the agent has no property for are dropped. Each remaining parameter becomes an
			// NMSMibPropImpl carrying the property's oid and oidName with the parameter's value.
			for(Parameter param : getActionParameters()) {
				MibProperty property = agent.getMibProperty(param.name);
				if(property != null) {
					NMSMibPropImpl prop = new NMSMibPropImpl();
					prop.oid = property.oid;
					prop.oidName = property.oidName;
					prop.newValue = param.value;
					ls.add(prop);
				}
			}
			ClientFrame.getWorker().updateAgentConfig(agent.serverAgent.dbId, ls.toArray(new NMSMibPropImpl[0]));
			
			// The thread only sleeps for three seconds; it is handed to the progress dialog before
			// the view is refreshed.
			Thread taskThread = new Thread() {
				@Override
				public void run() {
					try {
						sleep(3 * 1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
			UIFormatter.showProcessBarDialog(ClientFrame.getFrame(), Language.MsgClient19, taskThread, 30);
			agent.refreshNetworkToolView();
		}
	}
	
	private final int TABLE_COLUMN_HEIGHT = 25;
	private final MibConfigPanel root;
	protected final AgentNode agent;
	protected final String prefix;
	
	/**
	 * Every control built on this page registers here by name. A repeated name replaces the
	 * earlier Parameter, so the last control registered under a name owns it.
	 */
	private final HashMap<String, Parameter> hmParameters = new HashMap<String, Parameter>();
	
	public MibConfigPagePanel(MibConfigPanel root, AgentNode agent) {
		this.root = root;
		this.agent = agent;
		this.prefix = agent.getMibOidPrefix();
		// addViewOids runs from this constructor, so an override in a subclass runs before that
		// subclass's own field initializers and constructor body.
		addViewOids();
	}
	
	/**
	 * Hook where subclasses request OIDs that no control registers.
	 */
	protected void addViewOids() {
		
	}
	
	protected void addViewOid(String name) {
		// Looks the OID up in the agent's MIB template rather than in its properties, unlike
		// addParameter.
		root.addViewOid(agent.getMibTemplate(name).oid);
	}
	
	protected void addParameter(String name, String value, String label) {
		Parameter param = new Parameter();
		param.name = name;
		param.value = value;
		param.label = label;
		// Ids follow registration order: the first parameter gets 1 and the second gets 2.
		param.id = hmParameters.size() + 1;
		hmParameters.put(param.name, param);
		// Only names that the agent has a property for add an OID to the root's view.
		MibProperty property = agent.getMibProperty(param.name);
		if(property != null) {
			root.addViewOid(property.oid);
		}
	}
	
	protected Parameter getParameter(String name) {
		return hmParameters.get(name);
	}
	
	/**
	 * Collects the index suffixes of each parameter whose base name (the text before the first
	 * dot) equals name, in registration order. With "port.1", "port.2" and "portX" registered in
	 * that order, "port" gives ["1", "2"]. A parameter named exactly name also matches and
	 * contributes the whole name as its index.
	 */
	protected String[] getParameterIndexes(String name) {
		ArrayList<Parameter> lsParameters = new ArrayList<Parameter>();
		for(Parameter param : hmParameters.values()) {
			int index = param.name.indexOf(".");
			String paramBaseName = index == -1 ? param.name : param.name.substring(0, index);
			if(name.equals(paramBaseName)) {
				lsParameters.add(param);
			}
		}
		
		Collections.sort(lsParameters, new Comparator<Parameter>() {
			@Override
			public int compare(Parameter o1, Parameter o2) {
				return Integer.compare(o1.id, o2.id);
			}
		});
		
		ArrayList<String> lsIndexes = new ArrayList<String>();
		for(Parameter param : lsParameters) {
			lsIndexes.add(param.getIndex());
		}
		
		return lsIndexes.toArray(new String[0]);
	}

	/**
	 * name must have been registered through addParameter; for an unknown name, get returns null
	 * and the call throws NullPointerException.
	 */
	protected String getParameterValue(String name) {
		return hmParameters.get(name).getValue();
	}
	
	protected boolean getParameterBoolean(String name) {
		return hmParameters.get(name).getBoolean();
	}
	
	/**
	 * Stops at the first TablePanel child that rejects its input; the page's own parameters are
	 * not checked here.
	 */
	protected boolean checkInput() {
		for(Component comp : getComponents()) {
			if(comp instanceof TablePanel) {
				if(!((TablePanel)comp).checkInput()) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Builds the properties to apply. It takes the page parameters sorted by registration id, then
	 * each TablePanel child's parameters in component order. For each name the agent knows, the
	 * value goes into userConfigValue only when valid, while displayedName is set from the label
	 * either way.
	 */
	protected MibProperty[] getInput() {
		ArrayList<Parameter> lsParameters = new ArrayList<Parameter>();
		lsParameters.addAll(Arrays.asList(hmParameters.values().toArray(new Parameter[0])));
		Collections.sort(lsParameters, new Comparator<Parameter>() {
			@Override
			public int compare(Parameter o1, Parameter o2) {
				return Integer.compare(o1.id, o2.id);
			}
		});
		for(Component comp : getComponents()) {
			if(comp instanceof TablePanel) {
				lsParameters.addAll(Arrays.asList(((TablePanel)comp).getInput()));
			}
		}
		
		ArrayList<MibProperty> lsProperties = new ArrayList<MibProperty>();
		for(Parameter param : lsParameters) {
			MibProperty property = agent.getMibProperty(param.name);
			if(property != null) {
				// For table-action parameters, status 3 is set on the clone, not on the object
				// getMibProperty returned.
				if(param.isTableAction()) {
					property = property.clone();
					property.snmpSetStatus = 3;
				}
				if(param.valid) {
					property.userConfigValue = param.value;
				}
				property.displayedName = param.label;
				lsProperties.add(property);
			}
		}
		return lsProperties.toArray(new MibProperty[0]);
	}
	
	/**
	 * Only grows the preferred width. With a preferred width of 80, a call with 100 sets 100,
	 * while a preferred width of 120 is left alone.
	 */
	public void setPrefferedWidth(Component component, int width) {
		Dimension dimension = component.getPreferredSize();
		if(dimension.width < width) {
			dimension.width = width;
			component.setPreferredSize(dimension);
		}
	}
	
	/**
	 * Same rule for height: a smaller preferred height is raised to height, and a larger one is
	 * kept.
	 */
	public void setPrefferedHeigh(Component component, int height) {
		Dimension dimension = component.getPreferredSize();
		if(dimension.height < height) {
			dimension.height = height;
			component.setPreferredSize(dimension);
		}
	}
}
