package com.alvovik.educationarea;

/**
 * App配置类
 */
public final class AppConfig
{
	/** 是否开启debug */
	public static final boolean DEBUG = false;
	
}
