/*
 * Logs in through Screens.login and then drives the notice activities directly. The first test
 * publishes a notice with title, body, end date and a chosen group, then finds it in the list. The
 * second changes an existing notice's end date through the date dialog. Each ends by reading back
 * from the server, through the list for a new notice and through a newly built detail activity for
 * an edit, so the check covers what was stored and not what the screen still holds.
 */
package com.alvovik.educationarea.ui.announcement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.Screens;
import com.alvovik.educationarea.TestServer;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The notices of another version's screens, started as the host would: after login they read the
 * user and the role that login saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NoticeTest {

	@Test
	public void aTeacherPublishesANoticeAndFindsItInTheList() throws Exception {
		Screens.login("13800000001", "123456");

		NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
		Screens.awaitText(notices, "家长会通知");
		notices.findViewById(R.id.add).performClick();
		// The add button opens a popup, and its publishNotice item is reached through
		// notices.popupWindow's content view.
		notices.popupWindow.getContentView().findViewById(R.id.publishNotice).performClick();
		Activity publish = Screens.next(notices);
		((EditText) publish.findViewById(R.id.edt_title)).setText("秋游通知");
		((EditText) publish.findViewById(R.id.edt_publishContent)).setText("下周三秋游，请带好午餐。");

		publish.findViewById(R.id.edt_end_time).performClick();
		Activity time = Screens.next(publish);
		((DatePicker) time.findViewById(R.id.datePicker)).updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
		time.findViewById(R.id.sure).performClick();
		Screens.back(time, publish);

		publish.findViewById(R.id.edt_publishPerson).performClick();
		NoticeGroupChooseActivity groups = (NoticeGroupChooseActivity) Screens.next(publish);
		TestServer.until(() -> groups.groupAdapter.getCount() > 0);
		((ListView) groups.findViewById(R.id.notice_group_list)).performItemClick(null, 0, 0);
		Activity members = Screens.next(groups);
		members.findViewById(R.id.sure).performClick();
		Screens.back(members, groups);
		groups.findViewById(R.id.back).performClick();
		Screens.back(groups, publish);

		publish.findViewById(R.id.publishBtn).performClick();
		TestServer.until(publish::isFinishing);
		// A publish finishes the activity with result code 2, checked before going back to the
		// list.
		assertEquals(2, shadowOf(publish).getResultCode());
		Screens.back(publish, notices);
		Screens.awaitText(notices, "秋游通知");
	}

	@Test
	public void anEditedEndDateIsTheDayReadBack() throws Exception {
		Screens.login("13800000001", "123456");
		NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
		Screens.tap(notices.getWindow().getDecorView(), "春游报名");
		NoticeDetailActivity detail = (NoticeDetailActivity) Screens.next(notices);
		Screens.awaitText(detail, "截止日期");
		detail.popupWindow.getContentView().findViewById(R.id.editNotice).performClick();
		Activity edit = Screens.next(detail);

		edit.findViewById(R.id.edt_end_time).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month 8 is September because months start at 0, so the field must show 2030年09月30日.
		picker.updateDate(2030, 8, 30);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.awaitText(edit, "2030年09月30日");
		edit.findViewById(R.id.publishBtn).performClick();
		TestServer.until(edit::isFinishing);

		// A new detail activity built from the same intent loads the notice again, and the leading
		// "-" is part of the text it is expected to show.
		Activity readBack = Robolectric.buildActivity(NoticeDetailActivity.class, detail.getIntent()).setup().get();
		Screens.awaitText(readBack, "-2030年09月30日");
	}
}
