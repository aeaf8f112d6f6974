/*
 * Signs in a seeded teacher, creates a teacher identity through the area, school, class and
 * subject choosers, and checks the new row in the identity list. It then reopens that identity,
 * changes its subject and checks what the server saved. pick drives a chain of choosers and hands
 * each result back in order. submit covers the phone-code step that both creating and editing end
 * with.
 */
package com.alvovik.educationarea.ui.mine;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.Screens;
import com.alvovik.educationarea.TestServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The identities of ui/mine (another version's screens), started directly as before. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class IdentityListTest {

	/** Taps the row, then each name on the choosers it opens, and hands their result back down the chain. */
	private static void pick(Activity screen, int row, String... names) throws Exception {
		// Each name tapped on a chooser opens the next chooser, so the chain grows by one activity
		// per name.
		screen.findViewById(row).performClick();
		List<Activity> chain = new ArrayList<Activity>();
		chain.add(screen);
		for (String name : names) {
			Activity chooser = Screens.next(chain.get(chain.size() - 1));
			chain.add(chooser);
			Screens.tap(chooser.getWindow().getDecorView(), name);
		}
		// Results go back from the last chooser to the first, e.g. for three names 3→2, 2→1, then
		// 1→the teacher screen, so each screen has its child's choice before passing on its own.
		for (int i = chain.size() - 1; i > 0; i--) {
			Screens.back(chain.get(i), chain.get(i - 1));
		}
	}

	/** Asks for a code on the teacher's screen, types it and submits; the screen finishes with result 1. */
	private static void submit(IdOfTeacherActivity teacher) throws Exception {
		teacher.findViewById(R.id.id_teacher_phonecode_btn).performClick();
		// The send button turns disabled once a code has been requested, so the code exists on the
		// server before it is read.
		TestServer.until(() -> !teacher.sendCodeButton.isEnabled());
		((EditText) teacher.findViewById(R.id.id_teacher_phonecode_ed)).setText(TestServer.phoneCode("13800000001"));
		teacher.findViewById(R.id.id_teacher_submit_btn).performClick();
		TestServer.until(teacher::isFinishing);
		// The countdown keeps running after the screen finishes, so it is cancelled here.
		teacher.countdownTimer.cancel();
		assertEquals(1, shadowOf(teacher).getResultCode());
	}

	@Test
	public void aTeacherCreatesAnIdentityAndEditsIt() throws Exception {
		Screens.login("13800000001", "123456");
		IdentityListActivity list = Robolectric.buildActivity(IdentityListActivity.class).setup().get();
		// The list loads asynchronously; the count taken once it has rows is the baseline for the
		// new row.
		TestServer.until(() -> list.identities.size() > 0);
		int before = list.identities.size();

		Screens.tap(list.getWindow().getDecorView(), "创建身份");
		IdOfTeacherActivity teacher = (IdOfTeacherActivity) Screens.next(list);
		pick(teacher, R.id.id_teacher_area_rela, "北京市", "北京市", "海淀区");
		pick(teacher, R.id.id_teacher_school_rela, "海淀实验小学");
		pick(teacher, R.id.id_teacher_mainclass_rela, "三年级", "二班");
		pick(teacher, R.id.id_teacher_class_rela, "四年级", "一班");
		pick(teacher, R.id.id_teacher_subclass_rela, "数学");
		((EditText) teacher.findViewById(R.id.id_teacher_phone_ed)).setText("13800000001");
		submit(teacher);
		// The teacher screen's result goes back to the list, which reloads and gains one row.
		Screens.back(teacher, list);
		TestServer.until(() -> list.identities.size() == before + 1);
		ListView rows = (ListView) list.findViewById(R.id.identity_listview);
		// The new identity is expected at index before, the end of the old list; its row title
		// joins the school and the main class.
		TextView title = (TextView) rows.getAdapter().getView(before, null, rows).findViewById(R.id.tv_title);
		assertEquals("海淀实验小学 三年级二班", title.getText().toString());

		rows.performItemClick(null, before, 0);
		IdOfTeacherActivity edit = (IdOfTeacherActivity) Screens.next(list);
		// The saved second class is shown only after the identity has loaded.
		Screens.awaitText(edit, "四年级一班");
		// The edit button has to be tapped before the subject row can be picked again.
		edit.findViewById(R.id.edit).performClick();
		pick(edit, R.id.id_teacher_subclass_rela, "语文");
		submit(edit);
		// The server copy must hold the new subject and keep the class chosen at creation.
		String saved = TestServer.get(list, "identity/detail/" + list.identities.get(before).getId());
		assertThat(saved, containsString("\"subject\":\"语文\""));
		assertThat(saved, containsString("\"sub_class\":\"四年级一班\""));
	}
}
