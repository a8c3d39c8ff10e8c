/*
 * Checked exception for application errors, optionally carrying a message.
 */
package jp.gr.java_conf.poponta009.error;

/**
 * 
 * アプリ例外
 *
 */
public class AppException extends Exception {

	/**
	 * Leaves the detail message null.
	 */
	public AppException() {
		super();

	}

	public AppException(String message) {
		super(message);
	}


}
