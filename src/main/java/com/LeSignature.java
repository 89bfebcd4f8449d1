/*
 * Builds an MD5 request signature from an access key, a secret key, a JSON object of string
 * parameters and a timestamp. getSignature parses the JSON into a map and turns each non-empty
 * entry, plus _time and _ak, into a "key=value" string with a URL-encoded value. It then sorts
 * these strings, joins them with '&', appends the secret key and hex-encodes the MD5 digest. The
 * private helpers do the parsing, joining and hex conversion, and no state is kept between calls.
 */
package com;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class LeSignature {


    private static final String KEY_TIME = "_time";

    private static final String KEY_AK = "_ak";

    private static final String PARAMS_SEP = "&";

    private static final String REQUEST_CHARSET = "UTF-8";

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Writes each byte as two lowercase hex digits, high nibble first. For example, the byte 0xA3
     * gives (0xA3 & 240) >>> 4 = 10, which is 'a', and 0xA3 & 15 = 3, which is '3'. The mask keeps
     * a negative byte's sign bits out of the index.
     */
    private static String toHexString(byte[] bys) {
        StringBuilder result = new StringBuilder(2 * bys.length);

        for (byte b : bys) {
            result.append(HEX_DIGITS[(b & 240) >>> 4]);
            result.append(HEX_DIGITS[b & 15]);
        }

        return result.toString();
    }

    private static boolean isNullOrEmpty(String str) {

        if (str != null && str.length() != 0) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Puts sep only between elements, so a single element comes back unchanged and an empty
     * iterable gives an empty string.
     */
    private static String join(Iterable<String> data, String sep) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;

        for (String s : data) {
            if (first) {
                first = false;
            } else {
                sb.append(sep);
            }

            sb.append(s);
        }

        return sb.toString();
    }

    /**
     * Sorts "key=value" pairs (including _time and _ak), joins them with '&',
     * appends the secret key and returns the MD5 hex digest.
     */
    public static String getSignature(String accessKey, String secretKey, String mapString, long time) {
        System.out.println("test");
        Map<String, String> params = transStringToMap(mapString);
        // Null, empty or whitespace-only keys are rejected with IllegalArgumentException rather
        // than signed.
        if (!isEmpty(accessKey) && !isEmpty(secretKey)) {
            // A TreeSet orders the whole "key=value" strings lexicographically, which fixes the
            // order a verifier must reproduce. Identical pair strings collapse into one.
            SortedSet<String> list = new TreeSet<String>();

            try {
                list.add(KEY_TIME + "=" + URLEncoder.encode(String.valueOf(time), REQUEST_CHARSET));
                list.add(KEY_AK + "=" + URLEncoder.encode(accessKey, REQUEST_CHARSET));
                // Gson returns null for a null JSON string, so in that case only _time and _ak are
                // signed.
                if (params != null && params.size() > 0) {
                    Set<String> keys = params.keySet();
                    Iterator<String> iterator = keys.iterator();

                    while (iterator.hasNext()) {
                        String param = iterator.next();
                        String value = String.valueOf(params.get(param));
                        // Entries with an empty value are left out of the signed string, and only
                        // values, not keys, are URL-encoded.
                        if (!isNullOrEmpty(value)) {
                            list.add(param + "=" + URLEncoder.encode(value, REQUEST_CHARSET));
                        }
                    }
                }

                String paramsString = join(list, PARAMS_SEP);
                String str2Sign = paramsString + secretKey;
                MessageDigest md = null;

                md = MessageDigest.getInstance("MD5");

                md.update(str2Sign.getBytes(REQUEST_CHARSET));
                return toHexString(md.digest());
            } catch (UnsupportedEncodingException e) {

                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {

                e.printStackTrace();
            }

            // Reached only when UTF-8 or MD5 is unavailable, in which case the caller gets an
            // empty string instead of an exception.
            return "";
        } else {
            throw new IllegalArgumentException("You MUST set access key and secret key for the request!");

        }
    }

    private static boolean isEmpty(CharSequence str) {
        return !(str != null && str.toString().trim().length() != 0);
    }


    private static Map transStringToMap(String mapString) {
        Gson gson = new Gson();
        // The TypeToken makes Gson build a HashMap with String keys and values.
        Map map = gson.fromJson(mapString, new TypeToken<HashMap<String, String>>() {}.getType());
        return map;
    }

    public void test(String accessKey, String secretKey, String mapString, long time) {
        System.out.println("test-mapString：" + mapString);
        System.out.println("test-secretKey:" + (secretKey == null ? null : "***"));
        System.out.println("test-accessKey:" + accessKey);
        System.out.println("test-time:" + time);
    }

    /**
     * Signs a sample JSON payload with placeholder keys and a fixed timestamp in seconds, then
     * prints the hex result.
     */
    public static void main(String[] args) {
        String accessKey = "YOUR_ACCESS_KEY";
        String secretKey = "YOUR_SECRET_KEY";
        long time = 1533803726L;

        String data = "{'start':-1,'type':'0','length':'6'}";
        String h = getSignature(accessKey, secretKey, data, time);

        System.out.println("123");
        System.out.println(h);




    }


}
