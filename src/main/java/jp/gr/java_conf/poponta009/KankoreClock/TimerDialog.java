/*
 * A dialog for setting one timer: six one-digit text views hold the time, and a label is either
 * typed text or a list item. currentMode is a cursor naming the slot for the next digit. The
 * digit, backspace and clear listeners move it with setCurrentDigit, highlightCurrent and
 * cycleMode, and the current slot is shown red. loadTimer fills the widgets from preferences for
 * timers 1 to 4, and getTotalSeconds turns the digits back into seconds for okListener. onCreate,
 * which runs when the dialog is shown, must come before loadTimer or showTime, because it sets the
 * view fields they use.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

public class TimerDialog extends Dialog implements AdapterView.OnItemSelectedListener {

    /**
     * Receives the OK click from TimerDialogOkListener, with this dialog as its DialogInterface
     * argument and 0 as which.
     */
    DialogInterface.OnClickListener okListener = null;
    DialogInterface.OnClickListener spareClickListener1 = null;
    DialogInterface.OnClickListener spareClickListener2 = null;
    DialogInterface.OnClickListener spareClickListener3 = null;
    DialogInterface.OnClickListener spareClickListener4 = null;
    DialogInterface.OnClickListener spareClickListener5 = null;
    DialogInterface.OnClickListener spareClickListener6 = null;
    DialogInterface.OnClickListener spareClickListener7 = null;
    DialogInterface.OnClickListener spareClickListener8 = null;
    DialogInterface.OnClickListener spareClickListener9 = null;
    DialogInterface.OnClickListener spareClickListener10 = null;
    DialogInterface.OnClickListener spareClickListener11 = null;
    DialogInterface.OnClickListener spareClickListener12 = null;
    /**
     * These public widget fields stay null until onCreate. loadTimer uses them, and
     * TimerSaveClickListener reads them when saving.
     */
    public RadioGroup timerTypeGroup = null;
    public RadioButton textTypeButton = null;
    public RadioButton numberTypeButton = null;
    public EditText timerTextInput = null;
    public Spinner timerItemSpinner = null;
    /**
     * The six digit views in slot order, timerText01 to timerText06. showTime writes them and
     * getTotalSeconds parses them.
     */
    TextView hourTensView = null;
    TextView hourOnesView = null;
    TextView minuteTensView = null;
    TextView minuteOnesView = null;
    TextView secondTensView = null;
    TextView secondOnesView = null;
    Context context = null;
    /**
     * The timer slot, 1 to 4, set only by a valid loadTimer call and otherwise left at its last
     * value (0 at first). TimerSaveClickListener picks its preference keys by it.
     */
    public int timerIndex = 0;
    /**
     * The input cursor. It starts on JIKAN10, the slot of timerText01, and loadTimer and showTime
     * don't move it.
     */
    TimeDigit currentMode = TimeDigit.JIKAN10;

    public TimerDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        super(context);
        okListener = onClickListener;
        this.context = context;
    }

    /**
     * Nothing needs to happen when the selection changes, because the chosen item ID is read when
     * the timer is saved.
     */
    public void onItemSelected(AdapterView parent, View view, int position, long id) {

    }

    public void onNothingSelected(AdapterView parent) {

    }

    /**
     * Colours the current slot red for mode 0 and black for any other value. Callers pass 1 before
     * they change currentMode and 0 after, so the red mark follows the cursor. JIKAN10 through
     * BYOU01 map to timerText01 through timerText06, the same order as the digit fields.
     */
    final void highlightCurrent(int mode) {
        TextView currentView = null;
        switch (currentMode) {
            case JIKAN10:
                currentView = (TextView) findViewById(R.id.timerText01);
                break;
            case JIKAN01:
                currentView = (TextView) findViewById(R.id.timerText02);
                break;
            case FUN10:
                currentView = (TextView) findViewById(R.id.timerText03);
                break;
            case FUN01:
                currentView = (TextView) findViewById(R.id.timerText04);
                break;
            case BYOU10:
                currentView = (TextView) findViewById(R.id.timerText05);
                break;
            case BYOU01:
                currentView = (TextView) findViewById(R.id.timerText06);
                break;
        }
        if (mode == 0) {
            currentView.setBackgroundColor(Color.RED); // 背景を赤く
        } else {
            currentView.setBackgroundColor(Color.BLACK); // 背景を黒く
        }
    }

    /**
     * Writes value as decimal text into the current slot without moving the cursor. There is no
     * range check here; the 8 and 9 listeners refuse the FUN10 and BYOU10 slots themselves.
     */
    final void setCurrentDigit(int value) {
        TextView currentView = null;
        switch (currentMode) {
            case JIKAN10:
                currentView = (TextView) findViewById(R.id.timerText01);
                break;
            case JIKAN01:
                currentView = (TextView) findViewById(R.id.timerText02);
                break;
            case FUN10:
                currentView = (TextView) findViewById(R.id.timerText03);
                break;
            case FUN01:
                currentView = (TextView) findViewById(R.id.timerText04);
                break;
            case BYOU10:
                currentView = (TextView) findViewById(R.id.timerText05);
                break;
            case BYOU01:
                currentView = (TextView) findViewById(R.id.timerText06);
                break;
        }
        currentView.setText(value + ""); // 数値を入力
    }

    /**
     * Moves the cursor forward one slot and wraps from BYOU01 to JIKAN10. So after six digits the
     * next one overwrites timerText01 again. BackspaceButtonListener walks the same ring
     * backwards.
     */
    final void cycleMode() {
        switch (currentMode) {
            case JIKAN10:
                currentMode = TimeDigit.JIKAN01;
                break;
            case JIKAN01:
                currentMode = TimeDigit.FUN10;
                break;
            case FUN10:
                currentMode = TimeDigit.FUN01;
                break;
            case FUN01:
                currentMode = TimeDigit.BYOU10;
                break;
            case BYOU10:
                currentMode = TimeDigit.BYOU01;
                break;
            case BYOU01:
                currentMode = TimeDigit.JIKAN10;
                break;
        }
    }

    protected String getTag() {
        // loadTimer appends 0 to this tag to name the preferences file.
        return context.getString(R.string.tag);
    }

    /**
     * Indexes outside 1 to 4 are ignored completely, leaving timerIndex and every view unchanged.
     * For a valid index it reads that timer's length, type, text and list ID and puts them into
     * the radio group, text field, spinner and digits. The defaults are 0 seconds, list type,
     * "TimerN" and item 0.
     */
    public void loadTimer(int timerIndex0) {
        long timerLen = 0;
        boolean textType = false;
        String timerStr = "";
        int listId = 0;
        if ((timerIndex0 >= 1) && (timerIndex0 <= 4)) {
            timerIndex = timerIndex0;
            String prefsTag = getTag() + 0;
            SharedPreferences prefs = context.getSharedPreferences(prefsTag, Context.MODE_PRIVATE);
            switch (timerIndex0) {
                case 1:
                    timerLen = prefs.getLong("TimerSet1", 0);
                    textType = prefs.getBoolean("TimerTextType1", false);
                    timerStr = prefs.getString("TimerStr1", "Timer1");
                    // TimerSaveClickListener stores the spinner ID with putLong, so it is read
                    // back as a long and narrowed for setSelection.
                    listId = (int) prefs.getLong("TimerListId1", 0);
                    break;
                case 2:
                    timerLen = prefs.getLong("TimerSet2", 0);
                    textType = prefs.getBoolean("TimerTextType2", false);
                    timerStr = prefs.getString("TimerStr2", "Timer2");
                    listId = (int) prefs.getLong("TimerListId2", 0);
                    break;
                case 3:
                    timerLen = prefs.getLong("TimerSet3", 0);
                    textType = prefs.getBoolean("TimerTextType3", false);
                    timerStr = prefs.getString("TimerStr3", "Timer3");
                    listId = (int) prefs.getLong("TimerListId3", 0);
                    break;
                case 4:
                    timerLen = prefs.getLong("TimerSet4", 0);
                    textType = prefs.getBoolean("TimerTextType4", false);
                    timerStr = prefs.getString("TimerStr4", "Timer4");
                    listId = (int) prefs.getLong("TimerListId4", 0);
                    break;
            }
            // Checking a button through the group also unchecks the other button of the group.
            if (textType) {
                timerTypeGroup.check(textTypeButton.getId());
            } else {
                timerTypeGroup.check(numberTypeButton.getId());
            }
            timerTextInput.setText(timerStr);
            timerItemSpinner.setSelection(listId);
            // Only the digit texts change here; currentMode and the red highlight stay where they
            // were.
            showTime(timerLen); // 時刻をダイアログに表示
        }
    }

    /**
     * Splits a count of seconds into two digits each of hours, minutes and seconds. For example,
     * 3725 gives 1 hour, 2 minutes and 5 seconds, shown as 0 1 0 2 0 5. Above 99 hours hourTen has
     * two digits: 360000 gives hourTen 10.
     */
    public void showTime(long timeInSec) {
        long hourTen = timeInSec / 3600 / 10;
        long hourOne = (timeInSec / 3600) % 10;
        long minTen = (timeInSec % 3600 / 60) / 10;
        long minOne = (timeInSec % 3600 / 60) % 10;
        long secTen = (timeInSec % 3600 % 60) / 10;
        long secOne = (timeInSec % 3600 % 60) % 10;
        hourTensView.setText("" + hourTen);
        hourOnesView.setText("" + hourOne);
        minuteTensView.setText("" + minTen);
        minuteOnesView.setText("" + minOne);
        secondTensView.setText("" + secTen);
        secondOnesView.setText("" + secOne);
    }

    /**
     * Parses the six texts and weights them 36000, 3600, 600, 60, 10 and 1, which is the reverse
     * of showTime. Digits 0 1 0 2 0 5 give 3600 + 120 + 5 = 3725. Text that isn't a number makes
     * parseInt throw NumberFormatException.
     */
    public long getTotalSeconds() {
        // テキストビューから時刻を読み取り
        int hours10 = Integer.parseInt((String) hourTensView.getText());
        int hours1 = Integer.parseInt((String) hourOnesView.getText());
        int minutes10 = Integer.parseInt((String) minuteTensView.getText());
        int minutes1 = Integer.parseInt((String) minuteOnesView.getText());
        int seconds10 = Integer.parseInt((String) secondTensView.getText());
        int seconds1 = Integer.parseInt((String) secondOnesView.getText());
        // 時間を秒数に変換
        long timerAlertSec = hours10 * 10 * 3600;
        timerAlertSec += hours1 * 3600;
        timerAlertSec += minutes10 * 10 * 60;
        timerAlertSec += minutes1 * 60;
        timerAlertSec += seconds10 * 10;
        timerAlertSec += seconds1;
        return timerAlertSec;
    }

    /**
     * These listeners are built with this dialog when it is constructed, before onCreate. They
     * only touch views when clicked, by which time the layout exists.
     */
    private final View.OnClickListener okButtonListener = new TimerDialogOkListener(this);
    private final View.OnClickListener digit0ButtonListener = new Digit0ButtonListener(this);
    private final View.OnClickListener digit1ButtonListener = new Digit1ButtonListener(this);
    private final View.OnClickListener digit2ButtonListener = new Digit2ButtonListener(this);
    private final View.OnClickListener digit3ButtonListener = new Digit3ButtonListener(this);
    private final View.OnClickListener digit4ButtonListener = new Digit4ButtonListener(this);
    private final View.OnClickListener digit5ButtonListener = new Digit5ButtonListener(this);
    private final View.OnClickListener digit6ButtonListener = new Digit6ButtonListener(this);
    private final View.OnClickListener digit7ButtonListener = new Digit7ButtonListener(this);
    private final View.OnClickListener digit8ButtonListener = new Digit8ButtonListener(this);
    private final View.OnClickListener digit9ButtonListener = new Digit9ButtonListener(this);
    private final View.OnClickListener backspaceButtonListener = new BackspaceButtonListener(this);
    private final View.OnClickListener clearButtonListener = new ClearButtonListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ウィンドウタイトルを非表示に
        Window window = getWindow();
        // requestFeature must be called before setContentView below, or the platform throws an
        // exception.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        // ビューをセットアップ
        setContentView(R.layout.timer_dialog);

        // OKボタンにリスナをセット
        Button ok = (Button) findViewById(R.id.timer_dialog_button_ok);
        ok.setOnClickListener(okButtonListener);
        // 押下数値ボタンにイベントリスナをセット
        Button digit0Button = (Button) findViewById(R.id.timer_dialog_button_0);
        Button digit1Button = (Button) findViewById(R.id.timer_dialog_button_1);
        Button digit2Button = (Button) findViewById(R.id.timer_dialog_button_2);
        Button digit3Button = (Button) findViewById(R.id.timer_dialog_button_3);
        Button digit4Button = (Button) findViewById(R.id.timer_dialog_button_4);
        Button digit5Button = (Button) findViewById(R.id.timer_dialog_button_5);
        Button digit6Button = (Button) findViewById(R.id.timer_dialog_button_6);
        Button digit7Button = (Button) findViewById(R.id.timer_dialog_button_7);
        Button digit8Button = (Button) findViewById(R.id.timer_dialog_button_8);
        Button digit9Button = (Button) findViewById(R.id.timer_dialog_button_9);
        Button backspaceButton = (Button) findViewById(R.id.timer_dialog_button_Back);
        Button clearButton = (Button) findViewById(R.id.timer_dialog_button_Clear);

        digit0Button.setOnClickListener(digit0ButtonListener);
        digit1Button.setOnClickListener(digit1ButtonListener);
        digit2Button.setOnClickListener(digit2ButtonListener);
        digit3Button.setOnClickListener(digit3ButtonListener);
        digit4Button.setOnClickListener(digit4ButtonListener);
        digit5Button.setOnClickListener(digit5ButtonListener);
        digit6Button.setOnClickListener(digit6ButtonListener);
        digit7Button.setOnClickListener(digit7ButtonListener);
        digit8Button.setOnClickListener(digit8ButtonListener);
        digit9Button.setOnClickListener(digit9ButtonListener);
        backspaceButton.setOnClickListener(backspaceButtonListener);
        clearButton.setOnClickListener(clearButtonListener);
        // ラジオグループの各ボタンを変数に取得
        timerTypeGroup = (RadioGroup) findViewById(R.id.RadioGroup1); // ラジオグループ
        textTypeButton = (RadioButton) findViewById(R.id.timer_RadioButton1); // タイマー文字列取得
        numberTypeButton = (RadioButton) findViewById(R.id.timer_RadioButton2); // 選択リスト取得
        timerTextInput = (EditText) findViewById(R.id.timer_dialog_edittext); // 文字入力部分
        // コンボボックスの各項目を初期化
        String[] timerItems = context.getResources().getStringArray(R.array.timer_item); // 項目配列
        ArrayAdapter adapter = new ArrayAdapter(context,
                android.R.layout.simple_spinner_item, timerItems);
        // 選択リストにデフォルトアダプタを設定
        timerItemSpinner = (Spinner) findViewById(R.id.spinner2);
        timerItemSpinner.setAdapter(adapter);
        timerItemSpinner.setOnItemSelectedListener(this);
        // 時刻表示部分を取得
        hourTensView = (TextView) findViewById(R.id.timerText01);
        hourOnesView = (TextView) findViewById(R.id.timerText02);
        minuteTensView = (TextView) findViewById(R.id.timerText03);
        minuteOnesView = (TextView) findViewById(R.id.timerText04);
        secondTensView = (TextView) findViewById(R.id.timerText05);
        secondOnesView = (TextView) findViewById(R.id.timerText06);
        // Highlights the slot named by currentMode, which is JIKAN10 on a new dialog.
        highlightCurrent(0);
    }

}
