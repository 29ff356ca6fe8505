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
     * Ten colours, one for each of the MAXPROFILENUM profiles.
     */
    public static Color[] rrdLineColor = { new Color(255, 1, 51), new Color(1, 179, 1), new Color(1, 1, 255),
	    new Color(255, 153, 1), new Color(1, 255, 51), new Color(203, 1, 255), new Color(1, 1, 1),
	    new Color(1, 203, 203), new Color(153, 153, 1), new Color(255, 255, 1), };
    public static String[] oidValueUnits = { "+", " nm", " dBm", " km", " degree C", " degree"};
    
    public static int rrdGraphWidth = 665;
    public static int rrdGraphHeight = 300;
    
    public static RrdGraphDef createGraphDef(int pfId, int step, String pfName){
	RrdGraphDef gDef = new RrdGraphDef();
	gDef.setImageFormat("png");

	String title = "Profile "+pfId;
	// Falls back to "Profile " followed by the id when the name is empty; a null name throws.
	if(pfName.length()>0)
	    title = pfName;
	gDef.setTitle(title);

	gDef.setLargeFont(UIFormatter.FONT_Bold12);

	gDef.setForceRulesLegend(true);

	gDef.setShowSignature(false);

	return gDef;
    }

	public static String removeOidValueUnit(String value) {
		for (int i = 0; i < oidValueUnits.length; i++) {
			// Each listed unit is removed wherever it appears, in array order, including "+".
			if (value.contains(oidValueUnits[i])) {
				value = value.replace(oidValueUnits[i], "");
			}
		}
		return value;
	}

    /**
     * Iterates through the list of RRD files in path and remove all the files except the file with latest time when the profile ID is the same.
     * 
     * @param path The directory where the RRD files locate
     * @param fileName the array for the latest RRD file names.
     */
    public static void deleteOldRrd(String path, String[] fileName) {
	File dir = new File(path);
	if (!dir.exists())
	    return;
	// The garbage collection runs before the deletes, which lets unreferenced RRD objects close
	// before their files go.
	System.gc();
	String[] fList = dir.list();
	
	String time;
	File old;
	for (int i = 1; i <= MAXPROFILENUM; i++) {
	    // Expects fileName to hold at least MAXPROFILENUM entries, none of them null; an empty
	    // entry skips that profile.
	    if (fileName[i - 1].length() > 0) {
		time = fileName[i - 1]
			.substring(fileName[i - 1].indexOf("_") + 1);
		for(String n : fList)
		{
		    // "Monitor1_" cannot match "Monitor10_", so profile numbers stay distinct.
		    if (n.contains("Monitor" + i + "_")
			    && !n.contains("_" + time + ".")) {
			// The path must end with a separator, since the name is appended directly.
			old = new File(path+n);
			try {
			    FileDeleteStrategy.FORCE.delete(old);
			} catch (IOException e) {
			    // files that cannot be deleted are left in place
			}
		    }
		}

	    }
	}
    }

    public static void printMem()
     {
      int mb = 1024*1024;
      Runtime runtime = Runtime.getRuntime();

      System.out.println("##### Heap utilization statistics [MB] #####");
      System.out.println("Used Memory:" + (runtime.totalMemory() - runtime.freeMemory()) / mb);
      System.out.println("Free Memory:" + runtime.freeMemory() / mb);
      System.out.println("Total Memory:" + runtime.totalMemory() / mb);
      System.out.println("Max Memory:" + runtime.maxMemory() / mb);
      }

}
