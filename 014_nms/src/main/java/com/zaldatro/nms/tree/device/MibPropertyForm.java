/*
 * Builds the Swing editor for one MibProperty inside this BorderLayout panel. Each get... builder
 * adds a label and/or a value widget (text field, password field, combo box, checkbox, checkbox
 * grid, radio group, icon or action button) and returns the panel itself. Listeners on those
 * widgets write the user's edit into property.userConfigValue. ButtonListener sends values to the
 * agent through ClientFrame's worker, and PanelPropertyListener pushes a changed value back into
 * the widget. Every value widget and name label has a 12-pixel top-right hot corner that shows a
 * hand cursor and a "+" marker; clicking it opens a dialog describing the OID.
 */
package com.zaldatro.nms.tree.device;

import com.ctc.nms.core.event.PropertyEvent;
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.userUI.GlobalAgentPanel;
import com.zaldatro.nms.userUI.GlobalAgentTable;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

public class MibPropertyForm extends JPanel
{
	/**
	 * Where the name label goes relative to the value. NONE is handled only by MibCheckBox, where
	 * it hides the name. DEFAULT lets each builder choose from the property's kind.
	 */
	public static final int NAME_POSITION_NONE = -1;
	public static final int NAME_POSITION_DEFAULT = 0;
	public static final int NAME_POSITION_NORTH = 1;
	public static final int NAME_POSITION_WEST = 2;
	public static final int NAME_POSITION_SOUTH = 3;
	public static final int NAME_POSITION_EAST = 4;
	
	/**
	 * The property every builder reads and every inner listener writes to; edits land in its
	 * userConfigValue until they are sent.
	 */
	private MibProperty property;
	/**
	 * Leaves property null, while toString, getOIDValue and every builder dereference it, so
	 * building a widget needs the other constructor.
	 */
	public MibPropertyForm(){}
	/**
	 * BorderLayout lets builders put the label at a side constraint and add the value with a plain
	 * add(), which places it in CENTER so it takes the remaining space.
	 */
	public MibPropertyForm(MibProperty property)
	{
		this.property = property;
		setLayout(new BorderLayout());
	}
	public String toString()
	{
		return property.toString();
	}
	protected MibProperty getProperty()
	{
		return property;
	}
	
	/**
	 * Only direct children are visited: text fields switch editability and combo boxes switch
	 * enabled state, while the checkbox, radio and group panels are left as they are.
	 */
	public void setValueEnabled(boolean isEnabled)
	{
		for (Component comp : getComponents())
		{
			if (comp instanceof JTextField)
				((JTextField)comp).setEditable(isEnabled);
			
			else if (comp instanceof JComboBox)
				comp.setEnabled(isEnabled);
		}
	}
	
	/**
	 * For a combo box, a changed selection fires CboxOptionsListener and so also updates
	 * userConfigValue; new text in a text field is recorded only at its next focus loss.
	 */
	public void setOIDValue(String value)
	{
		for (Component comp : getComponents())
		{
			if (comp instanceof JTextField)
				((JTextField)comp).setText(value);
			
			else if (comp instanceof JComboBox)
				((JComboBox)comp).setSelectedItem(value);
		}
	}
	
	/**
	 * Reads the property's current value, not the widget, so an edit held only in userConfigValue
	 * is not reflected.
	 */
	public String getOIDValue()
	{		
		return property.getNewValue().toString();		
	}
	
	// Draws a "+" marker in the top-right corner while the hand cursor is shown
	private void drawMIBDescriptionSymbol(Component component, Graphics g)
	{
		if (component.getCursor().getType() == Cursor.HAND_CURSOR)
			g.drawString("+", component.getWidth() - 12, 12);
	}
	
	/**
	 * Adds a name label plus one value widget. fakeName and fakeValue replace the shown name or
	 * value on screen only; fakeValue is used only in the free-text branch. Example: read-only
	 * property without options, DEFAULT position, so the label goes NORTH, the text is centered
	 * and the label's minimum width drops to 60.
	 */
	protected MibPropertyForm getMibForm(String fakeName, String fakeValue, int namePosition, 
			boolean isFixLabelLength, boolean isShowReadOnlyOption, boolean isForceValueReadOnly, String[] filterOptions)
	{
		// Starting at WEST means DEFAULT and unknown positions stay WEST unless a value branch
		// below picks another side for DEFAULT.
		String labNamePosition = BorderLayout.WEST;
		
		switch (namePosition)
		{
			case NAME_POSITION_NORTH: labNamePosition = BorderLayout.NORTH; break;
			case NAME_POSITION_WEST: labNamePosition = BorderLayout.WEST; break;
			case NAME_POSITION_SOUTH: labNamePosition = BorderLayout.SOUTH; break;
			case NAME_POSITION_EAST: labNamePosition = BorderLayout.EAST; break;
			case NAME_POSITION_DEFAULT:
			default: break;
		}
		
		// Label minimum is 200 wide (60 when above or below), and its height is always forced to
		// 30. The value minimum is 60 wide, or 80 for a combo box.
		int namePrefWidth = 200, namePrefHeight = 30, valuePrefWidth = 60;
		
		String showName = property.displayedName;
		if (fakeName != null) showName = fakeName;
		
		JLabel labName = new JLabel("  " + showName + "  ");
		labName.setOpaque(true);
		labName.setFont(UIFormatter.FONT_Plain14);
		labName.setBackground(UserColor.LightBlue2);
		labName.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		
		JComponent compValue = null;
		// Value widget choice: no options gives a text field; options on a read-only property with
		// isShowReadOnlyOption false gives a text field with the raw value; otherwise a combo box.
		if (property.vtValueOptions.size() == 0)
		{
			// By default read-only free text is shown under its name and editable text beside it.
			if (namePosition == NAME_POSITION_DEFAULT)
				labNamePosition = property.isReadOnly ? BorderLayout.NORTH : BorderLayout.WEST;
			
			String showValue = property.newValue;
			if (fakeValue != null)
				showValue = fakeValue;
			
			JTextField txtValue = null;
			// The value is centered under or over a label; otherwise the two-argument constructor
			// passes alignment -1, which keeps the field's default alignment.
			if (labNamePosition.equals(BorderLayout.NORTH) || labNamePosition.equals(BorderLayout.SOUTH))
				txtValue = new MibTextField(showValue, SwingUtilities.CENTER, isForceValueReadOnly);
			else
				txtValue = new MibTextField(showValue, isForceValueReadOnly);
			
			compValue = txtValue;			
		}
		else if (property.isReadOnly && !isShowReadOnlyOption)
		{
			if (namePosition == NAME_POSITION_DEFAULT)
				labNamePosition = BorderLayout.NORTH;
			
			JTextField txtValue = null;
			if (labNamePosition.equals(BorderLayout.NORTH) || labNamePosition.equals(BorderLayout.SOUTH))
				txtValue = new MibTextField(property.newValue, SwingUtilities.CENTER, isForceValueReadOnly);
			else
				txtValue = new MibTextField(property.newValue, isForceValueReadOnly);
			compValue = txtValue;	
		}
		else
		{
			if (namePosition == NAME_POSITION_DEFAULT)
				labNamePosition = BorderLayout.WEST;			
			
			valuePrefWidth = 80;
			// Options listed in filterOptions are dropped from the list, and isForceValueReadOnly
			// disables the box.
			JComboBox cbOptions = new MibComboBox(property.vtValueOptions, filterOptions, isForceValueReadOnly);
			compValue = cbOptions;
		}
		
		// This tests the final position, so it also applies when the caller asked for NORTH or
		// SOUTH directly.
		if (labNamePosition.equals(BorderLayout.NORTH) || labNamePosition.equals(BorderLayout.SOUTH))
		{
			namePrefWidth = 60;
			labName.setHorizontalAlignment(SwingUtilities.CENTER);
		}
		
		Dimension sizeName = labName.getPreferredSize();
		// Example: the label prefers 120x18. With isFixLabelLength at WEST it becomes 200x30; at
		// NORTH it stays 120 wide because 120 is already above 60, and only the height becomes 30.
		if (sizeName.width < namePrefWidth && isFixLabelLength) sizeName.width = namePrefWidth;
		sizeName.height = namePrefHeight;
		labName.setPreferredSize(sizeName);
		
		Dimension sizeValue = compValue.getPreferredSize();
		// The value is widened to its minimum whatever the flags are, and its height is kept.
		if (sizeValue.width < valuePrefWidth) sizeValue.width = valuePrefWidth;
		compValue.setPreferredSize(sizeValue);
		
		// The label is child 0 and the value child 1; PanelPropertyListener relies on that index
		// when a form has two children.
		add(labName, labNamePosition);
		add(compValue);
		
		return this;
	}
	
