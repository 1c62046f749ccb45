/*
 * Reads a theme package's XML assets through that package's Context and turns them into a
 * ThemeConfig, a set of drawable names, a component-to-drawable map and a map of per-section
 * drawable overrides. loadConfig has to run first, because the other loaders take its config and
 * pass its encrypted flag to parseAsset, which then decodes the stream through ThemeDecoder before
 * parsing. Each loader builds its own DocumentBuilder and catches every exception, so a failed
 * load yields null or whatever was filled in before the failure. loadIconOverrides merges
 * app_func_theme.xml, desk.xml and appfilter.xml into one section map.
 */
package com.rallario.launcher.theme;

import android.content.Context;

import java.io.ByteArrayInputStream;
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
import org.w3c.dom.NodeList;

public final class AssetThemeProvider extends ThemeProvider {
  /**
   * Single shared provider; it keeps the Context of whichever call created it.
   */
  private static ThemeProvider instance;

  private AssetThemeProvider(final Context context) {
    super(context);
  }

  /**
   * Creates the provider on the first call; later calls return that instance and ignore their
   * context argument.
   */
  public static ThemeProvider getInstance(final Context context) {
    if (instance == null) {
      instance = new AssetThemeProvider(context);
    }

    return instance;
  }

  @Override
  public Set<String> loadDrawableNames(final Context context, final ThemeConfig config) {
    // Stays null when parsing throws or the document has no root, so callers see null rather than
    // an empty set.
    Set<String> drawableNames = null;
    final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

    try {
      final DocumentBuilder builder = factory.newDocumentBuilder();
      // A null config throws here inside the try, which also ends in a null result.
      final Document doc = parseAsset(builder, context, "drawable.xml", config.isEncrypted());
      final Element root = doc.getDocumentElement();
      if (root != null) {
        drawableNames = new HashSet<>();
        // getElementsByTagName matches item elements at any depth below the root, not only direct
        // children.
        final NodeList list = root.getElementsByTagName("item");
        for (int j = 0; j < list.getLength(); j++) {
          final Element e = (Element) list.item(j);
          drawableNames.add(e.getAttribute("drawable"));
        }
      }
    } catch (final Exception e) {
      e.printStackTrace();
    }

    return drawableNames;
  }

  @Override
  public ThemeConfig loadConfig(final Context context) {
    // Assigned before the fields are read, so a failure partway through still returns a partly
    // filled config, because the catch below is empty.
    ThemeConfig config = null;

    final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    try {
      final DocumentBuilder builder = factory.newDocumentBuilder();
      // themecfg.xml is always parsed as plain XML, since the encryption flag that the other files
      // depend on is read from it.
      final Document doc = parseAsset(builder, context, "themecfg.xml", false);
      final Element root = doc.getDocumentElement();
      if (root != null) {
        config = new ThemeConfig();
        final List<String> drawableNames = new ArrayList<>();

        Element e = (Element) root.getElementsByTagName("version").item(0);
        // Takes the text of the first child of the first version element; a missing element or
        // non-numeric text throws and stops filling the config here.
        final int version = Integer.parseInt(e.getFirstChild().getNodeValue().trim());
        config.setVersion(version);

        e = (Element) root.getElementsByTagName("themeName").item(0);
        final String name = e.getFirstChild().getNodeValue().trim();
        config.setName(name);

        e = (Element) root.getElementsByTagName("themeInfo").item(0);
        final String themeInfo = e.getFirstChild().getNodeValue().trim();
        config.setInfo(themeInfo);

        final NodeList list = root.getElementsByTagName("encrypt");
        // The encrypt element is optional; only the exact, untrimmed text 1 sets the flag, and
        // anything else leaves it false.
        if ((list != null) && (list.getLength() != 0)) {
          final boolean encrypted =
              "1".equals(((Element) list.item(0)).getFirstChild().getNodeValue());
          config.setEncrypted(encrypted);
        }

        e = (Element) root.getElementsByTagName("preview").item(0);
        // Every attribute value of the first preview element becomes a preview drawable name; the
        // attribute names are ignored and the order follows the DOM attribute map.
        final NamedNodeMap nodeMap = e.getAttributes();

        for (int i = 0; i < nodeMap.getLength(); i++) {
          drawableNames.add(nodeMap.item(i).getNodeValue());
        }

        config.setPreviews(drawableNames);
        config.setKey("");
      }
    } catch (final Exception e) {

    }

    return config;
  }

