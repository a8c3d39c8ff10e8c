/*
 * Checks the character list's contents with and without bought groups. It also checks that a click
 * stores the right group and index and changes what the widget shows.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import static jp.gr.java_conf.poponta009.KankoreClock.TestHost.*;
import static org.junit.Assert.*;

import android.widget.ListAdapter;
import android.widget.ListView;

import jp.gr.java_conf.poponta009.KankoreClock.InAppBilling.ProductCatalog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CharacterTabTest {

	@Before
	public void setUp() {
		newProcess();
	}

	private static ListView list() {
		CharActivity screen = open(CharActivity.class);
		return screen.findViewById(R.id.char_listView1);
	}

	@Test
	public void listHoldsGroupZeroAndBoughtGroupsAfterIt() {
		ListAdapter unpaid = list().getAdapter();
		// Unpaid, only group 0 is listed: 26 entries at positions 0 to 25.
		assertEquals(26, unpaid.getCount());
		assertEquals("Fubuki", ((ListItem) unpaid.getItem(0)).charName);
		assertNotNull(((ListItem) unpaid.getItem(25)).thumbnail);

		prefs().edit().putBoolean(ProductCatalog.products[4].productId, true).commit();
		ListAdapter bought = list().getAdapter();
		// Buying group 4 adds its 4 entries after group 0, at positions 26 to 29.
		assertEquals(30, bought.getCount());
		ListItem first = (ListItem) bought.getItem(26);
		assertEquals("Bismarck", first.charName);
		assertEquals("Battleship", first.futatsuName);
	}

	@Test
	public void clickStoresGroupAndIndexAndRedrawsWidgetsWithThatCharacter() {
		int widget = widgets().createWidget(KankoreClockWidget.class, R.layout.main);
		assertTrue(near(shown(widget), 732, 230, 240, 120, 170));
		prefs().edit().putBoolean(ProductCatalog.products[1].productId, true)
				.putBoolean(ProductCatalog.products[3].productId, true).commit();
		ListView list = list();
		// Group 0 (26), group 1 (5), then group 3: its second entry.
		int position = 26 + 5 + 1;
		assertEquals("Akagi", ((ListItem) list.getAdapter().getItem(position)).charName);
		// ItemClickListener walks the groups the same way: 32 minus 26 is 6, minus 5 is 1, and
		// group 2 is skipped, giving type 3 and char 1.
		list.performItemClick(null, position, position);

		assertEquals(3, prefs().getInt("type", -1));
		assertEquals(1, prefs().getInt("char", -1));
		// The same pixel check as before the click now expects other values, showing the widget
		// was redrawn with the chosen character.
		assertTrue(near(shown(widget), 732, 230, 80, 180, 80));
	}
}
