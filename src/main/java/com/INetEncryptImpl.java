/*
 * Signs a request parameter map by taking the access key and Unix time from the map's own _ak and
 * _time entries and passing them, with the whole map serialized to JSON, to
 * LeSignature.getSignature.
 */
package com;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 请求加密算法实现：使用 LeSignature 的签名
 */

public class INetEncryptImpl implements INetEncrypt {
    private static INetEncryptImpl ourInstance = new INetEncryptImpl();

    private static final String SECRET_KEY = "YOUR_SECRET_KEY";

    private static final String PARAMS_TIME = "_time";
    private static final String PARAMS_AK = "_ak";

    public static INetEncryptImpl getInstance() {
        return ourInstance;
    }

    @Override
    public String encrypt(Map<String, String> params) {
        String accessKey = params.get(PARAMS_AK);
        // The _time entry must hold a decimal integer; if it is missing or not numeric, parseLong
        // throws NumberFormatException before any signing happens.
        long time = Long.parseLong(params.get(PARAMS_TIME));
        return LeSignature.getSignature(accessKey, SECRET_KEY, new Gson().toJson(params), time);
    }

}
