/*
 * Builds the grid size panel from a layout with two sliders and two labels, and converts between
 * slider progress and grid sizes. setValues loads a pair into the sliders, getValues reads them
 * back, and the change listener keeps each label in step while a slider moves. Sizes are held as
 * progress plus 3.
 */
package com.rallario.launcher.preference;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rallario.launcher.R;

final class DrawerGridSizeController implements SeekBar.OnSeekBarChangeListener, PanelContentProvider {
    private View view;
    private SeekBar firstBar;
    private SeekBar secondBar;
    private TextView firstLabel;
    private TextView secondLabel;

    final AppDrawerSettings settings;

    public DrawerGridSizeController(AppDrawerSettings settings) {
        this.settings = settings;
        view = LayoutInflater.from(settings).inflate(R.layout.grid_size_dialog, null);
        firstBar = (SeekBar) view.findViewById(R.id.row_slider);
        secondBar = (SeekBar) view.findViewById(R.id.col_slider);

        // progress is offset by 3 from the grid size
        firstBar.setMax(7);
        // With max 7, each slider spans sizes 3 to 10.
        secondBar.setMax(7);

        firstLabel = (TextView) view.findViewById(R.id.row_label);
        secondLabel = (TextView) view.findViewById(R.id.col_label);

        firstBar.setOnSeekBarChangeListener(this);
        secondBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public View getContentView() {
        return view;
    }

    @Override
    public void setValues(int[] values) {
        // values must hold at least two entries: index 0 goes to the row slider, index 1 to the
        // column slider.
        if (values != null) {
            int a = values[0];
            int b = values[1];
            // For {4, 6} progress becomes 1 and 3. SeekBar clamps progress to 0..7, so a size of
            // 12 shows as 10.
            firstBar.setProgress(a - 3);
            secondBar.setProgress(b - 3);
            // Labels are built from the progress after it was set, so they show the clamped value;
            // the row slider's label uses the screen_width string.
            firstLabel.setText(settings.getString(R.string.screen_width) + ":" + (firstBar.getProgress() + 3));
            secondLabel.setText(settings.getString(R.string.screen_height) + ":" + (secondBar.getProgress() + 3));
        } else {
            // With no values, progress 2 and 1 give sizes 5 and 4, matching the fixed label text.
            firstBar.setProgress(2);
            secondBar.setProgress(1);
            firstLabel.setText(settings.getString(R.string.screen_width) + ":5");
            secondLabel.setText(settings.getString(R.string.screen_height) + ":4");
        }
    }

    @Override
    public int[] getValues() {
        // Returns a new array each call, e.g. progress 2 and 1 give {5, 4}.
        return new int[] {firstBar.getProgress() + 3, secondBar.getProgress() + 3};
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both sliders share this listener, so the view id picks which label to refresh; the label
        // reads the bar's progress, which equals the progress argument.
        switch (seekBar.getId()) {
        case R.id.row_slider:
            firstLabel.setText(settings.getString(R.string.screen_width) + ":" + (firstBar.getProgress() + 3));
            break;
        case R.id.col_slider:
            secondLabel.setText(settings.getString(R.string.screen_height) + ":" + (secondBar.getProgress() + 3));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
