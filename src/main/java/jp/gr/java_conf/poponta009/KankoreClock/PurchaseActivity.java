/*
 * Shows seven purchase buttons, one for each of the first seven entries of
 * ProductCatalog.products, and disables those whose product id is stored as true in the
 * preferences file named by the tag string followed by 0. Each click handler passes its product id
 * to the static SettingsActivity.billingService and shows a toast when purchase returns false.
 * While that static field is null, clicks do nothing.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import jp.gr.java_conf.poponta009.KankoreClock.InAppBilling.ProductCatalog;

public class PurchaseActivity extends Activity {
    Handler handler = new Handler();
    /**
     * The suffix of the preferences file name; onCreate sets it to 0, so the file read is the tag
     * followed by the character 0.
     */
    private int prefIndex = 0;
    Button purchaseButton1 = null;
    Button purchaseButton2 = null;
    Button purchaseButton3 = null;
    Button purchaseButton4 = null;
    Button purchaseButton5 = null;
    Button purchaseButton6 = null;
    Button purchaseButton7 = null;

    /**
     * Base name of the preferences file, read from a string resource; callers append an index to
     * it.
     */
    protected String getPrefsTag() { return getString(R.string.tag); }

    /**
     * Button n buys products[n-1]; this one buys products[0].
     */
    public void onButtonClick1(View v) {
        // A null service is ignored silently, with no toast, unlike a failed purchase.
        if (SettingsActivity.billingService == null) {
            return;
        }
        String productId = ProductCatalog.products[0].productId;
        // 購入
        if (!SettingsActivity.billingService.purchase(productId)) {
            Toast.makeText(this, "購入に失敗しました", Toast.LENGTH_LONG).show();
            return;
        }
    }

    /**
     * Same flow as onButtonClick1, for products[1].
     */
    public void onButtonClick2(View v) {
        if (SettingsActivity.billingService == null) {
            return;
        }
        String productId = ProductCatalog.products[1].productId;
        // 購入
        if (!SettingsActivity.billingService.purchase(productId)) {
            Toast.makeText(this, "購入に失敗しました", Toast.LENGTH_LONG).show();
            return;
        }
    }

    /**
     * Same flow, for products[2].
     */
    public void onButtonClick3(View v) {
        if (SettingsActivity.billingService == null) {
            return;
        }
        String productId = ProductCatalog.products[2].productId;
        // 購入
        if (!SettingsActivity.billingService.purchase(productId)) {
            Toast.makeText(this, "購入に失敗しました", Toast.LENGTH_LONG).show();
            return;
        }
    }

    /**
     * Same flow, for products[3].
     */
    public void onButtonClick4(View v) {
        if (SettingsActivity.billingService == null) {
            return;
        }
        String productId = ProductCatalog.products[3].productId;
        // 購入
        if (!SettingsActivity.billingService.purchase(productId)) {
            Toast.makeText(this, "購入に失敗しました", Toast.LENGTH_LONG).show();
            return;
        }
    }

    /**
     * Same flow, for products[4].
     */
    public void onButtonClick5(View v) {
        if (SettingsActivity.billingService == null) {
            return;
        }
        String productId = ProductCatalog.products[4].productId;
        // 購入
        if (!SettingsActivity.billingService.purchase(productId)) {
            Toast.makeText(this, "購入に失敗しました", Toast.LENGTH_LONG).show();
            return;
        }
    }

    /**
     * Same flow, for products[5].
     */
    public void onButtonClick6(View v) {
        if (SettingsActivity.billingService == null) {
            return;
        }
        String productId = ProductCatalog.products[5].productId;
        // 購入
        if (!SettingsActivity.billingService.purchase(productId)) {
            Toast.makeText(this, "購入に失敗しました", Toast.LENGTH_LONG).show();
            return;
        }
    }

    public void onButtonClick7(View v) {
        if (SettingsActivity.billingService == null) {
            return;
        }
        // Index 6 requires the catalog to hold at least seven products; a shorter array throws
        // ArrayIndexOutOfBoundsException here.
        String productId = ProductCatalog.products[6].productId;
        // 購入
        if (!SettingsActivity.billingService.purchase(productId)) {
            Toast.makeText(this, "購入に失敗しました", Toast.LENGTH_LONG).show();
            return;
        }
    }

    public void onButtonClickDebug(View v) {
        String prefsTag = getPrefsTag();
        // Opens the same file that onCreate reads and commits an editor with no pending changes,
        // so no stored value changes.
        SharedPreferences pref = getSharedPreferences(prefsTag+0, MODE_PRIVATE);
        pref.edit().commit();
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // タイトルバーを無くす
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Viewを構築
        setContentView(R.layout.purchase_layout);

        boolean value1;
        boolean value2;
        boolean value3;
        boolean value4;
        boolean value5;
        boolean value6;
        boolean value7;
        prefIndex = 0;
        String prefsTag = getPrefsTag();
        // Concatenating a String with the int gives the tag followed by the digit, here 0, which
        // matches the file used by onButtonClickDebug.
        SharedPreferences prefs = getSharedPreferences(prefsTag+prefIndex, MODE_PRIVATE);
        // Each product id is used as the key, and a missing key reads as false, so products never
        // recorded keep their buttons enabled.
        value1 = prefs.getBoolean(ProductCatalog.products[0].productId, false);
        value2 = prefs.getBoolean(ProductCatalog.products[1].productId, false);
        value3 = prefs.getBoolean(ProductCatalog.products[2].productId, false);
        value4 = prefs.getBoolean(ProductCatalog.products[3].productId, false);
        value5 = prefs.getBoolean(ProductCatalog.products[4].productId, false);
        value6 = prefs.getBoolean(ProductCatalog.products[5].productId, false);
        value7 = prefs.getBoolean(ProductCatalog.products[6].productId, false);

        purchaseButton1 = (Button) this.findViewById(R.id.puchase_button1);
        // A stored true disables the button so a bought item cannot be clicked again; this enabled
        // state is decided once, when the activity is created.
        purchaseButton1.setEnabled(!value1);
        purchaseButton2 = (Button) this.findViewById(R.id.puchase_button2);
        purchaseButton2.setEnabled(!value2);
        purchaseButton3 = (Button) this.findViewById(R.id.puchase_button3);
        purchaseButton3.setEnabled(!value3);
        purchaseButton4 = (Button) this.findViewById(R.id.puchase_button4);
        purchaseButton4.setEnabled(!value4);
        purchaseButton5 = (Button) this.findViewById(R.id.puchase_button5);
        purchaseButton5.setEnabled(!value5);
        purchaseButton6 = (Button) this.findViewById(R.id.puchase_button6);
        purchaseButton6.setEnabled(!value6);
        purchaseButton7 = (Button) this.findViewById(R.id.puchase_button7);
        purchaseButton7.setEnabled(!value7);
    }
}
