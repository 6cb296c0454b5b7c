/*
 * Holds the host address and the signing key string for HTTP code.
 */
package com.shopping.android.http;

public interface BaseHttpConsts {
	String HOST = "http://api.example";
	/**
	 * 密钥
     */
	String SIGN = "YOUR_SIGN_KEY";
}
