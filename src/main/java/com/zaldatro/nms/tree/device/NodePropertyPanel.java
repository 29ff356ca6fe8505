/*
 * Shows one MIB property as a row with its name, its current value in a read-only field and a Set
 * button, and keeps the field in step with the property by registering as its listener. Set opens
 * a confirm dialog with free text, or with a combo of options filtered by device type and, for
 * type 43, by OID name, equipment type and version, or status. On OK it clears the property's
 * snmpSetStatus, starts a modal progress dialog that polls that status once a second, and passes
 * the chosen value to NmsTransaction.setAction. Clicking the name label opens a read-only help
 * dialog with the property's OID details.
 */
package com.zaldatro.nms.tree.device;

import com.ctc.nms.core.NmsTransaction;
import com.ctc.nms.core.event.PropertyEvent;
import com.ctc.nms.util.AttachLayout;
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

/**
 * Panel for one property row; the property field and the equipment and status fields are read
 * later by the inner listeners when the user acts.
 */
@SuppressWarnings("serial")
public class NodePropertyPanel extends JPanel implements PropertyListener
{
    public static int STAY_IN_TOOLPANEL = 0;
    public static int STAY_IN_OPENNING_WINDOW = 1;

 	/**
 	 * The property shown; set only by the constructors that take one, so the no-argument
 	 * constructor leaves it null and builds no components.
 	 */
 	private MibProperty property;
  
    JLabel labName;
    JTextField txtValue;

    public NodePropertyPanel()
    {
    }

    /**
     * Every other constructor chains here first, so the row is built and the listener registered
     * before the extra fields are assigned.
     */
    public NodePropertyPanel(MibProperty p)
    {
        property = p;
        initPanel(p);
    }

    private int equipmentType;
    private String equipmentVersion;
    private String propertyStatus;
    private boolean switchCardPanel;
    private JPanel switchNodePropertyPanel;

    /**
     * The status string only matters for device type 43 remote OAM channel properties, where a
     * non-null value turns on option filtering.
     */
    public NodePropertyPanel(MibProperty p, String propertyStatus)
    {
        this(p);
        this.propertyStatus= propertyStatus;
    }

    /**
     * Equipment type and version drive the advanceFunctions filter for device type 43; the version
     * must not be null when that filter runs.
     */
    public NodePropertyPanel(MibProperty p, int eqptType, String eqptVersion)
    {
        this(p);
        this.equipmentType = eqptType;
        this.equipmentVersion = eqptVersion;
    }

    /**
     * Also marks the panel as a switch card panel, so a successful set hands the value and this
     * extra panel to setSwitchCardPanel.
     */
    public NodePropertyPanel(MibProperty p, int eqptType, String eqptVersion, JPanel switchNodePropertyPanel )
    {
        this(p);
        this.equipmentType = eqptType;
        this.equipmentVersion = eqptVersion;
        this.switchNodePropertyPanel = switchNodePropertyPanel;
        this.switchCardPanel = true;
    }
    
    public MibProperty getProperty()
    {
        return property;
    }

    /**
     * Builds the row as name on the west, value in the centre and Set on the east, then subscribes
     * to the property so later changes reach propertyValueChanged.
     */
    private void initPanel(MibProperty p)
    {
        labName = new JLabel("  " + p.displayedName);
        labName.setOpaque(true);
        labName.setFont(UIFormatter.FONT_Plain14);
        labName.setBackground(UserColor.LightBlue2);
        labName.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        labName.setPreferredSize(new Dimension(180, 20));
        // Hovering shows a hand cursor and a click opens the OID help dialog.
        labName.addMouseListener(new HelpDescriptionistener());

        // The field is never editable here; values are changed only through the Set dialog.
        txtValue = new JTextField(p.newValue);
        txtValue.setEditable(false);
        txtValue.setPreferredSize(new Dimension(120, 20));

        JButton btSet = new JButton(Language.Set);
        btSet.setPreferredSize(new Dimension(60, 20));
        // Set is enabled only for writable properties when the logged-in worker has device
        // privilege, read once when the row is built.
        btSet.setEnabled(!p.isReadOnly && ClientFrame.getWorker().isPrivilegeDevice());
        btSet.addActionListener(new ButtonSetActionListener());

        JPanel panSet = new JPanel(new FlowLayout(FlowLayout.CENTER, 2, 0));
        panSet.setBorder(BorderFactory.createTitledBorder(""));
        panSet.add(btSet);

        setLayout(new BorderLayout());

        add(labName, BorderLayout.WEST);
        add(txtValue);
        add(panSet, BorderLayout.EAST);

        // add set listener
        p.addPropertyListener(this);
    }

