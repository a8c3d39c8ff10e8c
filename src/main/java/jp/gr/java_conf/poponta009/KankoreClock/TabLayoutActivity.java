/*
 * Hosts four tabs (character, alarm, timer and settings), each running an activity that gets a
 * copy of this activity's launch extras. Tab labels are chosen by the language string resource.
 * onCreate first creates the shared billing service, and finishes at once when there are no
 * extras, so every tab activity is started with extras. When the host stops, it stops
 * WidgetService and finishes itself.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

//タブレイアウト
public class TabLayoutActivity extends TabActivity {
	protected String getLanguage() {
		return getString(R.string.language);
	}

	protected void addTabs(Intent intent, Bundle extras) {
		Resources res = getResources();
		TabHost tabHost = getTabHost();
		TabHost.TabSpec	spec;
		Intent  tabIntent;
		// English labels are the fallback for any language value other than japanese or chinese.
		String tab1Label = "char";
		String tab2Label = "alarm";
		String tab3Label = "timer";
		String tab4Label = "settings";

		String language = getLanguage();
		if (language.equals("japanese")) {
			tab1Label = "キャラ";
			tab2Label = "アラーム";
			tab3Label = "タイマー";
			tab4Label = "その他";
		} else if (language.equals("chinese")) {
			tab1Label = "角色";
			tab2Label = "鬧鐘";
			tab3Label = "計時器";
			tab4Label = "設定";
		}

		//// キャラ
		tabIntent = new Intent().setClass( this, CharActivity.class );
		// Every tab gets the same extras; SettingsActivity finishes itself if it gets none.
		tabIntent.putExtras(extras);
		spec = tabHost.newTabSpec("char").setIndicator(tab1Label, res.getDrawable(R.drawable.tab_icon_01)).setContent(tabIntent);
		tabHost.addTab(spec);

		//// アラーム
		tabIntent = new Intent().setClass( this, AlarmActivity.class );
		tabIntent.putExtras(extras);
		// The alarm tab is tagged area, so a lookup by tag must use that name.
		spec = tabHost.newTabSpec("area").setIndicator(tab2Label, res.getDrawable(R.drawable.tab_icon_02)).setContent(tabIntent);
		tabHost.addTab(spec);

		//// タイマー
		tabIntent = new Intent().setClass( this, TimerActivity.class );
		tabIntent.putExtras(extras);
		spec = tabHost.newTabSpec("timer").setIndicator(tab3Label, res.getDrawable(R.drawable.tab_icon_03)).setContent(tabIntent);
		tabHost.addTab(spec);

		//// 設定
		tabIntent = new Intent().setClass( this, SettingsActivity.class );
		tabIntent.putExtras(extras);
		spec = tabHost.newTabSpec("settings").setIndicator(tab4Label, res.getDrawable(R.drawable.tab_icon_04)).setContent(tabIntent);
		tabHost.addTab(spec);

		tabHost.setCurrentTab(0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		SettingsActivity.initBilling(getApplicationContext());
		setContentView(R.layout.activity_main);
    	Intent intent= getIntent();
    	Bundle extras= intent.getExtras();
    	if (extras == null) {
    		finish();
    	}
    	else {
    		addTabs(intent, extras);
    	}
	}

	@Override
	public void onStop() {
		// Because the host is finished whenever it stops, reopening it always goes through
		// onCreate again.
		stopService(new Intent(this, WidgetService.class));
		finish();
		super.onStop();
	}
}
