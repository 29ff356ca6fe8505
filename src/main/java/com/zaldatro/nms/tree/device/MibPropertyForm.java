/*
 * Builds Swing editors for one MibProperty inside this BorderLayout panel: each builder adds a
 * name label and/or a value control and returns the panel so calls can be chained. The controls
 * show property.newValue and the enumerated vtValueOptions when built, and their focus, item or
 * action listeners write the user's choice into property.userConfigValue. Most controls are
 * editable only when the property is writable, the caller allows it and the worker reports device
 * privilege. Shared mouse listeners turn a component's top-right 12-pixel corner into a hand
 * cursor with a '+', and a click there opens a dialog with the property's name, OID, current value
 * and description. The button builders send the changed properties to the worker through
 * updateAgentConfig and then refresh the network panel tool.
 */
package com.zaldatro.nms.tree.device;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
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
import javax.swing.Box;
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
import javax.swing.border.BevelBorder;

public class MibPropertyForm extends JPanel {
	/**
	 * Name placement codes for the builders. DEFAULT lets a builder choose the side from the
	 * property's options and read-only flag; NONE still shows a West label in getMibForm but hides
	 * the name in MibCheckBox.
	 */
	public static final int NAME_POSITION_NONE = -1;
	public static final int NAME_POSITION_DEFAULT = 0;
	public static final int NAME_POSITION_NORTH = 1;
	public static final int NAME_POSITION_WEST = 2;
	public static final int NAME_POSITION_SOUTH = 3;
	public static final int NAME_POSITION_EAST = 4;

	public static final Color CheckBoxBGColor = UserColor.Lavender;

	/**
	 * The MIB object this panel edits; every builder, inner control and listener reads it, so they
	 * need the one-argument constructor.
	 */
	private MibProperty property;

	/**
	 * Leaves property unset and keeps JPanel's default FlowLayout.
	 */
	public MibPropertyForm() {
		super();
	}

	/**
	 * BorderLayout is needed because the label builders place the name with side constraints such
	 * as "North" and put the value control in the center.
	 */
	public MibPropertyForm(MibProperty property) {
		super();

		this.property = property;
		this.setLayout(new BorderLayout());
	}

	@Override
	public String toString() {
		return this.property.toString();
	}

	protected MibProperty getProperty() {
		return this.property;
	}

	/**
	 * Only direct children are scanned, so this reaches the value control added by getMibForm,
	 * getMibItem or getMibColumn but not boxes nested inside check box or radio panels. Text
	 * fields, password fields included, stay enabled and only lose editability, while combo boxes
	 * are disabled.
	 */
	public void setValueEnabled(boolean isEnabled) {
		for (Component comp : getComponents()) {
			if (comp instanceof JTextField) {
				((JTextField) comp).setEditable(isEnabled);
			} else if (comp instanceof JComboBox) {
				comp.setEnabled(isEnabled);
			}
		}
	}

	/**
	 * Changes only what is displayed. For a text field userConfigValue changes on the next focus
	 * loss; for a MibComboBox a changed selection fires CboxOptionsListener at once. A value
	 * missing from a non-editable combo box leaves its selection unchanged.
	 */
	public void setOIDValue(String value) {
		for (Component comp : getComponents()) {
			if (comp instanceof JTextField) {
				((JTextField) comp).setText(value);
			} else if (comp instanceof JComboBox) {
				((JComboBox) comp).setSelectedItem(value);
			}
		}
	}

	/**
	 * Reads from the property rather than from the child controls.
	 */
	public String getOIDValue() {
		return this.property.getNewValue().toString();
	}

	// ----------------------------------------------------------------------------------------
	// 以下为生成界面UI用到的一些方法，fakeName与fakeValue用于做实参传入。
	// 一般这两个参数只有在做假时才用，通常传入null，用property的显示名称与现值
	// namePosition：标题的放置位置。
	// isFixLabelLength：固定标题的最小宽度。
	// isShowReadOnlyOption：就算只读的MIB，仍显示可选值
	// isForceValueReadOnly：强制值为只读
	// filterOptions：过滤可选值，只能传入标准的值，范围在property的vtValueOptions中
	protected MibPropertyForm getMibForm(String fakeName, String fakeValue, int namePosition, boolean isFixLabelLength,
			boolean isShowReadOnlyOption, boolean isForceValueReadOnly, String[] filterOptions) {
		// Starts at West, so NONE, DEFAULT and unknown codes end with a West label unless a
		// DEFAULT branch below replaces it.
		String labNamePosition = "West";
		switch (namePosition) {
		case NAME_POSITION_NONE:
			break;
		case NAME_POSITION_NORTH:
			labNamePosition = "North";
			break;
		case NAME_POSITION_WEST:
			labNamePosition = "West";
			break;
		case NAME_POSITION_SOUTH:
			labNamePosition = "South";
			break;
		case NAME_POSITION_EAST:
			labNamePosition = "East";
			break;
		default:
			break;
		}

		// Label minimum width of 200 applies only with isFixLabelLength. Label height is always
		// forced to 30. The value control is widened to at least 60 px, or 80 for a combo box.
		int namePrefWidth = 200;
		int namePrefHeight = 30;
		int valuePrefWidth = 60;

		// fakeName changes only the label text; the control still edits the real property.
		String showName = this.property.displayedName;
		if (null != fakeName) {
			showName = fakeName;
		}

		JLabel labName = new JLabel("  " + showName + "  ");
		labName.setOpaque(true);
		labName.setFont(UIFormatter.FONT_Plain14);
		labName.setBackground(UserColor.LightBlue2);
		labName.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

		JComponent compValue = null;
		// Three cases: with no enumerated options, a free text field; with options that are
		// read-only and isShowReadOnlyOption is false, a text field showing the raw value;
		// otherwise a combo box of the options.
		if (0 == property.vtValueOptions.size()) {
			if (NAME_POSITION_DEFAULT == namePosition) {
				// 如果枚举值的个数为0，判断该对象是否只读，是则把标题居上显示在MibTextField，否则标题居左显示
				labNamePosition = property.isReadOnly ? "North" : "West";
			}

			// fakeValue is used only in this free-text case; the read-only enumeration case below
			// always shows property.newValue.
			String showValue = property.newValue;
			if (null != fakeValue) {
				showValue = fakeValue;
			}

			JTextField txtValue = null;
			// Centered value text when the label sits above or below, so title and value line up.
			if (labNamePosition.equals("North") || labNamePosition.equals("South")) {
				txtValue = new MibTextField(showValue, JTextField.CENTER, isForceValueReadOnly);
			} else {
				txtValue = new MibTextField(showValue, isForceValueReadOnly);
			}
			compValue = txtValue;
		} else if (property.isReadOnly && !isShowReadOnlyOption) {
			if (NAME_POSITION_DEFAULT == namePosition) {
				// 如果是只读的枚举值，则有MibTextField显示
				labNamePosition = "North";
			}
			JTextField txtValue = null;
			if (labNamePosition.equals("North") || labNamePosition.equals("South")) {
				txtValue = new MibTextField(property.newValue, JTextField.CENTER, isForceValueReadOnly);
			} else {
				txtValue = new MibTextField(property.newValue, isForceValueReadOnly);
			}
			compValue = txtValue;
		} else {
			if (NAME_POSITION_DEFAULT == namePosition) {
				labNamePosition = "West";
			}
			valuePrefWidth = 80;
			// filterOptions lists entries removed from the shown options; isForceValueReadOnly
			// disables the box on top of the property's own read-only flag.
			JComboBox cbOptions = new MibComboBox(property.vtValueOptions, filterOptions, isForceValueReadOnly);
			compValue = cbOptions;
		}

		// A label above or below gets a 60 px minimum instead of 200, plus centered text. Example:
		// with isFixLabelLength true, a label preferring 45 px becomes 60 wide at North but 200
		// wide at West.
		if (labNamePosition.equals("North") || labNamePosition.equals("South")) {
			namePrefWidth = 60;
			labName.setHorizontalAlignment(JTextField.CENTER);
		}

		Dimension sizeName = labName.getPreferredSize();
		if (sizeName.width < namePrefWidth && isFixLabelLength) {
			sizeName.width = namePrefWidth;
		}
		sizeName.height = namePrefHeight;
		labName.setPreferredSize(sizeName);

		// Only the width is raised here. Example: a text field preferring 40 px becomes 60, and a
		// combo box preferring 70 px becomes 80.
		Dimension sizeValue = compValue.getPreferredSize();
		if (sizeValue.width < valuePrefWidth) {
			sizeValue.width = valuePrefWidth;
		}
		compValue.setPreferredSize(sizeValue);

		// The label goes to its side constraint and the value control, added without a constraint,
		// fills BorderLayout's center. Both are direct children, which setValueEnabled and
		// setOIDValue depend on.
		this.add(labName, labNamePosition);
		this.add(compValue);

		return this;
	}

