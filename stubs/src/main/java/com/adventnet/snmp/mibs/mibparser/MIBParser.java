// Stand-in for the MIB parser (com.adventnet.snmp.mibs.mibparser.MIBParser), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Parses an SMI (v1 or v2) module into static tables that MibModule reads before free() clears
 * them: the OID tree (SyntaxOID roots iso/ccitt/joint-iso-ccitt and one root per imported OID,
 * with OBJECT-TYPE and the other macros as nodes), textual conventions, traps, sequences, and the
 * imported OIDs and TCs by module. parseMibModule(file or URL) also writes the compiled module
 * (NAME.cmi and NAME.cds, through MIBWriter) beside the file (./tmp/ for a URL) and returns the
 * module name. A stream with more modules is read one module per call (containsMultipleModules).
 */
public class MIBParser implements MIBConstants
{
    public static String moduleName;
    public static String preModuleComments = "";
    public static Hashtable oidList = new Hashtable();
    public static Vector phantomOidList = new Vector();
    static Hashtable tcTable = new Hashtable();
    static Hashtable trapTable = new Hashtable();
    static Hashtable sequenceTable = new Hashtable();
    static Hashtable importedOidTable = new Hashtable();
    static Hashtable importedTCTable = new Hashtable();
    static String importAsInMIB = "";
    static boolean moreModules;

    /** The rest of a stream holding more modules, and where it stands. */
    private static String text;
    private static int pos;
    private static int line;
    private static InputStream pending;

    private static Hashtable importedFrom; // symbol -> module
    private static Hashtable defs; // name -> Object[]{ parent name, int[] values, String[] names, SyntaxOID macro }
    private static Hashtable importRoots;

    private static final String[] BUILTIN = {"INTEGER", "Integer32", "Counter", "Gauge", "TimeTicks", "Counter32",
        "Gauge32", "Unsigned32", "Counter64", "OCTET", "IpAddress", "NetworkAddress", "Opaque", "NsapAddress", "BITS",
        "ObjectName", "ObjectSyntax", "SimpleSyntax", "ApplicationSyntax", "NotificationName"};
    private static final String[] MACROS = {"OBJECT-TYPE", "MODULE-IDENTITY", "OBJECT-IDENTITY", "NOTIFICATION-TYPE",
        "OBJECT-GROUP", "NOTIFICATION-GROUP", "MODULE-COMPLIANCE", "AGENT-CAPABILITIES", "TRAP-TYPE",
        "TEXTUAL-CONVENTION"};
    /** Well-known nodes under iso, by name, with their numeric path. */
    private static final String[][] WELL_KNOWN = {{"org", "1.3"}, {"dod", "1.3.6"}, {"internet", "1.3.6.1"},
        {"directory", "1.3.6.1.1"}, {"mgmt", "1.3.6.1.2"}, {"mib-2", "1.3.6.1.2.1"}, {"experimental", "1.3.6.1.3"},
        {"private", "1.3.6.1.4"}, {"enterprises", "1.3.6.1.4.1"}, {"security", "1.3.6.1.5"}, {"snmpV2", "1.3.6.1.6"},
        {"snmpDomains", "1.3.6.1.6.1"}, {"snmpProxys", "1.3.6.1.6.2"}, {"snmpModules", "1.3.6.1.6.3"}};

    public static Hashtable getOIDTable() { return oidList; }

    public static Hashtable getTCTable() { return tcTable; }

    public static Hashtable getTrapTable() { return trapTable; }

    public static Hashtable getSequenceTable() { return sequenceTable; }

    public static Hashtable getImportedOidTable() { return importedOidTable; }

    public static Hashtable getImportedTCTable() { return importedTCTable; }

    public static String getImportAsInMIB() { return importAsInMIB; }

    public static boolean containsMultipleModules() { return moreModules; }

    public static void free()
    {
        oidList = new Hashtable();
        phantomOidList = new Vector();
        tcTable = new Hashtable();
        trapTable = new Hashtable();
        sequenceTable = new Hashtable();
        importedOidTable = new Hashtable();
        importedTCTable = new Hashtable();
        importAsInMIB = "";
        preModuleComments = "";
    }

    /** Parses the next module of the stream into the tables. */
    public static void parseMibModule(InputStream in, Vector userLabel) throws ParseException
    {
        if (in != pending) {
            text = read(in);
            pos = 0;
            line = 1;
            pending = in;
        }
        parse();
        if (!moreModules)
            pending = null;
    }

