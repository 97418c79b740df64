package com.galrodex.utilities;

/**
 * Keeps the Unity player that PlatformInterface.init gets, so every answer reaches the game.
 */
public class DodBaseContext {
    private static IUnityPlayer sUnityPlayer;

    public static void SetUnityPlayer(IUnityPlayer unityPlayer) {
        sUnityPlayer = unityPlayer;
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        sUnityPlayer.UnitySendMessage(gameObject, methodName, message);
    }
}
