/*
 * Empty abstract parent that several request classes here extend; it declares no fields or
 * methods.
 */
package com.alvovik.educationarea.business.request;

public abstract class BaseRequset {

}
