/*
 * Entry type that registers with BaseEntry under code 226 and its own simple class name, passing
 * the handler along.
 */
package unnamed;

public class ConfigCommand extends BaseEntry {
    public ConfigCommand(CommandHandler handler) {
        super(226, ConfigCommand.class.getSimpleName(), handler);
    }
}