    public void setDisplayPanel(boolean display)
    {
        setVisible(display);
    }

    /**
     * Runs on each property change and copies the property's new value into the read-only field.
     */
    public void propertyValueChanged(PropertyEvent evt)
    {
        MibProperty p = (MibProperty) evt.getSource();
        
        txtValue.setText(p.getNewValue().toString());
    }

    /**
     * Builds and shows the Set dialog, then drives the set and its progress display.
     */
    private class ButtonSetActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
			JLabel txtName = new JLabel(property.displayedName);
			txtName.setBorder(UIFormatter.getTitleBorder(Language.Name, 2));
			
            JPanel panSet = new JPanel(new BorderLayout());
            panSet.add(txtName, BorderLayout.NORTH);
			
            final String setValue;
            int input;

            // With no value options the user types a value, seeded from the field; otherwise they
            // choose from a combo box.
            if (property.vtValueOptions.size() == 0)
            {
                JTextField txtSetValue = new JTextField(txtValue.getText());
                txtSetValue.setBorder(BorderFactory.createTitledBorder(Language.Options));
                panSet.add(txtSetValue);

                // Any answer other than OK, including closing the dialog, skips the set below,
                // though the typed value is still read.
                input = JOptionPane.showConfirmDialog(txtValue, panSet, Language.Set,
                        JOptionPane.OK_CANCEL_OPTION);

                // 输入值
                setValue = txtSetValue.getText().trim();
            } 
            else
            {
                JComboBox comboxValue = null;

                Vector<String> vtValueOptions = null;
                
                /**
                 * With class selected devices,need to filter the "set" options!
                 */
                Vector<String> vtTmpOptions = new Vector<String>(); 
                // Options are filtered by the agent's device type; types with no case show the
                // property's options unfiltered.
                switch ( property.agentNode.serverAgent.deviceType ) {
            	case 30:
            	case 32:
                    vtValueOptions = property.vtValueOptions;
                    // These loops remove from the property's own vector in place; stepping i back
                    // after a removal makes the entry that slid into slot i get checked too.
                    for (int i = 0; i < vtValueOptions.size(); i++) { 
                        String options = vtValueOptions.get(i);
                        if (options.startsWith( "error_" )) {
                        	vtValueOptions.remove(i);
                            i--;
                        }
                    }
                	comboxValue = new JComboBox( vtValueOptions );
            		break;

            	case 31:
                    vtValueOptions = property.vtValueOptions;
                    for (int i = 0; i < vtValueOptions.size(); i++) { 
                        String options = vtValueOptions.get(i);
                        // For type 31 the dropped options are the plain and prefixed "none"
                        // values, matched without regard to case.
                        if (options.equalsIgnoreCase("none") || 
                        		options.equalsIgnoreCase("lanPort-None") || 
                        		options.equalsIgnoreCase("oeMod-None") || 
                        		options.equalsIgnoreCase("profile-None") || 
                        		options.equalsIgnoreCase("queue-none") || 
                        		options.equalsIgnoreCase("servMode-None") || 
                        		options.equalsIgnoreCase("duplex-none") || 
                        		options.equalsIgnoreCase("speed-none") 
                ) {
                        	vtValueOptions.remove(i);
                            i--;
                        }
                    }
                	comboxValue = new JComboBox( vtValueOptions );
                	break;
            	
            	case 43:
            		// For type 43 the options are copied into vtTmpOptions first, so these filters
            		// remove from the copy and leave the property's vector as it was.
            		if (property.oidName.startsWith("advanceFunctions")) {
            			vtValueOptions = property.vtValueOptions;
            			for (int i = 0; i < vtValueOptions.size(); i++) { 
            				vtTmpOptions.add( vtValueOptions.get(i) );
            			}
            			vtTmpOptions = getFilterSetOptionsForAdvanceFuns( property.agentNode.serverAgent.deviceType, vtTmpOptions );
                    	comboxValue = new JComboBox( vtTmpOptions );
            		} else if (propertyStatus!= null && (property.oidName.startsWith("oamChAModeRemote") || property.oidName.startsWith("oamChBModeRemote"))) {
            			vtValueOptions = property.vtValueOptions;
            			for (int i = 0; i < vtValueOptions.size(); i++) { 
            				vtTmpOptions.add( vtValueOptions.get(i) );
            			}
            			vtTmpOptions = getFilterSetOptionsForOamChannelMode( property.agentNode.serverAgent.deviceType, vtTmpOptions, propertyStatus );
                    	comboxValue = new JComboBox( vtTmpOptions );
            		} else {
                    	comboxValue = new JComboBox( property.vtValueOptions );
            		}
            		break;
            	
            	default:
                	comboxValue = new JComboBox( property.vtValueOptions );
            		break;
                }
                
                
                // Preselects the current value; if it is not among the options, the combo keeps
                // its own default selection.
                comboxValue.setSelectedItem(txtValue.getText());

                JPanel panValue = new JPanel(new BorderLayout());
                panValue.setBorder(UIFormatter.getTitleBorder(Language.Options, 2));
                panValue.add(comboxValue);
                panSet.add(panValue);

                input = JOptionPane.showConfirmDialog(txtValue, panSet, Language.Set,
                        JOptionPane.OK_CANCEL_OPTION);

                // 当前选择成员对象
                setValue = comboxValue.getSelectedItem().toString().trim();
            }

