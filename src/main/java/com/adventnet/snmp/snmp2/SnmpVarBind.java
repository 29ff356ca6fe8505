package com.adventnet.snmp.snmp2;

import java.io.Serializable;

/**
 * The SnmpVarBind class represents an SNMP variable binding,
 * that is, a pair consisting of an SnmpOID object and an SnmpVar object.
 * 
 **/

public class SnmpVarBind implements Serializable
{
  SnmpOID oid = null;
  SnmpVar variable = null;
  int varbindErrindex =0;

  SnmpVarBind(){}

  /**
   * Creates an SnmpVarBind object with the specified OID and variable.
   * 
   * @param objId An SnmpOID object.
   * @param variable An SnmpVar object.
   **/
  
  public SnmpVarBind (SnmpOID objId, SnmpVar variable)
  {
    this.oid = objId;
    this.variable = variable;
  }

  int encode (byte[] octet,int index) throws
    ArrayIndexOutOfBoundsException
  {
    // The start offset is kept so the sequence header can be given the total length of the value
    // and OID.
    int start = index;
    int tmp = index;
    // A missing variable is encoded as an ASN null (tag 5), so a varbind can be sent without a
    // value.
    if (variable == null)
      index = ASNTypes.encodeNull(octet, tmp, 5);
    else 
      index = variable.encode(octet, tmp);
    tmp = index;
    index =  oid.encode (octet, tmp);
    tmp = index;
    // start - tmp is the number of bytes written for the value and the OID together.
    index = ASNTypes.encodeSequence (octet, tmp, start - tmp, 48);
    return index;
  }
  /**
    * Returns the index of the snmp var in the packet.
    **/
  
  public int getErrindex()
    {
      return varbindErrindex;
    }
  /**
   * Returns the object ID that identifies the object.
   * 
   **/
  
  public SnmpOID getObjectID ()
  {
    return oid;
  }

  /**
   * Returns the variable.
   * 
   **/

  public SnmpVar getVariable ()
  {
    return variable;
  }

  /**
   * Sets the object id.
   * 
   **/

  public void setObjectID (SnmpOID oid)
  {
    this.oid=oid;
  }

  /**
   * Sets the variable.
   * 
   **/
  
  public void setVariable (SnmpVar v)
  {
    this.variable=v;
  }

  /**
   * Returns the OID and the variable as a string.
   * 
   **/
  
  public String toString ()
  {
    // Returns null when either the OID or the variable is missing.
    if ((oid == null) || (variable == null))
      return null;
    String s = null;
    if (variable.Type == 2)
      s = ((SnmpInt)variable).toString();
    else
      s = variable.toString();
    // Octet strings that hold a NUL character, or that sit under one of these three OID prefixes,
    // are shown with toByteString instead of as text.
    if (variable.Type == 4 && (s.indexOf(0) > -1 ||
						    (oid.toString()).startsWith(".1.3.6.1.2.1.3.1.1.2")||
						    (oid.toString()).startsWith(".1.3.6.1.2.1.4.22.1.2")||
						    (oid.toString()).startsWith(".1.3.6.1.2.1.2.2.1.6"))) 
      {
	s = ((SnmpString)variable).toByteString();
      }

    if ((oid != null) && (variable != null))
      return oid.toString() + ": " + s;
    else 
      return null;
  }

  /**
    * Prints the tag of the object.
    * This method is to be used in conjunction with SnmpVar.toTagString().
    *
    **/

  public String toTagString()
  {
    if ((oid == null) || (variable == null))
      return null;
    String s = null;

    if (variable.Type == 2)
      s = ((SnmpInt)variable).toTagString();
    else
      s = variable.toTagString();

    if (variable.Type == 4)
      {
	// For these OID prefixes the string is labelled PhysAddress. This check comes before the NUL
	// check, so it wins when both apply.
	if((oid.toString()).startsWith(".1.3.6.1.2.1.3.1.1.2") ||
	   (oid.toString()).startsWith(".1.3.6.1.2.1.4.22.1.2") ||
	   (oid.toString()).startsWith(".1.3.6.1.2.1.2.2.1.6"))
	  {
	    s = "PhysAddress: "+((SnmpString)variable).toByteString();
	  }
	else if (s.indexOf(0) != -1)
	  {
	    s = "STRING: "+((SnmpString)variable).toByteString();
	  }
      }

    if ((oid != null) && (variable != null))
      return oid.toTagString()+"\n"+s;
    else
      return null;
  }
}