	/**
	 * Like getMibForm, but isStatus gives a centered text field under a centered label whatever
	 * the options are. Options always give a combo box, with no read-only text substitution. The
	 * value is resized only when isValueFixWidth is set.
	 */
	protected MibPropertyForm getMibItem(int namePosition, boolean isNameFixWidth, boolean isValueFixWidth, 
			boolean isStatus, boolean isReadOnly, String[] filterOptions)
	{
		// Example: a status item whose label prefers 40 pixels becomes 60x30 with isNameFixWidth;
		// a normal item is widened to 215.
		int namePrefWidth = isStatus ? 60 : 215, namePrefHeight = 30, valuePrefWidth = 60;
		String labNamePosition;
		
		switch (namePosition)
		{
			case NAME_POSITION_NORTH: labNamePosition = BorderLayout.NORTH; break;
			case NAME_POSITION_WEST: labNamePosition = BorderLayout.WEST; break;
			case NAME_POSITION_SOUTH: labNamePosition = BorderLayout.SOUTH; break;
			case NAME_POSITION_EAST: labNamePosition = BorderLayout.EAST; break;
			case NAME_POSITION_DEFAULT:
			// DEFAULT and any unknown value pick NORTH for status items and WEST otherwise.
			default: labNamePosition = isStatus ? BorderLayout.NORTH : BorderLayout.WEST;
		}
		
		JLabel labName = new JLabel("  " + property.displayedName + "  ");
		labName.setOpaque(true);
		labName.setFont(UIFormatter.FONT_Plain14);
		labName.setBackground(UserColor.LightBlue2);
		labName.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		
		if (isStatus)
		{
			labName.setHorizontalAlignment(SwingUtilities.CENTER);
		}
		
		JComponent compValue = null;
		if (isStatus)
		{
			compValue = new MibTextField(property.newValue, SwingUtilities.CENTER, isReadOnly);
		}
		else if (property.vtValueOptions.size() == 0)
		{
			compValue = new MibTextField(property.newValue, isReadOnly);			
		}
		else
		{
			valuePrefWidth = 80;
			compValue = new MibComboBox(property.vtValueOptions, filterOptions, isReadOnly);
		}
		
		Dimension sizeName = labName.getPreferredSize();
		if (sizeName.width < namePrefWidth && isNameFixWidth) sizeName.width = namePrefWidth;
		sizeName.height = namePrefHeight;
		labName.setPreferredSize(sizeName);
		
		if (isValueFixWidth)
		{
			Dimension sizeValue = compValue.getPreferredSize();
			if (sizeValue.width < valuePrefWidth) sizeValue.width = valuePrefWidth;
			compValue.setPreferredSize(sizeValue);
		}
		
		add(labName, labNamePosition);
		add(compValue);
		
		return this;
	}
	
	/**
	 * Value widget only, for grid or column layouts. posText is passed as the alignment, and -1
	 * leaves the default. An oidName containing "Password" (case-sensitive) gets a password field.
	 */
	protected MibPropertyForm getMibColumn(int posText, boolean isReadOnlyShownOption, boolean isForceValueReadOnly, String[] filterOptions)
	{
		int valuePrefHeight = 30, valuePrefWidth = 60;
		
		JComponent compValue = null;
		if (property.vtValueOptions.size() == 0)
		{
			JTextField txtValue = property.oidName.contains("Password") 
					? new MibPasswordTextField(property.newValue, posText, isForceValueReadOnly)
					: new MibTextField(property.newValue, posText, isForceValueReadOnly);
					
			compValue = txtValue;
		}
		else if (property.isReadOnly && !isReadOnlyShownOption)
		{
			JTextField txtValue = new MibTextField(property.newValue, posText, isForceValueReadOnly);
			compValue = txtValue;	
		}
		else
		{
			valuePrefWidth = 80;
			
			JComboBox cbOptions = new MibComboBox(property.vtValueOptions, filterOptions, isForceValueReadOnly);
			compValue = cbOptions;
		}	
		
		Dimension sizeValue = compValue.getPreferredSize();
		// Unlike getMibForm, the value height here is forced to 30.
		sizeValue.height = valuePrefHeight;
		if (sizeValue.width < valuePrefWidth) sizeValue.width = valuePrefWidth;
		compValue.setPreferredSize(sizeValue);
		
		add(compValue);
		
		return this;
	}
	
	/**
	 * Rebuilds only the first direct MibComboBox child from the property's full option list minus
	 * filterOptions. It then selects setSelectedString, or property.newValue when that is null.
	 */
	public void updateComboBoxOption(String[] filterOptions, String setSelectedString)
	{
		for (Component comp : getComponents())
			if (comp instanceof MibComboBox)
			{
				((MibComboBox)comp).updateOption(property.vtValueOptions, filterOptions, setSelectedString);
				break;
			}
	}
	
	/**
	 * The listener is added next to the box's own CboxOptionsListener; nothing happens if no
	 * direct child is a MibComboBox.
	 */
	public void addComboBoxItemListener(ItemListener listener)
	{
		for (Component comp : getComponents())
			if (comp instanceof MibComboBox)
			{
				((MibComboBox)comp).addItemListener(listener);
				break;
			}
	}
	
