/*
 * Collects one round of scores by showing an edit dialog for each player in turn. Each accepted
 * value goes to AddScore, and the dialog reopens for the next position. After the last position,
 * UpdateScoreMatrix runs and the caller's LoadTableFunction refreshes the view. An invalid entry
 * or a cancel clears score_turn and ends the chain.
 */
package adria.torne.scorecalculator;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class UpdateScore {

	public void UpdateScoreDialog (final View v, final int pos, final int size, final Context act_context, final LoadTableFunction load_table){
		CustomEditBox diag = new CustomEditBox(v.getContext(), 
				MainLayoutActivity.game_file.player_name_list.get(pos), 
				act_context.getString(R.string.add_score_edit_box_note), 
				R.drawable.score, 
				new edit_box_func() {
					@Override
					public void function(String edit_box) {
						if (edit_box.equals("") || !edit_box.matches("-?\\d+(.\\d+)?")){
							MainLayoutActivity.game_file.score_turn.clear();
							Toast.makeText(act_context, act_context.getString(R.string.score_value_not_correct), Toast.LENGTH_LONG).show();
							return;
						}
						// the pattern also lets through decimals and out-of-range values
						int score;
						// Catching the parse error turns input such as 12.5, or a value beyond int
						// range, into the same reset and toast as a pattern mismatch.
						try {
							score = Integer.parseInt(edit_box);
						} catch (NumberFormatException e) {
							MainLayoutActivity.game_file.score_turn.clear();
							Toast.makeText(act_context, act_context.getString(R.string.score_value_not_correct), Toast.LENGTH_LONG).show();
							return;
						}
						MainLayoutActivity.game_file.AddScore(score);
						// With size 3, positions 0, 1 and 2 each get a dialog; only the third
						// reaches the else branch.
						if (pos+1<size){
							UpdateScoreDialog (v,pos+1,size,act_context,load_table);
						} else {
							MainLayoutActivity.game_file.UpdateScoreMatrix();
							load_table.execute();
						}
					}
				}, 
				new edit_box_func() {
					@Override
					public void function(String edit_box) {
						MainLayoutActivity.game_file.score_turn.clear();
					}
				});
		((EditText)diag.findViewById(R.id.edit_box_note)).setInputType(InputType.TYPE_CLASS_PHONE);
		diag.show();			
	}
	
	public interface LoadTableFunction{
		public void execute();
	}
	 
}
