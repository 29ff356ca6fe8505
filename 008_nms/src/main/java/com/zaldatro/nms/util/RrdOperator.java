/*
 * Holds shared settings and small helpers for drawing monitor graphs with rrd4j. It supplies a
 * line-colour palette, the unit suffixes that decorate monitored values, the graph size and a
 * factory for a PNG graph definition titled after a profile. It also offers a helper that strips
 * units from a value string, a cleanup that deletes stale per-profile files from a folder, and a
 * heap usage printout to standard output.
 */
package com.zaldatro.nms.util;

import java.awt.Color;
import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileDeleteStrategy;
import org.rrd4j.graph.RrdGraphDef;

public class RrdOperator {
	public static final int MAXPROFILENUM = 10;
	public static final int MAXPROFILENAMELEN = 32;
	
    /**
     * Ten colours, the same count as MAXPROFILENUM.
     */
    public static Color[] rrdLineColor = new Color[]{
        new Color(255, 1, 51),
        new Color(1, 179, 1),
        new Color(1, 1, 255),
        new Color(255, 153, 1),
        new Color(1, 255, 51),
        new Color(203, 1, 255),
        new Color(1, 1, 1),
        new Color(1, 203, 203),
        new Color(153, 153, 1),
        new Color(255, 255, 1)
    };
    
    /**
     * Suffixes stripped by removeOidValueUnit, checked in this order.
     */
    public static String[] oidValueUnits = new String[]{
    	"+", " nm", " dBm", " km", " degree C", " degree", " mA"};
    public static int rrdGraphWidth = 665;
    public static int rrdGraphHeight = 300;

    public static RrdGraphDef createGraphDef(int pfId, int step, String pfName) {
        RrdGraphDef gDef = new RrdGraphDef();
        gDef.setImageFormat("png");
        String title = "Profile " + pfId;
        // An empty profile name falls back to "Profile <id>", so pfId 3 gives "Profile 3".
        if (pfName.length() > 0) {
            title = pfName;
        }
        gDef.setTitle(title);
        gDef.setLargeFont(UIFormatter.FONT_Bold12);
        gDef.setForceRulesLegend(true);
        gDef.setShowSignature(false);
        return gDef;
    }

    public static String removeOidValueUnit(String value) {
        // Order matters: " degree C" is removed before " degree", so "30 degree C" becomes "30",
        // while the reverse order would leave " C". Every "+" is removed as well.
        for (int i = 0; i < oidValueUnits.length; i += 1) {
            if (value.contains(oidValueUnits[i])) {
                value = value.replace(oidValueUnits[i], "");
            }
        }

        return value;
    }

    /**
     * fileName holds one entry per profile 1..MAXPROFILENUM at index profile-1 and needs at least
     * that many entries. Empty entries are skipped. path must end with a separator because file
     * names are appended to it directly.
     */
    public static void deleteOldRrd(String path, String[] fileName) {
        File dir = new File(path);
        if (!dir.exists()) {
            return;
        }
        System.gc();
        String[] fList = dir.list();
        for (int i = 1; i <= MAXPROFILENUM; i += 1) {
            if (fileName[i - 1].length() > 0) {
                // The part after the first underscore marks the file to keep. For "Monitor2_77"
                // the stamp is "77", so "Monitor2_77.rrd" stays and "Monitor2_76.rrd" is deleted.
                String time = fileName[i - 1].substring(fileName[i - 1].indexOf("_") + 1);
                for (String name : fList) {
                    if ((name.contains("Monitor" + i + "_")) && (!name.contains("_" + time + "."))) {
                        File old = new File(path + name);
                        try {
                            // Deletion failures are ignored and the loop goes on.
                            FileDeleteStrategy.FORCE.delete(old);
                        } catch (IOException ex) {
                        }
                    }
                }
            }
        }
    }
    
	public static void printMem() {
        // Integer division rounds each figure down to whole megabytes.
        int mb = 1024 * 1024;
        Runtime runtime = Runtime.getRuntime();
        System.out.println("##### Heap utilization statistics [MB] #####");
        System.out.println("Used Memory:" + (runtime.totalMemory() - runtime.freeMemory()) / mb);
        System.out.println("Free Memory:" + runtime.freeMemory() / mb);
        System.out.println("Total Memory:" + runtime.totalMemory() / mb);
        System.out.println("Max Memory:" + runtime.maxMemory() / mb);
    }
}
