/*
 * A dialog for entering an alarm time in four single-digit boxes (hour tens, hour ones, minute
 * tens, minute ones) plus seven toggle buttons. The digit listeners write through setDigit into
 * the box chosen by the shared mode field. They then move the red highlight with setSlotHighlight
 * and advanceMode. loadSlot fills the boxes and toggles from one of four slots in shared
 * preferences, turning a minute count (hours × 60 + minutes) into digits and a seven-bit mask into
 * toggle states; getTime and getWeekdays turn them back. The OK button hands the dialog to the
 * constructor's callback and then dismisses it.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

public class AlarmDialog extends Dialog implements AdapterView.OnItemSelectedListener {
	/**
	 * Receives the OK result: OkClickListener calls it with this dialog and button value 0 just
	 * before dismissing.
	 */
	DialogInterface.OnClickListener callback = null;
	DialogInterface.OnClickListener spareListenerB = null;
	DialogInterface.OnClickListener spareListenerC = null;
	DialogInterface.OnClickListener spareListenerD = null;
	DialogInterface.OnClickListener spareListenerE = null;
	DialogInterface.OnClickListener spareListenerF = null;
	DialogInterface.OnClickListener spareListenerG = null;
	DialogInterface.OnClickListener spareListenerH = null;
	DialogInterface.OnClickListener spareListenerI = null;
	DialogInterface.OnClickListener spareListenerJ = null;
	DialogInterface.OnClickListener spareListenerK = null;
	DialogInterface.OnClickListener spareListenerL = null;
	DialogInterface.OnClickListener spareListenerM = null;
	
	/**
	 * Bound to the four digit boxes in onCreate and null until then, so setTimeDisplay, getTime
	 * and loadSlot must run only after the dialog has been created (create() or show()).
	 */
	TextView hourTensView = null;
	TextView hourOnesView = null;
	TextView minuteTensView = null;
	TextView minuteOnesView = null;
	
	/**
	 * Bound in onCreate; toggle 1 maps to bit 64 of the weekday mask and toggle 7 to bit 1, as
	 * used by setWeekdays and getWeekdays.
	 */
	ToggleButton weekday1Toggle = null;
	ToggleButton weekday2Toggle = null;
	ToggleButton weekday3Toggle = null;
	ToggleButton weekday4Toggle = null;
	ToggleButton weekday5Toggle = null;
	ToggleButton weekday6Toggle = null;
	ToggleButton weekday7Toggle = null;
	
	Context context = null;
	
	/**
	 * Slot last loaded by loadSlot, 1 to 4; it stays 0 until a valid slot is loaded, because
	 * out-of-range requests return before assigning it.
	 */
	public int slot = 0;
	/**
	 * Which box receives the next keypad digit; the digit listeners read it to decide whether to
	 * refuse a digit, and ClearListener resets it to JIKAN10.
	 */
	TimeDigit mode = TimeDigit.JIKAN10;
	
    /**
     * コンストラクタ
     */
	public AlarmDialog(Context c, DialogInterface.OnClickListener ok) {
        super(c);
		callback = ok;
        context = c;
    }

	/**
	 * 現在の入力モードにあたるスロットの背景色を設定する（0: 赤, それ以外: 黒）
	 */
	final void setSlotHighlight(int mode){
        // The int parameter named mode shadows this field, so the switch must use this.mode to
        // pick the box and the parameter only picks the colour. Callers therefore unhighlight
        // before advanceMode and highlight after it.
        TextView target = null;
        switch(this.mode){
            case JIKAN10:
                target = (TextView)findViewById(R.id.alarmText01);
                break;
            case JIKAN01:
                target = (TextView)findViewById(R.id.alarmText02);
                break;
            case FUN10:
                target = (TextView)findViewById(R.id.alarmText03);
                break;
            case FUN01:
                target = (TextView)findViewById(R.id.alarmText04);
                break;
            default:
                // do nothing.
                break;
        }

        if(mode == 0)
            target.setBackgroundColor(Color.RED);
        else
            target.setBackgroundColor(Color.BLACK);
	}
	
	/**
	 * Moves input one box to the right, wrapping from minute ones back to hour tens; BYOU10 and
	 * BYOU01 are never produced here and fall to default unchanged.
	 */
	final void advanceMode(){
		switch(mode){
		case JIKAN10:
			mode = TimeDigit.JIKAN01;
			break;
		case JIKAN01:
			mode = TimeDigit.FUN10;
			break;
		case FUN10:
			mode = TimeDigit.FUN01;
			break;
		case FUN01:
			mode = TimeDigit.JIKAN10;
			break;
		default:
			break;
		}
	}

    /**
     * 数値をテキストボックスに設定します。
     * どのテキストボックスに入力されるかは現在のモードによって異なります。
     */
	final void setDigit(int set){
        TextView target = null;
        switch(this.mode){
            case JIKAN10:
                target = (TextView)findViewById(R.id.alarmText01);
                break;
            case JIKAN01:
                target = (TextView)findViewById(R.id.alarmText02);
                break;
            case FUN10:
                target = (TextView)findViewById(R.id.alarmText03);
                break;
            case FUN01:
                target = (TextView)findViewById(R.id.alarmText04);
                break;
            default:
                // do nothing.
                break;
        }

        // Writes the digit as text, e.g. 7 becomes "7"; there is no range check here, so the digit
        // listeners do any refusing before they call this.
        target.setText("" + set);
	}

	/**
	 * Base name of the preferences file; loadSlot appends 0 to it.
	 */
	protected String getTag() {
		return context.getString(R.string.tag);
	}
	
	/**
	 * Splits a minute count into four digits: for 754, 754 / 60 = 12 gives hour digits 1 and 2,
	 * and 754 % 60 = 34 gives minute digits 3 and 4, showing 12:34.
	 */
	public void setTimeDisplay(int time){
		int hour_tens = (time / 60) / 10;
		int hour_ones = (time / 60) % 10;
		int minute_tens = (time % 60) / 10;
		int minute_ones = (time % 60) % 10;
		
		hourTensView.setText(hour_tens + "");
		hourOnesView.setText(hour_ones + "");
		minuteTensView.setText(minute_tens + "");
		minuteOnesView.setText(minute_ones + "");
	}
	
	/**
	 * Inverse of setTimeDisplay: boxes showing 1, 2, 3, 4 give 10*3 + 4 + 60*(2 + 10*1) = 754.
	 */
	public int getTime(){
		int hour_tens = Integer.parseInt((String)hourTensView.getText());
		int hour_ones = Integer.parseInt((String)hourOnesView.getText());
		int minute_tens = Integer.parseInt((String)minuteTensView.getText());
		int minute_ones = Integer.parseInt((String)minuteOnesView.getText());
		return 10 * minute_tens + minute_ones + 
				60 * (hour_ones + 10 * hour_tens);
	}
	
	/**
	 * Each toggle is checked when its bit is set; for example 65 (64 + 1) checks toggles 1 and 7
	 * and clears the other five. Bits above 64 are ignored.
	 */
	public void setWeekdays(int set){
		weekday1Toggle.setChecked((set & 64) > 0);
		weekday2Toggle.setChecked((set & 32) > 0);
		weekday3Toggle.setChecked((set & 16) > 0);
		weekday4Toggle.setChecked((set & 8) > 0);
		weekday5Toggle.setChecked((set & 4) > 0);
		weekday6Toggle.setChecked((set & 2) > 0);
		weekday7Toggle.setChecked((set & 1) > 0);
	}
	
	/**
	 * Rebuilds the mask from the toggles, so the result is 0 to 127 and round-trips with
	 * setWeekdays.
	 */
	public int getWeekdays(){
		int r = 0;
		
		r +=    weekday1Toggle.isChecked() ? 64 : 0;
		r +=    weekday2Toggle.isChecked() ? 32 : 0;
		r +=    weekday3Toggle.isChecked() ? 16 : 0;
		r +=    weekday4Toggle.isChecked() ? 8 : 0;
		r +=    weekday5Toggle.isChecked() ? 4 : 0;
		r +=    weekday6Toggle.isChecked() ? 2 : 0;
		r +=    weekday7Toggle.isChecked() ? 1 : 0;
		
		return r;
	}
	
	/**
	 * Reads the time and weekday mask for slot N from keys AlarmSetN and AlarmWeekN, then shows
	 * both. Slots outside 1 to 4 return at once, leaving the display and the slot field as they
	 * were.
	 */
	public void loadSlot(int slot){

    	int time = 0;
		int weekdayparam = 0;
		if(slot < 1 || slot > 4) return;

		this.slot = slot;

		// The suffix is always 0, so all four slots share one preferences file and differ only by
		// key.
		String prefsTag = getTag() + 0;

		// Missing keys read as 0, i.e. 00:00 with no weekdays checked.
		SharedPreferences prefs = context.getSharedPreferences(prefsTag, Context.MODE_PRIVATE);

		switch(slot){
		case 1:
			time = prefs.getInt("AlarmSet1", 0);
			weekdayparam = prefs.getInt("AlarmWeek1", 0);
			break;
		case 2:
			time = prefs.getInt("AlarmSet2", 0);
			weekdayparam = prefs.getInt("AlarmWeek2", 0);
			break;
		case 3:
			time = prefs.getInt("AlarmSet3", 0);
			weekdayparam = prefs.getInt("AlarmWeek3", 0);
			break;
		case 4:
			time = prefs.getInt("AlarmSet4", 0);
			weekdayparam = prefs.getInt("AlarmWeek4", 0);
			break;
			default:
				break;
		}

    	// Both values replace whatever is shown, including digits typed since the dialog opened;
    	// mode and the highlight are left as they were.
    	setTimeDisplay(time);
    	setWeekdays(weekdayparam);
	}
	
    /**
     * Builds the layout, wires each button to its listener and binds the view fields that the
     * other methods depend on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Android requires window features to be requested before setContentView; requesting one
		// afterwards throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.alarm_dialog);
        Button button_ok = (Button)findViewById(R.id.alarm_dialog_button_ok);
        button_ok.setOnClickListener(okButtonListener);
        
        Button button0 = (Button)findViewById(R.id.alarm_dialog_button_0);
        button0.setOnClickListener(digit0Listener);
        Button button1 = (Button)findViewById(R.id.alarm_dialog_button_1);
        button1.setOnClickListener(digit1Listener);
        Button button2 = (Button)findViewById(R.id.alarm_dialog_button_2);
        button2.setOnClickListener(digit2Listener);
        Button button3 = (Button)findViewById(R.id.alarm_dialog_button_3);
        button3.setOnClickListener(digit3Listener);
        Button button4 = (Button)findViewById(R.id.alarm_dialog_button_4);
        button4.setOnClickListener(digit4Listener);
        Button button5 = (Button)findViewById(R.id.alarm_dialog_button_5);
        button5.setOnClickListener(digit5Listener);
        Button button6 = (Button)findViewById(R.id.alarm_dialog_button_6);
        button6.setOnClickListener(digit6Listener);
        Button button7 = (Button)findViewById(R.id.alarm_dialog_button_7);
        button7.setOnClickListener(digit7Listener);
        Button button8 = (Button)findViewById(R.id.alarm_dialog_button_8);
        button8.setOnClickListener(digit8Listener);
        Button button9 = (Button)findViewById(R.id.alarm_dialog_button_9);
        button9.setOnClickListener(digit9Listener);
        
        Button buttonBack = (Button)findViewById(R.id.alarm_dialog_button_Back);
        buttonBack.setOnClickListener(backListener);
        Button buttonClear = (Button)findViewById(R.id.alarm_dialog_button_Clear);
        buttonClear.setOnClickListener(clearListener);
        
        hourTensView = (TextView)findViewById(R.id.alarmText01);
        hourOnesView = (TextView)findViewById(R.id.alarmText02);
        minuteTensView = (TextView)findViewById(R.id.alarmText03);
        minuteOnesView = (TextView)findViewById(R.id.alarmText04);
        
        // Needs the content view already set; it marks the box for the current mode red, which is
        // hour tens while mode is still at its initial JIKAN10.
        setSlotHighlight(0);
        
        weekday1Toggle = (ToggleButton)findViewById(R.id.weektogglebutton1);
        weekday2Toggle = (ToggleButton)findViewById(R.id.weektogglebutton2);
        weekday3Toggle = (ToggleButton)findViewById(R.id.weektogglebutton3);
        weekday4Toggle = (ToggleButton)findViewById(R.id.weektogglebutton4);
        weekday5Toggle = (ToggleButton)findViewById(R.id.weektogglebutton5);
        weekday6Toggle = (ToggleButton)findViewById(R.id.weektogglebutton6);
        weekday7Toggle = (ToggleButton)findViewById(R.id.weektogglebutton7);
    }

    
	/**
	 * These listeners are built during construction, before onCreate, and each keeps this dialog
	 * so it can call setDigit, setSlotHighlight and advanceMode and read mode.
	 */
	private final View.OnClickListener backListener = new PreviousModeListener(this);
	
    private final View.OnClickListener okButtonListener = new OkClickListener(this);
    
    private final View.OnClickListener clearListener = new ClearListener(this);

    private final View.OnClickListener digit0Listener = new Digit0Listener(this);
    private final View.OnClickListener digit1Listener = new Digit1Listener(this);
    private final View.OnClickListener digit2Listener = new Digit2Listener(this);
    private final View.OnClickListener digit3Listener = new Digit3Listener(this);
    private final View.OnClickListener digit4Listener = new Digit4Listener(this);
    private final View.OnClickListener digit5Listener = new Digit5Listener(this);
    private final View.OnClickListener digit6Listener = new Digit6Listener(this);
    private final View.OnClickListener digit7Listener = new Digit7Listener(this);
    
    private final View.OnClickListener digit8Listener = new Digit8Listener(this);

    private final View.OnClickListener digit9Listener = new Digit9Listener(this);

	@Override
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		
	}
}
