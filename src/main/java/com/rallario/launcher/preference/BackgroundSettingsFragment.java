/*
 * Shows previews of the wallpaper, dock background and app-drawer background and keeps them in
 * step with stored settings and with results from launched screens. onCreateView inflates the
 * layout, gives the three views one shared click listener and paints each preview once. The static
 * helpers open choice dialogs or start activities with request codes 3 to 6, and onActivityResult
 * sends each code back to the right preview. Backgrounds are stored as mode integers: 0 shows
 * "None", 1 loads the dock image from the stored theme, and 2 reads a custom PNG from the launcher
 * directory.
 */
package com.rallario.launcher.preference;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.LauncherPaths;
import com.rallario.launcher.R;
import com.rallario.launcher.choice.ArrayChoiceDialog;
import com.rallario.launcher.choice.SingleChoiceDialog;
import com.rallario.launcher.cropimage.CropImageActivity;
import com.rallario.launcher.effect.DebugLog;
import com.rallario.launcher.theme.ThemeManager;
import com.rallario.launcher.wallpaper.WallpaperChooser;

import java.io.File;
import java.io.FileOutputStream;

public class BackgroundSettingsFragment extends Fragment {
    
    private View wallpaperPreview;

    private TextView dockBackgroundText;
    private TextView appDrawerBackgroundText;

    /**
     * One listener instance, holding this fragment, serves all three preview views.
     */
    private View.OnClickListener clickListener = new BackgroundClickListener(this);
    
    

    private void updateWallpaperPreview() {
        WallpaperManager wm = WallpaperManager.getInstance(getActivity());
        WallpaperInfo info = wm.getWallpaperInfo();
        Drawable wallpaper;
        // A live wallpaper has WallpaperInfo, so its thumbnail is shown; otherwise the static
        // wallpaper drawable is used.
        if (info != null) {
            wallpaper = info.loadThumbnail(getActivity().getPackageManager());
        } else {
            wallpaper = getActivity().getWallpaper();
        }
        wallpaperPreview.setBackgroundDrawable(wallpaper);
    }

    static void showWallpaperSourceDialog(BackgroundSettingsFragment fragment) {
        ArrayChoiceDialog dialog = DialogFactory.createArrayListDialog(fragment.getActivity(), 2131493105, 2131558411);
        dialog.setChoiceCallback(new BackgroundOptionListener(fragment));
        dialog.create().show();
    }

