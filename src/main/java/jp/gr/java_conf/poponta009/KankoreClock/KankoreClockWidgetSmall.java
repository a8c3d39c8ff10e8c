/*
 * Runs a home-screen clock widget: WidgetService starts when the first widget is placed and stops
 * when the last one is removed, and one dialog-close receiver is kept in a static field across
 * provider instances. An update or an INTERVAL broadcast redraws every widget of this provider,
 * and each update also attaches a per-widget click PendingIntent. On API 13 and below the widget
 * shows a fixed drawable, while later versions draw through KankoreClockWidget.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

/**
 * appWidgetのprovider。
 * 
 */
public class KankoreClockWidgetSmall extends AppWidgetProvider {

    /** クリックのアクション */
    static String getClickAction(Context context) { return context.getString(R.string.button); }

    /** 閉じたシステムダイアログを受信するレシーバ。アプリコンテキストに1つだけ登録する */
    static BroadcastReceiver receiver = null;

    /**
     * 次のinterval境界の時刻にAlarmを設定する
     */
    public static void scheduleIntervalAlarm(Context context, long interval) {
        // Request code 0 with no flags gives an equal PendingIntent on every call, so
        // AlarmManager.set replaces any earlier alarm instead of adding a second one.
        PendingIntent pendingIntent = createIntervalIntent(context);
        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        // 現在時刻をintervalで切り捨て、次の境界の時刻にするための設定
        long time = System.currentTimeMillis();
        // Integer division rounds down to the last multiple of interval, and one interval is then
        // added, so the alarm lands on the next boundary and always in the future: with interval
        // 60000 and time 125000, 125000/60000 = 2, giving 120000 + 60000 = 180000. An interval of
        // 0 throws ArithmeticException.
        time = (time/interval)*interval + interval;
        // RTC uses wall-clock time and does not wake a sleeping device; the alarm fires once, and
        // this method schedules nothing after it.
        am.set(AlarmManager.RTC, time, pendingIntent);
    }

    /**
     * widget画面を更新する
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Every widget of this provider is redrawn first; the views built below then replace this
        // one widget's content and add its click target.
        refreshAllWidgets(context);
        
        // ボタンが押された時に発行するIntentの作成
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.main);
        Intent clickIntent = new Intent();
        clickIntent.setAction(getClickAction(context));
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Using appWidgetId as the request code keeps a separate PendingIntent for each widget,
        // and FLAG_UPDATE_CURRENT refreshes its extra so the service gets the right id; the intent
        // names no component, so it is resolved by action alone.
        PendingIntent pendingIntent = PendingIntent.getService(context, appWidgetId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.main_layout, pendingIntent);
        
        // widget上のImageViewのリソースを更新します
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
            views.setImageViewResource(R.id.imageView0, R.drawable.ng);
        } else {
            views.setImageViewBitmap(R.id.imageView0, KankoreClockWidget.graphics.getBitmap());
        }
        // This replaces the whole view set of this widget, so the click intent and the image must
        // both be set before the call.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    protected static void startWidgetService(Context context) {
        Intent updateIntent = new Intent(context, WidgetService.class);
        context.startService(updateIntent);
    }

    protected static void stopWidgetService(Context context) {
        Intent stopIntent = new Intent(context, WidgetService.class);
        context.stopService(stopIntent);
    }

    /**
     * INTERVALアクションを送るPendingIntent
     */
    private static PendingIntent createIntervalIntent(Context context) {
        // The explicit target plus the custom action is what lets onReceive in this class
        // recognise the alarm.
        Intent intent = new Intent(context, KankoreClockWidgetSmall.class);
        intent.setAction("jp.gr.java_conf.poponta009.KankoreClock.INTERVAL");
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }

    /**
     * 全widgetの表示を更新する
     */
    private static void refreshAllWidgets(Context context) {
        // Updating by ComponentName applies the same views to every instance of this provider
        // instead of a single id.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, KankoreClockWidgetSmall.class);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.main);
            views.setImageViewResource(R.id.imageView0, R.drawable.ng);
            appWidgetManager.updateAppWidget(componentName, views);
        }
        else {
            ComponentName componentName = new ComponentName(context, KankoreClockWidgetSmall.class);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.main);
            // On this branch the component and a fresh view set go to
            // KankoreClockWidget.drawClock, and this method pushes no update itself.
            KankoreClockWidget.drawClock(context, componentName, views);
        }
    }

    /**
     * AppWidgetProviderのonDeleted処理です
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    /**
     * 全部のAppWidgetProviderが削除されれば呼び出されます
     */
    @Override
    public void onDisabled(Context context) {
        Log.d("KankoreClockWidgetProviderLarge", "onDisabled");
        super.onDisabled(context);
        // The service is stopped, then the shared receiver is unregistered from the application
        // context it was registered on, and the field is cleared so a later onEnabled or onUpdate
        // registers a new one.
        stopWidgetService(context);
        if (receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * 最初のAppWidgetProviderが登録された時に呼ばれる
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        
        // WidgetServiceサービスを開始する
        startWidgetService(context);
        
        // アプリコンテキスト
        Context receiverContext = context.getApplicationContext();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // This is registered on the application context because a provider instance lives only for
        // one broadcast. One receiver serves until onDisabled unregisters it.
        // ブロードキャスト受信
        if (receiver == null) {
            // The null check keeps a single registration even though both onEnabled and onUpdate
            // reach this point; the receiver is built with this provider instance.
            receiver = new SmallWidgetReceiver(this);
            receiverContext.registerReceiver(receiver, filter);
        }
    }

    /**
     * ブロードキャストを受信した時に呼ばれる
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // This literal must match the action set in createIntervalIntent; super.onReceive still
        // runs afterwards so the standard widget broadcasts reach onUpdate, onEnabled and the
        // rest.
        if ("jp.gr.java_conf.poponta009.KankoreClock.INTERVAL".equals(intent.getAction())) {
            refreshAllWidgets(context);
        }
        super.onReceive(context, intent);
    }

    /**
     * whenever updates AppWidget, onUpdate is called
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        
        // アプリコンテキスト
        Context receiverContext = context.getApplicationContext();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // ブロードキャスト受信 SmallWidgetReceiver
        if (receiver == null) {
            receiver = new SmallWidgetReceiver(this);
            receiverContext.registerReceiver(receiver, filter);
        }

        // updateWidget refreshes all widgets on each call, so n ids redraw everything n times; an
        // empty array draws nothing and sets no click intents.
        for (int appWidgetId : appWidgetIds) {
            // 各AppWidgetを更新
            KankoreClockWidgetSmall.updateWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
