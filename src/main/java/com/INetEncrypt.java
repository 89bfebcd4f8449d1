package com;

import java.util.Map;

/**
 * 请求加密算法接口
 */

public interface INetEncrypt {

    /**
     * 请求加密接口
     *
     * @param params : 业务参数集合
     * @return 业务参数集加密后的字符串作为请求参数提交
     */
    String encrypt(Map<String, String> params);

}
