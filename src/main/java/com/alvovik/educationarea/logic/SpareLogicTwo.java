package com.alvovik.educationarea.logic;

/**
 * @func: 预留二
 */
public class SpareLogicTwo {
}
