/*
 * Tests FileManager, the game model, by building games in memory and writing them to app storage.
 * A game is a name, a list of player names and score_matrix, which holds one list per turn. Turns
 * are fed through AddScore and then UpdateScoreMatrix. The file is read back by the game name plus
 * ".sc". The tests check that a turn commits only when it is complete, that old turns are folded
 * together once the values reach a cap, that ties give -1, and that edits ignore positions out of
 * range.
 */
package adria.torne.scorecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {

	private static FileManager game(String... players) {
		FileManager game = new FileManager();
		game.game_name = "Cards & co";
		for (String player : players)
			game.AddPlayer(player);
		return game;
	}

	private static void addTurn(FileManager game, int... values) {
		for (int value : values)
			game.AddScore(value);
		// AddScore only fills the pending score_turn; this call is what moves a complete turn into
		// score_matrix.
		game.UpdateScoreMatrix();
	}

	private static FileManager totals(int... values) {
		FileManager game = game("A", "B", "C");
		addTurn(game, values);
		return game;
	}

	@Test
	public void writeThenReadGivesBackTheSameGame() {
		Context context = RuntimeEnvironment.getApplication();
		// An empty name and the characters '&' and '<' check that names come back unchanged
		// through the saved file.
		FileManager game = game("Anna", "", "Bob <2>");
		addTurn(game, 5, 7, -3);
		addTurn(game, 12, 1, 0);
		game.WriteGame(context);

		FileManager read = new FileManager();
		read.ReadGame(context, "Cards & co.sc");
		assertEquals("Cards & co", read.game_name);
		assertEquals(Arrays.asList("Anna", "", "Bob <2>"), read.player_name_list);
		assertEquals(Arrays.asList(Arrays.asList(5, 7, -3), Arrays.asList(12, 1, 0)), read.score_matrix);
	}

	@Test
	public void removingAPlayerDropsTheirColumnFromEveryTurn() {
		Context context = RuntimeEnvironment.getApplication();
		FileManager game = game("A", "B", "C");
		addTurn(game, 1, 2, 3);
		// Given the stored turn (1, 3), RemovePlayer(2) drops the middle column here.
		game.RemovePlayer(2);
		game.WriteGame(context);
		FileManager read = new FileManager();
		read.ReadGame(context, "Cards & co.sc");
		assertEquals(Arrays.asList(Arrays.asList(1, 3)), read.score_matrix);
		// With two players, the 25th turn brings the values to 50, so the oldest turn is folded
		// and 24 remain. Player 1's total still counts every turn: 3 + 24 = 27.
		for (int turn = 1; turn <= 24; turn++)
			addTurn(game, 1, 1);
		assertEquals(24, game.score_matrix.size());
		assertEquals("27", game.GetPlayerScore(1));
	}

	@Test
	public void aTurnIsStoredOnlyWhenEveryPlayerHasAValue() {
		FileManager game = game("A", "B", "C");
		addTurn(game, 5, 6);
		assertTrue(game.score_matrix.isEmpty());
		addTurn(game, 1, 2, 3, 4);
		assertEquals(Arrays.asList(Arrays.asList(1, 2, 3)), game.score_matrix);
		addTurn(game, 5, 6);
		assertEquals(1, game.score_matrix.size());
		assertTrue(game.score_turn.isEmpty());
	}

	@Test
	public void pastFiftyValuesTheOldestTurnIsFoldedIntoTheNextKeepingTotals() {
		FileManager game = game("A", "B", "C", "D", "E");
		for (int turn = 1; turn <= 9; turn++)
			addTurn(game, turn, 1, 0, -1, 2);
		assertEquals(9, game.score_matrix.size());
		// The 10th turn of five players reaches 50 values. Turn 1 (1,1,0,-1,2) is then added into
		// turn 2 (2,1,0,-1,2), giving (3,2,0,-2,4). The totals are unchanged: 1+…+10 = 55 and ten
		// times -1 = -10.
		addTurn(game, 10, 1, 0, -1, 2);
		assertEquals(9, game.score_matrix.size());
		assertEquals(Arrays.asList(3, 2, 0, -2, 4), game.score_matrix.get(0));
		assertEquals("55", game.GetPlayerScore(0));
		assertEquals("-10", game.GetPlayerScore(3));
	}

	@Test
	public void winnerAndLoserAreMinusOneOnATie() {
		// In (3, 7, 7) the highest total is shared, so there is no winner. The lowest total is
		// unique, so the loser is position 0.
		assertEquals(-1, totals(3, 7, 7).GetWinnerPosition());
		assertEquals(0, totals(3, 7, 7).GetLoserPosition());
		assertEquals(0, totals(7, 5, 5).GetWinnerPosition());
		assertEquals(-1, totals(7, 5, 5).GetLoserPosition());
		assertEquals(2, totals(2, 2, 1).GetLoserPosition());
		assertEquals(2, totals(7, 7, 9).GetWinnerPosition());
	}

	@Test
	public void editScoreAndEditMatrixReplaceOnlyPositionsInRange() {
		FileManager game = game("A", "B");
		addTurn(game, 1, 2);
		game.AddScore(3);
		// Only one score is pending, so position 0 is replaced and position 1 is ignored.
		game.EditScore(30, 0);
		game.EditScore(40, 1);
		assertEquals(Arrays.asList(30), game.score_turn);
		// The arguments are (value, player, turn). Player 2 does not exist with two players, and
		// turn 1 does not exist, so only the first call changes anything.
		game.EditMatrix(20, 1, 0);
		game.EditMatrix(50, 2, 0);
		game.EditMatrix(60, 0, 1);
		assertEquals(Arrays.asList(Arrays.asList(1, 20)), game.score_matrix);
	}
}
