/*
 * Draws a uniformly random integer from 1 to max by redrawing any 0 from nextInt(max + 1); max
 * must be at least 1.
 */
package com.pelrinor.assistant2.util;

import java.util.Random;

/**
 * 随机函数
 */
public class RandomUtils
{
    public static int randomNonZero(int max)
    {
        Random random = new Random();
        int result = 0;
        do
        {
            result = random.nextInt(max + 1);
        } while (result == 0);
        return result;
    }
}
