/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.alvovik.educationarea.adapter;

class PlaceholderStubA {
}
