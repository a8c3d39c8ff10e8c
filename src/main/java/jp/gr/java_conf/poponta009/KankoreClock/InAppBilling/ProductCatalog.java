/*
 * Keeps the product ids in one array, so code and tests name a product by its position. Reordering
 * the entries changes which purchase flag each index reads.
 */
package jp.gr.java_conf.poponta009.KankoreClock.InAppBilling;

/**
 * The app's seven products. products[0] removes the ads; products[1] to products[6] unlock
 * character groups 1 to 6. A product's id is also the key of its purchase flag in the
 * preferences file.
 */
public class ProductCatalog {

	public static class Product {
		public final String productId;

		/**
		 * The constructor is package-private, so only this package can create products.
		 */
		Product(String productId) {
			this.productId = productId;
		}
	}

	public static final Product[] products = {
		new Product("remove_ads"),
		new Product("character_group1"),
		new Product("character_group2"),
		new Product("character_group3"),
		new Product("character_group4"),
		new Product("character_group5"),
		new Product("character_group6"),
	};
}
