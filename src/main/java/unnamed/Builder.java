/*
 * Builds a Filter from a Glide DataSource and a skip-next-update flag.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

public interface Builder {
    Filter build(final DataSource source, final boolean skipNextUpdate);
}
