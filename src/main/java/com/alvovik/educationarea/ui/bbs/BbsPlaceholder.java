/*
 * Empty package-private class with no members, state or behavior.
 */
package com.alvovik.educationarea.ui.bbs;

class BbsPlaceholder {
}