	/**
	 * A disabled, empty text field sized like a column cell; it has no link to the property.
	 */
	protected MibPropertyForm getMibFakeColumn()
	{
		int valuePrefHeight = 30, valuePrefWidth = 60;
		
		JComponent compValue = new JTextField();
		Dimension sizeValue = compValue.getPreferredSize();
		sizeValue.height = valuePrefHeight;
		if (sizeValue.width < valuePrefWidth) sizeValue.width = valuePrefWidth;
		compValue.setPreferredSize(sizeValue);
		compValue.setEnabled(false);
		add(compValue);
		
		return this;
	}
	
	/**
	 * The caller's button is only sized to at least 60x30; no listener is added here.
	 */
	protected MibPropertyForm getMibFakeButton(JButton button)
	{
		int valuePrefHeight = 30, valuePrefWidth = 60;
		
		JComponent compValue = button;
		Dimension sizeValue = compValue.getPreferredSize();
		sizeValue.height = valuePrefHeight;
		if (sizeValue.width < valuePrefWidth) sizeValue.width = valuePrefWidth;
		compValue.setPreferredSize(sizeValue);
			
		add(compValue);
		
		return this;
	}
	/**
	 * The shown value comes from the caller, but MibTextField still reads property.isReadOnly.
	 * When the field ends up editable it gets a TextFieldListener, so its text is written to
	 * property.userConfigValue on focus loss. isEnable is applied last and overrides the
	 * role-based enabled state.
	 */
	protected MibPropertyForm getMibFakeTextField(boolean isEnable , boolean isEditable,String value)
	{
		int valuePrefHeight = 30, valuePrefWidth = 60;
		
		JTextField compValue = new MibTextField(value, -1, !isEditable);
		
		Dimension sizeValue = compValue.getPreferredSize();
		sizeValue.height = valuePrefHeight;
		if (sizeValue.width < valuePrefWidth) sizeValue.width = valuePrefWidth;
		compValue.setPreferredSize(sizeValue);
		compValue.setEditable(isEditable);
		compValue.setEnabled(isEnable);
		add(compValue);
		
		return this;
	}
	
	protected MibPropertyForm getMibCheckBox(int namePosition, Color backgroudColor, boolean isEditable)
	{
		add(new MibCheckBox(namePosition, backgroudColor, isEditable));
		
		return this;
	}
	
	protected MibPropertyForm getMibCheckBoxIcon(String[] value, URL[] url, int namePosition, Color backgroudColor, boolean isEditable)
	{
		add(new MibCheckBoxIcon(value, url, namePosition, backgroudColor, isEditable));
		
		return this;
	}
	
	protected MibPropertyForm getMibFakeCheckBox(int namePosition, Color backgroudColor, boolean isEditable)
	{
		add(new MibFakeCheckBox(namePosition, backgroudColor, isEditable));
		
		return this;
	}
	/**
	 * Passing the extra -1 picks the MibCheckBox constructor that uses a fixed "0"/"1" value list
	 * instead of the property's options.
	 */
	protected MibPropertyForm getMibCheckBoxNoValueList(int namePosition, Color backgroudColor, boolean isEditable)
	{
		add(new MibCheckBox(namePosition, backgroudColor, isEditable, -1));
		return this;
	}
	
	/**
	 * Same as the overload below with isCPU false, so no CPU cell is shown.
	 */
	protected MibPropertyForm getMibCheckBoxGroup(int beginNum, int itemSize, int lineSize, String emptyString, String namePrefix, boolean isShowName)
	{
		add(new MibCheckBoxGroup(false, beginNum, itemSize, lineSize, emptyString, namePrefix, isShowName));
		
		return this;
	}
	
	protected MibPropertyForm getMibCheckBoxGroup(boolean isCPU, int beginNum, int itemSize, int lineSize, 
			String emptyString, String namePrefix, boolean isShowName)
	{
		add(new MibCheckBoxGroup(isCPU, beginNum, itemSize, lineSize, emptyString, namePrefix, isShowName));
		
		return this;
	}
	
	protected MibPropertyForm getMibRadioBtGroup(String[] rowName, String groupName)
	{
		add(new MibRadioButtonGroup(rowName, groupName));
		
		return this;
	}
	
	protected MibPropertyForm getMibRadioBtGroup(boolean isSetObjTxt, boolean isSetOutsideTxt, String[] rowName, String groupName)
	{
		add(new MibRadioButtonGroup(isSetObjTxt, isSetOutsideTxt, rowName, groupName));
		
		return this;
	}
	
	protected MibPropertyForm getMibButton(boolean isWarning, String message)
	{
		return getMibButton(isWarning, message, false);
	}
	/**
	 * If the property has no options, "0" and "1" are put into the shared option list so
	 * ButtonListener's get(0) and get(1) find values. The button is enabled only when the current
	 * user has the device role.
	 */
	protected MibPropertyForm getMibButton(boolean isWarning, String message, boolean isGlobal)
	{
		if (property.vtValueOptions.size() == 0)
		{	
			property.vtValueOptions.clear();
			property.vtValueOptions.add("0");
			property.vtValueOptions.add("1");
		}		
		
		JButton button = UIFormatter.getButtonWidthDefault(property.displayedName);
		button.setEnabled(ClientFrame.getWorker().isUserDeviceRole());
		
		button.addActionListener(new ButtonListener(isWarning, message, isGlobal));
		add(button);
		
		return this;
	}
	
	/**
	 * Read-only fields stay enabled but not editable. Editable fields are disabled for users
	 * without the device role, with black disabled text so the value stays readable. Edits are
	 * recorded by TextFieldListener on focus loss.
	 */
	private class MibTextField extends JTextField
	{
		public MibTextField(String text, boolean isReadOnly)
		{
			this(text, -1, isReadOnly);
		}
		public MibTextField(String text, int alignment, boolean isReadOnly)
		{
			super(text);
			
			if (alignment != -1)
				setHorizontalAlignment(alignment);
			
			// Either the property's own read-only flag or the caller's flag makes the field
			// non-editable.
			if (property.isReadOnly || isReadOnly)
				setEditable(false);
			else
			{
				boolean isEable=ClientFrame.getWorker().isUserDeviceRole();
				setEnabled(isEable);
				setDisabledTextColor(Color.black);
				addFocusListener(new TextFieldListener());
			}
			
			// The motion listener switches the hand cursor over the hot corner, and the click
			// listener opens the description there.
			addMouseListener(new NameMouseListener());
			addMouseMotionListener(new NameMouseListener());
		}
		/**
		 * Super paints first so the "+" marker sits on top of the text.
		 */
		protected void paintComponent(Graphics g) 
		{
		   super.paintComponent(g);
		   drawMIBDescriptionSymbol(this, g);
		}
	}
	
