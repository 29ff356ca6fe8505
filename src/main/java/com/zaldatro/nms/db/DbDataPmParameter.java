/*
 * Holds parameter readings for one agent and converts each reading to and from a bracketed text
 * record. formatDataValues writes one reading as
 * [rack:slot:side:model:type:index:value:sn:timeStamp], and parseDataValues reads a run of such
 * records back into a Vector, so the two must agree on field order. The serial number and time
 * stamp are read back only for types that NMSPmParameterImpl.isG821 accepts; other readings keep
 * their "none" defaults.
 */
package com.zaldatro.nms.db;

import com.zaldatro.nms.corba.servant.NMSPmParameterImpl;

import java.util.Vector;

public class DbDataPmParameter {
  public int agentDbId;
  public String time;
  public Vector<PmParameter> pmParameters;
  
  public int type;
  public int errCode;

  @Override
  public String toString() {
    // Requires pmParameters to be set, and prints only the number of readings, not their contents.
    return agentDbId + "," + time + ",parameters size:" + pmParameters.size();
  }

  public static String formatDataValues(DbDataPmParameter.PmParameter dataValue) {
    // Fields go in the order parseDataValues reads them: rack 1, slot 2, side 0, model 5, type 7,
    // index 1, value 10 and the default sn and time stamp give [1:2:0:5:7:1:10:none:none].
    StringBuffer buff = new StringBuffer();
    buff.append('[');
    buff.append(dataValue.rack + ":");
    buff.append(dataValue.slot + ":");
    buff.append(dataValue.side + ":");
    buff.append(dataValue.model + ":");
    buff.append(dataValue.type + ":");
    buff.append(dataValue.index + ":");
    buff.append(dataValue.value + ":");
    buff.append(dataValue.sn + ":");
    buff.append(dataValue.timeStamp);
    buff.append(']');
    return buff.toString();
  }

  public Vector<PmParameter> parseDataValues(String values) {
    Vector<PmParameter> vtParameters = new Vector<PmParameter>();
    try {
      if ((values == null) || (values.length() == 0))
        return vtParameters;
      // Splitting on ']' leaves each record as '[' followed by its fields, since formatDataValues
      // closes every record with ']'; substring(1) then drops the '[', and records with fewer than
      // nine fields are skipped.
      String[] records = values.split("]");
      int recordCount = records.length;
      for (int i = 0; i < recordCount; i++) {
        String record = records[i];
        String[] elements = record.substring(1).split(":");
        if (elements.length < 9)
          continue;
        PmParameter param = new PmParameter();
        // A field that is not a number or is outside byte or short range throws here, and the
        // catch below then returns only the records parsed before this one.
        param.rack = Byte.parseByte(elements[0]);
        param.slot = Byte.parseByte(elements[1]);
        param.side = Byte.parseByte(elements[2]);
        param.model = Short.parseShort(elements[3]);
        param.type = Short.parseShort(elements[4]);
        param.index = Byte.parseByte(elements[5]);
        param.value = elements[6];
        // For other types sn and timeStamp stay "none" even when the record carries them.
        if (NMSPmParameterImpl.isG821(param.type)) {
          param.sn = elements[7];
          // the time stamp itself contains ':' and was split into several elements
          param.timeStamp = "";
          // Fields 8 onward are joined again with ':' and the trailing ':' is cut, so fields "12",
          // "30", "05" give "12:30:05:" and then "12:30:05".
          for (int k = 8; k < elements.length; k++)
            param.timeStamp = (param.timeStamp + elements[k] + ":");
          param.timeStamp = param.timeStamp.substring(0,
              param.timeStamp.lastIndexOf(":"));
        }
        vtParameters.add(param);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return vtParameters;
  }

  /**
   * One reading addressed by rack, slot, side, model, type and index, with its value kept as text.
   */
  public static class PmParameter {
    public byte rack;
    public byte slot;
    public byte side;
    public short model;
    public short type;
    public byte index;
    public String value = "";

    public String sn = "none";
    public String timeStamp = "none";

    public PmParameter() {
    }

    /**
     * The narrowing casts keep only the low bits, so an index of 300 is stored as 44.
     */
    public PmParameter(int paramType, int paramIndex, String paramValue) {
      this.type = (short) paramType;
      this.index = (byte) paramIndex;
      this.value = paramValue;
    }

    public PmParameter(int paramRack, int paramSlot, int paramSide,
        int paramModel, int paramType, int paramIndex, String paramValue) {
      this.rack = (byte) paramRack;
      this.slot = (byte) paramSlot;
      this.side = (byte) paramSide;
      this.model = (short) paramModel;
      this.type = (short) paramType;
      this.index = (byte) paramIndex;
      this.value = paramValue;
    }

    @Override
    public String toString() {
      // Unlike formatDataValues, this shows the type by name through NMSPmParameterImpl.getName,
      // has no brackets, and leaves out sn and timeStamp.
      StringBuffer buff = new StringBuffer();
      buff.append(this.rack + ":");
      buff.append(this.slot + ":");
      buff.append(this.side + ":");
      buff.append(this.model + ":");
      buff.append(NMSPmParameterImpl.getName(this.type) + ":");
      buff.append(this.index + ":");
      buff.append(this.value);
      return buff.toString();
    }
  }
}
