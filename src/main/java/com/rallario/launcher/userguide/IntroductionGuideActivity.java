package com.rallario.launcher.userguide;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;

/**
 * The introduction shown on the first start. Closing it clears pref_bool_guide_first_install, so
 * it is not shown again and the launcher goes on to offer a restore from another launcher.
 */
public final class IntroductionGuideActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		TextView title = new TextView(this);
		title.setText(R.string.guide_intro_title);
		title.setTextSize(22);
		content.addView(title);
		TextView text = new TextView(this);
		text.setText(R.string.guide_intro_text);
		content.addView(text);
		Button start = new Button(this);
		start.setText(R.string.guide_intro_start);
		start.setOnClickListener(this);
		content.addView(start);
		setContentView(content);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void finish() {
		AppComponents.getInstance().getSettings().setBooleanRes(R.string.pref_bool_guide_first_install, false);
		super.finish();
	}
}