	/**
	 * Password variant of MibTextField whose edits are recorded by PasswordFieldListener.
	 */
	private class MibPasswordTextField extends JPasswordField
	{
		public MibPasswordTextField(String text, int alignment, boolean isReadOnly)
		{
			super(text);
			setFont(UIFormatter.FONT_Plain8);
			
			if (alignment != -1)
				setHorizontalAlignment(alignment);
			
			if (property.isReadOnly || isReadOnly)
				setEditable(false);
			else
			{
				boolean isEable=ClientFrame.getWorker().isUserDeviceRole();
				setEnabled(isEable);
				setDisabledTextColor(Color.black);
				addFocusListener(new PasswordFieldListener());
			}
			
			addMouseListener(new NameMouseListener());
			addMouseMotionListener(new NameMouseListener());
		}
		protected void paintComponent(Graphics g) 
		{
			// The 8pt font is set only around the text painting, so the echo characters are small
			// and the font is back to 14pt afterwards.
			setFont(UIFormatter.FONT_Plain8);
		   super.paintComponent(g);
		   setFont(UIFormatter.FONT_Plain14);
		   drawMIBDescriptionSymbol(this, g);
		}
	}
	
	/**
	 * Combo box over a filtered copy of the property's options. CboxOptionsListener records the
	 * selected item, and its arrow button carries the hot-corner behaviour.
	 */
	private class MibComboBox extends JComboBox
	{
		public MibComboBox(Vector<?> items, String[] filterOptions, boolean isReadOnly)
		{
			// The model and initial selection are set before CboxOptionsListener is attached, so
			// building the box writes nothing to userConfigValue.
			updateOption(items, filterOptions, null);
			
			setEnabled(!property.isReadOnly && !isReadOnly 
					&& ClientFrame.getWorker().isUserDeviceRole());
			
			addItemListener(new CboxOptionsListener());
			
			// Replace the arrow button's mouse listeners so clicks on the corner open the description
			Component arrowButton = getComponent(0);
			// Of the arrow button's original mouse listeners only the one at index 1 is kept, as a
			// delegate. NameMouseListener forwards clicks outside the corner to its mousePressed,
			// so the popup opens on a click. The code takes child 0 as the arrow button and needs
			// at least two listeners on it.
			MouseListener[] listers = arrowButton.getMouseListeners();
			for (int i = 0; i < listers.length; i++)
				arrowButton.removeMouseListener(listers[i]);
			
			arrowButton.addMouseListener(new NameMouseListener(listers[1]));
			arrowButton.addMouseMotionListener(new NameMouseListener());
		}
		
		protected void paintComponent(Graphics g) 
		{
		   super.paintComponent(g);
		   
		   Component arrowButton = getComponent(0);
		   // The hand cursor is set on the arrow button, not on the box, so that is where the
		   // marker state is read.
		   if (arrowButton.getCursor().getType() == Cursor.HAND_CURSOR)
			   g.drawString("+", getWidth() - 12, 12);
		}
		
		/**
		 * Cloning keeps removeElement from changing property.vtValueOptions. When called later
		 * through updateComboBoxOption, the listener is already attached, so the new selection may
		 * write userConfigValue.
		 */
		@SuppressWarnings("unchecked")
		private void updateOption(Vector items, String[] filterOptions, String setSelectedString)
		{
			Vector newItems = (Vector)items.clone();
			
			DefaultComboBoxModel model = new DefaultComboBoxModel(newItems);
			setModel(model);
						
			if (filterOptions != null)
				for (String option : filterOptions)
					((DefaultComboBoxModel)getModel()).removeElement(option);
			// For a non-editable JComboBox, an item that is absent or filtered out is not
			// selected; the model keeps its own selection, which for a fresh DefaultComboBoxModel
			// is its first element.
			if (setSelectedString == null)
				setSelectedItem(property.newValue );
			else
				setSelectedItem(setSelectedString);
		}
	}
	
	/**
	 * Maps a two-valued property onto one checkbox. With vtValueList empty it uses the property's
	 * options; the four-argument constructor switches it to a fixed "0"/"1" list.
	 * selectedOptionIndex is the index of the "on" value.
	 */
	public class MibCheckBox extends JPanel
	{	
		/**
		 * Stays 1 when no option matches. Examples: ["disable","enable"] gives 1, ["on","off"]
		 * gives 0.
		 */
		private int selectedOptionIndex = 1;
		private Vector<String> vtValueList = new Vector<String>();
		public MibCheckBox(int namePosition, Color backgroudColor, boolean isEditable, int valueListNum)
		{
			vtValueList.clear();
			vtValueList.add("0");
			vtValueList.add("1");
			setLayout(new BorderLayout());
			// This must run before init because init reads selectedOptionIndex to set the initial
			// check state.
			checkSelectedOption();
			init(namePosition, backgroudColor, isEditable);
		}
		
		public MibCheckBox(int namePosition, Color backgroudColor, boolean isEditable)
		{
			setLayout(new BorderLayout());
			checkSelectedOption();
			init(namePosition, backgroudColor, isEditable);
		}
		
		@SuppressWarnings("serial")
		protected void init(int namePosition, Color backgroudColor, boolean isEditable)
		{
			boolean isShowName = true;
			String checkBoxPosition = BorderLayout.WEST;
			int txtAlignment = SwingUtilities.LEFT;
			
			// The checkbox goes on the side opposite the name, so NORTH puts the box SOUTH. NONE
			// falls through to DEFAULT, hiding the name while keeping WEST and LEFT.
			switch (namePosition)
			{
				case NAME_POSITION_NORTH: checkBoxPosition = BorderLayout.SOUTH;
					txtAlignment = SwingUtilities.CENTER; break;
					
				case NAME_POSITION_WEST: checkBoxPosition = BorderLayout.EAST;
					txtAlignment = SwingUtilities.LEFT; break;
					
				case NAME_POSITION_SOUTH: checkBoxPosition = BorderLayout.NORTH;
					txtAlignment = SwingUtilities.CENTER; break;
					
				case NAME_POSITION_EAST: checkBoxPosition = BorderLayout.WEST;
					txtAlignment = SwingUtilities.LEFT; break;
					
				case NAME_POSITION_NONE: isShowName = false;
					
				case NAME_POSITION_DEFAULT: 
				default: break;
			}
			
			// A hidden name still gets a blank label with the hot corner and listeners, so the
			// description stays reachable.
			JLabel labName = new JLabel(isShowName ? property.displayedName : "   ", txtAlignment)
			{
				protected void paintComponent(Graphics g) 
				{
				   super.paintComponent(g);
				   drawMIBDescriptionSymbol(this, g);
				}
			};
			labName.setFont(UIFormatter.FONT_Plain14);
			labName.addMouseListener(new NameMouseListener());
			labName.addMouseMotionListener(new NameMouseListener());
			
			JCheckBox ckboxValue = new JCheckBox();
			ckboxValue.setOpaque(false);
			// The box is checked when newValue equals the "on" option, ignoring case; the listener
			// is added afterwards, so this writes nothing.
			if(vtValueList.size() == 0)
				ckboxValue.setSelected(property.newValue.equalsIgnoreCase(property.vtValueOptions.get(selectedOptionIndex)));
			else
				ckboxValue.setSelected(property.newValue.equalsIgnoreCase(vtValueList.get(selectedOptionIndex)));
			ckboxValue.addItemListener(new CkboxItemListener());
			
			boolean isEable = isEditable && !property.isReadOnly 
					&& ClientFrame.getWorker().isUserDeviceRole();
			ckboxValue.setEnabled(isEable);
			
			ckboxValue.setHorizontalAlignment(SwingUtilities.CENTER);
			
			// With a name, the label fills CENTER and the box sits at its side. Without one, the
			// box is centered between a blank spacer and the blank label, inside an etched border.
			if (isShowName)
			{
				add(labName);
				add(ckboxValue, checkBoxPosition);
			}
			else
			{
				add(ckboxValue);
				add(new JLabel("   "), BorderLayout.WEST);
				add(labName, BorderLayout.EAST);
				setBorder(BorderFactory.createEtchedBorder());
			}	
			
			setBackground(backgroudColor);
		}
		
