/*
 * Decodes a response body into T: the whole body is read as a String, turned back into bytes with
 * the Content-Type charset (UTF-8 if none), and parsed from those bytes by the TypeAdapter through
 * a Gson JsonReader, closing the body afterwards even when parsing throws.
 */
package com.synodor.futures.app.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, Object> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String response = value.string();
        MediaType contentType = value.contentType();
        Charset charset = contentType != null ? contentType.charset(GsonRequestBodyConverter.utf8) : GsonRequestBodyConverter.utf8;

        // The bytes are produced with the same charset the reader uses below, so the text comes
        // back unchanged for characters that charset can encode.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(response.getBytes(charset));
        InputStreamReader reader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);

        try {
            return adapter.read(jsonReader);
        } finally {
            value.close();
        }
    }
}
