package com.rallario.launcher.theme;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The host's part for theme tests: an installed theme package. It is a real APK made the way the build makes the
 * launcher's own (Debian's aapt over a manifest, res/drawable PNGs of one colour each, the given res files and assets), then
 * installed in Robolectric's package manager with its sourceDir pointing at it, so that createPackageContext
 * reads its assets and resources from that file as on a device.
 */
public final class TestThemes {
	static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

	/** The file format of GO theme assets that ThemeDecoder reads: each byte xor the key's bytes, then Base64. */
	public static String encode(String xml) {
		byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < bytes.length; i++) {
			for (byte k : "gotheme".getBytes(StandardCharsets.UTF_8)) {
				bytes[i] ^= k;
			}
		}
		return Base64.getEncoder().encodeToString(bytes);
	}

	/**
	 * Builds and installs the package: drawables are name to colour (0xRRGGBB opaque, or 0xAARRGGBB with an alpha
	 * above 0), assets are name to text.
	 */
	public static void install(String packageName, Map<String, Integer> drawables, Map<String, String> assets) {
		install(packageName, drawables, assets, Collections.<String, String>emptyMap());
	}

	/** The same with resource files: path under res (values/x.xml, layout/y.xml) to text. */
	public static void install(String packageName, Map<String, Integer> drawables, Map<String, String> assets,
			Map<String, String> resources) {
		Context app = RuntimeEnvironment.getApplication();
		try {
			File dir = Files.createTempDirectory("theme").toFile();
			File res = new File(dir, "res/drawable");
			File assetDir = new File(dir, "assets");
			res.mkdirs();
			assetDir.mkdirs();
			Files.write(new File(dir, "AndroidManifest.xml").toPath(),
					("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + packageName
							+ "\"><application /></manifest>").getBytes(StandardCharsets.UTF_8));
			for (Map.Entry<String, Integer> drawable : drawables.entrySet()) {
				BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
				int argb = (drawable.getValue() >>> 24) == 0 ? 0xFF000000 | drawable.getValue() : drawable.getValue();
				for (int x = 0; x < 16; x++) {
					for (int y = 0; y < 16; y++) {
						image.setRGB(x, y, argb);
					}
				}
				ImageIO.write(image, "png", new File(res, drawable.getKey() + ".png"));
			}
			for (Map.Entry<String, String> file : resources.entrySet()) {
				File to = new File(dir, "res/" + file.getKey());
				to.getParentFile().mkdirs();
				Files.write(to.toPath(), file.getValue().getBytes(StandardCharsets.UTF_8));
			}
			for (Map.Entry<String, String> asset : assets.entrySet()) {
				Files.write(new File(assetDir, asset.getKey()).toPath(), asset.getValue().getBytes(StandardCharsets.UTF_8));
			}
			File apk = new File(dir, "theme.apk");
			Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "AndroidManifest.xml", "-S", "res", "-A",
					"assets", "-I", FRAMEWORK, "-F", apk.getName()).directory(dir).redirectErrorStream(true).start();
			String output = new String(aapt.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			if (aapt.waitFor() != 0) {
				throw new IllegalStateException("aapt: " + output);
			}
			PackageInfo info = new PackageInfo();
			info.packageName = packageName;
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = packageName;
			info.applicationInfo.sourceDir = apk.getPath();
			info.applicationInfo.publicSourceDir = apk.getPath();
			shadowOf(app.getPackageManager()).installPackage(info);
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}
}
