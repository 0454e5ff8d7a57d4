/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.pelrinor.assistant2.protocol;

public interface Request {}
