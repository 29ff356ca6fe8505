/*
 * Holds version constants and one static Properties store, filled when the class initializes from
 * a resource beside this class. The static block calls setProperties, which resolves the class
 * through classForName and loads the resource; getProperty, setProperty, list, save and
 * propertyNames all share that store. Version queries read only constants, so they still answer if
 * loading fails.
 */
package com.adventnet.snmp.snmp2;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;

class SnmpProperties
{
  //stores the version information.
  private static final int MAJOR_VERSION=	3;
  private static final int MINOR_VERSION=	1;
  private static final int INTER_VERSION=	0;
  private static final int PATCH_VERSION=	0;
  private static final boolean IS_SNAPSHOT= false;
  private static final String RCS_DATE=	"$Date: 2000/08/14 04:48:59 $";

  static final String PRODUCT_NAME = "AdventNet SNMPV3 ";
  static final String[] PROPERTIES_FILES = { "snmp.properties", ".snmp.properties" };

  private final static Properties properties = new Properties();

  private SnmpProperties  () {}

  /**
   * Cache for this class's Class object, filled on first use by setProperties.
   */
  static Class snmpPropertiesClass;
   /**
    * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the same
    * message, so the static loading path need not declare it.
    */
   static Class classForName(String class_name)
   {
        try {
                return Class.forName(class_name);
        }
        catch (ClassNotFoundException e)
        {
                        throw new NoClassDefFoundError(e.getMessage());
         }

   }

  public static int getIntermediateVersion() {
    return INTER_VERSION;
  }

  public static int getMajorVersion() {
    return MAJOR_VERSION;
  }

  public static int getMinorVersion() {
    return MINOR_VERSION;
  }

  public static int getPatchVersion() {
    return PATCH_VERSION;
  }

  public static String getProperty(String key) {
    return properties.getProperty(key);
  }

  public static String getProperty(String key, String d) {
    return properties.getProperty(key, d);
  }

  public static String getReleaseDate() {
    try {
      // Takes the ten characters after the seven-character keyword prefix of the revision-control
      // string; a shorter string gives "unknown".
      return RCS_DATE.substring(7, 17);
    } catch(StringIndexOutOfBoundsException  e) {
      return "unknown";
    }
  }

  /**
   * Gets a normal version formatted as usual.
   */
  public static String getVersionString() {
    return PRODUCT_NAME + "Release " + getMajorVersion() + "." + getMinorVersion();
  }

  /**
   * Whether the current version is of the given major.minor version and
   * up.
   */
  public static boolean isVersionAtLeast(int major, int minor, int patchNumber) {
    // Worked example against 3.1.0: (2,9,9) is true at the major check, (3,2,0) false at the minor
    // check, (3,1,1) false at the patch check, and (3,1,0) true.
    if(major < getMajorVersion()) return true;
    if(major > getMajorVersion()) return false;

    // same major version required.

    if(minor < getMinorVersion()) return true;
    if(minor > getMinorVersion()) return false;

    // same minor version required as well.

    if(patchNumber > getPatchVersion()) return false;
    return true;
  }

  public static void list(PrintStream out) {
    properties.list(out);
  }

  public static void list(PrintWriter out) {
    properties.list(out);
  }

  public static void main(String[] args) {
    System.out.println(getVersionString());
    System.out.println();
  }

  public static Enumeration propertyNames() {
    return properties.propertyNames();
  }

  public static void save(OutputStream out, String comment) {
    properties.save(out, comment);
  }

  /**
   * Runs once at class initialization; a failure only prints a warning, so the class stays usable
   * with an empty store.
   */
  static
  {
    try {
        setProperties();
        }
    catch (Exception  e)
    {
        System.err.println("Warning: Unable to load the "+
            PRODUCT_NAME +" properties file");
    }
  }

  private static void setProperties()
  {
        // Only the first entry of PROPERTIES_FILES is looked up here, relative to this class's
        // package.
        InputStream
        toLoad = (snmpPropertiesClass != null?snmpPropertiesClass:
		    (snmpPropertiesClass=classForName("com.adventnet.snmp.snmp2.SnmpProperties")))
                        .getResourceAsStream(PROPERTIES_FILES[0]);
	BufferedInputStream bf= new BufferedInputStream(toLoad);
        try {
                properties.load(bf);
                bf.close();
        } catch (Exception e) {
                System.err.println("Warning: failed to load the "+
                PRODUCT_NAME +" properties file.");
        }
  }

  /**
   * Returns the value the key held before, or null if the key was new.
   */
  public static String setProperty(String key, String value) {
    return (String) properties.put(key, value);
  }
}
