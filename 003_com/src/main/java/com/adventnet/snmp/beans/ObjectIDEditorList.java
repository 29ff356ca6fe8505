/*
 * Edits a property whose value is a String[] of numeric OIDs. getCustomEditor either hands the
 * work to a static ObjectIDHelper or builds its own frame, which holds the shared MIB tree, a list
 * of chosen OIDs and ADD, DELETE, OK and CANCEL buttons. One listener handles all four buttons.
 * ADD reads the tree selection into two parallel vectors, OK snapshots them and calls setValue,
 * and CANCEL rolls back to the last snapshot. The tree component is static, so every editor
 * instance and panel reuses the same tree and its selection.
 */
package com.adventnet.snmp.beans;

import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.ui.MibTreeComponent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyEditorSupport;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 *
 * Our custom property editor for editing oids.
 *
 */
public
class ObjectIDEditorList extends PropertyEditorSupport
{
	/*
	 * Optional helper that supplies the custom editor instead of the built-in browser frame.
	 */

	private static ObjectIDHelper objidHelper = null;
	/**
	 * Created by the first BrowserPanel and reused by every later one; the ADD handler reads the
	 * current selection from it.
	 */
	static MibTreeComponent treeComp = null;
	JPanel browserPanel = null;
	/**
	 * listmodel and oid stay parallel: element i of listmodel is the display form of the numeric
	 * OID at index i of oid, and ADD and DELETE change both at the same index.
	 */
	DefaultListModel listmodel = null;
	Vector oid = null;
	/**
	 * strtemp and numtemp are the snapshot taken on OK, and CANCEL restores the lists from them;
	 * both stay null until the first OK.
	 */
	Vector strtemp = null;
	Vector numtemp = null;

	/**
	 * Returns an instance of the BrowserPanel which has a MibTreeComponent in it.
	 */

	JPanel getBrowserPanel()
	{
		// Each call builds a new panel, but the tree inside it is the shared static one; a Swing
		// component has one parent, so adding it here moves it out of any earlier panel.
		browserPanel = null;
		browserPanel = new BrowserPanel(this);
		return browserPanel;
	}

