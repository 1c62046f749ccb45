/*
 * Builds the app-drawer settings screen from a layout and ties each row to its own dialog.
 * onCreate looks up four preference views and fills two summaries, from the current drawer
 * effect's name and from the stored transition-style index. It sends two rows' clicks to onClick,
 * which opens an effect chooser or a single-choice style list. toggleShowSystemApps is static and
 * takes the activity, so code outside the instance can drive the yes/no row through the fields set
 * in onCreate.
 */
package com.rallario.launcher.preference;

import android.os.Bundle;
import android.view.View;

import com.zenvonia.dialog.DoodleDialogActivity;
import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;
import com.rallario.launcher.allapps.DrawerStyleManager;
import com.rallario.launcher.choice.CheckBoxOptionDialog;
import com.rallario.launcher.choice.EffectChooserDialog;
import com.rallario.launcher.choice.SingleChoiceDialog;
import com.rallario.launcher.effects.EffectManager;

import java.util.ArrayList;

public class AppDrawerSettings extends DoodleDialogActivity implements View.OnClickListener {

    CustomRadioDialogPreference radioDialogPreference;
    CustomDialogPreference dockPreference, appDrawerPreference;
    YesNoPreference yesNoPreference;
    EffectChooserDialog messageDialog;

    static void toggleShowSystemApps(AppDrawerSettings settings) {
        // Hides the drawer's action bar: at once when "don't ask again" was ticked, else after a
        // confirmation whose check box stores that choice.
        if (AppComponents.getInstance().getSettings().getBooleanRes(R.string.KEY_HIDE_SYSTEM_APPLICATIONS, false)) {
            // The value is set to false and onValueChanged is then called directly, so the row
            // reacts without going through a click toggle.
            settings.yesNoPreference.setValue(false);
            settings.yesNoPreference.onValueChanged();
        } else {
            // Cancel forgets the "don't ask again" tick; OK hides the bar.
            CheckBoxOptionDialog dialog = new CheckBoxOptionDialog(settings);
            dialog.setTitleRes(2131493171);
            dialog.setSummary();
            dialog.setSettingKey();
            dialog.setButtons(2, new ActionDialogListener(settings, dialog),
                    new DisableOptionListener(settings));
            dialog.create().show();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_drawer_settings);
        radioDialogPreference = (CustomRadioDialogPreference) findViewById(R.id.setting_drawer_scrolling);
        DrawerGridSizeController sizeController = new DrawerGridSizeController(AppDrawerSettings.this);
        // This radio preference hosts a DrawerGridSizeController view in its dialog instead of plain
        // radio items.
        radioDialogPreference.setCustomView(sizeController);
        
        dockPreference = (CustomDialogPreference) findViewById(R.id.setting_drawer_scrolling_transition);
        dockPreference.setOnClickListener(this);        
        // The summary is the name of the drawer effect in force when the screen is created.
        String effectName = EffectManager.getInstance(this).getDrawerEffect().getName();        
        dockPreference.setSummary(effectName);
        
        appDrawerPreference = (CustomDialogPreference) findViewById(R.id.setting_drawer_style);
        appDrawerPreference.setOnClickListener(this);        
        int styleIndex = AppComponents.getInstance().getSettings().getDrawerSettings().getTransitionStyle();
        // The stored transition-style index picks the display name from the default style list; an
        // index outside that list makes ArrayList.get throw IndexOutOfBoundsException.
        String styleName = DrawerStyleManager.getDefaultStyleNames(this).get(styleIndex);
        appDrawerPreference.setSummary(styleName);
        
        yesNoPreference = (YesNoPreference) findViewById(R.id.setting_show_sys_app);
        // This row gets its own listener instead of this, so its clicks never reach onClick.
        yesNoPreference.setOnClickListener(new AppDrawerToggleListener(this));
        
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.setting_drawer_scrolling_transition:{
            // The chooser is built once and kept in messageDialog; later clicks reuse it, keeping
            // its title and effect provider.
            if(messageDialog==null){
                messageDialog = new EffectChooserDialog(AppDrawerSettings.this);                
                messageDialog.setTitleRes(R.string.trasition_effect);
                messageDialog.setEffectProvider(new TransitionEffectHandler(AppDrawerSettings.this));
            }
            // The current effect is reselected before every show, so a reused dialog reflects a
            // change made since it was last open.
            messageDialog.selectCurrentEffect();
            messageDialog.create().show();
            break;
        }
        case R.id.setting_drawer_style: {            
            ArrayList<String> choices = DrawerStyleManager.getDefaultStyleNames(this);
            // The same stored index marks the checked item, so the list opens on the style in
            // force, matching the summary set in onCreate.
            int checkedIndex = AppComponents.getInstance().getSettings().getDrawerSettings().getTransitionStyle();
            String title = appDrawerPreference.getPrimaryText();
            
            SingleChoiceDialog dialog = new SingleChoiceDialog(this);
            dialog.setTitleText(title);
            dialog.setItems(choices);
            dialog.setCheckedIndex(checkedIndex);
            // The listener gets the same list the dialog shows, so a picked position can be
            // matched to its name.
            dialog.setChoiceListener(new ListChoiceListener(this, choices));
            dialog.create().show();
        }
        }
    }

    
}
