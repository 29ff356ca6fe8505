/*
 * Maps a raw card-type code from the device onto one of these constants, falling back to UNKNOWN,
 * and looks up display names through the agent's device-type table.
 */
package com.zaldatro.nms.device.FMUX1001;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;

public enum CardType_FMUX1001 {
	CARD_FMUX101,
	CARD_FMUX1001,
	UNKNOWN;
	
	public static CardType_FMUX1001 toType(int type) {
		CardType_FMUX1001 enumType = null;
		
		switch(type) {
		case 1:
			enumType = CARD_FMUX1001;
			break;
		case 2:
			enumType = CARD_FMUX101;
			break;
		}
		
		// Codes other than 1 and 2, and types whose model the agent does not allow, both become
		// UNKNOWN; e.g. code 1 yields CARD_FMUX1001 only if model 108 is allowed.
		if(enumType != null && NMSAgentImpl.allowDeviceType(enumType.getModel())) {
			return enumType;
		} else {
			return UNKNOWN;
		}
	}
	
	public String getName() {
		if(this == UNKNOWN) {
			// UNKNOWN looks up its name with -2 rather than with its model number.
			return NMSAgentImpl.getDeviceTypeName(-2);
		}
		
		return NMSAgentImpl.getDeviceTypeName(getModel());
	}
	
	public int getModel() {
		switch(this) {
		case CARD_FMUX1001:
			return 108;
		}
		
		return 0;
	}
}
