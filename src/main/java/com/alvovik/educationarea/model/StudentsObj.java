/*
 * Holds one student's ID, name and avatar file ID plus a selection flag; unlike the other model
 * classes here it is not Serializable.
 */
package com.alvovik.educationarea.model;

public class StudentsObj {

    private String id;
    private String name;
    private String avatar_file_id;
    private boolean isSeleced;//false:未选中 true:选中
    public String getAvatar_file_id() {
        return avatar_file_id;
    }

    public void setAvatar_file_id(String avatar_file_id) {
        this.avatar_file_id = avatar_file_id;
    }

    public StudentsObj() {
        super();
    }

    /**
     * Sets all four fields at once; the no-argument constructor leaves the flag false, meaning not
     * selected.
     */
    public StudentsObj(String id, String name, String avatar_file_id,
            boolean isSeleced) {
        super();
        this.id = id;
        this.name = name;
        this.avatar_file_id = avatar_file_id;
        this.isSeleced = isSeleced;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reports the flag as stored; only the setter and the four-argument constructor change it.
     */
    public boolean isSeleced() {
        return isSeleced;
    }

    public void setSeleced(boolean isSeleced) {
        this.isSeleced = isSeleced;
    }

}
