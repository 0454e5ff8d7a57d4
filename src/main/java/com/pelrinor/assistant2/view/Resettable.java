package com.pelrinor.assistant2.view;

/**
 * Implemented by objects that can be reset.
 */
public interface Resettable {

	/**
	 * Returns the implementer to its starting state.
	 */
	void reset();

}
