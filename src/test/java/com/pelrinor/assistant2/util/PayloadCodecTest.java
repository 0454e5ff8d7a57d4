/*
 * Checks that PayloadCodec.decode gives back the JSON that encode was given, with non-ASCII text
 * and '+', '/' and '=' in it. The test encodes 300 times so that every outer padding length, shown
 * as the first character, turns up.
 */
package com.pelrinor.assistant2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayloadCodecTest {

    @Test
    public void decodeGivesBackWhatEncodeWasGivenForEveryPaddingLength() {
        String json = "{\"protocol\":10015,\"keyword\":\"梦幻西游\",\"x\":\"a+b/c=d\"}";
        Set<Character> firstDigits = new HashSet<>();
        for (int i = 0; i < 300; i++) {
            String encoded = PayloadCodec.encode(json);
            firstDigits.add(encoded.charAt(0));
            assertEquals(json, PayloadCodec.decode(encoded));
        }
        // the outer padding length is the first character: every length 1..9 was taken
        assertEquals(9, firstDigits.size());
        assertTrue(firstDigits.contains('1') && firstDigits.contains('9'));
    }
}
