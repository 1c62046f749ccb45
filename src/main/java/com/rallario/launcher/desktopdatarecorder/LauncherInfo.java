/*
 * Keeps a static registry of known home-screen launchers, each described by a nested class with
 * public NAME, PACKAGE_NAME and AUTHORITIES constants. The static initializer reads those
 * constants by reflection into LauncherInfo instances keyed by authority, and lookups match a key
 * against name, package or authority. For nested classes that also define static
 * isCanChangeOurShortcut and getShortcutClass methods, the matching instance methods call them by
 * reflection. The first call parses a shortcut intent URI and records the action it names in
 * static state. The second maps that recorded action to one of this app's Shortcut classes, so the
 * calls belong in that order for the same launcher.
 */
package com.rallario.launcher.desktopdatarecorder;

import android.content.Intent;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;
import com.rallario.launcher.doodlecustom.ShortcutAppDrawer;
import com.rallario.launcher.doodlecustom.ShortcutDockBar;
import com.rallario.launcher.doodlecustom.ShortcutLockScreen;
import com.rallario.launcher.doodlecustom.ShortcutMainScreen;
import com.rallario.launcher.doodlecustom.ShortcutMenu;
import com.rallario.launcher.doodlecustom.ShortcutNotification;
import com.rallario.launcher.doodlecustom.ShortcutPreferences;
import com.rallario.launcher.doodlecustom.ShortcutPreview;
import com.rallario.launcher.doodlecustom.ShortcutStatusBar;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class LauncherInfo {

	/**
	 * These three strings are looked up with Class.getField, so renaming the constants in a nested
	 * class makes create skip that launcher.
	 */
	public static final String FIELD_NAME = "NAME";
	public static final String FIELD_PACKAGE_NAME = "PACKAGE_NAME";
	public static final String FIELD_AUTHORITIES = "AUTHORITIES";
	/**
	 * The two method names are resolved by reflection on the nested class; the signatures expected
	 * are a no-argument method returning Class and a method taking one String and returning
	 * boolean.
	 */
	public static final String METHOD_GET_SHORTCUT_CLASS = "getShortcutClass";
	public static final String METHOD_IS_CAN_CHANGE_OUR_SHORTCUR = "isCanChangeOurShortcut";

	/**
	 * Keyed by authority; a second launcher with the same authority would replace the first.
	 * Iteration order is unspecified, which affects both getAllLaunchers and which entry
	 * getLauncherInfoByKey finds first.
	 */
	private static final HashMap<String, LauncherInfo> sLauncherInfos = new HashMap<String, LauncherInfo>();

	static {
		// Reading NAME initializes each nested class, and NAME calls getString on the
		// application's resources, so the application must be reachable through AppComponents
		// before LauncherInfo is first touched.
		create(LauncherInfo.DOODLE.class);
		create(LauncherInfo.OFFICIAL.class);
		create(LauncherInfo.NOVA.class);
		create(LauncherInfo.APEX.class);
		create(LauncherInfo.ADW.class);
		create(LauncherInfo.ADWEX.class);
		create(LauncherInfo.PRO.class);
		create(LauncherInfo.HOLO.class);
		create(LauncherInfo.HOLO_HD.class);
		create(LauncherInfo.HTC.class);
		create(LauncherInfo.MX.class);
		create(LauncherInfo.MI.class);
		create(LauncherInfo.LG.class);
		create(LauncherInfo.TouchWiz.class);
	}

	/**
	 * True when any registered launcher matches the key by name, package name or authority.
	 */
	public static boolean checkLauncherIsSupport(String key) {
		LauncherInfo info = getLauncherInfoByKey(key);
		return info != null ? true : false;
	}

	// Reads the NAME, PACKAGE_NAME and AUTHORITIES constants of the given
	// launcher class by reflection and registers it by its authority.
	private static void create(Class<?> launcherInfoClass) {
		// A missing or unreadable constant is printed and skipped, so that launcher is simply
		// absent from the registry rather than failing class loading.
		try {
			String name = launcherInfoClass.getField(FIELD_NAME).get(null)
					.toString();
			String packageName = launcherInfoClass.getField(FIELD_PACKAGE_NAME)
					.get(null).toString();
			String authority = launcherInfoClass.getField(FIELD_AUTHORITIES)
					.get(null).toString();
			LauncherInfo li = new LauncherInfo();
			li.setName(name);
			li.setPackageName(packageName);
			li.setAuthority(authority);
			li.setLauncherInfoClass(launcherInfoClass);
			// Keying by authority lets getSelfLauncherInfo use a direct map get instead of a scan.
			sLauncherInfos.put(li.getAuthority(), li);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * HashMap.values() is a view backed by the registry, in no fixed order.
	 */
	public static Collection<LauncherInfo> getAllLaunchers() {
		return sLauncherInfos.values();
	}

	/**
	 * Linear scan returning the first entry whose name, package name or authority equals the key,
	 * or null if none does. For example "org.adw.launcher" matches ADW by package. A null key
	 * matches nothing, because equals(null) is false for these non-null strings.
	 */
	public static LauncherInfo getLauncherInfoByKey(String key) {
		LauncherInfo li = null;
		for (LauncherInfo l : sLauncherInfos.values()) {
			if (l.getName().equals(key) || l.getPackageName().equals(key)
					|| l.getAuthority().equals(key)) {
				li = l;
				break;
			}
		}
		return li;
	}

	/**
	 * Looks up the authority that DOODLE declares, so this returns the entry for this app's own
	 * launcher, or null if its registration was skipped.
	 */
	public static LauncherInfo getSelfLauncherInfo() {
		return sLauncherInfos.get("com.rallario.launcher.settings");
	}

	public static class DOODLE extends RecorderStub {
		public static final String PACKAGE_NAME = "com.rallario.launcher";
		public static final String NAME = getString(R.string.DOODLE_NAME);
		public static final String AUTHORITIES = "com.rallario.launcher.settings";
	}

	public static class OFFICIAL extends RecorderStub {
		public static final String PACKAGE_NAME = "com.android.launcher";
		public static final String NAME = getString(R.string.OFFICIAL_NAME);
		public static final String AUTHORITIES = "com.android.launcher2.settings";
	}

	public static class NOVA extends RecorderStub {
		public static final String PACKAGE_NAME = "com.teslacoilsw.launcher";
		public static final String NAME = getString(R.string.NOVA_NAME);
		public static final String AUTHORITIES = "com.teslacoilsw.launcher.settings";
		/**
		 * Name of the string extra holding the Nova action; its value is looked up in
		 * KEY_2_DOODLE_SHORTCUT.
		 */
		public static final String ACTION = "LAUNCHER_ACTION";
		public static final Map<String, Class<?>> KEY_2_DOODLE_SHORTCUT = new HashMap<String, Class<?>>();
		static {
			KEY_2_DOODLE_SHORTCUT.put("APP_DRAWER", ShortcutAppDrawer.class);
			KEY_2_DOODLE_SHORTCUT.put("TOGGLE_DOCK", ShortcutDockBar.class);
			KEY_2_DOODLE_SHORTCUT.put("GOTO_DEFAULT_SCREEN",
					ShortcutMainScreen.class);
			KEY_2_DOODLE_SHORTCUT.put("EXPAND_STATUS_BAR",
					ShortcutNotification.class);
			KEY_2_DOODLE_SHORTCUT.put("PREFERENCES",
					ShortcutPreferences.class);
			KEY_2_DOODLE_SHORTCUT
					.put("SHOW_PREVIEWS", ShortcutPreview.class);
			KEY_2_DOODLE_SHORTCUT.put("TOGGLE_STATUS_BAR",
					ShortcutStatusBar.class);
		}
		/**
		 * Flattened short form of Nova's settings component; an extra-less intent aimed at it
		 * counts as the PREFERENCES action.
		 */
		public static final String PREF_COMPONENT_NAME = "com.teslacoilsw.launcher/.preferences.SettingsActivity";
		public static final String PREF = "PREFERENCES";
		/**
		 * Action recorded by the last isCanChangeOurShortcut call and read by getShortcutClass. It
		 * starts as PREF, so before any check getShortcutClass yields ShortcutPreferences.
		 */
		private static String sAction = PREF;

		public static Class<?> getShortcutClass() {
			return KEY_2_DOODLE_SHORTCUT.get(sAction);
		}

		/**
		 * An intent without extras is accepted only when its component is the settings screen;
		 * otherwise sAction is left unchanged. An intent with extras always overwrites sAction
		 * with its LAUNCHER_ACTION string, even when the result is false. For example, "FOO" is
		 * stored and false is returned, and getShortcutClass then yields null. A missing extra
		 * gives null, which is not a map key.
		 */
		public static boolean isCanChangeOurShortcut(String intentUri) {
			boolean ret = false;
			if (intentUri != null) {

				final Intent intent = ResourceUtils.parseIntent(intentUri);
				if (intent != null) {
					if (intent.getExtras() == null) {
						if (intent.getComponent() != null
								&& intent.getComponent().flattenToShortString()
										.equals(PREF_COMPONENT_NAME)) {
							sAction = PREF;
							ret = true;
						}
					} else {
						sAction = intent.getExtras().getString(ACTION);
						ret = KEY_2_DOODLE_SHORTCUT.containsKey(sAction);
					}
				}
			}
			return ret;
		}
	}

	/**
	 * Apex records its action through RecorderActions rather than a field of its own.
	 */
	public static class APEX extends RecorderStub {
		public static final String PACKAGE_NAME = "com.anddoes.launcher";
		public static final String NAME = getString(R.string.APEX_NAME);
		public static final String AUTHORITIES = "com.anddoes.launcher.settings";
		public static final String ACTION = "LAUNCHER_ACTION";
		public static final Map<String, Class<?>> KEY_2_DOODLE_SHORTCUT = new HashMap<String, Class<?>>();
		static {
			KEY_2_DOODLE_SHORTCUT.put("APP_DRAWER", ShortcutAppDrawer.class);
			KEY_2_DOODLE_SHORTCUT.put("TOGGLE_DOCK", ShortcutDockBar.class);
			KEY_2_DOODLE_SHORTCUT.put("LOCK_DESKTOP", ShortcutLockScreen.class);
			KEY_2_DOODLE_SHORTCUT.put("GOTO_DEFAULT_SCREEN",
					ShortcutMainScreen.class);
			KEY_2_DOODLE_SHORTCUT.put("SHOW_NOTIFICATIONS",
					ShortcutNotification.class);
			KEY_2_DOODLE_SHORTCUT.put("APEX_SETTINGS",
					ShortcutPreferences.class);
			KEY_2_DOODLE_SHORTCUT
					.put("SHOW_PREVIEWS", ShortcutPreview.class);
			KEY_2_DOODLE_SHORTCUT.put("TOGGLE_STATUS_BAR",
					ShortcutStatusBar.class);
			KEY_2_DOODLE_SHORTCUT.put("APEX_MENU", ShortcutMenu.class);
		}

		/**
		 * RecorderActions.lastAction is also read by HOLO and HOLO_HD, so whichever check ran last
		 * decides what each of them returns.
		 */
		public static Class<?> getShortcutClass() {
			return KEY_2_DOODLE_SHORTCUT.get(RecorderActions.lastAction);
		}

		/**
		 * Delegates to RecorderActions with this launcher's action map and the LAUNCHER_ACTION
		 * extra name.
		 */
		public static boolean isCanChangeOurShortcut(String intentUri) {
			return RecorderActions.isActionRegistered(intentUri,
					KEY_2_DOODLE_SHORTCUT, ACTION);
		}
	}

	public static class ADW extends RecorderStub {
		public static final String PACKAGE_NAME = "org.adw.launcher";
		public static final String NAME = getString(R.string.ADW_NAME);
		public static final String AUTHORITIES = "org.adw.launcher.settings";
		/**
		 * ACTION1 names an int extra and ACTION2 a boolean extra. The map keys are the decimal
		 * text of the int binding value, plus "true" for the boolean config flag.
		 */
		public static final String ACTION1 = "DefaultLauncherAction.EXTRA_BINDINGVALUE";
		public static final String ACTION2 = "EXTRA_ADW_CONFIG";
		public static final Map<String, Class<?>> KEY_2_DOODLE_SHORTCUT = new HashMap<String, Class<?>>();
		static {
			KEY_2_DOODLE_SHORTCUT.put("4",
					ShortcutAppDrawer.class);
			KEY_2_DOODLE_SHORTCUT.put("8",
					ShortcutDockBar.class);
			KEY_2_DOODLE_SHORTCUT.put("1",
					ShortcutMainScreen.class);
			KEY_2_DOODLE_SHORTCUT.put("6",
					ShortcutNotification.class);
			KEY_2_DOODLE_SHORTCUT.put("10",
					ShortcutPreferences.class);
			KEY_2_DOODLE_SHORTCUT.put("3",
					ShortcutPreview.class);
			KEY_2_DOODLE_SHORTCUT.put("5",
					ShortcutStatusBar.class);
			KEY_2_DOODLE_SHORTCUT.put("true",
					ShortcutMenu.class);
		}

		/**
		 * Starts empty, which is not a map key, so getShortcutClass returns null until a check
		 * records an action.
		 */
		private static String sAction = "";

		public static Class<?> getShortcutClass() {
			return KEY_2_DOODLE_SHORTCUT.get(sAction);
		}

		/**
		 * Parse failures and intents without extras return false and leave sAction unchanged; the
		 * log calls only trace the decision.
		 */
		public static boolean isCanChangeOurShortcut(String intentUri) {
			boolean ret = false;
			if (intentUri != null) {
				final Intent i = ResourceUtils.parseIntent(intentUri);
				if (i == null) {
					DesktopDataLog.log("i:" + i);
				} else {
					DesktopDataLog.log("i.getExtras():" + i.getExtras());
					if (i.getExtras() != null) {

						// Bundle.getInt returns 0 when the key is absent, so "0" means no binding
						// value and the boolean extra is tried next. For extras
						// {EXTRA_BINDINGVALUE: 4} the result is "4", which maps to
						// ShortcutAppDrawer and returns true. With only EXTRA_ADW_CONFIG true the
						// result is "0" then "true", which maps to ShortcutMenu. With neither, the
						// result is "false", and false is returned.
						sAction = i.getExtras().getInt(ACTION1) + "";
						DesktopDataLog.log("1 sAction:" + sAction);
						if (sAction == null || "0".equals(sAction)) {
							sAction = i.getExtras().getBoolean(ACTION2) + "";
						}
						DesktopDataLog.log("2 sAction:" + sAction);
						if (sAction != null) {
							ret = KEY_2_DOODLE_SHORTCUT.containsKey(sAction);
							DesktopDataLog
									.log("KEY_2_DOODLE_SHORTCUT.containsKey(sAction):"
											+ KEY_2_DOODLE_SHORTCUT
													.containsKey(sAction));
						}
					}
				}
			}
			return ret;
		}

	}

	/**
	 * Same decoding as ADW, with its own map and its own recorded action.
	 */
	public static class ADWEX extends RecorderStub {
		public static final String PACKAGE_NAME = "org.adwfreak.launcher";
		public static final String NAME = getString(R.string.ADWEX_NAME);
		public static final String AUTHORITIES = "org.adwfreak.launcher.settings";
		public static final String ACTION1 = "DefaultLauncherAction.EXTRA_BINDINGVALUE";
		public static final String ACTION2 = "EXTRA_ADW_CONFIG";
		public static final Map<String, Class<?>> KEY_2_DOODLE_SHORTCUT = new HashMap<String, Class<?>>();
		static {
			KEY_2_DOODLE_SHORTCUT.put("4",
					ShortcutAppDrawer.class);
			KEY_2_DOODLE_SHORTCUT.put("8",
					ShortcutDockBar.class);
			KEY_2_DOODLE_SHORTCUT.put("1",
					ShortcutMainScreen.class);
			KEY_2_DOODLE_SHORTCUT.put("6",
					ShortcutNotification.class);
			KEY_2_DOODLE_SHORTCUT.put("10",
					ShortcutPreferences.class);
			KEY_2_DOODLE_SHORTCUT.put("3",
					ShortcutPreview.class);
			KEY_2_DOODLE_SHORTCUT.put("5",
					ShortcutStatusBar.class);
			KEY_2_DOODLE_SHORTCUT.put("true",
					ShortcutMenu.class);
		}

		/**
		 * Separate from ADW.sAction, so checks for one of these two launchers do not change what
		 * the other returns.
		 */
		private static String sAction = "";

		public static Class<?> getShortcutClass() {
			return KEY_2_DOODLE_SHORTCUT.get(sAction);
		}

		public static boolean isCanChangeOurShortcut(String intentUri) {
			boolean ret = false;
			if (intentUri != null) {
				final Intent i = ResourceUtils.parseIntent(intentUri);
				if (i == null) {
					DesktopDataLog.log("i:" + i);
				} else {
					DesktopDataLog.log("i.getExtras():" + i.getExtras());
					if (i.getExtras() != null) {

						// As in ADW, a zero or missing int binding falls back to the boolean
						// config extra, which becomes "true" or "false".
						sAction = i.getExtras().getInt(ACTION1) + "";
						DesktopDataLog.log("1 sAction:" + sAction);
						if (sAction == null || "0".equals(sAction)) {
							sAction = i.getExtras().getBoolean(ACTION2) + "";
						}
						DesktopDataLog.log("2 sAction:" + sAction);
						if (sAction != null) {
							ret = KEY_2_DOODLE_SHORTCUT.containsKey(sAction);
							DesktopDataLog
									.log("KEY_2_DOODLE_SHORTCUT.containsKey(sAction):"
											+ KEY_2_DOODLE_SHORTCUT
													.containsKey(sAction));
						}
					}
				}
			}
			return ret;
		}
	}

	public static class PRO extends RecorderStub {
		public static final String PACKAGE_NAME = "com.fede.launcher";
		public static final String NAME = getString(R.string.PRO_NAME);
		public static final String AUTHORITIES = "com.fede.launcher.settings";
	}

	public static class HOLO extends RecorderStub {
		public static final String PACKAGE_NAME = "com.mobint.hololauncher";
		public static final String NAME = getString(R.string.HOLO_NAME);
		public static final String AUTHORITIES = "com.mobint.hololauncher.settings";
		/**
		 * Holo reads its action from an extra named "ACTION" and shares RecorderActions.lastAction
		 * with Apex and Holo HD.
		 */
		public static final String ACTION = "ACTION";
		public static final Map<String, Class<?>> KEY_2_DOODLE_SHORTCUT = new HashMap<String, Class<?>>();
		static {
			KEY_2_DOODLE_SHORTCUT.put("DRAWER", ShortcutAppDrawer.class);
			KEY_2_DOODLE_SHORTCUT.put("DOCK", ShortcutDockBar.class);
			KEY_2_DOODLE_SHORTCUT
					.put("LOCK_DESKTOP", ShortcutLockScreen.class);
			KEY_2_DOODLE_SHORTCUT.put("NOTIFICATIONS",
					ShortcutNotification.class);
			KEY_2_DOODLE_SHORTCUT.put("SETTINGS",
					ShortcutPreferences.class);
			KEY_2_DOODLE_SHORTCUT.put("PREVIEWS",
					ShortcutPreview.class);
			KEY_2_DOODLE_SHORTCUT.put("STATUS_BAR",
					ShortcutStatusBar.class);
			KEY_2_DOODLE_SHORTCUT.put("MENU", ShortcutMenu.class);
		}

		/**
		 * Resolves through the shared RecorderActions.lastAction, so it depends on the most recent
		 * RecorderActions check for any of Apex, Holo or Holo HD.
		 */
		public static Class<?> getShortcutClass() {
			DesktopDataLog.log("in HOLO getShortcutClass");
			return KEY_2_DOODLE_SHORTCUT.get(RecorderActions.lastAction);
		}

		/**
		 * Delegates to RecorderActions with Holo's map and its ACTION extra name.
		 */
		public static boolean isCanChangeOurShortcut(String intentUri) {
			return RecorderActions.isActionRegistered(intentUri,
					KEY_2_DOODLE_SHORTCUT, ACTION);
		}
	}

	/**
	 * Same action keys and mapping as HOLO, registered under the HD package and authority.
	 */
	public static class HOLO_HD extends RecorderStub {
		public static final String PACKAGE_NAME = "com.mobint.hololauncher.hd";
		public static final String NAME = getString(R.string.HOLO_HD_NAME);
		public static final String AUTHORITIES = "com.mobint.hololauncher.hd.settings";
		public static final String ACTION = "ACTION";
		public static final Map<String, Class<?>> KEY_2_DOODLE_SHORTCUT = new HashMap<String, Class<?>>();
		static {
			KEY_2_DOODLE_SHORTCUT.put("DRAWER", ShortcutAppDrawer.class);
			KEY_2_DOODLE_SHORTCUT.put("DOCK", ShortcutDockBar.class);
			KEY_2_DOODLE_SHORTCUT
					.put("LOCK_DESKTOP", ShortcutLockScreen.class);
			KEY_2_DOODLE_SHORTCUT.put("NOTIFICATIONS",
					ShortcutNotification.class);
			KEY_2_DOODLE_SHORTCUT.put("SETTINGS",
					ShortcutPreferences.class);
			KEY_2_DOODLE_SHORTCUT.put("PREVIEWS",
					ShortcutPreview.class);
			KEY_2_DOODLE_SHORTCUT.put("STATUS_BAR",
					ShortcutStatusBar.class);
			KEY_2_DOODLE_SHORTCUT.put("MENU", ShortcutMenu.class);
		}

		public static Class<?> getShortcutClass() {
			return KEY_2_DOODLE_SHORTCUT.get(RecorderActions.lastAction);
		}

		/**
		 * Delegates to RecorderActions with the HD map and its ACTION extra name.
		 */
		public static boolean isCanChangeOurShortcut(String intentUri) {
			return RecorderActions.isActionRegistered(intentUri,
					KEY_2_DOODLE_SHORTCUT, ACTION);
		}
	}

	public static class HTC extends RecorderStub {
		public static final String PACKAGE_NAME = "com.htc.launcher";
		public static final String NAME = getString(R.string.HTC_NAME);
		public static final String AUTHORITIES = "com.htc.launcher.settings";
	}

	public static class MX extends RecorderStub {
		public static final String PACKAGE_NAME = "com.neomtel.mxhome";
		public static final String NAME = getString(R.string.MX_NAME);
		public static final String AUTHORITIES = "com.neomtel.mxhome.launcher.settings";
	}

	public static class NEXT extends RecorderStub {
		public static final String PACKAGE_NAME = "com.gtp.nextlauncher";
		public static final String NAME = getString(R.string.NEXT_NAME);
		public static final String AUTHORITIES = "com.gtp.nextlauncher.settings";
	}

	public static class MI extends RecorderStub {
		public static final String PACKAGE_NAME = "com.miui.mihome2";
		public static final String NAME = getString(R.string.MI_NAME);
		public static final String AUTHORITIES = "com.miui.mihome.launcher2.settings";
	}

	public static class LG extends RecorderStub {
		public static final String PACKAGE_NAME = "com.lge.launcher";
		public static final String NAME = getString(R.string.LG_NAME);
		public static final String AUTHORITIES = "com.lge.launcher.settings";
	}

	public static class TouchWiz extends RecorderStub {
		public static final String PACKAGE_NAME = "com.sec.android.app.launcher";
		public static final String NAME = getString(R.string.TouchWiz_NAME);
		public static final String AUTHORITIES = "com.sec.android.app.launcher.settings";
	}

	private String mName;
	private String mPackageName;
	private String mAuthority;
	/**
	 * create never sets this field, so it stays null until setDesktopData is called.
	 */
	private DesktopData mDesktopData;
	/**
	 * Nested class whose constants built this entry; the instance methods below reflect on it.
	 */
	private Class<?> mLauncherInfoClass;

	/**
	 * Runs during nested-class initialization for every NAME constant, so it needs the application
	 * object from AppComponents to be in place by then.
	 */
	static String getString(int resId) {
		return AppComponents.getInstance().getApplication().getResources()
				.getString(resId);
	}

	public String getAuthority() {
		return mAuthority;
	}

	public DesktopData getDesktopData() {
		return mDesktopData;
	}

	public Class<?> getLauncherInfoClass() {
		return mLauncherInfoClass;
	}

	public String getName() {
		return mName;
	}

	public String getPackageName() {
		return mPackageName;
	}

	/**
	 * Invokes the nested class's static getShortcutClass; the receiver argument is ignored for
	 * static methods. Any reflection failure, including an exception thrown by the method itself,
	 * is logged and turns into null. Null therefore covers no such method, no recorded action and
	 * an unmapped action alike.
	 */
	public Class<?> getShortcutClass() {
		DesktopDataLog.log("in getShortcutClass");
		if (mLauncherInfoClass == null) {
			DesktopDataLog.log("mLauncherInfoClass == null");
			return null;
		}
		Class<?> ret = null;
		try {
			// getMethod finds only public methods, searching the nested class and its
			// superclasses.
			Method m = mLauncherInfoClass
					.getMethod(METHOD_GET_SHORTCUT_CLASS);
			if (m != null) {
				ret = (Class<?>) m.invoke(mLauncherInfoClass);
			} else {
				DesktopDataLog.log("m == null");
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			DesktopDataLog.logError(METHOD_GET_SHORTCUT_CLASS + ":", e);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			DesktopDataLog.logError(METHOD_GET_SHORTCUT_CLASS + ":", e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			DesktopDataLog.logError(METHOD_GET_SHORTCUT_CLASS + ":", e);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			DesktopDataLog.logError(METHOD_GET_SHORTCUT_CLASS + ":", e);
		}
		return ret;
	}

	/**
	 * Returns false when there is no class or the reflective call fails. For the launchers with
	 * action maps, a call also records the action that a later getShortcutClass reads.
	 */
	public boolean isCanChangeOurShortcut(String intentUri) {
		if (mLauncherInfoClass == null) {
			return false;
		}
		boolean ret = false;
		try {
			Method m = mLauncherInfoClass
					.getMethod(
							METHOD_IS_CAN_CHANGE_OUR_SHORTCUR, String.class);
			if (m != null) {
				// The static method's boolean result comes back boxed as a Boolean and is unboxed
				// here.
				ret = (Boolean) m.invoke(mLauncherInfoClass, intentUri);
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			DesktopDataLog.logError(
					METHOD_IS_CAN_CHANGE_OUR_SHORTCUR + ":", e);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			DesktopDataLog.logError(
					METHOD_IS_CAN_CHANGE_OUR_SHORTCUR + ":", e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			DesktopDataLog.logError(
					METHOD_IS_CAN_CHANGE_OUR_SHORTCUR + ":", e);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			DesktopDataLog.logError(
					METHOD_IS_CAN_CHANGE_OUR_SHORTCUR + ":", e);
		}
		return ret;
	}

	/**
	 * Changing the authority after create does not re-key sLauncherInfos; the map still holds the
	 * entry under its original authority.
	 */
	public void setAuthority(String authority) {
		this.mAuthority = authority;
	}

	public void setDesktopData(DesktopData desktopData) {
		this.mDesktopData = desktopData;
	}

	/**
	 * Replacing the class redirects both reflective methods to the new class's static methods and
	 * state.
	 */
	public void setLauncherInfoClass(Class<?> launcherInfoClass) {
		this.mLauncherInfoClass = launcherInfoClass;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public void setPackageName(String packageName) {
		this.mPackageName = packageName;
	}

}
