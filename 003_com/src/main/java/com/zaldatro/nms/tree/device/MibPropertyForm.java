/*
 * Builds a Swing panel for one MibProperty: a name label with a text field or combo box, a
 * value-only column, a checkbox, or a button, depending on which builder the caller invokes after
 * construction. Edits stage a value in the property's userConfigValue: text fields on focus loss,
 * combo boxes on selection, and checkboxes by picking option 0 or 1. The button stages option 1
 * and sends it at once through the worker's updateAgentConfigValue. A listener registered in the
 * constructor clears the staged value when the property reports a new value and writes that value
 * back into the panel's widget, which it finds by component position. Clicking a 12-pixel "+" zone
 * at the top-right of the label, text field or combo arrow opens a dialog with the property's
 * name, OID, current value and description.
 */
package com.zaldatro.nms.tree.device;

import com.ctc.nms.core.event.PropertyEvent;
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.ClientPanel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.NMSWorkerImpl;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;
import com.zaldatro.nms.util.UserColor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**
 * @description : 属性面板 代表一个MIB&一个对象,对象在一定条件下无用时需要注意销毁  
 */
@SuppressWarnings({ "serial", "rawtypes", "unchecked" })
public class MibPropertyForm extends JPanel{
	
	// Placement of the name relative to the value; with DEFAULT, getMibForm picks the side from
	// the property's read-only flag and options, and getMibCheckBox treats it like EAST.
	public static final int NAME_POSITION_DEFAULT = 0;
	public static final int NAME_POSITION_NORTH = 1;
	public static final int NAME_POSITION_WEST = 2;
	public static final int NAME_POSITION_SOUTH = 3;
	public static final int NAME_POSITION_EAST = 4;
	
	// Background of checkbox panels; the checkbox is made non-opaque, so this colour shows behind
	// it.
	public static final Color CheckBoxBGColor = UserColor.Lavender;
	
	/** 代表的固定对象 */
	private MibProperty property;
	
	/** 代表当前MIB&一个特定对象 */
	public MibPropertyForm(MibProperty property) {
		this.property = property;
		// BorderLayout is required because the builders place children with BorderLayout
		// constraints.
		this.setLayout(new BorderLayout());
		// The property keeps this listener, so every later value change on the property refreshes
		// this panel.
		property.addPropertyListener(new PanelPropertyListener());
	}

	/**
	 * @description : 返回代表属性的字符串
	 */
	public String toString() {
		return property.toString();
	}
	
	/**
	 * @description :  获取该面板代表的属性对象
	 */
	protected MibProperty getProperty(){
		return property;
	}
	
	/**
	 * @description : 设置当前面板value部分是否可修改
	 */
	public void setValueEnabled(boolean isEnabled) {
		// Only direct children are visited: text fields toggle editability, combo boxes toggle
		// enabled, and checkboxes and buttons are left unchanged.
		for (Component comp : this.getComponents()) {
			if (comp instanceof JTextField)
				((JTextField)comp).setEditable(isEnabled);
			else if (comp instanceof JComboBox)
				comp.setEnabled(isEnabled);
		}
	}
	