		/**
		 * The first match wins. In fixed-list mode "1" always sits at index 1, so the result is 1.
		 */
		private void checkSelectedOption()
		{
			if(vtValueList.size() == 0)
			{
				for (int i = 0; i < property.vtValueOptions.size(); i++)
				{
					String option = property.vtValueOptions.get(i);
					if (option.equalsIgnoreCase("enable") || option.equalsIgnoreCase("enabled")
							|| option.equalsIgnoreCase("true") || option.equalsIgnoreCase("on"))
					{
						selectedOptionIndex = i;
						break;
					}
				}
			}
			else
			{
				for (int i = 0; i < vtValueList.size(); i++)
				{
					String option = vtValueList.get(i);
					if (option.equalsIgnoreCase("1"))
					{
						selectedOptionIndex = i;
						break;
					}		
				}
			}	
		}
		
		/**
		 * A changed check state fires CkboxItemListener, so userConfigValue is set again to the
		 * value now shown.
		 */
		private void refresh()
		{
			for (Component comp : getComponents())
				if (comp instanceof JCheckBox)
				{
					if(vtValueList.size() == 0)
						((JCheckBox)comp).setSelected(property.newValue.equalsIgnoreCase(property.vtValueOptions.get(selectedOptionIndex)));
					else
						((JCheckBox)comp).setSelected(property.newValue.equalsIgnoreCase(vtValueList.get(selectedOptionIndex)));
					break;
				}
		}
		
		private class CkboxItemListener implements ItemListener
		{
			public void itemStateChanged(ItemEvent e)
			{
				// Unchecking takes the other of indexes 0 and 1: with the on index 1 the off value
				// is option 0, and with on index 0 it is option 1. The arithmetic treats the list
				// as two-valued.
				int optionIndex = e.getStateChange() == ItemEvent.SELECTED 
						? selectedOptionIndex : (selectedOptionIndex + 1) % 2;
				
				if(vtValueList.size() == 0)
					property.userConfigValue = property.vtValueOptions.get(optionIndex);
				else
					property.userConfigValue = vtValueList.get(optionIndex);					
			}
		}
	}
	
	/**
	 * Blank placeholder with the same etched border and spacing as a nameless MibCheckBox; it does
	 * not read the property. The panel shows only the two blank labels, and the disabled checkbox
	 * built here is not added.
	 */
	public class MibFakeCheckBox extends JPanel
	{	
		public MibFakeCheckBox(int namePosition, Color backgroudColor, boolean isEditable)
		{
			setLayout(new BorderLayout());
			init(namePosition, backgroudColor, isEditable);
		}
		
		@SuppressWarnings("serial")
		protected void init(int namePosition, Color backgroudColor, boolean isEditable)
		{
			int txtAlignment = SwingUtilities.LEFT;
			
			JLabel labName = new JLabel("   ", txtAlignment)
			{
			};
			labName.setFont(UIFormatter.FONT_Plain14);

			JCheckBox ckboxValue = new JCheckBox();
			ckboxValue.setOpaque(false);
			ckboxValue.setEnabled(false);
			
			ckboxValue.setHorizontalAlignment(SwingUtilities.CENTER);
			
			add(new JLabel("   "), BorderLayout.WEST);
			add(labName, BorderLayout.EAST);
			setBorder(BorderFactory.createEtchedBorder());

			setBackground(backgroudColor);
		}
	}
	/**
	 * Shows an image for the current value. value and url are parallel arrays, and the first
	 * value[i] equal to newValue (ignoring case) picks url[i]. A match is needed because icon is
	 * dereferenced. The image is scaled to one pixel less in each dimension.
	 */
	public class MibCheckBoxIcon extends JPanel
	{
		public MibCheckBoxIcon(String[] value, URL[] url, int namePosition, Color backgroudColor, boolean isEditable)
		{
			setLayout(new BorderLayout());
			init(value, url, namePosition, backgroudColor, isEditable);
		}
		
		
		protected void init(String[] value, URL[] url, int namePosition, Color backgroudColor, boolean isEditable)
		{
			ImageIcon icon = null;
			for (int i = 0; i < value.length; i++)
				if (property.newValue.equalsIgnoreCase(value[i]))
				{
					icon = new ImageIcon(url[i]);
					break;
				}
			
			Image image = icon.getImage(); // transform it 
			Image newImage = image.getScaledInstance(icon.getIconWidth() - 1, icon.getIconHeight() - 1,  java.awt.Image.SCALE_DEFAULT); 
			icon = new ImageIcon(newImage);
			
			add(new JLabel(icon), BorderLayout.CENTER);
			setBorder(BorderFactory.createEtchedBorder());
			setBackground(backgroudColor);
		}
	}
	
	/**
	 * Grid of checkboxes for ids beginNum to beginNum+itemSize-1, optionally led by a CPU cell.
	 * The initial state is parsed from newValue, and any toggle rewrites userConfigValue as a
	 * comma list of the checked names.
	 */
	private class MibCheckBoxGroup extends JPanel
	{
		private boolean isCPU;
		private int beginNum;
		private int itemSize;
		private int lineSize;
		private String emptyString;
		private String namePrefix;
		private boolean isShowName;
		
		public MibCheckBoxGroup(boolean isCPU, int beginNum, int itemSize, int lineSize, 
				String emptyString, String namePrefix, boolean isShowName)
		{
			this.isCPU = isCPU;
			this.beginNum = beginNum;
			this.itemSize = itemSize;
			this.lineSize = lineSize;
			this.emptyString = emptyString;
			this.namePrefix = namePrefix;
			this.isShowName = isShowName;
			setLayout(new GridBagLayout());
			init();
		}
		
