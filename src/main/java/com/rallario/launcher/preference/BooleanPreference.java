/*
 * Abstract base for two-line preference rows that store a boolean under their key. The constructor
 * reads an XML default, loads the stored value and registers itself as click listener. Each click
 * flips and saves the value, then calls the subclass hook.
 */
package com.rallario.launcher.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;
import com.rallario.launcher.effect.DebugLog;

public abstract class BooleanPreference extends DoubleLinePreference implements View.OnClickListener {
    protected boolean checked;

    public BooleanPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The key comes from the superclass and must be non-null, because it addresses the stored
        // value.
        DebugLog.assertCondition(this, key != null);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Preference);
        boolean checked_default = a.getBoolean(R.styleable.Preference_checked, false);
        a.recycle();

        // In the layout editor no settings are read, so checked stays false whatever the XML
        // default.
        if (!isInEditMode()) {
            checked = AppComponents.getInstance().getSettings().getBoolean2(key, checked_default);
        }

        setOnClickListener(this);
    }

    protected final void toggleValue() {
        // The field and the stored setting are changed in one step, so they stay equal.
        checked = !checked;
        AppComponents.getInstance().getSettings().setBoolean(key, checked);
    }

    protected abstract void onValueChanged();

    @Override
    public void onClick(View arg0) {
        // The toggle runs before the hook, so onValueChanged sees the new value.
        toggleValue();
        onValueChanged();
    }
}
