package com.zenvonia.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogBuilderTest {

	@Test
	public void showsTitleContentAndButtonsThatAnswerClicks() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> clicked = new ArrayList<String>();
		TextView content = new TextView(activity);
		content.setText("Remove this screen?");
		DoodleDialog dialog = new DialogBuilder(activity).setTitle("Attention").setContentView(content)
				.addButton(R$string.dialog_btn_ok, new View.OnClickListener() {
					public void onClick(View v) {
						clicked.add("ok");
					}
				}).addButton(R$string.dialog_btn_cancel, new View.OnClickListener() {
					public void onClick(View v) {
						clicked.add("cancel");
					}
				}).create();
		dialog.show();

		assertTrue(dialog.isShowing());
		assertEquals("Attention", ((TextView) dialog.findViewById(R$id.dialog_base_title)).getText().toString());
		assertEquals(content, ((ViewGroup) dialog.findViewById(R$id.dialog_base_content_view)).getChildAt(0));
		ViewGroup buttons = (ViewGroup) dialog.findViewById(R$id.dialog_base_btn_layout);
		// two buttons with one divider between them
		assertEquals(3, buttons.getChildCount());
		TextView cancel = (TextView) buttons.getChildAt(2).findViewById(R$id.dialog_base_btn);
		assertEquals("Cancel", cancel.getText().toString());
		buttons.getChildAt(2).performClick();
		buttons.getChildAt(0).performClick();
		assertEquals("[cancel, ok]", clicked.toString());
	}
}
