/*
 * Holds a group's _id, its name, a selection flag and a list of ClassObj; setting a non-empty list
 * through setClassObjs also marks the group selected.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupObj implements Serializable
{

    private String _id;
    private boolean isSeleced;
    private String name;
    private ArrayList<ClassObj> classObjs;

    public GroupObj()
    {

    }

    /**
     * Assigns the flag as given without looking at the list, so new GroupObj(id, name, false,
     * listOfTwo) stays unselected.
     */
    public GroupObj(String _id, String name, boolean isSeleced,
            ArrayList<ClassObj> classObjs)
    {
        this._id = _id;
        this.name = name;
        this.isSeleced = isSeleced;
        this.classObjs = classObjs;
    }

    public String get_id()
    {
        return _id;
    }

    public void set_id(String _id)
    {
        this._id = _id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public boolean isSeleced()
    {
        return isSeleced;
    }

    public void setIsSeleced(boolean isSeleced)
    {
        this.isSeleced = isSeleced;
    }

    public ArrayList<ClassObj> getClassObjs()
    {
        return classObjs;
    }

    public void setClassObjs(ArrayList<ClassObj> classObjs)
    {
        // Only turns the flag on: a null or empty list leaves it as it was, so an earlier true
        // survives clearing the list.
        if (classObjs != null && classObjs.size() > 0)
        {
            isSeleced = true;
        }

        this.classObjs = classObjs;
    }
}