  @Override
  public Map<String, String> loadComponentDrawables(final Context context, final ThemeConfig config) {
    // Stays null on any failure; a component listed twice keeps the drawable of its last item.
    Map<String, String> componentDrawableMapping = null;
    final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

    try {
      final DocumentBuilder builder = factory.newDocumentBuilder();
      final Document doc = parseAsset(builder, context, "appfilter.xml", config.isEncrypted());
      final Element root = doc.getDocumentElement();
      if (root != null) {
        componentDrawableMapping = new HashMap<>();
        final NodeList list = root.getElementsByTagName("item");
        for (int j = 0; j < list.getLength(); j++) {
          final Element e = (Element) list.item(j);
          componentDrawableMapping.put(e.getAttribute("component"), e.getAttribute("drawable"));
        }
      }
    } catch (final Exception e) {
      e.printStackTrace();
    }

    return componentDrawableMapping;
  }

  @Override
  public Map<String, Map<String, Object>> loadIconOverrides(final Context context,
      final ThemeConfig config) {
    // Assigned as soon as the first file parses, so a failure in desk.xml or appfilter.xml returns
    // the sections gathered up to that point.
    Map<String, Map<String, Object>> overrideMap = null;
    final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

    try {
      final DocumentBuilder builder = factory.newDocumentBuilder();
      Document doc = parseAsset(builder, context, "app_func_theme.xml", config.isEncrypted());
      Element root = doc.getDocumentElement();
      if (root != null) {
        overrideMap = new HashMap<>();
        // Each call copies the listed non-empty attributes of the first matching element into a
        // section named after the tag; keys are spelled exactly as the XML uses them.
        readAttributes("Folder", new String[] {"add_buton", "add_button_light", "bg_frame_image",
            "editbox", "sort_button", "sort_button_light"}, root, overrideMap);

        readAttributes("Foldericon", new String[] {"bottom", "top_closed", "top_open"}, root,
            overrideMap);

        readAttributes("Indicator", new String[] {"indicator_h_current", "indicator_h"}, root,
            overrideMap);

        readAttributes("AppIcon", new String[] {"app_icon_base", "delete_app",
            "delete_app_highlight", "app_icon_mask", "new_app_icon", "select_app_icon"}, root,
            overrideMap);

        readAttributes("AllTabs", new String[] {"bg_h_image", "bg_v_image"}, root, overrideMap);

        readAttributes("AllAppDock", new String[] {"dock_background", "home_selected",
            "home_unselected", "menu_selected", "menu_unselected", "search_selected",
            "search_unselected"}, root, overrideMap);

        readAttributes(
            "Screen",
            new String[] {"dock_background", "trash_background", "trash_background_focused",
                "trash_src", "trash_src_open"}, root, overrideMap);

        // desk.xml adds the wallpaper and the dock images, reusing the same builder.
        doc = parseAsset(builder, context, "desk.xml", config.isEncrypted());
        root = doc.getDocumentElement();
        if (root != null) {
          // The Wallpaper section is created whenever desk.xml has a root, even when it ends up
          // empty.
          Map<String, Object> iconMap = overrideMap.get("Wallpaper");
          if (iconMap == null) {
            iconMap = new HashMap<>();
            overrideMap.put("Wallpaper", iconMap);
          }

          if (root.hasAttribute("Wallpaper")) {
            final String backgroundStr = root.getAttribute("Wallpaper");
            if ((backgroundStr != null) && !"".equals(backgroundStr)) {
              iconMap.put("image", backgroundStr);
            }
          }

          final NodeList list = root.getElementsByTagName("Dock");
          if ((list != null) && (list.getLength() > 0)) {
            Map<String, Object> dockStyle = new HashMap<>();

            final Element e = (Element) list.item(0);
            NodeList list1 = e.getElementsByTagName("DockSetting");
            if ((list1 != null) && (list1.getLength() > 0)) {
              final Element dockSettings = (Element) list1.item(0);
              final String backgroundStr = dockSettings.getAttribute("Background");
              // Unlike readAttributes, this stores the Background value even when it is empty.
              dockStyle.put("dock_background", backgroundStr);
            }

            // Index values 0 to 4 choose the dock_phone, dock_contact, dock_appdrawer,
            // dock_message and dock_browser keys; items without Index or with other values are
            // skipped, and the null checks let the first item for each index win.
            list1 = e.getElementsByTagName("SymtemDockItem");
            for (int i = 0; i < list1.getLength(); i++) {
              final Element dockElement = (Element) list1.item(i);
              if (dockElement.hasAttribute("Index")) {
                final String index = dockElement.getAttribute("Index");
                if ("0".equals(index)) {
                  final NodeList wallpapers = dockElement.getElementsByTagName("Wallpaper");
                  if ((dockStyle.get("dock_phone") == null) && (wallpapers.getLength() > 0)) {
                    dockStyle
                        .put(
                            "dock_phone",
                            ((Element) wallpapers.item(0))
                                .getAttribute("Image"));
                  }
                } else if ("1".equals(index)) {
                  final NodeList wallpapers = dockElement.getElementsByTagName("Wallpaper");
                  if ((dockStyle.get("dock_contact") == null) && (wallpapers.getLength() > 0)) {
                    dockStyle.put("dock_contact",
                        ((Element) wallpapers.item(0)).getAttribute("Image"));
                  }
                } else if ("2".equals(index)) {
                  final NodeList wallpapers = dockElement.getElementsByTagName("Wallpaper");
                  if ((dockStyle.get("dock_appdrawer") == null) && (wallpapers.getLength() > 0)) {
                    dockStyle.put("dock_appdrawer",
                        ((Element) wallpapers.item(0)).getAttribute("Image"));
                  }
                } else if ("3".equals(index)) {
                  final NodeList wallpapers = dockElement.getElementsByTagName("Wallpaper");
                  if ((dockStyle.get("dock_message") == null) && (wallpapers.getLength() > 0)) {
                    dockStyle.put("dock_message",
                        ((Element) wallpapers.item(0)).getAttribute("Image"));
                  }
                } else if ("4".equals(index)) {
                  final NodeList wallpapers = dockElement.getElementsByTagName("Wallpaper");
                  if ((dockStyle.get("dock_browser") == null) && (wallpapers.getLength() > 0)) {
                    dockStyle.put("dock_browser",
                        ((Element) wallpapers.item(0)).getAttribute("Image"));
                  }
                }
              }
            }

            // This replaces the whole Screen section read from app_func_theme.xml, so its trash
            // entries are dropped; for example, a Screen trash_src set there is gone once desk.xml
            // has a Dock element.
            overrideMap.put("Screen", dockStyle);
          }
        }

        // appfilter.xml is read again only to supply an icon base and mask that app_func_theme.xml
        // did not set.
        doc = parseAsset(builder, context, "appfilter.xml", config.isEncrypted());
        root = doc.getDocumentElement();
        if (root != null) {
          Map<String, Object> iconMap = overrideMap.get("AppIcon");
          if (iconMap == null) {
            iconMap = new HashMap<>();
            overrideMap.put("AppIcon", iconMap);
          }

          // The img1 attribute of the first iconback element fills app_icon_base only while it is
          // still unset.
          if (iconMap.get("app_icon_base") == null) {
            final NodeList list = root.getElementsByTagName("iconback");
            if ((list != null) && (list.getLength() > 0)) {
              final Element e = (Element) list.item(0);
              final String imageName = e.getAttribute("img1");
              iconMap.put("app_icon_base", imageName);
            }
          }

          // Likewise, iconupon supplies app_icon_mask only when app_func_theme.xml gave none.
          if (iconMap.get("app_icon_mask") == null) {
            final NodeList list = root.getElementsByTagName("iconupon");
            if ((list != null) && (list.getLength() > 0)) {
              final Element e = (Element) list.item(0);
              final String imageName = e.getAttribute("img1");
              iconMap.put("app_icon_mask", imageName);
            }
          }
        }
      }
    } catch (final Exception e) {
      e.printStackTrace();
    }

    return overrideMap;
  }

