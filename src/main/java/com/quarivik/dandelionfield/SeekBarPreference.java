package com.quarivik.dandelionfield;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

/**
 * Stores an int from 0 to 100, picked on a seek bar in a dialog; App reads it with getInt.
 */
public class SeekBarPreference extends DialogPreference {

	SeekBar seekBar;

	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View onCreateDialogView() {
		seekBar = new SeekBar(getContext());
		seekBar.setMax(100);
		seekBar.setProgress(getPersistedInt(50));
		return seekBar;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		if (positiveResult) persistInt(seekBar.getProgress());
	}
}
