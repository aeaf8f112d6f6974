/*
 * An empty holder type with no fields or methods.
 */
package com.alvovik.educationarea.adapter;

class EmptyBbsHolder {
}