  /** Parses the asset, decoded first when the theme is encrypted, and closes its stream. */
  private static Document parseAsset(final DocumentBuilder builder, final Context context,
      final String name, final boolean encrypted) throws Exception {
    final InputStream asset = context.getResources().getAssets().open(name);
    try {
      // The encrypted path decodes the whole stream into a String and re-encodes it with the
      // platform default charset before parsing; the finally closes the raw asset stream even when
      // decoding or parsing throws.
      return builder.parse(encrypted ? new ByteArrayInputStream(ThemeDecoder
          .decodeStream(asset).getBytes()) : asset);
    } finally {
      asset.close();
    }
  }

  /**
   * Only the first element with the tag is read. The section map is created as soon as the tag
   * exists, even if no attribute matches, and values are merged into an existing section,
   * overwriting keys it already holds. Null keys and empty attribute values are skipped, so they
   * never clear an earlier value.
   */
  private static void readAttributes(final String tag, final String[] keys, final Element root,
      final Map<String, Map<String, Object>> sectionMap) {
    final NodeList list = root.getElementsByTagName(tag);
    if ((list != null) && (list.getLength() > 0)) {
      final Element e = (Element) list.item(0);
      Map<String, Object> iconMap = sectionMap.get(tag);
      if (iconMap == null) {
        iconMap = new HashMap<>();
        sectionMap.put(tag, iconMap);
      }

      for (int i = 0; i < keys.length; i++) {
        if (keys[i] != null) {
          if (e.hasAttribute(keys[i])) {
            if ((e.getAttribute(keys[i]) != null) && !"".equals(e.getAttribute(keys[i]))) {
              iconMap.put(keys[i], e.getAttribute(keys[i]));
            }
          }
        }
      }
    }
  }

}