		private void init()
		{
			// Expand the comma-separated value (single ids and "a-b" ranges) into item ids
			Vector<Integer> vtItems = new Vector<Integer>();
			String[] items = property.newValue.split(",");
			for (String item : items)
			{
				// A part equal to emptyString (ignoring case) means nothing is selected and stops
				// parsing. "CPU" is skipped here and checked separately by substring. Any other
				// part must be numeric or parseInt throws.
				if (item.equalsIgnoreCase(emptyString)) break;
				if (item.equals("CPU")) continue;
				
				// Example: "1,3-5,8" gives 1,3,4,5,8. A reversed range such as "5-3" adds nothing,
				// and parts with two dashes are ignored.
				String[] ranges = item.split("-");
				if (ranges.length == 1)
					vtItems.add(Integer.parseInt(item));
				else if (ranges.length == 2)
				{
					int beginItem = Integer.parseInt(ranges[0]);
					int endItem = Integer.parseInt(ranges[1]);
					
					for (int n = beginItem; n <= endItem; n++)
						vtItems.add(n);
				} 
			}
			
			// After every lineSize items gridwidth becomes REMAINDER, ending the row. Example:
			// lineSize 8 with a CPU cell makes the first row 9 cells, because CPU takes the first
			// column. With lineSize 0 everything stays in one row.
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.CENTER;
			gc.fill = GridBagConstraints.BOTH;
			
			if (isCPU)
			{
				JLabel labName = new JLabel("CPU", SwingUtilities.LEADING)
				{
					protected void paintComponent(Graphics g) 
					{
					   super.paintComponent(g);
					   drawMIBDescriptionSymbol(this, g);
					}
				};
				labName.setFont(UIFormatter.FONT_Plain13);
				setLabName(labName);
				
				JCheckBox ckboxValue = new JCheckBox();
				// Checkbox names carry the value tokens that CkboxGroupItemListener joins back
				// into the configured value.
				ckboxValue.setName("CPU");
				// A substring test, so any occurrence of "CPU" in the value checks this box.
				ckboxValue.setSelected(property.newValue.contains("CPU"));
				setChkBox(ckboxValue);
				
				JPanel panItem = new JPanel(new GridLayout(0, 1));
				if (isShowName) panItem.add(labName);
				panItem.add(ckboxValue);
				
				gc.gridwidth = 1;
				add(panItem, gc);
			}
			
			for (int i = 0; i < itemSize; i++)
			{
				int itemId = beginNum + i;
				
				JLabel labName = new JLabel((namePrefix == null ? "" : namePrefix + " ") + itemId, SwingUtilities.CENTER)
				{
					protected void paintComponent(Graphics g) 
					{
					   super.paintComponent(g);
					   drawMIBDescriptionSymbol(this, g);
					}	
				};
				labName.setFont(UIFormatter.FONT_Plain14);
				setLabName(labName);
				
				JCheckBox ckboxValue = new JCheckBox();
				ckboxValue.setName(itemId + "");				
				// The state is set before setChkBox attaches the listener, so init and refresh
				// write nothing to userConfigValue.
				ckboxValue.setSelected(vtItems.contains(itemId));
				setChkBox(ckboxValue);
				
				JPanel panItem = new JPanel(new GridLayout(0, 1));
				
				if (isShowName) panItem.add(labName);
				panItem.add(ckboxValue);
				
				if(lineSize != 0)
					gc.gridwidth = (i+1) % lineSize == 0 ? GridBagConstraints.REMAINDER : 1;
				add(panItem, gc);
			}
			setBorder(BorderFactory.createEtchedBorder());
		}
		
		private void setLabName(JLabel labName)
		{
			labName.addMouseListener(new NameMouseListener());
			labName.addMouseMotionListener(new NameMouseListener());
		}
		
		private void setChkBox(JCheckBox ckboxValue)
		{
			ckboxValue.setOpaque(false);
			ckboxValue.setEnabled(!property.isReadOnly 					
					&& ClientFrame.getWorker().isUserDeviceRole());
			
			ckboxValue.addItemListener(new CkboxGroupItemListener());
			
			// CPU-group checkboxes are enlarged by 5 pixels in each dimension.
			if (isCPU)
			{
				int w = ckboxValue.getPreferredSize().width;
				int h = ckboxValue.getPreferredSize().height;
				
				ckboxValue.setPreferredSize(new Dimension(w + 5, h + 5));
			}
		}
		
		/**
		 * Discards all cells and rebuilds them from the current newValue.
		 */
		private void refresh()
		{
			removeAll();
			init();
		}
		
		private class CkboxGroupItemListener implements ItemListener
		{
			
			/**
			 * Cells are walked in add order (CPU, then ascending ids), so CPU, 2 and 5 checked
			 * give "CPU,2,5"; ranges are not re-compressed. Nothing checked gives emptyString.
			 * Each child of the group is cast to JPanel, so the group must hold only cell panels.
			 */
			public void itemStateChanged(ItemEvent e)
			{
				String configValue = "";
				for (Component comp : getComponents())
					for (Component itemComp : ((JPanel)comp).getComponents())
						if (itemComp instanceof JCheckBox)
						{
							JCheckBox ckBox = (JCheckBox)itemComp;
							if (ckBox.isSelected())
								configValue += (configValue.equals("") ? "" : ",") + ckBox.getName();
						}
				
				property.userConfigValue = configValue.equals("") ? emptyString : configValue;
			}
		}
	}
	
	/**
	 * One radio button per property option, joined in a ButtonGroup; selecting a button writes its
	 * option to userConfigValue.
	 */
	public class MibRadioButtonGroup extends JPanel   
	{
		
		/**
		 * Index i is paired with vtValueOptions.get(i) by the listener and by refresh.
		 */
		JRadioButton[] rbValues;
		
		public MibRadioButtonGroup(String[] rowName, String groupName)
		{
			init(false, rowName);
			addComponent(false, true, rowName, groupName);
		}
		
