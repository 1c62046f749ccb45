/*
 * Builds the rename dialog for a desktop item: a text field prefilled with the current title, an
 * icon that clears it, and, when mode is 1, a grid of suggested names that are copied into the
 * field when tapped. OK goes to RenameConfirmListener, which reads the final text through
 * getInputText and saves it on deskItem; Cancel goes to RenameCancelListener. The views live in a
 * RenameViews instance filled by create(), so create() must run before any listener or
 * getInputText is used.
 */
package com.rallario.launcher.custom;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.zenvonia.dialog.DoodleBaseDialog;
import com.zenvonia.dialog.DoodleDialog;
import com.rallario.launcher.R;
import com.rallario.launcher.db.model.DeskIconTitleItem;

public final class RenameDialog extends DoodleBaseDialog {

	private int mode; // Misc elements will appear if mode = 1
	private String initialText;
	RenameViews views;

	DeskIconTitleItem deskItem;

	public RenameDialog(Context context, String title, int mode,
			DeskIconTitleItem deskItem) {
		super(context);
		initialText = title;
		this.mode = mode;
		this.deskItem = deskItem;
		views = new RenameViews();
	}

	@Override
	public DoodleDialog create() {
		View view = inflater.inflate(R.layout.rename_dialog, null);

		views.nameInput = (EditText) view
				.findViewById(R.id.rename_dialog_name_input);
		views.iconView = (ImageView) view
				.findViewById(R.id.rename_dialog_icon_view);
		views.suggestionsLayout = (LinearLayout) view
				.findViewById(R.id.suggestions);

		views.nameInput.setText(initialText);
		// Puts the cursor after the prefilled text; a null title gives position 0.
		views.nameInput.setSelection(initialText == null ? 0 : initialText
				.length());

		views.iconView.setOnClickListener(new ClearEditClickListener(this));
		if (mode == 1) { // Show name suggestions
			views.suggestionsLayout.setVisibility(View.VISIBLE);
			Resources res = context.getResources();
			String[] strSuggestions = res
					.getStringArray(R.array.rename_dialog_names);
			// Names are laid out four per row and the count is divided down, so with 10 names
			// there are 2 rows and the last 2 names are never shown.
			for (int i = 0; i < strSuggestions.length / 4; i++) {
				LinearLayout row = new LinearLayout(context);
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				for (int j = 0; j < 4; j++) {
					TextView view2 = (TextView) inflater.inflate(
							R.layout.suggestion, null);
					view2.setGravity(Gravity.CENTER);

					// Zero width with an equal weight of 3 splits each row evenly among its four
					// cells; the margins and padding are raw pixels.
					TableLayout.LayoutParams params = new TableLayout.LayoutParams(
							0, ViewGroup.LayoutParams.WRAP_CONTENT, 3f);
					params.setMargins(5, 5, 5, 5);

					view2.setLayoutParams(params);
					view2.setText(strSuggestions[i * 4 + j]);
					view2.setOnClickListener(new SuggestionClickListener(this,
							view2));
					view2.setPadding(8, 8, 8, 8);
					row.addView(view2);
				}
				views.suggestionsLayout.addView(row);
			}
		} else {
			views.suggestionsLayout.setVisibility(View.GONE);
		}

		builder.setTitle(context.getString(R.string.title_rename));
		builder.setContentView(view);
		setCancelButton(context.getString(R.string.cancel),
				new RenameCancelListener(this));
		setOkButton(context.getString(R.string.ok), new RenameConfirmListener(
				this));

		builder.addButton(cancelText, cancelListener);
		builder.addButton(okText, okListener);

		dialog = builder.create();
		return dialog;
	}

	public String getInputText() {
		// Reading the text also overwrites initialText, so a later create() starts from the last
		// value read.
		initialText = views.nameInput.getText().toString();
		return initialText;
	}

}
