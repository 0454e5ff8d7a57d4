package com.pelrinor.assistant2;

public abstract interface PageSelectListener {

	public abstract void onPageChanged(int page);

}
