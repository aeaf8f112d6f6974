package com.alvovik.educationarea;

public final class StyleableResources {
		/**
		 * Attribute ids for CircleImageView. The offset constants below are positions in this
		 * array, not ids. For example, CircleImageView_border_width = 0 selects 0x7f010000.
		 * Reordering the array without updating the offsets reads the wrong attribute.
		 */
		public static final int[] CircleImageView = { 0x7f010000, 0x7f010001, 0x7f010002 };
		/**
		 * <p>This symbol is the offset where the border_color
		 * attribute's value can be found in the {@link #CircleImageView} array.
		 */
		public static final int CircleImageView_border_color = 1;
		/**
		 * <p>This symbol is the offset where the border_overlay
		 * attribute's value can be found in the {@link #CircleImageView} array.
		 */
		public static final int CircleImageView_border_overlay = 2;
		/**
		 * <p>This symbol is the offset where the border_width
		 * attribute's value can be found in the {@link #CircleImageView} array.
		 */
		public static final int CircleImageView_border_width = 0;
		/**
		 * Single-attribute array, so its only offset is 0.
		 */
		public static final int[] RotateTextView = { 0x7f010003 };
		/**
		 * <p>This symbol is the offset where the degree
		 * attribute's value can be found in the {@link #RotateTextView} array.
		 */
		public static final int RotateTextView_degree = 0;
};
