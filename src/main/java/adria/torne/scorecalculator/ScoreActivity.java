/*
 * Shows the current game's scores as a table and lets the user add a round. onCreate sets up the
 * screen, fonts and ad, then builds the table with LoadTable. The add-score button starts an
 * UpdateScore dialog chain whose final callback calls LoadTable again. LoadTable reads everything
 * from the shared MainLayoutActivity.game_file and saves it through WriteGame on every rebuild,
 * and onResume repeats the rebuild. A back press calls RemoveScore on that same game object before
 * closing.
 */
package adria.torne.scorecalculator;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class ScoreActivity extends Activity {
	
	private TableLayout score_table_view;
	private AdView adView;
	
	/**
	 * Static so that the anonymous listener and LoadTable can read the application context set in
	 * onCreate; it is reassigned each time an instance is created.
	 */
	private static Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.animator.fadein,R.animator.fadeout);
		context = getApplicationContext();
		
		// hide the title bar 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Must come after requestWindowFeature, because Android rejects window features requested
		// once content is set.
		setContentView(R.layout.score_layout);
		
		this.adView = (AdView)this.findViewById(R.id.score_adView);
		this.adView.loadAd(new AdRequest());
				
		TextView text = (TextView)findViewById(R.id.score_game_name);
		text.setText(MainLayoutActivity.game_file.game_name);
		
		TextView font = (TextView)findViewById(R.id.score_game_name);
		Typeface type = Typeface.createFromAsset(getAssets(), "CedarvillePnkFun.ttf"); 
		font.setTypeface(type);
		
		font = (TextView)findViewById(R.id.score_add_score_button);
		font.setTypeface(type);
		
		score_table_view = (TableLayout)findViewById(R.id.score_table_layout);
	
		// Needs score_table_view, assigned on the line above. onResume runs right after onCreate,
		// so the table is built twice on first start.
		LoadTable();
		
		View update_score = findViewById(R.id.score_add_score_button);
		update_score.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UpdateScore diag = new UpdateScore();
				// Starts at player position 0 and asks once per player; the callback refreshes the
				// table only after the last player's score is accepted.
				diag.UpdateScoreDialog(v, 0, MainLayoutActivity.game_file.player_name_list.size(), 
						context, 
				new UpdateScore.LoadTableFunction() {
					@Override
					public void execute() {
						LoadTable();
					}
				});
			}
		});
		
	}
	
	protected void onStop(){
		super.onStop();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		overridePendingTransition(R.animator.fadein,R.animator.fadeout);		
		LoadTable();
	}

	@Override
	protected void onPause(){
		super.onPause();
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		MainLayoutActivity.game_file.RemoveScore();
		this.finish();
	}
	
	
	/**
	 * Rebuilds the table from scratch: one header row with a cell per player holding the name and
	 * GetPlayerScore, then one row per score_matrix entry with a cell per value. removeAllViews
	 * comes first so that repeated calls do not stack rows.
	 */
	public void LoadTable(){

		int i,j;
		score_table_view.removeAllViews();
		TableRow table_row = new TableRow(this);
		for (i=0;i<MainLayoutActivity.game_file.player_name_list.size();i++){
			View tmp = LayoutInflater.from(this).inflate(R.layout.table_player_row_layout, null);
			((TextView)tmp.findViewById(R.id.table_player_row_name)).setText(MainLayoutActivity.game_file.player_name_list.get(i));
			Typeface type = Typeface.createFromAsset(getAssets(), "CedarvillePnkFun.ttf"); 
			((TextView)tmp.findViewById(R.id.table_player_row_name)).setTypeface(type);
			// The winner check comes first, so a player at both the winner and loser position is
			// shown green; every other player not at the loser position is white.
			if (i==MainLayoutActivity.game_file.GetWinnerPosition()){
				((TextView)tmp.findViewById(R.id.table_player_row_name)).setTextColor(context.getResources().getColor(R.color.green_pen_colour));
				((TextView)tmp.findViewById(R.id.table_player_row_score)).setTextColor(context.getResources().getColor(R.color.green_pen_colour));
			} else {
				if (i==MainLayoutActivity.game_file.GetLoserPosition()){
					((TextView)tmp.findViewById(R.id.table_player_row_name)).setTextColor(context.getResources().getColor(R.color.black_pen_colour));
					((TextView)tmp.findViewById(R.id.table_player_row_score)).setTextColor(context.getResources().getColor(R.color.black_pen_colour));					
				}else {
					((TextView)tmp.findViewById(R.id.table_player_row_name)).setTextColor(context.getResources().getColor(R.color.white_pen_colour));
					((TextView)tmp.findViewById(R.id.table_player_row_score)).setTextColor(context.getResources().getColor(R.color.white_pen_colour));
				}
			}
			((TextView)tmp.findViewById(R.id.table_player_row_score)).setText(MainLayoutActivity.game_file.GetPlayerScore(i));
			((TextView)tmp.findViewById(R.id.table_player_row_score)).setTypeface(type);
			table_row.addView(tmp);
		}
		score_table_view.addView(table_row);
		// Row cells follow each inner list's size, not the player count, so an inner list with two
		// values yields a two-cell row even with three players.
		for(i=0;i<MainLayoutActivity.game_file.score_matrix.size();i++){
			table_row = new TableRow(this);
			for (j=0;j<MainLayoutActivity.game_file.score_matrix.get(i).size();j++){
				View tmp = LayoutInflater.from(this).inflate(R.layout.table_score_row_layout, null);
				((TextView)tmp.findViewById(R.id.table_score_row_name)).setText(Integer.toString(MainLayoutActivity.game_file.score_matrix.get(i).get(j)));
				Typeface type = Typeface.createFromAsset(getAssets(), "CedarvillePnkFun.ttf"); 
				((TextView)tmp.findViewById(R.id.table_score_row_name)).setTypeface(type);
				table_row.addView(tmp);	
			}
			score_table_view.addView(table_row);
		}
		// Persists the game on every rebuild, including the one in onResume.
		MainLayoutActivity.game_file.WriteGame(context);		
	}
}
