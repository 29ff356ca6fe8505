package com.zaldatro.nms.servant;

import com.zaldatro.nms.util.Debugger;

@SuppressWarnings("serial")
public class NMSMibPropImpl extends NMSMibProp implements Cloneable {
  /**
   * When set, the next setNewValue returns true and clears the flag, without storing the value it
   * was given.
   */
  public boolean isSnmpSetUpdated = false;
  
  /**
   * Constructor.
   */
  public NMSMibPropImpl() {
    this.oidName = "";
    this.oid = "";
    this.valueOptions = new NMSEvent[0];
    this.description = "";
    this.oldValue = "";
    this.newValue = "";
  }
  
  /**
   * Clone a instance.
   */
  public NMSMibPropImpl clone() {
    try {
      // Object.clone copies fields shallowly, so the clone shares the valueOptions array with the
      // original.
      return (NMSMibPropImpl)super.clone();
    } 
    catch(CloneNotSupportedException e) {
      e.printStackTrace();
      return null;
    } 
  }
  
  /**
   * Set new value, if the value is same then return false.
   * @return If the value is not same then return true
   */
  public boolean setNewValue(String oidValue) {
    // Map an enumerated option index to its option value
    if (valueOptions.length != 0) {
      int optionIndex = 0;
      try {
        // A value that is not an integer returns false and leaves oldValue and newValue unchanged.
        optionIndex = Integer.parseInt(oidValue);
      }
      catch (Exception e) {
        Debugger.print("The oid value format is not integer, different with MIB file definition! oid:" + oid + ", value:" + oidValue);
        return false;
      }
      // If no option id matches, the index string itself is stored. If several match, the last one
      // wins.
      for (NMSEvent option : valueOptions) {
        // Every option must be an NMSSystemEventImpl, or the cast throws ClassCastException.
        if (((NMSSystemEvent)option).id == optionIndex) {
          oidValue = ((NMSSystemEventImpl)option).value;
        }
      }
    }
    
    if (this.isSnmpSetUpdated) {
      this.isSnmpSetUpdated = false;
      return true;
    }
    if (oidValue.equals(this.newValue)) {
      // Same
      return false;
    }
    else {
      // Example: a value of "1" followed by "2" leaves oldValue "1" and newValue "2".
      this.oldValue = this.newValue;
      this.newValue = oidValue;
      return true;
    }
  }

  public String toString() {
    return "oid:[" + this.oid + "]" + ", oidName:" + this.oidName + ", isReadOnly:" + this.isReadOnly + ", newValue:" + this.newValue + ", oldValue:" + this.oldValue;
  }
}
