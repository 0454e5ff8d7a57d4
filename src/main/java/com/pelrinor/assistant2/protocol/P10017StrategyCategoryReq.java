/*
 * Asks, under protocol 10017, for the strategy categories of one game; the no-argument constructor
 * leaves game at 0.
 */
package com.pelrinor.assistant2.protocol;

/**
 * 用于获取攻略分类列表
 */
public class P10017StrategyCategoryReq implements Request
{
    private int protocol = 10017;
    private int game;

    public P10017StrategyCategoryReq()
    {

    }

    public P10017StrategyCategoryReq(int game)
    {
        this.game = game;
    }
}
