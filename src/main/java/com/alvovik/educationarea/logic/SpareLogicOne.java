package com.alvovik.educationarea.logic;

/**
 * @func: 预留一
 */
public class SpareLogicOne {
}
