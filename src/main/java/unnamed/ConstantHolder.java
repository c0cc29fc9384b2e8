package unnamed;

/**
 * Holds a constant tag value.
 */
public abstract class ConstantHolder {
    /**
     * Public and non-final, so any code can reassign this shared tag.
     */
    public static String tag = "zb0";
}
