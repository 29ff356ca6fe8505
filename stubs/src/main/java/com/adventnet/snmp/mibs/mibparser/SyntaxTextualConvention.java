// Stand-in for the MIB parser's TEXTUAL-CONVENTION definition (com.adventnet.snmp.mibs.mibparser.SyntaxTextualConvention), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A parsed TEXTUAL-CONVENTION (or type assignment): its name, clauses and syntax; the parent
 * syntax is set when the TC is defined in terms of another named type. With no syntax it is a
 * reference to the named type (as in "SYNTAX DisplayString (SIZE (0..32))"), with its own range.
 */
public class SyntaxTextualConvention implements BaseSyntax, MIBConstants, Cloneable
{
    public String name;
    public String displayHint = "";
    public int status = 4;
    public String description = "";
    public String reference = "";
    public BaseSyntax syntax;
    public BaseSyntax parentSyntax;
    RangeList range;
    public CommentClass commentObj = new CommentClass();

    public String getName()
    {
        return name;
    }

    public BaseSyntax getSyntax()
    {
        return syntax != null ? syntax.getSyntax() : this;
    }

    public BaseSyntax getParentSyntax()
    {
        return parentSyntax;
    }

    public int getType()
    {
        return syntax == null ? 0 : syntax.getType();
    }

    public RangeList getRange()
    {
        return syntax == null ? range : syntax.getRange();
    }

    public void setRange(RangeList range)
    {
        if (syntax != null)
            syntax.setRange(range);
        else
            this.range = range;
    }

    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    /** The layout MibTC reads back: name, display hint, status, reference, syntax, description, comments. */
    public void writeElements(DataOutputStream out, DataOutputStream out2) throws IOException
    {
        out.writeUTF(name);
        out.writeUTF(displayHint == null ? NullString : displayHint);
        out.writeInt(status);
        out2.writeUTF(reference == null ? NullString : reference);
        writeType(parentSyntax != null ? parentSyntax : getSyntax(), out, out2);
        out2.writeUTF(description == null ? NullString : description);
        out2.writeUTF(commentObj.node);
        out2.writeUTF(commentObj.status);
        out2.writeUTF(commentObj.description);
        out2.writeUTF(commentObj.reference);
        out2.writeUTF(commentObj.syntax);
        out2.writeUTF(commentObj.dispHint);
    }

    /**
     * Writes a syntax as LeafSyntax.readType reads it: type code, name of a named type ("" if
     * none), then a flag and the range list.
     */
    public static void writeType(BaseSyntax syn, DataOutputStream out, DataOutputStream out2) throws IOException
    {
        out.writeInt(syn == null ? -1 : syn.getType());
        out.writeUTF(syn instanceof SyntaxTextualConvention ? ((SyntaxTextualConvention) syn).getName() : NullString);
        RangeList range = syn == null ? null : syn.getRange();
        if (range != null && !range.isRanged() && !range.isEnumerated())
            range = null;
        out.writeBoolean(range != null);
        if (range != null)
            range.writeElements(out, out2);
    }
}