    /**
     * Returns true only once the PNG is written. It returns false with a toast when storage isn't
     * mounted or the directory can't be created, and false without a toast on any exception.
     */
    private boolean saveBitmap(Bitmap bitmap, String filename) {
        boolean suceess = false;
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(getActivity(), R.string.sdcard_not_available, Toast.LENGTH_SHORT).show();
        } else {
            try {
                boolean exist = new File(LauncherPaths.launcherDir).exists();
                // Thanks to short-circuit &&, mkdirs is tried only when the directory is missing.
                if (!exist && !new File(LauncherPaths.launcherDir).mkdirs()) {
                    Toast.makeText(getActivity(), R.string.fail_create_dir, Toast.LENGTH_SHORT).show();
                } else {
                    String fullPath = LauncherPaths.launcherDir + "/" + filename;
                    File file = new File(fullPath);
                    // Any earlier file of that name is removed before the new stream writes it.
                    if (file.exists()) {
                        file.delete();
                    }
                    FileOutputStream fos = new FileOutputStream(fullPath);
                    // PNG is lossless, so compress ignores the quality value 90.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    fos.close();
                    suceess = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return suceess;
    }

    /**
     * Reads the dock mode, default 0, and picks the preview drawable. The text is cleared first
     * and set to "None" only for mode 0, so other modes show just the image.
     */
    final void updateDockBackground() {
        int which = AppComponents.getInstance().getSettings()
                .getInt(getString(R.string.key_dock_background_mode), 0);
        dockBackgroundText.setText("");
        Drawable drawable;
        switch (which) {
        case 0:
            drawable = getResources().getDrawable(R.drawable.btn_cancel);
            dockBackgroundText.setText("None");
            break;
        case 1:
            // The theme is looked up by its stored package and name, both defaulting to null.
            drawable = ThemeManager.getInstance(getActivity()).getTheme(
                    AppComponents.getInstance().getSettings()
                            .getStringResOr(R.string.key_theme_pkg, null),
                    AppComponents.getInstance().getSettings()
                            .getStringResOr(R.string.key_theme_name, null))
                    .getIconDrawable("Screen", "dock_background", true);
            break;
        case 2:
            // Mode 2 reads the file written by saveBitmap for request code 4. If it is missing,
            // the preview falls back to the same drawable used for unknown modes.
            String fullPath = LauncherPaths.launcherDir + "/custom_dock_background.png";
            if (new File(fullPath).exists()) {
                final Bitmap bitmap = BitmapFactory.decodeFile(fullPath);                
                drawable = new BitmapDrawable(getResources(), bitmap);
            } else {
                drawable = getResources().getDrawable(R.drawable.common_plug_menubar_bk);
            }
            break;
        default:
            drawable = getResources().getDrawable(R.drawable.common_plug_menubar_bk);
            break;

        }
        dockBackgroundText.setBackgroundDrawable(drawable);
    }

    static void showDockBackgroundDialog(BackgroundSettingsFragment fragment) {
        SingleChoiceDialog dialog = DialogFactory.createArrayChoiceDialog(fragment.getActivity(), 2131493106, 2131558412);
        dialog.setChoiceListener(new BackgroundChoiceListener(fragment));
        // The stored mode is used directly as the checked position, so the list's order has to
        // match the mode numbers 0, 1 and 2.
        dialog.setCheckedIndex(AppComponents.getInstance().getSettings()
                .getInt(fragment.getString(R.string.key_dock_background_mode), 0));
        dialog.create().show();
    }
    
    /**
     * The drawer has no mode-1 case: a stored 1, like any unknown mode, shows the shadow drawable.
     */
    final void updateAppDrawerBackground() {
        int which = AppComponents.getInstance().getSettings()
                .getInt(getString(R.string.prefs_app_drawer_bg_key), 0);
        Drawable drawable;
        appDrawerBackgroundText.setText("");
        switch (which) {
        case 0:
            drawable = getResources().getDrawable(R.drawable.btn_cancel);
            appDrawerBackgroundText.setText("None");
            break;
        case 2:
            String fullPath = LauncherPaths.launcherDir + "/custom_app_drawer_bg.png";
            if (new File(fullPath).exists()) {
                DebugLog.log("file exist");
                Bitmap bitmap = BitmapFactory.decodeFile(fullPath);
                drawable = new BitmapDrawable(getResources(), bitmap);
            } else {
                DebugLog.log("file not exist");
                drawable = getResources().getDrawable(R.drawable.bg_shadow_up);
            }
            
            break;
        default:
            drawable = getResources().getDrawable(R.drawable.bg_shadow_up);
            break;

        }
        appDrawerBackgroundText.setBackgroundDrawable(drawable);
    }

    static void showAppDrawerBackgroundDialog(BackgroundSettingsFragment fragment) {
        SingleChoiceDialog dialog = DialogFactory.createArrayChoiceDialog(fragment.getActivity(), 2131493107, 2131558413);
        dialog.setChoiceListener(new BackgroundSecondaryListener(fragment));
        // The list holds none and custom, and custom is stored as 2.
        int stored = AppComponents.getInstance().getSettings()
                .getInt(fragment.getString(R.string.prefs_app_drawer_bg_key), 0);
        // For example, stored 2 checks position 1, while stored 0 or any other value checks
        // position 0.
        dialog.setCheckedIndex(stored == 2 ? 1 : 0);
        dialog.create().show();
    }

    static void chooseBuiltInWallpaper(BackgroundSettingsFragment fragment) {
        // Both wallpaper pickers use request code 3, and onActivityResult repaints the wallpaper
        // preview for that code whatever the result.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), WallpaperChooser.class), 3);
    }

    static void chooseSystemWallpaper(BackgroundSettingsFragment fragment) {
        Intent intent = new Intent();
        // With no activity to handle this implicit action, startActivityForResult throws
        // ActivityNotFoundException.
        intent.setAction("android.intent.action.SET_WALLPAPER");
        fragment.startActivityForResult(intent, 3);
    }

    static void chooseThemeDockBackground(BackgroundSettingsFragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ThemeDockBackground.class), 6);
    }

