package com.galrodex.platform;

import android.app.Activity;

import com.galrodex.utilities.IUnityPlayer;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's Unity activity in tests: it records each message as object.method(message).
 */
public class GameActivity extends Activity implements IUnityPlayer {
    public final List<String> messages = new ArrayList<>();

    /**
     * Builds the activity, starts the bridge on it and listens as "Game", as the game does.
     */
    public static GameActivity start() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        PlatformInterface.init(activity, "1", null);
        PlatformInterface.SetListener("Game");
        return activity;
    }

    public String last() {
        return messages.get(messages.size() - 1);
    }

    @Override
    public Activity GetGameActivity() {
        return this;
    }

    @Override
    public void UnitySendMessage(String gameObject, String methodName, String message) {
        messages.add(gameObject + "." + methodName + "(" + message + ")");
    }
}
