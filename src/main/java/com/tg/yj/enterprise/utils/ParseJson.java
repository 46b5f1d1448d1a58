package com.tg.yj.enterprise.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implemented by the JSON schemas: fills the object from the JSON and returns it (implementations
 * return their own type).
 */
public interface ParseJson {
	Object parseJson(JSONObject json) throws JSONException, ParseJsonException;
}
