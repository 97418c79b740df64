package com.galrodex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A device id that stays the same across starts: built once, from the Android id where there is
 * one, and kept in SharedPreferences.
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    private final UUID uuid;

    public DeviceUuidFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS_DEVICE_ID, null);
        if (id != null) {
            uuid = UUID.fromString(id);
        } else {
            String androidId = CommonUtil.getAndroid(context);
            uuid = androidId != null ? UUID.nameUUIDFromBytes(androidId.getBytes()) : UUID.randomUUID();
            prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
        }
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
