/*
 * Declares an empty package-private class with no members of its own.
 */
package com.alvovik.educationarea.adapter;

class EmptyHolder {
}
