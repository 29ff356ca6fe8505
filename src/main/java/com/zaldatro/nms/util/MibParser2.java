/*
 * Lets the user pick a MIB file, loads it with the AdventNet MIB API, and writes a Java init
 * method with one Mib.add call for each leaf and table-column node. Nodes are first collected into
 * a set ordered by numeric OID. The longest label sets the padding width, and getType supplies
 * each line's type constant. Output goes to the chosen path with ".txt" appended.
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

/**
 * Reads a MIB file chosen by the user and writes the Java registration code
 * for its leaf and table column nodes into a text file next to it.
 */
public class MibParser2
{
    public static void main(String[] args)
    {
        // Look-and-feel setup and the dialogs run on the Swing event dispatch thread, hence
        // invokeLater.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                    new MibParser2().init();
                }
                catch (Exception e)
                {
                    // Any failure while loading or writing is only printed to stderr, and no
                    // dialog reports it.
                    e.printStackTrace();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void init() throws Exception
    {
        JFileChooser fc = new JFileChooser();
        // The dialog's return value is ignored; cancelling leaves no selected file, which the null
        // check below catches.
        fc.showOpenDialog(null);

        File file = fc.getSelectedFile();
        if (file == null)
        {
            return;
        }

        MibOperations op = new MibOperations();
        // Directory the loader searches for other modules that the chosen file imports.
        op.setMibPath("mibs/common");
        MibModule module = op.loadMibModule(file.getPath());

        // nodes sorted by their numeric OID
        TreeSet<MibNode> tsNodes = new TreeSet<MibNode>(new Comparator<MibNode>()
        {
            @Override
            public int compare(MibNode o1, MibNode o2)
            {
                // Compares OIDs one component at a time, so 1.3.6.1.2 sorts before 1.3.6.1.10,
                // unlike string order. Nodes whose OIDs compare as 0 count as one element, so the
                // set keeps only the first added.
                int[] oid1 = o1.getOID();
                int[] oid2 = o2.getOID();
                int length = Math.max(oid1.length, oid2.length);
                for (int i = 0; i < length; i++)
                {
                    if (oid1[i] != oid2[i])
                        return oid1[i] > oid2[i] ? 1 : -1;
                }
                return 0;
            }
        });

        Enumeration<MibNode> enu = module.getDefinedNodes();
        while (enu.hasMoreElements())
        {
            MibNode node = enu.nextElement();
            // Only leaves and table columns produce output lines, so tables, entries and other
            // branch nodes are skipped.
            if (!node.isLeaf() && !node.isTableColumn()) continue;
            tsNodes.add(node);
        }

        // Widest label among the kept nodes, used to pad every label to the same width.
        int length = 0;
        for (MibNode node : tsNodes)
        {
            length = Math.max(node.getLabel().length(), length);
        }

        PrintWriter pw;

        // A file already at this path is overwritten.
        pw = new PrintWriter(new File(file.getPath() + ".txt"));

        pw.println(String.format("private static void init(){"));

        for (MibNode node : tsNodes)
        {
            // padding so the OID column lines up
            char[] chars = new char[length - node.getLabel().length()];
            // For example, if the widest label has 10 characters, "ifIndex" with 7 gets 3 spaces
            // before its OID string.
            Arrays.fill(chars, ' ');
            String type = this.getType(node.getSyntax().getType());
            // MODULE, version and parent are written as literal identifiers that the generated
            // code must define.
            pw.println(String.format("    Mib.add(\"%s\", %s\"%s\", %s, MODULE, version, parent);",
                    node.getLabel(), new String(chars), node.getNumberedOIDString(), type));
        }

        pw.println("}");

        pw.close();
    }

    // maps the ASN.1 syntax tag to the name of the matching SnmpAPI constant
    private String getType(byte type)
    {
        String ret;

        // Any syntax without a case here, such as OBJECT IDENTIFIER with tag 6, falls to the
        // default branch.
        switch (type)
        {
        case 2:
            ret = "SnmpAPI.INTEGER";
            break;
        case 4:
            ret = "SnmpAPI.STRING";
            break;
        case 65:
            ret = "SnmpAPI.COUNTER";
            break;
        case 70:
            ret = "SnmpAPI.COUNTER64";
            break;
        case 66:
            ret = "SnmpAPI.GAUGE";
            break;
        case 68:
            ret = "SnmpAPI.OPAQUE";
            break;
        case 64:
            ret = "SnmpAPI.IPADDRESS";
            break;
        case 67:
            ret = "SnmpAPI.TIMETICKS";
            break;
        default:
            JOptionPane.showMessageDialog(null, "Type not found.");
            // Exiting stops the whole program at the first unmapped type, so no later nodes are
            // written. The null assignment below only satisfies definite assignment.
            System.exit(0);
            ret = null;
        }

        return ret;
    }
}
