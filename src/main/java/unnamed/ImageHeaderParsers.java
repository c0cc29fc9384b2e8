package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Just a simple model class for the set of ImageHeaderParsers.
 * 就是ImageHeaderParser的集合
 */
public final class ImageHeaderParsers {
  public final List<ImageHeaderParser> parsers = new ArrayList<>();

  public synchronized void addParser(ImageHeaderParser parser) {
    parsers.add(parser);
  }

  /**
   * Returns the same list instance, not a copy, so later addParser calls show up in it.
   */
  public synchronized List<ImageHeaderParser> getParsers() {
    return parsers;
  }

}
