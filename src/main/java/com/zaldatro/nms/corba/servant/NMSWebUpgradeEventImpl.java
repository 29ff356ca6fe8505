/*
 * Concrete upgrade event class that declares upgrade-kind codes, a slot value meaning all slots
 * and a firmware backup folder path. The message constructor fills every added field, while the
 * no-argument one leaves them for unmarshalling to set.
 */
package com.zaldatro.nms.corba.servant;

import java.io.File;

public class NMSWebUpgradeEventImpl extends NMSWebUpgradeEvent {

	public static final int WEB_UPG_SWITCH = 100; // upgrade switch
	public static final int WEB_UPG_LINE_CARD = 101; // upgrade line card
	
	public static final int WEB_UPG_SLOTID_ALL =200;
	
	public static final String PATH_FW = "backup" + File.separator
			+ "firmware";
	
	
	public NMSWebUpgradeEventImpl(String message)
	{
		this.message = message;
		
		// Starts with an empty byte array and empty firmware type rather than null.
		paramFile = new String("").getBytes();
		fwType = "";
	}
	
	public NMSWebUpgradeEventImpl()
	{
		
	}
	
}
