/*
 * Drives the start screen under Robolectric. The activity is launched through the package's launch
 * intent, then its buttons are pressed and the dialogs from ShadowDialog are inspected. Games are
 * saved first through FileManager.WriteGame, so that Open game has files to list, open or remove.
 * Opening a game reads it into the static MainLayoutActivity.game_file and starts ScoreActivity,
 * which the test then builds from that intent. game_file is shared by all screens and tests, so
 * each test clears it first.
 */
package adria.torne.scorecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainLayoutActivityTest {

	private ActivityController<MainLayoutActivity> controller;
	private MainLayoutActivity activity;

	@Before
	public void launch() {
		// game_file is static and outlives activities within the process; clearing it keeps
		// another test's game out of this one.
		MainLayoutActivity.game_file.RemoveGameFileData();
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Confirms that the manifest's launcher entry is this activity.
		assertEquals(MainLayoutActivity.class.getName(), intent.getComponent().getClassName());
		// setup() runs create, start and resume, so the layout and the timer are live before each
		// test.
		controller = Robolectric.buildActivity(MainLayoutActivity.class, intent).setup();
		activity = controller.get();
		// The Open game list reads this state when the button is pressed; the empty-list test
		// switches it to removed to reach the toast.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Saves a two-player game as name plus ".sc" under "Score Calculator" in external storage.
	 * Pass two values so that the turn is complete and gets stored.
	 */
	private static void saveGame(String name, int... turn) {
		FileManager game = new FileManager();
		game.game_name = name;
		game.AddPlayer("Anna");
		game.AddPlayer("Bob");
		for (int value : turn)
			game.AddScore(value);
		game.UpdateScoreMatrix();
		game.WriteGame(RuntimeEnvironment.getApplication());
	}

	/** Presses Open game and returns the list dialog. */
	private Dialog openGameList() {
		activity.findViewById(R.id.open_game_button).performClick();
		// This relies on the click having shown a dialog; otherwise it returns whatever dialog was
		// shown last.
		return ShadowDialog.getLatestDialog();
	}

	/** Presses the listed game of that name and returns the Open / Remove dialog. */
	private Dialog pick(Dialog list, String name) {
		ViewGroup rows = (ViewGroup) list.findViewById(R.id.msg_list_list);
		// Every row with a matching name is clicked. If none matches, the returned dialog is still
		// the list itself.
		for (int i = 0; i < rows.getChildCount(); i++) {
			TextView row = (TextView) rows.getChildAt(i).findViewById(R.id.msg_list_box_list_text);
			if (row.getText().toString().equals(name))
				row.performClick();
		}
		return ShadowDialog.getLatestDialog();
	}

	private static String title(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.msg_box_title)).getText().toString();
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
		// The buttons use a custom typeface rather than the default.
		assertFalse(font.equals(Typeface.DEFAULT));
		assertNotNull(activity.findViewById(R.id.main_adView));

		assertTrue(activity.task_1s.CheckTimerEnable());
		// Expecting 2 after 4000 ms of looper time pins the timer's pace, so a change to its
		// period or to what counts as a cycle changes this number.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		assertEquals(2, activity.task_1s.number_of_cycles);

		activity.findViewById(R.id.new_game_button).performClick();
		// Leaving for New game stops the timer, and resuming the activity starts it again.
		assertFalse(activity.task_1s.CheckTimerEnable());
		controller.pause().resume();
		assertTrue(activity.task_1s.CheckTimerEnable());
	}

	@Test
	public void openGameListsTheSavedGamesWithoutTheirExtension() {
		saveGame("Cards", 1, 2);
		saveGame("Dice", 3, 4);
		Dialog list = openGameList();
		ViewGroup rows = (ViewGroup) list.findViewById(R.id.msg_list_list);
		HashSet<String> names = new HashSet<String>();
		for (int i = 0; i < rows.getChildCount(); i++)
			names.add(((TextView) rows.getChildAt(i).findViewById(R.id.msg_list_box_list_text)).getText().toString());
		// The names are compared as a set because the order of the listing is not asserted. The
		// ".sc" extension is stripped from each name.
		assertEquals(new HashSet<String>(Arrays.asList("Cards", "Dice")), names);
		assertEquals(View.INVISIBLE, list.findViewById(R.id.msg_list_empty).getVisibility());
		// No toast appears while storage is mounted.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anEmptyListShowsItsPlaceholderAndUnmountedStorageAToast() {
		Dialog list = openGameList();
		assertEquals(0, ((ViewGroup) list.findViewById(R.id.msg_list_list)).getChildCount());
		assertEquals(View.VISIBLE, list.findViewById(R.id.msg_list_empty).getVisibility());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		openGameList();
		assertEquals("External storage is not available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openingASavedGameShowsItOnTheScoreScreen() {
		saveGame("Cards", 1, 2);
		saveGame("Dice", 3, 4);
		Dialog file = pick(openGameList(), "Dice");
		// Picking a game opens a dialog titled with the full file name, extension included.
		assertEquals("Dice.sc", title(file));
		file.findViewById(R.id.msg_box_ok_button).performClick();
		assertEquals("Dice", MainLayoutActivity.game_file.game_name);
		assertEquals(Arrays.asList("Anna", "Bob"), MainLayoutActivity.game_file.player_name_list);
		// OK has already loaded the game into game_file. That intent is then used to build the
		// score screen.
		Intent next = shadowOf(activity).getNextStartedActivity();
		ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, next).setup().get();
		assertEquals("Dice", ((TextView) score.findViewById(R.id.score_game_name)).getText().toString());
		TableLayout table = (TableLayout) score.findViewById(R.id.score_table_layout);
		// There are two rows: the player row and the single stored turn. Row 1, column 1 is Bob's
		// 4 from (3, 4).
		assertEquals(2, table.getChildCount());
		assertEquals("4", ((TextView) ((ViewGroup) table.getChildAt(1)).getChildAt(1)).getText().toString());
	}

	@Test
	public void removingASavedGameDeletesItsFileAndClosesTheList() {
		saveGame("Cards", 1, 2);
		saveGame("Dice", 3, 4);
		Dialog list = openGameList();
		// The second button of the pick dialog removes the file.
		pick(list, "Cards").findViewById(R.id.msg_box_ko_button).performClick();
		File folder = new File(Environment.getExternalStorageDirectory(), "Score Calculator");
		assertEquals(Arrays.asList("Dice.sc"), Arrays.asList(folder.list()));
		// Removing a game also dismisses the list, so it does not show the deleted game.
		assertFalse(list.isShowing());
	}

	@Test
	public void aboutShowsTheDeveloperDialogWithOneButton() {
		activity.findViewById(R.id.about_button).performClick();
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		assertEquals("Developer", title(about));
		// The about dialog hides its second button with GONE, so it takes no space.
		assertEquals(View.GONE, about.findViewById(R.id.msg_box_ko_button).getVisibility());
		about.findViewById(R.id.msg_box_ok_button).performClick();
		assertFalse(about.isShowing());
	}
}
