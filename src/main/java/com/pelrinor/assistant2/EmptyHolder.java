/*
 * Declares an empty, final public class that has no declared members.
 */
package com.pelrinor.assistant2;

public final class EmptyHolder {
}
