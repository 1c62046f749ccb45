/*
 * Static helpers that turn stored strings into Android objects. Intent URIs become Intents, and
 * references of the form package:type/name become bitmaps or strings loaded from an installed
 * package's resources. Failures inside a lookup are logged and returned as null rather than
 * thrown, so callers either fall back or store null.
 */
package com.rallario.launcher.desktopdatarecorder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.net.URISyntaxException;

public final class ResourceUtils
{

    /**
     * Returns null when the URI has invalid syntax.
     */
    public static Intent parseIntent(String intentUri)
    {
	Intent intent;
	try
	{
	    intent = Intent.parseUri(intentUri, 0);
	} catch (URISyntaxException e)
	{
	    e.printStackTrace();
	    intent = null;
	}
	return intent;
    }

    /**
     * Looks the resource up in the launcher package taken from info; the package part of the
     * reference is ignored.
     */
    public static Bitmap getIconFromIconResource(String iconResource, Context context, LauncherInfo info)
    {
	Bitmap result = null;
	if (iconResource == null)
	    return result;
	// The type is the text between the first ':' and the first '/', and the name is everything
	// after that '/'. Example: "com.example:drawable/icon" gives type "drawable" and name "icon".
	// This parsing runs outside the try, so the value must contain a '/' after any ':'.
	int firstLash = iconResource.indexOf(":");
	int secondLash = iconResource.indexOf("/");
	String defType = iconResource.substring(firstLash + 1, secondLash);
	String name = iconResource.substring(secondLash + 1);
	DesktopDataLog.log("getIconFromIconResource defType:" + defType);
	DesktopDataLog.log("getIconFromIconResource name:" + name);
	try
	{
	    PackageManager pm = context.getPackageManager();
	    Resources resources = pm.getResourcesForApplication(info.getPackageName());
	    // A missing name gives identifier 0, and getDrawable then throws. A drawable that is not a
	    // BitmapDrawable fails the cast. Both cases end in a null result.
	    Drawable icon = resources.getDrawable(resources.getIdentifier(name, defType, info.getPackageName()));
	    DesktopDataLog.log("getIconFromIconResource icon:" + icon);
	    result = ((BitmapDrawable) icon).getBitmap();

	} catch (Exception e)
	{
	    e.printStackTrace();
	    result = null;
	}
	return result;
    }

    /**
     * Uses the same parsing as getIconFromIconResource, but loads resources from packageName,
     * which callers take from the record's action field. A null value for either argument returns
     * null.
     */
    public static Bitmap getIconFromPackageResource(String iconResource, Context context, String packageName)
    {
	Bitmap result = null;
	if (iconResource == null || packageName == null)
	    return result;
	int firstLash = iconResource.indexOf(":");
	int secondLash = iconResource.indexOf("/");
	String defType = iconResource.substring(firstLash + 1, secondLash);
	String name = iconResource.substring(secondLash + 1);
	DesktopDataLog.log("getStringFromStringResource defType:" + defType);
	DesktopDataLog.log("getStringFromStringResource name:" + name);
	try
	{
	    PackageManager pm = context.getPackageManager();
	    Resources resources = pm.getResourcesForApplication(packageName);
	    Drawable icon = resources.getDrawable(resources.getIdentifier(name, defType, packageName));
	    DesktopDataLog.log("getIconFromIconResource result:" + icon);

	    result = ((BitmapDrawable) icon).getBitmap();

	} catch (Exception e)
	{
	    e.printStackTrace();
	    result = null;
	}
	return result;
    }

    public static boolean isPackageInstalled(Context context, String pkgName)
    {
	// A null or empty name counts as not installed.
	if (pkgName == null || "".equals(pkgName))
	{
	    return false;
	}

	try
	{
	    // GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled but still have
	    // their data kept.
	    context.getPackageManager().getApplicationInfo(pkgName,
		    android.content.pm.PackageManager.GET_UNINSTALLED_PACKAGES);
	    return true;
	} catch (android.content.pm.PackageManager.NameNotFoundException e)
	{
	    return false;
	}
    }

    /**
     * Uses the same reference parsing as the icon helpers and resolves it against the launcher
     * package; getItemTitle relies on it. Returns null if the name is missing.
     */
    public static String getStringFromStringResource(String stringResource, Context context, LauncherInfo info)
    {
	String result = null;
	if (stringResource == null)
	    return result;

	int firstLash = stringResource.indexOf(":");
	int secondLash = stringResource.indexOf("/");
	String defType = stringResource.substring(firstLash + 1, secondLash);
	String name = stringResource.substring(secondLash + 1);
	DesktopDataLog.log("getStringFromStringResource defType:" + defType);
	DesktopDataLog.log("getStringFromStringResource name:" + name);
	try
	{
	    PackageManager pm = context.getPackageManager();
	    Resources resources = pm.getResourcesForApplication(info.getPackageName());
	    String value = resources.getString(resources.getIdentifier(name, defType, info.getPackageName()));

	    DesktopDataLog.log("getStringFromStringResource result:" + value);
	    result = value;
	} catch (Exception e)
	{
	    e.printStackTrace();
	    result = null;
	}

	return result;
    }

}
