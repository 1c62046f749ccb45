/*
 * Supplies a single seek bar panel for a ListDialog, with progress from 0 to 100 read and written
 * directly as the value. setValues loads a given value, or 60 by default. The change listener
 * keeps the label in step, and getValues returns the current progress for the dialog's result
 * listener.
 */
package com.rallario.launcher.preference;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rallario.launcher.R;

final class SingleSeekController implements SeekBar.OnSeekBarChangeListener, PanelContentProvider {
    @Override
    public void setValues(int values[]) {
        if (values != null) {
            int duration = values[0];
            // setProgress clamps values above 100 or below 0, so the label reads the clamped
            // progress rather than values[0].
            seekBar.setProgress(duration);
            label.setText(settings.getString(R.string.singe_seek_text) + ":" + seekBar.getProgress());
        } else {
            seekBar.setProgress(60);
            label.setText(settings.getString(R.string.singe_seek_text) + ":60");
        }
    }

    @Override
    public View getContentView() {
        return view;
    }

    @Override
    public int[] getValues() {
        return (new int[] { seekBar.getProgress() });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            default:
                break;

            case R.id.duration_control:
                // Reads the field, not the parameter; both are the same bar, since only
                // duration_control matches this case.
                label.setText(settings.getString(R.string.singe_seek_text) + ":"
                        + (SingleSeekController.this.seekBar.getProgress() + 0));
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
    }

    private View view;
    private SeekBar seekBar;
    private TextView label;
    final HomeScreenSettings settings;

    public SingleSeekController(HomeScreenSettings settings) {
        this.settings = settings;
        view = LayoutInflater.from(settings).inflate(R.layout.doodle_dialog_seek_progress, null);
        seekBar = (SeekBar) view.findViewById(R.id.duration_control);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setMax(100);
        label = (TextView) view.findViewById(R.id.seek_value);
    }
}
