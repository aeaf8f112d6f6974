/*
 * Holds two int values, ok and unread, set through the two-argument constructor or the setters;
 * the no-argument constructor leaves both at zero.
 */
package com.alvovik.educationarea.business.response;

public class BbsUnReadMessageObj
{
    private int ok;
    private int unread;

    public BbsUnReadMessageObj()
    {

    }

    public BbsUnReadMessageObj(int ok,int unread)
    {
        this.ok=ok;
        this.unread=unread;
    }

    public int getOk() {
        return ok;
    }

    public void setOk(int ok) {
        this.ok = ok;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
