/*
 * Checks the Retrofit converters that GsonConverterFactory.createDefault() returns. A request body
 * must be serialized to JSON and tagged as UTF-8. A response body must be decoded in the charset
 * its Content-Type names. Both tests call the factory directly, with empty annotation arrays and a
 * null Retrofit, so no HTTP call is made.
 */
package com.synodor.futures.app.converter;

import static org.junit.Assert.assertEquals;

import java.lang.annotation.Annotation;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Converter;

@RunWith(RobolectricTestRunner.class)
public class GsonConverterFactoryTest {

    /**
     * Plain unannotated fields, so the JSON keys are the field names; the expected string lists
     * them in declaration order.
     */
    static class Reply {
        int code;
        String message;
    }

    private final GsonConverterFactory factory = GsonConverterFactory.createDefault();

    @Test
    @SuppressWarnings("unchecked")
    public void requestBodyIsUtf8Json() throws Exception {
        Reply reply = new Reply();
        reply.code = 3;
        reply.message = "预约";
        // The factory hands back a wildcard converter, so an unchecked cast is needed before it
        // can take a Reply.
        Converter<Reply, RequestBody> c = (Converter<Reply, RequestBody>)
                factory.requestBodyConverter(Reply.class, new Annotation[0], new Annotation[0], null);
        RequestBody body = c.convert(reply);
        // writeTo drains the body into an in-memory okio Buffer, so its exact bytes can be read
        // back as UTF-8 text.
        Buffer sink = new Buffer();
        body.writeTo(sink);
        assertEquals(MediaType.parse("application/json; charset=UTF-8"), body.contentType());
        assertEquals("{\"code\":3,\"message\":\"预约\"}", sink.readUtf8());
    }

    @Test
    public void responseIsReadInTheCharsetItsHeaderNames() throws Exception {
        Converter<ResponseBody, ?> c = factory.responseBodyConverter(Reply.class, new Annotation[0], null);
        // The JSON is encoded as GBK bytes, so reading them as UTF-8 would garble the message. The
        // asserts pass only if the converter honours charset=GBK from the media type.
        byte[] gbk = "{\"code\":7,\"message\":\"手机号已预约\"}".getBytes(Charset.forName("GBK"));
        Reply reply = (Reply) c.convert(ResponseBody.create(MediaType.parse("application/json; charset=GBK"), gbk));
        assertEquals(7, reply.code);
        assertEquals("手机号已预约", reply.message);
        // ResponseBody.create with a String encodes it as UTF-8, so the same converter must still
        // read ordinary UTF-8 input.
        Reply utf8 = (Reply) c.convert(ResponseBody.create(MediaType.parse("application/json"), "{\"message\":\"成功\"}"));
        assertEquals("成功", utf8.message);
    }
}
