/*
 * Callback that passes a new video code string to its listener.
 */
package com.welvera.morgregorian.view.iView;

public interface VideoChangeInteface {
    void changeVideoCode(String videoCode);
}
