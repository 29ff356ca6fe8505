/*
 * Interface with an init method and two boolean methods taking a query string.
 */
package com.zaldatro.nms.admin;

public interface TableDialogInfo
{
    public void init();
    public boolean doDialog(String query);
    public boolean checkInput(String query);
}
