/*
 * Resolves imports between MIB modules using the globalImports table of the MibOperations it is
 * given. The no-argument method walks every module name used as a key, finds that module among
 * those already loaded or else through getModuleFromGlobalImports, and has each MibModule listed
 * under that key resolve against it. The one-argument method does the same for a single module.
 */
package com.adventnet.snmp.mibs;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

class ImportResolver implements Serializable
{
MibOperations mibOps;
private ImportResolver(){}
ImportResolver(MibOperations mibOps)
{
this.mibOps = mibOps;
}
public void performResolution() throws MibException
{
MibModule moduleObj;
Hashtable tempMainHashtable = mibOps.globalImports;
Enumeration modules=tempMainHashtable.keys();
while(modules.hasMoreElements())
{
String str = (String)modules.nextElement();
moduleObj = mibOps.getMibModule(str);
if(moduleObj == null)
{
moduleObj = mibOps.getModuleFromGlobalImports(str);
if(moduleObj == null)
{
// A key whose module is found in neither place is skipped, so the modules listed under it are not
// resolved in this pass.
continue;
}
}
Vector tempVector = (Vector)tempMainHashtable.get(str);
if(tempVector != null)
{
for(int i=0;i<tempVector.size();i++)
{
((MibModule)tempVector.elementAt(i)).performResolution(moduleObj);
}
}
}
}
/**
 * A null module, or a name with no entry in globalImports, returns without doing anything.
 */
public void performResolution(MibModule currentModule) throws MibException
{
Vector tempVector = null;
if(currentModule == null)
{
return;
}
else
{
tempVector =(Vector) mibOps.globalImports.get(currentModule.getName());
if(tempVector == null)
{
return;
}
else
{
for(int i=0;i<tempVector.size();i++)
{
((MibModule)tempVector.elementAt(i)).performResolution(currentModule);
}
}
}
}
}
