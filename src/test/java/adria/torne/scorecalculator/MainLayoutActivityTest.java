package adria.torne.scorecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainLayoutActivityTest {

	private ActivityController<MainLayoutActivity> controller;
	private MainLayoutActivity activity;

	@Before
	public void launch() {
		MainLayoutActivity.game_file.RemoveGameFileData();
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainLayoutActivity.class.getName(), intent.getComponent().getClassName());
		controller = Robolectric.buildActivity(MainLayoutActivity.class, intent).setup();
		activity = controller.get();
	}

	private TextView text(int id) {
		return (TextView) activity.findViewById(id);
	}

	@Test
	public void startScreenShowsTitleButtonsAndRunsItsTimer() {
		assertEquals("Score Calculator", text(R.id.main_app_title).getText().toString());
		assertEquals("New game", text(R.id.new_game_button).getText().toString());
		assertEquals("Open game", text(R.id.open_game_button).getText().toString());
		assertEquals("About", text(R.id.about_button).getText().toString());
		Typeface font = text(R.id.about_button).getTypeface();
		assertNotNull(font);
		assertFalse(font.equals(Typeface.DEFAULT));
		assertNotNull(activity.findViewById(R.id.main_adView));

		assertTrue(activity.task_1s.CheckTimerEnable());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		assertEquals(2, activity.task_1s.number_of_cycles);

		activity.findViewById(R.id.new_game_button).performClick();
		assertFalse(activity.task_1s.CheckTimerEnable());
		controller.pause().resume();
		assertTrue(activity.task_1s.CheckTimerEnable());
	}
}
