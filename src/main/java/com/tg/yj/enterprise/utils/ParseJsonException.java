package com.tg.yj.enterprise.utils;

/**
 * Thrown by a schema's parseJson when its input is missing.
 */
public class ParseJsonException extends Exception {

	public ParseJsonException(String message) {
		super(message);
	}
}
