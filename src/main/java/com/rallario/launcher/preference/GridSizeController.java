/*
 * Supplies the grid-size panel shown in a ListDialog: two seek bars for columns and rows, each
 * mapped to a count from 3 to 10 by adding 3 to the progress. setValues loads a saved pair or the
 * 5 x 4 default. The change listener keeps the labels in step while dragging, and getValues
 * returns the current pair for the dialog's result listener.
 */
package com.rallario.launcher.preference;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rallario.launcher.R;

final class GridSizeController implements SeekBar.OnSeekBarChangeListener, PanelContentProvider {
    @Override
    public View getContentView() {
        return view;
    }

    @Override
    public void setValues(int values[]) {
        if (values != null) {
            int cellXY[] = values;
            int x = cellXY[0];
            int y = cellXY[1];
            // Progress stores the count minus 3, so 6 columns becomes progress 3; setProgress
            // clamps anything outside 0..7.
            columnSeek.setProgress(x - 3);
            rowSeek.setProgress(y - 3);
            columnLabel.setText(settings.getString(R.string.columns_text) + ":"
                    + (3 + columnSeek.getProgress()));
            rowLabel
                    .setText(settings.getString(R.string.rows_text) + ":" + (3 + rowSeek.getProgress()));
        } else {
            // Progress 2 and 1 give 5 columns and 4 rows, matching the label text set just below.
            columnSeek.setProgress(2);
            rowSeek.setProgress(1);
            columnLabel.setText(settings.getString(R.string.columns_text) + ":5");
            rowLabel.setText(settings.getString(R.string.rows_text) + ":4");
        }
    }

    @Override
    public int[] getValues() {
        return (new int[] { 3 + columnSeek.getProgress(), 3 + rowSeek.getProgress() });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each case compares the bar's id with a fixed value and refreshes one label; ids matching
        // neither case change nothing.
        switch (seekBar.getId()) {
            default:
                break;

            case 2131099899:
                columnLabel.setText(settings.getString(R.string.columns_text) + ":"
                        + (3 + columnSeek.getProgress()));
                break;

            case 2131099903:
                rowLabel
                        .setText(settings.getString(R.string.rows_text) + ":" + (3 + rowSeek.getProgress()));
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
    private SeekBar columnSeek;
    private SeekBar rowSeek;
    private TextView columnLabel;
    private TextView rowLabel;
    final HomeScreenSettings settings;

    public GridSizeController(HomeScreenSettings settings) {
        this.settings = settings;
        view = LayoutInflater.from(settings).inflate(R.layout.doodle_dialog_grid_size, null);
        columnSeek = (SeekBar) view.findViewById(R.id.seekbar_column);
        rowSeek = (SeekBar) view.findViewById(R.id.seekbar_row);
        // Max 7 caps each count at 3 + 7 = 10.
        rowSeek.setMax(7);
        columnSeek.setMax(7);
        columnSeek.setOnSeekBarChangeListener(this);
        rowSeek.setOnSeekBarChangeListener(this);
        columnLabel = (TextView) view.findViewById(R.id.columns);
        rowLabel = (TextView) view.findViewById(R.id.rows);
    }
}
