/*
 * Declares a final class with no fields or methods.
 */
package com.alvovik.educationarea;

public final class EmptyHolder
{
}
