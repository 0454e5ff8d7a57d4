package com.pelrinor.assistant2.protocol;

/**
 * 向服务器注册设备的 Response 对象，data子域为空
 */
public class P10000InstallRes extends Response
{
    // 该子域为空对象
}
