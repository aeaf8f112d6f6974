/*
 * An empty package-private class that declares no fields or methods.
 */
package com.alvovik.educationarea.adapter;

class EmptyMarker {
}
