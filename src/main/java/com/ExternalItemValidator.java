/*
 * Copies the user fields of an embedded post's JSON into the profile view. Each string is taken
 * only when its element is a JSON primitive, otherwise null.
 */
package com;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reads the author of an embedded post: an optional "user" object with "name", "nickname",
 * "avatarUrl", "profileUrl" and "verified".
 */
public abstract class ExternalItemValidator {

    /**
     * Returns 1 (reject the post) when "user" is present but not an object, else 0.
     */
    public static int validate(JsonObject data, UserProfileView item) {
        // With no user, the item is left untouched and the post is still accepted.
        if (!data.has("user")) return 0;
        JsonElement elementUser = data.get("user");
        if (!elementUser.isJsonObject()) return 1;
        JsonObject user = elementUser.getAsJsonObject();
        item.setUserName(getString(user, "name"));
        item.setUserNickname(getString(user, "nickname"));
        item.setUserAvatarUrl(getString(user, "avatarUrl"));
        item.setUserProfileUrl(getString(user, "profileUrl"));
        // Only a primitive that getAsBoolean reads as true counts: the string "true" does, while
        // the number 1 reads as false.
        item.setUserAsVerified(user.has("verified") && user.get("verified").isJsonPrimitive()
                && user.get("verified").getAsBoolean());
        return 0;
    }

    private static String getString(JsonObject json, String key) {
        if (!json.has(key)) return null;
        JsonElement element = json.get(key);
        // A JSON null is a JsonNull rather than a primitive, so it maps to null. Numbers and
        // booleans come back as their text.
        return element.isJsonPrimitive() ? element.getAsString() : null;
    }
}
