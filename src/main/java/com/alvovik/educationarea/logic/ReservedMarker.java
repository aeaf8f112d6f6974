package com.alvovik.educationarea.logic;

/**
 * 空的 占位标记
 */
class ReservedMarker {

}
