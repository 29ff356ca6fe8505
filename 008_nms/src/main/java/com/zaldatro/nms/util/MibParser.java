/*
 * Loads a MIB module picked in a file chooser and writes a Java source snippet next to it that
 * lists the module's leaf and table-column objects. main runs init on the Swing event thread after
 * setting the system look and feel. init reads the defined nodes into a set sorted by numeric OID
 * and measures the longest label for alignment. It then prints one add(label, oid, type) call per
 * node into "<mib file>.txt", mapping each syntax tag through getType.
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
	/**
	 * Appended as a trailing comment to every generated add line.
	 */
	private final String VERSION = "1.026";
	
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					new MibParser().init();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void init() throws Exception {
		JFileChooser fc = new JFileChooser();
		fc.showOpenDialog(null);
		File file = fc.getSelectedFile();
		// Cancelling the chooser leaves no selection, so nothing is loaded or written.
		if(file == null){
			return;
		}
		MibOperations op = new MibOperations();
		// Imported modules are resolved from this path, relative to the working directory.
		op.setMibPath("mibs/common");
		MibModule module = op.loadMibModule(file.getPath());
		
		// Orders nodes arc by arc by their numeric OID. A node that compares equal to one already
		// in the set is not added again.
		TreeSet<MibNode> tsNodes = new TreeSet<MibNode>(new Comparator<MibNode>(){
			@Override
			public int compare(MibNode o1, MibNode o2) {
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
		Enumeration<?> definedNodes = module.getDefinedNodes();
		while(definedNodes.hasMoreElements()){
			MibNode node = (MibNode)definedNodes.nextElement();
			if(node.isLeaf() || node.isTableColumn()){
				tsNodes.add(node);
			}
		}
		// Length of the longest label, used to pad each label so the OID strings line up in one
		// column. For example, labels of 5 and 9 characters give the shorter one 4 spaces.
		int length = 0;
		for (MibNode node : tsNodes) {
			length = Math.max(node.getLabel().length(), length);
		}
		
		PrintWriter pw = new PrintWriter(new File(file.getPath() + ".txt"));
		pw.println(String.format("private static void init(){"));
		for (MibNode node : tsNodes){
			char[] chars = new char[length - node.getLabel().length()];
			Arrays.fill(chars, ' ');
			String type = getType(node.getSyntax().getType());
			pw.println(String.format("\tadd(\"%s\", %s\"%s\", %s); // %s", node.getLabel(), new String(chars), node.getNumberedOIDString(), type, VERSION));
		}
		pw.println("}");
		pw.close();
	}

	// Maps an ASN.1 syntax tag to the name of the matching SnmpAPI constant
	private String getType(byte type) {
		switch (type) {
		case 4:
			return "SnmpAPI.STRING";
		case 2:
			return "SnmpAPI.INTEGER";
		case 64:
			return "SnmpAPI.IPADDRESS";
		case 70:
			return "SnmpAPI.COUNTER64";
		case 65:
			return "SnmpAPI.COUNTER";
		case 68:
			return "SnmpAPI.OPAQUE";
		case 66:
			return "SnmpAPI.GAUGE";
		case 67:
			return "SnmpAPI.TIMETICKS";
		// An unmapped syntax tag shows a dialog and ends the whole program, leaving the output
		// file unfinished.
		default:
			JOptionPane.showMessageDialog(null, "Type not found.");
			System.exit(0);
			return null;
		}
	}
}