	/**
	 * status picks a compact item: under DEFAULT the label goes on top, the label minimum is 60
	 * px, and the value is always a centered text field. readOnly is passed to whichever control
	 * is built.
	 */
	protected MibPropertyForm getMibItem(int position, boolean nameFixedWidth, boolean valueFixedWidth,
			boolean status, boolean readOnly, String[] filterOptions) {
		int nameWidth = 215;
		int nameHeight = 30;
		int valueWidth = 60;

		String labNamePosition;
		switch (position) {
		case NAME_POSITION_NORTH:
			labNamePosition = "North";
			break;
		case NAME_POSITION_WEST:
			labNamePosition = "West";
			break;
		case NAME_POSITION_SOUTH:
			labNamePosition = "South";
			break;
		case NAME_POSITION_EAST:
			labNamePosition = "East";
			break;
		case NAME_POSITION_DEFAULT:
		default:
			labNamePosition = status ? "North" : "West";
			break;
		}

		// The label minimum follows status, not the chosen side: 60 px for status items and 215
		// otherwise. It applies only when nameFixedWidth is true.
		nameWidth = status ? 60 : 215;

		JLabel labName = new JLabel("  " + property.displayedName + "  ");
		labName.setOpaque(true);
		labName.setFont(UIFormatter.FONT_Plain14);
		labName.setBackground(UserColor.LightBlue2);
		labName.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		if (status) {
			labName.setHorizontalAlignment(JTextField.CENTER);
		}

		JComponent compValue = null;
		if (status) {
			// A status item shows the raw value in a text field even when the property has
			// enumerated options.
			compValue = new MibTextField(property.newValue, JTextField.CENTER, readOnly);
		} else if (0 == property.vtValueOptions.size()) {
			// 判断该对象是否是只读的，用文本显示和设置现值，否则用可编辑文本
			// 判断是否需要用密码框显示
			if (property.oidName.contains("Password")) {
				// The masked field is chosen by a case-sensitive match of "Password" in the OID
				// name.
				compValue = new MibPasswordTextField(property.newValue, JTextField.LEFT, readOnly);
			} else {
				compValue = new MibTextField(property.newValue, readOnly);
			}
		} else {
			valueWidth = 80;
			compValue = new MibComboBox(property.vtValueOptions, filterOptions, readOnly);
		}

		Dimension sizeName = labName.getPreferredSize();
		if (sizeName.width < nameWidth && nameFixedWidth) {
			sizeName.width = nameWidth;
		}
		sizeName.height = nameHeight;
		labName.setPreferredSize(sizeName);

		// Unlike getMibForm, the width floor applies only when valueFixedWidth is set, and the
		// value height is never forced.
		if (valueFixedWidth) {
			Dimension sizeValue = compValue.getPreferredSize();
			if (sizeValue.width < valueWidth) {
				sizeValue.width = valueWidth;
			}
			compValue.setPreferredSize(sizeValue);
		}

		this.add(labName, labNamePosition);
		this.add(compValue);
		return this;
	}

	/**
	 * Builds a label-less value cell placed in the center; width 0 means the 60 px default.
	 * alignment goes to the text fields, and -1 keeps their default alignment.
	 */
	protected MibPropertyForm getMibColumn(int alignment, int width, boolean readonly, boolean forceOption,
			boolean optionStatus, String[] filterOptions) {
		int height = 30;

		int width1 = (width == 0 ? 60 : width);
		JComponent component = null;
		if (0 == property.vtValueOptions.size()) {
			if (property.oidName.contains("Password")) {
				component = new MibPasswordTextField(property.newValue, alignment, readonly);
			} else {
				component = new MibTextField(property.newValue, alignment, readonly);
			}
		} else if ((property.isReadOnly && !forceOption) || optionStatus) {
			component = new MibTextField(property.newValue, alignment, readonly);
		} else {
			component = new MibComboBox(property.vtValueOptions, filterOptions, readonly);
			width1 = 80;
		}

		// Height is forced to 30 and width raised to width1. Example: width 100 and a text field
		// preferring 40 px gives a 100 x 30 cell.
		Dimension size = component.getPreferredSize();
		size.height = height;
		if (size.width < width1) {
			size.width = width1;
		}
		component.setPreferredSize(size);

		this.add(component);
		return this;
	}

	/**
	 * Rebuilds the first MibComboBox child from the property's full option list minus
	 * filterOptions. It then selects setSelectedString, or newValue when that is null. Selection
	 * changes made here fire CboxOptionsListener, which writes the new selection to
	 * userConfigValue. Nothing happens when the panel holds no combo box.
	 */
	public void updateComboBoxOption(String[] filterOptions, String setSelectedString) {
		for (Component comp : this.getComponents()) {
			if (comp instanceof MibComboBox) {
				((MibComboBox) comp).updateOption(this.property.vtValueOptions, filterOptions, setSelectedString);
				break;
			}
		}
	}

