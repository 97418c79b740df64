/*
 * Checks against the ad SDK linked for tests that a reward video reports success and then close to
 * the object passed to Init, that nothing is sent before Init, that an empty code id becomes
 * PlayVideoError with code 400, and that a finished app download reaches the game as
 * PlayVideoDownLoad.
 */
package com.galrodex.ad;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.galrodex.platform.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DodADHelperTest {
    @Test
    public void showVideoAdPlaysTheAdToTheEnd() {
        GameActivity activity = GameActivity.start();
        DodADHelper.getInstance().Init(activity, "Game");
        DodADHelper.getInstance().ShowVideoAD("code");
        assertEquals(Arrays.asList("Game.PlayVideoAdSuccess({})", "Game.PlayVideoAdClose({})"), activity.messages);
    }

    @Test
    public void failuresAndCallsBeforeInitAreReported() {
        GameActivity activity = GameActivity.start();
        // A helper that was never initialised has no object to address, so showing an ad on it
        // must leave the message list empty.
        new DodADHelper().ShowVideoAD("code");
        assertEquals(0, activity.messages.size());
        DodADHelper.getInstance().Init(activity, "Game");
        DodADHelper.getInstance().ShowVideoAD("");
        assertEquals("Game.PlayVideoError({\"ret\":\"400\",\"msg\":\"code id is empty\"})", activity.last());
    }

    @Test
    public void finishedDownloadReachesTheGame() {
        GameActivity activity = GameActivity.start();
        TTAdImpl ad = new TTAdImpl();
        ad.Init(activity, "Game");
        TTAppDownloadListener[] registered = new TTAppDownloadListener[1];
        // This ad never calls its download listener, so the test catches the listener that
        // onRewardVideoAdLoad registers and fires it by hand.
        ad.onRewardVideoAdLoad(new TTRewardVideoAd() {
            @Override
            public void setDownloadListener(TTAppDownloadListener listener) {
                registered[0] = listener;
            }
        });
        registered[0].onDownloadFinished(1, "game.apk", "Game");
        assertEquals("Game.PlayVideoDownLoad({})", activity.last());
    }
}
