package com.alvovik.educationarea.logic;

/**
 * 占位标志类
 */
class EmptyMarker {
	//默认构造函数
    EmptyMarker() {
    }
	
}
