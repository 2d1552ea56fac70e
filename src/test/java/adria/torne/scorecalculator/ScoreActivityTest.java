/*
 * Tests the score screen, which builds itself from MainLayoutActivity.game_file when it is
 * created. Row 0 of the table holds each player's name and total, colored by rank, and each stored
 * turn adds a row after it. The screen writes the game to the game name plus ".sc", and the tests
 * read that file back. Add score asks each player in order through one dialog; the turn commits
 * only after the last valid value.
 */
package adria.torne.scorecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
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
public class ScoreActivityTest {

	private ScoreActivity activity;

	/** The game as the new-game screen leaves it: a name and its players. */
	@Before
	public void newGame() {
		// Sets up what the new-game screen leaves behind: a name and three players, with no turns.
		MainLayoutActivity.game_file.RemoveGameFileData();
		MainLayoutActivity.game_file.game_name = "Cards";
		for (String player : new String[] {"Anna", "Bob", "Carl"})
			MainLayoutActivity.game_file.AddPlayer(player);
	}

	private void open() {
		// The screen reads the model only on creation, so turns must be stored before this call.
		activity = Robolectric.setupActivity(ScoreActivity.class);
	}

	private void storeTurn(int... values) {
		for (int value : values)
			MainLayoutActivity.game_file.AddScore(value);
		MainLayoutActivity.game_file.UpdateScoreMatrix();
	}

	private TableLayout table() {
		return (TableLayout) activity.findViewById(R.id.score_table_layout);
	}

	private TextView cell(int row, int column, int id) {
		// Row 0 holds names and totals, and each later row is a turn. Columns follow the player
		// order.
		return (TextView) ((ViewGroup) table().getChildAt(row)).getChildAt(column).findViewById(id);
	}

	/** Types the value into the open score dialog, presses OK and returns the dialog's title. */
	private String enter(String value, int button) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_box_note)).setText(value);
		dialog.findViewById(button).performClick();
		// The title is read after the click and names the player this dialog asked for.
		return ((TextView) dialog.findViewById(R.id.edit_box_title)).getText().toString();
	}

	private FileManager saved() {
		FileManager saved = new FileManager();
		saved.ReadGame(activity, "Cards.sc");
		return saved;
	}

	@Test
	public void scoreScreenShowsTotalsWinnerAndLoserAndSavesTheGame() {
		// The totals are Anna 5+4=9, Bob 1+0=1 and Carl 3+3=6. Anna's score is green, Carl's is
		// white, and the test checks that Bob's name is black.
		storeTurn(5, 1, 3);
		storeTurn(4, 0, 3);
		open();
		assertEquals("Cards", ((TextView) activity.findViewById(R.id.score_game_name)).getText().toString());
		assertEquals(3, table().getChildCount());
		assertEquals("Bob", cell(0, 1, R.id.table_player_row_name).getText().toString());
		assertEquals("9", cell(0, 0, R.id.table_player_row_score).getText().toString());
		assertEquals("1", cell(0, 1, R.id.table_player_row_score).getText().toString());
		assertEquals(Color.GREEN, cell(0, 0, R.id.table_player_row_score).getCurrentTextColor());
		assertEquals(Color.BLACK, cell(0, 1, R.id.table_player_row_name).getCurrentTextColor());
		assertEquals(Color.WHITE, cell(0, 2, R.id.table_player_row_score).getCurrentTextColor());
		// Row 2 is the second turn, in which Bob scored 0.
		assertEquals("0", cell(2, 1, R.id.table_score_row_name).getText().toString());
		// Opening the screen has already saved the game.
		assertEquals(MainLayoutActivity.game_file.score_matrix, saved().score_matrix);
	}

	@Test
	public void addScoreAsksEachPlayerThenAddsTheTurnAndDropsItOnBadInputOrCancel() {
		open();
		activity.findViewById(R.id.score_add_score_button).performClick();
		// Each OK moves on to the next player. After Carl, the turn (5, -3, 2) is stored, saved
		// and added as row 1.
		assertEquals("Anna", enter("5", R.id.edit_box_ok_button));
		assertEquals("Bob", enter("-3", R.id.edit_box_ok_button));
		assertEquals("Carl", enter("2", R.id.edit_box_ok_button));
		assertEquals(2, table().getChildCount());
		assertEquals("-3", cell(1, 1, R.id.table_score_row_name).getText().toString());
		assertEquals(Arrays.asList(Arrays.asList(5, -3, 2)), saved().score_matrix);

		// Neither "x1" nor "1.5" is an integer. Either one brings a toast and drops the turn's
		// pending 4, so no turn is added.
		for (String bad : new String[] {"x1", "1.5"}) {
			activity.findViewById(R.id.score_add_score_button).performClick();
			enter("4", R.id.edit_box_ok_button);
			enter(bad, R.id.edit_box_ok_button);
			assertEquals("Score not correct", ShadowToast.getTextOfLatestToast());
			assertTrue(MainLayoutActivity.game_file.score_turn.isEmpty());
		}
		activity.findViewById(R.id.score_add_score_button).performClick();
		enter("4", R.id.edit_box_ok_button);
		// Cancelling partway through discards the pending score, and the stored turn count stays
		// at 1.
		enter("4", R.id.edit_box_ko_button);
		assertTrue(MainLayoutActivity.game_file.score_turn.isEmpty());
		assertEquals(1, MainLayoutActivity.game_file.score_matrix.size());
		assertEquals(2, table().getChildCount());
	}

	@Test
	public void backClearsTheScores() {
		storeTurn(5, 1, 3);
		open();
		// Back finishes the screen and clears the turns, but the players stay.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertTrue(MainLayoutActivity.game_file.score_matrix.isEmpty());
		assertEquals(3, MainLayoutActivity.game_file.player_name_list.size());
	}
}
