// Stand-in for the MVPArms fork's com.jess.arms.http.StringMapper (not served here): builds a JSON object key by
// key, in the order the keys are put; toString() gives its JSON text.
package com.jess.arms.http;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

public class StringMapper {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public static StringMapper create(String key, Object value) {
        return new StringMapper().put(key, value);
    }

    public StringMapper put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return new Gson().toJson(values);
    }
}