	/**
	 * @description : 形成一行属性信息条  返回自身以便程序链接调用
	 * 格式:   |属性名字面板(JLabel) | 属性value面板(JLable/JComboBox)|
	 */
	protected MibPropertyForm getMibForm(int namePosition, boolean isFixLabelLength, boolean isShowReadOnlyOption, boolean isForceValueReadOnly, String[] filterOptions) {
		// DEFAULT keeps WEST here, but the branches below may still move the name depending on the
		// property.
		String labNamePosition = BorderLayout.WEST;
		switch (namePosition) {
		case NAME_POSITION_NORTH:
			labNamePosition=BorderLayout.NORTH;
			break;
		case NAME_POSITION_EAST:
			labNamePosition=BorderLayout.EAST;
			break;
		case NAME_POSITION_SOUTH:
			labNamePosition=BorderLayout.SOUTH;
			break;
		case NAME_POSITION_WEST:
			labNamePosition=BorderLayout.WEST;
			break;
		default:
			break;
		}
		
		// Floors for layout: the label is widened to 190 only when isFixLabelLength is set, its
		// height is always forced to 30, and the value gets at least 60 (80 for combo boxes).
		int namePrefWidth = 190, namePrefHeight = 30, valuePrefWidth = 60;
		
		// JLabel is not opaque by default, so setOpaque is needed for the blue background to
		// paint.
		JLabel labName = new JLabel("  "+property.displayedName+"  ");	//css,名字左右加空格
		labName.setOpaque(true);
		labName.setFont(UIFormatter.FONT_Plain14);
		labName.setBackground(UserColor.LightBlue2);
		labName.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		
		JComponent compValue = null;
		/* 1.固定值文本框 */
		if (property.vtValueOptions.size() == 0) {
			if (namePosition == NAME_POSITION_DEFAULT)
				labNamePosition = property.isReadOnly?BorderLayout.NORTH:BorderLayout.WEST;
			JTextField txtValue = null;
			// A name above or below the field goes with centred text; a name at the side keeps the
			// field's default alignment.
			if(labNamePosition.equals(BorderLayout.NORTH) || labNamePosition.equals(BorderLayout.SOUTH))
				txtValue = new MibTextField(property.newValue, SwingConstants.CENTER, isForceValueReadOnly);
			else
				txtValue = new MibTextField(property.newValue, isForceValueReadOnly);
			compValue = txtValue;
		}
		/* 2.下拉选择框 */
		else {
			// A read-only property with options shows its raw value as text unless the caller asks
			// to see the option list.
			if (property.isReadOnly && !isShowReadOnlyOption) {
				if (namePosition == NAME_POSITION_DEFAULT)
					labNamePosition = BorderLayout.NORTH;
				JTextField txtValue = null;
				if(labNamePosition.equals(BorderLayout.NORTH) || labNamePosition.equals(BorderLayout.SOUTH))
					txtValue = new MibTextField(property.newValue, SwingConstants.CENTER, isForceValueReadOnly);
				else
					txtValue = new MibTextField(property.newValue, isForceValueReadOnly);
				compValue = txtValue;
			} else {
				if (namePosition == NAME_POSITION_DEFAULT)
					labNamePosition = BorderLayout.WEST;
				valuePrefWidth = 80;
				// The filtered options are removed from a copy, so they are hidden only in this
				// combo box.
				JComboBox cbOptions = new MibComboBox(property.vtValueOptions, filterOptions, isForceValueReadOnly);
				compValue = cbOptions;
			}
		}
		
		// A stacked label is centred and its width floor drops to 60.
		if (labNamePosition.equals(BorderLayout.NORTH) || labNamePosition.equals(BorderLayout.SOUTH)) {
			namePrefWidth = 60;
			labName.setHorizontalAlignment(SwingConstants.CENTER);
		}
		
		// Example: a label whose natural width is 120 becomes 190 when isFixLabelLength is true,
		// stays 120 otherwise, and a 250-wide label stays 250; the height becomes 30 in every
		// case.
		Dimension sizePreferred = labName.getPreferredSize();
		if (sizePreferred.width < namePrefWidth && isFixLabelLength)
			sizePreferred.width = namePrefWidth;
		sizePreferred.height = namePrefHeight;
		labName.setPreferredSize(sizePreferred);
		
		// Only the width gets a floor here; the value keeps its natural height.
		sizePreferred = compValue.getPreferredSize();
		if (sizePreferred.width < valuePrefWidth)
			sizePreferred.width = valuePrefWidth;
		compValue.setPreferredSize(sizePreferred);
		
		// The label is added first and the value goes to CENTER without a constraint, so the value
		// is child 1, which is where PanelPropertyListener looks for it.
		add(labName, labNamePosition);
		add(compValue);
		
		return this;
	}
	
