/*
 * Keeps a counter view in step with the feedback text. Only afterTextChanged acts; the before and
 * on hooks are empty.
 */
package com.pelrinor.assistant2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows how many characters the feedback holds.
 */
class WordCountWatcher implements TextWatcher {

	final FeedbackActivity activity;
	final TextView wordCountTextView;

	WordCountWatcher(FeedbackActivity activity, TextView wordCountTextView) {
		this.activity = activity;
		this.wordCountTextView = wordCountTextView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Counts raw UTF-16 chars, spaces included, e.g. five characters plus a trailing space
		// show 6, as AccountTest checks.
		wordCountTextView.setText(String.valueOf(s.length()));
	}
}
