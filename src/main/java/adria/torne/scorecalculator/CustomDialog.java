/*
 * Builds a modal message dialog from the msg_text_box layout, with a title, a note, an image and
 * one or two buttons that each run their callback and then close the dialog. The constructor does
 * all the wiring, but nothing appears until the caller calls show(). findViewById and dismiss act
 * on the same wrapped Dialog. Passing null for ko_func gives a single-button layout.
 */
package adria.torne.scorecalculator;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/* A Custom Dialog */
public class CustomDialog {
	 
	/**
	 * Final, so the click listeners that capture it always dismiss this same instance.
	 */
	final Dialog dialog;
	
	CustomDialog(Context context, CharSequence title, CharSequence note, int img_ref, final msg_box_func ok_func, final msg_box_func ko_func) {
		
		dialog = new Dialog(context);
		
		// The window feature must be requested before setContentView, because Android rejects
		// feature requests once content has been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.msg_text_box);
		// The transparent window background leaves only the layout's own drawing visible instead
		// of the default dialog frame.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		TextView font = (TextView) dialog.findViewById(R.id.msg_box_title);
		Typeface type=Typeface.createFromAsset(context.getAssets(),"CedarvillePnkFun.ttf");
		font.setTypeface(type);

		font = (TextView) dialog.findViewById(R.id.msg_box_note);
		type=Typeface.createFromAsset(context.getAssets(),"CedarvillePnkFun.ttf");
		font.setTypeface(type);	  
		
		font = (TextView) dialog.findViewById(R.id.msg_box_ok_button);
		type=Typeface.createFromAsset(context.getAssets(),"CedarvillePnkFun.ttf");
		font.setTypeface(type);	  
		
		font = (TextView) dialog.findViewById(R.id.msg_box_ko_button);
		type=Typeface.createFromAsset(context.getAssets(),"CedarvillePnkFun.ttf");
		font.setTypeface(type);      

		ImageView image = (ImageView) dialog.findViewById(R.id.msg_box_img); 
		image.setImageResource(img_ref);
		
		TextView text = (TextView) dialog.findViewById(R.id.msg_box_title);
		text.setText(title);

		text = (TextView) dialog.findViewById(R.id.msg_box_note);
		text.setText(note);
		
		Button dialogButton = (Button) dialog.findViewById(R.id.msg_box_ok_button);
		dialogButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs while the dialog is still open, so it can still read the
                // dialog's views before dismiss closes it.
                ok_func.function();
                dialog.dismiss();
            }
        });
		
		// A null ko_func means a single-button dialog: the ko button is removed and the ok button
		// is re-anchored.
		if (ko_func != null) { 
			Button dialogButton1 = (Button) dialog.findViewById(R.id.msg_box_ko_button);
			dialogButton1.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                ko_func.function();
	                dialog.dismiss();
	            }
	        });
		} else {
			// Hide the ko button and center the ok button below the note
			Button dialogButton1 = (Button) dialog.findViewById(R.id.msg_box_ko_button);
			// GONE rather than INVISIBLE, so the button takes up no space and the ok button can be
			// centred on its own.
			dialogButton1.setVisibility(View.GONE);
			
			dialogButton1 = (Button) dialog.findViewById(R.id.msg_box_ok_button);
			// The new params keep the button's width and height but start with no rules, so the
			// old anchoring is replaced by centring the button horizontally and placing it below
			// the note.
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(dialogButton1.getLayoutParams());
			p.addRule(RelativeLayout.CENTER_HORIZONTAL);
			p.addRule(RelativeLayout.BELOW, R.id.msg_box_note);
			dialogButton1.setLayoutParams(p);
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
