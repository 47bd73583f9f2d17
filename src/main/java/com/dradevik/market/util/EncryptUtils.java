/*
 * Encrypts text with Rc4.crypt under one of two fixed keys, then Base64-encodes the result's bytes
 * in the platform's default charset.
 */
package com.dradevik.market.util;

/**
 * 按平台协议加密登录密码等信息：RC4 加密后再 Base64 编码
 */
public class EncryptUtils {
	private static final String PASSWORD_KEY = "YOUR_KEY_SUFFIX";
	private static final String TEXT_KEY = "KEY_SUFFIX_PLACEHOLDER";

	public static String encryptPassword(String pwd) {
		return Base64.encode(Rc4.crypt(pwd, PASSWORD_KEY).getBytes());
	}

	public static String encrypt(String text) {
		return Base64.encode(Rc4.crypt(text, TEXT_KEY).getBytes());
	}
}
