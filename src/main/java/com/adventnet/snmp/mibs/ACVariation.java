package com.adventnet.snmp.mibs;

import com.adventnet.snmp.mibs.mibparser.MIBConstants;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

/**
 * This class represents a variation under agent capabilities MIB macro.
 * An object of this class will be bound to only one AgentCapabilities 
 * macro i.e., the variations from different AgentCapabilities macro are 
 * represented by seperate ACVariation object. 
 */
public class ACVariation implements Serializable
{
    String name;
    String description;
    int access = -1;
    Vector creationObjects;
    LeafSyntax syntax, writeSyntax;
    String defVal;

    ACVariation()
    {
	//The access stays -1 (interpretted as not defined).
    }
    
    /** 
     * Returns the access of this variation. 
     * @return the access integer. -1 if not specified.
     */
    public int getAccess() 
    {
	return access ;
    }
    
    /** 
     * Returns the list of objects required for creation 
     * through this variation.
     * @return the vector containing the creation objects.
     */
    public Vector getCreationObjects() 
    {
	return creationObjects ;
    }
    
    /**
     * Returns the default value of this variation.
     * @return the default value string.
     */
    public String getDefVal() 
    {
	return defVal ;
    }
    
    /** 
     * Returns the description of this variation. 
     * @return the description string.
     */
    public String getDescription() 
    {
	return description ;
    }

    /** 
     * Returns the name of this variation. 
     * @return the name string.
     */
    public String getName() 
    {
	return name ;
    }
    
    /** 
     * Returns the syntax rep for object.
     * @return the object's <code>LeafSyntax</code> object.
     */
    public LeafSyntax getSyntax() 
    {
	return syntax ;
    }
    
    /** 
     * Returns the syntax rep for write access.
     * @return the object's <code>LeafSyntax</code> object
     * rep corresponding to writeAccess.
     */
    public LeafSyntax getWriteSyntax() 
    {
	return writeSyntax ;
    }
    
    /**
     * Fills this variation from a parsed macro and appends one entry to each of the acModule lists
     * (description, access, syntax, write syntax, creation string, default value), so all those
     * lists stay index-aligned per variation.
     */
    void readElements(com.adventnet.snmp.mibs.mibparser.ACVariation vari, MibNode node, MibModule module, AgentCapabilitiesModule acModule)
    {
	name = vari.getName();
	description = vari.getDescription();	
	acModule.variationDescription.addElement(description);	
	
	// -1 means no access clause; an empty string is still appended so the acAccess list keeps one
	// slot per variation.
	if(vari.access != -1 )
	{
	    access = vari.access;

	    // The raw parser code indexes accessStr, so the string must be taken before access is
	    // replaced by the MibModule form on the next line.
	    acModule.acAccess.addElement(MIBConstants.accessStr[access]);
	    access = MibModule.getAccess(access); // Reading Access for the 
	    //variation.
	}
	else
	    acModule.acAccess.addElement("");
	
	if(vari.syntax != null)
	{
	    syntax = LeafSyntax.readType(vari.getSyntax(), this, module);
	    acModule.acSyntax.addElement(syntax);
	}
	else
	    acModule.acSyntax.addElement(null);
	
	if(vari.writeSyntax != null)
	{
	    writeSyntax = LeafSyntax.readType(vari.getWriteSyntax(), this, module);
	    acModule.acWriteSyntax.addElement(writeSyntax);
	}
	else
	    acModule.acWriteSyntax.addElement(null);
	
	int size = vari.getCreationObjects().size();
	//Reading the creation objects.
	creationObjects = new Vector(size);
	// Names are joined as "name ," pieces; for a and b this gives "a ,b ," and trimming one char
	// yields "a ,b " with a trailing space.
	String creationString = "";
	for(int i=0;i < size ;i++)
	{
	    String creationObject = (String)vari.getCreationObjects().elementAt(i);
	    creationObjects.addElement(creationObject);
	    creationString += creationObject+" ,";
	}
	// With no creation objects the string stays empty and nothing is trimmed.
	if(size > 0) 
	    creationString =  creationString.substring(0, creationString.length()-1);
	acModule.creationRequires.addElement(creationString);
	
	defVal = vari.defVal;
	acModule.acDefval.addElement(defVal);
    }    

    /**
     * Reads the same fields as the parser form but from a binary stream; the read order (name,
     * access flag, syntax flag, write-syntax flag, count, names, default) must match the writer
     * exactly.
     */
    void readElements(DataInputStream dis, MibNode node, MibModule module, AgentCapabilitiesModule acModule) throws IOException
    {

	name = dis.readUTF();
	// The description comes from the module's own description stream, not from dis.
	description = module.readNextDesc();
	acModule.variationDescription.addElement(description);	
	
	if(dis.readBoolean())
	{
	    access = dis.readInt();

	    acModule.acAccess.addElement(MIBConstants.accessStr[access]);
	    access = MibModule.getAccess(access); // Reading Access for the 
	    //variation.
	}
	else
	    acModule.acAccess.addElement("");
	
	if(dis.readBoolean())
	{
	    syntax = LeafSyntax.readType(dis, this, module);
	    acModule.acSyntax.addElement(syntax);
	}
	else
	    acModule.acSyntax.addElement(null);
	
	if(dis.readBoolean())
	{
	    writeSyntax = LeafSyntax.readType(dis, this, module);
	    acModule.acWriteSyntax.addElement(writeSyntax);
	}
	else
	    acModule.acWriteSyntax.addElement(null);
	
	// The count also sizes the Vector, so a negative value from a malformed stream throws here.
	int size = dis.readInt();
	//Reading the creation objects.
	creationObjects = new Vector(size);
	String creationString = "";
	for(int i=0;i<size;i++)
	{
	    String creationObject = dis.readUTF();
	    creationObjects.addElement(creationObject);
	    creationString += creationObject+" ,";
	}
	
	if(size > 0) 
	    creationString =  creationString.substring(0, creationString.length()-1);
	acModule.creationRequires.addElement(creationString);
	
	defVal = dis.readUTF();
	acModule.acDefval.addElement(defVal);
    }
}
