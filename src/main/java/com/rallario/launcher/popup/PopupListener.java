/*
 * Declares no methods; BasePopup only stores it and checks it for null.
 */
package com.rallario.launcher.popup;

public interface PopupListener {

}
