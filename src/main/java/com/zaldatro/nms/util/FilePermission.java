/*
 * Clears the read-only and hidden attributes through the Windows attrib command, either for one
 * stored path or recursively for everything under the working directory.
 */
package com.zaldatro.nms.util;

import java.io.IOException;

public class FilePermission {

    String path = "";

    public FilePermission() {
    }

    public FilePermission(String dll_path) {
        path = dll_path;
    }

    public void setWritable() {

        try {
           Runtime.getRuntime().exec("attrib -r -h " + path);
        }
        catch (IOException e1) {
            System.out.println(e1.getMessage());
        }
   }

   public void setAllOfWritable(){
        try {
            // With no path given, /s /d act on the current directory's files and subfolders.
            Runtime.getRuntime().exec("attrib -r -h /s /d ");
        }
        catch (IOException e1) {
            System.out.println(e1.getMessage());
        }
      }


}
