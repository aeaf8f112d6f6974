/*
 * Checks TagManager against the app's own resources. Expected texts and colours are looked up by
 * name (bbs_tag_<id> and bbs_tag_color_<id>) rather than hard-coded, so each id is compared with
 * its resource. Each test has its own manager, so the tag list starts unbuilt. The
 * initTagListConfig tests show that one list is built once, then only its checked flags change on
 * later calls.
 */
package com.alvovik.educationarea.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.widget.TagLayout.Tag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The post labels: id to text and colour, the tag filter, and the picker's checked states. */
@RunWith(RobolectricTestRunner.class)
public class TagManagerTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final TagManager manager = new TagManager();

	private String title(int id) {
		return context.getString(res(id, "bbs_tag_", "string"));
	}

	private int color(int id) {
		return context.getResources().getColor(res(id, "bbs_tag_color_", "color"));
	}

	/**
	 * getIdentifier gives 0 for a missing name, and getString or getColor then throws
	 * Resources.NotFoundException. So these helpers are called only for ids that are not gaps.
	 */
	private int res(int id, String prefix, String type) {
		return context.getResources().getIdentifier(prefix + id, type, context.getPackageName());
	}

	/**
	 * The ids come back in list order, not in the order they were checked.
	 */
	private List<Integer> checkedIds() {
		List<Integer> ids = new ArrayList<Integer>();
		for (Tag tag : manager.getmTags()) {
			if (tag.isChecked()) {
				ids.add(tag.getId());
			}
		}
		return ids;
	}

	@Test
	public void eachKnownIdGivesItsOwnTextAndColourAndTheGapsGiveNull() {
		// The loop runs from -1 to 29 so that both ends, as well as the inner gaps, must return
		// null.
		List<Integer> gaps = Arrays.asList(0, 12, 13, 14, 16, 29, -1);
		for (int id = -1; id <= 29; id++) {
			Tag tag = manager.getTag(context, id);
			if (gaps.contains(id)) {
				assertNull("id " + id, tag);
				continue;
			}
			assertEquals(id, tag.getId());
			assertFalse(tag.isChecked());
			assertEquals("id " + id, title(id), tag.getTitle());
			assertEquals("id " + id, color(id), tag.getColorlist());
		}
		assertEquals("学前教育", manager.getTag(context, 1).getTitle());
		assertEquals("兴趣爱好", manager.getTag(context, 28).getTitle());
		// Each call builds a new Tag, so a flag set on one returned tag does not reach another.
		assertNotSame(manager.getTag(context, 5), manager.getTag(context, 5));
	}

	@Test
	public void aStringIdIsParsedAndMustBeNumeric() {
		assertEquals(title(15), manager.getTag(context, "15").getTitle());
		assertNull(manager.getTag(context, "13"));
		// Integer.parseInt rejects a leading space and throws NumberFormatException for null, so "
		// 7" and null fail like the Chinese text and the empty string.
		for (String bad : new String[] {"数学", "", " 7", null}) {
			try {
				manager.getTag(context, bad);
				fail("no exception for " + bad);
			} catch (NumberFormatException expected) {
			}
		}
	}

	@Test
	public void intIdsAreShownWhenEitherSideIsNullOrTheyShareAnId() {
		// A null on either side means show. Otherwise the item is shown only if the two arrays
		// share an id, so an empty array against a non-null one is false.
		assertTrue(manager.isShowData((int[]) null, new int[] {1}));
		assertTrue(manager.isShowData(new int[] {1}, null));
		assertTrue(manager.isShowData(new int[0], null));
		assertFalse(manager.isShowData(new int[0], new int[] {1}));
		assertFalse(manager.isShowData(new int[] {1}, new int[0]));
		assertTrue(manager.isShowData(new int[] {3, 9, 20}, new int[] {7, 20}));
		assertFalse(manager.isShowData(new int[] {3, 9}, new int[] {7, 20}));
	}

	@Test
	public void stringIdsAreComparedByValueAndMustBeNumeric() {
		assertTrue(manager.isShowData((String[]) null, new int[] {1}));
		// "x" is never parsed: a null second array returns true before any parsing.
		assertTrue(manager.isShowData(new String[] {"x"}, null));
		assertFalse(manager.isShowData(new String[0], new int[] {1}));
		// Values above the Integer cache: an identity comparison would miss them.
		assertTrue(manager.isShowData(new String[] {"4", "1000"}, new int[] {1000}));
		assertTrue(manager.isShowData(new String[] {"-3"}, new int[] {-3}));
		assertFalse(manager.isShowData(new String[] {"4", "1000"}, new int[] {5, 1001}));
		try {
			manager.isShowData(new String[] {"a"}, new int[] {1});
			fail();
		} catch (NumberFormatException expected) {
		}
	}

	@Test
	public void theDefaultListHoldsTheKnownTagsInDisplayOrderWithTheSameTextAndColour() {
		// An empty array checks nothing; the 24 tags come in display order, not id order.
		manager.initTagListConfig(context, new int[0]);
		List<Tag> tags = manager.getmTags();
		List<Integer> ids = new ArrayList<Integer>();
		for (Tag tag : tags) {
			ids.add(tag.getId());
			Tag single = manager.getTag(context, tag.getId());
			assertEquals(single.getTitle(), tag.getTitle());
			assertEquals(single.getColorlist(), tag.getColorlist());
		}
		assertEquals(Arrays.asList(1, 2, 20, 6, 21, 23, 9, 15, 4, 5, 18, 19, 28, 3, 7, 24, 17, 26,
				8, 22, 27, 25, 10, 11), ids);
		assertTrue(checkedIds().isEmpty());
	}

	@Test
	public void noCheckedIdsChecksOnlyTheLastTagOther() {
		manager.initTagListConfig(context, null);
		assertEquals(Arrays.asList(11), checkedIds());
		// The other tag, id 11, is last in the list at index 23.
		assertEquals(title(11), manager.getmTags().get(23).getTitle());
	}

	@Test
	public void checkedIdsAreAddedOnRepeatedCallsExceptTag18WhichIsClearedFirst() {
		// 99 and 12 match no listed tag and are ignored. 5 comes before 18 in the result because
		// the list holds 5 first.
		manager.initTagListConfig(context, new int[] {18, 5, 99, 12});
		List<Tag> list = manager.getmTags();
		assertEquals(Arrays.asList(5, 18), checkedIds());
		// The same list is kept at 24 tags, so no tag is added twice. 18 is cleared, 5 stays
		// checked and 3 is added.
		manager.initTagListConfig(context, new int[] {3});
		assertSame(list, manager.getmTags());
		assertEquals(24, list.size());
		assertEquals(Arrays.asList(5, 3), checkedIds());
		manager.initTagListConfig(context, null);
		assertEquals(Arrays.asList(5, 3, 11), checkedIds());
		// 18 is checked again, in its list position between 5 and 3.
		manager.initTagListConfig(context, new int[] {18});
		assertEquals(Arrays.asList(5, 18, 3, 11), checkedIds());
	}

	@Test
	public void aTagViewInvertsItsTextColourWhenSelected() {
		TextView text = new TextView(context);
		int color = color(7);
		// The given colour becomes the default text colour and white the selected one; the
		// background is a stateful drawable.
		manager.setViewDrawable(context, text, color);
		int white = context.getResources().getColor(R.color.white);
		assertEquals(color, text.getTextColors().getColorForState(new int[0], 0));
		assertEquals(white, text.getTextColors().getColorForState(
				new int[] {android.R.attr.state_selected}, 0));
		assertTrue(text.getBackground().isStateful());
	}
}
