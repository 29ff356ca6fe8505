/*
 * Desktop tool that loads a MIB file the user picks and collects its leaf and table-column nodes,
 * sorted by numeric OID. It then writes a Java-style init() block of add(label, oid, type) calls
 * to the same path with ".txt" appended. main runs the work on the Swing event thread. init loads
 * the module using mibs/common as its lookup path, measures the longest label so the OID column
 * lines up, and asks getType for each node's constant, which exits the program on an unmapped
 * syntax code.
 */
package com.zaldatro.nms.util;

import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;

import java.io.File;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.TreeSet;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class MibParser {

	private final String VERSION = "1.000";

	public static void main(String[] args){
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				try{
					UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					MibParser parser = new MibParser();
					parser.init();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}

	private void init()throws Exception{

		JFileChooser fc = new JFileChooser();
		fc.showOpenDialog(null);
		final File file = fc.getSelectedFile();
		// A cancelled dialog returns no file, so nothing is loaded or written.
		if(file == null){
			return;
		}

		MibOperations op = new MibOperations();
		op.setMibPath("mibs/common");
		
		MibModule module = op.loadMibModule(file.getPath());
		
		// Orders OIDs one component at a time as numbers, so 1.3.6.1.2 sorts before 1.3.6.1.10,
		// unlike string order. Nodes that compare equal are kept only once by the TreeSet.
		TreeSet<MibNode> tsNodes = new TreeSet<MibNode>(new Comparator<MibNode>(){
			public int compare(MibNode o1, MibNode o2){
				int[] oid1 = o1.getOID();
				int[] oid2 = o2.getOID();
				int length = Math.max(oid1.length, oid2.length);
				for(int i = 0; i < length; i++){
					if(oid1[i] != oid2[i]){
						return oid1[i] > oid2[i] ? 1 : -1;
					}
				}
				return 0;
			}		
		});
		
		Enumeration<?> enu = module.getDefinedNodes();
		while(enu.hasMoreElements()){
			MibNode node = (MibNode)enu.nextElement();
			if(node.isLeaf() || node.isTableColumn()){
				tsNodes.add(node);
			}
		}

		int length = 0;
		for(MibNode node : tsNodes){
			length = Math.max(node.getLabel().length(), length);
		}

		PrintWriter pw = new PrintWriter(new File(file.getPath() + ".txt"));
		
		pw.println(String.format("private static void init(){"));
		
		for(MibNode node : tsNodes){
			// Pads each label to the longest one. For example, with a longest label of 12 chars, a
			// 5-char label gets 7 spaces before its OID string.
			char[] chars = new char[length - node.getLabel().length()];
			Arrays.fill(chars, ' ');
			String type = getType(node.getSyntax().getType());  
			pw.println(String.format("\tadd(\"%s\", %s\"%s\", %s); // %s", node.getLabel(), new String(chars), node.getNumberedOIDString(), type, VERSION));
		}
		
		pw.println("}");
		pw.close();
	}
	
	// Maps an SNMP syntax type code to the matching SnmpAPI constant name
	private String getType(byte type){
		// The codes are SNMP/ASN.1 tag values, for example 2 for INTEGER and 65 for Counter. Any
		// other code stops the whole run with a dialog.
		switch(type){
		case 2:
			return "SnmpAPI.INTEGER";
		case 4:
			return "SnmpAPI.STRING";
		case 64:
			return "SnmpAPI.IPADDRESS";
		case 65:
			return "SnmpAPI.COUNTER";
		case 66:
			return "SnmpAPI.GAUGE";
		case 67:
			return "SnmpAPI.TIMETICKS";
		case 68:
			return "SnmpAPI.OPAQUE";
		case 70:
			return "SnmpAPI.COUNTER64";
		default:
			JOptionPane.showMessageDialog(null, "Type not found.");
			System.exit(0);
			return null;
		}
	}
	
}
