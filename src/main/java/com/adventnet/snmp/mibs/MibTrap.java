/*
 * Holds one TRAP-TYPE definition of a MIB module. It is filled either from the parser's
 * SyntaxTrapType or from a DataInputStream together with the module's readNextDesc text sequence.
 * The enterprise is kept as a name and is turned into an OID only when getEnterprise is first
 * called, through the owning module. toTagString writes the fields back out as TRAP-TYPE text. One
 * of the readElements methods must run first, because getEnterprise needs the module reference it
 * sets.
 */
package com.adventnet.snmp.mibs;

import com.adventnet.snmp.mibs.mibparser.CommentClass;
import com.adventnet.snmp.mibs.mibparser.SyntaxTrapType;
import com.adventnet.snmp.snmp2.SnmpOID;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class MibTrap implements Serializable
{

String moduleName = null;
MibModule module = null;
String name;
int value;
SnmpOID enterprise;
/**
 * Both readElements methods set this, whereas enterprise stays null until getEnterprise resolves
 * it.
 */
String enterpriseString;//present always.

/**
 * Holds the object names listed in the trap, as plain strings.
 */
Vector variables;// List of variable names.
String description;
String reference;
CommentClass commentObj = null;
MibTrap()
{
}
public String getDescription() 
{
return description;
}
/** 
* Returns the enterprise OID of the trap. If it is not yet known, it is looked up
* from the enterprise name in the module.
* @return SnmpOID the enterprise OID.
*/
public SnmpOID getEnterprise() 
	{
	// The OID is cached after the first successful lookup. If the module has no node with this
	// name, null is returned and the lookup runs again on the next call.
	if(enterprise != null ) return enterprise;
	MibNode node = module.getMibNodeByName(enterpriseString);
	if(node != null)
	enterprise = new SnmpOID(node.getNumberedOIDString());
	return enterprise;
	}
public String getEnterpriseString()
	{
	return enterpriseString;
	}
public String getModuleName()
	{
	return moduleName;
	}
public String getName() 
	{
	return name;
	}
/** 
* Returns the reference of the trap.
* @return String the reference.
*/
public String getReference() 
	{
	return reference;
	}
public int getValue() 
	{
	return value;
	}
public Vector getVariables() 
	{
	return variables;
	}
/**
 * A new CommentClass is built and only five comment fields (node, objType, description, reference,
 * commentStr) are taken from the parser's comment object.
 */
void readElements(SyntaxTrapType trap, MibModule currentModule)
	{
	commentObj = new CommentClass();
	module = currentModule;
	moduleName = currentModule.getName();
	name = trap.getName();
	description = trap.getDescription();
	reference = trap.getReference();
	enterpriseString = trap.getEnterprise().getName();
	variables = trap.getVariables();
	value = trap.getNumber();
	commentObj.node = trap.commentObj.node;
	commentObj.objType = trap.commentObj.objType;
	commentObj.description = trap.commentObj.description;
	commentObj.reference = trap.commentObj.reference;
	commentObj.commentStr = trap.commentObj.commentStr;
	}
/**
 * Fields must be read in the order they were written: the name, then the description and reference
 * from the module's separate description sequence, then the enterprise name, the variable count
 * and names, the trap number and finally five comment strings, which also come from that sequence.
 */
void readElements(DataInputStream dis, MibModule currentModule) throws IOException
	{
	commentObj = new CommentClass();
	this.module = currentModule;	
	moduleName = currentModule.getName();
	name = dis.readUTF();
		if(MibOperations.errMsg)
		{
		System.err.println("Read in trap name :"+name);
		}
	description = currentModule.readNextDesc();
		reference = currentModule.readNextDesc();
		if(MibOperations.errMsg)
		{
		System.err.println("Read in trap description :"+description);
		System.err.println("Read in trap reference :"+reference);
		}

	enterpriseString = dis.readUTF();
if(MibOperations.errMsg)
{
System.err.println("Read in trap enterprise :"+enterpriseString);
}
	int size = dis.readInt();
// The vector is created only if none exists yet, so variables read here are appended to any
// existing entries.
if(variables == null) variables = new Vector();
	for(int i=0;i < size;i++)
		{
		if(MibOperations.errMsg)System.err.println("Will read "+size+" object variables");
		String s = dis.readUTF();
		variables.addElement(s);
		}

	// The trap number comes after the variable list in the stream.
	value = dis.readInt();
	commentObj.node = currentModule.readNextDesc();
	commentObj.objType = currentModule.readNextDesc();
	commentObj.description = currentModule.readNextDesc();
	commentObj.reference = currentModule.readNextDesc();
	commentObj.commentStr = currentModule.readNextDesc();
	}
public String toString()
{
return name;
}
/**
* Methods the produces tag file strings.
*/
public String toTagString()
	{
	StringBuffer sb = new StringBuffer();
	sb.append(name+" TRAP-TYPE");
	// The resolved OID is used when getEnterprise has already cached it; otherwise the enterprise
	// name is written.
	if(enterprise != null) sb.append("\n\tENTERPRISE\t"+enterprise);
	else if(enterpriseString != null) 
		sb.append("\n\tENTERPRISE\t"+enterpriseString);
	if(variables != null)
		{
		sb.append("\n\tVARIABLES\t{ ");
		for(Enumeration e = variables.elements(); e.hasMoreElements(); )
			{
			sb.append(e.nextElement()+" ");
			}
		sb.append("}");
		}
	if(description != null) sb.append("\n\tDESCRIPTION\t"+description);
	if(reference != null) sb.append("\n\tREFERENCE\t"+reference);
	// The value is always written as a number, so value 3 gives a last line of "::=" followed by a
	// tab and 3.
	sb.append("\n\t::=\t"+value);
	return sb.toString();
	}
}
