/*
 * Groups three lists of ClassObj (students, teachers and patriarchs) into one Serializable holder,
 * keeping each list reference as given.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;
import java.util.List;

public class ClassAllRoleObj implements Serializable
{

	private static final long serialVersionUID = 1L;
	
	private List<ClassObj> students;
	private List<ClassObj> teachers;
	private List<ClassObj> patriarchs;

	/**
	 * Leaves all three lists null, so callers must check for null before iterating.
	 */
	public ClassAllRoleObj()
    {

    }

	/**
	 * Parameters run teachers, patriarchs, students, unlike the field order; passing the lists in
	 * field order would put the students under teachers.
	 */
	public ClassAllRoleObj(List<ClassObj> teachers, List<ClassObj> patriarchs, List<ClassObj> students)
    {
        this.teachers = teachers;
        this.patriarchs = patriarchs;
        this.students = students;
    }

    public List<ClassObj> getStudents()
    {
        return students;
    }

    public void setStudents(List<ClassObj> students)
    {
        this.students = students;
    }

    public List<ClassObj> getTeachers()
    {
        return teachers;
    }

    public void setTeachers(List<ClassObj> teachers)
    {
        this.teachers = teachers;
    }

    public List<ClassObj> getPatriarchs()
    {
        return patriarchs;
    }

    public void setPatriarchs(List<ClassObj> patriarchs)
    {
        this.patriarchs = patriarchs;
    }
}
