package com.alvovik.educationarea.widget;

/**
 * Told the letter under the finger on a LetterListView whenever it changes.
 */
public interface CityLetterTouchListener {
	void onTouchingLetterChanged(String s);
}