	/**
	 * @description : 形成一列属性信息条  返回自身以便程序链接调用
	 * 格式:   |属性value面板(JTextField/JComboBox)| 	
	 */
	protected MibPropertyForm getMibColumn(boolean isReadOnlyShownOption, boolean isForceReadOnlyValue) {
		// Column form: there is no label, so the value is child 0, every text field is centred,
		// the height is forced to 30, and no options are filtered.
		int valuePrefHeight = 30, valuePrefWidth = 60;
				
		JComponent compValue = null;
		/* 1.固定值文本框 */
		if (property.vtValueOptions.size() == 0) {
			JTextField txtValue = new MibTextField(property.newValue, SwingConstants.CENTER, isForceReadOnlyValue);
			compValue = txtValue;
		}
		/* 2.下拉选择框 */
		else {
			if (property.isReadOnly && !isReadOnlyShownOption) {
				JTextField txtValue = new MibTextField(property.newValue, SwingConstants.CENTER, isForceReadOnlyValue);
				compValue = txtValue;
			} else {
				valuePrefWidth = 80;
				JComboBox cbOptions = new MibComboBox(property.vtValueOptions, null, isForceReadOnlyValue);
				compValue = cbOptions;
			}
		}
		Dimension sizePreferred = compValue.getPreferredSize();
		sizePreferred.height = valuePrefHeight;
		if (sizePreferred.width < valuePrefWidth)
			sizePreferred.width = valuePrefWidth;
		compValue.setPreferredSize(sizePreferred);
		add(compValue);
		return this;
	}

	/**
	 * @description : 用JCheckBox去表示MIB的属性
	 * 格式 : 名字标签(JLabel) + 状态(JCheckBox)
	 *      或 状态(JCheckBox) + 名字标签(JLebel) 
	 */
	protected MibPropertyForm getMibCheckBox(int namePosition) {
		// namePosition gives the side of the label, so the checkbox goes to the opposite edge;
		// NORTH and SOUTH also centre the label text.
		String ckboxPosition = BorderLayout.WEST;
		int txtPosition = SwingConstants.LEFT; 
		switch(namePosition){
		case NAME_POSITION_EAST:
			txtPosition=SwingConstants.LEFT;
			ckboxPosition=BorderLayout.WEST;
			break;
		case NAME_POSITION_WEST:
			txtPosition=SwingConstants.LEFT;
			ckboxPosition=BorderLayout.EAST;
			break;
		case NAME_POSITION_NORTH:
			txtPosition=SwingConstants.CENTER;
			ckboxPosition=BorderLayout.SOUTH;
			break;
		case NAME_POSITION_SOUTH:
			txtPosition=SwingConstants.CENTER;
			ckboxPosition=BorderLayout.NORTH;
			break;
		default:
			break;
		}
				
		// The "+" is drawn only while NameMouseListener has set the hand cursor, at x = width - 12
		// with its baseline at y = 12, which matches the hot zone in isNameArea.
		JLabel labName = new JLabel(property.displayedName,txtPosition){
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				if (getCursor().getType() == Cursor.HAND_CURSOR)
					g.drawString("+",getWidth()-12, 12);	//12 小提示的大小
			}
		};
		labName.setFont(UIFormatter.FONT_Plain14);
		// The no-argument listener holds no state, so using separate instances for click and
		// motion events behaves the same as sharing one.
		labName.addMouseListener(new NameMouseListener());
		labName.addMouseMotionListener(new NameMouseListener());
		
		JCheckBox ckboxValue = new JCheckBox();
		ckboxValue.setOpaque(false);
		// The box is checked unless newValue equals option 0, ignoring case. With options [A, B],
		// a value of "a" leaves it unchecked, and any other value, even one not in the list,
		// checks it. At least one option is required.
		ckboxValue.setSelected(!property.newValue.equalsIgnoreCase(property.vtValueOptions.get(0)));
		// Accounts at USERLEVEL_USER see the state but cannot change it.
		ckboxValue.setEnabled(ClientFrame.worker.userAcl != NMSWorkerImpl.USERLEVEL_USER);
		// The listener is added after setSelected, so the initial state does not stage a value.
		ckboxValue.addItemListener(new CkboxItemListener());
		
