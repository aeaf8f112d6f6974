/*
 * Replaces the standard paste: it takes the first clip item, turns it into a String, which drops
 * its spans, and writes it over the selection. Every other menu item goes to EditText unchanged. A
 * paste always returns true, even when there is nothing to insert.
 */
package com.alvovik.educationarea.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The chat's input box: pasting puts in the clipboard's text as plain text, dropping any styling
 * it was copied with, at the cursor or over the selection.
 */
public class PasteEditText extends EditText {

	public PasteEditText(Context context) {
		super(context);
	}

	public PasteEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PasteEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		if (id == android.R.id.paste) {
			ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
			// With no clipboard or an empty clip, the paste is consumed and does nothing.
			if (clip == null || clip.getItemCount() == 0) {
				return true;
			}
			// coerceToText also turns URI and intent items into text.
			CharSequence text = clip.getItemAt(0).coerceToText(getContext());
			if (text == null) {
				return true;
			}
			String plain = text.toString();
			Editable editable = getText();
			// A selection made backwards has start after end, so min and max put them in order; -1
			// (no selection) clamps to 0.
			int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
			int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
			editable.replace(start, end, plain);
			// Puts the cursor just after the pasted text, clamped to the text's length.
			Selection.setSelection(getText(), Math.min(start + plain.length(), getText().length()));
			return true;
		}
		return super.onTextContextMenuItem(id);
	}
}
