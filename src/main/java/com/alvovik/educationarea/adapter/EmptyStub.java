/*
 * An empty package-private class; it has no fields or methods.
 */
package com.alvovik.educationarea.adapter;

class EmptyStub {
}
