/*
 * Shows a modal dialog from msg_list_box with one tappable row per entry of name_list, each row
 * with its matching image, plus an optional ko button. The rows are inflated in the constructor.
 * Tapping a row's text reports that row's index through item_func and leaves the dialog open,
 * while ko runs its callback and then dismisses. An empty name_list shows the msg_list_empty text
 * instead of rows.
 */
package adria.torne.scorecalculator;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/* A Custom Dialog */
public class CustomDialogList {
	 
	final Dialog dialog;
	 int item_selected = 0;
	 
	CustomDialogList(Context context, CharSequence title, CharSequence note, ArrayList<String> name_list, ArrayList<Integer> img_list, int img_ref, final list_box_func ko_func, final list_box_item_func item_func) {
		
		dialog = new Dialog(context);
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.msg_list_box);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		// The rows inflated below are added to this container.
		ViewGroup mContainerView = (ViewGroup) dialog.findViewById(R.id.msg_list_list);
		
		TextView font = (TextView) dialog.findViewById(R.id.msg_list_title);
		Typeface type=Typeface.createFromAsset(context.getAssets(),"CedarvillePnkFun.ttf");
		font.setTypeface(type);

		font = (TextView) dialog.findViewById(R.id.msg_list_note);
		// The one Typeface loaded above is reused for the remaining views and for every row.
		font.setTypeface(type);	  
		
		font = (TextView) dialog.findViewById(R.id.msg_list_ko_button);
		font.setTypeface(type);	  
		
		font = (TextView) dialog.findViewById(R.id.msg_list_empty);
		font.setTypeface(type);	  
		
		ImageView image = (ImageView) dialog.findViewById(R.id.msg_list_img); 
		image.setImageResource(img_ref);
		
		TextView text = (TextView) dialog.findViewById(R.id.msg_list_title);
		text.setText(title);

		text = (TextView) dialog.findViewById(R.id.msg_list_note);
		text.setText(note);
		
		// Both lists are read with the same index, so img_list needs at least as many entries as
		// name_list, or get(i) throws IndexOutOfBoundsException.
		if (name_list.size() > 0) { 

			// INVISIBLE hides the empty-list message but keeps its space in the layout.
			dialog.findViewById(R.id.msg_list_empty).setVisibility(View.INVISIBLE);
	
			for (int i = 0; i < name_list.size(); i++) { 
	
				// pos is a final copy of i so that each anonymous listener captures its own index.
				final int pos = i;
				
				// Passing the container with attachToRoot false gives the row layout params suited
				// to the container without attaching it, because the row is added by hand below.
				ViewGroup newView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.msg_list_box_list, mContainerView, false); 
		    	
				ImageView img = (ImageView) newView.findViewById(R.id.msg_list_box_list_img);
				img.setImageResource(img_list.get(i));
				
		    	TextView text2 = (TextView) newView.findViewById(R.id.msg_list_box_list_text);
		    	text2.setText(name_list.get(i));
		    	text2.setTypeface(type);
		    	
		    	// Only the text gets the listener, so taps on the row image do nothing, and the
		    	// dialog stays open after item_func returns.
		    	newView.findViewById(R.id.msg_list_box_list_text).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						item_func.function(pos);
					}
				});
		    	
		    	// Inserting at index 0 puts each new row on top, so rows appear in reverse order:
		    	// names [A, B, C] show as C, B, A, and tapping C still passes 2 to item_func.
		    	mContainerView.addView(newView, 0); 
		     
			}
		} else {
			dialog.findViewById(R.id.msg_list_empty).setVisibility(View.VISIBLE);
		}
		
		if (ko_func != null) { 
			Button dialogButton = (Button) dialog.findViewById(R.id.msg_list_ko_button);
			dialogButton.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                ko_func.function();
	                dialog.dismiss();
	            }
	        });
		} else {
			// Hide the ko button
			Button dialogButton1 = (Button) dialog.findViewById(R.id.msg_list_ko_button);
			// With no ko_func the dialog has no button, so it closes only through item_func or
			// other calls to dismiss.
			dialogButton1.setVisibility(View.GONE);
		}
    }
	
    public void show() {
    	dialog.show();
    }
    
    public View findViewById(int id) {
    	return dialog.findViewById(id);
    }
    
    public void dismiss(){
    	dialog.dismiss();
    }
}
