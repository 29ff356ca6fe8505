package com.adventnet.snmp.mibs;

import com.adventnet.snmp.mibs.mibparser.BaseSyntax;
import com.adventnet.snmp.mibs.mibparser.CommentClass;
import com.adventnet.snmp.mibs.mibparser.SyntaxTextualConvention;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * Represents the Textual Convention definitions.
 * Textual Convention could of two basic types, SIMPLE Type or APPLICATION_WIDE
 * type. Based on the types, the object's type would be determined.
 */
public class MibTC extends LeafSyntax implements Serializable, Cloneable
{

/**
 * Starts as this, so an unresolved TC refers to itself until updateSyntax replaces it.
 */
LeafSyntax syntax;

String displayHint;
String status;
String description;
String reference;
CommentClass commentObj = null;
MibTC(){this.syntax = this;}
public Object clone() throws CloneNotSupportedException
{
return super.clone();
}
/** 
  * Returns the displayhint of the TC.
  * @return displayHint the displayhint of the TC.
  */
public String getDisplayHint()
{
return displayHint;
}
/** 
  * Returns the name of the TC.
  * @return name the name of the TC.
  */
public String getName()
{
return name;
}
/** 
  * Returns the reference of the TC.
  * @return reference the reference of the TC.
  */
public String getReference()
{
return reference;
}
/** 
  * Returns the status of the TC.
  * @return status the status of the TC.
  */
public String getStatus()
{
return status;
}
/** 
  * If the TC is of Simple Type then its parent mib type is 
  * returned.
  * @return LeafSyntax the parents's Leafsyntax object.
  */
public LeafSyntax getSyntax()
{
return syntax;
}
/**
 * Returns the description given for the TC in MIB.
 * @return description the description given for the TC in MIB.
 */
public String getTCDescription()
{
// Surrounding quotes are removed from the stored field itself, so later calls return the
// already-stripped text.
if(description!=null)
	{
	if(description.startsWith("\"") && description.endsWith("\"")) 
		description=description.substring(1,(description.length()-1));
	}
return description;
}
void readElements(SyntaxTextualConvention tc, MibModule currentModule)
{
name = tc.getName();
// Any non-empty DISPLAY-HINT or DESCRIPTION marks the module as SMIv2.
display:{
displayHint = tc.displayHint;
if(displayHint != null && !displayHint.equals(""))
	{
	currentModule.isVersion2Mib=true;
	}
}       
status = MibModule.getStatus(tc.status);
reference = tc.reference;
// Prefers the parent syntax and uses the TC's own syntax only when no parent is given.
BaseSyntax base = tc.getParentSyntax();
if(base == null) base = tc.getSyntax();
LeafSyntax abstts = new LeafSyntax(); 
syntax = LeafSyntax.readType(base, this, currentModule);
      
description = tc.description;
if(description != null && !description.equals(""))
{
currentModule.isVersion2Mib=true;                               
}
this.commentObj = tc.commentObj;
}
/**
 * Field order must match the serialised form: name, display hint, status, then reference, syntax,
 * description and the six comment strings from the module's description stream.
 */
void readElements(DataInputStream dis, DataInputStream osdis,  MibModule currentModule) throws IOException
	{
commentObj = new CommentClass();
name = dis.readUTF();
displayHint = dis.readUTF();
if(displayHint != null && !displayHint.equals(""))
	{
	currentModule.isVersion2Mib=true;
	}
	
status = MibModule.getStatus(dis.readInt());
reference = currentModule.readNextDesc();
syntax = LeafSyntax.readType(dis, this, currentModule);

description = currentModule.readNextDesc();
	if(description != null && !description.equals(""))
	{
	currentModule.isVersion2Mib=true;		
	}
commentObj.node = currentModule.readNextDesc();
commentObj.status = currentModule.readNextDesc();
commentObj.description = currentModule.readNextDesc();
commentObj.reference = currentModule.readNextDesc();
commentObj.syntax = currentModule.readNextDesc();
commentObj.dispHint = currentModule.readNextDesc();
}

public String toString()
	{
	return name;
	}
/**
 * Binds the TC to its resolved base type while keeping a range the TC itself declared.
 */
void updateSyntax(LeafSyntax base)
{
if(syntax == null)
{
syntax = base;
syntax.type = syntax.getType();
this.type = syntax.type;
this.range = syntax.range;
}
else
{
// The base is cloned so the TC's own range can be set without changing the shared base syntax.
if(syntax.range != null)
{
//range of TC !!!
LeafSyntax syn = null;
try
{
syn = (LeafSyntax)base.clone();
this.type = syn.getType();
}catch(CloneNotSupportedException cnex)
{
if(MibOperations.errMsg)System.err.println("Error cloning in updateSyntax of MibTC :"+getName());
}
// If the clone failed, syn is still null and this line throws.
syn.range = syntax.range;
syntax = syn;
}
else
{
syntax = base;
this.type = syntax.getType();
}
this.range = syntax.range;
}
}

}
