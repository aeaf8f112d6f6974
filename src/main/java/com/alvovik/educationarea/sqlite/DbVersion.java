/*
 * A process-wide holder for the database version number.
 */
package com.alvovik.educationarea.sqlite;

/** 数据库版本，应用启动时设为应用的versionCode */
public class DbVersion {
	public static int version;
}
