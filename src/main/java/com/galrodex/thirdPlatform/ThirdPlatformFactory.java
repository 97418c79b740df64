package com.galrodex.thirdPlatform;

import com.galrodex.platform.IThirdPlatform;

/**
 * Creates the channel adapter that this build links.
 */
public class ThirdPlatformFactory {
    public static IThirdPlatform create() {
        return new ThirdPlatform();
    }
}