	/**
	 * A custom editor for property. 
	 */
	public Component getCustomEditor()
 	{
		// With no helper registered, the built-in frame is built; otherwise the helper is told
		// which editor it serves and supplies the component.
		if (objidHelper == null)
    		{

        		JComponent custom = getBrowserPanel();
			custom.setPreferredSize(new Dimension(700,300));
        		Container bottom = new JPanel();
			 /*
			 * Create the button panel.
			 */
			JPanel buttonPanel = new JPanel();
			GridBagLayout gb = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();
			buttonPanel.setLayout(gb);
			JButton addButton = new JButton ("ADD");
			addButton.setActionCommand("add");
			final JButton delButton = new JButton ("DELETE");
			delButton.setActionCommand("del");
			JButton okButton = new JButton ("   OK   ");
			okButton.setActionCommand("ok");
			JButton cancelButton = new JButton ("CANCEL");
			cancelButton.setActionCommand("cancel");
			// Delete starts disabled; the handler below disables it again whenever the list
			// becomes empty.
			delButton.setEnabled(false);

                        // The vectors are created once per editor and kept, so reopening the
                        // editor shows the entries left from earlier edits.
                        if ( oid == null )
                                oid = new Vector();
                        if ( listmodel == null )
                        	listmodel = new DefaultListModel();

			final JList list = new JList(listmodel);
			JScrollPane sp = new JScrollPane(list,
					JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

			bottom.add(okButton);
			bottom.add(cancelButton);

			// Column 0 holds the scrolling list, spanning two rows and taking most of the width;
			// ADD and DELETE stack in column 1.
			c.fill = GridBagConstraints.BOTH;
			c.weightx = 1.0;
			c.gridx = 0;
			c.gridy = 0;
			c.gridheight = 2;
			c.insets = new Insets(3,5,3,5);
			gb.setConstraints(sp,c);
			buttonPanel.add(sp);

			c.insets = new Insets(4,5,0,5);
			c.fill = GridBagConstraints.HORIZONTAL;
			c.gridheight = 1;
			c.weightx = 0.15;
			c.gridx = 1;
			c.gridy = 0;
			gb.setConstraints(addButton,c);
			buttonPanel.add(addButton);

			c.insets = new Insets(2,5,0,5);
			c.gridx = 1;
			c.gridy = 1;
			gb.setConstraints(delButton,c);
			buttonPanel.add(delButton);

			buttonPanel.setBorder(BorderFactory.createLoweredBevelBorder());
			buttonPanel.setPreferredSize(new Dimension(700,100));

			Container browserClient = new JPanel();
			browserClient.setLayout(new BorderLayout());
        		browserClient.add(buttonPanel,BorderLayout.NORTH);
        		browserClient.add(bottom,BorderLayout.SOUTH);
        		final JFrame fr=new JFrame("MibBrowser");
        		BorderLayout bl=new BorderLayout();
        		fr.getContentPane().setLayout(bl);
        		fr.getContentPane().add(custom,BorderLayout.CENTER);
        		fr.getContentPane().add(browserClient,BorderLayout.SOUTH);

        		ActionListener a = new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					if( evt.getActionCommand().equals("add"))
					{
						// The numeric OID of the tree selection; when it is null and no module is
						// selected, nothing is added.
						String objid = ObjectIDEditorList.treeComp.getNumericObjectID();
						String OID = null;
						if( objid != null)
							OID = objid;
						String instanceString = null;
						MibOperations mibOperations = new MibOperations();
						MibModule selMod = ObjectIDEditorList.treeComp.getSelectedModule();
						if( selMod != null)
						{
							try
							{
								// A load failure is only printed, and the instance lookup still
								// runs on the fresh MibOperations.
								mibOperations.loadMibModule(selMod.getFileName());
							}
							catch(Exception e)
							{
								System.out.println("ERROR: "+e);
							}
							instanceString = mibOperations.getInstanceString(new SnmpOID(objid));
							if( instanceString != null )
							{
								// The instance suffix is cut off, the prefix is translated to
								// names and the suffix is re-appended; for a 17-character objid
								// and a 2-character instance string, the first 15 characters are
								// translated.
								String instancePart = selMod.translateToNames(objid.substring(0,objid.length()-(instanceString.length())));
								OID = instancePart+instanceString;
							}
						}

						if(OID != null)
						{
							// The list shows the named form while oid keeps the raw numeric form,
							// and the numeric form is what setValue later receives.
							ObjectIDEditorList.this.listmodel.addElement(OID);
							ObjectIDEditorList.this.oid.addElement(objid);
						}
					}
					else if( evt.getActionCommand().equals("del"))
					{
						// Selection then moves to the previous row: removing row 3 selects row 2,
						// and removing row 0 with 4 rows left selects row 3.
						int index = list.getSelectedIndex();
						ObjectIDEditorList.this.listmodel.removeElementAt(index);	
						ObjectIDEditorList.this.oid.removeElementAt(index);	
						int maxnumber = ObjectIDEditorList.this.listmodel.getSize();
						if ( index != 0 )
							list.setSelectedIndex(--index);
						else if ( index == 0 && maxnumber != 0)
							list.setSelectedIndex(maxnumber-1);
						if( maxnumber == 0)
							delButton.setEnabled(false);
					}
					else if( evt.getActionCommand().equals("ok"))
					{
						// Fresh vectors are used so that later ADD or DELETE calls cannot alter
						// this snapshot.
						ObjectIDEditorList.this.strtemp = new Vector();
						ObjectIDEditorList.this.numtemp = new Vector();
						for( int i =0 ;i < ObjectIDEditorList.this.oid.size() ; i++)
						{
							ObjectIDEditorList.this.strtemp.addElement(ObjectIDEditorList.this.listmodel.elementAt(i));
							ObjectIDEditorList.this.numtemp.addElement(ObjectIDEditorList.this.oid.elementAt(i));
						}
						// The value is set as a String[] of numeric OIDs, which is the type
						// paintValue casts back.
						String[] oidNeeded = new String[ObjectIDEditorList.this.oid.size()];
						ObjectIDEditorList.this.oid.copyInto(oidNeeded);
						ObjectIDEditorList.this.setValue(oidNeeded);
						fr.setVisible(false);
					}
					else if( evt.getActionCommand().equals("cancel"))
					{
						// Undoes everything done since the last OK; before any OK, the lists are
						// simply emptied.
						ObjectIDEditorList.this.listmodel.clear();
						ObjectIDEditorList.this.oid.clear();
						if( ObjectIDEditorList.this.strtemp != null)
						{
							for( int i = 0 ; i < ObjectIDEditorList.this.strtemp.size(); i++)
							{
								ObjectIDEditorList.this.listmodel.addElement(ObjectIDEditorList.this.strtemp.elementAt(i));
								ObjectIDEditorList.this.oid.addElement(ObjectIDEditorList.this.numtemp.elementAt(i));
							}
						}
						fr.setVisible(false);
					}
				
				}
			};

			list.addListSelectionListener(new ObjectIDEditorListClosure2(delButton));
        		addButton.addActionListener(a);
			delButton.addActionListener(a);
        		okButton.addActionListener(a);
			cancelButton.addActionListener(a);

        		fr.addWindowListener(new ObjectIDEditorListClosure3(fr));

        		// The frame is shown here and also returned as the editor component.
        		fr.postEvent(new Event(fr,Event.WINDOW_DEICONIFY,"maximize"));
        		fr.pack();
        		fr.setVisible(true);
        		return fr;
		}
		objidHelper.setCurrentEditor(this);
		return objidHelper.getCustomEditor();
	}

	public boolean isPaintable()
	{
		return true;
	}

	public void paintValue(Graphics gfx, Rectangle box)
	{
		// The value must be a String[] or null. For a box height of 20 and an ascent of 12, Y is 4
		// and the baseline falls at 16.
		String[]txt = (String[])getValue();
		FontMetrics fm = gfx.getFontMetrics();
		Object o = null;
		String felt;
		if( txt == null)
			felt= "Click to edit ...";
		else
			felt = " { ... }";
		int X = 0;
		int Y = (box.height - fm.getAscent()) / 2;
		gfx.drawString(felt,X,(box.height-Y));
	}

	public static void setObjectIDHelper(ObjectIDHelper objidHelper)
	{
		ObjectIDEditorList.objidHelper = objidHelper;
	}

	public boolean supportsCustomEditor()
	{
		return true;
	}

    @SuppressWarnings("serial")
	static class BrowserPanel extends JPanel
	{
		private final ObjectIDEditorList editor;

		BrowserPanel(ObjectIDEditorList ed)
		{
			super();
			editor = ed;
			setLayout(new BorderLayout());
			if (treeComp == null)
			{
				// Built only once for the whole class, with an empty string argument; every later
				// panel reuses it.
				treeComp = new MibTreeComponent("");
			}
			add("Center", treeComp);
			// Expands the root row so the first level of the tree shows at once.
			treeComp.getTree().tree.expandRow(0);
		}
	}
}
