/*
 * Fluent builder that collects entries into a Kotlin map builder and hands out a read-only map.
 */
package unnamed;

import kotlin.collections.MapsKt;

import java.util.Collections;
import java.util.Map;

public final class MapBuilder<K, V> {
  public final Map<K, V> map;

  public MapBuilder(int initialCapacity) {
    this.map = MapsKt.createMapBuilder(initialCapacity);
  }

  public static <K, V> MapBuilder<K, V> create(int initialCapacity) {
    return new MapBuilder<>(initialCapacity);
  }

  public Map<K, V> build() {
    // An empty builder returns the shared empty map. Otherwise the result is an unmodifiable view
    // of the backing map, so later put calls still show through it.
    return map.isEmpty() ? Collections.<K, V>emptyMap() : Collections.unmodifiableMap(map);
  }

  public MapBuilder<K, V> put(K key, V value) {
    map.put(key, value);
    return this;
  }
}