		public MibRadioButtonGroup(boolean isSetObjTxt, boolean isSetOutsideTxt,String[] rowName, String groupName)
		{
			init(isSetObjTxt, rowName);
			addComponent(isSetObjTxt, isSetOutsideTxt ,rowName, groupName);
		}
		/**
		 * The selected state is set before each listener is added, so building writes nothing.
		 * With isSetObjTxt and a non-null rowName, rowName needs an entry for every option.
		 */
		protected void init(boolean isSetObjTxt, String[] rowName)
		{
			rbValues = new JRadioButton[property.vtValueOptions.size()];
			ButtonGroup group = new ButtonGroup();
			
			for (int i = 0; i < property.vtValueOptions.size(); i++)
			{
				rbValues[i] = new JRadioButton();
				if (isSetObjTxt)
				{
					rbValues[i].setText(rowName == null ? "" : rowName[i]);
					rbValues[i].setHorizontalTextPosition(SwingUtilities.LEFT);
				}
				rbValues[i].setBackground(UserColor.LightGray227);
				rbValues[i].setSelected(property.newValue.equalsIgnoreCase(property.vtValueOptions.get(i)));
				rbValues[i].addItemListener(new ButtonItemListener());
				rbValues[i].setEnabled(!property.isReadOnly && ClientFrame.getWorker().isUserDeviceRole());
			}
			
			for (int i = 0; i < rbValues.length; i++)
				group.add(rbValues[i]);
		}
		/**
		 * Builds a single column with an optional group title on top, then the buttons, optionally
		 * with a name column to the left.
		 */
		protected void addComponent(boolean isSetObjTxt, boolean isSetOutsideTxt,String[] rowName, String groupName)
		{
			JPanel panC = new JPanel(new GridLayout(0, 1));
			
			if (groupName != null)
			{
				JLabel labName = new JLabel(groupName, SwingUtilities.CENTER)
				{
					protected void paintComponent(Graphics g) 
					{
					   super.paintComponent(g);
					   drawMIBDescriptionSymbol(this, g);
					}
				};
				labName.setFont(UIFormatter.FONT_Plain14);
				labName.setOpaque(true);
				labName.setBackground(UserColor.LightGray227);
				labName.addMouseListener(new NameMouseListener());
				labName.addMouseMotionListener(new NameMouseListener());
				panC.add(labName);
			}
			
			if(isSetObjTxt)
				for (int i = 0; i < rbValues.length; i++)
				{
					JPanel panAlign = new JPanel(new BorderLayout());
					panAlign.setBackground(rbValues[i].getBackground());
					// A button without text is indented by two spaces plus two for each s from 1
					// below half the name length. Example: a 10-character name runs s = 1 to 4,
					// giving 10 spaces.
					if(rbValues[i].getText().length() <= 0)
					{
						String txtAlign = "  ";
						for(int s=1; s<property.displayedName.length()/2; s++)
							txtAlign +="  ";
						panAlign.add(new JLabel(txtAlign), BorderLayout.WEST);
						panAlign.add(rbValues[i], BorderLayout.CENTER);
					}
					else
					{
						// A button with text is pushed to the right edge, and its text shows on
						// its left.
						panAlign.add(new JLabel(" "), BorderLayout.CENTER);						
						panAlign.add(rbValues[i], BorderLayout.EAST);
					}
					
					panC.add(panAlign);
					panC.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
				}
			
			else
				for (int i = 0; i < rbValues.length; i++)
					panC.add(rbValues[i]);
			
			setLayout(new BorderLayout());
			// In the outer name column the leading blank cell takes the row that the group title
			// holds in panC, so each name lines up with its button.
			if(rowName != null && isSetOutsideTxt)
			{
				JPanel panL = new JPanel(new GridLayout(0,1));
				panL.add(new JLabel(" "));
				for(String rName : rowName)
				{
					JLabel lab = new JLabel(rName + "  ");
					panL.add(lab);
				}
				
				add(panL, BorderLayout.WEST);

			}
			add(panC, BorderLayout.CENTER);
			
		}

		/**
		 * Selecting the matching button fires ButtonItemListener, which writes that option to
		 * userConfigValue again.
		 */
		private void refresh()
		{
			for (int i = 0; i < rbValues.length; i++)
				rbValues[i].setSelected(property.newValue.equalsIgnoreCase(property.vtValueOptions.get(i)));
		}
		private class ButtonItemListener implements ItemListener
		{
			public void itemStateChanged(ItemEvent e)
			{
				// Only SELECTED is handled, so the DESELECTED event from the previously chosen
				// button is ignored.
				if (e.getStateChange() == ItemEvent.SELECTED)
				{
					for (int i = 0; i < rbValues.length; i++)
						if (e.getSource().equals(rbValues[i]))
						{
							property.userConfigValue = property.vtValueOptions.get(i);
							break;
						}
				}
			}
		}
	}
	
	/**
	 * Shared hot-corner logic for labels, fields and the combo arrow. The optional delegate
	 * receives clicks that fall outside the corner.
	 */
	private class NameMouseListener implements MouseListener, MouseMotionListener
	{
		private MouseListener buttonOptionListener;
		
		public NameMouseListener(){};
		
		public NameMouseListener(MouseListener optionListener)
		{
			buttonOptionListener = optionListener;
		}
		
		/**
		 * Outside the corner a click is forwarded as mousePressed, which is how the combo arrow
		 * still opens its popup.
		 */
		public void mouseClicked(MouseEvent e)
		{
			if (isNameArea(e))
			{
				showMIBDescription(e);
			}
			else if (buttonOptionListener != null)
				buttonOptionListener.mousePressed(e);
		}
		public void mouseEntered(MouseEvent e) {}
		/**
		 * Resetting the cursor on exit also clears the "+" marker, since painting draws it only
		 * for HAND_CURSOR.
		 */
		public void mouseExited(MouseEvent e) 
		{
			Component source = (Component)e.getComponent();
			if (source.getCursor().getType() != Cursor.DEFAULT_CURSOR)
			{
				source.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				source.repaint();
			}
		}
		
		public void mousePressed(MouseEvent e) {}
		public void mouseReleased(MouseEvent e) {}
		public void mouseDragged(MouseEvent e) {}
		
		/**
		 * Repaints happen only when the cursor type changes, so the marker appears or disappears
		 * once per entry into the corner.
		 */
		public void mouseMoved(MouseEvent e) 
		{
			Component source = (Component)e.getComponent();
			
			if (isNameArea(e))
			{
				if (source.getCursor().getType() != Cursor.HAND_CURSOR)
				{
					source.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					source.repaint();
				}
			}
			else if (source.getCursor().getType() != Cursor.DEFAULT_CURSOR)
			{
				source.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				source.repaint();
			}
		}
		
