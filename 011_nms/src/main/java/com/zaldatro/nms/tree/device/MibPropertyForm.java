/*
 * Builds a Swing panel that shows one MibProperty as a name label plus a value widget: a text
 * field, combo box, check box, value-only column cell or button. A caller wraps a property in the
 * form and then calls one of the builder methods, which add components to the BorderLayout and
 * return the same panel. Edits in the widgets are stored in the property's userConfigValue by
 * focus and item listeners, and the button sends the property to the worker's updateAgentConfig.
 * When the property reports a new value, the listener registered in the constructor clears
 * userConfigValue and copies the value back into the widget, which it finds by component index, so
 * the order in which builders add components matters. Hovering the top-right 12-pixel corner of a
 * label or value shows a hand cursor and a "+", and a click there opens a dialog describing the
 * OID.
 */
package com.zaldatro.nms.tree.device;

import com.ctc.nms.core.event.PropertyEvent;
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.NMSWorkerImpl;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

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

@SuppressWarnings("serial")
public class MibPropertyForm extends JPanel
{
    /**
     * Codes passed as namePosition. The builders turn them into BorderLayout constraint strings.
     * DEFAULT lets each builder pick a placement from the property's options and read-only flag,
     * or from the status flag.
     */
    public final static int    NAME_POSITION_DEFAULT = 0;
    public final static int    NAME_POSITION_NORTH   = 1;
    public final static int    NAME_POSITION_WEST    = 2;
    public final static int    NAME_POSITION_SOUTH   = 3;
    public final static int    NAME_POSITION_EAST    = 4;                                // 布局方式;
    
    /**
     * Background that getMibCheckBox sets on the whole panel; the check box is made non-opaque so
     * this colour shows behind it.
     */
    public final static Color  CheckBoxBGColor       = UserColor.Lavender;

    private MibProperty        property;


    /**
     * The listener stays registered on the property for the life of the form. The panel stays
     * empty until a builder method adds its components.
     */
    public MibPropertyForm(MibProperty property)
    {
        this.property = property;
        setLayout(new BorderLayout());
        property.addPropertyListener(new PanelPropertyListener());
    }

    /**
     * The form's text is the property's own text.
     */
    public String toString()
    {
        return property.toString();
    }


    protected MibProperty getProperty()
    {
        return property;
    }
    
    
    /**
     * Walks only the panel's direct children. Text fields toggle editability and stay enabled,
     * while combo boxes toggle their enabled state. Labels, check boxes and buttons are left as
     * they are.
     */
    public void setValueEnabled(boolean isEnabled)
    {
        Component comp = null;
        for (Component com : getComponents())
        {
            comp = com;
            if(comp instanceof JTextField)
                ((JTextField)comp).setEditable(isEnabled);
            else if(comp instanceof JComboBox)
                comp.setEnabled(isEnabled);
        }
    }