	/**
	 * Only the first combo box child gets the listener; it runs alongside the box's own
	 * CboxOptionsListener.
	 */
	public void addComboBoxItemListener(ItemListener listener) {
		for (Component comp : this.getComponents()) {
			if (comp instanceof MibComboBox) {
				((MibComboBox) comp).addItemListener(listener);
				break;
			}
		}
	}

	/**
	 * Placeholder cell with no link to the property. A null txtStr gives a disabled, empty field;
	 * otherwise the field is enabled, non-editable and shows the text.
	 */
	protected MibPropertyForm getMibFakeColumn(String txtStr) {
		int valuePrefHeight = 30;
		int valuePrefWidth = 60;

		JComponent compValue = new JTextField();
		compValue.setEnabled((null != txtStr));
		((JTextField) compValue).setEditable(false);
		if (null != txtStr) {
			((JTextField) compValue).setText(txtStr);
		}

		Dimension sizeValue = compValue.getPreferredSize();
		sizeValue.height = valuePrefHeight;
		if (sizeValue.width < valuePrefWidth) {
			sizeValue.width = valuePrefWidth;
		}
		compValue.setPreferredSize(sizeValue);

		this.add(compValue);

		return this;
	}

	/**
	 * Only sizes the caller's button to 30 px high and at least 60 wide; its listeners stay the
	 * caller's.
	 */
	protected MibPropertyForm getMibFakeButton(JButton button) {
		int valuePrefHeight = 30;
		int valuePrefWidth = 60;

		JComponent compValue = button;

		Dimension sizeValue = compValue.getPreferredSize();
		sizeValue.height = valuePrefHeight;
		if (sizeValue.width < valuePrefWidth) {
			sizeValue.width = valuePrefWidth;
		}
		compValue.setPreferredSize(sizeValue);

		this.add(compValue);

		return this;
	}

	protected MibPropertyForm getMibFakeTextField(boolean isEnable, boolean isEditable, String value) {
		int valuePrefHeight = 30;
		int valuePrefWidth = 60;

		// The MibTextField constructor decides read-only and privilege first, but the setEditable
		// and setEnabled calls below override it. If isEditable is true and the property is
		// writable, the field still has TextFieldListener and writes its text to userConfigValue
		// on focus loss.
		JTextField compValue = new MibTextField(value, -1, !isEditable);

		Dimension sizeValue = compValue.getPreferredSize();
		sizeValue.height = valuePrefHeight;
		if (sizeValue.width < valuePrefWidth) {
			sizeValue.width = valuePrefWidth;
		}
		compValue.setPreferredSize(sizeValue);
		compValue.setEditable(isEditable);
		compValue.setEnabled(isEnable);

		this.add(compValue);

		return this;
	}

	/**
	 * The check box maps to the property's own options: checked means the first of enable,
	 * enabled, true or on, and index 1 when none matches.
	 */
	protected MibPropertyForm getMibCheckBox(int namePosition, Color backgroudColor, boolean isEditable) {
		this.add(new MibCheckBox(namePosition, backgroudColor, isEditable));

		return this;
	}

	/**
	 * Uses the fixed values "0" and "1" instead of the property's options; the trailing -1 selects
	 * that constructor.
	 */
	protected MibPropertyForm getMibCheckBoxNoValueList(int namePosition, Color backgroudColor, boolean isEditable) {
		this.add(new MibCheckBox(namePosition, backgroudColor, isEditable, -1));
		return this;
	}

	/**
	 * value and url are parallel arrays: the image shown comes from the url whose value matches
	 * property.newValue, ignoring case.
	 */
	protected MibPropertyForm getMibCheckBoxIcon(String[] value, URL[] url, int namePosition, Color backgroudColor,
			boolean isEditable) {
		this.add(new MibCheckBoxIcon(value, url, namePosition, backgroudColor, isEditable));

		return this;
	}

	protected MibPropertyForm getMibFakeCheckBox(int namePosition, Color backgroudColor, boolean isEditable) {
		this.add(new MibFakeCheckBox(namePosition, backgroudColor, isEditable));

		return this;
	}

	/**
	 * Same group without the leading CPU check box.
	 */
	protected MibPropertyForm getMibCheckBoxGroup(int beginNum, int itemSize, int lineSize, String emptyString,
			String namePrefix, boolean isShowName) {
		this.add(new MibCheckBoxGroup(false, beginNum, itemSize, lineSize, emptyString, namePrefix, isShowName));

		return this;
	}

	protected MibPropertyForm getMibCheckBoxGroup(boolean isCPU, int beginNum, int itemSize, int lineSize,
			String emptyString, String namePrefix, boolean isShowName) {
		this.add(new MibCheckBoxGroup(isCPU, beginNum, itemSize, lineSize, emptyString, namePrefix, isShowName));

		return this;
	}

	/**
	 * No text on the buttons; row names appear in a column to the left when rowName is non-null.
	 */
	protected MibPropertyForm getMibRadioBtGroup(String[] rowName, String groupName) {
		this.add(new MibRadioButtonGroup(rowName, groupName));

		return this;
	}

	protected MibPropertyForm getMibRadioBtGroup(boolean isSetObjTxt, boolean isSetOutsideTxt, String[] rowName,
			String groupName) {
		this.add(new MibRadioButtonGroup(isSetObjTxt, isSetOutsideTxt, rowName, groupName));

		return this;
	}

	/**
	 * A property with no options gets "0" and "1" added to its own shared option list, because
	 * both button listeners pick their value by index.
	 */
	protected MibPropertyForm getMibButton(boolean warning, String message, boolean readonly) {
		if (0 == property.vtValueOptions.size()) {
			property.vtValueOptions.clear();
			property.vtValueOptions.add("0");
			property.vtValueOptions.add("1");
		}

		JButton button = UIFormatter.getButtonWidthDefault(property.displayedName);
		// Clickable only when not readonly and the worker reports device privilege.
		button.setEnabled(!readonly && ClientFrame.getWorker().isPrivilegeDevice());

		// Reset-to-default objects are recognized by a substring match on oidName: either
		// iFactoryDefaults.0 or the agent's prefix plus IcfgControlGlobalsReloadDefault.0. These
		// get DefaultListener's confirm dialog with a Language.KeepIp check box; every other
		// button gets ButtonListener.
		String prefix = this.property.agentNode.getMibOidPrefix();
		boolean isDefault = false;
		for (String defaultName : new String[] { "iFactoryDefaults.0",
				prefix + "IcfgControlGlobalsReloadDefault.0" }) {
			if (this.property.oidName.contains(defaultName)) {
				isDefault = true;
				break;
			}
		}

		button.addActionListener(isDefault ? new DefaultListener() : new ButtonListener(warning, message));

		this.add(button);

		return this;
	}

