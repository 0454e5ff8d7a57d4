package com.pelrinor.assistant2.view;

/**
 * Provides interaction callbacks to track user interaction.
 */
public interface InteractionListener {

	/**
	 * Called when interaction starts.
	 */
	void onInteractionStart();
	
	/**
	 * Called when interaction ends.
	 */
	void onInteractionEnd();

}
