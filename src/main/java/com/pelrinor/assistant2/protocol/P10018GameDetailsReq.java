/*
 * Asks for one game's details; setGame picks the game, which defaults to 0.
 */
package com.pelrinor.assistant2.protocol;

/**
 * 查询游戏详情的 Request 对象
 */
public class P10018GameDetailsReq implements Request
{
    private int protocol = 10018;
    private int game;

    public void setGame(int game)
    {
        this.game = game;
    }
}
