package com.alvovik.educationarea.logic;

/** 弹出框种类 **/
public enum ConsultPopManager$PopType
{
    /** 第一个 **/
    CATEGORY,
    /** 第二个 **/
    SORT,
    /** 第三个 **/
    CHOICE;
}
