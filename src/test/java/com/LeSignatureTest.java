/*
 * Checks LeSignature's signatures and console output. captureOut swaps System.out for an in-memory
 * stream so that text printed by main and test can be asserted on. Each expected digest is the MD5
 * of the sorted, URL-encoded pairs followed by the secret key.
 */
package com;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class LeSignatureTest {

    static String captureOut(Runnable run) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            run.run();
        } finally {
            System.setOut(old);
        }
        return out.toString();
    }

    @Test
    public void mainPrintsSignatureOfSampleRequest() {
        String out = captureOut(() -> LeSignature.main(new String[0]));
        // md5 of _ak=YOUR_ACCESS_KEY&_time=1533803726&length=6&start=-1&type=0YOUR_SECRET_KEY
        assertTrue(out, out.contains("c11f6c24663808853b7a68ab77a3fa84"));
    }

    @Test
    public void signsSortedEncodedPairsAndSkipsEmptyValues() {
        // The input mixes unsorted keys, a space, an ampersand, an empty value and a number. In
        // the expected string, _ak and _time come first, "&" becomes %26, the space becomes +,
        // empty c is dropped and -1 keeps no decimal point.
        String sign = LeSignature.getSignature("ak", "SK", "{\"b\":\"x y\",\"a\":\"1&2\",\"c\":\"\",\"n\":-1}", 100L);
        // md5 of _ak=ak&_time=100&a=1%262&b=x+y&n=-1SK
        assertEquals("2facff28bf0fc3aec73137afb9e03bc0", sign);
    }

    @Test
    public void refusesBlankKeys() {
        // One pair has a single-space access key and the other a null secret key, so blank and
        // null inputs must each be rejected.
        String[][] keys = {{" ", "SK"}, {"ak", null}};
        for (String[] pair : keys) {
            try {
                LeSignature.getSignature(pair[0], pair[1], "{}", 100L);
                // fail throws an AssertionError, which the IllegalArgumentException catch does not
                // intercept, so a missing error fails the test.
                fail("no error for " + pair[0] + "/" + pair[1]);
            } catch (IllegalArgumentException expected) {
                assertTrue(expected.getMessage().contains("access key and secret key"));
            }
        }
    }

    @Test
    public void testPrintsInputsWithSecretMasked() {
        String out = captureOut(() -> new LeSignature().test("ak", "TOP_SECRET", "{'a':'1'}", 100L));
        assertFalse(out, out.contains("TOP_SECRET"));
        assertTrue(out, out.contains("test-secretKey:***"));
        assertTrue(out, out.contains("test-accessKey:ak"));
        assertTrue(out, out.contains("{'a':'1'}"));
        assertTrue(out, out.contains("test-time:100"));
    }
}
