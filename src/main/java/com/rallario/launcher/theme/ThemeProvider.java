package com.rallario.launcher.theme;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Loads a ThemePackage from a package's assets. Subclasses supply the four readers, which return
 * null on failure.
 */
public abstract class ThemeProvider {
  public abstract Set<String> loadDrawableNames(Context context, ThemeConfig config);

  public abstract ThemeConfig loadConfig(Context context);

  public abstract Map<String, String> loadComponentDrawables(Context context, ThemeConfig config);

  /**
   * Reads the overridden drawables of the theme. Returned map: key - name of a section; value - a
   * map whose key is the name of an element and whose value is the name of the drawable assigned
   * to that element.
   */
  public abstract Map<String, Map<String, Object>> loadIconOverrides(Context context,
      ThemeConfig config);

  protected Context context;

  protected ThemeProvider(final Context context) {
    this.context = context;
  }

  public List<ThemePackage> getThemes() {
    // By default, no themes list is provided.
    return null;
  }

  /**
   * Accepts only the launcher's own package and the two theme package prefixes. Any other name
   * returns null. For the own package, the name is replaced by this context's package name.
   */
  public final ThemePackage loadTheme(String packageName) {
    boolean iscrypted = false;
    Context context;

    if ("com.rallario.launcher".equals(packageName)) {
      context = this.context;
      packageName = this.context.getPackageName();
    } else if (!packageName.contains("com.gau.go.launcherex.theme.")
        && !packageName.contains("com.rallario.launcher.theme.")) {
      return null;
    } else {
      if (packageName.contains("com.gau.go.launcherex.theme.")) {
        // This flag comes from the package prefix only. It is stored on the theme and is separate
        // from config.isEncrypted(), which drives the asset decoding.
        iscrypted = true;
      }

      try {
        context = this.context.createPackageContext(packageName, 2);
      } catch (final Exception e) {
        e.printStackTrace();
        context = null;
      }
    }

    if ((context != null) && (packageName != null)) {
      final ThemePackage theme = new ThemePackage(context, packageName);

      // The config must be read first, because the other readers consult config.isEncrypted().
      final ThemeConfig config = loadConfig(context);
      theme.setConfig(config);

      theme.setDrawableNames(loadDrawableNames(context, config));

      theme.setComponentDrawables(loadComponentDrawables(context, config));

      theme.setSections(loadIconOverrides(context, config));
      theme.setEncrypted(iscrypted);

      return theme;
    }

    return null;
  }
}
