/*
 * Decorates a PathSegment: it reports the wrapped segment's closed state unchanged and draws it
 * with the starting Y shifted by a fixed offset.
 */
package unnamed;

/**
 * Wraps another path segment, applying a Y offset.
 */
public final class OffsetWrapper extends PathSegment {
  public final PathSegment delegate;
  public final float offset;

  public OffsetWrapper(PathSegment delegate, float offset) {
    this.delegate = delegate;
    this.offset = offset;
  }

  @Override
  public boolean isClosed() {
    return delegate.isClosed();
  }

  @Override
  public void drawSegment(float startX, float startY, float endX, SegmentPath path) {
    // The offset is subtracted. With startY 10 and offset 4, the delegate starts at 6, while
    // startX and endX pass through unchanged.
    delegate.drawSegment(startX, startY - offset, endX, path);
  }
}