    // -----------------------------------------------------------------
    /**
     * 界面显示格式：name:[value▼]；<br>
     * 考虑到OID的名称不同长度也不同，界面上可能会出现参差不齐的情况，
     * 如以上格式，name当作Label，后面紧跟与其相关的value，两者作为 一组，表单由一组或多组组成；<br>
     * 默认布局：根据参数<code>namePosition</code>的值自动调整。
     * 
     * @see {@linkplain #NAME_POSITION_DEFAULT} <br>
     *      {@linkplain #NAME_POSITION_WEST} <br>
     *      {@linkplain #NAME_POSITION_EAST} <br>
     *      {@linkplain #NAME_POSITION_NORTH} <br>
     *      {@linkplain #NAME_POSITION_SOUTH} <br>
     * 
     * @param namePosition
     *            Name的位置及布局；
     * @param isFixLabelLength
     *            Name是否固定长度，不随长度的变化而自适应调整；<br>
     *            固定长度<code>=</code><i>190</i>
     * @param isShowReadOnlyOption
     *            Value为<b>Read-Only</b>时，Value的内容是否用<code>JComboBox</code>显示,而不用TextField；
     * @param isForceValueReadOnly
     *            强制Value只读，不能编辑修改；
     * @param filterOptions
     * @return
     */
    protected MibPropertyForm getMibForm(int namePosition,
            boolean isFixLabelLength, boolean isShowReadOnlyOption,
            boolean isForceValueReadOnly, String[] filterOptions)
    {
        // Explicit codes override "West" in the switch. DEFAULT and unknown codes keep "West", and
        // only DEFAULT is revisited by the branches below.
        String labNamePosition = "West";
        switch (namePosition)
        {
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

        // Minimum sizes. namePrefWidth only takes effect when isFixLabelLength is true, and it
        // drops to 60 when the name sits above or below the value.
        int namePrefWidth = 190; // name部分prefered width固定值
        int namePrefHeight = 30;
        int valuePrefWidth = 60;// value部分prefered width固定值

        JLabel labName = new JLabel("  " + property.displayedName + "  ");
        labName.setOpaque(true);
        labName.setFont(UIFormatter.FONT_Plain14);
        labName.setBackground(UserColor.LightBlue2);
        labName.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        JComponent compValue = null; 
        // Three cases: no options gives a text field; options with a writable property, or a
        // caller asking to show read-only options, gives a combo box; a read-only property with
        // options gives a text field. Example: a read-only property with two options and
        // isShowReadOnlyOption false takes the last branch, and DEFAULT then puts the name North.
        if (property.vtValueOptions.size() == 0) // 无选项列表，以TextField显示value
        {
            if (namePosition == NAME_POSITION_DEFAULT)
                labNamePosition = (property.isReadOnly) ? "North" : "West";// 无选项列表，读写分开处理；
            JTextField txtValue = null;
            // With the name above or below, the value text is centred. West and East use the
            // constructor that passes -1, which keeps the field's default alignment.
            if (labNamePosition.equals("North") || labNamePosition.equals("South"))
            {
                txtValue = new MibTextField(property.newValue, SwingConstants.CENTER, isForceValueReadOnly);
            }
            else
            {
                txtValue = new MibTextField(property.newValue, isForceValueReadOnly);
            }              
            compValue = txtValue;
        }
        else if (!property.isReadOnly || isShowReadOnlyOption)  // 有Name及ReadWrite，则正常显示为Box；
        {
            if(namePosition == NAME_POSITION_DEFAULT)
                labNamePosition = "West";
            // Combo boxes get a minimum value width of 80 instead of 60.
            valuePrefWidth = 80;
            JComboBox cbOptions = new MibComboBox(property.vtValueOptions,filterOptions,
                    isForceValueReadOnly);
            compValue = cbOptions;
        }
        else
        {
            // 此时为只读且不要求显示选项，以TextField显示；
            if(namePosition == NAME_POSITION_DEFAULT)
                labNamePosition = "North";   // 在TextField里只读；
            JTextField txtValue = null;
            if (labNamePosition.equals("North") || labNamePosition.equals("South"))
            {
                txtValue = new MibTextField(property.newValue, SwingConstants.CENTER, isForceValueReadOnly);
            }
            else
            {
                txtValue = new MibTextField(property.newValue, isForceValueReadOnly);
            }              
            compValue = txtValue;
        }  
        
        // North and South lower the fixed name width to 60 and centre the label text under this
        // layout.
        if (labNamePosition.equals("North")||labNamePosition.equals("South"))
        {
            namePrefWidth = 60;
            labName.setHorizontalAlignment(SwingConstants.CENTER);
        }
        
        // The label width is only ever raised. Example: a 120-pixel label with isFixLabelLength
        // true becomes 190, while a 230-pixel label stays 230. The height is always forced to 30.
        Dimension sizeName = labName.getPreferredSize();
        if (sizeName.width < namePrefWidth && isFixLabelLength)
            sizeName.width = namePrefWidth;
        sizeName.height = namePrefHeight;
        labName.setPreferredSize(sizeName);
        
        // The value width is raised to at least the minimum. The value keeps its own preferred
        // height.
        Dimension sizeValue = compValue.getPreferredSize();
        if(sizeValue.width < valuePrefWidth)
            sizeValue.width = valuePrefWidth;
        compValue.setPreferredSize(sizeValue);
        
        // The label goes in first, so the value is component index 1, which PanelPropertyListener
        // reads. The value is added without a constraint, so BorderLayout places it in the centre.
        add(labName, labNamePosition);
        add(compValue);

        return this;
    }

    /**
     * Variant keyed on isStatus. A status item gets a 60-pixel minimum name width, a centred
     * label, North by default, and always a centred text field even when options exist. A
     * non-status item chooses a combo box or a text field from the options. isReadOnly forces the
     * value read-only on top of the property's own flag.
     */
    protected MibPropertyForm getMibItem(int namePosition,
            boolean isNameFixWidth, boolean isStatus, boolean isReadOnly, 
            String [] filterOptions)
    {
        int namePrefWidth = (isStatus) ? 60 : 190; // name部分prefered width固定值
        int namePrefHeight = 30;
        int valuePrefWidth = 60;// value部分prefered width固定值

        String labNamePosition = "West";
        switch(namePosition)
        {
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
            // Here DEFAULT and any unrecognised code both choose the position from isStatus.
            labNamePosition = (isStatus)?"North":"West";
        }
        
        JLabel labName = new JLabel("  " + property.displayedName + "  ");
        labName.setOpaque(true);
        labName.setFont(UIFormatter.FONT_Plain14);
        labName.setBackground(UserColor.LightBlue2);
        labName.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        if(isStatus)   // 状态项的label文字居中;
        {
            labName.setHorizontalAlignment(SwingConstants.CENTER);
        }      
        
        JComponent compValue = null;
        if(isStatus)  // 以textfield显示 且无数据选择option；
        {
            compValue = new MibTextField(property.newValue,
                    SwingConstants.CENTER, isReadOnly);
        }
        else
        {
            if(property.vtValueOptions.size() == 0)
                compValue = new MibTextField(property.newValue, isReadOnly);
            else
            {
                valuePrefWidth = 80;
                compValue = new MibComboBox(property.vtValueOptions,filterOptions,
                        isReadOnly); 
            }
        } 
        
        // Sizing follows the same rules as getMibForm: the name width is raised only with
        // isNameFixWidth, the name height is fixed at 30, and the value gets a minimum width.
        Dimension sizeName = labName.getPreferredSize();
        if (sizeName.width < namePrefWidth && isNameFixWidth)
            sizeName.width = namePrefWidth;
        sizeName.height = namePrefHeight;
        labName.setPreferredSize(sizeName);
        
        Dimension sizeValue = compValue.getPreferredSize();
        if(sizeValue.width < valuePrefWidth)
            sizeValue.width = valuePrefWidth;
        compValue.setPreferredSize(sizeValue);
        
        // Label first and value second, keeping the value at index 1 for the property listener.
        add(labName, labNamePosition);
        add(compValue);        
        return this;
    }
    
    /**
     * Value-only cell with no label, so the panel holds a single component and the property
     * listener reads index 0. Text fields are always centred, combo boxes get no filter list, and
     * unlike the other builders the height is forced to 30.
     */
    protected MibPropertyForm getMibColumn(boolean isReadOnlyShownOption,
            boolean isForceReadOnlyValue)
    {
        int valuePrefHeight = 30;
        int valuePrefWidth = 60;
        JComponent compValue = null;
        if(property.vtValueOptions.size() == 0)  // 无选择列表,只显示TextField
        {
            JTextField txtValue = new MibTextField(property.newValue,
                    SwingConstants.CENTER,isForceReadOnlyValue);
            compValue = txtValue;
        }
        else if(property.isReadOnly && !isReadOnlyShownOption)  // 只读;
        {
            JTextField txtValue = new MibTextField(property.newValue,
                    SwingConstants.CENTER,isForceReadOnlyValue);
            compValue = txtValue;
        }
        else   // Value可选且可读写该选项列表，由JComboBox显示；
        {
            valuePrefWidth = 80;
            JComboBox cbOptions = new MibComboBox(property.vtValueOptions,
                    null,isForceReadOnlyValue);
            compValue = cbOptions;
        }
        
        Dimension sizeValue = compValue.getPreferredSize();
        sizeValue.height = valuePrefHeight;
        if(sizeValue.width < valuePrefWidth)
            sizeValue.width = valuePrefWidth;
        compValue.setPreferredSize(sizeValue);
        
        add(compValue);
        return this;
    }    
    
    // -------------------------------------------------------------------
    protected MibPropertyForm getMibCheckBox(int namePosition)
    {
        // namePosition says where the name is, and the check box goes on the opposite side: NORTH
        // puts the box South, SOUTH puts it North, WEST puts it East. EAST and DEFAULT put it
        // West. The label is added without a constraint and fills the centre.
        int txtPosition = JLabel.LEFT;
        String ckboxPosition = "West";
        switch(namePosition)
        {
        case NAME_POSITION_EAST:
            txtPosition = JLabel.LEFT;
            ckboxPosition = "West";
            break;
        case NAME_POSITION_NORTH:
            txtPosition = JLabel.CENTER;
            ckboxPosition = "South";
            break;
        case NAME_POSITION_SOUTH:
            txtPosition = JLabel.CENTER;
            ckboxPosition = "North";
            break;
        case NAME_POSITION_WEST:
            txtPosition = JLabel.LEFT;
            ckboxPosition = "East";
            break;
        default:
            break;
        }
        
        // Draws a "+" in the top-right corner while the cursor is a hand, which NameMouseListener
        // sets when the pointer is inside that 12-pixel corner.
        JLabel labName = new JLabel(property.displayedName,txtPosition){
            protected void paintComponent(java.awt.Graphics g)
            {
                super.paintComponent(g);
                if(getCursor().getType() == Cursor.HAND_CURSOR)
                    g.drawString("+", getWidth() - 12, 12);
            }
        };
        labName.setFont(UIFormatter.FONT_Plain14);
        labName.addMouseListener(new NameMouseListener());
        labName.addMouseMotionListener(new NameMouseListener());
        JCheckBox ckboxValue = new JCheckBox();
        ckboxValue.setOpaque(false);
        // The box is checked when the current value differs, ignoring case, from option 0.
        // Example: options ["disable","enable"] and value "Enable" give a checked box. This needs
        // at least one option and a non-null newValue.
        ckboxValue.setSelected(!property.newValue.equalsIgnoreCase(
                property.vtValueOptions.get(0)));
        // Users at the USERLEVEL_USER access level get a disabled box; other levels can toggle it.
        ckboxValue.setEnabled(ClientFrame.getWorker().getUserAcl() != NMSWorkerImpl.USERLEVEL_USER);
        ckboxValue.addItemListener(new CkboxItemListener());
        
        // Label then check box, so the box is component index 1.
        this.add(labName);
        this.add(ckboxValue,ckboxPosition);
        this.setBackground(CheckBoxBGColor);
        return this;
    }

    /**
     * Single button labelled with the property name. A click may ask for confirmation when
     * isWarning is set, then writes option 1 and sends the property. Because it is the only
     * component, the property listener finds it at index 0 and skips it.
     */
    protected MibPropertyForm getMibButton(boolean isWarning, String message)
    {
        JButton button = UIFormatter.getButtonDefaultWidth(property.displayedName);
        button.setEnabled(ClientFrame.getWorker().getUserAcl() != NMSWorkerImpl.USERLEVEL_USER);
        button.addActionListener(new ButtonListener(isWarning, message));
        this.add(button);
        return this;
    }
    // -------------------------------------------------------------------
    // --Inner Class------------------------------------------------------
    private class MibTextField extends JTextField
    {
        /**
         * An alignment of -1 means the field keeps its default horizontal alignment.
         */
        public MibTextField(String text, boolean isReadOnly)
        {
           this(text, -1, isReadOnly);
        }
        
        public MibTextField(String text, int alignment, 
                boolean isReadOnly)
        {
            super(text);
            if(alignment != -1)
                setHorizontalAlignment(alignment); 
            
            // Read-only fields are made non-editable but stay enabled. Writable fields are
            // disabled for USERLEVEL_USER and use black disabled text so the value stays readable.
            // Only writable fields get the focus listener that records edits.
            if(property.isReadOnly || isReadOnly)
                setEditable(false);
            else
            {
                setEnabled(ClientFrame.getWorker().getUserAcl() != NMSWorkerImpl.USERLEVEL_USER);
                setDisabledTextColor(Color.black);
                addFocusListener(new TextFieldListener());
            }
            // Both read-only and writable fields get the corner listener, so the description
            // dialog is available on either.
            addMouseListener(new NameMouseListener());
            addMouseMotionListener(new NameMouseListener());
        }
        
        /**
         * Same corner marker as the check-box label, shown only while the hand cursor is active.
         */
        protected void paintComponent(java.awt.Graphics g)
        {
            super.paintComponent(g);
            if(getCursor().getType() == Cursor.HAND_CURSOR)
                g.drawString("+", getWidth() - 12, 12);
        }
    }

    // ------------------------------------------------------------------------
    private class MibComboBox extends JComboBox
    {
        public MibComboBox(Vector<?> items,
                String[] filterOptions, boolean isReadOnly)
        {
            super();
            // Filtering works on a clone of the option vector, so removing filtered entries leaves
            // the property's vtValueOptions unchanged.
            Vector<?> newItems = (Vector<?>) items.clone();
            DefaultComboBoxModel model = new DefaultComboBoxModel(newItems);
            setModel(model);
            if (filterOptions != null)
                for (String s : filterOptions)
                    ((DefaultComboBoxModel)getModel()).removeElement(s);
            // The selection is set before the item listener is added, so showing the initial value
            // does not write userConfigValue.
            setSelectedItem(property.newValue);
            setEnabled(!property.isReadOnly && !isReadOnly
                    && ClientFrame.getWorker().getUserAcl() != NMSWorkerImpl.USERLEVEL_USER);
            addItemListener(new CboxOptionsListener());
            
            // Component 0 is treated as the arrow button. All of its mouse listeners are removed
            // and replaced by one NameMouseListener that keeps the second original listener.
            // Clicks outside the corner go to that listener, and corner clicks open the
            // description instead.
            Component arrowButton = getComponent(0);
            MouseListener[] listers = arrowButton.getMouseListeners();
            for(int i = 0; i < listers.length; i++)
                arrowButton.removeMouseListener(listers[i]);
            arrowButton.addMouseListener(new NameMouseListener(listers[1]));
            arrowButton.addMouseMotionListener(new NameMouseListener());
        }
        
        protected void paintComponent(java.awt.Graphics g)
        {
            super.paintComponent(g);
            // The marker is drawn on the combo whenever the arrow button shows the hand cursor.
            Component arrowButton = getComponent(0);
            if(arrowButton.getCursor().getType() == Cursor.HAND_CURSOR)
                g.drawString("+", getWidth() - 12, 12);
        }
    }

    // -----------------------------------------------------------------------
    private class NameMouseListener implements MouseListener, MouseMotionListener
    {
        /**
         * Set only for combo arrow buttons. It is null for labels and text fields, where clicks
         * outside the corner do nothing.
         */
        private MouseListener buttonOptionListener;

        public NameMouseListener()
        {
        }

        public NameMouseListener(MouseListener optionListener)
        {
            buttonOptionListener = optionListener;
        }

        @Override
        public void mouseClicked(MouseEvent e)
        {
            // Corner clicks open the description. Other clicks are passed on as a mousePressed so
            // the combo's original press handling still runs.
            if (isNameArea(e))
            {
                showMIBDescription(e);
            }
            else if (buttonOptionListener != null)
                buttonOptionListener.mousePressed(e);
        }

        @Override
        public void mouseEntered(MouseEvent e)
        {
        }

        @Override
        public void mouseExited(MouseEvent e)
        {
            // Leaving the component restores the default cursor and repaints, which removes the
            // "+" marker.
            Component source = (Component) e.getComponent();
            if (source.getCursor().getType() != Cursor.DEFAULT_CURSOR)
            {
                source.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                source.repaint();
            }
        }

        @Override
        public void mousePressed(MouseEvent e)
        {
        }

        @Override
        public void mouseReleased(MouseEvent e)
        {
        }

        @Override
        public void mouseDragged(MouseEvent e)
        {
        }

        @Override
        public void mouseMoved(MouseEvent e)
        {
            // The cursor is changed only when it differs from the wanted one, and each change
            // repaints so paintComponent adds or removes the marker.
            Component source = (Component) e.getComponent();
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

        private boolean isNameArea(MouseEvent e)
        {
            // Corner test: x within 12 pixels of the right edge and y within the top 12 pixels.
            // Example: on a 200×30 field, (190,5) is inside and (187,5) is not. This matches where
            // the "+" is drawn, at width minus 12 with baseline 12.
            Dimension dimension = e.getComponent().getSize();
            if (e.getX() >= (dimension.width - 12)
                    && e.getY() <= 12)
                return true;
            return false;
        }

        private void showMIBDescription(MouseEvent e)
        {
            // The dialog stacks four read-only blocks: OID name, OID number, current value, and
            // the description in a scroll pane.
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

            // If the preferred height exceeds the root pane, the height is cut to the root height
            // minus 200 and the width grows by 30. Example: root 700 and panel 900 give a
            // 500-pixel panel.
            int rootHeight = getRootPane().getHeight();
            Dimension dimension = panel.getPreferredSize();
            if (dimension.height > rootHeight)
            {
                dimension.width += 30;
                dimension.height = rootHeight - 200;
            }
            panel.setPreferredSize(dimension);
            JOptionPane.showMessageDialog(getRootPane(),
                    panel,Language.OIDDescription,JOptionPane.PLAIN_MESSAGE);
        }
    }

    // ----------------------------------------------------------------------
    private class ButtonListener implements ActionListener
    {
        /**
         * Whether to ask for confirmation first, and the text to show; a null message falls back
         * to Language.Msg1.
         */
        private boolean isWarning;
        private String message;

        public ButtonListener(boolean isWarning, String message)
        {
            this.isWarning = isWarning;
            this.message = message;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            // Cancelling the warning returns before the property is touched.
            if (isWarning)
            {
                String msg = ((message == null) ? Language.Msg1 : message);
                if (!UIMessage.showWarningMsgOkCancle(ClientFrame.getSelectedPanel(), msg))
                    return;
            }
            // A button always writes option index 1, so the property needs at least two options.
            // The value is written even when no worker exists; it is only sent when getWorker
            // returns one.
            property.userConfigValue = property.vtValueOptions.get(1);
            // Sent for processing
            if (ClientFrame.getWorker() != null)
            {
                Vector<MibProperty> vtChangedProps = new Vector<MibProperty>();
                vtChangedProps.add(property);
                ClientFrame.getWorker().updateAgentConfig(vtChangedProps);
            }
         }
    }

    // -------------------------------------------------------------------------
    private class TextFieldListener implements FocusListener
    {
        public void focusLost(FocusEvent e)
        {
            // The text is committed, trimmed, only when the field loses focus; typing alone
            // records nothing.
            property.userConfigValue = ((JTextField) e.getSource()).getText().trim();
        }

        public void focusGained(FocusEvent e)
        {
        }
    }

    /**
     * Deselected maps to option 0 and selected maps to option 1. The property's newValue is left
     * for the property listener to update.
     */
    private class CkboxItemListener implements ItemListener
    {
        @Override
        public void itemStateChanged(ItemEvent e)
        {
            // 相应的property.newValue的值将在propertyValueChanged(PropertyEvent e)时更改         
            property.userConfigValue = property.vtValueOptions.get((e.getStateChange() == ItemEvent.DESELECTED) ? 0 : 1);
        }
    }     
    
    private class CboxOptionsListener implements ItemListener
    {
        @Override
        public void itemStateChanged(ItemEvent e)
        {
            // Only SELECTED events are recorded, so the DESELECTED event for the old item does not
            // overwrite the new choice.
            if (e.getStateChange() == ItemEvent.SELECTED)
                property.userConfigValue = e.getItem().toString();
        }
    }
    
    private class PanelPropertyListener implements PropertyListener
    {
        @Override
        public void propertyValueChanged(PropertyEvent e)
        {
            // Any pending user edit is dropped once the property reports a new value.
            MibProperty property = (MibProperty) e.getSource();
            property.userConfigValue = null;
            String newValue = property.getNewValue().toString();
            Component compValue = null;           
            // A single component means a value-only column or a button, at index 0; buttons return
            // early. Otherwise the value is index 1, because every labelled builder adds the label
            // first.
            int count = MibPropertyForm.this.getComponentCount();
            if (count == 1)  // 只有value而没有name的MibPropertyForm；
            {   
                compValue = MibPropertyForm.this.getComponent(0);
                if(compValue instanceof JButton)  // 按钮无需显示value变化结果； 
                    return;
            }
            else
                compValue = MibPropertyForm.this.getComponent(1);
            
            // 根据显示的实质将property更新后之value值赋予具体该显示该property值的组件中
            if (compValue instanceof JTextField)
                ((JTextField) compValue).setText(newValue);
            else if (compValue instanceof JCheckBox)
                ((JCheckBox) compValue).setSelected(!newValue.equalsIgnoreCase(
                        property.vtValueOptions.get(0)));
            else if(compValue instanceof JComboBox)
                ((JComboBox)compValue).setSelectedItem(newValue);
            // The parent is this panel; revalidating and repainting shows the updated value.
            compValue.getParent().validate();
            compValue.getParent().repaint();
        }
    }
}
