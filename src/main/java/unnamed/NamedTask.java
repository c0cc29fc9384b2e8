/*
 * A BaseTask whose constructor passes 230 and this class's simple name to the superclass.
 */
package unnamed;

public class NamedTask extends BaseTask {
    public NamedTask() {
        super(230, NamedTask.class.getSimpleName());
    }
}
