/*
 * Receives new bounds as minimum and maximum x and y floats.
 */
package unnamed;

public interface BoundsListener
{
    public void onBoundsChanged(float minX, float minY, float maxX, float maxY);
}
