/*
 * Gson deserializer that builds a ChatRoomsNotificationStateResponse from a JSON object. That
 * object may hold a state object with an isActive flag and a rooms array. It reads isActive first
 * and creates the response from it. It then deserializes each object element of rooms into a
 * ChatRoomNotificationsState through the context and appends it to the response's room list.
 * Missing or wrongly typed parts are skipped, not treated as errors.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;

import ru.belrolia.reader4.data.comment.ChatRoomNotificationsState;
import ru.belrolia.reader4.data.comment.ChatRoomsNotificationStateResponse;

public final class ChatRoomsNotificationStateDeserializer implements JsonDeserializer {
    @Override
    public ChatRoomsNotificationStateResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        JsonObject jsonObject = json.getAsJsonObject();
        boolean isActive = false;
        // Result when state is absent or not an object: inactive with an empty room list.
        ChatRoomsNotificationStateResponse response = new ChatRoomsNotificationStateResponse(false);
        if (jsonObject.has("state")) {
            JsonElement stateElement = jsonObject.get("state");
            Intrinsics.checkNotNullExpressionValue(stateElement, "jsonObject.get(\"state\")");
            if (stateElement.isJsonObject()) {
                JsonObject stateObject = stateElement.getAsJsonObject();
                if (stateObject.has("isActive")) {
                    JsonElement isActiveElement = stateObject.get("isActive");
                    if (isActiveElement.isJsonPrimitive()) {
                        // isActive stays false when the key is missing or its value is not a
                        // primitive.
                        isActive = isActiveElement.getAsBoolean();
                    }
                }
                // The response is rebuilt here so its flag is fixed before rooms are appended to
                // its list.
                response = new ChatRoomsNotificationStateResponse(isActive);
                if (stateObject.has("rooms")) {
                    JsonElement roomsElement = stateObject.get("rooms");
                    if (roomsElement.isJsonArray()) {
                        // Example: {"state":{"isActive":true,"rooms":[{...},5]}} yields an active
                        // response with one room, because the number entry is not an object.
                        for (Object element : roomsElement.getAsJsonArray()) {
                            Intrinsics.checkNotNullExpressionValue(element, "jsonEl.asJsonArray");
                            JsonElement jsonEl = (JsonElement) element;
                            if (jsonEl.isJsonObject()) {
                                ChatRoomNotificationsState parsedRoomState = (ChatRoomNotificationsState) context.deserialize(jsonEl,
                                        ChatRoomNotificationsState.class);
                                List<ChatRoomNotificationsState> list = response.getRoomStates();
                                Intrinsics.checkNotNullExpressionValue(parsedRoomState, "parsedRoomState");
                                list.add(parsedRoomState);
                            }
                        }
                    }
                }
            }
        }
        return response;
    }
}