		// The label goes to CENTER as child 0 and the checkbox is child 1, which is the index the
		// refresh listener reads.
		add(labName);
		add(ckboxValue,ckboxPosition);
		this.setBackground(CheckBoxBGColor);
		return this;
	}
	
	/**
	 * @description : 用JButton表示一个MIB属性  保持与其他表示形式一样
	 */
	protected MibPropertyForm getMibButton(boolean isWarning, String message) {
		// The button is the only child, and the refresh listener returns early when it sees that.
		JButton button = UIFormatter.getButtonDefaultWidth(property.displayedName);
		button.setEnabled(ClientFrame.worker.userAcl != NMSWorkerImpl.USERLEVEL_USER);
		button.addActionListener(new ButtonListener(isWarning, message));
		add(button);
		return this;
	}
	
	/**
	 * @description : 对于可见的字体都有工具提示
	 */
	private class MibTextField extends JTextField {
		public MibTextField(String text, boolean isReadOnlyValue) {
			// An alignment of -1 means the field keeps JTextField's default horizontal alignment.
			this(text, -1, isReadOnlyValue);
		}

		public MibTextField(String text, int alignment, boolean isReadOnlyValue) {
			super(text);
			if (alignment != -1)
				setHorizontalAlignment(alignment);

			// A field is editable only when the property is writable and not forced read-only.
			// User-level accounts get it disabled with black text so it stays readable, and only
			// this branch adds the focus listener that stages edits.
			if (!property.isReadOnly && !isReadOnlyValue) {
				setEnabled(ClientFrame.worker.userAcl != NMSWorkerImpl.USERLEVEL_USER);
				setDisabledTextColor(Color.BLACK);
				addFocusListener(new TextFieldListener());
			} else {
				setEditable(false);
			}

			// Every text field, editable or not, gets the "+" hover and click handling for the
			// description dialog.
			addMouseListener(new NameMouseListener());
			addMouseMotionListener(new NameMouseListener());
		}

		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			if (getCursor().getType() == Cursor.HAND_CURSOR)
				g.drawString("+", getWidth() - 12, 12);
		}
	}

	/**
	 *  下拉选择框,箭头按钮右上角有描述提示
	 */
	private class MibComboBox extends JComboBox {
		public MibComboBox(Vector<?> items, String[] filterOptions, boolean isReadOnlyValue) {
			// Vector.clone is a shallow copy, so removing filter options leaves
			// property.vtValueOptions intact; filter entries not in the list are ignored by
			// removeElement.
			Vector<?> newItems = (Vector<?>) items.clone();
			DefaultComboBoxModel model = new DefaultComboBoxModel(newItems);
			setModel(model);
			
			if (filterOptions != null)
				for (String option : filterOptions)
					((DefaultComboBoxModel)getModel()).removeElement(option);

			// The selection is set before the item listener is added, so building the box does not
			// stage a value.
			setSelectedItem(property.newValue);
			setEnabled(!property.isReadOnly && !isReadOnlyValue
					&& ClientFrame.worker.userAcl != NMSWorkerImpl.USERLEVEL_USER);
			addItemListener(new CboxOptionsListener());

			// Child 0 is taken as the arrow button. All of its mouse listeners are removed, and
			// listener index 1 is wrapped so that clicks outside the "+" zone still reach it as
			// mousePressed and open the popup. This requires the arrow button to carry at least
			// two mouse listeners.
			Component arrowButton = this.getComponent(0);
			MouseListener[] listers = arrowButton.getMouseListeners();
			for (int i = 0; i < listers.length; i++) {
				arrowButton.removeMouseListener(listers[i]);
			}

			arrowButton.addMouseListener(new NameMouseListener(listers[1]));
			arrowButton.addMouseMotionListener(new NameMouseListener());

		}

		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			Component arrowButton = this.getComponent(0);
			// The cursor is checked on the arrow button, which receives the motion events, but the
			// "+" is painted at the combo box's own top-right corner.
			if (arrowButton.getCursor().getType() == Cursor.HAND_CURSOR)
				g.drawString("+", getWidth() - 12, 12);
		}
	}
	
	/**
	 * @description : 用来显示名字的监听器,当光标运动到相关的位置时有反馈
	 */
	private class NameMouseListener implements MouseListener,
			MouseMotionListener {
		/** 作用于属性Value部分的OptionsBox */
		private MouseListener buttonOptionListener;

		public NameMouseListener() {

		}

		public NameMouseListener(MouseListener optionListener) {
			buttonOptionListener = optionListener;
		}

		/**
		 * @description : 点击显示描述
		 */
		public void mouseClicked(MouseEvent e) {
			if (isNameArea(e))
				showMIBDescription(e);
			else if (buttonOptionListener != null)
				buttonOptionListener.mousePressed(e);
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
			// Resetting the cursor on exit plus a repaint removes the "+", because paintComponent
			// draws it only while the hand cursor is set.
			Component source = (Component) e.getSource();
			if (source.getCursor().getType() != Cursor.DEFAULT_CURSOR) {
				source.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				source.repaint();
			}
		}

		public void mousePressed(MouseEvent e) {
		}

		public void mouseReleased(MouseEvent e) {
		}

		public void mouseDragged(MouseEvent e) {
		}

		/**
		 * @description : 移动到显示描述区域时,反馈 +
		 */
		public void mouseMoved(MouseEvent e) {
			Component source = (Component) e.getSource();
			// The cursor is changed and the component repainted only when the state flips, so
			// ordinary moves cause no repaint.
			if (isNameArea(e)) {
				if (source.getCursor().getType() != Cursor.HAND_CURSOR) {
					source.setCursor(Cursor
							.getPredefinedCursor(Cursor.HAND_CURSOR));
					source.repaint();
				}
			} else {
				if (source.getCursor().getType() != Cursor.DEFAULT_CURSOR) {
					source.setCursor(Cursor
							.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					source.repaint();
				}
			}
		}

		/**
		 * @description : + 提示鼠标移动到该位置是显示描述  X >= (Right-12) && Y <= 12;
		 */
		private boolean isNameArea(MouseEvent e) {
			// The size is that of the component under the mouse. Example: a 200-pixel-wide
			// component has its zone at x from 188 upward and y from 0 to 12.
			Dimension dimension = e.getComponent().getSize();
			if (e.getX() >= dimension.width - 12 && e.getY() <= 12) {
				return true;
			}
			return false;
		}
		
		/**
		 * @description : 显示某项描述
		 */
		private void showMIBDescription(MouseEvent e) {
			JTextArea txtName = new JTextArea(property.oidName);
			txtName.setEditable(false);
			txtName.setBorder(UIFormatter.getTitleBorder(Language.Name, 2));
			 
			JTextArea txtOid = new JTextArea(property.oid);
			txtOid.setEditable(false);
			txtOid.setBorder(UIFormatter.getTitleBorder(
									Language.Number1, 2));

			JTextArea txtDescr = new JTextArea(property.description);
			txtDescr.setEditable(false);
			
			JPanel panDescr=new JPanel(new BorderLayout());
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
						
			// The panel must be inside a root pane. Example: with a root height of 600 and a
			// preferred height of 800, the dialog content becomes 400 high and 30 wider, and the
			// long description scrolls.
			int rootHeight = getRootPane().getHeight();
			Dimension dimension = panel.getPreferredSize();
			if (dimension.height > rootHeight) {
				dimension.width += 30;
				dimension.height = rootHeight - 200;
			}
			panel.setPreferredSize(dimension);
			JOptionPane.showMessageDialog(getRootPane(), panel, Language.OIDDescription, JOptionPane.PLAIN_MESSAGE);
		}
	}
	
	/**
	 * @description : 按钮响应
	 */
	private class ButtonListener implements ActionListener {
		private boolean isWarning;
		private String message;

		public ButtonListener(boolean isWarning, String message) {
			this.isWarning = isWarning;
			this.message = message;
		}

		public void actionPerformed(ActionEvent e) {
			// When a warning is requested, the given message is shown, or Language.Msg1 if it is
			// null, and Cancel leaves the property untouched.
			if (isWarning) {
				String msg = message == null ? Language.Msg1 : message;
				if (!UIMessage.showConfirmWarningMsgOkCancle(
						ClientPanel.parentFrame, msg))
					return;
			}
			// The button always stages option 1, so at least two options are required. Unlike the
			// other widgets, it sends the change straight away as a one-element batch, or only
			// stages it when there is no worker.
			property.userConfigValue = property.vtValueOptions.get(1);
			if (ClientFrame.worker != null) {
				Vector<MibProperty> vtChangedProps = new Vector<MibProperty>();
				vtChangedProps.add(property);
				ClientFrame.worker.updateAgentConfigValue(vtChangedProps);
			}
		}
	}

	/**
	 * @description : 对于属性输入字段响应
	 */
	private class TextFieldListener implements FocusListener {
		public void focusGained(FocusEvent e) {
		}
		
		/**
		 * @description : 【焦点退出】存储对象属性
		 */
		public void focusLost(FocusEvent e) {
			// The trimmed text is staged on every focus loss, even when the text did not change.
			property.userConfigValue = ((JTextField)e.getSource()).getText().trim();
		}
	}

	/**
	 * @description : 选择JCobobox设置新值
	 */
	private class CboxOptionsListener implements ItemListener {

		public void itemStateChanged(ItemEvent e) {
			// Selection changes also fire DESELECTED for the old item, so only SELECTED is used to
			// avoid staging the previous value.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				property.userConfigValue = e.getItem().toString();
			}
		}
	}
	
	/**
	 * @description : JCheckBox 状态更改
	 */
	private class CkboxItemListener implements ItemListener {

		public void itemStateChanged(ItemEvent e) {
			// Unchecked stages option 0 and checked stages option 1, the same rule getMibCheckBox
			// uses to set the initial state.
			property.userConfigValue = property.vtValueOptions.get(
					e.getStateChange() == ItemEvent.DESELECTED?0:1
				);
		}
	}
	
	/**
	 * @description : 固定对象状态改变的广播
	 */
	private class PanelPropertyListener implements PropertyListener {

		public void propertyValueChanged(PropertyEvent e) {
			// This local shadows the outer field and uses the property that raised the event.
			MibProperty property = (MibProperty) e.getSource();

			// The pending edit is discarded so a stale value is not sent later. Updating a
			// checkbox or combo below can fire its item listener and stage the new value again
			// when the widget's state actually changes.
			property.userConfigValue = null;// 清除保存的更改值
			String newValue = property.getNewValue().toString();
			Component compValue = null;
			int count = getComponentCount();
			// A single child is either a button, which shows no value and needs no refresh, or a
			// column widget; otherwise child 0 is the label and child 1 holds the value.
			if (count == 1) {
				compValue = getComponent(0);
				if (compValue instanceof JButton)
					return;
			} else
				compValue = getComponent(1);

			if (compValue instanceof JTextField) {
				((JTextField) compValue).setText(newValue);
			} else if (compValue instanceof JCheckBox) {
				((JCheckBox) compValue).setSelected(!newValue.equalsIgnoreCase(
								property.vtValueOptions.get(0)));
			} else if (compValue instanceof JComboBox) {
				((JComboBox) compValue).setSelectedItem(newValue);
			}
			// 范围有待确定
			compValue.getParent().validate();
			// The value widget's parent is this panel, which is revalidated and repainted so the
			// new value shows.
			compValue.getParent().repaint();//  refresh

		}
	}
}
