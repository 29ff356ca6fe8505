/*
 * Identifies a MIB object by an agent name, a base oid held in description, and a vector of index
 * parts; getOid joins the base with the parts as dotted text. setOidIndex parses dotted text into
 * the vector as strings, and getOidIndex rebuilds the text, stopping at an Integer -1 entry.
 * Identities built from others may share their name buffer and index vector.
 */
package com.ctc.nms.core;

import com.zaldatro.nms.tree.TreeNodeDescription;

import java.io.Serializable;
import java.util.Vector;

public class NmsIdentity implements Cloneable, Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * Mutable, so setName changes the name in place for every identity sharing this buffer.
     */
    StringBuffer agentName;
    String description;
    Vector<Object> vtIndex;   //object oid array index

	public NmsIdentity(){}
    public NmsIdentity(String name, String description, Vector<Object> id)
    {
        this.agentName = new StringBuffer(name);
        this.description = description;
        this.vtIndex = id;
    }

    /**
     * Shares, rather than copies, the name buffer and index vector of id; with a null id both stay
     * null and getName would throw.
     */
    public NmsIdentity(NmsIdentity id, String a)
    {
        if(id != null)
        {
            this.agentName = id.agentName;
            this.vtIndex = id.vtIndex;
        }

        this.description = a;
    }

    public String getName()
    {
        return this.agentName.toString();
    }

    public void setName(String name)
    {
        this.agentName.replace(0,this.agentName.length(),name);
    }

    public String getDescription()
    {
        return description;
    }

    public String getOid()
    {
        return description + getOidIndex();
    }

    /**
     * Example: "..1.3" loses its leading dots and stores "1" and "3"; an empty string leaves an
     * empty vector.
     */
    public void setOidIndex(String oid)
    {
        vtIndex = new Vector<Object>(1);
        if(oid.length() == 0) return;

        oid = new String(oid);
        while(oid.substring(0, 1).equals(".")) oid = oid.substring(1);

        int s = 0;
        while (s< oid.length())
        {
            // s is reassigned inside the call to the next dot or the end, so the substring runs up
            // to it and s++ then steps past the dot.
            vtIndex.add(oid.substring(s, s = oid.indexOf(".", s) == -1 ? oid.length() : oid.indexOf(".", s)));
            s++;
        }
    }

    public String getOidIndex()
    {
        String oid = "";

        for(int i = 0; i < vtIndex.size(); i++)
        {
            // An Integer -1 acts as a terminator: it and every entry after it are left out of the
            // text.
            if((vtIndex.elementAt(i) instanceof Integer) && ((Integer)vtIndex.elementAt(i)).intValue() == -1) break;
            oid += ".";
            oid += vtIndex.elementAt(i).toString();
        }

        return oid;
    }

    public Vector<Object>getIds()
    {
        return this.vtIndex;
    }

    public TreeNodeDescription findTntTreeNodeDescriptionInstance(int id)
    {
        return null;
    }

    /**
     * Compares the name and each index part in order, ignoring description; the parameter type is
     * NmsIdentity, so this does not override equals(Object).
     */
    public boolean equals(NmsIdentity i)
    {
        if(i == null) return false;
        if(i.getName() == null || this.getName() == null)return false;
        if(i.getIds()== null || this.getIds() == null) return false;
        if(!i.getName().equals(this.getName())) return false;
        if(i.getIds().size() != this.getIds().size())return false;
        for(int j = 0 ; j < this.getIds().size() ; j++)
        {
            if(!this.getIds().elementAt(j).equals(i.getIds().elementAt(j)))return false;
        }
        return true;
    }

    /**
     * Takes description and index entries from this identity but the name buffer, shared, from
     * agentIdentity; the vector is new while its entries are the same objects.
     */
    public Object clone(NmsIdentity agentIdentity)
    {
        NmsIdentity aoldattachment = new NmsIdentity();
        aoldattachment.agentName = agentIdentity.agentName;
        aoldattachment.description = this.description;
        aoldattachment.vtIndex = new Vector<Object>();
        for(int j = 0 ; j<this.vtIndex.size() ; j++)
        {
            Object instance = this.vtIndex.elementAt(j);
            aoldattachment.vtIndex.add(j,instance);
        }
        return aoldattachment;
    }

    public String toString()
    {
        return "Identity: " + agentName + ", " + description + ", " + vtIndex;
    }
}
