/*
 * Main-thread step that puts the loaded agreement text into the text view held by the loading
 * task.
 */
package com.pelrinor.assistant2;

class SetAgreementTextTask implements Runnable {
	final LoadAgreementTask task;
	final String text;
	
	SetAgreementTextTask(LoadAgreementTask task, String text) {
		this.task = task;
		this.text = text;
	}

	@Override
	public void run() {
		task.view.setText(text);
	}
	
}
