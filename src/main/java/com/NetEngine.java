/*
 * Turns a JSON object of string parameters into a signed request body. getRequstparam parses the
 * JSON into a HashMap, and encryptRequestParam adds the current time in seconds and the access
 * key, then stores the result of the INetEncryptImpl singleton's encrypt under _sign. The map is
 * then serialized back to JSON, and one eagerly created instance is shared through getInstance.
 */
package com;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 类描述：请求引擎
 */

public class NetEngine  {
    private static NetEngine ourInstance = new NetEngine();

    private static final String ACCESS_KEY = "YOUR_ACCESS_KEY";

    private static final String PARAMS_TIME = "_time";
    private static final String PARAMS_AK = "_ak";
    private static final String PARAMS_SIGNED = "_sign";

    public static NetEngine getInstance() {
        return ourInstance;
    }


    /**
     * Mutates and returns the map it is given. _sign is computed after _time and _ak are added, so
     * encrypt sees those two but not _sign.
     */
    private HashMap<String, String> encryptRequestParam(HashMap<String, String> params) {
        // 加入签名时间
        long time = System.currentTimeMillis() / 1000;
        params.put(PARAMS_TIME, String.valueOf(time));
        // 加入AK
        params.put(PARAMS_AK, ACCESS_KEY);
        // 加入签名
        String signValue = INetEncryptImpl.getInstance().encrypt(params);
        params.put(PARAMS_SIGNED, signValue);

        return params;
    }


    private static Map transStringToMap(String mapString) {
        Gson gson = new Gson();
        Map map = gson.fromJson(mapString, new TypeToken<HashMap<String, String>>() {}.getType());
        return map;
    }


    public String getRequstparam(String mapString) {
        // A null JSON string gives a null map here, which then fails with NullPointerException on
        // the first put.
        HashMap<String, String> map = (HashMap<String, String>) transStringToMap(mapString);
        return transMapToJson(encryptRequestParam(map));
    }

    private String transMapToJson(HashMap<String, String> map) {
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        System.out.println(gson.toJson(map));
        return gson.toJson(map);
    }

}