            // Only OK starts the set; the dialog's result was stored in input by whichever branch
            // ran.
            if (input == JOptionPane.OK_OPTION)
            {
                // Clears the status before polling so a result left over from an earlier set does
                // not end the new poll at once.
                property.snmpSetStatus= 0;
                
                (new Thread() { 
			        public void run() { 
			
			            JProgressBar psBar = new JProgressBar(0, 30);
			            psBar.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
			
			            final JDialog dialog = new JDialog(ClientFrame.getFrame_2(), Language.MsgClient19, true);
			
			            new Thread() { 
			                public void run() {
			
			                    setName("ThreadSetValue");
			
			                    // Polls up to 30 times, one second apart: status 1 fills the bar
			                    // and stops, status 2 shows an error and stops, and otherwise the
			                    // bar advances one step.
			                    int psMax = psBar.getMaximum(), i = 0;
			
			                    while (i++ < psMax) {
			                        // set succeeded
			                        if (property.snmpSetStatus == 1) {
			                            psBar.setValue(psMax);
			             		   // Only panels built with the four-argument constructor have
			             		   // this flag set and an extra panel to pass on.
			             		   if (switchCardPanel && switchNodePropertyPanel != null) {
			             			   setSwitchCardPanel( property.agentNode.serverAgent.deviceType, setValue, switchNodePropertyPanel );
			             		   }
			                            break;
			                        }
			
			                        // set failed
			                        if (property.snmpSetStatus == 2) { 
			                            // The progress dialog is closed before the error message
			                            // so the message is not left behind a modal dialog.
			                            dialog.dispose();
			                            String msg = Language.ActionFailed + ": " + property.displayedName;
			                            UIMessage.showErrorMsg(getRootPane(), msg);
			                            break;
			                        }
			
			                        psBar.setValue(i);
			
			                        try {
			                            Thread.sleep(1000);
			                        } catch (InterruptedException ex) {
			                            ex.printStackTrace();
			                        }
			
			                        // Closing the progress dialog by hand ends the poll early.
			                        if (!dialog.isVisible()) break;
			                    }
			
			                    // Covers success, the 30-second limit and early exit; calling
			                    // dispose again after a failure only repeats the close.
			                    dialog.dispose();
			                }
			            }.start();
			
			            dialog.getContentPane().add(psBar); 
			            dialog.setSize(new Dimension(300, 60));
			            dialog.setLocationRelativeTo(getRootPane());
			            dialog.setResizable(false);
			            // Blocks this outer thread until the polling thread or the user closes the
			            // dialog.
			            dialog.setVisible(true);
			        }
			    }).start();
                
                // Sends the chosen value for the property; the poll above waits for its outcome
                // through snmpSetStatus.
                NmsTransaction.setAction(property, setValue);
            }
        }

        
        /**
         * Called after a successful set when a switch node property panel is attached; does nothing.
         */
        private void setSwitchCardPanel( int agentType, String valueSet, JPanel switchNodePropertyPanel ) {

        }
        
        
        
        
        /**
         * Filter for removing strings with oamChAMode & oamChBMode parameters 
         */
        @SuppressWarnings("unchecked")
    	private Vector<String> getFilterSetOptionsForOamChannelMode(int agentType, Vector<String> vtValueOptions, String propertyStatus) {
    		// Keys are stored in lower case and only the keys are used, so the map acts as a
    		// case-insensitive set of options to drop.
    		HashMap filterOfHaspMap = new HashMap();
    		
    		switch (agentType) {
    		case 43:
    			filterOfHaspMap.clear();
   				// For type 43 only "disable" is dropped, so a remote OAM channel cannot be set to
   				// disabled from here; other types return the list unchanged.
   				filterOfHaspMap.put(new String("disable").toLowerCase(), null);
   			
   				// Stepping i back after each removal keeps the element that moves into slot i from
   				// being skipped.
   				for (int i = 0; i < vtValueOptions.size(); i++) { 
   					String options = vtValueOptions.get(i);
   					if (filterOfHaspMap.containsKey( options.toLowerCase() )) {
   						vtValueOptions.remove(i);
   						i--;
   					}
   				}
   				
   	   			break;
                        
    		default:
    			break;
    		}
    		
    		return vtValueOptions;
    	}

        /**
         * Filter for removing strings with advanceFunctions parameters 
         */
        @SuppressWarnings("unchecked")
    	private Vector<String> getFilterSetOptionsForAdvanceFuns(int agentType, Vector<String> vtValueOptions) {
    		// Lower-case keys in this map name the advanceFunctions options to drop, matched
    		// without regard to case.
    		HashMap filterOfHaspMap = new HashMap();

    		switch (agentType) {
    		case 43:
    			// Equipment types 1 and 3 filter by version, 2 and 4 drop a fixed set, and any
    			// other type keeps all options.
    			switch (equipmentType) {
            	case 1: 
            	case 3: 	
            		
            		filterOfHaspMap.clear();
            		
            		// The comparison is of strings, character by character: "3.001" sorts before
            		// "3.002", so dot1QvlanAndPortRedundancy is dropped, while "3.002" or "3.1"
            		// keep it.
            		if (equipmentVersion.compareTo( "3.002" )<0 ){
        				filterOfHaspMap.put(new String("dot1QvlanAndPortRedundancy").toLowerCase(), null);
        			}
        					
        			for (int i = 0; i < vtValueOptions.size(); i++) { 
        				String options = vtValueOptions.get(i);
        				if (filterOfHaspMap.containsKey( options.toLowerCase() )) {
        					vtValueOptions.remove(i);
        					i--;
        				}
        			}
        			
                	break;
                        
            	case 2: 
            	case 4: 
            		filterOfHaspMap.clear();
				
        			// Types 2 and 4 lose all four options whatever the version.
        			filterOfHaspMap.put(new String("portTrunkingMirror").toLowerCase(), null);
        			filterOfHaspMap.put(new String("portVlan").toLowerCase(), null);
    				filterOfHaspMap.put(new String("portRedundancy").toLowerCase(), null);
    				filterOfHaspMap.put(new String("dot1QvlanAndPortRedundancy").toLowerCase(), null);
        			        			
        			for (int i = 0; i < vtValueOptions.size(); i++) { 
        				String options = vtValueOptions.get(i);
        				if (filterOfHaspMap.containsKey( options.toLowerCase() )) {
        					vtValueOptions.remove(i);
        					i--;
        				}
        			}
            		
                	break;
                        
            	default:
                	break;
    			}
    			break;

    		default:
    			break;
    		}
    		
    		return vtValueOptions;
    	}

	} /* ButtonSetActionListener */

    /**
     * Mouse handler for the name label; only enter, exit and click do anything.
     */
    private class HelpDescriptionistener implements MouseListener
    {
        public void mouseEntered(MouseEvent evt)
        {
            // The cursor is set on the whole panel, not just the label, and is reset on exit.
            NodePropertyPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }

        public void mouseExited(MouseEvent evt)
        {
            NodePropertyPanel.this.setCursor(Cursor.getDefaultCursor());
        }

        public void mouseClicked(MouseEvent evt)
        {
            // 显示对象帮助说明
            JTextArea txtName = new JTextArea(property.oidName);
            // The name, OID, current value and description are shown in separate read-only areas,
            // each with its own titled border.
            txtName.setEditable(false);
            txtName.setBorder(BorderFactory.createTitledBorder(Language.Name));

            JTextArea txtOid = new JTextArea(property.oid);
            txtOid.setEditable(false);
            txtOid.setBorder(BorderFactory.createTitledBorder(Language.Number1));

            JTextArea txtDescr = new JTextArea(property.description);
            txtDescr.setEditable(false);
            txtDescr.setBorder(BorderFactory.createTitledBorder(Language.Description2));

            // Reads the property's value when clicked, so it may differ from the field if a change
            // is still on its way.
            JTextArea txtValue = new JTextArea(property.newValue.toString());
            txtValue.setEditable(false);
            txtValue.setBorder(BorderFactory.createTitledBorder(Language.CurrentValue));

            // Adds the four areas in order: name, OID, current value, then description.
            JPanel panel = new JPanel(new AttachLayout());
            panel.add(txtName);
            panel.add(txtOid);
            panel.add(txtValue);
            panel.add(txtDescr);

            JOptionPane.showMessageDialog((Component) evt.getSource(), panel, Language.OIDDescription,
                    JOptionPane.PLAIN_MESSAGE);
        }

        public void mousePressed(MouseEvent evt)
        {
        }

        public void mouseReleased(MouseEvent evt)
        {
        }
    } /* HelpDescriptionistener */

}
