/*
 * Choice dialog whose OK button runs DefaultHomeClickListener; the context is kept in a package
 * field because that listener uses it for the package manager and the HOME intent.
 */
package com.rallario.launcher.preference;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rallario.launcher.R;
import com.rallario.launcher.choice.BaseChoiceDialog;

public final class DefaultHomeDialog extends BaseChoiceDialog {
    Context context;

    public DefaultHomeDialog(Context context) {
        super(context);

        this.context = context;

        setTitleRes(R.string.display_settings_change_home_screen_text);
        setButton(R.string.ok, new DefaultHomeClickListener(this));
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        // Inflated with a null parent, so root layout params in the XML are not applied.
        return inflater.inflate(R.layout.default_home_dialog, null);
    }
}
