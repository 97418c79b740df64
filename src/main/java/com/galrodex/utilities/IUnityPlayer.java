package com.galrodex.utilities;

import android.app.Activity;

/**
 * The game's Unity activity implements this and hands itself to PlatformInterface.init.
 */
public interface IUnityPlayer {
    Activity GetGameActivity();

    /**
     * Delivers one message to the method of a Unity object.
     */
    void UnitySendMessage(String gameObject, String methodName, String message);
}
