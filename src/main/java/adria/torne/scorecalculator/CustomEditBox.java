/*
 * Prompts for one line of text in a modal dialog from msg_edit_box and hands the typed string to
 * ok_func or ko_func. The note argument becomes the input's hint, not its text. The ok button, the
 * ko button and the Enter key each read the EditText's current content, call their callback and
 * dismiss. show() asks for the soft keyboard before displaying, and a null ko_func leaves a single
 * centred ok button.
 */
package adria.torne.scorecalculator;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/* A Custom Dialog */
public class CustomEditBox {
	 
	final Dialog dialog;
	
	/**
	 * context is final because the click listeners use it later to reach the input method service.
	 */
	CustomEditBox(final Context context, CharSequence title, CharSequence note, int img_ref, final edit_box_func ok_func, final edit_box_func ko_func) {
		
		dialog = new Dialog(context);
		
		// The feature must be requested before setContentView, or Android rejects the request.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.msg_edit_box);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		TextView font = (TextView) dialog.findViewById(R.id.edit_box_title);
		Typeface type=Typeface.createFromAsset(context.getAssets(),"CedarvillePnkFun.ttf");
		font.setTypeface(type);

		font = (TextView) dialog.findViewById(R.id.edit_box_note);
		type=Typeface.createFromAsset(context.getAssets(),"CedarvillePnkFun.ttf");
		font.setTypeface(type);	  
		
		font = (TextView) dialog.findViewById(R.id.edit_box_ok_button);
		type=Typeface.createFromAsset(context.getAssets(),"CedarvillePnkFun.ttf");
		font.setTypeface(type);	  
		
		font = (TextView) dialog.findViewById(R.id.edit_box_ko_button);
		type=Typeface.createFromAsset(context.getAssets(),"CedarvillePnkFun.ttf");
		font.setTypeface(type);      

		ImageView image = (ImageView) dialog.findViewById(R.id.edit_box_img); 
		image.setImageResource(img_ref);
		
		TextView text = (TextView) dialog.findViewById(R.id.edit_box_title);
		text.setText(title);

		EditText edit_text = (EditText) dialog.findViewById(R.id.edit_box_note);
		// The hint shows only while the box is empty, so an untouched box passes "" to the
		// callbacks, never the note.
		edit_text.setHint(note);
		
		Button dialogButton = (Button) dialog.findViewById(R.id.edit_box_ok_button);
		dialogButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	// The text is read when the button is clicked, so the callback gets what the user
            	// typed rather than the initial empty value.
            	EditText text = (EditText) dialog.findViewById(R.id.edit_box_note);
            	Editable value = text.getText();
                ok_func.function(value.toString());
                
                // show() forces the keyboard visible, so it is hidden here using the EditText's
                // window token before the dialog closes.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        		imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
        		
                dialog.dismiss();
            }
        });
		
		// With no ko_func the ko button is removed, and cancelling means leaving the box unused.
		if (ko_func != null) { 
			Button dialogButton1 = (Button) dialog.findViewById(R.id.edit_box_ko_button);
			dialogButton1.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	EditText text = (EditText) dialog.findViewById(R.id.edit_box_note);
	            	Editable value = text.getText();
	                ko_func.function(value.toString());
	                
	                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	        		imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
	        		
	                dialog.dismiss();
	            }
	        });
		} else {
			// Hide the ko button and re-layout the ok button
			Button dialogButton1 = (Button) dialog.findViewById(R.id.edit_box_ko_button);
			dialogButton1.setVisibility(View.GONE);
			
			dialogButton1 = (Button) dialog.findViewById(R.id.edit_box_ok_button);
			// The new params keep width and height but drop the old rules, so the ok button is
			// centred below the edit box.
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(dialogButton1.getLayoutParams());
			p.addRule(RelativeLayout.CENTER_HORIZONTAL);
			p.addRule(RelativeLayout.BELOW, R.id.edit_box_note);
			dialogButton1.setLayoutParams(p);
		}
		
		
		EditText text_enter = (EditText) dialog.findViewById(R.id.edit_box_note);
        // The Enter key works as a shortcut for the ok button, using the same ok_func.
        text_enter.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acting only on ACTION_DOWN makes one Enter press call ok_func once instead of
				// once for the down event and again for the up event.
				if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER){

					EditText text = (EditText) dialog.findViewById(R.id.edit_box_note);
	            	Editable value = text.getText();
	                ok_func.function(value.toString());
	                dialog.dismiss();
					// Returning true consumes the Enter key so the EditText does not also handle
					// it.
					return true;
				}
				// Every other key returns false, so normal typing still reaches the EditText.
				return false;
			}
        	
        });
		
    }

	public void show() {
		// The soft input mode is set before show so the keyboard opens together with the dialog
		// window.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    	dialog.show();
    	
    }
    
    public View findViewById(int id) {
    	return dialog.findViewById(id);
    }
    
    public void dismiss(){
    	dialog.dismiss();
    }
}
