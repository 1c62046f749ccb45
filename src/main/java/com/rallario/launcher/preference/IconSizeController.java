/*
 * Supplies the icon-size panel for a ListDialog: one seek bar whose progress is the icon size in
 * pixels minus the minimum dimension, labelled with the min and max pixel sizes. setValues loads
 * either the saved icon size or a dp value converted to pixels. getValues converts the bar back to
 * dp for the result listener.
 */
package com.rallario.launcher.preference;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;
import com.rallario.launcher.effect.DimensionHelper;

final class IconSizeController implements SeekBar.OnSeekBarChangeListener, PanelContentProvider {

	public IconSizeController(IconSettingsFragment fragment) {
		this.fragment = fragment;
		minSize = AppComponents.getInstance().getApplication().getResources()
				.getDimensionPixelSize(R.dimen.icon_size_min);
		// The range is max minus min in pixels; it becomes the seek bar's max, so progress 0 is
		// the smallest size.
		sizeRange = AppComponents.getInstance().getApplication().getResources()
				.getDimensionPixelSize(R.dimen.icon_size_max) - minSize;

		view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.doodle_dialog_icon_size, null);
		sizeSeek = (SeekBar) view.findViewById(R.id.icon_size_seekbar);
		sizeSeek.setMax(sizeRange);
		sizeSeek.setOnSeekBarChangeListener(this);

		TextView minLabel = (TextView) view.findViewById(R.id.min_seek_bar_label);
		TextView maxLabel = (TextView) view.findViewById(R.id.max_seek_bar_label);
		minLabel.setText("" + minSize);
		maxLabel.setText("" + (minSize + sizeRange));
		sizeLabel = (TextView) view.findViewById(R.id.icon_size_label);
	}

	@Override
	public View getContentView() {
		return view;
	}

	@Override
	public void setValues(int[] values) {
		if (values == null) {
			// With no values, the saved icon size is shown and offset by the minimum directly,
			// with no dp conversion.
			int value = AppComponents.getInstance().getSettings().getIconSettings().getIconSize();
			sizeLabel.setText(fragment.getString(R.string.icon_size_text) + ":" + value);
			sizeSeek.setProgress(value - minSize);
		}
		else {
			int dp = values[0];
			int pixel = DimensionHelper.dipToPixels(fragment.getActivity(), dp);
			int progress = pixel - minSize;

			sizeLabel.setText(fragment.getString(R.string.icon_size_text) + ":" + pixel);
			sizeSeek.setProgress(progress);
		}
	}

	@Override
	public int[] getValues() {
		// Converts pixels back to dp, rounding to nearest: with progress 24, min 48 and density
		// 2.0, (24 + 48) / 2.0 + 0.5 = 36.5, truncated to 36.
		int density = (int) (((sizeSeek.getProgress() + minSize) / fragment.getActivity().getResources()
				.getDisplayMetrics().density) + 0.5f);
		return new int[] { density };
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		sizeLabel.setText(fragment.getString(R.string.icon_size_text) + ":" + (minSize + progress));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekbar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekbar) {
	}

	final IconSettingsFragment fragment;
	private int minSize;
	private int sizeRange;
	private View view;
	private SeekBar sizeSeek;
	private TextView sizeLabel;
}