	/**
	 * Disabled empty field with no link to the property.
	 */
	protected MibPropertyForm getMibGlance() {
		JTextField txt = new JTextField();
		txt.setEnabled(false);
		this.add(txt);

		return this;
	}

	// ----------------------------------------------------------------------------------------
	// 以下为该类声明的一些内部类，用于生成界面UI用到的控件
	private class MibTextField extends JTextField {
		/**
		 * Alignment -1 keeps the text field's default alignment.
		 */
		public MibTextField(String text, boolean isReadOnly) {
			this(text, -1, isReadOnly);
		}

		// alignment为-1时保持默认对齐方式
		public MibTextField(String text, int alignment, boolean isReadOnly) {
			super(text);

			if (-1 != alignment) {
				this.setHorizontalAlignment(alignment);
			}

			// A read-only field is made non-editable but stays enabled. A writable field is
			// instead disabled for users without device privilege, with black disabled text so the
			// value stays readable. It writes back only on focus loss.
			if (property.isReadOnly || isReadOnly) {
				this.setEditable(false);
			} else {
				this.setEnabled(ClientFrame.getWorker().isPrivilegeDevice());
				this.setDisabledTextColor(Color.black);
				this.addFocusListener(new TextFieldListener());
			}

			// Gives the field the hover '+' corner and the description dialog.
			this.addMouseListener(new NameMouseListener());
			this.addMouseMotionListener(new NameMouseListener());
		}

		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);

