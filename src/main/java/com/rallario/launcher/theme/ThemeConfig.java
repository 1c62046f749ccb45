/*
 * Mutable holder for a theme's parsed settings, filled by a ThemeProvider's loadConfig and read by
 * ThemeManager and ThemePackage. Version and info can only be set here, never read back.
 */
package com.rallario.launcher.theme;

import java.util.List;

public final class ThemeConfig {
	private int version;
	private String name;
	private boolean encrypted;
	private List<String> previews;
	private String info;
	/**
	 * Prepended by ThemePackage to each drawable name before the resource lookup.
	 */
	private String key;

	public String getKey() {
		return this.key;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setPreviews(List<String> previews) {
		this.previews = previews;
	}

	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}

	public List<String> getPreviews() {
		return this.previews;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public boolean isEncrypted() {
		return this.encrypted;
	}
}
