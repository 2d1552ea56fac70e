/*
 * Start screen: loads an ad, applies the custom font and wires the new game, open game and about
 * buttons. It owns the static FileManager that the other screens read and change. New game clears
 * it and opens NewGameActivity. Open lists the saved files, then either loads one into it and
 * opens ScoreActivity or deletes the file. task_1s is started on create and on resume, and stopped
 * before leaving for another screen.
 */
package adria.torne.scorecalculator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class MainLayoutActivity extends Activity {
	
	//***********************************************************************************
	// variables
	//***********************************************************************************
    private AdView adView;
    /**
     * Application context kept static so listeners can build intents and file paths with it.
     */
    private static Context context;
    /**
     * The one game shared by all activities through this static field; it outlives any single
     * activity instance.
     */
    public static FileManager game_file = new FileManager();
    static final int NUMBER_ANIMATIONS = 10;
    static final int ANIMATION_DURATION = 1500;
    static final int ANIMATION_OFFSET = 2000;
    
    Rect app_logo_pos     = new Rect(-1,-1,-1,-1);
    Point screen_size     = new Point(-1,-1);
    CustomDialogList diag;
    /**
     * A fixed seed gives the same number sequence on every launch.
     */
    Random mRandom        = new Random(100);
    ArrayList<Integer> dart_id = new ArrayList<Integer>();

    public TimerTask task_1s = new TimerTask (new Runnable (){
    	public void run()
    	{
    	}
    } , 2000);
 
    //***********************************************************************************
    // create activity
    //***********************************************************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	// Stored before the listeners below, which use it.
    	context = getApplicationContext(); 
    	// Must be called before setContentView, since Android rejects window features requested
    	// after the content is set.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.main_layout);
    	
    	//*********************************************
    	// load AdView
    	//*********************************************
    	adView = (AdView)this.findViewById(R.id.main_adView);
    	adView.loadAd(new AdRequest());
    	
    	//*********************************************
    	// set font
    	//*********************************************
    	TextView font =	(TextView) findViewById(R.id.new_game_button);
    	// Loaded once and shared by the four views below.
    	Typeface type = Typeface.createFromAsset(getAssets(),"CedarvillePnkFun.ttf");
    	font.setTypeface(type);
    	
    	font =	(TextView) findViewById(R.id.open_game_button);
    	font.setTypeface(type);
    	
    	font =	(TextView) findViewById(R.id.about_button);
    	font.setTypeface(type);
    	    	
    	font =	(TextView) findViewById(R.id.main_app_title);
    	font.setTypeface(type);
    	
    	//*********************************************
    	// start the timer 
    	//*********************************************
    	task_1s.StartRepeatingTask();
    	
    	//*********************************************
    	// set call new game button
    	//*********************************************
    	View new_game_button = findViewById(R.id.new_game_button);
    	new_game_button.setOnClickListener(
    		new View.OnClickListener() 
    		{
    			public void onClick(View v) 
    			{
    				// Clears the shared game so the new one starts empty, and stops the task
    				// before this screen is left.
    				game_file.RemoveGameFileData();
    				task_1s.StopRepeatingTask();
                	Intent i = new Intent(context, NewGameActivity.class);
                	// Brings an existing NewGameActivity to the front instead of stacking a new
                	// one.
                	i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                	startActivity(i);
            	}
    		}
    	);
    	
    	//*********************************************
    	// set call open game button
    	//*********************************************
    	View open_button = findViewById(R.id.open_game_button);
    	open_button.setOnClickListener(
    		new View.OnClickListener() 
    		{
    			public void onClick(View v) 
    			{
    				// Entries come from storage with the extension, which is removed for display
    				// only.
    				ArrayList<String> name_list = game_file.ListGameName(v.getContext());
    		    	for (int i=0 ;i<name_list.size(); i++)
    		    		name_list.set(i, name_list.get(i).replace(".sc", ""));
    		    	// One icon per entry, so both lists have the same length.
    		    	ArrayList<Integer> img_list = new ArrayList<Integer>();
    		    	for (int i=0 ; i < name_list.size(); i++)
    		    		img_list.add(R.drawable.new_file_mini);
    				diag = new CustomDialogList (	v.getContext(),
        											getString(R.string.open_box_title),
        											getString(R.string.open_box_note),
        											name_list,
        											img_list,
        											R.drawable.open_file_mini,
        											new list_box_func()
        											{
														public void function()
														{
															
														}  												
        											},
        											new list_box_item_func()
        											{
														@Override
														public void function(int item_selected) {
															// Copied into a final local so the inner callbacks
															// can use the index.
															final int pos = item_selected;
															// Fresh listing with full file names. The index
															// chosen in the displayed list is applied to it, so
															// both listings must come back in the same order.
															ArrayList <String> name_list = game_file.ListGameName(MainLayoutActivity.this);
															String name = name_list.get(item_selected);
															CustomDialogSpecialButtons diag_sp =
															new CustomDialogSpecialButtons (MainLayoutActivity.this,
																							name,
																							getString(R.string.file_box_note),
																							getString(R.string.file_box_open_button),
																							getString(R.string.file_box_remove_button),
																							R.drawable.new_file_mini,
																							new msg_box_sp_func()
																							{
																								public void function()
																								{
																									ArrayList <String> list = game_file.ListGameName(context);
																									// Loads into the shared game before ScoreActivity
																									// starts, so that screen sees the loaded data.
																									game_file.ReadGame(context, list.get(pos));
																									task_1s.StopRepeatingTask();
																									Intent i = new Intent(context, ScoreActivity.class);
																									i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
																									startActivity(i);
																								}
																							},
																							new msg_box_sp_func()
																							{
																								public void function()
																								{
																									ArrayList <String> list = game_file.ListGameName(context);
																		    				    	game_file.RemoveFileGame(MainLayoutActivity.this, list.get(pos));
																		    				    	// Closes the file list too, so the deleted entry is
																		    				    	// not left on screen; opening the dialog again lists
																		    				    	// the folder anew.
																		    				    	diag.dismiss();
																								}
																							});
															diag_sp.show();
														}
        											});
        			diag.show();
        			// Checked after the dialog is shown; when storage is not mounted the list is
        			// normally empty, and the toast gives the reason.
        			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        				Toast.makeText(getApplicationContext(), getString(R.string.sd_is_not_available), Toast.LENGTH_LONG).show();
        	    	}
    			}
    		}
    	);
    	
    	//*********************************************
    	// set call about button
    	//*********************************************
    	View about_button = findViewById(R.id.about_button);
    	about_button.setOnClickListener(
    		new View.OnClickListener() 
    		{
    			public void onClick(View v) 
    			{
					CustomDialog diag = new CustomDialog (	v.getContext(),
															getString(R.string.developer_box_title),
															getString(R.string.developer_box_note),
															R.drawable.developer,
															new msg_box_func() {
																
																@Override
																public void function() {
																	
																}
															},
															null);
					diag.show();
    			}
    		}
    	);
   
    	//*******************************************************************************
    	// touch screen 
    	//*******************************************************************************
    	View touchView   = findViewById(R.id.main_app_img);
    	touchView.setOnTouchListener(new View.OnTouchListener() {
    	   @Override
    	   public boolean onTouch(View v, MotionEvent event) {
    		   // Returning true consumes every touch on the image.
    		   return true;
    	   }
    	});
    }
    //***********************************************************************************
    // restart the timer if it was stopped
    //***********************************************************************************
    @Override
    protected void onResume() 
    {
    	super.onResume();
    	// Restarts the task after coming back from another screen that stopped it.
    	if (!task_1s.CheckTimerEnable())
    		task_1s.StartRepeatingTask();
    }
}
