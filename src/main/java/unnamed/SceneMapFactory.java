/*
 * Static helper that wraps a map and an ma3 value in a new n20.c.
 */
package unnamed;

import java.util.Map;

public abstract class SceneMapFactory implements lc2 {
  public static n20.c create(Map map,
                             ma3 activity) {
    return new n20.c(map, activity);
  }
}
