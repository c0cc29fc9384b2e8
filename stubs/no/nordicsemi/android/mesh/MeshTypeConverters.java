package no.nordicsemi.android.mesh;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.mesh.transport.Element;
import no.nordicsemi.android.mesh.transport.MeshModel;

/**
 * Stand-in for the mesh library's MeshTypeConverters: the JSON text the nodes table keeps for key index lists
 * and elements (see mesh/data/ProvisionedMeshNodesDao_Impl), and for the network row's provisioners, groups
 * and scenes. null converts to null both ways.
 */
public class MeshTypeConverters {
    private static final Gson GSON = new Gson();

    /** A node's keys (NodeKey or plain indexes) as a JSON list of key indexes. */
    public static String nodeKeysToJson(final List<?> keys) {
        if (keys == null) return null;
        final List<Integer> indexes = new ArrayList<>();
        for (Object k : keys) indexes.add(k instanceof NodeKey ? ((NodeKey) k).getIndex() : (Integer) k);
        return GSON.toJson(indexes);
    }

    public static List<Integer> fromJsonToNodeKeys(final String json) {
        return json == null ? null : GSON.fromJson(json, new TypeToken<List<Integer>>() {}.getType());
    }

    /** [{"address":..,"location":..,"name":..,"models":[{"id":..,"appKeys":[..],"subscriptions":[..]}]}] */
    public static String elementsToJson(final Map<Integer, Element> elements) {
        if (elements == null) return null;
        final JsonArray array = new JsonArray();
        for (Element e : elements.values()) {
            final JsonObject o = new JsonObject();
            o.addProperty("address", e.getElementAddress());
            o.addProperty("location", e.getLocationDescriptor());
            o.addProperty("name", e.getName());
            final JsonArray models = new JsonArray();
            for (MeshModel m : e.getMeshModels().values()) {
                final JsonObject mo = new JsonObject();
                mo.addProperty("id", m.getModelId());
                mo.add("appKeys", GSON.toJsonTree(m.getBoundAppKeyIndexes()));
                mo.add("subscriptions", GSON.toJsonTree(m.getSubscribedAddresses()));
                models.add(mo);
            }
            o.add("models", models);
            array.add(o);
        }
        return array.toString();
    }

    public static Map<Integer, Element> fromJsonToElements(final String json) {
        if (json == null) return null;
        final Map<Integer, Element> elements = new LinkedHashMap<>();
        for (JsonElement je : JsonParser.parseString(json).getAsJsonArray()) {
            final JsonObject o = je.getAsJsonObject();
            final Map<Integer, MeshModel> models = new LinkedHashMap<>();
            for (JsonElement jm : o.getAsJsonArray("models")) {
                final JsonObject mo = jm.getAsJsonObject();
                final MeshModel m = MeshModel.create(mo.get("id").getAsInt());
                for (JsonElement k : mo.getAsJsonArray("appKeys")) m.getBoundAppKeyIndexes().add(k.getAsInt());
                for (JsonElement s : mo.getAsJsonArray("subscriptions")) m.getSubscribedAddresses().add(s.getAsInt());
                models.put(m.getModelId(), m);
            }
            final Element e = new Element(o.get("address").getAsInt(), o.get("location").getAsInt(), models);
            if (o.has("name") && !o.get("name").isJsonNull()) e.setName(o.get("name").getAsString());
            elements.put(e.getElementAddress(), e);
        }
        return elements;
    }

    static String toJson(final Object value) {
        return GSON.toJson(value);
    }

    static <T> List<T> listFromJson(final String json, final Class<T> type) {
        if (json == null) return new ArrayList<>();
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }
}
