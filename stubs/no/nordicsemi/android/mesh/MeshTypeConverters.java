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
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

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
            // Each model keeps only its ID, bound app key indexes and subscriptions, so
            // publication settings do not survive a round trip through this stub, unlike the
            // library's converter, which stores the whole model.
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

    /** A whole network: its row, keys, provisioners, groups, scenes, and nodes with their elements as above. */
    public static String networkToJson(final MeshNetwork n) {
        final JsonObject o = new JsonObject();
        o.addProperty("meshUUID", n.meshUUID);
        o.addProperty("meshName", n.meshName);
        o.addProperty("ivIndex", n.ivIndex);
        o.add("netKeys", GSON.toJsonTree(n.netKeys));
        o.add("appKeys", GSON.toJsonTree(n.appKeys));
        o.add("provisioners", GSON.toJsonTree(n.provisioners));
        o.add("groups", GSON.toJsonTree(n.groups));
        o.add("scenes", GSON.toJsonTree(n.scenes));
        final JsonArray nodes = new JsonArray();
        for (ProvisionedMeshNode node : n.nodes) {
            final JsonObject no = GSON.toJsonTree(node).getAsJsonObject();
            no.add("elements", JsonParser.parseString(elementsToJson(node.getElements())));
            nodes.add(no);
        }
        o.add("nodes", nodes);
        return o.toString();
    }

    static MeshNetwork networkFromJson(final String json) {
        final JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        final MeshNetwork n = new MeshNetwork(o.get("meshUUID").getAsString());
        n.meshName = o.get("meshName").getAsString();
        n.ivIndex = o.get("ivIndex").getAsInt();
        n.netKeys.addAll(listFromJson(o.get("netKeys").toString(), NetworkKey.class));
        n.appKeys.addAll(listFromJson(o.get("appKeys").toString(), ApplicationKey.class));
        n.provisioners.addAll(listFromJson(o.get("provisioners").toString(), Provisioner.class));
        n.groups.addAll(listFromJson(o.get("groups").toString(), Group.class));
        n.scenes.addAll(listFromJson(o.get("scenes").toString(), Scene.class));
        for (JsonElement je : o.getAsJsonArray("nodes")) {
            final JsonObject no = je.getAsJsonObject();
            final JsonElement elements = no.remove("elements");
            final ProvisionedMeshNode node = GSON.fromJson(no, ProvisionedMeshNode.class);
            node.setElements(fromJsonToElements(elements.toString()));
            n.nodes.add(node);
        }
        if (n.netKeys.isEmpty() || n.provisioners.isEmpty()) throw new IllegalArgumentException("no network key or provisioner");
        return n;
    }

    static String toJson(final Object value) {
        return GSON.toJson(value);
    }

    static <T> List<T> listFromJson(final String json, final Class<T> type) {
        if (json == null) return new ArrayList<>();
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }
}
