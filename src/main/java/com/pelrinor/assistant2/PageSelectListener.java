/*
 * Callback for being told to show a given page number.
 */
package com.pelrinor.assistant2;

public interface PageSelectListener {

	void onPageChanged(int page);

}
