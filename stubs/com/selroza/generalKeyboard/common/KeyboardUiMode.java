// Stand-in for the security keyboard library's UI mode (com.selroza.generalKeyboard), which no
// registry serves. A plain stand-in: nothing here switches the keyboard to its dark style, so the
// mode is light.
package com.selroza.generalKeyboard.common;

public class KeyboardUiMode {

    private KeyboardUiMode() {
    }

    public static boolean isDarkMode() {
        return false;
    }
}
