/*
 * Defines the package's checked SNMP exception and a static lookup from a byte error code to a
 * readable message.
 */
package com.adventnet.snmp.snmp2;

import java.io.Serializable;

public class SnmpException extends Exception implements Serializable {
  
	public SnmpException() {
  }

  public SnmpException(String msg) {
    super(msg);
  }

  public static String exceptionString(byte errorcode){

	    // Codes 0 through 18 and -128 through -126 each have their own message; any other byte
	    // value falls through to the default text, so the method never returns null.
	    switch(errorcode)
	    {
	    	case 0: 		return ("No Error.");
	    	case 1:		return ("Response message would have been too large.");
	    	case 2:		return ("There is no such variable name in this MIB.");
  	    	case 3:		return ("The value given has the wrong type or length.");
	    	case 4:		return ("This variable is read only.");
	    	case 5:		return ("A general failure occured.");
	    	case 6:		return ("A no access error occured");
	    	case 7:		return ("A wrong type error occured.");
	    	case 8:		return ("A wrong length error occured.");
	    	case 9:		return ("A wrong encoding error occured.");
	    	case 10:		return ("A wrong value error occured.");
	    	case 11:		return ("A no creation error occured.");
	    	case 12:		return ("An incosistent value error occured.");
	    	case 13:		return ("A resource unavailable error occured.");
	    	case 14:		return ("A commit failed error occured.");
	    	case 15:		return ("A undo failed error occured.");
	    	case 16:		return ("A authorization failed  error occured.");
	    	case 17:		return ("A not writable error occured.");
	    	case 18:		return ("An inconsistent name error occured.");
			case -128:	return ("There is no such object in this MIB.");
			case -127:	return ("There is no such instance in this MIB.");
			case -126:	return ("This is a end of Mib View.");
			default:		return ("I don't know what occured.");
		}
  }

}