    static void cropCustomDockBackground(BackgroundSettingsFragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), CropImageActivity.class);
        DisplayMetrics metrics = new DisplayMetrics();
        fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The crop is as wide as the screen and as tall as a dimension resource.
        intent.putExtra("extra_int_outputx", metrics.widthPixels);
        intent.putExtra("extra_int_outputy", fragment.getResources().getDimensionPixelSize(2131361889));
        // the cropped bitmap comes back in the result intent
        intent.putExtra("extra_bool_return_data", true);
        fragment.startActivityForResult(intent, 4);
    }

    static void cropCustomAppDrawerBackground(BackgroundSettingsFragment fragment) {
        // The directory must exist before cropping, because the crop screen writes the result
        // straight to a file inside it.
        if (!new File(LauncherPaths.launcherDir).exists() && !new File(LauncherPaths.launcherDir).mkdirs()) {
            Toast.makeText(fragment.getActivity(), R.string.fail_create_dir, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(fragment.getActivity(), CropImageActivity.class);
            DisplayMetrics metrics = new DisplayMetrics();
            fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            intent.putExtra("extra_int_outputx", metrics.widthPixels);
            intent.putExtra("extra_int_outputy", metrics.heightPixels);
            // the cropped image is written straight to the output path
            intent.putExtra("extra_bool_return_data", false);
            intent.putExtra("extra_string_output_path", LauncherPaths.launcherDir + "/custom_app_drawer_bg.png");
            fragment.startActivityForResult(intent, 5);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 3 and 6 ignore resultCode, so their previews repaint even after a cancel.
        if (requestCode == 3) {
            updateWallpaperPreview();
        }

        if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                // The cropped dock image comes back as a Bitmap in the "data" extra.
                Bitmap selectedBitmap = data.<Bitmap> getParcelableExtra("data");
                // Mode 2 is stored only after a successful save, so a failed write keeps the
                // earlier dock mode.
                if (saveBitmap(selectedBitmap, "custom_dock_background.png")) {
                    AppComponents.getInstance().getSettings()
                            .setInt(getString(R.string.key_dock_background_mode), 2);
                    updateDockBackground();
                }
            }
        }
        
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                DebugLog.log("custom app drawer result");
                // No file check is made here: if the cropped file is absent,
                // updateAppDrawerBackground falls back to the shadow drawable.
                AppComponents.getInstance().getSettings()
                        .setInt(getString(R.string.prefs_app_drawer_bg_key), 2);
                updateAppDrawerBackground();
            }
        }
        
        if (requestCode == 6) {
            updateDockBackground();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.background_settings, container, false);

        // Each view field must be set before its update method runs, because those methods draw on
        // the fields.
        wallpaperPreview = layout.findViewById(R.id.wallpaper_preview);
        wallpaperPreview.setOnClickListener(clickListener);

        updateWallpaperPreview();

        dockBackgroundText = (TextView) layout.findViewById(R.id.dock_background_preview);
        dockBackgroundText.setOnClickListener(clickListener);

        updateDockBackground();
        
        appDrawerBackgroundText = (TextView) layout.findViewById(R.id.app_drawer_background_preview);
        appDrawerBackgroundText.setOnClickListener(clickListener);
        updateAppDrawerBackground();

        return layout;
    }

}
