// Stand-in for one Remote Config value (see FirebaseRemoteConfig).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }

    public boolean asBoolean() {
        // Remote Config also reads t, yes, y and on, and throws on unknown words.
        return value.trim().equalsIgnoreCase("true") || value.trim().equals("1");
    }
}