    public static String parseMibModule(String file, Vector userLabel) throws ParseException
    {
        return parseMibModule(file, userLabel, true);
    }

    /** Parses every module of the file and writes each compiled beside it; returns the first module's name. */
    public static String parseMibModule(String file, Vector userLabel, boolean compile) throws ParseException
    {
        try (InputStream in = new FileInputStream(file)) {
            String dir = new File(file).getAbsoluteFile().getParent();
            return parseAndWrite(in, dir == null ? "." : dir);
        } catch (IOException e) {
            throw new ParseException("Cannot read " + file + ": " + e.getMessage());
        }
    }

    public static String parseMibModule(URL url, Vector userLabel) throws ParseException
    {
        try (InputStream in = url.openStream()) {
            new File("./tmp").mkdirs();
            return parseAndWrite(in, "./tmp");
        } catch (IOException e) {
            throw new ParseException("Cannot read " + url + ": " + e.getMessage());
        }
    }

    private static String parseAndWrite(InputStream in, String dir) throws ParseException, IOException
    {
        text = read(in);
        pos = 0;
        line = 1;
        pending = null;
        String first = null;
        do {
            parse();
            if (first == null)
                first = moduleName;
            try (OutputStream cmi = new FileOutputStream(new File(dir, moduleName + ".cmi"));
                OutputStream cds = new FileOutputStream(new File(dir, moduleName + ".cds"))) {
                MIBWriter w = new MIBWriter();
                w.setFileStream(cmi);
                w.setDescFileStream(cds);
                w.setModuleName(moduleName);
                w.setPreModComments(preModuleComments);
                w.setImports(importAsInMIB);
                w.setImportsOIDTable(importedOidTable);
                w.setImportsTCTable(importedTCTable);
                w.setTCTable(tcTable);
                w.setTrapList(trapTable);
                w.setSequenceList(sequenceTable);
                w.setOIDTable(oidList);
                w.writeFile();
            }
            free();
        } while (moreModules);
        return first;
    }

