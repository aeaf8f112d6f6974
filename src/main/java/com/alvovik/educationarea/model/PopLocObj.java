/*
 * Mutable entry of a filter popup. Name, id and checked can change after creation, while icon and
 * count are fixed once the entry is built.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * An entry of a filter popup: icon resource (-1 for none), name, id, count and whether it is
 * checked.
 */
public class PopLocObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private int icon;
    private String name;
    private boolean checked;
    private int id;
    private int count;

    /**
     * Leaves icon at 0 rather than the -1 that means no icon, so an entry without an icon needs
     * the four-argument form.
     */
    public PopLocObj() {
    }

    /**
     * Does not set count, which therefore stays 0, since count has no setter.
     */
    public PopLocObj(int icon, String name, boolean checked, int id) {
        this.icon = icon;
        this.name = name;
        this.checked = checked;
        this.id = id;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }
}
