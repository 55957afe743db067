/*
 * Builds a two-button dialog with a title, title image, message and an optional checkbox, leaving
 * the button actions to subclasses through leftBtnClick and rightBtnClick. Every constructor calls
 * init, which strips the window title, inflates the layout, sizes the window and caches the views,
 * so the setters only work on a constructed instance. Clicks on either button row reach onClick,
 * which dispatches by view identity. The checkbox state can be saved to and restored from the
 * private preferences file named "dialog", keyed by a name the caller chooses.
 */
package com.lorririx.smart.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorririx.smart.voice.R;

public abstract class CustomDialog1 extends Dialog implements View.OnClickListener{
    
    private TextView titleTextView;
    private ImageView titleImageView;
    private LinearLayout checkboxLinearlayout;
    private TextView messageTextView;
    private LinearLayout leftBtnLinearlayout;
    private LinearLayout rightBtnLinearlayout;
    private CheckBox checkbox;
    private TextView checkboxTextView;
    private TextView leftBtnTextView;
    private TextView rightBtnTextView;
    private View buttonDivide;
    /**
     * Fallback checkbox value used by initDialogCheckBoxChecked when no preference is stored under
     * the given name; it is false unless setCheckBoxDefault ran first.
     */
    private boolean checkboxDefault;
    /**
     * Kept so the checkbox methods can open the shared preferences after construction.
     */
    private Context context;

    public CustomDialog1(Context context) {
        super(context);        
        init(context);        
    }

    public CustomDialog1(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    public CustomDialog1(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }
    
    private void init(Context context) {
        setCanceledOnTouchOutside(true);
        // Android only accepts a window feature request before content is set, so this must stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog1);
        
        WindowManager wm = null;
        // An Activity supplies its own window manager; any other context falls back to the system
        // window service.
        if (context instanceof Activity) {
            wm = ((Activity)context).getWindowManager();
        }else {
            wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        }
        Display dispaly = wm.getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 70% of the shorter screen side, so it is the same in both orientations: a
        // 1080x1920 display gives (int)(1080*0.7) = 756 pixels either way.
        params.width = (int) (dispaly.getWidth() < dispaly.getHeight() ? (dispaly.getWidth() * 0.7) : (dispaly.getHeight() * 0.7));
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(R.drawable.round_border);
        // Without an Activity there is no activity window to attach to, so the dialog is given a
        // phone-level system window type instead.
        if (!(context instanceof Activity)) {
            getWindow().setType((WindowManager.LayoutParams.TYPE_PHONE));
        } 

        this.context = context;
        titleTextView = (TextView) findViewById(R.id.dialog_title);
        titleImageView = (ImageView) findViewById(R.id.dialog_title_image);
        messageTextView = (TextView) findViewById(R.id.dialog_message_title);
        checkboxLinearlayout = (LinearLayout) findViewById(R.id.dialog_checkbox_linearlayout);
        checkbox = (CheckBox) findViewById(R.id.dialog_checkbox);
        checkboxTextView = (TextView) findViewById(R.id.dialog_checkbox_textview);
        leftBtnLinearlayout = (LinearLayout) findViewById(R.id.dialog1_left_btn_linearlayout);
        leftBtnTextView = (TextView) findViewById(R.id.dialog_left_btn_textview);
        rightBtnLinearlayout = (LinearLayout)findViewById(R.id.dialog1_right_btn_linearlayout);
        rightBtnTextView = (TextView) findViewById(R.id.dialog_right_btn_textview);
        // Listeners go on the whole button rows rather than the text views, so onClick compares
        // against the row layouts.
        leftBtnLinearlayout.setOnClickListener(this);
        rightBtnLinearlayout.setOnClickListener(this);
        buttonDivide = findViewById(R.id.dialog_button_divide);
    }
    
	public abstract void leftBtnClick();
	public abstract void rightBtnClick();
    
    public void setDialogTitle(int id){
        titleTextView.setText(id);
    }
    
    public void setDialogTitleImage(int id){
        titleImageView.setImageResource(id);
    }
    
    public void setCheckBoxVisibility(boolean visibility) {
        checkboxLinearlayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }
    
    public void setDialogMessage(int id){
        messageTextView.setText(id);
    }
    
    public void setDialogMessage(String message){
    	messageTextView.setText(message);
    }
    
    public void setDialogTitleImageVisibility(boolean visibility) {
        titleImageView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }
    
    public void hideRightButton() {
        // The divider is hidden with the button so no separator is left beside the lone left
        // button.
        buttonDivide.setVisibility(View.GONE);
        rightBtnLinearlayout.setVisibility(View.GONE);
    }
    
    public void setDialogCheckBoxChecked(boolean checked) {
        checkbox.setChecked(checked);
    }
    
    public void setDialogCheckBoxChecked(boolean checked, String saveName) {
        // Updates the checkbox first, then writes the same value under saveName; commit writes
        // synchronously and its result is not checked.
        setDialogCheckBoxChecked(checked);
        
        SharedPreferences sp = context.getSharedPreferences("dialog", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(saveName, checked);
        edit.commit();
    }
    
    /**
     * init checkbox from the saved state
     * @param name saved preference name
     */
    public void initDialogCheckBoxChecked(String name) {
        SharedPreferences sp = context.getSharedPreferences("dialog", Context.MODE_PRIVATE);
        // A name never saved returns checkboxDefault, so setCheckBoxDefault must be called before
        // this method for it to take effect.
        boolean checked = sp.getBoolean(name, checkboxDefault);
        setDialogCheckBoxChecked(checked);
    }
    
    public void setCheckBoxDefault(boolean checked) {
        this.checkboxDefault = checked;
    }
    
    public void setDialogCheckBoxText(int resid) {
        checkboxTextView.setText(resid);
    }
    
    public void setLeftBtnName(int id) {
        leftBtnTextView.setText(id);
    }
    
    public void setRightBtnName(int id) {
        rightBtnTextView.setText(id);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference; a click from any other view does nothing.
        if(leftBtnLinearlayout == v) {
            leftBtnClick();
        }else if(v == rightBtnLinearlayout) {
            rightBtnClick();
        }
    }
    
    /**
     * you can call the method to get the object and set something
     * @return the dialog's checkbox
     */
    public  CheckBox getCheckbox() {
    	return checkbox;
    }

}
