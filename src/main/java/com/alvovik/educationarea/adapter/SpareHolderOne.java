/*
 * Empty package-private holder class; it declares no members.
 */
package com.alvovik.educationarea.adapter;

class SpareHolderOne{
	
	
}
