/*
 * Tests the new-game screen, opened by pressing New game on the start screen while the shared
 * game_file still holds an old game. Players are added through an edit dialog and shown newest
 * first, each with a remove button. Editing the name field hides the start button until Done or
 * Enter. Start checks the name and the players, asks before reusing a saved game name, and then
 * launches ScoreActivity. The screen keeps its data in the static MainLayoutActivity.game_file,
 * which the tests read directly.
 */
package adria.torne.scorecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewGameActivityTest {

	private NewGameActivity activity;
	private Intent opened;

	/** From the start screen's New game button, as a user opens the screen. */
	@Before
	public void openFromStartScreen() {
		// Clears whatever other tests left, before planting known old data below.
		MainLayoutActivity.game_file.RemoveGameFileData();
		MainLayoutActivity main = Robolectric.setupActivity(MainLayoutActivity.class);
		// Old data is planted so that newGameClearsTheSharedGame can show that pressing New game
		// empties it.
		MainLayoutActivity.game_file.game_name = "old";
		MainLayoutActivity.game_file.AddPlayer("Old player");
		main.findViewById(R.id.new_game_button).performClick();
		// The button's own intent is used, so the screen starts exactly as it does from the start
		// screen.
		opened = shadowOf(main).getNextStartedActivity();
		activity = Robolectric.buildActivity(NewGameActivity.class, opened).setup().get();
		// Android gives the name field focus at start (target SDK 27); Robolectric's
		// getCurrentFocus only answers what it is told.
		shadowOf(activity).setCurrentFocus(activity.findViewById(R.id.new_game_name_edit));
	}

	private Dialog addPlayerDialog(String name) {
		// This only types the name. Callers choose how to close the dialog: OK, cancel or Enter.
		activity.findViewById(R.id.new_game_add_player_button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_box_note)).setText(name);
		return dialog;
	}

	private void addPlayer(String name) {
		addPlayerDialog(name).findViewById(R.id.edit_box_ok_button).performClick();
	}

	private ViewGroup rows() {
		return (ViewGroup) activity.findViewById(R.id.new_game_player_list);
	}

	private String rowName(int i) {
		return ((TextView) rows().getChildAt(i).findViewById(R.id.player_list_name)).getText().toString();
	}

	private int visibility(int id) {
		return activity.findViewById(id).getVisibility();
	}

	private Intent startGame(String name) {
		((EditText) activity.findViewById(R.id.new_game_name_edit)).setText(name);
		activity.findViewById(R.id.new_game_start_button).performClick();
		// getNextStartedActivity takes the intent off Robolectric's queue and gives null when
		// nothing was started, so null means the start was refused.
		return shadowOf(activity).getNextStartedActivity();
	}

	private Drawable redBorder() {
		// getDrawable returns a new object on each call, so the tests compare constant states
		// instead of instances.
		return activity.getDrawable(R.drawable.line_border_red);
	}

	@Test
	public void newGameClearsTheSharedGameAndOpensTheScreen() {
		assertEquals(NewGameActivity.class.getName(), opened.getComponent().getClassName());
		// Pressing New game left the game name empty and the player list empty.
		assertEquals("", MainLayoutActivity.game_file.game_name);
		assertTrue(MainLayoutActivity.game_file.player_name_list.isEmpty());
		assertEquals(View.VISIBLE, visibility(R.id.new_game_empty));
	}

	@Test
	public void addPlayerPutsTheNewestRowOnTopAndRefusesDuplicatesAndCancel() {
		addPlayer("Anna");
		Dialog enter = addPlayerDialog("Bob");
		// Enter in the dialog's field confirms the dialog just as OK does.
		enter.findViewById(R.id.edit_box_note).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals(Arrays.asList("Anna", "Bob"), MainLayoutActivity.game_file.player_name_list);
		assertEquals(2, rows().getChildCount());
		// The rows show the newest player at index 0, while player_name_list keeps the order in
		// which players were added.
		assertEquals("Bob", rowName(0));
		assertEquals("Anna", rowName(1));
		assertEquals(View.INVISIBLE, visibility(R.id.new_game_empty));

		addPlayer("Anna");
		// A duplicate name is refused with a toast, and neither the list nor the rows change.
		assertEquals("That player already exists", ShadowToast.getTextOfLatestToast());
		// Cancel adds nothing, which the next two assertions confirm.
		addPlayerDialog("Carl").findViewById(R.id.edit_box_ko_button).performClick();
		assertEquals(Arrays.asList("Anna", "Bob"), MainLayoutActivity.game_file.player_name_list);
		assertEquals(2, rows().getChildCount());
	}

	@Test
	public void removingEveryPlayerShowsThePlaceholderAgain() {
		addPlayer("Anna");
		addPlayer("Bob");
		// Row 1 is Anna, the oldest player, so only Bob remains. The placeholder stays hidden
		// while any row exists.
		rows().getChildAt(1).findViewById(R.id.player_list_remove_button).performClick();
		assertEquals(Arrays.asList("Bob"), MainLayoutActivity.game_file.player_name_list);
		assertEquals("Bob", rowName(0));
		assertEquals(View.INVISIBLE, visibility(R.id.new_game_empty));
		rows().getChildAt(0).findViewById(R.id.player_list_remove_button).performClick();
		assertTrue(MainLayoutActivity.game_file.player_name_list.isEmpty());
		assertEquals(0, rows().getChildCount());
		assertEquals(View.VISIBLE, visibility(R.id.new_game_empty));
	}

	@Test
	public void typingHidesStartAndDoneOrEnterShowsIt() {
		EditText name = (EditText) activity.findViewById(R.id.new_game_name_edit);
		// Any change to the text hides the start button; Done or Enter shows it again.
		name.setText("Cards");
		assertEquals(View.INVISIBLE, visibility(R.id.new_game_start_button));
		name.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(View.VISIBLE, visibility(R.id.new_game_start_button));
		name.setText("Cards 2");
		assertEquals(View.INVISIBLE, visibility(R.id.new_game_start_button));
		name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals(View.VISIBLE, visibility(R.id.new_game_start_button));
	}

	@Test
	public void startRefusesAnEmptyNameOrNoPlayersAndAsksBeforeReusingASavedName() {
		// An empty name starts nothing, shows a toast and gives the name field the red border.
		assertEquals(null, startGame(""));
		assertEquals("Enter a game name", ShadowToast.getTextOfLatestToast());
		assertSame(redBorder().getConstantState(), activity.findViewById(R.id.new_game_name_edit).getBackground().getConstantState());

		assertEquals(null, startGame("Cards"));
		assertEquals("Add at least one player", ShadowToast.getTextOfLatestToast());
		// With a name but no players, the red border moves to the empty-list placeholder and is
		// taken off the name field.
		assertSame(redBorder().getConstantState(), activity.findViewById(R.id.new_game_empty).getBackground().getConstantState());
		assertNotSame(redBorder().getConstantState(), activity.findViewById(R.id.new_game_name_edit).getBackground().getConstantState());

		addPlayer("Anna");
		Intent score = startGame("Cards");
		assertEquals(ScoreActivity.class.getName(), score.getComponent().getClassName());
		assertEquals("Cards", MainLayoutActivity.game_file.game_name);

		// Writing creates "Cards.sc", so starting again with the same name must ask first.
		MainLayoutActivity.game_file.WriteGame(activity);
		assertEquals(null, startGame("Cards"));
		Dialog question = ShadowDialog.getLatestDialog();
		assertEquals("Game exists", ((TextView) question.findViewById(R.id.msg_box_title)).getText().toString());
		// Declining the question starts nothing.
		question.findViewById(R.id.msg_box_ko_button).performClick();
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		startGame("Cards");
		// Confirming goes ahead and opens the score screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.msg_box_ok_button).performClick();
		assertEquals(ScoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backClearsTheSharedGame() {
		addPlayer("Anna");
		((EditText) activity.findViewById(R.id.new_game_name_edit)).setText("Cards");
		// Back finishes the screen and empties the shared game, dropping both the typed name and
		// the players.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals("", MainLayoutActivity.game_file.game_name);
		assertTrue(MainLayoutActivity.game_file.player_name_list.isEmpty());
	}
}
