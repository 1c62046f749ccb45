/*
 * Declares no methods, so implementing it adds no behaviour or obligations.
 */
package com.rallario.launcher.preference;

public interface SettingsCallback {

}