		// The 12x12 area in the top-right corner of the component
		private boolean isNameArea(MouseEvent e)
		{
			Dimension dimension = e.getComponent().getSize();
			
			// Example: a 150-pixel-wide component counts x from 138 up and y up to 12.
			if (e.getX() >= dimension.width - 12 && e.getY() <= 12)
				return true;
			else
				return false;
		}
		/**
		 * Shows name, OID, current value and description in a dialog parented to this form's root
		 * pane, so the form must be inside a displayed window.
		 */
		private void showMIBDescription(MouseEvent e)
		{
			JTextArea txtName = new JTextArea(property.oidName);
			txtName.setEditable(false);
			txtName.setBorder(UIFormatter.getTitleBorder(Language.Name, TitledBorder.CENTER));
			
			JTextArea txtOid = new JTextArea(property.oid);
			txtOid.setEditable(false);
			txtOid.setBorder(UIFormatter.getTitleBorder(Language.Number1, TitledBorder.CENTER));
			
			JTextArea txtDescr = new JTextArea(property.description);
			txtDescr.setEditable(false);
			JPanel panDescr = new JPanel(new BorderLayout());
			panDescr.setBorder(UIFormatter.getTitleBorder(Language.Description2, TitledBorder.CENTER));
			panDescr.add(new JScrollPane(txtDescr));
			
			JTextArea txtCurrentValue = new JTextArea(property.newValue.toString());
			txtCurrentValue.setEditable(false);
			txtCurrentValue.setBorder(UIFormatter.getTitleBorder(Language.CurrentValue, TitledBorder.CENTER));
			
			JPanel panel = new JPanel();
			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
			panel.add(txtName);
			panel.add(txtOid);
			panel.add(txtCurrentValue);
			panel.add(panDescr);
			int rootHeight = getRootPane().getHeight();
			Dimension dimension = panel.getPreferredSize();
			// A panel taller than the root pane is cut to the root height minus 200 and widened by
			// 30. Example: root 700 and preferred 900 give height 500.
			if (dimension.height > rootHeight)
			{
				dimension.width+=30;
				dimension.height=rootHeight-200;
			}
			panel.setPreferredSize(dimension);
			
			JButton jbtTopo = new JButton("Add to Topology Link Alarm Pool");
			jbtTopo.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					property.agentNode.addTopoMibProp_UserAdded(property);
				}
			});
			JPanel panButton = new JPanel(new GridLayout(0, 1));
			panButton.add(jbtTopo);
			
			JPanel panComp = new JPanel(new BorderLayout());
			panComp.add(panel,BorderLayout.NORTH);
			
			JOptionPane.showMessageDialog(getRootPane(), panComp, Language.OIDDescription, JOptionPane.PLAIN_MESSAGE);
		}
	}
	/**
	 * Confirms when isWarning is set, picks the action value, sends it for this agent or for
	 * several chosen agents, then refreshes the node's tool view.
	 */
	private class ButtonListener implements ActionListener 
	{
		private boolean isWarning;
		private String message;
		private boolean isGlobal;
		
		public ButtonListener(boolean isWarning, String message, boolean isGlobal)
		{
			this.isWarning = isWarning;
			this.message = message;
			this.isGlobal = isGlobal;
		}
		
		public void actionPerformed(ActionEvent e) 
		{
			if (isWarning)
			{
				String msg = message == null ? Language.Msg1 : message;
				// Cancelling the warning returns before any value is set or sent.
				if (!UIMessage.showWarningMsgOkCancle(ClientFrame.getSelectedPanel(), msg))
					return;
			}
			
			// Device types in this list send option 0, all others send option 1; with the defaults
			// from getMibButton that is "0" versus "1".
			int deviceType = property.agentNode.serverAgent.deviceType;
			// These device types take the first option as the action value
			if(deviceType == 72 || deviceType == 78 || deviceType == 73 || deviceType == 77 || deviceType == 75
					|| deviceType == 76 || deviceType == 79 || deviceType == 90 || deviceType == 92 || deviceType == 91
					|| deviceType == 48 || deviceType == 49 || deviceType == 84 || deviceType == 85 || deviceType == 93
					|| deviceType == 94 || deviceType == 95 || deviceType == 83)
				property.userConfigValue = property.vtValueOptions.get(0);
			else
				property.userConfigValue = property.vtValueOptions.get(1);
						
			// Without a worker nothing is sent, though userConfigValue has already been set.
			if (ClientFrame.getWorker() == null) return;
			// Global mode lets the user pick agents for this username. For each polled agent it
			// finds the template property with this oidName and copies the value into every
			// property whose name starts with that template's oidName. The result is sent per
			// agent; agents that are not polled are skipped, and Cancel stops before any send.
			if (isGlobal)
			{
				final GlobalAgentTable tableSelect = new GlobalAgentTable(ClientFrame.getWorker().getAgentIdsByUsername(), property.agentNode);
				GlobalAgentPanel tablePanel = new GlobalAgentPanel(tableSelect);
				
				if (!UIMessage.showDialogOkCanel(getRootPane(), Language.ApplyTo, tablePanel))
					return;
				
				for (int agentId : tableSelect.getSelectedIds())
				{
					AgentNode node = AgentNode.getPolledAgentNode(agentId);
					if (node == null) continue;
					
					Vector<MibProperty> vtAgentUpdate = new Vector<MibProperty>();
					String startName = node.getTemplateMibPropertyByName(property.oidName).oidName;
					
					for (MibProperty agentProp : node.getMibPropertiesStartWith(startName))
					{
						agentProp.userConfigValue = property.userConfigValue;
						vtAgentUpdate.add(agentProp);
					}
					ClientFrame.getWorker().updateAgentConfig(vtAgentUpdate, agentId);
				}
			}
			else
			{
				// Local mode sends only this property.
				Vector<MibProperty> vtChangedProps = new Vector<MibProperty>();
				vtChangedProps.add(property);
				ClientFrame.getWorker().updateAgentConfig(vtChangedProps);
			}
			
			property.agentNode.refreshNetworkToolView();
		}
	}
	private class TextFieldListener implements FocusListener
	{
		public void focusLost(FocusEvent e)
		{
			JTextField txtField = (JTextField)e.getSource();
			// The value is recorded on every focus loss, even when it is unchanged, with
			// surrounding spaces trimmed.
			property.userConfigValue = txtField.getText().trim();
		}

		public void focusGained(FocusEvent e) {}
	}
	private class PasswordFieldListener implements FocusListener
	{
		public void focusLost(FocusEvent e)
		{
			JPasswordField txtField = (JPasswordField)e.getSource();
			// Unlike the text field listener, spaces are kept in passwords.
			property.userConfigValue = String.valueOf(txtField.getPassword());
		}

		public void focusGained(FocusEvent e) {}
	}

	private class CboxOptionsListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			// Only the newly selected item is recorded; the DESELECTED event for the old item is
			// ignored.
			if (e.getStateChange() == ItemEvent.SELECTED)
			property.userConfigValue = e.getItem().toString();
		}
	}
	
	/**
	 * Pushes a changed property value into this form's widget after clearing the pending edit.
	 * Single-child forms such as columns and checkboxes use child 0; label-plus-value forms use
	 * child 1. Combo, checkbox and radio updates can fire their listeners and set userConfigValue
	 * again to the shown value, while setText on a text field does not.
	 */
	private class PanelPropertyListener implements PropertyListener
	{
		public void propertyValueChanged(PropertyEvent e)
		{
			// The local variable shadows the field, but the refresh() methods called below read
			// the form's own property field.
			MibProperty property = (MibProperty)e.getSource();
            property.userConfigValue = null;
            
			String newValue = property.getNewValue().toString();
			
			Component compValue = null;
			int count = getComponentCount();
			if (count == 1)
			{
				compValue = MibPropertyForm.this.getComponent(0);
			}
			else
			{
				compValue = MibPropertyForm.this.getComponent(1);
			}
			
			// 如果ITEM为按钮，则不进行设置
			if (compValue instanceof JButton)
			{
				return;
			}
			else if (compValue instanceof JTextField)
			{
				((JTextField)compValue).setText(newValue);
			}
			else if (compValue instanceof JComboBox)
			{
				((JComboBox)compValue).setSelectedItem(newValue);
			}
			else if (compValue instanceof MibCheckBox)
			{
				((MibCheckBox)compValue).refresh();
			}
			else if (compValue instanceof MibCheckBoxGroup)
			{
				((MibCheckBoxGroup)compValue).refresh();
			}
			else if (compValue instanceof MibRadioButtonGroup)
			{
				((MibRadioButtonGroup)compValue).refresh();
			}
			
			// The parent here is this form, so it is laid out again and repainted with the new
			// value.
			compValue.getParent().validate();
			compValue.getParent().repaint();
			
		}
	}
}
