/*
 * Checks that NetEngine.getRequstparam returns JSON holding the input fields plus _ak, _time and
 * _sign, and recomputes _sign independently as an MD5 hex digest.
 */
package com;

import com.google.gson.Gson;
import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NetEngineTest {

    @Test
    public void requestParamsCarryTimeKeyAndSignature() throws Exception {
        // Seconds are taken before and after the call, so a correct _time must fall inside that
        // window.
        long before = System.currentTimeMillis() / 1000;
        String json = NetEngine.getInstance().getRequstparam("{'type':'0', 'length':'6', 'start':-1, 'q':\"it's a b\"}");
        Map<?, ?> params = new Gson().fromJson(json, Map.class);

        assertEquals("YOUR_ACCESS_KEY", params.get("_ak"));
        assertEquals("it's a b", params.get("q"));
        // The numeric -1 must come back as the string "-1", not as a Gson double such as -1.0.
        assertEquals("-1", params.get("start"));
        long time = Long.parseLong((String) params.get("_time"));
        assertTrue(time >= before && time <= System.currentTimeMillis() / 1000);
        // The apostrophe encodes to %27 and the spaces to +, and the keys appear in sorted order.
        String signed = "_ak=YOUR_ACCESS_KEY&_time=" + time + "&length=6&q=it%27s+a+b&start=-1&type=0YOUR_SECRET_KEY";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
        // %032x restores leading zeros, and BigInteger(1, ...) reads the digest as positive.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), params.get("_sign"));
    }
}
