/*
 * Package-private class with no fields, constructors or methods.
 */
package com.alvovik.educationarea.ui.my;

class EmptyPlaceholder {

}