    private static String read(InputStream in) throws ParseException
    {
        try {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0)
                b.write(buf, 0, n);
            return new String(b.toByteArray(), "ISO-8859-1");
        } catch (IOException e) {
            throw new ParseException("Cannot read the MIB: " + e.getMessage());
        }
    }

    // ---------------------------------------------------------------- tokens

    private static String peeked;
    private static int peekedEnd, peekedLine;

    /** The next token: a word, a number, "::=", "..", a quoted string (with its quotes), 'x'H, or one character. */
    private static String peek() throws ParseException
    {
        if (peeked != null)
            return peeked;
        int p = pos;
        int ln = line;
        while (true) {
            while (p < text.length() && Character.isWhitespace(text.charAt(p))) {
                if (text.charAt(p) == '\n')
                    ln++;
                p++;
            }
            if (text.startsWith("--", p)) {
                p += 2;
                while (p < text.length() && text.charAt(p) != '\n' && !text.startsWith("--", p))
                    p++;
                if (text.startsWith("--", p))
                    p += 2;
                continue;
            }
            break;
        }
        pos = p;
        line = ln;
        if (p >= text.length()) {
            peeked = "";
            peekedEnd = p;
            peekedLine = ln;
            return peeked;
        }
        char c = text.charAt(p);
        int e = p + 1;
        if (c == '"') {
            while (e < text.length() && text.charAt(e) != '"') {
                if (text.charAt(e) == '\n')
                    ln++;
                e++;
            }
            e++;
        } else if (c == '\'') {
            while (e < text.length() && text.charAt(e) != '\'')
                e++;
            e++;
            if (e < text.length() && Character.isLetter(text.charAt(e)))
                e++;
        } else if (text.startsWith("::=", p)) {
            e = p + 3;
        } else if (text.startsWith("..", p)) {
            e = p + 2;
        } else if (Character.isLetterOrDigit(c) || (c == '-' && p + 1 < text.length() && Character.isDigit(text.charAt(p + 1)))) {
            while (e < text.length() && (Character.isLetterOrDigit(text.charAt(e)) || text.charAt(e) == '_'
                || (text.charAt(e) == '-' && !text.startsWith("--", e))))
                e++;
        }
        peeked = text.substring(p, Math.min(e, text.length()));
        peekedEnd = Math.min(e, text.length());
        peekedLine = ln;
        return peeked;
    }

    private static String next() throws ParseException
    {
        String t = peek();
        if (t.length() == 0)
            throw error("unexpected end of the MIB");
        pos = peekedEnd;
        line = peekedLine;
        peeked = null;
        return t;
    }

    private static boolean accept(String s) throws ParseException
    {
        if (peek().equals(s)) {
            next();
            return true;
        }
        return false;
    }

    private static void expect(String s) throws ParseException
    {
        String t = next();
        if (!t.equals(s))
            throw error("expected " + s + " but found " + t);
    }

    private static ParseException error(String msg)
    {
        return new ParseException("Parse error in module " + moduleName + " at line " + line + ": " + msg);
    }

    private static String string() throws ParseException
    {
        String t = next();
        if (!t.startsWith("\""))
            throw error("expected a quoted string but found " + t);
        return t.substring(1, Math.max(1, t.length() - 1));
    }

    private static long number() throws ParseException
    {
        String t = next();
        try {
            if (t.startsWith("'")) {
                char radix = Character.toUpperCase(t.charAt(t.length() - 1));
                String digits = t.substring(1, t.lastIndexOf('\''));
                return digits.length() == 0 ? 0 : Long.parseLong(digits, radix == 'B' ? 2 : 16);
            }
            return Long.parseLong(t);
        } catch (RuntimeException e) {
            throw error("expected a number but found " + t);
        }
    }

    /** Skips a balanced { ... } and returns its inside. */
    private static String braces() throws ParseException
    {
        expect("{");
        StringBuffer sb = new StringBuffer();
        int depth = 1;
        while (true) {
            String t = next();
            if (t.equals("{"))
                depth++;
            else if (t.equals("}") && --depth == 0)
                return sb.toString().trim();
            sb.append(t).append(' ');
        }
    }

    /** { a, b, c } as a Vector of names. */
    private static Vector names() throws ParseException
    {
        Vector v = new Vector();
        expect("{");
        while (!accept("}")) {
            String t = next();
            if (!t.equals(","))
                v.addElement(t);
        }
        return v;
    }

    private static int index(String[] table, String s)
    {
        for (int i = 0; i < table.length; i++)
            if (table[i].equals(s))
                return i;
        return -1;
    }

    // ---------------------------------------------------------------- module

    private static void parse() throws ParseException
    {
        free();
        peeked = null;
        importedFrom = new Hashtable();
        defs = new Hashtable();
        importRoots = new Hashtable();
        int start = pos;
        moduleName = next();
        preModuleComments = "";
        while (!peek().equals("DEFINITIONS"))
            next();
        next();
        while (!accept("::="))
            next();
        expect("BEGIN");
        while (!accept("END")) {
            String name = next();
            if (name.equals("IMPORTS")) {
                imports(start);
            } else if (name.equals("EXPORTS")) {
                while (!next().equals(";"))
                    ;
            } else if (peek().equals("MACRO")) {
                while (!next().equals("END"))
                    ;
            } else if (accept("::=")) {
                typeAssignment(name);
            } else {
                valueAssignment(name);
            }
        }
        buildTree();
        peek();
        moreModules = peeked.length() > 0;
    }

    private static void imports(int moduleStart) throws ParseException
    {
        int from = pos;
        Vector symbols = new Vector();
        while (true) {
            String t = next();
            if (t.equals(";"))
                break;
            if (t.equals(","))
                continue;
            if (t.equals("FROM")) {
                String mod = next();
                for (Enumeration e = symbols.elements(); e.hasMoreElements();)
                    importedFrom.put(e.nextElement(), mod);
                symbols = new Vector();
                continue;
            }
            symbols.addElement(t);
        }
        importAsInMIB = text.substring(from, pos - 1).trim();
        Hashtable tcs = new Hashtable();
        for (Enumeration e = importedFrom.keys(); e.hasMoreElements();) {
            String sym = (String) e.nextElement();
            if (Character.isUpperCase(sym.charAt(0)) && index(BUILTIN, sym) < 0 && index(MACROS, sym) < 0
                && !sym.equals(sym.toUpperCase())) {
                String mod = (String) importedFrom.get(sym);
                Vector v = (Vector) importedTCTable.get(mod);
                if (v == null)
                    importedTCTable.put(mod, v = new Vector());
                SyntaxTextualConvention tc = new SyntaxTextualConvention();
                tc.name = sym;
                v.addElement(tc);
            }
        }
    }

    // ---------------------------------------------------------------- types

    /** A SYNTAX: a base type with its range or enumeration, or a named type (SyntaxTextualConvention reference). */
    private static BaseSyntax type() throws ParseException
    {
        if (accept("[")) {
            while (!next().equals("]"))
                ;
        }
        accept("IMPLICIT");
        String t = next();
        BaseSyntax syn;
        if (t.equals("OBJECT")) {
            expect("IDENTIFIER");
            return new SyntaxOID();
        } else if (t.equals("OCTET")) {
            expect("STRING");
            syn = string(96);
        } else if (t.equals("CHOICE") || t.equals("SEQUENCE")) {
            braces();
            return null;
        } else if (t.equals("NULL")) {
            return string(101);
        } else if (index(numericStr, t) >= 0) {
            SyntaxNumber n = new SyntaxNumber();
            n.setType(0x40 | index(numericStr, t));
            syn = n;
        } else if (index(alphaStr, t) > 0) {
            syn = string(0x60 | index(alphaStr, t));
        } else {
            SyntaxTextualConvention ref = new SyntaxTextualConvention();
            ref.name = t;
            syn = ref;
        }
        if (peek().equals("{") || peek().equals("(")) {
            RangeList r = new RangeList(new Vector(), new Vector(), new Vector());
            if (peek().equals("{"))
                enums(r);
            else
                range(r);
            syn.setRange(r);
        }
        return syn;
    }

    private static SyntaxString string(int code)
    {
        SyntaxString s = new SyntaxString();
        s.setType(code);
        return s;
    }

    private static void enums(RangeList r) throws ParseException
    {
        expect("{");
        while (!accept("}")) {
            String label = next();
            if (label.equals(","))
                continue;
            expect("(");
            r.addEnum(label, number());
            expect(")");
        }
    }

    /** ( a | b..c ) or ( SIZE ( ... ) ). */
    private static void range(RangeList r) throws ParseException
    {
        expect("(");
        boolean size = accept("SIZE");
        if (size)
            expect("(");
        while (true) {
            long lo = number();
            if (accept("..")) {
                String hi = peek();
                long h = hi.equals("MAX") ? (next().length() > 0 ? 4294967295L : 0) : number();
                r.addRange(h, lo);
            } else {
                r.addRangeItem(lo);
            }
            if (!accept("|"))
                break;
        }
        expect(")");
        if (size)
            expect(")");
    }

    private static void typeAssignment(String name) throws ParseException
    {
        if (accept("TEXTUAL-CONVENTION")) {
            SyntaxTextualConvention tc = new SyntaxTextualConvention();
            tc.name = name;
            while (!accept("SYNTAX")) {
                String k = next();
                if (k.equals("DISPLAY-HINT"))
                    tc.displayHint = string();
                else if (k.equals("STATUS"))
                    tc.status = Math.max(0, index(statusStr, next()));
                else if (k.equals("DESCRIPTION"))
                    tc.description = string();
                else if (k.equals("REFERENCE"))
                    tc.reference = string();
            }
            setTCSyntax(tc, type());
            tcTable.put(name, tc);
            return;
        }
        if (peek().equals("SEQUENCE")) {
            int p = pos;
            next();
            if (!peek().equals("OF")) {
                SyntaxSequence seq = new SyntaxSequence();
                seq.setName(name);
                Vector v = new Vector();
                expect("{");
                while (!accept("}")) {
                    if (accept(","))
                        continue;
                    String element = next();
                    BaseSyntax s = type();
                    v.addElement(element);
                    v.addElement(new Integer(s == null ? 0 : s.getType()));
                }
                seq.setSequence(v);
                sequenceTable.put(name, seq);
                return;
            }
            pos = p;
            peeked = null;
        }
        BaseSyntax syn = type();
        if (syn != null && index(BUILTIN, name) < 0) {
            SyntaxTextualConvention tc = new SyntaxTextualConvention();
            tc.name = name;
            setTCSyntax(tc, syn);
            tcTable.put(name, tc);
        }
    }

    private static void setTCSyntax(SyntaxTextualConvention tc, BaseSyntax syn)
    {
        if (syn instanceof SyntaxTextualConvention)
            tc.parentSyntax = syn;
        else
            tc.syntax = syn;
    }

    // ---------------------------------------------------------------- values

    private static void valueAssignment(String name) throws ParseException
    {
        String kind = next();
        if (kind.equals("OBJECT") && accept("IDENTIFIER")) {
            expect("::=");
            oidValue(name, null);
            return;
        }
        if (kind.equals("TRAP-TYPE")) {
            SyntaxTrapType trap = new SyntaxTrapType();
            trap.setName(name);
            trap.setDescription(NullString);
            trap.setReference(NullString);
            trap.setVariables(new Vector());
            trap.commentObj = new CommentClass();
            while (!accept("::=")) {
                String k = next();
                if (k.equals("ENTERPRISE"))
                    trap.setEnterprise(SyntaxOID.getInstance(null, next(), -1));
                else if (k.equals("VARIABLES"))
                    trap.setVariables(names());
                else if (k.equals("DESCRIPTION"))
                    trap.setDescription(string());
                else if (k.equals("REFERENCE"))
                    trap.setReference(string());
            }
            trap.setNumber((int) number());
            trapTable.put(name, trap);
            return;
        }
        SyntaxOID macro;
        if (kind.equals("OBJECT-TYPE"))
            macro = objectType(name);
        else if (kind.equals("MODULE-IDENTITY"))
            macro = moduleIdentity();
        else if (kind.equals("OBJECT-IDENTITY") || kind.equals("NOTIFICATION-TYPE") || kind.equals("OBJECT-GROUP")
            || kind.equals("NOTIFICATION-GROUP"))
            macro = simpleMacro(kind);
        else if (kind.equals("MODULE-COMPLIANCE"))
            macro = moduleCompliance();
        else if (kind.equals("AGENT-CAPABILITIES"))
            macro = agentCapabilities();
        else {
            // a value of some other type: skipped
            while (!accept("::="))
                next();
            if (peek().equals("{"))
                braces();
            else
                next();
            return;
        }
        expect("::=");
        oidValue(name, macro);
    }

    private static int access(String s)
    {
        return Math.max(0, index(accessStr, s));
    }

    private static SyntaxOID objectType(String name) throws ParseException
    {
        SyntaxObjectType ot = new SyntaxObjectType();
        ot.setName(name);
        ot.setUnits(NullString);
        while (!peek().equals("::=")) {
            String k = next();
            if (k.equals("SYNTAX")) {
                if (peek().equals("SEQUENCE")) {
                    next();
                    expect("OF");
                    ot.setSequence(next());
                } else {
                    ot.setSyntax(type());
                }
            } else if (k.equals("UNITS"))
                ot.setUnits(string());
            else if (k.equals("ACCESS") || k.equals("MAX-ACCESS"))
                ot.setAccess(access(next()));
            else if (k.equals("STATUS"))
                ot.setStatus(Math.max(0, index(statusStr, next())));
            else if (k.equals("DESCRIPTION"))
                ot.setDescription(string());
            else if (k.equals("REFERENCE"))
                ot.setReference(string());
            else if (k.equals("INDEX")) {
                expect("{");
                while (!accept("}")) {
                    String t = next();
                    if (t.equals("IMPLIED"))
                        ot.isimplied = true;
                    else if (!t.equals(","))
                        ot.addIndex(t);
                }
            } else if (k.equals("AUGMENTS")) {
                Vector v = names();
                ot.setAugments(SyntaxOID.getInstance(null, (String) v.elementAt(0), -1));
            } else if (k.equals("DEFVAL"))
                ot.setDefVal(braces());
        }
        return ot;
    }

    private static SyntaxOID moduleIdentity() throws ParseException
    {
        SyntaxModuleIdentity mi = new SyntaxModuleIdentity();
        String revision = null;
        while (!peek().equals("::=")) {
            String k = next();
            if (k.equals("LAST-UPDATED"))
                mi.lastUpdated = string();
            else if (k.equals("ORGANIZATION"))
                mi.organization = string();
            else if (k.equals("CONTACT-INFO"))
                mi.contactInfo = string();
            else if (k.equals("REVISION"))
                revision = string();
            else if (k.equals("DESCRIPTION")) {
                String d = string();
                if (revision != null)
                    mi.revisions.addElement(new String[] {revision, d});
                else
                    mi.description = d;
                revision = null;
            }
        }
        return mi;
    }

    private static SyntaxOID simpleMacro(String kind) throws ParseException
    {
        int status = 4;
        String description = NullString, reference = NullString;
        Vector list = new Vector();
        while (!peek().equals("::=")) {
            String k = next();
            if (k.equals("STATUS"))
                status = Math.max(0, index(statusStr, next()));
            else if (k.equals("DESCRIPTION"))
                description = string();
            else if (k.equals("REFERENCE"))
                reference = string();
            else if (k.equals("OBJECTS") || k.equals("NOTIFICATIONS"))
                list = names();
        }
        if (kind.equals("OBJECT-IDENTITY")) {
            SyntaxObjectIdentity m = new SyntaxObjectIdentity();
            m.status = status;
            m.description = description;
            m.reference = reference;
            return m;
        }
        if (kind.equals("NOTIFICATION-TYPE")) {
            SyntaxNotification m = new SyntaxNotification();
            m.status = status;
            m.description = description;
            m.reference = reference;
            m.objects = list;
            return m;
        }
        if (kind.equals("OBJECT-GROUP")) {
            SyntaxObjectGroup m = new SyntaxObjectGroup();
            m.status = status;
            m.description = description;
            m.reference = reference;
            m.objects = list;
            return m;
        }
        SyntaxNotificationGroup m = new SyntaxNotificationGroup();
        m.status = status;
        m.description = description;
        m.reference = reference;
        m.notifications = list;
        return m;
    }

    private static SyntaxOID moduleCompliance() throws ParseException
    {
        SyntaxModuleCompliance mc = new SyntaxModuleCompliance();
        MCModule module = null;
        ModuleGroup group = null;
        while (!peek().equals("::=")) {
            String k = next();
            if (k.equals("STATUS"))
                mc.status = Math.max(0, index(statusStr, next()));
            else if (k.equals("REFERENCE"))
                mc.reference = string();
            else if (k.equals("DESCRIPTION")) {
                String d = string();
                if (group != null)
                    group.description = d;
                else
                    mc.description = d;
            } else if (k.equals("MODULE")) {
                module = new MCModule();
                group = null;
                String t = peek();
                if (!t.equals("MANDATORY-GROUPS") && !t.equals("GROUP") && !t.equals("OBJECT") && !t.equals("MODULE")
                    && !t.equals("::="))
                    module.name = next();
                else
                    module.name = moduleName;
                mc.moduleList.addElement(module);
            } else if (k.equals("MANDATORY-GROUPS") && module != null)
                module.groups = names();
            else if ((k.equals("GROUP") || k.equals("OBJECT")) && module != null) {
                group = new ModuleGroup();
                group.name = next();
                group.isException = k.equals("OBJECT");
                module.groupList.addElement(group);
            } else if (k.equals("SYNTAX") && group != null)
                group.syntax = type();
            else if (k.equals("WRITE-SYNTAX") && group != null)
                group.writeSyntax = type();
            else if (k.equals("MIN-ACCESS") && group != null)
                group.minAccess = access(next());
        }
        return mc;
    }

    private static SyntaxOID agentCapabilities() throws ParseException
    {
        SyntaxAgentCapabilities ac = new SyntaxAgentCapabilities();
        ACModule module = null;
        ACVariation variation = null;
        while (!peek().equals("::=")) {
            String k = next();
            if (k.equals("PRODUCT-RELEASE"))
                ac.productRelease = string();
            else if (k.equals("STATUS"))
                ac.status = Math.max(0, index(statusStr, next()));
            else if (k.equals("REFERENCE"))
                ac.reference = string();
            else if (k.equals("DESCRIPTION")) {
                String d = string();
                if (variation != null)
                    variation.description = d;
                else
                    ac.description = d;
            } else if (k.equals("SUPPORTS")) {
                module = new ACModule();
                module.name = next();
                variation = null;
                ac.supportModule.addElement(module);
            } else if (k.equals("INCLUDES") && module != null)
                module.includes = names();
            else if (k.equals("VARIATION") && module != null) {
                variation = new ACVariation();
                variation.name = next();
                module.variations.addElement(variation);
            } else if (k.equals("SYNTAX") && variation != null)
                variation.syntax = type();
            else if (k.equals("WRITE-SYNTAX") && variation != null)
                variation.writeSyntax = type();
            else if (k.equals("ACCESS") && variation != null)
                variation.access = access(next());
            else if (k.equals("CREATION-REQUIRES") && variation != null)
                variation.creationObjects = names();
            else if (k.equals("DEFVAL") && variation != null)
                variation.defVal = braces();
        }
        return ac;
    }

    /** { parent n } or { iso org(3) dod(6) 1 }: kept until the whole module is read. */
    private static void oidValue(String name, SyntaxOID macro) throws ParseException
    {
        expect("{");
        String parent = null;
        Vector values = new Vector();
        Vector labels = new Vector();
        while (!accept("}")) {
            String t = next();
            if (Character.isDigit(t.charAt(0))) {
                values.addElement(new Long(t));
                labels.addElement(null);
            } else if (accept("(")) {
                long v = number();
                expect(")");
                if (parent == null && values.isEmpty() && (t.equals("iso") || t.equals("ccitt") || t.equals("joint-iso-ccitt")))
                    parent = t;
                else {
                    values.addElement(new Long(v));
                    labels.addElement(t);
                }
            } else if (parent == null && values.isEmpty())
                parent = t;
            else
                throw error("bad OBJECT IDENTIFIER value for " + name);
        }
        if (parent == null || values.isEmpty())
            throw error("bad OBJECT IDENTIFIER value for " + name);
        defs.put(name, new Object[] {parent, values, labels, macro});
    }

    // ---------------------------------------------------------------- OID tree

    private static void buildTree() throws ParseException
    {
        for (Enumeration e = defs.keys(); e.hasMoreElements();)
            node((String) e.nextElement(), new Vector());
    }

    private static SyntaxOID node(String name, Vector seen) throws ParseException
    {
        SyntaxOID n = (SyntaxOID) oidList.get(name);
        if (n != null)
            return n;
        Object[] d = (Object[]) defs.get(name);
        if (d == null)
            return parentNode(name, seen);
        if (seen.contains(name))
            throw error("OBJECT IDENTIFIER loop at " + name);
        seen.addElement(name);
        SyntaxOID p = node((String) d[0], seen);
        Vector values = (Vector) d[1];
        Vector labels = (Vector) d[2];
        for (int i = 0; i < values.size() - 1; i++) {
            int v = ((Long) values.elementAt(i)).intValue();
            String label = (String) labels.elementAt(i);
            p = p.addChild(v);
            if (p.getName() == null)
                p.identity = label != null ? label : String.valueOf(v); // an arc with no name is named by its number
            if (label != null && oidList.get(label) == null)
                oidList.put(label, p);
        }
        n = SyntaxOID.getInstance(p, name, ((Long) values.lastElement()).intValue());
        SyntaxOID macro = (SyntaxOID) d[3];
        if (macro != null) {
            macro.assign(n);
            macro.identity = name;
            n = macro;
        }
        oidList.put(name, n);
        return n;
    }

    /** A parent not defined here: an imported OID (a root of its own), a root arc, or a well-known node under iso. */
    private static SyntaxOID parentNode(String name, Vector seen) throws ParseException
    {
        String mod = (String) importedFrom.get(name);
        if (mod != null) {
            SyntaxOID r = (SyntaxOID) importRoots.get(name);
            if (r == null) {
                r = SyntaxOID.getInstance(null, name, -1);
                importRoots.put(name, r);
                Vector v = (Vector) importedOidTable.get(mod);
                if (v == null)
                    importedOidTable.put(mod, v = new Vector());
                v.addElement(r);
            }
            return r;
        }
        int root = name.equals("ccitt") ? 0 : name.equals("iso") ? 1 : name.equals("joint-iso-ccitt") ? 2 : -1;
        if (root >= 0) {
            SyntaxOID r = SyntaxOID.getInstance(null, name, root);
            oidList.put(name, r);
            return r;
        }
        for (int i = 0; i < WELL_KNOWN.length; i++) {
            if (WELL_KNOWN[i][0].equals(name)) {
                String path = WELL_KNOWN[i][1];
                int dot = path.lastIndexOf('.');
                String parentPath = path.substring(0, dot);
                String parentName = "iso";
                for (int k = 0; k < WELL_KNOWN.length; k++)
                    if (WELL_KNOWN[k][1].equals(parentPath))
                        parentName = WELL_KNOWN[k][0];
                SyntaxOID p = node(parentName, seen);
                SyntaxOID n = SyntaxOID.getInstance(p, name, Integer.parseInt(path.substring(dot + 1)));
                oidList.put(name, n);
                return n;
            }
        }
        throw error("unknown parent " + name + " (neither defined nor imported)");
    }
}
