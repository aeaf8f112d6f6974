/*
 * Declares an empty public class that has no fields or methods.
 */
package com.alvovik.educationarea.share;

public class LoginStub {}
