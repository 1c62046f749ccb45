/*
 * Reads theme data from the app's XML assets into the ThemeConfig objects, name sets and maps that
 * ThemeProvider callers use. getThemes parses every theme entry in themecfg.xml and loads, for
 * each one, three companion assets named after the lowercased theme name. The load methods read
 * fixed asset names instead and ignore the config they are given. All parsing goes through
 * parseAsset, and each parse helper logs the exception and returns null when its asset cannot be
 * opened or parsed. A single instance is created lazily and then reused.
 */
package com.rallario.launcher.theme;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class LauncherThemeProvider extends ThemeProvider {
    private static ThemeProvider instance;

    private LauncherThemeProvider(Context context) {
        super(context);
    }

    public static ThemeProvider getInstance(Context context) {
        // Only the first call's context is used; later calls return the existing instance and
        // ignore their argument.
        if (instance == null) {
            instance = new LauncherThemeProvider(context);
        }
        return instance;
    }

    /** Parses the asset at path and closes its stream. */
    private static Document parseAsset(DocumentBuilder docBuilder, Context context, String path)
            throws Exception {
        final InputStream in = context.getResources().getAssets().open(path);
        // The finally block closes the stream even when parse throws.
        try {
            return docBuilder.parse(in);
        } finally {
            in.close();
        }
    }

    private static Set<String> parseDrawableNames(Context context, String themePath) {
        Set<String> result = null;
        final DocumentBuilderFactory factory =
            DocumentBuilderFactory.newInstance();
        // Any exception, a missing asset included, jumps to the catch and leaves null; a parsed
        // document gives a set, which may be empty.
        try {
            final DocumentBuilder docBuilder = factory.newDocumentBuilder();
            final Document doc = parseAsset(docBuilder, context, themePath);

            final Element rootEl = doc.getDocumentElement();
            if (rootEl != null) {
                result = new HashSet<String>();
                // getElementsByTagName searches all descendants, so item elements at any depth
                // count, and repeated drawable names collapse into a single set entry.
                final NodeList children = rootEl.getElementsByTagName("item");
                for (int i = 0; i < children.getLength(); i++) {
                    final Element child = (Element) children.item(i);
                    result.add(child.getAttribute("drawable"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Finds the first element named by section anywhere under rootEl and copies into
     * drawables[section] each listed attribute that is present and non-empty. For example,
     * <Wallpaper image="wall.jpg"/> with attrs {"image"} yields {"Wallpaper": {"image":
     * "wall.jpg"}}. If the element exists but has none of the attributes, an empty map is still
     * stored; if the element is absent, drawables is left untouched.
     */
    private static void parseSection(String section, String[] attrs, Element rootEl,
            Map<String, Map<String, Object>> drawables) {
        final NodeList wallpaperSections =
            rootEl.getElementsByTagName(section);
        final Element wallpaperSection =
            (Element) wallpaperSections.item(0);
        if (wallpaperSection != null) {
            Map<String, Object> overrideDrawables = drawables
                    .get(section);
            if (overrideDrawables == null) {
                overrideDrawables = new HashMap<String, Object>();

                drawables.put(section, overrideDrawables);
            }

            for (int i = 0; i < attrs.length; i++) {
                final String attr = attrs[i];
                if (attr != null && wallpaperSection.hasAttribute(attr) &&
                        wallpaperSection.getAttribute(attr) != null &&
                        !"".equals(wallpaperSection.getAttribute(attr))) {
                    overrideDrawables.put(attr, wallpaperSection.getAttribute(attr));
                }
            }

        }
    }

    private static Map<String, String> parseAppFilter(Context context, String appFilterPath) {
        Map<String, String> result = null;
        final DocumentBuilderFactory factory =
            DocumentBuilderFactory.newInstance();
        try {
            final DocumentBuilder docBuilder = factory.newDocumentBuilder();
            final Document doc = parseAsset(docBuilder, context, appFilterPath);

            final Element rootEl = doc.getDocumentElement();
            if (rootEl != null) {
                result = new HashMap<String, String>();
                final NodeList children = rootEl.getElementsByTagName("item");
                for (int i = 0; i < children.getLength(); i++) {
                    final Element child = (Element) children.item(i);
                    // The component attribute is the key, so a later item with the same component
                    // replaces the earlier drawable.
                    result.put(child.getAttribute("component"), child.getAttribute("drawable"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static Map<String, Map<String, Object>> parseThemeModel(Context context, String themeModelPath) {
        Map<String, Map<String, Object>> drawables = null;
        final DocumentBuilderFactory factory =
            DocumentBuilderFactory.newInstance();
        try {
            final DocumentBuilder docBuilder = factory.newDocumentBuilder();
            final Document doc = parseAsset(docBuilder, context, themeModelPath);

            final Element rootEl = doc.getDocumentElement();
            if (rootEl != null) {
                // The map is assigned before any section is read, so an exception partway through
                // returns the sections parsed so far.
                drawables = new HashMap<String, Map<String, Object>>();
                parseSection(
                        "Wallpaper",
                        new String[] { "image" },
                        rootEl,
                        drawables);

                parseSection(
                        "Folder",
                        new String[] { "add_buton", "add_button_light",
                            "bg_frame_image", "editbox",
                            "sort_button", "sort_button_light" },
                        rootEl,
                        drawables);
                parseSection(
                        "Foldericon",
                        new String[] { "bottom", "top_closed",
                            "top_open" },
                            rootEl,
                            drawables);
                parseSection("Indicator", new String[] {
                        "indicator_h_current",
                        "indicator_h" }, rootEl,
                        drawables);

                parseSection(
                        "AppIcon",
                        new String[] { "app_icon_base",
                            "delete_app", "delete_app_highlight",
                            "app_icon_mask", "new_app_icon", "select_app_icon" },
                        rootEl,
                        drawables);

                parseSection(
                        "AllTabs",
                        new String[] { "bg_h_image",
                            "bg_v_image" },
                            rootEl,
                            drawables);
                parseSection(
                        "AllAppDock",
                        new String[] { "dock_background",
                            "home_selected", "home_unselected",
                            "menu_selected", "menu_unselected",
                            "search_selected", "search_unselected" },
                            rootEl,
                            drawables);
                // Each section keeps its own map, so dock_background here does not collide with
                // the AllAppDock entry.
                parseSection(
                        "Screen",
                        new String[] { "dock_background",
                            "dock_phone", "dock_contact",
                            "dock_appdrawer", "dock_message",
                            "dock_browser", "trash_background",
                            "trash_background_focused", "trash_src",
                            "trash_src_open" },
                            rootEl,
                            drawables);
            } else {
                drawables = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawables;
    }

    @Override
    public List<ThemePackage> getThemes() {
        final DocumentBuilderFactory factory =
            DocumentBuilderFactory.newInstance();
        final List<ThemeConfig> configs = new ArrayList<ThemeConfig>();
        try {
            final DocumentBuilder docBuilder = factory.newDocumentBuilder();
            // A failure here or in any theme entry ends parsing; configs already added are kept
            // and still turned into packages below.
            final Document doc = parseAsset(docBuilder, context, "themecfg.xml");

            final Element rootEl = doc.getDocumentElement();
            if (rootEl != null) {
                final NodeList list = rootEl.getElementsByTagName("theme");
                for (int i = 0; i < list.getLength(); i++) {
                    final Element el = (Element) list.item(i);
                    final ThemeConfig cfg = new ThemeConfig();
                    final List<String> previews = new ArrayList<String>();
                    // version, themeName and themeInfo must each be present with text, and a
                    // missing one throws and stops the loop. The version text is trimmed before
                    // parseInt, so " 3 " reads as 3.
                    cfg.setVersion(Integer.parseInt(((Element) el
                            .getElementsByTagName("version").item(0))
                            .getFirstChild().getNodeValue().trim()));
                    cfg.setName(((Element) el.getElementsByTagName("themeName").item(0))
                            .getFirstChild().getNodeValue().trim());
                    cfg.setInfo(((Element) el.getElementsByTagName("themeInfo").item(0))
                            .getFirstChild().getNodeValue().trim());

                    final NodeList isEncryptNode = el.getElementsByTagName("encrypt");
                    // encrypt is optional. Only the exact text "1" marks the config as encrypted,
                    // and setEncrypted is not called at all when the element is absent.
                    if (isEncryptNode != null && isEncryptNode.getLength() != 0) {
                        final Node nod = isEncryptNode.item(0);
                        boolean isEncrypt = "1".equals(nod.getFirstChild().getNodeValue());
                        cfg.setEncrypted(isEncrypt);
                    }

                    // The theme must have a preview element. Every one of its attribute values is
                    // collected, in the DOM attribute map's order, which need not match the source
                    // order.
                    final NamedNodeMap attrMap = ((Element) el.getElementsByTagName("preview")
                            .item(0)).getAttributes();
                    for (int j = 0; j < attrMap.getLength(); j++) {
                        previews.add(
                                attrMap.item(j).getNodeValue());
                    }
                    cfg.setPreviews(previews);
                    cfg.setKey("");
                    configs.add(cfg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<ThemePackage> pkgs = new ArrayList<ThemePackage>();
        for (int i = 0; i < configs.size(); i++) {
            ThemeConfig cfg = configs.get(i);
            ThemePackage pkg = new ThemePackage(context, "com.rallario.launcher");
            pkg.setConfig(cfg);
            // Companion assets are named from the lowercased theme name: a theme named Dark reads
            // dark_drawable.xml, dark_appfilter.xml and dark_theme_model.xml. A missing file
            // leaves that property null.
            pkg.setDrawableNames(parseDrawableNames(context, cfg.getName().toLowerCase() + "_drawable.xml"));
            pkg.setComponentDrawables(parseAppFilter(context, cfg.getName().toLowerCase() + "_appfilter.xml"));
            pkg.setSections(parseThemeModel(context, cfg.getName().toLowerCase() + "_theme_model.xml"));
            // The package flag is set to false here, whatever encrypt value its config holds.
            pkg.setEncrypted(false);

            pkgs.add(pkg);
        }
        return pkgs;
    }

    @Override
    public Set<String> loadDrawableNames(Context context, ThemeConfig config) {
        // config is not consulted; the fixed asset drawable.xml is read.
        return parseDrawableNames(context, "drawable.xml");
    }

    @Override
    public ThemeConfig loadConfig(Context context) {
        ThemeConfig result = null;
        final DocumentBuilderFactory factory =
            DocumentBuilderFactory.newInstance();
        try {
            final DocumentBuilder docBuilder = factory.newDocumentBuilder();
            final Document doc = parseAsset(docBuilder, context, "themecfg.xml");

            final Element rootEl = doc.getDocumentElement();
            // Tags are searched from the document root, so in a file listing several themes the
            // first occurrence of each tag is used.
            if (rootEl != null) {
                // result exists before its fields are filled, and exceptions are dropped without
                // logging. A failure partway through therefore returns a partly filled config, and
                // a failure before this point returns null.
                result = new ThemeConfig();
                final List<String> previews = new ArrayList<String>();
                result.setVersion(Integer.parseInt(((Element) rootEl
                        .getElementsByTagName("version").item(0))
                        .getFirstChild().getNodeValue().trim()));
                result.setName(((Element) rootEl.getElementsByTagName("themeName").item(0))
                        .getFirstChild().getNodeValue().trim());
                result.setInfo(((Element) rootEl.getElementsByTagName("themeInfo").item(0))
                        .getFirstChild().getNodeValue().trim());

                final NodeList isEncryptNode = rootEl.getElementsByTagName("encrypt");
                if (isEncryptNode != null && isEncryptNode.getLength() != 0) {
                    final Node nod = isEncryptNode.item(0);
                    boolean isEncrypt = "1".equals(nod.getFirstChild().getNodeValue());
                    result.setEncrypted(isEncrypt);
                }

                final NamedNodeMap attrMap = ((Element) rootEl.getElementsByTagName("preview")
                        .item(0)).getAttributes();
                for (int i = 0; i < attrMap.getLength(); i++) {
                    previews.add(
                            attrMap.item(i).getNodeValue());
                }
                result.setPreviews(previews);
                result.setKey("");
            }
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public Map<String, String> loadComponentDrawables(Context context,
            ThemeConfig config) {
        // Reads the fixed asset appfilter.xml; config is not used.
        return parseAppFilter(context, "appfilter.xml");
    }

    @Override
    public Map<String, Map<String, Object>> loadIconOverrides(
            Context context, ThemeConfig config) {
        // Reads the fixed asset theme_model.xml; config is not used.
        return parseThemeModel(context, "theme_model.xml");
    }

}
