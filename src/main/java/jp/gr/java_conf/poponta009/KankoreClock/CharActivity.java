/*
 * Builds the character list. Group 0 is always listed; groups 1 to 6 are appended in that order,
 * each only if the boolean stored under the matching ProductCatalog.products index is true. Each
 * row pairs the thumbnail resource at an index with the futatsuNames and charNames strings at the
 * same index from the string-array resources. The thumbnail bitmap is decoded, and all rows go to
 * a CharListAdapter on char_listView1. The flags are read once in onCreate from the preference
 * file prefix + "0". flag0 also decides whether an ad banner is shown and paused or resumed with
 * the activity.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import ads.sdk.core.AdBannerView;
import ads.sdk.core.AdHelper;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import jp.gr.java_conf.poponta009.KankoreClock.InAppBilling.ProductCatalog;

// キャラクターリスト表示用Activity
public class CharActivity extends Activity {

	/**
	 * Preference file suffix. onCreate sets it to 0 when extras are present, so reads always use
	 * prefix + "0".
	 */
	int slot = 0;
	
	/**
	 * flag0 to flag6 hold the booleans stored under ProductCatalog.products[0] to [6]. They are
	 * set only in onCreate, and each missing key reads as false.
	 */
	boolean flag0 = false;
	boolean flag1 = false;
	boolean flag2 = false;
	boolean flag3 = false;
	boolean flag4 = false;
	boolean flag5 = false;
	boolean flag6 = false;

	/**
	 * Stays null when flag0 is true, so onPause and onResume check it first.
	 */
	AdBannerView adView = null;
	
	/**
	 * Indexed in step with futatsu_array0 and char_array0. Each loop runs to the futatsuNames
	 * length, so this array and the charNames array need at least that many entries or the loop
	 * throws ArrayIndexOutOfBoundsException. Group 0 has 26 thumbnails and is always listed.
	 */
	final int[] thumbnails0 = {
		R.drawable.thumbnail_fubuki,
		R.drawable.thumbnail_murakumo,
		R.drawable.thumbnail_sazanami,
		R.drawable.thumbnail_inazuma,
		R.drawable.thumbnail_samidare,
		R.drawable.thumbnail_kitakami,
		R.drawable.thumbnail_yuudachi,
		R.drawable.thumbnail_tenryuu,
		R.drawable.thumbnail_atago,
		R.drawable.thumbnail_naka,
		R.drawable.thumbnail_kaga,
		R.drawable.thumbnail_berunui,
		R.drawable.thumbnail_zuihou,
		R.drawable.thumbnail_ikazuchi,
		R.drawable.thumbnail_shigure,
		R.drawable.thumbnail_akatsuki,
		R.drawable.thumbnail_ryuujyou,
		R.drawable.thumbnail_ryuuhou,
		R.drawable.thumbnail_kiso,
		R.drawable.thumbnail_zuikaku,
		R.drawable.thumbnail_tokitsukaze,
		R.drawable.thumbnail_fusou,
		R.drawable.thumbnail_hamakaze,
		R.drawable.thumbnail_mogami,
		R.drawable.thumbnail_i401,
		R.drawable.thumbnail_mochiduki,
		};

	/**
	 * Group 1, five thumbnails, listed only when flag1 is true. It follows the same index pairing
	 * rule as group 0.
	 */
	final int[] thumbnails1 = {
		R.drawable.thumbnail_shimakaze,
		R.drawable.thumbnail_yukikaze,
		R.drawable.thumbnail_nagato,
		R.drawable.thumbnail_mutsu,
		R.drawable.thumbnail_amatsukaze,
		};

	/**
	 * Group 2, four thumbnails, listed only when flag2 is true.
	 */
	final int[] thumbnails2 = {
		R.drawable.thumbnail_kongou,
		R.drawable.thumbnail_hiei,
		R.drawable.thumbnail_haruna,
		R.drawable.thumbnail_kirishima,
	};

	/**
	 * Group 3, three thumbnails, listed only when flag3 is true.
	 */
	final int[] thumbnails3 = {
		R.drawable.thumbnail_yamato,
		R.drawable.thumbnail_akagi,
		R.drawable.thumbnail_musashi,
		};

	/**
	 * Group 4, four thumbnails, listed only when flag4 is true.
	 */
	final int[] thumbnails4 = {
		R.drawable.thumbnail_bismarck,
		R.drawable.thumbnail_z1,
		R.drawable.thumbnail_z3,
		R.drawable.thumbnail_prinzeugen,
	};

	/**
	 * Group 5, five thumbnails, listed only when flag5 is true.
	 */
	final int[] thumbnails5 = {
		R.drawable.thumbnail_yuudachi2,
		R.drawable.thumbnail_shimakaze2,
		R.drawable.thumbnail_taigei,
		R.drawable.thumbnail_sendai,
		R.drawable.thumbnail_taihou,
	};

	/**
	 * Group 6, four thumbnails, listed only when flag6 is true.
	 */
	final int[] thumbnails6 = {
		R.drawable.thumbnail_re,
		R.drawable.thumbnail_wo,
		R.drawable.thumbnail_princess,
		R.drawable.thumbnail_hoppou,
		};

	/**
	 * Null until onCreate fills each from futatsu_arrayN. The length of each array sets how many
	 * rows its group adds.
	 */
	String[] futatsuNames0 = null;
	String[] futatsuNames1 = null;
	String[] futatsuNames2 = null;
	String[] futatsuNames3 = null;
	String[] futatsuNames4 = null;
	String[] futatsuNames5 = null;
	String[] futatsuNames6 = null;
	/**
	 * Null until onCreate fills each from char_arrayN. They are read at the same index as the
	 * matching futatsuNames entry.
	 */
	String[] charNames0 = null;
	String[] charNames1 = null;
	String[] charNames2 = null;
	String[] charNames3 = null;
	String[] charNames4 = null;
	String[] charNames5 = null;
	String[] charNames6 = null;


	/*
	 * SharedPreferences用プレフィックス取得
	 */
	protected String getPrefKeyPrefix() {
		return getString(R.string.tag);
	}
	
	/*
	 * ウィジットの更新
	 */
	protected void updateWidgets(int slot) {
		Context context = getApplicationContext();
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		// Both widget classes are refreshed for the same slot number.
		KankoreClockWidget.updateWidget(context, appWidgetManager, slot);
		KankoreClockWidgetSmall.updateWidget(context, appWidgetManager, slot);
	}

	/*
	 * 二つ名リスト0取得
	 */
	protected String[] getFutatsuNames0() {
        // Each getter reads its string array from resources on every call. onCreate calls each of
        // the fourteen getters once.
        Resources res = getResources();
        return res.getStringArray(R.array.futatsu_array0);
	}

	/*
	 * キャラ名リスト0取得
	 */
	protected String[] getCharNames0() {
        Resources res = getResources();
        return res.getStringArray(R.array.char_array0);
	}
	
	/*
	 * 二つ名リスト1取得
	 */
	protected String[] getFutatsuNames1() {
        Resources res = getResources();
        return res.getStringArray(R.array.futatsu_array1);
	}

	/*
	 * キャラ名リスト1取得
	 */
	protected String[] getCharNames1() {
        Resources res = getResources();
        return res.getStringArray(R.array.char_array1);
	}

	/*
	 * 二つ名リスト2取得
	 */
	protected String[] getFutatsuNames2() {
        Resources res = getResources();
        return res.getStringArray(R.array.futatsu_array2);
	}

	/*
	 * キャラ名リスト2取得
	 */
	protected String[] getCharNames2() {
        Resources res = getResources();
        return res.getStringArray(R.array.char_array2);
	}

	/*
	 * 二つ名リスト3取得
	 */
	protected String[] getFutatsuNames3() {
        Resources res = getResources();
        return res.getStringArray(R.array.futatsu_array3);
	}

	/*
	 * キャラ名リスト3取得
	 */
	protected String[] getCharNames3() {
        Resources res = getResources();
        return res.getStringArray(R.array.char_array3);
	}

	/*
	 * 二つ名リスト4取得
	 */
	protected String[] getFutatsuNames4() {
        Resources res = getResources();
        return res.getStringArray(R.array.futatsu_array4);
	}

	/*
	 * キャラ名リスト4取得
	 */
	protected String[] getCharNames4() {
        Resources res = getResources();
        return res.getStringArray(R.array.char_array4);
	}

	/*
	 * 二つ名リスト5取得
	 */
	protected String[] getFutatsuNames5() {
        Resources res = getResources();
        return res.getStringArray(R.array.futatsu_array5);
	}

	/*
	 * キャラ名リスト5取得
	 */
	protected String[] getCharNames5() {
        Resources res = getResources();
        return res.getStringArray(R.array.char_array5);
	}

	/*
	 * 二つ名リスト6取得
	 */
	protected String[] getFutatsuNames6() {
        Resources res = getResources();
        return res.getStringArray(R.array.futatsu_array6);
	}

	/*
	 * キャラ名リスト6取得
	 */
	protected String[] getCharNames6() {
        Resources res = getResources();
        return res.getStringArray(R.array.char_array6);
	}

	/* (非 Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// Reads the flag fresh on each press. When it is true, the default back behaviour runs;
		// otherwise AdHelper.handleBack takes the press and super is not called.
		String prefix = getPrefKeyPrefix();
		SharedPreferences preferences = getSharedPreferences(prefix + slot,
				Context.MODE_PRIVATE);
		// 広告非表示購入フラグ
		boolean aft = preferences.getBoolean(
    			ProductCatalog.products[0].productId,
    			false);

		if(aft) {
			super.onBackPressed();
		} else {
			// バックボタンをエミュレートしない
			AdHelper.handleBack(this);
		}
	}
	
	/* 
	 * (非 Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.char_layout);

		Bundle extras = getIntent().getExtras();
		// Only the presence of extras is tested. No extra is read, and slot is reset to 0.
		if (extras != null) {
			slot = 0;
			String prefix = getPrefKeyPrefix();
			SharedPreferences preferences = getSharedPreferences(prefix + slot,
					Context.MODE_PRIVATE);
			// With no stored purchases, all seven flags are false. The list then shows only group
			// 0, and the banner is added.
			flag0 = preferences.getBoolean(
	    			ProductCatalog.products[0].productId,
	    			false);
			flag1 = preferences.getBoolean(
	    			ProductCatalog.products[1].productId,
	    			false);
			flag2 = preferences.getBoolean(
	    			ProductCatalog.products[2].productId,
	    			false);
			flag3 = preferences.getBoolean(
	    			ProductCatalog.products[3].productId,
	    			false);
			flag4 = preferences.getBoolean(
	    			ProductCatalog.products[4].productId,
	    			false);
			flag5 = preferences.getBoolean(
	    			ProductCatalog.products[5].productId,
	    			false);
			flag6 = preferences.getBoolean(
	    			ProductCatalog.products[6].productId,
	    			false);

	        if(!flag0) {
	    		// アドビュー設定、バナー表示、広告関連起動設定
	    		adView = new AdBannerView(this.getApplicationContext(), 215370, "AD_BANNER_KEY_PLACEHOLDER");
	    		// The banner is centred in char_linearLayout1 and started at once. AdHelper is
	    		// initialised only in this branch.
	    		LinearLayout layout = (LinearLayout) findViewById(R.id.char_linearLayout1);
	    		LinearLayout.LayoutParams layoutParams =
	    		 	 new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    		layout.setGravity(Gravity.CENTER_HORIZONTAL);
	    		layout.addView(adView, layoutParams);
	    		adView.startAd();
	    		AdHelper.init(this.getApplicationContext(), "AD_MEDIA_KEY_PLACEHOLDER", 216882);
	        }

			// Names for all seven groups are loaded, even for groups whose flag is false and that
			// are never listed.
			futatsuNames0 = getFutatsuNames0();
			charNames0 = getCharNames0();
			futatsuNames1 = getFutatsuNames1();
			charNames1 = getCharNames1();
			futatsuNames2 = getFutatsuNames2();
			charNames2 = getCharNames2();
			futatsuNames3 = getFutatsuNames3();
			charNames3 = getCharNames3();
			futatsuNames4 = getFutatsuNames4();
			charNames4 = getCharNames4();
			futatsuNames5 = getFutatsuNames5();
			charNames5 = getCharNames5();
			futatsuNames6 = getFutatsuNames6();
			charNames6 = getCharNames6();

			// Rows keep a fixed order: group 0, then groups 1 to 6. Example: with flag1 and flag3
			// true and name arrays as long as their thumbnail arrays, the list has 26 + 5 + 3 = 34
			// rows. Rows 26 to 30 are group 1 and rows 31 to 33 are group 3.
			List<ListItem> items = new ArrayList<ListItem>();
			for (int index0 = 0; index0 < futatsuNames0.length; index0++) {
				ListItem item0 = new ListItem();
				// Every thumbnail is decoded here, before the list is shown. All the bitmaps are
				// held by the items for as long as the adapter keeps the list.
				item0.thumbnail = BitmapFactory.decodeResource(getResources(), thumbnails0[index0]);
				item0.futatsuName = futatsuNames0[index0];
				item0.charName = charNames0[index0];
				items.add(item0);
			}
			
			if(flag1) {
				for (int index1 = 0; index1 < futatsuNames1.length; index1++) {
					ListItem item1 = new ListItem();
					item1.thumbnail = BitmapFactory.decodeResource(getResources(), thumbnails1[index1]);
					item1.futatsuName = futatsuNames1[index1];
					item1.charName = charNames1[index1];
					items.add(item1);
				}
			}

			if(flag2) {
				for (int index2 = 0; index2 < futatsuNames2.length; index2++) {
					ListItem item2 = new ListItem();
					item2.thumbnail = BitmapFactory.decodeResource(getResources(), thumbnails2[index2]);
					item2.futatsuName = futatsuNames2[index2];
					item2.charName = charNames2[index2];
					items.add(item2);
				}
			}

			if(flag3) {
				for (int index3 = 0; index3 < futatsuNames3.length; index3++) {
					ListItem item3 = new ListItem();
					item3.thumbnail = BitmapFactory.decodeResource(getResources(), thumbnails3[index3]);
					item3.futatsuName = futatsuNames3[index3];
					item3.charName = charNames3[index3];
					items.add(item3);
				}
			}
			
			if(flag4) {
				for (int index4 = 0; index4 < futatsuNames4.length; index4++) {
					ListItem item4 = new ListItem();
					item4.thumbnail = BitmapFactory.decodeResource(getResources(), thumbnails4[index4]);
					item4.futatsuName = futatsuNames4[index4];
					item4.charName = charNames4[index4];
					items.add(item4);
				}
			}

			if(flag5) {
				for (int index5 = 0; index5 < futatsuNames5.length; index5++) {
					ListItem item5 = new ListItem();
					item5.thumbnail = BitmapFactory.decodeResource(getResources(), thumbnails5[index5]);
					item5.futatsuName = futatsuNames5[index5];
					item5.charName = charNames5[index5];
					items.add(item5);
				}
			}

			if(flag6) {
				for (int index6 = 0; index6 < futatsuNames6.length; index6++) {
					ListItem item6 = new ListItem();
					item6.thumbnail = BitmapFactory.decodeResource(getResources(), thumbnails6[index6]);
					item6.futatsuName = futatsuNames6[index6];
					item6.charName = charNames6[index6];
					items.add(item6);
				}
			}
			
			// The adapter gets the finished list and no rows are added later. A change to any flag
			// shows only after onCreate runs again.
			CharListAdapter adapter = new CharListAdapter(this, 0, items);
			ListView listView = (ListView) findViewById(R.id.char_listView1);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ItemClickListener(this, this));
		} else {
			// スロット指定無しに対応しない
			finish();
		}
	}

	/* 
	 * (非 Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/* 
	 * (非 Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		// The ad is paused before super.onPause and resumed after super.onResume.
		if(adView != null) {
			adView.pauseAd();
		}
		super.onPause();
	}

	/* 
	 * (非 Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(adView != null) {
			adView.resumeAd();
		}
	}
}