			// Drawn after the normal paint so the '+' sits on top of the text.
			MibPropertyForm.this.drawMIBDescriptionSymbol(this, g);
		}
	}

	private class MibPasswordTextField extends JPasswordField {
		public MibPasswordTextField(String text, int alignment, boolean isReadOnly) {
			super(text);
			this.setFont(UIFormatter.FONT_Plain8);

			if (-1 != alignment) {
				this.setHorizontalAlignment(alignment);
			}

			if (property.isReadOnly || isReadOnly) {
				this.setEditable(false);
			} else {
				this.setEnabled(ClientFrame.getWorker().isPrivilegeDevice());
				this.setDisabledTextColor(Color.black);
				// Converts the password's char array to a String for userConfigValue.
				this.addFocusListener(new PasswordFieldListener());
			}

			this.addMouseListener(new NameMouseListener());
			this.addMouseMotionListener(new NameMouseListener());
		}

		@Override
		protected void paintComponent(Graphics g) {
			// The 8-point font is set only around super.paintComponent, so the echo characters are
			// painted small while the font left on the component between paints is the 14-point
			// one.
			this.setFont(UIFormatter.FONT_Plain8);
			super.paintComponent(g);
			this.setFont(UIFormatter.FONT_Plain14);

			MibPropertyForm.this.drawMIBDescriptionSymbol(this, g);
		}
	}

	private class MibComboBox extends JComboBox {

		public MibComboBox(Vector<?> items, String[] filterOptions, boolean isReadOnly) {
			// The model and initial selection are set before CboxOptionsListener is attached, so
			// building the box does not write userConfigValue.
			this.updateOption(items, filterOptions, null);

			this.setEnabled(!property.isReadOnly && !isReadOnly && ClientFrame.getWorker().isPrivilegeDevice());
			this.addItemListener(new CboxOptionsListener());

			// Child 0 is taken as the arrow button. All its mouse listeners are removed and the
			// one at index 1 is wrapped in NameMouseListener, which passes clicks outside the '+'
			// corner to it as mousePressed so the popup still opens.
			Component arrowButton = this.getComponent(0);
			MouseListener[] listers = arrowButton.getMouseListeners();
			for (int i = 0; i < listers.length; i++) {
				arrowButton.removeMouseListener(listers[i]);
			}
			arrowButton.addMouseListener(new NameMouseListener(listers[1]));
			arrowButton.addMouseMotionListener(new NameMouseListener());
		}

		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);

			Component arrowButton = this.getComponent(0);
			// NameMouseListener sets the hand cursor on the arrow button, so the combo paints the
			// '+' at its own top-right corner, 12 px from the right edge and 12 px down.
			if (arrowButton.getCursor().getType() == Cursor.HAND_CURSOR) {
				// 在右上角画出加号
				g.drawString("+", this.getWidth() - 12, 12);
			}
		}

		private void updateOption(Vector<?> items, String[] filterOptions, String setSelectedString) {
			// Cloning keeps filter removals from altering property.vtValueOptions. Example:
			// options [off, on, auto] with filter [auto] show [off, on]; removeElement ignores a
			// filter value that is not in the list.
			Vector<?> newItems = (Vector<?>) items.clone();
			DefaultComboBoxModel model = new DefaultComboBoxModel(newItems);
			this.setModel(model);
			if (null != filterOptions) {
				for (String option : filterOptions) {
					((DefaultComboBoxModel) this.getModel()).removeElement(option);
				}
			}

			// DefaultComboBoxModel starts with its first element selected. If the wanted value was
			// filtered out or never listed, setSelectedItem on this non-editable box leaves the
			// first remaining option selected.
			if (null == setSelectedString) {
				this.setSelectedItem(property.newValue);
			} else {
				this.setSelectedItem(setSelectedString);
			}
		}
	}

	/**
	 * Name label plus a JCheckBox whose two states map onto two option strings written to
	 * userConfigValue.
	 */
	public class MibCheckBox extends JPanel {
		/**
		 * Index of the option meaning checked; unchecked uses (index + 1) % 2. Stays 1 when no
		 * option matches.
		 */
		private int selectedOptionIndex = 1;
		/**
		 * When empty, the property's options supply the values; the four-argument constructor
		 * fills it with "0" and "1".
		 */
		private Vector<String> vtValueList = new Vector<String>();

		// 使用固定的"0"/"1"作为取值，而不是property的枚举值
		public MibCheckBox(int namePosition, Color backgroudColor, boolean isEditable, int valueListNum) {
			// The list is filled before checkSelectedOption, which then searches it for "1" and
			// finds index 1.
			vtValueList.clear();
			vtValueList.add("0");
			vtValueList.add("1");
			this.setLayout(new BorderLayout());
			this.checkSelectedOption();
			this.init(namePosition, backgroudColor, isEditable);
		}

		/**
		 * Leaves vtValueList empty, so the property's enumerated options supply both the checked
		 * value and userConfigValue.
		 */
		public MibCheckBox(int namePosition, Color backgroudColor, boolean isEditable) {
			this.setLayout(new BorderLayout());
			this.checkSelectedOption();
			this.init(namePosition, backgroudColor, isEditable);
		}

		/**
		 * namePosition is the side of the name, so the check box goes to the opposite side and the
		 * label takes the center. NONE hides the name and uses a spacer label and an etched
		 * border. DEFAULT keeps the check box at West.
		 */
		protected void init(int namePosition, Color backgroudColor, boolean isEditable) {
			boolean isShowName = true;
			String checkBoxPosition = "West";
			int txtAlignment = JLabel.LEFT;
			switch (namePosition) {
			case NAME_POSITION_NONE:
				checkBoxPosition = "West";
				isShowName = false;
				break;
			case NAME_POSITION_NORTH:
				checkBoxPosition = "South";
				txtAlignment = JLabel.CENTER;
				break;
			case NAME_POSITION_WEST:
				checkBoxPosition = "East";
				txtAlignment = JLabel.LEFT;
				break;
			case NAME_POSITION_SOUTH:
				checkBoxPosition = "North";
				txtAlignment = JLabel.CENTER;
				break;
			case NAME_POSITION_EAST:
				checkBoxPosition = "West";
				txtAlignment = JLabel.LEFT;
				break;
			case NAME_POSITION_DEFAULT:
			default:
				break;
			}

			JLabel labName = new JLabel(isShowName ? property.displayedName : "   ", txtAlignment) {
				@Override
				protected void paintComponent(Graphics g) {
					super.paintComponent(g);
					MibPropertyForm.this.drawMIBDescriptionSymbol(this, g);
				}
			};
			labName.setFont(UIFormatter.FONT_Plain14);
			labName.addMouseListener(new NameMouseListener());
			labName.addMouseMotionListener(new NameMouseListener());

			JCheckBox ckboxValue = new JCheckBox();
			ckboxValue.setOpaque(false);
			// The box starts checked when newValue equals the checked option, ignoring case.
			// Example: options [disabled, enabled] and newValue "Enabled" give index 1 and a
			// checked box.
			if (0 == vtValueList.size()) {
				ckboxValue.setSelected(property.newValue.equalsIgnoreCase(property.vtValueOptions
						.get(selectedOptionIndex)));
			} else {
				ckboxValue.setSelected(property.newValue.equalsIgnoreCase(vtValueList.get(selectedOptionIndex)));
			}

			// Added after setSelected, so building the panel does not write userConfigValue.
			ckboxValue.addItemListener(new CkboxItemListener());
			// Enabled only when the caller allows editing, the property is writable and the worker
			// reports device privilege.
			ckboxValue.setEnabled(isEditable && !property.isReadOnly
					&& ClientFrame.getWorker().isPrivilegeDevice());
			ckboxValue.setHorizontalAlignment(JTextField.CENTER);

			if (isShowName) {
				this.add(labName);
				this.add(ckboxValue, checkBoxPosition);
			} else {
				// Without a name, the check box fills the center and the East label holds only
				// spaces, yet it still shows the '+' corner and opens the description.
				this.add(ckboxValue);
				this.add(new JLabel("   "), "West");
				this.add(labName, "East");

				this.setBorder(BorderFactory.createEtchedBorder());
			}

			this.setBackground(backgroudColor);
		}

		/**
		 * The first match wins. Example: options [off, on] give index 1; options [true, false]
		 * give 0, so unchecking then selects index 1.
		 */
		private void checkSelectedOption() {
			if (0 == this.vtValueList.size()) {
				for (int i = 0; i < property.vtValueOptions.size(); i++) {
					String option = property.vtValueOptions.get(i);
					if (option.equalsIgnoreCase("enable") || option.equalsIgnoreCase("enabled")
							|| option.equalsIgnoreCase("true") || option.equalsIgnoreCase("on")) {
						this.selectedOptionIndex = i;
						return;
					}
				}
			} else {
				for (int i = 0; i < this.vtValueList.size(); i++) {
					String option = this.vtValueList.get(i);
					if (option.equalsIgnoreCase("1")) {
						this.selectedOptionIndex = i;
						break;
					}
				}
			}
		}

		private class CkboxItemListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Example: with selectedOptionIndex 0, unchecking gives (0 + 1) % 2 = 1, so
				// userConfigValue becomes option 1.
				int optionIndex = e.getStateChange() == ItemEvent.SELECTED ? selectedOptionIndex : (selectedOptionIndex + 1) % 2;
				if (0 == MibCheckBox.this.vtValueList.size()) {
					property.userConfigValue = property.vtValueOptions.get(optionIndex);
				} else {
					property.userConfigValue = MibCheckBox.this.vtValueList.get(optionIndex);
				}
			}
		}
	}

	/**
	 * Placeholder panel that matches MibCheckBox's no-name layout, with spacer labels, an etched
	 * border and the given background, and no link to the property.
	 */
	public class MibFakeCheckBox extends JPanel {
		public MibFakeCheckBox(int namePosition, Color backgroudColor, boolean isEditable) {
			this.setLayout(new BorderLayout());
			this.init(namePosition, backgroudColor, isEditable);
		}

		protected void init(int namePosition, Color backgroudColor, boolean isEditable) {
			int txtAlignment = JLabel.LEFT;
			JLabel labName = new JLabel("   ", txtAlignment) {};
			labName.setFont(UIFormatter.FONT_Plain14);

			JCheckBox ckboxValue = new JCheckBox();
			ckboxValue.setOpaque(false);

			ckboxValue.setEnabled(false);

			ckboxValue.setHorizontalAlignment(JTextField.CENTER);
			this.add(new JLabel("   "), "West");
			this.add(labName, "East");

			this.setBorder(BorderFactory.createEtchedBorder());
			this.setBackground(backgroudColor);
		}
	}

	public class MibCheckBoxIcon extends JPanel {
		public MibCheckBoxIcon(String[] value, URL[] url, int namePosition, Color backgroudColor, boolean isEditable) {
			this.setLayout(new BorderLayout());
			this.init(value, url, namePosition, backgroudColor, isEditable);
		}

		protected void init(String[] value, URL[] url, int namePosition, Color backgroudColor, boolean isEditable) {
			ImageIcon icon = null;
			for (int i = 0; i < value.length; i++) {
				if (property.newValue.equalsIgnoreCase(value[i])) {
					icon = new ImageIcon(url[i]);
					break;
				}
			}

			// Scales the matched image one pixel smaller each way; for example, 16x16 becomes
			// 15x15.
			Image image = icon.getImage();
			Image newImage = image.getScaledInstance(icon.getIconWidth() - 1, icon.getIconHeight() - 1,
					java.awt.Image.SCALE_DEFAULT); // shrink it by one pixel
			icon = new ImageIcon(newImage);
			this.add(new JLabel(icon), BorderLayout.CENTER);

			this.setBorder(BorderFactory.createEtchedBorder());
			this.setBackground(backgroudColor);
		}
	}

	/**
	 * Grid of numbered check boxes, optionally led by a CPU box, that edits a comma-separated list
	 * value.
	 */
	private class MibCheckBoxGroup extends JPanel {
		private boolean isCPU = false;
		private int beginNum = 0;
		private int itemSize = 0;
		private int lineSize = 0;
		private String emptyString = null;
		private String namePrefix = null;
		private boolean isShowName = false;

		public MibCheckBoxGroup(boolean isCPU, int beginNum, int itemSize, int lineSize, String emptyString,
				String namePrefix, boolean isShowName) {
			this.isCPU = isCPU;
			this.beginNum = beginNum;
			this.itemSize = itemSize;
			this.lineSize = lineSize;
			this.emptyString = emptyString;
			this.namePrefix = namePrefix;
			this.isShowName = isShowName;

			this.setLayout(new GridBagLayout());

			this.init();
		}

		private void init() {
			Vector<Integer> vtItems = new Vector<Integer>();
			// newValue is a comma list of numbers and a-b ranges. Parsing stops at the item equal
			// to emptyString, ignoring case, and "CPU" is skipped here and checked separately.
			// Example: "1,3-5,CPU" selects 1, 3, 4 and 5 plus the CPU box. Items with more than
			// one dash are ignored. A non-numeric item makes Integer.parseInt throw and aborts
			// construction; an empty newValue gives one empty item that parses only when
			// emptyString is "".
			for (String item : property.newValue.split(",")) {
				if (item.equalsIgnoreCase(this.emptyString)) {
					break;
				} else if (item.equals("CPU")) {
					continue;
				}

				String[] ranges = item.split("-");

				if (ranges.length == 1) {
					vtItems.add(Integer.parseInt(item));
				} else if (ranges.length == 2) {
					int beginItem = Integer.parseInt(ranges[0]);
					int endItem = Integer.parseInt(ranges[1]);
					for (int value = beginItem; value <= endItem; value++) {
						vtItems.add(value);
					}
				}
			}

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.CENTER;
			gc.fill = GridBagConstraints.BOTH;

			// The CPU box is named "CPU", is checked when newValue contains "CPU" anywhere, and
			// takes the first grid cell.
			if (this.isCPU) {
				JLabel labName = new JLabel("CPU", JLabel.LEADING) {
					@Override
					protected void paintComponent(Graphics g) {
						super.paintComponent(g);
						MibPropertyForm.this.drawMIBDescriptionSymbol(this, g);
					}
				};

				labName.setFont(UIFormatter.FONT_Plain13);
				this.setLabName(labName);

				JCheckBox ckboxValue = new JCheckBox();
				ckboxValue.setName("CPU");
				ckboxValue.setSelected(property.newValue.contains("CPU"));
				this.setChkBox(ckboxValue);

				JPanel panItem = new JPanel(new GridLayout(0, 1));
				if (this.isShowName) {
					panItem.add(labName);
				}
				panItem.add(ckboxValue);

				gc.gridwidth = 1;
				this.add(panItem, gc);
			}

			for (int i = 0; i < this.itemSize; i++) {
				// Item ids run from beginNum to beginNum + itemSize - 1. Each box's name is its
				// id, which the listener joins into the value.
				int itemId = this.beginNum + i;

				JLabel labName = new JLabel((null == namePrefix ? "" : namePrefix + " ") + itemId, JLabel.CENTER) {
					@Override
					protected void paintComponent(Graphics g) {
						super.paintComponent(g);
						MibPropertyForm.this.drawMIBDescriptionSymbol(this, g);
					}
				};

				labName.setFont(UIFormatter.FONT_Plain14);
				this.setLabName(labName);

				JCheckBox ckboxValue = new JCheckBox();
				ckboxValue.setName("" + itemId);
				// setSelected runs before setChkBox attaches the listener, so building the grid
				// writes nothing.
				ckboxValue.setSelected(vtItems.contains(itemId));
				this.setChkBox(ckboxValue);

				JPanel panItem = new JPanel(new GridLayout(0, 1));
				if (this.isShowName) {
					panItem.add(labName);
				}
				panItem.add(ckboxValue);

				// With lineSize n, every nth numbered item ends its row; the CPU cell sits before
				// them but is not counted in i. Example: beginNum 1 and lineSize 8 put items 1 to
				// 8 on the first row. With lineSize 0, gridwidth stays 1, so every item shares one
				// row.
				if (0 != lineSize) {
					gc.gridwidth = 0 == (i + 1) % this.lineSize ? GridBagConstraints.REMAINDER : 1;
				}
				this.add(panItem, gc);
			}

			this.setBorder(BorderFactory.createEtchedBorder());
		}

		private void setLabName(JLabel labName) {
			labName.addMouseListener(new NameMouseListener());
			labName.addMouseMotionListener(new NameMouseListener());
		}

		private void setChkBox(JCheckBox ckboxValue) {
			ckboxValue.setOpaque(false);
			ckboxValue.setEnabled(!property.isReadOnly && ClientFrame.getWorker().isPrivilegeDevice());
			ckboxValue.addItemListener(new CkboxGroupItemListener());
			// In a CPU group every box, numbered ones included, is enlarged by 5 px each way.
			if (this.isCPU) {
				int w = ckboxValue.getPreferredSize().width;
				int h = ckboxValue.getPreferredSize().height;

				ckboxValue.setPreferredSize(new Dimension(w + 5, h + 5));
			}
		}

		private class CkboxGroupItemListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Rebuilds the whole value from the selected boxes in child order, so CPU comes
				// first. Names are joined one by one and not compressed back into ranges. Example:
				// CPU, 3 and 4 checked give "CPU,3,4", and no box checked gives emptyString. Every
				// grid child is a panItem JPanel, so the cast holds.
				String configValue = "";
				for (Component comp : MibCheckBoxGroup.this.getComponents()) {
					for (Component itemComp : ((JPanel) comp).getComponents()) {
						if (itemComp instanceof JCheckBox) {
							JCheckBox ckBox = (JCheckBox) itemComp;
							if (ckBox.isSelected()) {
								configValue += (configValue.equals("") ? "" : ",") + ckBox.getName();
							}
						}
					}
				}

				property.userConfigValue = configValue.equals("") ? emptyString : configValue;
			}
		}
	}

	/**
	 * Radio buttons, one per enumerated option, with an optional title and row labels; the
	 * selected option is written to userConfigValue.
	 */
	public class MibRadioButtonGroup extends JPanel {
		/**
		 * Button i stands for property.vtValueOptions[i].
		 */
		JRadioButton[] rbValues;

		public MibRadioButtonGroup(String[] rowName, String groupName) {
			this.init(false, rowName);
			this.addComponent(false, true, rowName, groupName);
		}

		public MibRadioButtonGroup(boolean isSetObjTxt, boolean isSetOutsideTxt, String[] rowName, String groupName) {
			this.init(isSetObjTxt, rowName);
			this.addComponent(isSetObjTxt, isSetOutsideTxt, rowName, groupName);
		}

		protected void init(boolean isSetObjTxt, String[] rowName) {
			// With isSetObjTxt and a non-null rowName, rowName needs at least as many entries as
			// the property has options.
			this.rbValues = new JRadioButton[property.vtValueOptions.size()];

			ButtonGroup group = new ButtonGroup();
			for (int i = 0; i < property.vtValueOptions.size(); i++) {
				this.rbValues[i] = new JRadioButton();

				this.rbValues[i].setHorizontalAlignment(JTextField.CENTER);
				if (isSetObjTxt) {
					this.rbValues[i].setText(null == rowName ? "" : rowName[i]);
					this.rbValues[i].setHorizontalTextPosition(JTextField.LEFT);
				}
				this.rbValues[i].setBackground(UserColor.LightGray227);
				this.rbValues[i]
						.setSelected(property.newValue.equalsIgnoreCase(property.vtValueOptions.get(i)));
				// The listener is added after setSelected, so building the group writes nothing.
				this.rbValues[i].addItemListener(new ButtonItemListener());
				this.rbValues[i].setEnabled(!property.isReadOnly
						&& ClientFrame.getWorker().isPrivilegeDevice());
			}

			for (int i = 0; i < this.rbValues.length; i++) {
				group.add(this.rbValues[i]);
			}
		}

		protected void addComponent(boolean isSetObjTxt, boolean isSetOutsideTxt, String[] rowName, String groupName) {
			JPanel panC = new JPanel(new GridLayout(0, 1));
			if (null != groupName) {
				JLabel labName = new JLabel(groupName, JLabel.CENTER) {
					@Override
					protected void paintComponent(Graphics g) {
						super.paintComponent(g);
						MibPropertyForm.this.drawMIBDescriptionSymbol(this, g);
					}
				};

				labName.setFont(UIFormatter.FONT_Plain14);
				labName.setOpaque(true);
				labName.setBackground(UserColor.LightGray227);
				labName.addMouseListener(new NameMouseListener());
				labName.addMouseMotionListener(new NameMouseListener());
				panC.add(labName);
			}

			if (isSetObjTxt) {
				for (int i = 0; i < this.rbValues.length; i++) {
					JPanel panAlign = new JPanel(new BorderLayout());
					panAlign.setBackground(this.rbValues[i].getBackground());
					// Buttons without text are indented by two spaces for the first pair plus one
					// pair per step up to half the name length. Example: a 10-character
					// displayedName gives 5 pairs, 10 spaces in all.
					if (this.rbValues[i].getText().length() <= 0) {
						String txtAlign = "  ";
						for (int s = 1; s < property.displayedName.length() / 2; s++) {
							txtAlign += "  ";
						}
						panAlign.add(new JLabel(txtAlign), BorderLayout.WEST);
						panAlign.add(this.rbValues[i], BorderLayout.CENTER);
					} else {
						panAlign.add(new JLabel(" "), BorderLayout.CENTER);
						panAlign.add(this.rbValues[i], BorderLayout.EAST);
					}
					panC.add(panAlign);
					panC.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
				}
			} else {
				for (int i = 0; i < this.rbValues.length; i++) {
					panC.add(this.rbValues[i]);
				}
			}

			this.setLayout(new BorderLayout());
			// The blank first cell lines the row names up under a title row at the top of panC.
			if (null != rowName && isSetOutsideTxt) {
				JPanel panL = new JPanel(new GridLayout(0, 1));
				panL.add(new JLabel(" "));
				for (String rName : rowName) {
					JLabel lab = new JLabel(rName + "  ");
					panL.add(lab);
				}

				this.add(panL, BorderLayout.WEST);
			}
			this.add(panC, BorderLayout.CENTER);
		}

		private class ButtonItemListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Only SELECTED events count, so the DESELECTED event from the previously chosen
				// button does not overwrite the value.
				if (e.getStateChange() != ItemEvent.SELECTED) {
					return;
				}

				for (int i = 0; i < rbValues.length; i++) {
					if (e.getSource().equals(rbValues[i])) {
						property.userConfigValue = property.vtValueOptions.get(i);
						return;
					}
				}
			}
		}
	}

	// ----------------------------------------------------------------------------------------
	// 以下为该类声明的一些内部类，用于生成界面UI用到的鼠标监听器
	// 鼠标移到控件右上角时显示加号，点击后显示MIB说明信息
	private class NameMouseListener implements MouseListener, MouseMotionListener {
		/**
		 * The combo arrow's original listener; clicks outside the '+' corner reach it as
		 * mousePressed.
		 */
		private MouseListener buttonOptionListener;

		public NameMouseListener() {

		}

		public NameMouseListener(MouseListener optionListener) {
			this.buttonOptionListener = optionListener;
		}

		@Override
		public void mouseClicked(MouseEvent e) {
			// A click in the corner opens the dialog. Other clicks are forwarded only when this
			// listener wraps the combo arrow.
			if (this.isNameArea(e)) {
				this.showMIBDescription(e);
			} else if (null != this.buttonOptionListener) {
				this.buttonOptionListener.mousePressed(e);
			}
		}

		@Override
		public void mouseEntered(MouseEvent e) {
		}

		@Override
		public void mouseExited(MouseEvent e) {
			// Resets the cursor and repaints so the '+' disappears when the mouse leaves.
			Component source = e.getComponent();
			if (source.getCursor().getType() != Cursor.DEFAULT_CURSOR) {
				source.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				source.repaint();
			}
		}

		@Override
		public void mousePressed(MouseEvent e) {
		}

		@Override
		public void mouseReleased(MouseEvent e) {
		}

		@Override
		public void mouseDragged(MouseEvent e) {
		}

		@Override
		public void mouseMoved(MouseEvent e) {
			Component source = e.getComponent();
			// The cursor type is what drawMIBDescriptionSymbol and MibComboBox check before
			// drawing the '+', so each change is followed by a repaint. Repainting only when the
			// type changes avoids a repaint on every motion event.
			if (this.isNameArea(e)) {
				if (source.getCursor().getType() != Cursor.HAND_CURSOR) {
					source.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					source.repaint();
				}
			} else if (source.getCursor().getType() != Cursor.DEFAULT_CURSOR) {
				source.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				source.repaint();
			}
		}

		private boolean isNameArea(MouseEvent e) {
			Dimension dimension = e.getComponent().getSize();
			// Top-right 12x12 corner. Example: on a 100 px wide field the corner covers x from 88
			// and y up to 12.
			if (e.getX() >= dimension.width - 12 && e.getY() <= 12) {
				return true;
			} else {
				return false;
			}
		}

		private void showMIBDescription(MouseEvent e) {
			// 画Tip
			JTextArea txtName = new JTextArea(property.oidName);
			txtName.setEditable(false);
			txtName.setBorder(UIFormatter.getTitleBorder(Language.Name, 2));

			JTextArea txtOid = new JTextArea(property.oid);
			txtOid.setEditable(false);
			txtOid.setBorder(UIFormatter.getTitleBorder(Language.Number1, 2));

			JTextArea txtDescr = new JTextArea(property.description);
			txtDescr.setEditable(false);
			JPanel panDescr = new JPanel(new BorderLayout());
			panDescr.setBorder(UIFormatter.getTitleBorder(Language.Description2, 2));
			panDescr.add(new JScrollPane(txtDescr));

			JTextArea txtCurrentValue = new JTextArea(property.newValue.toString());
			txtCurrentValue.setEditable(false);
			txtCurrentValue.setBorder(UIFormatter.getTitleBorder(Language.CurrentValue, 2));

			JPanel panel = new JPanel();
			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
			panel.add(txtName);
			panel.add(txtOid);
			panel.add(txtCurrentValue);
			panel.add(panDescr);

			int rootHeight = MibPropertyForm.this.getRootPane().getHeight();
			Dimension dimension = panel.getPreferredSize();
			// When the content is taller than the root pane, the width grows by 30 and the height
			// becomes the root height minus 200. Example: a 700 px root and 900 px of content give
			// a 500 px tall panel.
			if (dimension.height > rootHeight) {
				dimension.width = dimension.width + 30;
				dimension.height = rootHeight - 200;
			}
			panel.setPreferredSize(dimension);

			JPanel panComp = new JPanel(new BorderLayout());
			panComp.add(panel, BorderLayout.NORTH);

			JOptionPane.showMessageDialog(MibPropertyForm.this.getRootPane(), panComp, Language.OIDDescription,
					JOptionPane.PLAIN_MESSAGE);
		}
	}

	private class ButtonListener implements ActionListener {
		protected boolean isWarning;
		protected String message;

		public ButtonListener(boolean isWarning, String message) {
			this.isWarning = isWarning;
			this.message = message;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			String prefix = property.agentNode.getMibOidPrefix();

			// With a warning, the user must confirm first; a null message falls back to
			// Language.Msg1.
			if (this.isWarning) {
				String msg = (null != this.message ? this.message : Language.Msg1);
				if (!UIMessage.showWarningMsgOkCancle(ClientFrame.getSelectedPanel(), msg)) {
					return;
				}
			}

			Vector<MibProperty> vtChangedProps = new Vector<MibProperty>();

			// The option sent depends on the device type code: the listed types send option 0, all
			// others send option 1.
			switch (property.agentNode.serverAgent.deviceType) {
			case 48:
			case 49:
			case 72:
			case 73:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 82:
			case 83:
			case 84:
			case 85:
			case 86:
			case 87:
			case 90:
			case 91:
			case 92:
			case 93:
			case 94:
			case 95:
			case 96:
			case 97:
			case 98:
			case 99:
				property.userConfigValue = property.vtValueOptions.get(0);
				break;
			default:
				property.userConfigValue = property.vtValueOptions.get(1);
				break;
			}

			// For device type 99, two OIDs get special handling. The reboot type sends option 1.
			// The copy-config object also sets the source type to option 1 and the destination
			// type to option 2 of their own properties, so all three go out in one update.
			switch (property.agentNode.serverAgent.deviceType) {
			case 99:
				if (property.oidName.equals(prefix + "SysutilControlRebootType.1")) {
					property.userConfigValue = property.vtValueOptions.get(1);
				} else if (property.oidName.equals(prefix + "IcfgControlCopyConfigCopy.0")) {
					MibProperty propSource = property.agentNode.getMibProperty(prefix
							+ "IcfgControlCopyConfigSourceConfigType.0");
					propSource.userConfigValue = propSource.vtValueOptions.get(1);
					vtChangedProps.add(propSource);

					MibProperty propDestination = property.agentNode.getMibProperty(prefix
							+ "IcfgControlCopyConfigDestinationConfigType.0");
					propDestination.userConfigValue = propDestination.vtValueOptions.get(2);
					vtChangedProps.add(propDestination);
				}
				break;
			default:
				break;
			}

			// The button's own property goes into the list after any companion properties.
			vtChangedProps.add(property);

			// Without a worker nothing is sent, although userConfigValue has already been changed.
			if (null == ClientFrame.getWorker()) {
				return;
			}
			ClientFrame.getWorker().updateAgentConfig(vtChangedProps);
			ClientFrame.getNetworkPanel().refreshTool();
		}
	}

	private class DefaultListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			JLabel label = new JLabel(Language.FactoryDefault + "?");
			JCheckBox ckbox = new JCheckBox(Language.KeepIp, true);
			Box box = Box.createVerticalBox();
			box.add(label);
			box.add(ckbox);

			if (JOptionPane.showConfirmDialog(MibPropertyForm.this.getRootPane(), box, Language.Warning,
					JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
				return;
			}

			// The index depends on the OID and the check box. For the reload-default object,
			// checked gives 2 and unchecked gives 1; for the other default object, checked gives 1
			// and unchecked gives 0.
			int index = 0;
			if (property.oidName.equals(property.agentNode.getMibOidPrefix()
					+ "IcfgControlGlobalsReloadDefault.0")) {
				index = ckbox.isSelected() ? 2 : 1;
			} else {
				index = ckbox.isSelected() ? 1 : 0;
			}
			property.userConfigValue = property.vtValueOptions.get(index);
			if (null == ClientFrame.getWorker()) {
				return;
			}

			Vector<MibProperty> vtChangedProps = new Vector<MibProperty>();
			vtChangedProps.add(property);
			ClientFrame.getWorker().updateAgentConfig(vtChangedProps);
			ClientFrame.getNetworkPanel().refreshTool();
		}
	}

	/**
	 * Draws the '+' with its baseline 12 px down and 12 px in from the right edge, and only while
	 * the component shows the hand cursor.
	 */
	private void drawMIBDescriptionSymbol(Component component, Graphics g) {
		if (component.getCursor().getType() == Cursor.HAND_CURSOR) {
			// 在右上角画出加号
			g.drawString("+", component.getWidth() - 12, 12);
		}
	}

	// ----------------------------------------------------------------------------------------
	// 以下为该类声明的一些内部类，用于监听对象事件
	private class TextFieldListener implements FocusListener {
		@Override
		public void focusLost(FocusEvent e) {
			// Writes the text on every focus loss, even unchanged, so tabbing through a field
			// copies its shown value into userConfigValue.
			property.userConfigValue = ((JTextField) e.getSource()).getText();
		}

		@Override
		public void focusGained(FocusEvent e) {
		}
	}

	private class PasswordFieldListener implements FocusListener {
		@Override
		public void focusLost(FocusEvent e) {
			property.userConfigValue = String.valueOf(((JPasswordField) e.getSource()).getPassword());
		}

		@Override
		public void focusGained(FocusEvent e) {
		}
	}

	private class CboxOptionsListener implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			// Ignores DESELECTED events, so only the newly chosen item is written.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				property.userConfigValue = e.getItem().toString();
			}
		}
	}
}
