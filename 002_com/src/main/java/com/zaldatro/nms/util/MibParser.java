/*
 * A Swing tool that compares a MIB module against an optional base MIB and writes out the leaf and
 * table-column objects that are new or changed. The output is a Java-style init snippet. The frame
 * holds one MibPanel with two read-only path fields, which the "..." buttons fill through a file
 * chooser. Create runs create(): it loads both modules through MibOperations, gathers the
 * differing nodes in OID order with getChangedNodes(), and prints one array row per node to the
 * MIB path plus ".txt". The listener classes reach the panel through the outer panel field, which
 * the constructor sets before the frame is shown.
 */
package com.zaldatro.nms.util;

import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileSystemView;

public class MibParser 
{
	private MibPanel panel;
	
	/**
	 * Construction is scheduled on the Swing event thread because the constructor builds and shows
	 * components.
	 */
	public static void main(String[] args)
	{
		SwingUtilities.invokeLater(new Runnable(){

			public void run() 
			{
				new MibParser();
			}
			
		});
	}
	
	public MibParser()
	{
		try
		{
			// The platform look and feel is set before any component is created; if this fails the
			// trace is printed and the default look remains.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		panel = new MibPanel();
		
		JFrame frame = new JFrame();
		frame.getContentPane().add(panel);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		
		frame.addWindowListener(new ExitListener());
	}
	
	/**
	 * Only windowClosing acts: it calls System.exit(0), which ends the whole JVM rather than just
	 * disposing the frame.
	 */
	private class ExitListener implements WindowListener
	{

		public void windowActivated(WindowEvent e) {}

		public void windowClosed(WindowEvent e) {}

		public void windowClosing(WindowEvent e) 
		{
			System.exit(0);
		}

		public void windowDeactivated(WindowEvent e) {}

		public void windowDeiconified(WindowEvent e) {}

		public void windowIconified(WindowEvent e) {}

		public void windowOpened(WindowEvent e) {}
	}
	
	private class MibPanel extends JPanel
	{
		/**
		 * Both fields are read-only, so paths only come from the file chooser, and empty text
		 * means no file has been chosen.
		 */
		private JTextField txtMib, txtBase;
		public MibPanel()
		{
			JLabel labMib = new JLabel("MIB:");
			JLabel labBase = new JLabel("Base MIB:");
			
			this.txtMib = new JTextField();
			this.txtBase = new JTextField();
			
			JButton btMib = new JButton("...");
			JButton btBase = new JButton("...");
			JButton btCreate = new JButton("Create");
			
			btMib.addActionListener(new MibListener());
			btBase.addActionListener(new BaseListener());
			btCreate.addActionListener(new CreateListener());
			
			this.txtMib.setEditable(false);
			this.txtBase.setEditable(false);
			
			// Only the MIB field gets a preferred width; the base field shares the same grid
			// column and, with fill BOTH, takes the same width.
			this.txtMib.setPreferredSize(new Dimension(700, 20));
			
			this.setLayout(new GridBagLayout());
			this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			
			this.add(labMib, gc);
			this.add(this.txtMib, gc);
			// REMAINDER on the button ends the row, so each label, field and button triple forms
			// one row; gridwidth is reset to 1 for the next row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(btMib, gc);
			gc.gridwidth = 1;
			
			this.add(labBase, gc);
			this.add(this.txtBase, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(btBase, gc);
			gc.gridwidth = 1;
			
			// This changes the shared Insets object, so the Create row and everything added after
			// it get a 10-pixel top gap.
			gc.insets.top = 10;
			this.add(btCreate, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(Box.createGlue(), gc);
		}
		
		/**
		 * The chooser opens at the given path, or at the home directory when the field is empty.
		 * Cancelling leaves no selected file, so null comes back and callers keep the old text.
		 */
		private String getSelectedFile(String path)
		{
			if(path.length()==0)
			{
				java.io.File file = FileSystemView.getFileSystemView().getHomeDirectory();
				path = file.getAbsolutePath();
			}
			
			JFileChooser fc = new JFileChooser(path);
			
			fc.showOpenDialog(this.getRootPane());
			
			java.io.File file = fc.getSelectedFile();
			
			if(file==null)
				return null;
					
			return file.getAbsolutePath();
		}
		
		/**
		 * Maps a syntax type byte to the name of an SnmpAPI constant that is written into the
		 * generated code; any byte not listed yields null.
		 */
		private String getType(byte type)
		{
			switch(type)
			{
			case 2:
				return "SnmpAPI.INTEGER";
			case 4:
				return "SnmpAPI.STRING";
			case 65:
				return "SnmpAPI.COUNTER";
			case 66:
				return "SnmpAPI.GAUGE";
			case 67:
				return "SnmpAPI.TIMETICKS";
			case 64:
				return "SnmpAPI.IPADDRESS";
			case 68:
				return "SnmpAPI.OPAQUE";
			case 70:
				return "SnmpAPI.COUNTER64";
			default:
				return null;
			}
		}
		
		/**
		 * Returns the MIB's leaf and table-column nodes that are missing from the base by label,
		 * have a different numbered OID, or have a different syntax type. With no base chosen,
		 * every such node counts. The result is sorted ascending by OID.
		 */
		private MibNode[] getChangedNodes() throws Exception
		{
			MibOperations operation = new MibOperations();
			// This search path is relative to the working directory; the chosen files are loaded
			// by their absolute paths.
			operation.setMibPath("mibs/common");
			
			MibModule module1 = null, module2 = null;
			
			if(this.txtMib.getText().length()!=0)
				module1 = operation.loadMibModule(this.txtMib.getText());
			if(this.txtBase.getText().length()!=0)
				module2 = operation.loadMibModule(this.txtBase.getText());
			
			// OIDs are compared arc by arc, and then the shorter one comes first. So 1.3.6.1.2
			// sorts before 1.3.6.1.10 (2 < 10), and 1.3.6 sorts before 1.3.6.1. Equal OIDs compare
			// as 0, so the set keeps only the first node with a given OID.
			TreeSet<MibNode> tsNodes = new TreeSet<MibNode>(new Comparator<MibNode>(){

				public int compare(MibNode o1, MibNode o2)
				{
					int[] oid1 = o1.getOID();
					int[] oid2 = o2.getOID();
					
					int length = Math.min(oid1.length, oid2.length);
					for(int i=0; i<length; i++)
					{
						if(oid1[i]>oid2[i])
							return 1;
						else if(oid1[i]<oid2[i])
							return -1;
					}
					
					if(oid1.length>oid2.length)
						return 1;
					else if(oid1.length<oid2.length)
						return -1;
					else
						return 0;
				}
				
			});
			// module1 is set only when the MIB field has text, and create() checks that before
			// calling here.
			Enumeration<?>enu = module1.getDefinedNodes();
			while(enu.hasMoreElements())
			{
				MibNode node1 = (MibNode) enu.nextElement();
				if(!node1.isLeaf() && !node1.isTableColumn())
					continue;
				
				boolean changed = false;
				
				if(module2==null) // 全新的MIB节点
					changed = true;
				else
				{
					// The base is searched by label, so a node renamed in the MIB counts as
					// changed even when its OID is the same.
					MibNode node2 = module2.getMibNodeByName(node1.getLabel());
					if(node2==null || !node1.getNumberedOIDString().equals(node2.getNumberedOIDString())  || node1.getSyntax().getType()!=node2.getSyntax().getType())
						changed = true;
				}
				
				if(changed)
					tsNodes.add(node1);
			}
			
			return tsNodes.toArray(new MibNode[0]);
		}
		
		private void setMibPath()
		{
			String path = this.getSelectedFile(this.txtMib.getText());
			
			if(path!=null)
				this.txtMib.setText(path);
		}
		
		private void setBasePath()
		{
			String path = this.getSelectedFile(this.txtBase.getText());
			
			if(path!=null)
				this.txtBase.setText(path);
		}
		
		/**
		 * Nothing happens when no MIB is chosen; loading and file errors propagate to
		 * CreateListener.
		 */
		private void create() throws Exception
		{
			if(this.txtMib.getText().length()==0)
				return ;
			
			ArrayList<MibNode> ls = new ArrayList<MibNode>();
			ls.addAll(Arrays.asList(this.getChangedNodes()));
			
			// The longest label sets the padding so that the OID strings line up. For example,
			// with labels ifIndex (7) and sysDescr (8), ifIndex gets one space.
			int length = 0;
			for(MibNode node : ls)
				length = Math.max(node.getLabel().length(), length);
			
			// The output goes next to the MIB file with ".txt" appended; PrintWriter replaces any
			// existing file of that name.
			PrintWriter pw = new PrintWriter(new java.io.File(this.txtMib.getText()+".txt"));
			pw.println(String.format("private static void init(String version, String parent){"));
			pw.println(String.format("    String[][] oids = {"));
			
			for(MibNode node : ls)
			{
				char[] spaces = new char[length-node.getLabel().length()];
				Arrays.fill(spaces, ' ');
				String type = this.getType(node.getSyntax().getType());
				// Each row holds the label, the padding, the quoted numbered OID, and the type
				// constant concatenated with "" so that it becomes a string.
				pw.println(String.format("    {\"%s\", %s\"%s\", %s+\"\"},", node.getLabel(), new String(spaces), node.getNumberedOIDString(), type));
			}
			
			pw.println("    };");
			pw.println();
			pw.println("    Mib.add(oids, MODULE, version, base);");
			pw.println("}");
			
			pw.close();
		}
	}
	
	private class MibListener implements ActionListener
	{

		public void actionPerformed(ActionEvent e) 
		{
			panel.setMibPath();
		}
		
	}
	
	private class BaseListener implements ActionListener
	{

		public void actionPerformed(ActionEvent e) 
		{
			panel.setBasePath();
		}
		
	}
	
	private class CreateListener implements ActionListener
	{

		public void actionPerformed(ActionEvent e)
		{
			// Any exception from loading or writing is printed and reported with an "Error."
			// dialog instead of the success message.
			try
			{
				panel.create();
				JOptionPane.showMessageDialog(panel.getRootPane(), "Succeed.", null, JOptionPane.PLAIN_MESSAGE);
			}
			catch (Exception e1) 
			{
				e1.printStackTrace();
				JOptionPane.showMessageDialog(panel.getRootPane(), "Error.", null, JOptionPane.ERROR_MESSAGE);
			}
		}
		
	}
}
