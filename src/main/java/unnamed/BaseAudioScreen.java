/*
 * Supplies ScreenContract's bracketed string from the shared ScreenStates field.
 */
package unnamed;

public abstract class BaseAudioScreen extends BaseFragment2 implements ScreenContract {
  @Override
  public BracketedString getBracketedString() {
    return ScreenStates.bracketedString;
  }
}
