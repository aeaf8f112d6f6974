/*
 * Declares a package-private class whose body is empty, with no members.
 */
package com.alvovik.educationarea.adapter;

class EmptyPlaceholder {
}
