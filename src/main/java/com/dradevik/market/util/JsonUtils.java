/*
 * Parses a JSON string with a default Gson instance into the list type passed as type.
 */
package com.dradevik.market.util;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.List;

public class JsonUtils {
    public static List<?> fromJsonToList (String json,Type type)
    {
        return new GsonBuilder().create().fromJson(json, type);
    }
}
