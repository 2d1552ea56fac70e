/*
 * Screen for setting up a game: the user types a name and adds players through a dialog. Each
 * player goes both into MainLayoutActivity.game_file and into a row in the list. The start button
 * checks, in order, that the name is not empty, that there is at least one player and that no
 * saved file uses the name, asking for confirmation in that last case, then opens ScoreActivity.
 * Any edit of the name hides the start button, which comes back on Enter, on Done or when a player
 * is added. Pressing back clears the shared game.
 */
package adria.torne.scorecalculator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class NewGameActivity extends Activity {
	
	//***********************************************************************************
	// variables
	//***********************************************************************************
	private AdView          adView;
    /**
     * Application context kept static for intents and the CheckGameName lookup made from
     * listeners.
     */
    private static Context context;
	/**
	 * Holds the player rows added by addItem.
	 */
	private ViewGroup mContainerView;
    
	//***********************************************************************************
	// create activity
	//***********************************************************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
        // Slide-in animation on opening, repeated in onResume on return.
        overridePendingTransition( R.animator.push_left_in, 0 );

    	context         = getApplicationContext();
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.new_game_layout);
    	
    	//*********************************************
    	// load AdView
    	//*********************************************
    	adView = (AdView)this.findViewById(R.id.new_game_adView);
    	adView.loadAd(new AdRequest());
    	
    	//*********************************************
    	// set font
    	//*********************************************
    	TextView font =	(TextView) findViewById(R.id.new_game_name_label);
    	// Each view below reloads the same typeface from the asset.
    	Typeface type = Typeface.createFromAsset(getAssets(),"CedarvillePnkFun.ttf");
    	font.setTypeface(type);
    	
    	font =	(TextView) findViewById(R.id.new_game_name_edit);
    	type = Typeface.createFromAsset(getAssets(),"CedarvillePnkFun.ttf");
    	font.setTypeface(type);
    	
    	font =	(TextView) findViewById(R.id.new_game_add_player_button);
    	type = Typeface.createFromAsset(getAssets(),"CedarvillePnkFun.ttf");
    	font.setTypeface(type);
    	
    	font =	(TextView) findViewById(R.id.new_game_start_button);
    	type = Typeface.createFromAsset(getAssets(),"CedarvillePnkFun.ttf");
    	font.setTypeface(type);
    	
    	font =	(TextView) findViewById(R.id.new_game_empty);
    	type = Typeface.createFromAsset(getAssets(),"CedarvillePnkFun.ttf");
    	font.setTypeface(type);
    	
    	//*********************************************
    	// get view group 
    	//*********************************************
    	mContainerView = (ViewGroup) this.findViewById(R.id.new_game_player_list);

    	//*********************************************
    	// when enter game name remove start bottom and ready for next
    	//*********************************************
    	final EditText game_name_text = (EditText)findViewById(R.id.new_game_name_edit);
		// Any change to the name hides the start button, so the user must confirm the name or add
		// a player before starting.
		game_name_text.addTextChangedListener(
			new TextWatcher ()
			{
			     public void afterTextChanged(Editable s){
				 Button start_button = (Button)findViewById(R.id.new_game_start_button);
				 start_button.setVisibility(View.INVISIBLE); 
			     }
			     public void beforeTextChanged(CharSequence s, int start, int count, int after){
			     }
			     public void onTextChanged(CharSequence s, int start, int before, int count){
			     }
			 }
		);
		
		game_name_text.setOnEditorActionListener(
			new TextView.OnEditorActionListener()
			{
			     public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
			     {
			          // && binds tighter than ||, so this fires on a hardware Enter key event or
			          // on the IME Done action, each on its own.
			          if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE)
			          {
			        	  	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			        	  	// Hides the soft keyboard of the focused view before showing the start
			        	  	// button.
			        	  	imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			        	  	Button start_button = (Button)findViewById(R.id.new_game_start_button);
							start_button.setVisibility(View.VISIBLE); 
			          }
			           // Returning false leaves the event unconsumed, so the editor's default
			           // handling of the action still runs.
			           return false;
			      }
			}
		); 
    	//*********************************************
    	// set call new player button
    	//*********************************************
    	View new_player = findViewById(R.id.new_game_add_player_button);
    	new_player.setOnClickListener(
    		new View.OnClickListener() 
    		{
    			public void onClick(View v) 
    			{
    				// Adding a player shows the start button even if the name was never confirmed.
    				Button start_button = (Button)findViewById(R.id.new_game_start_button);
					start_button.setVisibility(View.VISIBLE); 
    				CustomEditBox      diag = new CustomEditBox		(	v.getContext(),
		    															getString(R.string.new_player_box_title),
		    															getString(R.string.new_player_box_note),
		    															R.drawable.add_user_black,
		    															new edit_box_func()
		    															{
																			public void function(String edit_box) 
																			{
																				
																				// A duplicate name gets a toast and no row; the
																				// shared list stays unchanged.
																				if (!MainLayoutActivity.game_file.AddPlayer(edit_box))
																				{
																					Toast.makeText(getApplicationContext(), getString(R.string.player_exist), Toast.LENGTH_LONG).show();
																				}
																				else
																				{
																					// The new list size is passed, which is the 1-based
																					// position of the player just added.
																					addItem(context, edit_box, MainLayoutActivity.game_file.player_name_list.size());
        															    
        																	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        																	// Hides the keyboard left open by the edit dialog.
        																	imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
																				}
																			}
    		    														},
    		    														new edit_box_func()
    		    														{
    		    															/*cancel field*/
    																		public void function(String edit_box) 
    																		{
    			    
    																		}
    		    														});
    		    	diag.show();
    			}
    		}
    	);
    	
    	//*********************************************
    	// set on click start button
    	//*********************************************
    	View start_game = findViewById(R.id.new_game_start_button);
    	start_game.setOnClickListener(
    		new View.OnClickListener() 
    		{
    			public void onClick(View v) 
    			{
    				EditText text = (EditText)findViewById(R.id.new_game_name_edit);
    				Editable editable = text.getText();
    				// The name is stored in the shared game before the checks, so it stays set
    				// even when starting is refused.
    				MainLayoutActivity.game_file.game_name = editable.toString();
    				if (MainLayoutActivity.game_file.game_name.equals(""))
    				{
    					Toast.makeText(getApplicationContext(), getString(R.string.game_name_error), Toast.LENGTH_LONG).show();
    					EditText game_name_text = (EditText)findViewById(R.id.new_game_name_edit);
    					// Marks the name field red and clears the mark on the empty-list label;
    					// the next branch does the reverse, so only the current error is marked.
    					game_name_text.setBackgroundResource(R.drawable.line_border_red);
    					TextView empty_text = (TextView)findViewById(R.id.new_game_empty);
    					empty_text.setBackgroundColor(Color.TRANSPARENT);
    				}
    				else if (MainLayoutActivity.game_file.player_name_list.size()==0)
    				{
    					Toast.makeText(getApplicationContext(), getString(R.string.number_players_error), Toast.LENGTH_LONG).show();
    					TextView empty_text = (TextView)findViewById(R.id.new_game_empty);
    					empty_text.setBackgroundResource(R.drawable.line_border_red);
    					EditText game_name_text = (EditText)findViewById(R.id.new_game_name_edit);
    					game_name_text.setBackgroundColor(Color.TRANSPARENT);
    				}
    				else if(MainLayoutActivity.game_file.CheckGameName(context, MainLayoutActivity.game_file.game_name) == false)
    		    	{
    		    		CustomDialog      diag = new CustomDialog		(	v.getContext(),
														    				getString(R.string.game_name_exist_box_title),
														    				getString(R.string.game_name_exist_box_note),
														    				R.drawable.question,
														    				new msg_box_func()
														    				{
																				public void function() 
																				{
																					// Confirming goes on with the same in-memory game;
																					// cancelling leaves the user on this screen.
																					Intent i = new Intent(context, ScoreActivity.class);
																                	i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
																                	startActivity(i);
																				}
				    		    											},
				    		    											new msg_box_func()
				    		    											{
				    		    												public void function() 
																				{
				    			    
																				}
				    		    											});
    		    		diag.show();
    		    	}
    		    	else
    		    	{
	    				// No conflict, so the game starts right away with the data built here.
	    				Intent i = new Intent(context, ScoreActivity.class);
	                	i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	                	startActivity(i);
    		    	}
            	}
    		}
    	);
    	
    }

    protected void onStop() {
    	super.onStop();
    }

    @Override
    protected void onResume() 
    {
    	super.onResume();
        // Replays the slide-in when this screen comes back to the front.
        overridePendingTransition( R.animator.push_left_in, 0 );
    }

	@Override
    public void onBackPressed() {
	    super.onBackPressed();
	    // Runs after the screen has been closed by super, clearing the shared game so the next new
	    // game starts empty.
	    MainLayoutActivity.game_file.RemoveGameFileData();
	}

	//***********************************************************************************
	// add a player row to the list
	//***********************************************************************************
	private void addItem(final Context context, final String player_name, final int position) 
	{
	    // Inflated with attachToRoot false, since the row is added to the container by hand below.
	    final ViewGroup newView = (ViewGroup) LayoutInflater.from(this).inflate(
	            R.layout.player_list_layout, mContainerView, false);
	    // Set the player name in the new row.
	    ((TextView) newView.findViewById(R.id.player_list_name)).setText(player_name);

	    TextView font = (TextView) newView.findViewById(R.id.player_list_name);
    	Typeface type = Typeface.createFromAsset(getAssets(),"CedarvillePnkFun.ttf");
    	font.setTypeface(type);
    	// Hides the empty-list label as soon as one row exists.
    	findViewById(R.id.new_game_empty).setVisibility(View.INVISIBLE);
	    // Set a click listener for the "X" button in the row that will remove the row.
	    newView.findViewById(R.id.player_list_remove_button).setOnClickListener(
	    	new View.OnClickListener() {
	    	@Override
	    	public void onClick(View view) {
	    	  // Remove the row from its parent (the container view).
	          mContainerView.removeView(newView);
	          // Remove the player by its current position, then show the empty message if no rows remain.
	          int index = MainLayoutActivity.game_file.player_name_list.indexOf(player_name);
	          if (index >= 0)
	        	  MainLayoutActivity.game_file.RemovePlayer(index + 1);
	          // Shows the empty-list label again once the last player is gone.
	          if (MainLayoutActivity.game_file.player_name_list.size() == 0) {
	        	  findViewById(R.id.new_game_empty).setVisibility(View.VISIBLE);
	          }
	        }
	      }
	    );
	    // Inserted at index 0, so the newest player appears at the top and the rows show
	    // player_name_list in reverse.
	    mContainerView.addView(newView, 0);
	}
}
